/*
 * A table of records that is filled from a PacketBuffer and then edited in place. Each record is
 * spread across parallel arrays: an optional long, an optional string key, a flag byte, a 32-bit
 * bit-field word, an extra int and a boolean. A second, shorter list holds optional long/string
 * pairs. A hash table keyed by int holds typed side values (int, long or string). One of the
 * reader methods (readFrom, loadFrom, decodeFrom, parseFrom, restoreFrom) must run first. It sets
 * hasLongs and hasStrings, which every later add, resize and lookup depends on. Adding, removing
 * or re-flagging a record keeps the highest-flag bookkeeping and the cached sort order consistent.
 */
package unnamed;

public class RecordTable {
   int seed;
   /**
    * Flag value 127. The setFlag methods refuse this value along with 126.
    */
   static final byte FLAG_EMPTY = 127;
   /**
    * The side table of typed values, keyed by int. Each value is an IntNode, LongEntry or
    * ObjectNode. The setters create the table with capacity 4 when it is null. The readers build
    * it with a capacity of up to 16.
    */
   LongHashTable slots;
   public boolean stateFlag;
   public static final byte NO_BYTE = -1;
   public byte fillValue;
   public byte defaultValue;
   public byte maxValue;
   public byte minValue;
   /**
    * Flag value 126. updateMaxIndex and addEntry write it onto the record that currently holds the
    * highest flag. setFlagAt refuses it as input, so only that bookkeeping can place it.
    */
   static final byte FLAG_MARK = 126;
   /**
    * Flag value 125. The max scan remembers the first record carrying it in firstHigh, and
    * setFlagAt consults it.
    */
   static final byte FLAG_HIGH = 125;
   /**
    * A cached permutation of record indices ordered by lowercased key. It is built lazily by the
    * sortedIndex methods and set to null by every add or remove so the next call rebuilds it.
    */
   int[] sortOrder;
   static final byte FLAG_CLEAR = 0;
   int auxValue;
   long timestamp;
   static final int MAX_VERSION = 6;
   /**
    * These per-record arrays are indexed from 0 to count - 1. Their length may exceed the count
    * after growth by 5, or after a reader reuses a longer array.
    */
   public byte[] flags;
   public int[] extras;
   /**
    * Every use reads the record count as -1622829445 * size. Readers store the value read times
    * -1809786701. The add methods subtract 1809786701 and the removal methods subtract
    * -1809786701.
    */
   public int size;
   /**
    * The stored index of the first record found holding flag 125, written as index * 1157275921
    * and read as -1598525455 * firstHigh.
    */
   public int firstHigh;
   public String label;
   long[] longValues;
   public boolean[] boolValues;
   public String[] extraStrings;
   long[] extraLongs;
   /**
    * The length of the extra pair list, read as 336672941 * extraCount. The append methods
    * subtract 1746080987 and the removal methods subtract -1746080987.
    */
   public int extraCount;
   /**
    * The stored index of the record with the highest flag, written as index * -701652521 and read
    * as -1032592921 * maxIndex. A reading of -1 means no record holds the mark.
    */
   public int maxIndex;
   int[] bitFields;
   public String[] keys;
   /**
    * This is set true by bit 2 of the content byte in a reader, and no shown code sets it false.
    * While true, keys and extraStrings are allocated, and the add methods require a non-empty
    * string.
    */
   boolean hasStrings;
   /**
    * This is set true by bit 1 of the content byte. While true, longValues and extraLongs are
    * allocated, and the add methods require a long greater than zero.
    */
   boolean hasLongs;

   /**
    * This stores a long under key in the side table and returns false only when a LongEntry there
    * already reads back the same value. Any other node type under the key is unlinked and replaced
    * by a new LongEntry.
    */
   boolean setLongValue(int key, long value) {
      if(this.slots != null) {
         CachedNode node = this.slots.get(key);
         if(null != node) {
            if(node instanceof LongEntry) {
               LongEntry entry = (LongEntry)node;
               // Stored longs are compared after multiplying by 7772136693711754197L, the same
               // factor getLongAt applies when reading.
               if(entry.value * 7772136693711754197L == value) {
                  return false;
               }

               entry.value = value * -6953864440203915907L;
               return true;
            }

            // The node under this key holds another type, so it is removed before the put below;
            // otherwise two nodes would share the key.
            node.unlink((short)-21881);
         }
      } else {
         this.slots = new LongHashTable(4);
      }

      this.slots.put(new LongEntry(value), key);
      return true;
   }

   /**
    * This reallocates every record array to the given capacity and copies the first count entries
    * into each new array. The long and key arrays are only touched while hasLongs or hasStrings is
    * set. The flag, bit-field, extra and boolean arrays are always resized, so all six stay the
    * same length for the add methods to fill.
    */
   void resizeMainArrays(int capacity, int unused) {
      try {
         if(this.hasLongs) {
            if(null != this.longValues) {
               long[] newLongs = new long[capacity];
               // Only the first count slots are copied, so a capacity below the count makes
               // arraycopy throw and go through the wrap below.
               System.arraycopy(this.longValues, 0, newLongs, 0, -1622829445 * this.size);
               this.longValues = newLongs;
            } else {
               this.longValues = new long[capacity];
            }
         }

         if(this.hasStrings) {
            if(null != this.keys) {
               String[] newKeys = new String[capacity];
               System.arraycopy(this.keys, 0, newKeys, 0, -1622829445 * this.size);
               this.keys = newKeys;
            } else {
               this.keys = new String[capacity];
            }
         }

         byte[] newFlags;
         if(null != this.flags) {
            newFlags = new byte[capacity];
            System.arraycopy(this.flags, 0, newFlags, 0, -1622829445 * this.size);
            this.flags = newFlags;
         } else {
            this.flags = new byte[capacity];
         }

         int[] newInts;
         if(this.bitFields != null) {
            newInts = new int[capacity];
            System.arraycopy(this.bitFields, 0, newInts, 0, -1622829445 * this.size);
            this.bitFields = newInts;
         } else {
            this.bitFields = new int[capacity];
         }

         if(this.extras != null) {
            newInts = new int[capacity];
            System.arraycopy(this.extras, 0, newInts, 0, this.size * -1622829445);
            this.extras = newInts;
         } else {
            this.extras = new int[capacity];
         }

         boolean[] newBools;
         if(this.boolValues != null) {
            newBools = new boolean[capacity];
            System.arraycopy(this.boolValues, 0, newBools, 0, this.size * -1622829445);
            this.boolValues = newBools;
         } else {
            this.boolValues = new boolean[capacity];
         }

      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through ErrorReporter.wrapError with a short tag naming
         // this method, the same pattern the other try blocks here follow.
         throw ErrorReporter.wrapError(e, "jl.p(" + ')');
      }
   }

