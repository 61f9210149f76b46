package unnamed;

import java.awt.Canvas;

/**
 * The pure Java renderer: it draws into an int pixel array with a float depth array,
 * clipped to a rectangle. Surfaces bind their own arrays to it before drawing.
 */
public class SoftwareRenderer extends SoftwareRendererBase {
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

   /**
    * The depth buffer bound with pixels, one float per pixel.
    */
   float[] depths;
   int height;

   /**
    * Makes a surface for the canvas, width by height, and binds it, so drawing goes to the canvas
    * from the start. A null canvas leaves nothing bound until a surface is attached.
    */
   SoftwareRenderer(Canvas canvas, ObjectDefinitionList display, VertexSource settings, ModelProvider colorModel, Material textureStore, DefinitionSource definitions, int width, int height) {
      super(display, settings, colorModel, textureStore, definitions);
      if (canvas != null) {
         this.attachSurface(canvas, width, height, 0);
         this.activateSurface(canvas, 0);
      }
   }

   @Override
   RenderSurface createSurface(Canvas canvas, int width, int height) {
      return new SoftwareFramebuffer(this, canvas, width, height);
   }

   /**
    * Makes the given colour and depth buffers, width by height, the ones drawing goes to. The clip
    * is reset to the whole buffer.
    */
   void bindPixelBuffers(int width, int height, int[] pixels, float[] depths) {
      this.pixels = pixels;
      this.depths = depths;
      this.width = 126767487 * width;
      this.height = height;
      this.resetClip();
   }

   @Override
   public void resetClip() {
      this.clipLeft = 0;
      this.clipTop = 0;
      this.clipRight = 1406638791 * (this.width * 1159687807);
      this.clipBottom = -1352887985 * this.height;
   }

   /**
    * Clips to left..right by top..bottom (right and bottom exclusive), cut to the bound buffer.
    */
   @Override
   public void setClipRect(int left, int top, int right, int bottom) {
      if (left < 0) {
         left = 0;
      }
      if (top < 0) {
         top = 0;
      }
      if (right > this.width * 1159687807) {
         right = this.width * 1159687807;
      }
      if (bottom > this.height) {
         bottom = this.height;
      }
      this.clipLeft = -626119663 * left;
      this.clipTop = 479994045 * top;
      this.clipRight = 1406638791 * right;
      this.clipBottom = -1352887985 * bottom;
   }

   /**
    * Writes left, top, right and bottom, in the order setClipRect takes them.
    */
   @Override
   public void getClip(int[] clip) {
      clip[0] = this.clipLeft * -1659616015;
      clip[1] = this.clipTop * 1849744021;
      clip[2] = this.clipRight * -153155849;
      clip[3] = this.clipBottom * -248257105;
   }

   /**
    * Writes one pixel. Mode 1 (FLAG_ONE, the mode the base class's drawing wrappers pass) blends
    * by the colour's alpha; any other mode writes the colour as it is.
    */
   final void plot(int index, int colour, int mode) {
      if (mode == FLAG_ONE) {
         int alpha = colour >>> 24;
         int inverse = 256 - alpha;
         int dst = this.pixels[index];
         this.pixels[index] = ((colour & 0xff00ff) * alpha + (dst & 0xff00ff) * inverse & 0xff00ff00) + ((colour & 0xff00) * alpha + (dst & 0xff00) * inverse & 0xff0000) >>> 8 | 0xff000000;
      } else {
         this.pixels[index] = colour;
      }
   }

   /**
    * Fills the rectangle, blending by the colour's alpha. The last argument is not used.
    */
   @Override
   public void fillRect(int x, int y, int width, int height, int colour, int unused) {
      this.fillArea(x, y, width, height, colour, FLAG_ONE);
   }

