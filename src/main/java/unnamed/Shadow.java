/*
 * Builds and draws light-spot sprites for lights that are either positional or directional; each
 * Shadow holds one light's position or direction, strength, colour and a cached sprite. A caller
 * first runs configureForPoint, or a variant with the same body, for the point being lit. That
 * call derives an on-screen size, a power-of-two texture size and two angles, and drops the old
 * sprite. ensureReady or buildSprite then produces the sprite for the current type, and drawShadow
 * projects the light position and draws the sprite centred on it. Sprites come from a loaded
 * image, from a model rendered off-screen, or from a shared sphere model plus two shared 128-pixel
 * gradient sprites, all held with the saved viewport in static fields.
 */
package unnamed;

public class Shadow {

	/**
	 * The type values choose the branch in buildSprite: a loaded sprite image, a ring rendered
	 * from the shared sphere, or a model rendered off-screen.
	 */
	static final int TYPE_SPRITE = 0;

	static final int TYPE_RING = 1;

	static final int TYPE_MODEL = 2;

	/**
	 * Upper bound on textureSize, applied after the power-of-two rounding.
	 */
	static final int MAX_SPRITE_SIZE = 512;

	/**
	 * Compared with the 256-scaled direction length in configureForPoint; at or below it, as for a
	 * zero direction vector, size becomes 0 and no sprite is made.
	 */
	static final int MIN_LIGHT_DISTANCE = 128;

	static final int SPRITE_SHIFT_BITS = 16;

	/**
	 * Slice and latitude counts for the shared sphere; buildShadowModel writes 23 (rings minus
	 * one) as a literal in its face indexing, so these counts and that literal must change
	 * together.
	 */
	static final int SHADOW_MODEL_SLICES = 24;

	static final int SHADOW_MODEL_RINGS = 24;

	/**
	 * Feeds the glow gradient slope: 192*2*8/1536 doubles the falloff value, so the gradient
	 * saturates well inside the circle.
	 */
	static final int SHADOW_ALPHA_LIMIT = 192;

	/**
	 * Used over 16, so coloured ring cameras and the ring gradient are scaled to 13/16.
	 */
	static final int RING_SCALE_NUMERATOR = 13;

	/**
	 * Rectangle shared by every instance: off-screen renders save the caller's viewport here and
	 * restore it at the end, so two such renders must not overlap.
	 */
	static int[] viewport = new int[4];

	/**
	 * Built together by buildShadowSprites; a null glowSprite is the signal to rebuild both
	 * gradient sprites.
	 */
	static Sprite glowSprite;

	static Sprite ringSprite;

	/**
	 * Sphere model built once by buildShadowModel and copied for each ring render.
	 */
	static DrawableModel shadowModel;

	boolean directional;

	int lightX;

	int lightY;

	int lightZ;

	int spotAnglePhi;

	int spotAngleTheta;

	/**
	 * Integer distance from the lit point to the light, at least 1; directional lights store a
	 * very large constant instead.
	 */
	int distance;

	int strength;

	int colour;

	int spriteId;

	/**
	 * One of the TYPE_ constants; any other value makes buildSprite return false with no sprite.
	 */
	int type;

	int rotationX;

	int rotationY;

	int rotationZ;

	/**
	 * On-screen edge length in pixels from configureForPoint; below 8 nothing is drawn.
	 */
	int size;

	/**
	 * Power-of-two edge of the sprite texture, at most MAX_SPRITE_SIZE; it is 0 until
	 * configureForPoint first gets past the size test.
	 */
	int textureSize;

	/**
	 * Cached sprite; configureForPoint sets it to null so the next buildSprite renders it again at
	 * the new size and angles.
	 */
	Sprite sprite;

	/**
	 * Dropping shadowModel and glowSprite makes the next ring render rebuild the sphere and both
	 * gradient sprites, replacing ringSprite too.
	 */
	static void clearModelCache() {
		shadowModel = null;
		glowSprite = null;
	}

	static void clearSpriteCache() {
		shadowModel = null;
		glowSprite = null;
	}

	/**
	 * Returns at once when a sprite is cached; otherwise builds one, passing caster on as the
	 * light that shades model and ring sprites.
	 */
	boolean ensureReady(CanvasRenderer context, Shadow caster) {
		if (sprite != null) {
			return true;
		}
		return buildSprite(context, caster);
	}

