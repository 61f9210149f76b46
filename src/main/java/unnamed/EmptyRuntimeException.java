package unnamed;

/**
 * RuntimeException whose message is always empty.
 */
public class EmptyRuntimeException extends RuntimeException {
	
	public EmptyRuntimeException() {
		super("");
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, new StringBuilder().append("aqa.<init>(").append(')').toString());
		}
	}
}
