/*
 * Visits the nodes of a LongHashTable by scanning its bucket array in order and walking each
 * bucket's chain as the class comment describes. All position state is in three fields: nextEntry
 * is the node to hand out next, bucketIndex is the current bucket in a scaled form, and lastEntry
 * is the node last handed out, which is the one remove unlinks. reset must run before any step;
 * the constructor calls it, and each first-entry helper calls it again. toByteArray is a static
 * helper for byte[] and ByteBuffer data and shares no state with the iteration.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Walks every entry of a LongHashTable bucket by bucket. Each bucket is the head of a circular chain.
 * A bucket is empty when its head's next is the head itself. The current chain is finished once
 * nextEntry comes back round to its head.
 */
public class EntryIterator implements Iterator {
    /**
     * When this equals the current bucket's head, the chain is used up and the next call must scan
     * forward to a later bucket.
     */
    CachedNode nextEntry;
    LongHashTable table;
    /**
     * This is not the bucket slot itself. The slot is bucketIndex * -1891946327 - 1, and each
     * advance subtracts 1625001063, the same constant that reset stores.
     */
    int bucketIndex;
    /**
     * A successful step sets this, and reset and removal clear it, so a second remove with no step
     * in between throws IllegalStateException.
     */
    CachedNode lastEntry;
    public static int skyYawOffset;

    /**
     * Does the same check and unlink as remove(), but a RuntimeException is not passed through
     * ErrorReporter.
     */
    public void removeCurrent() {
        if (this.lastEntry == null) {
            throw new IllegalStateException();
        }
        // Removal only detaches lastEntry. nextEntry was already read from it during the step, so
        // iteration carries on from the following node.
        this.lastEntry.unlink((short) -23370);
        this.lastEntry = null;
    }

