package unnamed;

import java.awt.Canvas;

/**
 * Both factories pass their arguments unchanged to a new GlContext. The constructor always throws,
 * so no instance can be made.
 */
public class CanvasFactory {

	public static CanvasRenderer createCanvasView(Canvas arg0, ObjectDefinitionList arg1,
			VertexSource arg2, ModelProvider arg3, Material arg4,
			DefinitionSource arg5, int arg6) {
		return new JagglRenderer(arg0, arg1, arg2, arg3, arg4,
				arg5, arg6);
	}

	public static CanvasRenderer createBufferedView(Canvas arg0, ObjectDefinitionList arg1,
			VertexSource arg2, ModelProvider arg3, Material arg4,
			DefinitionSource arg5, int arg6) {
		return new JagglRenderer(arg0, arg1, arg2, arg3, arg4,
				arg5, arg6);
	}

	CanvasFactory() throws Throwable {
		throw new Error();
	}
}
