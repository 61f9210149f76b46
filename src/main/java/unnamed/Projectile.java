/*
 * Simulates one projectile in the scene. The constructor places it at terrain height minus an
 * offset on a single tile and starts its graphic's animation. initTrajectory then works out
 * per-cycle velocities, plus gravity for arcs, that bring it to a target point after a given
 * number of cycles, and the step methods move it by those velocities and turn it to face its
 * motion. While finished is false, homeTowardTarget snaps it onto a resolved target and
 * initTrajectory pushes its start point forward by speed; the first step sets finished and stops
 * both. The build and refresh methods load the graphic's model, apply the transform, feed emitters
 * and effectors into a pooled TrackGroup, and cache readiness and the animation frame; the attack,
 * damage, effect, spawn, death, remove and reset callbacks throw IllegalStateException.
 */
package unnamed;

public class Projectile extends PositionedEntity {
    /**
     * Effect track group, obtained lazily in updateModel and given back by the three release
     * methods; the field is not cleared on release, so updateModel checks its released flag before
     * reusing it.
     */
    TrackGroup slot;
    /**
     * Per-cycle horizontal velocity set by initTrajectory and added, times the cycle count, to x
     * by the step methods.
     */
    double velocityX;

    public int startGraphic;
    public int sourceId;
    public int flightDuration;
    /**
     * Per-cycle vertical velocity; on the arc path the step methods also add gravity times cycles
     * to it, so it changes during flight.
     */
    double velocityZ;

    /**
     * Distance the start point is pushed toward the destination in initTrajectory before the first
     * step.
     */
    int speed;
    /**
     * Target selector read by homeTowardTarget: zero means no target, negative selects a player
     * and positive an NPC, unless the game mode is 4.
     */
    int targetIndex;
    public int endGraphic;
    /**
     * Attachment slot on the target mob; a negative value skips the slot offset in
     * homeTowardTarget.
     */
    int targetSlot;

    /**
     * When set, height follows the terrain under the projectile instead of the computed vertical
     * motion.
     */
    boolean homing;

    /**
     * False until the first step call; it gates the homing snap and the start-point push and
     * velocityZ reset in initTrajectory.
     */
    boolean finished = false;

    int typeId;

    /**
     * A value of -1 selects straight-line vertical motion; any other value gives an arc whose
     * launch angle comes from this field.
     */
    int arcHeight;

    /**
     * Length of the (velocityX, velocityY) vector, used as the adjacent side when computing pitch.
     */
    double horizontalSpeed;

    double velocityY;

    /**
     * Per-cycle vertical acceleration, computed only on the arc path of initTrajectory.
     */
    double gravity;

    MovementController movementController;

    int animationFrame = 0;

    /**
     * Readiness flag copied from the model after rendering; isLocked and isHidden both report it.
     */
    boolean modelReady = false;

    /**
     * Subtracted from terrain height wherever the projectile's height is snapped to the ground.
     */
    int heightOffset;

    /**
     * Every getter of this field reads it back through the same factor, so all of them return the
     * same value.
     */
    int endCycle = 0;

    public int getEndCycle(byte dummy) {
        return -1673900165 * endCycle;
    }

