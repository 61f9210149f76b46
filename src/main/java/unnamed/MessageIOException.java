/*
 * IOException carrying only a message, built through a package-private constructor.
 */
package unnamed;

import java.io.IOException;

public class MessageIOException extends IOException {
    MessageIOException(String message) {
        super(message);
    }
}
