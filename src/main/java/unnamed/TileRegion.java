/*
 * Holds a region's size, origin, level range, step, flags, active state and depth. Level and step
 * are narrowed to short and flags to byte, so out-of-range values wrap.
 */
package unnamed;

public class TileRegion {
	int width;
	int height;
	int originX;
	int originY;
	short minLevel;
	short maxLevel;
	short stepX;
	boolean active;
	byte flags;
	int depth;

	TileRegion(int width, int height, int originX, int originY, int minLevel, int maxLevel, int stepX, int ignored,
			int flags, boolean ignoredFlag, boolean active, int depth) {
		this.width = width;
		this.height = height;
		this.originX = originX;
		this.originY = originY;
		this.minLevel = (short) minLevel;
		this.maxLevel = (short) maxLevel;
		this.stepX = (short) stepX;
		this.flags = (byte) flags;
		this.active = active;
		this.depth = depth;
	}
}
