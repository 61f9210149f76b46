/*
 * Keeps key/value entries in a chained hash table keyed by object identity, using
 * System.identityHashCode for buckets and == for matching. Each entry is a SlotReference
 * registered with referenceQueue. When the collector enqueues one, the next put, remove or
 * getValues call unlinks it through expungeStaleRefs before using the table. The table starts at
 * 16 slots and only ever doubles, so masking with length - 1 always gives a valid bucket. The
 * class also holds two static helpers, one filtering TextureDefinition entries and one building a
 * canvas renderer.
 */
package unnamed;

import java.awt.Canvas;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

public final class WeakIdentityMap {
    ReferenceQueue referenceQueue = new ReferenceQueue();
    /**
     * Changes by a fixed step per entry and is read through a multiplier; the product is what gets
     * compared with table.length to trigger a resize.
     */
    int size;
    SlotReference[] table = new SlotReference[16];
	public static ConnectionWorker asyncRequestWorker;

    /**
     * Returns the live keys, not the stored values, in bucket order; the null check skips
     * references cleared since the expunge step. The initial list capacity comes from the current
     * size.
     */
    public ArrayList getValues(byte b) {
        expungeStaleRefs(-1278685492);
       ArrayList list = new ArrayList(size * 621254181);
       SlotReference[] slots = table;
       int i = 0;
       while (i < slots.length) {
           SlotReference e = slots[i];
           while (null != e) {
               Object key = e.get();
               if (null != key) {
                   list.add(key);
               }
               e = e.next;
           }
           i++;
       }
       return list;
   }

    public void put(Object key, Object value, int i) {
        if (null == key) {
          throw new NullPointerException();
       }
       expungeStaleRefs(-1278685492);
       int hash = System.identityHashCode(key);
       // The mask works because the length is a power of two: hash 42 with length 16 gives 42 & 15
       // = 10.
       int slot = hash & table.length - 1;
       SlotReference entry = table[slot];
       if (entry != null) {
          // Cleared entries return null from get and never equal key. If key is already present
          // the loop ends without appending, so the existing value is kept and size is unchanged.
          while (entry.get() != key) {
             if (null == entry.next) {
                entry.next = new SlotReference(key, referenceQueue, hash, value);
                size += 583833005;
                // The 16th entry in a 16-slot table reaches the limit and doubles the table to 32
                // slots.
                if (size * 621254181 >= table.length) {
                   resize(1523608333);
                }
                break;
             }
             entry = entry.next;
          }
       } else {
          table[slot] = new SlotReference(key, referenceQueue, hash, value);
          size += 583833005;
          if (size * 621254181 >= table.length) {
             resize(1106429216);
          }
       }
    }

    /**
     * Doubles the table and moves every entry, cleared ones included, recomputing its bucket from
     * slotIndex under the wider mask. Entries are pushed onto the front of their new chain, so
     * chain order reverses. A scaled slotIndex of 58 moves from bucket 58 & 15 = 10 to 58 & 31 =
     * 26, while 42 stays at 10.
     */
    void resize(int i) {
       SlotReference[] oldTable = table;
       table = new SlotReference[table.length * 2];
       SlotReference[] arr = oldTable;
       int index = 0;
       while (index < arr.length) {
          SlotReference entry = arr[index];
          while (null != entry) {
             SlotReference next = entry.next;
             int slot = -682770727 * entry.slotIndex & table.length - 1;
             entry.next = table[slot];
             table[slot] = entry;
             entry = next;
          }
          index++;
       }
    }

    // Unlinks entries whose keys have been garbage collected.
    void expungeStaleRefs(int i) {
        for (;;) {
          SlotReference e = ((SlotReference) referenceQueue.poll());
          if (e == null) {
             break;
          }
          // The bucket is recomputed the same way resize does it, so the entry's current chain is
          // found even after the table has grown.
          int index = e.slotIndex * -682770727 & table.length - 1;
          SlotReference current = table[index];
          if (e == current) {
             table[index] = e.next;
             size -= 583833005;
          } else {
             // An enqueued entry may already have been unlinked by remove; the walk then reaches
             // null, nothing changes and size is left alone, so one entry is never subtracted
             // twice.
             for (; current != null && current.next != e; current = current.next) {
             }
             if (null != current) {
                current.next = e.next;
                size -= 583833005;
             }
          }
       }
    }

