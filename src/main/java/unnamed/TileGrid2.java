/*
 * Keeps a grid of per-tile lighting states and blends one live state, currentTile, toward
 * whichever grid cell the path or camera points at. An update finds the cell with findTileAt and
 * may lay an interaction's overrides onto the scratch pendingTile. It then starts a timed move
 * with moveToTile, steps it with advanceMoveTimerB, and pushes the blended ambient, sun, fog,
 * outline, camera-light and light-texture values to the CanvasRenderer. Models, location models
 * and light textures are loaded on demand and kept in three keyed caches until cleared. Static
 * fields hold a default environment model and a default move length shared by every instance.
 */
package unnamed;

public class TileGrid2 {

	/**
	 * The light record archive read beside ObjectDefinition.classWidget when a LocModel is built.
	 */
	public static ScriptPushOp modelLoader;
	/**
	 * Encoded model id; the constructor decodes it and loads defaultModel only when the decoded
	 * value is not -1.
	 */
	public static int seedKey = -140242297;
	/**
	 * Environment model handed to the renderer by applySceneLighting; each constructed grid may
	 * replace it, so it follows the most recently built instance.
	 */
	static DrawHelper defaultModel;
	/**
	 * Encoded default move length, set in the static block and used by the update methods when no
	 * interaction supplies a sequence.
	 */
	static int seedBase;
	/**
	 * Only ever reset to null here, in the constructor.
	 */
	static LocModel sharedModel = null;

	/**
	 * Fallback state returned by findTileAt for empty cells and written into every cell by the
	 * fill methods, so all filled cells share this one object.
	 */
	final SpriteState defaultTile;
	/**
	 * The live, blended state that every draw and upload method reads; moves write into it and
	 * never replace the object itself.
	 */
	final SpriteState currentTile;
	/**
	 * Snapshot of currentTile taken when a timed move starts, used as the "from" end of
	 * interpolation.
	 */
	final SpriteState nextTile;
	/**
	 * Destination of the current move; moveToTile compares against it so that asking for the same
	 * tile again does not restart the timer.
	 */
	final SpriteState targetTile;

	// moveStep, moveTimer and moveTime hold encoded values; every read multiplies by the decoding factor.
	int moveStep;

	/**
	 * Starts at zero here, but the constructor overwrites it with the encoded "finished" value
	 * before any move can run.
	 */
	int moveTimer = 0;
	long moveTime = 0L;

	/**
	 * Scratch copy of a grid tile with interaction overrides applied; created lazily by the
	 * setInteraction methods and set to null when the interaction is cleared.
	 */
	SpriteState pendingTile;
	/**
	 * When non-null, update methods route moves through pendingTile and take the move length from
	 * its sequence instead of seedBase.
	 */
	AnimState interaction;
	/**
	 * One-shot flag: the next moveToTile clears it and forces a zero-length move, so the live
	 * state jumps to the target without blending.
	 */
	boolean pendingReset = false;

	final CanvasRenderer renderer;
	final GroupCache archive;
	/**
	 * Indexed [row][col] by findTileAt and the setters; cells start null and fall back to
	 * defaultTile on lookup.
	 */
	final SpriteState[][] tiles;

	/**
	 * Sun position source; draw methods truncate each component and shift left by 2, so the
	 * default (-50, -60, -50) becomes (-200, -240, -200).
	 */
	final Vector3 cameraPos = new Vector3(-50.0F, -60.0F, -50.0F);

	/**
	 * Keyed by model id and filled by the getModelCached family from renderer.loadModel.
	 */
	final ClientEvents modelCache = new ClientEvents(9);
	/**
	 * Keyed by the packed 64-bit id/x/y/z value built in getLocModel.
	 */
	final ClientEvents locModelCache = new ClientEvents(9);
	/**
	 * Keyed by sprite id; it holds only textures built from 256 by 16 images.
	 */
	final ClientEvents textureCache = new ClientEvents(8);

	/**
	 * When true, the light-texture upload methods use lightIndices and lightIntensities instead of
	 * the current tile's slots.
	 */
	boolean useCustomLight = false;
	/**
	 * Three sprite ids for custom light textures; -1 marks an empty slot that uploads as null.
	 */
	int[] lightIndices = new int[]{-1, -1, -1};
	float[] lightIntensities = new float[]{0.0F, 0.0F, 0.0F};

	/**
	 * When true, camera light comes from the five fields below instead of the current tile's scale
	 * and offset values.
	 */
	boolean useOverrideLight = false;
	float lightAmbient;
	float lightOffsetX;
	float lightOffsetY;
	float lightFalloffX;
	float lightRange;

	public void applySceneLighting(int unused) {
		try {
			// Ambient is (0.7 + map level * 0.1 + camera jitter) * 1.1523438; with level 2 and
			// zero jitter that gives 0.9 * 1.1523438, about 1.037.
			this.renderer.setAmbientLight((0.7F + ConfigRegistry.current.mapSettings.getLevelAt(-524617262) * 0.1F + client.world.getCameraJitterB(-207029659)) * 1.1523438F);
			// A fixed sun direction of (-200, -240, -200) matches what the draw methods derive
			// from the default cameraPos.
			this.renderer.setSunLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
			this.renderer.setFog(13156520, -1, 0);
			this.renderer.setEnvironmentModel(defaultModel);


		} catch (RuntimeException ex) {
			// Every RuntimeException in this class's wrapped methods is rethrown through
			// ErrorReporter.wrapError with a short method tag, so callers always get the wrapped
			// form.
			throw ErrorReporter.wrapError(ex, "vk.s(" + ')');
		}
	}

	/**
	 * Cache-first model lookup: on a miss, the result of renderer.loadModel is stored under the id
	 * before it is returned, so later calls with the same id skip the load.
	 */
	DrawHelper getModelCached(int id) {
		DrawHelper cached = (DrawHelper) this.modelCache.get(id);
		if (null != cached) {
			return cached;
		}
		DrawHelper loadedModel = this.renderer.loadModel(id);
		this.modelCache.put(loadedModel, id);
		return loadedModel;
	}

