package unnamed;

/**
 * Decodes the map files of one view of a MapScene (the main ground, or the underwater floor of a
 * scene that has one) and builds that view into the scene graph. The terrain file gives, per
 * level and tile, an overlay with its shape and rotation, the settings flags, an underlay and a
 * height; after the tiles come the per-chunk environment records. The location file lists the
 * locations by id, each with its packed position and its shape and rotation. MapScene calls, in
 * order: init, the terrain decoders and fills, computeLighting, the location decoders,
 * buildModels, buildScene and finish.
 */
public class RegionLoader {
   /**
    * Height given to a level above another one that has no height of its own: one storey, 240
    * units up (heights grow negative upwards).
    */
   static final int LEVEL_HEIGHT = 240;
   /**
    * Light of a flat tile under the fixed light direction, and the floor it never drops below.
    */
   static final int BASE_LIGHT = 74;
   static final int MIN_LIGHT = 2;

   final EngineContext scene;
   final SettingsView locTypes;
   /**
    * The scene's tile settings (bridge bit 0x2 on level 1): written only by the main view.
    */
   final CollisionData settings;
   /**
    * The scene's environment grid, one record per 8 by 8 chunk.
    */
   final TileGrid2 environment;
   int planeCount;
   final int width;
   final int height;
   /**
    * True for the underwater view: it keeps level 0 only and takes chunks sourced from level 0.
    */
   final boolean underwater;
   /**
    * Corner heights per level, (width + 1) by (height + 1). Actors and the camera read them
    * through MapScene.getViewAt.
    */
   public int[][][] heights;
   /**
    * The overlay shape and rotation byte of every tile as read (shape << 2 | rotation).
    */
   public byte[][][] overlayData;
   short[][][] overlayIds;
   short[][][] underlayIds;
   /**
    * Light per corner, worked out by computeLighting and lowered under shadow-casting
    * locations.
    */
   int[][][] lights;
   /**
    * Locations decoded from the location files, placed by buildScene once the grounds exist.
    * Each entry is {level, x, z, id, rotation, shape}.
    */
   java.util.ArrayList pendingLocations;
   public int fogDepth;
   public boolean waterEnabled;
   public boolean shadows;
   public boolean lighting;
   public boolean blending;

   public RegionLoader(EngineContext scene, SettingsView locTypes, int planeCount, int width, int height, boolean underwater, CollisionData settings, TileGrid2 environment) {
      this.scene = scene;
      this.locTypes = locTypes;
      this.planeCount = planeCount * 1330529753;
      this.width = width;
      this.height = height;
      this.underwater = underwater;
      this.settings = settings;
      this.environment = environment;
   }

   /**
    * Allocates the per-tile arrays of every level this view keeps.
    */
   public void init(int dummy) {
      int planes = this.planeCount * 475392617;
      this.heights = new int[planes][this.width + 1][this.height + 1];
      this.lights = new int[planes][this.width + 1][this.height + 1];
      this.overlayData = new byte[planes][this.width][this.height];
      this.overlayIds = new short[planes][this.width][this.height];
      this.underlayIds = new short[planes][this.width][this.height];
      this.pendingLocations = new java.util.ArrayList();
   }

   boolean inBounds(int x, int z) {
      return x >= 0 && z >= 0 && x < this.width && z < this.height;
   }

   /**
    * Reads one tile record into level plane at (x, z), or only skips it when the tile is not
    * kept. A tile without a height of its own stands one storey above the level below it; on
    * level 0 its height comes from the noise of its world tile (worldX, worldZ), 10 to 60 steps
    * of 8 units (TriModeState.computeVolume, a noise despite its name).
    */
   void decodeTile(PacketBuffer buffer, int plane, int x, int z, int worldX, int worldZ, int overlayRotation, boolean keep) {
      int flags = buffer.readUnsignedByte(-1470581388);
      int overlayPacked = 0;
      int overlay = 0;
      int setting = 0;
      int underlay = 0;
      int tileHeight = -1;
      if((flags & 1) != 0) {
         overlayPacked = buffer.readUnsignedByte(-1470581388);
         overlay = buffer.readSmartShortOffset((byte)-82);
      }

      if((flags & 2) != 0) {
         setting = buffer.readUnsignedByte(-1470581388);
      }

      if((flags & 4) != 0) {
         underlay = buffer.readSmartShortOffset((byte)-82);
      }

      if((flags & 8) != 0) {
         tileHeight = buffer.readUnsignedByte(-1470581388);
      }

      if(!keep || plane >= this.planeCount * 475392617 || !this.inBounds(x, z)) {
         return;
      }

      this.overlayData[plane][x][z] = (byte)(overlayPacked & ~3 | (overlayPacked + overlayRotation) & 3);
      this.overlayIds[plane][x][z] = (short)overlay;
      this.underlayIds[plane][x][z] = (short)underlay;
      if(!this.underwater) {
         this.settings.flags[plane][x][z] = (byte)setting;
      }

      if(tileHeight >= 0) {
         // The byte is the height above the level below, in steps of 8 units.
         int below = plane == 0 ? 0 : this.heights[plane - 1][x][z];
         this.heights[plane][x][z] = below - (tileHeight == 1 ? 0 : tileHeight) * 8;
      } else if(plane == 0) {
         this.heights[plane][x][z] = -TriModeState.computeVolume(worldX, worldZ, (byte)0) * 8;
      } else {
         this.heights[plane][x][z] = this.heights[plane - 1][x][z] - LEVEL_HEIGHT;
      }

   }

