package unnamed;

import java.util.Iterator;

/**
 * Walks an ActiveList from sentinel.next and stops when the cursor reaches the sentinel. It keeps
 * a cursor of its own, so the list's first and next are not disturbed.
 */
public class ActiveListIterator implements Iterator {
   ActiveList list;
   LinkedNode nextNode;

   public ActiveListIterator(ActiveList list) {
      this.list = list;
      this.nextNode = list.sentinel.next;
   }

   /**
    * Rewinds to the oldest entry and returns it, or null when the list is empty.
    */
   public LinkedNode takeNextAt(int unused) {
      this.nextNode = this.list.sentinel.next;
      return (LinkedNode) this.next();
   }

   @Override
   public boolean hasNext() {
      return this.nextNode != null && this.nextNode != this.list.sentinel;
   }

   /**
    * Past the end this returns null rather than throwing. The cursor moves on before returning, so
    * unlinking the returned entry leaves the walk intact.
    */
   @Override
   public Object next() {
      LinkedNode current = this.nextNode;
      if (current == null || current == this.list.sentinel) {
         this.nextNode = null;
         return null;
      }
      this.nextNode = current.next;
      return current;
   }
}
