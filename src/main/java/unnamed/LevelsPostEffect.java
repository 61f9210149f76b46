package unnamed;

/**
 * Single-stage, single-input post effect that draws the FilterLevels shader with gamma and black
 * and white ranges.
 */
public class LevelsPostEffect extends PostEffect {
    /**
     * These are static, so all instances share one set of levels. Each pass reads them when it
     * sets the uniforms.
     */
    public static float gamma;
    public static float inputBlack;
    public static float inputWhite;
    public static float outputBlack;
    public static float outputWhite;
    ShaderProgram shader;
    TypeBase sceneUniform;
    TypeBase gammaUniform;
    TypeBase rangesUniform;
    TypeBase pixelOffsetUniform;
    TypeBase positionUniform;
    StatCounterR techLink;
    boolean loaded;

    @Override
    boolean isFullscreenOnly() {
        // True only while every level sits at its static default, the identity adjustment. Floats
        // are compared exactly, so an inputWhite of 0.9999999 counts as a change.
        return LevelsPostEffect.gamma == 1.0f && LevelsPostEffect.inputBlack == 0.0f && LevelsPostEffect.inputWhite == 1.0f && LevelsPostEffect.outputBlack == 0.0f && LevelsPostEffect.outputWhite == 1.0f;
    }

    @Override
    boolean isAvailable() {
        // isEligible and supportsBloom use the same test.
        return this.renderContext.hasShaderSupport && this.renderContext.checkCapability(true);
    }

    @Override
    boolean isReady() {
        return this.loaded;
    }

    @Override
    int getStageCount() {
        return 1;
    }

    @Override
    void onResize(final int n, final int n2) {
    }

    @Override
    void unbind(final int n) {
        this.shader.unbind();
    }

    @Override
    void beginPass(final int n) {
        this.shader.unbind();
    }

    @Override
    void drawPass(final int n, final FramebufferBase renderTarget, final Texture texture, final Surface sampler, final Texture texture2, final boolean b) {
        final float scale = this.renderContext.getScale();
        final float n2 = renderTarget.getWidth();
        final float n3 = renderTarget.getHeight();
        // The triangle's long edge runs from (-1,-3) to (3,1) and passes through (1,-1), so it
        // covers the whole [-1,1] square. Its u reaches 2 at x = 3, which puts u = 1 at the right
        // edge, x = 1.
        final float n4 = scale * 2.0f / n2;
        // Shift of scale pixels in clip space, where the full width spans 2 units: scale 0.5 on
        // width 800 gives n4 = 0.00125. Y takes the opposite sign.
        final float n5 = -scale * 2.0f / n3;
        // one covering triangle, x, y, u, v per vertex, shifted by the scale offset
        final float[] array = { -1.0f + n4, 1.0f + n5, 0.0f, 0.0f, -1.0f + n4, -3.0f + n5, 0.0f, 2.0f, 3.0f + n4, 1.0f + n5, 2.0f, 0.0f };
        final int n6 = (int)n2;
        final int n7 = (int)n3;
        final int n8 = b ? this.renderContext.getScratchTarget((byte)95).getWidth() : n6;
        final int n9 = b ? this.renderContext.getScratchTarget((byte)37).getHeight() : n7;
        this.shader.setProgram(this.techLink);
        this.shader.activate();
        final float n10 = n6 / n2;
        final float n11 = n7 / n3;
        final float n12 = n8 / n2;
        final float n13 = n9 / n3;
        // Only the vertex at x = 3 and the one at y = -3 are rescaled, so the top-left corner
        // stays put. n10 is the integer width over the float width, at most 1 for positive sizes.
        // Width 800.5 gives 800/800.5, which pulls the right edge in so the triangle ends on a
        // whole pixel.
        array[8] = (array[8] + 1.0f) * n10 - 1.0f;
        array[5] = (array[5] - 1.0f) * n11 + 1.0f;
        final float[] array2 = array;
        final int n14 = 10;
        // Texture coordinates are scaled apart from positions. With b false, n12 equals n10. With
        // b true, the ratio comes from another target's size, so the sampled area can differ from
        // the drawn one.
        array2[n14] *= n12;
        final float[] array3 = array;
        final int n15 = 7;
        array3[n15] *= n13;
        this.shader.setUniformArray(this.positionUniform, array, (byte)(-52));
        this.shader.setSampler(this.sceneUniform, 0, texture, (byte)1);
        this.shader.setUniform1f(this.gammaUniform, LevelsPostEffect.gamma, 627145984);
        this.shader.setUniform4f(this.rangesUniform, LevelsPostEffect.inputBlack, LevelsPostEffect.inputWhite, LevelsPostEffect.outputBlack, LevelsPostEffect.outputWhite, 2092396037);
        // This stays zero; the scale shift is applied to the vertex positions instead.
        this.shader.setUniform4f(this.pixelOffsetUniform, 0.0f, 0.0f, 0.0f, 0.0f, 1470456983);
        // The viewport uses the truncated size, matching the n10 and n11 ratios above.
        this.renderContext.setViewport(0, 0, n6, n7);
    }

