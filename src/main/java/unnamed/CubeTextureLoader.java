/*
 * Builds a cube map for one file id on first request and keeps it for every later call. Each of
 * the three getters runs the same steps. It looks up the tile definition in owner.display,
 * requires the tile to be enabled, and requires owner.settings to report its pixels ready at the
 * tile's size. It then fetches the pixels, cuts them into six square faces and passes them to
 * owner.createCubeMap. A missing, disabled or not-ready tile, or null pixels, returns null without
 * caching, so a later call tries again.
 */
package unnamed;

public class CubeTextureLoader extends ResultProvider {
	final GlContext owner;
	final int fileId;
	/**
	 * Null until the first successful build. Nothing in this class clears it afterwards.
	 */
	CubeMap cachedTexture;

	// scratch buffers for the six cube faces, shared by all loaders
	static final int[][] faceData = new int[6][];

	@Override
	CubeMap getPrimary() {
		if (cachedTexture == null) {
			VertexSource source = owner.settings;
			TileDefinition tile = owner.display.getDefinition(fileId, 2144286294);
			if (tile == null) {
				return null;
			} else if (!tile.enabled) {
				return null;
			} else if (!source.isReady(DrawMode.standard, fileId, ChatMode.MODE_0, 1.0F, tile.size * -176754869, tile.size * -176754869, false, 1103517081)) {
				return null;
			} else {
				int[] pixels = source.getPixels(DrawMode.standard, fileId, 1.0F, tile.size * -176754869, tile.size * -176754869, false, 1343505303);
				// The face area is the side squared. With a side of 64 the area is 4096, and face
				// f is copied from pixels[4096*f] through pixels[4096*f+4095]. The pixels array
				// therefore needs at least 24576 values, or arraycopy throws
				// IndexOutOfBoundsException.
				int area = tile.size * -176754869 * (tile.size * -176754869);
				if (pixels == null) {
					return null;
				} else {
					for (int face = 0; face < 6; face++) {
						// A new array goes into each shared slot on every build, replacing what an
						// earlier build left there.
						faceData[face] = new int[area];
						System.arraycopy(pixels, area * face, faceData[face], 0, area);
					}

					// A nonzero alphaMode turns on the alpha flag. The cube map is cached only
					// after it is created successfully.
					cachedTexture = owner.createCubeMap(tile.size * -176754869, tile.alphaMode != 0, faceData);
					return cachedTexture;
				}
			}
		} else {
			return cachedTexture;
		}
	}

	@Override
	CubeMap getSecondary() {
		// Same steps as getPrimary. It shares the same cache, so whichever getter succeeds first
		// fills it for all three.
		if (cachedTexture == null) {
			VertexSource source = owner.settings;
			TileDefinition tile = owner.display.getDefinition(fileId, 2146824899);
			if (tile == null) {
				return null;
			} else if (!tile.enabled) {
				return null;
			} else if (!source.isReady(DrawMode.standard, fileId, ChatMode.MODE_0, 1.0F, tile.size * -176754869, tile.size * -176754869, false, -1736786213)) {
				return null;
			} else {
				int[] pixels = source.getPixels(DrawMode.standard, fileId, 1.0F, tile.size * -176754869, tile.size * -176754869, false, -1338803950);
				int area = tile.size * -176754869 * (tile.size * -176754869);
				if (pixels == null) {
					return null;
				} else {
					for (int face = 0; face < 6; face++) {
						faceData[face] = new int[area];
						System.arraycopy(pixels, area * face, faceData[face], 0, area);
					}

					cachedTexture = owner.createCubeMap(tile.size * -176754869, tile.alphaMode != 0, faceData);
					return cachedTexture;
				}
			}
		} else {
			return cachedTexture;
		}
	}

	@Override
	CubeMap getTertiary() {
		// Same steps and cache as getPrimary.
		if (cachedTexture == null) {
			VertexSource source = owner.settings;
			TileDefinition tile = owner.display.getDefinition(fileId, 2114571141);
			if (tile == null) {
				return null;
			} else if (!tile.enabled) {
				return null;
			} else if (!source.isReady(DrawMode.standard, fileId, ChatMode.MODE_0, 1.0F, tile.size * -176754869, tile.size * -176754869, false, -1040805303)) {
				return null;
			} else {
				int[] pixels = source.getPixels(DrawMode.standard, fileId, 1.0F, tile.size * -176754869, tile.size * -176754869, false, -296193682);
				int area = tile.size * -176754869 * (tile.size * -176754869);
				if (pixels == null) {
					return null;
				} else {
					for (int face = 0; face < 6; face++) {
						faceData[face] = new int[area];
						System.arraycopy(pixels, area * face, faceData[face], 0, area);
					}

					cachedTexture = owner.createCubeMap(tile.size * -176754869, tile.alphaMode != 0, faceData);
					return cachedTexture;
				}
			}
		} else {
			return cachedTexture;
		}
	}

	CubeTextureLoader(GlContext owner, int fileId) {
		this.owner = owner;
		this.fileId = fileId;
	}
}
