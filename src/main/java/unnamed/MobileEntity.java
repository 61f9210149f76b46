/*
 * Moves a rendered object from its spawn point toward a target point over a set number of ticks,
 * along a straight line, a terrain-hugging line or a vertical arc, and draws its model with
 * attached effects. The startMove methods set per-tick velocities and, for an arc, a vertical
 * acceleration. The advance methods then apply those velocities scaled by a tick count, orient the
 * object along them and step its animator. The first advance sets stopped, which freezes
 * updateFollowTarget and the initial step in later re-plans. The render passes load the type's
 * model, sync the effect group through applyModel and store the completion flag and frame id that
 * several getters return.
 */
package unnamed;

public class MobileEntity extends BoundedTarget {
	
	/**
	 * Effect group for the model's emitters and effectors. It is created lazily by applyModel and
	 * its variants, replaced when disposed, and paused by stopAnimation, clearModel and
	 * resetModel.
	 */
	TrackGroup componentTask;
	double velocityX;
	public final int sizeY;
	public final int plane3;
	public final int speedScale;
	double velocityZ;
	final int moveStep;
	final int targetId;
	public final int sizeX;
	final int targetIndex;
	final boolean snapToTerrain;
	/**
	 * Set by the advance methods and never cleared here. Once true, updateFollowTarget does
	 * nothing, and the startMove methods skip the initial step and keep the current vertical
	 * velocity.
	 */
	boolean stopped;
	final int typeId;
	final int turnRate;
	/**
	 * Horizontal speed per tick, the length of (velocityX, velocityY). It serves as the run for
	 * the pitch angle and as the base for the arc's launch slope.
	 */
	double speed;
	double velocityY;
	/**
	 * Constant per-tick change of velocityZ on the arc path; recomputed only when the scaled
	 * turnRate is not -1.
	 */
	double acceleration;
	final ControlBase animator;
	int animationId;
	/**
	 * Whether the model reported completion at the last render pass; canMoveInDirection and isIdle
	 * return it.
	 */
	boolean animationDone;
	final int heightOffset;
	int state;

