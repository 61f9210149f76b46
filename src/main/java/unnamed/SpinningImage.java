/*
 * Draws an image rotated about its own centre on the outer SplashScreen, advancing the angle by
 * spinSpeed on each paint. All three draw methods share the same steps. Each rotates about the
 * centre, translates to the image's top-left corner, draws, and then restores outer.transform so
 * later drawing is not rotated. The position comes from the outer screen's horizontal and vertical
 * offsets plus this element's own offsets.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

public class SpinningImage extends ImageElement {
	float angle;
	float spinSpeed;

	final SplashScreen outer; //outer class reference

	@Override
	void drawSpinningScaled(Graphics graphics, int dummy) {
		try {
			// The angle is kept in [0,360). 355 plus 10 gives 365 % 360 = 5. For a negative speed,
			// -10 becomes 350 after the single +360.
			this.angle += this.spinSpeed;
			if (this.angle < 0.0F) {
				this.angle += 360.0F;
			}

			this.angle %= 360.0F;
			double radians = Math.toRadians(this.angle);
			int width = this.image.getWidth(null);
			int height = this.image.getHeight(null);
			Graphics2D graphics2D = (Graphics2D)graphics;
			// The pivot is the image's top-left position plus half its width and height.
			// getWidth(null) and getHeight(null) return -1 while the image size is not yet known.
			graphics2D.rotate(radians, this.outer.getHorizontalOffset(width, 887580494) + width / 2 + this.offsetY * 180006563, this.outer.getVerticalOffsetPadded(height, -329900009) + height / 2 + 524881369 * this.offsetX);
			graphics2D.translate(this.outer.getHorizontalOffset(width, -541953966) + this.offsetY * 180006563, this.outer.getVerticalOffsetPadded(height, -329900009) + 524881369 * this.offsetX);
			graphics2D.drawImage(this.image, null, null);
			// This resets to the outer screen's stored transform rather than undoing the rotate
			// and translate calls, so outer.transform must hold the base transform.
			graphics2D.setTransform(this.outer.transform);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "anj.p()");
		}
	}

	@Override
	void drawSpinning(Graphics graphics) {
		this.angle += this.spinSpeed;
		if (this.angle < 0.0F) {
			this.angle += 360.0F;
		}

		this.angle %= 360.0F;
		double radians = Math.toRadians(this.angle);
		int width = this.image.getWidth(null);
		int height = this.image.getHeight(null);
		Graphics2D graphics2d = (Graphics2D) graphics;
		// Same pivot as drawSpinningScaled.
		graphics2d.rotate(radians, width / 2 + this.outer.getHorizontalOffset(width, 1831362855) + this.offsetY * 180006563, height / 2 + this.outer.getVerticalOffsetPadded(height, -329900009) + this.offsetX * 524881369);
		graphics2d.translate(this.outer.getHorizontalOffset(width, 1360218870) + this.offsetY * 180006563, this.outer.getVerticalOffsetPadded(height, -329900009) + this.offsetX * 524881369);
		graphics2d.drawImage(this.image, null, null);
		graphics2d.setTransform(this.outer.transform);
	}

	@Override
	void paintSpinning(Graphics graphics) {
			this.angle += this.spinSpeed;
			if (this.angle < 0.0F) {
				this.angle += 360.0F;
			}

			this.angle %= 360.0F;
			double radians = Math.toRadians(this.angle);
			int width = this.image.getWidth(null);
			int height = this.image.getHeight(null);
			Graphics2D graphics2D = (Graphics2D)graphics;
			// Same pivot and restore as drawSpinningScaled.
			graphics2D.rotate(radians, this.outer.getHorizontalOffset(width, -20808664) + width / 2 + this.offsetY * 180006563, this.outer.getVerticalOffsetPadded(height, -329900009) + height / 2 + this.offsetX * 524881369);
			graphics2D.translate(this.outer.getHorizontalOffset(width, 1445864485) + this.offsetY * 180006563, this.outer.getVerticalOffsetPadded(height, -329900009) + this.offsetX * 524881369);
			graphics2D.drawImage(this.image, null, null);
			graphics2D.setTransform(this.outer.transform);
	}

	SpinningImage(SplashScreen outer, Image image, int x, int y, float spinSpeed) {
			super(outer, image, x, y);
			this.outer = outer;
			this.spinSpeed = spinSpeed;
			// Starting at -spinSpeed means the first draw lands on angle 0. A speed of 4 starts at
			// -4, which becomes 0.
			this.angle = -this.spinSpeed;
	}
}
