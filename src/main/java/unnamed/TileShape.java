/*
 * Declares fifteen TileShape constants and three methods that each return all of them in one fixed
 * order as a fresh array. The constructor does not keep its size argument, so the constants differ
 * only by identity. resetGameState tears down per-session client state. It closes the connection,
 * clears entity, region and interface tables, rerolls random camera and minimap offsets, and
 * rebuilds shared palettes and settings.
 */
package unnamed;

public class TileShape {

	public static final TileShape NONE = new TileShape(2);

	public static final TileShape SIXTH;

	public static final TileShape SEVENTH;

	public static int menuSideSpriteId;

	public static final TileShape LEFT;

	public static final TileShape DIAGONAL;

	public static final TileShape BOTTOM;

	public static final TileShape FULL;

	public static final TileShape SIXTEENTH;

	public static final TileShape HALF;

	public static final TileShape TENTH;

	public static final TileShape UPPER;

	public static final TileShape THIRD;

	public static final TileShape QUARTER;

	public static final TileShape FIFTH;

	public static final TileShape THIRDHALF;

	static {
		FULL = new TileShape(21);
		HALF = new TileShape(5);
		QUARTER = new TileShape(6);
		LEFT = new TileShape(7);
		SIXTEENTH = new TileShape(5);
		THIRD = new TileShape(18);
		FIFTH = new TileShape(8);
		SIXTH = new TileShape(7);
		SEVENTH = new TileShape(7);
		THIRDHALF = new TileShape(3);
		TENTH = new TileShape(9);
		BOTTOM = new TileShape(-1);
		DIAGONAL = new TileShape(10);
		UPPER = new TileShape(-1);
	}

	public static TileShape[] presets() {
		return new TileShape[] { NONE, FULL, HALF, QUARTER, LEFT, SIXTEENTH, THIRD, FIFTH, SIXTH, SEVENTH, THIRDHALF, TENTH, BOTTOM, DIAGONAL, UPPER };
	}

	public static TileShape[] presetsCopy() {
		return new TileShape[] { NONE, FULL, HALF, QUARTER, LEFT, SIXTEENTH, THIRD, FIFTH, SIXTH, SEVENTH, THIRDHALF, TENTH, BOTTOM, DIAGONAL, UPPER };
	}

	public static TileShape[] presetsAlt() {
		return new TileShape[] { NONE, FULL, HALF, QUARTER, LEFT, SIXTEENTH, THIRD, FIFTH, SIXTH, SEVENTH, THIRDHALF, TENTH, BOTTOM, DIAGONAL, UPPER };
	}

