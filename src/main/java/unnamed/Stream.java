/*
 * Declares position, length and cursor queries keyed by an index and a sub-index, plus three try
 * methods that also take a long position and return a boolean.
 */
package unnamed;

public interface Stream {
   int getSampleCount();

   long getPosition(int index, int subIndex);

   long getLength(int index, int subIndex);

   boolean trySeek(int index, int subIndex, long position);

   long getCursor(int index, int subIndex);

   void rewind();

   void closeStream();

   boolean tryWrite(int index, int subIndex, long position);

   boolean tryRead(int index, int subIndex, long position);

   int getIndex();
}
