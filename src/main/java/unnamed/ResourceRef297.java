package unnamed;

/**
 * Holds the archive whose download the loading screen reports as stage 23 (AssetLoader,
 * ProgressTracker and HostPinger build an ArchiveProgress on it).
 */
public class ResourceRef297 {
   public static GroupCache requirement;
}
