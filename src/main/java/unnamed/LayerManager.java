/*
 * Routes layer lookups and edits to the controller of the AudioOutput held in layerManager, and
 * builds ArchiveSource loaders around it. Three methods test whether two ids share a ring of
 * DeviceOption entries by following getNext from each side. reset and release shut the output down
 * and clear the field, so every wrapper gives its empty result until layerManager is assigned
 * again. Two helpers sit alongside. One passes a component and its scene item to ComponentOps, and
 * the other normalises an object type before checking its models.
 */
package unnamed;

/**
 * Static wrappers over one AudioOutput. Every lookup returns null or false while layerManager is
 * null.
 */
public class LayerManager {
   static AudioOutput layerManager = null;
   public static GroupCache mainTarget;

   public static void adjustLayerValue(int key, int index, float value, AlphaProvider params) {
      // With no output the value is dropped. setLayerValue runs the same call.
      if(layerManager != null) {
         layerManager.getController((byte) -43).addEntry(key, index, value, params, (byte) 74);
      }

   }

   public static DeviceOption findLayer(int id) {
      return null != layerManager?layerManager.getController((byte) -21).findEntry(id, -1648587019):null;
   }

   public static void reset() {
      if(null != layerManager) {
         // shutdown runs before the field is cleared. release does the identical steps, and both
         // do nothing when no output is set.
         layerManager.shutdown(-1229736497);
         layerManager = null;
      }

   }

   public static DeviceOption findTileLayer(int id) {
      return null != layerManager?layerManager.getController((byte) -79).findEntry(id, -1648587019):null;
   }

   public static ArchiveSource createLayer(GroupCache cache, int id, LoadListener listener, boolean simple, ClientEvents events) {
      // When simple is true a ResourceLoader4 is built, which takes no ClientEvents. Otherwise a
      // ResourceEntry is built that also receives events. newLayer builds the same objects.
      return null != layerManager?(simple?new ResourceLoader4(cache, id, layerManager, listener):new ResourceEntry(cache, id, layerManager, listener, events)):null;
   }

   public static boolean isReachable(int fromId, int toId) {
      // A non-null output whose controller is null also gives false. Equal ids count as reachable
      // without either one being looked up.
      if(null != layerManager && layerManager.getController((byte) -6) != null) {
         if(toId == fromId) {
            return true;
         } else {
            DeviceOption from = layerManager.getController((byte) -99).findEntry(fromId, -1648587019);
            DeviceOption to = layerManager.getController((byte) -105).findEntry(toId, -1648587019);

            // walk the ring from each node until the other one or the start is met
            DeviceOption forward = from;
            // If from has no entry, the forward walk is skipped. A walk that ends at null compares
            // that null with the other node, so when one id has no entry and the other's chain
            // ends, the result is true. If the forward walk returns to from, the answer is false
            // and the backward walk never runs.
            while(null != forward) {
               forward = forward.getNext(-1345488735);
               if(to == forward) {
                  return true;
               }

               if(from == forward) {
                  return false;
               }
            }

            DeviceOption backward = to;
            while(backward != null) {
               backward = backward.getNext(371052519);
               if(backward == from) {
                  return true;
               }

               if(to == backward) {
                  return false;
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   public static void release() {
      if(null != layerManager) {
         layerManager.shutdown(-1229736497);
         layerManager = null;
      }

   }

   /**
    * isLinked and isConnected repeat isReachable step for step.
    */
   public static boolean isLinked(int fromId, int toId) {
      if(null != layerManager && layerManager.getController((byte) -105) != null) {
         if(toId == fromId) {
            return true;
         } else {
            DeviceOption from = layerManager.getController((byte) -2).findEntry(fromId, -1648587019);
            DeviceOption to = layerManager.getController((byte) -53).findEntry(toId, -1648587019);

            // walk the ring from each node until the other one or the start is met
            DeviceOption forward = from;
            while(null != forward) {
               forward = forward.getNext(1527789493);
               if(to == forward) {
                  return true;
               }

               if(from == forward) {
                  return false;
               }
            }

            DeviceOption backward = to;
            while(backward != null) {
               backward = backward.getNext(123111777);
               if(backward == from) {
                  return true;
               }

               if(to == backward) {
                  return false;
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   static final void executeLayerOp(ClientScriptState state, int dummy) {
      try {
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // The high 16 bits of id select the scene item, so id 0x00030010 uses sceneItems[3],
         // while the full id is passed to findBlock.
         ComponentOps.pushComponentState(ComponentLoader.findBlock(id, (short) -2837), PendingMessage.sceneItems[id >> 16], state, 1849876374);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("wq.lc(").append(')').toString());
      }
   }

   public static DeviceOption findObjectLayer(int id) {
      return null != layerManager?layerManager.getController((byte) -111).findEntry(id, -1648587019):null;
   }

   public static DeviceOption findSpriteLayer(int id) {
      return null != layerManager?layerManager.getController((byte) -104).findEntry(id, -1648587019):null;
   }

   public static ArchiveSource newLayer(GroupCache cache, int id, LoadListener listener, boolean simple, ClientEvents events) {
      return null != layerManager?(simple?new ResourceLoader4(cache, id, layerManager, listener):new ResourceEntry(cache, id, layerManager, listener, events)):null;
   }

   public static void setLayerValue(int key, int index, float value, AlphaProvider params) {
      if(layerManager != null) {
         layerManager.getController((byte) -68).addEntry(key, index, value, params, (byte) 45);
      }

   }

   static final boolean checkTileFlag(SettingsView view, int id, int type, int dummy) {
      try {
         ObjectDefinition5 definition = (ObjectDefinition5)view.getRecord(id, -2025655494);
         // Type 11 is checked as 10 and types 5 to 8 as 4, so type 7 asks modelsLoaded about type
         // 4. All other types pass through unchanged.
         if(11 == type) {
            type = 10;
         }

         if(type >= 5 && type <= 8) {
            type = 4;
         }

         return definition.modelsLoaded(type, (byte) 0);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("wq.ba(").append(')').toString());
      }
   }

   public static boolean isConnected(int fromId, int toId) {
      if(null != layerManager && layerManager.getController((byte) -12) != null) {
         if(toId == fromId) {
            return true;
         } else {
            DeviceOption from = layerManager.getController((byte) -114).findEntry(fromId, -1648587019);
            DeviceOption to = layerManager.getController((byte) -25).findEntry(toId, -1648587019);

            // walk the ring from each node until the other one or the start is met
            DeviceOption forward = from;
            while(null != forward) {
               forward = forward.getNext(-598113680);
               if(to == forward) {
                  return true;
               }

               if(from == forward) {
                  return false;
               }
            }

            DeviceOption backward = to;
            while(backward != null) {
               backward = backward.getNext(1010890137);
               if(backward == from) {
                  return true;
               }

               if(to == backward) {
                  return false;
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   LayerManager() throws Throwable {
		throw new Error();
	}

}
