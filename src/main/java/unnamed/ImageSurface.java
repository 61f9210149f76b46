/*
 * Shows a software-rendered frame on an AWT canvas by wrapping the inherited pixel array in a
 * BufferedImage and drawing that image onto the canvas. Each of the three allocation overrides
 * first lets the parent replace the arrays and then builds a fresh image over the new pixels. The
 * read, write, mark, limit, capacity and remaining overrides each blit the image and return 0.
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

public final class ImageSurface extends SoftwareSurface
{
	/**
	 * Backed directly by the pixels array, so whatever the renderer writes there shows up in the
	 * image without copying; it must be rebuilt whenever pixels is replaced.
	 */
	Image image;
	protected static int bufferCount;
	
	
	@Override
	public final int writeInt(int x, int y)
	{
		// getGraphics yields null while the canvas is not displayable, and then nothing is drawn;
		// otherwise the graphics is disposed right after one drawImage to release it.
		Graphics graphics = canvas.getGraphics();
		if (null == graphics)
		{
			return 0;
		}
		graphics.drawImage(image, x, y, canvas);
		graphics.dispose();
		return 0;
	}
	
	
	@Override
	public final int writeShort(int x, int y)
	{
		Graphics graphics = canvas.getGraphics();
		if (null == graphics)
		{
			return 0;
		}
		graphics.drawImage(image, x, y, canvas);
		graphics.dispose();
		return 0;
	}
	
	
	@Override
	public int getMark()
	{
		// Presents the image at the canvas origin through writeShort.
		return writeShort(0, 0);
	}
	
	
	@Override
	public int getRemaining()
	{
		return writeShort(0, 0);
	}
	
	
	@Override
	public int getCapacity()
	{
		return writeShort(0, 0);
	}
	
	
	@Override
	public int getLimit()
	{
		return writeShort(0, 0);
	}
	
	
	@Override
	public void reset()
	{
	
	}
	
	
	@Override
	public void flush()
	{
	
	}
	
	
	@Override
	void reallocateBuffers()
	{
		super.allocateBuffers(-1844269465);
		DataBufferInt databuffer = new DataBufferInt(pixels, pixels.length);
		ColorModel colormodel = new DirectColorModel(32, 16711680, 65280, 255);
		WritableRaster writableraster = (Raster.createWritableRaster(colormodel.createCompatibleSampleModel(259032215 * width, -4047753 * height), databuffer, null));
		image = new BufferedImage(colormodel, writableraster, false, new Hashtable());
	}
	
	
	@Override
	void allocateBuffers(int unused)
	{
		super.allocateBuffers(4583251);
		// DataBufferInt keeps a reference to pixels rather than a copy, which ties the image to
		// the parent's buffer.
		DataBufferInt databuffer = new DataBufferInt(pixels, pixels.length);
		ColorModel colormodel = new DirectColorModel(32, 16711680, 65280, 255);
		// The sample model is sized from the getter form of width and height, so its pixel count
		// matches the pixels array.
		WritableRaster writableraster = (Raster.createWritableRaster(colormodel.createCompatibleSampleModel(259032215 * width, -4047753 * height), databuffer, null));
		image = new BufferedImage(colormodel, writableraster, false, new Hashtable());
	}
	
	
	@Override
	public final int readShort(int x, int y)
	{
		Graphics graphics = canvas.getGraphics();
		if (null == graphics)
		{
			return 0;
		}
		graphics.drawImage(image, x, y, canvas);
		graphics.dispose();
		return 0;
	}
	
	
	@Override
	public void dispose()
	{
	
	}
	
	
	@Override
	void rebuildBuffers()
	{
		super.allocateBuffers(2103141882);
		DataBufferInt databuffer = new DataBufferInt(pixels, pixels.length);
		ColorModel colormodel = new DirectColorModel(32, 16711680, 65280, 255);
		WritableRaster writableraster = (Raster.createWritableRaster(colormodel.createCompatibleSampleModel(259032215 * width, -4047753 * height), databuffer, null));
		image = new BufferedImage(colormodel, writableraster, false, new Hashtable());
	}
	
	
	@Override
	public final int readInt(int x, int y)
	{
		Graphics graphics = canvas.getGraphics();
		if (null == graphics)
		{
			return 0;
		}
		graphics.drawImage(image, x, y, canvas);
		graphics.dispose();
		return 0;
	}
	
	
	ImageSurface(SoftwareRenderer renderer, Canvas canvas, int width, int height)
	{
		super(renderer, canvas, width, height);
		new Rectangle();
		// The parent constructor only records the size, so this call creates the arrays and the
		// image before the surface is used.
		allocateBuffers(1420009950);
	}
}
