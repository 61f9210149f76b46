/*
 * Declares lifecycle, painting and applet-binding methods for a host but holds no state, so any
 * required order of calls is up to implementors.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Graphics;

public interface AppletHost {
   void initialize();

   void renderFrame(Graphics graphics);

   void start();

   void onActivate();

   void destroy();

   void onDeactivate();

   /**
    * This method, unbindApplet, attachApplet, detachApplet and supplyApplet each take a
    * java.applet.Applet, while the paint methods take a java.awt.Graphics.
    */
   void bindApplet(Applet applet);

   void unbindApplet(Applet applet);

   void attachApplet(Applet applet);

   void detachApplet(Applet applet);

   void drawFrame(Graphics graphics);

   void paint(Graphics graphics);

   void refresh();

   void repaintAll();

   void validateLayout();

   void init();

   void flushGraphics();

   void drawOverlay(Graphics graphics);

   void stop();

   void supplyApplet(Applet applet);

   void drawBackground(Graphics graphics);

   void handleFocus();

   void update(Graphics graphics);
}
