/*
 * Applies a levels adjustment as a post-processing stage: five shared static settings (gamma, plus
 * input and output black and white points) are sent to the "FilterLevels" shader program each time
 * a pass is drawn. One of the three load methods must succeed first. Each one fetches the program,
 * looks up its uniforms and the "techAdjust" technique, and sets loaded, which the readiness
 * checks report. The three pass methods then build one oversized triangle sized to the render
 * target, activate the technique, upload the triangle, the source texture and the settings, and
 * set the viewport. The begin, unbind and end hooks release the shader, and several predicates
 * report whether every setting still holds its start value.
 */
package unnamed;

public class LevelsPostEffect extends PostEffect {
    /**
     * Shared by every instance and read again on each pass, so a change shows on the next drawn
     * pass; the static block starts it at 1.
     */
    public static float gamma;
    /**
     * inputBlack and inputWhite start at 0 and 1 and fill the first two slots of the four-float
     * ranges uniform, in that order.
     */
    public static float inputBlack;
    public static float inputWhite;
    /**
     * outputBlack and outputWhite start at 0 and 1 and fill the last two slots of the same ranges
     * uniform.
     */
    public static float outputBlack;
    public static float outputWhite;
    /**
     * Fetched by the load methods; the pass and unbind hooks call it directly, so while it is
     * still null they throw NullPointerException.
     */
    ShaderProgram shader;
    /**
     * Uniform handles looked up by name in each load method and reused by every pass without being
     * looked up again.
     */
    TypeBase sceneUniform;
    TypeBase gammaUniform;
    TypeBase rangesUniform;
    TypeBase pixelOffsetUniform;
    TypeBase positionUniform;
    /**
     * Passed to setProgram before every activate; a load counts as successful only when isValid
     * reports true for it.
     */
    StatCounterR techLink;
    /**
     * Set to true only at the end of a fully successful load; reloadShaders is the only method
     * that clears it.
     */
    boolean loaded;

    @Override
    boolean isFullscreenOnly() {
        // True only when all five statics exactly equal their start values, since this is plain
        // float equality: a gamma of 0.9999f makes it false. hasDepthBuffer and needsUpdate repeat
        // this same test.
        return LevelsPostEffect.gamma == 1.0f && LevelsPostEffect.inputBlack == 0.0f && LevelsPostEffect.inputWhite == 1.0f && LevelsPostEffect.outputBlack == 0.0f && LevelsPostEffect.outputWhite == 1.0f;
    }

    @Override
    boolean isAvailable() {
        // isEligible and supportsBloom return this same test. When it is false, every load method
        // returns false without touching any field.
        return this.renderContext.hasShaderSupport && this.renderContext.checkCapability(true);
    }

    @Override
    boolean isReady() {
        return this.loaded;
    }

    @Override
    int getStageCount() {
        // One stage, so the pass argument that the pass methods receive is never read by them.
        return 1;
    }

    @Override
    void onResize(final int width, final int height) {
    }

    @Override
    void unbind(final int pass) {
        // beginPass, unbind and endPass all make this same call.
        this.shader.unbind();
    }

    @Override
    void beginPass(final int pass) {
        this.shader.unbind();
    }

