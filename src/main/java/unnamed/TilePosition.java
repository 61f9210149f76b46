/*
 * Holds a seven-field position whose fields are stored multiplied by fixed constants, together
 * with static operations that run against a ClientScriptState. Each script operation pops its
 * arguments from the int or object stack, calls into other client code (component lookup, name
 * list, UI renderer or outgoing packets) and pushes at most one int. decodeBase64 stands apart: it
 * decodes text into a buffer supplied by the caller.
 */
package unnamed;

public class TilePosition {

	public int levelIndex;
	public int xCoord;
	public int zoneIndex;
	int planeIndex;
	public int yCoord;
	public int bottomEdge;
	public int rightEdge;

	/**
	 * The right argument comes before y, unlike the field order; each value is stored multiplied
	 * by its own constant.
	 */
	public TilePosition(int level, int x, int zone, int plane, int right, int y, int bottom) {
		try {
			this.levelIndex = level * 1435992389;
			this.xCoord = x * 1711876457;
			this.zoneIndex = zone * -1910780413;
			this.planeIndex = 369860139 * plane;
			this.rightEdge = right * -138064655;
			this.yCoord = -1245653719 * y;
			this.bottomEdge = bottom * -1134699667;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dg.<init>(" + ')');
		}
	}

	public TilePosition() {
		try {
			;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dg.<init>(" + ')');
		}
	}

	/**
	 * Both sides of each comparison use the same odd multiplier, and odd multipliers are
	 * invertible modulo 2^32. The result is therefore true exactly when all seven stored fields
	 * are equal.
	 */
	public boolean sameAs(TilePosition other, int dummy) {
		try {
			return other.levelIndex * 1387194765 == this.levelIndex * 1387194765 && -1983252775 * other.xCoord == -1983252775 * this.xCoord && -1983787861 * other.zoneIndex == this.zoneIndex * -1983787861 && other.planeIndex * -231591805 == -231591805 * this.planeIndex && 1851008017 * this.rightEdge == 1851008017 * other.rightEdge && -856647911 * other.yCoord == -856647911 * this.yCoord && other.bottomEdge * 1708615269 == 1708615269 * this.bottomEdge;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dg.p(" + ')');
		}
	}

	/**
	 * Makes the same seven comparisons as sameAs, without the ErrorReporter wrapping or the extra
	 * argument.
	 */
	public boolean equalsPosition(TilePosition other) {
		return other.levelIndex * 1387194765 == this.levelIndex * 1387194765 && -1983252775 * other.xCoord == this.xCoord * -1983252775 && other.zoneIndex * -1983787861 == this.zoneIndex * -1983787861 && -231591805 * other.planeIndex == this.planeIndex * -231591805 && 1851008017 * this.rightEdge == 1851008017 * other.rightEdge && other.yCoord * -856647911 == this.yCoord * -856647911 && 1708615269 * other.bottomEdge == 1708615269 * this.bottomEdge;
	}

	static final void stripPrefixAndCheckListed(ClientScriptState state, int dummy) {
		try {
			// Pops one string from the object stack.
			String name = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			if(name.startsWith(ModelDefinition.imageTag(0, 556218905)) || name.startsWith(ModelDefinition.imageTag(1, 1674521470))) {
				// Removes the first seven characters whichever ModelDefinition.imageTag string
				// matched.
				name = name.substring(7);
			}

			// Pushes 1 if ControlBase.isNameListed accepts the stripped name, and 0 otherwise.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ControlBase.isNameListed(name, (byte)34)?1:0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dg.yp(" + ')');
		}
	}

	static final void createEffect(ClientScriptState state, int dummy) {
		try {
			// Pops three ints in one step; the reads below take them from consecutive slots at the
			// new top.
			state.intStackSize -= 603273027;
			int modeId = state.intStack[state.intStackSize * -40654783];
			int rawValue = state.intStack[1 + state.intStackSize * -40654783];
			int timeMillis = state.intStack[2 + state.intStackSize * -40654783];
			DisplayMode mode = DisplayMode.fromValue(modeId);
			float value = (float)rawValue;
			if(DisplayMode.BORDERLESS == mode || DisplayMode.FULLSCREEN_FIT == mode || DisplayMode.MAXIMIZED == mode) {
				// For BORDERLESS, FULLSCREEN_FIT and MAXIMIZED the raw value goes through
				// MathUtil.angleToRadians; any other mode uses it as a plain float.
				value = MathUtil.angleToRadians(rawValue);
			}

			// The third value is in milliseconds and is passed on in seconds, so 1500 becomes 1.5.
			RotationAnimation animation = new RotationAnimation(ScriptInfo.uiRenderer.advanceSequence(-806435356), mode, value, (float)timeMillis / 1000.0F);
			ScriptInfo.uiRenderer.addEffect(animation, 744317622);
			// Pushes the new animation's kind as the only result.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -190588203 * animation.kind;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dg.alh(" + ')');
		}
	}

	static int decodeBase64(String text, byte[] out, int offset, byte dummy) {
		try {
			int start = offset;
			int length = text.length();

			// Each group of four characters yields up to three bytes, and missing characters read
			// as -1 and stop output early. A six-character text writes three bytes from the first
			// group and one from the second, where c2 is -1, and returns 4. The out array must
			// have room from offset onward.
			for(int i = 0; i < length; i += 4) {
				int c0 = ChatMode.charToIndex(text.charAt(i), (byte)9);
				int c1 = 1 + i < length?ChatMode.charToIndex(text.charAt(i + 1), (byte)9):-1;
				int c2 = 2 + i < length?ChatMode.charToIndex(text.charAt(i + 2), (byte)9):-1;
				int c3 = i + 3 < length?ChatMode.charToIndex(text.charAt(3 + i), (byte)9):-1;
				// Each index carries six bits, so the first byte takes all six bits of c0 and the
				// top two of c1.
				out[offset++] = (byte)(c0 << 2 | c1 >>> 4);
				if(c2 == -1) {
					break;
				}

				out[offset++] = (byte)((c1 & 15) << 4 | c2 >>> 2);
				if(-1 == c3) {
					break;
				}

				out[offset++] = (byte)((c2 & 3) << 6 | c3);
			}

			// Returns the number of bytes written, not the end offset.
			return offset - start;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dg.o(" + ')');
		}
	}

	public static final void sendMessage(String message, byte dummy) {
		try {
			// Nothing is sent while ArchiveLoader3.cachedWidgets is null.
			if(null == ArchiveLoader3.cachedWidgets) {
				return;
			}

			PacketSender sender = ResourceEntry.getActiveView((byte)45);
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind109, sender.outKeys, 852043838);
			// The length byte from ModelCache2.encodedLength is written before the string itself.
			packet.buffer.writeByte(ModelCache2.encodedLength(message, (byte)0), (byte)61);
			packet.buffer.writeCString(message, -1054474757);
			sender.queuePacket(packet, (byte)9);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dg.lv(" + ')');
		}
	}

	static final void dispatchOp(ClientScriptState state, int dummy) {
		try {
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// The high 16 bits of the id select the sceneItems entry, so id 0x00050003 uses index
			// 5.
			ActorFlagsEntry.stripLastCharAndSend(ComponentLoader.findBlock(componentId, (short)-5327), PendingMessage.sceneItems[componentId >> 16], state, 14977419);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dg.nm(" + ')');
		}
	}

}
