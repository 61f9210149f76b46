/*
 * Builds and draws one terrain region with OpenGL. Tiles are loaded through the setTileData
 * variants, or through the addTriangles variants, which first flatten indexed faces into three
 * entries per triangle. Each entry is given a material batch shared by tint, alpha and texture,
 * and raiseLightLevel fills a per-corner light grid. buildBuffers then smooths the light, works
 * out each vertex's colour and normal, writes one interleaved vertex buffer in which grid-aligned
 * vertices are shared, records each tile's 16-bit indices, hands vertices and triangles to the
 * batches and frees the loading arrays, so every loading call must come first. Drawing goes
 * through renderTileRegion (batches, decals, overlay) and renderMasked (a flat top-down map),
 * while getTileRenderable rasterises a tile into a shadow map and the overlay methods add, remove
 * or test marks at projected positions.
 */
package unnamed;

import belrebex.memory.Stream;
import belrebex.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

/**
 * Per-tile input grids are indexed [tileX][tileY], but tileFaceIndices is one flat row-major array
 * indexed y * W + x, with W = tileCountX * 223845787; the build loops and the draw loops must use
 * the same layout.
 */
public class OpenGLTerrainRegion extends TerrainRegionBase {
	/**
	 * Three floats at byte offset 0 of each vertex in vertexBuffer; set by buildBuffers and bound
	 * by every draw path.
	 */
	VertexAttribute positionAttrib;
	/**
	 * Starting value from which a corner's smoothed light is subtracted; with no light, lightValue
	 * is 74, so a colour whose low seven bits are 100 gets shade index 100 * 74 >> 7 = 57.
	 */
	static final int BASE_LIGHT = 74;
	/**
	 * Shared GL state: render flags, scratch arrays, the reusable index buffer, visibleTiles,
	 * shadow scaling and sun parameters are all read from it or replaced on it.
	 */
	GlContext context;
	/**
	 * log2 of the vertex-sharing grid step; it is two less than the shift that places tiles, so
	 * the grid step is a quarter of a tile.
	 */
	int tileShift;
	float[][] normalY;
	/**
	 * Only bit 2 is read: when it is clear, buildBuffers drops vertexX, vertexY and faceColors,
	 * and rasterizeTile needs the first two of these.
	 */
	int buildFlags;
	/**
	 * Any of the low three bits turns on GL lighting and adds a normal to each vertex, bit 0x10
	 * creates the overlay renderer, and bit 32 swaps some textures for untextured alpha-128
	 * batches.
	 */
	int lightingFlags;
	/**
	 * Number of distinct vertices written by the build, which is also the next vertex index to
	 * hand out.
	 */
	int vertexCount;
	/**
	 * Incremented once per corner entry in the build, not once per triangle, so it equals the
	 * number of 16-bit indices and triangleCount * 2 is their size in bytes.
	 */
	int triangleCount;
	/**
	 * For each tile, row-major at y * W + x, the vertex index of each corner entry in input order,
	 * three per triangle; null for tiles never given data.
	 */
	short[][] tileFaceIndices;
	/**
	 * For each tile, the material batch of each corner entry, chosen in setTileData; freed after
	 * the build.
	 */
	MaterialBatch[][][] tileFaces;
	/**
	 * For each tile, the first colour of each corner entry; during the build a null entry marks a
	 * tile with no data.
	 */
	int[][][] faceColors;
	/**
	 * Created only when a GL lighting bit is set; otherwise it stays null and setVertexAttributes
	 * receives null for normals.
	 */
	VertexAttribute normalAttrib;
	/**
	 * For each tile, each corner's first offset inside the tile; the build compares it with 0 and
	 * with S = tileUnits * -1331013441 to detect tile corners.
	 */
	int[][][] vertexX;
	/**
	 * For each tile, each corner's second offset inside the tile; added to the tile row's origin,
	 * it gives the world z that is written to the vertex.
	 */
	int[][][] vertexY;
	/**
	 * Per-corner value added to the sampled terrain height when the vertex position is written;
	 * treated as 0 when absent.
	 */
	int[][][] vertexFlagsA;
	/**
	 * Per-corner value that becomes a third texture coordinate after subtracting one; if this grid
	 * exists at build time, every vertex grows by four bytes.
	 */
	int[][][] vertexFlagsB;
	/**
	 * Bit 0 is set for tiles loaded with visible true; without it the getTileRenderable methods
	 * return null.
	 */
	byte[][] tileFlags;
	/**
	 * Exists only when lightingFlags has 0x10 and the build found faces; every overlay method does
	 * nothing while it is null.
	 */
	OverlayRenderer overlayRenderer;
	/**
	 * Decals added by addSprite; drawn after the batches in renderTileRegion.
	 */
	EventDispatcher renderables = new EventDispatcher();
	/**
	 * Sum of the corner-entry counts passed to setTileData; an upper bound on vertexCount that
	 * sizes the vertex buffer and the per-vertex arrays.
	 */
	int faceCount;
	/**
	 * Interleaved vertex data created from the native buffer in buildBuffers; all four attributes
	 * point into it.
	 */
	VertexArray vertexBuffer;
	static final int DEFAULT_SHADE = 1;
	/**
	 * Four unsigned bytes at offset 12: red, green and blue, then a byte written as -1.
	 */
	VertexAttribute colorAttrib;
	/**
	 * Starts at offset 16: world x and z as two floats, or three floats when vertexFlagsB was
	 * present.
	 */
	VertexAttribute texCoordAttrib;
	/**
	 * Every distinct material batch, sorted by key at the end of the build; it stays null when
	 * there are no faces, and renderTileRegion then draws nothing.
	 */
	CachedNode[] cachedFaces;
	/**
	 * For each tile, the optional second colour of each corner entry (the faceAlphas argument);
	 * the build falls back to faceColors when it is null, which makes both colours equal.
	 */
	int[][][] vertexZ;
	/**
	 * Largest corner-entry count of any one tile; a tile cannot have more distinct batches than
	 * entries, so this sizes the active-batch array.
	 */
	int maxTileFaces;
	/**
	 * Light level for each tile corner, (width + 1) by (length + 1); raiseLightLevel raises it and
	 * the build smooths it.
	 */
	byte[][] tileLight;
	/**
	 * Unit-normal components for each tile corner; only interior corners are filled, so border
	 * corners keep zero vectors.
	 */
	float[][] normalX;
	float[][] normalZ;
	/**
	 * Static scratch buffer for glLoadMatrixf, shared by every region, so its contents are only
	 * valid right after they are filled.
	 */
	static float[] matrix = new float[16];
	/**
	 * During loading, maps a tint/alpha/texture key to its material batch; several batches can
	 * share one key, which is why setTileData loops until it finds an exact match.
	 */
	LongHashTable faceCache;
	/**
	 * Equal to 1 << tileShift; only vertices whose world x and z are both multiples of it can be
	 * shared.
	 */
	int tileSize;

	/**
	 * Draws the masked tiles of the window [startX, endX) by [startY, endY) as flat
	 * vertex-coloured terrain seen from above. It resets state, loads an orthographic projection
	 * and an axis-swapping modelview, gathers the indices of the masked tiles into the context's
	 * index buffer and issues one indexed draw. Nothing happens when the region has no faces or
	 * the context has no top surface.
	 */
	@Override
	public void renderMasked(int offsetX, int offsetY, int zoom, int startX, int startY, int endX, int endY, boolean[][] mask) {
		// The surface's width and height convert zoom and pixel offsets into clip space.
		BaseGraphicsBackend tileDef = context.getTopSurface((short) -17282);
		if (faceCount > 0 && tileDef != null) {
			// Depth test, depth writes, fog and texturing are off, so the map is drawn as plain
			// vertex colour in submission order.
			context.resetRenderState();
			context.setDepthTest(false);
			context.setLighting(false);
			context.setFog(false);
			context.setDepthMask(false);
			context.setAlphaReference(0);
			context.setBlendMode(-2);
			context.bindTexture(null);
			// Clip-space x scale: one far-corner offset S of world units spans zoom / (128 *
			// width), so doubling zoom doubles the drawn size of every tile.
			matrix[0] = (float) zoom / (128.0F * (float)(tileUnits * -1331013441) * tileDef.getWidth());
			matrix[1] = 0.0F;
			matrix[2] = 0.0F;
			matrix[3] = 0.0F;
			matrix[4] = 0.0F;
			matrix[5] = (float) zoom / (128.0F * (float)(tileUnits * -1331013441) * tileDef.getHeight());
			matrix[6] = 0.0F;
			matrix[7] = 0.0F;
			matrix[8] = 0.0F;
			matrix[9] = 0.0F;
			// A zero z scale puts every vertex at depth zero.
			matrix[10] = 0.0F;
			matrix[11] = 0.0F;
			// Translation chosen so that world x = startX * S lands at -1 + 2 * offsetX / width,
			// and world z = endY * S lands at 1 - 2 * offsetY / height; that places the window's
			// first column and last row at the offset corner, with rows growing upward.
			matrix[12] = -1.0F - (startX * zoom / 128.0F - offsetX * 2) / tileDef.getWidth();
			matrix[13] = 1.0F - (2 * offsetY + endY * zoom / 128.0F) / tileDef.getHeight();
			matrix[14] = 0.0F;
			matrix[15] = 1.0F;
			// 5889 is GL_PROJECTION.
			OpenGL.glMatrixMode(5889);
			OpenGL.glLoadMatrixf(matrix, 0);
			// Column-major columns (1,0,0,0), (0,0,1,0), (0,1,0,0) send (x, height, z) to (x, z,
			// height), so world z becomes screen y and height becomes depth, which the projection
			// then flattens.
			matrix[0] = 1.0F;
			matrix[1] = 0.0F;
			matrix[2] = 0.0F;
			matrix[3] = 0.0F;
			matrix[4] = 0.0F;
			matrix[5] = 0.0F;
			matrix[6] = 1.0F;
			matrix[7] = 0.0F;
			matrix[8] = 0.0F;
			matrix[9] = 1.0F;
			matrix[10] = 0.0F;
			matrix[11] = 0.0F;
			matrix[12] = 0.0F;
			matrix[13] = 0.0F;
			matrix[14] = 0.0F;
			matrix[15] = 1.0F;
			// 5888 is GL_MODELVIEW.
			OpenGL.glMatrixMode(5888);
			OpenGL.glLoadMatrixf(matrix, 0);
			// Lighting uses the same low-three-bit test that decided, in the build, whether
			// normals exist in the vertex buffer.
			if ((lightingFlags & 7) != 0) {
				context.setLighting(true);
				context.applyLights();
			} else {
				context.setLighting(false);
			}

			context.setVertexAttributes(positionAttrib, normalAttrib, colorAttrib, texCoordAttrib);
			// triangleCount counts indices, so triangleCount * 2 bytes holds every index of the
			// region; a smaller buffer is replaced, and a large enough one is rewound to offset 0.
			if (context.indexData.data.length < triangleCount * 2) {
				context.indexData = new PacketBuffer(triangleCount * 2);
			} else {
				context.indexData.offset = 0;
			}

			// Number of indices written, which becomes the element count of the draw.
			int count = 0;
			PacketBuffer buffer = context.indexData;
			// Indices are written in the byte order the context reports.
			if (!context.bigEndian) {
				for (int y = startY; y < endY; ++y) {
					// Start of row y in the row-major tileFaceIndices; index then advances once
					// per column, masked or not.
					int index = y * (tileCountX * 223845787) + startX;
					for (int x = startX; x < endX; ++x) {
						// mask is indexed [column][row] relative to the window start, so it must
						// cover at least (endX - startX) by (endY - startY).
						if (mask[x - startX][y - startY]) {
							short[] faces = tileFaceIndices[index];
							if (faces != null) {
								for (int k = 0; k < faces.length; ++k) {
									// Masking with 0xffff turns the stored short back into an
									// unsigned index; for example, a vertex index of 40000 is
									// stored as -25536 and read back as 40000.
									buffer.writeShortLE(faces[k] & '\uffff', 1881224898);
									++count;
								}
							}
						}

						++index;
					}
				}
			} else {
				// Same gathering loop, writing big-endian shorts.
				for (int y = startY; y < endY; ++y) {
					int index = y * (tileCountX * 223845787) + startX;
					for (int x = startX; x < endX; ++x) {
						if (mask[x - startX][y - startY]) {
							short[] faces = tileFaceIndices[index];
							if (faces != null) {
								for (int k = 0; k < faces.length; ++k) {
									buffer.writeShortBE(faces[k] & '\uffff', -2124436664);
									++count;
								}
							}
						}

						++index;
					}
				}
			}

			// Skips the draw when no masked tile had indices.
			if (count > 0) {
				// 5123 is GL_UNSIGNED_SHORT, matching the 16-bit writes; mode 4 is GL_TRIANGLES,
				// which uses the indices three at a time.
				IndexArray drawCall = new IndexArray(context, 5123, buffer.data, buffer.offset * -1980757211);
				context.drawIndexed(drawCall, 4, 0, count);
			}
		}
	}