    @Override
    void drawPass(final int pass, final FramebufferBase renderTarget, final Texture source, final Surface sampler, final Texture previous, final boolean scaleChanged) {
        final float scale = this.renderContext.getScale();
        final float targetWidth = renderTarget.getWidth();
        final float targetHeight = renderTarget.getHeight();
        final float offsetX = scale * 2.0f / targetWidth;
        // Shift of scale pixels in clip space, where the full width spans 2 units: scale 0.5 on
        // width 800 gives offsetX = 0.00125. Y takes the opposite sign.
        final float offsetY = -scale * 2.0f / targetHeight;
        // one covering triangle, x, y, u, v per vertex, shifted by the scale offset
        final float[] vertices = { -1.0f + offsetX, 1.0f + offsetY, 0.0f, 0.0f, -1.0f + offsetX, -3.0f + offsetY, 0.0f, 2.0f, 3.0f + offsetX, 1.0f + offsetY, 2.0f, 0.0f };
        // Casting truncates toward zero, so a width of 800.5 gives 800. That integer drives both
        // the viewport and vertexScaleX.
        final int viewportWidth = (int)targetWidth;
        final int viewportHeight = (int)targetHeight;
        // When scaleChanged is set, the sampled extent comes from scratch targets instead of this
        // target: the width from one and the height from another, each picked by its own byte
        // argument.
        final int texWidth = scaleChanged ? this.renderContext.getScratchTarget((byte)95).getWidth() : viewportWidth;
        final int texHeight = scaleChanged ? this.renderContext.getScratchTarget((byte)37).getHeight() : viewportHeight;
        // The technique is set and activated before any uniform is uploaded in this method.
        this.shader.setProgram(this.techLink);
        this.shader.activate();
        final float vertexScaleX = viewportWidth / targetWidth;
        final float vertexScaleY = viewportHeight / targetHeight;
        final float texScaleX = texWidth / targetWidth;
        final float texScaleY = texHeight / targetHeight;
        // Only the vertex at x = 3 and the one at y = -3 are rescaled, so the top-left corner
        // stays put. vertexScaleX is the integer width over the float width, at most 1 for positive sizes.
        // Width 800.5 gives 800/800.5, which pulls the right edge in so the triangle ends on a
        // whole pixel.
        vertices[8] = (vertices[8] + 1.0f) * vertexScaleX - 1.0f;
        vertices[5] = (vertices[5] - 1.0f) * vertexScaleY + 1.0f;
        // uCoords and vCoords are the same array as vertices, not copies, so the writes at index
        // 10 (u of the third vertex) and index 7 (v of the second vertex) land in the data
        // uploaded below.
        final float[] uCoords = vertices;
        final int farUIndex = 10;
        // Texture coordinates are scaled apart from positions. With scaleChanged false, texScaleX equals vertexScaleX. With
        // scaleChanged true, the ratio comes from another target's size, so the sampled area can differ from
        // the drawn one.
        uCoords[farUIndex] *= texScaleX;
        final float[] vCoords = vertices;
        final int farVIndex = 7;
        vCoords[farVIndex] *= texScaleY;
        // Uploads all 12 floats after the edits above. The array is rebuilt on each call, so
        // nothing carries over between passes.
        this.shader.setUniformArray(this.positionUniform, vertices, (byte)(-52));
        // The source texture goes to sceneTex on texture unit 0.
        this.shader.setSampler(this.sceneUniform, 0, source, (byte)1);
        this.shader.setUniform1f(this.gammaUniform, LevelsPostEffect.gamma, 627145984);
        this.shader.setUniform4f(this.rangesUniform, LevelsPostEffect.inputBlack, LevelsPostEffect.inputWhite, LevelsPostEffect.outputBlack, LevelsPostEffect.outputWhite, 2092396037);
        // pixelOffset always receives zeros here; the sub-pixel shift is carried by the vertex
        // positions instead.
        this.shader.setUniform4f(this.pixelOffsetUniform, 0.0f, 0.0f, 0.0f, 0.0f, 1470456983);
        // The viewport uses the truncated size, matching the vertexScaleX and vertexScaleY ratios above.
        this.renderContext.setViewport(0, 0, viewportWidth, viewportHeight);
    }

