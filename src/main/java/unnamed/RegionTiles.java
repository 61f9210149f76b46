package unnamed;

/**
 * Holds per-entry start and end coordinates read from a packet, kept as parallel arrays indexed
 * the same way.
 */
public class RegionTiles {
	final int[] baseX;

	final int[] levels;

	final int[] baseY;

	final int[] flags;

	final int[] endX;

	final int[] tiles;

	final int[] endY;

	/**
	 * Each entry becomes two rows: {baseX, levels, baseY, tiles} and then {endX, flags, endY,
	 * tiles}. The result has 2n rows and replaces client.curve[i]. When n is 0 an empty array
	 * is stored.
	 */
	void storeTiles(int i, int dummy) {
		try {
			int[][] is = new int[baseX.length << 1][4];
			for (int index = 0; index < baseX.length; index++) {
				is[2 * index][0] = baseX[index];
				is[2 * index][1] = levels[index];
				is[2 * index][2] = baseY[index];
				is[2 * index][3] = tiles[index];
				is[1 + 2 * index][0] = endX[index];
				is[1 + index * 2][1] = flags[index];
				is[2 * index + 1][2] = endY[index];
				is[index * 2 + 1][3] = tiles[index];
			}
			client.curve[i] = is;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.p(")
					.append(')').toString());
		}
	}

	/**
	 * Reads a count and then seven values per entry. The stream order is baseX, baseY, levels,
	 * endX, endY, flags, tiles, which differs from the field order.
	 */
	RegionTiles(PacketBuffer bufferendpoint) {
		try {
			int i = bufferendpoint.readSmartShortOffset((byte) 32);
			baseX = new int[i];
			levels = new int[i];
			baseY = new int[i];
			tiles = new int[i];
			endX = new int[i];
			flags = new int[i];
			endY = new int[i];
			for (int index = 0; index < i; index++) {
				// Subtracting 5120 maps the unsigned 0..65535 range to -5120..60415.
				baseX[index] = bufferendpoint.readUnsignedShort((byte) -96) - 5120;
				baseY[index] = bufferendpoint.readUnsignedShort((byte) -58) - 5120;
				levels[index] = bufferendpoint.readSignedShort(-1654932097);
				endX[index] = bufferendpoint.readUnsignedShort((byte) -36) - 5120;
				endY[index] = bufferendpoint.readUnsignedShort((byte) -121) - 5120;
				flags[index] = bufferendpoint.readSignedShort(-1725367619);
				tiles[index] = bufferendpoint.readSignedShort(-358469604);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.<init>(")
					.append(')').toString());
		}
	}

	/**
	 * Same layout as storeTiles, but without error wrapping.
	 */
	void buildTiles(int i) {
		int[][] is = new int[baseX.length << 1][4];
		for (int index = 0; index < baseX.length; index++) {
			is[2 * index][0] = baseX[index];
			is[2 * index][1] = levels[index];
			is[2 * index][2] = baseY[index];
			is[2 * index][3] = tiles[index];
			is[1 + 2 * index][0] = endX[index];
			is[1 + index * 2][1] = flags[index];
			is[2 * index + 1][2] = endY[index];
			is[index * 2 + 1][3] = tiles[index];
		}
		client.curve[i] = is;
	}
	/**
	 * Unpacks one int into two 14-bit values: bits 14..27 go first and bits 0..13 second. For
	 * example, (3200 << 14) | 3200 gives 3200 and 3200. Bits above 27 are ignored.
	 */
	static final void setPackedPosition(ClientScriptState script_state,
										byte i) {
		try {
			int packed = (script_state.intStack[((script_state.intStackSize += -201091009)
					* -40654783)]);
			ActionType.setOffset(packed >> 14 & 0x3fff,
					packed & 0x3fff, (byte) 12);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.aha(")
					.append(')').toString());
		}
	}
	/**
	 * Pops one string and passes it to the console command handler with both flags false.
	 */
	static final void sendChatCommand(ClientScriptState scriptState, byte i) {
		try {
			String string
					= (String) (scriptState.objectStack[((scriptState.objectStackSize -= 1516150619)
					* -1930397485)]);
			DateFormats.handleConsoleCommand(string, false, false,
					-1614817444);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.ajp(")
					.append(')').toString());
		}
	}
	/**
	 * Hex has no padding or prefix, so 255 gives "<col=ff>" and a negative value gives eight hex
	 * digits.
	 */
	static String colorTag(int i, int dummy) {
		try {
			return (new StringBuilder().append("<col=")
					.append(Integer.toHexString(i)).append(">")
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
	static final void getSmallScreenFlag(ClientScriptState bufferstate,
										 int i) {
		try {
			(bufferstate.intStack[((bufferstate.intStackSize += 201091009)
					* -40654783 - 1)]) = (972581899 * ProtocolType.sharedTable.cachedWidth >= 512
					&& !client.sizeLocked && !client.sizeFrozen ? 0
					: 1);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.aqg(")
					.append(')').toString());
		}
	}
	/**
	 * Pushes 1 for a member and 0 otherwise.
	 */
	static final void getMemberStatus(ClientScriptState bufferstate, int i) {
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

	/**
	 * Pushes the flag as 1 or 0.
	 */
	static final void pushScriptFlag(ClientScriptState bufferstate, int i) {
		try {
			(bufferstate.intStack[((bufferstate.intStackSize += 201091009)
					* -40654783 - 1)]) = (client.scriptFlag
					? 1 : 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("ef.asi(")
					.append(')').toString());
		}
	}
}
