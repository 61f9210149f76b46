/*
 * Linked-list node that carries one InteractiveSceneObject reference, set by its constructor.
 */
package unnamed;

public class ConfigHolder3 extends LinkedNode {

   InteractiveSceneObject source;

   public ConfigHolder3(InteractiveSceneObject source) {
      try {
         this.source = source;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apo.<init>(" + ')');
      }
   }

}
