package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

/**
 * A region change: the rebuild packet lists the map squares of the new area (MapScene
 * applyPlayerState), and each square's terrain and locations are decoded into the scene's views
 * (loadTerrain, loadTerrainChunks, loadLocations, loadLocationChunks).
 */
public class SceneRegionLoadTest {
   static final int REGION_50_50 = 50 << 8 | 50;

   /** A scene built off screen (no load ticks), its origin at world tile (3200, 3200). */
   static MapScene scene(int size, int[] regionIds) {
      MapScene scene = new MapScene(true);
      scene.origin = new SceneCoord(0, 3200, 3200);
      scene.regionIds = regionIds;
      scene.regionCount = regionIds.length * -455211441;
      scene.width = size * -432268199;
      scene.height = size * -1572811329;
      return scene;
   }

   static RegionLoader view(int width, int height) {
      RegionLoader loader = new RegionLoader(null, null, 4, width, height, false, new CollisionData(4, width, height), null);
      loader.init(0);
      return loader;
   }

   /** A terrain file of one 64 by 64 square: every tile empty but the given records. */
   static byte[] terrain(int[][] records) {
      PacketBuffer out = new PacketBuffer(new byte[4 * 64 * 64 * 8]);
      for(int plane = 0; plane < 4; ++plane) {
         for(int x = 0; x < 64; ++x) {
            for(int z = 0; z < 64; ++z) {
               int[] record = null;
               for(int[] r : records) {
                  if(r[0] == plane && r[1] == x && r[2] == z) {
                     record = r;
                  }
               }

               if(record == null) {
                  out.writeByte(0, (byte)0);
                  continue;
               }

               // {plane, x, z, shape byte or -1, overlay, setting or -1, underlay or -1, height or -1}
               int flags = (record[3] >= 0 ? 1 : 0) | (record[5] >= 0 ? 2 : 0) | (record[6] >= 0 ? 4 : 0) | (record[7] >= 0 ? 8 : 0);
               out.writeByte(flags, (byte)0);
               if(record[3] >= 0) {
                  out.writeByte(record[3], (byte)0);
                  out.writeSmartInt(record[4], (byte)0);
               }

               if(record[5] >= 0) {
                  out.writeByte(record[5], (byte)0);
               }

               if(record[6] >= 0) {
                  out.writeSmartInt(record[6], (byte)0);
               }

               if(record[7] >= 0) {
                  out.writeByte(record[7], (byte)0);
               }
            }
         }
      }

      // No environment record for any of the 64 chunks.
      for(int chunk = 0; chunk < 64; ++chunk) {
         out.writeByte(0, (byte)0);
      }

      return Arrays.copyOf(out.data, out.offset * -1980757211);
   }

   /** The region packet: centre chunk x (little-endian), size id, region count, centre z, force. */
   static BitBuffer regionPacket(int centreX, int centreZ, int count, boolean force) {
      BitBuffer packet = new BitBuffer(16);
      packet.writeShortLE(centreX, 0);
      packet.writeByte(0, (byte)0);
      packet.writeShortLE(count, 0);
      packet.writeShort(centreZ, 0);
      packet.writeByte(force ? -1 : 0, (byte)0);
      packet.offset = 0;
      return packet;
   }

   @Test
   public void aRegionChangeListsTheMapSquaresAroundItsCentre() {
      GroupCache savedArchive = MapScene.mapArchive;
      MapScene savedWorld = client.world;
      int savedMode = client.gameMode;
      boolean[][] savedFlags = client.regionFlags;
      try {
         // The map archive holds the terrain file (3) of squares 49,50 and 50,50 only; a group
         // is x | z << 7.
         MapScene.mapArchive = MemoryArchive.open(new int[][] {{49 | 50 << 7, 3}, {50 | 50 << 7, 3}}, new byte[][] {{0}, {0}});
         MapScene scene = new MapScene(true);
         client.world = scene;
         client.gameMode = -2040019279;
         // Centre chunk (400, 400) of a 104-tile area spans squares 49 to 50 each way.
         scene.applyPlayerState(new Request(SelectionHolder.NONE_ALT, regionPacket(400, 400, 4, false)), (byte)0);
         assertEquals(104, scene.getWidth(0));
         assertEquals(2, scene.regionCount * 846155951);
         assertEquals(49 << 8 | 50, scene.regionIds[0]);
         assertEquals(50 << 8 | 50, scene.regionIds[1]);
         assertEquals(50 | 50 << 7, scene.regionCrcs[1]);
         assertEquals(4, scene.mapData.length);
         // The origin is the centre less half the area, in tiles.
         assertEquals((400 - 6) * 8, scene.origin.x * -494362861);
         assertEquals((400 - 6) * 8, scene.origin.z * 1139830351);

         // The same centre again moves nothing unless forced.
         SceneCoord origin = scene.origin;
         scene.applyPlayerState(new Request(SelectionHolder.NONE_ALT, regionPacket(400, 400, 4, false)), (byte)0);
         assertSame(origin, scene.origin);
         scene.applyPlayerState(new Request(SelectionHolder.NONE_ALT, regionPacket(400, 400, 4, true)), (byte)0);
         assertSame(origin, scene.prevOrigin);
         scene.applyPlayerState(new Request(SelectionHolder.NONE_ALT, regionPacket(408, 400, 4, false)), (byte)0);
         assertEquals((408 - 6) * 8, scene.origin.x * -494362861);
         assertEquals(50 << 8 | 50, scene.regionIds[0]);
         assertEquals(1, scene.regionCount * 846155951);
      } finally {
         MapScene.mapArchive = savedArchive;
         client.world = savedWorld;
         client.gameMode = savedMode;
         client.regionFlags = savedFlags;
      }
   }

