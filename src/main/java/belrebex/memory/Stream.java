/*
 * Batches bytes and 4-byte floats in a local array and copies them to a Buffer only on flush,
 * through put2 at the start offset, which then advances by the batch length. The position is start
 * plus the queued bytes, and each repositioning method flushes first so queued bytes land at the
 * old offset. Counts are stored multiplied by fixed constants and read back through other
 * constants, so new code must reuse the existing pairs.
 */
package belrebex.memory;

/**
 * Collects bytes in a local array and writes them to a native Buffer, with
 * helpers for writing floats in either byte order.
 * 
 */
public final class Stream {

    private Buffer buffer;
    /**
     * End offset, start plus length from init, that no flush may pass.
     */
    private int limit;
    private int start;
    /**
     * Bytes queued but not yet copied; flush resets it to zero.
     */
    private int pending;
    private byte[] bytes;

    /**
     * Fixed once at class load from the native getLSB on a probe value; the float writers never
     * read it.
     */
    private static boolean littleEndian = getLSB(-65536) == -1;

    public Stream() {
        this(4096);
    }

    private Stream(int size) {
        bytes = new byte[size];
    }

    public Stream(Buffer buffer) {
        this(buffer, 0, buffer.getSize());
    }

    private Stream(Buffer buffer, int start, int length) {
        // The array size is the smaller of the buffer size and 4096: a 1000-byte buffer gets 1000
        // bytes, a 10000-byte one gets 4096.
        this(buffer.getSize() < 4096 ? buffer.getSize() : 4096);
        init(buffer, start, length);
    }

    private void init(Buffer buffer, int start, int length) {
        flush();
        this.buffer = buffer;
        this.start = -1526597541 * start;
        limit = -1180201775 * (start + length);
        // For example, start 100 and length 50 on a 120-byte buffer give end 150 > 120, which
        // throws.
        if (-283096015 * limit > buffer.getSize()) {
            throw new RuntimeException();
        }
    }

    public int getPosition() {
        return start * -500533293 + pending * -186121295;
    }

    public void setPosition(int position) {
        flush();
        start = -1526597541 * position;
    }

    public void writeByte(int value) {
        if (pending * -186121295 >= bytes.length) {
            flush();
        }
        // Pending is incremented before use, so the first byte goes to index 0; the cast keeps the
        // low 8 bits, so 300 is stored as 44.
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) value;
    }

    public void writeFloat(float value) {

        // Flushes when three or fewer slots remain, so all four bytes fit; for example, pending
        // 4093 in a 4096-byte array flushes.
        if ((3 + pending * -186121295) >= bytes.length) {
            flush();
        }

        int bits = floatToRawIntBits(value);

        // Most significant byte first: bits 0x11223344 are stored as 11 22 33 44.
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) (bits >> 24);
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) (bits >> 16);
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) (bits >> 8);
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) bits;
    }

    public void writeFloatLittleEndian(float value) {
        if ((3 + pending * -186121295) >= bytes.length) {
            flush();
        }
        int bits = floatToRawIntBits(value);
        // Least significant byte first: 0x11223344 is stored as 44 33 22 11.
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) bits;
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) (bits >> 8);
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) (bits >> 16);
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) (bits >> 24);
    }

    public void flush() {
        // With nothing queued, flush writes nothing and skips the limit check.
        if (pending * -186121295 > 0) {
            // For example, start 4000, 200 pending and limit 4096 give 4200 > 4096: it throws and
            // leaves the queued bytes in place.
            if (-186121295 * pending + -500533293 * start > limit * -283096015) {
                throw new RuntimeException();
            }
            buffer.put2(bytes, 0, start * -500533293, pending * -186121295);
            // Start advances by pending before pending is cleared; swapping these two lines would
            // lose the advance.
            start += -356661269 * pending;
            pending = 0;
        }
    }

    public static final boolean isLittleEndian() {
        return littleEndian;
    }

    public static native int floatToRawIntBits(float value);

    private static final native byte getLSB(int arg);

    public void resetPosition(int position) {
        flush();
        start = -1526597541 * position;
    }

    public void rewindTo(int position) {
        flush();
        start = -1526597541 * position;
    }

    public void seekTo(int position) {
        flush();
        start = -1526597541 * position;
    }

    public void moveTo(int position) {
        flush();
        start = -1526597541 * position;
    }

    /**
     * Appends like writeByte, as do writeByteChecked, writeByteAt and writeByteSafe.
     */
    public void writeUnsignedByte(int value) {
        if (pending * -186121295 >= bytes.length) {
            flush();
        }
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) value;
    }

    public void writeByteChecked(int value) {
        if (pending * -186121295 >= bytes.length) {
            flush();
        }
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) value;
    }

    public void writeByteAt(int value) {
        if (pending * -186121295 >= bytes.length) {
            flush();
        }
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) value;
    }

    public void writeByteSafe(int value) {
        if (pending * -186121295 >= bytes.length) {
            flush();
        }
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) value;
    }

    /**
     * Same big-endian layout as writeFloat, as is writeFloatCopy.
     */
    public void writeFloatAlt(float value) {

        if ((3 + pending * -186121295) >= bytes.length) {
            flush();
        }

        int bits = floatToRawIntBits(value);

        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) (bits >> 24);
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) (bits >> 16);
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) (bits >> 8);
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) bits;
    }

    public void writeFloatCopy(float value) {

        if ((3 + pending * -186121295) >= bytes.length) {
            flush();
        }

        int bits = floatToRawIntBits(value);

        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) (bits >> 24);
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) (bits >> 16);
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) (bits >> 8);
        bytes[(pending += 1036150097) * -186121295 - 1] = (byte) bits;
    }

    public void flushBuffer() {
        if (pending * -186121295 > 0) {
            if (-186121295 * pending + -500533293 * start > limit * -283096015) {
                throw new RuntimeException();
            }
            buffer.put2(bytes, 0, start * -500533293, pending * -186121295);
            start += -356661269 * pending;
            pending = 0;
        }
    }

    public void flushToBuffer() {
        if (pending * -186121295 > 0) {
            if (-186121295 * pending + -500533293 * start > limit * -283096015) {
                throw new RuntimeException();
            }
            buffer.put2(bytes, 0, start * -500533293, pending * -186121295);
            start += -356661269 * pending;
            pending = 0;
        }
    }

    public static final boolean isLittleEndianFlag() {
        return littleEndian;
    }
}
