/*
 * MessageException subclass that adds only a package-private constructor.
 */
package unnamed;

public class PlainMessageException extends MessageException {
    PlainMessageException(String message) {
        super(message);
    }
}
