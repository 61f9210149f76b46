/*
 * Wraps a GL element (index) buffer for IndexSource users. write, upload, load, replace and update
 * ignore their int argument and pass data and their third argument, as a byte count, to
 * writeDataCopy. syncBuffer, prepare and activate all bind through bindElementBuffer, and address
 * and offset getters return 0.
 */
package unnamed;

public class ElementVertexBuffer extends VertexBuffer implements IndexSource {

	public void write(int index, byte[] data, int offset) {
		writeDataCopy(data, offset);
	}

	public void upload(int index, byte[] data, int offset) {
		writeDataCopy(data, offset);
	}
	
	public long getAddress() {
		return 0L;
	}

	void syncBuffer() {
		renderer.bindElementBuffer(this);
	}

	public long getBaseAddress() {
		return 0L;
	}

	public int getBufferName() {
		return bufferId;
	}
	
	public int getGlBuffer() {
		return bufferId;
	}

	public long getOffset() {
		return 0L;
	}

	/**
	 * No stride is kept for index data, so the second argument is dropped.
	 */
	ElementVertexBuffer(GlContext renderer, int unused, byte[] data, int size, boolean dynamic) {
		super(renderer, VertexBuffer.ELEMENT_ARRAY_BUFFER, data, size, dynamic);
	}

	public void load(int index, byte[] data, int offset) {
		writeDataCopy(data, offset);
	}

	public int getBufferId() {
		return bufferId;
	}
	
	public void replace(int index, byte[] data, int offset) {
		writeDataCopy(data, offset);
	}
	
	public void update(int index, byte[] data, int offset) {
		writeDataCopy(data, offset);
	}

	void prepare() {
		renderer.bindElementBuffer(this);
	}

	void activate() {
		renderer.bindElementBuffer(this);
	}
}
