package unnamed;

/**
 * An image whose pixels are indices into a palette of RGB colours. Index 0 is transparent and
 * palette entry 0 is never drawn. The optional alpha plane holds one byte per pixel; without it
 * every coloured pixel is opaque. Frames decoded from one file share their palette array, so a
 * change to the colours of one frame shows in all of them.
 */
public class IndexedSprite extends BaseImage {
   int leftPad;
   int topPad;
   int rightPad;
   int bottomPad;
   int width;
   int height;
   int[] palette;
   byte[] pixels;
   byte[] alpha;

   @Override
   public void rotateClockwise() {
      this.rotate();
   }

   @Override
   public void rotateClockwiseB() {
      this.rotate();
   }

   @Override
   public void rotateClockwiseAlt() {
      this.rotate();
   }

   /**
    * Each source column x, read from the bottom row up, becomes row x. The padding turns with the
    * pixels and width and height swap.
    */
   void rotate() {
      byte[] rotated = new byte[this.width * this.height];
      byte[] rotatedAlpha = this.alpha == null ? null : new byte[this.width * this.height];
      int index = 0;

      for (int x = 0; x < this.width; ++x) {
         for (int y = this.height - 1; y >= 0; --y) {
            rotated[index] = this.pixels[x + y * this.width];
            if (rotatedAlpha != null) {
               rotatedAlpha[index] = this.alpha[x + y * this.width];
            }

            ++index;
         }
      }

      this.pixels = rotated;
      this.alpha = rotatedAlpha;
      int swap = this.topPad;
      this.topPad = this.leftPad;
      this.leftPad = this.bottomPad;
      this.bottomPad = this.rightPad;
      this.rightPad = swap;
      swap = this.height;
      this.height = this.width;
      this.width = swap;
   }

   @Override
   public boolean isAnimated() {
      return false;
   }