    /**
     * The super call takes the start height from the terrain at (x, y) on the plane minus
     * heightOffset and sets both tile bounds to one tile; for example, x = 1300 gives 1300 >> 9 =
     * 2 for both minTileX and maxTileX.
     */
    public Projectile(World world, int typeId, int plane,
                      int renderPlane, int x, int y, int heightOffset, int sourceId, int flightDuration,
                      int arcHeight, int speed, int targetIndex, int endGraphic, int startGraphic, boolean homing,
                      int targetSlot, int endCycle) {
        super(world, plane, renderPlane, x,
                Terrain.getHeight(x, y, plane, -298796299) - heightOffset,
                y, x >> 9, x >> 9, y >> 9, y >> 9, false,
                (byte) 0);
        this.typeId = -367549389 * typeId;
        this.sourceId = 2054168405 * sourceId;
        this.flightDuration = -1493122097 * flightDuration;
        this.arcHeight = arcHeight * -441033781;
        this.speed = speed * -1474613329;
        this.targetIndex = -1143345579 * targetIndex;
        this.endGraphic = -975615505 * endGraphic;
        this.heightOffset = heightOffset * -1102703977;
        this.startGraphic = -862440187 * startGraphic;
        this.homing = homing;
        finished = false;
        this.targetSlot = targetSlot * 1305223367;
        this.endCycle = 1883584435 * endCycle;
        // The animation comes from the graphic definition looked up by typeId, so that lookup must
        // succeed before the projectile exists; the cast assumes the entry is a GraphicDefinition.
        int animationId
                = (((GraphicDefinition)
                (Definitions.graphicDefinitions.lookup
                        (-539756805 * this.typeId, -878470477)))
                .animationId);
        // The movement controller drives the graphic's animation; the step methods advance it one
        // frame per call.
        movementController = new EntityMovementController(this, false);
        movementController.requestWalk(animationId * 1745152905, (byte) -35);
        setMode(1, (byte) -89);
    }

    /**
     * Reports the readiness cached by the last model render, not any movement state.
     */
    @Override
    boolean isLocked(int dummy) {
        return modelReady;
    }

    /**
     * Returns the model animation frame cached at render time; getMaxHealth and getHitpointsMax
     * return the same value.
     */
    @Override
    public int getHealthOverride(byte dummy) {
        return 1764280323 * animationFrame;
    }

    /**
     * Collapses the bounds to the single tile under the current position; for example, x = 1300.0
     * gives (short)(1300 / 512) = 2. The other updateBounds variants do the same.
     */
    @Override
    void updateBounds() {
        Vector3 position = getTransform().position;
        minTileX = maxTileX
                = (short) (position.x / 512.0F);
        minTileY = maxTileY
                = (short) (position.y / 512.0F);
    }

    @Override
    public EntityOutline getModel(SceneBuilder scene, byte dummy) {
        return null;
    }

    /**
     * The scene must never call this on a projectile; the same holds for the other methods here
     * that throw IllegalStateException.
     */
    @Override
    final void applyEffect
            (SceneBuilder scene, Entity other,
             int offsetX, int offsetY, int offsetZ, boolean flag) {
        throw new IllegalStateException();
    }

