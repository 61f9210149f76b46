package unnamed;

/**
 * A setting held at 0 or 1. Any other value falls back to 1, which is also the default. Every
 * value is supported.
 */
public class TierState extends BaseCounter {
   static final int STATE_OFF = 0;
   static final int STATE_ON = 1;

   public TierState(ClientSession session) {
      super(session);
   }

   public TierState(int value, ClientSession session) {
      super(value, session);
   }

   public int getValue(int dummy) {
      return this.value * 272803509;
   }

   /**
    * Keeps 0 and 1; anything else becomes the default.
    */
   public void reset(int dummy) {
      if (STATE_ON != this.value * 272803509 && STATE_OFF != this.value * 272803509) {
         this.value = getDefaultValue(-1996848119) * -679503971;
      }
   }

   @Override
   int getDefaultValue(int dummy) {
      return STATE_ON;
   }

   @Override
   int defaultValue() {
      return STATE_ON;
   }

   @Override
   int fallbackValue() {
      return STATE_ON;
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
