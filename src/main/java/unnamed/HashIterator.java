/*
 * Walks an EventQueue's entries as an Iterator, looking each id up in the owner's cache first and
 * loading it from the owner's store on a miss. The iterator keeps only its position; the bound is
 * read from owner.count on every check, so it follows changes to that count. Removal is
 * unsupported. Two static script operations each push one value onto a script int stack.
 */
package unnamed;

import java.util.Iterator;

class HashIterator implements Iterator {

	final EventQueue owner;

	int index;

	HashIterator(EventQueue owner) {
		this.owner = owner;
	}

	public boolean hasRemaining() {
		return this.index * -209802533 < this.owner.count * -2135959237;
	}

	@Override
	public Object next() {
		try {
			// The position is updated first and the id derived from it; the lock covers only the
			// cache lookup, and loadFromStore runs after the lock is released.
			int id = (this.index -= 424197805) * -209802533 - 1;
			synchronized (this.owner.cache) {
				Cacheable cached = (Cacheable) this.owner.cache.get(id);
				if (cached != null) {
					return cached;
				}
			}
			return this.owner.loadFromStore(id, 773189274);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aaq.next(" + ')');
		}
	}

	public boolean hasMore() {
		return this.index * -209802533 < this.owner.count * -2135959237;
	}

	public void unsupported() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void remove() {
		try {
			// Always throws UnsupportedOperationException, which is then wrapped by
			// ErrorReporter.wrapError.
			throw new UnsupportedOperationException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aaq.remove(" + ')');
		}
	}

	/**
	 * Same cache-then-store lookup as next, without the error wrapper.
	 */
	public Object nextElement() {
		int id = (this.index -= 424197805) * -209802533 - 1;
		synchronized (this.owner.cache) {
			Cacheable cached = (Cacheable) this.owner.cache.get(id);
			if (cached != null) {
				return cached;
			}
		}
		return this.owner.loadFromStore(id, 773189274);
	}

	public Object nextValue() {
		int id = (this.index -= 424197805) * -209802533 - 1;
		synchronized (this.owner.cache) {
			Cacheable cached = (Cacheable) this.owner.cache.get(id);
			if (cached != null) {
				return cached;
			}
		}
		return this.owner.loadFromStore(id, 773189274);
	}

	@Override
	public boolean hasNext() {
		try {
			return this.index * -209802533 < this.owner.count * -2135959237;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aaq.hasNext(" + ')');
		}
	}

	public Object nextItem() {
		int id = (this.index -= 424197805) * -209802533 - 1;
		synchronized (this.owner.cache) {
			Cacheable cached = (Cacheable) this.owner.cache.get(id);
			if (cached != null) {
				return cached;
			}
		}
		return this.owner.loadFromStore(id, 773189274);
	}

	static final void pushOnlineFlag(ClientScriptState state, int dummy) {
		try {
			// Pushes 1 when the current config flag is set and 0 otherwise.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.flag.isSet(-1062058592) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aaq.aup(" + ')');
		}
	}

	static final void pushWorldCount(ClientScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1887630693 * ComponentRegistry.pendingWorld;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aaq.yn(" + ')');
		}
	}
}
