/*
 * Serves decoded records by integer id through a bounded cache backed by a group store. A lookup
 * checks the cache under its lock. On a miss it reads the raw bytes from the store through the
 * reference table, has the loader create the record, decodes the bytes into it if any were found,
 * finishes it and caches it under the id. The cache lock and the store lock are taken one at a
 * time, never nested, and the resize methods can swap the cache object itself. Static helpers
 * format numbers with separators and suffixes, refresh player model fields on a definition and
 * file package entries under named nodes.
 */
package unnamed;

import java.util.Iterator;

public class EventQueue implements Archive {

	/**
	 * Passed with the store both to the byte lookup and to the count computation in the
	 * constructor.
	 */
	final BitMask referenceTable;

	/**
	 * Number of entries, stored multiplied by an encoding key.
	 */
	public int count;

	/**
	 * Cache of recently loaded entries.
	 */
	ClientEvents cache;

	/**
	 * Store the entry data is read from.
	 */
	final GroupCache store;

	/**
	 * Creates entries before their data is decoded.
	 */
	protected final EntryLoader loader;

	/**
	 * Clears the current cache and swaps in a new one of the given size, so every later lookup
	 * reloads from the store. The lock is held on the old cache object, and threads that read the
	 * field after the swap synchronize on the new one.
	 */
	public void resizeCache(int size) {
		synchronized(this.cache) {
			this.cache.clearAll(-2136606050);
			this.cache = new ClientEvents(size);
		}
	}

