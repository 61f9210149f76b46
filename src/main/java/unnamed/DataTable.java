/*
 * IndexedCache whose size queries return capacity multiplied by one constant, plus a static lookup
 * that reads a usage count from a cached ModelParts.
 */
package unnamed;

public class DataTable extends IndexedCache {

	public DataTable(final GameType context, final Language config, final GroupCache cache, boolean flag) {
		super(context, config, BitMask.mask35, cache, new ObjectFactory2(), flag);
	}

	@Override
	public int getValue(byte flag) {
		try {
			return capacity * 1516734427;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amg.e(").append(')').toString());
		}
	}

	@Override
	public int getSize() {
		return capacity * 1516734427;
	}

	@Override
	public int getLimit() {
		return capacity * 1516734427;
	}

	@Override
	public int getLength() {
		return capacity * 1516734427;
	}

	@Override
	public int getCount() {
		return capacity * 1516734427;
	}

	/**
	 * Returns 0 when no ModelParts is cached for tableId or when index falls outside usageCounts,
	 * and otherwise returns that entry; with three counts, index 2 reads the last one and index 3
	 * gives 0.
	 */
	public static int getTableValue(final int tableId, final int index, final boolean useDefault, int flag) {
		try {
			ModelParts sound = MapRegionPreloader.getCachedObject(tableId, useDefault, -2135382552);

			if (null == sound) {
				return 0;
			}

			if (index >= 0 && index < sound.usageCounts.length) {
				return sound.usageCounts[index];
			}

			return 0;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amg.e(").append(')').toString());
		}
	}
}