   /**
    * Decodes the four levels of one 64 by 64 region whose first tile lies at (offsetX, offsetZ)
    * of the scene. originX and originZ are the scene's first tile in world coordinates, from
    * which the noise heights are taken. A region fully outside the scene is read through without
    * keeping anything.
    */
   public void decodeTerrain(PacketBuffer buffer, int offsetX, int offsetZ, int originX, int originZ, int dummy) {
      boolean overlaps = offsetX + 64 > 0 && offsetZ + 64 > 0 && offsetX < this.width && offsetZ < this.height && originX + offsetX >= 0 && originZ + offsetZ >= 0;
      for(int plane = 0; plane < 4; ++plane) {
         for(int x = 0; x < 64; ++x) {
            for(int z = 0; z < 64; ++z) {
               this.decodeTile(buffer, plane, offsetX + x, offsetZ + z, originX + offsetX + x, originZ + offsetZ + z, 0, overlaps);
            }
         }
      }

      this.copyEdges(offsetX, offsetZ, 64, 64);
   }

   /**
    * The last row and column of corners past a decoded block take the heights of the block's
    * edge, so the ground does not fall away at the scene's border.
    */
   void copyEdges(int offsetX, int offsetZ, int sizeX, int sizeZ) {
      for(int plane = 0; plane < this.planeCount * 475392617; ++plane) {
         int endX = Math.min(offsetX + sizeX, this.width);
         int endZ = Math.min(offsetZ + sizeZ, this.height);
         if(endX == this.width) {
            for(int z = Math.max(0, offsetZ); z < endZ; ++z) {
               this.heights[plane][this.width][z] = this.heights[plane][this.width - 1][z];
            }
         }

         if(endZ == this.height) {
            for(int x = Math.max(0, offsetX); x <= endX && x <= this.width; ++x) {
               this.heights[plane][x][this.height] = this.heights[plane][Math.min(x, this.width - 1)][this.height - 1];
            }
         }
      }

   }

   /**
    * Reads the environment records that follow the tiles of a region: one presence byte per 8 by
    * 8 chunk, x-major, each present record read by SpriteState. Records of chunks outside the
    * scene are read and dropped. A file that ends early has no more records.
    */
   public void decodeTerrainExtra(CanvasRenderer renderer, PacketBuffer buffer, int offsetX, int offsetZ, int dummy) {
      for(int chunkX = 0; chunkX < 8; ++chunkX) {
         for(int chunkZ = 0; chunkZ < 8; ++chunkZ) {
            if(buffer.offset * -1980757211 >= buffer.data.length) {
               return;
            }

            if(buffer.readUnsignedByte(-1470581388) == 1) {
               SpriteState record = new SpriteState(buffer, this.environment);
               int x = (offsetX >> 3) + chunkX;
               int z = (offsetZ >> 3) + chunkZ;
               if(!this.underwater && x >= 0 && z >= 0 && x < this.width >> 3 && z < this.height >> 3) {
                  this.environment.setTileAt(x, z, record, -1470581388);
               }
            }
         }
      }

   }

   /**
    * The tile of an 8 by 8 chunk at (x, z) inside it, turned by rotation quarter turns.
    */
   static int rotateX(int x, int z, int rotation) {
      rotation &= 3;
      return rotation == 0 ? x : (rotation == 1 ? z : (rotation == 2 ? 7 - x : 7 - z));
   }

