package unnamed;

/**
 * Which of a script state's two modes is the primary one, and the build id the client was given.
 * Script ops compare ClientScriptState.mode with PRIMARY (buildType holds the same value) to
 * choose the player's own clan channel and the primary constant pool over the guest/secondary
 * ones. The mode is compared by identity only.
 */
public final class BuildInfo {

   public static final Object PRIMARY = new Object();

   public static Object buildType = PRIMARY;

   /** Stored encoded: written as id * 961020643 (ModelCache5.setBuildId). */
   public static int buildId;

   private BuildInfo() {
   }
}
