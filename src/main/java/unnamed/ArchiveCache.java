/*
 * Caches decoded CacheNode records for one key and loads each from a GroupCache the first time its
 * index is requested. The lookup methods check the shared ClientEvents map under that map's own
 * lock. On a miss they build a node with createEntry and insert it, so concurrent callers share
 * one node per index. Every eviction and clearing method takes the same lock, so a removal cannot
 * interleave with a load-and-insert.
 */
package unnamed;

import java.util.Iterator;

public class ArchiveCache extends RecordBase implements Archive {
	/**
	 * Holds nodes keyed by record index, and it is also the lock object for every read and write
	 * in this class.
	 */
	final ClientEvents cache;
	final GroupCache archive;

	CacheNode createEntry(int index, byte dummy) {
		try {
			// The first argument is the key descriptor's bitIndex scaled by a constant, and the
			// second is the requested index.
			byte[] data = this.archive.readFileBytes(this.key.getDescriptor(-183021208).bitIndex * -2045352083, index, -2069175844);
			CacheNode node = new CacheNode(this.key, index);
			// A node is returned even when no bytes come back, so a missing file yields an
			// undecoded node rather than null, and callers still cache that node.
			if (data != null) {
				node.decode(new PacketBuffer(data), -645831761);
			}

			return node;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abf.d(").append(')').toString());
		}
	}

	public void clear() {
		synchronized (this.cache) {
			this.cache.clearAll(-2078867833);
		}
	}

	public void flushEntries(int dummy) {
		try {
			synchronized (this.cache) {
				this.cache.clearAll(-1144817319);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abf.u(").append(')').toString());
		}
	}

	public Iterator keyIterator() {
		return new CacheIterator(this);
	}

	@Override
	public Iterator iterator() {
		try {
			return new CacheIterator(this);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abf.iterator(").append(')').toString());
		}
	}

	/**
	 * Follows the same load path as createEntry but without the error wrapping.
	 */
	CacheNode loadEntry(int index) {
		byte[] data = this.archive.readFileBytes(this.key.getDescriptor(-183021208).bitIndex * -2045352083, index, -2052448849);
		CacheNode node = new CacheNode(this.key, index);
		if (data != null) {
			node.decode(new PacketBuffer(data), -1301155179);
		}

		return node;
	}

	public ArchiveCache(GameType loader, ComponentKey key, Language source, GroupCache archive) {
		// The count given to the superclass is the file count for the key's descriptor, or 0 when
		// no archive is supplied; the null check is inlined because super must run first.
		super(loader, key, source, null != archive ? archive.getFileCount(key.getDescriptor(-183021208).bitIndex * -2045352083, 827824200) : 0);
		try {
			// Created with 64 before any lookup can reach it.
			this.cache = new ClientEvents(64);
			this.archive = archive;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abf.<init>(").append(')').toString());
		}

	}

	public Iterator valueIterator() {
		return new CacheIterator(this);
	}

	public Iterator entryIterator() {
		return new CacheIterator(this);
	}

	public void removeIndex(int index) {
		synchronized (this.cache) {
			// Drops only the node at this index, so the next lookup reads and decodes it from the
			// archive again.
			this.cache.evictKey(index);
		}
	}

	public void removeAt(int index) {
		synchronized (this.cache) {
			this.cache.evictKey(index);
		}
	}

	public void removeRange(int index, int dummy) {
		try {
			synchronized (this.cache) {
				this.cache.evictKey(index);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abf.z(").append(')').toString());
		}
	}

	public void removeKey(int index) {
		synchronized (this.cache) {
			this.cache.evictKey(index);
		}
	}

	public void clearAll(int dummy) {
		try {
			synchronized (this.cache) {
				this.cache.clearAll(1216491814);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abf.q(").append(')').toString());
		}
	}

	public void trim() {
		synchronized (this.cache) {
			this.cache.clearAll(1820477135);
		}
	}

	@Override
	public int getCount() {
		// Calls the superclass getValue directly and skips this class's override; getLimit,
		// getSize and getLength do the same with other byte arguments.
		return super.getValue((byte) 46);
	}

	@Override
	public int getLimit() {
		return super.getValue((byte) 115);
	}

	@Override
	public Cacheable getRecord(int index, int dummy) {
		try {
			CacheNode node;
			synchronized (this.cache) {
				// The get and the put sit in one synchronized block, so two threads that miss on
				// the same index do not both insert a node.
				node = (CacheNode) this.cache.get(index);
				if (node == null) {
					node = this.createEntry(index, (byte) -50);
					this.cache.put(node, index);
				}
			}

			return node;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abf.p(").append(')').toString());
		}
	}

	@Override
	public Cacheable getCachedRecord(int index) {
		CacheNode node;
		synchronized (this.cache) {
			node = (CacheNode) this.cache.get(index);
			if (node == null) {
				node = this.createEntry(index, (byte) -7);
				this.cache.put(node, index);
			}
		}

		return node;
	}

	@Override
	public Cacheable findRecord(int index) {
		CacheNode node;
		synchronized (this.cache) {
			node = (CacheNode) this.cache.get(index);
			if (node == null) {
				node = this.createEntry(index, (byte) -44);
				this.cache.put(node, index);
			}
		}

		return node;
	}

	@Override
	public int getSize() {
		return super.getValue((byte) 6);
	}

	@Override
	public int getLength() {
		return super.getValue((byte) 121);
	}

	@Override
	public int getValue(byte dummy) {
		try {
			return super.getValue((byte) 65);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abf.e(").append(')').toString());
		}
	}

	@Override
	public void pruneNodes(int maxAge, int dummy) {
		synchronized (this.cache) {
			// Runs under the cache lock like the removal methods.
			this.cache.promote(maxAge, dummy);
		}
	}
}