   /** Writes value in width bits, most significant first, from bit position; returns the end. */
   static int putBits(byte[] data, int position, int value, int width) {
      for(int bit = width - 1; bit >= 0; --bit, ++position) {
         if((value >> bit & 1) != 0) {
            data[position >> 3] |= (byte)(0x80 >> (position & 7));
         }
      }

      return position;
   }

   @Test
   public void aDynamicRegionListsTheSquaresItsChunksComeFrom() {
      GroupCache savedArchive = MapScene.mapArchive;
      MapScene savedWorld = client.world;
      int savedMode = client.gameMode;
      boolean[][] savedFlags = client.regionFlags;
      try {
         MapScene.mapArchive = MemoryArchive.open(new int[][] {{50 | 50 << 7, 3}}, new byte[][] {{0}});
         MapScene scene = new MapScene(true);
         client.world = scene;
         client.gameMode = -2040019279;
         // Size id 0, centre z 400, centre x 400 (little-endian), type 1, not forced.
         BitBuffer packet = new BitBuffer(512);
         Arrays.fill(packet.data, (byte)0);
         packet.writeByte(128, (byte)0);
         packet.writeShort(400 + 128 & 0xff | 400 & 0xff00, 0);
         packet.writeShortLE(400, 0);
         packet.writeByte(1, (byte)0);
         packet.writeByte(0, (byte)0);
         int first = 0 << 24 | 400 << 14 | 401 << 3 | 1 << 1;
         int position = packet.offset * -1980757211 * 8;
         for(int plane = 0; plane < 4; ++plane) {
            for(int x = 0; x < 13; ++x) {
               for(int z = 0; z < 13; ++z) {
                  int packed = -1;
                  if(plane == 0 && x == 0 && z <= 1) {
                     // Two chunks from square 50,50.
                     packed = first + (z << 14);
                  } else if(plane == 1 && x == 2 && z == 2) {
                     // A chunk from square 51,50, which the archive does not hold.
                     packed = 1 << 24 | 408 << 14 | 400 << 3;
                  }

                  position = putBits(packet.data, position, packed == -1 ? 0 : 1, 1);
                  if(packed != -1) {
                     position = putBits(packet.data, position, packed, 26);
                  }
               }
            }
         }

         packet.data[(position + 7) / 8] = 3;
         packet.offset = 0;
         scene.applyPlayerState(new Request(SelectionHolder.VISIBLE, packet), (byte)0);

         assertEquals(first, scene.packedTiles[0][0][0]);
         assertEquals(first + (1 << 14), scene.packedTiles[0][0][1]);
         assertEquals(-1, scene.packedTiles[0][1][0]);
         assertEquals(1 << 24 | 408 << 14 | 400 << 3, scene.packedTiles[1][2][2]);
         // Each square is listed once, and only if the archive holds it.
         assertEquals(3, scene.regionIds.length);
         assertEquals(1, scene.regionCount * 846155951);
         assertEquals(50 << 8 | 50, scene.regionIds[0]);
         assertEquals((400 - 6) * 8, scene.origin.z * 1139830351);
      } finally {
         MapScene.mapArchive = savedArchive;
         client.world = savedWorld;
         client.gameMode = savedMode;
         client.regionFlags = savedFlags;
      }
   }

