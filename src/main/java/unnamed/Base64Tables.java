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
   }
}
