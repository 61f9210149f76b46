/*
 * Buffers bytes from an InputStream so consumers can test for and take data without ever blocking
 * on the stream. The constructor starts a daemon thread in run that fills a fixed ring buffer.
 * Consumers can test for a byte count with isAvailable, hasAvailable or canRead, and copy bytes
 * out with read. Both sides share the indices and error under this object's monitor: the filler
 * moves only the write index, consumers only the read index, and one slot always stays empty so
 * equal indices mean an empty buffer. End of stream, a read failure or close is stored in error,
 * which ends filling and reaches consumers as IOException.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

// Reads an input stream on a daemon thread into a ring buffer.
public class BufferedStreamReader implements Runnable {
    /**
     * The filling loops read this field on each pass, so a swapped-in stream is used from the next
     * read call on.
     */
    InputStream input;
    int capacity;
    Thread thread;
    /**
     * Ring storage sized by capacity * 1632281395; every index wrap and size check uses that same
     * product.
     */
    byte[] buffer;
    /**
     * Consumer-side index, used as -51158141 * readPosition; only read moves it.
     */
    int readPosition = 0;
    /**
     * Filler-side index, used as -665056619 * writePosition; only the filling loops move it.
     */
    int writePosition = 0;
    /**
     * Once set it is never cleared: the filling loops return, and consumers get an IOException
     * carrying its text.
     */
    IOException error;

    void detachStream() {
        input = new TimeoutInputStream();
    }

    BufferedStreamReader(InputStream input, int size) {
        this.input = input;
        capacity = -222949381 * (size + 1);
        buffer = new byte[1632281395 * capacity];
        // Started only after buffer exists, since run indexes it at once; as a daemon it will not
        // keep the JVM running.
        thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Needs 0 < length < buffer size, else throws. Returns true whenever length bytes are
     * buffered, even after an error, so queued data can still be read.
     */
    boolean isAvailable(int length, byte unused) throws IOException {
        if (length > 0 && length < capacity * 1632281395) {
            synchronized (this) {
                int available;
                // The buffered count is w - r when the data does not wrap, else w + (size - r);
                // e.g. size 8, r 6, w 2 gives 2 + 2 = 4.
                if (-51158141 * readPosition <= -665056619 * writePosition) {
                    available = writePosition * -665056619 - readPosition * -51158141;
                } else {
                    available = -665056619 * writePosition + (capacity * 1632281395 - -51158141 * readPosition);
                }
                if (available < length) {
                    if (null != error) {
                        throw new IOException(error.toString());
                    }
                    notifyAll();
                    return false;
                }
                return true;
            }
        }
        throw new IOException();
    }

    /**
     * Unlike isAvailable, this throws whenever error is set, even with bytes still buffered.
     */
    int available(int unused) throws IOException {
        synchronized (this) {
            int available;
            if (readPosition * -51158141 <= writePosition * -665056619) {
                available = -665056619 * writePosition - readPosition * -51158141;
            } else {
                available = writePosition * -665056619 + (1632281395 * capacity - -51158141 * readPosition);
            }
            if (null != error) {
                throw new IOException(error.toString());
            }
            notifyAll();
            return available;
        }
    }

    /**
     * Never waits: copies at most what is buffered and returns that count, which may be 0.
     */
    int read(byte[] destination, int offset, int length, byte unused) throws IOException {
        if (length >= 0 && offset >= 0 && length + offset <= destination.length) {
            synchronized (this) {
                int available;
                if (-51158141 * readPosition <= writePosition * -665056619) {
                    available = -665056619 * writePosition - readPosition * -51158141;
                } else {
                    available = writePosition * -665056619 + (1632281395 * capacity - -51158141 * readPosition);
                }
                if (length > available) {
                    length = available;
                }
                // Only an empty read reports the error, so bytes stored before end of stream or
                // close are delivered first.
                if (length == 0 && error != null) {
                    throw new IOException(error.toString());
                }
                if (length + -51158141 * readPosition <= capacity * 1632281395) {
                    System.arraycopy(buffer, readPosition * -51158141, destination, offset, length);
                } else {
                    // the requested bytes wrap around the end of the ring buffer
                    int firstPart = capacity * 1632281395 - readPosition * -51158141;
                    // E.g. size 8, read index 6, length 4: firstPart is 2, so buffer[6..7] and
                    // then buffer[0..1] are copied, and the read index becomes (6 + 4) % 8 = 2.
                    System.arraycopy(buffer, readPosition * -51158141, destination, offset, firstPart);
                    System.arraycopy(buffer, 0, destination, offset + firstPart, length - firstPart);
                }
                readPosition = (readPosition * -51158141 + length) % (capacity * 1632281395) * -332315861;
                // Space was freed, so this wakes a filler waiting on a full buffer.
                notifyAll();
                return length;
            }
        }
        throw new IOException();
    }

    /**
     * Waits under the lock for space, reads from input outside the lock so a blocking read never
     * holds up consumers, then publishes the new write index.
     */
    @Override
    public void run() {
        while (true) {
            int free;
            synchronized (this) {
                while (true) {
                    if (null != error) {
                        return;
                    }
                    // Contiguous free space: with r at 0, stop one short of the end; with r <= w,
                    // fill to the end, since w then wraps to 0, which is not r; otherwise stop one
                    // short of r. E.g. size 8, r 3, w 5 gives 3, then w is 0 and the next pass
                    // gives 3 - 0 - 1 = 2.
                    if (0 == readPosition * -51158141) {
                        free = capacity * 1632281395 - writePosition * -665056619 - 1;
                    } else if (-51158141 * readPosition <= -665056619 * writePosition) {
                        free = 1632281395 * capacity - writePosition * -665056619;
                    } else {
                        free = -51158141 * readPosition - -665056619 * writePosition - 1;
                    }
                    if (free > 0) {
                        break;
                    }
                    try {
                        // An interrupt only repeats the check.
                        wait();
                    } catch (InterruptedException e) {}
                }
            }
            int read;
            try {
                // This region stays free while unlocked, since consumers only advance r, which can
                // only add space.
                read = input.read(buffer, -665056619 * writePosition, free);
                if (read == -1) {
                    // End of stream takes the same path as a read failure.
                    throw new EOFException();
                }
            } catch (IOException e) {
                synchronized (this) {
                    error = e;
                    return;
                }
            }
            synchronized (this) {
                // Set only after the bytes are in buffer, so consumers never count bytes not yet
                // written.
                writePosition = 1644130493 * ((writePosition * -665056619 + read) % (capacity * 1632281395));
            }
        }
    }

    void replaceStream(int unused) {
        input = new TimeoutInputStream();
    }

    /**
     * A copy of run's loop on the caller's thread, sharing the same buffer and indices.
     */
    public void readLoop() {
        while (true) {
            int free;
            synchronized (this) {
                while (true) {
                    if (null != error) {
                        return;
                    }
                    if (0 == readPosition * -51158141) {
                        free = capacity * 1632281395 - writePosition * -665056619 - 1;
                    } else if (-51158141 * readPosition <= -665056619 * writePosition) {
                        free = 1632281395 * capacity - writePosition * -665056619;
                    } else {
                        free = -51158141 * readPosition - -665056619 * writePosition - 1;
                    }
                    if (free > 0) {
                        break;
                    }
                    try {
                        wait();
                    } catch (InterruptedException e) {}
                }
            }
            int read;
            try {
                read = input.read(buffer, -665056619 * writePosition, free);
                if (read == -1) {
                    throw new EOFException();
                }
            } catch (IOException e) {
                synchronized (this) {
                    error = e;
                    return;
                }
            }
            synchronized (this) {
                writePosition = 1644130493 * ((writePosition * -665056619 + read) % (capacity * 1632281395));
            }
        }
    }

    /**
     * Another copy of run's loop, on the calling thread.
     */
    public void fillLoop() {
        while (true) {
            int free;
            synchronized (this) {
                while (true) {
                    if (null != error) {
                        return;
                    }
                    if (0 == readPosition * -51158141) {
                        free = capacity * 1632281395 - writePosition * -665056619 - 1;
                    } else if (-51158141 * readPosition <= -665056619 * writePosition) {
                        free = 1632281395 * capacity - writePosition * -665056619;
                    } else {
                        free = -51158141 * readPosition - -665056619 * writePosition - 1;
                    }
                    if (free > 0) {
                        break;
                    }
                    try {
                        wait();
                    } catch (InterruptedException e) {}
                }
            }
            int read;
            try {
                read = input.read(buffer, -665056619 * writePosition, free);
                if (read == -1) {
                    throw new EOFException();
                }
            } catch (IOException e) {
                synchronized (this) {
                    error = e;
                    return;
                }
            }
            synchronized (this) {
                writePosition = 1644130493 * ((writePosition * -665056619 + read) % (capacity * 1632281395));
            }
        }
    }

    /**
     * Same checks and result as isAvailable.
     */
    boolean hasAvailable(int length) throws IOException {
        if (length > 0 && length < capacity * 1632281395) {
            synchronized (this) {
                int available;
                if (-51158141 * readPosition <= -665056619 * writePosition) {
                    available = writePosition * -665056619 - readPosition * -51158141;
                } else {
                    available = -665056619 * writePosition + (capacity * 1632281395 - -51158141 * readPosition);
                }
                if (available < length) {
                    if (null != error) {
                        throw new IOException(error.toString());
                    }
                    notifyAll();
                    return false;
                }
                return true;
            }
        }
        throw new IOException();
    }

    boolean canRead(int length) throws IOException {
        if (length > 0 && length < capacity * 1632281395) {
            synchronized (this) {
                int available;
                if (-51158141 * readPosition <= -665056619 * writePosition) {
                    available = writePosition * -665056619 - readPosition * -51158141;
                } else {
                    available = -665056619 * writePosition + (capacity * 1632281395 - -51158141 * readPosition);
                }
                if (available < length) {
                    if (null != error) {
                        throw new IOException(error.toString());
                    }
                    notifyAll();
                    return false;
                }
                return true;
            }
        }
        throw new IOException();
    }

    /**
     * Keeps any earlier error and notifies so a waiting filler sees the error and exits, then
     * joins the thread. The join returns only once any input.read already under way returns.
     */
    void close(int unused) {
        synchronized (this) {
            if (null == error) {
                error = new IOException("");
            }
            notifyAll();
        }
        try {
            thread.join();
        } catch (InterruptedException e) {}
    }

    /**
     * Same as close.
     */
    void stop() {
        synchronized (this) {
            if (null == error) {
                error = new IOException("");
            }
            notifyAll();
        }
        try {
            thread.join();
        } catch (InterruptedException e) {}
    }

    void shutdown() {
        synchronized (this) {
            if (null == error) {
                error = new IOException("");
            }
            notifyAll();
        }
        try {
            thread.join();
        } catch (InterruptedException e) {}
    }

    void resetStream() {
        input = new TimeoutInputStream();
    }

    /**
     * Pops a character code and pushes 1 if CharUtils.isAllowedChar accepts it, else 0; the char
     * cast keeps only its low 16 bits.
     */
    static final void pushCharCheck(ClientScriptState state, short unused) {
        int character = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = CharUtils.isAllowedChar((char) character, (byte) -70) ? 1 : 0;
    }
}
