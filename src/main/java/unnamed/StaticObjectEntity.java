/*
 * A placed scene object that owns one drawable model and an optional attachment, both built by its
 * object definition from the terrain of its plane and from its position. The constructor loads the
 * model once; later calls reuse it or load a fresh copy when other flags are asked for. The active
 * flag and bit 16 of the model flags are set together at construction and cleared together by
 * several callbacks. Hit tests prefer the definition's boundingBoxTest and fall back to the model.
 * The link methods hand out the constructor's attachment once, then rebuild one only when caching
 * is allowed.
 */
package unnamed;

public class StaticObjectEntity extends TileEntity implements LocEntity {
	ObjectDefinitionLoader objectSource;
	DrawableModel model;
	ModelAttachment pendingSub;
	int sceneIndex;
	byte widthTiles;
	byte depth;
	boolean flipped;
	boolean hasMapIcon;
	boolean canCache;
	boolean active;
	BoundingBox boundingBox;
	static int[] orientationBits = {1, 2, 4, 8};
	static int[] orientationBitsAlt = {16, 32, 64, 128};

	// The two alternate shapes keep their orientation in the upper four bits
	static int getOrientationBits(int shapeId, int rotation) {
		// Only the low two bits of rotation pick the entry, so rotation 5 gives index 1: 2 for
		// ordinary shapes, 32 for either alternate shape.
		if (((ObjectShape.firstAltShape.id * 234133761) != shapeId) && ((ObjectShape.secondAltShape.id * 234133761) != shapeId)) return orientationBits[rotation & 3];
		return orientationBitsAlt[rotation & 3];
	}

	/**
	 * Gives the same result as getOrientationBits for every input.
	 */
	static int getOrientationMask(int shapeId, int rotation) {
		if (((ObjectShape.firstAltShape.id * 234133761) != shapeId) && ((ObjectShape.secondAltShape.id * 234133761) != shapeId)) return orientationBits[rotation & 3];
		return orientationBitsAlt[rotation & 3];
	}

	/**
	 * Does the same lookup as loadModelData. A flipped object takes its faces from flippedRegions
	 * and uses regions[0] as the next plane. Any other object uses its own plane and the one above
	 * it, and plane 3 has nothing above, so it gets null.
	 */
	CollisionInfo getOrientationBitsAltPair(CanvasRenderer context, int modelFlags, boolean flag) {
		ObjectDefinition5 definition = ((ObjectDefinition5) objectSource.getDefinition(sceneIndex * 1673733241, (int) -1948406059));
		TerrainRegionBase faces;
		TerrainRegionBase facesNext;
		if (flipped) {
			faces = cameraUtil.flippedRegions[plane];
			facesNext = cameraUtil.regions[0];
		} else {
			faces = cameraUtil.regions[plane];
			if (plane < 3) facesNext = cameraUtil.regions[plane + 1];
			else facesNext = null;
		}
		Vector3 location = getLocalTransform().position;
		return definition.getModelCached(context, modelFlags, widthTiles, depth, faces, facesNext, (int) location.x, (int) location.y, (int) location.z, flag, null, 2135040767);
	}

	/**
	 * height and depth are stored as bytes, so values outside -128..127 wrap. A flipped object
	 * never gets a map icon or caching.
	 */
	public StaticObjectEntity(CameraUtil cameraUtil, CanvasRenderer renderContext, ObjectDefinitionLoader source, ObjectDefinition5 definition, int tileX, int tileY, int level, int sizeX, int sizeY, boolean flipped, int height, int depth, boolean active) {
		super(cameraUtil, level, sizeX, sizeY, tileX, tileY, ObjectPlacement.combine(height, depth, 525980004));
		objectSource = source;
		sceneIndex = (definition.typeId * 1735383697);
		this.flipped = flipped;
		widthTiles = (byte) height;
		this.depth = (byte) depth;
		hasMapIcon = (0 != definition.mapIconId * -331428033) && !this.flipped;
		this.active = active;
		// Caching needs all four: renderer support, a cacheable definition, no flip and a nonzero
		// config value. The result also decides whether the link methods can rebuild an attachment
		// later.
		canCache = renderContext.isCachingSupported() && definition.cacheable && !this.flipped && 0 != ConfigRegistry.current.emoteSettings.getValue(1207683845);
		// Base flags are 2048. Being active adds 65536 and a spawn area adds 524288, so an active
		// object with a spawn area asks for 591872.
		int flags = 2048;
		if (this.active) flags |= 1 << 16;
		if (definition.hasSpawnArea) flags |= 1 << 19;
		// The first half of the result is the model. The second half is an attachment, kept in
		// pendingSub until a link method hands it out.
		CollisionInfo modelData = loadModelData(renderContext, flags, canCache, (byte) -74);
		if (null != modelData) {
			model = (DrawableModel) modelData.first;
			pendingSub = (ModelAttachment) modelData.second;
			if (this.active || definition.hasSpawnArea) {
				// The model is replaced by a copy made with the same flags before any spawn
				// settings are written into it.
				model = model.copy((byte) 0, flags, false);
				if (definition.hasSpawnArea) {
					SpawnSize spawnSize = client.spawnSettings.getSpawnSize(-1835910997);
					model.setSpawnArea(spawnSize.spawnWidth * -1043990031, spawnSize.spawnHeight * -871364329, spawnSize.spawnRadius * 1994750757, spawnSize.spawnCount * 2016362105);
				}
			}
		}
		// One node is requested; the draw methods write only to renderSlots index 0.
		allocateNodes(1, (byte) -48);
	}

