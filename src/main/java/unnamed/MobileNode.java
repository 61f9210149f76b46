/*
 * Holds one MobileEntity in a LinkedNode subclass; the static indexBuffer is shared across the
 * class.
 */
package unnamed;

public class MobileNode extends LinkedNode {
   MobileEntity entity;
   static int[] indexBuffer;

   public MobileNode(MobileEntity entity) {
      try {
         this.entity = entity;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apv.<init>(" + ')');
      }
   }

}
