/*
 * Keeps one animated scene object in step with its definition. It resolves the definition through
 * frameCache, drives an animator, and builds a drawable model for each render request. buildModel
 * is the central path: it resolves a child definition, re-resolves the animation when the
 * definition changed, advances the animator, and then builds either an animated model or a
 * reusable static model. It can also register a cache entry in the camera view, which
 * releaseCachedModel or clearCachedModel must later remove. The static methods at the end work on
 * a ClientScriptState int stack.
 */
package unnamed;

public class AnimatedLocModel {
    // Integer fields are stored multiplied by fixed constants and decoded on read.
    FrameCache frameCache;
    /**
     * Kept in encoded form; getDefinition, buildModel and resolveAnimation multiply it back before
     * calling frameCache.getEntry.
     */
    int definitionId;
    int shapeType;
    int shapeOffset;
    LocalSceneNode sceneNode;
    /**
     * Set when an explicit sequence was requested. While it is set, buildModel does not re-resolve
     * the animation on a definition change. advanceAnimation clears it when the animator finishes.
     */
    boolean resetPending;
    /**
     * Indexes cameraView.tileRows. When it is below 3 and the object is not reduced, the next row
     * is also used as the second tile.
     */
    byte slotIndex;
    boolean reduced = false;
    /**
     * Computed once in the constructor and later only read; buildModel uses it to gate whether a
     * cache entry may be stored.
     */
    boolean animatable;
    ControlBase animator;
    /**
     * Encoded typeId of the definition used by the last build. It is compared against the current
     * definition to decide whether cachedModel can be reused and whether the animation must be
     * re-resolved.
     */
    int lastDefinitionId;
    int modelHeight;
    /**
     * Static model reused across builds while its flags cover the request and the definition is
     * unchanged. Lighting changes and animation restarts clear it.
     */
    DrawableModel cachedModel;
    /**
     * Set after an entry is stored in the camera view, which stops buildModel from storing again.
     * advanceAnimation clears it at status 2, and resolveAnimation clears it on every restart.
     */
    boolean modelDirty;
    /**
     * Passed together with cachedFlags to storeCached and releaseCached; the two are always
     * cleared together.
     */
    CachedModelEntry cachedEntry;
    int lastUpdateTick;
    boolean[] cachedFlags;
    /**
     * A queued sequence that advanceAnimation promotes to animator once its delay has run out.
     */
    ControlBase pendingAnimator;
    TrackGroup soundSlot;
    ByteBuffer2 modelLighting;

    AnimatedLocModel(CanvasRenderer renderContext, FrameCache frameCache,
                     ObjectDefinition5 def, int shapeType, int shapeOffset,
                     int slotIndex, LocalSceneNode sceneNode, boolean reduced,
                     int animationId, int animationArg) {
        lastDefinitionId = -347178699;
        modelHeight = 0;
        resetPending = false;
        modelDirty = false;
        this.frameCache = frameCache;
        this.definitionId = def.typeId * 1926556113;
        this.shapeType = shapeType * 1419299691;
        this.shapeOffset = shapeOffset * 1023726615;
        this.sceneNode = sceneNode;
        // Only an explicit animation id (anything but -1) marks the sequence as requested rather
        // than chosen from the definition.
        this.resetPending = animationId != -1;
        this.slotIndex = (byte) slotIndex;
        this.reduced = reduced;
        // An object is animatable only when the renderer supports it, the definition allows it,
        // and the object is not reduced.
        this.animatable = renderContext.isSupported() && def.animatable && !this.reduced;
        this.animator = new ComponentWidget(sceneNode, false);
        int sequenceId = -1;
        int startFrame = 0;
        int loopCount = 1;
        if (resetPending) {
            sequenceId = animationId;
            startFrame = animationArg;
        }
        // With sequenceId -1, resolveAnimation picks a sequence from the definition's config data.
        // Otherwise it starts animationId at the frame given by animationArg.
        resolveAnimation(false, sequenceId, loopCount, startFrame, -320802255);
    }

    public void startAnimation(int definitionId, int specFlags, int unused) {
        pendingAnimator = null;
        // A positive specFlags queues the sequence on a separate animator instead of replacing the
        // current one immediately.
        if (specFlags > 0) {
            pendingAnimator = new ComponentWidget(sceneNode, false);
            pendingAnimator.startSequence(definitionId, specFlags, 1, false, (byte) 12);
        } else {
            resetPending = true;
            resolveAnimation(false, definitionId, 1, 0, -320802255);
        }
    }

