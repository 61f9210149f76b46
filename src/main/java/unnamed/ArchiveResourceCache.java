/*
 * Adapts a GroupCache to the read and presence hooks of ResourceCache2, and builds
 * ObjectDefinition5 nodes that are bound to this cache. Each GroupCache call runs while holding
 * that GroupCache's monitor. Any caches that share the same GroupCache therefore take turns
 * reading it.
 */
package unnamed;

/**
 * Every read and check is forwarded to the GroupCache with the logical id ignored and the second
 * argument fixed at 0. Every factory method creates an ObjectDefinition5.
 */
public class ArchiveResourceCache extends ResourceCache2 implements ResourceNodeFactory {
	/**
	 * This object is set once in the constructor. It is also the lock for every read and check
	 * below, so it must not be null when any of them runs.
	 */
	GroupCache requirement;

	@Override
	public ResourceNode createChild(int i, ResourceNodeOwner owner) {
		return new ObjectDefinition5(i, this, owner);
	}

	@Override
	public ResourceNode createNodeAt(int i, ResourceNodeOwner owner, int dummy) {
		return new ObjectDefinition5(i, this, owner);
	}

	@Override
	public Class getType(int i) {
		return ObjectDefinition5.class;
	}

	@Override
	byte[] readHeader(int physical) {
		synchronized (requirement) {
			return requirement.readFileBytes(physical, 0, -2037753226);
		}
	}

	@Override
	boolean containsResource(int physical, int logical) {
		synchronized (requirement) {
			return requirement.hasFileLoaded(physical, 0, 721333831);
		}
	}

	@Override
	byte[] readFile(int physical, int logical) {
		synchronized (requirement) {
			return requirement.readFileBytes(physical, 0, -2101855329);
		}
	}

	@Override
	public ResourceNode createNode(int i, ResourceNodeOwner owner) {
		return new ObjectDefinition5(i, this, owner);
	}

	@Override
	public ResourceNode createLeaf(int i, ResourceNodeOwner owner) {
		return new ObjectDefinition5(i, this, owner);
	}

	@Override
	public Class getDefaultType() {
		return ObjectDefinition5.class;
	}

	@Override
	byte[] readBlock(int physical) {
		synchronized (requirement) {
			return requirement.readFileBytes(physical, 0, -2051872558);
		}
	}

	/**
	 * readOnly, language and mode go to the ResourceCache2 constructor, which builds the three
	 * entry caches before requirement is assigned here.
	 */
	ArchiveResourceCache(boolean readOnly, GroupCache requirement,
			Language language, GameType mode) {
		super(readOnly, language, mode);
		this.requirement = requirement;
	}

	@Override
	boolean isPresent(int physical) {
		synchronized (requirement) {
			return requirement.hasFileLoaded(physical, 0, 1277215383);
		}
	}
}