    @Override
    void renderPass(final int pass, final FramebufferBase renderTarget, final Texture source, final Surface sampler, final Texture previous, final boolean scaleChanged) {
        final float scale = this.renderContext.getScale();
        final float targetWidth = renderTarget.getWidth();
        final float targetHeight = renderTarget.getHeight();
        final float offsetX = scale * 2.0f / targetWidth;
        final float offsetY = -scale * 2.0f / targetHeight;
        // one covering triangle, x, y, u, v per vertex, shifted by the scale offset
        final float[] vertices = { -1.0f + offsetX, 1.0f + offsetY, 0.0f, 0.0f, -1.0f + offsetX, -3.0f + offsetY, 0.0f, 2.0f, 3.0f + offsetX, 1.0f + offsetY, 2.0f, 0.0f };
        final int viewportWidth = (int)targetWidth;
        final int viewportHeight = (int)targetHeight;
        final int texWidth = scaleChanged ? this.renderContext.getScratchTarget((byte)2).getWidth() : viewportWidth;
        final int texHeight = scaleChanged ? this.renderContext.getScratchTarget((byte)3).getHeight() : viewportHeight;
        this.shader.setProgram(this.techLink);
        this.shader.activate();
        final float vertexScaleX = viewportWidth / targetWidth;
        final float vertexScaleY = viewportHeight / targetHeight;
        final float texScaleX = texWidth / targetWidth;
        final float texScaleY = texHeight / targetHeight;
        vertices[8] = (vertices[8] + 1.0f) * vertexScaleX - 1.0f;
        // Worked case: a height of 600 gives vertexScaleY 1, so y stays at -3 + offsetY. A height
        // of 600.5 gives 600/600.5, so with offsetY 0 the value becomes -4 * 0.99917 + 1, about
        // -2.9967.
        vertices[5] = (vertices[5] - 1.0f) * vertexScaleY + 1.0f;
        final float[] uCoords = vertices;
        final int farUIndex = 10;
        uCoords[farUIndex] *= texScaleX;
        final float[] vCoords = vertices;
        final int farVIndex = 7;
        vCoords[farVIndex] *= texScaleY;
        this.shader.setUniformArray(this.positionUniform, vertices, (byte)(-67));
        this.shader.setSampler(this.sceneUniform, 0, source, (byte)1);
        this.shader.setUniform1f(this.gammaUniform, LevelsPostEffect.gamma, -228494477);
        this.shader.setUniform4f(this.rangesUniform, LevelsPostEffect.inputBlack, LevelsPostEffect.inputWhite, LevelsPostEffect.outputBlack, LevelsPostEffect.outputWhite, 2101682365);
        this.shader.setUniform4f(this.pixelOffsetUniform, 0.0f, 0.0f, 0.0f, 0.0f, 1669703766);
        this.renderContext.setViewport(0, 0, viewportWidth, viewportHeight);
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
            catch (ShaderLinkException ex) {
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
        // Only forwards the context. The effect starts with shader null and loaded false until a
        // load method succeeds.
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
            catch (ShaderLinkException ex) {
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
            catch (ShaderLinkException ex) {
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
    void setSize(final int width, final int height) {
    }

    @Override
    void prepare(final int width, final int height) {
    }

    @Override
    boolean isActive() {
        return this.loaded;
    }

    @Override
    void applyPass(final int pass, final FramebufferBase renderTarget, final Texture source, final Surface sampler, final Texture previous, final boolean scaleChanged) {
        final float scale = this.renderContext.getScale();
        final float targetWidth = renderTarget.getWidth();
        final float targetHeight = renderTarget.getHeight();
        final float offsetX = scale * 2.0f / targetWidth;
        final float offsetY = -scale * 2.0f / targetHeight;
        // one covering triangle, x, y, u, v per vertex, shifted by the scale offset
        final float[] vertices = { -1.0f + offsetX, 1.0f + offsetY, 0.0f, 0.0f, -1.0f + offsetX, -3.0f + offsetY, 0.0f, 2.0f, 3.0f + offsetX, 1.0f + offsetY, 2.0f, 0.0f };
        final int viewportWidth = (int)targetWidth;
        final int viewportHeight = (int)targetHeight;
        final int texWidth = scaleChanged ? this.renderContext.getScratchTarget((byte)17).getWidth() : viewportWidth;
        final int texHeight = scaleChanged ? this.renderContext.getScratchTarget((byte)117).getHeight() : viewportHeight;
        this.shader.setProgram(this.techLink);
        this.shader.activate();
        final float vertexScaleX = viewportWidth / targetWidth;
        final float vertexScaleY = viewportHeight / targetHeight;
        // Example: with scaleChanged set, a scratch width of 400 on a target width of 800 gives
        // texScaleX 0.5, so u at the far vertex drops from 2 to 1 and only half the sampled span
        // is stretched over the covering triangle.
        final float texScaleX = texWidth / targetWidth;
        final float texScaleY = texHeight / targetHeight;
        vertices[8] = (vertices[8] + 1.0f) * vertexScaleX - 1.0f;
        vertices[5] = (vertices[5] - 1.0f) * vertexScaleY + 1.0f;
        final float[] uCoords = vertices;
        final int farUIndex = 10;
        uCoords[farUIndex] *= texScaleX;
        final float[] vCoords = vertices;
        final int farVIndex = 7;
        vCoords[farVIndex] *= texScaleY;
        this.shader.setUniformArray(this.positionUniform, vertices, (byte)46);
        this.shader.setSampler(this.sceneUniform, 0, source, (byte)1);
        this.shader.setUniform1f(this.gammaUniform, LevelsPostEffect.gamma, -44385148);
        this.shader.setUniform4f(this.rangesUniform, LevelsPostEffect.inputBlack, LevelsPostEffect.inputWhite, LevelsPostEffect.outputBlack, LevelsPostEffect.outputWhite, 1855939909);
        this.shader.setUniform4f(this.pixelOffsetUniform, 0.0f, 0.0f, 0.0f, 0.0f, 1377841296);
        this.renderContext.setViewport(0, 0, viewportWidth, viewportHeight);
    }

    @Override
    int getInputCount() {
        return 1;
    }

    @Override
    void endPass(final int pass) {
        // Releases the shader activated by the pass methods. It needs a prior load that fetched a
        // non-null program.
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
        return LevelsPostEffect.gamma == 1.0f && LevelsPostEffect.inputBlack == 0.0f && LevelsPostEffect.inputWhite == 1.0f && LevelsPostEffect.outputBlack == 0.0f && LevelsPostEffect.outputWhite == 1.0f;
    }

    @Override
    boolean needsUpdate() {
        // Same exact-equality test as isFullscreenOnly, so it becomes false as soon as any single
        // setting moves off its start value.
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
        // Start values. The equality tests in isFullscreenOnly, hasDepthBuffer and needsUpdate
        // compare against exactly these five.
        LevelsPostEffect.gamma = 1.0f;
        LevelsPostEffect.inputBlack = 0.0f;
        LevelsPostEffect.inputWhite = 1.0f;
        LevelsPostEffect.outputBlack = 0.0f;
        LevelsPostEffect.outputWhite = 1.0f;
    }
}