	/**
	 * Raises the light at corner (x, y) to level when level is higher, and never lowers it.
	 * Coordinates are clamped to the grid, so x = -5 uses column 0. Stored values compare as
	 * unsigned bytes, and a level above 255 keeps only its low eight bits (300 is stored as 44).
	 * This must run before buildBuffers, which nulls tileLight.
	 */
	@Override
	public void raiseLightLevel3(int x, int y, int level) {
		x = Math.min(tileLight.length - 1, Math.max(0, x));
		y = Math.min(tileLight[x].length - 1, Math.max(0, y));
		if ((tileLight[x][y] & 255) < level) {
			tileLight[x][y] = (byte) level;
		}
	}

	/**
	 * Rasterises tile (x, y) into a square shadow map with sides of S >> shadowScaleShift texels
	 * (S = 512 and a shift of 3 give 64), or returns null for tiles not marked visible. A
	 * passed-in map that fits is cleared and reused, otherwise a new one is made, so callers keep
	 * the returned object. This needs vertexX and vertexY, which survive the build only with
	 * buildFlags bit 2.
	 */
	@Override
	public ShadowMap getTileRenderable3(int x, int y, ShadowMap reuse) {
		if ((tileFlags[x][y] & 1) == 0) {
			return null;
		}
		int size = tileUnits * -1331013441 >> context.shadowScaleShift;
		GLShadowMap cached = (GLShadowMap) reuse;
		GLShadowMap target;
		if (cached == null || !cached.fits(size, size)) {
			target = new GLShadowMap(context, size, size);
		} else {
			target = cached;
			target.clear();
		}
		target.setBounds(0, 0, size, size);
		rasterizeTile(target, x, y);
		return target;
	}

	/**
	 * Converts indexed faces into the flat form that setTileFaces expects. Face f becomes three
	 * consecutive entries, for corners a, b and c, each with that corner's position and optional
	 * per-vertex values and with copies of the face's colour, second colour, texture and alpha;
	 * two faces thus become six entries, and faceCount later grows by six.
	 */
	@Override
	public void addTriangles4(int x, int y, int[] vertexX, int[] vertexFlagsA, int[] vertexY, int[] vertexFlagsB, int[] faceVertA, int[] faceVertB, int[] faceVertC, int[] faceColors, int[] faceAlphas, int[] faceTextures, int[] faceTransparency, TilePosition tint, boolean visible) {
		// The face count comes from faceColors; faceVertA, faceVertB, faceVertC, faceTextures and
		// faceTransparency, and faceAlphas when given, must be at least this long.
		int length = faceColors.length;
		int[] outX = new int[length * 3];
		int[] outY = new int[length * 3];
		int[] outColor = new int[length * 3];
		// Optional inputs stay null in the output, so setTileFaces can tell that they were absent.
		int[] outAlpha = faceAlphas != null ? new int[length * 3] : null;
		int[] outFlags = new int[length * 3];
		int[] outExtra = new int[length * 3];
		int[] outFlagsA = vertexFlagsA != null ? new int[length * 3] : null;
		int[] outFlagsB = vertexFlagsB != null ? new int[length * 3] : null;
		int n = 0;
		// n advances three times per face, so it always equals 3 * f at the start of each pass.
		for (int f = 0; f < length; ++f) {
			int a = faceVertA[f];
			int b = faceVertB[f];
			int c = faceVertC[f];
			outX[n] = vertexX[a];
			outY[n] = vertexY[a];
			outColor[n] = faceColors[f];
			outFlags[n] = faceTextures[f];
			outExtra[n] = faceTransparency[f];
			if (faceAlphas != null) {
				outAlpha[n] = faceAlphas[f];
			}
			if (vertexFlagsA != null) {
				outFlagsA[n] = vertexFlagsA[a];
			}
			if (vertexFlagsB != null) {
				outFlagsB[n] = vertexFlagsB[a];
			}
			n += 1;
			outX[n] = vertexX[b];
			outY[n] = vertexY[b];
			outColor[n] = faceColors[f];
			outFlags[n] = faceTextures[f];
			outExtra[n] = faceTransparency[f];
			if (faceAlphas != null) {
				outAlpha[n] = faceAlphas[f];
			}
			if (vertexFlagsA != null) {
				outFlagsA[n] = vertexFlagsA[b];
			}
			if (vertexFlagsB != null) {
				outFlagsB[n] = vertexFlagsB[b];
			}
			n += 1;
			outX[n] = vertexX[c];
			outY[n] = vertexY[c];
			outColor[n] = faceColors[f];
			outFlags[n] = faceTextures[f];
			outExtra[n] = faceTransparency[f];
			if (faceAlphas != null) {
				outAlpha[n] = faceAlphas[f];
			}
			if (vertexFlagsA != null) {
				outFlagsA[n] = vertexFlagsA[c];
			}
			if (vertexFlagsB != null) {
				outFlagsB[n] = vertexFlagsB[c];
			}
			n += 1;
		}
		// The arguments follow setTileFaces' order: positions, height offsets, second positions,
		// third-coordinate values, colour, second colour, texture, alpha.
		setTileFaces(x, y, outX, outFlagsA, outY, outFlagsB, outColor, outAlpha, outFlags, outExtra, tint, visible);
	}

	/**
	 * Draws the same top-down map as renderMasked, with x and y in the roles of offsetX and
	 * offsetY.
	 */
	@Override
	public void renderMaskedOffset(int x, int y, int zoom, int startX, int startY, int endX, int endY, boolean[][] mask) {
		BaseGraphicsBackend tileDef = context.getTopSurface((short) -7130);

		if (faceCount > 0 && tileDef != null) {
			context.resetRenderState();
			context.setDepthTest(false);
			context.setLighting(false);
			context.setFog(false);
			context.setDepthMask(false);
			context.setAlphaReference(0);
			context.setBlendMode(-2);
			context.bindTexture(null);
			// Example: with zoom 256, one tile spans 256 / (128 * width) = 2 / width in clip
			// space, which is two pixels of a surface that fills the viewport.
			matrix[0] = (float) zoom / (128.0F * (float)(tileUnits * -1331013441) * tileDef.getWidth());
			matrix[1] = 0.0F;
			matrix[2] = 0.0F;
			matrix[3] = 0.0F;
			matrix[4] = 0.0F;
			matrix[5] = (float) zoom / (128.0F * (float)(tileUnits * -1331013441) * tileDef.getHeight());
			matrix[6] = 0.0F;
			matrix[7] = 0.0F;
			matrix[8] = 0.0F;
			matrix[9] = 0.0F;
			matrix[10] = 0.0F;
			matrix[11] = 0.0F;
			// The x translation moves world x = startX * S to x pixels in from the left edge, and
			// the y translation moves world z = endY * S to y pixels down from the top edge.
			matrix[12] = -1.0F - (startX * zoom / 128.0F - x * 2) / tileDef.getWidth();
			matrix[13] = 1.0F - (2 * y + endY * zoom / 128.0F) / tileDef.getHeight();
			matrix[14] = 0.0F;
			matrix[15] = 1.0F;
			// Loads the projection (GL_PROJECTION), then the axis-swapping modelview
			// (GL_MODELVIEW, 5888).
			OpenGL.glMatrixMode(5889);
			OpenGL.glLoadMatrixf(matrix, 0);
			matrix[0] = 1.0F;
			matrix[1] = 0.0F;
			matrix[2] = 0.0F;
			matrix[3] = 0.0F;
			matrix[4] = 0.0F;
			matrix[5] = 0.0F;
			matrix[6] = 1.0F;
			matrix[7] = 0.0F;
			matrix[8] = 0.0F;
			matrix[9] = 1.0F;
			matrix[10] = 0.0F;
			matrix[11] = 0.0F;
			matrix[12] = 0.0F;
			matrix[13] = 0.0F;
			matrix[14] = 0.0F;
			matrix[15] = 1.0F;
			OpenGL.glMatrixMode(5888);
			OpenGL.glLoadMatrixf(matrix, 0);
			if ((lightingFlags & 7) != 0) {
				context.setLighting(true);
				context.applyLights();
			} else {
				context.setLighting(false);
			}

			context.setVertexAttributes(positionAttrib, normalAttrib, colorAttrib, texCoordAttrib);
			// The index buffer is sized to hold every index of the region, two bytes each.
			if (context.indexData.data.length < triangleCount * 2) {
				context.indexData = new PacketBuffer(triangleCount * 2);
			} else {
				context.indexData.offset = 0;
			}

			int count = 0;
			PacketBuffer buffer = context.indexData;
			if (!context.bigEndian) {
				for (int py = startY; py < endY; ++py) {
					// Row-major start of tile row py; the mask below is relative to (startX,
					// startY).
					int index = py * (tileCountX * 223845787) + startX;
					for (int px = startX; px < endX; ++px) {
						if (mask[px - startX][py - startY]) {
							short[] faces = tileFaceIndices[index];
							if (faces != null) {
								for (int k = 0; k < faces.length; ++k) {
									// Each tile contributes its indices in the order the build
									// stored them, three per triangle.
									buffer.writeShortLE(faces[k] & '\uffff', 906172978);
									++count;
								}
							}
						}
						++index;
					}
				}
			} else {
				for (int py = startY; py < endY; ++py) {
					int index = py * (tileCountX * 223845787) + startX;
					for (int px = startX; px < endX; ++px) {
						if (mask[px - startX][py - startY]) {
							short[] faces = tileFaceIndices[index];
							if (faces != null) {
								for (int k = 0; k < faces.length; ++k) {
									buffer.writeShortBE(faces[k] & '\uffff', 1617389981);
									++count;
								}
							}
						}

						++index;
					}
				}
			}

			// One draw covers all masked tiles, since every index refers to the single shared
			// vertex buffer.
			if (count > 0) {
				IndexArray drawCall = new IndexArray(context, 5123, buffer.data, buffer.offset * -1980757211);
				context.drawIndexed(drawCall, 4, 0, count);
			}
		}
	}

