package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A cache of objects by key that holds at most capacity units of weight. Each entry is put with
 * its weight; when the total passes the capacity the oldest entries are dropped until it fits.
 * first and next walk the entries from the oldest.
 */
public class MemoryCache {

   int capacity;
   int used;
   LinkedHashMap entries;
   HashMap weights;
   Iterator cursor;

   MemoryCache(int capacity, int hashSize) {
      this.capacity = capacity;
      this.entries = new LinkedHashMap(hashSize);
      this.weights = new HashMap(hashSize);
   }

   Object get(long key) {
      return this.entries.get(Long.valueOf(key));
   }

   void put(Object value, long key, int weight, int dummy) {
      Long boxed = Long.valueOf(key);
      if (this.entries.remove(boxed) != null) {
         this.used -= ((Integer) this.weights.remove(boxed)).intValue();
      }
      this.entries.put(boxed, value);
      this.weights.put(boxed, Integer.valueOf(weight));
      this.used += weight;
      Iterator oldest = this.entries.keySet().iterator();
      while (this.used > this.capacity && oldest.hasNext()) {
         Object drop = oldest.next();
         if (drop.equals(boxed)) {
            break;
         }
         oldest.remove();
         this.used -= ((Integer) this.weights.remove(drop)).intValue();
      }
      this.cursor = null;
   }

   int getRemaining(short dummy) {
      return this.capacity - this.used;
   }

   Object first(int dummy) {
      this.cursor = this.entries.values().iterator();
      return this.next((byte) 0);
   }

   Object next(byte dummy) {
      if (this.cursor == null || !this.cursor.hasNext()) {
         this.cursor = null;
         return null;
      }
      return this.cursor.next();
   }
}
