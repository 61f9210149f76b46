/*
 * Base for scene nodes that sit on one tile and answer path and reachability queries from the
 * world's grids. Each query turns the position into tile coordinates by shifting x and z right by
 * the world's scaled tileShift. Walkability checks index world.walkable with those coordinates
 * taken relative to the origin, and reach checks ask world.collision about that tile for this
 * object's type. The three waypoint methods share a cache: linked waypoints are recomputed into
 * the four-entry array only while pathDirty is set, then copied out.
 */
package unnamed;

public abstract class TileObject extends SceneNode {

	/**
	 * Filled by fillLinkedSubs; only the first linkedCount entries are copied out to callers.
	 */
	Waypoint[] waypoints;
	int linkedCount = 0;
	public short tag;

	@Override
	int getNextSteps(Waypoint[] waypoints, int i) {
		// Recomputes only while pathDirty is set and then clears it, so later calls reuse the
		// cached waypoints until the flag is raised again.
		if (pathDirty) {
			Vector3 position = getLocalTransform().position;
			linkedCount = fillLinkedSubs((int) position.x >> -2032639041 * world.tileShift, (int) position.z >> -2032639041 * world.tileShift, this.waypoints, 1233188877) * -720079393;

			pathDirty = false;
		}

		// The caller's array must hold at least linkedCount entries; entries past that count are
		// left as they were.
		for (int idx = 0; idx < -1886550497 * linkedCount; idx++) {
			waypoints[idx] = this.waypoints[idx];
		}

		return -1886550497 * linkedCount;
	}

	@Override
	boolean isPassable(int i) {
		Vector3 position = getLocalTransform().position;
		// The origin offset is added on both axes, so a tile at the origin column and row lands at
		// index originOffset in each dimension.
		return world.walkable[-358475209 * world.originOffset + (((int) position.x >> -2032639041 * world.tileShift) - -1266371417 * world.originX)][((int) position.z >> -2032639041 * world.tileShift) - -1176504863 * world.originY + -358475209 * world.originOffset];
	}

	@Override
	int getWaypointsNorth(Waypoint[] waypoints) {
		if (pathDirty) {
			Vector3 position = getLocalTransform().position;
			linkedCount = fillLinkedSubs((int) position.x >> -2032639041 * world.tileShift, (int) position.z >> -2032639041 * world.tileShift, this.waypoints, 648043737) * -720079393;

			pathDirty = false;
		}

		for (int idx = 0; idx < -1886550497 * linkedCount; idx++) {
			waypoints[idx] = this.waypoints[idx];
		}

		return -1886550497 * linkedCount;
	}

	@Override
	int getWaypointsSouth(Waypoint[] waypoints) {
		if (pathDirty) {
			Vector3 position = getLocalTransform().position;
			linkedCount = fillLinkedSubs((int) position.x >> -2032639041 * world.tileShift, (int) position.z >> -2032639041 * world.tileShift, this.waypoints, 1354409698) * -720079393;

			pathDirty = false;
		}

		for (int idx = 0; idx < -1886550497 * linkedCount; idx++) {
			waypoints[idx] = this.waypoints[idx];
		}

		return -1886550497 * linkedCount;
	}

	TileObject(CameraUtil world, int level, int x, int z, int size, int type, int tag) {
		super(world);
		waypoints = new Waypoint[4];
		// The narrowing casts wrap: a size of 200 is stored as -56, and a tag of 40000 as -25536.
		this.size = (byte) size;
		this.type = (byte) type;
		this.tag = (short) tag;
		applyTransform(new Vector3(level, x, z));

		for (int index = 0; index < 4; index++) {
			waypoints[index] = null;
		}

	}

	@Override
	boolean canReach(CanvasRenderer context, int i) {
		Vector3 position = getLocalTransform().position;
		// canReach and canReachFrom run the same collision check on the object's tile.
		return world.collision.checkTile(type, (int) position.x >> -2032639041 * world.tileShift, (int) position.z >> -2032639041 * world.tileShift);
	}

	@Override
	boolean canReachFrom(CanvasRenderer context) {
		Vector3 position = getLocalTransform().position;
		return world.collision.checkTile(type, (int) position.x >> -2032639041 * world.tileShift, (int) position.z >> -2032639041 * world.tileShift);
	}

	@Override
	boolean isAtGoal() {
		Vector3 position = getLocalTransform().position;
		return world.walkable[-358475209 * world.originOffset + (((int) position.x >> -2032639041 * world.tileShift) - -1266371417 * world.originX)][((int) position.z >> -2032639041 * world.tileShift) - -1176504863 * world.originY + -358475209 * world.originOffset];
	}

	@Override
	boolean isWithinBounds() {
		Vector3 position = getLocalTransform().position;
		return world.walkable[-358475209 * world.originOffset + (((int) position.x >> -2032639041 * world.tileShift) - -1266371417 * world.originX)][((int) position.z >> -2032639041 * world.tileShift) - -1176504863 * world.originY + -358475209 * world.originOffset];
	}
}
