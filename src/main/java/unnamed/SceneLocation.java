/*
 * Represents one placed scene object whose drawable model is built once, in the constructor, from
 * the record that definitionLoader returns for typeId, using the height maps for its draw plane.
 * Any animation task from that load waits in pendingAnimable until the first scene add or remove
 * call uses it; later calls load a fresh one. Hit tests and pick methods use the record's bounding
 * box when it has one, and the model otherwise. The hidden field and bit 65536 of the model flags
 * are set together in the constructor and cleared together by the reset methods. Three static
 * helpers unrelated to the instance state also live here.
 */
package unnamed;

/**
 * A placed scene object whose model is built from the ObjectDefinition5 that definitionLoader returns
 * for typeId. The model may be null when loading fails, and every method here allows for that.
 */
public class SceneLocation extends LocObject2 implements MapSquare {
	/**
	 * Built on the first buildPathTo or buildRoute call and returned unchanged afterwards, because
	 * no method here clears it.
	 */
	Sprite2 cachedSprite;
	/**
	 * Assigned only in the constructor, and null when loading returned nothing. The release
	 * methods leave this reference in place.
	 */
	DrawableModel model;
	/**
	 * True only when the renderer reports a GPU, the record supports shading, useFirstSlot is
	 * false and the emote setting is non-zero. It decides whether model loads ask for an animation
	 * task.
	 */
	boolean hasAnimation;
	final int typeId;
	SettingsView definitionLoader;
	/**
	 * Holds the constructor's flags argument cast to byte, so 300 is stored as 44. The getters
	 * getRotation, getB, getD, getU and getT all return it.
	 */
	final byte plane2;
	/**
	 * Switches model loading to altHeightMaps for the current plane, with heightMaps[0] as the
	 * upper grid. The constructor also uses it to rule out hasShadow and hasAnimation.
	 */
	final boolean useFirstSlot;
	boolean hasShadow;
	/**
	 * Task from the constructor's load, used once by the next draw, addToScene, removeFromScene or
	 * drawH call, which then sets this to null.
	 */
	AbstractTaskBase pendingAnimable;
	/**
	 * Returned by canStepTo, isWaiting, isInterrupted and isBlockedAhead; while true, the
	 * constructor also sets bit 65536 in the model flags.
	 */
	boolean hidden;

	@Override
	boolean tryFallback(CanvasRenderer renderer, int x, int y) {
		BoundingBoxTest frustum = ((ObjectDefinition5) this.definitionLoader.getRecord(typeId * 367597, 1647551441)).boundingBox;
		if (frustum != null) {
			return renderer.testClip(x, y, getBounds(), frustum, (byte) -101);
		} else {
			DrawableModel model = getModelFor(renderer, 131072, (byte) 104);
			if (null != model) {
				return model.intersects(x, y, getBounds(), false, 0);
			}
			return false;
		}
	}

