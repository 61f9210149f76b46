/*
 * Callback turning a ModeType2, int values and a long key into text.
 */
package unnamed;

public interface KeyFormatter {
   String formatKey(ModeType2 type, int[] values, long key);
}
