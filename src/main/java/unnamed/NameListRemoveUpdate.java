package unnamed;

/**
 * Update that removes one entry from a NameEntryList. Its record is an unsigned short index, one
 * skipped byte, then a long that is present unless the next byte is 255.
 */
public class NameListRemoveUpdate extends AbstractRenderer {
   EventChain owner;
   int index = -1;

   NameListRemoveUpdate(EventChain owner) {
      this.owner = owner;
   }

   void read(PacketBuffer buffer) {
      this.index = buffer.readUnsignedShort((byte)-29);
      buffer.readUnsignedByte(-915998503);
      if(buffer.readUnsignedByte(-2095420378) != 255) {
         buffer.offset -= 850991277;
         buffer.readLongAlt((byte)-86);
      }

   }

   void apply(NameEntryList list) {
      list.removeEntry(this.index, 500085161);
   }

   @Override
   void visitP(PacketBuffer buffer, int unused) {
      this.read(buffer);
   }

   @Override
   void visitA(PacketBuffer buffer) {
      this.read(buffer);
   }

   @Override
   void visitB(PacketBuffer buffer) {
      this.read(buffer);
   }

   @Override
   void visitO(PacketBuffer buffer) {
      this.read(buffer);
   }

   @Override
   void visitL(PacketBuffer buffer) {
      this.read(buffer);
   }

   @Override
   void visitJ(PacketBuffer buffer) {
      this.read(buffer);
   }

   @Override
   void visitE(NameEntryList list, byte unused) {
      this.apply(list);
   }

   @Override
   void visitN(NameEntryList list) {
      this.apply(list);
   }

   @Override
   void visitK(NameEntryList list) {
      this.apply(list);
   }
}
