/*
 * Keeps the ground tile under the player or camera and blends its lighting, fog, texture layers
 * and texture transform into the render context over time. A two-dimensional grid of tile states
 * is filled by setTile and reset to a shared empty tile by the clear methods. Each update looks up
 * the grid cell for the current position, optionally layers the active overlay on a copy of it,
 * and hands the result to beginTileTransition. The advance methods then step currentTile from
 * previousTile toward targetTile by elapsed time, and the apply methods push currentTile, or the
 * renderer's own override textures and transform, into the GL context. Textures, materials and
 * models are built on demand and kept in three caches keyed by id, which the flush methods empty;
 * two static script handlers at the end work on a client script state's stack and frames.
 */
package unnamed;

public class GroundRenderer
{
    /**
     * The tile state pushed to the render context; advance steps overwrite it with a blend of
     * previousTile and targetTile, or with an exact copy of targetTile once the blend ends.
     */
    SpriteState currentTile;
    /**
     * Snapshot of currentTile taken when a timed transition starts, used as the start point of the
     * blend.
     */
    SpriteState previousTile;
    /**
     * Tile the running transition heads toward; beginTileTransition compares each request against
     * it, so a repeated request for an equal tile leaves the timing untouched.
     */
    SpriteState targetTile;
    /**
     * Time of the transition start or of the last advance step, stored through one multiplier and
     * read back through another before it is subtracted from the current time.
     */
    long animStartTime = 0L;
    /**
     * Length of the current transition as set by beginTileTransition; advance steps divide by its
     * read value to get the progress fraction.
     */
    int animDuration = 0;
    /**
     * Time left in the current transition; advance steps run only while its read value is not
     * negative, and lower it by the elapsed time on each step.
     */
    int animRemaining;
    /**
     * World position sent with the fog call by the applyTileModel family, each coordinate
     * multiplied by four there; resetTileOffset copies a tile's position into it.
     */
    Vector3 position;

    // flags
    boolean dirty = false;

    // texture and lighting
    GlContext renderContext;

    // interpolation
    static int defaultDuration;

    // model and texture cache and id's
    ClientEvents textureCache;
    /**
     * Cache of models built by getCachedModel, keyed by the four packed ids.
     */
    ClientEvents modelCache;
    /**
     * Cache of materials built by getCachedTexture, keyed by material id.
     */
    ClientEvents materialCache;

    // default resources
    static RenderMaterial groundMaterial;
    /**
     * Material id for groundMaterial; a constructor builds that material only when the read value
     * is not -1.
     */
    public static int defaultTextureId;
    /**
     * Set back to null by every constructor call.
     */
    static Model3 defaultModel;
    /**
     * Shared fallback tile placed in every cell by the clear methods and returned by
     * getTileAtEntity for null cells.
     */
    SpriteState emptyTile;
    /**
     * Overlay layered onto the looked-up tile during updates; when null the plain tile is used
     * with defaultDuration.
     */
    TileOverlay tileOverlay;
    /**
     * Group passed to the sprite loader when a floor texture is not yet in the cache.
     */
    GroupCache requirement;
    /**
     * Tile grid indexed [x][z]; cells start null and are filled by setTile or by the clear
     * methods.
     */
    SpriteState[][] tiles;

    // tile transform
    float transformA;
    float transformB;
    float transformC;
    float transformD;
    float transformE;
    /**
     * While true, the five transform fields above replace currentTile's transform in
     * applyTileTransform and the applyTextureCoords methods.
     */
    boolean transformOverride;

    // texture overlay
    boolean usesOverrideTextures;
    /**
     * Per-layer texture ids for override mode; a value of -1 or below leaves that layer empty.
     */
    int[] overrideTextureIds;
    /**
     * Per-layer weights passed beside the override textures.
     */
    float[] overrideColours;
    /**
     * Copy of the looked-up tile with the overlay applied; created by setOverlay on the first
     * overlay, refilled on each update while an overlay is set, and set to null when the overlay
     * is cleared.
     */
    SpriteState activeOverlayTile;

    /**
     * Starts a move toward tile unless targetTile already equals it. A pending dirty flag is
     * consumed here before the comparison and forces the duration to zero, which also skips the
     * snapshot of the old state.
     */
    void beginTileTransition(SpriteState tile, int duration, byte dummy) {
        if (this.dirty) {
            this.dirty = false;
            duration = 0;
        }

        // Equal targets return here, so per-frame calls with the same tile neither restart the
        // timer nor reset the blend already under way.
        if (!this.targetTile.isEquivalentTo(tile, -1236588131)) {
            this.targetTile.copyFrom(tile, -1787185643);
            // Start time and both duration fields are set together; the advance steps measure
            // elapsed time from this start value.
            this.animStartTime = TimeSource.monotonicMillisWith(1881643287) * -5187875160695675743L;
            this.animDuration = (this.animRemaining = -1953718877 * duration) * -1640703897;
            // Only a timed transition snapshots the current state; with zero duration previousTile
            // keeps its older contents.
            if (this.animDuration * -55298371 != 0) {
                this.previousTile.copyFrom(this.currentTile, -1787185643);
                if (this.currentTile.model != null) {
                    // A placeholder model is swapped for its replacement in both previousTile and
                    // currentTile before linking, so the blend starts from the resolved model.
                    if (this.currentTile.model.isPlaceholder(646230738)) {
                        this.previousTile.model = this.currentTile.model.resolveReplacement(-1181760048);
                        this.currentTile.model = this.previousTile.model;
                    }

                    // The link is made only when a model is left after the swap and it differs
                    // from the target's model.
                    if (this.currentTile.model != null && this.targetTile.model != this.currentTile.model) {
                        this.currentTile.model.linkTo(this.targetTile.model, -461730742);
                    }
                }
            }

        }
    }

