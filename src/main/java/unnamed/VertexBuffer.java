/*
 * Owns one GL buffer object. Each constructor generates a name, binds it through the subclass's
 * syncBuffer, allocates and fills it, and adds size to renderer.bufferBytes. writeData and
 * writeDataCopy rebind, then either reallocate larger or overwrite the front. releaseBuffer,
 * discardBuffer and finalize return the name and size to the renderer once, guarded by released.
 */
package unnamed;

import belrebex.memory.Buffer;

import jaggl.OpenGL;

public abstract class VertexBuffer {
	GlContext renderer;
	static final int ELEMENT_ARRAY_BUFFER = 34963;
	/**
	 * Ensures the GL buffer is deleted at most once across releaseBuffer, discardBuffer and finalize.
	 */
	boolean released = false;
	int target;
	static final int ARRAY_BUFFER = 34962;
	/**
	 * One-slot scratch array shared by all instances. Each constructor reads slot 0 right after
	 * glGenBuffersARB fills it.
	 */
	static int[] bufferIds = new int[1];
	boolean dynamic;
	/**
	 * Allocated byte size of the GL buffer. Only writeData and writeDataCopy change it, and only
	 * upward.
	 */
	int size;
	int bufferId;

	void releaseBuffer() throws Throwable {
		if (!released) {
			renderer.releaseBuffer(bufferId, size);
			released = true;
		}
		super.finalize();
	}
	
	VertexBuffer(GlContext renderer, int target, Buffer buffer, int size, boolean dynamic) {
		this.renderer = renderer;
		this.target = target;
		this.size = size;
		this.dynamic = dynamic;
		OpenGL.glGenBuffersARB(1, bufferIds, 0);
		bufferId = bufferIds[0];
		// Binding must come first because glBufferData acts on whatever buffer is bound to target.
		// This runs the subclass override before the subclass constructor body.
		syncBuffer();
		// 35040 = GL_STREAM_DRAW, 35044 = GL_STATIC_DRAW
		OpenGL.glBufferDataARBa(target, this.size, buffer.getAddress(), this.dynamic ? 35040 : 35044);
		// bufferBytes counts allocated bytes. releaseBuffer is handed size so it can be subtracted
		// again.
		this.renderer.bufferBytes += this.size;
	}
	
	abstract void syncBuffer();

	VertexBuffer(GlContext renderer, int target, byte[] data, int size, boolean dynamic) {
		this.renderer = renderer;
		this.target = target;
		this.size = size;
		this.dynamic = dynamic;
		OpenGL.glGenBuffersARB(1, bufferIds, 0);
		bufferId = bufferIds[0];
		syncBuffer();
		OpenGL.glBufferDataARBub(target, this.size, data, 0, this.dynamic ? 35040 : 35044);
		this.renderer.bufferBytes += this.size;
	}
		
	public void finalize() throws Throwable {
		if (!released) {
			renderer.releaseBuffer(bufferId, size);
			released = true;
		}
		super.finalize();
	}
	
	void writeData(byte[] data, int newSize) {
		syncBuffer();
		// With size 64, newSize 100 reallocates 100 bytes and adds 36 to bufferBytes. newSize 40
		// overwrites bytes 0 to 39 and keeps size 64.
		if (newSize > this.size) {
			OpenGL.glBufferDataARBub(target, newSize, data, 0, dynamic ? 35040 : 35044);
			renderer.bufferBytes += newSize - this.size;
			this.size = newSize;
		} else
			OpenGL.glBufferSubDataARBub(target, 0, newSize, data, 0);
	}
	
	void discardBuffer() throws Throwable {
		if (!released) {
			renderer.releaseBuffer(bufferId, size);
			released = true;
		}
		super.finalize();
	}
	
	abstract void prepare();
	
	abstract void activate();

	/**
	 * Takes the same steps as writeData.
	 */
	void writeDataCopy(byte[] data, int newSize) {
		syncBuffer();
		if (newSize > this.size) {
			OpenGL.glBufferDataARBub(target, newSize, data, 0, dynamic ? 35040 : 35044);
			renderer.bufferBytes += newSize - this.size;
			this.size = newSize;
		} else
			OpenGL.glBufferSubDataARBub(target, 0, newSize, data, 0);
	}
}
