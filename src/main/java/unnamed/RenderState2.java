/*
 * Holds six integer render settings and duplicates them, into a new instance through copy or into
 * an existing one through copyFrom; the mode-only constructor leaves alphaRef and blendLevel at
 * 128 and the other fields at zero.
 */
package unnamed;

public class RenderState2 {

    int alphaRef;
    int blendLevel;
    int mode;
    int srcFactor;
    int dstFactor;
    int flags;

    /**
     * Arguments follow the constructor's parameter order, so mode goes first even though alphaRef
     * is declared first.
     */
    RenderState2 copy() {
        return new RenderState2(mode, blendLevel, alphaRef, srcFactor, dstFactor, flags);
    }

    RenderState2(int mode, int blendLevel, int alphaRef, int srcFactor, int dstFactor, int flags) {
        this.alphaRef = 128;
        this.blendLevel = 128;
        this.mode = mode;
        this.blendLevel = blendLevel;
        this.alphaRef = alphaRef;
        this.srcFactor = srcFactor;
        this.dstFactor = dstFactor;
        this.flags = flags;
    }

    RenderState2(int mode) {
        this.alphaRef = 128;
        this.blendLevel = 128;
        this.mode = mode;
    }

    void copyFrom(RenderState2 c) {
        this.blendLevel = c.blendLevel;
        this.alphaRef = c.alphaRef;
        this.srcFactor = c.srcFactor;
        this.dstFactor = c.dstFactor;
        this.mode = c.mode;
        this.flags = c.flags;
    }
}
