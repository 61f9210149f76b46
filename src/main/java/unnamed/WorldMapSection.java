package unnamed;

/**
 * One rectangle of a world map area: the tiles from (sourceMinX, sourceMinY) to (sourceMaxX,
 * sourceMaxY) on one level of the world are drawn at (minX, minY) to (maxX, maxY) on the map.
 * Both rectangles include their edges and have the same size. The map bounds are kept scaled:
 * read them as 985043755 * minX, -136682089 * maxX, -734556355 * minY and -1017792395 * maxY.
 */
public class WorldMapSection extends CachedNode {
   int level;
   int sourceMinX;
   int sourceMinY;
   int sourceMaxX;
   int sourceMaxY;
   public int minX;
   public int minY;
   public int maxX;
   public int maxY;

   WorldMapSection(int level, int sourceMinX, int sourceMinY, int sourceMaxX, int sourceMaxY, int minX, int minY, int maxX, int maxY) {
      this.level = level;
      this.sourceMinX = sourceMinX;
      this.sourceMinY = sourceMinY;
      this.sourceMaxX = sourceMaxX;
      this.sourceMaxY = sourceMaxY;
      this.minX = minX * 632525699;
      this.minY = minY * 1011499029;
      this.maxX = maxX * 115763751;
      this.maxY = maxY * 504387549;
   }

   /**
    * True when the world tile (x, y) on the given level lies in the source rectangle.
    */
   boolean containsPointOnLevel(int level, int x, int y, int dummy) {
      return this.level == level && this.containsPoint(x, y, (byte) 0);
   }

   /**
    * True when the world tile (x, y) lies in the source rectangle, whatever its level.
    */
   boolean containsPoint(int x, int y, byte dummy) {
      return x >= this.sourceMinX && x <= this.sourceMaxX && y >= this.sourceMinY && y <= this.sourceMaxY;
   }

   /**
    * Writes the level and the map position of world tile (x, y) into out[0..2].
    */
   void projectPoint(int x, int y, int[] out, byte dummy) {
      out[0] = this.level;
      out[1] = x - this.sourceMinX + 985043755 * this.minX;
      out[2] = y - this.sourceMinY + -734556355 * this.minY;
   }

   /**
    * True when the map position (x, y) lies in the map rectangle.
    */
   boolean containsProjected(int x, int y, byte dummy) {
      return x >= 985043755 * this.minX && x <= -136682089 * this.maxX && y >= -734556355 * this.minY && y <= -1017792395 * this.maxY;
   }

   /**
    * Writes the level and the world tile shown at map position (x, y) into out[0..2].
    */
   void unprojectPoint(int x, int y, int[] out, int dummy) {
      out[0] = this.level;
      out[1] = x - 985043755 * this.minX + this.sourceMinX;
      out[2] = y - -734556355 * this.minY + this.sourceMinY;
   }
}