	/**
	 * Stores one tile's corner-entry arrays by reference, not by copy, and gives each entry a
	 * material batch keyed by tint, alpha and texture, creating the batch on first use. It also
	 * marks visibility and adds the entry count to faceCount and maxTileFaces. A second call for
	 * the same tile replaces the arrays but adds to faceCount again. It must be called before
	 * buildBuffers, which nulls these grids.
	 */
	@Override
	public void setTileData3(int x, int y, int[] vertexX, int[] vertexFlagsA, int[] vertexY, int[] vertexFlagsB, int[] faceColors, int[] faceAlphas, int[] faceTextures, int[] faceTransparency, TilePosition tint, boolean visible) {
		TextureProvider objectDefs = context.textureProvider;
		// The vertexFlagsB grid is created only when some tile supplies values; once it exists,
		// every vertex in the build gets a third texture coordinate.
		if (vertexFlagsB != null && this.vertexFlagsB == null) {
			this.vertexFlagsB = new int[tileCountX * 223845787][tileCountY * 1089617959][];
		}

		if (vertexFlagsA != null && this.vertexFlagsA == null) {
			this.vertexFlagsA = new int[tileCountX * 223845787][tileCountY * 1089617959][];
		}

		this.vertexX[x][y] = vertexX;
		this.vertexY[x][y] = vertexY;
		this.faceColors[x][y] = faceColors;
		// The optional second colour is kept in vertexZ; the build uses faceColors instead when it
		// is null.
		this.vertexZ[x][y] = faceAlphas;
		if (this.vertexFlagsB != null) {
			this.vertexFlagsB[x][y] = vertexFlagsB;
		}

		if (this.vertexFlagsA != null) {
			this.vertexFlagsA[x][y] = vertexFlagsA;
		}

		// One batch slot per corner entry, filled by the loop below.
		MaterialBatch[] subs = tileFaces[x][y] = new MaterialBatch[faceColors.length];
		for (int f = 0; f < faceColors.length; ++f) {
			int texture = faceTextures[f];
			int alpha = faceTransparency[f];

			// With lightingFlags bit 32, a texture marked replaceWhenUntextured is dropped and the
			// entry uses alpha 128 with texture -1, so it shares a batch with other untextured
			// entries of that tint.
			if ((lightingFlags & 32) != 0 && texture != -1 && objectDefs.getTexture(texture, 2144016426).replaceWhenUntextured) {
				alpha = 128;
				texture = -1;
			}

			// batches are shared between faces with the same tint, alpha and texture
			long key = (long)(tint.hue * -1983787861) << 48 | (long)(tint.saturation * -1983252775) << 42 | (long)(tint.luminance * 1387194765) << 28 | alpha << 14 | texture;
			CachedNode node;
			// Several batches can share one key, so the loop walks the nodes returned for it until
			// one matches the texture, alpha and tint exactly.
			for (node = faceCache.get(key); node != null; node = faceCache.takeByKey((short) -26708)) {
				MaterialBatch sub = (MaterialBatch) node;
				if (sub.textureId == texture && sub.blendAlpha == (float) alpha && sub.tint.matches(tint, 2095684561)) {
					break;
				}
			}

			// No exact match: a new batch is created and registered under the key for later
			// entries.
			if (node == null) {
				subs[f] = new MaterialBatch(this, texture, alpha, tint);
				faceCache.put(subs[f], key);
			} else {
				subs[f] = (MaterialBatch) node;
			}
		}

		// Bit 0 is what getTileRenderable checks before rasterising the tile.
		if (visible) {
			tileFlags[x][y] = (byte) (tileFlags[x][y] | 1);
		}
		// The largest per-tile count sizes the array of distinct batches used in the build.
		if (faceColors.length > maxTileFaces) {
			maxTileFaces = faceColors.length;
		}
		// faceCount counts corner entries, and the build uses it to size the vertex buffer.
		faceCount += faceColors.length;
	}

	/**
	 * Draws the masked tiles within radius of (x, y): every material batch in sorted order, then
	 * any decals, then the overlay. The mask covers the unclipped (2 * radius + 1) square centred
	 * on (x, y), indexed [column][row], while the tile window itself is clipped to the region.
	 * Before the first build, and after a build with no faces, cachedFaces is null and nothing is
	 * drawn.
	 */
	void renderTileRegion(int x, int y, int radius, boolean[][] mask, boolean visible, int extra) {
		if (cachedFaces != null) {
			// For example, radius 3 gives a 7-by-7 window and up to 49 visible tiles.
			int side = radius + radius + 1;
			int area = side * side;
			// visibleTiles on the context is reused across calls and only grows.
			if (context.visibleTiles.length < area) {
				context.visibleTiles = new int[area];
			}
			// The index buffer is grown to hold all of the region's indices; the batches draw
			// through it.
			if (context.indexData.data.length < triangleCount * 2) {
				context.indexData = new PacketBuffer(triangleCount * 2);
			}
			int startX = x - radius;
			// maskX and maskY keep the unclipped start, so clipping does not shift the mask; for x
			// = 1 and radius 3, startX becomes 0 but tile 0 still reads mask column 0 - (-2) = 2.
			int maskX = startX;
			if (startX < 0) {
				startX = 0;
			}
			int startY = y - radius;
			int maskY = startY;
			if (startY < 0) {
				startY = 0;
			}
			int endX = x + radius;
			// Clipping to the last valid column and row; the loops below include endX and endY.
			if (endX > tileCountX * 223845787 - 1) {
				endX = tileCountX * 223845787 - 1;
			}
			int endY = y + radius;
			if (endY > tileCountY * 1089617959 - 1) {
				endY = tileCountY * 1089617959 - 1;
			}
			int found = 0;
			int[] indices = context.visibleTiles;

			for (int ix = startX; ix <= endX; ++ix) {
				boolean[] column = mask[ix - maskX];
				for (int iy = startY; iy <= endY; ++iy) {
					if (column[iy - maskY]) {
						// Each visible tile is recorded as its row-major index y * W + x, the same
						// layout as tileFaceIndices.
						indices[found++] = iy * (tileCountX * 223845787) + ix;
					}
				}
			}

			context.beginTerrainPass();
			context.setLighting((lightingFlags & 7) != 0);

			// cachedFaces was sorted by batch key at the end of the build, which fixes the drawing
			// order.
			for (int i = 0; i < cachedFaces.length - 0; ++i) {
				((MaterialBatch) cachedFaces[i]).renderTiles(indices, found);
			}

			// Decal pass: fog colour is set to 0 while the fog distances are kept, depth writes
			// are off, texels below alpha 128 are discarded, and the decal texture is bound.
			if (!renderables.isEmpty()) {
				// The fog colour and near value are saved so that the fog can be restored exactly
				// after the decals.
				int savedA = context.fogColor;
				int savedB = context.fogNear;
				context.setFogParameters(0, savedB, context.fogFar);
				context.setLighting(false);
				context.setDepthMask(false);
				context.setAlphaReference(128);
				context.setBlendMode(-2);
				context.bindTexture(context.decalTexture);
				context.setCombine(8448, 7681);
				context.setCombineSource(0, 34166, 770);
				context.setAlphaCombineSource(0, 34167, 770);

				for (CachedNode node = renderables.takeNextNode((short) -23642); node != null; node = renderables.pollCursor((byte) -96)) {
					((TerrainDecal) node).render(x, y, radius, mask);
				}

				// Restores the combine sources and texture so that later drawing is not affected
				// by the decal setup.
				context.setCombineSource(0, 5890, 768);
				context.setAlphaCombineSource(0, 5890, 770);
				context.bindTexture(null);
				context.setFogParameters(savedA, savedB, context.fogFar);
			}

			if (overlayRenderer != null) {
				OpenGL.glPushMatrix();
				// The overlay is drawn one unit lower, with only positions and texture coordinates
				// bound; the pushed matrix is popped so the shift does not leak.
				OpenGL.glTranslatef(0.0F, -1.0F, 0.0F);
				context.setVertexAttributes(positionAttrib, null, null, texCoordAttrib);
				overlayRenderer.render(x, y, radius, mask, visible);
				OpenGL.glPopMatrix();
			}

		}
	}

	/**
	 * Same loading steps as setTileData3: it stores the tile's arrays by reference, assigns
	 * batches through faceCache, marks visibility and adds the entries to faceCount.
	 */
	@Override
	public void setTileData2(int x, int y, int[] vertexX, int[] vertexFlagsA, int[] vertexY, int[] vertexFlagsB, int[] faceColors, int[] faceAlphas, int[] faceTextures, int[] faceTransparency, TilePosition tint, boolean visible) {
		TextureProvider objectDefs = context.textureProvider;
		if (vertexFlagsB != null && this.vertexFlagsB == null) {
			this.vertexFlagsB = new int[tileCountX * 223845787][tileCountY * 1089617959][];
		}

		// The constructor already creates the vertexFlagsA grid, so this branch only matters once
		// buildBuffers has nulled it.
		if (vertexFlagsA != null && this.vertexFlagsA == null) {
			this.vertexFlagsA = new int[tileCountX * 223845787][tileCountY * 1089617959][];
		}

		this.vertexX[x][y] = vertexX;
		this.vertexY[x][y] = vertexY;
		this.faceColors[x][y] = faceColors;
		this.vertexZ[x][y] = faceAlphas;
		if (this.vertexFlagsB != null) {
			this.vertexFlagsB[x][y] = vertexFlagsB;
		}

		if (this.vertexFlagsA != null) {
			this.vertexFlagsA[x][y] = vertexFlagsA;
		}

		MaterialBatch[] subs = tileFaces[x][y] = new MaterialBatch[faceColors.length];
		for (int f = 0; f < faceColors.length; ++f) {
			int texture = faceTextures[f];
			int alpha = faceTransparency[f];

			// Bit 32 of lightingFlags turns entries whose texture is marked replaceWhenUntextured
			// into untextured alpha-128 entries.
			if ((lightingFlags & 32) != 0 && texture != -1 && objectDefs.getTexture(texture, 2145942517).replaceWhenUntextured) {
				alpha = 128;
				texture = -1;
			}

			long key = (long)(tint.hue * -1983787861) << 48 | (long)(tint.saturation * -1983252775) << 42 | (long)(tint.luminance * 1387194765) << 28 | alpha << 14 | texture;
			CachedNode node;
			// The loop stops on the first batch with the same texture, alpha and tint, so equal
			// materials share one batch.
			for (node = faceCache.get(key); node != null; node = faceCache.takeByKey((short) -13452)) {
				MaterialBatch sub = (MaterialBatch) node;
				if (sub.textureId == texture && sub.blendAlpha == (float) alpha && sub.tint.matches(tint, 1615157908)) {
					break;
				}
			}

			if (node == null) {
				subs[f] = new MaterialBatch(this, texture, alpha, tint);
				faceCache.put(subs[f], key);
			} else {
				subs[f] = (MaterialBatch) node;
			}
		}

		if (visible) {
			tileFlags[x][y] = (byte) (tileFlags[x][y] | 1);
		}
		if (faceColors.length > maxTileFaces) {
			maxTileFaces = faceColors.length;
		}
		// faceCount adds the corner entries, not triangles.
		faceCount += faceColors.length;
	}

	/**
	 * Builds a shadow-map tile for (x, y) in the same way as getTileRenderable3; tiles whose
	 * visible bit is clear give null.
	 */
	@Override
	public ShadowMap getTileRenderable4(int x, int y, ShadowMap reuse) {
		if ((tileFlags[x][y] & 1) == 0) {
			return null;
		}
		// The map's side is the far-corner offset S scaled down by shadowScaleShift.
		int size = tileUnits * -1331013441 >> context.shadowScaleShift;
		GLShadowMap cached = (GLShadowMap) reuse;
		GLShadowMap target;
		if (cached == null || !cached.fits(size, size)) {
			target = new GLShadowMap(context, size, size);
		} else {
			target = cached;
			target.clear();
		}

		target.setBounds(0, 0, size, size);
		rasterizeTile(target, x, y);
		return target;
	}

	/**
	 * Scales each corner entry's tile-local offsets down by shadowScaleShift and fills every
	 * triangle with positive winding into sub. The arrays hold three entries per triangle.
	 */
	void rasterizeTile(GLShadowMap sub, int x, int y) {
		int[] xs = vertexX[x][y];
		int[] ys = vertexY[x][y];
		int length = xs.length;
		// Both scratch arrays on the context are replaced together and only when scratchX is too
		// short, so they always have the same length.
		if (context.scratchX.length < length) {
			context.scratchX = new int[length];
			context.scratchY = new int[length];
		}

		int[] screenX = context.scratchX;
		int[] screenY = context.scratchY;

		int x0;
		int y0;
		for (int v = 0; v < length; ++v) {
			x0 = xs[v];
			y0 = ys[v];
			screenX[v] = x0 >> context.shadowScaleShift;
			screenY[v] = y0 >> context.shadowScaleShift;
		}

		int x1;
		int x2;
		int y1;
		int y2;
		int v = 0;
		// Each pass consumes one triangle, three entries.
		while (v < length) {
			x0 = screenX[v];
			y0 = screenY[v++];
			x1 = screenX[v];
			y1 = screenY[v++];
			x2 = screenX[v];
			y2 = screenY[v++];
			// only triangles with positive winding are drawn
			if ((x0 - x1) * (y1 - y2) - (y1 - y0) * (x2 - x1) > 0) {
				// The y coordinates are passed first and the x coordinates second. Winding
				// example: (0,0), (0,10), (10,10) gives -100 and is skipped, while (0,0), (10,10),
				// (0,10) gives 100 and is filled.
				sub.fillTriangle(y0, y1, y2, x0, x1, x2);
			}
		}

	}

