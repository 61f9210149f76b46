/*
 * Checked exception that carries a message string and a code, stored multiplied by a fixed
 * constant.
 */
package unnamed;

public class DataException extends Exception {

	public final String message;
	public final int code;

	DataException(final int code, final String message) {
		this(code, message, null);
	}

	DataException(int code, final String message, final Throwable cause) {
		super(cause);
		this.message = message;
		this.code = 622015145 * code;
	}
}
