/*
 * Builds GPU textures for terrain lighting from generated 128x128 data in 16 layers. The raw byte
 * sources sit in static fields, generated on first need and reused by every instance, while the
 * textures belong to each instance and its GlContext. Depending on what the context supports, the
 * constructor stores each of the two shadow sets as either one 3D texture or sixteen 2D slices.
 * The ensureNormalMap methods lazily build an RGBA 3D normal map whose fourth byte keeps the
 * source height.
 */
package unnamed;

public class TerrainLighting {
	/**
	 * Height bytes for the normal map, generated once and shared by all instances.
	 */
	static Object normalMapSource;
	static Object shadowDataB;
	public Texture3D normalMap;
	GlContext graphics;
	/**
	 * True when the shadow sets are single 3D textures and false when they are arrays of 2D
	 * slices; set only by the constructor.
	 */
	public boolean cachedShadows;
	Texture2D[] shadowMapsA;
	Texture3D shadowTextureA;
	public Texture2D[] shadowMapsB;
	public Texture3D shadowTextureB;
	/**
	 * Width and height must stay powers of two, because the normal-map loops wrap neighbours with
	 * & (size - 1).
	 */
	static final int mapWidth = 128;
	static final int mapHeight = 128;
	public static final int layerCount = 16;
	static Object shadowDataA;

	/**
	 * Returns false at once without 3D texture support. Otherwise it builds normalMap once; if
	 * createTexture3D yields null, the next call rebuilds it, reusing the already generated source
	 * bytes.
	 */
	public boolean ensureNormalMap() {
		boolean supports3d = false || graphics.supportsTexture3D;
		if (!supports3d)
			return false;
		if (normalMap == null) {
			if (normalMapSource == null)
				normalMapSource = BaseArchiveLoader.toBuffer(
						NoiseGenerator.generateBytes(mapWidth, mapHeight,
								layerCount, 8, new PerlinNoiseSource(419684), 4.0F,
								4.0F, 16.0F, 0.5F, 0.6F),
						false, 416314609);
			byte[] heights = EntryIterator.toByteArray(normalMapSource, false,
					1631845342);
			// Four bytes per source height. The loops read 16 * 128 * 128 = 262144 heights and
			// write 1048576 bytes, so heights must hold at least 262144.
			byte[] texels = new byte[heights.length << 2];
			int outIndex = 0;
			// Normal from wrapped neighbour height differences, height kept in the fourth byte
			for (int layer = 0; layer < layerCount; layer++) {
				int layerOffset = layer * (mapWidth * mapHeight);
				int srcIndex = layerOffset;
				for (int row = 0; row < mapHeight; row++) {
					int rowOffset = layerOffset + row * mapWidth;
					// Subtraction binds tighter than &, so this is (row - 1) & 127: row 0 takes
					// row 127 as its previous row, and row 127 takes row 0 as its next, so edges
					// sample the opposite edge.
					int prevRowOffset = layerOffset + (row - 1 & mapHeight - 1) * mapWidth;
					int nextRowOffset = layerOffset + (row + 1 & mapHeight - 1) * mapWidth;
					for (int col = 0; col < mapWidth; col++) {
						// Each slope is the previous neighbour minus the next, read unsigned
						// through & 0xff, so it ranges from -255 to 255.
						float slopeZ = (heights[prevRowOffset + col] & 0xff)
								- (heights[nextRowOffset + col] & 0xff);
						float slopeX = (heights[rowOffset + (col - 1 & mapWidth - 1)] & 0xff)
								- (heights[rowOffset + (col + 1 & mapWidth - 1)] & 0xff);
						// The up component is fixed at 128, so scale is 128 divided by the vector
						// length. On flat ground scale is 1 and the texel is (127, 255, 127). A
						// steep slope tilts x or z towards 0 or 254.
						float scale = (float) (mapHeight / Math
								.sqrt(slopeX * slopeX + mapHeight * mapHeight + slopeZ
										* slopeZ));
						// Steep example: slopeX 255 and slopeZ 0 give a length of about 285.3 and
						// a scale of about 0.449, so x is 241 and y is 184. slopeX -255 gives x
						// 12, since the cast truncates toward zero.
						texels[outIndex++] = (byte) (slopeX * scale + 127.0F);
						texels[outIndex++] = (byte) (mapHeight * scale + 127.0F);
						texels[outIndex++] = (byte) (slopeZ * scale + 127.0F);
						// The raw height goes into the alpha byte; srcIndex walks the source in
						// the same layer, row, column order as outIndex.
						texels[outIndex++] = heights[srcIndex++];
					}
				}
			}
			// The third dimension is the layer count, matching layerOffset in the loops.
			normalMap = graphics.createTexture3D(TextureFormat.RGBA,
					mapWidth, mapHeight, layerCount, true, texels);
		}
		return normalMap != null;
	}

