/*
 * A ByteSource that holds a byte array directly. While the inherited ready flag is unset, every
 * count, length, size and indexed query returns 100 and both data accessors return data. Once
 * ready is set, the queries return 0 and the data accessors throw.
 */
package unnamed;

public class ByteBuffer2 extends ByteSource {
	static final int TYPE_A = 3;
	FileStore owner;
	static final int TYPE_B = 1;
	int position;
	static final int TYPE_C = 2;
	byte[] data;

	@Override
	int getCount() {
		if (this.ready)
			return 0;
		return 100;
	}

	@Override
	byte[] readChunk(int idx) {
		try {
			if (this.ready)
				throw new RuntimeException();
			return this.data;
		} catch (RuntimeException ex) {
			// The exception thrown for the ready case is caught here and rethrown through
			// ErrorReporter.wrapError. A caller of readChunk sees the wrapped error, while getData
			// throws its exception unwrapped.
			throw ErrorReporter.wrapError(ex, "arf.p(" + ')');
		}
	}

	@Override
	int getLength() {
		if (this.ready)
			return 0;
		return 100;
	}

	@Override
	byte[] getData() {
		if (this.ready)
			throw new RuntimeException();
		return this.data;
	}

	ByteBuffer2() {
		super();
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "arf.<init>(" + ')');
		}
	}

	@Override
	int readIntAt(int idx) {
		try {
			if (this.ready)
				return 0;
			return 100;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "arf.e(" + ')');
		}
	}
	
	@Override
	int getSize() {
		if (this.ready)
			return 0;
		return 100;
	}
}
