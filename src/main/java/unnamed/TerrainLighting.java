package unnamed;

/**
 * Builds per-toolkit terrain lighting textures from one 128x128x16 set of byte volumes, which is
 * generated once and shared by all instances.
 */
public class TerrainLighting {
	static Object normalMapSource;
	static Object shadowDataB;
	public Texture3D normalMap;
	GlContext graphics;
	public boolean cachedShadows;
	Texture2D[] shadowMapsA;
	Texture3D shadowTextureA;
	public Texture2D[] shadowMapsB;
	public Texture3D shadowTextureB;
	/**
	 * The width and height must stay powers of two, because neighbour lookups wrap with "& (size -
	 * 1)".
	 */
	static final int mapWidth = 128;
	static final int mapHeight = 128;
	public static final int layerCount = 16;
	static Object shadowDataA;

	/**
	 * Returns false when the toolkit has no 3D textures. The noise source is static and built
	 * once, but each instance builds its own normal texture. The fixed seed gives the same volume
	 * on every run.
	 */
	public boolean ensureNormalMap() {
		boolean bool = false || graphics.supportsTexture3D;
		if (!bool)
			return false;
		if (normalMap == null) {
			if (normalMapSource == null)
				normalMapSource = BaseArchiveLoader.toBuffer(
						NoiseGenerator.generateBytes(mapWidth, mapHeight,
								layerCount, 8, new PerlinNoiseSource(419684), 4.0F,
								4.0F, 16.0F, 0.5F, 0.6F),
						false, 416314609);
			byte[] is = EntryIterator.toByteArray(normalMapSource, false,
					1631845342);
			// Four output bytes per source height byte: x, y and z of the normal, then the height
			// itself.
			byte[] is_0_ = new byte[is.length << 2];
			int i = 0;
			// Normal from wrapped neighbour height differences, height kept in the fourth byte
			for (int i_1_ = 0; i_1_ < layerCount; i_1_++) {
				// Layer offset: each layer is 128*128 = 16384 bytes, so layer 2 starts at 32768.
				int i_2_ = i_1_ * (mapWidth * mapHeight);
				// This walks the source in the same order as the output, so texel n of the source
				// ends up in output bytes 4n to 4n+3.
				int i_3_ = i_2_;
				for (int i_4_ = 0; i_4_ < mapHeight; i_4_++) {
					int i_5_ = i_2_ + i_4_ * mapWidth;
					int i_6_ = i_2_ + (i_4_ - 1 & mapHeight - 1) * mapWidth;
					int i_7_ = i_2_ + (i_4_ + 1 & mapHeight - 1) * mapWidth;
					for (int i_8_ = 0; i_8_ < mapWidth; i_8_++) {
						float f = (is[i_6_ + i_8_] & 0xff)
								- (is[i_7_ + i_8_] & 0xff);
						float f_9_ = (is[i_5_ + (i_8_ - 1 & mapWidth - 1)] & 0xff)
								- (is[i_5_ + (i_8_ + 1 & mapWidth - 1)] & 0xff);
						// The up component is fixed at 128, so f_10_ is 128 divided by the vector
						// length. On flat ground f_10_ is 1 and the texel is (127, 255, 127). A
						// steep slope tilts x or z towards 0 or 254.
						float f_10_ = (float) (mapHeight / Math
								.sqrt(f_9_ * f_9_ + mapHeight * mapHeight + f
										* f));
						is_0_[i++] = (byte) (f_9_ * f_10_ + 127.0F);
						is_0_[i++] = (byte) (mapHeight * f_10_ + 127.0F);
						is_0_[i++] = (byte) (f * f_10_ + 127.0F);
						is_0_[i++] = is[i_3_++];
					}
				}
			}
			// The texture stays null when creation fails, and the next call tries again because
			// normalMap is still null.
			normalMap = graphics.createTexture3D(TextureFormat.RGBA,
					mapWidth, mapHeight, layerCount, true, is_0_);
		}
		return normalMap != null;
	}

