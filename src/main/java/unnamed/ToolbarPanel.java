/*
 * Mirrors the event queue's clear, flush and removal steps onto a loader cast to SlotHolder,
 * running the superclass step first each time. Clear-type calls follow clearQuietly with shrink,
 * flush-type calls follow flushEntry with clear, and removals follow removeEntryWithFlag with
 * putEntryAt on the same index. The overrides call the superclass versions directly, so none of
 * them triggers another override here. If loader is not a SlotHolder, each override throws
 * ClassCastException after the superclass step has already run.
 */
package unnamed;

public class ToolbarPanel extends EventQueue {

	@Override
	public void flushTimed() {
		super.clearQuietly((byte) 1);
		((SlotHolder) this.loader).shrink((byte) -103);
	}

	@Override
	public void flushPending() {
		super.clearQuietly((byte) 1);
		((SlotHolder) this.loader).shrink((byte) -45);
	}

	@Override
	public void flushSoft() {
		super.flushEntry(-979583498);
		((SlotHolder) this.loader).clear((byte) 1);
	}

	@Override
	public void removeEntry(int index) {
		super.removeEntryWithFlag(index, -1169465061);
		((SlotHolder) this.loader).putEntryAt(index, 1948238251);
	}

	@Override
	public void flushAll() {
		super.flushEntry(-979583498);
		((SlotHolder) this.loader).clear((byte) 1);
	}

	@Override
	public void removeEntryQuietly(int index) {
		super.removeEntryWithFlag(index, 178997177);
		((SlotHolder) this.loader).putEntryAt(index, 18115387);
	}

	@Override
	public void clear() {
		super.clearQuietly((byte) 1);
		((SlotHolder) this.loader).shrink((byte) -122);
	}

	@Override
	public void flushEntry(int ignored) {
		try {
			super.flushEntry(-979583498);
			((SlotHolder) this.loader).clear((byte) 1);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ali.d(" + ')');
		}
	}

	@Override
	public void removeEntryWithFlag(int index, int ignored) {
		try {
			super.removeEntryWithFlag(index, -461353933);
			((SlotHolder) this.loader).putEntryAt(index, 1307007481);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ali.u(" + ')');
		}
	}

	@Override
	public void flushCache() {
		super.flushEntry(-979583498);
		((SlotHolder) this.loader).clear((byte) 1);
	}

	@Override
	public void clearQuietly(byte ignored) {
		try {
			super.clearQuietly((byte) 1);
			((SlotHolder) this.loader).shrink((byte) -94);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ali.z(" + ')');
		}
	}

	public ToolbarPanel(GameType source, Language config, GroupCache primaryGroup,
			GroupCache adapterGroup) {
		// Wraps adapterGroup in a new GroupCacheAdapter for the superclass, with BitMask.mask46
		// and 64; primaryGroup is passed through unchanged.
		super(source, config, primaryGroup, BitMask.mask46, 64,
				new GroupCacheAdapter(adapterGroup));
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ali.<init>(" + ')');
		}
	}
}
