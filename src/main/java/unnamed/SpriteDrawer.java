package unnamed;

/**
 * Progress bar drawn from the six sprites of a ScaledOverlayConfig, in the order the config reads
 * them: the fill, the track behind it, the left and right ends, the top and bottom edges. An id of
 * -1 leaves that part out. The fill is tiled over the done share of the bar with the clip cut to
 * that share; subclasses may move the tiles (ShiftedDrawer scrolls them).
 */
public class SpriteDrawer extends ProgressOverlay {
   Sprite sprite;
   Sprite track;
   Sprite leftEnd;
   Sprite rightEnd;
   Sprite topEdge;
   Sprite bottomEdge;

   SpriteDrawer(GroupCache primary, GroupCache secondary, ScaledOverlayConfig config) {
      super(primary, secondary, config);
   }

   int[] getSpriteIds() {
      ScaledOverlayConfig sprites = (ScaledOverlayConfig) this.config;
      return new int[]{704761937 * sprites.depthScale, -1547681125 * sprites.offsetXSub, -1599227729 * sprites.offsetZSub, -467393293 * sprites.widthScale, -862986755 * sprites.offsetYSub, -32312345 * sprites.heightScale};
   }

   boolean spritesLoaded() {
      int[] ids = this.getSpriteIds();
      boolean ready = true;
      for (int i = 0; i < ids.length; i++) {
         if (ids[i] >= 0 && !this.spriteRequirement.isOnlyFileLoaded(ids[i], -1894556330)) {
            ready = false;
         }
      }

      return ready;
   }

   Sprite loadSprite(int id) {
      return id < 0 ? null : ModelDefinition.loadAsset(this.spriteRequirement, id, (byte) 1);
   }

   void loadSprites() {
      int[] ids = this.getSpriteIds();
      this.sprite = this.loadSprite(ids[0]);
      this.track = this.loadSprite(ids[1]);
      this.leftEnd = this.loadSprite(ids[2]);
      this.rightEnd = this.loadSprite(ids[3]);
      this.topEdge = this.loadSprite(ids[4]);
      this.bottomEdge = this.loadSprite(ids[5]);
   }

   @Override
   public boolean isLoaded(byte dummy) {
      return super.isLoaded((byte) 12) && this.spritesLoaded();
   }

   @Override
   public boolean isReady() {
      return super.isLoaded((byte) 66) && this.spritesLoaded();
   }

   @Override
   public boolean hasLoaded() {
      return super.isLoaded((byte) 0) && this.spritesLoaded();
   }

   @Override
   public boolean isComplete() {
      return super.isLoaded((byte) 13) && this.spritesLoaded();
   }

   @Override
   public void reset(int dummy) {
      super.reset(-1168174420);
      this.loadSprites();
   }

   @Override
   public void prepare() {
      super.reset(-224226519);
      this.loadSprites();
   }

   @Override
   public void onPrefetch() {
      super.reset(553885852);
      this.loadSprites();
   }

   @Override
   public void onLoadProgress() {
      super.reset(-1488266827);
      this.loadSprites();
   }

   /**
    * Tiles the fill over the given area, starting at x.
    */
   void drawShifted(int x, int y, int width, int height) {
      this.sprite.drawTiled(x, y, width, height);
   }

   void drawShiftedAlpha(int x, int y, int width, int height, int dummy) {
      this.sprite.drawTiled(x, y, width, height);
   }

   /**
    * The track fills the whole bar; the ends sit outside its left and right sides and the edges
    * above and below it, each as wide or tall as the bar.
    */
   void drawFrame(int x, int y) {
      int width = 2020585129 * this.config.sizeY;
      int height = 1768089813 * this.config.sizeZ;
      if (this.track != null) {
         this.track.drawTiled(x, y, width, height);
      }

      if (this.topEdge != null) {
         this.topEdge.drawTiled(x, y - this.topEdge.getHeight(), width, this.topEdge.getHeight());
      }

      if (this.bottomEdge != null) {
         this.bottomEdge.drawTiled(x, y + height, width, this.bottomEdge.getHeight());
      }

      if (this.leftEnd != null) {
         this.leftEnd.drawScaled(x - this.leftEnd.getWidth(), y, this.leftEnd.getWidth(), height);
      }

      if (this.rightEnd != null) {
         this.rightEnd.drawScaled(x + width, y, this.rightEnd.getWidth(), height);
      }

   }

   /**
    * Progress is in hundredths of a percent, so 10000 fills the bar. The clip is cut to the done
    * share and restored afterwards.
    */
   void drawDone(int x, int y, boolean alpha) {
      if (this.sprite == null) {
         return;
      }

      int width = this.computeProgress((byte) 0) * (2020585129 * this.config.sizeY) / 10000;
      int height = 1768089813 * this.config.sizeZ;
      int[] clip = new int[4];
      ScriptOps3.cachedHandler.getClip(clip);
      ScriptOps3.cachedHandler.setClipRect(x, y, x + width, y + height);
      if (alpha) {
         this.drawShiftedAlpha(x, y, width, height, 0);
      } else {
         this.drawShifted(x, y, width, height);
      }

      ScriptOps3.cachedHandler.setClipRect(clip[0], clip[1], clip[2], clip[3]);
   }

   @Override
   void drawBar(boolean visible, int x, int y, byte dummy) {
      this.drawFrame(x, y);
   }

   @Override
   void drawEdge(boolean visible, int x, int y) {
      this.drawFrame(x, y);
   }

   @Override
   void drawBackground(boolean visible, int x, int y, int dummy) {
      this.drawDone(x, y, true);
   }

   @Override
   void drawOutline(boolean visible, int x, int y) {
      this.drawDone(x, y, false);
   }

   @Override
   void drawFill(boolean visible, int x, int y) {
      this.drawDone(x, y, false);
   }
}
