/*
 * Places one map object in the scene, with its model, definition, size, cycle and callbacks held
 * in the EntityView stored in logic, and most methods here forward to that view. The three pick
 * methods build a model, load the renderer's scratch transform from getBounds() shifted by variant
 * and subtype, and draw and render it into slot 0 or beside a custom box. They then record in
 * hasOverlay whether any effects exist, and create or move the cached sprite. The four hit tests
 * check a point against the definition's boundingBox when it has one, and against a freshly built
 * model otherwise. Size and key getters return logic's width, height or slotKey multiplied by
 * fixed constants.
 */
package unnamed;

public class TileEntity extends MultiSlotLocObject implements MapSquare {

    /**
     * Built in the constructor with this instance passed in, so every delegated call works on a
     * view bound to this object.
     */
    public EntityView	  logic;
    /**
     * Set once in the constructor and handed to OwnerMatcher.acquireFromPool by every pick method.
     */
    boolean		  pooled;
    /**
     * Null until the first pick method finds a model. That call creates the sprite from the
     * placement position, and later calls update the same sprite through SceneUtil.drawLocation.
     * buildPathTo and buildRoute therefore return null before any successful pick.
     */
    Sprite2		  sprite;
    /**
     * Starts true from the constructor and is overwritten by each pick method that builds a model.
     * canMoveInDirection and isIdle return it unchanged.
     */
    boolean		  hasOverlay;

    @Override
    public int getTurnOffset() {
	// getTurnOffset and getNegatedRotationDelta both read logic.getOffset and differ only in the
	// constant they pass.
	return logic.getOffset(1889437147);
    }

    @Override
    boolean canTurn(byte dummy) {
	try {
	    // A fixed answer that reads no state. isMoving and hasPendingMove also always return
	    // false, while isVisible and isM always return true.
	    return false;
	} catch (RuntimeException ex) {
	    // Any RuntimeException is rethrown wrapped by ErrorReporter with a tag for this method;
	    // the same wrapper recurs in most overrides that take a dummy argument.
	    throw ErrorReporter.wrapError(ex, "ahh.bz(" + ')');
	}
    }

