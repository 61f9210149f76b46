/*
 * Declares what a vertex provider offers. There are four yes-or-no candidate checks that take a
 * ChatMode, and methods that return int index arrays or float weight arrays for a draw mode, id,
 * gamma, x, y and flag.
 */
package unnamed;

public interface VertexSource {
	/**
	 * Of the four candidate checks, only this one also takes the extra int.
	 */
	public boolean acceptCandidate(DrawMode drawMode, int id, ChatMode charTable,
			float gamma, int x, int y, boolean flag, int extra);

	public boolean rejectCandidate(DrawMode drawMode, int id,
			ChatMode charTable, float gamma, int x, int y, boolean flag);

	public int[] computeIndices(DrawMode drawMode, int id, float gamma, int x,
			int y, boolean flag, int extra);

	public float[] computeWeights(DrawMode drawMode, int id, float gamma, int x,
			int y, boolean flag, int extra);

	/**
	 * There are two clearing methods: reset takes an int, and clearCache takes none.
	 */
	public void reset(int dummy);

	public boolean testCandidate(DrawMode drawMode, int id, ChatMode charTable,
			float gamma, int x, int y, boolean flag);

	public boolean checkCandidate(DrawMode drawMode, int id,
			ChatMode charTable, float gamma, int x, int y, boolean flag);

	public int[] computeIndicesAlt(DrawMode drawMode, int id, float gamma, int x,
			int y, boolean flag, int extra);

	public void clearCache();

	public int[] computeIndexSetL(DrawMode drawMode, int id, float gamma, int x,
			int y, boolean flag);

	public int[] computeIndexSetS(DrawMode drawMode, int id, float gamma, int x,
			int y, boolean flag);

	public int[] computeBlendIndices(DrawMode drawMode, int id, float gamma,
			int x, int y, boolean flag);

	public float[] computeBlendWeights(DrawMode drawMode, int id, float gamma,
			int x, int y, boolean flag);

	public float[] computeBlendWeightsAlt(DrawMode drawMode, int id, float gamma,
			int x, int y, boolean flag);

	public int[] computeAlphaIndices(DrawMode drawMode, int id, float gamma,
			int x, int y, boolean flag);
}
