/*
 * Checked exception that passes its message straight to Exception.
 */
package unnamed;

public class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
    }

}
