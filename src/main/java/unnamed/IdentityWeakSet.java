/*
 * Keeps a chained hash table of CacheReference entries, bucketed by System.identityHashCode and
 * all registered with one shared ReferenceQueue, so keys match by identity and entries the
 * collector cleared can be unlinked later. Every insert, removal and listing first drains that
 * queue, so stale entries leave the chains and the count before the table is used. Inserts append
 * to a chain and double the table once the decoded count reaches its length. Two static helpers at
 * the end check an object definition against several conditions and build a software framebuffer.
 */
package unnamed;

import java.awt.Canvas;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

public final class IdentityWeakSet {

	public static ConnectionWorker pool;
	/**
	 * Every entry this table creates is registered here; the drain passes poll it for cleared
	 * entries.
	 */
	ReferenceQueue queue;
	/**
	 * Length starts at 16 and only doubles, so length - 1 is an all-ones mask that turns a hash
	 * into a bucket index.
	 */
	CacheReference[] table;
	// Stored encoded; the real count is size * 621254181.
	int size;

	/**
	 * Any RuntimeException is rethrown through ErrorReporter.wrapError with a tag string, as in
	 * every wrapped method here.
	 */
	public IdentityWeakSet() {
		try {
			queue = new ReferenceQueue();
			table = new CacheReference[16];
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abk.<init>(" + ')');
		}
	}

	/**
	 * Lists what each entry's get() returns, skipping nulls; that is the object put and remove
	 * compare against the key. The list is newly built, and its capacity is the decoded count,
	 * which can exceed the result when a referent was cleared but not yet enqueued.
	 */
	public ArrayList liveValues(byte dummy) {
		try {
			expungeStale(-1278685492);

			ArrayList list = new ArrayList(size * 621254181);
			CacheReference[] tab = table;

			for (int i = 0; i < tab.length; i++) {

				CacheReference entry = tab[i];

				while (null != entry) {
					Object value = entry.get();
					if (null != value) {
						list.add(value);
					}
					entry = entry.next;
				}
			}
			return list;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abk.a(" + ')');
		}
	}

	/**
	 * Unlinks the first entry in the key's bucket whose referent is the key itself (==, not
	 * equals). An empty bucket or missing key returns with no change, and a null key throws.
	 */
	public void remove(Object key) {
		if (null == key) {
			throw new NullPointerException();
		}
		expungeStale(-1278685492);

		int bucket = System.identityHashCode(key) & table.length - 1;
		CacheReference kp = table[bucket];

		if (null == kp) {
			return;
		}
		// The head needs its own case because it has no predecessor whose next could be rewritten.
		if (kp.get() == key) {
			table[bucket] = kp.next;
			size -= 583833005;
			return;
		}

		// prev trails cur by one link so a match can be spliced out through prev.next.
		for (CacheReference prev = kp;;) {
			CacheReference cur = prev.next;
			if (cur == null) {
				return;
			}

			if (cur.get() == key) {
				prev.next = cur.next;
				size -= 583833005;
				return;
			}
			prev = cur;
		}
	}

	/**
	 * Same walk as liveValues, without the error wrapping.
	 */
	public ArrayList values() {
		expungeStale(-1278685492);
		ArrayList values = new ArrayList(size * 621254181);
		CacheReference[] table = this.table;

		for (int idx = 0; idx < table.length; ++idx) {
			CacheReference ref = table[idx];

			while (null != ref) {

				Object referent = ref.get();
				if (null != referent) {
					values.add(referent);
				}
				ref = ref.next;
			}
		}
		return values;
	}

	/**
	 * A key whose entry is already in its bucket returns early, keeping the first stored value.
	 * The computed hash goes into the new entry, whose hash field grow and the drain passes later
	 * use to find its bucket.
	 */
	public void putEntry(Object key, Object value, int dummy) {
		try {
			if (null == key) {
				throw new NullPointerException();
			} else {
				expungeStale(-1278685492);
				int id = System.identityHashCode(key);

				int bucket = id & table.length - 1;
				CacheReference pair = table[bucket];
				if (pair != null) {
					for (;;) {
						if (pair.get() == key) {
							return;
						}

						if (pair.next == null) {
							break;
						}
						pair = pair.next;
					}

					// The loop above stopped on the chain's last entry, so the new one is appended
					// at the tail.
					pair.next = new CacheReference(key, queue, id,
							value);
					size += 583833005;
					// The limit is one entry per bucket: with 16 buckets, the insert that brings
					// the decoded count to 16 doubles the table to 32.
					if (size * 621254181 >= table.length) {
						grow(1523608333);
					}
					return;
				} else {
					table[bucket] = new CacheReference(key, queue,
							id, value);
					size += 583833005;
					if (size * 621254181 >= table.length) {
						grow(1106429216);
					}
					return;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abk.p(" + ')');
		}
	}

	/**
	 * Relinks the existing entry objects, without copying them, into the buckets their stored hash
	 * selects under the wider mask.
	 */
	void grow(int dummy) {
		try {
			CacheReference[] old = table;
			table = new CacheReference[old.length * 2];
			int oldBucket = 0;

			while (oldBucket < old.length) {
				CacheReference pair = old[oldBucket];

				while (null != pair) {
					// next is saved first because pushing pair onto its new chain's head
					// overwrites pair.next; this also reverses the order within a chain.
					CacheReference next = pair.next;

					int newBucket = -682770727 * pair.hash
							& table.length - 1;
					pair.next = table[newBucket];
					table[newBucket] = pair;
					pair = next;
				}
				oldBucket++;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abk.o(" + ')');
		}
	}

	/**
	 * Same walk as values.
	 */
	public ArrayList copyValues() {
		expungeStale(-1278685492);
		ArrayList values = new ArrayList(size * 621254181);
		CacheReference[] table = this.table;

		for (int i = 0; i < table.length; ++i) {
			CacheReference ref = table[i];

			while (null != ref) {

				Object referent = ref.get();
				if (null != referent) {
					values.add(referent);
				}
				ref = ref.next;
			}
		}
		return values;
	}

	/**
	 * Same insert as putEntry, without the error wrapping.
	 */
	public void put(Object key, Object value) {
		if (null == key) {
			throw new NullPointerException();
		} else {
			expungeStale(-1278685492);
			int id = System.identityHashCode(key);

			int bucket = id & table.length - 1;
			CacheReference pair = table[bucket];
			if (pair != null) {
				for (;;) {
					if (pair.get() == key) {
						return;
					}

					if (pair.next == null) {
						break;
					}
					pair = pair.next;
				}

				pair.next = new CacheReference(key, queue, id,
						value);
				size += 583833005;
				if (size * 621254181 >= table.length) {
					grow(1990695994);
				}
			} else {
				table[bucket] = new CacheReference(key, queue, id,
						value);
				size += 583833005;
				if (size * 621254181 >= table.length) {
					grow(1984464366);
				}
			}
		}
	}

	/**
	 * Polls until the queue is empty, unlinking each returned entry from its chain and lowering
	 * the count only for entries actually found.
	 */
	void expungeStale(int dummy) {
		try {
			for (;;) {
				CacheReference stale = (CacheReference) queue
						.poll();

				if (stale == null) {
					return;
				}

				// The bucket comes from the stored hash because a cleared entry's referent is
				// gone.
				int bucket = stale.hash * -682770727
						& table.length - 1;
				CacheReference prev = table[bucket];

				if (stale == prev) {
					table[bucket] = stale.next;
					size -= 583833005;
				} else {
					while (prev != null && prev.next != stale) {
						prev = prev.next;
					}

					// prev is null when the entry is no longer linked, for example after remove
					// already took it out; the count is then left alone.
					if (prev != null) {
						prev.next = stale.next;
						size -= 583833005;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abk.l(" + ')');
		}
	}

	/**
	 * Same identity removal as remove.
	 */
	public void discard(Object key) {
		if (null == key) {
			throw new NullPointerException();
		}
		expungeStale(-1278685492);

		int bucket = System.identityHashCode(key) & table.length - 1;
		CacheReference kp = table[bucket];

		if (null == kp) {
			return;
		}
		if (kp.get() == key) {
			table[bucket] = kp.next;
			size -= 583833005;
			return;
		}

		for (CacheReference prev = kp;;) {
			CacheReference cur = prev.next;
			if (cur == null) {
				return;
			}

			if (cur.get() == key) {
				prev.next = cur.next;
				size -= 583833005;
				return;
			}
			prev = cur;
		}
	}

	/**
	 * Same identity removal as remove, with exceptions wrapped.
	 */
	public void delete(Object key, int dummy) {
		try {
			if (null == key) {
				throw new NullPointerException();
			}
			expungeStale(-1278685492);

			int bucket = System.identityHashCode(key)
					& table.length - 1;
			CacheReference kp = table[bucket];

			if (null == kp) {
				return;
			}
			if (kp.get() == key) {
				table[bucket] = kp.next;
				size -= 583833005;
				return;
			}

			for (CacheReference prev = kp;;) {
				CacheReference cur = prev.next;
				if (cur == null) {
					return;
				}

				if (cur.get() == key) {
					prev.next = cur.next;
					size -= 583833005;
					return;
				}
				prev = cur;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abk.e(" + ')');
		}
	}

	/**
	 * Same rehash as grow, without the error wrapping.
	 */
	void expand() {
		CacheReference[] old = table;
		table = new CacheReference[old.length * 2];
		int oldBucket = 0;

		while (oldBucket < old.length) {
			CacheReference pair = old[oldBucket];

			while (null != pair) {
				CacheReference next = pair.next;

				int newBucket = -682770727 * pair.hash
						& table.length - 1;
				pair.next = table[newBucket];
				table[newBucket] = pair;
				pair = next;
			}
			oldBucket++;
		}
	}

	/**
	 * Same queue drain as expungeStale, without the error wrapping.
	 */
	void purgeStale() {
		for (;;) {
			CacheReference stale = (CacheReference) queue
					.poll();

			if (stale == null) {
				return;
			}

			int bucket = stale.hash * -682770727
					& table.length - 1;
			CacheReference prev = table[bucket];

			if (stale == prev) {
				table[bucket] = stale.next;
				size -= 583833005;
			} else {
				while (prev != null && prev.next != stale) {
					prev = prev.next;
				}

				if (prev != null) {
					prev.next = stale.next;
					size -= 583833005;
				}
			}
		}
	}

	void clearStale() {
		for (;;) {
			CacheReference stale = (CacheReference) queue
					.poll();

			if (stale == null) {
				return;
			}

			int bucket = stale.hash * -682770727
					& table.length - 1;
			CacheReference prev = table[bucket];

			if (stale == prev) {
				table[bucket] = stale.next;
				size -= 583833005;
			} else {
				while (prev != null && prev.next != stale) {
					prev = prev.next;
				}

				if (prev != null) {
					prev.next = stale.next;
					size -= 583833005;
				}
			}
		}
	}

	void drainStale() {
		for (;;) {
			CacheReference stale = (CacheReference) queue
					.poll();

			if (stale == null) {
				return;
			}

			int bucket = stale.hash * -682770727
					& table.length - 1;
			CacheReference prev = table[bucket];

			if (stale == prev) {
				table[bucket] = stale.next;
				size -= 583833005;
			} else {
				while (prev != null && prev.next != stale) {
					prev = prev.next;
				}

				if (prev != null) {
					prev.next = stale.next;
					size -= 583833005;
				}
			}
		}
	}

	/**
	 * Returns false for null, or when a definition with impostor ids resolves to no child; later
	 * checks use the resolved child. It is also false when the definition is not visible or not
	 * visible at the current variable state, or when cacheTableB holds its decoded instance key or
	 * cacheTableA its decoded config destination.
	 */
	static boolean isEligible(WorldObjectDef objectDef, short dummy) {
		try {
			if (null == objectDef) {
				return false;
			}
			if (null != objectDef.impostorIds) {
				objectDef = objectDef.resolveChild(
						AudioOptions.varLookup,
						AudioOptions.varResolver, (byte) 4);
				if (objectDef == null) {
					return false;
				}
			}
			// The map icon test runs only when description is non-null: icon id 0, 1 or 2 then
			// gives false if flag A, B or C respectively is set.
			return !objectDef.visible
					? false
					: (!objectDef.isVisibleAt(
							AudioOptions.varLookup,
							AudioOptions.varResolver,
							460532817)
							? false
							: (AudioOptions.cacheTableB
									.get(-1693771093
											* objectDef.instanceKey) != null
													? false
													: (AudioOptions.cacheTableA
															.get(objectDef.configChangeDest
																	* -1014154811) != null
																			? false
																			: (objectDef.description != null
																					&& (0 == 1968628027
																							* objectDef.mapIconId
																							&& AudioOptions.flagValueA
																							|| 1968628027
																									* objectDef.mapIconId == 1
																									&& AudioOptions.flagValueB
																							|| 1968628027
																									* objectDef.mapIconId == 2
																									&& AudioOptions.flagValueC)
																							? false
																							: true))));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abk.dp(" + ')');
		}
	}

	/**
	 * The last argument is not read.
	 */
	static RenderSurface createView(SoftwareRenderer source, Canvas canvas,
			int width, int height, int dummy) {
		try {
			return new SoftwareFramebuffer(source, canvas,
					width, height);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"abk.q(" + ')');
		}
	}
}
