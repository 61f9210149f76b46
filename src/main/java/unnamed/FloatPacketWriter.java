/*
 * Appends 32-bit float values to the inherited data array. Each value goes through
 * Stream.floatToRawIntBits and is written as four bytes. The seven writers differ only in byte
 * order: writeFloatBigEndian, writeFloatMsbFirst, writeFloatHighFirst and writeFloatBigEndianOrder
 * put the high byte first, while writeFloatLittleEndian, writeFloatLsbFirst and writeFloatLowFirst
 * put the low byte first.
 */
package unnamed;

import belrebex.memory.Stream;

public class FloatPacketWriter extends PacketBuffer {

    /**
     * For bits 0x11223344 this writes 11 22 33 44 in that order. Each store first advances offset
     * and then writes to the slot behind the new position, so afterwards offset is past the fourth
     * byte. With fewer than four bytes of room left in data, a store throws
     * ArrayIndexOutOfBoundsException part way through, and the bytes already written stay.
     */
    void writeFloatBigEndian(float value) {
        int floatToRawIntBits = Stream.floatToRawIntBits(value);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte)  floatToRawIntBits;
    }

    /**
     * Writes the same bytes as writeFloatBigEndian.
     */
    void writeFloatMsbFirst(float value) {
        int floatToRawIntBits = Stream.floatToRawIntBits(value);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte)  floatToRawIntBits;
    }

    /**
     * For bits 0x11223344 this writes 44 33 22 11, because the shifts take bits 0 to 7 first and
     * bits 24 to 31 last.
     */
    void writeFloatLittleEndian(float value) {
        int floatToRawIntBits = Stream.floatToRawIntBits(value);
        data[(offset += 850991277) * -1980757211 - 1] = (byte)  floatToRawIntBits;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 24);
    }

    /**
     * Writes the same bytes as writeFloatBigEndian.
     */
    void writeFloatHighFirst(float value) {
        int floatToRawIntBits = Stream.floatToRawIntBits(value);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte)  floatToRawIntBits;
    }

    /**
     * Writes the same bytes as writeFloatLittleEndian.
     */
    void writeFloatLsbFirst(float value) {
        int floatToRawIntBits = Stream.floatToRawIntBits(value);
        data[(offset += 850991277) * -1980757211 - 1] = (byte)  floatToRawIntBits;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 24);
    }

    /**
     * Writes the same bytes as writeFloatLittleEndian.
     */
    void writeFloatLowFirst(float value) {
        int floatToRawIntBits = Stream.floatToRawIntBits(value);
        data[(offset += 850991277) * -1980757211 - 1] = (byte)  floatToRawIntBits;
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 24);
    }

    /**
     * Writes the same bytes as writeFloatBigEndian.
     */
    void writeFloatBigEndianOrder(float value) {
        int floatToRawIntBits = Stream.floatToRawIntBits(value);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 24);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 16);
        data[(offset += 850991277) * -1980757211 - 1] = (byte) (floatToRawIntBits >> 8);
        data[(offset += 850991277) * -1980757211 - 1] = (byte)  floatToRawIntBits;
    }

    /**
     * size is passed straight to PacketBuffer, and every writer fills the inherited data array.
     */
    FloatPacketWriter(int size) {
        super(size);
    }

}