	@Override
	public int getMoveCost(byte i) {
		// The model size, or 0 before a model exists. getSpeed and getStepCount compute the same
		// value.
		if (null != model) return model.getSize();
		return 0;
	}

	@Override
	boolean isFlagged(byte i) {
		// Reports true until a model exists and says it has loaded; isStuck and isSolid use the
		// same test.
		if (null != model) return !model.isLoaded();
		return true;
	}

	@Override
	public boolean isLocked() {
		return true;
	}

	@Override
	public void setCapacity(int i) {
		// Each of these hooks only asks the model to update; they do nothing without a model.
		if (model != null) model.update();
	}

	/**
	 * The stored model is reused only when compareFlags returns 0 for its flags against the
	 * requested ones. Otherwise a fresh model is built without a snapshot and returned without
	 * being stored, so it is rebuilt on each such call. Returns null if loading fails.
	 */
	DrawableModel getOrLoadModel(CanvasRenderer renderContext, int modelFlags, short check) {
		if ((model != null) && (renderContext.compareFlags(model.getFlags(), modelFlags) == 0)) return model;
		CollisionInfo pair = loadModelData(renderContext, modelFlags, false, (byte) 111);
		if (null != pair) return (DrawableModel) pair.first;
		return null;
	}

	/**
	 * Every model and attachment load passes through here. withSnapshot is true only for the
	 * constructor when caching is allowed and for the link methods.
	 */
	CollisionInfo loadModelData(CanvasRenderer renderContext, int modelFlags, boolean withSnapshot, byte check) {
		ObjectDefinition5 definition = ((ObjectDefinition5) objectSource.getDefinition(sceneIndex * 1673733241, (int) -1524127944));
		TerrainRegionBase faces;
		TerrainRegionBase facesNext;
		if (flipped) {
			faces = cameraUtil.flippedRegions[plane];
			facesNext = cameraUtil.regions[0];
		} else {
			faces = cameraUtil.regions[plane];
			if (plane < 3) facesNext = cameraUtil.regions[plane + 1];
			else facesNext = null;
		}
		Vector3 location = getLocalTransform().position;
		return definition.getModelCached(renderContext, modelFlags, widthTiles, depth, faces, facesNext, (int) location.x, (int) location.y, (int) location.z, withSnapshot, null, 1779177933);
	}

	@Override
	public BoundingBox getRenderable(CanvasRenderer renderContext, byte i) {
		Vector3 location = getLocalTransform().position;
		// The box is built once, from the position and a model requested with flags 0, and is then
		// returned unchanged even if the model is replaced later.
		if (null == boundingBox) boundingBox = SpriteFactory.createBoundingBox((int) location.x, (int) location.y, (int) location.z, getOrLoadModel(renderContext, 0, (short) 255), 1526133102);
		return boundingBox;
	}

	@Override
	void onStart() {
		active = false;
		if (null != model) {
			// Masking with -65537 clears bit 16, the same bit the constructor sets for an active
			// object, so the flag and the model stay in step.
			model.setFlags(model.getFlags() & (-65537));
		}
	}

	@Override
	boolean isWaiting() {
		// isWaiting, isMoving, isTurning and isBlockedAt all report the active flag.
		return active;
	}

	@Override
	boolean isStuck() {
		if (null != model) return !model.isLoaded();
		return true;
	}

	@Override
	boolean isBlockedNorth() {
		// Reports whether the model has alpha; false when there is no model.
		if (null != model) return model.hasAlpha();
		return false;
	}

