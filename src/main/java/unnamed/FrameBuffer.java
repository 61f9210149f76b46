/*
 * Declares an abstract set of drawing, state-binding, texture-setup and capability-query
 * operations that a concrete subclass must supply. The class holds no state beyond one shared
 * constant, and its package-private constructor keeps every subclass inside this package.
 */
package unnamed;

public abstract class FrameBuffer extends TileDefinition
{
	protected static final int textureUnitCount = 4;
	
	
	/**
	 * This method, drawIndexed and drawLines all take the same parameter list: a source rectangle,
	 * a destination point, and color and depth flags.
	 */
	public abstract void drawPrimitives(int srcX, int srcY, int width, int height, int destX, int destY, boolean color, boolean depth);
	
	
	public abstract void bindState(FrameBufferAttachment attachment);
	
	
	public abstract void bindTexture(int index, IndexedAttachment attachment);
	
	
	public abstract boolean supportsShaders();
	
	
	public abstract boolean supportsFramebuffers();
	
	
	public abstract void setTextureUnit(int index, IndexedAttachment attachment);
	
	
	public abstract void setSampler(int index, IndexedAttachment attachment);
	
	
	public abstract void setTextureParameter(int index, IndexedAttachment attachment);
	
	
	public abstract void setTextureFilter(int index, IndexedAttachment attachment);
	
	
	public abstract void bindVertexBuffer(FrameBufferAttachment attachment);
	
	
	public abstract void bindIndexBuffer(FrameBufferAttachment attachment);
	
	
	public abstract boolean supportsInstancing();
	
	
	public abstract void drawIndexed(int srcX, int srcY, int width, int height, int destX, int destY, boolean color, boolean depth);
	
	
	public abstract boolean supportsCompute();
	
	
	FrameBuffer()
	{
	}
	
	
	public abstract void drawLines(int srcX, int srcY, int width, int height, int destX, int destY, boolean color, boolean depth);
	
	
	public abstract boolean supportsMultisample();
}
