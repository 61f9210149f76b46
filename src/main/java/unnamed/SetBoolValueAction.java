package unnamed;

/**
 * Sets the bool of one entry: an unsigned short index, then a byte that is true only when 1.
 */
public class SetBoolValueAction extends WidgetAction {
   final WidgetGroup widgetGroup;
   int value = 635181657;
   boolean flag;

   SetBoolValueAction(WidgetGroup group) {
      this.widgetGroup = group;
   }

   void read(PacketBuffer buffer) {
      this.value = buffer.readUnsignedShort((byte) -30) * -635181657;
      this.flag = buffer.readUnsignedByte(-1757754227) == 1;
   }

   void applyTo(RecordTable table) {
      table.setBoolChanged(this.value * 1974366743, this.flag, -917436391);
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
