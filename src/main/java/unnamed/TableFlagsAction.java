package unnamed;

/**
 * Replaces the table's own settings: the state flag (a byte that is true only when 1), then the
 * four signed bytes in the order RecordTable.readFrom reads them.
 */
public class TableFlagsAction extends WidgetAction {
   final WidgetGroup widgetGroup;
   boolean enabled;
   byte first;
   byte second;
   byte third;
   byte fourth;

   TableFlagsAction(WidgetGroup group) {
      this.widgetGroup = group;
   }

   void read(PacketBuffer buffer) {
      this.enabled = buffer.readUnsignedByte(-1509362972) == 1;
      this.first = buffer.readByteSigned(-1899394155);
      this.second = buffer.readByteSigned(-1354685557);
      this.third = buffer.readByteSigned(-1083392590);
      this.fourth = buffer.readByteSigned(-2074602716);
   }

   void applyTo(RecordTable table) {
      table.stateFlag = this.enabled;
      table.minValue = this.first;
      table.maxValue = this.second;
      table.defaultValue = this.third;
      table.fillValue = this.fourth;
   }

   @Override
   void readValue(PacketBuffer buffer, int unused) {
      this.read(buffer);
   }

   @Override
   void readState(PacketBuffer buffer) {
      this.read(buffer);
   }

   @Override
   void writeState(PacketBuffer buffer) {
      this.read(buffer);
   }

   @Override
   void readHeader(PacketBuffer buffer) {
      this.read(buffer);
   }

   @Override
   void readBody(PacketBuffer buffer) {
      this.read(buffer);
   }

   @Override
   void dispatch(RecordTable table, byte unused) {
      this.applyTo(table);
   }

   @Override
   void process(RecordTable table) {
      this.applyTo(table);
   }

   @Override
   void apply(RecordTable table) {
      this.applyTo(table);
   }
}
