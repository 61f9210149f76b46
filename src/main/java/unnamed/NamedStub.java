/*
 * ShaderException subclass carrying only an id; the one-argument constructor delegates to the
 * two-argument one, whose flag is not stored.
 */
package unnamed;

public class NamedStub extends ShaderException {

	NamedStub(final String id) {
		this(id, false);
		try {
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqq.<init>(" + ')');
		}
	}

	NamedStub(final String id, boolean fromFallback) {
		super(id);
		try {
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqq.<init>(" + ')');
		}
	}
}
