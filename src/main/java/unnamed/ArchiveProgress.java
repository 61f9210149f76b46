package unnamed;

/**
 * Reports the load progress of a whole archive as a percentage, counted over every group that
 * holds files; asking fetches the groups that are not in yet. Every Phase query returns
 * PHASE_IDLE, the phase of the loading states that track whole archives.
 */
public class ArchiveProgress implements StateProvider {
   final GroupCache archive;

   ArchiveProgress(GroupCache archive) {
      this.archive = archive;
   }

   public Phase getCurrentPhase() {
      return Phase.PHASE_IDLE;
   }

   public Phase getStateByIndex(byte dummy) {
      return Phase.PHASE_IDLE;
   }

   public Phase getInitialPhase() {
      return Phase.PHASE_IDLE;
   }

   public Phase getLastPhase() {
      return Phase.PHASE_IDLE;
   }

   public Phase getNextPhase() {
      return Phase.PHASE_IDLE;
   }

   public int getStateId(byte dummy) {
      return this.archive.isAllLoaded() ? 100 : this.archive.getLoadPercent((byte) 0);
   }

   public int getStateCount() {
      return this.archive.isAllLoaded() ? 100 : this.archive.getLoadPercent((byte) 0);
   }

   public int getStateIndex() {
      return this.archive.isAllLoaded() ? 100 : this.archive.getLoadPercent((byte) 0);
   }

   public int getProgress() {
      return this.archive.isAllLoaded() ? 100 : this.archive.getLoadPercent((byte) 0);
   }

   public int getTotal() {
      return this.archive.isAllLoaded() ? 100 : this.archive.getLoadPercent((byte) 0);
   }
}
