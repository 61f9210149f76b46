/*
 * Holds a decoded group record of three strings and two NamePair arrays. decode and
 * decodeFromStream read the same layout; decode wraps failures and decodeFromStream lets them
 * propagate. The static members are separate helpers: script handlers that move values between a
 * ClientScriptState's stacks and client fields, a byte-to-char conversion using CP1252, and a
 * dispatcher that queues one of ten packet kinds.
 */
package unnamed;

public class GroupDefinition {
	public String name;
	public NamePair[] subItems;
	public String description;
	public String title;
	public NamePair[] items;

	GroupDefinition() {
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hw.<init>(" + ')');
		}
	}

	/**
	 * Reads the title, name and description strings, then both counts as little-endian shorts,
	 * then every item pair, then every sub-item pair. Both counts are read before any pair, so the
	 * field order must match the encoder exactly. A count of 0 leaves the array null rather than
	 * empty, so readers must check for null.
	 */
	void decode(BufferReader reader, byte dummy) {
		try {
			title = reader.readString(-1577662730);
			name = reader.readString(-1579766964);
			description = reader.readString(-1788798184);
			int itemCount = reader.readLeShort(-602581532);
			int subCount = reader.readLeShort(-1119566459);
			items = (itemCount == 0) ? null : new NamePair[itemCount];
			subItems = (subCount == 0) ? null : new NamePair[subCount];
			for (int i = 0; i < itemCount; i++) {
				items[i] = new NamePair();
				items[i].readPairChecked(reader, (byte) -38);
			}
			for (int i = 0; i < subCount; i++) {
				subItems[i] = new NamePair();
				subItems[i].readPairChecked(reader, (byte) -8);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hw.p(" + ')');
		}
	}

	/**
	 * Uses the same layout as decode, but exceptions reach the caller unwrapped.
	 */
	void decodeFromStream(BufferReader reader) {
		title = reader.readString(-1598595016);
		name = reader.readString(-1979788991);
		description = reader.readString(-1849001494);
		int itemCount = reader.readLeShort(551883495);
		int subCount = reader.readLeShort(1512145410);
		items = (itemCount == 0) ? null : new NamePair[itemCount];
		subItems = (subCount == 0) ? null : new NamePair[subCount];
		for (int i = 0; i < itemCount; i++) {
			items[i] = new NamePair();
			items[i].readPairChecked(reader, (byte) -11);
		}
		for (int i = 0; i < subCount; i++) {
			subItems[i] = new NamePair();
			subItems[i].readPairChecked(reader, (byte) 59);
		}
	}

	/**
	 * Pops a component id. Its upper 16 bits select the sceneItems entry, and the full id goes to
	 * findBlock: id 0x00050003 uses sceneItems[5].
	 */
	static final void runWidgetScript(ClientScriptState state, int dummy) {
		try {
			int compId = state.intStack[((state.intStackSize -= 201091009) * -40654783)];
			ScriptHandler.setFlagFromStack
					(ComponentLoader.findBlock(compId, (short) -2443),
							(PendingMessage.sceneItems[compId >> 16]), state,
							(byte) 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hw.gx(" + ')');
		}
	}

	/**
	 * Pushes 1 if the state's key is held, else 0, and pops nothing.
	 */
	static final void pushKeyHeld(ClientScriptState state, int dummy) {
		try {
			state.intStack[((state.intStackSize += 201091009) * -40654783 - 1)]
					= (state.keyState.held ? 1 : 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hw.aan(" + ')');
		}
	}

	/**
	 * Pops a TileCoord from the object stack. If the renderer is not in modeZero, it throws before
	 * anything changes. Otherwise it casts the renderer to TetherLine, which fails for any other
	 * renderer type, sets its target and flags the overlay for redraw.
	 */
	static final void sendInterfaceEvent(ClientScriptState state, int i) {
		try {
			TileCoord trigger = (TileCoord) state.objectStack[
					((state.objectStackSize -= 1516150619) * -1930397485)];
			if (ScriptInfo.uiRenderer.getToggleMode(-913352984)
					!= ToggleMode.modeZero)
				throw new RuntimeException();
			TetherLine overlay = ((TetherLine)
					(ScriptInfo.uiRenderer.getRenderer(-1206699053)));
			overlay.setTargetTile(trigger, -1313021419);
			client.overlayDirty = true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hw.akf(" + ')');
		}
	}

	/**
	 * Byte 0 is rejected with IllegalArgumentException. Bytes 128–159 are looked up in
	 * cp1252Chars, where a '\0' entry becomes '?'. Every other byte keeps its own code point, so
	 * 0x41 gives 'A' and 0xE9 gives 'é'.
	 */
	public static char toCp1252Char(byte b, byte dummy) {
		try {
			int asInt = b & 0xff;
			if (asInt == 0)
				throw new IllegalArgumentException
						("" + Integer.toString(asInt, 16));
			if (asInt >= 128 && asInt < 160) {
				char newChar = CharTable2.cp1252Chars[asInt - 128];
				if ('\0' == newChar)
					newChar = '?';
				asInt = newChar;
			}
			return (char) asInt;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hw.o(" + ')');
		}
	}

	/**
	 * Pops one int and converts it with getBoolFlagAsInt. A negative result throws; any other
	 * result is pushed back, so the stack size is unchanged.
	 */
	static final void pushCheckedIndex(ClientScriptState state, byte dummy) {
		try {
			int idx = (ScriptStateKey
					.getBoolFlagAsInt((state.intStack[
									((state.intStackSize -= 201091009) * -40654783)]),
							93861937));
			if (idx < 0)
				throw new RuntimeException();
			state.intStack[((state.intStackSize += 201091009) * -40654783 - 1)] = idx;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hw.aii(" + ')');
		}
	}

	/**
	 * Each type from 1 to 10 selects its own opcode and then writes the same target: x, y and the
	 * definition's item id. The checks are exclusive, so at most one packet is queued, and any
	 * other type sends nothing.
	 */
	static void sendOverlayByType(PacketSender sender, ObjectDefinition definition,
			int type, int x, int y, int dummy) {
		try {
			if (1 == type) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer
						(OpcodeKind.Kind86, sender.outKeys, 852043838);
				SceneResetEvent.writeTarget(packet, x, y, definition.itemId * 1405041399,
						(byte) -4);
				sender.queuePacket(packet, (byte) 113);
			}
			if (2 == type) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer
						(OpcodeKind.Kind38, sender.outKeys, 852043838);
				SceneResetEvent.writeTarget(packet, x, y, definition.itemId * 1405041399,
						(byte) 38);
				sender.queuePacket(packet, (byte) 126);
			}
			if (type == 3) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer
						(OpcodeKind.Kind99, sender.outKeys, 852043838);
				SceneResetEvent.writeTarget(packet, x, y, definition.itemId * 1405041399,
						(byte) 81);
				sender.queuePacket(packet, (byte) 52);
			}
			if (type == 4) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer
						(OpcodeKind.Kind35, sender.outKeys, 852043838);
				SceneResetEvent.writeTarget(packet, x, y, definition.itemId * 1405041399,
						(byte) -95);
				sender.queuePacket(packet, (byte) 68);
			}
			if (5 == type) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer
						(OpcodeKind.Kind81, sender.outKeys, 852043838);
				SceneResetEvent.writeTarget(packet, x, y, definition.itemId * 1405041399,
						(byte) -94);
				sender.queuePacket(packet, (byte) 16);
			}
			if (type == 6) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer
						(OpcodeKind.Kind10, sender.outKeys, 852043838);
				SceneResetEvent.writeTarget(packet, x, y, definition.itemId * 1405041399,
						(byte) 58);
				sender.queuePacket(packet, (byte) 85);
			}
			if (type == 7) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer
						(OpcodeKind.Kind33, sender.outKeys, 852043838);
				SceneResetEvent.writeTarget(packet, x, y, definition.itemId * 1405041399,
						(byte) -26);
				sender.queuePacket(packet, (byte) 15);
			}
			if (8 == type) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer
						(OpcodeKind.Kind61, sender.outKeys, 852043838);
				SceneResetEvent.writeTarget(packet, x, y, definition.itemId * 1405041399,
						(byte) 7);
				sender.queuePacket(packet, (byte) 83);
			}
			if (type == 9) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer
						(OpcodeKind.Kind23, sender.outKeys, 852043838);
				SceneResetEvent.writeTarget(packet, x, y, definition.itemId * 1405041399,
						(byte) -46);
				sender.queuePacket(packet, (byte) 45);
			}
			if (type == 10) {
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer
						(OpcodeKind.Kind17, sender.outKeys, 852043838);
				SceneResetEvent.writeTarget(packet, x, y, definition.itemId * 1405041399,
						(byte) -74);
				sender.queuePacket(packet, (byte) 28);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hw.jj(" + ')');
		}
	}

	/**
	 * Takes one string from the object stack and pushes exactly one int, so the object stack
	 * shrinks by one and the int stack grows by one.
	 */
	static void pushStringLength(ClientScriptState state, int dummy) {
		try {
			String str = ((String)
					(state.objectStack[
							((state.objectStackSize -= 1516150619) * -1930397485)]));
			// Pushes the result ChatMode.sendChatMessage returns for the string.
			state.intStack[((state.intStackSize += 201091009) * -40654783 - 1)]
					= (ChatMode.sendChatMessage(str, (short) -10900));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hw.d(" + ')');
		}
	}
}
