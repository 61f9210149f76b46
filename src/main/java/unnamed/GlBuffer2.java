/*
 * Manages a GPU vertex or index buffer that falls back to native heap memory when the renderer has
 * no buffer objects. glName tracks the state: -1 means nothing is allocated, 0 means a
 * NativeHeapBuffer holds the data, and a positive value is a GL buffer name. Callers size the
 * buffer with a grow method before writing, because the heap write path and the heap address
 * depend on the storage that growth creates. Writes then either upload through glBufferSubDataARB
 * or copy into the heap. The renderer's bufferBytes counter follows GL allocations, and the
 * release methods return the name to the renderer.
 */
package unnamed;

import belrebex.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

public abstract class GlBuffer2 implements GlResource {

	/**
	 * Shared one-slot array that receives the new name from glGenBuffersARB.
	 */
	static final int[] nameBuffer = new int[1];

	NativeHeapBuffer heapBuffer;

	final JagglRenderer renderer;

	final int bufferTarget;

	final boolean dynamicUsage;

	/**
	 * -1 until ensureGlBuffer runs, 0 for the heap fallback, above 0 for a GL buffer name.
	 */
	int glName = -1;

	/**
	 * Bytes actually allocated; it changes only in the grow methods and only upward, while
	 * logicalSize follows the last requested size.
	 */
	int capacity;

	static final int ELEMENT_ARRAY_BUFFER = 34963;

	static final int ARRAY_BUFFER = 34962;

	int logicalSize;

	void releaseGlBuffer() {
		// Only a real GL name is released; the heap fallback (0) and the unallocated state (-1)
		// are left alone, and capacity is reported as the size being freed.
		if (this.glName > 0) {
			this.renderer.releaseBufferName(this.glName, this.capacity);
			this.glName = -1;
		}
	}

	// name 0 means the data lives in a native heap buffer instead of a GL buffer object
	void ensureGlBuffer() {
		if (this.glName >= 0) {
			return;
		}
		if (this.renderer.hasBufferObjects) {
			OpenGL.glGenBuffersARB(1, nameBuffer, 0);
			this.glName = nameBuffer[0];
			OpenGL.glBindBufferARB(this.bufferTarget, this.glName);
		} else {
			this.glName = 0;
		}

	}

	@Override
	public int getLogicalSize() {
		return this.logicalSize;
	}

	/**
	 * In fallback mode this returns the heap address; a result of 0 tells callers the data lives
	 * in a GL buffer.
	 */
	long getHeapAddress() {
		return this.glName == 0 ? this.heapBuffer.getAddress() : 0L;
	}

	GlBuffer2(JagglRenderer renderer, int bufferTarget, boolean dynamicUsage) {
		this.renderer = renderer;
		this.bufferTarget = bufferTarget;
		this.dynamicUsage = dynamicUsage;
	}

	/**
	 * Reallocates only when size exceeds capacity. With capacity 4096, growing to 6000 respecifies
	 * the GL store at 6000 and raises bufferBytes by 1904; a later call with 1000 keeps the
	 * 6000-byte store and only sets logicalSize to 1000.
	 */
	void growBuffer(int size) {
		if (size > this.capacity) {
			this.ensureGlBuffer();
			if (this.glName > 0) {
				OpenGL.glBindBufferARB(this.bufferTarget, this.glName);
				// Null data allocates the store without filling it; dynamicUsage chooses between
				// two usage hints.
				OpenGL.glBufferDataARBub(this.bufferTarget, size, null, 0, this.dynamicUsage ? 35040 : 35044);
				this.renderer.bufferBytes += size - this.capacity;
			} else {
				// In fallback mode the old heap buffer is replaced by a new one of the requested
				// size.
				this.heapBuffer = this.renderer.allocateHeapBuffer(size, false);
			}

			this.capacity = size;
		}

		this.logicalSize = size;
	}

	@Override
	public long mapWriteRange(int offset, int length) {
		// Maps the whole buffer and adds offset to the returned pointer; unmapBuffer has to follow
		// before the buffer is used by GL again.
		OpenGL.glBindBufferARB(this.bufferTarget, this.glName);
		return OpenGL.glMapBufferARB(this.bufferTarget, 35001) + offset;
	}

	@Override
	public boolean writeSubData(int offset, int length, long source) {
		// Creates the name lazily, but the heap branch still needs heapBuffer, which only a grow
		// call sets.
		this.ensureGlBuffer();
		if (this.glName > 0) {
			OpenGL.glBindBufferARB(this.bufferTarget, this.glName);
			OpenGL.glBufferSubDataARBa(this.bufferTarget, offset, length, source);
		} else {
			this.heapBuffer.heap.copy(this.heapBuffer.getAddress() + offset, source, length);
		}

		return true;
	}

