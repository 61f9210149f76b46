/*
 * Clip that holds the row start and length arrays it is given, plus a static helper that sets
 * ModelParts.graphicsFlags and clears the model cache.
 */
package unnamed;

public class SharedStateClip extends Clip {
	int[] rowStarts;
	int[] rowLengths;

	SharedStateClip(int width, int height, int[] rowStarts, int[] rowLengths) {
		this.rowStarts = rowStarts;
		this.rowLengths = rowLengths;
	}

	static void resetSharedState(int version, int dummy) {
		ModelParts.graphicsFlags = version * 246466239;
		ModelParts.modelCache.clearAll(979132132);
	}
}
