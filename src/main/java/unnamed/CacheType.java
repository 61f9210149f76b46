package unnamed;

/**
 * Which entry a full CodecFactory drops to make room.
 */
public enum CacheType {
   /**
    * The entry used longest ago, by SortedEntry.stamp.
    */
   LEAST_RECENT,
   /**
    * The entry used least often, by SortedEntry.sortKey.
    */
   LEAST_USED;
}
