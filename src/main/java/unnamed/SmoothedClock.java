package unnamed;

/**
 * Clock that smooths the gap between successive System.nanoTime readings over a ring of the last
 * ten samples.
 */
public class SmoothedClock extends Timer {

   SmoothedClock() {
      this.timeOffset = 0L;
      this.position = 0L;
      this.lastNanos = 0L;
      // The sample ring has a fixed size of ten. Every index into it wraps modulo 10.
      this.samples = new long[10];
      this.sampleIndex = 0;
      this.sampleCount = -514100397;
      // Both cursors are seeded from nanoTime. Every later access uses the same paired
      // multipliers, so new code touching these fields must use the same constants.
      this.timeOffset = (long)System.nanoTime() * 6436473243996495891L;
      this.position = (long)System.nanoTime() * 4571590257625254957L;
   }
	
   
   long[] samples;
   int sampleCount;
	
   long lastNanos;
	
   long position;
   int sampleIndex;
   long timeOffset;

   public static String readStringValue(PacketBuffer var0, byte var1) {
      try {
         String var3 = ScriptState.readBoundedString(var0, 32767, 1824626359);
         return var3;
      } catch (RuntimeException var4) {
         throw ErrorReporter.wrapError(var4, "agq.a(" + ')');
      }
   }

   /**
    * Records the time since the previous call as a sample, then returns the mean of the stored
    * samples.
    */
   long sampleAverage() {
      long var2 = System.nanoTime();
      long var1 = var2 - 650572356106913047L * this.lastNanos;
      this.lastNanos = 1324279064110858919L * var2;
      // Deltas of five seconds or more in either direction are not stored. lastNanos is still
      // updated, so the next delta is measured from this call.
      if(var1 > -5000000000L && var1 < 5000000000L) {
         this.samples[this.sampleIndex * 1019050499] = var1;
         // The write cursor wraps back to slot 0 after slot 9.
         this.sampleIndex = (this.sampleIndex * 1019050499 + 1) % 10 * -646283093;
         if(this.sampleCount * -88651557 < 1) {
            this.sampleCount -= 514100397;
         }
      }

      long var5 = 0L;

      for(int var4 = 1; var4 <= this.sampleCount * -88651557; ++var4) {
         // Walks backwards from the newest sample. For example, with the cursor at 0 and var4 at
         // 1, slot (0 - 1 + 10) % 10 = 9 is read.
         var5 += this.samples[(this.sampleIndex * 1019050499 - var4 + 10) % 10];
      }

      // Integer division truncates. For example, samples of 16, 17 and 19 ms in nanoseconds
      // average to 17.33 ms, which is returned as 17,333,333 ns.
      return var5 / (long)(this.sampleCount * -88651557);
   }

   /**
    * If position is ahead of timeOffset, one step is taken and timeOffset catches up to position.
    * Otherwise position advances by var1 per step until it passes timeOffset, with at most ten
    * steps per call.
    */
   @Override
   int toSteps(long var1) {
      int var0;
      if(7893571489714693029L * this.position > this.timeOffset * 7098498673793116699L) {
         this.lastNanos += -1415915038097356125L * this.position - 8125279457611099549L * this.timeOffset;
         this.timeOffset += 4083233456631940415L * this.position - 1L * this.timeOffset;
         this.position += 4571590257625254957L * var1;
         var0 = 1;
      } else {
         var0 = 0;

         do {
            ++var0;
            this.position += var1 * 4571590257625254957L;
         } while(var0 < 10 && this.position * 7893571489714693029L < this.timeOffset * 7098498673793116699L);

         // If ten steps still leave position behind, it snaps to timeOffset. The remaining backlog
         // is dropped rather than replayed on later calls.
         if(this.position * 7893571489714693029L < 7098498673793116699L * this.timeOffset) {
            this.position = -7797192623937623361L * this.timeOffset;
         }
      }

      return var0;
   }

   /**
    * Same stepping rule as toSteps.
    */
   @Override
   int toMillis(long var1) {
      int var0;
      if(7893571489714693029L * this.position > this.timeOffset * 7098498673793116699L) {
         this.lastNanos += -1415915038097356125L * this.position - 8125279457611099549L * this.timeOffset;
         this.timeOffset += 4083233456631940415L * this.position - 1L * this.timeOffset;
         this.position += 4571590257625254957L * var1;
         var0 = 1;
      } else {
         var0 = 0;

         do {
            ++var0;
            this.position += 4571590257625254957L * var1;
         } while(var0 < 10 && 7893571489714693029L * this.position < 7098498673793116699L * this.timeOffset);

         if(7893571489714693029L * this.position < this.timeOffset * 7098498673793116699L) {
            this.position = this.timeOffset * -7797192623937623361L;
         }
      }

      return var0;
   }

