package unnamed;

/**
 * Script opcode handlers that pop operands from a ScriptState3 and push results back onto its int
 * and string stacks.
 */
public class ScriptOpcodes {

	final static ScriptOpcodes secondaryInstance = new ScriptOpcodes();

	public final static ScriptOpcodes defaultInstance = new ScriptOpcodes();

	public final static ScriptOpcodes lastInstance;

	static final ScriptOpcodes firstInstance;

	static final ScriptOpcodes thirdInstance;

	ScriptOpcodes() {
		/* empty */
	}

	/**
	 * Returns false when no stream is active, without calling into StreamManager.
	 */
	public static boolean isStreaming(int i) {
		try {
			if (StreamManager.activeStream == null)
				return false;
			return StreamManager.activeStream.IsStreaming();
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception,
					new StringBuilder().append("ec.ak(")
							.append(')').toString());
		}
	}

	/**
	 * Always pushes one int and then four strings, so scripts see the same stack shape whether or
	 * not a stream was found.
	 */
	static void pushStreamInfo(ScriptState3 bufferstate, byte i) {
		try {
			int streamIndex = RenderFlags.nextStreamIndex((byte) 0);
			// A negative index means no stream. It pushes -1 and four empty strings in the slots
			// that would hold the count and the text fields.
			if (streamIndex < 0) {
				(bufferstate.intStack[((bufferstate.intSp += 201091009)
						* -40654783 - 1)]) = -1;
				(bufferstate.stringStack[((bufferstate.stringSp += 1516150619)
						* -1930397485 - 1)]) = "";
				(bufferstate.stringStack[((bufferstate.stringSp += 1516150619)
						* -1930397485 - 1)]) = "";
				(bufferstate.stringStack[((bufferstate.stringSp += 1516150619)
						* -1930397485 - 1)]) = "";
				(bufferstate.stringStack[((bufferstate.stringSp += 1516150619)
						* -1930397485 - 1)]) = "";
			} else {
				(bufferstate.intStack[((bufferstate.intSp += 201091009)
						* -40654783 - 1)]) = (BufferPool.streamInfo.viewerCounts[streamIndex]);
				(bufferstate.stringStack[((bufferstate.stringSp += 1516150619)
						* -1930397485 - 1)]) = (BufferPool.streamInfo.channelUrls[streamIndex]);
				(bufferstate.stringStack[((bufferstate.stringSp += 1516150619)
						* -1930397485 - 1)]) = (BufferPool.streamInfo.previewUrlTemplates[streamIndex]);
				(bufferstate.stringStack[((bufferstate.stringSp += 1516150619)
						* -1930397485 - 1)]) = (BufferPool.streamInfo.streamTitles[streamIndex]);
				(bufferstate.stringStack[((bufferstate.stringSp += 1516150619)
						* -1930397485 - 1)]) = (BufferPool.streamInfo.channelDisplayNames[streamIndex]);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, new StringBuilder().append("ec.ak(")
					.append(')').toString());
		}
	}

	public static void setFullscreenMap(boolean bool, int i) {
		try {
			AudioOptions.fullscreenMap = bool;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, new StringBuilder().append("ec.ek(")
					.append(')').toString());
		}
	}


	/**
	 * Builds a sort key from a char. The lower-case form sets the key and upper or title case adds
	 * 1, so 'a' gives 1552 and 'A' gives 1553, keeping both forms next to each other.
	 */
	static int hashCharKey(char c, ArchiveSource2 source, int i) {
		try {
			int key = c << 4;
			if (Character.isUpperCase(c) || Character.isTitleCase(c)) {
				c = Character.toLowerCase(c);
				key = 1 + (c << 4);
			}
			if ('\u00f1' == c && (source == ArchiveSource2.primarySource))
				key = 1762;
			return key;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, new StringBuilder().append("ec.o(")
					.append(')').toString());
		}
	}

	/**
	 * Pops an id and pushes the resolved slot's index in its place, so the stack depth is
	 * unchanged.
	 */
	static final void pushIntTransform(ScriptState3 script_state, int i) {
		try {
			int id = (script_state.intStack[((script_state.intSp += -201091009)
					* -40654783)]);
			(script_state.intStack[((script_state.intSp += 201091009)
					* -40654783 - 1)]) = (TransformedEntity.fallbackSprite.lookupSprite(id, -1829191623).resolveSlot(-1187972115)
					.getIndex());
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, new StringBuilder().append("ec.zw(")
					.append(')').toString());
		}
	}

	/**
	 * Replaces the id on top of the int stack with the value the lookup table maps it to.
	 */
	static final void pushConfigLookup(ScriptState3 script_state, int i) {
		try {
			int id = (script_state.intStack[((script_state.intSp += -201091009)
					* -40654783)]);
			(script_state.intStack[((script_state.intSp += 201091009)
					* -40654783 - 1)]) = (ConfigRegistry.instance.lookupTable
					.lookup(id, (byte) 103));
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, new StringBuilder().append("ec.aui(")
					.append(')').toString());
		}
	}

	/**
	 * Reads two ints: the value at the new top and a flag in the slot after it. The flag is true
	 * only when that slot holds exactly 1.
	 */
	static final void pushOptionResult(ScriptState3 bufferstate, short i) {
		try {
			bufferstate.intSp -= 402182018;
			int value = (bufferstate.intStack[(bufferstate.intSp * -40654783)]);
			boolean bool = (1 == bufferstate.intStack[(1
					+ -40654783 * bufferstate.intSp)]);
			(bufferstate.stringStack[((bufferstate.stringSp += 1516150619)
					* -1930397485 - 1)]) = (CharTable2.encode(value,
					bool, 1139780953));
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception,
					new StringBuilder().append("ec.vx(").append(')').toString());
		}
	}

	/**
	 * Reads three ints in order: widget id, selection key and index. It stores them and then sends
	 * them as three bytes in that same order.
	 */
	static final void sendSelectionPacket(ScriptState3 scriptState, int i) {
		try {
			int widgetId = (scriptState.intStack[((scriptState.intSp += -603273027)
					* -40654783)]);
			client.selectedWidgetId = (2092866701 * widgetId);
			SelectionHolder.selection = (Scene.lookupSelection((scriptState.intStack[(1
							+ -40654783 * scriptState.intSp)]),
					(byte) -64));
			// Falling back to the default selection keeps the later read of selection.id working
			// when the lookup finds nothing.
			if (null == SelectionHolder.selection)
				SelectionHolder.selection = (SelectionDefaults.defaultSelection);
			client.selectedIndex = (1153063767 * (scriptState.intStack[(2
					+ -40654783 * scriptState.intSp)]));
			PacketSender nethandler = SessionFactory
					.acquire((byte) 14);
			SceneBuilder bufferendpoint = StreamLoaderFactory.createStreamBuffer(
					OpcodeKind.Kind89, nethandler.pending, 852043838);
			bufferendpoint.buffer.writeByte(-991525307 * client.selectedWidgetId,
					(byte) 31);
			bufferendpoint.buffer.writeByte(-294806309 * SelectionHolder.selection.id,
					(byte) 34);
			bufferendpoint.buffer.writeByte(client.selectedIndex * -1055080345,
					(byte) -56);
			nethandler.sendPacket(bufferendpoint, (byte) 51);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, new StringBuilder().append("ec.aer(")
					.append(')').toString());
		}
	}

	static final void executeWidgetHandler(ScriptState3 bufferstate, int i) {
		try {
			// Operands come from the alternate frame when it is active.
			ScriptFrame frame
					= (bufferstate.useAltFrame
					? bufferstate.altFrame
					: bufferstate.frame);
			ClientEvents.dispatchWidget(frame.ops,
					frame.args,
					bufferstate, ConstantPool.defaultCode, (byte) -115);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, new StringBuilder().append("ec.hc(")
					.append(')').toString());
		}
	}

	/**
	 * Uses the same frame choice as executeWidgetHandler, so operands follow the active frame.
	 */
	static final void executeWidgetAction(ScriptState3 bufferstate, int i) {
		try {
			ScriptFrame frame
					= (bufferstate.useAltFrame
					? bufferstate.altFrame
					: bufferstate.frame);
			BitMath2.setFlagFromStack(frame.ops, frame.args,
					bufferstate, 80756149);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, new StringBuilder().append("ec.fg(")
					.append(')').toString());
		}
	}

	static {
		// These final statics have no initializer, so this block must assign each of them exactly
		// once.
		lastInstance = new ScriptOpcodes();
		firstInstance = new ScriptOpcodes();
		thirdInstance = new ScriptOpcodes();
	}

	static final void executeWidgetOp(ScriptState3 bufferstate, int i) {
		try {
			ScriptFrame frame
					= (bufferstate.useAltFrame
					? bufferstate.altFrame
					: bufferstate.frame);
			BufferReader.execStringOp(frame.ops, frame.args,
					bufferstate, -1805244740);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, new StringBuilder().append("ec.oe(")
					.append(')').toString());
		}
	}
}
