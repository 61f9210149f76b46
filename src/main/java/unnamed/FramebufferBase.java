package unnamed;

/**
 * An offscreen target of the OpenGL renderer. Binding it keeps the viewport at its size, and so
 * does a size change while it is the renderer's top target.
 */
public abstract class FramebufferBase extends AbstractGraphicsBackend {
   final GlContext renderContext;

   FramebufferBase(GlContext renderContext) {
      this.renderContext = renderContext;
   }

   /**
    * Completes the binding after a subclass has bound its own objects.
    */
   @Override
   boolean bind() {
      this.syncSize();
      return true;
   }

   /**
    * Called when the size changed: the viewport follows it while this is the top target.
    */
   void syncSize() {
      if (this == this.renderContext.getTopSurface((short) 0)) {
         this.renderContext.setViewport(0, 0, this.getWidth(), this.getHeight());
      }
   }

   public abstract int getSampleWidth();

   public abstract int getSampleHeight();

   public abstract int getTextureWidth();

   public abstract int getTextureHeight();

   public abstract int getRenderWidth();

   public abstract int getRenderHeight();

   public abstract int getDepthHeight();

   abstract boolean unbindTargetAlt();

   abstract boolean bindAndFlushAlt();

   public abstract void release();

   public abstract void dispose();

   public abstract void disposeAlt();
}
