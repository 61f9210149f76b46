/*
 * Decodes an optional label and two signed bytes from a PacketBuffer and applies them to a
 * NameEntryList. Each reader takes a nullable string and, only when it is present, skips one byte
 * and reads mode and kind. Each applier always copies the label, even a null one, but copies mode
 * and kind only for a non-null label. A null label therefore keeps the list's previous mode and
 * kind.
 */
package unnamed;

public class NameListLabelUpdate extends AbstractRenderer {
   final EventChain owner;
   String label;
   byte mode;
   byte kind;

   @Override
   void visitP(PacketBuffer buffer, int unused) {
      try {
         // A null label means no further bytes belong to this update.
         this.label = buffer.readNullableString(-1390227116);
         if(null != this.label) {
            // This byte is read only to move past it.
            buffer.readUnsignedByte(-759665440);
            this.mode = buffer.readByteSigned(-1880235143);
            this.kind = buffer.readByteSigned(-1963391864);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apw.p(" + ')');
      }
   }

   @Override
   void visitE(NameEntryList list, byte unused) {
      try {
         // A null label clears list.label, while mode and kind keep their earlier values.
         list.label = this.label;
         if(null != this.label) {
            list.mode = this.mode;
            list.kind = this.kind;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apw.e(" + ')');
      }
   }

   /**
    * Same reads as visitP, without the error wrapper.
    */
   @Override
   void visitB(PacketBuffer buffer) {
      this.label = buffer.readNullableString(-1517409981);
      if(null != this.label) {
         buffer.readUnsignedByte(-1848427948);
         this.mode = buffer.readByteSigned(-1482320209);
         this.kind = buffer.readByteSigned(-1870954732);
      }

   }

   /**
    * mode and kind stay 0 until a reader sees a non-null label.
    */
   NameListLabelUpdate(EventChain owner) {
      try {
         this.owner = owner;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apw.<init>(" + ')');
      }
   }

   /**
    * Same reads as visitP, without the error wrapper.
    */
   @Override
   void visitO(PacketBuffer buffer) {
      this.label = buffer.readNullableString(-342237835);
      if(null != this.label) {
         buffer.readUnsignedByte(-1205893372);
         this.mode = buffer.readByteSigned(-1653334119);
         this.kind = buffer.readByteSigned(-1380301579);
      }

   }

   @Override
   void visitL(PacketBuffer buffer) {
      this.label = buffer.readNullableString(-566811552);
      if(null != this.label) {
         buffer.readUnsignedByte(-1115676722);
         this.mode = buffer.readByteSigned(-1016569107);
         this.kind = buffer.readByteSigned(-1712071008);
      }

   }

   @Override
   void visitA(PacketBuffer buffer) {
      this.label = buffer.readNullableString(-1003881637);
      if(null != this.label) {
         buffer.readUnsignedByte(-1314787096);
         this.mode = buffer.readByteSigned(-2025980993);
         this.kind = buffer.readByteSigned(-1045689465);
      }

   }

   @Override
   void visitJ(PacketBuffer buffer) {
      this.label = buffer.readNullableString(6611958);
      if(null != this.label) {
         buffer.readUnsignedByte(-1831592335);
         this.mode = buffer.readByteSigned(-1809395374);
         this.kind = buffer.readByteSigned(-1215173170);
      }

   }

   /**
    * Same copy rule as visitE, without the error wrapper.
    */
   @Override
   void visitK(NameEntryList list) {
      list.label = this.label;
      if(null != this.label) {
         list.mode = this.mode;
         list.kind = this.kind;
      }

   }

   @Override
   void visitN(NameEntryList list) {
      list.label = this.label;
      if(null != this.label) {
         list.mode = this.mode;
         list.kind = this.kind;
      }

   }
}
