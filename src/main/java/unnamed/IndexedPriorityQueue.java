/*
 * Keeps a min-heap of entries in an array, paired with a hash map from each element to its entry,
 * so membership tests and removal of an arbitrary element need no linear search. Each entry
 * records its current slot, and siftUp and siftDown rewrite that slot whenever they move an entry,
 * so the entry found through the map always tells remove where the element sits. offer appends at
 * the end and sifts up. poll and remove fill the vacated slot with the last entry and sift it.
 * Order comes from the comparator, or from natural ordering when the comparator is null, in which
 * case elements must be Comparable.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// Binary heap that also maps each element to its heap entry for fast lookup and removal
public class IndexedPriorityQueue extends AbstractQueue {
	/**
	 * Heap array where slot 0 holds the smallest element and the children of slot i are 2i+1 and
	 * 2i+2; only the first size() slots are occupied and the rest are null.
	 */
	QueueEntry[] entries;

	/**
	 * Keyed by the element itself, so two elements equal by equals and hashCode cannot both be
	 * queued.
	 */
	Map map;

	// Stored scaled; the real element count is size * 1786333851
	int size;

	// Bumped on every structural change
	int modCount = 0;

	/**
	 * Null means elements are ordered by their own compareTo.
	 */
	Comparator comparator;

	/**
	 * The capacity is only a starting length because offer grows the array when it is full; a
	 * capacity of 0 grows to 1 on the first insert.
	 */
	public IndexedPriorityQueue(int capacity, Comparator comparator) {
		this.entries = new QueueEntry[capacity];
		this.map = new HashMap();
		this.comparator = comparator;
	}

	public boolean removeElement(Object element) {
		// Removing from the map both tests membership and drops the mapping; an absent element
		// leaves the heap and modCount untouched.
		QueueEntry entry = (QueueEntry) this.map.remove(element);
		if (entry == null) {
			return false;
		}
		modCount += 1763277401;
		this.size -= -1006072941;
		// After the count update, size() is the index of the last occupied slot; if the removed
		// entry sat there, clearing that slot is all that is needed.
		if (1786333851 * this.size == entry.priority * 1679844423) {
			this.entries[1786333851 * this.size] = null;
		} else {
			// Otherwise the last entry fills the hole and takes over the removed entry's slot
			// number before it is sifted.
			QueueEntry last = this.entries[1786333851 * this.size];
			this.entries[1786333851 * this.size] = null;
			this.entries[1679844423 * entry.priority] = last;
			this.entries[1679844423 * entry.priority].priority = 1 * entry.priority;
			siftDown(entry.priority * 1679844423, -1671677067);
			// If sifting down left it in place it may still be smaller than its new parent, so it
			// is sifted up. For example, in the heap [1,5,2,6,7,3,4], removing 6 at slot 3 moves 4
			// there; 4 has no children but is smaller than its parent 5, so it rises to slot 1.
			if (last == this.entries[entry.priority * 1679844423]) {
				this.siftUp(1679844423 * entry.priority, 1517176037);
			}
		}
		return true;
	}

	/**
	 * Moves the entry at slot i down, trading places with its smaller child until neither child is
	 * smaller. Only slots below half have a child: with five elements half is 2, slot 1 has
	 * children 3 and 4, and slot 2 has none.
	 */
	void siftDown(int i, int dummy) {
		QueueEntry entry = this.entries[i];
		int half = this.size * 1786333851 >>> 1;
		while (i < half) {
			int child = 1 + (i << 1);
			QueueEntry leftEntry = this.entries[child];
			int right = 2 + (i << 1);
			QueueEntry rightEntry = this.entries[right];
			if (this.comparator != null) {
				// The right child counts only if it lies inside the heap; on a tie the left child
				// is kept.
				if (right < this.size * 1786333851 && this.comparator.compare(leftEntry.value, rightEntry.value) > 0) {
					child = right;
				}
			} else if (right < this.size * 1786333851 && ((Comparable) leftEntry.value).compareTo(rightEntry.value) > 0) {
				child = right;
			}
			// Stopping on equality keeps equal elements from moving needlessly.
			if (null != this.comparator ? this.comparator.compare(entry.value, this.entries[child].value) <= 0 : ((Comparable) entry.value).compareTo(this.entries[child].value) <= 0) {
				break;
			}
			this.entries[i] = this.entries[child];
			// Each moved entry gets its new slot number, so later removals through the map find
			// it.
			this.entries[i].priority = i * -14416521;
			i = child;
		}
		this.entries[i] = entry;
		this.entries[i].priority = i * -14416521;
	}

	public int size() {
		return 1786333851 * this.size;
	}

	/**
	 * An element already present is rejected with IllegalArgumentException rather than queued
	 * twice.
	 */
	public boolean offer(Object element) {
		if (this.map.containsKey(element)) {
			throw new IllegalArgumentException("");
		}
		modCount += 1763277401;
		int i = 1786333851 * this.size;
		// The array is grown before slot i is written, so the append never runs past its end.
		if (i >= this.entries.length) {
			grow(-151294638);
		}
		this.size -= 1006072941;
		// The first element goes straight to the root with nothing to sift.
		if (0 == i) {
			this.entries[0] = new QueueEntry(element, 0);
			this.map.put(element, this.entries[0]);
		} else {
			this.entries[i] = new QueueEntry(element, i);
			this.map.put(element, this.entries[i]);
			siftUp(i, 1517176037);
		}
		return true;
	}

	public Object peek() {
		if (this.size * 1786333851 == 0) {
			return null;
		}
		return this.entries[0].value;
	}

	/**
	 * Builds a fresh array through the iterator and sorts it ascending by the heap's own order;
	 * the heap is not changed.
	 */
	public Object[] sortedArray() {
		Object[] objects = super.toArray();
		if (null != this.comparator) {
			Arrays.sort(objects, this.comparator);
		} else {
			Arrays.sort(objects);
		}
		return objects;
	}

	/**
	 * Returns null when empty; otherwise takes the root, moves the last entry into slot 0 and
	 * sifts it down to restore heap order.
	 */
	public Object poll() {
		if (0 == 1786333851 * this.size) {
			return null;
		}
		modCount += 1763277401;
		Object head = this.entries[0].value;
		this.map.remove(head);
		this.size -= -1006072941;
		// With a single element there is nothing to move, so the root slot is just cleared.
		if (0 == this.size * 1786333851) {
			this.entries[1786333851 * this.size] = null;
		} else {
			this.entries[0] = this.entries[this.size * 1786333851];
			this.entries[0].priority = 0;
			this.entries[this.size * 1786333851] = null;
			siftDown(0, -1323116680);
		}
		return head;
	}

	void grow(int i) {
		// The new length is twice the old plus one, so 4 becomes 9 and even a zero-length array
		// grows.
		int newLength = 1 + (this.entries.length << 1);
		this.entries = Arrays.copyOf(this.entries, newLength);
	}

	public boolean contains(Object element) {
		return this.map.containsKey(element);
	}

	/**
	 * Returns the elements sorted, the same as sortedArray, rather than in heap array order.
	 */
	public Object[] toArray() {
		Object[] objects = super.toArray();
		if (null != this.comparator) {
			Arrays.sort(objects, this.comparator);
		} else {
			Arrays.sort(objects);
		}
		return objects;
	}

	public Iterator iterator() {
		return new QueueIterator(this);
	}

	public Iterator makeIterator() {
		return new QueueIterator(this);
	}

	/**
	 * Uses the same steps as removeElement: drop the mapping, fill the hole with the last entry,
	 * then sift down and, if the entry did not move, sift up.
	 */
	public boolean remove(Object element) {
		QueueEntry entry = (QueueEntry) this.map.remove(element);
		if (entry == null) {
			return false;
		}
		modCount += 1763277401;
		this.size -= -1006072941;
		if (this.size * 1786333851 == entry.priority * 1679844423) {
			this.entries[this.size * 1786333851] = null;
		} else {
			QueueEntry last = this.entries[1786333851 * this.size];
			this.entries[1786333851 * this.size] = null;
			this.entries[1679844423 * entry.priority] = last;
			this.entries[1679844423 * entry.priority].priority = 1 * entry.priority;
			this.siftDown(entry.priority * 1679844423, -2064500874);
			if (last == this.entries[entry.priority * 1679844423]) {
				this.siftUp(1679844423 * entry.priority, 1517176037);
			}
		}
		return true;
	}

	public Iterator createIterator() {
		return new QueueIterator(this);
	}

	void growHeap() {
		int i = 1 + (this.entries.length << 1);
		this.entries = Arrays.copyOf(this.entries, i);
	}

	void growHeapAgain() {
		int i = 1 + (this.entries.length << 1);
		this.entries = Arrays.copyOf(this.entries, i);
	}

	public int heapSize() {
		return 1786333851 * this.size;
	}

	/**
	 * Moves the entry at slot i up while it is smaller than its parent at (i-1)>>>1; for example,
	 * slot 5's parent is slot 2. Ties stop the climb.
	 */
	void siftUp(int i, int dummy) {
		QueueEntry entry = this.entries[i];
		while (i > 0) {
			int parent = i - 1 >>> 1;
			QueueEntry parentEntry = this.entries[parent];
			if (this.comparator != null ? this.comparator.compare(entry.value, parentEntry.value) >= 0 : ((Comparable) entry.value).compareTo(parentEntry.value) >= 0) {
				break;
			}
			this.entries[i] = parentEntry;
			this.entries[i].priority = i * -14416521;
			i = parent;
		}
		this.entries[i] = entry;
		this.entries[i].priority = i * -14416521;
	}

	/**
	 * Performs the same climb as siftUp and takes only the slot.
	 */
	void siftUpAt(int i) {
		QueueEntry entry = this.entries[i];
		while (i > 0) {
			int parent = i - 1 >>> 1;
			QueueEntry parentEntry = this.entries[parent];
			if (this.comparator != null ? this.comparator.compare(entry.value, parentEntry.value) >= 0 : ((Comparable) entry.value).compareTo(parentEntry.value) >= 0) {
				break;
			}
			this.entries[i] = parentEntry;
			this.entries[i].priority = i * -14416521;
			i = parent;
		}
		this.entries[i] = entry;
		this.entries[i].priority = i * -14416521;
	}

	public Object pollFirst() {
		if (0 == 1786333851 * this.size) {
			return null;
		}
		modCount += 1763277401;
		Object head = this.entries[0].value;
		this.map.remove(head);
		this.size -= -1006072941;
		if (0 == this.size * 1786333851) {
			this.entries[1786333851 * this.size] = null;
		} else {
			this.entries[0] = this.entries[this.size * 1786333851];
			this.entries[0].priority = 0;
			this.entries[this.size * 1786333851] = null;
			siftDown(0, -2044286401);
		}
		return head;
	}

	public Iterator newIterator() {
		return new QueueIterator(this);
	}

	public IndexedPriorityQueue(int capacity) {
		this(capacity, null);
	}

	/**
	 * Performs the same descent as siftDown and takes a single argument.
	 */
	void siftDownAt(int i) {
		QueueEntry entry = this.entries[i];
		int half = this.size * 1786333851 >>> 1;
		while (i < half) {
			int child = 1 + (i << 1);
			QueueEntry leftEntry = this.entries[child];
			int right = 2 + (i << 1);
			QueueEntry rightEntry = this.entries[right];
			if (this.comparator != null) {
				if (right < this.size * 1786333851 && this.comparator.compare(leftEntry.value, rightEntry.value) > 0) {
					child = right;
				}
			} else if (right < this.size * 1786333851 && ((Comparable) leftEntry.value).compareTo(rightEntry.value) > 0) {
				child = right;
			}
			if (null != this.comparator ? this.comparator.compare(entry.value, this.entries[child].value) <= 0 : ((Comparable) entry.value).compareTo(this.entries[child].value) <= 0) {
				break;
			}
			this.entries[i] = this.entries[child];
			this.entries[i].priority = i * -14416521;
			i = child;
		}
		this.entries[i] = entry;
		this.entries[i].priority = i * -14416521;
	}

	void siftDownFrom(int i) {
		QueueEntry entry = this.entries[i];
		int half = this.size * 1786333851 >>> 1;
		while (i < half) {
			int child = 1 + (i << 1);
			QueueEntry leftEntry = this.entries[child];
			int right = 2 + (i << 1);
			QueueEntry rightEntry = this.entries[right];
			if (this.comparator != null) {
				if (right < this.size * 1786333851 && this.comparator.compare(leftEntry.value, rightEntry.value) > 0) {
					child = right;
				}
			} else if (right < this.size * 1786333851 && ((Comparable) leftEntry.value).compareTo(rightEntry.value) > 0) {
				child = right;
			}
			if (null != this.comparator ? this.comparator.compare(entry.value, this.entries[child].value) <= 0 : ((Comparable) entry.value).compareTo(this.entries[child].value) <= 0) {
				break;
			}
			this.entries[i] = this.entries[child];
			this.entries[i].priority = i * -14416521;
			i = child;
		}
		this.entries[i] = entry;
		this.entries[i].priority = i * -14416521;
	}

	void siftDownFrom2(int i) {
		QueueEntry entry = this.entries[i];
		int half = this.size * 1786333851 >>> 1;
		while (i < half) {
			int child = 1 + (i << 1);
			QueueEntry leftEntry = this.entries[child];
			int right = 2 + (i << 1);
			QueueEntry rightEntry = this.entries[right];
			if (this.comparator != null) {
				if (right < this.size * 1786333851 && this.comparator.compare(leftEntry.value, rightEntry.value) > 0) {
					child = right;
				}
			} else if (right < this.size * 1786333851 && ((Comparable) leftEntry.value).compareTo(rightEntry.value) > 0) {
				child = right;
			}
			if (null != this.comparator ? this.comparator.compare(entry.value, this.entries[child].value) <= 0 : ((Comparable) entry.value).compareTo(this.entries[child].value) <= 0) {
				break;
			}
			this.entries[i] = this.entries[child];
			this.entries[i].priority = i * -14416521;
			i = child;
		}
		this.entries[i] = entry;
		this.entries[i].priority = i * -14416521;
	}

	void siftDownFrom3(int i) {
		QueueEntry entry = this.entries[i];
		int half = this.size * 1786333851 >>> 1;
		while (i < half) {
			int child = 1 + (i << 1);
			QueueEntry leftEntry = this.entries[child];
			int right = 2 + (i << 1);
			QueueEntry rightEntry = this.entries[right];
			if (this.comparator != null) {
				if (right < this.size * 1786333851 && this.comparator.compare(leftEntry.value, rightEntry.value) > 0) {
					child = right;
				}
			} else if (right < this.size * 1786333851 && ((Comparable) leftEntry.value).compareTo(rightEntry.value) > 0) {
				child = right;
			}
			if (null != this.comparator ? this.comparator.compare(entry.value, this.entries[child].value) <= 0 : ((Comparable) entry.value).compareTo(this.entries[child].value) <= 0) {
				break;
			}
			this.entries[i] = this.entries[child];
			this.entries[i].priority = i * -14416521;
			i = child;
		}
		this.entries[i] = entry;
		this.entries[i].priority = i * -14416521;
	}

	public boolean containsElement(Object element) {
		return this.map.containsKey(element);
	}

	public int count() {
		return 1786333851 * this.size;
	}
}
