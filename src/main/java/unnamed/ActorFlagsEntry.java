/*
 * Supplies a name and value for an entry, preferring its own override when the decoded
 * overrideFlag is nonzero and otherwise reading them from a shared UiState group chosen by the
 * decoded slotIndex. The static updateMovement moves a SceneActor one tick along its path. It may
 * block the step because of the current animation or an attack-slot animation. Otherwise it turns
 * the actor toward the waypoint and picks a step size from the backlog, the speed flag and
 * optional acceleration. It records the outcome in ItemSlotType.lastStepSpeed and stepDirections.
 * A second static handler pops a string from a script state's object stack and passes it on.
 */
package unnamed;

public class ActorFlagsEntry extends FlagHolder {
	/**
	 * The directions of the last step updateMovement took (stepDirections * -1630761753): 4 is +X,
	 * 8 is -X, 1 is +Z, 2 is -Z; 0 when no step was taken.
	 */
	static int stepDirections;
	public int defaultId = 582958277;

	public String primaryText;
	public int level;
	public String secondaryText;
	int overrideFlag;

	String overrideName;

	public String getDisplayName(byte dummy) {
		// A nonzero decoded overrideFlag marks an override; the four name getters share this rule
		// and return overrideName in that case.
		if (0 != 444051489 * overrideFlag) {
			return overrideName;
		} else {
			UiState settings = getDefinition(-880891427);
			return settings.tabName;
		}
	}

	UiState getDefinition(int dummy) {
		// Looks up the entry's UiState by its decoded slotIndex, so that index must lie within
		// RegionTable.groups.
		return RegionTable.groups[slotIndex * 1669955249];
	}

	public int getDisplayValue(byte dummy) {
		// When set, the override flag itself is returned as the value, so the value and the
		// override marker are the same number; otherwise the group's decoded tabIndex is used.
		if (0 != 444051489 * overrideFlag) {
			return 444051489 * overrideFlag;
		} else {
			UiState settings = getDefinition(-1001595044);
			return settings.tabIndex * -794866835;
		}
	}

	public String getNameOrDefault() {
		if (0 != 444051489 * overrideFlag) {
			return overrideName;
		} else {
			UiState settings = getDefinition(-1523219797);
			return settings.tabName;
		}
	}

	public String getTitle() {
		if (0 != 444051489 * overrideFlag) {
			return overrideName;
		} else {
			UiState settings = getDefinition(-1374502005);
			return settings.tabName;
		}
	}

	public String getLabel() {
		if (0 != 444051489 * overrideFlag) {
			return overrideName;
		} else {
			UiState settings = getDefinition(136071985);
			return settings.tabName;
		}
	}

	ActorFlagsEntry() {
	}

