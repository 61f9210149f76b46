/*
 * Checked exception, together with a lookup that fetches or creates a pooled entry keyed by token
 * and timestamp.
 */
package unnamed;

public final class StoreException extends Exception {
    StoreException(String message, int code, int detail) {
        super("");
    }

    static PooledItem lookupCachedEntry(int token, long timestamp) {
        // Cleared first, so it reads true only after this call created the entry.
        PooledItem.lastLookupCreated = false;
        // The token fills the top 8 bits; for example, token 1 and timestamp 5 give
        // 0x0100000000000005, when the timestamp stays below 2^56.
        long key = (long) token << 56 | timestamp;
        PooledItem entry = (PooledItem) PooledItem.timerQueue.get(key);
        if (null == entry) {
            entry = new PooledItem(token, timestamp);
            PooledItem.timerQueue.put(entry, entry.key * -2329590788501447949L);
            PooledItem.lastLookupCreated = true;
        }

        return entry;
    }
}