    /**
     * Per-update path for ambient light and overlay: picks the tile at the current position,
     * starts a transition toward it (with the overlay's duration when an overlay is set, otherwise
     * defaultDuration), advances the blend, then applies ambient light, fog and material and the
     * tile overlay range.
     */
    public void updateTileForEntity(ClientSettings settings, short dummy) {
        SpriteState tile = this.getTileAtEntity(settings, (byte) -78);
        // The overlay is applied to activeOverlayTile after copying the base tile into it, so the
        // grid cell's own tile object is not changed by the overlay.
        if (this.tileOverlay != null) {
            this.activeOverlayTile.copyFrom(tile, -1787185643);
            this.activeOverlayTile.applyOverlay(this, this.tileOverlay, -574240129);
            this.beginTileTransition(this.activeOverlayTile, this.tileOverlay.getDuration((byte) 1), (byte) -70);
        } else {
            this.beginTileTransition(tile, defaultDuration * 184731709, (byte) 41);
        }

        // Advancing before the apply calls makes them read this update's blended currentTile.
        this.advanceAnimationAlt(123348633);
        this.applyTileModel(1629734408);
        this.applyTileFlagsC(1679359315);
    }

    /**
     * Same lookup and transition as updateTileForEntity, but after advancing it applies the light
     * direction, the texture transform and the texture layers instead.
     */
    public void updateTileForEntityFull(ClientSettings settings, byte dummy) {
        SpriteState tile = this.getTileAtEntity(settings, (byte) -88);
        if (this.tileOverlay != null) {
            this.activeOverlayTile.copyFrom(tile, -1787185643);
            this.activeOverlayTile.applyOverlay(this, this.tileOverlay, -574240129);
            this.beginTileTransition(this.activeOverlayTile, this.tileOverlay.getDuration((byte) 1), (byte) 25);
        } else {
            this.beginTileTransition(tile, 184731709 * defaultDuration, (byte) 55);
        }

        this.advanceAnimationAlt(123348633);
        this.applyCurrentTileLight(-1652726349);
        this.applyTileTransform(1059823639);
        this.applyTileColorsB(34842);
    }

    /**
     * Binds up to three texture layers with their weights, and does nothing until the render
     * context reports ready. Override mode takes ids and weights from the override arrays;
     * otherwise currentTile's indices and weights are used. A negative id leaves that layer null
     * while its weight is still passed, so indices {4, -1, 7} bind textures for layers 0 and 2 and
     * null for layer 1.
     */
    void applyTileColors() {
        if (this.renderContext.isReady()) {
            Texture2 layer0 = null;
            Texture2 layer1 = null;
            Texture2 layer2 = null;
            if (this.usesOverrideTextures) {
                if (this.overrideTextureIds[0] > -1) {
                    // getFloorTexture can also return null for a missing or wrongly sized sprite,
                    // so a valid id may still bind an empty layer.
                    layer0 = this.getFloorTexture(this.overrideTextureIds[0], 850991277);
                }

                if (this.overrideTextureIds[1] > -1) {
                    layer1 = this.getFloorTexture(this.overrideTextureIds[1], 850991277);
                }

                if (this.overrideTextureIds[2] > -1) {
                    layer2 = this.getFloorTexture(this.overrideTextureIds[2], 850991277);
                }

                this.renderContext.setTextureLayers(layer0, this.overrideColours[0], layer1, this.overrideColours[1], layer2, this.overrideColours[2]);
            } else {
                if (this.currentTile.indices[0] > -1) {
                    layer0 = this.getFloorTexture(this.currentTile.indices[0], 850991277);
                }

                if (this.currentTile.indices[1] > -1) {
                    layer1 = this.getFloorTexture(this.currentTile.indices[1], 850991277);
                }

                if (this.currentTile.indices[2] > -1) {
                    layer2 = this.getFloorTexture(this.currentTile.indices[2], 850991277);
                }

                this.renderContext.setTextureLayers(layer0, this.currentTile.weights[0], layer1, this.currentTile.weights[1], layer2, this.currentTile.weights[2]);
            }

        }
    }

    public TileOverlay getOverlay(int dummy) {
        return this.tileOverlay;
    }

    /**
     * Copies the three tile states and the transition timing from other, so this renderer
     * continues the same blend; the overlay, override textures, transform, position and caches are
     * not copied.
     */
    public void copyFrom(GroundRenderer other, byte dummy) {
        this.currentTile.copyFrom(other.currentTile, -1787185643);
        this.previousTile.copyFrom(other.previousTile, -1787185643);
        this.targetTile.copyFrom(other.targetTile, -1787185643);
        this.animStartTime = other.animStartTime;
        this.animDuration = other.animDuration;
        this.animRemaining = other.animRemaining;
    }

    /**
     * Empties the material, model and texture caches; later lookups rebuild entries through the
     * render context and loaders.
     */
    public void clearCaches(int dummy) {
        this.materialCache.clearAll(-87618933);
        this.modelCache.clearAll(1055144608);
        this.textureCache.clearAll(-2003334582);
    }

    /**
     * Turns off override mode and returns the override arrays to their empty state: ids of -1, so
     * each layer is skipped, and weights of 0.
     */
    void resetOverlayColors() {
        this.usesOverrideTextures = false;
        this.overrideTextureIds[0] = this.overrideTextureIds[1] = this.overrideTextureIds[2] = -1;
        this.overrideColours[0] = this.overrideColours[1] = this.overrideColours[2] = 0.0F;
    }

