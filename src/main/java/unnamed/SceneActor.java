package unnamed;

abstract public class SceneActor extends BoundedTarget implements WorldView {

	public int idleTicks;
	static final int PATH_LIMIT = 5;
	public GuardedDispatcher navigator;
	// The actor's index in its player or NPC list, not a level.
	public int worldLevel;
	public int zLevel;
	public byte flagByte;
	/**
	 * Read back by multiplying with -367918211. getTurnOffset treats a read value of -32768 as
	 * unset and falls back to a height of 200; otherwise it uses the negated value, so a read
	 * value of -250 yields 250.
	 */
	int baseHeight;
	public boolean visible;
	public boolean dirty;
	public int stepCount;
	/**
	 * Footprint size in tiles, written by the setYawStep-style setters as step * 527941113 and
	 * read back by multiplying with -730434487. The footprint methods turn it into a radius of 240
	 * + (size - 1) * 256 position units, and the constructor stores the value setYawStep(1) would
	 * store.
	 */
	int yawStep;
	public int pathTicks;
	/**
	 * facingA, facingB and facingLimit are filled by computeFacingAngles and read by
	 * buildRenderParts, which passes them to buildModelWithOffsets. The facing methods must run
	 * before the parts are rebuilt for the models to match the ground under the actor.
	 */
	int facingA;
	int facingB;
	int facingLimit;
	/**
	 * Sized by the constructor's capacity argument, which the two-argument constructor fixes at
	 * 10; pathYs and pathFlags get the same length.
	 */
	public int[] pathXs;
	/**
	 * slotTargets, slotPriorities, slotTimes, slotParamA and slotParamB are parallel arrays with
	 * one entry per hit slot. They are sized from Config.settings.arrayCount when the actor is
	 * built.
	 */
	public int[] slotTargets;
	/**
	 * Round-robin position for enqueueSlot's free-slot search. It advances past each slot it
	 * inspects and wraps modulo the configured slot count.
	 */
	byte slotCursor;
	/**
	 * Read by multiplying with -917769745. getRotationDelta, getLevelIndex and getCurrentSpeed all
	 * report a read value of -32768 as 0.
	 */
	int rotationValue;
	public int[] slotPriorities;
	public int[] slotTimes;
	public int[] slotParamA;
	public int[] slotParamB;
	/**
	 * Entries pointing at WorldMap records, kept in ascending order of the record's order field.
	 * scheduleHit keeps at most one entry per record, and removeFromQueue drops it again.
	 */
	public NodeList2 pendingList;
	/**
	 * Set when buildModels hands merged emitter and effector arrays to trackGroup; nothing in this
	 * class sets it back to false after the constructor.
	 */
	boolean hasRenderParts;
	/**
	 * One value per scene flag, with -1 where no mask bit chose the slot; it becomes null when
	 * setSkillMask receives null values.
	 */
	public int[] skillMask;
	public int idleCountB;
	public ValueStore valueAccessor;
	public ControlBase control;
	/**
	 * The sequence ids of the animation request that control last accepted, or null when none is
	 * held. Moving with a sequence whose moveMode is 1, or the sequence ending, drops them.
	 */
	public int[] sequenceIds;
	// syncTick * 1295763801: the client.tickCounter of the last update that listed this actor;
	// an NPC whose value differs from the current tick is removed.
	public int syncTick;
	public int animState;
	public int lookupKey;
	/**
	 * Direction this actor should face.
	 */
	public int targetYaw;
	public int effectSeed;
	public int hitCount;
	public int cycleCount;
	public int phase;
	public int renderFlags;
	/**
	 * Five slots created by the constructor and filled by addSpotAnimation; buildRenderParts draws
	 * slot i into modelParts[i + 1].
	 */
	public SessionHolder[] attackSlots;

	int slotCount;
	public byte maskByte;
	public byte stateByte;

	static final int LIMIT_TICKS = 20;

	public byte movementFlag;
	int queueHead;
	int queueTail;
	public int queueSize;
	/**
	 * Sized to OpcodeInterpreter.currentScene.flags.length when the actor is built, the same
	 * length that skillMask and lockedYaw use.
	 */
	public final SceneNode[] nodes;
	public int speedPrimary;
	/**
	 * Counts consecutive ticks in which tickMovement changed the yaw. It is kept in scaled form by
	 * adding 1105292511 per tick, and any tick without a change resets it to 0.
	 */
	public int stuckTicks;
	/**
	 * Read by multiplying with -1967338423. When the current sequence has no rotation speed, this
	 * value becomes both turn parameters of path.approach; when both are zero, the turn requests
	 * of setYawTarget and turnTowards are ignored.
	 */
	public int pendingSteps;
	public int moveCount;
	/**
	 * path.value is the current yaw in scaled form, read with 1345871655. tickMovement moves it
	 * toward targetYaw, and checkTurnLimit reads it through current().
	 */
	public PosTracker path;
	/**
	 * deltaA and deltaB are tilt angles eased by tickMovement; applyRotation applies them to
	 * models as X and Z rotations.
	 */
	public PosTracker deltaA;
	public PosTracker deltaB;
	public int idleCountA;
	/**
	 * Returned by both canMoveInDirection and isIdle; the constructor starts it false.
	 */
	boolean canPathMove;
	public int[] pathYs;
	public byte[] pathFlags;
	// interactingIndex * -1514804165: the entity the actor faces, -1 for none; npc indices are
	// below 32768, player indices are 32768 higher.
	public int interactingIndex;
	// The forced move from the update block: start and end tile offsets made absolute by adding
	// pathXs[0] / pathYs[0], the cycles it starts and ends at, and the direction to face. Each is
	// kept scaled: moveStartX * 1606493501, moveStartY * -541022541, moveEndX * 1863086425,
	// moveEndY * 2125451939, moveStartTick * 405384989, moveEndTick * 1398380723 and
	// moveDirection * 428356153 are how they are written.
	public int moveStartX;
	public int moveStartY;
	public int moveEndX;
	public int moveEndY;
	public int moveStartTick;
	public int moveEndTick;
	public int moveDirection;
	// accelerationSpeed * 1790571471: the step speed of a type that accelerates, in 1/512 units.
	public int accelerationSpeed;
	public int[] altYaws;
	/**
	 * Yaw locked state per part, -1 where unlocked.
	 */
	public int[] lockedYaw;
	/**
	 * Created by buildModels the first time any model carries emitters or effectors, and again
	 * after the previous group was disposed. The release methods and finalize pause it but keep
	 * the reference.
	 */
	TrackGroup trackGroup;
	/**
	 * Id of the table now held in componentTable, stored as id * 1561046167; the constructor's
	 * value is what loadAnimation would store for id -1.
	 */
	int loadedKey;
	public int extraCounter;
	/**
	 * Six entries: index 0 is not written in this class, and indices 1 to 5 hold the models built
	 * from attackSlots 0 to 4.
	 */
	public DrawableModel[] modelParts;

	public final StateBox attributes;
	/**
	 * Decoded by loadAnimation for the id in loadedKey; methods that use it call ensureAnimation
	 * first.
	 */
	ComponentTable componentTable;
	public int extraFlags;

	/**
	 * Read by multiplying with 675260785. A read value of -1 makes ensureAnimation fail, so
	 * component scripts, sprites and sounds for this actor are skipped.
	 */
	int queuedId;
	/**
	 * Created on the first setSpeechBubble call and reused afterwards; its text becomes null when
	 * the countdown in decrementStuck reaches zero.
	 */
	SpeechBubble speechBubble;

	/**
	 * Vertical offset of the overhead display, eased toward its target each frame.
	 */
	public int heightOffset;
	public int hitFlashAlpha;
	public int hitFlashStart;
	/**
	 * Tint applied to the body model while the cycle is in [tintStart, tintEnd); only the low 8
	 * bits of tintAmount are used.
	 */
	public byte tintAmount;
	public int tintStart;
	public int tintEnd;
	public byte tintHue;
	public byte tintSaturation;
	public byte tintLightness;
	/**
	 * When set, the models already held are drawn again instead of being rebuilt.
	 */
	public boolean keepModels;
	public int lastDrawFrame;

