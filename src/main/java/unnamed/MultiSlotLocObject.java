/*
 * Abstract BaseWalker subclass for a tile-anchored object with a variant and a subtype that caches
 * up to four FadingPoint parts, reloaded through loadLocObjects only while the inherited
 * pendingEntries flag is set. Every movement or rotation request throws IllegalStateException, and
 * the step, wait, block and interrupt queries return false. Visibility uses context.visibleTiles
 * relative to the camera, or culler.isGroundVisible with only this object's own rotation delta. A
 * static helper also picks a marker line out of DebugLog.lines into DebugLog.lastMarker.
 */
package unnamed;

public abstract class MultiSlotLocObject extends BaseWalker {

	/**
	 * Four slots filled by loadLocObjects; caller arrays must be at least partCount long.
	 */
	FadingPoint[] parts = new FadingPoint[4];

	protected short variant;

	protected short subtype;

	/**
	 * Written as the load result times one constant and read back times another; all three loaders
	 * and readers use this pair.
	 */
	int partCount = 0;

	@Override
	int countAdjacent(FadingPoint[] parts) {
		// Refreshes only while pendingEntries is set, then clears it so later calls reuse the
		// cache.
		if (this.pendingEntries) {
			this.partCount = loadLocObjects((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041, (int) getLocalTransform().position.y >> this.context.tileShift * -2032639041, this.parts, 808157566) * -1855133169;
			pendingEntries = false;
		}
		// Copies cached references; a short destination array throws partway through.
		for (int i = 0; i < this.partCount * -1140669201; i += 1) {
			parts[i] = this.parts[i];
		}
		return this.partCount * -1140669201;
	}

	@Override
	final void applyMove(final CanvasRenderer renderer, final BaseWalker target, final int x, final int y, final int level, final boolean flag, final int level2) {
		try {
			// Always throws, rethrown in ErrorReporter's wrapped form.
			throw new IllegalStateException();
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqs.fw(" + ')');
		}
	}

	@Override
	final boolean canStepTo(final int level) {
		try {
			return false;
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqs.fk(" + ')');
		}
	}

	@Override
	final boolean isWaiting() {
		return false;
	}

	@Override
	final void followTarget(final CanvasRenderer renderer, final BaseWalker target, final int x, final int y, final int level, final boolean flag) {
		// Unwrapped throw, unlike the try-wrapped methods.
		throw new IllegalStateException();
	}

	@Override
	int collectAdjacentObjects(final FadingPoint[] parts, final int level) {
		try {
			if (this.pendingEntries) {
				// Same reload rule as countAdjacent, inside an error wrapper.
				this.partCount = loadLocObjects((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041, (int) getLocalTransform().position.y >> this.context.tileShift * -2032639041, this.parts, -63938866) * -1855133169;
				pendingEntries = false;
			}
			for (int i = 0; i < this.partCount * -1140669201; i += 1) {
				parts[i] = this.parts[i];
			}
			return this.partCount * -1140669201;
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqs.gx(" + ')');
		}
	}

	@Override
	int countObjects(final FadingPoint[] parts) {
		if (this.pendingEntries) {
			// Same reload; the factor pair must match the other two.
			this.partCount = loadLocObjects((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041, (int) getLocalTransform().position.y >> this.context.tileShift * -2032639041, this.parts, 705301022) * -1855133169;
			pendingEntries = false;
		}
		for (int i = 0; i < this.partCount * -1140669201; i += 1) {
			parts[i] = this.parts[i];
		}
		return this.partCount * -1140669201;
	}

	@Override
	final void setRotationState(final byte rotationtheta) {
		try {
			// Always throws, wrapped.
			throw new IllegalStateException();
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqs.fs(" + ')');
		}
	}

	@Override
	boolean tryEnter(final CanvasRenderer renderer, final int level) {
		try {
			// Ground visibility at this tile, rotated by this object's delta alone, with no pool
			// lookup.
			return this.context.culler.isGroundVisible(this.drawPlane, (int) getLocalTransform().position.x >> this.context.tileShift * -2032639041, (int) getLocalTransform().position.y >> this.context.tileShift * -2032639041, this.getRotationDelta((byte) 6));
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqs.gn(" + ')');
		}
	}

	@Override
	boolean hasArrived() {
		// Camera-centred index: radius term + tile coordinate - camera tile term. Out-of-range
		// tiles throw.
		return this.context.visibleTiles[-358475209 * this.context.viewRadius + (((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041) - this.context.cameraTileX * -1266371417)][this.context.viewRadius * -358475209 + (((int) getLocalTransform().position.y >> this.context.tileShift * -2032639041) - this.context.cameraTileZ * -1176504863)];
	}

	@Override
	final void stopMovement() {
		throw new IllegalStateException();
	}

	@Override
	final boolean isInterrupted() {
		return false;
	}

	@Override
	boolean isAnimating() {
		return this.context.visibleTiles[-358475209 * this.context.viewRadius + (((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041) - this.context.cameraTileX * -1266371417)][this.context.viewRadius * -358475209 + (((int) getLocalTransform().position.y >> this.context.tileShift * -2032639041) - this.context.cameraTileZ * -1176504863)];
	}

	@Override
	final void resetState() {
		throw new IllegalStateException();
	}

	@Override
	boolean checkFacing(final int level) {
		try {
			return this.context.visibleTiles[-358475209 * this.context.viewRadius + (((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041) - this.context.cameraTileX * -1266371417)][this.context.viewRadius * -358475209 + (((int) getLocalTransform().position.y >> this.context.tileShift * -2032639041) - this.context.cameraTileZ * -1176504863)];
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqs.gf(" + ')');
		}
	}

	@Override
	final boolean isBlockedAhead() {
		return false;
	}

	// Takes the text after the "--> " line numbered by markerIndex, or clears it when no marker is set.
	static void loadLastMarker(byte level) {
		try {
			// A marker product of zero or less clears lastMarker; a positive one counts marker
			// lines from 1.
			if (DebugLog.markerIndex * -1847326685 > 0) {
				int markerCount = 0;
				for (int lineIndex = 0; lineIndex < DebugLog.lines.length; lineIndex++) {
					// Only lines containing "--> " count, so with a product of 2 the second such
					// line is chosen. If fewer exist, lastMarker keeps its old value.
					if (DebugLog.lines[lineIndex].indexOf("--> ") != -1) {
						markerCount++;
						if (markerCount == -1847326685 * DebugLog.markerIndex) {
							// Takes the text two characters past the first '>', which skips "> "
							// when that first '>' belongs to the marker.
							DebugLog.lastMarker = DebugLog.lines[lineIndex].substring(DebugLog.lines[lineIndex].indexOf('>') + 2);
							return;
						}
					}
				}
			} else {
				DebugLog.lastMarker = "";
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqs.n(" + ')');
		}
	}

	@Override
	final void followTargetAlt(final CanvasRenderer renderer, final BaseWalker target, final int x, final int y, final int level, final boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void resetPath() {
		throw new IllegalStateException();
	}

	@Override
	boolean canReach(final CanvasRenderer renderer) {
		// Same ground check as tryEnter.
		return this.context.culler.isGroundVisible(this.drawPlane, (int) getLocalTransform().position.x >> this.context.tileShift * -2032639041, (int) getLocalTransform().position.y >> this.context.tileShift * -2032639041, this.getRotationDelta((byte) 6));
	}

	/**
	 * plane, rotation, variant and subtype are narrowed to byte or short and may wrap; rotation
	 * goes into drawPlane.
	 */
	MultiSlotLocObject(final EngineContext engine, final int x, final int y, final int level, final int plane, final int rotation, final int variant, final int subtype) {
		super(engine);
		try {
			this.plane = (byte) plane;
			this.drawPlane = (byte) rotation;
			this.variant = (short) variant;
			this.subtype = (short) subtype;
			applyTransform(new Vector3(x, y, level));
			// Leaves the cache empty until the first pending reload.
			for (int i = 0; i < 4; i += 1) {
				this.parts[i] = null;
			}
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqs.<init>(" + ')');
		}
	}

}