   /**
    * This is the extra-pair version of resizeMainArrays. It copies the first extraCount longs and
    * strings into arrays of the new capacity, and only for the kinds that hasLongs and hasStrings
    * enable.
    */
   void resizeExtraArrays(int capacity, byte unused) {
      try {
         if(this.hasLongs) {
            if(null != this.extraLongs) {
               long[] newLongs = new long[capacity];
               System.arraycopy(this.extraLongs, 0, newLongs, 0, this.extraCount * 336672941);
               this.extraLongs = newLongs;
            } else {
               this.extraLongs = new long[capacity];
            }
         }

         if(this.hasStrings) {
            if(null != this.extraStrings) {
               String[] newStrings = new String[capacity];
               System.arraycopy(this.extraStrings, 0, newStrings, 0, 336672941 * this.extraCount);
               this.extraStrings = newStrings;
            } else {
               this.extraStrings = new String[capacity];
            }
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.e(" + ')');
      }
   }

   /**
    * This returns record indices ordered by key without regard to case, building the order once
    * and caching it in sortOrder. It lowercases a copy of the keys, leaving null keys as null, and
    * starts from the identity order 0..count-1. It then hands both arrays to
    * AlphaSource.sortByKeys. The keys array must exist whenever count is nonzero.
    */
   public int[] sortedIndexWithSeed(byte unused) {
      try {
         if(this.sortOrder == null) {
            String[] lowered = new String[this.size * -1622829445];
            this.sortOrder = new int[this.size * -1622829445];

            for(int i = 0; i < this.size * -1622829445; ++i) {
               lowered[i] = this.keys[i];
               if(null != lowered[i]) {
                  lowered[i] = lowered[i].toLowerCase();
               }

               this.sortOrder[i] = i;
            }

            // The keys array itself is left in insertion order. Only the copy and sortOrder are
            // passed on, so record indices stay valid for callers.
            AlphaSource.sortByKeys(lowered, this.sortOrder, (byte)-97);
         }

         return this.sortOrder;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.k(" + ')');
      }
   }

   /**
    * This reads bits lowBit through highBit of a record's bit-field word. It masks off everything
    * above highBit and shifts the rest right by lowBit. For example, with a word of 182
    * (10110110), lowBit 2 and highBit 5, the mask is 63, 182 & 63 = 54, and 54 >>> 2 = 13.
    */
   public int readBitFieldChecked(int index, int lowBit, int highBit, byte unused) {
      try {
         // When highBit is 31 the mask is the whole word, because 1 << 32 would wrap to 1 in Java
         // and give a mask of 0.
         int mask = highBit == 31?-1:(1 << 1 + highBit) - 1;
         return (this.bitFields[index] & mask) >>> lowBit;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.o(" + ')');
      }
   }

   /**
    * This returns the int stored under key, or null when there is no table, no node, or a node of
    * another type. IntNode.value is read back with -1323364665.
    */
   public Integer getIntegerAt(int key) {
      if(null == this.slots) {
         return null;
      } else {
         CachedNode node = this.slots.get(key);
         if(node != null && node instanceof IntNode) {
            IntNode entry = (IntNode)node;
            return new Integer(-1323364665 * entry.value);
         } else {
            return null;
         }
      }
   }

   /**
    * This returns the long under key as a new Long, or null when there is no table, no node, or a
    * node of another type. The stored value is multiplied by 7772136693711754197L on the way out.
    */
   public Long getLongAt(int key, int unused) {
      try {
         if(null == this.slots) {
            return null;
         } else {
            CachedNode node = this.slots.get(key);
            if(null != node && node instanceof LongEntry) {
               LongEntry entry = (LongEntry)node;
               return new Long(entry.value * 7772136693711754197L);
            } else {
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.v(" + ')');
      }
   }

   /**
    * This does the same as resizeExtraArrays without the error wrapping: it grows the enabled
    * extra arrays to capacity and keeps the first extraCount entries.
    */
   void reserveExtraSpace(int capacity) {
      if(this.hasLongs) {
         if(null != this.extraLongs) {
            long[] newLongs = new long[capacity];
            System.arraycopy(this.extraLongs, 0, newLongs, 0, this.extraCount * 336672941);
            this.extraLongs = newLongs;
         } else {
            this.extraLongs = new long[capacity];
         }
      }

      if(this.hasStrings) {
         if(null != this.extraStrings) {
            String[] newStrings = new String[capacity];
            System.arraycopy(this.extraStrings, 0, newStrings, 0, 336672941 * this.extraCount);
            this.extraStrings = newStrings;
         } else {
            this.extraStrings = new String[capacity];
         }
      }

   }

   /**
    * This follows the same steps as setLongValue. It returns false only when an equal LongEntry
    * already exists, updates that entry in place when the value differs, and replaces a node of
    * any other type.
    */
   boolean replaceLongValue(int key, long value) {
      if(this.slots != null) {
         CachedNode node = this.slots.get(key);
         if(null != node) {
            if(node instanceof LongEntry) {
               LongEntry entry = (LongEntry)node;
               if(entry.value * 7772136693711754197L == value) {
                  return false;
               }

               entry.value = value * -6953864440203915907L;
               return true;
            }

            node.unlink((short)-21199);
         }
      } else {
         this.slots = new LongHashTable(4);
      }

      this.slots.put(new LongEntry(value), key);
      return true;
   }

   /**
    * This returns the value of an ObjectNode under key, cast to String, or null when the table or
    * a matching node is missing.
    */
   public String getStringAt(int key, int unused) {
      try {
         if(this.slots == null) {
            return null;
         } else {
            CachedNode node = this.slots.get(key);
            if(node != null && node instanceof ObjectNode) {
               ObjectNode entry = (ObjectNode)node;
               return (String)entry.value;
            } else {
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.j(" + ')');
      }
   }

   /**
    * This removes the record at index by sliding every later entry in each array down by one. It
    * steps the count down first, so count - index is exactly the number of entries that follow the
    * removed one. A removal that empties the table drops all arrays and resets maxIndex and
    * firstHigh to their starting values. Otherwise the highest flag is recomputed, because the
    * removed record may have held the mark.
    */
   void removeEntry(int index, int unused) {
      try {
         if(index < 0 || index >= -1622829445 * this.size) {
            // The index must lie in 0..count-1. Anything else throws here, and nothing has been
            // changed at that point.
            throw new RuntimeException("");
         }

         this.size -= -1809786701;
         // Removing a record shifts indices, so the cached sort order no longer matches and is
         // dropped.
         this.sortOrder = null;
         if(0 == this.size * -1622829445) {
            this.longValues = null;
            this.keys = null;
            this.flags = null;
            this.bitFields = null;
            this.extras = null;
            this.boolValues = null;
            this.maxIndex = 701652521;
            this.firstHigh = -1157275921;
         } else {
            // The shared arrays are shifted unconditionally. Longs and keys are shifted only when
            // they exist, since hasLongs or hasStrings may have left them null.
            System.arraycopy(this.flags, index + 1, this.flags, index, -1622829445 * this.size - index);
            System.arraycopy(this.bitFields, index + 1, this.bitFields, index, -1622829445 * this.size - index);
            System.arraycopy(this.extras, 1 + index, this.extras, index, this.size * -1622829445 - index);
            System.arraycopy(this.boolValues, 1 + index, this.boolValues, index, this.size * -1622829445 - index);
            if(this.longValues != null) {
               System.arraycopy(this.longValues, index + 1, this.longValues, index, -1622829445 * this.size - index);
            }

            if(null != this.keys) {
               System.arraycopy(this.keys, 1 + index, this.keys, index, this.size * -1622829445 - index);
            }

            this.updateMaxIndex(-647816674);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.w(" + ')');
      }
   }

   // finds the entry with the highest flag and marks it with FLAG_MARK
   void updateMaxIndex(int unused) {
      try {
         int best;
         byte bestFlag;
         if(this.size * -1622829445 == 0) {
            this.maxIndex = 701652521;
            this.firstHigh = -1157275921;
         } else {
            // Both markers are reset before scanning so that stale indices from an earlier layout
            // cannot survive a removal.
            this.maxIndex = 701652521;
            this.firstHigh = -1157275921;
            bestFlag = this.flags[0];
            best = 0;

            int i;
            for(i = 1; i < this.size * -1622829445; ++i) {
               // A strict greater-than keeps the earliest of several equal maxima. A 125 that
               // loses its lead here is the only way an earlier index reaches firstHigh through
               // this branch.
               if(this.flags[i] > bestFlag) {
                  if(bestFlag == 125) {
                     this.firstHigh = best * 1157275921;
                  }

                  best = i;
                  bestFlag = this.flags[i];
               } else if(-1598525455 * this.firstHigh == -1 && this.flags[i] == 125) {
                  this.firstHigh = i * 1157275921;
               }
            }

            this.maxIndex = -701652521 * best;
            if(this.maxIndex * -1032592921 != -1) {
               byte mark = 126;
               // The winner's own flag is overwritten with 126, so the value that won is not kept.
               // A later scan still picks this record whenever no other flag exceeds 126.
               this.flags[this.maxIndex * -1032592921] = mark;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.g(" + ')');
      }
   }

   /**
    * This appends one long/string pair to the extra list and grows it by five slots when full. A
    * string of length zero counts as absent. The long must be positive exactly when hasLongs is
    * set, and a string must be present exactly when hasStrings is set; either mismatch throws
    * before anything is written.
    */
   void appendExtra(long longValue, String text, byte unused) {
      try {
         if(text != null && text.length() == 0) {
            text = null;
         }

         if(longValue > 0L != this.hasLongs) {
            throw new RuntimeException("");
         }

         if(this.hasStrings != (null != text)) {
            throw new RuntimeException("");
         }

         // Growth is to extraCount + 5. For example, 5 pairs in arrays of length 5 reallocate to
         // length 10, and the new pair goes to slot 5.
         if(longValue > 0L && (null == this.extraLongs || this.extraCount * 336672941 >= this.extraLongs.length) || null != text && (this.extraStrings == null || 336672941 * this.extraCount >= this.extraStrings.length)) {
            this.resizeExtraArrays(5 + 336672941 * this.extraCount, (byte)98);
         }

         if(null != this.extraLongs) {
            this.extraLongs[336672941 * this.extraCount] = longValue;
         }

         if(null != this.extraStrings) {
            this.extraStrings[336672941 * this.extraCount] = text;
         }

         this.extraCount -= 1746080987;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.t(" + ')');
      }
   }

   /**
    * This removes the extra pair at index. It steps the count down first, then slides the later
    * pairs down by the remaining count - index. When the list becomes empty, both arrays are
    * dropped instead. The index is not range-checked here.
    */
   void removeExtra(int index, int unused) {
      try {
         this.extraCount -= -1746080987;
         if(336672941 * this.extraCount == 0) {
            this.extraLongs = null;
            this.extraStrings = null;
         } else {
            if(null != this.extraLongs) {
               System.arraycopy(this.extraLongs, 1 + index, this.extraLongs, index, this.extraCount * 336672941 - index);
            }

            if(null != this.extraStrings) {
               System.arraycopy(this.extraStrings, index + 1, this.extraStrings, index, this.extraCount * 336672941 - index);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.b(" + ')');
      }
   }

   /**
    * This computes the same cached key-sorted order as sortedIndexWithSeed, without the error
    * wrapping.
    */
   public int[] sortedIndex() {
      if(this.sortOrder == null) {
         String[] lowered = new String[this.size * -1622829445];
         this.sortOrder = new int[this.size * -1622829445];

         for(int i = 0; i < this.size * -1622829445; ++i) {
            lowered[i] = this.keys[i];
            if(null != lowered[i]) {
               lowered[i] = lowered[i].toLowerCase();
            }

            this.sortOrder[i] = i;
         }

         AlphaSource.sortByKeys(lowered, this.sortOrder, (byte)3);
      }

      return this.sortOrder;
   }

   /**
    * This sets a record's boolean and returns index when the value changed, or -1 when it already
    * held that value. The bit and flag setters below use the same return convention.
    */
   int setBoolChanged(int index, boolean value, int unused) {
      try {
         if(this.boolValues[index] == value) {
            return -1;
         } else {
            this.boolValues[index] = value;
            return index;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.u(" + ')');
      }
   }

   /**
    * This writes value into bits lowBit through highBit of a record's word. It returns -1 when
    * those bits already match, otherwise index. Bits of value above the field width are dropped by
    * the mask. For example, with lowBit 2 and highBit 5 the mask is 63 ^ 3 = 60. Writing 5 into a
    * word of 182 gives 182 & ~60 = 130, then 130 | 20 = 150.
    */
   int writeBitField(int index, int value, int lowBit, int highBit, int unused) {
      try {
         // The upper part sets bits 0..highBit and the XOR removes bits 0..lowBit-1, leaving only
         // the field.
         int mask = (31 == highBit?-1:(1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
         int newBits = value << lowBit & mask;
         int current = this.bitFields[index];
         // Only the bits inside the field are compared, so changes elsewhere in the word do not
         // count as a difference.
         if(newBits == (current & mask)) {
            return -1;
         } else {
            this.bitFields[index] = current & ~mask | newBits;
            return index;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.z(" + ')');
      }
   }

   /**
    * This stores an int under key in the side table. It returns false only when an IntNode already
    * reads back the same value. An IntNode holding a different value is updated in place. A node
    * of another type is unlinked and replaced by a new IntNode.
    */
   boolean setIntValue(int key, int value, byte unused) {
      try {
         if(null != this.slots) {
            CachedNode node = this.slots.get(key);
            if(null != node) {
               if(node instanceof IntNode) {
                  IntNode entry = (IntNode)node;
                  // IntNode values are read through -1323364665 and written through -1941220617,
                  // matching getIntegerAt.
                  if(entry.value * -1323364665 == value) {
                     return false;
                  }

                  entry.value = -1941220617 * value;
                  return true;
               }

               node.unlink((short)-1144);
            }
         } else {
            this.slots = new LongHashTable(4);
         }

         IntNode created = new IntNode(value);
         this.slots.put(created, key);
         return true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.q(" + ')');
      }
   }

   /**
    * This writes value into bits lowBit through highBit of the int under key, using the same mask
    * as writeBitField. An existing IntNode keeps its other bits: for lowBit 4, highBit 7 and value
    * 10, the mask is 240 and the bits to set are 160. A stored 4660 (0x1234) becomes 0x1204 after
    * clearing and 0x12A4 after the OR. With no IntNode present, a new node holds only the field
    * bits.
    */
   boolean setBitsAt(int key, int value, int lowBit, int highBit, byte unused) {
      try {
         int mask = (31 == highBit?-1:(1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
         int newBits = value << lowBit & mask;
         if(this.slots != null) {
            CachedNode node = this.slots.get(key);
            if(node != null) {
               if(node instanceof IntNode) {
                  IntNode entry = (IntNode)node;
                  if(newBits == (-1323364665 * entry.value & mask)) {
                     return false;
                  }

                  // The clear and the OR are two separate stores, each re-encoding the value, so
                  // the second step must read back what the first wrote.
                  entry.value = -1941220617 * (-1323364665 * entry.value & ~mask);
                  entry.value = -1941220617 * (-1323364665 * entry.value | newBits);
                  return true;
               }

               // A node of another type under this key is removed, and the IntNode created below
               // replaces it.
               node.unlink((short)-551);
            }
         } else {
            this.slots = new LongHashTable(4);
         }

         this.slots.put(new IntNode(newBits), key);
         return true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.f(" + ')');
      }
   }

   /**
    * This stores a long under key by the same rules as setLongValue, with failures wrapped for
    * reporting.
    */
   boolean setLongEntry(int key, long value) {
      try {
         if(this.slots != null) {
            CachedNode node = this.slots.get(key);
            if(null != node) {
               if(node instanceof LongEntry) {
                  LongEntry entry = (LongEntry)node;
                  if(entry.value * 7772136693711754197L == value) {
                     return false;
                  }

                  entry.value = value * -6953864440203915907L;
                  return true;
               }

               node.unlink((short)-2272);
            }
         } else {
            this.slots = new LongHashTable(4);
         }

         this.slots.put(new LongEntry(value), key);
         return true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.i(" + ')');
      }
   }

   /**
    * This stores a string under key. A null value becomes the empty string, and a value longer
    * than 80 characters is cut to its first 80. It returns false only when a String with equal
    * contents is already stored. A differing String is replaced by a new ObjectNode rather than
    * changed in place.
    */
   boolean setStringValue(int key, String value, int unused) {
      try {
         if(value == null) {
            value = "";
         } else if(value.length() > 80) {
            value = value.substring(0, 80);
         }

         if(this.slots != null) {
            CachedNode node = this.slots.get(key);
            if(null != node) {
               if(node instanceof ObjectNode) {
                  ObjectNode entry = (ObjectNode)node;
                  if(entry.value instanceof String) {
                     if(value.equals(entry.value)) {
                        return false;
                     }

                     entry.unlink((short)-18115);
                     // The replacement node goes under the key read back from the old node's key
                     // field, decoded with -2329590788501447949L.
                     this.slots.put(new ObjectNode(value), entry.key * -2329590788501447949L);
                     return true;
                  }
               }

               // An ObjectNode whose value is not a String reaches here and is replaced like
               // any other node.
               node.unlink((short)-12690);
            }
         } else {
            this.slots = new LongHashTable(4);
         }

         ObjectNode created = new ObjectNode(value);
         this.slots.put(created, key);
         return true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.m(" + ')');
      }
   }

   /**
    * This loads the whole table from buffer in a fixed order, reusing any existing array that is
    * already long enough. Fields appear in this order: a version byte from 1 to 6, then a content
    * byte, then seed, auxValue, count, extra count and label. A skipped int follows from version 4
    * on. After that come a state byte and four signed bytes, then the records, then the extra
    * pairs, and finally the keyed side values from version 3 on.
    */
   void readFrom(PacketBuffer buffer, short unused) {
      try {
         int version = buffer.readUnsignedByte(-1577804283);
         if(version < 1 || version > 6) {
            // Versions outside 1..6 are refused with the version number as the message, before any
            // field is changed.
            throw new RuntimeException("" + version);
         }

         int contentFlags = buffer.readUnsignedByte(-2052430072);
         // Content bit 1 turns on longs and bit 2 turns on strings. Neither bit turns a kind off,
         // so a kind enabled by an earlier load stays enabled.
         if(0 != (contentFlags & 1)) {
            this.hasLongs = true;
         }

         if(0 != (contentFlags & 2)) {
            this.hasStrings = true;
         }

         // For a kind that is not enabled, the arrays are dropped so that no stale data from an
         // earlier load is kept.
         if(!this.hasLongs) {
            this.longValues = null;
            this.extraLongs = null;
         }

         if(!this.hasStrings) {
            this.keys = null;
            this.extraStrings = null;
         }

         this.seed = 1915291869 * buffer.readInt((byte)-58);
         this.auxValue = 481659421 * buffer.readInt((byte)-122);
         // Streams of version 3 or lower get a fixed offset added to a nonzero auxValue. A zero
         // value is kept as is.
         if(version <= 3 && this.auxValue * 1531414581 != 0) {
            this.auxValue += 819740448;
         }

         this.size = -1809786701 * buffer.readUnsignedShort((byte)-29);
         this.extraCount = -1746080987 * buffer.readUnsignedByte(-932018007);
         this.label = buffer.readString((byte)34);
         if(version >= 4) {
            // From version 4 an extra int sits here. It is read to keep the stream aligned, and
            // its value is dropped.
            buffer.readInt((byte)-67);
         }

         // Only a byte equal to 1 makes stateFlag true; any other value, including 2, gives false.
         this.stateFlag = buffer.readUnsignedByte(-1908267778) == 1;
         this.minValue = buffer.readByteSigned(-1348456934);
         this.maxValue = buffer.readByteSigned(-1075859512);
         this.defaultValue = buffer.readByteSigned(-1734312800);
         this.fillValue = buffer.readByteSigned(-2135242656);
         int i;
         if(-1622829445 * this.size > 0) {
            // An array is reallocated only when it is missing or shorter than the count. An array
            // left longer by earlier growth is reused as is.
            if(this.hasLongs && (this.longValues == null || this.longValues.length < -1622829445 * this.size)) {
               this.longValues = new long[-1622829445 * this.size];
            }

            if(this.hasStrings && (this.keys == null || this.keys.length < -1622829445 * this.size)) {
               this.keys = new String[this.size * -1622829445];
            }

            if(null == this.flags || this.flags.length < -1622829445 * this.size) {
               this.flags = new byte[this.size * -1622829445];
            }

            if(null == this.bitFields || this.bitFields.length < this.size * -1622829445) {
               this.bitFields = new int[this.size * -1622829445];
            }

            if(this.extras == null || this.extras.length < this.size * -1622829445) {
               this.extras = new int[-1622829445 * this.size];
            }

            if(this.boolValues == null || this.boolValues.length < this.size * -1622829445) {
               this.boolValues = new boolean[this.size * -1622829445];
            }

            // Each record is read field by field in this order: long, key, flag, bits, extra,
            // boolean. Fields that a version lacks are filled with 0 or false, except bitFields,
            // which is not written for version 1.
            for(i = 0; i < -1622829445 * this.size; ++i) {
               if(this.hasLongs) {
                  this.longValues[i] = buffer.readLongAlt((byte)-56);
               }

               if(this.hasStrings) {
                  this.keys[i] = buffer.readNullableString(-862250574);
               }

               this.flags[i] = buffer.readByteSigned(-1954433370);
               if(version >= 2) {
                  this.bitFields[i] = buffer.readInt((byte)-124);
               }

               if(version >= 5) {
                  this.extras[i] = buffer.readUnsignedShort((byte)-67);
               } else {
                  this.extras[i] = 0;
               }

               if(version >= 6) {
                  this.boolValues[i] = buffer.readUnsignedByte(-1277173409) == 1;
               } else {
                  this.boolValues[i] = false;
               }
            }

            // The flags just read are scanned so that maxIndex, firstHigh and the 126 mark match
            // the loaded data.
            this.updateMaxIndex(1425841747);
         }

         if(336672941 * this.extraCount > 0) {
            if(this.hasLongs && (this.extraLongs == null || this.extraLongs.length < 336672941 * this.extraCount)) {
               this.extraLongs = new long[336672941 * this.extraCount];
            }

            if(this.hasStrings && (this.extraStrings == null || this.extraStrings.length < 336672941 * this.extraCount)) {
               this.extraStrings = new String[336672941 * this.extraCount];
            }

            for(i = 0; i < 336672941 * this.extraCount; ++i) {
               if(this.hasLongs) {
                  this.extraLongs[i] = buffer.readLongAlt((byte)-107);
               }

               if(this.hasStrings) {
                  this.extraStrings[i] = buffer.readNullableString(-2123874033);
               }
            }
         }

         // The side table is rebuilt only when the count is positive, using a capacity that is the
         // count rounded up to a power of two and capped at 16. For example, 5 entries give 8 and
         // 40 entries give 16.
         if(version >= 3) {
            i = buffer.readUnsignedShort((byte)-112);
            if(i > 0) {
               LongHashTable table = new LongHashTable(i < 16?MathUtils.ceilPowerOfTwo(i):16);
               this.slots = table;

               while(i-- > 0) {
                  // the top two bits give the entry type, the rest the key
                  int header = buffer.readInt((byte)-121);
                  // Each header keeps the key in its low 30 bits and the type in its top two. For
                  // example, 0x40000005 is type 1 (a long) with key 5.
                  int key = header & 1073741823;
                  int type = header >>> 30;
                  // Type 0 carries an int, type 1 a long and type 2 a string. Type 3 makes the
                  // loop read no value for that header.
                  if(0 == type) {
                     int intValue = buffer.readInt((byte)-60);
                     this.slots.put(new IntNode(intValue), key);
                  } else if(1 == type) {
                     long longValue = buffer.readLongAlt((byte)-72);
                     this.slots.put(new LongEntry(longValue), key);
                  } else if(type == 2) {
                     String stringValue = buffer.readString((byte)100);
                     this.slots.put(new ObjectNode(stringValue), key);
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.r(" + ')');
      }
   }

   /**
    * This returns the ObjectNode value under key as a String, or null, in the same way as
    * getStringAt.
    */
   public String getString(int key) {
      if(this.slots == null) {
         return null;
      } else {
         CachedNode node = this.slots.get(key);
         if(node != null && node instanceof ObjectNode) {
            ObjectNode entry = (ObjectNode)node;
            return (String)entry.value;
         } else {
            return null;
         }
      }
   }

   /**
    * This builds a table straight from buffer. It resets seed, label and auxValue and puts
    * maxIndex and firstHigh at their starting values, then runs readFrom. hasLongs and hasStrings
    * start false, so only the content byte of this stream enables them.
    */
   public RecordTable(PacketBuffer buffer) {
      try {
         this.seed = 0;
         this.label = null;
         this.auxValue = 0;
         this.maxIndex = 701652521;
         this.firstHigh = -1157275921;
         this.readFrom(buffer, (short)-22311);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.<init>(" + ')');
      }
   }

   /**
    * This grows the enabled extra arrays to capacity, keeping the first extraCount entries, in the
    * same way as reserveExtraSpace.
    */
   void reserveExtraCapacity(int capacity) {
      if(this.hasLongs) {
         if(null != this.extraLongs) {
            long[] newLongs = new long[capacity];
            System.arraycopy(this.extraLongs, 0, newLongs, 0, this.extraCount * 336672941);
            this.extraLongs = newLongs;
         } else {
            this.extraLongs = new long[capacity];
         }
      }

      if(this.hasStrings) {
         if(null != this.extraStrings) {
            String[] newStrings = new String[capacity];
            System.arraycopy(this.extraStrings, 0, newStrings, 0, 336672941 * this.extraCount);
            this.extraStrings = newStrings;
         } else {
            this.extraStrings = new String[capacity];
         }
      }

   }

   /**
    * This has the same extra-array growth as reserveExtraSpace.
    */
   void reserveExtraBuffer(int capacity) {
      if(this.hasLongs) {
         if(null != this.extraLongs) {
            long[] newLongs = new long[capacity];
            System.arraycopy(this.extraLongs, 0, newLongs, 0, this.extraCount * 336672941);
            this.extraLongs = newLongs;
         } else {
            this.extraLongs = new long[capacity];
         }
      }

      if(this.hasStrings) {
         if(null != this.extraStrings) {
            String[] newStrings = new String[capacity];
            System.arraycopy(this.extraStrings, 0, newStrings, 0, 336672941 * this.extraCount);
            this.extraStrings = newStrings;
         } else {
            this.extraStrings = new String[capacity];
         }
      }

   }

   /**
    * This has the same extra-array growth as reserveExtraSpace.
    */
   void reserveExtraRoom(int capacity) {
      if(this.hasLongs) {
         if(null != this.extraLongs) {
            long[] newLongs = new long[capacity];
            System.arraycopy(this.extraLongs, 0, newLongs, 0, this.extraCount * 336672941);
            this.extraLongs = newLongs;
         } else {
            this.extraLongs = new long[capacity];
         }
      }

      if(this.hasStrings) {
         if(null != this.extraStrings) {
            String[] newStrings = new String[capacity];
            System.arraycopy(this.extraStrings, 0, newStrings, 0, 336672941 * this.extraCount);
            this.extraStrings = newStrings;
         } else {
            this.extraStrings = new String[capacity];
         }
      }

   }

   /**
    * This returns the index of the first record whose key equals name exactly, with case
    * mattering, or -1. A null or empty name gives -1 without scanning. The scan calls equals on
    * each stored key, so the keys up to the count must be non-null.
    */
   public int findKeyIndex(String name) {
      if(name != null && name.length() != 0) {
         int i = 0;

         while(true) {
            if(i < -1622829445 * this.size) {
               if(!this.keys[i].equals(name)) {
                  ++i;
                  continue;
               }

               return i;
            }

            return -1;
         }
      } else {
         return -1;
      }
   }

   /**
    * This performs the same masked bit write as writeBitField, returning index on change or -1
    * when the field already holds the value.
    */
   int writeBits(int index, int value, int lowBit, int highBit) {
      int mask = (31 == highBit?-1:(1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
      int newBits = value << lowBit & mask;
      int current = this.bitFields[index];
      if(newBits == (current & mask)) {
         return -1;
      } else {
         this.bitFields[index] = current & ~mask | newBits;
         return index;
      }
   }

   /**
    * This performs the same case-sensitive linear key search as findKeyIndex.
    */
   public int lookupKeyIndex(String name) {
      if(name != null && name.length() != 0) {
         int i = 0;

         while(true) {
            if(i < -1622829445 * this.size) {
               if(!this.keys[i].equals(name)) {
                  ++i;
                  continue;
               }

               return i;
            }

            return -1;
         }
      } else {
         return -1;
      }
   }

   /**
    * This performs the same case-sensitive linear key search as findKeyIndex.
    */
   public int searchKeyIndex(String name) {
      if(name != null && name.length() != 0) {
         int i = 0;

         while(true) {
            if(i < -1622829445 * this.size) {
               if(!this.keys[i].equals(name)) {
                  ++i;
                  continue;
               }

               return i;
            }

            return -1;
         }
      } else {
         return -1;
      }
   }

   /**
    * This runs the same stream layout and steps as readFrom, without the error wrapping.
    */
   void loadFrom(PacketBuffer buffer) {
      int version = buffer.readUnsignedByte(-1631104772);
      if(version < 1 || version > 6) {
         throw new RuntimeException("" + version);
      }

      int contentFlags = buffer.readUnsignedByte(-1813460464);
      if(0 != (contentFlags & 1)) {
         this.hasLongs = true;
      }

      if(0 != (contentFlags & 2)) {
         this.hasStrings = true;
      }

      if(!this.hasLongs) {
         this.longValues = null;
         this.extraLongs = null;
      }

      if(!this.hasStrings) {
         this.keys = null;
         this.extraStrings = null;
      }

      this.seed = 1915291869 * buffer.readInt((byte)-78);
      this.auxValue = 481659421 * buffer.readInt((byte)-43);
      if(version <= 3 && this.auxValue * 1531414581 != 0) {
         this.auxValue += 819740448;
      }

      this.size = -1809786701 * buffer.readUnsignedShort((byte)-74);
      // The extra pair count is a single unsigned byte, so at most 255 pairs are read, while the
      // record count uses an unsigned short.
      this.extraCount = -1746080987 * buffer.readUnsignedByte(-1456633508);
      this.label = buffer.readString((byte)57);
      if(version >= 4) {
         buffer.readInt((byte)-25);
      }

      this.stateFlag = buffer.readUnsignedByte(-791207442) == 1;
      this.minValue = buffer.readByteSigned(-1450795273);
      this.maxValue = buffer.readByteSigned(-1057302616);
      this.defaultValue = buffer.readByteSigned(-1089643170);
      this.fillValue = buffer.readByteSigned(-2124880326);
      int i;
      if(-1622829445 * this.size > 0) {
         if(this.hasLongs && (this.longValues == null || this.longValues.length < -1622829445 * this.size)) {
            this.longValues = new long[-1622829445 * this.size];
         }

         if(this.hasStrings && (this.keys == null || this.keys.length < -1622829445 * this.size)) {
            this.keys = new String[this.size * -1622829445];
         }

         if(null == this.flags || this.flags.length < -1622829445 * this.size) {
            this.flags = new byte[this.size * -1622829445];
         }

         if(null == this.bitFields || this.bitFields.length < this.size * -1622829445) {
            this.bitFields = new int[this.size * -1622829445];
         }

         if(this.extras == null || this.extras.length < this.size * -1622829445) {
            this.extras = new int[-1622829445 * this.size];
         }

         if(this.boolValues == null || this.boolValues.length < this.size * -1622829445) {
            this.boolValues = new boolean[this.size * -1622829445];
         }

         for(i = 0; i < -1622829445 * this.size; ++i) {
            if(this.hasLongs) {
               this.longValues[i] = buffer.readLongAlt((byte)-82);
            }

            if(this.hasStrings) {
               this.keys[i] = buffer.readNullableString(-1269099382);
            }

            this.flags[i] = buffer.readByteSigned(-2111095483);
            if(version >= 2) {
               this.bitFields[i] = buffer.readInt((byte)-86);
            }

            if(version >= 5) {
               this.extras[i] = buffer.readUnsignedShort((byte)-107);
            } else {
               this.extras[i] = 0;
            }

            if(version >= 6) {
               this.boolValues[i] = buffer.readUnsignedByte(-1008532053) == 1;
            } else {
               this.boolValues[i] = false;
            }
         }

         this.updateMaxIndex(-44324901);
      }

      if(336672941 * this.extraCount > 0) {
         if(this.hasLongs && (this.extraLongs == null || this.extraLongs.length < 336672941 * this.extraCount)) {
            this.extraLongs = new long[336672941 * this.extraCount];
         }

         if(this.hasStrings && (this.extraStrings == null || this.extraStrings.length < 336672941 * this.extraCount)) {
            this.extraStrings = new String[336672941 * this.extraCount];
         }

         for(i = 0; i < 336672941 * this.extraCount; ++i) {
            if(this.hasLongs) {
               this.extraLongs[i] = buffer.readLongAlt((byte)-116);
            }

            if(this.hasStrings) {
               this.extraStrings[i] = buffer.readNullableString(-1165037899);
            }
         }
      }

      if(version >= 3) {
         i = buffer.readUnsignedShort((byte)-82);
         if(i > 0) {
            // Sizing follows readFrom: the entry count rounded up to a power of two, with 16 as
            // the upper bound.
            LongHashTable table = new LongHashTable(i < 16?MathUtils.ceilPowerOfTwo(i):16);
            this.slots = table;

            while(i-- > 0) {
               int header = buffer.readInt((byte)-6);
               int key = header & 1073741823;
               int type = header >>> 30;
               if(0 == type) {
                  int intValue = buffer.readInt((byte)-70);
                  this.slots.put(new IntNode(intValue), key);
               } else if(1 == type) {
                  long longValue = buffer.readLongAlt((byte)-95);
                  this.slots.put(new LongEntry(longValue), key);
               } else if(type == 2) {
                  String stringValue = buffer.readString((byte)28);
                  this.slots.put(new ObjectNode(stringValue), key);
               }
            }
         }
      }

   }

   /**
    * This performs the same case-sensitive linear key search as findKeyIndex, with failures
    * wrapped for reporting.
    */
   public int indexOfKey(String name, int unused) {
      try {
         if(name != null && name.length() != 0) {
            int i = 0;

            while(true) {
               if(i < -1622829445 * this.size) {
                  if(!this.keys[i].equals(name)) {
                     ++i;
                     continue;
                  }

                  return i;
               }

               return -1;
            }
         } else {
            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.a(" + ')');
      }
   }

   /**
    * This performs the same case-sensitive linear key search as findKeyIndex.
    */
   public int keyIndex(String name) {
      if(name != null && name.length() != 0) {
         int i = 0;

         while(true) {
            if(i < -1622829445 * this.size) {
               if(!this.keys[i].equals(name)) {
                  ++i;
                  continue;
               }

               return i;
            }

            return -1;
         }
      } else {
         return -1;
      }
   }

   /**
    * This returns the int under key through the same decoding as getIntegerAt, or null.
    */
   public Integer getIntegerSlot(int key) {
      if(null == this.slots) {
         return null;
      } else {
         CachedNode node = this.slots.get(key);
         if(node != null && node instanceof IntNode) {
            IntNode entry = (IntNode)node;
            return new Integer(-1323364665 * entry.value);
         } else {
            return null;
         }
      }
   }

   /**
    * This sets a record's flag and rescans for the maximum. It returns index on change and -1
    * otherwise. Flags 126 and 127 are refused outright. The current maximum record cannot be
    * changed unless firstHigh points at a record still holding 125 or more.
    */
   int setFlagAt(int index, byte flag, int unused) {
      try {
         if(126 != flag && flag != 127) {
            // The maximum record is locked when firstHigh reads -1 or points at a record whose
            // flag has dropped below 125.
            if(index == -1032592921 * this.maxIndex && (-1 == -1598525455 * this.firstHigh || this.flags[this.firstHigh * -1598525455] < 125)) {
               return -1;
            } else if(this.flags[index] == flag) {
               return -1;
            } else {
               this.flags[index] = flag;
               // Changing any flag can move the maximum, so the full scan runs after every
               // accepted change.
               this.updateMaxIndex(284126131);
               return index;
            }
         } else {
            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.d(" + ')');
      }
   }

   /**
    * This returns the int under key through the same decoding as getIntegerAt, or null.
    */
   public Integer getInteger(int key) {
      if(null == this.slots) {
         return null;
      } else {
         CachedNode node = this.slots.get(key);
         if(node != null && node instanceof IntNode) {
            IntNode entry = (IntNode)node;
            return new Integer(-1323364665 * entry.value);
         } else {
            return null;
         }
      }
   }

   /**
    * This sets a flag under the same rules and return values as setFlagAt, without the error
    * wrapping.
    */
   int setFlagPlain(int index, byte flag) {
      if(126 != flag && flag != 127) {
         if(index == -1032592921 * this.maxIndex && (-1 == -1598525455 * this.firstHigh || this.flags[this.firstHigh * -1598525455] < 125)) {
            return -1;
         } else if(this.flags[index] == flag) {
            return -1;
         } else {
            this.flags[index] = flag;
            this.updateMaxIndex(1754019823);
            return index;
         }
      } else {
         return -1;
      }
   }

   /**
    * This sets a flag under the same rules and return values as setFlagAt.
    */
   int setFlagSimple(int index, byte flag) {
      if(126 != flag && flag != 127) {
         if(index == -1032592921 * this.maxIndex && (-1 == -1598525455 * this.firstHigh || this.flags[this.firstHigh * -1598525455] < 125)) {
            return -1;
         } else if(this.flags[index] == flag) {
            return -1;
         } else {
            this.flags[index] = flag;
            this.updateMaxIndex(45227066);
            return index;
         }
      } else {
         return -1;
      }
   }

   /**
    * This appends a record with the given long, key and extra value. Its flag, bits and boolean
    * start at zero or false. An empty key counts as absent. The long must be positive exactly when
    * hasLongs is set, and a key must be present exactly when hasStrings is set. When the long or
    * key array is full, every record array grows to count + 5, so 5 records become arrays of
    * length 10.
    */
   void addEntry(long longValue, String key, int extra, int unused) {
      try {
         if(key != null && key.length() == 0) {
            key = null;
         }

         if(this.hasLongs != longValue > 0L) {
            throw new RuntimeException("");
         }

         if(this.hasStrings != (key != null)) {
            throw new RuntimeException("");
         }

         // Growth is triggered only by the long or key array being full. The other arrays have the
         // same length after resizeMainArrays, so they never need a separate check.
         if(longValue > 0L && (this.longValues == null || this.size * -1622829445 >= this.longValues.length) || null != key && (this.keys == null || -1622829445 * this.size >= this.keys.length)) {
            this.resizeMainArrays(5 + -1622829445 * this.size, 1535241318);
         }

         if(this.longValues != null) {
            this.longValues[this.size * -1622829445] = longValue;
         }

         if(this.keys != null) {
            this.keys[this.size * -1622829445] = key;
         }

         byte mark;
         // When no record holds the mark, the new record takes it and its flag is written as 126.
         // Otherwise it starts at 0 and leaves the current maximum in place.
         if(-1 == this.maxIndex * -1032592921) {
            this.maxIndex = this.size * -860636083;
            mark = 126;
            this.flags[-1622829445 * this.size] = mark;
         } else {
            this.flags[this.size * -1622829445] = 0;
         }

         this.bitFields[this.size * -1622829445] = 0;
         this.extras[-1622829445 * this.size] = extra;
         this.boolValues[this.size * -1622829445] = false;
         // The count goes up only after every array slot is written, and the sort cache is dropped
         // because the order now lacks this record.
         this.size -= 1809786701;
         this.sortOrder = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.n(" + ')');
      }
   }

   /**
    * This returns the int under key through the same decoding as getIntegerAt, or null, with
    * failures wrapped for reporting.
    */
   public Integer getIntegerChecked(int key, int unused) {
      try {
         if(null == this.slots) {
            return null;
         } else {
            CachedNode node = this.slots.get(key);
            if(node != null && node instanceof IntNode) {
               IntNode entry = (IntNode)node;
               return new Integer(-1323364665 * entry.value);
            } else {
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.l(" + ')');
      }
   }

   /**
    * This computes the same cached, lowercased key order as sortedIndexWithSeed.
    */
   public int[] sortedIndexLowercase() {
      if(this.sortOrder == null) {
         String[] lowered = new String[this.size * -1622829445];
         this.sortOrder = new int[this.size * -1622829445];

         for(int i = 0; i < this.size * -1622829445; ++i) {
            lowered[i] = this.keys[i];
            if(null != lowered[i]) {
               lowered[i] = lowered[i].toLowerCase();
            }

            this.sortOrder[i] = i;
         }

         AlphaSource.sortByKeys(lowered, this.sortOrder, (byte)-15);
      }

      return this.sortOrder;
   }

   /**
    * This appends a record by the same checks, growth and mark handling as addEntry, without the
    * error wrapping.
    */
   void addEntryPlain(long longValue, String key, int extra) {
      if(key != null && key.length() == 0) {
         key = null;
      }

      if(this.hasLongs != longValue > 0L) {
         throw new RuntimeException("");
      } else if(this.hasStrings != (key != null)) {
         throw new RuntimeException("");
      } else {
         if(longValue > 0L && (this.longValues == null || this.size * -1622829445 >= this.longValues.length) || null != key && (this.keys == null || -1622829445 * this.size >= this.keys.length)) {
            this.resizeMainArrays(5 + -1622829445 * this.size, -185929759);
         }

         if(this.longValues != null) {
            this.longValues[this.size * -1622829445] = longValue;
         }

         if(this.keys != null) {
            this.keys[this.size * -1622829445] = key;
         }

         byte mark;
         if(-1 == this.maxIndex * -1032592921) {
            this.maxIndex = this.size * -860636083;
            mark = 126;
            this.flags[-1622829445 * this.size] = mark;
         } else {
            this.flags[this.size * -1622829445] = 0;
         }

         this.bitFields[this.size * -1622829445] = 0;
         this.extras[-1622829445 * this.size] = extra;
         this.boolValues[this.size * -1622829445] = false;
         this.size -= 1809786701;
         this.sortOrder = null;
      }
   }

   /**
    * This removes a record in the same way as removeEntry. An index outside 0..count-1 throws and
    * leaves everything unchanged.
    */
   void removeEntryUnchecked(int index) {
      if(index >= 0 && index < -1622829445 * this.size) {
         this.size -= -1809786701;
         this.sortOrder = null;
         if(0 == this.size * -1622829445) {
            this.longValues = null;
            this.keys = null;
            this.flags = null;
            this.bitFields = null;
            this.extras = null;
            this.boolValues = null;
            this.maxIndex = 701652521;
            this.firstHigh = -1157275921;
         } else {
            System.arraycopy(this.flags, index + 1, this.flags, index, -1622829445 * this.size - index);
            System.arraycopy(this.bitFields, index + 1, this.bitFields, index, -1622829445 * this.size - index);
            System.arraycopy(this.extras, 1 + index, this.extras, index, this.size * -1622829445 - index);
            System.arraycopy(this.boolValues, 1 + index, this.boolValues, index, this.size * -1622829445 - index);
            if(this.longValues != null) {
               System.arraycopy(this.longValues, index + 1, this.longValues, index, -1622829445 * this.size - index);
            }

            if(null != this.keys) {
               System.arraycopy(this.keys, 1 + index, this.keys, index, this.size * -1622829445 - index);
            }

            this.updateMaxIndex(508261199);
         }
      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * This performs the same highest-flag scan as updateMaxIndex, setting maxIndex and firstHigh
    * and writing 126 onto the winner.
    */
   void refreshMaxIndex() {
      if(this.size * -1622829445 == 0) {
         this.maxIndex = 701652521;
         this.firstHigh = -1157275921;
      } else {
         this.maxIndex = 701652521;
         this.firstHigh = -1157275921;
         byte bestFlag = this.flags[0];
         int best = 0;

         int i;
         for(i = 1; i < this.size * -1622829445; ++i) {
            if(this.flags[i] > bestFlag) {
               if(bestFlag == 125) {
                  this.firstHigh = best * 1157275921;
               }

               best = i;
               bestFlag = this.flags[i];
            } else if(-1598525455 * this.firstHigh == -1 && this.flags[i] == 125) {
               this.firstHigh = i * 1157275921;
            }
         }

         this.maxIndex = -701652521 * best;
         if(this.maxIndex * -1032592921 != -1) {
            byte mark = 126;
            this.flags[this.maxIndex * -1032592921] = mark;
         }

      }
   }

   /**
    * This performs the same highest-flag scan as updateMaxIndex.
    */
   void recalcMaxIndex() {
      if(this.size * -1622829445 == 0) {
         this.maxIndex = 701652521;
         this.firstHigh = -1157275921;
      } else {
         this.maxIndex = 701652521;
         this.firstHigh = -1157275921;
         byte bestFlag = this.flags[0];
         int best = 0;

         int i;
         for(i = 1; i < this.size * -1622829445; ++i) {
            if(this.flags[i] > bestFlag) {
               if(bestFlag == 125) {
                  this.firstHigh = best * 1157275921;
               }

               best = i;
               bestFlag = this.flags[i];
            } else if(-1598525455 * this.firstHigh == -1 && this.flags[i] == 125) {
               this.firstHigh = i * 1157275921;
            }
         }

         this.maxIndex = -701652521 * best;
         if(this.maxIndex * -1032592921 != -1) {
            byte mark = 126;
            this.flags[this.maxIndex * -1032592921] = mark;
         }

      }
   }

   /**
    * This appends an extra pair under the same checks and five-slot growth as appendExtra.
    */
   void pushLongString(long longValue, String text) {
      if(text != null && text.length() == 0) {
         text = null;
      }

      if(longValue > 0L != this.hasLongs) {
         throw new RuntimeException("");
      } else if(this.hasStrings != (null != text)) {
         throw new RuntimeException("");
      } else {
         if(longValue > 0L && (null == this.extraLongs || this.extraCount * 336672941 >= this.extraLongs.length) || null != text && (this.extraStrings == null || 336672941 * this.extraCount >= this.extraStrings.length)) {
            this.resizeExtraArrays(5 + 336672941 * this.extraCount, (byte)102);
         }

         if(null != this.extraLongs) {
            this.extraLongs[336672941 * this.extraCount] = longValue;
         }

         if(null != this.extraStrings) {
            this.extraStrings[336672941 * this.extraCount] = text;
         }

         this.extraCount -= 1746080987;
      }
   }

   /**
    * This appends an extra pair under the same checks and five-slot growth as appendExtra.
    */
   void pushExtraPair(long longValue, String text) {
      if(text != null && text.length() == 0) {
         text = null;
      }

      if(longValue > 0L != this.hasLongs) {
         throw new RuntimeException("");
      } else if(this.hasStrings != (null != text)) {
         throw new RuntimeException("");
      } else {
         if(longValue > 0L && (null == this.extraLongs || this.extraCount * 336672941 >= this.extraLongs.length) || null != text && (this.extraStrings == null || 336672941 * this.extraCount >= this.extraStrings.length)) {
            this.resizeExtraArrays(5 + 336672941 * this.extraCount, (byte)108);
         }

         if(null != this.extraLongs) {
            this.extraLongs[336672941 * this.extraCount] = longValue;
         }

         if(null != this.extraStrings) {
            this.extraStrings[336672941 * this.extraCount] = text;
         }

         this.extraCount -= 1746080987;
      }
   }

   /**
    * This appends an extra pair under the same checks and five-slot growth as appendExtra.
    */
   void pushExtraRow(long longValue, String text) {
      if(text != null && text.length() == 0) {
         text = null;
      }

      if(longValue > 0L != this.hasLongs) {
         throw new RuntimeException("");
      } else if(this.hasStrings != (null != text)) {
         throw new RuntimeException("");
      } else {
         if(longValue > 0L && (null == this.extraLongs || this.extraCount * 336672941 >= this.extraLongs.length) || null != text && (this.extraStrings == null || 336672941 * this.extraCount >= this.extraStrings.length)) {
            this.resizeExtraArrays(5 + 336672941 * this.extraCount, (byte)106);
         }

         if(null != this.extraLongs) {
            this.extraLongs[336672941 * this.extraCount] = longValue;
         }

         if(null != this.extraStrings) {
            this.extraStrings[336672941 * this.extraCount] = text;
         }

         this.extraCount -= 1746080987;
      }
   }

   /**
    * This removes an extra pair in the same way as removeExtra. The count is stepped down before
    * the shift, and both arrays are dropped when none remain.
    */
   void removeExtraAt(int index) {
      this.extraCount -= -1746080987;
      if(336672941 * this.extraCount == 0) {
         this.extraLongs = null;
         this.extraStrings = null;
      } else {
         if(null != this.extraLongs) {
            System.arraycopy(this.extraLongs, 1 + index, this.extraLongs, index, this.extraCount * 336672941 - index);
         }

         if(null != this.extraStrings) {
            System.arraycopy(this.extraStrings, index + 1, this.extraStrings, index, this.extraCount * 336672941 - index);
         }

      }
   }

   /**
    * This sets a record's boolean and returns index on change, or -1 when the value is unchanged.
    */
   int setBoolValue(int index, boolean value) {
      if(this.boolValues[index] == value) {
         return -1;
      } else {
         this.boolValues[index] = value;
         return index;
      }
   }

   /**
    * This runs the same stream layout and steps as readFrom.
    */
   void decodeFrom(PacketBuffer buffer) {
      int version = buffer.readUnsignedByte(-2098099818);
      if(version < 1 || version > 6) {
         throw new RuntimeException("" + version);
      }

      int contentFlags = buffer.readUnsignedByte(-989639511);
      if(0 != (contentFlags & 1)) {
         this.hasLongs = true;
      }

      if(0 != (contentFlags & 2)) {
         this.hasStrings = true;
      }

      if(!this.hasLongs) {
         this.longValues = null;
         this.extraLongs = null;
      }

      if(!this.hasStrings) {
         this.keys = null;
         this.extraStrings = null;
      }

      this.seed = 1915291869 * buffer.readInt((byte)-116);
      this.auxValue = 481659421 * buffer.readInt((byte)-58);
      if(version <= 3 && this.auxValue * 1531414581 != 0) {
         this.auxValue += 819740448;
      }

      this.size = -1809786701 * buffer.readUnsignedShort((byte)-60);
      this.extraCount = -1746080987 * buffer.readUnsignedByte(-811238382);
      this.label = buffer.readString((byte)9);
      if(version >= 4) {
         buffer.readInt((byte)-118);
      }

      this.stateFlag = buffer.readUnsignedByte(-1182681321) == 1;
      this.minValue = buffer.readByteSigned(-1461280581);
      this.maxValue = buffer.readByteSigned(-1546768985);
      this.defaultValue = buffer.readByteSigned(-1916133847);
      this.fillValue = buffer.readByteSigned(-2055687040);
      int i;
      if(-1622829445 * this.size > 0) {
         if(this.hasLongs && (this.longValues == null || this.longValues.length < -1622829445 * this.size)) {
            this.longValues = new long[-1622829445 * this.size];
         }

         if(this.hasStrings && (this.keys == null || this.keys.length < -1622829445 * this.size)) {
            this.keys = new String[this.size * -1622829445];
         }

         if(null == this.flags || this.flags.length < -1622829445 * this.size) {
            this.flags = new byte[this.size * -1622829445];
         }

         if(null == this.bitFields || this.bitFields.length < this.size * -1622829445) {
            this.bitFields = new int[this.size * -1622829445];
         }

         if(this.extras == null || this.extras.length < this.size * -1622829445) {
            this.extras = new int[-1622829445 * this.size];
         }

         if(this.boolValues == null || this.boolValues.length < this.size * -1622829445) {
            this.boolValues = new boolean[this.size * -1622829445];
         }

         for(i = 0; i < -1622829445 * this.size; ++i) {
            if(this.hasLongs) {
               this.longValues[i] = buffer.readLongAlt((byte)-45);
            }

            if(this.hasStrings) {
               this.keys[i] = buffer.readNullableString(-824623545);
            }

            this.flags[i] = buffer.readByteSigned(-1880142710);
            if(version >= 2) {
               this.bitFields[i] = buffer.readInt((byte)-68);
            }

            if(version >= 5) {
               this.extras[i] = buffer.readUnsignedShort((byte)-111);
            } else {
               this.extras[i] = 0;
            }

            if(version >= 6) {
               this.boolValues[i] = buffer.readUnsignedByte(-656071102) == 1;
            } else {
               this.boolValues[i] = false;
            }
         }

         this.updateMaxIndex(-265144416);
      }

      if(336672941 * this.extraCount > 0) {
         if(this.hasLongs && (this.extraLongs == null || this.extraLongs.length < 336672941 * this.extraCount)) {
            this.extraLongs = new long[336672941 * this.extraCount];
         }

         if(this.hasStrings && (this.extraStrings == null || this.extraStrings.length < 336672941 * this.extraCount)) {
            this.extraStrings = new String[336672941 * this.extraCount];
         }

         for(i = 0; i < 336672941 * this.extraCount; ++i) {
            if(this.hasLongs) {
               this.extraLongs[i] = buffer.readLongAlt((byte)-71);
            }

            if(this.hasStrings) {
               this.extraStrings[i] = buffer.readNullableString(-1723432618);
            }
         }
      }

      if(version >= 3) {
         i = buffer.readUnsignedShort((byte)-38);
         if(i > 0) {
            LongHashTable table = new LongHashTable(i < 16?MathUtils.ceilPowerOfTwo(i):16);
            this.slots = table;

            while(i-- > 0) {
               int header = buffer.readInt((byte)-9);
               int key = header & 1073741823;
               int type = header >>> 30;
               if(0 == type) {
                  int intValue = buffer.readInt((byte)-55);
                  this.slots.put(new IntNode(intValue), key);
               } else if(1 == type) {
                  long longValue = buffer.readLongAlt((byte)-117);
                  this.slots.put(new LongEntry(longValue), key);
               } else if(type == 2) {
                  String stringValue = buffer.readString((byte)61);
                  this.slots.put(new ObjectNode(stringValue), key);
               }
            }
         }
      }

   }

   /**
    * This sets a record's boolean with the same return convention as setBoolChanged.
    */
   int setBoolIndex(int index, boolean value) {
      if(this.boolValues[index] == value) {
         return -1;
      } else {
         this.boolValues[index] = value;
         return index;
      }
   }

   /**
    * This stores a long under key by the same rules as setLongValue.
    */
   boolean assignLongValue(int key, long value) {
      if(this.slots != null) {
         CachedNode node = this.slots.get(key);
         if(null != node) {
            if(node instanceof LongEntry) {
               LongEntry entry = (LongEntry)node;
               if(entry.value * 7772136693711754197L == value) {
                  return false;
               }

               entry.value = value * -6953864440203915907L;
               return true;
            }

            node.unlink((short)-4407);
         }
      } else {
         this.slots = new LongHashTable(4);
      }

      this.slots.put(new LongEntry(value), key);
      return true;
   }

   /**
    * This performs the same masked bit write as writeBitField.
    */
   int writeBitsAt(int index, int value, int lowBit, int highBit) {
      int mask = (31 == highBit?-1:(1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
      int newBits = value << lowBit & mask;
      int current = this.bitFields[index];
      if(newBits == (current & mask)) {
         return -1;
      } else {
         this.bitFields[index] = current & ~mask | newBits;
         return index;
      }
   }

   /**
    * This performs the same masked bit write as writeBitField.
    */
   int writeBitsTo(int index, int value, int lowBit, int highBit) {
      int mask = (31 == highBit?-1:(1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
      int newBits = value << lowBit & mask;
      int current = this.bitFields[index];
      if(newBits == (current & mask)) {
         return -1;
      } else {
         this.bitFields[index] = current & ~mask | newBits;
         return index;
      }
   }

   /**
    * This resizes all record arrays to capacity, keeping the first count entries, in the same way
    * as resizeMainArrays without the error wrapping.
    */
   void growMainArrays(int capacity) {
      if(this.hasLongs) {
         if(null != this.longValues) {
            long[] newLongs = new long[capacity];
            System.arraycopy(this.longValues, 0, newLongs, 0, -1622829445 * this.size);
            this.longValues = newLongs;
         } else {
            this.longValues = new long[capacity];
         }
      }

      if(this.hasStrings) {
         if(null != this.keys) {
            String[] newKeys = new String[capacity];
            System.arraycopy(this.keys, 0, newKeys, 0, -1622829445 * this.size);
            this.keys = newKeys;
         } else {
            this.keys = new String[capacity];
         }
      }

      byte[] newFlags;
      if(null != this.flags) {
         newFlags = new byte[capacity];
         System.arraycopy(this.flags, 0, newFlags, 0, -1622829445 * this.size);
         this.flags = newFlags;
      } else {
         this.flags = new byte[capacity];
      }

      int[] newInts;
      if(this.bitFields != null) {
         newInts = new int[capacity];
         System.arraycopy(this.bitFields, 0, newInts, 0, -1622829445 * this.size);
         this.bitFields = newInts;
      } else {
         this.bitFields = new int[capacity];
      }

      if(this.extras != null) {
         newInts = new int[capacity];
         System.arraycopy(this.extras, 0, newInts, 0, this.size * -1622829445);
         this.extras = newInts;
      } else {
         this.extras = new int[capacity];
      }

      boolean[] newBools;
      if(this.boolValues != null) {
         newBools = new boolean[capacity];
         System.arraycopy(this.boolValues, 0, newBools, 0, this.size * -1622829445);
         this.boolValues = newBools;
      } else {
         this.boolValues = new boolean[capacity];
      }

   }

   /**
    * This stores an int under key by the same rules as setIntValue, without the error wrapping.
    */
   boolean setIntPlain(int key, int value) {
      if(null != this.slots) {
         CachedNode node = this.slots.get(key);
         if(null != node) {
            if(node instanceof IntNode) {
               IntNode entry = (IntNode)node;
               if(entry.value * -1323364665 == value) {
                  return false;
               }

               entry.value = value * -1941220617;
               return true;
            }

            node.unlink((short)-2994);
         }
      } else {
         this.slots = new LongHashTable(4);
      }

      IntNode created = new IntNode(value);
      this.slots.put(created, key);
      return true;
   }

   /**
    * This computes the same cached, lowercased key order as sortedIndexWithSeed.
    */
   public int[] sortedIndexOrder() {
      if(this.sortOrder == null) {
         String[] lowered = new String[this.size * -1622829445];
         this.sortOrder = new int[this.size * -1622829445];

         for(int i = 0; i < this.size * -1622829445; ++i) {
            lowered[i] = this.keys[i];
            if(null != lowered[i]) {
               lowered[i] = lowered[i].toLowerCase();
            }

            this.sortOrder[i] = i;
         }

         AlphaSource.sortByKeys(lowered, this.sortOrder, (byte)14);
      }

      return this.sortOrder;
   }

   /**
    * This stores a long under key by the same rules as setLongValue.
    */
   boolean updateLongValue(int key, long value) {
      if(this.slots != null) {
         CachedNode node = this.slots.get(key);
         if(null != node) {
            if(node instanceof LongEntry) {
               LongEntry entry = (LongEntry)node;
               if(entry.value * 7772136693711754197L == value) {
                  return false;
               }

               entry.value = value * -6953864440203915907L;
               return true;
            }

            node.unlink((short)-30898);
         }
      } else {
         this.slots = new LongHashTable(4);
      }

      this.slots.put(new LongEntry(value), key);
      return true;
   }

   /**
    * This stores a long under key by the same rules as setLongValue.
    */
   boolean writeLongValue(int key, long value) {
      if(this.slots != null) {
         CachedNode node = this.slots.get(key);
         if(null != node) {
            if(node instanceof LongEntry) {
               LongEntry entry = (LongEntry)node;
               if(entry.value * 7772136693711754197L == value) {
                  return false;
               }

               entry.value = value * -6953864440203915907L;
               return true;
            }

            node.unlink((short)-7825);
         }
      } else {
         this.slots = new LongHashTable(4);
      }

      this.slots.put(new LongEntry(value), key);
      return true;
   }

   /**
    * This returns the long under key as getLongAt does, or null, without the error wrapping.
    */
   public Long getLongEntry(int key) {
      if(null == this.slots) {
         return null;
      } else {
         CachedNode node = this.slots.get(key);
         if(null != node && node instanceof LongEntry) {
            LongEntry entry = (LongEntry)node;
            return new Long(entry.value * 7772136693711754197L);
         } else {
            return null;
         }
      }
   }

   /**
    * This extracts bits lowBit through highBit of a record's word in the same way as
    * readBitFieldChecked. For example, a word of 0xF0 with lowBit 4 and highBit 7 gives 15.
    */
   public int extractBits(int index, int lowBit, int highBit) {
      int mask = highBit == 31?-1:(1 << 1 + highBit) - 1;
      return (this.bitFields[index] & mask) >>> lowBit;
   }

   /**
    * This stores a string under key by the same rules as setStringValue: null becomes empty, the
    * value is cut to 80 characters, and an equal String returns false.
    */
   boolean setStringPlain(int key, String value) {
      if(value == null) {
         value = "";
      } else if(value.length() > 80) {
         value = value.substring(0, 80);
      }

      if(this.slots != null) {
         CachedNode node = this.slots.get(key);
         if(null != node) {
            if(node instanceof ObjectNode) {
               ObjectNode entry = (ObjectNode)node;
               if(entry.value instanceof String) {
                  if(value.equals(entry.value)) {
                     return false;
                  }

                  entry.unlink((short)-10774);
                  this.slots.put(new ObjectNode(value), entry.key * -2329590788501447949L);
                  return true;
               }
            }

            node.unlink((short)-3665);
         }
      } else {
         this.slots = new LongHashTable(4);
      }

      ObjectNode created = new ObjectNode(value);
      this.slots.put(created, key);
      return true;
   }

   /**
    * This returns the int under key through the same decoding as getIntegerAt, or null.
    */
   public Integer getIntegerPlain(int key) {
      if(null == this.slots) {
         return null;
      } else {
         CachedNode node = this.slots.get(key);
         if(node != null && node instanceof IntNode) {
            IntNode entry = (IntNode)node;
            return new Integer(-1323364665 * entry.value);
         } else {
            return null;
         }
      }
   }

   /**
    * This runs the same stream layout and steps as readFrom.
    */
   void parseFrom(PacketBuffer buffer) {
      int version = buffer.readUnsignedByte(-934250037);
      if(version < 1 || version > 6) {
         throw new RuntimeException("" + version);
      }

      int contentFlags = buffer.readUnsignedByte(-1597180238);
      if(0 != (contentFlags & 1)) {
         this.hasLongs = true;
      }

      if(0 != (contentFlags & 2)) {
         this.hasStrings = true;
      }

      if(!this.hasLongs) {
         this.longValues = null;
         this.extraLongs = null;
      }

      if(!this.hasStrings) {
         this.keys = null;
         this.extraStrings = null;
      }

      this.seed = 1915291869 * buffer.readInt((byte)-50);
      this.auxValue = 481659421 * buffer.readInt((byte)-119);
      if(version <= 3 && this.auxValue * 1531414581 != 0) {
         this.auxValue += 819740448;
      }

      this.size = -1809786701 * buffer.readUnsignedShort((byte)-27);
      this.extraCount = -1746080987 * buffer.readUnsignedByte(-1500686985);
      this.label = buffer.readString((byte)126);
      if(version >= 4) {
         buffer.readInt((byte)-106);
      }

      this.stateFlag = buffer.readUnsignedByte(-1637858493) == 1;
      this.minValue = buffer.readByteSigned(-1372703307);
      this.maxValue = buffer.readByteSigned(-1045344252);
      this.defaultValue = buffer.readByteSigned(-1699430149);
      this.fillValue = buffer.readByteSigned(-1027621842);
      int i;
      if(-1622829445 * this.size > 0) {
         if(this.hasLongs && (this.longValues == null || this.longValues.length < -1622829445 * this.size)) {
            this.longValues = new long[-1622829445 * this.size];
         }

         if(this.hasStrings && (this.keys == null || this.keys.length < -1622829445 * this.size)) {
            this.keys = new String[this.size * -1622829445];
         }

         if(null == this.flags || this.flags.length < -1622829445 * this.size) {
            this.flags = new byte[this.size * -1622829445];
         }

         if(null == this.bitFields || this.bitFields.length < this.size * -1622829445) {
            this.bitFields = new int[this.size * -1622829445];
         }

         if(this.extras == null || this.extras.length < this.size * -1622829445) {
            this.extras = new int[-1622829445 * this.size];
         }

         if(this.boolValues == null || this.boolValues.length < this.size * -1622829445) {
            this.boolValues = new boolean[this.size * -1622829445];
         }

         for(i = 0; i < -1622829445 * this.size; ++i) {
            if(this.hasLongs) {
               this.longValues[i] = buffer.readLongAlt((byte)-89);
            }

            if(this.hasStrings) {
               this.keys[i] = buffer.readNullableString(-306384802);
            }

            this.flags[i] = buffer.readByteSigned(-1344378118);
            if(version >= 2) {
               this.bitFields[i] = buffer.readInt((byte)-6);
            }

            if(version >= 5) {
               this.extras[i] = buffer.readUnsignedShort((byte)-42);
            } else {
               this.extras[i] = 0;
            }

            if(version >= 6) {
               this.boolValues[i] = buffer.readUnsignedByte(-774218460) == 1;
            } else {
               this.boolValues[i] = false;
            }
         }

         this.updateMaxIndex(-482357359);
      }

      if(336672941 * this.extraCount > 0) {
         if(this.hasLongs && (this.extraLongs == null || this.extraLongs.length < 336672941 * this.extraCount)) {
            this.extraLongs = new long[336672941 * this.extraCount];
         }

         if(this.hasStrings && (this.extraStrings == null || this.extraStrings.length < 336672941 * this.extraCount)) {
            this.extraStrings = new String[336672941 * this.extraCount];
         }

         for(i = 0; i < 336672941 * this.extraCount; ++i) {
            if(this.hasLongs) {
               this.extraLongs[i] = buffer.readLongAlt((byte)-44);
            }

            if(this.hasStrings) {
               this.extraStrings[i] = buffer.readNullableString(-1778616343);
            }
         }
      }

      if(version >= 3) {
         i = buffer.readUnsignedShort((byte)-72);
         if(i > 0) {
            LongHashTable table = new LongHashTable(i < 16?MathUtils.ceilPowerOfTwo(i):16);
            this.slots = table;

            while(i-- > 0) {
               int header = buffer.readInt((byte)-42);
               int key = header & 1073741823;
               int type = header >>> 30;
               if(0 == type) {
                  int intValue = buffer.readInt((byte)-115);
                  this.slots.put(new IntNode(intValue), key);
               } else if(1 == type) {
                  long longValue = buffer.readLongAlt((byte)-52);
                  this.slots.put(new LongEntry(longValue), key);
               } else if(type == 2) {
                  String stringValue = buffer.readString((byte)17);
                  this.slots.put(new ObjectNode(stringValue), key);
               }
            }
         }
      }

   }

   /**
    * This runs the same stream layout and steps as readFrom.
    */
   void restoreFrom(PacketBuffer buffer) {
      int version = buffer.readUnsignedByte(-868907038);
      if(version < 1 || version > 6) {
         throw new RuntimeException("" + version);
      }

      int contentFlags = buffer.readUnsignedByte(-1159375022);
      if(0 != (contentFlags & 1)) {
         this.hasLongs = true;
      }

      if(0 != (contentFlags & 2)) {
         this.hasStrings = true;
      }

      if(!this.hasLongs) {
         this.longValues = null;
         this.extraLongs = null;
      }

      if(!this.hasStrings) {
         this.keys = null;
         this.extraStrings = null;
      }

      this.seed = 1915291869 * buffer.readInt((byte)-124);
      this.auxValue = 481659421 * buffer.readInt((byte)-64);
      if(version <= 3 && this.auxValue * 1531414581 != 0) {
         this.auxValue += 819740448;
      }

      this.size = -1809786701 * buffer.readUnsignedShort((byte)-30);
      this.extraCount = -1746080987 * buffer.readUnsignedByte(-1455354814);
      this.label = buffer.readString((byte)29);
      if(version >= 4) {
         buffer.readInt((byte)-32);
      }

      this.stateFlag = buffer.readUnsignedByte(-1783901515) == 1;
      this.minValue = buffer.readByteSigned(-1289573028);
      this.maxValue = buffer.readByteSigned(-2035935147);
      this.defaultValue = buffer.readByteSigned(-2026043045);
      this.fillValue = buffer.readByteSigned(-1234239167);
      int i;
      if(-1622829445 * this.size > 0) {
         if(this.hasLongs && (this.longValues == null || this.longValues.length < -1622829445 * this.size)) {
            this.longValues = new long[-1622829445 * this.size];
         }

         if(this.hasStrings && (this.keys == null || this.keys.length < -1622829445 * this.size)) {
            this.keys = new String[this.size * -1622829445];
         }

         if(null == this.flags || this.flags.length < -1622829445 * this.size) {
            this.flags = new byte[this.size * -1622829445];
         }

         if(null == this.bitFields || this.bitFields.length < this.size * -1622829445) {
            this.bitFields = new int[this.size * -1622829445];
         }

         if(this.extras == null || this.extras.length < this.size * -1622829445) {
            this.extras = new int[-1622829445 * this.size];
         }

         if(this.boolValues == null || this.boolValues.length < this.size * -1622829445) {
            this.boolValues = new boolean[this.size * -1622829445];
         }

         for(i = 0; i < -1622829445 * this.size; ++i) {
            if(this.hasLongs) {
               this.longValues[i] = buffer.readLongAlt((byte)-1);
            }

            if(this.hasStrings) {
               this.keys[i] = buffer.readNullableString(-986346668);
            }

            this.flags[i] = buffer.readByteSigned(-1181459260);
            if(version >= 2) {
               this.bitFields[i] = buffer.readInt((byte)-82);
            }

            if(version >= 5) {
               this.extras[i] = buffer.readUnsignedShort((byte)-128);
            } else {
               this.extras[i] = 0;
            }

            if(version >= 6) {
               this.boolValues[i] = buffer.readUnsignedByte(-1404413534) == 1;
            } else {
               this.boolValues[i] = false;
            }
         }

         this.updateMaxIndex(320344462);
      }

      if(336672941 * this.extraCount > 0) {
         if(this.hasLongs && (this.extraLongs == null || this.extraLongs.length < 336672941 * this.extraCount)) {
            this.extraLongs = new long[336672941 * this.extraCount];
         }

         if(this.hasStrings && (this.extraStrings == null || this.extraStrings.length < 336672941 * this.extraCount)) {
            this.extraStrings = new String[336672941 * this.extraCount];
         }

         for(i = 0; i < 336672941 * this.extraCount; ++i) {
            if(this.hasLongs) {
               this.extraLongs[i] = buffer.readLongAlt((byte)-122);
            }

            if(this.hasStrings) {
               this.extraStrings[i] = buffer.readNullableString(-780193839);
            }
         }
      }

      if(version >= 3) {
         i = buffer.readUnsignedShort((byte)-8);
         if(i > 0) {
            LongHashTable table = new LongHashTable(i < 16?MathUtils.ceilPowerOfTwo(i):16);
            this.slots = table;

            while(i-- > 0) {
               int header = buffer.readInt((byte)-13);
               int key = header & 1073741823;
               int type = header >>> 30;
               if(0 == type) {
                  int intValue = buffer.readInt((byte)-63);
                  this.slots.put(new IntNode(intValue), key);
               } else if(1 == type) {
                  long longValue = buffer.readLongAlt((byte)-91);
                  this.slots.put(new LongEntry(longValue), key);
               } else if(type == 2) {
                  String stringValue = buffer.readString((byte)73);
                  this.slots.put(new ObjectNode(stringValue), key);
               }
            }
         }
      }

   }

   /**
    * This advances the shared counter on client and builds a long from it. The counter-derived
    * value fills the high 32 bits and the low 32 bits are all ones. For example, a value of 3
    * gives 0x00000003FFFFFFFF.
    */
   static final long nextTimestamp(byte unused) {
      try {
         // the counter arithmetic wraps as int before widening
         long stamp = (long)((client.timestampCounter -= 1022887423) * -1256454655 - 1);
         return stamp << 32 | 4294967295L;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.rh(" + ')');
      }
   }

   /**
    * This pops two ints from the script stack and pushes the smaller one back, so the depth drops
    * by one. For example, a stack ending in 7 then 4 ends in 4.
    */
   static final void stackMin(ClientScriptState state, byte unused) {
      try {
         // 402182018 is twice 201091009, the step used for a single push or pop elsewhere in this
         // file, so this one subtraction pops both operands.
         state.intStackSize -= 402182018;
         int first = state.intStack[state.intStackSize * -40654783];
         int second = state.intStack[1 + state.intStackSize * -40654783];
         // The result goes into the slot where the first operand was, because the size is stepped
         // forward by a single step before indexing.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = first < second?first:second;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.or(" + ')');
      }
   }

   /**
    * This returns the bytes a base64 text decodes to, sizing the output before
    * TilePosition.decodeBase64 fills it. The length is rounded up to a multiple of 4, giving 3
    * bytes per group. One byte is removed for each trailing position that is missing or that
    * ChatMode.charToIndex rejects. For example, length 6 rounds to 8, so 6 bytes are planned.
    * Position 6 is past the end, so the result is 4 bytes. An empty text gives an empty array.
    */
   public static byte[] decodeBase64(String text, short unused) {
      try {
         int length = text.length();
         if(length == 0) {
            return new byte[0];
         } else {
            // Adding 3 and clearing the low two bits rounds up to a multiple of 4, so length 5
            // becomes 8 and length 8 stays 8.
            int padded = length + 3 & -4;
            int byteCount = padded / 4 * 3;
            // When the second-to-last position of the padded group is already empty, the group
            // holds at most two characters and yields one byte, so two are removed. Only when that
            // position is valid does the last position decide whether one byte is removed.
            if(padded - 2 >= length || ChatMode.charToIndex(text.charAt(padded - 2), (byte)9) == -1) {
               byteCount -= 2;
            } else if(padded - 1 >= length || ChatMode.charToIndex(text.charAt(padded - 1), (byte)9) == -1) {
               --byteCount;
            }

            byte[] out = new byte[byteCount];
            TilePosition.decodeBase64(text, out, 0, (byte)-1);
            return out;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.l(" + ')');
      }
   }

   static void stackGetField(ClientScriptState state, int unused) {
      try {
         // This pops an id from the int stack and pushes the displayName of what the loader
         // returns for it. The cast requires a ConfigDefinition.
         state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ((ConfigDefinition)SwitchState.loader.getRecord(state.intStack[(state.intStackSize -= 201091009) * -40654783], -1599576121)).displayName;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.p(" + ')');
      }
   }

   static final void stackIsSpace(ClientScriptState state, int unused) {
      try {
         int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // This replaces the top int with 1 when its char is alphanumeric by ScriptOpcodes2 and
         // with 0 otherwise, so the stack depth is unchanged.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptOpcodes2.isAlphanumeric((char)value, 1073741823)?1:0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.adt(" + ')');
      }
   }

   /**
    * This stores the two caches in FlagArchive's static indexArchive and itemArchive fields,
    * replacing whatever they held before.
    */
   public static void bindDelegates(GroupCache first, GroupCache second, int unusedA, int unusedB) {
      try {
         FlagArchive.indexArchive = first;
         FlagArchive.itemArchive = second;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "jl.p(" + ')');
      }
   }
}
