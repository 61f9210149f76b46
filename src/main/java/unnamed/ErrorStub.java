/*
 * Construction always throws an Error, which the RuntimeException handler does not catch.
 */
package unnamed;

public class ErrorStub {

	ErrorStub() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zg.<init>(" + ')');
		}
	}
}
