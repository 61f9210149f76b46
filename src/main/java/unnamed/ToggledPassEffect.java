/*
 * Implements a pass effect whose passes only switch one renderer-wide effect flag and bind
 * textures. Each enable method sets the flag true, and each reset method sets it false, so a reset
 * for any pass clears the flag that any enable method set. The texture setters bind the given
 * texture on the shared renderer and then set its texture mode. The parameter and blend hooks
 * change no state, and the three feature queries report support unconditionally.
 */
package unnamed;

public class ToggledPassEffect extends RenderPassEffect {
    @Override
    void setFourthTexture(Texture texture, int i) {
	renderer.bindTexture(texture);
	renderer.setTextureMode(i);
    }
    
    @Override
    boolean supportsFirstFeature() {
	return true;
    }
    
    @Override
    void enableFirstEffect(boolean enabled) {
	// The argument is ignored: the flag is set true even when enabled is false.
	renderer.setEffectEnabled(true);
    }
    
    @Override
    void resetFirstState() {
	renderer.setEffectEnabled(false);
    }
    
    @Override
    void setupSecondBlend(boolean bool) {
	/* empty */
    }
    
    @Override
    void setFirstParameters(int i, int j) {
	/* empty */
    }
    
    @Override
    void setFirstTexture(Texture texture, int i) {
	renderer.bindTexture(texture);
	renderer.setTextureMode(i);
    }
    
    @Override
    boolean supportsSecondFeature() {
	return true;
    }
    
    @Override
    boolean supportsThirdFeature() {
	return true;
    }
    
    @Override
    void setThirdTexture(Texture texture, int i) {
	renderer.bindTexture(texture);
	renderer.setTextureMode(i);
    }
    
    @Override
    void enableThirdEffect(boolean enabled) {
	renderer.setEffectEnabled(true);
    }
    
    @Override
    void setupThirdBlend(boolean bool) {
	/* empty */
    }
    
    @Override
    void setupFourthBlend(boolean bool) {
	/* empty */
    }
    
    @Override
    void setFourthParameters(int i, int j) {
	/* empty */
    }
    
    @Override
    void resetThirdState() {
	renderer.setEffectEnabled(false);
    }
    
    @Override
    void resetFourthState() {
	renderer.setEffectEnabled(false);
    }
    
    @Override
    void setupFirstBlend(boolean bool) {
	/* empty */
    }
    
    @Override
    void resetSecondState() {
	renderer.setEffectEnabled(false);
    }
    
    @Override
    void setThirdParameters(int i, int j) {
	/* empty */
    }
    
    /**
     * The context is handed to the superclass and is reached here through the inherited renderer
     * field.
     */
    ToggledPassEffect(GlContext renderer) {
	super(renderer);
    }
    
    @Override
    void setSecondParameters(int i, int j) {
	/* empty */
    }
    
    @Override
    void resetFifthState() {
	renderer.setEffectEnabled(false);
    }
    
    @Override
    void setSecondTexture(Texture texture, int i) {
	renderer.bindTexture(texture);
	renderer.setTextureMode(i);
    }
    
    @Override
    void enableSecondEffect(boolean enabled) {
	renderer.setEffectEnabled(true);
    }
}