	/**
	 * Tests for an overlay mark at the projected position: x and level are shifted back by y *
	 * shadowOffsetX / 256 and y * shadowOffsetY / 256, then scaled by shadowScaleShift. For
	 * example, x = 1000, y = 512, shadowOffsetX = 64 and a shift of 3 give (1000 - 128) >> 3 =
	 * 109. It returns false without an overlay renderer or map.
	 */
	@Override
	public boolean hasOverlayAt2(ShadowMap sub, int x, int y, int level, int extra, boolean visible) {
		if (overlayRenderer != null && sub != null) {
			// The subtraction happens before the right shift, because >> binds more loosely than
			// -.
			int localX = x - (y * context.shadowOffsetX >> 8) >> context.shadowScaleShift;
			int localY = level - (y * context.shadowOffsetY >> 8) >> context.shadowScaleShift;
			return overlayRenderer.testOverlay(sub, localX, localY);
		}

		return false;
	}

	/**
	 * Adds an overlay mark to sub at the projected position, using the same projection as
	 * hasOverlayAt2; it does nothing without an overlay renderer or map.
	 */
	@Override
	public void updateOverlay5(ShadowMap sub, int x, int y, int level, int extra, boolean visible) {
		if (overlayRenderer != null && sub != null) {
			int localX = x - (y * context.shadowOffsetX >> 8) >> context.shadowScaleShift;
			int localY = level - (y * context.shadowOffsetY >> 8) >> context.shadowScaleShift;
			overlayRenderer.addOverlay(sub, localX, localY);
		}

	}

	/**
	 * Removes the overlay mark at the projected position, using the same projection as
	 * hasOverlayAt2; it does nothing without an overlay renderer or map.
	 */
	@Override
	public void updateOverlay8(ShadowMap sub, int x, int y, int level, int extra, boolean visible) {
		if (overlayRenderer != null && sub != null) {
			int localX = x - (y * context.shadowOffsetX >> 8) >> context.shadowScaleShift;
			int localY = level - (y * context.shadowOffsetY >> 8) >> context.shadowScaleShift;
			overlayRenderer.removeOverlay(sub, localX, localY);
		}

	}

	/**
	 * Flattens indexed faces into three entries per face, in the same way as addTriangles4, and
	 * passes them to setTileFaces.
	 */
	@Override
	public void addTriangles2(int x, int y, int[] vertexX, int[] vertexFlagsA, int[] vertexY, int[] vertexFlagsB, int[] faceVertA, int[] faceVertB, int[] faceVertC, int[] faceColors, int[] faceAlphas, int[] faceTextures, int[] faceTransparency, TilePosition tint, boolean visible) {
		// faceColors.length is the face count; every index in faceVertA, faceVertB and faceVertC
		// must be valid for vertexX, vertexY and the optional per-vertex arrays.
		int length = faceColors.length;
		int[] outX = new int[length * 3];
		int[] outY = new int[length * 3];
		int[] outColor = new int[length * 3];
		int[] outAlpha = faceAlphas != null ? new int[length * 3] : null;
		int[] outFlags = new int[length * 3];
		int[] outExtra = new int[length * 3];
		int[] outFlagsA = vertexFlagsA != null ? new int[length * 3] : null;
		int[] outFlagsB = vertexFlagsB != null ? new int[length * 3] : null;
		int n = 0;

		for (int f = 0; f < length; ++f) {
			int a = faceVertA[f];
			int b = faceVertB[f];
			int c = faceVertC[f];
			outX[n] = vertexX[a];
			outY[n] = vertexY[a];
			outColor[n] = faceColors[f];
			outFlags[n] = faceTextures[f];
			outExtra[n] = faceTransparency[f];
			if (faceAlphas != null) {
				outAlpha[n] = faceAlphas[f];
			}

			if (vertexFlagsA != null) {
				outFlagsA[n] = vertexFlagsA[a];
			}

			if (vertexFlagsB != null) {
				outFlagsB[n] = vertexFlagsB[a];
			}

			n += 1;
			outX[n] = vertexX[b];
			outY[n] = vertexY[b];
			outColor[n] = faceColors[f];
			outFlags[n] = faceTextures[f];
			outExtra[n] = faceTransparency[f];
			if (faceAlphas != null) {
				outAlpha[n] = faceAlphas[f];
			}

			if (vertexFlagsA != null) {
				outFlagsA[n] = vertexFlagsA[b];
			}

			if (vertexFlagsB != null) {
				outFlagsB[n] = vertexFlagsB[b];
			}

			n += 1;
			outX[n] = vertexX[c];
			outY[n] = vertexY[c];
			outColor[n] = faceColors[f];
			outFlags[n] = faceTextures[f];
			outExtra[n] = faceTransparency[f];
			if (faceAlphas != null) {
				outAlpha[n] = faceAlphas[f];
			}

			if (vertexFlagsA != null) {
				outFlagsA[n] = vertexFlagsA[c];
			}

			if (vertexFlagsB != null) {
				outFlagsB[n] = vertexFlagsB[c];
			}

			n += 1;
		}

		setTileFaces(x, y, outX, outFlagsA, outY, outFlagsB, outColor, outAlpha, outFlags, outExtra, tint, visible);
	}

	/**
	 * Raises the light at the clamped corner (x, y) to level without ever lowering it, in the same
	 * way as raiseLightLevel3.
	 */
	@Override
	public void raiseLightLevel2(int x, int y, int level) {
		x = Math.min(tileLight.length - 1, Math.max(0, x));
		y = Math.min(tileLight[x].length - 1, Math.max(0, y));
		if ((tileLight[x][y] & 255) < level) {
			tileLight[x][y] = (byte) level;
		}

	}

	/**
	 * Creates empty per-tile grids and computes a unit normal for each interior corner. heights
	 * goes to the base class, which supplies getHeight, while normalHeights is indexed [x][y] over
	 * corners and is used only for the normals.
	 */
	OpenGLTerrainRegion(GlContext context, int buildFlags, int lightingFlags, int width, int length, int[][] heights, int[][] normalHeights, int unitSize) {
		super(width, length, unitSize, heights);
		this.context = context;
		// The sharing grid is a quarter tile: a placement shift of 9 (512-unit tiles) gives
		// tileShift 7 and tileSize 128.
		tileShift = tileUnitsShift * -1528705739 - 2;
		tileSize = 1 << tileShift;
		this.buildFlags = buildFlags;
		this.lightingFlags = lightingFlags;
		vertexFlagsA = new int[width][length][];
		tileFaces = new MaterialBatch[width][length][];
		vertexX = new int[width][length][];
		vertexY = new int[width][length][];
		faceColors = new int[width][length][];
		vertexZ = new int[width][length][];
		// A flat array with one slot per tile, addressed as y * W + x.
		tileFaceIndices = new short[width * length][];
		tileFlags = new byte[width][length];
		// The corner grids are one larger than the tile grids in each direction.
		tileLight = new byte[width + 1][length + 1];
		normalX = new float[tileCountX * 223845787 + 1][tileCountY * 1089617959 + 1];
		normalY = new float[tileCountX * 223845787 + 1][tileCountY * 1089617959 + 1];
		normalZ = new float[tileCountX * 223845787 + 1][tileCountY * 1089617959 + 1];
		// vertex normals from the height differences of the neighbouring corners
		for (int y = 1; y < tileCountY * 1089617959; y++) {
			for (int x = 1; x < tileCountX * 223845787; x++) {
				// Central differences across the corner's two neighbours in each direction.
				int dx = normalHeights[x + 1][y] - normalHeights[x - 1][y];
				int dy = normalHeights[x][y + 1] - normalHeights[x][y - 1];
				// The scale normalises (dx, -2 * unitSize, dy). Flat ground with unitSize 512
				// gives (0, -1, 0); dx = 1024 and dy = 0 give about (0.707, -0.707, 0).
				float scale = (float) (1.0 / Math.sqrt(dx * dx + 4 * unitSize * unitSize + dy * dy));
				normalX[x][y] = dx * scale;
				normalY[x][y] = -unitSize * 2 * scale;
				normalZ[x][y] = dy * scale;
			}
		}
		// The batch table starts with 128 buckets.
		faceCache = new LongHashTable(128);
		// The overlay renderer exists only with lightingFlags bit 0x10, and the build may later
		// discard it.
		if ((this.lightingFlags & 0x10) != 0) {
			overlayRenderer = new OverlayRenderer(this.context, this);
		}
	}

	/**
	 * Flattens indexed faces into three entries per face, in the same way as addTriangles4, then
	 * stores the tile through setTileFaces.
	 */
	@Override
	public void addTriangles(int x, int y, int[] vertexX, int[] vertexFlagsA, int[] vertexY, int[] vertexFlagsB, int[] faceVertA, int[] faceVertB, int[] faceVertC, int[] faceColors, int[] faceAlphas, int[] faceTextures, int[] faceTransparency, TilePosition tint, boolean visible) {
		int length = faceColors.length;
		int[] outX = new int[length * 3];
		int[] outY = new int[length * 3];
		int[] outColor = new int[length * 3];
		int[] outAlpha = faceAlphas != null ? new int[length * 3] : null;
		int[] outFlags = new int[length * 3];
		int[] outExtra = new int[length * 3];
		int[] outFlagsA = vertexFlagsA != null ? new int[length * 3] : null;
		int[] outFlagsB = vertexFlagsB != null ? new int[length * 3] : null;
		int n = 0;
		// Every corner of every face becomes its own entry; vertices that share a grid position
		// are merged later, in the build.
		for (int f = 0; f < length; ++f) {
			int a = faceVertA[f];
			int b = faceVertB[f];
			int c = faceVertC[f];
			outX[n] = vertexX[a];
			outY[n] = vertexY[a];
			outColor[n] = faceColors[f];
			outFlags[n] = faceTextures[f];
			outExtra[n] = faceTransparency[f];
			if (faceAlphas != null) {
				outAlpha[n] = faceAlphas[f];
			}
			if (vertexFlagsA != null) {
				outFlagsA[n] = vertexFlagsA[a];
			}
			if (vertexFlagsB != null) {
				outFlagsB[n] = vertexFlagsB[a];
			}
			n += 1;
			outX[n] = vertexX[b];
			outY[n] = vertexY[b];
			outColor[n] = faceColors[f];
			outFlags[n] = faceTextures[f];
			outExtra[n] = faceTransparency[f];
			if (faceAlphas != null) {
				outAlpha[n] = faceAlphas[f];
			}
			if (vertexFlagsA != null) {
				outFlagsA[n] = vertexFlagsA[b];
			}
			if (vertexFlagsB != null) {
				outFlagsB[n] = vertexFlagsB[b];
			}
			n += 1;
			outX[n] = vertexX[c];
			outY[n] = vertexY[c];
			outColor[n] = faceColors[f];
			outFlags[n] = faceTextures[f];
			outExtra[n] = faceTransparency[f];
			if (faceAlphas != null) {
				outAlpha[n] = faceAlphas[f];
			}
			if (vertexFlagsA != null) {
				outFlagsA[n] = vertexFlagsA[c];
			}
			if (vertexFlagsB != null) {
				outFlagsB[n] = vertexFlagsB[c];
			}
			n += 1;
		}
		setTileFaces(x, y, outX, outFlagsA, outY, outFlagsB, outColor, outAlpha, outFlags, outExtra, tint, visible);
	}

