package unnamed;

/**
 * A stand-in for the sprite of the pure-Java renderer, which this tree does not hold. It keeps
 * width by height ARGB pixels with an inset on each side (as ScalableSprite does) and draws them
 * into the bound pixels of its SoftwareRenderer, within its clip: at a point, scaled, tiled and
 * turned. A colour other than -1 tints the pixels (its alpha scales theirs, its RGB multiplies
 * theirs). Without alpha every pixel is opaque; with it, pixels blend by their alpha. Clip-masked
 * draws and textures are not there in this stand-in.
 */
public class SoftwareSprite extends Sprite {
   SoftwareRenderer renderer;
   int[] pixels;
   int width;
   int height;
   boolean alpha;
   int insetLeft;
   int insetTop;
   int insetRight;
   int insetBottom;

   SoftwareSprite(SoftwareRendererBase renderer, int width, int height, boolean alpha) {
      this.renderer = (SoftwareRenderer) renderer;
      this.width = width;
      this.height = height;
      this.alpha = alpha;
      this.pixels = new int[width * height];
   }

   /**
    * Copies width by height pixels from source, offset on, scan ints a row.
    */
   SoftwareSprite(SoftwareRendererBase renderer, int[] source, int offset, int scan, int width, int height, boolean alpha) {
      this(renderer, width, height, alpha);
      this.copyPixels(0, 0, width, height, source, offset, scan);
   }

   /**
    * The image's pixels, its padding kept as the insets.
    */
   static SoftwareSprite fromImage(SoftwareRendererBase renderer, BaseImage image, boolean alpha) {
      SoftwareSprite sprite = new SoftwareSprite(renderer, image.getTrimmedPixels(false), 0, image.getWidth(), image.getWidth(), image.getHeight(), alpha);
      sprite.setInsets(image.getLeftPad(), image.getTopPad(), image.getRightPad(), image.getBottomPad());
      return sprite;
   }

   /**
    * A copy of the width by height area at x, y of the renderer's bound pixels.
    */
   static SoftwareSprite capture(SoftwareRendererBase renderer, int x, int y, int width, int height, boolean alpha) {
      SoftwareSprite sprite = new SoftwareSprite(renderer, width, height, alpha);
      sprite.drawImage(0, 0, width, height, x, y);
      return sprite;
   }

   /**
    * Draws the content stretched over the drawWidth by drawHeight box at x, y, keeping to the area
    * left..right by top..bottom and to the renderer's clip.
    */
   void drawBox(int x, int y, int drawWidth, int drawHeight, int left, int top, int right, int bottom, int colour) {
      SoftwareRenderer target = this.renderer;
      if (target.pixels == null || drawWidth <= 0 || drawHeight <= 0) {
         return;
      }
      left = Math.max(Math.max(left, x), target.clipLeft * -1659616015);
      top = Math.max(Math.max(top, y), target.clipTop * 1849744021);
      right = Math.min(Math.min(right, x + drawWidth), target.clipRight * -153155849);
      bottom = Math.min(Math.min(bottom, y + drawHeight), target.clipBottom * -248257105);
      int stride = target.width * 1159687807;
      for (int row = top; row < bottom; ++row) {
         int sourceRow = (row - y) * this.height / drawHeight * this.width;
         for (int column = left; column < right; ++column) {
            this.plot(target.pixels, row * stride + column, this.pixels[sourceRow + (column - x) * this.width / drawWidth], colour);
         }
      }
   }

   /**
    * Writes one sprite pixel over the screen pixel at index, tinted by colour and blended by its
    * alpha.
    */
   final void plot(int[] screen, int index, int pixel, int colour) {
      int opacity = this.alpha ? pixel >>> 24 : 255;
      if (colour != -1) {
         opacity = opacity * ((colour >>> 24) + 1) >> 8;
         pixel = ((pixel >> 16 & 0xff) * ((colour >> 16 & 0xff) + 1) >> 8) << 16 | ((pixel >> 8 & 0xff) * ((colour >> 8 & 0xff) + 1) >> 8) << 8 | (pixel & 0xff) * ((colour & 0xff) + 1) >> 8;
      }
      if (opacity >= 255) {
         screen[index] = pixel | 0xff000000;
      } else if (opacity > 0) {
         int inverse = 256 - opacity;
         int dst = screen[index];
         screen[index] = ((pixel & 0xff00ff) * opacity + (dst & 0xff00ff) * inverse & 0xff00ff00) + ((pixel & 0xff00) * opacity + (dst & 0xff00) * inverse & 0xff0000) >>> 8 | 0xff000000;
      }
   }

