package unnamed;

/**
 * The ground of one level: the heights at the corners of tileCountX by tileCountY tiles, each
 * tileUnits world units wide (tileUnitsShift is its power of two). Heights between the corners are
 * interpolated. Each renderer draws the ground through a subclass of its own.
 */
public abstract class TerrainRegionBase {
   public int tileCountX;
   public int tileCountY;
   public int tileUnits;
   public int tileUnitsShift;
   public int[][] heights;

   TerrainRegionBase(int width, int length, int unitSize, int[][] heights) {
      this.tileCountX = width * -2024177517;
      this.tileCountY = length * 1042493335;
      int shift = 0;
      while (unitSize > 1 << shift) {
         ++shift;
      }
      this.tileUnits = unitSize * 1000675135;
      this.tileUnitsShift = shift * -321790691;
      this.heights = heights;
   }

   /**
    * The height at the corner x, z of the grid.
    */
   public int getHeight(int x, int z, byte unused) {
      return this.heights[x][z];
   }

   /**
    * The height at a point given in world units, interpolated between the four corners of its
    * tile. A point off the grid, or on its last row or column, gives 0.
    */
   public int getHeightAt(int x, int z, int unused) {
      int shift = this.tileUnitsShift * -1528705739;
      int units = this.tileUnits * -1331013441;
      int tileX = x >> shift;
      int tileZ = z >> shift;
      if (tileX >= 0 && tileZ >= 0 && tileX < this.tileCountX * 223845787 - 1 && tileZ < this.tileCountY * 1089617959 - 1) {
         int fracX = x & units - 1;
         int fracZ = z & units - 1;
         int south = fracX * this.heights[tileX + 1][tileZ] + (units - fracX) * this.heights[tileX][tileZ] >> shift;
         int north = fracX * this.heights[tileX + 1][tileZ + 1] + (units - fracX) * this.heights[tileX][tileZ + 1] >> shift;
         return south * (units - fracZ) + north * fracZ >> shift;
      } else {
         return 0;
      }
   }

   public abstract void renderMasked(int offsetX, int offsetY, int zoom, int startX, int startY, int endX, int endY, boolean[][] mask);

   public abstract void renderMaskedOffset(int x, int y, int zoom, int startX, int startY, int endX, int endY, boolean[][] mask);

   public abstract void raiseLightLevel(int x, int y, int level);

   public abstract void addTriangles(int x, int y, int[] vertexX, int[] vertexFlagsA, int[] vertexY, int[] vertexFlagsB, int[] faceVertA, int[] faceVertB, int[] faceVertC, int[] faceColors, int[] faceAlphas, int[] faceTextures, int[] faceTransparency, TilePosition tint, boolean visible);

   public abstract void setTileData(int x, int y, int[] vertexX, int[] vertexFlagsA, int[] vertexY, int[] vertexFlagsB, int[] faceColors, int[] faceAlphas, int[] faceTextures, int[] faceTransparency, TilePosition tint, boolean visible);

   public abstract void setTileFaces(int x, int y, int[] vertexX, int[] vertexFlagsA, int[] vertexY, int[] vertexFlagsB, int[] faceColors, int[] faceAlphas, int[] faceTextures, int[] faceTransparency, TilePosition tint, boolean visible);

   public abstract void buildBuffers();

   public abstract void renderRegion(int x, int y, int radius, boolean[][] mask, boolean visible, int extra);
}
