package unnamed;

/**
 * Finds the position of a name hash in the array it was built from. The keys sit in an open
 * address table at least one and a half times their count, each beside its position.
 */
public class IntIndex {
   int[] table;

   public IntIndex(int[] keys) {
      int size = 1;
      while(size <= keys.length + (keys.length >> 1)) {
         size <<= 1;
      }

      this.table = new int[size + size];
      for(int i = 0; i < size + size; ++i) {
         this.table[i] = -1;
      }

      for(int i = 0; i < keys.length; ++i) {
         int slot = keys[i] & size - 1;
         while(this.table[slot + slot + 1] != -1) {
            slot = slot + 1 & size - 1;
         }

         this.table[slot + slot] = keys[i];
         this.table[slot + slot + 1] = i;
      }
   }

   /**
    * Returns the position of the name hash, or -1 when no key of the array has that value. The
    * keys are int hashes; the low 32 bits of the long hash are the same value.
    */
   public int lookup(long hash, int dummy) {
      int key = (int)hash;
      int mask = (this.table.length >> 1) - 1;
      int slot = key & mask;
      while(true) {
         int position = this.table[slot + slot + 1];
         if(position == -1) {
            return -1;
         }

         if(this.table[slot + slot] == key) {
            return position;
         }

         slot = slot + 1 & mask;
      }
   }
}
