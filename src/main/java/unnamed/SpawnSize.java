/*
 * Holds four spawn size parameters, each stored multiplied by its own constant, whether given
 * explicitly or picked at random. updateSpawns reads actor position updates from the client bit
 * stream. It creates and registers actors it hasn't seen, moves each one, and records indices on
 * the client's entity stacks. The two static pushers place single values on a ClientScriptState
 * int stack.
 */
package unnamed;

public class SpawnSize {
	
	public int spawnWidth;
	
	public int spawnHeight;
	
	public int spawnRadius;
	
	public int spawnCount;
	
	SpawnSize(int width, int height, int radius, int count) {
		this.spawnWidth = width * 318887697;
		this.spawnHeight = height * 1148042919;
		this.spawnRadius = radius * -728356691;
		this.spawnCount = 1607388105 * count;
	}
	
	SpawnSize() {
		// The random ranges are width 32 to 35, height 3 to 4 and radius 16 to 18.
		this.spawnWidth = (32 + (int)(Math.random() * 4.0D)) * 318887697;
		this.spawnHeight = (3 + (int)(Math.random() * 2.0D)) * 1148042919;
		this.spawnRadius = (16 + (int)(Math.random() * 3.0D)) * -728356691;
		// Count is 0 to 5 when the level setting is 1, and 0 to 11 otherwise.
		if(AccountSession.settings.levelSetting.getLevelValue(90972193) == 1) {
			this.spawnCount = (int)(Math.random() * 6.0D) * 1607388105;
		}
		else {
			this.spawnCount = (int)(Math.random() * 12.0D) * 1607388105;
		}
	}
	
	// Reads actor updates from the bit stream until the 32767 terminator.
	static final void updateSpawns(boolean largeDeltas, byte dummy) {
		BitReader reader = client.clientBuffer.bits;
		// The loop needs at least 15 bits left for an index. Fewer stops it just as the terminator
		// does.
		while(reader.getBitsRemaining(-910967009 * client.clientBuffer.bitOffset, -1449494891) >= 15) {
			int index = reader.readBits(15, 1750300100);
			if(32767 == index) {
				break;
			}
			int isNew = 0;
			EntityWrapper wrapper = (EntityWrapper)client.entityCache.get(index);
			// An unseen index gets a new actor, stored in entityCache and pendingEntities. isNew
			// then sets its initial facing and clears its state at the end of the iteration.
			if(null == wrapper) {
				ActorEntity newActor = new ActorEntity(client.resourceManager.allocateBuffer((byte)0));
				newActor.entityId = -1772275315 * index;
				wrapper = new EntityWrapper(newActor);
				client.entityCache.put(wrapper, index);
				client.pendingEntities[(client.pendingEntityCount -= 1117827263) * 655704257 - 1] = wrapper;
				isNew = 1;
			}
			ActorEntity actor = (ActorEntity)wrapper.entity;
			client.entityStack[(client.entityStackTop += 1861412097) * 887495425 - 1] = index;
			actor.lastUpdateCycle = -1859242273 * client.cycle;
			if(null != actor.definition && actor.definition.hasVarpOrChild((byte)-83)) {
				LocationUtil.updateLocation(actor, -1711999397);
			}
			int deltaX;
			if(largeDeltas) {
				deltaX = reader.readBits(8, 1750300100);
				// These are two's-complement values. An 8-bit 200 becomes -56, and in the 5-bit
				// branch 31 becomes -1, so the range is -16 to 15.
				if(deltaX > 127) {
					deltaX -= 256;
				}
			}
			else {
				deltaX = reader.readBits(5, 1750300100);
				if(deltaX > 15) {
					deltaX -= 32;
				}
			}
			// Three bits pick one of eight steps of 2048 within 0 to 16383, offset by 4 steps. For
			// example, 0 gives 8192 and 4 wraps to 0.
			int direction = reader.readBits(3, 1750300100) + 4 << 11 & 16383;
			// The definition is set before setScale and heightOffset because both read
			// actor.definition.
			actor.setDefinition((ObjectDefinition2)ModelGroup.modelMap.get(reader.readBits(15, 1750300100), 1224143257), (byte)-95);
			int deltaY;
			if(largeDeltas) {
				deltaY = reader.readBits(8, 1750300100);
				if(deltaY > 127) {
					deltaY -= 256;
				}
			}
			else {
				deltaY = reader.readBits(5, 1750300100);
				if(deltaY > 15) {
					deltaY -= 32;
				}
			}
			int moveType = reader.readBits(2, 1750300100);
			// A set flag bit queues the index on the second entity stack.
			if(reader.readBits(1, 1750300100) == 1) {
				client.entityStack2[(client.entityStackTop2 -= 253072983) * -1476638055 - 1] = index;
			}
			int jump = reader.readBits(1, 1750300100);
			actor.setScale(actor.definition.scaleX * 396126073, -925552414);
			actor.heightOffset = (-1333497299 * actor.definition.translateZ << 3) * -1902057991;
			if(isNew != 0) {
				actor.setPosition(direction, true, 1954981715);
			}
			// The target is the scene origin plus the signed deltas.
			actor.setTarget(moveType, ScriptOps4.sceneCache.worldX[0] + deltaX, deltaY + ScriptOps4.sceneCache.worldY[0], jump == 1, actor.getRotation(1390178159), -350063746);
			if(actor.definition.hasVarpOrChild((byte)-14)) {
				ItemSlotType.spawnParticleEffect(actor.plane, actor.worldX[0], actor.worldY[0], 0, null, actor, null, (short)8192);
			}
			if(isNew != 0) {
				actor.clearState(1996589602);
			}
		}
		// Alignment moves the reader to the next byte after the bit-packed block, so byte reads
		// can continue from there.
		reader.alignToByteBoundary(-1400369935);
	}
	
	static final void pushInstanceCountIsFive(ClientScriptState state, int dummy) {
		// Pushes 1 only when the stored camera mode works out to 5.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 5 == -532631733 * ConfigDecoder.cameraMode?1:0;
	}
	
	static void clearRenderCaches(int dummy) {
		// Clears the render entry table and sets the same usage value, 35040, on both the vertex
		// and index buffers.
		RenderCache.entryTable.clear((byte)1);
		RenderCache.vertexBuffer.setUsage(35040);
		RenderCache.indexBuffer.setUsage(35040);
	}
	
	static final void pushHeightOfState(ClientScriptState state, int dummy) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = AccountAppealService.getOrDefaultState(-1911719871).getHeight();
	}
}