	TileShape(int size) {
		try {
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "me.<init>(" + ')');
		}
	}

	static void resetGameState(int unused) {
		try {
			int index;
			// When gameState is 4, SessionState.resetClientState runs before the connection is
			// closed.
			if (client.gameState * 487402729 == 4) {
				SessionState.resetClientState(32787036);
			}

			client.connection.closeConnection(1851008017);
			LruCache.resetClient((byte) 15);
			LocDefinition.windowFocused = true;
			TileType.initSharedState(-1902398144);

			for (index = 0; index < client.regionSlots.length; ++index) {
				client.regionSlots[index] = null;
			}

			client.regionLoaded = false;
			// Each offset is a fresh random value in a range near zero, such as -50..49 for the X
			// jitter and -20..9 for minimapZoom, and is stored scaled.
			client.cameraJitterX = ((int) (Math.random() * 100.0D) - 50) * 264887685;
			client.cameraJitterY = ((int) (Math.random() * 110.0D) - 55) * 1429663603;
			client.cameraYawOffset = ((int) (Math.random() * 80.0D) - 40) * 135532223;
			client.minimapAngleOffset = ((int) (Math.random() * 120.0D) - 60) * -1280791189;
			client.minimapZoom = ((int) (Math.random() * 30.0D) - 20) * -451458243;
			// Subtraction binds before & 16383, so a negative draw wraps into 0..16383; a draw of
			// -80 becomes 16304.
			client.minimapAngle = (int) (Math.random() * 160.0D) - 80 & 16383;
			Vibrato.resetCounters(-1593941745);

			for (index = 0; index < 2048; ++index) {
				client.players[index] = null;
			}

			ScriptOps4.sceneCache = null;
			client.playerCount = 0;

			client.npcCount = 0;
			client.projectiles.clear((byte) 1);
			client.entityTable.clearAll((byte) -64);
			client.spotAnims.clear((byte) 1);
			client.effectQueue.clear(-279598121);
			client.soundEffects.clear((byte) 1);
			MoveRequest.primaryList = new EventDispatcher();
			MoveRequest.secondaryList = new EventDispatcher();
			client.focusTileX = 0;
			client.focusTileZ = 0;
			DateFormats.focusHeight = 0;
			GameState.cameraMinStep = 0;
			GameState.cameraSpeed = 0;
			LinkedNode.targetTileX = 0;
			client.targetZ = 0;
			ErrorTolerantCounter.cameraTargetHeight = 0;
			BaseArchiveLoader.cameraTurnMinStep = 0;
			GameState.cameraTurnSpeed = 0;
			// The old root interface's flag is cleared before rootInterfaceId is overwritten
			// below.
			if (client.rootInterfaceId * -1899467487 != -1) {
				SceneObjectDef.clearFlagAt(-1899467487 * client.rootInterfaceId, (short) 16383);
			}

			SizedBox box;
			// Each open interface is passed to removeLinkedSubs. If a node is no longer linked to
			// the next one, the walk restarts from the first node, and it stops when the table
			// yields none.
			for (box = (SizedBox) client.openInterfaces.firstNode((byte) -26); box != null; box = (SizedBox) client.openInterfaces.nextInBucket(292963226)) {
				if (!box.isLinkedToNext((byte) 4)) {
					box = (SizedBox) client.openInterfaces.firstNode((byte) -48);
					if (null == box) {
						break;
					}
				}

				LongHashTable.removeLinkedSubs(box, true, false, -1949566390);
			}

			client.rootInterfaceId = 2142284063;
			// The table is replaced only after the walk has processed the old entries.
			client.openInterfaces = new LongHashTable(8);
			ObjectFactory.initArrays(-1732754043);
			client.focusedComponent = null;

			// Each of the eight player menu options is reset to null text, not on top, and cursor
			// -1.
			for (index = 0; index < 8; ++index) {
				client.playerOptions[index] = null;
				client.playerOptionsOnTop[index] = false;
				client.playerOptionCursors[index] = -1;
			}

			// The item containers (ModelParts.longTable) are emptied.
			ModelParts.clearLongTable();
			client.needsRedraw = true;

			for (index = 0; index < 110; ++index) {
				client.dirtyRegions[index] = true;
			}

			for (index = 0; index < 6; ++index) {
				client.customizations[index] = new SpecDecoder();
			}

			client.world.getScene((byte) 41).reset(751218239);
			client.sceneDirty = true;
			// One 256-entry array is shared by three palette fields, so a write through any of
			// them is seen by all.
			short[] palette = new short[256];
			ItemComposition.HSL_PALETTE = palette;
			ActorType.palette = palette;
			ObjectDefinition5.shortPalette = palette;
			ViewConfig.walkText = LanguageTable.textTable.getString(client.language, 788371741);
			// The skin setting is restored from skinSettingsAlt.
			ConfigRegistry.current.writeState(ConfigRegistry.current.skinSettings, ConfigRegistry.current.skinSettingsAlt.getValue(-1530742480), 1778805846);
			client.serverChangeCount = 0;
			StateReset.resetCacheState((byte) 0);
			SessionHolder.pendingRequest = null;
			ContentFactory.nextPingTime = 0L;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "me.ag(" + ')');
		}
	}
}
