/*
 * Adds no members, so it only names a subtype of TaskQueue.
 */
package unnamed;

public interface Worker extends TaskQueue {
}
