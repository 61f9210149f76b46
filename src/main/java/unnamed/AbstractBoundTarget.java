package unnamed;

public abstract class AbstractBoundTarget extends LinkedNode {

	/**
	 * Both fields are final and stored exactly as passed, with no scaling, unlike the other
	 * multiplied fields in these classes.
	 */
	final int slot;
	final CacheHost owner;

	AbstractBoundTarget(CacheHost cachehost, int index) {
		owner = cachehost;
		slot = index;
	}

	abstract Object getValue();

	abstract boolean isValid();

	abstract Object getTarget();

	abstract boolean isAttached();
}
