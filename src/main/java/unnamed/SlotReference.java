package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Being a WeakReference, get() returns null once the referent is collected; slotIndex survives
 * that.
 */
public class SlotReference extends WeakReference {
   SlotReference next;
   int slotIndex;

   SlotReference(Object referent, ReferenceQueue queue, int index, Object attachment) {
      super(referent, queue);
      // The index is kept multiplied by a fixed constant.
      this.slotIndex = index * 1130422633;
   }
}
