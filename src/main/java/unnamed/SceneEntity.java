/*
 * Wraps a placed scene object whose definition is looked up in the scene view, building its
 * drawable model and an optional animation task once in the constructor through buildModelState.
 * Later requests reuse that model while its flags match and otherwise build a fresh one that is
 * not stored. Pick methods project the model through getBounds into slots[0], which the
 * constructor allocates last. Add, remove and draw methods hand an animation task to the shared
 * context, consuming the constructor's task first. The stale flag and bit 0x10000 of the model
 * flags are set together at construction and cleared together.
 */
package unnamed;

/**
 * Scene object placed on a tile. Its model, grids and hit shape are derived from the
 * ObjectDefinition5 that the scene view returns for layerId. Most Buffer2 and walker overrides reduce
 * to four checks: whether renderable is null, whether it is static or animating, the stale flag,
 * and the sizes.
 */
public class SceneEntity extends LocObject2 implements MapSquare {

    /**
     * When set, buildModelState pairs the alternate height map with base plane 0, and the
     * constructor never marks the object animated or overlaid.
     */
    final boolean mirrored;

    /**
     * Spans are cast to byte in the constructor, so values above 127 wrap negative, e.g. 200
     * becomes -56; sizeX backs getType, getN and getW, sizeY backs getRotation and the other size
     * getters.
     */
    final byte sizeX;
    final byte sizeY;
    /**
     * Passed to the pick pool when an entry is acquired; true only for unmirrored objects whose
     * definition has a nonzero scaled map icon id.
     */
    boolean overlay;
    /**
     * Tracks bit 0x10000 of the model flags: both are set at construction when requested and
     * cleared together by resetState, stopMovement, setRotationState and resetPath.
     */
    boolean stale;
    /**
     * Fixed at construction; when true and no task is pending, each add, remove or draw call
     * builds an animated state to obtain a new task.
     */
    boolean animated;
    /**
     * Source of the ObjectDefinition5 record, queried on each model build and each hit or pick
     * test.
     */
    SettingsView scene;
    // stored scaled; multiply by 1673733241 to read the id
    final int layerId;
    /**
     * Model from the constructor's build; stays null when the build yields no pair, which is why
     * nearly every method checks it first.
     */
    DrawableModel renderable;
    /**
     * Built once by buildPathTo or buildRoute and returned unchanged afterwards, even when a
     * different renderer is passed.
     */
    Sprite2 cachedSprite;
    /**
     * Animation task from the constructor's build; the first add, remove or draw call takes it and
     * sets this back to null.
     */
    AbstractTaskBase pendingTask;
    /**
     * Indexed by orientation & 3; the high table serves the two slot types checked in the mask
     * lookups.
     */
    static final int[] POWERS_OF_TWO_LOW = new int[] { 1, 2, 4, 8 };
    static final int[] POWERS_OF_TWO_HIGH = new int[] { 16, 32, 64, 128 };

    @Override
    public int getRotationDelta(byte unused) {
        try {
            return null != renderable ? renderable.getRotation() : 0;
        } catch (RuntimeException ex) {
            // Runtime failures are rethrown wrapped with a fixed tag string for this method.
            throw ErrorReporter.wrapError(ex, "ahi.bs(" + ')');
        }
    }

