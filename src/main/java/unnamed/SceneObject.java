/*
 * Places up to three item models at a fixed spot and draws them each frame: an always-present base
 * model plus optional override and attach models, each with its own variant and local transform.
 * Before drawing, the object lifts or lowers itself to match a pool or loc on its tile and, when
 * it ends up level with the ground, tilts and shifts its models to follow the terrain. Each draw
 * pass records the widest model span in footprint, and the next pass samples terrain at that span,
 * so tilt only takes effect from the second draw on. Screen hit tests reuse the same three models
 * in a fixed order with no animation and no terrain tilt. All instances share one static scratch
 * Transform for combining each model's local transform with the placement.
 */
package unnamed;

public class SceneObject extends FixedLocObject {
    /**
     * Index of the optional override model, read through 528909197; when that reads -1 the
     * override model is skipped in drawing, hit testing and the size maximum.
     */
    public int overrideModelIndex;
    /**
     * Index of the optional attach model, read through 905567503; a read value of -1 means no
     * attach model.
     */
    public int attachModelIndex;
    /**
     * Local transform for the base model, applied before the placement transform; null means
     * identity through scratchTransform.reset().
     */
    public Transform baseTransform;
    public int secondaryModelVariant;
    public Transform overrideTransform;
    public Transform attachTransform;
    public int modelVariant;
    /**
     * Stored scaled: the elevation chosen from the tile's pool or loc, compared on each draw so
     * the position is only shifted by the change.
     */
    public int elevation;
    /**
     * Largest model span seen in the last draw pass, read through -1196528447; the next draw
     * samples terrain at plus and minus this distance from the centre.
     */
    int footprint;
    /**
     * OR of isReady() over every model drawn in the last pass; reported by canMoveInDirection and
     * isIdle.
     */
    boolean hasActiveFrame;
    int animDelay;
    int animStep;
    int animSpeed;
    int animPhase;
    public int modelIndex;
    public int attachModelVariant;
    /**
     * One Transform shared by every instance; each model pass overwrites it with reset or copyFrom
     * before multiplying, so its contents are only meaningful until the next pass starts.
     */
    static Transform scratchTransform;

    /**
     * Draws fresh animation timing for this object: speed 32 to 35, step 3 to 4, delay 16 to 18,
     * and phase 0 to 9 or 0 to 19 depending on a model setting. Math.random() is below 1, so
     * Math.random() * 4.0 cast to int gives 0 to 3. Each value is stored times a fixed multiplier
     * and read back through its paired multiplier in the getModelWithFrame calls.
     */
    void rollAnimParams() {
        this.animSpeed = (32 + (int)(Math.random() * 4.0)) * -1763714161;
        this.animStep = (3 + (int)(Math.random() * 2.0)) * -494282741;
        this.animDelay = (16 + (int)(Math.random() * 3.0)) * 249344815;
        // A setting level of exactly 1 halves the phase range; any other level uses 0 to 19.
        if (ConfigRegistry.current.modelSettings.getLevel(2050013238) == 1) {
            this.animPhase = (int)(Math.random() * 10.0) * 1829378291;
        }
        else {
            this.animPhase = (int)(Math.random() * 20.0) * 1829378291;
        }
    }
    
