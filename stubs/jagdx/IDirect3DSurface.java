package jagdx;

/**
 * Stand-in for jagdx's IDirect3DSurface, from the Direct3D binding, a native library that no
 * registry serves. There is no Direct3D device, so nothing is read back.
 */
public class IDirect3DSurface {

   public static int Download(long surface, int x, int y, int width, int height, int pitch, int format, long destination) {
      return IDirect3DDevice.NOT_AVAILABLE;
   }
}
