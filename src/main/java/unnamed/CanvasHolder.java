/*
 * Holds one decoded model definition and turns it into renderable models. Definition data arrives
 * as a stream of opcodes read until a zero byte, filling the model id, scale, orientation,
 * lighting, recolor and retexture pairs, and two bit-group tables. Every builder entry point runs
 * the same path: normalize the requested flags, look the base model up in the shared context cache
 * keyed by definition and renderer, rebuild and re-cache it from the store when it is absent or
 * its flags don't match, then apply animation, scale, rotation and lighting or tints to the result
 * of derive. The isModel checks let callers wait until the store can supply the model, since a
 * build returns null otherwise. A few static helpers sit alongside: a script stack operation, a
 * pool acquire and a level test.
 */
package unnamed;

import java.awt.Canvas;

/**
 * As a Cacheable its attach, detach and event callbacks are empty, so cache bookkeeping has no
 * side effects here.
 */
public class CanvasHolder implements Cacheable {

	static final int FLAG_MASK = 8224;
	int scaleX;
	public boolean castsShadow;
	/**
	 * Paired index for index with recolorFrom; opcode 40 allocates both with the same count, and
	 * the builders read recolorTo[x] for every x below recolorFrom.length.
	 */
	short[] recolorTo;
	/**
	 * Paired index for index with textureFrom; opcode 41 allocates both with the same count, and
	 * the builders read textureTo[x] for every x below textureFrom.length.
	 */
	short[] textureTo;
	int orientation;
	public int ambientSoundId;
	short[] recolorFrom;
	short[] textureFrom;
	/**
	 * Built by opcode 44 from a 16-bit mask: one entry per bit position up to the highest set bit,
	 * holding a running index for set bits and -1 for clear ones.
	 */
	byte[] groupsA;
	/**
	 * Only sets defaults; the definition is filled afterwards by reading opcodes into it. The id
	 * is stored multiplied by a constant, and that same product forms the cache key, so holders
	 * with equal ids share cached models per renderer.
	 */
	CanvasHolder(int id, BufferedResource context) {
		try {
			ambientSoundId = -293534393;
			scaleX = -789397376;
			scaleY = -1998250368;
			orientation = 0;
			lightLevel = 0;
			contrast = 0;
			castsShadow = false;
			modelType = 0;
			animationId = 344555581;
			definitionId = -1927295805 * id;
			this.context = context;
		} catch (RuntimeException exception) {
			// Failures are rethrown through ErrorReporter.wrapError tagged with a short method
			// label; every wrapped method in this class follows the same pattern.
			throw ErrorReporter.wrapError(exception, "xz.<init>(" + ')');
		}
	}
	int contrast;
	int lightLevel;
	int modelId;
	int scaleY;
	byte[] groupsB;
	/**
	 * Shared across holders: supplies the model store, the archive id and the cache whose accesses
	 * the builders synchronize on.
	 */
	final BufferedResource context;
	static public Canvas displayCanvas;
	final int definitionId;
	/**
	 * Zero unless opcode 9, 15 or 16 ran, each of which sets it to 3; the builders only animate or
	 * tint when it is non-zero, and buildModelTransformed only forwards tints when it is exactly
	 * 3.
	 */
	byte modelType;
	int animationId;


