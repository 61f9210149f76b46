/*
 * Declares pixel-transfer, region and float-adjustment methods on top of TaskQueue, so every
 * implementor must also supply the ten task methods such as addTask and process. It keeps no state
 * of its own. Coordinates always arrive as x, y, width and height, and each pixel source arrives
 * as an array with an offset and often a stride.
 */
package unnamed;

public interface Surface extends TaskQueue {
   int getOffset();

   int getHeight();

   float scaleX(float value);

   float scaleY(float value);

   /**
    * drawPixels, drawBytes and drawBlock take byte pixels together with a TextureFormat, an offset
    * and a stride, whereas the other pixel methods take int arrays.
    */
   void drawPixels(int x, int y, int width, int height, byte[] pixels, TextureFormat format, int offset, int stride);

   void setFlags(boolean first, boolean second);

   void drawIntPixels(int x, int y, int width, int height, int[] pixels, int offset);

   int getId();

   /**
    * adjustVolume, scaleX, applyGain, clampTo and similar methods each take one float and return
    * one float.
    */
   float adjustVolume(float volume);

   float getVolume();

   /**
    * fillRect and clearRegion take a single int color and alpha instead of a pixel array.
    */
   void fillRect(int x, int y, int width, int height, int color, int alpha);

   float getPitch();

   void drawArgb(int x, int y, int width, int height, int[] pixels, int offset, int stride);

   boolean isEnabled();

   float getRate();

   void drawBytes(int x, int y, int width, int height, byte[] pixels, TextureFormat format, int offset, int stride);

   boolean isReady();

   int getStride();

   float applyGain(float value);

   float applyPan(float value);

   float applyTilt(float value);

   /**
    * blendPixels, overlayRegion, maskRegion and invertRegion pass a second int array, mask, next
    * to the pixels, and none of them takes a stride.
    */
   void blendPixels(int x, int y, int width, int height, int[] pixels, int[] mask, int offset);

   float applyFade(float value);

   float applyScale(float value);

   boolean isVisible();

   void setMuted(boolean first, boolean second);

   void setLooping(boolean first, boolean second);

   void copyRegion(int x, int y, int width, int height, int[] pixels, int offset, int stride);

   void mixRegion(int x, int y, int width, int height, int[] pixels, int offset, int stride);

   void fadeRegion(int x, int y, int width, int height, int[] pixels, int offset, int stride);

   void scrollRegion(int x, int y, int width, int height, int[] pixels, int offset, int stride);

   void overlayRegion(int x, int y, int width, int height, int[] pixels, int[] mask, int offset);

   float getAlpha();

   void paintRegion(int x, int y, int width, int height, int[] pixels, int offset);

   void tileRegion(int x, int y, int width, int height, int[] pixels, int offset);

   void stretchRegion(int x, int y, int width, int height, int[] pixels, int offset);

   void clearRegion(int x, int y, int width, int height, int color, int alpha);

   void maskRegion(int x, int y, int width, int height, int[] pixels, int[] mask, int offset);

   void invertRegion(int x, int y, int width, int height, int[] pixels, int[] mask, int offset);

   boolean isDirty();

   void drawBlock(int x, int y, int width, int height, byte[] pixels, TextureFormat format, int offset, int stride);

   float getDepth();

   float getSpeed();

   float getScale();

   float clampTo(float value);

   float getOpacity();

   int getCount();
}
