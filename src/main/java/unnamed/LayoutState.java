/*
 * Keeps a shared static list of ActorFlagsEntry items together with several WorldAddress records.
 * The load methods write incoming byte chunks into one shared buffer. On a rebuild call they hand
 * that buffer to RsaKeys.decodeLoginBlock and refill the item array from ConfigDecoder over a
 * RegionTable id range. Readers walk the array through a single static cursor, which the restart
 * methods reset, and quickSortItems orders it in place using comparison rules chosen by a sort
 * type. Other methods fill the pending, last and secondary address records from an id and a host
 * name, and restoreState sets a component value from a script state's int stack.
 */
package unnamed;

/**
 * Static state for a list of ActorFlagsEntry items: the loaded array, a read cursor, and the pending
 * and last entries.
 */
public class LayoutState {

   /**
    * Each rebuild in the load methods clears this flag; no method in this class sets it to true.
    */
   public static boolean dirty = false;
   /**
    * Null until createPendingEntry runs; loadCurrentItem and loadCurrentItemAlt dereference it, so
    * that call must come first.
    */
   public static WorldAddress pendingEntry;
   /**
    * Created on first use by setLastEntry or setLastEntryAlt and then reused, so later calls
    * overwrite its fields in place.
    */
   public static WorldAddress lastEntry;
   public static boolean initialized = false;
   static ActorFlagsEntry[] items;
   // Read position into items, stored in encoded form.
   static int cursor;
   static int worldPingCursor;
   /**
    * Set at the end of each rebuild to TimeSource.monotonicMillisWith times a long constant; the
    * product wraps in 64-bit arithmetic.
    */
   public static long timestamp;
   static HashedString cacheFile;
   // Collects the list data across calls until a rebuild; created with 20000 bytes on first use.
   static PacketBuffer buffer;

   static {
      // Starting with an empty array makes every reader return null until the first rebuild fills
      // it.
      items = new ActorFlagsEntry[0];
      cursor = -59123769;
      worldPingCursor = 0;
      cacheFile = null;
   }

   /**
    * Each call writes data into the shared buffer. Only a call with rebuild true processes the
    * collected bytes and replaces the items array, so callers pass rebuild true with the last
    * chunk.
    */
   public static void loadItems(boolean rebuild, byte[] data) {
      // The buffer is created on first use with 20000 bytes and shared through LayoutState.buffer.
      if(LayoutState.buffer == null) {
         LayoutState.buffer = new PacketBuffer(20000);
      }

      // The data is written before the rebuild check, so the chunk passed with rebuild true is
      // part of what gets processed.
      LayoutState.buffer.writeByteArray(data, 0, data.length, (byte)0);
      if(rebuild) {
         // The buffer's whole backing array is passed to decodeLoginBlock before any item is
         // looked up.
         RsaKeys.decodeLoginBlock(LayoutState.buffer.data, 1687777791);
         // The array length is RegionTable.entryTotal times 422550171; the id range below must not
         // yield more non-null entries than that, or the store overruns the array.
         items = new ActorFlagsEntry[RegionTable.entryTotal * 422550171];

         // itemIndex counts only non-null entries, so the array is packed from slot 0 and slots
         // past the last hit stay null.
         int itemIndex = 0;
         // The range runs from the minIndex product to the maxEntry product inclusive; if the
         // start exceeds the end, no entry is read and every slot stays null.
         for(int entryId = -169517901 * RegionTable.minIndex; entryId <= 662237679 * RegionTable.maxEntry; ++entryId) {
            ActorFlagsEntry item = ConfigDecoder.getObject(entryId, (byte)-30);
            if(null != item) {
               items[itemIndex++] = item;
            }
         }

         dirty = false;
         timestamp = 5954306534006513393L * TimeSource.monotonicMillisWith(1860217261);
         // Releasing the buffer makes the next call start a fresh 20000-byte buffer, so chunks
         // from different rebuilds never mix.
         LayoutState.buffer = null;
      }
   }

   public static void flushSelection() {
      // The request is skipped when the shared handle's worldId times -12846323 is -1;
      // loadCurrentItem applies the same factor to pendingEntry.
      if(-12846323 * ValueHolder2.sharedHandle.worldId != -1) {
         GameState2.createRequest(ValueHolder2.sharedHandle.worldId * -12846323, ValueHolder2.sharedHandle.host, 1649663784);
      }

   }

