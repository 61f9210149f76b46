/*
 * Reads two ints from a PacketBuffer and applies them as one setIntValue call on a RecordTable.
 * Each read method decodes the same pair in the same order, and each of apply, dispatch and
 * process repeats the call. Two static helpers work on a ClientScriptState integer stack: one pops
 * the top value into an ObjectDefinition field, and the other pushes zero.
 */
package unnamed;

public class RangeOp extends WidgetAction {

    int yOffset;

    final WidgetGroup widgetGroup;

    int xOffset;

    @Override
    void dispatch(RecordTable table, byte unused) {
        try {
            // xOffset goes first and yOffset second, matching the order they are read; only the
            // trailing byte differs between the three callers.
            table.setIntValue(-2114099961 * xOffset, 788549621 * yOffset, (byte) -39);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aor.e(" + ')');
        }
    }

    @Override
    void readValue(PacketBuffer buffer, int unused) {
        try {
            xOffset = 613611703 * buffer.readInt((byte) -52);
            yOffset = 1522705501 * buffer.readInt((byte) -96);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aor.p(" + ')');
        }
    }

    @Override
    void readHeader(PacketBuffer buffer) {
        xOffset = 613611703 * buffer.readInt((byte) -2);
        yOffset = 1522705501 * buffer.readInt((byte) -83);
    }

    @Override
    void process(RecordTable table) {
        table.setIntValue(-2114099961 * xOffset, 788549621 * yOffset, (byte) 88);
    }

    @Override
    void writeState(PacketBuffer buffer) {
        xOffset = 613611703 * buffer.readInt((byte) -113);
        yOffset = 1522705501 * buffer.readInt((byte) -69);
    }

    @Override
    void readState(PacketBuffer buffer) {
        xOffset = 613611703 * buffer.readInt((byte) -59);
        yOffset = 1522705501 * buffer.readInt((byte) -13);
    }

    RangeOp(WidgetGroup group) {
        try {
            this.widgetGroup = group;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aor.<init>(" + ')');
        }
    }

    @Override
    void apply(RecordTable table) {
        table.setIntValue(-2114099961 * xOffset, 788549621 * yOffset, (byte) 45);
    }

    @Override
    void readBody(PacketBuffer buffer) {
        xOffset = 613611703 * buffer.readInt((byte) -124);
        yOffset = 1522705501 * buffer.readInt((byte) -70);
    }

    static final void popIntoField(ObjectDefinition def, ComponentTable components,
            ClientScriptState scriptState, int unused) {
        try {
            // The stored stack size is decremented before indexing, so the element read sits at
            // the new size, which is the former top. An index outside the array throws
            // ArrayIndexOutOfBoundsException, which is wrapped like any other RuntimeException.
            def.dragDeadZone = -287167139
                    * scriptState.intStack[-40654783 * (scriptState.intStackSize -= 201091009) - 0];
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aor.is(" + ')');
        }
    }

    static final void pushZero(ClientScriptState scriptState, int unused) {
        try {
            // The size grows first, and the write goes to the new size minus one, the slot just
            // above the old top. A full array throws rather than growing.
            scriptState.intStack[-40654783 * (scriptState.intStackSize += 201091009) - 1] = 0;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aor.agt(" + ')');
        }
    }

}