	/**
	 * Advances the entity one step toward its newest pending waypoint, which is at index
	 * stepCount - 1. Every path that ends without moving resets lastStepSpeed to stationary and
	 * clears the direction bits.
	 */
	static final void updateMovement(SceneActor entity, boolean walkOnly, byte dummy) {
		// Fetched before any early return; its scaleAo later decides whether acceleration mode is
		// used, with a decoded -1 turning it off.
		ModelDefinition def = entity.getSequence(-732186428);
		// With no waypoints left, idle ticks reset and the actor reports standing still.
		if (0 == entity.stepCount * -360483503) {
			entity.idleTicks = 0;
			ItemSlotType.lastStepSpeed = -459026433 * MoveSpeed.STATIONARY.id;
			ActorFlagsEntry.stepDirections = 0;
		} else {
			// The current animation may forbid moving.
			if (entity.control.isSequenceAvailable(612779205) && !entity.control.hasDelay(255984540)) {
				LocDefinition sequence = entity.control.getSequenceAt(254442510);
				if (-1291273367 * entity.idleCountB > 0 && 0 == sequence.ambientState * -69637687) {
					entity.idleTicks -= 254282483;
					ItemSlotType.lastStepSpeed = -459026433 * MoveSpeed.STATIONARY.id;
					ActorFlagsEntry.stepDirections = 0;
					return;
				}

				if (-1291273367 * entity.idleCountB <= 0 && 0 == sequence.contrast * 1653751341) {
					entity.idleTicks -= 254282483;
					ItemSlotType.lastStepSpeed = -459026433 * MoveSpeed.STATIONARY.id;
					ActorFlagsEntry.stepDirections = 0;
					return;
				}
			}

			// Each attack slot with a sessionState other than -1 and an undelayed player gets the
			// same two checks. They apply to the sequence named by its record's ambientSoundId
			// when that record casts a shadow.
			for (int index = 0; index < entity.attackSlots.length; ++index) {
				if (entity.attackSlots[index].sessionState * 1275557173 != -1 && !entity.attackSlots[index].player.hasDelay(255984540)) {
					CanvasHolder spotAnim = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(1275557173 * entity.attackSlots[index].sessionState, -986462290);
					if (spotAnim.castsShadow && -1 != spotAnim.ambientSoundId * 1745152905) {
						LocDefinition spotSequence = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * spotAnim.ambientSoundId, 2024747842);
						if (-1291273367 * entity.idleCountB > 0 && -69637687 * spotSequence.ambientState == 0) {
							entity.idleTicks -= 254282483;
							ItemSlotType.lastStepSpeed = MoveSpeed.STATIONARY.id * -459026433;
							ActorFlagsEntry.stepDirections = 0;
							return;
						}

						if (-1291273367 * entity.idleCountB <= 0 && 0 == 1653751341 * spotSequence.contrast) {
							entity.idleTicks -= 254282483;
							ItemSlotType.lastStepSpeed = MoveSpeed.STATIONARY.id * -459026433;
							ActorFlagsEntry.stepDirections = 0;
							return;
						}
					}
				}
			}

			// Taken from a pool after all early returns, so both branches below hand it back with
			// returnToPool.
			Vector3 currentPosition = Vector3.obtain(entity.getLocalTransform().position);
			int currentX = (int) currentPosition.x;
			int currentZ = (int) currentPosition.z;
			// Waypoint tiles are 512 units wide, plus 256 per yaw step; for example tile 3 with a
			// yaw step of 1 gives 3 * 512 + 256 = 1792.
			int targetX = entity.pathXs[-360483503 * entity.stepCount - 1] * 512 + entity.getYawStep(1390178159) * 256;
			int targetZ = 512 * entity.pathYs[-360483503 * entity.stepCount - 1] + entity.getYawStep(1390178159) * 256;
			// Picks one of eight yaw targets from the signs of the X and Z gaps; for example, a
			// target on the +X and +Z side gives 10240. When both gaps are zero, the yaw target is
			// left unchanged.
			if (currentX < targetX) {
				if (currentZ < targetZ) {
					entity.setYawTarget(10240, 1621696086);
				} else if (currentZ > targetZ) {
					entity.setYawTarget(14336, 2004322787);
				} else {
					entity.setYawTarget(12288, 2116588841);
				}
			} else if (currentX > targetX) {
				if (currentZ < targetZ) {
					entity.setYawTarget(6144, 1652908431);
				} else if (currentZ > targetZ) {
					entity.setYawTarget(2048, 1704396631);
				} else {
					entity.setYawTarget(4096, 1583150526);
				}
			} else if (currentZ < targetZ) {
				entity.setYawTarget(8192, 1886661721);
			} else if (currentZ > targetZ) {
				entity.setYawTarget(0, 1586806348);
			}

			// The waypoint's speed flag is compared below with the RUN and CRAWL ids and is
			// reported as the step speed when the step is slower than 32.
			byte stepSpeed = entity.pathFlags[-360483503 * entity.stepCount - 1];
			// Jump straight to the waypoint when it is more than 1024 units away on either axis.
			if (!walkOnly && (targetX - currentX > 1024 || targetX - currentX < -1024 || targetZ - currentZ > 1024 || targetZ - currentZ < -1024)) {
				// The jump sets position and yaw at once, consumes the waypoint and one
				// idleCountB, and reports standing still, since no walking step was taken.
				entity.translate(targetX, currentPosition.y, targetZ);
				entity.setTargetYawChecked(entity.targetYaw * -1650041119, false, 438346038);
				entity.stepCount -= 918614961;
				if (entity.idleCountB * -1291273367 > 0) {
					entity.idleCountB -= -1990228775;
				}

				ItemSlotType.lastStepSpeed = -459026433 * MoveSpeed.STATIONARY.id;
				ActorFlagsEntry.stepDirections = 0;
				currentPosition.returnToPool();
			} else {
				// The base step is 16 units. A backlog of waypoints raises it to 24 or 32, with
				// non-smooth movers needing one waypoint fewer for each level, and walkOnly skips
				// these backlog boosts.
				int speed = 16;
				boolean smoothMovement = true;
				if (entity instanceof NpcActor) {
					smoothMovement = ((NpcActor) entity).definition.smoothMovement;
				}

				if (smoothMovement) {
					// A smooth mover that is still turning, with no interacting index and with
					// pending steps, slows to 8 unless a backlog boost below replaces it.
					if (0 != entity.targetYaw * -1650041119 - 1345871655 * entity.path.value && -1 == -1514804165 * entity.interactingIndex && entity.pendingSteps * -1967338423 != 0) {
						speed = 8;
					}

					if (!walkOnly && -360483503 * entity.stepCount > 2) {
						speed = 24;
					}

					if (!walkOnly && entity.stepCount * -360483503 > 3) {
						speed = 32;
					}
				} else {
					if (!walkOnly && -360483503 * entity.stepCount > 1) {
						speed = 24;
					}

					if (!walkOnly && entity.stepCount * -360483503 > 2) {
						speed = 32;
					}
				}

				// Positive idle ticks with more than one waypoint force 32 and move idleTicks the
				// opposite way from the blocked branches above.
				if (entity.idleTicks * 1295049157 > 0 && -360483503 * entity.stepCount > 1) {
					speed = 32;
					entity.idleTicks -= -254282483;
				}

				// RUN doubles and CRAWL halves the step, so 16 becomes 32 or 8.
				if (stepSpeed == MoveSpeed.RUN.id) {
					speed <<= 1;
				} else if (MoveSpeed.CRAWL.id == stepSpeed) {
					speed >>= 1;
				}

				int maxSpeed;
				// Acceleration mode keeps a fixed-point speed in accelerationSpeed with 9 fractional
				// bits. For example, a step of 16 gives maxSpeed 8192. On the final waypoint it
				// brakes as it nears the target. Otherwise it accelerates toward maxSpeed.
				if (-1 != def.scaleAo * 1940001309) {
					maxSpeed = speed << 9;
					// On the last waypoint the distance is the larger axis gap in the same fixed
					// point. The speed halves when its square exceeds the distance times a value
					// derived from scaleAo. It falls by one scaleAo step when half its square
					// exceeds the distance, and otherwise rises toward maxSpeed.
					if (entity.stepCount * -360483503 == 1) {
						int speedSquared = entity.accelerationSpeed * 1790571471 * (entity.accelerationSpeed * 1790571471);
						int deltaX = ((int) currentPosition.x > targetX ? (int) currentPosition.x - targetX : targetX - (int) currentPosition.x) << 9;
						int deltaZ = ((int) currentPosition.z > targetZ ? (int) currentPosition.z - targetZ : targetZ - (int) currentPosition.z) << 9;
						int distance = deltaX > deltaZ ? deltaX : deltaZ;
						if (speedSquared > distance * (def.scaleAo * -414964678)) {
							entity.accelerationSpeed = -1349110993 * (entity.accelerationSpeed * 1790571471 / 2);
						} else if (speedSquared / 2 > distance) {
							entity.accelerationSpeed -= -195356077 * def.scaleAo;
							if (1790571471 * entity.accelerationSpeed < 0) {
								entity.accelerationSpeed = 0;
							}
						} else if (1790571471 * entity.accelerationSpeed < maxSpeed) {
							entity.accelerationSpeed += def.scaleAo * -195356077;
							if (entity.accelerationSpeed * 1790571471 > maxSpeed) {
								entity.accelerationSpeed = maxSpeed * -1349110993;
							}
						}
					} else if (1790571471 * entity.accelerationSpeed < maxSpeed) {
						entity.accelerationSpeed += def.scaleAo * -195356077;
						if (entity.accelerationSpeed * 1790571471 > maxSpeed) {
							entity.accelerationSpeed = maxSpeed * -1349110993;
						}
					} else if (1790571471 * entity.accelerationSpeed > 0) {
						// At or above maxSpeed, e.g. after the flag or backlog lowered the step,
						// the speed falls by one scaleAo step per tick, never below 0.
						entity.accelerationSpeed -= def.scaleAo * -195356077;
						if (entity.accelerationSpeed * 1790571471 < 0) {
							entity.accelerationSpeed = 0;
						}
					}

					// Converts back to whole units, e.g. 4096 >> 9 = 8, and keeps at least 1 so a
					// braking actor still creeps onto the target.
					speed = entity.accelerationSpeed * 1790571471 >> 9;
					if (speed < 1) {
						speed = 1;
					}
				}

				// Each moving axis ORs in its bit and is clamped at the target, so a step never
				// overshoots: x at 1000 moving toward 1010 at speed 16 stops at 1010.
				ActorFlagsEntry.stepDirections = 0;
				if (currentX == targetX && currentZ == targetZ) {
					ItemSlotType.lastStepSpeed = MoveSpeed.STATIONARY.id * -459026433;
				} else {
					if (currentX < targetX) {
						currentPosition.x += (float) speed;
						ActorFlagsEntry.stepDirections = 1586349783 * (-1630761753 * ActorFlagsEntry.stepDirections | 4);
						if (currentPosition.x > targetX) {
							currentPosition.x = targetX;
						}
					} else if (currentX > targetX) {
						currentPosition.x -= (float) speed;
						ActorFlagsEntry.stepDirections = 1586349783 * (-1630761753 * ActorFlagsEntry.stepDirections | 8);
						if (currentPosition.x < targetX) {
							currentPosition.x = targetX;
						}
					}

					if (currentZ < targetZ) {
						currentPosition.z += (float) speed;
						ActorFlagsEntry.stepDirections = (ActorFlagsEntry.stepDirections * -1630761753 | 1) * 1586349783;
						if (currentPosition.z > targetZ) {
							currentPosition.z = targetZ;
						}
					} else if (currentZ > targetZ) {
						currentPosition.z -= (float) speed;
						ActorFlagsEntry.stepDirections = (-1630761753 * ActorFlagsEntry.stepDirections | 2) * 1586349783;
						if (currentPosition.z < targetZ) {
							currentPosition.z = targetZ;
						}
					}

					entity.applyTransform(currentPosition);
					// Any step of 32 or more reports RUN regardless of the waypoint's flag.
					if (speed >= 32) {
						ItemSlotType.lastStepSpeed = -459026433 * MoveSpeed.RUN.id;
					} else {
						ItemSlotType.lastStepSpeed = -459026433 * stepSpeed;
					}
				}

				// The waypoint counts as reached by truncated position, including when the actor
				// was already on it. Reaching it consumes the waypoint and one idleCountB.
				if ((int) currentPosition.x == targetX && (int) currentPosition.z == targetZ) {
					entity.stepCount -= 918614961;
					if (entity.idleCountB * -1291273367 > 0) {
						entity.idleCountB -= -1990228775;
					}
				}

				currentPosition.returnToPool();
			}
		}
	}

	static final void stripLastCharAndSend(ObjectDefinition block, ComponentTable operand, ClientScriptState state, int dummy) {
		// Pops one string from the object stack. When readIntArray returns non-null for it, its
		// last character is dropped, so that case needs a non-empty name or substring throws. The
		// name then goes to popArgs.
		String name = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		if (ScriptStack.readIntArray(name, state, 889576067) != null) {
			name = name.substring(0, name.length() - 1);
		}

		ScriptArgs.popArgs(name, state, 65280);
	}
}
