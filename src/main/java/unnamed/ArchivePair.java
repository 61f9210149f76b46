package unnamed;

/**
 * Holder of two of the archives whose checksums DebugCommands.populateMenu reports (the second
 * and the seventeenth in its list); LoadingSteps.openArchives opens them.
 */
public class ArchivePair {
   public static GroupCache archive;
   public static GroupCache extraArchive;
}
