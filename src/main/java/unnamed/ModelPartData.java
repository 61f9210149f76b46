/*
 * Groups a model's per-part buffer indices, offsets, index counts and UV arrays with their owning
 * RenderModel; the constructor stores the given arrays directly, without copying them.
 */
package unnamed;

public class ModelPartData {
    public int[] bufferIndices;
    public int[] bufferOffsets;
    RenderModel owner;
    public float[][] uvs;
    public int[] indexCounts;

    ModelPartData(RenderModel owner, int[] bufferIndices, int[] bufferOffsets, int[] indexCounts, float[][] uvs) {
        this.owner = owner;
        this.bufferIndices = bufferIndices;
        this.bufferOffsets = bufferOffsets;
        this.indexCounts = indexCounts;
        this.uvs = uvs;
    }
}
