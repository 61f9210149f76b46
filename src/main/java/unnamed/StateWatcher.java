/*
 * Notifies the owner through onWatcherChanged when an item is added, removed or changed, but only
 * while this watcher is the owner's active one. Gaining or losing focus always calls
 * owner.resetWatcher and returns true.
 */
package unnamed;

public abstract class StateWatcher extends ChangeWatcher {
	Owner owner;

	@Override
	void onItemRemoved(int index, int value) {
		if (this == owner.getActiveWatcher((short) -2501)) {
			owner.onWatcherChanged();
		}
	}

	@Override
	void onItemAdded(int index, int value) {
		if (this == owner.getActiveWatcher((short) -10072)) {
			owner.onWatcherChanged();
		}
	}

	@Override
	void onItemChanged(int index, int value) {
		if (this == owner.getActiveWatcher((short) -21230)) {
			owner.onWatcherChanged();
		}
	}

	@Override
	boolean onFocusGained() {
		owner.resetWatcher();
		return true;
	}

	@Override
	boolean onFocusLost() {
		owner.resetWatcher();
		return true;
	}

	StateWatcher(Owner owner) {
		super();
		this.owner = owner;
	}
}
