/*
 * Runs an EventQueue over a SlotHolderImpl loader, giving BUFFER_SIZE_A to the base as its size
 * argument and BUFFER_SIZE_B to the loader. Overrides run the base step first: clear-type calls
 * then clear the loader's store, flush-type calls flush it, and removals pass the removed index to
 * setCapacity. sendIndexed and sendIndexedQuick also pair a base step, initSlot at index, with a
 * loader step that initialises the store from count.
 */
package unnamed;

public class IndexedFrameUtil extends EventQueue {
   public static final int BUFFER_SIZE_A = 64;
   public static final int BUFFER_SIZE_B = 64;

   @Override
   public void removeEntryWithFlag(int index, int value) {
      super.removeEntryWithFlag(index, -1485818754);
      ((SlotHolder) this.loader).setCapacity(index, -1801084229);
   }

   /**
    * The byte is ignored; apart from it and the fixed argument to initStore, this matches
    * sendIndexedQuick.
    */
   public void sendIndexed(int index, int count, byte unused) {
      super.initSlot(index, 1994750757);
      ((SlotHolder) this.loader).initStore(count, -811474472);
   }

   public void sendIndexedQuick(int index, int count) {
      super.initSlot(index, 1994750757);
      ((SlotHolder) this.loader).initStore(count, -1689555667);
   }

   @Override
   public void clear() {
      super.clearQuietly((byte) 1);
      ((SlotHolder) this.loader).clearStore((byte) 3);
   }

   @Override
   public void clearQuietly(byte unused) {
      super.clearQuietly((byte) 1);
      ((SlotHolder) this.loader).clearStore((byte) 3);
   }

   @Override
   public void flushCache() {
      // Each flush override ignores its argument and passes flushStore the same fixed byte.
      super.flushEntry(-979583498);
      ((SlotHolder) this.loader).flushStore((byte) 15);
   }

   @Override
   public void flushEntry(int value) {
      super.flushEntry(-979583498);
      ((SlotHolder) this.loader).flushStore((byte) 15);
   }

   @Override
   public void flushSoft() {
      super.flushEntry(-979583498);
      ((SlotHolder) this.loader).flushStore((byte) 15);
   }

   @Override
   public void removeEntry(int index) {
      super.removeEntryWithFlag(index, 1403575126);
      ((SlotHolder) this.loader).setCapacity(index, -1916360562);
   }

   @Override
   public void removeEntryQuietly(int index) {
      super.removeEntryWithFlag(index, -1908104818);
      ((SlotHolder) this.loader).setCapacity(index, -1361122296);
   }

   @Override
   public void flushAll() {
      super.flushEntry(-979583498);
      ((SlotHolder) this.loader).flushStore((byte) 15);
   }

   @Override
   public void flushTimed() {
      super.clearQuietly((byte) 1);
      ((SlotHolder) this.loader).clearStore((byte) 3);
   }

   @Override
   public void flushPending() {
      super.clearQuietly((byte) 1);
      ((SlotHolder) this.loader).clearStore((byte) 3);
   }

   public IndexedFrameUtil(GameType actorState, Language language, GroupCache requirement, GroupCache storeRequirement) {
      // The two sizes are separate constants, both 64, so the base size and the loader size can be
      // set apart from each other.
      super(actorState, language, requirement, BitMask.MASK_512, BUFFER_SIZE_A, new SlotHolderImpl(storeRequirement, BUFFER_SIZE_B));
   }

}
