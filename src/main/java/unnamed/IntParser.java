package unnamed;

/**
 * Reads decimal numbers from text.
 */
public class IntParser {

   /**
    * A decimal int with an optional sign; anything else throws NumberFormatException.
    */
   public static int parseInt(CharSequence text, byte dummy) {
      return ScriptOps2.parseIntRadix(text, 10, true, 398874483);
   }
}
