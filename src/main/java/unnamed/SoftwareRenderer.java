package unnamed;

/**
 * Base of the pure Java renderer: it draws into an int pixel array with a float depth array,
 * clipped to a rectangle. Surfaces bind their own arrays to it before drawing.
 */
public abstract class SoftwareRenderer extends CanvasRenderer {
   /**
    * The bound colour buffer, one int per pixel, row after row of width pixels.
    */
   public int[] pixels;
   /**
    * Read as width * 1159687807.
    */
   public int width;
   /**
    * The clip rectangle. Read as clipLeft * -1659616015, clipTop * 1849744021, clipRight *
    * -153155849 and clipBottom * -248257105; left and top are inclusive, right and bottom are
    * exclusive.
    */
   public int clipLeft;
   public int clipTop;
   public int clipRight;
   public int clipBottom;

   SoftwareRenderer(Registry display, VertexSource settings, ModelProvider colorModel, Material textureStore, DefinitionSource definitions) {
      super(display, settings, colorModel, textureStore, definitions);
   }

   /**
    * Makes the given colour and depth buffers, width by height, the ones drawing goes to.
    */
   abstract void bindPixelBuffers(int width, int height, int[] pixels, float[] depths);
}
