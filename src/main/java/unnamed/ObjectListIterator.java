/*
 * Iterates the values of an ObjectList's entries array in index order and fails fast when
 * list.modCount differs from the count captured at construction. Removal is not supported. Several
 * methods share the same body under different names. Unrelated static script helpers also live
 * here: one pops a string for a command, one does nothing, and one disposes entity-list nodes by
 * id.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ObjectListIterator implements Iterator {
	int cursor; // Position in the list
	/**
	 * Snapshot of list.modCount taken by the constructor; the next methods compare against it
	 * before reading.
	 */
	int expectedModCount;
	ObjectList list;
	static String tag;

	/**
	 * hasRemaining, hasNext and hasMoreItems compute the same test of cursor against list.size.
	 */
	public boolean hasRemaining() {
		return 2036933097 * this.cursor < this.list.size * 1786333851;
	}

	@Override
	public boolean hasNext() {
		try {
			return 2036933097 * this.cursor < this.list.size * 1786333851;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ma.hasNext(" + ')');
		}
	}

	@Override
	public Object next() {
		try {
			// Any change to the list after this iterator was created makes every later next call
			// throw, even if elements remain.
			if (this.list.modCount * 570306025 != expectedModCount * 499098433) {
				throw new ConcurrentModificationException();
			} else if (this.cursor * 2036933097 < 1786333851 * this.list.size) {
				Object value = this.list.entries[2036933097 * this.cursor].value;
				this.cursor -= 1814968743;
				return value;
			} else {
				throw new NoSuchElementException();
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ma.next(" + ')');
		}
	}

	public Object nextItem() {
		if (this.list.modCount * 570306025 != expectedModCount * 499098433) {
			throw new ConcurrentModificationException();
		} else if (this.cursor * 2036933097 < 1786333851 * this.list.size) {
			Object value = this.list.entries[2036933097 * this.cursor].value;
			this.cursor -= 1814968743;
			return value;
		} else {
			throw new NoSuchElementException();
		}
	}

	@Override
	public void remove() {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ma.remove(" + ')');
		}
	}

	public boolean hasMoreItems() {
		return 2036933097 * this.cursor < this.list.size * 1786333851;
	}

	/**
	 * Despite the different names, nextItem, nextItemChecked and nextItemUnchecked run the same
	 * modification check and the same bounds check as next.
	 */
	public Object nextItemChecked() {
		if (this.list.modCount * 570306025 != expectedModCount * 499098433) {
			throw new ConcurrentModificationException();
		} else if (this.cursor * 2036933097 < 1786333851 * this.list.size) {
			Object value = this.list.entries[2036933097 * this.cursor].value;
			this.cursor -= 1814968743;
			return value;
		} else {
			throw new NoSuchElementException();
		}
	}

	public Object nextItemUnchecked() {
		if (this.list.modCount * 570306025 != expectedModCount * 499098433) {
			throw new ConcurrentModificationException();
		} else if (this.cursor * 2036933097 < 1786333851 * this.list.size) {
			Object value = this.list.entries[2036933097 * this.cursor].value;
			this.cursor -= 1814968743;
			return value;
		} else {
			throw new NoSuchElementException();
		}
	}

	ObjectListIterator(ObjectList list) {
		try {
			this.cursor = 0;
			this.expectedModCount = -1897305943 * list.modCount;
			this.list = list;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ma.<init>(" + ')');
		}
	}

	public void unsupportedOperation() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Pops the top of the script object stack, which must hold a String or a ClassCastException is
	 * wrapped and rethrown, and passes it to sendOpcodeString.
	 */
	static final void executeStringCommand(ClientScriptState state, int dummy) {
		try {
			ModelSetLoader.sendOpcodeString((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], 1663336762);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ma.amv(" + ')');
		}
	}

	public static void noOp(boolean flag, int dummy) {
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ma.o(" + ')');
		}
	}

	static void clearEntriesWithId(int id, int dummy) {
		try {
			// Walks the whole entity list and disposes each node whose key matches id.
			for (CachedNode node = client.entityList.getHead((byte) -98); null != node; node = client.entityList.getNext(292963226)) {
				// the id sits in the top 16 bits of the key
				if (id == (-2329590788501447949L * node.key >> 48 & 65535L)) {
					node.dispose((short) -13568);
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ma.mi(" + ')');
		}
	}
}
