/*
 * Keeps a LinkedList of PickEntry records in descending order of each walker's stateFlags times a
 * fixed multiplier, and hands every entry it removes itself to PooledRefReset.returnToPool.
 * insert, addSorted and enqueue share one algorithm. An entry is accepted only if its walker has a
 * visible slot. In a queue built as unique, it first replaces earlier entries for the same walker.
 * It is then spliced in before the first entry it does not rank below. reset, clear and clearQueue
 * empty the list the same way, while the static members are script-stack handlers and lookups that
 * do not touch the queue state.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Queue of PickEntry entries ordered by their walker's scaled stateFlags. Any entry that
 * leaves the queue is handed back to PooledRefReset.
 */
public class ItemQueue {

   /**
    * Any RuntimeException is rethrown through ErrorReporter.wrapError with this method's tag.
    * Otherwise the steps match addSorted and enqueue, differing only in the value passed to
    * PooledRefReset.
    */
   void insert(PickEntry dispatcher, int dummy) {
      try {
         BaseWalker walker = dispatcher.walker;
         boolean noBlock = true;
         ComponentBox[] slots = dispatcher.walker.slots;

         // An entry is accepted only if at least one of its walker's slots is visible. With an
         // empty slots array or no visible slot, the method returns without touching the list,
         // without setting dispatcher.queue and without returning dispatcher to the pool.
         for (int index = 0; index < slots.length; index++) {
            ComponentBox slot = slots[index];
            if (slot.visible) {
               noBlock = false;
               break;
            }
         }

         if (!noBlock) {
            dispatcher.queue = this;
            // In a unique queue, every earlier entry for the same walker is removed and returned
            // to the pool before insertion, so each walker keeps at most one entry as long as
            // insertions go through these methods.
            if (this.unique) {
               Iterator iterator = this.items.iterator();

               while (iterator.hasNext()) {
                  PickEntry other = (PickEntry) iterator.next();
                  if (walker == other.walker) {
                     // Removing through the iterator before calling returnToPool keeps the
                     // traversal valid and leaves no pooled entry in the list.
                     iterator.remove();
                     PooledRefReset.returnToPool(other, -1586710008);
                  }
               }
            }

            ListIterator listIterator = this.items.listIterator();

            while (listIterator.hasNext()) {
               PickEntry other = (PickEntry) listIterator.next();
               // Both sides use the same multiplier, so the order follows the products in wrapping
               // int arithmetic, and the new entry goes before the first entry whose product is
               // less than or equal to its own. Example: products 9, 5, 5, 2 plus a new 5 give 9,
               // new 5, 5, 5, 2, so among equals the newest comes first.
               if (1195728177 * walker.stateFlags >= other.walker.stateFlags * 1195728177) {
                  // Stepping back one position makes add insert before other rather than after it.
                  listIterator.previous();
                  listIterator.add(dispatcher);
                  return;
               }
            }

            // Reached when the list is empty or every existing product is greater, so the entry
            // goes last.
            this.items.add(dispatcher);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "st.e(" + ')');
      }
   }

   /**
    * Same steps as insert, but without the exception wrapper.
    */
   void addSorted(PickEntry dispatcher) {
      BaseWalker walker = dispatcher.walker;
      boolean noBlock = true;
      ComponentBox[] slots = dispatcher.walker.slots;

      for (ComponentBox slot : slots) {
         if (slot.visible) {
            noBlock = false;
            break;
         }
      }

      if (!noBlock) {
         dispatcher.queue = this;
         if (this.unique) {
            Iterator iterator = this.items.iterator();

            while (iterator.hasNext()) {
               PickEntry other = (PickEntry) iterator.next();
               if (walker == other.walker) {
                  iterator.remove();
                  PooledRefReset.returnToPool(other, -1263158805);
               }
            }
         }

         ListIterator listIterator = this.items.listIterator();

         while (listIterator.hasNext()) {
            PickEntry other = (PickEntry) listIterator.next();
            if (1195728177 * walker.stateFlags >= other.walker.stateFlags * 1195728177) {
               listIterator.previous();
               listIterator.add(dispatcher);
               return;
            }
         }

         this.items.add(dispatcher);
      }
   }

   /**
    * Drains the whole list and returns each entry to the pool. clear and clearQueue do the same,
    * and clearQueue also wraps runtime exceptions.
    */
   public void reset() {
      Iterator iterator = this.items.iterator();

      while (iterator.hasNext()) {
         PickEntry dispatcher = (PickEntry) iterator.next();
         iterator.remove();
         PooledRefReset.returnToPool(dispatcher, -1738123004);
      }

   }

   void enqueue(PickEntry dispatcher) {
      BaseWalker walker = dispatcher.walker;
      boolean noBlock = true;
      ComponentBox[] slots = dispatcher.walker.slots;

      for (ComponentBox slot : slots) {
         if (slot.visible) {
            noBlock = false;
            break;
         }
      }

      if (!noBlock) {
         dispatcher.queue = this;
         if (this.unique) {
            Iterator iterator = this.items.iterator();

            while (iterator.hasNext()) {
               PickEntry other = (PickEntry) iterator.next();
               if (walker == other.walker) {
                  iterator.remove();
                  PooledRefReset.returnToPool(other, -1052854672);
               }
            }
         }

         ListIterator listIterator = this.items.listIterator();

         while (listIterator.hasNext()) {
            PickEntry other = (PickEntry) listIterator.next();
            if (1195728177 * walker.stateFlags >= other.walker.stateFlags * 1195728177) {
               listIterator.previous();
               listIterator.add(dispatcher);
               return;
            }
         }

         this.items.add(dispatcher);
      }
   }

