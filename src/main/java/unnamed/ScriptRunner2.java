package unnamed;

/**
 * Holder of one of the archives whose checksum DebugCommands.populateMenu reports;
 * LoadingSteps.openArchives opens it.
 */
public class ScriptRunner2 {
   public static GroupCache cache;
}
