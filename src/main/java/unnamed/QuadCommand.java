/*
 * Reads two ints and two unsigned bytes from a PacketBuffer and turns them into one setBitsAt call
 * on a RecordTable, with the last argument fixed at 6. Every read method consumes the fields in
 * the same order: baseX, baseY, width, height. Apply, dispatch and process make the identical
 * call. Each field is multiplied by one constant when read and by another when passed on. The
 * static submit is separate: it queues a new TaskSenderSource built from a protocol type.
 */
package unnamed;

public class QuadCommand extends WidgetAction {

    static int cachedValue;

    int baseY;

    int width;

    int height;

    final WidgetGroup widgetGroup;

    int baseX;

    @Override
    void dispatch(RecordTable table, byte unused) {
        try {
            // Arguments go in the order baseX, baseY, width, height, which matches the read order.
            // Swapping either side would pass values to the wrong parameters.
            table.setBitsAt(-2105387393 * baseX, baseY * 1260442759, -1637089441 * width,
                    height * 197484211, (byte) 6);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aoo.e(" + ')');
        }
    }

    @Override
    void readValue(PacketBuffer buffer, int unused) {
        try {
            baseX = -945591937 * buffer.readInt((byte) -42);
            baseY = -2143833801 * buffer.readInt((byte) -52);
            // width and height each come from one unsigned byte, so they span 0 to 255 before
            // scaling. baseX and baseY take full signed ints.
            width = -608035681 * buffer.readUnsignedByte(-636880281);
            height = 484868219 * buffer.readUnsignedByte(-1663826651);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aoo.p(" + ')');
        }
    }

    @Override
    void readState(PacketBuffer buffer) {
        baseX = -945591937 * buffer.readInt((byte) -32);
        baseY = -2143833801 * buffer.readInt((byte) -66);
        width = -608035681 * buffer.readUnsignedByte(-906712724);
        height = 484868219 * buffer.readUnsignedByte(-1753905037);
    }

    @Override
    void readBody(PacketBuffer buffer) {
        baseX = -945591937 * buffer.readInt((byte) -16);
        baseY = -2143833801 * buffer.readInt((byte) -93);
        width = -608035681 * buffer.readUnsignedByte(-1297607807);
        height = 484868219 * buffer.readUnsignedByte(-1302050231);
    }

    @Override
    void writeState(PacketBuffer buffer) {
        baseX = -945591937 * buffer.readInt((byte) -44);
        baseY = -2143833801 * buffer.readInt((byte) -37);
        width = -608035681 * buffer.readUnsignedByte(-1057666760);
        height = 484868219 * buffer.readUnsignedByte(-756712806);
    }

    QuadCommand(WidgetGroup group) {
        try {
            this.widgetGroup = group;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aoo.<init>(" + ')');
        }
    }

    @Override
    void process(RecordTable table) {
        table.setBitsAt(-2105387393 * baseX, baseY * 1260442759, -1637089441 * width,
                height * 197484211, (byte) 6);
    }

    @Override
    void apply(RecordTable table) {
        table.setBitsAt(-2105387393 * baseX, baseY * 1260442759, -1637089441 * width,
                height * 197484211, (byte) 6);
    }

    @Override
    void readHeader(PacketBuffer buffer) {
        baseX = -945591937 * buffer.readInt((byte) -43);
        baseY = -2143833801 * buffer.readInt((byte) -23);
        width = -608035681 * buffer.readUnsignedByte(-1599490246);
        height = 484868219 * buffer.readUnsignedByte(-1586663166);
    }

    public static void submit(ProtocolType protocolType, int unused) {
        try {
            // The int parameter is not read. Each call creates a fresh TaskSenderSource and hands
            // it to ThreadedAudioOutput.addRecent with a fixed byte argument.
            ThreadedAudioOutput.addRecent(new TaskSenderSource(protocolType), (byte) 79);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aoo.a(" + ')');
        }
    }

}
