/*
 * Implements PathActor for an actor that stands on one tile, with a facing direction given as one
 * of eight single-bit flags. The world position is turned into tile coordinates by a right shift,
 * and those coordinates are checked against the engine context's visible-tile window or handed to
 * its culler. getNextSteps, getWaypointsNorth and getWaypointsSouth share one cache of up to four
 * FadingPoint references, guarded by the dirty flag. Whichever of them runs first while dirty is
 * set picks a tile, fills the cache through fillLinkedSubs and clears the flag. Later calls to any
 * of the three copy the same cache until dirty is set again.
 */
package unnamed;

public abstract class WalkingActor extends PathActor
{
	/**
	 * Reads visibleTiles at the actor's tile offset from the camera tile, shifted by the view
	 * radius. The actor must lie within that radius of the camera tile, or the index falls outside
	 * the array. isPassable and isWithinBounds compute the same thing.
	 */
	@Override
	boolean isAtGoal()
	{
		Vector3 loc = this.getLocalTransform().position;
		int x = (int) loc.x >> (this.camera.tileShift * -2032639041);
		int y = (int) loc.z >> (-2032639041 * this.camera.tileShift);
		return this.camera.visibleTiles[x - this.camera.cameraTileX * -1266371417 + -358475209 * this.camera.viewRadius][y - -1176504863 * this.camera.cameraTileZ + -358475209 * this.camera.viewRadius];
	}

	/**
	 * The second argument is not read.
	 */
	@Override
	int getNextSteps(FadingPoint[] outSteps, int unused)
	{
		if(this.dirty)
		{
			Vector3 loc = this.getLocalTransform().position;
			int x = (int) loc.x >> -2032639041 * this.camera.tileShift;
			int y = (int) loc.z >> -2032639041 * this.camera.tileShift;
			// Builds an index from 0 to 8. The x part is 0 if x is below the camera tile, 1 if
			// equal and 2 if above. The y part is 0 if y is above, 3 if equal and 6 if below. An
			// actor left of the camera tile and on its row gets 0 + 3 = 3.
			int blockIdx = 0;
			if(x == this.camera.cameraTileX * -1266371417)
			{
				++blockIdx;
			}
			else if(this.camera.cameraTileX * -1266371417 < x)
			{
				blockIdx += 2;
			}
			if(y == -1176504863 * this.camera.cameraTileZ)
			{
				blockIdx += 3;
			}
			else if(this.camera.cameraTileZ * -1176504863 > y)
			{
				blockIdx += 6;
			}
			int mask = blockMasks[blockIdx];
			// When the direction shares a bit with the mask, the actor's own tile is used. For
			// example, direction 1 with index 0 gives 1 & 19 = 1. Otherwise the tile one step
			// along the direction is used.
			if(0 == (this.direction & mask))
			{
				if(WALL_WEST == this.direction && x > 0)
				{
					--x;
				}
				else if(WALL_EAST == this.direction && x <= 24531685 * this.camera.sizeX)
				{
					++x;
				}
				else if(WALL_SOUTH == this.direction && y > 0)
				{
					--y;
				}
				else if(this.direction == WALL_NORTH && y <= 2034971837 * this.camera.sizeZ)
				{
					++y;
				}
				else if(this.direction == DIR_NORTHWEST && x > 0 && y <= this.camera.sizeZ * 2034971837)
				{
					--x;
					++y;
				}
				else if(this.direction == WALL_NORTHEAST && x <= 24531685 * this.camera.sizeX && y <= this.camera.sizeZ * 2034971837)
				{
					++x;
					++y;
				}
				else if(this.direction == DIR_SOUTHWEST && x > 0 && y > 0)
				{
					--x;
					--y;
				}
				else
				{
					// Reached when the direction is none of the eight flags or the neighbouring
					// tile would cross the grid edge, and that case throws.
					if(this.direction != DIR_SOUTHEAST || x > this.camera.sizeX * 24531685 || y <= 0)
						throw new RuntimeException("");
					++x;
					--y;
				}
			}
			// The count is stored scaled by one constant and every read scales it by the other, so
			// any new access must use the same pair.
			this.cachedSubCount = -1368969225 * this.fillLinkedSubs(x, y, this.cachedSubs, 1933066334);
			this.dirty = false;
		}
		// outSteps must have room for the cached count, which is at most four.
		for(int i = 0; i < 725893575 * this.cachedSubCount; ++i)
		{
			outSteps[i] = this.cachedSubs[i];
		}
		return 725893575 * this.cachedSubCount;
	}

