/*
 * Each handler takes a ClientScriptState and reads its operands from the top of the int or object
 * stack. It then pushes a derived value, updates global client state, or builds and queues an
 * outgoing packet. The widget handlers choose the primary or secondary frame and pass its
 * definition and table to other classes. Every static method catches RuntimeException and rethrows
 * the ErrorReporter.wrapError result with a short tag, and the five shared instances hold no state
 * of their own.
 */
package unnamed;

/**
 * Script opcode handlers that pop operands from a ClientScriptState and push results back onto its int
 * and string stacks.
 */
public class ScriptOpcodes {

	final static ScriptOpcodes secondaryInstance = new ScriptOpcodes();

	public final static ScriptOpcodes defaultInstance = new ScriptOpcodes();

	/**
	 * Assigned in the static block below, which runs after the two inline initializers, so all
	 * five instances exist once the class is initialized.
	 */
	public final static ScriptOpcodes lastInstance;

	static final ScriptOpcodes firstInstance;

	static final ScriptOpcodes thirdInstance;

	ScriptOpcodes() {
		/* empty */
	}

	/**
	 * Returns false when no stream client is set and otherwise defers to it. The int argument is
	 * not read.
	 */
	public static boolean isStreaming(int i) {
		try {
			if (MapRegionPreloader.twitchTV == null)
				return false;
			return MapRegionPreloader.twitchTV.IsStreaming();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					new StringBuilder().append("ec.ak(")
							.append(')').toString());
		}
	}

	static void pushStreamInfo(ClientScriptState state, byte i) {
		try {
			// Both branches push one int and four strings, so scripts can pop a fixed shape. With
			// no stream, the int is -1 and every string is empty.
			int streamIndex = RenderFlags.nextStreamIndex((byte) 0);
			if (streamIndex < 0) {
				(state.intStack[((state.intStackSize += 201091009)
						* -40654783 - 1)]) = -1;
				(state.objectStack[((state.objectStackSize += 1516150619)
						* -1930397485 - 1)]) = "";
				(state.objectStack[((state.objectStackSize += 1516150619)
						* -1930397485 - 1)]) = "";
				(state.objectStack[((state.objectStackSize += 1516150619)
						* -1930397485 - 1)]) = "";
				(state.objectStack[((state.objectStackSize += 1516150619)
						* -1930397485 - 1)]) = "";
			} else {
				(state.intStack[((state.intStackSize += 201091009)
						* -40654783 - 1)]) = (AudioOutput.liveStreams.viewerCounts[streamIndex]);
				(state.objectStack[((state.objectStackSize += 1516150619)
						* -1930397485 - 1)]) = (AudioOutput.liveStreams.channelUrls[streamIndex]);
				(state.objectStack[((state.objectStackSize += 1516150619)
						* -1930397485 - 1)]) = (AudioOutput.liveStreams.previewUrlTemplates[streamIndex]);
				(state.objectStack[((state.objectStackSize += 1516150619)
						* -1930397485 - 1)]) = (AudioOutput.liveStreams.streamTitles[streamIndex]);
				(state.objectStack[((state.objectStackSize += 1516150619)
						* -1930397485 - 1)]) = (AudioOutput.liveStreams.channelDisplayNames[streamIndex]);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ec.ak(")
					.append(')').toString());
		}
	}

	public static void setFullscreenMap(boolean enabled, int i) {
		try {
			// Only stores the flag; the int argument is not read.
			AudioOptions.fullscreenMap = enabled;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ec.ek(")
					.append(')').toString());
		}
	}


	static int hashCharKey(char c, Language source, int i) {
		try {
			// Keys are the char code times 16. Upper and title case chars are folded to lowercase
			// and get 1 added, so 'a' gives 1552 and 'A' gives 1553, keeping case variants next to
			// each other.
			int key = c << 4;
			if (Character.isUpperCase(c) || Character.isTitleCase(c)) {
				c = Character.toLowerCase(c);
				key = 1 + (c << 4);
			}
			// Checked after the lowercase fold, so in Spanish both ñ and Ñ map to 1762, which is
			// above 1760 and 1761, the keys of 'n' and 'N'.
			if ('\u00f1' == c && (source == Language.SPANISH))
				key = 1762;
			return key;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ec.o(")
					.append(')').toString());
		}
	}

	static final void pushIntTransform(ClientScriptState state, int i) {
		try {
			// Pops an id and pushes the index of the model belonging to the fallback sprite's
			// child with that id.
			int id = (state.intStack[((state.intStackSize += -201091009)
					* -40654783)]);
			(state.intStack[((state.intStackSize += 201091009)
					* -40654783 - 1)]) = (TransformedEntity.fallbackSprite.getChild(id, -1829191623).getModel(-1187972115)
					.getIndex());
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ec.zw(")
					.append(')').toString());
		}
	}

	static final void pushConfigLookup(ClientScriptState state, int i) {
		try {
			// Pops an id and pushes the current registry's lookup result for it.
			int id = (state.intStack[((state.intStackSize += -201091009)
					* -40654783)]);
			(state.intStack[((state.intStackSize += 201091009)
					* -40654783 - 1)]) = (ConfigRegistry.current.lookupTable
					.lookup(id, (byte) 103));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ec.aui(")
					.append(')').toString());
		}
	}

	static final void pushOptionResult(ClientScriptState state, short i) {
		try {
			// Pops two ints in one step: the value sits in the lower slot and the flag in the slot
			// above it. Only a flag of exactly 1 counts as true.
			state.intStackSize -= 402182018;
			int value = (state.intStack[(state.intStackSize * -40654783)]);
			boolean signed = (1 == state.intStack[(1
					+ -40654783 * state.intStackSize)]);
			(state.objectStack[((state.objectStackSize += 1516150619)
					* -1930397485 - 1)]) = (ModeType.toSignedString(value,
					signed, (byte) 1139780953));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					new StringBuilder().append("ec.vx(").append(')').toString());
		}
	}

	static final void sendSelectionPacket(ClientScriptState scriptState, int i) {
		try {
			// Pops three ints in one step. Slot 0 sets publicChatMode, slot 1 chooses the
			// selection, and slot 2 sets secondaryChatMode.
			int widgetId = (scriptState.intStack[((scriptState.intStackSize += -603273027)
					* -40654783)]);
			client.publicChatMode = (2092866701 * widgetId);
			SelectionHolder.selection = (PositionMatcher.findById((scriptState.intStack[(1
							+ -40654783 * scriptState.intStackSize)]),
					(byte) -64));
			// An unknown id falls back to the default selection, so the packet still has an id to
			// send.
			if (null == SelectionHolder.selection)
				SelectionHolder.selection = (SelectionDefaults.defaultSelection);
			client.secondaryChatMode = (1153063767 * (scriptState.intStack[(2
					+ -40654783 * scriptState.intStackSize)]));
			PacketSender sender = ResourceEntry
					.getActiveView((byte) 14);
			// The three bytes are written in the order public mode, selection id, secondary mode,
			// each read back from the fields just set.
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(
					OpcodeKind.Kind89, sender.outKeys, 852043838);
			packet.buffer.writeByte(-991525307 * client.publicChatMode,
					(byte) 31);
			packet.buffer.writeByte(-294806309 * SelectionHolder.selection.id,
					(byte) 34);
			packet.buffer.writeByte(client.secondaryChatMode * -1055080345,
					(byte) -56);
			sender.queuePacket(packet, (byte) 51);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ec.aer(")
					.append(')').toString());
		}
	}

	static final void executeWidgetHandler(ClientScriptState state, int i) {
		try {
			// Operands come from the alternate frame when it is active.
			ScriptFrame frame
					= (state.useSecondary
					? state.secondaryFrame
					: state.primaryFrame);
			ClientEvents.applyConfigOp(frame.definition,
					frame.table,
					state, ConstantPool.entries, (byte) -115);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ec.hc(")
					.append(')').toString());
		}
	}

	static final void executeWidgetAction(ClientScriptState state, int i) {
		try {
			// Uses the same frame choice as executeWidgetHandler; the flag update itself happens
			// in BitMath2.
			ScriptFrame frame
					= (state.useSecondary
					? state.secondaryFrame
					: state.primaryFrame);
			BitMath2.setFlagFromStack(frame.definition, frame.table,
					state, 80756149);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ec.fg(")
					.append(')').toString());
		}
	}

	static {
		lastInstance = new ScriptOpcodes();
		firstInstance = new ScriptOpcodes();
		thirdInstance = new ScriptOpcodes();
	}

	static final void executeWidgetOp(ClientScriptState state, int i) {
		try {
			// Uses the same frame choice; the string operation runs in BufferReader.
			ScriptFrame frame
					= (state.useSecondary
					? state.secondaryFrame
					: state.primaryFrame);
			BufferReader.execStringOp(frame.definition, frame.table,
					state, -1805244740);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ec.oe(")
					.append(')').toString());
		}
	}
}
