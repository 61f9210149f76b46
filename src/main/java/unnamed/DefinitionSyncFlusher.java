/*
 * Supplies ObjectDefinition2 instances for each factory request made through the SyncFlusher base,
 * and holds a static flood fill that builds the client's reachability map. The fill starts from
 * one tile on the player's plane, walks a 4096-slot circular queue held in client.queueX and
 * client.queueY, and stamps each reached tile with a mark value in the world's reachability map.
 * For reached tiles it also marks higher planes, skipping a plane when a matching wall or object
 * blocks it, and widens per-region height and coordinate bounds in the client's region arrays,
 * which get a margin once the queue drains.
 */
package unnamed;

public class DefinitionSyncFlusher extends SyncFlusher {
	@Override
	public Definition createNode(int typeID, DefinitionSource definitionSource) {
		return new ObjectDefinition2(typeID, this, definitionSource);
	}

	@Override
	public Definition createNodeAt(int typeID, DefinitionSource definitionSource, int lastIndex) {
		return new ObjectDefinition2(typeID, this, definitionSource);
	}

	/**
	 * Passes all settings straight to SyncFlusher, which builds the two caches and the option
	 * names.
	 */
	DefinitionSyncFlusher(boolean enabled, GroupCache requirement, Language language, GameType actorState) {
		super(enabled, requirement, language, actorState);
	}

	@Override
	public Class getType(int dummy) {
		return ObjectDefinition2.class;
	}

	@Override
	public Definition createChild(int typeID, DefinitionSource definitionSource) {
		return new ObjectDefinition2(typeID, this, definitionSource);
	}

	@Override
	public Definition createLeaf(int id, DefinitionSource definitionSource) {
		return new ObjectDefinition2(id, this, definitionSource);
	}

	@Override
	public Class getDefaultType() {
		return ObjectDefinition2.class;
	}

