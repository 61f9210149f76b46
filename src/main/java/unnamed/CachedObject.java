package unnamed;

/**
 * The items held in one container: the item id in each slot and the amount in it. Containers
 * are kept in table under their id; a key with the sign bit set holds the second set of
 * containers, so one id gives two distinct containers.
 */
public class CachedObject extends CachedNode {

   static LongHashTable table = new LongHashTable(32);

   /** Item id per slot; -1 marks an empty slot. */
   int[] slotIds = new int[] { -1 };

   /** Amount per slot; 0 in an empty slot. */
   int[] slotValues = new int[] { 0 };
}
