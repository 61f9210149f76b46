/*
 * Base class for a scene actor: it keeps a timed animation queue, a sorted and capped effect list,
 * five spot-animation slots, and facing, pitch and roll rotations that ease toward targets each
 * tick. getDefinition supplies the per-actor turning, height and part-offset data that
 * updateRotation, buildChildModels, rotateSlot and getRenderHeight read. computeFacing samples
 * ground heights under the footprint to set targetYaw, targetPitch and targetHeight, which
 * buildChildModels passes to ground-attached slot models. renderModel, renderSprite and addModel
 * first call isModelReady, which loads the definition they then draw from. buildModel merges the
 * faces and clocks of the rendered models into a shared TrackGroup and gives it the tile bounds
 * set by the updateBounds methods.
 */
package unnamed;

public abstract class Actor extends SceneEntity implements ActorHandle {
	public int idleTicks;
	static final int MAX_QUEUE = 5;
	public WalkMovementController walkMovement;
	public int animationId = 1772275315;
	public int targetIndex;
	public byte statusFlags;
	int lastHitDelay;
	public boolean active;
	public boolean dirty;
	public int hitCount;
	int size = 527941113;
	public int turnSpeed;
	int targetYaw;
	int targetPitch;
	int targetHeight;
	public int[] partIds;
	public int[] queueAnimIds;
	/**
	 * Round-robin start index into the queue arrays; queueAnimation advances it modulo the queue
	 * size.
	 */
	byte queueCursor;
	int hitpointsBar = 1366851584;
	/**
	 * Parallel to queueAnimIds: one priority, expiry time and two arguments per queue slot, all
	 * indexed by the same slot number.
	 */
	public int[] queuePriorities;
	public int[] queueExpiry;
	public int[] queueArgA;
	public int[] queueArgB;
	/**
	 * Kept ordered by each effect definition's sortOrder, holding at most one node per definition
	 * and capped at ActorLimits' maxEffects.
	 */
	public LinkedQueue effectQueue;
	boolean soundBuilt;
	public int[] partOverrides;
	public int animCounter;
	public EventHandler eventHandler;
	public MovementController runMovement;
	public int lastFrame;
	public int facingSpeed;
	public int facingTarget;
	public int walkSpeed;
	public int moveStep;
	public int turnRate;
	public int idleAnimation;
	public int attackAnimation;
	/**
	 * Five spot-animation slots; slot i renders into renderModels[i + 1].
	 */
	public SlotState[] slots;
	int priorityLevel;
	public byte walkFlag;
	public byte runFlag;
	static final int MAX_MOVE_QUEUE = 20;
	public byte renderFlags;
	int deathAnimation;
	int sequenceStart;
	public int spotAnimation;
	public PartMovementController[] partMovements;
	public int tilesTraversed;
	public int stillTicks;
	public int turnTarget;
	public int maxHealth;
	public Rotation facing;
	public Rotation pitch;
	public Rotation roll;
	public int animFrameCount;
	boolean locked;
	public int[] animFrames;
	public byte[] partFlags;
	public int lastUpdateTime;
	public int[] partOffsets;
	/**
	 * Per-body-part yaw in the 0..16383 range, where -1 means the part follows the actor's facing;
	 * rotateSlot sets it back to null once every entry is -1.
	 */
	public int[] partTargetYaw;
	/**
	 * Track group built from model faces and clocks in buildModel and released by the release
	 * methods and finalize.
	 */
	TrackGroup sound;
	int currentModelId;
	public int hitSplatCount;
	public RenderModel[] renderModels;
	public Mover mover;
	ComponentTable definition;
	public int spawnId;
	/**
	 * Model id to load; -1 means none, which makes isModelReady fail.
	 */
	int pendingModelId;
	HitBar hitBar;
	@Override
	boolean isSwimming(byte dummy) {
		return false;
	}
	/**
	 * The match is by reference against the definition returned from the cache, and only the first
	 * matching node is unlinked; if none matches, the list is left unchanged.
	 */
	public final void clearEffect(int id, byte dummy) {
		EffectDefinition effect = ((EffectDefinition) EffectCache.loader.lookup(id, -1551043767)
		);
		for (ActiveEffect node = ((ActiveEffect) effectQueue.first((byte) -39));
		     node != null;
		     node = ((ActiveEffect) effectQueue.next(1740525174))) {
			if (node.definition == effect) {
				node.unlink(-1398594756);
				break;
			}
		}
	}
	/**
	 * Uses a default of 10 body parts for the part id, frame and flag arrays.
	 */
	Actor(World world, MovementSettings settings) {
		this(world, 10, settings);
	}
	@Override
	boolean isLocked(int dummy) {
		return locked;
	}
	public void turnTowardsTarget(int angle, int dummy) {
		// With neither a yaw acceleration in the definition nor a turnTarget, the actor cannot
		// turn, so the target is left unchanged.
		if (0 == ((this.getDefinition(1842721293).yawAcceleration) * -1973305615) && (turnTarget * -1967338423) == 0)
			return;
		this.facing.settle(-1321260920);
		// Masking to 0..16383 gives the clockwise difference; above 8192 (more than half a turn)
		// the target is placed the other way. Example: facing 100 and angle 16000 give delta
		// 15900, so the target becomes 100 - 484 = -384, a short backward turn rather than a long
		// forward one.
		int delta = (angle - (1345871655 * this.facing.value) & 0x3fff);
		if (delta > 8192)
			this.facingTarget = (-1996528351 * ((1345871655 * this.facing.value) - (16384 - delta))
			);
		else
			this.facingTarget = (-1996528351 * (1345871655 * this.facing.value + delta));
	}
	@Override
	public void updateBounds() {
		// Half-extent in world units: (size - 1) * 256 + 240. Shifting by 9 turns units into
		// 512-unit tiles. Example: size 1 at x 1000 gives radius 240, so minTileX = 760 >> 9 = 1
		// and maxTileX = 1240 >> 9 = 2.
		int radius = (((size * -730434487 - 1) << 8) + 240);
		Vector3 position = this.getTransform().position;
		this.minTileX
		    = (short) ((int) position.x - radius >> 9);
		this.minTileZ
		    = (short) ((int) position.z - radius >> 9);
		this.maxTileX
		    = (short) ((int) position.x + radius >> 9);
		this.maxTileZ
		    = (short) ((int) position.z + radius >> 9);
	}
	/**
	 * Steps the facing toward facingTarget, then tilts pitch and roll while a turn is in progress
	 * and eases them back afterwards. Returns this call's signed yaw change, which is 0 once the
	 * turn has ended.
	 */
	public int updateRotation(int dummy) {
		AnimationDefinition animationDefinition = this.getDefinition(1667532237);
		int previousYaw = 1345871655 * this.facing.value;
		boolean turning;
		// With no definition acceleration, turnTarget is used both as acceleration and as maximum
		// speed, so the turn runs at a fixed rate.
		if ((-1973305615 * animationDefinition.yawAcceleration) != 0)
			turning = this.facing.approach(-1650041119 * this.facingTarget,
			    -1973305615 * animationDefinition.yawAcceleration,
			    1280066541 * animationDefinition.yawMaxSpeed, 161320009);
		else
			turning = this.facing.approach(-1650041119 * this.facingTarget,
			    -1967338423 * this.turnTarget, -1967338423 * this.turnTarget, 1364046477);
		int yawDelta = 1345871655 * this.facing.value - previousYaw;
		// stillTicks advances while the yaw keeps changing; once the yaw stops, it resets and the
		// facing snaps exactly onto the target to remove any leftover difference.
		if (yawDelta != 0)
			this.stillTicks += 1105292511;
		else {
			this.stillTicks = 0;
			this.facing.set(-1650041119 * this.facingTarget, (byte) -90);
		}
		if (turning) {
			if (0 != (1300776407 * animationDefinition.pitchAcceleration)) {
				// The pitch leans toward +pitchTarget or -pitchTarget depending on which way the
				// yaw moved this call; when the yaw did not move it takes the negative side.
				if (yawDelta > 0)
					this.pitch.approach(2034873695 * animationDefinition.pitchTarget,
					    1300776407 * animationDefinition.pitchAcceleration,
					    -1127334519 * animationDefinition.pitchMaxSpeed, 2100984050);
				else
					this.pitch.approach(-(2034873695 * animationDefinition.pitchTarget),
					    1300776407 * animationDefinition.pitchAcceleration,
					    -1127334519 * animationDefinition.pitchMaxSpeed, 1491562943);
			}
			if ((1177906419 * animationDefinition.rollAcceleration) != 0)
				this.roll.approach(-1075891813 * animationDefinition.rollTarget,
				    1177906419 * animationDefinition.rollAcceleration,
				    1085037811 * animationDefinition.rollMaxSpeed, 1792121889);
		} else {
			// When the turn is over, pitch and roll ease back to 0 if they have an acceleration,
			// and otherwise snap straight to 0.
			if (0 != (1300776407 * animationDefinition.pitchAcceleration))
				this.pitch.approach(0, 1300776407 * animationDefinition.pitchAcceleration,
				    -1127334519 * animationDefinition.pitchMaxSpeed, 1275367808);
			else
				this.pitch.set(0, (byte) -71);
			if ((0 != (1177906419 * animationDefinition.rollAcceleration)))
				this.roll.approach(0, 1177906419 * animationDefinition.rollAcceleration,
				    1085037811 * animationDefinition.rollMaxSpeed, 2072389461);
			else
				this.roll.set(0, (byte) -86);
		}
		return yawDelta;
	}
	/**
	 * Null values clear all overrides. Otherwise each entry starts at -1, and bit i of
	 * masks[index], read from the low bit up, assigns values[index] to part i. Later entries
	 * overwrite earlier ones. Example: mask 0b101 sets parts 0 and 2. masks must be at least as
	 * long as values.
	 */
	public void setPartOverrides(int[] values, int[] masks, int dummy) {
		if (null == partOverrides && values != null)
			partOverrides = new int[BodyLayout.instance.parts.length];
		else if (null == values) {
			partOverrides = null;
			return;
		}
		for (int index = 0; index < partOverrides.length; index++)
			partOverrides[index] = -1;
		for (int index = 0; index < values.length; index++) {
			int mask = masks[index];
			for (int part = 0; part < partOverrides.length; part++) {
				if ((mask & 0x1) != 0)
					partOverrides[part] = values[index];
				mask >>= 1;
			}
		}
	}
	/**
	 * Draws nothing until the model definition has loaded.
	 */
	public void renderModel(int x, int y, boolean flag, short dummy) {
		if (!this.isModelReady(1969319118))
			return;
		VarBlockRenderer.render((this.definition.blocks), -1, x, y, flag, -2074840618
		);
	}
	public abstract int getSequenceFrame(int i);
	/**
	 * Replaces the spot animation in one slot, unless the current one should be kept. packedDelay
	 * carries the height offset in its high 16 bits and the start delay in its low 16 bits.
	 * Example: 0x00050010 gives height 5 and delay 16.
	 */
	public final void setSlotAnimation(int id, int packedDelay, int rotation, int partIndex, boolean replay,
					   int slotIndex, byte dummy) {
		SlotState slot = this.slots[slotIndex];
		int currentId = 1275557173 * slot.spotAnimId;
		if (-1 != id && currentId != -1) {
			// Same id again: replay mode 0 keeps the running animation, mode 2 restarts it in
			// place, and any other mode falls through to a fresh start below.
			if (id == currentId) {
				SpotAnimDefinition spotAnim
				    = ((SpotAnimDefinition) SpotAnimCache.loader.lookup(id, -876994554
				));
				if (spotAnim.replayable
				    && -1 != spotAnim.sequenceId * 1745152905) {
					ModelCache sequence
					    = ((ModelCache) ModelCacheStore.loader.lookup
					       (spotAnim.sequenceId * 1745152905, -1861670874));
					int replayMode = sequence.replayMode * -223104477;
					if (0 == replayMode)
						return;
					if (2 == replayMode) {
						slot.animation.restart(931500598);
						return;
					}
				}
			} else {
				SpotAnimDefinition incoming
				    = ((SpotAnimDefinition) SpotAnimCache.loader.lookup(id, -1735849441
				));
				SpotAnimDefinition existing
				    = ((SpotAnimDefinition) SpotAnimCache.loader.lookup(currentId, -2123701376
				));
				if (1745152905 * incoming.sequenceId != -1
				    && 1745152905 * existing.sequenceId != -1) {
					ModelCache incomingSequence
					    = ((ModelCache) ModelCacheStore.loader.lookup
					       (1745152905 * incoming.sequenceId, -2048586148));
					ModelCache existingSequence
					    = ((ModelCache) ModelCacheStore.loader.lookup
					       (1745152905 * existing.sequenceId, 1646726763));
					// Different id: when both effects have sequences, an incoming sequence with
					// lower priority than the running one is ignored.
					if (incomingSequence.priority * 1440274659 < 1440274659 * existingSequence.priority)
						return;
				}
			}
		}
		// Start mode is 2 for non-replayable effects, and the replay flag overrides that to 1. Id
		// -1 clears the slot with sequence -1.
		int mode = 0;
		if (id != -1
		    && !((SpotAnimDefinition) SpotAnimCache.loader.lookup(id, 563665382)).replayable)
			mode = 2;
		if (id != -1 && replay)
			mode = 1;
		slot.spotAnimId = id * 1804399901;
		slot.partIndex = 1631860119 * partIndex;
		slot.heightOffset = -873465967 * (packedDelay >> 16);
		slot.rotation = -1556379727 * rotation;
		slot.animation.start
		    ((-1 != id ? ((SpotAnimDefinition) (SpotAnimCache.loader.lookup(id, -1944556083)))
		      .sequenceId * 1745152905 : -1),
		     packedDelay & 0xffff, mode, false, (byte) 12);
	}
	public abstract HitBar getHitBar();
	/**
	 * Puts an animation into the fixed-size queue. A slot counts as free once its expiry is at or
	 * before time, and the new entry expires at time + duration + delay.
	 */
	public final void queueAnimation(int id, int priority, int argA, int argB, int time, int delay,
					 byte dummy) {
		boolean allFree = true;
		boolean allBusy = true;
		for (int index = 0;
		     index < ActorLimits.instance.animationQueueSize * -1145662403; index++) {
			if (queueExpiry[index] > time)
				allFree = false;
			else
				allBusy = false;
		}
		int slot = -1;
		int replaceMode = -1;
		int duration = 0;
		if (id >= 0) {
			ObjectDefinition objectDefinition
			    = ((ObjectDefinition) CacheIterator.loader.lookup(id, -1225378266
			));
			replaceMode = objectDefinition.replaceMode * -1853590549;
			duration = objectDefinition.duration * -665967465;
		}
		// If any slot is free, the search starts at queueCursor (reset to 0 when every slot is
		// free) and takes the first free slot, leaving the cursor one past it. Example: size 3,
		// expiries {10, 5, 20}, time 8, cursor 0: slot 0 is busy, so slot 1 is taken and the
		// cursor becomes 2.
		if (!allBusy) {
			if (allFree)
				queueCursor = (byte) 0;
			for (int attempt = 0;
			     attempt < (ActorLimits.instance.animationQueueSize * -1145662403); attempt++) {
				int index = queueCursor;
				queueCursor = (byte) ((1 + queueCursor) % ((ActorLimits.instance.animationQueueSize)
						      * -1145662403));
				if (queueExpiry[index] <= time) {
					slot = index;
					break;
				}
			}
		} else {
			// When every slot is busy, the definition's replaceMode decides: -1 (which includes
			// any negative id) drops the request, 0 evicts the slot that expires earliest, and 1
			// evicts the lowest-priority slot, but only if that priority is below the new one.
			if (replaceMode == -1)
				return;
			slot = 0;
			int lowest = 0;
			if (0 == replaceMode)
				lowest = queueExpiry[0];
			else if (replaceMode == 1)
				lowest = queuePriorities[0];
			for (int index = 1;
			     index < ActorLimits.instance.animationQueueSize * -1145662403; index++) {
				if (0 == replaceMode) {
					if (queueExpiry[index] < lowest) {
						slot = index;
						lowest = queueExpiry[index];
					}
				} else if (1 == replaceMode) {
					if (queuePriorities[index] < lowest) {
						slot = index;
						lowest = queuePriorities[index];
					}
				}
			}
			if (replaceMode == 1 && lowest >= priority)
				return;
		}
		if (slot < 0)
			return;
		queueAnimIds[slot] = id;
		queuePriorities[slot] = priority;
		queueArgA[slot] = argA;
		queueArgB[slot] = argB;
		queueExpiry[slot] = delay + (time + duration);
	}
	/**
	 * Adds an effect to the ordered list, or refreshes it in place if its definition is already
	 * present.
	 */
	public final void addEffect(int id, int time, int value, int delay, int argA, int argB,
				    byte dummy) {
		EffectDefinition effect = ((EffectDefinition) EffectCache.loader.lookup(id, 83792879)
		);
		ActiveEffect anchor = null;
		ActiveEffect evictable = null;
		int evictRank = effect.evictionRank * -260243703;
		int count = 0;
		for (ActiveEffect node
		    = ((ActiveEffect) effectQueue.first((byte) 20));
		     node != null;
		     node
			 = ((ActiveEffect) effectQueue.next(600196489))) {
			count++;
			if (effect == node.definition) {
				node.update((delay + time), argA, argB, value,
					-841590300);
				return;
			}
			// anchor ends at the last node whose sortOrder is at or below the new one, and the new
			// node is inserted relative to it. With no such node, the new node goes through
			// effectQueue.add.
			if (1569210185 * node.definition.sortOrder
			    <= 1569210185 * effect.sortOrder)
				anchor = node;
			// Tracks the node with the highest evictionRank strictly above the new effect's rank;
			// on ties the earlier node is kept. Example: ranks {2, 5, 4} with a new rank of 3 pick
			// the rank-5 node, while a new rank of 6 finds none.
			if ((node.definition.evictionRank * -260243703) > evictRank) {
				evictable = node;
				evictRank = node.definition.evictionRank * -260243703;
			}
		}
		// A full list with nothing to evict rejects the new effect. Otherwise the evictable node
		// is unlinked after the insert, so the count stays at the cap.
		if (null == evictable
		    && (count >= 1154510423 * ActorLimits.instance.maxEffects))
			return;
		ActiveEffect added = new ActiveEffect(effect);
		if (anchor == null)
			effectQueue.add(added, (byte) 20);
		else
			LinkedNodes.insert(added, anchor, -412974414);
		added.update((time + delay), argA, argB, value, -1093140804);
		if (count >= ActorLimits.instance.maxEffects * 1154510423)
			evictable.unlink(-2015211168);
	}
	/**
	 * Adds the scaled origin of client.world to the local x and z; y is passed through as it is.
	 */
	public WorldPosition getScreenPosition(int dummy) {
		Vector3 position = this.getTransform().position;
		TilePosition base = client.world.getOrigin((byte) 51);
		int x
		    = 289285632 * base.x + (int) position.x;
		int y = (int) position.y;
		int z
		    = -522412544 * base.z + (int) position.z;
		return new WorldPosition(plane, x, y, z);
	}
	public void setSize(int value, int dummy) {
		this.size = value * 527941113;
	}
	public int getSize(int dummy) {
		return size * -730434487;
	}
	@Override
	public void updateBoundsWithOffset(int dummy) {
		int radius = (((size * -730434487 - 1) << 8) + 240);
		Vector3 position = this.getTransform().position;
		this.minTileX
		    = (short) ((int) position.x - radius >> 9);
		this.minTileZ
		    = (short) ((int) position.z - radius >> 9);
		this.maxTileX
		    = (short) ((int) position.x + radius >> 9);
		this.maxTileZ
		    = (short) ((int) position.z + radius >> 9);
	}
	/**
	 * Moves the model down by half its height, rotates it and moves it back, so pitch and roll
	 * pivot around its vertical middle rather than its base. Nothing happens when both angles are
	 * zero.
	 */
	void applyRotation(RenderModel model, int dummy) {
		int pitchAngle = 1345871655 * this.pitch.value;
		int rollAngle = 1345871655 * this.roll.value;
		if (pitchAngle != 0 || 0 != rollAngle) {
			int halfHeight = model.getHeight() / 2;
			model.translate(0, -halfHeight, 0);
			model.rotateX(pitchAngle & 0x3fff);
			model.rotateZ(rollAngle & 0x3fff);
			model.translate(0, halfHeight, 0);
		}
	}
	/**
	 * Rebuilds renderModels[1..5] from the five slots; a slot with no id or a finished animation
	 * leaves its entry null.
	 */
	void buildChildModels(SceneBuilder builder, AnimationDefinition animationDefinition, int flags, int x,
			      int z, int baseYaw, short dummy) {
		for (int index = 0; index < slots.length; index++) {
			int modelType = 0;
			if (index == 0)
				modelType = 2;
			else if (index == 1)
				modelType = 5;
			else if (index == 2)
				modelType = 1;
			else if (index == 3)
				modelType = 7;
			else if (4 == index)
				modelType = 8;
			SlotState slot = slots[index];
			if (-1 == 1275557173 * slot.spotAnimId
			    || slot.animation.isFinished(255984540))
				renderModels[1 + index] = null;
			else {
				SpotAnimDefinition spotAnim
				    = ((SpotAnimDefinition) SpotAnimCache.loader.lookup
				       (slot.spotAnimId * 1275557173, -1716669047));
				// Adds flag bits for the transforms applied below: a rotation, a height offset and
				// a part attachment.
				int modelFlags = flags;
				if (935354705 * slot.rotation != 0)
					modelFlags |= 0x5;
				if (0 != slot.heightOffset * -975853199)
					modelFlags |= 0x2;
				if (slot.partIndex * -25585113 >= 0)
					modelFlags |= 0x7;
				// The attached path needs a valid part index and a partOffsets entry for that
				// part; otherwise the model is placed on the ground using the terrain tilt from
				// computeFacing.
				if (slot.partIndex * -25585113 >= 0
				    && null != animationDefinition.partOffsets
				    && (null
					!= animationDefinition.partOffsets[(-25585113
									 * slot.partIndex)])) {
					renderModels[1 + index]
					    = spotAnim.createAttachedModel(builder, modelFlags,
									slot.animation,
									(byte) modelType, -1213230822);
					RenderModel model = renderModels[1 + index];
					if (null != model) {
						int offsetX = 0;
						int offsetY = 0;
						int offsetZ = 0;
						if (animationDefinition.partOffsets != null
						    && (null != (animationDefinition.partOffsets
								 [-25585113 * slot.partIndex])))
							{
							offsetX
							    += (animationDefinition.partOffsets
								[-25585113 * slot.partIndex][0]);
							offsetY
							    += (animationDefinition.partOffsets
								[-25585113 * slot.partIndex][1]);
							offsetZ
							    += (animationDefinition.partOffsets
								[-25585113
								 * slot.partIndex][2]);
						}
						if (animationDefinition.partExtraOffsets != null
						    && null != (animationDefinition.partExtraOffsets
								[(-25585113 * slot.partIndex)]))
							{
							offsetX
							    += (animationDefinition.partExtraOffsets
								[(-25585113
								  * slot.partIndex)][0]);
							offsetY
							    += (animationDefinition.partExtraOffsets
								[(-25585113
								  * slot.partIndex)][1]);
							offsetZ
							    += (animationDefinition.partExtraOffsets
								[(-25585113
								  * slot.partIndex)][2]);
						}
						// A horizontal offset is rotated by the slot rotation plus the part's own
						// yaw relative to baseYaw, using fixed-point trig shifted back by 14 bits.
						// The vertical offset is not rotated.
						if (0 != offsetZ || 0 != offsetX) {
							int partYaw = baseYaw;
							if (partTargetYaw != null
							    && (-1
								!= partTargetYaw[(-25585113
										* (slot
										   .partIndex))]))
								partYaw = (partTargetYaw
									 [(-25585113
									   * (slot
									      .partIndex))]);
							int angle
							    = (51021824 * slot.rotation + partYaw
							       - baseYaw & 0x3fff);
							if (angle != 0)
								model.rotateY(angle);
							int sin = Trig.sine[angle];
							int cos = Trig.cosine[angle];
							int rotatedX = (cos * offsetX + offsetZ * sin) >> 14;
							offsetZ = (cos * offsetZ - sin * offsetX) >> 14;
							offsetX = rotatedX;
						}
						model.translate(offsetX, offsetY, offsetZ);
						// Height offset is applied upward at four times its stored value.
						if (0 != (-975853199) * slot.heightOffset)
							model.translate
							    (0, (-((-975853199)
								   * slot.heightOffset)) << 2,
							     0);
						// The model was changed after it was created, so it is marked as not
						// cached.
						model.cached = false;
					}
				} else {
					renderModels[index + 1]
					    = (spotAnim.createGroundModel
					       (builder, modelFlags,
						(51021824 * slot.rotation),
						2067582123 * targetYaw, 1551871541 * targetPitch,
						-2025862193 * targetHeight, slot.animation,
						(byte) modelType, (byte) 0));
					RenderModel model = renderModels[index + 1];
					if (model != null) {
						if (0 != (-975853199) * slot.heightOffset)
							model.translate
							    (0, (-((-975853199)
								   * slot.heightOffset)) << 2,
							     0);
						model.cached = false;
					}
				}
			}
		}
	}
	/**
	 * Samples the ground at the four corners of a width by length footprint, rotated by angle
	 * around the actor's position. It sets targetYaw and targetPitch from height differences,
	 * clamped by maxYaw and maxPitch, and sets targetHeight relative to the actor's y.
	 */
	void computeFacing(int angle, int width, int length, int maxYaw, int maxPitch, byte dummy) {
		Vector3 position = this.getTransform().position;
		int centerX
		    = ((this.maxTileX + this.minTileX)
		       >> 1);
		int centerZ
		    = ((this.minTileZ + this.maxTileZ)
		       >> 1);
		int sin = Trig.sine[angle];
		int cos = Trig.cosine[angle];
		int cornerX = -width / 2;
		int cornerZ = -length / 2;
		int heightMinMin = ((SortedEntry.isWalkable
			      ((cornerZ * sin + cornerX * cos >> 14)
			       + (int) position.x,
			       (cos * cornerZ - cornerX * sin >> 14)
			       + (int) position.z,
			       centerX, centerZ, plane, 758386115)));
		cornerX = width / 2;
		cornerZ = -length / 2;
		int heightMaxMin
		    = ((SortedEntry.isWalkable
			(((int) position.x
			  + (cornerX * cos + cornerZ * sin >> 14)),
			 ((int) position.z
			  + (cornerZ * cos - cornerX * sin >> 14)),
			 centerX, centerZ, plane, 1707476783)));
		cornerX = -width / 2;
		cornerZ = length / 2;
		int heightMinMax = ((SortedEntry.isWalkable
			      ((cornerZ * sin + cos * cornerX >> 14)
			       + (int) position.x,
			       (int) position.z
			       + (cornerZ * cos - sin * cornerX >> 14),
			       centerX, centerZ, plane, 275669709)));
		cornerX = width / 2;
		cornerZ = length / 2;
		int heightMaxMax
		    = ((SortedEntry.isWalkable
			(((int) position.x
			  + (cornerX * cos + cornerZ * sin >> 14)),
			 ((cos * cornerZ - cornerX * sin >> 14)
			  + (int) position.z),
			 centerX, centerZ, plane, 1193415602)));
		// For each edge, the lower of its two corner heights is kept: back and front differ in z
		// (length), right and left differ in x (width).
		int minBack = heightMinMin < heightMaxMin ? heightMinMin : heightMaxMin;
		int minFront = heightMinMax < heightMaxMax ? heightMinMax : heightMaxMax;
		int minRight = heightMaxMin < heightMaxMax ? heightMaxMin : heightMaxMax;
		int minLeft = heightMinMin < heightMinMax ? heightMinMin : heightMinMax;
		// Tilt angles from the height differences across the footprint
		this.targetYaw = ((int) (Math.atan2(minBack - minFront, length)
					 * 2607.5945876176133) & 0x3fff) * 885575171;
		this.targetPitch = ((int) (Math.atan2(minLeft - minRight, width)
					   * 2607.5945876176133) & 0x3fff) * 341619741;
		// Angles above 8192 stand for negative tilts and are held at or above 16384 - max, while
		// smaller angles are capped at max; a max of 0 disables the clamp. Example: maxYaw 500
		// turns 15000 into 15884 and 700 into 500, and leaves 16000 unchanged.
		if ((0 != this.targetYaw * 2067582123) && maxYaw != 0) {
			int lowerLimit = 16384 - maxYaw;
			if ((2067582123 * this.targetYaw) > 8192) {
				if ((this.targetYaw * 2067582123) < lowerLimit)
					this.targetYaw = lowerLimit * 885575171;
			} else if ((this.targetYaw * 2067582123) > maxYaw)
				this.targetYaw = maxYaw * 885575171;
		}
		if ((0 != this.targetPitch * 1551871541) && maxPitch != 0) {
			int lowerLimit = 16384 - maxPitch;
			if ((this.targetPitch * 1551871541) > 8192) {
				if ((1551871541 * this.targetPitch) < lowerLimit)
					this.targetPitch = lowerLimit * 341619741;
			} else if ((1551871541 * this.targetPitch) > maxPitch)
				this.targetPitch = maxPitch * 341619741;
		}
		// Takes the lower of the two diagonal corner sums, halves it and subtracts the actor's y.
		// Example: diagonals 10 + 20 and 12 + 14 give 26 >> 1 = 13, minus y.
		this.targetHeight = (heightMaxMax + heightMinMin) * -2022089937;
		if ((heightMaxMin + heightMinMax) < -2025862193 * this.targetHeight)
			this.targetHeight = ((heightMaxMin + heightMinMax) * -2022089937);
		this.targetHeight = (((-2025862193 * this.targetHeight) >> 1)
				      - (int) position.y) * -2022089937;
	}
	/**
	 * A target index of -1 returns the shared default definition, so callers never receive null
	 * here.
	 */
	public AnimationDefinition getDefinition(int dummy) {
		int index = this.getTargetIndex(201091009);
		if (index == -1)
			return AnimationDefinitionLoader.defaultDefinition;
		return ((AnimationDefinition)
			AnimationDefinitionCache.loader.lookup(index, 421260246));
	}
	@Override
	boolean isInteractable() {
		return false;
	}
	/**
	 * Counts the remaining time down once per call and clears the text when it reaches zero.
	 */
	public void tickOverheadText(int dummy) {
		if (this.hitBar != null && null != this.hitBar.text) {
			this.hitBar.remaining -= -644841671;
			if ((-486490359 * this.hitBar.remaining) == 0)
				this.hitBar.text = null;
		}
	}
	public final void resetAnimCounters() {
		this.animFrameCount = 0;
		this.animCounter = 0;
	}
	public abstract HitBar getHitBarForSlot(int i);
	public void setOverheadText(String text, int colour, int effect, int duration, byte dummy) {
		// The HitBar is created on first use, and the remaining count starts from the new
		// duration.
		if (this.hitBar == null)
			this.hitBar = new HitBar();
		this.hitBar.text = text;
		this.hitBar.colour = colour * 447416275;
		this.hitBar.effect = effect * 1630209993;
		this.hitBar.remaining = (this.hitBar.duration = duration * -596446511) * -292335639;
	}
	/**
	 * Returns false when no model is pending; otherwise it loads the model or confirms it is
	 * already loaded.
	 */
	boolean isModelReady(int dummy) {
		if ((675260785 * this.pendingModelId) == -1)
			return false;
		return this.loadModel((675260785 * this.pendingModelId), 1469755041);
	}
	boolean loadModel(int id, int dummy) {
		// Only a successful load records the id, so after a failure (definition left null) the
		// next call tries again.
		if (-141389017 * this.currentModelId == id)
			return true;
		this.definition = ConfigRegistry.load(id, null, null, true, -400790458);
		if (null == this.definition)
			return false;
		this.currentModelId = id * 1561046167;
		VarBlockPreloader.preload(this.definition.blocks, (byte) -126);
		return true;
	}
	public void renderSprite(int x, int y, int width, int height, int clipX, int clipY,
				 int clipWidth, int clipHeight, int dummy) {
		if (!this.isModelReady(17957605))
			return;
		client.renderOperand
		    ((this.definition), (this.definition.resolve(1370738684)),
		     -1, x, y, width, height, clipX, clipY, clipWidth, clipHeight);
	}
	abstract int getAnimationId();
	public abstract int getStance();
	public abstract int getRenderSlot(int i);
	public abstract boolean isValidSlot(int i);
	@Override
	public int getHealthOverride(byte dummy) {
		if (-32768 == -917769745 * this.hitpointsBar)
			return 0;
		return -917769745 * this.hitpointsBar;
	}
	@Override
	boolean hasTargetable() {
		return false;
	}
	@Override
	boolean hasHidden() {
		return locked;
	}
	abstract int getTargetIndex(int i);
	abstract int getTargetSlot();
	abstract int getWalkFlag();
	abstract int getRunFlag();
	public abstract int getIdleAnim();
	public abstract int getAttackAnim();
	public abstract int getDeathAnim();
	public abstract boolean hasAnimation();
	public abstract int getBodyStyle();
	void releaseSound() {
		if (null != this.sound)
			this.sound.release();
	}
	void releaseSoundAlt() {
		if (null != this.sound)
			this.sound.release();
	}
	@Override
	public void finalize() {
		if (null != this.sound)
			this.sound.release();
	}
	/**
	 * If the model is not ready, the given dirty region, or the first 110 regions when
	 * componentIndex is -1, is flagged so that a later frame redraws it.
	 */
	public void addModel(int componentIndex, int x, int y, int width, int height, int clipX,
			     int clipY, int dummy) {
		if (!this.isModelReady(-1648045329)) {
			if (-1 != componentIndex)
				client.dirtyRegions[componentIndex] = true;
			else {
				for (int index = 0; index < 110; index++)
					client.dirtyRegions[index] = true;
			}
			return;
		}
		ScriptRunner.run(this.definition.resolve(500261110), -1, x, y, width,
		    height, clipX, clipY, componentIndex, false, (byte) 3);
	}
	@Override
	public int getMaxHealth() {
		if (-32768 == -917769745 * this.hitpointsBar)
			return 0;
		return -917769745 * this.hitpointsBar;
	}
	public abstract int getBodyType();
	public final void resetAnimCountersAlt(int dummy) {
		this.animFrameCount = 0;
		this.animCounter = 0;
	}
	public int getSizeOffset() {
		return this.size * -730434487;
	}
	/**
	 * The queue arrays are sized from ActorLimits, the part arrays from partCount and the part
	 * movements from BodyLayout. renderModels has six entries, one more than the five slots it
	 * serves at indices 1..5.
	 */
	Actor(World world, int partCount, MovementSettings settings) {
		super(world, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, (byte) 0);
		this.lastHitDelay = -1726644224;
		this.active = true;
		this.hitCount = 0;
		this.maxHealth = 1488732037;
		this.turnSpeed = 0;
		this.priorityLevel = 0;
		this.queueCursor = (byte) 0;
		this.queueAnimIds
		    = new int[-1145662403 * ActorLimits.instance.animationQueueSize];
		this.queuePriorities
		    = new int[-1145662403 * ActorLimits.instance.animationQueueSize];
		this.queueExpiry
		    = new int[-1145662403 * ActorLimits.instance.animationQueueSize];
		this.queueArgA
		    = new int[ActorLimits.instance.animationQueueSize * -1145662403];
		this.queueArgB
		    = new int[ActorLimits.instance.animationQueueSize * -1145662403];
		this.effectQueue = new LinkedQueue();
		this.lastUpdateTime = 640021261;
		this.partOffsets = null;
		this.walkMovement = new WalkMovementController(this, false);
		this.runMovement = new ActorMovementController(this, false);
		this.idleAnimation = -904387761;
		this.lastFrame = -620588669;
		this.renderFlags = (byte) 0;
		this.deathAnimation = -1324815079;
		this.sequenceStart = 0;
		this.spotAnimation = 0;
		this.stillTicks = 0;
		this.turnTarget = -1595541248;
		this.facing = new Rotation();
		this.pitch = new Rotation();
		this.roll = new Rotation();
		this.animFrameCount = 0;
		this.idleTicks = 0;
		this.animCounter = 0;
		this.hitSplatCount = 0;
		this.soundBuilt = false;
		this.locked = false;
		this.currentModelId = -1561046167;
		this.pendingModelId = 599394415;
		this.eventHandler = new ActorEventHandler(this);
		this.partIds = new int[partCount];
		this.animFrames = new int[partCount];
		this.partFlags = new byte[partCount];
		this.renderModels = new RenderModel[6];
		this.slots = new SlotState[5];
		for (int index = 0; index < 5; index++)
			this.slots[index] = new SlotState(this);
		this.partMovements = new PartMovementController[BodyLayout.instance.parts.length];
		this.mover = new PathMover(settings);
	}
	public final void resetAnimCountersAlt2() {
		this.animFrameCount = 0;
		this.animCounter = 0;
	}
	public final void resetAnimCountersAlt3() {
		this.animFrameCount = 0;
		this.animCounter = 0;
	}
	public final void resetAnimCountersAlt4() {
		this.animFrameCount = 0;
		this.animCounter = 0;
	}
	public int getSizeValue() {
		return this.size * -730434487;
	}
	public abstract int getHeightOffset();
	/**
	 * Base height comes from the definition when it is set; otherwise it is 200 when lastHitDelay
	 * holds the -32768 sentinel, and the negated lastHitDelay in all other cases.
	 */
	@Override
	public int getRenderHeight() {
		AnimationDefinition animationDefinition = this.getDefinition(572243762);
		int height;
		if (-1891925087 * animationDefinition.height != -1)
			height = -1891925087 * animationDefinition.height;
		else if (this.lastHitDelay * -367918211 == -32768)
			height = 200;
		else
			height = -(this.lastHitDelay * -367918211);
		Transform transform = this.getTransform();
		int tileX = (int) transform.position.x >> 9;
		int tileZ = (int) transform.position.z >> 9;
		// The tile lookup skips tile 0 and anything beyond the world's last index; only then is a
		// floor object's height added.
		if (this.world != null && tileX >= 1 && tileZ >= 1
		    && (tileX
			<= client.world.getWidth(-383797551) - 1)
		    && (tileZ
			<= client.world.getHeight(145265058) - 1)) {
			Tile tile = (this.world.tiles
					 [this.plane][tileX][tileZ]);
			if (tile != null
			    && null != tile.floorObject)
				return (height + tile.floorObject.height);
		}
		return height;
	}
	@Override
	public int getRenderHeightAlt(int dummy) {
		AnimationDefinition animationDefinition = this.getDefinition(-1646814453);
		int height;
		if (-1891925087 * animationDefinition.height != -1)
			height = -1891925087 * animationDefinition.height;
		else if (this.lastHitDelay * -367918211 == -32768)
			height = 200;
		else
			height = -(this.lastHitDelay * -367918211);
		Transform transform = this.getTransform();
		int tileX = (int) transform.position.x >> 9;
		int tileZ = (int) transform.position.z >> 9;
		if (this.world != null && tileX >= 1 && tileZ >= 1
		    && (tileX
			<= client.world.getWidth(-1084541987) - 1)
		    && (tileZ
			<= client.world.getHeight(690800326) - 1)) {
			Tile tile = (this.world.tiles
					 [this.plane][tileX][tileZ]);
			if (tile != null
			    && null != tile.floorObject)
				return (height + tile.floorObject.height);
		}
		return height;
	}
	/**
	 * force skips the check for whether the actor can turn. Both the target and the current facing
	 * are set directly, so there is no smoothing.
	 */
	public void setFacingTarget(int angle, boolean force, int dummy) {
		AnimationDefinition animationDefinition = this.getDefinition(-1016558362);
		if (!force && 0 == (-1973305615 * animationDefinition.yawAcceleration)
		    && 0 == (this.turnTarget * -1967338423))
			return;
		this.facingTarget = -1996528351 * (angle & 0x3fff);
		this.facing.set(-1650041119 * this.facingTarget, (byte) -15);
	}
	public int getSizeHeight() {
		return this.size * -730434487;
	}
	public int getSizeDepth() {
		return this.size * -730434487;
	}
	@Override
	public void updateBoundsAlt() {
		int radius = (((this.size * -730434487 - 1) << 8) + 240);
		Vector3 position = this.getTransform().position;
		this.minTileX
		    = (short) ((int) position.x - radius >> 9);
		this.minTileZ
		    = (short) ((int) position.z - radius >> 9);
		this.maxTileX
		    = (short) ((int) position.x + radius >> 9);
		this.maxTileZ
		    = (short) ((int) position.z + radius >> 9);
	}
	@Override
	public void updateBoundsAlt2() {
		int radius = (((this.size * -730434487 - 1) << 8) + 240);
		Vector3 position = this.getTransform().position;
		this.minTileX
		    = (short) ((int) position.x - radius >> 9);
		this.minTileZ
		    = (short) ((int) position.z - radius >> 9);
		this.maxTileX
		    = (short) ((int) position.x + radius >> 9);
		this.maxTileZ
		    = (short) ((int) position.z + radius >> 9);
	}
	@Override
	public void updateBoundsAlt3() {
		int radius = (((this.size * -730434487 - 1) << 8) + 240);
		Vector3 position = this.getTransform().position;
		this.minTileX
		    = (short) ((int) position.x - radius >> 9);
		this.minTileZ
		    = (short) ((int) position.z - radius >> 9);
		this.maxTileX
		    = (short) ((int) position.x + radius >> 9);
		this.maxTileZ
		    = (short) ((int) position.z + radius >> 9);
	}
	/**
	 * Local units shifted by 9 give a tile, which is then offset by the world origin.
	 */
	public TilePosition getTilePosition(int dummy) {
		Vector3 position = this.getTransform().position;
		TilePosition base = client.world.getOrigin((byte) 113);
		int tileX = -494362861 * base.x + ((int) position.x >> 9);
		int tileZ = ((int) position.z >> 9) + base.z * 1139830351;
		return new TilePosition(plane, tileX, tileZ);
	}
	public void turnTowards(int angle) {
		if (0 == (this.getDefinition(-1319339957).yawAcceleration) * -1973305615 && this.turnTarget * -1967338423 == 0)
			return;
		this.facing.settle(-1873163029);
		int delta = angle - (1345871655 * this.facing.value) & 0x3fff;
		if (delta > 8192)
			this.facingTarget = -1996528351 * ((facing.value * 1345871655) - (16384 - delta));
		else
			this.facingTarget = -1996528351 * (facing.value * 1345871655 + delta);
	}
	@Override
	public int getHitpointsMax() {
		if (hitpointsBar * -917769745 == -32768)
			return 0;
		else
			return hitpointsBar * -917769745;
	}
	public void setSizeValue(int value) {
		this.size = value * 527941113;
	}
	boolean loadModelIfNeeded() {
		if (675260785 * pendingModelId == -1)
			return false;
		return loadModel(675260785 * pendingModelId, 1801649943);
	}
	public abstract HitBar getHealthBar();
	/**
	 * Unless disableSound is set, it prepares each model and gathers its faces and clocks into a
	 * TrackGroup, obtaining a new group if there is none or the old one was released. With
	 * disableSound set, only an existing group is refreshed.
	 */
	void buildModel(SceneBuilder sb, RenderModel[] models, ModelContext ctx, boolean disableSound, int x) {
		if (!disableSound) {
			int faceCount = 0;
			int faceModels = 0;
			int clockCount = 0;
			int clockModels = 0;
			int lastFaceModel = -1;
			int lastClockModel = -1;
			ModelFace[][] faces = new ModelFace[models.length][];
			Cursor[][] vbos = new Cursor[models.length][];
			// Collect faces and clocks from each model
			for (int index = 0; index < models.length; index++) {
				if (null != models[index]) {
					models[index].prepare(ctx);
					faces[index] = models[index].getFaces();
					vbos[index] = models[index].getClocks();
					if (null != (faces[index])) {
						lastFaceModel = index;
						faceModels++;
						faceCount += faces[index].length;
					}
					if (null != (vbos[index])) {
						lastClockModel = index;
						clockModels++;
						clockCount += vbos[index].length;
					}
				}
			}
			if ((sound == null || sound.released)
			    && (faceModels > 0 || clockModels > 0))
				sound
				    = (TrackGroup.obtain((client.cycle),
						       true));
			if (sound != null) {
				Object facePlaceholder = null;
				
				ModelFace[] combinedFaces;
				// A single contributing model's array is reused without copying; otherwise the
				// arrays are joined in model order, giving an empty array when nothing
				// contributed.
				if (faceModels == 1)
					combinedFaces = faces[lastFaceModel];
				else {
					combinedFaces = new ModelFace[faceCount];
					int offset = 0;
					for (int index = 0; index < models.length; index++) {
						if (faces[index] != null) {
							System.arraycopy
							    (faces[index], 0,
							     combinedFaces, offset,
							     faces[index].length);
							offset
							    += faces[index].length;
						}
					}
				}
				Object clockPlaceholder = null;
				Cursor[] combinedVbos;
				if (1 == clockModels)
					combinedVbos = vbos[lastClockModel];
				else {
					combinedVbos = new Cursor[clockCount];
					int offset = 0;
					for (int index = 0; index < models.length; index++) {
						if (vbos[index] != null) {
							System.arraycopy
							    (vbos[index], 0,
							     combinedVbos, offset,
							     vbos[index].length);
							offset
							    += vbos[index].length;
						}
					}
				}
				sound.build(sb, (client.cycle),
						 combinedFaces, combinedVbos,
						 false);
				soundBuilt = true;
			}
		} else if (null != sound)
			sound.refresh((client.cycle));
		// The tile bounds read here come from the last updateBounds call, so that call should run
		// before this one.
		if (null != sound)
			sound.setBounds(plane, minTileX, maxTileX,
					 minTileZ, maxTileZ);
	}
	/**
	 * Turns one part's yaw by at most step per call (256 unless the definition gives a positive
	 * speed for that part), and returns true once the part has arrived. A yaw of -1 means going
	 * back to the actor's facing, after which the entry is cleared.
	 */
	public boolean rotateSlot(int part, int yaw, int dummy) {
		if (null == partTargetYaw) {
			if (yaw == -1)
				return true;
			partTargetYaw = new int[BodyLayout.instance.parts.length];
			for (int index = 0;
			     index < BodyLayout.instance.parts.length;
			     index++)
				partTargetYaw[index] = -1;
		}
		AnimationDefinition animationDefinition = this.getDefinition(1035432951);
		int step = 256;
		if (animationDefinition.partTurnSpeeds != null
		    && animationDefinition.partTurnSpeeds[part] > 0)
			step = animationDefinition.partTurnSpeeds[part];
		if (yaw == -1) {
			if ((partTargetYaw[part]) == -1)
				return true;
			int currentYaw = facing.current(-860342304);
			int partYaw = partTargetYaw[part];
			int delta = currentYaw - partYaw;
			if (delta >= -step && delta <= step) {
				partTargetYaw[part] = -1;
				for (int index = 0;
				     index < BodyLayout.instance.parts.length;
				     index++) {
					if (partTargetYaw[index] != -1) {
						return true;
					}
				}
				partTargetYaw = (null);
				return true;
			}
			// Turns the positive way when the raw difference lies in (0, 8192] or is -8192 or
			// less. Example: partYaw 16300 with target 100 gives delta -16200, so the yaw becomes
			// (16300 + 256) & 0x3fff = 172, and the next call snaps it to 100.
			if ((delta > 0 && delta <= 8192) || delta <= -8192)
				partTargetYaw[part] = step + partYaw & 0x3fff;
			else
				partTargetYaw[part] = partYaw - step & 0x3fff;
			return false;
		}
		if ((partTargetYaw[part]) == -1)
			partTargetYaw[part] = facing.current(-860342304);
		int partYaw = partTargetYaw[part];
		int delta = yaw - partYaw;
		if (delta >= -step && delta <= step) {
			partTargetYaw[part] = yaw;
			return true;
		}
		if ((delta > 0 && delta <= 8192) || delta <= -8192)
			partTargetYaw[part] = step + partYaw & 0x3fff;
		else
			partTargetYaw[part] = partYaw - step & 0x3fff;
		return false;
	}
	/**
	 * Pops the top int from the script's stack and passes it on, together with whether the
	 * script's component is the primary one.
	 */
	static final void handleScriptCall(ClientScriptState script, byte dummy) {
		int value
		    = (script.intStack
			   [(script.intStackSize -= 201091009) * -40654783]);
		Engine.handleToggle
		    (script.component == ComponentRegistry.primary,
		     value, (byte) -23);
	}
	/**
	 * True only for ids 17 through 22 and 1004.
	 */
	static boolean isRangedId(int id, int dummy) {
		if (id == 18 || id == 19 || id == 20 || 21 == id || 22 == id
		    || 1004 == id)
			return true;
		if (id == 17)
			return true;
		return false;
	}
	/**
	 * Allocates a fresh pool of capacity entries and resets its count to zero.
	 */
	static void initStatics(int capacity, int dummy) {
		WidgetSprite.capacity = capacity * 420797941;
		PooledSprite.pool
		    = new PooledSprite[capacity];
		SpritePoolState.count = 0;
	}
	/**
	 * Pops the top int from the script stack into defs.value before flagging the matching entity.
	 */
	static final void setScriptValue(ObjectDefinition defs,
					 ComponentTable script,
					 ClientScriptState state, int dummy) {
		defs.value
		    = ((state.intStack[(state.intStackSize -= 201091009) * -40654783])
		       * -2070589199);
		ExtendedMovementSettings.flagMatchingEntity(defs, (short) 492);
	}
}