	@Override
	boolean canStep(CanvasRenderer renderContext, int x, int y, byte check) {
		// A bounding-box test in the definition wins over the model. The model path asks for flags
		// 131072 and reports no hit when no model can be loaded.
		BoundingBoxTest info = ((ObjectDefinition5) objectSource.getDefinition(sceneIndex * 1673733241, (int) -274676496)).boundingBoxTest;
		if (info != null) return renderContext.intersects(x, y, getBounds(), info, (byte) -89);
		DrawableModel model = getOrLoadModel(renderContext, 131072, (short) 255);
		if (null != model) return model.intersects(x, y, getBounds(), false, 0);
		return false;
	}

	@Override
	public int getSpeed() {
		return null != model ? model.getSize() : 0;
	}

	@Override
	public int getStepCount() {
		return null != model ? model.getSize() : 0;
	}

	@Override
	boolean isReady(int i) {
		if (null != model) return model.hasAlpha();
		return false;
	}

	@Override
	void resetPath() {
		active = false;
		if (null != model) {
			model.setFlags(model.getFlags() & (-65537));
		}
	}

	@Override
	void moveTowards(CanvasRenderer renderContext, SceneEntity sub, int x, int y, int z, boolean shareVertices, int check) {
		// Merging needs a model on both sides; any other kind of entity, or a missing model,
		// leaves this model unchanged.
		if (sub instanceof StaticObjectEntity) {
			StaticObjectEntity other = (StaticObjectEntity) sub;
			if (null != this.model && null != other.model) this.model.merge(other.model, x, y, z, shareVertices);
		} else if (sub instanceof ModelSceneEntity) {
			ModelSceneEntity other = (ModelSceneEntity) sub;
			if (null != this.model && other.model != null) this.model.merge(other.model, x, y, z, shareVertices);
		}
	}

	@Override
	void advance(CanvasRenderer renderContext, SceneEntity sub, int x, int y, int z, boolean shareVertices) {
		if (sub instanceof StaticObjectEntity) {
			StaticObjectEntity other = (StaticObjectEntity) sub;
			if (null != this.model && null != other.model) this.model.merge(other.model, x, y, z, shareVertices);
		} else if (sub instanceof ModelSceneEntity) {
			ModelSceneEntity other = (ModelSceneEntity) sub;
			if (null != this.model && other.model != null) this.model.merge(other.model, x, y, z, shareVertices);
		}
	}

	@Override
	boolean isMoving() {
		return active;
	}

	@Override
	public boolean isSet(int i) {
		return true;
	}

	@Override
	boolean isTurning() {
		return active;
	}

	@Override
	boolean isBlockedAt(int i) {
		return active;
	}

	@Override
	void applyMove(CanvasRenderer renderContext, SceneEntity sub, int x, int y, int z, boolean shareVertices) {
		if (sub instanceof StaticObjectEntity) {
			StaticObjectEntity other = (StaticObjectEntity) sub;
			if (null != this.model && null != other.model) this.model.merge(other.model, x, y, z, shareVertices);
		} else if (sub instanceof ModelSceneEntity) {
			ModelSceneEntity other = (ModelSceneEntity) sub;
			if (null != this.model && other.model != null) this.model.merge(other.model, x, y, z, shareVertices);
		}
	}

	@Override
	Animation getNodeFor(CanvasRenderer renderContext) {
		// Draws nothing without a model. With a bounding-box test, the model renders with no slot
		// and the renderer draws the box into slot 0. Otherwise the model renders into slot 0
		// itself.
		if (model == null) return null;
		Transform bounds = getBounds();
		// The animation depends only on hasMapIcon, so flipped objects never get the map-icon
		// variant.
		Animation animation = AnimationFactory.create(hasMapIcon, -591692420);
		BoundingBoxTest info = ((ObjectDefinition5) objectSource.getDefinition(sceneIndex * 1673733241, (int) -2060745039)).boundingBoxTest;
		if (null != info) {
			model.render(bounds, null, 0);
			renderContext.renderBounds(bounds, renderSlots[0], info);
		} else model.render(bounds, renderSlots[0], 0);
		return animation;
	}

	@Override
	public boolean contains(short i) {
		// contains and isEmpty both report whether caching is allowed.
		return canCache;
	}

	@Override
	public boolean isEmpty() {
		return canCache;
	}

	@Override
	void onFinish() {
		active = false;
		if (null != model) {
			model.setFlags(model.getFlags() & (-65537));
		}
	}

