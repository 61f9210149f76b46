package unnamed;

/** The type of MapRegionPreloader.preloadQueue, which nothing reads; no file uses a member of it. */
public class PreloadQueue {
}
