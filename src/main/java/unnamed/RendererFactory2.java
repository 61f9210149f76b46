/*
 * Creates an OpenGLRenderer on an AWT canvas. It loads the jaggl native library, stops canvas
 * repaints, opens a GL context and then finishes renderer setup, in that order. The two factory
 * methods run the same steps. The class itself can't be created.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

public class RendererFactory2 {
	
	public static CanvasRenderer createRenderer(Canvas canvas, ObjectDefinitionList definitions, VertexSource modelSource, ModelProvider textureSource, Material materialSource, DefinitionSource lightSource, GroupCache requirement, int mode) {
		try {
			UserProfile.clientInstance.loadBelrebexDefault();
			LibraryLoader.getSharedHandler((byte)55).loadLibrary("jaggl", -1820557452);
			WidgetAction.disableRepaint(canvas, (byte)-9);
			OpenGL gl = new OpenGL();
			long context = gl.init(canvas, 8, 8, 8, 24, 0, mode);
			// A zero context handle means init failed, and no renderer is built in that case.
			if(context == 0L) {
				throw new RuntimeException("");
			}
			OpenGLRenderer renderer = new OpenGLRenderer(gl, canvas, context, definitions, modelSource, textureSource, materialSource, lightSource, requirement, mode);
			renderer.finishSetup();
			return renderer;
		}
		catch(RuntimeException e) {
			throw e;
		}
		catch(Throwable e) {
			throw new RuntimeException("");
		}
	}
	
	RendererFactory2() throws Throwable {
		// Constructing this class always throws, so only its static methods are used.
		throw new Error();
	}
	
	/**
	 * Runs the same steps as createRenderer, differing only in the constant arguments given to the
	 * helper calls.
	 */
	public static CanvasRenderer createRendererAlt(Canvas canvas, ObjectDefinitionList definitions, VertexSource modelSource, ModelProvider textureSource, Material materialSource, DefinitionSource lightSource, GroupCache requirement, int mode) {
		try {
			UserProfile.clientInstance.loadBelrebexDefault();
			LibraryLoader.getSharedHandler((byte)76).loadLibrary("jaggl", -1990188016);
			WidgetAction.disableRepaint(canvas, (byte)-25);
			OpenGL gl = new OpenGL();
			long context = gl.init(canvas, 8, 8, 8, 24, 0, mode);
			if(context == 0L) {
				throw new RuntimeException("");
			}
			OpenGLRenderer renderer = new OpenGLRenderer(gl, canvas, context, definitions, modelSource, textureSource, materialSource, lightSource, requirement, mode);
			renderer.finishSetup();
			return renderer;
		}
		catch(RuntimeException e) {
			throw e;
		}
		catch(Throwable e) {
			throw new RuntimeException("");
		}
	}
}
