/*
 * Keeps up to 100 RequestRecord objects in a fixed array, newest first, with an encoded count of
 * the filled slots. The five insert methods share one routine. It saves the record in the last
 * slot, shifts the filled slots down by one, then puts a new or recycled record at index 0, so
 * once the array is full the oldest record is reused rather than a new one built. The four index
 * getters return a record only for an index below the decoded count, otherwise null. Two static
 * helpers, unrelated to the bucket, fill sprite height tables and run a script stack lookup.
 */
package unnamed;

public class CacheBucket {

    /**
     * Also used in the shift loop to skip the one pass that would write past the end of the array.
     */
    static final int CAPACITY = 100;

    /**
     * Index 0 holds the newest record. Slots at or past the decoded count are never handed out by
     * the getters.
     */
    RequestRecord[] entries;

    // Stored encoded; multiply by 90368997 to read the real count.
    int count;

    /**
     * The bound is the decoded count, not the array length, so unfilled slots and negative indices
     * both give null; findEntry, lookupEntry and peekEntry apply the same check.
     */
    RequestRecord getEntry(int index) {
        if (index >= 0 && index < 90368997 * this.count) {
            return this.entries[index];
        } else {
            return null;
        }
    }

    // Shifts every entry one slot down, reusing the dropped last slot as the new front entry.
    RequestRecord addEntry(int type, int flags, String first, String second, String third, String text, String extra, int extraValue, Scope scope) {
        // Read before shifting, because when the bucket is full the shift copies entries[98] over
        // slot 99 and this becomes the only reference to the dropped oldest record. Slot 99 stays
        // null until the count has reached 100.
        RequestRecord record = this.entries[99];

        // Moves each filled slot down one, last slot first, so nothing is overwritten before it is
        // copied; e.g. with count 3, slots 2, 1, 0 move to 3, 2, 1, freeing slot 0.
        for(int slot = this.count * 90368997; slot > 0; --slot) {
            // At count 100 the first pass would target index 100, past the array, so it is skipped
            // and the old slot 99 falls off.
            if (CAPACITY != slot) {
                this.entries[slot] = this.entries[slot - 1];
            }
        }

        if (null == record) {
            // The constructor takes extra and extraValue before text, unlike this method's own
            // parameter order.
            record = new RequestRecord(type, flags, first, second, third, extra, extraValue, text, scope);
        } else {
            // CacheRegistry adds each record returned by pushEntry to its itemCache and
            // linkedNodes; a recycled record goes through unlink and unlinkWith before
            // reinitialize overwrites its fields.
            record.unlink((short) -4448);
            record.unlinkWith(983193619);
            record.reinitialize(type, flags, first, second, third, extra, extraValue, text, scope, (byte) 8);
        }

        this.entries[0] = record;
        // The count stops rising at CAPACITY, since a full bucket only swaps out its oldest
        // record. The increment is in the encoded form the multiplier reads back.
        if (this.count * 90368997 < CAPACITY) {
            this.count += 355817965;
        }

        return record;
    }

    RequestRecord findEntry(int index) {
        if (index >= 0 && index < 90368997 * this.count) {
            return this.entries[index];
        } else {
            return null;
        }
    }