   /**
    * Always returns true. Each call replaces pendingEntry. The secondary and tertiary ids are set
    * only when Buffer.buildChannel is not WIP.
    */
   public static boolean createPendingEntry(int id, String name) {
      // A new record replaces any earlier pending entry, so no field from a previous call
      // survives.
      pendingEntry = new WorldAddress(false);
      pendingEntry.worldId = 1186417605 * id;
      pendingEntry.host = name;
      // When the channel is WIP, port and securePort keep whatever values the WorldAddress
      // constructor gives them.
      if(Buffer.buildChannel != BuildChannel.WIP) {
         // port and securePort are derived from the stored worldId product, not from id directly;
         // all of these int products wrap on overflow.
         pendingEntry.port = -1409549248 + pendingEntry.worldId * 841564813;
         pendingEntry.securePort = -118433936 + -313962689 * pendingEntry.worldId;
      }

      return true;
   }

   public static void setLastEntry(String name, int index) {
      if(lastEntry == null) {
         lastEntry = new WorldAddress(true);
      }

      lastEntry.host = name;
      // The index is offset by 1099 before scaling, so index 0 stores 1186417605 * 1099 in
      // wrapping int arithmetic; port and securePort then follow from that stored value.
      lastEntry.worldId = 1186417605 * (index + 1099);
      lastEntry.port = 841564813 * lastEntry.worldId - 1409549248;
      lastEntry.securePort = -313962689 * lastEntry.worldId - 118433936;
   }

   /**
    * Same steps and constants as setLastEntry, writing the same shared lastEntry record.
    */
   public static void setLastEntryAlt(String name, int index) {
      if(lastEntry == null) {
         lastEntry = new WorldAddress(true);
      }

      lastEntry.host = name;
      lastEntry.worldId = 1186417605 * (index + 1099);
      lastEntry.port = 841564813 * lastEntry.worldId - 1409549248;
      lastEntry.securePort = -313962689 * lastEntry.worldId - 118433936;
   }

   /**
    * Like setLastEntry, but on ConfigHolder2.instance, with a different tertiary constant, and the
    * entry is marked temporary.
    */
   public static void setSecondaryEntry(String name, int index) {
      if(ConfigHolder2.instance == null) {
         ConfigHolder2.instance = new WorldAddress(true);
      }

      ConfigHolder2.instance.host = name;
      ConfigHolder2.instance.worldId = 1186417605 * (index + 1099);
      ConfigHolder2.instance.port = 841564813 * ConfigHolder2.instance.worldId - 1409549248;
      ConfigHolder2.instance.securePort = -313962689 * ConfigHolder2.instance.worldId - 715618912;
      // A record reused from an earlier call already had this set, and no method in this class
      // clears it.
      ConfigHolder2.instance.altPorts = true;
   }

