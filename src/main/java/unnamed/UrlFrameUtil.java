/*
 * Pairs an EventQueue that loads ValueTable instances with urlEncode, a static encoder that builds
 * its output in one pass over the text.
 */
package unnamed;

public class UrlFrameUtil extends EventQueue {
   public UrlFrameUtil(GameType actorState, Language language, GroupCache requirement) {
      super(actorState, language, requirement, BitMask.mask8, 128, new ClassInstanceFactory(ValueTable.class));
   }

   public static String urlEncode(CharSequence text, byte unused) {
      int length = text.length();
      StringBuilder builder = new StringBuilder(length);

      for(int i = 0; i < length; ++i) {
         char ch = text.charAt(i);
         // Letters a-z and A-Z, digits, '.', '-', '*' and '_' are copied unchanged.
         if((ch < 97 || ch > 122) && (ch < 65 || ch > 90) && (ch < 48 || ch > 57) && '.' != ch && '-' != ch && '*' != ch && '_' != ch) {
            if(ch == 32) {
               builder.append('+');
            } else {
               // percent-encode the byte as two upper-case hex digits
               byte encoded = SpriteState.toCp1252Byte(ch, -1217423832);
               builder.append('%');
               // Masking after the shift keeps a negative byte in range: byte -23 gives -2 after
               // >> 4, and -2 & 15 is 14, written as 'E'.
               int nibble = encoded >> 4 & 15;
               if(nibble >= 10) {
                  // 55 + 10 is 'A' and 48 + 0 is '0', so nibbles 10-15 become A-F and 0-9 stay
                  // digits.
                  builder.append((char)(55 + nibble));
               } else {
                  builder.append((char)(48 + nibble));
               }

               nibble = encoded & 15;
               if(nibble >= 10) {
                  builder.append((char)(55 + nibble));
               } else {
                  builder.append((char)(48 + nibble));
               }
            }
         } else {
            builder.append(ch);
         }
      }

      return builder.toString();
   }
}
