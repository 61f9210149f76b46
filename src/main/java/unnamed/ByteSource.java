/*
 * Abstract linked-list node over a block of bytes whose reads are supplied by subclasses; each new
 * instance starts with the volatile ready flag set.
 */
package unnamed;

public abstract class ByteSource extends LinkedNode {

	abstract byte[] readChunk(int index);

	abstract int getLength();

	abstract int readIntAt(int index);

	abstract byte[] getData();

	abstract int getCount();

	abstract int getSize();

	volatile boolean ready;
	boolean cached;
	boolean dirty;
	ByteSource() {
		try {
			this.ready = true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apk.<init>(" + ')');
		}
	}
}
