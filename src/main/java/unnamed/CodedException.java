/*
 * Checked exception holding a public message and error code.
 */
package unnamed;

public class CodedException extends Exception {
    public String message;
    public int errorCode;

    CodedException(int code, String message, Throwable cause) {
        super(cause);
        this.message = message;
        // Stores code times a constant, wrapped on int overflow, not the raw code.
        this.errorCode = code * 622015145;

    }

    CodedException(int code, String message) {
        this(code, message, null);
    }

}
