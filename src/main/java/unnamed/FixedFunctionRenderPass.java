/*
 * Prepares fixed-function GL state for drawing. Each of the four pass hooks sets all three
 * matrices to identity, binds the pass texture on unit 0, sets wrap modes TWO on unit 0 and THREE
 * on unit 1, and blends with modeZero for both factors. Because every hook applies the full state,
 * the context ends up the same whichever hook runs and whatever ran before it.
 */
package unnamed;

public class FixedFunctionRenderPass extends RenderPassBase {
	/**
	 * renderContext and texture are not declared in this class, so they come from RenderPassBase.
	 */
	public FixedFunctionRenderPass(GlContext toolkit) {
		super(toolkit);
	}

	@Override
	public void endPass() {
		renderContext.applyMatrix(Matrix.IDENTITY, Matrix.IDENTITY, Matrix.IDENTITY);
		renderContext.setActiveTextureUnit(0);
		renderContext.bindTexture(texture);
		renderContext.setTextureWrapS(0, MapMode.TWO);
		renderContext.setTextureWrapT(0, MapMode.TWO);
		renderContext.setTextureWrapS(1, MapMode.THREE);
		renderContext.setTextureWrapT(1, MapMode.THREE);
		renderContext.setBlendFunc(ModeTag.modeZero, ModeTag.modeZero);
	}

	@Override
	public void flushPass() {
		renderContext.applyMatrix(Matrix.IDENTITY, Matrix.IDENTITY, Matrix.IDENTITY);
		renderContext.setActiveTextureUnit(0);
		renderContext.bindTexture(texture);
		renderContext.setTextureWrapS(0, MapMode.TWO);
		renderContext.setTextureWrapT(0, MapMode.TWO);
		renderContext.setTextureWrapS(1, MapMode.THREE);
		renderContext.setTextureWrapT(1, MapMode.THREE);
		renderContext.setBlendFunc(ModeTag.modeZero, ModeTag.modeZero);
	}

	@Override
	public void beginPass() {
		renderContext.applyMatrix(Matrix.IDENTITY, Matrix.IDENTITY, Matrix.IDENTITY);
		renderContext.setActiveTextureUnit(0);
		renderContext.bindTexture(texture);
		renderContext.setTextureWrapS(0, MapMode.TWO);
		renderContext.setTextureWrapT(0, MapMode.TWO);
		renderContext.setTextureWrapS(1, MapMode.THREE);
		renderContext.setTextureWrapT(1, MapMode.THREE);
		renderContext.setBlendFunc(ModeTag.modeZero, ModeTag.modeZero);
	}

	@Override
	public void resetPass() {
		renderContext.applyMatrix(Matrix.IDENTITY, Matrix.IDENTITY, Matrix.IDENTITY);
		renderContext.setActiveTextureUnit(0);
		renderContext.bindTexture(texture);
		renderContext.setTextureWrapS(0, MapMode.TWO);
		renderContext.setTextureWrapT(0, MapMode.TWO);
		renderContext.setTextureWrapS(1, MapMode.THREE);
		renderContext.setTextureWrapT(1, MapMode.THREE);
		renderContext.setBlendFunc(ModeTag.modeZero, ModeTag.modeZero);
	}
}
