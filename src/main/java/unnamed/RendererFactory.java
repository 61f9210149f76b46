/*
 * Builds a DirectX canvas renderer after loading the profile default and the jagdx native library;
 * both methods run the same steps and differ only in the numbers passed to getSharedHandler and
 * loadLibrary. The constructor throws, so only the static methods are used.
 */
package unnamed;

import java.awt.Canvas;

public class RendererFactory {
    RendererFactory() throws Throwable {
    	throw new Error();
	}
    
    public static CanvasRenderer createRendererAlt(Canvas canvas, ObjectDefinitionList objectList, VertexSource textureSource, ModelProvider materialSource, Material modelSource, DefinitionSource fontSource, GroupCache requirement, int flags) {
        try {
            UserProfile.clientInstance.loadBelrebexDefault();
            LibraryLoader.getSharedHandler((byte) 16).loadLibrary("jagdx", -1944395285);
            // The library is loaded before create is called, and any failure there skips the
            // build.
            return DirectXSceneBuilder.create(canvas, objectList, textureSource, materialSource, modelSource, fontSource, requirement, flags);
        } catch (RuntimeException error) {
            throw error;
        } catch (Throwable ignored) {
            throw new RuntimeException("");
        }
    }

    public static CanvasRenderer createRenderer(Canvas canvas, ObjectDefinitionList objectList, VertexSource textureSource, ModelProvider materialSource, Material modelSource, DefinitionSource fontSource, GroupCache requirement, int flags) {
        try {
            UserProfile.clientInstance.loadBelrebexDefault();
            LibraryLoader.getSharedHandler((byte) 89).loadLibrary("jagdx", -1998367567);
            return DirectXSceneBuilder.create(canvas, objectList, textureSource, materialSource, modelSource, fontSource, requirement, flags);
        } catch (RuntimeException error) {
            throw error;
        } catch (Throwable ignored) {
            throw new RuntimeException("");
        }
    }
}
