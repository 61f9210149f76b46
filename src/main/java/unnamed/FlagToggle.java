/*
 * Reads an unsigned short index and a signed byte from a PacketBuffer and applies them to a
 * RecordTable as a flag through setFlagAt. Every read method decodes the same two fields in the
 * same order. Apply, dispatch and process all make the same call with the stored pair, so any of
 * them may follow any read.
 */
package unnamed;

public class FlagToggle extends WidgetAction {

    /**
     * index holds the read value multiplied by -687471953, and every use multiplies it by
     * 1407751247. Code that reads or writes the field directly has to keep this pairing. Before
     * any read, the field holds this initializer.
     */
    int index = 687471953;

    byte enabled;

    final WidgetGroup widgetGroup;

    @Override
    void readState(PacketBuffer buffer) {
        index = -687471953 * buffer.readUnsignedShort((byte) -7);
        // The flag is read as a signed byte, so it is passed on in the range -128..127 with no
        // scaling.
        enabled = buffer.readByteSigned(-2131474115);
    }

    @Override
    void apply(RecordTable table) {
        table.setFlagAt(1407751247 * index, enabled, -746943178);
    }

    @Override
    void dispatch(RecordTable table, byte unused) {
        try {
            table.setFlagAt(1407751247 * index, enabled, -134609042);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aon.e(" + ')');
        }
    }

    @Override
    void readBody(PacketBuffer buffer) {
        index = -687471953 * buffer.readUnsignedShort((byte) -45);
        enabled = buffer.readByteSigned(-898879893);
    }

    @Override
    void writeState(PacketBuffer buffer) {
        index = -687471953 * buffer.readUnsignedShort((byte) -122);
        enabled = buffer.readByteSigned(-1407690348);
    }

    @Override
    void readHeader(PacketBuffer buffer) {
        index = -687471953 * buffer.readUnsignedShort((byte) -79);
        enabled = buffer.readByteSigned(-1186444768);
    }

    @Override
    void readValue(PacketBuffer buffer, int unused) {
        try {
            index = -687471953 * buffer.readUnsignedShort((byte) -16);
            enabled = buffer.readByteSigned(-1562619261);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aon.p(" + ')');
        }
    }

    FlagToggle(WidgetGroup group) {
        try {
            this.widgetGroup = group;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aon.<init>(" + ')');
        }
    }

    @Override
    void process(RecordTable table) {
        table.setFlagAt(1407751247 * index, enabled, -370271093);
    }
    
}