    /**
     * Returns the model for four ids, building it with buildPartList on a miss and caching the
     * result. The key holds id0 in bits 0 to 15, id3 in 16 to 31, id2 in 32 to 47 and id1 in 48 to
     * 63, so ids (1, 2, 3, 4) give 0x0002000300040001. Ids that agree in their low 16 bits share
     * one key, and -1 packs as 0xFFFF.
     */
    Model3 getCachedModel(int id0, int id1, int id2, int id3, byte dummy) {
        // pack the four 16-bit ids into one cache key
        long key = (long) id0 & 65535L;
        key |= ((long) id1 & 65535L) << 48;
        key |= ((long) id2 & 65535L) << 32;
        key |= ((long) id3 & 65535L) << 16;
        Model3 model = (Model3) this.modelCache.get(key);
        if (model == null) {
            model = BaseSettingSub2.buildPartList(id0, id1, id2, id3, ObjectDefinition.partSourceA, FullScreenManager.partSourceB, -969938866);
            this.modelCache.put(model, key);
        }

        return model;
    }

    /**
     * Returns the cached texture for textureId, or loads its sprite and builds one. Only a sprite
     * exactly 256 wide and 16 high becomes a texture; a missing sprite or any other size yields
     * null and nothing is cached, so the load is tried again on the next call.
     */
    Texture2 getFloorTexture(int textureId, int dummy) {
        Texture2 texture = (Texture2) this.textureCache.get((long) textureId);
        if (null != texture) {
            return texture;
        } else {
            SpriteDecoder sprite = PathResolver.loadSpriteDecoder(this.requirement, textureId);
            if (null != sprite && sprite.getWidth() == 256 && sprite.getHeight() == 16) {
                int[] pixels = sprite.getPixels(false);
                texture = this.renderContext.createTexture(pixels);
                // A failed texture creation is not cached either, so it is retried on the next
                // lookup.
                if (texture != null) {
                    this.textureCache.put(texture, (long) textureId);
                }

                return texture;
            } else {
                return texture;
            }
        }
    }

    /**
     * Stores the tile reference itself, so later changes to that object are seen by lookups of
     * this cell.
     */
    public void setTile(int x, int z, SpriteState tile, int dummy) {
        this.tiles[x][z] = tile;
    }

    /**
     * Points every cell at the shared emptyTile, so cleared cells are no longer null and all of
     * them share one object.
     */
    public void clearTiles(byte dummy) {
        for (int x = 0; x < this.tiles.length; ++x) {
            for (int z = 0; z < this.tiles[x].length; ++z) {
                this.tiles[x][z] = this.emptyTile;
            }
        }

    }

    /**
     * Sends currentTile's light direction to the render context.
     */
    void applyTileLightPosition() {
        this.renderContext.setLightDirection(this.currentTile.lightX, this.currentTile.lightY, this.currentTile.lightZ, 1935493119);
    }

    /**
     * Replaces the overlay and starts a transition to the tile at the current position with the
     * caller's duration. With an overlay, the target is a copy of that tile with the overlay
     * applied; with null, the target is the plain tile and the overlay copy is dropped, so a later
     * overlay gets a fresh one.
     */
    public void setOverlay(ClientSettings settings, TileOverlay overlay, int duration, int dummy) {
        this.tileOverlay = overlay;
        SpriteState tile = this.getTileAtEntity(settings, (byte) -89);
        if (this.tileOverlay != null) {
            // The overlay copy is created on the first overlay and reused by later updates.
            if (this.activeOverlayTile == null) {
                this.activeOverlayTile = new SpriteState();
            }

            this.activeOverlayTile.copyFrom(tile, -1787185643);
            this.activeOverlayTile.applyOverlay(this, this.tileOverlay, -574240129);
            this.beginTileTransition(this.activeOverlayTile, duration, (byte) -6);
        } else {
            this.beginTileTransition(tile, duration, (byte) 16);
            this.activeOverlayTile = null;
        }

    }

    // steps the blend from previousTile to targetTile by the time elapsed since the last call
    void advanceAnimation() {
        // Nothing happens while the remaining time reads negative; only beginTileTransition sets
        // it from a new duration.
        if (this.animRemaining * 2132114955 >= 0) {
            long now = TimeSource.monotonicMillisWith(1552462756);
            // Elapsed time is measured from animStartTime, which each step resets to now, so each
            // step subtracts only the time since the previous step.
            this.animRemaining = (int) (this.animRemaining - -1953718877L * (now - this.animStartTime * 4929216444656615265L));
            if (2132114955 * this.animRemaining > 0) {
                // Progress is the fraction already elapsed: with duration 1000 and 250 left, (1000
                // - 250) / 1000 = 0.75, which interpolate uses between previousTile and
                // targetTile.
                float progress = (float) (this.animDuration * -55298371 - this.animRemaining * 2132114955) / (this.animDuration * -55298371);
                this.currentTile.interpolate(this.renderContext, this.previousTile, this.targetTile, progress, -252997926);
            } else {
                // Once the time is used up, currentTile becomes an exact copy of the target and
                // its model is told the animation has finished.
                this.currentTile.copyFrom(this.targetTile, -1787185643);
                if (this.currentTile.model != null) {
                    this.currentTile.model.finishAnimation(40923014);
                }

                // Puts back the same value the constructor starts with.
                this.animRemaining = 1953718877;
            }

            // Saved after either branch so the next step measures from this call.
            this.animStartTime = -5187875160695675743L * now;
        }
    }

