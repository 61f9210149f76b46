package jagdx;

/**
 * Stand-in for jagdx's IDirect3DTexture, from the Direct3D binding, a native library that no
 * registry serves. There is no Direct3D device, so no texture has a surface: 0.
 */
public class IDirect3DTexture {

   public static long GetSurfaceLevel(long texture, int level) {
      return 0L;
   }
}
