/*
 * Runs an EventQueue over a loader built by a StreamLoaderFactory and used through casts to
 * ModelCache5. Base clear steps are followed by the loader's reset, base flush steps by
 * refreshCaches, and removals by setEntry on the same index, each override ignoring any non-index
 * argument. Sprite lookup and creation pass straight to the loader; the setFlagAndReset variants
 * set the loader's active flag before a base flushEntry, the reverse of the overrides' order.
 */
package unnamed;

public class ModelFrameUtil extends EventQueue {
   public ModelFrameUtil(GameType actorState, Language language, boolean flag, Archive nodeSource, GroupCache requirement, GroupCache storeRequirement) {
      // The factory shares actorState and language with the base and also receives the flag,
      // storeRequirement and nodeSource.
      super(actorState, language, requirement, BitMask.mask10, 64, new StreamLoaderFactory(actorState, language, flag, storeRequirement, nodeSource));
   }

   public Sprite getCachedSprite(CanvasRenderer context, int first, int second, int third, int fourth, int fifth, SyncCache appearance, byte unused) {
      return ((ModelCache5) this.loader).lookupModel(context, first, second, third, fourth, fifth, appearance, (byte) 1);
   }

   public Sprite loadSpriteFromModel(CanvasRenderer context, CanvasRenderer otherContext, int first, int second, int third, int fourth, boolean firstFlag, boolean secondFlag, int fifth, TaggedTextRenderer sprite, SyncCache appearance, ConfigDefinition2 layout, short unused) {
      // The short is ignored; this queue is handed to createModel along with every other argument.
      return ((ModelCache5) this.loader).createModel(context, otherContext, first, second, third, fourth, firstFlag, secondFlag, fifth, sprite, appearance, layout, this, 1664325964);
   }

   public void setFlagAndReset(boolean flag, int unused) {
      ((ModelCache5) this.loader).setActive(flag, 2097152);
      super.flushEntry(-979583498);
   }

   /**
    * setLevelIndex, setDepth and setDepthAlt make the same call: the value goes to setGeneration
    * with a fixed byte.
    */
   public void setLevelIndex(int level, int unused) {
      ((ModelCache5) this.loader).setGeneration(level, (byte) 14);
   }

   @Override
   public void flushEntry(int value) {
      super.flushEntry(-979583498);
      ((ModelCache5) this.loader).refreshCaches(1461377907);
   }

   /**
    * clearBuffer and clearBufferAlt only trim the loader, leaving the base queue untouched; they
    * differ only in the fixed argument.
    */
   public void clearBuffer(int unused) {
      ((ModelCache5) this.loader).trimHardAt(1062534207);
   }

   @Override
   public void removeEntryWithFlag(int index, int value) {
      super.removeEntryWithFlag(index, 1983730958);
      ((ModelCache5) this.loader).setEntry(index, (byte) -61);
   }

   public void setDepth(int depth) {
      ((ModelCache5) this.loader).setGeneration(depth, (byte) 14);
   }

   @Override
   public void flushCache() {
      super.flushEntry(-979583498);
      ((ModelCache5) this.loader).refreshCaches(-1484673055);
   }

   @Override
   public void removeEntry(int index) {
      super.removeEntryWithFlag(index, -1476152868);
      ((ModelCache5) this.loader).setEntry(index, (byte) 12);
   }

   @Override
   public void flushAll() {
      super.flushEntry(-979583498);
      ((ModelCache5) this.loader).refreshCaches(-674185670);
   }

   @Override
   public void removeEntryQuietly(int index) {
      super.removeEntryWithFlag(index, 1645324206);
      ((ModelCache5) this.loader).setEntry(index, (byte) -91);
   }

   @Override
   public void clear() {
      // clear, clearQuietly, flushTimed and flushPending all run the base clearQuietly with 1,
      // then reset the loader.
      super.clearQuietly((byte) 1);
      ((ModelCache5) this.loader).reset((byte) 0);
   }

   @Override
   public void flushSoft() {
      super.flushEntry(-979583498);
      ((ModelCache5) this.loader).refreshCaches(1299611203);
   }

   @Override
   public void clearQuietly(byte value) {
      super.clearQuietly((byte) 1);
      ((ModelCache5) this.loader).reset((byte) 0);
   }

   /**
    * Same two steps as setFlagAndReset, minus its unused int.
    */
   public void setFlagAndResetB(boolean flag) {
      ((ModelCache5) this.loader).setActive(flag, 2097152);
      super.flushEntry(-979583498);
   }

   @Override
   public void flushTimed() {
      super.clearQuietly((byte) 1);
      ((ModelCache5) this.loader).reset((byte) 0);
   }

   public void setFlagAndResetC(boolean flag) {
      ((ModelCache5) this.loader).setActive(flag, 2097152);
      super.flushEntry(-979583498);
   }

   @Override
   public void flushPending() {
      super.clearQuietly((byte) 1);
      ((ModelCache5) this.loader).reset((byte) 0);
   }

   public void setDepthAlt(int depth) {
      ((ModelCache5) this.loader).setGeneration(depth, (byte) 14);
   }

   public void clearBufferAlt() {
      ((ModelCache5) this.loader).trimHardAt(1097856150);
   }
}
