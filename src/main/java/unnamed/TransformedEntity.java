/*
 * A scene object that hands its size, ids, model building, drawing and hit testing to the
 * EntityView in renderState, which the constructor creates. The pick methods findNearestTile,
 * findPathTarget and findFacingTile run one sequence: build a model, draw it at the object's tile,
 * render it into slots[0] directly or through the type's bounding box, store in updated whether
 * effects are present, and create or refresh the sprite in cachedModel. buildPathTo and buildRoute
 * return that sprite. Hit tests prefer the bounding box and fall back to a built model. applyMove,
 * setRotationState and the follow, reset and stop methods throw IllegalStateException.
 */
package unnamed;

public class TransformedEntity extends LocObject2 implements MapSquare {

	/**
	 * True only when the type's map icon id reads nonzero and dynamic was false. Each pick method
	 * passes it to OwnerMatcher.acquireFromPool.
	 */
	boolean locked;

	public EntityView renderState;

	/**
	 * Null until the first successful pick, then updated in place through SceneUtil.drawLocation.
	 */
	Sprite2 cachedModel;

	/**
	 * The constructor sets it true, and each successful pick then sets it to whether the model or
	 * the view has effects. canMoveInDirection and isIdle return it.
	 */
	boolean updated;

	static int submenuHeight = 0;

	public static SharedState sharedState;

	/**
	 * The chat channel group the local player is in, or null: its members are ObjectDef records and
	 * its messages TextEntry records, as in every Layout. The server's full update replaces it (an
	 * empty one leaves the channel), its partial updates change it in place, and it is cleared on
	 * logout.
	 */
	public static Layout fallbackSprite;

	/**
	 * getN, getW and getType return the view's width through one multiplier. getB, getD, getU,
	 * getT and getRotation do the same with its height.
	 */
	@Override
	public int getN() {
		return renderState.width * 1771309379;
	}

