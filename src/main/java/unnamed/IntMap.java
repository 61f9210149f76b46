/*
 * Declares an int-keyed store holding int, long and Object values, with capacity and slot
 * management. It extends the raw Iterable, so implementors supply iterator() and for-each loops
 * see elements as Object.
 */
package unnamed;

public interface IntMap extends Iterable {
   void ensureCapacity(int capacity);

   Object getObject(int key);

   void trim(int size);

   int hashOf(int key, int seed);

   void setTriple(int key, int value, int extra);

   int getHash(int key);

   void removeAt(int key);

   void putInt(int key, int value);

   void putLong(int key, long value);

   int lookup(int key);

   void setInt(int key, int value);

   void addInt(int key, int value);

   long getLong(int key);

   Object getObjectAt(int key, int index);

   void setLong(int key, long value);

   /**
    * putObject is the only writer here that also takes a byte of flags.
    */
   void putObject(int key, Object value, byte flags);

   Object getValue(int key);

   void setObject(int key, Object value);

   void clearAll();

   void compact();

   void freeSlot(int key);

   void addLong(int key, long value);

   void freeAt(int key);

   long getLongAt(int key, int index);
}
