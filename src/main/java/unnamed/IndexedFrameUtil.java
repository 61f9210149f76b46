package unnamed;

/**
 * Frame util backed by a SlotHolderImpl of 64 entries. Every slot change runs on the base class
 * first and then on that store for the same index, so the two stay in step.
 */
public class IndexedFrameUtil extends FrameUtil {
   public static final int BUFFER_SIZE_A = 64;
   public static final int BUFFER_SIZE_B = 64;

   @Override
   public void updateSlot(int index, int value) {
      super.updateSlot(index, -1485818754);
      ((SlotHolder) this.backingStore).setCapacity(index, -1801084229);
   }

   /**
    * The third argument is ignored. Unlike updateSlot, this initialises both the slot and the
    * store rather than updating them.
    */
   public void sendIndexed(int index, int count, byte unused) {
      super.initSlot(index, 1994750757);
      ((SlotHolder) this.backingStore).initStore(count, -811474472);
   }

   public void sendIndexedQuick(int index, int count) {
      super.initSlot(index, 1994750757);
      ((SlotHolder) this.backingStore).initStore(count, -1689555667);
   }

   @Override
   public void clearAllSlots() {
      super.clearSlots((byte) 1);
      ((SlotHolder) this.backingStore).clearStore((byte) 3);
   }

   @Override
   public void clearSlots(byte unused) {
      super.clearSlots((byte) 1);
      ((SlotHolder) this.backingStore).clearStore((byte) 3);
   }

   @Override
   public void flushSlots() {
      super.resetSlots(-979583498);
      ((SlotHolder) this.backingStore).flushStore((byte) 15);
   }

   @Override
   public void resetSlots(int value) {
      super.resetSlots(-979583498);
      ((SlotHolder) this.backingStore).flushStore((byte) 15);
   }

   @Override
   public void flushAllSlots() {
      super.resetSlots(-979583498);
      ((SlotHolder) this.backingStore).flushStore((byte) 15);
   }

   @Override
   public void setSlot(int index) {
      super.updateSlot(index, 1403575126);
      ((SlotHolder) this.backingStore).setCapacity(index, -1916360562);
   }

   @Override
   public void setSlotAlt(int index) {
      super.updateSlot(index, -1908104818);
      ((SlotHolder) this.backingStore).setCapacity(index, -1361122296);
   }

   @Override
   public void flushSlotsB() {
      super.resetSlots(-979583498);
      ((SlotHolder) this.backingStore).flushStore((byte) 15);
   }

   @Override
   public void clearSlotsB() {
      super.clearSlots((byte) 1);
      ((SlotHolder) this.backingStore).clearStore((byte) 3);
   }

   @Override
   public void clearSlotsC() {
      super.clearSlots((byte) 1);
      ((SlotHolder) this.backingStore).clearStore((byte) 3);
   }

   /**
    * The 64 passed to both the base and the store equals BUFFER_SIZE_A.
    */
   public IndexedFrameUtil(ActorState actorState, Language language, Requirement requirement, Requirement storeRequirement) {
      super(actorState, language, requirement, BitMask.MASK_512, 64, new SlotHolderImpl(storeRequirement, 64));
   }

}
