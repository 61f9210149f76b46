package unnamed;

/**
 * Finds a constant by its index in the array a values() call returns.
 */
public class IndexedLookup {

   /**
    * The first entry whose getIndex equals index wins. Null means none matched.
    */
   public static Indexed2 findByIndex(Indexed2[] values, int index, int dummy) {
      for (int i = 0; i < values.length; i++) {
         Indexed2 value = values[i];
         if (value.getIndex() == index) {
            return value;
         }
      }
      return null;
   }
}
