/*
 * Wraps an AnimatedLocModel as a scene object that also serves as a map square, and passes most
 * queries (ids, shape type, shape offset, heights, animatable state) straight to that model. Three
 * methods, findPathTarget, findNearestTile and findFacingTile, run one build sequence: build the
 * model, apply effects at the object's tile, attach it to slots[0] either alone or through a
 * collision node, register any sound effect, then refresh the ready flag and the cached sprite in
 * bounds. Four hit tests use the definition's bounding box when there is one and otherwise fall
 * back to the built model. Several path and movement methods throw IllegalStateException on any
 * call. Static mask helpers and two script handlers sit at the end.
 */
package unnamed;

public class AnimatedSceneObject extends SceneObject implements MapSquare {

	/**
	 * Created in the constructor with this object as its owner; almost every query, draw and build
	 * call below goes through it.
	 */
	public AnimatedLocModel animatedModel;
	/**
	 * True only when the definition's scaled map icon id is nonzero and the object is not
	 * permanent; each build passes it to OwnerMatcher.acquireFromPool.
	 */
	boolean hasMapIcon;
	/**
	 * Null until the first successful build creates it; later builds update it in place through
	 * SceneUtil.drawLocation. buildRoute and buildPathTo return it as is, so they return null
	 * before that first build.
	 */
	Sprite2 bounds;
	/**
	 * getRotatedMask reads one entry of each table through index & 3; highMasks holds the same
	 * four bits as lowMasks shifted left by four.
	 */
	static int[] lowMasks = { 1, 2, 4, 8 };
	static int[] highMasks = { 16, 32, 64, 128 };
	/**
	 * Starts true, so canMoveInDirection and isM report true before any build; each full build
	 * then overwrites it.
	 */
	boolean ready = true;

	@Override
	public int getLevelIndex() {
		// getLevelIndex, getRotationDelta and getCurrentSpeed all return the same model height.
		return animatedModel.getModelHeight(2116989132);
	}

	@Override
	boolean canTurn(byte i) {
		return false;
	}

	@Override
	boolean canMoveInDirection(int i) {
		return ready;
	}