	/**
	 * Tests visibility using the actor's tile and moveType and ignores the context and the integer
	 * argument. canReachFrom makes the same call.
	 */
	@Override
	boolean canReach(CanvasRenderer context, int unused)
	{
		Vector3 loc = this.getLocalTransform().position;
		int x = (int) loc.x >> -2032639041 * this.camera.tileShift;
		int y = (int) loc.z >> this.camera.tileShift * -2032639041;
		return this.camera.culler.isWallVisible(this, this.moveType, x, y);
	}

	@Override
	boolean isPassable(int unused)
	{
		Vector3 loc = this.getLocalTransform().position;
		int x = (int) loc.x >> this.camera.tileShift * -2032639041;
		int y = (int) loc.z >> -2032639041 * this.camera.tileShift;
		return this.camera.visibleTiles[x - this.camera.cameraTileX * -1266371417 + -358475209 * this.camera.viewRadius][y - -1176504863 * this.camera.cameraTileZ + -358475209 * this.camera.viewRadius];
	}

	@Override
	boolean isWithinBounds()
	{
		Vector3 loc = this.getLocalTransform().position;
		int x = (int) loc.x >> this.camera.tileShift * -2032639041;
		int y = (int) loc.z >> -2032639041 * this.camera.tileShift;
		return this.camera.visibleTiles[x - this.camera.cameraTileX * -1266371417 + -358475209 * this.camera.viewRadius][y - -1176504863 * this.camera.cameraTileZ + -358475209 * this.camera.viewRadius];
	}

	/**
	 * Shares both the cache and the dirty flag with getNextSteps, so it may return subs computed
	 * by that method, and the reverse.
	 */
	@Override
	int getWaypointsNorth(FadingPoint[] outSteps)
	{
		if(this.dirty)
		{
			Vector3 loc = this.getLocalTransform().position;
			int x = (int) loc.x >> -2032639041 * this.camera.tileShift;
			int y = (int) loc.z >> -2032639041 * this.camera.tileShift;
			int blockIdx = 0;
			if(x == this.camera.cameraTileX * -1266371417)
			{
				++blockIdx;
			}
			else if(this.camera.cameraTileX * -1266371417 < x)
			{
				blockIdx += 2;
			}
			if(y == -1176504863 * this.camera.cameraTileZ)
			{
				blockIdx += 3;
			}
			else if(this.camera.cameraTileZ * -1176504863 > y)
			{
				blockIdx += 6;
			}
			int mask = blockMasks[blockIdx];
			if(0 == (this.direction & mask))
			{
				if(WALL_WEST == this.direction && x > 0)
				{
					--x;
				}
				else if(WALL_EAST == this.direction && x <= 24531685 * this.camera.sizeX)
				{
					++x;
				}
				else if(WALL_SOUTH == this.direction && y > 0)
				{
					--y;
				}
				else if(this.direction == WALL_NORTH && y <= 2034971837 * this.camera.sizeZ)
				{
					++y;
				}
				else if(this.direction == DIR_NORTHWEST && x > 0 && y <= this.camera.sizeZ * 2034971837)
				{
					--x;
					++y;
				}
				else if(this.direction == WALL_NORTHEAST && x <= 24531685 * this.camera.sizeX && y <= this.camera.sizeZ * 2034971837)
				{
					++x;
					++y;
				}
				else if(this.direction == DIR_SOUTHWEST && x > 0 && y > 0)
				{
					--x;
					--y;
				}
				else
				{
					if(this.direction != DIR_SOUTHEAST || x > this.camera.sizeX * 24531685 || y <= 0)
						throw new RuntimeException("");
					++x;
					--y;
				}
			}
			this.cachedSubCount = -1368969225 * this.fillLinkedSubs(x, y, this.cachedSubs, 1811532670);
			this.dirty = false;
		}
		for(int i = 0; i < 725893575 * this.cachedSubCount; ++i)
		{
			outSteps[i] = this.cachedSubs[i];
		}
		return 725893575 * this.cachedSubCount;
	}

