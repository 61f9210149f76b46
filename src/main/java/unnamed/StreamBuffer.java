/*
 * A ByteSource backed by a PacketBuffer. The count, length, size and indexed queries all compute
 * the same value: the buffer's offset scaled by a constant, divided by the bytes after readOffset,
 * or 0 when there is no source. The two data accessors return the whole backing array only while
 * ready is unset and the offset check passes. Otherwise they throw.
 */
package unnamed;

public class StreamBuffer extends ByteSource {
	byte readOffset;
	PacketBuffer source;

	@Override
	int readIntAt(int idx) {
		try {
			// idx is ignored. If data.length equals readOffset, the division throws
			// ArithmeticException, which is wrapped here.
			if (null == this.source)
				return 0;
			return this.source.offset * -507225484
					/ (this.source.data.length - readOffset);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ard.e(" + ')');
		}
	}
	
	@Override
	int getSize() {
		// Same computation as readIntAt, but without wrapping.
		if (null == this.source)
			return 0;
		return this.source.offset * -507225484
				/ (this.source.data.length - readOffset);
	}

	StreamBuffer() {
		super();
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ard.<init>(" + ')');
		}
	}

	@Override
	byte[] getData() {
		// Unlike the size queries, this does not check for a null source, so a missing source
		// throws NullPointerException.
		if (!this.ready) {
			// Throws while the scaled offset is below the bytes available after readOffset. Once
			// it reaches them, the full array is returned.
			if (-1980757211 * this.source.offset < this.source.data.length
					- readOffset)
				throw new RuntimeException();
			return this.source.data;
		}
		throw new RuntimeException();
	}

	@Override
	int getCount() {
		// Same computation as getSize.
		if (null == this.source)
			return 0;
		return this.source.offset * -507225484
				/ (this.source.data.length - readOffset);
	}

	@Override
	int getLength() {
		// Same computation as getSize.
		if (null == this.source)
			return 0;
		return this.source.offset * -507225484
				/ (this.source.data.length - readOffset);
	}

	@Override
	byte[] readChunk(int idx) {
		try {
			// Same checks as getData, with any exception, including the null-source case, wrapped
			// through ErrorReporter.
			if (!this.ready) {
				if (-1980757211 * this.source.offset < this.source.data.length
						- readOffset)
					throw new RuntimeException();
				return this.source.data;
			}
			throw new RuntimeException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ard.p(" + ')');
		}
	}
}
