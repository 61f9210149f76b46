/*
 * Declares a fixed set of OverlayType constants, each holding one scaled id. The static
 * initializer fills a 32-slot table from ComponentAction.getAllModes so that a mode can be found
 * by its id. Five methods return the same twelve constants in the same order, each as a new array.
 * scaleClamped scales or clamps a value according to a type code.
 */
package unnamed;

public class OverlayType {

	public static final OverlayType ALPHA;

	static final OverlayType[] getAllModes;

	static final OverlayType TILE;

	public static final OverlayType WIDE;

	static final OverlayType LARGE;

	public static final OverlayType JAGGED;

	public static final OverlayType OVERLAY;

	static final OverlayType KEY;

	public static byte[][] dataBlocks;

	public static final OverlayType NEUTRAL;

	public static final OverlayType GRID;

	public static final OverlayType PLAIN = new OverlayType(14, 0);

	public static final OverlayType ENTRY;

	static final OverlayType VARIANT;

	public final int id;

	public static TaggedTextRenderer fileStore;

	static {
		ENTRY = new OverlayType(15, -1);
		ALPHA = new OverlayType(16, -2);
		OVERLAY = new OverlayType(19, -2);
		LARGE = new OverlayType(23, 4);
		VARIANT = new OverlayType(24, -1);
		JAGGED = new OverlayType(26, 0);
		KEY = new OverlayType(27, 0);
		NEUTRAL = new OverlayType(28, -2);
		WIDE = new OverlayType(29, -2);
		GRID = new OverlayType(30, -2);
		TILE = new OverlayType(31, 4);
		// The table is filled only after every constant exists. Each mode's slot is computed from
		// its id, so every id must map into 0 to 31.
		getAllModes = new OverlayType[32];
		OverlayType[] modes = ComponentAction.getAllModes(-40654783);
		for (int index = 0; index < modes.length; ++index) {
			getAllModes[modes[index].id * -357820513] = modes[index];
		}
	}

	/**
	 * Returns a new array on each call, so callers may reorder or overwrite it.
	 */
	static OverlayType[] defaultSet() {
		return new OverlayType[] { NEUTRAL, LARGE, KEY, GRID, ENTRY, VARIANT, WIDE, OVERLAY, JAGGED, ALPHA, PLAIN, TILE };
	}

	static OverlayType[] allSet() {
		return new OverlayType[] { NEUTRAL, LARGE, KEY, GRID, ENTRY, VARIANT, WIDE, OVERLAY, JAGGED, ALPHA, PLAIN, TILE };
	}

	static OverlayType[] altSet() {
		return new OverlayType[] { NEUTRAL, LARGE, KEY, GRID, ENTRY, VARIANT, WIDE, OVERLAY, JAGGED, ALPHA, PLAIN, TILE };
	}

	static OverlayType[] variantSet() {
		return new OverlayType[] { NEUTRAL, LARGE, KEY, GRID, ENTRY, VARIANT, WIDE, OVERLAY, JAGGED, ALPHA, PLAIN, TILE };
	}

	static OverlayType[] legacySet() {
		return new OverlayType[] { NEUTRAL, LARGE, KEY, GRID, ENTRY, VARIANT, WIDE, OVERLAY, JAGGED, ALPHA, PLAIN, TILE };
	}

	OverlayType(int id, int unused) {
		try {
			this.id = -217889697 * id;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "md.<init>(" + ')');
		}
	}

	/**
	 * Type -2 returns a fixed constant, and type -1 clamps value to 2..126. Any other type scales
	 * value by (type & 127) / 128, clamps the result to 2..126, and adds back bits 7 to 15 of
	 * type. For example, type 320 with value 100 gives 100 * 64 >> 7 = 50, plus 256, so 306. With
	 * value 1 the product is 0, clamped to 2, so 258.
	 */
	public static final int scaleClamped(int type, int value, int unused) {
		try {
			int scaled;
			if (-2 == type) {
				return 12345678;
			} else if (-1 == type) {
				if (value < 2) {
					value = 2;
				} else if (value > 126) {
					value = 126;
				}

				return value;
			} else {
				scaled = value * (type & 127) >> 7;
				if (scaled < 2) {
					scaled = 2;
				} else if (scaled > 126) {
					scaled = 126;
				}

				return scaled + (type & 65408);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "md.t(" + ')');
		}
	}

}