	long getHeapAddressFallback() {
		return this.glName == 0 ? this.heapBuffer.getAddress() : 0L;
	}

	@Override
	protected void finalize() throws Throwable {
		this.releaseGlBuffer();
		super.finalize();
	}

	@Override
	public boolean writeRange(int offset, int length, long source) {
		this.ensureGlBuffer();
		if (this.glName > 0) {
			OpenGL.glBindBufferARB(this.bufferTarget, this.glName);
			OpenGL.glBufferSubDataARBa(this.bufferTarget, offset, length, source);
		} else {
			this.heapBuffer.heap.copy(this.heapBuffer.getAddress() + offset, source, length);
		}

		return true;
	}

	void releaseBuffer() {
		if (this.glName > 0) {
			// Unlike releaseGlBuffer, this reports logicalSize rather than capacity to the
			// renderer.
			this.renderer.releaseBufferName(this.glName, this.logicalSize);
			this.glName = -1;
		}
	}

	void releaseBufferQuietly() {
		if (this.glName > 0) {
			this.renderer.releaseBufferName(this.glName, this.logicalSize);
			this.glName = -1;
		}
	}

	void releaseOnFinalize() throws Throwable {
		this.releaseGlBuffer();
		super.finalize();
	}

	void releaseOnClose() throws Throwable {
		this.releaseGlBuffer();
		super.finalize();
	}

	@Override
	public long mapReadWrite(int offset, int length) {
		OpenGL.glBindBufferARB(this.bufferTarget, this.glName);
		return OpenGL.glMapBufferARB(this.bufferTarget, 35001) + offset;
	}

	@Override
	public long mapReadOnly(int offset, int length) {
		OpenGL.glBindBufferARB(this.bufferTarget, this.glName);
		return OpenGL.glMapBufferARB(this.bufferTarget, 35001) + offset;
	}

	void bindIfSupported() {
		// Binds only when buffer objects exist; in heap mode nothing is bound.
		if (this.renderer.hasBufferObjects) {
			OpenGL.glBindBufferARB(this.bufferTarget, this.glName);
		}

	}

	@Override
	public void unmapBuffer() {
		OpenGL.glUnmapBufferARB(this.bufferTarget);
	}

	/**
	 * Follows the same growth rule as growBuffer.
	 */
	void growBufferCopy(int size) {
		if (size > this.capacity) {
			this.ensureGlBuffer();
			if (this.glName > 0) {
				OpenGL.glBindBufferARB(this.bufferTarget, this.glName);
				OpenGL.glBufferDataARBub(this.bufferTarget, size, null, 0, this.dynamicUsage ? 35040 : 35044);
				this.renderer.bufferBytes += size - this.capacity;
			} else {
				this.heapBuffer = this.renderer.allocateHeapBuffer(size, false);
			}

			this.capacity = size;
		}

		this.logicalSize = size;
	}

	@Override
	public int getLength() {
		return this.logicalSize;
	}

	@Override
	public boolean writeSubDataLegacy(int offset, int length, long source) {
		this.ensureGlBuffer();
		if (this.glName > 0) {
			OpenGL.glBindBufferARB(this.bufferTarget, this.glName);
			OpenGL.glBufferSubDataARBa(this.bufferTarget, offset, length, source);
		} else {
			this.heapBuffer.heap.copy(this.heapBuffer.getAddress() + offset, source, length);
		}

		return true;
	}

	@Override
	public void unmapBufferAlt() {
		OpenGL.glUnmapBufferARB(this.bufferTarget);
	}

	void ensureGlBufferOnce() {
		if (this.glName >= 0) {
			return;
		}
		if (this.renderer.hasBufferObjects) {
			OpenGL.glGenBuffersARB(1, nameBuffer, 0);
			this.glName = nameBuffer[0];
			OpenGL.glBindBufferARB(this.bufferTarget, this.glName);
		} else {
			this.glName = 0;
		}
	}

	long getHeapAddressChecked() {
		return this.glName == 0 ? this.heapBuffer.getAddress() : 0L;
	}

	void growBufferLegacy(int size) {
		if (size > this.capacity) {
			this.ensureGlBuffer();
			if (this.glName > 0) {
				OpenGL.glBindBufferARB(this.bufferTarget, this.glName);
				OpenGL.glBufferDataARBub(this.bufferTarget, size, null, 0, this.dynamicUsage ? 35040 : 35044);
				this.renderer.bufferBytes += size - this.capacity;
			} else {
				this.heapBuffer = this.renderer.allocateHeapBuffer(size, false);
			}

			this.capacity = size;
		}

		this.logicalSize = size;
	}
}
