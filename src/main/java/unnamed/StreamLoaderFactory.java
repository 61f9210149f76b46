/*
 * Supplies ItemComposition as the entry type of a ModelCache5 cache: each load variant builds a
 * new ItemComposition from the id, the archive and this factory, and both class queries return
 * ItemComposition.class. The static createStreamBuffer obtains a SceneBuilder from
 * SceneBuilder.obtain, records the kind, sizes a BitBuffer from the kind's limit, sets up the
 * cipher with the given keys, writes the kind's id as the first byte and resets flags to 0.
 */
package unnamed;

public class StreamLoaderFactory extends ModelCache5 {
	@Override
	public Cacheable loadEntry(int id, Archive archive) {
		return new ItemComposition(id, archive, this);
	}

	@Override
	public Cacheable loadEntryAlt(int id, Archive archive) {
		return new ItemComposition(id, archive, this);
	}

	public static SceneBuilder createStreamBuffer(OpcodeKind kind, RandomAccessKeys keys, int flag) {
		try {
			SceneBuilder builder = SceneBuilder.obtain();
			builder.source = kind;
			builder.size = kind.limit * 1684851929;
			// buffer capacity is chosen from the decoded size
			if (-1 == builder.size * 888667671) {
				builder.buffer = new BitBuffer(260);
			} else if (builder.size * 888667671 == -2) {
				builder.buffer = new BitBuffer(10000);
			} else if (888667671 * builder.size <= 18) {
				builder.buffer = new BitBuffer(20);
			} else if (builder.size * 888667671 <= 98) {
				builder.buffer = new BitBuffer(100);
			} else {
				builder.buffer = new BitBuffer(260);
			}

			// The cipher is set before the id byte is written, so that byte is the first write
			// after setup.
			builder.buffer.initCipher(keys, 547837075);
			builder.buffer.writeByte(-2128607485 * builder.source.id, 315832421);
			builder.flags = 0;
			return builder;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "alw.e(" + ')');
		}
	}

	@Override
	public Cacheable loadEntryWithFlag(int id, Archive archive, int flag) {
		try {
			return new ItemComposition(id, archive, this);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "alw.t(" + ')');
		}
	}

	@Override
	public Class entryClass(int flag) {
		try {
			return ItemComposition.class;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "alw.b(" + ')');
		}
	}

	@Override
	public Cacheable loadEntryCached(int id, Archive archive) {
		return new ItemComposition(id, archive, this);
	}

	@Override
	public Class entryType() {
		return ItemComposition.class;
	}

	StreamLoaderFactory(GameType source, Language archiveSource, boolean active, GroupCache cache, Archive archive) {
		super(source, archiveSource, active, cache, archive);
	}
}