   final void fillArea(int x, int y, int width, int height, int colour, int mode) {
      int left = Math.max(x, this.clipLeft * -1659616015);
      int top = Math.max(y, this.clipTop * 1849744021);
      int right = Math.min(x + width, this.clipRight * -153155849);
      int bottom = Math.min(y + height, this.clipBottom * -248257105);
      int stride = this.width * 1159687807;
      for (int row = top; row < bottom; ++row) {
         int index = row * stride + left;
         for (int column = left; column < right; ++column) {
            this.plot(index++, colour, mode);
         }
      }
   }

   /**
    * Same as fillRect.
    */
   @Override
   public void fillRectAlpha(int x, int y, int width, int height, int colour, int unused) {
      this.fillArea(x, y, width, height, colour, FLAG_ONE);
   }

   /**
    * Same as fillRect; callers use it for single pixels.
    */
   @Override
   public void drawRectAlpha(int x, int y, int width, int height, int colour, int unused) {
      this.fillArea(x, y, width, height, colour, FLAG_ONE);
   }

   /**
    * Writes the colour over the area as it is, alpha included, with no blending.
    */
   @Override
   public void clearArea(int x, int y, int width, int height, int colour, int unused) {
      this.fillArea(x, y, width, height, colour, 0);
   }

   /**
    * The outline of the rectangle, one pixel wide, blended by the colour's alpha.
    */
   @Override
   public void drawRect(int x, int y, int width, int height, int colour, int unused) {
      this.drawHorizontal(x, y, width, colour, FLAG_ONE);
      this.drawHorizontal(x, y + height - 1, width, colour, FLAG_ONE);
      this.drawVertical(x, y + 1, height - 2, colour, FLAG_ONE);
      this.drawVertical(x + width - 1, y + 1, height - 2, colour, FLAG_ONE);
   }

   /**
    * A filled circle of the given radius around (x, y), blended by the colour's alpha.
    */
   @Override
   public void fillCircle(int x, int y, int radius, int colour, int unused) {
      int top = Math.max(y - radius, this.clipTop * 1849744021);
      int bottom = Math.min(y + radius + 1, this.clipBottom * -248257105);
      int stride = this.width * 1159687807;
      for (int row = top; row < bottom; ++row) {
         int dy = row - y;
         int half = (int) Math.sqrt((double) (radius * radius - dy * dy));
         int left = Math.max(x - half, this.clipLeft * -1659616015);
         int right = Math.min(x + half + 1, this.clipRight * -153155849);
         int index = row * stride + left;
         for (int column = left; column < right; ++column) {
            this.plot(index++, colour, FLAG_ONE);
         }
      }
   }

   final void drawHorizontal(int x, int y, int length, int colour, int mode) {
      if (y >= this.clipTop * 1849744021 && y < this.clipBottom * -248257105) {
         int left = Math.max(x, this.clipLeft * -1659616015);
         int right = Math.min(x + length, this.clipRight * -153155849);
         int index = y * (this.width * 1159687807) + left;
         for (int column = left; column < right; ++column) {
            this.plot(index++, colour, mode);
         }
      }
   }

   final void drawVertical(int x, int y, int length, int colour, int mode) {
      if (x >= this.clipLeft * -1659616015 && x < this.clipRight * -153155849) {
         int top = Math.max(y, this.clipTop * 1849744021);
         int bottom = Math.min(y + length, this.clipBottom * -248257105);
         int stride = this.width * 1159687807;
         for (int row = top; row < bottom; ++row) {
            this.plot(row * stride + x, colour, mode);
         }
      }
   }

   @Override
   public void drawHorizontalLine(int x, int y, int length, int colour, byte dummy) {
      this.drawHorizontal(x, y, length, colour, FLAG_ONE);
   }

   @Override
   public void drawVerticalLine(int x, int y, int length, int colour, byte dummy) {
      this.drawVertical(x, y, length, colour, FLAG_ONE);
   }

   /**
    * A horizontal line of length pixels from (x, y).
    */
   @Override
   public void drawPrimitiveA(int x, int y, int length, int colour, byte dummy) {
      this.drawHorizontal(x, y, length, colour, FLAG_ONE);
   }

