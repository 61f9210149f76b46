/*
 * Reads an optional long and a nullable string from a PacketBuffer and passes them to
 * RecordTable.appendExtra. Each of the five read methods uses the same marker rule. Apply,
 * dispatch and process make the same call with the stored pair. The long is multiplied by one
 * constant when it is read and by another when it is passed on.
 */
package unnamed;

public class NamedLongOp extends WidgetAction {

    /**
     * A 255 marker skips the long and leaves this field untouched. timestamp then keeps what it
     * held before: this initializer on a fresh object, or the previous long if the object is read
     * again.
     */
    long timestamp = -3366206133904242189L;

    final WidgetGroup widgetGroup;

    String key = null;

    @Override
    void readValue(PacketBuffer buffer, int unused) {
        try {
            // a leading 255 marks an absent value; otherwise step back and read that byte as part of the long
            if (buffer.readUnsignedByte(-1898884397) != 255) {
                // Without this rewind the long would be read starting after its first byte, and
                // the string after it would begin at the wrong position.
                buffer.offset -= 850991277;
                timestamp = 3366206133904242189L * buffer.readLongAlt((byte) -108);
            }
            // The string is read whether or not the long was present, so the marker governs only
            // the long.
            key = buffer.readNullableString(-844502685);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aoq.p(" + ')');
        }
    }

    @Override
    void writeState(PacketBuffer buffer) {
        if (buffer.readUnsignedByte(-1149850184) != 255) {
            buffer.offset -= 850991277;
            timestamp = 3366206133904242189L * buffer.readLongAlt((byte) -112);
        }
        key = buffer.readNullableString(-1332900439);
    }

    @Override
    void dispatch(RecordTable table, byte unused) {
        try {
            table.appendExtra(2917916771875670213L * timestamp, key, (byte) -26);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aoq.e(" + ')');
        }
    }

    @Override
    void readBody(PacketBuffer buffer) {
        if (buffer.readUnsignedByte(-689300744) != 255) {
            buffer.offset -= 850991277;
            timestamp = 3366206133904242189L * buffer.readLongAlt((byte) -125);
        }
        key = buffer.readNullableString(-1631901121);
    }

    @Override
    void readState(PacketBuffer buffer) {
        if (buffer.readUnsignedByte(-677463937) != 255) {
            buffer.offset -= 850991277;
            timestamp = 3366206133904242189L * buffer.readLongAlt((byte) -58);
        }
        key = buffer.readNullableString(-20242402);
    }

    @Override
    void process(RecordTable table) {
        table.appendExtra(2917916771875670213L * timestamp, key, (byte) -116);
    }

    @Override
    void readHeader(PacketBuffer buffer) {
        if (buffer.readUnsignedByte(-1515626652) != 255) {
            buffer.offset -= 850991277;
            timestamp = 3366206133904242189L * buffer.readLongAlt((byte) -13);
        }
        key = buffer.readNullableString(-1296369516);
    }

    @Override
    void apply(RecordTable table) {
        table.appendExtra(2917916771875670213L * timestamp, key, (byte) -120);
    }

    NamedLongOp(WidgetGroup group) {
        try {
            this.widgetGroup = group;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aoq.<init>(" + ')');
        }
    }

}