	/**
	 * Prepares this light for a lit point at (x, y, z) with scale lod, returning false when the
	 * spot would be under 8 pixels. Example: a point light 512 units along +z gives distance 512,
	 * unit vector (0, 0, 256), length 65536 and size lod*strength/512; with lod 512 and strength
	 * 1024 that is 1024, so the texture size ends capped at 512 and the angles come out as theta 0
	 * and phi 8192.
	 */
	boolean configureForPoint(int x, int y, int z, int lod) {
		int dx;
		int dy;
		int dz;
		if (!this.directional) {
			dx = this.lightX - x;
			dy = this.lightY - y;
			dz = this.lightZ - z;
			this.distance = (int) Math.sqrt((double) (dx * dx + dy * dy + dz * dz));
			// A light exactly at the point would divide by zero below; forcing 1 leaves a zero
			// vector, which the length test then turns into size 0.
			if (this.distance == 0) {
				this.distance = 1;
			}
			// Scales the offset to a unit vector with 8 fractional bits, so each component lies
			// roughly within -256..256.
			dx = (dx << 8) / this.distance;
			dy = (dy << 8) / this.distance;
			dz = (dz << 8) / this.distance;
		} else {
			// A directional light uses its stored vector as the direction; its size divisor is the
			// fixed 1024 below, not this distance.
			this.distance = 1073741823;
			dx = this.lightX;
			dy = this.lightY;
			dz = this.lightZ;
		}
		// For the 8-bit unit vector this is about 256*256 = 65536; for a directional light it is
		// 256 times the raw vector length.
		int length = (int) (256.0D * Math.sqrt((double) (dx * dx + dy * dy + dz * dz)));
		if (length > MIN_LIGHT_DISTANCE) {
			// Re-normalises so the components again carry 8 fractional bits, whatever scale the
			// input had.
			dx = (dx << 16) / length;
			dy = (dy << 16) / length;
			dz = (dz << 16) / length;
			int varAdjust;
			if (this.directional) {
				varAdjust = 1024;
			} else {
				varAdjust = this.distance;
			}
			// Point lights shrink with distance; directional lights keep a constant
			// lod*strength/1024.
			this.size = lod * this.strength / varAdjust;
		} else {
			this.size = 0;
		}
		if (this.size < 8) {
			this.sprite = null;
			return false;
		}
		// Rounds to a power of two, falls back to a power of two derived from lod when that
		// exceeds lod, then caps at 512.
		int size = RenderStateHelper.nextPowerOfTwo(this.size, (byte) 0);
		if (size > lod) {
			size = HashSizeUtil.previousPowerOfTwo(lod, (byte) 109);
		}
		if (size > MAX_SPRITE_SIZE) {
			size = MAX_SPRITE_SIZE;
		}
		if (size != this.textureSize) {
			this.textureSize = size;
		}
		// radians to 16384-unit angles
		this.spotAngleTheta = (int) (Math.asin((double) ((float) dy / 256.0F)) * 2607.5945876176133D) & 16383;
		// Heading in the x/z plane measured from -z: a direction of (0, 0, 256) gives atan2(0,
		// -256) = pi, which becomes 8192.
		this.spotAnglePhi = (int) (Math.atan2((double) dx, (double) (-dz)) * 2607.5945876176133D) & 16383;
		// The cached sprite no longer matches the new size or angles, so buildSprite must render
		// it again.
		this.sprite = null;
		return true;
	}

	/**
	 * Projects the light position, offset by (xa, ya, za) and the view translation, to the screen
	 * and draws the sprite as a size-by-size square centred there. The last argument, shifted into
	 * the top byte, sets alpha over a white tint; 128 gives 0x80FFFFFF.
	 */
	void drawShadow(CanvasRenderer context, int x1, int y1, int x2, int y2, int x, int y, int xa, int ya, int za, int yaw) {
		if (this.sprite == null) {
			return;
		}
		float[] holder = new float[3];
		// Offsets enter view space shifted 16 bits left, except y which is shifted 15; the x and z
		// offsets are negated.
		float xti = -(this.lightX - xa << 16);
		float yti = this.lightY - ya << 15;
		float zti = -(this.lightZ - za << 16);
		float[] tr = new float[3];
		context.getViewMatrix().getTranslation(tr);
		xti += tr[0];
		yti += tr[1];
		zti += tr[2];
		context.project(xti, yti, zti, holder);
		// A negative third component from project is treated as behind the camera, and nothing is
		// drawn.
		if (holder[2] < 0.0F) {
			return;
		}
		x = (int) (holder[0] - (float) (this.size / 2));
		y = (int) (holder[1] - (float) (this.size / 2));
		// Draws only when the square overlaps the area from 0 to x2 horizontally and 0 to y2
		// vertically.
		if (y < y2 && y + this.size > 0) {
			if (x < x2 && x + this.size > 0) {
				int opacity = yaw << 24 | 16777215;
				this.sprite.drawScaled(x, y, this.size, this.size, 0, opacity, 1);
			}
		}
	}

