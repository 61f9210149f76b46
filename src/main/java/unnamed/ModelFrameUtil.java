package unnamed;

/**
 * Frame util over a ModelCacheImpl. Overrides remove the cached entry for an index, refresh on
 * reset and clear on clear, always after the base step.
 */
public class ModelFrameUtil extends FrameUtil {
   public ModelFrameUtil(ActorState actorState, Language language, boolean flag, NodeSource nodeSource, Requirement requirement, Requirement storeRequirement) {
      super(actorState, language, requirement, BitMask.MASK_488, 64, new ModelCacheImpl(actorState, language, flag, storeRequirement, nodeSource));
   }

   /**
    * The trailing byte is ignored.
    */
   public SpriteHolder getCachedSprite(RenderContext context, int first, int second, int third, int fourth, int fifth, PlayerAppearance appearance, byte unused) {
      return ((ModelCache) this.backingStore).getCachedSprite(context, first, second, third, fourth, fifth, appearance, (byte) 1);
   }

   public SpriteHolder loadSpriteFromModel(RenderContext context, RenderContext otherContext, int first, int second, int third, int fourth, boolean firstFlag, boolean secondFlag, int fifth, BaseSprite sprite, PlayerAppearance appearance, LayoutDefinition layout, short unused) {
      return ((ModelCache) this.backingStore).loadSpriteFromModel(context, otherContext, first, second, third, fourth, firstFlag, secondFlag, fifth, sprite, appearance, layout, this, 1664325964);
   }

   /**
    * The cache flag is set before the base reset. Only the base reset runs here; refreshCaches is
    * not called, unlike in resetSlots.
    */
   public void setFlagAndReset(boolean flag, int unused) {
      ((ModelCache) this.backingStore).setVisibleA(flag, 2097152);
      super.resetSlots(-979583498);
   }

   /**
    * setLevelIndex, setDepth and setDepthAlt all forward to setFrame with the same fixed byte.
    */
   public void setLevelIndex(int level, int unused) {
      ((ModelCache) this.backingStore).setFrame(level, (byte) 14);
   }

   @Override
   public void resetSlots(int value) {
      super.resetSlots(-979583498);
      ((ModelCache) this.backingStore).refreshCaches(1461377907);
   }

   /**
    * clearBuffer and clearBufferAlt flush the model cache without touching the base slots.
    */
   public void clearBuffer(int unused) {
      ((ModelCache) this.backingStore).flushModelCacheD(1062534207);
   }

   @Override
   public void updateSlot(int index, int value) {
      super.updateSlot(index, 1983730958);
      ((ModelCache) this.backingStore).removeCachedEntry(index, (byte) -61);
   }

   public void setDepth(int depth) {
      ((ModelCache) this.backingStore).setFrame(depth, (byte) 14);
   }

   @Override
   public void flushSlots() {
      super.resetSlots(-979583498);
      ((ModelCache) this.backingStore).refreshCaches(-1484673055);
   }

   @Override
   public void setSlot(int index) {
      super.updateSlot(index, -1476152868);
      ((ModelCache) this.backingStore).removeCachedEntry(index, (byte) 12);
   }

   @Override
   public void flushSlotsB() {
      super.resetSlots(-979583498);
      ((ModelCache) this.backingStore).refreshCaches(-674185670);
   }

   @Override
   public void setSlotAlt(int index) {
      super.updateSlot(index, 1645324206);
      ((ModelCache) this.backingStore).removeCachedEntry(index, (byte) -91);
   }

   @Override
   public void clearAllSlots() {
      super.clearSlots((byte) 1);
      ((ModelCache) this.backingStore).clearCachesA((byte) 0);
   }

   @Override
   public void flushAllSlots() {
      super.resetSlots(-979583498);
      ((ModelCache) this.backingStore).refreshCaches(1299611203);
   }

   @Override
   public void clearSlots(byte value) {
      super.clearSlots((byte) 1);
      ((ModelCache) this.backingStore).clearCachesA((byte) 0);
   }

   /**
    * Same steps and order as setFlagAndReset.
    */
   public void setFlagAndResetB(boolean flag) {
      ((ModelCache) this.backingStore).setVisibleA(flag, 2097152);
      super.resetSlots(-979583498);
   }

   @Override
   public void clearSlotsB() {
      super.clearSlots((byte) 1);
      ((ModelCache) this.backingStore).clearCachesA((byte) 0);
   }

   /**
    * Same steps and order as setFlagAndReset.
    */
   public void setFlagAndResetC(boolean flag) {
      ((ModelCache) this.backingStore).setVisibleA(flag, 2097152);
      super.resetSlots(-979583498);
   }

   @Override
   public void clearSlotsC() {
      super.clearSlots((byte) 1);
      ((ModelCache) this.backingStore).clearCachesA((byte) 0);
   }

   public void setDepthAlt(int depth) {
      ((ModelCache) this.backingStore).setFrame(depth, (byte) 14);
   }

   public void clearBufferAlt() {
      ((ModelCache) this.backingStore).flushModelCacheD(1097856150);
   }
}
