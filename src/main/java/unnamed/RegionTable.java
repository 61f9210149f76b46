/*
 * Decodes and holds a table of ActorFlagsEntry records plus a list of UiState groups, both read
 * from a PacketBuffer. readIndex or readIndexV2 fills the groups, the entry array, its id range
 * and a trailing offset, then sets ready. loadArchive checks for a version byte of 2, optionally
 * hands the buffer to MembershipType.loadRegions, and then reads per-entry level links into the
 * array already built. findEntry, lookupEntry and getEntry share one lookup by absolute id and
 * return null until ready is set or when the id is out of range. The remaining methods are a
 * quicksort over parallel arrays and client script operations on a ClientScriptState.
 */
package unnamed;

public class RegionTable {
   static ActorFlagsEntry[] entries;
   static final int PROTOCOL_VERSION = 2;
   static final int STATE_NONE = -1;
   static boolean ready = false;
   static final int MODE_FLAG = 1;
   public static int maxEntry;
   public static int tailOffset;
   static UiState[] groups;
   public static int entryTotal;
   /** Id of entries[0]: entries are stored relative to the lowest entry id. */
   public static int minIndex;

   // Entries are stored relative to the lowest entry id.
   public static ActorFlagsEntry findEntry(int index) {
      // Example: with minIndex 100 and maxEntry 104 the array holds 5 slots and id 102 maps to
      // entries[2]. Ids 99 or 105 give null, as can an id whose slot was never filled.
      return ready && index >= minIndex * -169517901 && index <= maxEntry * 662237679 ? entries[index - minIndex * -169517901] : null;
   }

   public static ActorFlagsEntry lookupEntry(int index) {
      // Same range check and offset as findEntry.
      return ready && index >= minIndex * -169517901 && index <= maxEntry * 662237679 ? entries[index - minIndex * -169517901] : null;
   }

