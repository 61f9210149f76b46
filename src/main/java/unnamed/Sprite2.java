package unnamed;

/**
 * The world-space box an entity's model fills at its current position. The scene entities keep
 * one and move it with draw after each model change, and SceneCuller tests it against the
 * occluders (isBoxVisible).
 */
public class Sprite2 {
   public int minX;
   public int minY;
   public int minZ;
   public int maxX;
   public int maxY;
   public int maxZ;

   /**
    * Places the model bounds at (x, y, z): each min and max is the model's own bound plus the
    * position on that axis. The radius is not part of the box.
    */
   public void draw(int x, int y, int z, int modelMinX, int modelMaxX, int modelMinY, int modelMaxY, int modelMinZ, int modelMaxZ, int radius) {
      this.minX = x + modelMinX;
      this.maxX = x + modelMaxX;
      this.minY = y + modelMinY;
      this.maxY = y + modelMaxY;
      this.minZ = z + modelMinZ;
      this.maxZ = z + modelMaxZ;
   }
}
