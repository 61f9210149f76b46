package unnamed;

/**
 * Reports the load progress of a whole archive as a percentage, counted over every group that
 * holds files. Every Phase query returns PHASE_MIDDLE.
 */
public class ArchiveProgress implements StateProvider {
   final GroupCache archive;

   ArchiveProgress(GroupCache archive) {
      this.archive = archive;
   }

   public Phase getCurrentPhase() {
      return Phase.PHASE_MIDDLE;
   }

   public Phase getStateByIndex(byte dummy) {
      return Phase.PHASE_MIDDLE;
   }

   public Phase getInitialPhase() {
      return Phase.PHASE_MIDDLE;
   }

   public Phase getLastPhase() {
      return Phase.PHASE_MIDDLE;
   }

   public Phase getNextPhase() {
      return Phase.PHASE_MIDDLE;
   }

   public int getStateId(byte dummy) {
      return this.archive.getLoadPercent((byte) 0);
   }

   public int getStateCount() {
      return this.archive.getLoadPercent((byte) 0);
   }

   public int getStateIndex() {
      return this.archive.getLoadPercent((byte) 0);
   }

   public int getProgress() {
      return this.archive.getLoadPercent((byte) 0);
   }

   public int getTotal() {
      return this.archive.getLoadPercent((byte) 0);
   }
}
