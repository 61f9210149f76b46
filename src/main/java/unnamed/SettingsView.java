/*
 * EventQueue backed by an ArchiveLoader2 built from flag, altCache, config and context, with some
 * of the loader's settings exposed directly. setVisible, setEnabled and setLocked forward a
 * boolean to setPreferred, and setIndex and setPosition forward a size to resetWithSize. Cache
 * overrides pair clear-style calls with flushAll, flush-style calls with clearCaches and removals
 * with updateEntries on the same key. A static helper switches an actor's sequence to the one a
 * cursor slot picks.
 */
package unnamed;

/**
 * Overrides call the superclass first and then loader cast to BaseArchiveLoader, so any other loader
 * type throws ClassCastException. MAX_COUNT is passed as the capacity.
 */
public class SettingsView extends EventQueue {

	static int submenuY;

	public static final int MAX_COUNT = 256;

	public SettingsView(final GameType context, final Language config, final boolean flag, final GroupCache cache, final GroupCache altCache) {
		super(context, config, cache, BitMask.mask6, MAX_COUNT, new ArchiveLoader2(flag, altCache, config, context));
	}

	/**
	 * Only the loader changes here, and the queue's entries stay as they are; the int flag is not
	 * passed on.
	 */
	public void setVisible(boolean visible, int flag) {
		try {
			((BaseArchiveLoader) loader).setPreferred(visible, (byte) -75);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amh.ai(").append(')').toString());
		}
	}

	/**
	 * setIndex and setPosition make the same call and differ only in the catch around setPosition
	 * and the fixed number passed along.
	 */
	public void setIndex(int index) {
		((BaseArchiveLoader) loader).resetWithSize(index, -833727190);
	}

	public void setPosition(int position, int flag) {
		try {
			((BaseArchiveLoader) loader).resetWithSize(position, -124715307);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amh.ag(").append(')').toString());
		}
	}

	@Override
	public void clear() {
		super.clearQuietly((byte) 1);
		((BaseArchiveLoader) loader).flushAll((byte) -46);
	}

	/**
	 * Wrapped counterpart of clear, flushPending and flushTimed; a RuntimeException from either
	 * step goes through ErrorReporter.wrapError.
	 */
	@Override
	public void clearQuietly(byte flag) {
		try {
			super.clearQuietly((byte) 1);
			((BaseArchiveLoader) loader).flushAll((byte) -77);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amh.z(").append(')').toString());
		}
	}

	/**
	 * flushCache, flushSoft and flushAll do the same two steps without the wrapper.
	 */
	@Override
	public void flushEntry(int flag) {
		try {
			super.flushEntry(-979583498);
			((BaseArchiveLoader) loader).clearCaches((byte) -21);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amh.d(").append(')').toString());
		}
	}

	@Override
	public void flushCache() {
		super.flushEntry(-979583498);
		((BaseArchiveLoader) loader).clearCaches((byte) -9);
	}

	@Override
	public void flushSoft() {
		super.flushEntry(-979583498);
		((BaseArchiveLoader) loader).clearCaches((byte) -14);
	}

	@Override
	public void flushPending() {
		super.clearQuietly((byte) 1);
		((BaseArchiveLoader) loader).flushAll((byte) -50);
	}

	@Override
	public void removeEntryQuietly(int key) {
		super.removeEntryWithFlag(key, 457469591);
		((BaseArchiveLoader) loader).updateEntries(key, -1685854182);
	}

	@Override
	public void removeEntry(int key) {
		super.removeEntryWithFlag(key, 1764175677);
		((BaseArchiveLoader) loader).updateEntries(key, -193180636);
	}

	@Override
	public void flushTimed() {
		super.clearQuietly((byte) 1);
		((BaseArchiveLoader) loader).flushAll((byte) -77);
	}

	@Override
	public void flushAll() {
		super.flushEntry(-979583498);
		((BaseArchiveLoader) loader).clearCaches((byte) -106);
	}

	public void setEnabled(boolean flag) {
		((BaseArchiveLoader) loader).setPreferred(flag, (byte) -12);
	}

	public void setLocked(boolean flag) {
		((BaseArchiveLoader) loader).setPreferred(flag, (byte) -76);
	}

	/**
	 * The key goes to both the superclass removal and updateEntries, so removeEntry and
	 * removeEntryQuietly behave the same apart from the fixed numbers.
	 */
	@Override
	public void removeEntryWithFlag(int key, int flag) {
		try {
			super.removeEntryWithFlag(key, -1240605511);
			((BaseArchiveLoader) loader).updateEntries(key, -2069598833);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amh.u(").append(')').toString());
		}
	}

	/**
	 * Does nothing when the actor has no sequenceIds. A slot index outside sequenceIds throws
	 * ArrayIndexOutOfBoundsException, and the catch wraps it.
	 */
	static void applyCursor(SceneActor actor, int cursorSlot, int flag) {
		try {
			if (null != actor.sequenceIds) {
				// The MoveSpeed is picked by cursorSlot from valuesArray, and its indexOf result
				// chooses which entry of sequenceIds becomes the new sequence.
				MoveSpeed defaults = (MoveSpeed) IndexedLookup.findByIndex(MoveSpeed.valuesArray((byte) 103), cursorSlot,
						1989435505);
				int cursor = actor.sequenceIds[defaults.indexOf((short) 128)];

				// Restarts only when the chosen sequence differs from the one the control reports,
				// so a repeat call with the same slot changes nothing.
				if (cursor != actor.control.getSequenceId(-2125306473)) {
					// The new sequence keeps the control's current delay, and idleCountB is then
					// set from stepCount times a constant.
					actor.control.startSequenceDelayed(cursor, actor.control.getDelay(534750078), 1941243680);
					actor.idleCountB = 1945843113 * actor.stepCount;
				}

			}
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amh.hx(").append(')').toString());
		}
	}
}
