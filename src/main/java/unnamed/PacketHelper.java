/*
 * Keeps one shared HuffmanCodec that every setter overwrites, so the last setter called decides
 * which codec writeString uses. writeString turns the text into CP1252 bytes, writes their count
 * as a smart int, then writes the Huffman-encoded bytes. readString delegates to ScriptState with
 * a 32767 bound. The remaining methods are script handlers for a long comparison branch and an
 * item-stackability check, plus a queueing helper.
 */
package unnamed;

public class PacketHelper {
	/**
	 * Must be set before writeString is called, since writeString calls encode on it directly.
	 */
	static HuffmanCodec handler;

	public static void setTextHandler(HuffmanCodec handler) {
		PacketHelper.handler = handler;
	}

	public static String readString(PacketBuffer buffer) {
		return ScriptState.readBoundedString(buffer, 32767, 1827005585);
	}

	public static void setInputHandler(HuffmanCodec handler) {
		PacketHelper.handler = handler;
	}

	/**
	 * The start offset is taken before the length prefix, so the return value counts the prefix as
	 * well as the encoded bytes. Starting at offset 10 with a 1-byte prefix and 4 encoded bytes,
	 * it returns 5.
	 */
	public static int writeString(PacketBuffer buffer, String str) {
		int start = buffer.offset * -1980757211;
		byte[] tmp = ViewHandler.toCp1252Bytes(str, (byte) 1);
		buffer.writeSmartInt(tmp.length, (byte) 1);
		buffer.offset += (850991277 * handler.encode(tmp, 0, tmp.length,
				buffer.data, buffer.offset * -1980757211, 563712768));
		return -1980757211 * buffer.offset - start;
	}

	public static void setMenuHandler(HuffmanCodec handler) {
		PacketHelper.handler = handler;
	}

	public static void setSoundHandler(HuffmanCodec handler) {
		PacketHelper.handler = handler;
	}

	public static void setFontHandler(HuffmanCodec handler) {
		PacketHelper.handler = handler;
	}

	/**
	 * The Error thrown here is not a RuntimeException, so the catch never wraps it and every
	 * construction attempt fails.
	 */
	PacketHelper() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hu.<init>(" + ')');
		}
	}

	/**
	 * Pops two longs. If the deeper one is less than the top one, programCounter advances by the
	 * current instruction's int operand; otherwise execution falls through. With 3 below 8, the
	 * branch is taken.
	 */
	static final void branchIfLess(ClientScriptState state, int dummy) {
		try {
			state.longStackSize -= -1107238602;
			if ((state.longStack[(state.longStackSize) * -1188956781]) < (state
					.longStack[(state.longStackSize) * -1188956781 + 1]))
				state.programCounter
						+= -1554985777 * (state
								.intOperands[(state.programCounter) * 1776597551]);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hu.bt(" + ')');
		}
	}

	/**
	 * Pops an item id and pushes 1 if its definition's stackable value is 2, else 0.
	 */
	static final void pushIsStateTwo(ClientScriptState state, int dummy) {
		try {
			int id = (state.intStack[((state.intStackSize -= 201091009)
					* -40654783)]);
			ItemComposition definition
					= ((ItemComposition)
							(FileCache.lookup.getRecord(id,
									-1900527878)));
			state.intStack[((state.intStackSize += 201091009) * -40654783 - 1)]
					= (1380642131 * definition.stackable == 2 ? 1 : 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hu.aek(" + ')');
		}
	}

	/**
	 * Takes the pooled item for type 14 and key 0, marks it used, and stores both arguments in
	 * scaled form.
	 */
	static void queueMessage(int primary, int secondary, byte dummy) {
		try {
			PooledItem item
					= ConfigException.getOrCreate(14, 0L);
			item.markUsed(-1722568468);
			item.primary = primary * -1631067631;
			item.extraA = secondary * 787706703;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"hu.ap(" + ')');
		}
	}
}
