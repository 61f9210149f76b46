package jagdx;

/**
 * Stand-in for jagdx's IDirect3DDevice, from the Direct3D binding, a native library that no
 * registry serves. There is no Direct3D device here; these calls are made only once one is up.
 * Each makes nothing: a create returns the handle 0, a copy returns a failed result.
 */
public class IDirect3DDevice {

   /**
    * D3DERR_NOTAVAILABLE: the result of any call here.
    */
   static final int NOT_AVAILABLE = 0x8876086A;

   public static long CreateDepthStencilSurface(long device, int width, int height, int format, int multisampleType, int multisampleQuality, boolean discard) {
      return 0L;
   }

   public static long CreateIndexBuffer(long device, int length, int usage, int format, int pool) {
      return 0L;
   }

   public static long CreateRenderTarget(long device, int width, int height, int format, int multisampleType, int multisampleQuality, boolean lockable) {
      return 0L;
   }

   public static long CreateVertexBuffer(long device, int length, int usage, int fvf, int pool) {
      return 0L;
   }

   public static long CreateVertexDeclaration(long device, long elements) {
      return 0L;
   }

   public static long CreateVolumeTexture(long device, int width, int height, int depth, int levels, int usage, int format, int pool) {
      return 0L;
   }

   public static int StretchRect(long device, long source, int sourceX, int sourceY, int sourceWidth, int sourceHeight, long destination, int destinationX, int destinationY, int destinationWidth, int destinationHeight, int filter) {
      return NOT_AVAILABLE;
   }
}