	/**
	 * Turns the loaded tiles into GPU data in three passes. The first pass computes each corner
	 * entry's colour, light and normal, writes a new vertex or reuses a grid-aligned one, and
	 * gives the entry an owner batch. The second pass hands each owned vertex to its owner. The
	 * third pass registers each triangle with the batches of its corners. Afterwards the vertex
	 * attributes are created, the batches are finished and sorted, and the loading arrays are
	 * freed.
	 */
	@Override
	public void buildBuffers2() {
		if (faceCount > 0) {
			// Smoothed light for each corner; only interior corners are filled, so border corners
			// read 0 and get the full BASE_LIGHT.
			byte[][] lightMap = new byte[tileCountX * 223845787 + 1][tileCountY * 1089617959 + 1];
			for (int x = 1; x < tileCountX * 223845787; ++x) {
				for (int y = 1; y < tileCountY * 1089617959; ++y) {
					// Weights are 1/4 left, 1/8 right, 1/4 before, 1/8 after and 1/2 centre, 1.25
					// in total; with every neighbour at 64 the result is 16 + 8 + 16 + 8 + 32 =
					// 80.
					lightMap[x][y] = (byte) ((tileLight[x - 1][y] >> 2) + (tileLight[x + 1][y] >> 3) + (tileLight[x][y - 1] >> 2) + (tileLight[x][y + 1] >> 3) + (tileLight[x][y] >> 1));
				}
			}

			// A snapshot of every batch; allocate(faceCount) makes room for as many vertices as
			// the region can have.
			cachedFaces = new CachedNode[faceCache.countNodes(1139995375)];
			faceCache.copyNodesTo(cachedFaces, -1983654626);
			for (int i = 0; i < cachedFaces.length; ++i) {
				((MaterialBatch) cachedFaces[i]).allocate(faceCount);
			}

			// 24 bytes per vertex: 12 for the position, 4 for the colour and 8 for two texture
			// values; the third texture value adds 4 and the normal adds 12, matching the
			// attribute offsets set after the passes.
			int stride = 24;
			if (vertexFlagsB != null) {
				stride += 4;
			}
			if ((lightingFlags & 7) != 0) {
				stride += 12;
			}

			// faceCount * stride is always enough, because each entry writes at most one vertex.
			NativeHeapBuffer buffer = context.nativeHeap.newBuffer(faceCount * stride, false);
			Stream stream = new Stream(buffer);
			// Owner batch for each vertex index; it stays null when every entry at that vertex has
			// colour -1.
			MaterialBatch[] faceSubs = new MaterialBatch[faceCount];

			// Bucket count derived from a quarter of faceCount, with a minimum of one.
			int hashSize = HashSizeUtil.powerOfTwoSize(faceCount / 4, (byte) 26);
			if (hashSize < 1) {
				hashSize = 1;
			}

			// Maps a position-and-colour key to the index of a vertex already written; it exists
			// only for this build.
			LongHashTable cache = new LongHashTable(hashSize);
			MaterialBatch[] activeSubs = new MaterialBatch[maxTileFaces];
			for (int x = 0; x < tileCountX * 223845787; ++x) {
				for (int y = 0; y < tileCountY * 1089617959; ++y) {
					if (faceColors[x][y] != null) {
						MaterialBatch[] tileSubs = tileFaces[x][y];
						int[] xs = vertexX[x][y];
						int[] ys = vertexY[x][y];
						int[] alphasB = vertexZ[x][y];
						int[] colorsA = faceColors[x][y];
						int[] flagsA = vertexFlagsA != null ? vertexFlagsA[x][y] : null;
						int[] flagsB = vertexFlagsB != null ? vertexFlagsB[x][y] : null;
						// Without second colours, both colours are equal and the shared shade is
						// used directly.
						if (alphasB == null) {
							alphasB = colorsA;
						}

						// Corner normals of the tile: 00 at (x, y), 01 at (x, y+1), 11 at (x+1,
						// y+1) and 10 at (x+1, y).
						float nx00 = normalX[x][y];
						float ny00 = normalY[x][y];
						float nz00 = normalZ[x][y];
						float nx01 = normalX[x][y + 1];
						float ny01 = normalY[x][y + 1];
						float nz01 = normalZ[x][y + 1];
						float nx11 = normalX[x + 1][y + 1];
						float ny11 = normalY[x + 1][y + 1];
						float nz11 = normalZ[x + 1][y + 1];
						float nx10 = normalX[x + 1][y];
						float ny10 = normalY[x + 1][y];
						float nz10 = normalZ[x + 1][y];
						int l00 = lightMap[x][y] & 255;
						int l01 = lightMap[x][y + 1] & 255;
						int l11 = lightMap[x + 1][y + 1] & 255;
						int l10 = lightMap[x + 1][y] & 255;
						// Collects the tile's distinct batches by identity, in first-seen order;
						// entries with batches A, B, A, C give A, B, C.
						int activeCount = 0;
						int k = 0;
						while (k < colorsA.length) {
							MaterialBatch sub = tileSubs[k];
							int m = 0;
							while (true) {
								if (m >= activeCount) {
									activeSubs[activeCount++] = sub;
									break;
								} else if (activeSubs[m] != sub) {
									++m;
								} else {
									break;
								}
							}
							++k;
						}

						// One vertex index per entry, stored row-major like the draw loops expect.
						short[] faces = tileFaceIndices[y * (tileCountX * 223845787) + x] = new short[colorsA.length];
						for (int f = 0; f < colorsA.length; ++f) {
							// World position: tile origin plus the entry's offset; py is the world
							// z.
							int px = (x << tileUnitsShift * -1528705739) + xs[f];
							int py = (y << tileUnitsShift * -1528705739) + ys[f];
							int cellX = px >> tileShift;
							int cellY = py >> tileShift;
							int colorA = colorsA[f];
							int colorB = alphasB[f];
							int extra = flagsA != null ? flagsA[f] : 0;
							// vertices on the coarse grid with equal colours are shared
							long key = (long) colorB << 48 | (long) colorA << 32 | cellX << 16 | cellY;
							int fx = xs[f];
							int fy = ys[f];
							int light = BASE_LIGHT;
							int shade = 0;
							float intensity = 1.0F;

							float sx;
							float sy;
							float sz;
							float topX;
							float topY;
							float topZ;
							float botX;
							float botY;
							float botZ;
							int lightValue;
							// An entry exactly on a tile corner takes that corner's normal and
							// light; any other entry interpolates between the four corners.
							if (fx == 0 && fy == 0) {
								sx = nx00;
								sy = ny00;
								sz = nz00;
								lightValue = light - l00;
							} else if (fx == 0 && fy == tileUnits * -1331013441) {
								sx = nx01;
								sy = ny01;
								sz = nz01;
								lightValue = light - l01;
							} else if (fx == tileUnits * -1331013441 && fy == tileUnits * -1331013441) {
								sx = nx11;
								sy = ny11;
								sz = nz11;
								lightValue = light - l11;
							} else if (fx == tileUnits * -1331013441 && fy == 0) {
								sx = nx10;
								sy = ny10;
								sz = nz10;
								lightValue = light - l10;
							} else {
								// Bilinear blend: an entry halfway along the first axis with
								// offset 0 on the second gets the average of n00 and n10.
								float tx = (float) fx / (float)(tileUnits * -1331013441);
								float ty = (float) fy / (float)(tileUnits * -1331013441);
								topX = nx00 + (nx10 - nx00) * tx;
								topY = ny00 + (ny10 - ny00) * tx;
								topZ = nz00 + (nz10 - nz00) * tx;
								botX = nx01 + (nx11 - nx01) * tx;
								botY = ny01 + (ny11 - ny01) * tx;
								botZ = nz01 + (nz11 - nz01) * tx;
								sx = topX + (botX - topX) * ty;
								sy = topY + (botY - topY) * ty;
								sz = topZ + (botZ - topZ) * ty;
								// Integer version of the same blend for light: with l00 = 0, l10 =
								// 40 and fx at half the tile, lightTop is 20.
								int lightTop = l00 + ((l10 - l00) * fx >> tileUnitsShift * -1528705739);
								lightValue = light - (lightTop + ((l01 + ((l11 - l01) * fx >> tileUnitsShift * -1528705739) - lightTop) * fy >> tileUnitsShift * -1528705739));
							}

							// Colour -1 leaves shade at 0 and intensity at 1, and the entry never
							// becomes a vertex owner.
							if (colorA != -1) {
								// Darker light lowers the shade index, which is kept within 2 to
								// 126 before it replaces the colour's low seven bits.
								int shadeIndex = (colorA & 127) * lightValue >> 7;
								if (shadeIndex < 2) {
									shadeIndex = 2;
								} else if (shadeIndex > 126) {
									shadeIndex = 126;
								}

								shade = ColorUtil.hslToRgb[colorA & '\uff80' | shadeIndex];
								// Without GL lighting, the sun term is computed here and passed to
								// the batches as intensity; with GL lighting, the normal goes into
								// the buffer instead.
								if ((lightingFlags & 7) == 0) {
									float dot = context.sunDirection[0] * sx + context.sunDirection[1] * sy + context.sunDirection[2] * sz;
									intensity = context.ambientIntensity + dot * (dot > 0.0F ? context.sunIntensity : context.antiSunIntensity);
								}
							}

							CachedNode cached = null;
							// Only grid-aligned entries are looked up, so an unaligned entry
							// always gets a new vertex; with tileSize 128, (256, 384) can be
							// shared but (300, 384) cannot.
							if ((px & tileSize - 1) == 0 && (py & tileSize - 1) == 0) {
								cached = cache.get(key);
							}

							int faceIndex;
							if (cached == null) {
								int packedColor;
								// When the two colours differ, the stored vertex colour is
								// colorB's shade, with the sun factor applied when there is no GL
								// lighting.
								if (colorA != colorB) {
									int shadeIndex2 = (colorB & 127) * lightValue >> 7;
									if (shadeIndex2 < 2) {
										shadeIndex2 = 2;
									} else if (shadeIndex2 > 126) {
										shadeIndex2 = 126;
									}

									packedColor = ColorUtil.hslToRgb[colorB & '\uff80' | shadeIndex2];
									if ((lightingFlags & 7) == 0) {
										float dot = context.sunDirection[0] * sx + context.sunDirection[1] * sy + context.sunDirection[2] * sz;
										// The second colour is scaled by a factor computed from
										// the dot product computed just above.
										float scale = context.ambientIntensity + dot * (dot > 0.0F ? context.sunIntensity : context.antiSunIntensity);
										int r = packedColor >> 16 & 255;
										int g = packedColor >> 8 & 255;
										int b = packedColor & 255;
										int rr = (int)((float) r * scale);
										// Each channel is clamped after scaling, so r = 200 with a
										// factor of 1.5 gives 255.
										if (rr < 0)
											rr = 0;
										else if (rr > 255)
											rr = 255;

										int gg = (int)((float) g * scale);
										if (gg < 0)
											gg = 0;
										else if (gg > 255)
											gg = 255;

										int bb = (int)((float) b * scale);
										if (bb < 0)
											bb = 0;
										else if (bb > 255)
											bb = 255;

										packedColor = rr << 16 | gg << 8 | bb;
									}
								} else {
									packedColor = shade;
								}

								// The write order must match the attributes: position (px, height,
								// py), three colour bytes and a -1 byte, texture (px, py), an
								// optional third value and an optional normal.
								if (!context.bigEndian) {
									stream.method1037(px);
									// The vertex height is the terrain height at the world
									// position plus the entry's vertexFlagsA value.
									stream.method1037(getHeight(px, py, (byte) 1124774921) + extra);
									stream.method1037(py);
									stream.method1036((byte) (packedColor >> 16));
									stream.method1036((byte) (packedColor >> 8));
									stream.method1036((byte) packedColor);
									stream.method1036(-1);
									stream.method1037(px);
									stream.method1037(py);
									if (vertexFlagsB != null) {
										// The third value is written whenever the grid exists, 0
										// for tiles without their own array, so the stride stays
										// fixed.
										stream.method1037(flagsB != null ? flagsB[f] - 1 : 0.0F);
									}

									if ((lightingFlags & 7) != 0) {
										stream.method1037(sx);
										stream.method1037(sy);
										stream.method1037(sz);
									}
								} else {
									stream.method1038(px);
									stream.method1038(getHeight(px, py, (byte) 1931392275) + extra);
									stream.method1038(py);
									stream.method1036((byte) (packedColor >> 16));
									stream.method1036((byte) (packedColor >> 8));
									stream.method1036((byte) packedColor);
									stream.method1036(-1);
									stream.method1038(px);
									stream.method1038(py);
									if (vertexFlagsB != null) {
										stream.method1038(flagsB != null ? flagsB[f] - 1 : 0.0F);
									}

									if ((lightingFlags & 7) != 0) {
										stream.method1038(sx);
										stream.method1038(sy);
										stream.method1038(sz);
									}
								}

								// Stored as a short and read back with & 0xffff, so indices up to
								// 65535 survive the round trip.
								faceIndex = vertexCount++;
								faces[f] = (short) faceIndex;
								if (colorA != -1) {
									faceSubs[faceIndex] = tileSubs[f];
								}

								// Later aligned entries with the same key reuse this vertex.
								cache.put(new ShortNode(faces[f]), key);
							} else {
								// On reuse, ownership moves to the batch whose nodeKey *
								// -2329590788501447949L is smaller, so the owner does not depend
								// on tile order.
								faces[f] = ((ShortNode) cached).value;
								faceIndex = faces[f] & '\uffff';
								if (colorA != -1 && tileSubs[f].nodeKey * -2329590788501447949L < faceSubs[faceIndex].nodeKey * -2329590788501447949L) {
									faceSubs[faceIndex] = tileSubs[f];
								}
							}

							// Every distinct batch of the tile receives each entry's vertex with
							// its shade, light and intensity.
							for (int j = 0; j < activeCount; ++j) {
								activeSubs[j].addVertex(faceIndex, shade, lightValue, intensity);
							}

							++triangleCount;
						}
					}
				}
			}

			// Each owned vertex index is registered exactly once, with its owner.
			for (int i = 0; i < vertexCount; ++i) {
				MaterialBatch sub = faceSubs[i];
				if (sub != null) {
					sub.addVertexIndex(i);
				}
			}

			for (int x = 0; x < tileCountX * 223845787; ++x) {
				for (int y = 0; y < tileCountY * 1089617959; ++y) {
					short[] faces = tileFaceIndices[y * (tileCountX * 223845787) + x];
					if (faces != null) {
						int triIndex = 0;
						int p = 0;

						MaterialBatch sub1;
						MaterialBatch sub2;
						while (p < faces.length) {
							// Entries come in triples, one triangle each, and triIndex numbers the
							// triangles within the tile.
							int idx0 = faces[p++] & '\uffff';
							int idx1 = faces[p++] & '\uffff';
							int idx2 = faces[p++] & '\uffff';
							MaterialBatch sub = faceSubs[idx0];
							sub1 = faceSubs[idx1];
							sub2 = faceSubs[idx2];
							MaterialBatch sub3 = null;
							// Each batch owning a corner records the triangle; sub3 ends up as the
							// owner with the smallest key.
							if (sub != null) {
								sub.addTriangle(x, y, triIndex);
								sub3 = sub;
							}

							if (sub1 != null) {
								sub1.addTriangle(x, y, triIndex);
								if (sub3 == null || sub1.nodeKey * -2329590788501447949L < sub3.nodeKey * -2329590788501447949L) {
									sub3 = sub1;
								}
							}

							if (sub2 != null) {
								sub2.addTriangle(x, y, triIndex);
								if (sub3 == null || sub2.nodeKey * -2329590788501447949L < sub3.nodeKey * -2329590788501447949L) {
									sub3 = sub2;
								}
							}

							// The chosen batch also receives the vertex index of each corner
							// without an owner. It is the only batch that gets a corner whose
							// owner slot is null.
							if (sub3 != null) {
								if (sub == null) {
									sub3.addVertexIndex(idx0);
								}

								if (sub1 == null) {
									sub3.addVertexIndex(idx1);
								}

								if (sub2 == null) {
									sub3.addVertexIndex(idx2);
								}
							}

							++triIndex;
						}
					}
				}
			}

			stream.method1039();
			vertexBuffer = context.createVertexArray(stride, buffer, stream.method1034(), false);
			if (vertexBuffer instanceof VertexBufferObject) {
				buffer.method1017();
			}

			// Offsets 0, 12, 16 and 24 or 28 match the write order in the vertex loop; 5126 is
			// GL_FLOAT.
			positionAttrib = new VertexAttribute(vertexBuffer, 5126, 3, 0);
			colorAttrib = new VertexAttribute(vertexBuffer, Texture.UNSIGNED_BYTE, 4, 12);
			int texOffset;
			if (vertexFlagsB != null) {
				texCoordAttrib = new VertexAttribute(vertexBuffer, 5126, 3, 16);
				texOffset = 28;
			} else {
				texCoordAttrib = new VertexAttribute(vertexBuffer, 5126, 2, 16);
				texOffset = 24;
			}

			if ((lightingFlags & 7) != 0) {
				normalAttrib = new VertexAttribute(vertexBuffer, 5126, 3, texOffset);
			}

			// The keys are read before finish(vertexCount), and cachedFaces is sorted by them so
			// that renderTileRegion draws in key order.
			long[] keys = new long[cachedFaces.length];
			for (int i = 0; i < cachedFaces.length; ++i) {
				MaterialBatch sub = (MaterialBatch) cachedFaces[i];
				keys[i] = sub.nodeKey * -2329590788501447949L;
				sub.finish(vertexCount);
			}

			SortUtil.sortByKeys(keys, cachedFaces, -331306982);
			if (overlayRenderer != null) {
				overlayRenderer.prepare();
			}

		} else {
			// With no faces there is nothing to overlay, and cachedFaces stays null, so drawing is
			// skipped.
			overlayRenderer = null;
		}

		// Without buildFlags bit 2, rasterizeTile can no longer run, because it reads vertexX and
		// vertexY.
		if ((buildFlags & 2) == 0) {
			vertexY = (int[][][]) null;
			vertexX = (int[][][]) null;
			faceColors = (int[][][]) null;
		}

		// These are always freed, so any later setTileData or raiseLightLevel call would
		// dereference null.
		vertexFlagsB = (int[][][]) null;
		vertexZ = (int[][][]) null;
		vertexFlagsA = (int[][][]) null;
		tileFaces = (MaterialBatch[][][]) null;
		tileLight = (byte[][]) null;
		faceCache = null;
		normalZ = (float[][]) null;
		normalY = (float[][]) null;
		normalX = (float[][]) null;

	}

