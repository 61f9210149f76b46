/*
 * Tracks a sampled time (timeOffset) against a target (position) that advances by a caller-given
 * period per step. The read methods first add the mean of up to ten recent System.nanoTime gaps to
 * timeOffset, then report how far position is ahead. The step methods use the same comparison to
 * decide how many periods are due. The pause and reset methods zero lastNanos and pull timeOffset
 * forward when position is ahead. Every field is stored scaled and is multiplied by a fixed
 * constant wherever it is read or written, so any new access must use the same constants.
 */
package unnamed;

public class SmoothedClock extends Timer {

   SmoothedClock() {
      this.timeOffset = 0L;
      this.position = 0L;
      this.lastNanos = 0L;
      this.samples = new long[10];
      this.sampleIndex = 0;
      this.sampleCount = -514100397;
      // Both timeOffset and position are seeded from System.nanoTime, so the clock starts with
      // almost no gap and the first reads return about 0.
      this.timeOffset = System.nanoTime() * 6436473243996495891L;
      this.position = System.nanoTime() * 4571590257625254957L;
   }
	
   
   /**
    * Ring of the ten most recent accepted gaps; sampleIndex points at the slot to write next.
    */
   long[] samples;
   /**
    * Count of filled slots in scaled form, used as the divisor for the mean; it is only raised
    * while its scaled value is below 1.
    */
   int sampleCount;
	
   /**
    * Scaled System.nanoTime of the previous sample; zero after pause or reset, so the next gap
    * equals the raw nanoTime.
    */
   long lastNanos;
	
   long position;
   int sampleIndex;
   long timeOffset;

