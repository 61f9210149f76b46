/*
 * Represents a placed location object that is drawn, hit-tested and queried entirely through its
 * EntityView, renderState, which the constructor builds from the object definition. The three
 * pick-drawing paths (findPathTarget, findNearestTile and findFacingTile) build a model, draw it
 * on its tile, and then refresh the dirty flag and the cached sprite that later queries read. Hit
 * tests try the definition's clip box first and fall back to model intersection. Movement hooks
 * return fixed answers or throw IllegalStateException. The class also holds bit-mask helpers and
 * two script handlers that pop ints from a ClientScriptState and push one result.
 */
package unnamed;

public class LocObject extends LocObject2 implements MapSquare {

	/**
	 * Single-bit masks for bits 0 to 3, indexed by z & 3 in the pickMask helpers.
	 */
	static final int[] lowBitMasks = new int[] {1, 2, 4, 8};
	/**
	 * Single-bit masks for bits 4 to 7, indexed the same way as lowBitMasks but chosen for the two
	 * listed bounds types.
	 */
	static final int[] highBitMasks = new int[] {16, 32, 64, 128};

	/**
	 * Every draw, hit-test and field query delegates here, and the constructor passes this object
	 * in as its owner.
	 */
	public EntityView renderState;
	/**
	 * True only when the definition's mapIconId term is nonzero and the object is not unwalkable;
	 * each pick-drawing path hands it to OwnerMatcher.acquireFromPool.
	 */
	boolean hasSecondaryLoc;
	/**
	 * Null until the first pick-drawing path runs, so buildRoute and buildPathTo return null
	 * before then; later draws update this instance in place through SceneUtil.drawLocation.
	 */
	Sprite2 sprite;
	/**
	 * Starts true so canMoveInDirection and isIdle report true before any draw; each pick-drawing
	 * path recomputes it, and a still model with no effects sets it false.
	 */
	boolean dirty;
	
