package unnamed;

import java.awt.Canvas;

/**
 * A stand-in for the Direct3D renderer (CanvasRenderer type 3), a device renderer that is not
 * rebuilt. There is no Direct3D device, so create throws the same empty RuntimeException as the
 * factories do when none is there, and the program falls back to the software renderer.
 */
final class DirectXSceneBuilder {

   static CanvasRenderer create(Canvas canvas, ObjectDefinitionList registry, VertexSource vertexSource, ModelProvider modelProvider, Material material, DefinitionSource definitionSource, GroupCache groupCache, int samples) {
      throw new RuntimeException("");
   }
}