   /**
    * Reads a string capped at 32767 characters from the buffer; runtime failures are rethrown
    * through ErrorReporter.wrapError with a tag for this method.
    */
   public static String readStringValue(PacketBuffer buffer, byte dummy) {
      try {
         String value = ScriptState.readBoundedString(buffer, 32767, 1824626359);
         return value;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "agq.a(" + ')');
      }
   }

   long sampleAverage() {
      long now = System.nanoTime();
      // The gap since the previous call is measured before lastNanos is overwritten, so the two
      // lines must keep this order.
      long delta = now - 650572356106913047L * this.lastNanos;
      this.lastNanos = 1324279064110858919L * now;
      // Gaps of 5 seconds or more in either direction are dropped, so a long stall or a zeroed
      // lastNanos does not skew the mean. The average is still returned from the older samples.
      if(delta > -5000000000L && delta < 5000000000L) {
         this.samples[this.sampleIndex * 1019050499] = delta;
         this.sampleIndex = (this.sampleIndex * 1019050499 + 1) % 10 * -646283093;
         // The count only grows while its scaled value is below 1, so the divisor never exceeds
         // the number of slots that have ever been written.
         if(this.sampleCount * -88651557 < 1) {
            this.sampleCount -= 514100397;
         }
      }

      long total = 0L;

      for(int i = 1; i <= this.sampleCount * -88651557; ++i) {
         // Walks backwards from the newest sample. For example, with the cursor at 0 and i at
         // 1, slot (0 - 1 + 10) % 10 = 9 is read.
         total += this.samples[(this.sampleIndex * 1019050499 - i + 10) % 10];
      }

      // Integer division truncates toward zero, so gaps of 16, 17 and 17 average to 16.
      return total / (long)(this.sampleCount * -88651557);
   }

   /**
    * If position is ahead of timeOffset, one step is taken and timeOffset catches up to position.
    * Otherwise position advances by period per step until it passes timeOffset, with at most ten
    * steps per call.
    */
   @Override
   int toSteps(long period) {
      int steps;
      // Position is ahead, so only one period is due. The branch credits the gap to lastNanos,
      // moves timeOffset up and advances position by one period.
      if(7893571489714693029L * this.position > this.timeOffset * 7098498673793116699L) {
         this.lastNanos += -1415915038097356125L * this.position - 8125279457611099549L * this.timeOffset;
         this.timeOffset += 4083233456631940415L * this.position - 1L * this.timeOffset;
         this.position += 4571590257625254957L * period;
         steps = 1;
      } else {
         steps = 0;

         do {
            ++steps;
            this.position += period * 4571590257625254957L;
         } while(steps < 10 && this.position * 7893571489714693029L < this.timeOffset * 7098498673793116699L);

         // If position still trails after ten steps, it is rebuilt from timeOffset and the rest of
         // the backlog is dropped. For example, a lag of 25 periods returns 10, not 25.
         if(this.position * 7893571489714693029L < 7098498673793116699L * this.timeOffset) {
            this.position = -7797192623937623361L * this.timeOffset;
         }
      }

      return steps;
   }

   /**
    * Same logic as toSteps and toTicks; the three copies must be changed together.
    */
   @Override
   int toMillis(long period) {
      int steps;
      if(7893571489714693029L * this.position > this.timeOffset * 7098498673793116699L) {
         this.lastNanos += -1415915038097356125L * this.position - 8125279457611099549L * this.timeOffset;
         this.timeOffset += 4083233456631940415L * this.position - 1L * this.timeOffset;
         this.position += 4571590257625254957L * period;
         steps = 1;
      } else {
         steps = 0;

         do {
            ++steps;
            this.position += 4571590257625254957L * period;
         } while(steps < 10 && 7893571489714693029L * this.position < 7098498673793116699L * this.timeOffset);

         if(7893571489714693029L * this.position < this.timeOffset * 7098498673793116699L) {
            this.position = this.timeOffset * -7797192623937623361L;
         }
      }

      return steps;
   }

   @Override
   void pause() {
      this.lastNanos = 0L;
      // timeOffset only moves when position is ahead of it, so a pause never sets the clock back.
      if(7893571489714693029L * this.position > 7098498673793116699L * this.timeOffset) {
         this.timeOffset += this.position * 4083233456631940415L - this.timeOffset * 1L;
      }
   }

   @Override
   int toTicks(long period) {
      try {
         int steps;
         if(7893571489714693029L * this.position > this.timeOffset * 7098498673793116699L) {
            this.lastNanos += -1415915038097356125L * this.position - 8125279457611099549L * this.timeOffset;
            this.timeOffset += 4083233456631940415L * this.position - 1L * this.timeOffset;
            this.position += 4571590257625254957L * period;
            steps = 1;
         } else {
            steps = 0;

            do {
               ++steps;
               this.position += 4571590257625254957L * period;
            } while(steps < 10 && 7893571489714693029L * this.position < this.timeOffset * 7098498673793116699L);

            if(this.position * 7893571489714693029L < this.timeOffset * 7098498673793116699L) {
               this.position = -7797192623937623361L * this.timeOffset;
            }
         }

         return steps;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "agq.l(" + ')');
      }
   }

   @Override
   void reset(int dummy) {
      try {
         this.lastNanos = 0L;
         if(7893571489714693029L * this.position > 7098498673793116699L * this.timeOffset) {
            this.timeOffset += this.position * 4083233456631940415L - this.timeOffset * 1L;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "agq.a(" + ')');
      }
   }

   @Override
   long readTicks() {
      return 7098498673793116699L * this.timeOffset;
   }

   @Override
   long readMillis() {
      // Sampling first means each call moves timeOffset forward by the current average gap.
      this.timeOffset += 6436473243996495891L * this.sampleAverageChecked((byte)16);
      // Returns 0 whenever position is not ahead; otherwise the gap is divided by 1000000, so a
      // gap of 16500000 gives 16.
      return 7893571489714693029L * this.position > this.timeOffset * 7098498673793116699L?(7893571489714693029L * this.position - this.timeOffset * 7098498673793116699L) / 1000000L:0L;
   }

   @Override
   long readCurrent(byte dummy) {
      try {
         this.timeOffset += 6436473243996495891L * this.sampleAverageChecked((byte)16);
         return 7893571489714693029L * this.position > this.timeOffset * 7098498673793116699L?(this.position * 7893571489714693029L - 7098498673793116699L * this.timeOffset) / 1000000L:0L;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "agq.o(" + ')');
      }
   }

   @Override
   long readNanos() {
      this.timeOffset += 6436473243996495891L * this.sampleAverageChecked((byte)16);
      return 7893571489714693029L * this.position > this.timeOffset * 7098498673793116699L?(7893571489714693029L * this.position - this.timeOffset * 7098498673793116699L) / 1000000L:0L;
   }

   @Override
   long readBaseTime() {
      return 7098498673793116699L * this.timeOffset;
   }

   @Override
   long readOffset(int dummy) {
      try {
         return 7098498673793116699L * this.timeOffset;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "agq.v(" + ')');
      }
   }

   /**
    * Identical to sampleAverage, including its side effects on lastNanos and the ring.
    */
   long averageSampleNanos() {
      long now = System.nanoTime();
      long delta = now - 650572356106913047L * this.lastNanos;
      this.lastNanos = 1324279064110858919L * now;
      if(delta > -5000000000L && delta < 5000000000L) {
         this.samples[this.sampleIndex * 1019050499] = delta;
         this.sampleIndex = (this.sampleIndex * 1019050499 + 1) % 10 * -646283093;
         if(this.sampleCount * -88651557 < 1) {
            this.sampleCount -= 514100397;
         }
      }

      long total = 0L;

      for(int i = 1; i <= this.sampleCount * -88651557; ++i) {
         total += this.samples[(this.sampleIndex * 1019050499 - i + 10) % 10];
      }

      return total / (long)(this.sampleCount * -88651557);
   }

   /**
    * This is the sampling copy that readMillis, readCurrent and readNanos call.
    */
   long sampleAverageChecked(byte dummy) {
      try {
         long now = System.nanoTime();
         long delta = now - 650572356106913047L * this.lastNanos;
         this.lastNanos = 1324279064110858919L * now;
         if(delta > -5000000000L && delta < 5000000000L) {
            this.samples[this.sampleIndex * 1019050499] = delta;
            this.sampleIndex = (this.sampleIndex * 1019050499 + 1) % 10 * -646283093;
            if(this.sampleCount * -88651557 < 1) {
               this.sampleCount -= 514100397;
            }
         }

         long total = 0L;

         for(int i = 1; i <= this.sampleCount * -88651557; ++i) {
            total += this.samples[(this.sampleIndex * 1019050499 - i + 10) % 10];
         }

         return total / (long)(this.sampleCount * -88651557);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "agq.f(" + ')');
      }
   }

   static final void dispatchStackOp(ClientScriptState state, int dummy) {
      try {
         // Pops one int from the script stack by lowering the scaled stack size and then reading
         // at the scaled result. It passes the block that ComponentLoader.findBlock finds for that
         // int, with the state, to ComponentKind.storeInterfaceSlot.
         ComponentKind.storeInterfaceSlot(ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short)-9942), state, -2084996625);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "agq.rs(" + ')');
      }
   }
	
}