    public EntryIterator(LongHashTable table) {
        try {
            this.lastEntry = null;
            this.table = table;
            // reset reads table.buckets[0], so a null table fails here and the error is wrapped by
            // ErrorReporter.
            this.reset((byte) -33);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zb.<init>(" + ')');
        }
    }

    @Override
    public boolean hasNext() {
        try {
            // The scan runs only once nextEntry is back at the current head. An empty bucket
            // leaves nextEntry on that bucket's own head, so a later call picks up from there.
            if (this.nextEntry == this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
                // The scaled position is compared against bucketCount * 1594457007. The index is
                // advanced before its slot is read.
                while (this.bucketIndex * -1891946327 < 1594457007 * this.table.bucketCount) {
                    this.bucketIndex -= 1625001063;
                    if (this.table.buckets[this.bucketIndex * -1891946327 - 1].next != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
                        this.nextEntry = this.table.buckets[this.bucketIndex * -1891946327 - 1].next;
                        return true;
                    }

                    // This parks nextEntry on the empty head, so both the loop and the next call
                    // compare against that same head.
                    this.nextEntry = this.table.buckets[this.bucketIndex * -1891946327 - 1];
                }

                // At the end, nextEntry sits on the current head, so any later call fails the same
                // test and returns false without scanning again.
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zb.hasNext(" + ')');
        }
    }

    /**
     * Restarts from the first bucket and returns its first node, or null if every bucket is empty;
     * firstEntry, startEntry and resetAndNext do the same.
     */
    public CachedNode headEntry() {
        this.reset((byte) -14);
        return (CachedNode) this.next();
    }

    /**
     * Unlike hasNext, the scan here never parks nextEntry on an empty head; it moves only when a
     * node is found. When no bucket is left, it returns null instead of throwing
     * NoSuchElementException.
     */
    public Object fetchEntry() {
        if (this.nextEntry != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
            CachedNode current = this.nextEntry;
            // next is read before the node is handed out, so the caller can unlink that node
            // without breaking the walk.
            this.nextEntry = current.next;
            this.lastEntry = current;
            return current;
        } else {
            while (this.bucketIndex * -1891946327 < 1594457007 * this.table.bucketCount) {
                this.bucketIndex -= 1625001063;
                CachedNode candidate = this.table.buckets[this.bucketIndex * -1891946327 - 1].next;
                if (candidate != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
                    // Bucket heads are never returned. The first real node is the head's next, and
                    // nextEntry moves one node past it.
                    this.nextEntry = candidate.next;
                    this.lastEntry = candidate;
                    return candidate;
                }
            }

            return null;
        }
    }

    /**
     * Same steps as hasNext, without the ErrorReporter wrapping.
     */
    public boolean seekNext() {
        if (this.nextEntry != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
            return true;
        } else {
            while (this.bucketIndex * -1891946327 < this.table.bucketCount * 1594457007) {
                this.bucketIndex -= 1625001063;
                if (this.table.buckets[this.bucketIndex * -1891946327 - 1].next != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
                    this.nextEntry = this.table.buckets[this.bucketIndex * -1891946327 - 1].next;
                    return true;
                }

                this.nextEntry = this.table.buckets[this.bucketIndex * -1891946327 - 1];
            }

            return false;
        }
    }

    @Override
    public void remove() {
        try {
            if (this.lastEntry == null) {
                throw new IllegalStateException();
            }
            this.lastEntry.unlink((short) -15188);
            this.lastEntry = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zb.remove(" + ')');
        }
    }

    /**
     * Points nextEntry at the first node of bucket 0 and gives bucketIndex the same constant each
     * advance subtracts. The byte parameter is ignored.
     */
    void reset(byte unused) {
        try {
            this.nextEntry = this.table.buckets[0].next;
            this.bucketIndex = -1625001063;
            this.lastEntry = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zb.j(" + ')');
        }
    }

    /**
     * Does what reset does, without the ErrorReporter wrapping.
     */
    void rewind() {
        this.nextEntry = this.table.buckets[0].next;
        this.bucketIndex = -1625001063;
        this.lastEntry = null;
    }

    public CachedNode firstEntry() {
        this.reset((byte) -64);
        return (CachedNode) this.next();
    }

    @Override
    public Object next() {
        try {
            if (this.nextEntry != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
                CachedNode current = this.nextEntry;
                this.nextEntry = current.next;
                this.lastEntry = current;
                return current;
            } else {
                // Example: bucket A is empty and bucket B holds one node x. One call skips A,
                // returns x and sets nextEntry to x.next, which is B's head, so the following call
                // scans on past B.
                while (this.bucketIndex * -1891946327 < 1594457007 * this.table.bucketCount) {
                    this.bucketIndex -= 1625001063;
                    CachedNode candidate = this.table.buckets[this.bucketIndex * -1891946327 - 1].next;
                    if (candidate != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
                        this.nextEntry = candidate.next;
                        this.lastEntry = candidate;
                        return candidate;
                    }
                }

                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zb.next(" + ')');
        }
    }

    /**
     * Same steps as fetchEntry.
     */
    public Object stepForward() {
        if (this.nextEntry != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
            CachedNode current = this.nextEntry;
            this.nextEntry = current.next;
            this.lastEntry = current;
            return current;
        } else {
            while (this.bucketIndex * -1891946327 < 1594457007 * this.table.bucketCount) {
                this.bucketIndex -= 1625001063;
                CachedNode candidate = this.table.buckets[this.bucketIndex * -1891946327 - 1].next;
                if (candidate != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
                    this.nextEntry = candidate.next;
                    this.lastEntry = candidate;
                    return candidate;
                }
            }

            return null;
        }
    }

    /**
     * Same steps as fetchEntry.
     */
    public Object advanceEntry() {
        if (this.nextEntry != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
            CachedNode current = this.nextEntry;
            this.nextEntry = current.next;
            this.lastEntry = current;
            return current;
        } else {
            while (this.bucketIndex * -1891946327 < 1594457007 * this.table.bucketCount) {
                this.bucketIndex -= 1625001063;
                CachedNode candidate = this.table.buckets[this.bucketIndex * -1891946327 - 1].next;
                if (candidate != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
                    this.nextEntry = candidate.next;
                    this.lastEntry = candidate;
                    return candidate;
                }
            }

            return null;
        }
    }

    /**
     * Same steps as seekNext.
     */
    public boolean seekNextEntry() {
        if (this.nextEntry != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
            return true;
        } else {
            while (this.bucketIndex * -1891946327 < this.table.bucketCount * 1594457007) {
                this.bucketIndex -= 1625001063;
                if (this.table.buckets[this.bucketIndex * -1891946327 - 1].next != this.table.buckets[this.bucketIndex * -1891946327 - 1]) {
                    this.nextEntry = this.table.buckets[this.bucketIndex * -1891946327 - 1].next;
                    return true;
                }

                this.nextEntry = this.table.buckets[this.bucketIndex * -1891946327 - 1];
            }

            return false;
        }
    }

    /**
     * Runs reset and then next. The byte parameter is ignored, and failures are wrapped by
     * ErrorReporter.
     */
    public CachedNode resetAndNext(byte unused) {
        try {
            this.reset((byte) -77);
            return (CachedNode) this.next();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zb.k(" + ')');
        }
    }

    public CachedNode startEntry() {
        this.reset((byte) -110);
        return (CachedNode) this.next();
    }

    /**
     * Returns null for null input. A byte[] comes back as is or as a copy depending on copy, and a
     * ByteBuffer always yields a new array. Any other type throws IllegalArgumentException, which
     * the catch wraps by ErrorReporter.
     */
    public static byte[] toByteArray(Object data, boolean copy, int unused) {
        try {
            if (null == data) {
                return null;
            } else if (data instanceof byte[]) {
                byte[] bytes = (byte[]) data;
                return copy ? Arrays.copyOf(bytes, bytes.length) : bytes;
            } else if (data instanceof ByteBuffer) {
                ByteBuffer buffer = (ByteBuffer) data;
                // The read is capacity bytes from position 0, so the limit must equal the capacity
                // or get throws BufferUnderflowException. The buffer's position is left at
                // capacity.
                byte[] bytes = new byte[buffer.capacity()];
                buffer.position(0);
                buffer.get(bytes);
                return bytes;
            } else {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zb.e(" + ')');
        }
    }
}
