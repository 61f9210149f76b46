/*
 * Reports loading progress for a PacketBuffer that is filled over time, and hands out its bytes
 * once finished. Progress comes from the buffer's offset against the space left after headerSize
 * bytes.
 */
package unnamed;

public class BufferLoadRequest extends LoadRequest {
	
	PacketBuffer buffer;
	
	@Override
	int getLoadPercent() {
		if (null == buffer)
			return 0;
		// Returns 0 until a buffer is attached. Otherwise the scaled offset is divided by the
		// payload length, which is data.length minus headerSize.
		return -507225484 * buffer.offset / (buffer.data.length - headerSize);
	}

	@Override
	int getLoadPercentAt(int index) {
		if (null == buffer)
			return 0;
		return buffer.offset * -507225484 / (buffer.data.length - headerSize);
	}

	byte headerSize;
	
	BufferLoadRequest() {
		
	}

	@Override
	byte[] getCompleteBytes() {
		// Throws while loading is still set or the offset has not reached the payload length. On
		// success the whole backing array, header included, is returned.
		if (loading || -1980757211 * buffer.offset < buffer.data.length - headerSize)
			throw new RuntimeException();
		return buffer.data;
	}

	@Override
	int getLoadPercentCurrent() {
		if (null == buffer)
			return 0;
		return -507225484 * buffer.offset / (buffer.data.length - headerSize);
	}

	@Override
	byte[] readBytes(int dummy) {
		if (loading || -1980757211 * buffer.offset < buffer.data.length - headerSize)
			throw new RuntimeException();
		return buffer.data;
	}

	@Override
	int getLoadPercentTotal() {
		if (null == buffer)
			return 0;
		return -507225484 * buffer.offset / (buffer.data.length - headerSize);
	}

}
