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
}
