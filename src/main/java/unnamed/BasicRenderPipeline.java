/*
 * Implements every pipeline hook with one of two fixed sets of render-context state, then pushes
 * the pipeline's own target, matrix, culling and viewport. Preset A selects texture unit 0, sets
 * blend (one, one), wrap TWO on both axes of unit 0 and THREE on unit 1. Preset B differs only in
 * blend (one, zero) and a THREE wrap on unit 0's T axis. The reset-style hooks go through
 * bindDefaultState to preset A. Every state write ends in applyState, so the pipeline's fields
 * must be set before any hook runs.
 */
package unnamed;

public class BasicRenderPipeline extends RenderPipeline {
   @Override
   public void initState() {
      // Starts the pipeline in preset A.
      this.bindDefaultState(0);
   }

   @Override
   public void applyModelMatrix(Matrix matrix) {
      // The model, view and projection hooks make the same call, so each passes the context's
      // identity and default matrices as the other two arguments whatever kind of matrix it is
      // given.
      this.renderContext.applyMatrix(matrix, this.renderContext.identityMatrix, this.renderContext.defaultMatrix);
   }

   @Override
   public void setStateEnabled(boolean enabled) {
      // Writes the same values as bindDefaultState, with the wrap modes set before the blend
      // function.
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setTextureWrapS(0, MapMode.TWO);
      this.renderContext.setTextureWrapT(0, MapMode.TWO);
      this.renderContext.setTextureWrapS(1, MapMode.THREE);
      this.renderContext.setTextureWrapT(1, MapMode.THREE);
      this.renderContext.setBlendFunc(ModeTag.modeOne, ModeTag.modeOne);
      this.applyState();
   }

   /**
    * Copies the framebuffer, model-view matrix, back-face culling and viewport rectangle into the
    * context; a null renderTarget or modelViewMatrix reaches the context as it is.
    */
   void applyState() {
      this.renderContext.setFramebuffer(this.renderTarget);
      this.renderContext.getModelViewMatrix().copyFrom(this.modelViewMatrix);
      this.renderContext.setCullMode(GroupType.CULL_BACK);
      this.renderContext.setViewport(SizeTag.VIEWPORT, this.viewportX, this.viewportY, this.viewportWidth, this.viewportHeight);
   }

   @Override
   public void bindDefaultState(int mode) {
      // Preset A, with blend set first; the final wrap values match setStateEnabled, setDepthTest
      // and setWrapMode.
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendFunc(ModeTag.modeOne, ModeTag.modeOne);
      this.renderContext.setTextureWrapS(0, MapMode.TWO);
      this.renderContext.setTextureWrapT(0, MapMode.TWO);
      this.renderContext.setTextureWrapS(1, MapMode.THREE);
      this.renderContext.setTextureWrapT(1, MapMode.THREE);
      this.applyState();
   }

   @Override
   public void resetState() {
      // resetState, finishState, unbindState, restoreState, clearState and releaseState all return
      // to preset A this way.
      this.bindDefaultState(0);
   }

   @Override
   public void bindStateVariant(int mode) {
      this.renderContext.setActiveTextureUnit(0);
      // Preset B: only the blend destination and unit 0's T wrap differ from preset A;
      // setBlendMode, setTextureUnit and setDepthMode write the same values.
      this.renderContext.setBlendFunc(ModeTag.modeOne, ModeTag.modeZero);
      this.renderContext.setTextureWrapS(0, MapMode.TWO);
      this.renderContext.setTextureWrapT(0, MapMode.THREE);
      this.renderContext.setTextureWrapS(1, MapMode.THREE);
      this.renderContext.setTextureWrapT(1, MapMode.THREE);
      this.applyState();
   }

   @Override
   public void finishState() {
      this.bindDefaultState(0);
   }

   public BasicRenderPipeline(GlContext renderContext) {
      super(renderContext);
   }

   @Override
   public void applyViewMatrix(Matrix matrix) {
      this.renderContext.applyMatrix(matrix, this.renderContext.identityMatrix, this.renderContext.defaultMatrix);
   }

   @Override
   public void applyProjectionMatrix(Matrix matrix) {
      this.renderContext.applyMatrix(matrix, this.renderContext.identityMatrix, this.renderContext.defaultMatrix);
   }

   @Override
   public void setDepthTest(boolean enabled) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setTextureWrapS(0, MapMode.TWO);
      this.renderContext.setTextureWrapT(0, MapMode.TWO);
      this.renderContext.setTextureWrapS(1, MapMode.THREE);
      this.renderContext.setTextureWrapT(1, MapMode.THREE);
      this.renderContext.setBlendFunc(ModeTag.modeOne, ModeTag.modeOne);
      this.applyState();
   }

   @Override
   public void setBlendMode(int mode) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendFunc(ModeTag.modeOne, ModeTag.modeZero);
      this.renderContext.setTextureWrapS(0, MapMode.TWO);
      this.renderContext.setTextureWrapT(0, MapMode.THREE);
      this.renderContext.setTextureWrapS(1, MapMode.THREE);
      this.renderContext.setTextureWrapT(1, MapMode.THREE);
      this.applyState();
   }

   @Override
   public void setWrapMode(int mode) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendFunc(ModeTag.modeOne, ModeTag.modeOne);
      this.renderContext.setTextureWrapS(0, MapMode.TWO);
      this.renderContext.setTextureWrapT(0, MapMode.TWO);
      this.renderContext.setTextureWrapS(1, MapMode.THREE);
      this.renderContext.setTextureWrapT(1, MapMode.THREE);
      this.applyState();
   }

   @Override
   public void unbindState() {
      this.bindDefaultState(0);
   }

   @Override
   public void setTextureUnit(int mode) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendFunc(ModeTag.modeOne, ModeTag.modeZero);
      this.renderContext.setTextureWrapS(0, MapMode.TWO);
      this.renderContext.setTextureWrapT(0, MapMode.THREE);
      this.renderContext.setTextureWrapS(1, MapMode.THREE);
      this.renderContext.setTextureWrapT(1, MapMode.THREE);
      this.applyState();
   }

   /**
    * Performs the same four steps as applyState.
    */
   void applyStateAlt() {
      this.renderContext.setFramebuffer(this.renderTarget);
      this.renderContext.getModelViewMatrix().copyFrom(this.modelViewMatrix);
      this.renderContext.setCullMode(GroupType.CULL_BACK);
      this.renderContext.setViewport(SizeTag.VIEWPORT, this.viewportX, this.viewportY, this.viewportWidth, this.viewportHeight);
   }

   @Override
   public void restoreState() {
      this.bindDefaultState(0);
   }

   @Override
   public void clearState() {
      this.bindDefaultState(0);
   }

   @Override
   public void setDepthMode(int mode) {
      this.renderContext.setActiveTextureUnit(0);
      this.renderContext.setBlendFunc(ModeTag.modeOne, ModeTag.modeZero);
      this.renderContext.setTextureWrapS(0, MapMode.TWO);
      this.renderContext.setTextureWrapT(0, MapMode.THREE);
      this.renderContext.setTextureWrapS(1, MapMode.THREE);
      this.renderContext.setTextureWrapT(1, MapMode.THREE);
      this.applyState();
   }

   @Override
   public void releaseState() {
      this.bindDefaultState(0);
   }
}
