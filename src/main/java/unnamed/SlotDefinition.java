/*
 * Decodes one slot record from a PacketBuffer and copies it into an entry of a NameEntryList.
 * Every visitor that takes a buffer reads the same layout: an unsigned short slot index, a signed
 * byte mode, an unsigned short value, a long that is read and discarded, then a string. The
 * visitors that take a list write into the entry at slotIndex, so a read has to come first. visitN
 * and visitK set kind, value and text, while visitE sets type, id and name instead.
 */
package unnamed;

public class SlotDefinition extends AbstractRenderer {

    String label;

    int value;

    /**
     * slotIndex is multiplied by -996516507 when read and by -323515283 to index entries. Before
     * any read it holds this initializer.
     */
    int slotIndex = 996516507;

    byte mode;

    final EventChain eventChain;

    @Override
    void visitB(PacketBuffer buffer) {
        slotIndex = -996516507 * buffer.readUnsignedShort((byte) -55);
        mode = buffer.readByteSigned(-2002669773);
        value = 1853881539 * buffer.readUnsignedShort((byte) -11);
        // The long is consumed only to move past it, so that the label string is read from the
        // correct position.
        buffer.readLongAlt((byte) -37);
        label = buffer.readString((byte) 102);
    }

    @Override
    void visitN(NameEntryList list) {
        // The rescaled slotIndex has to fall inside entries and point at a non-null NameEntry.
        // Otherwise an ArrayIndexOutOfBoundsException or NullPointerException is thrown; in visitE
        // that exception is wrapped by ErrorReporter.
        NameEntry nameEntry = list.entries[slotIndex * -323515283];
        nameEntry.kind = mode;
        nameEntry.value = value * -287741815;
        nameEntry.text = label;
    }

    SlotDefinition(EventChain chain) {
        try {
            this.eventChain = chain;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aom.<init>(" + ')');
        }
    }

    @Override
    void visitE(NameEntryList list, byte unused) {
        try {
            NameEntry nameEntry = list.entries[slotIndex * -323515283];
            nameEntry.type = mode;
            nameEntry.id = value * -287741815;
            nameEntry.name = label;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aom.e(" + ')');
        }
    }

    @Override
    void visitO(PacketBuffer buffer) {
        slotIndex = -996516507 * buffer.readUnsignedShort((byte) -116);
        mode = buffer.readByteSigned(-1269134406);
        value = 1853881539 * buffer.readUnsignedShort((byte) -32);
        buffer.readLongAlt((byte) -69);
        label = buffer.readString((byte) 27);
    }

    @Override
    void visitL(PacketBuffer buffer) {
        slotIndex = -996516507 * buffer.readUnsignedShort((byte) -82);
        mode = buffer.readByteSigned(-852501625);
        value = 1853881539 * buffer.readUnsignedShort((byte) -35);
        buffer.readLongAlt((byte) -53);
        label = buffer.readString((byte) 23);
    }

    @Override
    void visitA(PacketBuffer buffer) {
        slotIndex = -996516507 * buffer.readUnsignedShort((byte) -35);
        mode = buffer.readByteSigned(-1042757767);
        value = 1853881539 * buffer.readUnsignedShort((byte) -95);
        buffer.readLongAlt((byte) -51);
        label = buffer.readString((byte) 123);
    }

    @Override
    void visitP(PacketBuffer buffer, int unused) {
        try {
            slotIndex = -996516507 * buffer.readUnsignedShort((byte) -23);
            mode = buffer.readByteSigned(-1045324237);
            value = 1853881539 * buffer.readUnsignedShort((byte) -32);
            buffer.readLongAlt((byte) -23);
            label = buffer.readString((byte) 97);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aom.p(" + ')');
        }
    }

    @Override
    void visitK(NameEntryList list) {
        NameEntry nameEntry = list.entries[slotIndex * -323515283];
        nameEntry.kind = mode;
        nameEntry.value = value * -287741815;
        nameEntry.text = label;
    }

    @Override
    void visitJ(PacketBuffer buffer) {
        slotIndex = -996516507 * buffer.readUnsignedShort((byte) -117);
        mode = buffer.readByteSigned(-1507917965);
        value = 1853881539 * buffer.readUnsignedShort((byte) -118);
        buffer.readLongAlt((byte) -124);
        label = buffer.readString((byte) 20);
    }
    
}
