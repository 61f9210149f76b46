/*
 * Base for packet actions that show an object's spot animation, holding objectId, tileOffset and
 * extraValue. canAccept and isReady do the same check: fetch a CanvasHolder record by objectId,
 * then a LocDefinition by that record's ambientSoundId, and report true only when both models are
 * loaded. applyMovementPacket decodes one player's movement from a bit stream. A 2-bit type
 * chooses the case: removal from view, a one-tile step with an optional extra step, a two-tile
 * step, or a short or long jump. Players are looked up and replaced in client.players, and
 * per-slot directions are kept in NpcSyncUtil.slotDirs.
 */
package unnamed;

public abstract class SpotAnimAction extends BaseWidget {
	int extraValue;
	int tileOffset;
	int objectId;

	@Override
	boolean canAccept(int i) {
		// Both lookups assume the records exist; the non-short-circuit & means isModelsLoaded is
		// called even when the first model is not ready.
		CanvasHolder obj = ((CanvasHolder)
								  ClientStateHolder.menuPanel.getRecord
								  (1421981937 * objectId, -143968825));
		boolean ready = obj.isModelReadyChecked(-1190653379);
		LocDefinition model = ((LocDefinition)
							ViewWidget.sequenceSource.getRecord
							(obj.ambientSoundId * 1745152905, 562528536));
		return (ready & model.isModelsLoaded(-1225377574));
	}

	SpotAnimAction(PacketBuffer packet) {
		super(packet);
		// Field order must follow the packet: short objectId, short tileOffset, then a byte
		// extraValue.
		objectId = packet.readUnsignedShort((byte) -40) * -108120047;
		tileOffset = (packet.readUnsignedShort((byte) -58) * 1292160799);
		extraValue = 1779552997 * packet.readUnsignedByte(-1452015421);
	}

	@Override
	boolean isReady() {
		CanvasHolder obj = ((CanvasHolder)
								  ClientStateHolder.menuPanel.getRecord
								  (1421981937 * objectId, 873865297));
		boolean ready = obj.isModelReadyChecked(-1154713248);
		LocDefinition model = ((LocDefinition)
							ViewWidget.sequenceSource.getRecord
							(obj.ambientSoundId * 1745152905, 527453394));
		return (ready & model.isModelsLoaded(-1225377574));
	}

