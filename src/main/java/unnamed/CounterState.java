/*
 * Holds an idle/active state (0 or 1) in the inherited value field. Each write encodes it by
 * multiplying by -679503971, and getState decodes it by multiplying by 272803509. All four setter
 * overrides encode the same way. validateState, normalizeState and clampState repair any decoded
 * value other than 0 or 1 by writing the encoded default. The default, fallback and support-level
 * queries all return 1.
 */
package unnamed;

public class CounterState extends BaseCounter {
   public static final int STATE_IDLE = 0;
   public static final int STATE_ACTIVE = 1;

   @Override
   void assignValue(int value) {
      // the field holds the state times -679503971; multiplying by 272803509 gives it back
      super.value = value * -679503971;
   }

   /**
    * The guard argument is not used, so this builds the same object as the one-argument
    * constructor.
    */
   public CounterState(int guard, ClientSession session) {
      super(session);
   }

   public void validateState(int guard) {
      try {
         // The state is decoded before it is compared with both constants. For example, a decoded
         // 2 fails both tests and is overwritten, so getState then returns 1; 0 and 1 pass
         // unchanged.
         if (STATE_ACTIVE != super.value * 272803509 && 272803509 * super.value != STATE_IDLE) {
            super.value = getDefaultValue(593282631) * -679503971;
         }
      } catch (RuntimeException e) {
         // tags the exception with the failing method for error reports
         throw ErrorReporter.wrapError(e, new StringBuilder().append("aln.z(").append(')').toString());
      }
   }

   @Override
   int getSupportLevel(int guard, byte marker) {
      try {
         return STATE_ACTIVE;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("aln.e(").append(')').toString());
      }
   }

   @Override
   int checkSupportLevel(int guard) {
      return STATE_ACTIVE;
   }

   @Override
   void setValue(int value, int guard) {
      try {
         super.value = value * -679503971;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("aln.o(").append(')').toString());
      }
   }

   public int getState(byte guard) {
      try {
         // Reverses the multiplication done on write; int overflow wraps, so the product is the
         // original state.
         return super.value * 272803509;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("aln.q(").append(')').toString());
      }
   }

   @Override
   int defaultValue() {
      return STATE_ACTIVE;
   }

   @Override
   void storeValue(int value) {
      super.value = value * -679503971;
   }

   public CounterState(ClientSession session) {
      super(session);
   }

   @Override
   int fallbackValue() {
      return STATE_ACTIVE;
   }

   @Override
   void applyValue(int value) {
      super.value = value * -679503971;
   }

   public void normalizeState() {
      // Same check and repair as validateState, without the error wrapping; clampState below does
      // the same again.
      if (STATE_ACTIVE != super.value * 272803509 && 272803509 * super.value != STATE_IDLE) {
         super.value = getDefaultValue(909643003) * -679503971;
      }
   }

   @Override
   int getDefaultValue(int guard) {
      try {
         return STATE_ACTIVE;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("aln.p(").append(')').toString());
      }
   }

   public void clampState() {
      if (STATE_ACTIVE != super.value * 272803509 && 272803509 * super.value != STATE_IDLE) {
         super.value = getDefaultValue(1517427726) * -679503971;
      }
   }

   @Override
   int querySupportLevel(int guard) {
      return STATE_ACTIVE;
   }
}