   /**
    * True when some pixel is index 0 or has an alpha byte below 255.
    */
   boolean scanTransparency() {
      for (int index = 0; index < this.pixels.length; ++index) {
         if (this.pixels[index] == 0 || this.alpha != null && this.alpha[index] != -1) {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean getHasTransparency() {
      return this.scanTransparency();
   }

   @Override
   public boolean hasTransparencyFlag() {
      return this.scanTransparency();
   }

   @Override
   public boolean hasTransparencyAlt() {
      return this.scanTransparency();
   }

   @Override
   public boolean hasTransparencyCheck() {
      return this.scanTransparency();
   }

   @Override
   public int getWidth() {
      return this.width;
   }

   @Override
   public int getPixelWidth() {
      return this.width;
   }

   @Override
   public int getPixelColumns() {
      return this.width;
   }

   @Override
   public int getStride() {
      return this.width;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   public int getPixelRows() {
      return this.height;
   }

   @Override
   public int getRowCount() {
      return this.height;
   }

   @Override
   public int getFullWidth() {
      return this.width + this.leftPad + this.rightPad;
   }

   @Override
   public int getTotalWidth() {
      return this.width + this.leftPad + this.rightPad;
   }

   @Override
   public int getFullHeight() {
      return this.height + this.topPad + this.bottomPad;
   }

   @Override
   public int getTotalHeight() {
      return this.height + this.topPad + this.bottomPad;
   }

   @Override
   public int getTotalHeightAlt() {
      return this.height + this.topPad + this.bottomPad;
   }

   /**
    * The ARGB colour of a pixel: 0 for index 0, otherwise the palette colour with the alpha byte,
    * or fully opaque without an alpha plane.
    */
   @Override
   public int getPixel(int x, int y) {
      int index = x + y * this.width;
      int colour = this.pixels[index] & 255;
      if (colour == 0) {
         return 0;
      } else {
         int opacity = this.alpha == null ? 255 : this.alpha[index] & 255;
         return opacity << 24 | this.palette[colour];
      }
   }

   @Override
   public int getPixelAlt(int x, int y) {
      return this.getPixel(x, y);
   }

   @Override
   public int getPixelChecked(int x, int y) {
      return this.getPixel(x, y);
   }

   @Override
   public int getLeftPad() {
      return this.leftPad;
   }

   @Override
   public int getLeftPadding() {
      return this.leftPad;
   }

   @Override
   public int getRightPad() {
      return this.rightPad;
   }

   @Override
   public int getRightPadding() {
      return this.rightPad;
   }

   @Override
   public int getTopPad() {
      return this.topPad;
   }

   @Override
   public int getTopPadding() {
      return this.topPad;
   }

   @Override
   public int getBottomPad() {
      return this.bottomPad;
   }

   @Override
   public int getBottomPadding() {
      return this.bottomPad;
   }

   @Override
   public void clearPadding() {
      this.bottomPad = 0;
      this.topPad = 0;
      this.rightPad = 0;
      this.leftPad = 0;
   }

   @Override
   public void resetPadding() {
      this.clearPadding();
   }

   @Override
   public boolean isEmpty() {
      return false;
   }

   /**
    * The palette index of an RGB colour. A colour the palette lacks is added at its end; the
    * array is replaced, so frames that shared the old palette keep it.
    */
   int indexOf(int colour) {
      colour &= 16777215;

      for (int index = 1; index < this.palette.length; ++index) {
         if (this.palette[index] == colour) {
            return index;
         }
      }

      if (this.palette.length < 256) {
         int[] grown = new int[this.palette.length + 1];
         System.arraycopy(this.palette, 0, grown, 0, this.palette.length);
         grown[this.palette.length] = colour;
         this.palette = grown;
         return this.palette.length - 1;
      } else {
         return 1;
      }
   }

   /**
    * Sets a pixel to a colour, alpha included when the sprite has an alpha plane.
    */
   void setColour(int index, int colour) {
      this.pixels[index] = (byte) this.indexOf(colour);
      if (this.alpha != null) {
         this.alpha[index] = (byte) (colour >>> 24);
      }
   }

   /**
    * Whether the pixel at index is drawn at all.
    */
   boolean isSet(int index) {
      return this.pixels[index] != 0 && (this.alpha == null || this.alpha[index] != 0);
   }

   /**
    * A transparent pixel whose upper-left neighbour is drawn gets the colour, as a shadow. The top
    * row and the left column are left as they are.
    */
   @Override
   public void fillEnclosedGaps(int colour) {
      for (int y = this.height - 1; y > 0; --y) {
         int rowStart = y * this.width;

         for (int x = this.width - 1; x > 0; --x) {
            if (!this.isSet(x + rowStart) && this.isSet(x + rowStart - 1 - this.width)) {
               this.setColour(x + rowStart, colour);
            }
         }
      }
   }

   @Override
   public void fillGaps(int colour) {
      this.fillEnclosedGaps(colour);
   }

   /**
    * Each row is reversed; the left and right padding swap.
    */
   @Override
   public void flipHorizontal() {
      for (int row = this.height - 1; row >= 0; --row) {
         int left = row * this.width;

         for (int right = (row + 1) * this.width; left < right; ++left) {
            --right;
            byte swap = this.pixels[left];
            this.pixels[left] = this.pixels[right];
            this.pixels[right] = swap;
            if (this.alpha != null) {
               swap = this.alpha[left];
               this.alpha[left] = this.alpha[right];
               this.alpha[right] = swap;
            }
         }
      }

      int padding = this.leftPad;
      this.leftPad = this.rightPad;
      this.rightPad = padding;
   }

   @Override
   public void mirrorHorizontal() {
      this.flipHorizontal();
   }

   @Override
   public void reverseRows() {
      this.flipHorizontal();
   }

   @Override
   public void reverseRowsAlt() {
      this.flipHorizontal();
   }

   /**
    * The rows swap top to bottom; the top and bottom padding swap.
    */
   @Override
   public void flipVertical() {
      for (int row = (this.height >> 1) - 1; row >= 0; --row) {
         int top = row * this.width;

         for (int bottom = (this.height - row - 1) * this.width; top < (row + 1) * this.width; ++bottom) {
            byte swap = this.pixels[top];
            this.pixels[top] = this.pixels[bottom];
            this.pixels[bottom] = swap;
            if (this.alpha != null) {
               swap = this.alpha[top];
               this.alpha[top] = this.alpha[bottom];
               this.alpha[bottom] = swap;
            }

            ++top;
         }
      }

      int padding = this.topPad;
      this.topPad = this.bottomPad;
      this.bottomPad = padding;
   }

   @Override
   public void mirrorVertical() {
      this.flipVertical();
   }

   /**
    * The pixels as ARGB colours. With padded set and padding present, they are placed in an
    * image of the full size with the padding left transparent.
    */
   @Override
   public int[] getTrimmedPixels(boolean padded) {
      int fullWidth = padded ? this.getFullWidth() : this.width;
      int fullHeight = padded ? this.getFullHeight() : this.height;
      int offsetX = padded ? this.leftPad : 0;
      int offsetY = padded ? this.topPad : 0;
      int[] result = new int[fullWidth * fullHeight];

      for (int y = 0; y < this.height; ++y) {
         for (int x = 0; x < this.width; ++x) {
            result[x + offsetX + (y + offsetY) * fullWidth] = this.getPixel(x, y);
         }
      }

      return result;
   }

   @Override
   public int[] getTrimmedPixelsAlt(boolean padded) {
      return this.getTrimmedPixels(padded);
   }

   /**
    * Shifts every palette colour but entry 0 by the given amounts, each channel kept within 0 to
    * 255.
    */
   @Override
   public void addColorOffset(int redOffset, int greenOffset, int blueOffset) {
      for (int index = 1; index < this.palette.length; ++index) {
         int red = Math.max(0, Math.min(255, (this.palette[index] >> 16 & 255) + redOffset));
         int green = Math.max(0, Math.min(255, (this.palette[index] >> 8 & 255) + greenOffset));
         int blue = Math.max(0, Math.min(255, (this.palette[index] & 255) + blueOffset));
         this.palette[index] = red << 16 | green << 8 | blue;
      }
   }

   @Override
   public void addColorOffsetAlt(int redOffset, int greenOffset, int blueOffset) {
      this.addColorOffset(redOffset, greenOffset, blueOffset);
   }

   @Override
   public void addColorOffsetBatch(int redOffset, int greenOffset, int blueOffset) {
      this.addColorOffset(redOffset, greenOffset, blueOffset);
   }

   @Override
   public void addColorOffsetRange(int redOffset, int greenOffset, int blueOffset) {
      this.addColorOffset(redOffset, greenOffset, blueOffset);
   }

   /**
    * A transparent pixel next to a drawn one, left, above, right or below, gets the colour.
    * Neighbours are read from the pixels as they were before the call.
    */
   @Override
   public void addOutline(int colour) {
      byte[] source = this.pixels;
      byte[] sourceAlpha = this.alpha;
      this.pixels = source.clone();
      this.alpha = sourceAlpha == null ? null : sourceAlpha.clone();
      int index = 0;

      for (int y = 0; y < this.height; ++y) {
         for (int x = 0; x < this.width; ++x) {
            if (!isSet(source, sourceAlpha, index)) {
               if (x > 0 && isSet(source, sourceAlpha, index - 1) || y > 0 && isSet(source, sourceAlpha, index - this.width) || x < this.width - 1 && isSet(source, sourceAlpha, index + 1) || y < this.height - 1 && isSet(source, sourceAlpha, index + this.width)) {
                  this.setColour(index, colour);
               }
            }

            ++index;
         }
      }
   }

   @Override
   public void addOutlineAlt(int colour) {
      this.addOutline(colour);
   }

   static boolean isSet(byte[] pixels, byte[] alpha, int index) {
      return pixels[index] != 0 && (alpha == null || alpha[index] != 0);
   }

   /**
    * Gives back up to amount pixels of the padding on each side, as transparent pixels, so the
    * image grows into its padding.
    */
   @Override
   public void trimPadding(int amount) {
      int fullWidth = this.getFullWidth();
      int fullHeight = this.getFullHeight();
      if (this.width != fullWidth || this.height != fullHeight) {
         int addLeft = Math.min(amount, this.leftPad);
         int addRight = amount + this.leftPad + this.width > fullWidth ? fullWidth - this.leftPad - this.width : amount;
         int addTop = Math.min(amount, this.topPad);
         int addBottom = amount + this.topPad + this.height > fullHeight ? fullHeight - this.topPad - this.height : amount;
         int newWidth = this.width + addLeft + addRight;
         int newHeight = this.height + addTop + addBottom;
         byte[] result = new byte[newWidth * newHeight];
         byte[] resultAlpha = this.alpha == null ? null : new byte[newWidth * newHeight];

         for (int y = 0; y < this.height; ++y) {
            int source = y * this.width;
            int target = (y + addTop) * newWidth + addLeft;
            System.arraycopy(this.pixels, source, result, target, this.width);
            if (resultAlpha != null) {
               System.arraycopy(this.alpha, source, resultAlpha, target, this.width);
            }
         }

         this.leftPad -= addLeft;
         this.topPad -= addTop;
         this.rightPad -= addRight;
         this.bottomPad -= addBottom;
         this.width = newWidth;
         this.height = newHeight;
         this.pixels = result;
         this.alpha = resultAlpha;
      }
   }

   @Override
   public void trimPaddingTo(int amount) {
      this.trimPadding(amount);
   }
}