	/**
	 * Builds the sprite for the current type at the textureSize set by configureForPoint, and
	 * reports whether one now exists. For TYPE_SPRITE an image that isn't available leaves sprite
	 * null, so a later call tries again.
	 */
	boolean buildSprite(CanvasRenderer context, Shadow lightSource) {
		if (this.sprite != null) {
			return this.sprite != null;
		}
		if (this.type == TYPE_SPRITE) {
			if (ViewportState.spriteLoader.hasSprite(ChatCharset.spriteGroup, this.spriteId, ChatMode.defaultMode, 0.7F, this.textureSize, this.textureSize, false, -1006541953)) {
				int[] rawPixels = ViewportState.spriteLoader.getSpritePixels(ChatCharset.spriteGroup, this.spriteId, 0.7F, this.textureSize, this.textureSize, false, 136997431);
				this.sprite = context.createSprite(rawPixels, 0, this.textureSize, this.textureSize, this.textureSize, 16711680);
			}
		} else if (this.type == TYPE_MODEL) {
			this.renderModelShadow(context, lightSource);
		} else if (this.type == TYPE_RING) {
			this.renderRingShadow(context, lightSource);
		}
		return this.sprite != null;
	}

	/**
	 * Renders the loaded model into an off-screen textureSize square and captures it as the
	 * sprite. The caller's viewport and camera are saved first and restored only after the
	 * capture, so the main view is left as it was. If the model isn't loaded, nothing changes and
	 * sprite stays null.
	 */
	void renderModelShadow(CanvasRenderer context, Shadow lightSource) {
		ModelSlot model = ModelSlot.load(ResourceTypes.modelType, this.spriteId, 0);
		if (model == null) {
			return;
		}
		context.getViewport(viewport);
		context.setViewport(0, 0, this.textureSize, this.textureSize);
		context.setRenderFlags(2, 0);
		// Clears to fully transparent black so only model pixels remain in the capture.
		context.clearArea(0, 0, this.textureSize, this.textureSize, 0, 0);
		int lx = 0;
		int ly = 0;
		// With no light source the model is lit straight along +z.
		int lz = 256;
		if (lightSource != null) {
			if (lightSource.directional) {
				lx = -lightSource.lightX;
				ly = -lightSource.lightY;
				lz = -lightSource.lightZ;
			} else {
				// For a point source the light vector runs from the source to this light; a
				// directional source contributes its vector negated.
				lx = this.lightX - lightSource.lightX;
				ly = this.lightY - lightSource.lightY;
				lz = this.lightZ - lightSource.lightZ;
			}
		}
		// Rotates the light vector by the negated spot angles, first about x by theta, then about
		// y by phi, so the lighting follows the direction the spot faces; >> 14 matches the 14-bit
		// sine and cosine tables.
		if (this.spotAngleTheta != 0) {
			int angle = -this.spotAngleTheta & 16383;
			int sin = MathUtil.SINE[angle];
			int cos = MathUtil.COSINE[angle];
			int newY = ly * cos - lz * sin >> 14;
			lz = ly * sin + lz * cos >> 14;
			ly = newY;
		}
		if (this.spotAnglePhi != 0) {
			int angle = -this.spotAnglePhi & 16383;
			int sin = MathUtil.SINE[angle];
			int cos = MathUtil.COSINE[angle];
			int newX = lx * cos + lz * sin >> 14;
			lz = lz * cos - lx * sin >> 14;
			lx = newX;
		}
		context.setBrightness(1.0F);
		context.setSunLight(this.colour, 1.0F, 1.0F, lx, ly, lz);
		model.setRotation(this.rotationX & 16383, this.rotationY & 16383, this.rotationZ & 16383);
		DrawableModel renderable = context.buildModel(model, 2048, 0, 64, 768);
		int rw = renderable.getMaxX() - renderable.getMinX();
		int rh = renderable.getMaxZ() - renderable.getMinZ();
		int maxDim = rw > rh ? rw : rh;
		// Fits the larger horizontal extent to the texture: textureSize 256 and an extent of 512
		// give a distance of 512.
		int dist = 1024 * this.textureSize / maxDim;
		Matrix oldCamera = context.saveCamera();
		Matrix cam = context.getCamera();
		cam.setSkewedFrustum(this.textureSize / 2, this.textureSize / 2, dist, dist, 50.0F, 50000.0F, context.getScreenScale((short) -9699).getX(), context.getScreenScale((short) -12913).getY(), 1024.0F);
		context.setCamera(cam);
		Transform modelMatrix = new Transform();
		context.setModelContext(modelMatrix);
		Transform modelContext = context.getModelContext();
		// Moves the model so its highest y sits at 50, the near plane set on the camera above.
		modelContext.translate(0.0F, 0.0F, 50 - renderable.getMaxY());
		renderable.render(modelContext, null, 1);
		this.sprite = context.captureSprite(0, 0, this.textureSize, this.textureSize, !false);
		this.sprite.applyAlphaChannel(0, 0, 3);
		context.setCamera(oldCamera);
		context.setViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
	}

