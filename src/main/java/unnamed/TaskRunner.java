/*
 * Runs the Runnable held in PingListenerService.instance once and then clears that field;
 * clearTask, run and stopTask each do exactly this. Static handlers push one int each onto the
 * script stack. compareItems orders ActorFlagsEntry items by a numbered sort type, and readRecord
 * extends a decoded OverlayConfig with three more buffer values.
 */
package unnamed;

final class TaskRunner implements Runnable {
   public void clearTask() {
      try {
         // Any Throwable is swallowed, including a NullPointerException when instance is already
         // null, so the field is cleared either way.
         PingListenerService.instance.run();
      } catch (Throwable ignored) {
      }

      PingListenerService.instance = null;
   }

   @Override
   public void run() {
      // Same run-then-clear sequence as clearTask.
      try {
         try {
            PingListenerService.instance.run();
         } catch (Throwable ignored) {
         }

         PingListenerService.instance = null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "we.run(" + ')');
      }
   }

   public void stopTask() {
      try {
         PingListenerService.instance.run();
      } catch (Throwable ignored) {
      }

      PingListenerService.instance = null;
   }

   static void pushKey(ClientScriptState state, int guard) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpriteLoader3.getDefaultSampleCount((byte)-81);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "we.e(" + ')');
      }
   }

   static final void pushTotalCount(ClientScriptState state, int guard) {
      try {
         // Pushes the display-mode count, or 0 without full-screen support, so one value is pushed
         // either way.
         if (GameApplet.fullScreenSupported) {
            Entry2[] entries = Orientation.getDisplayModes((byte)22);
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = entries.length;
         } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "we.aiy(" + ')');
      }
   }

   static int compareItems(ActorFlagsEntry first, ActorFlagsEntry second, int sortType, boolean reversed, int guard) {
      try {
         int result = 0;
         if (1 == sortType) {
            int firstValue = first.level * 939832103;
            int secondValue = second.level * 939832103;
            // Unreversed, a level of -1 becomes 2001, so levels 50 and -1 give 50 - 2001 = -1951;
            // reversed, -1 stays and gives -1 - 50 = -51.
            if (!reversed) {
               if (firstValue == -1) {
                  firstValue = 2001;
               }

               if (-1 == secondValue) {
                  secondValue = 2001;
               }
            }

            result = firstValue - secondValue;
         } else if (2 == sortType) {
            result = CanvasRenderer.compareText(first.getDisplayName((byte)0), second.getDisplayName((byte)0), client.language, (byte)0);
         } else if (3 == sortType) {
            // A "-" text returns 1 unreversed or -1 reversed against any other text; two "-"
            // entries compare equal.
            if (first.primaryText.equals("-")) {
               if (second.primaryText.equals("-")) {
                  return 0;
               }

               return reversed ? -1 : 1;
            }

            if (second.primaryText.equals("-")) {
               return reversed ? 1 : -1;
            }

            result = CanvasRenderer.compareText(first.primaryText, second.primaryText, client.language, (byte)0);
         } else if (sortType == 4) {
            // For types 4 to 7 an item with the flag set compares after one without it; equal
            // flags give 0.
            result = first.isLocked(-1083146296) ? (second.isLocked(-892946076) ? 0 : 1) : (second.isLocked(-862214236) ? -1 : 0);
         } else if (5 == sortType) {
            result = first.isDisabled(2017295760) ? (second.isDisabled(2017295760) ? 0 : 1) : (second.isDisabled(2017295760) ? -1 : 0);
         } else if (6 == sortType) {
            result = first.isMarked(742882456) ? (second.isMarked(1911365942) ? 0 : 1) : (second.isMarked(918008314) ? -1 : 0);
         } else if (sortType == 7) {
            result = first.isHidden(-1076471609) ? (second.isHidden(1061852181) ? 0 : 1) : (second.isHidden(103416393) ? -1 : 0);
         } else if (sortType == 8) {
            int firstRank = -408216077 * first.defaultId;
            int secondRank = -408216077 * second.defaultId;
            // Unreversed, -1 versus 5 becomes 1000 - 5 = 995; reversed, 1000 versus 5 becomes -1 -
            // 5 = -6.
            if (reversed) {
               if (1000 == firstRank) {
                  firstRank = -1;
               }

               if (1000 == secondRank) {
                  secondRank = -1;
               }
            } else {
               if (-1 == firstRank) {
                  firstRank = 1000;
               }

               if (secondRank == -1) {
                  secondRank = 1000;
               }
            }

            result = firstRank - secondRank;
         } else {
            // Any other sort type orders by id difference.
            result = 1872376529 * first.id - 1872376529 * second.id;
         }

         return result;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "we.b(" + ')');
      }
   }

   public static OverlayConfig readRecord(PacketBuffer buffer, int guard) {
      try {
         OverlayConfig base = ConfigEntry.decodeRecord(buffer, (byte)-105);
         // The two ints and the smart nullable int follow the base record in exactly this order in
         // the buffer.
         int firstInt = buffer.readInt((byte)-35);
         int secondInt = buffer.readInt((byte)-37);
         int smartValue = buffer.readSmartNullableInt(-659855939);
         return new AnimatedOverlayConfig(base.node, base.entity, 38532685 * base.offsetX, base.sizeX * 1534119675, base.sizeY * 2020585129, 1768089813 * base.sizeZ, 557973327 * base.offsetY, -2012486555 * base.orientation, 2026271713 * base.colourSeed, firstInt, secondInt, smartValue);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "we.w(" + ')');
      }
   }
}
