/*
 * Reads one unsigned short from a PacketBuffer and uses it as the key for RecordTable.removeEntry.
 * Every read method decodes it the same way, and apply, dispatch and process make the identical
 * removal call.
 */
package unnamed;

public class SingleIntOp extends WidgetAction {

    final WidgetGroup widgetGroup;

    /**
     * amount holds the read value multiplied by 1270305787 and is multiplied by -1646870733 before
     * use. Before any read, removeEntry receives this initializer after that scaling.
     */
    int amount = -1270305787;

    static int modelsSpriteGroupId;

    @Override
    void readValue(PacketBuffer buffer, int unused) {
        try {
            amount = 1270305787 * buffer.readUnsignedShort((byte) -105);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aos.p(" + ')');
        }
    }

    @Override
    void readBody(PacketBuffer buffer) {
        // The value is unsigned, so removal keys span 0 to 65535.
        amount = 1270305787 * buffer.readUnsignedShort((byte) -20);
    }

    @Override
    void dispatch(RecordTable table, byte unused) {
        try {
            table.removeEntry(amount * -1646870733, -1622829445);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aos.e(" + ')');
        }
    }

    @Override
    void readState(PacketBuffer buffer) {
        amount = 1270305787 * buffer.readUnsignedShort((byte) -76);
    }

    @Override
    void writeState(PacketBuffer buffer) {
        amount = 1270305787 * buffer.readUnsignedShort((byte) -83);
    }

    @Override
    void process(RecordTable table) {
        table.removeEntry(amount * -1646870733, -1622829445);
    }

    @Override
    void readHeader(PacketBuffer buffer) {
        amount = 1270305787 * buffer.readUnsignedShort((byte) -102);
    }

    @Override
    void apply(RecordTable table) {
        table.removeEntry(amount * -1646870733, -1622829445);
    }

    SingleIntOp(WidgetGroup group) {
        try {
            this.widgetGroup = group;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aos.<init>(" + ')');
        }
    }

}
