/*
 * Delegates this canvas's painting to another component, so that component's paint code draws on
 * the canvas's graphics.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

// Canvas that forwards painting to the wrapped component
public final class ProxyCanvas extends Canvas {
   Component component;

   /**
    * Forwarding directly skips Canvas's default update, which clears the background before
    * painting.
    */
   public final void update(Graphics graphics) {
      this.component.update(graphics);
   }

   public final void paint(Graphics graphics) {
      this.component.paint(graphics);
   }

   ProxyCanvas(Component component) {
      this.component = component;
   }

   public final void paintComponent(Graphics graphics) {
      this.component.paint(graphics);
   }
}
