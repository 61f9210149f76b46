/*
 * Runs the current IcmpServiceImpl.activeInstance once and then clears that static reference,
 * through three identical methods, one of them Runnable.run. Also holds two static script
 * handlers, a multi-mode comparator for SortableEntry, and a decoder that builds an
 * AnimatedOverlayConfig from a PacketBuffer.
 */
package unnamed;

final class ShutdownRunner implements Runnable {
   /**
    * Any Throwable is swallowed, including the NullPointerException raised when no instance is
    * set. The reference is cleared whether or not run succeeded.
    */
   public void runAndClear() {
      try {
         IcmpServiceImpl.activeInstance.run();
      } catch (Throwable ignored) {
         ;
      }

      IcmpServiceImpl.activeInstance = null;
   }

   @Override
   public void run() {
      try {
         IcmpServiceImpl.activeInstance.run();
      } catch (Throwable ignored) {
         ;
      }

      IcmpServiceImpl.activeInstance = null;
   }

   /**
    * Does the same as runAndClear.
    */
   public void stopIcmpService() {
      try {
         IcmpServiceImpl.activeInstance.run();
      } catch (Throwable ignored) {
         ;
      }

      IcmpServiceImpl.activeInstance = null;
   }

   static void pushLoadedValue(ClientScriptState state, int dummy) {
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpriteLoader3.getDefaultSampleCount((byte)-81);
   }

   static final void pushArrayLength(ClientScriptState state, int dummy) {
      // When the flag is off, 0 is pushed and getEntries is never called.
      if(FeatureFlags.entriesAvailable) {
         ViewportState2[] entries = ChannelState.getEntries((byte)22);
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = entries.length;
      } else {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
      }
   }

   /**
    * Returns negative, zero or positive, depending on sortType. ascending affects only modes 1, 3
    * and 8. Any other mode, including 0 and values above 8, compares scaled levels.
    */
   static int compareSubs(SortableEntry first, SortableEntry second, int sortType, boolean ascending, int dummy) {
      if(1 == sortType) {
         int value1 = first.reserved * 939832103;
         int value2 = second.reserved * 939832103;
         // In descending order, -1 is replaced by 2001, so -1 against 5 gives 2001 - 5 = 1996
         // instead of -6.
         if(!ascending) {
            if(value1 == -1) {
               value1 = 2001;
            }

            if(-1 == value2) {
               value2 = 2001;
            }
         }

         return value1 - value2;
      } else if(2 == sortType) {
         return CanvasRenderer.compareText(first.getDisplayName((byte)0), second.getDisplayName((byte)0), SortSettings.comparisonMode, (byte)0);
      } else if(3 == sortType) {
         // A "-" label gives -1 when ascending and 1 when descending against any other label. Two
         // "-" labels give 0.
         if(first.label.equals("-")) {
            return second.label.equals("-")?0:(ascending?-1:1);
         } else if(second.label.equals("-")) {
            return ascending?1:-1;
         } else {
            return CanvasRenderer.compareText(first.label, second.label, SortSettings.comparisonMode, (byte)0);
         }
      } else if(sortType == 4) {
         // Modes 4 to 7 return 1 when only the first entry has the flag, -1 when only the second
         // has it, and 0 when both or neither do.
         return first.isFlagEightSet(-1083146296)?(second.isFlagEightSet(-892946076)?0:1):(second.isFlagEightSet(-862214236)?-1:0);
      } else if(5 == sortType) {
         return first.isFlagTwoIndexed(2017295760)?(second.isFlagTwoIndexed(2017295760)?0:1):(second.isFlagTwoIndexed(2017295760)?-1:0);
      } else if(6 == sortType) {
         return first.isFlagFourSet(742882456)?(second.isFlagFourSet(1911365942)?0:1):(second.isFlagFourSet(918008314)?-1:0);
      } else if(sortType == 7) {
         return first.isFlagOneIndexed(-1076471609)?(second.isFlagOneIndexed(1061852181)?0:1):(second.isFlagOneIndexed(103416393)?-1:0);
      } else if(sortType == 8) {
         int value1 = -408216077 * first.defaultId;
         int value2 = -408216077 * second.defaultId;
         // Ascending maps 1000 to -1; descending maps -1 to 1000. For example, ascending 1000
         // against 3 gives -1 - 3 = -4.
         if(ascending) {
            if(1000 == value1) {
               value1 = -1;
            }

            if(1000 == value2) {
               value2 = -1;
            }
         } else {
            if(-1 == value1) {
               value1 = 1000;
            }

            if(value2 == -1) {
               value2 = 1000;
            }
         }

         return value1 - value2;
      } else {
         return 1872376529 * first.level - 1872376529 * second.level;
      }
   }

   /**
    * The record is decoded first, then two ints and a nullable smart int, in that order. The reads
    * must match the stream layout, or every later field is misread.
    */
   public static OverlayConfig copyWithSlots(PacketBuffer source, int dummy) {
      OverlayConfig config = ConfigEntry.decodeRecord(source, (byte)-105);
      int intA = source.readInt((byte)-35);
      int intB = source.readInt((byte)-37);
      int bigSmart = source.readSmartNullableInt(-659855939);
      return new AnimatedOverlayConfig(config.node, config.entity, 38532685 * config.offsetX, config.sizeX * 1534119675, config.sizeY * 2020585129, 1768089813 * config.sizeZ, config.offsetY * 557973327, config.orientation * -2012486555, 2026271713 * config.colourSeed, intA, intB, bigSmart);
   }
}
