package unnamed;

import jaggl.OpenGL;

/**
 * A class holding overlay data for the rasterizer.
 */
public class OverlayRenderer {

	int tileRows;

	TerrainGrid terrain;

	TerrainTile[][] tiles;

	int tileShift;

	byte[] buffer;

	int tileColumns;
	
	int bufferStride;

	int tileRowsCount;

	/**
	 * The rendering context that owns this overlay.
	 */
	GlContext context;

	/**
	 * Adds the specified SoftSprite to the specified location.
	 * 
	 * @param sprite
	 * @param offsetX The x offset from the overlay origin.
	 * @param offsetY The y offset from the overlay origin.
	 */
	void addSprite(Sprite sprite, int offsetX, int offsetY) {
		SoftSprite softSprite = (SoftSprite) sprite;
		// The added 1 moves past the left border column; the row offset does the same for the top
		// border.
		int srcRowOffset = offsetX + (softSprite.offsetX + 1);
		int dstRowOffset = offsetY + (softSprite.offsetY + 1);
		int index = srcRowOffset + dstRowOffset * bufferStride;
		int srcOffset = 0;
		int rows = softSprite.rows;
		int cols = softSprite.cols;
		int dstStride = bufferStride - cols;
		int srcStride = 0;
		// Row clipping must come before column clipping: the skipped rows are multiplied by the
		// sprite's full width, which cols still holds here.
		if (dstRowOffset <= 0) {
			int offset = 1 - dstRowOffset;
			rows -= offset;
			srcOffset += offset * cols;
			index += offset * bufferStride;
			dstRowOffset = 1;
		}
		// Leaves the last written row at tileRows minus 2, e.g. tileRows 10, start 8 and 5 rows
		// becomes 1 row, so the bottom border row is never written.
		if (dstRowOffset + rows >= tileRows) {
			rows -= dstRowOffset + rows + 1 - tileRows;
		}
		if (srcRowOffset <= 0) {
			int offset = 1 - srcRowOffset;
			cols -= offset;
			srcOffset += offset;
			index += offset;
			srcStride += offset;
			// Both strides grow by the skipped columns so every row restarts at the same clipped
			// column.
			dstStride += offset;
			srcRowOffset = 1;
		}
		if (srcRowOffset + cols >= bufferStride) {
			int dx = srcRowOffset + cols + 1 - bufferStride;
			cols -= dx;
			srcStride += dx;
			dstStride += dx;
		}
		// A sprite lying wholly off the buffer clips to zero or negative size and changes nothing.
		if (cols > 0 && rows > 0) {
			// Byte sums wrap modulo 256, so subtractSprite with the same sprite and position
			// restores those cells exactly, even with other sprites added in between.
			addBytesRegion(buffer, softSprite.pixels, srcOffset, index, cols, rows, dstStride, srcStride);
			markDirtyTiles(srcRowOffset, dstRowOffset, cols, rows);
		}
	}

	/**
	 * Checks on a rough 8-by-8 grid whether the buffer holds a zero byte under the
	 * specified sprite.
	 * 
	 * @param sprite
	 * @param offsetX The x offset from the overlay origin.
	 * @param offsetY The y offset from the overlay origin.
	 * @return true if a zero byte was found
	 */
	boolean isSpriteVisible(Sprite sprite, int offsetX, int offsetY) {
		SoftSprite softSprite = (SoftSprite) sprite;
		int srcRowOffset = offsetX + (softSprite.offsetX + 1);
		int dstRowOffset = offsetY + (softSprite.offsetY + 1);
		int index = srcRowOffset + dstRowOffset * bufferStride;
		int rows = softSprite.rows;
		int cols = softSprite.cols;
		int dstStride = bufferStride - cols;
		if (dstRowOffset <= 0) {
			int offset = 1 - dstRowOffset;
			rows -= offset;
			index += offset * bufferStride;
			dstRowOffset = 1;
		}
		if (dstRowOffset + rows >= tileRows) {
			rows -= dstRowOffset + rows + 1 - tileRows;
		}
		if (srcRowOffset <= 0) {
			int offset = 1 - srcRowOffset;
			cols -= offset;
			index += offset;
			dstStride += offset;
			srcRowOffset = 1;
		}
		if (srcRowOffset + cols >= bufferStride) {
			int dx = srcRowOffset + cols + 1 - bufferStride;
			cols -= dx;
			dstStride += dx;
		}
		if (cols > 0 && rows > 0) {
			int msize = 8;
			// Adds seven extra rows so each sampled row lies 8 rows below the previous one, at the
			// same start column.
			int stride = dstStride + (msize - 1) * bufferStride;			
			return hasZeroCell(buffer, index, cols, rows, stride, msize);
		}
		return false;
	}