   static int rotateZ(int x, int z, int rotation) {
      rotation &= 3;
      return rotation == 0 ? z : (rotation == 1 ? 7 - x : (rotation == 2 ? 7 - z : x));
   }

   /**
    * Decodes one 8 by 8 chunk of a dynamic scene: the whole region file is read, and only the
    * tiles of level sourcePlane inside source chunk (sourceX, sourceZ) are kept, turned by
    * rotation and placed at (tileX, tileZ) of level plane.
    */
   public void decodeChunk(PacketBuffer buffer, int plane, int tileX, int tileZ, int sourcePlane, int sourceX, int sourceZ, int rotation, int dummy) {
      int firstX = (sourceX & 7) * 8;
      int firstZ = (sourceZ & 7) * 8;
      for(int level = 0; level < 4; ++level) {
         for(int x = 0; x < 64; ++x) {
            for(int z = 0; z < 64; ++z) {
               boolean keep = level == sourcePlane && x >= firstX && x < firstX + 8 && z >= firstZ && z < firstZ + 8;
               int localX = x - firstX & 7;
               int localZ = z - firstZ & 7;
               this.decodeTile(buffer, plane, tileX + rotateX(localX, localZ, rotation), tileZ + rotateZ(localX, localZ, rotation), (sourceX >> 3 << 6) + x, (sourceZ >> 3 << 6) + z, keep ? rotation : 0, keep);
            }
         }
      }

      this.copyEdges(tileX, tileZ, 8, 8);
   }

   /**
    * The environment record of the source chunk only, put at the target chunk.
    */
   public void decodeChunkExtra(CanvasRenderer renderer, PacketBuffer buffer, int plane, int tileX, int tileZ, int sourcePlane, int sourceX, int sourceZ, int rotation, int dummy) {
      for(int chunkX = 0; chunkX < 8; ++chunkX) {
         for(int chunkZ = 0; chunkZ < 8; ++chunkZ) {
            if(buffer.offset * -1980757211 >= buffer.data.length) {
               return;
            }

            if(buffer.readUnsignedByte(-1470581388) == 1) {
               SpriteState record = new SpriteState(buffer, this.environment);
               if(!this.underwater && plane == 0 && chunkX == (sourceX & 7) && chunkZ == (sourceZ & 7) && this.inBounds(tileX, tileZ)) {
                  this.environment.setTileAt(tileX >> 3, tileZ >> 3, record, -1470581388);
               }
            }
         }
      }

   }

   /**
    * Flat ground for a block with no map file: level 0 at height 0 and each level above one storey
    * higher, with no underlay, overlay or settings.
    */
   public void fillEmpty(int offsetX, int offsetZ, int sizeX, int sizeZ, int dummy) {
      for(int plane = 0; plane < this.planeCount * 475392617; ++plane) {
         this.fillEmptyChunk(plane, offsetX, offsetZ, sizeX, sizeZ, dummy);
      }

   }

   public void fillEmptyChunk(int plane, int offsetX, int offsetZ, int sizeX, int sizeZ, int dummy) {
      if(plane >= this.planeCount * 475392617) {
         return;
      }

      for(int x = Math.max(0, offsetX); x <= offsetX + sizeX && x <= this.width; ++x) {
         for(int z = Math.max(0, offsetZ); z <= offsetZ + sizeZ && z <= this.height; ++z) {
            this.heights[plane][x][z] = -LEVEL_HEIGHT * plane;
            if(x < this.width && z < this.height && x < offsetX + sizeX && z < offsetZ + sizeZ) {
               this.overlayData[plane][x][z] = 0;
               this.overlayIds[plane][x][z] = 0;
               this.underlayIds[plane][x][z] = 0;
               if(!this.underwater) {
                  this.settings.flags[plane][x][z] = 0;
               }
            }
         }
      }

   }

   /**
    * Takes over the heights of another view's level (the underwater floor starts from the main
    * ground's level 0).
    */
   public void copyHeights(int plane, int[][] source, int dummy) {
      for(int x = 0; x < source.length && x < this.heights[plane].length; ++x) {
         System.arraycopy(source[x], 0, this.heights[plane][x], 0, Math.min(source[x].length, this.heights[plane][x].length));
      }

   }

