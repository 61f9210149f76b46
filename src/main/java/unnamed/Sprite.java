package unnamed;

/**
 * A sprite made by a renderer from an image, drawn with an inset on each side: the outer box is
 * the image size plus the insets. The draw methods take a mode, a colour and a blend argument;
 * draw(x, y) draws with mode 1, no colour (-1) and blend 1. Methods in the same group (same
 * arguments, for example the four inset setters) do the same.
 */
public abstract class Sprite {
   public abstract Texture getBackTexture();

   public abstract Texture getOverlayTexture();

   public abstract Texture getSecondaryTexture();

   public abstract Texture getTexture();

   public abstract int getBoxHeight();

   public abstract int getExtentHeight();

   public abstract int getFrameHeight();

   public abstract int getFullHeight();

   public abstract int getHeight();

   public abstract int getImageHeight();

   public abstract int getImageWidth();

   public abstract int getOuterWidth();

   public abstract int getPaddedWidth();

   public abstract int getSourceWidth();

   public abstract int getSpanHeight();

   public abstract int getStepHeight();

   public abstract int getTotalHeight();

   public abstract int getWidth();

   abstract void drawShadowedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int width, Clip clip, int clipX, int clipY);

   abstract void drawTintedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int width, Clip clip, int clipX, int clipY);

   abstract void drawQuad(float x1, float y1, float x2, float y2, float x3, float y3, int width, int height, int alpha, int width2);

   abstract void drawWarpedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int width, int height, int alpha, int width2);

   abstract void drawRotatedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int x, int y, int alpha, int width);

   abstract void drawSkewedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int x, int y, int alpha, int width);

   public abstract void setBorders(int left, int top, int right, int bottom);

   public abstract void setInsets(int left, int top, int right, int bottom);

   public abstract void setMargins(int left, int top, int right, int bottom);

   public abstract void setPadding(int left, int top, int right, int bottom);

   public abstract void drawMaskedAt(int x, int y, Clip clip, int clipX, int clipY);

   public abstract void drawOverlayAt(int x, int y, Clip clip, int clipX, int clipY);

   public abstract void drawShadowedAt(int x, int y, Clip clip, int clipX, int clipY);

   public abstract void applyAlphaChannel(int x, int y, int chan);

   public abstract void applyAlphaMask(int x, int y, int chan);

   public abstract void drawAt(int x, int y, int width, int height, int alpha);

   public abstract void drawAtClipped(int x, int y, int width, int height, int alpha);

   public abstract void drawAtScaled(int x, int y, int width, int height, int alpha);

   public abstract void drawAtTinted(int x, int y, int width, int height, int alpha);

   abstract void drawScaled(int x, int y, int width, int height, int width2, int height2, int r, int alpha);

   abstract void drawScaledClipped(int x, int y, int width, int height, int width2, int height2, int r, int alpha);

   public abstract void blitImage(int x, int y, int width, int height, int x2, int y2);

   public abstract void drawImage(int x, int y, int width, int height, int x2, int y2);

   public abstract void paintImage(int x, int y, int width, int height, int x2, int y2);

   public abstract void renderImage(int x, int y, int width, int height, int x2, int y2);

   public abstract void tileFill(int x, int y, int width, int height, int x2, int y2, int alpha);

   public abstract void tileRegion(int x, int y, int width, int height, int x2, int y2, int alpha);

   public abstract void copyPixels(int x, int y, int width, int height, int[] pixel, int p, int bitoffset);

   public abstract void copyPixelsMasked(int x, int y, int width, int height, int[] pixel, int p, int bitoffset);

   public abstract void copyPixelsTinted(int x, int y, int width, int height, int[] pixel, int p, int bitoffset);

   public abstract void uploadPixels(int x, int y, int width, int height, int[] pixel, int p, int bitoffset);

   public abstract void copyPixelsAlpha(int x, int y, int width, int height, int[] pixel, int[] alpha, int p, int bitoffset);

   public abstract void copyPixelsShaded(int x, int y, int width, int height, int[] pixel, int[] alpha, int p, int bitoffset);

   public abstract void copyPixelsWithAlpha(int x, int y, int width, int height, int[] pixel, int[] alpha, int p, int bitoffset);

   public abstract void copyInsets(int[] insets);

   public abstract void copyInsetsAlias(int[] insets);

   public abstract void fillInsets(int[] insets);

   public abstract void getInsets(int[] insets);

   public void draw(int x, int y) {
      this.drawAt(x, y, 1, -1, 1);
   }

   public void drawScaled(int x, int y, int width, int height) {
      this.drawScaled(x, y, width, height, 1, -1, 1, 0);
   }

   /**
    * Repeats the sprite across the area from its top-left corner, as tileFill with mode 1, no
    * colour and blend 1.
    */
   public void drawTiled(int x, int y, int width, int height) {
      this.tileFill(x, y, width, height, 1, -1, 1);
   }

   public void drawScaled(int x, int y, int width, int height, int mode, int colour, int blend) {
      this.drawScaled(x, y, width, height, mode, colour, blend, 0);
   }

   /**
    * Draws the sprite turned by angle (65536 a full turn) and scaled by scale / 4096 about the point
    * anchorX, anchorY of its outer box, which lands on x, y. A scale of 0 draws nothing.
    */
   public void drawRotated(float x, float y, int anchorX, int anchorY, int scale, int angle, int mode, int colour, int blend) {
      if (scale != 0) {
         float[] corners = this.rotatedCorners(x, y, (float) anchorX, (float) anchorY, scale, angle);
         this.drawQuad(corners[0], corners[1], corners[2], corners[3], corners[4], corners[5], mode, colour, blend, 1);
      }
   }

   /**
    * As drawRotated with mode 1, no colour and blend 1, limited to the clip placed at clipX, clipY.
    */
   public void drawRotatedMasked(float x, float y, int anchorX, int anchorY, int scale, int angle, Clip clip, int clipX, int clipY) {
      if (scale != 0) {
         float[] corners = this.rotatedCorners(x, y, (float) anchorX, (float) anchorY, scale, angle);
         this.drawShadowedQuad(corners[0], corners[1], corners[2], corners[3], corners[4], corners[5], 1, clip, clipX, clipY);
      }
   }

   /**
    * As drawRotatedMasked, turned and scaled about the middle of the outer box.
    */
   public void drawRotated(float x, float y, int scale, int angle, Clip clip, int clipX, int clipY) {
      this.drawRotatedMasked(x, y, this.getOuterWidth() / 2, this.getFullHeight() / 2, scale, angle, clip, clipX, clipY);
   }

   /**
    * As drawRotated with mode 1, no colour and blend 1, about a point whose x may fall between
    * pixels (the middle of an odd width).
    */
   public void drawRotated(float x, float y, float anchorX, int anchorY, int scale, int angle) {
      if (scale != 0) {
         float[] corners = this.rotatedCorners(x, y, anchorX, (float) anchorY, scale, angle);
         this.drawQuad(corners[0], corners[1], corners[2], corners[3], corners[4], corners[5], 1, -1, 1, 1);
      }
   }

   /**
    * As drawRotated, turned and scaled about the middle of the outer box.
    */
   public void drawRotated(float x, float y, int scale, int angle, int mode, int colour, int blend) {
      this.drawRotated(x, y, this.getOuterWidth() / 2, this.getFullHeight() / 2, scale, angle, mode, colour, blend);
   }

   /**
    * As drawRotated with mode 1, no colour and blend 1, turned and scaled about the middle of the
    * outer box.
    */
   public void drawRotatedAlt(float x, float y, int scale, int angle) {
      this.drawRotated(x, y, this.getOuterWidth() / 2, this.getFullHeight() / 2, scale, angle, 1, -1, 1);
   }

   /**
    * As drawRotated, with one scale across (scaleX) and one down (scaleY), both in 4096ths, about
    * the point anchorX, anchorY of the outer box. A scale of 0 draws nothing.
    */
   public void drawRotatedScaled(float x, float y, float anchorX, float anchorY, int scaleX, int scaleY, int angle, int mode, int colour, int blend) {
      if (scaleX != 0 && scaleY != 0) {
         double radians = (double) (angle & 65535) * 9.587379924285257E-5;
         float sin = (float) Math.sin(radians);
         float cos = (float) Math.cos(radians);
         float left = -anchorX * (float) scaleX / 4096.0F;
         float top = -anchorY * (float) scaleY / 4096.0F;
         float right = ((float) this.getOuterWidth() - anchorX) * (float) scaleX / 4096.0F;
         float bottom = ((float) this.getFullHeight() - anchorY) * (float) scaleY / 4096.0F;
         this.drawQuad(left * cos + top * sin + x, top * cos - left * sin + y, right * cos + top * sin + x, top * cos - right * sin + y, left * cos + bottom * sin + x, bottom * cos - left * sin + y, mode, colour, blend, 1);
      }
   }

   /**
    * The top-left, top-right and bottom-left corners of the outer box on screen: each corner is
    * taken relative to the anchor, turned, scaled and moved to x, y.
    */
   float[] rotatedCorners(float x, float y, float anchorX, float anchorY, int scale, int angle) {
      double radians = (double) (angle & 65535) * 9.587379924285257E-5;
      float sin = (float) Math.sin(radians) * (float) scale;
      float cos = (float) Math.cos(radians) * (float) scale;
      float left = -anchorX;
      float top = -anchorY;
      float right = (float) this.getOuterWidth() - anchorX;
      float bottom = (float) this.getFullHeight() - anchorY;
      return new float[] {
         (left * cos + top * sin) / 4096.0F + x, (top * cos - left * sin) / 4096.0F + y,
         (right * cos + top * sin) / 4096.0F + x, (top * cos - right * sin) / 4096.0F + y,
         (left * cos + bottom * sin) / 4096.0F + x, (bottom * cos - left * sin) / 4096.0F + y };
   }
}