    /**
     * Applies fixed lighting: ambient is 0.7 plus 0.1 times the map level setting plus a world
     * setting, scaled by 1.1523438, so level 2 with a world setting of 0 gives about 1.037. Sun
     * colour, strengths and direction and the tile overlay are fixed, and the material is the
     * static groundMaterial, which stays null unless a constructor built it.
     */
    public void applyDefaultLighting(int dummy) {
        this.renderContext.setAmbientLight((0.7F + 0.1F * ConfigRegistry.current.mapSettings.getLevelAt(-524617262) + client.world.getSetting(-207029659)) * 1.1523438F);
        this.renderContext.setSunLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
        this.renderContext.setTileOverlay(13156520, -1, 0);
        this.renderContext.setMaterial(groundMaterial);
    }

    /**
     * Same ambient formula as applyDefaultLighting but scaled by the caller's scale; the sun
     * direction coordinates are multiplied by four through the shift, so x = 10 becomes 40, and
     * the material comes from the material cache, built on first use.
     */
    public void setLighting(float scale, float ambient, float diffuse, int colour, int x, int y, int z, int materialId, int dummy) {
        this.renderContext.setAmbientLight((0.7F + 0.1F * ConfigRegistry.current.mapSettings.getLevelAt(-524617262) + client.world.getSetting(-453748565)) * scale);
        this.renderContext.setSunLight(colour, ambient, diffuse, x << 2, y << 2, z << 2);

        RenderMaterial material;
        material = getCachedTexture(materialId, 251443863);

        this.renderContext.setMaterial(material);
    }

    /**
     * Same call as applyTileLightPosition; updateTileForEntityFull uses this one.
     */
    void applyCurrentTileLight(int dummy) {
        this.renderContext.setLightDirection(this.currentTile.lightX, this.currentTile.lightY, this.currentTile.lightZ, -1174614532);
    }

    /**
     * Runs only when the context supports texture transforms. The renderer's own five values win
     * while transformOverride is set; otherwise currentTile's transform is sent, so it follows the
     * blend.
     */
    void applyTileTransform(int dummy) {
        if (this.renderContext.isTransformSupported()) {
            if (this.transformOverride) {
                this.renderContext.setTextureTransform(this.transformA, this.transformB, this.transformC, this.transformD, this.transformE);
            } else {
                this.renderContext.setTextureTransform(this.currentTile.transformA, this.currentTile.transformB, this.currentTile.transformC, this.currentTile.transformD, this.currentTile.transformE);
            }

        }
    }

    /**
     * Clears the override and sets the five values to 1, 0, 1, 0, 1, so applyTileTransform goes
     * back to currentTile's transform.
     */
    void resetTransform(byte dummy) {
        this.transformOverride = false;
        this.transformA = 1.0F;
        this.transformB = 0.0F;
        this.transformC = 1.0F;
        this.transformD = 0.0F;
        this.transformE = 1.0F;
    }

    /**
     * Same reset as resetOverlayColors; the constructor calls this one.
     */
    void resetOverlayColorsAlt(int dummy) {
        this.usesOverrideTextures = false;
        this.overrideTextureIds[0] = this.overrideTextureIds[1] = this.overrideTextureIds[2] = -1;
        this.overrideColours[0] = this.overrideColours[1] = this.overrideColours[2] = 0.0F;
    }

    void applyCurrentLightPosition() {
        this.renderContext.setLightDirection(this.currentTile.lightX, this.currentTile.lightY, this.currentTile.lightZ, -1731941627);
    }

    /**
     * Same stepping as advanceAnimation; both update methods call this one before applying state.
     */
    void advanceAnimationAlt(int dummy) {
        if (this.animRemaining * 2132114955 >= 0) {
            long now = TimeSource.monotonicMillisWith(1629415269);
            this.animRemaining = (int) (this.animRemaining - -1953718877L * (now - this.animStartTime * 4929216444656615265L));
            if (2132114955 * this.animRemaining > 0) {
                float progress = (float) (this.animDuration * -55298371 - this.animRemaining * 2132114955) / (this.animDuration * -55298371);
                this.currentTile.interpolate(this.renderContext, this.previousTile, this.targetTile, progress, -988227877);
            } else {
                this.currentTile.copyFrom(this.targetTile, -1787185643);
                if (this.currentTile.model != null) {
                    this.currentTile.model.finishAnimation(-252470208);
                }

                this.animRemaining = 1953718877;
            }

            this.animStartTime = -5187875160695675743L * now;
        }
    }

    /**
     * Takes the world position from the tile at (x, z), keeping the old position when the cell is
     * null, then reapplies ambient light, fog and material so the new position takes effect at
     * once.
     */
    public void resetTileOffset(int x, int z, int dummy) {
        SpriteState tile = this.tiles[x][z];
        if (null != tile) {
            this.position.set(tile.position);
        }

        this.applyTileModel(1629734408);
    }

    /**
     * Ambient light uses the same level and world formula as applyDefaultLighting but is scaled by
     * currentTile.scale; the fog call gets currentTile's colour and levels plus the stored
     * position, each coordinate multiplied by four through the shift, so the initial x of -50
     * becomes -200.
     */
    void applyTileModel(int dummy) {
        this.renderContext.setAmbientLight((0.7F + 0.1F * ConfigRegistry.current.mapSettings.getLevelAt(-524617262) + client.world.getSetting(405399228)) * this.currentTile.scale);
        this.renderContext.setFog(-1554663945 * this.currentTile.colour, this.currentTile.ambientLevel, this.currentTile.diffuseLevel, (int) this.position.x << 2, (int) this.position.y << 2, (int) this.position.z << 2);
        this.renderContext.setMaterial(this.currentTile.material);
    }

    /**
     * The flag is consumed by the next beginTileTransition call even when that call finds the
     * target unchanged; when the target differs, its duration is forced to zero.
     */
    public void markDirty(int dummy) {
        this.dirty = true;
    }

