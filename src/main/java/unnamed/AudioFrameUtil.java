package unnamed;

/**
 * Frame util over a BufferedResourceImpl. Updates queue the index, clears clear the queue and
 * resets flush it, always after the base step.
 */
public class AudioFrameUtil extends FrameUtil {
   @Override
   public void clearSlots(byte value) {
      super.clearSlots((byte) 1);
      ((BufferedResource) this.backingStore).clearQueueA(-1247075685);
   }

   @Override
   public void flushSlotsB() {
      super.resetSlots(-979583498);
      ((BufferedResource) this.backingStore).flushQueueA(48906232);
   }

   @Override
   public void resetSlots(int value) {
      super.resetSlots(-979583498);
      ((BufferedResource) this.backingStore).flushQueueA(738478369);
   }

   @Override
   public void updateSlot(int index, int value) {
      super.updateSlot(index, -1563394723);
      ((BufferedResource) this.backingStore).queueEntryB(index, -1968762679);
   }

   /**
    * The source argument is ignored. This, playSound, playMusic and playEffect all make the
    * identical store call, so they differ only in name.
    */
   public void setAnimationSlot(int slot, int source) {
      ((BufferedResource) this.backingStore).setTimerAndFlushA(slot, 703229001);
   }

   public AudioFrameUtil(ActorState actorState, Language language, Requirement requirement, Requirement storeRequirement) {
      super(actorState, language, requirement, BitMask.MASK_491, 64, new BufferedResourceImpl(storeRequirement));
   }

   @Override
   public void flushAllSlots() {
      super.resetSlots(-979583498);
      ((BufferedResource) this.backingStore).flushQueueA(1873017464);
   }

   @Override
   public void flushSlots() {
      super.resetSlots(-979583498);
      ((BufferedResource) this.backingStore).flushQueueA(1027997784);
   }

   @Override
   public void clearSlotsC() {
      super.clearSlots((byte) 1);
      ((BufferedResource) this.backingStore).clearQueueA(-1053747733);
   }

   @Override
   public void setSlotAlt(int index) {
      super.updateSlot(index, 398076953);
      ((BufferedResource) this.backingStore).queueEntryB(index, -1968762679);
   }

   @Override
   public void clearAllSlots() {
      super.clearSlots((byte) 1);
      ((BufferedResource) this.backingStore).clearQueueA(-1332067946);
   }

   @Override
   public void clearSlotsB() {
      super.clearSlots((byte) 1);
      ((BufferedResource) this.backingStore).clearQueueA(-193199433);
   }

   public void playSound(int id) {
      ((BufferedResource) this.backingStore).setTimerAndFlushA(id, 703229001);
   }

   @Override
   public void setSlot(int index) {
      super.updateSlot(index, -1478442096);
      ((BufferedResource) this.backingStore).queueEntryB(index, -1968762679);
   }

   public void playMusic(int id) {
      ((BufferedResource) this.backingStore).setTimerAndFlushA(id, 703229001);
   }

   public void playEffect(int id) {
      ((BufferedResource) this.backingStore).setTimerAndFlushA(id, 703229001);
   }
}
