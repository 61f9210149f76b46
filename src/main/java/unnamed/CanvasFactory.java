/*
 * Static factory that builds a CanvasRenderer for a Canvas. Both methods hand their arguments
 * unchanged to a new JagglRenderer, so they return the same kind of renderer.
 */
package unnamed;

import java.awt.Canvas;

public class CanvasFactory {

	public static CanvasRenderer createCanvasView(Canvas canvas, ObjectDefinitionList registry,
			VertexSource vertexSource, ModelProvider modelProvider, Material material,
			DefinitionSource definitionSource, int samples) {
		return new JagglRenderer(canvas, registry, vertexSource, modelProvider, material,
				definitionSource, samples);
	}

	public static CanvasRenderer createBufferedView(Canvas canvas, ObjectDefinitionList registry,
			VertexSource vertexSource, ModelProvider modelProvider, Material material,
			DefinitionSource definitionSource, int samples) {
		return new JagglRenderer(canvas, registry, vertexSource, modelProvider, material,
				definitionSource, samples);
	}

	/**
	 * Always throws, so the class is never instantiated.
	 */
	CanvasFactory() throws Throwable {
		throw new Error();
	}
}