    /**
     * Has effect only before the first step and only when targetIndex is non-zero; it moves the
     * projectile onto the target and then applies the slot offset if there is one.
     */
    public void homeTowardTarget(int dummy) {
        if (!finished) {
            if (0 != targetIndex * 1332453117) {
                Mob target = null;
                // In game mode 4 the selector indexes SceneMobs.slots one-based, so a selector of
                // 3 reads slot 2; a non-positive selector would give a negative array index.
                if (client.gameMode * 1947779665 == 4)
                    target
                            = (SceneMobs.slots
                            [targetIndex * 1332453117 - 1].getMob
                            (-522030518));
                else if (targetIndex * 1332453117 < 0) {
                    // Negative selectors decode as -selector - 1, so -3 gives player 2; when that
                    // equals the local player index, the local player object is used instead of
                    // the players array.
                    int playerIndex = -(1332453117 * targetIndex) - 1;
                    if (playerIndex == client.localPlayerIndex * -1270412753)
                        target
                                = PlayerContext.localPlayer;
                    else
                        target
                                = (client.players
                                [playerIndex]);
                } else {
                    // Positive selectors are one-based NPC keys, so 5 looks up key 4; a missing
                    // entry leaves target null and the method does nothing.
                    int npcIndex = targetIndex * 1332453117 - 1;
                    ObjectNode node
                            = (ObjectNode) (client.npcTable
                            .get(npcIndex));
                    if (null != node)
                        target
                                = ((Mob)
                                node.value);
                }
                if (null != target) {
                    Vector3 targetPosition
                            = target.getTransform().position;
                    // Takes the target's x and y, but the height comes from the terrain at that
                    // point minus heightOffset, not from the target's own z.
                    moveTo(targetPosition.x,
                            (Terrain.getHeight
                                    ((int) targetPosition.x,
                                            (int) targetPosition.y, plane,
                                            -520721908))
                                    - 1851428135 * heightOffset,
                            targetPosition.y);
                    if (1475387639 * targetSlot >= 0) {
                        MobDefinition definition
                                = (target.getDefinition
                                (-199194428));
                        int offsetX = 0;
                        int offsetY = 0;
                        // Adds the definition's base offset and then its slot offset; each array
                        // and slot entry may be null and is skipped. Element 0 feeds x and element
                        // 2 feeds y.
                        if ((definition.baseSlotOffsets
                                != null)
                                && ((definition.baseSlotOffsets
                                [1475387639 * targetSlot])
                                != null)) {
                            offsetX += (definition.baseSlotOffsets
                                    [1475387639 * targetSlot][0]);
                            offsetY += (definition.baseSlotOffsets
                                    [1475387639 * targetSlot][2]);
                        }
                        if ((definition.slotOffsets
                                != null)
                                && ((definition.slotOffsets
                                [targetSlot * 1475387639])
                                != null)) {
                            offsetX += (definition.slotOffsets
                                    [1475387639 * targetSlot][0]);
                            offsetY += (definition.slotOffsets
                                    [1475387639 * targetSlot][2]);
                        }
                        // A zero total offset skips the rotation and the extra position write.
                        if (0 != offsetX || 0 != offsetY) {
                            int orientation
                                    = (target.orientation
                                    .getValue(-860342304));
                            int slotOrientation = orientation;
                            // A slot rotation of -1, or no rotation array, makes the relative
                            // angle zero.
                            if (((target.slotRotations
                                    != null)
                                    && (target.slotRotations
                                    [targetSlot * 1475387639])
                                    != -1))
                                slotOrientation = (target.slotRotations
                                        [1475387639 * targetSlot]);
                            // Subtraction binds tighter than &, so the difference is masked into
                            // 0..16383; for example, 100 - 200 = -100 becomes 16284, which is a
                            // valid table index.
                            int angle = slotOrientation - orientation & 0x3fff;
                            int sin = Trig.sine[angle];
                            int cos = Trig.cosine[angle];
                            // rotate the slot offset by the slot's angle relative to the mob
                            int rotatedX
                                    = sin * offsetY + offsetX * cos >> 14;
                            // The shift binds looser than the arithmetic, so each whole sum is
                            // divided by 16384. rotatedX holds the new x so that offsetY is
                            // computed from the unrotated offsetX.
                            offsetY = cos * offsetY - sin * offsetX >> 14;
                            offsetX = rotatedX;
                            // The pooled vector must be returned after setPosition; it is not used
                            // afterwards.
                            Vector3 offsetPosition
                                    = Vector3.obtain(getTransform().position);
                            offsetPosition.x += (float) offsetX;
                            offsetPosition.y += (float) offsetY;
                            setPosition(offsetPosition);
                            offsetPosition.returnToPool();
                        }
                    }
                }
            }
        }
    }

    @Override
    boolean canRenderAt(SceneBuilder scene, int x, int y) {
        return false;
    }

    /**
     * Looks up the graphic definition again on each call and builds its model with the movement
     * controller's animation state; it can return null, and every caller checks for that.
     */
    DrawableModel loadModel
            (SceneBuilder scene, int flags, int dummy) {
        return ((GraphicDefinition)
                (Definitions.graphicDefinitions.lookup
                        (-539756805 * typeId, 870296856)))
                .createModel(scene, flags, movementController,
                        (byte) 2, 1024893345);
    }

