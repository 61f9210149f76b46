package unnamed;

/**
 * Holds the archive whose download the loading screen reports as stage 14 (AssetLoader,
 * ProgressTracker and HostPinger build an ArchiveProgress on it).
 */
public class ResourceRef122 {
   public static GroupCache requirement;
}