   /**
    * Lights every corner from the slope of the ground around it, under a fixed light from above
    * and the side. With lighting off every corner gets the flat light. Where the underwater
    * floor lies below the main ground's level 0 (the main view of a scene with water), the light
    * drops with the depth. Blending averages each corner with its neighbours.
    */
   public void computeLighting(CanvasRenderer renderer, int[][][] floorHeights, byte dummy) {
      int planes = this.planeCount * 475392617;
      for(int plane = 0; plane < planes; ++plane) {
         int[][] h = this.heights[plane];
         int[][] light = this.lights[plane];
         for(int x = 0; x <= this.width; ++x) {
            for(int z = 0; z <= this.height; ++z) {
               int value = BASE_LIGHT;
               if(this.lighting) {
                  int dx = h[Math.min(x + 1, this.width)][z] - h[Math.max(x - 1, 0)][z];
                  int dz = h[x][Math.min(z + 1, this.height)] - h[x][Math.max(z - 1, 0)];
                  int length = (int)Math.sqrt((double)(dx * dx + 65536 + dz * dz));
                  // normal (-dx, 256, -dz) against the light direction (-50, -10, -50)
                  int nx = -(dx << 8) / length;
                  int ny = 65536 / length;
                  int nz = -(dz << 8) / length;
                  value = BASE_LIGHT + (nx * -50 + ny * -10 + nz * -50) / 256 / 3;
               }

               if(plane == 0 && floorHeights != null && floorHeights[0] != null && x < floorHeights[0].length && z < floorHeights[0][x].length) {
                  int depth = floorHeights[0][x][z] - h[x][z];
                  if(depth > 0) {
                     value -= Math.min(depth >> 4, value);
                  }
               }

               light[x][z] = Math.max(MIN_LIGHT, value);
            }
         }

         if(this.blending) {
            int[][] blended = new int[this.width + 1][this.height + 1];
            for(int x = 0; x <= this.width; ++x) {
               for(int z = 0; z <= this.height; ++z) {
                  int sum = 0;
                  int count = 0;
                  for(int bx = Math.max(0, x - 1); bx <= Math.min(this.width, x + 1); ++bx) {
                     for(int bz = Math.max(0, z - 1); bz <= Math.min(this.height, z + 1); ++bz) {
                        sum += light[bx][bz];
                        ++count;
                     }
                  }

                  blended[x][z] = sum / count;
               }
            }

            this.lights[plane] = blended;
         }
      }

   }

   /**
    * Reads a location file whose region starts at tile (offsetX, offsetZ): id deltas, and for
    * each id the position deltas of its copies (level << 12 | x << 6 | z) each followed by its
    * shape << 2 | rotation byte. Each location is queued for buildScene; a location that casts a
    * shadow darkens the corners of its tile when shadows are on.
    */
   public void decodeLocations(CanvasRenderer renderer, byte[] data, int offsetX, int offsetZ, short dummy) {
      this.readLocations(data, offsetX, offsetZ, -1, 0, 0, 0, 0);
   }

   /**
    * Same file, keeping only the locations of level sourcePlane inside the 8 by 8 block whose first
    * tile is (sourceX, sourceZ) of the region; each is turned by rotation into the chunk at
    * (tileX, tileZ) of level plane.
    */
   public void decodeChunkLocations(CanvasRenderer renderer, byte[] data, int plane, int tileX, int tileZ, int sourcePlane, int sourceX, int sourceZ, int rotation, int dummy) {
      this.readLocations(data, tileX, tileZ, sourcePlane, sourceX, sourceZ, rotation, plane);
   }