	/**
	 * Returns a cached light texture or builds one from the archive sprite. Only an image of
	 * exactly 256 by 16 pixels becomes a texture; a missing or other-sized sprite returns null. A
	 * null createTexture result is not cached, so the load is tried again on the next call.
	 */
	StackOps getTexture(int id, int unused) {
		try {
			StackOps cachedTexture = (StackOps) this.textureCache.get(id);
			if (null != cachedTexture) {
				return cachedTexture;
			}
			BaseImage image = SpriteDecoder.loadSprite(this.archive, id);
			if (null != image && image.getWidth() == 256 && image.getHeight() == 16) {
				// getTrimmedPixels(false) supplies the pixel array that createTexture turns into
				// the renderer's texture.
				int[] pixels = image.getTrimmedPixels(false);
				cachedTexture = this.renderer.createTexture(pixels);
				if (cachedTexture != null) {
					this.textureCache.put(cachedTexture, id);
				}
			}

			return cachedTexture;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.w(" + ')');
		}
	}

	/**
	 * Picks the secondary frame when useSecondary is set, otherwise the primary one, and hands its
	 * definition and table to ConnectionWorker.setStringField together with the state.
	 */
	static final void scriptRunCommand(ClientScriptState state, int unused) {
		try {
			ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ConnectionWorker.setStringField(frame.definition, frame.table, state, -1382576565);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.py(" + ')');
		}
	}

	// Pops three ints (group, entry, flag) and pushes the selected value of that entry.
	static final void scriptGetConfigValue(ClientScriptState state, int unused) {
		try {
			// This one decrement drops all three arguments; they then sit at the new size, size +
			// 1 and size + 2 in the int stack.
			state.intStackSize -= 603273027;
			int groupId = state.intStack[state.intStackSize * -40654783];
			int entryId = state.intStack[-40654783 * state.intStackSize + 1];
			// Only an exact 1 selects getLevelAt; any other flag value falls through to
			// getBaseLevel.
			int useAlternate = state.intStack[2 + -40654783 * state.intStackSize] == 1 ? 1 : 0;
			ExperienceCounter entry = TransformedEntity.fallbackSprite.getChild(groupId, -2012361525).getSlotPair(entryId, -1558073816);
			// The combined increment and index writes the chosen value into the slot just above
			// the remaining stack, which replaces the three popped ints with one result.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = useAlternate != 0 ? entry.getLevelAt(43892175) : entry.getBaseLevel((short) 20);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.zn(" + ')');
		}
	}

	/**
	 * Restores the camera-light defaults (ambient 1, offsets 0 and 1, falloff 0, range 1) and
	 * switches the override off, so applyCameraLight reads the current tile again.
	 */
	void resetCameraLight(byte unused) {
		try {
			this.useOverrideLight = false;
			this.lightAmbient = 1.0F;
			this.lightOffsetX = 0.0F;
			this.lightOffsetY = 1.0F;
			this.lightFalloffX = 0.0F;
			this.lightRange = 1.0F;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.x(" + ')');
		}
	}

	/**
	 * Returns the interaction set by the setInteraction methods, or null if none is active.
	 */
	public AnimState getInteraction(int unused) {
		try {
			return this.interaction;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.o(" + ')');
		}
	}

	public AnimState currentInteraction() {
		return this.interaction;
	}

	public AnimState activeInteraction() {
		return this.interaction;
	}

	public void applyFogLight() {
		// Shift binds looser than addition, so this is (256 + decoded index) << 2; a decoded index
		// of 10 gives 266 << 2 = 1064.
		int tileIndex = (256 + this.currentTile.index * -1779508303 << 2) + 0;
		// The tile's tag colour is always passed; the computed index goes in only when the
		// world-settings state is exactly 1, otherwise -1 is passed.
		this.renderer.setFog(247012939 * this.currentTile.tagId, ConfigRegistry.current.worldSettings.getState((byte) 93) == 1 ? tileIndex : -1, 0);
	}

	/**
	 * Copies the live, start and target states and the three timing fields from another grid, so
	 * this grid continues the other's move from the same point. The interaction, pendingTile and
	 * tiles are not copied.
	 */
	public void copyStateFrom(TileGrid2 other, byte unused) {
		try {
			this.currentTile.copyFrom(other.currentTile, -1787185643);
			this.nextTile.copyFrom(other.nextTile, -1787185643);
			this.targetTile.copyFrom(other.targetTile, -1787185643);
			// The timing fields use the same encoding in both grids, so the raw values can be
			// copied without decoding.
			this.moveTime = other.moveTime * 1L;
			this.moveStep = other.moveStep * 1;
			this.moveTimer = 1 * other.moveTimer;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.v(" + ')');
		}
	}

	/**
	 * Starts a timed blend toward the given tile unless it already equals targetTile. steps is
	 * compared against elapsed monotonic milliseconds in the advance methods, so it acts as a
	 * duration in milliseconds.
	 */
	void moveToTile(SpriteState tile, int steps, byte unused) {
		try {
			// A pending reset turns this request into an instant move and is used up here, even
			// when the tile turns out to equal the current target.
			if (this.pendingReset) {
				this.pendingReset = false;
				steps = 0;
			}

			// Without this check, each update that finds the same tile would restart the timer and
			// the blend would never finish.
			if (!this.targetTile.isSameAs(tile, -1236588131)) {
				this.targetTile.copyFrom(tile, -1787185643);
				// The start time is stored encoded; the advance methods decode it to measure
				// elapsed time since the last tick.
				this.moveTime = TimeSource.monotonicMillisWith(1881643287) * -5187875160695675743L;
				this.moveTimer = -1953718877 * steps;
				this.moveStep = this.moveTimer * -1640703897;
				// With zero steps both encoded fields are zero, so no start snapshot is taken and
				// the next advance copies the target straight in.
				if (this.moveStep * -55298371 != 0) {
					// The snapshot must be taken before the model swap below, because
					// interpolation blends from nextTile toward targetTile.
					this.nextTile.copyFrom(this.currentTile, -1787185643);
					if (null != this.currentTile.model) {
						if (this.currentTile.model.isInitialized(646230738)) {
							// currentTile and nextTile are then given the same chained model, so
							// the blend keeps working on one model object.
							this.currentTile.model = this.nextTile.model = this.currentTile.model.getChained(-1181760048);
						}

						// Attaching only when the models differ avoids attaching a model to
						// itself; the advance methods call clearChained when the move ends.
						if (null != this.currentTile.model && this.targetTile.model != this.currentTile.model) {
							this.currentTile.model.attachTo(this.targetTile.model, -461730742);
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.u(" + ')');
		}
	}

	/**
	 * Same steps as moveToTile without the exception wrapping.
	 */
	void transitionToTile(SpriteState tile, int steps) {
		if (this.pendingReset) {
			this.pendingReset = false;
			steps = 0;
		}

		if (!this.targetTile.isSameAs(tile, -1755644480)) {
			this.targetTile.copyFrom(tile, -1787185643);
			this.moveTime = TimeSource.monotonicMillisWith(1752484943) * -5187875160695675743L;
			this.moveTimer = -1953718877 * steps;
			this.moveStep = this.moveTimer * -1640703897;
			if (this.moveStep * -55298371 != 0) {
				this.nextTile.copyFrom(this.currentTile, -1787185643);
				if (null != this.currentTile.model) {
					if (this.currentTile.model.isInitialized(-840341087)) {
						this.currentTile.model = this.nextTile.model = this.currentTile.model.getChained(432008192);
					}

					if (null != this.currentTile.model && this.targetTile.model != this.currentTile.model) {
						this.currentTile.model.attachTo(this.targetTile.model, -1533300807);
					}
				}
			}
		}

	}

	/**
	 * Pushes the current tile's lighting: ambient uses the base formula scaled by the tile's
	 * speed, the sun takes the tile's colour, blend and weight at cameraPos times 4, and the
	 * tile's material becomes the environment model.
	 */
	void drawCurrentTileB() {
		this.renderer.setAmbientLight((0.7F + ConfigRegistry.current.mapSettings.getLevelAt(-524617262) * 0.1F + client.world.getCameraJitterB(415999764)) * this.currentTile.speed);
		this.renderer.setSunLight(this.currentTile.frameId * -1554663945, this.currentTile.blend, this.currentTile.weight, (int) this.cameraPos.x << 2, (int) this.cameraPos.y << 2, (int) this.cameraPos.z << 2);
		this.renderer.setEnvironmentModel(this.currentTile.material);
	}

	/**
	 * Same tick as advanceMoveTimerB without the exception wrapping.
	 */
	void advanceMoveTimerA() {
		if (this.moveTimer * 2132114955 >= 0) {
			long now = TimeSource.monotonicMillisWith(1552462756);
			// Elapsed milliseconds since the last tick are subtracted in encoded form, so the
			// timer counts down in real time however often this is called.
			this.moveTimer -= (now - this.moveTime * 4929216444656615265L) * -1953718877L;
			if (2132114955 * this.moveTimer > 0) {
				// The fraction is done / total: with a decoded step of 400 and 100 remaining, (400
				// - 100) / 400 = 0.75 of the way from nextTile to targetTile.
				this.currentTile.interpolate(this.renderer, this.nextTile, this.targetTile, (float) (this.moveStep * -55298371 - 2132114955 * this.moveTimer) / (this.moveStep * -55298371), -252997926);
			} else {
				// Once the time runs out, the live state is set exactly to the target so no
				// rounding from the last blend is left.
				this.currentTile.copyFrom(this.targetTile, -1787185643);
				if (this.currentTile.model != null) {
					this.currentTile.model.clearChained(40923014);
				}

				this.moveTimer = 1953718877;
			}

			// Storing now on every tick keeps the next subtraction to the time since this call
			// rather than since the move began.
			this.moveTime = -5187875160695675743L * now;
		}
	}

	/**
	 * Key layout from high to low bits is x, y, z, id, with 16 bits each. Bits
	 * above 15 are dropped, so values that differ only there share an entry. id 5 with z 2
	 * and the rest 0 gives (2 << 16) | 5 = 131077.
	 */
	LocModel getLocModel(int id, int x, int y, int z, byte unused) {
		try {
			// Pack the four 16-bit parameters into one cache key.
			long cacheKey = (((long) y & 65535L) << 32) | (((long) x & 65535L) << 48) | ((long) z & 65535L) << 16 | (long) id & 65535L;
			LocModel model = (LocModel) this.locModelCache.get(cacheKey);
			if (model == null) {
				// On a miss the model is built from the object definitions and modelLoader and
				// cached under the packed key; a later call with the same four low-16-bit values
				// returns that same object.
				model = RotationState.buildSpriteDefinition(id, x, y, z, ObjectDefinition.classWidget, TileGrid2.modelLoader, -969938866);
				this.locModelCache.put(model, cacheKey);
			}

			return model;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.n(" + ')');
		}
	}

	/**
	 * One update step: finds the tile for the scene, starts or keeps a move toward it, ticks the
	 * timer and pushes sun, ambient and fog. The order matters, because the draw calls read
	 * currentTile after the tick has blended it.
	 */
	public void updateWithPlayerInput(MapScene scene, short unused) {
		try {
			SpriteState tile = this.findTileAt(scene, (byte) -78);
			if (this.interaction != null) {
				// pendingTile must already exist here; only the setInteraction methods create it,
				// so set the interaction through them before calling any update.
				this.pendingTile.copyFrom(tile, -1787185643);
				this.pendingTile.applyOverrides(this, this.interaction, -574240129);
				this.moveToTile(this.pendingTile, this.interaction.getSequence((byte) 1), (byte) -70);
			} else {
				// With no interaction the move length falls back to the shared default decoded
				// from seedBase.
				this.moveToTile(tile, seedBase * 184731709, (byte) 41);
			}

			this.advanceMoveTimerB(123348633);
			this.drawCurrentTile(1629734408);
			this.drawCurrentTileE(1679359315);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.p(" + ')');
		}
	}

	/**
	 * Empties all three custom light slots (id -1, intensity 0) and turns custom lighting off, so
	 * uploads go back to the current tile's slots.
	 */
	public void resetLightArrays2(int unused) {
		try {
			this.useCustomLight = false;
			int[] indices = this.lightIndices;
			int[] indicesAlias = this.lightIndices;
			this.lightIndices[2] = -1;
			indicesAlias[1] = -1;
			indices[0] = -1;
			float[] intensities = this.lightIntensities;
			float[] intensitiesAlias = this.lightIntensities;
			this.lightIntensities[2] = 0.0F;
			intensitiesAlias[1] = 0.0F;
			intensities[0] = 0.0F;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.h(" + ')');
		}
	}

	static {
		// Encoded default move length read by the update methods through a decoding multiply.
		seedBase = 1533164242;
	}

	/**
	 * Chooses the grid cell that drives lighting. Outside the special game states it takes the
	 * first path point divided by 8, and if that point is missing or outside the scene's width and
	 * height divided by 8, it uses the centre cell. In the special states it uses the camera
	 * position shifted right by 12. An empty cell yields defaultTile.
	 */
	SpriteState findTileAt(MapScene scene, byte unused) {
		try {
			Object tileIndices = null;
			int tileX = -1;
			int tileZ = -1;
			if (!ConnectionStream.isSpecialType(487402729 * client.gameState, -1780106601) && !BitMask.isSpecialAction(487402729 * client.gameState, -1047739162)) {
				if (null != ScriptOps4.sceneCache) {
					// >> 3 turns a path coordinate into a cell coordinate, so x 83 becomes 10.
					tileX = ScriptOps4.sceneCache.pathXs[0] >> 3;
					tileZ = ScriptOps4.sceneCache.pathYs[0] >> 3;
				}

				if (tileX < 0 || tileX >= scene.getWidth(-1656297996) >> 3 || tileZ < 0 || tileZ >= scene.getHeight(-1170815661) >> 3) {
					// >> 4 is half of >> 3, so this is the centre cell; a width of 104 gives a
					// valid range of 0 to 12 and a centre of 6.
					tileX = scene.getWidth(-1762190204) >> 4;
					tileZ = scene.getHeight(-1797037651) >> 4;
				}
			} else {
				// The camera branch skips the range check, so these indices must already fall
				// inside the tiles array.
				tileX = GameState.cameraX * 674126929 >> 12;
				tileZ = ArchiveLoader3.cameraZ * 1856271875 >> 12;
			}

			SpriteState tile = this.tiles[tileX][tileZ];
			if (null == tile) {
				tile = this.defaultTile;
			}

			return tile;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.d(" + ')');
		}
	}

	/**
	 * Moves the sun position to the offset of the given cell and reapplies the current tile's
	 * lighting so the new direction takes effect at once. An empty cell keeps the previous
	 * position but still redraws.
	 */
	public void clickTile(int row, int col, int unused) {
		try {
			SpriteState tile = this.tiles[row][col];
			if (null != tile) {
				this.cameraPos.set(tile.offset);
			}

			this.drawCurrentTile(1629734408);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.b(" + ')');
		}
	}

	/**
	 * Wrapped form of applyFogLight; fog uses the tile's tag colour, plus its index only when the
	 * world-settings state is 1.
	 */
	public void drawCurrentTileE(int unused) {
		try {
			int tileIndex = (256 + this.currentTile.index * -1779508303 << 2) + 0;
			this.renderer.setFog(247012939 * this.currentTile.tagId, ConfigRegistry.current.worldSettings.getState((byte) 121) == 1 ? tileIndex : -1, 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.m(" + ')');
		}
	}

	public void applyFogLightB() {
		int tileIndex = (256 + this.currentTile.index * -1779508303 << 2) + 0;
		this.renderer.setFog(247012939 * this.currentTile.tagId, ConfigRegistry.current.worldSettings.getState((byte) 65) == 1 ? tileIndex : -1, 0);
	}

	/**
	 * Same camera-light defaults as resetCameraLight without the exception wrapping.
	 */
	void resetCameraLightB() {
		this.useOverrideLight = false;
		this.lightAmbient = 1.0F;
		this.lightOffsetX = 0.0F;
		this.lightOffsetY = 1.0F;
		this.lightFalloffX = 0.0F;
		this.lightRange = 1.0F;
	}

	void restoreCameraLight() {
		this.useOverrideLight = false;
		this.lightAmbient = 1.0F;
		this.lightOffsetX = 0.0F;
		this.lightOffsetY = 1.0F;
		this.lightFalloffX = 0.0F;
		this.lightRange = 1.0F;
	}

	/**
	 * Wrapped form of drawCurrentTileB: ambient from the level formula times the tile's speed, the
	 * sun from the tile and cameraPos, and the tile's material as the environment model.
	 */
	void drawCurrentTile(int unused) {
		try {
			this.renderer.setAmbientLight((0.7F + ConfigRegistry.current.mapSettings.getLevelAt(-524617262) * 0.1F + client.world.getCameraJitterB(405399228)) * this.currentTile.speed);
			this.renderer.setSunLight(this.currentTile.frameId * -1554663945, this.currentTile.blend, this.currentTile.weight, (int) this.cameraPos.x << 2, (int) this.cameraPos.y << 2, (int) this.cameraPos.z << 2);
			this.renderer.setEnvironmentModel(this.currentTile.material);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.f(" + ')');
		}
	}

	/**
	 * Does nothing when the renderer lacks light-texture support. Otherwise it fills three texture
	 * slots from either the custom arrays or the current tile, passes null for any slot whose id
	 * is -1 or whose sprite is not a 256 by 16 image, and uploads them with their intensities or
	 * weights.
	 */
	void uploadTileLights() {
		if (this.renderer.supportsLightTextures()) {
			StackOps slot1 = null;
			StackOps slot2 = null;
			StackOps slot3 = null;
			if (this.useCustomLight) {
				if (this.lightIndices[0] > -1) {
					slot1 = this.getTexture(this.lightIndices[0], 850991277);
				}

				if (this.lightIndices[1] > -1) {
					slot2 = this.getTexture(this.lightIndices[1], 850991277);
				}

				if (this.lightIndices[2] > -1) {
					slot3 = this.getTexture(this.lightIndices[2], 850991277);
				}

				this.renderer.setLightTextures(slot1, this.lightIntensities[0], slot2, this.lightIntensities[1], slot3, this.lightIntensities[2]);
			} else {
				if (this.currentTile.slotIds[0] > -1) {
					slot1 = this.getTexture(this.currentTile.slotIds[0], 850991277);
				}

				if (this.currentTile.slotIds[1] > -1) {
					slot2 = this.getTexture(this.currentTile.slotIds[1], 850991277);
				}

				if (this.currentTile.slotIds[2] > -1) {
					slot3 = this.getTexture(this.currentTile.slotIds[2], 850991277);
				}

				this.renderer.setLightTextures(slot1, this.currentTile.slotWeights[0], slot2, this.currentTile.slotWeights[1], slot3, this.currentTile.slotWeights[2]);
			}
		}
	}

	/**
	 * Stores the reference as given; a null here later makes findTileAt return defaultTile for
	 * this cell.
	 */
	public void setTileAtNoCheck(int row, int col, SpriteState tile) {
		this.tiles[row][col] = tile;
	}

	/**
	 * Cache-first model lookup used by the constructor and the drawModelWithLight methods; on a
	 * miss the loaded model is stored under its id.
	 */
	DrawHelper getModelCachedC(int id, int unused) {
		try {
			DrawHelper cached = (DrawHelper) this.modelCache.get(id);
			if (null != cached) {
				return cached;
			} else {
				DrawHelper loadedModel = this.renderer.loadModel(id);
				this.modelCache.put(loadedModel, id);
				return loadedModel;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.k(" + ')');
		}
	}

	DrawHelper loadModelCached(int id) {
		DrawHelper cached = (DrawHelper) this.modelCache.get(id);
		if (null != cached) {
			return cached;
		}
		DrawHelper loadedModel = this.renderer.loadModel(id);
		this.modelCache.put(loadedModel, id);
		return loadedModel;
	}

	/**
	 * Points every cell at the same defaultTile object, so a later change to defaultTile shows in
	 * all of them.
	 */
	public void fillTilesWithDefaultA() {

		for (int row = 0; row < this.tiles.length; ++row) {
			for (int col = 0; col < this.tiles[row].length; ++col) {
				this.tiles[row][col] = this.defaultTile;
			}
		}

	}

	public void applyFogLightC() {
		int tileIndex = (256 + this.currentTile.index * -1779508303 << 2) + 0;
		this.renderer.setFog(247012939 * this.currentTile.tagId, ConfigRegistry.current.worldSettings.getState((byte) 44) == 1 ? tileIndex : -1, 0);
	}

	/**
	 * Wrapped form of uploadTileLights; update methods call it last, after the timer has blended
	 * currentTile.
	 */
	void uploadTileLightsChecked(int unused) {
		try {
			if (this.renderer.supportsLightTextures()) {
				StackOps slot1 = null;
				StackOps slot2 = null;
				StackOps slot3 = null;
				if (this.useCustomLight) {
					if (this.lightIndices[0] > -1) {
						slot1 = this.getTexture(this.lightIndices[0], 850991277);
					}

					if (this.lightIndices[1] > -1) {
						slot2 = this.getTexture(this.lightIndices[1], 850991277);
					}

					if (this.lightIndices[2] > -1) {
						slot3 = this.getTexture(this.lightIndices[2], 850991277);
					}

					this.renderer.setLightTextures(slot1, this.lightIntensities[0], slot2, this.lightIntensities[1], slot3, this.lightIntensities[2]);
				} else {
					if (this.currentTile.slotIds[0] > -1) {
						slot1 = this.getTexture(this.currentTile.slotIds[0], 850991277);
					}

					if (this.currentTile.slotIds[1] > -1) {
						slot2 = this.getTexture(this.currentTile.slotIds[1], 850991277);
					}

					if (this.currentTile.slotIds[2] > -1) {
						slot3 = this.getTexture(this.currentTile.slotIds[2], 850991277);
					}

					this.renderer.setLightTextures(slot1, this.currentTile.slotWeights[0], slot2, this.currentTile.slotWeights[1], slot3, this.currentTile.slotWeights[2]);
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.c(" + ')');
		}
	}

	void drawTileOutline() {
		// Sends the current tile's three ratio values to the renderer's outline setting.
		this.renderer.setOutline(this.currentTile.ratioX, this.currentTile.ratioY, this.currentTile.ratioZ, 1935493119);
	}

	void drawTileOutlineChecked(int unused) {
		try {
			this.renderer.setOutline(this.currentTile.ratioX, this.currentTile.ratioY, this.currentTile.ratioZ, -1174614532);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.r(" + ')');
		}
	}

	void drawCurrentTileC() {
		this.renderer.setAmbientLight((0.7F + ConfigRegistry.current.mapSettings.getLevelAt(-524617262) * 0.1F + client.world.getCameraJitterB(712729632)) * this.currentTile.speed);
		this.renderer.setSunLight(this.currentTile.frameId * -1554663945, this.currentTile.blend, this.currentTile.weight, (int) this.cameraPos.x << 2, (int) this.cameraPos.y << 2, (int) this.cameraPos.z << 2);
		this.renderer.setEnvironmentModel(this.currentTile.material);
	}

	public void fillTilesWithDefaultC() {

		for (int row = 0; row < this.tiles.length; ++row) {
			for (int col = 0; col < this.tiles[row].length; ++col) {
				this.tiles[row][col] = this.defaultTile;
			}
		}

	}

	/**
	 * Sets or clears the interaction and immediately starts a move of the given length. With an
	 * interaction, it lazily creates pendingTile, copies the found tile into it and applies the
	 * overrides. Without one, it moves to the plain tile and drops pendingTile.
	 */
	public void setInteractionAndMove(MapScene scene, AnimState anim, int steps, int unused) {
		try {
			this.interaction = anim;
			SpriteState tile = this.findTileAt(scene, (byte) -89);
			if (this.interaction != null) {
				if (this.pendingTile == null) {
					this.pendingTile = new SpriteState();
				}

				// Copying first and then applying overrides keeps the grid cell itself unchanged;
				// only the scratch copy carries the interaction's changes.
				this.pendingTile.copyFrom(tile, -1787185643);
				this.pendingTile.applyOverrides(this, this.interaction, -574240129);
				this.moveToTile(this.pendingTile, steps, (byte) -6);
			} else {
				this.moveToTile(tile, steps, (byte) 16);
				this.pendingTile = null;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.a(" + ')');
		}
	}

	/**
	 * Makes the next moveToTile jump instantly instead of blending.
	 */
	public void flagPendingResetB() {
		this.pendingReset = true;
	}

	void drawCurrentTileD() {
		this.renderer.setAmbientLight((0.7F + ConfigRegistry.current.mapSettings.getLevelAt(-524617262) * 0.1F + client.world.getCameraJitterB(-1368363364)) * this.currentTile.speed);
		this.renderer.setSunLight(this.currentTile.frameId * -1554663945, this.currentTile.blend, this.currentTile.weight, (int) this.cameraPos.x << 2, (int) this.cameraPos.y << 2, (int) this.cameraPos.z << 2);
		this.renderer.setEnvironmentModel(this.currentTile.material);
	}

	DrawHelper getModelCachedAlt(int id) {
		DrawHelper cached = (DrawHelper) this.modelCache.get(id);
		if (null != cached) {
			return cached;
		} else {
			DrawHelper loadedModel = this.renderer.loadModel(id);
			this.modelCache.put(loadedModel, id);
			return loadedModel;
		}
	}

	/**
	 * Same 256 by 16 texture lookup and cache rule as getTexture without the exception wrapping.
	 */
	StackOps getTextureAlt(int id) {
		StackOps cachedTexture = (StackOps) this.textureCache.get(id);
		if (null != cachedTexture) {
			return cachedTexture;
		} else {
			BaseImage image = SpriteDecoder.loadSprite(this.archive, id);
			if (null != image && image.getWidth() == 256 && image.getHeight() == 16) {
				int[] pixels = image.getTrimmedPixels(false);
				cachedTexture = this.renderer.createTexture(pixels);
				if (cachedTexture != null) {
					this.textureCache.put(cachedTexture, id);
				}
			}

			return cachedTexture;
		}
	}

	/**
	 * Wrapped form of setTileAtNoCheck; an index out of range comes back as the wrapped error.
	 */
	public void setTileAt(int row, int col, SpriteState tile, int unused) {
		try {
			this.tiles[row][col] = tile;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.g(" + ')');
		}
	}

	public void fillTilesWithDefaultB() {

		for (int row = 0; row < this.tiles.length; ++row) {
			for (int col = 0; col < this.tiles[row].length; ++col) {
				this.tiles[row][col] = this.defaultTile;
			}
		}

	}

	/**
	 * Same packed-key lookup as getLocModel: x 1, y 2, z 3, id 4 gives (1 << 48) | (2 << 32) | (3
	 * << 16) | 4.
	 */
	LocModel getLocModelB(int id, int x, int y, int z) {
		long cacheKey = (((long) y & 65535L) << 32) | (((long) x & 65535L) << 48) | ((long) z & 65535L) << 16 | (long) id & 65535L;
		LocModel model = (LocModel) this.locModelCache.get(cacheKey);
		if (model == null) {
			model = RotationState.buildSpriteDefinition(id, x, y, z, ObjectDefinition.classWidget, TileGrid2.modelLoader, 651685160);
			this.locModelCache.put(model, cacheKey);
		}

		return model;
	}

	public SpriteState getCurrentTileAlt() {
		return this.currentTile;
	}

	public SpriteState currentTileState() {
		return this.currentTile;
	}

	public SpriteState getCurrentTileChecked(int unused) {
		try {
			return this.currentTile;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.l(" + ')');
		}
	}

	void drawTileOutlineB() {
		this.renderer.setOutline(this.currentTile.ratioX, this.currentTile.ratioY, this.currentTile.ratioZ, -1731941627);
	}

	/**
	 * Lights a scene from explicit values instead of a tile: the ambient formula times scale, a
	 * sun of the given colour and two floats at (sx, sy, sz) times 4, and the cached model for
	 * modelId as the environment model.
	 */
	public void drawModelWithLightC(float scale, float x, float y, int ambient, int sx, int sy, int sz, int modelId) {
		this.renderer.setAmbientLight((0.7F + ConfigRegistry.current.mapSettings.getLevelAt(-524617262) * 0.1F + client.world.getCameraJitterB(-2124730554)) * scale);
		this.renderer.setSunLight(ambient, x, y, sx << 2, sy << 2, sz << 2);
		this.renderer.setEnvironmentModel(this.getModelCachedC(modelId, -1164032818));
	}

	void drawTileOutlineC() {
		// Does nothing when the renderer has no camera-light support; otherwise it sends the
		// override values or the current tile's five values.
		if (this.renderer.supportsCameraLight()) {
			if (this.useOverrideLight) {
				this.renderer.setCameraLight(this.lightAmbient, this.lightOffsetX, this.lightOffsetY, this.lightFalloffX, this.lightRange);
			} else {
				this.renderer.setCameraLight(this.currentTile.scaleA, this.currentTile.offsetA, this.currentTile.scaleB, this.currentTile.offsetB, this.currentTile.scaleC);
			}

		}
	}

	void drawTileOutlineD() {
		if (this.renderer.supportsCameraLight()) {
			if (this.useOverrideLight) {
				this.renderer.setCameraLight(this.lightAmbient, this.lightOffsetX, this.lightOffsetY, this.lightFalloffX, this.lightRange);
			} else {
				this.renderer.setCameraLight(this.currentTile.scaleA, this.currentTile.offsetA, this.currentTile.scaleB, this.currentTile.offsetB, this.currentTile.scaleC);
			}

		}
	}

	/**
	 * Same tile lookup and timed move as updateWithPlayerInput, but after the tick it pushes
	 * outline, camera light and light textures instead of sun, ambient and fog.
	 */
	public void updateWithInput(MapScene scene, byte unused) {
		try {
			SpriteState tile = this.findTileAt(scene, (byte) -88);
			if (this.interaction != null) {
				this.pendingTile.copyFrom(tile, -1787185643);
				this.pendingTile.applyOverrides(this, this.interaction, -574240129);
				this.moveToTile(this.pendingTile, this.interaction.getSequence((byte) 1), (byte) 25);
			} else {
				this.moveToTile(tile, seedBase * 184731709, (byte) 55);
			}

			this.advanceMoveTimerB(123348633);
			this.drawTileOutlineChecked(-1652726349);
			this.applyCameraLight(1059823639);
			this.uploadTileLightsChecked(34842);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.e(" + ')');
		}
	}

	StackOps getTextureB(int id) {
		StackOps cachedTexture = (StackOps) this.textureCache.get(id);
		if (null != cachedTexture) {
			return cachedTexture;
		} else {
			BaseImage image = SpriteDecoder.loadSprite(this.archive, id);
			if (null != image && image.getWidth() == 256 && image.getHeight() == 16) {
				int[] pixels = image.getTrimmedPixels(false);
				cachedTexture = this.renderer.createTexture(pixels);
				if (cachedTexture != null) {
					this.textureCache.put(cachedTexture, id);
				}
			}

			return cachedTexture;
		}
	}

	LocModel getLocModelC(int id, int x, int y, int z) {
		long cacheKey = (((long) y & 65535L) << 32) | (((long) x & 65535L) << 48) | ((long) z & 65535L) << 16 | (long) id & 65535L;
		LocModel model = (LocModel) this.locModelCache.get(cacheKey);
		if (model == null) {
			model = RotationState.buildSpriteDefinition(id, x, y, z, ObjectDefinition.classWidget, TileGrid2.modelLoader, -844861566);
			this.locModelCache.put(model, cacheKey);
		}

		return model;
	}

	/**
	 * Empties the model, location-model and texture caches, so every later lookup reloads;
	 * defaultModel is static and keeps its value.
	 */
	public void clearCaches(int unused) {
		try {
			this.modelCache.clearAll(-87618933);
			this.locModelCache.clearAll(1055144608);
			this.textureCache.clearAll(-2003334582);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.j(" + ')');
		}
	}

	/**
	 * Returns early without the camera-light capability. When useOverrideLight is set it sends the
	 * five override fields, otherwise it sends the current tile's scale and offset values.
	 */
	void applyCameraLight(int unused) {
		try {
			if (!this.renderer.supportsCameraLight()) {
				return;
			}

			if (this.useOverrideLight) {
				this.renderer.setCameraLight(this.lightAmbient, this.lightOffsetX, this.lightOffsetY, this.lightFalloffX, this.lightRange);
			} else {
				this.renderer.setCameraLight(this.currentTile.scaleA, this.currentTile.offsetA, this.currentTile.scaleB, this.currentTile.offsetB, this.currentTile.scaleC);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.y(" + ')');
		}
	}

	/**
	 * Same tick as advanceMoveTimerB without the exception wrapping.
	 */
	void advanceMoveTimerC() {
		if (this.moveTimer * 2132114955 >= 0) {
			long now = TimeSource.monotonicMillisWith(2086347450);
			this.moveTimer -= (now - this.moveTime * 4929216444656615265L) * -1953718877L;
			if (2132114955 * this.moveTimer > 0) {
				this.currentTile.interpolate(this.renderer, this.nextTile, this.targetTile, (float) (this.moveStep * -55298371 - 2132114955 * this.moveTimer) / (this.moveStep * -55298371), -1124246595);
			} else {
				this.currentTile.copyFrom(this.targetTile, -1787185643);
				if (this.currentTile.model != null) {
					this.currentTile.model.clearChained(-85335159);
				}

				this.moveTimer = 1953718877;
			}

			this.moveTime = -5187875160695675743L * now;
		}
	}

	public void flagPendingReset(int unused) {
		try {
			this.pendingReset = true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.q(" + ')');
		}
	}

	/**
	 * Same steps as setInteractionAndMove without the exception wrapping.
	 */
	public void setInteractionAndRefresh(MapScene scene, AnimState anim, int steps) {
		this.interaction = anim;
		SpriteState tile = this.findTileAt(scene, (byte) -119);
		if (this.interaction != null) {
			if (this.pendingTile == null) {
				this.pendingTile = new SpriteState();
			}

			this.pendingTile.copyFrom(tile, -1787185643);
			this.pendingTile.applyOverrides(this, this.interaction, -574240129);
			this.moveToTile(this.pendingTile, steps, (byte) 86);
		} else {
			this.moveToTile(tile, steps, (byte) -24);
			this.pendingTile = null;
		}

	}

	void advanceMoveTimerD() {
		if (this.moveTimer * 2132114955 >= 0) {
			long now = TimeSource.monotonicMillisWith(1606726542);
			this.moveTimer -= (now - this.moveTime * 4929216444656615265L) * -1953718877L;
			if (2132114955 * this.moveTimer > 0) {
				this.currentTile.interpolate(this.renderer, this.nextTile, this.targetTile, (float) (this.moveStep * -55298371 - 2132114955 * this.moveTimer) / (this.moveStep * -55298371), -1698305346);
			} else {
				this.currentTile.copyFrom(this.targetTile, -1787185643);
				if (this.currentTile.model != null) {
					this.currentTile.model.clearChained(-2009434986);
				}

				this.moveTimer = 1953718877;
			}

			this.moveTime = -5187875160695675743L * now;
		}
	}

	/**
	 * Same tick as advanceMoveTimerB without the exception wrapping.
	 */
	void stepMoveTimer() {
		if (this.moveTimer * 2132114955 >= 0) {
			long now = TimeSource.monotonicMillisWith(1578806010);
			this.moveTimer -= (now - this.moveTime * 4929216444656615265L) * -1953718877L;
			if (2132114955 * this.moveTimer > 0) {
				this.currentTile.interpolate(this.renderer, this.nextTile, this.targetTile, (float) (this.moveStep * -55298371 - 2132114955 * this.moveTimer) / (this.moveStep * -55298371), -1546639409);
			} else {
				this.currentTile.copyFrom(this.targetTile, -1787185643);
				if (this.currentTile.model != null) {
					this.currentTile.model.clearChained(54808249);
				}

				this.moveTimer = 1953718877;
			}

			this.moveTime = -5187875160695675743L * now;
		}
	}

	/**
	 * Wrapped form of the fill: every cell references defaultTile afterwards.
	 */
	public void fillTilesWithDefault(byte unused) {
		try {
			for (int row = 0; row < this.tiles.length; ++row) {
				for (int col = 0; col < this.tiles[row].length; ++col) {
					this.tiles[row][col] = this.defaultTile;
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.t(" + ')');
		}
	}

	public void drawModelWithLightB(float scale, float x, float y, int ambient, int sx, int sy, int sz, int modelId) {
		this.renderer.setAmbientLight((0.7F + ConfigRegistry.current.mapSettings.getLevelAt(-524617262) * 0.1F + client.world.getCameraJitterB(-1789933705)) * scale);
		this.renderer.setSunLight(ambient, x, y, sx << 2, sy << 2, sz << 2);
		this.renderer.setEnvironmentModel(this.getModelCachedC(modelId, -1881140750));
	}

	/**
	 * Same sequence as updateWithPlayerInput without the exception wrapping; pendingTile must
	 * exist whenever an interaction is set.
	 */
	public void updateAndRefresh(MapScene scene) {
		SpriteState tile = this.findTileAt(scene, (byte) -54);
		if (this.interaction != null) {
			this.pendingTile.copyFrom(tile, -1787185643);
			this.pendingTile.applyOverrides(this, this.interaction, -574240129);
			this.moveToTile(this.pendingTile, this.interaction.getSequence((byte) 1), (byte) -109);
		} else {
			this.moveToTile(tile, seedBase * 184731709, (byte) -41);
		}

		this.advanceMoveTimerB(123348633);
		this.drawCurrentTile(1629734408);
		this.drawCurrentTileE(-587040142);
	}

	void uploadLightsForTiles() {
		if (this.renderer.supportsLightTextures()) {
			StackOps slot1 = null;
			StackOps slot2 = null;
			StackOps slot3 = null;
			if (this.useCustomLight) {
				if (this.lightIndices[0] > -1) {
					slot1 = this.getTexture(this.lightIndices[0], 850991277);
				}

				if (this.lightIndices[1] > -1) {
					slot2 = this.getTexture(this.lightIndices[1], 850991277);
				}

				if (this.lightIndices[2] > -1) {
					slot3 = this.getTexture(this.lightIndices[2], 850991277);
				}

				this.renderer.setLightTextures(slot1, this.lightIntensities[0], slot2, this.lightIntensities[1], slot3, this.lightIntensities[2]);
			} else {
				if (this.currentTile.slotIds[0] > -1) {
					slot1 = this.getTexture(this.currentTile.slotIds[0], 850991277);
				}

				if (this.currentTile.slotIds[1] > -1) {
					slot2 = this.getTexture(this.currentTile.slotIds[1], 850991277);
				}

				if (this.currentTile.slotIds[2] > -1) {
					slot3 = this.getTexture(this.currentTile.slotIds[2], 850991277);
				}

				this.renderer.setLightTextures(slot1, this.currentTile.slotWeights[0], slot2, this.currentTile.slotWeights[1], slot3, this.currentTile.slotWeights[2]);
			}
		}
	}

	/**
	 * Ticks an active move. The timer is read only while its decoded value is not negative; a
	 * positive remainder blends currentTile by the finished fraction, and otherwise the target is
	 * copied in, the chained model is cleared and the timer takes the same encoded value the
	 * constructor sets. The encoded "now" is stored on every tick.
	 */
	void advanceMoveTimerB(int unused) {
		try {
			if (this.moveTimer * 2132114955 >= 0) {
				long now = TimeSource.monotonicMillisWith(1629415269);
				this.moveTimer -= (now - this.moveTime * 4929216444656615265L) * -1953718877L;
				if (2132114955 * this.moveTimer > 0) {
					this.currentTile.interpolate(this.renderer, this.nextTile, this.targetTile, (float) (this.moveStep * -55298371 - 2132114955 * this.moveTimer) / (this.moveStep * -55298371), -988227877);
				} else {
					this.currentTile.copyFrom(this.targetTile, -1787185643);
					if (this.currentTile.model != null) {
						this.currentTile.model.clearChained(-252470208);
					}

					this.moveTimer = 1953718877;
				}

				this.moveTime = -5187875160695675743L * now;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.z(" + ')');
		}
	}

	/**
	 * Same reset of the custom light slots as resetLightArrays2 without the exception wrapping.
	 */
	void resetLightArrays() {
		this.useCustomLight = false;
		int[] indices = this.lightIndices;
		int[] indicesAlias = this.lightIndices;
		this.lightIndices[2] = -1;
		indicesAlias[1] = -1;
		indices[0] = -1;
		float[] intensities = this.lightIntensities;
		float[] intensitiesAlias = this.lightIntensities;
		this.lightIntensities[2] = 0.0F;
		intensitiesAlias[1] = 0.0F;
		intensities[0] = 0.0F;
	}

	void advanceMoveTimerE() {
		if (this.moveTimer * 2132114955 >= 0) {
			long now = TimeSource.monotonicMillisWith(2087482956);
			this.moveTimer -= (now - this.moveTime * 4929216444656615265L) * -1953718877L;
			if (2132114955 * this.moveTimer > 0) {
				this.currentTile.interpolate(this.renderer, this.nextTile, this.targetTile, (float) (this.moveStep * -55298371 - 2132114955 * this.moveTimer) / (this.moveStep * -55298371), -1776099305);
			} else {
				this.currentTile.copyFrom(this.targetTile, -1787185643);
				if (this.currentTile.model != null) {
					this.currentTile.model.clearChained(381034490);
				}

				this.moveTimer = 1953718877;
			}

			this.moveTime = -5187875160695675743L * now;
		}
	}

	/**
	 * Same as updateWithInput without the exception wrapping: find the tile, move, tick, then push
	 * outline, camera light and light textures.
	 */
	public void updateAndSync(MapScene scene) {
		SpriteState tile = this.findTileAt(scene, (byte) -2);
		if (this.interaction != null) {
			this.pendingTile.copyFrom(tile, -1787185643);
			this.pendingTile.applyOverrides(this, this.interaction, -574240129);
			this.moveToTile(this.pendingTile, this.interaction.getSequence((byte) 1), (byte) 42);
		} else {
			this.moveToTile(tile, seedBase * 184731709, (byte) -23);
		}

		this.advanceMoveTimerB(123348633);
		this.drawTileOutlineChecked(19386041);
		this.applyCameraLight(749489514);
		this.uploadTileLightsChecked(34842);
	}

	public void updateAndApplyLights(MapScene scene) {
		SpriteState tile = this.findTileAt(scene, (byte) -28);
		if (this.interaction != null) {
			this.pendingTile.copyFrom(tile, -1787185643);
			this.pendingTile.applyOverrides(this, this.interaction, -574240129);
			this.moveToTile(this.pendingTile, this.interaction.getSequence((byte) 1), (byte) 37);
		} else {
			this.moveToTile(tile, seedBase * 184731709, (byte) 1);
		}

		this.advanceMoveTimerB(123348633);
		this.drawTileOutlineChecked(-1392143042);
		this.applyCameraLight(-757857930);
		this.uploadTileLightsChecked(34842);
	}

	/**
	 * Wrapped form of drawModelWithLightC; the model comes from the model cache, so repeated ids
	 * do not reload.
	 */
	public void drawModelWithLight(float scale, float x, float y, int ambient, int sx, int sy, int sz, int modelId, int unused) {
		try {
			this.renderer.setAmbientLight((0.7F + ConfigRegistry.current.mapSettings.getLevelAt(-524617262) * 0.1F + client.world.getCameraJitterB(-453748565)) * scale);
			this.renderer.setSunLight(ambient, x, y, sx << 2, sy << 2, sz << 2);
			this.renderer.setEnvironmentModel(this.getModelCachedC(modelId, 251443863));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.i(" + ')');
		}
	}

	public SpriteState getCurrentTile() {
		return this.currentTile;
	}

	/**
	 * Same as clickTile without the exception wrapping.
	 */
	public void clickTileNoArg(int row, int col) {
		SpriteState tile = this.tiles[row][col];
		if (null != tile) {
			this.cameraPos.set(tile.offset);
		}

		this.drawCurrentTile(1629734408);
	}

	public void clearModelCaches() {
		this.modelCache.clearAll(2088904387);
		this.locModelCache.clearAll(-73104313);
		this.textureCache.clearAll(-811107072);
	}

	public void clearAllCaches() {
		this.modelCache.clearAll(1874782652);
		this.locModelCache.clearAll(-1698596200);
		this.textureCache.clearAll(68637377);
	}

	public void setInteractionAndRefreshAlt(MapScene scene, AnimState anim, int steps) {
		this.interaction = anim;
		SpriteState tile = this.findTileAt(scene, (byte) -62);
		if (this.interaction != null) {
			if (this.pendingTile == null) {
				this.pendingTile = new SpriteState();
			}

			this.pendingTile.copyFrom(tile, -1787185643);
			this.pendingTile.applyOverrides(this, this.interaction, -574240129);
			this.moveToTile(this.pendingTile, steps, (byte) 29);
		} else {
			this.moveToTile(tile, steps, (byte) 33);
			this.pendingTile = null;
		}

	}

	void uploadTileLightsChecked() {
		if (this.renderer.supportsLightTextures()) {
			StackOps slot1 = null;
			StackOps slot2 = null;
			StackOps slot3 = null;
			if (this.useCustomLight) {
				if (this.lightIndices[0] > -1) {
					slot1 = this.getTexture(this.lightIndices[0], 850991277);
				}

				if (this.lightIndices[1] > -1) {
					slot2 = this.getTexture(this.lightIndices[1], 850991277);
				}

				if (this.lightIndices[2] > -1) {
					slot3 = this.getTexture(this.lightIndices[2], 850991277);
				}

				this.renderer.setLightTextures(slot1, this.lightIntensities[0], slot2, this.lightIntensities[1], slot3, this.lightIntensities[2]);
			} else {
				if (this.currentTile.slotIds[0] > -1) {
					slot1 = this.getTexture(this.currentTile.slotIds[0], 850991277);
				}

				if (this.currentTile.slotIds[1] > -1) {
					slot2 = this.getTexture(this.currentTile.slotIds[1], 850991277);
				}

				if (this.currentTile.slotIds[2] > -1) {
					slot3 = this.getTexture(this.currentTile.slotIds[2], 850991277);
				}

				this.renderer.setLightTextures(slot1, this.currentTile.slotWeights[0], slot2, this.currentTile.slotWeights[1], slot3, this.currentTile.slotWeights[2]);
			}
		}
	}

	/**
	 * Despite its name, this clears nothing; it only sends the current tile's outline ratios to
	 * the renderer.
	 */
	void clearModelCachesB() {
		this.renderer.setOutline(this.currentTile.ratioX, this.currentTile.ratioY, this.currentTile.ratioZ, 1206167157);
	}

	/**
	 * The grid is x by y with every cell null, so lookups return defaultTile until cells are set
	 * or filled. Order matters: the timing fields are set before the reset flag, and the flag
	 * makes the first move instant rather than blending from an empty state. The light arrays and
	 * camera light are reset to their defaults last.
	 */
	public TileGrid2(CanvasRenderer renderer, GroupCache groupCache, int x, int y) {
		try {
			this.moveTime = 0L;
			// This is the same encoded value the advance methods write when a move ends, so a new
			// grid behaves like one whose last move has finished.
			this.moveTimer = 1953718877;

			this.renderer = renderer;
			this.archive = groupCache;
			this.tiles = new SpriteState[x][y];
			// The decoded static seedKey is checked against -1; for any other id the model is
			// loaded through this grid's cache and replaces the shared defaultModel.
			if (-648024887 * seedKey != -1) {
				defaultModel = this.getModelCachedC(seedKey * -648024887, 980616486);
			}

			sharedModel = null;
			this.defaultTile = new SpriteState();
			this.currentTile = new SpriteState();
			this.nextTile = new SpriteState();
			this.targetTile = new SpriteState();
			this.flagPendingReset(1236367094);
			this.resetLightArrays2(-383449184);
			this.resetCameraLight((byte) 1);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "vk.<init>(" + ')');
		}
	}

	/**
	 * Despite its name, this runs the full sun, ambient and fog update sequence, the same as
	 * updateWithPlayerInput without the exception wrapping.
	 */
	public void advanceMoveTimerFromRaw(MapScene scene) {
		SpriteState tile = this.findTileAt(scene, (byte) -77);
		if (this.interaction != null) {
			this.pendingTile.copyFrom(tile, -1787185643);
			this.pendingTile.applyOverrides(this, this.interaction, -574240129);
			this.moveToTile(this.pendingTile, this.interaction.getSequence((byte) 1), (byte) -29);
		} else {
			this.moveToTile(tile, seedBase * 184731709, (byte) 62);
		}

		this.advanceMoveTimerB(123348633);
		this.drawCurrentTile(1629734408);
		this.drawCurrentTileE(1328037905);
	}

	/**
	 * Same steps as moveToTile without the exception wrapping.
	 */
	void moveToTileC(SpriteState tile, int steps) {
		if (this.pendingReset) {
			this.pendingReset = false;
			steps = 0;
		}

		if (!this.targetTile.isSameAs(tile, -1955699787)) {
			this.targetTile.copyFrom(tile, -1787185643);
			this.moveTime = TimeSource.monotonicMillisWith(2062822030) * -5187875160695675743L;
			this.moveTimer = -1953718877 * steps;
			this.moveStep = this.moveTimer * -1640703897;
			if (this.moveStep * -55298371 != 0) {
				this.nextTile.copyFrom(this.currentTile, -1787185643);
				if (null != this.currentTile.model) {
					if (this.currentTile.model.isInitialized(-1683611280)) {
						this.currentTile.model = this.nextTile.model = this.currentTile.model.getChained(1576226330);
					}

					if (null != this.currentTile.model && this.targetTile.model != this.currentTile.model) {
						this.currentTile.model.attachTo(this.targetTile.model, -1393943926);
					}
				}
			}
		}

	}

	LocModel getLocModelD(int id, int x, int y, int z) {
		long cacheKey = (((long) y & 65535L) << 32) | (((long) x & 65535L) << 48) | ((long) z & 65535L) << 16 | (long) id & 65535L;
		LocModel model = (LocModel) this.locModelCache.get(cacheKey);
		if (model == null) {
			model = RotationState.buildSpriteDefinition(id, x, y, z, ObjectDefinition.classWidget, TileGrid2.modelLoader, -1712831110);
			this.locModelCache.put(model, cacheKey);
		}

		return model;
	}

	/**
	 * Same slot selection and upload as uploadTileLights.
	 */
	void uploadLightsForTilesCopy() {
		if (this.renderer.supportsLightTextures()) {
			StackOps slot1 = null;
			StackOps slot2 = null;
			StackOps slot3 = null;
			if (this.useCustomLight) {
				if (this.lightIndices[0] > -1) {
					slot1 = this.getTexture(this.lightIndices[0], 850991277);
				}

				if (this.lightIndices[1] > -1) {
					slot2 = this.getTexture(this.lightIndices[1], 850991277);
				}

				if (this.lightIndices[2] > -1) {
					slot3 = this.getTexture(this.lightIndices[2], 850991277);
				}

				this.renderer.setLightTextures(slot1, this.lightIntensities[0], slot2, this.lightIntensities[1], slot3, this.lightIntensities[2]);
			} else {
				if (this.currentTile.slotIds[0] > -1) {
					slot1 = this.getTexture(this.currentTile.slotIds[0], 850991277);
				}

				if (this.currentTile.slotIds[1] > -1) {
					slot2 = this.getTexture(this.currentTile.slotIds[1], 850991277);
				}

				if (this.currentTile.slotIds[2] > -1) {
					slot3 = this.getTexture(this.currentTile.slotIds[2], 850991277);
				}

				this.renderer.setLightTextures(slot1, this.currentTile.slotWeights[0], slot2, this.currentTile.slotWeights[1], slot3, this.currentTile.slotWeights[2]);
			}
		}
	}

	LocModel getLocModelE(int id, int x, int y, int z) {
		long cacheKey = (((long) y & 65535L) << 32) | (((long) x & 65535L) << 48) | ((long) z & 65535L) << 16 | (long) id & 65535L;
		LocModel model = (LocModel) this.locModelCache.get(cacheKey);
		if (model == null) {
			model = RotationState.buildSpriteDefinition(id, x, y, z, ObjectDefinition.classWidget, TileGrid2.modelLoader, 738119458);
			this.locModelCache.put(model, cacheKey);
		}

		return model;
	}

	/**
	 * Same packed-key lookup and build-on-miss as getLocModel; id 65540 masks to 4 and so shares
	 * an entry with id 4 at the same x, y and z.
	 */
	LocModel lookupLocModel(int id, int x, int y, int z) {
		long cacheKey = (((long) y & 65535L) << 32) | (((long) x & 65535L) << 48) | ((long) z & 65535L) << 16 | (long) id & 65535L;
		LocModel model = (LocModel) this.locModelCache.get(cacheKey);
		if (model == null) {
			model = RotationState.buildSpriteDefinition(id, x, y, z, ObjectDefinition.classWidget, TileGrid2.modelLoader, -608401737);
			this.locModelCache.put(model, cacheKey);
		}

		return model;
	}

	/**
	 * Sets the same one-shot instant-move flag as flagPendingReset.
	 */
	public void flagPendingResetC() {
		this.pendingReset = true;
	}
}
