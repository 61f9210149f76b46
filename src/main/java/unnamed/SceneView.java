/*
 * EventQueue of capacity CAPACITY whose records come from an EntityFactory over fallbackCache,
 * sized by BUFFER_SIZE. Each override runs the superclass step and then the matching call on the
 * loader, cast to LockedBuffer. Removals call putEntry with the key, clear-style calls use
 * syncBuffer and flush-style calls use clearBuffer. updateSlot and updateOffset resize the queue
 * by key and then call initBuffer with the offset.
 */
package unnamed;

public class SceneView extends EventQueue {

	/**
	 * Passed to EntityFactory, not to the queue.
	 */
	public static final int BUFFER_SIZE = 64;
	public static final int CAPACITY = 64;

	public SceneView(final GameType context, final Language config, final GroupCache cache, final GroupCache fallbackCache) {
		super(context, config, cache, BitMask.mask34, CAPACITY, new EntityFactory(fallbackCache, BUFFER_SIZE));
	}

	@Override
	public void removeEntryWithFlag(final int key, final int flag) {
		try {
			// The superclass removal comes first; if it throws, putEntry is skipped.
			super.removeEntryWithFlag(key, -1485818754);
			((LockedBuffer) loader).putEntry(key, -1801084229);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amb.u(").append(')').toString());
		}
	}

	/**
	 * Differs from updateOffset only in the catch that wraps RuntimeException and in the fixed
	 * number passed to initBuffer; flag is not forwarded.
	 */
	public void updateSlot(int key, int offset, byte flag) {
		try {
			super.resizeCacheWithFlag(key, 1994750757);
			((LockedBuffer) loader).initBuffer(offset, -811474472);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amb.ai(").append(')').toString());
		}
	}

	public void updateOffset(final int key, final int offset) {
		super.resizeCacheWithFlag(key, 1994750757);
		((LockedBuffer) loader).initBuffer(offset, -1689555667);
	}

	@Override
	public void clear() {
		super.clearQuietly((byte) 1);
		((LockedBuffer) loader).syncBuffer((byte) 3);
	}

	/**
	 * Same steps as clear, flushTimed and flushPending, with any RuntimeException wrapped by
	 * ErrorReporter.wrapError.
	 */
	@Override
	public void clearQuietly(byte flag) {
		try {
			super.clearQuietly((byte) 1);
			((LockedBuffer) loader).syncBuffer((byte) 3);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amb.z(").append(')').toString());
		}
	}

	@Override
	public void flushCache() {
		super.flushEntry(-979583498);
		((LockedBuffer) loader).clearBuffer((byte) 15);
	}

	/**
	 * flushCache, flushAll and flushSoft repeat these two steps without the wrapper.
	 */
	@Override
	public void flushEntry(int flag) {
		try {
			super.flushEntry(-979583498);
			((LockedBuffer) loader).clearBuffer((byte) 15);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amb.d(").append(')').toString());
		}
	}

	@Override
	public void flushAll() {
		super.flushEntry(-979583498);
		((LockedBuffer) loader).clearBuffer((byte) 15);
	}

	@Override
	public void removeEntry(int key) {
		super.removeEntryWithFlag(key, 1403575126);
		((LockedBuffer) loader).putEntry(key, -1916360562);
	}

	@Override
	public void removeEntryQuietly(int key) {
		super.removeEntryWithFlag(key, -1908104818);
		((LockedBuffer) loader).putEntry(key, -1361122296);
	}

	@Override
	public void flushSoft() {
		super.flushEntry(-979583498);
		((LockedBuffer) loader).clearBuffer((byte) 15);
	}

	@Override
	public void flushTimed() {
		super.clearQuietly((byte) 1);
		((LockedBuffer) loader).syncBuffer((byte) 3);
	}

	@Override
	public void flushPending() {
		super.clearQuietly((byte) 1);
		((LockedBuffer) loader).syncBuffer((byte) 3);
	}
}
