/*
 * Encodes sets of indexed entries into a packet buffer as a length-prefixed bit mask, with one bit
 * per entry index, and looks entries up by index. The three writers share one sequence:
 * MovementFlags.requiredByteCount gives a byte count, writeSmartInt writes it, that many bytes are
 * zeroed at the position taken from buffer.offset, a bit is ORed in for each entry, and then
 * offset is advanced. maxBitBytes computes a byte count from the largest index. Two more methods
 * pass a script state's active frame to a handler and write a shared cache into a file opened
 * under the client mode name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class BitSets {

    static Map cache = new HashMap<>();

    // Writes the byte count followed by a bit mask with one bit set per entry index.
    public static void writeBitSet(Iterable iterable, PacketBuffer buffer)
    {
        int totalBytes = MovementFlags.requiredByteCount(iterable, -509184332);
        buffer.writeSmartInt(totalBytes, (byte) 1);
        // With a zero count only the prefix is written, and the offset is left where writeSmartInt
        // put it.
        if (0 == totalBytes) {
            return;
        }
        // The bytes are zeroed first because the loop below only ORs bits in, so old buffer
        // contents would otherwise show up as set bits.
        for (int i = 0; i < totalBytes; i++) {
            buffer.data[i + buffer.offset * -1980757211] = 0;
        }
        for (Indexed2 entry : (Iterable<Indexed2>) iterable) {
            int e = entry.getIndex();
            // Entry index 10 lands in byte 1 at bit 10 & 7 = 2, which is mask 4. The byte count
            // must cover the highest index, or the write goes past the zeroed span.
            int i = e / 8;
            buffer.data[buffer.offset * -1980757211 + i] |= 1 << (e & 7);
        }
        // Moves buffer.offset past the mask bytes written above.
        buffer.offset += totalBytes * 850991277;
    }
    BitSets()
            throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xx.<init>(" + ')');
        }
    }
    /**
     * A linear scan that returns the first entry whose getIndex matches, or null when none does.
     * findEntry does the same.
     */
    public static Indexed2 findByIndex(Indexed2[] entries, int index) {
        for (Indexed2 e : entries) {
            if (index == e.getIndex()) {
                return e;
            }
        }
        return null;
    }

    /**
     * The same encoding as writeBitSet, step for step.
     */
    public static void writeBitMask(Iterable iterable, PacketBuffer buffer) {
        int maxBitBytes = MovementFlags.requiredByteCount(iterable, -1581055590);

        buffer.writeSmartInt(maxBitBytes, (byte) 1);
        if(0 == maxBitBytes) {
            return ;
        }

        for(int i = 0; i < maxBitBytes; ++i) {
            buffer.data[buffer.offset * -1980757211 + i] = 0;
        }

        for (Indexed2 e : (Iterable<Indexed2>) iterable) {

            int position = e.getIndex();
            int index = position / 8;
            buffer.data[buffer.offset * -1980757211 + index] |= 1 << (position & 7);
        }

        buffer.offset += maxBitBytes * 850991277;
    }

    public static Indexed2 findEntry(Indexed2[] haystack, int index) {
        for (Indexed2 candidate : haystack) {
            if (index == candidate.getIndex()) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * The same encoding as writeBitSet and writeBitMask.
     */
    public static void writeBitField(Iterable iterable, PacketBuffer buffer) {
        int bitfieldByteCount = MovementFlags.requiredByteCount(iterable, 267025850);
        buffer.writeSmartInt(bitfieldByteCount, (byte) 1);
        if (0 == bitfieldByteCount) {
            return;
        }
        for (int i = 0; i < bitfieldByteCount; i++) {
            buffer.data[i + buffer.offset * -1980757211] = 0;
        }
        for (Indexed2 entry : (Iterable<Indexed2>) iterable) {
            int e = entry.getIndex();
            int i = e / 8;
            buffer.data[buffer.offset * -1980757211 + i] |= 1 << (e & 7);
        }
        buffer.offset += bitfieldByteCount * 850991277;
    }

    /**
     * This is the number of bytes needed to hold bit maxIndex. Index 9 gives (8+9)/8 = 2, index 7
     * gives 1, and an empty iterable leaves -1, which gives 7/8 = 0.
     */
    static int maxBitBytes(Iterable iterable) {
    int maxIndex = -1;
        for (Indexed2 e : (Iterable<Indexed2>) iterable) {
            if (e.getIndex() > maxIndex) {
                maxIndex = e.getIndex();
            }
        }
        return (8 + maxIndex) / 8;
    }

    static final void processUpdate(ClientScriptState state, int i) {
        try {
            // useSecondary picks the active frame, and that frame's definition and table go to the
            // handler along with the whole state.
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;

            StatCounterN.handleFrame(frame.definition, frame.table, state, 117361407);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xx.gu(" + ')');
        }
    }

    public static void sendMessage(int i) {
        try {
            // writeOutgoing writes the shared cache into the opened file, and any RuntimeException
            // is rethrown wrapped with a method tag.
            ConnectionStream file = ClientSettings.openFile("2", client.clientMode.name, true, -444815014);
            AbstractRequestQueue.sharedCache.writeOutgoing(file, 2145243890);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xx.gm(" + ')');
        }
    }
}
