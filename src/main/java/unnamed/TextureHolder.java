/*
 * Builds one texture from an int colour table in the constructor and returns it from both getters.
 * When the owning GlContext supports 3D textures, the colours are packed into a 16x16x16
 * Texture3D; otherwise they go straight to a Texture2D.
 */
package unnamed;

public class TextureHolder extends StackOps {
   final GlContext owner;
   Texture texture;

   Texture getTexture() {
      return this.texture;
   }

   TextureHolder(GlContext owner, int[] colors) {
      this.owner = owner;
      // With 3D texture support the colours become a 16x16x16 RGBA volume; otherwise the same
      // colours go to a 2D texture.
      if(this.owner.supportsTexture3D) {
         byte[] data = this.packVoxelBytes(colors);
         this.texture = new Texture3D(this.owner, TextureFormat.RGBA, DataType.BYTE, 16, 16, 16, data, TextureFormat.RGBA);
      } else {
         this.texture = new Texture2D(this.owner, Texture.TEXTURE_2D, 256, 16, false, colors, 256, 0, false);
      }

   }

   /**
    * Packs 4096 colours into 16384 bytes, four per voxel: red, green, blue, then -1 (255) as
    * alpha. Reading index 256*y + 16*z + x while writing offset (256*z + 16*y + x) * 4 swaps the y
    * and z axes. Example: x 1, y 2, z 3 reads colour 561 and writes at byte 3204.
    */
   byte[] packVoxelBytes(int[] colors) {
      byte[] data = new byte[16384];

      for(int x = 0; x < 16; ++x) {
         for(int y = 0; y < 16; ++y) {
            for(int z = 0; z < 16; ++z) {
               int color = colors[256 * y + 16 * z + x];
               int offset = (z * 256 + y * 16 + x) * 4;
               data[offset + 0] = (byte)(color >> 16 & 255);
               data[offset + 1] = (byte)(color >> 8 & 255);
               data[offset + 2] = (byte)(color & 255);
               data[offset + 3] = -1;
            }
         }
      }

      return data;
   }

   Texture getTextureAlt() {
      return this.texture;
   }

   /**
    * Same packing as packVoxelBytes.
    */
   byte[] packVoxelBytesCopy(int[] colors) {
      byte[] data = new byte[16384];

      for(int x = 0; x < 16; ++x) {
         for(int y = 0; y < 16; ++y) {
            for(int z = 0; z < 16; ++z) {
               int color = colors[256 * y + 16 * z + x];
               int offset = (z * 256 + y * 16 + x) * 4;
               data[offset + 0] = (byte)(color >> 16 & 255);
               data[offset + 1] = (byte)(color >> 8 & 255);
               data[offset + 2] = (byte)(color & 255);
               data[offset + 3] = -1;
            }
         }
      }

      return data;
   }
}