	/**
	 * Passes z, sizes, type and orientation to LocObject2, together with a table entry selected
	 * from centerX and centerZ, then builds the view. Any RuntimeException is rethrown wrapped
	 * with this constructor's tag.
	 */
	public LocObject(EngineContext ctx, CanvasRenderer renderer, SettingsView settings, ObjectDefinition5 def, int type, int orientation, int z, int sizeX, int sizeY, boolean unwalkable, int centerX, int centerZ, int heightOffset, int specialType) {
		super(ctx, z, sizeX, sizeY, type, orientation, ValueResolver.selectTableEntry(centerX, centerZ, (byte)1));
		
		try {
			dirty = true;
			renderState = new EntityView(renderer, settings, def, centerX, centerZ, orientation, this, unwalkable, heightOffset, specialType);
			hasSecondaryLoc = def.mapIconId * -331428033 != 0 && !unwalkable;
			// Requests one slot; every draw path below passes slots[0] to the renderer.
			allocateSlots(1, (byte)-5);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.<init>(" + ')');
		}
	}

	@Override
	boolean canTurn(byte dummy) {
		return false;
	}

	@Override
	boolean canMoveInDirection(int dummy) {
		// Shares the dirty flag with isIdle.
		return dirty;
	}

	@Override
	final boolean canStepTo(int dummy) {
		return false;
	}

	@Override
	PickEntry findPathTarget(CanvasRenderer renderer) {
		DrawableModel model = renderState.buildModelAt(renderer, 2048, false, true, -2116571081);
		if(model == null) {
			return null;
		}
		
		Transform transform = getBounds();
		EntityPosition centerPos = getLocalTransform();
		// The entry is taken from the pool before drawing and is returned as the result of this
		// method.
		PickEntry ctx = OwnerMatcher.acquireFromPool(hasSecondaryLoc, -810355461);
				
		// Positions are shifted right by 9, so each tile spans 512 units, for example x 1300.0
		// gives 1300 >> 9 = 2. The same tile value is passed as both bounds in each axis.
		int tileX = (int)(centerPos.position.x) >> 9;
		int tileZ = (int)(centerPos.position.z) >> 9;
		
		renderState.drawModel(renderer, model, transform, tileX, tileX, tileZ, tileZ, true, -1360054090);
		
		ObjectDefinition5 occluder = renderState.getDefinition((byte)3);
		// With a clip model, the model renders with no default model and the clip draw receives
		// slots[0]. Without one, the model itself renders with slots[0].
		if(null != occluder.boundingBox) {
			model.render(transform, null, 0);
			renderer.drawCustomModel(transform, slots[0], occluder.boundingBox);
		} else {
			model.render(transform, slots[0], 0);
		}
				
		// The effect box is added only after the model or clip has been registered.
		if(renderState.effects != null) {
			renderer.addEffect(renderState.effects.getBox());
		}
		
		// Stays true while the model animates or effects exist, which keeps canMoveInDirection and
		// isIdle reporting true.
		dirty = model.isAnimated() || renderState.effects != null;

		// The first draw creates the sprite; later draws update it with the current position and
		// model.
		if(null == sprite) {
			sprite = SpriteFactory.createSprite((int)centerPos.position.x, (int)centerPos.position.y, (int)centerPos.position.z, model, 1526133102);
		} else {
			SceneUtil.drawLocation(sprite, (int)centerPos.position.x, (int)centerPos.position.y, (int)centerPos.position.z, model, -1873350266);
		}
		
		return ctx;
	}

	@Override
	public int getRotationDelta(byte dummy) {
		try {
			return renderState.getCycle(1992591953);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.bs(" + ')');
		}
	}
	
	// The two listed bounds types take their mask from the high set, all others from the low set
	static int pickMask(int orientation, int z) {
		if(ItemSlotType.type6.id * 234133761 == orientation || orientation == ItemSlotType.type7.id * 234133761) {
			return highBitMasks[z & 3];
		}
		
		// The z & 3 index stays in 0 to 3 even for negative z. For example, z 6 gives index 2,
		// which returns 4 here or 64 from the high set, and z -1 gives index 3.
		return lowBitMasks[z & 3];
	}

	/**
	 * Hands the callback to the view; bindEntityA, bindEntityB and bindEntityC pass it on as well,
	 * with other byte arguments and without the error wrapper.
	 */
	public void bindEntity(LocCustomization callback, int dummy) {
		try {
			renderState.setCallback(callback, (byte)-70);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.bk(" + ')');
		}
	}

	@Override
	PickEntry findNearestTile(CanvasRenderer renderer, int dummy) {
		try {
			DrawableModel model = renderState.buildModelAt(renderer, 2048, false, true, 1899340732);
			if(model == null) {
				return null;
			}
			
			Transform transform = getBounds();
			EntityPosition centerPos = getLocalTransform();
			PickEntry ctx = OwnerMatcher.acquireFromPool(hasSecondaryLoc, -93625509);
					
			int tileX = (int)(centerPos.position.x) >> 9;
			int tileZ = (int)(centerPos.position.z) >> 9;
			
			renderState.drawModel(renderer, model, transform, tileX, tileX, tileZ, tileZ, true, -1255444024);
			
			ObjectDefinition5 occluder = renderState.getDefinition((byte)3);
			if(null != occluder.boundingBox) {
				model.render(transform, null, 0);
				renderer.drawCustomModel(transform, slots[0], occluder.boundingBox);
			} else {
				model.render(transform, slots[0], 0);
			}
					
			if(renderState.effects != null) {
				renderer.addEffect(renderState.effects.getBox());
			}
			
			dirty = model.isAnimated() || renderState.effects != null;

			if(null == sprite) {
				sprite = SpriteFactory.createSprite((int)centerPos.position.x, (int)centerPos.position.y, (int)centerPos.position.z, model, 1526133102);
			} else {
				SceneUtil.drawLocation(sprite, (int)centerPos.position.x, (int)centerPos.position.y, (int)centerPos.position.z, model, -2111455255);
			}
			
			return ctx;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.fv(" + ')');
		}
	}

	@Override
	void faceTarget(CanvasRenderer renderer, byte dummy) {
		try {
			DrawableModel model = renderState.buildModelAt(renderer, 262144, true, true, -1819447793);
			if(model != null) {
				Transform transform = getBounds();
				EntityPosition pos = getLocalTransform();
				
				int tileX = (int)(pos.position.x) >> 9;
				int tileZ = (int)(pos.position.z) >> 9;
				
				renderState.drawModel(renderer, model, transform, tileX, tileX, tileZ, tileZ, false, -421935633);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ahx.fx(" + ')');
		}
	}

	@Override
	public void drawS(CanvasRenderer renderer) {
		renderState.refresh(renderer, (byte)-62);
	}

	@Override
	public void drawC(CanvasRenderer renderer) {
		renderState.refresh(renderer, (byte)-29);
	}

	@Override
	public int getId(byte dummy) {
		try {
			return renderState.slotKey * -1807666375;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.p(" + ')');
		}
	}

	@Override
	public int getType(short dummy) {
		try {
			return renderState.width * 1771309379;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.e(" + ')');
		}
	}

	@Override
	public int getRotation(byte dummy) {
		try {
			return renderState.height * -435575897;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.a(" + ')');
		}
	}

	@Override
	public void reset(int dummy) {
		try {
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.o(" + ')');
		}
	}

	@Override
	public int getNegatedRotationDelta(int dummy) {
		try {
			return renderState.getOffset(1470269184);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.bg(" + ')');
		}
	}

	@Override
	public boolean isReady(short dummy) {
		try {
			return renderState.isRenderable((short)19076);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.l(" + ')');
		}
	}

	@Override
	public boolean isVisible(int dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.v(" + ')');
		}
	}

	@Override
	boolean tryStepWithFlags(CanvasRenderer renderer, int x, int z, byte dummy) {
		try {
			ObjectDefinition5 def = renderState.getDefinition((byte)3);
			if(def.boundingBox != null) {
				return renderer.testClip(x, z, getBounds(), def.boundingBox, (byte)-23);
			}
			
			DrawableModel model = renderState.buildModelAt(renderer, 131072, false, false, 136137441);
			if(null == model) {
				return false;
			}
			
			return model.intersects(x, z, getBounds(), false, 0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.fa(" + ')');
		}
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

	@Override
	public boolean isM() {
		return true;
	}

	@Override
	final boolean isBlockedAhead() {
		return false;
	}

	@Override
	final void followTarget(CanvasRenderer renderer, BaseWalker walker, int x, int z, int y, boolean forced) {
		throw new IllegalStateException();
	}

	@Override
	public Sprite2 buildRoute(CanvasRenderer renderer) {
		return sprite;
	}

	@Override
	public void removeFromScene(CanvasRenderer renderer, int dummy) {
		try {
			renderState.releaseModel(renderer, -445313121);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.k(" + ')');
		}
	}

	@Override
	public int getG() {
		return renderState.slotKey * -1807666375;
	}

	@Override
	public int getN() {
		return renderState.width * 1771309379;
	}

	@Override
	public int getW() {
		return renderState.width * 1771309379;
	}

	@Override
	public boolean isR() {
		return renderState.isRenderable((short)-20582);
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
	final void applyMove(CanvasRenderer renderer, BaseWalker walker, int x, int z, int y, boolean forced, int dummy) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.fw(" + ')');
		}
	}

	@Override
	public void drawH(CanvasRenderer renderer) {
		renderState.releaseModel(renderer, 1300542701);
	}

	@Override
	boolean isMoving() {
		return false;
	}

	@Override
	public int getU() {
		return renderState.height * -435575897;
	}

	@Override
	boolean hasPendingMove() {
		return false;
	}

	@Override
	boolean isIdle() {
		// Reads the same flag as canMoveInDirection, so it is true until a draw finds a still
		// model with no effects.
		return dirty;
	}

	@Override
	public void drawY(CanvasRenderer renderer) {
		renderState.refresh(renderer, (byte)-30);
	}

	@Override
	public int getLevelIndex() {
		return renderState.getCycle(1877228585);
	}

	@Override
	public int getTurnOffset() {
		return renderState.getOffset(1590044150);
	}

	@Override
	final void setRotationState(byte dummy) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.fs(" + ')');
		}
	}

	@Override
	PickEntry findFacingTile(CanvasRenderer renderer) {
		DrawableModel model = renderState.buildModelAt(renderer, 2048, false, true, 1680983987);
		if(model == null) {
			return null;
		}
		
		Transform transform = getBounds();
		EntityPosition centerPos = getLocalTransform();
		PickEntry ctx = OwnerMatcher.acquireFromPool(hasSecondaryLoc, -1963207049);
				
		int tileX = (int)(centerPos.position.x) >> 9;
		int tileZ = (int)(centerPos.position.z) >> 9;
		
		renderState.drawModel(renderer, model, transform, tileX, tileX, tileZ, tileZ, true, -28250858);
		
		ObjectDefinition5 occluder = renderState.getDefinition((byte)3);
		if(null != occluder.boundingBox) {
			model.render(transform, null, 0);
			renderer.drawCustomModel(transform, slots[0], occluder.boundingBox);
		} else {
			model.render(transform, slots[0], 0);
		}
				
		if(renderState.effects != null) {
			renderer.addEffect(renderState.effects.getBox());
		}
		
		dirty = model.isAnimated() || renderState.effects != null;

		if(null == sprite) {
			sprite = SpriteFactory.createSprite((int)centerPos.position.x, (int)centerPos.position.y, (int)centerPos.position.z, model, 1526133102);
		} else {
			SceneUtil.drawLocation(sprite, (int)centerPos.position.x, (int)centerPos.position.y, (int)centerPos.position.z, model, -1757166791);
		}
		
		return ctx;
	}

	@Override
	public int getT() {
		return renderState.height * -435575897;
	}

	@Override
	void clearTarget(CanvasRenderer renderer) {
		DrawableModel model = renderState.buildModelAt(renderer, 262144, true, true, -569926864);
		if(model != null) {
			Transform transform = getBounds();
			EntityPosition pos = getLocalTransform();
			
			int tileX = (int)(pos.position.x) >> 9;
			int tileZ = (int)(pos.position.z) >> 9;
			
			renderState.drawModel(renderer, model, transform, tileX, tileX, tileZ, tileZ, false, 1137741773);
		}
	}

	@Override
	boolean tryApproach(CanvasRenderer renderer, int x, int z) {
		ObjectDefinition5 def = renderState.getDefinition((byte)3);
		if(def.boundingBox != null) {
			return renderer.testClip(x, z, getBounds(), def.boundingBox, (byte)-125);
		}
		
		DrawableModel model = renderState.buildModelAt(renderer, 131072, false, false, 870685674);
		if(null == model) {
			return false;
		}
		
		return model.intersects(x, z, getBounds(), false, 0);
	}

	@Override
	boolean tryReach(CanvasRenderer renderer, int x, int z) {
		ObjectDefinition5 def = renderState.getDefinition((byte)3);
		if(def.boundingBox != null) {
			return renderer.testClip(x, z, getBounds(), def.boundingBox, (byte)-41);
		}
		
		DrawableModel model = renderState.buildModelAt(renderer, 131072, false, false, -1115734108);
		if(null == model) {
			return false;
		}
		
		return model.intersects(x, z, getBounds(), false, 0);
	}

	@Override
	boolean tryFallback(CanvasRenderer renderer, int x, int z) {
		ObjectDefinition5 def = renderState.getDefinition((byte)3);
		if(def.boundingBox != null) {
			return renderer.testClip(x, z, getBounds(), def.boundingBox, (byte)-104);
		}
		
		DrawableModel model = renderState.buildModelAt(renderer, 131072, false, false, 482226500);
		if(null == model) {
			return false;
		}
		
		return model.intersects(x, z, getBounds(), false, 0);
	}

	@Override
	public int getCurrentSpeed() {
		return renderState.getCycle(2116989132);
	}

	@Override
	final boolean isWaiting() {
		return false;
	}

	@Override
	final boolean isInterrupted() {
		return false;
	}

	@Override
	public void addToScene(CanvasRenderer renderer, int dummy) {
		try {
			renderState.refresh(renderer, (byte)-28);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.j(" + ')');
		}
	}

	@Override
	public void drawX(CanvasRenderer renderer) {
		renderState.refresh(renderer, (byte)-26);
	}

	@Override
	final void followTargetAlt(CanvasRenderer renderer, BaseWalker walker, int x, int z, int y, boolean forced) {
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
	final void resetPath() {
		throw new IllegalStateException();
	}

	public void bindEntityA(LocCustomization callback) {
		renderState.setCallback(callback, (byte)-40);
	}

	static int pickMaskAlt(int orientation, int z) {
		if (ItemSlotType.type6.id * 234133761 == orientation
				|| orientation == ItemSlotType.type7.id * 234133761) {
			return highBitMasks[z & 3];
		}

		return lowBitMasks[z & 3];
	}

	static int pickMaskAlt2(int orientation, int z) {
		if (ItemSlotType.type6.id * 234133761 == orientation
				|| orientation == ItemSlotType.type7.id * 234133761) {
			return highBitMasks[z & 3];
		}

		return lowBitMasks[z & 3];
	}

	public void bindEntityB(LocCustomization callback) {
		renderState.setCallback(callback, (byte)32);
	}

	@Override
	public Sprite2 buildPathTo(CanvasRenderer renderer, byte dummy) {
		try {
			return sprite;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.ff(" + ')');
		}
	}

	public void bindEntityC(LocCustomization callback) {
		renderState.setCallback(callback, (byte)-3);
	}

	/**
	 * Runs as a script instruction against the shared stacks in state.
	 */
	static final void pushPlayerName(ClientScriptState state, short dummy) {
		try {
			// Pops one int as the list index, then always pushes exactly one string. It pushes the
			// entry's name only while friendListState reads 2 and the index is below listCount, and an
			// empty string otherwise, so the string stack stays balanced for the next instruction.
			int index = state.intStack[-40654783 * (state.intStackSize -= 201091009)];
			if (client.friendListState * 1889737585 == 2 && index < 344383363 * client.friendCount)
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = client.friends[index].name;
			else
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.yd(" + ')');
		}
	}

	/**
	 * Pops two ints and pushes one result, but whether the result goes to the string stack or the
	 * int stack depends on the profile. The next instruction must read from whichever stack the
	 * chosen branch used.
	 */
	static final void pushDispatchValue(ClientScriptState state, int dummy) {
		try {
			// A single subtraction removes both operands. The type sits at the new size and the id
			// one above, so a stack ending 7, 42 gives subjectType 7 and subjectId 42.
			state.intStackSize -= 402182018;
			int subjectType = state.intStack[-40654783 * state.intStackSize];
			int subjectId = state.intStack[1 + -40654783 * state.intStackSize];
			// The id selects the profile here and is also passed to the subject's parameter lookup
			// below.
			UserProfile profile = ((UserProfile) (Config.profiles.getRecord(subjectId, -216361753)));
			// Special profiles push a string parameter, looked up with the profile's ownerName.
			// All others push an int parameter, looked up with the profile's level term.
			if (profile.isSpecial(-1624786139)) {
				ActorType subject = (ActorType) ModelLoader2.fontLoader.getRecord(
						subjectType, -665649482);
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = subject
						.getStringParam(subjectId, profile.ownerName, -746435601);
			} else {
				ActorType subject = (ActorType) ModelLoader2.fontLoader
						.getRecord(subjectType, -2146898914);
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = subject
						.getIntParam(subjectId, 213104173 * profile.level, (byte)1);

			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,
					"ahx.aef(" + ')');
		}
	}

}
