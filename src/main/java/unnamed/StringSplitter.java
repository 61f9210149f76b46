package unnamed;

/**
 * Splits text at every occurrence of a separator character.
 */
public class StringSplitter {

   /**
    * Every separator ends a piece, so n separators give n + 1 pieces, empty ones included: "a,,b"
    * split at ',' gives "a", "" and "b".
    */
   public static String[] split(String text, char separator, byte dummy) {
      int count = 0;
      for (int i = 0; i < text.length(); i++) {
         if (text.charAt(i) == separator) {
            count++;
         }
      }
      String[] pieces = new String[count + 1];
      int piece = 0;
      int start = 0;
      for (int i = 0; i < count; i++) {
         int end = text.indexOf(separator, start);
         pieces[piece++] = text.substring(start, end);
         start = end + 1;
      }
      pieces[count] = text.substring(start);
      return pieces;
   }
}