    /**
     * Same vertex and uniform setup as drawPass; only the target ids and the trailing arguments
     * differ.
     */
    @Override
    void renderPass(final int n, final FramebufferBase renderTarget, final Texture texture, final Surface sampler, final Texture texture2, final boolean b) {
        final float scale = this.renderContext.getScale();
        final float n2 = renderTarget.getWidth();
        final float n3 = renderTarget.getHeight();
        final float n4 = scale * 2.0f / n2;
        final float n5 = -scale * 2.0f / n3;
        // one covering triangle, x, y, u, v per vertex, shifted by the scale offset
        final float[] array = { -1.0f + n4, 1.0f + n5, 0.0f, 0.0f, -1.0f + n4, -3.0f + n5, 0.0f, 2.0f, 3.0f + n4, 1.0f + n5, 2.0f, 0.0f };
        final int n6 = (int)n2;
        final int n7 = (int)n3;
        final int n8 = b ? this.renderContext.getScratchTarget((byte)2).getWidth() : n6;
        final int n9 = b ? this.renderContext.getScratchTarget((byte)3).getHeight() : n7;
        this.shader.setProgram(this.techLink);
        this.shader.activate();
        final float n10 = n6 / n2;
        final float n11 = n7 / n3;
        final float n12 = n8 / n2;
        final float n13 = n9 / n3;
        array[8] = (array[8] + 1.0f) * n10 - 1.0f;
        array[5] = (array[5] - 1.0f) * n11 + 1.0f;
        final float[] array2 = array;
        final int n14 = 10;
        array2[n14] *= n12;
        final float[] array3 = array;
        final int n15 = 7;
        array3[n15] *= n13;
        this.shader.setUniformArray(this.positionUniform, array, (byte)(-67));
        this.shader.setSampler(this.sceneUniform, 0, texture, (byte)1);
        this.shader.setUniform1f(this.gammaUniform, LevelsPostEffect.gamma, -228494477);
        this.shader.setUniform4f(this.rangesUniform, LevelsPostEffect.inputBlack, LevelsPostEffect.inputWhite, LevelsPostEffect.outputBlack, LevelsPostEffect.outputWhite, 2101682365);
        this.shader.setUniform4f(this.pixelOffsetUniform, 0.0f, 0.0f, 0.0f, 0.0f, 1669703766);
        this.renderContext.setViewport(0, 0, n6, n7);
    }

    @Override
    int getRenderMode() {
        return 0;
    }

    @Override
    int getFlags() {
        return 1;
    }

    @Override
    void releaseResources() {
    }

