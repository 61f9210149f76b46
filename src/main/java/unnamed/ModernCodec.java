package unnamed;

/**
 * The timer the client takes when it can: it reads System.nanoTime on every call and uses it as
 * it is, where SmoothedClock averages the gaps between readings. Logic steps fall due every period
 * nanoseconds; a caller sleeps for the time readCurrent gives and then runs the steps toSteps
 * counts.
 */
public class ModernCodec extends Timer {

   /**
    * The clock at the last reading, in nanoseconds.
    */
   long currentTime;

   /**
    * When the next logic step is due, in nanoseconds.
    */
   long nextStep;

   ModernCodec() {
      this.currentTime = System.nanoTime();
      this.nextStep = System.nanoTime();
   }

   /**
    * Reads the clock and gives the whole milliseconds until the next step is due, or 0 when it is
    * due already.
    */
   @Override
   long readCurrent(byte dummy) {
      this.currentTime = System.nanoTime();
      return this.nextStep > this.currentTime ? (this.nextStep - this.currentTime) / 1000000L : 0L;
   }

   @Override
   long readMillis() {
      return this.readCurrent((byte) 0);
   }

   @Override
   long readNanos() {
      return this.readCurrent((byte) 0);
   }

   /**
    * How many logic steps of the period to run now. When the step is not due yet (the caller has
    * slept until it) the time moves up to it and one step runs. Otherwise one step runs for each
    * period the clock is past it, at most ten; a longer lag is dropped, not made up later.
    */
   @Override
   int toSteps(long period) {
      if (this.nextStep > this.currentTime) {
         this.currentTime = this.nextStep;
         this.nextStep += period;
         return 1;
      }
      int steps = 0;
      do {
         ++steps;
         this.nextStep += period;
      } while (steps < 10 && this.nextStep < this.currentTime);
      if (this.nextStep < this.currentTime) {
         this.nextStep = this.currentTime;
      }
      return steps;
   }

   @Override
   int toMillis(long period) {
      return this.toSteps(period);
   }

   @Override
   int toTicks(long period) {
      return this.toSteps(period);
   }

   /**
    * After a pause the time moves up to a step that was waited for, so no steps are owed for it.
    */
   @Override
   void pause() {
      if (this.nextStep > this.currentTime) {
         this.currentTime = this.nextStep;
      }
   }

   @Override
   void reset(int dummy) {
      this.pause();
   }

   @Override
   long readTicks() {
      return this.currentTime;
   }

   @Override
   long readBaseTime() {
      return this.currentTime;
   }

   @Override
   long readOffset(int dummy) {
      return this.currentTime;
   }
}
