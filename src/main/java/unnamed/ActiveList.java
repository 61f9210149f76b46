package unnamed;

import java.util.Iterator;

/**
 * A queue of LinkedNode entries kept in a ring around a sentinel. A node sits in one such queue at
 * a time: adding it unlinks it from where it was. first and next walk the queue from the oldest
 * entry; the walk ends with null.
 */
public class ActiveList implements Iterable {
   LinkedNode sentinel = new LinkedNode();
   LinkedNode cursor;

   public ActiveList() {
      this.sentinel.previous = this.sentinel;
      this.sentinel.next = this.sentinel;
   }

   public void addLast(LinkedNode node, int unused) {
      if (node.previous != null) {
         node.unlink();
      }

      node.previous = this.sentinel.previous;
      node.next = this.sentinel;
      node.previous.next = node;
      node.next.previous = node;
   }

   public LinkedNode first(int unused) {
      this.cursor = this.sentinel.next;
      return this.next(unused);
   }

   public LinkedNode next(int unused) {
      LinkedNode node = this.cursor;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   public LinkedNode removeFirst(byte unused) {
      LinkedNode node = this.sentinel.next;
      if (node == this.sentinel) {
         return null;
      } else {
         node.unlink();
         return node;
      }
   }

   public int size(byte unused) {
      int count = 0;
      for (LinkedNode node = this.sentinel.next; node != this.sentinel; node = node.next) {
         ++count;
      }

      return count;
   }

   public void clear(int unused) {
      while (this.sentinel.next != this.sentinel) {
         this.sentinel.next.unlink();
      }
   }

   /**
    * Walks the queue from the oldest entry with a cursor of its own, so it does not disturb
    * first and next.
    */
   @Override
   public Iterator iterator() {
      return new Iterator() {
         LinkedNode node = ActiveList.this.sentinel.next;

         @Override
         public boolean hasNext() {
            return this.node != ActiveList.this.sentinel;
         }

         @Override
         public Object next() {
            LinkedNode current = this.node;
            this.node = current.next;
            return current;
         }
      };
   }
}
