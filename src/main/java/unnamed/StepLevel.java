package unnamed;

/**
 * A setting counted from 1. The layouts before version 23 stored it one lower, so their reader
 * adds 1. A value below 1 or above 5 falls back to the default 1. Every value is supported.
 */
public class StepLevel extends BaseCounter {
   static final int MIN_LEVEL = 1;
   static final int MAX_LEVEL = 5;

   public StepLevel(ClientSession session) {
      super(session);
   }

   public StepLevel(int value, ClientSession session) {
      super(value, session);
   }

   public int getValue(int dummy) {
      return this.value * 272803509;
   }

   public void clampLevel(short dummy) {
      if (this.value * 272803509 < MIN_LEVEL || this.value * 272803509 > MAX_LEVEL) {
         this.value = getDefaultValue(-1996848119) * -679503971;
      }
   }

   @Override
   int getDefaultValue(int dummy) {
      return MIN_LEVEL;
   }

   @Override
   int defaultValue() {
      return MIN_LEVEL;
   }

   @Override
   int fallbackValue() {
      return MIN_LEVEL;
   }

   @Override
   int getSupportLevel(int value, byte dummy) {
      return 1;
   }

   @Override
   int checkSupportLevel(int value) {
      return 1;
   }

   @Override
   int querySupportLevel(int value) {
      return 1;
   }

   @Override
   void setValue(int value, int dummy) {
      this.value = value * -679503971;
   }

   @Override
   void assignValue(int value) {
      this.value = value * -679503971;
   }

   @Override
   void storeValue(int value) {
      this.value = value * -679503971;
   }

   @Override
   void applyValue(int value) {
      this.value = value * -679503971;
   }
}
