/*
 * Drives a tiled world-map view. A phased loader reads an area's tile file and element table and
 * loads a grid of label fonts. A palette turns the tiles' HSL colours into RGB, and render methods
 * draw tiles, map scenes, the 64-tile grid, element sprites, labels and fading highlights into a
 * screen box. All state is static and shared: currentArea chooses what tickLoadingA/B/C load, and
 * loginPhase records how far the load has got, with drawMinimapFrame and drawMiniMap showing a
 * loading bar until the phase check reaches 100. In the setup step the palette is built and
 * resetView clears the tiles before tryPlace reads them, and setClip must run before renderMap or
 * buildOverlay, because both map tiles to pixels through the bounds it stores.
 */
package unnamed;

import java.util.HashMap;

/**
 * Every member is static, and the constructor always throws, so the class is used only through its
 * statics. Unqualified names such as setClip, isInside, auxCache, overlayA, overlayB and
 * setSceneId are not declared here and resolve through ClientConstants.
 */
public class AudioOptions extends ClientConstants {
   /**
    * The length of an element highlight. ensureEntry* copy it, through a multiplier, into a new
    * marker's scratchA, and the fade code divides a marker's scratchA by it. setZoomLevel and
    * setViewIndex set it, and any index below 1 restores the product of defaultLevel.
    */
   static int volumeLevel;
   /**
    * A slot number that getFlagForSlot, setFlagForSlot* and getConfigValue match, after a
    * multiplier, to flagValueB. That flag decides whether drawMinimapFrame draws map scenes.
    */
   static int sceneIdFirst;
   static boolean overrideActive;
   static int mapPanStepDivisor;
   /**
    * The loader's progress. It is always read as 1848066855 * loginPhase: values below 10 hold the
    * map group's download progress, and 100 stops tickLoading* and lets the map draw. While the
    * phase is below 100, drawMinimapFrame also uses the field, times another multiplier, as the
    * width of the loading bar's fill.
    */
   public static int loginPhase;
   public static int defaultLevel;
   /**
    * Zero times any multiplier is still zero, so slot 0 is the one the flag accessors match to
    * flagValueA.
    */
   static int slotIdFirst = 0;
   public static boolean suspended;
   static int cameraMarkerA;
   static int cameraMarkerB;
   /**
    * The x of the view centre in region-relative tiles, read as 1675380369 * cameraTargetX. The
    * matching y lives in Utf8Codec.cameraTargetY, and every setter writes both through their own
    * multipliers.
    */
   public static int cameraTargetX;
   static boolean compact;
   /**
    * A requested centre tile in world coordinates, stored by setSceneState. The setup step treats
    * a product of -1 as "none", uses the request once, and then writes the "none" values back.
    */
   static int pendingTargetX;
   static int pendingTargetY;
   public static int defaultLevelRaw;
   /**
    * The label fonts, indexed by size row (0 to 2) and zoom column (0 to 4), with archiveEntries
    * holding the matching metrics. The loading loop fills them, selectLabelFont reads them, and
    * resetCaches nulls all fifteen cells.
    */
   static TaggedTextRenderer[][] textRenderers;
   static ArchiveEntry[][] archiveEntries;
   /**
    * Highlights keyed by element id (the entry's size field after its multiplier); ensureEntryB
    * fills it. Each ScriptOps6 value's scratchA drives the fade in layoutEntity and drawMiniMap.
    */
   static HashMap entityMarkers;
   /**
    * Highlights keyed by a definition's configChangeDest. layoutEntity and drawMiniMap look here
    * only when entityMarkers has nothing for the element id.
    */
   static HashMap entityMarkersAlt;
   static int defaultScale;
   public static LongHashTable cacheTableA;
   public static boolean backOpen;
   static boolean flagValueA;
   public static LongHashTable cacheTableB;
   /**
    * A cursor over the entry list. findNextEntry* reset it onto entries and return the first
    * entry; findFirstEntry and findNextEntryC/D/E continue from wherever it stands.
    */
   static LinkedNodeIterator entityIterator;
   static int viewOffsetY;
   public static boolean infoOpen;
   static int slotIdSecond;
   public static boolean pendingLoad;
   static boolean flagValueB;
   static boolean flagValueC;
   static boolean elementMenusEnabled;
   /**
    * The area being shown; tickLoading* do nothing while it is null. setSceneId (through
    * setSceneState) replaces it, and resetCaches clears it.
    */
   static AnimSequence currentArea;
   /**
    * zoomCurrent divides the screen size to get the visible span in drawMinimapFrame. zoomTarget
    * picks the label-font column and zoomHalf, and setZoomFromIndex changes only zoomTarget.
    */
   public static float zoomCurrent;
   public static float zoomTarget;
   /**
    * Half the integer zoomTarget, and the pixel size of each shape mask in zoomPlane. renderMap
    * uses a mask only when a tile is drawn exactly this many pixels square.
    */
   static int zoomHalf;
   /**
    * Overlay shape masks indexed [shape][rotation]. Each mask holds zoomHalf * zoomHalf bytes in
    * row order, and a nonzero byte marks a pixel to fill.
    */
   static byte[][][] zoomPlane;
   /**
    * The loaded region in world tiles. regionX and regionY are rounded down to a multiple of 64,
    * and regionWidth and regionHeight cover whole 64-tile blocks, so the tile arrays are always a
    * multiple of 64 on each side.
    */
   public static int regionX;
   public static int regionY;
   public static int regionWidth;
   public static int regionHeight;
   /**
    * A slow random walk, one step of -2..2 per area load, clamped to ±8 for panX and ±16 for panY.
    * The setup step turns these into the palette's hue and lightness shift.
    */
   static int panX;
   static int panY;
   /**
    * Chooses between reading one 64-column block per tick (true, set by updateMapMarker) and
    * reading the whole tile file in one tick (false, set by setSceneState).
    */
   static boolean buildIncrementally;
   static GroupCache mapArchive;
   static IdValueTable idTable;
   static WidgetSlotView definitions;
   static EventQueue overlayCache;
   static EventDispatcher entries;
   /**
    * The screen box the map is drawn into, with viewTop above viewBottom in pixels. setClip sets
    * it, and the renderers read it together with the mapMin/Max bounds.
    */
   static int viewLeft;
   static int viewTop;
   static int viewRight;
   static int viewBottom;
   /**
    * The map rectangle mapped onto the view box. mapMinX goes to viewLeft and mapMaxX to
    * viewRight, and y is flipped so that mapMinY lands on viewBottom. Equal min and max on an axis
    * makes every renderer return early, which keeps their divisions safe.
    */
   static int mapMinX;
   static int mapMinY;
   static int mapMaxX;
   static int mapMaxY;
   /**
    * When set, renderMap, layoutEntity and buildOverlay's consumers skip tiles and elements for
    * which isInside is false, unless revealAll is passed or client.revealAll is set.
    */
   static boolean clipEnabled;
   /**
    * How many tile columns tryPlace has read for the current area; it is also tryPlace's loop
    * counter, so an incremental read resumes from it on the next call.
    */
   static int columnsRead;
   static boolean fullscreenMap;
   /**
    * The main view's visible rectangle in region tiles, stored through multipliers by
    * drawMinimapFrame. drawMiniMap scales these back into a frame drawn over the overview.
    */
   static int viewOffsetX;
   static int viewWidth;
   static int viewHeight;
   /**
    * Shared map settings. Its values grid supplies the fifteen font ids, opTileCallback is passed
    * to every label draw, and maxStackSize gives the fallback area id for updateMapMarker.
    */
   static ItemDefinition2 mapConfig;
   /**
    * The variables that decide which map elements and their children are shown.
    */
   static SceneLookup varLookup;
   /**
    * Paired with varLookup when resolving an element's child definition and checking its
    * visibility in layoutEntity and findNextEntry*.
    */
   static Resolver varResolver;
   /**
    * The label font and its metrics that selectLabelFont picked last; null until the loading loop
    * has loaded that pair.
    */
   static TaggedTextRenderer labelFont;
   static ArchiveEntry labelMetrics;
   /**
    * The shown area's tiles, indexed by region-relative x and y: the ground colour and the overlay
    * colour (RGB, 0 for none), and the overlay shape as shape << 2 | rotation (-1 for a whole
    * tile). tryPlace fills them from the area's map file and resetView drops them.
    */
   static int[][] tileColours;
   static int[][] overlayColours;
   static byte[][] overlayShapes;
   /**
    * Per region tile: the map scene (an auxCache entry) drawn on it with its rotation, as id << 2 |
    * rotation, or -1 for none.
    */
   static int[][] mapScenes;
   /**
    * The map file being read by an incremental tryPlace; columnsRead counts the columns read.
    */
   static PacketBuffer mapData;
   /**
    * HSL to RGB with the area's hue and lightness shift, built by applyCameraOffset.
    */
   static int[] mapPalette;

   static {
      // Several int fields here are read elsewhere only as their product with a fixed multiplier,
      // so these constants are compared in that form alone; change them together with every
      // reader.
      sceneIdFirst = -1185242485;
      slotIdSecond = 669096946;
      mapPanStepDivisor = -532611768;
      defaultLevelRaw = 1558141837;
      defaultLevel = 1060350882;
      loginPhase = 0;
      cameraMarkerA = 468547289;
      cameraMarkerB = -1120055591;
      compact = false;
      pendingTargetX = -893511045;
      pendingTargetY = -764453327;
      overrideActive = false;
      // The 3x5 grids follow mapConfig.values, which the loading loops index with the same
      // bounds.
      textRenderers = new TaggedTextRenderer[3][5];
      archiveEntries = new ArchiveEntry[3][5];
      entityMarkers = new HashMap<>();
      entityMarkersAlt = new HashMap<>();
      // The same products that setScaleIndex and setZoomLevel fall back to for an index below 1,
      // so a reset and the start value agree.
      defaultScale = defaultLevelRaw * -1654821175;
      volumeLevel = -1699169551 * defaultLevel;
      elementMenusEnabled = false;
      suspended = false;
      cacheTableB = new LongHashTable(8);
      cacheTableA = new LongHashTable(8);
      // The iterator starts on an empty dispatcher, so it yields nothing until findNextEntry*
      // reset it onto entries.
      entityIterator = new LinkedNodeIterator(new EventDispatcher());
      infoOpen = false;
      backOpen = false;
      pendingLoad = false;
      flagValueB = false;
      flagValueC = false;
      flagValueA = false;
   }

