/*
 * Reads an int code and a string from a PacketBuffer and hands them to RecordTable.setStringValue.
 * Every read method decodes the int before the string. Apply, dispatch and process make the same
 * call and differ only in the last int argument. The code is multiplied by -1886206483 when read
 * and by -83206171 when used.
 */
package unnamed;

public class StringIntOp extends WidgetAction {

    String label;

    final WidgetGroup widgetGroup;

    /**
     * Until a read method runs, code is zero and label is null, and the table calls would pass
     * those values.
     */
    int code;

    @Override
    void readValue(PacketBuffer buffer, int unused) {
        try {
            code = -1886206483 * buffer.readInt((byte) -72);
            // The string follows the int directly, so reading them in the other order would
            // misparse both.
            label = buffer.readString((byte) 37);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aou.p(" + ')');
        }
    }

    @Override
    void readBody(PacketBuffer buffer) {
        code = -1886206483 * buffer.readInt((byte) -65);
        label = buffer.readString((byte) 118);
    }

    @Override
    void dispatch(RecordTable table, byte unused) {
        try {
            table.setStringValue(-83206171 * code, label, 863174909);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aou.e(" + ')');
        }
    }

    @Override
    void readHeader(PacketBuffer buffer) {
        code = -1886206483 * buffer.readInt((byte) -70);
        label = buffer.readString((byte) 87);
    }

    StringIntOp(WidgetGroup group) {
        try {
            this.widgetGroup = group;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aou.<init>(" + ')');
        }
    }

    @Override
    void readState(PacketBuffer buffer) {
        code = -1886206483 * buffer.readInt((byte) -110);
        label = buffer.readString((byte) 5);
    }

    @Override
    void process(RecordTable table) {
        table.setStringValue(-83206171 * code, label, 1466493206);
    }

    @Override
    void apply(RecordTable table) {
        table.setStringValue(-83206171 * code, label, 1136288030);
    }

    @Override
    void writeState(PacketBuffer buffer) {
        code = -1886206483 * buffer.readInt((byte) -89);
        label = buffer.readString((byte) 57);
    }

}
