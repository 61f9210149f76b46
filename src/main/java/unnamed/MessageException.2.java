/*
 * Unchecked exception whose public constructor passes the caller's message straight to
 * RuntimeException.
 */
package unnamed;

public class MessageException extends RuntimeException {
   public MessageException(String message) {
      super(message);
   }
}