   @Test
   public void eachMapSquaresTerrainIsPlacedAtItsOffsetAndMissingOnesFilled() {
      byte[] file = terrain(new int[][] {{0, 1, 2, 0x0D, 300, 0x12, 7, 4}});
      // The square east of it has no file.
      MapScene scene = scene(128, new int[] {REGION_50_50, 51 << 8 | 50});
      RegionLoader loader = view(128, 64);
      scene.loadTerrain(loader, new byte[][] {file, null}, 0);

      assertEquals(300, loader.overlayIds[0][1][2]);
      assertEquals(7, loader.underlayIds[0][1][2]);
      // A tile with no height of its own takes the ground noise of its world tile.
      assertEquals(-TriModeState.computeVolume(3205, 3210, (byte)0) * 8, loader.heights[0][5][10]);
      // The square without a file is flat, one storey a level.
      assertEquals(-720, loader.heights[3][100][64]);
   }

   @Test
   public void dynamicChunksAreCopiedTurnedAndTheRestFilled() {
      byte[] file = terrain(new int[][] {
         // Source chunk (400, 401) of square 50,50 is its tiles x 0-7, z 8-15.
         {1, 2, 11, 0, 9, -1, -1, -1},
         // The same tile on another level is not taken.
         {0, 2, 11, 0, 8, -1, -1, -1},
      });
      MapScene scene = scene(16, new int[] {REGION_50_50});
      scene.packedTiles = new int[4][2][2];
      for(int[][] plane : scene.packedTiles) {
         for(int[] row : plane) {
            Arrays.fill(row, -1);
         }
      }

      // Level 0 chunk (1, 0) takes source level 1, chunk (400, 401), turned once.
      scene.packedTiles[0][1][0] = 1 << 24 | 400 << 14 | 401 << 3 | 1 << 1;
      RegionLoader loader = view(16, 16);
      Arrays.fill(loader.heights[1][12], 777);
      scene.loadTerrainChunks(loader, new byte[][] {file}, (byte)0);

      // Tile (2, 3) of the chunk turned a quarter is (3, 7 - 2).
      assertEquals(9, loader.overlayIds[0][8 + 3][5]);
      assertEquals(0, loader.overlayIds[1][8 + 3][5]);
      // Chunks with no source are flat.
      assertEquals(-240, loader.heights[1][12][3]);
   }

   /** A location file: for each {id, level, x, z, shape, rotation} in id order. */
   static byte[] locations(int[][] locs) {
      PacketBuffer out = new PacketBuffer(new byte[256]);
      int id = -1;
      for(int i = 0; i < locs.length; ) {
         int delta = locs[i][0] - id;
         while(delta >= 32767) {
            out.writeSmartInt(32767, (byte)0);
            delta -= 32767;
         }

         out.writeSmartInt(delta, (byte)0);
         id = locs[i][0];
         int position = 0;
         for(; i < locs.length && locs[i][0] == id; ++i) {
            int packed = locs[i][1] << 12 | locs[i][2] << 6 | locs[i][3];
            out.writeSmartInt(packed - position + 1, (byte)0);
            position = packed;
            out.writeByte(locs[i][4] << 2 | locs[i][5], (byte)0);
         }

         out.writeSmartInt(0, (byte)0);
      }

      out.writeSmartInt(0, (byte)0);
      return Arrays.copyOf(out.data, out.offset * -1980757211);
   }

   static int[] loc(RegionLoader loader, int index) {
      return (int[])loader.pendingLocations.get(index);
   }

   @Test
   public void locationsOfAMapSquareAreQueuedAtTheirTiles() {
      byte[] file = locations(new int[][] {
         {4, 1, 3, 4, 10, 3},
         {4, 1, 3, 6, 22, 0},
         {40000, 0, 63, 63, 0, 1},
      });
      // Only the first regionCount squares are read.
      MapScene scene = scene(64, new int[] {REGION_50_50, REGION_50_50});
      scene.regionCount = 1 * -455211441;
      RegionLoader loader = view(64, 64);
      scene.loadLocations(loader, new byte[][] {file, file}, 0);

      assertEquals(3, loader.pendingLocations.size());
      // {level, x, z, id, rotation, shape}
      assertArrayEquals(new int[] {1, 3, 4, 4, 3, 10}, loc(loader, 0));
      assertArrayEquals(new int[] {1, 3, 6, 4, 0, 22}, loc(loader, 1));
      assertArrayEquals(new int[] {0, 63, 63, 40000, 1, 0}, loc(loader, 2));

      // A square lying mostly west of the scene keeps only what falls inside it.
      scene.regionIds = new int[] {51 << 8 | 50};
      loader = view(64, 64);
      scene.origin = new SceneCoord(0, 51 * 64 + 60, 3200);
      scene.loadLocations(loader, new byte[][] {file}, 0);
      assertEquals(1, loader.pendingLocations.size());
      assertArrayEquals(new int[] {0, 3, 63, 40000, 1, 0}, loc(loader, 0));
   }

