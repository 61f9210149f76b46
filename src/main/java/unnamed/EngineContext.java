package unnamed;

import java.util.HashMap;

/**
 * The world scene graph of one built map: per-level ground heightmaps (a main set and, for
 * underwater maps, a second set), the tile grid with the walls, decorations, ground piles and
 * entity lists of every tile, the light indices per tile, the occlusion culler and the per-frame
 * camera state. MapScene builds one per map and releases it when the map is dropped.
 */
public class EngineContext {
   CanvasRenderer renderer;
   /** Tile size as a shift: 9 gives 512 units per tile. */
   int tileShift;
   int tileSize;
   int cornerSize;
   /** Tiles drawn on each side of the camera tile; visibleTiles spans twice this plus one. */
   int viewRadius;
   int levelCount;
   int sizeX;
   int sizeZ;
   int cameraTileX;
   int cameraTileZ;
   int cameraX;
   int cameraY;
   int cameraZ;
   /** Stamp of the current frame; the culler marks its per-tile results with it. */
   int cullCycle;
   int fogLevel;
   Object fogSource;
   /** Ground heightmaps per level. */
   public TerrainRegionBase[] heightMaps;
   /** Underwater heightmaps, or null when the map has none. */
   public TerrainRegionBase[] altHeightMaps;
   /** The set that lookups and builds use now: heightMaps, or altHeightMaps in secondary mode. */
   TerrainRegionBase[] activeHeightMaps;
   public Tile2[][][] tiles;
   /** Underwater tiles, or null when the map has none. */
   public Tile2[][][] extraTiles;
   Tile2[][][] activeTiles;
   /**
    * Up to four 16-bit one-based indices into locDefs per tile, packed low to high; null when the
    * renderer keeps no extra lights.
    */
   public long[][][] packedLocs;
   public Vibrato[] locDefs;
   /** Tiles around the camera tile found visible in the last draw, offset by viewRadius. */
   public boolean[][] visibleTiles;
   public SceneCuller culler;
   SceneProfiler profiler;
   /** Entities drawn in the last frame, in draw order; the menu hit-tests against them. */
   public ItemQueue entities;
   HashMap cache;
   boolean secondary;

   public EngineContext(CanvasRenderer renderer, int tileShift, int maxLevels, int sizeX, int sizeZ, int levelCount, boolean underwater, boolean lights) {
      this.renderer = renderer;
      this.tileShift = tileShift * -158495681;
      this.tileSize = (1 << tileShift) * -1440124601;
      // Diagonal walls are tested as two half-tile corner boxes.
      this.cornerSize = (1 << tileShift - 1) * 373606657;
      this.sizeX = sizeX * 440539885;
      this.sizeZ = sizeZ * 973301397;
      this.levelCount = levelCount * -391210759;
      this.viewRadius = (Math.max(sizeX, sizeZ) / 2) * 1486011271;
      // The culler reads a ground for every level in use, so the array covers levelCount too.
      this.heightMaps = new TerrainRegionBase[Math.max(maxLevels, levelCount)];
      this.activeHeightMaps = this.heightMaps;
      this.tiles = new Tile2[levelCount][sizeX][sizeZ];
      this.activeTiles = this.tiles;
      if(underwater) {
         this.altHeightMaps = new TerrainRegionBase[Math.max(maxLevels, levelCount)];
         this.extraTiles = new Tile2[1][sizeX][sizeZ];
      }

      if(lights) {
         this.packedLocs = new long[levelCount][sizeX][sizeZ];
      }

      this.locDefs = new Vibrato[0];
      int span = 2 * (Math.max(sizeX, sizeZ) / 2) + 2;
      this.visibleTiles = new boolean[span][span];
      this.entities = new ItemQueue(false);
      this.profiler = new SceneProfiler();
      this.cache = new HashMap();
      // The culler reads levelCount, sizeX, sizeZ and tileSize, so it is made last.
      this.culler = new SceneCuller(this);
   }

   /**
    * Secondary mode points the active heightmaps and tiles at the underwater set, so a build of
    * the underwater view fills that set. A map without one stays on the main set.
    */
   public void setSecondaryMode(boolean secondary, int dummy) {
      this.secondary = secondary && this.altHeightMaps != null;
      this.activeHeightMaps = this.secondary ? this.altHeightMaps : this.heightMaps;
      this.activeTiles = this.secondary ? this.extraTiles : this.tiles;
   }

