/*
 * Records a location's cache index and slot type, decoded from a packet, plus the last tile
 * position and rotation it was placed at. The setters place the location through place and then
 * store the coordinates. sendUpdate places again from the stored values with an id of -1, which
 * only clears that layer. The readiness checks report whether the definition's models and those of
 * each linked config are loaded.
 */
package unnamed;

public class EntityLocation {

   final int cacheIndex;
   final ItemSlotType config;
   /**
    * Position fields are written through multiplications and read back through different
    * multipliers. Any new read or write must reuse the same pairs as the existing code.
    */
   int sceneX;
   int sceneY;
   int plane;
   int rotation;
   static int openMenuHeight = 0;
   static String lastMessage = null;


      /**
       * Passes -1 as the id, so this removes whatever stands in the config's layer at the stored
       * tile rather than placing this location.
       */
      void sendUpdate() {
      EntityLocation.place(-518588005 * sceneX, 1059464281 * sceneY, -1700176049 * plane, config.group * -38662661, -1, config.id * 234133761, 1785941033 * rotation, (byte)1);
   }

   void sendUpdateChecked(int dummy) {
      try {
         EntityLocation.place(-518588005 * sceneX, 1059464281 * sceneY, -1700176049 * plane, config.group * -38662661, -1, config.id * 234133761, 1785941033 * rotation, (byte)1);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ek.e(" + ')');
      }
   }

   /**
    * Placement happens before the fields are updated, so the stored position always reflects the
    * last placement attempted.
    */
   void setPosition(int x, int y, int level, int orientation) {
      EntityLocation.place(x, y, level, config.group * -38662661, cacheIndex * -964444585, 234133761 * config.id, orientation, (byte)1);
      sceneX = x * 794608787;
      sceneY = y * 1254024169;
      plane = level * 116152239;
      rotation = -1518137319 * orientation;
   }

   boolean allReady(int dummy) {
      try {
         // A negative cache index means there is no definition to load, so the location counts as
         // ready.
         if (-964444585 * cacheIndex >= 0) {
            ObjectDefinition5 definition = (ObjectDefinition5)client.world.getDefinitions(-813982884).getRecord(-964444585 * cacheIndex, 1570426090);
            boolean ready = definition.modelsLoaded(config.id * 234133761, (byte)0);
            int[] configIds = definition.getConfigValues((byte)11);
            if (configIds != null) {
               int[] ids = configIds;

               // every dependent definition must have its models loaded as well
               for(int i = 0; i < ids.length; ++i) {
                  int configId = ids[i];
                  ready &= ((LocDefinition)ViewWidget.sequenceSource.getRecord(configId, 1619313865)).isModelsLoaded(-1225377574);
               }
            }

            return ready;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ek.a(" + ')');
      }
   }

   EntityLocation(PacketBuffer buffer) {
      try {
         // The nullable smart int and the slot-type byte must be read in this order to match the
         // packet layout.
         cacheIndex = buffer.readSmartNullableInt(1279967901) * 1976307047;
         config = (ItemSlotType)IndexedLookup.findByIndex(ItemSlotType.values(2089234937), buffer.readUnsignedByte(-2121077755), 487849056);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ek.<init>(" + ')');
      }
   }

   void setLocation(int x, int y, int level, int orientation) {
      EntityLocation.place(x, y, level, config.group * -38662661, cacheIndex * -964444585, 234133761 * config.id, orientation, (byte)1);
      sceneX = x * 794608787;
      sceneY = y * 1254024169;
      plane = level * 116152239;
      rotation = -1518137319 * orientation;
   }

   void setBounds(int x, int y, int level, int orientation) {
      EntityLocation.place(x, y, level, config.group * -38662661, cacheIndex * -964444585, 234133761 * config.id, orientation, (byte)1);
      sceneX = x * 794608787;
      sceneY = y * 1254024169;
      plane = level * 116152239;
      rotation = -1518137319 * orientation;
   }

   void setPositionSafe(int x, int y, int level, int orientation, byte dummy) {
      try {
         EntityLocation.place(x, y, level, config.group * -38662661, cacheIndex * -964444585, 234133761 * config.id, orientation, (byte)1);
         sceneX = x * 794608787;
         sceneY = y * 1254024169;
         plane = level * 116152239;
         rotation = -1518137319 * orientation;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ek.p(" + ')');
      }
   }

   boolean isReady() {
      if (-964444585 * cacheIndex >= 0) {
         ObjectDefinition5 definition = (ObjectDefinition5)client.world.getDefinitions(-813982884).getRecord(-964444585 * cacheIndex, 1942466244);
         boolean ready = definition.modelsLoaded(config.id * 234133761, (byte)0);
         int[] configIds = definition.getConfigValues((byte)-41);
         if (configIds != null) {
            int[] ids = configIds;

            for(int i = 0; i < ids.length; ++i) {
               int configId = ids[i];
               ready &= ((LocDefinition)ViewWidget.sequenceSource.getRecord(configId, -2070733216)).isModelsLoaded(-1225377574);
            }
         }

         return ready;
      } else {
         return true;
      }
   }

   static String getOptionText(ObjectDefinition component, int optionIndex, int dummy) {
      try {
         // Returns null when the option's setting bit is clear and the component has no op
         // handler. A blank or missing option label falls back to "Hidden-N" only while hidden
         // options are shown. For example, with options ["Open", " "], index 1 yields "Hidden-1",
         // or null when hidden options are not shown.
         if (!client.getComponentSettings(component).isSetAt(optionIndex, 1523611795) && component.onOp == null) {
            return null;
         } else if (null != component.options && component.options.length > optionIndex && null != component.options[optionIndex] && component.options[optionIndex].trim().length() != 0) {
            return component.options[optionIndex];
         } else {
            return client.showHiddenOptions?"Hidden-" + optionIndex:null;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ek.bn(" + ')');
      }
   }

   public static void flushQueue(int dummy) {
      try {
         // Drains the queue under its lock, recycling each polled particle until poll returns
         // null.
         synchronized(FrameUpdater.pendingQueue) {
            Particle particle;
            do {
               particle = (Particle)FrameUpdater.pendingQueue.poll();
               if (null == particle) {
                  return;
               }

               particle.recycleWithCheck(16711935);
            } while(true);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ek.v(" + ')');
      }
   }

   static final void runStringCommand(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int dummy) {
      try {
         // Pops the signature string. When readIntArray finds an array argument for it, the last
         // character is dropped before the remaining arguments are popped.
         String signature = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
         if (ScriptStack.readIntArray(signature, state, 889576067) != null) {
            signature = signature.substring(0, signature.length() - 1);
         }

         definition.listenerArgs = ScriptArgs.popArgs(signature, state, 65280);
         definition.hasListeners = true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ek.mv(" + ')');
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
