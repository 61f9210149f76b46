/*
 * Creates an OpenGL-backed CanvasRenderer for an AWT Canvas through the jaggl binding. Each of the
 * three factory methods runs the same sequence. It loads the default native support and the jaggl
 * library, stops AWT repaints on the canvas, and creates an OpenGL context on it. It then builds
 * and initializes a JagglRenderer. A failure at any step ends in a RuntimeException rather than a
 * renderer.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

public class JagglRendererFactory {

	public static CanvasRenderer createJagglRenderer(Canvas canvas, ObjectDefinitionList registry, VertexSource vertexSource, ModelProvider modelProvider, Material material, DefinitionSource definitionSource, GroupCache groupCache, int samples) {
		try {
			UserProfile.clientInstance.loadBelrebexDefault();
			LibraryLoader.getSharedHandler((byte) 55).loadLibrary("jaggl", -1820557452);
			WidgetAction.disableRepaint(canvas, (byte) -9);
			OpenGL gl = new OpenGL();
			// A zero handle means no context was created, so no renderer is built and the caller
			// gets an exception with an empty message.
			long context = gl.init(canvas, 8, 8, 8, 24, 0, samples);
			if (context == 0L) {
				throw new RuntimeException("");
			} else {
				JagglRenderer renderer = new JagglRenderer(gl, canvas, context, registry, vertexSource, modelProvider, material, definitionSource, groupCache, samples);
				renderer.initialize();
				return renderer;
			}
		} catch (RuntimeException ex) {
			// Runtime exceptions, including the empty one above, pass through unchanged; any other
			// Throwable is replaced by a RuntimeException with an empty message and no cause.
			throw ex;
		} catch (Throwable ex) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Same steps and failure handling as createJagglRenderer; only the small arguments passed to
	 * the helper calls differ.
	 */
	public static CanvasRenderer createJagglRendererAlt(Canvas canvas, ObjectDefinitionList registry, VertexSource vertexSource, ModelProvider modelProvider, Material material, DefinitionSource definitionSource, GroupCache groupCache, int samples) {
		try {
			UserProfile.clientInstance.loadBelrebexDefault();
			LibraryLoader.getSharedHandler((byte) 53).loadLibrary("jaggl", -1927058830);
			WidgetAction.disableRepaint(canvas, (byte) 72);
			OpenGL gl = new OpenGL();
			long context = gl.init(canvas, 8, 8, 8, 24, 0, samples);
			if (context == 0L) {
				throw new RuntimeException("");
			} else {
				JagglRenderer renderer = new JagglRenderer(gl, canvas, context, registry, vertexSource, modelProvider, material, definitionSource, groupCache, samples);
				renderer.initialize();
				return renderer;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Throwable ex) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Construction always throws, so the class is used only through its static factories.
	 */
	JagglRendererFactory() throws Throwable {
		throw new Error();
	}

	/**
	 * Same steps and failure handling as createJagglRenderer.
	 */
	public static CanvasRenderer createJagglRendererLegacy(Canvas canvas, ObjectDefinitionList registry, VertexSource vertexSource, ModelProvider modelProvider, Material material, DefinitionSource definitionSource, GroupCache groupCache, int samples) {
		try {
			UserProfile.clientInstance.loadBelrebexDefault();
			LibraryLoader.getSharedHandler((byte) 76).loadLibrary("jaggl", -1990188016);
			WidgetAction.disableRepaint(canvas, (byte) -25);
			OpenGL gl = new OpenGL();
			long context = gl.init(canvas, 8, 8, 8, 24, 0, samples);
			if (context == 0L) {
				throw new RuntimeException("");
			} else {
				JagglRenderer renderer = new JagglRenderer(gl, canvas, context, registry, vertexSource, modelProvider, material, definitionSource, groupCache, samples);
				renderer.initialize();
				return renderer;
			}
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Throwable ex) {
			throw new RuntimeException("");
		}
	}
}