	/**
	 * Returns the stored state scaled by a fixed multiplier; getLevel, getRank and getCount use
	 * the same expression, so all four agree.
	 */
	public int getState(byte flag) {
		try {
			return -1673900165 * this.state;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.p(" + ')');
		}
	}

	public MobileEntity(EngineContext camera, int typeId, int plane, int startTick, int x, int y, int heightOffset, int plane3, int speedScale, int turnRate, int moveStep, int targetId, int sizeX, int sizeY, boolean snapToTerrain, int targetIndex, int state) {
		// The starting height is the terrain height at (x, y) on the plane minus heightOffset.
		// Both tile bounds are x >> 9 and y >> 9, so a tile spans 512 units; for example, x = 1300
		// gives tile 2.
		super(
			camera, plane, startTick, x, AudioOutput.getTileHeight(x, y, plane, -298796299) - heightOffset, y, x >> 9, x >> 9, y >> 9, y >> 9,
			false, (byte)0
		);
		try {
			this.stopped = false;
			this.animationId = 0;
			this.animationDone = false;
			this.state = 0;
			this.typeId = -367549389 * typeId;
			this.plane3 = 2054168405 * plane3;
			this.speedScale = -1493122097 * speedScale;
			this.turnRate = turnRate * -441033781;
			this.moveStep = moveStep * -1474613329;
			this.targetId = -1143345579 * targetId;
			this.sizeX = -975615505 * sizeX;
			this.heightOffset = heightOffset * -1102703977;
			this.sizeY = -862440187 * sizeY;
			this.snapToTerrain = snapToTerrain;
			this.stopped = false;
			this.targetIndex = targetIndex * 1305223367;
			this.state = 1883584435 * state;
			// The animation comes from the ambientSoundId field of the type's record, looked up by
			// typeId; a missing record surfaces as a wrapped exception.
			int animation = ((CanvasHolder)ClientStateHolder.menuPanel.getRecord(-539756805 * this.typeId, -878470477)).ambientSoundId * 1745152905;
			this.animator = new ComponentWidget(this, false);
			this.animator.startSequenceStill(animation, (byte)-35);
			// One slot is reserved because the render passes draw into slots[0].
			this.allocateSlots(1, (byte)-89);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.<init>(" + ')');
		}
	}

	@Override
	boolean canMoveInDirection(int dir) {
		try {
			return this.animationDone;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.bn(" + ')');
		}
	}

	@Override
	public int getRotationDelta(byte flag) {
		try {
			// Frame id captured at the last render pass, scaled by a fixed multiplier;
			// getLevelIndex and getCurrentSpeed return the same value.
			return 1764280323 * this.animationId;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.bs(" + ')');
		}
	}

	@Override
	void onTurnStart() {
		// Collapses the bounds to the single tile under the current position. Dividing by 512 and
		// casting to int truncates toward zero, so x = 1300 gives 2 and x = -100 gives 0.
		Vector3 position = this.getLocalTransform().position;
		this.minX = this.maxX = (short)((int)(position.x / 512.0F));
		this.minY = this.maxY = (short)((int)(position.y / 512.0F));
	}

	@Override
	public Sprite2 buildPathTo(CanvasRenderer canvas, byte flag) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.ff(" + ')');
		}
	}

   @Override
   final void followTarget(CanvasRenderer canvas, BaseWalker walker, int x, int y, int z, boolean flag) {
      // Not supported for this entity: calling it always throws IllegalStateException.
      throw new IllegalStateException();
   }

	public void updateFollowTarget(int flag) {
		try {
			if (this.stopped) {
				return;
			}

			// A scaled targetId of 0 means there is no target, so the entity stays where it is.
			if (0 != this.targetId * 1332453117) {
				SceneActor target = null;
				// In game mode 4 the id indexes GameState2.sequences (the cutscene actor slots), 1-based.
				if (4 == client.gameMode * 1947779665) {
					target = GameState2.sequences[this.targetId * 1332453117 - 1].getActor(-522030518);
				} else if (this.targetId * 1332453117 < 0) {
					int playerIndex = -(1332453117 * this.targetId) - 1;
					if (playerIndex == client.localPlayerIndex * -1270412753) {
						target = ScriptOps4.sceneCache;
					} else {
						target = client.players[playerIndex];
					}
				} else {
					// Positive ids select NPCs at id - 1. A missing table entry leaves target
					// null, and nothing moves.
					int npcIndex = 1332453117 * this.targetId - 1;
					Wrapper node = (Wrapper)client.npcTable.get(npcIndex);
					if (node != null) {
						target = (SceneActor)node.value;
					}
				}

				if (null != target) {
					Vector3 targetPosition = target.getLocalTransform().position;
					// Takes the target's x and y, with the terrain height there minus
					// heightOffset, whether or not snapToTerrain is set.
					this.translate(
						targetPosition.x, AudioOutput.getTileHeight((int)targetPosition.x, (int)targetPosition.y, this.plane, -520721908) - this.heightOffset * 1851428135,
						targetPosition.y
					);
					// A non-negative targetIndex picks a per-slot offset from the target's look.
					// Matching transformData and offsetData entries each add their [0] and [2]
					// components, and either array or entry may be absent.
					if (1475387639 * this.targetIndex >= 0) {
						ModelDefinition look = target.getSequence(-199194428);
						int offsetX = 0;
						int offsetY = 0;
						if (null != look.transformData && null != look.transformData[1475387639 * this.targetIndex]) {
							offsetX += look.transformData[1475387639 * this.targetIndex][0];
							offsetY += look.transformData[1475387639 * this.targetIndex][2];
						}

						if (look.offsetData != null && look.offsetData[this.targetIndex * 1475387639] != null) {
							offsetX += look.offsetData[1475387639 * this.targetIndex][0];
							offsetY += look.offsetData[1475387639 * this.targetIndex][2];
						}

						// When both offsets are zero, no extra move is made.
						if (0 != offsetX || 0 != offsetY) {
							int baseAngle = target.path.current(-860342304);
							int angle = baseAngle;
							// A lockedYaw entry other than -1 replaces the path angle. Without
							// one, delta is 0.
							if (target.lockedYaw != null && target.lockedYaw[this.targetIndex * 1475387639] != -1) {
								angle = target.lockedYaw[1475387639 * this.targetIndex];
							}

							// rotate the attachment offset by the target's facing
							int delta = angle - baseAngle & 16383;
							int sin = MathUtil.SINE[delta];
							int cos = MathUtil.COSINE[delta];
							int rotatedX = cos * offsetX + sin * offsetY >> 14;
							int rotatedY = cos * offsetY - sin * offsetX >> 14;
							int shiftX = rotatedX;
							// The rotated offset is added to a pooled copy of the already
							// translated position, which is released after applyTransform.
							Vector3 position = Vector3.obtain(this.getLocalTransform().position);
							position.x += (float)shiftX;
							position.y += (float)rotatedY;
							this.applyTransform(position);
							position.release();
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.a(" + ')');
		}
	}

	@Override
   boolean tryApproach(CanvasRenderer canvas, int x, int y) {
		// Returns false unconditionally, as do tryReach, tryFallback and tryStepWithFlags.
		return false;
	}

	/**
	 * Builds the type record's model with the animator's current frame. The pick passes request
	 * levelIndex 2048, while faceTarget and clearTarget request 0.
	 */
	DrawableModel loadSequence(CanvasRenderer canvas, int levelIndex, int x) {
		try {
			return ((CanvasHolder)ClientStateHolder.menuPanel.getRecord(-539756805 * this.typeId, 870296856))
				.buildModelNoAnim(canvas, levelIndex, this.animator, (byte)2, 1024893345);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.l(" + ')');
		}
	}

	@Override
	PickEntry findNearestTile(CanvasRenderer canvas, int flag) {
		try {
			DrawableModel model = this.loadSequence(canvas, 2048, 2067695357);
			// A null model returns null and leaves animationDone and animationId unchanged.
			if (null == model) {
				return null;
			} else {
				Transform transform = this.getBounds();
				this.applyModel(canvas, model, transform, 1882163118);
				PickEntry result = OwnerMatcher.acquireFromPool(false, -1165301109);
				model.render(transform, this.slots[0], 0);
				if (this.componentTask != null) {
					canvas.addEffect(this.componentTask.getBox());
				}

				this.animationDone = model.isComplete();
				model.finish();
				this.animationId = model.getFrameId() * -496622933;
				return result;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.fv(" + ')');
		}
	}

	@Override
	void faceTarget(CanvasRenderer canvas, byte flag) {
		try {
			DrawableModel model = this.loadSequence(canvas, 0, 1934818883);
			if (null == model) {
				return;
			}

			Transform transform = this.getBounds();
			this.animationId = model.getFrameId() * -496622933;
			model.finish();
			this.applyModel(canvas, model, transform, 1914212096);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.fx(" + ')');
		}
	}

	@Override
	void tickIdle(int flag) {
		try {
			Vector3 position = this.getLocalTransform().position;
			this.minX = this.maxX = (short)((int)(position.x / 512.0F));
			this.minY = this.maxY = (short)((int)(position.y / 512.0F));
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.bi(" + ')');
		}
	}

	@Override
   boolean tryReach(CanvasRenderer canvas, int x, int y) {
		return false;
	}

   /**
    * Same computation as startMove, wrapped so that runtime errors carry a tag.
    */
   public final void startMoveChecked(int targetX, int targetY, int targetZ, int cycle, int flag) {
		try {
			Vector3 position = Vector3.obtain(this.getLocalTransform().position);
			if (!this.stopped) {
				float deltaX = targetX - position.x;
				float deltaY = targetY - position.y;
				float distance = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
				if (0.0F != distance) {
					position.x += -323385521 * this.moveStep * deltaX / distance;
					position.y += deltaY * (-323385521 * this.moveStep) / distance;
				}

				if (this.snapToTerrain) {
					position.z = AudioOutput.getTileHeight((int)position.x, (int)position.y, this.plane, 1143202771)
						- this.heightOffset * 1851428135;
				}

				this.applyTransform(position);
			}

			// per-tick velocity toward the target, plus the vertical arc
			double remaining = -1804770513 * this.speedScale + 1 - cycle;
			this.velocityX = (targetX - position.x) / remaining;
			this.velocityY = (targetY - position.y) / remaining;
			this.speed = Math.sqrt(this.velocityX * this.velocityX + this.velocityY * this.velocityY);
			if (-1 != 1767404003 * this.turnRate) {
				if (!this.stopped) {
					this.velocityZ = -this.speed * Math.tan(1767404003 * this.turnRate * 0.02454369);
				}

				this.acceleration = (targetZ - position.z - remaining * this.velocityZ) * 2.0D / (remaining * remaining);
			} else {
				this.velocityZ = (targetZ - position.z) / remaining;
			}

			position.release();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.e(" + ')');
		}
	}

	@Override
   boolean tryStepWithFlags(CanvasRenderer canvas, int x, int y, byte flag) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.fa(" + ')');
		}
	}

	@Override
   final boolean canStepTo(int dir) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.fk(" + ')');
		}
	}

	@Override
   final void applyMove(CanvasRenderer canvas, BaseWalker walker, int x, int y, int z, boolean flag, int speed) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.fw(" + ')');
		}
	}

	@Override
   final void setRotationState(byte flag) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.fs(" + ')');
		}
	}

	@Override
   PickEntry findPathTarget(CanvasRenderer canvas) {
		DrawableModel model = this.loadSequence(canvas, 2048, 2136642960);
		if (null == model) {
			return null;
		} else {
			Transform transform = this.getBounds();
			this.applyModel(canvas, model, transform, 915591035);
			PickEntry result = OwnerMatcher.acquireFromPool(false, -165201336);
			model.render(transform, this.slots[0], 0);
			if (this.componentTask != null) {
				canvas.addEffect(this.componentTask.getBox());
			}

			this.animationDone = model.isComplete();
			model.finish();
			this.animationId = model.getFrameId() * -496622933;
			return result;
		}
	}

   /**
    * Moves the entity by ticks times the planned velocities and orients it along them;
    * advanceMovementAt and advanceStep do the same.
    */
   public final void advanceMovement(int ticks) {
		// Marks the move as started, so later re-plans skip the initial step and
		// updateFollowTarget stops repositioning.
		this.stopped = true;
		EntityPosition placement = new EntityPosition(this.getWorldTransform());
		Vector3 position = placement.position;
		position.x = (float)(position.x + ticks * this.velocityX);
		position = placement.position;
		position.y = (float)(position.y + this.velocityY * ticks);
		// The height is either snapped to the terrain, or follows the arc with z += vz*t + a*t*t/2
		// and vz += a*t, or is linear. The arc update makes one 2-tick call land where two 1-tick
		// calls would.
		if (this.snapToTerrain) {
			placement.position.z = AudioOutput.getTileHeight((int)placement.position.x, (int)placement.position.y, this.plane, -1616649624)
				- this.heightOffset * 1851428135;
		} else if (-1 != 1767404003 * this.turnRate) {
			position = placement.position;
			position.z = (float)(position.z + (ticks * this.velocityZ + ticks * (this.acceleration * 0.5D) * ticks));
			this.velocityZ += this.acceleration * ticks;
		} else {
			position = placement.position;
			position.z = (float)(position.z + ticks * this.velocityZ);
		}

		// Pitch is atan2(velocityZ, speed) about the x axis, and yaw is atan2(velocityX,
		// velocityY) minus pi about the y axis, combined by multiply. In the snapped case,
		// velocityZ still holds its planned value.
		placement.rotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.velocityZ, this.speed));
		Quaternion yaw = Quaternion.obtain();
		yaw.setAxisAngle(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityY) - 3.1415927F);
		placement.rotation.multiply(yaw);
		yaw.release();
		this.setWorldTransform(placement);
		// The animator advances one frame per call whatever ticks is, and is stopped once it
		// reports both an advance and its end.
		if (this.animator.advance(1, -557024993) && this.animator.isEnded(1487838716)) {
			this.animator.stop(-1355950060);
		}
	}

   @Override
   boolean isIdle() {
		return this.animationDone;
	}

	@Override
	public int getLevelIndex() {
		return 1764280323 * this.animationId;
	}

   @Override
   final boolean isBlockedAhead() {
		return false;
	}

	@Override
	public Sprite2 buildRoute(CanvasRenderer canvas) {
		return null;
	}

   @Override
   final void resetPath() {
		throw new IllegalStateException();
	}

	@Override
   PickEntry findFacingTile(CanvasRenderer canvas) {
		DrawableModel model = this.loadSequence(canvas, 2048, 2092785489);
		if (null == model) {
			return null;
		} else {
			Transform transform = this.getBounds();
			this.applyModel(canvas, model, transform, -653775560);
			PickEntry result = OwnerMatcher.acquireFromPool(false, -208407521);
			model.render(transform, this.slots[0], 0);
			if (this.componentTask != null) {
				canvas.addEffect(this.componentTask.getBox());
			}

			this.animationDone = model.isComplete();
			model.finish();
			this.animationId = model.getFrameId() * -496622933;
			return result;
		}
	}

	@Override
   void clearTarget(CanvasRenderer canvas) {
		DrawableModel model = this.loadSequence(canvas, 0, 2070353249);
		if (null == model) {
			return;
		}

		Transform transform = this.getBounds();
		this.animationId = model.getFrameId() * -496622933;
		model.finish();
		this.applyModel(canvas, model, transform, 150616633);
	}

	@Override
   boolean tryFallback(CanvasRenderer canvas, int x, int y) {
		return false;
	}

   @Override
   final boolean isWaiting() {
		return false;
	}

   public int getLevel() {
		return -1673900165 * this.state;
	}

	public int getRank() {
		return -1673900165 * this.state;
	}

	@Override
   final boolean isInterrupted() {
		return false;
	}

	public int getCount() {
		return -1673900165 * this.state;
	}

	@Override
   final void followTargetAlt(CanvasRenderer canvas, BaseWalker walker, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
   boolean canTurn(byte flag) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.bz(" + ')');
		}
	}

   @Override
   final void stopMovement() {
		throw new IllegalStateException();
	}

   @Override
   final void resetState() {
		throw new IllegalStateException();
	}

	@Override
   boolean isMoving() {
		return false;
	}

	/**
	 * Applies the transform and syncs the effect group with the model's emitters and effectors;
	 * applyModelNow and applyModelLater have the same body.
	 */
	void applyModel(CanvasRenderer canvas, DrawableModel model, Transform transform, int flag) {
		try {
			model.applyTransform(transform);
			EmitterConfig[] tracks = model.getEmitters();
			Cursor[] cursors = model.getEffectors();
			// A new group is acquired only when the model has emitters or effectors and no live
			// group exists. Otherwise the existing group is reused, even with both arrays null.
			if ((null == this.componentTask || this.componentTask.disposed) && (null != tracks || null != cursors)) {
				this.componentTask = TrackGroup.acquire(client.effectContext, true);
			}

			if (this.componentTask != null) {
				this.componentTask.update(canvas, client.effectContext, tracks, cursors, false);
				// The layer uses the tile bounds as last refreshed by the turn, idle, death and
				// hit hooks.
				this.componentTask.setLayer(this.plane, this.minX, this.maxX, this.minY, this.maxY);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.v(" + ')');
		}
	}

	@Override
	void onTurnEnd() {
		Vector3 position = this.getLocalTransform().position;
		this.minX = this.maxX = (short)((int)(position.x / 512.0F));
		this.minY = this.maxY = (short)((int)(position.y / 512.0F));
	}

	void applyModelNow(CanvasRenderer canvas, DrawableModel model, Transform transform) {
		model.applyTransform(transform);
		EmitterConfig[] tracks = model.getEmitters();
		Cursor[] cursors = model.getEffectors();
		if ((null == this.componentTask || this.componentTask.disposed) && (null != tracks || null != cursors)) {
			this.componentTask = TrackGroup.acquire(client.effectContext, true);
		}

		if (this.componentTask != null) {
			this.componentTask.update(canvas, client.effectContext, tracks, cursors, false);
			this.componentTask.setLayer(this.plane, this.minX, this.maxX, this.minY, this.maxY);
		}
	}

	@Override
	void onDeath() {
		Vector3 position = this.getLocalTransform().position;
		this.minX = this.maxX = (short)((int)(position.x / 512.0F));
		this.minY = this.maxY = (short)((int)(position.y / 512.0F));
	}

	@Override
	boolean hasPendingMove() {
		return false;
	}

   public final void advanceMovementAt(int ticks, int flag) {
		try {
			this.stopped = true;
			EntityPosition placement = new EntityPosition(this.getWorldTransform());
			Vector3 position = placement.position;
			position.x = (float)(position.x + ticks * this.velocityX);
			position = placement.position;
			position.y = (float)(position.y + this.velocityY * ticks);
			if (this.snapToTerrain) {
				placement.position.z = AudioOutput.getTileHeight((int)placement.position.x, (int)placement.position.y, this.plane, -385777602)
					- this.heightOffset * 1851428135;
			} else if (-1 != 1767404003 * this.turnRate) {
				position = placement.position;
				position.z = (float)(position.z + (ticks * this.velocityZ + ticks * (this.acceleration * 0.5D) * ticks));
				this.velocityZ += this.acceleration * ticks;
			} else {
				position = placement.position;
				position.z = (float)(position.z + ticks * this.velocityZ);
			}

			placement.rotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.velocityZ, this.speed));
			Quaternion yaw = Quaternion.obtain();
			yaw.setAxisAngle(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityY) - 3.1415927F);
			placement.rotation.multiply(yaw);
			yaw.release();
			this.setWorldTransform(placement);
			if (this.animator.advance(1, -1580004123) && this.animator.isEnded(920941428)) {
				this.animator.stop(-1643259674);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.o(" + ')');
		}
	}

   @Override
   public int getCurrentSpeed() {
		return 1764280323 * this.animationId;
	}

   /**
    * Plans a move toward (targetX, targetY, targetZ) that ends when the scaled speedScale is
    * reached, with cycle ticks already used. startMoveAlt, startMoveBuffered and startMoveChecked
    * compute the same values.
    */
   public final void startMove(int targetX, int targetY, int targetZ, int cycle) {
		Vector3 position = Vector3.obtain(this.getLocalTransform().position);
		// Before the first advance, an initial step of the scaled moveStep is taken straight
		// toward the target in x and y. For example, from (0,0) toward (300,400) with a step of
		// 50, it lands at (30,40).
		if (!this.stopped) {
			float deltaX = targetX - position.x;
			float deltaY = targetY - position.y;
			float distance = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
			// When the entity is already over the target, the step is skipped so that it does not
			// divide by zero.
			if (0.0F != distance) {
				position.x += -323385521 * this.moveStep * deltaX / distance;
				position.y += deltaY * (-323385521 * this.moveStep) / distance;
			}

			if (this.snapToTerrain) {
				position.z = AudioOutput.getTileHeight((int)position.x, (int)position.y, this.plane, 1440205370)
					- this.heightOffset * 1851428135;
			}

			this.applyTransform(position);
		}

		// Ticks left; for example, a scaled speedScale of 20 and cycle 11 give 10. This must be
		// positive for the divisions below to give finite doubles.
		double remaining = -1804770513 * this.speedScale + 1 - cycle;
		// The velocities cover the rest of the distance from the stepped position in remaining
		// ticks.
		this.velocityX = (targetX - position.x) / remaining;
		this.velocityY = (targetY - position.y) / remaining;
		this.speed = Math.sqrt(this.velocityX * this.velocityX + this.velocityY * this.velocityY);
		if (-1 != 1767404003 * this.turnRate) {
			if (!this.stopped) {
				// The launch velocity is the horizontal speed times tan(turnRate times 0.02454369
				// radians), negated. It is set only before the first advance, so an in-flight
				// re-plan keeps the current vertical velocity.
				this.velocityZ = -this.speed * Math.tan(1767404003 * this.turnRate * 0.02454369);
			}

			// The acceleration solves z + r*vz + a*r*r/2 = targetZ so that the arc ends at
			// targetZ. For example, z 0, targetZ 100, r 10 and vz 0 give a = 2, and ten 1-tick
			// advances add 1, 3, …, 19 = 100.
			this.acceleration = (targetZ - position.z - remaining * this.velocityZ) * 2.0D / (remaining * remaining);
		} else {
			this.velocityZ = (targetZ - position.z) / remaining;
		}

		position.release();
	}

   public final void startMoveAlt(int targetX, int targetY, int targetZ, int cycle) {
		Vector3 position = Vector3.obtain(this.getLocalTransform().position);
		if (!this.stopped) {
			float deltaX = targetX - position.x;
			float deltaY = targetY - position.y;
			float distance = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
			if (0.0F != distance) {
				position.x += -323385521 * this.moveStep * deltaX / distance;
				position.y += deltaY * (-323385521 * this.moveStep) / distance;
			}

			if (this.snapToTerrain) {
				position.z = AudioOutput.getTileHeight((int)position.x, (int)position.y, this.plane, 2024110652)
					- this.heightOffset * 1851428135;
			}

			this.applyTransform(position);
		}

		double remaining = -1804770513 * this.speedScale + 1 - cycle;
		this.velocityX = (targetX - position.x) / remaining;
		this.velocityY = (targetY - position.y) / remaining;
		this.speed = Math.sqrt(this.velocityX * this.velocityX + this.velocityY * this.velocityY);
		if (-1 != 1767404003 * this.turnRate) {
			if (!this.stopped) {
				this.velocityZ = -this.speed * Math.tan(1767404003 * this.turnRate * 0.02454369);
			}

			this.acceleration = (targetZ - position.z - remaining * this.velocityZ) * 2.0D / (remaining * remaining);
		} else {
			this.velocityZ = (targetZ - position.z) / remaining;
		}

		position.release();
	}

	public final void startMoveBuffered(int targetX, int targetY, int targetZ, int cycle) {
		Vector3 position = Vector3.obtain(this.getLocalTransform().position);
		if (!this.stopped) {
			float deltaX = targetX - position.x;
			float deltaY = targetY - position.y;
			float distance = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
			if (0.0F != distance) {
				position.x += -323385521 * this.moveStep * deltaX / distance;
				position.y += deltaY * (-323385521 * this.moveStep) / distance;
			}

			if (this.snapToTerrain) {
				position.z = AudioOutput.getTileHeight((int)position.x, (int)position.y, this.plane, 1089482440)
					- this.heightOffset * 1851428135;
			}

			this.applyTransform(position);
		}

		double remaining = -1804770513 * this.speedScale + 1 - cycle;
		this.velocityX = (targetX - position.x) / remaining;
		this.velocityY = (targetY - position.y) / remaining;
		this.speed = Math.sqrt(this.velocityX * this.velocityX + this.velocityY * this.velocityY);
		if (-1 != 1767404003 * this.turnRate) {
			if (!this.stopped) {
				this.velocityZ = -this.speed * Math.tan(1767404003 * this.turnRate * 0.02454369);
			}

			this.acceleration = (targetZ - position.z - remaining * this.velocityZ) * 2.0D / (remaining * remaining);
		} else {
			this.velocityZ = (targetZ - position.z) / remaining;
		}

		position.release();
	}

	@Override
	void onHit() {
		Vector3 position = this.getLocalTransform().position;
		this.minX = this.maxX = (short)((int)(position.x / 512.0F));
		this.minY = this.maxY = (short)((int)(position.y / 512.0F));
	}

   public final void advanceStep(int ticks) {
		this.stopped = true;
		EntityPosition placement = new EntityPosition(this.getWorldTransform());
		Vector3 position = placement.position;
		position.x = (float)(position.x + ticks * this.velocityX);
		position = placement.position;
		position.y = (float)(position.y + this.velocityY * ticks);
		if (this.snapToTerrain) {
			placement.position.z = AudioOutput.getTileHeight((int)placement.position.x, (int)placement.position.y, this.plane, 1206809430)
				- this.heightOffset * 1851428135;
		} else if (-1 != 1767404003 * this.turnRate) {
			position = placement.position;
			position.z = (float)(position.z + (ticks * this.velocityZ + ticks * (this.acceleration * 0.5D) * ticks));
			this.velocityZ += this.acceleration * ticks;
		} else {
			position = placement.position;
			position.z = (float)(position.z + ticks * this.velocityZ);
		}

		placement.rotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.velocityZ, this.speed));
		Quaternion yaw = Quaternion.obtain();
		yaw.setAxisAngle(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityY) - 3.1415927F);
		placement.rotation.multiply(yaw);
		yaw.release();
		this.setWorldTransform(placement);
		if (this.animator.advance(1, -1608024072) && this.animator.isEnded(1692092506)) {
			this.animator.stop(-859263717);
		}
	}

	DrawableModel loadSequenceA(CanvasRenderer canvas, int levelIndex) {
		return ((CanvasHolder)ClientStateHolder.menuPanel.getRecord(-539756805 * this.typeId, 1250852559))
			.buildModelNoAnim(canvas, levelIndex, this.animator, (byte)2, 735303947);
	}

	DrawableModel loadSequenceB(CanvasRenderer canvas, int levelIndex) {
		return ((CanvasHolder)ClientStateHolder.menuPanel.getRecord(-539756805 * this.typeId, 895198617))
			.buildModelNoAnim(canvas, levelIndex, this.animator, (byte)2, 800581538);
	}

	/**
	 * Pauses the effect group if one exists, and is a no-op otherwise. clearModel and resetModel
	 * do the same, and none of them stops the animator.
	 */
	public void stopAnimation(int flag) {
		try {
			if (null != this.componentTask) {
				this.componentTask.pause();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "arj.j(" + ')');
		}
	}

	void applyModelLater(CanvasRenderer canvas, DrawableModel model, Transform transform) {
		model.applyTransform(transform);
		EmitterConfig[] tracks = model.getEmitters();
		Cursor[] cursors = model.getEffectors();
		if ((null == this.componentTask || this.componentTask.disposed) && (null != tracks || null != cursors)) {
			this.componentTask = TrackGroup.acquire(client.effectContext, true);
		}

		if (this.componentTask != null) {
			this.componentTask.update(canvas, client.effectContext, tracks, cursors, false);
			this.componentTask.setLayer(this.plane, this.minX, this.maxX, this.minY, this.maxY);
		}
	}

	public void clearModel() {
		if (null != this.componentTask) {
			this.componentTask.pause();
		}
	}

	public void resetModel() {
		if (null != this.componentTask) {
			this.componentTask.pause();
		}
	}
}
