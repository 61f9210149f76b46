/*
 * Extension of IndexListener that adds no members.
 */
package unnamed;

public interface IndexObserver extends IndexListener {
}
