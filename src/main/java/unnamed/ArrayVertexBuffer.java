/*
 * Wraps a GL array buffer that also records a vertex stride and reports it to ArraySource users.
 * VertexBuffer's constructors allocate and fill the buffer. upload and update rewrite it through
 * writeDataCopy and then replace the stride. Address and offset getters always return 0.
 */
package unnamed;

import belrebex.memory.Buffer;

public class ArrayVertexBuffer extends VertexBuffer implements ArraySource {
	int stride;

	ArrayVertexBuffer(GlContext renderer, int stride, byte[] data, int size, boolean dynamic) {
		super(renderer, VertexBuffer.ARRAY_BUFFER, data, size, dynamic);
		// stride is set after super returns, so the syncBuffer bind made during construction runs
		// while stride is still 0.
		this.stride = stride;
	}

	public int getBufferId() {
		return bufferId;
	}

	public int getStride() {
		return stride;
	}

	ArrayVertexBuffer(GlContext renderer, int stride, Buffer buffer, int size, boolean dynamic) {
		super(renderer, VertexBuffer.ARRAY_BUFFER, buffer, size, dynamic);
		this.stride = stride;
	}

	public long getAddress() {
		return 0L;
	}

	/**
	 * offset goes to writeDataCopy as the byte count. Data always lands at buffer offset 0.
	 */
	public void upload(int stride, byte[] data, int offset) {
		writeDataCopy(data, offset);
		this.stride = stride;
	}

	void syncBuffer() {
		renderer.bindArrayBuffer(this);
	}

	public long getOffset() {
		return 0L;
	}

	public int getVertexStride() {
		return stride;
	}

	public void update(int stride, byte[] data, int offset) {
		writeDataCopy(data, offset);
		this.stride = stride;
	}

	public int getBufferName() {
		return bufferId;
	}

	public long getBaseAddress() {
		return 0L;
	}

	void prepare() {
		renderer.bindArrayBuffer(this);
	}

	void activate() {
		renderer.bindArrayBuffer(this);
	}
}
