package unnamed;

/**
 * Supplies candidate tests, index sets and weights for a draw mode at a position. The paired index
 * and weight methods take matching parameters, so both can be called with the same arguments.
 */
public interface VertexSource {
	public boolean acceptCandidate(DrawMode drawmode, int i, ChatMode charTable,
			float f, int x, int y, boolean bool, int extra);

	public boolean rejectCandidate(DrawMode drawmode, int i,
			ChatMode charTable, float f, int x, int y, boolean bool);

	public int[] computeIndices(DrawMode drawmode, int i, float f, int x,
			int y, boolean bool, int extra);

	public float[] computeWeights(DrawMode drawmode, int i, float f, int x,
			int y, boolean bool, int extra);

	public void reset(int i);

	public boolean testCandidate(DrawMode drawmode, int i, ChatMode charTable,
			float f, int x, int y, boolean bool);

	public boolean checkCandidate(DrawMode drawmode, int i,
			ChatMode charTable, float f, int x, int y, boolean bool);

	public int[] computeIndicesAlt(DrawMode drawmode, int i, float f, int x,
			int y, boolean bool, int extra);

	/**
	 * Takes no arguments, unlike reset, which needs an int.
	 */
	public void clearCache();

	public int[] computeIndexSetL(DrawMode drawmode, int i, float f, int x,
			int y, boolean bool);

	public int[] computeIndexSetS(DrawMode drawmode, int i, float f, int x,
			int y, boolean bool);

	public int[] computeBlendIndices(DrawMode drawmode, int i, float f,
			int x, int y, boolean bool);

	public float[] computeBlendWeights(DrawMode drawmode, int i, float f,
			int x, int y, boolean bool);

	public float[] computeBlendWeightsAlt(DrawMode drawmode, int i, float f,
			int x, int y, boolean bool);

	public int[] computeAlphaIndices(DrawMode drawmode, int i, float f,
			int x, int y, boolean bool);
}
