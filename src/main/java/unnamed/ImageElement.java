package unnamed;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A splash screen image drawn at its x and y, moved to the centre of the screen on each axis the
 * splash screen aligns. Drawable keeps x in offsetY and y in offsetX.
 */
public class ImageElement extends Drawable {
   Image image;

   ImageElement(SplashScreen outer, Image image, int x, int y) {
      super(outer, x, y);
      this.image = image;
   }

   void drawSpinningScaled(Graphics graphics, int dummy) {
      int width = this.image.getWidth(null);
      int height = this.image.getHeight(null);
      graphics.drawImage(this.image, this.owner.getHorizontalOffset(width, dummy) + this.offsetY * 180006563, this.owner.getVerticalOffsetPadded(height, dummy) + this.offsetX * 524881369, null);
   }

   void drawSpinning(Graphics graphics) {
      this.drawSpinningScaled(graphics, 0);
   }

   void paintSpinning(Graphics graphics) {
      this.drawSpinningScaled(graphics, 0);
   }

   @Override
   void paintAt(Graphics graphics, int value) {
      this.drawSpinningScaled(graphics, value);
   }

   @Override
   void paint(Graphics graphics) {
      this.drawSpinning(graphics);
   }

   @Override
   void paintBackground(Graphics graphics) {
      this.paintSpinning(graphics);
   }
}