   /**
    * Advances the area load by one step per call: it waits for the map group, then runs setup,
    * then reads tiles, then loads the element table, then loads label fonts. Some steps return
    * early and retry on the next call, so the caller must keep calling until the phase check reads
    * 100.
    */
   static final void tickLoadingA(CanvasRenderer canvas, ObjectDefinitionList registry) {
      // Nothing happens once the phase reads 100 or when no area is set, so calling every tick is
      // harmless after loading ends.
      if(1848066855 * loginPhase != 100 && null != currentArea) {
         TimeSource.monotonicMillisWith(1542901403);
         TimeSource.monotonicMillisWith(1953630372);

         // Below 10 the method only waits. Every call asks both font archives to prefetch all
         // fifteen font groups, then checks the area's named map group.
         if(loginPhase * 1848066855 < 10) {
            for(int row = 0; row < textRenderers.length; ++row) {
               for(int col = 0; col < textRenderers[row].length; ++col) {
                  AssetLoader.activeLoader.prefetchGroup(mapConfig.values[row][col]);
                  FontLoader.instance.metricsArchive.prefetchGroup(mapConfig.values[row][col]);
               }
            }

            if(!mapArchive.isNamedGroupLoaded(currentArea.name, 1217404378)) {
               // The progress percent is integer-divided by 10 before it is stored, so the stored
               // phase moves in whole steps; for example 57% gives 5 and stays below 10.
               loginPhase = mapArchive.getNamedGroupPercent(currentArea.name, 775733047) / 10 * 461110423;
               return;
            }

            loginPhase = 316136934;
         }

         // The one-off setup for a new area: region bounds, the starting view centre, zoom, shape
         // masks, palette and cache sizes.
         if(10 == 1848066855 * loginPhase) {
            // Shifting right then left by 6 clears the low six bits and rounds down to a multiple
            // of 64 (arithmetic shift floors negatives too); for example 3210 becomes 3200.
            regionX = currentArea.minX * 588205891 >> 6 << 6;
            regionY = currentArea.minY * -1045247113 >> 6 << 6;
            // The width runs from regionX to the block holding maxX, inclusive. With minX 3210 and
            // maxX 3300 that is 3264 - 3200 + 64 = 128 tiles, covering 3200 to 3327.
            regionWidth = (currentArea.maxX * -1464635161 >> 6 << 6) - regionX + 64;
            regionHeight = (-1251449787 * currentArea.maxY >> 6 << 6) - regionY + 64;
            int[] tileHit = new int[3];
            int hitX = -1;
            int hitY = -1;
            // The camera position is in scene units with 512 per tile (>> 9), and the world origin
            // turns it into a world tile. dispatchDragAt reports through tileHit[1] and tileHit[2]
            // whether and where that tile falls on this area's map.
            Vector3 camPos = ScriptOps4.sceneCache.getLocalTransform().position;
            SceneCoord offset = client.world.getOrigin((byte) 37);
            if(currentArea.dispatchDragAt(ScriptOps4.sceneCache.plane, -494362861 * offset.x + ((int)camPos.x >> 9), ((int)camPos.z >> 9) + 1139830351 * offset.z, tileHit, -391436922)) {
                hitX = tileHit[1] - regionX;
                hitY = tileHit[2] - regionY;
            }

            // Three possible starting centres, tried in order: the camera's own tile while no
            // override is pending and it lies inside the region, then the pending target, then the
            // area's default position.
            if(!overrideActive && hitX >= 0 && hitX < regionWidth && hitY >= 0 && hitY < regionHeight) {
                // (int)(Math.random() * 10) is 0 to 9, so the centre is shifted by -5 to +4 tiles
                // on each axis.
                int jitterX = hitX + ((int)(Math.random() * 10.0D) - 5);
                int jitterY = hitY + ((int)(Math.random() * 10.0D) - 5);
                cameraTargetX = jitterX * -79152527;
                Utf8Codec.cameraTargetY = 664307357 * jitterY;
            } else if(pendingTargetX * 1412451149 != -1 && -1 != pendingTargetY * -323828433) {
                currentArea.dispatchDefault(pendingTargetX * 1412451149, pendingTargetY * -323828433, tileHit, (short)4096);
                if(null != tileHit) {
                    cameraTargetX = -79152527 * (tileHit[1] - regionX);
                    Utf8Codec.cameraTargetY = 664307357 * (tileHit[2] - regionY);
                }

                // Writing the "none" values back and clearing the override means a requested
                // target is used for one load only.
                pendingTargetY = -764453327;
                pendingTargetX = -893511045;
                overrideActive = false;
            } else {
                // The area's default position is packed as x << 14 | y, with 14 bits each (mask
                // 16383), the same packing the element table uses.
                currentArea.dispatchDefault(currentArea.width * -64034633 >> 14 & 16383, -64034633 * currentArea.width & 16383, tileHit, (short)4096);
                cameraTargetX = (tileHit[1] - regionX) * -79152527;
                Utf8Codec.cameraTargetY = 664307357 * (tileHit[2] - regionY);
            }

            // The area's colour value picks the start zoom: 25 gives 2, 37 gives 3, 50 gives 4, 75
            // gives 6, 100 gives 8, 200 gives 16, and anything else gives 8. The mapping matches
            // setZoomFromIndex, but here both zoomCurrent and zoomTarget are set.
            if(currentArea.colour * -1120800323 == 25) {
                AudioOptions.zoomCurrent = 2.0F;
                zoomTarget = 2.0F;
            } else if(currentArea.colour * -1120800323 == 37) {
                AudioOptions.zoomCurrent = 3.0F;
                zoomTarget = 3.0F;
            } else if(50 == -1120800323 * currentArea.colour) {
                AudioOptions.zoomCurrent = 4.0F;
                zoomTarget = 4.0F;
            } else if(currentArea.colour * -1120800323 == 75) {
                AudioOptions.zoomCurrent = 6.0F;
                zoomTarget = 6.0F;
            } else if(currentArea.colour * -1120800323 == 100) {
                AudioOptions.zoomCurrent = 8.0F;
                zoomTarget = 8.0F;
            } else if(currentArea.colour * -1120800323 == 200) {
                AudioOptions.zoomCurrent = 16.0F;
                zoomTarget = 16.0F;
            } else {
                AudioOptions.zoomCurrent = 8.0F;
                zoomTarget = 8.0F;
            }

            // The cast truncates before the shift, so zoom 8 gives 4, zoom 3 gives 1 and zoom 2
            // gives 1.
            zoomHalf = (int)zoomTarget >> 1;
            // The masks must match zoomHalf, because renderMap indexes each mask as a
            // zoomHalf-square grid.
            zoomPlane = NpcSyncUtil.buildCollisionMasks(zoomHalf, -268013496);
            SortedNodeList.clampViewState((byte) 85);
            // Clearing the tiles here makes the next tryPlace allocate arrays sized for the new
            // region and start again from column 0.
            resetView();
            // A fresh list for this area's click boxes; drawEntityList empties it every frame, and
            // resetAllState drops it.
            FloatGrid.gridState = new EventDispatcher();
            // (int)(Math.random() * 5) - 2 is -2 to +2, so each load nudges the pan, and the
            // checks below keep it within ±8 (x) and ±16 (y).
            panX += (int)(Math.random() * 5.0D) - 2;
            if(panX < -8) {
                panX = -8;
            }

            if(panX > 8) {
                panX = 8;
            }

            panY += (int)(Math.random() * 5.0D) - 2;
            if(panY < -16) {
                panY = -16;
            }

            if(panY > 16) {
                panY = 16;
            }

            // The hue shift is whole hue steps of 1024 (bits 10 to 15). panX 7 gives 7 >> 2 = 1
            // step, or 1024, and panX -8 gives -2 steps. The lightness shift is panY >> 1, which
            // floors, so -5 gives -3.
            applyCameraOffset(registry, panX >> 2 << 10, panY >> 1);
            // Enlarges the definition, scene-sprite and overlay caches for map drawing;
            // resetAllState shrinks them again to 128/64, 64/64, 256 and 64.
            definitions.setEntryWithCount(1024, 256, 1337205561);
            auxCache.updateSlot(256, 256, (byte) 18);
            overlayCache.resizeCacheWithFlag(4096, 1994750757);
            TimedStep.sceneRef.resizeCacheWithFlag(256, 1994750757);
            loginPhase = 632273868;
         } else {
            // The tile read. An incremental read advances the phase only once tryPlace reports the
            // whole region read. A whole read finishes in this call and then resets render state.
            if(loginPhase * 1848066855 == 20) {
               if(buildIncrementally) {
                  if(tryPlace(canvas, panX, panY, buildIncrementally)) {
                      loginPhase = 1896821604;
                  }
               } else {
                  PacketSender.noop(true, (byte) 35);
                  tryPlace(canvas, panX, panY, buildIncrementally);
                  loginPhase = 1896821604;
                  PacketSender.noop(true, (byte) 50);
                  Phase.resetRenderState(1967685497);
               }

               // Returning here keeps the element-table and font steps for a later call, even when
               // the tile read has just finished.
               return;
            }

            // Loads the element table from the same named group as the tiles. It waits while the
            // group is still downloading, and if the group does not exist, an empty table leaves
            // buildOverlay with nothing to add.
            if(60 == 1848066855 * loginPhase) {
               if(mapArchive.groupNameExists(currentArea.name, 1405041399)) {
                  if(!mapArchive.isNamedGroupLoaded(currentArea.name, 1217835331)) {
                     return;
                  }

                  idTable = FloatGrid.loadTable(mapArchive, currentArea.name, client.revealAll, -232645932);
               } else {
                  idTable = new IdValueTable(0);
               }

               AssetLoader.resetLoadState();
               loginPhase = -2082008758;
               PacketSender.noop(true, (byte) 69);
               Phase.resetRenderState(1967685497);
            } else {
               // Loads the label fonts one cell at a time. A cell that still fails to load returns
               // at once, and the next call retries from it, because cells already holding both
               // font and metrics are skipped.
               if(loginPhase * 1848066855 >= 70) {
                  for(int i = 0; i < 3; ++i) {
                     for(int j = 0; j < 5; ++j) {
                        if(textRenderers[i][j] == null || null == archiveEntries[i][j]) {
                           textRenderers[i][j] = FontLoader.instance.loadFont(canvas, mapConfig.values[i][j], true, true, -1886298633);
                           archiveEntries[i][j] = ObjectListHandler.loadArchive(FontLoader.instance.metricsArchive, mapConfig.values[i][j], (byte) 108);
                           if(null == textRenderers[i][j] || archiveEntries[i][j] == null) {
                              return;
                           }

                           // Each newly loaded cell adds a fixed amount to loginPhase, which is
                           // what drawMinimapFrame's loading bar grows from.
                           loginPhase += 922220846;
                        }
                     }
                  }

                  // A fixed phase is stored only after all fifteen cells hold both a font and its
                  // metrics; a garbage collection is then requested.
                  loginPhase = -1133597956;
                  System.gc();
               }

            }
         }
      }
   }

   /**
    * Picks the label font of the given size (row 0 to 2 of the grid the loading loop fills) for
    * the current zoom: the five columns follow the zoom steps from the nearest out, zoom 2 and 3
    * sharing the first.
    */
   static void selectLabelFont(int size, short dummy) {
      // Out-of-range sizes use the nearest row, so 7 picks row 2 and -1 picks row 0.
      int row = Math.max(0, Math.min(size, textRenderers.length - 1));
      int column;
      // Thresholds run from the largest zoom down: zoom 16 takes column 4, 8 takes 3, 6 takes 2, 4
      // takes 1, and a zoom of 5 falls to column 1.
      if(zoomTarget >= 16.0F) {
         column = 4;
      } else if(zoomTarget >= 8.0F) {
         column = 3;
      } else if(zoomTarget >= 6.0F) {
         column = 2;
      } else if(zoomTarget >= 4.0F) {
         column = 1;
      } else {
         column = 0;
      }

      labelFont = textRenderers[row][column];
      labelMetrics = archiveEntries[row][column];
   }

   /**
    * Drops the previous area's tiles before a new area is read, so the next tryPlace starts from
    * the first column.
    */
   static void resetView() {
      tileColours = null;
      overlayColours = null;
      overlayShapes = null;
      mapScenes = null;
      mapData = null;
      columnsRead = 0;
   }

   /**
    * Builds the palette the map tiles are drawn with: every 16-bit HSL colour (6 bits hue, 3
    * saturation, 7 lightness) has hueShift added to its hue bits and lightShift to its lightness,
    * which is kept within 0..127, before it is looked up in ColorUtil.hslPalette.
    */
   static void applyCameraOffset(ObjectDefinitionList registry, int hueShift, int lightShift) {
      // ColorUtil's HSL table is built on first use, so this method is safe to call before
      // anything else has drawn.
      if(null == ColorUtil.hslPalette) {
         ColorUtil.initHslPalettes();
      }

      mapPalette = new int[65536];
      for(int hsl = 0; hsl < 65536; ++hsl) {
         // The hue is the top six bits. Adding the shift and masking wraps it around instead of
         // clamping, so hue bits 0xfc00 plus 1024 give 0x10000, and the mask turns that into 0.
         int hue = (hsl & 0xfc00) + hueShift & 0xfc00;
         // Unlike hue, lightness is clamped, so 120 with a shift of +10 stays at 127, and 3 with a
         // shift of -8 stays at 0.
         int light = (hsl & 0x7f) + lightShift;
         if(light < 0) {
            light = 0;
         } else if(light > 127) {
            light = 127;
         }

         // The saturation bits (0x380) pass through unchanged; only hue and lightness are shifted.
         mapPalette[hsl] = ColorUtil.hslPalette[hue | hsl & 0x380 | light];
      }

   }

   /**
    * Reads the shown area's map file (file 0 of its group) into the tile arrays. Per tile, column
    * by column, a flag byte: bit 0 an unsigned short ground HSL, bit 1 an unsigned short overlay
    * HSL, bit 2 a shape byte (shape << 2 | rotation) for that overlay, bit 3 an unsigned short map
    * scene id and a rotation byte. The colours go through the palette applyCameraOffset built. An
    * incremental read takes one 64-tile column block per call and returns true once the whole
    * region is read; otherwise the whole file is read at once. A missing file leaves the area
    * without tiles.
    */
   static boolean tryPlace(CanvasRenderer canvas, int hueShift, int lightShift, boolean incremental) {
      // With no area there is nothing to read, and reporting done lets the loader move on.
      if(null == currentArea) {
         return true;
      }

      // The first call after resetView sizes the arrays to the region and opens the area's file 0.
      // A missing group (-1) or a missing file leaves mapData null.
      if(null == tileColours) {
         tileColours = new int[regionWidth][regionHeight];
         overlayColours = new int[regionWidth][regionHeight];
         overlayShapes = new byte[regionWidth][regionHeight];
         mapScenes = new int[regionWidth][regionHeight];
         columnsRead = 0;
         int groupId = mapArchive.findGroupByName(currentArea.name, 577206443);
         // Passing -1 to readFileBytes is avoided, because a missing group is treated the same as
         // a missing file.
         byte[] bytes = -1 == groupId ? null : mapArchive.readFileBytes(groupId, 0, -1963729378);
         mapData = null == bytes ? null : new PacketBuffer(bytes);
      }

      // Without data every column counts as read, so an incremental caller finishes at once and
      // the tiles stay zero, with no ground or overlay.
      if(null == mapData) {
         columnsRead = regionWidth;
         return true;
      }

      // An incremental call stops at the next 64-column boundary. With regionWidth 192, successive
      // calls read columns 0-63, 64-127 and 128-191, and only the third returns true.
      int end = incremental ? Math.min(regionWidth, columnsRead + 64) : regionWidth;
      // The fields are read column by column with y inner, so the file must be written in that
      // order; the buffer position carries over between incremental calls.
      for(; columnsRead < end; ++columnsRead) {
         int x = columnsRead;
         for(int y = 0; y < regionHeight; ++y) {
            // Without bit 0 the ground colour keeps the zero the new array started with, which
            // renderMap treats as no ground.
            int flags = mapData.readUnsignedByte(-1050996527);
            if((flags & 1) != 0) {
               tileColours[x][y] = mapPalette[mapData.readUnsignedShort((byte) -88)];
            }

            // The shape resets to -1 before the flags are checked, so an overlay without bit 2
            // fills its whole tile.
            overlayShapes[x][y] = -1;
            if((flags & 2) != 0) {
               overlayColours[x][y] = mapPalette[mapData.readUnsignedShort((byte) -88)];
               // The shape byte is present only when bit 1 is also set; bit 2 on its own consumes
               // nothing.
               if((flags & 4) != 0) {
                  overlayShapes[x][y] = (byte)mapData.readUnsignedByte(-1050996527);
               }
            }

            mapScenes[x][y] = -1;
            if((flags & 8) != 0) {
               int scene = mapData.readUnsignedShort((byte) -88);
               // Only the low two bits of the rotation byte are kept. Scene 12 with rotation 3 is
               // stored as 12 << 2 | 3 = 51.
               mapScenes[x][y] = scene << 2 | mapData.readUnsignedByte(-1050996527) & 3;
            }
         }
      }

      if(columnsRead < regionWidth) {
         return false;
      }

      // Dropping the buffer after the last column makes a further call take the "no data" path and
      // return true without reading again.
      mapData = null;
      return true;
   }