	@Override
	boolean canTurn(byte dummy) {
		// True when there is no model or the model is not busy.
		try {
			if (null != this.model) {
				return !this.model.isBusy();
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.bz(" + ')');
		}
	}

	@Override
	public void resetQ() {
		// Releases the model but keeps the field set, so later calls still see a non-null model.
		if (model != null) {
			model.release();
		}
	}

	@Override
	public int getRotationDelta(byte dummy) {
		try {
			// Gives 0 when there is no model, so callers never need a null check.
			return this.model != null ? this.model.getRenderId() : 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.bs(" + ')');
		}
	}

	/**
	 * Reuses the stored model only when renderer.compareFlags gives 0 for its flags against the
	 * requested ones. Otherwise it loads a fresh model without animation and returns it without
	 * storing it, so each mismatching call loads again.
	 */
	DrawableModel getModelFor(CanvasRenderer renderer, int flags, byte dummy) {
		try {
			if (null != this.model && renderer.compareFlags(this.model.getFlags(), flags) == 0) {
				return this.model;
			} else {
				Pair result = loadModelData(renderer, flags, false, (byte) -58);
				if (null != result) {
					return (DrawableModel) result.first;
				} else {
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.bv(" + ')');
		}
	}

	/**
	 * Returns the record's cached model pair: first is the DrawableModel and second the animation
	 * task, as the callers cast them. The lower grid is the draw plane's height map. The upper
	 * grid is the next plane up, or none on plane 3, so drawPlane 3 passes null while drawPlane 1
	 * passes heightMaps[2].
	 */
	Pair loadModelData(CanvasRenderer renderer, int flags, boolean withAnimation, byte dummy) {
		try {
			ObjectDefinition5 type = (ObjectDefinition5) this.definitionLoader.getRecord(this.typeId * 367597, -656998574);
			TerrainRegionBase grid;
			TerrainRegionBase nextGrid;
			if (this.useFirstSlot) {
				grid = this.context.altHeightMaps[this.drawPlane];
				nextGrid = this.context.heightMaps[0];
			} else {
				grid = this.context.heightMaps[this.drawPlane];
				if (this.drawPlane < 3) {
					nextGrid = this.context.heightMaps[this.drawPlane + 1];
				} else {
					nextGrid = null;
				}
			}

			// Only the integer parts of the local position are passed; the y value goes in as
			// well, although scene entries later use only x and z.
			Vector3 pos = this.getLocalTransform().position;
			// The width comes from the shared ItemSlotType.type22, not from this object, so every instance
			// passes the same width.
			int width = ItemSlotType.type22.id * 234133761;
			byte plane = this.plane2;
			return type.getModelCached(renderer, flags, width, plane, grid, nextGrid, (int) pos.x, (int) pos.y, (int) pos.z, withAnimation, null, 2043511155);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.bk(" + ')');
		}
	}

	@Override
	boolean hasPendingMove() {
		// Same test as canTurn: true unless a model exists and reports busy.
		if (null != model) {
			return !model.isBusy();
		}
		return true;
	}

	@Override
	PickEntry findNearestTile(CanvasRenderer renderer, int dummy) {
		try {
			if (null == this.model) {
				return null;
			} else {
				Transform transform = this.getBounds();
				PickEntry callback = OwnerMatcher.acquireFromPool(this.hasShadow, -442248161);
				ObjectDefinition5 type = (ObjectDefinition5) this.definitionLoader.getRecord(typeId * 367597, -493343964);
				BoundingBoxTest frustum = type.boundingBox;
				if (frustum != null) {
					this.model.applyTransform(transform, null, 0);
					renderer.renderClip(transform, this.slots[0], frustum);
				} else {
					this.model.applyTransform(transform, this.slots[0], 0);
				}

				return callback;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.fv(" + ')');
		}
	}

	@Override
	void faceTarget(CanvasRenderer renderer, byte dummy) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.fx(" + ')');
		}
	}

	@Override
	void applyMove(CanvasRenderer renderer, BaseWalker other, int offsetX, int offsetY, int offsetZ, boolean flag, int dummy) {
		try {
			// Merges the other location's model into this one at the given offset. It does nothing
			// when the other object is not a SceneLocation or either model is missing.
			if (other instanceof SceneLocation) {
				SceneLocation entity = (SceneLocation) other;
				if (null != this.model && null != entity.model) {
					this.model.merge(entity.model, offsetX, offsetY, offsetZ, flag);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.fw(" + ')');
		}
	}

	@Override
	boolean canStepTo(int dummy) {
		try {
			return this.hidden;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.fk(" + ')');
		}
	}

	@Override
	public void flushF() {
		if (model != null) {
			model.release();
		}
	}

	@Override
	boolean tryStepWithFlags(CanvasRenderer renderer, int x, int y, byte dummy) {
		try {
			BoundingBoxTest frustum = ((ObjectDefinition5) this.definitionLoader.getRecord(typeId * 367597, -502588372)).boundingBox;
			if (frustum != null) {
				return renderer.testClip(x, y, getBounds(), frustum, (byte) -125);
			} else {
				DrawableModel model = getModelFor(renderer, 131072, (byte) -32);
				if (null != model) {
					return model.intersects(x, y, getBounds(), false, 0);
				}
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.fa(" + ')');
		}
	}

	@Override
	public int getLevelIndex() {
		return this.model != null ? this.model.getRenderId() : 0;
	}

	@Override
	public int getType(short dummy) {
		try {
			return ItemSlotType.type22.id * 234133761;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.e(" + ')');
		}
	}

	@Override
	public int getRotation(byte dummy) {
		try {
			return this.plane2;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.a(" + ')');
		}
	}

	@Override
	public void drawS(CanvasRenderer renderer) {
		AbstractTaskBase task = null;
		if (null == this.pendingAnimable && this.hasAnimation) {
			Pair loadResult = loadModelData(renderer, 262144, true, (byte) 58);
			task = (AbstractTaskBase) (loadResult != null ? loadResult.second : null);
		} else {
			task = this.pendingAnimable;
			this.pendingAnimable = null;
		}

		Vector3 pos = this.getLocalTransform().position;
		if (task != null) {
			this.context.addEntry(task, this.drawPlane, (int) pos.x, (int) pos.z, null, -1802249428);
		}
	}

	@Override
	public boolean isVisible(int dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.v(" + ')');
		}
	}

	@Override
	public boolean isReady(short dummy) {
		try {
			return this.hasAnimation;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.l(" + ')');
		}
	}

	@Override
	public void addToScene(CanvasRenderer renderer, int dummy) {
		try {
			AbstractTaskBase task = null;
			if (null == this.pendingAnimable && this.hasAnimation) {
				Pair loadResult = loadModelData(renderer, 262144, true, (byte) 7);
				task = (AbstractTaskBase) (loadResult != null ? loadResult.second : null);
			} else {
				task = this.pendingAnimable;
				this.pendingAnimable = null;
			}

			Vector3 pos = this.getLocalTransform().position;
			if (task != null) {
				this.context.addEntry(task, this.drawPlane, (int) pos.x, (int) pos.z, null, -1802249428);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.j(" + ')');
		}
	}

	@Override
	public void removeFromScene(CanvasRenderer renderer, int dummy) {
		try {
			AbstractTaskBase pendingTask = null;
			if (null == this.pendingAnimable && this.hasAnimation) {
				Pair loadResult = loadModelData(renderer, 262144, true, (byte) 8);
				pendingTask = (AbstractTaskBase) (null != loadResult ? loadResult.second : null);
			} else {
				pendingTask = this.pendingAnimable;
				this.pendingAnimable = null;
			}

			Vector3 pos = this.getLocalTransform().position;
			if (pendingTask != null) {
				this.context.removeEntry(pendingTask, this.drawPlane, (int) pos.x, (int) pos.z, null, 1678208813);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.k(" + ')');
		}
	}

	@Override
	public int getG() {
		return this.typeId * 367597;
	}

	@Override
	public int getN() {
		return ItemSlotType.type22.id * 234133761;
	}

	@Override
	public int getW() {
		return ItemSlotType.type22.id * 234133761;
	}

	@Override
	public int getB() {
		return this.plane2;
	}

	@Override
	public int getD() {
		return this.plane2;
	}

	@Override
	public int getU() {
		return this.plane2;
	}

	@Override
	public boolean isM() {
		return true;
	}

	@Override
	boolean canMoveInDirection(int dummy) {
		try {
			if (null != this.model) {
				return this.model.isReady();
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.bn(" + ')');
		}
	}

	@Override
	public boolean isR() {
		return this.hasAnimation;
	}

	@Override
	public Sprite2 buildPathTo(CanvasRenderer renderer, byte dummy) {
		try {
			Vector3 pos = this.getLocalTransform().position;
			if (this.cachedSprite == null) {
				this.cachedSprite = SpriteFactory.createSprite((int) pos.x, (int) pos.y, (int) pos.z, this.getModelFor(renderer, 0, (byte) 9),
						1526133102);
			}
			return this.cachedSprite;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.ff(" + ')');
		}
	}

	@Override
	public void flushI() {
		if (model != null) {
			model.release();
		}
	}

	@Override
	PickEntry findPathTarget(CanvasRenderer renderer) {
		if (null == this.model) {
			return null;
		} else {
			Transform transform = this.getBounds();
			PickEntry callback = OwnerMatcher.acquireFromPool(this.hasShadow, -1246616863);
			ObjectDefinition5 type = (ObjectDefinition5) this.definitionLoader.getRecord(typeId * 367597, 938361005);
			BoundingBoxTest frustum = type.boundingBox;
			if (frustum != null) {
				this.model.applyTransform(transform, null, 0);
				renderer.renderClip(transform, this.slots[0], frustum);
			} else {
				this.model.applyTransform(transform, this.slots[0], 0);
			}

			return callback;
		}
	}

	@Override
	void clearTarget(CanvasRenderer renderer) {
		return;
	}

	@Override
	public void drawC(CanvasRenderer renderer) {
		AbstractTaskBase task = null;
		if (null == this.pendingAnimable && this.hasAnimation) {
			Pair loadResult = loadModelData(renderer, 262144, true, (byte) 39);
			task = (AbstractTaskBase) (loadResult != null ? loadResult.second : null);
		} else {
			task = this.pendingAnimable;
			this.pendingAnimable = null;
		}

		Vector3 pos = this.getLocalTransform().position;
		if (task != null) {
			this.context.addEntry(task, this.drawPlane, (int) pos.x, (int) pos.z, null, -1802249428);
		}
	}

	@Override
	void setRotationState(byte dummy) {
		try {
			this.hidden = false;
			if (null != this.model) {
				this.model.setFlags(this.model.getFlags() & -65537);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.fs(" + ')');
		}
	}

	@Override
	public void drawY(CanvasRenderer renderer) {
		AbstractTaskBase task = null;
		if (null == this.pendingAnimable && this.hasAnimation) {
			Pair loadResult = loadModelData(renderer, 262144, true, (byte) -30);
			task = (AbstractTaskBase) (loadResult != null ? loadResult.second : null);
		} else {
			task = this.pendingAnimable;
			this.pendingAnimable = null;
		}

		Vector3 pos = this.getLocalTransform().position;
		if (task != null) {
			this.context.addEntry(task, this.drawPlane, (int) pos.x, (int) pos.z, null, -1802249428);
		}
	}

	@Override
	public void drawX(CanvasRenderer renderer) {
		AbstractTaskBase task = null;
		if (null == this.pendingAnimable && this.hasAnimation) {
			Pair loadResult = loadModelData(renderer, 262144, true, (byte) 36);
			task = (AbstractTaskBase) (loadResult != null ? loadResult.second : null);
		} else {
			task = this.pendingAnimable;
			this.pendingAnimable = null;
		}

		Vector3 pos = this.getLocalTransform().position;
		if (task != null) {
			this.context.addEntry(task, this.drawPlane, (int) pos.x, (int) pos.z, null, -1802249428);
		}
	}

	@Override
	public int getId(byte dummy) {
		try {
			return this.typeId * 367597;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.p(" + ')');
		}
	}

	@Override
	boolean isMoving() {
		if (null != this.model) {
			return !this.model.isBusy();
		}
		return true;
	}

	@Override
	public int getT() {
		return this.plane2;
	}

	@Override
	boolean isIdle() {
		if (null != this.model) {
			return this.model.isReady();
		}
		return false;
	}

	@Override
	public void reset(int dummy) {
		try {
			if (this.model != null) {
				this.model.release();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.o(" + ')');
		}
	}

	@Override
	public int getCurrentSpeed() {
		return this.model != null ? this.model.getRenderId() : 0;
	}

	@Override
	public void drawH(CanvasRenderer renderer) {
		AbstractTaskBase task = null;
		if (null == this.pendingAnimable && this.hasAnimation) {
			Pair loadResult = loadModelData(renderer, 262144, true, (byte) -78);
			task = (AbstractTaskBase) (null != loadResult ? loadResult.second : null);
		} else {
			task = this.pendingAnimable;
			this.pendingAnimable = null;
		}

		Vector3 pos = this.getLocalTransform().position;
		if (task != null) {
			this.context.removeEntry(task, this.drawPlane, (int) pos.x, (int) pos.z, null, 333733717);
		}
	}

	@Override
	void resetPath() {
		this.hidden = false;
		if (null != this.model) {
			this.model.setFlags(this.model.getFlags() & -65537);
		}
	}

	@Override
	PickEntry findFacingTile(CanvasRenderer renderer) {
		if (null == this.model) {
			return null;
		} else {
			Transform transform = this.getBounds();
			PickEntry callback = OwnerMatcher.acquireFromPool(this.hasShadow, -1872183621);
			ObjectDefinition5 type = (ObjectDefinition5) this.definitionLoader.getRecord(typeId * 367597, -1124797103);
			BoundingBoxTest bbox = type.boundingBox;
			if (bbox != null) {
				this.model.applyTransform(transform, null, 0);
				renderer.renderClip(transform, this.slots[0], bbox);
			} else {
				this.model.applyTransform(transform, this.slots[0], 0);
			}

			return callback;
		}
	}

	/**
	 * Same cache-or-load rule as getModelFor; a freshly loaded model is not stored.
	 */
	DrawableModel findModel(CanvasRenderer renderer, int flags) {
		if (null != this.model && renderer.compareFlags(this.model.getFlags(), flags) == 0) {
			return this.model;
		} else {
			Pair result = this.loadModelData(renderer, flags, false, (byte) 7);
			if (null != result) {
				return (DrawableModel) result.first;
			} else {
				return null;
			}
		}
	}

	DrawableModel findModelAlt(CanvasRenderer renderer, int flags) {
		if (null != this.model && renderer.compareFlags(this.model.getFlags(), flags) == 0) {
			return this.model;
		} else {
			Pair result = this.loadModelData(renderer, flags, false, (byte) 78);
			if (null != result) {
				return (DrawableModel) result.first;
			} else {
				return null;
			}
		}
	}

	DrawableModel findModelOther(CanvasRenderer renderer, int flags) {
		if (null != this.model && renderer.compareFlags(this.model.getFlags(), flags) == 0) {
			return this.model;
		} else {
			Pair result = this.loadModelData(renderer, flags, false, (byte) 102);
			if (null != result) {
				return (DrawableModel) result.first;
			} else {
				return null;
			}
		}
	}

	/**
	 * Same grid choice and cached load as loadModelData, without the exception wrapping.
	 */
	Pair loadModelFor(CanvasRenderer renderer, int flags, boolean withAnimation) {
		ObjectDefinition5 type = (ObjectDefinition5) this.definitionLoader.getRecord(this.typeId * 367597, 1830761341);
		TerrainRegionBase grid;
		TerrainRegionBase nextGrid;
		if (this.useFirstSlot) {
			grid = this.context.altHeightMaps[this.drawPlane];
			nextGrid = this.context.heightMaps[0];
		} else {
			grid = this.context.heightMaps[this.drawPlane];
			if (this.drawPlane < 3) {
				nextGrid = this.context.heightMaps[this.drawPlane + 1];
			} else {
				nextGrid = null;
			}
		}

		Vector3 pos = this.getLocalTransform().position;
		int width = ItemSlotType.type22.id * 234133761;
		byte plane = this.plane2;
		return type.getModelCached(renderer, flags, width, plane, grid, nextGrid, (int) pos.x, (int) pos.y, (int) pos.z, withAnimation, null, 1966606204);
	}

	/**
	 * When OutgoingQueueHandler.isSendAllowed is true, it makes sure DebugLog.lines exists,
	 * calling ObjectDefinition5.initConsole only when it is null, then turns DebugLog on at level
	 * 0. It does nothing otherwise.
	 */
	static void clearStaticState(byte dummy) {
		try {
			if (OutgoingQueueHandler.isSendAllowed(1030924957)) {
				if (DebugLog.lines == null) {
					ObjectDefinition5.initConsole((short) 11462);
				}
				DebugLog.enabled = true;
				DebugLog.level = 0;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.e(" + ')');
		}
	}

	static final void processOpcode(ClientScriptState scriptState, int dummy) {
		try {
			// Shrinks scriptState.intStackSize and reads the int at the resulting index as a
			// component id.
			int componentId = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
			// The upper 16 bits of the id select the sceneItems entry, so id 0x00050003 uses
			// sceneItems[5], while findBlock receives the whole id.
			ArchiveCache2.applyStringArg(ComponentLoader.findBlock(componentId, (short) -27151), PendingMessage.sceneItems[componentId >> 16], scriptState, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.mg(" + ')');
		}
	}

	/**
	 * Calls quit on the shared instance and ignores any Throwable from it, then clears the field
	 * so a second call does nothing.
	 */
	public static void stopMusicPlayer(int dummy) {
		try {
			if (PingListenerService.instance != null) {
				try {
					PingListenerService.instance.quit();
				} catch (Throwable ignored) {
					;
				}

				PingListenerService.instance = null;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.k(" + ')');
		}
	}

	/**
	 * Loads the model with flags 2048, adding 65536 when hidden and 524288 when extraFlag is set;
	 * both together give 591872. When either of these is set, the loaded model is replaced by a
	 * copy made with those flags. If the load returns nothing, model and pendingAnimable stay
	 * null. One slot is always allocated at the end, which the pick methods write to as slots[0].
	 */
	public SceneLocation(EngineContext context, CanvasRenderer renderer, SettingsView definitionLoader, ObjectDefinition5 type, int tileX, int tileY, int posX, int posY, int posZ,
				 boolean useFirstSlot, int flags, boolean hidden) {
		super(context, posX, posY, posZ, tileX, tileY, -1783275333 * type.shadowDepth);
		try {
			this.definitionLoader = definitionLoader;
			this.typeId = -99486323 * type.typeId;
			this.useFirstSlot = useFirstSlot;
			this.plane2 = (byte) flags;
			// A shadow needs a non-zero map icon value on the record and no alternate height maps.
			this.hasShadow = -331428033 * type.mapIconId != 0 && !this.useFirstSlot;
			this.hidden = hidden;
			this.hasAnimation = renderer.isGpuAvailable() && type.supportsShading && !this.useFirstSlot && ConfigRegistry.current.emoteSettings.getValue(1789793393) != 0;
			int modelFlags = 2048;
			if (this.hidden) {
				modelFlags |= 65536;
			}

			if (type.extraFlag) {
				modelFlags |= 524288;
			}

			Pair result = loadModelData(renderer, modelFlags, this.hasAnimation, (byte) -70);
			if (result != null) {
				this.model = (DrawableModel) result.first;
				this.pendingAnimable = (AbstractTaskBase) result.second;
				if (this.hidden || type.extraFlag) {
					this.model = this.model.copy((byte) 0, modelFlags, false);
					if (type.extraFlag) {
						// Only extraFlag locations get tile bounds, taken from the
						// scene's tint (MapScene.overlay).
						NpcUpdateReader def = client.world.getOverlayAlt(-1566080263);
						this.model.setTileBounds(-1043990031 * def.minWidth, -871364329 * def.minHeight, 1994750757 * def.minDepth,
									2016362105 * def.maxOffset);
					}
				}
			}

			this.allocateSlots(1, (byte) -73);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahy.<init>(" + ')');
		}
	}

	@Override
	boolean tryReach(CanvasRenderer renderer, int x, int y) {
		BoundingBoxTest frustum = ((ObjectDefinition5) this.definitionLoader.getRecord(typeId * 367597, -1643198319)).boundingBox;
		if (frustum != null) {
			return renderer.testClip(x, y, getBounds(), frustum, (byte) -10);
		} else {
			DrawableModel model = getModelFor(renderer, 131072, (byte) -16);
			if (null != model) {
				return model.intersects(x, y, getBounds(), false, 0);
			}
			return false;
		}
	}

	@Override
	public Sprite2 buildRoute(CanvasRenderer renderer) {
		Vector3 pos = this.getLocalTransform().position;
		if (this.cachedSprite == null) {
			this.cachedSprite = SpriteFactory.createSprite((int) pos.x, (int) pos.y, (int) pos.z, this.getModelFor(renderer, 0, (byte) -39),
					1526133102);
		}
		return this.cachedSprite;
	}

	@Override
	boolean tryApproach(CanvasRenderer renderer, int x, int y) {
		BoundingBoxTest frustum = ((ObjectDefinition5) this.definitionLoader.getRecord(typeId * 367597, 573299168)).boundingBox;
		if (frustum != null) {
			return renderer.testClip(x, y, getBounds(), frustum, (byte) -14);
		} else {
			DrawableModel model = getModelFor(renderer, 131072, (byte) 51);
			if (null != model) {
				return model.intersects(x, y, getBounds(), false, 0);
			}
			return false;
		}
	}

	@Override
	boolean isWaiting() {
		return hidden;
	}

	@Override
	boolean isInterrupted() {
		return hidden;
	}

	@Override
	boolean isBlockedAhead() {
		return this.hidden;
	}

	@Override
	void followTarget(CanvasRenderer renderer, BaseWalker target, int offsetX, int offsetY, int offsetZ, boolean flag) {
		if (target instanceof SceneLocation) {
			SceneLocation loc = (SceneLocation) target;
			if (null != this.model && null != loc.model) {
				this.model.merge(loc.model, offsetX, offsetY, offsetZ, flag);
			}
		}
	}

	@Override
	void followTargetAlt(CanvasRenderer renderer, BaseWalker target, int offsetX, int offsetY, int offsetZ, boolean flag) {
		if (target instanceof SceneLocation) {
			SceneLocation loc = (SceneLocation) target;
			if (null != this.model && null != loc.model) {
				this.model.merge(loc.model, offsetX, offsetY, offsetZ, flag);
			}
		}
	}

	@Override
	void stopMovement() {
		this.hidden = false;
		if (null != this.model) {
			this.model.setFlags(this.model.getFlags() & -65537);
		}
	}

	@Override
	void resetState() {
		this.hidden = false;
		if (null != this.model) {
			this.model.setFlags(this.model.getFlags() & -65537);
		}
	}

	@Override
	public void closeZ() {
		if (model != null) {
			model.release();
		}
	}
}
