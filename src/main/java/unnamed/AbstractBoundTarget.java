/*
 * Abstract linked node storing a CacheHost owner and a slot index, with value, validity, target
 * and attachment queries left to subclasses.
 */
package unnamed;

public abstract class AbstractBoundTarget extends LinkedNode {

	final int slot;
	final CacheHost owner;

	AbstractBoundTarget(CacheHost cacheHost, int index) {
		owner = cacheHost;
		slot = index;
	}

	abstract Object getValue();

	abstract boolean isValid();

	abstract Object getTarget();

	abstract boolean isAttached();
}
