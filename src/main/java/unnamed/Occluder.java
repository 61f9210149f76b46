package unnamed;

/**
 * A four-cornered occluding face (a wall run, a ground run or a large decoration) kept by
 * SceneCuller. The corners are world units; minTile and maxTile are the tiles of the first and
 * the third corner, by which the culler finds and removes the face again.
 */
public class Occluder {
   int type;
   int level;
   int[] vertexX;
   int[] vertexY;
   int[] vertexZ;
   short[] screenX;
   short[] screenY;
   short[] screenZ;
   int minTileX;
   int minTileZ;
   int maxTileX;
   int maxTileZ;

   Occluder(EngineContext scene, int type, int level, int x0, int x1, int x2, int x3, int y0, int y1, int y2, int y3, int z0, int z1, int z2, int z3) {
      this.type = type;
      this.level = level;
      this.vertexX = new int[]{x0, x1, x2, x3};
      this.vertexY = new int[]{y0, y1, y2, y3};
      this.vertexZ = new int[]{z0, z1, z2, z3};
      this.screenX = new short[4];
      this.screenY = new short[4];
      this.screenZ = new short[4];
      int shift = scene.tileShift * -2032639041;
      this.minTileX = x0 >> shift;
      this.minTileZ = z0 >> shift;
      this.maxTileX = x2 >> shift;
      this.maxTileZ = z2 >> shift;
   }
}
