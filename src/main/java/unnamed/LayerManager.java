package unnamed;

/**
 * Static wrappers over one BufferPool. Every lookup returns null or false while layerManager is
 * null.
 */
public class LayerManager {
   static BufferPool layerManager = null;
   public static GroupCache mainTarget;

   /**
    * Does nothing while layerManager is null.
    */
   public static void adjustLayerValue(int key, int index, float value, LayerParams params) {
      if(layerManager != null) {
         layerManager.getIndex((byte) -43).update(key, index, value, params, (byte) 74);
      }

   }

   public static LinkedNode findLayer(int id) {
      return null != layerManager?layerManager.getIndex((byte) -21).find(id, -1648587019):null;
   }

   /**
    * close then null makes repeat calls harmless, because the next call finds null. release does
    * the same.
    */
   public static void reset() {
      if(null != layerManager) {
         layerManager.close(-1229736497);
         layerManager = null;
      }

   }

   public static LinkedNode findTileLayer(int id) {
      return null != layerManager?layerManager.getIndex((byte) -79).find(id, -1648587019):null;
   }

   /**
    * simple selects ResourceLoader4, which takes no events argument; otherwise SessionFactory
    * receives events. Returns null with no manager.
    */
   public static ArchiveSource createLayer(GroupCache cache, int id, LoadListener listener, boolean simple, ClientEvents events) {
      return null != layerManager?(simple?new ResourceLoader4(cache, id, layerManager, listener):new SessionFactory(cache, id, layerManager, listener, events)):null;
   }

   public static boolean isReachable(int fromId, int toId) {
      if(null != layerManager && layerManager.getIndex((byte) -6) != null) {
         // Equal ids return true before any lookup, even if neither id has a node.
         if(toId == fromId) {
            return true;
         } else {
            LinkedNode from = layerManager.getIndex((byte) -99).find(fromId, -1648587019);
            LinkedNode to = layerManager.getIndex((byte) -105).find(toId, -1648587019);

            // walk the ring from each node until the other one or the start is met
            LinkedNode forward = from;
            // A null from skips this walk. Coming back to from means the ring was circled without
            // meeting to.
            while(null != forward) {
               forward = forward.next(-1345488735);
               if(to == forward) {
                  return true;
               }

               if(from == forward) {
                  return false;
               }
            }

            // This walk also follows next, starting at to. It runs only when from was null or the
            // first walk reached a null link.
            LinkedNode backward = to;
            while(backward != null) {
               backward = backward.next(371052519);
               if(backward == from) {
                  return true;
               }

               if(to == backward) {
                  return false;
               }
            }

            // Both walks hit a null link without meeting the other node.
            return false;
         }
      } else {
         return false;
      }
   }

   public static void release() {
      if(null != layerManager) {
         layerManager.close(-1229736497);
         layerManager = null;
      }

   }

   /**
    * Same rules and walks as isReachable.
    */
   public static boolean isLinked(int fromId, int toId) {
      if(null != layerManager && layerManager.getIndex((byte) -105) != null) {
         if(toId == fromId) {
            return true;
         } else {
            LinkedNode from = layerManager.getIndex((byte) -2).find(fromId, -1648587019);
            LinkedNode to = layerManager.getIndex((byte) -53).find(toId, -1648587019);

            // walk the ring from each node until the other one or the start is met
            LinkedNode forward = from;
            while(null != forward) {
               forward = forward.next(1527789493);
               if(to == forward) {
                  return true;
               }

               if(from == forward) {
                  return false;
               }
            }

            LinkedNode backward = to;
            while(backward != null) {
               backward = backward.next(123111777);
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
         // id >> 16 picks the sceneItems slot: id 0x00030002 uses sceneItems[3]. A negative id
         // gives a negative index.
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         ComponentOps.pushComponentState(ComponentLoader.findBlock(id, (short) -2837), PendingMessage.sceneItems[id >> 16], state, 1849876374);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("wq.lc(").append(')').toString());
      }
   }

   public static LinkedNode findObjectLayer(int id) {
      return null != layerManager?layerManager.getIndex((byte) -111).find(id, -1648587019):null;
   }

   public static LinkedNode findSpriteLayer(int id) {
      return null != layerManager?layerManager.getIndex((byte) -104).find(id, -1648587019):null;
   }

   public static ArchiveSource newLayer(GroupCache cache, int id, LoadListener listener, boolean simple, ClientEvents events) {
      return null != layerManager?(simple?new ResourceLoader4(cache, id, layerManager, listener):new SessionFactory(cache, id, layerManager, listener, events)):null;
   }

   public static void setLayerValue(int key, int index, float value, LayerParams params) {
      if(layerManager != null) {
         layerManager.getIndex((byte) -68).update(key, index, value, params, (byte) 45);
      }

   }

   static final boolean checkTileFlag(SettingsView view, int id, int type, int dummy) {
      try {
         ItemDefinition definition = (ItemDefinition)view.get(id, -2025655494);
         // Type 11 is checked as 10, and types 5 through 8 as 4, so 7 checks shape 4. Other values
         // pass unchanged.
         if(11 == type) {
            type = 10;
         }

         if(type >= 5 && type <= 8) {
            type = 4;
         }

         return definition.supportsShape(type, (byte) 0);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("wq.ba(").append(')').toString());
      }
   }

   /**
    * Same rules and walks as isReachable.
    */
   public static boolean isConnected(int fromId, int toId) {
      if(null != layerManager && layerManager.getIndex((byte) -12) != null) {
         if(toId == fromId) {
            return true;
         } else {
            LinkedNode from = layerManager.getIndex((byte) -114).find(fromId, -1648587019);
            LinkedNode to = layerManager.getIndex((byte) -25).find(toId, -1648587019);

            // walk the ring from each node until the other one or the start is met
            LinkedNode forward = from;
            while(null != forward) {
               forward = forward.next(-598113680);
               if(to == forward) {
                  return true;
               }

               if(from == forward) {
                  return false;
               }
            }

            LinkedNode backward = to;
            while(backward != null) {
               backward = backward.next(1010890137);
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
