/*
 * Abstract base that declares three quad-drawing entry points with one shared signature; the empty
 * constructor only lets subclasses be built.
 */
package unnamed;

public abstract class QuadRenderer {

   QuadRenderer() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rm.<init>(" + ')');
      }
   }

   /**
    * The three variants take identical argument lists, so a caller can switch between them without
    * changing its arguments.
    */
   abstract void drawQuadA(
           int x,
           int y,
           int width,
           int height,
           float startU,
           float startV,
           float endU,
           float endV,
           float[] data,
           int flags
   );

   abstract void drawQuadB(
           int x,
           int y,
           int width,
           int height,
           float startU,
           float startV,
           float endU,
           float endV,
           float[] data,
           int flags
   );

   abstract void drawQuadC(
           int x,
           int y,
           int width,
           int height,
           float startU,
           float startV,
           float endU,
           float endV,
           float[] data,
           int flags
   );
}