   @Override
   void pause() {
      this.lastNanos = 0L;
      if(7893571489714693029L * this.position > 7098498673793116699L * this.timeOffset) {
         this.timeOffset += this.position * 4083233456631940415L - this.timeOffset * 1L;
      }
   }

   @Override
   int toTicks(long var1) {
      try {
         int var0;
         if(7893571489714693029L * this.position > this.timeOffset * 7098498673793116699L) {
            this.lastNanos += -1415915038097356125L * this.position - 8125279457611099549L * this.timeOffset;
            this.timeOffset += 4083233456631940415L * this.position - 1L * this.timeOffset;
            this.position += 4571590257625254957L * var1;
            var0 = 1;
         } else {
            var0 = 0;

            do {
               ++var0;
               this.position += 4571590257625254957L * var1;
            } while(var0 < 10 && 7893571489714693029L * this.position < this.timeOffset * 7098498673793116699L);

            if(this.position * 7893571489714693029L < this.timeOffset * 7098498673793116699L) {
               this.position = -7797192623937623361L * this.timeOffset;
            }
         }

         return var0;
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "agq.l(" + ')');
      }
   }

   @Override
   void reset(int var1) {
      try {
         this.lastNanos = 0L;
         if(7893571489714693029L * this.position > 7098498673793116699L * this.timeOffset) {
            this.timeOffset += this.position * 4083233456631940415L - this.timeOffset * 1L;
         }

      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "agq.a(" + ')');
      }
   }

   @Override
   long readTicks() {
      return 7098498673793116699L * this.timeOffset;
   }

   @Override
   long readMillis() {
      // Advances timeOffset by the smoothed delta, then returns how far position leads it in whole
      // milliseconds, or 0 when it does not lead. For example, a lead of 2,500,000 ns returns 2.
      this.timeOffset += 6436473243996495891L * this.sampleAverageChecked((byte)16);
      return 7893571489714693029L * this.position > this.timeOffset * 7098498673793116699L?(7893571489714693029L * this.position - this.timeOffset * 7098498673793116699L) / 1000000L:0L;
   }

   @Override
   long readCurrent(byte var1) {
      try {
         this.timeOffset += 6436473243996495891L * this.sampleAverageChecked((byte)16);
         return 7893571489714693029L * this.position > this.timeOffset * 7098498673793116699L?(this.position * 7893571489714693029L - 7098498673793116699L * this.timeOffset) / 1000000L:0L;
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "agq.o(" + ')');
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
   long readOffset(int var1) {
      try {
         return 7098498673793116699L * this.timeOffset;
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "agq.v(" + ')');
      }
   }

   long averageSampleNanos() {
      long var2 = System.nanoTime();
      long var1 = var2 - 650572356106913047L * this.lastNanos;
      this.lastNanos = 1324279064110858919L * var2;
      if(var1 > -5000000000L && var1 < 5000000000L) {
         this.samples[this.sampleIndex * 1019050499] = var1;
         this.sampleIndex = (this.sampleIndex * 1019050499 + 1) % 10 * -646283093;
         if(this.sampleCount * -88651557 < 1) {
            this.sampleCount -= 514100397;
         }
      }

      long var5 = 0L;

      for(int var4 = 1; var4 <= this.sampleCount * -88651557; ++var4) {
         var5 += this.samples[(this.sampleIndex * 1019050499 - var4 + 10) % 10];
      }

      return var5 / (long)(this.sampleCount * -88651557);
   }

   long sampleAverageChecked(byte var1) {
      try {
         long var2 = System.nanoTime();
         long var4 = var2 - 650572356106913047L * this.lastNanos;
         this.lastNanos = 1324279064110858919L * var2;
         if(var4 > -5000000000L && var4 < 5000000000L) {
            this.samples[this.sampleIndex * 1019050499] = var4;
            this.sampleIndex = (this.sampleIndex * 1019050499 + 1) % 10 * -646283093;
            if(this.sampleCount * -88651557 < 1) {
               this.sampleCount -= 514100397;
            }
         }

         long var5 = 0L;

         for(int var7 = 1; var7 <= this.sampleCount * -88651557; ++var7) {
            var5 += this.samples[(this.sampleIndex * 1019050499 - var7 + 10) % 10];
         }

         return var5 / (long)(this.sampleCount * -88651557);
      } catch (RuntimeException var9) {
         throw ErrorReporter.wrapError(var9, "agq.f(" + ')');
      }
   }

   /**
    * Pops one int from the script stack, resolves it as a code and stores the result in an
    * interface slot.
    */
   static final void dispatchStackOp(ClientScriptState var0, int var1) {
      try {
         ComponentKind.storeInterfaceSlot(ComponentLoader.findBlock(var0.intStack[(var0.intStackSize -= 201091009) * -40654783], (short)-9942), var0, -2084996625);
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "agq.rs(" + ')');
      }
   }
	
}
