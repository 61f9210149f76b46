/*
 * Declares callbacks an applet-hosting object implements: methods named after the Applet and AWT
 * life-cycle and paint calls, further drawing hooks taking a Graphics, show, hide, focus and pause
 * notifications, and several methods that receive an Applet.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Graphics;

public interface AppletLifecycle {

	void onRefresh();

	void drawFrame(Graphics graphics);

	void start();

	public void onHide();

	void destroy();

	void onShow();

	void bindAppletA(Applet applet);

	void bindAppletB(Applet applet);

	void bindAppletC(Applet applet);

	void bindAppletD(Applet applet);

	void drawOverlayA(Graphics graphics);

	void paint(Graphics graphics);

	void onPause();

	public void onResume();

	void onFocus();

	void init();

	public void onBlur();

	void drawOverlayB(Graphics graphics);

	void stop();

	void supplyApplet(Applet applet);

	void drawOverlayC(Graphics graphics);

	public void onTick();

	void update(Graphics graphics);
}
