/*
 * Abstract clock whose factories try ModernCodec and fall back to SmoothedClock. Subclasses supply
 * the raw readings and conversions. The final delay methods read readCurrent, pass any positive
 * value to Cursor.scheduleTicks, and return toSteps of the given time. The file also holds
 * separate static helpers: a predicate check, a logger slot setter, a flag test and a script store
 * op.
 */
package unnamed;

public abstract class Timer {

   static int bootId;

   abstract long readNanos();

   /**
    * A zero or negative readCurrent value skips scheduling; toSteps(time) is returned in every
    * case.
    */
   final int computeDelay(long time) {
      try {
         long delay = this.readCurrent((byte) 12);
         if(delay > 0L) {
            Cursor.scheduleTicks(delay);
         }

         return this.toSteps(time);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ra.e(" + ')');
      }
   }

   abstract void reset(int check);

   abstract long readOffset(int check);

   abstract int toSteps(long time);
   abstract long readMillis();

   abstract void pause();

   Timer() {
      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ra.<init>(" + ')');
      }
   }

   abstract long readCurrent(byte check);

   abstract int toMillis(long time);

   abstract int toTicks(long time);

   abstract long readTicks();

   abstract long readBaseTime();

   /**
    * Because Throwable is caught, a LinkageError or any other failure while constructing
    * ModernCodec also selects SmoothedClock.
    */
   public static Timer createTimer() {
      try {
         return new ModernCodec();
      } catch (Throwable e) {
         return new SmoothedClock();
      }
   }

   public static Timer createTimerInstance() {
      try {
         return new ModernCodec();
      } catch (Throwable e) {
         return new SmoothedClock();
      }
   }

   /**
    * Same steps as computeDelay, without the error wrapping.
    */
   final int getDelayFor(long time) {
	      long delay = this.readCurrent((byte) 12);
	        if(delay > 0L) {
	            Cursor.scheduleTicks(delay);
	         }
	         return this.toSteps(time);
	      }
   
   final int getDelayAlt(long time) {
	      long delay = this.readCurrent((byte) 12);
	        if(delay > 0L) {
	            Cursor.scheduleTicks(delay);
	         }
	         return this.toSteps(time);
	      }

   /**
    * Returns false for a null predicate; otherwise it delegates to matchesIdsLimited with the
    * client's event array, event count and cache slot.
    */
   static boolean checkWidgetVisible(IdMatchPredicate predicate, PacketSource source, int check) {
      try {
         return null != predicate && predicate.matchesIdsLimited(source, client.events, -1893856579 * client.eventCount, UpdateHandler.cacheSlot, 1742069734);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ra.l(" + ')');
      }
   }

   public static void setCurrentLogger(ViewWidget widget, int check) {
      try {
         ViewWidget.sequenceSource = widget;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ra.p(" + ')');
      }
   }

   /**
    * True only for flags 7 and 10.
    */
   static boolean isSpecialFlag(int flag, int check) {
      try {
         return flag == 7 || 10 == flag;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ra.ev(" + ')');
      }
   }

   /**
    * Pops two ints, with the slot below the value, and writes the value into
    * primaryFrame.slots[slot]; for example, a stack ending 4, 99 sets slots[4] = 99.
    */
   static final void storeStackElement(ClientScriptState state, byte check) {
      try {
         state.intStackSize -= 402182018;
         int slot = state.intStack[-40654783 * state.intStackSize];
         int value = state.intStack[1 + state.intStackSize * -40654783];
         state.primaryFrame.slots[slot] = value;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ra.agf(" + ')');
      }
   }

}