    /**
     * Flag 2048 is passed here and in the other two build variants, while the refresh methods pass
     * 0; all three build variants run the same steps.
     */
    @Override
    RenderResult buildModel
            (SceneBuilder scene, int dummy) {
        DrawableModel model
                = loadModel(scene, 2048, 2067695357);
        if (null == model)
            return null;
        TransformMatrix matrix = getTransformMatrix();
        updateModel(scene, model, matrix, 1882163118);
        RenderResult result = RenderResults.create(false, -1165301109);
        // Only the first render target is used.
        model.render(matrix, renderTargets[0],
                0);
        // Effect render data is added only when updateModel has obtained a track group for a model
        // with emitters or effectors.
        if (slot != null)
            scene.addRenderData(slot.getRenderData());
        // Readiness and the animation frame are captured around commit and later reported by
        // isLocked, isHidden and the frame getters.
        modelReady = model.isReady();
        model.commit();
        animationFrame = model.getAnimationFrame() * -496622933;
        return result;
    }

    /**
     * Unlike buildModel, this reads the frame and commits before updateModel and produces no
     * render result.
     */
    @Override
    void refreshModel(SceneBuilder scene, byte dummy) {
        DrawableModel model
                = loadModel(scene, 0, 1934818883);
        if (null == model)
            return;
        TransformMatrix matrix = getTransformMatrix();
        animationFrame = model.getAnimationFrame() * -496622933;
        model.commit();
        updateModel(scene, model, matrix, 1914212096);
    }

    @Override
    void updateBoundsWithOffset(int dummy) {
        Vector3 position = getTransform().position;
        minTileX = maxTileX
                = (short) (position.x / 512.0F);
        minTileY = maxTileY
                = (short) (position.y / 512.0F);
    }

    @Override
    boolean isVisibleAt(SceneBuilder scene, int x, int y) {
        return false;
    }

    /**
     * Aims the projectile at (x, y, z) so that it arrives when flightTime reaches flightDuration +
     * 1. It can be called again after stepping to re-aim; velocityZ is then kept and only gravity
     * is solved again.
     */
    public final void initTrajectory
            (int x, int y, int z, int flightTime, int forcedFlightTime) {
        Vector3 oldPos
                = Vector3.obtain(getTransform().position);
        if (!finished) {
            float distance = (float) x - oldPos.x;
            float distance1 = (float) y - oldPos.y;
            float hypot =
                    (float) Math.sqrt(distance * distance + distance1
                            * distance1);
            // The zero check avoids a 0/0 division when the start is already over the destination.
            // Otherwise the point moves speed units along the unit direction; from (0, 0) toward
            // (300, 400) with speed 10, the point moves by (6, 8).
            if (0.0F != hypot) {
                oldPos.x += (-323385521 * speed * distance
                        / hypot);
                oldPos.y += (-323385521 * speed
                        * distance1 / hypot);
            }
            if (homing) {
                oldPos.z
                        = (Terrain.getHeight((int) oldPos.x,
                        (int) oldPos.y,
                        plane, 1143202771)
                        - heightOffset * 1851428135);
            }
            setPosition(oldPos);
        }
        // This is the number of cycles remaining. With flightDuration 30 and flightTime 10 it is
        // 21, so a 420-unit gap in x gives velocityX 20. A value of zero makes the double
        // divisions yield infinite or NaN values instead of throwing.
        double peakHeight
                = flightDuration * -1804770513 + 1 - flightTime;
        velocityX = (x - oldPos.x) / peakHeight;
        velocityY = ((y - oldPos.y) / peakHeight);
        horizontalSpeed = Math.sqrt(velocityX * velocityX
                + velocityY * velocityY);
        if (-1 != 1767404003 * arcHeight) {
            // The launch angle is only set before the first step; after that the current vertical
            // velocity is kept.
            if (!finished)
                velocityZ = (-horizontalSpeed
                        * Math.tan((1767404003 * arcHeight)
                        * 0.02454369));
            // Solves z0 + t*vz + g*t*t/2 = z for g, so the arc lands exactly on z after t cycles;
            // for example, a 0 drop over t = 10 with vz = -10 gives g = 2.
            gravity = (2.0 * (z - oldPos.z
                    - peakHeight * velocityZ)
                    / (peakHeight * peakHeight));
        } else
            velocityZ = (z - oldPos.z) / peakHeight;
        // The pooled vector is returned whether or not the position was changed.
        oldPos.returnToPool();
    }

