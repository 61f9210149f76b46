package unnamed;

/**
 * Subclasses implement the begin, end, flush and reset steps; renderTarget is null until assigned.
 */
public abstract class RenderPassBase {
   public RenderTarget renderTarget;
   protected RenderContext renderContext;

   public abstract void beginPass();

   public abstract void endPass();

   public abstract void flushPass();

   RenderPassBase(RenderContext renderContext) {
      this.renderContext = renderContext;
   }

   public abstract void resetPass();
}
