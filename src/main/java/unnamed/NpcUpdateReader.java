/*
 * Reads the NPC part of a bit-packed server update and keeps a small randomised size record.
 * readNpcUpdates decodes entries from the connection's bit buffer until it meets the end marker or
 * too few bits remain. It creates actors for unseen indices, records each index in the client's
 * NPC lists and places each NPC relative to the scene cache's first path point. It ends bit access
 * on the buffer when the loop finishes. The other static methods push single values onto a
 * ClientScriptState int stack or clear the PooledItem queues.
 */
package unnamed;

public class NpcUpdateReader {

	public final int minWidth;

	public final int minHeight;

	public final int minDepth;

	public final int maxOffset;

	/**
	 * Each argument is multiplied by a fixed constant before it is stored, so the fields do not
	 * hold the raw arguments.
	 */
	NpcUpdateReader(int minWidth, int minHeight, int minDepth, int maxOffset) {
		try {
			this.minWidth = minWidth * 318887697;
			this.minHeight = minHeight * 1148042919;
			this.minDepth = minDepth * -728356691;
			this.maxOffset = maxOffset * 1607388105;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qg.<init>(" + ')');
		}
	}

	/**
	 * Draws random raw sizes: width 32 to 35, height 3 or 4, depth 16 to 18, and an offset of 0 to
	 * 5 when the model settings report level 1, otherwise 0 to 11.
	 */
	NpcUpdateReader() {
		try {
			this.minWidth = ((int) (Math.random() * 4.0D) + 32) * 318887697;
			this.minHeight = (int) (Math.random() * 2.0D + 3.0D) * 1148042919;
			this.minDepth = (int) (Math.random() * 3.0D + 16.0D) * -728356691;
			if (1 == ConfigRegistry.current.modelSettings.getLevel(90972193)) {
				this.maxOffset = (int) (Math.random() * 6.0D) * 1607388105;
			} else {
				this.maxOffset = (int) (Math.random() * 12.0D) * 1607388105;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qg.<init>(" + ')');
		}
	}

	static final void readNpcUpdates(boolean largeOffsets, byte unused) {
		try {
			BitBuffer buffer = client.connection.inBuffer;

			// Every entry starts with a 15-bit index, so fewer than 15 remaining bits ends the
			// list even without the marker.
			while (buffer.getBitsRemaining(-910967009 * client.connection.pendingLength, -1449494891) >= 15) {
				int index = buffer.readBits(15, 1750300100);
				// 32767 marks the end of the update list
				if (32767 == index) {
					break;
				}

				boolean created = false;
				Wrapper wrapper = (Wrapper) client.npcTable.get(index);
				// An unknown index gets a new actor, which is registered in the table and
				// client.npcs and flagged as created so it receives an initial facing and a
				// counter reset below.
				if (null == wrapper) {
					NpcActor newActor = new NpcActor(client.world.getScene((byte) 0));
					newActor.worldLevel = -1772275315 * index;
					wrapper = new Wrapper(newActor);
					client.npcTable.put(wrapper, index);
					client.npcs[(client.npcEntryCount -= 1117827263) * 655704257 - 1] = wrapper;
					created = true;
				}

				NpcActor npc = (NpcActor) wrapper.value;
				// Every decoded index, new or existing, is recorded in npcIndices.
				client.npcIndices[(client.npcCount += 1861412097) * 887495425 - 1] = index;
				npc.syncTick = -1859242273 * client.tickCounter;
				if (null != npc.definition && npc.definition.hasClipping((byte) -83)) {
					OwnerMatcher.detachFor(npc, -1711999397);
				}

				// signed offset, 8 or 5 bits wide
				int deltaX;
				if (largeOffsets) {
					deltaX = buffer.readBits(8, 1750300100);
					// Two's complement: the 8-bit value 200 becomes -56, and in the 5-bit branch
					// 20 becomes -12.
					if (deltaX > 127) {
						deltaX -= 256;
					}
				} else {
					deltaX = buffer.readBits(5, 1750300100);
					if (deltaX > 15) {
						deltaX -= 32;
					}
				}

				// The 3-bit facing is scaled by 2048 and wrapped to 14 bits: 0 gives 8192, 4 gives
				// 0 and 7 gives 6144.
				int yaw = 16383 & 2048 * (4 + buffer.readBits(3, 1750300100));
				// The definition id sits between the two offsets; the reads consume bits in this
				// fixed order, so moving any readBits call misreads every entry that follows.
				npc.replaceDefinition((ActorType) ModelLoader2.fontLoader.getRecord(buffer.readBits(15, 1750300100), 1224143257), (byte) -95);
				int deltaY;
				if (largeOffsets) {
					deltaY = buffer.readBits(8, 1750300100);
					if (deltaY > 127) {
						deltaY -= 256;
					}
				} else {
					deltaY = buffer.readBits(5, 1750300100);
					if (deltaY > 15) {
						deltaY -= 32;
					}
				}

				int level = buffer.readBits(2, 1750300100);
				// A set bit also records the index in npcUpdateIndices.
				if (buffer.readBits(1, 1750300100) == 1) {
					client.npcUpdateIndices[(client.npcUpdateCount -= 253072983) * -1476638055 - 1] = index;
				}

				int moveFlag = buffer.readBits(1, 1750300100);
				// Relies on replaceDefinition having set a definition, since size and rotation
				// speed are read from it.
				npc.setYawStep(npc.definition.size * 396126073, -925552414);
				npc.pendingSteps = (-1333497299 * npc.definition.rotationSpeed << 3) * -1902057991;
				// Only newly created NPCs have the decoded facing applied here.
				if (created) {
					npc.setTargetYawChecked(yaw, true, 1954981715);
				}

				// The position is the scene cache's first path point plus the signed deltas, on
				// the 2-bit level.
				npc.placeAt(level, ScriptOps4.sceneCache.pathXs[0] + deltaX, deltaY + ScriptOps4.sceneCache.pathYs[0], 1 == moveFlag, npc.getYawStep(1390178159), -350063746);
				if (npc.definition.hasClipping((byte) -14)) {
					ItemSlotType.spawnParticleEffect(npc.plane, npc.pathXs[0], npc.pathYs[0], 0, null, npc, null, (short) 8192);
				}

				if (created) {
					npc.resetCountersAt(1996589602);
				}
			}

			// Runs whether the loop ended at the marker or ran out of bits.
			buffer.endBitAccess(-1400369935);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qg.jm(" + ')');
		}
	}

	static final void pushGameModeIsFive(ClientScriptState state, int unused) {
		try {
			// Pushes 1 when cameraMode equals 5, otherwise 0.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 5 == -532631733 * ConfigDecoder.cameraMode ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qg.akc(" + ')');
		}
	}

	static void releaseStaticBuffers(int unused) {
		try {
			// Clears the timer queue and both item pools.
			PooledItem.timerQueue.clear((byte) 1);
			PooledItem.freshPool.clear(35040);
			PooledItem.recyclePool.clear(35040);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qg.e(" + ')');
		}
	}

	static final void pushLookupValue(ClientScriptState state, int unused) {
		try {
			// Pushes the index of the state that getOrDefaultState returns.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = AccountAppealService.getOrDefaultState(-1911719871).getIndex();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qg.anp(" + ')');
		}
	}
}