	/**
	 * Behaves identically to getWaypointsNorth, including the shared cache and the exception for
	 * an unmatched direction.
	 */
	@Override
	int getWaypointsSouth(FadingPoint[] outSteps)
	{
		if(this.dirty)
		{
			Vector3 loc = this.getLocalTransform().position;
			int x = (int) loc.x >> -2032639041 * this.camera.tileShift;
			int y = (int) loc.z >> -2032639041 * this.camera.tileShift;
			int blockIdx = 0;
			if(x == this.camera.cameraTileX * -1266371417)
			{
				++blockIdx;
			}
			else if(this.camera.cameraTileX * -1266371417 < x)
			{
				blockIdx += 2;
			}
			if(y == -1176504863 * this.camera.cameraTileZ)
			{
				blockIdx += 3;
			}
			else if(this.camera.cameraTileZ * -1176504863 > y)
			{
				blockIdx += 6;
			}
			int mask = blockMasks[blockIdx];
			if(0 == (this.direction & mask))
			{
				if(WALL_WEST == this.direction && x > 0)
				{
					--x;
				}
				else if(WALL_EAST == this.direction && x <= 24531685 * this.camera.sizeX)
				{
					++x;
				}
				else if(WALL_SOUTH == this.direction && y > 0)
				{
					--y;
				}
				else if(this.direction == WALL_NORTH && y <= 2034971837 * this.camera.sizeZ)
				{
					++y;
				}
				else if(this.direction == DIR_NORTHWEST && x > 0 && y <= this.camera.sizeZ * 2034971837)
				{
					--x;
					++y;
				}
				else if(this.direction == WALL_NORTHEAST && x <= 24531685 * this.camera.sizeX && y <= this.camera.sizeZ * 2034971837)
				{
					++x;
					++y;
				}
				else if(this.direction == DIR_SOUTHWEST && x > 0 && y > 0)
				{
					--x;
					--y;
				}
				else
				{
					if(this.direction != DIR_SOUTHEAST || x > this.camera.sizeX * 24531685 || y <= 0)
						throw new RuntimeException("");
					++x;
					--y;
				}
			}
			this.cachedSubCount = -1368969225 * this.fillLinkedSubs(x, y, this.cachedSubs, 1390972041);
			this.dirty = false;
		}
		for(int i = 0; i < 725893575 * this.cachedSubCount; ++i)
		{
			outSteps[i] = this.cachedSubs[i];
		}
		return 725893575 * this.cachedSubCount;
	}

	@Override
	boolean canReachFrom(CanvasRenderer ctx)
	{
		Vector3 loc = this.getLocalTransform().position;
		int x = (int) loc.x >> this.camera.tileShift * -2032639041;
		int y = (int) loc.z >> -2032639041 * this.camera.tileShift;
		return this.camera.culler.isWallVisible(this, this.moveType, x, y);
	}

	/**
	 * x, y and z are world coordinates that go straight into the transform, so tile methods derive
	 * tiles from them by shifting. plane and moveType are narrowed to byte and direction to short,
	 * so larger values wrap.
	 */
	WalkingActor(EngineContext camera, int x, int y, int z, int plane, int moveType, int direction)
	{
		super(camera);
		this.cachedSubs = new FadingPoint[4];
		// A raw 0 reads back as 0 through the multiplier, so the cache starts empty.
		this.cachedSubCount = 0;
		this.plane = (byte) plane;
		this.moveType = (byte) moveType;
		this.direction = (short) direction;
		this.applyTransform(new Vector3(x, y, z));
		for(int i = 0; i < 4; ++i)
			this.cachedSubs[i] = null;
	}

	/**
	 * Indexed by the 0 to 8 position index built in the step methods.
	 */
	static int[] blockMasks = new int[] {19, 55, 38, 155, 255, 110, 137, 205, 76};
	/**
	 * Each direction is a single bit, so it can be ANDed with a mask from blockMasks.
	 */
	public static final int WALL_WEST = 1;
	public static final int WALL_NORTH = 2;
	public static final int WALL_EAST = 4;
	public static final int WALL_SOUTH = 8;
	public static final int WALL_NORTHEAST = 32;
	public static final int DIR_NORTHWEST = 16;
	public static final int DIR_SOUTHWEST = 128;
	public static final int DIR_SOUTHEAST = 64;
	/**
	 * Shared output buffer of four entries for the three step methods. Callers receive copies of
	 * its references, not the array itself.
	 */
	FadingPoint[] cachedSubs;
	int cachedSubCount;
	public short direction;
}