    /**
     * Same as clearCaches.
     */
    public void flushCaches() {
        this.materialCache.clearAll(2088904387);
        this.modelCache.clearAll(-73104313);
        this.textureCache.clearAll(-811107072);
    }

    /**
     * Same as clearCaches.
     */
    public void flushAllCaches() {
        this.materialCache.clearAll(1874782652);
        this.modelCache.clearAll(-1698596200);
        this.textureCache.clearAll(68637377);
    }

    /**
     * Returns the material for materialId from the material cache, creating it through the render
     * context and storing it on a miss.
     */
    RenderMaterial getCachedTexture(int materialId, int dummy) {
        RenderMaterial material = (RenderMaterial) this.materialCache.get((long) materialId);
        if (null != material) {
            return material;
        } else {
            material = this.renderContext.createMaterial(materialId);
            this.materialCache.put(material, (long) materialId);
            return material;
        }
    }

    /**
     * Chooses grid coordinates and returns that cell, or emptyTile when it is null. In ordinary
     * game states the scene cache's first path point is divided by 8 through the shift; with no
     * scene cache, or a result outside 0 to sceneX/8 (or sceneY/8), the middle of that range is
     * used: sceneX = 104 allows x from 0 to 12 and falls back to 104 >> 4 = 6. In the two special
     * game states the camera coordinates are used.
     */
    SpriteState getTileAtEntity(ClientSettings settings, byte dummy)
    {
        // Starting at -1 makes a missing scene cache fall through to the centre fallback.
        int x = -1;
        int z = -1;
        if (!ConnectionStream.isSpecialType(487402729 * client.gameState, -1780106601) && !BitMask.isTargetType(487402729 * client.gameState, -1047739162)) {
            if (null != ScriptOps4.sceneCache) {
                x = ScriptOps4.sceneCache.pathXs[0] >> 3;
                z = ScriptOps4.sceneCache.pathYs[0] >> 3;
            }

            if (x < 0 || x >= settings.getSceneX(-1656297996) >> 3 || z < 0 || z >= settings.getSceneY(-1170815661) >> 3) {
                x = settings.getSceneX(-1762190204) >> 4;
                z = settings.getSceneY(-1797037651) >> 4;
            }
        } else {
            x = GameState.cameraX * 674126929 >> 12;
            z = ArchiveLoader3.cameraZ * 1856271875 >> 12;
        }

        SpriteState tile = this.tiles[x][z];
        if (null == tile) {
            tile = this.emptyTile;
        }
        return tile;
    }

    /**
     * Same steps as applyTileModel.
     */
    void applyTileModelAlt() {
        this.renderContext.setAmbientLight((0.7F + 0.1F * ConfigRegistry.current.mapSettings.getLevelAt(-524617262) + client.world.getSetting(415999764)) * this.currentTile.scale);
        this.renderContext.setFog(-1554663945 * this.currentTile.colour, this.currentTile.ambientLevel, this.currentTile.diffuseLevel, (int) this.position.x << 2, (int) this.position.y << 2, (int) this.position.z << 2);
        this.renderContext.setMaterial(this.currentTile.material);
    }

    /**
     * Same as clearTiles.
     */
    public void resetTiles() {
        for (int x = 0; x < this.tiles.length; ++x) {
            for (int z = 0; z < this.tiles[x].length; ++z) {
                this.tiles[x][z] = this.emptyTile;
            }
        }

    }

    /**
     * Same as clearTiles.
     */
    public void resetAllTiles() {
        for (int x = 0; x < this.tiles.length; ++x) {
            for (int z = 0; z < this.tiles[x].length; ++z) {
                this.tiles[x][z] = this.emptyTile;
            }
        }

    }

    /**
     * Same as clearTiles.
     */
    public void clearTileGrid() {
        for (int x = 0; x < this.tiles.length; ++x) {
            for (int z = 0; z < this.tiles[x].length; ++z) {
                this.tiles[x][z] = this.emptyTile;
            }
        }

    }

    /**
     * Same as markDirty.
     */
    public void markDirtyAlt() {
        this.dirty = true;
    }

    /**
     * Same stepping as advanceAnimation.
     */
    void advanceAnimationB() {
        if (this.animRemaining * 2132114955 >= 0) {
            long now = TimeSource.monotonicMillisWith(2086347450);
            this.animRemaining = (int) (this.animRemaining - -1953718877L * (now - this.animStartTime * 4929216444656615265L));
            if (2132114955 * this.animRemaining > 0) {
                float progress = (float) (this.animDuration * -55298371 - this.animRemaining * 2132114955) / (this.animDuration * -55298371);
                this.currentTile.interpolate(this.renderContext, this.previousTile, this.targetTile, progress, -1124246595);
            } else {
                this.currentTile.copyFrom(this.targetTile, -1787185643);
                if (this.currentTile.model != null) {
                    this.currentTile.model.finishAnimation(-85335159);
                }

                this.animRemaining = 1953718877;
            }

            this.animStartTime = -5187875160695675743L * now;
        }
    }

    /**
     * Same stepping as advanceAnimation.
     */
    void advanceAnimationC() {
        if (this.animRemaining * 2132114955 >= 0) {
            long now = TimeSource.monotonicMillisWith(1606726542);
            this.animRemaining = (int) (this.animRemaining - -1953718877L * (now - this.animStartTime * 4929216444656615265L));
            if (2132114955 * this.animRemaining > 0) {
                float progress = (float) (this.animDuration * -55298371 - this.animRemaining * 2132114955) / (this.animDuration * -55298371);
                this.currentTile.interpolate(this.renderContext, this.previousTile, this.targetTile, progress, -1698305346);
            } else {
                this.currentTile.copyFrom(this.targetTile, -1787185643);
                if (this.currentTile.model != null) {
                    this.currentTile.model.finishAnimation(-2009434986);
                }

                this.animRemaining = 1953718877;
            }

            this.animStartTime = -5187875160695675743L * now;
        }
    }

