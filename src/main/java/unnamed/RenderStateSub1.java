/*
 * Draws textured sprites through a shader program named "Sprite" that has three techniques:
 * Normal, Masked and AlphaTex. The constructor runs loadShader, and reloadShader repeats it. Both
 * look up each uniform and store its location for each technique in passSlots, indexed first by
 * technique and then by the *_SLOT constants. Each enter*Pass method selects a technique, points
 * activeSlots at that technique's row, and then calls drawSpriteState, which uploads textures,
 * matrices and colours through activeSlots and issues the draw. The setColourMode variants only
 * change mulColour and addColour, so the new colours take effect at the next enter*Pass call.
 */
package unnamed;

public final class RenderStateSub1 extends RenderState {


    /**
     * Slot constants index the second dimension of passSlots (0 to 6, SLOT_COUNT entries), and
     * pass constants index the first (0 to 2, PASS_COUNT entries). MASK_SAMPLER_SLOT and
     * ALPHA_TEX_PASS are both 2 but address different dimensions.
     */
    static final int MASK_SAMPLER_SLOT = 2;
    static final int WVP_SLOT = 0, SPRITE_SAMPLER_SLOT = 1, ALPHA_TEX_PASS = 2, MASK_TEXCOORD_SLOT = 4, MUL_COLOUR_SLOT = 5, ADD_COLOUR_SLOT = 6, SLOT_COUNT = 7, SPRITE_TEXCOORD_SLOT = 3, PASS_COUNT = 3;
    ShaderProgram shader;
    static final int MASKED_PASS = 1, NORMAL_PASS = 0;
    /**
     * Technique handles stored by loadShader or reloadShader at NORMAL_PASS, MASKED_PASS and
     * ALPHA_TEX_PASS.
     */
    StatCounterR[] passes;
    /**
     * passSlots[pass][slot] holds the location of the named uniform within that technique; it is
     * sized 3 by 7 to match PASS_COUNT and SLOT_COUNT.
     */
    int[][] passSlots;
    /**
     * Row of passSlots for the technique chosen by the last enter*Pass call. It is null until the
     * first such call, so drawSpriteState must not run before one.
     */
    int[] activeSlots;
    /**
     * Uploaded as MulColour and AddColour on every draw; they start as (1,1,1,1) and (0,0,0,0).
     */
    Colour4f mulColour;
    Colour4f addColour;


    public RenderStateSub1(GlContext renderDevice) throws ShaderException {
        super(renderDevice);
        // The arrays are allocated before loadShader because it writes into passes and passSlots.
        this.passes = new StatCounterR[3];
        this.passSlots = new int[3][7];
        this.mulColour = new Colour4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.addColour = new Colour4f(0.0F, 0.0F, 0.0F, 0.0F);
        this.loadShader((byte) 14);
    }

    /**
     * Binds the sprite texture to unit 0 and gives viewMatrix to both the device and the WVPMatrix
     * uniform, while projMatrix feeds SpriteTexCoordMatrix. Every uniform goes through
     * activeSlots, so the locations are those of the current technique. Sampler and blend state
     * are applied just before drawPrimitives draws vertexCount vertices.
     */
    void drawSpriteState(byte dummy) {
        this.shader.setTexture(this.activeSlots[SPRITE_SAMPLER_SLOT], 0, this.spriteTexture, 1672479014);
        this.renderDevice.setViewMatrix(this.viewMatrix);
        this.shader.setMatrixAlt(this.activeSlots[WVP_SLOT], this.viewMatrix, -1955468357);
        this.shader.setMatrix(this.activeSlots[SPRITE_TEXCOORD_SLOT], this.projMatrix, (byte) 13);
        this.shader.setVector4(this.activeSlots[MUL_COLOUR_SLOT], this.mulColour.red, this.mulColour.green, this.mulColour.blue, this.mulColour.alpha, 1794240881);
        this.shader.setVector4(this.activeSlots[ADD_COLOUR_SLOT], this.addColour.red, this.addColour.green, this.addColour.blue, this.addColour.alpha, 1614782231);
        this.renderDevice.setSampler(0, this.samplerState);
        this.renderDevice.setBlend(this.blendState);
        this.renderDevice.drawPrimitives(SizeTag.sizeFourInit, this.vertexCount, 2);
    }