	/**
	 * Sets the dirty flag on each TerrainTile with some overlay data.
	 * 
	 * @param x The local x-coordinate.
	 * @param y The local y-coordinate.
	 * @param width The width of the overlay data.
	 * @param height The height of the overlay data.
	 */
	void markDirtyTiles(int x, int y, int width, int height) {
		// Before createTiles runs there are no tiles to mark, so changes go unrecorded.
		if (tiles == null) {
			return;
		}
		// Subtracting 1 removes the border offset; each tile covers 128 buffer cells, matching the
		// x*128+1 origins in createTiles, e.g. x 1 with width 129 marks tiles 0 and 1.
		int startTileX = x - 1 >> 7;
		int endTileX = x - 1 + width - 1 >> 7;
		int startTileY = y - 1 >> 7;
		int endTileY = y - 1 + height - 1 >> 7;
		for (int tileX = startTileX; tileX <= endTileX; tileX++) {
			TerrainTile[] tileY = tiles[tileX];
			for (int tileY2 = startTileY; tileY2 <= endTileY; tileY2++) {
				tileY[tileY2].dirty = true;
			}
		}
	}

	/**
	 * Adds a rectangular region of bytes to a buffer.
	 *  
	 * @param dst The destination byte buffer.
	 * @param src The source byte buffer.
	 * @param srcOffset The source offset.
	 * @param dstOffset The destination offset.
	 * @param cols The columns of the region.
	 * @param rows The rows of the region. 
	 * @param dstStride The destination stride.
	 * @param srcStride The source stride.
	 */
	static final void addBytesRegion(byte[] dst, byte[] src, int srcOffset, int dstOffset, int cols, int rows, int dstStride, int srcStride) {
		// Copies four bytes per pass, then the remainder, e.g. cols 10 gives two passes and two
		// single bytes; the counters run from negative values up to zero.
		int pad4 = -(cols >> 2);
		int cmod4 = -(cols & 3);
		for (int i = -rows; i < 0; i++) {
			for (int j = pad4; j < 0; j++) {
				dst[dstOffset++] += src[srcOffset++];
				dst[dstOffset++] += src[srcOffset++];
				dst[dstOffset++] += src[srcOffset++];
				dst[dstOffset++] += src[srcOffset++];
			}
			for (int j = cmod4; j < 0; j++) {
				dst[dstOffset++] += src[srcOffset++];
			}
			dstOffset += dstStride;
			srcOffset += srcStride;
		}
	}

	/**
	 * Subtracts a rectangular region of bytes from a buffer.
	 *  
	 * @param dst The destination byte buffer.
	 * @param src The source byte buffer.
	 * @param srcOffset The source offset.
	 * @param dstOffset The destination offset.
	 * @param cols The columns of the region.
	 * @param rows The rows of the region. 
	 * @param dstStride The destination stride.
	 * @param srcStride The source stride.
	 */
	static final void subtractBytesRegion(byte[] dst, byte[] src, int srcOffset, int dstOffset, int cols, int rows, int dstStride, int srcStride) {
		int pad4 = -(cols >> 2);
		int cmod4 = -(cols & 3);
		for (int i = -rows; i < 0; i++) {
			for (int j = pad4; j < 0; j++) {
				dst[dstOffset++] -= src[srcOffset++];
				dst[dstOffset++] -= src[srcOffset++];
				dst[dstOffset++] -= src[srcOffset++];
				dst[dstOffset++] -= src[srcOffset++];
			}
			for (int j = cmod4; j < 0; j++) {
				dst[dstOffset++] -= src[srcOffset++];
			}
			dstOffset += dstStride;
			srcOffset += srcStride;
		}
	}