   /**
    * Draws the shown area's tiles inside the clip box setClip last set. Tiles outside the area's
    * own sections are left out while clipping is on, unless revealAll. The main view draws shaped
    * overlays through the zoom's shape masks, then, unless hidden, the tiles' map scenes and a line
    * every 64 tiles (the region grid); the overview fills whole tiles only.
    */
   static void renderMap(CanvasRenderer canvas, boolean hideScenes, boolean hideGrid, boolean revealAll, boolean overview) {
      // Nothing is drawn before tiles exist or while an axis of the map rectangle has zero size;
      // the divisions below would otherwise divide by zero.
      if(null == tileColours || mapMaxX == mapMinX || mapMaxY == mapMinY) {
         return;
      }

      // The map rectangle may reach past the region; clamping keeps the array indexes valid, and
      // the +1 takes in the tile at mapMaxX.
      int minX = Math.max(0, mapMinX);
      int maxX = Math.min(regionWidth, mapMaxX + 1);
      int minY = Math.max(0, mapMinY);
      int maxY = Math.min(regionHeight, mapMaxY + 1);
      for(int x = minX; x < maxX; ++x) {
         // Tile edges are mapped linearly and computed per edge, so neighbouring tiles share
         // pixels without gaps. With a view of 0 to 512 and a map of 0 to 64, tile 10 spans pixels
         // 80 to 88.
         int left = viewLeft + (viewRight - viewLeft) * (x - mapMinX) / (mapMaxX - mapMinX);
         int right = viewLeft + (viewRight - viewLeft) * (x + 1 - mapMinX) / (mapMaxX - mapMinX);
         for(int y = minY; y < maxY; ++y) {
            if(clipEnabled && !revealAll && !isInside(x, y)) {
               continue;
            }

            // Screen y is flipped, so a tile's top edge comes from y + 1 and its bottom from y;
            // larger tile y is drawn higher up.
            int top = viewBottom - (viewBottom - viewTop) * (y + 1 - mapMinY) / (mapMaxY - mapMinY);
            int bottom = viewBottom - (viewBottom - viewTop) * (y - mapMinY) / (mapMaxY - mapMinY);
            // When zoomed far out, many tiles round to zero pixels and are skipped.
            if(right <= left || bottom <= top) {
               continue;
            }

            // Zero means no ground colour. The palette's RGB gets a full alpha byte here, because
            // fillRect takes ARGB.
            if(tileColours[x][y] != 0) {
               canvas.fillRect(left, top, right - left, bottom - top, 0xff000000 | tileColours[x][y], 0);
            }

            int overlay = overlayColours[x][y];
            if(overlay != 0) {
               int shape = overlayShapes[x][y];
               int size = right - left;
               // Shape masks are used only in the main view, for a shaped overlay whose tile is
               // exactly zoomHalf pixels square. At zoom 8 that means 4x4 tiles; any other size
               // fills the whole tile.
               if(shape == -1 || overview || null == zoomPlane || size != zoomHalf || bottom - top != size) {
                  canvas.fillRect(left, top, right - left, bottom - top, 0xff000000 | overlay, 0);
               } else {
                  // Bits 2 to 4 of the stored shape pick the mask, and the low two bits pick its
                  // rotation.
                  byte[] mask = zoomPlane[shape >> 2 & 7][shape & 3];
                  for(int row = 0; row < size; ++row) {
                     for(int col = 0; col < size; ++col) {
                        if(mask[col + row * size] != 0) {
                           canvas.fillRect(left + col, top + row, 1, 1, 0xff000000 | overlay, 0);
                        }
                     }
                  }
               }
            }
         }
      }

      // Scenes are drawn in a second pass over all tiles, so a sprite larger than its tile
      // overlaps tiles already drawn rather than being covered by later ones.
      if(!overview && !hideScenes && null != auxCache) {
         for(int x = minX; x < maxX; ++x) {
            int left = viewLeft + (viewRight - viewLeft) * (x - mapMinX) / (mapMaxX - mapMinX);
            for(int y = minY; y < maxY; ++y) {
               int scene = mapScenes[x][y];
               if(scene == -1 || clipEnabled && !revealAll && !isInside(x, y)) {
                  continue;
               }

               // The stored value splits into the scene id (value >> 2), used as the auxCache key,
               // and the rotation (value & 3), used as the frame index.
               TintedSprite type = (TintedSprite)auxCache.getRecord(scene >> 2, 0);
               Sprite sprite = null == type ? null : type.getFrame(canvas, scene & 3, type.flipped, (byte) 0);
               if(null != sprite) {
                  int bottom = viewBottom - (viewBottom - viewTop) * (y - mapMinY) / (mapMaxY - mapMinY);
                  // Sprites are bottom-aligned to their tile's bottom edge and left-aligned to its
                  // left edge, so tall sprites rise above the tile.
                  sprite.draw(left, bottom - sprite.getHeight());
               }
            }
         }
      }

      if(!overview && !hideGrid) {
         // The first grid line is at the first multiple of 64 at or after minX, so minX 70 starts
         // at 128 and minX 0 starts at 0.
         for(int x = (minX + 63) / 64 * 64; x < maxX; x += 64) {
            int lineX = viewLeft + (viewRight - viewLeft) * (x - mapMinX) / (mapMaxX - mapMinX);
            canvas.drawLine(lineX, viewTop, lineX, viewBottom, 0xff808080, 0);
         }

         // Horizontal lines follow the same flipped y mapping as the tiles, so a line at tile row
         // y lies on the bottom edge of that row.
         for(int y = (minY + 63) / 64 * 64; y < maxY; y += 64) {
            int lineY = viewBottom - (viewBottom - viewTop) * (y - mapMinY) / (mapMaxY - mapMinY);
            canvas.drawLine(viewLeft, lineY, viewRight, lineY, 0xff808080, 0);
         }
      }

   }

   /**
    * Turns the area's element table (idTable: packed plane << 28 | x << 14 | y, element id) into
    * the entry list once, then places every entry on the screen box setClip last set. Returns the
    * entry list.
    */
   static EventDispatcher buildOverlay(CanvasRenderer canvas) {
      // The list is built only while it is empty, so later calls only reposition entries;
      // resetAllState empties it for the next area.
      if(null != idTable && entries.isEmpty()) {
         for(int i = 0; i < idTable.count * 257217533; ++i) {
            int packed = idTable.ids[i];
            TraceFormatter entry = new TraceFormatter(idTable.values[i]);
            // The packed value is plane << 28 | x << 14 | y, with 14-bit coordinates. With region
            // 3200,3392, (1 << 28) | (3210 << 14) | 3400 gives x 10, y 8 and plane 1. The x is
            // kept in entry.flags and the y in entry.offset, both through multipliers.
            entry.flags = ((packed >> 14 & 16383) - regionX) * -725954039;
            entry.offset = ((packed & 16383) - regionY) * -651966983;
            // The unsigned shift keeps the plane non-negative even when the top bit is set.
            entry.plane = (packed >>> 28) * 33980495;
            entries.linkLast(entry, (byte) 3);
         }
      }

      // Screen positions are recomputed on every call, because the view box and map rectangle move
      // with the camera; entry.height holds the pixel x and entry.depth the pixel y.
      if(mapMaxX != mapMinX && mapMaxY != mapMinY) {
         for(TraceFormatter entry = (TraceFormatter)entries.takeNextNode((short) 1); null != entry; entry = (TraceFormatter)entries.pollCursor((byte) 1)) {
            entry.height = (viewLeft + (viewRight - viewLeft) * (311188537 * entry.flags - mapMinX) / (mapMaxX - mapMinX)) * 1873114871;
            entry.depth = (viewBottom - (viewBottom - viewTop) * (-1553732535 * entry.offset - mapMinY) / (mapMaxY - mapMinY)) * 1226854111;
         }
      }

      return entries;
   }

   /**
    * Draws the outline of an element's area polygon: its points are tile offsets from the entry,
    * joined in order and closed, in the element's polygon colour.
    */
   static void prepareMarker(CanvasRenderer canvas, TraceFormatter entry, WorldObjectDef loc) {
      // At least four ints, or two points, are needed to draw anything, and a zero-size map
      // rectangle would divide by zero.
      if(null == loc.areaPoints || loc.areaPoints.length < 4 || mapMaxX == mapMinX || mapMaxY == mapMinY) {
         return;
      }

      // The outline colour comes from the definition's sizeZ value, with a full alpha byte added.
      int colour = 0xff000000 | loc.sizeZ * -128113569;
      int count = loc.areaPoints.length / 2;
      for(int i = 0; i < count; ++i) {
         // The index wraps to 0, so the last point joins the first; three points give edges 0-1,
         // 1-2 and 2-0.
         int j = (i + 1) % count;
         int x1 = viewLeft + (viewRight - viewLeft) * (311188537 * entry.flags + loc.areaPoints[2 * i] - mapMinX) / (mapMaxX - mapMinX);
         int y1 = viewBottom - (viewBottom - viewTop) * (-1553732535 * entry.offset + loc.areaPoints[2 * i + 1] - mapMinY) / (mapMaxY - mapMinY);
         int x2 = viewLeft + (viewRight - viewLeft) * (311188537 * entry.flags + loc.areaPoints[2 * j] - mapMinX) / (mapMaxX - mapMinX);
         int y2 = viewBottom - (viewBottom - viewTop) * (-1553732535 * entry.offset + loc.areaPoints[2 * j + 1] - mapMinY) / (mapMaxY - mapMinY);
         canvas.drawLine(x1, y1, x2, y2, colour, 0);
      }

   }

   public static void refreshMapRegion() {
       DateFormats.updateMapRegion(true, -511241385);
   }

   /**
    * Runs the same phased load as tickLoadingA, step for step, with the same early returns and
    * retries.
    */
   static final void tickLoadingB(CanvasRenderer canvas, ObjectDefinitionList registry) {
      if(1848066855 * loginPhase != 100 && null != currentArea) {
         TimeSource.monotonicMillisWith(2073688818);
         TimeSource.monotonicMillisWith(2039265929);

         if(loginPhase * 1848066855 < 10) {
            for(int row = 0; row < textRenderers.length; ++row) {
               for(int col = 0; col < textRenderers[row].length; ++col) {
                  AssetLoader.activeLoader.prefetchGroup(mapConfig.values[row][col]);
                  FontLoader.instance.metricsArchive.prefetchGroup(mapConfig.values[row][col]);
               }
            }

            if(!mapArchive.isNamedGroupLoaded(currentArea.name, 1830511556)) {
               loginPhase = mapArchive.getNamedGroupPercent(currentArea.name, 563764185) / 10 * 461110423;
               return;
            }

            loginPhase = 316136934;
         }

         if(10 == 1848066855 * loginPhase) {
            regionX = currentArea.minX * 588205891 >> 6 << 6;
            regionY = currentArea.minY * -1045247113 >> 6 << 6;
            regionWidth = (currentArea.maxX * -1464635161 >> 6 << 6) - regionX + 64;
            regionHeight = (-1251449787 * currentArea.maxY >> 6 << 6) - regionY + 64;
            int[] tileHit = new int[3];
            int hitX = -1;
            int hitY = -1;
            Vector3 camPos = ScriptOps4.sceneCache.getLocalTransform().position;
            SceneCoord offset = client.world.getOrigin((byte) 51);
            if(currentArea.dispatchDragAt(ScriptOps4.sceneCache.plane, -494362861 * offset.x + ((int)camPos.x >> 9), ((int)camPos.z >> 9) + 1139830351 * offset.z, tileHit, -629545401)) {
                hitX = tileHit[1] - regionX;
                hitY = tileHit[2] - regionY;
            }

            if(!overrideActive && hitX >= 0 && hitX < regionWidth && hitY >= 0 && hitY < regionHeight) {
                int jitterX = hitX + ((int)(Math.random() * 10.0D) - 5);
                int jitterY = hitY + ((int)(Math.random() * 10.0D) - 5);
                cameraTargetX = jitterX * -79152527;
                Utf8Codec.cameraTargetY = 664307357 * jitterY;
            } else if(pendingTargetX * 1412451149 != -1 && -1 != pendingTargetY * -323828433) {
                currentArea.dispatchDefault(pendingTargetX * 1412451149, pendingTargetY * -323828433, tileHit, (short)4096);
                if(null != tileHit) {
                    cameraTargetX = -79152527 * (tileHit[1] - regionX);
                    Utf8Codec.cameraTargetY = 664307357 * (tileHit[2] - regionY);
                }

                pendingTargetY = -764453327;
                pendingTargetX = -893511045;
                overrideActive = false;
            } else {
                currentArea.dispatchDefault(currentArea.width * -64034633 >> 14 & 16383, -64034633 * currentArea.width & 16383, tileHit, (short)4096);
                cameraTargetX = (tileHit[1] - regionX) * -79152527;
                Utf8Codec.cameraTargetY = 664307357 * (tileHit[2] - regionY);
            }

            if(currentArea.colour * -1120800323 == 25) {
                AudioOptions.zoomCurrent = 2.0F;
                zoomTarget = 2.0F;
            } else if(currentArea.colour * -1120800323 == 37) {
                AudioOptions.zoomCurrent = 3.0F;
                zoomTarget = 3.0F;
            } else if(50 == -1120800323 * currentArea.colour) {
                AudioOptions.zoomCurrent = 4.0F;
                zoomTarget = 4.0F;
            } else if(currentArea.colour * -1120800323 == 75) {
                AudioOptions.zoomCurrent = 6.0F;
                zoomTarget = 6.0F;
            } else if(currentArea.colour * -1120800323 == 100) {
                AudioOptions.zoomCurrent = 8.0F;
                zoomTarget = 8.0F;
            } else if(currentArea.colour * -1120800323 == 200) {
                AudioOptions.zoomCurrent = 16.0F;
                zoomTarget = 16.0F;
            } else {
                AudioOptions.zoomCurrent = 8.0F;
                zoomTarget = 8.0F;
            }

            zoomHalf = (int)zoomTarget >> 1;
            zoomPlane = NpcSyncUtil.buildCollisionMasks(zoomHalf, -2068045103);
            SortedNodeList.clampViewState((byte) 111);
            resetView();
            FloatGrid.gridState = new EventDispatcher();
            panX += (int)(Math.random() * 5.0D) - 2;
            if(panX < -8) {
                panX = -8;
            }

            if(panX > 8) {
                panX = 8;
            }

            panY += (int)(Math.random() * 5.0D) - 2;
            if(panY < -16) {
                panY = -16;
            }

            if(panY > 16) {
                panY = 16;
            }

            applyCameraOffset(registry, panX >> 2 << 10, panY >> 1);
            definitions.setEntryWithCount(1024, 256, 1337205561);
            auxCache.updateSlot(256, 256, (byte) 34);
            overlayCache.resizeCacheWithFlag(4096, 1994750757);
            TimedStep.sceneRef.resizeCacheWithFlag(256, 1994750757);
            loginPhase = 632273868;
         } else {
            if(loginPhase * 1848066855 == 20) {
               if(buildIncrementally) {
                  if(tryPlace(canvas, panX, panY, buildIncrementally)) {
                      loginPhase = 1896821604;
                  }
               } else {
                  PacketSender.noop(true, (byte) 19);
                  tryPlace(canvas, panX, panY, buildIncrementally);
                  loginPhase = 1896821604;
                  PacketSender.noop(true, (byte) 109);
                  Phase.resetRenderState(1967685497);
               }

               return;
            }

            if(60 == 1848066855 * loginPhase) {
               if(mapArchive.groupNameExists(currentArea.name, 1405041399)) {
                  if(!mapArchive.isNamedGroupLoaded(currentArea.name, 2040591203)) {
                     return;
                  }

                  idTable = FloatGrid.loadTable(mapArchive, currentArea.name, client.revealAll, 304182460);
               } else {
                  idTable = new IdValueTable(0);
               }

               AssetLoader.resetLoadState();
               loginPhase = -2082008758;
               PacketSender.noop(true, (byte) 28);
               Phase.resetRenderState(1967685497);
            } else {
               if(loginPhase * 1848066855 >= 70) {
                  for(int i = 0; i < 3; ++i) {
                     for(int j = 0; j < 5; ++j) {
                        if(textRenderers[i][j] == null || null == archiveEntries[i][j]) {
                           textRenderers[i][j] = FontLoader.instance.loadFont(canvas, mapConfig.values[i][j], true, true, -513620739);
                           archiveEntries[i][j] = ObjectListHandler.loadArchive(FontLoader.instance.metricsArchive, mapConfig.values[i][j], (byte) 105);
                           if(null == textRenderers[i][j] || archiveEntries[i][j] == null) {
                              return;
                           }

                           // Each newly loaded font cell adds this fixed amount to loginPhase
                           // before the next cell is tried.
                           loginPhase += 1383331269;
                        }
                     }
                  }

                  loginPhase = -1133597956;
                  System.gc();
               }

            }
         }
      }
   }