	TerrainLighting(GlContext renderToolkit) {
		normalMap = null;
		shadowMapsA = null;
		shadowTextureA = null;
		shadowMapsB = null;
		shadowTextureB = null;
		graphics = renderToolkit;
		// Shadow volumes need texture3D support, texture3dEnabled and 3D LUMINANCE_ALPHA byte
		// textures; failing any of these falls back to 2D slices.
		cachedShadows = graphics.supportsTexture3D;
		if (cachedShadows && !graphics.texture3dEnabled)
			cachedShadows = false;
		if (cachedShadows) {
			if (!graphics.supportsTexture3dFormat(TextureFormat.LUMINANCE_ALPHA,
					DataType.BYTE))
				cachedShadows = false;
		}
		// Without 2D LUMINANCE_ALPHA support too, this return leaves both shadow sets null, so
		// isShadowReady is false and this instance generates no shadow data.
		if (!cachedShadows) {
			if (!graphics.supportsTextureFormat(TextureFormat.LUMINANCE_ALPHA,
					DataType.BYTE))
				return;
		}
		// Generates the shared shadow bytes on first use; each branch below then slices or copies
		// them.
		initCachedShadowData();
		if (!cachedShadows) {
			shadowMapsA = new Texture2D[layerCount];
			for (int i = 0; i < layerCount; i++) {
				// Each slice is 32768 bytes, that is 128 * 128 texels at two bytes each for
				// luminance and alpha, and layer i starts at i * 32768. This size is written out
				// here, so it must change with mapWidth or mapHeight.
				byte[] slice = EventChain.toByteArray(shadowDataA, i * 32768,
						32768, (byte) 111);
				shadowMapsA[i] = graphics.createTexture2D(TextureFormat.LUMINANCE_ALPHA,
						mapWidth, mapHeight, true, slice);
			}
			shadowMapsB = new Texture2D[layerCount];
			for (int i = 0; i < layerCount; i++) {
				byte[] slice = EventChain.toByteArray(shadowDataB, i * 32768,
						32768, (byte) 27);
				shadowMapsB[i] = graphics.createTexture2D(TextureFormat.LUMINANCE_ALPHA,
						mapWidth, mapHeight, true, slice);
			}
		} else {
			// 3D path: each shadow set becomes one volume texture holding all 16 layers.
			byte[] volumeA = EntryIterator.toByteArray(shadowDataA, false,
					-916490169);
			shadowTextureA = graphics.createTexture3D(TextureFormat.LUMINANCE_ALPHA,
					mapWidth, mapHeight, layerCount, true, volumeA);
			byte[] volumeB = EntryIterator.toByteArray(shadowDataB, false,
					-702951444);
			shadowTextureB = graphics.createTexture3D(TextureFormat.LUMINANCE_ALPHA,
					mapWidth, mapHeight, layerCount, true, volumeB);
		}
	}

	/**
	 * Each buffer is generated only while its field is null, so later instances reuse the first
	 * result.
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
	 * Same body as ensureNormalMap on the same normalMap and normalMapSource, so whichever variant
	 * runs first builds the texture and the others then return true without rebuilding.
	 */
	public boolean ensureNormalMapB() {
		boolean supports3d = false || graphics.supportsTexture3D;
		if (!supports3d)
			return false;
		if (normalMap == null) {
			if (normalMapSource == null)
				normalMapSource = BaseArchiveLoader.toBuffer(
						NoiseGenerator.generateBytes(mapWidth, mapHeight,
								layerCount, 8, new PerlinNoiseSource(419684), 4.0F,
								4.0F, 16.0F, 0.5F, 0.6F),
						false, 777274339);
			byte[] heights = EntryIterator.toByteArray(normalMapSource, false,
					880801852);
			byte[] texels = new byte[heights.length << 2];
			int outIndex = 0;
			// Normal from wrapped neighbour height differences, height kept in the fourth byte
			for (int layer = 0; layer < layerCount; layer++) {
				int layerOffset = layer * (mapWidth * mapHeight);
				int srcIndex = layerOffset;
				for (int row = 0; row < mapHeight; row++) {
					int rowOffset = layerOffset + row * mapWidth;
					int prevRowOffset = layerOffset + (row - 1 & mapHeight - 1) * mapWidth;
					int nextRowOffset = layerOffset + (row + 1 & mapHeight - 1) * mapWidth;
					for (int col = 0; col < mapWidth; col++) {
						float slopeZ = (heights[prevRowOffset + col] & 0xff)
								- (heights[nextRowOffset + col] & 0xff);
						float slopeX = (heights[rowOffset + (col - 1 & mapWidth - 1)] & 0xff)
								- (heights[rowOffset + (col + 1 & mapWidth - 1)] & 0xff);
						// The greatest length is sqrt(255 * 255 * 2 + 128 * 128), about 382.7, so
						// scale stays between about 0.335 and 1.
						float scale = (float) (mapHeight / Math
								.sqrt(slopeX * slopeX + mapHeight * mapHeight + slopeZ
										* slopeZ));
						texels[outIndex++] = (byte) (slopeX * scale + 127.0F);
						texels[outIndex++] = (byte) (mapHeight * scale + 127.0F);
						texels[outIndex++] = (byte) (slopeZ * scale + 127.0F);
						texels[outIndex++] = heights[srcIndex++];
					}
				}
			}
			normalMap = graphics.createTexture3D(TextureFormat.RGBA,
					mapWidth, mapHeight, layerCount, true, texels);
		}
		return normalMap != null;
	}

