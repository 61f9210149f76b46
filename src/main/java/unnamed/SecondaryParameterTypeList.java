/*
 * Keeps SecondaryParameterType nodes, built on demand from files of one archive in a GroupCache,
 * in a NodeCache. The get-or-create path in getNode, loadNode and getCachedNode runs under a lock
 * on the cache, as does every eviction, clear and reset. Count accessors defer to the base
 * getCapacity, and iterators are new ParameterTypeIterator objects over this list. Two static
 * helpers test a location type code and set a client flag for a matching definition.
 */
package unnamed;

import java.util.Iterator;

public class SecondaryParameterTypeList extends ParameterTypeList implements ConfigIterable {
	GroupCache requirement;
	NodeCache nodes = new NodeCache(64);

	public void clearNodeCache() {
		synchronized (this.nodes) {
			this.nodes.clear(1976371849);
		}
	}

	@Override
	public ConfigNode getNode(int id, int unused) {
		SecondaryParameterType node;
		synchronized (this.nodes) {
			SecondaryParameterType cached = ((SecondaryParameterType) this.nodes.get(id));
			if (cached == null) {
				// On a miss the created node is cached even when its file had no data, since
				// createNode never returns null.
				cached = this.createNode(id, 638654322);
				this.nodes.put(cached, id);
			}
			node = cached;
		}
		return node;
	}

	public Iterator iterateNodes() {
		return new ParameterTypeIterator(this);
	}

	public void removeAllNodes(int unused) {
		synchronized (this.nodes) {
			this.nodes.clear(-516540011);
		}
	}

	public void removeNode(int id, int unused) {
		synchronized (this.nodes) {
			this.nodes.remove(id, 1685393765);
		}
	}

	public void resetNodes(byte unused) {
		synchronized (this.nodes) {
			this.nodes.reset(600483974);
		}
	}

	@Override
	public Iterator iterator() {
		return new ParameterTypeIterator(this);
	}

	@Override
	public int getCapacity(byte unused) {
		return super.getCapacity((byte) 21);
	}

	public SecondaryParameterTypeList(ConfigContext context, ParameterConfig config, ConfigOptions options,
			GroupCache requirement) {
		// Without a requirement the count is 0, and createNode, which reads from requirement,
		// can't build nodes.
		super(context, config, options,
				(null != requirement
						? requirement.getFileCount(-2045352083 * config.getArchiveInfo(-183021208).archiveId,
								-1314556209)
						: 0));
		this.requirement = requirement;
	}

	@Override
	public ConfigNode getCachedNode(int id) {
		SecondaryParameterType node;
		synchronized (this.nodes) {
			SecondaryParameterType cached = ((SecondaryParameterType) this.nodes.get(id));
			if (cached == null) {
				cached = this.createNode(id, 1967988765);
				this.nodes.put(cached, id);
			}
			node = cached;
		}
		return node;
	}

	@Override
	public int getTotalCount() {
		return super.getCapacity((byte) 37);
	}

	@Override
	public int getFreeCount() {
		return super.getCapacity((byte) 49);
	}

	@Override
	public ConfigNode loadNode(int id) {
		SecondaryParameterType node;
		synchronized (this.nodes) {
			SecondaryParameterType cached = ((SecondaryParameterType) this.nodes.get(id));
			if (cached == null) {
				cached = this.createNode(id, 597232221);
				this.nodes.put(cached, id);
			}
			node = cached;
		}
		return node;
	}

	@Override
	public int getSlotCount() {
		return super.getCapacity((byte) 81);
	}

	@Override
	public int getUsedCount() {
		return super.getCapacity((byte) 35);
	}

	public void evictNode(int id) {
		synchronized (this.nodes) {
			this.nodes.remove(id, 157422190);
		}
	}

	public void evictNodeByKey(int id) {
		synchronized (this.nodes) {
			this.nodes.remove(id, -76571425);
		}
	}

	public void resetCacheNodes() {
		synchronized (this.nodes) {
			this.nodes.reset(395568401);
		}
	}

	/**
	 * clearNodes, clearNodeList, resetNodes and resetCacheNodes all call reset, while
	 * clearNodeCache and removeAllNodes call clear.
	 */
	public void clearNodes() {
		synchronized (this.nodes) {
			this.nodes.reset(1530154925);
		}
	}

	/**
	 * The node is loaded from the buffer only when the archive returns bytes for this id;
	 * otherwise it keeps its unloaded state.
	 */
	SecondaryParameterType createNode(int id, int unused) {
		byte[] data = (this.requirement.readFileBytes((-2045352083
				* this.config.getArchiveInfo(-183021208).archiveId), id, -2132925135));
		SecondaryParameterType type = new SecondaryParameterType(this.config, id);
		if (null != data) {
			type
					.load(new Buffer(data), 1385869543);
		}
		return type;
	}

	public void clearNodeList() {
		synchronized (this.nodes) {
			this.nodes.reset(593460471);
		}
	}

	public Iterator iterateNodesAlt() {
		return new ParameterTypeIterator(this);
	}

	public Iterator iterateLive() {
		return new ParameterTypeIterator(this);
	}

	/**
	 * True only for 8, 9 and 15; for example, 10 gives false.
	 */
	public static boolean isSpecialLocType(int type, int unused) {
		return (8 == type || 15 == type || type == 9);
	}

	/**
	 * Both sides are stored fields multiplied by constants. The flag at the scaled flagIndex is
	 * set only when they are equal, and nothing is ever cleared here.
	 */
	public static void flagMatchingEntity(ObjectDefinition block, short unused) {
		if (((-463106341 * block.targetId)
				== client.activeGroupId * 1249086299)) {
			client.flags[-217280573 * block.flagIndex] = true;
		}
	}
}
