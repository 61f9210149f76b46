/*
 * Loads definitions from two cache indexes, picking the index by whether the id has the 32768 bit
 * set, and gives fallback text for values through an optional formatter. Each load method follows
 * one path: look in a cache built with size 64, read file bytes from group 1, parse them with the
 * field loop into a new Array2 that points back to this loader, then put the result in the cache.
 * Two static script operations each take one int from a script state's int stack.
 */
package unnamed;

public class DefinitionLoader {

	/**
	 * Holds loaded definitions keyed by id, so a repeated id skips the file read; only the load
	 * methods fill it.
	 */
	final ClientEvents cache;

	final GroupCache indexData;

	public int spriteCount;

	public int fileCount;

	KeyFormatter nameFormatter;

	final GroupCache indexes;

	/**
	 * Ids at or above this value are read from indexData using their low 15 bits: 32770 reads file
	 * 2 there, while id 2 reads file 2 from indexes.
	 */
	static final int LARGE_ID_BIT = 32768;

	static final int INDEX_ID = 1;

	/**
	 * The loader of the quick chat phrases (their text parts and value slots).
	 */
	public static DefinitionLoader phrases;

	public Array2 loadDefinition(int id, int dummy) {
		try {
			Array2 cached = (Array2) this.cache.get(id);
			if (cached != null) {
				return cached;
			} else {
				byte[] data;
				if (id >= LARGE_ID_BIT) {
					data = this.indexData.readFileBytes(1, id & 32767, -1963140446);
				} else {
					data = this.indexes.readFileBytes(1, id, -2053222760);
				}

				Array2 definition = new Array2();
				definition.loader = this;
				// With no data the definition keeps its defaults and is still cached, so later
				// calls return the same blank object without reading again.
				if (data != null) {
					definition.readFieldLoop(new PacketBuffer(data), -2136801509);
				}

				// Only high-bit ids get markFlags, and it runs after parsing, so the parsed fields
				// are already set.
				if (id >= LARGE_ID_BIT) {
					definition.markFlags(-97185983);
				}

				this.cache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aao.p(" + ')');
		}
	}

	/**
	 * The formatter is asked first; a missing formatter or a null result falls back to the decimal
	 * form, so 42 becomes "42".
	 */
	String formatName(ModeType2 type, int[] args, long value) {
		if (null != this.nameFormatter) {
			String formatted = this.nameFormatter.formatKey(type, args, value);
			if (null != formatted) {
				return formatted;
			}
		}

		return Long.toString(value);
	}

	String formatValue(ModeType2 type, int[] args, long value) {
		try {
			if (null != this.nameFormatter) {
				String formatted = this.nameFormatter.formatKey(type, args, value);
				if (null != formatted) {
					return formatted;
				}
			}

			return Long.toString(value);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aao.e(" + ')');
		}
	}

	public DefinitionLoader(Language source, GroupCache indexes, GroupCache indexData, KeyFormatter nameFormatter) {
		try {
			this.spriteCount = 0;
			this.fileCount = 0;
			this.cache = new ClientEvents(64);
			this.nameFormatter = null;
			this.indexes = indexes;
			this.indexData = indexData;
			this.nameFormatter = nameFormatter;
			if (this.indexes != null) {
				// Each count stays 0 when its index is null; otherwise it comes from that index's
				// file count for group 1.
				this.spriteCount = this.indexes.getFileCount(1, 1236128302) * -1942958369;
			}

			if (null != this.indexData) {
				this.fileCount = this.indexData.getFileCount(1, -1226780236) * -1803271497;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aao.<init>(" + ')');
		}
	}

	/**
	 * Same cache-then-read path as loadDefinition, without the error wrapper.
	 */
	public Array2 getDefinition(int id) {
		Array2 cached = (Array2) this.cache.get(id);
		if (cached != null) {
			return cached;
		} else {
			byte[] data;
			if (id >= LARGE_ID_BIT) {
				data = this.indexData.readFileBytes(1, id & 32767, -2103082982);
			} else {
				data = this.indexes.readFileBytes(1, id, -2031475017);
			}

			Array2 definition = new Array2();
			definition.loader = this;
			if (data != null) {
				definition.readFieldLoop(new PacketBuffer(data), 151699992);
			}

			if (id >= LARGE_ID_BIT) {
				definition.markFlags(1509807902);
			}

			this.cache.put(definition, id);
			return definition;
		}
	}

	public Array2 getDefinitionAlt(int id) {
		Array2 cached = (Array2) this.cache.get(id);
		if (cached != null) {
			return cached;
		} else {
			byte[] data;
			if (id >= LARGE_ID_BIT) {
				data = this.indexData.readFileBytes(1, id & 32767, -2002526198);
			} else {
				data = this.indexes.readFileBytes(1, id, -2146422793);
			}

			Array2 definition = new Array2();
			definition.loader = this;
			if (data != null) {
				definition.readFieldLoop(new PacketBuffer(data), -1132677021);
			}

			if (id >= LARGE_ID_BIT) {
				definition.markFlags(-1472152005);
			}

			this.cache.put(definition, id);
			return definition;
		}
	}

	static final void pushItemCount(ClientScriptState state, int dummy) {
		try {
			// Pops a friend slot; that friend's world is pushed only when the friend list state
			// check gives 2 and the slot is below the friend count, otherwise 0, so exactly one
			// value always goes back.
			int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			if (2 == 1889737585 * client.friendListState && index < client.friendCount * 344383363) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.friends[index].world * 1174237877;
			} else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aao.xw(" + ')');
		}
	}

	static final void runLookupOp(ClientScriptState state, int dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// The popped id is used whole as the block key and, shifted right by 16, as the
			// sceneItems index; 0x30005 selects sceneItems[3].
			LocModel.applyObjectState(ComponentLoader.findBlock(id, (short) -4131), PendingMessage.sceneItems[id >> 16], state, 1721795825);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aao.hk(" + ')');
		}
	}
}
