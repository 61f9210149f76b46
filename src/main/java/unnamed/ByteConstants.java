/*
 * Holds a single byte constant, ZERO; the private constructor throws, so the class cannot be
 * instantiated.
 */
package unnamed;

public class ByteConstants {
    public static final byte ZERO = 0;

    private ByteConstants() throws Throwable {
        throw new Error();
    }
}
