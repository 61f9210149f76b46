package unnamed;

/**
 * A level and a tile position (x, z) on it, as the origin of the loaded map and the bases read
 * from it. x and z are kept scaled: read them as -494362861 * x and 1139830351 * z.
 */
public class SceneCoord {
   public int plane;
   public int x;
   public int z;

   public SceneCoord() {
   }

   public SceneCoord(int plane, int x, int z) {
      this.plane = plane;
      this.x = x * -593624293;
      this.z = z * 1950607535;
   }

   /**
    * The level, the 64-tile square (x, z) and the tile within that square, comma separated: tile
    * (3222, 3218) on level 0 gives "0,50,50,22,18".
    */
   @Override
   public String toString() {
      int tileX = -494362861 * this.x;
      int tileZ = 1139830351 * this.z;
      return this.plane + "," + (tileX >> 6) + "," + (tileZ >> 6) + "," + (tileX & 0x3f) + "," + (tileZ & 0x3f);
   }
}