	/**
	 * Removes the pending entry of the given type if one exists. The loop can stop at the first
	 * match because scheduleHit never adds a second entry for a record it already holds; when
	 * nothing matches, the list is left as it was.
	 */
	public final void removeFromQueue(int typeId, byte b) {
		try {
			WorldMap type = (WorldMap) WorldMap.definitions.getRecord(typeId, -1551043767);

			for (SortedNodeList entry = (SortedNodeList) this.pendingList.takeFirstNode((byte) -39); entry != null; entry = (SortedNodeList) this.pendingList.getNextNode(1740525174)) {
				// Entries are matched by reference against the record returned by getRecord, not
				// by comparing type ids.
				if (type == entry.source) {
					entry.unlinkGuarded(-1398594756);
					return;
				}
			}
		} catch (RuntimeException ex) {
			// Any RuntimeException from the lookup or the list walk is rethrown through
			// ErrorReporter.wrapError with a tag string for this method. The same wrapping appears
			// in many methods below.
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.s(").append(')').toString());
		}
	}

	/**
	 * @param soProfile
	 *            The profile for the actor.
	 * @param dataStore
	 *            The data store for the actor.
	 */
	SceneActor(EngineContext soProfile, RecordBase dataStore) {
		// The two-argument constructor gives pathXs, pathYs and pathFlags room for 10 entries.
		this(soProfile, 10, dataStore);
	}

	/**
	 * Returns the center map tile.
	 *
	 * @return The map tile.
	 */
	public SceneCoord getCenterTile() {
		// Get the position
		Vector3 pos = this.getLocalTransform().position;
		// Position units are divided by 512 (>> 9) to get a local tile, and then the scene origin,
		// read through its multipliers, is added to make the tile absolute. pos.x 3200 gives local
		// tile 6, so an origin x reading 3200 yields 3206. The position's z axis becomes the
		// tile's y.
		SceneCoord off = client.world.getOrigin((byte) 112);

		// Convert the position to a tile
		int x = -494362861 * off.x + ((int) pos.x >> 9);
		int y = ((int) pos.z >> 9) + off.z * 1139830351;
		return new SceneCoord(plane, x, y);
	}

	@Override
	boolean canTurn(byte unused) {
		try {
			// Always refuses, whatever the argument.
			return false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.bz(").append(')').toString());
		}
	}

	@Override
	boolean canMoveInDirection(int unused) {
		try {
			// Reports canPathMove, the same flag isIdle returns.
			return this.canPathMove;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.bn(").append(')').toString());
		}
	}

	/**
	 * Computes the new target yaw from the given yaw.
	 *
	 * @param yaw
	 *            The yaw to turn to.
	 */
	public void setYawTarget(int yaw, int unused) {
		try {
			// Returns without changing anything when the current sequence's rotation speed and
			// pendingSteps both read 0, because tickMovement would then pass only zeros as turn
			// rates.
			if (0 == this.getSequence(1842721293).rotation * -1973305615 && -1967338423 * this.pendingSteps == 0) {
				return;
			}
			// path.stop runs first, so the new target is measured from the value the tracker holds
			// after stopping.
			this.path.stop(-1321260920);
			// Find the shortest turn
			int difference = yaw - 1345871655 * this.path.value & 0x3fff;
			// difference is the upward gap masked into 0..16383; above 8192 the other way round is
			// shorter, so the target is placed below the current yaw instead. With current 200 and
			// yaw 16000 the gap is 15800, giving targetYaw -384; with current 16000 and yaw 200
			// the gap is 584, giving 16584. The target is left unmasked so it stays on the near
			// side of the current value.
			if (difference > 8192) {
				this.targetYaw = -1996528351 * (this.path.value * 1345871655 - (16384 - difference));
			} else {
				this.targetYaw = (1345871655 * this.path.value + difference) * -1996528351;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.z(").append(')').toString());
		}
	}

	/**
	 * Computes the tile area this actor occupies.
	 */
	@Override
	public void onTurnStart() {
		// The radius grows by 256 units for each tile of size beyond the first: size 1 gives 240,
		// size 2 gives 496. At pos.x 3200 with size 1, minX is 2960 >> 9 = 5 and maxX is 3440 >> 9
		// = 6, so the bounds cover tiles 5 and 6. These bounds feed the centre in
		// computeFacingAngles and trackGroup.setLayer.
		int radius = 240 + ((this.yawStep * -730434487 - 1 << 8));
		Vector3 pos = this.getLocalTransform().position;
		this.minX = (short) ((int) pos.x - radius >> 9);
		this.minY = (short) ((int) pos.z - radius >> 9);
		this.maxX = (short) ((radius + (int) pos.x) >> 9);
		this.maxY = (short) ((radius + (int) pos.z) >> 9);
	}

	public int tickMovement(int unused) {
		try {
			// Runs one tick of turning and returns how far the yaw moved. path approaches
			// targetYaw using the sequence's rotation speed and offsetAw, or using pendingSteps
			// for both when the sequence has no speed. The boolean from approach then steers the
			// tilts: while it is true, deltaA leans toward offsetAc and deltaB toward offsetAe;
			// while it is false, both return to 0.
			ModelDefinition sequence = this.getSequence(1667532237);
			boolean turning = false;
			int previousYaw = this.path.value * 1345871655;
			if (-1973305615 * sequence.rotation != 0) {
				turning = this.path.approach(-1650041119 * this.targetYaw, sequence.rotation * -1973305615, 1280066541 * sequence.offsetAw, 161320009);
			} else {
				turning = this.path.approach(this.targetYaw * -1650041119, -1967338423 * this.pendingSteps, -1967338423 * this.pendingSteps, 1364046477);
			}
			int yawChange = this.path.value * 1345871655 - previousYaw;

			// Count the ticks spent turning
			if (yawChange != 0) {
				this.stuckTicks += 1105292511;
			} else {
				this.stuckTicks = 0;
				// A tick with no change clears stuckTicks and sets the tracker to targetYaw
				// outright.
				this.path.set(-1650041119 * this.targetYaw, (byte) -90);
			}
			if (turning) {
				// A positive yawChange leans deltaA toward +offsetAc, and a zero or negative one
				// toward -offsetAc. When offsetAm is 0, deltaA stays where it is for this tick.
				if (0 != sequence.offsetAm * 1300776407) {
					if (yawChange > 0) {
						this.deltaA.approach(sequence.offsetAc * 2034873695, sequence.offsetAm * 1300776407, sequence.offsetAj * -1127334519, 2100984050);
					} else {
						this.deltaA.approach(-(sequence.offsetAc * 2034873695), sequence.offsetAm * 1300776407, -1127334519 * sequence.offsetAj,
								1491562943);
					}
				}

				if (1177906419 * sequence.scaleAB != 0) {
					this.deltaB.approach(sequence.offsetAe * -1075891813, 1177906419 * sequence.scaleAB, 1085037811 * sequence.offsetAf, 1792121889);
				}
			} else {
				// When approach reports no turn, both tilts ease back toward 0 at the sequence's
				// rates, or snap to 0 when the rate field is 0.
				if (0 != 1300776407 * sequence.offsetAm) {
					this.deltaA.approach(0, sequence.offsetAm * 1300776407, -1127334519 * sequence.offsetAj, 1275367808);
				} else {
					this.deltaA.set(0, (byte) -71);
				}

				if (0 != 1177906419 * sequence.scaleAB) {
					this.deltaB.approach(0, sequence.scaleAB * 1177906419, 1085037811 * sequence.offsetAf, 2072389461);
				} else {
					this.deltaB.set(0, (byte) -86);
				}
			}

			// The return is the raw difference of the read values, so it is negative for a
			// downward turn and is not wrapped.
			return yawChange;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.f(").append(')').toString());
		}
	}

	public void setSkillMask(int[] values, int[] masks, int unused) {
		try {
			// A null values argument clears the mask and returns. Otherwise an existing array is
			// reused, and only a missing one is allocated, sized to the scene's flag count.
			if (null == this.skillMask && values != null) {
				this.skillMask = new int[OpcodeInterpreter.currentScene.flags.length];
			} else if (null == values) {
				this.skillMask = null;
				return;
			}

			// Every slot starts at -1, so slots that no mask bit chooses read as unset.
			for (int i = 0; i < this.skillMask.length; ++i) {
				this.skillMask[i] = -1;
			}

			for (int i = 0; i < values.length; ++i) {
				// masks must have at least values.length entries. Bit n of masks[i] writes
				// values[i] into slot n, and later values win where masks overlap: values {5, 9}
				// with masks {0b011, 0b110} leave slot 0 = 5, slots 1 and 2 = 9, and the rest -1.
				// The shift is arithmetic, so a negative mask keeps setting every remaining slot;
				// bits beyond the array length are ignored.
				int mask = masks[i];
				int slot = 0;

				// Each set bit of the mask selects a slot for the value
				while (slot < this.skillMask.length) {
					if ((mask & 1) != 0) {
						this.skillMask[slot] = values[i];
					}

					++slot;
					mask >>= 1;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.i(").append(')').toString());
		}
	}

	public void updateSprites(int valueA, int valueB, boolean enabled, short unused) {
		try {
			// Does nothing until the component table for queuedId is loaded; then the table's
			// components go to ArchiveLoader3.updateMatchingSprites along with the two values and
			// the flag.
			if (!this.ensureAnimation(1969319118)) {
				return;
			}
			ArchiveLoader3.updateMatchingSprites(this.componentTable.components, -1, valueA, valueB, enabled, -2074840618);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.cf(").append(')').toString());
		}
	}

	public abstract int getStepSpeed(int unused);

	/**
	 * Attaches, replaces or restarts the spot animation in one attack slot. When both the new and
	 * the current id are set, a repeat of the same id may be ignored or stopped depending on its
	 * sequence's offset mode, and a different id is refused when its sequence's scaleX is lower
	 * than the current one's. Otherwise the slot takes the new id and placement, and its player
	 * starts the id's sequence, or -1 when id is -1.
	 */
	public final void addSpotAnimation(int id, int packedOffset, int rotation, int attachPoint, boolean forceRestart, int slotIndex, byte unused) {
		try {
			SessionHolder attack = this.attackSlots[slotIndex];
			int currentId = 1275557173 * attack.sessionState;
			if (-1 != id && currentId != -1) {
				if (id == currentId) {
					CanvasHolder definition = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(id, -876994554);
					// For a repeat of the current id whose definition has castsShadow and a
					// sequence, the sequence's offset field picks the outcome. 0 leaves the
					// running animation untouched, 2 stops the player and leaves the slot as it
					// was, and any other value falls through to restart it below.
					if (definition.castsShadow && -1 != definition.ambientSoundId * 1745152905) {
						int mode = ((LocDefinition) ViewWidget.sequenceSource.getRecord(definition.ambientSoundId * 1745152905, -1861670874)).offset * -223104477;
						if (0 == mode) {
							return;
						}
						if (2 == mode) {
							attack.player.stop(931500598);
							return;
						}
					}
				} else {
					CanvasHolder next = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(id, -1735849441);
					CanvasHolder current = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(currentId, -2123701376);
					if (1745152905 * next.ambientSoundId != -1 && 1745152905 * current.ambientSoundId != -1) {
						LocDefinition nextSequence = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * next.ambientSoundId, -2048586148);
						LocDefinition currentSequence = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * current.ambientSoundId, 1646726763);
						// Between two different ids that both have sequences, the new one replaces
						// the current one only when its scaleX is at least as high; an id without
						// a sequence skips this check.
						if (nextSequence.scaleX * 1440274659 < 1440274659 * currentSequence.scaleX) {
							return;
						}
					}
				}
			}
			// playMode starts at 0 and becomes 2 for a definition without castsShadow;
			// forceRestart overrides either with 1. An id of -1 keeps 0.
			int playMode = 0;
			if (id != -1 && !((CanvasHolder) ClientStateHolder.menuPanel.getRecord(id, 563665382)).castsShadow) {
				playMode = 2;
			}
			if (id != -1 && forceRestart) {
				playMode = 1;
			}
			// packedOffset is split here. Its high 16 bits go into sessionFlags, which
			// buildRenderParts turns into a y shift of -4 per step, and the low 16 bits are passed
			// as startSequence's second argument. For 0x00030014 the slot keeps 3, later drawn at
			// -12 on y, and 20 is passed on. attachPoint becomes the sessionCode index into
			// transformData, and rotation becomes sessionRetries.
			attack.sessionState = id * 1804399901;
			attack.sessionCode = 1631860119 * attachPoint;
			attack.sessionFlags = -873465967 * (packedOffset >> 16);
			attack.sessionRetries = -1556379727 * rotation;
			attack.player.startSequence(-1 != id ? ((CanvasHolder) ClientStateHolder.menuPanel.getRecord(id, -1944556083)).ambientSoundId * 1745152905 : -1,
					packedOffset & 0xffff, playMode, false, (byte) 12);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.y(").append(')').toString());
		}
	}

	abstract public SpeechBubble getMovementInfo();

	/**
	 * Writes a hit into one of the configured slots. If any slot's time is not after the given
	 * time, the first such slot from slotCursor onward is used. If every slot is still busy,
	 * targetId's definition decides: no definition (targetId below 0) drops the hit, mode 0
	 * replaces the slot with the earliest time, and mode 1 replaces the lowest priority only when
	 * it is below the new priority.
	 */
	public final void enqueueSlot(int targetId, int priority, int paramA, int paramB, int time, int delay, byte unused) {
		try {
			boolean isFull = true;
			boolean wraps = true;
			// After this scan, isFull is true only when every slot's time is at or before time,
			// meaning all slots are free. wraps is true only when every slot's time is after it,
			// meaning none is free.
			for (int i = 0; i < Config.settings.arrayCount * -1145662403; ++i) {
				if (this.slotTimes[i] > time) {
					isFull = false;
				} else {
					wraps = false;
				}
			}

			int slot = -1;
			int mode = -1;
			int extraTime = 0;

			// Only a non-negative targetId has a definition. Its contourHeight read value becomes
			// the replacement mode, and its scale read value is added to the slot's end time.
			if (targetId >= 0) {
				ObjectDefinition2 definition = (ObjectDefinition2) StatCounterQ.definitions.get(targetId,
						-1225378266);
				mode = definition.contourHeight * -1853590549;
				extraTime = definition.scale * -665967465;
			}

			// At least one slot is free. When all of them are, the cursor restarts at 0 so filling
			// begins at the first slot.
			if (!wraps) {
				if (isFull) {
					this.slotCursor = 0;
				}

				for (int i = 0; i < Config.settings.arrayCount * -1145662403; ++i) {
					// Got the next slot
					int candidate = this.slotCursor;
					// Example with 4 slots, slotCursor 2, slotTimes {0, 200, 200, 50} and time
					// 100: slot 2 is busy and the cursor moves to 3; slot 3 is free, so it is
					// chosen, and the cursor wraps to 0 for the next call.
					this.slotCursor = (byte) ((1 + this.slotCursor) % (-1145662403 * Config.settings.arrayCount));

					if (this.slotTimes[candidate] <= time) {
						slot = candidate;
						break;
					}
				}
			} else {
				// No slot is free, so a hit without a definition is dropped.
				if (mode == -1) {
					return;
				}

				slot = 0;
				int lowest = 0;
				// Mode 0 looks for the smallest time and mode 1 for the smallest priority; any
				// other mode leaves slot 0 chosen.
				if (0 == mode) {
					lowest = this.slotTimes[0];
				} else if (mode == 1) {
					lowest = this.slotPriorities[0];
				}

				for (int i = 1; i < -1145662403 * Config.settings.arrayCount; ++i) {
					if (0 == mode) {
						if (this.slotTimes[i] < lowest) {
							slot = i;
							lowest = this.slotTimes[i];
						}
					} else if (1 == mode) {
						if (this.slotPriorities[i] < lowest) {
							slot = i;
							lowest = this.slotPriorities[i];
						}
					}
				}

				// In mode 1 the new hit must strictly outrank the weakest slot; an equal priority
				// leaves the slots unchanged.
				if (mode == 1 && lowest >= priority) {
					return;
				}
			}

			// Invalid
			if (slot < 0) {
				return;
			}

			this.slotTargets[slot] = targetId;
			this.slotPriorities[slot] = priority;
			this.slotParamA[slot] = paramA;
			this.slotParamB[slot] = paramB;
			// The slot stays busy until time + extraTime + delay. With time 100, extraTime 5 and
			// delay 10, it is busy for calls whose time is below 115 and free again from 115.
			this.slotTimes[slot] = delay + (time + extraTime);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.c(").append(')').toString());
		}
	}

	/**
	 * Adds or updates the pending entry for a type. The list stays ordered by type order and is
	 * capped at Config.settings.mapIcon entries.
	 */
	public final void scheduleHit(int typeId, int value, int param, int offset, int flagsA, int flagsB, byte unused) {
		// A single pass counts the entries, updates an existing entry of the same record in place,
		// and remembers two entries: the last one whose order is not above the new type's, as the
		// insertion point, and the one with the highest priority strictly above the new type's, as
		// the one to evict.
		try {
			WorldMap type = (WorldMap) WorldMap.definitions.getRecord(typeId, 83792879);

			SortedNodeList insertAfter = null;
			SortedNodeList evictable = null;
			int highestPriority = type.priority * -260243703;
			int count = 0;

			for (SortedNodeList entry = (SortedNodeList) this.pendingList.takeFirstNode((byte) 20); entry != null; entry = (SortedNodeList) this.pendingList.getNextNode(600196489)) {
				++count;
				// An existing entry for this record is updated with value + offset, and the list
				// keeps its size and order.
				if (type == entry.source) {
					entry.insertOrUpdate(offset + value, flagsA, flagsB, param, -841590300);
					return;
				}
				// Using <= places the new entry after every entry of equal order, so ties keep
				// arrival order.
				if (1569210185 * entry.source.order <= 1569210185 * type.order) {
					insertAfter = entry;
				}

				// An entry is evictable only if its priority is higher than the new type's; among
				// several, the first with the highest value is kept.
				if (entry.source.priority * -260243703 > highestPriority) {
					evictable = entry;
					highestPriority = entry.source.priority * -260243703;
				}
			}

			// A full list with no entry of higher priority than the new type rejects it. Example
			// with cap 2, A(order 1, priority 3) and B(order 5, priority 1): a new C(order 3,
			// priority 2) goes after A, and A is then evicted, leaving C, B.
			if (null == evictable && count >= 1154510423 * Config.settings.mapIcon) {
				return;
			}
			SortedNodeList created = new SortedNodeList(type);

			// With no entry of lower or equal order, the new entry becomes the head.
			if (insertAfter == null) {
				this.pendingList.addFirst(created, (byte) 20);
			} else {
				ByteRecord.linkRecordAfter(created, insertAfter, -412974414);
			}

			created.insertOrUpdate(value + offset, flagsA, flagsB, param, -1093140804);

			// count was measured before the insert, so the eviction brings the list back to the
			// cap. evictable cannot be null here, because the earlier check returned in that case.
			if (count >= Config.settings.mapIcon * 1154510423) {
				evictable.unlinkGuarded(-2015211168);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.h(").append(')').toString());
		}
	}

	public void setYawStepValue(int step) {
		// Stores a footprint size in the scaled form that getYawStep reads; setYawStep,
		// setYawStepFromInput and setYawStepFromCount do the same.
		this.yawStep = step * 527941113;
	}

	public TileCoord getBoundsArea(int unused) {
		try {
			// Get the position
			Vector3 pos = this.getLocalTransform().position;
			SceneCoord offset = client.world.getOrigin((byte) 51);

			// Unlike getCenterTile, the position is not shifted down to tiles, so x and z stay in
			// position units with the origin added through its own multipliers; y is the
			// position's height unchanged.
			int x = 289285632 * offset.x + (int) pos.x;
			int y = (int) pos.y;
			int z = -522412544 * offset.z + (int) pos.z;
			return new TileCoord(plane, x, y, z);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.cu(").append(')').toString());
		}
	}

	public void setYawStep(int step, int unused) {
		try {
			this.yawStep = step * 527941113;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.bv(").append(')').toString());
		}
	}

	public int getYawStep(int unused) {
		try {
			return this.yawStep * -730434487;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.bk(").append(')').toString());
		}
	}

	@Override
	public void tickIdle(int unused) {
		try {
			// Recomputes the same footprint as onTurnStart: a radius from the size, and bounds as
			// tile indices around the position.
			int radius = 240 + ((this.yawStep * -730434487 - 1 << 8));
			Vector3 pos = this.getLocalTransform().position;
			this.minX = (short) ((int) pos.x - radius >> 9);
			this.minY = (short) ((int) pos.z - radius >> 9);
			this.maxX = (short) ((radius + (int) pos.x) >> 9);
			this.maxY = (short) ((radius + (int) pos.z) >> 9);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.bi(").append(')').toString());
		}
	}

	/**
	 * Rotates the model about its vertical center by the current deltas.
	 */
	void applyRotation(DrawableModel model, int unused) {
		try {
			// Both deltas are masked into 0..16383 before rotating, so a negative tilt becomes the
			// equivalent angle.
			int angleA = this.deltaA.value * 1345871655;
			int angleB = this.deltaB.value * 1345871655;
			if (angleA != 0 || 0 != angleB) {
				// The shift by half the height, the X and then Z rotation, and the shift back
				// pivot the model around its mid-height rather than its base; with a height of 200
				// the model moves by -100 on y and back.
				int halfHeight = model.getHeight() / 2;
				model.translate(0, -halfHeight, 0);
				model.rotateX(angleA & 0x3fff);
				model.rotateZ(angleB & 0x3fff);
				model.translate(0, halfHeight, 0);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.ba(").append(')').toString());
		}
	}

	void buildRenderParts(CanvasRenderer renderer, ModelDefinition sequence, int flags, int unusedA, int unusedB, int yaw, short unused) {
		try {
			// Rebuilds modelParts[1..5] from the five attack slots. An active slot (id set, player
			// not delayed) is built in one of two ways: with a fixed transform from the sequence's
			// transformData and offsetData, turned by the slot rotation and any locked part yaw,
			// or with the facing values from computeFacingAngles. An inactive slot's part becomes
			// null.
			for (int slotIndex = 0; slotIndex < this.attackSlots.length; ++slotIndex) {
				int part = 0;

				// Each slot index maps to a fixed part code passed to the model builders: 0→2,
				// 1→5, 2→1, 3→7, 4→8; any other index would use 0.
				if (slotIndex == 0) {
					part = 2;
				} else if (slotIndex == 1) {
					part = 5;
				} else if (slotIndex == 2) {
					part = 1;
				} else if (slotIndex == 3) {
					part = 7;
				} else if (4 == slotIndex) {
					part = 8;
				}

				SessionHolder attack = this.attackSlots[slotIndex];

				// A slot counts as active when its id does not read -1 and its player reports no
				// delay.
				if (-1 != 1275557173 * attack.sessionState && !attack.player.hasDelay(255984540)) {
					CanvasHolder definition = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(attack.sessionState * 1275557173, -1716669047);
					int modelFlags = flags;
					// Extra flag bits are ORed in for a non-zero rotation (5), a y shift (2) and
					// an attach point (7); because 7 contains the bits of 5 and 2, an attach point
					// sets all of them.
					if (935354705 * attack.sessionRetries != 0) {
						modelFlags |= 5;
					}

					if (0 != attack.sessionFlags * -975853199) {
						modelFlags |= 2;
					}

					if (attack.sessionCode * -25585113 >= 0) {
						modelFlags |= 7;
					}

					// It has a model definition transform, store it separately
					if (attack.sessionCode * -25585113 >= 0 && null != sequence.transformData && null != sequence.transformData[-25585113 * attack.sessionCode]) {
						// This branch needs sessionCode to be a valid index into transformData
						// and, when they exist, into offsetData and lockedYaw.
						this.modelParts[1 + slotIndex] = definition.buildModelNoAnim(renderer, modelFlags, attack.player, (byte) part, -1213230822);
						DrawableModel model = this.modelParts[slotIndex + 1];
						if (null != model) {
							int offsetX = 0;
							int offsetY = 0;
							int offsetZ = 0;

							// The base offset from transformData and the extra offset from
							// offsetData are summed per axis before any rotation.
							if (sequence.transformData != null && null != sequence.transformData[-25585113 * attack.sessionCode]) {
								offsetX += sequence.transformData[attack.sessionCode * -25585113][0];
								offsetY += sequence.transformData[-25585113 * attack.sessionCode][1];
								offsetZ += sequence.transformData[attack.sessionCode * -25585113][2];
							}

							if (sequence.offsetData != null && sequence.offsetData[attack.sessionCode * -25585113] != null) {
								offsetX += sequence.offsetData[-25585113 * attack.sessionCode][0];
								offsetY += sequence.offsetData[attack.sessionCode * -25585113][1];
								offsetZ += sequence.offsetData[attack.sessionCode * -25585113][2];
							}

							// Only horizontal offsets need rotating; the y offset is applied as
							// is.
							if (offsetZ != 0 || offsetX != 0) {
								int partYaw = yaw;
								if (this.lockedYaw != null && -1 != this.lockedYaw[-25585113 * attack.sessionCode]) {
									partYaw = this.lockedYaw[-25585113 * attack.sessionCode];
								}
								// The angle is the slot rotation plus the difference between the
								// part's locked yaw and the body yaw, with the whole sum masked
								// into 0..16383 because & binds after + and -. Without a lock,
								// partYaw equals yaw and only the slot rotation remains.
								int angle = 51021824 * attack.sessionRetries + partYaw - yaw & 0x3fff;
								if (angle != 0) {
									model.rotateY(angle);
								}

								// The offset is rotated through the sine and cosine tables with a
								// 14-bit fixed-point shift, so it follows the turned model.
								int sin = MathUtil.SINE[angle];
								int cos = MathUtil.COSINE[angle];
								int rotatedX = cos * offsetX + offsetZ * sin >> 14;
								offsetZ = cos * offsetZ - sin * offsetX >> 14;
								offsetX = rotatedX;
							}

							model.translate(offsetX, offsetY, offsetZ);
							if (0 != -975853199 * attack.sessionFlags) {
								// The y shift is the sessionFlags read value times -4, because the
								// negation applies before the shift: 3 moves the model by -12 on
								// y.
								model.translate(0, -(attack.sessionFlags * -975853199) << 2, 0);
							}

							model.shared = false;
						}
					} else {
						// Without an attach transform, the builder receives the slot rotation
						// together with facingA, facingB and facingLimit, so computeFacingAngles
						// should run first; only the y shift is applied afterwards.
						this.modelParts[slotIndex + 1] = definition.buildModelWithOffsets(renderer, modelFlags, 51021824 * attack.sessionRetries, 2067582123 * this.facingA,
								this.facingB * 1551871541, -2025862193 * this.facingLimit, attack.player, (byte) part,
								(byte) 0);
						DrawableModel model = this.modelParts[slotIndex + 1];

						if (model != null) {
							if (0 != -975853199 * attack.sessionFlags) {
								model.translate(0, -(-975853199 * attack.sessionFlags) << 2, 0);
							}

							model.shared = false;
						}
					}
				} else {
					// An inactive slot clears its part so that no earlier model for it is left
					// behind.
					this.modelParts[slotIndex + 1] = null;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.br(").append(')').toString());
		}
	}

	void computeFacingAngles(int angle, int width, int length, int limitA, int limitB, byte unused) {
		try {
			// Tilts the actor to the ground under it. Four corners of a width × length rectangle,
			// rotated by angle about the position, are sampled through SortedEntry.isWalkable,
			// whose int result is used as a height. The midpoint of the bounds goes with each
			// sample, so the footprint bounds must be current.
			Vector3 pos = this.getLocalTransform().position;
			int centerX = this.maxX + this.minX >> 1;
			int centerY = this.minY + this.maxY >> 1;
			int sin = MathUtil.SINE[angle];
			int cos = MathUtil.COSINE[angle];
			// Ground heights at the four rotated corners
			int cornerAX = -width / 2;
			int cornerAZ = -length / 2;
			// Corner offsets are rotated with x' = (x·cos + z·sin) >> 14 and z' = (z·cos − x·sin)
			// >> 14. A and B lie at −length/2 and C and D at +length/2, with A and C at −width/2.
			int heightA = SortedEntry.isWalkable(
					(int) pos.x + (cornerAZ * sin + cos * cornerAX >> 14), (int) pos.z + (cos * cornerAZ - sin * cornerAX >> 14),
					centerX, centerY, this.plane, 758386115);
			int cornerBX = width / 2;
			int cornerBZ = -length / 2;
			int heightB = SortedEntry.isWalkable(
					(int) pos.x + (cornerBX * cos + cornerBZ * sin >> 14), (int) pos.z + (cos * cornerBZ - sin * cornerBX >> 14),
					centerX, centerY, this.plane, 1707476783);
			int cornerCX = -width / 2;
			int cornerCZ = length / 2;
			int heightC = SortedEntry.isWalkable(
					(int) pos.x + (cornerCZ * sin + cos * cornerCX >> 14), (int) pos.z + (cornerCZ * cos - sin * cornerCX >> 14),
					centerX, centerY, this.plane, 275669709);
			int cornerDX = width / 2;
			int cornerDZ = length / 2;
			int heightD = SortedEntry.isWalkable(
					(int) pos.x + (cornerDX * cos + cornerDZ * sin >> 14), (int) pos.z + (cornerDZ * cos - cornerDX * sin >> 14),
					centerX, centerY, this.plane, 1193415602);
			// Each axis compares the lower height of one edge with the lower height of the
			// opposite edge: A/B against C/D along the length, and A/C against B/D across the
			// width.
			int minAB = heightA < heightB ? heightA : heightB;
			int minCD = heightC < heightD ? heightC : heightD;
			int minBD = heightB < heightD ? heightB : heightD;
			int minAC = heightA < heightC ? heightA : heightC;
			// atan2 of the height difference over the distance gives the slope, which is scaled,
			// masked into 0..16383 and stored in scaled form; level ground gives 0.
			this.facingA = ((int) (Math.atan2(minAB - minCD, length) * 2607.5945876176133) & 0x3fff)
					* 885575171;
			this.facingB = ((int) (Math.atan2(minAC - minBD, width) * 2607.5945876176133) & 0x3fff)
					* 341619741;

			// A limitA of 0 disables the clamp. Otherwise a tilt of at most 8192 is capped at
			// limitA, and one above 8192 is raised to 16384 − limitA: with limitA 1024, 2000
			// becomes 1024 and 15000 becomes 15360, while 15500 is kept.
			if (2067582123 * this.facingA != 0 && 0 != limitA) {
				int upper = 16384 - limitA;
				if (2067582123 * this.facingA > 8192) {
					if (2067582123 * this.facingA < upper) {
						this.facingA = 885575171 * upper;
					}
				} else if (this.facingA * 2067582123 > limitA) {
					this.facingA = limitA * 885575171;
				}
			}

			if (0 != this.facingB * 1551871541 && limitB != 0) {
				int upper = 16384 - limitB;
				if (this.facingB * 1551871541 > 8192) {
					if (1551871541 * this.facingB < upper) {
						this.facingB = upper * 341619741;
					}
				} else if (1551871541 * this.facingB > limitB) {
					this.facingB = limitB * 341619741;
				}
			}

			// facingLimit takes the lower of the two diagonal sums A+D and B+C, halves it and
			// subtracts pos.y. Heights A 100, B 120, C 120, D 100 give 200, so the stored offset
			// is 100 − pos.y.
			this.facingLimit = (heightD + heightA) * -2022089937;
			if (heightB + heightC < -2025862193 * this.facingLimit) {
				this.facingLimit = (heightB + heightC) * -2022089937;
			}

			this.facingLimit = -2022089937 * ((-2025862193 * this.facingLimit >> 1) - (int) pos.y);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.bh(").append(')').toString());
		}
	}

	public ModelDefinition getSequence(int unused) {
		try {
			// getSequenceIndex comes from the subclass. A result of -1 yields the shared
			// ConfigView.DEFAULT_TOKEN definition instead of a lookup, so callers read its fields
			// rather than handling a missing sequence.
			int index = this.getSequenceIndex(201091009);
			if (index == -1) {
				return ConfigView.DEFAULT_TOKEN;
			}
			return (ModelDefinition) ModeFlag2.sharedValue.getRecord(index, 421260246);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.bp(").append(')').toString());
		}
	}

	@Override
	boolean isMoving() {
		// Always reports no movement.
		return false;
	}

	/**
	 * Returns the center map tile.
	 *
	 * @return The map tile.
	 */
	public SceneCoord getTileAtCenter() {
		// Get the position
		Vector3 pos = this.getLocalTransform().position;
		// Same tile conversion as getCenterTile.
		SceneCoord off = client.world.getOrigin((byte) 80);

		// Convert the position to a tile
		int x = -494362861 * off.x + ((int) pos.x >> 9);
		int y = ((int) pos.z >> 9) + off.z * 1139830351;
		return new SceneCoord(plane, x, y);
	}

	public void decrementStuck(int unused) {
		try {
			// Count down the speech bubble's remaining time
			if (this.speechBubble != null && null != this.speechBubble.text) {
				// The scaled remaining count drops by one step per call. The text is cleared when
				// its read value reaches 0, and after that calls do nothing until setSpeechBubble
				// sets new text.
				this.speechBubble.remaining -= -644841671;
				if (-486490359 * this.speechBubble.remaining == 0) {
					this.speechBubble.text = null;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.bf(").append(')').toString());
		}
	}

	public final void resetCounters() {
		// Both idle counters start from zero again; resetCountersAt and resetCounters2 to
		// resetCounters4 do the same.
		this.idleCountA = 0;
		this.idleCountB = 0;
	}

	abstract public SpeechBubble getSpeechAt(int unused);

	public void setSpeechBubble(String text, int colour, int effect, int duration, byte unused) {
		try {
			// The bubble object is created once and reused; each call overwrites text, colour and
			// effect.
			if (null == this.speechBubble) {
				this.speechBubble = new SpeechBubble();
			}
			this.speechBubble.text = text;
			this.speechBubble.colour = 447416275 * colour;
			this.speechBubble.effect = 1630209993 * effect;
			// Set the duration
			this.speechBubble.duration = duration * -596446511;
			// remaining is derived from the stored duration, so every call restarts the countdown
			// at the full duration.
			this.speechBubble.remaining = -292335639 * this.speechBubble.duration;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.cp(").append(')').toString());
		}
	}

	/**
	 * Ensures the component table for the queued id is loaded.
	 *
	 * @return True if it is loaded.
	 */
	boolean ensureAnimation(int unused) {
		try {
			// A queuedId reading -1 means no table is wanted, so callers skip their work.
			if (675260785 * this.queuedId == -1) {
				return false;
			}
			return this.loadAnimation(675260785 * this.queuedId, 1469755041);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.ca(").append(')').toString());
		}
	}

	/**
	 * Ensures the component table for the provided id is loaded.
	 *
	 * @param id
	 *            The id to load.
	 * @return True if it is loaded.
	 */
	boolean loadAnimation(int id, int unused) {
		try {
			// The table already decoded for this id is reused without decoding again.
			if (this.loadedKey * -141389017 == id) {
				return true;
			}

			// decodeGroup may return null. Then false is returned and loadedKey keeps its old
			// value, so the next call tries to decode again.
			this.componentTable = ObjectDefinition.decodeGroup(id, null, null, true);

			if (null == this.componentTable) {
				return false;
			}
			this.loadedKey = 1561046167 * id;

			// After a successful decode, the table's components go to TileType.enqueueItems before
			// true is returned.
			TileType.enqueueItems(this.componentTable.components, (byte) -126);

			return true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.cb(").append(')').toString());
		}
	}

	public void queueProjectile(int valueA, int valueB, int valueC, int valueD, int valueE, int valueF, int valueG, int valueH, int unused) {
		try {
			// The eight values reach client.runComponentScripts only when the table is loaded;
			// otherwise this call returns without queueing them.
			if (!this.ensureAnimation(17957605)) {
				return;
			}
			client.runComponentScripts(this.componentTable, this.componentTable.peekComponents(1370738684), -1, valueA, valueB, valueC, valueD, valueE, valueF,
					valueG, valueH);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.ch(").append(')').toString());
		}
	}

	abstract int getCombatLevel();

	abstract public int getTargetId();

	abstract public int getEquipSlot(int unused);

	abstract public boolean isBusy(int unused);

	public int applyMovementDelta3() {
		// Same turning step as tickMovement, returning the yaw change; applyMovementDelta and
		// applyMovementDelta2 do the same.
		ModelDefinition sequence = this.getSequence(-136208112);
		boolean turning = false;
		int previousYaw = this.path.value * 1345871655;

		if (-1973305615 * sequence.rotation != 0) {
			turning = this.path.approach(-1650041119 * this.targetYaw, sequence.rotation * -1973305615, 1280066541 * sequence.offsetAw, 667234704);
		} else {
			turning = this.path.approach(this.targetYaw * -1650041119, -1967338423 * this.pendingSteps, -1967338423 * this.pendingSteps,
					373480770);
		}
		int yawChange = this.path.value * 1345871655 - previousYaw;

		// Count the ticks spent turning
		if (yawChange != 0) {
			this.stuckTicks += 1105292511;
		} else {
			this.stuckTicks = 0;
			this.path.set(-1650041119 * this.targetYaw, (byte) -65);
		}

		if (turning) {
			if (0 != sequence.offsetAm * 1300776407) {
				if (yawChange > 0) {
					this.deltaA.approach(sequence.offsetAc * 2034873695, sequence.offsetAm * 1300776407, sequence.offsetAj * -1127334519,
							2135298547);
				} else {
					this.deltaA.approach(-(sequence.offsetAc * 2034873695), sequence.offsetAm * 1300776407, -1127334519 * sequence.offsetAj,
							506366003);
				}
			}

			if (1177906419 * sequence.scaleAB != 0) {
				this.deltaB.approach(sequence.offsetAe * -1075891813, 1177906419 * sequence.scaleAB, 1085037811 * sequence.offsetAf, 1876073597);
			}
		} else {
			if (0 != 1300776407 * sequence.offsetAm) {
				this.deltaA.approach(0, sequence.offsetAm * 1300776407, -1127334519 * sequence.offsetAj, 1669066924);
			} else {
				this.deltaA.set(0, (byte) -80);
			}

			if (0 != 1177906419 * sequence.scaleAB) {
				this.deltaB.approach(0, sequence.scaleAB * 1177906419, 1085037811 * sequence.offsetAf, 62389331);
			} else {
				this.deltaB.set(0, (byte) -102);
			}
		}

		return yawChange;
	}

	@Override
	public int getRotationDelta(byte b) {
		try {
			// A rotationValue reading -32768 counts as unset and reports 0.
			if (-32768 == -917769745 * this.rotationValue) {
				return 0;
			}
			return -917769745 * this.rotationValue;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.bs(").append(')').toString());
		}
	}

	void releaseTrackGroup() {
		// Pauses the track group but keeps the reference, so buildModels goes on using it unless
		// it has been disposed.
		if (null != this.trackGroup) {
			this.trackGroup.pause();
		}
	}

	void disposeTrackGroup() {
		// Does the same as releaseTrackGroup.
		if (null != this.trackGroup) {
			this.trackGroup.pause();
		}
	}

	@Override
	protected void finalize() {
		try {
			// The finalizer also pauses any remaining track group.
			if (null != this.trackGroup) {
				this.trackGroup.pause();
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.finalize(").append(')').toString());
		}
	}

	public void queueSound(int soundId, int idA, int idB, int xA, int zA, int xB, int zB, int flagBase) {
		try {
			// When the table is not loaded, the component is flagged in client.dirtyRegions, or
			// the first 110 entries when soundId is -1. soundId must then be a valid index of that
			// array.
			if (!this.ensureAnimation(-1648045329)) {
				if (-1 != soundId) {
					client.dirtyRegions[soundId] = true;
				} else {
					for (int i = 0; i < 110; ++i) {
						client.dirtyRegions[i] = true;
					}
				}
				return;
			}
			// With the table loaded, the peeked components, the ids, the two coordinate pairs and
			// soundId go to ModeOption.drawWidgets.
			ModeOption.drawWidgets(this.componentTable.peekComponents(500261110), -1, idA, idB, xA, zA, xB, zB, soundId,
					false, (byte) 3);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.cv(").append(')').toString());
		}
	}

	public void decrementStuckNow() {
		// Count down the speech bubble's remaining time
		if (this.speechBubble != null && null != this.speechBubble.text) {
			// Same countdown as decrementStuck.
			this.speechBubble.remaining -= -644841671;
			if (-486490359 * this.speechBubble.remaining == 0) {
				this.speechBubble.text = null;
			}
		}
	}

	@Override
	public int getLevelIndex() {
		// Same -32768 check as getRotationDelta.
		if (-32768 == -917769745 * this.rotationValue) {
			return 0;
		}
		return -917769745 * this.rotationValue;
	}

	final public void resetCountersAt(int unused) {
		try {
			this.idleCountA = 0;
			this.idleCountB = 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.x(").append(')').toString());
		}
	}

	public int getYawStepCount() {
		// Reads yawStep back from its scaled form, like getYawStep.
		return yawStep * -730434487;
	}

	/**
	 * Sets the target yaw.
	 *
	 * @param yaw
	 *            The yaw to face.
	 */
	public void setTargetYaw(int yaw, boolean force) {
		ModelDefinition sequence = this.getSequence(178823524);
		// force skips the check that a sequence rotation speed or pendingSteps is set. Unlike
		// setYawTarget, the yaw is masked into 0..16383 and the tracker is set to it at once, so
		// there is no gradual turn: 16500 becomes 116.
		if (!force && 0 == -1973305615 * sequence.rotation && 0 == this.pendingSteps * -1967338423) {
			return;
		}
		this.targetYaw = -1996528351 * (yaw & 0x3fff);
		this.path.set(this.targetYaw * -1650041119, (byte) -15);
	}

	public void setSpeechBubbleAt(String text, int colour, int effect, int duration) {
		// Same as setSpeechBubble.
		if (null == this.speechBubble) {
			this.speechBubble = new SpeechBubble();
		}
		this.speechBubble.text = text;
		this.speechBubble.colour = 447416275 * colour;
		this.speechBubble.effect = 1630209993 * effect;
		// Set the duration
		this.speechBubble.duration = duration * -596446511;
		this.speechBubble.remaining = -292335639 * this.speechBubble.duration;
	}

	public int applyMovementDelta() {
		// Same turning step as tickMovement.
		ModelDefinition sequence = this.getSequence(-1504908691);
		boolean turning = false;
		int previousYaw = this.path.value * 1345871655;

		if (-1973305615 * sequence.rotation != 0) {
			turning = this.path.approach(-1650041119 * this.targetYaw, sequence.rotation * -1973305615, 1280066541 * sequence.offsetAw, 818300076);
		} else {
			turning = this.path.approach(this.targetYaw * -1650041119, -1967338423 * this.pendingSteps, -1967338423 * this.pendingSteps,
					1458154263);
		}
		int yawChange = this.path.value * 1345871655 - previousYaw;

		// Count the ticks spent turning
		if (yawChange != 0) {
			this.stuckTicks += 1105292511;
		} else {
			this.stuckTicks = 0;
			this.path.set(-1650041119 * this.targetYaw, (byte) -91);
		}

		if (turning) {
			if (0 != sequence.offsetAm * 1300776407) {
				if (yawChange > 0) {
					this.deltaA.approach(sequence.offsetAc * 2034873695, sequence.offsetAm * 1300776407, sequence.offsetAj * -1127334519,
							443536656);
				} else {
					this.deltaA.approach(-(sequence.offsetAc * 2034873695), sequence.offsetAm * 1300776407, -1127334519 * sequence.offsetAj,
							2132597766);
				}
			}

			if (1177906419 * sequence.scaleAB != 0) {
				this.deltaB.approach(sequence.offsetAe * -1075891813, 1177906419 * sequence.scaleAB, 1085037811 * sequence.offsetAf, 1884906908);
			}
		} else {
			if (0 != 1300776407 * sequence.offsetAm) {
				this.deltaA.approach(0, sequence.offsetAm * 1300776407, -1127334519 * sequence.offsetAj, 1891613363);
			} else {
				this.deltaA.set(0, (byte) -1);
			}

			if (0 != 1177906419 * sequence.scaleAB) {
				this.deltaB.approach(0, sequence.scaleAB * 1177906419, 1085037811 * sequence.offsetAf, 92759916);
			} else {
				this.deltaB.set(0, (byte) -89);
			}
		}

		return yawChange;
	}

	void buildRenderParts2(CanvasRenderer renderer, ModelDefinition sequence, int flags, int unusedA, int unusedB, int yaw) {
		// Same part building as buildRenderParts.
		for (int slotIndex = 0; slotIndex < this.attackSlots.length; ++slotIndex) {
			int part = 0;

			if (slotIndex == 0) {
				part = 2;
			} else if (slotIndex == 1) {
				part = 5;
			} else if (slotIndex == 2) {
				part = 1;
			} else if (slotIndex == 3) {
				part = 7;
			} else if (4 == slotIndex) {
				part = 8;
			}

			SessionHolder attack = this.attackSlots[slotIndex];

			if (-1 != 1275557173 * attack.sessionState && !attack.player.hasDelay(255984540)) {
				CanvasHolder definition = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(attack.sessionState * 1275557173,
						2088102657);
				int modelFlags = flags;
				if (935354705 * attack.sessionRetries != 0) {
					modelFlags |= 5;
				}

				if (0 != attack.sessionFlags * -975853199) {
					modelFlags |= 2;
				}

				if (attack.sessionCode * -25585113 >= 0) {
					modelFlags |= 7;
				}

				// It has a model definition transform, store it separately
				if (attack.sessionCode * -25585113 >= 0 && null != sequence.transformData
						&& null != sequence.transformData[-25585113 * attack.sessionCode]) {
					this.modelParts[1 + slotIndex] = definition.buildModelNoAnim(renderer, modelFlags, attack.player, (byte) part, 1072453866);
					DrawableModel model = this.modelParts[slotIndex + 1];
					if (null != model) {
						int offsetX = 0;
						int offsetY = 0;
						int offsetZ = 0;

						if (sequence.transformData != null && null != sequence.transformData[-25585113 * attack.sessionCode]) {
							offsetX += sequence.transformData[attack.sessionCode * -25585113][0];
							offsetY += sequence.transformData[-25585113 * attack.sessionCode][1];
							offsetZ += sequence.transformData[attack.sessionCode * -25585113][2];
						}

						if (sequence.offsetData != null && sequence.offsetData[attack.sessionCode * -25585113] != null) {
							offsetX += sequence.offsetData[-25585113 * attack.sessionCode][0];
							offsetY += sequence.offsetData[attack.sessionCode * -25585113][1];
							offsetZ += sequence.offsetData[attack.sessionCode * -25585113][2];
						}

						if (offsetZ != 0 || offsetX != 0) {
							int partYaw = yaw;
							if (this.lockedYaw != null && -1 != this.lockedYaw[-25585113 * attack.sessionCode]) {
								partYaw = this.lockedYaw[-25585113 * attack.sessionCode];
							}
							int angle = 51021824 * attack.sessionRetries + partYaw - yaw & 0x3fff;
							if (angle != 0) {
								model.rotateY(angle);
							}

							int sin = MathUtil.SINE[angle];
							int cos = MathUtil.COSINE[angle];
							int rotatedX = cos * offsetX + offsetZ * sin >> 14;
							offsetZ = cos * offsetZ - sin * offsetX >> 14;
							offsetX = rotatedX;
						}

						model.translate(offsetX, offsetY, offsetZ);
						if (0 != -975853199 * attack.sessionFlags) {
							model.translate(0, -(attack.sessionFlags * -975853199) << 2, 0);
						}

						model.shared = false;
					}
				} else {
					this.modelParts[slotIndex + 1] = definition.buildModelWithOffsets(renderer, modelFlags, 51021824 * attack.sessionRetries, 2067582123 * this.facingA,
							this.facingB * 1551871541, -2025862193 * this.facingLimit, attack.player, (byte) part,
							(byte) 0);
					DrawableModel model = this.modelParts[slotIndex + 1];

					if (model != null) {
						if (0 != -975853199 * attack.sessionFlags) {
							model.translate(0, -(-975853199 * attack.sessionFlags) << 2, 0);
						}

						model.shared = false;
					}
				}
			} else {
				this.modelParts[slotIndex + 1] = null;
			}
		}
	}

	public void setSkillMask2(int[] values, int[] masks) {
		// Same mask rules as setSkillMask.
		if (null == this.skillMask && values != null) {
			this.skillMask = new int[OpcodeInterpreter.currentScene.flags.length];
		} else if (null == values) {
			this.skillMask = null;
			return;
		}

		for (int i = 0; i < this.skillMask.length; ++i) {
			this.skillMask[i] = -1;
		}

		for (int i = 0; i < values.length; ++i) {
			int mask = masks[i];
			int slot = 0;

			// Each set bit of the mask selects a slot for the value
			while (slot < this.skillMask.length) {
				if ((mask & 1) != 0) {
					this.skillMask[slot] = values[i];
				}

				++slot;
				mask >>= 1;
			}
		}
	}

	SceneActor(EngineContext soProfile, int inCapacity, RecordBase dataStore) {
			super(soProfile, 0, 0, 0, 0, 0, 0, 0, 0,
					0, false, (byte) 0);
			try {
				// Several fields receive constants already in scaled form: yawStep gets the value
				// setYawStep(1) would store, and loadedKey the value loadAnimation would store for
				// id -1.
				this.worldLevel = 1772275315;
				this.yawStep = 527941113;
				this.rotationValue = 1366851584;
				this.baseHeight = -1726644224;
				this.visible = true;
				this.stepCount = 0;
				this.moveCount = 1488732037;
				this.pathTicks = 0;
				this.slotCount = 0;
				this.slotCursor = 0;
				// The slot arrays are sized from the slot count at this moment. enqueueSlot loops
				// over the count it reads at each call, so that count must not grow past these
				// lengths later.
				this.slotTargets = new int[-1145662403 * Config.settings.arrayCount];
				this.slotPriorities = new int[-1145662403 * Config.settings.arrayCount];
				this.slotTimes = new int[-1145662403 * Config.settings.arrayCount];
				this.slotParamA = new int[Config.settings.arrayCount * -1145662403];
				this.slotParamB = new int[Config.settings.arrayCount * -1145662403];
				this.pendingList = new NodeList2();
				this.interactingIndex = 640021261;
				this.altYaws = null;
				this.navigator = new GuardedDispatcher(this, false);
				this.control = new ComponentWidget(this, false);
				this.phase = -904387761;
				this.animState = -620588669;
				this.movementFlag = 0;
				this.queueHead = -1324815079;
				this.queueTail = 0;
				this.queueSize = 0;
				this.stuckTicks = 0;
				this.pendingSteps = -1595541248;
				this.path = new PosTracker();
				this.deltaA = new PosTracker();
				this.deltaB = new PosTracker();
				this.idleCountA = 0;
				this.idleTicks = 0;
				this.idleCountB = 0;
				this.extraCounter = 0;
				this.hasRenderParts = false;
				this.canPathMove = false;
				this.loadedKey = -1561046167;
				this.queuedId = 599394415;
				this.valueAccessor = new ValueAccessor(this);
				// The three path arrays share the capacity passed in.
				this.pathXs = new int[inCapacity];
				this.pathYs = new int[inCapacity];
				this.pathFlags = new byte[inCapacity];
				// One base entry plus one per attack slot.
				this.modelParts = new DrawableModel[6];
				this.attackSlots = new SessionHolder[5];

				// Each attack slot gets its own SessionHolder bound to this actor, so slots are
				// non-null from the start.
				for (int i = 0; i < 5; ++i) {
					this.attackSlots[i] = new SessionHolder(this);
				}

				// OpcodeInterpreter.currentScene must be set before an actor is constructed,
				// because this array and later lockedYaw and skillMask take its flag count.
				this.nodes = new SceneNode[OpcodeInterpreter.currentScene.flags.length];
				this.attributes = new StateBox(dataStore);
			} catch (RuntimeException ex) {
				throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.<init>(").append(')').toString());
			}
		}

	/**
	 * Turns the part's locked yaw toward the desired yaw by at most one step.
	 *
	 * @return True once the part has reached it.
	 */
	public boolean checkTurnLimit2(int part, int desiredYaw) {
		// lockedYaw is created lazily with every entry -1. A release request (-1) with no array is
		// already complete, so it returns true without allocating.
		if (null == this.lockedYaw) {
			if (desiredYaw == -1) {
				return true;
			}

			this.lockedYaw = new int[OpcodeInterpreter.currentScene.flags.length];
			for (int i = 0; i < OpcodeInterpreter.currentScene.flags.length; ++i) {
				this.lockedYaw[i] = -1;
			}
		}

		ModelDefinition sequence = this.getSequence(-145096061);
		// The step per call is the sequence's extraValues entry for this part when positive,
		// otherwise 256; the part index must be within extraValues and lockedYaw.
		int step = 256;
		if (sequence.extraValues != null && sequence.extraValues[part] > 0) {
			step = sequence.extraValues[part];
		}

		// Release: the locked yaw turns back toward the body's current yaw and is cleared once it
		// is within one step.
		if (desiredYaw == -1) {
			if (this.lockedYaw[part] == -1) {
				return true;
			}

			int current = this.path.current(-860342304);
			int locked = this.lockedYaw[part];
			int difference = current - locked;

			// Once every part is unlocked the array itself is dropped, which buildRenderParts
			// treats as having no locks.
			if (difference >= -step && difference <= step) {
				this.lockedYaw[part] = -1;

				for (int i = 0; i < OpcodeInterpreter.currentScene.flags.length; ++i) {
					if (this.lockedYaw[i] != -1) {
						return true;
					}
				}
				this.lockedYaw = null;
				return true;
			} else if (difference > 0 && difference <= 8192 || difference <= -8192) {
				// The raw difference is not masked, so the shorter way is chosen by range: a
				// difference in (0, 8192] or at most −8192 steps upward, anything else steps
				// downward, and the result is masked into 0..16383. With step 256, current 16300
				// and locked 100, the difference is 16200, so the lock becomes 16228; the next
				// call sees 72 and clears it.
				this.lockedYaw[part] = step + locked & 0x3fff;
				return false;
			} else {
				this.lockedYaw[part] = locked - step & 0x3fff;
				return false;
			}
		} else {
			// A part that starts turning is first locked at the body's current yaw, so it turns
			// from where it stands.
			if (this.lockedYaw[part] == -1) {
				this.lockedYaw[part] = this.path.current(-860342304);
			}

			int locked = this.lockedYaw[part];
			int difference = desiredYaw - locked;

			// Within one step the lock lands exactly on the desired yaw and the call reports
			// success.
			if (difference >= -step && difference <= step) {
				this.lockedYaw[part] = desiredYaw;
				return true;
			} else if (difference > 0 && difference <= 8192 || difference <= -8192) {
				// With step 256, locked 16300 and desired 100, the difference is −16200, so the
				// lock becomes 172; the next call sees −72 and settles on 100.
				this.lockedYaw[part] = step + locked & 0x3fff;
				return false;
			} else {
				this.lockedYaw[part] = locked - step & 0x3fff;
				return false;
			}
		}
	}

	public boolean checkTurnLimit3(int part, int desiredYaw) {
		// Same behaviour as checkTurnLimit2.
		if (null == this.lockedYaw) {
			if (desiredYaw == -1) {
				return true;
			}

			this.lockedYaw = new int[OpcodeInterpreter.currentScene.flags.length];
			for (int i = 0; i < OpcodeInterpreter.currentScene.flags.length; ++i) {
				this.lockedYaw[i] = -1;
			}
		}

		ModelDefinition sequence = this.getSequence(757464933);
		int step = 256;
		if (sequence.extraValues != null && sequence.extraValues[part] > 0) {
			step = sequence.extraValues[part];
		}

		if (desiredYaw == -1) {
			if (this.lockedYaw[part] == -1) {
				return true;
			}

			int current = this.path.current(-860342304);
			int locked = this.lockedYaw[part];
			int difference = current - locked;

			if (difference >= -step && difference <= step) {
				this.lockedYaw[part] = -1;

				for (int i = 0; i < OpcodeInterpreter.currentScene.flags.length; ++i) {
					if (this.lockedYaw[i] != -1) {
						return true;
					}
				}
				this.lockedYaw = null;
				return true;
			} else if (difference > 0 && difference <= 8192 || difference <= -8192) {
				this.lockedYaw[part] = step + locked & 0x3fff;
				return false;
			} else {
				this.lockedYaw[part] = locked - step & 0x3fff;
				return false;
			}
		} else {
			if (this.lockedYaw[part] == -1) {
				this.lockedYaw[part] = this.path.current(-860342304);
			}

			int locked = this.lockedYaw[part];
			int difference = desiredYaw - locked;

			if (difference >= -step && difference <= step) {
				this.lockedYaw[part] = desiredYaw;
				return true;
			} else if (difference > 0 && difference <= 8192 || difference <= -8192) {
				this.lockedYaw[part] = step + locked & 0x3fff;
				return false;
			} else {
				this.lockedYaw[part] = locked - step & 0x3fff;
				return false;
			}
		}
	}

	@Override
	boolean hasPendingMove() {
		// Always reports that no move is pending.
		return false;
	}

	public int applyMovementDelta2() {
		// Same turning step as tickMovement.
		ModelDefinition sequence = this.getSequence(1586211245);
		boolean turning = false;
		int previousYaw = this.path.value * 1345871655;

		if (-1973305615 * sequence.rotation != 0) {
			turning = this.path.approach(-1650041119 * this.targetYaw, sequence.rotation * -1973305615, 1280066541 * sequence.offsetAw, 315677322);
		} else {
			turning = this.path.approach(this.targetYaw * -1650041119, -1967338423 * this.pendingSteps, -1967338423 * this.pendingSteps,
					1419736449);
		}
		int yawChange = this.path.value * 1345871655 - previousYaw;

		// Count the ticks spent turning
		if (yawChange != 0) {
			this.stuckTicks += 1105292511;
		} else {
			this.stuckTicks = 0;
			this.path.set(-1650041119 * this.targetYaw, (byte) -53);
		}

		if (turning) {
			if (0 != sequence.offsetAm * 1300776407) {
				if (yawChange > 0) {
					this.deltaA.approach(sequence.offsetAc * 2034873695, sequence.offsetAm * 1300776407, sequence.offsetAj * -1127334519,
							1891872507);
				} else {
					this.deltaA.approach(-(sequence.offsetAc * 2034873695), sequence.offsetAm * 1300776407, -1127334519 * sequence.offsetAj,
							1702800148);
				}
			}

			if (1177906419 * sequence.scaleAB != 0) {
				this.deltaB.approach(sequence.offsetAe * -1075891813, 1177906419 * sequence.scaleAB, 1085037811 * sequence.offsetAf, 743288207);
			}
		} else {
			if (0 != 1300776407 * sequence.offsetAm) {
				this.deltaA.approach(0, sequence.offsetAm * 1300776407, -1127334519 * sequence.offsetAj, 803215659);
			} else {
				this.deltaA.set(0, (byte) -4);
			}

			if (0 != 1177906419 * sequence.scaleAB) {
				this.deltaB.approach(0, sequence.scaleAB * 1177906419, 1085037811 * sequence.offsetAf, 1807621694);
			} else {
				this.deltaB.set(0, (byte) -111);
			}
		}

		return yawChange;
	}

	public final void resetCounters2() {
		// Same reset as resetCounters.
		this.idleCountA = 0;
		this.idleCountB = 0;
	}

	public final void resetCounters3() {
		// Same reset as resetCounters.
		this.idleCountA = 0;
		this.idleCountB = 0;
	}

	public final void resetCounters4() {
		// Same reset as resetCounters.
		this.idleCountA = 0;
		this.idleCountB = 0;
	}

	public int getYawStepRaw() {
		// Same read as getYawStep.
		return yawStep * -730434487;
	}

	public final void scheduleHit2(int typeId, int value, int param, int offset, int flagsA, int flagsB) {
		// Same insert, update and eviction rules as scheduleHit.
		WorldMap type = (WorldMap) WorldMap.definitions.getRecord(typeId, 1457904020);

		SortedNodeList insertAfter = null;
		SortedNodeList evictable = null;
		int highestPriority = type.priority * -260243703;
		int count = 0;

		for (SortedNodeList entry = (SortedNodeList) this.pendingList.takeFirstNode((byte) -17); entry != null; entry = (SortedNodeList) this.pendingList.getNextNode(-765786694)) {
			++count;
			if (type == entry.source) {
				entry.insertOrUpdate(offset + value, flagsA, flagsB, param, -1918995581);
				return;
			}
			if (1569210185 * entry.source.order <= 1569210185 * type.order) {
				insertAfter = entry;
			}

			if (entry.source.priority * -260243703 > highestPriority) {
				evictable = entry;
				highestPriority = entry.source.priority * -260243703;
			}
		}

		if (null == evictable && count >= 1154510423 * Config.settings.mapIcon) {
			return;
		}
		SortedNodeList created = new SortedNodeList(type);

		if (insertAfter == null) {
			this.pendingList.addFirst(created, (byte) 88);
		} else {
			ByteRecord.linkRecordAfter(created, insertAfter, -162411381);
		}

		created.insertOrUpdate(value + offset, flagsA, flagsB, param, -74818296);

		if (count >= Config.settings.mapIcon * 1154510423) {
			evictable.unlinkGuarded(-162451395);
		}
	}

	public final void enqueueSlot2(int targetId, int priority, int paramA, int paramB, int time, int delay) {
		// Same slot choice as enqueueSlot.
		boolean isFull = true;
		boolean wraps = true;

		for (int i = 0; i < Config.settings.arrayCount * -1145662403; ++i) {
			if (this.slotTimes[i] > time) {
				isFull = false;
			} else {
				wraps = false;
			}
		}

		int slot = -1;
		int mode = -1;
		int extraTime = 0;

		if (targetId >= 0) {
			ObjectDefinition2 definition = (ObjectDefinition2) StatCounterQ.definitions
					.get(targetId, -2095027788);
			mode = definition.contourHeight * -1853590549;
			extraTime = definition.scale * -665967465;
		}

		if (!wraps) {
			if (isFull) {
				this.slotCursor = 0;
			}

			for (int i = 0; i < Config.settings.arrayCount * -1145662403; ++i) {
				// Got the next slot
				int candidate = this.slotCursor;
				this.slotCursor = (byte) ((1 + this.slotCursor) % (-1145662403 * Config.settings.arrayCount));

				if (this.slotTimes[candidate] <= time) {
					slot = candidate;
					break;
				}
			}
		} else {
			if (mode == -1) {
				return;
			}

			slot = 0;
			int lowest = 0;
			if (0 == mode) {
				lowest = this.slotTimes[0];
			} else if (mode == 1) {
				lowest = this.slotPriorities[0];
			}

			for (int i = 1; i < -1145662403 * Config.settings.arrayCount; ++i) {
				if (0 == mode) {
					if (this.slotTimes[i] < lowest) {
						slot = i;
						lowest = this.slotTimes[i];
					}
				} else if (1 == mode) {
					if (this.slotPriorities[i] < lowest) {
						slot = i;
						lowest = this.slotPriorities[i];
					}
				}
			}

			if (mode == 1 && lowest >= priority) {
				return;
			}
		}

		// Invalid
		if (slot < 0) {
			return;
		}

		this.slotTargets[slot] = targetId;
		this.slotPriorities[slot] = priority;
		this.slotParamA[slot] = paramA;
		this.slotParamB[slot] = paramB;
		this.slotTimes[slot] = delay + (time + extraTime);
	}

	public final void removeFromQueue2(int typeId) {
		// Same removal as removeFromQueue.
		WorldMap type = (WorldMap) WorldMap.definitions.getRecord(typeId, -1685674984);

		for (SortedNodeList entry = (SortedNodeList) this.pendingList.takeFirstNode((byte) 94); entry != null; entry = (SortedNodeList) this.pendingList.getNextNode(-786438825)) {
			if (type == entry.source) {
				entry.unlinkGuarded(634351954);
				return;
			}
		}

	}

	public final void removeFromQueue3(int typeId) {
		// Same removal as removeFromQueue.
		WorldMap type = (WorldMap) WorldMap.definitions.getRecord(typeId, 969887298);

		for (SortedNodeList entry = (SortedNodeList) this.pendingList.takeFirstNode((byte) 36); entry != null; entry = (SortedNodeList) this.pendingList.getNextNode(-243523775)) {
			if (type == entry.source) {
				entry.unlinkGuarded(283139136);
				return;
			}
		}

	}

	public final void removeFromQueue4(int typeId) {
		// Same removal as removeFromQueue.
		WorldMap type = (WorldMap) WorldMap.definitions.getRecord(typeId, 485249719);

		for (SortedNodeList entry = (SortedNodeList) this.pendingList.takeFirstNode((byte) -24); entry != null; entry = (SortedNodeList) this.pendingList.getNextNode(-206788765)) {
			if (type == entry.source) {
				entry.unlinkGuarded(-1357560597);
				return;
			}
		}

	}

	@Override
	public int getTurnOffset() {
		// The height starts from the sequence's scaleAd when it is not -1, else 200 when
		// baseHeight reads -32768, else baseHeight's read value negated; a ground object on the
		// actor's tile adds to it.
		ModelDefinition sequence = this.getSequence(572243762);
		int height;
		if (-1891925087 * sequence.scaleAd != -1) {
			height = -1891925087 * sequence.scaleAd;
		} else if (this.baseHeight * -367918211 == -32768) {
			height = 200;
		} else {
			height = -(this.baseHeight * -367918211);
		}

		EntityPosition placement = this.getLocalTransform();
		// Get the current tile
		int tileX = (int) placement.position.x >> 9;
		int tileY = (int) placement.position.z >> 9;

		// The scene must exist and the tile must lie between 1 and width − 1 or height − 1 before
		// the tiles array is indexed, so tiles in row or column 0 get no ground-object addition.
		if (client.world.getScene((byte) 0) != null && tileX >= 1 && tileY >= 1 && tileX <= client.world.getWidth(-383797551) - 1 && tileY <= client.world
				.getHeight(145265058) - 1) {
			Tile2 tile = client.world.getScene((byte) 0).tiles[plane][tileX][tileY];
			// The ground object is cast to LocObject2 and its variant is added: a base of 250 with
			// variant 30 gives 280.
			if (tile != null && null != tile.groundObject) {
				// An object on the tile raises it
				return ((LocObject2) tile.groundObject).variant + height;
			}
		}

		return height;
	}

	@Override
	public int getNegatedRotationDelta(int unused) {
		try {
			// Same height computation as getTurnOffset.
			ModelDefinition sequence = this.getSequence(-1646814453);
			int height;
			if (-1891925087 * sequence.scaleAd != -1) {
				height = -1891925087 * sequence.scaleAd;
			} else if (this.baseHeight * -367918211 == -32768) {
				height = 200;
			} else {
				height = -(this.baseHeight * -367918211);
			}

			EntityPosition placement = this.getLocalTransform();
			// Get the current tile
			int tileX = (int) placement.position.x >> 9;
			int tileY = (int) placement.position.z >> 9;

			if (client.world.getScene((byte) 0) != null && tileX >= 1 && tileY >= 1 && tileX <= client.world.getWidth(-1084541987) - 1 && tileY <= client.world
					.getHeight(690800326) - 1) {
				Tile2 tile = client.world.getScene((byte) 0).tiles[plane][tileX][tileY];
				if (tile != null && null != tile.groundObject) {
					// An object on the tile raises it
					return ((LocObject2) tile.groundObject).variant + height;
				}
			}

			return height;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.bg(").append(')').toString());
		}
	}

	/**
	 * Sets the target yaw.
	 *
	 * @param yaw
	 *            The yaw to face.
	 */
	public void setTargetYawChecked(int yaw, boolean force, int unused) {
		try {
			// Same as setTargetYaw.
			ModelDefinition sequence = this.getSequence(-1016558362);
			if (!force && 0 == -1973305615 * sequence.rotation && 0 == this.pendingSteps * -1967338423) {
				return;
			}
			this.targetYaw = -1996528351 * (yaw & 0x3fff);
			this.path.set(this.targetYaw * -1650041119, (byte) -15);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.q(").append(')').toString());
		}
	}

	public void setYawStepFromInput(int step) {
		// Same scaled write as setYawStepValue.
		this.yawStep = step * 527941113;
	}

	public int getYawStepTotal() {
		// Same read as getYawStep.
		return yawStep * -730434487;
	}

	/**
	 * Rotates the model about its vertical center by the current deltas.
	 */
	void applyRotation2(DrawableModel model) {
		// Same pivoted tilt as applyRotation.
		int angleA = this.deltaA.value * 1345871655;
		int angleB = this.deltaB.value * 1345871655;
		if (angleA != 0 || 0 != angleB) {
			int halfHeight = model.getHeight() / 2;
			model.translate(0, -halfHeight, 0);
			model.rotateX(angleA & 0x3fff);
			model.rotateZ(angleB & 0x3fff);
			model.translate(0, halfHeight, 0);
		}

	}

	/**
	 * Returns the center map tile.
	 *
	 * @return The map tile.
	 */
	public SceneCoord getTileAtCenter2() {
		// Get the position
		Vector3 pos = this.getLocalTransform().position;
		// Same tile conversion as getCenterTile.
		SceneCoord off = client.world.getOrigin((byte) 27);

		// Convert the position to a tile
		int x = -494362861 * off.x + ((int) pos.x >> 9);
		int y = ((int) pos.z >> 9) + off.z * 1139830351;
		return new SceneCoord(plane, x, y);
	}

	public int getYawStepAlt() {
		// Same read as getYawStep.
		return yawStep * -730434487;
	}

	@Override
	public void onTurnEnd() {
		// Same footprint as onTurnStart.
		int radius = 240 + ((this.yawStep * -730434487 - 1 << 8));
		Vector3 pos = this.getLocalTransform().position;
		this.minX = (short) ((int) pos.x - radius >> 9);
		this.minY = (short) ((int) pos.z - radius >> 9);
		this.maxX = (short) ((radius + (int) pos.x) >> 9);
		this.maxY = (short) ((radius + (int) pos.z) >> 9);
	}

	public final void scheduleHit3(int typeId, int value, int param, int offset, int flagsA, int flagsB) {
		// Same insert, update and eviction rules as scheduleHit.
		WorldMap type = (WorldMap) WorldMap.definitions.getRecord(typeId, 214910442);

		SortedNodeList insertAfter = null;
		SortedNodeList evictable = null;
		int highestPriority = type.priority * -260243703;
		int count = 0;

		for (SortedNodeList entry = (SortedNodeList) this.pendingList.takeFirstNode((byte) 57); entry != null; entry = (SortedNodeList) this.pendingList.getNextNode(-767461239)) {
			++count;
			if (type == entry.source) {
				entry.insertOrUpdate(offset + value, flagsA, flagsB, param, -690481014);
				return;
			}
			if (1569210185 * entry.source.order <= 1569210185 * type.order) {
				insertAfter = entry;
			}

			if (entry.source.priority * -260243703 > highestPriority) {
				evictable = entry;
				highestPriority = entry.source.priority * -260243703;
			}
		}

		if (null == evictable && count >= 1154510423 * Config.settings.mapIcon) {
			return;
		}
		SortedNodeList created = new SortedNodeList(type);

		if (insertAfter == null) {
			this.pendingList.addFirst(created, (byte) 57);
		} else {
			ByteRecord.linkRecordAfter(created, insertAfter, 1535836042);
		}

		created.insertOrUpdate(value + offset, flagsA, flagsB, param, -1153284941);

		if (count >= Config.settings.mapIcon * 1154510423) {
			evictable.unlinkGuarded(-854519990);
		}
	}

	@Override
	public void onHit() {
		// Same footprint as onTurnStart.
		int radius = 240 + ((this.yawStep * -730434487 - 1 << 8));
		Vector3 pos = this.getLocalTransform().position;
		this.minX = (short) ((int) pos.x - radius >> 9);
		this.minY = (short) ((int) pos.z - radius >> 9);
		this.maxX = (short) ((radius + (int) pos.x) >> 9);
		this.maxY = (short) ((radius + (int) pos.z) >> 9);
	}

	@Override
	public void onDeath() {
		// Same footprint as onTurnStart.
		int radius = 240 + ((this.yawStep * -730434487 - 1 << 8));
		Vector3 pos = this.getLocalTransform().position;
		this.minX = (short) ((int) pos.x - radius >> 9);
		this.minY = (short) ((int) pos.z - radius >> 9);
		this.maxX = (short) ((radius + (int) pos.x) >> 9);
		this.maxY = (short) ((radius + (int) pos.z) >> 9);
	}

	public SceneCoord getTileAtOffset(int unused) {
		try {
			// Get the position
			Vector3 pos = this.getLocalTransform().position;
			// Same tile conversion as getCenterTile.
			SceneCoord off = client.world.getOrigin((byte) 113);

			// Convert the position to a tile
			int x = -494362861 * off.x + ((int) pos.x >> 9);
			int y = ((int) pos.z >> 9) + off.z * 1139830351;
			return new SceneCoord(plane, x, y);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.cr(").append(')').toString());
		}
	}

	void buildRenderParts3(CanvasRenderer renderer, ModelDefinition sequence, int flags, int unusedA, int unusedB, int yaw) {
		// Same part building as buildRenderParts.
		for (int slotIndex = 0; slotIndex < this.attackSlots.length; ++slotIndex) {
			int part = 0;

			if (slotIndex == 0) {
				part = 2;
			} else if (slotIndex == 1) {
				part = 5;
			} else if (slotIndex == 2) {
				part = 1;
			} else if (slotIndex == 3) {
				part = 7;
			} else if (4 == slotIndex) {
				part = 8;
			}

			SessionHolder attack = this.attackSlots[slotIndex];

			if (-1 != 1275557173 * attack.sessionState && !attack.player.hasDelay(255984540)) {
				CanvasHolder definition = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(attack.sessionState * 1275557173,
						186734913);
				int modelFlags = flags;
				if (935354705 * attack.sessionRetries != 0) {
					modelFlags |= 5;
				}

				if (0 != attack.sessionFlags * -975853199) {
					modelFlags |= 2;
				}

				if (attack.sessionCode * -25585113 >= 0) {
					modelFlags |= 7;
				}

				// It has a model definition transform, store it separately
				if (attack.sessionCode * -25585113 >= 0 && null != sequence.transformData
						&& null != sequence.transformData[-25585113 * attack.sessionCode]) {
					this.modelParts[1 + slotIndex] = definition.buildModelNoAnim(renderer, modelFlags, attack.player, (byte) part, 2111212102);
					DrawableModel model = this.modelParts[slotIndex + 1];
					if (null != model) {
						int offsetX = 0;
						int offsetY = 0;
						int offsetZ = 0;

						if (sequence.transformData != null && null != sequence.transformData[-25585113 * attack.sessionCode]) {
							offsetX += sequence.transformData[attack.sessionCode * -25585113][0];
							offsetY += sequence.transformData[-25585113 * attack.sessionCode][1];
							offsetZ += sequence.transformData[attack.sessionCode * -25585113][2];
						}

						if (sequence.offsetData != null && sequence.offsetData[attack.sessionCode * -25585113] != null) {
							offsetX += sequence.offsetData[-25585113 * attack.sessionCode][0];
							offsetY += sequence.offsetData[attack.sessionCode * -25585113][1];
							offsetZ += sequence.offsetData[attack.sessionCode * -25585113][2];
						}

						if (offsetZ != 0 || offsetX != 0) {
							int partYaw = yaw;
							if (this.lockedYaw != null && -1 != this.lockedYaw[-25585113 * attack.sessionCode]) {
								partYaw = this.lockedYaw[-25585113 * attack.sessionCode];
							}
							int angle = 51021824 * attack.sessionRetries + partYaw - yaw & 0x3fff;
							if (angle != 0) {
								model.rotateY(angle);
							}

							int sin = MathUtil.SINE[angle];
							int cos = MathUtil.COSINE[angle];
							int rotatedX = cos * offsetX + offsetZ * sin >> 14;
							offsetZ = cos * offsetZ - sin * offsetX >> 14;
							offsetX = rotatedX;
						}

						model.translate(offsetX, offsetY, offsetZ);
						if (0 != -975853199 * attack.sessionFlags) {
							model.translate(0, -(attack.sessionFlags * -975853199) << 2, 0);
						}

						model.shared = false;
					}
				} else {
					this.modelParts[slotIndex + 1] = definition.buildModelWithOffsets(renderer, modelFlags, 51021824 * attack.sessionRetries, 2067582123 * this.facingA,
							this.facingB * 1551871541, -2025862193 * this.facingLimit, attack.player, (byte) part,
							(byte) 0);
					DrawableModel model = this.modelParts[slotIndex + 1];

					if (model != null) {
						if (0 != -975853199 * attack.sessionFlags) {
							model.translate(0, -(-975853199 * attack.sessionFlags) << 2, 0);
						}

						model.shared = false;
					}
				}
			} else {
				this.modelParts[slotIndex + 1] = null;
			}
		}
	}

	void buildRenderParts4(CanvasRenderer renderer, ModelDefinition sequence, int flags, int unusedA, int unusedB, int yaw) {
		// Same part building as buildRenderParts.
		for (int slotIndex = 0; slotIndex < this.attackSlots.length; ++slotIndex) {
			int part = 0;

			if (slotIndex == 0) {
				part = 2;
			} else if (slotIndex == 1) {
				part = 5;
			} else if (slotIndex == 2) {
				part = 1;
			} else if (slotIndex == 3) {
				part = 7;
			} else if (4 == slotIndex) {
				part = 8;
			}

			SessionHolder attack = this.attackSlots[slotIndex];

			if (-1 != 1275557173 * attack.sessionState && !attack.player.hasDelay(255984540)) {
				CanvasHolder definition = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(attack.sessionState * 1275557173,
						1846299238);
				int modelFlags = flags;
				if (935354705 * attack.sessionRetries != 0) {
					modelFlags |= 5;
				}

				if (0 != attack.sessionFlags * -975853199) {
					modelFlags |= 2;
				}

				if (attack.sessionCode * -25585113 >= 0) {
					modelFlags |= 7;
				}

				// It has a model definition transform, store it separately
				if (attack.sessionCode * -25585113 >= 0 && null != sequence.transformData
						&& null != sequence.transformData[-25585113 * attack.sessionCode]) {
					this.modelParts[1 + slotIndex] = definition.buildModelNoAnim(renderer, modelFlags, attack.player, (byte) part, -1946333268);
					DrawableModel model = this.modelParts[slotIndex + 1];
					if (null != model) {
						int offsetX = 0;
						int offsetY = 0;
						int offsetZ = 0;

						if (sequence.transformData != null && null != sequence.transformData[-25585113 * attack.sessionCode]) {
							offsetX += sequence.transformData[attack.sessionCode * -25585113][0];
							offsetY += sequence.transformData[-25585113 * attack.sessionCode][1];
							offsetZ += sequence.transformData[attack.sessionCode * -25585113][2];
						}

						if (sequence.offsetData != null && sequence.offsetData[attack.sessionCode * -25585113] != null) {
							offsetX += sequence.offsetData[-25585113 * attack.sessionCode][0];
							offsetY += sequence.offsetData[attack.sessionCode * -25585113][1];
							offsetZ += sequence.offsetData[attack.sessionCode * -25585113][2];
						}

						if (offsetZ != 0 || offsetX != 0) {
							int partYaw = yaw;
							if (this.lockedYaw != null && -1 != this.lockedYaw[-25585113 * attack.sessionCode]) {
								partYaw = this.lockedYaw[-25585113 * attack.sessionCode];
							}
							int angle = 51021824 * attack.sessionRetries + partYaw - yaw & 0x3fff;
							if (angle != 0) {
								model.rotateY(angle);
							}

							int sin = MathUtil.SINE[angle];
							int cos = MathUtil.COSINE[angle];
							int rotatedX = cos * offsetX + offsetZ * sin >> 14;
							offsetZ = cos * offsetZ - sin * offsetX >> 14;
							offsetX = rotatedX;
						}

						model.translate(offsetX, offsetY, offsetZ);
						if (0 != -975853199 * attack.sessionFlags) {
							model.translate(0, -(attack.sessionFlags * -975853199) << 2, 0);
						}

						model.shared = false;
					}
				} else {
					this.modelParts[slotIndex + 1] = definition.buildModelWithOffsets(renderer, modelFlags, 51021824 * attack.sessionRetries, 2067582123 * this.facingA,
							this.facingB * 1551871541, -2025862193 * this.facingLimit, attack.player, (byte) part,
							(byte) 0);
					DrawableModel model = this.modelParts[slotIndex + 1];

					if (model != null) {
						if (0 != -975853199 * attack.sessionFlags) {
							model.translate(0, -(-975853199 * attack.sessionFlags) << 2, 0);
						}

						model.shared = false;
					}
				}
			} else {
				this.modelParts[slotIndex + 1] = null;
			}
		}
	}

	/**
	 * Computes the new target yaw from the given yaw.
	 *
	 * @param yaw
	 *            The yaw to turn to.
	 */
	public void turnTowards(int yaw) {
		// Same shortest-turn target as setYawTarget, including the early return when no turn rate
		// is set.
		if (0 == this.getSequence(-1319339957).rotation * -1973305615 && -1967338423 * this.pendingSteps == 0) {
			return;
		}
		this.path.stop(-1873163029);
		// Find the shortest turn
		int difference = yaw - 1345871655 * this.path.value & 0x3fff;
		if (difference > 8192) {
			this.targetYaw = -1996528351 * (this.path.value * 1345871655 - (16384 - difference));
		} else {
			this.targetYaw = (1345871655 * this.path.value + difference) * -1996528351;
		}
	}

	void computeFacingAngles2(int angle, int width, int length, int limitA, int limitB) {
		// Same ground sampling, clamping and height offset as computeFacingAngles.
		Vector3 pos = this.getLocalTransform().position;
		int centerX = this.maxX + this.minX >> 1;
		int centerY = this.minY + this.maxY >> 1;
		int sin = MathUtil.SINE[angle];
		int cos = MathUtil.COSINE[angle];
		// Ground heights at the four rotated corners
		int cornerAX = -width / 2;
		int cornerAZ = -length / 2;
		int heightA = SortedEntry.isWalkable(
				(int) pos.x + (cornerAZ * sin + cos * cornerAX >> 14), (int) pos.z + (cos * cornerAZ - sin * cornerAX >> 14), centerX,
				centerY, this.plane, 608988134);
		int cornerBX = width / 2;
		int cornerBZ = -length / 2;
		int heightB = SortedEntry.isWalkable(
				(int) pos.x + (cornerBX * cos + cornerBZ * sin >> 14), (int) pos.z + (cos * cornerBZ - sin * cornerBX >> 14), centerX,
				centerY, this.plane, 1045348944);
		int cornerCX = -width / 2;
		int cornerCZ = length / 2;
		int heightC = SortedEntry.isWalkable(
				(int) pos.x + (cornerCZ * sin + cos * cornerCX >> 14), (int) pos.z + (cornerCZ * cos - sin * cornerCX >> 14), centerX,
				centerY, this.plane, 653571502);
		int cornerDX = width / 2;
		int cornerDZ = length / 2;
		int heightD = SortedEntry.isWalkable(
				(int) pos.x + (cornerDX * cos + cornerDZ * sin >> 14), (int) pos.z + (cornerDZ * cos - cornerDX * sin >> 14), centerX,
				centerY, this.plane, 215109206);
		int minAB = heightA < heightB ? heightA : heightB;
		int minCD = heightC < heightD ? heightC : heightD;
		int minBD = heightB < heightD ? heightB : heightD;
		int minAC = heightA < heightC ? heightA : heightC;
		this.facingA = ((int) (Math.atan2(minAB - minCD, length) * 2607.5945876176133) & 0x3fff)
				* 885575171;
		this.facingB = ((int) (Math.atan2(minAC - minBD, width) * 2607.5945876176133) & 0x3fff)
				* 341619741;

		if (2067582123 * this.facingA != 0 && 0 != limitA) {
			int upper = 16384 - limitA;
			if (2067582123 * this.facingA > 8192) {
				if (2067582123 * this.facingA < upper) {
					this.facingA = 885575171 * upper;
				}
			} else if (this.facingA * 2067582123 > limitA) {
				this.facingA = limitA * 885575171;
			}
		}

		if (0 != this.facingB * 1551871541 && limitB != 0) {
			int upper = 16384 - limitB;
			if (this.facingB * 1551871541 > 8192) {
				if (1551871541 * this.facingB < upper) {
					this.facingB = upper * 341619741;
				}
			} else if (1551871541 * this.facingB > limitB) {
				this.facingB = limitB * 341619741;
			}
		}

		this.facingLimit = (heightD + heightA) * -2022089937;
		if (heightB + heightC < -2025862193 * this.facingLimit) {
			this.facingLimit = (heightB + heightC) * -2022089937;
		}

		this.facingLimit = -2022089937 * ((-2025862193 * this.facingLimit >> 1) - (int) pos.y);
	}

	void computeFacingAngles3(int angle, int width, int length, int limitA, int limitB) {
		// Same ground sampling, clamping and height offset as computeFacingAngles.
		Vector3 pos = this.getLocalTransform().position;
		int centerX = this.maxX + this.minX >> 1;
		int centerY = this.minY + this.maxY >> 1;
		int sin = MathUtil.SINE[angle];
		int cos = MathUtil.COSINE[angle];
		// Ground heights at the four rotated corners
		int cornerAX = -width / 2;
		int cornerAZ = -length / 2;
		int heightA = SortedEntry.isWalkable(
				(int) pos.x + (cornerAZ * sin + cos * cornerAX >> 14), (int) pos.z + (cos * cornerAZ - sin * cornerAX >> 14), centerX,
				centerY, this.plane, 1889985444);
		int cornerBX = width / 2;
		int cornerBZ = -length / 2;
		int heightB = SortedEntry.isWalkable(
				(int) pos.x + (cornerBX * cos + cornerBZ * sin >> 14), (int) pos.z + (cos * cornerBZ - sin * cornerBX >> 14), centerX,
				centerY, this.plane, 1777643544);
		int cornerCX = -width / 2;
		int cornerCZ = length / 2;
		int heightC = SortedEntry.isWalkable(
				(int) pos.x + (cornerCZ * sin + cos * cornerCX >> 14), (int) pos.z + (cornerCZ * cos - sin * cornerCX >> 14), centerX,
				centerY, this.plane, 231524185);
		int cornerDX = width / 2;
		int cornerDZ = length / 2;
		int heightD = SortedEntry.isWalkable(
				(int) pos.x + (cornerDX * cos + cornerDZ * sin >> 14), (int) pos.z + (cornerDZ * cos - cornerDX * sin >> 14), centerX,
				centerY, this.plane, 1426384871);
		int minAB = heightA < heightB ? heightA : heightB;
		int minCD = heightC < heightD ? heightC : heightD;
		int minBD = heightB < heightD ? heightB : heightD;
		int minAC = heightA < heightC ? heightA : heightC;
		this.facingA = ((int) (Math.atan2(minAB - minCD, length) * 2607.5945876176133) & 0x3fff)
				* 885575171;
		this.facingB = ((int) (Math.atan2(minAC - minBD, width) * 2607.5945876176133) & 0x3fff)
				* 341619741;

		if (2067582123 * this.facingA != 0 && 0 != limitA) {
			int upper = 16384 - limitA;
			if (2067582123 * this.facingA > 8192) {
				if (2067582123 * this.facingA < upper) {
					this.facingA = 885575171 * upper;
				}
			} else if (this.facingA * 2067582123 > limitA) {
				this.facingA = limitA * 885575171;
			}
		}

		if (0 != this.facingB * 1551871541 && limitB != 0) {
			int upper = 16384 - limitB;
			if (this.facingB * 1551871541 > 8192) {
				if (1551871541 * this.facingB < upper) {
					this.facingB = upper * 341619741;
				}
			} else if (1551871541 * this.facingB > limitB) {
				this.facingB = limitB * 341619741;
			}
		}

		this.facingLimit = (heightD + heightA) * -2022089937;
		if (heightB + heightC < -2025862193 * this.facingLimit) {
			this.facingLimit = (heightB + heightC) * -2022089937;
		}

		this.facingLimit = -2022089937 * ((-2025862193 * this.facingLimit >> 1) - (int) pos.y);
	}

	void computeFacingAngles4(int angle, int width, int length, int limitA, int limitB) {
		// Same ground sampling, clamping and height offset as computeFacingAngles.
		Vector3 pos = this.getLocalTransform().position;
		int centerX = this.maxX + this.minX >> 1;
		int centerY = this.minY + this.maxY >> 1;
		int sin = MathUtil.SINE[angle];
		int cos = MathUtil.COSINE[angle];
		// Ground heights at the four rotated corners
		int cornerAX = -width / 2;
		int cornerAZ = -length / 2;
		int heightA = SortedEntry.isWalkable(
				(int) pos.x + (cornerAZ * sin + cos * cornerAX >> 14), (int) pos.z + (cos * cornerAZ - sin * cornerAX >> 14), centerX,
				centerY, this.plane, 1642405491);
		int cornerBX = width / 2;
		int cornerBZ = -length / 2;
		int heightB = SortedEntry.isWalkable(
				(int) pos.x + (cornerBX * cos + cornerBZ * sin >> 14), (int) pos.z + (cos * cornerBZ - sin * cornerBX >> 14), centerX,
				centerY, this.plane, 1208176735);
		int cornerCX = -width / 2;
		int cornerCZ = length / 2;
		int heightC = SortedEntry.isWalkable(
				(int) pos.x + (cornerCZ * sin + cos * cornerCX >> 14), (int) pos.z + (cornerCZ * cos - sin * cornerCX >> 14), centerX,
				centerY, this.plane, 668215796);
		int cornerDX = width / 2;
		int cornerDZ = length / 2;
		int heightD = SortedEntry.isWalkable(
				(int) pos.x + (cornerDX * cos + cornerDZ * sin >> 14), (int) pos.z + (cornerDZ * cos - cornerDX * sin >> 14), centerX,
				centerY, this.plane, 488961580);
		int minAB = heightA < heightB ? heightA : heightB;
		int minCD = heightC < heightD ? heightC : heightD;
		int minBD = heightB < heightD ? heightB : heightD;
		int minAC = heightA < heightC ? heightA : heightC;
		this.facingA = ((int) (Math.atan2(minAB - minCD, length) * 2607.5945876176133) & 0x3fff)
				* 885575171;
		this.facingB = ((int) (Math.atan2(minAC - minBD, width) * 2607.5945876176133) & 0x3fff)
				* 341619741;

		if (2067582123 * this.facingA != 0 && 0 != limitA) {
			int upper = 16384 - limitA;
			if (2067582123 * this.facingA > 8192) {
				if (2067582123 * this.facingA < upper) {
					this.facingA = 885575171 * upper;
				}
			} else if (this.facingA * 2067582123 > limitA) {
				this.facingA = limitA * 885575171;
			}
		}

		if (0 != this.facingB * 1551871541 && limitB != 0) {
			int upper = 16384 - limitB;
			if (this.facingB * 1551871541 > 8192) {
				if (1551871541 * this.facingB < upper) {
					this.facingB = upper * 341619741;
				}
			} else if (1551871541 * this.facingB > limitB) {
				this.facingB = limitB * 341619741;
			}
		}

		this.facingLimit = (heightD + heightA) * -2022089937;
		if (heightB + heightC < -2025862193 * this.facingLimit) {
			this.facingLimit = (heightB + heightC) * -2022089937;
		}

		this.facingLimit = -2022089937 * ((-2025862193 * this.facingLimit >> 1) - (int) pos.y);
	}

	@Override
	public int getCurrentSpeed() {
		// Same -32768 check as getRotationDelta.
		if (-32768 == -917769745 * this.rotationValue) {
			return 0;
		}
		return -917769745 * this.rotationValue;
	}

	public ModelDefinition getIdleSequence() {
		// Resolves through getSequenceIndex exactly as getSequence does, so it returns the same
		// definition.
		int index = this.getSequenceIndex(201091009);
		if (index == -1) {
			return ConfigView.DEFAULT_TOKEN;
		}
		return (ModelDefinition) ModeFlag2.sharedValue.getRecord(index, -1300414137);
	}

	public ModelDefinition getWalkSequence() {
		// Resolves through getSequenceIndex exactly as getSequence does, so it returns the same
		// definition.
		int index = this.getSequenceIndex(201091009);
		if (index == -1) {
			return ConfigView.DEFAULT_TOKEN;
		}
		return (ModelDefinition) ModeFlag2.sharedValue.getRecord(index, -1328694927);
	}

	abstract int getDeathSequence();

	abstract int getSequenceIndex(int unused);

	abstract int getHitSequence();

	abstract int getStandSequence();

	public boolean checkTurnLimit4(int part, int desiredYaw) {
		// Same behaviour as checkTurnLimit2.
		if (null == this.lockedYaw) {
			if (desiredYaw == -1) {
				return true;
			}

			this.lockedYaw = new int[OpcodeInterpreter.currentScene.flags.length];
			for (int i = 0; i < OpcodeInterpreter.currentScene.flags.length; ++i) {
				this.lockedYaw[i] = -1;
			}
		}

		ModelDefinition sequence = this.getSequence(227545249);
		int step = 256;
		if (sequence.extraValues != null && sequence.extraValues[part] > 0) {
			step = sequence.extraValues[part];
		}

		if (desiredYaw == -1) {
			if (this.lockedYaw[part] == -1) {
				return true;
			}

			int current = this.path.current(-860342304);
			int locked = this.lockedYaw[part];
			int difference = current - locked;

			if (difference >= -step && difference <= step) {
				this.lockedYaw[part] = -1;

				for (int i = 0; i < OpcodeInterpreter.currentScene.flags.length; ++i) {
					if (this.lockedYaw[i] != -1) {
						return true;
					}
				}
				this.lockedYaw = null;
				return true;
			} else if (difference > 0 && difference <= 8192 || difference <= -8192) {
				this.lockedYaw[part] = step + locked & 0x3fff;
				return false;
			} else {
				this.lockedYaw[part] = locked - step & 0x3fff;
				return false;
			}
		} else {
			if (this.lockedYaw[part] == -1) {
				this.lockedYaw[part] = this.path.current(-860342304);
			}

			int locked = this.lockedYaw[part];
			int difference = desiredYaw - locked;

			if (difference >= -step && difference <= step) {
				this.lockedYaw[part] = desiredYaw;
				return true;
			} else if (difference > 0 && difference <= 8192 || difference <= -8192) {
				this.lockedYaw[part] = step + locked & 0x3fff;
				return false;
			} else {
				this.lockedYaw[part] = locked - step & 0x3fff;
				return false;
			}
		}
	}

	public abstract int getBlockSequence();

	public abstract int getDefendSequence();

	public abstract int getWaitSequence();

	public abstract int getRespawnSequence();

	abstract public boolean isAttacking();

	public void setYawStepFromCount(int step) {
		// Same scaled write as setYawStepValue.
		this.yawStep = step * 527941113;
	}

	abstract public SpeechBubble getSpeechBubble();

	final public void updateRotationSlotNoByte(int id, int packedOffset, int rotation, int attachPoint, boolean forceRestart, int slotIndex) {
		// Same slot rules as addSpotAnimation.
		SessionHolder attack = this.attackSlots[slotIndex];
		int currentId = 1275557173 * attack.sessionState;
		if (-1 != id && currentId != -1) {
			if (id == currentId) {
				CanvasHolder definition = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(id,
						1779220439);
				if (definition.castsShadow && -1 != definition.ambientSoundId * 1745152905) {
					int mode = ((LocDefinition) ViewWidget.sequenceSource.getRecord(definition.ambientSoundId * 1745152905,
							-73092803)).offset * -223104477;

					if (0 == mode) {
						return;
					}
					if (2 == mode) {
						attack.player.stop(1404463286);
						return;
					}
				}
			} else {
				CanvasHolder next = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(id,
						-1176191071);
				CanvasHolder current = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(currentId,
						-2038206101);
				if (1745152905 * next.ambientSoundId != -1 && 1745152905 * current.ambientSoundId != -1) {
					LocDefinition nextSequence = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * next.ambientSoundId, -324687529);
					LocDefinition currentSequence = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * current.ambientSoundId, -2047498930);
					if (nextSequence.scaleX * 1440274659 < 1440274659 * currentSequence.scaleX) {
						return;
					}
				}
			}
		}

		int playMode = 0;
		if (id != -1
				&& !((CanvasHolder) ClientStateHolder.menuPanel.getRecord(id, 376803859)).castsShadow) {
			playMode = 2;
		}

		if (id != -1 && forceRestart) {
			playMode = 1;
		}

		attack.sessionState = id * 1804399901;
		attack.sessionCode = 1631860119 * attachPoint;
		attack.sessionFlags = -873465967 * (packedOffset >> 16);
		attack.sessionRetries = -1556379727 * rotation;

		attack.player.startSequence(-1 != id ? ((CanvasHolder) ClientStateHolder.menuPanel.getRecord(id, 345184373)).ambientSoundId
				* 1745152905 : -1, packedOffset & 0xffff, playMode, false, (byte) 12);
	}

	public void setSpeechBubbleNow(String text, int colour, int effect, int duration) {
		// Same as setSpeechBubble.
		if (null == this.speechBubble) {
			this.speechBubble = new SpeechBubble();
		}
		this.speechBubble.text = text;
		this.speechBubble.colour = 447416275 * colour;
		this.speechBubble.effect = 1630209993 * effect;
		// Set the duration
		this.speechBubble.duration = duration * -596446511;
		this.speechBubble.remaining = -292335639 * this.speechBubble.duration;
	}

	/**
	 * Ensures the component table for the queued id is loaded.
	 *
	 * @return True if it is loaded.
	 */
	boolean ensureCurrentAnimation() {
		// Same check as ensureAnimation.
		if (675260785 * this.queuedId == -1) {
			return false;
		}
		return this.loadAnimation(675260785 * this.queuedId, 1801649943);
	}

	/**
	 * Ensures the component table for the provided id is loaded.
	 *
	 * @param id
	 *            The id to load.
	 * @return True if it is loaded.
	 */
	boolean loadAnimationA(int id) {
		// Same caching as loadAnimation; only the byte passed to enqueueItems differs.
		if (this.loadedKey * -141389017 == id) {
			return true;
		}

		this.componentTable = ObjectDefinition.decodeGroup(id, null, null, true);

		if (null == this.componentTable) {
			return false;
		}
		this.loadedKey = 1561046167 * id;

		TileType.enqueueItems(this.componentTable.components, (byte) -125);

		return true;
	}

	/**
	 * Ensures the component table for the provided id is loaded.
	 *
	 * @param id
	 *            The id to load.
	 * @return True if it is loaded.
	 */
	boolean loadAnimationB(int id) {
		// Same caching as loadAnimation; only the byte passed to enqueueItems differs.
		if (this.loadedKey * -141389017 == id) {
			return true;
		}

		this.componentTable = ObjectDefinition.decodeGroup(id, null, null, true);

		if (null == this.componentTable) {
			return false;
		}
		this.loadedKey = 1561046167 * id;

		TileType.enqueueItems(this.componentTable.components, (byte) -89);

		return true;
	}

	/**
	 * Ensures the component table for the provided id is loaded.
	 *
	 * @param id
	 *            The id to load.
	 * @return True if it is loaded.
	 */
	boolean loadAnimationC(int id) {
		// Same caching as loadAnimation; only the byte passed to enqueueItems differs.
		if (this.loadedKey * -141389017 == id) {
			return true;
		}

		this.componentTable = ObjectDefinition.decodeGroup(id, null, null, true);

		if (null == this.componentTable) {
			return false;
		}
		this.loadedKey = 1561046167 * id;

		TileType.enqueueItems(this.componentTable.components, (byte) -23);

		return true;
	}

	public void queueSpell(int valueA, int valueB, int valueC, int valueD, int valueE, int valueF, int valueG, int valueH) {
		// Same as queueProjectile.
		if (!this.ensureAnimation(-1463287400)) {
			return;
		}
		client.runComponentScripts(this.componentTable, this.componentTable.peekComponents(2009795906), -1, valueA, valueB, valueC, valueD, valueE, valueF,
				valueG, valueH);
	}

	public void queueSpell2(int valueA, int valueB, int valueC, int valueD, int valueE, int valueF, int valueG, int valueH) {
		// Same as queueProjectile.
		if (!this.ensureAnimation(500644250)) {
			return;
		}
		client.runComponentScripts(this.componentTable, this.componentTable.peekComponents(1369291888), -1, valueA, valueB, valueC, valueD, valueE, valueF,
				valueG, valueH);
	}

	public void queueSound2(int soundId, int idA, int idB, int xA, int zA, int xB, int zB) {
		// Same as queueSound, including the dirtyRegions marking when the table is not loaded.
		if (!this.ensureAnimation(-1260719364)) {
			if (-1 != soundId) {
				client.dirtyRegions[soundId] = true;
			} else {
				for (int i = 0; i < 110; ++i) {
					client.dirtyRegions[i] = true;
				}
			}
			return;
		}
		ModeOption.drawWidgets(this.componentTable.peekComponents(1555714141), -1, idA, idB, xA, zA, xB, zB,
				soundId, false, (byte) 3);
	}

	public void queueSound3(int soundId, int idA, int idB, int xA, int zA, int xB, int zB) {
		// Same as queueSound, including the dirtyRegions marking when the table is not loaded.
		if (!this.ensureAnimation(1943708101)) {
			if (-1 != soundId) {
				client.dirtyRegions[soundId] = true;
			} else {
				for (int i = 0; i < 110; ++i) {
					client.dirtyRegions[i] = true;
				}
			}
			return;
		}
		ModeOption.drawWidgets(this.componentTable.peekComponents(366127622), -1, idA, idB, xA, zA, xB, zB,
				soundId, false, (byte) 3);
	}

	public void queueEffect(int valueA, int valueB, boolean enabled) {
		// Same as updateSprites.
		if (!this.ensureAnimation(477022683)) {
			return;
		}
		ArchiveLoader3.updateMatchingSprites(this.componentTable.components, -1, valueA, valueB, enabled, -1900047545);
	}

	public abstract int getEffectId();

	void buildModels(CanvasRenderer renderer, DrawableModel[] models, Transform transform, boolean unchanged, int unused) {
		try {
			// When the models changed, each one is transformed and its emitters and effectors are
			// gathered. A track group is obtained if there is something to track and none is live,
			// and the per-model arrays are merged and handed to it with the cycle. When nothing
			// changed, only the group's time advances. Either way the group is then placed on the
			// actor's plane and footprint.
			if (!unchanged) {
				int faceArrays = 0;
				int cursorArrays = 0;
				int faceTotal = 0;
				int cursorTotal = 0;
				int lastFaceIndex = -1;
				int lastCursorIndex = -1;
				EmitterConfig[][] faces = new EmitterConfig[models.length][];
				Cursor[][] cursors = new Cursor[models.length][];
				// Null models are skipped; faceArrays and cursorArrays count the models that have
				// arrays, and the totals size the merged arrays.
				for (int i = 0; i < models.length; ++i) {
					if (null != models[i]) {
						models[i].applyTransform(transform);
						faces[i] = (models[i]).getEmitters();
						cursors[i] = (models[i]).getEffectors();
						if (null != faces[i]) {
							lastFaceIndex = i;
							++faceArrays;
							faceTotal += faces[i].length;
						}
						if (null != cursors[i]) {
							lastCursorIndex = i;
							++cursorArrays;
							cursorTotal += cursors[i].length;
						}
					}
				}

				// A disposed group is replaced, but only when the new models have emitters or
				// effectors.
				if ((this.trackGroup == null || this.trackGroup.disposed) && (faceArrays > 0 || cursorArrays > 0)) {
					this.trackGroup = TrackGroup.obtain(client.cycle,
							true);
				}

				if (this.trackGroup != null) {
					// Combine the face arrays
					EmitterConfig[] mergedFaces = null;
					// Exactly one source array is passed as is, without copying. Otherwise the
					// arrays are joined in model order, so 2 emitters on model 0 and 3 on model 2
					// fill indices 0–1 and 2–4; with none, a zero-length array is passed.
					if (faceArrays == 1) {
						mergedFaces = faces[lastFaceIndex];
					} else {
						mergedFaces = new EmitterConfig[faceTotal];
						int offset = 0;
						for (int i = 0; i < models.length; ++i) {
							if (faces[i] != null) {
								System.arraycopy(faces[i], 0, mergedFaces, offset, faces[i].length);
								offset += faces[i].length;
							}
						}
					}

					// Combine the cursor arrays
					Cursor[] cursorOptions = null;
					// Effectors are merged by the same rule.
					if (1 == cursorArrays) {
						cursorOptions = cursors[lastCursorIndex];
					} else {
						cursorOptions = new Cursor[cursorTotal];
						int offset = 0;
						for (int i = 0; i < models.length; ++i) {
							if (cursors[i] != null) {
								System.arraycopy(cursors[i], 0, cursorOptions, offset, cursors[i].length);
								offset += cursors[i].length;
							}
						}
					}

					// An existing group still receives the update when the models now carry
					// nothing, with zero-length arrays.
					this.trackGroup.update(renderer, client.cycle, mergedFaces, cursorOptions, false);
					this.hasRenderParts = true;
				}
			} else if (null != this.trackGroup) {
				this.trackGroup.setTime(client.cycle);
			}

			// setLayer uses minX..maxY, so the footprint should be current before this call.
			if (null != this.trackGroup) {
				this.trackGroup.setLayer(this.plane, this.minX, this.maxX, this.minY, this.maxY);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.r(").append(')').toString());
		}
	}

	public abstract int getCastId();

	public SceneCoord getTileAtCenter3() {
		// Get the position
		Vector3 pos = this.getLocalTransform().position;
		// Same tile conversion as getCenterTile.
		SceneCoord off = client.world.getOrigin((byte) 51);

		// Convert the position to a tile
		int x = -494362861 * off.x + ((int) pos.x >> 9);
		int y = ((int) pos.z >> 9) + off.z * 1139830351;
		return new SceneCoord(plane, x, y);
	}

	public ModelDefinition getRunSequence() {
		// Resolves through getSequenceIndex exactly as getSequence does, so it returns the same
		// definition.
		int index = this.getSequenceIndex(201091009);
		if (index == -1) {
			return ConfigView.DEFAULT_TOKEN;
		}
		return (ModelDefinition) ModeFlag2.sharedValue.getRecord(index, -1793076753);
	}

	@Override
	boolean isIdle() {
		// Reports canPathMove, like canMoveInDirection.
		return this.canPathMove;
	}

	/**
	 * Returns the center map tile.
	 *
	 * @return The map tile.
	 */
	public SceneCoord getTileAtCenter4() {
		// Get the position
		Vector3 pos = this.getLocalTransform().position;
		// Same tile conversion as getCenterTile.
		SceneCoord off = client.world.getOrigin((byte) 51);

		// Convert the position to a tile
		int x = -494362861 * off.x + ((int) pos.x >> 9);
		int y = ((int) pos.z >> 9) + off.z * 1139830351;
		return new SceneCoord(plane, x, y);
	}

	public boolean checkTurnLimit(int part, int desiredYaw, int unused) {
		try {
			// Same turning rules as checkTurnLimit2, with RuntimeExceptions wrapped.
			if (null == this.lockedYaw) {
				if (desiredYaw == -1) {
					return true;
				}

				this.lockedYaw = new int[OpcodeInterpreter.currentScene.flags.length];
				for (int i = 0; i < OpcodeInterpreter.currentScene.flags.length; ++i) {
					this.lockedYaw[i] = -1;
				}
			}

			ModelDefinition sequence = this.getSequence(1035432951);
			int step = 256;
			if (sequence.extraValues != null && sequence.extraValues[part] > 0) {
				step = sequence.extraValues[part];
			}

			if (desiredYaw == -1) {
				if (this.lockedYaw[part] == -1) {
					return true;
				}

				int current = this.path.current(-860342304);
				int locked = this.lockedYaw[part];
				int difference = current - locked;

				if (difference >= -step && difference <= step) {
					this.lockedYaw[part] = -1;

					for (int i = 0; i < OpcodeInterpreter.currentScene.flags.length; ++i) {
						if (this.lockedYaw[i] != -1) {
							return true;
						}
					}
					this.lockedYaw = null;
					return true;
				} else if (difference > 0 && difference <= 8192 || difference <= -8192) {
					this.lockedYaw[part] = step + locked & 0x3fff;
					return false;
				} else {
					this.lockedYaw[part] = locked - step & 0x3fff;
					return false;
				}
			} else {
				if (this.lockedYaw[part] == -1) {
					this.lockedYaw[part] = this.path.current(-860342304);
				}

				int locked = this.lockedYaw[part];
				int difference = desiredYaw - locked;

				if (difference >= -step && difference <= step) {
					this.lockedYaw[part] = desiredYaw;
					return true;
				} else if (difference > 0 && difference <= 8192 || difference <= -8192) {
					this.lockedYaw[part] = step + locked & 0x3fff;
					return false;
				} else {
					this.lockedYaw[part] = locked - step & 0x3fff;
					return false;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.m(").append(')').toString());
		}
	}

	public TileCoord getBoundsArea2() {
		// Get the position
		Vector3 pos = getLocalTransform().position;
		// Same as getBoundsArea.
		SceneCoord offset = client.world.getOrigin((byte) 27);

		int x = 289285632 * offset.x + (int) pos.x;
		int y = (int) pos.y;
		int z = -522412544 * offset.z + (int) pos.z;
		return new TileCoord(plane, x, y, z);
	}

	static final void handleLoadRequest(ClientScriptState state, byte unused) {
		try {
			// Pops one int from the script stack. The request goes to the own clan channel when
			// that is the active one (the guest channel otherwise).
			int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			CameraAdapter.sendLoadRequest(state.activeEntry == client.clanChannel, value, (byte) -23);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.abx(").append(')').toString());
		}
	}

	static boolean matchesActionCode(int code, int unused) {
		try {
			// Codes 17 to 22 and 1004 match; any other code, such as 16 or 23, returns false.
			if (code == 18 || code == 19 || code == 20 || 21 == code || 22 == code || 1004 == code) {
				return true;
			}
			if (code == 17) {
				return true;
			}
			return false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.bl(").append(')').toString());
		}
	}

	static void initPool(int size, int unused) {
		try {
			// Replaces the pool with an empty array of the given size and resets the count,
			// discarding earlier entries; a negative size throws and is wrapped.
			SpanTable.poolSlotCapacity = size * 420797941;
			PoolSlot.pool = new PoolSlot[size];
			PoolSlot.poolCount = 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.ak(").append(')').toString());
		}
	}

	static final void setScriptValue(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int unused) {
		try {
			// Pops the top int of the script stack into the definition's shadowColour in scaled
			// form, and only then passes the definition to CachedArchive.markSoundSlot.
			definition.shadowColour = state.intStack[(state.intStackSize -= 201091009) * -40654783] * -2070589199;
			CachedArchive.markSoundSlot(definition, (short) 492);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("aer.em(").append(')').toString());
		}
	}
}
