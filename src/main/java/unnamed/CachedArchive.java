/*
 * Serves decoded CacheNode records by id from a ClientEvents cache, built with 64, that sits in
 * front of a GroupCache archive. On a lookup, the code takes the cache's lock and returns a hit.
 * On a miss, it reads the file bytes for that id from the archive group named by the key's
 * descriptor, decodes them into a new CacheNode and stores the node under the id. Every shown
 * access to the cache synchronizes on the cache object itself: lookups, evictions, clears, flushes
 * and pruning.
 */
package unnamed;

import java.util.Iterator;

public class CachedArchive extends RecordBase implements Archive {
    /**
     * The constructor accepts null here and then reports a file count of 0. The lookups read from
     * it with no null check, so it must be set before any record is requested.
     */
    final GroupCache archive;
    /**
     * Maps id to CacheNode. It is also the lock object for every read and write of itself.
     */
    final ClientEvents cache;

    /**
     * Runs removeFlagged under the cache lock. flushEntries does the same and also wraps errors.
     */
    public void flushCache() {
        synchronized (this.cache) {
            this.cache.removeFlagged(1976371849);
        }
    }

    /**
     * The check and the insert happen inside one synchronized block. So two threads asking for the
     * same missing id get the same node, instead of each decoding and storing its own. The second
     * argument is not read, and any RuntimeException, including one from decoding, comes back
     * wrapped by ErrorReporter.
     */
    @Override
    public Cacheable getRecord(int id, int dummy) {
        try {
            CacheNode entry;
            synchronized (this.cache) {
                entry = (CacheNode) this.cache.get(id);
                if (entry == null) {
                    entry = this.createEntry(id, 638654322);
                    this.cache.put(entry, id);
                }
            }

            return entry;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abs.p(" + ')');
        }
    }

    /**
     * createIterator, iterator, newCacheIterator and newEntryIterator each return a fresh
     * NodeIterator over this archive.
     */
    public Iterator createIterator() {
        return new NodeIterator(this);
    }

    public void flushEntries(int dummy) {
        try {
            synchronized (this.cache) {
                this.cache.removeFlagged(-516540011);
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abs.u(" + ')');
        }
    }

    /**
     * Evicts one id under the lock. discardEntry and evictEntry do the same without wrapping
     * errors.
     */
    public void removeEntry(int id, int dummy) {
        try {
            synchronized (this.cache) {
                this.cache.evictKey(id);
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abs.z(" + ')');
        }
    }

    /**
     * Empties the whole cache under the lock. clearEntries, clearAllEntries and resetEntries do
     * the same.
     */
    public void clearCache(byte dummy) {
        try {
            synchronized (this.cache) {
                this.cache.clearAll(600483974);
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abs.q(" + ')');
        }
    }

    @Override
    public Iterator iterator() {
        try {
            return new NodeIterator(this);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abs.iterator(" + ')');
        }
    }

    /**
     * Ignores the passed byte and forwards a fixed value to RecordBase.getValue.
     */
    @Override
    public int getValue(byte dummy) {
        try {
            return super.getValue((byte) 21);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abs.e(" + ')');
        }
    }

    /**
     * The size given to RecordBase is the archive's file count for the key's group, or 0 when
     * archive is null. For example, a null archive produces a record count of 0.
     */
    public CachedArchive(GameType source, ComponentKey componentKey, Language archiveSource, GroupCache archive) {
        super(source, componentKey, archiveSource, null != archive ? archive.getFileCount(componentKey.getDescriptor(-183021208).bitIndex * -2045352083, -1314556209) : 0);
        try {
            this.cache = new ClientEvents(64);
            this.archive = archive;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abs.<init>(" + ')');
        }
    }

    /**
     * Same miss-then-insert path as getRecord, under the same lock, but errors are not wrapped.
     */
    @Override
    public Cacheable getCachedRecord(int id) {
        synchronized (this.cache) {
            CacheNode entry = (CacheNode) this.cache.get(id);
            if (entry == null) {
                entry = this.createEntry(id, 1967988765);
                this.cache.put(entry, id);
            }

            return entry;
        }
    }

    /**
     * getSize, getLength, getCount and getLimit all return the same getValue result.
     */
    @Override
    public int getSize() {
        return super.getValue((byte) 37);
    }

    @Override
    public int getLength() {
        return super.getValue((byte) 49);
    }

    @Override
    public Cacheable findRecord(int id) {
        synchronized (this.cache) {
            CacheNode entry = (CacheNode) this.cache.get(id);
            if (entry == null) {
                entry = this.createEntry(id, 597232221);
                this.cache.put(entry, id);
            }

            return entry;
        }
    }

    @Override
    public int getCount() {
        return super.getValue((byte) 81);
    }

    /**
     * When the archive returns null bytes, a node is still built and returned undecoded, so a
     * missing file gives an empty record rather than null. The node is not stored in the cache
     * here.
     */
    CacheNode loadEntry(int id) {
        byte[] data = this.archive.readFileBytes(this.key.getDescriptor(-183021208).bitIndex * -2045352083, id, -2075590791);
        CacheNode entry = new CacheNode(this.key, id);
        if (null != data) {
            PacketBuffer buffer = new PacketBuffer(data);
            entry.decode(buffer, -1370771473);
        }

        return entry;
    }

    @Override
    public int getLimit() {
        return super.getValue((byte) 35);
    }

    public void discardEntry(int id) {
        synchronized (this.cache) {
            this.cache.evictKey(id);
        }
    }

    public void evictEntry(int id) {
        synchronized (this.cache) {
            this.cache.evictKey(id);
        }
    }

    public void clearEntries() {
        synchronized (this.cache) {
            this.cache.clearAll(395568401);
        }
    }

    public void clearAllEntries() {
        synchronized (this.cache) {
            this.cache.clearAll(1530154925);
        }
    }

    /**
     * Called by the lookups on a miss while they hold the cache lock, so the archive read and the
     * decode happen under that lock. It has the same null-bytes behaviour as loadEntry.
     */
    CacheNode createEntry(int id, int dummy) {
        try {
            byte[] data = this.archive.readFileBytes(this.key.getDescriptor(-183021208).bitIndex * -2045352083, id, -2132925135);
            CacheNode entry = new CacheNode(this.key, id);
            if (null != data) {
                PacketBuffer buffer = new PacketBuffer(data);
                entry.decode(buffer, 1385869543);
            }

            return entry;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abs.d(" + ')');
        }
    }

    public void resetEntries() {
        synchronized (this.cache) {
            this.cache.clearAll(593460471);
        }
    }

    public Iterator newCacheIterator() {
        return new NodeIterator(this);
    }

    public Iterator newEntryIterator() {
        return new NodeIterator(this);
    }

    /**
     * True only for 8, 9 or 15. For example, 10 gives false.
     */
    public static boolean isMenuType(int type, int dummy) {
        try {
            return 8 == type || 15 == type || type == 9;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abs.ec(" + ')');
        }
    }

    /**
     * Only when the definition's dragCycle matches the client's activeGroupId, each compared
     * through its multiplier, is the dirtyRegions slot picked by the definition's mouseOverCycle
     * set. The slot index must lie inside dirtyRegions.
     */
    public static void markSoundSlot(ObjectDefinition definition, short dummy) {
        try {
            if (-463106341 * definition.dragCycle == client.activeGroupId * 1249086299) {
                client.dirtyRegions[-217280573 * definition.mouseOverCycle] = true;
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abs.kb(" + ')');
        }
    }

    /**
     * Passes both arguments through to promote under the cache lock.
     */
    @Override
    public void pruneNodes(int maxAge, int dummy) {
        synchronized (this.cache) {
            this.cache.promote(maxAge, dummy);
        }
    }
}
