package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache of at most capacity values by key. Each value sits in a SortedEntry whose stamp is the
 * age count at its last use and whose sortKey counts its uses; the entries wait in a queue ordered
 * by the cache type, so a full cache drops the head of the queue. prune ages the cache by one
 * step and drops what has not been used for more steps than it is given.
 */
public class CodecFactory {

   final int capacity;

   final CacheType type;

   /**
    * The entry of each key.
    */
   final Map entries = new HashMap();

   final IndexedPriorityQueue queue;

   /**
    * How many times prune has run.
    */
   long age = 0L;

   CodecFactory(int capacity, CacheType type) {
      this.capacity = capacity;
      this.type = type;
      this.queue = new IndexedPriorityQueue(capacity, type == CacheType.LEAST_RECENT ? new EntryStampComparator(this) : null);
   }

   /**
    * The value of the key, or null when the cache does not hold it. A hit counts as a use.
    */
   public Object get(Object key, short dummy) {
      SortedEntry entry = (SortedEntry) this.entries.get(key);
      if (entry == null) {
         return null;
      }
      this.touch(entry);
      return entry.value;
   }

   /**
    * Keeps the value under the key, in place of any value it had. When the cache is full the
    * head of the queue is dropped first.
    */
   public void put(Object key, Object value, int dummy) {
      SortedEntry entry = (SortedEntry) this.entries.get(key);
      if (entry != null) {
         entry.value = value;
         this.touch(entry);
         return;
      }
      while (this.entries.size() >= this.capacity && this.queue.size() > 0) {
         SortedEntry dropped = (SortedEntry) this.queue.poll();
         this.entries.remove(dropped.key);
      }
      entry = new SortedEntry(key, value);
      entry.stamp = this.age * -4197151188341382891L;
      entry.sortKey = -722778120682470353L;
      this.entries.put(key, entry);
      this.queue.offer(entry);
   }

   /**
    * Marks one use of the entry and moves it to its new place in the queue.
    */
   void touch(SortedEntry entry) {
      this.queue.removeElement(entry);
      entry.stamp = this.age * -4197151188341382891L;
      entry.sortKey = (entry.sortKey * -9089361468059303217L + 1L) * -722778120682470353L;
      this.queue.offer(entry);
   }

   /**
    * Ages the cache by one step and drops every entry not used in the last maxAge steps.
    */
   public void prune(int maxAge, int dummy) {
      ++this.age;
      Object[] all = this.entries.values().toArray();
      for (int index = 0; index < all.length; ++index) {
         SortedEntry entry = (SortedEntry) all[index];
         if (this.age - entry.stamp * 1527088247922599485L > (long) maxAge) {
            this.queue.removeElement(entry);
            this.entries.remove(entry.key);
         }
      }
   }

   /**
    * Drops every entry.
    */
   public void clear(int dummy) {
      this.entries.clear();
      this.queue.clear();
   }
}
