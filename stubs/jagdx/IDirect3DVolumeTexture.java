package jagdx;

/**
 * Stand-in for jagdx's IDirect3DVolumeTexture, from the Direct3D binding, a native library that no
 * registry serves. There is no Direct3D device, so nothing is uploaded.
 */
public class IDirect3DVolumeTexture {

   public static int Upload(long texture, int level, int x, int y, int z, int width, int height, int depth, int rowPitch, int slicePitch, long data) {
      return IDirect3DDevice.NOT_AVAILABLE;
   }
}