    @Override
    boolean isSwimming(SceneBuilder scene, int x, int y, byte dummy) {
        return false;
    }

    @Override
    final boolean canBeAttacked(int dummy) {
        return false;
    }

    @Override
    final void applyAttack
            (SceneBuilder scene, Entity other,
             int offsetX, int offsetY, int offsetZ, boolean flag, int dummy) {
        throw new IllegalStateException();
    }

    @Override
    final void onDeath(byte dummy) {
        throw new IllegalStateException();
    }

    @Override
    RenderResult buildModelAlt(SceneBuilder scene) {
        DrawableModel model
                = loadModel(scene, 2048, 2136642960);
        if (null == model)
            return null;
        TransformMatrix matrix = getTransformMatrix();
        updateModel(scene, model, matrix, 915591035);
        RenderResult result = RenderResults.create(false, -165201336);
        model.render(matrix, renderTargets[0],
                0);
        if (slot != null)
            scene.addRenderData(slot.getRenderData());
        modelReady = model.isReady();
        model.commit();
        animationFrame = model.getAnimationFrame() * -496622933;
        return result;
    }

    /**
     * Sets finished, which turns off homing and the start-point push, then moves by cycles times
     * the per-cycle velocity on a copy of the transform and writes the copy back.
     * stepProjectileTimed and stepProjectileFast run the same steps.
     */
    public final void stepProjectile(int cycles) {
        finished = true;
        Transform xform = new Transform(getTransform());
        Vector3 position = xform.position;
        position.x = (float) (position.x + cycles * velocityX);
        Vector3 position1 = xform.position;
        position1.y
                = (float) (position1.y + velocityY * cycles);
        // Homing ignores velocityZ for height. The arc branch uses s = vt + gt²/2 and then updates
        // v; with vz = -10, g = 2 and 1 cycle, z changes by -9 and vz becomes -8.
        if (homing)
            xform.position.z
                    = (Terrain.getHeight
                    ((int) xform.position.x,
                            (int) xform.position.y, plane,
                            -1616649624)
                    - 1851428135 * heightOffset);
        else if (-1 != 1767404003 * arcHeight) {
            Vector3 position2 = xform.position;
            position2.z
                    = (float) (position2.z + (cycles * velocityZ
                    + cycles * (gravity * 0.5) * cycles));
            velocityZ += gravity * cycles;
        } else {
            Vector3 position2 = xform.position;
            position2.z
                    = (float) (position2.z + cycles * velocityZ);
        }
        // Pitch comes from the vertical velocity against horizontalSpeed, about the X axis. Yaw
        // comes from atan2(vx, vy) minus pi about the Y axis and is multiplied in afterwards, so
        // the order of rotation matters.
        xform.rotation.setAxisAngle(1.0F, 0.0F, 0.0F,
                ((float)
                        Math.atan2(velocityZ,
                                horizontalSpeed)));
        Quaternion yaw = Quaternion.obtain();
        yaw.setAxisAngle(0.0F, 1.0F, 0.0F,
                (((float) Math.atan2(velocityX, velocityY))
                        - 3.1415927F));
        xform.rotation.multiply(yaw);
        yaw.release();
        setTransform(xform);
        // The animation advances one frame per call regardless of cycles and restarts once it
        // reports finished, so it loops.
        if (movementController.advance(1, -557024993)
                && (movementController.isFinished(1487838716)))
            movementController.restart(-1355950060);
    }

    /**
     * Returns the same model readiness flag as isLocked.
     */
    @Override
    boolean isHidden() {
        return modelReady;
    }

