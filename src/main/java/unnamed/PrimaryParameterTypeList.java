/*
 * Keeps PrimaryParameterType nodes, built on demand from files of one archive in a GroupCache, in
 * a NodeCache. getNode, loadNode and getCachedNode share one get-or-create path. Every method that
 * touches the cache locks on it, so lookups, inserts and evictions from different threads don't
 * interleave. The count accessors defer to the base getCapacity, and each iterator method wraps
 * this list in a new CacheIterator.
 */
package unnamed;

import java.util.Iterator;

public class PrimaryParameterTypeList extends ParameterTypeList implements ConfigIterable {
	NodeCache nodes = new NodeCache(64);
	GroupCache requirement;

	public void clearNodeCache() {
		synchronized (this.nodes) {
			this.nodes.clear(-2078867833);
		}
	}

	@Override
	public int getTotalCount() {
		return super.getCapacity((byte) 46);
	}

	@Override
	public ConfigNode getNode(int id, int unused) {
		PrimaryParameterType node;
		synchronized (this.nodes) {
			PrimaryParameterType cached = ((PrimaryParameterType) this.nodes.get(id));
			// A miss creates and caches the node; createNode never returns null, so an id with no
			// file data is cached as an unloaded node too.
			if (cached == null) {
				cached = this.createNode(id, (byte) -50);
				this.nodes.put(cached, id);
			}
			node = cached;
		}
		return node;
	}

	public void removeAllNodes(int unused) {
		synchronized (this.nodes) {
			this.nodes.clear(-1144817319);
		}
	}

	public Iterator iterateNodes() {
		return new CacheIterator(this);
	}

	public void resetNodes(int unused) {
		synchronized (this.nodes) {
			this.nodes.reset(1216491814);
		}
	}

	@Override
	public Iterator iterator() {
		return new CacheIterator(this);
	}

	@Override
	public int getCapacity(byte unused) {
		return super.getCapacity((byte) 65);
	}

	@Override
	public ConfigNode loadNode(int id) {
		PrimaryParameterType node;
		synchronized (this.nodes) {
			PrimaryParameterType cached = ((PrimaryParameterType) this.nodes.get(id));
			if (cached == null) {
				cached = this.createNode(id, (byte) -7);
				this.nodes.put(cached, id);
			}
			node = cached;
		}
		return node;
	}

	@Override
	public ConfigNode getCachedNode(int id) {
		PrimaryParameterType node;
		synchronized (this.nodes) {
			PrimaryParameterType cached = ((PrimaryParameterType) this.nodes.get(id));
			if (cached == null) {
				cached = this.createNode(id, (byte) -44);
				this.nodes.put(cached, id);
			}
			node = cached;
		}
		return node;
	}

	public PrimaryParameterTypeList(ConfigContext context, ParameterConfig config, ConfigOptions options,
			GroupCache requirement) {
		// The count is the number of files in the config's archive, or 0 without a requirement;
		// createNode reads from requirement, so nodes can only be built when one is given.
		super(context, config, options,
				(null != requirement
						? requirement.getFileCount(-2045352083 * config.getArchiveInfo(-183021208).archiveId,
								827824200)
						: 0));
		this.requirement = requirement;
	}

	@Override
	public int getUsedCount() {
		return super.getCapacity((byte) 6);
	}

	@Override
	public int getFreeCount() {
		return super.getCapacity((byte) 121);
	}

	@Override
	public int getSlotCount() {
		return super.getCapacity((byte) 115);
	}

	public void removeNode(int id) {
		synchronized (this.nodes) {
			this.nodes.remove(id, -991007796);
		}
	}

	/**
	 * Reads the file numbered id from the config's archive and loads it into the fresh node only
	 * when bytes come back.
	 */
	PrimaryParameterType createNode(int id, byte unused) {
		byte[] data = (this.requirement.readFileBytes((-2045352083
				* this.config.getArchiveInfo(-183021208).archiveId), id, -2069175844));
		PrimaryParameterType type = new PrimaryParameterType(this.config, id);
		if (data != null) {
			type
					.load(new Buffer(data), -645831761);
		}
		return type;
	}

	public Iterator iterateSnapshot() {
		return new CacheIterator(this);
	}

	public Iterator iterateLive() {
		return new CacheIterator(this);
	}

	public void evictNode(int id) {
		synchronized (this.nodes) {
			this.nodes.remove(id, -1208308861);
		}
	}

	public void evictNodeIndexed(int id, int unused) {
		synchronized (this.nodes) {
			this.nodes.remove(id, 1656494506);
		}
	}

	public void evictNodeByKey(int id) {
		synchronized (this.nodes) {
			this.nodes.remove(id, 654790987);
		}
	}

	public void resetCacheNodes() {
		synchronized (this.nodes) {
			this.nodes.reset(1820477135);
		}
	}
}
