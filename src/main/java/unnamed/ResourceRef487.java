package unnamed;

/**
 * Holds the archive whose download the loading screen reports as stage 17 (AssetLoader,
 * ProgressTracker and HostPinger build an ArchiveProgress on it).
 */
public class ResourceRef487 {
   public static GroupCache requirement;
}
