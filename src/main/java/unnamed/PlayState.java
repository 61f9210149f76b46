package unnamed;

/**
 * Holder of one of the archives whose checksum DebugCommands.populateMenu reports; no code in the
 * tree assigns it.
 */
public class PlayState {
   public static GroupCache archive;
}
