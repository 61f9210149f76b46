/*
 * Builds a CubeTexture for one file id on first request and caches it. Both getters look up the
 * tile in owner.tileDefinitions and check that it is enabled and that owner.vertexSource is ready
 * at the tile's size. They then split the fetched pixels into six square faces and construct the
 * texture as RGBA bytes. Any failed step returns null and leaves the cache empty, so a later call
 * retries.
 */
package unnamed;

public class OverlayTextureLoader extends AbstractModelSource {
	final CanvasView owner;
	final int fileId;
	/**
	 * Stays null until a build succeeds. Both getters share it and return it unchanged afterwards.
	 */
	CubeTexture cachedOverlay;

	// scratch buffers for the six cube faces, shared by all loaders
	static final int[][] faceData = new int[6][];

	@Override
	CubeTexture getPrimaryModel() {
		if (cachedOverlay == null) {
			VertexSource source = owner.vertexSource;
			TileDefinition tile = owner.tileDefinitions.getDefinition(fileId, 2113883462);
			if (tile == null) {
				return null;
			} else if (!tile.enabled) {
				return null;
			} else if (!source.isReady(DrawMode.standard, fileId, ChatMode.MODE_0, 1.0F, tile.size * -176754869, tile.size * -176754869, false, 526187860)) {
				return null;
			} else {
				int[] pixels = source.getPixels(DrawMode.standard, fileId, 1.0F, tile.size * -176754869, tile.size * -176754869, false, -1685536135);
				// A 32-pixel side gives an area of 1024, so face 5 starts at pixels[5120] and the
				// pixel array must hold at least 6144 values.
				int area = tile.size * -176754869 * (tile.size * -176754869);
				if (pixels == null) {
					return null;
				} else {
					for (int face = 0; face < 6; face++) {
						faceData[face] = new int[area];
						System.arraycopy(pixels, area * face, faceData[face], 0, area);
					}

					// alphaMode nonzero selects the alpha flag. The shared faceData arrays are
					// handed to the constructor just after being filled.
					cachedOverlay = new CubeTexture(owner, TextureFormat.RGBA, DataType.BYTE, tile.size * -176754869, tile.alphaMode != 0, faceData);
					return cachedOverlay;
				}
			}
		} else {
			return cachedOverlay;
		}
	}

	OverlayTextureLoader(CanvasView owner, int fileId) {
		this.owner = owner;
		this.fileId = fileId;
	}

	/**
	 * Same steps and cache as getPrimaryModel.
	 */
	@Override
	CubeTexture getSecondaryModel() {
		if (cachedOverlay == null) {
			VertexSource source = owner.vertexSource;
			TileDefinition tile = owner.tileDefinitions.getDefinition(fileId, 2107385025);
			if (tile == null) {
				return null;
			} else if (!tile.enabled) {
				return null;
			} else if (!source.isReady(DrawMode.standard, fileId, ChatMode.MODE_0, 1.0F, tile.size * -176754869, tile.size * -176754869, false, -738741291)) {
				return null;
			} else {
				int[] pixels = source.getPixels(DrawMode.standard, fileId, 1.0F, tile.size * -176754869, tile.size * -176754869, false, -441345149);
				int area = tile.size * -176754869 * (tile.size * -176754869);
				if (pixels == null) {
					return null;
				} else {
					for (int face = 0; face < 6; face++) {
						faceData[face] = new int[area];
						System.arraycopy(pixels, area * face, faceData[face], 0, area);
					}

					cachedOverlay = new CubeTexture(owner, TextureFormat.RGBA, DataType.BYTE, tile.size * -176754869, tile.alphaMode != 0, faceData);
					return cachedOverlay;
				}
			}
		} else {
			return cachedOverlay;
		}
	}
}
