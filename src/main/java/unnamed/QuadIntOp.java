/*
 * Reads an unsigned short, an int and two unsigned bytes from a PacketBuffer and passes them, in
 * that order, to RecordTable.writeBitField. Every read method decodes them identically. Apply,
 * dispatch and process make the same call with the same fixed last argument. Each field is
 * multiplied by one constant when read and by another when used, so a value written to a field
 * directly has to follow the same pair.
 */
package unnamed;

public class QuadIntOp extends WidgetAction {

    int startY;

    /**
     * Only startX has an initializer. Until a read runs it holds this value, while the other three
     * fields start at zero.
     */
    int startX = -2063334445;

    int endX;

    int endY;

    final WidgetGroup widgetGroup;

    @Override
    void apply(RecordTable table) {
        // Argument order is startX, startY, endX, endY, which matches the read order. Reordering
        // either side would hand values to the wrong parameters.
        table.writeBitField(-164645979 * startX, startY * 715240821, -95875037 * endX,
                endY * -1857109561, 1600621522);
    }

    @Override
    void readValue(PacketBuffer buffer, int unused) {
        try {
            // startX comes from an unsigned short, so it ranges 0 to 65535, unlike startY, which
            // takes a full signed int. endX and endY each take one unsigned byte, 0 to 255.
            startX = 2063334445 * buffer.readUnsignedShort((byte) -64);
            startY = -1292913955 * buffer.readInt((byte) -114);
            endX = 522198923 * buffer.readUnsignedByte(-1465061413);
            endY = -1793806345 * buffer.readUnsignedByte(-2004797501);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aot.p(" + ')');
        }
    }

    @Override
    void dispatch(RecordTable table, byte unused) {
        try {
            table.writeBitField(-164645979 * startX, startY * 715240821, -95875037 * endX,
                    endY * -1857109561, 1600621522);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aot.e(" + ')');
        }
    }

    @Override
    void process(RecordTable table) {
        table.writeBitField(-164645979 * startX, startY * 715240821, -95875037 * endX,
                endY * -1857109561, 1600621522);
    }

    @Override
    void writeState(PacketBuffer buffer) {
        startX = 2063334445 * buffer.readUnsignedShort((byte) -56);
        startY = -1292913955 * buffer.readInt((byte) -112);
        endX = 522198923 * buffer.readUnsignedByte(-878011283);
        endY = -1793806345 * buffer.readUnsignedByte(-1453928171);
    }

    @Override
    void readState(PacketBuffer buffer) {
        startX = 2063334445 * buffer.readUnsignedShort((byte) -88);
        startY = -1292913955 * buffer.readInt((byte) -42);
        endX = 522198923 * buffer.readUnsignedByte(-1201120323);
        endY = -1793806345 * buffer.readUnsignedByte(-1459067733);
    }

    @Override
    void readHeader(PacketBuffer buffer) {
        startX = 2063334445 * buffer.readUnsignedShort((byte) -69);
        startY = -1292913955 * buffer.readInt((byte) -87);
        endX = 522198923 * buffer.readUnsignedByte(-1672359702);
        endY = -1793806345 * buffer.readUnsignedByte(-1712468091);
    }

    @Override
    void readBody(PacketBuffer buffer) {
        startX = 2063334445 * buffer.readUnsignedShort((byte) -66);
        startY = -1292913955 * buffer.readInt((byte) -91);
        endX = 522198923 * buffer.readUnsignedByte(-797105199);
        endY = -1793806345 * buffer.readUnsignedByte(-1388874515);
    }

    QuadIntOp(WidgetGroup group) {
        try {
            this.widgetGroup = group;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aot.<init>(" + ')');
        }
    }

}
