/*
 * Keeps a byte cursor into the inherited data array and reads or writes single bytes, byte runs
 * and variable-length smart values, subtracting a value from the cipher on each read and adding
 * one on each write. A separate bit cursor, bitPosition, serves unaligned bit reads taken from the
 * most significant end of each byte. startBitAccess or markBitPosition seeds it from the byte
 * cursor, the readBits methods move only it, and endBitAccess rounds it up to a whole byte and
 * writes it back into offset. The cipher must be set through setCipher or initCipher before any
 * byte access, since every such access calls into it.
 */
package unnamed;

public class BitBuffer extends PacketBuffer {

    /**
     * Peeks at the byte under the cursor without moving it, subtracts cipher.e and masks to
     * 0..255. True means a smart read starting here would take two bytes.
     */
    public boolean isNextByteSmall() {
        return ((0xFF & data[-1980757211 * offset] - cipher.e(1582677467))) >= 128;
    }
    /**
     * Does the same assignment as setCipher. The int argument is not read, and any
     * RuntimeException is rethrown through ErrorReporter.wrapError with a tag string.
     */
    public void initCipher(RandomAccessKeys key, int dummy) {
        try {
            cipher = key;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("apz.jf(").append(')').toString());
        }
    }

    /**
     * Smart value: a first byte below 128 is returned as is, which costs one byte. Otherwise the
     * value is ((firstByte - 128) << 8) plus the next byte, so the range is 0..32767. Example: bytes 0x81
     * 0x05 give (1 << 8) + 5 = 261.
     */
    public int readSmartUnsigned2() {
        // The subtraction happens before the mask, because - binds tighter than &, so the result
        // is (raw - key) & 0xFF, always 0..255. The offset update sits inside the index
        // expression, so advancing and indexing are one step, and the -1 picks the byte just
        // stepped over.
        int firstByte = data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221)& 0xFF;
        if (firstByte < 128)
            return firstByte;
        else
            return ((firstByte - 128) << 8)
                    + (data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221) & 0xFF);
    }

    /**
     * Reads one byte the same way as the first byte of a smart value and returns it in 0..255. The
     * int argument is not read.
     */
    public int readUnsignedByte2(int dummy) {
        try {
            return data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221) & 0xFF;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("apz.jp(").append(')').toString());
        }
    }

    /**
     * Adds cipher.p to value, the inverse of the subtraction on reads, and keeps only the low 8
     * bits through the byte cast, so a sum of 300 stores 44.
     */
    public void writeByte(int value, int dummy) {
        try {
            data[-1980757211 * (offset += 850991277) - 1] = (byte) (value + cipher
                    .p(-122159221));
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("apz.jw(").append(')').toString());
        }
    }

    /**
     * Decodes exactly like readSmartUnsigned2: one byte for 0..127, two bytes for 128..32767.
     */
    public int readSmartAlt() {
        int firstByte = data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221)& 0xFF;
        if (firstByte < 128)
            return firstByte;
        else
            return ((firstByte - 128) << 8)
                    + (data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221) & 0xFF);
    }

    /**
     * Fills target[start .. start+length-1] and moves the cursor by length bytes. When length is 0 nothing is read.
     */
    public void readBytesOffset(byte[] target, int start, int length, int dummy) {
        // Each byte has cipher.p taken off as it is copied. An index outside target or data
        // throws, which the catch wraps; bytes copied before the failure stay written and the
        // cursor stays advanced.
        try {
            for (int l = 0; l < length; l++)
                target[l + start] = (byte) (data[-1980757211 * (offset += 850991277) - 1] - cipher
                        .p(-122159221));

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("apz.js(").append(')').toString());
        }
    }

    /**
     * Seeds the bit cursor from the current byte cursor. Call it before readBits and pair it with
     * endBitAccess, since byte reads and bit reads keep separate positions.
     */
    public void startBitAccess(int dummy) {
        try {
            bitPosition = -141031960 * offset;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("apz.jx(").append(')').toString());
        }
    }

    public int readBits(int bitsToRead, int dummy) {
        try {
            // The bit index is bitPosition * 1278254729. bytePos is the byte holding it, and
            // bitOffset counts the bits still unread in that byte, 1..8, taken from the most
            // significant end.
            int bytePos = bitPosition * 1278254729 >> 3;
            int bitOffset = 8- (bitPosition * 1278254729 & 7);
            int result = 0;
            // The cursor moves by the full count up front, so the loop below works only on local
            // copies.
            bitPosition += bitsToRead * -455198791;

            int bitsLeft = bitsToRead;
            // While more bits are wanted than the current byte has left, take all of them and
            // shift them above the bits still to come. After the first byte, every byte offers a
            // full 8.
            for ( ; bitsLeft > bitOffset; bitOffset = 8) {
                result += (data[bytePos++] & bitMasks[bitOffset]) << bitsLeft - bitOffset;
                bitsLeft -= bitOffset;
            }

            int value;
            // Equal counts mean the value ends on a byte boundary, so the low bitOffset bits are
            // taken as they are; otherwise the byte is shifted right to drop the bits after the
            // value. Example: reading 6 bits at bit index 5, bitOffset is 3, the loop adds
            // (data[0] & 7) << 3, then 3 bits remain and (data[1] >> 5) & 7 is added.
            if (bitOffset == bitsLeft)
                value = result + (data[bytePos] & bitMasks[bitOffset]);
            else
                value = result + (data[bytePos] >> bitOffset - bitsLeft & bitMasks[bitsLeft]);
            return value;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("apz.jy(").append(')').toString());
        }
    }

    /**
     * Rounds the bit index up to the next whole byte and stores it as the byte cursor, multiplied
     * by 850991277; bit index 13 gives (13 + 7) / 8 = 2. Byte reads made since startBitAccess are
     * lost here, because offset is overwritten.
     */
    public void endBitAccess(int dummy) {
        try {
            offset = ((bitPosition * 1278254729) + 7) / 8 * 850991277;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("apz.jd(").append(')').toString());
        }
    }

    /**
     * Bits left when byteLength is the length in bytes. Example: byteLength = 10 at bit index 13 gives 67.
     */
    public int getBitsRemaining(int byteLength, int unused) {
        try {
            return byteLength * 8 - 1278254729 * bitPosition;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("apz.jq(").append(')').toString());
        }
    }

    /**
     * Runs the same peek test as isNextByteSmall without moving the cursor; only the argument
     * passed to cipher.e differs.
     */
    public boolean hasAvailableByte(byte dummy) {
        try {
            return ((0xFF & data[(-1980757211 * offset)] - cipher.e(-245534391))) >= 128;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("apz.jc(").append(')').toString());
        }
    }

    /**
     * Copies length bytes, each with cipher.p taken off, into target from start. It is the same
     * loop as readBytesOffset without the error wrapping.
     */
    public void readBytes(byte[] target, int start, int length) {
        for (int l = 0; l < length; l++)
            target[l + start] = (byte) (data[-1980757211 * (offset += 850991277) - 1] - cipher
                    .p(-122159221));
    }

    /**
     * Does the same keyed single-byte write as writeByte, without the error wrapping.
     */
    public void putByte(int value) {
        data[-1980757211 * (offset += 850991277) - 1] = (byte) (value + cipher
                .p(-122159221));
    }

    /**
     * Uses the same algorithm as readBits, without the error wrapping.
     */
    public int readBitsLow(int bitsToRead) {
        int bytePos = bitPosition * 1278254729 >> 3;
        int bitOffset = 8- (bitPosition * 1278254729 & 7);
        int result = 0;
        bitPosition += bitsToRead * -455198791;

        int bitsLeft = bitsToRead;
        for ( ; bitsLeft > bitOffset; bitOffset = 8) {
            result += (data[bytePos++] & bitMasks[bitOffset]) << bitsLeft - bitOffset;
            bitsLeft -= bitOffset;
        }

        int value;
        if (bitOffset == bitsLeft)
            value = result + (data[bytePos] & bitMasks[bitOffset]);
        else
            value = result + (data[bytePos] >> bitOffset - bitsLeft & bitMasks[bitsLeft]);
        return value;
    }

    /**
     * Entry n has the lowest n bits set, for n from 0 to 32, where 32 gives -1. Masking with it
     * also clears the sign bits a byte gets when widened to int.
     */
    static final int[] bitMasks = {0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1};
    /**
     * Bit cursor for the readBits methods. It is set from offset by startBitAccess and
     * markBitPosition, moved by each bit read, and written back into offset by endBitAccess.
     */
    int bitPosition;
    public BitBuffer(int size) {
        super(size);
    }
    /**
     * Supplies the values subtracted on reads and added on writes. It is null until setCipher or
     * initCipher runs.
     */
    RandomAccessKeys cipher;

    public void setCipher(RandomAccessKeys key) {
        cipher = key;
    }

    /**
     * Gives 0..32767 like readSmartUnsigned2; nothing here makes the result negative, since both
     * parts are masked to 0..255.
     */
    public int readSmartSigned() {
        int firstByte = data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221)& 0xFF;
        if (firstByte < 128)
            return firstByte;
        else
            return ((firstByte - 128) << 8)
                    + (data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221) & 0xFF);
    }

    /**
     * Has a body identical to readSmartUnsigned2.
     */
    public int readSmartSecond() {
        int firstByte = data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221)& 0xFF;
        if (firstByte < 128)
            return firstByte;
        else
            return ((firstByte - 128) << 8)
                    + (data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221) & 0xFF);
    }

    /**
     * Has a body identical to readSmartUnsigned2.
     */
    public int readSmartThird() {
        int firstByte = data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221)& 0xFF;
        if (firstByte < 128)
            return firstByte;
        else
            return ((firstByte - 128) << 8)
                    + (data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221) & 0xFF);
    }

    /**
     * Uses the same keyed copy loop as readBytes.
     */
    public void readBytesInto(byte[] target, int start, int length) {
        for (int l = 0; l < length; l++)
            target[l + start] = (byte) (data[-1980757211 * (offset += 850991277) - 1] - cipher
                    .p(-122159221));
    }

    /**
     * The parameter named offset shadows the field, so it indexes dst while this.offset moves the
     * read cursor.
     */
    public void readBytesFully(byte[] dst, int offset,  int len) {
        for (int i = 0; i < len; i++) {
            dst[offset + i] = (byte) (data[-1980757211 * (this.offset += 850991277) - 1] - cipher
                    .p(-122159221));
        }
    }

    /**
     * Decodes smart values as readSmartUnsigned2 does, with failures wrapped by
     * ErrorReporter.wrapError. The int argument is not read.
     */
    public int readSmartChecked(int dummy) {
        try {
            int firstByte = data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221)& 0xFF;
            if (firstByte < 128)
                return firstByte;
            else
                return ((firstByte - 128) << 8)
                        + (data[-1980757211 * (offset += 850991277) - 1] - cipher.p(-122159221) & 0xFF);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex,
                    new StringBuilder().append("apz.jb(").append(')').toString());
        }
    }

    /**
     * Does the same keyed write as putByte.
     */
    public void writeByteRaw(int value) {
        data[-1980757211 * (offset += 850991277) - 1] = (byte) (value + cipher
                .p(-122159221));
    }

    /**
     * Does the same as startBitAccess, without the error wrapping.
     */
    public void markBitPosition() {
        bitPosition = -141031960 * offset;
    }

    /**
     * Uses the same algorithm as readBits, without the error wrapping.
     */
    public int readBitsHigh(int bitsToRead) {
        int bytePos = bitPosition * 1278254729 >> 3;
        int bitOffset = 8- (bitPosition * 1278254729 & 7);
        int result = 0;
        bitPosition += bitsToRead * -455198791;

        int bitsLeft = bitsToRead;
        for ( ; bitsLeft > bitOffset; bitOffset = 8) {
            result += (data[bytePos++] & bitMasks[bitOffset]) << bitsLeft - bitOffset;
            bitsLeft -= bitOffset;
        }

        int value;
        if (bitOffset == bitsLeft)
            value = result + (data[bytePos] & bitMasks[bitOffset]);
        else
            value = result + (data[bytePos] >> bitOffset - bitsLeft & bitMasks[bitsLeft]);
        return value;
    }

    /**
     * Uses the same keyed copy loop as readBytes.
     */
    public void readBytesChecked(byte[] target, int start, int length) {
        for (int l = 0; l < length; l++)
            target[l + start] = (byte) (data[-1980757211 * (offset += 850991277) - 1] - cipher
                    .p(-122159221));

    }

    /**
     * Runs the same peek test as isNextByteSmall, with a different argument to cipher.e.
     */
    public boolean hasNextByte() {
        return ((0xFF & data[(-1980757211 * offset)] - cipher.e(-100279296))) >= 128;
    }

    /**
     * Uses the same algorithm as readBits, without the error wrapping.
     */
    public int readBitsMid(int bitsToRead) {
        int bytePos = bitPosition * 1278254729 >> 3;
        int bitOffset = 8- (bitPosition * 1278254729 & 7);
        int result = 0;
        bitPosition += bitsToRead * -455198791;

        int bitsLeft = bitsToRead;
        for ( ; bitsLeft > bitOffset; bitOffset = 8) {
            result += (data[bytePos++] & bitMasks[bitOffset]) << bitsLeft - bitOffset;
            bitsLeft -= bitOffset;
        }

        int value;
        if (bitOffset == bitsLeft)
            value = result + (data[bytePos] & bitMasks[bitOffset]);
        else
            value = result + (data[bytePos] >> bitOffset - bitsLeft & bitMasks[bitsLeft]);
        return value;

    }

    /**
     * Uses the same formula as getBitsRemaining: 8 * byteLength minus the bit index, which goes
     * negative once the bit cursor is past byteLength.
     */
    public int bitsRemainingFor(int byteLength) {
        return 8 * byteLength - 1278254729 * bitPosition;
    }

    /**
     * Is identical to bitsRemainingFor.
     */
    public int bitsLeftFor(int byteLength) {
        return 8 * byteLength - 1278254729 * bitPosition;
    }


}
