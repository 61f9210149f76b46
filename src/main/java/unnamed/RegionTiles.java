/*
 * Decodes a list of tile spans from a packet, each with a start point, an end point and three
 * signed values, and turns them into a table of four-column rows stored in client.curve. The
 * constructor must run first, because storeTiles and buildTiles only read the arrays it fills. The
 * file also holds static script handlers that pop from or push onto ClientScriptState stacks, plus
 * a builder for color tags.
 */
package unnamed;

public class RegionTiles {
	/**
	 * The seven arrays are parallel: index i of each belongs to the same decoded entry, and all
	 * share the count read from the packet.
	 */
	final int[] baseX;

	final int[] levels;

	final int[] baseY;

	final int[] flags;

	final int[] endX;

	final int[] tiles;

	final int[] endY;

	/**
	 * Each entry becomes two rows: {baseX, levels, baseY, tiles} and then {endX, flags, endY,
	 * tiles}. The result has 2n rows and replaces client.curve[curveIndex]. When n is 0 an empty array
	 * is stored.
	 */
	void storeTiles(int curveIndex, int dummy) {
		try {
			int[][] rows = new int[baseX.length << 1][4];
			for (int index = 0; index < baseX.length; index++) {
				rows[2 * index][0] = baseX[index];
				rows[2 * index][1] = levels[index];
				rows[2 * index][2] = baseY[index];
				rows[2 * index][3] = tiles[index];
				rows[1 + 2 * index][0] = endX[index];
				rows[1 + index * 2][1] = flags[index];
				rows[2 * index + 1][2] = endY[index];
				rows[index * 2 + 1][3] = tiles[index];
			}
			client.curve[curveIndex] = rows;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.p(")
					.append(')').toString());
		}
	}

	RegionTiles(PacketBuffer buffer) {
		try {
			int count = buffer.readSmartShortOffset((byte) 32);
			baseX = new int[count];
			levels = new int[count];
			baseY = new int[count];
			tiles = new int[count];
			endX = new int[count];
			flags = new int[count];
			endY = new int[count];
			for (int index = 0; index < count; index++) {
				// Values are read in wire order baseX, baseY, levels, endX, endY, flags, tiles,
				// which differs from the field order. Coordinates are unsigned shorts shifted down
				// by 5120, so 5130 decodes to 10 and 0 to -5120, giving a range of -5120..60415.
				baseX[index] = buffer.readUnsignedShort((byte) -96) - 5120;
				baseY[index] = buffer.readUnsignedShort((byte) -58) - 5120;
				levels[index] = buffer.readSignedShort(-1654932097);
				endX[index] = buffer.readUnsignedShort((byte) -36) - 5120;
				endY[index] = buffer.readUnsignedShort((byte) -121) - 5120;
				flags[index] = buffer.readSignedShort(-1725367619);
				tiles[index] = buffer.readSignedShort(-358469604);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.<init>(")
					.append(')').toString());
		}
	}

	void buildTiles(int curveIndex) {
		// Builds the same rows as storeTiles, but a failure here propagates unwrapped.
		int[][] rows = new int[baseX.length << 1][4];
		for (int index = 0; index < baseX.length; index++) {
			rows[2 * index][0] = baseX[index];
			rows[2 * index][1] = levels[index];
			rows[2 * index][2] = baseY[index];
			rows[2 * index][3] = tiles[index];
			rows[1 + 2 * index][0] = endX[index];
			rows[1 + index * 2][1] = flags[index];
			rows[2 * index + 1][2] = endY[index];
			rows[index * 2 + 1][3] = tiles[index];
		}
		client.curve[curveIndex] = rows;
	}
	static final void setPackedPosition(ClientScriptState scriptState,
										byte i) {
		try {
			// Pops one int. Bits 14..27 and bits 0..13 become the two offsets, each 0..16383, and
			// higher bits are dropped by the masks. Example: (3 << 14) | 5 = 49157 gives 3 and 5.
			int packed = (scriptState.intStack[((scriptState.intStackSize += -201091009)
					* -40654783)]);
			ActionType.setOffset(packed >> 14 & 0x3fff,
					packed & 0x3fff, (byte) 12);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.aha(")
					.append(')').toString());
		}
	}
	static final void sendChatCommand(ClientScriptState scriptState, byte i) {
		try {
			// Pops one string and passes it to the console command handler with both boolean
			// options false. A non-string on the stack fails the cast.
			String command
					= (String) (scriptState.objectStack[((scriptState.objectStackSize -= 1516150619)
					* -1930397485)]);
			DateFormats.handleConsoleCommand(command, false, false,
					-1614817444);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.ajp(")
					.append(')').toString());
		}
	}
	static String colorTag(int color, int dummy) {
		try {
			// Hex digits are lowercase and unpadded: 0xff0000 gives "<col=ff0000>", 255 gives
			// "<col=ff>", and a negative color prints as eight digits.
			return (new StringBuilder().append("<col=")
					.append(Integer.toHexString(color)).append(">")
					.toString());
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.f(")
					.append(')').toString());
		}
	}

	/**
	 * Pushes 0 only when the physical memory (cachedWidth) is at least 512 MB and the size is
	 * neither locked nor frozen. In every other case it pushes 1.
	 */
	static final void getSmallScreenFlag(ClientScriptState scriptState,
										 int i) {
		try {
			(scriptState.intStack[((scriptState.intStackSize += 201091009)
					* -40654783 - 1)]) = (972581899 * ProtocolType.sharedTable.cachedWidth >= 512
					&& !client.sizeLocked && !client.sizeFrozen ? 0
					: 1);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.aqg(")
					.append(')').toString());
		}
	}
	static final void getMemberStatus(ClientScriptState bufferstate, int i) {
		// Pushes 1 for a member and 0 otherwise; nothing is popped.
		try {
			(bufferstate.intStack[((bufferstate.intStackSize += 201091009)
					* -40654783 - 1)]) = (ConfigRegistry.current.membership
					.isMember(-526782277)
							? 1 : 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.att(")
					.append(')').toString());
		}
	}

	static final void pushScriptFlag(ClientScriptState scriptState, int i) {
		try {
			(scriptState.intStack[((scriptState.intStackSize += 201091009)
					* -40654783 - 1)]) = (client.scriptFlag
					? 1 : 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.asi(")
					.append(')').toString());
		}
	}
}