    /**
     * Same stepping as advanceAnimation.
     */
    void advanceAnimationD() {
        if (this.animRemaining * 2132114955 >= 0) {
            long now = TimeSource.monotonicMillisWith(2087482956);
            this.animRemaining = (int) (this.animRemaining - -1953718877L * (now - this.animStartTime * 4929216444656615265L));
            if (2132114955 * this.animRemaining > 0) {
                float progress = (float) (this.animDuration * -55298371 - this.animRemaining * 2132114955) / (this.animDuration * -55298371);
                this.currentTile.interpolate(this.renderContext, this.previousTile, this.targetTile, progress, -1776099305);
            } else {
                this.currentTile.copyFrom(this.targetTile, -1787185643);
                if (this.currentTile.model != null) {
                    this.currentTile.model.finishAnimation(381034490);
                }

                this.animRemaining = 1953718877;
            }

            this.animStartTime = -5187875160695675743L * now;
        }
    }

    /**
     * Same stepping as advanceAnimation.
     */
    void advanceAnimationE() {
        if (this.animRemaining * 2132114955 >= 0) {
            long now = TimeSource.monotonicMillisWith(1578806010);
            this.animRemaining = (int) (this.animRemaining - -1953718877L * (now - this.animStartTime * 4929216444656615265L));
            if (2132114955 * this.animRemaining > 0) {
                float progress = (float) (this.animDuration * -55298371 - this.animRemaining * 2132114955) / (this.animDuration * -55298371);
                this.currentTile.interpolate(this.renderContext, this.previousTile, this.targetTile, progress, -1546639409);
            } else {
                this.currentTile.copyFrom(this.targetTile, -1787185643);
                if (this.currentTile.model != null) {
                    this.currentTile.model.finishAnimation(54808249);
                }

                this.animRemaining = 1953718877;
            }

            this.animStartTime = -5187875160695675743L * now;
        }
    }

    /**
     * Same as markDirty.
     */
    public void markDirtyB() {
        this.dirty = true;
    }

    /**
     * Same texture binding as applyTileColors.
     */
    void applyTileColorsAlt() {
        if (this.renderContext.isReady()) {
            Texture2 layer0 = null;
            Texture2 layer1 = null;
            Texture2 layer2 = null;
            if (this.usesOverrideTextures) {
                if (this.overrideTextureIds[0] > -1) {
                    layer0 = this.getFloorTexture(this.overrideTextureIds[0], 850991277);
                }

                if (this.overrideTextureIds[1] > -1) {
                    layer1 = this.getFloorTexture(this.overrideTextureIds[1], 850991277);
                }

                if (this.overrideTextureIds[2] > -1) {
                    layer2 = this.getFloorTexture(this.overrideTextureIds[2], 850991277);
                }

                this.renderContext.setTextureLayers(layer0, this.overrideColours[0], layer1, this.overrideColours[1], layer2, this.overrideColours[2]);
            } else {
                if (this.currentTile.indices[0] > -1) {
                    layer0 = this.getFloorTexture(this.currentTile.indices[0], 850991277);
                }

                if (this.currentTile.indices[1] > -1) {
                    layer1 = this.getFloorTexture(this.currentTile.indices[1], 850991277);
                }

                if (this.currentTile.indices[2] > -1) {
                    layer2 = this.getFloorTexture(this.currentTile.indices[2], 850991277);
                }

                this.renderContext.setTextureLayers(layer0, this.currentTile.weights[0], layer1, this.currentTile.weights[1], layer2, this.currentTile.weights[2]);
            }

        }
    }

    /**
     * Same steps as applyTileModel.
     */
    void applyTileModelB() {
        this.renderContext.setAmbientLight((0.7F + 0.1F * ConfigRegistry.current.mapSettings.getLevelAt(-524617262) + client.world.getSetting(712729632)) * this.currentTile.scale);
        this.renderContext.setFog(-1554663945 * this.currentTile.colour, this.currentTile.ambientLevel, this.currentTile.diffuseLevel, (int) this.position.x << 2, (int) this.position.y << 2, (int) this.position.z << 2);
        this.renderContext.setMaterial(this.currentTile.material);
    }

    /**
     * Same steps as applyTileModel.
     */
    void applyTileModelC() {
        this.renderContext.setAmbientLight((0.7F + 0.1F * ConfigRegistry.current.mapSettings.getLevelAt(-524617262) + client.world.getSetting(-1368363364)) * this.currentTile.scale);
        this.renderContext.setFog(-1554663945 * this.currentTile.colour, this.currentTile.ambientLevel, this.currentTile.diffuseLevel, (int) this.position.x << 2, (int) this.position.y << 2, (int) this.position.z << 2);
        this.renderContext.setMaterial(this.currentTile.material);
    }

    /**
     * Sends currentTile's overlay colour with a range derived from its duration field: 256 plus
     * that value, times four through the shift, so 0 gives 1024 and 64 gives 1280. When the flag
     * setting is not 1 the range sent is -1 instead.
     */
    public void applyTileFlags() {
        int range = 256 + this.currentTile.duration * -1779508303;
        int scaledRange = range << 2;
        int overlayRange;
        if (ConfigRegistry.current.flagSetting.getFlagValue(198116573) == 1) {
            overlayRange = scaledRange;
        } else {
            overlayRange = -1;
        }

        this.renderContext.setTileOverlay(247012939 * this.currentTile.overlayColour, overlayRange, 0);
    }

