package unnamed;

/**
 * The level of the third channel group SpriteManager registers: the buttonSettings value, 0 to 255,
 * as 0 to 1. The three getters return the same value, as in the other four level sources.
 */
class FloatColorProvider implements AlphaProvider {

   final SpriteManager manager;

   FloatColorProvider(SpriteManager manager) {
      this.manager = manager;
   }

   @Override
   public float getBaseAlpha() {
      return (float) ConfigRegistry.current.buttonSettings.getValue(410726168) / 255.0F;
   }

   @Override
   public float getTargetAlpha() {
      return (float) ConfigRegistry.current.buttonSettings.getValue(270383509) / 255.0F;
   }

   @Override
   public float getAlpha(int unused) {
      return (float) ConfigRegistry.current.buttonSettings.getValue(1893960233) / 255.0F;
   }
}
