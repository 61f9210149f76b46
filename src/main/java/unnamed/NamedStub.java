package unnamed;

public class NamedStub extends ShaderException {

	/**
	 * Delegates with fromFallback false. The flag is not stored.
	 */
	NamedStub(final String id) {
		this(id, false);
		try {
		} catch (final RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aqq.<init>(" + ')');
		}
	}

	NamedStub(final String id, boolean fromFallback) {
		super(id);
		try {
		} catch (final RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aqq.<init>(" + ')');
		}
	}
}
