/*
 * OutputStream that refuses every byte: write, emit and discard each throw IOException, so any
 * attempt to write through it fails.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class NullOutputStream extends OutputStream {

	NullOutputStream() {
	}

	public void emit(int b) throws IOException {
		throw new IOException();
	}

	@Override
	public void write(final int b) throws IOException {
		try {
			throw new IOException();
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amk.write(").append(')').toString());
		}
	}

	public void discard(int b) throws IOException {
		throw new IOException();
	}
}
