/*
 * Holds an id, the definition loaded for it and a values array, along with static helpers. read
 * builds a state from an unsigned short and loads its definition from DefinitionLoader.phrases.
 * setIntFromStack pops a script int into a definition, resetClientState clears client slots,
 * buffers and cached references, and hashNoise yields a pseudo-random byte from two coordinates.
 */
package unnamed;

public class SessionState {

    public int id;
    public Array2 definition;
    public int[] values;
    public static GroupCache archive;
    public static RecordBase sprites;

    public static SessionState read(PacketBuffer buf) {
        SessionState state = new SessionState();
        // The id is kept scaled and unscaled again to build the loadDefinition key. Only id and
        // definition are filled, and values stays null.
        state.id = buf.readUnsignedShort((byte) -63) * -727411179;
        state.definition = DefinitionLoader.phrases.loadDefinition(state.id * 190548285, 1625827501);
        return state;
    }

	static final void setIntFromStack(ObjectDefinition objDef, ComponentTable table, ClientScriptState state, int i) {
		try {
			// Pops one int and stores it in mouseOverCursor scaled by -409811473.
			objDef.mouseOverCursor = state.intStack[(state.intStackSize -= 201091009) * -40654783] * -409811473;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("mt.ku(").append(')').toString());
		}
	}

	/**
	 * inSignon is not read. Each step clears state independently, and any RuntimeException is
	 * wrapped.
	 */
	static final void resetClientState(int inSignon) {
		try {
			ParamRegistry.reset(-1099731928);
			client.mapQueue.clear((byte) -4);

			for (int i = 0; i < client.playerSlots.length; ++i) {
				client.playerSlots[i] = null;
			}

			for (int i = 0; i < client.npcSlots.length; ++i) {
				client.npcSlots[i] = null;
			}

			ReflectionRegistry.clearPlayerSlots(-1155788642);

			// Only the first 2048 object slots are cleared, so objectSlots must hold at least that
			// many entries.
			for (int dim = 0; dim < 2048; ++dim) {
				client.objectSlots[dim] = null;
			}

			client.loadCounter = 0;
			client.chatBuffer.reset((byte) 1);
			client.chatIndex = 0;
			client.friendList.reset((byte) 1);
			Bzip2State.resetClientCounters(FontRef.load((byte) 36), (byte) 27);
			client.mapIndex = 0;
			MapScene.sharedBuffer.valueStore.clearAll((byte) -121);
			ObjectPanel.sharedRenderState = null;

			ModeOption.cacheHandle = null;

			LocationEffect.cachedTable = null;

			client.clanChannel = null;

			TransformedEntity.fallbackSprite = null;

			SessionHolder.pendingRequest = null;
			ContentFactory.nextPingTime = 0L;

			FrameSequence.resetState((byte) 22);

			FileUtils.resetMenus(-373504284);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("mt.fq(").append(')').toString());
		}
	}

	// Integer hash of the two coordinates, reduced to 0..255.
	static final int hashNoise(int x, int y, int seed) {
		// seed is not read. Integer overflow wraps, & Integer.MAX_VALUE clears the sign bit, and
		// >> 19 then & 255 keeps 8 high bits. For example, (0, 0) gives 1376312589 >> 19 = 2625,
		// and 2625 & 255 = 65.
		try {
			int n = x + y * 57;
			n = n << 13 ^ n;
			return (n * (n * n * 15731 + 789221) + 1376312589 & Integer.MAX_VALUE) >> 19 & 255;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("mt.s(").append(')').toString());
		}
	}
}