   /**
    * The content at its own size, placed by the insets at x, y. The mode and blend arguments are
    * not used: every draw blends by alpha.
    */
   @Override
   public void drawAt(int x, int y, int mode, int colour, int blend) {
      this.drawBox(x + this.insetLeft, y + this.insetTop, this.width, this.height, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, colour);
   }

   @Override
   public void drawAtClipped(int x, int y, int mode, int colour, int blend) {
      this.drawAt(x, y, mode, colour, blend);
   }

   @Override
   public void drawAtScaled(int x, int y, int mode, int colour, int blend) {
      this.drawAt(x, y, mode, colour, blend);
   }

   @Override
   public void drawAtTinted(int x, int y, int mode, int colour, int blend) {
      this.drawAt(x, y, mode, colour, blend);
   }

   /**
    * The outer box stretched over width by height at x, y; the content takes its share of it, as in
    * ScalableSprite.
    */
   @Override
   void drawScaled(int x, int y, int width, int height, int mode, int colour, int blend, int unused) {
      if (this.width == 0 || this.height == 0) {
         return;
      }
      width = width * this.width / this.getOuterWidth();
      height = height * this.height / this.getFullHeight();
      x += this.insetLeft * width / this.width;
      y += this.insetTop * height / this.height;
      this.drawBox(x, y, width, height, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, colour);
   }

   @Override
   void drawScaledClipped(int x, int y, int width, int height, int mode, int colour, int blend, int unused) {
      this.drawScaled(x, y, width, height, mode, colour, blend, unused);
   }

   /**
    * Repeats the sprite across the area from its top-left corner, one outer box a step; the tiles
    * at the right and bottom edges are cut, not squashed.
    */
   @Override
   public void tileFill(int x, int y, int width, int height, int mode, int colour, int blend) {
      int stepX = this.getOuterWidth();
      int stepY = this.getFullHeight();
      if (stepX <= 0 || stepY <= 0) {
         return;
      }
      for (int tileY = y; tileY < y + height; tileY += stepY) {
         for (int tileX = x; tileX < x + width; tileX += stepX) {
            this.drawBox(tileX + this.insetLeft, tileY + this.insetTop, this.width, this.height, x, y, x + width, y + height, colour);
         }
      }
   }

   @Override
   public void tileRegion(int x, int y, int width, int height, int mode, int colour, int blend) {
      this.tileFill(x, y, width, height, mode, colour, blend);
   }

   /**
    * The outer box mapped onto the parallelogram with corners x1, y1 (top left), x2, y2 (top right)
    * and x3, y3 (bottom left); each screen pixel takes the nearest sprite pixel.
    */
   @Override
   void drawQuad(float x1, float y1, float x2, float y2, float x3, float y3, int mode, int colour, int blend, int unused) {
      SoftwareRenderer target = this.renderer;
      float ax = x2 - x1;
      float ay = y2 - y1;
      float bx = x3 - x1;
      float by = y3 - y1;
      float determinant = ax * by - ay * bx;
      if (target.pixels == null || determinant == 0.0F) {
         return;
      }
      int left = Math.max((int) Math.floor(Math.min(Math.min(x1, x2), Math.min(x3, x2 + bx))), target.clipLeft * -1659616015);
      int top = Math.max((int) Math.floor(Math.min(Math.min(y1, y2), Math.min(y3, y2 + by))), target.clipTop * 1849744021);
      int right = Math.min((int) Math.ceil(Math.max(Math.max(x1, x2), Math.max(x3, x2 + bx))), target.clipRight * -153155849);
      int bottom = Math.min((int) Math.ceil(Math.max(Math.max(y1, y2), Math.max(y3, y2 + by))), target.clipBottom * -248257105);
      int outerWidth = this.getOuterWidth();
      int outerHeight = this.getFullHeight();
      int stride = target.width * 1159687807;
      for (int row = top; row < bottom; ++row) {
         for (int column = left; column < right; ++column) {
            float dx = (float) column + 0.5F - x1;
            float dy = (float) row + 0.5F - y1;
            float u = (dx * by - dy * bx) / determinant;
            float v = (dy * ax - dx * ay) / determinant;
            if (u >= 0.0F && u < 1.0F && v >= 0.0F && v < 1.0F) {
               int sourceX = (int) (u * (float) outerWidth) - this.insetLeft;
               int sourceY = (int) (v * (float) outerHeight) - this.insetTop;
               if (sourceX >= 0 && sourceX < this.width && sourceY >= 0 && sourceY < this.height) {
                  this.plot(target.pixels, row * stride + column, this.pixels[sourceY * this.width + sourceX], colour);
               }
            }
         }
      }
   }

