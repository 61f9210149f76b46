/*
 * Abstract base that owns a ClientEvents buffer for a GroupCache owner. Its operations clear the
 * buffer, drop flagged entries or promote a key, each done while synchronized on the buffer object
 * itself. The several realloc methods swap in a fresh buffer of the given capacity without taking
 * a lock. A static script handler sets a client flag from the script stack.
 */
package unnamed;

public abstract class LockedBuffer implements EntryLoader {
    static int backgroundSpriteId;
    ClientEvents buffer;
    final GroupCache owner;

    void flushBuffer() {
        // The lock is the current buffer instance. After a realloc, callers that still hold the
        // old instance's lock do not exclude callers that use the new one.
        synchronized (buffer) {
            buffer.removeFlagged(1402276822);
        }
    }

    void initBuffer(int capacity, int unused) {
        try {
            buffer = new ClientEvents(capacity);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aaz.p(" + ')');
        }
    }

    void clearBuffer(byte unused) {
        try {
            synchronized (this.buffer) {
                this.buffer.clearAll(266390675);
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aaz.e(" + ')');
        }
    }

    void reallocBuffer(int capacity) {
        buffer = new ClientEvents(capacity);
    }

    void syncBuffer(byte unused) {
        try {
            synchronized (this.buffer) {
                this.buffer.removeFlagged(-447836349);
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aaz.o(" + ')');
        }
    }

    void reallocBufferSized(int capacity) {
        buffer = new ClientEvents(capacity);
    }

    void reallocBufferAlt(int capacity) {
        buffer = new ClientEvents(capacity);
    }

    void putEntry(int key, int unused) {
        try {
            synchronized (this.buffer) {
                // Done under the lock so that promotion cannot interleave with a concurrent flush
                // or clear on the same buffer.
                this.buffer.promote(key, -1808775570);
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aaz.a(" + ')');
        }
    }

    void resetBuffer() {
        synchronized (buffer) {
            buffer.clearAll(-870710906);
        }
    }

    LockedBuffer(GroupCache owner, int capacity) {
        try {
            this.owner = owner;
            buffer = new ClientEvents(capacity);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aaz.<init>(" + ')');
        }
    }

    void commitBuffer() {
        synchronized (buffer) {
            buffer.removeFlagged(830868603);
        }
    }

    static final void readPeFlag(ClientScriptState scriptState, int unused) {
        try {
            // Pops one int. Exactly 1 turns the flag on and any other value turns it off; only
            // turning it on triggers the follow-up call.
            client.pe = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783] == 1;
            if (client.pe) {
                lastSentTime.o(707723624);
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aaz.avv(" + ')');
        }
    }
}