    int getModelHeight(int unused) {
        return modelHeight * 1020452127;
    }

    void setModelLighting(ByteBuffer2 lighting, byte unused) {
        this.modelLighting = lighting;
        // Dropping cachedModel forces the next static build through getModelCached, so the new
        // lighting takes effect.
        this.cachedModel = null;
    }

    int getNegatedModelHeight(int unused) {
        return -getModelHeight(860281725);
    }

    ObjectDefinition5 getDefinition(byte unused) {
        return (ObjectDefinition5) frameCache.getEntry(definitionId * -1807666375, 2089247959);
    }

    public void playTimedAnimation(int definitionId, int specFlags) {
        pendingAnimator = null;
        if (specFlags > 0) {
            pendingAnimator = new ComponentWidget(sceneNode, false);
            pendingAnimator.startSequence(definitionId, specFlags, 1, false, (byte) 12);
        } else {
            resetPending = true;
            resolveAnimation(false, definitionId, 1, 0, -320802255);
        }
    }

    boolean isAnimatable(short unused) {
        return animatable;
    }

    void releaseCachedModel(CanvasRenderer renderContext, int unused) {
        // Acts only if an entry was stored. It removes the entry from the camera view at the
        // node's current x and y, then forgets both the entry and its flags.
        if (null != cachedEntry) {
            Vector3 pos = sceneNode.getLocalTransform().position;
            Camera3D cameraView = client.world.getCamera((byte) 0);
            cameraView.releaseCached(cachedEntry, slotIndex, (int) pos.x, (int) pos.y, cachedFlags, -1163065148);
            cachedFlags = null;
            cachedEntry = null;
        }
    }