    @Override
    boolean loadShaders() {
        // loaded becomes true only once the shader is found, every lookup succeeds and the link is
        // valid; any failure returns false. Fields assigned before a failure keep their new
        // values.
        if (this.isAvailable()) {
            this.shader = this.renderContext.getProgram("FilterLevels");
            if (this.shader == null) {
                return false;
            }
            try {
                this.sceneUniform = this.shader.getUniform("sceneTex", 1385157655);
                this.gammaUniform = this.shader.getUniform("paramsGamma", 1385157655);
                this.rangesUniform = this.shader.getUniform("paramsRanges", 1385157655);
                this.pixelOffsetUniform = this.shader.getUniform("pixelOffset", 1385157655);
                this.positionUniform = this.shader.getUniform("PosAndTexCoords", 1385157655);
                this.techLink = this.shader.getTechnique("techAdjust", -1769114859);
            }
            catch (ShaderCompileException ex) {
                return false;
            }
            catch (ShaderLinkException ex2) {
                return false;
            }
            if (!this.techLink.isValid()) {
                return false;
            }
            this.loaded = true;
            return true;
        }
        return false;
    }

    @Override
    boolean isEligible() {
        return this.renderContext.hasShaderSupport && this.renderContext.checkCapability(true);
    }

    @Override
    int getOffset() {
        return 0;
    }

    public LevelsPostEffect(final GlContext renderContext) {
        super(renderContext);
    }

    @Override
    boolean tryLoadShaders() {
        // Same sequence as loadShaders; only the getTechnique argument differs.
        if (this.isAvailable()) {
            this.shader = this.renderContext.getProgram("FilterLevels");
            if (this.shader == null) {
                return false;
            }
            try {
                this.sceneUniform = this.shader.getUniform("sceneTex", 1385157655);
                this.gammaUniform = this.shader.getUniform("paramsGamma", 1385157655);
                this.rangesUniform = this.shader.getUniform("paramsRanges", 1385157655);
                this.pixelOffsetUniform = this.shader.getUniform("pixelOffset", 1385157655);
                this.positionUniform = this.shader.getUniform("PosAndTexCoords", 1385157655);
                this.techLink = this.shader.getTechnique("techAdjust", 1491511009);
            }
            catch (ShaderCompileException ex) {
                return false;
            }
            catch (ShaderLinkException ex2) {
                return false;
            }
            if (!this.techLink.isValid()) {
                return false;
            }
            this.loaded = true;
            return true;
        }
        return false;
    }

    @Override
    boolean reloadShaders() {
        // Same sequence as loadShaders, except that loaded is cleared first, so a failed reload
        // leaves the effect not loaded; the getTechnique argument differs too.
        if (this.isAvailable()) {
            this.loaded = false;
            this.shader = this.renderContext.getProgram("FilterLevels");
            if (this.shader == null) {
                return false;
            }
            try {
                this.sceneUniform = this.shader.getUniform("sceneTex", 1385157655);
                this.gammaUniform = this.shader.getUniform("paramsGamma", 1385157655);
                this.rangesUniform = this.shader.getUniform("paramsRanges", 1385157655);
                this.pixelOffsetUniform = this.shader.getUniform("pixelOffset", 1385157655);
                this.positionUniform = this.shader.getUniform("PosAndTexCoords", 1385157655);
                this.techLink = this.shader.getTechnique("techAdjust", 808206826);
            }
            catch (ShaderCompileException ex) {
                return false;
            }
            catch (ShaderLinkException ex2) {
                return false;
            }
            if (!this.techLink.isValid()) {
                return false;
            }
            this.loaded = true;
            return true;
        }
        return false;
    }

    @Override
    void clearState() {
    }

    @Override
    void setSize(final int n, final int n2) {
    }

    @Override
    void prepare(final int n, final int n2) {
    }

    @Override
    boolean isActive() {
        return this.loaded;
    }

