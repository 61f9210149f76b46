/*
 * Decodes an entry update from a PacketBuffer and writes it into one NameEntry of a NameEntryList.
 * Every buffer visitor reads the same sequence: a skipped byte, the index as an unsigned short,
 * kind as a signed byte, value as an unsigned short, a skipped long, the text, and a trailing
 * skipped byte. Every list visitor overwrites type, id and name of entries[index], so a reader
 * must run before an applier.
 */
package unnamed;

/**
 * Update that replaces the type, id and name of one entry in a NameEntryList.
 */
public class NameListEntryUpdate extends AbstractRenderer {
   final EventChain owner;
   byte kind;
   int value;
   int index;
   String text;

   @Override
   void visitJ(PacketBuffer buffer) {
      // The skipped reads are still needed so that index, kind, value and text line up with their
      // bytes.
      buffer.readUnsignedByte(-1867505214);
      // Stored multiplied by 473740127; the appliers read it back multiplied by 1196583071.
      this.index = buffer.readUnsignedShort((byte)-21) * 473740127;
      this.kind = buffer.readByteSigned(-1048326669);
      this.value = buffer.readUnsignedShort((byte)-83) * 210702941;
      // The long is consumed and discarded.
      buffer.readLongAlt((byte)-64);
      this.text = buffer.readString((byte)8);
      buffer.readUnsignedByte(-1038482112);
   }

   @Override
   void visitB(PacketBuffer buffer) {
      buffer.readUnsignedByte(-2064333898);
      this.index = buffer.readUnsignedShort((byte)-48) * 473740127;
      this.kind = buffer.readByteSigned(-1744971427);
      this.value = buffer.readUnsignedShort((byte)-109) * 210702941;
      buffer.readLongAlt((byte)-8);
      this.text = buffer.readString((byte)80);
      buffer.readUnsignedByte(-1355592635);
   }

   /**
    * An index outside entries throws here, and this method wraps the exception through
    * ErrorReporter while visitK and visitN do not.
    */
   @Override
   void visitE(NameEntryList list, byte unused) {
      try {
         NameEntry entry = list.entries[this.index * 1196583071];
         entry.type = this.kind;
         entry.id = this.value * 1187237399;
         entry.name = this.text;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apy.e(" + ')');
      }
   }

   /**
    * index starts at -473740127 until a reader stores a decoded one.
    */
   NameListEntryUpdate(EventChain owner) {
      try {
         this.owner = owner;
         this.index = -473740127;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apy.<init>(" + ')');
      }
   }

   @Override
   void visitO(PacketBuffer buffer) {
      buffer.readUnsignedByte(-1690202486);
      this.index = buffer.readUnsignedShort((byte)-42) * 473740127;
      this.kind = buffer.readByteSigned(-1458018753);
      this.value = buffer.readUnsignedShort((byte)-46) * 210702941;
      buffer.readLongAlt((byte)-60);
      this.text = buffer.readString((byte)51);
      buffer.readUnsignedByte(-1219627196);
   }

   /**
    * Same read sequence as visitJ.
    */
   @Override
   void visitL(PacketBuffer buffer) {
      buffer.readUnsignedByte(-1095916677);
      this.index = buffer.readUnsignedShort((byte)-34) * 473740127;
      this.kind = buffer.readByteSigned(-1169309130);
      this.value = buffer.readUnsignedShort((byte)-26) * 210702941;
      buffer.readLongAlt((byte)-93);
      this.text = buffer.readString((byte)96);
      buffer.readUnsignedByte(-1832936910);
   }

   /**
    * Same read sequence as visitJ.
    */
   @Override
   void visitA(PacketBuffer buffer) {
      buffer.readUnsignedByte(-1347573107);
      this.index = buffer.readUnsignedShort((byte)-68) * 473740127;
      this.kind = buffer.readByteSigned(-1965258380);
      this.value = buffer.readUnsignedShort((byte)-11) * 210702941;
      buffer.readLongAlt((byte)-86);
      this.text = buffer.readString((byte)4);
      buffer.readUnsignedByte(-793375995);
   }

   /**
    * Same read sequence as visitJ, with the error wrapper.
    */
   @Override
   void visitP(PacketBuffer buffer, int unused) {
      try {
         buffer.readUnsignedByte(-915998503);
         this.index = buffer.readUnsignedShort((byte)-29) * 473740127;
         this.kind = buffer.readByteSigned(-1374915043);
         this.value = buffer.readUnsignedShort((byte)-57) * 210702941;
         buffer.readLongAlt((byte)-1);
         this.text = buffer.readString((byte)41);
         buffer.readUnsignedByte(-1061837067);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apy.p(" + ')');
      }
   }

   @Override
   void visitK(NameEntryList list) {
      NameEntry entry = list.entries[this.index * 1196583071];
      entry.type = this.kind;
      entry.id = this.value * 1187237399;
      entry.name = this.text;
   }

   @Override
   void visitN(NameEntryList list) {
      NameEntry entry = list.entries[this.index * 1196583071];
      entry.type = this.kind;
      entry.id = this.value * 1187237399;
      entry.name = this.text;
   }

   /**
    * Any RuntimeException from the request is rethrown through ErrorReporter.wrapError.
    */
   static void sendRequest(int unused) {
      try {
         // Fetches what getOrCreate returns for 14 and 0L and schedules it, as scheduleType14 does.
         ConfigException.getOrCreate(14, 0L).scheduleAfter((short)-19481);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apy.al(" + ')');
      }
   }

}
