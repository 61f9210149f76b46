/*
 * Cannot be instantiated: its only constructor always throws an Error.
 */
package unnamed;

public class NoInstance {
    NoInstance()
        throws Throwable {
        throw new Error();
    }
}
