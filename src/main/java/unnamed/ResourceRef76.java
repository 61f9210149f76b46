package unnamed;

/**
 * Holds the archive whose download the loading screen reports as stage 9 (AssetLoader,
 * ProgressTracker and HostPinger build an ArchiveProgress on it).
 */
public class ResourceRef76 {
   public static GroupCache requirement;
}
