package unnamed;

import java.util.Iterator;

/**
 * Walks an EventDispatcher list from the head on. remove unlinks the node last returned.
 */
public class DispatcherIterator implements Iterator {
   EventDispatcher list;
   CachedNode nextNode;
   CachedNode lastReturned = null;

   public DispatcherIterator(EventDispatcher list) {
      this.list = list;
      this.nextNode = this.list.head.next;
      this.lastReturned = null;
   }

   @Override
   public boolean hasNext() {
      return this.nextNode != this.list.head;
   }

   @Override
   public Object next() {
      CachedNode current = this.nextNode;
      if (current == this.list.head) {
         current = null;
         this.nextNode = null;
      } else {
         this.nextNode = current.next;
      }

      this.lastReturned = current;
      return current;
   }

   @Override
   public void remove() {
      if (null == this.lastReturned) {
         throw new IllegalStateException();
      }
      this.lastReturned.unlink((short)0);
      this.lastReturned = null;
   }
}
