/*
 * Holds an ARGB image as a row-major int array of width by height pixels, with a padding count on
 * each side, so the full canvas is the content plus its pads. Rotations and flips rewrite the
 * pixel array and move the pad counts with it, so the content keeps its place on the canvas. The
 * outline, gap-fill and colour-offset methods change pixels only. Padding absorption grows the
 * content into the pads while keeping the canvas size. The hasTransparency flag is set by the
 * constructor and rebuilt by the outline and padding-absorption methods. Several methods share the
 * same body under different names.
 */
package unnamed;

public class PixelGrid extends BaseImage {
   /**
    * Blank rows below the content on the full canvas; all four pads are pixel counts and start at
    * 0.
    */
   int bottomPad;
   int height;
   int leftPad;
   int width;
   int topPad;
   /**
    * Pixel (x, y) lives at x + y * width, and the array is expected to hold exactly width * height
    * entries.
    */
   int[] pixels;
   int rightPad;
   /**
    * True when some pixel's alpha byte is below 255 as last computed; flips, rotations and colour
    * offsets leave it unchanged.
    */
   boolean hasTransparency = false;

   @Override
   public void rotateClockwise() {
      // Output row x lists old column x from bottom to top, a 90-degree clockwise turn. Example: 2
      // wide by 3 high rows ab, cd, ef become 3 wide by 2 high rows eca, fdb.
      int[] rotated = new int[this.width * this.height];
      int index = 0;

      for(int x = 0; x < this.width; ++x) {
         for(int y = this.height - 1; y >= 0; --y) {
            rotated[index++] = this.pixels[x + y * this.width];
         }
      }

      this.pixels = rotated;
      // The pads turn with the image: old left becomes top, bottom becomes left, right becomes
      // bottom, and top becomes right.
      int swap = this.topPad;
      this.topPad = this.leftPad;
      this.leftPad = this.bottomPad;
      this.bottomPad = this.rightPad;
      this.rightPad = swap;
      // Width and height swap only after the copy, which indexes with the old width.
      swap = this.height;
      this.height = this.width;
      this.width = swap;
   }

   @Override
   public boolean isAnimated() {
      return false;
   }

   @Override
   public boolean getHasTransparency() {
      return this.hasTransparency;
   }