	@Override
	public int getUsed() {
		// The getters that follow report either the stored depth byte or the stored width byte,
		// already narrowed.
		return depth;
	}

	@Override
	public int getMaxIndex() {
		return depth;
	}

	@Override
	public int getMinIndex() {
		return depth;
	}

	@Override
	public int getSlot() {
		return widthTiles;
	}

	@Override
	Animation getFacing(CanvasRenderer renderContext) {
		// Same drawing steps as getNodeFor.
		if (model == null) return null;
		Transform bounds = getBounds();
		Animation animation = AnimationFactory.create(hasMapIcon, -1214967294);
		BoundingBoxTest info = ((ObjectDefinition5) objectSource.getDefinition(sceneIndex * 1673733241, (int) 1905871777)).boundingBoxTest;
		if (null != info) {
			model.render(bounds, null, 0);
			renderContext.renderBounds(bounds, renderSlots[0], info);
		} else model.render(bounds, renderSlots[0], 0);
		return animation;
	}

	@Override
	void setDirection(byte i) {
		// Ends the active state the same way onStart does.
		active = false;
		if (null != model) {
			model.setFlags(model.getFlags() & (-65537));
		}
	}

	@Override
	void onRemoved(CanvasRenderer renderContext, byte i) {
	}

	@Override
	public void wake() {
		if (model != null) model.update();
	}

	@Override
	public void suspend() {
		if (model != null) model.update();
	}

	@Override
	public void insertLink(CanvasRenderer renderContext, int i) {
		ModelAttachment sub;
		if (null == pendingSub && canCache) {
			CollisionInfo pair = loadModelData(renderContext, 1 << 18, true, (byte) -5);
			sub = (null != pair ? (ModelAttachment) pair.second : null);
		} else {
			sub = pendingSub;
			pendingSub = null;
		}
		Vector3 location = getLocalTransform().position;
		if (null != sub) cameraUtil.placeAttachment(sub, plane, (int) location.x, (int) location.z, null, -1384794219);
	}

	@Override
	public void skipNext() {
		if (model != null) model.update();
	}

	@Override
	public int getShortCode(short i) {
		return widthTiles;
	}

	@Override
	boolean isSolid() {
		if (null != model) return !model.isLoaded();
		return true;
	}

	@Override
	public int getFrames() {
		return widthTiles;
	}

	@Override
	public int getSampleCount() {
		return depth;
	}

	@Override
	public void close() {
		if (model != null) model.update();
	}

	@Override
	boolean isClearTo(CanvasRenderer renderContext, int x, int y) {
		BoundingBoxTest info = ((ObjectDefinition5) objectSource.getDefinition(sceneIndex * 1673733241, (int) 1039448810)).boundingBoxTest;
		if (info != null) return renderContext.intersects(x, y, getBounds(), info, (byte) -7);
		DrawableModel model = getOrLoadModel(renderContext, 131072, (short) 255);
		if (null != model) return model.intersects(x, y, getBounds(), false, 0);
		return false;
	}

	@Override
	public int getCode(byte i) {
		return depth;
	}

	@Override
	Animation getAnimation(CanvasRenderer renderContext, int i) {
		// Same drawing steps as getNodeFor.
		if (model == null) return null;
		Transform bounds = getBounds();
		Animation animation = AnimationFactory.create(hasMapIcon, -645857860);
		BoundingBoxTest info = ((ObjectDefinition5) objectSource.getDefinition(sceneIndex * 1673733241, (int) 1780356960)).boundingBoxTest;
		if (null != info) {
			model.render(bounds, null, 0);
			renderContext.renderBounds(bounds, renderSlots[0], info);
		} else model.render(bounds, renderSlots[0], 0);
		return animation;
	}

	@Override
	public int indexOf(byte i) {
		// Returns the same value every definition lookup here passes to objectSource.
		return sceneIndex * 1673733241;
	}

	@Override
	public int getTotal() {
		return sceneIndex * 1673733241;
	}

	@Override
	boolean canEnter(CanvasRenderer renderContext, int x, int y) {
		BoundingBoxTest info = ((ObjectDefinition5) objectSource.getDefinition(sceneIndex * 1673733241, (int) 1249776482)).boundingBoxTest;
		if (info != null) return renderContext.intersects(x, y, getBounds(), info, (byte) -75);
		DrawableModel model = getOrLoadModel(renderContext, 131072, (short) 255);
		if (null != model) return model.intersects(x, y, getBounds(), false, 0);
		return false;
	}

