package unnamed;

/**
 * Placement of one scene location. Writes to sceneX, sceneY, plane and rotation go through one
 * constant factor and reads through another, so a change to either side must keep the pair
 * matched.
 */
public class EntityLocation {

   final int cacheIndex;
   final ItemSlotType config;
   int sceneX;
   int sceneY;
   int plane;
   int rotation;
   static int sharedCounter = 0;
   static String lastMessage = null;


      /**
       * Re-places the location from its stored fields, passing -1 where the setters pass the
       * definition index.
       */
      void sendUpdate() {
      EntityLocation.place(-518588005 * sceneX, 1059464281 * sceneY, -1700176049 * plane, config.group * -38662661, -1, config.id * 234133761, 1785941033 * rotation, (byte)1);
   }

   void sendUpdateChecked(int var1) {
      try {
         EntityLocation.place(-518588005 * sceneX, 1059464281 * sceneY, -1700176049 * plane, config.group * -38662661, -1, config.id * 234133761, 1785941033 * rotation, (byte)1);
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "ek.e(" + ')');
      }
   }

   /**
    * The location is placed before the fields are stored, so if placing throws, the stored
    * position stays as it was.
    */
   void setPosition(int var1, int var2, int var3, int var4) {
      EntityLocation.place(var1, var2, var3, config.group * -38662661, cacheIndex * -964444585, 234133761 * config.id, var4, (byte)1);
      sceneX = var1 * 794608787;
      sceneY = var2 * 1254024169;
      plane = var3 * 116152239;
      rotation = -1518137319 * var4;
   }

   /**
    * True when no definition is attached (negative index). Otherwise the item's model and every
    * transform definition must report ready.
    */
   boolean allReady(int var1) {
      try {
         if (-964444585 * cacheIndex >= 0) {
            ObjectDefinition5 var2 = (ObjectDefinition5)client.world.getDefinitions(-813982884).getRecord(-964444585 * cacheIndex, 1570426090);
            boolean var3 = var2.modelsLoaded(config.id * 234133761, (byte)0);
            int[] var4 = var2.getConfigValues((byte)11);
            if (var4 != null) {
               int[] var5 = var4;

               // every dependent definition must have its models loaded as well
               for(int var6 = 0; var6 < var5.length; ++var6) {
                  int var7 = var5[var6];
                  // The &= keeps querying the remaining entries even after one has reported false.
                  var3 &= ((LocDefinition)ViewWidget.sequenceSource.getRecord(var7, 1619313865)).isModelsLoaded(-1225377574);
               }
            }

            return var3;
         } else {
            return true;
         }
      } catch (RuntimeException var8) {
         throw ErrorReporter.wrapError(var8, "ek.a(" + ')');
      }
   }

   /**
    * Stream order is fixed: a nullable smart int for the definition index, then one unsigned byte
    * that selects the config.
    */
   EntityLocation(PacketBuffer var1) {
      try {
         cacheIndex = var1.readSmartNullableInt(1279967901) * 1976307047;
         config = (ItemSlotType)IndexedLookup.findByIndex(ItemSlotType.values(2089234937), var1.readUnsignedByte(-2121077755), 487849056);
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "ek.<init>(" + ')');
      }
   }

   void setLocation(int var1, int var2, int var3, int var4) {
      EntityLocation.place(var1, var2, var3, config.group * -38662661, cacheIndex * -964444585, 234133761 * config.id, var4, (byte)1);
      sceneX = var1 * 794608787;
      sceneY = var2 * 1254024169;
      plane = var3 * 116152239;
      rotation = -1518137319 * var4;
   }

   void setBounds(int var1, int var2, int var3, int var4) {
      EntityLocation.place(var1, var2, var3, config.group * -38662661, cacheIndex * -964444585, 234133761 * config.id, var4, (byte)1);
      sceneX = var1 * 794608787;
      sceneY = var2 * 1254024169;
      plane = var3 * 116152239;
      rotation = -1518137319 * var4;
   }

   void setPositionSafe(int var1, int var2, int var3, int var4, byte var5) {
      try {
         EntityLocation.place(var1, var2, var3, config.group * -38662661, cacheIndex * -964444585, 234133761 * config.id, var4, (byte)1);
         sceneX = var1 * 794608787;
         sceneY = var2 * 1254024169;
         plane = var3 * 116152239;
         rotation = -1518137319 * var4;
      } catch (RuntimeException var7) {
         throw ErrorReporter.wrapError(var7, "ek.p(" + ')');
      }
   }

   /**
    * Same check as allReady, without wrapping thrown errors.
    */
   boolean isReady() {
      if (-964444585 * cacheIndex >= 0) {
         ObjectDefinition5 var1 = (ObjectDefinition5)client.world.getDefinitions(-813982884).getRecord(-964444585 * cacheIndex, 1942466244);
         boolean var2 = var1.modelsLoaded(config.id * 234133761, (byte)0);
         int[] var3 = var1.getConfigValues((byte)-41);
         if (var3 != null) {
            int[] var4 = var3;

            for(int var5 = 0; var5 < var4.length; ++var5) {
               int var6 = var4[var5];
               var2 &= ((LocDefinition)ViewWidget.sequenceSource.getRecord(var6, -2070733216)).isModelsLoaded(-1225377574);
            }
         }

         return var2;
      } else {
         return true;
      }
   }

   /**
    * Returns null when the option is disabled and there is no listener.
    */
   static String getOptionText(ObjectDefinition var0, int var1, int var2) {
      try {
         if (!client.getComponentSettings(var0).isSetAt(var1, 1523611795) && var0.onOp == null) {
            return null;
         } else if (null != var0.options && var0.options.length > var1 && null != var0.options[var1] && var0.options[var1].trim().length() != 0) {
            return var0.options[var1];
         } else {
            return client.showHiddenOptions?"Hidden-" + var1:null;
         }
      } catch (RuntimeException var4) {
         throw ErrorReporter.wrapError(var4, "ek.bn(" + ')');
      }
   }

   /**
    * Drains the queue while holding its lock, recycling each entry, and returns at the first empty
    * poll.
    */
   public static void flushQueue(int var0) {
      try {
         synchronized(FrameUpdater.pendingQueue) {
            Particle var2;
            do {
               var2 = (Particle)FrameUpdater.pendingQueue.poll();
               if (null == var2) {
                  return;
               }

               var2.recycleWithCheck(16711935);
            } while(true);
         }
      } catch (RuntimeException var5) {
         throw ErrorReporter.wrapError(var5, "ek.v(" + ')');
      }
   }

   static final void runStringCommand(ObjectDefinition var0, ComponentTable var1, ClientScriptState var2, int var3) {
      try {
         // Pops one string from the object stack.
         String var4 = (String)var2.objectStack[(var2.objectStackSize -= 1516150619) * -1930397485];
         if (ScriptStack.readIntArray(var4, var2, 889576067) != null) {
            // When readIntArray finds data, the last character is dropped before the remaining
            // arguments are popped.
            var4 = var4.substring(0, var4.length() - 1);
         }

         var0.listenerArgs = ScriptArgs.popArgs(var4, var2, 65280);
         var0.hasListeners = true;
      } catch (RuntimeException var5) {
         throw ErrorReporter.wrapError(var5, "ek.mv(" + ')');
      }
   }

   /**
    * Places the location on a tile of the current scene through MoveRequest.placeLocation; an id
    * of -1 only removes what stands in the layer there.
    */
   static void place(int x, int z, int plane, int layer, int id, int shape, int rotation, byte dummy) {
      MoveRequest.placeLocation(plane, layer, x, z, id, rotation, shape, -1, 0);
   }
}