	/**
	 * Uses one 3D texture per shadow set when 3D LUMINANCE_ALPHA textures are supported and
	 * enabled. Otherwise it falls back to 16 2D slices. If even 2D LUMINANCE_ALPHA is unsupported,
	 * it returns with every shadow field null.
	 */
	TerrainLighting(GlContext renderToolkit) {
		normalMap = null;
		shadowMapsA = null;
		shadowTextureA = null;
		shadowMapsB = null;
		shadowTextureB = null;
		graphics = renderToolkit;
		cachedShadows = graphics.supportsTexture3D;
		if (cachedShadows && !graphics.texture3dEnabled)
			cachedShadows = false;
		if (cachedShadows) {
			if (!graphics.supportsTexture3dFormat(TextureFormat.LUMINANCE_ALPHA,
					DataType.BYTE))
				cachedShadows = false;
		}
		if (!cachedShadows) {
			if (!graphics.supportsTextureFormat(TextureFormat.LUMINANCE_ALPHA,
					DataType.BYTE))
				return;
		}
		// The shared data must exist before either branch slices or converts it.
		initCachedShadowData();
		if (!cachedShadows) {
			shadowMapsA = new Texture2D[layerCount];
			for (int i = 0; i < layerCount; i++) {
				// Each slice is 128*128 texels times 2 bytes (luminance and alpha), which is 32768
				// bytes. Layer i starts at i * 32768.
				byte[] is = EventChain.toByteArray(shadowDataA, i * 32768,
						32768, (byte) 111);
				shadowMapsA[i] = graphics.createTexture2D(TextureFormat.LUMINANCE_ALPHA,
						mapWidth, mapHeight, true, is);
			}
			shadowMapsB = new Texture2D[layerCount];
			for (int i = 0; i < layerCount; i++) {
				byte[] is = EventChain.toByteArray(shadowDataB, i * 32768,
						32768, (byte) 27);
				shadowMapsB[i] = graphics.createTexture2D(TextureFormat.LUMINANCE_ALPHA,
						mapWidth, mapHeight, true, is);
			}
		} else {
			byte[] is = EntryIterator.toByteArray(shadowDataA, false,
					-916490169);
			shadowTextureA = graphics.createTexture3D(TextureFormat.LUMINANCE_ALPHA,
					mapWidth, mapHeight, layerCount, true, is);
			byte[] is_11_ = EntryIterator.toByteArray(shadowDataB, false,
					-702951444);
			shadowTextureB = graphics.createTexture3D(TextureFormat.LUMINANCE_ALPHA,
					mapWidth, mapHeight, layerCount, true, is_11_);
		}
	}

	/**
	 * Lazily creates the static shadow volumes, so every instance after the first reuses them.
	 */
	static void initCachedShadowData() {
		if (shadowDataA == null)
			shadowDataA = BaseArchiveLoader.toBuffer(
					new ColorMapGenerator().generateOverlay(mapWidth,
							mapHeight, layerCount),
					false, 1409666402);
		if (shadowDataB == null)
			shadowDataB = BaseArchiveLoader.toBuffer(
					new MonoOctaveSineTable().allocateMonoBufferAlt(mapWidth,
							mapHeight, layerCount),
					false, -61725374);
	}

	/**
	 * Same procedure as ensureNormalMap. All variants share the one static source and this
	 * instance's normalMap.
	 */
	public boolean ensureNormalMapB() {
		boolean bool = false || graphics.supportsTexture3D;
		if (!bool)
			return false;
		if (normalMap == null) {
			if (normalMapSource == null)
				normalMapSource = BaseArchiveLoader.toBuffer(
						NoiseGenerator.generateBytes(mapWidth, mapHeight,
								layerCount, 8, new PerlinNoiseSource(419684), 4.0F,
								4.0F, 16.0F, 0.5F, 0.6F),
						false, 777274339);
			byte[] is = EntryIterator.toByteArray(normalMapSource, false,
					880801852);
			byte[] is_12_ = new byte[is.length << 2];
			int i = 0;
			// Normal from wrapped neighbour height differences, height kept in the fourth byte
			for (int i_13_ = 0; i_13_ < layerCount; i_13_++) {
				int i_14_ = i_13_ * (mapWidth * mapHeight);
				int i_15_ = i_14_;
				for (int i_16_ = 0; i_16_ < mapHeight; i_16_++) {
					int i_17_ = i_14_ + i_16_ * mapWidth;
					int i_18_ = i_14_ + (i_16_ - 1 & mapHeight - 1) * mapWidth;
					int i_19_ = i_14_ + (i_16_ + 1 & mapHeight - 1) * mapWidth;
					for (int i_20_ = 0; i_20_ < mapWidth; i_20_++) {
						float f = (is[i_18_ + i_20_] & 0xff)
								- (is[i_19_ + i_20_] & 0xff);
						float f_21_ = (is[i_17_ + (i_20_ - 1 & mapWidth - 1)] & 0xff)
								- (is[i_17_ + (i_20_ + 1 & mapWidth - 1)] & 0xff);
						float f_22_ = (float) (mapHeight / Math
								.sqrt(f_21_ * f_21_ + mapHeight * mapHeight + f
										* f));
						is_12_[i++] = (byte) (f_21_ * f_22_ + 127.0F);
						is_12_[i++] = (byte) (mapHeight * f_22_ + 127.0F);
						is_12_[i++] = (byte) (f * f_22_ + 127.0F);
						is_12_[i++] = is[i_15_++];
					}
				}
			}
			normalMap = graphics.createTexture3D(TextureFormat.RGBA,
					mapWidth, mapHeight, layerCount, true, is_12_);
		}
		return normalMap != null;
	}

