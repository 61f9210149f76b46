/*
 * Holds arrays and counters with no logic of its own. The constructor sets nothing, so every field
 * starts at its Java default of null or zero.
 */
package unnamed;

public class PixelData {
	byte flags;
	short count;
	int[] offsets;
	short[] xs;
	short[] ys;
	short[] zs;
	short[] indices;
	int[] lengths;
	short mode;
	short[] weights;
	short[] extras;

	PixelData() {
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ar.<init>(" + ')');
		}
	}
}
