/*
 * Coordinates this type list's base cache with a mode loader that also holds an enabled flag and a
 * selected index. Reset overrides clear every loader cache, prune and trim overrides flush the
 * loader's entries, and clean overrides pass the index on to the loader's addEntry. The enabled
 * setters change the loader first and then prune the base cache. The index setters call only the
 * loader and leave the base cache alone.
 */
package unnamed;

public class ModeTypeList extends CachedTypeList
{

	@Override
	public void resetCacheMid()
	{
		super.resetCache((byte) 1);
		((ModeTypeLoader) loader).clearAllCaches((byte) -69);
	}

	/**
	 * x is ignored. The loader is updated before the base prune, so the prune runs against the new
	 * enabled state.
	 */
	public void toggleEnabled(boolean state, int x)
	{
		((ModeTypeLoader) loader).setEnabled(state, (short) 16409);
		super.pruneCache(-979583498);
	}

	/**
	 * y is ignored, and unlike the enabled setters this leaves the base cache unpruned.
	 */
	public void applyIndex(int x, int y)
	{
		((ModeTypeLoader) loader).setIndexAndFlush(x, (byte) 54);
	}

	@Override
	public void pruneCache(int i)
	{
		// i is not used; only the base cache's fixed prune argument matters.
		super.pruneCache(-979583498);
		((ModeTypeLoader) loader).flushEntries(1953325837);
	}

	@Override
	public void cleanCacheAt(int i)
	{
		// The same index i is cleaned in the base cache and then handed to the loader's addEntry.
		super.cleanCache(i, -1671521704);
		((ModeTypeLoader) loader).addEntry(i, (byte) 16);
	}

	@Override
	public void resetCache(byte i)
	{
		// The byte i is ignored; each reset variant differs only in the byte given to
		// clearAllCaches.
		super.resetCache((byte) 1);
		((ModeTypeLoader) loader).clearAllCaches((byte) -9);
	}

	@Override
	public void trimCache()
	{
		super.pruneCache(-979583498);
		((ModeTypeLoader) loader).flushEntries(1712016750);
	}

	@Override
	public void trimCacheAlt()
	{
		super.pruneCache(-979583498);
		((ModeTypeLoader) loader).flushEntries(-1907262341);
	}

	@Override
	public void pruneCacheAlt()
	{
		super.pruneCache(-979583498);
		((ModeTypeLoader) loader).flushEntries(-1384182872);
	}

	@Override
	public void cleanCacheAlt(int i)
	{
		super.cleanCache(i, 23253207);
		((ModeTypeLoader) loader).addEntry(i, (byte) 16);
	}

	@Override
	public void resetCacheLow()
	{
		super.resetCache((byte) 1);
		((ModeTypeLoader) loader).clearAllCaches((byte) -13);
	}

	@Override
	public void resetCacheHigh()
	{
		super.resetCache((byte) 1);
		((ModeTypeLoader) loader).clearAllCaches((byte) -61);
	}

	/**
	 * Same sequence as toggleEnabled and changeEnabled: set the loader flag, then prune the base
	 * cache.
	 */
	public void updateEnabled(boolean state)
	{
		((ModeTypeLoader) loader).setEnabled(state, (short) 32056);
		super.pruneCache(-979583498);
	}

	public void changeEnabled(boolean state)
	{
		((ModeTypeLoader) loader).setEnabled(state, (short) 19360);
		super.pruneCache(-979583498);
	}

	@Override
	public void cleanCache(int i, int unused)
	{
		// The parameter unused is never read; i reaches both the base cache and the loader.
		super.cleanCache(i, -344886220);
		((ModeTypeLoader) loader).addEntry(i, (byte) 16);
	}

	public ModeTypeList(TypeContext context, TypeSettings settings, boolean flag, DataArchive archive,
			DataArchive loaderArchive)
	{
		// The loader receives the flag, its own archive, and the same settings and context that
		// the list uses.
		super(context, settings, archive, BitMask.MODE, 64,
				new ArchiveModeTypeLoader(flag, loaderArchive, settings, context));
	}

	public void switchEnabled(boolean state)
	{
		((ModeTypeLoader) loader).setEnabled(state, (short) 10540);
		super.pruneCache(-979583498);
	}

	/**
	 * Only the loader's index changes; no base-cache step follows.
	 */
	public void selectIndex(int x)
	{
		((ModeTypeLoader) loader).setIndexAndFlush(x, (byte) 35);
	}

	public void updateIndex(int x)
	{
		((ModeTypeLoader) loader).setIndexAndFlush(x, (byte) 75);
	}

	public static RecordTable recordTable;
}