	/**
	 * Same lazy creation as initCachedShadowData. Either one fills the shared fields only while
	 * they are null.
	 */
	static void initCachedShadowDataB() {
		if (shadowDataA == null)
			shadowDataA = BaseArchiveLoader.toBuffer(
					new ColorMapGenerator().generateOverlay(mapWidth,
							mapHeight, layerCount),
					false, -491126614);
		if (shadowDataB == null)
			shadowDataB = BaseArchiveLoader.toBuffer(
					new MonoOctaveSineTable().allocateMonoBufferAlt(mapWidth,
							mapHeight, layerCount),
					false, -2126068302);
	}

	/**
	 * Only the first shadow set is checked, and which of its fields is checked depends on the mode
	 * chosen in the constructor.
	 */
	public boolean isShadowReady() {
		if (cachedShadows)
			return shadowTextureA != null;
		return shadowMapsA != null;
	}

	/**
	 * Same procedure as ensureNormalMap.
	 */
	public boolean ensureNormalMapC() {
		boolean bool = false || graphics.supportsTexture3D;
		if (!bool)
			return false;
		if (normalMap == null) {
			if (normalMapSource == null)
				normalMapSource = BaseArchiveLoader.toBuffer(
						NoiseGenerator.generateBytes(mapWidth, mapHeight,
								layerCount, 8, new PerlinNoiseSource(419684), 4.0F,
								4.0F, 16.0F, 0.5F, 0.6F),
						false, -1431235877);
			byte[] is = EntryIterator.toByteArray(normalMapSource, false,
					-997888694);
			byte[] is_23_ = new byte[is.length << 2];
			int i = 0;
			// Normal from wrapped neighbour height differences, height kept in the fourth byte
			for (int i_24_ = 0; i_24_ < layerCount; i_24_++) {
				int i_25_ = i_24_ * (mapWidth * mapHeight);
				int i_26_ = i_25_;
				for (int i_27_ = 0; i_27_ < mapHeight; i_27_++) {
					int i_28_ = i_25_ + i_27_ * mapWidth;
					int i_29_ = i_25_ + (i_27_ - 1 & mapHeight - 1) * mapWidth;
					int i_30_ = i_25_ + (i_27_ + 1 & mapHeight - 1) * mapWidth;
					for (int i_31_ = 0; i_31_ < mapWidth; i_31_++) {
						float f = (is[i_29_ + i_31_] & 0xff)
								- (is[i_30_ + i_31_] & 0xff);
						float f_32_ = (is[i_28_ + (i_31_ - 1 & mapWidth - 1)] & 0xff)
								- (is[i_28_ + (i_31_ + 1 & mapWidth - 1)] & 0xff);
						float f_33_ = (float) (mapHeight / Math
								.sqrt(f_32_ * f_32_ + mapHeight * mapHeight + f
										* f));
						is_23_[i++] = (byte) (f_32_ * f_33_ + 127.0F);
						is_23_[i++] = (byte) (mapHeight * f_33_ + 127.0F);
						is_23_[i++] = (byte) (f * f_33_ + 127.0F);
						is_23_[i++] = is[i_26_++];
					}
				}
			}
			normalMap = graphics.createTexture3D(TextureFormat.RGBA,
					mapWidth, mapHeight, layerCount, true, is_23_);
		}
		return normalMap != null;
	}

