/*
 * Abstract linked node holding an index and declaring decode, resolve, read and state checks for
 * subclasses to supply.
 */
package unnamed;

public abstract class AbstractValueSource extends LinkedNode {

	final int index;

	abstract boolean decode(byte i);

	abstract Object resolve(int i);

	abstract boolean isReady();

	abstract Object read();

	abstract Object fetch();

	abstract Object current();

	AbstractValueSource(int value) {
		try {
			// index keeps value times -36908105 in wrapping int arithmetic, not value itself.
			index = -36908105 * value;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apf.<init>(" + ')');
		}
	}

	abstract boolean isEmpty();

	abstract boolean isActive();

	abstract boolean hasNext();
}