   /**
    * Any attempt to construct the class throws an Error, so all of its state lives in static
    * fields.
    */
   LayoutState() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("zi.<init>(").append(')').toString());
      }
   }

   // Returns the item at the cursor and advances it, or null once all items were read.
   public static ActorFlagsEntry popItem() {
      return cursor * -318235263 < items.length?items[(cursor -= 1241636223) * -318235263 - 1]:null;
   }

   /**
    * Returns a negative, zero or positive order for two entries under sort types 1 to 8; any other
    * type falls back to id. descending changes only where missing values are placed, and reversing
    * the sign is left to the caller.
    */
   static int compareItems(ActorFlagsEntry first, ActorFlagsEntry second, int sortType, boolean descending) {
      // With descending false a level of -1 becomes 2001, so levels 5 and -1 give 5 - 2001 = -1996
      // and the unset level comes after. With descending true, -1 stays lowest, which again puts
      // it last once the caller negates the result.
      if(1 == sortType) {
         int idA = 939832103 * first.level;
         int idB = 939832103 * second.level;
         if(!descending) {
            if(idA == -1) {
               idA = 2001;
            }

            if(-1 == idB) {
               idB = 2001;
            }
         }

         return idA - idB;
      } else {
         if(2 == sortType) {
            // Display names are compared through CanvasRenderer.compareText using the client's
            // current language.
            return CanvasRenderer.compareText(first.getDisplayName((byte)0), second.getDisplayName((byte)0), client.language, (byte)0);
         } else if(3 == sortType) {
            // A primaryText of "-" counts as empty. Two empties are equal. A single empty sorts
            // after the other entry in ascending order and before it in descending order, so it
            // lands last once a descending caller negates the result.
            if(first.primaryText.equals("-")) {
               if(second.primaryText.equals("-")) {
                  return 0;
               } else {
                  return descending?-1:1;
               }
            } else if(second.primaryText.equals("-")) {
               return descending?1:-1;
            } else {
               return CanvasRenderer.compareText(first.primaryText, second.primaryText, client.language, (byte)0);
            }
         } else if(sortType == 4) {
            // An entry whose flag is set sorts after one whose flag is clear (set versus clear
            // gives 1, clear versus set gives -1), and matching flags compare equal; sort types 5,
            // 6 and 7 follow the same pattern.
            return first.isLocked(-1050764793)?(second.isLocked(-959471596)?0:1):(second.isLocked(-1544213277)?-1:0);
         } else if(5 == sortType) {
            return first.isDisabled(2017295760)?(second.isDisabled(2017295760)?0:1):(second.isDisabled(2017295760)?-1:0);
         } else if(6 == sortType) {
            return first.isMarked(1553852196)?(second.isMarked(829899325)?0:1):(second.isMarked(2137427119)?-1:0);
         } else if(sortType == 7) {
            return first.isHidden(1364307033)?(second.isHidden(1028803384)?0:1):(second.isHidden(339545793)?-1:0);
         } else if(sortType == 8) {
            // The missing value is mapped by direction. Ascending turns -1 into 1000, so -1
            // against 5 gives 1000 - 5 = 995 and the -1 entry comes after. Descending turns 1000
            // into -1, so an entry at 1000 counts as lowest.
            int idA = -408216077 * first.defaultId;
            int idB = -408216077 * second.defaultId;
            if(descending) {
               if(1000 == idA) {
                  idA = -1;
               }

               if(1000 == idB) {
                  idB = -1;
               }
            } else {
               if(-1 == idA) {
                  idA = 1000;
               }

               if(idB == -1) {
                  idB = 1000;
               }
            }

            return idA - idB;
         } else {
            // Any other sort type orders by the id products; the int subtraction can wrap when
            // they lie more than about 2^31 apart, which flips the sign.
            return 1872376529 * first.id - 1872376529 * second.id;
         }
      }
   }

   /**
    * Same steps as loadItems, filling the same shared array and buffer; only the constant
    * arguments passed to decodeLoginBlock, getObject and monotonicMillisWith differ.
    */
   public static void reloadItems(boolean rebuild, byte[] data) {
      if(LayoutState.buffer == null) {
         LayoutState.buffer = new PacketBuffer(20000);
      }

      LayoutState.buffer.writeByteArray(data, 0, data.length, (byte)0);
      if(rebuild) {
         RsaKeys.decodeLoginBlock(LayoutState.buffer.data, -1686202365);
         items = new ActorFlagsEntry[RegionTable.entryTotal * 422550171];

         int itemIndex = 0;
         for(int entryId = -169517901 * RegionTable.minIndex; entryId <= 662237679 * RegionTable.maxEntry; ++entryId) {
            ActorFlagsEntry item = ConfigDecoder.getObject(entryId, (byte)70);
            if(null != item) {
               items[itemIndex++] = item;
            }
         }

         dirty = false;
         timestamp = 5954306534006513393L * TimeSource.monotonicMillisWith(1693494315);
         LayoutState.buffer = null;
      }
   }

   /**
    * Same steps as loadItems and reloadItems, differing only in those constant arguments.
    */
   public static void refreshItems(boolean rebuild, byte[] data) {
      if(LayoutState.buffer == null) {
         LayoutState.buffer = new PacketBuffer(20000);
      }

      LayoutState.buffer.writeByteArray(data, 0, data.length, (byte)0);
      if(rebuild) {
         RsaKeys.decodeLoginBlock(LayoutState.buffer.data, -1691271230);
         items = new ActorFlagsEntry[RegionTable.entryTotal * 422550171];

         int itemIndex = 0;
         for(int entryId = -169517901 * RegionTable.minIndex; entryId <= 662237679 * RegionTable.maxEntry; ++entryId) {
            ActorFlagsEntry item = ConfigDecoder.getObject(entryId, (byte)85);
            if(null != item) {
               items[itemIndex++] = item;
            }
         }

         dirty = false;
         timestamp = 5954306534006513393L * TimeSource.monotonicMillisWith(1534542234);
         LayoutState.buffer = null;
      }
   }

   /**
    * Resets the shared cursor to 0 and reads through nextItem; with an empty array the 0 < length
    * test fails and null is returned.
    */
   public static ActorFlagsEntry restartItems() {
      cursor = 0;
      return nextItem();
   }

   /**
    * Same read as popItem on the one shared cursor. popItem, pollItem, nextItem, dequeueItem and
    * removeItem all advance that cursor, so mixing them interleaves a single sequence.
    */
   public static ActorFlagsEntry pollItem() {
      return cursor * -318235263 < items.length?items[(cursor -= 1241636223) * -318235263 - 1]:null;
   }

   /**
    * Both restart methods use this read to fetch an item right after resetting the cursor.
    */
   public static ActorFlagsEntry nextItem() {
      return cursor * -318235263 < items.length?items[(cursor -= 1241636223) * -318235263 - 1]:null;
   }

   /**
    * Same ordering rules as compareItems; only the constant arguments passed to the flag checks
    * differ.
    */
   static int compareItemsAlt(ActorFlagsEntry first, ActorFlagsEntry second, int sortType, boolean descending) {
      if(1 == sortType) {
         int idA = 939832103 * first.level;
         int idB = 939832103 * second.level;
         if(!descending) {
            if(idA == -1) {
               idA = 2001;
            }

            if(-1 == idB) {
               idB = 2001;
            }
         }

         return idA - idB;
      } else {
         if(2 == sortType) {
            return CanvasRenderer.compareText(first.getDisplayName((byte)0), second.getDisplayName((byte)0), client.language, (byte)0);
         } else if(3 == sortType) {
            if(first.primaryText.equals("-")) {
               if(second.primaryText.equals("-")) {
                  return 0;
               } else {
                  return descending?-1:1;
               }
            } else if(second.primaryText.equals("-")) {
               return descending?1:-1;
            } else {
               return CanvasRenderer.compareText(first.primaryText, second.primaryText, client.language, (byte)0);
            }
         } else if(sortType == 4) {
            return first.isLocked(-826611391)?(second.isLocked(-815791885)?0:1):(second.isLocked(-260789743)?-1:0);
         } else if(5 == sortType) {
            return first.isDisabled(2017295760)?(second.isDisabled(2017295760)?0:1):(second.isDisabled(2017295760)?-1:0);
         } else if(6 == sortType) {
            return first.isMarked(1158173829)?(second.isMarked(378759586)?0:1):(second.isMarked(1026236932)?-1:0);
         } else if(sortType == 7) {
            return first.isHidden(1792020410)?(second.isHidden(-1448540844)?0:1):(second.isHidden(342076120)?-1:0);
         } else if(sortType == 8) {
            int idA = -408216077 * first.defaultId;
            int idB = -408216077 * second.defaultId;
            if(descending) {
               if(1000 == idA) {
                  idA = -1;
               }

               if(1000 == idB) {
                  idB = -1;
               }
            } else {
               if(-1 == idA) {
                  idA = 1000;
               }

               if(idB == -1) {
                  idB = 1000;
               }
            }

            return idA - idB;
         } else {
            return 1872376529 * first.id - 1872376529 * second.id;
         }
      }
   }

   /**
    * Slots left null by a short rebuild also come back as null here, so a null result alone does
    * not show that the end was reached.
    */
   public static ActorFlagsEntry dequeueItem() {
      return cursor * -318235263 < items.length?items[(cursor -= 1241636223) * -318235263 - 1]:null;
   }

   public static ActorFlagsEntry removeItem() {
      return cursor * -318235263 < items.length?items[(cursor -= 1241636223) * -318235263 - 1]:null;
   }

   /**
    * Looks up the entry for pendingEntry's worldId product through ConfigDecoder, so it does not
    * depend on the cursor or the items array.
    */
   public static ActorFlagsEntry loadCurrentItem() {
      return ConfigDecoder.getObject(pendingEntry.worldId * -12846323, (byte)-17);
   }

   /**
    * Same lookup as loadCurrentItem with a different constant argument.
    */
   public static ActorFlagsEntry loadCurrentItemAlt() {
      return ConfigDecoder.getObject(pendingEntry.worldId * -12846323, (byte)-68);
   }

   /**
    * Sorts items[lo..hi] inclusive in place; sorting the full list takes 0 and items.length - 1.
    * Equal entries may change relative order, and recursion depth can approach hi - lo when pivots
    * split badly.
    */
   static void quickSortItems(int lo, int hi, int sortType, boolean descending, int secondaryType, boolean secondaryDescending) {
      if(lo < hi) {
         int mid = (lo + hi) / 2;
         int store = lo;
         // The middle element is swapped to hi so the scan below never moves it; for example, lo 0
         // and hi 4 take slot 2 as the pivot.
         ActorFlagsEntry pivot = items[mid];
         items[mid] = items[hi];
         items[hi] = pivot;

         for(int index = lo; index < hi; ++index) {
            // Each entry that PacketType.compareWithOffset orders at or before the pivot, using
            // both sort keys, is swapped down to store, so slots lo..store-1 end up holding
            // exactly those entries.
            if(PacketType.compareWithOffset(items[index], pivot, sortType, descending, secondaryType, secondaryDescending, (byte)-109) <= 0) {
               ActorFlagsEntry swapped = items[index];
               items[index] = items[store];
               items[store++] = swapped;
            }
         }

         // Placing the pivot at store puts it in its final slot, so the two recursive calls leave
         // it out and each range shrinks.
         items[hi] = items[store];
         items[store] = pivot;
         LayoutState.quickSortItems(lo, store - 1, sortType, descending, secondaryType, secondaryDescending);
         LayoutState.quickSortItems(store + 1, hi, sortType, descending, secondaryType, secondaryDescending);
      }
   }

   /**
    * Orders by the primary key through TaskRunner.compareItems and reverses the sign when
    * descending is true; a primary result of 3 with descending true returns -3. Only a primary tie
    * falls through: secondaryType -1 keeps it at 0, otherwise the secondary result is used,
    * reversed when secondaryDescending is true.
    */
   static int compareItemsTie(ActorFlagsEntry first, ActorFlagsEntry second, int sortType, boolean descending, int secondaryType, boolean secondaryDescending) {
      int result = TaskRunner.compareItems(first, second, sortType, descending, 2131494779);
      if(0 != result) {
         return descending?-result:result;
      } else if(-1 == secondaryType) {
         return 0;
      } else {
         int secondaryResult = TaskRunner.compareItems(first, second, secondaryType, secondaryDescending, 2119665060);
         return secondaryDescending?-secondaryResult:secondaryResult;
      }
   }

   /**
    * Same ordering rules as compareItems and compareItemsAlt; only the constant arguments to the
    * flag checks differ.
    */
   static int compareItemsLegacy(ActorFlagsEntry first, ActorFlagsEntry second, int sortType, boolean descending) {
      if(1 == sortType) {
         int idA = 939832103 * first.level;
         int idB = 939832103 * second.level;
         if(!descending) {
            if(idA == -1) {
               idA = 2001;
            }

            if(-1 == idB) {
               idB = 2001;
            }
         }

         return idA - idB;
      } else {
         if(2 == sortType) {
            return CanvasRenderer.compareText(first.getDisplayName((byte)0), second.getDisplayName((byte)0), client.language, (byte)0);
         } else if(3 == sortType) {
            if(first.primaryText.equals("-")) {
               if(second.primaryText.equals("-")) {
                  return 0;
               } else {
                  return descending?-1:1;
               }
            } else if(second.primaryText.equals("-")) {
               return descending?1:-1;
            } else {
               return CanvasRenderer.compareText(first.primaryText, second.primaryText, client.language, (byte)0);
            }
         } else if(sortType == 4) {
            return first.isLocked(-496922448)?(second.isLocked(-2095986000)?0:1):(second.isLocked(-880149267)?-1:0);
         } else if(5 == sortType) {
            return first.isDisabled(2017295760)?(second.isDisabled(2017295760)?0:1):(second.isDisabled(2017295760)?-1:0);
         } else if(6 == sortType) {
            return first.isMarked(960931089)?(second.isMarked(101688974)?0:1):(second.isMarked(512342492)?-1:0);
         } else if(sortType == 7) {
            return first.isHidden(-1603641023)?(second.isHidden(874186217)?0:1):(second.isHidden(-1784236301)?-1:0);
         } else if(sortType == 8) {
            int idA = -408216077 * first.defaultId;
            int idB = -408216077 * second.defaultId;
            if(descending) {
               if(1000 == idA) {
                  idA = -1;
               }

               if(1000 == idB) {
                  idB = -1;
               }
            } else {
               if(-1 == idA) {
                  idA = 1000;
               }

               if(idB == -1) {
                  idB = 1000;
               }
            }

            return idA - idB;
         } else {
            return 1872376529 * first.id - 1872376529 * second.id;
         }
      }
   }

   /**
    * Same reset and read as restartItems.
    */
   public static ActorFlagsEntry restartItemsAlt() {
      cursor = 0;
      return nextItem();
   }

   static final void restoreState(ClientScriptState state, int recursionGuard) {
      try {
         // Updates intStackSize before the read and uses the updated value times -40654783 as the
         // stack index. The value found there selects a block through ComponentLoader.findBlock,
         // which ModelCache.setComponentValue applies together with the same state.
         ModelCache.setComponentValue(ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short)-31012), state, -1451204000);
      } catch (RuntimeException e) {
         // A RuntimeException is rethrown after ErrorReporter.wrapError adds a fixed label; other
         // throwables pass through unchanged.
         throw ErrorReporter.wrapError(e, new StringBuilder().append("zi.ri(").append(')').toString());
      }
   }
}
