/*
 * Keeps one inherited int value that every reader here gets by multiplying the stored field by
 * 272803509, and that every writer stores by multiplying the incoming value by -679503971. The
 * range checks read the value, compare it with the inclusive bounds 0 and 255, and rewrite it to
 * 127 through the same store multiplication when it falls outside. All three support-level queries
 * return 1, and all three default-value methods return 127. Runtime exceptions in the wrapped
 * methods are rethrown through ErrorReporter.wrapError with a short tag.
 */
package unnamed;

public class CycleCounter extends BaseCounter {
   static final int UPPER_BOUND = 255;
   static final int LOWER_BOUND = 0;

   @Override
   int getDefaultValue(int flag) {
	  try {
		 return 127;
	  } catch (RuntimeException e) {
		 throw ErrorReporter.wrapError(e, "alu.p(" + ')');
	  }
   }

   // the stored value is kept multiplied by an encoding constant; out of range values are replaced by computeLimit
   public void clampOverflow(int flag) {
	  try {
		 // Both bounds are inclusive: a read of 255 or 0 is kept, while a read of 300 or -1 makes
		 // the field become 127 * -679503971.
		 if(272803509 * this.value < LOWER_BOUND || 272803509 * this.value > UPPER_BOUND) {
			this.value = getDefaultValue(508022513) * -679503971;
		 }

	  } catch (RuntimeException e) {
		 throw ErrorReporter.wrapError(e, "alu.z(" + ')');
	  }
   }

   /**
    * Callers should read through this method or getValue rather than the field, since the raw
    * field holds the store-side product.
    */
   public int getCurrent() {
	  return 272803509 * this.value;
   }

   @Override
   void setValue(int value, int flag) {
	  try {
		 this.value = value * -679503971;
	  } catch (RuntimeException e) {
		 throw ErrorReporter.wrapError(e, "alu.o(" + ')');
	  }
   }

   @Override
   int getSupportLevel(int value, byte flag) {
	  try {
		 return 1;
	  } catch (RuntimeException e) {
		 throw ErrorReporter.wrapError(e, "alu.e(" + ')');
	  }
   }

   @Override
   int fallbackValue() {
	  return 127;
   }

   @Override
   int checkSupportLevel(int flag) {
	  return 1;
   }

   public CycleCounter(int id, ClientSession session) {
	  super(id, session);
   }

   @Override
   int querySupportLevel(int flag) {
	  return 1;
   }

   @Override
   void storeValue(int value) {
	  this.value = -679503971 * value;
   }

   public CycleCounter(ClientSession session) {
	  super(session);
   }

   @Override
   void applyValue(int value) {
	  this.value = -679503971 * value;
   }

   @Override
   int defaultValue() {
	  return 127;
   }

   public int getValue(int flag) {
	  try {
		 return 272803509 * this.value;
	  } catch (RuntimeException e) {
		 throw ErrorReporter.wrapError(e, "alu.q(" + ')');
	  }
   }

   /**
    * Makes the same test and reset as clampOverflow and checkBounds; only the ignored argument
    * passed to getDefaultValue differs.
    */
   public void checkRange() {
	  if(272803509 * this.value < LOWER_BOUND || 272803509 * this.value > UPPER_BOUND) {
		 this.value = getDefaultValue(52188549) * -679503971;
	  }
   }

   public void checkBounds() {
	  if(272803509 * this.value < LOWER_BOUND || 272803509 * this.value > UPPER_BOUND) {
		 this.value = getDefaultValue(-919274410) * -679503971;
	  }
   }

   @Override
   void assignValue(int value) {
	  this.value = value * -679503971;
   }
}