	/**
	 * Utilizes a rough grid to quickly determine if a rectangular region contains
	 * any zero bytes. 
	 * @param bytes The bytes to check against.
	 * @param offset The start offset of the region.
	 * @param cols The total columns.
	 * @param rows The total rows.
	 * @param stride The total stride.
	 * @param step The step size of the grid.
	 * @return true if a zero byte was found
	 */
	static final boolean hasZeroCell(byte[] bytes, int offset, int cols, int rows, int stride, int step) {
		// Samples every step-th column and row, plus the last column of each sampled row; cells
		// between samples are never read, so false does not prove that no zero exists.
		int rewind;

		int zero = 0;
		
		int cmod = cols % step;
		if (0 != cmod) {
			rewind = step - cmod;
		} else {
			rewind = 0;
		}
		
		int padj = -((rows + step - 1) / step);
		int padk = -((cols + step - 1) / step);
		
		for (int i = padj; i < 0; i++) {
			for (int j = padk; j < 0; j++) {
				if (bytes[offset] == zero) {
					return true;
				}
				offset += step;
			}
			offset -= rewind;
			// After the row loop offset sits ceil(cols/step)*step past the row start, and
			// subtracting rewind leaves it at cols; e.g. cols 20, step 8: 24 minus 4 is 20, so
			// this reads column 19.
			if (bytes[offset - 1] == zero) {
				return true;
			}
			// stride must carry the offset from one past the row's last column to the start column
			// step rows further down.
			offset += stride;
		}
		return false;
	}

	/**
	 * Constructs each TerrainTile for rendering.
	 */
	void createTiles() {
		tiles = new TerrainTile[tileColumns][tileRowsCount];
		for (int y = 0; y < tileRowsCount; y++) {
			for (int x = 0; x < tileColumns; x++) {
				// tiles is indexed [x][y]; each tile starts at x*128+1 to skip the border cell.
				tiles[x][y] = new TerrainTile(context, this, terrain,
						x, y, tileShift, x * 128 + 1, y * 128 + 1);
			}
		}
	}

	/**
	 * Constructs a new OverlayRenderer for a specified terrain grid.
	 * 
	 * @param parent The owning rendering context.
	 * @param overlay The terrain grid to overlay.
	 */
	OverlayRenderer(GlContext parent, TerrainGrid overlay) {
		context = parent;
		terrain = overlay;
		// The added 2 reserves a border cell on each edge; sprite clipping keeps writes between
		// index 1 and size minus 2.
		bufferStride = 2 + (terrain.width * 223845787 * (terrain.tileSize * -1331013441) >> context.sizeShift);
		tileRows = 2 + (terrain.height * 1089617959 * (terrain.tileSize * -1331013441) >> context.sizeShift);
		buffer = new byte[bufferStride * tileRows];
		tileShift = 7 + context.sizeShift - terrain.detail * -1528705739;
		tileColumns = terrain.width * 223845787 >> tileShift;
		tileRowsCount = terrain.height * 1089617959 >> tileShift;
	}
	
	
	/**
	 * Same as createTiles.
	 */
	void createTilesAlt1() {
		tiles = new TerrainTile[tileColumns][tileRowsCount];
		for (int y = 0; y < tileRowsCount; y++) {
			for (int x = 0; x < tileColumns; x++) {
				tiles[x][y] = new TerrainTile(context, this, terrain,
						x, y, tileShift, x * 128 + 1, y * 128 + 1);
			}
		}
	}
	
	void createTilesAlt2() {
		tiles = new TerrainTile[tileColumns][tileRowsCount];
		for (int y = 0; y < tileRowsCount; y++) {
			for (int x = 0; x < tileColumns; x++) {
				tiles[x][y] = new TerrainTile(context, this, terrain,
						x, y, tileShift, x * 128 + 1, y * 128 + 1);
			}
		}
	}
	
	void createTilesAlt3() {
		tiles = new TerrainTile[tileColumns][tileRowsCount];
		for (int y = 0; y < tileRowsCount; y++) {
			for (int x = 0; x < tileColumns; x++) {
				tiles[x][y] = new TerrainTile(context, this, terrain,
						x, y, tileShift, x * 128 + 1, y * 128 + 1);
			}
		}
	}
	
	/**
	 * Same as markDirtyTiles.
	 */
	void markDirtyTilesAlt1(int x,int y,int width, int height) {
		if (tiles == null) {
			return;
		}
		int startTileX = x - 1 >> 7;
		int endTileX = x - 1 + width - 1 >> 7;
		int startTileY = y - 1 >> 7;
		int endTileY = y - 1 + height - 1 >> 7;
		for (int tileX = startTileX; tileX <= endTileX; tileX++) {
			TerrainTile[] tileY = tiles[tileX];
			for (int tileY2 = startTileY; tileY2 <= endTileY; tileY2++) {
				tileY[tileY2].dirty = true;
			}
		}
	}
	
