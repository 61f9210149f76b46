/*
 * A software surface that keeps its pixels in the int array from SoftwareSurface and wraps that
 * same array in a BufferedImage, so it can be painted onto an AWT Canvas. Every allocation path
 * calls the parent allocation and then builds a raster over pixels. Writes into pixels therefore
 * show up in the image without a copy. All read and write methods paint the image onto the canvas
 * at the given offset and return 0.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public final class SoftwareFramebuffer extends SoftwareSurface {
	protected static int frameHeight;
	Image image;

	@Override
	public final int writeInt(int x, int y) {
		try {
			// getGraphics returns null while the canvas is not displayable. In that case nothing
			// is drawn and 0 is returned.
			Graphics graphics = this.canvas.getGraphics();
			if (null == graphics)
				return 0;
			graphics.drawImage(this.image, x, y, this.canvas);
			// Each call takes a fresh Graphics and releases it right after drawing.
			graphics.dispose();
			return 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqz.r(" + ')');
		}
	}

	@Override
	public final int writeShort(int x, int y) {
		// Same painting as writeInt, but without error wrapping.
		Graphics graphics = this.canvas.getGraphics();
		if (null == graphics)
			return 0;
		graphics.drawImage(this.image, x, y, this.canvas);
		graphics.dispose();
		return 0;
	}

	@Override
	public int getMark() {
		try {
			// Paints the image at the canvas origin.
			return writeInt(0, 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqz.m(" + ')');
		}
	}

	@Override
	public void reset() {
		try {
		}catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqz.a(" + ')');
		}
	}

	@Override
	void reallocateBuffers() {
		// The parent allocation must come first, because the raster below wraps the pixels array
		// it leaves in place.
		super.allocateBuffers(2103141882);
		DataBufferInt dbi = new DataBufferInt(this.pixels, this.pixels.length);
		// Each int is read as 0xRRGGBB through the three channel masks. The top byte is ignored,
		// so the image has no alpha.
		ColorModel model = new DirectColorModel(32, 16711680, 65280, 255);
		// The raster is built on dbi, so the image and pixels share one array.
		WritableRaster raster = Raster.createWritableRaster(model
				.createCompatibleSampleModel(this.width * 259032215, this.height
						* -4047753), dbi, null);
		// Not premultiplied and with an empty property table. A new image replaces the old one on
		// every reallocation.
		this.image = new BufferedImage(model, raster, false, new Hashtable());
	}

	@Override
	public void flush() {
	}

	@Override
	public int getRemaining() {
		// Paints the image at the canvas origin.
		return writeInt(0, 0);
	}

	@Override
	void rebuildBuffers() {
		// Same rebuild as reallocateBuffers.
		super.allocateBuffers(-1844269465);
		DataBufferInt dbi = new DataBufferInt(this.pixels, this.pixels.length);
		ColorModel model = new DirectColorModel(32, 16711680, 65280, 255);
		WritableRaster raster = Raster.createWritableRaster(model
				.createCompatibleSampleModel(this.width * 259032215, this.height
						* -4047753), dbi, null);
		this.image = new BufferedImage(model, raster, false, new Hashtable());
	}

	@Override
	public void dispose() {
	}

	@Override
	public int getCapacity() {
		// Paints the image at the canvas origin.
		return writeInt(0, 0);
	}

	SoftwareFramebuffer(SoftwareRenderer hostcanvas, Canvas canvas, int width,
			int height) {
		super(hostcanvas, canvas, width, height);
		try {
			new Rectangle();
			// Calls the override below, so the image exists as soon as construction ends.
			allocateBuffers(1420009950);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqz.<init>(" + ')');
		}
	}

	@Override
	public int getLimit() {
		// Paints the image at the canvas origin.
		return writeInt(0, 0);
	}

	@Override
	void allocateBuffers(int idk) {
		try {
			// Calls the parent version directly, so this override does not call itself.
			super.allocateBuffers(4583251);
			DataBufferInt dbi = new DataBufferInt(this.pixels, this.pixels.length);
			ColorModel model = new DirectColorModel(32, 16711680, 65280, 255);
			WritableRaster raster = Raster.createWritableRaster(model
					.createCompatibleSampleModel(this.width * 259032215, this.height
							* -4047753), dbi, null);
			this.image = new BufferedImage(model, raster, false, new Hashtable());
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqz.f(" + ')');
		}
	}

	@Override
	public final int readShort(int x, int y) {
		// Same painting as writeInt.
		Graphics graphics = this.canvas.getGraphics();
		if (null == graphics)
			return 0;
		graphics.drawImage(this.image, x, y, this.canvas);
		graphics.dispose();
		return 0;
	}

	@Override
	public final int readInt(int x, int y) {
		// Same painting as writeInt.
		Graphics graphics = this.canvas.getGraphics();
		if (null == graphics)
			return 0;
		graphics.drawImage(this.image, x, y, this.canvas);
		graphics.dispose();
		return 0;
	}
}
