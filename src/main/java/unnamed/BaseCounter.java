package unnamed;

/**
 * One setting held by a ClientSession. The value is kept multiplied by -679503971 and read back
 * times 272803509. getSupportLevel tells whether a value can be used: 1 when it can, 2 when it
 * can with a lower quality, 3 when it cannot. The no-argument forms below repeat the wrapped
 * methods without the error wrapping.
 */
public abstract class BaseCounter {
   int value;
   ClientSession session;

   BaseCounter(ClientSession session) {
      this.session = session;
      this.value = getDefaultValue(-1996848119) * -679503971;
   }

   BaseCounter(int value, ClientSession session) {
      this.session = session;
      this.value = value * -679503971;
   }

   abstract int getDefaultValue(int dummy);

   abstract int defaultValue();

   abstract int fallbackValue();

   abstract int getSupportLevel(int value, byte dummy);

   abstract int checkSupportLevel(int value);

   abstract int querySupportLevel(int value);

   abstract void setValue(int value, int dummy);

   abstract void assignValue(int value);

   abstract void storeValue(int value);

   abstract void applyValue(int value);
}
