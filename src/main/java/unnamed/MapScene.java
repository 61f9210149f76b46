/*
 * Holds one loaded map scene: the square grid size taken from a map definition, the list of
 * 64-tile regions in view, their raw map, location, underwater and spawn bytes, and the renderer
 * and region loaders built from them. A load request enters through applyPlayerState, which picks
 * one of the loadRegions methods; that method sizes the grid through setMapDefinition, lists the
 * regions whose map file exists, and calls moveFocus to set the new origin and shift actors.
 * loadRunner (or runFrame) is then polled until it returns true: it fetches files, waits while
 * placement conflicts remain, and then builds terrain, locations and models. A scene built offline
 * is swapped with client.world and hands control over through client.loadLock, so the builder and
 * the thread that takes the lock must follow that wait and notify order. Many members appear again
 * under other names with the same body, and a few static script and packet helpers sit at the end.
 */
package unnamed;

import java.util.HashMap;

public class MapScene {
   /**
    * Shared by every scene and addressed by the group id from packRegionId; loading asks it
    * whether a region's map file exists, whether the group is loaded, reads the file bytes and
    * releases groups that drop out of range.
    */
   static GroupCache mapArchive;
   /**
    * Replaced with a fresh NpcUpdateReader on every build; the constructor starts it with four
    * zero arguments.
    */
   NpcUpdateReader overlay;
   /**
    * Kind of the last load request. isPrimary on it chooses between the whole-region path and the
    * chunk-table path throughout loading, and handleStateChange compares it with previousState to
    * decide whether NPCs are cleared.
    */
   SelectionHolder state;
   /**
    * Built anew near the end of each successful loadRunner pass and set back to null by
    * releaseViews or dropRenderer.
    */
   EngineContext renderer;
   GameConfig mapDef;
   /**
    * Underwater loader; only created when a build finds underwater data, otherwise left null after
    * releaseViews.
    */
   RegionLoader auxView;
   /**
    * Main loader with four planes, created on every build and read through getOverlayBytes and the
    * getMainView getters.
    */
   RegionLoader mainView;
   /**
    * Local grid corner in world tiles, recomputed by moveFocus from the centre; shiftEntities
    * measures actor moves against prevOrigin.
    */
   SceneCoord origin;
   SceneCoord prevOrigin;
   /**
    * Centre last passed to moveFocus; an unchanged centre without force makes moveFocus return
    * early.
    */
   int baseX;
   int baseY;
   /**
    * Width and height are always set together from the same definition size, so the grid is
    * square.
    */
   int width;
   int height;
   /**
    * Per-region NPC spawn file bytes. Only the camera-centred layouts allocate this array; the
    * message and chunk layouts leave it null, so loadRunner never reads spawn files and spawnLocs
    * is skipped for them.
    */
   byte[][] tileOverlays;
   /**
    * Despite its name, holds the summed totals returned by countPlacementConflicts in the last
    * loadRunner pass, not a byte count; a non-zero total holds the build back.
    */
   int loadedBytes;
   /**
    * CollisionData of four planes by width by height, replaced whenever a new map definition is
    * applied and cleared when the views are released.
    */
   CollisionData textureCache;
   /**
    * Marks a scene built in the background: it sends no packets, draws no loading text, sleeps
    * between build stages, and at the end swaps places with client.world. swapWith exchanges this
    * flag, so it can change after construction.
    */
   boolean offline;
   /**
    * Written only by the computeDrawDistance methods and copied across by syncFromShared.
    */
   int drawDistance;
   /**
    * Chunk grid of width >> 3 by height >> 3, rebuilt whenever the map definition changes.
    */
   TileGrid2 sceneData;
   /**
    * Table fetched from the archive group named by focus; null means the next loadRunner pass must
    * fetch it again, and moveFocus sets it to null on every move.
    */
   IdValueTable pathBuffer;
   /**
    * client.loopCycle value when the conflict total last changed; zero means no stall timer is
    * running.
    */
   int lastTick;
   /**
    * Random offset chosen on every build, always within [-0.05, 0.05).
    */
   float cameraJitter;
   /**
    * Definition source used to look up location records by id when shifting queued location
    * changes and when counting conflicts.
    */
   SettingsView fileStore;
   /**
    * Highest missing-group count seen since the last reset; getLoadPercent divides by it.
    */
   int maxCost;
   int[][] collisionFlags;
   byte[][][] tileSettings;
   int[][] tileData;
   /**
    * Region groups plus the focus table still not loaded, counted again from zero on each
    * loadRunner pass.
    */
   int missingCount;
   /**
    * DEFAULT after a reset, PENDING while groups are missing, OPEN while placement conflicts
    * remain, CLOSED once the build has started.
    */
   NetworkStatus loadStatus;
   int mapZoom;
   /**
    * Highest conflict total seen since the last reset; getProgressPercent divides by it.
    */
   int maxProgress;
   /**
    * Scene entry found at the grid centre by moveFocus; its name is the archive group that
    * pathBuffer is loaded from.
    */
   AnimSequence focus;
   /**
    * Number of valid entries at the front of regionIds and regionCrcs; the arrays themselves may
    * be longer.
    */
   int regionCount;
   /**
    * Region keys in the form (regionX << 8) + regionZ, used to work out tile offsets and to match
    * chunk sources.
    */
   int[] regionIds;
   /**
    * Read together with pendingLog: a build that finishes with pendingLog set logs the
    * milliseconds since startTime, then clears the flag.
    */
   public long startTime;
   byte[][] floorData;
   byte[][] objectData;
   /**
    * Archive group ids from packRegionId for the same regions as regionIds, in the same order; a
    * packing different from regionIds.
    */
   int[] regionCrcs;
   /**
    * Layout kind seen before the current one; compared with state in handleStateChange and
    * exchanged by swapWith.
    */
   SelectionHolder previousState;
   byte[][] decorData;
   /**
    * Indexed [plane][chunkX][chunkZ]; each entry holds a packed source chunk, or -1 for a chunk
    * with no source.
    */
   int[][][] packedTiles;
   public boolean pendingLog;
   byte[][] mapData;
   /**
    * Cache exported by dropRenderer before it drops the renderer and imported into the next
    * renderer at build time.
    */
   HashMap cacheMap;
   public static SlotTable sharedBuffer;
   public static int sharedCounter;

   public NpcUpdateReader getOverlay() {
      return this.overlay;
   }