   @Override
   void drawWarpedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int mode, int colour, int blend, int unused) {
      this.drawQuad(x1, y1, x2, y2, x3, y3, mode, colour, blend, unused);
   }

   @Override
   void drawRotatedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int mode, int colour, int blend, int unused) {
      this.drawQuad(x1, y1, x2, y2, x3, y3, mode, colour, blend, unused);
   }

   @Override
   void drawSkewedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int mode, int colour, int blend, int unused) {
      this.drawQuad(x1, y1, x2, y2, x3, y3, mode, colour, blend, unused);
   }

   /**
    * Copies the width by height area at sourceX, sourceY of the renderer's bound pixels into this
    * sprite at x, y; what lies outside either is left as it is.
    */
   @Override
   public void drawImage(int x, int y, int width, int height, int sourceX, int sourceY) {
      SoftwareRenderer source = this.renderer;
      if (source.pixels == null) {
         return;
      }
      int stride = source.width * 1159687807;
      int rows = source.pixels.length / Math.max(stride, 1);
      for (int row = 0; row < height; ++row) {
         for (int column = 0; column < width; ++column) {
            int screenX = sourceX + column;
            int screenY = sourceY + row;
            if (x + column >= 0 && x + column < this.width && y + row >= 0 && y + row < this.height && screenX >= 0 && screenX < stride && screenY >= 0 && screenY < rows) {
               this.pixels[(y + row) * this.width + x + column] = source.pixels[screenY * stride + screenX];
            }
         }
      }
   }

   @Override
   public void blitImage(int x, int y, int width, int height, int sourceX, int sourceY) {
      this.drawImage(x, y, width, height, sourceX, sourceY);
   }

   @Override
   public void paintImage(int x, int y, int width, int height, int sourceX, int sourceY) {
      this.drawImage(x, y, width, height, sourceX, sourceY);
   }

   @Override
   public void renderImage(int x, int y, int width, int height, int sourceX, int sourceY) {
      this.drawImage(x, y, width, height, sourceX, sourceY);
   }

   /**
    * Writes width by height pixels from source (offset on, scan ints a row) into the sprite at x, y.
    */
   @Override
   public void copyPixels(int x, int y, int width, int height, int[] source, int offset, int scan) {
      for (int row = 0; row < height; ++row) {
         System.arraycopy(source, offset + row * scan, this.pixels, (y + row) * this.width + x, width);
      }
   }

   @Override
   public void copyPixelsMasked(int x, int y, int width, int height, int[] source, int offset, int scan) {
      this.copyPixels(x, y, width, height, source, offset, scan);
   }

   @Override
   public void copyPixelsTinted(int x, int y, int width, int height, int[] source, int offset, int scan) {
      this.copyPixels(x, y, width, height, source, offset, scan);
   }

   @Override
   public void uploadPixels(int x, int y, int width, int height, int[] source, int offset, int scan) {
      this.copyPixels(x, y, width, height, source, offset, scan);
   }

   /**
    * Takes the alpha of every pixel from one channel of the screen area at x, y as big as the
    * sprite: channel 0, 1 and 2 the red, green and blue byte, 3 opaque wherever the screen pixel is
    * not 0 (as ScalableSprite does).
    */
   @Override
   public void applyAlphaChannel(int x, int y, int channel) {
      SoftwareSprite screen = capture(this.renderer, x, y, this.width, this.height, false);
      for (int index = 0; index < this.pixels.length; ++index) {
         int source = screen.pixels[index];
         int opacity = channel == 3 ? (source != 0 ? 0xff000000 : 0) : source << 8 * (channel + 1) & 0xff000000;
         if (channel >= 0 && channel <= 3) {
            this.pixels[index] = this.pixels[index] & 0xffffff | opacity;
         }
      }
      this.alpha = true;
   }

   @Override
   public void applyAlphaMask(int x, int y, int channel) {
      this.applyAlphaChannel(x, y, channel);
   }

   @Override
   public void setInsets(int left, int top, int right, int bottom) {
      this.insetLeft = left;
      this.insetTop = top;
      this.insetRight = right;
      this.insetBottom = bottom;
   }

   @Override
   public void setBorders(int left, int top, int right, int bottom) {
      this.setInsets(left, top, right, bottom);
   }

   @Override
   public void setMargins(int left, int top, int right, int bottom) {
      this.setInsets(left, top, right, bottom);
   }

   @Override
   public void setPadding(int left, int top, int right, int bottom) {
      this.setInsets(left, top, right, bottom);
   }

   /**
    * Left, top, right and bottom.
    */
   @Override
   public void getInsets(int[] insets) {
      insets[0] = this.insetLeft;
      insets[1] = this.insetTop;
      insets[2] = this.insetRight;
      insets[3] = this.insetBottom;
   }

   @Override
   public void copyInsets(int[] insets) {
      this.getInsets(insets);
   }

   @Override
   public void copyInsetsAlias(int[] insets) {
      this.getInsets(insets);
   }

   @Override
   public void fillInsets(int[] insets) {
      this.getInsets(insets);
   }

   /**
    * The content size.
    */
   @Override
   public int getWidth() {
      return this.width;
   }

   @Override
   public int getSourceWidth() {
      return this.width;
   }

   @Override
   public int getImageWidth() {
      return this.width;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   public int getImageHeight() {
      return this.height;
   }

   /**
    * The outer box: content plus insets.
    */
   @Override
   public int getOuterWidth() {
      return this.width + this.insetLeft + this.insetRight;
   }

   @Override
   public int getPaddedWidth() {
      return this.getOuterWidth();
   }

   @Override
   public int getFullHeight() {
      return this.height + this.insetTop + this.insetBottom;
   }

   @Override
   public int getBoxHeight() {
      return this.getFullHeight();
   }

   @Override
   public int getExtentHeight() {
      return this.getFullHeight();
   }

   @Override
   public int getFrameHeight() {
      return this.getFullHeight();
   }

   @Override
   public int getSpanHeight() {
      return this.getFullHeight();
   }

   @Override
   public int getStepHeight() {
      return this.getFullHeight();
   }

   @Override
   public int getTotalHeight() {
      return this.getFullHeight();
   }

   /**
    * No textures, no clip-masked draws and no per-pixel alpha planes in this stand-in.
    */
   @Override public Texture getTexture() { return null; }
   @Override public Texture getBackTexture() { return null; }
   @Override public Texture getOverlayTexture() { return null; }
   @Override public Texture getSecondaryTexture() { return null; }
   @Override void drawShadowedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int mode, Clip clip, int clipX, int clipY) {}
   @Override void drawTintedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int mode, Clip clip, int clipX, int clipY) {}
   @Override public void drawMaskedAt(int x, int y, Clip clip, int clipX, int clipY) {}
   @Override public void drawOverlayAt(int x, int y, Clip clip, int clipX, int clipY) {}
   @Override public void drawShadowedAt(int x, int y, Clip clip, int clipX, int clipY) {}
   @Override public void copyPixelsAlpha(int x, int y, int width, int height, int[] pixel, int[] alpha, int offset, int scan) {}
   @Override public void copyPixelsShaded(int x, int y, int width, int height, int[] pixel, int[] alpha, int offset, int scan) {}
   @Override public void copyPixelsWithAlpha(int x, int y, int width, int height, int[] pixel, int[] alpha, int offset, int scan) {}
}