	/**
	 * canTurn, canStepTo, isMoving, hasPendingMove, isInterrupted, isBlockedAhead and isWaiting
	 * all answer false, while canMoveInDirection returns updated.
	 */
	@Override
	boolean canTurn(byte unused) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.bz(" + ')');
		}
	}

	@Override
	boolean canMoveInDirection(int unused) {
		try {
			return updated;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.bn(" + ')');
		}
	}

	/**
	 * Returns null before any pick method has built the sprite. buildRoute returns the same field.
	 */
	@Override
	public Sprite2 buildPathTo(CanvasRenderer renderer, byte unused) {
		try {
			return cachedModel;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.ff(" + ')');
		}
	}

	/**
	 * getLevelIndex, getCurrentSpeed and getRotationDelta all return renderState.getCycle.
	 * getNegatedRotationDelta and getTurnOffset both return getOffset.
	 */
	@Override
	public int getLevelIndex() {
		return renderState.getCycle(1367572167);
	}

	@Override
	public int getNegatedRotationDelta(int unused) {
		try {
			return renderState.getOffset(1765943175);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.bg(" + ')');
		}
	}

	@Override
	PickEntry findNearestTile(CanvasRenderer renderer, int unused) {
		try {
			DrawableModel model = renderState.buildModelAt(renderer, 2048, false, true, -371097754);
			// Without a model the method returns before taking a PickEntry, and updated and
			// cachedModel keep their values.
			if (null == model) {
				return null;
			} else {
				Transform transform = this.getBounds();
				EntityPosition placement = this.getLocalTransform();
				// The PickEntry is taken from the pool only once the model exists.
				PickEntry state = OwnerMatcher.acquireFromPool(locked, -699313325);
				// world coordinates to tile coordinates
				int tileX = (int) placement.position.x >> 9;
				int tileZ = (int) placement.position.z >> 9;
				// The one tile is passed as both bounds of each axis, so the draw spans a single
				// tile.
				renderState.drawModel(renderer, model, transform, tileX, tileX, tileZ, tileZ, true, -1582829160);
				ObjectDefinition5 type = renderState.getDefinition((byte) 3);
				// With a bounding box the model renders without a slot and the renderer fills
				// slots[0] from the box. Otherwise the model renders straight into slots[0], which
				// the constructor's single allocated slot provides.
				if (null != type.boundingBox) {
					model.render(transform, null, 0);
					renderer.drawCustomModel(transform, slots[0], type.boundingBox);
				} else {
					model.render(transform, slots[0], 0);
				}

				if (null != renderState.effects) {
					renderer.addEffect(renderState.effects.getBox());
				}

				// Recomputed on every successful pick, so losing effects clears the flag on the
				// next call.
				updated = model.hasEffects() || null != renderState.effects;
				// The first call creates the sprite at the object's position. Later calls pass the
				// new position and model to the existing sprite.
				if (null == cachedModel) {
					cachedModel = SpriteFactory.createSprite((int) placement.position.x, (int) placement.position.y,
							(int) placement.position.z, model, 1526133102);
				} else {
					SceneUtil.drawLocation(cachedModel, (int) placement.position.x, (int) placement.position.y,
							(int) placement.position.z, model, -1695880665);
				}

				return state;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.fv(" + ')');
		}
	}

	@Override
	final boolean canStepTo(int unused) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.fk(" + ')');
		}
	}

	@Override
	public int getW() {
		return renderState.width * 1771309379;
	}

	@Override
	public int getTurnOffset() {
		return renderState.getOffset(1630847706);
	}

	/**
	 * Always fails, and its own catch rewraps the IllegalStateException with
	 * ErrorReporter.wrapError. setRotationState does the same.
	 */
	@Override
	final void applyMove(CanvasRenderer renderer, BaseWalker walker, int x, int y, int z, boolean flag, int unused) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.fw(" + ')');
		}
	}

	/**
	 * Tests the point x, y through the type's bounding box if it has one, else against a model
	 * built with request 131072. It gives false when no model can be built. tryStepWithFlags,
	 * tryApproach and tryReach run the same test.
	 */
	@Override
	boolean tryFallback(CanvasRenderer renderer, int x, int y) {
		ObjectDefinition5 type = renderState.getDefinition((byte) 3);
		if (type.boundingBox != null) {
			return renderer.intersects(x, y, this.getBounds(), type.boundingBox,
					(byte) -89);
		} else {
			DrawableModel model = renderState.buildModelAt(renderer, 131072,
					false, false, -2045394088);
			return null == model ? false : model.intersects(x, y, this.getBounds(), false, 0);
		}
	}

	@Override
	final boolean isMoving() {
		return false;
	}

	@Override
	public int getType(short unused) {
		try {
			return renderState.width * 1771309379;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.e(" + ')');
		}
	}

	/**
	 * isReady and isR both report renderState.isRenderable.
	 */
	@Override
	public boolean isReady(short unused) {
		try {
			return renderState.isRenderable((short) -28686);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.l(" + ')');
		}
	}

	@Override
	boolean hasPendingMove() {
		return false;
	}

	@Override
	final void setRotationState(byte unused) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.fs(" + ')');
		}
	}

	@Override
	public boolean isVisible(int unused) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.v(" + ')');
		}
	}

	/**
	 * Draws a model built with 262144 at the object's tile with the flag false, but renders no
	 * slot and leaves effects, updated and cachedModel untouched. A null model is skipped.
	 * clearTarget is the same.
	 */
	@Override
	void faceTarget(CanvasRenderer renderer, byte unused) {
		try {
			DrawableModel model = renderState.buildModelAt(renderer, 262144, true, true,
					-617833579);
			if (null != model) {
				Vector3 position = this.getLocalTransform().position;
				// The cast truncates, then shifting right by 9 divides by 512 rounding down: x
				// 2600.0 gives tile 5, while x -100.0 gives -1, not 0.
				int tileX = (int) position.x >> 9;
				int tileZ = (int) position.z >> 9;
				renderState.drawModel(renderer, model, this.getBounds(), tileX, tileX, tileZ, tileZ,
						false, -714292419);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.fx(" + ')');
		}
	}

	/**
	 * addToScene, drawS, drawC, drawY and drawX all call renderState.refresh and differ only in
	 * the byte. removeFromScene and drawH both call releaseModel.
	 */
	@Override
	public void addToScene(CanvasRenderer renderer, int unused) {
		try {
			renderState.refresh(renderer, (byte) -120);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.j(" + ')');
		}
	}

	@Override
	public void removeFromScene(CanvasRenderer renderer, int unused) {
		try {
			renderState.releaseModel(renderer, 2118371901);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.k(" + ')');
		}
	}

	/**
	 * getG and getId both return the view's slot key through the same multiplier.
	 */
	@Override
	public int getG() {
		return renderState.slotKey * -1807666375;
	}

	/**
	 * Each apply variant passes the customization to renderState.setCallback, and only the byte
	 * differs.
	 */
	public void apply(LocCustomization interaction, byte unused) {
		try {
			renderState.setCallback(interaction, (byte) 58);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.bv(" + ')');
		}
	}

	@Override
	public void drawS(CanvasRenderer renderer) {
		renderState.refresh(renderer, (byte) -112);
	}

	@Override
	public int getCurrentSpeed() {
		return renderState.getCycle(2070270377);
	}

	@Override
	public int getB() {
		return renderState.height * -435575897;
	}

	@Override
	public int getD() {
		return renderState.height * -435575897;
	}

	@Override
	public int getU() {
		return renderState.height * -435575897;
	}

	@Override
	public int getRotation(byte unused) {
		try {
			return renderState.height * -435575897;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.a(" + ')');
		}
	}

	@Override
	public void resetQ() {
		// intentionally empty
	}

	@Override
	public void drawC(CanvasRenderer renderer) {
		renderState.refresh(renderer, (byte) 5);
	}

	@Override
	public int getRotationDelta(byte unused) {
		try {
			return renderState.getCycle(1725825576);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.bs(" + ')');
		}
	}

	@Override
	public boolean isR() {
		return renderState.isRenderable((short) 8427);
	}

	@Override
	public boolean isM() {
		return true;
	}

	@Override
	public void drawY(CanvasRenderer renderer) {
		renderState.refresh(renderer, (byte) -24);
	}

	@Override
	public void flushF() {
		// intentionally empty
	}

	@Override
	public void reset(int unused) {
		try {
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.o(" + ')');
		}
	}

	@Override
	public void drawX(CanvasRenderer renderer) {
		renderState.refresh(renderer, (byte) -53);
	}

	@Override
	public void drawH(CanvasRenderer renderer) {
		renderState.releaseModel(renderer, 1899086055);
	}

	@Override
	boolean tryStepWithFlags(CanvasRenderer renderer, int x, int y, byte unused) {
		try {
			ObjectDefinition5 type = renderState.getDefinition((byte) 3);
			if (type.boundingBox != null) {
				return renderer.intersects(x, y, this.getBounds(), type.boundingBox,
						(byte) -16);
			} else {
				DrawableModel model = renderState.buildModelAt(renderer,
						131072, false, false, 1784447039);
				return null == model ? false : model.intersects(x, y, this.getBounds(), false, 0);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.fa(" + ')');
		}
	}

	@Override
	boolean isInterrupted() {
		return false;
	}

	@Override
	boolean isIdle() {
		return updated;
	}

	@Override
	public int getT() {
		return renderState.height * -435575897;
	}

	@Override
	public void flushI() {
		// intentionally empty
	}

	@Override
	public Sprite2 buildRoute(CanvasRenderer renderer) {
		return cachedModel;
	}

	/**
	 * Runs the same sequence as findNearestTile step for step, but with no try/catch, so a
	 * RuntimeException reaches the caller unwrapped. findFacingTile is the same, so a change to
	 * one pick path belongs in all three.
	 */
	@Override
	PickEntry findPathTarget(CanvasRenderer renderer) {
		DrawableModel model = renderState.buildModelAt(renderer, 2048, false, true, -777792993);
		if (null == model) {
			return null;
		} else {
			Transform transform = this.getBounds();
			EntityPosition placement = this.getLocalTransform();
			PickEntry state = OwnerMatcher.acquireFromPool(locked, -1811063240);
			// Example: x 1536.0 gives tile 3.
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			renderState.drawModel(renderer, model, transform, tileX, tileX, tileZ, tileZ, true, 457612527);
			ObjectDefinition5 type = renderState.getDefinition((byte) 3);
			if (null != type.boundingBox) {
				model.render(transform, null, 0);
				renderer.drawCustomModel(transform, slots[0], type.boundingBox);
			} else {
				model.render(transform, slots[0], 0);
			}

			if (null != renderState.effects) {
				renderer.addEffect(renderState.effects.getBox());
			}

			updated = model.hasEffects() || null != renderState.effects;
			if (null == cachedModel) {
				cachedModel = SpriteFactory.createSprite((int) placement.position.x, (int) placement.position.y,
						(int) placement.position.z, model, 1526133102);
			} else {
				SceneUtil.drawLocation(cachedModel, (int) placement.position.x, (int) placement.position.y,
						(int) placement.position.z, model, -1733673199);
			}

			return state;
		}
	}

	@Override
	PickEntry findFacingTile(CanvasRenderer renderer) {
		DrawableModel model = renderState.buildModelAt(renderer, 2048, false, true, 1402216177);
		if (null == model) {
			return null;
		} else {
			Transform transform = this.getBounds();
			EntityPosition placement = this.getLocalTransform();
			PickEntry state = OwnerMatcher.acquireFromPool(locked, -2091259059);
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			renderState.drawModel(renderer, model, transform, tileX, tileX, tileZ, tileZ, true, 564946542);
			ObjectDefinition5 type = renderState.getDefinition((byte) 3);
			if (null != type.boundingBox) {
				model.render(transform, null, 0);
				renderer.drawCustomModel(transform, slots[0], type.boundingBox);
			} else {
				model.render(transform, slots[0], 0);
			}

			if (null != renderState.effects) {
				renderer.addEffect(renderState.effects.getBox());
			}

			updated = model.hasEffects() || null != renderState.effects;
			if (null == cachedModel) {
				cachedModel = SpriteFactory.createSprite((int) placement.position.x, (int) placement.position.y,
						(int) placement.position.z, model, 1526133102);
			} else {
				SceneUtil.drawLocation(cachedModel, (int) placement.position.x, (int) placement.position.y,
						(int) placement.position.z, model, -1837048108);
			}

			return state;
		}
	}

	@Override
	public int getId(byte unused) {
		try {
			return -1807666375 * renderState.slotKey;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.p(" + ')');
		}
	}

	@Override
	boolean tryApproach(CanvasRenderer renderer, int x, int y) {
		ObjectDefinition5 type = renderState.getDefinition((byte) 3);
		if (type.boundingBox != null) {
			return renderer.intersects(x, y, this.getBounds(), type.boundingBox,
					(byte) -29);
		} else {
			DrawableModel model = renderState.buildModelAt(renderer, 131072,
					false, false, 1536724921);
			return null == model ? false : model.intersects(x, y, this.getBounds(), false, 0);
		}
	}

	public void apply(LocCustomization interaction) {
		renderState.setCallback(interaction, (byte) -8);
	}

	@Override
	boolean tryReach(CanvasRenderer renderer, int x, int y) {
		ObjectDefinition5 type = renderState.getDefinition((byte) 3);
		if (type.boundingBox != null) {
			return renderer.intersects(x, y, this.getBounds(), type.boundingBox,
					(byte) -99);
		} else {
			DrawableModel model = renderState.buildModelAt(renderer, 131072,
					false, false, 1397382814);
			return null == model ? false : model.intersects(x, y, this.getBounds(), false, 0);
		}
	}

	@Override
	final boolean isBlockedAhead() {
		return false;
	}

	@Override
	final boolean isWaiting() {
		return false;
	}

	public TransformedEntity(EngineContext context, CanvasRenderer renderer, SettingsView settings,
			ObjectDefinition5 type, int originX, int originZ, int x, int y, int z, boolean dynamic, int shape,
			int rotation, int variant) {
		// renderState is still null while the base constructor runs. The base gets the position,
		// the origin and the type's shadow depth through a multiplier.
		super(context, x, y, z, originX, originZ,
				type.shadowDepth * -1783275333);
		try {
			// Starting true makes canMoveInDirection and isIdle report true before any pick.
			updated = true;
			renderState = new EntityView(renderer, settings, type, ItemSlotType.type22.id * 234133761, shape, originZ,
					this, dynamic, rotation, variant);
			// A type whose map icon id reads nonzero gives true when dynamic is false and false
			// when dynamic is true. An id reading 0 gives false either way.
			locked = type.mapIconId * -331428033 != 0 && !dynamic;
			// One slot is enough because only slots[0] is used.
			allocateSlots(1, (byte) -97);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.<init>(" + ')');
		}
	}

	/**
	 * These throw a bare IllegalStateException, unlike the wrapped one from applyMove.
	 */
	@Override
	final void followTarget(CanvasRenderer renderer, BaseWalker walker, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void followTargetAlt(CanvasRenderer renderer, BaseWalker walker, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void resetPath() {
		throw new IllegalStateException();
	}

	@Override
	final void stopMovement() {
		throw new IllegalStateException();
	}

	@Override
	final void resetState() {
		throw new IllegalStateException();
	}

	@Override
	public void closeZ() {
		// intentionally empty
	}

	@Override
	void clearTarget(CanvasRenderer renderer) {
		DrawableModel model = renderState.buildModelAt(renderer, 262144, true, true, -1990822568);
		if (null != model) {
			Vector3 position = this.getLocalTransform().position;
			int tileX = (int) position.x >> 9;
			int tileZ = (int) position.z >> 9;
			renderState.drawModel(renderer, model, this.getBounds(), tileX, tileX, tileZ, tileZ, false,
					-1570610144);
		}
	}

	public void applyAlt(LocCustomization interaction) {
		renderState.setCallback(interaction, (byte) -21);
	}

	public void applyB(LocCustomization interaction) {
		renderState.setCallback(interaction, (byte) 59);
	}

	public void applyC(LocCustomization interaction) {
		renderState.setCallback(interaction, (byte) 78);
	}

	public static void dispatch(PacketSource source, int unused) {
		try {
			// Outside a menu game state, as CachedArchive.isMenuType judges it, the source is
			// recycled instead of queued on FrameUpdater.mainHandler.
			if (!CachedArchive.isMenuType(client.gameState * 487402729, 1619152690)) {
				source.recycleWithCheck(16711935);
			} else {
				FrameUpdater.mainHandler.enqueue(source, 213014144);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahz.o(" + ')');
		}
	}
}
