package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

/**
 * A stand-in for the OpenGL renderers (CanvasRenderer types 1 and 5), device renderers that are
 * not rebuilt. jaggl.OpenGL has no device: OpenGL.init gives no context, so JagglRendererFactory
 * throws before it gets here, and both constructors throw the same empty RuntimeException before
 * the renderer base is built, so the program falls back to the software renderer. No instance is
 * ever made. It extends the software renderer only to be a CanvasRenderer.
 */
final class JagglRenderer extends SoftwareRenderer {

   /**
    * The renderer on a context that OpenGL.init made on the canvas (type 5).
    */
   JagglRenderer(OpenGL gl, Canvas canvas, long context, ObjectDefinitionList display, VertexSource settings, ModelProvider colorModel, Material textureStore, DefinitionSource definitions, GroupCache groupCache, int samples) {
      super(noDevice(), display, settings, colorModel, textureStore, definitions, 0, 0);
   }

   /**
    * The renderer that makes its own context on the canvas (type 1).
    */
   JagglRenderer(Canvas canvas, ObjectDefinitionList display, VertexSource settings, ModelProvider colorModel, Material textureStore, DefinitionSource definitions, int samples) {
      super(noDevice(), display, settings, colorModel, textureStore, definitions, 0, 0);
   }

   /**
    * Throws before the renderer base claims one of its instance slots, which a renderer that fails
    * in its constructor would never give back.
    */
   static Canvas noDevice() {
      throw new RuntimeException("");
   }

   /**
    * Sets up the context's state after construction.
    */
   void initialize() { throw new RuntimeException(""); }
}
