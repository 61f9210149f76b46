package unnamed;

import java.util.Stack;

/**
 * One drawn actor or loc that the mouse can pick: a walker's findPathTarget hands one out of the
 * pool after drawing, the scene's entity queue keeps it, and the menu hit-tests it against the
 * mouse. Entries go back to the pool (at most 200 kept) when they leave the queue.
 */
public class PickEntry {
   /**
    * Free entries. Access is under the stack's own lock.
    */
   static Stack pool = new Stack();
   /**
    * The picked walker; its slots hold the screen boxes its parts covered when drawn.
    */
   BaseWalker walker;
   /**
    * The queue holding this entry, set when the entry is queued.
    */
   ItemQueue queue;
   Object payload;
   boolean flag;

   /**
    * True when the point lies in the box of one of the walker's visible parts, widened by the
    * part's padding on every side. A walker without parts is never hit.
    */
   boolean hitTest(CanvasRenderer renderer, int x, int y, int unused) {
      if (this.walker == null || this.walker.slots == null) {
         return false;
      }
      for (int index = 0; index < this.walker.slots.length; ++index) {
         ComponentBox box = this.walker.slots[index];
         if (box.visible && x >= box.startX - box.padding && x <= box.endX + box.padding
               && y >= box.startY - box.padding && y <= box.endY + box.padding) {
            return true;
         }
      }
      return false;
   }
}
