package unnamed;

/**
 * The state of one hardware sprite draw: the sprite texture and its coordinate matrix, the
 * optional mask texture and its coordinate matrix, the view matrix of the quad, the sampler and
 * blend settings and the vertex count. A subclass draws it in a normal pass (sprite only) or a
 * masked pass (sprite and mask), through shaders or through the fixed-function pipeline.
 */
public abstract class RenderState {
   final GlContext renderDevice;
   Texture spriteTexture;
   Texture maskTexture;
   /**
    * Places the quad on the screen.
    */
   Matrix viewMatrix;
   /**
    * Maps the quad to the sprite texture's coordinates.
    */
   Matrix projMatrix;
   /**
    * Maps the quad to the mask texture's coordinates.
    */
   Matrix worldMatrix;
   int samplerState;
   int blendState;
   int vertexCount;

   RenderState(GlContext renderDevice) {
      this.renderDevice = renderDevice;
      this.viewMatrix = new Matrix();
      this.projMatrix = new Matrix();
      this.worldMatrix = new Matrix();
   }

   public abstract void setColourMode(int colourMode, int alphaMode);

   public abstract void setColourModeAlt(int colourMode, int alphaMode);

   public abstract void setColourModeAlt2(int colourMode, int alphaMode);

   public abstract void enterNormalPass();

   public abstract void enterNormalPassB();

   public abstract void enterNormalPassC();

   public abstract void enterNormalPassD();

   public abstract void enterMaskedPass();

   public abstract void enterMaskedPassA();

   public abstract void enterMaskedPassB();
}
