/*
 * Holds two coordinate arrays of equal length, and hosts script handlers plus updateLocTile, which
 * rebuilds the scene object on one tile from the entries client.tileMap stores for it. When its
 * checks pass, updateLocTile removes whatever object the scene holds at the tile. It then either
 * leaves the tile empty or adds back a SceneTile whose primary, secondary and tertiary types come
 * from the entry list. Rotations from the removed object are carried over wherever a type is still
 * present.
 */
package unnamed;

public class PathBuffer
{

	public int[] pathX;

	public int capacity;

	public int[] pathY;

	public PathBuffer(int size)
	{
		this.capacity = size * -1708514987;
		// Both arrays take their length from the stored capacity, so one index addresses a
		// matching x and y.
		this.pathY = new int[257217533 * this.capacity];
		this.pathX = new int[257217533 * this.capacity];
	}

	static final void dispatchCommandFromStack(ClientScriptState state, int guard)
	{
		int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		IntParser.dispatch(ComponentLoader.findBlock(componentId, (short)-28860), PendingMessage.sceneItems[componentId >> 16], state, (byte)0);
	}

	static final void pushStackLookup(ClientScriptState state, int guard)
	{
		// Replaces the top int with StackLookup.lookup of it; one pop and one push leave the stack
		// size unchanged.
		state.intStackSize -= 201091009;
		int key = state.intStack[-40654783 * state.intStackSize];
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = StackLookup.lookup(key, (byte)2);
	}

