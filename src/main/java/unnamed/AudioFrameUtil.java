/*
 * Wraps a CanvasBufferedResource loader, reached through casts to BufferedResource, behind an
 * EventQueue given 64 as its size argument. Overrides ignore any argument other than an index and
 * give the base step a fixed value. playSound, playMusic, playEffect and setAnimationSlot never
 * touch the base queue: each hands its first argument to setTimerAndFlushA with the same fixed
 * second argument, so the four behave alike.
 */
package unnamed;

/**
 * Frame util over a CanvasBufferedResource. Updates queue the index, clears clear the queue and
 * resets flush it, always after the base step.
 */
public class AudioFrameUtil extends EventQueue {
   @Override
   public void clearQuietly(byte value) {
      // The base always receives 1, whatever byte is passed.
      super.clearQuietly((byte) 1);
      ((BufferedResource) this.loader).clearQueueA(-1247075685);
   }

   @Override
   public void flushAll() {
      super.flushEntry(-979583498);
      ((BufferedResource) this.loader).flushQueueA(48906232);
   }

   @Override
   public void flushEntry(int value) {
      super.flushEntry(-979583498);
      ((BufferedResource) this.loader).flushQueueA(738478369);
   }

   @Override
   public void removeEntryWithFlag(int index, int value) {
      // All three removal paths call the base removeEntryWithFlag and then queue the same index on
      // the loader.
      super.removeEntryWithFlag(index, -1563394723);
      ((BufferedResource) this.loader).queueEntryB(index, -1968762679);
   }

   /**
    * source is ignored.
    */
   public void setAnimationSlot(int slot, int source) {
      ((BufferedResource) this.loader).setTimerAndFlushA(slot, 703229001);
   }

   public AudioFrameUtil(GameType actorState, Language language, GroupCache requirement, GroupCache storeRequirement) {
      // Only the loader sees storeRequirement; requirement goes to the base.
      super(actorState, language, requirement, BitMask.mask13, 64, new CanvasBufferedResource(storeRequirement));
   }

   @Override
   public void flushSoft() {
      super.flushEntry(-979583498);
      ((BufferedResource) this.loader).flushQueueA(1873017464);
   }

   @Override
   public void flushCache() {
      super.flushEntry(-979583498);
      ((BufferedResource) this.loader).flushQueueA(1027997784);
   }

   @Override
   public void flushPending() {
      // flushPending, clear, flushTimed and clearQuietly do the same work apart from the fixed
      // argument given to clearQueueA.
      super.clearQuietly((byte) 1);
      ((BufferedResource) this.loader).clearQueueA(-1053747733);
   }

   @Override
   public void removeEntryQuietly(int index) {
      super.removeEntryWithFlag(index, 398076953);
      ((BufferedResource) this.loader).queueEntryB(index, -1968762679);
   }

   @Override
   public void clear() {
      super.clearQuietly((byte) 1);
      ((BufferedResource) this.loader).clearQueueA(-1332067946);
   }

   @Override
   public void flushTimed() {
      super.clearQuietly((byte) 1);
      ((BufferedResource) this.loader).clearQueueA(-193199433);
   }

   public void playSound(int id) {
      ((BufferedResource) this.loader).setTimerAndFlushA(id, 703229001);
   }

   @Override
   public void removeEntry(int index) {
      super.removeEntryWithFlag(index, -1478442096);
      ((BufferedResource) this.loader).queueEntryB(index, -1968762679);
   }

   public void playMusic(int id) {
      ((BufferedResource) this.loader).setTimerAndFlushA(id, 703229001);
   }

   public void playEffect(int id) {
      ((BufferedResource) this.loader).setTimerAndFlushA(id, 703229001);
   }
}
