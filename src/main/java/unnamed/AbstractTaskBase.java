/*
 * Abstract linked-node base whose constructor does nothing except pass a RuntimeException to
 * ErrorReporter.wrapError.
 */
package unnamed;

public abstract class AbstractTaskBase extends LinkedNode {

	AbstractTaskBase() {
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ape.<init>(" + ')');
		}
	}
}