    /**
     * Unlinks the first entry whose key is this exact object; a missing key changes nothing, and a
     * null key throws before the table is touched.
     */
    public void remove(Object key, int i) {
       if (null == key) {
          throw new NullPointerException();
       }
       expungeStaleRefs(-1278685492);
       int hash = System.identityHashCode(key);
       int slot = hash & table.length - 1;
       SlotReference entry = table[slot];
       if (null != entry) {
          if (entry.get() == key) {
             table[slot] = entry.next;
             size -= 583833005;
          } else {
             for (;;) {
                SlotReference next = entry.next;
                if (null == next) {
                   break;
                }
                if (next.get() == key) {
                   entry.next = next.next;
                   size -= 583833005;
                   break;
                }
                entry = next;
             }
          }
       }
    }

    /**
     * Performs the same doubling rehash as resize.
     */
    void grow() {
       SlotReference[] oldTable = table;
       table = new SlotReference[table.length * 2];
       SlotReference[] arr = oldTable;
       int i = 0;
       while (i < arr.length) {
          SlotReference entry = arr[i];
          while (null != entry) {
             SlotReference next = entry.next;
             int slot = -682770727 * entry.slotIndex & table.length - 1;
             entry.next = table[slot];
             table[slot] = entry;
             entry = next;
          }
          i++;
       }
    }

    /**
     * Same unlinking loop as expungeStaleRefs, as are expungeStaleRefsB and expungeStaleRefsC.
     */
    void expungeStaleRefsA() {
       for (;;) {
          SlotReference e = ((SlotReference) referenceQueue.poll());
          if (e == null) {
             break;
          }
          int index = e.slotIndex * -682770727 & table.length - 1;
          SlotReference current = table[index];
          if (e == current) {
             table[index] = e.next;
             size -= 583833005;
          } else {
             for (; current != null && current.next != e; current = current.next) {
             }
             if (null != current) {
                current.next = e.next;
                size -= 583833005;
             }
          }
       }
    }

    void expungeStaleRefsB() {
       for (;;) {
          SlotReference e = ((SlotReference) referenceQueue.poll());
          if (e == null) {
             break;
          }
          int index = e.slotIndex * -682770727 & table.length - 1;
          SlotReference current = table[index];
          if (e == current) {
             table[index] = e.next;
             size -= 583833005;
          } else {
             for (; current != null && current.next != e; current = current.next) {
             }
             if (null != current) {
                current.next = e.next;
                size -= 583833005;
             }
          }
       }
    }

    void expungeStaleRefsC() {
       for (;;) {
          SlotReference e = ((SlotReference) referenceQueue.poll());
          if (e == null) {
             break;
          }
          int index = e.slotIndex * -682770727 & table.length - 1;
          SlotReference current = table[index];
          if (e == current) {
             table[index] = e.next;
             size -= 583833005;
          } else {
             for (; current != null && current.next != e; current = current.next) {
             }
             if (null != current) {
                current.next = e.next;
                size -= 583833005;
             }
          }
       }
    }
    /**
     * Returns true only when the definition exists, resolves through its transform if transformIds
     * is set, is enabled, and meets its requirements under the ElementFilter varbit and varp
     * sources. It must also be hidden neither by id nor by category, and its label size must not
     * be hidden by the matching flag. Every check after the transform applies to the resolved
     * definition.
     */
    static boolean isAvailable(TextureDefinition definition, short unused) {
         if (null == definition) {
            return false;
         }
         if (null != definition.transformIds) {
            definition = definition.resolveTransform(ElementFilter.varbitSource, ElementFilter.varpSource, (byte) 4);
            if (definition == null) {
               return false;
            }
         }
         if (!definition.enabled) {
            return false;
         }
         if (!definition.meetsRequirements(ElementFilter.varbitSource, ElementFilter.varpSource, 460532817)) {
            return false;
         }
         if (ElementFilter.hiddenElements.get((-1693771093 * definition.id)) != null) {
            return false;
         }
         if (ElementFilter.hiddenCategories.get(definition.categoryId * -1014154811) != null) {
            return false;
         }
         // Only label sizes 0, 1 and 2 can be hidden; any other size, or a definition with no
         // label, passes this step.
         if (definition.label != null) {
            if (0 == 1968628027 * definition.labelSize && ElementFilter.hideSmallLabels) {
               return false;
            }
            if (1968628027 * definition.labelSize == 1 && ElementFilter.hideMediumLabels) {
               return false;
            }
            if (1968628027 * definition.labelSize == 2 && ElementFilter.hideLargeLabels) {
               return false;
            }
         }
         return true;
      }

    static CanvasTarget createCanvasRenderer(GlContext toolkit, Canvas canvas, int width, int height, int unused) {
      return new CanvasTargetImpl(toolkit, canvas, width, height);
   }
}
