/*
 * Abstract base for a render pass that keeps a target framebuffer, the context and a texture;
 * subclasses supply begin, end, flush and reset.
 */
package unnamed;

public abstract class RenderPassBase {
   public FramebufferBase renderTarget;
   protected GlContext renderContext;
   /**
    * The texture the pass draws with, on unit 0.
    */
   Texture texture;

   public abstract void beginPass();

   public abstract void endPass();

   public abstract void flushPass();

   RenderPassBase(GlContext renderContext) {
      this.renderContext = renderContext;
   }

   public abstract void resetPass();
}
