package unnamed;

/**
 * The base64 alphabet shared by the encoders, plus one archive reference kept with it.
 */
public class Base64Tables {
   public static GroupCache archive;
   /**
    * Index i holds the character for the six-bit value i: A-Z, a-z, 0-9, then '+' and '/'.
    */
   static final char[] alphabet = new char[64];
   /**
    * The reverse of alphabet: index c holds the six-bit value of character c, or -1 for a
    * character outside the alphabet (such as the '=' padding).
    */
   static final int[] indexTable = new int[128];

   static {
      for (int i = 0; i < 26; ++i) {
         alphabet[i] = (char) ('A' + i);
      }

      for (int i = 0; i < 26; ++i) {
         alphabet[26 + i] = (char) ('a' + i);
      }

      for (int i = 0; i < 10; ++i) {
         alphabet[52 + i] = (char) ('0' + i);
      }

      alphabet[62] = '+';
      alphabet[63] = '/';

      for (int i = 0; i < indexTable.length; ++i) {
         indexTable[i] = -1;
      }

      for (int i = 0; i < alphabet.length; ++i) {
         indexTable[alphabet[i]] = i;
      }
   }
}