    @Override
    boolean canTurn(byte unused) {
        // Without a model this reports true; with one, true only while the model is not static.
        try {
            if (null != renderable)
                return !renderable.isStatic();
            return true;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.bz(" + ')');
        }
    }

    @Override
    public boolean isM() {
        return true;
    }

    @Override
    public void reset(int i) {
        try {
            // Refreshes the model when present; with no model the call does nothing.
            if (renderable != null) {
                renderable.update();
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.o(" + ')');
        }
    }

    /**
     * Returns the stored model when compareFlags reports no difference for the requested flags;
     * otherwise a non-animated state is built and its model returned without being stored, so
     * every request with other flags rebuilds. A build that yields no pair gives null.
     */
    DrawableModel findRenderable(CanvasRenderer localToScreen, int i, short unused) {
        try {
            if (renderable != null && localToScreen.compareFlags(renderable.getFlags(), i) == 0) {
                return renderable;
            }
            Pair result = buildModelState(localToScreen, i, false, (byte) 111);
            if (result != null) {
                return (DrawableModel) result.first;
            }
            return null;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.bk(" + ')');
        }
    }

    /**
     * Builds a model state from the definition's cached model for the current spans, terrain grids
     * and position; callers read first as the DrawableModel and second as the animation task.
     */
    Pair buildModelState(CanvasRenderer localToScreen, int i, boolean withAnimation, byte unused) {
        try {
            ObjectDefinition5 itemDefinition = (ObjectDefinition5) scene.getRecord(layerId * 1673733241, -1524127944);
            TerrainRegionBase lowerGrid;
            TerrainRegionBase upperGrid;
            // Mirrored objects pair the alternate height map of their own plane with base plane 0
            // as the upper grid.
            if (mirrored) {
                lowerGrid = this.context.altHeightMaps[drawPlane];
                upperGrid = this.context.heightMaps[0];
            } else {
                lowerGrid = this.context.heightMaps[drawPlane];
                // For an unmirrored object on plane 2 the grids are heightMaps[2] and
                // heightMaps[3]; plane 3 has no plane above, so its upper grid is null and
                // drawPlane + 1 is never read there.
                if (drawPlane < 3)
                    upperGrid = this.context.heightMaps[drawPlane + 1];
                else
                    upperGrid = null;
            }
            // Coordinates are cast to int before being passed on, so any fractional part is
            // dropped.
            Vector3 position = getLocalTransform().position;
            return itemDefinition.getModelCached(localToScreen, i, sizeX, sizeY, lowerGrid, upperGrid, (int) position.x, (int) position.y, (int) position.z, withAnimation, null, 1779177933);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.bi(" + ')');
        }
    }

    @Override
    public Sprite2 buildPathTo(CanvasRenderer localToScreen, byte unused) {
        try {
            Vector3 position = getLocalTransform().position;
            // Built on first call from the model fetched with flags 0; a later renderer argument
            // has no effect once the sprite exists.
            if (null == cachedSprite)
                cachedSprite = SpriteFactory.createSprite((int) position.x, (int) position.y, (int) position.z, findRenderable(localToScreen, 0, (short) 255), 1526133102);
            return cachedSprite;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.ff(" + ')');
        }
    }

    // the two listed types take their mask from the high set
    static int lookupMask(int type, int orientation) {
        // Only the low two bits of orientation count: orientation 5 gives index 1, hence 2 from
        // the low table or 32 from the high table, so each result is a single bit.
        if (type == (234133761 * ItemSlotType.type6.id) || type == (234133761 * ItemSlotType.type7.id))
            return POWERS_OF_TWO_HIGH[0x3 & orientation];
        return POWERS_OF_TWO_LOW[0x3 & orientation];
    }

    @Override
    void faceTarget(CanvasRenderer localToScreen, byte unused) {
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.fx(" + ')');
        }
    }

    @Override
    boolean tryStepWithFlags(CanvasRenderer localToScreen, int flags, int padFlags, byte unused) {
        try {
            // A definition bounding box takes priority and is tested by the renderer against the
            // current bounds; only without one is the model fetched with flags 131072 and asked to
            // intersect. With neither, the test fails.
            BoundingBoxTest frustum = ((ObjectDefinition5) scene.getRecord(layerId * 1673733241, -274676496)).boundingBox;
            if (frustum != null)
                return localToScreen.testClipPlain(flags, padFlags, getBounds(), frustum);
            DrawableModel model = findRenderable(localToScreen, 131072, (short) 255);
            if (null != model)
                return model.intersects(flags, padFlags, getBounds(), false, 0);
            return false;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.fa(" + ')');
        }
    }

    @Override
    void resetState() {
        // Clearing the bit keeps the model flags in step with stale, which the constructor set
        // together.
        stale = false;
        if (null != renderable)
            renderable.setFlags(renderable.getFlags() & ~0x10000);
    }

    @Override
    void applyMove(CanvasRenderer localToScreen, BaseWalker walker, int offsetX, int offsetY, int offsetZ, boolean blend, int unused) {
        try {
            // Merging needs models on both sides; walkers of other types, or a missing model on
            // either side, leave this model unchanged.
            if (walker instanceof SceneEntity) {
                SceneEntity other = (SceneEntity) walker;
                if (renderable != null && null != other.renderable)
                    renderable.merge(other.renderable, offsetX, offsetY, offsetZ, blend);
            } else if (walker instanceof SceneLocation) {
                SceneLocation otherTypes = (SceneLocation) walker;
                if (null != renderable && otherTypes.model != null)
                    renderable.merge(otherTypes.model, offsetX, offsetY, offsetZ, blend);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.fw(" + ')');
        }
    }

    @Override
    void setRotationState(byte unused) {
        try {
            stale = false;
            if (null != renderable)
                renderable.setFlags(renderable.getFlags() & ~0x10000);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.fs(" + ')');
        }
    }

    @Override
    public void removeFromScene(CanvasRenderer render, int unused) {
        try {
            AbstractTaskBase task = null;
            // A task still pending from the constructor is used and cleared first; only after that
            // does an animated object build a fresh animated state for its task. An unanimated
            // object with no pending task does nothing.
            if (null == pendingTask && animated) {
                Pair result = buildModelState(render, 262144, true, (byte) -5);
                task = null != result ? (AbstractTaskBase) result.second : null;
            } else {
                task = pendingTask;
                pendingTask = null;
            }
            Vector3 position = getLocalTransform().position;
            // The context entry is keyed by plane and by the x and z of the position; y plays no
            // part.
            if (task != null)
                this.context.removeEntry(task, drawPlane, (int) position.x, (int) position.z, null, -1384794219);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.k(" + ')');
        }
    }

    @Override
    boolean isMoving() {
        if (null != renderable)
            return !renderable.isStatic();
        return true;
    }

    @Override
    public int getRotation(byte unused) {
        try {
            // Returns the y span from the constructor, not the model rotation.
            return sizeY;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.a(" + ')');
        }
    }

    @Override
    public int getId(byte unused) {
        try {
            // Same scaled read as getG.
            return layerId * 1673733241;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.p(" + ')');
        }
    }

    @Override
    public int getType(short unused) {
        try {
            return sizeX;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.e(" + ')');
        }
    }

    @Override
    public boolean isReady(short unused) {
        try {
            // Reports the animated flag fixed at construction.
            return animated;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.l(" + ')');
        }
    }

    @Override
    public void addToScene(CanvasRenderer render, int unused) {
        try {
            AbstractTaskBase task = null;
            // Same task choice as removeFromScene, but the task is registered with the context
            // instead of removed.
            if (pendingTask == null && animated) {
                Pair result = buildModelState(render, 262144, true, (byte) 84);
                task = result != null ? (AbstractTaskBase) result.second : null;
            } else {
                task = pendingTask;
                pendingTask = null;
            }
            Vector3 position = getLocalTransform().position;
            if (task != null)
                this.context.addEntry(task, drawPlane, (int) position.x, (int) position.z, null, -1802249428);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.j(" + ')');
        }
    }

    @Override
    void stopMovement() {
        // Same clearing as resetState.
        stale = false;
        if (null != renderable)
            renderable.setFlags(renderable.getFlags() & ~0x10000);
    }

    @Override
    public int getG() {
        return layerId * 1673733241;
    }

    @Override
    public int getN() {
        return sizeX;
    }

    @Override
    public int getW() {
        return sizeX;
    }

    @Override
    public int getB() {
        return sizeY;
    }

    @Override
    public int getD() {
        return sizeY;
    }

    @Override
    public void drawS(CanvasRenderer render) {
        AbstractTaskBase task = null;
        // Same as addToScene without the error wrapping.
        if (pendingTask == null && animated) {
            Pair result = buildModelState(render, 262144, true, (byte) -68);
            task = result != null ? (AbstractTaskBase) result.second : null;
        } else {
            task = pendingTask;
            pendingTask = null;
        }
        Vector3 position = getLocalTransform().position;
        if (task != null)
            this.context.addEntry(task, drawPlane, (int) position.x, (int) position.z, null, -1802249428);
    }

    @Override
    public int getU() {
        return sizeY;
    }

    /**
     * Returns the same value as lookupMask for every input.
     */
    static int lookupMaskAlt(int type, int orientation) {
        if (type == (234133761 * ItemSlotType.type6.id) || type == (234133761 * ItemSlotType.type7.id))
            return POWERS_OF_TWO_HIGH[0x3 & orientation];
        return POWERS_OF_TWO_LOW[0x3 & orientation];
    }

    @Override
    public void resetQ() {
        // Refreshes the model when present, like reset.
        if (renderable != null) {
            renderable.update();
        }
    }

    @Override
    public void flushF() {
        if (renderable != null) {
            renderable.update();
        }
    }

    @Override
    boolean isBlockedAhead() {
        // Reads stale directly, as do isWaiting, isInterrupted and canStepTo.
        return stale;
    }

    @Override
    public boolean isR() {
        return animated;
    }

    public SceneEntity(EngineContext engine, CanvasRenderer localToScreen, SettingsView sceneView, ObjectDefinition5 definition, int tileX, int tileY, int plane, int worldX, int worldZ, boolean isMirrored, int spanX, int spanY, boolean initiallyStale) {
        // The base class receives the plane, world and tile coordinates plus a table chosen from
        // the two spans, so drawPlane and context are ready before the body runs.
        super(engine, plane, worldX, worldZ, tileX, tileY, Alignment.selectTable(spanX, spanY, 525980004));
        try {
            // scene, layerId, mirrored and both sizes must be assigned before buildModelState runs
            // below, since it reads each of them.
            scene = sceneView;
            layerId = definition.typeId * 1735383697;
            mirrored = isMirrored;
            sizeX = (byte) spanX;
            sizeY = (byte) spanY;
            // Mirrored objects never get the overlay flag, whatever their definition says.
            overlay = 0 != -331428033 * definition.mapIconId && !isMirrored;
            stale = initiallyStale;
            // Animation needs all four conditions: renderer support, an animated definition, an
            // unmirrored object and a nonzero emote setting.
            animated = localToScreen.supportsAnimation() && definition.animated && !mirrored && ConfigRegistry.current.emoteSettings.getValue(1207683845) != 0;
            // Flags start at 2048; a stale, tinted object ends with 2048 | 0x10000 | 0x80000 =
            // 591872, while a plain one stays at 2048.
            int modelFlags = 2048;
            if (stale)
                modelFlags |= 0x10000;
            if (definition.tinted)
                modelFlags |= 0x80000;
            Pair result = buildModelState(localToScreen, modelFlags, animated, (byte) -74);
            if (null != result) {
                renderable = (DrawableModel) result.first;
                pendingTask = (AbstractTaskBase) result.second;
                // The built model is swapped for a copy carrying the extra flags only when stale
                // or tinted applies; a plain model is kept as built, and the task from the
                // original build is kept either way.
                if (stale || definition.tinted) {
                    renderable = renderable.copy((byte) 0, modelFlags, false);
                    if (definition.tinted) {
                        // Tinted copies take their tile bounds from the world's overlay record.
                        NpcUpdateReader tint = client.world.getOverlayAlt(-1835910997);
                        renderable.setTileBounds(-1043990031 * tint.minWidth, tint.minHeight * -871364329, 1994750757 * tint.minDepth, tint.maxOffset * 2016362105);
                    }
                }
            }
            // One slot is allocated after the model build; the pick methods project into slots[0].
            allocateSlots(1, (byte) -48);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.<init>(" + ')');
        }
    }

    /**
     * Same grid selection and build as buildModelState, without the error wrapping.
     */
    Pair buildModelStateA(CanvasRenderer localToScreen, int i, boolean withAnimation) {
        ObjectDefinition5 itemDefinition = (ObjectDefinition5) scene.getRecord(layerId * 1673733241, -1948406059);
        TerrainRegionBase lowerGrid;
        TerrainRegionBase upperGrid;
        if (mirrored) {
            lowerGrid = this.context.altHeightMaps[drawPlane];
            upperGrid = this.context.heightMaps[0];
        } else {
            lowerGrid = this.context.heightMaps[drawPlane];
            if (drawPlane < 3)
                upperGrid = this.context.heightMaps[drawPlane + 1];
            else
                upperGrid = null;
        }
        Vector3 position = getLocalTransform().position;
        return itemDefinition.getModelCached(localToScreen, i, sizeX, sizeY, lowerGrid, upperGrid, (int) position.x, (int) position.y, (int) position.z, withAnimation, null, 2135040767);
    }

    /**
     * Same as buildModelStateA apart from the constant passed to getModelCached.
     */
    Pair buildModelStateB(CanvasRenderer localToScreen, int i, boolean withAnimation) {
        ObjectDefinition5 itemDefinition = (ObjectDefinition5) scene.getRecord(layerId * 1673733241, 1739254967);
        TerrainRegionBase lowerGrid;
        TerrainRegionBase upperGrid;
        if (mirrored) {
            lowerGrid = this.context.altHeightMaps[drawPlane];
            upperGrid = this.context.heightMaps[0];
        } else {
            lowerGrid = this.context.heightMaps[drawPlane];
            if (drawPlane < 3)
                upperGrid = this.context.heightMaps[drawPlane + 1];
            else
                upperGrid = null;
        }
        Vector3 position = getLocalTransform().position;
        return itemDefinition.getModelCached(localToScreen, i, sizeX, sizeY, lowerGrid, upperGrid, (int) position.x, (int) position.y, (int) position.z, withAnimation, null, 1664526946);
    }

    @Override
    public void drawC(CanvasRenderer render) {
        AbstractTaskBase task = null;
        // Same task choice and registration as addToScene.
        if (pendingTask == null && animated) {
            Pair result = buildModelState(render, 262144, true, (byte) 10);
            task = result != null ? (AbstractTaskBase) result.second : null;
        } else {
            task = pendingTask;
            pendingTask = null;
        }
        Vector3 position = getLocalTransform().position;
        if (task != null)
            this.context.addEntry(task, drawPlane, (int) position.x, (int) position.z, null, -1802249428);
    }

    static int lookupMaskBits(int type, int orientation) {
        // Same mapping as lookupMask: orientation 6 on a low type gives index 2 and returns 4.
        if (type == (234133761 * ItemSlotType.type6.id) || type == (234133761 * ItemSlotType.type7.id))
            return POWERS_OF_TWO_HIGH[0x3 & orientation];
        return POWERS_OF_TWO_LOW[0x3 & orientation];
    }

    @Override
    public void drawY(CanvasRenderer render) {
        AbstractTaskBase task = null;
        // Same task choice and registration as addToScene.
        if (pendingTask == null && animated) {
            Pair result = buildModelState(render, 262144, true, (byte) 27);
            task = result != null ? (AbstractTaskBase) result.second : null;
        } else {
            task = pendingTask;
            pendingTask = null;
        }
        Vector3 position = getLocalTransform().position;
        if (task != null)
            this.context.addEntry(task, drawPlane, (int) position.x, (int) position.z, null, -1802249428);
    }

    @Override
    public void drawX(CanvasRenderer render) {
        AbstractTaskBase task = null;
        // Same task choice and registration as addToScene.
        if (pendingTask == null && animated) {
            Pair result = buildModelState(render, 262144, true, (byte) -12);
            task = result != null ? (AbstractTaskBase) result.second : null;
        } else {
            task = pendingTask;
            pendingTask = null;
        }
        Vector3 position = getLocalTransform().position;
        if (task != null)
            this.context.addEntry(task, drawPlane, (int) position.x, (int) position.z, null, -1802249428);
    }

    @Override
    public int getT() {
        return sizeY;
    }

    @Override
    public void drawH(CanvasRenderer render) {
        AbstractTaskBase task = null;
        // Unlike the other draw methods, this one removes the task from the context, matching
        // removeFromScene.
        if (null == pendingTask && animated) {
            Pair result = buildModelState(render, 262144, true, (byte) 51);
            task = null != result ? (AbstractTaskBase) result.second : null;
        } else {
            task = pendingTask;
            pendingTask = null;
        }
        Vector3 position = getLocalTransform().position;
        if (task != null)
            this.context.removeEntry(task, drawPlane, (int) position.x, (int) position.z, null, -1797891290);
    }

    @Override
    boolean canMoveInDirection(int unused) {
        try {
            // Reports whether the model is animating and false without one, the opposite default
            // to canTurn.
            if (null != renderable)
                return renderable.isAnimating();
            return false;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.bn(" + ')');
        }
    }

    @Override
    boolean hasPendingMove() {
        // True without a model, as in canTurn and isMoving.
        if (null != renderable)
            return !renderable.isStatic();
        return true;
    }

    @Override
    boolean isIdle() {
        // Same result as canMoveInDirection.
        if (null != renderable)
            return renderable.isAnimating();
        return false;
    }

    @Override
    public int getLevelIndex() {
        // Model rotation or 0, as in getRotationDelta.
        return null != renderable ? renderable.getRotation() : 0;
    }

    @Override
    public int getCurrentSpeed() {
        return null != renderable ? renderable.getRotation() : 0;
    }

    @Override
    public Sprite2 buildRoute(CanvasRenderer localToScreen) {
        Vector3 position = getLocalTransform().position;
        if (null == cachedSprite) {
            cachedSprite = SpriteFactory.createSprite((int) position.x, (int) position.y, (int) position.z, findRenderable(localToScreen, 0, (short) 255), 1526133102);
        }
        return cachedSprite;
    }

    @Override
    PickEntry findPathTarget(CanvasRenderer localToScreen) {
        // No model means nothing to pick, so null is returned before any pooled entry is taken.
        if (renderable == null) {
            return null;
        }
        Transform transform = getBounds();
        // The pooled entry is requested with the overlay flag and returned as obtained; projection
        // writes only into the bounds transform and slots[0].
        PickEntry target = OwnerMatcher.acquireFromPool(overlay, -1214967294);
        BoundingBoxTest frustum = ((ObjectDefinition5) scene.getRecord(layerId * 1673733241, 1905871777)).boundingBox;
        // With a frustum the model is projected without a tile, and the frustum bounds are
        // projected into slots[0] instead.
        if (null != frustum) {
            renderable.project(transform, null, 0);
            localToScreen.renderClip(transform, slots[0], frustum);
        } else
            renderable.project(transform, slots[0], 0);
        return target;
    }

    @Override
    PickEntry findFacingTile(CanvasRenderer localToScreen) {
        // Same projection and result as findPathTarget.
        if (renderable == null) {
            return null;
        }
        Transform transform = getBounds();
        PickEntry target = OwnerMatcher.acquireFromPool(overlay, -591692420);
        BoundingBoxTest frustum = ((ObjectDefinition5) scene.getRecord(layerId * 1673733241, -2060745039)).boundingBox;
        if (null != frustum) {
            renderable.project(transform, null, 0);
            localToScreen.renderClip(transform, slots[0], frustum);
        } else
            renderable.project(transform, slots[0], 0);
        return target;
    }

    @Override
    void clearTarget(CanvasRenderer localToScreen) {
    }

    @Override
    public boolean isVisible(int unused) {
        try {
            return true;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.v(" + ')');
        }
    }

    @Override
    boolean tryFallback(CanvasRenderer localToScreen, int flags, int padFlags) {
        // Same test as tryStepWithFlags: definition box first, then the model fetched with flags
        // 131072, otherwise false.
        BoundingBoxTest frustum = ((ObjectDefinition5) scene.getRecord(layerId * 1673733241, 1249776482)).boundingBox;
        if (frustum != null)
            return localToScreen.testClipPlain(flags, padFlags, getBounds(), frustum);
        DrawableModel model = findRenderable(localToScreen, 131072, (short) 255);
        if (null != model)
            return model.intersects(flags, padFlags, getBounds(), false, 0);
        return false;
    }

    @Override
    boolean tryApproach(CanvasRenderer localToScreen, int flags, int padFlags) {
        // Same test as tryStepWithFlags, without the error wrapping.
        BoundingBoxTest frustum = ((ObjectDefinition5) scene.getRecord(layerId * 1673733241, 1039448810)).boundingBox;
        if (frustum != null)
            return localToScreen.testClipPlain(flags, padFlags, getBounds(), frustum);
        DrawableModel model = findRenderable(localToScreen, 131072, (short) 255);
        if (null != model)
            return model.intersects(flags, padFlags, getBounds(), false, 0);
        return false;
    }

    @Override
    boolean isWaiting() {
        return stale;
    }

    @Override
    boolean isInterrupted() {
        return stale;
    }

    @Override
    void followTarget(CanvasRenderer localToScreen, BaseWalker walker, int offsetX, int offsetY, int offsetZ, boolean blend) {
        // Same merge rule as applyMove: both models must exist and only SceneEntity or
        // SceneLocation walkers count.
        if (walker instanceof SceneEntity) {
            SceneEntity other = (SceneEntity) walker;
            if (renderable != null && null != other.renderable)
                renderable.merge(other.renderable, offsetX, offsetY, offsetZ, blend);
        } else if (walker instanceof SceneLocation) {
            SceneLocation otherTypes = (SceneLocation) walker;
            if (null != renderable && otherTypes.model != null)
                renderable.merge(otherTypes.model, offsetX, offsetY, offsetZ, blend);
        }
    }

    @Override
    PickEntry findNearestTile(CanvasRenderer localToScreen, int crosshairX) {
        try {
            // crosshairX is not read; the result matches findPathTarget.
            if (renderable == null) {
                return null;
            }
            Transform transform = getBounds();
            PickEntry target = OwnerMatcher.acquireFromPool(overlay, -645857860);
            BoundingBoxTest frustum = ((ObjectDefinition5) scene.getRecord(layerId * 1673733241, 1780356960)).boundingBox;
            if (null != frustum) {
                renderable.project(transform, null, 0);
                localToScreen.renderClip(transform, slots[0], frustum);
            } else
                renderable.project(transform, slots[0], 0);
            return target;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.fv(" + ')');
        }
    }

    @Override
    void followTargetAlt(CanvasRenderer localToScreen, BaseWalker walker, int offsetX, int offsetY, int offsetZ, boolean blend) {
        // Same merge rule as applyMove.
        if (walker instanceof SceneEntity) {
            SceneEntity other = (SceneEntity) walker;
            if (renderable != null && null != other.renderable)
                renderable.merge(other.renderable, offsetX, offsetY, offsetZ, blend);
        } else if (walker instanceof SceneLocation) {
            SceneLocation otherTypes = (SceneLocation) walker;
            if (null != renderable && otherTypes.model != null)
                renderable.merge(otherTypes.model, offsetX, offsetY, offsetZ, blend);
        }
    }

    @Override
    public void flushI() {
        // Refreshes the model when present.
        if (renderable != null) {
            renderable.update();
        }
    }

    @Override
    boolean canStepTo(int unused) {
        try {
            return stale;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahi.fk(" + ')');
        }
    }

    @Override
    void resetPath() {
        // Same clearing as resetState.
        stale = false;
        if (null != renderable)
            renderable.setFlags(renderable.getFlags() & ~0x10000);
    }

    @Override
    boolean tryReach(CanvasRenderer localToScreen, int flags, int padFlags) {
        // Same test as tryStepWithFlags, without the error wrapping.
        BoundingBoxTest frustum = ((ObjectDefinition5) scene.getRecord(layerId * 1673733241, -244284942)).boundingBox;
        if (frustum != null)
            return localToScreen.testClipPlain(flags, padFlags, getBounds(), frustum);
        DrawableModel model = findRenderable(localToScreen, 131072, (short) 255);
        if (null != model)
            return model.intersects(flags, padFlags, getBounds(), false, 0);
        return false;
    }

    @Override
    public void closeZ() {
        // Refreshes the model when present.
        if (renderable != null) {
            renderable.update();
        }
    }
}
