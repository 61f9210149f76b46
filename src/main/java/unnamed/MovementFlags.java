/*
 * Defines a fixed set of MovementFlags constants, each holding one int built from its constructor
 * value, and lists them through allKinds. updateTileVisibility walks every tile of the current
 * world and hands scene objects to ModelCache.queueSoundEffect. requiredByteCount sizes a bit
 * array for a set of indexed items. runWidgetScript takes a component id from the script int stack
 * and forwards it to ExperienceCounter.clearReference.
 */
package unnamed;

import java.util.Iterator;

public class MovementFlags {

	public static final MovementFlags WATER;

	public static final MovementFlags DOOR;

	public static final MovementFlags ROOF;

	public static final MovementFlags OPEN;

	public static final MovementFlags WALL;

	public static final MovementFlags FLOOR;

	public static final MovementFlags EMPTY;

	public static final MovementFlags CORNER;

	public static final MovementFlags BLOCKED;

	public static final MovementFlags BRIDGE;

	public static final MovementFlags NONE = new MovementFlags(1);

	public final int bits;

	static {
		BLOCKED = new MovementFlags(2);
		ROOF = new MovementFlags(2);
		OPEN = new MovementFlags(2);
		WALL = new MovementFlags(1);
		CORNER = new MovementFlags(1);
		FLOOR = new MovementFlags(1);
		DOOR = new MovementFlags(2);
		EMPTY = new MovementFlags(1);
		WATER = new MovementFlags(2);
		BRIDGE = new MovementFlags(1);
	}

	/**
	 * Builds a new array of the eleven constants on each call, so callers may change it freely.
	 */
	public static MovementFlags[] allKinds() {
		return new MovementFlags[] { NONE, BLOCKED, ROOF, OPEN, WALL, CORNER, FLOOR, DOOR, EMPTY, WATER, BRIDGE };
	}

	MovementFlags(int bits) {
		try {
			this.bits = bits * 1443560349;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mi.<init>(" + ')');
		}
	}

	static void updateTileVisibility(int plane, int unused) {
		try {
			int start = 0;
			// pendingCount is zeroed before any object is queued.
			SceneRenderer.pendingCount = 0;
			int width = client.world.getWidth(87573374);
			int height = client.world.getHeight(-1183751883);
			CollisionData collision = client.world.getTextureCache((byte) -78);
			EngineContext engine = client.world.getScene((byte) 0);
			SettingsView settings = client.world.getDefinitions(-813982884);
			int startPlane = plane;
			if (null != ScriptOps4.sceneCache) {
				// The first path point is shifted right by three to index regionFlags, so an x of
				// 100 gives regionX 12. The bounds checks keep an out-of-range point from lowering
				// startPlane.
				int regionX = ScriptOps4.sceneCache.pathXs[0] >> 3;
				int regionY = ScriptOps4.sceneCache.pathYs[0] >> 3;
				// flagged regions are processed from the ground plane up
				if (regionX >= 0 && regionX < client.regionFlags.length && regionY >= 0 && regionY < client.regionFlags[regionX].length && client.regionFlags[regionX][regionY]) {
					startPlane = 0;
				}
			}

			for (int x = start; x < width; ++x) {
				for (int y = start; y < height; ++y) {
					// Levels run from startPlane up to plane + 1, capped at 3. For plane 2 that is
					// levels 2 and 3, or levels 0 to 3 in a flagged region.
					for (int level = startPlane; level <= plane + 1 && level <= 3; ++level) {
						// Levels below plane skip the collision check. The floor decoration, game
						// object and wall object are tried in that order, and the first call that
						// returns true ends the chain. The wall decoration is tried only if all
						// three return false.
						if ((level < plane || collision.isActive(plane, level, x, y, 1255413907)) && !ModelCache.queueSoundEffect((MapSquare) engine.getFloorDecoration(level, x, y, (byte) -33), settings, x, y, 1150415648) && !ModelCache.queueSoundEffect((MapSquare) engine.getGameObject(level, x, y, client.objectMask, 1352486904), settings, x, y, 1917384885) && !ModelCache.queueSoundEffect((MapSquare) engine.getWallObject(level, x, y, -1766857944), settings, x, y, 1048258254)) {
							ModelCache.queueSoundEffect((MapSquare) engine.getWallDecoration(level, x, y, -974515224), settings, x, y, 2078314207);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mi.k(" + ')');
		}
	}

	static final void runWidgetScript(ClientScriptState state, int unused) {
		try {
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// The high 16 bits of the id pick the sceneItems entry, so id 0x50003 uses index 5,
			// while findBlock gets the whole id.
			ExperienceCounter.clearReference(ComponentLoader.findBlock(componentId, (short) -23420), PendingMessage.sceneItems[componentId >> 16], state, 2038040764);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mi.jw(" + ')');
		}
	}

	static int requiredByteCount(Iterable items, int unused) {
		try {
			int maxIndex = -1;
			Iterator iterator = items.iterator();
			while (iterator.hasNext()) {
				// Every item must be an Indexed2, or the cast fails and the error goes through
				// wrapError.
				Indexed2 item = (Indexed2) iterator.next();
				if (item.getIndex() > maxIndex) {
					maxIndex = item.getIndex();
				}
			}
			// Rounds up to the bytes needed to hold bits 0 to maxIndex. A maxIndex of 7 gives 1
			// byte, 8 gives 2, and an empty iterable (maxIndex -1) gives 0.
			return (8 + maxIndex) / 8;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mi.o(" + ')');
		}
	}
}