    final DrawableModel buildModel(CanvasRenderer renderContext, int renderFlags, boolean force, boolean storeCache, int requestFlags) {
        ObjectDefinition5 def = (ObjectDefinition5) frameCache.getEntry(definitionId * -1807666375, -1698043285);
        // A definition with child ids is replaced by the child selected through a lookup that
        // depends on client.gameMode. The child may be null.
        if (def.childIds != null) {
            def = def.getChild(ChildLookup.defaultLookup, 4 == 1947779665 * client.gameMode ? ClientStateManager.fallbackLookup : ChildLookup.defaultLookup, -664789892);
        }
        // With no definition, any stored entry is released and lastDefinitionId goes back to its
        // initial encoded value, so the next valid definition counts as a change.
        if (def == null) {
            releaseCachedModel(renderContext, 2113548475);
            lastDefinitionId = -347178699;
            return null;
        }
        // The definition changed without an explicit request. Passing restrictConfig true keeps
        // the running sequence if the new definition lists it among its config values.
        if (!resetPending && lastDefinitionId * 1215770339 != 772649609 * def.typeId) {
            resolveAnimation(true, -1, 0, 0, -320802255);
            modelDirty = false;
            cachedModel = null;
        }
        advanceAnimation(sceneNode, -1258177270);
        if (storeCache) {
            // Storing stays enabled only when the object is animatable, nothing is stored yet
            // (modelDirty false) and the config status is nonzero.
            storeCache &= animatable & !modelDirty & ConfigRegistry.current.status.getStatus(1323950735) != 0;
        }
        // A forced call that cannot store returns null without building, but still records the
        // definition so a change is not detected again.
        if (force && !storeCache) {
            lastDefinitionId = def.typeId * -720811869;
            return null;
        }
        Vector3 pos = sceneNode.getLocalTransform().position;
        Camera3D cameraView = client.world.getCamera((byte) 0);
        if (storeCache) {
            // The previous entry is released before a new one is stored at the same position, so
            // the camera view never holds two entries for this object.
            cameraView.releaseCached(cachedEntry, slotIndex, (int) pos.x, (int) pos.y, cachedFlags, -1677315743);
            modelDirty = false;
        }
        TerrainRegionBase tileA = cameraView.tileRows[slotIndex];
        TerrainRegionBase tileB;
        // Example: slotIndex 1 gives tileA rows[1] and tileB rows[2]; slotIndex 3 gives a null
        // tileB. A reduced object always uses overlay 0 as tileB.
        if (reduced) {
            tileB = cameraView.tileOverlays[0];
        } else {
            tileB = slotIndex < 3 ? cameraView.tileRows[slotIndex + 1] : null;
        }
        DrawableModel resultModel = null;
        // Animated path. The result depends on the current frame, so it is never kept in
        // cachedModel.
        if (animator.isSequenceAvailable(110903498)) {
            if (storeCache) {
                renderFlags |= 262144;
            }
            // Shape type 11 is passed as type 10 with the offset raised by 4. For example,
            // shapeType 11 with offset 1 becomes type 10, offset 5.
            resultModel = def.getModelWithAnim(renderContext, renderFlags, shapeType * 1771309379 != 11 ? shapeType * 1771309379 : 10, 11 == 1771309379 * shapeType ? 4 + shapeOffset * -435575897 : -435575897 * shapeOffset, tileA, tileB, (int) pos.x, tileA.getHeightAt((int) pos.x, (int) pos.y, 1201511085), (int) pos.y, animator, modelLighting, -1327957268);
            if (resultModel != null) {
                if (storeCache) {
                    if (cachedFlags == null) {
                        cachedFlags = new boolean[4];
                    }
                    cachedEntry = resultModel.merge(cachedEntry);
                    cameraView.storeCached(cachedEntry, slotIndex, (int) pos.x, (int) pos.y, cachedFlags, -1802249428);
                    modelDirty = true;
                }
                // The height is stored encoded and read back through the height getters.
                modelHeight = resultModel.getHeight() * 1692425951;
                resultModel.commit();
            } else {
                cachedFlags = null;
                cachedEntry = null;
                modelHeight = 0;
            }
            cachedModel = null;
        } else if (cachedModel != null && (cachedModel.getFlags() & renderFlags) == renderFlags && 772649609 * def.typeId == lastDefinitionId * 1215770339) {
            resultModel = cachedModel;
        } else {
            if (null != cachedModel) {
                // Merging the old model's flags makes the rebuilt model serve both the earlier
                // requests and the new one.
                renderFlags |= cachedModel.getFlags();
            }
            Pair modelPair = def.getModelCached(renderContext, renderFlags, 11 != 1771309379 * shapeType ? 1771309379 * shapeType : 10, 1771309379 * shapeType == 11 ? shapeOffset * -435575897 + 4 : -435575897 * shapeOffset, tileA, tileB, (int) pos.x, tileA.getHeightAt((int) pos.x, (int) pos.y, 1243199019), (int) pos.y, storeCache, modelLighting, 1763246703);
            if (modelPair != null) {
                cachedModel = (DrawableModel) modelPair.first;
                resultModel = cachedModel;
                if (storeCache) {
                    // The second element of the pair is the cache entry. It is stored with null
                    // flags, unlike the animated path, which passes a four-element array.
                    cachedEntry = (CachedModelEntry) modelPair.second;
                    cachedFlags = null;
                    cameraView.storeCached(cachedEntry, slotIndex, (int) pos.x, (int) pos.y, null, -1802249428);
                    modelDirty = true;
                }
                modelHeight = resultModel.getHeight() * 1692425951;
                resultModel.commit();
            } else {
                cachedFlags = null;
                cachedEntry = null;
                cachedModel = null;
                modelHeight = 0;
            }
        }
        lastDefinitionId = def.typeId * -720811869;
        return resultModel;
    }