	/**
	 * Same as initCachedShadowData; whichever runs first fills the shared fields, and the other
	 * then leaves them as they are.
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
	 * Checks only set A, which the constructor builds first in either branch.
	 */
	public boolean isShadowReady() {
		if (cachedShadows)
			return shadowTextureA != null;
		return shadowMapsA != null;
	}

	/**
	 * Same as ensureNormalMap apart from the int arguments, and it fills the same normalMap.
	 */
	public boolean ensureNormalMapC() {
		boolean supports3d = false || graphics.supportsTexture3D;
		if (!supports3d)
			return false;
		if (normalMap == null) {
			if (normalMapSource == null)
				normalMapSource = BaseArchiveLoader.toBuffer(
						NoiseGenerator.generateBytes(mapWidth, mapHeight,
								layerCount, 8, new PerlinNoiseSource(419684), 4.0F,
								4.0F, 16.0F, 0.5F, 0.6F),
						false, -1431235877);
			byte[] heights = EntryIterator.toByteArray(normalMapSource, false,
					-997888694);
			byte[] texels = new byte[heights.length << 2];
			int outIndex = 0;
			// Normal from wrapped neighbour height differences, height kept in the fourth byte
			for (int layer = 0; layer < layerCount; layer++) {
				int layerOffset = layer * (mapWidth * mapHeight);
				int srcIndex = layerOffset;
				for (int row = 0; row < mapHeight; row++) {
					int rowOffset = layerOffset + row * mapWidth;
					int prevRowOffset = layerOffset + (row - 1 & mapHeight - 1) * mapWidth;
					int nextRowOffset = layerOffset + (row + 1 & mapHeight - 1) * mapWidth;
					for (int col = 0; col < mapWidth; col++) {
						float slopeZ = (heights[prevRowOffset + col] & 0xff)
								- (heights[nextRowOffset + col] & 0xff);
						// X differences wrap as well: column 0 reads column 127 as its left
						// neighbour.
						float slopeX = (heights[rowOffset + (col - 1 & mapWidth - 1)] & 0xff)
								- (heights[rowOffset + (col + 1 & mapWidth - 1)] & 0xff);
						float scale = (float) (mapHeight / Math
								.sqrt(slopeX * slopeX + mapHeight * mapHeight + slopeZ
										* slopeZ));
						texels[outIndex++] = (byte) (slopeX * scale + 127.0F);
						texels[outIndex++] = (byte) (mapHeight * scale + 127.0F);
						texels[outIndex++] = (byte) (slopeZ * scale + 127.0F);
						texels[outIndex++] = heights[srcIndex++];
					}
				}
			}
			normalMap = graphics.createTexture3D(TextureFormat.RGBA,
					mapWidth, mapHeight, layerCount, true, texels);
		}
		return normalMap != null;
	}

