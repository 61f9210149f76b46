package unnamed;

/**
 * Tests whether a word stands in a text at a given position.
 */
public class StringMatcher {

   /**
    * True when word occurs in text starting at offset. An offset past the end gives false.
    */
   static boolean matchAt(String text, int offset, String word, byte dummy) {
      return text.startsWith(word, offset);
   }
}
