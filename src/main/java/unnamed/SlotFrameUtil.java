package unnamed;

/**
 * Frame util over a ServerNumberStoreImpl built from the given ServerFrameUtil and two
 * requirements. Every override applies the base step first and then the matching step to the
 * server store.
 */
public class SlotFrameUtil extends FrameUtil {
   @Override
   public void flushSlots() {
      super.resetSlots(-979583498);
      ((ServerNumberStore) this.backingStore).resetServers(901279050);
   }

   public SlotFrameUtil(ActorState actorState, Language language, Requirement requirement, Requirement firstRequirement, Requirement secondRequirement, ServerFrameUtil serverFrameUtil) {
      super(actorState, language, requirement, BitMask.MASK_500, 64, new ServerNumberStoreImpl(serverFrameUtil, firstRequirement, secondRequirement));
   }

   @Override
   public void resetSlots(int value) {
      super.resetSlots(-979583498);
      ((ServerNumberStore) this.backingStore).resetServers(901279050);
   }

   @Override
   public void updateSlot(int index, int value) {
      super.updateSlot(index, -62616230);
      ((ServerNumberStore) this.backingStore).setServer(index, 2102213435);
   }

   @Override
   public void clearSlots(byte value) {
      super.clearSlots((byte) 1);
      ((ServerNumberStore) this.backingStore).clearServers(2119260511);
   }

   @Override
   public void clearSlotsC() {
      super.clearSlots((byte) 1);
      ((ServerNumberStore) this.backingStore).clearServers(1060106338);
   }

   @Override
   public void flushAllSlots() {
      super.resetSlots(-979583498);
      ((ServerNumberStore) this.backingStore).resetServers(901279050);
   }

   @Override
   public void flushSlotsB() {
      super.resetSlots(-979583498);
      ((ServerNumberStore) this.backingStore).resetServers(901279050);
   }

   @Override
   public void setSlot(int index) {
      super.updateSlot(index, -1327498717);
      ((ServerNumberStore) this.backingStore).setServer(index, 2068424582);
   }

   @Override
   public void setSlotAlt(int index) {
      super.updateSlot(index, -2014309927);
      ((ServerNumberStore) this.backingStore).setServer(index, 2056141755);
   }

   @Override
   public void clearAllSlots() {
      super.clearSlots((byte) 1);
      ((ServerNumberStore) this.backingStore).clearServers(947333623);
   }

   @Override
   public void clearSlotsB() {
      super.clearSlots((byte) 1);
      ((ServerNumberStore) this.backingStore).clearServers(-1124179156);
   }

   /**
    * Reads straight from the server store without consulting the base slots. The short argument is
    * ignored.
    */
   public ServerEntry getSlotEntry(int index, short unused) {
      return ((ServerNumberStore) this.backingStore).getServer(index, 2058011497);
   }
}
