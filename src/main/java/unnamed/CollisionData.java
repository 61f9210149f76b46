package unnamed;

/**
 * The settings byte of every tile of the scene, per level: flags[level][x][y]. Bit 0x2 on level 1
 * marks a bridge, where the tile's content is taken from the level below (isBridge); bit 0x4 is
 * the roof mark the flood fill and the camera roof check test (isAtTarget). MapScene keeps one
 * for the loaded scene and empties it with clear.
 */
public class CollisionData {
   public byte[][][] flags;

   public CollisionData(int levels, int width, int height) {
      this.flags = new byte[levels][width][height];
   }

   /**
    * Sets every tile of every level back to 0.
    */
   public void clear(byte dummy) {
      for(int level = 0; level < this.flags.length; ++level) {
         for(int x = 0; x < this.flags[level].length; ++x) {
            for(int y = 0; y < this.flags[level][x].length; ++y) {
               this.flags[level][x][y] = 0;
            }
         }
      }
   }

   /**
    * True when the tile is a bridge: bit 0x2 of its level 1 settings.
    */
   public boolean isBridge(int x, int y, int dummy) {
      return (this.flags[1][x][y] & 0x2) != 0;
   }

   /**
    * True when the tile carries the roof mark (bit 0x4) on the level the local player is on, the
    * test ActionType.checkPathBlocked makes inline for every other tile it looks at.
    */
   public boolean isAtTarget(int x, int y, int dummy) {
      return (this.flags[-705395661 * LocationEffect.playerPlane][x][y] & 0x4) != 0;
   }

   /**
    * True when the tile of level is drawn for a viewer on plane (the callers take every level
    * below plane themselves): always on plane itself, and on a level above it only where the tile
    * carries bit 0x8, the bit the roof flood fill (DefinitionSyncFlusher.markReachableTiles) reads
    * as "not hidden from the level below".
    */
   public boolean isActive(int plane, int level, int x, int y, int dummy) {
      return level == plane || (this.flags[level][x][y] & 0x8) != 0;
   }
}
