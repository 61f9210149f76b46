package unnamed;

/**
 * An interactive scenery location (scene layer 2). Like a wall (LocObject), a wall decoration
 * (TileEntity) or a ground decoration (TransformedEntity) it draws through an EntityView, but it may
 * cover several tiles, so it is a BoundedTarget over minX..maxX by minY..maxY. A location change from
 * the server sets its interaction, and an animation change reaches its view. It never moves: every
 * movement entry point throws.
 */
public class WallLoc extends BoundedTarget implements MapSquare {
   public EntityView renderState;
   // Picks which pooled dispatcher the draws acquire (OwnerMatcher.acquireFromPool).
   boolean hasSecondaryLoc;
   Sprite2 sprite;
   // Set while the model animates or has effects; canMoveInDirection and isIdle report it.
   boolean dirty;

   /**
    * shape and rotation are the location's shape (10 or 11 for scenery) and quarter turns; level is
    * the level it is drawn on (BoundedTarget.drawPlane). sequenceId -1 plays the type's own
    * animation.
    */
   public WallLoc(EngineContext context, CanvasRenderer renderer, SettingsView settings, ObjectDefinition5 def, int plane, int level, int x, int y, int z, int minX, int maxX, int minY, int maxY, boolean solid, int shape, int rotation, boolean primary, int sequenceId, int sequenceDelay) {
      super(context, plane, level, x, y, z, minX, maxX, minY, maxY, solid, (byte) rotation);
      // Starts true, so canMoveInDirection and isIdle report true before the first draw.
      this.dirty = true;
      this.renderState = new EntityView(renderer, settings, def, shape, rotation, plane, this, primary, sequenceId, sequenceDelay);
      this.hasSecondaryLoc = def.mapIconId * -331428033 != 0 && !primary;
      this.allocateSlots(1, (byte) -5);
   }

   /**
    * The view drops its cached model, so the next draw builds it again with the new interaction.
    */
   public void setInteraction(LocCustomization interaction, int dummy) {
      this.renderState.setCallback(interaction, (byte) -70);
   }

   /**
    * Draws the model over the location's tiles and returns the pooled dispatcher, or null when no
    * model can be built yet.
    */
   PickEntry draw(CanvasRenderer renderer) {
      DrawableModel model = this.renderState.buildModelAt(renderer, 2048, false, true, -2116571081);
      if (model == null) {
         return null;
      }

      Transform transform = this.getBounds();
      EntityPosition centerPos = this.getLocalTransform();
      PickEntry ctx = OwnerMatcher.acquireFromPool(this.hasSecondaryLoc, -810355461);
      this.renderState.drawModel(renderer, model, transform, this.minX, this.maxX, this.minY, this.maxY, true, -1360054090);
      ObjectDefinition5 occluder = this.renderState.getDefinition((byte) 3);
      // With a clip model, the model renders with no default model and the clip draw receives
      // slots[0]. Without one, the model itself renders with slots[0].
      if (null != occluder.boundingBox) {
         model.render(transform, null, 0);
         renderer.drawCustomModel(transform, this.slots[0], occluder.boundingBox);
      } else {
         model.render(transform, this.slots[0], 0);
      }

      if (this.renderState.effects != null) {
         renderer.addEffect(this.renderState.effects.getBox());
      }

      this.dirty = model.isAnimated() || this.renderState.effects != null;
      if (null == this.sprite) {
         this.sprite = SpriteFactory.createSprite((int) centerPos.position.x, (int) centerPos.position.y, (int) centerPos.position.z, model, 1526133102);
      } else {
         SceneUtil.drawLocation(this.sprite, (int) centerPos.position.x, (int) centerPos.position.y, (int) centerPos.position.z, model, -1873350266);
      }

      return ctx;
   }

   /**
    * Poses the model without drawing it, keeping the effects in step.
    */
   void pose(CanvasRenderer renderer) {
      DrawableModel model = this.renderState.buildModelAt(renderer, 262144, true, true, -1819447793);
      if (model != null) {
         this.renderState.drawModel(renderer, model, this.getBounds(), this.minX, this.maxX, this.minY, this.maxY, false, -421935633);
      }
   }

   /**
    * A clip model takes precedence, and the model is only built when there is none. If no model can
    * be built, the result is false.
    */
   boolean hitTest(CanvasRenderer renderer, int x, int z) {
      ObjectDefinition5 def = this.renderState.getDefinition((byte) 3);
      if (def.boundingBox != null) {
         return renderer.testClip(x, z, this.getBounds(), def.boundingBox, (byte) -23);
      }

      DrawableModel model = this.renderState.buildModelAt(renderer, 131072, false, false, 136137441);
      if (null == model) {
         return false;
      }

      return model.intersects(x, z, this.getBounds(), false, 0);
   }

   @Override
   PickEntry findPathTarget(CanvasRenderer renderer) {
      return this.draw(renderer);
   }

   @Override
   PickEntry findNearestTile(CanvasRenderer renderer, int dummy) {
      return this.draw(renderer);
   }

   @Override
   PickEntry findFacingTile(CanvasRenderer renderer) {
      return this.draw(renderer);
   }