   /**
    * Any RuntimeException is passed to ErrorReporter.wrapError with a short method tag and the
    * wrapped error is thrown; the same wrapper recurs in most members below.
    */
   public SelectionHolder getState(int guard) {
      try {
         return this.state;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.p(" + ')');
      }
   }

   public int[][] getTileData(byte guard) {
      try {
         return this.tileData;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.f(" + ')');
      }
   }

   /**
    * Reports fetch progress as 100 minus a scaled ratio of missingCount to its peak maxCost, so it
    * climbs toward 100 as groups arrive. maxCost only grows inside loadRunner and goes back to its
    * start value in the resetState methods.
    */
   public int getLoadPercent(byte guard) {
      try {
         return 100 - -1833489876 * this.missingCount / (this.maxCost * 808020913);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.a(" + ')');
      }
   }

   /**
    * Same shape as getLoadPercent, applied to the conflict total loadedBytes and its peak
    * maxProgress, so it climbs as conflicts clear.
    */
   public int getProgressPercent(int guard) {
      try {
         return 100 - this.loadedBytes * -905315308 / (-374750071 * this.maxProgress);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.o(" + ')');
      }
   }

   public SceneCoord getOrigin(byte guard) {
      try {
         return this.origin;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.l(" + ')');
      }
   }

   /**
    * Sets mapZoom to a fixed value and derives drawDistance from the grid width. A zero width
    * takes a fixed fallback; otherwise the width times 34.46 is truncated (a width of 104 gives
    * 3583). The stored value is then shifted left by two, and high-detail rendering subtracts a
    * further fixed amount. computeDrawDistanceB to E repeat the same steps.
    */
   public void computeDrawDistanceA() {
      this.mapZoom = 1939031672;
      // Width stays zero until a map definition is applied, so this branch covers a scene that has
      // not been sized yet.
      if(0 == this.width * 752446441) {
         this.drawDistance = -199527334;
      } else {
         this.drawDistance = (int)(752446441 * this.width * 34.46) * 1088260251;
      }

      this.drawDistance = (this.drawDistance * -746381933 << 2) * 1088260251;
      if(ScriptOps3.cachedHandler.isHighDetail()) {
         this.drawDistance -= 1156499968;
      }

   }

   public int getHeight(int guard) {
      try {
         return -339336641 * this.height;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.j(" + ')');
      }
   }

   public IdValueTable getPathBuffer(int guard) {
      try {
         return this.pathBuffer;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.k(" + ')');
      }
   }

   public TileGrid2 getSceneData(byte guard) {
      try {
         return this.sceneData;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.z(" + ')');
      }
   }

   public void setFileStore(SettingsView fileStore, byte guard) {
      try {
         this.fileStore = fileStore;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.x(" + ')');
      }
   }

   public int getMapZoom(int guard) {
      try {
         return this.mapZoom * 11039383;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.g(" + ')');
      }
   }

   public int getDrawDistance(byte guard) {
      try {
         return -746381933 * this.drawDistance;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.t(" + ')');
      }
   }

   /**
    * Resizes every per-tile array to match the new definition. Applying the same definition again
    * returns at once, so the existing arrays and their contents are kept.
    */
   void setMapDefinition(GameConfig definition, int guard) {
      try {
         if(this.mapDef == definition) {
            return;
         }

         // Width and height are both taken from definition.size, which keeps the grid square.
         this.width = (this.height = 946757273 * definition.size) * 1147456487;
         // One packed entry per 8 by 8 chunk on each of four planes; a size of 104 gives 13 by 13
         // chunks per plane.
         this.packedTiles = new int[4][this.width * 752446441 >> 3][this.height * -339336641 >> 3];
         this.tileData = new int[this.width * 752446441][this.height * -339336641];
         this.collisionFlags = new int[752446441 * this.width][-339336641 * this.height];
         this.tileSettings = new byte[4][this.width * 752446441][-339336641 * this.height];
         this.textureCache = new CollisionData(4, 752446441 * this.width, this.height * -339336641);
         // sceneData is rebuilt without keeping its interaction, because its chunk grid has to
         // match the new size.
         this.rebuildSceneData(false, 2082578021);
         // The reach grid is reallocated here too, so it matches the new grid size.
         SceneRenderer.allocReachGrid();
         // mapDef is recorded only after all the allocations succeed, so a resize that throws is
         // tried again on the next call.
         this.mapDef = definition;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ac(" + ')');
      }
   }

   /**
    * Returns the main loader's overlay bytes for one plane. The result is null when there is no
    * main view, when it has no overlay table, or when that plane has no data.
    */
   public byte[][] getOverlayBytes(int plane, int guard) {
      try {
         if(this.mainView != null && null != this.mainView.overlayData && this.mainView.overlayData[plane] != null) {
            return this.mainView.overlayData[plane];
         }

         return (byte[][])null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.d(" + ')');
      }
   }

   /**
    * Clears load progress before a new load so both percentages start over. maxCost and
    * maxProgress get fixed non-zero start values instead of zero, and a lastTick of zero means the
    * stall timer is stopped.
    */
   public void resetStateA() {
      this.loadStatus = NetworkStatus.DEFAULT;
      this.missingCount = 0;
      this.maxCost = -2086142639;
      this.loadedBytes = 0;
      this.maxProgress = 82637241;
      this.lastTick = 0;
   }

   public RegionLoader getMainView() {
      return this.mainView;
   }

   /**
    * Drops both loaders, clears the textureCache and sceneData caches, then releases the renderer.
    * Unlike dropRenderer, this does not export cacheMap first, so the renderer's cache is lost.
    */
   void releaseViews() {
      this.auxView = null;
      this.mainView = null;
      if(null != this.textureCache) {
         this.textureCache.clear((byte)44);
      }

      if(this.sceneData != null) {
         this.sceneData.clearCaches((byte)113);
      }

      if(null != this.renderer) {
         this.renderer.release(1691991339);
         this.renderer = null;
      }

   }

   public RegionLoader getMainViewAlt() {
      return this.mainView;
   }

   public int[][] getCollisionFlags(int guard) {
      try {
         return this.collisionFlags;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.i(" + ')');
      }
   }

   public void resetOrigin() {
      this.origin = new SceneCoord();
      this.baseY = 0;
      this.baseX = 0;
   }

   public void setTileSettings(byte[][][] tileSettings, byte guard) {
      try {
         this.tileSettings = tileSettings;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.r(" + ')');
      }
   }

   public RegionLoader getViewAt(int guard) {
      try {
         return this.mainView;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.y(" + ')');
      }
   }

   public int getHeightAlt() {
      return -339336641 * this.height;
   }

   /**
    * Re-applies interaction to sceneData with no snapshot; repaintSceneAll does the same inside
    * the error wrapper.
    */
   public void repaintScene() {
      this.sceneData.setInteractionAndMove(this, null, 0, -1555909647);
   }

   /**
    * Flushes pending events, then saves the renderer's cache into cacheMap while the renderer is
    * still alive, and only then releases it; the next build imports that map.
    */
   public void dropRenderer(byte guard) {
      try {
         if(this.renderer != null) {
            EventMessage.flush(1457215266);
            this.cacheMap = this.renderer.exportCache(1257968620);
            this.renderer.release(-277427131);
            this.renderer = null;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.h(" + ')');
      }
   }

   public void resetStateB(byte guard) {
      try {
         this.loadStatus = NetworkStatus.DEFAULT;
         this.missingCount = 0;
         this.maxCost = -2086142639;
         this.loadedBytes = 0;
         this.maxProgress = 82637241;
         this.lastTick = 0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.s(" + ')');
      }
   }

   /**
    * Replaces sceneData with a new grid of width >> 3 by height >> 3 chunks. With keepState true
    * and an old grid present, the old grid's interaction is captured first and applied to the new
    * grid; otherwise the new grid starts without one.
    */
   public void rebuildSceneData(boolean keepState, int guard) {
      try {
         AnimState snapshot = null;
         if(this.sceneData != null && keepState) {
            snapshot = this.sceneData.getInteraction(1899130859);
         }

         this.sceneData = new TileGrid2(ScriptOps3.cachedHandler, InterfaceStore.spriteArchive, 752446441 * this.width >> 3, -339336641 * this.height >> 3);
         if(null != snapshot) {
            this.sceneData.setInteractionAndMove(this, snapshot, 0, -2132333343);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ah(" + ')');
      }
   }

   public void repaintSceneAll(int guard) {
      try {
         this.sceneData.setInteractionAndMove(this, null, 0, -1953807214);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ak(" + ')');
      }
   }

   /**
    * Same computation as computeDrawDistanceA, inside the error wrapper; loadRunner calls this
    * version.
    */
   public void computeDrawDistanceB(int guard) {
      try {
         this.mapZoom = 1939031672;
         if(0 == this.width * 752446441) {
            this.drawDistance = -199527334;
         } else {
            this.drawDistance = (int)(752446441 * this.width * 34.46) * 1088260251;
         }

         this.drawDistance = (this.drawDistance * -746381933 << 2) * 1088260251;
         if(ScriptOps3.cachedHandler.isHighDetail()) {
            this.drawDistance -= 1156499968;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.al(" + ')');
      }
   }

   /**
    * Exchanges the offline flags and previousState with other, points each scene's prevOrigin at
    * the other scene's origin, and copies other's sceneData state into this scene's grid.
    */
   void swapWith(MapScene other, byte guard) {
      try {
         boolean otherOffline = other.offline;
         other.offline = this.offline;
         this.offline = otherOffline;
         SelectionHolder otherPrevious = other.previousState;
         other.previousState = this.previousState;
         this.previousState = otherPrevious;
         // After this cross-link, a later shiftEntities on this scene measures the move from the
         // other grid's corner to this one. loadRunner depends on that when it shifts actors after
         // swapping in.
         other.prevOrigin = this.origin;
         this.prevOrigin = other.origin;
         this.sceneData.copyStateFrom(other.getSceneData((byte)66), (byte)-39);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.as(" + ')');
      }
   }

   /**
    * An offline scene takes every map array, cache, count and position of client.world by
    * reference, so both scenes share the same arrays until one of them reallocates. An online
    * scene instead moves client.gameState one step: 14 to 13, 5 to 12, 7 to 10, 8 to 15 and 0 to
    * 18; any other state is left unchanged.
    */
   public void syncFromShared(int guard) {
      try {
         if(this.offline) {
            // Progress counters are reset first, so this scene's percentages start over while it
            // shares the world's data.
            this.resetStateB((byte)85);
            MapScene active = client.world;
            this.regionCount = 1 * active.regionCount;
            this.regionIds = active.regionIds;
            this.regionCrcs = active.regionCrcs;
            this.mapData = active.mapData;
            this.objectData = active.objectData;
            this.tileOverlays = active.tileOverlays;
            this.floorData = active.floorData;
            this.decorData = active.decorData;
            this.textureCache = active.textureCache;
            this.sceneData = active.sceneData;
            this.packedTiles = active.packedTiles;
            this.mapZoom = active.mapZoom * 1;
            this.drawDistance = 1 * active.drawDistance;
            this.focus = active.focus;
            this.pathBuffer = active.pathBuffer;
            this.tileData = active.tileData;
            this.collisionFlags = active.collisionFlags;
            this.tileSettings = active.tileSettings;
            this.state = active.state;
            this.mapDef = active.mapDef;
            this.origin = active.origin;
            this.prevOrigin = active.prevOrigin;
            this.baseX = active.baseX * 1;
            this.baseY = 1 * active.baseY;
            this.width = active.width * 1;
            this.height = 1 * active.height;
         } else if(14 == client.gameState * 487402729) {
            ConfigDefinition2.setGameState(13, -1976104883);
         } else if(client.gameState * 487402729 == 5) {
            ConfigDefinition2.setGameState(12, -2116403663);
         } else if(client.gameState * 487402729 == 7) {
            ConfigDefinition2.setGameState(10, -2054172489);
         } else if(8 == 487402729 * client.gameState) {
            ConfigDefinition2.setGameState(15, -1960382888);
         } else if(487402729 * client.gameState == 0) {
            ConfigDefinition2.setGameState(18, -1954923558);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ai(" + ')');
      }
   }

   /**
    * Stores the request kind as state, then picks a loader. DISABLED rebuilds around the camera,
    * NONE_ALT reads a region list from the buffer, ENABLED lays out the RegionChunk entries, and
    * any other kind that passes isPrimary reads a chunk table. A kind that matches none of these
    * only changes state.
    */
   public void applyPlayerState(Request source, byte guard) {
      try {
         this.state = source.kind;
         if(this.state == SelectionHolder.DISABLED) {
            this.loadRegionsB((byte)123);
         } else if(SelectionHolder.NONE_ALT == this.state) {
            this.loadRegionsA(source.buffer, -90821184);
         } else if(this.state == SelectionHolder.ENABLED) {
            this.loadRegionsC(1970143527);
         } else if(this.state.isPrimary(-2134606667)) {
            this.loadRegionsD(source.buffer, 337191674);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ag(" + ')');
      }
   }

   public TileGrid2 getSceneDataAlt() {
      return this.sceneData;
   }

   /**
    * Reads a centre and a size from the request and lists every region around the centre whose map
    * file exists. Spawn data is never requested for this layout, so spawnLocs does not run for it.
    */
   void loadRegionsA(BitBuffer buffer, int guard) {
      try {
         // Fields are read in a fixed order: centre x, size id, region count, centre z, then the
         // force byte. That order must match the sender's.
         int centerX = buffer.readShortBE2(-607253294);
         int sizeId = buffer.readUnsignedByte(-1453577349);
         int count = buffer.readShortBE2(1912745084);
         int centerZ = buffer.readUnsignedShort((byte)-35);
         // force is true only when the byte read through readByteSubtract128c equals exactly 1.
         boolean force = buffer.readByteSubtract128c(-16777216) == 1;
         // NPC clearing runs before the grid changes, comparing the state set by applyPlayerState
         // with previousState.
         if(!this.offline) {
            this.handleStateChangeB((byte)99);
         }

         // The size id is looked up as a map definition; an unchanged definition keeps the current
         // arrays.
         this.setMapDefinition(BufferReader.findEntryByValue(sizeId, 403592426), 2055923751);
         // Arrays are sized from the count the sender gave; found fills them in order from index
         // 0.
         this.regionIds = new int[count];
         this.regionCrcs = new int[count];
         this.mapData = new byte[count][];
         this.objectData = new byte[count][];
         // No spawn slots, so loadRunner skips spawn files for this layout.
         this.tileOverlays = (byte[][])null;
         this.floorData = new byte[count][];
         this.decorData = new byte[count][];
         int found = 0;

         // The range covers half the grid on each side of the centre, taken in 8-chunk regions.
         // With a width of 64 and a centre x of 100, x runs from (100 - 4) / 8 = 12 to (100 + 4) /
         // 8 = 13.
         for(int regionX = (centerX - (752446441 * this.width >> 4)) / 8; regionX <= (centerX + (this.width * 752446441 >> 4)) / 8; ++regionX) {
            for(int regionZ = (centerZ - (this.height * -339336641 >> 4)) / 8; regionZ <= (centerZ + (this.height * -339336641 >> 4)) / 8; ++regionZ) {
               // A region is listed only when its map file exists in the archive. Missing regions
               // leave no gap in the arrays, so found can end up below count.
               if(MapScene.mapArchive.isFileValid(this.packRegionId(regionX, regionZ, (short)-3667), -2115841181 * MapFileType.MAP.fileId, (byte)-113)) {
                  // regionIds keep x above bit 8 and z in the low byte, so region (12, 13) becomes
                  // 3085, while regionCrcs gets packRegionId(12, 13) = 12 | 13 << 7 = 1676.
                  this.regionIds[found] = (regionX << 8) + regionZ;
                  this.regionCrcs[found] = this.packRegionId(regionX, regionZ, (short)-21686);
                  ++found;
               }
            }
         }

         this.regionCount = -455211441 * found;
         // Mode 15 keeps every NPC during the shift and moves the camera focus along with the
         // grid.
         this.moveFocus(centerX, centerZ, 15, force, 179925502);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.aq(" + ')');
      }
   }

   /**
    * Rebuilds around the current camera instead of a server message. The size comes from
    * spriteSettings and the centre from the origin plus the camera position. The player is reset
    * to plane 0 at local 8, 8, and up to 18 regions are listed, with spawn slots allocated.
    */
   void loadRegionsB(byte guard) {
      try {
         this.setMapDefinition(BufferReader.findEntryByValue(ConfigRegistry.current.spriteSettings.getLevel(-2121389540), -1512411755), 1768460215);
         int originX = -494362861 * this.origin.x;
         int originZ = this.origin.z * 1139830351;
         // origin >> 3 turns origin tiles into 8-tile chunks; the camera value shifted right by 12
         // is added to give the centre in chunks.
         int centerX = (originX >> 3) + (GameState.cameraX * 674126929 >> 12);
         int centerZ = (originZ >> 3) + (ArchiveLoader3.cameraZ * 1856271875 >> 12);
         // The plane is reset both in the scene cache and in LocationEffect before the position
         // moves to 8, 8.
         ScriptOps4.sceneCache.plane = 0;
         LocationEffect.playerPlane = 0;
         ScriptOps4.sceneCache.resetPosition(8, 8, 2142485864);
         // The capacity is fixed at 18 here rather than read from a message; found indexes into
         // these arrays.
         int capacity = 18;
         this.regionIds = new int[capacity];
         this.regionCrcs = new int[capacity];
         this.mapData = new byte[capacity][];
         this.objectData = new byte[capacity][];
         // Unlike the message-driven layouts, spawn slots are allocated here, so loadRunner
         // fetches the spawn files and spawnLocs places their NPCs.
         this.tileOverlays = new byte[capacity][];
         this.floorData = new byte[capacity][];
         this.decorData = new byte[capacity][];
         int found = 0;

         // Same range rule as loadRegionsA, worked out around the camera-derived centre.
         for(int regionX = (centerX - (752446441 * this.width >> 4)) / 8; regionX <= (centerX + (752446441 * this.width >> 4)) / 8; ++regionX) {
            for(int regionZ = (centerZ - (-339336641 * this.height >> 4)) / 8; regionZ <= ((-339336641 * this.height >> 4) + centerZ) / 8; ++regionZ) {
               int regionId = (regionX << 8) + regionZ;
               if(MapScene.mapArchive.isFileValid(this.packRegionId(regionX, regionZ, (short)-10688), -2115841181 * MapFileType.MAP.fileId, (byte)-12)) {
                  this.regionIds[found] = regionId;
                  this.regionCrcs[found] = this.packRegionId(regionX, regionZ, (short)-18764);
                  ++found;
               }
            }
         }

         this.regionCount = found * -455211441;
         int nextState;
         // Next game state depends on the current one: 14 gives 13, 7 gives 10, 5 gives 12 and 0
         // gives 18. Any other state throws a RuntimeException whose message is the state number,
         // before anything is moved.
         if(client.gameState * 487402729 == 14) {
            nextState = 13;
         } else if(7 == 487402729 * client.gameState) {
            nextState = 10;
         } else if(5 == client.gameState * 487402729) {
            nextState = 12;
         } else {
            if(client.gameState * 487402729 != 0) {
               throw new RuntimeException("" + client.gameState * 487402729);
            }

            nextState = 18;
         }

         // force is false, so a centre that has not changed skips the move and the actor shift.
         this.moveFocus(centerX, centerZ, nextState, false, 1872540833);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ax(" + ')');
      }
   }

   /**
    * Lays out the grid from the RegionChunk entries on the default definition. Every chunk of
    * packedTiles is first cleared to -1, then each entry copies a rectangle of source chunks into
    * its target position with its rotation. Finally the distinct source regions whose map exists
    * are listed.
    */
   void loadRegionsC(int guard) {
      try {
         // previousState is set here directly, because handleStateChange leaves it alone whenever
         // ENABLED is involved.
         this.previousState = this.state;
         this.setMapDefinition(GameConfig.DEFAULT, 1757441451);

         // Clearing to -1 marks every chunk as having no source; the chunk loaders later fill the
         // chunks still at -1 with empty terrain.
         for(int plane = 0; plane < 4; ++plane) {
            for(int chunkX = 0; chunkX < this.width * 752446441 >> 3; ++chunkX) {
               for(int chunkZ = 0; chunkZ < this.height * -339336641 >> 3; ++chunkZ) {
                  this.packedTiles[plane][chunkX][chunkZ] = -1;
               }
            }
         }

         // First pass over the chunk list: it writes the packed source of each chunk into its
         // rotated target cell.
         for(RegionChunk chunk = (RegionChunk)RegionChunk.chunks.takeNextNode((short)-4916); null != chunk; chunk = (RegionChunk)RegionChunk.chunks.pollCursor((byte)-94)) {
            int rotation = -296642843 * chunk.rotation;
            // Odd rotations (1 and 3) swap the row and column axes when writing to the target.
            int swapAxes = 1 == (rotation & 1) ? 1 : 0;
            int sourceX = 2003187139 * chunk.sourceX >> 3;
            int sourceZ = chunk.sourceZ * -1786010397 >> 3;
            int targetX = chunk.targetX * -584669001;
            int targetZ = 980679781 * chunk.targetZ;
            int sourcePlane = chunk.sourcePlane * -447931561;
            int targetPlane = -593288091 * chunk.targetPlane;
            int sizeX = 1540530451 * chunk.sizeX;
            int sizeZ = chunk.sizeZ * -497574389;
            int row = 0;
            int columnStart = 0;
            int columnStep = 1;
            int rowStep = 1;
            // Rotation sets where the column and row counters start and which way they step: 0
            // walks both up from 0, 1 walks columns down from sizeX - 1, 2 walks both down, and 3
            // walks rows down from sizeZ - 1. For rotation 1 with sizeX 2 and sizeZ 1, source x
            // lands at target (targetX, targetZ + 1) and x + 1 at (targetX, targetZ).
            if(1 == rotation) {
               columnStart = sizeX - 1;
               columnStep = -1;
            } else if(2 == rotation) {
               columnStart = sizeX - 1;
               row = sizeZ - 1;
               columnStep = -1;
               rowStep = -1;
            } else if(3 == rotation) {
               row = sizeZ - 1;
               columnStep = 1;
               rowStep = -1;
            }

            // z and x walk the source chunks, while row and column follow the matching target
            // offsets in step with them.
            int z = sourceZ;
            while(z < sourceZ + sizeZ) {
               int column = columnStart;
               int x = sourceX;
               while(x < sizeX + sourceX) {
                  // packed: source plane << 24 | source x << 14 | source z << 3 | rotation << 1
                  if(swapAxes != 0) {
                     // With source plane 1, x 400, z 200 and rotation 1, the packed value is
                     // 16777216 + 6553600 + 1600 + 2 = 23332418.
                     this.packedTiles[targetPlane][row + targetX][targetZ + column] = (z << 3) + ((sourcePlane << 24) + (x << 14)) + (rotation << 1);
                  } else {
                     this.packedTiles[targetPlane][targetX + column][targetZ + row] = (rotation << 1) + ((z << 3) + ((x << 14) + (sourcePlane << 24)));
                  }

                  ++x;
                  column += columnStep;
               }

               ++z;
               row += rowStep;
            }
         }

         // Region arrays take their capacity from client.regionChunkCount.
         int capacity = 646357225 * client.regionChunkCount;
         this.regionIds = new int[capacity];
         this.regionCrcs = new int[capacity];
         this.mapData = new byte[capacity][];
         this.objectData = new byte[capacity][];
         // No spawn slots for this layout, so spawnLocs does not run.
         this.tileOverlays = (byte[][])null;
         this.floorData = new byte[capacity][];
         this.decorData = new byte[capacity][];
         int found = 0;

         for(RegionChunk chunk = (RegionChunk)RegionChunk.chunks.takeNextNode((short)-8936); null != chunk; chunk = (RegionChunk)RegionChunk.chunks.pollCursor((byte)-1)) {
            // Second pass: works out which regions each entry's source rectangle touches. max
            // starts one past the end and is pulled back by one when it lands on a multiple of 8,
            // so the next region is not counted. With a min x of 16 and a size of 8, max becomes
            // 23, and only region 2 is listed.
            int minX = chunk.sourceX * 2003187139 >>> 3;
            int minZ = chunk.sourceZ * -1786010397 >>> 3;
            int maxX = chunk.sizeX * 1540530451 + minX;
            if(0 == (maxX & 7)) {
               --maxX;
            }

            int maxRegionX = maxX >>> 3;
            int maxZ = minZ + chunk.sizeZ * -497574389;
            if((maxZ & 7) == 0) {
               --maxZ;
            }

            int maxRegionZ = maxZ >>> 3;

            for(int regionX = minX >>> 3; regionX <= maxRegionX; ++regionX) {
               int regionZ = minZ >>> 3;
               while(regionZ <= maxRegionZ) {
                  // The OR gives the same key as the addition used elsewhere, as long as z stays
                  // below 256.
                  int regionId = regionX << 8 | regionZ;
                  int index = 0;
                  // Scans the regions found so far. A match skips this z; only a region not yet
                  // listed whose map exists is appended, so each region appears once.
                  while(true) {
                     if(index < found) {
                        if(this.regionIds[index] != regionId) {
                           ++index;
                           continue;
                        }
                     } else if(MapScene.mapArchive.isFileValid(this.packRegionId(regionX, regionZ, (short)-14307), -2115841181 * MapFileType.MAP.fileId, (byte)-107)) {
                        this.regionIds[found] = regionId;
                        this.regionCrcs[found] = this.packRegionId(regionX, regionZ, (short)-11841);
                        ++found;
                     }

                     ++regionZ;
                     break;
                  }
               }
            }
         }

         // Only the front found entries are valid; the rest of the capacity stays empty.
         this.regionCount = -455211441 * found;
         // The centre is the grid's own midpoint in chunks, so the origin comes out at 0, 0. With
         // a width of 104 that is (6 - 6) * 8 = 0, and target chunks stay in local coordinates.
         this.moveFocus(this.width * 752446441 >> 4, this.height * -339336641 >> 4, 15, false, -171716567);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.am(" + ')');
      }
   }

   /**
    * Packs a region pair into an archive group id, with x in the low bits and z shifted left by 7;
    * (50, 50) gives 50 | 6400 = 6450.
    */
   int packRegionId(int regionX, int regionZ, short guard) {
      try {
         return regionX | regionZ << 7;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.aj(" + ')');
      }
   }

   /**
    * Clears every NPC when the layout kind changes in a way the code treats as incompatible.
    * Nothing happens when either the new or the previous state is ENABLED. Otherwise the NPCs are
    * cleared when state is VISIBLE or BOTH, or when state differs from previousState and either of
    * them is NONE_ALT. Each NPC is detached, both counts go to zero and npcTable is emptied;
    * previousState then catches up with state.
    */
   void handleStateChangeA() {
      if(this.state != SelectionHolder.ENABLED && SelectionHolder.ENABLED != this.previousState) {
         if(SelectionHolder.VISIBLE == this.state || this.state == SelectionHolder.BOTH || this.state != this.previousState && (this.state == SelectionHolder.NONE_ALT || SelectionHolder.NONE_ALT == this.previousState)) {
            for(Wrapper wrapper : (Iterable<Wrapper>)client.npcTable) {
               OwnerMatcher.detachFor((NpcActor)wrapper.value, -1864712966);
            }

            client.npcCount = 0;
            client.npcEntryCount = 0;
            client.npcTable.clear((byte)1);
         }

         this.previousState = this.state;
      }
   }

   /**
    * Same logic as handleStateChangeA inside the error wrapper; the load methods call this
    * version.
    */
   void handleStateChangeB(byte guard) {
      try {
         if(this.state != SelectionHolder.ENABLED && SelectionHolder.ENABLED != this.previousState) {
            if(SelectionHolder.VISIBLE == this.state || this.state == SelectionHolder.BOTH || this.state != this.previousState && (this.state == SelectionHolder.NONE_ALT || SelectionHolder.NONE_ALT == this.previousState)) {
               for(Wrapper wrapper : (Iterable<Wrapper>)client.npcTable) {
                  OwnerMatcher.detachFor((NpcActor)wrapper.value, -1932810402);
               }

               client.npcCount = 0;
               client.npcEntryCount = 0;
               client.npcTable.clear((byte)1);
            }

            this.previousState = this.state;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ab(" + ')');
      }
   }

   /**
    * Moves the grid so it is centred on the given chunk coordinates. A client.gameMode of 0 is
    * switched first, and an offline scene throws IllegalStateException instead. The method returns
    * early when force is false and the centre is unchanged. Otherwise it records the centre, sets
    * the game state and loading text when online, keeps the old origin, computes the new origin
    * and focus, drops pathBuffer, and shifts actors when online.
    */
   void moveFocus(int chunkX, int chunkZ, int nextState, boolean force, int guard) {
      try {
         if(0 == client.gameMode * 1947779665) {
            if(this.offline) {
               throw new IllegalStateException();
            }

            client.gameMode = -2040019279;
            client.activeInterfaceId = 118034969;
         }

         // An equal centre with force false means the grid, origin and actors are already in
         // place.
         if(!force && -1985278995 * this.baseX == chunkX && chunkZ == 1838122443 * this.baseY) {
            return;
         }

         // baseX and baseY are stored before the origin is worked out, because the origin formula
         // reads them.
         this.baseX = 478087653 * chunkX;
         this.baseY = chunkZ * 1044477923;
         if(!this.offline) {
            ConfigDefinition2.setGameState(nextState, -2119554755);
            SplashScreen.drawTextBox(LanguageTable.loadingText.getString(client.language, 729197051), true, ScriptOps3.cachedHandler, UiUtil.renderer, HashStringImpl.sharedState, -617478343);
         }

         // With no origin yet, the previous origin becomes 0, 0, 0, so shiftEntities measures its
         // delta from zero.
         if(this.origin != null) {
            this.prevOrigin = this.origin;
         } else {
            this.prevOrigin = new SceneCoord(0, 0, 0);
         }

         // The origin is the grid's low corner in tiles, (centre - width >> 4) * 8. With a width
         // of 64 and a centre x of 100 that is (100 - 4) * 8 = 768.
         this.origin = new SceneCoord(0, (-1985278995 * this.baseX - (this.width * 752446441 >> 4)) * 8, 8 * (1838122443 * this.baseY - (-339336641 * this.height >> 4)));
         // Focus is looked up at the grid's centre tile; the z term also uses the width, which
         // equals the height because the grid is square.
         this.focus = AudioOptions.findSceneAt(-494362861 * this.origin.x + this.width * 752446441 / 2, 752446441 * this.width / 2 + 1139830351 * this.origin.z);
         // Dropping pathBuffer makes the next loadRunner pass fetch the table for the new focus.
         this.pathBuffer = null;
         // Offline scenes skip the shift here; they shift with mode 15 only after swapping into
         // client.world.
         if(!this.offline) {
            this.shiftEntities(nextState, (byte)44);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.af(" + ')');
      }
   }

   /**
    * Moves every client-side actor, marker and queued location from the previous origin's frame
    * into the current one, by deltaX and deltaZ tiles; positions move 512 units per tile. Mode 15
    * keeps all NPCs and shifts the camera focus; any other mode drops the NPCs, locations and
    * buckets that end up outside the grid and moves the camera and targets instead. The scene
    * queues and caches are cleared at the end.
    */
   void shiftEntities(int mode, byte guard) {
      try {
         // The delta is the new origin minus the previous one: an origin moving from 768 to 832
         // gives deltaX 64, so every actor's local x falls by 64 tiles.
         int deltaX = -494362861 * this.origin.x - -494362861 * this.prevOrigin.x;
         int deltaZ = this.origin.z * 1139830351 - this.prevOrigin.z * 1139830351;
         // Mode 15 keeps every NPC wherever it ends up.
         if(15 == mode) {
            for(int index = 0; index < client.npcEntryCount * 655704257; ++index) {
               Wrapper wrapper = client.npcs[index];
               if(wrapper != null) {
                  NpcActor npc = (NpcActor)wrapper.value;

                  // Path steps are in tiles and positions in units 512 times larger, so both move
                  // by the same distance.
                  for(int step = 0; step < npc.pathXs.length; ++step) {
                     npc.pathXs[step] -= deltaX;
                     npc.pathYs[step] -= deltaZ;
                  }

                  // A pooled vector is obtained, changed, applied back to the actor and released,
                  // once per NPC.
                  Vector3 position = Vector3.obtain(npc.getLocalTransform().position);
                  position.x -= (float)(deltaX * 512);
                  position.z -= (float)(deltaZ * 512);
                  npc.applyTransform(position);
                  position.release();
               }
            }
         } else {
            // removed records whether any NPC was unlinked; the dense npcs array is rebuilt only
            // in that case.
            boolean removed = false;
            // npcCount restarts at zero and counts only the NPCs that stay in range.
            client.npcCount = 0;
            // Upper position limits, derived from the grid size and reduced by 512.
            int maxX = -1294478848 * this.width - 512;
            int maxZ = this.height * -1941668352 - 512;

            for(int index = 0; index < client.npcEntryCount * 655704257; ++index) {
               Wrapper wrapper = client.npcs[index];
               if(wrapper != null) {
                  NpcActor npc = (NpcActor)wrapper.value;
                  Vector3 position = Vector3.obtain(npc.getLocalTransform().position);
                  position.x -= (float)(512 * deltaX);
                  position.z -= (float)(deltaZ * 512);
                  npc.applyTransform(position);
                  // An NPC is kept only when its new position is in range and every path step lies
                  // on the grid. Otherwise its definition is cleared and its wrapper unlinked from
                  // the table.
                  if((int)position.x >= 0 && (int)position.x <= maxX && (int)position.z >= 0 && (int)position.z <= maxZ) {
                     boolean inside = true;

                     // Every step is shifted even after one is found off the grid, so the whole
                     // path of a kept NPC is converted.
                     for(int step = 0; step < npc.pathXs.length; ++step) {
                        npc.pathXs[step] -= deltaX;
                        npc.pathYs[step] -= deltaZ;
                        if(npc.pathXs[step] < 0 || npc.pathXs[step] >= this.width * 752446441 || npc.pathYs[step] < 0 || npc.pathYs[step] >= this.height * -339336641) {
                           inside = false;
                        }
                     }

                     if(inside) {
                        // Kept NPCs are appended to npcIndices using their worldLevel value.
                        client.npcIndices[(client.npcCount += 1861412097) * 887495425 - 1] = -1633046203 * npc.worldLevel;
                     } else {
                        npc.replaceDefinition(null, (byte)-34);
                        wrapper.unlink((short)-3269);
                        removed = true;
                     }
                  } else {
                     npc.replaceDefinition(null, (byte)-42);
                     wrapper.unlink((short)-8289);
                     removed = true;
                  }

                  position.release();
               }
            }

            if(removed) {
               // npcs is refilled from npcTable in iteration order, and npcEntryCount is set from
               // the table's node count. Slots past that count are not cleared here.
               client.npcEntryCount = client.npcTable.countNodes(-1619568063) * -1117827263;
               int slot = 0;

               for(Wrapper wrapper : (Iterable<Wrapper>)client.npcTable) {
                  client.npcs[slot++] = wrapper;
               }
            }
         }

         // The first 2048 player slots are shifted; players are never removed here.
         for(int index = 0; index < 2048; ++index) {
            PlayerActor player = client.players[index];
            if(null != player) {
               for(int step = 0; step < player.pathXs.length; ++step) {
                  player.pathXs[step] -= deltaX;
                  player.pathYs[step] -= deltaZ;
               }

               Vector3 position = Vector3.obtain(player.getLocalTransform().position);
               position.x -= (float)(512 * deltaX);
               position.z -= (float)(deltaZ * 512);
               player.applyTransform(position);
               position.release();
            }
         }

         // Hint arrow offsets move by the same delta, each scaled by its own factor.
         ModelCache[] entries = client.hintArrows;

         for(int index = 0; index < entries.length; ++index) {
            ModelCache entry = entries[index];
            if(null != entry) {
               entry.offsetX -= deltaX * 1216052736;
               entry.offsetY -= 669620736 * deltaZ;
            }
         }

         // Queued location changes shift by the delta. Their footprint comes from the definition,
         // with the two sizes swapped when baseLevel is odd.
         for(MoveRequest loc = (MoveRequest)MoveRequest.primaryList.takeNextNode((short)9222); null != loc; loc = (MoveRequest)MoveRequest.primaryList.pollCursor((byte)-5)) {
            loc.tileX -= -1245650829 * deltaX;
            loc.tileY -= 669264177 * deltaZ;
            ObjectDefinition5 definition = (ObjectDefinition5)this.fileStore.getRecord(-63519539 * loc.targetHeight, -1963213412);
            int sizeX;
            int sizeZ;
            if((979376035 * loc.baseLevel & 1) == 0) {
               sizeX = definition.ambientLight * 1268289173;
               sizeZ = 526263451 * definition.contrast;
            } else {
               sizeX = 526263451 * definition.contrast;
               sizeZ = 1268289173 * definition.ambientLight;
            }

            // A location is dropped when its footprint lies wholly outside the grid on any side.
            // State BOTH_ALT keeps every location.
            if(SelectionHolder.BOTH_ALT != this.state && (sizeX + 1907147963 * loc.tileX <= 0 || loc.tileY * 1228443601 + sizeZ <= 0 || 1907147963 * loc.tileX >= this.width * 752446441 || 1228443601 * loc.tileY >= -339336641 * this.height)) {
               loc.unlink((short)-7873);
            }
         }

         // Second list, with the same shift and bounds test as the first.
         for(MoveRequest loc = (MoveRequest)MoveRequest.secondaryList.takeNextNode((short)25576); null != loc; loc = (MoveRequest)MoveRequest.secondaryList.pollCursor((byte)-57)) {
            loc.tileX -= -1245650829 * deltaX;
            loc.tileY -= deltaZ * 669264177;
            ObjectDefinition5 definition = (ObjectDefinition5)this.fileStore.getRecord(-63519539 * loc.targetHeight, 274749553);
            int sizeX;
            int sizeZ;
            if((loc.baseLevel * 979376035 & 1) == 0) {
               sizeX = definition.ambientLight * 1268289173;
               sizeZ = definition.contrast * 526263451;
            } else {
               sizeX = definition.contrast * 526263451;
               sizeZ = definition.ambientLight * 1268289173;
            }

            if(this.state != SelectionHolder.BOTH_ALT && (1907147963 * loc.tileX + sizeX <= 0 || sizeZ + loc.tileY * 1228443601 <= 0 || loc.tileX * 1907147963 >= this.width * 752446441 || loc.tileY * 1228443601 >= -339336641 * this.height)) {
               loc.unlink((short)-4586);
            }
         }

         // Each bucket key holds the plane in bits 28-29, x in bits 0-13 and z in bits 14-27 of
         // the value as read; x and z become local by subtracting the origin.
         for(LocationBucket bucket = (LocationBucket)client.locationBuckets.firstNode((byte)-11); null != bucket; bucket = (LocationBucket)client.locationBuckets.nextInBucket(292963226)) {
            int plane = (int)(-2329590788501447949L * bucket.key >> 28 & 3L);
            int localX = (int)(bucket.key * -2329590788501447949L & 0x3fffL) - -494362861 * this.origin.x;
            int localZ = (int)(-2329590788501447949L * bucket.key >> 14 & 0x3fffL) - this.origin.z * 1139830351;
            // Buckets are only placed or dropped while a renderer exists. One inside both the grid
            // and the renderer's size is placed again when the renderer has tiles; one outside is
            // unlinked unless state is BOTH_ALT.
            if(null != this.renderer) {
               if(localX >= 0 && localZ >= 0 && localX < this.width * 752446441 && localZ < this.height * -339336641 && localX < 24531685 * this.renderer.sizeX && localZ < 2034971837 * this.renderer.sizeZ) {
                  if(this.renderer.tiles != null) {
                     IdValueTable.placeLocation(plane, localX, localZ, (byte)-121);
                  }
               } else if(this.state != SelectionHolder.BOTH_ALT) {
                  bucket.unlink((short)-21586);
               }
            }
         }

         // The destination tile is shifted only when it reads non-zero, so a zero value stays
         // zero.
         if(0 != 1522708007 * SceneRenderer.destinationTileX) {
            SceneRenderer.destinationTileX -= 250470807 * deltaX;
            SceneRenderer.destinationTileZ -= deltaZ * -56860345;
         }

         // SceneSync.update runs for both modes, after all positions have moved.
         SceneSync.update(false, (byte)-18);
         // Mode 15 moves the camera focus points along with the grid and, unless cameraMode is 4
         // or 1, resets the client counters for the current camera mode.
         if(mode == 15) {
            client.cameraFocusX -= 1180993024 * deltaX;
            client.cameraFocusY -= -545153536 * deltaZ;
            LruCache.focusPointX -= -2089533952 * deltaX;
            UiState.renderLevel -= deltaZ * -1048893952;
            if(ConfigDecoder.cameraMode * -532631733 != 4 && ConfigDecoder.cameraMode * -532631733 != 1) {
               Bzip2State.resetClientCounters(FontRef.getCameraMode((byte)36), (byte)118);
            }
         } else {
            // Other modes shift the focus and target tiles and the camera itself; a jump larger
            // than the grid on either axis flags sceneData for a reset.
            client.focusTileX -= deltaX * 87338419;
            client.focusTileZ -= deltaZ * 1999639207;
            LinkedNode.targetTileX -= -1261897745 * deltaX;
            client.targetZ -= 2009897423 * deltaZ;
            GameState.cameraX -= 14246400 * deltaX;
            ArchiveLoader3.cameraZ -= deltaZ * 147412480;
            if(Math.abs(deltaX) > 752446441 * this.width || Math.abs(deltaZ) > -339336641 * this.height) {
               this.sceneData.flagPendingReset(527260917);
            }
         }

         // For every mode, cached state, the pending target, the scene and effect queues and the
         // scene cache are cleared, and then the client refreshes.
         StateReset.resetCacheState((byte)0);
         MenuSupport.clearPendingTarget((byte)7);
         client.sceneQueue.clear((byte)1);
         client.sceneCache.removeAllNodes((byte)-64);
         client.effectQueue.clear(-279598121);
         ClientUtil.refresh((byte)106);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ae(" + ')');
      }
   }

   /**
    * Same as resetOrigin inside the wrapper: a new default origin and a centre of 0, 0.
    */
   public void resetQueue(byte guard) {
      try {
         this.origin = new SceneCoord();
         this.baseY = 0;
         this.baseX = 0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.c(" + ')');
      }
   }

   /**
    * Polled until it returns true, and each call repeats the checks from the start. It returns
    * false with PENDING while a region group or the focus table is not loaded, and false with OPEN
    * while countPlacementConflicts reports conflicts. Otherwise it builds the renderer, loaders,
    * terrain, locations and models, publishes the scene and returns true.
    */
   public boolean loadRunner(int guard) {
      try {
         if(!this.offline) {
            PacketSender.noop(false, (byte)91);
         }

         // missingCount is counted again from zero on every pass, so it falls as groups arrive.
         this.missingCount = 0;

         for(int index = 0; index < this.regionCount * 846155951; ++index) {
            if(!MapScene.mapArchive.isGroupLoaded(this.regionCrcs[index], 2033639567)) {
               this.missingCount += 1075316843;
            }
         }

         // The focus table is fetched once per move. A focus whose name exists counts as missing
         // until that group loads; a scene with no focus, or a name with no group, gets an empty
         // IdValueTable(0).
         if(null == this.pathBuffer) {
            if(null != this.focus && AudioOptions.mapArchive.groupNameExists(this.focus.name, 1405041399)) {
               if(!AudioOptions.mapArchive.isNamedGroupLoaded(this.focus.name, 1594454751)) {
                  this.missingCount += 1075316843;
               } else {
                  this.pathBuffer = FloatGrid.loadTable(AudioOptions.mapArchive, this.focus.name, client.revealAll, 695223213);
               }
            } else {
               this.pathBuffer = new IdValueTable(0);
            }
         }

         // maxCost keeps the largest missing count seen, so getLoadPercent measures against the
         // worst point of the fetch.
         if(this.missingCount * 1313104963 > 0) {
            if(this.maxCost * 808020913 < this.missingCount * 1313104963) {
               this.maxCost = this.missingCount * 191819827;
            }

            this.loadStatus = NetworkStatus.PENDING;
            return false;
         }

         // Every group is loaded by now. Each file is read only while its slot is still null, so
         // files read on an earlier pass are not read again.
         for(int index = 0; index < 846155951 * this.regionCount; ++index) {
            if(null == this.mapData[index]) {
               this.mapData[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], MapFileType.MAP.fileId * -2115841181, -1968370900);
            }

            if(null == this.objectData[index]) {
               this.objectData[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], -2115841181 * MapFileType.LOCATIONS.fileId, -2107776252);
            }

            if(null == this.floorData[index]) {
               this.floorData[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], -2115841181 * MapFileType.UNDERWATER_MAP.fileId, -2106692416);
            }

            if(this.decorData[index] == null) {
               this.decorData[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], MapFileType.UNDERWATER_LOCATIONS.fileId * -2115841181, -2095600815);
            }

            // Spawn files are read only when tileOverlays was allocated, which only the
            // camera-centred layouts do.
            if(this.tileOverlays != null && this.tileOverlays[index] == null) {
               this.tileOverlays[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], MapFileType.NPC_SPAWNS.fileId * -2115841181, -1960193348);
            }
         }

         // The previous pass's conflict total, kept to tell whether it changed.
         int previousLoaded = this.loadedBytes * 978789325;
         // Out values that countPlacementConflicts fills with a tile position; sendLocation
         // reports them if loading stalls.
         ValueHolder2 missingZ = new ValueHolder2(-1);
         ValueHolder2 missingX = new ValueHolder2(-1);
         this.loadedBytes = 0;

         for(int index = 0; index < 846155951 * this.regionCount; ++index) {
            byte[] objects = this.objectData[index];
            if(null != objects) {
               // Region offset in local tiles: region x times 64 minus the origin. For region x 12
               // and an origin x of 768 the offset is 0.
               int offsetX = (this.regionIds[index] >> 8) * 64 - -494362861 * this.origin.x;
               int offsetZ = 64 * (this.regionIds[index] & 0xff) - 1139830351 * this.origin.z;
               // For chunk-table layouts a fixed offset of 10, 10 is passed instead of the
               // region's position.
               if(this.state.isPrimary(-2114291533)) {
                  offsetX = 10;
                  offsetZ = 10;
               }

               // Object-file and underwater-location totals are both added into loadedBytes.
               int missing = ViewHandler.countPlacementConflicts(this.fileStore, objects, offsetX, offsetZ, 752446441 * this.width, this.height * -339336641, missingX, missingZ, 1042213701);
               if(missing > 0) {
                  this.loadedBytes += 38437125 * missing;
               }
            }

            byte[] decor = this.decorData[index];
            if(null != decor) {
               int offsetX = (this.regionIds[index] >> 8) * 64 - -494362861 * this.origin.x;
               int offsetZ = (this.regionIds[index] & 0xff) * 64 - this.origin.z * 1139830351;
               if(this.state.isPrimary(-2132932410)) {
                  offsetX = 10;
                  offsetZ = 10;
               }

               int missing = ViewHandler.countPlacementConflicts(this.fileStore, decor, offsetX, offsetZ, 752446441 * this.width, this.height * -339336641, missingX, missingZ, 1042213701);
               if(missing > 0) {
                  this.loadedBytes += 38437125 * missing;
               }
            }
         }

         // While conflicts remain the scene is not built. If the total is unchanged and exactly
         // 1000 loop cycles have passed since it last changed, the stalled tile and the total are
         // reported and the task queue is drained.
         if(this.loadedBytes * 978789325 > 0) {
            if(previousLoaded == 978789325 * this.loadedBytes) {
               // The equality test with 1000 fires once per stall rather than on every later
               // cycle.
               if(0 != 1966238559 * this.lastTick && 1000 == client.loopCycle - 1966238559 * this.lastTick) {
                  InteractionMode.sendLocation(-1910058941 * missingX.value, -1910058941 * missingZ.value, this.loadedBytes * 978789325, 1625801339);
                  EntryStampComparator.drainTaskQueue(-2082509273);
               }
            } else {
               // A changed total restarts the stall timer at the current loop cycle.
               this.lastTick = 2128785567 * client.loopCycle;
            }

            // maxProgress keeps the largest total seen, so getProgressPercent measures against it.
            if(-374750071 * this.maxProgress < 978789325 * this.loadedBytes) {
               this.maxProgress = this.loadedBytes * 1722342437;
            }

            this.loadStatus = NetworkStatus.OPEN;
            return false;
         }

         // The full progress text is drawn only online, and only when an earlier pass left a
         // status other than DEFAULT.
         if(!this.offline && NetworkStatus.DEFAULT != this.loadStatus) {
            SplashScreen.drawTextBox(LanguageTable.loadingText.getString(client.language, 1320427417) + ScriptUtil.LINE_BREAK + "(100%)", true, ScriptOps3.cachedHandler, UiUtil.renderer, HashStringImpl.sharedState, -825317521);
         }

         // CLOSED marks that files and conflicts are clear and the build has begun.
         this.loadStatus = NetworkStatus.CLOSED;
         if(!this.offline && EntryCache.sharedBuffer != null) {
            EntryCache.sharedBuffer.tick((byte)34);
         }

         // Cached models of every player and NPC are cleared, so they are rebuilt against the new
         // scene.
         if(!this.offline) {
            for(int index = 0; index < 2048; ++index) {
               PlayerActor player = client.players[index];
               if(null != player) {
                  player.cachedModel = null;
               }
            }

            for(int index = 0; index < client.npcs.length; ++index) {
               Wrapper wrapper = client.npcs[index];
               if(null != wrapper) {
                  ((SceneActor)wrapper.value).cachedModel = null;
               }
            }
         }

         // Config caches are reset only on the online path.
         if(!this.offline) {
            ConfigTable.resetAllCaches(true, -1210867798);
         }

         // Underwater content is used only when fontSettings is at level 2 and at least one region
         // has underwater map or location data. This flag decides whether auxView and the
         // secondary height maps are built.
         boolean underwater = false;
         if(ConfigRegistry.current.fontSettings.getLevelValue(-40654783) == 2) {
            for(int index = 0; index < this.regionCount * 846155951; ++index) {
               if(null != this.decorData[index] || this.floorData[index] != null) {
                  underwater = true;
                  break;
               }
            }
         }

         // The level count comes from the textureSettings entry and is one higher in high detail.
         int levels = ScoreComparator.findObjectById(ConfigRegistry.current.textureSettings.getLevel(-1002971849), 1594498212).width * -1767990344;
         if(ScriptOps3.cachedHandler.isHighDetail()) {
            ++levels;
         }

         // Draw distance is recomputed for the current width, and the old loaders and renderer are
         // released before the new renderer is created.
         this.computeDrawDistanceB(1042958693);
         this.releaseViewsB(-2040185435);
         // The renderer receives the grid size, the level count, the underwater flag and whether
         // the handler reports any extra entries.
         this.renderer = new EngineContext(ScriptOps3.cachedHandler, 9, 4, 752446441 * this.width, this.height * -339336641, levels, underwater, ScriptOps3.cachedHandler.getExtraCount() > 0);
         this.renderer.setSecondaryMode(false, -596441611);
         this.renderer.setFog(-533377571 * client.selectedMode, -1123057765);
         // The cache saved by dropRenderer is imported, so the new renderer starts with it.
         this.renderer.importCache(this.cacheMap, 815746613);
         if(0 != -533377571 * client.selectedMode) {
            this.renderer.setFogSource(ScriptState.fogColour, 1051353010);
         } else {
            this.renderer.setFogSource(null, -139152398);
         }

         this.overlay = new NpcUpdateReader();
         // cameraJitter is -0.05 plus a random value divided by 10, so it lies in [-0.05, 0.05); a
         // random value of 0.7 gives 0.02.
         this.cameraJitter = -0.05F + (float)(Math.random() / 10.0);
         // The main loader has four planes, is not underwater, and shares textureCache and
         // sceneData with this scene.
         this.mainView = new RegionLoader(this.renderer, this.fileStore, 4, 752446441 * this.width, -339336641 * this.height, false, this.textureCache, this.sceneData);
         this.mainView.init(-2042516430);
         // Loader options come from the current settings: fog depth, water when fontSettings is at
         // level 2, and shadows, lighting and blending when their settings read 1.
         this.mainView.fogDepth = ConfigRegistry.current.hudSettings.getState(1929890805) * -693108205;
         this.mainView.waterEnabled = ConfigRegistry.current.fontSettings.getLevelValue(-40654783) == 2;
         this.mainView.shadows = ConfigRegistry.current.bankSettings.getLevel(1906499327) == 1;
         this.mainView.lighting = ConfigRegistry.current.questSettings.peekState((byte)72) == 1;
         this.mainView.blending = ConfigRegistry.current.npcSettings.getLevel(1715180097) == 1;
         // Whole-region layouts decode region files by position; chunk-table layouts decode each 8
         // by 8 chunk from packedTiles.
         if(!this.state.isPrimary(-2097179597)) {
            this.loadTerrain(this.mainView, this.mapData, -1817442780);
         } else {
            this.loadTerrainChunks(this.mainView, this.mapData, (byte)100);
         }

         // Offline builds sleep 50 ms here; online builds carry straight on.
         if(this.offline) {
            this.pause(50, (byte)71);
         }

         // sceneData gets the grid's centre tile and the player input once the terrain is in.
         this.sceneData.clickTile(this.width * 752446441 >> 4, -339336641 * this.height >> 4, 1762037377);
         this.sceneData.updateWithPlayerInput(this, (short)-20610);
         // The underwater loader has one plane and reads floorData while the renderer is in
         // secondary mode. It copies plane 0 heights from the main loader and computes its own
         // lighting before secondary mode is switched off again.
         if(underwater) {
            this.renderer.setSecondaryMode(true, -1469089324);
            this.auxView = new RegionLoader(this.renderer, this.fileStore, 1, 752446441 * this.width, -339336641 * this.height, true, this.textureCache, this.sceneData);
            this.auxView.init(-2113888419);
            this.auxView.fogDepth = ConfigRegistry.current.hudSettings.getState(1013279105) * -693108205;
            this.auxView.waterEnabled = ConfigRegistry.current.fontSettings.getLevelValue(-40654783) == 2;
            this.auxView.shadows = ConfigRegistry.current.bankSettings.getLevel(2127255054) == 1;
            this.auxView.lighting = ConfigRegistry.current.questSettings.peekState((byte)105) == 1;
            this.auxView.blending = ConfigRegistry.current.npcSettings.getLevel(1724509379) == 1;
            if(!this.state.isPrimary(-2101350086)) {
               this.loadTerrain(this.auxView, this.floorData, -39688477);
               if(!this.offline) {
                  PacketSender.noop(true, (byte)64);
               }
            } else {
               this.loadTerrainChunks(this.auxView, this.floorData, (byte)100);
               if(!this.offline) {
                  PacketSender.noop(true, (byte)51);
               }
            }

            // auxView takes the main loader's plane 0 heights, so the main terrain has to be
            // decoded before this point.
            this.auxView.copyHeights(0, this.mainView.heights[0], -452062896);
            this.auxView.computeLighting(ScriptOps3.cachedHandler, (int[][][])null, (byte)103);
            this.renderer.setSecondaryMode(false, -1044055904);
            if(this.offline) {
               this.pause(50, (byte)-52);
            }
         }

         // Main lighting uses the underwater heights when there are any, which is why auxView is
         // built first.
         this.mainView.computeLighting(ScriptOps3.cachedHandler, underwater ? this.auxView.heights : (int[][][])null, (byte)13);
         // Whole-region layouts place locations by region and then spawn NPCs when spawn files
         // were fetched; chunk layouts place locations chunk by chunk and spawn none.
         if(!this.state.isPrimary(-2120786944)) {
            if(!this.offline) {
               PacketSender.noop(true, (byte)37);
            }

            this.loadLocations(this.mainView, this.objectData, -2095245563);
            if(null != this.tileOverlays) {
               this.spawnLocs(-355260893);
            }
         } else {
            if(!this.offline) {
               PacketSender.noop(true, (byte)61);
            }

            this.loadLocationChunks(this.mainView, this.objectData, 1765764180);
         }

         if(!this.offline) {
            PacketSender.noop(true, (byte)99);
         }

         // Main models take the secondary height map when underwater and are built before the
         // scene itself.
         this.mainView.buildModels(ScriptOps3.cachedHandler, underwater ? this.renderer.altHeightMaps[0] : null, null, -1437241829);
         if(this.offline) {
            this.pause(75, (byte)48);
         }

         // The main scene is built with false; the underwater scene below passes true.
         this.mainView.buildScene(ScriptOps3.cachedHandler, false, -1361186323);
         if(this.offline) {
            this.pause(75, (byte)-4);
         }

         if(!this.offline) {
            PacketSender.noop(true, (byte)88);
         }

         // Underwater locations are decoded and their models built with the renderer in secondary
         // mode, then the mode is switched back.
         if(underwater) {
            this.renderer.setSecondaryMode(true, -1420246889);
            if(!this.offline) {
               PacketSender.noop(true, (byte)93);
            }

            if(!this.state.isPrimary(-2096315105)) {
               this.loadLocations(this.auxView, this.decorData, -2101959369);
            } else {
               this.loadLocationChunks(this.auxView, this.decorData, 1765764180);
            }

            if(!this.offline) {
               PacketSender.noop(true, (byte)28);
            }

            // Underwater models take the renderer's main height map, the reverse of the main
            // loader's call.
            this.auxView.buildModels(ScriptOps3.cachedHandler, null, this.renderer.heightMaps[0], -1437241829);
            this.auxView.buildScene(ScriptOps3.cachedHandler, true, -389079311);
            if(!this.offline) {
               PacketSender.noop(true, (byte)52);
            }

            this.renderer.setSecondaryMode(false, -594525141);
            if(this.offline) {
               this.pause(50, (byte)-35);
            }
         }

         // Both loaders finish before the renderer finishes.
         this.mainView.finish((byte)-17);
         if(null != this.auxView) {
            this.auxView.finish((byte)50);
         }

         this.renderer.finish(-576394075);
         if(this.offline) {
            TimeSource.monotonicMillisWith(2091079780);

            // Offline, the builder checks every 1 ms until the handler reports that it has
            // flushed.
            while(!ScriptOps3.cachedHandler.isFlushed(-359694791)) {
               this.pause(1, (byte)-13);
            }
         }

         // swapped is kept separately because swapWith exchanges the offline flag, so this.offline
         // no longer shows which path ran.
         boolean swapped = false;
         if(this.offline) {
            MapScene active = client.world;
            // This scene takes the active world's offline flag, and the previous origins are
            // cross-linked ready for the shift below.
            this.swapWith(active, (byte)-32);
            ClientUtils.uiHandler.setProcessorChecked(active, 1208240071);
            swapped = true;
            TimeSource.monotonicMillisWith(1555272373);
            // Blocks until another thread calls notify on loadLock; deferredTaskPending tells that thread
            // a finished scene is waiting. An interrupt also ends the wait, and the switch then
            // goes ahead anyway.
            synchronized(client.loadLock) {
               client.deferredTaskPending = true;

               try {
                  client.loadLock.wait();
               } catch (InterruptedException ignored) {
               }
            }

            // After the wait this scene becomes client.world, the old world's views and renderer
            // are released, and actors are shifted from the old grid's frame with mode 15, which
            // keeps every NPC.
            client.world = this;
            active.releaseViewsB(-1809432638);
            this.shiftEntities(15, (byte)-51);
            this.handleStateChangeB((byte)14);
         } else {
            // Online: one tick, then a sceneData reset and a render state reset.
            EntryCache.sharedBuffer.tick((byte)-2);
            this.sceneData.flagPendingReset(-514724511);
            Phase.resetRenderState(1967685497);
         }

         // Location placement is refreshed for every tile of all four planes, at a cost that grows
         // with width times height.
         for(int plane = 0; plane < 4; ++plane) {
            for(int x = 0; x < 752446441 * this.width; ++x) {
               for(int z = 0; z < -339336641 * this.height; ++z) {
                  IdValueTable.placeLocation(plane, x, z, (byte)-44);
               }
            }
         }

         // Each registered scene listener is switched over to the new scene.
         for(int index = 0; index < client.sceneListeners.length; ++index) {
            if(null != client.sceneListeners[index]) {
               client.sceneListeners[index].setMode((byte)-23);
            }
         }

         SceneUtil.updateMapState((byte)44);
         TaskMessage.processRequests((byte)92);
         // SCENE_READY_LOCAL with one int is queued only when login is READY, an output stream
         // exists and the game state is 15.
         if(Phase.getLoginProtocol((byte)97) == LoginProtocol.READY && client.connection.getOutput((byte)41) != null && client.gameState * 487402729 == 15) {
            SceneBuilder message = StreamLoaderFactory.createStreamBuffer(OutgoingOpcode.SCENE_READY_LOCAL, client.connection.outKeys, 852043838);
            message.buffer.writeIntBE(1057001181, (byte)-86);
            client.connection.queuePacket(message, (byte)109);
         }

         // For whole-region layouts, regions in a one-region ring just outside the current range
         // are released from the archive. With regions 12 to 13 on both axes, the ring runs from
         // 11 to 14 without the inner 2 by 2 block, which makes 12 regions.
         if(!this.state.isPrimary(-2107853955)) {
            int minRegionX = (-1985278995 * this.baseX - (this.width * 752446441 >> 4)) / 8;
            int maxRegionX = (this.baseX * -1985278995 + (this.width * 752446441 >> 4)) / 8;
            int minRegionZ = (1838122443 * this.baseY - (-339336641 * this.height >> 4)) / 8;
            int maxRegionZ = (this.baseY * 1838122443 + (this.height * -339336641 >> 4)) / 8;

            for(int regionX = minRegionX - 1; regionX <= maxRegionX + 1; ++regionX) {
               for(int regionZ = minRegionZ - 1; regionZ <= 1 + maxRegionZ; ++regionZ) {
                  if(regionX < minRegionX || regionX > maxRegionX || regionZ < minRegionZ || regionZ > maxRegionZ) {
                     MapScene.mapArchive.releaseGroup(this.packRegionId(regionX, regionZ, (short)-1831));
                  }
               }
            }
         }

         // The game state moves back from its loading value: 13 to 14, 12 to 5, 10 to 7 and 18 to
         // 0, the reverse of the steps taken before loading. Any other state, including the 15 set
         // by the message layouts, becomes 8, and SCENE_READY is queued when an output stream
         // exists.
         if(13 == client.gameState * 487402729) {
            ConfigDefinition2.setGameState(14, -2062998482);
         } else if(487402729 * client.gameState == 12) {
            ConfigDefinition2.setGameState(5, -1947854706);
         } else if(10 == 487402729 * client.gameState) {
            ConfigDefinition2.setGameState(7, -1965847279);
         } else if(18 == 487402729 * client.gameState) {
            ConfigDefinition2.setGameState(0, -2064997305);
         } else {
            ConfigDefinition2.setGameState(8, -2080007897);
            if(client.connection.getOutput((byte)21) != null) {
               SceneBuilder message = StreamLoaderFactory.createStreamBuffer(OutgoingOpcode.SCENE_READY, client.connection.outKeys, 852043838);
               client.connection.queuePacket(message, (byte)42);
            }
         }

         // When pendingLog was set, the elapsed time since startTime is logged once and the flag
         // cleared.
         if(this.pendingLog) {
            ComponentTable.logLine(Long.toString(TimeSource.monotonicMillisWith(2015494262) - this.startTime * 1903109983775400421L), (byte)-84);
            this.pendingLog = false;
         }

         // Wakes one thread waiting on loadLock (the main thread in DeferredTask.run), if any. Only a build that started offline
         // does this.
         if(swapped) {
            synchronized(client.loadLock) {
               client.loadLock.notify();
            }
         }

         return true;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ad(" + ')');
      }
   }

   /**
    * Sleeps for millis ms; an interrupt only ends the sleep early and is swallowed.
    */
   void pause(int millis, byte guard) {
      try {
         try {
            Thread.sleep((long)millis);
         } catch (InterruptedException ignored) {
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.av(" + ')');
      }
   }

   /**
    * Decodes each region's map file at its local offset, then fills regions without data with
    * empty 64 by 64 terrain while baseY is below 800. Regions that had data are never filled.
    */
   void loadTerrain(RegionLoader loader, byte[][] data, int guard) {
      try {
         // Iterates over data.length entries rather than regionCount.
         int count = data.length;

         for(int index = 0; index < count; ++index) {
            byte[] regionData = data[index];
            if(null != regionData) {
               PacketBuffer buffer = new PacketBuffer(regionData);
               int regionX = this.regionIds[index] >> 8;
               int regionZ = this.regionIds[index] & 0xff;
               int offsetX = regionX * 64 - -494362861 * this.origin.x;
               int offsetZ = 64 * regionZ - 1139830351 * this.origin.z;
               if(!this.offline && null != EntryCache.sharedBuffer) {
                  EntryCache.sharedBuffer.tick((byte)-68);
               }

               // decodeTerrain receives both the region offset and the origin. decodeTerrainExtra
               // reads on from the same buffer, so it has to follow it.
               loader.decodeTerrain(buffer, offsetX, offsetZ, this.origin.x * -494362861, this.origin.z * 1139830351, -1862109487);
               loader.decodeTerrainExtra(ScriptOps3.cachedHandler, buffer, offsetX, offsetZ, -593467896);
            }
         }

         for(int index = 0; index < count; ++index) {
            int offsetX = 64 * (this.regionIds[index] >> 8) - -494362861 * this.origin.x;
            int offsetZ = (this.regionIds[index] & 0xff) * 64 - 1139830351 * this.origin.z;
            // The fill runs only for null entries, and only while baseY is below 800.
            if(null == data[index] && 1838122443 * this.baseY < 800) {
               if(!this.offline && null != EntryCache.sharedBuffer) {
                  EntryCache.sharedBuffer.tick((byte)-10);
               }

               loader.fillEmpty(offsetX, offsetZ, 64, 64, -2137536711);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ay(" + ')');
      }
   }

   /**
    * For each plane of the loader and each grid chunk, unpacks the source plane, rotation and
    * source chunk from packedTiles, finds the first listed region with data that holds that
    * source, and decodes it rotated into place. A second pass fills every chunk still at -1 with
    * empty terrain. An underwater loader takes only chunks whose source plane is 0.
    */
   void loadTerrainChunks(RegionLoader loader, byte[][] data, byte guard) {
      try {
         for(int plane = 0; plane < 475392617 * loader.planeCount; ++plane) {
            if(!this.offline) {
               EntryCache.sharedBuffer.tick((byte)40);
            }

            for(int chunkX = 0; chunkX < this.width * 752446441 >> 3; ++chunkX) {
               for(int chunkZ = 0; chunkZ < -339336641 * this.height >> 3; ++chunkZ) {
                  int packed = this.packedTiles[plane][chunkX][chunkZ];
                  if(packed != -1) {
                     // Fields follow the packing: source plane in bits 24-25, x in bits 14-23, z
                     // in bits 3-13 and rotation in bits 1-2. A source at x 400, z 200 belongs to
                     // region (50 << 8) + 25 = 12825.
                     int sourcePlane = packed >> 24 & 3;
                     if(!loader.underwater || sourcePlane == 0) {
                        int rotation = packed >> 1 & 3;
                        int sourceX = packed >> 14 & 0x3ff;
                        int sourceZ = packed >> 3 & 0x7ff;
                        int regionId = sourceZ / 8 + (sourceX / 8 << 8);

                        // Linear search over every regionIds entry for each chunk. A chunk whose
                        // region has no data is skipped here, and the second pass does not fill it
                        // either, because its packed value is not -1.
                        for(int index = 0; index < this.regionIds.length; ++index) {
                           if(this.regionIds[index] == regionId && data[index] != null) {
                              PacketBuffer buffer = new PacketBuffer(data[index]);
                              loader.decodeChunk(buffer, plane, 8 * chunkX, chunkZ * 8, sourcePlane, sourceX, sourceZ, rotation, -1309262840);
                              loader.decodeChunkExtra(ScriptOps3.cachedHandler, buffer, plane, chunkX * 8, 8 * chunkZ, sourcePlane, sourceX, sourceZ, rotation, 525989092);
                              break;
                           }
                        }
                     }
                  }
               }
            }
         }

         // The fill pass runs only after every plane is decoded and tests -1 only.
         for(int plane = 0; plane < 475392617 * loader.planeCount; ++plane) {
            if(!this.offline) {
               EntryCache.sharedBuffer.tick((byte)-62);
            }

            for(int chunkX = 0; chunkX < 752446441 * this.width >> 3; ++chunkX) {
               for(int chunkZ = 0; chunkZ < this.height * -339336641 >> 3; ++chunkZ) {
                  if(this.packedTiles[plane][chunkX][chunkZ] == -1) {
                     loader.fillEmptyChunk(plane, chunkX * 8, 8 * chunkZ, 8, 8, -1834559077);
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.an(" + ')');
      }
   }

   /**
    * Decodes each listed region's location file at its local offset; offline builds sleep 10 ms
    * after each region.
    */
   void loadLocations(RegionLoader loader, byte[][] data, int guard) {
      try {
         for(int index = 0; index < this.regionCount * 846155951; ++index) {
            byte[] regionData = data[index];
            if(null != regionData) {
               int offsetX = (this.regionIds[index] >> 8) * 64 - -494362861 * this.origin.x;
               int offsetZ = 64 * (this.regionIds[index] & 0xff) - 1139830351 * this.origin.z;
               if(!this.offline) {
                  EntryCache.sharedBuffer.tick((byte)-84);
               }

               loader.decodeLocations(ScriptOps3.cachedHandler, regionData, offsetX, offsetZ, (short)8368);
               if(this.offline) {
                  this.pause(10, (byte)29);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.au(" + ')');
      }
   }

   /**
    * Same steps as moveFocus, without the error wrapper.
    */
   void moveFocusAlt(int chunkX, int chunkZ, int nextState, boolean force) {
      if(0 == client.gameMode * 1947779665) {
         if(this.offline) {
            throw new IllegalStateException();
         }

         client.gameMode = -2040019279;
         client.activeInterfaceId = 118034969;
      }

      if(!force && -1985278995 * this.baseX == chunkX && chunkZ == 1838122443 * this.baseY) {
         return;
      }

      this.baseX = 478087653 * chunkX;
      this.baseY = chunkZ * 1044477923;
      if(!this.offline) {
         ConfigDefinition2.setGameState(nextState, -2059638361);
         SplashScreen.drawTextBox(LanguageTable.loadingText.getString(client.language, 1273717942), true, ScriptOps3.cachedHandler, UiUtil.renderer, HashStringImpl.sharedState, -1015969417);
      }

      if(this.origin != null) {
         this.prevOrigin = this.origin;
      } else {
         this.prevOrigin = new SceneCoord(0, 0, 0);
      }

      this.origin = new SceneCoord(0, (-1985278995 * this.baseX - (this.width * 752446441 >> 4)) * 8, 8 * (1838122443 * this.baseY - (-339336641 * this.height >> 4)));
      this.focus = AudioOptions.findSceneAt(-494362861 * this.origin.x + this.width * 752446441 / 2, 752446441 * this.width / 2 + 1139830351 * this.origin.z);
      this.pathBuffer = null;
      if(!this.offline) {
         this.shiftEntities(nextState, (byte)82);
      }

   }

   /**
    * Creates the NPCs listed in each region's spawn file. Each region gets a slot in
    * client.regionIdList, found or appended, and each entry's index is slot | spawnIndex << 6. An
    * entry is a packed position followed by a definition id, and it spawns only when no NPC holds
    * that index, the definition's flag bit 0 is set and its footprint fits inside the grid.
    */
   void spawnLocs(int guard) {
      try {
         int count = this.tileOverlays.length;

         for(int index = 0; index < count; ++index) {
            if(this.tileOverlays[index] != null) {
               int slot = -1;

               // Looks for the region's existing slot, so loading the same region again reuses the
               // same NPC indices.
               for(int search = 0; search < client.regionIdCount * -1759789207; ++search) {
                  if(client.regionIdList[search] == this.regionIds[index]) {
                     slot = search;
                     break;
                  }
               }

               // When the region is not found it is appended, and slot becomes its new position.
               if(slot == -1) {
                  client.regionIdList[-1759789207 * client.regionIdCount] = this.regionIds[index];
                  slot = (client.regionIdCount -= 116604711) * -1759789207 - 1;
               }

               PacketBuffer buffer = new PacketBuffer(this.tileOverlays[index]);
               int spawnIndex = 0;

               // Stops at the end of the data, after 511 entries in this region, or once npcCount
               // reaches 1023.
               while(-1980757211 * buffer.offset < this.tileOverlays[index].length && spawnIndex < 511 && client.npcCount * 887495425 < 1023) {
                  // With slot 3 and the third entry (spawnIndex 2), npcIndex is 3 | 2 << 6 = 131.
                  int npcIndex = slot | spawnIndex++ << 6;
                  // plane in bits 14 and up, x in bits 7-12, z in bits 0-5
                  int packedPosition = buffer.readUnsignedShort((byte)-17);
                  // A packed position of 17027 gives plane 1, x (17027 >> 7) & 63 = 5 and z 17027
                  // & 63 = 3.
                  int plane = packedPosition >> 14;
                  int localX = packedPosition >> 7 & 0x3f;
                  int localZ = packedPosition & 0x3f;
                  int x = localX + ((this.regionIds[index] >> 8) * 64 - -494362861 * this.origin.x);
                  int z = 64 * (this.regionIds[index] & 0xff) - 1139830351 * this.origin.z + localZ;
                  // The definition id is read before the spawn checks, so a skipped entry still
                  // uses up its bytes and the buffer stays aligned.
                  ActorType definition = (ActorType)ModelLoader2.fontLoader.getRecord(buffer.readUnsignedShort((byte)-55), -174484667);
                  // x plus size must stay below the width: a size 2 NPC at x 62 in a 64-wide grid
                  // is not spawned.
                  if(null == (Wrapper)client.npcTable.get(npcIndex) && (definition.flags & 1) > 0 && x >= 0 && x + definition.size * 396126073 < this.width * 752446441 && z >= 0 && definition.size * 396126073 + z < this.height * -339336641) {
                     NpcActor npc = new NpcActor(this.renderer);
                     // worldLevel holds the npc index; shiftEntities later writes it back into
                     // npcIndices.
                     npc.worldLevel = -1772275315 * npcIndex;
                     Wrapper wrapper = new Wrapper(npc);
                     client.npcTable.put(wrapper, npcIndex);
                     // The wrapper goes into the table, is appended to npcs, and its index to
                     // npcIndices, keeping the three in step.
                     client.npcs[(client.npcEntryCount -= 1117827263) * 655704257 - 1] = wrapper;
                     client.npcIndices[(client.npcCount += 1861412097) * 887495425 - 1] = npcIndex;
                     npc.syncTick = client.loopCycle * 2028859113;
                     npc.replaceDefinition(definition, (byte)-29);
                     npc.setYawStep(396126073 * npc.definition.size, -925552414);
                     npc.pendingSteps = -1902057991 * (-1333497299 * npc.definition.rotationSpeed << 3);
                     // Orientation is the resolved value shifted left by 11 and masked to 14 bits;
                     // a value of 2 gives 4096.
                     npc.setOrientation(npc.definition.orientation.resolve((byte)31).value() << 11 & 0x3fff, true, 864692865);
                     npc.placeAt(plane, x, z, true, npc.getYawStep(1390178159), -960920401);
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ap(" + ')');
      }
   }

   public EngineContext getRenderer() {
      return this.renderer;
   }

   /**
    * Applies the fog mode client.selectedMode to the renderer already built, as a build does; a
    * scene without a renderer takes it at its next build.
    */
   public void applyMode(int guard) {
      if(null == this.renderer) {
         return;
      }

      this.renderer.setFog(-533377571 * client.selectedMode, guard);
      if(0 != -533377571 * client.selectedMode) {
         this.renderer.setFogSource(ScriptState.fogColour, guard);
      } else {
         this.renderer.setFogSource(null, guard);
      }

   }

   public SelectionHolder getStateAlt() {
      return this.state;
   }

   /**
    * Places locations chunk by chunk from packedTiles. Each filled chunk decodes its source
    * region's location file into the target chunk, using the source chunk's tile offset inside its
    * region. Offline builds sleep 5 ms after every chunk, filled or not.
    */
   void loadLocationChunks(RegionLoader loader, byte[][] data, int guard) {
      try {
         for(int plane = 0; plane < loader.planeCount * 475392617; ++plane) {
            if(!this.offline) {
               EntryCache.sharedBuffer.tick((byte)-65);
            }

            for(int chunkX = 0; chunkX < 752446441 * this.width >> 3; ++chunkX) {
               for(int chunkZ = 0; chunkZ < this.height * -339336641 >> 3; ++chunkZ) {
                  int packed = this.packedTiles[plane][chunkX][chunkZ];
                  if(-1 != packed) {
                     int sourcePlane = packed >> 24 & 3;
                     if(!loader.underwater || 0 == sourcePlane) {
                        int rotation = packed >> 1 & 3;
                        int sourceX = packed >> 14 & 0x3ff;
                        int sourceZ = packed >> 3 & 0x7ff;
                        int regionId = sourceZ / 8 + (sourceX / 8 << 8);

                        for(int index = 0; index < this.regionIds.length; ++index) {
                           if(this.regionIds[index] == regionId && data[index] != null) {
                              // The offset inside the region is 8 * (sourceX & 7): source chunk x
                              // 403 is 3 chunks into its region, so 24 tiles.
                              loader.decodeChunkLocations(ScriptOps3.cachedHandler, data[index], plane, 8 * chunkX, 8 * chunkZ, sourcePlane, 8 * (sourceX & 7), (sourceZ & 7) * 8, rotation, 1298955848);
                              break;
                           }
                        }
                     }
                  }

                  if(this.offline) {
                     this.pause(5, (byte)6);
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.at(" + ')');
      }
   }

   public NetworkStatus getLoadStatus() {
      return this.loadStatus;
   }

   public NetworkStatus getLoadStatusAlt() {
      return this.loadStatus;
   }

   public NetworkStatus getLoadStatusAltB() {
      return this.loadStatus;
   }

   /**
    * Same as getLoadPercent, without the wrapper.
    */
   public int getLoadPercentAlt() {
      return 100 - -1833489876 * this.missingCount / (this.maxCost * 808020913);
   }

   public int getProgressPercentAlt() {
      return 100 - this.loadedBytes * -905315308 / (-374750071 * this.maxProgress);
   }

   /**
    * Same as swapWith, without the wrapper.
    */
   void swapWithAlt(MapScene other) {
      boolean otherOffline = other.offline;
      other.offline = this.offline;
      this.offline = otherOffline;
      SelectionHolder otherPrevious = other.previousState;
      other.previousState = this.previousState;
      this.previousState = otherPrevious;
      other.prevOrigin = this.origin;
      this.prevOrigin = other.origin;
      this.sceneData.copyStateFrom(other.getSceneData((byte)100), (byte)-81);
   }

   public int getWidth(int guard) {
      try {
         return this.width * 752446441;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.v(" + ')');
      }
   }

   /**
    * Reads a chunk-table layout. The fields are size id, centre z, centre x, a type byte that
    * picks VISIBLE, LOCKED, BOTH or BOTH_ALT (any other value keeps the state), and a force byte.
    * Then, for four planes and every grid chunk, one bit says whether a 26-bit packed source
    * follows, and a count byte sizes the region arrays. Each distinct source region whose map
    * exists is listed.
    */
   void loadRegionsD(BitBuffer buffer, int guard) {
      try {
         int sizeId = buffer.readByteNegated128(-70398576);
         int centerZ = buffer.readShortBEOffset(2054478788);
         int centerX = buffer.readShortBE2(-1617228843);
         int type = buffer.readUnsignedByte(-1103991550);
         if(1 == type) {
            this.state = SelectionHolder.VISIBLE;
         } else if(type == 2) {
            this.state = SelectionHolder.LOCKED;
         } else if(3 == type) {
            this.state = SelectionHolder.BOTH;
         } else if(4 == type) {
            this.state = SelectionHolder.BOTH_ALT;
         }

         // force takes only bit 0 of the byte, unlike loadRegionsA, which compares the whole byte
         // with 1.
         boolean force = 0 != (buffer.readByteSubtract128c(-16777216) & 1);
         // state has already been updated, so handleStateChangeB compares the new kind with
         // previousState.
         if(!this.offline) {
            this.handleStateChangeB((byte)57);
         }

         // The grid is sized before the bit table is read, because the table holds one entry per
         // chunk of the new size.
         this.setMapDefinition(BufferReader.findEntryByValue(sizeId, 555659135), 1790484886);
         // Bit access starts after the byte fields and ends before the next byte read; the reads
         // must keep that order.
         buffer.startBitAccess(2064725910);

         for(int plane = 0; plane < 4; ++plane) {
            for(int chunkX = 0; chunkX < 752446441 * this.width >> 3; ++chunkX) {
               for(int chunkZ = 0; chunkZ < -339336641 * this.height >> 3; ++chunkZ) {
                  // Reads go plane by plane, then x, then z, and the sender has to use the same
                  // order.
                  if(1 == buffer.readBits(1, 1750300100)) {
                     this.packedTiles[plane][chunkX][chunkZ] = buffer.readBits(26, 1750300100);
                  } else {
                     this.packedTiles[plane][chunkX][chunkZ] = -1;
                  }
               }
            }
         }

         buffer.endBitAccess(-1812160124);
         // Arrays are sized from the sender's count; spawn slots stay null for this layout.
         int count = buffer.readUnsignedByte(-1177270695);
         this.regionIds = new int[count];
         this.regionCrcs = new int[count];
         this.mapData = new byte[count][];
         this.objectData = new byte[count][];
         this.tileOverlays = (byte[][])null;
         this.floorData = new byte[count][];
         this.decorData = new byte[count][];
         int found = 0;

         for(int plane = 0; plane < 4; ++plane) {
            for(int chunkX = 0; chunkX < this.width * 752446441 >> 3; ++chunkX) {
               for(int chunkZ = 0; chunkZ < this.height * -339336641 >> 3; ++chunkZ) {
                  int packed = this.packedTiles[plane][chunkX][chunkZ];
                  if(-1 != packed) {
                     // The region key is built from the x and z fields divided by 8, in the same
                     // form as regionIds.
                     int regionId = ((packed >> 14 & 0x3ff) / 8 << 8) + (packed >> 3 & 0x7ff) / 8;

                     // A region already listed is marked -1 and skipped, so each region appears
                     // once.
                     for(int index = 0; index < found; ++index) {
                        if(regionId == this.regionIds[index]) {
                           regionId = -1;
                           break;
                        }
                     }

                     if(-1 != regionId) {
                        int regionX = regionId >> 8 & 0xff;
                        int regionZ = regionId & 0xff;
                        if(MapScene.mapArchive.isFileValid(this.packRegionId(regionX, regionZ, (short)-14097), MapFileType.MAP.fileId * -2115841181, (byte)-15)) {
                           this.regionIds[found] = regionId;
                           this.regionCrcs[found] = this.packRegionId(regionX, regionZ, (short)-17463);
                           ++found;
                        }
                     }
                  }
               }
            }
         }

         this.regionCount = -455211441 * found;
         // Mode 15 keeps every NPC during the shift.
         this.moveFocus(centerX, centerZ, 15, force, 403613169);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.aw(" + ')');
      }
   }

   public EngineContext getScene(int guard) {
      return this.renderer;
   }

   public EngineContext getScene(byte guard) {
      try {
         return this.renderer;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.b(" + ')');
      }
   }

   /**
    * Same as releaseViews.
    */
   void releaseViewsAlt() {
      this.auxView = null;
      this.mainView = null;
      if(null != this.textureCache) {
         this.textureCache.clear((byte)99);
      }

      if(this.sceneData != null) {
         this.sceneData.clearCaches((byte)-10);
      }

      if(null != this.renderer) {
         this.renderer.release(1480769109);
         this.renderer = null;
      }

   }

   public float getCameraJitter() {
      return this.cameraJitter;
   }

   public float getCameraJitterAlt() {
      return this.cameraJitter;
   }

   public int getMapZoomAlt() {
      return this.mapZoom * 11039383;
   }

   public int getMapZoomAltB() {
      return this.mapZoom * 11039383;
   }

   public int getDrawDistanceAlt() {
      return -746381933 * this.drawDistance;
   }

   public int getDrawDistanceAltB() {
      return -746381933 * this.drawDistance;
   }

   public int getDrawDistanceAltC() {
      return -746381933 * this.drawDistance;
   }

   public int getDrawDistanceAltD() {
      return -746381933 * this.drawDistance;
   }

   public SelectionHolder getStateC() {
      return this.state;
   }

   public EngineContext getRendererB() {
      return this.renderer;
   }

   public TileGrid2 getSceneDataAltB() {
      return this.sceneData;
   }

   public TileGrid2 getSceneDataAltC() {
      return this.sceneData;
   }

   /**
    * offline is set here, but swapWith can exchange it later. The progress fields start as the
    * resetState methods leave them, except loadStatus, which stays null until a reset or a
    * loadRunner pass.
    */
   public MapScene(boolean offline) {
      try {
         this.origin = new SceneCoord();
         this.prevOrigin = new SceneCoord();
         this.overlay = new NpcUpdateReader(0, 0, 0, 0);
         this.missingCount = 0;
         this.maxCost = -2086142639;
         this.loadedBytes = 0;
         this.maxProgress = 82637241;
         this.regionCount = 0;
         this.pendingLog = false;
         this.cacheMap = new HashMap<>();
         this.offline = offline;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.<init>(" + ')');
      }
   }

   public SettingsView getFileStore() {
      return this.fileStore;
   }

   /**
    * Same as releaseViews inside the wrapper. loadRunner calls it before creating a renderer, and
    * calls it on the old world after a swap.
    */
   void releaseViewsB(int guard) {
      try {
         this.auxView = null;
         this.mainView = null;
         if(null != this.textureCache) {
            this.textureCache.clear((byte)20);
         }

         if(this.sceneData != null) {
            this.sceneData.clearCaches((byte)4);
         }

         if(null != this.renderer) {
            this.renderer.release(504860007);
            this.renderer = null;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ao(" + ')');
      }
   }

   public byte[][][] getTileSettings(byte guard) {
      try {
         return this.tileSettings;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.m(" + ')');
      }
   }

   public int[][] getCollisionFlagsAlt() {
      return this.collisionFlags;
   }

   public byte[][][] getTileSettingsAlt() {
      return this.tileSettings;
   }

   public void setTileSettingsAlt(byte[][][] tileSettings) {
      this.tileSettings = tileSettings;
   }

   /**
    * Same as computeDrawDistanceA.
    */
   public void computeDrawDistanceC() {
      this.mapZoom = 1939031672;
      if(0 == this.width * 752446441) {
         this.drawDistance = -199527334;
      } else {
         this.drawDistance = (int)(752446441 * this.width * 34.46) * 1088260251;
      }

      this.drawDistance = (this.drawDistance * -746381933 << 2) * 1088260251;
      if(ScriptOps3.cachedHandler.isHighDetail()) {
         this.drawDistance -= 1156499968;
      }

   }

   public int getHeightAltB() {
      return -339336641 * this.height;
   }

   public RegionLoader getMainViewB() {
      return this.mainView;
   }

   public RegionLoader getMainViewC() {
      return this.mainView;
   }

   public void setFileStoreAlt(SettingsView fileStore) {
      this.fileStore = fileStore;
   }

   public NpcUpdateReader getOverlayAlt(int guard) {
      try {
         return this.overlay;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.n(" + ')');
      }
   }

   public void setFileStoreC(SettingsView fileStore) {
      this.fileStore = fileStore;
   }

   public void resetOriginAlt() {
      this.origin = new SceneCoord();
      this.baseY = 0;
      this.baseX = 0;
   }

   /**
    * Same as syncFromShared, without the wrapper.
    */
   public void syncFromSharedAlt() {
      if(this.offline) {
         this.resetStateB((byte)99);
         MapScene active = client.world;
         this.regionCount = 1 * active.regionCount;
         this.regionIds = active.regionIds;
         this.regionCrcs = active.regionCrcs;
         this.mapData = active.mapData;
         this.objectData = active.objectData;
         this.tileOverlays = active.tileOverlays;
         this.floorData = active.floorData;
         this.decorData = active.decorData;
         this.textureCache = active.textureCache;
         this.sceneData = active.sceneData;
         this.packedTiles = active.packedTiles;
         this.mapZoom = active.mapZoom * 1;
         this.drawDistance = 1 * active.drawDistance;
         this.focus = active.focus;
         this.pathBuffer = active.pathBuffer;
         this.tileData = active.tileData;
         this.collisionFlags = active.collisionFlags;
         this.tileSettings = active.tileSettings;
         this.state = active.state;
         this.mapDef = active.mapDef;
         this.origin = active.origin;
         this.prevOrigin = active.prevOrigin;
         this.baseX = active.baseX * 1;
         this.baseY = 1 * active.baseY;
         this.width = active.width * 1;
         this.height = 1 * active.height;
      } else if(14 == client.gameState * 487402729) {
         ConfigDefinition2.setGameState(13, -2145600765);
      } else if(client.gameState * 487402729 == 5) {
         ConfigDefinition2.setGameState(12, -1997786772);
      } else if(client.gameState * 487402729 == 7) {
         ConfigDefinition2.setGameState(10, -2045361676);
      } else if(8 == 487402729 * client.gameState) {
         ConfigDefinition2.setGameState(15, -2026312762);
      } else if(487402729 * client.gameState == 0) {
         ConfigDefinition2.setGameState(18, -2033703878);
      }

   }

   /**
    * Same as dropRenderer, without the wrapper: the cache is exported before the renderer is
    * released.
    */
   public void dropRendererAlt() {
      if(this.renderer != null) {
         EventMessage.flush(-55687724);
         this.cacheMap = this.renderer.exportCache(1553649086);
         this.renderer.release(-295356649);
         this.renderer = null;
      }

   }

   /**
    * resetStateC to F repeat resetStateA.
    */
   public void resetStateC() {
      this.loadStatus = NetworkStatus.DEFAULT;
      this.missingCount = 0;
      this.maxCost = -2086142639;
      this.loadedBytes = 0;
      this.maxProgress = 82637241;
      this.lastTick = 0;
   }

   public void resetStateD() {
      this.loadStatus = NetworkStatus.DEFAULT;
      this.missingCount = 0;
      this.maxCost = -2086142639;
      this.loadedBytes = 0;
      this.maxProgress = 82637241;
      this.lastTick = 0;
   }

   public void resetStateE() {
      this.loadStatus = NetworkStatus.DEFAULT;
      this.missingCount = 0;
      this.maxCost = -2086142639;
      this.loadedBytes = 0;
      this.maxProgress = 82637241;
      this.lastTick = 0;
   }

   public void resetStateF() {
      this.loadStatus = NetworkStatus.DEFAULT;
      this.missingCount = 0;
      this.maxCost = -2086142639;
      this.loadedBytes = 0;
      this.maxProgress = 82637241;
      this.lastTick = 0;
   }

   public NetworkStatus getLoadStatusB(int guard) {
      try {
         return this.loadStatus;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.e(" + ')');
      }
   }

   /**
    * Same as rebuildSceneData, without the wrapper.
    */
   public void rebuildSceneDataAlt(boolean keepState) {
      AnimState snapshot = null;
      if(this.sceneData != null && keepState) {
         snapshot = this.sceneData.getInteraction(-221385007);
      }

      this.sceneData = new TileGrid2(ScriptOps3.cachedHandler, InterfaceStore.spriteArchive, 752446441 * this.width >> 3, -339336641 * this.height >> 3);
      if(null != snapshot) {
         this.sceneData.setInteractionAndMove(this, snapshot, 0, -1832523166);
      }

   }

   /**
    * Same as rebuildSceneData, without the wrapper.
    */
   public void rebuildSceneDataB(boolean keepState) {
      AnimState snapshot = null;
      if(this.sceneData != null && keepState) {
         snapshot = this.sceneData.getInteraction(1233367074);
      }

      this.sceneData = new TileGrid2(ScriptOps3.cachedHandler, InterfaceStore.spriteArchive, 752446441 * this.width >> 3, -339336641 * this.height >> 3);
      if(null != snapshot) {
         this.sceneData.setInteractionAndMove(this, snapshot, 0, -1568847604);
      }

   }

   /**
    * Same packing as packRegionId.
    */
   int packRegionIdAlt(int regionX, int regionZ) {
      return regionX | regionZ << 7;
   }

   public SettingsView getDefinitions(int guard) {
      try {
         return this.fileStore;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.q(" + ')');
      }
   }

   /**
    * Same as computeDrawDistanceA.
    */
   public void computeDrawDistanceD() {
      this.mapZoom = 1939031672;
      if(0 == this.width * 752446441) {
         this.drawDistance = -199527334;
      } else {
         this.drawDistance = (int)(752446441 * this.width * 34.46) * 1088260251;
      }

      this.drawDistance = (this.drawDistance * -746381933 << 2) * 1088260251;
      if(ScriptOps3.cachedHandler.isHighDetail()) {
         this.drawDistance -= 1156499968;
      }

   }

   /**
    * Same steps as loadRegionsB, without the wrapper: a camera-centred layout with 18 slots and
    * spawn files enabled.
    */
   void loadSpawnsA() {
      this.setMapDefinition(BufferReader.findEntryByValue(ConfigRegistry.current.spriteSettings.getLevel(-1018621740), -469706863), 1870685678);
      int originX = -494362861 * this.origin.x;
      int originZ = this.origin.z * 1139830351;
      int centerX = (originX >> 3) + (GameState.cameraX * 674126929 >> 12);
      int centerZ = (originZ >> 3) + (ArchiveLoader3.cameraZ * 1856271875 >> 12);
      ScriptOps4.sceneCache.plane = 0;
      LocationEffect.playerPlane = 0;
      ScriptOps4.sceneCache.resetPosition(8, 8, 2021710694);
      int capacity = 18;
      this.regionIds = new int[capacity];
      this.regionCrcs = new int[capacity];
      this.mapData = new byte[capacity][];
      this.objectData = new byte[capacity][];
      this.tileOverlays = new byte[capacity][];
      this.floorData = new byte[capacity][];
      this.decorData = new byte[capacity][];
      int found = 0;

      for(int regionX = (centerX - (752446441 * this.width >> 4)) / 8; regionX <= (centerX + (752446441 * this.width >> 4)) / 8; ++regionX) {
         for(int regionZ = (centerZ - (-339336641 * this.height >> 4)) / 8; regionZ <= ((-339336641 * this.height >> 4) + centerZ) / 8; ++regionZ) {
            int regionId = (regionX << 8) + regionZ;
            if(MapScene.mapArchive.isFileValid(this.packRegionId(regionX, regionZ, (short)-9563), -2115841181 * MapFileType.MAP.fileId, (byte)-6)) {
               this.regionIds[found] = regionId;
               this.regionCrcs[found] = this.packRegionId(regionX, regionZ, (short)-22502);
               ++found;
            }
         }
      }

      this.regionCount = found * -455211441;
      int nextState;
      if(client.gameState * 487402729 == 14) {
         nextState = 13;
      } else if(7 == 487402729 * client.gameState) {
         nextState = 10;
      } else if(5 == client.gameState * 487402729) {
         nextState = 12;
      } else {
         if(client.gameState * 487402729 != 0) {
            // Any state other than 14, 7, 5 or 0 throws before the move.
            throw new RuntimeException("" + client.gameState * 487402729);
         }

         nextState = 18;
      }

      this.moveFocus(centerX, centerZ, nextState, false, -2086727716);
   }

   /**
    * Same as computeDrawDistanceA.
    */
   public void computeDrawDistanceE() {
      this.mapZoom = 1939031672;
      if(0 == this.width * 752446441) {
         this.drawDistance = -199527334;
      } else {
         this.drawDistance = (int)(752446441 * this.width * 34.46) * 1088260251;
      }

      this.drawDistance = (this.drawDistance * -746381933 << 2) * 1088260251;
      if(ScriptOps3.cachedHandler.isHighDetail()) {
         this.drawDistance -= 1156499968;
      }

   }

   /**
    * Same as loadRegionsA, without the wrapper; it reads the same fields in the same order.
    */
   void loadRegionsE(BitBuffer buffer) {
      int centerX = buffer.readShortBE2(625975899);
      int sizeId = buffer.readUnsignedByte(-1031685037);
      int count = buffer.readShortBE2(-935851967);
      int centerZ = buffer.readUnsignedShort((byte)-69);
      boolean force = buffer.readByteSubtract128c(-16777216) == 1;
      if(!this.offline) {
         this.handleStateChangeB((byte)29);
      }

      this.setMapDefinition(BufferReader.findEntryByValue(sizeId, 748534114), 2001295600);
      this.regionIds = new int[count];
      this.regionCrcs = new int[count];
      this.mapData = new byte[count][];
      this.objectData = new byte[count][];
      this.tileOverlays = (byte[][])null;
      this.floorData = new byte[count][];
      this.decorData = new byte[count][];
      int found = 0;

      for(int regionX = (centerX - (752446441 * this.width >> 4)) / 8; regionX <= (centerX + (this.width * 752446441 >> 4)) / 8; ++regionX) {
         for(int regionZ = (centerZ - (this.height * -339336641 >> 4)) / 8; regionZ <= (centerZ + (this.height * -339336641 >> 4)) / 8; ++regionZ) {
            if(MapScene.mapArchive.isFileValid(this.packRegionId(regionX, regionZ, (short)-10971), -2115841181 * MapFileType.MAP.fileId, (byte)-107)) {
               this.regionIds[found] = (regionX << 8) + regionZ;
               this.regionCrcs[found] = this.packRegionId(regionX, regionZ, (short)-24337);
               ++found;
            }
         }
      }

      this.regionCount = -455211441 * found;
      this.moveFocus(centerX, centerZ, 15, force, -578308488);
   }

   /**
    * Same pass as loadRunner, without the error wrapper. Each call checks files and conflicts
    * again and builds only once both are clear.
    */
   public boolean runFrame() {
      if(!this.offline) {
         PacketSender.noop(false, (byte)53);
      }

      // The missing count is counted again on every call.
      this.missingCount = 0;

      for(int index = 0; index < this.regionCount * 846155951; ++index) {
         if(!MapScene.mapArchive.isGroupLoaded(this.regionCrcs[index], 2097945519)) {
            this.missingCount += 1075316843;
         }
      }

      // The focus table is loaded at most once per move, and an empty table stands in when there
      // is no named group.
      if(null == this.pathBuffer) {
         if(null != this.focus && AudioOptions.mapArchive.groupNameExists(this.focus.name, 1405041399)) {
            if(!AudioOptions.mapArchive.isNamedGroupLoaded(this.focus.name, 1513603536)) {
               this.missingCount += 1075316843;
            } else {
               this.pathBuffer = FloatGrid.loadTable(AudioOptions.mapArchive, this.focus.name, client.revealAll, 111837806);
            }
         } else {
            this.pathBuffer = new IdValueTable(0);
         }
      }

      // Returns false with PENDING while anything is still missing.
      if(this.missingCount * 1313104963 > 0) {
         if(this.maxCost * 808020913 < this.missingCount * 1313104963) {
            this.maxCost = this.missingCount * 191819827;
         }

         this.loadStatus = NetworkStatus.PENDING;
         return false;
      }

      // Files already read stay as they are, so repeated calls do not read them again.
      for(int index = 0; index < 846155951 * this.regionCount; ++index) {
         if(null == this.mapData[index]) {
            this.mapData[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], MapFileType.MAP.fileId * -2115841181, -1919599008);
         }

         if(null == this.objectData[index]) {
            this.objectData[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], -2115841181 * MapFileType.LOCATIONS.fileId, -2146337929);
         }

         if(null == this.floorData[index]) {
            this.floorData[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], -2115841181 * MapFileType.UNDERWATER_MAP.fileId, -2009174447);
         }

         if(this.decorData[index] == null) {
            this.decorData[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], MapFileType.UNDERWATER_LOCATIONS.fileId * -2115841181, -2134468664);
         }

         if(this.tileOverlays != null && this.tileOverlays[index] == null) {
            this.tileOverlays[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], MapFileType.NPC_SPAWNS.fileId * -2115841181, -2127304697);
         }
      }

      // The previous total and the out values for the stall report.
      int previousLoaded = this.loadedBytes * 978789325;
      ValueHolder2 missingZ = new ValueHolder2(-1);
      ValueHolder2 missingX = new ValueHolder2(-1);
      this.loadedBytes = 0;

      for(int index = 0; index < 846155951 * this.regionCount; ++index) {
         byte[] objects = this.objectData[index];
         if(null != objects) {
            int offsetX = (this.regionIds[index] >> 8) * 64 - -494362861 * this.origin.x;
            int offsetZ = 64 * (this.regionIds[index] & 0xff) - 1139830351 * this.origin.z;
            if(this.state.isPrimary(-2103500159)) {
               offsetX = 10;
               offsetZ = 10;
            }

            int missing = ViewHandler.countPlacementConflicts(this.fileStore, objects, offsetX, offsetZ, 752446441 * this.width, this.height * -339336641, missingX, missingZ, 1042213701);
            if(missing > 0) {
               this.loadedBytes += 38437125 * missing;
            }
         }

         byte[] decor = this.decorData[index];
         if(null != decor) {
            int offsetX = (this.regionIds[index] >> 8) * 64 - -494362861 * this.origin.x;
            int offsetZ = (this.regionIds[index] & 0xff) * 64 - this.origin.z * 1139830351;
            if(this.state.isPrimary(-2098012254)) {
               offsetX = 10;
               offsetZ = 10;
            }

            int missing = ViewHandler.countPlacementConflicts(this.fileStore, decor, offsetX, offsetZ, 752446441 * this.width, this.height * -339336641, missingX, missingZ, 1042213701);
            if(missing > 0) {
               this.loadedBytes += 38437125 * missing;
            }
         }
      }

      // Returns false with OPEN while conflicts remain; an unchanged total for exactly 1000 cycles
      // reports the stall once.
      if(this.loadedBytes * 978789325 > 0) {
         if(previousLoaded == 978789325 * this.loadedBytes) {
            if(0 != 1966238559 * this.lastTick && 1000 == client.loopCycle - 1966238559 * this.lastTick) {
               InteractionMode.sendLocation(-1910058941 * missingX.value, -1910058941 * missingZ.value, this.loadedBytes * 978789325, 1287987934);
               EntryStampComparator.drainTaskQueue(-1593877986);
            }
         } else {
            this.lastTick = 2128785567 * client.loopCycle;
         }

         if(-374750071 * this.maxProgress < 978789325 * this.loadedBytes) {
            this.maxProgress = this.loadedBytes * 1722342437;
         }

         this.loadStatus = NetworkStatus.OPEN;
         return false;
      }

      if(!this.offline && NetworkStatus.DEFAULT != this.loadStatus) {
         SplashScreen.drawTextBox(LanguageTable.loadingText.getString(client.language, 663293214) + ScriptUtil.LINE_BREAK + "(100%)", true, ScriptOps3.cachedHandler, UiUtil.renderer, HashStringImpl.sharedState, -424121848);
      }

      this.loadStatus = NetworkStatus.CLOSED;
      if(!this.offline && EntryCache.sharedBuffer != null) {
         EntryCache.sharedBuffer.tick((byte)-39);
      }

      if(!this.offline) {
         for(int index = 0; index < 2048; ++index) {
            PlayerActor player = client.players[index];
            if(null != player) {
               player.cachedModel = null;
            }
         }

         for(int index = 0; index < client.npcs.length; ++index) {
            Wrapper wrapper = client.npcs[index];
            if(null != wrapper) {
               ((SceneActor)wrapper.value).cachedModel = null;
            }
         }
      }

      if(!this.offline) {
         ConfigTable.resetAllCaches(true, -1210867798);
      }

      // The underwater flag requires fontSettings level 2 and some underwater data.
      boolean underwater = false;
      if(ConfigRegistry.current.fontSettings.getLevelValue(-40654783) == 2) {
         for(int index = 0; index < this.regionCount * 846155951; ++index) {
            if(null != this.decorData[index] || this.floorData[index] != null) {
               underwater = true;
               break;
            }
         }
      }

      int levels = ScoreComparator.findObjectById(ConfigRegistry.current.textureSettings.getLevel(-1002971849), 1664017239).width * -1767990344;
      if(ScriptOps3.cachedHandler.isHighDetail()) {
         ++levels;
      }

      // The old views and renderer are released before the new ones are built.
      this.computeDrawDistanceB(-717339214);
      this.releaseViewsB(-2021480263);
      this.renderer = new EngineContext(ScriptOps3.cachedHandler, 9, 4, 752446441 * this.width, this.height * -339336641, levels, underwater, ScriptOps3.cachedHandler.getExtraCount() > 0);
      this.renderer.setSecondaryMode(false, -1980558187);
      this.renderer.setFog(-533377571 * client.selectedMode, -1123057765);
      this.renderer.importCache(this.cacheMap, 1083335930);
      if(0 != -533377571 * client.selectedMode) {
         this.renderer.setFogSource(ScriptState.fogColour, 685674765);
      } else {
         this.renderer.setFogSource(null, -1522722865);
      }

      this.overlay = new NpcUpdateReader();
      this.cameraJitter = -0.05F + (float)(Math.random() / 10.0);
      this.mainView = new RegionLoader(this.renderer, this.fileStore, 4, 752446441 * this.width, -339336641 * this.height, false, this.textureCache, this.sceneData);
      this.mainView.init(-2137504475);
      this.mainView.fogDepth = ConfigRegistry.current.hudSettings.getState(1780921898) * -693108205;
      this.mainView.waterEnabled = ConfigRegistry.current.fontSettings.getLevelValue(-40654783) == 2;
      this.mainView.shadows = ConfigRegistry.current.bankSettings.getLevel(2030333772) == 1;
      this.mainView.lighting = ConfigRegistry.current.questSettings.peekState((byte)53) == 1;
      this.mainView.blending = ConfigRegistry.current.npcSettings.getLevel(448393144) == 1;
      // The isPrimary check chooses chunk or region decoding for the terrain.
      if(!this.state.isPrimary(-2094891834)) {
         this.loadTerrain(this.mainView, this.mapData, -957447660);
      } else {
         this.loadTerrainChunks(this.mainView, this.mapData, (byte)100);
      }

      if(this.offline) {
         this.pause(50, (byte)-1);
      }

      this.sceneData.clickTile(this.width * 752446441 >> 4, -339336641 * this.height >> 4, 1457880655);
      this.sceneData.updateWithPlayerInput(this, (short)-21910);
      // The underwater loader must be built before main lighting, which reads its heights.
      if(underwater) {
         this.renderer.setSecondaryMode(true, -629950663);
         this.auxView = new RegionLoader(this.renderer, this.fileStore, 1, 752446441 * this.width, -339336641 * this.height, true, this.textureCache, this.sceneData);
         this.auxView.init(-2081763290);
         this.auxView.fogDepth = ConfigRegistry.current.hudSettings.getState(2018558395) * -693108205;
         this.auxView.waterEnabled = ConfigRegistry.current.fontSettings.getLevelValue(-40654783) == 2;
         this.auxView.shadows = ConfigRegistry.current.bankSettings.getLevel(1880133996) == 1;
         this.auxView.lighting = ConfigRegistry.current.questSettings.peekState((byte)14) == 1;
         this.auxView.blending = ConfigRegistry.current.npcSettings.getLevel(1145186420) == 1;
         if(!this.state.isPrimary(-2126288046)) {
            this.loadTerrain(this.auxView, this.floorData, 838479420);
            if(!this.offline) {
               PacketSender.noop(true, (byte)28);
            }
         } else {
            this.loadTerrainChunks(this.auxView, this.floorData, (byte)100);
            if(!this.offline) {
               PacketSender.noop(true, (byte)7);
            }
         }

         this.auxView.copyHeights(0, this.mainView.heights[0], -184430694);
         this.auxView.computeLighting(ScriptOps3.cachedHandler, (int[][][])null, (byte)69);
         this.renderer.setSecondaryMode(false, -1170853057);
         if(this.offline) {
            this.pause(50, (byte)-73);
         }
      }

      // Main lighting reads auxView's heights only when underwater.
      this.mainView.computeLighting(ScriptOps3.cachedHandler, underwater ? this.auxView.heights : (int[][][])null, (byte)88);
      if(!this.state.isPrimary(-2133835370)) {
         if(!this.offline) {
            PacketSender.noop(true, (byte)18);
         }

         this.loadLocations(this.mainView, this.objectData, -1546533889);
         if(null != this.tileOverlays) {
            this.spawnLocs(-155498838);
         }
      } else {
         if(!this.offline) {
            PacketSender.noop(true, (byte)53);
         }

         this.loadLocationChunks(this.mainView, this.objectData, 1765764180);
      }

      if(!this.offline) {
         PacketSender.noop(true, (byte)122);
      }

      // Main models use the secondary height map when underwater.
      this.mainView.buildModels(ScriptOps3.cachedHandler, underwater ? this.renderer.altHeightMaps[0] : null, null, -1437241829);
      if(this.offline) {
         this.pause(75, (byte)49);
      }

      this.mainView.buildScene(ScriptOps3.cachedHandler, false, 1340012249);
      if(this.offline) {
         this.pause(75, (byte)34);
      }

      if(!this.offline) {
         PacketSender.noop(true, (byte)22);
      }

      if(underwater) {
         this.renderer.setSecondaryMode(true, -836150559);
         if(!this.offline) {
            PacketSender.noop(true, (byte)76);
         }

         if(!this.state.isPrimary(-2144384702)) {
            this.loadLocations(this.auxView, this.decorData, -1651187545);
         } else {
            this.loadLocationChunks(this.auxView, this.decorData, 1765764180);
         }

         if(!this.offline) {
            PacketSender.noop(true, (byte)31);
         }

         this.auxView.buildModels(ScriptOps3.cachedHandler, null, this.renderer.heightMaps[0], -1437241829);
         this.auxView.buildScene(ScriptOps3.cachedHandler, true, -719717846);
         if(!this.offline) {
            PacketSender.noop(true, (byte)56);
         }

         this.renderer.setSecondaryMode(false, -2038693669);
         if(this.offline) {
            this.pause(50, (byte)8);
         }
      }

      this.mainView.finish((byte)24);
      if(null != this.auxView) {
         this.auxView.finish((byte)38);
      }

      this.renderer.finish(-1466757283);
      // Offline builds wait for the handler to flush before swapping.
      if(this.offline) {
         TimeSource.monotonicMillisWith(2128420161);

         while(!ScriptOps3.cachedHandler.isFlushed(-1133221786)) {
            this.pause(1, (byte)32);
         }
      }

      // swapped survives the offline flag being exchanged by swapWith.
      boolean swapped = false;
      if(this.offline) {
         MapScene active = client.world;
         this.swapWith(active, (byte)68);
         ClientUtils.uiHandler.setProcessorChecked(active, -1367733101);
         swapped = true;
         TimeSource.monotonicMillisWith(1750036804);
         synchronized(client.loadLock) {
            client.deferredTaskPending = true;

            try {
               client.loadLock.wait();
            } catch (InterruptedException ignored) {
            }
         }

         // This scene replaces client.world after the lock wait, and actors move into its frame
         // with mode 15.
         client.world = this;
         active.releaseViewsB(-1813258147);
         this.shiftEntities(15, (byte)-8);
         this.handleStateChangeB((byte)85);
      } else {
         EntryCache.sharedBuffer.tick((byte)-32);
         this.sceneData.flagPendingReset(-1185852846);
         Phase.resetRenderState(1967685497);
      }

      // Location placement is refreshed on every tile of the four planes.
      for(int plane = 0; plane < 4; ++plane) {
         for(int x = 0; x < 752446441 * this.width; ++x) {
            for(int z = 0; z < -339336641 * this.height; ++z) {
               IdValueTable.placeLocation(plane, x, z, (byte)3);
            }
         }
      }

      for(int index = 0; index < client.sceneListeners.length; ++index) {
         if(null != client.sceneListeners[index]) {
            client.sceneListeners[index].setMode((byte)-46);
         }
      }

      SceneUtil.updateMapState((byte)-100);
      TaskMessage.processRequests((byte)75);
      if(Phase.getLoginProtocol((byte)84) == LoginProtocol.READY && client.connection.getOutput((byte)-50) != null && client.gameState * 487402729 == 15) {
         SceneBuilder message = StreamLoaderFactory.createStreamBuffer(OutgoingOpcode.SCENE_READY_LOCAL, client.connection.outKeys, 852043838);
         message.buffer.writeIntBE(1057001181, (byte)-42);
         client.connection.queuePacket(message, (byte)108);
      }

      // Regions one step outside the current range are released for whole-region layouts.
      if(!this.state.isPrimary(-2110221500)) {
         int minRegionX = (-1985278995 * this.baseX - (this.width * 752446441 >> 4)) / 8;
         int maxRegionX = (this.baseX * -1985278995 + (this.width * 752446441 >> 4)) / 8;
         int minRegionZ = (1838122443 * this.baseY - (-339336641 * this.height >> 4)) / 8;
         int maxRegionZ = (this.baseY * 1838122443 + (this.height * -339336641 >> 4)) / 8;

         for(int regionX = minRegionX - 1; regionX <= maxRegionX + 1; ++regionX) {
            for(int regionZ = minRegionZ - 1; regionZ <= 1 + maxRegionZ; ++regionZ) {
               if(regionX < minRegionX || regionX > maxRegionX || regionZ < minRegionZ || regionZ > maxRegionZ) {
                  MapScene.mapArchive.releaseGroup(this.packRegionId(regionX, regionZ, (short)-14412));
               }
            }
         }
      }

      // The game state is restored from its loading value, or set to 8 with SCENE_READY queued.
      if(13 == client.gameState * 487402729) {
         ConfigDefinition2.setGameState(14, -2138174218);
      } else if(487402729 * client.gameState == 12) {
         ConfigDefinition2.setGameState(5, -1944325753);
      } else if(10 == 487402729 * client.gameState) {
         ConfigDefinition2.setGameState(7, -1975125902);
      } else if(18 == 487402729 * client.gameState) {
         ConfigDefinition2.setGameState(0, -2093867265);
      } else {
         ConfigDefinition2.setGameState(8, -2118034566);
         if(client.connection.getOutput((byte)-75) != null) {
            SceneBuilder message = StreamLoaderFactory.createStreamBuffer(OutgoingOpcode.SCENE_READY, client.connection.outKeys, 852043838);
            client.connection.queuePacket(message, (byte)54);
         }
      }

      if(this.pendingLog) {
         ComponentTable.logLine(Long.toString(TimeSource.monotonicMillisWith(1874458983) - this.startTime * 1903109983775400421L), (byte)26);
         this.pendingLog = false;
      }

      // Only a build that swapped wakes the thread waiting on loadLock.
      if(swapped) {
         synchronized(client.loadLock) {
            client.loadLock.notify();
         }
      }

      return true;
   }

   /**
    * Same as swapWith, without the wrapper.
    */
   void swapWithB(MapScene other) {
      boolean otherOffline = other.offline;
      other.offline = this.offline;
      this.offline = otherOffline;
      SelectionHolder otherPrevious = other.previousState;
      other.previousState = this.previousState;
      this.previousState = otherPrevious;
      other.prevOrigin = this.origin;
      this.prevOrigin = other.origin;
      this.sceneData.copyStateFrom(other.getSceneData((byte)76), (byte)-65);
   }

   /**
    * Same as swapWith, without the wrapper.
    */
   void swapWithC(MapScene other) {
      boolean otherOffline = other.offline;
      other.offline = this.offline;
      this.offline = otherOffline;
      SelectionHolder otherPrevious = other.previousState;
      other.previousState = this.previousState;
      this.previousState = otherPrevious;
      other.prevOrigin = this.origin;
      this.prevOrigin = other.origin;
      this.sceneData.copyStateFrom(other.getSceneData((byte)14), (byte)-32);
   }

   /**
    * Same steps as syncFromShared despite its name: an offline scene shares client.world's data,
    * and an online one advances the game state.
    */
   public void resetLoadStatusCopy() {
      if(this.offline) {
         this.resetStateB((byte)68);
         MapScene active = client.world;
         this.regionCount = 1 * active.regionCount;
         this.regionIds = active.regionIds;
         this.regionCrcs = active.regionCrcs;
         this.mapData = active.mapData;
         this.objectData = active.objectData;
         this.tileOverlays = active.tileOverlays;
         this.floorData = active.floorData;
         this.decorData = active.decorData;
         this.textureCache = active.textureCache;
         this.sceneData = active.sceneData;
         this.packedTiles = active.packedTiles;
         this.mapZoom = active.mapZoom * 1;
         this.drawDistance = 1 * active.drawDistance;
         this.focus = active.focus;
         this.pathBuffer = active.pathBuffer;
         this.tileData = active.tileData;
         this.collisionFlags = active.collisionFlags;
         this.tileSettings = active.tileSettings;
         this.state = active.state;
         this.mapDef = active.mapDef;
         this.origin = active.origin;
         this.prevOrigin = active.prevOrigin;
         this.baseX = active.baseX * 1;
         this.baseY = 1 * active.baseY;
         this.width = active.width * 1;
         this.height = 1 * active.height;
      } else if(14 == client.gameState * 487402729) {
         ConfigDefinition2.setGameState(13, -2119338779);
      } else if(client.gameState * 487402729 == 5) {
         ConfigDefinition2.setGameState(12, -2099985457);
      } else if(client.gameState * 487402729 == 7) {
         ConfigDefinition2.setGameState(10, -1988646284);
      } else if(8 == 487402729 * client.gameState) {
         ConfigDefinition2.setGameState(15, -2109614876);
      } else if(487402729 * client.gameState == 0) {
         ConfigDefinition2.setGameState(18, -2087725342);
      }

   }

   public float getCameraJitterB(int guard) {
      try {
         return this.cameraJitter;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.w(" + ')');
      }
   }

   /**
    * Same dispatch as applyPlayerState, without the wrapper.
    */
   public void applyPlayerStateAlt(Request source) {
      this.state = source.kind;
      if(this.state == SelectionHolder.DISABLED) {
         this.loadRegionsB((byte)67);
      } else if(SelectionHolder.NONE_ALT == this.state) {
         this.loadRegionsA(source.buffer, -230269271);
      } else if(this.state == SelectionHolder.ENABLED) {
         this.loadRegionsC(-172896359);
      } else if(this.state.isPrimary(-2125626658)) {
         this.loadRegionsD(source.buffer, 1623952403);
      }

   }

   /**
    * Same steps as loadRegionsB, without the wrapper.
    */
   void loadSpawnsB() {
      this.setMapDefinition(BufferReader.findEntryByValue(ConfigRegistry.current.spriteSettings.getLevel(2104956614), -2019405199), 1903335374);
      int originX = -494362861 * this.origin.x;
      int originZ = this.origin.z * 1139830351;
      int centerX = (originX >> 3) + (GameState.cameraX * 674126929 >> 12);
      int centerZ = (originZ >> 3) + (ArchiveLoader3.cameraZ * 1856271875 >> 12);
      ScriptOps4.sceneCache.plane = 0;
      LocationEffect.playerPlane = 0;
      ScriptOps4.sceneCache.resetPosition(8, 8, 2137417979);
      int capacity = 18;
      this.regionIds = new int[capacity];
      this.regionCrcs = new int[capacity];
      this.mapData = new byte[capacity][];
      this.objectData = new byte[capacity][];
      this.tileOverlays = new byte[capacity][];
      this.floorData = new byte[capacity][];
      this.decorData = new byte[capacity][];
      int found = 0;

      for(int regionX = (centerX - (752446441 * this.width >> 4)) / 8; regionX <= (centerX + (752446441 * this.width >> 4)) / 8; ++regionX) {
         for(int regionZ = (centerZ - (-339336641 * this.height >> 4)) / 8; regionZ <= ((-339336641 * this.height >> 4) + centerZ) / 8; ++regionZ) {
            int regionId = (regionX << 8) + regionZ;
            if(MapScene.mapArchive.isFileValid(this.packRegionId(regionX, regionZ, (short)-18405), -2115841181 * MapFileType.MAP.fileId, (byte)-125)) {
               this.regionIds[found] = regionId;
               this.regionCrcs[found] = this.packRegionId(regionX, regionZ, (short)-11611);
               ++found;
            }
         }
      }

      this.regionCount = found * -455211441;
      int nextState;
      if(client.gameState * 487402729 == 14) {
         nextState = 13;
      } else if(7 == 487402729 * client.gameState) {
         nextState = 10;
      } else if(5 == client.gameState * 487402729) {
         nextState = 12;
      } else {
         if(client.gameState * 487402729 != 0) {
            throw new RuntimeException("" + client.gameState * 487402729);
         }

         nextState = 18;
      }

      this.moveFocus(centerX, centerZ, nextState, false, -1334710292);
   }

   /**
    * Same steps as loadRegionsB, without the wrapper.
    */
   void loadSpawnsC() {
      this.setMapDefinition(BufferReader.findEntryByValue(ConfigRegistry.current.spriteSettings.getLevel(-1653718546), 629307676), 1871841609);
      int originX = -494362861 * this.origin.x;
      int originZ = this.origin.z * 1139830351;
      int centerX = (originX >> 3) + (GameState.cameraX * 674126929 >> 12);
      int centerZ = (originZ >> 3) + (ArchiveLoader3.cameraZ * 1856271875 >> 12);
      ScriptOps4.sceneCache.plane = 0;
      LocationEffect.playerPlane = 0;
      ScriptOps4.sceneCache.resetPosition(8, 8, 2035099806);
      int capacity = 18;
      this.regionIds = new int[capacity];
      this.regionCrcs = new int[capacity];
      this.mapData = new byte[capacity][];
      this.objectData = new byte[capacity][];
      this.tileOverlays = new byte[capacity][];
      this.floorData = new byte[capacity][];
      this.decorData = new byte[capacity][];
      int found = 0;

      for(int regionX = (centerX - (752446441 * this.width >> 4)) / 8; regionX <= (centerX + (752446441 * this.width >> 4)) / 8; ++regionX) {
         for(int regionZ = (centerZ - (-339336641 * this.height >> 4)) / 8; regionZ <= ((-339336641 * this.height >> 4) + centerZ) / 8; ++regionZ) {
            int regionId = (regionX << 8) + regionZ;
            if(MapScene.mapArchive.isFileValid(this.packRegionId(regionX, regionZ, (short)-22707), -2115841181 * MapFileType.MAP.fileId, (byte)-5)) {
               this.regionIds[found] = regionId;
               this.regionCrcs[found] = this.packRegionId(regionX, regionZ, (short)-19957);
               ++found;
            }
         }
      }

      this.regionCount = found * -455211441;
      int nextState;
      if(client.gameState * 487402729 == 14) {
         nextState = 13;
      } else if(7 == 487402729 * client.gameState) {
         nextState = 10;
      } else if(5 == client.gameState * 487402729) {
         nextState = 12;
      } else {
         if(client.gameState * 487402729 != 0) {
            throw new RuntimeException("" + client.gameState * 487402729);
         }

         nextState = 18;
      }

      this.moveFocus(centerX, centerZ, nextState, false, -901175128);
   }

   public SettingsView getFileStoreB() {
      return this.fileStore;
   }

   public int[][] getCollisionFlagsB() {
      return this.collisionFlags;
   }

   /**
    * Same as loadRegionsD, without the wrapper; it reads the same fields and bit table in the same
    * order.
    */
   void loadRegionsF(BitBuffer buffer) {
      int sizeId = buffer.readByteNegated128(-70398576);
      int centerZ = buffer.readShortBEOffset(2039245541);
      int centerX = buffer.readShortBE2(1730283312);
      int type = buffer.readUnsignedByte(-1101420410);
      if(1 == type) {
         this.state = SelectionHolder.VISIBLE;
      } else if(type == 2) {
         this.state = SelectionHolder.LOCKED;
      } else if(3 == type) {
         this.state = SelectionHolder.BOTH;
      } else if(4 == type) {
         this.state = SelectionHolder.BOTH_ALT;
      }

      boolean force = 0 != (buffer.readByteSubtract128c(-16777216) & 1);
      if(!this.offline) {
         this.handleStateChangeB((byte)35);
      }

      this.setMapDefinition(BufferReader.findEntryByValue(sizeId, -1176602923), 1883347773);
      buffer.startBitAccess(-809862928);

      for(int plane = 0; plane < 4; ++plane) {
         for(int chunkX = 0; chunkX < 752446441 * this.width >> 3; ++chunkX) {
            for(int chunkZ = 0; chunkZ < -339336641 * this.height >> 3; ++chunkZ) {
               if(1 == buffer.readBits(1, 1750300100)) {
                  this.packedTiles[plane][chunkX][chunkZ] = buffer.readBits(26, 1750300100);
               } else {
                  this.packedTiles[plane][chunkX][chunkZ] = -1;
               }
            }
         }
      }

      buffer.endBitAccess(-1213264162);
      int count = buffer.readUnsignedByte(-890078625);
      this.regionIds = new int[count];
      this.regionCrcs = new int[count];
      this.mapData = new byte[count][];
      this.objectData = new byte[count][];
      this.tileOverlays = (byte[][])null;
      this.floorData = new byte[count][];
      this.decorData = new byte[count][];
      int found = 0;

      for(int plane = 0; plane < 4; ++plane) {
         for(int chunkX = 0; chunkX < this.width * 752446441 >> 3; ++chunkX) {
            for(int chunkZ = 0; chunkZ < this.height * -339336641 >> 3; ++chunkZ) {
               int packed = this.packedTiles[plane][chunkX][chunkZ];
               if(-1 != packed) {
                  int regionId = ((packed >> 14 & 0x3ff) / 8 << 8) + (packed >> 3 & 0x7ff) / 8;

                  for(int index = 0; index < found; ++index) {
                     if(regionId == this.regionIds[index]) {
                        regionId = -1;
                        break;
                     }
                  }

                  if(-1 != regionId) {
                     int regionX = regionId >> 8 & 0xff;
                     int regionZ = regionId & 0xff;
                     if(MapScene.mapArchive.isFileValid(this.packRegionId(regionX, regionZ, (short)-50), MapFileType.MAP.fileId * -2115841181, (byte)-16)) {
                        this.regionIds[found] = regionId;
                        this.regionCrcs[found] = this.packRegionId(regionX, regionZ, (short)-32463);
                        ++found;
                     }
                  }
               }
            }
         }
      }

      this.regionCount = -455211441 * found;
      this.moveFocus(centerX, centerZ, 15, force, 833101000);
   }

   public void setFileStoreD(SettingsView fileStore) {
      this.fileStore = fileStore;
   }

   /**
    * Same as loadRegionsD, without the wrapper.
    */
   void loadRegionsG(BitBuffer buffer) {
      int sizeId = buffer.readByteNegated128(-70398576);
      int centerZ = buffer.readShortBEOffset(1942137588);
      int centerX = buffer.readShortBE2(-1799911398);
      int type = buffer.readUnsignedByte(-1140243024);
      if(1 == type) {
         this.state = SelectionHolder.VISIBLE;
      } else if(type == 2) {
         this.state = SelectionHolder.LOCKED;
      } else if(3 == type) {
         this.state = SelectionHolder.BOTH;
      } else if(4 == type) {
         this.state = SelectionHolder.BOTH_ALT;
      }

      boolean force = 0 != (buffer.readByteSubtract128c(-16777216) & 1);
      if(!this.offline) {
         this.handleStateChangeB((byte)45);
      }

      this.setMapDefinition(BufferReader.findEntryByValue(sizeId, -681336824), 1821752251);
      buffer.startBitAccess(606934151);

      for(int plane = 0; plane < 4; ++plane) {
         for(int chunkX = 0; chunkX < 752446441 * this.width >> 3; ++chunkX) {
            for(int chunkZ = 0; chunkZ < -339336641 * this.height >> 3; ++chunkZ) {
               if(1 == buffer.readBits(1, 1750300100)) {
                  this.packedTiles[plane][chunkX][chunkZ] = buffer.readBits(26, 1750300100);
               } else {
                  this.packedTiles[plane][chunkX][chunkZ] = -1;
               }
            }
         }
      }

      buffer.endBitAccess(1239591247);
      int count = buffer.readUnsignedByte(-1112782205);
      this.regionIds = new int[count];
      this.regionCrcs = new int[count];
      this.mapData = new byte[count][];
      this.objectData = new byte[count][];
      this.tileOverlays = (byte[][])null;
      this.floorData = new byte[count][];
      this.decorData = new byte[count][];
      int found = 0;

      for(int plane = 0; plane < 4; ++plane) {
         for(int chunkX = 0; chunkX < this.width * 752446441 >> 3; ++chunkX) {
            for(int chunkZ = 0; chunkZ < this.height * -339336641 >> 3; ++chunkZ) {
               int packed = this.packedTiles[plane][chunkX][chunkZ];
               if(-1 != packed) {
                  int regionId = ((packed >> 14 & 0x3ff) / 8 << 8) + (packed >> 3 & 0x7ff) / 8;

                  for(int index = 0; index < found; ++index) {
                     if(regionId == this.regionIds[index]) {
                        regionId = -1;
                        break;
                     }
                  }

                  if(-1 != regionId) {
                     int regionX = regionId >> 8 & 0xff;
                     int regionZ = regionId & 0xff;
                     if(MapScene.mapArchive.isFileValid(this.packRegionId(regionX, regionZ, (short)-32172), MapFileType.MAP.fileId * -2115841181, (byte)-107)) {
                        this.regionIds[found] = regionId;
                        this.regionCrcs[found] = this.packRegionId(regionX, regionZ, (short)-15494);
                        ++found;
                     }
                  }
               }
            }
         }
      }

      this.regionCount = -455211441 * found;
      this.moveFocus(centerX, centerZ, 15, force, -1426356670);
   }

   /**
    * Same as loadRegionsC, without the wrapper: RegionChunk entries are laid out on the default
    * definition with the origin at 0, 0.
    */
   void loadRegionsH() {
      this.previousState = this.state;
      this.setMapDefinition(GameConfig.DEFAULT, 2097428082);

      for(int plane = 0; plane < 4; ++plane) {
         for(int chunkX = 0; chunkX < this.width * 752446441 >> 3; ++chunkX) {
            for(int chunkZ = 0; chunkZ < this.height * -339336641 >> 3; ++chunkZ) {
               this.packedTiles[plane][chunkX][chunkZ] = -1;
            }
         }
      }

      for(RegionChunk chunk = (RegionChunk)RegionChunk.chunks.takeNextNode((short)9398); null != chunk; chunk = (RegionChunk)RegionChunk.chunks.pollCursor((byte)-80)) {
         int rotation = -296642843 * chunk.rotation;
         int swapAxes = 1 == (rotation & 1) ? 1 : 0;
         int sourceX = 2003187139 * chunk.sourceX >> 3;
         int sourceZ = chunk.sourceZ * -1786010397 >> 3;
         int targetX = chunk.targetX * -584669001;
         int targetZ = 980679781 * chunk.targetZ;
         int sourcePlane = chunk.sourcePlane * -447931561;
         int targetPlane = -593288091 * chunk.targetPlane;
         int sizeX = 1540530451 * chunk.sizeX;
         int sizeZ = chunk.sizeZ * -497574389;
         int row = 0;
         int columnStart = 0;
         int columnStep = 1;
         int rowStep = 1;
         if(1 == rotation) {
            columnStart = sizeX - 1;
            columnStep = -1;
         } else if(2 == rotation) {
            columnStart = sizeX - 1;
            row = sizeZ - 1;
            columnStep = -1;
            rowStep = -1;
         } else if(3 == rotation) {
            row = sizeZ - 1;
            columnStep = 1;
            rowStep = -1;
         }

         int z = sourceZ;
         while(z < sourceZ + sizeZ) {
            int column = columnStart;
            int x = sourceX;
            while(x < sizeX + sourceX) {
               if(swapAxes != 0) {
                  this.packedTiles[targetPlane][row + targetX][targetZ + column] = (z << 3) + ((sourcePlane << 24) + (x << 14)) + (rotation << 1);
               } else {
                  this.packedTiles[targetPlane][targetX + column][targetZ + row] = (rotation << 1) + ((z << 3) + ((x << 14) + (sourcePlane << 24)));
               }

               ++x;
               column += columnStep;
            }

            ++z;
            row += rowStep;
         }
      }

      int capacity = 646357225 * client.regionChunkCount;
      this.regionIds = new int[capacity];
      this.regionCrcs = new int[capacity];
      this.mapData = new byte[capacity][];
      this.objectData = new byte[capacity][];
      this.tileOverlays = (byte[][])null;
      this.floorData = new byte[capacity][];
      this.decorData = new byte[capacity][];
      int found = 0;

      for(RegionChunk chunk = (RegionChunk)RegionChunk.chunks.takeNextNode((short)11122); null != chunk; chunk = (RegionChunk)RegionChunk.chunks.pollCursor((byte)-79)) {
         int minX = chunk.sourceX * 2003187139 >>> 3;
         int minZ = chunk.sourceZ * -1786010397 >>> 3;
         int maxX = chunk.sizeX * 1540530451 + minX;
         if(0 == (maxX & 7)) {
            --maxX;
         }

         int maxRegionX = maxX >>> 3;
         int maxZ = minZ + chunk.sizeZ * -497574389;
         if((maxZ & 7) == 0) {
            --maxZ;
         }

         int maxRegionZ = maxZ >>> 3;

         for(int regionX = minX >>> 3; regionX <= maxRegionX; ++regionX) {
            int regionZ = minZ >>> 3;
            while(regionZ <= maxRegionZ) {
               int regionId = regionX << 8 | regionZ;
               int index = 0;
               while(true) {
                  if(index < found) {
                     if(this.regionIds[index] != regionId) {
                        ++index;
                        continue;
                     }
                  } else if(MapScene.mapArchive.isFileValid(this.packRegionId(regionX, regionZ, (short)-2042), -2115841181 * MapFileType.MAP.fileId, (byte)-55)) {
                     this.regionIds[found] = regionId;
                     this.regionCrcs[found] = this.packRegionId(regionX, regionZ, (short)-32500);
                     ++found;
                  }

                  ++regionZ;
                  break;
               }
            }
         }
      }

      this.regionCount = -455211441 * found;
      this.moveFocus(this.width * 752446441 >> 4, this.height * -339336641 >> 4, 15, false, -43715604);
   }

   /**
    * Same as swapWith, without the wrapper.
    */
   void swapWithD(MapScene other) {
      boolean otherOffline = other.offline;
      other.offline = this.offline;
      this.offline = otherOffline;
      SelectionHolder otherPrevious = other.previousState;
      other.previousState = this.previousState;
      this.previousState = otherPrevious;
      other.prevOrigin = this.origin;
      this.prevOrigin = other.origin;
      this.sceneData.copyStateFrom(other.getSceneData((byte)58), (byte)-5);
   }

   /**
    * Same packing as packRegionId: (50, 50) gives 6450.
    */
   int packRegionIdB(int regionX, int regionZ) {
      return regionX | regionZ << 7;
   }

   /**
    * Same as setMapDefinition, without the wrapper; the same definition applied again keeps the
    * arrays.
    */
   void setMapDefinitionAlt(GameConfig definition) {
      if(this.mapDef == definition) {
         return;
      }

      this.width = (this.height = 946757273 * definition.size) * 1147456487;
      this.packedTiles = new int[4][this.width * 752446441 >> 3][this.height * -339336641 >> 3];
      this.tileData = new int[this.width * 752446441][this.height * -339336641];
      this.collisionFlags = new int[752446441 * this.width][-339336641 * this.height];
      this.tileSettings = new byte[4][this.width * 752446441][-339336641 * this.height];
      this.textureCache = new CollisionData(4, 752446441 * this.width, this.height * -339336641);
      this.rebuildSceneData(false, 2145335604);
      SceneRenderer.allocReachGrid();
      this.mapDef = definition;
   }

   public int getHeightAltC() {
      return -339336641 * this.height;
   }

   /**
    * Same rule as handleStateChangeA.
    */
   void handleStateChangeC() {
      if(this.state != SelectionHolder.ENABLED && SelectionHolder.ENABLED != this.previousState) {
         if(SelectionHolder.VISIBLE == this.state || this.state == SelectionHolder.BOTH || this.state != this.previousState && (this.state == SelectionHolder.NONE_ALT || SelectionHolder.NONE_ALT == this.previousState)) {
            for(Wrapper wrapper : (Iterable<Wrapper>)client.npcTable) {
               OwnerMatcher.detachFor((NpcActor)wrapper.value, -1826971859);
            }

            client.npcCount = 0;
            client.npcEntryCount = 0;
            client.npcTable.clear((byte)1);
         }

         this.previousState = this.state;
      }
   }

   public CollisionData getTextureCache(byte guard) {
      try {
         return this.textureCache;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.u(" + ')');
      }
   }

   /**
    * Same as loadRegionsD, without the wrapper.
    */
   void loadRegionsI(BitBuffer buffer) {
      int sizeId = buffer.readByteNegated128(-70398576);
      int centerZ = buffer.readShortBEOffset(1999063906);
      int centerX = buffer.readShortBE2(-1881456019);
      int type = buffer.readUnsignedByte(-1191563213);
      if(1 == type) {
         this.state = SelectionHolder.VISIBLE;
      } else if(type == 2) {
         this.state = SelectionHolder.LOCKED;
      } else if(3 == type) {
         this.state = SelectionHolder.BOTH;
      } else if(4 == type) {
         this.state = SelectionHolder.BOTH_ALT;
      }

      boolean force = 0 != (buffer.readByteSubtract128c(-16777216) & 1);
      if(!this.offline) {
         this.handleStateChangeB((byte)23);
      }

      this.setMapDefinition(BufferReader.findEntryByValue(sizeId, 2046289856), 1845184391);
      buffer.startBitAccess(-1999655655);

      for(int plane = 0; plane < 4; ++plane) {
         for(int chunkX = 0; chunkX < 752446441 * this.width >> 3; ++chunkX) {
            for(int chunkZ = 0; chunkZ < -339336641 * this.height >> 3; ++chunkZ) {
               if(1 == buffer.readBits(1, 1750300100)) {
                  this.packedTiles[plane][chunkX][chunkZ] = buffer.readBits(26, 1750300100);
               } else {
                  this.packedTiles[plane][chunkX][chunkZ] = -1;
               }
            }
         }
      }

      buffer.endBitAccess(-952501870);
      int count = buffer.readUnsignedByte(-988138102);
      this.regionIds = new int[count];
      this.regionCrcs = new int[count];
      this.mapData = new byte[count][];
      this.objectData = new byte[count][];
      this.tileOverlays = (byte[][])null;
      this.floorData = new byte[count][];
      this.decorData = new byte[count][];
      int found = 0;

      for(int plane = 0; plane < 4; ++plane) {
         for(int chunkX = 0; chunkX < this.width * 752446441 >> 3; ++chunkX) {
            for(int chunkZ = 0; chunkZ < this.height * -339336641 >> 3; ++chunkZ) {
               int packed = this.packedTiles[plane][chunkX][chunkZ];
               if(-1 != packed) {
                  int regionId = ((packed >> 14 & 0x3ff) / 8 << 8) + (packed >> 3 & 0x7ff) / 8;

                  for(int index = 0; index < found; ++index) {
                     if(regionId == this.regionIds[index]) {
                        regionId = -1;
                        break;
                     }
                  }

                  if(-1 != regionId) {
                     int regionX = regionId >> 8 & 0xff;
                     int regionZ = regionId & 0xff;
                     if(MapScene.mapArchive.isFileValid(this.packRegionId(regionX, regionZ, (short)-22129), MapFileType.MAP.fileId * -2115841181, (byte)-124)) {
                        this.regionIds[found] = regionId;
                        this.regionCrcs[found] = this.packRegionId(regionX, regionZ, (short)-24657);
                        ++found;
                     }
                  }
               }
            }
         }
      }

      this.regionCount = -455211441 * found;
      this.moveFocus(centerX, centerZ, 15, force, 1144988956);
   }

   public int getWidthAlt() {
      return this.width * 752446441;
   }

   public SelectionHolder getStateB() {
      return this.state;
   }

   /**
    * Same pass as loadRunner, without the wrapper; it returns true only after the scene is built
    * and published.
    */
   public boolean runFrameAlt() {
      if(!this.offline) {
         PacketSender.noop(false, (byte)15);
      }

      this.missingCount = 0;

      for(int index = 0; index < this.regionCount * 846155951; ++index) {
         if(!MapScene.mapArchive.isGroupLoaded(this.regionCrcs[index], 2128548545)) {
            this.missingCount += 1075316843;
         }
      }

      if(null == this.pathBuffer) {
         if(null != this.focus && AudioOptions.mapArchive.groupNameExists(this.focus.name, 1405041399)) {
            if(!AudioOptions.mapArchive.isNamedGroupLoaded(this.focus.name, 1123677024)) {
               this.missingCount += 1075316843;
            } else {
               this.pathBuffer = FloatGrid.loadTable(AudioOptions.mapArchive, this.focus.name, client.revealAll, -1227204368);
            }
         } else {
            this.pathBuffer = new IdValueTable(0);
         }
      }

      // Missing groups keep the status at PENDING and raise maxCost when needed.
      if(this.missingCount * 1313104963 > 0) {
         if(this.maxCost * 808020913 < this.missingCount * 1313104963) {
            this.maxCost = this.missingCount * 191819827;
         }

         this.loadStatus = NetworkStatus.PENDING;
         return false;
      }

      for(int index = 0; index < 846155951 * this.regionCount; ++index) {
         if(null == this.mapData[index]) {
            this.mapData[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], MapFileType.MAP.fileId * -2115841181, -1970775717);
         }

         if(null == this.objectData[index]) {
            this.objectData[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], -2115841181 * MapFileType.LOCATIONS.fileId, -1957890021);
         }

         if(null == this.floorData[index]) {
            this.floorData[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], -2115841181 * MapFileType.UNDERWATER_MAP.fileId, -2015573440);
         }

         if(this.decorData[index] == null) {
            this.decorData[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], MapFileType.UNDERWATER_LOCATIONS.fileId * -2115841181, -1916293901);
         }

         if(this.tileOverlays != null && this.tileOverlays[index] == null) {
            this.tileOverlays[index] = MapScene.mapArchive.readFileBytes(this.regionCrcs[index], MapFileType.NPC_SPAWNS.fileId * -2115841181, -1941986160);
         }
      }

      int previousLoaded = this.loadedBytes * 978789325;
      ValueHolder2 missingZ = new ValueHolder2(-1);
      ValueHolder2 missingX = new ValueHolder2(-1);
      this.loadedBytes = 0;

      for(int index = 0; index < 846155951 * this.regionCount; ++index) {
         byte[] objects = this.objectData[index];
         if(null != objects) {
            int offsetX = (this.regionIds[index] >> 8) * 64 - -494362861 * this.origin.x;
            int offsetZ = 64 * (this.regionIds[index] & 0xff) - 1139830351 * this.origin.z;
            if(this.state.isPrimary(-2097601553)) {
               offsetX = 10;
               offsetZ = 10;
            }

            int missing = ViewHandler.countPlacementConflicts(this.fileStore, objects, offsetX, offsetZ, 752446441 * this.width, this.height * -339336641, missingX, missingZ, 1042213701);
            if(missing > 0) {
               this.loadedBytes += 38437125 * missing;
            }
         }

         byte[] decor = this.decorData[index];
         if(null != decor) {
            int offsetX = (this.regionIds[index] >> 8) * 64 - -494362861 * this.origin.x;
            int offsetZ = (this.regionIds[index] & 0xff) * 64 - this.origin.z * 1139830351;
            if(this.state.isPrimary(-2137679661)) {
               offsetX = 10;
               offsetZ = 10;
            }

            int missing = ViewHandler.countPlacementConflicts(this.fileStore, decor, offsetX, offsetZ, 752446441 * this.width, this.height * -339336641, missingX, missingZ, 1042213701);
            if(missing > 0) {
               this.loadedBytes += 38437125 * missing;
            }
         }
      }

      // Remaining conflicts keep the status at OPEN; the stall report fires only at exactly 1000
      // cycles.
      if(this.loadedBytes * 978789325 > 0) {
         if(previousLoaded == 978789325 * this.loadedBytes) {
            if(0 != 1966238559 * this.lastTick && 1000 == client.loopCycle - 1966238559 * this.lastTick) {
               InteractionMode.sendLocation(-1910058941 * missingX.value, -1910058941 * missingZ.value, this.loadedBytes * 978789325, -1218798242);
               EntryStampComparator.drainTaskQueue(-1285907749);
            }
         } else {
            this.lastTick = 2128785567 * client.loopCycle;
         }

         if(-374750071 * this.maxProgress < 978789325 * this.loadedBytes) {
            this.maxProgress = this.loadedBytes * 1722342437;
         }

         this.loadStatus = NetworkStatus.OPEN;
         return false;
      }

      if(!this.offline && NetworkStatus.DEFAULT != this.loadStatus) {
         SplashScreen.drawTextBox(LanguageTable.loadingText.getString(client.language, 1062676318) + ScriptUtil.LINE_BREAK + "(100%)", true, ScriptOps3.cachedHandler, UiUtil.renderer, HashStringImpl.sharedState, -193157244);
      }

      this.loadStatus = NetworkStatus.CLOSED;
      if(!this.offline && EntryCache.sharedBuffer != null) {
         EntryCache.sharedBuffer.tick((byte)26);
      }

      if(!this.offline) {
         for(int index = 0; index < 2048; ++index) {
            PlayerActor player = client.players[index];
            if(null != player) {
               player.cachedModel = null;
            }
         }

         for(int index = 0; index < client.npcs.length; ++index) {
            Wrapper wrapper = client.npcs[index];
            if(null != wrapper) {
               ((SceneActor)wrapper.value).cachedModel = null;
            }
         }
      }

      if(!this.offline) {
         ConfigTable.resetAllCaches(true, -1210867798);
      }

      // Underwater content needs both the setting and the data.
      boolean underwater = false;
      if(ConfigRegistry.current.fontSettings.getLevelValue(-40654783) == 2) {
         for(int index = 0; index < this.regionCount * 846155951; ++index) {
            if(null != this.decorData[index] || this.floorData[index] != null) {
               underwater = true;
               break;
            }
         }
      }

      int levels = ScoreComparator.findObjectById(ConfigRegistry.current.textureSettings.getLevel(-1002971849), 1751084349).width * -1767990344;
      if(ScriptOps3.cachedHandler.isHighDetail()) {
         ++levels;
      }

      this.computeDrawDistanceB(-1900750971);
      this.releaseViewsB(-563774648);
      this.renderer = new EngineContext(ScriptOps3.cachedHandler, 9, 4, 752446441 * this.width, this.height * -339336641, levels, underwater, ScriptOps3.cachedHandler.getExtraCount() > 0);
      this.renderer.setSecondaryMode(false, -176255302);
      this.renderer.setFog(-533377571 * client.selectedMode, -1123057765);
      this.renderer.importCache(this.cacheMap, 1187456248);
      if(0 != -533377571 * client.selectedMode) {
         this.renderer.setFogSource(ScriptState.fogColour, -194123387);
      } else {
         this.renderer.setFogSource(null, 129274229);
      }

      this.overlay = new NpcUpdateReader();
      this.cameraJitter = -0.05F + (float)(Math.random() / 10.0);
      this.mainView = new RegionLoader(this.renderer, this.fileStore, 4, 752446441 * this.width, -339336641 * this.height, false, this.textureCache, this.sceneData);
      this.mainView.init(-2137739903);
      this.mainView.fogDepth = ConfigRegistry.current.hudSettings.getState(971141139) * -693108205;
      this.mainView.waterEnabled = ConfigRegistry.current.fontSettings.getLevelValue(-40654783) == 2;
      this.mainView.shadows = ConfigRegistry.current.bankSettings.getLevel(1747053466) == 1;
      this.mainView.lighting = ConfigRegistry.current.questSettings.peekState((byte)53) == 1;
      this.mainView.blending = ConfigRegistry.current.npcSettings.getLevel(831954941) == 1;
      if(!this.state.isPrimary(-2142251294)) {
         this.loadTerrain(this.mainView, this.mapData, 1980060792);
      } else {
         this.loadTerrainChunks(this.mainView, this.mapData, (byte)100);
      }

      if(this.offline) {
         this.pause(50, (byte)-6);
      }

      this.sceneData.clickTile(this.width * 752446441 >> 4, -339336641 * this.height >> 4, 1910068546);
      this.sceneData.updateWithPlayerInput(this, (short)-30692);
      // auxView is built and lit before main lighting reads its heights.
      if(underwater) {
         this.renderer.setSecondaryMode(true, -287793246);
         this.auxView = new RegionLoader(this.renderer, this.fileStore, 1, 752446441 * this.width, -339336641 * this.height, true, this.textureCache, this.sceneData);
         this.auxView.init(-2030542774);
         this.auxView.fogDepth = ConfigRegistry.current.hudSettings.getState(1090043954) * -693108205;
         this.auxView.waterEnabled = ConfigRegistry.current.fontSettings.getLevelValue(-40654783) == 2;
         this.auxView.shadows = ConfigRegistry.current.bankSettings.getLevel(1915631936) == 1;
         this.auxView.lighting = ConfigRegistry.current.questSettings.peekState((byte)124) == 1;
         this.auxView.blending = ConfigRegistry.current.npcSettings.getLevel(26724143) == 1;
         if(!this.state.isPrimary(-2133870794)) {
            this.loadTerrain(this.auxView, this.floorData, -1272097578);
            if(!this.offline) {
               PacketSender.noop(true, (byte)49);
            }
         } else {
            this.loadTerrainChunks(this.auxView, this.floorData, (byte)100);
            if(!this.offline) {
               PacketSender.noop(true, (byte)68);
            }
         }

         this.auxView.copyHeights(0, this.mainView.heights[0], -654294959);
         this.auxView.computeLighting(ScriptOps3.cachedHandler, (int[][][])null, (byte)113);
         this.renderer.setSecondaryMode(false, -1626955207);
         if(this.offline) {
            this.pause(50, (byte)-72);
         }
      }

      this.mainView.computeLighting(ScriptOps3.cachedHandler, underwater ? this.auxView.heights : (int[][][])null, (byte)77);
      if(!this.state.isPrimary(-2147177946)) {
         if(!this.offline) {
            PacketSender.noop(true, (byte)59);
         }

         this.loadLocations(this.mainView, this.objectData, -1728322787);
         if(null != this.tileOverlays) {
            this.spawnLocs(1357341948);
         }
      } else {
         if(!this.offline) {
            PacketSender.noop(true, (byte)64);
         }

         this.loadLocationChunks(this.mainView, this.objectData, 1765764180);
      }

      if(!this.offline) {
         PacketSender.noop(true, (byte)60);
      }

      this.mainView.buildModels(ScriptOps3.cachedHandler, underwater ? this.renderer.altHeightMaps[0] : null, null, -1437241829);
      if(this.offline) {
         this.pause(75, (byte)-27);
      }

      this.mainView.buildScene(ScriptOps3.cachedHandler, false, -1637077177);
      if(this.offline) {
         this.pause(75, (byte)52);
      }

      if(!this.offline) {
         PacketSender.noop(true, (byte)28);
      }

      if(underwater) {
         this.renderer.setSecondaryMode(true, -2120571225);
         if(!this.offline) {
            PacketSender.noop(true, (byte)97);
         }

         if(!this.state.isPrimary(-2137554080)) {
            this.loadLocations(this.auxView, this.decorData, -1547357367);
         } else {
            this.loadLocationChunks(this.auxView, this.decorData, 1765764180);
         }

         if(!this.offline) {
            PacketSender.noop(true, (byte)55);
         }

         this.auxView.buildModels(ScriptOps3.cachedHandler, null, this.renderer.heightMaps[0], -1437241829);
         this.auxView.buildScene(ScriptOps3.cachedHandler, true, 555787729);
         if(!this.offline) {
            PacketSender.noop(true, (byte)28);
         }

         this.renderer.setSecondaryMode(false, -786648890);
         if(this.offline) {
            this.pause(50, (byte)-21);
         }
      }

      this.mainView.finish((byte)-20);
      if(null != this.auxView) {
         this.auxView.finish((byte)13);
      }

      this.renderer.finish(157896655);
      if(this.offline) {
         TimeSource.monotonicMillisWith(1810048710);

         while(!ScriptOps3.cachedHandler.isFlushed(-1810754442)) {
            this.pause(1, (byte)8);
         }
      }

      boolean swapped = false;
      // The offline build swaps, waits on loadLock, becomes client.world and shifts actors with
      // mode 15.
      if(this.offline) {
         MapScene active = client.world;
         this.swapWith(active, (byte)34);
         ClientUtils.uiHandler.setProcessorChecked(active, 1104995414);
         swapped = true;
         TimeSource.monotonicMillisWith(1622206181);
         synchronized(client.loadLock) {
            client.deferredTaskPending = true;

            try {
               client.loadLock.wait();
            } catch (InterruptedException ignored) {
            }
         }

         client.world = this;
         active.releaseViewsB(-1101189851);
         this.shiftEntities(15, (byte)-12);
         this.handleStateChangeB((byte)86);
      } else {
         EntryCache.sharedBuffer.tick((byte)-71);
         this.sceneData.flagPendingReset(273393164);
         Phase.resetRenderState(1967685497);
      }

      for(int plane = 0; plane < 4; ++plane) {
         for(int x = 0; x < 752446441 * this.width; ++x) {
            for(int z = 0; z < -339336641 * this.height; ++z) {
               IdValueTable.placeLocation(plane, x, z, (byte)-12);
            }
         }
      }

      for(int index = 0; index < client.sceneListeners.length; ++index) {
         if(null != client.sceneListeners[index]) {
            client.sceneListeners[index].setMode((byte)-15);
         }
      }

      SceneUtil.updateMapState((byte)12);
      TaskMessage.processRequests((byte)109);
      if(Phase.getLoginProtocol((byte)81) == LoginProtocol.READY && client.connection.getOutput((byte)59) != null && client.gameState * 487402729 == 15) {
         SceneBuilder message = StreamLoaderFactory.createStreamBuffer(OutgoingOpcode.SCENE_READY_LOCAL, client.connection.outKeys, 852043838);
         message.buffer.writeIntBE(1057001181, (byte)-10);
         client.connection.queuePacket(message, (byte)91);
      }

      // Regions in the ring just outside the range are released for whole-region layouts.
      if(!this.state.isPrimary(-2113754875)) {
         int minRegionX = (-1985278995 * this.baseX - (this.width * 752446441 >> 4)) / 8;
         int maxRegionX = (this.baseX * -1985278995 + (this.width * 752446441 >> 4)) / 8;
         int minRegionZ = (1838122443 * this.baseY - (-339336641 * this.height >> 4)) / 8;
         int maxRegionZ = (this.baseY * 1838122443 + (this.height * -339336641 >> 4)) / 8;

         for(int regionX = minRegionX - 1; regionX <= maxRegionX + 1; ++regionX) {
            for(int regionZ = minRegionZ - 1; regionZ <= 1 + maxRegionZ; ++regionZ) {
               if(regionX < minRegionX || regionX > maxRegionX || regionZ < minRegionZ || regionZ > maxRegionZ) {
                  MapScene.mapArchive.releaseGroup(this.packRegionId(regionX, regionZ, (short)-18123));
               }
            }
         }
      }

      if(13 == client.gameState * 487402729) {
         ConfigDefinition2.setGameState(14, -1947474715);
      } else if(487402729 * client.gameState == 12) {
         ConfigDefinition2.setGameState(5, -2040545386);
      } else if(10 == 487402729 * client.gameState) {
         ConfigDefinition2.setGameState(7, -1948695761);
      } else if(18 == 487402729 * client.gameState) {
         ConfigDefinition2.setGameState(0, -2055577802);
      } else {
         ConfigDefinition2.setGameState(8, -2010266323);
         if(client.connection.getOutput((byte)-55) != null) {
            SceneBuilder message = StreamLoaderFactory.createStreamBuffer(OutgoingOpcode.SCENE_READY, client.connection.outKeys, 852043838);
            client.connection.queuePacket(message, (byte)66);
         }
      }

      if(this.pendingLog) {
         ComponentTable.logLine(Long.toString(TimeSource.monotonicMillisWith(1885998687) - this.startTime * 1903109983775400421L), (byte)-52);
         this.pendingLog = false;
      }

      // The waiting thread is woken only after a swap.
      if(swapped) {
         synchronized(client.loadLock) {
            client.loadLock.notify();
         }
      }

      return true;
   }

   /**
    * Sleeps for millis ms and swallows an interrupt, like pause but without the wrapper.
    */
   void sleepB(int millis) {
      try {
         Thread.sleep((long)millis);
      } catch (InterruptedException ignored) {
      }

   }

   /**
    * Same as sleepB.
    */
   void sleepA(int millis) {
      try {
         Thread.sleep((long)millis);
      } catch (InterruptedException ignored) {
      }

   }

   /**
    * Despite its name, does what loadTerrainChunks does: it decodes terrain chunk by chunk from
    * packedTiles, then fills the chunks still at -1 with empty terrain.
    */
   void drawObjectsC(RegionLoader loader, byte[][] data) {
      for(int plane = 0; plane < 475392617 * loader.planeCount; ++plane) {
         if(!this.offline) {
            EntryCache.sharedBuffer.tick((byte)35);
         }

         for(int chunkX = 0; chunkX < this.width * 752446441 >> 3; ++chunkX) {
            for(int chunkZ = 0; chunkZ < -339336641 * this.height >> 3; ++chunkZ) {
               int packed = this.packedTiles[plane][chunkX][chunkZ];
               if(packed != -1) {
                  int sourcePlane = packed >> 24 & 3;
                  if(!loader.underwater || sourcePlane == 0) {
                     int rotation = packed >> 1 & 3;
                     int sourceX = packed >> 14 & 0x3ff;
                     int sourceZ = packed >> 3 & 0x7ff;
                     int regionId = sourceZ / 8 + (sourceX / 8 << 8);

                     for(int index = 0; index < this.regionIds.length; ++index) {
                        if(this.regionIds[index] == regionId && data[index] != null) {
                           PacketBuffer buffer = new PacketBuffer(data[index]);
                           loader.decodeChunk(buffer, plane, 8 * chunkX, chunkZ * 8, sourcePlane, sourceX, sourceZ, rotation, 2047322161);
                           loader.decodeChunkExtra(ScriptOps3.cachedHandler, buffer, plane, chunkX * 8, 8 * chunkZ, sourcePlane, sourceX, sourceZ, rotation, 577788157);
                           break;
                        }
                     }
                  }
               }
            }
         }
      }

      for(int plane = 0; plane < 475392617 * loader.planeCount; ++plane) {
         if(!this.offline) {
            EntryCache.sharedBuffer.tick((byte)11);
         }

         for(int chunkX = 0; chunkX < 752446441 * this.width >> 3; ++chunkX) {
            for(int chunkZ = 0; chunkZ < this.height * -339336641 >> 3; ++chunkZ) {
               if(this.packedTiles[plane][chunkX][chunkZ] == -1) {
                  loader.fillEmptyChunk(plane, chunkX * 8, 8 * chunkZ, 8, 8, 130442242);
               }
            }
         }
      }

   }

   /**
    * Same as loadLocations, without the wrapper: each region's location file is decoded at its
    * local offset.
    */
   void drawObjectsD(RegionLoader loader, byte[][] data) {
      for(int index = 0; index < this.regionCount * 846155951; ++index) {
         byte[] regionData = data[index];
         if(null != regionData) {
            int offsetX = (this.regionIds[index] >> 8) * 64 - -494362861 * this.origin.x;
            int offsetZ = 64 * (this.regionIds[index] & 0xff) - 1139830351 * this.origin.z;
            if(!this.offline) {
               EntryCache.sharedBuffer.tick((byte)50);
            }

            loader.decodeLocations(ScriptOps3.cachedHandler, regionData, offsetX, offsetZ, (short)-9413);
            if(this.offline) {
               this.pause(10, (byte)59);
            }
         }
      }

   }

   /**
    * Same as loadLocations, without the wrapper.
    */
   void drawObjectsE(RegionLoader loader, byte[][] data) {
      for(int index = 0; index < this.regionCount * 846155951; ++index) {
         byte[] regionData = data[index];
         if(null != regionData) {
            int offsetX = (this.regionIds[index] >> 8) * 64 - -494362861 * this.origin.x;
            int offsetZ = 64 * (this.regionIds[index] & 0xff) - 1139830351 * this.origin.z;
            if(!this.offline) {
               EntryCache.sharedBuffer.tick((byte)25);
            }

            loader.decodeLocations(ScriptOps3.cachedHandler, regionData, offsetX, offsetZ, (short)29220);
            if(this.offline) {
               this.pause(10, (byte)-44);
            }
         }
      }

   }

   /**
    * Same as spawnLocs, without the wrapper; each entry is a packed position followed by a
    * definition id.
    */
   void spawnLocsAlt() {
      int count = this.tileOverlays.length;

      for(int index = 0; index < count; ++index) {
         if(this.tileOverlays[index] != null) {
            int slot = -1;

            for(int search = 0; search < client.regionIdCount * -1759789207; ++search) {
               if(client.regionIdList[search] == this.regionIds[index]) {
                  slot = search;
                  break;
               }
            }

            if(slot == -1) {
               client.regionIdList[-1759789207 * client.regionIdCount] = this.regionIds[index];
               slot = (client.regionIdCount -= 116604711) * -1759789207 - 1;
            }

            PacketBuffer buffer = new PacketBuffer(this.tileOverlays[index]);
            int spawnIndex = 0;

            while(-1980757211 * buffer.offset < this.tileOverlays[index].length && spawnIndex < 511 && client.npcCount * 887495425 < 1023) {
               int npcIndex = slot | spawnIndex++ << 6;
               int packedPosition = buffer.readUnsignedShort((byte)-109);
               int plane = packedPosition >> 14;
               int localX = packedPosition >> 7 & 0x3f;
               int localZ = packedPosition & 0x3f;
               int x = localX + ((this.regionIds[index] >> 8) * 64 - -494362861 * this.origin.x);
               int z = 64 * (this.regionIds[index] & 0xff) - 1139830351 * this.origin.z + localZ;
               ActorType definition = (ActorType)ModelLoader2.fontLoader.getRecord(buffer.readUnsignedShort((byte)-72), -1809827705);
               if(null == (Wrapper)client.npcTable.get(npcIndex) && (definition.flags & 1) > 0 && x >= 0 && x + definition.size * 396126073 < this.width * 752446441 && z >= 0 && definition.size * 396126073 + z < this.height * -339336641) {
                  NpcActor npc = new NpcActor(this.renderer);
                  npc.worldLevel = -1772275315 * npcIndex;
                  Wrapper wrapper = new Wrapper(npc);
                  client.npcTable.put(wrapper, npcIndex);
                  client.npcs[(client.npcEntryCount -= 1117827263) * 655704257 - 1] = wrapper;
                  client.npcIndices[(client.npcCount += 1861412097) * 887495425 - 1] = npcIndex;
                  npc.syncTick = client.loopCycle * 2028859113;
                  npc.replaceDefinition(definition, (byte)-50);
                  npc.setYawStep(396126073 * npc.definition.size, -925552414);
                  npc.pendingSteps = -1902057991 * (-1333497299 * npc.definition.rotationSpeed << 3);
                  npc.setOrientation(npc.definition.orientation.resolve((byte)-28).value() << 11 & 0x3fff, true, 1366511911);
                  npc.placeAt(plane, x, z, true, npc.getYawStep(1390178159), -1936084729);
               }
            }
         }
      }

   }

   /**
    * Replaces the top entry of the int stack with the weight of the config record whose id was in
    * that slot; the stack size does not change.
    */
   static void stackHashValue(ClientScriptState stack, int guard) {
      try {
         stack.intStack[-40654783 * stack.intStackSize - 1] = ((ConfigDefinition)SwitchState.loader.getRecord(stack.intStack[-40654783 * stack.intStackSize - 1], -1167870810)).weight * 1628440701;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.v(" + ')');
      }
   }

   /**
    * Stores data and extra in one slot of the definition's 11-slot tables, allocating all five
    * tables on first use. A null data arriving before any table exists returns without allocating.
    * hasKeyModifier becomes true when data is set; on clearing it is recomputed and stays true
    * only if some slot still has data or a positive slotValues entry.
    */
   static final void setRegionData(ObjectDefinition definition, int slot, byte[] data, byte[] extra, ClientScriptState stack, int guard) {
      try {
         if(definition.keyModifiers == null) {
            if(data == null) {
               return;
            }

            definition.keyModifiers = new byte[11][];
            definition.keyFlags = new byte[11][];
            definition.keyCodes = new int[11];
            definition.keyDelays = new int[11];
            definition.slotValues = new int[11];
         }

         definition.keyModifiers[slot] = data;
         if(data == null) {
            definition.hasKeyModifier = false;

            for(int index = 0; index < definition.keyModifiers.length; ++index) {
               if(null != definition.keyModifiers[index] || definition.slotValues[index] > 0) {
                  definition.hasKeyModifier = true;
                  break;
               }
            }
         } else {
            definition.hasKeyModifier = true;
         }

         // extra is stored even when data is null.
         definition.keyFlags[slot] = extra;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.jo(" + ')');
      }
   }

   /**
    * Pushes the scene cache's display name onto the object stack, or an empty name when there is
    * no scene cache or it has no look.
    */
   static final void pushActiveName(ClientScriptState stack, int guard) {
      try {
         String name;
         if(null != ScriptOps4.sceneCache && ScriptOps4.sceneCache.look != null) {
            name = ScriptOps4.sceneCache.getDisplayName(true, 1305638674);
         } else {
            name = "";
         }

         // The object stack grows first and the name is written into its new top slot.
         stack.objectStack[(stack.objectStackSize += 1516150619) * -1930397485 - 1] = name;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.afj(" + ')');
      }
   }

   /**
    * Grows the int stack and writes 0 into its new top slot.
    */
   static final void pushZero(ClientScriptState stack, int guard) {
      try {
         stack.intStack[(stack.intStackSize += 201091009) * -40654783 - 1] = 0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.aqe(" + ')');
      }
   }

   /**
    * Linear search over every value for a matching channelIndex; returns null when none matches.
    */
   public static BuildChannel findByIndex(int id, byte guard) {
      try {
         BuildChannel[] pairs = FlagPairs.values((byte)0);

         for(int index = 0; index < pairs.length; ++index) {
            BuildChannel pair = pairs[index];
            if(id == -628378751 * pair.channelIndex) {
               return pair;
            }
         }

         return null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.e(" + ')');
      }
   }

   /**
    * Sends nothing when there is no connection.
    */
   static void sendChatMessage(int value, String first, String second, byte guard) {
      try {
         if(client.connection != null) {
            SceneBuilder message = StreamLoaderFactory.createStreamBuffer(OutgoingOpcode.TEXT_PAIR, client.connection.outKeys, 852043838);
            // The first byte is one plus the encoded lengths of both strings; then second is
            // written before first, followed by the short value.
            message.buffer.writeByte(1 + ModelCache2.encodedLength(first, (byte)117) + ModelCache2.encodedLength(second, (byte)38), 632784564);
            message.buffer.writeCString(second, -1287638073);
            message.buffer.writeCString(first, -1287638073);
            message.buffer.writeShort(value, 1685660798);
            client.connection.queuePacket(message, (byte)124);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.awa(" + ')');
      }
   }

   /**
    * Lowers the int stack size, then reads the four entries starting at the new size as x, y, z
    * and a duration in milliseconds.
    */
   static final void playEffectAt(ClientScriptState stack, byte guard) throws ScriptException {
      try {
         stack.intStackSize -= 804364036;
         float x = stack.intStack[stack.intStackSize * -40654783];
         float y = stack.intStack[1 + -40654783 * stack.intStackSize];
         float z = stack.intStack[stack.intStackSize * -40654783 + 2];
         // The duration becomes seconds: 1500 gives 1.5.
         float duration = stack.intStack[stack.intStackSize * -40654783 + 3] / 1000.0F;
         ScriptInfo.uiRenderer.moveTo(Vector3.obtain(x, y, z), duration, (byte)-117);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ql.ami(" + ')');
      }
   }
}