    /**
     * Same vertex and uniform setup as drawPass; only the target ids and the trailing arguments
     * differ.
     */
    @Override
    void applyPass(final int n, final FramebufferBase renderTarget, final Texture texture, final Surface sampler, final Texture texture2, final boolean b) {
        final float scale = this.renderContext.getScale();
        final float n2 = renderTarget.getWidth();
        final float n3 = renderTarget.getHeight();
        final float n4 = scale * 2.0f / n2;
        final float n5 = -scale * 2.0f / n3;
        // one covering triangle, x, y, u, v per vertex, shifted by the scale offset
        final float[] array = { -1.0f + n4, 1.0f + n5, 0.0f, 0.0f, -1.0f + n4, -3.0f + n5, 0.0f, 2.0f, 3.0f + n4, 1.0f + n5, 2.0f, 0.0f };
        final int n6 = (int)n2;
        final int n7 = (int)n3;
        final int n8 = b ? this.renderContext.getScratchTarget((byte)17).getWidth() : n6;
        final int n9 = b ? this.renderContext.getScratchTarget((byte)117).getHeight() : n7;
        this.shader.setProgram(this.techLink);
        this.shader.activate();
        final float n10 = n6 / n2;
        final float n11 = n7 / n3;
        final float n12 = n8 / n2;
        final float n13 = n9 / n3;
        array[8] = (array[8] + 1.0f) * n10 - 1.0f;
        array[5] = (array[5] - 1.0f) * n11 + 1.0f;
        final float[] array2 = array;
        final int n14 = 10;
        array2[n14] *= n12;
        final float[] array3 = array;
        final int n15 = 7;
        array3[n15] *= n13;
        this.shader.setUniformArray(this.positionUniform, array, (byte)46);
        this.shader.setSampler(this.sceneUniform, 0, texture, (byte)1);
        this.shader.setUniform1f(this.gammaUniform, LevelsPostEffect.gamma, -44385148);
        this.shader.setUniform4f(this.rangesUniform, LevelsPostEffect.inputBlack, LevelsPostEffect.inputWhite, LevelsPostEffect.outputBlack, LevelsPostEffect.outputWhite, 1855939909);
        this.shader.setUniform4f(this.pixelOffsetUniform, 0.0f, 0.0f, 0.0f, 0.0f, 1377841296);
        this.renderContext.setViewport(0, 0, n6, n7);
    }

    @Override
    int getInputCount() {
        return 1;
    }

    @Override
    void endPass(final int n) {
        this.shader.unbind();
    }

    @Override
    boolean isLoaded() {
        return this.loaded;
    }

    @Override
    int getSampleCount() {
        return 1;
    }

    @Override
    int getOutputCount() {
        return 1;
    }

    @Override
    int getMode() {
        return 1;
    }

    @Override
    boolean hasDepthBuffer() {
        // Same identity test as isFullscreenOnly.
        return LevelsPostEffect.gamma == 1.0f && LevelsPostEffect.inputBlack == 0.0f && LevelsPostEffect.inputWhite == 1.0f && LevelsPostEffect.outputBlack == 0.0f && LevelsPostEffect.outputWhite == 1.0f;
    }

    @Override
    boolean needsUpdate() {
        // Same identity test as isFullscreenOnly.
        return LevelsPostEffect.gamma == 1.0f && LevelsPostEffect.inputBlack == 0.0f && LevelsPostEffect.inputWhite == 1.0f && LevelsPostEffect.outputBlack == 0.0f && LevelsPostEffect.outputWhite == 1.0f;
    }

    @Override
    int getDownscale() {
        return 0;
    }

    @Override
    boolean supportsBloom() {
        return this.renderContext.hasShaderSupport && this.renderContext.checkCapability(true);
    }

    static {
        // The defaults are the identity values that isFullscreenOnly tests for.
        LevelsPostEffect.gamma = 1.0f;
        LevelsPostEffect.inputBlack = 0.0f;
        LevelsPostEffect.inputWhite = 1.0f;
        LevelsPostEffect.outputBlack = 0.0f;
        LevelsPostEffect.outputWhite = 1.0f;
    }
}