    @Override
    boolean canMoveInDirection(int dummy) {
	try {
	    // Stays true until a pick method renders a model that has no effects while logic.effects
	    // is null.
	    return hasOverlay;
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.bn(" + ')');
	}
    }

    @Override
    public Sprite2 buildPathTo(CanvasRenderer renderer, byte dummy) {
	try {
	    return sprite;
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.ff(" + ')');
	}
    }

    @Override
    public int getNegatedRotationDelta(int dummy) {
	try {
	    return logic.getOffset(1529032688);
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.bg(" + ')');
	}
    }

    @Override
    public void drawS(CanvasRenderer renderer) {
	// drawS, drawC, drawY, drawX and addToScene all forward to logic.refresh with different byte
	// arguments, while drawH and removeFromScene call logic.releaseModel.
	logic.refresh(renderer, (byte) -84);
    }

    @Override
    public void drawC(CanvasRenderer renderer) {
	logic.refresh(renderer, (byte) -18);
    }

    public void handleClick(LocCustomization interaction, byte dummy) {
	try {
	    // handleClick, handleAction and handleUse all pass the interaction to logic.setCallback,
	    // differing only in the byte constant.
	    logic.setCallback(interaction, (byte) 38);
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.bv(" + ')');
	}
    }

    @Override
    PickEntry findNearestTile(CanvasRenderer renderer, int dummy) {
	try {
	    // When no model can be built this returns null before a pick entry is acquired, and it
	    // leaves hasOverlay and sprite as they were.
	    DrawableModel model = logic.buildModelAt(renderer, 2048, false, true,
						 -761583509);
	    if (model == null)
		return null;
	    // The variant and subtype translation goes onto the renderer's scratch transform after it
	    // is loaded from getBounds(), not onto getBounds() itself.
	    Transform transform = renderer.getScratchTransform();
	    transform.copyFrom(getBounds());
	    transform.translate(variant, 0.0F, subtype);
	    EntityPosition placement = getLocalTransform();
	    PickEntry pickEntry = OwnerMatcher
						  .acquireFromPool(pooled, -1090141158);
	    // world coordinates to tile coordinates
	    int tileX = ((int) placement.position.x) >> 9;
	    // Shifting right by 9 divides by 512 and rounds toward negative infinity. For example, x =
	    // 1300.7 casts to 1300 and gives tile 2, while x = -1 gives tile -1.
	    int tileZ = ((int) placement.position.z) >> 9;
	    logic.drawModel(renderer, model, transform, tileX, tileX, tileZ,
			       tileZ, true, -616801189);
	    ObjectDefinition5 itemdefinition = logic.getDefinition((byte) 3);
	    // With a custom model the base model is rendered with null in place of slots[0], and
	    // only the custom model gets slots[0]. Without one, the base model gets it.
	    if (itemdefinition.boundingBox != null) {
		model.render(transform, null, 0);
		renderer.drawCustomModel(transform, slots[0],
					 itemdefinition.boundingBox);
	    } else
		model.render(transform, slots[0], 0);
	    // The effect box is queued only when logic.effects exists, and that same check feeds
	    // hasOverlay on the next line.
	    if (null != logic.effects)
		renderer.addEffect(logic.effects.getBox());
	    hasOverlay = model.hasEffects() || logic.effects != null;
	    // Creating the sprite only once keeps a single sprite per object; every later pick moves
	    // it to the current placement and model.
	    if (sprite == null)
		sprite = (SpriteFactory.createSprite((int) placement.position.x,
						     (int) placement.position.y,
						     (int) placement.position.z,
						     model, 1526133102));
	    else
		SceneUtil.drawLocation(sprite, (int) placement.position.x,
				       (int) placement.position.y,
				       (int) placement.position.z,
				       model, -1496362287);
	    // This returns the pooled pick entry, not null, whenever a model was found.
	    return pickEntry;
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.fv(" + ')');
	}
    }

    @Override
    void faceTarget(CanvasRenderer renderer, byte dummy) {
	try {
	    // Unlike the pick methods, this draws with getBounds() as is, untranslated, with the final
	    // flag false. It does not render into a slot or touch sprite or hasOverlay, and it does
	    // nothing when no model is built.
	    DrawableModel model = logic.buildModelAt(renderer, 262144, false, true,
						 -2105175543);
	    if (model != null) {
		Transform transform = getBounds();
		EntityPosition placement = getLocalTransform();
		int tileX = ((int) placement.position.x) >> 9;
		int tileZ = ((int) placement.position.z) >> 9;
		logic.drawModel(renderer, model, transform, tileX, tileX,
				   tileZ, tileZ, false, 153340918);
	    }
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.fx(" + ')');
	}
    }

    @Override
    boolean tryStepWithFlags(CanvasRenderer renderer, int x, int y,
			     byte dummy) {
	try {
	    ObjectDefinition5 itemdefinition = logic.getDefinition((byte) 3);
	    // When the definition has a boundingBox, the point is tested against that box alone and no
	    // model is built. Without a box, a model that cannot be built counts as a miss.
	    if (null != itemdefinition.boundingBox)
		return renderer.intersects(x, y, getBounds(),
						   itemdefinition.boundingBox,
						   (byte) -97);
	    DrawableModel model = logic.buildModelAt(renderer, 131072, false, false,
						 825880615);
	    if (model == null)
		return false;
	    return model.intersects(x, y, getBounds(), false, 0);
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.fa(" + ')');
	}
    }

    @Override
    public int getId(byte dummy) {
	try {
	    // This returns logic.slotKey times a fixed odd constant with 32-bit wraparound. getRawX returns
	    // the same product.
	    return -1807666375 * logic.slotKey;
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.p(" + ')');
	}
    }

    @Override
    public boolean isVisible(int dummy) {
	try {
	    return true;
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.v(" + ')');
	}
    }

    @Override
    public boolean isR() {
	// isR and isReady both return logic.isRenderable and differ only in the short constant passed.
	return logic.isRenderable((short) 5774);
    }

    @Override
    public void resetQ() {
    }

    @Override
    public void flushF() {
    }

    @Override
    public void reset(int dummy) {
	try {
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.o(" + ')');
	}
    }

    @Override
    public int getB() {
	// getB, getD, getU, getT and getRotation all return this same height product, while getN, getW
	// and getType return the width product.
	return -435575897 * logic.height;
    }

    @Override
    boolean isMoving() {
	return false;
    }

    @Override
    public void flushI() {
    }

    @Override
    public void addToScene(CanvasRenderer renderer, int dummy) {
	try {
	    logic.refresh(renderer, (byte) -74);
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.j(" + ')');
	}
    }

    @Override
    public void removeFromScene(CanvasRenderer renderer, int dummy) {
	try {
	    logic.releaseModel(renderer, -2061403428);
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.k(" + ')');
	}
    }

    @Override
    public int getG() {
	return -1807666375 * logic.slotKey;
    }

    public TileEntity(EngineContext engine, CanvasRenderer renderer,
		      SettingsView settingsView, ObjectDefinition5 definition, int level,
		      int plane, int x, int y, int z, boolean detached,
		      int boundsX, int boundsZ, int modelId,
		      int modelType, int orientation, int animationId) {
	// The superclass is set up first so that getBounds() and getLocalTransform() have position
	// data before logic is built with this instance.
	super(engine, x, y, z, level, plane, boundsX, boundsZ);
	hasOverlay = true;
	logic = new EntityView(renderer, settingsView, definition, modelId,
			       modelType, plane, this, detached, orientation,
			       animationId);
	// pooled is true only when the definition's mapIconId product is non-zero and the object is
	// not detached. For example, a detached object is never pooled whatever its icon.
	pooled = 0 != -331428033 * definition.mapIconId && !detached;
	// Allocates exactly one slot, giving the slots[0] that every pick method renders into; a pick
	// before this call would find no slot.
	allocateSlots(1, (byte) -46);
    }

    @Override
    public int getN() {
	return 1771309379 * logic.width;
    }

    @Override
    public int getD() {
	return -435575897 * logic.height;
    }

    @Override
    public int getW() {
	return 1771309379 * logic.width;
    }

    @Override
    public int getRotation(byte dummy) {
	try {
	    return -435575897 * logic.height;
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.a(" + ')');
	}
    }

    @Override
    public int getU() {
	return -435575897 * logic.height;
    }

    @Override
    public void drawY(CanvasRenderer renderer) {
	logic.refresh(renderer, (byte) -71);
    }

    @Override
    public int getT() {
	return -435575897 * logic.height;
    }

    @Override
    public boolean isM() {
	return true;
    }

    @Override
    boolean tryReach(CanvasRenderer renderer, int x, int y) {
	ObjectDefinition5 itemdefinition = logic.getDefinition((byte) 3);
	if (null != itemdefinition.boundingBox)
	    return renderer.intersects(x, y, getBounds(),
					       itemdefinition.boundingBox,
					       (byte) -41);
	DrawableModel model = logic.buildModelAt(renderer, 131072, false, false,
					     -447876414);
	if (model == null)
	    return false;
	return model.intersects(x, y, getBounds(), false, 0);
    }

    @Override
    public int getType(short dummy) {
	try {
	    return 1771309379 * logic.width;
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.e(" + ')');
	}
    }

    @Override
    public void drawH(CanvasRenderer renderer) {
	logic.releaseModel(renderer, -1172370045);
    }

    @Override
    public int getRotationDelta(byte dummy) {
	try {
	    // getRotationDelta, getLevelIndex and getCurrentSpeed all return logic.getCycle and differ
	    // only in the constant argument.
	    return logic.getCycle(2134905654);
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.bs(" + ')');
	}
    }

    @Override
    public int getLevelIndex() {
	return logic.getCycle(1991855425);
    }

    @Override
    public boolean isReady(short dummy) {
	try {
	    return logic.isRenderable((short) 1485);
	} catch (RuntimeException ex) {
	    throw ErrorReporter.wrapError(ex, "ahh.l(" + ')');
	}
    }

    @Override
    boolean isIdle() {
	// Reports the same flag as canMoveInDirection, so it reflects only the most recent pick that
	// built a model.
	return hasOverlay;
    }

    @Override
    public void drawX(CanvasRenderer renderer) {
	logic.refresh(renderer, (byte) -86);
    }

    @Override
    public int getCurrentSpeed() {
	return logic.getCycle(1512508214);
    }

    @Override
    public Sprite2 buildRoute(CanvasRenderer renderer) {
	// Returns the cached sprite without building or updating it, so the result lags until the next
	// pick method runs.
	return sprite;
    }

    @Override
    PickEntry findPathTarget(CanvasRenderer renderer) {
	// Same steps as findNearestTile, without the exception wrapper, so a RuntimeException reaches
	// the caller unwrapped.
	DrawableModel model = logic.buildModelAt(renderer, 2048, false, true,
					     372780972);
	if (model == null)
	    return null;
	Transform transform = renderer.getScratchTransform();
	transform.copyFrom(getBounds());
	transform.translate(variant, 0.0F, subtype);
	EntityPosition placement = getLocalTransform();
	PickEntry pickEntry = OwnerMatcher
					      .acquireFromPool(pooled, -741453658);
	int tileX = ((int) placement.position.x) >> 9;
	int tileZ = ((int) placement.position.z) >> 9;
	logic.drawModel(renderer, model, transform, tileX, tileX, tileZ,
			   tileZ, true, 52495801);
	ObjectDefinition5 itemdefinition = logic.getDefinition((byte) 3);
	if (itemdefinition.boundingBox != null) {
	    model.render(transform, null, 0);
	    renderer.drawCustomModel(transform, slots[0],
				     itemdefinition.boundingBox);
	} else
	    model.render(transform, slots[0], 0);
	if (null != logic.effects)
	    renderer.addEffect(logic.effects.getBox());
	// The model's own effects and the view's effects each suffice to set the flag; only when both
	// are absent does it become false.
	hasOverlay = model.hasEffects() || logic.effects != null;
	if (sprite == null)
	    sprite = (SpriteFactory.createSprite((int) placement.position.x,
						 (int) placement.position.y,
						 (int) placement.position.z,
						 model, 1526133102));
	else
	    SceneUtil.drawLocation(sprite, (int) placement.position.x,
				   (int) placement.position.y,
				   (int) placement.position.z,
				   model, -2124851740);
	return pickEntry;
    }

    @Override
    PickEntry findFacingTile(CanvasRenderer renderer) {
	// Same steps as findPathTarget; a null model again returns null before the pool is touched.
	DrawableModel model = logic.buildModelAt(renderer, 2048, false, true,
					     871946624);
	if (model == null)
	    return null;
	Transform transform = renderer.getScratchTransform();
	transform.copyFrom(getBounds());
	transform.translate(variant, 0.0F, subtype);
	EntityPosition placement = getLocalTransform();
	PickEntry pickEntry = OwnerMatcher
					      .acquireFromPool(pooled, -1115388084);
	int tileX = ((int) placement.position.x) >> 9;
	int tileZ = ((int) placement.position.z) >> 9;
	logic.drawModel(renderer, model, transform, tileX, tileX, tileZ,
			   tileZ, true, 2034471253);
	ObjectDefinition5 itemdefinition = logic.getDefinition((byte) 3);
	if (itemdefinition.boundingBox != null) {
	    model.render(transform, null, 0);
	    renderer.drawCustomModel(transform, slots[0],
				     itemdefinition.boundingBox);
	} else
	    model.render(transform, slots[0], 0);
	if (null != logic.effects)
	    renderer.addEffect(logic.effects.getBox());
	hasOverlay = model.hasEffects() || logic.effects != null;
	if (sprite == null)
	    sprite = (SpriteFactory.createSprite((int) placement.position.x,
						 (int) placement.position.y,
						 (int) placement.position.z,
						 model, 1526133102));
	else
	    SceneUtil.drawLocation(sprite, (int) placement.position.x,
				   (int) placement.position.y,
				   (int) placement.position.z,
				   model, -1954520115);
	return pickEntry;
    }

    @Override
    void clearTarget(CanvasRenderer renderer) {
	// Same as faceTarget without the wrapper: an untranslated draw with no slot render, skipped
	// entirely when no model is built.
	DrawableModel model = logic.buildModelAt(renderer, 262144, false, true,
					     -943609653);
	if (model != null) {
	    Transform transform = getBounds();
	    EntityPosition placement = getLocalTransform();
	    int tileX = ((int) placement.position.x) >> 9;
	    int tileZ = ((int) placement.position.z) >> 9;
	    logic.drawModel(renderer, model, transform, tileX, tileX, tileZ,
			       tileZ, false, -1005142147);
	}
    }

    @Override
    public void closeZ() {
    }

    @Override
    boolean tryFallback(CanvasRenderer renderer, int x, int y) {
	// Same test as tryReach: the bounding box when present, otherwise the model built at the same
	// value, with a null model counting as a miss.
	ObjectDefinition5 itemdefinition = logic.getDefinition((byte) 3);
	if (null != itemdefinition.boundingBox)
	    return renderer.intersects(x, y, getBounds(),
					       itemdefinition.boundingBox,
					       (byte) -10);
	DrawableModel model = logic.buildModelAt(renderer, 131072, false, false,
					     -699389773);
	if (model == null)
	    return false;
	return model.intersects(x, y, getBounds(), false, 0);
    }

    @Override
    boolean tryApproach(CanvasRenderer renderer, int x, int y) {
	// Identical to tryFallback, so each of the four hit tests gives the same answer for the same
	// point and state.
	ObjectDefinition5 itemdefinition = logic.getDefinition((byte) 3);
	if (null != itemdefinition.boundingBox)
	    return renderer.intersects(x, y, getBounds(),
					       itemdefinition.boundingBox,
					       (byte) -79);
	DrawableModel model = logic.buildModelAt(renderer, 131072, false, false,
					     719197067);
	if (model == null)
	    return false;
	return model.intersects(x, y, getBounds(), false, 0);
    }

    @Override
    boolean hasPendingMove() {
	return false;
    }

    public void handleAction(LocCustomization interaction) {
	// Both this and handleUse replace the callback held by logic, so whichever runs last sets the
	// callback.
	logic.setCallback(interaction, (byte) 47);
    }

    public void handleUse(LocCustomization interaction) {
	logic.setCallback(interaction, (byte) -24);
    }
}