	public static void updateLocTile(int plane, int x, int y, byte guard)
	{
		SceneCoord offset = client.world.getOrigin((byte)125);
		// Adds the world origin to turn the scene-local tile into the world coordinates used in
		// the tileMap key.
		int worldX = x + -494362861 * offset.x;
		int worldY = y + offset.z * 1139830351;
		// Does nothing when there is no scene, when the mode is InputMode.NONE, or when the tile
		// lies outside the world's width and height.
		if (client.world.getScene((byte)0) != null && client.world.getMode(1292229282) != InputMode.NONE && x >= 0 && y >= 0 && x < client.world.getWidth(225122274) && y < client.world.getHeight(911861202))
		{
			// Packs the plane into bits 28 and up, worldY into bits 14 to 27 and worldX into bits
			// 0 to 13. Each world coordinate must stay below 16384, or it spills into the next
			// field.
			TileEntryGroup group = (TileEntryGroup)client.tileMap.get(plane << 28 | worldY << 14 | worldX);
			if (group == null)
			{
				// With no entries for this tile, the tile is only cleared.
				client.world.getScene((byte)0).removeObject(plane, x, y, (byte)-114);
			}
			else
			{
				CachedPairNode entry = (CachedPairNode)group.links.peekFirst((short)11690);
				if (entry == null)
				{
					client.world.getScene((byte)0).removeObject(plane, x, y, (byte)-41);
				}
				else
				{
					int oldPrimary = -1;
					int oldSecondary = -1;
					int oldTertiary = -1;
					Transform oldMatrixPrimary = null;
					Transform oldMatrixSecondary = null;
					Transform oldMatrixTertiary = null;
					// If the scene held nothing here, a new SceneTile is built. Otherwise the
					// removed one is reused, and its old types and rotations are saved for the
					// matching below.
					SceneTile tile = (SceneTile)client.world.getScene((byte)0).removeObject(plane, x, y, (byte)-88);
					if (tile == null)
					{
						// Java uses only the low five bits of an int shift distance, so x << 265
						// is x << 9, the same scale as the height lookup further down.
						tile = new SceneTile(client.world.getScene((byte)0), x << 265, client.world.getScene((byte)0).heightMaps[plane].getHeightAt(x, y, (byte)24), y << 265, plane, plane);
					}
					else
					{
						oldPrimary = tile.primaryType * -1852191633;
						oldSecondary = 528909197 * tile.secondaryType;
						oldTertiary = 905567503 * tile.tertiaryType;
						oldMatrixPrimary = tile.matrixPrimary;
						oldMatrixSecondary = tile.matrixSecondary;
						oldMatrixTertiary = tile.matrixTertiary;
						SceneTile tileRef = tile;
						// Overwrites the old secondary and tertiary types before the entry walk,
						// which sets them again only if enough distinct entries exist.
						tile.tertiaryType = 93752849;
						tileRef.secondaryType = 302483643;
						tile.scene = client.world.getScene((byte)0);
					}

					// The first entry in the list always supplies the primary type and value.
					tile.primaryType = -271652445 * entry.firstValue;
					tile.primaryValue = entry.secondValue * 2072767069;

					while (true)
					{
						// Walks on from the first entry, skipping entries that repeat the primary
						// type; the first other one becomes the secondary.
						entry = (CachedPairNode)group.links.previousCursor((byte)-52);
						if (null == entry)
						{
							break;
						}

						if (entry.firstValue * -766496339 == -1852191633 * tile.primaryType)
						{
							continue;
						}

						tile.secondaryType = 1061998241 * entry.firstValue;
						tile.secondaryValue = entry.secondValue * 886694357;

						while (true)
						{
							// This walk runs to the end of the list without stopping, so the last
							// entry whose type differs from both primary and secondary becomes the
							// tertiary. For types A, A, B, C, D the result is A, B, D.
							entry = (CachedPairNode)group.links.previousCursor((byte)-77);
							if (entry == null)
							{
								break;
							}

							if (-1852191633 * tile.primaryType == entry.firstValue * -766496339 || -766496339 * entry.firstValue == 528909197 * tile.secondaryType)
							{
								continue;
							}

							tile.tertiaryType = entry.firstValue * 281066883;
							tile.tertiaryValue = 639319579 * entry.secondValue;
						}
						// Once the inner walk has consumed the list, the outer walk ends too.
						break;
					}

					// Height is sampled 256 units into the 512-unit tile step on both axes, which
					// is the tile centre.
					int height = AudioOutput.getTileHeight(256 + (x << 9), (y << 9) + 256, plane, 1613074766);
					tile.setPosition(x << 265, height, y << 265);
					// An unchanged type keeps its rotation, and a type that moved slot takes the
					// rotation of the slot it held before. A new type gets a fresh random rotation
					// only if its definition is enabled.
					if (tile.primaryType * -1852191633 != oldPrimary)
					{
						if (tile.primaryType * -1852191633 == oldSecondary)
						{
							tile.matrixPrimary = oldMatrixSecondary;
						}
						else if (tile.primaryType * -1852191633 == oldTertiary)
						{
							tile.matrixPrimary = oldMatrixTertiary;
						}
						else if (((IntHolder)ScriptEngine.definitionCache.get(-1852191633 * tile.primaryType, -818738645)).enabled)
						{
							tile.matrixPrimary = RotationFactory.createRandomRotation(1943266757);
						}
						else
						{
							tile.matrixPrimary = null;
						}
					}

					// Unlike the primary, the secondary and tertiary can be -1, meaning absent,
					// and then their rotation is dropped.
					if (tile.secondaryType * 528909197 == -1)
					{
						tile.matrixSecondary = null;
					}
					else if (tile.secondaryType * 528909197 != oldSecondary)
					{
						if (oldPrimary == 528909197 * tile.secondaryType)
						{
							tile.matrixSecondary = oldMatrixPrimary;
						}
						else if (oldTertiary == 528909197 * tile.secondaryType)
						{
							tile.matrixSecondary = oldMatrixTertiary;
						}
						else if (((IntHolder)ScriptEngine.definitionCache.get(528909197 * tile.secondaryType, 1826145891)).enabled)
						{
							tile.matrixSecondary = RotationFactory.createRandomRotation(1943266757);
						}
						else
						{
							tile.matrixSecondary = null;
						}
					}

					if (tile.tertiaryType * 905567503 == -1)
					{
						tile.matrixTertiary = null;
					}
					else if (oldTertiary != tile.tertiaryType * 905567503)
					{
						if (oldPrimary == tile.tertiaryType * 905567503)
						{
							tile.matrixTertiary = oldMatrixPrimary;
						}
						else if (tile.tertiaryType * 905567503 == oldSecondary)
						{
							tile.matrixTertiary = oldMatrixSecondary;
						}
						else if (((IntHolder)ScriptEngine.definitionCache.get(905567503 * tile.tertiaryType, -1611911290)).enabled)
						{
							tile.matrixTertiary = RotationFactory.createRandomRotation(1943266757);
						}
						else
						{
							tile.matrixTertiary = null;
						}
					}

					// The object spans only this plane, plus the plane above when the world flag
					// is set at this tile.
					tile.flags = 0;
					tile.minPlane = (byte)plane;
					tile.maxPlane = (byte)plane;
					if (client.world.getFlags((byte)44).isFlagSet(x, y, 1159687807))
					{
						tile.maxPlane++;
					}

					// Adds the rebuilt tile at the sampled height, in place of the object removed
					// above.
					client.world.getScene((byte)0).addObject(plane, x, y, height, tile, -407925747);
				}
			}
		}
	}
}
