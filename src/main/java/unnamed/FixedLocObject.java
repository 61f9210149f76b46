/*
 * Abstract BaseWalker subclass for an object that stays on one tile: applyMove, followTarget,
 * followTargetAlt, resetPath, stopMovement, resetState and setRotationState all throw
 * IllegalStateException, and the step, wait, block and interrupt queries return false. Its
 * position-based queries turn the transform's x and y into tile coordinates with an arithmetic
 * right shift whose amount is computed from context.tileShift. Visibility answers come either from
 * context.visibleTiles, indexed relative to the camera tile and view radius, or from
 * context.culler. The culler path switches to a ground check with summed rotation deltas when a
 * pool with a solid target sits on the tile. The three object-count queries pass straight through
 * to loadLocObjects each time, with nothing cached.
 */
package unnamed;

public abstract class FixedLocObject extends BaseWalker {

	@Override
	boolean isAnimating() {
		// The index puts the camera tile at the centre of visibleTiles: reading the radius product
		// as R and the camera product as C, tile x lands at R + x - C, so R=25, x=100, C=103 gives
		// column 22. A tile farther than the array allows from the camera throws
		// ArrayIndexOutOfBoundsException instead of returning false.
		return this.context.visibleTiles[-358475209 * this.context.viewRadius + (((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041) - this.context.cameraTileX * -1266371417)][this.context.viewRadius * -358475209 + (((int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift) - this.context.cameraTileZ * -1176504863)];
	}

	@Override
	int countAdjacent(FadingPoint[] parts) {
		// Reloads from loadLocObjects on every call, so each call pays the full lookup.
		return loadLocObjects((int) getLocalTransform().position.x >> -2032639041 * this.context.tileShift, (int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift, parts, 1035559249);
	}

	@Override
	final boolean isInterrupted() {
		return false;
	}

	@Override
	boolean canReach(final CanvasRenderer renderer) {
		// Finds the pool on drawPlane at this object's tile, using the same shifted coordinates as
		// the culler calls below.
		final Pool pool = this.context.getPoolAt(this.drawPlane, (int) getLocalTransform().position.x >> -2032639041 * this.context.tileShift, (int) getLocalTransform().position.y >> this.context.tileShift * -2032639041, -1826497009);
		// A missing pool or one whose target is not solid falls through to the plain tile test.
		if (null != pool && pool.target.solid) {
			// The rotation passed is the pool target's delta plus this object's own delta, each
			// queried with the same byte argument.
			return this.context.culler.isGroundVisible(this.drawPlane, (int) getLocalTransform().position.x >> -2032639041 * this.context.tileShift, (int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift, pool.target.getRotationDelta((byte) 6) + this.getRotationDelta((byte) 6));
		}
		// Without a solid pool, only the tile's own visibility on drawPlane decides.
		return this.context.culler.isTileVisible(this.drawPlane, (int) getLocalTransform().position.x >> -2032639041 * this.context.tileShift, (int) getLocalTransform().position.y >> this.context.tileShift * -2032639041);
	}

	/**
	 * plane and rotation are truncated to bytes, so values outside -128..127 wrap, and rotation is
	 * stored in drawPlane. The transform is applied last, after both fields are set.
	 */
	FixedLocObject(final EngineContext engine, final int x, final int y, final int level, final int plane, final int rotation) {
		super(engine);
		try {
			this.plane = (byte) plane;
			this.drawPlane = (byte) rotation;
			applyTransform(new Vector3(x, y, level));
		} catch (final RuntimeException ex) {
			// Any runtime failure is rethrown through ErrorReporter.wrapError with a tag naming
			// the constructor.
			throw ErrorReporter.wrapError(ex, "aqr.<init>(" + ')');
		}
	}

	@Override
	final void applyMove(final CanvasRenderer renderer, final BaseWalker target, final int x, final int y, final int level, final boolean flag, final int level2) {
		try {
			// Always throws; the catch then rewraps it, so callers receive the ErrorReporter form,
			// not a bare IllegalStateException.
			throw new IllegalStateException();
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqr.fw(" + ')');
		}
	}

	@Override
	final void followTarget(final CanvasRenderer renderer, final BaseWalker target, final int x, final int y, final int level, final boolean flag) {
		// Throws directly, unlike applyMove, so this exception is not wrapped.
		throw new IllegalStateException();
	}

	@Override
	final void resetPath() {
		throw new IllegalStateException();
	}

	@Override
	final void followTargetAlt(final CanvasRenderer renderer, final BaseWalker target, final int x, final int y, final int level, final boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final boolean isBlockedAhead() {
		// A fixed object never reports an obstacle ahead.
		return false;
	}

	@Override
	int collectAdjacentObjects(final FadingPoint[] parts, final int level) {
		try {
			// Reads the position once and reuses it for both shifted coordinates.
			final Vector3 position = getLocalTransform().position;
			return loadLocObjects((int) position.x >> -2032639041 * this.context.tileShift, (int) position.y >> -2032639041 * this.context.tileShift, parts, 1802231930);
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqr.gx(" + ')');
		}
	}

	@Override
	final void stopMovement() {
		throw new IllegalStateException();
	}

	@Override
	final boolean canStepTo(final int level) {
		try {
			return false;
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqr.fk(" + ')');
		}
	}

	@Override
	final void resetState() {
		throw new IllegalStateException();
	}

	@Override
	int countObjects(final FadingPoint[] parts) {
		return loadLocObjects((int) getLocalTransform().position.x >> -2032639041 * this.context.tileShift, (int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift, parts, 1643621315);
	}

	@Override
	boolean tryEnter(final CanvasRenderer renderer, final int level) {
		try {
			final Vector3 position = getLocalTransform().position;
			// Same pool and culler decision as canReach, but from the single position read above.
			final Pool pool = this.context.getPoolAt(this.drawPlane, (int) position.x >> -2032639041 * this.context.tileShift, (int) position.y >> this.context.tileShift * -2032639041, -824708275);
			if (null != pool && pool.target.solid) {
				return this.context.culler.isGroundVisible(this.drawPlane, (int) position.x >> -2032639041 * this.context.tileShift, (int) position.y >> -2032639041 * this.context.tileShift, pool.target.getRotationDelta((byte) 6) + this.getRotationDelta((byte) 6));
			}
			return this.context.culler.isTileVisible(this.drawPlane, (int) position.x >> -2032639041 * this.context.tileShift, (int) position.y >> this.context.tileShift * -2032639041);
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqr.gn(" + ')');
		}
	}

	@Override
	boolean checkFacing(final int level) {
		try {
			// Same visibleTiles lookup as isAnimating, with the same bounds rule.
			return this.context.visibleTiles[-358475209 * this.context.viewRadius + (((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041) - this.context.cameraTileX * -1266371417)][this.context.viewRadius * -358475209 + (((int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift) - this.context.cameraTileZ * -1176504863)];
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqr.gf(" + ')');
		}
	}

	@Override
	final void setRotationState(final byte rotationtheta) {
		try {
			// Always fails, wrapped like applyMove.
			throw new IllegalStateException();
		} catch (final RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aqr.fs(" + ')');
		}
	}

	@Override
	final boolean isWaiting() {
		return false;
	}

	@Override
	boolean hasArrived() {
		// Identical lookup again; arrival here means only that the tile is marked visible.
		return this.context.visibleTiles[-358475209 * this.context.viewRadius + (((int) getLocalTransform().position.x >> this.context.tileShift * -2032639041) - this.context.cameraTileX * -1266371417)][this.context.viewRadius * -358475209 + (((int) getLocalTransform().position.y >> -2032639041 * this.context.tileShift) - this.context.cameraTileZ * -1176504863)];
	}

}
