/*
 * Keeps a small map from long keys to int values, capped at MAX_ENTRIES, and mirrors it to the
 * settings file "3" for the current client mode. Every insert method evicts the first entry in the
 * map's insertion order when the map is full and the key is new, then writes the whole map back
 * through writeEntries. loadFromCache and loadFromStore read the file fully and parse it in
 * initFromBuffer, and fall back to an empty cache on any exception. The class also carries
 * unrelated static helpers: a payload decoder, a record-list reader, a client reset and several
 * script-stack operations.
 */
package unnamed;

import java.io.EOFException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LruCache {
	/**
	 * Caps the map size; with at most 10 entries the count fits in the single byte that
	 * writeEntries writes and initFromBuffer reads.
	 */
	static final int MAX_ENTRIES = 10;
	/**
	 * Written as the first byte; initFromBuffer rejects any version byte that is 0 or above this
	 * value and leaves the map empty.
	 */
	static final int FORMAT_VERSION = 1;
	/**
	 * Raw LinkedHashMap of Long to Integer built with the default constructor, so it keeps
	 * insertion order: get does not move an entry, and re-putting an existing key keeps its place.
	 */
	LinkedHashMap entries;
	public static int focusPointX;

	/**
	 * Inserts or replaces key, then saves the map to disk. Example: with keys 1 to 10 stored in
	 * that order, put(11, v) removes key 1 and appends 11, while put(5, v) evicts nothing and
	 * replaces the value of 5 in its old position.
	 */
	void put(long key, int val) {
		// Drops the oldest entry once the cache is full
		if (this.entries.size() >= MAX_ENTRIES && !this.entries.containsKey(key)) {
			// The iterator's first element is the oldest inserted entry, so removing it is the
			// eviction.
			Iterator it = this.entries.entrySet().iterator();
			it.next();
			it.remove();
		}
		this.entries.put(key, val);
		// Saves after every change; save swallows I/O failures, so the in-memory map can be ahead
		// of the file.
		this.save(-971043368);
	}

	/**
	 * Parses a serialized cache from buf; initFromBuffer handles the layout and the empty
	 * fallbacks.
	 */
	LruCache(PacketBuffer buf) {
		this.initFromBuffer(buf);
	}

	/**
	 * Serializes as a version byte, an entry count byte, then for each entry in iteration order a
	 * long key followed by an int value, so ten entries take 2 + 10 * 12 = 122 bytes.
	 */
	void writeEntries(PacketBuffer output, byte dummy) {
		try {
			output.writeByte(FORMAT_VERSION, (byte) 57);
			output.writeByte(this.entries.size(), (byte) 24);
			for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
				output.writeLong64((Long) entry.getKey());
				output.writeIntBE((Integer) entry.getValue(), (byte) -107);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.p(" + ')');
		}
	}

	/**
	 * Same evict, put and save sequence as put.
	 */
	void set(long key, int val) {
		if (this.entries.size() >= MAX_ENTRIES && !this.entries.containsKey(key)) {
			Iterator it = this.entries.entrySet().iterator();
			it.next();
			it.remove();
		}
		this.entries.put(key, val);
		this.save(-1623265928);
	}

	/**
	 * Boxes key to Long; lookups match because stored keys are Long too.
	 */
	boolean containsKey(long key) {
		try {
			return this.entries.containsKey(key);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.a(" + ')');
		}
	}

	/**
	 * Unboxing the result of get throws NullPointerException for a missing key, which is wrapped
	 * and rethrown here, so callers should check containsKey first.
	 */
	int get(long key) {
		try {
			return (Integer) this.entries.get(key);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.o(" + ')');
		}
	}

	/**
	 * Rewrites the file from scratch. It opens the file for writing and serializes into a
	 * 5000-byte buffer. It then writes the bytes filled so far, as given by the buffer offset. Any
	 * exception while opening or writing ends the call quietly, and the stream is closed in
	 * finally with close errors ignored.
	 */
	void save(int dummy) {
		try {
			ConnectionStream stream = null;
			try {
				stream = ClientSettings.openFile("3", client.clientMode.name, true, -1024006975);
				PacketBuffer buf = new PacketBuffer(5000);
				this.writeEntries(buf, (byte) -111);
				stream.writeBounded(buf.data, 0, -1980757211 * buf.offset, -905227893);
			} catch (Exception e) {
				return;
			} finally {
				try {
					if (stream != null) {
						stream.close(-1633356843);
					}
				} catch (Exception e) {
					/* empty */
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.v(" + ')');
		}
	}

	/**
	 * Reads the whole file into an array sized by the stream length and parses it; any exception,
	 * including a short read, returns an empty cache instead.
	 */
	public static LruCache loadFromCache() {
		ConnectionStream stream = null;
		LruCache cache;
		try {
			stream = ClientSettings.openFile("3", client.clientMode.name, false, -147952346);
			byte[] data = new byte[(int) stream.length(-2080665154)];
			int read;
			// readInto may return fewer bytes than asked, so the loop keeps reading until the
			// array is full.
			for (int pos = 0; pos < data.length; pos += read) {
				read = stream.readInto(data, pos, data.length - pos, -2145779876);
				// A return of -1 means the stream ended before the reported length; it becomes an
				// exception so the catch falls back to an empty cache.
				if (read == -1) {
					throw new EOFException();
				}
			}
			cache = new LruCache(new PacketBuffer(data));
		} catch (Exception e) {
			return new LruCache();
		} finally {
			try {
				if (stream != null) {
					stream.close(-1848349769);
				}
			} catch (Exception e) {
				/* empty */
			}
		}
		return cache;
	}

	/**
	 * Same evict, put and save sequence as put.
	 */
	void add(long key, int val) {
		if (this.entries.size() >= MAX_ENTRIES && !this.entries.containsKey(key)) {
			Iterator it = this.entries.entrySet().iterator();
			it.next();
			it.remove();
		}
		this.entries.put(key, val);
		this.save(-2021624652);
	}

	/**
	 * Same write sequence as save, without the outer RuntimeException wrapping.
	 */
	void flush() {
		ConnectionStream stream = null;
		try {
			stream = ClientSettings.openFile("3", client.clientMode.name, true, -1664448018);
			PacketBuffer buf = new PacketBuffer(5000);
			this.writeEntries(buf, (byte) 83);
			stream.writeBounded(buf.data, 0, -1980757211 * buf.offset, -1718865617);
		} catch (Exception e) {
			return;
		} finally {
			try {
				if (stream != null) {
					stream.close(-1852519407);
				}
			} catch (Exception e) {
				/* empty */
			}
		}
	}

	/**
	 * Writes the same layout as writeEntries but lets exceptions propagate unwrapped; save, flush
	 * and persist use writeEntries instead.
	 */
	void writeTo(PacketBuffer output) {
		output.writeByte(FORMAT_VERSION, (byte) 21);
		output.writeByte(this.entries.size(), (byte) 93);
		for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
			output.writeLong64((Long) entry.getKey());
			output.writeIntBE((Integer) entry.getValue(), (byte) -121);
		}
	}

	/**
	 * Same evict, put and save sequence as put, with runtime exceptions wrapped through
	 * ErrorReporter.
	 */
	void putChecked(long key, int val, int dummy) {
		try {
			if (this.entries.size() >= MAX_ENTRIES && !this.entries.containsKey(key)) {
				Iterator it = this.entries.entrySet().iterator();
				it.next();
				it.remove();
			}
			this.entries.put(key, val);
			this.save(431834859);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.e(" + ')');
		}
	}

	/**
	 * Same evict, put and save sequence as put.
	 */
	void insert(long key, int val) {
		if (this.entries.size() >= MAX_ENTRIES && !this.entries.containsKey(key)) {
			Iterator it = this.entries.entrySet().iterator();
			it.next();
			it.remove();
		}
		this.entries.put(key, val);
		this.save(2099854064);
	}

	/**
	 * Builds an empty cache by running initFromBuffer with a null buffer.
	 */
	LruCache() {
		this.initEmpty();
	}

	/**
	 * Unwrapped variant of get: a missing key throws NullPointerException straight to the caller.
	 */
	int getValue(long key) {
		return (Integer) this.entries.get(key);
	}

	/**
	 * Same read-and-parse sequence as loadFromCache, with the same empty-cache fallback.
	 */
	public static LruCache loadFromStore() {
		ConnectionStream stream = null;
		LruCache cache;
		try {
			stream = ClientSettings.openFile("3", client.clientMode.name, false, -1715136151);
			byte[] data = new byte[(int) stream.length(-1721420959)];
			int read;
			for (int pos = 0; pos < data.length; pos += read) {
				read = stream.readInto(data, pos, data.length - pos, -1698712383);
				if (read == -1) {
					throw new EOFException();
				}
			}
			cache = new LruCache(new PacketBuffer(data));
		} catch (Exception e) {
			return new LruCache();
		} finally {
			try {
				if (stream != null) {
					stream.close(-1781287503);
				}
			} catch (Exception e) {
				/* empty */
			}
		}
		return cache;
	}

	boolean hasKey(long key) {
		return this.entries.containsKey(key);
	}

	/**
	 * Same evict, put and save sequence as put.
	 */
	void update(long key, int val) {
		if (this.entries.size() >= MAX_ENTRIES && !this.entries.containsKey(key)) {
			Iterator it = this.entries.entrySet().iterator();
			it.next();
			it.remove();
		}
		this.entries.put(key, val);
		this.save(-1166996849);
	}

	/**
	 * Same write sequence as flush, with failures ignored in the same way.
	 */
	void persist() {
		ConnectionStream stream = null;
		try {
			stream = ClientSettings.openFile("3", client.clientMode.name, true, -84829459);
			PacketBuffer buf = new PacketBuffer(5000);
			this.writeEntries(buf, (byte) 15);
			stream.writeBounded(buf.data, 0, -1980757211 * buf.offset, -467893468);
		} catch (Exception e) {
			return;
		} finally {
			try {
				if (stream != null) {
					stream.close(-1781801515);
				}
			} catch (Exception e) {
				/* empty */
			}
		}
	}

	/**
	 * Decodes a payload whose header, parsed by LayoutDescriptor, gives a compression kind and a
	 * stored size. Uncompressed data is copied out at the stored length. Otherwise a second size
	 * from the header gives the output length, and the body is unpacked with Bzip2Decoder for
	 * PACKED or with the shared inflater for any other kind. A negative size, or one over the
	 * GroupCache limit, raises an exception that is wrapped and rethrown.
	 */
	static final byte[] decodeBytes(byte[] input, int dummy) {
		try {
			PacketBuffer buf = new PacketBuffer(input);
			LayoutDescriptor descriptor = new LayoutDescriptor(buf);
			CompressionType compression = descriptor.getKind(-1435571006);
			int inputSize = descriptor.getPrimaryId(-961377039);
			// A zero limit means sizes are not bounded
			if (inputSize < 0 || 355764223 * GroupCache.maxDecodedSize != 0 && inputSize > GroupCache.maxDecodedSize * 355764223) {
				throw new RuntimeException();
			}
			if (CompressionType.NONE == compression) {
				byte[] result = new byte[inputSize];
				buf.readBytesInto(result, 0, inputSize, -295004028);
				return result;
			}
			int outputSize = descriptor.getSecondaryId(1693025757);
			// The decoded length is checked on its own because it sets the size of the output
			// array.
			if (outputSize < 0 || 0 != GroupCache.maxDecodedSize * 355764223 && outputSize > GroupCache.maxDecodedSize * 355764223) {
				throw new RuntimeException();
			}
			byte[] output = new byte[outputSize];
			if (compression == CompressionType.PACKED) {
				Bzip2Decoder.decompress(output, outputSize, input, inputSize, 9);
			} else {
				// The decompressor is one static instance, so calls from different threads take
				// turns on it.
				synchronized (GroupCache.decompressor) {
					GroupCache.decompressor.inflateInto(buf, output, (byte) -55);
				}
			}
			return output;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.ag(" + ')');
		}
	}

	/**
	 * Chooses the secondary frame when useSecondary is set, otherwise the primary one, and passes
	 * that frame's definition and table with the state to ModelCache2.setStringArg.
	 */
	static final void executeScript(ClientScriptState state, int dummy) {
		try {
			ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ModelCache2.setStringArg(frame.definition, frame.table, state, 1588078635);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.ol(" + ')');
		}
	}

	/**
	 * Pops an int slot and a string key, looks up the ValueTable for the slot in
	 * WidgetPanel.sharedState, and pushes how many indices the table holds for the key. Example: a
	 * key for which getIndices returns null pushes 0.
	 */
	static final void pushArrayLength(ClientScriptState state, int dummy) {
		try {
			int slot = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			String key = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			// A slot of -1 is rejected before any lookup.
			if (-1 == slot) {
				throw new RuntimeException();
			}
			ValueTable table = (ValueTable) WidgetPanel.sharedState.getRecord(slot, -981534850);
			// Only tables whose second type is STRING are accepted, matching the string key.
			if (table.secondRef != VarType.STRING) {
				throw new RuntimeException();
			}
			int[] values = table.getIndices(key, (byte) -101);
			int count = 0;
			if (null != values) {
				count = values.length;
			}
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = count;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.xp(" + ')');
		}
	}

	/**
	 * Clears the pending flag in ScriptInfo; nothing is read from state.
	 */
	static final void clearState(ClientScriptState state, byte dummy) {
		try {
			ScriptInfo.clearPendingFlag(-1485548680);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.amk(" + ')');
		}
	}

	/**
	 * Reads a list of groups, each a group-type byte followed by entries and closed by 255, with a
	 * final 255 ending the whole list. Example: bytes 3, entry, entry, 255, 255 give one group of
	 * type 3 with two entries. Each entry is parsed by base for that group's RenderHelper type,
	 * and non-null results are stored in the returned StateBox under the record's tag and key.
	 */
	static StateBox readRecords(PacketBuffer input, RecordBase base, byte dummy) {
		try {
			StateBox result = new StateBox(base);
			int set;
			// 255 at a group start ends the list; any other value selects the RenderHelper enum
			// for the group.
			while ((set = input.readUnsignedByte(-2127932917)) != 255) {
				RenderHelper type = (RenderHelper) EnumUtil.findEnumByKey(RenderHelper.class, set, -90990684);
				// A 255 here closes the group, so an entry can never begin with that byte.
				while (255 != input.readUnsignedByte(-867006664)) {
					// Step back so the entry reader sees the byte just peeked
					input.offset -= 850991277;
					HashKey record = base.readMatchingEntry(input, type, (byte) -1);
					// Entries that readMatchingEntry returns as null are skipped, but their bytes
					// have already been consumed.
					if (null != record) {
						result.putEntry(record.tag * -377780785, record.key, (byte) 31);
					}
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.p(" + ')');
		}
	}

	/**
	 * Pushes the int operand stored for the current program counter onto the int stack.
	 */
	static final void pushStateValue(ClientScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.intOperands[1776597551 * state.programCounter];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.y(" + ')');
		}
	}

	/**
	 * Returns the connection and session state to a fresh start: the connection's queue and input
	 * parse state, social counts, cached widgets and clan data, the experience counters and stored
	 * values. It then sends player info over the same connection.
	 */
	static void resetClient(byte dummy) {
		try {
			LoginSession.connection.clearQueue(-549518133);
			// Resetting offset, packet types and pending length together leaves no half-read
			// packet for the next parse.
			LoginSession.connection.inBuffer.offset = 0;
			LoginSession.connection.currentType = null;
			LoginSession.connection.lastType1 = null;
			LoginSession.connection.lastType2 = null;
			LoginSession.connection.pendingLength = 0;
			client.resetTimer = 0;
			CacheRegistry.clearCache();
			client.friendCount = 0;
			client.ignoreCount = 0;
			client.chatMemberCount = 0;
			client.pendingTarget = null;
			DisplayMode.clanMemberCount = 0;
			ArchiveLoader3.cachedWidgets = null;
			ModeOption.cacheHandle = null;
			client.clanChannel = null;
			StackMath.reset((byte) 50);
			// Each counter is rebuilt from the matching pixel-buffer entry and zeroed, so the
			// array keeps its length but holds new objects.
			for (int idx = 0; idx < MapScene.sharedBuffer.counters.length; idx++) {
				ExperienceCounter pid = new ExperienceCounter(client.textureSource.getPixelBuffer(-1898807266).getEntryAt(idx, -114748671), false);
				pid.setXpClamped(0, 2028517169);
				pid.setXpRaw(0, 1430436113);
				MapScene.sharedBuffer.counters[idx] = pid;
			}
			MapScene.sharedBuffer.valueStore.clearAll((byte) -120);
			NpcUpdateReader.releaseStaticBuffers(-277137931);
			// Sent last, after all state above has been reset.
			WidgetAction.sendPlayerInfo(LoginSession.connection, -645761047);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.as(" + ')');
		}
	}

	/**
	 * Always starts from a new empty map; a null buffer or data array, or an unsupported version
	 * byte, leaves it empty. Otherwise it reads a count byte and that many long key and int value
	 * pairs. The count is unsigned, up to 255, and is not capped by MAX_ENTRIES.
	 */
	private void initFromBuffer(PacketBuffer buf) {
		try {
			this.entries = new LinkedHashMap();
			if (null == buf || null == buf.data) {
				return;
			}
			int ver = buf.readUnsignedByte(-1955367416);
			if (ver <= 0 || ver > FORMAT_VERSION) {
				return;
			}
			int len = buf.readUnsignedByte(-2130887617);
			for (int i = 0; i < len; i++) {
				long key = buf.readLongAlt((byte) -88);
				int val = buf.readInt((byte) -106);
				// A repeated key overwrites the earlier value but keeps the first key's position.
				this.entries.put(key, val);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.<init>(" + ')');
		}
	}

	private void initEmpty() {
		try {
			this.initFromBuffer(null);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "i.<init>(" + ')');
		}
	}
}
