package unnamed;

/**
 * One tile of the scene (EngineContext.tiles[level][x][z]): what stands on it, layer by layer,
 * and the wall occlusion spans SceneCuller keeps for it. Tiles are made when something is first
 * put on them, so an empty tile may be null.
 */
public class Tile2 {
   /**
    * The level the tile is on.
    */
   final int level;
   /**
    * The wall, and the second wall of a corner or double wall.
    */
   public Object primaryWall;
   public Object secondaryWall;
   /**
    * The wall decorations.
    */
   public Object primaryDecoration;
   public Object secondaryDecoration;
   public Object groundDecoration;
   /**
    * The interactive locations and other entities standing on the tile.
    */
   public Pool entities;
   /**
    * The ground item pile; actors standing on the tile are raised by its height (variant).
    */
   public BaseWalker groundObject;
   /**
    * Wall occlusion along x and z: the height of the wall (0 for none) and its offset.
    */
   public short xWallHeight;
   public short xWallOffset;
   public short zWallHeight;
   public short zWallOffset;
   /**
    * On a bridge, the tile moved up from the level below; null elsewhere.
    */
   public Tile2 bridgeTile;

   Tile2(int level) {
      this.level = level;
   }
}