	/**
	 * Builds the ring-type sprite from the shared sphere and gradient sprites, creating them first
	 * if needed. The texture is cleared to this light's colour at full opacity. The sphere is
	 * drawn lit by white light and the ring gradient is drawn tinted over it, and then the result
	 * is captured.
	 */
	void renderRingShadow(CanvasRenderer context, Shadow light) {
		buildShadowModel(context);
		buildShadowSprites(context);
		context.getViewport(viewport);
		context.setViewport(0, 0, this.textureSize, this.textureSize);
		context.setRenderFlags(2, 0);
		context.clearArea(0, 0, this.textureSize, this.textureSize, 255 << 24 | this.colour, 0);
		int lx = 0;
		int ly = 0;
		int lz = 256;
		if (light != null) {
			if (light.directional) {
				lx = -light.lightX;
				ly = -light.lightY;
				lz = -light.lightZ;
			} else {
				// Unlike renderModelShadow, the point-source vector here runs from this light to
				// the source.
				lx = light.lightX - this.lightX;
				ly = light.lightY - this.lightY;
				lz = light.lightZ - this.lightZ;
			}
		}
		if (this.spotAngleTheta != 0) {
			// Indexes the tables with the stored angles as they are, without the negation
			// renderModelShadow applies.
			int sin = MathUtil.SINE[this.spotAngleTheta];
			int cos = MathUtil.COSINE[this.spotAngleTheta];
			int newY = ly * cos - lz * sin >> 14;
			lz = ly * sin + lz * cos >> 14;
			ly = newY;
		}
		if (this.spotAnglePhi != 0) {
			int sin = MathUtil.SINE[this.spotAnglePhi];
			int cos = MathUtil.COSINE[this.spotAnglePhi];
			int newX = lz * sin + lx * cos >> 14;
			lz = lz * cos - lx * sin >> 14;
			lx = newX;
		}
		// Renders a copy so the shared sphere keeps its original state; applyAnimation is given
		// spriteId.
		DrawableModel ring = shadowModel.copy((byte) 0, 51200, true);
		ring.applyAnimation((short) 0, (short) this.spriteId);
		context.setBrightness(1.0F);
		context.setSunLight(16777215, 1.0F, 1.0F, lx, ly, lz);
		int rw = ring.getMaxX() - ring.getMinX();
		// Example: textureSize 128 and width 256 give 512, and a non-zero colour scales that by
		// 13/16 to 416.
		int dist = 1024 * this.textureSize / rw;
		if (this.colour != 0) {
			dist = dist * RING_SCALE_NUMERATOR / 16;
		}
		Matrix oldCamera = context.saveCamera();
		Matrix cam = context.getCamera();
		cam.setSkewedFrustum(this.textureSize / 2, this.textureSize / 2, dist, dist, 50.0F, 50000.0F, context.getScreenScale((short) -22704).getX(), context.getScreenScale((short) -2843).getY(), 1024.0F);
		context.setCamera(cam);
		Transform modelMatrix = new Transform();
		context.setModelContext(modelMatrix);
		Transform modelContext = new Transform();
		modelContext.translate(0.0F, 0.0F, 50 - ring.getMaxY());
		ring.render(modelContext, null, 1);
		// The ring gradient is drawn at 13/16 of the texture, centred: textureSize 128 gives 104
		// pixels at offset 12.
		int glowSpriteSize = this.textureSize * RING_SCALE_NUMERATOR / 16;
		int glowPos = (this.textureSize - glowSpriteSize) / 2;
		ringSprite.drawScaled(glowPos, glowPos, glowSpriteSize, glowSpriteSize, 0, 255 << 24 | this.colour, 1);
		this.sprite = context.captureSprite(0, 0, this.textureSize, this.textureSize, !false);
		// After the capture, the off-screen area is cleared again and the glow gradient is drawn
		// over its full size.
		context.setRenderFlags(2, 0);
		context.clearArea(0, 0, this.textureSize, this.textureSize, 0, 0);
		glowSprite.drawScaled(0, 0, this.textureSize, this.textureSize, 1, 0, 0);
		this.sprite.applyAlphaChannel(0, 0, 3);
		context.setCamera(oldCamera);
		context.setViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
	}

