package unnamed;

/**
 * Declares lookups by byte and short keys, int counters, and methods that add, insert, move, swap,
 * set or remove CanvasRenderer links, some at an int index. It holds no state, so any rules for
 * link order belong to implementors.
 */
public interface LocEntity {
   int getCode(byte key);

   int getShortCode(short key);

   boolean isSet(int index);

   int indexOf(byte value);

   boolean contains(short value);

   void addLink(CanvasRenderer context);

   void insertLink(CanvasRenderer context, int index);

   void skipNext();

   int getTotal();

   int getFrames();

   int getSlot();

   boolean isEmpty();

   int getMaxIndex();

   int getSampleCount();

   int getMinIndex();

   int getUsed();

   void removeLink(CanvasRenderer context);

   void wake();

   void close();

   void suspend();

   boolean isLocked();

   void moveLink(CanvasRenderer context);

   void swapLink(CanvasRenderer context);

   void setLink(CanvasRenderer context, int index);

   void linkTo(CanvasRenderer context);

   void setCapacity(int capacity);
}
