package unnamed;

/**
 * Removes the extra row (NamedLongOp appends them) at an unsigned short index.
 */
public class RemoveLastRowAction extends WidgetAction {
   final WidgetGroup widgetGroup;
   int value = -715474309;

   RemoveLastRowAction(WidgetGroup group) {
      this.widgetGroup = group;
   }

   void read(PacketBuffer buffer) {
      this.value = buffer.readUnsignedShort((byte) -87) * 715474309;
   }

   void applyTo(RecordTable table) {
      table.removeExtra(1751509837 * this.value, -572835721);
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
