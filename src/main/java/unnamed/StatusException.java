/*
 * Checked exception keeping a message and an error code.
 */
package unnamed;

public class StatusException extends Exception {
    public String message;
    public int errorCode;

    public StatusException(int code, String message) {
        this(code, message, null);
    }

    public StatusException(int code, String message, Throwable cause) {
        super(cause);
        this.message = message;
        // Stores code times a constant, wrapping on int overflow, not the raw code.
        this.errorCode = code * -180287521;
    }
}