	@Override
	EventDispatcher findPathTarget(CanvasRenderer context) {
		// When the model cannot be built, this returns null before ready or bounds change, so the
		// previous flag and sprite stay.
		DrawableModel model = animatedModel.buildModel(context, 2048, false, true, -2116571081);
		if (model == null) {
			return null;
		}
		Transform matrix = getBounds();
		EntityPosition transform = getLocalTransform();
		EventDispatcher animation = OwnerMatcher.acquireFromPool(hasMapIcon, -810355461);
		// Positions are shifted right by 9, so each tile spans 512 units: x = 1300 gives tile 2.
		int tileX = (int) transform.position.x >> 9;
		int tileZ = (int) transform.position.z >> 9;
		animatedModel.applyEffects(context, model, matrix, tileX, tileX, tileZ, tileZ, true, -1360054090);
		ObjectDefinition5 definition = animatedModel.getDefinition((byte) 3);
		// When the definition has a collision shape, the shared node goes to the collision entry
		// and the model is attached without one. Otherwise the model takes the shared node.
		// slots[0] exists because the constructor allocates one node.
		if (null != definition.boundingBox) {
			model.render(matrix, null, 0);
			context.addCollisionNode(matrix, slots[0], definition.boundingBox);
		} else {
			model.attachNode(matrix, slots[0], 0);
		}

		// The effect is registered on every build while a sound slot is set, not only the first.
		if (animatedModel.soundSlot != null) {
			context.addEffect(animatedModel.soundSlot.getEffectData());
		}

		// Example: a model that needs no update and has no sound slot sets ready to false, so
		// canMoveInDirection and isM return false until a later build finds an update or a sound
		// slot.
		ready = model.needsUpdate() || animatedModel.soundSlot != null;
		if (null == bounds) {
			bounds = SpriteFactory.createSprite((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, 1526133102);
		} else {
			SceneUtil.drawLocation(bounds, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -1873350266);
		}

		return animation;
	}

	@Override
	public int getRotationDelta(byte i) {
		return animatedModel.getModelHeight(1992591953);
	}

	static int getRotatedMask(int slotId, int index) {
		// Chooses highMasks only when slotId matches one of the two scaled slot type ids. The mask
		// keeps the index in 0..3 for any int: index 5 gives lowMasks[1] = 2, or highMasks[1] = 32
		// for a matching slot, and index -1 gives entry 3.
		if (234133761 * ItemSlotType.slotTypeA.id != slotId && slotId != ItemSlotType.slotTypeB.id * 234133761) {
			return lowMasks[index & 3];
		}

		return highMasks[index & 3];
	}

	public void encodeState(ByteBuffer2 dest, int i) {
		// encodeState, writeData and updateLighting all hand the buffer to setModelLighting; only
		// the byte argument differs.
		animatedModel.setModelLighting(dest, (byte) -70);
	}

	@Override
	EventDispatcher findNearestTile(CanvasRenderer context, int i) {
		// Same sequence as findPathTarget; a change to one of the three build methods normally has
		// to be repeated in the other two.
		DrawableModel model = animatedModel.buildModel(context, 2048, false, true, 1899340732);
		if (model == null) {
			return null;
		}
		Transform matrix = getBounds();
		EntityPosition transform = getLocalTransform();
		EventDispatcher animation = OwnerMatcher.acquireFromPool(hasMapIcon, -93625509);
		int tileX = (int) transform.position.x >> 9;
		int tileZ = (int) transform.position.z >> 9;
		animatedModel.applyEffects(context, model, matrix, tileX, tileX, tileZ, tileZ, true, -1255444024);
		ObjectDefinition5 definition = animatedModel.getDefinition((byte) 3);
		if (null != definition.boundingBox) {
			model.render(matrix, null, 0);
			context.addCollisionNode(matrix, slots[0], definition.boundingBox);
		} else {
			model.attachNode(matrix, slots[0], 0);
		}

		if (animatedModel.soundSlot != null) {
			context.addEffect(animatedModel.soundSlot.getEffectData());
		}

		ready = model.needsUpdate() || animatedModel.soundSlot != null;
		if (null == bounds) {
			bounds = SpriteFactory.createSprite((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, 1526133102);
		} else {
			SceneUtil.drawLocation(bounds, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -2111455255);
		}

		return animation;
	}

	@Override
	void faceTarget(CanvasRenderer context, byte i) {
		// Lighter pass than the three build methods: it only applies effects, with false where
		// they pass true, and never attaches to slots[0], registers sound, touches ready or
		// updates bounds. A null model is ignored.
		DrawableModel model = animatedModel.buildModel(context, 262144, true, true, -1819447793);
		if (model != null) {
			Transform matrix = getBounds();
			EntityPosition transform = getLocalTransform();
			int tileX = (int) transform.position.x >> 9;
			int tileZ = (int) transform.position.z >> 9;
			animatedModel.applyEffects(context, model, matrix, tileX, tileX, tileZ, tileZ, false, -421935633);
		}
	}

	@Override
	public void drawS(CanvasRenderer context) {
		// drawS, drawC, drawX, drawY and addToScene all rebuild the model; drawH and
		// removeFromScene release its cached copy.
		animatedModel.rebuildModel(context, (byte) -62);
	}

	final boolean isDynamic(int i) {
		return false;
	}

	@Override
	public void drawC(CanvasRenderer context) {
		animatedModel.rebuildModel(context, (byte) -29);
	}

	@Override
	public int getId(byte i) {
		// getId and getG return the same scaled definition id; getType, getN and getW share
		// shapeType; getRotation, getB, getD, getU and getT share shapeOffset.
		return -1807666375 * animatedModel.definitionId;
	}

	@Override
	public int getType(short i) {
		return animatedModel.shapeType * 1771309379;
	}

	@Override
	public int getRotation(byte i) {
		return animatedModel.shapeOffset * -435575897;
	}

	@Override
	public void reset(int i) {

	}

	@Override
	public int getNegatedRotationDelta(int i) {
		// getNegatedRotationDelta and getTurnOffset both read the negated model height.
		return animatedModel.getNegatedModelHeight(1470269184);
	}

	@Override
	public boolean isReady(short i) {
		// isReady and isR both report the model's animatable state.
		return animatedModel.isAnimatable((short) 19076);
	}

	@Override
	boolean tryStepWithFlags(CanvasRenderer context, int x, int y, byte i) {
		// A bounding box decides the hit on its own; the model is built only when there is none,
		// and a model that cannot be built counts as a miss.
		ObjectDefinition5 definition = animatedModel.getDefinition((byte) 3);
		if (null != definition.boundingBox) {
			return context.intersects(x, y, getBounds(), definition.boundingBox, (byte) -23);
		}
		DrawableModel model = animatedModel.buildModel(context, 131072, false, false, 136137441);
		if (null == model) {
			return false;
		}
		return model.intersects(x, y, getBounds(), false, 0);
	}

	@Override
	public boolean isVisible(int i) {
		return true;
	}

	final boolean castsShadow() {
		return false;
	}

	@Override
	public int getG() {
		return -1807666375 * animatedModel.definitionId;
	}

	@Override
	public int getN() {
		return animatedModel.shapeType * 1771309379;
	}

	@Override
	public int getW() {
		return animatedModel.shapeType * 1771309379;
	}

	@Override
	public int getB() {
		return animatedModel.shapeOffset * -435575897;
	}

	@Override
	public int getD() {
		return animatedModel.shapeOffset * -435575897;
	}

	@Override
	public int getU() {
		return animatedModel.shapeOffset * -435575897;
	}

	@Override
	public int getTurnOffset() {
		return animatedModel.getNegatedModelHeight(1590044150);
	}

	@Override
	public void resetQ() {

	}

	@Override
	public void flushF() {

	}

	@Override
	public void flushI() {

	}

	@Override
	public void closeZ() {

	}

	final void advance(CanvasRenderer context, SceneNode pos, int i, int j, int k, boolean flag) {
		// Any call throws IllegalStateException, as do moveTowards, applyMove, setRotationState,
		// onStart, onFinish and resetPath.
		throw new IllegalStateException();
	}

	@Override
	public boolean hasPendingMove() {
		return true;
	}

	@Override
	public Sprite2 buildRoute(CanvasRenderer context) {
		return bounds;
	}

	@Override
	public void removeFromScene(CanvasRenderer context, int i) {
		animatedModel.releaseCachedModel(context, -445313121);
	}

	@Override
	public boolean isR() {
		return animatedModel.isAnimatable((short) -20582);
	}

	final void moveTowards(CanvasRenderer context, SceneNode pos, int i, int j, int k, boolean flag, int l) {
		throw new IllegalStateException();
	}

	@Override
	public void drawH(CanvasRenderer context) {
		animatedModel.releaseCachedModel(context, 1300542701);
	}

	@Override
	boolean isMoving() {
		return false;
	}

	boolean isHidden() {
		return false;
	}

	@Override
	public boolean isM() {
		return ready;
	}

	@Override
	public void drawY(CanvasRenderer context) {
		animatedModel.rebuildModel(context, (byte) -30);
	}

	@Override
	public int getCurrentSpeed() {
		return animatedModel.getModelHeight(1877228585);
	}

	@Override
	final void setRotationState(byte dir) {
		throw new IllegalStateException();
	}

	@Override
	EventDispatcher findFacingTile(CanvasRenderer context) {
		DrawableModel model = animatedModel.buildModel(context, 2048, false, true, 1680983987);
		if (model == null) {
			return null;
		}
		Transform matrix = getBounds();
		EntityPosition transform = getLocalTransform();
		EventDispatcher animation = OwnerMatcher.acquireFromPool(hasMapIcon, -1963207049);
		int tileX = (int) transform.position.x >> 9;
		int tileZ = (int) transform.position.z >> 9;
		animatedModel.applyEffects(context, model, matrix, tileX, tileX, tileZ, tileZ, true, -28250858);
		ObjectDefinition5 definition = animatedModel.getDefinition((byte) 3);
		if (null != definition.boundingBox) {
			model.render(matrix, null, 0);
			context.addCollisionNode(matrix, slots[0], definition.boundingBox);
		} else {
			model.attachNode(matrix, slots[0], 0);
		}

		if (animatedModel.soundSlot != null) {
			context.addEffect(animatedModel.soundSlot.getEffectData());
		}

		ready = model.needsUpdate() || animatedModel.soundSlot != null;
		if (null == bounds) {
			bounds = SpriteFactory.createSprite((int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, 1526133102);
		} else {
			SceneUtil.drawLocation(bounds, (int) transform.position.x, (int) transform.position.y, (int) transform.position.z, model, -1757166791);
		}

		return animation;
	}

	@Override
	public int getT() {
		return animatedModel.shapeOffset * -435575897;
	}

	@Override
	void clearTarget(CanvasRenderer context) {
		DrawableModel model = animatedModel.buildModel(context, 262144, true, true, -569926864);
		if (model != null) {
			Transform matrix = getBounds();
			EntityPosition transform = getLocalTransform();
			int tileX = (int) transform.position.x >> 9;
			int tileZ = (int) transform.position.z >> 9;
			animatedModel.applyEffects(context, model, matrix, tileX, tileX, tileZ, tileZ, false, 1137741773);
		}
	}

	@Override
	boolean tryApproach(CanvasRenderer context, int x, int z) {
		// Same box-first, model-second test as tryStepWithFlags.
		ObjectDefinition5 definition = animatedModel.getDefinition((byte) 3);
		if (definition.boundingBox != null) {
			return context.intersects(x, z, getBounds(), definition.boundingBox, (byte) -125);
		}

		DrawableModel model = animatedModel.buildModel(context, 131072, false, false, 870685674);
		if (null == model) {
			return false;
		}
		return model.intersects(x, z, getBounds(), false, 0);
	}

	@Override
	boolean tryReach(CanvasRenderer context, int x, int z) {
		// Same box-first, model-second test as tryStepWithFlags.
		ObjectDefinition5 definition = animatedModel.getDefinition((byte) 3);
		if (definition.boundingBox != null) {
			return context.intersects(x, z, getBounds(), definition.boundingBox, (byte) -41);
		}

		DrawableModel model = animatedModel.buildModel(context, 131072, false, false, -1115734108);
		if (null == model) {
			return false;
		}
		return model.intersects(x, z, getBounds(), false, 0);
	}

	@Override
	boolean tryFallback(CanvasRenderer context, int x, int z) {
		// Same box-first, model-second test as tryStepWithFlags.
		ObjectDefinition5 definition = animatedModel.getDefinition((byte) 3);
		if (definition.boundingBox != null) {
			return context.intersects(x, z, getBounds(), definition.boundingBox, (byte) -104);
		}

		DrawableModel model = animatedModel.buildModel(context, 131072, false, false, 482226500);
		if (null == model) {
			return false;
		}
		return model.intersects(x, z, getBounds(), false, 0);
	}

	final boolean hasOverlay() {
		return false;
	}

	final boolean hasUnderlay() {
		return false;
	}

	@Override
	public void addToScene(CanvasRenderer context, int idx) {
		animatedModel.rebuildModel(context, (byte) -28);
	}

	@Override
	public void drawX(CanvasRenderer context) {
		animatedModel.rebuildModel(context, (byte) -26);
	}

	final void applyMove(CanvasRenderer context, SceneNode pos, int i, int j, int k, boolean flag) {
		throw new IllegalStateException();
	}

	final void onStart() {
		throw new IllegalStateException();
	}

	final void onFinish() {
		throw new IllegalStateException();
	}

	@Override
	final void resetPath() {
		throw new IllegalStateException();
	}

	public void writeData(ByteBuffer2 buffer) {
		animatedModel.setModelLighting(buffer, (byte) -40);

	}

	public AnimatedSceneObject(EngineContext world, CanvasRenderer context, LocUnit unit, ObjectDefinition5 def, int x, int z, int idx, int level, int speed, boolean permanent, int shape, int rotation, int levels,
			int mask) {
		// The superclass receives a rotation table picked from shape and rotation; animatedModel
		// is created only after super returns.
		super(world, idx, level, speed, x, z, RotationTables.selectRotationTable(shape, rotation, (byte) 1));
		this.animatedModel = new AnimatedLocModel(context, unit, def, shape, rotation, z, this, permanent, levels, mask);
		// Example: with a nonzero scaled map icon id, a non-permanent object gets true and a
		// permanent one gets false.
		hasMapIcon = def.mapIconId * -331428033 != 0 && !permanent;
		// Provides slots[0], which the build methods attach.
		allocateSlots(1, (byte) -5);
	}
	
	static int getRotatedMask2(int slotId, int index) {
		// Same selection and index wrapping as getRotatedMask.
		if (234133761 * ItemSlotType.slotTypeA.id != slotId && slotId != ItemSlotType.slotTypeB.id * 234133761) {
			return lowMasks[index & 3];
		}

		return highMasks[index & 3];
	}

	public void updateLighting(ByteBuffer2 buffer) {
		animatedModel.setModelLighting(buffer, (byte) 32);
	}

	@Override
	public Sprite2 buildPathTo(CanvasRenderer context, byte i) {
		return bounds;
	}
	
	// Pops an index and pushes that list entry's name, or an empty string when the list is not ready or the index is too large.
	static final void pushPlayerName(ClientScriptState state, short i) {
		// The stack size is shrunk first, and the popped value is then read at the new top.
		int slot = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// The name is pushed only while friendListState is 2; in any other state an empty string
		// is pushed, even for a slot below friendCount.
		if (client.friendListState * 1889737585 == 2 && slot < client.friendCount * 344383363) {
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = client.playerList[slot].name;
		} else {
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
		}
	}

	// Pops an object id and a config id and pushes that object's value for the config, as a string or an int.
	static final void pushConfigValue(ClientScriptState state, int i) {
		state.intStackSize -= 402182018;
		// objectId sits one slot below configId, so a script pushes the object id first.
		int objectId = state.intStack[-40654783 * state.intStackSize];
		int configId = state.intStack[1 + -40654783 * state.intStackSize];
		DecodableConfig config = (DecodableConfig) ConfigCache.configDefinitions.lookup(configId, -216361753);
		// isDefaultState chooses the result type. When true, a string param, given
		// config.defaultString, goes onto the object stack; otherwise an int param, given the
		// scaled config.count, goes onto the int stack. The script must therefore read the stack
		// that matches the config.
		if (config.isDefaultState(-1624786139)) {
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ((ObjectDefinition2) ModelGroup.objectDefinitions.lookup(objectId, -665649482)).getParamString(configId, config.defaultString, -746435601);
		} else {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ((ObjectDefinition2) ModelGroup.objectDefinitions.lookup(objectId, -2146898914)).getParamInt(configId, config.count * 213104173, (byte) 1);
		}
	}
}