	// Flood-fills the reachability map from the given tile, marking upper levels and widening the region bounds.
	static final boolean markReachableTiles(Tile2[][][] tiles, int arrayIndex, int worldX, int worldY, boolean visitedTiles, byte dummy) {
		// Reachability map indexed [plane][x][y]; a tile counts as visited in this fill when its
		// byte equals markValue.
		byte[][][] reachable = client.world.getReachabilityMap((byte) -95);
		// With visitedTiles set the mark is the fixed value 1; otherwise it is the low byte of a
		// value derived from client.floodFillCycle, so a byte left by a fill with a different mark
		// does not count as visited.
		byte markValue = visitedTiles ? (byte) 1 : (byte) (-1095786329 * client.floodFillCycle & 0xff);
		// Returns false without doing anything if the start tile already carries this fill's mark.
		if (reachable[-705395661 * LocationEffect.playerPlane][worldX][worldY] == markValue) {
			return false;
		}
		CollisionData lightMap = client.world.getTextureCache((byte) -97);
		// The start tile must have flag 0x4 in the tile flags; otherwise nothing is filled and
		// false is returned.
		if ((lightMap.tileFlags[-705395661 * LocationEffect.playerPlane][worldX][worldY] & 0x4) == 0) {
			return false;
		}
		// head is the read index and tail the write index into the shared queue arrays; both wrap
		// with & 0xfff, giving 4096 slots, and the queue is empty when they are equal.
		int tail = 0;
		int head = 0;
		client.queueX[tail] = worldX;
		client.queueY[tail++] = worldY;
		// Marking a tile when it is enqueued rather than when it is dequeued keeps each tile from
		// entering the queue twice in one fill.
		reachable[LocationEffect.playerPlane * -705395661][worldX][worldY] = markValue;
		while (tail != head) {
			// Each queueX entry packs x in the low 16 bits and two tag bytes above it, and queueY
			// packs y with one tag byte; the seed has zero tags, while neighbours get constant
			// tags that feed the wall and object checks below.
			int x = client.queueX[head] & 0xffff;
			int direction = client.queueX[head] >> 16 & 0xff;
			int secondDirection = client.queueX[head] >> 24 & 0xff;
			int y = client.queueY[head] & 0xffff;
			int rotation2 = client.queueY[head] >> 16 & 0xff;
			head = head + 1 & 0xfff;
			// currentFlags becomes 1 for a tile lacking flag 0x4: such a tile is marked but acts
			// as a border, so the fill does not spread from it and its upper planes get the wall
			// and object checks.
			int currentFlags = 0;
			if (0 == (lightMap.tileFlags[-705395661 * LocationEffect.playerPlane][x][y] & 0x4)) {
				currentFlags = 1;
			}
			int hasProceeded = 0;
			if (tiles != null) {
				nextLayer:
				for (int currentLayer = 1 + LocationEffect.playerPlane * -705395661; currentLayer <= 3; currentLayer++) {
					if (null != tiles[currentLayer]) {
						// A plane whose tile has flag 0x8 is not marked at all.
						if (0 == (lightMap.tileFlags[currentLayer][x][y] & 0x8)) {
							if (currentFlags != 0 && tiles[currentLayer][x][y] != null) {
								if (null != tiles[currentLayer][x][y].primaryWall) {
									// A wall whose variant equals the bit mask of any non-zero tag
									// byte blocks marking this plane; the primary and secondary
									// walls are both compared.
									int compressedRotation = MaskUtil.getBitMask(direction, (byte) -15);
									if (compressedRotation == ((LocObject2) tiles[currentLayer][x][y].primaryWall).variant || tiles[currentLayer][x][y].secondaryWall != null && ((LocObject2) tiles[currentLayer][x][y].secondaryWall).variant == compressedRotation) {
										continue nextLayer;
									}
									if (secondDirection != 0) {
										int compressedRot2 = MaskUtil.getBitMask(secondDirection, (byte) 19);
										if (compressedRot2 == ((LocObject2) tiles[currentLayer][x][y].primaryWall).variant || tiles[currentLayer][x][y].secondaryWall != null && ((LocObject2) tiles[currentLayer][x][y].secondaryWall).variant == compressedRot2) {
											continue nextLayer;
										}
									}
									if (rotation2 != 0) {
										int compressedRot3 = MaskUtil.getBitMask(rotation2, (byte) -20);
										if (compressedRot3 == ((LocObject2) tiles[currentLayer][x][y].primaryWall).variant || null != tiles[currentLayer][x][y].secondaryWall && compressedRot3 == ((LocObject2) tiles[currentLayer][x][y].secondaryWall).variant) {
											continue nextLayer;
										}
									}
								}
								Tile2 bridgeTile = tiles[currentLayer][x][y];
								if (null != bridgeTile.entities) {
									for (Pool bridge = bridgeTile.entities; bridge != null; bridge = bridge.next) {
										BoundedTarget o = bridge.target;
										if (o instanceof MapSquare) {
											MapSquare obj = (MapSquare) o;
											int occupiedType = obj.getType((short) 255);
											int occupiedDirection = obj.getRotation((byte) 81);
											// Type 21 is compared as if it were type 19.
											if (21 == occupiedType) {
												occupiedType = 19;
											}
											// Packs the object type in the low six bits with its
											// rotation above them so it compares directly with the
											// tag bytes; a match blocks this plane.
											int shiftedOccupiedType = occupiedType | occupiedDirection << 6;
											if (direction == shiftedOccupiedType || 0 != secondDirection && shiftedOccupiedType == secondDirection || rotation2 != 0 && shiftedOccupiedType == rotation2) {
												continue nextLayer;
											}
										}
									}
								}
							}
							Tile2 currentTile = tiles[currentLayer][x][y];
							if (currentTile != null && currentTile.entities != null) {
								for (Pool node = currentTile.entities; null != node; node = node.next) {
									BoundedTarget o = node.target;
									// Entities spanning more than one tile have their whole
									// bounding rectangle marked on this plane, each bound clamped
									// into the map, e.g. a minX of -3 becomes 0.
									if (o.maxX != o.minX || o.minY != o.maxY) {
										short minX = o.minX;
										short maxX = o.maxX;
										short minY = o.minY;
										short maxY = o.maxY;
										int iMinX = Math.max(0, Math.min(minX, reachable[currentLayer].length - 1));
										int iMinY = Math.max(0, Math.min(minY, reachable[currentLayer][0].length - 1));
										int iMaxX = Math.max(0, Math.min(maxX, reachable[currentLayer].length - 1));
										int iMaxY = Math.max(0, Math.min(maxY, reachable[currentLayer][0].length - 1));
										for (int x1 = iMinX; x1 <= iMaxX; x1++) {
											for (int y1 = iMinY; y1 <= iMaxY; y1++) {
												reachable[currentLayer][x1][y1] = markValue;
											}
										}
									}
								}
							}
							// The tile itself is marked on this plane, and hasProceeded records
							// that at least one upper plane was reached.
							reachable[currentLayer][x][y] = markValue;
							hasProceeded = 1;
						}
					}
				}
			}
			if (hasProceeded != 0) {
				// Height is read from the ground level one above the player's plane, even when
				// only a higher plane was marked.
				int height = client.world.getGround((byte) 0).levels[1 + -705395661 * LocationEffect.playerPlane].getHeight(x, y, (byte) 24);
				if (client.regionMaxHeight[arrayIndex] < height) {
					client.regionMaxHeight[arrayIndex] = height;
				}
				// Tile coordinates are scaled by 512 (x << 9) into the units of the region bounds;
				// tile 3 becomes 1536.
				int centreZ = x << 9;
				int centreX = y << 9;
				// Because of else-if, the maximum is tested only when the minimum did not move.
				if (client.regionMinX[arrayIndex] > centreZ) {
					client.regionMinX[arrayIndex] = centreZ;
				} else if (client.regionMaxX[arrayIndex] < centreZ) {
					client.regionMaxX[arrayIndex] = centreZ;
				}
				if (client.regionMinY[arrayIndex] > centreX) {
					client.regionMinY[arrayIndex] = centreX;
				} else if (client.regionMaxY[arrayIndex] < centreX) {
					client.regionMaxY[arrayIndex] = centreX;
				}
			}
			// Only tiles with flag 0x4 spread the fill, to their eight neighbours inside the
			// world's width and height.
			if (currentFlags == 0) {
				if (x >= 1) {
					if (markValue != reachable[-705395661 * LocationEffect.playerPlane][x - 1][y]) {
						client.queueX[tail] = x - 1 | 0x120000 | 0xd3000000;
						client.queueY[tail] = y | 0x130000;
						tail = 1 + tail & 0xfff;
						reachable[LocationEffect.playerPlane * -705395661][x - 1][y] = markValue;
					}
				}
				// y moves up one for the three upper neighbours and is restored by --y below; the
				// pre-increment doubles as the height bound check.
				if (++y < client.world.getHeight(-1934735989)) {
					if (x - 1 >= 0) {
						// A diagonal step is taken only when both tiles it passes between, here
						// (x, y+1) and (x-1, y), lack flag 0x4.
						if (markValue != reachable[LocationEffect.playerPlane * -705395661][x - 1][y] && (lightMap.tileFlags[LocationEffect.playerPlane * -705395661][x][y] & 0x4) == 0 && (lightMap.tileFlags[LocationEffect.playerPlane * -705395661][x - 1][y - 1] & 0x4) == 0) {
							client.queueX[tail] = x - 1 | 0x120000 | 0x52000000;
							client.queueY[tail] = y | 0x130000;
							tail = tail + 1 & 0xfff;
							reachable[-705395661 * LocationEffect.playerPlane][x - 1][y] = markValue;
						}
					}
					if (reachable[LocationEffect.playerPlane * -705395661][x][y] != markValue) {
						client.queueX[tail] = x | 0x520000 | 0x13000000;
						client.queueY[tail] = y | 0x530000;
						tail = 1 + tail & 0xfff;
						reachable[LocationEffect.playerPlane * -705395661][x][y] = markValue;
					}
					// Same diagonal rule for (x+1, y+1): tiles (x, y+1) and (x+1, y) must both
					// lack flag 0x4.
					if (1 + x < client.world.getWidth(-1587807007) && reachable[LocationEffect.playerPlane * -705395661][1 + x][y] != markValue && 0 == (lightMap.tileFlags[LocationEffect.playerPlane * -705395661][x][y] & 0x4) && (lightMap.tileFlags[LocationEffect.playerPlane * -705395661][1 + x][y - 1] & 0x4) == 0) {
						client.queueX[tail] = 1 + x | 0x520000 | 0x92000000;
						client.queueY[tail] = y | 0x530000;
						tail = tail + 1 & 0xfff;
						reachable[-705395661 * LocationEffect.playerPlane][x + 1][y] = markValue;
					}
				}
				--y;
				// y is back on the row being processed here, so this is the plain right-hand
				// neighbour.
				if (1 + x < client.world.getWidth(-1892137267)) {
					if (reachable[-705395661 * LocationEffect.playerPlane][1 + x][y] != markValue) {
						client.queueX[tail] = x + 1 | 0x920000 | 0x53000000;
						client.queueY[tail] = y | 0x930000;
						tail = tail + 1 & 0xfff;
						reachable[-705395661 * LocationEffect.playerPlane][x + 1][y] = markValue;
					}
				}
				// y now steps below the row for the three lower neighbours; it is not restored
				// because the next pass reads it from the queue again.
				if (--y >= 0) {
					if (x - 1 >= 0) {
						// The step to (x-1, y-1) requires (x, y-1) and (x-1, y) to lack flag 0x4.
						if (reachable[LocationEffect.playerPlane * -705395661][x - 1][y] != markValue && 0 == (lightMap.tileFlags[-705395661 * LocationEffect.playerPlane][x][y] & 0x4) && (lightMap.tileFlags[LocationEffect.playerPlane * -705395661][x - 1][1 + y] & 0x4) == 0) {
							client.queueX[tail] = x - 1 | 0xd20000 | 0x12000000;
							client.queueY[tail] = y | 0xd30000;
							tail = tail + 1 & 0xfff;
							reachable[LocationEffect.playerPlane * -705395661][x - 1][y] = markValue;
						}
					}
					if (markValue != reachable[LocationEffect.playerPlane * -705395661][x][y]) {
						client.queueX[tail] = x | 0xd20000 | 0x93000000;
						client.queueY[tail] = y | 0xd30000;
						tail = tail + 1 & 0xfff;
						reachable[-705395661 * LocationEffect.playerPlane][x][y] = markValue;
					}
					// The step to (x+1, y-1) requires (x, y-1) and (x+1, y) to lack flag 0x4.
					if (1 + x < client.world.getWidth(-2112804360) && markValue != reachable[LocationEffect.playerPlane * -705395661][x + 1][y] && 0 == (lightMap.tileFlags[-705395661 * LocationEffect.playerPlane][x][y] & 0x4) && 0 == (lightMap.tileFlags[LocationEffect.playerPlane * -705395661][x + 1][1 + y] & 0x4)) {
						client.queueX[tail] = 1 + x | 0x920000 | 0xd2000000;
						client.queueY[tail] = y | 0x930000;
						tail = 1 + tail & 0xfff;
						reachable[-705395661 * LocationEffect.playerPlane][x + 1][y] = markValue;
					}
				}
			}
		}
		// A regionMaxHeight of -1000000 means no height was recorded for this region; otherwise
		// the bounds gain 40 in height and 512, one tile, on each side.
		if (-1000000 != client.regionMaxHeight[arrayIndex]) {
			client.regionMaxHeight[arrayIndex] += 40;
			client.regionMinX[arrayIndex] -= 512;
			client.regionMaxX[arrayIndex] += 512;
			client.regionMaxY[arrayIndex] += 512;
			client.regionMinY[arrayIndex] -= 512;
		}
		// true means the fill ran, even if no upper plane was marked.
		return true;
	}
}
