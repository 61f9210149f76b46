package unnamed;

/**
 * Script-side assertions. A failed condition throws, so the running script ends with an error.
 */
public class Checks {

   public static void assertCondition(boolean condition, byte dummy) {
      if (!condition) {
         throw new RuntimeException();
      }
   }
}