    /**
     * Same as applyTileFlags.
     */
    public void applyTileFlagsAlt() {
        int range = 256 + this.currentTile.duration * -1779508303;
        int scaledRange = range << 2;
        int overlayRange;
        if (ConfigRegistry.current.flagSetting.getFlagValue(1751600577) == 1) {
            overlayRange = scaledRange;
        } else {
            overlayRange = -1;
        }

        this.renderContext.setTileOverlay(247012939 * this.currentTile.overlayColour, overlayRange, 0);
    }

    /**
     * Same as applyTileFlags.
     */
    public void applyTileFlagsB() {
        int range = 256 + this.currentTile.duration * -1779508303;
        int scaledRange = range << 2;
        int overlayRange;
        if (ConfigRegistry.current.flagSetting.getFlagValue(1639047596) == 1) {
            overlayRange = scaledRange;
        } else {
            overlayRange = -1;
        }

        this.renderContext.setTileOverlay(247012939 * this.currentTile.overlayColour, overlayRange, 0);
    }

    /**
     * Same binding as applyTileColors; updateTileForEntityFull calls this one.
     */
    void applyTileColorsB(int dummy) {
        if (this.renderContext.isReady()) {
            Texture2 layer0 = null;
            Texture2 layer1 = null;
            Texture2 layer2 = null;
            if (this.usesOverrideTextures) {
                if (this.overrideTextureIds[0] > -1) {
                    layer0 = this.getFloorTexture(this.overrideTextureIds[0], 850991277);
                }

                if (this.overrideTextureIds[1] > -1) {
                    layer1 = this.getFloorTexture(this.overrideTextureIds[1], 850991277);
                }

                if (this.overrideTextureIds[2] > -1) {
                    layer2 = this.getFloorTexture(this.overrideTextureIds[2], 850991277);
                }

                this.renderContext.setTextureLayers(layer0, this.overrideColours[0], layer1, this.overrideColours[1], layer2, this.overrideColours[2]);
            } else {
                if (this.currentTile.indices[0] > -1) {
                    layer0 = this.getFloorTexture(this.currentTile.indices[0], 850991277);
                }

                if (this.currentTile.indices[1] > -1) {
                    layer1 = this.getFloorTexture(this.currentTile.indices[1], 850991277);
                }

                if (this.currentTile.indices[2] > -1) {
                    layer2 = this.getFloorTexture(this.currentTile.indices[2], 850991277);
                }

                this.renderContext.setTextureLayers(layer0, this.currentTile.weights[0], layer1, this.currentTile.weights[1], layer2, this.currentTile.weights[2]);
            }

        }
    }

    /**
     * Same as applyTileFlags; updateTileForEntity calls this one.
     */
    void applyTileFlagsC(int dummy) {
        int range = 256 + this.currentTile.duration * -1779508303;
        int scaledRange = range << 2;
        int overlayRange;
        if (ConfigRegistry.current.flagSetting.getFlagValue(1201248121) == 1) {
            overlayRange = scaledRange;
        } else {
            overlayRange = -1;
        }

        this.renderContext.setTileOverlay(247012939 * this.currentTile.overlayColour, overlayRange, 0);
    }

    /**
     * Returns the live object rather than a copy, so caller changes affect what the next apply
     * call sends until the next advance step overwrites it.
     */
    public SpriteState getCurrentTile(int dummy) {
        return this.currentTile;
    }

    /**
     * Same as applyTileTransform.
     */
    void applyTextureCoords() {
        if (this.renderContext.isTransformSupported()) {
            if (this.transformOverride) {
                this.renderContext.setTextureTransform(this.transformA, this.transformB, this.transformC, this.transformD, this.transformE);
            } else {
                this.renderContext.setTextureTransform(this.currentTile.transformA, this.currentTile.transformB, this.currentTile.transformC, this.currentTile.transformD, this.currentTile.transformE);
            }

        }
    }

    /**
     * Same as applyTileTransform.
     */
    void applyTextureCoordsAlt() {
        if (this.renderContext.isTransformSupported()) {
            if (this.transformOverride) {
                this.renderContext.setTextureTransform(this.transformA, this.transformB, this.transformC, this.transformD, this.transformE);
            } else {
                this.renderContext.setTextureTransform(this.currentTile.transformA, this.currentTile.transformB, this.currentTile.transformC, this.currentTile.transformD, this.currentTile.transformE);
            }

        }
    }

    /**
     * Same reset as resetTransform.
     */
    void resetTransformAlt() {
        this.transformOverride = false;
        this.transformA = 1.0F;
        this.transformB = 0.0F;
        this.transformC = 1.0F;
        this.transformD = 0.0F;
        this.transformE = 1.0F;
    }

    /**
     * Same reset as resetTransform.
     */
    void resetTransformB() {
        this.transformOverride = false;
        this.transformA = 1.0F;
        this.transformB = 0.0F;
        this.transformC = 1.0F;
        this.transformD = 0.0F;
        this.transformE = 1.0F;
    }

    /**
     * Same call as applyTileLightPosition.
     */
    void setLightPosition() {
        this.renderContext.setLightDirection(this.currentTile.lightX, this.currentTile.lightY, this.currentTile.lightZ, 1206167157);
    }

