/*
 * Holds a factory and a flood fill. Every factory load method builds an ActorType for the
 * requested id, and entryClass and entryType both name that class. floodFillTiles runs a
 * breadth-first fill over the player's plane from a start tile. It uses client.floodQueueX/Y as a
 * 4096-entry ring buffer and a colour byte per tile in the world's tile settings to mark visited
 * tiles. As it goes it marks matching tiles on higher planes and grows the bounds and maximum
 * height at index i of the client's region arrays, padding them once at the end.
 */
package unnamed;

public class FloodFillTileFactory extends ObjectFactory3 {
	@Override
	public Cacheable loadEntry(int i, Archive archive) {
		return new ActorType(i, this, archive);
	}

	@Override
	public Cacheable loadEntryWithFlag(int i, Archive archive, int dummy) {
		try {
			return new ActorType(i, this, archive);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aec.t(" + ')');
		}
	}

	FloodFillTileFactory(boolean enabled, GroupCache groupCache,
			Language archivesource2, GameType cachesource) {
		super(enabled, groupCache, archivesource2, cachesource);
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aec.<init>(" + ')');
		}
	}

	@Override
	public Class entryClass(int i) {
		try {
			return ActorType.class;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aec.b(" + ')');
		}
	}

	@Override
	public Cacheable loadEntryAlt(int i, Archive archive) {
		return new ActorType(i, this, archive);
	}

	@Override
	public Cacheable loadEntryCached(int i, Archive archive) {
		return new ActorType(i, this, archive);
	}

	@Override
	public Class entryType() {
		return ActorType.class;
	}

	static final boolean floodFillTiles(Tile2[][][] tiles, int i, int sx,
			int sy, boolean useDefaultColor, byte sourceColor) {
		// Returns false, touching no state, when the start tile already has this fill's colour or
		// its collision bit 0x4 is clear. Otherwise it returns true once the queue has drained.
		try {
			byte[][][] occupancy = client.world.getTileSettings((byte) -95);
			byte color;
			// The colour is either a fixed 1 or the low byte of the fill cycle counter. Because
			// visits are checked by equality with this colour, marks left by a fill with a
			// different colour read as unvisited without clearing the array.
			if (useDefaultColor) {
				color = (byte) 1;
			} else {
				color = (byte) (-1095786329 * client.floodFillCycle & 0xff);
			}
			if (occupancy[-705395661 * LocationEffect.playerPlane][sx][sy] == color) {
				return false;
			}
			CollisionData collisionData = client.world
					.getTextureCache((byte) -97);
			if ((collisionData.flags[-705395661
					* LocationEffect.playerPlane][sx][sy] & 0x4) == 0) {
				return false;
			}
			int readPtr = 0;
			int ptr = 0;
			// Queue entries keep the tile coordinate in the low 16 bits and type codes in the upper bytes
			client.floodQueueX[ptr] = sx;
			client.floodQueueY[ptr++] = sy;
			// The start tile is coloured before the loop so it cannot be queued again. Every later
			// enqueue colours its tile at the same moment, which keeps the same tile from sitting
			// in the queue twice.
			occupancy[LocationEffect.playerPlane
					* -705395661][sx][sy] = color;
			while (ptr != readPtr) {
				// Unpack one entry: X from the low 16 bits, two type codes from bits 16-23 and
				// 24-31 of the X word, and a third code from bits 16-23 of the Y word. For the
				// start tile all three codes are 0; a tile at x=7 queued as the west neighbour
				// unpacks to 7, 0x12 and 0xd3.
				int lastX = (client.floodQueueX[readPtr] & 0xffff);
				int unaffected = (client.floodQueueX[readPtr] >> 16 & 0xff);
				int px = (client.floodQueueX[readPtr] >> 24 & 0xff);
				int lastY = (client.floodQueueY[readPtr] & 0xffff);
				int secondFlag = (client.floodQueueY[readPtr] >> 16 & 0xff);
				// Masking with 0xfff wraps the read index at 4096, the same mask the write index
				// uses, so the two arrays act as one ring buffer.
				readPtr = readPtr + 1 & 0xfff;
				boolean blocked = false;
				// A tile whose bit 0x4 is clear still gets its upper planes and region bounds
				// processed, but nothing is expanded from it.
				if ((0) == ((collisionData.flags[-705395661
						* LocationEffect.playerPlane][lastX][lastY]) & 0x4)) {
					blocked = true;
				}
				boolean marked = false;
				if (tiles != null) {
					// Scans each plane above the player's, up to plane 3. A plane counts only when
					// its tile array exists and the tile's bit 0x8 is clear on that plane.
					planeLoop: for (int plane = 1 + -705395661
							* LocationEffect.playerPlane; plane <= 3; plane++) {
						if (tiles[plane] != null
								&& ((0) == ((collisionData.flags[plane][lastX][lastY])
										& 0x8))) {
							// For a blocked tile, the plane is skipped when a wall or an entity on
							// it matches any of the entry's type codes. This is the only place the
							// codes are read.
							if (blocked
									&& tiles[plane][lastX][lastY] != null) {
								if (tiles[plane][lastX][lastY].primaryWall != null) {
									int objectId = RsaKeys
											.sizeFromTypeCode(unaffected,
													(byte) -15);
									// Each code goes through sizeFromTypeCode and is compared with
									// the variant of the primary wall and, if present, the
									// secondary wall. A zero second or third code is not tried.
									if (objectId == ((LocObject2) tiles[plane][lastX][lastY].primaryWall).variant
											|| tiles[plane][lastX][lastY].secondaryWall != null
											&& (((LocObject2) tiles[plane][lastX][lastY].secondaryWall).variant == objectId)) {
										continue;
									}
									if (px != 0) {
										objectId = RsaKeys.sizeFromTypeCode(
												px, (byte) 19);
										if (objectId == ((LocObject2) tiles[plane][lastX][lastY].primaryWall).variant
												|| (tiles[plane][lastX][lastY].secondaryWall != null && (((LocObject2) tiles[plane][lastX][lastY].secondaryWall).variant == objectId))) {
											continue;
										}
									}
									if (secondFlag != 0) {
										objectId = RsaKeys
												.sizeFromTypeCode(
														secondFlag,
														(byte) -20);
										if ((objectId == ((LocObject2) tiles[plane][lastX][lastY].primaryWall).variant)
												|| (tiles[plane][lastX][lastY].secondaryWall != null && objectId == ((LocObject2) tiles[plane][lastX][lastY].secondaryWall).variant)) {
											continue;
										}
									}
								}
								Tile2 tile = tiles[plane][lastX][lastY];
								if (null != tile.entities) {
									for (Pool node = tile.entities; node != null; node = node.next) {
										BoundedTarget target = node.target;
										if (target instanceof MapSquare) {
											MapSquare square = (MapSquare) target;
											int shape = square
													.getType((short) 255);
											int rotation = square
													.getRotation((byte) 81);
											// Shape 21 compares as 19. The key packs the shape in
											// the low six bits and the rotation above them, so
											// shape 10 with rotation 2 gives 10 | 128 = 138.
											if ((21 == shape)) {
												shape = 19;
											}
											int typeKey = shape | rotation << 6;
											if ((unaffected == typeKey)
													|| (0 != px && (typeKey == px))
													|| (0 != secondFlag && (typeKey == secondFlag))) {
												// The labelled continue leaves the entity walk and
												// goes to the next plane, skipping the marking
												// below.
												continue planeLoop;
											}
										}
									}
								}
							}
							Tile2 tile = tiles[plane][lastX][lastY];
							if (tile != null && tile.entities != null) {
								for (Pool node = tile.entities; null != node; node = node.next) {
									BoundedTarget target = node.target;
									// An entity spanning more than one tile paints its whole
									// bounding rectangle. The bounds are clamped into the array on
									// both axes, so minX -2 and maxX 3 paint columns 0 to 3
									// without indexing out of range.
									if ((target.maxX != target.minX || target.minY != target.maxY)) {
										short startX = target.minX;
										short endX = target.maxX;
										short startY = target.minY;
										short endY = target.maxY;
										int fLow = (Math.max(0, Math.min(startX, occupancy[plane].length - 1)));
										int mLow = (Math.max(0, Math.min(startY, occupancy[plane][0].length - 1)));
										int fHigh = (Math.max(0, Math.min(endX, occupancy[plane].length - 1)));
										int mHigh = (Math.max(0, Math.min(endY, occupancy[plane][0].length - 1)));
										for (; fLow <= fHigh; fLow++) {
											for (int row = mLow; row <= mHigh; row++) {
												occupancy[plane][fLow][row] = color;
											}
										}
									}
								}
							}
							occupancy[plane][lastX][lastY] = color;
							marked = true;
						}
					}
				}
				// Only tiles marked on some upper plane feed the region. The height comes from the
				// height map one plane above the player's, and coordinates are shifted left by 9,
				// so tile 3 becomes 1536.
				if (marked) {
					int height = client.world
							.getScene((byte) 0).heightMaps[1 + (-705395661 * LocationEffect.playerPlane)]
							.getHeight(lastX, lastY, (byte) 24);
					if (client.regionMaxHeight[i] < height) {
						client.regionMaxHeight[i] = height;
					}
					int fineX = lastX << 9;
					int fineY = lastY << 9;
					if (client.regionMinX[i] > fineX) {
						client.regionMinX[i] = fineX;
					} else if (client.regionMaxX[i] < fineX) {
						client.regionMaxX[i] = fineX;
					}
					if (client.regionMinY[i] > fineY) {
						client.regionMinY[i] = fineY;
					} else if (client.regionMaxY[i] < fineY) {
						client.regionMaxY[i] = fineY;
					}
				}
				// Blocked tiles stop here, so the fill never spreads out of a tile whose bit 0x4
				// is clear.
				if (blocked) {
					continue;
				}
				// Neighbours are taken in this order: west; then the row at y+1 (west diagonal,
				// same column, east diagonal); then east; then the row at y-1 in the same three
				// columns. lastY is moved up and back down to reach each row. A neighbour is
				// queued only if it does not yet carry this colour.
				if (lastX >= 1 && (color != (occupancy[-705395661
						* LocationEffect.playerPlane][lastX - 1][lastY]))) {
					client.floodQueueX[ptr] = lastX - 1 | 0x120000 | 0xd3000000;
					client.floodQueueY[ptr] = lastY | 0x130000;
					ptr = ptr + 1 & 0xfff;
					occupancy[LocationEffect.playerPlane
							* -705395661][lastX - 1][lastY] = color;
				}
				lastY++;
				if (lastY < client.world.getHeight(-1934735989)) {
					// A diagonal is queued only when both orthogonal tiles it lies between have
					// bit 0x4 clear: here, the tile at y+1 in this column and the west tile at the
					// original y. The other three diagonals follow the same rule.
					if (lastX - 1 >= 0
							&& (color != occupancy[(LocationEffect.playerPlane * -705395661)][lastX - 1][lastY])
							&& (0 == ((collisionData.flags[LocationEffect.playerPlane
									* -705395661][lastX][lastY]) & 0x4))
							&& ((0) == (collisionData.flags[LocationEffect.playerPlane
									* -705395661][lastX - 1][lastY - 1] & 0x4))) {
						client.floodQueueX[ptr] = lastX - 1 | 0x120000 | 0x52000000;
						client.floodQueueY[ptr] = lastY | 0x130000;
						ptr = 1 + ptr & 0xfff;
						occupancy[LocationEffect.playerPlane
								* -705395661][lastX - 1][lastY] = color;
					}
					if ((color != occupancy[(-705395661 * LocationEffect.playerPlane)][lastX][lastY])) {
						client.floodQueueX[ptr] = lastX | 0x520000 | 0x13000000;
						client.floodQueueY[ptr] = lastY | 0x530000;
						ptr = 1 + ptr & 0xfff;
						occupancy[(-705395661 * LocationEffect.playerPlane)][lastX][lastY] = color;
					}
					if ((lastX + 1 < client.world.getWidth(-1587807007))
							&& (occupancy[(-705395661
									* LocationEffect.playerPlane)][lastX + 1][lastY] != color)
							&& ((0) == ((collisionData.flags[-705395661
									* LocationEffect.playerPlane][lastX][lastY]) & 0x4))
							&& ((0) == (collisionData.flags[-705395661
									* LocationEffect.playerPlane][lastX + 1][lastY - 1] & 0x4))) {
						client.floodQueueX[ptr] = lastX + 1 | 0x520000 | 0x92000000;
						client.floodQueueY[ptr] = lastY | 0x530000;
						ptr = ptr + 1 & 0xfff;
						occupancy[(-705395661 * LocationEffect.playerPlane)][lastX + 1][lastY] = color;
					}
				}
				// Back on the original row for the east neighbour, which, like west, needs no flag
				// check.
				lastY--;
				if ((lastX + 1 < client.world.getWidth(-1892137267))
						&& (occupancy[(-705395661 * LocationEffect.playerPlane)][lastX + 1][lastY] != color)) {
					client.floodQueueX[ptr] = lastX + 1 | 0x920000 | 0x53000000;
					client.floodQueueY[ptr] = lastY | 0x930000;
					ptr = ptr + 1 & 0xfff;
					occupancy[(-705395661
							* LocationEffect.playerPlane)][lastX + 1][lastY] = color;
				}
				lastY--;
				// lastY is now y-1, and the whole row is skipped at the bottom edge. Its diagonals
				// reach the west or east tile on the original row through lastY + 1.
				if (lastY >= 0) {
					if ((lastX - 1 >= 0)
							&& (occupancy[(-705395661 * LocationEffect.playerPlane)][lastX - 1][lastY] != color)
							&& ((0) == (collisionData.flags[-705395661
									* LocationEffect.playerPlane][lastX][lastY] & 0x4))
							&& ((0) == (collisionData.flags[(-705395661
									* LocationEffect.playerPlane)][lastX - 1][1 + lastY] & 0x4))) {
						client.floodQueueX[ptr] = lastX - 1 | 0xd20000 | 0x12000000;
						client.floodQueueY[ptr] = lastY | 0xd30000;
						ptr = ptr + 1 & 0xfff;
						occupancy[(-705395661
								* LocationEffect.playerPlane)][lastX - 1][lastY] = color;
					}
					if (color != occupancy[(-705395661
							* LocationEffect.playerPlane)][lastX][lastY]) {
						client.floodQueueX[ptr] = lastX | 0xd20000 | 0x93000000;
						client.floodQueueY[ptr] = lastY | 0xd30000;
						ptr = 1 + ptr & 0xfff;
						occupancy[(-705395661
								* LocationEffect.playerPlane)][lastX][lastY] = color;
					}
					if ((lastX + 1 < client.world.getWidth(-2112804360))
							&& (color != occupancy[(-705395661
									* LocationEffect.playerPlane)][lastX + 1][lastY])
							&& ((0) == (collisionData.flags[(-705395661
									* LocationEffect.playerPlane)][lastX][lastY] & 0x4))
							&& ((0) == (collisionData.flags[(-705395661
									* LocationEffect.playerPlane)][lastX + 1][1 + lastY] & 0x4))) {
						client.floodQueueX[ptr] = lastX + 1 | 0x920000 | 0xd2000000;
						client.floodQueueY[ptr] = lastY | 0x930000;
						ptr = 1 + ptr & 0xfff;
						occupancy[(-705395661
								* LocationEffect.playerPlane)][lastX + 1][lastY] = color;
					}
				}
			}
			// Pads the region once after the fill: the height by 40 and each bound by 512, which
			// is one tile in the shifted units. This is skipped while the height is still
			// -1000000; if it started at that value, that means no tile was marked.
			if (-1000000 != client.regionMaxHeight[i]) {
				client.regionMaxHeight[i] += 40;
				client.regionMinX[i] -= 512;
				client.regionMaxX[i] += 512;
				client.regionMaxY[i] += 512;
				client.regionMinY[i] -= 512;
			}
			return true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aec.ip(" + ')');
		}
	}
}