    int countEntries(int unused) {
        try {
            // Decoded count of filled slots; the argument is ignored. getSize and getLength return
            // the same value.
            return this.count * 90368997;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hi.a(" + ')');
        }
    }

    /**
     * Same shift-and-recycle routine as addEntry, differing only in the constants passed to unlink
     * and reinitialize, as do queueEntry and enqueueEntry.
     */
    RequestRecord insertEntry(int type, int flags, String first, String second, String third, String text, String extra, int extraValue, Scope scope) {
        RequestRecord record = this.entries[99];

        for(int slot = this.count * 90368997; slot > 0; --slot) {
            if (CAPACITY != slot) {
                this.entries[slot] = this.entries[slot - 1];
            }
        }

        if (null == record) {
            record = new RequestRecord(type, flags, first, second, third, extra, extraValue, text, scope);
        } else {
            record.unlink((short) -25439);
            record.unlinkWith(983193619);
            record.reinitialize(type, flags, first, second, third, extra, extraValue, text, scope, (byte) 63);
        }

        this.entries[0] = record;
        if (this.count * 90368997 < CAPACITY) {
            this.count += 355817965;
        }

        return record;
    }

    RequestRecord lookupEntry(int index, byte unused) {
        try {
            if (index >= 0 && index < this.count * 90368997) {
                return this.entries[index];
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hi.e(" + ')');
        }
    }

    RequestRecord queueEntry(int type, int flags, String first, String second, String third, String text, String extra, int extraValue, Scope scope) {
        RequestRecord record = this.entries[99];

        for(int slot = this.count * 90368997; slot > 0; --slot) {
            if (CAPACITY != slot) {
                this.entries[slot] = this.entries[slot - 1];
            }
        }

        if (null == record) {
            record = new RequestRecord(type, flags, first, second, third, extra, extraValue, text, scope);
        } else {
            record.unlink((short) -10058);
            record.unlinkWith(983193619);
            record.reinitialize(type, flags, first, second, third, extra, extraValue, text, scope, (byte) 24);
        }

        this.entries[0] = record;
        if (this.count * 90368997 < CAPACITY) {
            this.count += 355817965;
        }

        return record;
    }

    /**
     * The same routine as addEntry, with any runtime failure rethrown through
     * ErrorReporter.wrapError; this is the insert CacheRegistry uses.
     */
    RequestRecord pushEntry(int type, int flags, String first, String second, String third, String text, String extra, int extraValue, Scope scope, short unused) {
        try {
            RequestRecord record = this.entries[99];

            for(int slot = this.count * 90368997; slot > 0; --slot) {
                if (CAPACITY != slot) {
                    this.entries[slot] = this.entries[slot - 1];
                }
            }

            if (null == record) {
                record = new RequestRecord(type, flags, first, second, third, extra, extraValue, text, scope);
            } else {
                record.unlink((short) -10308);
                record.unlinkWith(983193619);
                record.reinitialize(type, flags, first, second, third, extra, extraValue, text, scope, (byte) 43);
            }

            this.entries[0] = record;
            if (this.count * 90368997 < CAPACITY) {
                this.count += 355817965;
            }

            return record;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hi.p(" + ')');
        }
    }

    RequestRecord enqueueEntry(int type, int flags, String first, String second, String third, String text, String extra, int extraValue, Scope scope) {
        RequestRecord record = this.entries[99];

        for(int slot = this.count * 90368997; slot > 0; --slot) {
            if (CAPACITY != slot) {
                this.entries[slot] = this.entries[slot - 1];
            }
        }

        if (null == record) {
            record = new RequestRecord(type, flags, first, second, third, extra, extraValue, text, scope);
        } else {
            record.unlink((short) -15817);
            record.unlinkWith(983193619);
            record.reinitialize(type, flags, first, second, third, extra, extraValue, text, scope, (byte) 109);
        }

        this.entries[0] = record;
        if (this.count * 90368997 < CAPACITY) {
            this.count += 355817965;
        }

        return record;
    }

    CacheBucket() {
        try {
            // All 100 slots start null and count starts at the int default of zero, so every
            // getter returns null until the first insert.
            this.entries = new RequestRecord[CAPACITY];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hi.<init>(" + ')');
        }
    }

    RequestRecord peekEntry(int index) {
        if (index >= 0 && index < 90368997 * this.count) {
            return this.entries[index];
        } else {
            return null;
        }
    }

    int getSize() {
        return this.count * 90368997;
    }

    int getLength() {
        return this.count * 90368997;
    }

    /**
     * Copies the sprites into a new array with ten spare slots and fills a parallel int array with
     * each sprite's getHeight(), padding the spares with 12. For example, 5 sprites give two
     * 15-slot arrays, with heights at 0-4 and 12 at 5-14. The sprite count is kept encoded in
     * Timer.bootId and decoded on each use. A null element makes getHeight throw, which is
     * rethrown through wrapError.
     */
    public static void initTemplates(Sprite[] models, int unused) {
        try {
            Timer.bootId = models.length * -743393615;
            AssetLoader.buffers = new Sprite[-1828072879 * Timer.bootId + 10];
            CallbackForwarder.sharedIntBuffer = new int[10 + -1828072879 * Timer.bootId];
            System.arraycopy(models, 0, AssetLoader.buffers, 0, -1828072879 * Timer.bootId);

            int index;
            for(index = 0; index < -1828072879 * Timer.bootId; ++index) {
                CallbackForwarder.sharedIntBuffer[index] = AssetLoader.buffers[index].getHeight();
            }

            // Remaining spare slots get a default value.
            for(index = -1828072879 * Timer.bootId; index < AssetLoader.buffers.length; ++index) {
                CallbackForwarder.sharedIntBuffer[index] = 12;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hi.ag(" + ')');
        }
    }

    static final void stackIntConvert(ClientScriptState state, byte unused) {
        try {
            // Pops one int and pushes the table entry found for it; the subtract and add of
            // 201091009 cancel, so intStackSize ends where it began.
            int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.table.getEntryAt(value, (byte) 81);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hi.avp(" + ')');
        }
    }
}
