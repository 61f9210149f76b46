/*
 * Runs a one-time pass that hands the current scene's tile grid to
 * ScriptOpcodes2.clearTextureRefs, and its extra tile grid too when that is non-null; the static
 * preloaded flag blocks any repeat. It also fetches cached ModelParts from a shared table keyed by
 * object id.
 */
package unnamed;

import com.jagex.twitchtv.TwitchTV;

public class MapRegionPreloader {
	static boolean preloaded = false;
	static TwitchTV twitchTV;
	public static PreloadQueue preloadQueue;
	static int pendingCount;

	public static void preloadMapRegions() {
		if (preloaded)
			return;
		ScriptOpcodes2.clearTextureRefs((client.world.getScene((byte) 0)
				.tiles), 450743335);
		if ((client.world.getScene((byte) 0)
				.extraTiles) != null)
			ScriptOpcodes2.clearTextureRefs
					(((client.world.getScene((byte) 0)
							.extraTiles)),
							-332184529);
		preloaded = true;
	}

	MapRegionPreloader() throws Throwable {
		throw new Error();
	}

	public static void preloadMapRegionsForced() {
		if (preloaded)
			return;
		ScriptOpcodes2.clearTextureRefs((client.world.getScene((byte) 0)
				.tiles), 436602433);
		if ((client.world.getScene((byte) 0)
				.extraTiles) != null)
			ScriptOpcodes2.clearTextureRefs
					((client.world.getScene((byte) 0)
							.extraTiles),
							1255276922);
		preloaded = true;
	}

	/**
	 * The key is objectId with its sign bit set when members is true, so id 5 looks up either 5 or
	 * Integer.MIN_VALUE | 5.
	 */
	static ModelParts getCachedObject(int objectId, boolean members, int unused) {
		return (ModelParts) ModelParts.longTable
				.get(objectId | (members ? Integer.MIN_VALUE : 0));
	}
}
