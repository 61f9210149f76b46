package jagdx;

/**
 * Stand-in for jagdx's IDirect3DVertexBuffer, from the Direct3D binding, a native library that no registry
 * serves. There is no Direct3D device, so no vertex buffer exists: a lock gives no address (0) and
 * an upload or unlock reports failure.
 */
public class IDirect3DVertexBuffer {

   public static long Lock(long buffer, int offset, int length, int flags) {
      return 0L;
   }

   public static int Unlock(long buffer) {
      return IDirect3DDevice.NOT_AVAILABLE;
   }

   public static int Upload(long buffer, int offset, int length, int flags, long data) {
      return IDirect3DDevice.NOT_AVAILABLE;
   }
}
