/*
 * Mirrors the queue's clear, flush and removal steps onto the loader and lets callers push flags
 * and values into it. In every override the superclass step runs first, so the loader acts after
 * the queue has changed. The setters differ: the boolean ones update the loader and then run the
 * superclass flushEntry, while the int ones touch only the loader. The constructor passes
 * BitMask.mask9 and 64 to the superclass along with a FloodFillTileFactory built from its
 * arguments.
 */
package unnamed;

/**
 * Overrides pair a ResourceCache2 step with a SyncFlusher step on loader. loader must be a
 * SyncFlusher or the cast throws.
 */
public class ObjectPanel extends EventQueue {

	/**
	 * clear, flushTimed, flushPending and clearQuietly all pair the superclass clear with
	 * clearAllCaches on loader.
	 */
	@Override
	public void clear() {
		super.clearQuietly((byte) 1);
		((SyncFlusher) this.loader).clearAllCaches((byte) -61);
	}

	public void setVisibleWithCount(boolean enabled, int ignored) {
		try {
			((SyncFlusher) this.loader).setEnabled(enabled, (short) 16409);
			// Calling super.flushEntry rather than this.flushEntry means the loader's flushEntries
			// does not run after the flag change; the same holds for setActiveFlag, setEnabledFlag
			// and setLockedFlag.
			super.flushEntry(-979583498);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "all.ai(" + ')');
		}
	}

	@Override
	public void removeEntryQuietly(int index) {
		// The overrides call super.removeEntryWithFlag directly; going through this class's own
		// removeEntryWithFlag would add the index to the loader twice.
		super.removeEntryWithFlag(index, -1671521704);
		((SyncFlusher) this.loader).addEntry(index, (byte) 16);
	}

	/**
	 * Unlike the boolean setters, the int setters leave the queue itself untouched; only the
	 * loader receives the value.
	 */
	public void setValuePair(int value, int ignored) {
		try {
			((SyncFlusher) this.loader).setIndexAndFlush(value, (byte) 54);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "all.ag(" + ')');
		}
	}

	@Override
	public void clearQuietly(byte ignored) {
		try {
			super.clearQuietly((byte) 1);
			((SyncFlusher) this.loader).clearAllCaches((byte) -9);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "all.z(" + ')');
		}
	}

	/**
	 * flushSoft, flushCache, flushAll and flushEntry pair the superclass flush with flushEntries on
	 * loader.
	 */
	@Override
	public void flushSoft() {
		super.flushEntry(-979583498);
		((SyncFlusher) this.loader).flushEntries(-1384182872);
	}

	@Override
	public void flushTimed() {
		super.clearQuietly((byte) 1);
		((SyncFlusher) this.loader).clearAllCaches((byte) -69);
	}

	/**
	 * Every removal override passes the same index to addEntry after the superclass removal.
	 */
	@Override
	public void removeEntry(int index) {
		super.removeEntryWithFlag(index, 23253207);
		((SyncFlusher) this.loader).addEntry(index, (byte) 16);
	}

	public void setActiveFlag(boolean enabled) {
		((SyncFlusher) this.loader).setEnabled(enabled, (short) 10540);
		super.flushEntry(-979583498);
	}

	@Override
	public void removeEntryWithFlag(int index, int ignored) {
		try {
			super.removeEntryWithFlag(index, -344886220);
			((SyncFlusher) this.loader).addEntry(index, (byte) 16);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "all.u(" + ')');
		}
	}

	public void setCountValue(int value) {
		((SyncFlusher) this.loader).setIndexAndFlush(value, (byte) 35);
	}

	@Override
	public void flushCache() {
		super.flushEntry(-979583498);
		((SyncFlusher) this.loader).flushEntries(1712016750);
	}

	@Override
	public void flushPending() {
		super.clearQuietly((byte) 1);
		((SyncFlusher) this.loader).clearAllCaches((byte) -13);
	}

	public void setEnabledFlag(boolean enabled) {
		((SyncFlusher) this.loader).setEnabled(enabled, (short) 32056);
		super.flushEntry(-979583498);
	}

	public void setLockedFlag(boolean locked) {
		((SyncFlusher) this.loader).setEnabled(locked, (short) 19360);
		super.flushEntry(-979583498);
	}

	@Override
	public void flushEntry(int ignored) {
		try {
			super.flushEntry(-979583498);
			((SyncFlusher) this.loader).flushEntries(1953325837);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "all.d(" + ')');
		}
	}

	@Override
	public void flushAll() {
		super.flushEntry(-979583498);
		((SyncFlusher) this.loader).flushEntries(-1907262341);
	}

	public void setLevelValue(int value) {
		((SyncFlusher) this.loader).setIndexAndFlush(value, (byte) 75);
	}

	public ObjectPanel(GameType source,
			Language replacement,
			boolean aggressive,
			GroupCache primaryGroup,
			GroupCache factoryGroup) {
		// The aggressive flag and factoryGroup go only to the factory, while source and
		// replacement are passed both to the superclass and to the factory.
		super(source, replacement, primaryGroup, BitMask.mask9, 64,
				new FloodFillTileFactory(aggressive, factoryGroup, replacement, source));
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "all.<init>(" + ')');
		}
	}

	public static RecordTable sharedRenderState;
}