	/**
	 * Removes the overlay mark at the position projected from x, y and level, as in hasOverlayAt2.
	 */
	@Override
	public void updateOverlay6(ShadowMap sub, int x, int y, int level, int extra, boolean visible) {
		if (overlayRenderer != null && sub != null) {
			int localX = x - (y * context.shadowOffsetX >> 8) >> context.shadowScaleShift;
			int localY = level - (y * context.shadowOffsetY >> 8) >> context.shadowScaleShift;
			overlayRenderer.removeOverlay(sub, localX, localY);
		}

	}

	/**
	 * Stores a tile's corner entries by reference and assigns their batches, like setTileData3,
	 * before the build.
	 */
	@Override
	public void setTileData(int x, int y, int[] vertexX, int[] vertexFlagsA, int[] vertexY, int[] vertexFlagsB, int[] faceColors, int[] faceAlphas, int[] faceTextures, int[] faceTransparency, TilePosition tint, boolean visible) {
		TextureProvider objectDefs = context.textureProvider;
		if (vertexFlagsB != null && this.vertexFlagsB == null) {
			this.vertexFlagsB = new int[tileCountX * 223845787][tileCountY * 1089617959][];
		}
		if (vertexFlagsA != null && this.vertexFlagsA == null) {
			this.vertexFlagsA = new int[tileCountX * 223845787][tileCountY * 1089617959][];
		}

		this.vertexX[x][y] = vertexX;
		this.vertexY[x][y] = vertexY;
		this.faceColors[x][y] = faceColors;
		this.vertexZ[x][y] = faceAlphas;
		if (this.vertexFlagsB != null) {
			this.vertexFlagsB[x][y] = vertexFlagsB;
		}
		if (this.vertexFlagsA != null) {
			this.vertexFlagsA[x][y] = vertexFlagsA;
		}

		// Each entry's batch is looked up or created under the tint/alpha/texture key.
		MaterialBatch[] subs = tileFaces[x][y] = new MaterialBatch[faceColors.length];
		for (int f = 0; f < faceColors.length; ++f) {
			int texture = faceTextures[f];
			int alpha = faceTransparency[f];

			if ((lightingFlags & 32) != 0 && texture != -1 && objectDefs.getTexture(texture, 2103934678).replaceWhenUntextured) {
				alpha = 128;
				texture = -1;
			}

			long key = (long)(tint.hue * -1983787861) << 48 | (long)(tint.saturation * -1983252775) << 42 | (long)(tint.luminance * 1387194765) << 28 | alpha << 14 | texture;
			CachedNode node;
			for (node = faceCache.get(key); node != null; node = faceCache.takeByKey((short) -31173)) {
				MaterialBatch sub = (MaterialBatch) node;
				if (sub.textureId == texture && sub.blendAlpha == (float) alpha && sub.tint.matches(tint, 905294488)) {
					break;
				}
			}

			if (node == null) {
				subs[f] = new MaterialBatch(this, texture, alpha, tint);
				faceCache.put(subs[f], key);
			} else {
				subs[f] = (MaterialBatch) node;
			}
		}

		if (visible) {
			tileFlags[x][y] = (byte) (tileFlags[x][y] | 1);
		}

		// maxTileFaces bounds the distinct batches per tile in the build.
		if (faceColors.length > maxTileFaces) {
			maxTileFaces = faceColors.length;
		}

		faceCount += faceColors.length;
	}

	/**
	 * Stores a tile's corner entries and batches, as setTileData3 does; the addTriangles variants
	 * end here after flattening their faces.
	 */
	@Override
	public void setTileFaces(int x, int y, int[] vertexX, int[] vertexFlagsA, int[] vertexY, int[] vertexFlagsB, int[] faceColors, int[] faceAlphas, int[] faceTextures, int[] faceTransparency, TilePosition tint, boolean visible) {
		TextureProvider objectDefs = context.textureProvider;

		if (vertexFlagsB != null && this.vertexFlagsB == null) {
			this.vertexFlagsB = new int[tileCountX * 223845787][tileCountY * 1089617959][];
		}

		if (vertexFlagsA != null && this.vertexFlagsA == null) {
			this.vertexFlagsA = new int[tileCountX * 223845787][tileCountY * 1089617959][];
		}

		this.vertexX[x][y] = vertexX;
		this.vertexY[x][y] = vertexY;
		this.faceColors[x][y] = faceColors;
		// faceAlphas, possibly null, becomes the tile's second colour array.
		this.vertexZ[x][y] = faceAlphas;
		if (this.vertexFlagsB != null) {
			this.vertexFlagsB[x][y] = vertexFlagsB;
		}

		if (this.vertexFlagsA != null) {
			this.vertexFlagsA[x][y] = vertexFlagsA;
		}

		MaterialBatch[] subs = tileFaces[x][y] = new MaterialBatch[faceColors.length];
		for (int f = 0; f < faceColors.length; ++f) {
			int texture = faceTextures[f];
			int alpha = faceTransparency[f];

			if ((lightingFlags & 32) != 0 && texture != -1 && objectDefs.getTexture(texture, 2133632474).replaceWhenUntextured) {
				alpha = 128;
				texture = -1;
			}

			long key = (long)(tint.hue * -1983787861) << 48 | (long)(tint.saturation * -1983252775) << 42 | (long)(tint.luminance * 1387194765) << 28 | alpha << 14 | texture;

			CachedNode node;
			// The key can be shared, so the exact texture, alpha and tint comparison picks the
			// batch.
			for (node = faceCache.get(key); node != null; node = faceCache.takeByKey((short) -11002)) {
				MaterialBatch sub = (MaterialBatch) node;
				if (sub.textureId == texture && sub.blendAlpha == (float) alpha && sub.tint.matches(tint, -748075204)) {
					break;
				}
			}

			if (node == null) {
				subs[f] = new MaterialBatch(this, texture, alpha, tint);
				faceCache.put(subs[f], key);
			} else {
				subs[f] = (MaterialBatch) node;
			}
		}

		if (visible) {
			tileFlags[x][y] = (byte) (tileFlags[x][y] | 1);
		}
		if (faceColors.length > maxTileFaces) {
			maxTileFaces = faceColors.length;
		}

		// This grows by three per triangle when called from addTriangles.
		faceCount += faceColors.length;
	}