    void resolveAnimation(boolean restrictConfig, int seqId, int loopCount, int startFrame, int unused) {
        int sequenceId = seqId;
        int newLoopCount = loopCount;
        boolean shouldResetFrame = false;
        // A sequence is chosen from the definition only when none was given. The child
        // definition's config data takes precedence over the parent's.
        if (sequenceId == -1) {
            ObjectDefinition5 primaryDef = (ObjectDefinition5) frameCache.getEntry(-1807666375 * definitionId, -1344160106);
            ObjectDefinition5 fallbackDef = primaryDef;
            if (null != primaryDef.childIds) {
                primaryDef = primaryDef.getChild(ChildLookup.defaultLookup, 4 == 1947779665 * client.gameMode ? ClientStateManager.fallbackLookup : ChildLookup.defaultLookup, -664789892);
            }
            if (primaryDef == null) {
                return;
            }
            // When no child was substituted, fallbackDef becomes null, so the else branch applies
            // only to the parent of a substituted child.
            if (primaryDef == fallbackDef) {
                fallbackDef = null;
            }
            if (primaryDef.hasConfigData((short) 13647)) {
                // Definitions marked useGlobal animate only when the config level is 1.
                if (!primaryDef.useGlobal || ConfigRegistry.current.level.getLevel(-83372685) == 1) {
                    if (restrictConfig && animator.isSequenceAvailable(508109487) && primaryDef.hasConfigValue(animator.getSequenceId(-2145831885), (byte) -91)) {
                        return;
                    }
                    shouldResetFrame = 772649609 * primaryDef.typeId != 1215770339 * lastDefinitionId && primaryDef.resetOnChange;
                    sequenceId = primaryDef.pickRandomConfigSeeded(1088201493);
                    // Several config values give loop count 0 and a single one gives 1.
                    // pickRandomConfigSeeded chooses which value is used.
                    newLoopCount = primaryDef.hasMultipleConfigValues(1897601159) ? 0 : 1;
                }
            } else if (null != fallbackDef && fallbackDef.hasConfigData((short) 1633) && (!fallbackDef.useGlobal || ConfigRegistry.current.level.getLevel(245094172) == 1)) {
                if (restrictConfig && animator.isSequenceAvailable(-204741178) && fallbackDef.hasConfigValue(animator.getSequenceId(-2109760644), (byte) -85)) {
                    return;
                }
                shouldResetFrame = 1215770339 * lastDefinitionId != primaryDef.typeId * 772649609 && fallbackDef.resetOnChange;
                sequenceId = fallbackDef.pickRandomConfigSeeded(-293289100);
                newLoopCount = fallbackDef.hasMultipleConfigValues(712899705) ? 0 : 1;
            }
        }
        if (-1 == sequenceId) {
            // Nothing to play, so the animator is stopped with sequence -1, and the model caches
            // are left unchanged.
            animator.startSequenceLooped(-1, false, (byte) 38);
            return;
        }
        animator.start(sequenceId, startFrame, newLoopCount, shouldResetFrame, (byte) 12);
        // Resetting lastUpdateTick makes the next advanceAnimation measure elapsed cycles from
        // this restart.
        lastUpdateTick = 1619608309 * client.cycle;
        modelDirty = false;
        cachedModel = null;
    }

    public void restartTimedAnimation(int definitionId, int specFlags) {
        pendingAnimator = null;
        if (specFlags > 0) {
            pendingAnimator = new ComponentWidget(sceneNode, false);
            pendingAnimator.startSequence(definitionId, specFlags, 1, false, (byte) 12);
        } else {
            resetPending = true;
            resolveAnimation(false, definitionId, 1, 0, -320802255);
        }
    }

    void refreshModel(CanvasRenderer renderContext) {
        // Both force and storeCache are true, so the call either stores a fresh entry or returns
        // early without building a model.
        buildModel(renderContext, 262144, true, true, -405546093);
    }

    int getCachedHeight() {
        return modelHeight * 1020452127;
    }

    int getNegatedCachedHeight() {
        return -getModelHeight(1226204681);
    }

    int getRenderHeight() {
        return modelHeight * 1020452127;
    }

    void applyEffects(CanvasRenderer renderContext, DrawableModel model, Transform modelView, int h, int sceneX, int sceneY, int minExtent, boolean priority, int unused) {
        Face[] faces = model.getEmitters();
        Vertex[] vertices = model.getEffectors();
        // A new TrackGroup is obtained only when there is none or the previous one is ready, and
        // the model has emitters or effectors.
        if ((soundSlot == null || soundSlot.ready) && (faces != null || vertices != null)) {
            ObjectDefinition5 def = (ObjectDefinition5) frameCache.getEntry(definitionId * -1807666375, -715537462);
            if (null != def.childIds) {
                def = def.getChild(ChildLookup.defaultLookup, 4 == 1947779665 * client.gameMode ? ClientStateManager.fallbackLookup : ChildLookup.defaultLookup, -664789892);
            }
            if (null != def) {
                soundSlot = TrackGroup.obtain(client.cycle, true);
            }
        }
        if (null != soundSlot) {
            model.applyTransform(modelView);
            // Priority calls update the effects with the model's faces and vertices; other calls
            // only advance the clock.
            if (priority) {
                soundSlot.update(renderContext, client.cycle, faces, vertices, false);
            } else {
                soundSlot.setClock(client.cycle);
            }
            soundSlot.setPosition(slotIndex, h, sceneX, sceneY, minExtent);
        }
    }