   /**
    * The Error thrown here is not a RuntimeException, so the catch never runs and the Error always
    * reaches the caller; no instance is ever made.
    */
   AudioOptions() throws Throwable {
      super();
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("aju.<init>(").append(')').toString());
      }
   }

   /**
    * Converts a world tile into region-relative coordinates, so worldX 3250 with regionX 3200
    * centres the view on x 50. It then resets both camera markers and lets clampViewState bound
    * the result.
    */
   public static void setCursorTarget(int worldX, int worldY) {
      cameraTargetX = -79152527 * (worldX - regionX);
      Utf8Codec.cameraTargetY = 664307357 * (worldY - regionY);
      cameraMarkerA = 468547289;
      cameraMarkerB = -1120055591;
      SortedNodeList.clampViewState((byte) 20);
   }

   /**
    * Draws an element's marker sprite, pinned to the view edge when the element lies near or
    * beyond it. The sprite is rotated to point back at the element's true position, and the label
    * moves with it. It registers a click box when the element has a sprite or a label.
    */
   static void drawEntityMarker(CanvasRenderer canvas, TraceFormatter entry, WorldObjectDef def) {
      Sprite sprite = def.loadModelCached(canvas, -2065961214);
      if(null == sprite) {
         return;
      } else {
         // The marker is treated as a square of the sprite's larger side, both for the edge tests
         // and for the rotation centre.
         int size = sprite.getWidth();
         if(sprite.getHeight() > size) {
            size = sprite.getHeight();
         }

         int margin = 10;
         int markerX = 855911111 * entry.height;
         int markerY = -265360097 * entry.depth;
         int labelWidth = 0;
         int labelHeight = 0;
         // The label is measured with the screen width as the wrap width; without a description
         // both sizes stay 0.
         if(null != def.description) {
            labelHeight = labelMetrics.getTextHeight(def.description, ScreenSize.width * 1881245841, 0, null, (short) 4095);
            labelWidth = labelMetrics.getMaxLineWidth(def.description, ScreenSize.width * 1881245841, null, -1992458570);
         }

         // By default the label sits half a marker to the right of the element's pixel position,
         // at the same y.
         int labelX = size / 2 + entry.height * 855911111;
         int labelY = entry.depth * -265360097;
         // keep the marker inside the visible area and move its label along with it
         if(markerX < size + viewLeft) {
            markerX = viewLeft;
            // When pinned to the left edge, the label's centre goes past the marker by margin plus
            // 5 pixels plus half its own width, so it lies fully right of the marker.
            labelX = 5 + (margin + (viewLeft + size / 2) + labelWidth / 2);
         } else if(markerX > viewRight - size) {
            markerX = viewRight - size;
            // The right-edge case mirrors the left one, putting the label fully left of the
            // marker.
            labelX = viewRight - size / 2 - margin - labelWidth / 2 - 5;
         }

         if(markerY < viewTop + size) {
            markerY = viewTop;
            // Pinned to the top, the label is placed a margin below the marker's middle; pinned to
            // the bottom, it is raised by its own height as well.
            labelY = margin + viewTop + size / 2;
         } else if(markerY > viewBottom - size) {
            markerY = viewBottom - size;
            labelY = viewBottom - size / 2 - margin - labelHeight;
         }

         // The angle is atan2 of the pinned offset from the true position, scaled so that π maps
         // to 32767 and masked to 16 bits. A marker 100 px right of its element at the same y
         // gives π/2, or 16383. An unpinned marker has a zero offset, so atan2(0, 0) gives angle
         // 0.
         sprite.drawRotatedAlt((float)size / 2.0F + (float)markerX, (float)size / 2.0F + (float)markerY, 4096, (int)(Math.atan2((double)(markerX - entry.height * 855911111), (double)(markerY - -265360097 * entry.depth)) / 3.141592653589793D * 32767.0D) & '\uffff');
         // A box of -2 on every side marks "no label box"; it is stored that way in the click box
         // when there is no description.
         int boxLeft = -2;
         int boxTop = -2;
         int boxRight = -2;
         int boxBottom = -2;
         if(def.description != null) {
            boxLeft = labelX - labelWidth / 2 - 5;
            boxTop = labelY - 0;
            boxRight = labelWidth + boxLeft + 5 + 5;
            boxBottom = boxTop + 0 + labelHeight + 3;
            // The background is filled and the border drawn only when their colours are nonzero,
            // so a colour of 0 leaves the label unboxed.
            if(def.randomizeAnimStart * 2070991855 != 0) {
               canvas.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, 2070991855 * def.randomizeAnimStart, 1914673955);
            }

            if(0 != def.decorDisplacement * 642012841) {
               canvas.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, def.decorDisplacement * 642012841, (short)-1983);
            }

            labelFont.drawParagraphWrapped(def.description, labelX, 0 + labelY, labelWidth, labelHeight, 0xff000000 | 1668590395 * def.mapSceneId, mapConfig.opTileCallback * 438680249, 1, 0, 0, null, null, null, 0, 0, -335795453);
         }

         // The first rectangle covers the marker (from size above markerY down to markerY), and
         // the second covers the label box; both are added to FloatGrid.gridState for hit tests.
         if(-1 != -396779653 * def.modelIdDefault || def.description != null) {
            DualBounds hitBox = new DualBounds(entry);
            hitBox.minX1 = (markerX - size / 2) * 1055452451;
            hitBox.maxX1 = -296898037 * (markerX + size / 2);
            hitBox.minY1 = (markerY - size) * 162796999;
            hitBox.maxY1 = 1333222619 * markerY;
            hitBox.minX2 = boxLeft * 252258417;
            hitBox.maxX2 = -356834239 * boxRight;
            hitBox.minY2 = -67210943 * boxTop;
            hitBox.maxY2 = boxBottom * 1873610097;
            FloatGrid.gridState.linkLast(hitBox, (byte) 3);
         }

      }
   }

   /**
    * Any level below 1 restores the default product, so 0 and negatives both reset the highlight
    * length.
    */
   public static void setZoomLevel(int level) {
      if(level < 1) {
         volumeLevel = -1699169551 * defaultLevel;
      } else {
         volumeLevel = level * 1018303977;
      }

   }

   /**
    * Draws every entry whose definition passes isEligible and SessionFlusher.drawSceneObject;
    * drawEntityMarker runs only when drawSceneObject returns true.
    */
   static void drawEntityList(CanvasRenderer canvas, EventDispatcher entries, int offsetX, int offsetY) {
      // The click-box list is emptied first, so it holds only boxes from this frame, even when
      // suspended returns before drawing anything.
      FloatGrid.gridState.removeAllNodes((byte) -64);
      if(suspended) {
         return;
      } else {
         TraceFormatter entry = (TraceFormatter)entries.takeNextNode((short) 20869);

         while(entry != null) {
            // The element id kept in entry.size, after its multiplier, is the key into the
            // definition cache.
            WorldObjectDef def = (WorldObjectDef) definitions.getRecord(923654319 * entry.size, 1827752025);
            if(IdentityWeakSet.isEligible(def, (short) 3334) && SessionFlusher.drawSceneObject(canvas, entry, def, offsetX, offsetY, -2086191440)) {
               drawEntityMarker(canvas, entry, def);
            }

            entry = (TraceFormatter)entries.pollCursor((byte) -19);
         }

      }
   }

   /**
    * Lays out and draws one element: its area polygon, sprite or highlight, icon and label. It
    * returns false when the element is hidden by the clip, has no resolved child, or was drawn. It
    * returns true only when every part of it falls outside the view box, in which case nothing is
    * drawn.
    */
   static boolean layoutEntity(CanvasRenderer canvas, TraceFormatter entry, WorldObjectDef loc, int offsetX, int offsetY) {
       // Clipped elements count as handled (false), not as off screen, so no edge marker follows
       // for them.
       if (clipEnabled && !client.revealAll && !isInside(entry.flags * 311188537, -1553732535 * entry.offset)) {
           return false;
       } else {
           // A definition with impostor ids is swapped for the child that the variables select; a
           // null child hides the element.
           if (null != loc.impostorIds) {
              loc = loc.resolveChild(varLookup, varResolver, (byte) 4);
               if (null == loc) {
                   return false;
               }
           }

           // The bounds start empty. An element with no polygon, no sprite and no label keeps maxX
           // at Integer.MIN_VALUE, fails the visibility test below, and returns true.
           int minX = Integer.MAX_VALUE;
           int maxX = Integer.MIN_VALUE;
           int minY = Integer.MAX_VALUE;
           int maxY = Integer.MIN_VALUE;
           // The polygon's extent comes from the definition's scene bounds as tile offsets from
           // the element. Because y is flipped, the larger tile offset gives minY and the smaller
           // gives maxY.
           if (null != loc.areaPoints) {
              minX = viewLeft + (viewRight - viewLeft) * (311188537 * entry.flags + 555511201 * loc.sceneBoundsX - mapMinX) / (mapMaxX - mapMinX);
              maxX = viewLeft + (viewRight - viewLeft) * (loc.sceneBoundsTileX * -1734306989 + entry.flags * 311188537 - mapMinX) / (mapMaxX - mapMinX);
              maxY = viewBottom - (entry.offset * -1553732535 + loc.sceneBoundsZ * 1294371781 - mapMinY) * (viewBottom - viewTop) / (mapMaxY - mapMinY);
              minY = viewBottom - (viewBottom - viewTop) * (-1553732535 * entry.offset + -436687403 * loc.sceneBoundsTileZ - mapMinY) / (mapMaxY - mapMinY);
           }

           Sprite sprite = null;
           int spriteLeft = 0;
           int spriteRight = 0;
           int spriteTop = 0;
           int spriteBottom = 0;
           // The alternate sprite is used only while the entry is enabled and an alternate model
           // exists.
           if (loc.modelIdDefault * -396779653 != -1) {
               if (entry.enabled && -1 != loc.modelIdAlt * 413696771) {
                  sprite = loc.loadModelVariant(canvas, true, (byte) 126);
               } else {
                  sprite = loc.loadModelVariant(canvas, false, (byte) 53);
               }

               if (sprite != null) {
                   // Horizontal anchor: 0 starts the sprite at the point, 1 centres it and 2 ends
                   // it there. (w + 1) >> 1 rounds up, so a width of 7 extends 4 pixels each way.
                   switch(loc.category.primaryValue * 458150887) {
                       case 0:
                           spriteLeft = entry.height * 855911111;
                           spriteRight = 855911111 * entry.height + sprite.getSourceWidth();
                           break;
                       case 1:
                           spriteLeft = entry.height * 855911111 - (sprite.getSourceWidth() + 1 >> 1);
                           spriteRight = entry.height * 855911111 + (sprite.getSourceWidth() + 1 >> 1);
                           break;
                       case 2:
                           spriteLeft = entry.height * 855911111 - sprite.getSourceWidth();
                           spriteRight = 855911111 * entry.height;
                   }

                   // Vertical anchor: 0 puts the sprite above the point, 1 below it and 2 centred
                   // on it.
                   switch(loc.renderMode.index * 152441143) {
                       case 0:
                           spriteTop = -265360097 * entry.depth - sprite.getHeight();
                           spriteBottom = -265360097 * entry.depth;
                           break;
                       case 1:
                           spriteTop = entry.depth * -265360097;
                           spriteBottom = -265360097 * entry.depth + sprite.getHeight();
                           break;
                       case 2:
                           spriteTop = entry.depth * -265360097 - (sprite.getHeight() + 1 >> 1);
                           spriteBottom = -265360097 * entry.depth + (sprite.getHeight() + 1 >> 1);
                   }

                   // The bounds take the union of the polygon and the sprite, so either one on
                   // screen keeps the element drawn.
                   if (spriteLeft < minX) {
                       minX = spriteLeft;
                   }

                   if (spriteRight > maxX) {
                       maxX = spriteRight;
                   }

                   if (spriteTop < minY) {
                       minY = spriteTop;
                   }

                   if (spriteBottom > maxY) {
                       maxY = spriteBottom;
                   }
               }
           }

           Sprite icon = null;
           // The icon is loaded only for definitions that have one; it is later drawn only when a
           // highlight marker exists.
           if (loc.rawModelData * -412701471 != -1) {
               icon = loc.loadModelAtCached(canvas, 1246387534);
           }

           int labelX = 0;
           int labelY = 0;
           int labelWidth = 0;
           int labelLeft = 0;
           int labelRight = 0;
           int labelTop = 0;
           int labelBottom = 0;
           int labelHeight = 0;
           if (null != loc.description) {
               // The definition's mapIconId picks the font row, and the current zoom picks the
               // column.
               selectLabelFont(loc.mapIconId * 1968628027, (short) -25447);
               if (null != labelFont) {
                   labelHeight = labelMetrics.getTextHeight(loc.description, ScreenSize.width * 1881245841, 0, null, (short) 4095);
                   labelWidth = labelMetrics.getMaxLineWidth(loc.description, ScreenSize.width * 1881245841, null, -1607926244);
                   // scaleX and scaleY are tile offsets turned into pixels by the current scale;
                   // the label is then centred horizontally on the point plus that offset.
                   labelX = loc.scaleX * -453169521 * (viewRight - viewLeft) / (mapMaxX - mapMinX) + (entry.height * 855911111 - labelWidth / 2);
                   int anchorY = entry.depth * -265360097 - (viewBottom - viewTop) * (1358208105 * loc.scaleY) / (mapMaxY - mapMinY);
                   if (sprite == null) {
                       labelY = anchorY - labelHeight / 2;
                   } else {
                       // With a sprite, the label's bottom sits half a sprite above the anchor;
                       // without one, the label is centred vertically on the anchor.
                       labelY = anchorY - ((sprite.getHeight() >> 1) + labelHeight);
                   }

                   // The offsets go only into the bounds and click box; drawEntityFrame receives
                   // labelX and labelY without them.
                   labelLeft = offsetX + labelX;
                   if (labelLeft < minX) {
                       minX = labelLeft;
                   }

                   labelRight = labelX + labelWidth + offsetX;
                   if (labelRight > maxX) {
                       maxX = labelRight;
                   }

                   labelTop = offsetY + labelY;
                   if (labelTop < minY) {
                       minY = labelTop;
                   }

                   labelBottom = offsetY + (labelY + labelHeight);
                   if (labelBottom > maxY) {
                       maxY = labelBottom;
                   }
               }
           }

           // The element is drawn when its combined bounds touch the view box on both axes; an
           // edge exactly on the box still counts as visible.
           if (maxX >= viewLeft && minX <= viewRight && maxY >= viewTop && minY <= viewBottom) {
              prepareMarker(canvas, entry, loc);
               if (null != sprite) {
                   int boxOffsetX = 0;
                   int circleOffsetX = 0;
                   int drawOffsetX = 0;
                   int boxOffsetY = 0;
                   int drawOffsetY = 0;
                   int circleOffsetY = 0;
                   int alpha;
                   // These offsets follow the same anchors as the bounds above. The highlight uses
                   // the sprite's width on both axes, so it is square or round whatever the
                   // sprite's height.
                   switch(loc.category.primaryValue * 458150887) {
                       case 0:
                           circleOffsetX = -(sprite.getWidth() + 1) / 2;
                           break;
                       case 1:
                           boxOffsetX = sprite.getWidth() / 2;
                           drawOffsetX = sprite.getSourceWidth() >> 1;
                           break;
                       case 2:
                           boxOffsetX = sprite.getWidth();
                           circleOffsetX = (sprite.getWidth() + 1) / 2;
                           drawOffsetX = sprite.getSourceWidth();
                   }

                   // For the vertical anchors, 0 moves the highlight and sprite up by their size,
                   // 1 leaves them below the point, and 2 centres them.
                   switch(loc.renderMode.index * 152441143) {
                       case 0:
                           boxOffsetY = sprite.getWidth();
                           circleOffsetY = (sprite.getWidth() + 1) / 2;
                           drawOffsetY = sprite.getHeight();
                           break;
                       case 1:
                           circleOffsetY = -(sprite.getWidth() + 1) / 2;
                           break;
                       case 2:
                           boxOffsetY = sprite.getWidth() / 2;
                           drawOffsetY = sprite.getHeight() >> 1;
                   }

                   // Highlights keyed by element id take precedence over those keyed by
                   // configChangeDest.
                   ScriptOps6 marker = (ScriptOps6) entityMarkers.get(entry.size * 923654319);
                   if (marker == null) {
                       marker = (ScriptOps6) entityMarkersAlt.get(-1014154811 * loc.configChangeDest);
                   }

                   // Definitions with an icon show no highlight here; their highlight is the
                   // tinted icon drawn after the sprite.
                   if (marker != null && -412701471 * loc.rawModelData == -1) {
                       // fades in during the first half of the highlight and out during the second
                       if (marker.scratchA * -1558183251 > volumeLevel * 1756107353 / 2) {
                           alpha = (1130776231 * volumeLevel - marker.scratchA * 2095229523) / (volumeLevel * 1756107353);
                       } else {
                           alpha = marker.scratchA * 2095229523 / (volumeLevel * 1756107353);
                       }

                       // The fade value becomes the alpha byte over pure yellow (0xffff00).
                       int color = alpha << 24 | 16776960;
                       // An OpenGL canvas gets concentric squares with padding 7, 5, 3, 1 and 0;
                       // other canvases get circles.
                       if (canvas instanceof GlContext) {
                           canvas.fillRect(entry.height * 855911111 - boxOffsetX - 7, entry.depth * -265360097 - boxOffsetY - 7, sprite.getWidth() + 14, sprite.getWidth() + 14, color, -1462667848);
                           canvas.fillRect(entry.height * 855911111 - boxOffsetX - 5, -265360097 * entry.depth - boxOffsetY - 5, sprite.getWidth() + 10, sprite.getWidth() + 10, color, 1074646753);
                           canvas.fillRect(855911111 * entry.height - boxOffsetX - 3, -265360097 * entry.depth - boxOffsetY - 3, sprite.getWidth() + 6, sprite.getWidth() + 6, color, -1731386863);
                           canvas.fillRect(entry.height * 855911111 - boxOffsetX - 1, -265360097 * entry.depth - boxOffsetY - 1, sprite.getWidth() + 2, sprite.getWidth() + 2, color, 1795212808);
                           canvas.fillRect(entry.height * 855911111 - boxOffsetX, entry.depth * -265360097 - boxOffsetY, sprite.getWidth(), sprite.getWidth(), color, 88181350);
                       } else {
                           canvas.fillCircle(entry.height * 855911111 - circleOffsetX, -265360097 * entry.depth - circleOffsetY, sprite.getWidth() / 2 + 7, color, 407592924);
                           // The inner circles sit one pixel higher whenever the vertical offset
                           // is nonzero; the outermost circle never moves.
                           canvas.fillCircle(entry.height * 855911111 - circleOffsetX, -265360097 * entry.depth - circleOffsetY - (circleOffsetY != 0 ? 1 : 0), sprite.getWidth() / 2 + 5, color, -452297431);
                           canvas.fillCircle(entry.height * 855911111 - circleOffsetX, entry.depth * -265360097 - circleOffsetY - (0 != circleOffsetY ? 1 : 0), sprite.getWidth() / 2 + 3, color, 569405680);
                           canvas.fillCircle(855911111 * entry.height - circleOffsetX, -265360097 * entry.depth - circleOffsetY - (0 != circleOffsetY ? 1 : 0), sprite.getWidth() / 2 + 1, color, -1949554793);
                           canvas.fillCircle(855911111 * entry.height - circleOffsetX, entry.depth * -265360097 - circleOffsetY - (0 != circleOffsetY ? 1 : 0), sprite.getWidth() / 2, color, -446005314);
                       }
                   }

                   // The sprite is drawn after the highlight, so the highlight shows as a halo
                   // behind it.
                   sprite.draw(855911111 * entry.height - drawOffsetX, entry.depth * -265360097 - drawOffsetY);
                   int iconOffsetX = 0;
                   int iconOffsetY = 0;
                   // The icon uses the same fade as the highlight and is tinted the same yellow;
                   // anchors without a case leave its offset at 0.
                   if (marker != null && null != icon) {
                       switch(loc.category.primaryValue * 458150887) {
                           case 0:
                               iconOffsetX = icon.getSourceWidth();
                               break;
                           case 1:
                               iconOffsetX = icon.getSourceWidth() >> 1;
                       }

                       switch(152441143 * loc.renderMode.index) {
                           case 0:
                               // Anchor 0 raises the icon by half the summed heights, and anchor 2
                               // by half of half the icon plus the sprite.
                               iconOffsetY = (icon.getHeight() + sprite.getHeight()) / 2;
                               break;
                           case 2:
                               iconOffsetY = (icon.getHeight() / 2 + sprite.getHeight()) / 2;
                       }

                       if (marker.scratchA * -1558183251 > volumeLevel * 1756107353 / 2) {
                           alpha = (1130776231 * volumeLevel - marker.scratchA * 2095229523) / (1756107353 * volumeLevel);
                       } else {
                           alpha = marker.scratchA * 2095229523 / (1756107353 * volumeLevel);
                       }

                       icon.drawAt(855911111 * entry.height - iconOffsetX, entry.depth * -265360097 - iconOffsetY, 0, alpha << 24 | 16776960, 1);
                   }
               }

               if (null != loc.description && null != labelFont) {
                   drawEntityFrame(canvas, entry, loc, labelX, labelY, labelHeight, labelWidth);
               }

               // The click box uses the sprite and label rectangles worked out above; a missing
               // part keeps its zeros.
               if (-1 != -396779653 * loc.modelIdDefault || loc.description != null) {
                   DualBounds hitBox = new DualBounds(entry);
                   hitBox.minX1 = 1055452451 * spriteLeft;
                   hitBox.maxX1 = spriteRight * -296898037;
                   hitBox.minY1 = 162796999 * spriteTop;
                   hitBox.maxY1 = 1333222619 * spriteBottom;
                   hitBox.minX2 = 252258417 * labelLeft;
                   hitBox.maxX2 = -356834239 * labelRight;
                   hitBox.minY2 = -67210943 * labelTop;
                   hitBox.maxY2 = 1873610097 * labelBottom;
                   FloatGrid.gridState.linkLast(hitBox, (byte) 3);
               }

               // False signals that the element was handled on screen; true, below, means it lay
               // wholly outside the box.
               return false;
           } else {
               return true;
           }
       }
   }

   /**
    * The box runs from 5 pixels left of the text to 5 right of it, starting 2 pixels below y and
    * height - 1 pixels tall. With y 100 and height 12 it covers rows 102 to 112.
    */
   static void drawEntityFrame(CanvasRenderer canvas, TraceFormatter entry, WorldObjectDef def, int x, int y, int height, int width) {
      // Fill and border are each skipped when their colour is 0.
      int boxX = x - 5;
      int boxY = y + 2;
      if(def.randomizeAnimStart * 2070991855 != 0) {
         canvas.fillRect(boxX, boxY, width + 10, height + y - boxY + 1, def.randomizeAnimStart * 2070991855, 444160079);
      }

      if(def.decorDisplacement * 642012841 != 0) {
         canvas.drawRect(boxX, boxY, width + 10, height + y - boxY + 1, def.decorDisplacement * 642012841, (short)7913);
      }

      int textColor = 1668590395 * def.mapSceneId;
      // An enabled entry uses the definition's wallOrDoor colour as its text colour, unless that
      // is -1.
      if(entry.enabled && -1 != def.wallOrDoor * -360788271) {
         textColor = def.wallOrDoor * -360788271;
      }

      labelFont.drawParagraphWrapped(def.description, x, y, width, height, 0xff000000 | textColor, mapConfig.opTileCallback * 438680249, 1, 0, 0, null, null, null, 0, 0, -1252454762);
   }

   /**
    * Moves only the y of the view centre; cameraMarkerA and cameraTargetX keep their values.
    */
   static void setCursorY(int y) {
      Utf8Codec.cameraTargetY = 664307357 * y;
      cameraMarkerB = -1120055591;
      cameraMarkerB = -1120055591;
      SortedNodeList.clampViewState((byte) 54);
   }

   /**
    * Draws exactly the same label box and text as drawEntityFrame.
    */
   static void drawEntityFrameB(CanvasRenderer canvas, TraceFormatter entry, WorldObjectDef def, int x, int y, int height, int width) {
      int boxX = x - 5;
      int boxY = y + 2;
      if(def.randomizeAnimStart * 2070991855 != 0) {
         canvas.fillRect(boxX, boxY, width + 10, height + y - boxY + 1, def.randomizeAnimStart * 2070991855, -1531466662);
      }

      if(def.decorDisplacement * 642012841 != 0) {
         canvas.drawRect(boxX, boxY, width + 10, height + y - boxY + 1, def.decorDisplacement * 642012841, (short)-3628);
      }

      int textColor = 1668590395 * def.mapSceneId;
      if(entry.enabled && -1 != def.wallOrDoor * -360788271) {
         textColor = def.wallOrDoor * -360788271;
      }

      labelFont.drawParagraphWrapped(def.description, x, y, width, height, 0xff000000 | textColor, mapConfig.opTileCallback * 438680249, 1, 0, 0, null, null, null, 0, 0, -57241296);
   }

   /**
    * Draws the overview: the whole region fitted into the box, with a translucent frame showing
    * the main view and a small square for each highlighted element. It draws only black until the
    * phase reads 100.
    */
   static final void drawMiniMap(CanvasRenderer canvas, int x, int y, int width, int height) {
      canvas.setClipRect(x, y, width + x, y + height);
      canvas.fillRect(x, y, width, height, -16777216, -1063532582);
      // The clip and the black fill happen even while loading, so the box is always cleared.
      if(loginPhase * 1848066855 < 100) {
         return;
      } else {
         // Fits the region inside the box while keeping its shape. A 128x64 region in a 200x200
         // box gives aspect 0.5 and a 200x100 map, centred 50 px down.
         float aspect = (float)regionHeight / (float)regionWidth;
         int mapWidth = width;
         int mapHeight = height;
         if(aspect < 1.0F) {
            mapHeight = (int)((float)width * aspect);
         } else {
            mapWidth = (int)((float)height / aspect);
         }

         int mapX = x + (width - mapWidth) / 2;
         int mapY = y + (height - mapHeight) / 2;
         // The overview is rendered once and kept as a sprite. It is redrawn only when its size
         // changes or resetAllState drops it, so a new area needs that reset to refresh it.
         if(null == SceneRenderer.minimapSprite || SceneRenderer.minimapSprite.getWidth() != mapWidth || SceneRenderer.minimapSprite.getHeight() != mapHeight) {
            activeOverlay = overlayB;
            // Top and bottom are passed as regionY + regionHeight and regionY, so north is up,
            // matching the flipped y in renderMap.
            setClip(regionX, regionY + regionHeight, regionX + regionWidth, regionY, mapX, mapY, mapX + mapWidth, mapHeight + mapY);
            renderMap(canvas, false, false, client.revealAll, true);
            canvas.finishRender();
            SceneRenderer.minimapSprite = canvas.captureSprite(mapX, mapY, mapWidth, mapHeight, true);
         }

         SceneRenderer.minimapSprite.draw(mapX, mapY);
         // The frame scales the main view's stored rectangle from region tiles to overview pixels.
         int frameWidth = mapWidth * (339346089 * viewWidth) / regionWidth;
         int frameHeight = mapHeight * (viewHeight * 1371942485) / regionHeight;
         int frameX = mapX + mapWidth * (-1178866367 * viewOffsetX) / regionWidth;
         // y is flipped, so the frame's top is measured down from the map's bottom edge by the
         // view's far edge.
         int frameY = mapY + mapHeight - mapHeight * (viewOffsetY * -475689897) / regionHeight - frameHeight;
         int frameColor = -1996554240;
         if(client.clientMode == GameType.ALTERNATE) {
            frameColor = -1996488705;
         }

         canvas.fillRectAlpha(frameX, frameY, frameWidth, frameHeight, frameColor, 1);
         canvas.drawRectAlpha(frameX, frameY, frameWidth, frameHeight, frameColor, 0);

         // Only elements with a highlight marker get a square; the fade matches the one in
         // layoutEntity.
         for(TraceFormatter entry = (TraceFormatter)entries.takeNextNode((short) 3063); null != entry; entry = (TraceFormatter)entries.pollCursor((byte) -19)) {
            WorldObjectDef def = (WorldObjectDef) definitions.getRecord(entry.size * 923654319, 2042280945);
            if(IdentityWeakSet.isEligible(def, (short) 12965)) {
               ScriptOps6 marker = (ScriptOps6) entityMarkers.get(923654319 * entry.size);
               if(marker == null) {
                  marker = (ScriptOps6) entityMarkersAlt.get(def.configChangeDest * -1014154811);
               }

               if(null != marker) {
                  int alpha;
                  if(marker.scratchA * -1558183251 > 1756107353 * volumeLevel / 2) {
                      alpha = (volumeLevel * 1130776231 - 2095229523 * marker.scratchA) / (1756107353 * volumeLevel);
                  } else {
                      alpha = 2095229523 * marker.scratchA / (volumeLevel * 1756107353);
                  }

                  // A 4x4 square centred on the element. With mapWidth 200 and regionWidth 128, x
                  // 64 lands 100 px in; y uses regionHeight minus the element's y, so it is
                  // flipped.
                  canvas.fillRect(311188537 * entry.flags * mapWidth / regionWidth + mapX - 2, mapHeight * (regionHeight - entry.offset * -1553732535) / regionHeight + mapY - 2, 4, 4, alpha << 24 | 16776960, -802730213);
               }
            }
         }

         overlayB.promote(5, -226061727);
      }
   }

   /**
    * Draws the same overview as drawMiniMap, step for step.
    */
   static final void drawMiniMapB(CanvasRenderer canvas, int x, int y, int width, int height) {
      canvas.setClipRect(x, y, width + x, y + height);
      canvas.fillRect(x, y, width, height, -16777216, 2085499497);
      if(loginPhase * 1848066855 < 100) {
         return;
      } else {
         float aspect = (float)regionHeight / (float)regionWidth;
         int mapWidth = width;
         int mapHeight = height;
         if(aspect < 1.0F) {
            mapHeight = (int)((float)width * aspect);
         } else {
            mapWidth = (int)((float)height / aspect);
         }

         int mapX = x + (width - mapWidth) / 2;
         int mapY = y + (height - mapHeight) / 2;
         if(null == SceneRenderer.minimapSprite || SceneRenderer.minimapSprite.getWidth() != mapWidth || SceneRenderer.minimapSprite.getHeight() != mapHeight) {
            activeOverlay = overlayB;
            setClip(regionX, regionY + regionHeight, regionX + regionWidth, regionY, mapX, mapY, mapX + mapWidth, mapHeight + mapY);
            renderMap(canvas, false, false, client.revealAll, true);
            canvas.finishRender();
            SceneRenderer.minimapSprite = canvas.captureSprite(mapX, mapY, mapWidth, mapHeight, true);
         }

         SceneRenderer.minimapSprite.draw(mapX, mapY);
         int frameWidth = mapWidth * (339346089 * viewWidth) / regionWidth;
         int frameHeight = mapHeight * (viewHeight * 1371942485) / regionHeight;
         int frameX = mapX + mapWidth * (-1178866367 * viewOffsetX) / regionWidth;
         int frameY = mapY + mapHeight - mapHeight * (viewOffsetY * -475689897) / regionHeight - frameHeight;
         int frameColor = -1996554240;
         if(client.clientMode == GameType.ALTERNATE) {
            frameColor = -1996488705;
         }

         canvas.fillRectAlpha(frameX, frameY, frameWidth, frameHeight, frameColor, 1);
         canvas.drawRectAlpha(frameX, frameY, frameWidth, frameHeight, frameColor, 0);

         for(TraceFormatter entry = (TraceFormatter)entries.takeNextNode((short) 18335); null != entry; entry = (TraceFormatter)entries.pollCursor((byte) -40)) {
            WorldObjectDef def = (WorldObjectDef) definitions.getRecord(entry.size * 923654319, 709355476);
            if(IdentityWeakSet.isEligible(def, (short) 926)) {
               ScriptOps6 marker = (ScriptOps6) entityMarkers.get(923654319 * entry.size);
               if(marker == null) {
                  marker = (ScriptOps6) entityMarkersAlt.get(def.configChangeDest * -1014154811);
               }

               if(null != marker) {
                  int alpha;
                  if(marker.scratchA * -1558183251 > 1756107353 * volumeLevel / 2) {
                      alpha = (volumeLevel * 1130776231 - 2095229523 * marker.scratchA) / (1756107353 * volumeLevel);
                  } else {
                      alpha = 2095229523 * marker.scratchA / (volumeLevel * 1756107353);
                  }

                  canvas.fillRect(311188537 * entry.flags * mapWidth / regionWidth + mapX - 2, mapHeight * (regionHeight - entry.offset * -1553732535) / regionHeight + mapY - 2, 4, 4, alpha << 24 | 16776960, -7610519);
               }
            }
         }

         overlayB.promote(5, 871015386);
      }
   }

   /**
    * Codes 1008 to 1012 queue the actions of kinds 10 to 14 with both arguments; any other code
    * does nothing.
    */
   static void handleKeyCode(int code, int primaryArg, int secondaryArg) {
      if(1008 == code) {
          ActionHandler.queueAction(ComponentKind.KIND_10, primaryArg, secondaryArg, 2125276970);
      } else if(1009 == code) {
          ActionHandler.queueAction(ComponentKind.KIND_11, primaryArg, secondaryArg, 2075837122);
      } else if(code == 1010) {
          ActionHandler.queueAction(ComponentKind.KIND_12, primaryArg, secondaryArg, 2109900865);
      } else if(code == 1011) {
          ActionHandler.queueAction(ComponentKind.KIND_13, primaryArg, secondaryArg, 2137886615);
      } else if(1012 == code) {
          ActionHandler.queueAction(ComponentKind.KIND_14, primaryArg, secondaryArg, 2108550471);
      }

   }

   /**
    * Switches to an area and asks for the target tile to be centred at the next setup step.
    * buildIncrementally is cleared, so that load reads the whole tile file in one tick.
    */
   public static void setSceneState(int sceneId, int targetX, int targetY, boolean override) {
      AnimSequence previous = currentArea;
      setSceneId(sceneId);
      buildIncrementally = false;
      // Client state is reset only when the area actually changes; choosing the same area again
      // keeps it and just updates the target.
      if(currentArea != previous) {
          SortedEntry.resetClientState(1790663249);
      }

      // The target is stored through the inverse of the multiplier the setup step reads it with;
      // -1 for either coordinate means no target.
      pendingTargetX = 893511045 * targetX;
      pendingTargetY = 764453327 * targetY;
      overrideActive = override;
   }

   /**
    * Restarts iteration at the first entry and returns it when its definition is visible under the
    * current variables. Otherwise it scans on with findFirstEntry, which returns the next visible
    * entry or null.
    */
   public static TraceFormatter findNextEntry() {
      if (null != entries && null != entityIterator) {
         entityIterator.reset(entries, 1502013539);
         TraceFormatter entry = (TraceFormatter)entityIterator.takeNextAt(-1229269107);
         if (null == entry) {
            return null;
         }

         WorldObjectDef def = (WorldObjectDef) definitions.getRecord(923654319 * entry.size, 1173925930);
         if (null != def && def.visible && def.isVisibleAt(varLookup, varResolver, 492272652)) {
            return entry;
         }

         // The iterator has already passed the first entry, so the scan continues from the second.
         return findFirstEntry();
      } else {
         return null;
      }
   }

   /**
    * Behaves exactly as setSceneState.
    */
   public static void setSceneStateB(int sceneId, int targetX, int targetY, boolean override) {
      AnimSequence previous = currentArea;
      setSceneId(sceneId);
      buildIncrementally = false;
      if(currentArea != previous) {
          SortedEntry.resetClientState(1790663249);
      }

      pendingTargetX = 893511045 * targetX;
      pendingTargetY = 764453327 * targetY;
      overrideActive = override;
   }

   /**
    * Finds the entry with the given element id nearest to a world tile and returns its world
    * position packed as x << 14 | y. It returns -2 while loading or when no entry has that id.
    */
   public static int findEntityAt(int targetId, int worldX, int worldY) {
      if (loginPhase * 1848066855 < 100) {
         return -2;
      } else {
         int best = -2;
         int bestDistance = Integer.MAX_VALUE;
         int localX = worldX - regionX;
         int localY = worldY - regionY;

         for(TraceFormatter entry = (TraceFormatter)entries.takeNextNode((short) 8788); entry != null; entry = (TraceFormatter)entries.pollCursor((byte) -63)) {
            if (entry.size * 923654319 == targetId) {
               int entryX = 311188537 * entry.flags;
               int entryY = entry.offset * -1553732535;
               // Adds the region origin back: region 3200,3392 with entry 10,8 gives 3210 << 14 |
               // 3400.
               int packed = regionX + entryX << 14 | regionY + entryY;
               // The squared distance is enough for comparing, and it avoids a square root.
               int distance = (localX - entryX) * (localX - entryX) + (localY - entryY) * (localY - entryY);
               // The first match is always taken, and later ones only when strictly nearer, so
               // ties keep the earliest entry in the list.
               if (best < 0 || distance < bestDistance) {
                  best = packed;
                  bestDistance = distance;
               }
            }
         }

         return best;
      }
   }

   public static AnimSequence getCurrentSequence() {
      return currentArea;
   }

   public static AnimSequence getCurrentSequenceB() {
      return currentArea;
   }

   /**
    * Picks the area containing the camera's tile, or the default area from mapConfig, and records
    * it in ColourCode.pendingSprite. currentArea is left unchanged here.
    */
   static void updateMapMarker(boolean force) {
      SceneCoord tile = ScriptOps4.sceneCache.getTileAtOffset(-298735675);
      AnimSequence area = findSceneAt(-494362861 * tile.x, tile.z * 1139830351);
      if(area == null) {
          area = findSceneById(mapConfig.maxStackSize * -822946439);
      }

      // Nothing happens while the area is unchanged unless force is set; a change that
      // isVisibleScene accepts selects the incremental tile read and resets client state.
      if(ColourCode.pendingSprite != area || force) {
          ColourCode.pendingSprite = area;
          if(isVisibleScene(area)) {
              buildIncrementally = true;
              SortedEntry.resetClientState(1790663249);
          }
      }

   }

   /**
    * Behaves exactly as updateMapMarker.
    */
   static void updateMapMarkerB(boolean force) {
      SceneCoord tile = ScriptOps4.sceneCache.getTileAtOffset(139810871);
      AnimSequence area = findSceneAt(-494362861 * tile.x, tile.z * 1139830351);
      if(area == null) {
          area = findSceneById(mapConfig.maxStackSize * -822946439);
      }

      if(ColourCode.pendingSprite != area || force) {
          ColourCode.pendingSprite = area;
          if(isVisibleScene(area)) {
              buildIncrementally = true;
              SortedEntry.resetClientState(1790663249);
          }
      }

   }

   /**
    * Moves only the x of the view centre, in region tiles, and resets both camera markers before
    * clamping.
    */
   static void setCursorXB(int x) {
      cameraTargetX = x * -79152527;
      cameraMarkerA = 468547289;
      cameraMarkerB = -1120055591;
      SortedNodeList.clampViewState((byte) 51);
   }

   static void setCursorYB(int y) {
      Utf8Codec.cameraTargetY = y * 664307357;
      cameraMarkerB = -1120055591;
      cameraMarkerB = -1120055591;
      SortedNodeList.clampViewState((byte) 23);
   }

   static void setCursorXC(int x) {
      cameraTargetX = x * -79152527;
      cameraMarkerA = 468547289;
      cameraMarkerB = -1120055591;
      SortedNodeList.clampViewState((byte) 45);
   }

   /**
    * Returns the map to its unloaded state so that the next load starts from the first phase. The
    * entry list, element table, overlays and overview sprite are cleared, and the caches shrink
    * back to their small sizes.
    */
   static void resetAllState() {
      FloatGrid.gridState = null;
      // Resetting columnsRead without resetView leaves the old tile arrays; the setup step's
      // resetView clears them before tiles are read again.
      loginPhase = 0;
      columnsRead = 0;
      ControlSet.sharedBuffer = null;
      CameraController2.clearScene();
      entries.removeAllNodes((byte) -64);
      idTable = null;
      overlayA.clearAll(-1954023080);
      overlayB.clearAll(488803496);
      // Dropping the cached overview makes drawMiniMap render it again for the next area.
      SceneRenderer.minimapSprite = null;
      cameraMarkerA = 468547289;
      cameraMarkerB = -1120055591;
      // The caches are only resized when they exist, but TimedStep.sceneRef is resized without a
      // check.
      if(null != definitions) {
         definitions.flushEntry(-979583498);
         definitions.setEntryWithCount(128, 64, 1337205561);
      }

      if(auxCache != null) {
         auxCache.updateSlot(64, 64, (byte) 77);
      }

      if(overlayCache != null) {
         overlayCache.resizeCacheWithFlag(256, 1994750757);
      }

      TimedStep.sceneRef.resizeCacheWithFlag(64, 1994750757);
   }

   /**
    * Starts or restarts the highlight for a configChangeDest key. An existing marker is reused,
    * and its counters are set from the current highlight length and scale.
    */
   public static void ensureEntry(int targetId) {
      ScriptOps6 marker = (ScriptOps6)entityMarkersAlt.get(targetId);
      if(marker == null) {
         marker = new ScriptOps6();
      }

      // scratchB is taken from defaultScale and scratchA from volumeLevel, each through its own
      // multiplier, so a restart always starts from the full length.
      marker.scratchB = 1023266043 * defaultScale;
      marker.scratchA = 154939357 * volumeLevel;
      entityMarkersAlt.put(targetId, marker);
   }

   /**
    * An index outside the listed set leaves zoomTarget unchanged. Only zoomTarget is set; zoomCurrent
    * is left as is.
    */
   public static void setZoomFromIndex(int index) {
      if(index == 25) {
          zoomTarget = 2.0F;
      } else if(index == 37) {
          zoomTarget = 3.0F;
      } else if(index == 50) {
          zoomTarget = 4.0F;
      } else if(75 == index) {
          zoomTarget = 6.0F;
      } else if(100 == index) {
          zoomTarget = 8.0F;
      } else if(index == 200) {
          zoomTarget = 16.0F;
      }

      cameraMarkerB = -1120055591;
      cameraMarkerB = -1120055591;
   }

   /**
    * Like ensureEntry, but keyed by element id in entityMarkers, which layoutEntity checks first.
    */
   public static void ensureEntryB(int targetId) {
      ScriptOps6 marker = (ScriptOps6)entityMarkers.get(targetId);
      if(null == marker) {
         marker = new ScriptOps6();
      }

      marker.scratchB = 1023266043 * defaultScale;
      marker.scratchA = 154939357 * volumeLevel;
      entityMarkers.put(targetId, marker);
   }

   /**
    * Forgets the area and every label font, so the next load prefetches and loads all fifteen font
    * cells again.
    */
   static void resetCaches() {
      SortedEntry.resetClientState(1790663249);
      currentArea = null;
      ColourCode.pendingSprite = null;
      cacheTableB.clear((byte) 1);
      cacheTableA.clear((byte) 1);

      // Nulling both halves of every cell makes the loading loop reload each one, since it skips
      // only cells that have both.
      for(int row = 0; row < 3; ++row) {
         for(int col = 0; col < 5; ++col) {
             textRenderers[row][col] = null;
             archiveEntries[row][col] = null;
         }
      }

   }

   /**
    * Behaves exactly as ensureEntry.
    */
   public static void ensureEntryC(int targetId) {
      ScriptOps6 marker = (ScriptOps6)entityMarkersAlt.get(targetId);
      if(marker == null) {
         marker = new ScriptOps6();
      }

      marker.scratchB = 1023266043 * defaultScale;
      marker.scratchA = 154939357 * volumeLevel;
      entityMarkersAlt.put(targetId, marker);
   }

   public static void refreshMapRegionB() {
       DateFormats.updateMapRegion(true, -798781332);
   }

   /**
    * Returns 1 or 0 for a known slot's flag and -1 for an unknown slot; the slots are checked in
    * the order A, B, C, so if two ids matched, the first would win.
    */
   public static int getConfigValue(int slot) {
      if(-1590351841 * slotIdFirst == slot) {
         return flagValueA ? 1:0;
      } else if(sceneIdFirst * 108999971 == slot) {
         return flagValueB ? 1:0;
      } else {
         return 920675401 * slotIdSecond == slot ? (flagValueC ? 1:0):-1;
      }
   }

   /**
    * Any index below 1 restores the default scale that the static block also starts with.
    */
   public static void setScaleIndex(int index) {
      if(index < 1) {
         defaultScale = defaultLevelRaw * -1654821175;
      } else {
         defaultScale = -537253913 * index;
      }

   }

   /**
    * Sets the highlight length exactly as setZoomLevel does.
    */
   public static void setViewIndex(int index) {
      if(index < 1) {
         volumeLevel = -1699169551 * defaultLevel;
      } else {
         volumeLevel = index * 1018303977;
      }

   }

   /**
    * Behaves exactly as setCursorTarget.
    */
   public static void setCursorTargetB(int worldX, int worldY) {
      cameraTargetX = -79152527 * (worldX - regionX);
      Utf8Codec.cameraTargetY = 664307357 * (worldY - regionY);
      cameraMarkerA = 468547289;
      cameraMarkerB = -1120055591;
      SortedNodeList.clampViewState((byte) 108);
   }

   /**
    * Behaves exactly as ensureEntry.
    */
   public static void ensureEntryD(int targetId) {
      ScriptOps6 marker = (ScriptOps6)entityMarkersAlt.get(targetId);
      if(null == marker) {
         marker = new ScriptOps6();
      }

      marker.scratchB = 1023266043 * defaultScale;
      marker.scratchA = 154939357 * volumeLevel;
      entityMarkersAlt.put(targetId, marker);
   }

   /**
    * Only records the value; nothing here reads elementMenusEnabled.
    */
   public static void setOptionFlag(boolean enabled) {
      elementMenusEnabled = enabled;
   }

   /**
    * Draws the main map view into a box, or a loading bar while the phase is below 100. Drawing
    * works out the visible window from the view centre and zoom, stores it for the overview frame,
    * and draws tiles, scenes, grid and elements, followed by optional frame-rate and memory text.
    */
   static void drawMinimapFrame(CanvasRenderer canvas, int x, int y, int width, int height) {
      canvas.setClipRect(x, y, width + x, y + height);
      if(loginPhase * 1848066855 < 100) {
         int labelOffset = 20;
         int centerX = width / 2 + x;
         // The bar is centred in the box, raised 18 pixels above the middle plus the label offset,
         // and the loading text is drawn 20 pixels below the bar's top.
         int barTop = y + height / 2 - 18 - labelOffset;
         canvas.fillRectAlpha(x, y, width, height, -16777216, 0);
         canvas.drawRectAlpha(centerX - 152, barTop, 304, 34, client.loadingBarBorderColors[client.loadingBarColorIndex * -934560293].getRGB(), 0);
         // The fill starts 2 pixels inside the 304x34 border and is 30 pixels tall; its width
         // grows with loginPhase as the loader advances.
         canvas.fillRectAlpha(centerX - 150, barTop + 2, 1249233269 * loginPhase, 30, client.loadingBarFillColors[client.loadingBarColorIndex * -934560293].getRGB(), 0);
         OverlayType.fileStore.drawCenteredText(LanguageTable.loadingLabel.getString(client.language, 2128489997), centerX, labelOffset + barTop, client.loadingTextColors[client.loadingBarColorIndex * -934560293].getRGB(), -1, (short) 16376);
      } else {
         // The visible half-extent is size / zoomCurrent. For example, a width of 512 at zoom 4
         // spans ±128 units, a total of 256 = 2 * width / zoom.
         int viewMinX = 1675380369 * cameraTargetX - (int)((float)width / AudioOptions.zoomCurrent);
         int viewMaxY = (int)((float)height / AudioOptions.zoomCurrent) + 1050292149 * Utf8Codec.cameraTargetY;
         int viewMaxX = cameraTargetX * 1675380369 + (int)((float)width / AudioOptions.zoomCurrent);
         int viewMinY = Utf8Codec.cameraTargetY * 1050292149 - (int)((float)height / AudioOptions.zoomCurrent);
         // The stored offsets and sizes match the window computed above (left edge, bottom edge,
         // and twice the half-extent), so drawMiniMap can draw the same rectangle.
         viewOffsetX = (cameraTargetX * 1675380369 - (int)((float)width / AudioOptions.zoomCurrent)) * -1368415551;
         viewOffsetY = (Utf8Codec.cameraTargetY * 1050292149 - (int)((float)height / AudioOptions.zoomCurrent)) * -2029379737;
         // With width 512 at zoom 4 the stored width is 256 tiles, the full span either side of
         // the centre.
         viewWidth = (int)((float)(width * 2) / AudioOptions.zoomCurrent) * -1449410151;
         viewHeight = 10313469 * (int)((float)(2 * height) / AudioOptions.zoomCurrent);
         activeOverlay = overlayA;
         // The window is passed in world tiles, with the larger y first as the top, so north is
         // up. The screen box reaches one pixel past its height.
         setClip(viewMinX + regionX, regionY + viewMaxY, regionX + viewMaxX, regionY + viewMinY, x, y, width + x, height + y + 1);
         // The flag slots control the layers here: flagValueB false hides map scenes and
         // flagValueC false hides the grid.
         renderMap(canvas, !flagValueB, !flagValueC, client.revealAll, false);
         // buildOverlay must run first, so each entry's pixel position matches the clip just set.
         drawEntityList(canvas, buildOverlay(canvas), 0, 0);
         if(client.showFps) {
            int textX = x + width - 5;
            int textY = height + y - 8;
            UiUtil.renderer.drawRightAlignedText("Fps: " + 2094833465 * GameApplet.cyclesPerSecond + " (" + GameApplet.lastFrameMillis * -1681112571 + " ms)", textX, textY, 16776960, -1, -1611397717);
            textY -= 15;
            Runtime runtime = Runtime.getRuntime();
            int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int memColor = 16776960;
            // Used memory above 65536 KB (64 MiB) turns the memory text from yellow to red.
            if(usedKb > 65536) {
               memColor = 16711680;
            }

            UiUtil.renderer.drawRightAlignedText("Mem:" + usedKb + "k", textX, textY, memColor, -1, -252937314);
            textY -= 15;
         }

         overlayA.promote(5, 212471209);
      }

   }

   /**
    * Drops every highlight, keyed both by element id and by configChangeDest.
    */
   public static void clearEntries() {
       entityMarkers.clear();
       entityMarkersAlt.clear();
   }

   /**
    * Sets the highlight length exactly as setZoomLevel does.
    */
   public static void setViewIndexB(int index) {
      if(index < 1) {
         volumeLevel = -1699169551 * defaultLevel;
      } else {
         volumeLevel = index * 1018303977;
      }

   }

   public static void setOptionFlagB(boolean enabled) {
      elementMenusEnabled = enabled;
   }

   /**
    * Behaves exactly as findNextEntry.
    */
   public static TraceFormatter findNextEntryB() {
      if (null != entries && null != entityIterator) {
         entityIterator.reset(entries, 2027904665);
         TraceFormatter entry = (TraceFormatter)entityIterator.takeNextAt(-677042843);
         if (null == entry) {
            return null;
         }

         WorldObjectDef def = (WorldObjectDef) definitions.getRecord(923654319 * entry.size, -871042406);
         if (null != def && def.visible && def.isVisibleAt(varLookup, varResolver, 405037194)) {
            return entry;
         }

         return findFirstEntry();
      } else {
         return null;
      }
   }

   /**
    * Continues from the iterator's current position without resetting it, skipping entries whose
    * definition is missing, not visible, or hidden by the current variables. It returns null at
    * the end of the list.
    */
   public static TraceFormatter findFirstEntry() {
      if (entries != null && null != entityIterator) {
         TraceFormatter entry;
         WorldObjectDef def;
         do {
            entry = (TraceFormatter)entityIterator.next();
            if (entry == null) {
               return null;
            }

            def = (WorldObjectDef) definitions.getRecord(923654319 * entry.size, -1354831833);
         } while (null == def || !def.visible || !def.isVisibleAt(varLookup, varResolver, 2023850450));

         return entry;
      } else {
         return null;
      }
   }

   /**
    * Behaves exactly as findFirstEntry.
    */
   public static TraceFormatter findNextEntryC() {
      if (entries != null && null != entityIterator) {
         TraceFormatter entry;
         WorldObjectDef def;
         do {
            entry = (TraceFormatter)entityIterator.next();
            if (entry == null) {
               return null;
            }

            def = (WorldObjectDef) definitions.getRecord(923654319 * entry.size, -2095066931);
         } while (null == def || !def.visible || !def.isVisibleAt(varLookup, varResolver, 549427784));

         return entry;
      } else {
         return null;
      }
   }

   /**
    * Behaves exactly as findFirstEntry.
    */
   public static TraceFormatter findNextEntryD() {
      if (entries != null && null != entityIterator) {
         TraceFormatter entry;
         WorldObjectDef def;
         do {
            entry = (TraceFormatter)entityIterator.next();
            if (entry == null) {
               return null;
            }

            def = (WorldObjectDef) definitions.getRecord(923654319 * entry.size, 1147046022);
         } while (null == def || !def.visible || !def.isVisibleAt(varLookup, varResolver, 41783220));

         return entry;
      } else {
         return null;
      }
   }

   /**
    * Runs the same phased load as tickLoadingA, step for step; its font loop adds the same
    * per-cell amount as tickLoadingB.
    */
   static final void tickLoadingC(CanvasRenderer canvas, ObjectDefinitionList registry) {
      if(1848066855 * loginPhase != 100 && null != currentArea) {
         TimeSource.monotonicMillisWith(1961351881);
         TimeSource.monotonicMillisWith(1749247833);

         if(loginPhase * 1848066855 < 10) {
            for(int row = 0; row < textRenderers.length; ++row) {
               for(int col = 0; col < textRenderers[row].length; ++col) {
                  AssetLoader.activeLoader.prefetchGroup(mapConfig.values[row][col]);
                  FontLoader.instance.metricsArchive.prefetchGroup(mapConfig.values[row][col]);
               }
            }

            if(!mapArchive.isNamedGroupLoaded(currentArea.name, 1455361525)) {
               loginPhase = mapArchive.getNamedGroupPercent(currentArea.name, 848903797) / 10 * 461110423;
               return;
            }

            loginPhase = 316136934;
         }

         if(10 == 1848066855 * loginPhase) {
            regionX = currentArea.minX * 588205891 >> 6 << 6;
            regionY = currentArea.minY * -1045247113 >> 6 << 6;
            regionWidth = (currentArea.maxX * -1464635161 >> 6 << 6) - regionX + 64;
            regionHeight = (-1251449787 * currentArea.maxY >> 6 << 6) - regionY + 64;
            int[] tileHit = new int[3];
            int hitX = -1;
            int hitY = -1;
            Vector3 camPos = ScriptOps4.sceneCache.getLocalTransform().position;
            SceneCoord offset = client.world.getOrigin((byte) 26);
            if(currentArea.dispatchDragAt(ScriptOps4.sceneCache.plane, -494362861 * offset.x + ((int)camPos.x >> 9), ((int)camPos.z >> 9) + 1139830351 * offset.z, tileHit, 985543225)) {
                hitX = tileHit[1] - regionX;
                hitY = tileHit[2] - regionY;
            }

            if(!overrideActive && hitX >= 0 && hitX < regionWidth && hitY >= 0 && hitY < regionHeight) {
                int jitterX = hitX + ((int)(Math.random() * 10.0D) - 5);
                int jitterY = hitY + ((int)(Math.random() * 10.0D) - 5);
                cameraTargetX = jitterX * -79152527;
                Utf8Codec.cameraTargetY = 664307357 * jitterY;
            } else if(pendingTargetX * 1412451149 != -1 && -1 != pendingTargetY * -323828433) {
                currentArea.dispatchDefault(pendingTargetX * 1412451149, pendingTargetY * -323828433, tileHit, (short)4096);
                if(null != tileHit) {
                    cameraTargetX = -79152527 * (tileHit[1] - regionX);
                    Utf8Codec.cameraTargetY = 664307357 * (tileHit[2] - regionY);
                }

                pendingTargetY = -764453327;
                pendingTargetX = -893511045;
                overrideActive = false;
            } else {
                currentArea.dispatchDefault(currentArea.width * -64034633 >> 14 & 16383, -64034633 * currentArea.width & 16383, tileHit, (short)4096);
                cameraTargetX = (tileHit[1] - regionX) * -79152527;
                Utf8Codec.cameraTargetY = 664307357 * (tileHit[2] - regionY);
            }

            if(currentArea.colour * -1120800323 == 25) {
                AudioOptions.zoomCurrent = 2.0F;
                zoomTarget = 2.0F;
            } else if(currentArea.colour * -1120800323 == 37) {
                AudioOptions.zoomCurrent = 3.0F;
                zoomTarget = 3.0F;
            } else if(50 == -1120800323 * currentArea.colour) {
                AudioOptions.zoomCurrent = 4.0F;
                zoomTarget = 4.0F;
            } else if(currentArea.colour * -1120800323 == 75) {
                AudioOptions.zoomCurrent = 6.0F;
                zoomTarget = 6.0F;
            } else if(currentArea.colour * -1120800323 == 100) {
                AudioOptions.zoomCurrent = 8.0F;
                zoomTarget = 8.0F;
            } else if(currentArea.colour * -1120800323 == 200) {
                AudioOptions.zoomCurrent = 16.0F;
                zoomTarget = 16.0F;
            } else {
                AudioOptions.zoomCurrent = 8.0F;
                zoomTarget = 8.0F;
            }

            zoomHalf = (int)zoomTarget >> 1;
            zoomPlane = NpcSyncUtil.buildCollisionMasks(zoomHalf, -1562146905);
            SortedNodeList.clampViewState((byte) 18);
            resetView();
            FloatGrid.gridState = new EventDispatcher();
            panX += (int)(Math.random() * 5.0D) - 2;
            if(panX < -8) {
                panX = -8;
            }

            if(panX > 8) {
                panX = 8;
            }

            panY += (int)(Math.random() * 5.0D) - 2;
            if(panY < -16) {
                panY = -16;
            }

            if(panY > 16) {
                panY = 16;
            }

            applyCameraOffset(registry, panX >> 2 << 10, panY >> 1);
            definitions.setEntryWithCount(1024, 256, 1337205561);
            auxCache.updateSlot(256, 256, (byte) 101);
            overlayCache.resizeCacheWithFlag(4096, 1994750757);
            TimedStep.sceneRef.resizeCacheWithFlag(256, 1994750757);
            loginPhase = 632273868;
         } else {
            if(loginPhase * 1848066855 == 20) {
               if(buildIncrementally) {
                  if(tryPlace(canvas, panX, panY, buildIncrementally)) {
                      loginPhase = 1896821604;
                  }
               } else {
                  PacketSender.noop(true, (byte) 90);
                  tryPlace(canvas, panX, panY, buildIncrementally);
                  loginPhase = 1896821604;
                  PacketSender.noop(true, (byte) 119);
                  Phase.resetRenderState(1967685497);
               }

               return;
            }

            if(60 == 1848066855 * loginPhase) {
               if(mapArchive.groupNameExists(currentArea.name, 1405041399)) {
                  if(!mapArchive.isNamedGroupLoaded(currentArea.name, 1939176371)) {
                     return;
                  }

                  idTable = FloatGrid.loadTable(mapArchive, currentArea.name, client.revealAll, -1016132801);
               } else {
                  idTable = new IdValueTable(0);
               }

               AssetLoader.resetLoadState();
               loginPhase = -2082008758;
               PacketSender.noop(true, (byte) 83);
               Phase.resetRenderState(1967685497);
            } else {
               if(loginPhase * 1848066855 >= 70) {
                  for(int i = 0; i < 3; ++i) {
                     for(int j = 0; j < 5; ++j) {
                        if(textRenderers[i][j] == null || null == archiveEntries[i][j]) {
                           textRenderers[i][j] = FontLoader.instance.loadFont(canvas, mapConfig.values[i][j], true, true, -1176714368);
                           archiveEntries[i][j] = ObjectListHandler.loadArchive(FontLoader.instance.metricsArchive, mapConfig.values[i][j], (byte) 94);
                           if(null == textRenderers[i][j] || archiveEntries[i][j] == null) {
                              return;
                           }

                           // Each newly loaded font cell adds this fixed amount to loginPhase
                           // before the next cell is tried.
                           loginPhase += 1383331269;
                        }
                     }
                  }

                  loginPhase = -1133597956;
                  System.gc();
               }

            }
         }
      }
   }

   /**
    * Behaves exactly as findFirstEntry.
    */
   public static TraceFormatter findNextEntryE() {
      if (entries != null && null != entityIterator) {
         TraceFormatter entry;
         WorldObjectDef def;
         do {
            entry = (TraceFormatter)entityIterator.next();
            if (entry == null) {
               return null;
            }

            def = (WorldObjectDef) definitions.getRecord(923654319 * entry.size, -1585136051);
         } while (null == def || !def.visible || !def.isVisibleAt(varLookup, varResolver, 1689469965));

         return entry;
      } else {
         return null;
      }
   }

   /**
    * Behaves exactly as setCursorTarget.
    */
   public static void setCursorTargetC(int worldX, int worldY) {
      cameraTargetX = -79152527 * (worldX - regionX);
      Utf8Codec.cameraTargetY = 664307357 * (worldY - regionY);
      cameraMarkerA = 468547289;
      cameraMarkerB = -1120055591;
      SortedNodeList.clampViewState((byte) 89);
   }

   /**
    * Despite the parameter's place in the name, this sets the x of the view centre, like
    * setCursorXB.
    */
   static void setCursorYC(int x) {
      cameraTargetX = x * -79152527;
      cameraMarkerA = 468547289;
      cameraMarkerB = -1120055591;
      SortedNodeList.clampViewState((byte) 22);
   }

   /**
    * Stores the value in the flag whose slot matches and returns true; an unknown slot changes
    * nothing and returns false.
    */
   public static boolean setFlagForSlot(int slot, boolean value) {
      if(slot == -1590351841 * slotIdFirst) {
         flagValueA = value;
      } else if(sceneIdFirst * 108999971 == slot) {
         flagValueB = value;
      } else {
         // Slot C is checked last, so an unknown slot falls through to the false return.
         if(920675401 * slotIdSecond != slot) {
            return false;
         }

         flagValueC = value;
      }

      return true;
   }

   public static boolean setFlagForSlotB(int slot, boolean value) {
      if(slot == -1590351841 * slotIdFirst) {
         flagValueA = value;
      } else if(sceneIdFirst * 108999971 == slot) {
         flagValueB = value;
      } else {
         if(920675401 * slotIdSecond != slot) {
            return false;
         }

         flagValueC = value;
      }

      return true;
   }

   public static boolean setFlagForSlotC(int slot, boolean value) {
      if(slot == -1590351841 * slotIdFirst) {
         flagValueA = value;
      } else if(sceneIdFirst * 108999971 == slot) {
         flagValueB = value;
      } else {
         if(920675401 * slotIdSecond != slot) {
            return false;
         }

         flagValueC = value;
      }

      return true;
   }

   public static boolean setFlagForSlotD(int slot, boolean value) {
      if(slot == -1590351841 * slotIdFirst) {
         flagValueA = value;
      } else if(sceneIdFirst * 108999971 == slot) {
         flagValueB = value;
      } else {
         if(920675401 * slotIdSecond != slot) {
            return false;
         }

         flagValueC = value;
      }

      return true;
   }

   /**
    * Gives the same results as getConfigValue.
    */
   public static int getFlagForSlot(int slot) {
      if(-1590351841 * slotIdFirst == slot) {
         return flagValueA ? 1:0;
      } else if(sceneIdFirst * 108999971 == slot) {
         return flagValueB ? 1:0;
      } else {
         return 920675401 * slotIdSecond == slot ? (flagValueC ? 1:0):-1;
      }
   }

   /**
    * Behaves exactly as ensureEntry.
    */
   public static void ensureEntryE(int targetId) {
      ScriptOps6 marker = (ScriptOps6)entityMarkersAlt.get(targetId);
      if(null == marker) {
         marker = new ScriptOps6();
      }

      marker.scratchB = 1023266043 * defaultScale;
      marker.scratchA = 154939357 * volumeLevel;
      entityMarkersAlt.put(targetId, marker);
   }

   /**
    * Finds how far along a segment, as a fraction from 0 to about 1, the line first passes a
    * sample where checkY exceeds the terrain height; it returns -1 if no sample does. maxDepth
    * bounds how many times the hit interval is refined.
    */
   static float traceLine(float fromX, float fromY, float fromZ, float toX, float toY, float toZ, int maxDepth, byte unusedFlag) {
      try {
         float deltaX = toX - fromX;
         float deltaY = toY - fromY;
         float deltaZ = toZ - fromZ;
         float lastX = 0.0F;
         float lastY = 0.0F;
         float lastZ = 0.0F;
         EngineContext heightMaps = client.world.getScene((byte) 0);

         // steps along the segment and refines recursively around the first point below the terrain
         for (float t0 = 0.0F; t0 < 1.1F; t0 += 0.1F) {
            float checkX = fromX + t0 * deltaX;
            float checkY = deltaY * t0 + fromY;
            float checkZ = deltaZ * t0 + fromZ;
            // Positions are in scene units with 512 per tile, so >> 9 gives the tile; samples on
            // tile 0 or outside the world are skipped rather than treated as hits.
            int tileX = (int)checkX >> 9;
            int tileZ = (int)checkZ >> 9;
            // The bounds check also keeps the flag and height-map lookups below inside their
            // arrays.
            if (tileX > 0 && tileZ > 0 && tileX < client.world.getWidth(-718634497) && tileZ < client.world.getHeight(180233522)) {
               int plane = ScriptOps4.sceneCache.plane;
               // A tile flagged with bit 2 on plane 1 raises the sampled plane by one, so the
               // height comes from the level above; plane 3 is never raised.
               if (plane < 3 && (client.world.getTextureCache((byte) 66).flags[1][tileX][tileZ] & 2) != 0) {
                  ++plane;
               }

               // A hit is the first sample whose y is greater than the height map there.
               if (heightMaps.heightMaps[plane].getHeightAt((int)checkX, (int)checkZ, 1526719963) < checkY) {
                  if (maxDepth >= 2 && t0 > 0.0F) {
                     // The refinement re-runs the trace between the previous sample and the hit,
                     // then scales its fraction into that 0.1 step. A hit at t 0.4 with an inner
                     // result of 0.5 gives 0.3 + 0.05 = 0.35. An inner miss of -1 gives 0.2.
                     return t0 - 0.1F + traceLine(lastX, lastY, lastZ, checkX, checkY, checkZ, maxDepth - 1, (byte) -68) * 0.1F;
                  }

                  // At depth 1 or less, or at the start point, the coarse sample position is
                  // returned without refinement.
                  return t0;
               }
            }

            // The previous sample is kept even when it was skipped for lying outside the world, so
            // refinement always starts from the point just before the hit.
            lastX = checkX;
            lastY = checkY;
            lastZ = checkZ;
         }

         // Only reached when none of the eleven samples, from t 0 to about 1, gave a hit.
         return -1.0F;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aju.br(" + ')');
      }
   }
}
