/*
 * Abstract BaseWalker subclass for a tile-anchored object that caches up to four FadingPoint parts
 * found on its tile, plus a variant number. When the inherited pendingEntries flag is set, the
 * first of countAdjacent, collectAdjacentObjects or countObjects reloads the cache through
 * loadLocObjects and clears the flag. Every call then copies the cached references into the
 * caller's array and returns the count. Visibility comes from context.visibleTiles relative to the
 * camera, or from context.culler.isTileVisible without any pool check; no movement methods are
 * overridden.
 */
package unnamed;

public abstract class LocObject2 extends BaseWalker {

	/**
	 * Fixed at four slots; loadLocObjects fills it, and callers' arrays must hold at least
	 * partCount entries.
	 */
	FadingPoint[] parts = new FadingPoint[4];

	/**
	 * Stored as the load result times one constant and read back times another; every access here
	 * uses this same pair, and a new reader or writer must do the same.
	 */
	int partCount = 0;

	/**
	 * Truncated to a short in the constructor, so larger values wrap.
	 */
	public short variant;

	@Override
	boolean isAnimating() {
		// Camera-centred lookup: column = radius term + tile x - camera tile x, and the same for
		// rows with z. Tiles outside the array throw instead of reading false.
		return this.context.visibleTiles[this.context.viewRadius * -358475209 + (((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041) - this.context.cameraTileX * -1266371417)][this.context.viewRadius * -358475209 + (((int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift) - this.context.cameraTileZ * -1176504863)];
	}

	@Override
	int countAdjacent(FadingPoint[] parts) {
		// The cache refreshes only while pendingEntries is set; the flag must be set again for a
		// tile change to be picked up.
		if (this.pendingEntries) {
			this.partCount = loadLocObjects((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041, (int) getLocalTransform().position.y >> this.context.tileShift * -2032639041, this.parts, 648043737) * -720079393;
			pendingEntries = false;
		}
		// Copies references only; a caller array shorter than the count throws
		// ArrayIndexOutOfBoundsException partway through the copy.
		for (int i = 0; i < this.partCount * -1886550497; i += 1) {
			parts[i] = this.parts[i];
		}
		return this.partCount * -1886550497;
	}

	@Override
	boolean canReach(final CanvasRenderer renderer) {
		// Plain tile visibility; unlike FixedLocObject, no solid-pool or rotation case.
		return this.context.culler.isTileVisible(this.drawPlane, (int) getLocalTransform().position.x >> -2032639041 * this.context.tileShift, (int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift);
	}

	LocObject2(final EngineContext engine, final int x, final int y, final int level, final int plane, final int rotation, final int variant) {
		super(engine);
		try {
			this.plane = (byte) plane;
			this.drawPlane = (byte) rotation;
			this.variant = (short) variant;
			applyTransform(new Vector3(x, y, level));
			// All four slots stay empty until the first reload fills them.
			for (int i = 0; i < 4; i += 1) {
				this.parts[i] = null;
			}
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqo.<init>(" + ')');
		}
	}

	@Override
	int collectAdjacentObjects(final FadingPoint[] parts, final int level) {
		try {
			// Same cached reload-then-copy path as countAdjacent, wrapped for error reporting.
			if (this.pendingEntries) {
				this.partCount = loadLocObjects((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041, (int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift, this.parts, 1233188877) * -720079393;
				pendingEntries = false;
			}
			for (int i = 0; i < this.partCount * -1886550497; i += 1) {
				parts[i] = this.parts[i];
			}
			return this.partCount * -1886550497;
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqo.gx(" + ')');
		}
	}

	@Override
	boolean tryEnter(final CanvasRenderer renderer, final int level) {
		try {
			return this.context.culler.isTileVisible(this.drawPlane, (int) getLocalTransform().position.x >> -2032639041 * this.context.tileShift, (int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift);
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqo.gn(" + ')');
		}
	}

	@Override
	boolean hasArrived() {
		return this.context.visibleTiles[this.context.viewRadius * -358475209 + (((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041) - this.context.cameraTileX * -1266371417)][this.context.viewRadius * -358475209 + (((int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift) - this.context.cameraTileZ * -1176504863)];
	}

	@Override
	int countObjects(final FadingPoint[] parts) {
		if (this.pendingEntries) {
			// Third copy of the reload logic; all three must keep the same factor pair on
			// partCount.
			this.partCount = loadLocObjects((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041, (int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift, this.parts, 1354409698) * -720079393;
			pendingEntries = false;
		}
		for (int i = 0; i < this.partCount * -1886550497; i += 1) {
			parts[i] = this.parts[i];
		}
		return this.partCount * -1886550497;
	}

	@Override
	boolean checkFacing(final int level) {
		try {
			// Same visibleTiles rule as isAnimating.
			return this.context.visibleTiles[this.context.viewRadius * -358475209 + (((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041) - this.context.cameraTileX * -1266371417)][this.context.viewRadius * -358475209 + (((int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift) - this.context.cameraTileZ * -1176504863)];
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqo.gf(" + ')');
		}
	}
}
