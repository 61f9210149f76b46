/*
 * Groups PackageEntry objects under a key in an ordered queue and keeps a scaled pending count.
 * Insertion unlinks the entry, walks the queue to the first element that
 * LowIdPriorityWidget.isPreferredOrder accepts, and links the entry there or at the end. Release
 * unlinks an entry. When the count reaches zero, the node unlinks itself, adjusts
 * OptionMenu.entryGroupCount and is put into OptionMenu.softCache. Both operations return a
 * boolean that depends on the entry's position in the queue.
 */
package unnamed;

public class CacheNode2 extends LinkedNode {
   final String key;
   final ActiveList queue;
   // Stored multiplied by an obfuscation key; read back as pending * 1904579651.
   int pending;

   /**
    * Returns the index of the first queued entry, or -1 when the queue holds only its sentinel.
    */
   int peekIndex() {
      return this.queue.sentinel.next != this.queue.sentinel? -159648571 * ((PackageEntry)this.queue.sentinel.next).index:-1;
   }

   /**
    * Returns true only when removing the entry changed the head index. For example, with a queue
    * of 3 then 7, releasing 3 returns true and releasing 7 returns false. When the count reaches
    * zero, the node leaves its lists, is put into softCache with a weight derived from entry.size,
    * and false is returned.
    */
   boolean releaseEntry(PackageEntry entry) {
      int headBefore = this.headIndex(80586474);
      entry.unlinkWith(983193619);
      // Moves pending in the opposite direction to the insert methods, so a matching insert and
      // release cancel out.
      this.pending -= -1413719957;
      if(0 == this.pending * 1904579651) {
         this.unlink((short)-28591);
         this.unlinkWith(983193619);
         OptionMenu.entryGroupCount -= -1697745551;
         OptionMenu.softCache.put(this, -9154569291359923285L * entry.size);
         return false;
      } else {
         return headBefore != this.headIndex(150486252);
      }
   }

   /**
    * Same head lookup as peekIndex, with the error wrapper.
    */
   int headIndex(int unused) {
      try {
         return this.queue.sentinel.next != this.queue.sentinel?-159648571 * ((PackageEntry)this.queue.sentinel.next).index:-1;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apu.p(" + ')');
      }
   }

   /**
    * Same release logic as releaseEntry, with the error wrapper.
    */
   boolean releaseAt(PackageEntry entry, int unused) {
      try {
         int headBefore = this.headIndex(-2041578215);
         entry.unlinkWith(983193619);
         this.pending -= -1413719957;
         if(0 == this.pending * 1904579651) {
            this.unlink((short)-1623);
            this.unlinkWith(983193619);
            OptionMenu.entryGroupCount -= -1697745551;
            OptionMenu.softCache.put(this, -9154569291359923285L * entry.size);
            return false;
         } else {
            return headBefore != this.headIndex(2134395198);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apu.a(" + ')');
      }
   }

   /**
    * Unlinks the entry first so it is never linked twice, then places it at the first queued
    * element that isPreferredOrder accepts, or at the end. Returns false when placed at the first
    * element and true when placed at a later one. When appended, it returns true for an empty
    * queue and false after other entries.
    */
   boolean insertEntry(PackageEntry entry, byte unused) {
      try {
         boolean atHead = true;
         entry.unlinkWith(983193619);
         PackageEntry current = (PackageEntry)this.queue.first(-260013722);

         while(null != current) {
            if(LowIdPriorityWidget.isPreferredOrder(-159648571 * entry.index, current.index * -159648571, -1718310369)) {
               SlotProgress.linkAfter(entry, current, -1305321382);
               this.pending -= 1413719957;
               return !atHead;
            }

            current = (PackageEntry)this.queue.next(-1869054177);
            atHead = false;
         }

         this.queue.addLast(entry, 1414883999);
         this.pending -= 1413719957;
         return atHead;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apu.e(" + ')');
      }
   }

   /**
    * Returns the first entry's index, the same value as peekIndex.
    */
   int tailIndex() {
      return this.queue.sentinel.next != this.queue.sentinel?-159648571 * ((PackageEntry)this.queue.sentinel.next).index:-1;
   }

   /**
    * Returns the first entry's index, the same value as peekIndex.
    */
   int lastIndex() {
      return this.queue.sentinel.next != this.queue.sentinel?-159648571 * ((PackageEntry)this.queue.sentinel.next).index:-1;
   }

   /**
    * Same placement and result as insertEntry, without the error wrapper.
    */
   boolean insertSorted(PackageEntry entry) {
      boolean atHead = true;
      entry.unlinkWith(983193619);
      PackageEntry current = (PackageEntry)this.queue.first(-260013722);

      while(null != current) {
         if(LowIdPriorityWidget.isPreferredOrder(-159648571 * entry.index, current.index * -159648571, -934190211)) {
            SlotProgress.linkAfter(entry, current, -415873788);
            this.pending -= 1413719957;
            return !atHead;
         }

         current = (PackageEntry)this.queue.next(-1472878156);
         atHead = false;
      }

      this.queue.addLast(entry, 1112093583);
      this.pending -= 1413719957;
      return atHead;
   }

   /**
    * Starts with an empty queue and pending at 0.
    */
   CacheNode2(String key) {
      try {
         this.key = key;
         this.queue = new ActiveList();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apu.<init>(" + ')');
      }
   }

   /**
    * Same release logic as releaseEntry.
    */
   boolean releaseChecked(PackageEntry entry) {
      int headBefore = this.headIndex(-1763446858);
      entry.unlinkWith(983193619);
      this.pending -= -1413719957;
      if(0 == this.pending * 1904579651) {
         this.unlink((short)-9266);
         this.unlinkWith(983193619);
         OptionMenu.entryGroupCount -= -1697745551;
         OptionMenu.softCache.put(this, -9154569291359923285L * entry.size);
         return false;
      } else {
         return headBefore != this.headIndex(-1361862502);
      }
   }
}
