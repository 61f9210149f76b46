/*
 * Holds four int properties and a label for one definition, plus static helpers: a parallel
 * quicksort of names and shorts, a reset of the Twitch polling queues and three script handlers.
 * Each int field is stored as its constructor argument times a field-specific constant. Every
 * accessor for that field multiplies by one shared second constant, so the many same-result
 * accessors are interchangeable.
 */
package unnamed;

public class ItemDef {

   int ownerId;
   int width;
   int height;

   /**
    * All owner accessors use 596103475 and all height accessors 1237830197; a new accessor must
    * use the same multiplier as its siblings to return the same value.
    */
   int getOwnerId() {
      return 596103475 * this.ownerId;
   }

   int getOwnerId(int i) {
      try {
         return 596103475 * this.ownerId;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rk.p(" + ')');
      }
   }

   int getHeight(byte b) {
      try {
         return 1237830197 * this.height;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rk.e(" + ')');
      }
   }

   int getWidth(int i) {
      try {
         return 1614662127 * this.width;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rk.a(" + ')');
      }
   }

   int getDepth(int i) {
      try {
         return 1165279319 * this.depth;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rk.o(" + ')');
      }
   }

   String getLabel(int i) {
      try {
         return this.label;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rk.l(" + ')');
      }
   }

   String getLabel() {
      return this.label;
   }

   int getHeight() {
      return this.height * 1237830197;
   }

   int ownerId() {
      return 596103475 * this.ownerId;
   }

   int readOwnerId() {
      return 596103475 * this.ownerId;
   }

   int height() {
      return this.height * 1237830197;
   }

   int depth;
   String label;

   /**
    * Each argument is scaled before it is stored; overflow in these products wraps silently and is
    * not an error.
    */
   public ItemDef(int ownerId, int height, int width, int depth, String label) {
      try {
         this.ownerId = ownerId * 38310395;
         this.height = height * -1525731;
         this.width = width * 1023968527;
         this.depth = depth * -1459082393;
         this.label = label;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rk.<init>(" + ')');
      }
   }

   int readHeight() {
      return this.height * 1237830197;
   }

   int getWidth() {
      return 1614662127 * this.width;
   }

   int getDepth() {
      return this.depth * 1165279319;
   }

   int fetchOwnerId() {
      return 596103475 * this.ownerId;
   }

   String label() {
      return this.label;
   }

   int depth() {
      return 1165279319 * this.depth;
   }

   String readLabel() {
      return this.label;
   }

   public static void resetCaches(CanvasRenderer renderer, long time) {
      try {
         renderer.resetState();
         TwitchState.pendingQueue.clear();
         TwitchState.deferredQueue.clear();
         TwitchState.lastPollTime = 5370681388593853787L * (
                 time + -1146104895 * Clock2.interval
         );
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rk.al(" + ')');
      }
   }

   /**
    * Sorts keys[low..high], both ends inclusive, in place and moves values in step, so values[k]
    * stays paired with keys[k]. The middle element is the pivot: it is parked at high while
    * partitioning, then swapped to store. Example: keys b,a,c with low 0 and high 2 partition to
    * a,c,b around a, then the right pair sorts to give a,b,c.
    */
   static void sortParallel(String[] keys, short[] values, int low, int high, int unused) {
      try {
         if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            String pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            short s = values[mid];
            values[mid] = values[high];
            values[high] = s;
            for (int index = low; index < high; ++index) {
               // A null pivot sends every key left; with a non-null pivot, null keys stay right.
               // Keys equal to the pivot go left at odd indexes and right at even ones, because
               // compareTo must be below index & 1.
               if (
                       null == pivot || null != keys[index] && keys[index]
                               .compareTo(pivot) < (index & 1)
               ) {
                  String tempKey = keys[index];
                  keys[index] = keys[store];
                  keys[store] = tempKey;
                  short tempValue = values[index];
                  values[index] = values[store];
                  values[store++] = tempValue;
               }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = s;
            sortParallel(keys, values, low, store - 1, 1825342049);
            sortParallel(keys, values, store + 1, high, 1278879109);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rk.e(" + ')');
      }
   }

   static final void setNameFromStack(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int i) {
      try {
         // If readIntArray finds a result for the text, its last character is cut before popArgs
         // gets it, so abc becomes ab. hasListeners is then set whatever popArgs returns.
         String text = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
         if (ScriptStack.readIntArray(text, state, 889576067) != null) {
            text = text.substring(0, text.length() - 1);
         }

         definition.scriptArgs = ScriptArgs.popArgs(text, state, 65280);
         definition.hasListeners = true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rk.oc(" + ')');
      }
   }

   static final void dispatchLayout(ClientScriptState state, int i) {
      try {
         ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         LayoutDispatcher.clearObjectFields(frame.definition, frame.table, state, 226528561);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rk.ip(" + ')');
      }
   }

   static final void pushLookupResult(ClientScriptState state, int i) {
      try {
         // Java evaluates the target index before the right-hand side, so intStackSize is raised
         // before the string is read; the two stacks are separate, so this order does not change
         // the result.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.activeEntry
                 .indexOfIgnoreCase(
                         (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485],
                         (byte) 24
                 );
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rk.aby(" + ')');
      }
   }
}