    int getSceneHeight() {
        return modelHeight * 1020452127;
    }

    void rebuildModel(CanvasRenderer renderContext, byte unused) {
        buildModel(renderContext, 262144, true, true, -1098239925);
    }

    boolean canAnimate() {
        return animatable;
    }

    boolean hasAnimation() {
        return animatable;
    }

    void clearCachedModel(CanvasRenderer renderContext) {
        if (null != cachedEntry) {
            Vector3 pos = sceneNode.getLocalTransform().position;
            Camera3D cameraView = client.world.getCamera((byte) 0);
            cameraView.releaseCached(cachedEntry, slotIndex, (int) pos.x, (int) pos.y, cachedFlags, -212233693);
            cachedFlags = null;
            cachedEntry = null;
        }
    }

    void advanceAnimation(LocalSceneNode locNode, int unused) {
        if (null != pendingAnimator && pendingAnimator.isSequenceAvailable(1589389961)) {
            // Elapsed cycles are client.cycle minus the decoded lastUpdateTick.
            pendingAnimator.update(client.cycle - 540924253 * lastUpdateTick, -1958740842);
            // Once the pending animator has no delay left it replaces the current one. The early
            // return skips advancing the old animator this cycle.
            if (!pendingAnimator.hasDelay(255984540)) {
                animator = pendingAnimator;
                resetPending = true;
                lastUpdateTick = 1619608309 * client.cycle;
                return;
            }
        }
        if (animator.isSequenceAvailable(877962107)) {
            // update returns true when the frame changed. At status 2 this allows a stored entry
            // to be refreshed on the next build.
            if (animator.update(client.cycle - 540924253 * lastUpdateTick, -200102356)) {
                if (ConfigRegistry.current.status.getStatus(1720047254) == 2) {
                    modelDirty = false;
                }
                // A finished explicit sequence hands control back to the definition's
                // config-driven animation.
                if (animator.isDone(1864880937)) {
                    animator.startSequenceStill(-1, (byte) -42);
                    resetPending = false;
                    resolveAnimation(false, -1, 0, 0, -320802255);
                }
            }
        } else {
            // With no sequence running, the animation is re-resolved on every advance.
            resolveAnimation(false, -1, 0, 0, -320802255);
        }
        lastUpdateTick = 1619608309 * client.cycle;
    }

    static void pushSystemTime(ClientScriptState ctx, int unused) {
        // Pushes the current system time onto the script int stack. The encoded size is grown
        // first, and the value is written one slot below the new decoded size.
        ctx.intStack[(ctx.intStackSize += 201091009) * -40654783 - 1] = SystemTimeSource.getSystemTime(1247296571);
    }

    static final void executeActionTarget(ClientScriptState state, int initFlag) {
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        ActionDispatcher.dispatch(target.primary, target.key, state, -1562307049);
    }

    static final void clearSelection(ClientScriptState state, int unused) {
        ObjectEntry.sendStatusPacket(-1344412683);
    }

    static final void pushArrayLength(ClientScriptState state, int direction) {
        // Pops an id and pushes the length of that entry's values array, or 0 when the array is
        // null.
        int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        CachedEntryInfo info = ConfigReader.entries.getEntry(id, -1954810575);
        if (null == info.values) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = info.values.length;
        }
    }

    static final void addPointOverlay(ClientScriptState state, int initFlag) throws ScriptException {
        // Shrinks the stack by the encoded amount and reads the three ints starting at the new
        // size as x, y and z. The pooled vector is returned to the pool after rendering.
        state.intStackSize -= 804364036;
        Vector3 pos = Vector3.obtain(state.intStack[state.intStackSize * -40654783], state.intStack[state.intStackSize * -40654783 + 1], state.intStack[-40654783 * state.intStackSize + 2]);
        CacheEntry.sceneRenderer.renderAt(pos, (byte) 16);
        pos.returnToPool();
    }
}