    @Override
    boolean canMoveInDirection(final int direction) {
        try {
            return this.hasActiveFrame;
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("arp.bn(").append(')').toString());
        }
    }
    
    @Override
    boolean canTurn(final byte check) {
        try {
            return false;
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("arp.bz(").append(')').toString());
        }
    }
    
    @Override
    boolean isMoving() {
        return false;
    }
    
    @Override
    PickEntry findPathTarget(final CanvasRenderer canvasRenderer) {
        // Works on a pooled copy of the position so the elevation shift and terrain sampling do
        // not write into the live transform until applyTransform is called.
        final Vector3 copy = Vector3.obtain(this.getLocalTransform().position);
        // Shifting right by 9 turns world coordinates into tile coordinates: x = 1536 gives tile
        // 3. The shift rounds negative values down, not toward zero.
        final Pool pool = this.context.getPoolAt(this.plane, (int)copy.x >> 9, (int)copy.z >> 9, 392573640);
        final LocObject2 locAt = this.context.getLocAt(this.plane, (int)copy.x >> 9, (int)copy.z >> 9, (byte)31);
        int elevation = 0;
        // Only a solid pool target sets an elevation; otherwise it stays 0.
        if (null != pool && pool.target.solid) {
            elevation = pool.target.getRotationDelta((byte)6);
        }
        // The loc wins when it reaches deeper: with a pool giving -10 and a loc variant of 15, 15
        // > 10 so elevation becomes -15; a loc variant of 5 leaves -10.
        if (locAt != null && locAt.variant > -elevation) {
            elevation = -locAt.variant;
        }
        // elevation is always read through 189453959 and written through -1453977801, and any new
        // access must use the same pair. On a change, the copy is shifted by the difference before
        // applyTransform sees it: stored 0 and new -15 move copy.y by -15.
        if (elevation != this.elevation * 189453959) {
            copy.y += (float)(elevation - this.elevation * 189453959);
            this.applyTransform(copy);
            this.elevation = -1453977801 * elevation;
        }
        // Borrowed from the renderer and reset, so nothing from an earlier caller's use leaks into
        // this placement.
        final Transform acquireTransform = canvasRenderer.getScratchTransform();
        acquireTransform.reset();
        // Terrain tilt only applies at elevation 0; an object raised or lowered by a pool or loc
        // keeps a flat orientation.
        if (this.elevation * 189453959 == 0) {
            // tilt and lower the model to follow the terrain under its footprint
            final int unusedX = 0;
            final int unusedY = 0;
            final int unusedZ = 0;
            final TerrainRegionBase tileGrid = this.context.heightMaps[this.drawPlane];
            // Sample square side is twice the footprint: footprint 64 gives spanX 128, so corners
            // sit at x - 64 and x + 64. With footprint 0, as before the first draw, all four
            // samples hit the centre point.
            final int spanX = this.footprint * -1196528447 << 1;
            final int spanZ = spanX;
            final int h00 = tileGrid.getHeightAt((int)copy.x - spanX / 2, (int)copy.z - spanZ / 2, 2140104466);
            final int h10 = tileGrid.getHeightAt((int)copy.x + spanX / 2, (int)copy.z - spanZ / 2, 1041447174);
            final int h01 = tileGrid.getHeightAt((int)copy.x - spanX / 2, (int)copy.z + spanZ / 2, 1079043060);
            final int h11 = tileGrid.getHeightAt((int)copy.x + spanX / 2, (int)copy.z + spanZ / 2, 973476113);
            // Each edge uses the lower of its two corner heights, so a single raised corner does
            // not tip the model.
            final int minLowZ = (h00 < h10) ? h00 : h10;
            final int minHighZ = (h01 < h11) ? h01 : h11;
            final int minHighX = (h10 < h11) ? h10 : h11;
            final int minLowX = (h00 < h01) ? h00 : h01;
            // A zero span skips pitch so atan2 is not taken over a point sample; the height
            // correction below still runs.
            if (spanZ != 0) {
                // Pitch comes from the height drop between the near and far edges over the span,
                // masked with 0x3FFF into 0 to 16383 so a negative angle wraps instead of going
                // below zero.
                final int pitch = (int)(Math.atan2(minLowZ - minHighZ, spanZ) * 2607.5945876176133) & 0x3FFF;
                // A zero angle leaves the transform unrotated and saves the rotate call.
                if (0 != pitch) {
                    acquireTransform.rotate(1.0f, 0.0f, 0.0f, MathUtil.angleToRadians(pitch));
                }
            }
            if (spanX != 0) {
                // Roll uses the left and right edges the same way; it is negated before rotating
                // about z.
                final int roll = (int)(Math.atan2(minLowX - minHighX, spanX) * 2607.5945876176133) & 0x3FFF;
                if (roll != 0) {
                    acquireTransform.rotate(0.0f, 0.0f, 1.0f, MathUtil.angleToRadians(-roll));
                }
            }
            // Chooses the diagonal with the lower height sum and uses half of it as ground level.
            // Example: h00 100 and h11 120 sum to 220, h01 90 and h10 110 sum to 200, so ground is
            // 100; with copy.y 96 the model moves by 4.
            int lowestPair = h11 + h00;
            if (h01 + h10 < lowestPair) {
                lowestPair = h01 + h10;
            }
            final int heightDelta = (lowestPair >> 1) - (int)copy.y;
            if (0 != heightDelta) {
                acquireTransform.translate(0.0f, (float)heightDelta, 0.0f);
            }
        }
        // The copy goes back to its pool here; nothing below may read it.
        copy.release();
        // Reads the live position again, since applyTransform may have moved it above.
        final Vector3 position = this.getLocalTransform().position;
        // The placement sits 10 units above the position's y, the same offset the hit tests use.
        acquireTransform.translate(position.x, position.y - 10.0f, position.z);
        // The entry returned to the caller; it is taken before drawing and does not depend on
        // which models load.
        final PickEntry acquireFromPool = OwnerMatcher.acquireFromPool(true, -644668420);
        // Cleared before the passes so both values reflect only this frame's models.
        this.hasActiveFrame = false;
        this.footprint = 0;
        // Attach model is drawn first and sets footprint outright; later passes only raise it.
        if (905567503 * this.attachModelIndex != -1) {
            final ItemComposition itemComposition = (ItemComposition)FileCache.lookup.getRecord(this.attachModelIndex * 905567503, 17369904);
            // The animation values drawn by the anim-param methods go in here, so each instance
            // animates out of step with the others.
            final DrawableModel modelWithFrame = itemComposition.getModelWithFrame(canvasRenderer, 526336, this.attachModelVariant * 410233285, null, null, this.animSpeed * -155131025, 52163491 * this.animStep, this.animDelay * -1165790257, this.animPhase * 28491835, -1931384568);
            // A model that is not available yet is skipped without touching footprint or
            // hasActiveFrame.
            if (modelWithFrame != null) {
                // The model's own transform goes first, then the shared placement is multiplied
                // on, so local offsets are applied before the terrain tilt and position.
                if (this.attachTransform == null) {
                    SceneObject.scratchTransform.reset();
                }
                else {
                    SceneObject.scratchTransform.copyFrom(this.attachTransform);
                }
                SceneObject.scratchTransform.multiply(acquireTransform);
                // Each model writes through its own slot: attach uses 2, override 1, base 0.
                modelWithFrame.render(SceneObject.scratchTransform, this.slots[2], 0);
                this.hasActiveFrame |= modelWithFrame.isReady();
                this.footprint = modelWithFrame.getSpan() * -2133318847;
            }
        }
        // Override pass mirrors the attach pass but keeps footprint at the larger of the two
        // spans.
        if (this.overrideModelIndex * 528909197 != -1) {
            final ItemComposition itemComposition2 = (ItemComposition)FileCache.lookup.getRecord(528909197 * this.overrideModelIndex, 1594543319);
            final DrawableModel modelWithFrame2 = itemComposition2.getModelWithFrame(canvasRenderer, 526336, -975408341 * this.secondaryModelVariant, null, null, this.animSpeed * -155131025, 52163491 * this.animStep, -1165790257 * this.animDelay, this.animPhase * 28491835, -1535259738);
            if (modelWithFrame2 != null) {
                if (this.overrideTransform == null) {
                    SceneObject.scratchTransform.reset();
                }
                else {
                    SceneObject.scratchTransform.copyFrom(this.overrideTransform);
                }
                SceneObject.scratchTransform.multiply(acquireTransform);
                modelWithFrame2.render(SceneObject.scratchTransform, this.slots[1], 0);
                this.hasActiveFrame |= modelWithFrame2.isReady();
                if (modelWithFrame2.getSpan() > this.footprint * -1196528447) {
                    this.footprint = modelWithFrame2.getSpan() * -2133318847;
                }
            }
        }
        // The base model has no -1 check: modelIndex must always name a record that getRecord can
        // return.
        final DrawableModel modelWithFrame3 = ((ItemComposition)FileCache.lookup.getRecord(this.modelIndex * -1852191633, 1296884147)).getModelWithFrame(canvasRenderer, 526336, this.modelVariant * -1881584013, null, null, this.animSpeed * -155131025, this.animStep * 52163491, -1165790257 * this.animDelay, 28491835 * this.animPhase, -2036582367);
        if (null != modelWithFrame3) {
            if (this.baseTransform == null) {
                SceneObject.scratchTransform.reset();
            }
            else {
                SceneObject.scratchTransform.copyFrom(this.baseTransform);
            }
            SceneObject.scratchTransform.multiply(acquireTransform);
            modelWithFrame3.render(SceneObject.scratchTransform, this.slots[0], 0);
            this.hasActiveFrame |= modelWithFrame3.isReady();
            if (modelWithFrame3.getSpan() > this.footprint * -1196528447) {
                this.footprint = modelWithFrame3.getSpan() * -2133318847;
            }
        }
        return acquireFromPool;
    }
    
    @Override
    public int getRotationDelta(final byte check) {
        try {
            return -10;
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("arp.bs(").append(')').toString());
        }
    }
    
    @Override
    PickEntry findNearestTile(final CanvasRenderer canvasRenderer, final int check) {
        try {
            final Vector3 copy = Vector3.obtain(this.getLocalTransform().position);
            final Pool pool = this.context.getPoolAt(this.plane, (int)copy.x >> 9, (int)copy.z >> 9, -897944817);
            final LocObject2 locAt = this.context.getLocAt(this.plane, (int)copy.x >> 9, (int)copy.z >> 9, (byte)(-36));
            int elevation = 0;
            if (null != pool && pool.target.solid) {
                elevation = pool.target.getRotationDelta((byte)6);
            }
            if (locAt != null && locAt.variant > -elevation) {
                elevation = -locAt.variant;
            }
            // Only a change in elevation moves the object, so repeated draws at the same elevation
            // do not keep shifting it.
            if (elevation != this.elevation * 189453959) {
                copy.y += (float)(elevation - this.elevation * 189453959);
                this.applyTransform(copy);
                this.elevation = -1453977801 * elevation;
            }
            final Transform acquireTransform = canvasRenderer.getScratchTransform();
            acquireTransform.reset();
            // Terrain tilt runs only when the stored elevation is 0, as in findPathTarget.
            if (this.elevation * 189453959 == 0) {
                // tilt and lower the model to follow the terrain under its footprint
                final int unusedX = 0;
                final int unusedY = 0;
                final int unusedZ = 0;
                final TerrainRegionBase tileGrid = this.context.heightMaps[this.drawPlane];
                // Span is twice the footprint from the previous draw.
                final int spanX = this.footprint * -1196528447 << 1;
                final int spanZ = spanX;
                final int h00 = tileGrid.getHeightAt((int)copy.x - spanX / 2, (int)copy.z - spanZ / 2, 1927658451);
                final int h10 = tileGrid.getHeightAt((int)copy.x + spanX / 2, (int)copy.z - spanZ / 2, 1939867045);
                final int h01 = tileGrid.getHeightAt((int)copy.x - spanX / 2, (int)copy.z + spanZ / 2, 1557449019);
                final int h11 = tileGrid.getHeightAt((int)copy.x + spanX / 2, (int)copy.z + spanZ / 2, 942414383);
                final int minLowZ = (h00 < h10) ? h00 : h10;
                final int minHighZ = (h01 < h11) ? h01 : h11;
                final int minHighX = (h10 < h11) ? h10 : h11;
                final int minLowX = (h00 < h01) ? h00 : h01;
                if (spanZ != 0) {
                    final int pitch = (int)(Math.atan2(minLowZ - minHighZ, spanZ) * 2607.5945876176133) & 0x3FFF;
                    if (0 != pitch) {
                        acquireTransform.rotate(1.0f, 0.0f, 0.0f, MathUtil.angleToRadians(pitch));
                    }
                }
                if (spanX != 0) {
                    final int roll = (int)(Math.atan2(minLowX - minHighX, spanX) * 2607.5945876176133) & 0x3FFF;
                    if (roll != 0) {
                        acquireTransform.rotate(0.0f, 0.0f, 1.0f, MathUtil.angleToRadians(-roll));
                    }
                }
                // Ground level is half the lower diagonal sum, as traced in findPathTarget.
                int lowestPair = h11 + h00;
                if (h01 + h10 < lowestPair) {
                    lowestPair = h01 + h10;
                }
                final int heightDelta = (lowestPair >> 1) - (int)copy.y;
                if (0 != heightDelta) {
                    acquireTransform.translate(0.0f, (float)heightDelta, 0.0f);
                }
            }
            copy.release();
            final Vector3 position = this.getLocalTransform().position;
            acquireTransform.translate(position.x, position.y - 10.0f, position.z);
            final PickEntry acquireFromPool = OwnerMatcher.acquireFromPool(true, -418420094);
            // Reset before the three passes so footprint and readiness come only from this frame.
            this.hasActiveFrame = false;
            this.footprint = 0;
            if (905567503 * this.attachModelIndex != -1) {
                final DrawableModel modelWithFrame = ((ItemComposition)FileCache.lookup.getRecord(this.attachModelIndex * 905567503, -1057454574)).getModelWithFrame(canvasRenderer, 526336, this.attachModelVariant * 410233285, null, null, this.animSpeed * -155131025, 52163491 * this.animStep, this.animDelay * -1165790257, this.animPhase * 28491835, -1493698244);
                if (modelWithFrame != null) {
                    if (this.attachTransform == null) {
                        SceneObject.scratchTransform.reset();
                    }
                    else {
                        SceneObject.scratchTransform.copyFrom(this.attachTransform);
                    }
                    SceneObject.scratchTransform.multiply(acquireTransform);
                    modelWithFrame.render(SceneObject.scratchTransform, this.slots[2], 0);
                    this.hasActiveFrame |= modelWithFrame.isReady();
                    this.footprint = modelWithFrame.getSpan() * -2133318847;
                }
            }
            if (this.overrideModelIndex * 528909197 != -1) {
                final DrawableModel modelWithFrame2 = ((ItemComposition)FileCache.lookup.getRecord(528909197 * this.overrideModelIndex, -483335695)).getModelWithFrame(canvasRenderer, 526336, -975408341 * this.secondaryModelVariant, null, null, this.animSpeed * -155131025, 52163491 * this.animStep, -1165790257 * this.animDelay, this.animPhase * 28491835, -1595668410);
                if (modelWithFrame2 != null) {
                    if (this.overrideTransform == null) {
                        SceneObject.scratchTransform.reset();
                    }
                    else {
                        SceneObject.scratchTransform.copyFrom(this.overrideTransform);
                    }
                    SceneObject.scratchTransform.multiply(acquireTransform);
                    modelWithFrame2.render(SceneObject.scratchTransform, this.slots[1], 0);
                    this.hasActiveFrame |= modelWithFrame2.isReady();
                    if (modelWithFrame2.getSpan() > this.footprint * -1196528447) {
                        this.footprint = modelWithFrame2.getSpan() * -2133318847;
                    }
                }
            }
            // The base model is drawn last and can still widen the footprint.
            final DrawableModel modelWithFrame3 = ((ItemComposition)FileCache.lookup.getRecord(this.modelIndex * -1852191633, -1723297874)).getModelWithFrame(canvasRenderer, 526336, this.modelVariant * -1881584013, null, null, this.animSpeed * -155131025, this.animStep * 52163491, -1165790257 * this.animDelay, 28491835 * this.animPhase, -2106313901);
            if (null != modelWithFrame3) {
                if (this.baseTransform == null) {
                    SceneObject.scratchTransform.reset();
                }
                else {
                    SceneObject.scratchTransform.copyFrom(this.baseTransform);
                }
                SceneObject.scratchTransform.multiply(acquireTransform);
                modelWithFrame3.render(SceneObject.scratchTransform, this.slots[0], 0);
                this.hasActiveFrame |= modelWithFrame3.isReady();
                if (modelWithFrame3.getSpan() > this.footprint * -1196528447) {
                    this.footprint = modelWithFrame3.getSpan() * -2133318847;
                }
            }
            return acquireFromPool;
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("arp.fv(").append(')').toString());
        }
    }
    
    @Override
    void faceTarget(final CanvasRenderer canvasRenderer, final byte check) {
        try {
            return;
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("arp.fx(").append(')').toString());
        }
    }
    
    @Override
    int getHeightOffset(final int check) {
        try {
            int maxBrightness = ((ItemComposition)FileCache.lookup.getRecord(-1852191633 * this.modelIndex, -2137417457)).pickSizeShift * 950080427;
            // Override is only considered when its index does not read -1.
            if (528909197 * this.overrideModelIndex != -1) {
                final ItemComposition itemComposition = (ItemComposition)FileCache.lookup.getRecord(528909197 * this.overrideModelIndex, 152928245);
                if (itemComposition.pickSizeShift * 950080427 > maxBrightness) {
                    maxBrightness = itemComposition.pickSizeShift * 950080427;
                }
            }
            // Attach is considered last; ties keep the earlier value.
            if (905567503 * this.attachModelIndex != -1) {
                final ItemComposition itemComposition2 = (ItemComposition)FileCache.lookup.getRecord(905567503 * this.attachModelIndex, -1889731089);
                if (itemComposition2.pickSizeShift * 950080427 > maxBrightness) {
                    maxBrightness = itemComposition2.pickSizeShift * 950080427;
                }
            }
            return maxBrightness;
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("arp.gv(").append(')').toString());
        }
    }
    
    @Override
    boolean tryStepWithFlags(final CanvasRenderer canvasRenderer, final int screenX, final int screenY, final byte check) {
        try {
            final Transform acquireTransform = canvasRenderer.getScratchTransform();
            // Placement comes straight from the local transform, without the pool or loc elevation
            // step used when drawing.
            acquireTransform.setFromPlacement(this.getLocalTransform());
            // Lifts by the same 10 units as the draw path so hits line up with what is shown.
            acquireTransform.translate(0.0f, -10.0f, 0.0f);
            final DrawableModel modelWithFrame = ((ItemComposition)FileCache.lookup.getRecord(this.modelIndex * -1852191633, -651058269)).getModelWithFrame(canvasRenderer, 131072, -1881584013 * this.modelVariant, null, null, 0, 0, 0, 0, -2058492572);
            // A model that is not available cannot be hit, and testing moves on to the next one.
            if (modelWithFrame != null) {
                if (null == this.baseTransform) {
                    SceneObject.scratchTransform.reset();
                }
                else {
                    SceneObject.scratchTransform.copyFrom(this.baseTransform);
                }
                SceneObject.scratchTransform.multiply(acquireTransform);
                // A hit returns at once; later models are not built or tested.
                if (modelWithFrame.intersects(screenX, screenY, SceneObject.scratchTransform, true, 0)) {
                    return true;
                }
            }
            // Override is tested only when its index does not read -1.
            if (528909197 * this.overrideModelIndex != -1) {
                final DrawableModel modelWithFrame2 = ((ItemComposition)FileCache.lookup.getRecord(this.overrideModelIndex * 528909197, 114943880)).getModelWithFrame(canvasRenderer, 131072, -975408341 * this.secondaryModelVariant, null, null, 0, 0, 0, 0, -1554945647);
                if (null != modelWithFrame2) {
                    if (null == this.overrideTransform) {
                        SceneObject.scratchTransform.reset();
                    }
                    else {
                        SceneObject.scratchTransform.copyFrom(this.overrideTransform);
                    }
                    SceneObject.scratchTransform.multiply(acquireTransform);
                    if (modelWithFrame2.intersects(screenX, screenY, SceneObject.scratchTransform, true, 0)) {
                        return true;
                    }
                }
            }
            // Attach is tested last and only when present.
            if (-1 != this.attachModelIndex * 905567503) {
                final DrawableModel modelWithFrame3 = ((ItemComposition)FileCache.lookup.getRecord(this.attachModelIndex * 905567503, -2018063185)).getModelWithFrame(canvasRenderer, 131072, this.attachModelVariant * 410233285, null, null, 0, 0, 0, 0, -1966399096);
                if (null != modelWithFrame3) {
                    if (null == this.attachTransform) {
                        SceneObject.scratchTransform.reset();
                    }
                    else {
                        SceneObject.scratchTransform.copyFrom(this.attachTransform);
                    }
                    SceneObject.scratchTransform.multiply(acquireTransform);
                    if (modelWithFrame3.intersects(screenX, screenY, SceneObject.scratchTransform, true, 0)) {
                        return true;
                    }
                }
            }
            return false;
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("arp.fa(").append(')').toString());
        }
    }
    
    @Override
    public int getNegatedRotationDelta(final int check) {
        try {
            return this.elevation * 189453959 - this.getRotationDelta((byte)6);
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("arp.bg(").append(')').toString());
        }
    }
    
    /**
     * Sets up empty optional models, null local transforms, zero elevation and footprint, three
     * model slots and a first random set of animation values.
     */
    public SceneObject(final EngineContext camera2, final int level, final int posX, final int posY, final int posZ, final int orientation) {
        super(camera2, level, posX, posY, posZ, orientation);
        try {
            // Placeholder stored values for the optional model indices; a draw or hit test only
            // skips these models when the value reads -1 through its multiplier.
            this.overrideModelIndex = 302483643;
            this.attachModelIndex = 93752849;
            this.baseTransform = null;
            this.overrideTransform = null;
            this.attachTransform = null;
            this.elevation = 0;
            this.footprint = 0;
            this.hasActiveFrame = false;
            // The draw passes use slots[0] to slots[2]; keep the count given here in step with
            // them.
            this.allocateSlots(3, (byte)(-34));
            // Gives each new object its own random animation timing so identical objects do not
            // animate in lockstep.
            this.initAnimParams(867998434);
            return;
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("arp.<init>(").append(')').toString());
        }
    }
    
    /**
     * Redraws the animation values with the same ranges as rollAnimParams.
     */
    void resetAnimParams() {
        this.animSpeed = (32 + (int)(Math.random() * 4.0)) * -1763714161;
        this.animStep = (3 + (int)(Math.random() * 2.0)) * -494282741;
        this.animDelay = (16 + (int)(Math.random() * 3.0)) * 249344815;
        if (ConfigRegistry.current.modelSettings.getLevel(2096912124) == 1) {
            this.animPhase = (int)(Math.random() * 10.0) * 1829378291;
        }
        else {
            this.animPhase = (int)(Math.random() * 20.0) * 1829378291;
        }
    }
    
    @Override
    int getOffsetX() {
        int maxBrightness = ((ItemComposition)FileCache.lookup.getRecord(-1852191633 * this.modelIndex, 1928259145)).pickSizeShift * 950080427;
        if (528909197 * this.overrideModelIndex != -1) {
            final ItemComposition itemComposition = (ItemComposition)FileCache.lookup.getRecord(528909197 * this.overrideModelIndex, 1451475616);
            if (itemComposition.pickSizeShift * 950080427 > maxBrightness) {
                maxBrightness = itemComposition.pickSizeShift * 950080427;
            }
        }
        if (905567503 * this.attachModelIndex != -1) {
            final ItemComposition itemComposition2 = (ItemComposition)FileCache.lookup.getRecord(905567503 * this.attachModelIndex, -692708874);
            if (itemComposition2.pickSizeShift * 950080427 > maxBrightness) {
                maxBrightness = itemComposition2.pickSizeShift * 950080427;
            }
        }
        return maxBrightness;
    }
    
    @Override
    boolean isIdle() {
        return this.hasActiveFrame;
    }
    
    @Override
    public int getLevelIndex() {
        return -10;
    }
    
    /**
     * Draws the starting animation values used by the constructor, with the same ranges as
     * rollAnimParams and errors wrapped by ErrorReporter.
     */
    void initAnimParams(final int check) {
        try {
            this.animSpeed = (32 + (int)(Math.random() * 4.0)) * -1763714161;
            this.animStep = (3 + (int)(Math.random() * 2.0)) * -494282741;
            this.animDelay = (16 + (int)(Math.random() * 3.0)) * 249344815;
            // A setting level of exactly 1 picks the 0 to 9 phase range.
            if (ConfigRegistry.current.modelSettings.getLevel(1821865429) == 1) {
                this.animPhase = (int)(Math.random() * 10.0) * 1829378291;
            }
            else {
                this.animPhase = (int)(Math.random() * 20.0) * 1829378291;
            }
            return;
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("arp.p(").append(')').toString());
        }
    }
    
    @Override
    public Sprite2 buildPathTo(final CanvasRenderer canvasRenderer, final byte check) {
        try {
            return null;
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("arp.ff(").append(')').toString());
        }
    }
    
    @Override
    boolean hasPendingMove() {
        return false;
    }
    
    @Override
    PickEntry findFacingTile(final CanvasRenderer canvasRenderer) {
        final Vector3 copy = Vector3.obtain(this.getLocalTransform().position);
        final Pool pool = this.context.getPoolAt(this.plane, (int)copy.x >> 9, (int)copy.z >> 9, 745585566);
        final LocObject2 locAt = this.context.getLocAt(this.plane, (int)copy.x >> 9, (int)copy.z >> 9, (byte)11);
        int elevation = 0;
        if (null != pool && pool.target.solid) {
            elevation = pool.target.getRotationDelta((byte)6);
        }
        if (locAt != null && locAt.variant > -elevation) {
            elevation = -locAt.variant;
        }
        // The difference between the new and stored elevation is added to y, so moving from -10 to
        // -15 lowers the copy by 5.
        if (elevation != this.elevation * 189453959) {
            copy.y += (float)(elevation - this.elevation * 189453959);
            this.applyTransform(copy);
            this.elevation = -1453977801 * elevation;
        }
        final Transform acquireTransform = canvasRenderer.getScratchTransform();
        acquireTransform.reset();
        // Terrain tilt only when the object sits at elevation 0.
        if (this.elevation * 189453959 == 0) {
            // tilt and lower the model to follow the terrain under its footprint
            final int unusedX = 0;
            final int unusedY = 0;
            final int unusedZ = 0;
            final TerrainRegionBase tileGrid = this.context.heightMaps[this.drawPlane];
            final int spanX = this.footprint * -1196528447 << 1;
            final int spanZ = spanX;
            final int h00 = tileGrid.getHeightAt((int)copy.x - spanX / 2, (int)copy.z - spanZ / 2, 1436015553);
            final int h10 = tileGrid.getHeightAt((int)copy.x + spanX / 2, (int)copy.z - spanZ / 2, 1205206505);
            final int h01 = tileGrid.getHeightAt((int)copy.x - spanX / 2, (int)copy.z + spanZ / 2, 1119128719);
            final int h11 = tileGrid.getHeightAt((int)copy.x + spanX / 2, (int)copy.z + spanZ / 2, 1331433832);
            final int minLowZ = (h00 < h10) ? h00 : h10;
            final int minHighZ = (h01 < h11) ? h01 : h11;
            final int minHighX = (h10 < h11) ? h10 : h11;
            final int minLowX = (h00 < h01) ? h00 : h01;
            if (spanZ != 0) {
                final int pitch = (int)(Math.atan2(minLowZ - minHighZ, spanZ) * 2607.5945876176133) & 0x3FFF;
                if (0 != pitch) {
                    acquireTransform.rotate(1.0f, 0.0f, 0.0f, MathUtil.angleToRadians(pitch));
                }
            }
            if (spanX != 0) {
                final int roll = (int)(Math.atan2(minLowX - minHighX, spanX) * 2607.5945876176133) & 0x3FFF;
                if (roll != 0) {
                    acquireTransform.rotate(0.0f, 0.0f, 1.0f, MathUtil.angleToRadians(-roll));
                }
            }
            int lowestPair = h11 + h00;
            if (h01 + h10 < lowestPair) {
                lowestPair = h01 + h10;
            }
            // Positive delta raises the model to the lower diagonal's average height; negative
            // lowers it.
            final int heightDelta = (lowestPair >> 1) - (int)copy.y;
            if (0 != heightDelta) {
                acquireTransform.translate(0.0f, (float)heightDelta, 0.0f);
            }
        }
        copy.release();
        final Vector3 position = this.getLocalTransform().position;
        acquireTransform.translate(position.x, position.y - 10.0f, position.z);
        // Pooled entry returned unchanged after the passes.
        final PickEntry acquireFromPool = OwnerMatcher.acquireFromPool(true, -1592850165);
        this.hasActiveFrame = false;
        this.footprint = 0;
        if (905567503 * this.attachModelIndex != -1) {
            final DrawableModel modelWithFrame = ((ItemComposition)FileCache.lookup.getRecord(this.attachModelIndex * 905567503, -235992781)).getModelWithFrame(canvasRenderer, 526336, this.attachModelVariant * 410233285, null, null, this.animSpeed * -155131025, 52163491 * this.animStep, this.animDelay * -1165790257, this.animPhase * 28491835, -1391706721);
            if (modelWithFrame != null) {
                if (this.attachTransform == null) {
                    SceneObject.scratchTransform.reset();
                }
                else {
                    SceneObject.scratchTransform.copyFrom(this.attachTransform);
                }
                SceneObject.scratchTransform.multiply(acquireTransform);
                modelWithFrame.render(SceneObject.scratchTransform, this.slots[2], 0);
                this.hasActiveFrame |= modelWithFrame.isReady();
                this.footprint = modelWithFrame.getSpan() * -2133318847;
            }
        }
        if (this.overrideModelIndex * 528909197 != -1) {
            final DrawableModel modelWithFrame2 = ((ItemComposition)FileCache.lookup.getRecord(528909197 * this.overrideModelIndex, 620809562)).getModelWithFrame(canvasRenderer, 526336, -975408341 * this.secondaryModelVariant, null, null, this.animSpeed * -155131025, 52163491 * this.animStep, -1165790257 * this.animDelay, this.animPhase * 28491835, -1618992271);
            if (modelWithFrame2 != null) {
                if (this.overrideTransform == null) {
                    SceneObject.scratchTransform.reset();
                }
                else {
                    SceneObject.scratchTransform.copyFrom(this.overrideTransform);
                }
                SceneObject.scratchTransform.multiply(acquireTransform);
                modelWithFrame2.render(SceneObject.scratchTransform, this.slots[1], 0);
                this.hasActiveFrame |= modelWithFrame2.isReady();
                if (modelWithFrame2.getSpan() > this.footprint * -1196528447) {
                    this.footprint = modelWithFrame2.getSpan() * -2133318847;
                }
            }
        }
        // Base model is always looked up; if getModelWithFrame returns null it is simply not
        // drawn.
        final DrawableModel modelWithFrame3 = ((ItemComposition)FileCache.lookup.getRecord(this.modelIndex * -1852191633, 1203484354)).getModelWithFrame(canvasRenderer, 526336, this.modelVariant * -1881584013, null, null, this.animSpeed * -155131025, this.animStep * 52163491, -1165790257 * this.animDelay, 28491835 * this.animPhase, -1942149175);
        if (null != modelWithFrame3) {
            if (this.baseTransform == null) {
                SceneObject.scratchTransform.reset();
            }
            else {
                SceneObject.scratchTransform.copyFrom(this.baseTransform);
            }
            SceneObject.scratchTransform.multiply(acquireTransform);
            modelWithFrame3.render(SceneObject.scratchTransform, this.slots[0], 0);
            this.hasActiveFrame |= modelWithFrame3.isReady();
            if (modelWithFrame3.getSpan() > this.footprint * -1196528447) {
                this.footprint = modelWithFrame3.getSpan() * -2133318847;
            }
        }
        return acquireFromPool;
    }
    
    @Override
    boolean tryApproach(final CanvasRenderer canvasRenderer, final int screenX, final int screenY) {
        final Transform acquireTransform = canvasRenderer.getScratchTransform();
        acquireTransform.setFromPlacement(this.getLocalTransform());
        acquireTransform.translate(0.0f, -10.0f, 0.0f);
        final DrawableModel modelWithFrame = ((ItemComposition)FileCache.lookup.getRecord(this.modelIndex * -1852191633, 650842436)).getModelWithFrame(canvasRenderer, 131072, -1881584013 * this.modelVariant, null, null, 0, 0, 0, 0, -1735366281);
        if (modelWithFrame != null) {
            if (null == this.baseTransform) {
                SceneObject.scratchTransform.reset();
            }
            else {
                SceneObject.scratchTransform.copyFrom(this.baseTransform);
            }
            SceneObject.scratchTransform.multiply(acquireTransform);
            if (modelWithFrame.intersects(screenX, screenY, SceneObject.scratchTransform, true, 0)) {
                return true;
            }
        }
        // Override tested only when present.
        if (528909197 * this.overrideModelIndex != -1) {
            final DrawableModel modelWithFrame2 = ((ItemComposition)FileCache.lookup.getRecord(this.overrideModelIndex * 528909197, 37657969)).getModelWithFrame(canvasRenderer, 131072, -975408341 * this.secondaryModelVariant, null, null, 0, 0, 0, 0, -1741775540);
            if (null != modelWithFrame2) {
                if (null == this.overrideTransform) {
                    SceneObject.scratchTransform.reset();
                }
                else {
                    SceneObject.scratchTransform.copyFrom(this.overrideTransform);
                }
                SceneObject.scratchTransform.multiply(acquireTransform);
                if (modelWithFrame2.intersects(screenX, screenY, SceneObject.scratchTransform, true, 0)) {
                    return true;
                }
            }
        }
        // Attach tested last.
        if (-1 != this.attachModelIndex * 905567503) {
            final DrawableModel modelWithFrame3 = ((ItemComposition)FileCache.lookup.getRecord(this.attachModelIndex * 905567503, -1488741384)).getModelWithFrame(canvasRenderer, 131072, this.attachModelVariant * 410233285, null, null, 0, 0, 0, 0, -1265986216);
            if (null != modelWithFrame3) {
                if (null == this.attachTransform) {
                    SceneObject.scratchTransform.reset();
                }
                else {
                    SceneObject.scratchTransform.copyFrom(this.attachTransform);
                }
                SceneObject.scratchTransform.multiply(acquireTransform);
                if (modelWithFrame3.intersects(screenX, screenY, SceneObject.scratchTransform, true, 0)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    boolean tryReach(final CanvasRenderer canvasRenderer, final int screenX, final int screenY) {
        final Transform acquireTransform = canvasRenderer.getScratchTransform();
        acquireTransform.setFromPlacement(this.getLocalTransform());
        acquireTransform.translate(0.0f, -10.0f, 0.0f);
        final DrawableModel modelWithFrame = ((ItemComposition)FileCache.lookup.getRecord(this.modelIndex * -1852191633, 1121620223)).getModelWithFrame(canvasRenderer, 131072, -1881584013 * this.modelVariant, null, null, 0, 0, 0, 0, -1696078254);
        if (modelWithFrame != null) {
            if (null == this.baseTransform) {
                SceneObject.scratchTransform.reset();
            }
            else {
                SceneObject.scratchTransform.copyFrom(this.baseTransform);
            }
            SceneObject.scratchTransform.multiply(acquireTransform);
            if (modelWithFrame.intersects(screenX, screenY, SceneObject.scratchTransform, true, 0)) {
                return true;
            }
        }
        // Override checked second, only when its index does not read -1.
        if (528909197 * this.overrideModelIndex != -1) {
            final DrawableModel modelWithFrame2 = ((ItemComposition)FileCache.lookup.getRecord(this.overrideModelIndex * 528909197, 671109119)).getModelWithFrame(canvasRenderer, 131072, -975408341 * this.secondaryModelVariant, null, null, 0, 0, 0, 0, -1917736510);
            if (null != modelWithFrame2) {
                if (null == this.overrideTransform) {
                    SceneObject.scratchTransform.reset();
                }
                else {
                    SceneObject.scratchTransform.copyFrom(this.overrideTransform);
                }
                SceneObject.scratchTransform.multiply(acquireTransform);
                if (modelWithFrame2.intersects(screenX, screenY, SceneObject.scratchTransform, true, 0)) {
                    return true;
                }
            }
        }
        // Attach checked last, only when present.
        if (-1 != this.attachModelIndex * 905567503) {
            final DrawableModel modelWithFrame3 = ((ItemComposition)FileCache.lookup.getRecord(this.attachModelIndex * 905567503, -2108544993)).getModelWithFrame(canvasRenderer, 131072, this.attachModelVariant * 410233285, null, null, 0, 0, 0, 0, -1896386033);
            if (null != modelWithFrame3) {
                if (null == this.attachTransform) {
                    SceneObject.scratchTransform.reset();
                }
                else {
                    SceneObject.scratchTransform.copyFrom(this.attachTransform);
                }
                SceneObject.scratchTransform.multiply(acquireTransform);
                if (modelWithFrame3.intersects(screenX, screenY, SceneObject.scratchTransform, true, 0)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    boolean tryFallback(final CanvasRenderer canvasRenderer, final int screenX, final int screenY) {
        final Transform acquireTransform = canvasRenderer.getScratchTransform();
        acquireTransform.setFromPlacement(this.getLocalTransform());
        acquireTransform.translate(0.0f, -10.0f, 0.0f);
        final DrawableModel modelWithFrame = ((ItemComposition)FileCache.lookup.getRecord(this.modelIndex * -1852191633, -796142739)).getModelWithFrame(canvasRenderer, 131072, -1881584013 * this.modelVariant, null, null, 0, 0, 0, 0, -1757959576);
        if (modelWithFrame != null) {
            if (null == this.baseTransform) {
                SceneObject.scratchTransform.reset();
            }
            else {
                SceneObject.scratchTransform.copyFrom(this.baseTransform);
            }
            SceneObject.scratchTransform.multiply(acquireTransform);
            if (modelWithFrame.intersects(screenX, screenY, SceneObject.scratchTransform, true, 0)) {
                return true;
            }
        }
        // Override checked second when present.
        if (528909197 * this.overrideModelIndex != -1) {
            final DrawableModel modelWithFrame2 = ((ItemComposition)FileCache.lookup.getRecord(this.overrideModelIndex * 528909197, -1854599193)).getModelWithFrame(canvasRenderer, 131072, -975408341 * this.secondaryModelVariant, null, null, 0, 0, 0, 0, -1954461014);
            if (null != modelWithFrame2) {
                if (null == this.overrideTransform) {
                    SceneObject.scratchTransform.reset();
                }
                else {
                    SceneObject.scratchTransform.copyFrom(this.overrideTransform);
                }
                SceneObject.scratchTransform.multiply(acquireTransform);
                if (modelWithFrame2.intersects(screenX, screenY, SceneObject.scratchTransform, true, 0)) {
                    return true;
                }
            }
        }
        // Attach checked last when present.
        if (-1 != this.attachModelIndex * 905567503) {
            final DrawableModel modelWithFrame3 = ((ItemComposition)FileCache.lookup.getRecord(this.attachModelIndex * 905567503, -873440473)).getModelWithFrame(canvasRenderer, 131072, this.attachModelVariant * 410233285, null, null, 0, 0, 0, 0, -1398805824);
            if (null != modelWithFrame3) {
                if (null == this.attachTransform) {
                    SceneObject.scratchTransform.reset();
                }
                else {
                    SceneObject.scratchTransform.copyFrom(this.attachTransform);
                }
                SceneObject.scratchTransform.multiply(acquireTransform);
                if (modelWithFrame3.intersects(screenX, screenY, SceneObject.scratchTransform, true, 0)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public Sprite2 buildRoute(final CanvasRenderer canvasRenderer) {
        return null;
    }
    
    @Override
    public int getTurnOffset() {
        return this.elevation * 189453959 - this.getRotationDelta((byte)6);
    }
    
    /**
     * Redraws animation values with the same ranges as rollAnimParams.
     */
    void reshuffleAnimParams() {
        this.animSpeed = (32 + (int)(Math.random() * 4.0)) * -1763714161;
        this.animStep = (3 + (int)(Math.random() * 2.0)) * -494282741;
        this.animDelay = (16 + (int)(Math.random() * 3.0)) * 249344815;
        if (ConfigRegistry.current.modelSettings.getLevel(676553400) == 1) {
            this.animPhase = (int)(Math.random() * 10.0) * 1829378291;
        }
        else {
            this.animPhase = (int)(Math.random() * 20.0) * 1829378291;
        }
    }
    
    /**
     * Redraws animation values with the same ranges as rollAnimParams.
     */
    void rerollAnimParams() {
        this.animSpeed = (32 + (int)(Math.random() * 4.0)) * -1763714161;
        this.animStep = (3 + (int)(Math.random() * 2.0)) * -494282741;
        this.animDelay = (16 + (int)(Math.random() * 3.0)) * 249344815;
        if (ConfigRegistry.current.modelSettings.getLevel(1835669313) == 1) {
            this.animPhase = (int)(Math.random() * 10.0) * 1829378291;
        }
        else {
            this.animPhase = (int)(Math.random() * 20.0) * 1829378291;
        }
    }
    
    /**
     * Redraws animation values with the same ranges as rollAnimParams.
     */
    void shuffleAnimParams() {
        this.animSpeed = (32 + (int)(Math.random() * 4.0)) * -1763714161;
        this.animStep = (3 + (int)(Math.random() * 2.0)) * -494282741;
        this.animDelay = (16 + (int)(Math.random() * 3.0)) * 249344815;
        if (ConfigRegistry.current.modelSettings.getLevel(560287717) == 1) {
            this.animPhase = (int)(Math.random() * 10.0) * 1829378291;
        }
        else {
            this.animPhase = (int)(Math.random() * 20.0) * 1829378291;
        }
    }
    
    @Override
    public int getCurrentSpeed() {
        return -10;
    }
    
    /**
     * Builds a new Transform from a random rotation about y, a shift along x, and a second random
     * rotation about y. Each angle is Math.random() times 2π, so 0 up to one full turn. The x
     * shift is (0.5 + 0.5r) * 256 - 128, which equals 128r, so it falls from 0 up to but not
     * including 128: r = 0.25 gives 32.
     */
    public static Transform createRandomTransform() {
        final Transform transform = new Transform();
        transform.setRotation(0.0f, 1.0f, 0.0f, (float)(Math.random() * 3.141592653589793 * 2.0));
        transform.translate((float)(0.5 + 0.5 * Math.random()) * 256.0f - 128.0f, 0.0f, 0.0f);
        transform.rotate(0.0f, 1.0f, 0.0f, (float)(Math.random() * 3.141592653589793 * 2.0));
        return transform;
    }
    
    @Override
    void clearTarget(final CanvasRenderer canvasRenderer) {
    }
    
    @Override
    int getOffsetY() {
        int maxBrightness = ((ItemComposition)FileCache.lookup.getRecord(-1852191633 * this.modelIndex, 1063118799)).pickSizeShift * 950080427;
        if (528909197 * this.overrideModelIndex != -1) {
            final ItemComposition itemComposition = (ItemComposition)FileCache.lookup.getRecord(528909197 * this.overrideModelIndex, -883011433);
            if (itemComposition.pickSizeShift * 950080427 > maxBrightness) {
                maxBrightness = itemComposition.pickSizeShift * 950080427;
            }
        }
        if (905567503 * this.attachModelIndex != -1) {
            final ItemComposition itemComposition2 = (ItemComposition)FileCache.lookup.getRecord(905567503 * this.attachModelIndex, 1002253333);
            if (itemComposition2.pickSizeShift * 950080427 > maxBrightness) {
                maxBrightness = itemComposition2.pickSizeShift * 950080427;
            }
        }
        return maxBrightness;
    }
    
    static {
        // Created once for the class; every instance's draw and hit-test passes write into this
        // single object.
        SceneObject.scratchTransform = new Transform();
    }
}
