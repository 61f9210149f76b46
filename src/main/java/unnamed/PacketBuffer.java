/*
 * Reads and writes integers, strings and compact variable-size numbers at a moving position in one
 * byte array, and encrypts, RSA-transforms and CRC-checks that array in place. Most accessors move
 * the shared scrambled position by one step per byte before touching the byte, so the byte just
 * handled sits at the real position minus one. The "smart" and nullable readers instead peek at
 * the byte at the current position, without moving, to pick a one-, two- or four-byte form. Many
 * encodings come as a writer and a matching reader that use a specific byte order, a +128 byte, a
 * negated byte or a 128-minus byte. The block-cipher, RSA and checksum helpers all treat the bytes
 * from 0, or from a given start, up to the current position as the message, and the static
 * initializer fills the CRC lookup tables once when the class loads.
 */
package unnamed;

import java.math.BigInteger;

public class PacketBuffer extends CachedNode {

    /**
     * CRC-32 lookup table; entry i is the remainder left after pushing byte i through eight
     * reflected shift-and-xor steps, and crc32Of indexes it with the low byte of the running CRC
     * xor the next input byte.
     */
    static int[] CRC32_TABLE = new int[256];
    /**
     * As an int, -306674912 has the same bits as 0xedb88320, the polynomial that builds the table.
     */
    static final int CRC32_POLYNOMIAL = -306674912;
    public static final int MAX_LENGTH = 5000;

    // Stored scrambled: the real position is offset * -1980757211, and one step is 850991277.
    public int offset;
    /**
     * The backing array. Every accessor indexes it directly, so reading or writing past its end
     * throws ArrayIndexOutOfBoundsException (wrapped by ErrorReporter in the wrapped methods).
     * After release it is null and any further access throws NullPointerException.
     */
    public byte[] data;
    public static final int SMALL_LIMIT = 100;
    /**
     * CRC-64 lookup table, filled by the static initializer in the same reflected way as the
     * CRC-32 table but with the 64-bit polynomial below.
     */
    public static long[] CRC64_TABLE;
    static final long CRC64_POLYNOMIAL = -3932672073523589310L;
    static BuildChannel buildChannel;

    static {
        // Each of the 256 entries starts as its own index and is shifted right eight times, xoring
        // in the polynomial whenever the bit shifted out was 1; entry 0 stays 0 because no bit is
        // ever set.
        for (int i = 0; i < 256; i++) {
            int crc32 = i;
            for (int bit = 0; bit < 8; bit++) {
                if ((crc32 & 1) == 1) {
                    // The unsigned shift >>> is needed because the table values use the sign bit;
                    // a signed shift would smear ones into the high bits and corrupt every entry
                    // above 127.
                    crc32 = crc32 >>> 1 ^ CRC32_POLYNOMIAL;
                } else {
                    crc32 >>>= 1;
                }
            }
            CRC32_TABLE[i] = crc32;
        }
        CRC64_TABLE = new long[256];
        // The same construction in 64 bits: a long accumulator, the 1L mask and >>> keep the top
        // bit from spreading.
        for (int i = 0; i < 256; i++) {
            long val = i;
            for (int bit = 0; bit < 8; bit++) {
                if (1L == (val & 1L)) {
                    val = val >>> 1 ^ CRC64_POLYNOMIAL;
                } else {
                    val >>>= 1;
                }
            }
            CRC64_TABLE[i] = val;
        }
    }

    /**
     * Advances one step and returns the stored byte negated, undoing writeNegatedByte: a stored -5
     * reads as 5, and a stored -128 wraps back to -128.
     */
    public byte readNegatedByte() {
        return (byte) (0 - data[(offset += 850991277) * -1980757211 - 1]);
    }

