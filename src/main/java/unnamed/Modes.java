/*
 * Two int state constants in a class whose constructor always throws.
 */
package unnamed;

public class Modes {

    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;

    Modes() throws Throwable {
        throw new Error();
    }
}