   /**
    * Clears SyncCache.sharedCache and then SyncCache.cache, each while holding that object's own
    * monitor, so code synchronizing on the same object cannot run during clearAll. The two
    * monitors are never held at the same time.
    */
   public static void releaseLocks(int dummy) {
      try {
         synchronized (SyncCache.sharedCache) {
            SyncCache.sharedCache.clearAll(921772889);
         }

         synchronized (SyncCache.cache) {
            SyncCache.cache.clearAll(-936004595);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "st.t(" + ')');
      }
   }

   public void clear() {
      Iterator iterator = this.items.iterator();

      while (iterator.hasNext()) {
         PickEntry dispatcher = (PickEntry) iterator.next();
         iterator.remove();
         PooledRefReset.returnToPool(dispatcher, -1267848673);
      }

   }

   public void clearQueue(int dummy) {
      try {
         Iterator iterator = this.items.iterator();

         while (iterator.hasNext()) {
            PickEntry dispatcher = (PickEntry) iterator.next();
            iterator.remove();
            PooledRefReset.returnToPool(dispatcher, -942625385);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "st.p(" + ')');
      }
   }

   /**
    * items starts as an empty LinkedList, whose ListIterator gives the constant-time splice that
    * insertion relies on.
    */
   ItemQueue(boolean unique) {
      try {
         this.unique = false;
         this.count = 0;
         this.tick = 0;
         this.items = new LinkedList();
         this.unique = unique;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "st.<init>(" + ')');
      }
   }

   static long timestamp;
   boolean unique;
   int count;
   int tick;
   public List items;

   /**
    * Compares id with each ToggleMode constant's id times the same multiplier, from modeZero
    * through modeSix, and returns the first match, or null when none matches.
    */
   public static ToggleMode lookupEnum(int id, byte dummy) {
      try {
         if (id == 1358959163 * ToggleMode.modeZero.id) {
            return ToggleMode.modeZero;
         } else if (id == ToggleMode.modeOne.id * 1358959163) {
            return ToggleMode.modeOne;
         } else if (id == 1358959163 * ToggleMode.modeTwo.id) {
            return ToggleMode.modeTwo;
         } else if (id == ToggleMode.modeThree.id * 1358959163) {
            return ToggleMode.modeThree;
         } else if (id == ToggleMode.modeFour.id * 1358959163) {
            return ToggleMode.modeFour;
         } else if (id == ToggleMode.modeFive.id * 1358959163) {
            return ToggleMode.modeFive;
         } else {
            return id == 1358959163 * ToggleMode.modeSix.id ? ToggleMode.modeSix : null;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "st.p(" + ')');
      }
   }

   static final void testCharacter(ClientScriptState state, int dummy) {
      try {
         // Lowers intStackSize and reads the entry at the resulting index. The cast to char keeps
         // only the low 16 bits, so 65 and 65601 test the same character.
         int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         char character = (char) value;
         // Raises intStackSize again and writes 1 when ScriptOpcodes2.isAlphanumeric accepts the
         // character, else 0.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptOpcodes2.isAlphanumeric(character, (byte) 0) ? 1 : 0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "st.adk(" + ')');
      }
   }

   static final void drawText(ClientScriptState state, byte dummy) {
      try {
         int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // The high 16 bits of componentId index PendingMessage.sceneItems, while the full id goes
         // to ComponentLoader.findBlock. Both results and the state are passed to
         // ConnectionWorker.setStringField.
         ConnectionWorker.setStringField(ComponentLoader.findBlock(componentId, (short) -1706), PendingMessage.sceneItems[componentId >> 16], state, -1207520742);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "st.pf(" + ')');
      }
   }

   static final void runScript(ClientScriptState state, int dummy) {
      try {
         // useSecondary picks which frame's definition and table the widget script receives.
         ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         AssetLoader.runWidgetScript(frame.definition, frame.table, state, 476433585);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "st.de(" + ')');
      }
   }

   static byte[] getSpriteBytes(GroupCache cache, BitMask mask, int fileId, int dummy) {
      try {
         // When mask.flagBitFor returns more than 1, fileId is split by mask.extractHigh and
         // mask.lowBits into the two arguments. Otherwise fileId is passed whole, with a value
         // derived from mask.bitIndex as the first argument.
         return mask.flagBitFor(-1228690674) > 1 ? cache.readFileBytes(mask.extractHigh(fileId, -16777216), mask.lowBits(fileId, (byte) 74), -2135276642) : cache.readFileBytes(mask.bitIndex * -2045352083, fileId, -2001450931);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "st.e(" + ')');
      }
   }

   static final void getObjDefValue(ClientScriptState state, int dummy) {
      try {
         int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // Example: componentId 0x00050003 selects group 5 here and component 3 from the low 16
         // bits below.
         int groupId = componentId >> 16;
         // A group that is not loaded pushes 0 instead of reading a component, so both branches
         // push one value.
         if (null == PendingMessage.sceneItems[groupId]) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
         } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 395657079 * PendingMessage.sceneItems[groupId].components[componentId & 0xFFFF].eventMask;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "st.asb(" + ')');
      }
   }
}
