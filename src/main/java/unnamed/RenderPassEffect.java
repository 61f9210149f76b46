package unnamed;

/**
 * A texture pass of the fixed-function renderer: hooks that set up, enable and reset up to five
 * texture stages, each with its texture, blend and parameters.
 */
public abstract class RenderPassEffect {
   final GlContext renderer;

   RenderPassEffect(GlContext renderer) {
      this.renderer = renderer;
   }

   abstract void setFourthTexture(Texture texture, int i);

   abstract boolean supportsFirstFeature();

   abstract void enableFirstEffect(boolean enabled);

   abstract void resetFirstState();

   abstract void setupSecondBlend(boolean bool);

   abstract void setFirstParameters(int i, int j);

   abstract void setFirstTexture(Texture texture, int i);

   abstract boolean supportsSecondFeature();

   abstract boolean supportsThirdFeature();

   abstract void setThirdTexture(Texture texture, int i);

   abstract void enableThirdEffect(boolean enabled);

   abstract void setupThirdBlend(boolean bool);

   abstract void setupFourthBlend(boolean bool);

   abstract void setFourthParameters(int i, int j);

   abstract void resetThirdState();

   abstract void resetFourthState();

   abstract void setupFirstBlend(boolean bool);

   abstract void resetSecondState();

   abstract void setThirdParameters(int i, int j);

   abstract void setSecondParameters(int i, int j);

   abstract void resetFifthState();

   abstract void setSecondTexture(Texture texture, int i);

   abstract void enableSecondEffect(boolean enabled);
}
