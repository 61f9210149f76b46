package unnamed;

/**
 * The build id the client was given.
 */
public final class BuildInfo {

   /** Stored encoded: written as id * 961020643 (ModelCache5.setBuildId). */
   public static int buildId;

   private BuildInfo() {
   }
}
