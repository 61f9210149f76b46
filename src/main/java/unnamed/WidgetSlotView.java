/*
 * Pairs an EventQueue with a ClientEvents held in the buffer field of its loader, cast to
 * AbstractRenderer2 in every override, so each cache operation is mirrored there. Resize methods
 * call resizeCacheWithFlag and then replace the buffer with a new ClientEvents of the given
 * capacity. Removal methods follow removeEntryWithFlag with promote on the same index, clear
 * methods follow clearQuietly with clearAll, and flush methods follow flushEntry with
 * removeFlagged.
 */
package unnamed;

public class WidgetSlotView extends EventQueue {
	public static final int LARGE_SIZE = 128;
	public static final int SMALL_SIZE = 64;

	public void resizeCache(int size, int capacity) {
		// The existing ClientEvents is dropped rather than resized, so its contents do not carry
		// over to the new capacity.
		super.resizeCacheWithFlag(size, 1994750757);
		((AbstractRenderer2) super.loader).buffer = new ClientEvents(capacity);
	}

	@Override
	public void removeEntry(int index) {
		// The super call skips this class's removeEntryWithFlag override, so promote runs once per
		// removal instead of twice.
		super.removeEntryWithFlag(index, 1752896082);
		((AbstractRenderer2) super.loader).buffer.promote(index, -1755577587);
	}

	@Override
	public void removeEntryQuietly(int index) {
		super.removeEntryWithFlag(index, 1954890150);
		((AbstractRenderer2) super.loader).buffer.promote(index, -589740488);
	}

	@Override
	public void flushPending() {
		// Calling super.clearQuietly rather than this class's override keeps clearAll from running
		// twice.
		super.clearQuietly((byte) 1);
		((AbstractRenderer2) super.loader).buffer.clearAll(1921210956);
	}

	@Override
	public void flushTimed() {
		super.clearQuietly((byte) 1);
		((AbstractRenderer2) super.loader).buffer.clearAll(4740052);
	}

	@Override
	public void flushSoft() {
		// super.flushEntry skips the override, so removeFlagged is applied only once.
		super.flushEntry(-979583498);
		((AbstractRenderer2) super.loader).buffer.removeFlagged(-788364334);
	}

	@Override
	public void flushAll() {
		super.flushEntry(-979583498);
		((AbstractRenderer2) super.loader).buffer.removeFlagged(1065119894);
	}

	public void setEntryValue(int size, int capacity) {
		super.resizeCacheWithFlag(size, 1994750757);
		((AbstractRenderer2) super.loader).buffer = new ClientEvents(capacity);
	}

	@Override
	public void clear() {
		super.clearQuietly((byte) 1);
		((AbstractRenderer2) super.loader).buffer.clearAll(-71223549);
	}

	public void setEntryWithCount(int size, int capacity, int flag) {
		try {
			super.resizeCacheWithFlag(size, 1994750757);
			((AbstractRenderer2) super.loader).buffer = new ClientEvents(capacity);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "alv.ai(" + ')');
		}
	}

	@Override
	public void flushCache() {
		super.flushEntry(-979583498);
		((AbstractRenderer2) super.loader).buffer.removeFlagged(847434733);
	}

	@Override
	public void clearQuietly(byte flag) {
		try {
			super.clearQuietly((byte) 1);
			((AbstractRenderer2) super.loader).buffer.clearAll(-327203147);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "alv.z(" + ')');
		}
	}

	public WidgetSlotView(GameType source, Language archive, GroupCache cache,
						  GroupCache markerCache) {
		// The loader built here is the object that every override later casts to
		// AbstractRenderer2, with 128 passed to EventQueue and 64 to the WorldMarkerRenderer over
		// markerCache.
		super(source, archive, cache, BitMask.mask36, LARGE_SIZE, new WorldMarkerRenderer(markerCache, SMALL_SIZE));
	}

	@Override
	public void removeEntryWithFlag(int index, int flag) {
		try {
			super.removeEntryWithFlag(index, 1149116811);
			((AbstractRenderer2) super.loader).buffer.promote(index, -1293699493);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "alv.u(" + ')');
		}
	}

	@Override
	public void flushEntry(int flag) {
		try {
			super.flushEntry(-979583498);
			((AbstractRenderer2) super.loader).buffer.removeFlagged(-1568737234);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "alv.d(" + ')');
		}
	}
}