    @Override
    public final void setColourModeAlt2(int colourMode, int alphaMode) {
        switch (colourMode) {
            case 0:
                this.mulColour.setArgb(alphaMode);
                this.addColour.setArgb(0);
                break;
            case 1:
                this.mulColour.setArgb(-1);
                this.addColour.setArgb(0);
                break;
            case 2:
                this.mulColour.setArgb(alphaMode);
                this.addColour.setArgb(0);
                break;
            case 3:
                this.mulColour.setArgb(0xffffff | alphaMode & 0xff000000);
                this.addColour.setArgb(alphaMode & 0xffffff);
                break;
            case 4:
                this.mulColour.setArgb(-1);
                this.addColour.setArgb(alphaMode);
                this.addColour.premultiply();
        }
    }


    /**
     * Fetches the "Sprite" program, resolves seven uniforms and three techniques, then fills
     * passSlots so each technique has its own uniform locations. It returns true on reaching the
     * end.
     */
    boolean loadShader(byte dummy) throws ShaderException {
        this.shader = this.renderDevice.getProgram("Sprite");
        TypeBase wvpParam = this.shader.getUniform("WVPMatrix", 1385157655);
        TypeBase spriteSamplerParam = this.shader.getUniform("SpriteSampler", 1385157655);
        TypeBase maskSamplerParam = this.shader.getUniform("MaskSampler", 1385157655);
        TypeBase mulColourParam = this.shader.getUniform("MulColour", 1385157655);
        TypeBase addColourParam = this.shader.getUniform("AddColour", 1385157655);
        TypeBase spriteTexCoordParam = this.shader.getUniform("SpriteTexCoordMatrix", 1385157655);
        TypeBase maskTexCoordParam = this.shader.getUniform("MaskTexCoordMatrix", 1385157655);
        this.passes[NORMAL_PASS] = this.shader.getTechnique("Normal", -105232111);
        this.passes[MASKED_PASS] = this.shader.getTechnique("Masked", -1622707953);
        this.passes[ALPHA_TEX_PASS] = this.shader.getTechnique("AlphaTex", 1020017540);

        // resolveIndex turns the technique handle into the index that each uniform's mapIndex
        // takes, so row i of passSlots lines up with passes[i].
        for (int i = 0; i < PASS_COUNT; ++i) {
            int passIndex = this.shader.resolveIndex(this.passes[i], (byte) 3);
            this.passSlots[i][WVP_SLOT] = wvpParam.mapIndex(passIndex);
            this.passSlots[i][SPRITE_SAMPLER_SLOT] = spriteSamplerParam.mapIndex(passIndex);
            this.passSlots[i][MASK_SAMPLER_SLOT] = maskSamplerParam.mapIndex(passIndex);
            this.passSlots[i][MUL_COLOUR_SLOT] = mulColourParam.mapIndex(passIndex);
            this.passSlots[i][ADD_COLOUR_SLOT] = addColourParam.mapIndex(passIndex);
            this.passSlots[i][SPRITE_TEXCOORD_SLOT] = spriteTexCoordParam.mapIndex(passIndex);
            this.passSlots[i][MASK_TEXCOORD_SLOT] = maskTexCoordParam.mapIndex(passIndex);
        }

        // Leaves Normal selected, so the program has a technique set before any enter*Pass call
        // picks one.
        this.shader.setProgram(this.passes[NORMAL_PASS]);
        return true;
    }

    @Override
    public final void setColourMode(int colourMode, int alphaMode) {
        switch (colourMode) {
            case 0:
                this.mulColour.setArgb(alphaMode);
                this.addColour.setArgb(0);
                break;
            case 1:
                this.mulColour.setArgb(-1);
                this.addColour.setArgb(0);
                break;
            case 2:
                this.mulColour.setArgb(alphaMode);
                this.addColour.setArgb(0);
                break;
            case 3:
                this.mulColour.setArgb(0xffffff | alphaMode & 0xff000000);
                this.addColour.setArgb(alphaMode & 0xffffff);
                break;
            case 4:
                this.mulColour.setArgb(-1);
                this.addColour.setArgb(alphaMode);
                this.addColour.premultiply();
        }
    }

    @Override
    public final void setColourModeAlt(int colourMode, int alphaMode) {
        switch (colourMode) {
            case 0:
                this.mulColour.setArgb(alphaMode);
                this.addColour.setArgb(0);
                break;
            case 1:
                this.mulColour.setArgb(-1);
                this.addColour.setArgb(0);
                break;
            case 2:
                this.mulColour.setArgb(alphaMode);
                this.addColour.setArgb(0);
                break;
            case 3:
                this.mulColour.setArgb(0xffffff | alphaMode & 0xff000000);
                this.addColour.setArgb(alphaMode & 0xffffff);
                break;
            case 4:
                this.mulColour.setArgb(-1);
                this.addColour.setArgb(alphaMode);
                this.addColour.premultiply();
        }
    }

