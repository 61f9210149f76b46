/*
 * A ScriptOperation that reads an unsigned short and then an unsigned byte from a PacketBuffer.
 * apply, applyTo and reapply each pass these values to setChildValueAt and then call getBaseKey on
 * that child. The static helpers register a listener, evaluate a config condition, forward the
 * current frame, set camera bounds and movement, and push a profile value as either a string or an
 * int.
 */
package unnamed;

public class WalkStep implements ScriptOperation {

	final int originY;
	final int originX;
	final ComponentList owner;
	static int value;

	
	/**
	 * The only one of the three methods that wraps errors; the others make the same calls with
	 * different constants.
	 */
	@Override
	public void apply(Layout Layout, byte unused) {
		try {
			Layout.setChildValueAt(2115243355 * originX,
					579367491 * originY, -444239708);
			Layout.getChild(originX * 2115243355,
					-2129332604)
					.getBaseKey(-35354981);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gd.p(" + ')');
		}
	}

	
	@Override
	public void applyTo(Layout Layout) {
		Layout.setChildValueAt(2115243355 * originX,
				579367491 * originY, 1287756924);
		Layout.getChild(originX * 2115243355,
				-1889177295)
				.getBaseKey(-35354981);
	}

	
	@Override
	public void reapply(Layout Layout) {
		Layout.setChildValueAt(2115243355 * originX,
				579367491 * originY, -1715969429);
		Layout.getChild(originX * 2115243355,
				-1602038325)
				.getBaseKey(-35354981);
	}

	
	/**
	 * The short is read before the byte, matching their order in the packet.
	 */
	WalkStep(ComponentList comp, PacketBuffer buffer) {
		try {
			owner = comp;
			originX = 839211731 * buffer.readUnsignedShort((byte) -110);
			originY = -429004181 * buffer.readUnsignedByte(-784974514);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gd.<init>(" + ')');
		}
	}
	
	public static void maybeShowDialog(int unused) {
		try {
			// Each call for which start() returns true adds another EventRecorder.
			if (PingListenerService.start())
				DualBounds.addListener(new EventRecorder(),
						-1927151153);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gd.p(" + ')');
		}
	}

	
	/**
	 * Works in place on the top two int entries: the second from the top is the config id and the
	 * top is its argument. The 1 or 0 result overwrites the id slot, and shrinking the stack
	 * leaves it on top.
	 */
	static void evaluateCondition(ClientScriptState state, int unused) {
		try {
			ConfigDefinition type = ((ConfigDefinition)
					SwitchState.loader.getRecord
					(state.intStack[-40654783
							* state.intStackSize - 2],
							1198804161));
			state.intStack[-40654783 * state.intStackSize - 2]
					= (type.checkSubGroup(MapScene.sharedBuffer,
							(state.intStack[((state.intStackSize * -40654783)
									- 1)]), (short) 736)) ? 1 : 0;
			state.intStackSize -= 201091009;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gd.n(" + ')');
		}
	}

	
	static final void dispatchMotion(ClientScriptState state,
			int unused) {
		try {
			// Selects the frame the same way as ComponentTable.dispatchScript, but hands it to
			// TaskSenderSource.setEnabledFlag.
			ScriptFrame ScriptFrame3 = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			TaskSenderSource.setEnabledFlag(ScriptFrame3.definition, ScriptFrame3.table, state,
					-1462827128);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gd.cz(" + ')');
		}
	}

	
	static final void setCameraPosition(ClientScriptState state,
			int unused)
			throws LoginFailure {
		try {
			// Reads four consecutive entries from the adjusted base as x, y, z and a time value.
			state.intStackSize -= 804364036;
			int x = state.intStack[(-40654783 * state.intStackSize)];
			int y = state.intStack[(1 + (state.intStackSize * -40654783))];
			int z = state.intStack[(state.intStackSize * -40654783 + 2)];
			int fov = state.intStack[(-40654783 * state.intStackSize + 3)];
			Vector3 vector = Vector3.obtain(x, y, z);
			// -1 on an axis means unbounded
			if (-1.0F == vector.x)
				vector.x = Float.POSITIVE_INFINITY;
			if (-1.0F == vector.y)
				vector.y = Float.POSITIVE_INFINITY;
			if (vector.z == -1.0F)
				vector.z = Float.POSITIVE_INFINITY;
			ScriptInfo.uiRenderer.setMaxBounds(vector, 1470461655);
			// The fourth value is divided by 1000, so 2500 becomes 2.5f.
			ScriptInfo.uiRenderer.setTransitionTime(fov / 1000.0F, 896698177);
			// release is called only after both renderer calls have received the vector.
			vector.release();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gd.alf(" + ')');
		}
	}

	
	static final void setCameraMove(ClientScriptState state,
			byte unused)
			throws LoginFailure {
		try {
			state.intStackSize -= 804364036;
			// The ints are widened to floats for the target position, and the fourth entry is
			// divided by 1000 to give the move time.
			float x = state.intStack[state.intStackSize * -40654783];
			float y = state.intStack[1 + -40654783 * state.intStackSize];
			float z = state.intStack[2 + -40654783 * state.intStackSize];
			float time = state.intStack[3 + (-40654783 * state.intStackSize)] / 1000.0F;
			ScriptInfo.uiRenderer.moveTo(Vector3.obtain(x, y, z), time,
					(short) -14646);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gd.ame(" + ')');
		}
	}

	
	static void pushVarValue(ClientScriptState state, int unused) {
		try {
			// Takes configId and profileId. A special profile pushes a string onto the object
			// stack; any other pushes an int onto the int stack, so the calling script must know
			// which stack receives the result.
			state.intStackSize -= 402182018;
			int configId = (state.intStack[state.intStackSize * -40654783]);
			int profileId = (state.intStack[1 + state.intStackSize * -40654783]);
			UserProfile type = (UserProfile) (Config.profiles.getRecord
					(profileId, -347533384));
			if (type.isSpecial(-1624786139)) {
				String name = type.ownerName;
				// A configId of -1 skips the config lookup and pushes the owner name directly.
				// Otherwise the config's string parameter for the profile is pushed, with the name
				// as the default.
				if (-1 == configId)
					state.objectStack[((state.objectStackSize += 1516150619)
							* -1930397485) - 1] = name;
				else {
					ConfigDefinition config = (ConfigDefinition)
							SwitchState.loader.getRecord
							(configId,
									-1157701550);
					state.objectStack[(((state.objectStackSize += 1516150619)
							* -1930397485) - 1)]
							= (config.getStringParamOrDefault
									(profileId, name, -1769779562));
				}
			} else {
				int level = 213104173 * type.level;
				// Likewise, -1 pushes the scaled level directly. Otherwise the config's int
				// parameter for the profile is pushed, with the level as the default.
				if (configId == -1)
					state.intStack[((state.intStackSize += 201091009)
							* -40654783) - 1] = level;
				else {
					ConfigDefinition config = (ConfigDefinition)
							SwitchState.loader.getRecord
							(configId,
									-204912894);
					state.intStack[((state.intStackSize += 201091009)
							* -40654783) - 1]
							= (config.getIntParamOrDefault
									(profileId, level, 2090616565));
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gd.h(" + ')');
		}
	}

}
