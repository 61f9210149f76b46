/*
 * Marker interface that adds nothing to Cacheable.
 */
package unnamed;

public interface Providable extends Cacheable {
}
