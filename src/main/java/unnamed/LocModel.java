/*
 * Renders one location backdrop into a screen rectangle, either as a tiled sprite built from a
 * tile definition or, once a model is loaded, as a rotated 3D model, with light halos drawn on
 * top. The update methods must run before drawing. When the quality changes they resize the sprite
 * and rebuild the sorted list of lights that pass updateAngle, they retry light texture loads
 * until all succeed, and they load or drop the model. Two instances can be chained for a
 * cross-fade: the attach and progress methods set the blend amount, and the draw entry points
 * split it into complementary opacities for the pair. Static setters install the archive, record
 * registry and overlay cache that every instance reads, and the static script helpers at the end
 * pop their operands from a script state's stacks.
 */
package unnamed;

/**
 * Reads and writes of the scaled int fields each use their own multiplier, so new code touching
 * such a field must reuse the multipliers already seen in its existing reads and writes; the raw
 * field is not the logical value.
 */
public class LocModel {

	// most int fields are stored multiplied by fixed constants
	boolean			dirty;
	final int		locId;
	/**
	 * Only the first sourceCount entries are current; later entries may still hold lights from an
	 * earlier pass, because the array is refilled but never cleared.
	 */
	LightSource[]	lightSlots;				// active lights, sorted by key
	/**
	 * Chosen by index from lights in the constructor, or null for a negative index or no lights;
	 * it is handed to every loadTexture call.
	 */
	LightSource		mainLight;
	LightSource[]	lights;					// static input - supplied lights
	/**
	 * The alpha last pushed into the drawable, letting the rotation methods skip applyAlpha when
	 * the same alpha is drawn again.
	 */
	int				lastShade;
	/**
	 * Sprite built lazily in drawLocation; set to null whenever the size level changes, so it is
	 * rebuilt at the new size.
	 */
	Sprite			model;
	int				cacheKey	= -1591261557;
	/**
	 * Texture size from DetailLevel, clamped to 1..MAX_SIZE; it stays zero until the first quality
	 * change, and drawLocation skips the sprite while it is zero.
	 */
	int				sizeLevel;
	final int		baseY;
	final int		baseZ;
	static final int	MAX_SIZE	= 512;
	int				sourceCount;
	/**
	 * topColor and bottomColor are the first and last pixel of the generated sprite; in horizontal
	 * mode a nonzero top byte in either one fills the band above or below the strip.
	 */
	int				topColor;
	int				bottomColor;
	/**
	 * HORIZONTAL draws a single row of tiles; any other value tiles in both directions.
	 */
	SkyFillMode	platform;
	/**
	 * Shared by every instance; the model loaders read modelIndex's group from it.
	 */
	static GroupCache	archive;
	/**
	 * Looked up by locId to get the TileDefinition that the sprite is built from.
	 */
	static EventQueue		registry;
	/**
	 * A negative index means update never requests a model.
	 */
	int				modelIndex;
	/**
	 * When non-null, drawLocation takes the 3D path instead of the sprite path.
	 */
	DrawableModel	drawable;
	byte[]			savedBytes;				// original face alphas of the drawable
	boolean			initialized;
	LocModel		chained;				// model that this one is faded with
	/**
	 * Fade amount in 0..255 used when drawing; baseProgress is the point the progress setters
	 * interpolate from.
	 */
	int				progress;
	int				baseProgress;
	final int		baseX;

