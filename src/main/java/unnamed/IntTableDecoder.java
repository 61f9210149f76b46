/*
 * Decodes an opcode-driven record holding one value and a table of key/value pairs. decode reads
 * one unsigned byte opcode at a time and passes each non-zero one to decodeField; a zero ends the
 * record. Opcode 2 sets value from an unsigned short. Opcode 4 reads a count byte and then that
 * many key/value short pairs. Any other opcode changes nothing.
 */
package unnamed;

public class IntTableDecoder extends LinkedNode implements Cacheable, Decodable
{
    public int value;
    public static int counter;
    public int count;
    /**
     * keys and values are parallel, with keys[i] paired with values[i]. Both are sized from count.
     */
    public int[] keys;
    public int[] values;

    @Override
    public void decode(PacketBuffer buffer, int dummy) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte(-710865459);
                if (0 == opcode) {
                    break;
                }

                this.decodeField(buffer, opcode, -1849356871);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abo.p(" + ')');
        }
    }

    /**
     * Starts at zero, so a record with neither opcode 2 nor 4 reads as value 0, count 0 and null
     * arrays.
     */
    IntTableDecoder() {
        try {
            this.count = 0;
            this.value = 0;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abo.<init>(" + ')');
        }
    }

    void decodeField(PacketBuffer buffer, int opcode, int dummy) {
        try {
            if (opcode == 2) {
                this.value = buffer.readUnsignedShort((byte) -119) * 2118517513;
            } else if (4 == opcode) {
                // A later opcode 4 replaces both arrays instead of appending. For example, a count
                // byte of 3 makes the loop read six unsigned shorts: three keys interleaved with
                // three values.
                this.count = buffer.readUnsignedByte(-1050996527) * 759178881;
                this.keys = new int[this.count * 1038752129];
                this.values = new int[1038752129 * this.count];

                for (int i = 0; i < this.count * 1038752129; ++i) {
                    this.keys[i] = buffer.readUnsignedShort((byte) -122);
                    this.values[i] = buffer.readUnsignedShort((byte) -104);
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abo.v(" + ')');
        }
    }

    @Override
    public void finishDecode(short dummy) {
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abo.e(" + ')');
        }
    }

    @Override
    public void onChange(int id, byte dummy) {
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abo.j(" + ')');
        }
    }

    @Override
    public void onStop(int dummy) {
    }

    @Override
    public void finishDecode() {
    }

    @Override
    public void finishDecodeAlt() {
    }

    @Override
    public void onStart(int dummy) {
    }

    /**
     * The same loop as the other decode, without error wrapping.
     */
    @Override
    public void decode(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(-1872154520);
            if (0 == opcode) {
                return;
            }

            this.decodeField(buffer, opcode, 680946482);
        }
    }
}
