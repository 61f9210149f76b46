/*
 * Builds ObjectDefinition5 entries from numeric ids and serves their raw bytes and presence checks
 * from the GroupCache passed to the constructor. Every factory method makes a new
 * ObjectDefinition5 with this loader as its source, so that entry can call back into the read
 * methods for its data. Every read and presence check holds the store's monitor while it runs, so
 * these calls do not interleave with other code that locks the same GroupCache instance.
 */
package unnamed;

/**
 * Cache of ObjectDefinition5 entries whose raw bytes are files in group 0 of the shared GroupCache;
 * each entry is built with this loader as its source.
 */
public class ArchiveLoader2 extends BaseArchiveLoader implements EntryLoader {

	/**
	 * Only this class uses this reference; the base class gets the other constructor arguments.
	 * Every access below synchronizes on it.
	 */
	final GroupCache store;

	@Override
	public Cacheable loadEntry(final int id, final Archive archive) {
		// loadEntry, loadEntryWithFlag, loadEntryAlt and loadEntryCached all build the same kind
		// of entry with the same arguments, and each call returns a fresh object.
		return new ObjectDefinition5(id, this, archive);
	}

	@Override
	public Cacheable loadEntryWithFlag(final int id, final Archive archive, final int dummy) {
		try {
			return new ObjectDefinition5(id, this, archive);
		} catch (final RuntimeException e) {
			// A runtime failure in the entry constructor is rethrown wrapped with a short tag, and
			// is not swallowed.
			throw ErrorReporter.wrapError(e, "ajo.t(" + ')');
		}
	}

	@Override
	public Class entryClass(final int dummy) {
		try {
			return ObjectDefinition5.class;
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajo.b(" + ')');
		}
	}

	@Override
	byte[] readGroup(final int id) {
		synchronized (this.store) {
			// readGroup, readData and readIndex all pass the id and 0 to readFileBytes, so for a
			// given id they read the same file.
			return this.store.readFileBytes(id, 0, -2037753226);
		}
	}

	@Override
	boolean hasEntry(final int id, final int dummy) {
		try {
			synchronized (this.store) {
				// hasEntry and hasResource make the same query, hasFileLoaded with the id and 0.
				return this.store.hasFileLoaded(id, 0, 721333831);
			}
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajo.j(" + ')');
		}
	}

	@Override
	byte[] readData(final int id, final int dummy) {
		try {
			synchronized (this.store) {
				return this.store.readFileBytes(id, 0, -2101855329);
			}
		} catch (final RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ajo.v(" + ')');
		}
	}

	@Override
	public Cacheable loadEntryAlt(final int id, final Archive archive) {
		return new ObjectDefinition5(id, this, archive);
	}

	@Override
	public Cacheable loadEntryCached(final int id, final Archive archive) {
		return new ObjectDefinition5(id, this, archive);
	}

	@Override
	public Class entryType() {
		return ObjectDefinition5.class;
	}

	@Override
	byte[] readIndex(final int id) {
		synchronized (this.store) {
			return this.store.readFileBytes(id, 0, -2051872558);
		}
	}

	ArchiveLoader2(final boolean flag, final GroupCache store, final Language archiveSource, final GameType cacheSource) {
		super(flag, archiveSource, cacheSource);
		this.store = store;
	}

	@Override
	boolean hasResource(final int id) {
		synchronized (this.store) {
			return this.store.hasFileLoaded(id, 0, 1277215383);
		}
	}
}
