/*
 * Holds the ENTRY_BITS constant. The constructor always throws an Error, so no instance is ever
 * made.
 */
package unnamed;

public class UtilityConstants {
    public static final int ENTRY_BITS = 8;

    UtilityConstants() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abq.<init>(" + ')');
        }
    }
}
