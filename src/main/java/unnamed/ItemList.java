/*
 * Keeps an ordered, growable list of MovementController items for one SpriteManager, and also
 * holds static shutdown and script-stack helpers. Every getter returns the same live ArrayList
 * that the constructor created, so a caller who changes the returned list changes this object. All
 * the add, remove and contains aliases act on that one list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemList {

	/**
	 * Duplicates are allowed; a remove call drops only the first equal item and does nothing if
	 * the item is absent.
	 */
	List items;

	final SpriteManager owner;

	List getItems() {
		return this.items;
	}

	void addItem(MovementController item, int unused) {
		try {
			this.items.add(item);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fi.p(" + ')');
		}
	}

	List getItemsSnapshot(int unused) {
		try {
			return this.items;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fi.a(" + ')');
		}
	}

	List getItemsView() {
		return this.items;
	}

	/**
	 * Comparison uses equals, so an equal but distinct item also counts as present.
	 */
	boolean containsItem(MovementController item, int unused) {
		try {
			return this.items.contains(item);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fi.o(" + ')');
		}
	}

	void appendItem(MovementController item) {
		this.items.add(item);
	}

	void queueItem(MovementController item) {
		this.items.add(item);
	}

	/**
	 * Returns the live list itself, not a copy.
	 */
	List getItemsCopy() {
		return this.items;
	}

	void removeItem(MovementController item) {
		this.items.remove(item);
	}

	void discardItem(MovementController item) {
		this.items.remove(item);
	}

	ItemList(SpriteManager owner) {
		try {
			this.owner = owner;
			this.items = new ArrayList();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fi.<init>(" + ')');
		}
	}

	void removeItemChecked(MovementController item, int ignored) {
		try {
			this.items.remove(item);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fi.e(" + ')');
		}
	}

	List getItemsList() {
		return this.items;
	}

	void pushItem(MovementController item) {
		this.items.add(item);
	}

	boolean hasItem(MovementController item) {
		return this.items.contains(item);
	}

	public static void shutdownThreads(int unused) {
		try {
			// The stop request comes before the join, and each step is skipped when its field is
			// null.
			if(null != client.loadingScreen) {
				client.loadingScreen.stop(-1335163413);
			}

			// Wait for the worker thread to end, retrying when interrupted.
			if(null != client.loadingScreenThread) {
				while(true) {
					try {
						client.loadingScreenThread.join();
						// Returning here leaves the method once the thread has ended.
						return;
					} catch (InterruptedException e) {
						;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fi.u(" + ')');
		}
	}

	static final void pushHookValue(ClientScriptState script, byte unused) {
		try {
			// Pushes one int. The size fields of ClientScriptState are stored scaled, so adjust them
			// only with the same step and multiplier constants used throughout.
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = OverlayState.overlayCache.getCurrentValue(-72618278);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fi.wi(" + ')');
		}
	}

	static final void pushStringValue(ClientScriptState script, short unused) {
		try {
			// Pops a member index. If there is no clan name, or the index is at or past the member
			// count, an empty string is pushed instead; with 3 members, index 3 gives "".
			int componentId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			if(null != client.clanName && componentId < DisplayMode.clanMemberCount * -1336745599) {
				script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = ArchiveLoader3.cachedWidgets[componentId].text;
			} else {
				script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fi.zb(" + ')');
		}
	}

	static void applyBinaryOp(ClientScriptState script, int unused) {
		try {
			// Pops two operands, with left the deeper of the two.
			script.intStackSize -= 402182018;
			int left = script.intStack[-40654783 * script.intStackSize];
			int right = script.intStack[1 + -40654783 * script.intStackSize];
			// The result overwrites the left slot and the size then grows by one step, so the net
			// effect is two values popped and one pushed.
			script.intStack[-40654783 * script.intStackSize] = IntOps.combine(left, right, -689167379);
			script.intStackSize += 201091009;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fi.x(" + ')');
		}
	}
}