   @Test
   public void chunkLocationsAreTurnedWithTheirChunk() {
      byte[] file = locations(new int[][] {
         // Outside the source chunk, or on another level: dropped.
         {7, 0, 2, 11, 10, 1},
         {7, 2, 2, 11, 10, 1},
         {7, 2, 9, 11, 10, 1},
      });
      MapScene scene = scene(16, new int[] {REGION_50_50});
      scene.packedTiles = new int[4][2][2];
      for(int[][] plane : scene.packedTiles) {
         for(int[] row : plane) {
            Arrays.fill(row, -1);
         }
      }

      // Level 1 chunk (1, 0) takes source level 2, chunk (400, 401), turned twice.
      scene.packedTiles[1][1][0] = 2 << 24 | 400 << 14 | 401 << 3 | 2 << 1;
      RegionLoader loader = view(16, 16);
      scene.loadLocationChunks(loader, new byte[][] {file}, 0);

      assertEquals(1, loader.pendingLocations.size());
      // Tile (2, 3) of the chunk turned twice is (7 - 2, 7 - 3), placed at chunk (1, 0).
      assertArrayEquals(new int[] {1, 8 + 5, 4, 7, 3, 10}, loc(loader, 0));
   }

   /**
    * An archive held in memory for tests, read through GroupCache as the program reads its cache:
    * a version 5 index and uncompressed containers. Each listed group holds one file.
    */
   static final class MemoryArchive extends DataSource {
      final byte[] index;
      final byte[][] groups;

      /** Groups are {group id, file id}, in rising group order, with the file of each. */
      MemoryArchive(int[][] groupFiles, byte[][] files) {
         this.index = container(index(groupFiles, files, null));
         this.groups = new byte[(groupFiles.length == 0 ? 0 : groupFiles[groupFiles.length - 1][0]) + 1][];
         for(int i = 0; i < groupFiles.length; ++i) {
            this.groups[groupFiles[i][0]] = container(files[i]);
         }
      }

      /**
       * The version 5 index of such groups, each group's checksum that of its container; with
       * names, each group is named and its file named "".
       */
      static byte[] index(int[][] groupFiles, byte[][] files, String[] names) {
         PacketBuffer out = new PacketBuffer(new byte[64 + 20 * groupFiles.length]);
         out.writeByte(5, (byte)0);
         out.writeByte(names == null ? 0 : 1, (byte)0);
         out.writeShort(groupFiles.length, 0);
         int previous = 0;
         for(int[] group : groupFiles) {
            out.writeShort(group[0] - previous, 0);
            previous = group[0];
         }

         for(int i = 0; names != null && i < groupFiles.length; ++i) {
            out.writeIntBE(CacheReferenceTableTest.hash(names[i]), (byte)0);
         }

         // The checksums, then the versions, of each group.
         for(int i = 0; i < groupFiles.length; ++i) {
            byte[] group = container(files[i]);
            out.writeIntBE(PacketBuffer.checksumOf(group, group.length), (byte)0);
         }

         for(int i = 0; i < groupFiles.length; ++i) {
            out.writeIntBE(0, (byte)0);
         }

         for(int i = 0; i < groupFiles.length; ++i) {
            out.writeShort(1, 0);
         }

         for(int[] group : groupFiles) {
            out.writeShort(group[1], 0);
         }

         for(int i = 0; names != null && i < groupFiles.length; ++i) {
            out.writeIntBE(CacheReferenceTableTest.hash(""), (byte)0);
         }

         return Arrays.copyOf(out.data, out.offset * -1980757211);
      }

      static GroupCache open(int[][] groupFiles, byte[][] files) {
         return new GroupCache(new MemoryArchive(groupFiles, files), false, 1);
      }

      static byte[] container(byte[] payload) {
         PacketBuffer out = new PacketBuffer(new byte[payload.length + 5]);
         out.writeByte(0, (byte)0);
         out.writeIntBE(payload.length, (byte)0);
         out.writeByteArray(payload, 0, payload.length, (byte)0);
         return out.data;
      }

      PackedIndex getByIndex(int dummy) {
         return new PackedIndex(this.index, PacketBuffer.checksumOf(this.index, this.index.length), null);
      }

      byte[] getRange(int groupId, int dummy) {
         return this.groups[groupId];
      }

      byte[] getChunk(int i) { return null; }
      void seek(int position) { }
      PackedIndex getPrimary() { return null; }
      int indexOf(int first, int second) { return 0; }
      PackedIndex getSecondary() { return null; }
      PackedIndex getTertiary() { return null; }
      byte[] getBlock(int index) { return null; }
      void skip(int bytes) { }
      int getLength(int i) { return 0; }
      int getOffset(int i) { return 0; }
      int getFlags(int i) { return 0; }
      void setRange(int first, int second) { }
   }
}