    @Override
    public int getMaxHealth() {
        return 1764280323 * animationFrame;
    }

    @Override
    final boolean isInteractable2() {
        return false;
    }

    @Override
    public EntityOutline getModelAlt(SceneBuilder scene) {
        return null;
    }

    @Override
    final void onSpawn() {
        throw new IllegalStateException();
    }

    @Override
    RenderResult buildModelAlt2
            (SceneBuilder scene) {
        DrawableModel model
                = loadModel(scene, 2048, 2092785489);
        if (null == model)
            return null;
        TransformMatrix matrix = getTransformMatrix();
        updateModel(scene, model, matrix, -653775560);
        RenderResult result = RenderResults.create(false, -208407521);
        model.render(matrix, renderTargets[0],
                0);
        if (slot != null)
            scene.addRenderData(slot.getRenderData());
        modelReady = model.isReady();
        model.commit();
        animationFrame = model.getAnimationFrame() * -496622933;
        return result;
    }

    @Override
    void refreshModelAlt(SceneBuilder scene) {
        DrawableModel model
                = loadModel(scene, 0, 2070353249);
        if (null == model)
            return;
        TransformMatrix matrix = getTransformMatrix();
        animationFrame = model.getAnimationFrame() * -496622933;
        model.commit();
        updateModel(scene, model, matrix, 150616633);
    }

    @Override
    boolean canPlaceAt(SceneBuilder scene, int x, int y) {
        return false;
    }

    @Override
    final boolean isMovable() {
        return false;
    }

    /**
     * Same value as getEndCycle, getLifeCycles and getTimeLeft.
     */
    public int getRemainingCycles() {
        return -1673900165 * endCycle;
    }

    public int getLifeCycles() {
        return -1673900165 * endCycle;
    }

    @Override
    final boolean canBeTargeted() {
        return false;
    }

    public int getTimeLeft() {
        return -1673900165 * endCycle;
    }

