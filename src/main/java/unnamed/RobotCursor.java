/*
 * Wraps an AWT Robot and a component's cursor. One method builds a custom cursor from ARGB pixels,
 * or restores the default when given none; the other moves the system pointer. The Robot is
 * created in the constructor, which fails where the platform allows none.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.image.BufferedImage;

public class RobotCursor {

	/**
	 * The instance that shows custom cursors on the game canvas.
	 */
	public static RobotCursor cursorToolkit;

	Robot robot;

	public void setcustomcursor(Component component, int[] cursorimage, int xhotspot, int yhotspot, Point point) {
		try {
			if (cursorimage != null) {
				// The image is xhotspot wide and yhotspot tall, and cursorimage is read row by row
				// with stride xhotspot, so it needs at least xhotspot times yhotspot entries. The
				// hot spot comes from point.
				BufferedImage bufferedImage = new BufferedImage(xhotspot, yhotspot, BufferedImage.TYPE_INT_ARGB);
				bufferedImage.setRGB(0, 0, xhotspot, yhotspot, cursorimage, 0, xhotspot);
				component.setCursor(component.getToolkit().createCustomCursor(bufferedImage, point, null));
			} else {
				component.setCursor(null);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ru.setcustomcursor(" + ')');
		}
	}

	public void movemouse(int x, int y) {
		try {
			robot.mouseMove(x, y);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ru.movemouse(" + ')');
		}
	}

	public RobotCursor() throws Exception {
		try {
			this.robot = new Robot();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ru.<init>("  + ')');
		}
	}
}
