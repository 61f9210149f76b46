package unnamed;

/**
 * Something a renderer draws into: a canvas surface or an offscreen render target. The renderer
 * binds the one on top of its target stack and reads its size to fit the viewport.
 */
public abstract class BaseGraphicsBackend {

   public abstract int getWidth();

   public abstract int getHeight();

   /**
    * Makes this the destination of drawing.
    */
   abstract boolean bind();

   /**
    * Stops drawing going here.
    */
   abstract boolean unbind();
}