    @Override
    public final void enterMaskedPassB() {
        this.shader.setProgram(this.passes[MASKED_PASS]);
        this.shader.activate();
        this.activeSlots = this.passSlots[this.shader.locationIndexFor(584893370)];
        this.shader.setTexture(this.activeSlots[MASK_SAMPLER_SLOT], 1, this.maskTexture, 535510399);
        this.shader.setMatrix(this.activeSlots[MASK_TEXCOORD_SLOT], this.worldMatrix, (byte) 107);
        this.drawSpriteState((byte) 122);
    }

    @Override
    public final void enterNormalPassB() {
        this.shader.setProgram(this.passes[NORMAL_PASS]);
        this.shader.activate();
        this.activeSlots = this.passSlots[this.shader.locationIndexFor(2032927153)];
        this.drawSpriteState((byte) 84);
    }

    @Override
    public final void enterMaskedPass() {
        this.shader.setProgram(this.passes[MASKED_PASS]);
        this.shader.activate();
        this.activeSlots = this.passSlots[this.shader.locationIndexFor(1006725766)];
        this.shader.setTexture(this.activeSlots[MASK_SAMPLER_SLOT], 1, this.maskTexture, -2007157719);
        this.shader.setMatrix(this.activeSlots[MASK_TEXCOORD_SLOT], this.worldMatrix, (byte) 114);
        this.drawSpriteState((byte) 83);
    }

    @Override
    public final void enterMaskedPassA() {
        this.shader.setProgram(this.passes[MASKED_PASS]);
        this.shader.activate();
        this.activeSlots = this.passSlots[this.shader.locationIndexFor(-1208535263)];
        this.shader.setTexture(this.activeSlots[MASK_SAMPLER_SLOT], 1, this.maskTexture, -871820269);
        this.shader.setMatrix(this.activeSlots[MASK_TEXCOORD_SLOT], this.worldMatrix, (byte) 34);
        this.drawSpriteState((byte) 99);
    }

    @Override
    public final void enterNormalPassD() {
        this.shader.setProgram(this.passes[NORMAL_PASS]);
        this.shader.activate();
        this.activeSlots = this.passSlots[this.shader.locationIndexFor(1958713418)];
        this.drawSpriteState((byte) 80);
    }

    @Override
    public final void enterNormalPass() {
        this.shader.setProgram(this.passes[NORMAL_PASS]);
        this.shader.activate();
        this.activeSlots = this.passSlots[this.shader.locationIndexFor(982127768)];
        this.drawSpriteState((byte) 79);
    }

    @Override
    public final void enterNormalPassC() {
        this.shader.setProgram(this.passes[NORMAL_PASS]);
        this.shader.activate();
        this.activeSlots = this.passSlots[this.shader.locationIndexFor(-1060141989)];
        this.drawSpriteState((byte) 120);
    }

    /**
     * Repeats loadShader's lookups against a freshly fetched "Sprite" program and overwrites
     * passes and passSlots element by element. activeSlots still refers to a row of the same array
     * and so sees the new locations. mulColour and addColour keep their values.
     */
    boolean reloadShader() throws ShaderException {
        this.shader = this.renderDevice.getProgram("Sprite");
        TypeBase wvpParam = this.shader.getUniform("WVPMatrix", 1385157655);
        TypeBase spriteSamplerParam = this.shader.getUniform("SpriteSampler", 1385157655);
        TypeBase maskSamplerParam = this.shader.getUniform("MaskSampler", 1385157655);
        TypeBase mulColourParam = this.shader.getUniform("MulColour", 1385157655);
        TypeBase addColourParam = this.shader.getUniform("AddColour", 1385157655);
        TypeBase spriteTexCoordParam = this.shader.getUniform("SpriteTexCoordMatrix", 1385157655);
        TypeBase maskTexCoordParam = this.shader.getUniform("MaskTexCoordMatrix", 1385157655);
        this.passes[NORMAL_PASS] = this.shader.getTechnique("Normal", -1933140657);
        this.passes[MASKED_PASS] = this.shader.getTechnique("Masked", 139005678);
        this.passes[ALPHA_TEX_PASS] = this.shader.getTechnique("AlphaTex", -538628011);
        
        for (int i = 0; i < PASS_COUNT; ++i) {
            int passIndex = this.shader.resolveIndex(this.passes[i], (byte) 3);
            this.passSlots[i][WVP_SLOT] = wvpParam.mapIndex(passIndex);
            this.passSlots[i][SPRITE_SAMPLER_SLOT] = spriteSamplerParam.mapIndex(passIndex);
            this.passSlots[i][MASK_SAMPLER_SLOT] = maskSamplerParam.mapIndex(passIndex);
            this.passSlots[i][MUL_COLOUR_SLOT] = mulColourParam.mapIndex(passIndex);
            this.passSlots[i][ADD_COLOUR_SLOT] = addColourParam.mapIndex(passIndex);
            this.passSlots[i][SPRITE_TEXCOORD_SLOT] = spriteTexCoordParam.mapIndex(passIndex);
            this.passSlots[i][MASK_TEXCOORD_SLOT] = maskTexCoordParam.mapIndex(passIndex);
        }

        this.shader.setProgram(this.passes[NORMAL_PASS]);
        return true;
    }

