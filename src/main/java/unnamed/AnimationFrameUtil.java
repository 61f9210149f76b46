/*
 * Couples an EventQueue with a ResourceCacheImpl loader, passing MAX_ENTRIES as the base size
 * argument, and reaches that loader only through casts to ResourceCache2. Overrides discard any
 * argument other than an index, run a base step with a fixed value, then mirror it on the loader:
 * clear-type calls flush entries, flush-type calls reset caches, and removals invalidate the same
 * index. The state and index setters skip the base queue and call the loader only.
 * updateAnimationFrame is a separate static helper that moves an entity's animator to a configured
 * frame.
 */
package unnamed;

public class AnimationFrameUtil extends EventQueue {
   public static final int MAX_ENTRIES = 256;
   static int lastIndex;

   public void setVisibleState(boolean state, int unused) {
      ((ResourceCache2) this.loader).setReadOnly(state, (byte) -75);
   }

   public void setActiveIndex(int index) {
      ((ResourceCache2) this.loader).setVersion(index, -833727190);
   }

   public void setPairIndex(int index, int unused) {
      ((ResourceCache2) this.loader).setVersion(index, -124715307);
   }

   @Override
   public void clear() {
      // Uses the base clearQuietly, so clear and clearQuietly leave the base queue in the same
      // state before the loader flushes its entries.
      super.clearQuietly((byte) 1);
      ((ResourceCache2) this.loader).flushEntries((byte) -46);
   }

   @Override
   public void clearQuietly(byte value) {
      super.clearQuietly((byte) 1);
      ((ResourceCache2) this.loader).flushEntries((byte) -77);
   }

   @Override
   public void flushEntry(int value) {
      super.flushEntry(-979583498);
      ((ResourceCache2) this.loader).resetCaches((byte) -21);
   }

   @Override
   public void flushCache() {
      super.flushEntry(-979583498);
      ((ResourceCache2) this.loader).resetCaches((byte) -9);
   }

   public AnimationFrameUtil(GameType actorState, Language language, boolean flag, GroupCache requirement, GroupCache storeRequirement) {
      // ResourceCacheImpl gets the same GameType and Language as the base plus the flag and the
      // second cache; every later cast to ResourceCache2 relies on this loader.
      super(actorState, language, requirement, BitMask.MASK_484, MAX_ENTRIES, new ResourceCacheImpl(flag, storeRequirement, language, actorState));
   }

   @Override
   public void flushAll() {
      super.flushEntry(-979583498);
      ((ResourceCache2) this.loader).resetCaches((byte) -14);
   }

   @Override
   public void flushPending() {
      super.clearQuietly((byte) 1);
      ((ResourceCache2) this.loader).flushEntries((byte) -50);
   }

   @Override
   public void removeEntryQuietly(int index) {
      // Goes to the base removeEntryWithFlag, as removeEntry does, before the loader invalidates
      // that index.
      super.removeEntryWithFlag(index, 457469591);
      ((ResourceCache2) this.loader).invalidate(index, -1685854182);
   }

   @Override
   public void removeEntry(int index) {
      super.removeEntryWithFlag(index, 1764175677);
      ((ResourceCache2) this.loader).invalidate(index, -193180636);
   }

   @Override
   public void flushTimed() {
      super.clearQuietly((byte) 1);
      ((ResourceCache2) this.loader).flushEntries((byte) -77);
   }

   @Override
   public void flushSoft() {
      super.flushEntry(-979583498);
      ((ResourceCache2) this.loader).resetCaches((byte) -106);
   }

   public void setEnabledState(boolean state) {
      ((ResourceCache2) this.loader).setReadOnly(state, (byte) -12);
   }

   public void setHighlightState(boolean state) {
      ((ResourceCache2) this.loader).setReadOnly(state, (byte) -76);
   }

   @Override
   public void removeEntryWithFlag(int index, int value) {
      super.removeEntryWithFlag(index, -1240605511);
      ((ResourceCache2) this.loader).invalidate(index, -2069598833);
   }

   static void updateAnimationFrame(AnimatedEntity entity, int id, int unused) {
      if(null != entity.frameIndices) {
         // The lookup result must be a ConfigRegistry2 or the cast throws ClassCastException; its
         // indexOf result selects the slot read from frameIndices.
         ConfigRegistry2 registry = (ConfigRegistry2)InterfaceLookup.findInterfaceById(ConfigRegistry2.getRegistryId((byte) 103), id, 1989435505);
         int frame = entity.frameIndices[registry.indexOf((short) 128)];
         // only restart the animation when the frame actually changes
         if(frame != entity.animator.getCurrentFrame(-2125306473)) {
            // The animator's current loop count is passed back along with the new frame.
            entity.animator.setFrame(frame, entity.animator.getLoopCount(534750078), 1941243680);
            entity.animCounter = 1945843113 * entity.animFrameCount;
         }
      }

   }
}