	/**
	 * Same procedure as ensureNormalMap.
	 */
	public boolean ensureNormalMapD() {
		boolean bool = false || graphics.supportsTexture3D;
		if (!bool)
			return false;
		if (normalMap == null) {
			if (normalMapSource == null)
				normalMapSource = BaseArchiveLoader.toBuffer(
						NoiseGenerator.generateBytes(mapWidth, mapHeight,
								layerCount, 8, new PerlinNoiseSource(419684), 4.0F,
								4.0F, 16.0F, 0.5F, 0.6F),
						false, 1237913016);
			byte[] is = EntryIterator.toByteArray(normalMapSource, false,
					1281972627);
			byte[] is_34_ = new byte[is.length << 2];
			int i = 0;
			// Normal from wrapped neighbour height differences, height kept in the fourth byte
			for (int i_35_ = 0; i_35_ < layerCount; i_35_++) {
				int i_36_ = i_35_ * (mapWidth * mapHeight);
				int i_37_ = i_36_;
				for (int i_38_ = 0; i_38_ < mapHeight; i_38_++) {
					int i_39_ = i_36_ + i_38_ * mapWidth;
					int i_40_ = i_36_ + (i_38_ - 1 & mapHeight - 1) * mapWidth;
					int i_41_ = i_36_ + (i_38_ + 1 & mapHeight - 1) * mapWidth;
					for (int i_42_ = 0; i_42_ < mapWidth; i_42_++) {
						float f = (is[i_40_ + i_42_] & 0xff)
								- (is[i_41_ + i_42_] & 0xff);
						float f_43_ = (is[i_39_ + (i_42_ - 1 & mapWidth - 1)] & 0xff)
								- (is[i_39_ + (i_42_ + 1 & mapWidth - 1)] & 0xff);
						float f_44_ = (float) (mapHeight / Math
								.sqrt(f_43_ * f_43_ + mapHeight * mapHeight + f
										* f));
						is_34_[i++] = (byte) (f_43_ * f_44_ + 127.0F);
						is_34_[i++] = (byte) (mapHeight * f_44_ + 127.0F);
						is_34_[i++] = (byte) (f * f_44_ + 127.0F);
						is_34_[i++] = is[i_37_++];
					}
				}
			}
			normalMap = graphics.createTexture3D(TextureFormat.RGBA,
					mapWidth, mapHeight, layerCount, true, is_34_);
		}
		return normalMap != null;
	}

	/**
	 * Same check as isShadowReady.
	 */
	public boolean isShadowReadyB() {
		if (cachedShadows)
			return shadowTextureA != null;
		return shadowMapsA != null;
	}

	/**
	 * Same procedure as ensureNormalMap.
	 */
	public boolean ensureNormalMapE() {
		boolean bool = false || graphics.supportsTexture3D;
		if (!bool)
			return false;
		if (normalMap == null) {
			if (normalMapSource == null)
				normalMapSource = BaseArchiveLoader.toBuffer(
						NoiseGenerator.generateBytes(mapWidth, mapHeight,
								layerCount, 8, new PerlinNoiseSource(419684), 4.0F,
								4.0F, 16.0F, 0.5F, 0.6F),
						false, 321636064);
			byte[] is = EntryIterator.toByteArray(normalMapSource, false,
					1644926833);
			byte[] is_45_ = new byte[is.length << 2];
			int i = 0;
			// Normal from wrapped neighbour height differences, height kept in the fourth byte
			for (int i_46_ = 0; i_46_ < layerCount; i_46_++) {
				int i_47_ = i_46_ * (mapWidth * mapHeight);
				int i_48_ = i_47_;
				for (int i_49_ = 0; i_49_ < mapHeight; i_49_++) {
					int i_50_ = i_47_ + i_49_ * mapWidth;
					int i_51_ = i_47_ + (i_49_ - 1 & mapHeight - 1) * mapWidth;
					int i_52_ = i_47_ + (i_49_ + 1 & mapHeight - 1) * mapWidth;
					for (int i_53_ = 0; i_53_ < mapWidth; i_53_++) {
						float f = (is[i_51_ + i_53_] & 0xff)
								- (is[i_52_ + i_53_] & 0xff);
						float f_54_ = (is[i_50_ + (i_53_ - 1 & mapWidth - 1)] & 0xff)
								- (is[i_50_ + (i_53_ + 1 & mapWidth - 1)] & 0xff);
						float f_55_ = (float) (mapHeight / Math
								.sqrt(f_54_ * f_54_ + mapHeight * mapHeight + f
										* f));
						is_45_[i++] = (byte) (f_54_ * f_55_ + 127.0F);
						is_45_[i++] = (byte) (mapHeight * f_55_ + 127.0F);
						is_45_[i++] = (byte) (f * f_55_ + 127.0F);
						is_45_[i++] = is[i_48_++];
					}
				}
			}
			normalMap = graphics.createTexture3D(TextureFormat.RGBA,
					mapWidth, mapHeight, layerCount, true, is_45_);
		}
		return normalMap != null;
	}
}
