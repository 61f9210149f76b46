/*
 * Loads CharIndexMap definitions by id through a ClientEvents cache built with size 64, and reads
 * file bytes from one of two GroupCache archives on a miss. Ids below 32768 go to the low archive
 * unchanged. Ids at or above 32768 go to the high archive with bit 15 masked off, and their map is
 * flagged with setHighBitsChecked. The four load methods follow the same steps, and only
 * loadDefinitionChecked wraps failures. Two static script helpers pop a string from a
 * ClientScriptState's object stack.
 */
package unnamed;

public class ArchiveCache2 {

	final GroupCache lowArchive;
	final GroupCache highArchive;
	final ClientEvents cache;
	static final int DEFAULT_INDEX = 0;
	/**
	 * Id 32770 reads file 32770 & 32767 = 2 from the high archive, while id 2 reads file 2 from
	 * the low archive.
	 */
	static final int HIGH_OFFSET = 32768;
	static int streamHeight;

	public CharIndexMap loadDefinition(int id) {
		CharIndexMap definition = (CharIndexMap)this.cache.get(id);
		// A hit returns the cached instance itself, so every caller of the same id shares one map.
		if(null != definition) {
			return definition;
		} else {
			byte[] data;
			if(id >= HIGH_OFFSET) {
				data = this.highArchive.readFileBytes(0, id & 32767, -2140160766);
			} else {
				data = this.lowArchive.readFileBytes(0, id, -2116656728);
			}

			definition = new CharIndexMap();
			// When no bytes come back, an empty map is still built and cached, so later calls for
			// that id return it without reading the archive again.
			if(data != null) {
				definition.readEntries(new PacketBuffer(data), -1734938127);
			}

			// The high-range flag is applied after the entries are read.
			if(id >= HIGH_OFFSET) {
				definition.setHighBitsChecked((byte) 74);
			}

			// The map is cached under the full id, so 32770 and 2 are separate entries.
			this.cache.put(definition, id);
			return definition;
		}
	}

	public CharIndexMap loadDefinitionChecked(int id, int dummy) {
		try {
			CharIndexMap definition = (CharIndexMap)this.cache.get(id);
			if(null != definition) {
				return definition;
			} else {
				byte[] data;
				if(id >= HIGH_OFFSET) {
					data = this.highArchive.readFileBytes(0, id & 32767, -1981667760);
				} else {
					data = this.lowArchive.readFileBytes(0, id, -2072891110);
				}

				definition = new CharIndexMap();
				if(data != null) {
					definition.readEntries(new PacketBuffer(data), 863898942);
				}

				if(id >= HIGH_OFFSET) {
					definition.setHighBitsChecked((byte) 26);
				}

				this.cache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ph.p(" + ')');
		}
	}

	public CharIndexMap loadDefinitionUncached(int id) {
		CharIndexMap definition = (CharIndexMap)this.cache.get(id);
		if(null != definition) {
			return definition;
		} else {
			byte[] data;
			if(id >= HIGH_OFFSET) {
				data = this.highArchive.readFileBytes(0, id & 32767, -2066643064);
			} else {
				data = this.lowArchive.readFileBytes(0, id, -1998856783);
			}

			definition = new CharIndexMap();
			if(data != null) {
				definition.readEntries(new PacketBuffer(data), 1918020529);
			}

			if(id >= HIGH_OFFSET) {
				definition.setHighBitsChecked((byte) -12);
			}

			this.cache.put(definition, id);
			return definition;
		}
	}

	public ArchiveCache2(Language context, GroupCache low, GroupCache high) {
		try {
			this.cache = new ClientEvents(64);
			this.lowArchive = low;
			this.highArchive = high;
			if(this.lowArchive != null) {
				// Each non-null archive has getFileCount called for group 0 at construction, and
				// the result is not kept. A null archive makes any load for its id range fail at
				// readFileBytes.
				this.lowArchive.getFileCount(0, 710116364);
			}

			if(null != this.highArchive) {
				this.highArchive.getFileCount(0, -2074092839);
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ph.<init>(" + ')');
		}
	}

	public CharIndexMap loadDefinitionAlt(int id) {
		CharIndexMap definition = (CharIndexMap)this.cache.get(id);
		if(null != definition) {
			return definition;
		} else {
			byte[] data;
			if(id >= HIGH_OFFSET) {
				data = this.highArchive.readFileBytes(0, id & 32767, -2104360613);
			} else {
				data = this.lowArchive.readFileBytes(0, id, -2016849494);
			}

			definition = new CharIndexMap();
			if(data != null) {
				definition.readEntries(new PacketBuffer(data), 108782526);
			}

			if(id >= HIGH_OFFSET) {
				definition.setHighBitsChecked((byte) -7);
			}

			this.cache.put(definition, id);
			return definition;
		}
	}

	static final void applyStringArg(ObjectDefinition definition, ComponentTable table, ClientScriptState state, byte dummy) {
		try {
			// Steps the object stack size back one step and reads the string at the slot it then
			// indexes.
			String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			int[] values = ScriptStack.readIntArray(text, state, 889576067);
			// When readIntArray yields values, the last character of the text is dropped before
			// the args are popped.
			if(values != null) {
				text = text.substring(0, text.length() - 1);
			}

			definition.stringArgs = ScriptArgs.popArgs(text, state, 65280);
			definition.intArgs = values;
			definition.hasListeners = true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ph.mc(" + ')');
		}
	}

	static final void printDebugString(ClientScriptState state, byte dummy) {
		try {
			// Pops one object and prints it to standard output.
			System.out.println(state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485]);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ph.ajc(" + ')');
		}
	}

}
