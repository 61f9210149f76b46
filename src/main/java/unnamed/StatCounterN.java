package unnamed;

/**
 * The sound manager's level for its sound effect channels (the EFFECTS, LOCAL, AMBIENT, INTERFACE
 * and SYSTEM keys sit under it): the sound effect volume setting, 0 to 255, as 0 to 1. The three
 * getters return the same value.
 */
class StatCounterN implements AlphaProvider {

   final SpriteManager manager;

   StatCounterN(SpriteManager manager) {
      this.manager = manager;
   }

   @Override
   public float getBaseAlpha() {
      return (float) ConfigRegistry.current.teleportSettingsAlt.getValue(410726168) / 255.0F;
   }

   @Override
   public float getTargetAlpha() {
      return (float) ConfigRegistry.current.teleportSettingsAlt.getValue(270383509) / 255.0F;
   }

   @Override
   public float getAlpha(int unused) {
      return (float) ConfigRegistry.current.teleportSettingsAlt.getValue(1893960233) / 255.0F;
   }
}
