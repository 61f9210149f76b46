package unnamed;

/**
 * Shared fixed-function state applied by every pass hook: default matrices, the pass texture on
 * unit 0, stage 0 modulating, stage 1 replacing, and no blending.
 */
public class FixedFunctionRenderPass extends RenderPassBase {
	public FixedFunctionRenderPass(AcceleratedToolkit toolkit) {
		super(toolkit);
	}

	@Override
	public void endPass() {
		toolkit.setMatrices(Matrix.DEFAULT, Matrix.DEFAULT, Matrix.DEFAULT);
		toolkit.setActiveTexture(0);
		toolkit.bindTexture(texture);
		toolkit.setColorCombine(0, MapMode.MODULATE);
		toolkit.setAlphaCombine(0, MapMode.MODULATE);
		// Stage 1 is set to REPLACE so that a later stage cannot alter the stage 0 result.
		toolkit.setColorCombine(1, MapMode.REPLACE);
		toolkit.setAlphaCombine(1, MapMode.REPLACE);
		toolkit.setBlendModes(ModeTag.NONE, ModeTag.NONE);
	}

	@Override
	public void flushPass() {
		toolkit.setMatrices(Matrix.DEFAULT, Matrix.DEFAULT, Matrix.DEFAULT);
		toolkit.setActiveTexture(0);
		toolkit.bindTexture(texture);
		toolkit.setColorCombine(0, MapMode.MODULATE);
		toolkit.setAlphaCombine(0, MapMode.MODULATE);
		toolkit.setColorCombine(1, MapMode.REPLACE);
		toolkit.setAlphaCombine(1, MapMode.REPLACE);
		toolkit.setBlendModes(ModeTag.NONE, ModeTag.NONE);
	}

	@Override
	public void beginPass() {
		toolkit.setMatrices(Matrix.DEFAULT, Matrix.DEFAULT, Matrix.DEFAULT);
		toolkit.setActiveTexture(0);
		toolkit.bindTexture(texture);
		toolkit.setColorCombine(0, MapMode.MODULATE);
		toolkit.setAlphaCombine(0, MapMode.MODULATE);
		toolkit.setColorCombine(1, MapMode.REPLACE);
		toolkit.setAlphaCombine(1, MapMode.REPLACE);
		toolkit.setBlendModes(ModeTag.NONE, ModeTag.NONE);
	}

	@Override
	public void resetPass() {
		toolkit.setMatrices(Matrix.DEFAULT, Matrix.DEFAULT, Matrix.DEFAULT);
		toolkit.setActiveTexture(0);
		toolkit.bindTexture(texture);
		toolkit.setColorCombine(0, MapMode.MODULATE);
		toolkit.setAlphaCombine(0, MapMode.MODULATE);
		toolkit.setColorCombine(1, MapMode.REPLACE);
		toolkit.setAlphaCombine(1, MapMode.REPLACE);
		toolkit.setBlendModes(ModeTag.NONE, ModeTag.NONE);
	}
}
