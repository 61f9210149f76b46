package unnamed;

/**
 * Text bytes are CP1252. Bytes 128 to 159 map through cp1252Chars; a 0 entry there has no
 * character. Every other byte stands for the char of the same value.
 */
public class CharTable2 {
   public static final char[] cp1252Chars = new char[] {'\u20ac', '\u0000', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021', '\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '\u0000', '\u017d', '\u0000', '\u0000', '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014', '\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', '\u0000', '\u017e', '\u0178'};

   /**
    * Decodes length bytes from start. A 0 byte is skipped, so the string may be shorter than
    * length; a byte with no character becomes '?'.
    */
   public static String decodeBytesToString(byte[] bytes, int start, int length, byte dummy) {
      char[] chars = new char[length];
      int count = 0;

      for(int i = 0; i < length; ++i) {
         int value = bytes[i + start] & 0xff;
         if(value != 0) {
            if(value >= 128 && value < 160) {
               char mapped = cp1252Chars[value - 128];
               if(mapped == 0) {
                  mapped = '?';
               }

               value = mapped;
            }

            chars[count++] = (char)value;
         }
      }

      return new String(chars, 0, count);
   }

   /**
    * Encodes chars start to end - 1 as CP1252 bytes into bytes from offset and returns the count
    * written, one byte per char. A char with no CP1252 byte is written as '?'.
    */
   public static int encodeStringToBytes(CharSequence text, int start, int end, byte[] bytes, int offset, byte dummy) {
      int count = end - start;

      for(int i = 0; i < count; ++i) {
         char c = text.charAt(start + i);
         if(c > 0 && c < 128 || c >= 160 && c <= 255) {
            bytes[offset + i] = (byte)c;
         } else {
            int code = 63;
            for(int index = 0; index < cp1252Chars.length; ++index) {
               if(cp1252Chars[index] != 0 && cp1252Chars[index] == c) {
                  code = index + 128;
                  break;
               }
            }

            bytes[offset + i] = (byte)code;
         }
      }

      return count;
   }
}
