package unnamed;

/**
 * A setting with the levels 0 to 4 (SceneUtil.updateMapState: 0 does nothing, 1 and 3 fill a
 * limited area, the others the whole map). The layouts before version 23 stored it one lower, so
 * their reader adds 1. A value below 0 or above 4 falls back to the default 1. Every value is
 * supported.
 */
public class StepLevel extends BaseCounter {
   static final int MIN_LEVEL = 0;
   static final int MAX_LEVEL = 4;
   static final int DEFAULT_LEVEL = 1;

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
      return DEFAULT_LEVEL;
   }

   @Override
   int defaultValue() {
      return DEFAULT_LEVEL;
   }

   @Override
   int fallbackValue() {
      return DEFAULT_LEVEL;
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