    /**
     * Writes the low 48 bits big-endian in six bytes, each shift picking the next lower byte;
     * readLongMixed reads this layout back as an unsigned short for the high part plus a four-byte
     * int.
     */
    public void writeLongSix(long value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 40);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 32);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
    }

    /**
     * Wraps the caller's array by reference with the position at 0, so writes through this buffer
     * change the caller's array and reads see its current contents.
     */
    public PacketBuffer(byte[] data) {
        try {
            this.data = data;
            offset = 0;
        } catch (RuntimeException exception) {
            // Any RuntimeException from the body is passed to ErrorReporter.wrapError with a tag
            // naming this method, and what that returns is thrown; every wrapped method below
            // follows this pattern.
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.<init>(").append(')').toString());
        }
    }

    /**
     * Treats the bytes from 0 up to the current position as one signed big-endian number, raises
     * it to exponent modulo modulus, and overwrites the buffer from 0 with a two-byte big-endian
     * length followed by the result, so the position ends at 2 plus that length. A position of 0
     * gives a zero-length array, for which new BigInteger throws NumberFormatException; a first
     * byte with its top bit set makes the number negative.
     */
    public void applyRsaBuffer(BigInteger exponent, BigInteger modulus) {
        int length = -1980757211 * offset;
        // The position must be reset before readBytesInto, which reads forward from the current
        // position; the second reset further down lets the result overwrite the input from the
        // start.
        offset = 0;
        byte[] raw = new byte[length];
        readBytesInto(raw, 0, length, -203931718);
        BigInteger number = new BigInteger(raw);
        BigInteger result = number.modPow(exponent, modulus);
        // toByteArray gives the shortest two's-complement form, so it can carry an extra leading
        // zero byte when the top bit of the magnitude is set; the length prefix counts that byte.
        byte[] encoded = result.toByteArray();
        offset = 0;
        writeShort(encoded.length, 1595178863);
        writeByteArray(encoded, 0, encoded.length, (byte) 0);
    }

    /**
     * The cast keeps only the low eight bits, so 300 is stored as 44 and -1 as 0xFF.
     */
    public void writeByte(int value, byte dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.o(").append(')').toString());
        }
    }

    /**
     * Big-endian: 0x1234 is stored as 0x12 then 0x34, and readUnsignedShort or readSignedShort
     * reads it back; bits above 16 are dropped.
     */
    public void writeShort(int value, int dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.l(").append(')').toString());
        }
    }

    /**
     * Low byte first: 0x1234 is stored as 0x34 then 0x12; the readers that put the byte at
     * position minus 1 in the high half, such as readShortBE2, read it back.
     */
    public void writeShortLE(int value, int dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.v(").append(')').toString());
        }
    }

    /**
     * Stores the low 24 bits big-endian, so 0x123456 becomes 0x12, 0x34, 0x56; readMedium is the
     * matching reader and any bits above 24 are lost.
     */
    public void writeMedium(int value, byte dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.j(").append(')').toString());
        }
    }

    /**
     * Adding 1701982554, exactly twice the one-byte step, moves two bytes at once; the high byte
     * is at position minus 2 and the low byte at minus 1 was stored plus 128. For 261 the stored
     * bytes 0x01, 0x85 give (0x85 - 128) & 0xff = 5 plus 1 << 8 = 261, undoing writeShortOffset.
     */
    public int readShortAddBE() {
        offset += 1701982554;
        return (data[offset * -1980757211 - 1] - 128 & 0xff) + ((data[-1980757211 * offset - 2] & 0xff) << 8);
    }

    /**
     * Little-endian four bytes: 0x11223344 is stored as 0x44, 0x33, 0x22, 0x11, and readIntLE
     * reads it back.
     */
    public void writeIntLE(int value, int dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.n(").append(')').toString());
        }
    }

    /**
     * Stores the low 40 bits big-endian in five bytes; readLong reads this layout back as one byte
     * for bits 32 to 39 and a big-endian int for the rest.
     */
    public void writeLongFive(long value) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 32);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.w(").append(')').toString());
        }
    }

    /**
     * The same six-byte big-endian layout as writeLongSix, inside the error wrapper.
     */
    public void writeLongSixAlt(long value) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 40);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 32);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.g(").append(')').toString());
        }
    }

    /**
     * Does not move the position; it stores value in the byte at position minus value minus 1,
     * which is just before the last value bytes written. With the position at 10 and value 4 it
     * writes index 5, so a one-byte length reserved before a body can be filled in after the body
     * is written; values outside 0 to 255 are rejected.
     */
    public void writeSmallByte(int value, int dummy) {
        try {
            if (value < 0 || value > 255) {
                throw new IllegalArgumentException();
            }
            data[-1980757211 * offset - value - 1] = (byte) value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ak(").append(')').toString());
        }
    }

    /**
     * byteCount is pre-decremented, so the accepted range is 1 to 8 and 0 or 9 is rejected. The
     * loop writes the lowest byteCount bytes most significant first: byteCount 3 with value
     * 0x0A0B0C runs i through 16, 8 and 0 and writes 0x0A, 0x0B, 0x0C.
     */
    public void writeLongN(long value, int byteCount, short dummy) {
        try {
            if (--byteCount < 0 || byteCount > 7) {
                throw new IllegalArgumentException();
            }
            for (int i = 8 * byteCount; i >= 0; i -= 8) {
                data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> i);
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.b(").append(')').toString());
        }
    }

    public void writeCString(String text, int dummy) {
        try {
            // A char 0 in the text is refused because the zero byte written afterwards is the only
            // terminator, and an embedded zero would end the string early for readString.
            if (text.indexOf(0) >= 0) {
                throw new IllegalArgumentException("");
            }
            // The byte count from CharTable2.encodeStringToBytes is multiplied by the step before
            // it is added, keeping the field in its scrambled form.
            offset += CharTable2.encodeStringToBytes(text, 0, text.length(), data, -1980757211 * offset, (byte) -1) * 850991277;
            data[(offset += 850991277) * -1980757211 - 1] = 0;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.r(").append(')').toString());
        }
    }

    /**
     * Writes a zero marker, the encoded text and a zero terminator; readCString and its copies
     * require that leading zero and then scan to the terminator.
     */
    public void writeNullWrappedString(String text, int dummy) {
        try {
            if (text.indexOf(0) >= 0) {
                throw new IllegalArgumentException("");
            }
            data[(offset += 850991277) * -1980757211 - 1] = 0;
            offset += CharTable2.encodeStringToBytes(text, 0, text.length(), data, offset * -1980757211, (byte) -1) * 850991277;
            data[(offset += 850991277) * -1980757211 - 1] = 0;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.x(").append(')').toString());
        }
    }

    /**
     * Writes a zero marker, the byte length as a variable-length number, then the UTF-8 bytes.
     * readSizedString is the reader and decodes exactly as many bytes as the prefix says, so the
     * prefix has to equal the count that encodeUtf8 returns and adds to the position.
     */
    public void writeCharSequence(CharSequence text, byte dummy) {
        try {
            int length = SampleQuality.utf8Length(text, -588752497);
            data[(offset += 850991277) * -1980757211 - 1] = 0;
            writeVarLength(length, (byte) 1);
            offset += Utf8Codec.encodeUtf8(data, offset * -1980757211, text) * 850991277;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.c(").append(')').toString());
        }
    }

    /**
     * Copies source[start] through source[start + length - 1] forward, one step per byte; a length
     * of 0 writes nothing, and an index past either array throws.
     */
    public void writeByteArray(byte[] source, int start, int length, byte dummy) {
        try {
            for (int i = start; i < start + length; i++) {
                data[(offset += 850991277) * -1980757211 - 1] = source[i];
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.h(").append(')').toString());
        }
    }

    /**
     * Appends everything the other buffer has written so far, its bytes from 0 up to its position,
     * leaving the other buffer's position unchanged.
     */
    public void writeBuffer(PacketBuffer buffer, int dummy) {
        try {
            writeByteArray(buffer.data, 0, buffer.offset * -1980757211, (byte) 0);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.s(").append(')').toString());
        }
    }

    /**
     * Does not move the position; it stores value big-endian in the two bytes just before the last
     * value bytes. With the position at 10 and value 6, indices 2 and 3 receive 0x00 and 0x06,
     * filling in a two-byte length reserved before a six-byte body; values outside 0 to 65535 are
     * rejected.
     */
    public void writeShortAt(int value, int dummy) {
        try {
            if (value < 0 || value > 65535) {
                throw new IllegalArgumentException();
            }
            data[offset * -1980757211 - value - 2] = (byte) (value >> 8);
            data[offset * -1980757211 - value - 1] = (byte) value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ah(").append(')').toString());
        }
    }

    /**
     * The array comes from ByteUtil.getBuffer, and the position stays at its default of 0 because
     * the field is not assigned here.
     */
    public PacketBuffer(int size, boolean pooled) {
        try {
            data = ByteUtil.getBuffer(size, pooled, (byte) -2);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.<init>(").append(')').toString());
        }
    }

    /**
     * CRC-32 of the first length bytes of bytes, computed by crc32Of from index 0.
     */
    public static int checksumOf(byte[] bytes, int length) {
        return crc32Of(bytes, 0, length);
    }

    /**
     * Values 0 to 127 take one byte; 128 to 32767 are written as value plus 32768 in two
     * big-endian bytes, so the first byte has its top bit set. For example 200 becomes 33000,
     * stored as 0x80, 0xC8; readSmartShortOffset peeks at that top bit to pick the width, and
     * anything else is rejected.
     */
    public void writeSmartInt(int value, byte dummy) {
        try {
            if (value >= 0 && value < 128) {
                writeByte(value, (byte) 17);
            } else if (value >= 0 && value < 32768) {
                writeShort(value + 32768, -715207037);
            } else {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.as(").append(')').toString());
        }
    }

    /**
     * Three forms: -1 becomes the two-byte 32767, values 0 to 32766 become a plain two-byte short
     * with the top bit clear, and anything larger becomes four big-endian bytes with the top bit
     * forced on. readSmartNullableInt reads all three, and values below -1 are rejected.
     */
    public void writeVarInt(int value, int dummy) {
        try {
            if (value < -1) {
                throw new IllegalArgumentException();
            }
            if (value == -1) {
                writeShort(32767, 2046914036);
            } else if (value < 32767) {
                writeShort(value, -1410938977);
            } else {
                writeIntBE(value, (byte) -121);
                // The index minus 4 addresses the first of the four bytes just written; a
                // non-negative int always has that top bit clear, so setting it marks the
                // four-byte form without losing data. 40000 is written as 00 00 9C 40 and becomes
                // 80 00 9C 40, which readers mask back with 0x7fffffff.
                data[-1980757211 * offset - 4] |= 0x80;
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ai(").append(')').toString());
        }
    }

    /**
     * Splits the value into seven-bit groups, most significant first, and sets 0x80 on every byte
     * but the last; the nested masks decide whether one to five bytes are needed. For 300, only
     * the first test is true, so it writes 300 >>> 7 | 0x80 = 0x82 and then 300 & 0x7f = 0x2C;
     * readVarLengthValue reverses this.
     */
    void writeVarLength(int value, byte dummy) {
        try {
            if (0 != (value & ~0x7f)) {
                if (0 != (value & ~0x3fff)) {
                    if ((value & ~0x1fffff) != 0) {
                        // The fifth byte appears only when bits 28 to 31 are set, which includes
                        // every negative value; writeByte keeps only the low eight bits, so each
                        // shifted group lands in its own byte.
                        if ((value & 0xf0000000) != 0) {
                            writeByte(value >>> 28 | 0x80, (byte) 34);
                        }
                        writeByte(value >>> 21 | 0x80, (byte) 57);
                    }
                    writeByte(value >>> 14 | 0x80, (byte) -67);
                }
                writeByte(value >>> 7 | 0x80, (byte) -13);
            }
            writeByte(value & 0x7f, (byte) 89);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ag(").append(')').toString());
        }
    }

    /**
     * Masking with 0xff turns the signed stored byte into 0 to 255, so a stored -1 reads as 255.
     */
    public int readUnsignedByte(int dummy) {
        try {
            return data[(offset += 850991277) * -1980757211 - 1] & 0xff;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ax(").append(')').toString());
        }
    }

    /**
     * Peeks at the byte at the current position without moving. A negative byte means the
     * four-byte form and its marker bit is masked off; otherwise two bytes are read and 32767
     * stands for -1. This undoes writeVarInt: 80 00 9C 40 gives 40000 and 7F FF gives -1.
     */
    public int readSmartUnsigned() {
        if (data[offset * -1980757211] < 0) {
            return readInt((byte) -26) & 0x7fffffff;
        }
        int value = readUnsignedShort((byte) -88);
        if (value == 32767) {
            return -1;
        }
        return value;
    }

    /**
     * Big-endian unsigned: the byte at position minus 2 is shifted into the high half, giving 0 to
     * 65535.
     */
    public int readUnsignedShort(byte dummy) {
        try {
            offset += 1701982554;
            return (data[offset * -1980757211 - 1] & 0xff) + ((data[-1980757211 * offset - 2] & 0xff) << 8);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.aw(").append(')').toString());
        }
    }

    /**
     * Big-endian, then values above 32767 are shifted down by 65536 to restore the sign, so 0xFFFE
     * reads as -2.
     */
    public int readSignedShort(int dummy) {
        try {
            offset += 1701982554;
            int value = ((data[offset * -1980757211 - 2] & 0xff) << 8) + (data[-1980757211 * offset - 1] & 0xff);
            if (value > 32767) {
                value -= 65536;
            }
            return value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.am(").append(')').toString());
        }
    }

    /**
     * Subtracting 1741993465 moves forward three steps, because three times 850991277 wraps to
     * -1741993465 in int arithmetic. The three bytes are combined big-endian into 0 to 16777215.
     */
    public int readMedium(int dummy) {
        try {
            offset -= 1741993465;
            return (data[-1980757211 * offset - 1] & 0xff) + (((data[-1980757211 * offset - 3] & 0xff) << 16) + ((data[-1980757211 * offset - 2] & 0xff) << 8));
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.aj(").append(')').toString());
        }
    }

    /**
     * Big-endian 24 bits; values above 8388607 lose 16777216 to restore the sign, so 0xFFFFFF
     * reads as -1.
     */
    public int readSignedMedium(int dummy) {
        try {
            offset -= 1741993465;
            int value = (data[-1980757211 * offset - 1] & 0xff) + (((data[offset * -1980757211 - 3] & 0xff) << 16) + ((data[offset * -1980757211 - 2] & 0xff) << 8));
            if (value > 8388607) {
                value -= 16777216;
            }
            return value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ac(").append(')').toString());
        }
    }

    /**
     * Subtracting 891002188 moves forward four steps, because four times 850991277 wraps to
     * -891002188. The byte at position minus 4 is the most significant, so this is the big-endian
     * reader that writeIntBE pairs with.
     */
    public int readInt(byte dummy) {
        try {
            offset -= 891002188;
            return (data[offset * -1980757211 - 1] & 0xff) + (((data[-1980757211 * offset - 3] & 0xff) << 16) + ((data[-1980757211 * offset - 4] & 0xff) << 24) + ((data[-1980757211 * offset - 2] & 0xff) << 8));
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ab(").append(')').toString());
        }
    }

    /**
     * Little-endian: the byte at position minus 4 is the lowest and the one at minus 1 the
     * highest, the layout writeIntLE produces.
     */
    public int readIntLE(int dummy) {
        try {
            offset -= 891002188;
            return (data[-1980757211 * offset - 4] & 0xff) + (((data[-1980757211 * offset - 3] & 0xff) << 8) + (((data[offset * -1980757211 - 2] & 0xff) << 16) + ((data[offset * -1980757211 - 1] & 0xff) << 24)));
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.af(").append(')').toString());
        }
    }

    /**
     * Reads five bytes rather than eight: one unsigned byte for bits 32 to 39, then a big-endian
     * int; the 0xffffffffL masks stop the int's sign from filling the upper bits. This is the
     * reader for writeLongFive.
     */
    public long readLong(byte dummy) {
        try {
            return ((readUnsignedByte(-1452873695) & 0xffffffffL) << 32) + (readInt((byte) -39) & 0xffffffffL);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ae(").append(')').toString());
        }
    }

    /**
     * Requires a leading zero byte, else IllegalStateException, then scans forward to the next
     * zero. For bytes 0, 'h', 'i', 0 the start is 1, the scan stops with the position at 4, and
     * the length is 4 - 1 - 1 = 2, excluding the terminator. An empty string returns "" without
     * calling the decoder, and a missing terminator runs off the array.
     */
    public String readCString() {
        if (0 != data[(offset += 850991277) * -1980757211 - 1]) {
            throw new IllegalStateException("");
        }
        int start = offset * -1980757211;
        while (data[(offset += 850991277) * -1980757211 - 1] != 0) {
        }
        int length = -1980757211 * offset - start - 1;
        if (0 == length) {
            return "";
        }
        return CharTable2.decodeBytesToString(data, start, length, (byte) 0);
    }

    /**
     * Low byte first, stored plus 128, then the high byte, giving an unsigned result; the reader
     * for writeByteAdd128Short.
     */
    public int readShortAddBE2Alt() {
        offset += 1701982554;
        return ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] - 128 & 0xff);
    }

    /**
     * Writes the low byte first, the same little-endian layout as writeIntLE.
     */
    public void writeIntBigEndianAlt(int value, int dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ch(").append(')').toString());
        }
    }

    /**
     * Reinterprets a big-endian int as IEEE 754 float bits, so 0x3F800000 reads as 1.0f.
     */
    public float readFloat(int dummy) {
        try {
            return Float.intBitsToFloat(readInt((byte) -116));
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ay(").append(')').toString());
        }
    }

    /**
     * Reads four bytes holding bits 16-23, 24-31, 0-7 and 8-15 in that order, the layout
     * writeIntLowFirst produces: 0x11223344 stored as 22 11 44 33 comes back whole.
     */
    public int readIntMixed(byte dummy) {
        try {
            offset -= 891002188;
            return (data[-1980757211 * offset - 2] & 0xff) + (((data[offset * -1980757211 - 1] & 0xff) << 8) + (((data[-1980757211 * offset - 4] & 0xff) << 16) + ((data[-1980757211 * offset - 3] & 0xff) << 24)));
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.cu(").append(')').toString());
        }
    }

    /**
     * Adds 128 before the cast, so 200 is stored as 72; readByteAddUnsigned subtracts 128 and
     * masks to get 200 back.
     */
    public void writeByteAdd128(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value + 128);
    }

    /**
     * Same leading-zero and scan rules as readCString, inside the error wrapper.
     */
    public String readCStringChecked(int dummy) {
        try {
            if (0 != data[(offset += 850991277) * -1980757211 - 1]) {
                throw new IllegalStateException("");
            }
            int start = offset * -1980757211;
            while (data[(offset += 850991277) * -1980757211 - 1] != 0) {
            }
            int length = -1980757211 * offset - start - 1;
            if (0 == length) {
                return "";
            }
            return CharTable2.decodeBytesToString(data, start, length, (byte) 0);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.at(").append(')').toString());
        }
    }

    public String readSizedString(int dummy) {
        try {
            // A leading zero byte is required, matching the marker that writeCharSequence writes.
            if (0 != data[(offset += 850991277) * -1980757211 - 1]) {
                throw new IllegalStateException("");
            }
            int length = readVarLengthValue((byte) -47);
            // Rejects a declared length that would run past the array before any decoding; the
            // position has already moved past the marker and the length prefix.
            if (offset * -1980757211 + length > data.length) {
                throw new IllegalStateException("");
            }
            String result = Utf8Codec.decodeUtf8(data, offset * -1980757211, length);
            // The position is advanced by length steps only after decoding, so the next read
            // starts just after the string's bytes.
            offset += 850991277 * length;
            return result;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ap(").append(')').toString());
        }
    }

    /**
     * Fills target[start] through target[start + length - 1] from the buffer in order, one step
     * per byte.
     */
    public void readBytesInto(byte[] target, int start, int length, int dummy) {
        try {
            for (int i = start; i < start + length; i++) {
                target[i] = data[(offset += 850991277) * -1980757211 - 1];
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.az(").append(')').toString());
        }
    }

    /**
     * Peeks at the byte at the current position: below 128 it reads one byte minus 64, giving -64
     * to 63; otherwise two bytes minus 49152, giving -16384 to 16383. This undoes writeShortAlt,
     * so 63 reads as -1 and 0xC3E8 reads as 1000.
     */
    public int readSmartOffset(byte dummy) {
        try {
            if ((data[-1980757211 * offset] & 0xff) < 128) {
                return readUnsignedByte(-1427573584) - 64;
            }
            return readUnsignedShort((byte) -50) - 49152;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.aa(").append(')').toString());
        }
    }

    /**
     * Reads writeSmartInt's format: a peeked byte below 128 is the value itself, otherwise two
     * bytes minus 32768, so 0x80C8 reads as 200.
     */
    public int readSmartShortOffset(byte dummy) {
        try {
            if ((data[offset * -1980757211] & 0xff) < 128) {
                return readUnsignedByte(-1689700015);
            }
            return readUnsignedShort((byte) -46) - 32768;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ar(").append(')').toString());
        }
    }

    /**
     * Like readSmartShortOffset but one less, so the single-byte form covers -1 to 126 and a
     * stored 0 reads as -1.
     */
    public int readSmartSignedShort(int dummy) {
        try {
            if ((data[offset * -1980757211] & 0xff) < 128) {
                return readUnsignedByte(-1128946641) - 1;
            }
            return readUnsignedShort((byte) -70) - 32769;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bb(").append(')').toString());
        }
    }

    /**
     * Adds 32767 for each chunk equal to 32767 and stops at the first smaller chunk; 40000 is
     * stored as 0xFFFF (32767) followed by 7233 and sums to 40000.
     */
    public int readSummedSmart(int dummy) {
        try {
            int total = 0;
            int part = readSmartShortOffset((byte) -82);
            while (32767 == part) {
                total += 32767;
                part = readSmartShortOffset((byte) 3);
            }
            return total + part;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bt(").append(')').toString());
        }
    }

    /**
     * Same width choice as readSmartUnsigned, but a two-byte 32767 is returned as 32767 instead of
     * -1.
     */
    public int readNonNegativeInt(byte dummy) {
        try {
            if (data[-1980757211 * offset] < 0) {
                return readInt((byte) -113) & 0x7fffffff;
            }
            return readUnsignedShort((byte) -36);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.be(").append(')').toString());
        }
    }

    /**
     * The wrapped form of readSmartUnsigned: the four-byte form is masked and a two-byte 32767
     * becomes -1.
     */
    public int readSmartNullableInt(int dummy) {
        try {
            if (data[offset * -1980757211] < 0) {
                return readInt((byte) -124) & 0x7fffffff;
            }
            int value = readUnsignedShort((byte) -8);
            if (value == 32767) {
                return -1;
            }
            return value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bc(").append(')').toString());
        }
    }

    /**
     * Collects seven bits per byte while the byte is negative (top bit set), shifting the total
     * left by seven each time, and ORs in the final non-negative byte unshifted. For 0x82, 0x2C:
     * result becomes 2 << 7 = 256, then 256 | 44 = 300. The loop has no byte limit, so more than
     * five continuation bytes shift the earliest bits out of the int.
     */
    int readVarLengthValue(byte dummy) {
        try {
            byte current = data[(offset += 850991277) * -1980757211 - 1];
            int result = 0;
            while (current < 0) {
                result = (result | current & 0x7f) << 7;
                current = data[(offset += 850991277) * -1980757211 - 1];
            }
            return result | current;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bd(").append(')').toString());
        }
    }

    /**
     * Computes (128 - byte) & 0xff, undoing writeOffsetByte: 5 is stored as 123 and reads back as
     * 5.
     */
    public int readByteNegated128(int dummy) {
        try {
            return 128 - data[(offset += 850991277) * -1980757211 - 1] & 0xff;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bk(").append(')').toString());
        }
    }

    /**
     * Runs XTEA decryption over each whole eight-byte block from 0 up to the current position,
     * treating each block as two big-endian ints. The sum starts at 32 times the delta wrapped to
     * int, and keys needs at least four entries because indices come from sum & 3 and sum >>> 11 &
     * 3. A tail shorter than eight bytes is untouched, and the position ends after the last block:
     * a position of 20 gives two blocks and ends at 16.
     */
    public void xteaDecryptInPlace(int[] keys, byte dummy) {
        try {
            int blockCount = -1980757211 * offset / 8;
            offset = 0;
            for (int i = 0; i < blockCount; i++) {
                int v0 = readInt((byte) -70);
                int v1 = readInt((byte) -105);
                int sum = -957401312;
                int delta = -1640531527;
                int rounds = 32;
                while (rounds-- > 0) {
                    v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ keys[sum >>> 11 & 3] + sum;
                    sum -= delta;
                    v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + keys[sum & 3];
                }
                // Subtracting -1782004376 moves back eight steps, since eight steps wrap to
                // -1782004376, so the two ints just read are overwritten in place by their
                // decrypted values.
                offset -= -1782004376;
                writeIntBE(v0, (byte) -58);
                writeIntBE(v1, (byte) -41);
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bo(").append(')').toString());
        }
    }

    /**
     * Same as writeSmallByte without the wrapper: stores value at position minus value minus 1 and
     * does not move the position.
     */
    public void writeSmallUnsigned(int value) {
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException();
        }
        data[-1980757211 * offset - value - 1] = (byte) value;
    }

    /**
     * XTEA-decrypts the whole eight-byte blocks in [start, end) and then restores the caller's
     * position; (end - start) / 8 truncates, so start 0 and end 20 process two blocks and leave
     * bytes 16 to 19 alone.
     */
    public void xteaDecryptRange(int[] keys, int start, int end, int dummy) {
        try {
            int savedOffset = offset * -1980757211;
            // Multiplying by the step converts the real start into the stored form of the position
            // field.
            offset = start * 850991277;
            int blockCount = (end - start) / 8;
            for (int i = 0; i < blockCount; i++) {
                int v0 = readInt((byte) -6);
                int v1 = readInt((byte) -55);
                int sum = -957401312;
                int delta = -1640531527;
                int rounds = 32;
                while (rounds-- > 0) {
                    v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ keys[sum >>> 11 & 3] + sum;
                    sum -= delta;
                    v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ keys[sum & 3] + sum;
                }
                offset -= -1782004376;
                writeIntBE(v0, (byte) -15);
                writeIntBE(v1, (byte) -94);
            }
            offset = 850991277 * savedOffset;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bl(").append(')').toString());
        }
    }

    /**
     * The same RSA rewrite as applyRsaBuffer inside the error wrapper: the bytes up to the
     * position are replaced by a two-byte length and the modPow result.
     */
    public void applyRsaEncrypt(BigInteger exponent, BigInteger modulus, short dummy) {
        try {
            int length = -1980757211 * offset;
            offset = 0;
            byte[] raw = new byte[length];
            readBytesInto(raw, 0, length, -1643859930);
            BigInteger number = new BigInteger(raw);
            BigInteger result = number.modPow(exponent, modulus);
            byte[] encoded = result.toByteArray();
            offset = 0;
            writeShort(encoded.length, 432178490);
            writeByteArray(encoded, 0, encoded.length, (byte) 0);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bj(").append(')').toString());
        }
    }

    public int readMediumSigned() {
        offset -= 1741993465;
        int value = (data[-1980757211 * offset - 1] & 0xff) + (((data[offset * -1980757211 - 3] & 0xff) << 16) + ((data[offset * -1980757211 - 2] & 0xff) << 8));
        if (value > 8388607) {
            value -= 16777216;
        }
        return value;
    }

    public boolean checksumMatches(byte dummy) {
        try {
            // Subtracting -891002188 moves back four steps, so the CRC covers everything before
            // the trailing four bytes and readInt then reads those bytes, leaving the position
            // where it started. With the position at 12, bytes 0 to 7 are hashed and compared with
            // the big-endian int at 8 to 11.
            offset -= -891002188;
            if (crc32Of(data, 0, offset * -1980757211) == readInt((byte) -75)) {
                return true;
            }
            return false;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.by(").append(')').toString());
        }
    }

    /**
     * Appends the other buffer's bytes from 0 up to its position, the same as writeBuffer.
     */
    public void appendBuffer(PacketBuffer buffer) {
        writeByteArray(buffer.data, 0, buffer.offset * -1980757211, (byte) 0);
    }

    /**
     * Stores 0 - value, which readNegatedByte turns back into value.
     */
    public void writeNegatedByte(int value, byte dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (0 - value);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bz(").append(')').toString());
        }
    }

    /**
     * Stores 128 - value, so 5 becomes 123; readByteNegated128 reverses it.
     */
    public void writeOffsetByte(int value, int dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (128 - value);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bn(").append(')').toString());
        }
    }

    /**
     * The same seven-bit-group encoding as writeVarLength without the wrapper.
     */
    void writeVarIntPlain(int value) {
        if (0 != (value & ~0x7f)) {
            if (0 != (value & ~0x3fff)) {
                if ((value & ~0x1fffff) != 0) {
                    if ((value & 0xf0000000) != 0) {
                        writeByte(value >>> 28 | 0x80, (byte) 22);
                    }
                    writeByte(value >>> 21 | 0x80, (byte) 60);
                }
                writeByte(value >>> 14 | 0x80, (byte) 63);
            }
            writeByte(value >>> 7 | 0x80, (byte) 31);
        }
        writeByte(value & 0x7f, (byte) 47);
    }

    /**
     * Sums 32767-sized chunks read by readSmartShortOffset until a smaller chunk ends the value,
     * as readSummedSmart does.
     */
    public int readBigSmart() {
        int total = 0;
        int part = readSmartShortOffset((byte) -89);
        while (32767 == part) {
            total += 32767;
            part = readSmartShortOffset((byte) 19);
        }
        return total + part;
    }

    /**
     * Computes CRC-32 over [start, position), appends it as four big-endian bytes and returns it;
     * with start 0, checksumMatches can later verify the whole buffer.
     */
    public int writeShortBE2Checksum(int start, byte dummy) {
        try {
            int checksum = crc32Of(data, start, -1980757211 * offset);
            writeIntBE(checksum, (byte) -21);
            return checksum;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bx(").append(')').toString());
        }
    }

    /**
     * The signed form of readShortAddBE: high byte, then low byte minus 128, and values above
     * 32767 lose 65536.
     */
    public int readIntBE2Alt() {
        offset += 1701982554;
        int value = (data[offset * -1980757211 - 1] - 128 & 0xff) + ((data[offset * -1980757211 - 2] & 0xff) << 8);
        if (value > 32767) {
            value -= 65536;
        }
        return value;
    }

    /**
     * Despite taking no value, this reads: it advances one step and returns the stored byte
     * negated.
     */
    public byte writeNegatedByteAlt(int dummy) {
        try {
            return (byte) (0 - data[(offset += 850991277) * -1980757211 - 1]);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ba(").append(')').toString());
        }
    }

    /**
     * Returns 128 minus the stored byte, cast back to a signed byte.
     */
    public byte readByteOffsetNeg(byte dummy) {
        try {
            return (byte) (128 - data[(offset += 850991277) * -1980757211 - 1]);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.br(").append(')').toString());
        }
    }

    /**
     * Writes the low byte first, the little-endian layout.
     */
    public void writeShortBE(int value, int dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bh(").append(')').toString());
        }
    }

    /**
     * High byte, then low byte plus 128; readShortAddBE reverses both parts.
     */
    public void writeShortOffset(int value, int dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (128 + value);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bp(").append(')').toString());
        }
    }

    /**
     * Forward copy of source[start] through source[start + length - 1], no wrapper.
     */
    public void writeBytesFromAlt(byte[] source, int start, int length) {
        for (int i = start; i < start + length; i++) {
            data[(offset += 850991277) * -1980757211 - 1] = source[i];
        }
    }

    /**
     * Reads four bytes holding bits 8-15, 0-7, 24-31 and 16-23 in that order, the layout
     * writeIntMixed2 produces.
     */
    public int readMediumLEMixed() {
        offset -= 891002188;
        return ((data[-1980757211 * offset - 4] & 0xff) << 8) + (((data[offset * -1980757211 - 1] & 0xff) << 16) + ((data[-1980757211 * offset - 2] & 0xff) << 24)) + (data[-1980757211 * offset - 3] & 0xff);
    }

    /**
     * The wrapped copy of readShortAddBE: high byte, then low byte minus 128, unsigned.
     */
    public int readShortBEOffset(int dummy) {
        try {
            offset += 1701982554;
            return (data[offset * -1980757211 - 1] - 128 & 0xff) + ((data[-1980757211 * offset - 2] & 0xff) << 8);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bf(").append(')').toString());
        }
    }

    /**
     * Runs the XTEA encryption rounds, with the sum starting at 0 and gaining the delta each
     * round, over every whole eight-byte block from 0 to the position; the rounds in
     * xteaDecryptInPlace reverse this. The position ends after the last block.
     */
    public void xteaDecryptAll(int[] keys) {
        int blockCount = -1980757211 * offset / 8;
        offset = 0;
        for (int i = 0; i < blockCount; i++) {
            int v0 = readInt((byte) -13);
            int v1 = readInt((byte) -38);
            int sum = 0;
            int delta = -1640531527;
            int rounds = 32;
            while (rounds-- > 0) {
                v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ keys[sum & 3] + sum;
                sum += delta;
                v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
            }
            offset -= -1782004376;
            writeIntBE(v0, (byte) -17);
            writeIntBE(v1, (byte) -90);
        }
    }

    /**
     * Little-endian signed short: the byte at position minus 1 is the high byte.
     */
    public int readShortSignedLE(int dummy) {
        try {
            offset += 1701982554;
            int value = ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] & 0xff);
            if (value > 32767) {
                value -= 65536;
            }
            return value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.cc(").append(')').toString());
        }
    }

    /**
     * Big-endian signed short, the same as readSignedShort without the wrapper.
     */
    public int readShortSignedBE() {
        offset += 1701982554;
        int value = ((data[offset * -1980757211 - 2] & 0xff) << 8) + (data[-1980757211 * offset - 1] & 0xff);
        if (value > 32767) {
            value -= 65536;
        }
        return value;
    }

    /**
     * All eight bytes big-endian, most significant first; readLongBE reads them back.
     */
    public void writeLong64(long value) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 56);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 48);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 40);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 32);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.t(").append(')').toString());
        }
    }

    /**
     * Same as readSmartOffset: one byte minus 64 or two bytes minus 49152, chosen by peeking at
     * the top bit.
     */
    public int readSmartSmallOffset() {
        if ((data[-1980757211 * offset] & 0xff) < 128) {
            return readUnsignedByte(-718363395) - 64;
        }
        return readUnsignedShort((byte) -57) - 49152;
    }

    /**
     * Six bytes: an unsigned short for bits 32 to 47, then a big-endian int for the low half,
     * undoing writeLongSix.
     */
    public long readLongMixed(int dummy) {
        try {
            long high = readUnsignedShort((byte) -84) & 0xffffffffL;
            return (readInt((byte) -113) & 0xffffffffL) + (high << 32);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ao(").append(')').toString());
        }
    }

    /**
     * Writes bits 8-15, 0-7, 24-31, 16-23 in that order; 0x11223344 becomes 33 44 11 22, and
     * readIntBE reads it back.
     */
    public void writeIntMixed2(int value, byte dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.cv(").append(')').toString());
        }
    }

    /**
     * Writes bits 16-23, 24-31, 0-7, 8-15 in that order; 0x11223344 becomes 22 11 44 33, and
     * readIntMixed reads it back.
     */
    public void writeIntLowFirst(int value, int dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.cf(").append(')').toString());
        }
    }

    /**
     * The byte at position minus 4 is the lowest and minus 1 the highest, so this reads a
     * little-endian int.
     */
    public int readIntMixed2(int dummy) {
        try {
            offset -= 891002188;
            return ((data[-1980757211 * offset - 3] & 0xff) << 8) + (((data[offset * -1980757211 - 2] & 0xff) << 16) + ((data[-1980757211 * offset - 1] & 0xff) << 24)) + (data[-1980757211 * offset - 4] & 0xff);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ce(").append(')').toString());
        }
    }

    /**
     * Two big-endian ints, the first as the high 32 bits, the 0xffffffffL masks keeping the low
     * int's sign from spilling.
     */
    public long readLongBE() {
        return ((readInt((byte) -26) & 0xffffffffL) << 32) + (readInt((byte) -83) & 0xffffffffL);
    }

    /**
     * The wrapped form of xteaDecryptAll: XTEA encryption rounds over whole blocks from 0 to the
     * position.
     */
    public void xteaDecryptAllShort(int[] keys, short dummy) {
        try {
            int blockCount = -1980757211 * offset / 8;
            offset = 0;
            for (int i = 0; i < blockCount; i++) {
                int v0 = readInt((byte) -111);
                int v1 = readInt((byte) -17);
                int sum = 0;
                int delta = -1640531527;
                int rounds = 32;
                while (rounds-- > 0) {
                    v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ keys[sum & 3] + sum;
                    sum += delta;
                    v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
                }
                offset -= -1782004376;
                writeIntBE(v0, (byte) -95);
                writeIntBE(v1, (byte) -45);
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bu(").append(')').toString());
        }
    }

    /**
     * Same as readSmartShortOffset: one byte below 128, else two bytes minus 32768.
     */
    public int readSmartShortOffset2() {
        if ((data[offset * -1980757211] & 0xff) < 128) {
            return readUnsignedByte(-1596595985);
        }
        return readUnsignedShort((byte) -3) - 32768;
    }

    /**
     * Reads rather than writes: fills target from its last index back to start, storing each
     * buffer byte minus 128.
     */
    public void writeBytesReverseEnc(byte[] target, int start, int length, byte dummy) {
        try {
            for (int i = start + length - 1; i >= start; i--) {
                target[i] = (byte) (data[(offset += 850991277) * -1980757211 - 1] - 128);
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.cw(").append(')').toString());
        }
    }

    /**
     * Same as writeCString without the wrapper: rejects a char 0, writes the encoded text and a
     * zero terminator.
     */
    public void writeStringAlt(String text) {
        if (text.indexOf(0) >= 0) {
            throw new IllegalArgumentException("");
        }
        offset += CharTable2.encodeStringToBytes(text, 0, text.length(), data, -1980757211 * offset, (byte) -1) * 850991277;
        data[(offset += 850991277) * -1980757211 - 1] = 0;
    }

    /**
     * The int stack uses its own scrambled size: the push below adds 201091009 and takes the slot
     * before, so subtracting 402182018, twice that, pops two ints. The base is at the new top
     * index and the exponent one above; the result overwrites the base's slot, so the stack
     * shrinks by one.
     */
    static final void powerStackOp(ClientScriptState state, int dummy) {
        try {
            state.intStackSize -= 402182018;
            int base = state.intStack[-40654783 * state.intStackSize];
            int exponent = state.intStack[state.intStackSize * -40654783 + 1];
            // A zero base always gives 0, which overrides what Math.pow returns for 0 to the power
            // 0 (1) and for 0 to a negative power (infinity).
            if (base == 0) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
            } else {
                // The double is cast back to int: 2 to the 10 gives 1024, a negative exponent such
                // as 2 to the -1 truncates to 0, and results past the int range clamp to
                // Integer.MAX_VALUE or MIN_VALUE.
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) Math.pow(base, exponent);
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.acf(").append(')').toString());
        }
    }

    /**
     * Standard reflected CRC-32 over bytes[start] to bytes[end - 1], starting from all ones and
     * complementing at the end; an empty range returns 0 because ~(-1) is 0.
     */
    static int crc32Of(byte[] bytes, int start, int end) {
        int crc = -1;
        for (int i = start; i < end; i++) {
            // XORing the signed byte into the CRC sign-extends it, but the & 0xff keeps only the
            // low eight bits, so the table index is always 0 to 255.
            crc = crc >>> 8 ^ CRC32_TABLE[(crc ^ bytes[i]) & 0xff];
        }
        return ~crc;
    }

    /**
     * Forward copy of source[start] through source[start + length - 1].
     */
    public void writeBytesAt(byte[] source, int start, int length) {
        for (int i = start; i < start + length; i++) {
            data[(offset += 850991277) * -1980757211 - 1] = source[i];
        }
    }

    /**
     * Same framing as writeCharSequence without the wrapper: zero marker, variable-length byte
     * count, UTF-8 bytes.
     */
    public void writeCharSequenceRaw(CharSequence text) {
        int length = SampleQuality.utf8Length(text, 5104747);
        data[(offset += 850991277) * -1980757211 - 1] = 0;
        writeVarLength(length, (byte) 1);
        offset += Utf8Codec.encodeUtf8(data, offset * -1980757211, text) * 850991277;
    }

    /**
     * Stores 128 - value, read back by readByteOffset128Neg.
     */
    public void writeByteOffset(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (128 - value);
    }

    /**
     * Hands the array back to ByteUtil.releaseBuffer only if one is held, then drops it, so a
     * second call does nothing and any later read or write throws NullPointerException.
     */
    public void release() {
        if (null != data) {
            ByteUtil.releaseBuffer(data, -1021308001);
        }
        data = null;
    }

    /**
     * Two bytes, high first, the same big-endian layout as writeShort.
     */
    public void writeShortLE3(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
    }

    /**
     * Stores value + 128, read back by readByteAddUnsigned.
     */
    public void writeByteAdd128Alt(int value, int dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value + 128);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bs(").append(')').toString());
        }
    }

    /**
     * Low byte first, little-endian.
     */
    public void writeShortLEFirst(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
    }

    public int readUnsignedByteNext() {
        return data[(offset += 850991277) * -1980757211 - 1] & 0xff;
    }

    public byte readNegatedByteNext() {
        return (byte) (0 - data[(offset += 850991277) * -1980757211 - 1]);
    }

    /**
     * Most significant byte first; readInt reads it back. The cipher and checksum methods use it
     * to write their ints.
     */
    public void writeIntBE(int value, byte dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.k(").append(')').toString());
        }
    }

    /**
     * Big-endian four bytes, the same as writeIntBE without the wrapper.
     */
    public void writeIntBE3(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
    }

    /**
     * Big-endian four bytes, the same as readInt without the wrapper.
     */
    public int readIntBackward() {
        offset -= 891002188;
        return (data[offset * -1980757211 - 1] & 0xff) + (((data[-1980757211 * offset - 3] & 0xff) << 16) + ((data[-1980757211 * offset - 4] & 0xff) << 24) + ((data[-1980757211 * offset - 2] & 0xff) << 8));
    }

    /**
     * Little-endian four bytes, low byte first.
     */
    public void writeIntLEFirst(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
    }

    /**
     * Little-endian four bytes, low byte first.
     */
    public void writeIntLittleEndian2(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
    }

    /**
     * Eight bytes as two big-endian ints, the first forming the high 32 bits.
     */
    public long readLongAlt(byte dummy) {
        try {
            return ((readInt((byte) -36) & 0xffffffffL) << 32) + (readInt((byte) -39) & 0xffffffffL);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ad(").append(')').toString());
        }
    }

    /**
     * Bits 8-15, 0-7, 24-31, 16-23 in that order, the same as writeIntMixed2.
     */
    public void writeIntMixed3(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
    }

    /**
     * Same as readSmartSignedShort: a peeked byte below 128 gives that byte minus 1, otherwise two
     * bytes minus 32769.
     */
    public int readSmartShortSubtract() {
        if ((data[offset * -1980757211] & 0xff) < 128) {
            return readUnsignedByte(-2106716902) - 1;
        }
        return readUnsignedShort((byte) -45) - 32769;
    }

    /**
     * Eight bytes big-endian.
     */
    public void writeLongFull3(long value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 56);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 48);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 40);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 32);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
    }

    /**
     * Eight bytes big-endian.
     */
    public void writeLongFull2(long value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 56);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 48);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 40);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 32);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
    }

    /**
     * Eight bytes big-endian.
     */
    public void writeLongFull(long value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 56);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 48);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 40);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 32);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
    }

    /**
     * Eight bytes big-endian.
     */
    public void writeLongFull4(long value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 56);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 48);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 40);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 32);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
    }

    /**
     * Writes the lowest byteCount bytes big-endian after pre-decrementing, so 1 to 8 are accepted
     * and anything else throws IllegalArgumentException.
     */
    public void writeLongN2(long value, int byteCount) {
        if (--byteCount >= 0 && byteCount <= 7) {
            for (int i = 8 * byteCount; i >= 0; i -= 8) {
                data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> i);
            }
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Same rules as writeLongN2: 1 to 8 bytes, most significant first.
     */
    public void writeLongN3(long value, int byteCount) {
        if (--byteCount >= 0 && byteCount <= 7) {
            for (int i = 8 * byteCount; i >= 0; i -= 8) {
                data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> i);
            }
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Returns the char count plus one, enough for a text that takes one byte per char and one zero
     * terminator: "abc" gives 4.
     */
    public static int utf8Length2(String text) {
        return text.length() + 1;
    }

    public void writeShortLE2(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
    }

    /**
     * Reads byteCount bytes (1 to 8) big-endian and zero-extends: bytes 0A 0B 0C with byteCount 3
     * give 0x0A0B0C, with shifts 16, 8 and 0.
     */
    public long readLongN(int byteCount) {
        if (--byteCount >= 0 && byteCount <= 7) {
            long value = 0L;
            for (int i = byteCount * 8; i >= 0; i -= 8) {
                value |= (data[(offset += 850991277) * -1980757211 - 1] & 0xffL) << i;
            }
            return value;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Rejects a char 0, encodes the text at the position and appends a zero terminator.
     */
    public void writeStringAlt2(String text) {
        if (text.indexOf(0) >= 0) {
            throw new IllegalArgumentException("");
        }
        offset += CharTable2.encodeStringToBytes(text, 0, text.length(), data, -1980757211 * offset, (byte) -1) * 850991277;
        data[(offset += 850991277) * -1980757211 - 1] = 0;
    }

    /**
     * Reads a zero-terminated string with no leading marker; the length excludes the terminator,
     * and an empty string returns "".
     */
    public String readString2() {
        int start = offset * -1980757211;
        while (data[(offset += 850991277) * -1980757211 - 1] != 0) {
        }
        int length = offset * -1980757211 - start - 1;
        if (0 == length) {
            return "";
        }
        return CharTable2.decodeBytesToString(data, start, length, (byte) 0);
    }

    /**
     * Gets the array from ByteUtil.borrowBuffer with the position at 0.
     */
    public PacketBuffer(int size) {
        try {
            data = ByteUtil.borrowBuffer(size, (byte) 63);
            offset = 0;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.<init>(").append(')').toString());
        }
    }

    /**
     * Returns the char count plus two, room for a text of one byte per char with a zero marker and
     * a terminator: "abc" gives 5.
     */
    public static int utf8Size(String text) {
        return text.length() + 2;
    }

    /**
     * Char count plus two, as utf8Size.
     */
    public static int utf8Size3(String text) {
        return text.length() + 2;
    }

    /**
     * Zero marker, encoded text, zero terminator, without the wrapper; readCString2 reads it back.
     */
    public void writeNullWrappedString2(String text) {
        if (text.indexOf(0) >= 0) {
            throw new IllegalArgumentException("");
        }
        data[(offset += 850991277) * -1980757211 - 1] = 0;
        offset += CharTable2.encodeStringToBytes(text, 0, text.length(), data, offset * -1980757211, (byte) -1) * 850991277;
        data[(offset += 850991277) * -1980757211 - 1] = 0;
    }

    /**
     * Computes (byte - 128) & 0xff, undoing writeByteAdd128: a stored 72 reads as 200.
     */
    public int readByteAddUnsigned2(int dummy) {
        try {
            return data[(offset += 850991277) * -1980757211 - 1] - 128 & 0xff;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bg(").append(')').toString());
        }
    }

    /**
     * Zero marker, variable-length byte count, then UTF-8 bytes.
     */
    public void writeCharSequenceRaw2(CharSequence text) {
        int length = SampleQuality.utf8Length(text, 751812671);
        data[(offset += 850991277) * -1980757211 - 1] = 0;
        writeVarLength(length, (byte) 1);
        offset += Utf8Codec.encodeUtf8(data, offset * -1980757211, text) * 850991277;
    }

    /**
     * Zero marker, variable-length byte count, then UTF-8 bytes.
     */
    public void writeCharSequenceRaw3(CharSequence text) {
        int length = SampleQuality.utf8Length(text, -303158582);
        data[(offset += 850991277) * -1980757211 - 1] = 0;
        writeVarLength(length, (byte) 1);
        offset += Utf8Codec.encodeUtf8(data, offset * -1980757211, text) * 850991277;
    }

    /**
     * The byte at position minus 1 is the high half, so this reads an unsigned little-endian
     * short.
     */
    public int readShortBE3() {
        offset += 1701982554;
        return ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] & 0xff);
    }

    /**
     * CRC-32 of the first length bytes, the same as checksumOf.
     */
    public static int checksumOf2(byte[] bytes, int length) {
        return crc32Of(bytes, 0, length);
    }

    /**
     * High byte, then low byte minus 128, then the sign correction above 32767.
     */
    public int readSignedShortAdd(int dummy) {
        try {
            offset += 1701982554;
            int value = (data[offset * -1980757211 - 1] - 128 & 0xff) + ((data[offset * -1980757211 - 2] & 0xff) << 8);
            if (value > 32767) {
                value -= 65536;
            }
            return value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.cp(").append(')').toString());
        }
    }

    /**
     * XTEA-decrypts whole blocks in [start, end) and restores the caller's position afterward.
     */
    public void xteaDecryptSpan(int[] keys, int start, int end) {
        int savedOffset = offset * -1980757211;
        offset = start * 850991277;
        int blockCount = (end - start) / 8;
        for (int i = 0; i < blockCount; i++) {
            int v0 = readInt((byte) -37);
            int v1 = readInt((byte) -97);
            int sum = -957401312;
            int delta = -1640531527;
            int rounds = 32;
            while (rounds-- > 0) {
                v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ keys[sum >>> 11 & 3] + sum;
                sum -= delta;
                v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ keys[sum & 3] + sum;
            }
            offset -= -1782004376;
            writeIntBE(v0, (byte) -60);
            writeIntBE(v1, (byte) -55);
        }
        offset = 850991277 * savedOffset;
    }

    /**
     * Appends the other buffer's bytes from 0 up to its position.
     */
    public void appendBuffer2(PacketBuffer buffer) {
        writeByteArray(buffer.data, 0, buffer.offset * -1980757211, (byte) 0);
    }

    /**
     * Back-patches value big-endian into the two bytes just before the last value bytes, without
     * moving the position; values outside 0 to 65535 throw.
     */
    public void writeShortAt2(int value) {
        if (value >= 0 && value <= 65535) {
            data[offset * -1980757211 - value - 2] = (byte) (value >> 8);
            data[offset * -1980757211 - value - 1] = (byte) value;
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Same back-patch rule as writeShortAt2.
     */
    public void writeShortAt3(int value) {
        if (value >= 0 && value <= 65535) {
            data[offset * -1980757211 - value - 2] = (byte) (value >> 8);
            data[offset * -1980757211 - value - 1] = (byte) value;
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Advances one step and returns the raw signed byte, -128 to 127.
     */
    public byte readByte(int dummy) {
        try {
            return data[(offset += 850991277) * -1980757211 - 1];
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.aq(").append(')').toString());
        }
    }

    /**
     * Back-patches a single byte just before the last value bytes without moving the position;
     * values outside 0 to 255 throw.
     */
    public void writeSmallUnsigned2(int value) {
        if (value >= 0 && value <= 255) {
            data[-1980757211 * offset - value - 1] = (byte) value;
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Values -64 to 63 become one byte of 64 + value (0 to 127); -16384 to 16383 become two bytes
     * of 49152 + value with the top bit set, e.g. -1 is 63 and 1000 is 0xC3E8. readSmartOffset
     * reverses both, and anything wider throws.
     */
    public void writeShortAlt2(int value) {
        if (value < 64 && value >= -64) {
            writeByte(64 + value, (byte) 62);
            return;
        }
        if (value < 16384 && value >= -16384) {
            writeShort(49152 + value, 1112088026);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Same one- or two-byte signed encoding as writeShortAlt2.
     */
    public void writeShortAlt3(int value) {
        if (value < 64 && value >= -64) {
            writeByte(64 + value, (byte) -44);
            return;
        }
        if (value < 16384 && value >= -16384) {
            writeShort(49152 + value, 1344729953);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Same one- or two-byte signed encoding as writeShortAlt2.
     */
    public void writeShortAlt4(int value) {
        if (value < 64 && value >= -64) {
            writeByte(64 + value, (byte) -15);
            return;
        }
        if (value < 16384 && value >= -16384) {
            writeShort(49152 + value, 498191016);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Seven-bit groups, most significant first, 0x80 on all but the last byte; 300 becomes 0x82,
     * 0x2C.
     */
    void writeVarIntPlain2(int value) {
        if (0 != (value & ~0x7f)) {
            if (0 != (value & ~0x3fff)) {
                if ((value & ~0x1fffff) != 0) {
                    if ((value & 0xf0000000) != 0) {
                        writeByte(value >>> 28 | 0x80, (byte) 59);
                    }
                    writeByte(value >>> 21 | 0x80, (byte) -24);
                }
                writeByte(value >>> 14 | 0x80, (byte) -99);
            }
            writeByte(value >>> 7 | 0x80, (byte) 18);
        }
        writeByte(value & 0x7f, (byte) -83);
    }

    /**
     * Same seven-bit-group encoding as writeVarIntPlain2.
     */
    void writeVarIntPlain3(int value) {
        if (0 != (value & ~0x7f)) {
            if (0 != (value & ~0x3fff)) {
                if ((value & ~0x1fffff) != 0) {
                    if ((value & 0xf0000000) != 0) {
                        writeByte(value >>> 28 | 0x80, (byte) 71);
                    }
                    writeByte(value >>> 21 | 0x80, (byte) -52);
                }
                writeByte(value >>> 14 | 0x80, (byte) -5);
            }
            writeByte(value >>> 7 | 0x80, (byte) -47);
        }
        writeByte(value & 0x7f, (byte) 37);
    }

    /**
     * The wrapped release: returns a held array to ByteUtil and nulls the field.
     */
    public void release3(int dummy) {
        try {
            if (null != data) {
                ByteUtil.releaseBuffer(data, 904793125);
            }
            data = null;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.a(").append(')').toString());
        }
    }

    /**
     * XTEA-encrypts whole blocks in [start, end), the sum rising from 0, then restores the
     * caller's position; xteaDecryptSpan reverses it with the same keys.
     */
    public void xteaEncryptSpan(int[] keys, int start, int end) {
        int savedOffset = -1980757211 * offset;
        offset = start * 850991277;
        int blockCount = (end - start) / 8;
        for (int i = 0; i < blockCount; i++) {
            int v0 = readInt((byte) -25);
            int v1 = readInt((byte) -118);
            int sum = 0;
            int delta = -1640531527;
            int rounds = 32;
            while (rounds-- > 0) {
                v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + keys[sum & 3];
                sum += delta;
                v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + keys[sum >>> 11 & 3];
            }
            offset -= -1782004376;
            writeIntBE(v0, (byte) -111);
            writeIntBE(v1, (byte) -62);
        }
        offset = savedOffset * 850991277;
    }

    /**
     * Returns the next byte as 0 to 255.
     */
    public int readUnsignedByteNext2() {
        return data[(offset += 850991277) * -1980757211 - 1] & 0xff;
    }

    /**
     * Unsigned big-endian short.
     */
    public int readUnsignedShort2() {
        offset += 1701982554;
        return (data[offset * -1980757211 - 1] & 0xff) + ((data[-1980757211 * offset - 2] & 0xff) << 8);
    }

    /**
     * Unsigned big-endian short.
     */
    public int readUnsignedShort3() {
        offset += 1701982554;
        return (data[offset * -1980757211 - 1] & 0xff) + ((data[-1980757211 * offset - 2] & 0xff) << 8);
    }

    /**
     * Scans from the current position to the next zero byte, with no leading marker; the
     * terminator is consumed but not decoded, and an empty string returns "".
     */
    public String readString(byte dummy) {
        try {
            int start = offset * -1980757211;
            while (data[(offset += 850991277) * -1980757211 - 1] != 0) {
            }
            int length = offset * -1980757211 - start - 1;
            if (0 == length) {
                return "";
            }
            return CharTable2.decodeBytesToString(data, start, length, (byte) 0);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.au(").append(')').toString());
        }
    }

    /**
     * Computes (byte - 128) & 0xff.
     */
    public int readByteAddUnsigned3() {
        return data[(offset += 850991277) * -1980757211 - 1] - 128 & 0xff;
    }

    /**
     * Three bytes big-endian, unsigned.
     */
    public int readMedium2() {
        offset -= 1741993465;
        return (data[-1980757211 * offset - 1] & 0xff) + (((data[-1980757211 * offset - 3] & 0xff) << 16) + ((data[-1980757211 * offset - 2] & 0xff) << 8));
    }

    /**
     * Three bytes big-endian, unsigned.
     */
    public int readMedium3() {
        offset -= 1741993465;
        return (data[-1980757211 * offset - 1] & 0xff) + (((data[-1980757211 * offset - 3] & 0xff) << 16) + ((data[-1980757211 * offset - 2] & 0xff) << 8));
    }

    /**
     * Three bytes big-endian, sign-corrected above 8388607.
     */
    public int readMediumSigned2() {
        offset -= 1741993465;
        int value = (data[-1980757211 * offset - 1] & 0xff) + (((data[offset * -1980757211 - 3] & 0xff) << 16) + ((data[offset * -1980757211 - 2] & 0xff) << 8));
        if (value > 8388607) {
            value -= 16777216;
        }
        return value;
    }

    /**
     * Forward copy of source[start] through source[start + length - 1].
     */
    public void writeBytesNoCheck(byte[] source, int start, int length) {
        for (int i = start; i < start + length; i++) {
            data[(offset += 850991277) * -1980757211 - 1] = source[i];
        }
    }

    /**
     * Big-endian int, as readInt.
     */
    public int readIntBackward2() {
        offset -= 891002188;
        return (data[offset * -1980757211 - 1] & 0xff) + (((data[-1980757211 * offset - 3] & 0xff) << 16) + ((data[-1980757211 * offset - 4] & 0xff) << 24) + ((data[-1980757211 * offset - 2] & 0xff) << 8));
    }

    /**
     * Big-endian int, as readInt.
     */
    public int readIntBackward3() {
        offset -= 891002188;
        return (data[offset * -1980757211 - 1] & 0xff) + (((data[-1980757211 * offset - 3] & 0xff) << 16) + ((data[-1980757211 * offset - 4] & 0xff) << 24) + ((data[-1980757211 * offset - 2] & 0xff) << 8));
    }

    public String readNullableString(int dummy) {
        try {
            // Peeks at the byte at the current position: a zero byte is consumed and gives null,
            // so an absent string is one byte; anything else is read as a zero-terminated string.
            if (0 == data[-1980757211 * offset]) {
                offset += 850991277;
                return null;
            }
            return readString((byte) 61);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.an(").append(')').toString());
        }
    }

    /**
     * Little-endian int: the byte at position minus 1 is the most significant.
     */
    public int readIntLE2() {
        offset -= 891002188;
        return (data[-1980757211 * offset - 4] & 0xff) + (((data[-1980757211 * offset - 3] & 0xff) << 8) + (((data[offset * -1980757211 - 2] & 0xff) << 16) + ((data[offset * -1980757211 - 1] & 0xff) << 24)));
    }

    /**
     * Five bytes: one byte for bits 32 to 39, then a big-endian int.
     */
    public long readLong2() {
        return ((readUnsignedByte(-711402656) & 0xffffffffL) << 32) + (readInt((byte) -66) & 0xffffffffL);
    }

    /**
     * Low byte first, little-endian.
     */
    public void writeShortLE4(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
    }

    /**
     * Six bytes: an unsigned short for the high part, then a big-endian int.
     */
    public long readLongMixed2() {
        long high = readUnsignedShort((byte) -12) & 0xffffffffL;
        return (readInt((byte) -20) & 0xffffffffL) + (high << 32);
    }

    /**
     * Three bytes big-endian, unsigned.
     */
    public int readMedium4() {
        offset -= 1741993465;
        return (data[-1980757211 * offset - 1] & 0xff) + (((data[-1980757211 * offset - 3] & 0xff) << 16) + ((data[-1980757211 * offset - 2] & 0xff) << 8));
    }

    /**
     * Zero marker, variable-length byte count, bounds check against the array, UTF-8 decode, then
     * a move past the bytes.
     */
    public String readSizedString2() {
        if (0 != data[(offset += 850991277) * -1980757211 - 1]) {
            throw new IllegalStateException("");
        }
        int length = readVarLengthValue((byte) -18);
        if (offset * -1980757211 + length > data.length) {
            throw new IllegalStateException("");
        }
        String result = Utf8Codec.decodeUtf8(data, offset * -1980757211, length);
        offset += 850991277 * length;
        return result;
    }

    /**
     * Stores 128 - value.
     */
    public void writeByteOffset2(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (128 - value);
    }

    /**
     * Float from the bits of a big-endian int.
     */
    public float readFloat2() {
        return Float.intBitsToFloat(readInt((byte) -73));
    }

    /**
     * A zero byte is consumed and gives null; otherwise a zero-terminated string is read.
     */
    public String readNullableString2() {
        if (0 == data[-1980757211 * offset]) {
            offset += 850991277;
            return null;
        }
        return readString((byte) 101);
    }

    /**
     * A zero byte is consumed and gives null; otherwise a zero-terminated string is read.
     */
    public String readNullableString3() {
        if (0 == data[-1980757211 * offset]) {
            offset += 850991277;
            return null;
        }
        return readString((byte) 38);
    }

    /**
     * A zero byte is consumed and gives null; otherwise a zero-terminated string is read.
     */
    public String readNullableString4() {
        if (0 == data[-1980757211 * offset]) {
            offset += 850991277;
            return null;
        }
        return readString((byte) 113);
    }

    /**
     * Zero-terminated string with no leading marker; an empty one returns "".
     */
    public String readString3() {
        int start = offset * -1980757211;
        while (data[(offset += 850991277) * -1980757211 - 1] != 0) {
        }
        int length = offset * -1980757211 - start - 1;
        if (0 == length) {
            return "";
        }
        return CharTable2.decodeBytesToString(data, start, length, (byte) 0);
    }

    /**
     * Same RSA rewrite as applyRsaBuffer, with the modPow chained on one line.
     */
    public void applyRsaBuffer2(BigInteger exponent, BigInteger modulus) {
        int length = -1980757211 * offset;
        offset = 0;
        byte[] raw = new byte[length];
        readBytesInto(raw, 0, length, -75621272);
        byte[] encoded = new BigInteger(raw).modPow(exponent, modulus).toByteArray();
        offset = 0;
        writeShort(encoded.length, -629962160);
        writeByteArray(encoded, 0, encoded.length, (byte) 0);
    }

    /**
     * Requires a leading zero byte, then reads up to the terminator, as readCString.
     */
    public String readCString2() {
        if (0 != data[(offset += 850991277) * -1980757211 - 1]) {
            throw new IllegalStateException("");
        }
        int start = offset * -1980757211;
        while (data[(offset += 850991277) * -1980757211 - 1] != 0) {
        }
        int length = -1980757211 * offset - start - 1;
        if (0 == length) {
            return "";
        }
        return CharTable2.decodeBytesToString(data, start, length, (byte) 0);
    }

    /**
     * Same sized-string rules as readSizedString, without the wrapper.
     */
    public String readSizedString4() {
        if (0 != data[(offset += 850991277) * -1980757211 - 1]) {
            throw new IllegalStateException("");
        }
        int length = readVarLengthValue((byte) -46);
        if (offset * -1980757211 + length > data.length) {
            throw new IllegalStateException("");
        }
        String result = Utf8Codec.decodeUtf8(data, offset * -1980757211, length);
        offset += 850991277 * length;
        return result;
    }

    /**
     * Low byte first, little-endian.
     */
    public void writeShortLE7(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
    }

    /**
     * Sums 32767-sized chunks until a smaller one ends the value.
     */
    public int readBigSmart2() {
        int total = 0;
        int part = readSmartShortOffset((byte) -34);
        while (32767 == part) {
            total += 32767;
            part = readSmartShortOffset((byte) 37);
        }
        return total + part;
    }

    /**
     * Forward copy of source[start] through source[start + length - 1].
     */
    public void writeBytesFrom(byte[] source, int start, int length) {
        for (int i = start; i < start + length; i++) {
            data[(offset += 850991277) * -1980757211 - 1] = source[i];
        }
    }

    /**
     * Fills target[start] through target[start + length - 1] in order.
     */
    public void readBytesFrom(byte[] target, int start, int length) {
        for (int i = start; i < start + length; i++) {
            target[i] = data[(offset += 850991277) * -1980757211 - 1];
        }
    }

    /**
     * Computes (0 - byte) & 0xff, so a stored -5 reads as 5 and a stored 5 reads as 251.
     */
    public int readNegatedUnsignedByte() {
        return 0 - data[(offset += 850991277) * -1980757211 - 1] & 0xff;
    }

    /**
     * Fills target[start] through target[start + length - 1] in order.
     */
    public void readBytesFrom2(byte[] target, int start, int length) {
        for (int i = start; i < start + length; i++) {
            target[i] = data[(offset += 850991277) * -1980757211 - 1];
        }
    }

    /**
     * Reads bits 16-23, 24-31, 0-7, 8-15 in that order, as readIntMixed.
     */
    public int readIntMixed3() {
        offset -= 891002188;
        return (data[-1980757211 * offset - 2] & 0xff) + (((data[offset * -1980757211 - 1] & 0xff) << 8) + (((data[-1980757211 * offset - 4] & 0xff) << 16) + ((data[-1980757211 * offset - 3] & 0xff) << 24)));
    }

    /**
     * One byte minus 64 or two bytes minus 49152, chosen by the peeked top bit.
     */
    public int readSmartOffset3Alt() {
        if ((data[-1980757211 * offset] & 0xff) < 128) {
            return readUnsignedByte(-841420914) - 64;
        }
        return readUnsignedShort((byte) -71) - 49152;
    }

    /**
     * Writes only three bytes, the low 24 bits big-endian, the same layout as writeMedium.
     */
    public void writeIntMixed(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
    }

    /**
     * One byte below 128, otherwise two bytes minus 32768.
     */
    public int readSmartOffset3() {
        if ((data[offset * -1980757211] & 0xff) < 128) {
            return readUnsignedByte(-1233766694);
        }
        return readUnsignedShort((byte) -47) - 32768;
    }

    /**
     * Six bytes: an unsigned short for the high part, then a big-endian int.
     */
    public long readLongMixed3() {
        long high = readUnsignedShort((byte) -113) & 0xffffffffL;
        return (readInt((byte) -92) & 0xffffffffL) + (high << 32);
    }

    /**
     * One byte below 128, otherwise two bytes minus 32768.
     */
    public int readSmartShortOffset3() {
        if ((data[offset * -1980757211] & 0xff) < 128) {
            return readUnsignedByte(-832063620);
        }
        return readUnsignedShort((byte) -6) - 32768;
    }

    /**
     * The low 40 bits big-endian in five bytes.
     */
    public void writeLongFive2(long value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 32);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
    }

    /**
     * Sums 32767-sized chunks until a smaller one ends the value.
     */
    public int readBigSmart3() {
        int total = 0;
        int part = readSmartShortOffset((byte) -23);
        while (32767 == part) {
            total += 32767;
            part = readSmartShortOffset((byte) 16);
        }
        return total + part;
    }

    /**
     * Low byte plus 128, then the high byte; readShortAddBE2Alt reverses it.
     */
    public void writeByteAdd128Short(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value + 128);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
    }

    /**
     * Sums 32767-sized chunks until a smaller one ends the value.
     */
    public int readBigSmart4() {
        int total = 0;
        int part = readSmartShortOffset((byte) -125);
        while (32767 == part) {
            total += 32767;
            part = readSmartShortOffset((byte) 59);
        }
        return total + part;
    }

    /**
     * Sums 32767-sized chunks until a smaller one ends the value.
     */
    public int readBigSmart5() {
        int total = 0;
        int part = readSmartShortOffset((byte) 1);
        while (32767 == part) {
            total += 32767;
            part = readSmartShortOffset((byte) -126);
        }
        return total + part;
    }

    /**
     * Fills target from its last index back to start, so the first buffer byte lands at
     * target[start + length - 1].
     */
    public void readBytesReverse(byte[] target, int start, int length, byte dummy) {
        try {
            for (int i = start + length - 1; i >= start; i--) {
                target[i] = data[(offset += 850991277) * -1980757211 - 1];
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ck(").append(')').toString());
        }
    }

    /**
     * Four-byte form, masked to 31 bits, when the peeked byte is negative; otherwise an unsigned
     * short, with no -1 mapping.
     */
    public int readNonNegative2() {
        if (data[-1980757211 * offset] < 0) {
            return readInt((byte) -113) & 0x7fffffff;
        }
        return readUnsignedShort((byte) -71);
    }

    /**
     * Four-byte form masked to 31 bits, or a short where 32767 means -1.
     */
    public int readNullableInt() {
        if (data[offset * -1980757211] < 0) {
            return readInt((byte) -22) & 0x7fffffff;
        }
        int value = readUnsignedShort((byte) -13);
        if (value == 32767) {
            return -1;
        }
        return value;
    }

    /**
     * Returns the char count plus one.
     */
    public static int utf8Length(String text) {
        return text.length() + 1;
    }

    /**
     * Four-byte form masked to 31 bits, or a short where 32767 means -1.
     */
    public int readNullableInt2() {
        if (data[offset * -1980757211] < 0) {
            return readInt((byte) -76) & 0x7fffffff;
        }
        int value = readUnsignedShort((byte) -76);
        if (value == 32767) {
            return -1;
        }
        return value;
    }

    /**
     * The same seven-bits-per-byte decoding as readVarLengthValue, without the wrapper.
     */
    int readVarLengthRaw() {
        byte current = data[(offset += 850991277) * -1980757211 - 1];
        int result = 0;
        while (current < 0) {
            result = (result | current & 0x7f) << 7;
            current = data[(offset += 850991277) * -1980757211 - 1];
        }
        return result | current;
    }

    /**
     * Reads bits 8-15, 0-7, 24-31, 16-23 in that order, the layout writeIntMixed2 produces, not
     * plain big-endian.
     */
    public int readIntBE(int dummy) {
        try {
            offset -= 891002188;
            return ((data[-1980757211 * offset - 4] & 0xff) << 8) + (((data[offset * -1980757211 - 1] & 0xff) << 16) + ((data[-1980757211 * offset - 2] & 0xff) << 24)) + (data[-1980757211 * offset - 3] & 0xff);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.cr(").append(')').toString());
        }
    }

    /**
     * Six bytes: an unsigned short for the high part, then a big-endian int.
     */
    public long readLongMixed4() {
        long high = readUnsignedShort((byte) -86) & 0xffffffffL;
        return (readInt((byte) -32) & 0xffffffffL) + (high << 32);
    }

    /**
     * XTEA-decrypts whole blocks in [start, end) and restores the caller's position.
     */
    public void xteaDecryptSpan2(int[] keys, int start, int end) {
        int savedOffset = offset * -1980757211;
        offset = start * 850991277;
        int blockCount = (end - start) / 8;
        for (int i = 0; i < blockCount; i++) {
            int v0 = readInt((byte) -25);
            int v1 = readInt((byte) -127);
            int sum = -957401312;
            int delta = -1640531527;
            int rounds = 32;
            while (rounds-- > 0) {
                v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ keys[sum >>> 11 & 3] + sum;
                sum -= delta;
                v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ keys[sum & 3] + sum;
            }
            offset -= -1782004376;
            writeIntBE(v0, (byte) -48);
            writeIntBE(v1, (byte) -68);
        }
        offset = 850991277 * savedOffset;
    }

    /**
     * XTEA-encrypts whole blocks in [start, end), the sum rising from 0, and restores the caller's
     * position.
     */
    public void xteaEncryptSpan2(int[] keys, int start, int end) {
        int savedOffset = -1980757211 * offset;
        offset = start * 850991277;
        int blockCount = (end - start) / 8;
        for (int i = 0; i < blockCount; i++) {
            int v0 = readInt((byte) -87);
            int v1 = readInt((byte) -76);
            int sum = 0;
            int delta = -1640531527;
            int rounds = 32;
            while (rounds-- > 0) {
                v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + keys[sum & 3];
                sum += delta;
                v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + keys[sum >>> 11 & 3];
            }
            offset -= -1782004376;
            writeIntBE(v0, (byte) -26);
            writeIntBE(v1, (byte) -61);
        }
        offset = 850991277 * savedOffset;
    }

    /**
     * Returns a held array to ByteUtil, then nulls the field so a repeat call does nothing.
     */
    public void release2() {
        if (null != data) {
            ByteUtil.releaseBuffer(data, -102216275);
        }
        data = null;
    }

    /**
     * XTEA-decrypts whole blocks in [start, end) and restores the caller's position.
     */
    public void xteaDecryptSpan3(int[] keys, int start, int end) {
        int savedOffset = offset * -1980757211;
        offset = start * 850991277;
        int blockCount = (end - start) / 8;
        for (int i = 0; i < blockCount; i++) {
            int v0 = readInt((byte) -10);
            int v1 = readInt((byte) -76);
            int sum = -957401312;
            int delta = -1640531527;
            int rounds = 32;
            while (rounds-- > 0) {
                v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ keys[sum >>> 11 & 3] + sum;
                sum -= delta;
                v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ keys[sum & 3] + sum;
            }
            offset -= -1782004376;
            writeIntBE(v0, (byte) -20);
            writeIntBE(v1, (byte) -48);
        }
        offset = 850991277 * savedOffset;
    }

    /**
     * Stores value + 128.
     */
    public void writeByteAdd128Neg(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value + 128);
    }

    /**
     * One byte of 64 + value for -64 to 63, two bytes of 49152 + value for -16384 to 16383, else
     * IllegalArgumentException.
     */
    public void writeShortAlt(int value, int dummy) {
        try {
            if (value < 64 && value >= -64) {
                writeByte(64 + value, (byte) -13);
            } else if (value < 16384 && value >= -16384) {
                writeShort(49152 + value, 1679808025);
            } else {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.al(").append(')').toString());
        }
    }

    /**
     * Low byte stored plus 128 first, high byte second, then values above 32767 lose 65536 to
     * restore the sign.
     */
    public int readShortAddSigned(int dummy) {
        try {
            offset += 1701982554;
            int value = ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] - 128 & 0xff);
            if (value > 32767) {
                value -= 65536;
            }
            return value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.ca(").append(')').toString());
        }
    }

    /**
     * Low 24 bits, low byte first.
     */
    public void writeMediumLE(int value, int dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.cb(").append(')').toString());
        }
    }

    /**
     * CRC-32 over [start, position), appended big-endian and returned.
     */
    public int checksumFromOffset(int start) {
        int checksum = crc32Of(data, start, -1980757211 * offset);
        writeIntBE(checksum, (byte) -37);
        return checksum;
    }

    /**
     * CRC-32 over [start, position), appended big-endian and returned.
     */
    public int checksumFromOffset2(int start) {
        int checksum = crc32Of(data, start, -1980757211 * offset);
        writeIntBE(checksum, (byte) -20);
        return checksum;
    }

    /**
     * Steps back four bytes, hashes everything before them and compares with the big-endian int
     * they hold; the position ends where it started.
     */
    public boolean checksumMatches2() {
        offset -= -891002188;
        if (crc32Of(data, 0, offset * -1980757211) == readInt((byte) -44)) {
            return true;
        }
        return false;
    }

    /**
     * Same trailing-checksum test as checksumMatches2.
     */
    public boolean checksumMatches3() {
        offset -= -891002188;
        if (crc32Of(data, 0, offset * -1980757211) == readInt((byte) -48)) {
            return true;
        }
        return false;
    }

    /**
     * Computes (0 - byte) & 0xff, the unsigned form of a negated byte.
     */
    public int readByteSubtract128c(int dummy) {
        try {
            return 0 - data[(offset += 850991277) * -1980757211 - 1] & 0xff;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bv(").append(')').toString());
        }
    }

    /**
     * The byte at position minus 1 is the high half, so this is an unsigned little-endian short.
     */
    public int readShortBE2(int dummy) {
        try {
            offset += 1701982554;
            return ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] & 0xff);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bw(").append(')').toString());
        }
    }

    /**
     * Stores 0 - value.
     */
    public void writeNegatedByte2(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (0 - value);
    }

    /**
     * Stores 0 - value.
     */
    public void writeNegatedByte3(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (0 - value);
    }

    /**
     * Stores 0 - value.
     */
    public void writeNegatedByte4(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (0 - value);
    }

    /**
     * Stores 0 - value.
     */
    public void writeNegatedByte5(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (0 - value);
    }

    /**
     * Stores 0 - value.
     */
    public void writeNegatedByte6(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (0 - value);
    }

    /**
     * Rejects a char 0, then writes the encoded text and a zero terminator.
     */
    public void writeStringSpaced(String text) {
        if (text.indexOf(0) >= 0) {
            throw new IllegalArgumentException("");
        }
        offset += CharTable2.encodeStringToBytes(text, 0, text.length(), data, -1980757211 * offset, (byte) -1) * 850991277;
        data[(offset += 850991277) * -1980757211 - 1] = 0;
    }

    /**
     * Zero marker, variable-length byte count, bounds check, UTF-8 decode, then a move past the
     * bytes.
     */
    public String readSizedString3() {
        if (0 != data[(offset += 850991277) * -1980757211 - 1]) {
            throw new IllegalStateException("");
        }
        int length = readVarLengthValue((byte) -67);
        if (offset * -1980757211 + length > data.length) {
            throw new IllegalStateException("");
        }
        String result = Utf8Codec.decodeUtf8(data, offset * -1980757211, length);
        offset += 850991277 * length;
        return result;
    }

    /**
     * Computes (byte - 128) & 0xff.
     */
    public int readByteAddUnsigned() {
        return data[(offset += 850991277) * -1980757211 - 1] - 128 & 0xff;
    }

    /**
     * Stores 128 - value, not value + 128.
     */
    public void writeByteAdd128Alt2(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (128 - value);
    }

    /**
     * Runs XTEA encryption rounds, the sum rising from 0, over whole blocks in [start, end),
     * writing each block back in place and restoring the caller's position.
     */
    public void readBytesNegated(int[] keys, int start, int end, byte dummy) {
        try {
            int savedOffset = -1980757211 * offset;
            offset = start * 850991277;
            int blockCount = (end - start) / 8;
            for (int i = 0; i < blockCount; i++) {
                int v0 = readInt((byte) -22);
                int v1 = readInt((byte) -38);
                int sum = 0;
                int delta = -1640531527;
                int rounds = 32;
                while (rounds-- > 0) {
                    v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + keys[sum & 3];
                    sum += delta;
                    v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + keys[sum >>> 11 & 3];
                }
                offset -= -1782004376;
                writeIntBE(v0, (byte) -68);
                writeIntBE(v1, (byte) -33);
            }
            offset = savedOffset * 850991277;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bq(").append(')').toString());
        }
    }

    /**
     * Computes (0 - byte) & 0xff.
     */
    public int negatedUnsigned2() {
        return 0 - data[(offset += 850991277) * -1980757211 - 1] & 0xff;
    }

    /**
     * Reads byteCount bytes (1 to 8) big-endian, zero-extended; other counts throw after the
     * pre-decrement check.
     */
    public long readLongN2(int byteCount, int dummy) {
        try {
            if (--byteCount < 0 || byteCount > 7) {
                throw new IllegalArgumentException();
            }
            long value = 0L;
            for (int i = byteCount * 8; i >= 0; i -= 8) {
                value |= (data[(offset += 850991277) * -1980757211 - 1] & 0xffL) << i;
            }
            return value;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.av(").append(')').toString());
        }
    }

    /**
     * Computes (128 - byte) & 0xff, undoing a 128-minus write.
     */
    public int readByteOffset128Neg() {
        return 128 - data[(offset += 850991277) * -1980757211 - 1] & 0xff;
    }

    /**
     * Returns the stored byte minus 128 as a signed byte, undoing a +128 write.
     */
    public byte readByteSubtract128() {
        return (byte) (data[(offset += 850991277) * -1980757211 - 1] - 128);
    }

    /**
     * Returns the stored byte minus 128 as a signed byte.
     */
    public byte readByteSubtract128b() {
        return (byte) (data[(offset += 850991277) * -1980757211 - 1] - 128);
    }

    /**
     * Returns the stored byte minus 128 as a signed byte.
     */
    public byte readByteSubtract128c2() {
        return (byte) (data[(offset += 850991277) * -1980757211 - 1] - 128);
    }

    /**
     * Low byte plus 128, then the high byte, inside the wrapper.
     */
    public void writeByteAdd128Pair(int value, int dummy) {
        try {
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value + 128);
            data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bm(").append(')').toString());
        }
    }

    /**
     * Low byte first, little-endian.
     */
    public void writeShortLE5(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
    }

    /**
     * Reads no smart form: low byte minus 128 first, then high byte, unsigned, the reader for
     * writeByteAdd128Pair.
     */
    public int readSmartShortOffset4(int dummy) {
        try {
            offset += 1701982554;
            return ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] - 128 & 0xff);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.cl(").append(')').toString());
        }
    }

    /**
     * Low byte first, little-endian.
     */
    public void writeShortLE6(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
    }

    /**
     * High byte, then low byte plus 128, as writeShortOffset.
     */
    public void writeShortBE3(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (128 + value);
    }

    /**
     * Returns the char count plus two.
     */
    public static int utf8Size2(String text) {
        return text.length() + 2;
    }

    /**
     * Four bytes big-endian.
     */
    public void writeIntBE2(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
    }

    /**
     * One byte minus 64 or two bytes minus 49152, chosen by the peeked top bit.
     */
    public int readSmartOffset4() {
        if ((data[-1980757211 * offset] & 0xff) < 128) {
            return readUnsignedByte(-1039136672) - 64;
        }
        return readUnsignedShort((byte) -43) - 49152;
    }

    /**
     * The byte at position minus 1 is the high half: an unsigned little-endian short with no +128
     * adjustment.
     */
    public int readShortAdd() {
        offset += 1701982554;
        return ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] & 0xff);
    }

    /**
     * Unsigned little-endian short.
     */
    public int readShortBE4() {
        offset += 1701982554;
        return ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] & 0xff);
    }

    /**
     * Unsigned little-endian short.
     */
    public int readShortBE5() {
        offset += 1701982554;
        return ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] & 0xff);
    }

    /**
     * High byte, then low byte minus 128, unsigned.
     */
    public int readShortAddBE2() {
        offset += 1701982554;
        return (data[offset * -1980757211 - 1] - 128 & 0xff) + ((data[-1980757211 * offset - 2] & 0xff) << 8);
    }

    /**
     * Four bytes little-endian.
     */
    public void writeIntLE3(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
    }

    /**
     * Fills target[start] through target[start + length - 1] in order.
     */
    public void readBytesFrom3(byte[] target, int start, int length) {
        for (int i = start; i < start + length; i++) {
            target[i] = data[(offset += 850991277) * -1980757211 - 1];
        }
    }

    /**
     * Signed little-endian short.
     */
    public int readSignedShortLE2() {
        offset += 1701982554;
        int value = ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] & 0xff);
        if (value > 32767) {
            value -= 65536;
        }
        return value;
    }

    /**
     * The byte at position minus 1 is the high half, so this is a signed little-endian short.
     */
    public int readSignedShortBE() {
        offset += 1701982554;
        int value = ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] & 0xff);
        if (value > 32767) {
            value -= 65536;
        }
        return value;
    }

    /**
     * XTEA-decrypts whole blocks from 0 to the position and leaves the position after the last
     * block.
     */
    public void xteaDecryptAll3(int[] keys) {
        int blockCount = -1980757211 * offset / 8;
        offset = 0;
        for (int i = 0; i < blockCount; i++) {
            int v0 = readInt((byte) -100);
            int v1 = readInt((byte) -87);
            int sum = -957401312;
            int delta = -1640531527;
            int rounds = 32;
            while (rounds-- > 0) {
                v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ keys[sum >>> 11 & 3] + sum;
                sum -= delta;
                v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + keys[sum & 3];
            }
            offset -= -1782004376;
            writeIntBE(v0, (byte) -47);
            writeIntBE(v1, (byte) -62);
        }
    }

    /**
     * Low byte plus 128 first, high second, sign-corrected.
     */
    public int readShortAddSigned2() {
        offset += 1701982554;
        int value = ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] - 128 & 0xff);
        if (value > 32767) {
            value -= 65536;
        }
        return value;
    }

    /**
     * Low byte plus 128 first, high second, sign-corrected.
     */
    public int readShortAddSigned3() {
        offset += 1701982554;
        int value = ((data[-1980757211 * offset - 1] & 0xff) << 8) + (data[offset * -1980757211 - 2] - 128 & 0xff);
        if (value > 32767) {
            value -= 65536;
        }
        return value;
    }

    /**
     * Low 24 bits, low byte first.
     */
    public void writeMediumLE2(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
    }

    /**
     * Bits 8-15, 0-7, 24-31, 16-23 in that order.
     */
    public void writeIntMixed4Alt(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
    }

    /**
     * XTEA-decrypts whole blocks from 0 to the position and leaves the position after the last
     * block.
     */
    public void xteaDecryptAll4(int[] keys) {
        int blockCount = -1980757211 * offset / 8;
        offset = 0;
        for (int i = 0; i < blockCount; i++) {
            int v0 = readInt((byte) -28);
            int v1 = readInt((byte) -112);
            int sum = -957401312;
            int delta = -1640531527;
            int rounds = 32;
            while (rounds-- > 0) {
                v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ keys[sum >>> 11 & 3] + sum;
                sum -= delta;
                v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + keys[sum & 3];
            }
            offset -= -1782004376;
            writeIntBE(v0, (byte) -125);
            writeIntBE(v1, (byte) -111);
        }
    }

    /**
     * Bits 8-15, 0-7, 24-31, 16-23 in that order.
     */
    public void writeIntMixed5(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
    }

    /**
     * Bits 8-15, 0-7, 24-31, 16-23 in that order.
     */
    public void writeIntMixed6(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
    }

    /**
     * Bits 16-23, 24-31, 0-7, 8-15 in that order, as writeIntLowFirst.
     */
    public void writeIntMixed7(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
    }

    /**
     * Bits 16-23, 24-31, 0-7, 8-15 in that order.
     */
    public void writeIntMixed8(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) value;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
    }

    /**
     * Returns the stored byte minus 128 as a signed byte, inside the wrapper.
     */
    public byte readByteSigned(int dummy) {
        try {
            return (byte) (data[(offset += 850991277) * -1980757211 - 1] - 128);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, new StringBuilder().append("aig.bi(").append(')').toString());
        }
    }

    /**
     * Reads bits 8-15, 0-7, 24-31, 16-23 in that order.
     */
    public int readIntMixed4() {
        offset -= 891002188;
        return ((data[-1980757211 * offset - 4] & 0xff) << 8) + (((data[offset * -1980757211 - 1] & 0xff) << 16) + ((data[-1980757211 * offset - 2] & 0xff) << 24)) + (data[-1980757211 * offset - 3] & 0xff);
    }

    /**
     * Reads bits 16-23, 24-31, 0-7, 8-15 in that order.
     */
    public int readIntMixed5() {
        offset -= 891002188;
        return (data[-1980757211 * offset - 2] & 0xff) + (((data[offset * -1980757211 - 1] & 0xff) << 8) + (((data[-1980757211 * offset - 4] & 0xff) << 16) + ((data[-1980757211 * offset - 3] & 0xff) << 24)));
    }

    /**
     * Reads bits 16-23, 24-31, 0-7, 8-15 in that order.
     */
    public int readIntMixed6() {
        offset -= 891002188;
        return (data[-1980757211 * offset - 2] & 0xff) + (((data[offset * -1980757211 - 1] & 0xff) << 8) + (((data[-1980757211 * offset - 4] & 0xff) << 16) + ((data[-1980757211 * offset - 3] & 0xff) << 24)));
    }

    /**
     * Low byte plus 128, then the high byte.
     */
    public void writeShortAdd128b(int value) {
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value + 128);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (value >> 8);
    }

    /**
     * Fills target from its last index back to start, one step per byte.
     */
    public void readBytesReverse2(byte[] target, int start, int length) {
        for (int i = start + length - 1; i >= start; i--) {
            target[i] = data[(offset += 850991277) * -1980757211 - 1];
        }
    }
}