    /**
     * Performs the same uploads and draw as drawSpriteState.
     */
    void drawSpriteStateAlt2() {
        this.shader.setTexture(this.activeSlots[SPRITE_SAMPLER_SLOT], 0, this.spriteTexture, 312881424);
        this.renderDevice.setViewMatrix(this.viewMatrix);
        this.shader.setMatrixAlt(this.activeSlots[WVP_SLOT], this.viewMatrix, -1768493327);
        this.shader.setMatrix(this.activeSlots[SPRITE_TEXCOORD_SLOT], this.projMatrix, (byte) 92);
        this.shader.setVector4(this.activeSlots[MUL_COLOUR_SLOT], this.mulColour.red, this.mulColour.green, this.mulColour.blue, this.mulColour.alpha, 1942494874);
        this.shader.setVector4(this.activeSlots[ADD_COLOUR_SLOT], this.addColour.red, this.addColour.green, this.addColour.blue, this.addColour.alpha, 1577561657);
        this.renderDevice.setSampler(0, this.samplerState);
        this.renderDevice.setBlend(this.blendState);
        this.renderDevice.drawPrimitives(SizeTag.sizeFourInit, this.vertexCount, 2);
    }


    /**
     * Performs the same uploads and draw as drawSpriteState.
     */
    void drawSpriteStateAlt() {
        this.shader.setTexture(this.activeSlots[SPRITE_SAMPLER_SLOT], 0, this.spriteTexture, 684064244);
        this.renderDevice.setViewMatrix(this.viewMatrix);
        this.shader.setMatrixAlt(this.activeSlots[WVP_SLOT], this.viewMatrix, -1788810192);
        this.shader.setMatrix(this.activeSlots[SPRITE_TEXCOORD_SLOT], this.projMatrix, (byte) 64);
        this.shader.setVector4(this.activeSlots[MUL_COLOUR_SLOT], this.mulColour.red, this.mulColour.green, this.mulColour.blue, this.mulColour.alpha, 2123625921);
        this.shader.setVector4(this.activeSlots[ADD_COLOUR_SLOT], this.addColour.red, this.addColour.green, this.addColour.blue, this.addColour.alpha, 560914027);
        this.renderDevice.setSampler(0, this.samplerState);
        this.renderDevice.setBlend(this.blendState);
        this.renderDevice.drawPrimitives(SizeTag.sizeFourInit, this.vertexCount, 2);
    }
    /**
     * Rounds up to a power of two by copying the highest set bit of value-1 into every lower bit
     * and adding one. For example, 5 becomes 4, spreads to 7 and returns 8, while 8 becomes 7 and
     * returns 8 again. An input of 0 or a small negative such as -5 returns 0, and inputs above
     * 2^30 overflow to Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(int value, byte isNegative) {
        --value;
        // Shifts of 1, 2, 4, 8 and 16 together reach all 32 bits, so afterwards every bit below
        // the top set bit is one.
        value |= value >>> 1;
        value |= value >>> 2;
        value |= value >>> 4;
        value |= value >>> 8;
        value |= value >>> 16;
        return 1 + value;
    }

    /**
     * Reads a String from the script state's object stack at the slot given by the reduced
     * objectStackSize. If readIntArray returns non-null for it, the string's last character is
     * dropped before popArgs receives it. The result is stored in objectResult, and hasListeners
     * is set.
     */
    static final void popStringOperand(ObjectDefinition scriptVar, ComponentTable op, ClientScriptState state, byte dummy) {
        String str = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        int[] intArr = ScriptStack.readIntArray(str, state, 889576067);
        if (intArr != null) {
            str = str.substring(0, str.length() - 1);
        }
        scriptVar.objectResult = ScriptArgs.popArgs(str, state, 65280);
        scriptVar.hasListeners = true;
    }
}