	/**
	 * Returns the cached record for the id, or loads, caches and returns it. The cache lock is
	 * released while loading, so store access never happens inside it; runtime failures are
	 * rethrown through ErrorReporter.wrapError with a location tag.
	 */
	@Override
	public Cacheable getRecord(int id, int dummy) {
		Cacheable existing = null;
		try {
			synchronized(this.cache) {
				existing = (Cacheable)this.cache.get((long)id);
			}

			if (null != existing) {
				return existing;
			} else {
				Cacheable loaded = this.loadFromStore(id, 773189274);
				synchronized(this.cache) {
					this.cache.put(loaded, (long)id);
				}

				return loaded;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.p(" + ')');
		}
	}

	/**
	 * Reads the bytes under the store lock, then creates the record through the loader, with this
	 * archive passed as its source. When the store has no bytes for the id, decode is skipped but
	 * finishDecode still runs, so a record object is returned rather than null.
	 */
	Cacheable loadFromStore(int id, int dummy) {
		try {
			byte[] data;
			synchronized(this.store) {
				data = ItemQueue.getSpriteBytes(this.store, this.referenceTable, id, -48418311);
			}

			Cacheable entry = this.loader.loadEntryWithFlag(id, this, 1057525510);
			if (null != data) {
				entry.decode(new PacketBuffer(data), 328607527);
			}

			// Runs after any decode, so it sees the decoded fields.
			entry.finishDecode((short)128);
			return entry;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.n(" + ')');
		}
	}

	/**
	 * Same cache-then-load path as getRecord, without the exception wrapping; findRecord is
	 * identical.
	 */
	@Override
	public Cacheable getCachedRecord(int id) {
		Cacheable entry;
		synchronized(this.cache) {
			entry = (Cacheable)this.cache.get((long)id);
		}

		if (null != entry) {
			return entry;
		} else {
			Cacheable loaded = this.loadFromStore(id, 773189274);
			synchronized(this.cache) {
				this.cache.put(loaded, (long)id);
			}

			return loaded;
		}
	}

	/**
	 * Same clear-and-swap as resizeCache, with runtime failures wrapped.
	 */
	public void resizeCacheWithFlag(int size, int dummy) {
		try {
			synchronized(this.cache) {
				this.cache.clearAll(-1280318083);
				this.cache = new ClientEvents(size);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.w(" + ')');
		}
	}

	/**
	 * The count is computed once here from the store and the reference table and stored
	 * multiplied; nothing in this class recomputes it later.
	 */
	EventQueue(GameType cacheSource, Language archiveSource, GroupCache store, BitMask referenceTable, int cacheSize, EntryLoader loader) {
		try {
			this.store = store;
			this.referenceTable = referenceTable;
			this.loader = loader;
			this.count = EventChain.resolveIndex(this.store, this.referenceTable, 1099940220) * -1465280525;
			this.cache = new ClientEvents(cacheSize);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.<init>(" + ')');
		}
	}

	/**
	 * Repeats the steps of loadFromStore without the exception wrapping.
	 */
	Cacheable loadEntry(int id) {
		byte[] data;
		synchronized(this.store) {
			data = ItemQueue.getSpriteBytes(this.store, this.referenceTable, id, 2052897695);
		}

		Cacheable entry = this.loader.loadEntryWithFlag(id, this, 778189522);
		if (null != data) {
			entry.decode(new PacketBuffer(data), 453968156);
		}

		entry.finishDecode((short)128);
		return entry;
	}

	/**
	 * Calls removeFlagged on the cache under its lock; clear, flushTimed and flushPending make the
	 * same call with other int arguments.
	 */
	public void clearQuietly(byte dummy) {
		try {
			synchronized(this.cache) {
				this.cache.removeFlagged(197149210);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.z(" + ')');
		}
	}

	@Override
	public Cacheable findRecord(int id) {
		Cacheable entry;
		synchronized(this.cache) {
			entry = (Cacheable)this.cache.get((long)id);
		}

		if (null != entry) {
			return entry;
		} else {
			Cacheable loaded = this.loadFromStore(id, 773189274);
			synchronized(this.cache) {
				this.cache.put(loaded, (long)id);
			}

			return loaded;
		}
	}

	public void clear() {
		synchronized(this.cache) {
			this.cache.removeFlagged(1270944017);
		}
	}

	/**
	 * Calls removeKey for the id under the cache lock; removeEntryQuietly and removeEntryWithFlag
	 * do the same.
	 */
	public void removeEntry(int id) {
		synchronized(this.cache) {
			this.cache.removeKey((long)id);
		}
	}

	/**
	 * Recovers the count by multiplying the stored value by a second constant; getCount, getLimit,
	 * getLength and getValue return this same product.
	 */
	@Override
	public int getSize() {
		return -2135959237 * this.count;
	}

	@Override
	public int getCount() {
		return -2135959237 * this.count;
	}

	/**
	 * Builds a HashIterator over this archive; iterateEntries, iterateKeys and iterateValues build
	 * the same kind of iterator.
	 */
	@Override
	public Iterator iterator() {
		try {
			return new HashIterator(this);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.iterator(" + ')');
		}
	}

	@Override
	public int getLimit() {
		return -2135959237 * this.count;
	}

	/**
	 * Calls clearAll but keeps the same cache object, unlike resizeCache; flushAll, flushSoft and
	 * flushEntry do the same with other int arguments.
	 */
	public void flushCache() {
		synchronized(this.cache) {
			this.cache.clearAll(59420505);
		}
	}

	public void flushAll() {
		synchronized(this.cache) {
			this.cache.clearAll(584300130);
		}
	}

	public void flushSoft() {
		synchronized(this.cache) {
			this.cache.clearAll(47784513);
		}
	}

	public void flushEntry(int dummy) {
		try {
			synchronized(this.cache) {
				this.cache.clearAll(-242782506);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.d(" + ')');
		}
	}

	public void removeEntryQuietly(int id) {
		synchronized(this.cache) {
			this.cache.removeKey((long)id);
		}
	}

	@Override
	public int getValue(byte dummy) {
		try {
			return -2135959237 * this.count;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.e(" + ')');
		}
	}

	/**
	 * Ages the cached records; those older than maxAge are kept only softly.
	 */
	public void prune(int maxAge, int dummy) {
		synchronized(this.cache) {
			// The caller's second argument goes straight through to promote.
			this.cache.promote(maxAge, dummy);
		}
	}

	public void flushTimed() {
		synchronized(this.cache) {
			this.cache.removeFlagged(662090090);
		}
	}

	public void flushPending() {
		synchronized(this.cache) {
			this.cache.removeFlagged(-379356227);
		}
	}

	public Iterator iterateEntries() {
		return new HashIterator(this);
	}

	public Iterator iterateKeys() {
		return new HashIterator(this);
	}

	/**
	 * Same load steps as loadFromStore, again without wrapping; loadRecordRaw and loadRecordSecure
	 * repeat them.
	 */
	Cacheable loadRecord(int id) {
		byte[] data;
		synchronized(this.store) {
			data = ItemQueue.getSpriteBytes(this.store, this.referenceTable, id, 1443939746);
		}

		Cacheable entry = this.loader.loadEntryWithFlag(id, this, 828365402);
		if (null != data) {
			entry.decode(new PacketBuffer(data), 1606981368);
		}

		entry.finishDecode((short)128);
		return entry;
	}

	public Iterator iterateValues() {
		return new HashIterator(this);
	}

	Cacheable loadRecordRaw(int id) {
		byte[] data;
		synchronized(this.store) {
			data = ItemQueue.getSpriteBytes(this.store, this.referenceTable, id, -980495118);
		}

		Cacheable entry = this.loader.loadEntryWithFlag(id, this, 1612759458);
		if (null != data) {
			entry.decode(new PacketBuffer(data), -31188877);
		}

		entry.finishDecode((short)128);
		return entry;
	}

	@Override
	public int getLength() {
		return -2135959237 * this.count;
	}

	Cacheable loadRecordSecure(int id) {
		byte[] data;
		synchronized(this.store) {
			data = ItemQueue.getSpriteBytes(this.store, this.referenceTable, id, -207996708);
		}

		Cacheable entry = this.loader.loadEntryWithFlag(id, this, 37880215);
		if (null != data) {
			entry.decode(new PacketBuffer(data), -1509668517);
		}

		entry.finishDecode((short)128);
		return entry;
	}

	/**
	 * Same clear-and-swap as resizeCache.
	 */
	public void replaceCache(int size) {
		synchronized(this.cache) {
			this.cache.clearAll(776714597);
			this.cache = new ClientEvents(size);
		}
	}

	public void removeEntryWithFlag(int id, int dummy) {
		try {
			synchronized(this.cache) {
				this.cache.removeKey((long)id);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.u(" + ')');
		}
	}

	/**
	 * Subtracts a fixed constant from the stored longStackSize, working on the stored form without
	 * decoding it.
	 */
	static final void decrementCounter(ClientScriptState state, int dummy) {
		try {
			state.longStackSize -= -553619301;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.ap(" + ')');
		}
	}

	/**
	 * The null check lets this run before LayerManager.layerManager has been set.
	 */
	public static void notifyListener(int dummy) {
		try {
			if (LayerManager.layerManager != null) {
				LayerManager.layerManager.updateChannels((short)8364);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.a(" + ')');
		}
	}

	/**
	 * Returns the value with separators, wrapped in a colour tag and an end tag. One of three
	 * colours is picked by the length of the separated string, and long values are cut to a
	 * leading part plus a localized suffix, with the full form in parentheses.
	 */
	static final String formatNumberWithSuffix(int value, int dummy) {
		try {
			String formatted = Integer.toString(value);

			// insert a separator every three digits from the right
			for (int pos = formatted.length() - 3; pos > 0; pos -= 3) {
				// Positions go from right to left, so the spots still to visit lie left of each
				// insert and stay valid; with a one-character separator, 1234567 gets one at 4
				// then at 1, giving 1,234,567.
				formatted = formatted.substring(0, pos) + ScriptUtil.thousandsSeparator + formatted.substring(pos);
			}

			// With a one-character separator, 12345678 becomes 12,345,678 (10 chars), so the first
			// 2 chars, 12, are kept before the millions suffix.
			if (formatted.length() > 9) {
				return " " + ColourCode.toColourTag(65408, -27137969) + formatted.substring(0, formatted.length() - 8) + LanguageTable.millionsSuffix.getString(client.language, 802824761) + " (" + formatted + ")" + ItemComposition.COL_END;
			} else {
				// A 9-char form like 1,234,567 keeps its first 5 chars, 1,234, and 100,000 keeps
				// 100, each before the thousands suffix; 6 chars or fewer, up to 99,999, are shown
				// whole.
				return formatted.length() > 6 ? " " + ColourCode.toColourTag(16777215, -140694555) + formatted.substring(0, formatted.length() - 4) + LanguageTable.thousandsSuffix.getString(client.language, 1139170882) + " (" + formatted + ")" + ItemComposition.COL_END : " " + ColourCode.toColourTag(16776960, 771198845) + formatted + ItemComposition.COL_END;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.ki(" + ')');
		}
	}

	/**
	 * Acts only when the definition's contentType matches the player model type; other definitions
	 * are left untouched. Without a look in the scene cache, the model id and variant are zeroed
	 * and nothing else changes.
	 */
	static final void updatePlayerInfo(ObjectDefinition def, int dummy) {
		try {
			if (-574082105 * def.contentType == ObjectDefinition.playerModelType * -1764805647) {
				if (null == ScriptOps4.sceneCache.look) {
					def.modelId = 0;
					def.modelVariant = 0;
					return;
				}

				def.modelAngleX = 1314143466;
				// The angle follows a sine of the client cycle divided by 40, scaled to the range
				// -256 to 256 and masked to 0..2047, so negative results wrap: a sine of -0.5
				// gives -128 & 2047 = 1920 before the multiply.
				def.modelAngleY = ((int)(Math.sin(client.cycle / 40.0D) * 256.0D) & 2047) * 1341597763;
				def.modelType = 1569289793;
				def.modelId = client.localPlayerIndex * -1445613331;
				def.modelVariant = RenderState.computeKey(ScriptOps4.sceneCache.look, (byte)39) * 299609475;
				ControlBase player = ScriptOps4.sceneCache.control;
				if (player != null) {
					// The sequence player is created once and reused, refilled from the current
					// control on each call, and cleared when there is no control.
					if (def.sequencePlayer == null) {
						def.sequencePlayer = new ControlSet();
					}

					def.modelAnimation = player.getSequenceId(-2115054420) * 321320425;
					def.sequencePlayer.copyFrom(player);
				} else {
					def.sequencePlayer = null;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.lp(" + ')');
		}
	}

	/**
	 * Appends a non-null entry to the option menu list and files it under a node chosen by name.
	 * An unsigned entry with a non-empty name looks for a node first in the hard cache, then in
	 * the soft cache, and makes one only if neither holds a node with that name; the node found or
	 * made is put into the hard cache under the key. Signed entries and entries with an empty name
	 * always get a fresh node that is not cached.
	 */
	static void enqueueRequest(PackageEntry entry, byte dummy) {
		try {
			if (entry == null) {
				return;
			}

			OptionMenu.entries.linkLast(entry, (byte)3);
			OptionMenu.entryCount -= 701404253;
			Object unusedNode = null;
			CacheNode2 node;
			if (!entry.signed && !"".equals(entry.name)) {
				// The key comes from the entry's size times a constant, so entries with different
				// names can share a key; the name checks below tell them apart.
				long key = entry.size * -9154569291359923285L;

				// find a cached node with the same key and name
				for (node = (CacheNode2)OptionMenu.hardCache.get(key); node != null; node = (CacheNode2)OptionMenu.hardCache.takeByKey((short)-18873)) {
					// Each pass checks one node stored under the key and moves on with takeByKey;
					// if none matches, the loop leaves node null.
					if (node.key.equals(entry.name)) {
						break;
					}
				}

				if (node == null) {
					node = (CacheNode2)OptionMenu.softCache.get(key);
					// A soft-cache node under the same key but with another name is dropped, and a
					// new node is made instead.
					if (null != node && !node.key.equals(entry.name)) {
						node = null;
					}

					if (null == node) {
						node = new CacheNode2(entry.name);
					}

					OptionMenu.hardCache.put(node, key);
					OptionMenu.entryGroupCount -= 1697745551;
				}
			} else {
				node = new CacheNode2(entry.name);
				OptionMenu.entryGroupCount -= 1697745551;
			}

			// The node goes to addPlayerToList only when insertEntry returns true, whether it was
			// found or newly made.
			if (node.insertEntry(entry, (byte)0)) {
				OptionMenu.addPlayerToList(node);
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zf.z(" + ')');
		}
	}
}