	/**
	 * Builds, once, a sphere of radius 128: pole vertices at y = 128 and -128 (indices 0 and 1),
	 * then 25 slices of 23 vertices, 577 vertices against a capacity of 580. Each slice after the
	 * first adds one pole face at each end and 44 triangles between, 46 faces, so 24 slices give
	 * exactly the 1104 faces allocated.
	 */
	static void buildShadowModel(CanvasRenderer context) {
		if (shadowModel != null) {
			return;
		}
		ModelSlot model = new ModelSlot(580, 1104, 1);
		model.initMesh((short)0, (short)32767, (short)0, (short)1024, (short)1024, (short)1024, (byte)0, (byte)0, (byte)0);
		model.addVertex(0, 128, 0);
		model.addVertex(0, -128, 0);
		for (int slice = 0; slice <= SHADOW_MODEL_SLICES; ++slice) {
			// Slice and latitude angles both step by 8192/24 on the 16384-unit circle, so slices
			// span half a turn and latitudes run pole to pole.
			int angle = 8192 * slice / SHADOW_MODEL_SLICES;
			int cosAngle = MathUtil.SINE[angle];
			int sinAngle = MathUtil.COSINE[angle];
			for (int ring = 1; ring < SHADOW_MODEL_RINGS; ++ring) {
				int innerAngle = 8192 * ring / SHADOW_MODEL_RINGS;
				// With 14-bit tables, >> 7 gives y in -128..128 and the >> 21 products give x and
				// z of at most 128, matching the pole distance.
				int y = MathUtil.COSINE[innerAngle] >> 7;
				int vz = MathUtil.SINE[innerAngle] * cosAngle >> 21;
				int x = MathUtil.SINE[innerAngle] * sinAngle >> 21;
				model.addVertex(x, y, -vz);
			}
			if (slice > 0) {
				// stitch this slice to the previous one, closing at both poles
				int current = slice * 23 + 2;
				// current is this slice's first vertex after the poles, 25 for slice 1, and
				// previous the matching vertex of the slice before, 2.
				int previous = current - 23;
				model.addFace(0, previous, current, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
				for (int ring = 1; ring < 23; ++ring) {
					int nextPrevious = previous + 1;
					int nextCurrent = current + 1;
					model.addFace(previous, nextPrevious, current, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
					model.addFace(nextPrevious, nextCurrent, current, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
					previous = nextPrevious;
					current = nextCurrent;
				}
				model.addFace(current, previous, 1, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
			}
		}
		// All allocated faces have been written, per the count above; texture, index and alpha
		// arrays are dropped before building.
		model.numFaces = model.maxFaces;
		model.faceTextures = null;
		model.faceIndices = null;
		model.faceAlphas = null;
		shadowModel = context.buildModel(model, 51200, 33, 64, 768);
	}

	/**
	 * Fills two 128-pixel textures from one quadrant loop, mirroring each value into all four
	 * quadrants. Glow pixels are opaque with the red channel set to the gradient value. Ring
	 * pixels are white with alpha 127 minus half of it, so that sprite is transparent at the
	 * centre and half-opaque at the edges.
	 */
	static void buildShadowSprites(CanvasRenderer context) {
		if (glowSprite != null) {
			return;
		}
		byte radius = 64;
		byte ringRadius = 64;
		int size = 128;
		int[] glowPixels = new int[size * size];
		int[] ringPixels = new int[size * size];
		for (int sy = 0; sy < ringRadius; ++sy) {
			int sy2 = ringRadius - sy;
			sy2 *= sy2;
			int y1 = size - sy - 1;
			int yo1 = sy * size;
			int yo2 = y1 * size;
			for (int sx = 0; sx < radius; ++sx) {
				int sx2 = radius - sx;
				sx2 *= sx2;
				int dd = sx2 + sy2;
				int x1 = size - sx - 1;
				// dd is the squared distance from the centre, and the value is 2*(256 - dd/16)
				// clamped to 0..255: the corner, dd = 8192, gives -512 and becomes 0; next to the
				// centre, dd = 2 gives 512 and becomes 255; it stays 255 out to dd of about 2048.
				int z = ((1 << 8) - (dd << 8) / (radius * radius)) * (SHADOW_ALPHA_LIMIT * 2 * 8) / 1536;
				if (z < 0) {
					z = 0;
				} else if (z > 255) {
					z = 255;
				}
				int zHalf = z / 2;
				int co = 255 << 24 | z << 16;
				glowPixels[yo1 + x1] = co;
				glowPixels[yo1 + sx] = co;
				glowPixels[yo2 + x1] = co;
				glowPixels[yo2 + sx] = co;
				// Shift binds tighter than |, so 127 - zHalf lands in the alpha byte over white: 0
				// at the centre, 127 at the edge.
				co = 16777215 | 127 - zHalf << 24;
				ringPixels[yo1 + x1] = co;
				ringPixels[yo1 + sx] = co;
				ringPixels[yo2 + x1] = co;
				ringPixels[yo2 + sx] = co;
			}
		}
		glowSprite = context.createSprite(glowPixels, 0, size, size, size, 255 << 16);
		ringSprite = context.createSprite(ringPixels, 0, size, size, size, 255 << 16);
	}

	/**
	 * Clears the same two shared fields as clearModelCache.
	 */
	static void resetStatics() {
		shadowModel = null;
		glowSprite = null;
	}

	/**
	 * Computes the same size, texture size and angles as configureForPoint, passing a different
	 * byte to previousPowerOfTwo.
	 */
	boolean configureForPointAlt(int x, int y, int z, int lod) {
		int dx;
		int dy;
		int dz;
		if (!this.directional) {
			dx = this.lightX - x;
			dy = this.lightY - y;
			dz = this.lightZ - z;
			this.distance = (int) Math.sqrt((double) (dx * dx + dy * dy + dz * dz));
			if (this.distance == 0) {
				this.distance = 1;
			}
			dx = (dx << 8) / this.distance;
			dy = (dy << 8) / this.distance;
			dz = (dz << 8) / this.distance;
		} else {
			this.distance = 1073741823;
			dx = this.lightX;
			dy = this.lightY;
			dz = this.lightZ;
		}
		int length = (int) (256.0D * Math.sqrt((double) (dx * dx + dy * dy + dz * dz)));
		if (length > MIN_LIGHT_DISTANCE) {
			dx = (dx << 16) / length;
			dy = (dy << 16) / length;
			dz = (dz << 16) / length;
			int varAdjust;
			if (this.directional) {
				varAdjust = 1024;
			} else {
				varAdjust = this.distance;
			}
			this.size = lod * this.strength / varAdjust;
		} else {
			this.size = 0;
		}
		if (this.size < 8) {
			this.sprite = null;
			return false;
		}
		int size = RenderStateHelper.nextPowerOfTwo(this.size, (byte) 0);
		if (size > lod) {
			size = HashSizeUtil.previousPowerOfTwo(lod, (byte) 11);
		}
		if (size > MAX_SPRITE_SIZE) {
			size = MAX_SPRITE_SIZE;
		}
		if (size != this.textureSize) {
			this.textureSize = size;
		}
		this.spotAngleTheta = (int) (Math.asin((double) ((float) dy / 256.0F)) * 2607.5945876176133D) & 16383;
		this.spotAnglePhi = (int) (Math.atan2((double) dx, (double) (-dz)) * 2607.5945876176133D) & 16383;
		this.sprite = null;
		return true;
	}

	/**
	 * Same computation as configureForPoint, with a different byte passed to previousPowerOfTwo.
	 */
	boolean configureForPointSecond(int x, int y, int z, int lod) {
		int dx;
		int dy;
		int dz;
		if (!this.directional) {
			dx = this.lightX - x;
			dy = this.lightY - y;
			dz = this.lightZ - z;
			this.distance = (int) Math.sqrt((double) (dx * dx + dy * dy + dz * dz));
			if (this.distance == 0) {
				this.distance = 1;
			}
			dx = (dx << 8) / this.distance;
			dy = (dy << 8) / this.distance;
			dz = (dz << 8) / this.distance;
		} else {
			this.distance = 1073741823;
			dx = this.lightX;
			dy = this.lightY;
			dz = this.lightZ;
		}
		int length = (int) (256.0D * Math.sqrt((double) (dx * dx + dy * dy + dz * dz)));
		if (length > MIN_LIGHT_DISTANCE) {
			dx = (dx << 16) / length;
			dy = (dy << 16) / length;
			dz = (dz << 16) / length;
			int varAdjust;
			if (this.directional) {
				varAdjust = 1024;
			} else {
				varAdjust = this.distance;
			}
			this.size = lod * this.strength / varAdjust;
		} else {
			this.size = 0;
		}
		if (this.size < 8) {
			this.sprite = null;
			return false;
		}
		int size = RenderStateHelper.nextPowerOfTwo(this.size, (byte) 0);
		if (size > lod) {
			size = HashSizeUtil.previousPowerOfTwo(lod, (byte) 71);
		}
		if (size > MAX_SPRITE_SIZE) {
			size = MAX_SPRITE_SIZE;
		}
		if (size != this.textureSize) {
			this.textureSize = size;
		}
		this.spotAngleTheta = (int) (Math.asin((double) ((float) dy / 256.0F)) * 2607.5945876176133D) & 16383;
		this.spotAnglePhi = (int) (Math.atan2((double) dx, (double) (-dz)) * 2607.5945876176133D) & 16383;
		this.sprite = null;
		return true;
	}

	/**
	 * Same computation as configureForPoint, with a different byte passed to previousPowerOfTwo.
	 */
	boolean configureForPointThird(int x, int y, int z, int lod) {
		int dx;
		int dy;
		int dz;
		if (!this.directional) {
			dx = this.lightX - x;
			dy = this.lightY - y;
			dz = this.lightZ - z;
			this.distance = (int) Math.sqrt((double) (dx * dx + dy * dy + dz * dz));
			if (this.distance == 0) {
				this.distance = 1;
			}
			dx = (dx << 8) / this.distance;
			dy = (dy << 8) / this.distance;
			dz = (dz << 8) / this.distance;
		} else {
			this.distance = 1073741823;
			dx = this.lightX;
			dy = this.lightY;
			dz = this.lightZ;
		}
		int length = (int) (256.0D * Math.sqrt((double) (dx * dx + dy * dy + dz * dz)));
		if (length > MIN_LIGHT_DISTANCE) {
			dx = (dx << 16) / length;
			dy = (dy << 16) / length;
			dz = (dz << 16) / length;
			int varAdjust;
			if (this.directional) {
				varAdjust = 1024;
			} else {
				varAdjust = this.distance;
			}
			this.size = lod * this.strength / varAdjust;
		} else {
			this.size = 0;
		}
		if (this.size < 8) {
			this.sprite = null;
			return false;
		}
		int size = RenderStateHelper.nextPowerOfTwo(this.size, (byte) 0);
		if (size > lod) {
			size = HashSizeUtil.previousPowerOfTwo(lod, (byte) 19);
		}
		if (size > MAX_SPRITE_SIZE) {
			size = MAX_SPRITE_SIZE;
		}
		if (size != this.textureSize) {
			this.textureSize = size;
		}
		this.spotAngleTheta = (int) (Math.asin((double) ((float) dy / 256.0F)) * 2607.5945876176133D) & 16383;
		this.spotAnglePhi = (int) (Math.atan2((double) dx, (double) (-dz)) * 2607.5945876176133D) & 16383;
		this.sprite = null;
		return true;
	}

	/**
	 * Stores the light's parameters; textureSize starts at 0 and sprite null, so configureForPoint
	 * must pass its size test before buildSprite can use a real texture size.
	 */
	public Shadow(int type, int spriteId, int lightX, int lightY, int lightZ, int strength, int colour, boolean directional, int rotationX, int rotationY, int rotationZ) {
		this.type = type;
		this.lightX = lightX;
		this.lightY = lightY;
		this.lightZ = lightZ;
		this.directional = directional;
		this.spriteId = spriteId;
		this.colour = colour;
		this.strength = strength;
		this.rotationX = rotationX;
		this.rotationY = rotationY;
		this.rotationZ = rotationZ;
	}

	/**
	 * Builds the same sphere as buildShadowModel into the same field; both return early once
	 * shadowModel is set, so whichever runs first supplies it.
	 */
	static void buildShadowModelCopy(CanvasRenderer context) {
		if (shadowModel != null) {
			return;
		}
		ModelSlot model = new ModelSlot(580, 1104, 1);
		model.initMesh((short)0, (short)32767, (short)0, (short)1024, (short)1024, (short)1024, (byte)0, (byte)0, (byte)0);
		model.addVertex(0, 128, 0);
		model.addVertex(0, -128, 0);
		for (int slice = 0; slice <= SHADOW_MODEL_SLICES; ++slice) {
			int angle = 8192 * slice / SHADOW_MODEL_SLICES;
			int cosAngle = MathUtil.SINE[angle];
			int sinAngle = MathUtil.COSINE[angle];
			for (int ring = 1; ring < SHADOW_MODEL_RINGS; ++ring) {
				int innerAngle = 8192 * ring / SHADOW_MODEL_RINGS;
				int y = MathUtil.COSINE[innerAngle] >> 7;
				int vz = MathUtil.SINE[innerAngle] * cosAngle >> 21;
				int x = MathUtil.SINE[innerAngle] * sinAngle >> 21;
				model.addVertex(x, y, -vz);
			}
			if (slice > 0) {
				// stitch this slice to the previous one, closing at both poles
				int current = slice * 23 + 2;
				int previous = current - 23;
				model.addFace(0, previous, current, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
				for (int ring = 1; ring < 23; ++ring) {
					int nextPrevious = previous + 1;
					int nextCurrent = current + 1;
					model.addFace(previous, nextPrevious, current, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
					model.addFace(nextPrevious, nextCurrent, current, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
					previous = nextPrevious;
					current = nextCurrent;
				}
				model.addFace(current, previous, 1, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
			}
		}
		model.numFaces = model.maxFaces;
		model.faceTextures = null;
		model.faceIndices = null;
		model.faceAlphas = null;
		shadowModel = context.buildModel(model, 51200, 33, 64, 768);
	}

	/**
	 * Builds glowSprite and ringSprite exactly as buildShadowSprites does, skipping when
	 * glowSprite exists.
	 */
	static void buildShadowSpritesCopy(CanvasRenderer context) {
		if (glowSprite != null) {
			return;
		}
		byte radius = 64;
		byte ringRadius = 64;
		int size = 128;
		int[] glowPixels = new int[size * size];
		int[] ringPixels = new int[size * size];
		for (int sy = 0; sy < ringRadius; ++sy) {
			int sy2 = ringRadius - sy;
			sy2 *= sy2;
			int y1 = size - sy - 1;
			int yo1 = sy * size;
			int yo2 = y1 * size;
			for (int sx = 0; sx < radius; ++sx) {
				int sx2 = radius - sx;
				sx2 *= sx2;
				int dd = sx2 + sy2;
				int x1 = size - sx - 1;
				int z = ((1 << 8) - (dd << 8) / (radius * radius)) * (SHADOW_ALPHA_LIMIT * 2 * 8) / 1536;
				if (z < 0) {
					z = 0;
				} else if (z > 255) {
					z = 255;
				}
				int zHalf = z / 2;
				int co = 255 << 24 | z << 16;
				glowPixels[yo1 + x1] = co;
				glowPixels[yo1 + sx] = co;
				glowPixels[yo2 + x1] = co;
				glowPixels[yo2 + sx] = co;
				co = 16777215 | 127 - zHalf << 24;
				ringPixels[yo1 + x1] = co;
				ringPixels[yo1 + sx] = co;
				ringPixels[yo2 + x1] = co;
				ringPixels[yo2 + sx] = co;
			}
		}
		glowSprite = context.createSprite(glowPixels, 0, size, size, size, 255 << 16);
		ringSprite = context.createSprite(ringPixels, 0, size, size, size, 255 << 16);
	}

	/**
	 * Builds glowSprite and ringSprite exactly as buildShadowSprites does, skipping when
	 * glowSprite exists.
	 */
	static void buildRingSpritesCopy(CanvasRenderer context) {
		if (glowSprite != null) {
			return;
		}
		byte radius = 64;
		byte ringRadius = 64;
		int size = 128;
		int[] glowPixels = new int[size * size];
		int[] ringPixels = new int[size * size];
		for (int sy = 0; sy < ringRadius; ++sy) {
			int sy2 = ringRadius - sy;
			sy2 *= sy2;
			int y1 = size - sy - 1;
			int yo1 = sy * size;
			int yo2 = y1 * size;
			for (int sx = 0; sx < radius; ++sx) {
				int sx2 = radius - sx;
				sx2 *= sx2;
				int dd = sx2 + sy2;
				int x1 = size - sx - 1;
				int z = ((1 << 8) - (dd << 8) / (radius * radius)) * (SHADOW_ALPHA_LIMIT * 2 * 8) / 1536;
				if (z < 0) {
					z = 0;
				} else if (z > 255) {
					z = 255;
				}
				int zHalf = z / 2;
				int co = 255 << 24 | z << 16;
				glowPixels[yo1 + x1] = co;
				glowPixels[yo1 + sx] = co;
				glowPixels[yo2 + x1] = co;
				glowPixels[yo2 + sx] = co;
				co = 16777215 | 127 - zHalf << 24;
				ringPixels[yo1 + x1] = co;
				ringPixels[yo1 + sx] = co;
				ringPixels[yo2 + x1] = co;
				ringPixels[yo2 + sx] = co;
			}
		}
		glowSprite = context.createSprite(glowPixels, 0, size, size, size, 255 << 16);
		ringSprite = context.createSprite(ringPixels, 0, size, size, size, 255 << 16);
	}

	/**
	 * Builds glowSprite and ringSprite exactly as buildShadowSprites does, skipping when
	 * glowSprite exists.
	 */
	static void buildGlowSpritesCopy(CanvasRenderer context) {
		if (glowSprite != null) {
			return;
		}
		byte radius = 64;
		byte ringRadius = 64;
		int size = 128;
		int[] glowPixels = new int[size * size];
		int[] ringPixels = new int[size * size];
		for (int sy = 0; sy < ringRadius; ++sy) {
			int sy2 = ringRadius - sy;
			sy2 *= sy2;
			int y1 = size - sy - 1;
			int yo1 = sy * size;
			int yo2 = y1 * size;
			for (int sx = 0; sx < radius; ++sx) {
				int sx2 = radius - sx;
				sx2 *= sx2;
				int dd = sx2 + sy2;
				int x1 = size - sx - 1;
				int z = ((1 << 8) - (dd << 8) / (radius * radius)) * (SHADOW_ALPHA_LIMIT * 2 * 8) / 1536;
				if (z < 0) {
					z = 0;
				} else if (z > 255) {
					z = 255;
				}
				int zHalf = z / 2;
				int co = 255 << 24 | z << 16;
				glowPixels[yo1 + x1] = co;
				glowPixels[yo1 + sx] = co;
				glowPixels[yo2 + x1] = co;
				glowPixels[yo2 + sx] = co;
				co = 16777215 | 127 - zHalf << 24;
				ringPixels[yo1 + x1] = co;
				ringPixels[yo1 + sx] = co;
				ringPixels[yo2 + x1] = co;
				ringPixels[yo2 + sx] = co;
			}
		}
		glowSprite = context.createSprite(glowPixels, 0, size, size, size, 255 << 16);
		ringSprite = context.createSprite(ringPixels, 0, size, size, size, 255 << 16);
	}

}
