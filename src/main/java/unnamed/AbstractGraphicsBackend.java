/*
 * Declares, on top of BaseGraphicsBackend, the operations a concrete graphics backend must supply.
 * Some copy or draw a source rectangle to a destination point, controlled by two boolean flags.
 * Others take an int value with a ManagedBounds, or set, bind and unbind a texture through a
 * FrameListener. The rest are boolean state queries.
 */
package unnamed;

public abstract class AbstractGraphicsBackend extends BaseGraphicsBackend {
   protected static final int LAYER_COUNT = 4;

   public abstract void drawRect(int x, int y, int width, int height, int destX, int destY, boolean copyColor, boolean copyDepth);

   public abstract void setTexture(FrameListener listener);

   public abstract void setPaint(int value, ManagedBounds bounds);

   public abstract boolean isReady();

   public abstract boolean isLoaded();

   public abstract void drawLayer(int value, ManagedBounds bounds);

   public abstract void renderLayer(int value, ManagedBounds bounds);

   public abstract void paintLayer(int value, ManagedBounds bounds);

   public abstract void composeLayer(int value, ManagedBounds bounds);

   public abstract void bindTexture(FrameListener listener);

   public abstract void unbindTexture(FrameListener listener);

   public abstract boolean isBlended();

   public abstract void drawQuad(int x, int y, int width, int height, int destX, int destY, boolean copyColor, boolean copyDepth);

   public abstract boolean isDirty();

   AbstractGraphicsBackend() {
      super();

      // A RuntimeException during construction is rethrown through ErrorReporter.wrapError, tagged
      // with a constructor marker string.
      try {
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ado.<init>(" + ')');
      }
   }

   public abstract void drawQuadBatch(int x, int y, int width, int height, int destX, int destY, boolean copyColor, boolean copyDepth);

   public abstract boolean isTransparent();
}
