/*
 * Walks an IndexedPriorityQueue's entries in array order from position 0, returning each entry's
 * value. The mod count taken at construction is checked on every fetch, so any change to the queue
 * afterwards makes the next fetch throw. Reading past size throws NoSuchElementException. The
 * hasNext/next pair is repeated under other names with the same behaviour, and removal always
 * throws. Two unrelated static helpers forward a popped string and unlink component settings by
 * interface id.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class QueueIterator implements Iterator {
	int position = 0;
	int expectedModCount;
	IndexedPriorityQueue queue;
	static String unusedString;
	public boolean hasRemaining() {
		return position * 2036933097 < queue.size * 1786333851;
	}
	@Override
	public boolean hasNext() {
		return position * 2036933097 < queue.size * 1786333851;
	}
	@Override
	public Object next() {
		// The mod-count check comes before the bounds test, so a changed queue throws even when no
		// entries remain.
		if (queue.modCount * 570306025 != expectedModCount * 499098433) {
			throw new ConcurrentModificationException();
		} else if (position * 2036933097 < queue.size * 1786333851) {
			Object result = (queue.entries[2036933097 * position]).value;
			// Moves position on to the following entry after its value has been read.
			position -= 1814968743;
			return result;
		} else {
			throw new NoSuchElementException();
		}
	}
	public Object nextEntry() {
		if (queue.modCount * 570306025 != expectedModCount * 499098433) {
			throw new ConcurrentModificationException();
		} else if (position * 2036933097 < queue.size * 1786333851) {
			Object result = (queue.entries[2036933097 * position]).value;
			position -= 1814968743;
			return result;
		} else {
			throw new NoSuchElementException();
		}
	}
	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
	public boolean hasRemainingEntries() {
		return position * 2036933097 < queue.size * 1786333851;
	}
	public Object advanceEntry() {
		if (queue.modCount * 570306025 != expectedModCount * 499098433) {
			throw new ConcurrentModificationException();
		} else if (position * 2036933097 < queue.size * 1786333851) {
			Object result = (queue.entries[2036933097 * position]).value;
			position -= 1814968743;
			return result;
		} else {
			throw new NoSuchElementException();
		}
	}
	public Object fetchNextEntry() {
		if (queue.modCount * 570306025 != expectedModCount * 499098433) {
			throw new ConcurrentModificationException();
		} else if (position * 2036933097 < queue.size * 1786333851) {
			Object result = (queue.entries[2036933097 * position]).value;
			position -= 1814968743;
			return result;
		} else {
			throw new NoSuchElementException();
		}
	}
	QueueIterator(IndexedPriorityQueue queue) {
		// The snapshot ties the iterator to the queue's state at creation; any later change
		// invalidates it.
		expectedModCount = queue.modCount * -1897305943;
		this.queue = queue;
	}
	public void removeUnsupported() {
		throw new UnsupportedOperationException();
	}
	final static void runStringOp(ClientScriptState state, int i) {
		ModelSetLoader.sendOpcodeString(((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485]), 1663336762);
	}
	public static void noOp(boolean stub, int watermark) {
	}
	static void releaseNodesById(int i, int nodeType) {
		// Walks every component setting (key = component id << 32 | slot) and unlinks those whose
		// interface id matches, continuing the walk after each unlink.
		CachedNode node = client.componentSettings.firstNode((byte) -98);
		while (node != null) {
			// The id sits in the top 16 bits of the node key
			if (i == ((-2329590788501447949L * node.key) >> 48 & 0xffffL)) {
				node.unlink((short) -13568);
			}
			// The walk resumes from the settings cache's cursor, so it continues even after the
			// current node was unlinked.
			node = client.componentSettings.nextInBucket(292963226);
		}
	}
}