	void markDirtyTilesAlt2(int x, int y, int width, int height) {
		if (tiles == null) {
			return;
		}
		int startTileX = x - 1 >> 7;
		int endTileX = x - 1 + width - 1 >> 7;
		int startTileY = y - 1 >> 7;
		int endTileY = y - 1 + height - 1 >> 7;
		for (int tileX = startTileX; tileX <= endTileX; tileX++) {
			TerrainTile[] tileY = tiles[tileX];
			for (int tileY2 = startTileY; tileY2 <= endTileY; tileY2++) {
				tileY[tileY2].dirty = true;
			}
		}
	}
	
	/**
	 * Renders a masked region of overlay data.
	 * 
	 * @param x The local x-coordinate.
	 * @param y The local y-coordinate.
	 * @param radius The masking radius.
	 * @param mask The masking boolean array.
	 * @param useStride Whether to render whole tiles instead of building an index buffer.
	 */
	void renderWithMask(int x, int y, int radius, boolean[][] mask, boolean useStride) {
		context.setLighting(false);
		context.setBlending(false);
		context.setAlphaFunc(-2);
		context.setBlendSrc(1);
		context.setBlendDst(1);
		// e.g. scale 1 gives 1/128, and the translate then shifts by 128 times the tile index.
		float scaleFactor = 1.0F / (context.scale * 128);
		if (useStride) {
			for (int tileY = 0; tileY < tileRowsCount; tileY++) {
				int startTileTileY = tileY << tileShift;
				int endTileTileY = tileY + 1 << tileShift;
				for (int tileX = 0; tileX < tileColumns; tileX++) {
					int startTileX = tileX << tileShift;
					int endTileX = tileX + 1 << tileShift;
					// The label lets the first masked cell found end the scan, so a tile is
					// rendered at most once.
					scanX: for (int overlayX = startTileX; overlayX < endTileX; overlayX++) {
						if (overlayX - x >= -radius && overlayX - x <= radius) {
							for (int overlayY = startTileTileY; overlayY < endTileTileY; overlayY++) {
								// mask is indexed by offset plus radius and must be at least
								// 2*radius+1 square; the range checks keep indices inside that.
								if (overlayY - y >= -radius
										&& overlayY - y <= radius
										&& mask[overlayX - x + radius][overlayY - y
												+ radius]) {
									// 5890 and 5888 are GL_TEXTURE and GL_MODELVIEW: texture
									// coordinates are scaled to tile units and shifted to this
									// tile, then modelview mode is restored.
									OpenGL.glMatrixMode(5890);
									OpenGL.glLoadIdentity();
									OpenGL.glScalef(scaleFactor, scaleFactor, 1.0F);
									OpenGL.glTranslatef(-tileX / scaleFactor, -tileY / scaleFactor, 1.0F);
									OpenGL.glMatrixMode(5888);
									tiles[tileX][tileY].render();
									break scanX;
								}
							}
						}
					}
				}
			}
		} else {
			for (int tileY = 0; tileY < tileRowsCount; tileY++) {
				int startTileTileY = tileY << tileShift;
				int endTileTileY = tileY + 1 << tileShift;
				for (int tileX = 0; tileX < tileColumns; tileX++) {
					int indexCount = 0;
					int startTileX = tileX << tileShift;
					int endTileX = tileX + 1 << tileShift;
					ByteStream overlayRenderer = context.vertexBuffer;
					// The shared vertex buffer is rewound for each tile; only indexCount shorts, 2
					// bytes each, are valid afterwards.
					overlayRenderer.position = 0;
					for (int overlayY = startTileTileY; overlayY < endTileTileY; overlayY++) {
						if (overlayY - y >= -radius && overlayY - y <= radius) {
							int overlayIndex = overlayY * (terrain.width * 223845787) + startTileX;
							for (int overlayX = startTileX; overlayX < endTileX; overlayX++) {
								if (overlayX - x >= -radius && overlayX - x <= radius && mask[overlayX - x + radius][overlayY - y + radius]) {
									short[] srcIndices = terrain.overlays[overlayIndex];
									if (srcIndices != null) {
										if (context.bigEndian) {
											for (int k = 0; k < srcIndices.length; k++) {
												overlayRenderer.putShort(srcIndices[k] & 0xffff, -1608797349);
												indexCount++;
											}
										} else {
											for (int k = 0; k < srcIndices.length; k++) {
												overlayRenderer.putShortLE(srcIndices[k] & 0xffff, 1584968823);
												indexCount++;
											}
										}
									}
								}
								// Advances for every column, masked or not, so it stays aligned
								// with overlayX.
								overlayIndex++;
							}
						}
					}
					if (indexCount > 0) {
						OpenGL.glMatrixMode(5890);
						OpenGL.glLoadIdentity();
						OpenGL.glScalef(scaleFactor, scaleFactor, 1.0F);
						OpenGL.glTranslatef(-tileX / scaleFactor, -tileY / scaleFactor, 1.0F);
						OpenGL.glMatrixMode(5888);
						tiles[tileX][tileY].renderBuffer(overlayRenderer.bytes, indexCount);
					}
				}
			}
		}
		// Resets the texture matrix after the loops so later drawing does not inherit the last
		// tile's scale.
		OpenGL.glMatrixMode(5890);
		OpenGL.glLoadIdentity();
		OpenGL.glMatrixMode(5888);
	}

	
	/**
	 * Subtracts the specified SoftSprite from the specified location.
	 * 
	 * @param sprite
	 * @param offsetX The x offset from the overlay origin.
	 * @param offsetY The y offset from the overlay origin.
	 */
	void subtractSprite(Sprite sprite, int offsetX, int offsetY) {
		SoftSprite softSprite = (SoftSprite) sprite;
		int srcRowOffset = offsetX + (softSprite.offsetX + 1);
		int dstRowOffset = offsetY + (softSprite.offsetY + 1);
		int index = srcRowOffset + dstRowOffset * bufferStride;
		int srcOffset = 0;
		int rows = softSprite.rows;
		int cols = softSprite.cols;
		int dstStride = bufferStride - cols;
		int srcStride = 0;
		if (dstRowOffset <= 0) {
			int offset = 1 - dstRowOffset;
			rows -= offset;
			srcOffset += offset * cols;
			index += offset * bufferStride;
			dstRowOffset = 1;
		}
		if (dstRowOffset + rows >= tileRows) {
			rows -= dstRowOffset + rows + 1 - tileRows;
		}
		if (srcRowOffset <= 0) {
			int offset = 1 - srcRowOffset;
			cols -= offset;
			srcOffset += offset;
			index += offset;
			srcStride += offset;
			dstStride += offset;
			srcRowOffset = 1;
		}
		if (srcRowOffset + cols >= bufferStride) {
			int dx = srcRowOffset + cols + 1 - bufferStride;
			cols -= dx;
			srcStride += dx;
			dstStride += dx;
		}
		if (cols > 0 && rows > 0) {
			subtractBytesRegion(buffer, softSprite.pixels, srcOffset, index, cols, rows, dstStride, srcStride);
			markDirtyTiles(srcRowOffset, dstRowOffset, cols, rows);
		}
	}

	
	
	/**
	 * Utilizes a rough grid to quickly determine if a rectangular region contains
	 * any zero bytes. 
	 * @param bytes The bytes to check against.
	 * @param offset The start offset of the region.
	 * @param cols The total columns.
	 * @param rows The total rows.
	 * @param stride The total stride.
	 * @param step The step size of the grid.
	 * @return true if a zero byte was found
	 */
	static final boolean hasZeroCellAlt(byte[] bytes, int offset, int cols, int rows, int stride, int step) {
		// Same as hasZeroCell.
		int rewind;

		int zero = 0;
		
		int cmod = cols % step;
		if (0 != cmod) {
			rewind = step - cmod;
		} else {
			rewind = 0;
		}
		
		int padj = -((rows + step - 1) / step);
		int padk = -((cols + step - 1) / step);
		
		for (int i = padj; i < 0; i++) {
			for (int j = padk; j < 0; j++) {
				if (bytes[offset] == zero) {
					return true;
				}
				offset += step;
			}
			offset -= rewind;
			if (bytes[offset - 1] == zero) {
				return true;
			}
			offset += stride;
		}
		return false;
	}

	
}
