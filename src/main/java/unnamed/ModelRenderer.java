package unnamed;

/**
 * Progress bar in plain colours: the done share of the bar is filled with the config's variantA
 * colour inside a two-rectangle frame in its variantB colour. AnimatedProgressOverlay draws the
 * same frame and fills with a sprite instead.
 */
public class ModelRenderer extends ProgressOverlay {

   ModelRenderer(GroupCache primary, GroupCache secondary, VariantOverlayConfig config) {
      super(primary, secondary, config);
   }

   /**
    * Outer frame starts 2 pixels left of x and is 4 wider and 2 taller than the bar; the inner
    * frame sits 1 pixel inside it.
    */
   void drawFrame(int x, int y) {
      VariantOverlayConfig colours = (VariantOverlayConfig) this.config;
      ScriptOps3.cachedHandler.drawRect(x - 2, y, 4 + 2020585129 * this.config.sizeY, this.config.sizeZ * 1768089813 + 2, colours.variantB * -2052353591, 0);
      ScriptOps3.cachedHandler.drawRect(x - 1, y + 1, 2 + 2020585129 * this.config.sizeY, this.config.sizeZ * 1768089813, 0, 0);
   }

   /**
    * Progress is in hundredths of a percent, so 10000 fills the bar; for example, 2500 on a
    * 200-pixel bar fills 50 pixels.
    */
   void drawDone(int x, int y) {
      int fillWidth = this.computeProgress((byte) 0) * (2020585129 * this.config.sizeY) / 10000;
      ScriptOps3.cachedHandler.fillRect(x, y + 2, fillWidth, this.config.sizeZ * 1768089813, ((VariantOverlayConfig) this.config).variantA * 855808519, 0);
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
      this.drawDone(x, y);
   }

   @Override
   void drawOutline(boolean visible, int x, int y) {
      this.drawDone(x, y);
   }

   @Override
   void drawFill(boolean visible, int x, int y) {
      this.drawDone(x, y);
   }
}
