package unnamed;

/**
 * Static string helpers.
 */
public final class StringUtil {

   /**
    * Replaces every occurrence of target in text with replacement, scanning from left to right.
    * Inserted text is not searched again, so a replacement that contains target is kept as it is.
    */
   public static String replaceAll(String text, String target, String replacement, int dummy) {
      int targetLength = target.length();
      StringBuilder builder = new StringBuilder(text.length());
      int start = 0;

      while (true) {
         int index = text.indexOf(target, start);
         if (index < 0) {
            builder.append(text, start, text.length());
            return builder.toString();
         }

         builder.append(text, start, index).append(replacement);
         start = index + targetLength;
      }
   }

   /**
    * The name a base-37 value stands for, the reverse of ColorCurve.hashName: digit 0 is an
    * underscore, 1 to 26 the letters a to z and 27 to 36 the digits 0 to 9, most significant
    * digit first. Null for a value no name gives: zero or less, 37^12 or more, or one whose last
    * digit is 0 (hashName strips those).
    */
   public static String base37ToName(long value) {
      if (value <= 0L || value >= 6582952005840035281L || value % 37L == 0L) {
         return null;
      }
      int length = 0;
      for (long rest = value; rest != 0L; rest /= 37L) {
         ++length;
      }
      char[] chars = new char[length];
      for (long rest = value; rest != 0L; rest /= 37L) {
         int digit = (int) (rest % 37L);
         if (digit == 0) {
            chars[--length] = '_';
         } else if (digit <= 26) {
            chars[--length] = (char) ('a' + digit - 1);
         } else {
            chars[--length] = (char) ('0' + digit - 27);
         }
      }
      return new String(chars);
   }
}
