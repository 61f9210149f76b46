/*
 * Indexed2 subtype adding only the constant DEFAULT_LIMIT of 10.
 */
package unnamed;

public interface RetryConfig extends Indexed2 {
	
	int DEFAULT_LIMIT = 10;
	
}
