/*
 * Holds a CPU color buffer and depth buffer sized to the surface and hands them to a
 * SoftwareRenderer when the surface is bound. Every write of width or height multiplies by one
 * constant and every read multiplies by another. The resize methods compare sizes in the read form
 * and reallocate only on a change. The active flag, set by bind and cleared by unbind, decides
 * whether newly allocated arrays reach the renderer at once or on the next bind.
 */
package unnamed;

import java.awt.Canvas;

public abstract class SoftwareSurface extends RenderSurface
{
	// width and height are stored multiplied by an encoding constant
	int height;
	Canvas canvas;
	int width;
	SoftwareRenderer renderer;
	int[] pixels;
	float[] depths;
	boolean active;
	
	
	@Override
	public int getWidth()
	{
		return width * 259032215;
	}
	
	
	@Override
	public int getHeight()
	{
		return -4047753 * height;
	}
	
	
	@Override
	public int getState()
	{
		return -4047753 * height;
	}
	
	
	@Override
	public int getReadOffset()
	{
		return width * 259032215;
	}
	
	
	@Override
	public int getBytesWritten()
	{
		return width * 259032215;
	}
	
	
	@Override
	public int getBytesRead()
	{
		return width * 259032215;
	}
	
	
	@Override
	public int getWriteOffset()
	{
		return width * 259032215;
	}
	
	
	@Override
	public int getAvailable()
	{
		return -4047753 * height;
	}
	
	
	@Override
	public int getPort()
	{
		return -4047753 * height;
	}
	
	
	@Override
	final void onRelease(int width, int height)
	{
		// Compares the requested size with the getter form of the fields: asking for 640 by 480
		// when the getters already give 640 and 480 skips reallocation. Any difference stores the
		// new size and rebuilds both arrays, which for 640 by 480 hold 307200 entries each.
		if (259032215 * this.width != width || height != -4047753 * this.height)
		{
			this.width = -1413792985 * width;
			this.height = height * 346447175;
			allocateBuffers(761691272);
		}
	}
	
	
	@Override
	final void onDrain(int width, int height)
	{
		if (259032215 * this.width != width || height != -4047753 * this.height)
		{
			this.width = -1413792985 * width;
			this.height = height * 346447175;
			allocateBuffers(-973472079);
		}
	}
	
	
	@Override
	final boolean unbind()
	{
		active = false;
		return true;
	}
	
	
	@Override
	final boolean isClosed()
	{
		active = false;
		return true;
	}
	
	
	void rebuildBuffers()
	{
		pixels = new int[height * -4047753 * (width * 259032215)];
		depths = new float[259032215 * width * (-4047753 * height)];
		if (active)
		{
			renderer.bindPixelBuffers(259032215 * width, -4047753 * height, pixels, depths);
		}
	}
	
	
	@Override
	final boolean bind()
	{
		renderer.bindPixelBuffers(width * 259032215, -4047753 * height, pixels, depths);
		active = true;
		return true;
	}
	
	
	void allocateBuffers(int unused)
	{
		// Both arrays get one entry per pixel, at the getter width times the getter height.
		pixels = new int[height * -4047753 * (width * 259032215)];
		depths = new float[259032215 * width * (-4047753 * height)];
		// Only an active surface is rebound at once; an inactive one passes the new arrays on its
		// next bind.
		if (active)
		{
			renderer.bindPixelBuffers(259032215 * width, -4047753 * height, pixels, depths);
		}
	}
	
	
	@Override
	final void resize(int width, int height)
	{
		if (259032215 * this.width != width || height != -4047753 * this.height)
		{
			this.width = -1413792985 * width;
			this.height = height * 346447175;
			allocateBuffers(-42359843);
		}
	}
	
	
	@Override
	final boolean canFlush()
	{
		renderer.bindPixelBuffers(width * 259032215, -4047753 * height, pixels, depths);
		active = true;
		return true;
	}
	
	
	void reallocateBuffers()
	{
		pixels = new int[height * -4047753 * (width * 259032215)];
		depths = new float[259032215 * width * (-4047753 * height)];
		if (active)
		{
			renderer.bindPixelBuffers(259032215 * width, -4047753 * height, pixels, depths);
		}
	}
	
	
	SoftwareSurface(SoftwareRenderer renderer, Canvas canvas, int width, int height)
	{
		this.canvas = canvas;
		this.renderer = renderer;
		// Only the transformed size is stored here; pixels and depths stay null until one of the
		// allocation methods runs, so a subclass must allocate them before use.
		this.width = -1413792985 * width;
		this.height = 346447175 * height;
	}
}
