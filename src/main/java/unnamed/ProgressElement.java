package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A splash screen line of loading text: the percentage or the status line the splash screen
 * refreshes before each frame, in the configured font and colour at its x and y, moved to the
 * centre of the screen on each axis the splash screen aligns. Drawable keeps x in offsetY and y in
 * offsetX.
 */
public class ProgressElement extends Drawable {
   final boolean showPercent;
   final Font font;
   final Color colour;

   ProgressElement(SplashScreen outer, boolean showPercent, String fontName, int fontSize, int colour, int x, int y) {
      super(outer, x, y);
      this.showPercent = showPercent;
      this.font = new Font(fontName, Font.PLAIN, fontSize);
      this.colour = new Color(colour);
   }

   @Override
   void paintAt(Graphics graphics, int dummy) {
      String text = this.showPercent ? this.owner.percentText : this.owner.statusText;
      if (text == null) {
         return;
      }
      graphics.setFont(this.font);
      graphics.setColor(this.colour);
      FontMetrics metrics = graphics.getFontMetrics();
      int width = metrics.stringWidth(text);
      // The text box is placed like an image of the same size; drawString takes the baseline, so
      // the ascent is added to the top.
      graphics.drawString(text, this.owner.getHorizontalOffset(width, dummy) + this.offsetY * 180006563, this.owner.getVerticalOffsetPadded(metrics.getHeight(), dummy) + this.offsetX * 524881369 + metrics.getAscent());
   }

   @Override
   void paint(Graphics graphics) {
      this.paintAt(graphics, 0);
   }

   @Override
   void paintBackground(Graphics graphics) {
      this.paintAt(graphics, 0);
   }
}
