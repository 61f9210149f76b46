/*
 * Holds the fields of one package entry, with getters for its size and offset, plus a static step
 * that fills in ping results for a range of world entries. getSize, getLength and getLengthAt all
 * return the same stored size. getOffset, getBaseOffset, getEndOffset and getOffsetForIndex all
 * return the same stored offset, whatever index they are given. syncLoadQueue works on
 * ActorFlagsEntry objects from ConfigDecoder, not on PackageEntry instances.
 */
package unnamed;

public class PackageEntry extends LinkedNode {
    final String name;
    final long size;
    final int kind;
    final String hash;
    final long offset;
    final int lineCount;
    final int columnCount;
    int index;
    final boolean compressed;
    final boolean encrypted;
    final boolean signed;
    final int priority;

    String description;

    public long getSize() {
        return -9154569291359923285L * size;
    }

    public long getOffset() {
        return 4300307488257781311L * offset;
    }

    public long getOffsetForIndex(int index) {
        try {
            return 4300307488257781311L * offset;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "aps.p(" + ')');
        }
    }

    /**
     * hash comes before name in this parameter list, the reverse of the field order, so callers
     * must pass them in this order.
     */
    PackageEntry(String hash, String name, int kind, int index, int priority, long offset, int lineCount, int columnCount, boolean encrypted, boolean compressed, long size, boolean signed) {
        super();
        try {
            this.name = name;
            this.hash = hash;
            this.kind = -1899014453 * kind;
            this.index = index * -1163957747;
            this.priority = -1816834807 * priority;
            this.offset = offset * -4203684498364022337L;
            this.lineCount = lineCount * 576791329;
            this.columnCount = columnCount * 971754279;
            this.encrypted = encrypted;
            this.compressed = compressed;
            this.size = size * -424924282768224509L;
            this.signed = signed;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "aps.<init>(" + ')');
        }
    }

    public long getBaseOffset() {
        return 4300307488257781311L * offset;
    }

    public long getEndOffset() {
        return 4300307488257781311L * offset;
    }

    public long getLength() {
        return -9154569291359923285L * size;
    }

    public long getLengthAt(int index) {
        try {
            return -9154569291359923285L * size;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "aps.e(" + ')');
        }
    }

    /**
     * Gives the entries from the cursor up to maxEntry the result of a ping to their address
     * (secondaryText), one ping at a time. Does nothing until the world list is read
     * (RegionTable.ready).
     */
    public static void syncLoadQueue(byte b) {
        try {
            if (!RegionTable.ready) {
                return;
            }
            // The cursor never falls below RegionTable.minIndex.
            if (LayoutState.worldPingCursor * -591268651 < RegionTable.minIndex * -169517901) {
                LayoutState.worldPingCursor = -1213862041 * RegionTable.minIndex;
            }
            while (-591268651 * LayoutState.worldPingCursor < 662237679 * RegionTable.maxEntry) {
                ActorFlagsEntry entry = ConfigDecoder.getObject(LayoutState.worldPingCursor * -591268651, (byte) 22);
                // Only entries whose defaultId reads as -1 still need a ping. Null entries and
                // entries already filled in are skipped by just advancing the cursor.
                if (null != entry && -408216077 * entry.defaultId == -1) {
                    // At most one ping is outstanding: a new one is submitted only when
                    // LayoutState.cacheFile holds none.
                    if (LayoutState.cacheFile == null) {
                        LayoutState.cacheFile = client.requestFactory.submitPing(entry.secondaryText, -545404793);
                    }
                    int id = LayoutState.cacheFile.state * -1676947663;
                    // While the request's state reads -1, the loop stops and keeps both the cursor
                    // and the request, so the next call polls the same request.
                    if (-1 == id) {
                        break;
                    }
                    entry.defaultId = -582958277 * id;
                    LayoutState.worldPingCursor += 136815741;
                    // Clearing the request lets the next entry submit its own ping.
                    LayoutState.cacheFile = null;
                } else {
                    LayoutState.worldPingCursor += 136815741;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "aps.p(" + ')');
        }
    }
}
