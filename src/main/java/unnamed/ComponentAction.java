/*
 * Wraps a LocReference in a SizedBox so that each of the three size queries is also a menu action.
 * Each query asks widgetSource for a MapSquare target. When there is one, it runs a KIND_Q menu
 * action with the height (times a constant) and that square, then answers true. With no target it
 * does nothing and answers false.
 */
package unnamed;

public class ComponentAction extends SizedBox {

	@Override
	public boolean isFixedSize() {
		MapSquare ms = widgetSource.findTarget(-1764351195);
		if (null != ms) {
			ModeType.runMenuAction(ComponentKind.KIND_Q, 1960427217 * height, -1, ms, 172620346);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Supplies the MapSquare that every query resolves; set once in the constructor and never
	 * reassigned.
	 */
	final LocReference widgetSource;

	public ComponentAction(int w, int h, LocReference source) {
		super(w, h);
		try {
			this.widgetSource = source;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apa.<init>(" + ')');
		}
	}

	/**
	 * Builds a new twelve-element array on each call, so a caller can modify its copy without
	 * affecting later calls; the order of the values is fixed.
	 */
	static OverlayType[] getAllModes(int access) {
		try {
			return new OverlayType[] {OverlayType.NEUTRAL, OverlayType.LARGE, OverlayType.KEY, OverlayType.GRID, OverlayType.ENTRY,
					 OverlayType.VARIANT, OverlayType.WIDE, OverlayType.OVERLAY, OverlayType.JAGGED, OverlayType.ALPHA, OverlayType.PLAIN, OverlayType.TILE};
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apa.p(" + ')');
		}
	}

	@Override
	public boolean isSizeValid(int access) {
		try {
			MapSquare ms = widgetSource.findTarget(-1525444485);
			if (null != ms) {
				ModeType.runMenuAction(ComponentKind.KIND_Q, 1960427217 * height, -1, ms, 172620346);
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apa.p(" + ')');
		}
	}

	@Override
	public boolean hasBounds() {
		MapSquare ms = widgetSource.findTarget(339245778);
		if (null != ms) {
			ModeType.runMenuAction(ComponentKind.KIND_Q, 1960427217 * height, -1, ms, 172620346);
			return true;
		} else {
			return false;
		}
	}

}
