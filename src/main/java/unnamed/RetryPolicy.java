/*
 * Adds one constant to Indexed2; as a compile-time constant it is inlined into callers, so
 * changing it means recompiling them.
 */
package unnamed;

public interface RetryPolicy extends Indexed2 {
   int MAX_RETRIES = 10;
}