   void readLocations(byte[] data, int offsetX, int offsetZ, int sourcePlane, int sourceX, int sourceZ, int chunkRotation, int targetPlane) {
      PacketBuffer buffer = new PacketBuffer(data);
      int id = -1;

      while(true) {
         int idDelta = buffer.readSummedSmart(-1470581388);
         if(idDelta == 0) {
            return;
         }

         id += idDelta;
         int position = 0;

         while(true) {
            int positionDelta = buffer.readSmartShortOffset((byte)-82);
            if(positionDelta == 0) {
               break;
            }

            position += positionDelta - 1;
            int z = position & 63;
            int x = position >> 6 & 63;
            int level = position >> 12;
            int packed = buffer.readUnsignedByte(-1470581388);
            int shape = packed >> 2;
            int rotation = packed & 3;
            if(sourcePlane >= 0) {
               if(level != sourcePlane || x < sourceX || x >= sourceX + 8 || z < sourceZ || z >= sourceZ + 8) {
                  continue;
               }

               int localX = x - sourceX;
               int localZ = z - sourceZ;
               x = offsetX + rotateX(localX, localZ, chunkRotation);
               z = offsetZ + rotateZ(localX, localZ, chunkRotation);
               level = targetPlane;
               rotation = rotation + chunkRotation & 3;
            } else {
               x += offsetX;
               z += offsetZ;
            }

            if(level < this.planeCount * 475392617 && this.inBounds(x, z)) {
               this.pendingLocations.add(new int[]{level, x, z, id, rotation, shape});
               if(this.shadows) {
                  ObjectDefinition5 type = (ObjectDefinition5)this.locTypes.getRecord(id, -1470581388);
                  if(type != null && type.castsShadow) {
                     for(int cx = x; cx <= x + 1; ++cx) {
                        for(int cz = z; cz <= z + 1; ++cz) {
                           this.lights[level][cx][cz] = Math.max(MIN_LIGHT, this.lights[level][cx][cz] * 3 / 4);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Builds the ground grid of every level from the heights and lights and makes it the scene's
    * active ground of that level. groundBelow is the grid under level 0 (the underwater floor,
    * for the main view) and groundAbove the one over the top level (the main ground, for the
    * underwater view); the scene keeps both sets, and the locations read them from it, so the
    * grids themselves are built without them.
    */
   public void buildModels(CanvasRenderer renderer, TerrainRegionBase groundBelow, TerrainRegionBase groundAbove, int dummy) {
      int flags = (this.waterEnabled ? 1 : 0) | (this.blending ? 2 : 0) | (this.lighting ? 4 : 0);
      for(int plane = 0; plane < this.planeCount * 475392617; ++plane) {
         TerrainRegionBase ground = renderer.createGrid(this.width + 1, this.height + 1, this.heights[plane], this.lights[plane], 1 << -2032639041 * this.scene.tileShift, flags, this.fogDepth * -276162533);
         if(ground != null) {
            ground.buildBuffers();
         }

         this.scene.activeHeightMaps[plane] = ground;
      }

   }

   /**
    * Places the queued locations, each on the tile level its file gives (a bridge's walkway is
    * already level 1 there). For the main view, the level 0 tile of a column whose level 1
    * settings have the bridge bit (0x2) is linked to the walkway tile above it as its
    * bridgeTile, which marks the column as bridged for the culler.
    */
   public void buildScene(CanvasRenderer renderer, boolean underwaterView, int dummy) {
      for(int index = 0; index < this.pendingLocations.size(); ++index) {
         int[] loc = (int[])this.pendingLocations.get(index);
         this.addLocation(renderer, loc[0], loc[0], loc[1], loc[2], loc[3], loc[4], loc[5], -1, 0, (byte)12);
      }

      this.pendingLocations.clear();
      if(underwaterView || this.scene.activeTiles.length < 2) {
         return;
      }

      for(int x = 0; x < this.width; ++x) {
         for(int z = 0; z < this.height; ++z) {
            if(this.settings.isBridge(x, z, 1159687807)) {
               Tile2 walkway = this.scene.getOrCreateTile(1, x, z);
               this.scene.getOrCreateTile(0, x, z).bridgeTile = walkway;
            }
         }
      }

   }

   /**
    * Drops what only the build needed; the heights and the overlay bytes stay for the scene.
    */
   public void finish(byte dummy) {
      this.overlayIds = null;
      this.underlayIds = null;
      this.lights = null;
      this.pendingLocations = null;
   }

   /**
    * Takes the location of the given layer (0 walls, 1 wall decorations, 2 interactive
    * locations, 3 ground decorations) off the tile.
    */
   public void removeLocation(CanvasRenderer renderer, int level, int layer, int x, int z, byte dummy) {
      Tile2 tile = this.scene.getTile(level, x, z);
      if(tile == null) {
         return;
      }

      if(layer == 0) {
         tile.primaryWall = null;
         tile.secondaryWall = null;
      } else if(layer == 1) {
         tile.primaryDecoration = null;
         tile.secondaryDecoration = null;
      } else if(layer == 2) {
         BoundedTarget found = null;
         for(Pool node = tile.entities; node != null; node = node.next) {
            if(node.target instanceof MapSquare) {
               found = node.target;
               break;
            }
         }

         // The location is listed on every tile of its footprint; each of those nodes goes back
         // to the pool.
         if(found != null) {
            for(int cx = Math.max(0, found.minX); cx <= found.maxX && cx < this.width; ++cx) {
               for(int cz = Math.max(0, found.minY); cz <= found.maxY && cz < this.height; ++cz) {
                  Tile2 covered = this.scene.getTile(level, cx, cz);
                  if(covered != null) {
                     Pool previous = null;
                     for(Pool node = covered.entities; node != null; previous = node, node = node.next) {
                        if(node.target == found) {
                           if(previous == null) {
                              covered.entities = node.next;
                           } else {
                              previous.next = node.next;
                           }

                           node.recycle((byte)0);
                           break;
                        }
                     }
                  }
               }
            }
         }
      } else if(layer == 3) {
         tile.groundDecoration = null;
      }

   }

   /**
    * Puts location id on tile (x, z) of tile level tileLevel (one above its level on a bridge),
    * lit against the ground of level, with its shape and rotation, at the centre of its
    * footprint and at the ground height of the tile level there. Walls are LocObjects, wall
    * decorations TileEntities (set on the wall line, offset 0), interactive locations WallLocs
    * listed on every tile of their footprint, and ground decorations TransformedEntities, as
    * SwitchState and MoveRequest find them. sequenceId (-1 for the type's own) and sequenceDelay
    * start its animation.
    */
   public void addLocation(CanvasRenderer renderer, int tileLevel, int level, int x, int z, int id, int rotation, int shape, int sequenceId, int sequenceDelay, byte dummy) {
      ObjectDefinition5 type = (ObjectDefinition5)this.locTypes.getRecord(id, -1470581388);
      // A scene built with fewer levels (low detail) keeps no tiles for the levels above them.
      if(type == null || shape < 0 || shape > 22 || tileLevel >= this.scene.activeTiles.length || !this.inBounds(x, z)) {
         return;
      }

      int layer = ItemSlotType.values(0)[shape].group * -38662661;
      // The footprint is kept in ambientLight (x) and contrast (z), as MapScene.shiftEntities
      // reads it.
      int sizeX = Math.max(1, type.ambientLight * 1268289173);
      int sizeZ = Math.max(1, type.contrast * 526263451);
      if((rotation & 1) == 1) {
         int swap = sizeX;
         sizeX = sizeZ;
         sizeZ = swap;
      }

      int shift = -2032639041 * this.scene.tileShift;
      int centreX = (x << shift) + (sizeX << shift - 1);
      int centreZ = (z << shift) + (sizeZ << shift - 1);
      int[][] ground = this.heights[Math.min(tileLevel, this.heights.length - 1)];
      int endX = Math.min(x + sizeX, this.width);
      int endZ = Math.min(z + sizeZ, this.height);
      int centreY = ground[x][z] + ground[endX][z] + ground[x][endZ] + ground[endX][endZ] >> 2;
      Tile2 tile = this.scene.getOrCreateTile(tileLevel, x, z);
      if(layer == 0) {
         LocObject wall = new LocObject(this.scene, renderer, this.locTypes, type, tileLevel, level, centreX, centreY, centreZ, false, shape, rotation, sequenceId, sequenceDelay);
         if(tile.primaryWall == null) {
            tile.primaryWall = wall;
         } else {
            tile.secondaryWall = wall;
         }
      } else if(layer == 1) {
         TileEntity decoration = new TileEntity(this.scene, renderer, this.locTypes, type, tileLevel, level, centreX, centreY, centreZ, false, 0, 0, shape, rotation, sequenceId, sequenceDelay);
         if(tile.primaryDecoration == null) {
            tile.primaryDecoration = decoration;
         } else {
            tile.secondaryDecoration = decoration;
         }
      } else if(layer == 2) {
         WallLoc scenery = new WallLoc(this.scene, renderer, this.locTypes, type, tileLevel, level, centreX, centreY, centreZ, x, endX - 1, z, endZ - 1, false, shape, rotation, false, sequenceId, sequenceDelay);
         for(int cx = x; cx < endX; ++cx) {
            for(int cz = z; cz < endZ; ++cz) {
               Tile2 covered = this.scene.getOrCreateTile(tileLevel, cx, cz);
               Pool node = Pool.obtain(scenery);
               node.next = covered.entities;
               covered.entities = node;
            }
         }
      } else if(layer == 3) {
         tile.groundDecoration = new TransformedEntity(this.scene, renderer, this.locTypes, type, tileLevel, level, centreX, centreY, centreZ, false, rotation, sequenceId, sequenceDelay);
      }

   }
}
