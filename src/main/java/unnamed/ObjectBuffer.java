/*
 * Wraps one value given at construction and returns it from every accessor, whatever index is
 * passed. Every boolean query returns false, so it reports itself as not empty, not ready, not
 * active and with nothing further to read.
 */
package unnamed;

public class ObjectBuffer extends AbstractValueSource {
	Object value;

	@Override
	boolean isEmpty() {
		return false;
	}

	@Override
	Object current() {
		return this.value;
	}

	@Override
	boolean decode(byte idk) {
		try {
			return false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "are.e(" + ')');
		}
	}

	@Override
	Object read() {
		return this.value;
	}

	@Override
	Object fetch() {
		return this.value;
	}

	@Override
	boolean hasNext() {
		return false;
	}

	@Override
	boolean isReady() {
		return false;
	}

	@Override
	Object resolve(int idx) {
		try {
			return this.value;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "are.p(" + ')');
		}
	}

	@Override
	boolean isActive() {
		return false;
	}

	ObjectBuffer(Object value, int padding) {
		// padding goes only to the base constructor. This class stores just the value.
		super(padding);
		try {
			this.value = value;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "are.<init>(" + ')');
		}
	}
}