	/**
	 * Decodes the payload of one opcode into fields; the caller has already consumed the opcode
	 * byte. Opcodes not listed here read nothing from the buffer. A repeated opcode overwrites the
	 * earlier value, and for 40, 41, 44 and 45 reallocates the arrays.
	 */
	void decodeOpcode(PacketBuffer buffer, int opcode, byte unused) {
		try {
			if (opcode == 1) {
				// Numeric fields are stored as the read value times a constant, and every use
				// reads them back through a matching multiply, so new code must go through the
				// same products rather than use a raw field.
				modelId = buffer.readSmartNullableInt(-1699701253) * -1012893241;
			}
			else if (2 == opcode) ambientSoundId = buffer.readSmartNullableInt(-1376502703) * 293534393;
			else if (opcode == 4) scaleX = buffer.readUnsignedShort((byte) -65) * -1616779903;
			else if (opcode == 5) this.scaleY = buffer.readUnsignedShort((byte) -53) * -1223570883;
			else if (opcode == 6) orientation = buffer.readUnsignedShort((byte) -25) * 1685469559;
			else if (7 == opcode) lightLevel = buffer.readUnsignedByte(-1072205087) * 1316485679;
			else if (opcode == 8) contrast = buffer.readUnsignedByte(-1022245347) * 1499532467;
			else if (10 == opcode)  this.castsShadow = true;
			else if (9 == opcode) {
				// Opcode 9 sets a fixed stored animation id without reading from the buffer,
				// whereas 15 reads a 16-bit id and 16 a 32-bit one.
				this.modelType = 3;
				this.animationId = 1053317216;
			} else if (15 == opcode) {
				this.modelType = 3;
				this.animationId = buffer.readUnsignedShort((byte) -51) * -344555581;
			} else if (16 == opcode) {
				this.modelType = 3;
				this.animationId = buffer.readInt((byte) -53) * -344555581;
			} else if (40 == opcode) {
				// The count is one unsigned byte, so at most 255 pairs; each value is an unsigned
				// short cast to short, so values above 32767 become negative but keep their 16
				// bits.
				int count = buffer.readUnsignedByte(-1280651541);
				recolorFrom = new short[count];
				recolorTo = new short[count];
				for (int loop = 0; loop < count; loop++) {
					recolorFrom[loop] = (short) buffer.readUnsignedShort((byte) -45);
					this.recolorTo[loop] = (short) buffer.readUnsignedShort((byte) -95);
				}
			} else if (opcode == 41) {
				int count = buffer.readUnsignedByte(-1423550206);
				this.textureFrom = new short[count];
				this.textureTo = new short[count];
				for (int loop = 0; loop < count; loop++) {
					this.textureFrom[loop] = (short) buffer.readUnsignedShort((byte) -80);
					this.textureTo[loop] = (short) buffer.readUnsignedShort((byte) -120);
				}
			} else if (44 == opcode) {
				// each set bit of the mask gets the next index, unset bits get -1
				int mask = buffer.readUnsignedShort((byte) -73);
				int bits = 0;
				// Counts bit positions up to the highest set one by shifting right, so a zero mask
				// gives an empty array. Example: mask 11 (binary 1011) shifts four times, bits is
				// 4, and the loop below yields [0, 1, -1, 2].
				for (int k = mask; k > 0; k >>= 1) bits++;
				this.groupsA = new byte[bits];
				byte next = 0;
				for (int k = 0; k < bits; k++) {
					if ((mask & 1 << k) > 0) {
						this.groupsA[k] = next;
						next++;
					} else this.groupsA[k] = -1;
				}
			} else if (45 == opcode) {
				// Same mask expansion as opcode 44, written into groupsB instead.
				int mask = buffer.readUnsignedShort((byte) -97);
				int bits = 0;
				for (int k = mask; k > 0; k >>= 1) bits++;
				this.groupsB = new byte[bits];
				byte next = 0;
				for (int k = 0; k < bits; k++) {
					if ((mask & 1 << k) > 0) {
						this.groupsB[k] = next;
						next++;
					} else this.groupsB[k] = -1;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "xz.v(" + ')');
		}
	}

	/**
	 * Parses the same opcodes with the same results as decodeOpcode but without the error
	 * wrapping; the two must stay in step if the format changes.
	 */
	void readOpcode(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			modelId = buffer.readSmartNullableInt(-741667833) * -1012893241;
		}
		else if (2 == opcode) ambientSoundId = buffer.readSmartNullableInt(84594804) * 293534393;
		else if (opcode == 4) scaleX = buffer.readUnsignedShort((byte) -74) * -1616779903;
		else if (opcode == 5) this.scaleY = buffer.readUnsignedShort((byte) -31) * -1223570883;
		else if (opcode == 6) orientation = buffer.readUnsignedShort((byte) -56) * 1685469559;
		else if (7 == opcode) lightLevel = buffer.readUnsignedByte(-1721603388) * 1316485679;
		else if (opcode == 8) contrast = buffer.readUnsignedByte(-897460063) * 1499532467;
		else if (10 == opcode)  this.castsShadow = true;
		else if (9 == opcode) {
			this.modelType = 3;
			this.animationId = 1053317216;
		} else if (15 == opcode) {
			this.modelType = 3;
			this.animationId = buffer.readUnsignedShort((byte) -104) * -344555581;
		} else if (16 == opcode) {
			this.modelType = 3;
			this.animationId = buffer.readInt((byte) -24) * -344555581;
		} else if (40 == opcode) {
			int count = buffer.readUnsignedByte(-1474960740);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int loop = 0; loop < count; loop++) {
				recolorFrom[loop] = (short) buffer.readUnsignedShort((byte) -45);
				this.recolorTo[loop] = (short) buffer.readUnsignedShort((byte) -20);
			}
		} else if (opcode == 41) {
			int count = buffer.readUnsignedByte(-652086333);
			this.textureFrom = new short[count];
			this.textureTo = new short[count];
			for (int loop = 0; loop < count; loop++) {
				this.textureFrom[loop] = (short) buffer.readUnsignedShort((byte) -126);
				this.textureTo[loop] = (short) buffer.readUnsignedShort((byte) -54);
			}
		} else if (44 == opcode) {
			int mask = buffer.readUnsignedShort((byte) -63);
			int bits = 0;
			for (int k = mask; k > 0; k >>= 1) bits++;
			this.groupsA = new byte[bits];
			byte next = 0;
			for (int k = 0; k < bits; k++) {
				if ((mask & 1 << k) > 0) {
					this.groupsA[k] = next;
					next++;
				} else this.groupsA[k] = -1;
			}
		} else if (45 == opcode) {
			int mask = buffer.readUnsignedShort((byte) -102);
			int bits = 0;
			for (int k = mask; k > 0; k >>= 1) bits++;
			this.groupsB = new byte[bits];
			byte next = 0;
			for (int k = 0; k < bits; k++) {
				if ((mask & 1 << k) > 0) {
					this.groupsB[k] = next;
					next++;
				} else this.groupsB[k] = -1;
			}
		}
	}

	/**
	 * A model id of -1 means the definition has no model, which counts as ready; otherwise the
	 * store is asked whether that model id is available. isModelAvailable, isModelReadyChecked and
	 * isModelLoaded repeat this exact check.
	 */
	public final boolean isModelReady() {
		if (603551735 * modelId == -1) return true;
		return this.context.requirement.hasFileLoaded(603551735 * this.modelId, 0, 251219400);
	}

	/**
	 * Builds with no animation, lighting, tints or extra rotation, so only the player's layers and
	 * the definition's own scale and orientation shape the result.
	 */
	public final DrawableModel buildModelNoAnim(CanvasRenderer renderer, int flags, ControlBase player, byte mode, int unused) {
		try {
			return this.buildModelInternal(renderer, flags, false, null, null, 0, 0, 0, 0, 0, 0, 0, player, mode, -1409854177);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "xz.j(" + ')');
		}
	}

	public final boolean isModelAvailable() {
		if (603551735 * modelId == -1) return true;
		return this.context.requirement.hasFileLoaded(603551735 * this.modelId, 0, 415258547);
	}

	@Override
	public void finishDecode() {}

	/**
	 * Returns null when the store cannot yet provide the model data, so callers should check
	 * isModelReady first or handle null.
	 */
	final DrawableModel buildModelInternal(CanvasRenderer renderer, int flags, boolean applyAnim, TerrainRegionBase tileA, TerrainRegionBase tileB, int shiftLevel, int cacheHash, int mode, int rotation, int tintA, int tintB, int tintC, ControlBase player, byte copyMode, int unused) {
		try {
			// Collects everything the result will need: the caller's flags, the player's layer
			// flags, and extra bits whenever scaling, rotating or animating will modify the model.
			int normalizedFlags = flags;
			// Animation is dropped for definitions with modelType 0, whatever the caller asked
			// for.
			applyAnim &= this.modelType != 0;
			if (null != player) normalizedFlags |= player.getLayerFlags((byte) -10);
			if (this.scaleY * -608199403 != 128) normalizedFlags |= 2;
			// Example: with scaleX reading 128, orientation 0 and rotation 0 nothing is added; any
			// one of them differing adds bits 1 and 4 (value 5).
			if (128 != 448551553 * this.scaleX || 0 != this.orientation * 1258188871 || rotation != 0) normalizedFlags |= 5;
			if (applyAnim) normalizedFlags |= 7;
			DrawableModel model;
			// Synchronized on the cache because it is shared through the context; the key ORs the
			// definition product with the renderer instance product shifted left by 29.
			synchronized (this.context.cache) {
				model = (DrawableModel) this.context.cache.get(644367339 * this.definitionId | -2086935455 * renderer.instanceId << 29);
			}
			// A cached model is reused only when compareFlags returns 0 for its stored key and the
			// needed flags; otherwise the needed flags are combined with the old key through
			// mergeFlags, and the rebuilt model replaces the old one under the same key.
			if (null == model || 0 != renderer.compareFlags(model.getFlags(), normalizedFlags)) {
				if (null != model) normalizedFlags = renderer.mergeFlags(normalizedFlags, model.getFlags());
				int scratchFlags = normalizedFlags;
				// The 0x4000 and 0x8000 bits go only to createModel, marking that recolor or
				// retexture pairs will be applied; the flags set on the model and cached are
				// normalizedFlags without them.
				if (this.recolorFrom != null) scratchFlags |= 0x4000;
				if (this.textureFrom != null) scratchFlags |= 0x8000;
				ModelSlot slot = ModelSlot.load(this.context.requirement, 603551735 * this.modelId, 0);
				// The model data is not loaded yet; nothing is cached, so a later call retries the
				// load.
				if (slot == null) return null;
				// Slots below version 13 are upgraded in place before the renderer sees them.
				if (slot.version < 13) slot.upscale(2);
				// Light level and contrast are passed as offsets from 64 and 850, so definitions
				// that never set opcode 7 or 8 get exactly those base values.
				model = renderer.createModel(slot, scratchFlags, 1692555087 * this.context.timer, this.lightLevel * -1228567345 + 64, -261848453 * this.contrast + 850);
				if (this.recolorFrom != null) for (int x = 0; x < this.recolorFrom.length; x++) model.recolor(this.recolorFrom[x], this.recolorTo[x]);
				if (this.textureFrom != null) for (int x = 0; x < this.textureFrom.length; x++) model.retexture(this.textureFrom[x], this.textureTo[x]);
				model.setFlags(normalizedFlags);
				synchronized (this.context.cache) {
					this.context.cache.put(model, 644367339 * this.definitionId | -2086935455 * renderer.instanceId << 29);
				}
			}

			// Every per-call change below goes to what derive returns, built with normalizedFlags;
			// the cached model itself is only handed to derive.
			DrawableModel merged = model.copy(copyMode, normalizedFlags, true);
			if (player != null) player.renderSequence(merged, 0, (short) 11318);
			// Both horizontal axes use scaleX and the vertical axis uses scaleY; skipped when both
			// read 128.
			if (128 != 448551553 * this.scaleX || 128 != this.scaleY * -608199403) merged.scale(this.scaleX * 448551553, this.scaleY * -608199403, this.scaleX * 448551553);
			if (0 != this.orientation * 1258188871) {
				// Orientation only adds when it reads exactly 90, 180 or 270; any other value adds
				// nothing. Example: orientation 270 with a caller rotation of 8192 gives 20480,
				// which the mask at the rotate call wraps to 4096.
				if (this.orientation * 1258188871 == 90) rotation += 4096;
				if (1258188871 * this.orientation == 180) rotation += 8192;
				if (1258188871 * this.orientation == 270) rotation += 12288;
			}
			// The mask keeps rotation within 0..16383 so sums wrap; a sum that is an exact
			// multiple of 16384 still passes the non-zero test and calls rotate with 0.
			if (rotation != 0) merged.rotateY(rotation & 16383);
			if (applyAnim) {
				// With a tile grid the model goes through applyLight with modelType and the
				// animation id; without one the three tint arguments are applied instead, each
				// skipped when zero, the third as a vertical translation.
				if (tileA != null) merged.applyLight(this.modelType, 953215211 * this.animationId, tileA, tileB, shiftLevel, cacheHash, mode);
				else {
					if (0 != tintA) merged.setTintA(tintA);
					if (0 != tintB) merged.setTintB(tintB);
					if (0 != tintC) merged.translate(0, tintC, 0);
				}
			}

			// The returned model carries the caller's original flags, not the normalized ones used
			// while building.
			merged.setFlags(flags);
			return merged;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "xz.w(" + ')');
		}
	}

	/**
	 * Same check as isModelReady, wrapped for error reporting.
	 */
	public final boolean isModelReadyChecked(int unused) {
		try {
			if (603551735 * modelId == -1) return true;
			return this.context.requirement.hasFileLoaded(603551735 * this.modelId, 0, 250846197);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "xz.g(" + ')');
		}
	}

	/**
	 * Always requests animation, so applyLight runs when tileA is given and modelType is non-zero;
	 * scratchA is passed through as the extra rotation.
	 */
	public final DrawableModel buildModelWithLight(CanvasRenderer renderer, int flags, int scratchA, TerrainRegionBase tileA, TerrainRegionBase tileB, int shiftLevel, int cacheHash, int mode, ControlBase player, byte copyMode) {
		return this.buildModelInternal(renderer, flags, true, tileA, tileB, shiftLevel, cacheHash, mode, scratchA, 0, 0, 0, player, copyMode, -865677787);
	}

	@Override
	public void finishDecode(short unused) {
		try {
			return;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "xz.e(" + ')');
		}
	}

	/**
	 * Same call as buildModelWithLight apart from the error wrapping.
	 */
	public final DrawableModel buildAnimatedModel(CanvasRenderer renderer, int flags, int scratchA, TerrainRegionBase tileA, TerrainRegionBase tileB, int shiftLevel, int cacheHash, int mode, ControlBase player, byte copyMode, byte unused) {
		try {
			return this.buildModelInternal(renderer, flags, true, tileA, tileB, shiftLevel, cacheHash, mode, scratchA, 0, 0, 0, player, copyMode, -932361813);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "xz.n(" + ')');
		}
	}

	/**
	 * Repeats the buildModelInternal path step for step without the error wrapper; only the
	 * constant passed to renderSequence differs. A change to the build order has to be made in
	 * each copy.
	 */
	final DrawableModel buildModelLocal(CanvasRenderer renderer, int flags, boolean applyAnim, TerrainRegionBase tileA, TerrainRegionBase tileB, int shiftLevel, int cacheHash, int mode, int rotation, int tintA, int tintB, int tintC, ControlBase player, byte copyMode) {
		int normalizedFlags = flags;
		applyAnim &= this.modelType != 0;
		if (null != player) normalizedFlags |= player.getLayerFlags((byte) -10);
		if (this.scaleY * -608199403 != 128) normalizedFlags |= 2;
		if (128 != 448551553 * this.scaleX || 0 != this.orientation * 1258188871 || rotation != 0) normalizedFlags |= 5;
		if (applyAnim) normalizedFlags |= 7;
		DrawableModel model;
		synchronized (this.context.cache) {
			model = (DrawableModel) this.context.cache.get(644367339 * this.definitionId | -2086935455 * renderer.instanceId << 29);
		}
		if (null == model || 0 != renderer.compareFlags(model.getFlags(), normalizedFlags)) {
			if (null != model) normalizedFlags = renderer.mergeFlags(normalizedFlags, model.getFlags());
			int scratchFlags = normalizedFlags;
			if (this.recolorFrom != null) scratchFlags |= 0x4000;
			if (this.textureFrom != null) scratchFlags |= 0x8000;
			ModelSlot slot = ModelSlot.load(this.context.requirement, 603551735 * this.modelId, 0);
			if (slot == null) return null;
			if (slot.version < 13) slot.upscale(2);
			model = renderer.createModel(slot, scratchFlags, 1692555087 * this.context.timer, this.lightLevel * -1228567345 + 64, -261848453 * this.contrast + 850);
			if (this.recolorFrom != null) for (int x = 0; x < this.recolorFrom.length; x++) model.recolor(this.recolorFrom[x], this.recolorTo[x]);
			if (this.textureFrom != null) for (int x = 0; x < this.textureFrom.length; x++) model.retexture(this.textureFrom[x], this.textureTo[x]);
			model.setFlags(normalizedFlags);
			synchronized (this.context.cache) {
				this.context.cache.put(model, 644367339 * this.definitionId | -2086935455 * renderer.instanceId << 29);
			}
		}

		DrawableModel merged = model.copy(copyMode, normalizedFlags, true);
		if (player != null) player.renderSequence(merged, 0, (short) -7058);
		if (128 != 448551553 * this.scaleX || 128 != this.scaleY * -608199403) merged.scale(this.scaleX * 448551553, this.scaleY * -608199403, this.scaleX * 448551553);
		if (0 != this.orientation * 1258188871) {
			if (this.orientation * 1258188871 == 90) rotation += 4096;
			if (1258188871 * this.orientation == 180) rotation += 8192;
			if (1258188871 * this.orientation == 270) rotation += 12288;
		}
		if (rotation != 0) merged.rotateY(rotation & 16383);
		if (applyAnim) {
			if (tileA != null) merged.applyLight(this.modelType, 953215211 * this.animationId, tileA, tileB, shiftLevel, cacheHash, mode);
			else {
				if (0 != tintA) merged.setTintA(tintA);
				if (0 != tintB) merged.setTintB(tintB);
				if (0 != tintC) merged.translate(0, tintC, 0);
			}
		}

		merged.setFlags(flags);
		return merged;
	}

	public final DrawableModel buildModelSimple(CanvasRenderer renderer, int flags, ControlBase player, byte mode) {
		return this.buildModelInternal(renderer, flags, false, null, null, 0, 0, 0, 0, 0, 0, 0, player, mode, -2055332151);
	}

	@Override
	public void finishDecodeAlt() {}

	/**
	 * Another copy of the same build path; only the constants passed to getLayerFlags and
	 * renderSequence differ.
	 */
	final DrawableModel buildModelTinted(CanvasRenderer renderer, int flags, boolean applyAnim, TerrainRegionBase tileA, TerrainRegionBase tileB, int shiftLevel, int cacheHash, int mode, int rotation, int tintA, int tintB, int tintC, ControlBase player, byte copyMode) {
		int normalizedFlags = flags;
		applyAnim &= this.modelType != 0;
		if (null != player) normalizedFlags |= player.getLayerFlags((byte) -42);
		if (this.scaleY * -608199403 != 128) normalizedFlags |= 2;
		if (128 != 448551553 * this.scaleX || 0 != this.orientation * 1258188871 || rotation != 0) normalizedFlags |= 5;
		if (applyAnim) normalizedFlags |= 7;
		DrawableModel model;
		synchronized (this.context.cache) {
			model = (DrawableModel) this.context.cache.get(644367339 * this.definitionId | -2086935455 * renderer.instanceId << 29);
		}
		if (null == model || 0 != renderer.compareFlags(model.getFlags(), normalizedFlags)) {
			if (null != model) normalizedFlags = renderer.mergeFlags(normalizedFlags, model.getFlags());
			int scratchFlags = normalizedFlags;
			if (this.recolorFrom != null) scratchFlags |= 0x4000;
			if (this.textureFrom != null) scratchFlags |= 0x8000;
			ModelSlot slot = ModelSlot.load(this.context.requirement, 603551735 * this.modelId, 0);
			if (slot == null) return null;
			if (slot.version < 13) slot.upscale(2);
			model = renderer.createModel(slot, scratchFlags, 1692555087 * this.context.timer, this.lightLevel * -1228567345 + 64, -261848453 * this.contrast + 850);
			if (this.recolorFrom != null) for (int x = 0; x < this.recolorFrom.length; x++) model.recolor(this.recolorFrom[x], this.recolorTo[x]);
			if (this.textureFrom != null) for (int x = 0; x < this.textureFrom.length; x++) model.retexture(this.textureFrom[x], this.textureTo[x]);
			model.setFlags(normalizedFlags);
			synchronized (this.context.cache) {
				this.context.cache.put(model, 644367339 * this.definitionId | -2086935455 * renderer.instanceId << 29);
			}
		}

		DrawableModel merged = model.copy(copyMode, normalizedFlags, true);
		if (player != null) player.renderSequence(merged, 0, (short) -1423);
		if (128 != 448551553 * this.scaleX || 128 != this.scaleY * -608199403) merged.scale(this.scaleX * 448551553, this.scaleY * -608199403, this.scaleX * 448551553);
		if (0 != this.orientation * 1258188871) {
			if (this.orientation * 1258188871 == 90) rotation += 4096;
			if (1258188871 * this.orientation == 180) rotation += 8192;
			if (1258188871 * this.orientation == 270) rotation += 12288;
		}
		if (rotation != 0) merged.rotateY(rotation & 16383);
		if (applyAnim) {
			if (tileA != null) merged.applyLight(this.modelType, 953215211 * this.animationId, tileA, tileB, shiftLevel, cacheHash, mode);
			else {
				if (0 != tintA) merged.setTintA(tintA);
				if (0 != tintB) merged.setTintB(tintB);
				if (0 != tintC) merged.translate(0, tintC, 0);
			}
		}

		merged.setFlags(flags);
		return merged;
	}

	/**
	 * Another copy of the same build path; only the constants passed to getLayerFlags and
	 * renderSequence differ.
	 */
	final DrawableModel buildModelShaded(CanvasRenderer renderer, int flags, boolean applyAnim, TerrainRegionBase tileA, TerrainRegionBase tileB, int shiftLevel, int cacheHash, int mode, int rotation, int tintA, int tintB, int tintC, ControlBase player, byte copyMode) {
		int normalizedFlags = flags;
		applyAnim &= this.modelType != 0;
		if (null != player) normalizedFlags |= player.getLayerFlags((byte) 82);
		if (this.scaleY * -608199403 != 128) normalizedFlags |= 2;
		if (128 != 448551553 * this.scaleX || 0 != this.orientation * 1258188871 || rotation != 0) normalizedFlags |= 5;
		if (applyAnim) normalizedFlags |= 7;
		DrawableModel model;
		synchronized (this.context.cache) {
			model = (DrawableModel) this.context.cache.get(644367339 * this.definitionId | -2086935455 * renderer.instanceId << 29);
		}
		if (null == model || 0 != renderer.compareFlags(model.getFlags(), normalizedFlags)) {
			if (null != model) normalizedFlags = renderer.mergeFlags(normalizedFlags, model.getFlags());
			int scratchFlags = normalizedFlags;
			if (this.recolorFrom != null) scratchFlags |= 0x4000;
			if (this.textureFrom != null) scratchFlags |= 0x8000;
			ModelSlot slot = ModelSlot.load(this.context.requirement, 603551735 * this.modelId, 0);
			if (slot == null) return null;
			if (slot.version < 13) slot.upscale(2);
			model = renderer.createModel(slot, scratchFlags, 1692555087 * this.context.timer, this.lightLevel * -1228567345 + 64, -261848453 * this.contrast + 850);
			if (this.recolorFrom != null) for (int x = 0; x < this.recolorFrom.length; x++) model.recolor(this.recolorFrom[x], this.recolorTo[x]);
			if (this.textureFrom != null) for (int x = 0; x < this.textureFrom.length; x++) model.retexture(this.textureFrom[x], this.textureTo[x]);
			model.setFlags(normalizedFlags);
			synchronized (this.context.cache) {
				this.context.cache.put(model, 644367339 * this.definitionId | -2086935455 * renderer.instanceId << 29);
			}
		}

		DrawableModel merged = model.copy(copyMode, normalizedFlags, true);
		if (player != null) player.renderSequence(merged, 0, (short) -13505);
		if (128 != 448551553 * this.scaleX || 128 != this.scaleY * -608199403) merged.scale(this.scaleX * 448551553, this.scaleY * -608199403, this.scaleX * 448551553);
		if (0 != this.orientation * 1258188871) {
			if (this.orientation * 1258188871 == 90) rotation += 4096;
			if (1258188871 * this.orientation == 180) rotation += 8192;
			if (1258188871 * this.orientation == 270) rotation += 12288;
		}
		if (rotation != 0) merged.rotateY(rotation & 16383);
		if (applyAnim) {
			if (tileA != null) merged.applyLight(this.modelType, 953215211 * this.animationId, tileA, tileB, shiftLevel, cacheHash, mode);
			else {
				if (0 != tintA) merged.setTintA(tintA);
				if (0 != tintB) merged.setTintB(tintB);
				if (0 != tintC) merged.translate(0, tintC, 0);
			}
		}

		merged.setFlags(flags);
		return merged;
	}

	public final boolean isModelLoaded() {
		if (603551735 * modelId == -1) return true;
		return this.context.requirement.hasFileLoaded(603551735 * this.modelId, 0, -95338369);
	}

	public final DrawableModel buildModelBasic(CanvasRenderer renderer, int flags, ControlBase player, byte mode) {
		return this.buildModelInternal(renderer, flags, false, null, null, 0, 0, 0, 0, 0, 0, 0, player, mode, -110470829);
	}

	/**
	 * Tints are forwarded only for modelType 3; for any other type animation is off, so only
	 * scratchA as rotation plus the definition's scale and orientation apply. Because tileA is
	 * null, an animated build always takes the tint branch, never applyLight.
	 */
	public final DrawableModel buildModelTransformed(CanvasRenderer renderer, int flags, int scratchA, int tintA, int tintB, int tintC, ControlBase player, byte mode) {
		if (3 != this.modelType) return this.buildModelInternal(renderer, flags, false, null, null, 0, 0, 0, scratchA, 0, 0, 0, player, mode, 436996395);
		return this.buildModelInternal(renderer, flags, true, null, null, 0, 0, 0, scratchA, tintA, tintB, tintC, player, mode, -629017338);
	}

	/**
	 * Same branching as buildModelTransformed, with error wrapping.
	 */
	public final DrawableModel buildModelWithOffsets(CanvasRenderer renderer, int flags, int scratchA, int tintA, int tintB, int tintC, ControlBase player, byte mode, byte unused) {
		try {
			if (3 != this.modelType) return this.buildModelInternal(renderer, flags, false, null, null, 0, 0, 0, scratchA, 0, 0, 0, player, mode, -41396433);
			return this.buildModelInternal(renderer, flags, true, null, null, 0, 0, 0, scratchA, tintA, tintB, tintC, player, mode, -2129714433);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "xz.k(" + ')');
		}
	}

	@Override
	public void decode(PacketBuffer buffer) {
		// Reads opcode bytes until a zero terminator, which is consumed and ends the read.
		while (true) {
			int opcode = buffer.readUnsignedByte(-1092642156);
			if (0 == opcode) return;
			this.decodeOpcode(buffer, opcode, (byte) -58);
		}
	}

	@Override
	public void decode(PacketBuffer buffer, int unused) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-1933888561);
				if (0 == opcode) return;
				this.decodeOpcode(buffer, opcode, (byte) 10);
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "xz.p(" + ')');
		}
	}

	static final void stripPrefixString(ClientScriptState state, byte unused) {
		try {
			// Pops one string: the pointer is decremented through its stored product, and the slot
			// at the new value is read.
			String name = ((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485]);
			// Drops exactly seven leading characters when either tag from ModelDefinition.imgTag
			// matches; a string with neither tag is looked up unchanged.
			if (name.startsWith(ModelDefinition.imageTag(0, 1498344974)) || name.startsWith(ModelDefinition.imageTag(1, 1061251839))) name = name.substring(7);
			// Pushes the lookup result onto the int stack: the pointer advances first, and the
			// value lands one below the new top.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = Pool.findIndexByName(name, (byte) 15);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "xz.yb(" + ')');
		}
	}

	static SceneBuilder acquireBuffer(byte unused) {
		try {
			// With an empty pool a fresh SceneBuilder is made; otherwise the count drops by one
			// and the entry at that new index is handed out, leaving its array slot as it was.
			if (0 == SceneBuilder.poolCount * -720226131) return new SceneBuilder();
			return SceneBuilder.pool[(SceneBuilder.poolCount -= -1953240283) * -720226131];
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "xz.p(" + ')');
		}
	}

	static byte computeSlotFlag(int slot, int flags, byte unused) {
		try {
			// Returns 0 when slot is not the current level of Bounds2.bounds; on that level the
			// result is 1 if bit 0 of flags is clear and 2 if it is set. Example: a matching level
			// with flags 3 gives 2.
			if (234133761 * Bounds2.bounds.level != slot) return 0;
			if ((flags & 1) == 0) return 1;
			return 2;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "xz.bv(" + ')');
		}
	}

}
