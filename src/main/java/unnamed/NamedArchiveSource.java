package unnamed;

/**
 * Reports the load progress of one group of archive, found by its name, as a percentage. Every
 * Phase query returns PHASE_START.
 */
public class NamedArchiveSource implements StateProvider {
   final GroupCache archive;
   final String name;

   NamedArchiveSource(GroupCache archive, String name) {
      this.archive = archive;
      this.name = name;
   }

   /**
    * Returns 100 once the named group is loaded and otherwise whatever getNamedGroupPercent
    * reports. getProgress, getStateIndex, getStateCount and getTotal return this same value.
    */
   @Override
   public int getStateId(byte dummy) {
      return this.archive.isNamedGroupLoaded(this.name, -1283405231) ? 100 : this.archive.getNamedGroupPercent(this.name, 1470268914);
   }

   @Override
   public int getProgress() {
      return this.archive.isNamedGroupLoaded(this.name, -1283405231) ? 100 : this.archive.getNamedGroupPercent(this.name, 1470268914);
   }

   @Override
   public int getStateIndex() {
      return this.archive.isNamedGroupLoaded(this.name, -1283405231) ? 100 : this.archive.getNamedGroupPercent(this.name, 1470268914);
   }

   @Override
   public int getStateCount() {
      return this.archive.isNamedGroupLoaded(this.name, -1283405231) ? 100 : this.archive.getNamedGroupPercent(this.name, 1470268914);
   }

   @Override
   public int getTotal() {
      return this.archive.isNamedGroupLoaded(this.name, -1283405231) ? 100 : this.archive.getNamedGroupPercent(this.name, 1470268914);
   }

   @Override
   public Phase getStateByIndex(byte dummy) {
      return Phase.PHASE_START;
   }

   @Override
   public Phase getCurrentPhase() {
      return Phase.PHASE_START;
   }

   @Override
   public Phase getInitialPhase() {
      return Phase.PHASE_START;
   }

   @Override
   public Phase getLastPhase() {
      return Phase.PHASE_START;
   }

   @Override
   public Phase getNextPhase() {
      return Phase.PHASE_START;
   }
}