	/**
	 * Same as getChainedAlt, but any runtime error is passed through ErrorReporter with a method
	 * tag.
	 */
	public LocModel getChained(int dummy) {
		try {
			return chained;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.j(" + ')');
		}
	}

	/**
	 * Also sets SceneRenderer.overlayCache, which drawLocation uses to build sprites; the sprite
	 * path needs all three set before its first draw.
	 */
	public static void setGlobals(GroupCache loc, EventQueue models, VertexSource cache) {
		LocModel.archive = loc;
		LocModel.registry = models;
		SceneRenderer.overlayCache = cache;
	}

	/**
	 * Starts a fade toward other. If this model is already fading, baseProgress is its current
	 * progress; otherwise, if other is fading, baseProgress is derived from other's progress;
	 * otherwise it is zero. Progress then restarts at zero and initialized makes drawing use it.
	 */
	public void attachTo(LocModel other, int dummy) {
		try {
			if (initialized) {
				baseProgress = progress * -115682297;
			} else if (other != null && other.initialized) {
				baseProgress = -855743959 - other.progress * -115682297;
			} else {
				baseProgress = 0;
			}

			initialized = true;
			this.chained = other;
			progress = 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.o(" + ')');
		}
	}

	/**
	 * Draws the model rotated about Y, then X, then Z, each angle negated and wrapped to 0..16383
	 * before conversion to radians. The canvas transform is then restored so later drawing is
	 * unaffected. Example: ry 100 becomes -100 & 16383 = 16284.
	 */
	void applyRotation(CanvasRenderer canvas, int rx, int ry, int rz, int alpha) {
		Transform originalTransform = canvas.getTransform();
		Transform rotationTransform = new Transform();
		rotationTransform.setTranslation(0.0F, 0.0F, 0.0F);
		rotationTransform.rotate(0.0F, -1.0F, 0.0F, MathUtil.angleToRadians(-ry & 16383));
		rotationTransform.rotate(-1.0F, 0.0F, 0.0F, MathUtil.angleToRadians(-rx & 16383));
		rotationTransform.rotate(0.0F, 0.0F, -1.0F, MathUtil.angleToRadians(-rz & 16383));
		canvas.setTransform(rotationTransform);
		Transform faceTransform = new Transform();
		// The alpha is reapplied from savedBytes only when it differs from the last one applied,
		// so drawing at a steady fade level does not redo the work each frame.
		if (this.lastShade * 1254660417 != alpha) {
			this.drawable.applyAlpha((byte) alpha, this.savedBytes);
			this.lastShade = alpha * 2072049345;
		}

		drawable.render(faceTransform, null, 0);
		canvas.setTransform(originalTransform);
	}

	public boolean isInitialized(int dummy) {
		try {
			return initialized;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.v(" + ')');
		}
	}

	/**
	 * lightSlots gets one slot per supplied light, because update can accept every one of them.
	 */
	public LocModel(int locId, LightSource[] lights, int mainLightIndex, int baseX, int baseY, int baseZ, SkyFillMode platform, int modelIndex) {
		try {
			this.dirty = true;
			this.baseX = baseX * -164943527;
			this.baseY = baseY * -1129198859;
			this.baseZ = baseZ * 727441951;
			this.locId = locId * -1281191209;
			this.lights = lights;
			this.platform = platform;
			if (lights != null) {
				this.lightSlots = new LightSource[lights.length];
				// A negative mainLightIndex means no main light; a non-negative one must lie
				// inside lights, or the index error is wrapped and rethrown.
				this.mainLight = mainLightIndex >= 0 ? lights[mainLightIndex] : null;
			} else {
				this.lightSlots = null;
				this.mainLight = null;
			}

			this.modelIndex = modelIndex * 2023964669;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.<init>(" + ')');
		}
	}

	/**
	 * Returns true if any light texture, here or in the chained model, loaded during this call.
	 * The quality-keyed work runs only when quality differs from the last value seen.
	 */
	public boolean update(CanvasRenderer canvas, int quality, int shaderPass, int dummy) {
		try {
			if (this.cacheKey * 1304792797 != quality) {
				this.cacheKey = quality * 1591261557;
				// Example: a textureSize of 1024 is clamped to 512, and 0 or a negative result
				// becomes 1, so the size is never zero once a quality has been set.
				int size = DetailLevel.textureSize(quality, (byte) 27);
				if (size > MAX_SIZE)
					size = MAX_SIZE;
				if (size <= 0)
					size = 1;

				// Only a real size change discards the sprite; a quality change that maps to the
				// same size keeps it.
				if (this.sizeLevel * -450803179 != size) {
					this.sizeLevel = size * -577817283;
					this.model = null;
				}

				// Rebuilds the active list from scratch. Each light whose updateAngle accepts this
				// position and quality is appended with its distance as the sort key, and both
				// arrays are then sorted together over the filled range. Example: three lights
				// with two accepted leave a count of 2 and sort slots 0..1.
				if (this.lights != null) {
					sourceCount = 0;
					int[] sortKeys = new int[this.lights.length];

					for (int i = 0; i < this.lights.length; i++) {
						LightSource light = this.lights[i];
						if (light.updateAngle(baseX * -1895264535, this.baseY * -908914339, this.baseZ * 1543444959, this.cacheKey * 1304792797)) {
							sortKeys[sourceCount * 1353221303] = light.distance;
							// The count is advanced in its scaled form first, so the new count
							// minus one is this light's slot.
							this.lightSlots[((sourceCount -= 410674937) * 1353221303 - 1)] = light;
						}
					}

					SortUtils.sortPairs(sortKeys, this.lightSlots, 0, sourceCount * 1353221303 - 1, (byte) -10);
				}

				// Forces the texture pass below, since the set of active lights may have changed.
				this.dirty = true;
			}

			boolean complete = false;
			if (this.dirty) {
				this.dirty = false;

				// Walks the active slots from last to first. One failed loadTexture sets dirty
				// again, so the next call retries every slot; complete reports whether at least
				// one succeeded.
				for (int i = sourceCount * 1353221303 - 1; i >= 0; i--) {
					boolean prepared = this.lightSlots[i].loadTexture(canvas, this.mainLight);
					this.dirty |= !prepared;
					complete |= prepared;
				}
			}

			// Models are used only for a nonzero shaderPass on a canvas that supports them;
			// otherwise the drawable is dropped and drawLocation falls back to the sprite. While
			// drawable is null the load is retried on each call, because loadModelC leaves it null
			// until the archive group is loaded.
			if (shaderPass != 0 && canvas.supportsModels()) {
				if (null == this.drawable && modelIndex * 2071729493 >= 0)
					loadModelC(canvas, (byte) -47);
			} else {
				this.drawable = null;
			}

			// The partner is reset first so its chained field is null, which stops its update from
			// calling back into this one. The self check keeps this instance from being updated
			// twice.
			if (this.chained != null && this.chained != this) {
				this.chained.clearChained(918712024);
				complete |= this.chained.update(canvas, quality, shaderPass, -412701471);
			}

			return complete;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.k(" + ')');
		}
	}

	/**
	 * Moves progress linearly from baseProgress toward value by scale/255. Example: base 100,
	 * value 200 and scale 51 give 100 + 100 * 51 / 255 = 120; scale 255 reaches value, scale 0
	 * stays at base, and integer division truncates.
	 */
	public void setProgress(int scale, int value) {
		if (!initialized) {
		}

		progress = (baseProgress * 505659111 + (value - baseProgress * 505659111) * scale / 255) * 1336427697;
	}

	/**
	 * Builds the drawable from modelIndex's group only once the archive reports that group loaded;
	 * until then drawable stays null. Any Exception is caught here, so a failure leaves drawable
	 * unchanged unless createModel had already returned.
	 */
	void loadModel(CanvasRenderer canvas) {
		try {
			if (archive.isGroupLoaded(modelIndex * 2071729493, 2057179959)) {
				canvas.setSunLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
				drawable = canvas.createModel(ModelSlot.load(archive, modelIndex * 2071729493, 0), 1099776, 0, 255, 1);
				// The face alphas are copied into a separate array, which applyAlpha then receives
				// together with each new alpha.
				byte[] bs = drawable.getFaceAlphas();

				if (null == bs) {
					savedBytes = null;
				} else {
					savedBytes = new byte[bs.length];
					System.arraycopy(bs, 0, savedBytes, 0, bs.length);
				}
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Same interpolation as setProgress.
	 */
	public void setProgressAlt(int scale, int value) {
		if (!initialized) {
		}

		progress = (baseProgress * 505659111 + (value - baseProgress * 505659111) * scale / 255) * 1336427697;
	}

	/**
	 * Draws one layer at opacity 255 minus progress, inside a canvas state that is pushed and
	 * reset here and popped at the end. Without a drawable it draws the tile sprite, or a flat
	 * fill when there is no locId or size; with a drawable it draws the rotated model. Halos of
	 * the active lights follow in every case.
	 */
	void drawLocation(CanvasRenderer canvas, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int backgroundColor, boolean clearBackground, boolean infiniteDepth, int progress, int dummy) {
		try {
			int opacity = 255 - progress;
			canvas.pushState();
			canvas.resetState();
			if (this.drawable == null) {
				canvas.clear(2, 0);
				// Only the sprite path adds yawOffset and wraps the yaw to 0..16383; the model
				// path keeps the yaw as passed.
				yaw = yaw + yawOffset & 16383;
				// The sprite needs both a locId other than -1 and a nonzero size level; otherwise
				// the rectangle is filled with the background color at this layer's opacity.
				if (1575911655 * this.locId != -1 && 0 != -450803179 * this.sizeLevel) {
					TileDefinition background = (TileDefinition) registry.getRecord(this.locId * 1575911655, 2106215019);
					// The sprite is built once per size. acceptCandidate decides whether the
					// overlay cache can produce the pixels, and the ALPHA category selects MODE_1
					// and computeIndicesAlt instead of MODE_0 and computeIndices.
					if (this.model == null && SceneRenderer.overlayCache.acceptCandidate(DrawMode.LOW, background.entryOffset * 328187141, background.category == CharFolder.ALPHA ? ChatMode.MODE_1 : ChatMode.MODE_0, 0.7F, this.sizeLevel * -450803179, -450803179 * this.sizeLevel, false, -952560229)) {
						int[] pixels = CharFolder.ALPHA == background.category ? SceneRenderer.overlayCache.computeIndicesAlt(DrawMode.LOW, 328187141 * background.entryOffset, 0.7F, -450803179 * this.sizeLevel, -450803179 * this.sizeLevel, false, -36260525) : SceneRenderer.overlayCache.computeIndices(DrawMode.LOW, background.entryOffset * 328187141, 0.7F, this.sizeLevel * -450803179, this.sizeLevel * -450803179, false, 1541162683);
						this.topColor = pixels[0] * 301205591;
						this.bottomColor = pixels[pixels.length - 1] * 1216951997;
						this.model = canvas.createSprite(pixels, 0, background.size * -176754869, background.size * -176754869, background.size * -176754869, 16711680);
					}

					// A fully opaque layer uses blend mode 0 unless the tile is ALPHA, and any
					// partial opacity forces mode 1. Mode 1 with clearBackground paints the
					// background under the sprite first.
					int blendMode = opacity == 255 ? (background.category == CharFolder.ALPHA ? 1 : 0) : 1;
					if (blendMode == 1 && clearBackground) {
						canvas.fillRect(x, y, width, height, backgroundColor, 0);
					}

					if (null != this.model) {
						// The vertical offset follows pitch. Example: height 512 and pitch 1024
						// give 1024 * 512 / -4096 = -128.
						int offsetY = pitch * height / -4096;
						// The horizontal offset centres the tile and shifts it with yaw, one full
						// 16384 turn moving it by four heights. Example: width 800, height 400 and
						// yaw 8192 give 200 + 800 = 1000, which the loops below reduce by whole
						// heights to 200.
						int offsetX;
						// wrap the horizontal offset into one tile
						for (offsetX = (width - height) / 2 + height * yaw / 4096; offsetX > height; offsetX -= height) {
						}

						for (; offsetX < 0; offsetX += height) {
						}

						// Tiles start one height left of offsetX and continue while inside the
						// width. With offsetX 200 and width 800, tiles land at -200, 200 and 600,
						// covering the rectangle without a gap.
						if (SkyFillMode.HORIZONTAL == this.platform) {
							for (int tileX = offsetX - height; tileX < width; tileX += height) {
								this.model.drawScaled(x + tileX, offsetY + y, height, height, 0, opacity << 24 | 16777215, blendMode);
							}

							// The bands above and below the strip are filled only when the stored
							// color has a nonzero top byte.
							if (0 != (this.topColor * 314663783 & ~16777215)) {
								canvas.fillRect(0, 0, width, 1 + (offsetY + y), 314663783 * this.topColor, -1779819739);
							}

							if ((1724118165 * this.bottomColor & ~16777215) != 0) {
								canvas.fillRect(0, y + offsetY + height, width, height - (height + (y + offsetY)), this.bottomColor * 1724118165, -1215243527);
							}
						} else {
							// In two-axis mode the vertical offset is wrapped the same way as
							// offsetX, then tiles are drawn in both directions starting one height
							// before each offset.
							for (; offsetY > height; offsetY -= height) {
							}

							for (; offsetY < 0; offsetY += height) {
							}

							for (int tileX = offsetX - height; tileX < width; tileX += height) {
								for (int tileY = offsetY - height; tileY < height; tileY += height) {
									this.model.drawScaled(x + tileX, tileY + y, height, height, 0, opacity << 24 | 16777215, blendMode);
								}
							}
						}
					}
				} else {
					canvas.fillRect(x, y, width, height, opacity << 24 | backgroundColor, clearBackground ? 0 : 1);
				}
			} else if (infiniteDepth) {
				// The edited projection is used only for this model draw; savedProjection is set
				// back before the halos are drawn.
				Matrix projection = canvas.getProjection();
				Matrix savedProjection = canvas.getProjection();
				// copy w into z so the model is drawn at the far plane
				projection.elements[2] = projection.elements[3];
				projection.elements[6] = projection.elements[7];
				projection.elements[10] = projection.elements[11];
				projection.elements[14] = projection.elements[15];
				canvas.setProjection(projection);
				applyRotationAlt(canvas, pitch, yaw, roll, progress, (byte) -121);
				canvas.setProjection(savedProjection);
			} else {
				// The canvas is cleared with the background color before the model only when
				// clearBackground is set.
				if (clearBackground) {
					canvas.clear(3, backgroundColor);
				}

				applyRotationAlt(canvas, pitch, yaw, roll, progress, (byte) -32);
			}

			// Halos are drawn after the layer, from the last active slot to the first, each given
			// the layer's opacity so it fades with it.
			for (int index = sourceCount * 1353221303 - 1; index >= 0; --index) {
				this.lightSlots[index].drawHalo(canvas, x, y, width, height, pitch, yaw, -1895264535 * this.baseX, this.baseY * -908914339, this.baseZ * 1543444959, opacity);
			}

			// Clears with the same arguments used at the start of the sprite path, then restores
			// the state pushed on entry.
			canvas.clear(2, 0);
			canvas.popState();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.t(" + ')');
		}
	}

	/**
	 * Same steps as applyRotation, with runtime errors passed through ErrorReporter; both
	 * drawLocation variants call this one.
	 */
	void applyRotationAlt(CanvasRenderer canvas, int rx, int ry, int rz, int alpha, byte dummy) {
		try {
			Transform originalTransform = canvas.getTransform();
			Transform rotationTransform = new Transform();
			rotationTransform.setTranslation(0.0F, 0.0F, 0.0F);
			rotationTransform.rotate(0.0F, -1.0F, 0.0F, MathUtil.angleToRadians(-ry & 16383));
			rotationTransform.rotate(-1.0F, 0.0F, 0.0F, MathUtil.angleToRadians(-rx & 16383));
			rotationTransform.rotate(0.0F, 0.0F, -1.0F, MathUtil.angleToRadians(-rz & 16383));
			canvas.setTransform(rotationTransform);
			Transform faceTransform = new Transform();
			if (this.lastShade * 1254660417 != alpha) {
				this.drawable.applyAlpha((byte) alpha, this.savedBytes);
				this.lastShade = alpha * 2072049345;
			}

			drawable.render(faceTransform, null, 0);
			canvas.setTransform(originalTransform);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.b(" + ')');
		}
	}

	/**
	 * Interpolation is this model's progress only while a fade is active; otherwise it is zero and
	 * the layer draws fully opaque.
	 */
	public void drawChained(CanvasRenderer canvas, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int backgroundColor, boolean clearBackground, boolean infiniteDepth) {
		int interpolation = 0;
		if (this.initialized) {
			interpolation = this.progress * 2139587665;
		}

		if (this.chained != null) {
			LocModel base = this;
			LocModel chained = this.chained;
			// Ordering the pair by hashCode makes both instances agree on which layer draws first,
			// and flipping interpolation keeps each model's own opacity. Example: with progress 64
			// and no swap, this draws at opacity 191 and the partner at 64; after a swap, the
			// partner is passed 191 and still gets opacity 64.
			if (base.hashCode() > chained.hashCode()) {
				base = this.chained;
				chained = this;
				interpolation = 255 - interpolation;
			}

			base.drawLocation(canvas, yawOffset, x, y, width, height, pitch, yaw, roll, backgroundColor, clearBackground, infiniteDepth, interpolation, 2092605077);
			// The second layer never clears, so it is blended over the first.
			chained.drawLocation(canvas, yawOffset, x, y, width, height, pitch, yaw, roll, backgroundColor, false, infiniteDepth, 255 - interpolation, 1649447025);
		} else {
			// Without a location id, the area is first filled with the background color with its
			// top byte forced to all ones.
			if (-1 == this.locId * 1575911655)
				canvas.fillRect(x, y, width, height, -16777216 | backgroundColor, 0);

			this.drawLocation(canvas, yawOffset, x, y, width, height, pitch, yaw, roll, backgroundColor, clearBackground, infiniteDepth, interpolation, 1916973912);
		}

	}

	/**
	 * Same assignments as setGlobals.
	 */
	public static void bindGlobals(GroupCache loc, EventQueue models, VertexSource cache) {
		LocModel.archive = loc;
		LocModel.registry = models;
		SceneRenderer.overlayCache = cache;
	}

	/**
	 * Same assignments as setGlobals.
	 */
	public static void configure(GroupCache loc, EventQueue models, VertexSource cache) {
		LocModel.archive = loc;
		LocModel.registry = models;
		SceneRenderer.overlayCache = cache;
	}

	/**
	 * Delegates to LightSource.resetCache.
	 */
	public static void resetCaches() {
		LightSource.resetCache();
	}

	/**
	 * Delegates to LightSource.resetCache.
	 */
	public static void resetCachesAlt() {
		LightSource.resetCache();
	}

	/**
	 * Delegates to LightSource.resetCache.
	 */
	public static void resetCachesB() {
		LightSource.resetCache();
	}

	/**
	 * Same interpolation as setProgress.
	 */
	public void setProgressB(int scale, int value) {
		if (!initialized) {
		}

		progress = (baseProgress * 505659111 + (value - baseProgress * 505659111) * scale / 255) * 1336427697;
	}

	/**
	 * Same interpolation as setProgress.
	 */
	public void setProgressC(int scale, int value) {
		if (!initialized) {
		}

		progress = (baseProgress * 505659111 + (value - baseProgress * 505659111) * scale / 255) * 1336427697;
	}

	/**
	 * Returns the fade partner, or null when no fade is set.
	 */
	public LocModel getChainedAlt() {
		return chained;
	}

	/**
	 * Same steps as attachTo, without the error wrapping.
	 */
	public void setChained(LocModel chain) {
		if (initialized) {
			baseProgress = progress * -115682297;
		} else if (chain != null && chain.initialized) {
			baseProgress = -855743959 - chain.progress * -115682297;
		} else {
			baseProgress = 0;
		}

		initialized = true;
		this.chained = chain;
		progress = 0;
	}

	/**
	 * Ends any fade: drawing then uses progress 0 with no partner, and update no longer visits a
	 * partner. The partner's own chained field is left as it was.
	 */
	public void clearChained(int dummy) {
		try {
			initialized = false;
			chained = null;
			progress = 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.l(" + ')');
		}
	}

	/**
	 * Same reset as clearChained, without the error wrapping.
	 */
	public void clearState() {
		initialized = false;
		chained = null;
		progress = 0;
	}

	/**
	 * Same reset as clearChained, without the error wrapping.
	 */
	public void clearStateAlt() {
		initialized = false;
		chained = null;
		progress = 0;
	}

	/**
	 * Same reset as clearChained, without the error wrapping.
	 */
	public void clearStateB() {
		initialized = false;
		chained = null;
		progress = 0;
	}

	/**
	 * Same reset as clearChained, without the error wrapping.
	 */
	public void clearStateC() {
		initialized = false;
		chained = null;
		progress = 0;
	}

	/**
	 * Calls drawFull with roll fixed at 0, clearBackground on and infiniteDepth off; the roll and
	 * drawMode arguments are not passed on.
	 */
	public void drawSimple(CanvasRenderer canvas, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int backgroundColor, byte drawMode) {
		try {
			this.drawFull(canvas, yawOffset, x, y, width, height, pitch, yaw, 0, backgroundColor, true, false, -1098171266);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.w(" + ')');
		}
	}

	/**
	 * Returns the fade partner, or null when no fade is set.
	 */
	public LocModel getChainedB() {
		return chained;
	}

	/**
	 * Same steps as update without the error wrapping; the partner is still refreshed through
	 * update.
	 */
	public boolean updateAlt(CanvasRenderer canvas, int quality, int shaderPass) {
		if (this.cacheKey * 1304792797 != quality) {
			this.cacheKey = quality * 1591261557;
			int size = DetailLevel.textureSize(quality, (byte) 49);
			if (size > MAX_SIZE)
				size = MAX_SIZE;
			if (size <= 0)
				size = 1;

			if (this.sizeLevel * -450803179 != size) {
				this.sizeLevel = size * -577817283;
				this.model = null;
			}

			if (this.lights != null) {
				sourceCount = 0;
				int[] sortKeys = new int[this.lights.length];

				for (int i = 0; i < this.lights.length; i++) {
					LightSource light = this.lights[i];
					if (light.updateAngle(baseX * -1895264535, this.baseY * -908914339, this.baseZ * 1543444959, this.cacheKey * 1304792797)) {
						sortKeys[sourceCount * 1353221303] = light.distance;
						this.lightSlots[((sourceCount -= 410674937) * 1353221303 - 1)] = light;
					}
				}

				SortUtils.sortPairs(sortKeys, this.lightSlots, 0, sourceCount * 1353221303 - 1, (byte) -68);
			}

			this.dirty = true;
		}

		boolean complete = false;
		if (this.dirty) {
			this.dirty = false;

			for (int i = sourceCount * 1353221303 - 1; i >= 0; i--) {
				boolean prepared = this.lightSlots[i].loadTexture(canvas, this.mainLight);
				this.dirty |= !prepared;
				complete |= prepared;
			}
		}

		if (shaderPass != 0 && canvas.supportsModels()) {
			if (null == this.drawable && modelIndex * 2071729493 >= 0)
				loadModelC(canvas, (byte) -49);
		} else {
			this.drawable = null;
		}

		if (this.chained != null && this.chained != this) {
			this.chained.clearChained(308945781);
			complete |= this.chained.update(canvas, quality, shaderPass, -412701471);
		}

		return complete;
	}

	/**
	 * Same steps as update without the error wrapping; the partner is still refreshed through
	 * update.
	 */
	public boolean updateB(CanvasRenderer canvas, int quality, int shaderPass) {
		if (this.cacheKey * 1304792797 != quality) {
			this.cacheKey = quality * 1591261557;
			int size = DetailLevel.textureSize(quality, (byte) 69);
			if (size > MAX_SIZE)
				size = MAX_SIZE;
			if (size <= 0)
				size = 1;

			if (this.sizeLevel * -450803179 != size) {
				this.sizeLevel = size * -577817283;
				this.model = null;
			}

			if (this.lights != null) {
				sourceCount = 0;
				int[] sortKeys = new int[this.lights.length];

				for (int i = 0; i < this.lights.length; i++) {
					LightSource light = this.lights[i];
					if (light.updateAngle(baseX * -1895264535, this.baseY * -908914339, this.baseZ * 1543444959, this.cacheKey * 1304792797)) {
						sortKeys[sourceCount * 1353221303] = light.distance;
						this.lightSlots[((sourceCount -= 410674937) * 1353221303 - 1)] = light;
					}
				}

				SortUtils.sortPairs(sortKeys, this.lightSlots, 0, sourceCount * 1353221303 - 1, (byte) -17);
			}

			this.dirty = true;
		}

		boolean complete = false;
		if (this.dirty) {
			this.dirty = false;

			for (int i = sourceCount * 1353221303 - 1; i >= 0; i--) {
				boolean prepared = this.lightSlots[i].loadTexture(canvas, this.mainLight);
				this.dirty |= !prepared;
				complete |= prepared;
			}
		}

		if (shaderPass != 0 && canvas.supportsModels()) {
			if (null == this.drawable && modelIndex * 2071729493 >= 0)
				loadModelC(canvas, (byte) -20);
		} else {
			this.drawable = null;
		}

		if (this.chained != null && this.chained != this) {
			this.chained.clearChained(-1379593753);
			complete |= this.chained.update(canvas, quality, shaderPass, -412701471);
		}

		return complete;
	}

	/**
	 * Same loading steps as loadModel.
	 */
	void loadModelB(CanvasRenderer canvas) {
		try {
			if (archive.isGroupLoaded(modelIndex * 2071729493, 2038022778)) {
				canvas.setSunLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
				drawable = canvas.createModel(ModelSlot.load(archive, modelIndex * 2071729493, 0), 1099776, 0, 255, 1);
				byte[] bs = drawable.getFaceAlphas();

				if (null == bs) {
					savedBytes = null;
				} else {
					savedBytes = new byte[bs.length];
					System.arraycopy(bs, 0, savedBytes, 0, bs.length);
				}
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Same interpolation as setProgress, with runtime errors passed through ErrorReporter.
	 */
	public void updateProgress(int scale, int value, int dummy) {
		try {
			if (!initialized) {
			}

			progress = (baseProgress * 505659111 + (value - baseProgress * 505659111) * scale / 255) * 1336427697;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.a(" + ')');
		}
	}

	/**
	 * Same loading steps as loadModel.
	 */
	void loadModelAlt(CanvasRenderer canvas) {
		try {
			if (archive.isGroupLoaded(modelIndex * 2071729493, 2028484743)) {
				canvas.setSunLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
				drawable = canvas.createModel(ModelSlot.load(archive, modelIndex * 2071729493, 0), 1099776, 0, 255, 1);
				byte[] bs = drawable.getFaceAlphas();

				if (null == bs) {
					savedBytes = null;
				} else {
					savedBytes = new byte[bs.length];
					System.arraycopy(bs, 0, savedBytes, 0, bs.length);
				}
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Same call as drawSimple, without the error wrapping.
	 */
	public void drawAlt(CanvasRenderer canvas, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int backgroundColor) {
		this.drawFull(canvas, yawOffset, x, y, width, height, pitch, yaw, 0, backgroundColor, true, false, -1371176951);
	}

	/**
	 * Same steps as applyRotation.
	 */
	void applyRotationC(CanvasRenderer canvas, int rx, int ry, int rz, int alpha) {
		Transform originalTransform = canvas.getTransform();
		Transform rotationTransform = new Transform();
		rotationTransform.setTranslation(0.0F, 0.0F, 0.0F);
		rotationTransform.rotate(0.0F, -1.0F, 0.0F, MathUtil.angleToRadians(-ry & 16383));
		rotationTransform.rotate(-1.0F, 0.0F, 0.0F, MathUtil.angleToRadians(-rx & 16383));
		rotationTransform.rotate(0.0F, 0.0F, -1.0F, MathUtil.angleToRadians(-rz & 16383));
		canvas.setTransform(rotationTransform);
		Transform faceTransform = new Transform();
		if (this.lastShade * 1254660417 != alpha) {
			this.drawable.applyAlpha((byte) alpha, this.savedBytes);
			this.lastShade = alpha * 2072049345;
		}

		drawable.render(faceTransform, null, 0);
		canvas.setTransform(originalTransform);
	}

	/**
	 * Same pairing and layer order as drawChained, with runtime errors passed through
	 * ErrorReporter; drawSimple and drawAlt both go through here.
	 */
	public void drawFull(CanvasRenderer canvas, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int backgroundColor, boolean clearBackground, boolean infiniteDepth, int dummy) {
		try {
			int interpolation = 0;
			if (this.initialized) {
				interpolation = this.progress * 2139587665;
			}

			if (this.chained != null) {
				LocModel base = this;
				LocModel chained = this.chained;
				if (base.hashCode() > chained.hashCode()) {
					base = this.chained;
					chained = this;
					interpolation = 255 - interpolation;
				}

				base.drawLocation(canvas, yawOffset, x, y, width, height, pitch, yaw, roll, backgroundColor, clearBackground, infiniteDepth, interpolation, 2082084176);
				chained.drawLocation(canvas, yawOffset, x, y, width, height, pitch, yaw, roll, backgroundColor, false, infiniteDepth, 255 - interpolation, 1404922337);
			} else {
				if (-1 == this.locId * 1575911655)
					canvas.fillRect(x, y, width, height, -16777216 | backgroundColor, 0);

				this.drawLocation(canvas, yawOffset, x, y, width, height, pitch, yaw, roll, backgroundColor, clearBackground, infiniteDepth, interpolation, 1344227505);
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.g(" + ')');
		}
	}

	/**
	 * The loader the update methods call; same steps as loadModel.
	 */
	void loadModelC(CanvasRenderer canvas, byte dummy) {
		try {
			try {
				if (archive.isGroupLoaded(modelIndex * 2071729493, 2021111013)) {
					canvas.setSunLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
					drawable = canvas.createModel(ModelSlot.load(archive, modelIndex * 2071729493, 0), 1099776, 0, 255, 1);
					byte[] bs = drawable.getFaceAlphas();

					if (null == bs) {
						savedBytes = null;
					} else {
						savedBytes = new byte[bs.length];
						System.arraycopy(bs, 0, savedBytes, 0, bs.length);
					}
				}

			} catch (Exception ex) {
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.n(" + ')');
		}
	}

	/**
	 * Same steps as drawLocation, without the error wrapping.
	 */
	void drawLocationAlt(CanvasRenderer canvas, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int backgroundColor, boolean clearBackground, boolean infiniteDepth, int progress) {
		int opacity = 255 - progress;
		canvas.pushState();
		canvas.resetState();
		if (this.drawable == null) {
			canvas.clear(2, 0);
			yaw = yaw + yawOffset & 16383;
			if (1575911655 * this.locId != -1 && 0 != -450803179 * this.sizeLevel) {
				TileDefinition background = (TileDefinition) registry.getRecord(this.locId * 1575911655, 2128629744);
				if (this.model == null && SceneRenderer.overlayCache.acceptCandidate(DrawMode.LOW, background.entryOffset * 328187141, background.category == CharFolder.ALPHA ? ChatMode.MODE_1 : ChatMode.MODE_0, 0.7F, this.sizeLevel * -450803179, -450803179 * this.sizeLevel, false, -1245203994)) {
					int[] pixels = CharFolder.ALPHA == background.category ? SceneRenderer.overlayCache.computeIndicesAlt(DrawMode.LOW, 328187141 * background.entryOffset, 0.7F, -450803179 * this.sizeLevel, -450803179 * this.sizeLevel, false, -1465478849) : SceneRenderer.overlayCache.computeIndices(DrawMode.LOW, background.entryOffset * 328187141, 0.7F, this.sizeLevel * -450803179, this.sizeLevel * -450803179, false, 184657053);
					this.topColor = pixels[0] * 301205591;
					this.bottomColor = pixels[pixels.length - 1] * 1216951997;
					this.model = canvas.createSprite(pixels, 0, background.size * -176754869, background.size * -176754869, background.size * -176754869, 16711680);
				}

				int blendMode = opacity == 255 ? (background.category == CharFolder.ALPHA ? 1 : 0) : 1;
				if (blendMode == 1 && clearBackground) {
					canvas.fillRect(x, y, width, height, backgroundColor, 0);
				}

				if (null != this.model) {
					int offsetY = pitch * height / -4096;
					int offsetX;
					// wrap the horizontal offset into one tile
					for (offsetX = (width - height) / 2 + height * yaw / 4096; offsetX > height; offsetX -= height) {
					}

					for (; offsetX < 0; offsetX += height) {
					}

					if (SkyFillMode.HORIZONTAL == this.platform) {
						for (int tileX = offsetX - height; tileX < width; tileX += height) {
							this.model.drawScaled(x + tileX, offsetY + y, height, height, 0, opacity << 24 | 16777215, blendMode);
						}

						if (0 != (this.topColor * 314663783 & ~16777215)) {
							canvas.fillRect(0, 0, width, 1 + (offsetY + y), 314663783 * this.topColor, -785509155);
						}

						if ((1724118165 * this.bottomColor & ~16777215) != 0) {
							canvas.fillRect(0, y + offsetY + height, width, height - (height + (y + offsetY)), this.bottomColor * 1724118165, 837891039);
						}
					} else {
						for (; offsetY > height; offsetY -= height) {
						}

						for (; offsetY < 0; offsetY += height) {
						}

						for (int tileX = offsetX - height; tileX < width; tileX += height) {
							for (int tileY = offsetY - height; tileY < height; tileY += height) {
								this.model.drawScaled(x + tileX, tileY + y, height, height, 0, opacity << 24 | 16777215, blendMode);
							}
						}
					}
				}
			} else {
				canvas.fillRect(x, y, width, height, opacity << 24 | backgroundColor, clearBackground ? 0 : 1);
			}
		} else if (infiniteDepth) {
			Matrix projection = canvas.getProjection();
			Matrix savedProjection = canvas.getProjection();
			// copy w into z so the model is drawn at the far plane
			projection.elements[2] = projection.elements[3];
			projection.elements[6] = projection.elements[7];
			projection.elements[10] = projection.elements[11];
			projection.elements[14] = projection.elements[15];
			canvas.setProjection(projection);
			applyRotationAlt(canvas, pitch, yaw, roll, progress, (byte) -53);
			canvas.setProjection(savedProjection);
		} else {
			if (clearBackground) {
				canvas.clear(3, backgroundColor);
			}

			applyRotationAlt(canvas, pitch, yaw, roll, progress, (byte) -125);
		}

		for (int index = sourceCount * 1353221303 - 1; index >= 0; --index) {
			this.lightSlots[index].drawHalo(canvas, x, y, width, height, pitch, yaw, -1895264535 * this.baseX, this.baseY * -908914339, this.baseZ * 1543444959, opacity);
		}

		canvas.clear(2, 0);
		canvas.popState();
	}

	/**
	 * Same steps as applyRotation.
	 */
	void applyRotationD(CanvasRenderer canvas, int rx, int ry, int rz, int alpha) {
		Transform originalTransform = canvas.getTransform();
		Transform rotationTransform = new Transform();
		rotationTransform.setTranslation(0.0F, 0.0F, 0.0F);
		rotationTransform.rotate(0.0F, -1.0F, 0.0F, MathUtil.angleToRadians(-ry & 16383));
		rotationTransform.rotate(-1.0F, 0.0F, 0.0F, MathUtil.angleToRadians(-rx & 16383));
		rotationTransform.rotate(0.0F, 0.0F, -1.0F, MathUtil.angleToRadians(-rz & 16383));
		canvas.setTransform(rotationTransform);
		Transform faceTransform = new Transform();
		if (this.lastShade * 1254660417 != alpha) {
			this.drawable.applyAlpha((byte) alpha, this.savedBytes);
			this.lastShade = alpha * 2072049345;
		}

		drawable.render(faceTransform, null, 0);
		canvas.setTransform(originalTransform);
	}

	/**
	 * Same pairing and layer order as drawChained.
	 */
	public void drawChainedAlt(CanvasRenderer canvas, int yawOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int backgroundColor, boolean clearBackground, boolean infiniteDepth) {
		int interpolation = 0;
		if (this.initialized) {
			interpolation = this.progress * 2139587665;
		}

		if (this.chained != null) {
			LocModel base = this;
			LocModel chained = this.chained;
			if (base.hashCode() > chained.hashCode()) {
				base = this.chained;
				chained = this;
				interpolation = 255 - interpolation;
			}

			base.drawLocation(canvas, yawOffset, x, y, width, height, pitch, yaw, roll, backgroundColor, clearBackground, infiniteDepth, interpolation, 1719970591);
			chained.drawLocation(canvas, yawOffset, x, y, width, height, pitch, yaw, roll, backgroundColor, false, infiniteDepth, 255 - interpolation, 1518574489);
		} else {
			if (-1 == this.locId * 1575911655)
				canvas.fillRect(x, y, width, height, -16777216 | backgroundColor, 0);

			this.drawLocation(canvas, yawOffset, x, y, width, height, pitch, yaw, roll, backgroundColor, clearBackground, infiniteDepth, interpolation, 2034167098);
		}

	}

	/**
	 * Same steps as applyRotation.
	 */
	void applyRotationE(CanvasRenderer canvas, int rx, int ry, int rz, int alpha) {
		Transform originalTransform = canvas.getTransform();
		Transform rotationTransform = new Transform();
		rotationTransform.setTranslation(0.0F, 0.0F, 0.0F);
		rotationTransform.rotate(0.0F, -1.0F, 0.0F, MathUtil.angleToRadians(-ry & 16383));
		rotationTransform.rotate(-1.0F, 0.0F, 0.0F, MathUtil.angleToRadians(-rx & 16383));
		rotationTransform.rotate(0.0F, 0.0F, -1.0F, MathUtil.angleToRadians(-rz & 16383));
		canvas.setTransform(rotationTransform);
		Transform faceTransform = new Transform();
		if (this.lastShade * 1254660417 != alpha) {
			this.drawable.applyAlpha((byte) alpha, this.savedBytes);
			this.lastShade = alpha * 2072049345;
		}

		drawable.render(faceTransform, null, 0);
		canvas.setTransform(originalTransform);
	}

	/**
	 * Pops one int as a component id, shrinking the stack size in its scaled form before indexing
	 * so that the top element is read. The id's upper 16 bits select the sceneItems entry passed
	 * along with the block found for the full id.
	 */
	static final void executeScriptOp(ClientScriptState scriptState, int dummy) {
		try {
			int componentId = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
			LinkedNode.runComponentOp(ComponentLoader.findBlock(componentId, (short) -19329), PendingMessage.sceneItems[componentId >> 16], scriptState, (byte) 124);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.ev(" + ')');
		}
	}

	/**
	 * Sets the model type, drops any overrides and pops the new model id from the int stack. The
	 * id is then scheduled only when childIndex reads -1 and the table is not shared.
	 */
	static final void applyObjectState(ObjectDefinition def, ComponentTable table, ClientScriptState scriptState, int dummy) {
		try {
			def.modelType = -693832626;
			def.modelOverrides = null;
			def.modelId = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783] * 777837475;
			if (-1 == def.childIndex * 741091239 && !table.shared) {
				PooledItem.scheduleType4(def.id * -612115075);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.hh(" + ')');
		}
	}

	/**
	 * Asks ConfigTable whether the current settings key code is clickable.
	 */
	static boolean checkKeyState(int dummy) {
		try {
			return ConfigTable.checkClickable(Settings2.current.keyCode, (byte) 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.e(" + ')');
		}
	}

	/**
	 * True only for type 5 or 7; modifier does not affect the result.
	 */
	static boolean isSpecialType(int type, int modifier) {
		try {
			return 5 == type || 7 == type;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.em(" + ')');
		}
	}

	/**
	 * Pops two strings at once: the username from the lower slot and the message from the one
	 * above it. With staffLevel zero, nothing is sent when the client is flagged, or is restricted
	 * and not verified.
	 */
	static final void sendCommandPacket(ClientScriptState scriptState, int dummy) {
		try {
			scriptState.objectStackSize -= -1262666058;
			String username = (String) scriptState.objectStack[-1930397485 * scriptState.objectStackSize];
			String message = (String) scriptState.objectStack[-1930397485 * scriptState.objectStackSize + 1];
			if (client.staffLevel * 1925762073 == 0 && (client.isRestricted && !client.isVerified || client.isFlagged)) {
				return;
			}

			// The packet is created with the active view's outKeys and queued on that same view.
			PacketSender connection = ResourceEntry.getActiveView((byte) 43);
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.MESSAGE_PLAYER, connection.outKeys, 852043838);
			// A size placeholder is written first. writeShortAt then fills it with the byte count
			// written after start.
			packet.buffer.writeShort(0, 1187763869);
			// start is taken after the placeholder, so the stored length counts only the username
			// and message bytes.
			int start = -1980757211 * packet.buffer.offset;
			packet.buffer.writeCString(username, -1054474757);
			PacketHelper.writeString(packet.buffer, message);
			packet.buffer.writeShortAt(-1980757211 * packet.buffer.offset - start, -815787470);
			connection.queuePacket(packet, (byte) 50);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "rh.afh(" + ')');
		}
	}
}
