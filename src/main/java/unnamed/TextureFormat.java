package unnamed;

/**
 * The channel layout of texture and surface texels. componentCount is how many values each texel
 * holds; a texel's size in bytes is that times the DataType's byteSize.
 */
public class TextureFormat {
   public static final TextureFormat RGB = new TextureFormat(3);
   public static final TextureFormat RGBA = new TextureFormat(4);
   public static final TextureFormat ALPHA = new TextureFormat(1);
   public static final TextureFormat LUMINANCE = new TextureFormat(1);
   public static final TextureFormat LUMINANCE_ALPHA = new TextureFormat(2);

   /**
    * Read as componentCount * -1152771135.
    */
   public int componentCount;

   TextureFormat(int componentCount) {
      this.componentCount = componentCount * -92539839;
   }
}