    @Override
    final void applyDamage
            (SceneBuilder scene, Entity other,
             int offsetX, int offsetY, int offsetZ, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    boolean isBlockedAt(byte dummy) {
        return false;
    }

    @Override
    final void onRemove() {
        throw new IllegalStateException();
    }

    @Override
    final void onReset() {
        throw new IllegalStateException();
    }

    @Override
    boolean isInteractable() {
        return false;
    }

    /**
     * The transform must be applied before the emitters and effectors are read. A track group is
     * obtained only when none is held, or the held one was released, and the model has emitters or
     * effectors.
     */
    void updateModel
            (SceneBuilder scene, DrawableModel model,
             TransformMatrix matrix, int dummy) {
        model.applyTransform(matrix);
        ModelFace[] faces = model.getEmitters();
        ModelClock[] clocks = model.getEffectors();
        if ((null == slot || slot.released)
                && (null != faces || null != clocks))
            slot = TrackGroup.obtain(client.cycle, true);
        // Updates effects with the current client cycle and clips them to the projectile's tile
        // bounds, so the bounds must already be current when this runs.
        if (slot != null) {
            slot.update(scene, client.cycle,
                    faces, clocks, false);
            slot.setBounds(plane, minTileX,
                    maxTileX, minTileY, maxTileY);
        }
    }

    @Override
    void updateBoundsDefault() {
        Vector3 position = getTransform().position;
        minTileX = maxTileX
                = (short) (position.x / 512.0F);
        minTileY = maxTileY
                = (short) (position.y / 512.0F);
    }

    @Override
    void updateBoundsAlt2() {
        Vector3 position = getTransform().position;
        minTileX = maxTileX
                = (short) (position.x / 512.0F);
        minTileY = maxTileY
                = (short) (position.y / 512.0F);
    }

    @Override
    boolean isCollidable() {
        return false;
    }

    /**
     * Same motion, orientation and animation steps as stepProjectile.
     */
    public final void stepProjectileTimed(int cycles, int dummy) {
        finished = true;
        Transform xform = new Transform(getTransform());
        Vector3 position = xform.position;
        position.x = (float) (position.x + cycles * velocityX);
        Vector3 position1 = xform.position;
        position1.y
                = (float) (position1.y + velocityY * cycles);
        if (homing)
            xform.position.z
                    = (Terrain.getHeight
                    ((int) xform.position.x,
                            (int) xform.position.y, plane,
                            -385777602)
                    - 1851428135 * heightOffset);
        else if (-1 != 1767404003 * arcHeight) {
            Vector3 position2 = xform.position;
            position2.z
                    = (float) (position2.z + (cycles * velocityZ
                    + cycles * (gravity * 0.5) * cycles));
            velocityZ += gravity * cycles;
        } else {
            Vector3 position2 = xform.position;
            position2.z
                    = (float) (position2.z + cycles * velocityZ);
        }
        xform.rotation.setAxisAngle(1.0F, 0.0F, 0.0F,
                ((float)
                        Math.atan2(velocityZ,
                                horizontalSpeed)));
        Quaternion yaw = Quaternion.obtain();
        yaw.setAxisAngle(0.0F, 1.0F, 0.0F,
                (((float) Math.atan2(velocityX, velocityY))
                        - 3.1415927F));
        xform.rotation.multiply(yaw);
        yaw.release();
        setTransform(xform);
        if (movementController.advance(1, -1580004123)
                && (movementController.isFinished(920941428)))
            movementController.restart(-1643259674);
    }

    @Override
    public int getHitpointsMax() {
        return 1764280323 * animationFrame;
    }

    @Override
    void updateBoundsAlt() {
        Vector3 position = getTransform().position;
        minTileX = maxTileX
                = (short) (position.x / 512.0F);
        minTileY = maxTileY
                = (short) (position.y / 512.0F);
    }

    /**
     * Same motion, orientation and animation steps as stepProjectile.
     */
    public final void stepProjectileFast(int cycles) {
        finished = true;
        Transform xform = new Transform(getTransform());
        Vector3 position = xform.position;
        position.x = (float) (position.x + cycles * velocityX);
        Vector3 position1 = xform.position;
        position1.y
                = (float) (position1.y + velocityY * cycles);
        if (homing)
            xform.position.z
                    = (Terrain.getHeight
                    ((int) xform.position.x,
                            (int) xform.position.y, plane,
                            1206809430)
                    - 1851428135 * heightOffset);
        else if (-1 != 1767404003 * arcHeight) {
            Vector3 position2 = xform.position;
            position2.z
                    = (float) (position2.z + (cycles * velocityZ
                    + cycles * (gravity * 0.5) * cycles));
            velocityZ += gravity * cycles;
        } else {
            Vector3 position2 = xform.position;
            position2.z
                    = (float) (position2.z + cycles * velocityZ);
        }
        xform.rotation.setAxisAngle(1.0F, 0.0F, 0.0F,
                ((float)
                        Math.atan2(velocityZ,
                                horizontalSpeed)));
        Quaternion yaw = Quaternion.obtain();
        yaw.setAxisAngle(0.0F, 1.0F, 0.0F,
                (((float) Math.atan2(velocityX, velocityY))
                        - 3.1415927F));
        xform.rotation.multiply(yaw);
        yaw.release();
        setTransform(xform);
        if (movementController.advance(1, -1608024072)
                && (movementController.isFinished(1692092506)))
            movementController.restart(-859263717);
    }

    /**
     * Gives the track group back but keeps the reference, so updateModel can obtain a new one on
     * its next call.
     */
    public void resetEffect(int dummy) {
        if (null != slot)
            slot.release();
    }

    /**
     * Same release as resetEffect.
     */
    public void clearEffect() {
        if (null != slot)
            slot.release();
    }

    /**
     * Same release as resetEffect.
     */
    public void releaseEffect() {
        if (null != slot)
            slot.release();
    }
}
