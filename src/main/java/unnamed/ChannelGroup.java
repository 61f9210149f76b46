package unnamed;

/**
 * A group of audio channels. The threaded output keeps one channel array per group; a paused
 * group's channels are not processed, and a locked group's channels are neither advanced nor
 * re-sorted.
 */
public class ChannelGroup {
   public static final ChannelGroup DEFAULT = new ChannelGroup();
   public volatile boolean paused = false;
   public volatile boolean locked = false;

   ChannelGroup() {
   }
}
