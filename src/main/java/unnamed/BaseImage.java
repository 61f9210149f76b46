package unnamed;

/**
 * An image held as pixels with a padding count on each side. PixelGrid keeps ARGB pixels. Several
 * methods come in equal pairs or groups (the Alt, Padding and Pad forms give the same result).
 */
public abstract class BaseImage {
   public abstract void rotateClockwise();

   public abstract boolean isAnimated();

   public abstract boolean getHasTransparency();

   public abstract int getWidth();

   public abstract int getHeight();

   public abstract int getFullWidth();

   public abstract int getFullHeight();

   public abstract int getPixel(int x, int y);

   public abstract int getRightPad();

   public abstract int getTopPad();

   public abstract void clearPadding();

   public abstract int getTotalHeight();

   public abstract boolean isEmpty();

   public abstract int getBottomPad();

   public abstract void fillEnclosedGaps(int color);

   public abstract void flipHorizontal();

   public abstract void flipVertical();

   public abstract void rotateClockwiseB();

   public abstract int[] getTrimmedPixels(boolean padded);

   public abstract void addColorOffset(int redOffset, int greenOffset, int blueOffset);

   public abstract void addOutline(int color);

   public abstract void fillGaps(int color);

   public abstract int getPixelWidth();

   public abstract int getPixelColumns();

   public abstract int getStride();

   public abstract void mirrorVertical();

   public abstract int getPixelRows();

   public abstract void mirrorHorizontal();

   public abstract void reverseRows();

   public abstract void trimPadding(int amount);

   public abstract int getRowCount();

   public abstract int getRightPadding();

   public abstract int getTotalHeightAlt();

   public abstract int getBottomPadding();

   public abstract int getLeftPadding();

   public abstract void trimPaddingTo(int amount);

   public abstract int getTotalWidth();

   public abstract boolean hasTransparencyFlag();

   public abstract void reverseRowsAlt();

   public abstract void addOutlineAlt(int color);

   public abstract int getTopPadding();

   public abstract int getLeftPad();

   public abstract void rotateClockwiseAlt();

   public abstract int[] getTrimmedPixelsAlt(boolean padded);

   public abstract void addColorOffsetAlt(int redOffset, int greenOffset, int blueOffset);

   public abstract void addColorOffsetBatch(int redOffset, int greenOffset, int blueOffset);

   public abstract void addColorOffsetRange(int redOffset, int greenOffset, int blueOffset);

   public abstract int getPixelAlt(int x, int y);

   public abstract int getPixelChecked(int x, int y);

   public abstract boolean hasTransparencyAlt();

   public abstract boolean hasTransparencyCheck();

   public abstract void resetPadding();
}
