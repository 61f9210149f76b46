/*
 * Static factory that prepares the client and loads the native jagdx library, then asks
 * GraphicsDevice to build a renderer for a canvas. The two entry points differ only in the byte
 * passed to AccountModeState.getInstance and the number passed to loadNativeLibrary.
 */
package unnamed;

import java.awt.Canvas;

public class Direct3DLoader {
    /**
     * Always throws, so no instance can be made.
     */
    Direct3DLoader() throws Throwable {
        throw new Error();
    }

    public static CanvasRenderer createDevice(Canvas canvas, Registry registry, VertexSource vertexSource, ModelProvider models, Material material, DefinitionSource collisionMap, GroupCache groupCache, int flags) {
        try {
            UserProfile.clientInstance.loadBelrebexDefault();
            // the native Direct3D binding must be loaded before the device is created
            AccountModeState.getInstance((byte) 89).loadNativeLibrary("jagdx", -1998367567);
            return GraphicsDevice.createRenderer(canvas, registry, vertexSource, models, material, collisionMap, groupCache, flags);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new RuntimeException("");
        }
    }

    public static CanvasRenderer createDeviceAlt(Canvas canvas, Registry registry, VertexSource vertexSource, ModelProvider models, Material material, DefinitionSource collisionMap, GroupCache groupCache, int flags) {
        try {
            UserProfile.clientInstance.loadBelrebexDefault();
            AccountModeState.getInstance((byte) 16).loadNativeLibrary("jagdx", -1944395285);
            return GraphicsDevice.createRenderer(canvas, registry, vertexSource, models, material, collisionMap, groupCache, flags);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new RuntimeException("");
        }
    }
}