	/**
	 * Same lazy build as ensureNormalMap, on the same fields.
	 */
	public boolean ensureNormalMapD() {
		boolean supports3d = false || graphics.supportsTexture3D;
		if (!supports3d)
			return false;
		if (normalMap == null) {
			if (normalMapSource == null)
				normalMapSource = BaseArchiveLoader.toBuffer(
						NoiseGenerator.generateBytes(mapWidth, mapHeight,
								layerCount, 8, new PerlinNoiseSource(419684), 4.0F,
								4.0F, 16.0F, 0.5F, 0.6F),
						false, 1237913016);
			byte[] heights = EntryIterator.toByteArray(normalMapSource, false,
					1281972627);
			byte[] texels = new byte[heights.length << 2];
			int outIndex = 0;
			// Normal from wrapped neighbour height differences, height kept in the fourth byte
			for (int layer = 0; layer < layerCount; layer++) {
				int layerOffset = layer * (mapWidth * mapHeight);
				int srcIndex = layerOffset;
				for (int row = 0; row < mapHeight; row++) {
					int rowOffset = layerOffset + row * mapWidth;
					int prevRowOffset = layerOffset + (row - 1 & mapHeight - 1) * mapWidth;
					int nextRowOffset = layerOffset + (row + 1 & mapHeight - 1) * mapWidth;
					for (int col = 0; col < mapWidth; col++) {
						float slopeZ = (heights[prevRowOffset + col] & 0xff)
								- (heights[nextRowOffset + col] & 0xff);
						float slopeX = (heights[rowOffset + (col - 1 & mapWidth - 1)] & 0xff)
								- (heights[rowOffset + (col + 1 & mapWidth - 1)] & 0xff);
						float scale = (float) (mapHeight / Math
								.sqrt(slopeX * slopeX + mapHeight * mapHeight + slopeZ
										* slopeZ));
						// Bytes go x, y, z, height for each texel, matching the RGBA format passed
						// below.
						texels[outIndex++] = (byte) (slopeX * scale + 127.0F);
						texels[outIndex++] = (byte) (mapHeight * scale + 127.0F);
						texels[outIndex++] = (byte) (slopeZ * scale + 127.0F);
						texels[outIndex++] = heights[srcIndex++];
					}
				}
			}
			normalMap = graphics.createTexture3D(TextureFormat.RGBA,
					mapWidth, mapHeight, layerCount, true, texels);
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
	 * Same lazy build as the other ensureNormalMap methods; with 3D support it returns true once
	 * normalMap exists, whichever method made it.
	 */
	public boolean ensureNormalMapE() {
		boolean supports3d = false || graphics.supportsTexture3D;
		if (!supports3d)
			return false;
		if (normalMap == null) {
			if (normalMapSource == null)
				normalMapSource = BaseArchiveLoader.toBuffer(
						NoiseGenerator.generateBytes(mapWidth, mapHeight,
								layerCount, 8, new PerlinNoiseSource(419684), 4.0F,
								4.0F, 16.0F, 0.5F, 0.6F),
						false, 321636064);
			byte[] heights = EntryIterator.toByteArray(normalMapSource, false,
					1644926833);
			byte[] texels = new byte[heights.length << 2];
			int outIndex = 0;
			// Normal from wrapped neighbour height differences, height kept in the fourth byte
			for (int layer = 0; layer < layerCount; layer++) {
				int layerOffset = layer * (mapWidth * mapHeight);
				int srcIndex = layerOffset;
				for (int row = 0; row < mapHeight; row++) {
					int rowOffset = layerOffset + row * mapWidth;
					int prevRowOffset = layerOffset + (row - 1 & mapHeight - 1) * mapWidth;
					int nextRowOffset = layerOffset + (row + 1 & mapHeight - 1) * mapWidth;
					for (int col = 0; col < mapWidth; col++) {
						float slopeZ = (heights[prevRowOffset + col] & 0xff)
								- (heights[nextRowOffset + col] & 0xff);
						float slopeX = (heights[rowOffset + (col - 1 & mapWidth - 1)] & 0xff)
								- (heights[rowOffset + (col + 1 & mapWidth - 1)] & 0xff);
						float scale = (float) (mapHeight / Math
								.sqrt(slopeX * slopeX + mapHeight * mapHeight + slopeZ
										* slopeZ));
						texels[outIndex++] = (byte) (slopeX * scale + 127.0F);
						// The y byte depends only on scale: 128 * scale + 127, from 255 on flat
						// ground down to about 169 at the steepest slope.
						texels[outIndex++] = (byte) (mapHeight * scale + 127.0F);
						texels[outIndex++] = (byte) (slopeZ * scale + 127.0F);
						texels[outIndex++] = heights[srcIndex++];
					}
				}
			}
			normalMap = graphics.createTexture3D(TextureFormat.RGBA,
					mapWidth, mapHeight, layerCount, true, texels);
		}
		return normalMap != null;
	}
}
