package unnamed;

import jaggl.OpenGL;

/**
 * A two-dimensional texture, on GL_TEXTURE_2D (3553) or, for sizes that are not powers of two,
 * GL_TEXTURE_RECTANGLE (34037). Pixel data given with flipped set is uploaded bottom row first,
 * so that row 0 of the image ends up at the top of the texture.
 */
public class Texture2D extends Texture {
   final int width;
   final int height;

   /**
    * Allocates width by height texels and leaves them undefined.
    */
   Texture2D(GlContext context, int target, TextureFormat format, DataType type, int width, int height) {
      super(context, target, format, type, width * height, false);
      this.width = width;
      this.height = height;
      this.context.bindTexture(this);
      OpenGL.glTexImage2Dub(this.target, 0, GlContext.getInternalFormat(this.pixelFormat, this.drawPriority), width, height, 0, GlContext.getFormat(this.pixelFormat), Texture.UNSIGNED_BYTE, null, 0);
      this.setFiltering(true);
   }

   /**
    * Uploads ARGB pixels, stride ints apart per row (0 for width) and starting at offset. A
    * mipmapped GL_TEXTURE_2D gets its whole mipmap chain, which needs the pixels tightly packed.
    */
   Texture2D(GlContext context, int target, int width, int height, boolean mipmapped, int[] pixels, int stride, int offset, boolean flipped) {
      super(context, target, TextureFormat.RGBA, DataType.BYTE, width * height, mipmapped);
      this.width = width;
      this.height = height;
      int rowLength = stride == 0 ? width : stride;
      if (flipped || mipmapped && (rowLength != width || offset != 0)) {
         // Copied into a tightly packed array, bottom row first when flipped.
         int[] packed = new int[width * height];
         for (int row = 0; row < height; ++row) {
            int source = offset + rowLength * (flipped ? height - 1 - row : row);
            System.arraycopy(pixels, source, packed, row * width, width);
         }
         pixels = packed;
         rowLength = width;
         offset = 0;
      }
      this.context.bindTexture(this);
      // 32993 is GL_BGRA; context.dataType reads the ints in this machine's byte order.
      if (this.target == Texture.TEXTURE_2D && mipmapped) {
         Texture.uploadMipmaps2DInt(this.target, GlContext.getInternalFormat(this.pixelFormat, this.drawPriority), width, height, 32993, this.context.dataType, pixels);
      } else {
         // 3314 is GL_UNPACK_ROW_LENGTH; 0 puts it back to the row width.
         OpenGL.glPixelStorei(3314, rowLength);
         OpenGL.glTexImage2Di(this.target, 0, GlContext.getInternalFormat(this.pixelFormat, this.drawPriority), width, height, 0, 32993, this.context.dataType, pixels, offset);
         OpenGL.glPixelStorei(3314, 0);
      }
      this.setFiltering(true);
   }

   /**
    * Uploads texels of dataFormat, tightly packed, into a texture of format.
    */
   Texture2D(GlContext context, int target, TextureFormat format, DataType type, int width, int height, boolean mipmapped, byte[] data, TextureFormat dataFormat, boolean flipped) {
      super(context, target, format, type, width * height, mipmapped);
      this.width = width;
      this.height = height;
      if (flipped) {
         int rowBytes = width * (dataFormat.componentCount * -1152771135);
         byte[] packed = new byte[rowBytes * height];
         for (int row = 0; row < height; ++row) {
            System.arraycopy(data, rowBytes * (height - 1 - row), packed, row * rowBytes, rowBytes);
         }
         data = packed;
      }
      this.context.bindTexture(this);
      // Unpack alignment 1 lets rows of any width be read tightly packed; 4 is the default.
      OpenGL.glPixelStorei(3317, 1);
      if (this.target == Texture.TEXTURE_2D && mipmapped) {
         Texture.uploadMipmaps2DByte(this.target, GlContext.getInternalFormat(this.pixelFormat, this.drawPriority), width, height, dataFormat, data);
      } else {
         OpenGL.glTexImage2Dub(this.target, 0, GlContext.getInternalFormat(this.pixelFormat, this.drawPriority), width, height, 0, GlContext.getFormat(dataFormat), Texture.UNSIGNED_BYTE, data, 0);
      }
      OpenGL.glPixelStorei(3317, 4);
      this.setFiltering(true);
   }

   /**
    * Sets whether texture coordinates outside 0..1 repeat (true) or clamp to the edge, along s
    * and along t.
    */
   void applyParams(boolean repeatS, boolean repeatT) {
      this.context.bindTexture(this);
      // 10242 and 10243 are GL_TEXTURE_WRAP_S and _T; 10497 is GL_REPEAT, 33071 GL_CLAMP_TO_EDGE.
      OpenGL.glTexParameteri(this.target, 10242, repeatS ? 10497 : 33071);
      OpenGL.glTexParameteri(this.target, 10243, repeatT ? 10497 : 33071);
   }

   /**
    * Repeats the texture on both axes, or clamps it.
    */
   void setFlipped(boolean repeat) {
      this.applyParams(repeat, repeat);
   }

   void setMirrored(boolean repeat) {
      this.applyParams(repeat, repeat);
   }

   void setSmoothed(boolean repeat) {
      this.applyParams(repeat, repeat);
   }

   /**
    * One mip level of this texture, to attach to a framebuffer.
    */
   TextureAttachment createAttachment(int mipLevel) {
      return new TextureAttachment(this, mipLevel);
   }
}