   @Override
   public int getWidth() {
      return this.width;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   /**
    * Content width plus left and right pads; getTotalWidth computes the same sum.
    */
   @Override
   public int getFullWidth() {
      return this.width + this.leftPad + this.rightPad;
   }

   /**
    * Content height plus top and bottom pads; getTotalHeight and getTotalHeightAlt compute the
    * same sum.
    */
   @Override
   public int getFullHeight() {
      return this.height + this.topPad + this.bottomPad;
   }

   /**
    * Coordinates are in content space, not padded-canvas space; x must stay in 0..width-1 because
    * only the array bounds are checked.
    */
   @Override
   public int getPixel(int x, int y) {
      return this.pixels[x + y * this.width];
   }

   @Override
   public int getRightPad() {
      return this.rightPad;
   }

   @Override
   public int getTopPad() {
      return this.topPad;
   }

   /**
    * With every pad at zero, the full size equals the content size, and getTrimmedPixels returns
    * the pixel array itself.
    */
   @Override
   public void clearPadding() {
      this.bottomPad = 0;
      this.topPad = 0;
      this.rightPad = 0;
      this.leftPad = 0;
   }

   @Override
   public int getTotalHeight() {
      return this.height + this.topPad + this.bottomPad;
   }

   @Override
   public boolean isEmpty() {
      return false;
   }

   @Override
   public int getBottomPad() {
      return this.bottomPad;
   }

   // Fills transparent pixels whose upper-left neighbour is opaque.
   @Override
   public void fillEnclosedGaps(int color) {
      // Rows run bottom to top and columns right to left, so each upper-left neighbour is still
      // unmodified when tested and one fill never triggers another. Row 0 and column 0 are skipped
      // because they have no upper-left neighbour.
      for(int y = this.height - 1; y > 0; --y) {
         int rowStart = y * this.width;

         for(int x = this.width - 1; x > 0; --x) {
            // Transparent here means an alpha byte of exactly 0, and opaque means any nonzero
            // alpha. Example: at width 4, pixel (2, 1) at index 6 checks index 6 - 1 - 4 = 1,
            // which is (1, 0).
            if((this.pixels[x + rowStart] & -16777216) == 0 && (this.pixels[x + rowStart - 1 - this.width] & -16777216) != 0) {
               this.pixels[x + rowStart] = color;
            }
         }
      }

   }

   /**
    * Reverses each row in place: left walks forward and right walks back until they meet, so the
    * middle pixel of an odd-width row stays put; the left and right pads then swap.
    */
   @Override
   public void flipHorizontal() {
      int[] data = this.pixels;

      for(int row = this.height - 1; row >= 0; --row) {
         int left = row * this.width;

         for(int right = (row + 1) * this.width; left < right; ++left) {
            --right;
            int swap = data[left];
            data[left] = data[right];
            data[right] = swap;
         }
      }

      int padding = this.leftPad;
      this.leftPad = this.rightPad;
      this.rightPad = padding;
   }

   /**
    * Swaps row r with row height-1-r for r from height/2-1 down to 0, then swaps the top and
    * bottom pads. Example: height 5 swaps rows 1 and 3, then 0 and 4, and leaves row 2 alone.
    */
   @Override
   public void flipVertical() {
      int[] data = this.pixels;

      int row;
      int top;
      int bottom;
      for(row = (this.height >> 1) - 1; row >= 0; --row) {
         top = row * this.width;

         for(bottom = (this.height - row - 1) * this.width; top < (row + 1) * this.width; ++top) {
            int swap = data[top];
            data[top] = data[bottom];
            data[bottom] = swap;
            ++bottom;
         }
      }

      int padding = this.topPad;
      this.topPad = this.bottomPad;
      this.bottomPad = padding;
   }

   /**
    * Same rotation and pad turn as rotateClockwise.
    */
   @Override
   public void rotateClockwiseB() {
      int[] rotated = new int[this.width * this.height];
      int index = 0;

      for(int x = 0; x < this.width; ++x) {
         for(int y = this.height - 1; y >= 0; --y) {
            rotated[index++] = this.pixels[x + y * this.width];
         }
      }

      this.pixels = rotated;
      int swap = this.topPad;
      this.topPad = this.leftPad;
      this.leftPad = this.bottomPad;
      this.bottomPad = this.rightPad;
      this.rightPad = swap;
      swap = this.height;
      this.height = this.width;
      this.width = swap;
   }

   /**
    * When padded is true and any pad is nonzero, copies the content into a new full-canvas array
    * at offset (leftPad, topPad), leaving pad cells 0, which is fully transparent. Otherwise it
    * returns the live pixel array, so writes to the result change this grid.
    */
   @Override
   public int[] getTrimmedPixels(boolean padded) {
      if(padded && (this.getFullWidth() != this.width || this.getFullHeight() != this.height)) {
         int fullWidth = this.getFullWidth();
         int[] result = new int[fullWidth * this.getFullHeight()];

         for(int y = 0; y < this.height; ++y) {
            int src = y * this.width;

            int dst;
            // Example: width 2 with leftPad 1, rightPad 1 and topPad 1 gives fullWidth 4, so
            // content row 0 starts at 1 + (0 + 1) * 4 = 5.
            for(dst = this.leftPad + (y + this.topPad) * fullWidth; src < (y + 1) * this.width; ++dst) {
               result[dst] = this.pixels[src];
               ++src;
            }
         }

         return result;
      } else {
         return this.pixels;
      }
   }

   /**
    * Adds each offset to its channel and clamps the sum to 0..255, keeping the alpha byte.
    * Example: red 250 with redOffset 10 gives 260, stored as 255; green 5 with greenOffset -10
    * gives -5, stored as 0.
    */
   @Override
   public void addColorOffset(int redOffset, int greenOffset, int blueOffset) {
      for(int index = 1; index < this.pixels.length; ++index) {
         int red = (this.pixels[index] >> 16 & 255) + redOffset;
         if(red < 0) {
            red = 0;
         } else if(red > 255) {
            red = 255;
         }

         int green = (this.pixels[index] >> 8 & 255) + greenOffset;
         if(green < 0) {
            green = 0;
         } else if(green > 255) {
            green = 255;
         }

         int blue = (this.pixels[index] >> 0 & 255) + blueOffset;
         if(blue < 0) {
            blue = 0;
         } else if(blue > 255) {
            blue = 255;
         }

         this.pixels[index] = this.pixels[index] & -16777216 | red << 16 | green << 8 | blue;
      }

   }

   /**
    * Any zero-alpha pixel with a nonzero-alpha neighbour to the left, above, right or below takes
    * color, giving a one-pixel outline. Neighbours are read from the old array while results go to
    * a new one, so new outline pixels never extend the outline.
    */
   @Override
   public void addOutline(int color) {
      int index = 0;
      this.hasTransparency = false;
      int[] result = new int[this.width * this.height];

      for(int y = 0; y < this.height; ++y) {
         for(int x = 0; x < this.width; ++x) {
            int pixel = this.pixels[index];
            if((this.pixels[index] & -16777216) == 0) {
               // The x > 0, y > 0, x < width-1 and y < height-1 checks keep each neighbour inside
               // the content, so edge pixels test only the neighbours they have.
               if(x > 0 && (this.pixels[index - 1] & -16777216) != 0) {
                  pixel = color;
               } else if(y > 0 && (this.pixels[index - this.width] & -16777216) != 0) {
                  pixel = color;
               } else if(x < this.width - 1 && (this.pixels[index + 1] & -16777216) != 0) {
                  pixel = color;
               } else if(y < this.height - 1 && (this.pixels[index + this.width] & -16777216) != 0) {
                  pixel = color;
               }
            }

            // hasTransparency is rebuilt from the output: any pixel whose alpha byte is not 255
            // sets it, including outline pixels when color itself is not opaque.
            if((pixel & -16777216) != -16777216) {
               this.hasTransparency = true;
            }

            result[index++] = pixel;
         }
      }

      this.pixels = result;
   }

   /**
    * Same body as fillEnclosedGaps: a zero-alpha pixel takes color when its upper-left neighbour
    * has nonzero alpha.
    */
   @Override
   public void fillGaps(int color) {
      for(int y = this.height - 1; y > 0; --y) {
         int rowStart = y * this.width;

         for(int x = this.width - 1; x > 0; --x) {
            if((this.pixels[x + rowStart] & -16777216) == 0 && (this.pixels[x + rowStart - 1 - this.width] & -16777216) != 0) {
               this.pixels[x + rowStart] = color;
            }
         }
      }

   }

   /**
    * getPixelWidth, getPixelColumns and getStride all return the content width, which is also the
    * row stride of the pixel array.
    */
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

   /**
    * Same in-place row swap and top/bottom pad swap as flipVertical.
    */
   @Override
   public void mirrorVertical() {
      int[] data = this.pixels;

      int row;
      int top;
      int bottom;
      for(row = (this.height >> 1) - 1; row >= 0; --row) {
         top = row * this.width;

         for(bottom = (this.height - row - 1) * this.width; top < (row + 1) * this.width; ++top) {
            int swap = data[top];
            data[top] = data[bottom];
            data[bottom] = swap;
            ++bottom;
         }
      }

      int padding = this.topPad;
      this.topPad = this.bottomPad;
      this.bottomPad = padding;
   }

   /**
    * getPixelRows and getRowCount both return the content height.
    */
   @Override
   public int getPixelRows() {
      return this.height;
   }

   /**
    * Same in-place row reversal and left/right pad swap as flipHorizontal, as are reverseRows and
    * reverseRowsAlt.
    */
   @Override
   public void mirrorHorizontal() {
      int[] data = this.pixels;

      for(int row = this.height - 1; row >= 0; --row) {
         int left = row * this.width;

         for(int right = (row + 1) * this.width; left < right; ++left) {
            --right;
            int swap = data[left];
            data[left] = data[right];
            data[right] = swap;
         }
      }

      int padding = this.leftPad;
      this.leftPad = this.rightPad;
      this.rightPad = padding;
   }

   @Override
   public void reverseRows() {
      int[] data = this.pixels;

      for(int row = this.height - 1; row >= 0; --row) {
         int left = row * this.width;

         for(int right = (row + 1) * this.width; left < right; ++left) {
            --right;
            int swap = data[left];
            data[left] = data[right];
            data[right] = swap;
         }
      }

      int padding = this.leftPad;
      this.leftPad = this.rightPad;
      this.rightPad = padding;
   }

   /**
    * For a non-negative amount, grows the content by up to amount pixels on each side, taking the
    * space from the matching pad without driving it below zero; the canvas size is kept. Nothing
    * changes when every pad is already zero.
    */
   @Override
   public void trimPadding(int amount) {
      int fullWidth = this.getFullWidth();
      int fullHeight = this.getFullHeight();
      if(this.width != fullWidth || this.height != fullHeight) {
         int addLeft = amount;
         if(amount > this.leftPad) {
            addLeft = this.leftPad;
         }

         int addRight = amount;
         // amount + leftPad + width > fullWidth is the same as amount > rightPad, so addRight is
         // clamped to the right pad. Example: width 10, leftPad 3, rightPad 2 and amount 5 give
         // fullWidth 15, addLeft 3 and addRight 2, so the new width is 15 and both side pads drop
         // to 0.
         if(amount + this.leftPad + this.width > fullWidth) {
            addRight = fullWidth - this.leftPad - this.width;
         }

         int addTop = amount;
         if(amount > this.topPad) {
            addTop = this.topPad;
         }

         int addBottom = amount;
         if(amount + this.topPad + this.height > fullHeight) {
            addBottom = fullHeight - this.topPad - this.height;
         }

         int newWidth = this.width + addLeft + addRight;
         int newHeight = this.height + addTop + addBottom;
         // Cells in the absorbed border stay 0. Each old row is copied to column addLeft of row y
         // + addTop, and hasTransparency is rebuilt from the copied pixels.
         int[] result = new int[newWidth * newHeight];
         this.hasTransparency = false;

         for(int y = 0; y < this.height; ++y) {
            int src = y * this.width;

            int dst;
            for(dst = (y + addTop) * newWidth + addLeft; src < (y + 1) * this.width; ++dst) {
               if((this.pixels[src] & -16777216) != -16777216) {
                  this.hasTransparency = true;
               }

               result[dst] = this.pixels[src];
               ++src;
            }
         }

         // Each pad shrinks by what it gave up, so width plus side pads and height plus top and
         // bottom pads are unchanged.
         this.leftPad -= addLeft;
         this.topPad -= addTop;
         this.rightPad -= addRight;
         this.bottomPad -= addBottom;
         this.width = newWidth;
         this.height = newHeight;
         this.pixels = result;
      }
   }

   @Override
   public int getRowCount() {
      return this.height;
   }

   @Override
   public int getRightPadding() {
      return this.rightPad;
   }

   @Override
   public int getTotalHeightAlt() {
      return this.height + this.topPad + this.bottomPad;
   }

   @Override
   public int getBottomPadding() {
      return this.bottomPad;
   }

   @Override
   public int getLeftPadding() {
      return this.leftPad;
   }

   /**
    * Same body as trimPadding.
    */
   @Override
   public void trimPaddingTo(int amount) {
      int fullWidth = this.getFullWidth();
      int fullHeight = this.getFullHeight();
      if(this.width != fullWidth || this.height != fullHeight) {
         int addLeft = amount;
         if(amount > this.leftPad) {
            addLeft = this.leftPad;
         }

         int addRight = amount;
         if(amount + this.leftPad + this.width > fullWidth) {
            addRight = fullWidth - this.leftPad - this.width;
         }

         int addTop = amount;
         if(amount > this.topPad) {
            addTop = this.topPad;
         }

         int addBottom = amount;
         if(amount + this.topPad + this.height > fullHeight) {
            addBottom = fullHeight - this.topPad - this.height;
         }

         int newWidth = this.width + addLeft + addRight;
         int newHeight = this.height + addTop + addBottom;
         int[] result = new int[newWidth * newHeight];
         this.hasTransparency = false;

         for(int y = 0; y < this.height; ++y) {
            int src = y * this.width;

            int dst;
            for(dst = (y + addTop) * newWidth + addLeft; src < (y + 1) * this.width; ++dst) {
               if((this.pixels[src] & -16777216) != -16777216) {
                  this.hasTransparency = true;
               }

               result[dst] = this.pixels[src];
               ++src;
            }
         }

         this.leftPad -= addLeft;
         this.topPad -= addTop;
         this.rightPad -= addRight;
         this.bottomPad -= addBottom;
         this.width = newWidth;
         this.height = newHeight;
         this.pixels = result;
      }
   }

   @Override
   public int getTotalWidth() {
      return this.width + this.leftPad + this.rightPad;
   }

   @Override
   public boolean hasTransparencyFlag() {
      return this.hasTransparency;
   }

   @Override
   public void reverseRowsAlt() {
      int[] data = this.pixels;

      for(int row = this.height - 1; row >= 0; --row) {
         int left = row * this.width;

         for(int right = (row + 1) * this.width; left < right; ++left) {
            --right;
            int swap = data[left];
            data[left] = data[right];
            data[right] = swap;
         }
      }

      int padding = this.leftPad;
      this.leftPad = this.rightPad;
      this.rightPad = padding;
   }

   /**
    * Same body as addOutline.
    */
   @Override
   public void addOutlineAlt(int color) {
      int index = 0;
      this.hasTransparency = false;
      int[] result = new int[this.width * this.height];

      for(int y = 0; y < this.height; ++y) {
         for(int x = 0; x < this.width; ++x) {
            int pixel = this.pixels[index];
            if((this.pixels[index] & -16777216) == 0) {
               if(x > 0 && (this.pixels[index - 1] & -16777216) != 0) {
                  pixel = color;
               } else if(y > 0 && (this.pixels[index - this.width] & -16777216) != 0) {
                  pixel = color;
               } else if(x < this.width - 1 && (this.pixels[index + 1] & -16777216) != 0) {
                  pixel = color;
               } else if(y < this.height - 1 && (this.pixels[index + this.width] & -16777216) != 0) {
                  pixel = color;
               }
            }

            if((pixel & -16777216) != -16777216) {
               this.hasTransparency = true;
            }

            result[index++] = pixel;
         }
      }

      this.pixels = result;
   }

   @Override
   public int getTopPadding() {
      return this.topPad;
   }

   @Override
   public int getLeftPad() {
      return this.leftPad;
   }

   /**
    * Same rotation and pad turn as rotateClockwise.
    */
   @Override
   public void rotateClockwiseAlt() {
      int[] rotated = new int[this.width * this.height];
      int index = 0;

      for(int x = 0; x < this.width; ++x) {
         for(int y = this.height - 1; y >= 0; --y) {
            rotated[index++] = this.pixels[x + y * this.width];
         }
      }

      this.pixels = rotated;
      int swap = this.topPad;
      this.topPad = this.leftPad;
      this.leftPad = this.bottomPad;
      this.bottomPad = this.rightPad;
      this.rightPad = swap;
      swap = this.height;
      this.height = this.width;
      this.width = swap;
   }

   /**
    * Same body as getTrimmedPixels.
    */
   @Override
   public int[] getTrimmedPixelsAlt(boolean padded) {
      if(padded && (this.getFullWidth() != this.width || this.getFullHeight() != this.height)) {
         int fullWidth = this.getFullWidth();
         int[] result = new int[fullWidth * this.getFullHeight()];

         for(int y = 0; y < this.height; ++y) {
            int src = y * this.width;

            int dst;
            for(dst = this.leftPad + (y + this.topPad) * fullWidth; src < (y + 1) * this.width; ++dst) {
               result[dst] = this.pixels[src];
               ++src;
            }
         }

         return result;
      } else {
         return this.pixels;
      }
   }

   /**
    * Same clamped channel offset as addColorOffset; addColorOffsetBatch and addColorOffsetRange
    * are the same as well.
    */
   @Override
   public void addColorOffsetAlt(int redOffset, int greenOffset, int blueOffset) {
      for(int index = 1; index < this.pixels.length; ++index) {
         int red = (this.pixels[index] >> 16 & 255) + redOffset;
         if(red < 0) {
            red = 0;
         } else if(red > 255) {
            red = 255;
         }

         int green = (this.pixels[index] >> 8 & 255) + greenOffset;
         if(green < 0) {
            green = 0;
         } else if(green > 255) {
            green = 255;
         }

         int blue = (this.pixels[index] >> 0 & 255) + blueOffset;
         if(blue < 0) {
            blue = 0;
         } else if(blue > 255) {
            blue = 255;
         }

         this.pixels[index] = this.pixels[index] & -16777216 | red << 16 | green << 8 | blue;
      }

   }

   @Override
   public void addColorOffsetBatch(int redOffset, int greenOffset, int blueOffset) {
      for(int index = 1; index < this.pixels.length; ++index) {
         int red = (this.pixels[index] >> 16 & 255) + redOffset;
         if(red < 0) {
            red = 0;
         } else if(red > 255) {
            red = 255;
         }

         int green = (this.pixels[index] >> 8 & 255) + greenOffset;
         if(green < 0) {
            green = 0;
         } else if(green > 255) {
            green = 255;
         }

         int blue = (this.pixels[index] >> 0 & 255) + blueOffset;
         if(blue < 0) {
            blue = 0;
         } else if(blue > 255) {
            blue = 255;
         }

         this.pixels[index] = this.pixels[index] & -16777216 | red << 16 | green << 8 | blue;
      }

   }

   @Override
   public void addColorOffsetRange(int redOffset, int greenOffset, int blueOffset) {
      for(int index = 1; index < this.pixels.length; ++index) {
         int red = (this.pixels[index] >> 16 & 255) + redOffset;
         if(red < 0) {
            red = 0;
         } else if(red > 255) {
            red = 255;
         }

         int green = (this.pixels[index] >> 8 & 255) + greenOffset;
         if(green < 0) {
            green = 0;
         } else if(green > 255) {
            green = 255;
         }

         int blue = (this.pixels[index] >> 0 & 255) + blueOffset;
         if(blue < 0) {
            blue = 0;
         } else if(blue > 255) {
            blue = 255;
         }

         this.pixels[index] = this.pixels[index] & -16777216 | red << 16 | green << 8 | blue;
      }

   }

   /**
    * Same lookup as getPixel; getPixelChecked below performs it the same way.
    */
   @Override
   public int getPixelAlt(int x, int y) {
      return this.pixels[x + y * this.width];
   }

   @Override
   public int getPixelChecked(int x, int y) {
      return this.pixels[x + y * this.width];
   }

   @Override
   public boolean hasTransparencyAlt() {
      return this.hasTransparency;
   }

   /**
    * The given array is kept rather than copied, so it must hold width * height ARGB values in
    * row-major order; padding starts at 0. The scan stops at the first pixel whose alpha byte is
    * not 255.
    */
   PixelGrid(int width, int height, int[] pixels) {
      this.width = width;
      this.height = height;
      this.pixels = pixels;

      for(int index = 0; index < this.pixels.length; ++index) {
         if((this.pixels[index] & -16777216) != -16777216) {
            this.hasTransparency = true;
            break;
         }
      }

   }

   @Override
   public boolean hasTransparencyCheck() {
      return this.hasTransparency;
   }

   /**
    * Same as clearPadding.
    */
   @Override
   public void resetPadding() {
      this.bottomPad = 0;
      this.topPad = 0;
      this.rightPad = 0;
      this.leftPad = 0;
   }
}
