/*
 * MessageException whose single-argument constructor delegates with the flag set to false.
 */
package unnamed;

public class FlaggedMessageException extends MessageException {
    FlaggedMessageException(String message) {
        this(message, false);
    }

    FlaggedMessageException(String message, boolean flag) {
        super(message);
    }

}