   @Override
   void faceTarget(CanvasRenderer renderer, byte dummy) {
      this.pose(renderer);
   }

   @Override
   void clearTarget(CanvasRenderer renderer) {
      this.pose(renderer);
   }

   @Override
   boolean tryStepWithFlags(CanvasRenderer renderer, int x, int z, byte dummy) {
      return this.hitTest(renderer, x, z);
   }

   @Override
   boolean tryApproach(CanvasRenderer renderer, int x, int z) {
      return this.hitTest(renderer, x, z);
   }

   @Override
   boolean tryReach(CanvasRenderer renderer, int x, int z) {
      return this.hitTest(renderer, x, z);
   }

   @Override
   boolean tryFallback(CanvasRenderer renderer, int x, int z) {
      return this.hitTest(renderer, x, z);
   }

   @Override
   boolean canMoveInDirection(int dummy) {
      return this.dirty;
   }

   @Override
   boolean isIdle() {
      return this.dirty;
   }

   @Override
   public int getRotationDelta(byte dummy) {
      return this.renderState.getCycle(1992591953);
   }

   @Override
   public int getLevelIndex() {
      return this.renderState.getCycle(1877228585);
   }

   @Override
   public int getCurrentSpeed() {
      return this.renderState.getCycle(2116989132);
   }

   @Override
   public int getNegatedRotationDelta(int dummy) {
      return this.renderState.getOffset(1470269184);
   }

   @Override
   public int getTurnOffset() {
      return this.renderState.getOffset(1590044150);
   }

   @Override
   public Sprite2 buildRoute(CanvasRenderer renderer) {
      return this.sprite;
   }

   @Override
   public Sprite2 buildPathTo(CanvasRenderer renderer, byte dummy) {
      return this.sprite;
   }

   @Override
   boolean canTurn(byte dummy) {
      return false;
   }

   @Override
   final boolean canStepTo(int dummy) {
      return false;
   }

   @Override
   final boolean isBlockedAhead() {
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
   final boolean isWaiting() {
      return false;
   }

   @Override
   final boolean isInterrupted() {
      return false;
   }

   @Override
   final void applyMove(CanvasRenderer renderer, BaseWalker walker, int x, int z, int y, boolean forced, int dummy) {
      throw new IllegalStateException();
   }

   @Override
   final void followTarget(CanvasRenderer renderer, BaseWalker walker, int x, int z, int y, boolean forced) {
      throw new IllegalStateException();
   }

   @Override
   final void followTargetAlt(CanvasRenderer renderer, BaseWalker walker, int x, int z, int y, boolean forced) {
      throw new IllegalStateException();
   }

   @Override
   final void setRotationState(byte dummy) {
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

   @Override
   final void resetPath() {
      throw new IllegalStateException();
   }

   @Override
   public int getId(byte dummy) {
      return this.renderState.slotKey * -1807666375;
   }

   @Override
   public int getG() {
      return this.renderState.slotKey * -1807666375;
   }

   @Override
   public int getType(short dummy) {
      return this.renderState.width * 1771309379;
   }

   @Override
   public int getN() {
      return this.renderState.width * 1771309379;
   }

   @Override
   public int getW() {
      return this.renderState.width * 1771309379;
   }

   @Override
   public int getRotation(byte dummy) {
      return this.renderState.height * -435575897;
   }

   @Override
   public int getB() {
      return this.renderState.height * -435575897;
   }

   @Override
   public int getD() {
      return this.renderState.height * -435575897;
   }

   @Override
   public int getU() {
      return this.renderState.height * -435575897;
   }

   @Override
   public int getT() {
      return this.renderState.height * -435575897;
   }

   @Override
   public boolean isReady(short dummy) {
      return this.renderState.isRenderable((short) 19076);
   }

   @Override
   public boolean isR() {
      return this.renderState.isRenderable((short) -20582);
   }

   @Override
   public boolean isVisible(int dummy) {
      return true;
   }

   @Override
   public boolean isM() {
      return true;
   }

   @Override
   public void addToScene(CanvasRenderer renderer, int dummy) {
      this.renderState.refresh(renderer, (byte) -28);
   }

   @Override
   public void drawS(CanvasRenderer renderer) {
      this.renderState.refresh(renderer, (byte) -62);
   }

   @Override
   public void drawC(CanvasRenderer renderer) {
      this.renderState.refresh(renderer, (byte) -29);
   }

   @Override
   public void drawY(CanvasRenderer renderer) {
      this.renderState.refresh(renderer, (byte) -30);
   }

   @Override
   public void drawX(CanvasRenderer renderer) {
      this.renderState.refresh(renderer, (byte) -26);
   }

   @Override
   public void removeFromScene(CanvasRenderer renderer, int dummy) {
      this.renderState.releaseModel(renderer, -445313121);
   }

   @Override
   public void drawH(CanvasRenderer renderer) {
      this.renderState.releaseModel(renderer, 1300542701);
   }

   @Override
   public void reset(int dummy) {
   }

   @Override
   public void resetQ() {
   }

   @Override
   public void flushF() {
   }

   @Override
   public void flushI() {
   }

   @Override
   public void closeZ() {
   }
}
