/*
 * Runs an EventQueue over a ServerNumberStoreImpl loader, reached through casts to
 * ServerNumberStore. After each base step the overrides mirror it on the loader: clear-type calls
 * clear the servers, flush-type calls reset them, and removals set the server at the same index;
 * any non-index argument is ignored. getSlotEntry reads a ServerEntry from the loader without
 * touching the base queue.
 */
package unnamed;

public class SlotFrameUtil extends EventQueue {
   @Override
   public void flushCache() {
      super.flushEntry(-979583498);
      ((ServerNumberStore) this.loader).resetServers(901279050);
   }

   public SlotFrameUtil(ActorState actorState, Language language, GroupCache requirement, GroupCache firstRequirement, GroupCache secondRequirement, ServerFrameUtil serverFrameUtil) {
      // Only requirement reaches the base; serverFrameUtil and the other two caches go to the
      // loader.
      super(actorState, language, requirement, BitMask.MASK_500, 64, new ServerNumberStoreImpl(serverFrameUtil, firstRequirement, secondRequirement));
   }

   @Override
   public void flushEntry(int value) {
      // All four flush overrides are identical, each calling resetServers with the same fixed
      // value.
      super.flushEntry(-979583498);
      ((ServerNumberStore) this.loader).resetServers(901279050);
   }

   @Override
   public void removeEntryWithFlag(int index, int value) {
      super.removeEntryWithFlag(index, -62616230);
      ((ServerNumberStore) this.loader).setServer(index, 2102213435);
   }

   @Override
   public void clearQuietly(byte value) {
      super.clearQuietly((byte) 1);
      ((ServerNumberStore) this.loader).clearServers(2119260511);
   }

   @Override
   public void flushPending() {
      super.clearQuietly((byte) 1);
      ((ServerNumberStore) this.loader).clearServers(1060106338);
   }

   @Override
   public void flushSoft() {
      super.flushEntry(-979583498);
      ((ServerNumberStore) this.loader).resetServers(901279050);
   }

   @Override
   public void flushAll() {
      super.flushEntry(-979583498);
      ((ServerNumberStore) this.loader).resetServers(901279050);
   }

   @Override
   public void removeEntry(int index) {
      // Every removal path uses the base removeEntryWithFlag before setServer.
      super.removeEntryWithFlag(index, -1327498717);
      ((ServerNumberStore) this.loader).setServer(index, 2068424582);
   }

   @Override
   public void removeEntryQuietly(int index) {
      super.removeEntryWithFlag(index, -2014309927);
      ((ServerNumberStore) this.loader).setServer(index, 2056141755);
   }

   @Override
   public void clear() {
      super.clearQuietly((byte) 1);
      ((ServerNumberStore) this.loader).clearServers(947333623);
   }

   @Override
   public void flushTimed() {
      super.clearQuietly((byte) 1);
      ((ServerNumberStore) this.loader).clearServers(-1124179156);
   }

   public ServerEntry getSlotEntry(int index, short unused) {
      // The short argument is ignored.
      return ((ServerNumberStore) this.loader).getServer(index, 2058011497);
   }
}