   RegionTable() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vg.<init>(" + ')');
      }
   }

   public static ActorFlagsEntry getEntry(int index) {
      return ready && index >= minIndex * -169517901 && index <= maxEntry * 662237679 ? entries[index - minIndex * -169517901] : null;
   }

   public static boolean loadArchive(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(data);
      // Any version byte other than 2 rejects the data before anything else is read, leaving the
      // table as it was.
      if (buffer.readUnsignedByte(-1330379795) != 2) {
         return false;
      } else {
         boolean hasGroups = buffer.readUnsignedByte(-1435113751) == 1;
         if (hasGroups) {
            MembershipType.loadRegions(buffer, (byte)1);
         }

         // Uses entries and entryTotal from an earlier readIndex or readIndexV2. While entryTotal
         // is still zero, no link records are read.
         readEntryLinks(buffer);
         return true;
      }
   }

   static void readIndex(PacketBuffer buffer) {
      int groupCount = buffer.readSmartShortOffset((byte)-119);
      groups = new UiState[groupCount];

      for(int i = 0; i < groupCount; ++i) {
         groups[i] = new UiState();
         groups[i].tabIndex = (-1659931035 * buffer.readSmartShortOffset((byte)8));
         groups[i].tabName = buffer.readCStringChecked(-1955053179);
      }

      // The range bounds and the count follow the groups. The array covers the inclusive range, so
      // minIndex 10 and maxEntry 14 give 5 slots.
      minIndex = 2051584635 * buffer.readSmartShortOffset((byte)8);
      maxEntry = 1851415823 * buffer.readSmartShortOffset((byte)-61);
      entryTotal = -43926637 * buffer.readSmartShortOffset((byte)-36);
      entries = new ActorFlagsEntry[1 + (maxEntry * 662237679 - minIndex * -169517901)];

      for(int i = 0; i < entryTotal * 422550171; ++i) {
         int index = buffer.readSmartShortOffset((byte)-68);
         ActorFlagsEntry entry = new ActorFlagsEntry();
         // An index outside the array still has its whole record read below, which keeps the
         // buffer aligned for the next record, but the entry is dropped. A repeated index
         // overwrites the earlier entry.
         if (index >= 0 && index < entries.length) {
            entries[index] = entry;
         }
         entry.slotIndex = buffer.readUnsignedByte(-1062106856) * 1716259409;
         entry.flags = buffer.readInt((byte)-112) * -1781169167;
         entry.overrideFlag = buffer.readSmartShortOffset((byte)-53) * 1044632545;
         // overrideName is present in the data only when overrideFlag is nonzero.
         if (0 != entry.overrideFlag * 444051489) {
            entry.overrideName = buffer.readCStringChecked(-1827739835);
         }

         // The stored index is relative, so the absolute id adds minIndex back: index 2 with
         // minIndex 10 gives id 12.
         entry.id = (index + -169517901 * minIndex) * 481125937;
         entry.primaryText = buffer.readCStringChecked(-1659515090);
         entry.secondaryText = buffer.readCStringChecked(-1621776540);
      }

      tailOffset = 1383962183 * buffer.readInt((byte)-39);
      // ready is set last; the lookup methods check it before touching entries.
      ready = true;
   }

   /**
    * Reads the same layout as readIndex, field for field.
    */
   static void readIndexV2(PacketBuffer buffer) {
      int groupCount = buffer.readSmartShortOffset((byte)-86);
      groups = new UiState[groupCount];

      for(int i = 0; i < groupCount; ++i) {
         groups[i] = new UiState();
         groups[i].tabIndex = (-1659931035 * buffer.readSmartShortOffset((byte)14));
         groups[i].tabName = buffer.readCStringChecked(-2039144325);
      }

      minIndex = 2051584635 * buffer.readSmartShortOffset((byte)-29);
      maxEntry = 1851415823 * buffer.readSmartShortOffset((byte)-100);
      entryTotal = -43926637 * buffer.readSmartShortOffset((byte)28);
      entries = new ActorFlagsEntry[1 + (maxEntry * 662237679 - minIndex * -169517901)];

      for(int i = 0; i < entryTotal * 422550171; ++i) {
         int index = buffer.readSmartShortOffset((byte)-39);
         ActorFlagsEntry entry = new ActorFlagsEntry();
         if (index >= 0 && index < entries.length) {
            entries[index] = entry;
         }
         entry.slotIndex = buffer.readUnsignedByte(-679856519) * 1716259409;
         entry.flags = buffer.readInt((byte)-116) * -1781169167;
         entry.overrideFlag = buffer.readSmartShortOffset((byte)-4) * 1044632545;
         if (0 != entry.overrideFlag * 444051489) {
            entry.overrideName = buffer.readCStringChecked(-1780027126);
         }

         entry.id = (index + -169517901 * minIndex) * 481125937;
         entry.primaryText = buffer.readCStringChecked(-2130953837);
         entry.secondaryText = buffer.readCStringChecked(-1819249187);
      }

      tailOffset = 1383962183 * buffer.readInt((byte)-87);
      ready = true;
   }

   static void readEntryLinks(PacketBuffer buffer) {
      for(int i = 0; i < entryTotal * 422550171; ++i) {
         // Each record is read in full even when its slot is missing, so later records stay
         // aligned.
         int index = buffer.readSmartShortOffset((byte)58);
         int value = buffer.readUnsignedShort((byte)-93);
         // 65535 means no link
         if (value == 65535) {
            value = -1;
         }

         if (index >= 0 && index < entries.length && entries[index] != null) {
            entries[index].level = 391613591 * value;
         }
      }

   }

   public static final void resetState(int limit) {
      try {
         // Puts LoginSession back at step 0 and sets both of its login status fields.
         LoginSession.step = 0;
         LoginSession.gameLoginStatus = 1939691026;
         LoginSession.lobbyLoginStatus = 919291770;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vg.a(" + ')');
      }
   }

   // Quicksort on the keys, moving both value arrays along with them.
   static void sortByKey(int[] keys, float[] valuesA, float[] valuesB, int startIndex, int endIndex, byte direction) {
      try {
         if (startIndex < endIndex) {
            // The middle element is the pivot; it is swapped to endIndex so the scan can run from
            // startIndex up to endIndex - 1.
            int mid = (startIndex + endIndex) / 2;
            int swapIndex = startIndex;
            int pivotKey = keys[mid];
            keys[mid] = keys[endIndex];
            keys[endIndex] = pivotKey;
            float pivotA = valuesA[mid];
            valuesA[mid] = valuesA[endIndex];
            valuesA[endIndex] = pivotA;
            float pivotB = valuesB[mid];
            valuesB[mid] = valuesB[endIndex];
            valuesB[endIndex] = pivotB;
            // For odd i, a key equal to the pivot also counts as smaller, which spreads equal keys
            // across both sides. When the pivot is Integer.MAX_VALUE this is turned off, because
            // pivotKey + 1 would overflow to a negative value.
            int sentinel = pivotKey == Integer.MAX_VALUE ? 0 : 1;

            for(int i = startIndex; i < endIndex; ++i) {
               if (keys[i] < pivotKey + (i & sentinel)) {
                  int tempKey = keys[i];
                  keys[i] = keys[swapIndex];
                  keys[swapIndex] = tempKey;
                  float tempA = valuesA[i];
                  valuesA[i] = valuesA[swapIndex];
                  valuesA[swapIndex] = tempA;
                  float tempB = valuesB[i];
                  valuesB[i] = valuesB[swapIndex];
                  valuesB[swapIndex] = tempB;
                  ++swapIndex;
               }
            }

            // Moves the pivot to swapIndex, its final place. For keys [3,1,2], pivot 1 goes to the
            // end giving [3,2,1]; no key is smaller, so swapIndex stays 0 and the result is
            // [1,2,3]. The recursion then runs on the empty range 0..-1 and on 1..2.
            keys[endIndex] = keys[swapIndex];
            keys[swapIndex] = pivotKey;
            valuesA[endIndex] = valuesA[swapIndex];
            valuesA[swapIndex] = pivotA;
            valuesB[endIndex] = valuesB[swapIndex];
            valuesB[swapIndex] = pivotB;
            sortByKey(keys, valuesA, valuesB, startIndex, swapIndex - 1, (byte)97);
            sortByKey(keys, valuesA, valuesB, swapIndex + 1, endIndex, (byte)101);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vg.w(" + ')');
      }
   }

   static final void pushLocalLong(ClientScriptState state, byte unused) {
      try {
         // Takes the operand at the current program counter from the script's objectValues and
         // casts it to Long, which throws ClassCastException for any other type. It is written
         // into the long stack slot computed from the updated longStackSize.
         state.longStack[(state.longStackSize -= 553619301) * -1188956781 - 1] = (Long)state.script.objectValues[1776597551 * state.programCounter];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vg.at(" + ')');
      }
   }

   static final void invokeComponent(ClientScriptState state, byte unused) {
      try {
         ModelCache.setComponentValue((state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition, state, -1702414731);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vg.ru(" + ')');
      }
   }

   static final void opCallInt(ClientScriptState state, int unused) {
      try {
         // Pops two ints at once: type comes from the lower slot and event from the one above it.
         state.intStackSize -= 402182018;
         int type = state.intStack[state.intStackSize * -40654783];
         int event = state.intStack[1 + -40654783 * state.intStackSize];
         UserProfile component = (UserProfile)Config.profiles.getRecord(event, -644797501);
         // A special record pushes a string parameter, passing the record's ownerName. Otherwise
         // an int parameter is pushed, passing the record's level, so the two branches grow
         // different stacks.
         if (component.isSpecial(-1624786139)) {
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ((ParamTableDecoder)ScriptState.handlers.lookup(type, 877814084)).getStringParam(event, component.ownerName, -826883206);
         } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ((ParamTableDecoder)ScriptState.handlers.lookup(type, -1226888484)).getIntParam(event, component.level * 213104173, -855446897);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vg.aen(" + ')');
      }
   }

   static final void setPathString(ObjectDefinition script, ComponentTable context, ClientScriptState state, int unused) {
      try {
         String path = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
         // When ScriptStack.readIntArray returns an array for this string, its last character is
         // cut off before the arguments are popped.
         if (ScriptStack.readIntArray(path, state, 889576067) != null) {
            path = path.substring(0, path.length() - 1);
         }

         // The popped arguments replace the definition's eventArgs, and hasListeners is set.
         script.eventArgs = ScriptArgs.popArgs(path, state, 65280);
         script.hasListeners = true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vg.lx(" + ')');
      }
   }
}
