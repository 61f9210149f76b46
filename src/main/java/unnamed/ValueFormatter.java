/*
 * Declares one method that turns a ModeType2, an int array and a long into a String.
 */
package unnamed;

public interface ValueFormatter {
   String formatValue(ModeType2 locale, int[] values, long value);
}
