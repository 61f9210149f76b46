package unnamed;

/**
 * A spot animation standing on a tile: the graphic of a spot-animation type played once where it
 * was placed (SpawnLocationTask puts one per tile into client.spawnedObjects). Unlike the moving
 * MobileEntity it never leaves its tile bounds, and the grid-walking operations inherited from
 * BoundedTarget are not supported.
 */
public class InteractiveSceneObject extends BoundedTarget {
   final int typeId;
   /**
    * Key of the entity the graphic belongs to (+index for an npc, -index for a player), 0 for none;
    * the sound code compares it with the local player's key.
    */
   final int ownerKey;
   final ControlBase animator;
   TrackGroup componentTask;
   int animationId;
   boolean animationDone;

   /**
    * delay is the ticks before the animation starts; rotation turns the graphic by quarter turns.
    */
   public InteractiveSceneObject(EngineContext scene, int typeId, int delay, int plane, int level, int x, int y, int z, int minX, int maxX, int minY, int maxY, int rotation, boolean solid, int ownerKey) {
      super(scene, plane, level, x, y, z, minX, maxX, minY, maxY, solid, (byte)0);
      this.typeId = typeId;
      this.ownerKey = ownerKey;
      this.animationId = 0;
      this.animationDone = false;
      if((rotation & 3) != 0) {
         EntityPosition placement = new EntityPosition(this.getWorldTransform());
         placement.rotation.setAxisAngle(0.0F, 1.0F, 0.0F, (float)((rotation & 3) * Math.PI / 2.0D));
         this.setWorldTransform(placement);
      }

      // The type's sequence starts after delay ticks and plays once.
      int sequence = ((CanvasHolder)ClientStateHolder.menuPanel.getRecord(typeId, -878470477)).ambientSoundId * 1745152905;
      this.animator = new ComponentWidget(this, false);
      this.animator.startSequenceDelayed(sequence, delay, -1);
      this.allocateSlots(1, (byte)-89);
   }

   /**
    * Pauses the effects when the graphic is taken off its tile; the task is kept.
    */
   public void stopAnimation(int dummy) {
      if(null != this.componentTask) {
         this.componentTask.pause();
      }
   }

   /**
    * The owner key, as MobileEntity.getState gives it for a moving graphic.
    */
   public int getPlayerId(byte dummy) {
      return this.ownerKey;
   }

   DrawableModel loadSequence(CanvasRenderer canvas, int levelIndex) {
      return ((CanvasHolder)ClientStateHolder.menuPanel.getRecord(this.typeId, 870296856)).buildModelNoAnim(canvas, levelIndex, this.animator, (byte)2, 1024893345);
   }

   void applyModel(CanvasRenderer canvas, DrawableModel model, Transform transform) {
      model.applyTransform(transform);
      EmitterConfig[] tracks = model.getEmitters();
      Cursor[] cursors = model.getEffectors();
      if((null == this.componentTask || this.componentTask.disposed) && (null != tracks || null != cursors)) {
         this.componentTask = TrackGroup.acquire(client.effectContext, true);
      }

      if(this.componentTask != null) {
         this.componentTask.update(canvas, client.effectContext, tracks, cursors, false);
         this.componentTask.setLayer(this.plane, this.minX, this.maxX, this.minY, this.maxY);
      }
   }

   /**
    * Renders the posed model at level 2048 and records its completion flag and frame.
    */
   PickEntry render(CanvasRenderer canvas) {
      DrawableModel model = this.loadSequence(canvas, 2048);
      if(null == model) {
         return null;
      }

      Transform transform = this.getBounds();
      this.applyModel(canvas, model, transform);
      PickEntry result = OwnerMatcher.acquireFromPool(false, -1165301109);
      model.render(transform, this.slots[0], 0);
      if(this.componentTask != null) {
         canvas.addEffect(this.componentTask.getBox());
      }

      this.animationDone = model.isComplete();
      model.finish();
      this.animationId = model.getFrameId() * -496622933;
      return result;
   }

   /**
    * Poses the model without drawing it, keeping the effects in step.
    */
   void pose(CanvasRenderer canvas) {
      DrawableModel model = this.loadSequence(canvas, 0);
      if(null == model) {
         return;
      }

      Transform transform = this.getBounds();
      this.animationId = model.getFrameId() * -496622933;
      model.finish();
      this.applyModel(canvas, model, transform);
   }

   @Override
   PickEntry findNearestTile(CanvasRenderer canvas, int flag) {
      return this.render(canvas);
   }

   @Override
   PickEntry findPathTarget(CanvasRenderer canvas) {
      return this.render(canvas);
   }

   @Override
   PickEntry findFacingTile(CanvasRenderer canvas) {
      return this.render(canvas);
   }

   @Override
   void faceTarget(CanvasRenderer canvas, byte flag) {
      this.pose(canvas);
   }

   @Override
   void clearTarget(CanvasRenderer canvas) {
      this.pose(canvas);
   }

   @Override
   boolean canMoveInDirection(int dir) {
      return this.animationDone;
   }

   @Override
   boolean isIdle() {
      return this.animationDone;
   }

   @Override
   public int getRotationDelta(byte flag) {
      return 1764280323 * this.animationId;
   }

   @Override
   public int getLevelIndex() {
      return 1764280323 * this.animationId;
   }

   @Override
   public int getCurrentSpeed() {
      return 1764280323 * this.animationId;
   }

   @Override
   public Sprite2 buildPathTo(CanvasRenderer canvas, byte flag) {
      return null;
   }

   @Override
   public Sprite2 buildRoute(CanvasRenderer canvas) {
      return null;
   }

   @Override
   boolean tryApproach(CanvasRenderer canvas, int x, int y) {
      return false;
   }

   @Override
   boolean tryReach(CanvasRenderer canvas, int x, int y) {
      return false;
   }

   @Override
   boolean tryFallback(CanvasRenderer canvas, int x, int y) {
      return false;
   }

   @Override
   boolean tryStepWithFlags(CanvasRenderer canvas, int x, int y, byte flag) {
      return false;
   }

   @Override
   final boolean canStepTo(int dir) {
      return false;
   }

   @Override
   boolean canTurn(byte flag) {
      return false;
   }

   @Override
   final boolean isBlockedAhead() {
      return false;
   }

   @Override
   final boolean isWaiting() {
      return false;
   }

   @Override
   final boolean isInterrupted() {
      return false;
   }

   @Override
   boolean isMoving() {
      return false;
   }

   @Override
   boolean hasPendingMove() {
      return false;
   }

   @Override
   final void applyMove(CanvasRenderer canvas, BaseWalker walker, int x, int y, int z, boolean flag, int speed) {
      throw new IllegalStateException();
   }

   @Override
   final void followTarget(CanvasRenderer canvas, BaseWalker walker, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   final void followTargetAlt(CanvasRenderer canvas, BaseWalker walker, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   final void setRotationState(byte flag) {
      throw new IllegalStateException();
   }

   @Override
   final void resetPath() {
      throw new IllegalStateException();
   }

   @Override
   final void stopMovement() {
      throw new IllegalStateException();
   }

   @Override
   final void resetState() {
      throw new IllegalStateException();
   }
}
