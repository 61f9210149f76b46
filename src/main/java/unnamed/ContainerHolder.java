/*
 * Holds one PositionMatcher in scene; construction assigns nothing, so scene starts null.
 */
package unnamed;

public class ContainerHolder {

    PositionMatcher scene;

    ContainerHolder() {
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "bi.<init>(" + ')');
        }
    }
}
