package unnamed;

class ColorSource implements AlphaProvider {

   final SpriteManager manager;


   @Override
   public float getBaseAlpha() {
      // Maps the 0–255 setting onto 0..1. For example, 255 gives 1.0 and 128 gives about 0.502.
      return (float)ConfigRegistry.current.itemSettings.getValue(410726168) / 255.0F;
   }

   @Override
   public float getAlpha(int var1) {
      try {
         return (float)ConfigRegistry.current.itemSettings.getValue(1893960233) / 255.0F;
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "en.p(" + ')');
      }
   }

   @Override
   public float getTargetAlpha() {
      return (float)ConfigRegistry.current.itemSettings.getValue(270383509) / 255.0F;
   }

   ColorSource(SpriteManager var1) {
      manager = var1;
   }

   static final void runSetFlag(ObjectDefinition var0, ComponentTable var1, ClientScriptState var2, byte var3) {
      try {
         // Only the exact value 1 hides the component; any other value shows it.
         var0.hidden = var2.intStack[(var2.intStackSize -= 201091009) * -40654783] == 1;
         CachedArchive.markSoundSlot(var0, (short)492);
         // Layout is invalidated only for a top-level component (child index -1) in a table that
         // is not shared.
         if(-1 == var0.childIndex * 741091239 && !var1.shared) {
            PooledItem.scheduleType23(-612115075 * var0.id);
         }

      } catch (RuntimeException var5) {
         throw ErrorReporter.wrapError(var5, "en.go(" + ')');
      }
   }

   public static void setCameraPosition(int var0, int var1, int var2, boolean var3, byte var4) {
      try {
         // The old sequence is captured before switching, so the client is reset only when the
         // sequence really changes.
         AnimSequence var5 = AudioOptions.currentArea;
         AudioOptions.setSceneId(var0);
         AudioOptions.pendingRefresh = false;
         if(AudioOptions.currentArea != var5) {
            SortedEntry.resetClientState(1790663249);
         }

         AudioOptions.pendingTargetX = 893511045 * var1;
         AudioOptions.pendingTargetY = 764453327 * var2;
         AudioOptions.overrideActive = var3;
      } catch (RuntimeException var6) {
         throw ErrorReporter.wrapError(var6, "en.dg(" + ')');
      }
   }
}
