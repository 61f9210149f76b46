/*
 * Unchecked exception with no message or cause; its package-private constructor limits creation to
 * this package.
 */
package unnamed;

public class PlainException extends RuntimeException {
   PlainException() {
   }
}
