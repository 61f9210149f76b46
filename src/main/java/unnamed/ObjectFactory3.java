package unnamed;

/**
 * A definition loader whose raw bytes are file 0 of the group with the entry's id in its own
 * GroupCache. Every read holds the lock of that GroupCache.
 */
public abstract class ObjectFactory3 extends BaseArchiveLoader implements EntryLoader {

	final GroupCache source;

	ObjectFactory3(boolean flag, GroupCache source, Language archiveSource, GameType cacheSource) {
		super(flag, archiveSource, cacheSource);
		this.source = source;
	}

	@Override
	boolean hasResource(int id) {
		synchronized (this.source) {
			return this.source.hasFileLoaded(id, 0, 1277215383);
		}
	}

	@Override
	boolean hasEntry(int id, int dummy) {
		synchronized (this.source) {
			return this.source.hasFileLoaded(id, 0, 721333831);
		}
	}

	@Override
	byte[] readData(int id, int dummy) {
		synchronized (this.source) {
			return this.source.readFileBytes(id, 0, -2101855329);
		}
	}

	@Override
	byte[] readIndex(int id) {
		synchronized (this.source) {
			return this.source.readFileBytes(id, 0, -2051872558);
		}
	}

	@Override
	byte[] readGroup(int id) {
		synchronized (this.source) {
			return this.source.readFileBytes(id, 0, -2037753226);
		}
	}
}
