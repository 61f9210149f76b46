package unnamed;

public class ConfigDecoder implements Cacheable, Decodable {

   public boolean[] enabledFlags;
   public static int tweenState = 0;


      /**
       * Opcode 2 replaces the flags with a fresh 400-entry array and sets each listed index. An
       * index of 400 or more throws.
       */
      void readConfig(PacketBuffer var1, int var2) {
      if(var2 == 2) {
         enabledFlags = new boolean[400];
         int var3 = var1.readSmartShortOffset((byte)25);

         for(int var4 = 0; var4 < var3; ++var4) {
            enabledFlags[var1.readSmartShortOffset((byte)-111)] = true;
         }
      } else if(var2 == 3) {
         // Opcode 3 is read and discarded so that the stream stays aligned for the next opcode.
         var1.readUnsignedByte(-1613137895);
         int var5 = var1.readSmartShortOffset((byte)-7);

         for(int var6 = 0; var6 < var5; ++var6) {
            var1.readSmartShortOffset((byte)39);
            var1.readUnsignedByte(-1024441773);
         }
      }

   }

   @Override
   public void decode(PacketBuffer var1, int var2) {
      try {
         // reads opcode blocks until the terminating zero
         while(true) {
            int var3 = var1.readUnsignedByte(-1451354141);
            if(var3 == 0) {
               break;
            }

            this.readBlock(var1, var3, -543131519);
         }

      } catch (RuntimeException var4) {
         throw ErrorReporter.wrapError(var4, "eo.p(" + ')');
      }
   }

   @Override
   public void onStop(int var1) {}

   @Override
   public void finishDecode(short var1) {
      try {
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "eo.e(" + ')');
      }
   }

   /**
    * Any opcode other than 2 or 3 reads nothing.
    */
   void readBlock(PacketBuffer var1, int var2, int var3) {
      try {
         if(var2 == 2) {
            // A repeated opcode 2 discards the flags set by the earlier one.
            enabledFlags = new boolean[400];
            int var4 = var1.readSmartShortOffset((byte)-120);

            for(int var5 = 0; var5 < var4; ++var5) {
               enabledFlags[var1.readSmartShortOffset((byte)-125)] = true;
            }
         } else if(var2 == 3) {
            var1.readUnsignedByte(-1665912930);
            int var6 = var1.readSmartShortOffset((byte)-20);

            for(int var7 = 0; var7 < var6; ++var7) {
               var1.readSmartShortOffset((byte)-106);
               var1.readUnsignedByte(-847472034);
            }
         }

      } catch (RuntimeException var8) {
         throw ErrorReporter.wrapError(var8, "eo.v(" + ')');
      }
   }

   @Override
   public void decode(PacketBuffer var1) {
      // Same loop as decodeFrom, without wrapping thrown errors.
      while(true) {
         int var2 = var1.readUnsignedByte(-1826580712);
         if(var2 == 0) {
            return;
         }

         this.readBlock(var1, var2, 1153113961);
      }
   }

   @Override
   public void finishDecode() {}

   @Override
   public void finishDecodeAlt() {}

   @Override
   public void onStart(int var1) {}

   void readSettings(PacketBuffer var1, int var2) {
      if(var2 == 2) {
         enabledFlags = new boolean[400];
         int var3 = var1.readSmartShortOffset((byte)-52);

         for(int var4 = 0; var4 < var3; ++var4) {
            enabledFlags[var1.readSmartShortOffset((byte)-31)] = true;
         }
      } else if(var2 == 3) {
         var1.readUnsignedByte(-1218674270);
         int var5 = var1.readSmartShortOffset((byte)-119);

         for(int var6 = 0; var6 < var5; ++var6) {
            var1.readSmartShortOffset((byte)59);
            var1.readUnsignedByte(-907997584);
         }
      }

   }

   ConfigDecoder() {
      try {
      } catch (RuntimeException var2) {
         throw ErrorReporter.wrapError(var2, "eo.<init>(" + ')');
      }
   }

   @Override
   public void onChange(int var1, byte var2) {
      try {
      } catch (RuntimeException var4) {
         throw ErrorReporter.wrapError(var4, "eo.j(" + ')');
      }
   }

   public static ComponentTable getFrame(int var0, int var1) {
      try {
         // The high 16 bits of the id select the table.
         return PendingMessage.sceneItems[var0 >> 16];
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "eo.a(" + ')');
      }
   }

   public static int getCount(short var0) {
      try {
         // The count is read under the entries lock.
         synchronized(ModelCache4.entries) {
            return ModelCache4.entries.size(1806651577);
         }
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "eo.w(" + ')');
      }
   }

   public static ActorFlagsEntry getObject(int var0, byte var1) {
      try {
         // Returns null unless the index is ready and the id lies within the current entry range;
         // the array is indexed relative to the minimum entry.
         return RegionTable.ready && var0 >= -169517901 * RegionTable.minIndex && var0 <= RegionTable.maxEntry * 662237679?RegionTable.entries[var0 - -169517901 * RegionTable.minIndex]:null;
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "eo.p(" + ')');
      }
   }

   static final void runFindObject(ClientScriptState var0, int var1) {
      try {
         int var2 = var0.intStack[(var0.intStackSize -= 201091009) * -40654783];
         // The popped id is used whole for the lookup, and its high 16 bits pick the table.
         SessionState.setIntFromStack(ComponentLoader.findBlock(var2, (short) -7539), PendingMessage.sceneItems[var2 >> 16], var0, -581271006);
      } catch (RuntimeException var4) {
         throw ErrorReporter.wrapError(var4, "eo.kl(" + ')');
      }
   }
}