   /**
    * A vertical line of length pixels from (x, y).
    */
   @Override
   public void drawPrimitiveB(int x, int y, int length, int colour, byte dummy) {
      this.drawVertical(x, y, length, colour, FLAG_ONE);
   }

   /**
    * A line from (x0, y0) to (x1, y1), as drawLine draws it; drawRectWide passes the mode here.
    */
   @Override
   public void drawQuadB(int x0, int y0, int x1, int y1, int colour, int mode) {
      this.drawLineCore(x0, y0, x1, y1, colour, mode);
   }

   /**
    * A line from (x0, y0) to (x1, y1), blended by the colour's alpha. The last argument is not
    * used.
    */
   @Override
   public void drawLine(int x0, int y0, int x1, int y1, int colour, int unused) {
      this.drawLineCore(x0, y0, x1, y1, colour, FLAG_ONE);
   }

   /**
    * Both ends included, each pixel clipped on its own.
    */
   final void drawLineCore(int x0, int y0, int x1, int y1, int colour, int mode) {
      int dx = Math.abs(x1 - x0);
      int dy = -Math.abs(y1 - y0);
      int stepX = x0 < x1 ? 1 : -1;
      int stepY = y0 < y1 ? 1 : -1;
      int error = dx + dy;
      int stride = this.width * 1159687807;
      while (true) {
         if (x0 >= this.clipLeft * -1659616015 && x0 < this.clipRight * -153155849 && y0 >= this.clipTop * 1849744021 && y0 < this.clipBottom * -248257105) {
            this.plot(y0 * stride + x0, colour, mode);
         }
         if (x0 == x1 && y0 == y1) {
            return;
         }
         int twice = 2 * error;
         if (twice >= dy) {
            error += dy;
            x0 += stepX;
         }
         if (twice <= dx) {
            error += dx;
            y0 += stepY;
         }
      }
   }

   /**
    * Bit 1 of flags fills the clip rectangle with colour; bit 2 clears the depth buffer.
    */
   @Override
   public void clear(int flags, int colour) {
      if ((flags & 1) != 0) {
         this.fillArea(this.clipLeft * -1659616015, this.clipTop * 1849744021, this.clipRight * -153155849 - this.clipLeft * -1659616015, this.clipBottom * -248257105 - this.clipTop * 1849744021, colour, 0);
      }
      if ((flags & 2) != 0 && this.depths != null) {
         java.util.Arrays.fill(this.depths, Float.POSITIVE_INFINITY);
      }
   }

   /**
    * The bound colour buffer itself, not a copy.
    */
   @Override
   public int[] readPixels() {
      return this.pixels;
   }

   /**
    * A copy of the width by height area at (x, y) of the bound colour buffer, row after row.
    */
   @Override
   public int[] readPixelsB(int x, int y, int width, int height) {
      int[] area = new int[width * height];
      int stride = this.width * 1159687807;
      for (int row = 0; row < height; ++row) {
         System.arraycopy(this.pixels, (y + row) * stride + x, area, row * width, width);
      }
      return area;
   }

   /**
    * A font drawn from 8-bit indexed glyph images, one per character code, with the metrics from
    * the given entry. The glyph images are the IndexedSprites the sprite decoder makes; each glyph
    * box is that image's width by height. The flag is not used by this renderer.
    */
   @Override
   public TaggedTextRenderer createSprite(ArchiveEntry metrics, BaseImage[] glyphs, boolean unused) {
      IndexedSprite[] frames = new IndexedSprite[glyphs.length];
      int[] widths = new int[glyphs.length];
      int[] heights = new int[glyphs.length];
      for (int index = 0; index < glyphs.length; ++index) {
         frames[index] = (IndexedSprite) glyphs[index];
         widths[index] = frames[index].width;
         heights[index] = frames[index].height;
      }
      return new PaletteSprite(this, metrics, frames, widths, heights);
   }
}
