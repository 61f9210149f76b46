/*
 * Decodes an opcode-driven config record from a packet buffer until a zero opcode. Opcode 2 fills
 * a 400-entry flag table, and opcode 3 is read and discarded. The three block readers parse the
 * same layout; only readBlock, which both decode overloads call, wraps runtime failures. The
 * static helpers look up scene components by the high 16 bits of an id, read a synchronized cache
 * size, and fetch region entries only within the table's decoded bounds.
 */
package unnamed;

public class ConfigDecoder implements Cacheable, Decodable {

   public boolean[] enabledFlags;
   public static int cameraMode = 0;


      /**
       * Any opcode other than 2 or 3 consumes no bytes here.
       */
      void readConfig(PacketBuffer buffer, int opcode) {
      if(opcode == 2) {
         // A fresh array replaces any earlier one, so a repeated opcode 2 keeps only the last
         // list. Each flag index read must be below 400, or the store throws.
         enabledFlags = new boolean[400];
         int count = buffer.readSmartShortOffset((byte)25);

         for(int i = 0; i < count; ++i) {
            enabledFlags[buffer.readSmartShortOffset((byte)-111)] = true;
         }
      } else if(opcode == 3) {
         // Opcode 3 is skipped: one byte, a count, then count pairs of a smart short and a byte,
         // all read and dropped to keep the buffer aligned.
         buffer.readUnsignedByte(-1613137895);
         int count = buffer.readSmartShortOffset((byte)-7);

         for(int i = 0; i < count; ++i) {
            buffer.readSmartShortOffset((byte)39);
            buffer.readUnsignedByte(-1024441773);
         }
      }

   }

   @Override
   public void decode(PacketBuffer buffer, int dummy) {
      try {
         // reads opcode blocks until the terminating zero
         while(true) {
            // The loop relies on the record ending with a zero byte and never returns until it
            // sees one.
            int opcode = buffer.readUnsignedByte(-1451354141);
            if(opcode == 0) {
               break;
            }

            this.readBlock(buffer, opcode, -543131519);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "eo.p(" + ')');
      }
   }

   @Override
   public void onStop(int value) {}

   @Override
   public void finishDecode(short dummy) {
      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "eo.e(" + ')');
      }
   }

   void readBlock(PacketBuffer buffer, int opcode, int dummy) {
      try {
         if(opcode == 2) {
            enabledFlags = new boolean[400];
            int count = buffer.readSmartShortOffset((byte)-120);

            for(int i = 0; i < count; ++i) {
               enabledFlags[buffer.readSmartShortOffset((byte)-125)] = true;
            }
         } else if(opcode == 3) {
            buffer.readUnsignedByte(-1665912930);
            int count = buffer.readSmartShortOffset((byte)-20);

            for(int i = 0; i < count; ++i) {
               buffer.readSmartShortOffset((byte)-106);
               buffer.readUnsignedByte(-847472034);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "eo.v(" + ')');
      }
   }

   @Override
   public void decode(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1826580712);
         if(opcode == 0) {
            return;
         }

         this.readBlock(buffer, opcode, 1153113961);
      }
   }

   @Override
   public void finishDecode() {}

   @Override
   public void finishDecodeAlt() {}

   @Override
   public void onStart(int value) {}

   void readSettings(PacketBuffer buffer, int opcode) {
      if(opcode == 2) {
         enabledFlags = new boolean[400];
         int count = buffer.readSmartShortOffset((byte)-52);

         for(int i = 0; i < count; ++i) {
            enabledFlags[buffer.readSmartShortOffset((byte)-31)] = true;
         }
      } else if(opcode == 3) {
         buffer.readUnsignedByte(-1218674270);
         int count = buffer.readSmartShortOffset((byte)-119);

         for(int i = 0; i < count; ++i) {
            buffer.readSmartShortOffset((byte)59);
            buffer.readUnsignedByte(-907997584);
         }
      }

   }

   ConfigDecoder() {
      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "eo.<init>(" + ')');
      }
   }

   @Override
   public void onChange(int value, byte flag) {
      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "eo.j(" + ')');
      }
   }

   /**
    * The high 16 bits select the entry, so id 0x00050003 reads entry 5.
    */
   public static ComponentTable getFrame(int id, int dummy) {
      try {
         return PendingMessage.sceneItems[id >> 16];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "eo.a(" + ')');
      }
   }

   public static int getCount(short dummy) {
      try {
         // Locks the shared list so the size is not read while another thread modifies it.
         synchronized(ModelCache4.entries) {
            return ModelCache4.entries.size(1806651577);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "eo.w(" + ')');
      }
   }

   public static ActorFlagsEntry getObject(int id, byte dummy) {
      try {
         // Returns null when the table is not ready or the id falls outside its decoded range.
         // Otherwise the id is offset by the table's minimum index.
         return RegionTable.ready && id >= -169517901 * RegionTable.minIndex && id <= RegionTable.maxEntry * 662237679?RegionTable.entries[id - -169517901 * RegionTable.minIndex]:null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "eo.p(" + ')');
      }
   }

   static final void runFindObject(ClientScriptState state, int dummy) {
      try {
         // Pops one int id. The same id picks both the block to resolve and the component table
         // through its high 16 bits.
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         SessionState.setIntFromStack(ComponentLoader.findBlock(id, (short) -7539), PendingMessage.sceneItems[id >> 16], state, -581271006);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "eo.kl(" + ')');
      }
   }
}
