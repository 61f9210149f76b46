/*
 * Queues per-tile location changes and applies them to the loaded scene. Each MoveRequest is keyed
 * by plane, tile and shape. It holds a target (targetHeight, targetRotation, baseLevel, listener)
 * and the state last read from the map (curHeight, curRotation, curFlags). registerEntry adds or
 * revives entries in secondaryList. The tick methods mark live entries dirty and unlink removed
 * ones, and for primaryList only they re-read map state through loadCurrentState. executeMove and
 * executeMoveAlt then place the target or restore the recorded state, and unlink entries that need
 * no more work. Each int field is written with one constant multiplier and read with another, and
 * new code must use the same pair for that field.
 */
package unnamed;

public final class MoveRequest extends CachedNode {

	/**
	 * Entries whose current map state tickMoves and updateMoves re-read. The sync methods hand
	 * each of them to processMovement with false.
	 */
	public static EventDispatcher primaryList = new EventDispatcher();

	/**
	 * Entries created by registerEntry, one per plane, tile and shape as far as that method adds
	 * them. The sync methods hand each of them to processMovement with true.
	 */
	public static EventDispatcher secondaryList = new EventDispatcher();
	static long hashSeed = -5637896337308157723L;

	/**
	 * plane, shape, tileX and tileY form the key that registerEntry matches on. shape also selects
	 * the scene layer in loadCurrentState, with values 0 to 3.
	 */
	int plane;

	int shape;

	public int tileX;

	public int tileY;

	/**
	 * Target values that are placed while the entry is dirty. A negative targetHeight skips the
	 * tile flag check in the execute methods.
	 */
	public int targetHeight;

	int targetRotation;

	public int baseLevel;

	/**
	 * Filled by loadCurrentState: the location's id goes into curHeight, its type into curRotation
	 * and its rotation into curFlags.
	 */
	int curHeight;

	int curRotation;

	int curFlags;

	/**
	 * Passed to interactWithTile when a target is applied on the deferred path. The removed path
	 * passes null instead.
	 */
	LocCustomization listener;

	/**
	 * Set by the constructor, by registerEntry and by each tick, and cleared once the target has
	 * been applied. A target is therefore sent at most once between markings.
	 */
	boolean dirty;

	/**
	 * When true, the execute methods restore the recorded current state instead of the target, and
	 * the tick methods unlink the entry.
	 */
	boolean removed;