   public void setFog(int level, int dummy) {
      this.fogLevel = level * 1215064289;
   }

   public void setFogSource(Object source, int dummy) {
      this.fogSource = source;
   }

   /**
    * Takes over the cache saved by an earlier scene of the same session. A null map starts an
    * empty cache.
    */
   public void importCache(HashMap cache, int dummy) {
      this.cache = cache != null ? cache : new HashMap();
   }

   public HashMap exportCache(int dummy) {
      return this.cache;
   }

   /**
    * Called once both views are built: the ground occluders are rebuilt from the finished walls
    * and heights.
    */
   public void finish(int dummy) {
      this.setSecondaryMode(false, dummy);
      this.culler.flush();
   }

   /**
    * Drops the tiles, grounds and lights, so nothing of the map stays reachable through this
    * scene.
    */
   public void release(int dummy) {
      this.entities.clear();
      this.tiles = null;
      this.extraTiles = null;
      this.activeTiles = null;
      this.heightMaps = null;
      this.altHeightMaps = null;
      this.activeHeightMaps = null;
      this.packedLocs = null;
      this.locDefs = null;
   }

   /**
    * Called after the world and camera were rebuilt: the culler's ground occluders and the
    * visible area are worked out again.
    */
   public void reset(int dummy) {
      this.culler.reset();
      for(int x = 0; x < this.visibleTiles.length; ++x) {
         for(int z = 0; z < this.visibleTiles[x].length; ++z) {
            this.visibleTiles[x][z] = false;
         }
      }
   }

   Tile2 getTile(int level, int x, int z) {
      Tile2[][][] tiles = this.activeTiles;
      if(tiles == null || level < 0 || level >= tiles.length || x < 0 || z < 0 || x >= tiles[level].length || z >= tiles[level][x].length) {
         return null;
      }

      return tiles[level][x][z];
   }

   Tile2 getOrCreateTile(int level, int x, int z) {
      Tile2 tile = this.activeTiles[level][x][z];
      if(tile == null) {
         tile = this.activeTiles[level][x][z] = new Tile2(level);
      }

      return tile;
   }

   public Object getWallObject(int level, int x, int z, int dummy) {
      Tile2 tile = this.getTile(level, x, z);
      return tile == null ? null : tile.primaryWall;
   }

   /** The second wall of a corner or double wall. */
   public Object getWallObjectAlt(int level, int x, int z, byte dummy) {
      Tile2 tile = this.getTile(level, x, z);
      return tile == null ? null : tile.secondaryWall;
   }

   public Object getWallDecoration(int level, int x, int z, int dummy) {
      Tile2 tile = this.getTile(level, x, z);
      return tile == null ? null : tile.primaryDecoration;
   }

   public Object getFloorDecoration(int level, int x, int z, byte dummy) {
      Tile2 tile = this.getTile(level, x, z);
      return tile == null ? null : tile.groundDecoration;
   }

   /**
    * The first interactive location standing on the tile, in entity-list order. Other entities
    * (actors, projectiles) on the same tile are passed over.
    */
   public Object getGameObject(int level, int x, int z, int filter, int dummy) {
      Tile2 tile = this.getTile(level, x, z);
      if(tile == null) {
         return null;
      }

      for(Pool node = tile.entities; node != null; node = node.next) {
         if(node.target instanceof MapSquare) {
            return node.target;
         }
      }

      return null;
   }

   /**
    * Looks a location up by its layer: 0 walls, 1 wall decorations, 2 interactive locations, 3
    * ground decorations.
    */
   public MapSquare findLocation(int level, int layer, int x, int z, int dummy) {
      Object found = null;
      if(layer == 0) {
         found = this.getWallObject(level, x, z, -1766857944);
      } else if(layer == 1) {
         found = this.getWallDecoration(level, x, z, 1123397907);
      } else if(layer == 2) {
         found = this.getGameObject(level, x, z, client.gameObjectFilter, 1352486904);
      } else if(layer == 3) {
         found = this.getFloorDecoration(level, x, z, (byte)103);
      }

      return found instanceof MapSquare ? (MapSquare)found : null;
   }

   /** Head of the tile's entity list, or null. */
   public Pool getPoolAt(int level, int x, int z, int dummy) {
      Tile2 tile = this.getTile(level, x, z);
      return tile == null ? null : tile.entities;
   }

