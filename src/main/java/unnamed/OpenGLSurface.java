/*
 * Wraps a native OpenGL drawing surface created for an AWT canvas, caching the canvas size and
 * forwarding bind, resize, present and release requests to the OpenGL binding. Binding makes the
 * handle current once and then notifies the owning context on every bind. Resizes notify the
 * context only when this surface is its current one. Releasing sets a closed flag, after which
 * every guarded method throws IllegalStateException, so a surface cannot be released twice.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

public class OpenGLSurface extends RenderSurface
{
	int height;
	Canvas canvas;
	GlContext renderer;
	long surfaceHandle;
	int width;
	OpenGL openGL;
	/**
	 * Set by dispose, reset and flush; checked first by each method that touches the handle.
	 */
	boolean closed = false;
	/**
	 * Lets setSurface run only on the first bind after creation, so later binds just renotify the
	 * context.
	 */
	boolean bound = false;
	
	
	@Override
	public int getWidth()
	{
		return width;
	}
	
	
	@Override
	public int getHeight()
	{
		return height;
	}
	
	
	OpenGLSurface(GlContext renderer, Canvas canvas)
	{
		// Asks the binding to prepare a surface for the canvas and passes the returned handle to
		// the main constructor.
		this(renderer, canvas, renderer.openGL.prepareSurface(canvas));
	}
	
	
	@Override
	public int getState()
	{
		return height;
	}
	
	
	@Override
	public int getReadOffset()
	{
		return width;
	}
	
	
	@Override
	public int getBytesWritten()
	{
		return width;
	}
	
	
	@Override
	public int getBytesRead()
	{
		return width;
	}
	
	
	@Override
	public int getWriteOffset()
	{
		return width;
	}
	
	
	@Override
	public int getAvailable()
	{
		return height;
	}
	
	
	@Override
	void onRelease(int width, int height)
	{
		if (closed)
			throw new IllegalStateException();
		openGL.surfaceResized(surfaceHandle);
		updateSize();
		// Identity check against the context's current surface, so resizing an inactive surface
		// leaves the context alone.
		if (this == renderer.getSurface())
			renderer.onSurfaceResized();
	}
	
	
	@Override
	public int getRemaining()
	{
		if (closed)
			throw new IllegalStateException();
		// Swaps the buffers of this surface to present the frame; the return value is 0
		// regardless.
		openGL.swapBuffers(surfaceHandle);
		return 0;
	}
	
	
	@Override
	public int readShort(int x, int y)
	{
		return 0;
	}
	
	
	@Override
	public int writeShort(int x, int y)
	{
		return 0;
	}
	
	
	@Override
	public void dispose()
	{
		if (closed)
			throw new IllegalStateException();
		// Gives the handle back to the binding together with its canvas; bound is cleared so the
		// released handle is not treated as current.
		openGL.releaseSurface(canvas, surfaceHandle);
		closed = true;
		bound = false;
	}
	
	
	void refreshSize()
	{
		Dimension dimension = canvas.getSize();
		height = dimension.height;
		width = dimension.width;
	}
	
	
	@Override
	public int writeInt(int x, int y)
	{
		return 0;
	}
	
	
	@Override
	boolean canFlush()
	{
		if (closed)
			throw new IllegalStateException();
		if (!bound) {
			openGL.setSurface(surfaceHandle);
			bound = true;
		}
		renderer.onSurfaceBound();
		return true;
	}
	
	
	@Override
	boolean isClosed()
	{
		return true;
	}
	
	
	@Override
	public int getPort()
	{
		return height;
	}
	
	
	@Override
	public void reset()
	{
		if (closed)
			throw new IllegalStateException();
		openGL.releaseSurface(canvas, surfaceHandle);
		closed = true;
		bound = false;
	}
	
	
	@Override
	void onDrain(int width, int height)
	{
		if (closed)
			throw new IllegalStateException();
		openGL.surfaceResized(surfaceHandle);
		updateSize();
		if (this == renderer.getSurface())
			renderer.onSurfaceResized();
	}
	
	
	@Override
	void resize(int width, int height)
	{
		if (closed)
			throw new IllegalStateException();
		openGL.surfaceResized(surfaceHandle);
		updateSize();
		if (this == renderer.getSurface())
			renderer.onSurfaceResized();
	}
	
	
	@Override
	public int getLimit()
	{
		if (closed)
			throw new IllegalStateException();
		openGL.swapBuffers(surfaceHandle);
		return 0;
	}
	
	
	@Override
	public int getCapacity()
	{
		if (closed)
			throw new IllegalStateException();
		openGL.swapBuffers(surfaceHandle);
		return 0;
	}
	
	
	@Override
	public int getMark()
	{
		if (closed)
			throw new IllegalStateException();
		openGL.swapBuffers(surfaceHandle);
		return 0;
	}
	
	
	@Override
	public int readInt(int x, int y)
	{
		return 0;
	}
	
	
	@Override
	public void flush()
	{
		if (closed)
			throw new IllegalStateException();
		openGL.releaseSurface(canvas, surfaceHandle);
		closed = true;
		bound = false;
	}
	
	
	OpenGLSurface(GlContext renderer, Canvas canvas, long handle)
	{
		this.renderer = renderer;
		this.canvas = canvas;
		openGL = renderer.openGL;
		surfaceHandle = handle;
		// Reads the canvas size now so getWidth and getHeight are valid before any resize call.
		updateSize();
	}
	
	
	void updateSize()
	{
		Dimension dimension = canvas.getSize();
		height = dimension.height;
		width = dimension.width;
	}
	
	
	@Override
	boolean unbind()
	{
		return true;
	}
	
	
	@Override
	boolean bind()
	{
		if (closed)
			throw new IllegalStateException();
		// Only the first bind makes the handle current, but the context is notified on every call.
		if (!bound) {
			openGL.setSurface(surfaceHandle);
			bound = true;
		}
		renderer.onSurfaceBound();
		return true;
	}
}
