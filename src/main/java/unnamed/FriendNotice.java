package unnamed;

/**
 * A pending notice that a friend came online (world above 0) or went offline (world 0). It is
 * queued in client.friendNotices when the friends list reports a changed world, and stamped with
 * the time it was made, in seconds.
 */
public class FriendNotice extends ChainNode {

   String name;

   int world;

   // Read as creationTime * -107310667.
   int creationTime;

   FriendNotice(String name, int world) {
      this.name = name;
      this.world = world;
      this.creationTime = (int) (TimeSource.monotonicMillisWith(-1887391296) / 1000L) * -1424452451;
   }
}
