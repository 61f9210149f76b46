/*
 * Draws sprites through the render device's fixed-function calls, without a shader program. Every
 * pass method reaches applyFixedState, which resets the device and lets setupFixedPipeline bind
 * the sprite texture and matrices. It then applies sampler and blend state and draws vertexCount
 * vertices as triangles. The masked passes first bind the mask texture on unit 1 with worldMatrix
 * as the model matrix, and after the draw they make unit 1 active again to end that texture stage.
 * The colour-mode overrides pass their two arguments to setWrapS and setWrapT instead of storing
 * colours.
 */
package unnamed;

public final class RenderStateSub2 extends RenderState {

    @Override
    public void enterMaskedPass() {
        this.renderDevice.setActiveTextureUnit(1);
        this.renderDevice.bindTexture(this.maskTexture);
        Matrix modelMatrix = this.renderDevice.getModelMatrix();
        modelMatrix.copyFrom(this.worldMatrix);
        this.renderDevice.setCullMode(GroupType.DEFAULT_CULL);
        this.renderDevice.setDepthMode(ModeTag.MODE_PRIMARY, ModeTag.MODE_SECONDARY);
        this.renderDevice.setTextureWrapS(0, MapMode.ONE);
        this.applyFixedState();
        this.renderDevice.setActiveTextureUnit(1);
        this.renderDevice.endTextureStage();
    }

    @Override
    public void enterNormalPass() {
        this.applyFixedState();
    }

    public RenderStateSub2(GlContext renderDevice) {
        super(renderDevice);
    }

    @Override
    public void setColourMode(int s, int t) {
        this.renderDevice.setWrapS(s);
        this.renderDevice.setWrapT(t);
    }


    @Override
    public void enterNormalPassB() {
        this.applyFixedState();
    }

    /**
     * resetRenderState runs first and setupFixedPipeline, sampler and blend follow, with
     * drawPrimitives last so the draw uses everything set before it.
     */
    void applyFixedState() {
        this.renderDevice.resetRenderState();
        this.setupFixedPipeline();
        this.renderDevice.setSampler(0, this.samplerState);
        this.renderDevice.setBlend(this.blendState);
        this.renderDevice.drawPrimitives(SizeTag.TRIANGLES, this.vertexCount, 2);
    }

    /**
     * Same steps as applyFixedState.
     */
    void applyFixedStateAlt() {
        this.renderDevice.resetRenderState();
        this.setupFixedPipeline();
        this.renderDevice.setSampler(0, this.samplerState);
        this.renderDevice.setBlend(this.blendState);
        this.renderDevice.drawPrimitives(SizeTag.TRIANGLES, this.vertexCount, 2);
    }

    @Override
    public void enterNormalPassD() {
        this.applyFixedState();
    }

    @Override
    public void enterNormalPassC() {
        this.applyFixedState();
    }

    @Override
    public void setColourModeAlt2(int s, int t) {
        this.renderDevice.setWrapS(s);
        this.renderDevice.setWrapT(t);
    }

    @Override
    public void enterMaskedPassB() {
        this.renderDevice.setActiveTextureUnit(1);
        this.renderDevice.bindTexture(this.maskTexture);
        Matrix modelMatrix = this.renderDevice.getModelMatrix();
        modelMatrix.copyFrom(this.worldMatrix);
        this.renderDevice.setCullMode(GroupType.DEFAULT_CULL);
        this.renderDevice.setDepthMode(ModeTag.MODE_PRIMARY, ModeTag.MODE_SECONDARY);
        this.renderDevice.setTextureWrapS(0, MapMode.ONE);
        this.applyFixedState();
        this.renderDevice.setActiveTextureUnit(1);
        this.renderDevice.endTextureStage();
    }

    @Override
    public void enterMaskedPassA() {
        this.renderDevice.setActiveTextureUnit(1);
        this.renderDevice.bindTexture(this.maskTexture);
        Matrix modelMatrix = this.renderDevice.getModelMatrix();
        modelMatrix.copyFrom(this.worldMatrix);
        this.renderDevice.setCullMode(GroupType.DEFAULT_CULL);
        this.renderDevice.setDepthMode(ModeTag.MODE_PRIMARY, ModeTag.MODE_SECONDARY);
        this.renderDevice.setTextureWrapS(0, MapMode.ONE);
        this.applyFixedState();
        this.renderDevice.setActiveTextureUnit(1);
        this.renderDevice.endTextureStage();
    }

    @Override
    public void setColourModeAlt(int s, int t) {
        this.renderDevice.setWrapS(s);
        this.renderDevice.setWrapT(t);
    }

    /**
     * Sends viewMatrix to the device and, with two identity matrices, to applyMatrix. It binds the
     * sprite texture on unit 0, sets wrap modes for units 0 and 1, and copies projMatrix into the
     * device's model matrix before setting culling.
     */
    void setupFixedPipeline() {
        this.renderDevice.setViewMatrix(this.viewMatrix);
        renderDevice.applyMatrix(Matrix.IDENTITY, Matrix.IDENTITY, this.viewMatrix);
        renderDevice.setActiveTextureUnit(0);
        renderDevice.bindTexture(this.spriteTexture);
        renderDevice.setTextureWrapS(0, MapMode.TWO);
        renderDevice.setTextureWrapT(0, MapMode.TWO);
        renderDevice.setTextureWrapS(1, MapMode.THREE);
        renderDevice.setTextureWrapT(1, MapMode.THREE);
        Matrix modelMatrix = this.renderDevice.getModelMatrix();
        modelMatrix.copyFrom(this.projMatrix);
        this.renderDevice.setCullMode(GroupType.DEFAULT_CULL);
    }
}