   /**
    * The ground decoration of the tile when it is a slotted location (whose variant raises what
    * stands on it), or null.
    */
   public LocObject2 getLocAt(int level, int x, int z, byte dummy) {
      Tile2 tile = this.getTile(level, x, z);
      return tile != null && tile.groundDecoration instanceof LocObject2 ? (LocObject2)tile.groundDecoration : null;
   }

   /** The ground item pile of the tile, or null. */
   public BaseWalker getGroundObject(int level, int x, int z, int dummy) {
      Tile2 tile = this.getTile(level, x, z);
      return tile == null ? null : tile.groundObject;
   }

   /** Takes the ground item pile off the tile and returns it, or null when there was none. */
   public SceneObject removeObject(int level, int x, int z, byte dummy) {
      Tile2 tile = this.getTile(level, x, z);
      if(tile == null) {
         return null;
      }

      SceneObject pile = (SceneObject)tile.groundObject;
      tile.groundObject = null;
      return pile;
   }

   /**
    * Puts a ground item pile on the tile, replacing any earlier one. The pile's position, height
    * included, was set by the caller.
    */
   public void addObject(int level, int x, int z, int height, SceneObject pile, int dummy) {
      if(level < 0 || x < 0 || z < 0 || x >= this.sizeX * 24531685 || z >= this.sizeZ * 2034971837) {
         return;
      }

      Tile2 tile = this.getOrCreateTile(level, x, z);
      tile.groundObject = pile;
   }

   /**
    * Adds a model's shadow entry to the ground of its level at (x, z); the levels whose ground
    * changed are flagged in changed, when given.
    */
   public void addEntry(AbstractTaskBase entry, int level, int x, int z, boolean[] changed, int dummy) {
      if(entry == null || this.activeHeightMaps == null || this.activeHeightMaps[level] == null) {
         return;
      }

      this.activeHeightMaps[level].addShadow(entry, x, z);
      if(changed != null) {
         changed[level] = true;
      }
   }

   public void removeEntry(AbstractTaskBase entry, int level, int x, int z, boolean[] changed, int dummy) {
      if(entry == null || this.activeHeightMaps == null || this.activeHeightMaps[level] == null) {
         return;
      }

      this.activeHeightMaps[level].removeShadow(entry, x, z);
      if(changed != null) {
         changed[level] = false;
      }
   }

   /**
    * Draws the levels up to maxLevel seen from the camera at (cameraX, cameraY, cameraZ) standing
    * on tile (tileX, tileZ). A new cull cycle starts, the visible tiles around the camera tile are
    * worked out through the culler, the occluders are rasterised and the ground of each level is
    * drawn over the visible tiles.
    */
   public void draw(int context, int cameraX, int cameraY, int cameraZ, byte[][][] tileSettings, int flags, int layers, int masks, int entities, int effects, int maxLevel, byte cycleMark, int tileX, int tileZ, boolean lowDetail, boolean occlude, int skipLevel, boolean pick) {
      this.cameraX = cameraX * -95199781;
      this.cameraY = cameraY * 19964181;
      this.cameraZ = cameraZ * -1736029115;
      this.cameraTileX = tileX * 629519127;
      this.cameraTileZ = tileZ * -1299247583;
      this.cullCycle += 1457963919;
      if(pick) {
         this.entities.clear();
      }

      if(occlude) {
         this.culler.renderOccluders(this.renderer, 0);
      }

      int radius = this.viewRadius * -358475209;
      int levels = Math.min(maxLevel, this.levelCount * -1786074807);
      for(int dx = -radius; dx <= radius; ++dx) {
         for(int dz = -radius; dz <= radius; ++dz) {
            int x = tileX + dx;
            int z = tileZ + dz;
            boolean visible = false;
            if(x >= 0 && z >= 0 && x < this.sizeX * 24531685 && z < this.sizeZ * 2034971837) {
               for(int level = 0; level < levels && !visible; ++level) {
                  visible = !occlude || !this.culler.isTileVisible(level, x, z);
               }
            }

            this.visibleTiles[dx + radius][dz + radius] = visible;
         }
      }

      for(int level = 0; level < levels; ++level) {
         if(level == skipLevel - 1) {
            continue;
         }

         TerrainRegionBase ground = this.activeHeightMaps[level];
         if(ground != null) {
            ground.renderRegion(tileX, tileZ, radius, this.visibleTiles, !lowDetail, cycleMark);
         }
      }
   }

   /** Ends the frame begun by draw: the profiler's marks are closed. */
   public void finishFrame(int dummy) {
      this.profiler.reset();
   }
}
