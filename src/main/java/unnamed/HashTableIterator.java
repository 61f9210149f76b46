/*
 * Walks every node of a LongHashTable bucket by bucket. Each bucket is a sentinel node, and a
 * bucket is empty when the sentinel's next is the sentinel itself. The iterator keeps the bucket
 * it is in, the node to hand out next and the node last handed out. The next-style methods return
 * a node and step forward, the has-style methods skip empty buckets without returning a node, and
 * the remove methods unlink the last node returned. reset and rewind restart a walk, and the
 * constructor calls reset; a static helper also turns a byte array or ByteBuffer into a byte
 * array.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;

public class HashTableIterator implements Iterator {

   /**
    * Reads always multiply it by one constant, and each move to the next bucket subtracts another,
    * so every site must use the same pair of constants.
    */
   int bucketIndex;
   /**
    * The node the next call hands out; when it equals the current bucket's sentinel, that bucket
    * is used up.
    */
   CachedNode currentNode;
   LongHashTable table;
   /**
    * The node most recently handed out, or null after a reset or a removal, which is what makes a
    * second remove in a row throw.
    */
   CachedNode lastNode = null;
   public static int sequence;

   public Object nextEntry() {
      CachedNode currentNode;
      // Within a bucket, return the current node and step along its chain; the sentinel marks the
      // bucket's end.
      if(this.currentNode != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
         lastNode = this.currentNode;
         this.currentNode = this.currentNode.next;
         return lastNode;
      } else {
         while(this.bucketIndex * -1891946327 < 1594457007 * this.table.bucketCount) {
            // Java evaluates the left operand first, so the index is stepped before the right side
            // reads it and both sides name the same bucket; a bucket whose sentinel links to
            // itself is skipped.
            if((currentNode = this.table.buckets[(this.bucketIndex -= 1625001063) * -1891946327 - 1].next) != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
               // The successor is saved before returning, so the walk continues from it even after
               // the returned node is removed.
               this.currentNode = currentNode.next;
               lastNode = currentNode;
               return currentNode;
            }
         }

         // Every remaining bucket was empty: the walk is over, and null comes back rather than an
         // exception.
         return null;
      }
   }

   public void removeCurrent() {
      // Throws if nothing has been returned since the last reset or removal, as the Iterator
      // contract requires.
      if(lastNode == null) {
         throw new IllegalStateException();
      } else {
         lastNode.removeFromList((short)-23370);
         lastNode = null;
      }
   }

   public HashTableIterator(LongHashTable table) {
      this.table = table;
      reset((byte)-33);
   }

   @Override
   public Object next(){
      CachedNode currentNode;
      // Same walk as nextEntry, reached through the Iterator interface.
      if(this.currentNode != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
         lastNode = this.currentNode;
         this.currentNode = this.currentNode.next;
         return lastNode;
      } else {
         while(this.bucketIndex * -1891946327 < 1594457007 * this.table.bucketCount) {
            if((currentNode = this.table.buckets[(this.bucketIndex -= 1625001063) * -1891946327 - 1].next) != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
               this.currentNode = currentNode.next;
               lastNode = currentNode;
               return currentNode;
            }
         }
         return null;
      }
   }

   @Override
   public void remove() {
      if(lastNode == null) {
         throw new IllegalStateException();
      } else {
         lastNode.removeFromList((short)-15188);
         lastNode = null;
      }
   }

   public boolean hasMoreNodes(){
      // Returns true at once when the current bucket still has nodes; otherwise it searches onward
      // and leaves currentNode on the first node found, so the following next takes its fast path.
      if(this.currentNode != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
         return true;
      } else {
         do {
            if(-1891946327 * this.bucketIndex >= this.table.bucketCount * 1594457007) {
               return false;
            }

            if(this.table.buckets[(this.bucketIndex -= 1625001063) * -1891946327 - 1].next != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
               this.currentNode = this.table.buckets[this.bucketIndex * -1891946327 - 1].next;
               return true;
            }

            // An empty bucket leaves currentNode on its sentinel, so once the last bucket is
            // passed every later call still finds the walk finished.
            this.currentNode = this.table.buckets[-1891946327 * this.bucketIndex - 1];
         } while(true);
      }
   }

   void reset(byte dummy){
      // currentNode and bucketIndex must be set together, since next and hasNext compare
      // currentNode with the sentinel of the bucket the index selects; if bucket 0 is empty, its
      // next is the sentinel itself and the first call moves straight on.
      this.currentNode = this.table.buckets[0].next;
      this.bucketIndex = -1625001063;
      this.lastNode = null;
   }

   @Override
   public boolean hasNext() {
      if(this.currentNode != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
         return true;
      } else {
         do {
            if(-1891946327 * this.bucketIndex >= this.table.bucketCount * 1594457007) {
               return false;
            }

            if(this.table.buckets[(this.bucketIndex -= 1625001063) * -1891946327 - 1].next != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
               this.currentNode = this.table.buckets[this.bucketIndex * -1891946327 - 1].next;
               return true;
            }

            this.currentNode = this.table.buckets[-1891946327 * this.bucketIndex - 1];
         } while(true);
      }
   }

   public Object nextEntryAlt() {
      // duplicate of nextEntry()
      CachedNode currentNode;
      if(this.currentNode != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
         lastNode = this.currentNode;
         this.currentNode = this.currentNode.next;
         return lastNode;
      } else {
         while(this.bucketIndex * -1891946327 < 1594457007 * this.table.bucketCount) {
            if((currentNode = this.table.buckets[(this.bucketIndex -= 1625001063) * -1891946327 - 1].next) != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
               this.currentNode = currentNode.next;
               lastNode = currentNode;
               return currentNode;
            }
         }

         return null;
      }
   }

   public Object nextEntryCopy() {
      // duplicate of nextEntry(), like nextEntryAlt
      CachedNode currentNode;
      if(this.currentNode != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
         lastNode = this.currentNode;
         this.currentNode = this.currentNode.next;
         return lastNode;
      } else {
         while(this.bucketIndex * -1891946327 < 1594457007 * this.table.bucketCount) {
            if((currentNode = this.table.buckets[(this.bucketIndex -= 1625001063) * -1891946327 - 1].next) != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
               this.currentNode = currentNode.next;
               lastNode = currentNode;
               return currentNode;
            }
         }

         return null;
      }
   }

   public boolean hasMoreEntries() {
      if(this.currentNode != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
         return true;
      } else {
         do {
            if(-1891946327 * this.bucketIndex >= this.table.bucketCount * 1594457007) {
               return false;
            }

            if(this.table.buckets[(this.bucketIndex -= 1625001063) * -1891946327 - 1].next != this.table.buckets[-1891946327 * this.bucketIndex - 1]) {
               this.currentNode = this.table.buckets[this.bucketIndex * -1891946327 - 1].next;
               return true;
            }

            this.currentNode = this.table.buckets[-1891946327 * this.bucketIndex - 1];
         } while(true);
      }
   }

   public CachedNode getFirst(byte dummy) {
      // Restarts the walk and hands out its first node, or null when every bucket is empty.
      reset((byte) 0xB3);
      return (CachedNode)this.next();
   }

   void rewind(){
      // Same restart as reset.
      this.currentNode = this.table.buckets[0].next;
      this.bucketIndex = -1625001063;
      this.lastNode = null;
   }

   public static byte[] toByteArray(Object data, boolean copy, int dummy) {//arg 3 unused.
      // Null passes through as null.
      if(null == data) {
         return null;
      } else if(data instanceof byte[]) {
         byte[] bytes = (byte[])((byte[])data);
         // Without copy the caller's array itself is returned, so later writes to either show in
         // both.
         if(copy) {
            bytes = Arrays.copyOf(bytes, bytes.length);
         }

         return bytes;
      } else if(data instanceof ByteBuffer) {
         ByteBuffer buffer = (ByteBuffer)data;
         // Always a fresh array of the full capacity, whatever the copy flag. The read starts at
         // position 0 and moves the position to the end; it throws BufferUnderflowException when
         // the limit is below the capacity, while capacity 8 with limit 8 gives 8 bytes.
         byte[] result = new byte[buffer.capacity()];
         buffer.position(0);
         buffer.get(result);
         return result;
      } else {
         // Any other type is rejected.
         throw new IllegalArgumentException();
      }
   }

}