	/**
	 * Performs the same three-pass build as buildBuffers2, with y and z as the tile column and
	 * row; the notes below cover what differs in this copy.
	 */
	@Override
	public void buildBuffers() {
		if (faceCount > 0) {
			byte[][] lightMap = new byte[tileCountX * 223845787 + 1][tileCountY * 1089617959 + 1];

			int x;
			int y;
			for (x = 1; x < tileCountX * 223845787; ++x) {
				for (y = 1; y < tileCountY * 1089617959; ++y) {
					lightMap[x][y] = (byte) ((tileLight[x - 1][y] >> 2) + (tileLight[x + 1][y] >> 3) + (tileLight[x][y - 1] >> 2) + (tileLight[x][y + 1] >> 3) + (tileLight[x][y] >> 1));
				}
			}

			cachedFaces = new CachedNode[faceCache.countNodes(278977021)];
			faceCache.copyNodesTo(cachedFaces, -1453348040);

			for (x = 0; x < cachedFaces.length; ++x) {
				((MaterialBatch) cachedFaces[x]).allocate(faceCount);
			}

			// x holds the stride from here until createVertexArray, and the tile loops use y and z
			// so that it is not overwritten.
			x = 24;
			if (vertexFlagsB != null) {
				x += 4;
			}
			if ((lightingFlags & 7) != 0) {
				x += 12;
			}

			NativeHeapBuffer buffer = context.nativeHeap.newBuffer(faceCount * x, false);
			Stream stream = new Stream(buffer);
			MaterialBatch[] vertexBatches = new MaterialBatch[faceCount];

			int hashSize = HashSizeUtil.powerOfTwoSize(faceCount / 4, (byte) 39);
			if (hashSize < 1) {
				hashSize = 1;
			}

			// This local table shadows the field; the field faceCache is the one nulled at the
			// end.
			LongHashTable faceCache = new LongHashTable(hashSize);
			MaterialBatch[] activeBatches = new MaterialBatch[maxTileFaces];

			// y walks tile columns and z walks tile rows, so the grids are read as [y][z] and the
			// flat index is z * W + y.
			for (y = 0; y < tileCountX * 223845787; ++y) {
				for (int z = 0; z < tileCountY * 1089617959; ++z) {
					if (faceColors[y][z] != null) {
						MaterialBatch[] subs = tileFaces[y][z];
						int[] xs = vertexX[y][z];
						int[] ys = vertexY[y][z];
						int[] vz = vertexZ[y][z];
						int[] fc = faceColors[y][z];
						int[] flagsA = vertexFlagsA != null ? vertexFlagsA[y][z] : null;
						int[] flagsB = vertexFlagsB != null ? vertexFlagsB[y][z] : null;
						if (vz == null) {
							vz = fc;
						}

						float nx001 = normalX[y][z];
						float ny001 = normalY[y][z];
						float nz001 = normalZ[y][z];
						float nx011 = normalX[y][z + 1];
						float ny011 = normalY[y][z + 1];
						float nz011 = normalZ[y][z + 1];
						float nx111 = normalX[y + 1][z + 1];
						float ny111 = normalY[y + 1][z + 1];
						float nz111 = normalZ[y + 1][z + 1];
						float nx101 = normalX[y + 1][z];
						float ny101 = normalY[y + 1][z];
						float nz101 = normalZ[y + 1][z];
						int l00 = lightMap[y][z] & 255;
						int l01 = lightMap[y][z + 1] & 255;
						int l11 = lightMap[y + 1][z + 1] & 255;
						int l10 = lightMap[y + 1][z] & 255;
						int activeCount = 0;
						int k = 0;
						while (k < fc.length) {
							MaterialBatch batch = subs[k];
							int m = 0;
							while (true) {
								if (m >= activeCount) {
									activeBatches[activeCount++] = batch;
									break;
								} else if (activeBatches[m] != batch) {
									++m;
								} else {
									break;
								}
							}
							++k;
						}

						// Row-major slot for the tile, matching the order the draw loops read.
						short[] faces = tileFaceIndices[z * (tileCountX * 223845787) + y] = new short[fc.length];

						for (int i = 0; i < fc.length; ++i) {
							int px = (y << tileUnitsShift * -1528705739) + xs[i];
							int pz = (z << tileUnitsShift * -1528705739) + ys[i];
							int cellX = px >> tileShift;
							int cellY = pz >> tileShift;
							int colorA = fc[i];
							int colorB = vz[i];
							int extra = flagsA != null ? flagsA[i] : 0;
							// Entries share a vertex only when both colours and the coarse cell
							// are equal.
							long key = (long) colorB << 48 | (long) colorA << 32 | cellX << 16 | cellY;
							int fx = xs[i];
							int fy = ys[i];
							int light = BASE_LIGHT;
							int shade = 0;
							float intensity = 1.0F;

							float topX;
							float topY;
							float topZ;
							float botX;
							float botY;
							float botZ;
							float sx;
							float sy;
							float sz;
							int lightValue;
							if (fx == 0 && fy == 0) {
								sx = nx001;
								sy = ny001;
								sz = nz001;
								lightValue = light - l00;
							} else if (fx == 0 && fy == tileUnits * -1331013441) {
								sx = nx011;
								sy = ny011;
								sz = nz011;
								lightValue = light - l01;
							} else if (fx == tileUnits * -1331013441 && fy == tileUnits * -1331013441) {
								sx = nx111;
								sy = ny111;
								sz = nz111;
								lightValue = light - l11;
							} else if (fx == tileUnits * -1331013441 && fy == 0) {
								sx = nx101;
								sy = ny101;
								sz = nz101;
								lightValue = light - l10;
							} else {
								float tx = (float) fx / (float)(tileUnits * -1331013441);
								float ty = (float) fy / (float)(tileUnits * -1331013441);
								topX = nx001 + (nx101 - nx001) * tx;
								topY = ny001 + (ny101 - ny001) * tx;
								topZ = nz001 + (nz101 - nz001) * tx;
								botX = nx011 + (nx111 - nx011) * tx;
								botY = ny011 + (ny111 - ny011) * tx;
								botZ = nz011 + (nz111 - nz011) * tx;
								sx = topX + (botX - topX) * ty;
								sy = topY + (botY - topY) * ty;
								sz = topZ + (botZ - topZ) * ty;
								int lightTop = l00 + ((l10 - l00) * fx >> tileUnitsShift * -1528705739);
								lightValue = light - (lightTop + ((l01 + ((l11 - l01) * fx >> tileUnitsShift * -1528705739) - lightTop) * fy >> tileUnitsShift * -1528705739));
							}

							if (colorA != -1) {
								int shadeIndex = (colorA & 127) * lightValue >> 7;
								if (shadeIndex < 2) {
									shadeIndex = 2;
								} else if (shadeIndex > 126) {
									shadeIndex = 126;
								}

								shade = ColorUtil.hslToRgb[colorA & '\uff80' | shadeIndex];
								if ((lightingFlags & 7) == 0) {
									float dot = context.sunDirection[0] * sx + context.sunDirection[1] * sy + context.sunDirection[2] * sz;
									intensity = context.ambientIntensity + dot * (dot > 0.0F ? context.sunIntensity : context.antiSunIntensity);
								}
							}

							CachedNode cached = null;
							// Unaligned entries skip the lookup and always get a new vertex.
							if ((px & tileSize - 1) == 0 && (pz & tileSize - 1) == 0) {
								cached = faceCache.get(key);
							}

							int faceIndex;
							if (cached == null) {
								int color;
								if (colorA != colorB) {
									int shadeIndex2 = (colorB & 127) * lightValue >> 7;
									if (shadeIndex2 < 2) {
										shadeIndex2 = 2;
									} else if (shadeIndex2 > 126) {
										shadeIndex2 = 126;
									}

									color = ColorUtil.hslToRgb[colorB & '\uff80' | shadeIndex2];
									if ((lightingFlags & 7) == 0) {
										float dot = context.sunDirection[0] * sx + context.sunDirection[1] * sy + context.sunDirection[2] * sz;
										float scale = context.ambientIntensity + dot * (dot > 0.0F ? context.sunIntensity : context.antiSunIntensity);
										int r = color >> 16 & 255;
										int g = color >> 8 & 255;
										int b = color & 255;
										int rr = (int)((float) r * scale);
										if (rr < 0) {
											rr = 0;
										} else if (rr > 255) {
											rr = 255;
										}

										int gg = (int)((float) g * scale);
										if (gg < 0) {
											gg = 0;
										} else if (gg > 255) {
											gg = 255;
										}

										int bb = (int)((float) b * scale);
										if (bb < 0) {
											bb = 0;
										} else if (bb > 255) {
											bb = 255;
										}

										color = rr << 16 | gg << 8 | bb;
									}
								} else {
									color = shade;
								}

								if (!context.bigEndian) {
									stream.method1037(px);
									stream.method1037(getHeight(px, pz, (byte) 2035974331) + extra);
									stream.method1037(pz);
									stream.method1036((byte) (color >> 16));
									stream.method1036((byte) (color >> 8));
									stream.method1036((byte) color);
									stream.method1036(-1);
									stream.method1037(px);
									stream.method1037(pz);
									if (vertexFlagsB != null) {
										stream.method1037(flagsB != null ? flagsB[i] - 1 : 0.0F);
									}

									if ((lightingFlags & 7) != 0) {
										stream.method1037(sx);
										stream.method1037(sy);
										stream.method1037(sz);
									}
								} else {
									stream.method1038(px);
									stream.method1038(getHeight(px, pz, (byte) 1999622799) + extra);
									stream.method1038(pz);
									stream.method1036((byte) (color >> 16));
									stream.method1036((byte) (color >> 8));
									stream.method1036((byte) color);
									stream.method1036(-1);
									stream.method1038(px);
									stream.method1038(pz);
									if (vertexFlagsB != null) {
										stream.method1038(flagsB != null ? flagsB[i] - 1 : 0.0F);
									}

									if ((lightingFlags & 7) != 0) {
										stream.method1038(sx);
										stream.method1038(sy);
										stream.method1038(sz);
									}
								}

								faceIndex = vertexCount++;
								faces[i] = (short) faceIndex;
								if (colorA != -1) {
									vertexBatches[faceIndex] = subs[i];
								}

								faceCache.put(new ShortNode(faces[i]), key);
							} else {
								faces[i] = ((ShortNode) cached).value;
								faceIndex = faces[i] & '\uffff';
								// The owner with the smallest key wins, as in buildBuffers2.
								if (colorA != -1 && subs[i].nodeKey * -2329590788501447949L < vertexBatches[faceIndex].nodeKey * -2329590788501447949L) {
									vertexBatches[faceIndex] = subs[i];
								}
							}

							for (int j = 0; j < activeCount; ++j) {
								activeBatches[j].addVertex(faceIndex, shade, lightValue, intensity);
							}

							++triangleCount;
						}
					}
				}
			}

			int triIndex;
			int index;
			// Each owned vertex is handed to its owner once.
			for (y = 0; y < vertexCount; ++y) {
				MaterialBatch batch = vertexBatches[y];
				if (batch != null) {
					batch.addVertexIndex(y);
				}
			}

			for (y = 0; y < tileCountX * 223845787; ++y) {
				for (int z = 0; z < tileCountY * 1089617959; ++z) {
					short[] tileIndices = tileFaceIndices[z * (tileCountX * 223845787) + y];
					if (tileIndices != null) {
						triIndex = 0;
						index = 0;

						MaterialBatch sub1;
						MaterialBatch sub2;
						while (index < tileIndices.length) {
							int idx0 = tileIndices[index++] & '\uffff';
							int idx1 = tileIndices[index++] & '\uffff';
							int idx2 = tileIndices[index++] & '\uffff';
							MaterialBatch sub = vertexBatches[idx0];
							sub1 = vertexBatches[idx1];
							sub2 = vertexBatches[idx2];
							MaterialBatch sub3 = null;
							if (sub != null) {
								sub.addTriangle(y, z, triIndex);
								sub3 = sub;
							}

							if (sub1 != null) {
								sub1.addTriangle(y, z, triIndex);
								if (sub3 == null || sub1.nodeKey * -2329590788501447949L < sub3.nodeKey * -2329590788501447949L) {
									sub3 = sub1;
								}
							}

							if (sub2 != null) {
								sub2.addTriangle(y, z, triIndex);
								if (sub3 == null || sub2.nodeKey * -2329590788501447949L < sub3.nodeKey * -2329590788501447949L) {
									sub3 = sub2;
								}
							}

							// The smallest-key owner of the triangle also takes the vertex index
							// of each corner that has no owner.
							if (sub3 != null) {
								if (sub == null) {
									sub3.addVertexIndex(idx0);
								}

								if (sub1 == null) {
									sub3.addVertexIndex(idx1);
								}

								if (sub2 == null) {
									sub3.addVertexIndex(idx2);
								}
							}

							++triIndex;
						}
					}
				}
			}

			stream.method1039();
			// x is still the stride here.
			vertexBuffer = context.createVertexArray(x, buffer, stream.method1034(), false);
			if (vertexBuffer instanceof VertexBufferObject) {
				buffer.method1017();
			}

			positionAttrib = new VertexAttribute(vertexBuffer, 5126, 3, 0);
			colorAttrib = new VertexAttribute(vertexBuffer, Texture.UNSIGNED_BYTE, 4, 12);
			int texOffset;
			if (vertexFlagsB != null) {
				texCoordAttrib = new VertexAttribute(vertexBuffer, 5126, 3, 16);
				texOffset = 28;
			} else {
				texCoordAttrib = new VertexAttribute(vertexBuffer, 5126, 2, 16);
				texOffset = 24;
			}

			if ((lightingFlags & 7) != 0) {
				normalAttrib = new VertexAttribute(vertexBuffer, 5126, 3, texOffset);
			}

			long[] keys = new long[cachedFaces.length];
			for (index = 0; index < cachedFaces.length; ++index) {
				MaterialBatch batch = (MaterialBatch) cachedFaces[index];
				keys[index] = batch.nodeKey * -2329590788501447949L;
				batch.finish(vertexCount);
			}

			SortUtil.sortByKeys(keys, cachedFaces, -331306982);
			if (overlayRenderer != null) {
				overlayRenderer.prepare();
			}
		} else {
			overlayRenderer = null;
		}

		// vertexX and vertexY are kept only with buildFlags bit 2, for later shadow rasterisation.
		if ((buildFlags & 2) == 0) {
			vertexY = (int[][][]) null;
			vertexX = (int[][][]) null;
			faceColors = (int[][][]) null;
		}

		vertexFlagsB = (int[][][]) null;
		vertexZ = (int[][][]) null;
		vertexFlagsA = (int[][][]) null;
		tileFaces = (MaterialBatch[][][]) null;
		tileLight = (byte[][]) null;
		faceCache = null;
		normalZ = (float[][]) null;
		normalY = (float[][]) null;
		normalX = (float[][]) null;

	}

