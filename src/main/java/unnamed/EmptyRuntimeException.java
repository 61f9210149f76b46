/*
 * An unchecked exception whose only constructor passes an empty message to RuntimeException.
 */
package unnamed;

public class EmptyRuntimeException extends RuntimeException {
	
	public EmptyRuntimeException() {
		super("");
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aqa.<init>(").append(')').toString());
		}
	}
}
