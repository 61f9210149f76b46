/*
 * Declares index getters and Attachable lookups by index or range; it extends the raw Iterable, so
 * iteration yields Object.
 */
package unnamed;

public interface NodeParent extends Iterable {
   int getIndex();

   int getNodeIndex(byte key);

   Attachable getNode(int index);

   Attachable getNodeAt(int index);

   int getLayer();

   int getLevel();

   int getSize();

   Attachable getNodeRange(int start, int end);
}