	/**
	 * Queues a decal over the given faces; renderTileRegion draws the queued decals after the
	 * batches.
	 */
	@Override
	public void addSprite(DecalDefinition sprite, int[] faces) {
		renderables.add(new TerrainDecal(context, this, sprite, faces), (byte) 3);
	}

	/**
	 * Rasterises a visible tile into a reused or new shadow map of side S >> shadowScaleShift, as
	 * getTileRenderable3 does.
	 */
	@Override
	public ShadowMap getTileRenderable(int x, int y, ShadowMap reuse) {
		if ((tileFlags[x][y] & 1) == 0) {
			return null;
		} else {
			int size = tileUnits * -1331013441 >> context.shadowScaleShift;
			GLShadowMap cached = (GLShadowMap) reuse;
			GLShadowMap target;
			if (cached == null || !cached.fits(size, size)) {
				target = new GLShadowMap(context, size, size);
			} else {
				target = cached;
				target.clear();
			}

			target.setBounds(0, 0, size, size);
			rasterizeTile(target, x, y);
			return target;
		}
	}

	/**
	 * Same shadow-map rasterisation as getTileRenderable3; it returns null when the tile's visible
	 * bit is clear.
	 */
	@Override
	public ShadowMap getTileRenderable2(int x, int y, ShadowMap reuse) {
		if ((tileFlags[x][y] & 1) == 0) {
			return null;
		} else {
			int size = tileUnits * -1331013441 >> context.shadowScaleShift;
			GLShadowMap cached = (GLShadowMap) reuse;
			GLShadowMap target;
			if (cached == null || !cached.fits(size, size)) {
				target = new GLShadowMap(context, size, size);
			} else {
				target = cached;
				target.clear();
			}
			target.setBounds(0, 0, size, size);
			rasterizeTile(target, x, y);
			return target;
		}

	}

	/**
	 * Raises a clamped corner's light to level, never lowering it; levels compare as unsigned
	 * bytes.
	 */
	@Override
	public void raiseLightLevel(int x, int y, int level) {
		x = Math.min(tileLight.length - 1, Math.max(0, x));
		y = Math.min(tileLight[x].length - 1, Math.max(0, y));
		if ((tileLight[x][y] & 255) < level) {
			tileLight[x][y] = (byte) level;
		}
	}

	/**
	 * Adds an overlay mark at the position projected from x, y and level; it does nothing without
	 * an overlay renderer or map.
	 */
	@Override
	public void updateOverlay4(ShadowMap sub, int x, int y, int level, int extra, boolean visible) {
		if (overlayRenderer != null && sub != null) {
			int localX = x - (y * context.shadowOffsetX >> 8) >> context.shadowScaleShift;
			int localY = level - (y * context.shadowOffsetY >> 8) >> context.shadowScaleShift;
			overlayRenderer.addOverlay(sub, localX, localY);
		}
	}

	/**
	 * Adds an overlay mark at (x - (y * shadowOffsetX >> 8)) >> shadowScaleShift and the matching
	 * level term.
	 */
	@Override
	public void updateOverlay(ShadowMap sub, int x, int y, int level, int extra, boolean visible) {
		if (overlayRenderer != null && sub != null) {
			int localX = x - (y * context.shadowOffsetX >> 8) >> context.shadowScaleShift;
			int localY = level - (y * context.shadowOffsetY >> 8) >> context.shadowScaleShift;
			overlayRenderer.addOverlay(sub, localX, localY);
		}
	}

	/**
	 * Removes the overlay mark at the projected position; it does nothing without an overlay
	 * renderer or map.
	 */
	@Override
	public void updateOverlay2(ShadowMap sub, int x, int y, int level, int extra, boolean visible) {
		if (overlayRenderer != null && sub != null) {
			int localX = x - (y * context.shadowOffsetX >> 8) >> context.shadowScaleShift;
			int localY = level - (y * context.shadowOffsetY >> 8) >> context.shadowScaleShift;
			overlayRenderer.removeOverlay(sub, localX, localY);
		}
	}

	/**
	 * Tests for an overlay mark at the projected position, returning false without an overlay
	 * renderer or map.
	 */
	@Override
	public boolean hasOverlayAt3(ShadowMap sub, int x, int y, int level, int extra, boolean visible) {
		if (overlayRenderer != null && sub != null) {
			int localX = x - (y * context.shadowOffsetX >> 8) >> context.shadowScaleShift;
			int localY = level - (y * context.shadowOffsetY >> 8) >> context.shadowScaleShift;
			return overlayRenderer.testOverlay(sub, localX, localY);
		}

		return false;
	}

	/**
	 * Removes the overlay mark at the position projected from x, y and level.
	 */
	@Override
	public void updateOverlay3(ShadowMap sub, int x, int y, int level, int extra, boolean visible) {
		if (overlayRenderer != null && sub != null) {
			int localX = x - (y * context.shadowOffsetX >> 8) >> context.shadowScaleShift;
			int localY = level - (y * context.shadowOffsetY >> 8) >> context.shadowScaleShift;
			overlayRenderer.removeOverlay(sub, localX, localY);
		}

	}

	/**
	 * Removes the overlay mark at the projected position, as updateOverlay2 does.
	 */
	@Override
	public void updateOverlay7(ShadowMap sub, int x, int y, int level, int extra, boolean visible) {
		if (overlayRenderer != null && sub != null) {
			int localX = x - (y * context.shadowOffsetX >> 8) >> context.shadowScaleShift;
			int localY = level - (y * context.shadowOffsetY >> 8) >> context.shadowScaleShift;
			overlayRenderer.removeOverlay(sub, localX, localY);
		}
	}

	/**
	 * Flattens indexed faces into three entries per face, as addTriangles4 does, and stores them
	 * with setTileFaces.
	 */
	@Override
	public void addTriangles3(int x, int y, int[] vertexX, int[] vertexFlagsA, int[] vertexY, int[] vertexFlagsB, int[] faceVertA, int[] faceVertB, int[] faceVertC, int[] faceColors, int[] faceAlphas, int[] faceTextures, int[] faceTransparency, TilePosition tint, boolean visible) {
		int length = faceColors.length;
		int[] outX = new int[length * 3];
		int[] outY = new int[length * 3];
		int[] outColor = new int[length * 3];
		int[] outAlpha = faceAlphas != null ? new int[length * 3] : null;
		int[] outFlags = new int[length * 3];
		int[] outExtra = new int[length * 3];
		int[] outFlagsA = vertexFlagsA != null ? new int[length * 3] : null;
		int[] outFlagsB = vertexFlagsB != null ? new int[length * 3] : null;
		int n = 0;
		for (int f = 0; f < length; ++f) {
			int a = faceVertA[f];
			int b = faceVertB[f];
			int c = faceVertC[f];
			outX[n] = vertexX[a];
			outY[n] = vertexY[a];
			outColor[n] = faceColors[f];
			outFlags[n] = faceTextures[f];
			outExtra[n] = faceTransparency[f];
			if (faceAlphas != null) {
				outAlpha[n] = faceAlphas[f];
			}
			if (vertexFlagsA != null) {
				outFlagsA[n] = vertexFlagsA[a];
			}
			if (vertexFlagsB != null) {
				outFlagsB[n] = vertexFlagsB[a];
			}
			n += 1;
			outX[n] = vertexX[b];
			outY[n] = vertexY[b];
			outColor[n] = faceColors[f];
			outFlags[n] = faceTextures[f];
			outExtra[n] = faceTransparency[f];
			if (faceAlphas != null) {
				outAlpha[n] = faceAlphas[f];
			}
			if (vertexFlagsA != null) {
				outFlagsA[n] = vertexFlagsA[b];
			}
			if (vertexFlagsB != null) {
				outFlagsB[n] = vertexFlagsB[b];
			}
			n += 1;
			outX[n] = vertexX[c];
			outY[n] = vertexY[c];
			outColor[n] = faceColors[f];
			outFlags[n] = faceTextures[f];
			outExtra[n] = faceTransparency[f];
			if (faceAlphas != null) {
				outAlpha[n] = faceAlphas[f];
			}
			if (vertexFlagsA != null) {
				outFlagsA[n] = vertexFlagsA[c];
			}
			if (vertexFlagsB != null) {
				outFlagsB[n] = vertexFlagsB[c];
			}
			n += 1;
		}
		setTileFaces(x, y, outX, outFlagsA, outY, outFlagsB, outColor, outAlpha, outFlags, outExtra, tint, visible);
	}

	/**
	 * Draws the masked square of tiles around (x, y) through renderTileRegion.
	 */
	@Override
	public void renderRegion2(int x, int y, int radius, boolean[][] mask, boolean visible, int extra) {
		renderTileRegion(x, y, radius, mask, visible, extra);
	}

	/**
	 * Queues a decal for the decal pass of renderTileRegion.
	 */
	@Override
	public void addSprite2(DecalDefinition sprite, int[] faces) {
		renderables.add(new TerrainDecal(context, this, sprite, faces), (byte) 3);
	}

	/**
	 * Draws the masked square of tiles around (x, y) through renderTileRegion.
	 */
	@Override
	public void renderRegion(int x, int y, int radius, boolean[][] mask, boolean visible, int extra) {
		renderTileRegion(x, y, radius, mask, visible, extra);
	}

	/**
	 * Tests for an overlay mark at the position projected from x, y and level.
	 */
	@Override
	public boolean hasOverlayAt(ShadowMap sub, int x, int y, int level, int extra, boolean visible) {
		if (overlayRenderer != null && sub != null) {
			int localX = x - (y * context.shadowOffsetX >> 8) >> context.shadowScaleShift;
			int localY = level - (y * context.shadowOffsetY >> 8) >> context.shadowScaleShift;
			return overlayRenderer.testOverlay(sub, localX, localY);
		}
		return false;
	}

	/**
	 * Tests for an overlay mark at the projected position; it returns false when there is no
	 * overlay renderer or map.
	 */
	@Override
	public boolean hasOverlayAt4(ShadowMap sub, int x, int y, int level, int extra, boolean visible) {
		if (overlayRenderer != null && sub != null) {
			int localX = x - (y * context.shadowOffsetX >> 8) >> context.shadowScaleShift;
			int localY = level - (y * context.shadowOffsetY >> 8) >> context.shadowScaleShift;
			return overlayRenderer.testOverlay(sub, localX, localY);
		}
		return false;
	}
}