	/**
	 * Replaces the location of the given type on a tile. The old one is removed on level, and a
	 * new one is added only when rotation is not negative, so a negative rotation only removes.
	 * Tiles on the outer ring are ignored; with a world width of 104, x must be 1 to 102.
	 */
	static final void placeLocation(int level, int type, int x, int y, int rotation, int orientation, int layout, int variant, int extraData) {
		if (x >= 1 && y >= 1 && x <= client.world.getWidth(133765108) - 2 && y <= client.world.getHeight(-1358658709) - 2) {
			// A bridge tile below level 3 is added one level higher, while removal still uses the
			// level given. Level 3 is never raised.
			int adjustedLevel = level;
			if (adjustedLevel < 3) {
				CollisionData info = client.world.getTextureCache((byte) 1);
				if (info.isBridge(x, y, 1159687807)) {
					adjustedLevel++;
				}
			}
			// Without a scene nothing is removed or added, and visibility is not updated.
			EngineContext engine = client.world.getScene((byte) 0);
			if (null == engine) {
				return;
			}
			client.world.getViewAt(-1485679866).removeLocation(ScriptOps3.cachedHandler, level, type, x, y, (byte) -123);
			if (rotation >= 0) {
				// temporarily force the option to 1 while the location is added
				int saved = ConfigRegistry.current.lightingSettings.getScaledValue(-1537292745);
				ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, 1, -5695793);
				client.world.getViewAt(-1485679866).addLocation(ScriptOps3.cachedHandler, adjustedLevel, level, x, y, rotation, orientation, layout, variant, extraData, (byte) 12);
				// Restoring the saved value afterwards keeps the forced value from lasting beyond
				// this one add.
				ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, saved, -1171597928);
			}
			// Runs after both the removal and any add, so visibility for the scene cache's plane
			// reflects the change.
			MovementFlags.updateTileVisibility(ScriptOps4.sceneCache.plane, 775844741);
		}
	}

	// reuses the queued entry for the same tile and shape, or queues a new one
	static void registerEntry(int plane, int tileX, int tileY, int shape, int targetHeight, int targetRotation, LocCustomization listener) {
		// Linear search over secondaryList; the first entry matching plane, tile and shape is
		// reused, so this method never adds a second entry for the same key.
		MoveRequest found = null;

		for (MoveRequest candidate = (MoveRequest)secondaryList.takeNextNode((short)-4675); candidate != null; candidate = (MoveRequest)secondaryList.pollCursor((byte)1)) {
			if (plane == candidate.plane * 962109473 && 1907147963 * candidate.tileX == tileX && 1228443601 * candidate.tileY == tileY && shape == -2007062183 * candidate.shape) {
				found = candidate;
				break;
			}
		}

		if (null == found) {
			found = new MoveRequest();
			found.plane = plane * 1465836513;
			found.shape = shape * -2120413463;
			found.tileX = -1245650829 * tileX;
			found.tileY = 669264177 * tileY;
			// New entries go to the tail of secondaryList and their key is set only once. On
			// reuse, only the target fields below change.
			secondaryList.linkLast(found, (byte)3);
		}

		found.targetHeight = targetHeight * 1575405573;
		found.targetRotation = targetRotation * 89038045;
		found.listener = listener;
		// Clearing removed revives an entry that was marked for removal, and setting dirty makes
		// the next execute apply the new target.
		found.dirty = true;
		found.removed = false;
	}

	/**
	 * Applies one entry. With deferred false it places the location through placeLocation; with
	 * deferred true it hands the tile and the listener (null when removing) to interactWithTile
	 * instead.
	 */
	static final void executeMove(MoveRequest move, boolean deferred) {
		// A removed entry puts back its recorded current state and is unlinked. If the tile flag
		// check fails, it stays linked and is tried again on the next call.
		if (move.removed) {
			if (move.curHeight * -623719211 < 0 || LayerManager.checkTileFlag(client.world.getDefinitions(-813982884), move.curHeight * -623719211, -552373751 * move.curRotation, -2143957766)) {
				if (!deferred) {
					MoveRequest.placeLocation(962109473 * move.plane, -2007062183 * move.shape, 1907147963 * move.tileX, move.tileY * 1228443601, -623719211 * move.curHeight, 2026250135 * move.curFlags, move.curRotation * -552373751, -1, 0);
				} else {
					ObjectLinkFactory.interactWithTile(move.plane * 962109473, -2007062183 * move.shape, move.tileX * 1907147963, move.tileY * 1228443601, null, 318492494);
				}

				move.unlink((short) -18012);
			}
		} else if (move.dirty && 1907147963 * move.tileX >= 1 && move.tileY * 1228443601 >= 1 && 1907147963 * move.tileX <= client.world.getWidth(-131987188) - 2 && move.tileY * 1228443601 <= client.world.getHeight(-501046851) - 2 && (move.targetHeight * -63519539 < 0 || LayerManager.checkTileFlag(client.world.getDefinitions(-813982884), move.targetHeight * -63519539, 1655905141 * move.targetRotation, -1307033917))) {
			if (!deferred) {
				MoveRequest.placeLocation(move.plane * 962109473, -2007062183 * move.shape, 1907147963 * move.tileX, 1228443601 * move.tileY, -63519539 * move.targetHeight, move.baseLevel * 979376035, 1655905141 * move.targetRotation, -1, 0);
			} else {
				ObjectLinkFactory.interactWithTile(move.plane * 962109473, -2007062183 * move.shape, 1907147963 * move.tileX, move.tileY * 1228443601, move.listener, -717413856);
			}

			// Cleared on the deferred path too, so the target is not sent again until a tick or
			// registerEntry marks the entry dirty.
			move.dirty = false;

			// On the direct path the entry is finished in two cases: both the current and the
			// target height are -1, or all three current values already equal the target.
			// Otherwise it stays linked, to be compared again after the next load.
			if (!deferred && move.curHeight * -623719211 == -63519539 * move.targetHeight && -623719211 * move.curHeight == -1) {
				move.unlink((short) -23310);
			} else if (!deferred && -63519539 * move.targetHeight == move.curHeight * -623719211 && move.curFlags * 2026250135 == 979376035 * move.baseLevel && move.curRotation * -552373751 == 1655905141 * move.targetRotation) {
				move.unlink((short) -27109);
			}
		}
	}

	/**
	 * Takes the same steps as executeMove, with identical conditions, calls and unlink rules.
	 */
	static final void executeMoveAlt(MoveRequest move, boolean deferred) {
		if (move.removed) {
			if (move.curHeight * -623719211 < 0 || LayerManager.checkTileFlag(client.world.getDefinitions(-813982884), move.curHeight * -623719211, -552373751 * move.curRotation, 1008336897)) {
				if (!deferred) {
					MoveRequest.placeLocation(962109473 * move.plane, -2007062183 * move.shape, 1907147963 * move.tileX, move.tileY * 1228443601, -623719211 * move.curHeight, 2026250135 * move.curFlags, move.curRotation * -552373751, -1, 0);
				} else {
					ObjectLinkFactory.interactWithTile(move.plane * 962109473, -2007062183 * move.shape, move.tileX * 1907147963, move.tileY * 1228443601, null, -1934450773);
				}

				move.unlink((short) -20272);
			}
		} else if (move.dirty && 1907147963 * move.tileX >= 1 && move.tileY * 1228443601 >= 1 && 1907147963 * move.tileX <= client.world.getWidth(-802794258) - 2 && move.tileY * 1228443601 <= client.world.getHeight(494415377) - 2 && (move.targetHeight * -63519539 < 0 || LayerManager.checkTileFlag(client.world.getDefinitions(-813982884), move.targetHeight * -63519539, 1655905141 * move.targetRotation, 1541353730))) {
			if (!deferred) {
				MoveRequest.placeLocation(move.plane * 962109473, -2007062183 * move.shape, 1907147963 * move.tileX, 1228443601 * move.tileY, -63519539 * move.targetHeight, move.baseLevel * 979376035, 1655905141 * move.targetRotation, -1, 0);
			} else {
				ObjectLinkFactory.interactWithTile(move.plane * 962109473, -2007062183 * move.shape, 1907147963 * move.tileX, move.tileY * 1228443601, move.listener, -1004607884);
			}

			move.dirty = false;

			if (!deferred && move.curHeight * -623719211 == -63519539 * move.targetHeight && -623719211 * move.curHeight == -1) {
				move.unlink((short) -3748);
			} else if (!deferred && -63519539 * move.targetHeight == move.curHeight * -623719211 && move.curFlags * 2026250135 == 979376035 * move.baseLevel && move.curRotation * -552373751 == 1655905141 * move.targetRotation) {
				move.unlink((short) -22998);
			}
		}
	}

	/**
	 * Marks every live entry dirty and unlinks removed ones. Primary entries inside the world also
	 * have their current values re-read; here the world is 0 to width-1, unlike the 1 to width-2
	 * used for placement. Secondary entries keep whatever current values they already had.
	 */
	public static final void tickMoves() {
		for (MoveRequest move = (MoveRequest)primaryList.takeNextNode((short)5467); move != null; move = (MoveRequest)primaryList.pollCursor((byte) -120)) {
			if (!move.removed) {
				move.dirty = true;
				if (1907147963 * move.tileX >= 0 && move.tileY * 1228443601 >= 0 && move.tileX * 1907147963 < client.world.getWidth(-1953539185) && move.tileY * 1228443601 < client.world.getHeight(-297957430)) {
					loadCurrentState(move);
				}
			} else {
				move.unlink((short) -7226);
			}
		}

		for (MoveRequest move = (MoveRequest)secondaryList.takeNextNode((short) -16209); null != move; move = (MoveRequest)secondaryList.pollCursor((byte) -6)) {
			if (!move.removed) {
				move.dirty = true;
			} else {
				move.unlink((short) -20633);
			}
		}
	}

	/**
	 * Runs the same two passes as tickMoves.
	 */
	public static final void updateMoves() {
		for (MoveRequest move = (MoveRequest)primaryList.takeNextNode((short)-10421); move != null; move = (MoveRequest)primaryList.pollCursor((byte) -57)) {
			if (!move.removed) {
				move.dirty = true;
				if (1907147963 * move.tileX >= 0 && move.tileY * 1228443601 >= 0 && move.tileX * 1907147963 < client.world.getWidth(16562553) && move.tileY * 1228443601 < client.world.getHeight(1567449127)) {
					loadCurrentState(move);
				}
			} else {
				move.unlink((short) -12557);
			}
		}

		for (MoveRequest move = (MoveRequest)secondaryList.takeNextNode((short) 19744); null != move; move = (MoveRequest)secondaryList.pollCursor((byte) -115)) {
			if (!move.removed) {
				move.dirty = true;
			} else {
				move.unlink((short) -25443);
			}
		}
	}

	/**
	 * Passes each primaryList entry to processMovement with false, then each secondaryList entry
	 * with true, always primary first.
	 */
	static final void syncAll() {
		for (MoveRequest move = (MoveRequest)primaryList.takeNextNode((short) -6373); null != move; move = (MoveRequest)primaryList.pollCursor((byte) -18)) {
			ScriptState2.processMovement(move, false, 1471300310);
		}

		for (MoveRequest move = (MoveRequest)secondaryList.takeNextNode((short) 3068); move != null; move = (MoveRequest)secondaryList.pollCursor((byte) -87)) {
			ScriptState2.processMovement(move, true, 1811678915);
		}
	}

	/**
	 * Runs the same two passes as syncAll.
	 */
	static final void updateAll() {
		for (MoveRequest move = (MoveRequest)primaryList.takeNextNode((short) -10060); null != move; move = (MoveRequest)primaryList.pollCursor((byte) -58)) {
			ScriptState2.processMovement(move, false, 1289180996);
		}

		for (MoveRequest move = (MoveRequest)secondaryList.takeNextNode((short) -1459); move != null; move = (MoveRequest)secondaryList.pollCursor((byte) -67)) {
			ScriptState2.processMovement(move, true, 2063476118);
		}
	}

	/**
	 * Runs the same two passes as syncAll.
	 */
	static final void refreshAll() {
		for (MoveRequest move = (MoveRequest)primaryList.takeNextNode((short) 12593); null != move; move = (MoveRequest)primaryList.pollCursor((byte) 1)) {
			ScriptState2.processMovement(move, false, 1824149369);
		}

		for (MoveRequest move = (MoveRequest)secondaryList.takeNextNode((short) -764); move != null; move = (MoveRequest)secondaryList.pollCursor((byte) -120)) {
			ScriptState2.processMovement(move, true, 1953829240);
		}
	}

	/**
	 * Runs the same two passes as syncAll.
	 */
	static final void resetAll() {
		for (MoveRequest move = (MoveRequest)primaryList.takeNextNode((short) -26805); null != move; move = (MoveRequest)primaryList.pollCursor((byte) -71)) {
			ScriptState2.processMovement(move, false, 1597876299);
		}

		for (MoveRequest move = (MoveRequest)secondaryList.takeNextNode((short) -16966); move != null; move = (MoveRequest)secondaryList.pollCursor((byte) -120)) {
			ScriptState2.processMovement(move, true, 2099164191);
		}
	}

	/**
	 * New entries start dirty and not removed, so the first execute call after a valid target is
	 * set applies it.
	 */
	MoveRequest() {
		try {
			this.dirty = true;
			this.removed = false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("aha.<init>(").append(')').toString());
		}
	}

	// reads the state of the location currently on the tile for this entry's shape
	static final void loadCurrentState(MoveRequest move) {
		// Without a scene the three current fields keep their previous values.
		EngineContext engineBuffer = client.world.getScene((byte)0);
		if (null == engineBuffer) {
			return;
		}

		MapSquare square = null;
		// Only shapes 0 to 3 map to a scene layer. Any other shape finds nothing and takes the
		// empty values below.
		if (move.shape * -2007062183 == 0) {
			square = (MapSquare)engineBuffer.getWallObject(962109473 * move.plane, move.tileX * 1907147963, 1228443601 * move.tileY, -1766857944);
		}

		if (move.shape * -2007062183 == 1) {
			square = (MapSquare)engineBuffer.getWallDecoration(move.plane * 962109473, move.tileX * 1907147963, move.tileY * 1228443601, 698681976);
		}

		if (2 == move.shape * -2007062183) {
			// Game objects are looked up through client.sceneryFilter, unlike the other three
			// layers.
			square = (MapSquare)engineBuffer.getGameObject(move.plane * 962109473, 1907147963 * move.tileX, move.tileY * 1228443601, client.sceneryFilter, 1352486904);
		}

		if (move.shape * -2007062183 == 3) {
			square = (MapSquare)engineBuffer.getFloorDecoration(move.plane * 962109473, move.tileX * 1907147963, move.tileY * 1228443601, (byte)0);
		}

		if (null != square) {
			move.curHeight = square.getId((byte) -62) * -1952969603;
			move.curRotation = square.getType((short) 255) * -322585543;
			move.curFlags = square.getRotation((byte) 36) * 1843286055;
		} else {
			// An empty tile stores a fixed constant in curHeight and zero in the other two fields.
			move.curHeight = 1952969603;
			move.curRotation = 0;
			move.curFlags = 0;
		}
	}

	static final void executeLookupOp(ClientScriptState state, int unused) {
		try {
			// Reads the top of intStack as a key into TransformedEntity.lookupTable.
			int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// The result overwrites that same slot, because the size is lowered and then raised by
			// the same step, so the stack ends at its starting depth.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TransformedEntity.lookupTable.get(value, -1725271000).getResult(-1072878281);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("aha.zp(").append(')').toString());
		}
	}

	/**
	 * Passes interaction to the location of the given type on the tile, using the call that
	 * matches its runtime class. The first matching instanceof wins. A location of any other
	 * class, or no location, is left unchanged, and outer-ring tiles and a missing scene are
	 * ignored.
	 */
	static final void notifyLocChanged(int plane, int type, int x, int y, LocCustomization interaction) {
		if (x >= 1 && y >= 1 && x <= client.world.getWidth(-855687453) - 2 && y <= client.world.getHeight(1353772258) - 2) {
			EngineContext engineBuffer = client.world.getScene((byte)0);
			if (null == engineBuffer) {
				return;
			}

			MapSquare obj = client.world.getScene(-1485679866).findLocation(plane, type, x, y, 1842639181);
			if (null != obj) {
				if (obj instanceof WallLoc) {
					((WallLoc)obj).setInteraction(interaction, -1893840491);
				} else if (obj instanceof TransformedEntity) {
					((TransformedEntity)obj).apply(interaction, (byte) -127);
				} else if (obj instanceof LocObject) {
					((LocObject)obj).bindEntity(interaction, 1010315350);
				} else if (obj instanceof TileEntity) {
					((TileEntity)obj).handleClick(interaction, (byte) -105);
				}
			}
		}
	}

	/**
	 * Takes the same steps as placeLocation: remove on level, add on the bridge-adjusted level
	 * when rotation is not negative, then refresh visibility.
	 */
	static final void placeLocationAlt(int level, int type, int x, int y, int rotation, int orientation, int layout, int variant, int extraData) {
		if (x >= 1 && y >= 1 && x <= client.world.getWidth(218542187) - 2 && y <= client.world.getHeight(920027819) - 2) {
			int adjustedLevel = level;
			if (adjustedLevel < 3) {
				CollisionData info = client.world.getTextureCache((byte) -94);
				if (info.isBridge(x, y, 1159687807)) {
					adjustedLevel++;
				}
			}
			EngineContext engine = client.world.getScene((byte) 0);
			if (null == engine) {
				return;
			}
			client.world.getViewAt(-1485679866).removeLocation(ScriptOps3.cachedHandler, level, type, x, y, (byte) -80);
			if (rotation >= 0) {
				int saved = ConfigRegistry.current.lightingSettings.getScaledValue(-2015158424);
				ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, 1, -1251142856);
				client.world.getViewAt(-1485679866).addLocation(ScriptOps3.cachedHandler, adjustedLevel, level, x, y, rotation, orientation, layout, variant, extraData, (byte) 12);
				ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, saved, 1372153738);
			}
			MovementFlags.updateTileVisibility(ScriptOps4.sceneCache.plane, 1451110012);
		}
	}

	/**
	 * Same steps and bounds as placeLocation.
	 */
	static final void placeLocationVariant(int level, int type, int x, int y, int rotation, int orientation, int layout, int variant, int extraData) {
		if (x >= 1 && y >= 1 && x <= client.world.getWidth(-874522798) - 2 && y <= client.world.getHeight(1501779598) - 2) {
			int adjustedLevel = level;
			if (adjustedLevel < 3) {
				CollisionData info = client.world.getTextureCache((byte) 64);
				if (info.isBridge(x, y, 1159687807)) {
					adjustedLevel++;
				}
			}
			EngineContext engine = client.world.getScene((byte) 0);
			if (null == engine) {
				return;
			}
			client.world.getViewAt(-1485679866).removeLocation(ScriptOps3.cachedHandler, level, type, x, y, (byte) -7);
			if (rotation >= 0) {
				int saved = ConfigRegistry.current.lightingSettings.getScaledValue(-2109062377);
				ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, 1, 1590017589);
				client.world.getViewAt(-1485679866).addLocation(ScriptOps3.cachedHandler, adjustedLevel, level, x, y, rotation, orientation, layout, variant, extraData, (byte) 12);
				ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, saved, 2101134703);
			}
			MovementFlags.updateTileVisibility(ScriptOps4.sceneCache.plane, 5560591);
		}
	}

	/**
	 * Same bounds, scene check and class dispatch as notifyLocChanged.
	 */
	static final void notifyLocChangedAlt(int plane, int type, int x, int y, LocCustomization interaction) {
		if (x >= 1 && y >= 1 && x <= client.world.getWidth(-300581145) - 2 && y <= client.world.getHeight(-1439428764) - 2) {
			EngineContext engine = client.world.getScene((byte) 0);
			if (null == engine) {
				return;
			}
			MapSquare currentSquare = client.world.getScene(-1485679866).findLocation(plane, type, x, y, -198084827);
			if (null != currentSquare) {
				if (currentSquare instanceof WallLoc) {
					((WallLoc)currentSquare).setInteraction(interaction, -1561243417);
				} else if (currentSquare instanceof TransformedEntity) {
					((TransformedEntity)currentSquare).apply(interaction, (byte)6);
				} else if (currentSquare instanceof LocObject) {
					((LocObject)currentSquare).bindEntity(interaction, 216922377);
				} else if (currentSquare instanceof TileEntity) {
					((TileEntity)currentSquare).handleClick(interaction, (byte)-4);
				}
			}
		}
	}

	/**
	 * Decides whether seqIds replaces entity.sequenceIds, and restarts or resets the running
	 * sequence when the two arrays match element by element. Each time seqIds is taken, the
	 * control's delay is also set and, when delayed is true, stepCount is copied into idleCountB.
	 */
	public static void assignPath(SceneActor entity, int[] seqIds, int delay, boolean delayed, short unused) {
		try {
			if (null != entity.sequenceIds) {
				int same = 1;
				// Indexes seqIds up to entity.sequenceIds.length, so seqIds must be at least that
				// long. A shorter array throws, and the exception is wrapped by ErrorReporter.
				for (int idx = 0; idx < entity.sequenceIds.length; idx += 1) {
					if (seqIds[idx] != entity.sequenceIds[idx]) {
						same = 0;
						break;
					}
				}
				ControlBase player = entity.control;
				if (same != 0 && player.isSequenceAvailable(20579384)) {
					// Mode 1 restarts the sequence with delay and mode 2 resets its counter; any
					// other mode leaves it as it is.
					int mode = entity.control.getSequenceAt(764853709).offset * -223104477;
					if (1 == mode) {
						player.restartSequence(delay, -248257105);
					}
					if (mode == 2) {
						player.resetCounter(1890398400);
					}
				}
			}
			// Stays 1 only if every element of seqIds is -1, and that case forces the assignment
			// below even when no slot won.
			int allUnset = 1;
			for (int idx = 0; idx < seqIds.length; idx += 1) {
				if (seqIds[idx] != -1) {
					allUnset = 0;
				}
				// A slot wins if the entity has no array, the old id is -1, or the new id's record
				// has a scaleX at least the old one's. Example: a new record reading 3 against an
				// old reading 2 takes seqIds, while 2 against 3 does not.
				if (entity.sequenceIds == null || entity.sequenceIds[idx] == -1 || ((LocDefinition) ViewWidget.sequenceSource.getRecord(seqIds[idx], -2017747085)).scaleX * 1440274659 >= ((LocDefinition) ViewWidget.sequenceSource.getRecord(entity.sequenceIds[idx], -1465345645)).scaleX * 1440274659) {
					entity.sequenceIds = seqIds;
					entity.control.setDelay(delay, (byte) 38);
					if (delayed) {
						entity.idleCountB = 1945843113 * entity.stepCount;
					}
				}
			}
			if (allUnset != 0) {
				entity.sequenceIds = seqIds;
				entity.control.setDelay(delay, (byte) 38);
				if (delayed) {
					entity.idleCountB = entity.stepCount * 1945843113;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("aha.ji(").append(')').toString());
		}
	}

}
