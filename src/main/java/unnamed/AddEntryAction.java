package unnamed;

/**
 * Adds an entry with a name and an optional long (absent when the first byte is 255) to the table,
 * with no extra int (ValueRecord adds one with it).
 */
public class AddEntryAction extends WidgetAction {
   final WidgetGroup widgetGroup;
   // Keeps its initial value, -1 once decoded, when the long is absent.
   long id = 3261594306454358023L;
   String name = null;

   AddEntryAction(WidgetGroup group) {
      this.widgetGroup = group;
   }

   void read(PacketBuffer buffer) {
      if (buffer.readUnsignedByte(-2043136391) != 255) {
         buffer.offset -= 850991277;
         this.id = buffer.readLongAlt((byte) -119) * -3261594306454358023L;
      }

      this.name = buffer.readNullableString(-58462998);
   }

   void applyTo(RecordTable table) {
      table.addEntry(-8192735628195980727L * this.id, this.name, 0, 1272303336);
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
