/*
 * Sorts an int key array together with a parallel object array in place by quicksort, and holds
 * static script handlers that pop a component id or key from the int stack and pass it on. No
 * instance can be made, because the constructor throws.
 */
package unnamed;

public class SortUtils {
   public static boolean skipAudioArchives = false;
   static int counter;

   SortUtils() throws Throwable {
      try {
         // Error is not a RuntimeException, so the catch below does not intercept it and the throw
         // reaches the caller.
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hp.<init>(" + ')');
      }
   }

   static final void playSoundEffect(ClientScriptState state, int guard) {
      try {
         int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         Vibrato.applyDefinitionFromStack(ComponentLoader.findBlock(componentId, (short)-18964), PendingMessage.sceneItems[componentId >> 16], true, 0, state, -1427802680);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hp.hb(" + ')');
      }
   }

   static final void lookupValue(ClientScriptState state, int guard) {
      try {
         int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // The key is popped and the lookup result pushed into the same slot, so the stack size
         // ends where it started.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = RegistryHolder.registry.table.lookup(key, (byte)55);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hp.avi(" + ')');
      }
   }

   static final void processAction(BaseWalker walker, int value, boolean flag, int guard) {
      try {
         ObjectFactory2.sendLocation(walker, value, false, flag, (byte)102);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hp.iu(" + ')');
      }
   }

   /**
    * Sorts keys[low..high], both ends inclusive, moving values[i] with keys[i]; low >= high does
    * nothing, and equal keys may be reordered. Example: keys [3,1,2] take the middle key 1 as
    * pivot, which lands at index 0 leaving [1,2,3], and the recursive calls then move nothing.
    */
   public static void sortPairs(int[] keys, Object[] values, int low, int high, byte guard) {
      try {
         if(low < high) {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // For odd indices the test below becomes keys[index] < pivot + 1; with a pivot of
            // Integer.MAX_VALUE that sum would wrap to Integer.MIN_VALUE, so parity 0 turns the
            // extra one off.
            int parity = pivot == Integer.MAX_VALUE?0:1;

            // equal keys go left or right by index parity to keep partitions balanced
            for(int index = low; index < high; ++index) {
               if(keys[index] < (index & parity) + pivot) {
                  int tmp = keys[index];
                  keys[index] = keys[store];
                  keys[store] = tmp;
                  Object tmpValue = values[index];
                  values[index] = values[store];
                  values[store++] = tmpValue;
               }
            }

            // store is where the pivot belongs, since every key left of it passed the test; the
            // pivot moves there before both sides recurse.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortPairs(keys, values, low, store - 1, (byte)0);
            sortPairs(keys, values, 1 + store, high, (byte)-38);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hp.t(" + ')');
      }
   }
}