    /**
     * Same texture binding as applyTileColors.
     */
    void applyTileColorsC() {
        if (this.renderContext.isReady()) {
            Texture2 layer0 = null;
            Texture2 layer1 = null;
            Texture2 layer2 = null;
            if (this.usesOverrideTextures) {
                if (this.overrideTextureIds[0] > -1) {
                    layer0 = this.getFloorTexture(this.overrideTextureIds[0], 850991277);
                }

                if (this.overrideTextureIds[1] > -1) {
                    layer1 = this.getFloorTexture(this.overrideTextureIds[1], 850991277);
                }

                if (this.overrideTextureIds[2] > -1) {
                    layer2 = this.getFloorTexture(this.overrideTextureIds[2], 850991277);
                }

                this.renderContext.setTextureLayers(layer0, this.overrideColours[0], layer1, this.overrideColours[1], layer2, this.overrideColours[2]);
            } else {
                if (this.currentTile.indices[0] > -1) {
                    layer0 = this.getFloorTexture(this.currentTile.indices[0], 850991277);
                }

                if (this.currentTile.indices[1] > -1) {
                    layer1 = this.getFloorTexture(this.currentTile.indices[1], 850991277);
                }

                if (this.currentTile.indices[2] > -1) {
                    layer2 = this.getFloorTexture(this.currentTile.indices[2], 850991277);
                }

                this.renderContext.setTextureLayers(layer0, this.currentTile.weights[0], layer1, this.currentTile.weights[1], layer2, this.currentTile.weights[2]);
            }

        }
    }

    /**
     * Same texture binding as applyTileColors.
     */
    void applyTileColorsD() {
        if (this.renderContext.isReady()) {
            Texture2 layer0 = null;
            Texture2 layer1 = null;
            Texture2 layer2 = null;
            if (this.usesOverrideTextures) {
                if (this.overrideTextureIds[0] > -1) {
                    layer0 = this.getFloorTexture(this.overrideTextureIds[0], 850991277);
                }

                if (this.overrideTextureIds[1] > -1) {
                    layer1 = this.getFloorTexture(this.overrideTextureIds[1], 850991277);
                }

                if (this.overrideTextureIds[2] > -1) {
                    layer2 = this.getFloorTexture(this.overrideTextureIds[2], 850991277);
                }

                this.renderContext.setTextureLayers(layer0, this.overrideColours[0], layer1, this.overrideColours[1], layer2, this.overrideColours[2]);
            } else {
                if (this.currentTile.indices[0] > -1) {
                    layer0 = this.getFloorTexture(this.currentTile.indices[0], 850991277);
                }

                if (this.currentTile.indices[1] > -1) {
                    layer1 = this.getFloorTexture(this.currentTile.indices[1], 850991277);
                }

                if (this.currentTile.indices[2] > -1) {
                    layer2 = this.getFloorTexture(this.currentTile.indices[2], 850991277);
                }

                this.renderContext.setTextureLayers(layer0, this.currentTile.weights[0], layer1, this.currentTile.weights[1], layer2, this.currentTile.weights[2]);
            }

        }
    }

    /**
     * Builds empty caches, a sizeX by sizeZ grid with every cell null, fresh tile states and the
     * starting position, then marks dirty so the first transition gets zero duration, and resets
     * the override textures and transform. When defaultTextureId is set, groundMaterial is built
     * through this instance's context and cache and shared through the static field by all
     * instances.
     */
    public GroundRenderer(GlContext renderContext, GroupCache requirement, int sizeX, int sizeZ) {
        this.animRemaining = 1953718877;
        this.position = new Vector3(-50.0F, -60.0F, -50.0F);
        this.materialCache = new ClientEvents(9);
        this.modelCache = new ClientEvents(9);
        this.textureCache = new ClientEvents(8);
        this.usesOverrideTextures = false;
        this.overrideTextureIds = new int[]{-1, -1, -1};
        this.overrideColours = new float[]{0.0F, 0.0F, 0.0F};
        this.transformOverride = false;
        this.renderContext = renderContext;
        this.requirement = requirement;
        this.tiles = new SpriteState[sizeX][sizeZ];
        // The static material is replaced on each construction while the id is set.
        if (-648024887 * defaultTextureId != -1) {
            groundMaterial = this.getCachedTexture(defaultTextureId * -648024887, 980616486);
        }

        defaultModel = null;
        this.emptyTile = new SpriteState();
        this.currentTile = new SpriteState();
        this.previousTile = new SpriteState();
        this.targetTile = new SpriteState();
        this.markDirty(1236367094);
        this.resetOverlayColorsAlt(-383449184);
        this.resetTransform((byte) 1);
    }

    static {
        defaultDuration = 1533164242;
        // groundMaterial stays null until a constructor builds it.
        groundMaterial = null;
        defaultTextureId = -140242297;
    }

    /**
     * Script operation that lowers the int stack size, reads three consecutive entries from the
     * new top as a table id, a counter id and a flag, and writes one result at the top after
     * raising the size again: the counter's current value when the flag is 1, otherwise its
     * position.
     */
    static final void executeLookupOp(ClientScriptState state, int dummy) {
        state.intStackSize -= 603273027;
        int tableId = state.intStack[state.intStackSize * -40654783];
        int counterId = state.intStack[-40654783 * state.intStackSize + 1];
        // Any flag value other than 1 selects the position.
        boolean useCurrentValue = state.intStack[2 + -40654783 * state.intStackSize] == 1;
        ExperienceCounter counter = GameRegistry.counterTable.getTable(tableId, -2012361525).getCounter(counterId, -1558073816);
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = useCurrentValue ? counter.getCurrentValue(43892175) : counter.getPosition((short) 20);
    }

    /**
     * Uses the secondary frame when useSecondary is set and the primary frame otherwise, passing
     * that frame's vars and lookup together with the state to setStringField.
     */
    static final void executeMenuOp(ClientScriptState state, int dummy) {
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;

        ConnectionWorker.setStringField(target.vars, target.lookup, state, -1382576565);
    }
}