	static void applyMovementPacket(BitPacket packet,
								    int uint, int unused) {
		SceneCoord base = client.world.getOrigin((byte) 73);
		// An update bit records the index in NpcSyncUtil.deferredIndices before the movement type is
		// read.
		boolean update = packet.readBits(1, 1750300100) == 1;
		if (update) {
			// Stores uint in the next slot of deferredIndices and advances deferredCount, before
			// the movement type is read.
			NpcSyncUtil.deferredIndices
				[(NpcSyncUtil.deferredCount -= 91607005) * -122159221 - 1] = uint;
		}
		int type = packet.readBits(2, 1750300100);
		PlayerActor player
			= client.players[uint];
		if (0 == type) {
			// the player leaves view: keep its last state and drop it
			if (update)
				return;
			// Removing the local player is treated as a broken stream and throws.
			if (-1270412753 * client.localPlayerIndex == uint)
				throw new RuntimeException();
			StateCell entry = (NpcSyncUtil.idleEntries[uint]
							= new StateCell());
			MovementType.values((byte) 60);
			// Packs absolute y >> 6 in the low 14 bits, absolute x >> 6 from bit 14 and the plane
			// from bit 28; for example x 3200, y 3264 and plane 1 give 51 + (50 << 14) + (1 << 28)
			// = 269254707.
			entry.packedPosition = (((player.pathYs[0]
								+ base.z * 1139830351) >> 6) + 
							  (player.pathXs[0]
							   + (-494362861 * base.x) >> 6 << 14)
							  + (player.plane << 28)
							  ) * -1128439081;
			// A runAnim of -1 means none, so the current rotation is saved instead.
			if (player.runAnim * -1765318749 != -1)
				entry.orientation = -368150391 * player.runAnim;
			else
				entry.orientation
					= player.rotation.current(-860342304) * -382248477;
			entry.updateTime = -1620744271 * player.lastUpdateTime;
			entry.link = player.link;
			entry.flag = player.stateFlag;
			if (-383990425 * player.appearanceDirty > 0)
				CameraController.clearPath(player, 1704218015);
			client.players[uint] = null;
			// The slot is already cleared, so any following update bit reads into an empty slot.
			if (packet.readBits(1, 1750300100) != 0)
				ChainedAction.readPlayerUpdate(packet, uint, (byte) 1);
		} else if (1 == type) {
			// one step in one of eight directions, optionally preceded by another
			int rotation = packet.readBits(3, 1750300100);
			int running = packet.readBits(1, 1750300100);
			int x = player.pathXs[0];
			int y = player.pathYs[0];
			// The optional extra step goes to one orthogonal neighbour of the start tile (0 is
			// y+1, 1 is x-1, 2 is x+1, 3 is y-1). The main step below is still taken from the
			// original x and y.
			if (1 == running) {
				int direction = packet.readBits(2, 1750300100);
				switch (direction) {
				case 0:
					player.walkToSafe(x, 1 + y,
								  NpcSyncUtil.slotDirs[uint], -2142615998);
					break;
				case 1:
					player.walkToSafe(x - 1, y,
								  NpcSyncUtil.slotDirs[uint], -1639233447);
					break;
				case 2:
					player.walkToSafe(x + 1, y,
								  NpcSyncUtil.slotDirs[uint], -744175496);
					break;
				case 3:
					player.walkToSafe(x, y - 1,
								  NpcSyncUtil.slotDirs[uint], -2071765559);
					break;
				}
			}
			if (rotation == 0) {
				x -= 1;
				y -= 1;
			} else if (rotation == 1)
				y -= 1;
			else if (rotation == 2) {
				x += 1;
				y -= 1;
			} else if (rotation == 3)
				x -= 1;
			else if (rotation == 4)
				x += 1;
			else if (rotation == 5) {
				x -= 1;
				y += 1;
			} else if (rotation == 6)
				y += 1;
			else if (rotation == 7) {
				x += 1;
				y += 1;
			}
			player.walkToSafe(x, y,
						  NpcSyncUtil.slotDirs[uint], -1112062891);
		} else if (type == 2) {
			// a two-tile step in one of sixteen directions
			int rotation = packet.readBits(4, 1750300100);
			int x = player.pathXs[0];
			int y = player.pathYs[0];
			if (rotation == 0) {
				x -= 2;
				y -= 2;
			} else if (rotation == 1) {
				x -= 1;
				y -= 2;
			} else if (rotation == 2)
				y -= 2;
			else if (3 == rotation) {
				x += 1;
				y -= 2;
			} else if (rotation == 4) {
				x += 2;
				y -= 2;
			} else if (5 == rotation) {
				x -= 2;
				y -= 1;
			} else if (rotation == 6) {
				x += 2;
				y -= 1;
			} else if (7 == rotation)
				x -= 2;
			else if (8 == rotation)
				x += 2;
			else if (rotation == 9) {
				x -= 2;
				y += 1;
			} else if (10 == rotation) {
				x += 2;
				y += 1;
			} else if (11 == rotation) {
				x -= 2;
				y += 2;
			} else if (rotation == 12) {
				x -= 1;
				y += 2;
			} else if (13 == rotation)
				y += 2;
			else if (rotation == 14) {
				x += 1;
				y += 2;
			} else if (rotation == 15) {
				x += 2;
				y += 2;
			}
			player.walkToSafe(x, y,
						  NpcSyncUtil.slotDirs[uint], -1676093851);
		} else {
			// One more bit chooses between a 15-bit relative jump and a 30-bit jump with a 3-bit
			// move type.
			if (packet.readBits(1, 1750300100) == 0) {
				// short jump relative to the current tile
				int bits = packet.readBits(15, 1750300100);
				int moveType = bits >> 12 & 0x7;
				int levelDelta = (byte) (bits >> 10) & 0x3;
				int dx = bits >> 5 & 0x1f;
				if (dx > 15)
					dx -= 32;
				int dy = bits & 0x1f;
				if (dy > 15)
					dy -= 32;
				int x = dx + player.pathXs[0];
				int y = dy + player.pathYs[0];
				// A teleport resets the position outright; other move types store moveType - 1 as
				// the slot direction and walk there.
				if (MovementType.teleport.id * 688108905 == moveType)
					player.resetPosition(x, y, 2010085765);
				else {
					NpcSyncUtil.slotDirs[uint]
						= (byte) (moveType - 1);
					player.walkToSafe(x, y,
								  NpcSyncUtil.slotDirs[uint], -1143736608);
				}
				// The plane wraps within 0 to 3, so plane 3 plus delta 2 gives 1, and a bridge
				// tile draws one level higher.
				player.drawPlane
					= player.plane
					= (byte) (player.plane + levelDelta & 0x3);
				if (client.world.getTextureCache((byte) -86).isBridge
					(x, y, 1159687807))
					player.drawPlane++;
				// The current level changes only for the local player and only when it differs.
				if (uint == client.localPlayerIndex * -1270412753
					&& player.plane != -705395661 * LevelAction.currentLevel)
					LevelAction.currentLevel = player.plane * -1669196037;
			} else {
				// long jump, wrapped around the map base
				int moveType = packet.readBits(3, 1750300100);
				// Bits 28 to 29 hold the level delta, 14 to 27 dx and 0 to 13 dy.
				int bits = packet.readBits(30, 1750300100);
				int levelDelta = bits >> 28 & 0x3;
				int dx = bits >> 14 & 0x3fff;
				int dy = bits & 0x3fff;
				// The delta is added to the absolute coordinate and masked to 14 bits so it wraps,
				// for example 16380 + 10 gives 6, and the base is then subtracted to make it local
				// again.
				int x
					= (((dx
						 + (player.pathXs[0]
							+ base.x * -494362861)) & 0x3fff)
					   - base.x * -494362861);
				int y
					= (((dy
						 + (player.pathYs[0]
							+ 1139830351 * base.z)) & 0x3fff)
					   - base.z * 1139830351);
				if (688108905 * MovementType.teleport.id == moveType)
					player.resetPosition(x, y, 2080773064);
				else {
					NpcSyncUtil.slotDirs[uint]
						= (byte) (moveType - 1);
					player.walkToSafe(x, y,
								  NpcSyncUtil.slotDirs[uint], -1564596567);
				}
				player.drawPlane
					= player.plane
					= (byte) (player.plane + levelDelta & 0x3);
				if (client.world.getTextureCache((byte) 72).isBridge
					(x, y, 1159687807))
					player.drawPlane++;
				// Unlike the short jump, this sets the level for the local player without
				// comparing it first.
				if (-1270412753 * client.localPlayerIndex == uint)
					LevelAction.currentLevel = -1669196037 * player.plane;
			}
		}
	}
}
