/*
 * Supplies alpha values read from the current item settings and runs two standalone operations.
 * One pops a script int to set a definition's hidden flag. The other switches the current scene
 * area and stores pending target coordinates.
 */
package unnamed;

class ColorSource implements AlphaProvider {

   final SpriteManager manager;


   /**
    * Each alpha getter divides a stored setting by 255, so 255 yields 1.0 and 128 yields about
    * 0.502.
    */
   @Override
   public float getBaseAlpha() {
      return (float)ConfigRegistry.current.itemSettings.getValue(410726168) / 255.0F;
   }

   @Override
   public float getAlpha(int unused) {
      try {
         return (float)ConfigRegistry.current.itemSettings.getValue(1893960233) / 255.0F;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "en.p(" + ')');
      }
   }

   @Override
   public float getTargetAlpha() {
      return (float)ConfigRegistry.current.itemSettings.getValue(270383509) / 255.0F;
   }

   ColorSource(SpriteManager owner) {
      manager = owner;
   }

   static final void runSetFlag(ObjectDefinition definition, ComponentTable table, ClientScriptState state, byte dummy) {
      try {
         // Pops the top int from the script stack. Only an exact 1 marks the definition hidden.
         definition.hidden = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
         CachedArchive.markSoundSlot(definition, (short)492);
         // The follow-up scheduling runs only when the definition's decoded child index is -1 and
         // the table is not shared.
         if(-1 == definition.childIndex * 741091239 && !table.shared) {
            PooledItem.scheduleType23(-612115075 * definition.id);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "en.go(" + ')');
      }
   }

   public static void setCameraPosition(int sceneId, int targetX, int targetY, boolean override, byte dummy) {
      try {
         // The area is captured before the scene id changes so that a real area switch can be
         // detected. Setting the same area again skips the client-state reset.
         AnimSequence previous = AudioOptions.currentArea;
         AudioOptions.setSceneId(sceneId);
         AudioOptions.buildIncrementally = false;
         if(AudioOptions.currentArea != previous) {
            SortedEntry.resetClientState(1790663249);
         }

         AudioOptions.pendingTargetX = 893511045 * targetX;
         AudioOptions.pendingTargetY = 764453327 * targetY;
         AudioOptions.overrideActive = override;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "en.dg(" + ')');
      }
   }
}