	@Override
	void faceTarget(CanvasRenderer renderContext) {
	}

	@Override
	boolean canMoveInto(CanvasRenderer renderContext, int x, int y) {
		BoundingBoxTest info = ((ObjectDefinition5) objectSource.getDefinition(sceneIndex * 1673733241, (int) -244284942)).boundingBoxTest;
		if (info != null) return renderContext.intersects(x, y, getBounds(), info, (byte) -47);
		DrawableModel model = getOrLoadModel(renderContext, 131072, (short) 255);
		if (null != model) return model.intersects(x, y, getBounds(), false, 0);
		return false;
	}

	@Override
	public BoundingBox createPathAction(CanvasRenderer renderContext) {
		Vector3 location = getLocalTransform().position;
		// Shares the lazily built box with getRenderable, so whichever runs first fixes it.
		if (null == boundingBox) boundingBox = SpriteFactory.createBoundingBox((int) location.x, (int) location.y, (int) location.z, getOrLoadModel(renderContext, 0, (short) 255), 1526133102);
		return boundingBox;
	}

	@Override
	public void attachLink(CanvasRenderer renderContext, int i) {
		ModelAttachment sub;
		if (pendingSub == null && canCache) {
			CollisionInfo pair = loadModelData(renderContext, 1 << 18, true, (byte) 84);
			sub = (pair != null ? (ModelAttachment) pair.second : null);
		} else {
			sub = pendingSub;
			pendingSub = null;
		}
		Vector3 location = getLocalTransform().position;
		if (null != sub) cameraUtil.linkAttachment(sub, plane, (int) location.x, (int) location.z, null, -1802249428);
	}

	@Override
	public void addLink(CanvasRenderer renderContext) {
		ModelAttachment sub;
		if (null == pendingSub && canCache) {
			CollisionInfo pair = loadModelData(renderContext, 1 << 18, true, (byte) 51);
			sub = (null != pair ? (ModelAttachment) pair.second : null);
		} else {
			sub = pendingSub;
			pendingSub = null;
		}
		Vector3 location = getLocalTransform().position;
		if (null != sub) cameraUtil.placeAttachment(sub, plane, (int) location.x, (int) location.z, null, -1797891290);
	}

	@Override
	public void removeLink(CanvasRenderer renderContext) {
		ModelAttachment sub;
		if (pendingSub == null && canCache) {
			CollisionInfo pair = loadModelData(renderContext, 1 << 18, true, (byte) -12);
			sub = (pair != null ? (ModelAttachment) pair.second : null);
		} else {
			sub = pendingSub;
			pendingSub = null;
		}
		Vector3 location = getLocalTransform().position;
		if (null != sub) cameraUtil.linkAttachment(sub, plane, (int) location.x, (int) location.z, null, -1802249428);
	}

	@Override
	public void linkTo(CanvasRenderer renderContext) {
		ModelAttachment sub;
		if (pendingSub == null && canCache) {
			CollisionInfo pair = loadModelData(renderContext, 1 << 18, true, (byte) -68);
			sub = (pair != null ? (ModelAttachment) pair.second : null);
		} else {
			sub = pendingSub;
			pendingSub = null;
		}
		Vector3 location = getLocalTransform().position;
		if (null != sub) cameraUtil.linkAttachment(sub, plane, (int) location.x, (int) location.z, null, -1802249428);
	}

	@Override
	public void swapLink(CanvasRenderer renderContext) {
		ModelAttachment sub;
		if (pendingSub == null && canCache) {
			CollisionInfo pair = loadModelData(renderContext, 1 << 18, true, (byte) 27);
			sub = (pair != null ? (ModelAttachment) pair.second : null);
		} else {
			sub = pendingSub;
			pendingSub = null;
		}
		Vector3 location = getLocalTransform().position;
		if (null != sub) cameraUtil.linkAttachment(sub, plane, (int) location.x, (int) location.z, null, -1802249428);
	}

	@Override
	public void moveLink(CanvasRenderer renderContext) {
		ModelAttachment sub;
		if (pendingSub == null && canCache) {
			CollisionInfo pair = loadModelData(renderContext, 1 << 18, true, (byte) 10);
			sub = (pair != null ? (ModelAttachment) pair.second : null);
		} else {
			sub = pendingSub;
			pendingSub = null;
		}
		Vector3 location = getLocalTransform().position;
		if (null != sub) cameraUtil.linkAttachment(sub, plane, (int) location.x, (int) location.z, null, -1802249428);
	}
}
