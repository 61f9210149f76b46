/*
 * Holds a width and height fixed at construction, each multiplied by a constant before storage,
 * with size predicates that always answer true. The two static helpers are unrelated to the box.
 * One sets a label on pooled item kind 2, and one replaces the top int of a script stack with a
 * config definition's threshold.
 */
package unnamed;

public class SizedBox extends CachedNode {

   public final int width;
   public final int height;


   public boolean isFixedSize() {
      return true;
   }

   public boolean isSizeValid(int guard) {
      try {
         return true;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajl.p(" + ')');
      }
   }

   public boolean hasBounds() {
      return true;
   }

   /**
    * Height comes first in the argument list. Neither field holds its raw argument, because each
    * is multiplied by a constant first.
    */
   public SizedBox(int heightValue, int widthValue) {
      super();

      try {
         this.height = heightValue * -2102568399;
         this.width = -1106032055 * widthValue;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajl.<init>(" + ')');
      }
   }

   static void setLabel(int id, String label, int guard) {
      try {
         // The item is marked used before the label is assigned.
         PooledItem item = ConfigException.getOrCreate(2, id);
         item.markUsed(-1921379531);
         item.label = label;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajl.aq(" + ')');
      }
   }

   static void pushIntResult(ClientScriptState state, int guard) {
      try {
         // Rewrites the top of the int stack in place without changing its size. The top value is
         // read as a record id, and the loaded ConfigDefinition's scaled threshold is written
         // back.
         state.intStack[state.intStackSize * -40654783 - 1] = ((ConfigDefinition)SwitchState.loader.getRecord(state.intStack[state.intStackSize * -40654783 - 1], 1679887318)).threshold * -1453198685;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajl.w(" + ')');
      }
   }
}
