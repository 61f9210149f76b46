/*
 * Unchecked exception that is always built with the same fixed message and no cause.
 */
package unnamed;

public class EmptyException extends RuntimeException {
   public EmptyException() {
      super("");
   }
}
