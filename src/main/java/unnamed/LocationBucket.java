package unnamed;

/**
 * The ground items lying on one tile, kept in client.locationBuckets under the key
 * plane << 28 | y << 14 | x (world tile coordinates). Its entries are the items, in the order the
 * pile shows them.
 */
public class LocationBucket extends CachedNode {
   public EventDispatcher entries = new EventDispatcher();
}
