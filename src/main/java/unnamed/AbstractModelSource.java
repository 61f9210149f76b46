/*
 * Abstract DrawHelper subtype whose subclasses must supply a primary and a secondary CubeTexture
 * through two package-private getters.
 */
package unnamed;

public abstract class AbstractModelSource extends DrawHelper {
   abstract CubeTexture getPrimaryModel();

   AbstractModelSource() {
      try {
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "adi.<init>(" + ')');
      }
   }

   abstract CubeTexture getSecondaryModel();
}
