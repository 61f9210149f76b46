/*
 * Holds NameEntry records decoded from a PacketBuffer in an array that grows in steps of five,
 * with appending, removal, case-insensitive lookup and a cached alphabetical index. The entry
 * count is read throughout as 1754263655 * count, and adding 1210854231 to the field raises that
 * count by one, since the two constants multiply to 1. Each add and remove clears sortedIndex so
 * the next request rebuilds it. decodeFrom, readEntries and loadFrom read the same layout, and
 * several other methods also share one body.
 */
package unnamed;

import java.util.BitSet;

public class NameEntryList extends CachedNode {

    boolean hasExtra;

    public int count;

    public String label;

    boolean hasNames;

    public byte kind;

    long stamp;

    public NameEntry[] entries;

    static {
        new BitSet(65536);
    }

    public byte mode;

    int[] sortedIndex;

    public NameEntryList(PacketBuffer buffer) {
        try {
            this.hasNames = true;
            this.count = 0;
            this.label = null;
            this.decodeFrom(buffer, (byte) -30);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ais.<init>(" + ')');
        }
    }

    /**
     * Replaces the array with one of the given size that holds the first count entries; a size
     * below the count makes arraycopy throw.
     */
    void reserve(int count) {
        if (this.entries != null) {
            NameEntry[] resized = new NameEntry[count];
            System.arraycopy(this.entries, 0, resized, 0, 1754263655 * this.count);
            this.entries = resized;
        } else {
            this.entries = new NameEntry[count];
        }

    }

    /**
     * Builds the index on first use. Index i starts as i, the names become the sort keys, and
     * AlphaSource.sortByKeys orders the indices by those names. The cached array itself is
     * returned, so a caller that changes it changes the cache.
     */
    public int[] buildSortedIndex(int check) {
        try {
            if (null == this.sortedIndex) {
                String[] keys = new String[this.count * 1754263655];
                this.sortedIndex = new int[1754263655 * this.count];

                for (int i = 0; i < 1754263655 * this.count; i++) {
                    keys[i] = this.entries[i].name;
                    this.sortedIndex[i] = i;
                }

                AlphaSource.sortByKeys(keys, this.sortedIndex, (byte) 14);
            }

            return this.sortedIndex;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ais.e(" + ')');
        }
    }

    void add(NameEntry entry, int check) {
        try {
            // When the array is full or not yet allocated, it grows to count + 5; five entries in
            // five slots become ten slots.
            if (this.entries == null || this.count * 1754263655 >= this.entries.length) {
                this.reallocate(1754263655 * this.count + 5, 379913269);
            }

            // The count goes up first, and the entry lands at the new count minus one, which is
            // the first free slot.
            this.entries[(this.count += 1210854231) * 1754263655 - 1] = entry;
            this.sortedIndex = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ais.a(" + ')');
        }
    }

    /**
     * Shifts the entries after index down one slot; removing index 1 of 4 copies entries 2 and 3
     * to slots 1 and 2. The index must lie in 0..count-1. Removing the last entry drops the array,
     * so the next add allocates five slots.
     */
    void removeEntry(int index, int check) {
        try {
            this.count -= 1210854231;
            if (0 == 1754263655 * this.count) {
                this.entries = null;
            } else {
                System.arraycopy(this.entries, 1 + index, this.entries, index, 1754263655 * this.count - index);
            }

            this.sortedIndex = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ais.o(" + ')');
        }
    }

    /**
     * Linear scan that returns the first case-insensitive match, or -1 when nothing matches or the
     * list is empty.
     */
    public int indexOfIgnoreCase(String name, byte check) {
        try {
            for (int i = 0; i < this.count * 1754263655; ++i) {
                if (this.entries[i].name.equalsIgnoreCase(name)) {
                    return i;
                }
            }

            return -1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ais.l(" + ')');
        }
    }

    /**
     * Layout: a flag byte, then a version byte when flag bit 4 is set (otherwise version is 2),
     * two longs for key and stamp, the label string, one skipped byte, kind, mode, and an unsigned
     * short count. Each entry then has a skipped long if hasExtra is set, a name if hasNames is
     * set, a signed type byte, an unsigned short id and, from version 3 on, one skipped byte.
     */
    void decodeFrom(PacketBuffer buffer, byte check) {
        try {
            int flags = buffer.readUnsignedByte(-1498895016);

            // Flag bits only ever set hasExtra and hasNames to true. The constructor has already
            // set hasNames, so bit 2 changes nothing on a new list.
            if (0 != (flags & 1)) {
                this.hasExtra = true;
            }

            if (0 != (flags & 2)) {
                this.hasNames = true;
            }
            int version = 2;
            if (0 != (flags & 4)) {
                version = buffer.readUnsignedByte(-1299621561);
            }

            // key is not declared in this class, so it comes from the superclass chain.
            this.key = buffer.readLongAlt((byte) -85) * 4978201747651972667L;
            this.stamp = buffer.readLongAlt((byte) -60) * 4160179583264362283L;
            this.label = buffer.readString((byte) 27);
            buffer.readUnsignedByte(-1401275263);
            this.kind = buffer.readByteSigned(-1440850072);
            this.mode = buffer.readByteSigned(-1025831942);
            this.count = buffer.readUnsignedShort((byte) -18) * 1210854231;

            // A count of 0 leaves entries as it was, which is null on a new list.
            if (this.count * 1754263655 > 0) {
                this.entries = new NameEntry[1754263655 * this.count];

                for (int i = 0; i < 1754263655 * this.count; ++i) {
                    NameEntry entry = new NameEntry();
                    if (this.hasExtra) {
                        buffer.readLongAlt((byte) -128);
                    }

                    if (this.hasNames) {
                        entry.name = buffer.readString((byte) 84);
                    }

                    entry.type = buffer.readByteSigned(-1237634242);
                    entry.id = buffer.readUnsignedShort((byte) -37) * -1401389989;
                    if (version >= 3) {
                        buffer.readUnsignedByte(-949666621);
                    }

                    this.entries[i] = entry;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ais.v(" + ')');
        }
    }

    /**
     * Same resize as reserve, with RuntimeException wrapped through ErrorReporter; add and the
     * methods sharing its body call this one with count + 5.
     */
    void reallocate(int size, int check) {
        try {
            if (this.entries != null) {
                NameEntry[] resized = new NameEntry[size];
                System.arraycopy(this.entries, 0, resized, 0, this.count * 1754263655);
                this.entries = resized;
            } else {
                this.entries = new NameEntry[size];
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ais.p(" + ')');
        }
    }

    /**
     * Same body as reserve.
     */
    void reserveSlots(int length) {
        if (this.entries != null) {
            NameEntry[] resized = new NameEntry[length];
            System.arraycopy(this.entries, 0, resized, 0, 1754263655 * this.count);
            this.entries = resized;
        } else {
            this.entries = new NameEntry[length];
        }

    }

    /**
     * Same as add, without the exception wrapping.
     */
    void pushEntry(NameEntry entry) {
        if (this.entries == null || this.count * 1754263655 >= this.entries.length) {
            this.reallocate(1754263655 * this.count + 5, 1440586113);
        }

        this.entries[(this.count += 1210854231) * 1754263655 - 1] = entry;
        this.sortedIndex = null;
    }

    /**
     * Same body as reserve.
     */
    void reserveTo(int length) {
        if (this.entries != null) {
            NameEntry[] resized = new NameEntry[length];
            System.arraycopy(this.entries, 0, resized, 0, 1754263655 * this.count);
            this.entries = resized;
        } else {
            this.entries = new NameEntry[length];
        }

    }

    /**
     * Same as buildSortedIndex, without the check argument or the wrapping.
     */
    public int[] getSortedIndex() {
        if (null == this.sortedIndex) {
            String[] keys = new String[this.count * 1754263655];
            this.sortedIndex = new int[1754263655 * this.count];

            for (int i = 0; i < 1754263655 * this.count; i++) {
                keys[i] = this.entries[i].name;
                this.sortedIndex[i] = i;
            }

            AlphaSource.sortByKeys(keys, this.sortedIndex, (byte) -9);
        }

        return this.sortedIndex;
    }

    /**
     * Same shift as removeEntry; the index must lie within the current entries.
     */
    void removeAt(int index) {
        this.count -= 1210854231;
        if (0 == 1754263655 * this.count) {
            this.entries = null;
        } else {
            System.arraycopy(this.entries, 1 + index, this.entries, index, 1754263655 * this.count - index);
        }

        this.sortedIndex = null;
    }

    /**
     * Same as add, without the exception wrapping.
     */
    void appendEntry(NameEntry entry) {
        if (this.entries == null || this.count * 1754263655 >= this.entries.length) {
            this.reallocate(1754263655 * this.count + 5, -1086689407);
        }

        this.entries[(this.count += 1210854231) * 1754263655 - 1] = entry;
        this.sortedIndex = null;
    }

    /**
     * Same scan as indexOfIgnoreCase.
     */
    public int indexOfName(String name) {
        for (int i = 0; i < this.count * 1754263655; i++) {
            if (this.entries[i].name.equalsIgnoreCase(name)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Reads the same layout as decodeFrom, without wrapping exceptions.
     */
    void readEntries(PacketBuffer buffer) {
        int namespaceMask = buffer.readUnsignedByte(-1846603098);

        if (0 != (namespaceMask & 1)) {
            this.hasExtra = true;
        }

        if (0 != (namespaceMask & 2)) {
            this.hasNames = true;
        }
        int version = 2;
        if (0 != (namespaceMask & 4)) {
            version = buffer.readUnsignedByte(-1304214748);
        }

        this.key = buffer.readLongAlt((byte) -93) * 4978201747651972667L;
        this.stamp = buffer.readLongAlt((byte) -45) * 4160179583264362283L;
        this.label = buffer.readString((byte) 52);
        buffer.readUnsignedByte(-1682513613);
        this.kind = buffer.readByteSigned(-945200399);
        this.mode = buffer.readByteSigned(-867062736);
        this.count = buffer.readUnsignedShort((byte) -108) * 1210854231;

        if (this.count * 1754263655 > 0) {
            this.entries = new NameEntry[1754263655 * this.count];

            for (int i = 0; i < 1754263655 * this.count; i++) {
                NameEntry entry = new NameEntry();
                if (this.hasExtra) {
                    buffer.readLongAlt((byte) -38);
                }

                if (this.hasNames) {
                    entry.name = buffer.readString((byte) 29);
                }

                entry.type = buffer.readByteSigned(-1119390977);
                entry.id = buffer.readUnsignedShort((byte) -101) * -1401389989;
                if (version >= 3) {
                    buffer.readUnsignedByte(-2124429040);
                }

                this.entries[i] = entry;
            }
        }

    }

    /**
     * Same body as readEntries.
     */
    void loadFrom(PacketBuffer buffer) {
        int namespaceMask = buffer.readUnsignedByte(-759502397);

        if (0 != (namespaceMask & 1)) {
            this.hasExtra = true;
        }

        if (0 != (namespaceMask & 2)) {
            this.hasNames = true;
        }
        int version = 2;
        if (0 != (namespaceMask & 4)) {
            version = buffer.readUnsignedByte(-2114231649);
        }

        this.key = buffer.readLongAlt((byte) -26) * 4978201747651972667L;
        this.stamp = buffer.readLongAlt((byte) -104) * 4160179583264362283L;
        this.label = buffer.readString((byte) 55);
        buffer.readUnsignedByte(-2081535490);
        this.kind = buffer.readByteSigned(-1074924006);
        this.mode = buffer.readByteSigned(-1210351999);
        this.count = buffer.readUnsignedShort((byte) -27) * 1210854231;

        if (this.count * 1754263655 > 0) {
            this.entries = new NameEntry[1754263655 * this.count];

            for (int i = 0; i < 1754263655 * this.count; i++) {
                NameEntry entry = new NameEntry();
                if (this.hasExtra) {
                    buffer.readLongAlt((byte) -1);
                }

                if (this.hasNames) {
                    entry.name = buffer.readString((byte) 26);
                }

                entry.type = buffer.readByteSigned(-1791632013);
                entry.id = buffer.readUnsignedShort((byte) -4) * -1401389989;
                if (version >= 3) {
                    buffer.readUnsignedByte(-1331443902);
                }

                this.entries[i] = entry;
            }
        }

    }
}
