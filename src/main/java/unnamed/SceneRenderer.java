package unnamed;

public class SceneRenderer {
    /**
     * Definition type ids written by addPendingObject; the entry at index k pairs with pendingX[k]
     * and pendingY[k], and drawMinimap looks each one up again as a definition record.
     */
    static int[] pendingIds;
    /**
     * Paired with destinationTileX; drawMinimap multiplies it into the vertical pixel offset of
     * the destination marker, which is drawn only while the scaled destinationTileX is not -1.
     */
    public static int destinationTileZ;
    static boolean sceneReady = false;
    /**
     * Four-slot buffer holding left, top, right and bottom in the order later passed to
     * setClipRect; drawMinimap fills it with the component clip and sets that clip again once all
     * markers are drawn.
     */
    static int[] clipBounds;
    /**
     * Plane the map image was last rendered for, held in scaled form. updatePlane skips the render
     * while it matches the local plane, and drawMinimap draws location-bucket dots only for
     * buckets whose packed plane equals it.
     */
    static int currentPlane;
    /**
     * Scaled count of queued markers: addPendingObject writes at index pendingCount * 757443645
     * and then advances it, drawMinimap uses the same product as its loop bound, and
     * collectVisibleTiles sets it back to zero.
     */
    static int pendingCount;
    static int[] pendingX;
    static int[] pendingY;
    /**
     * Scale meaning actual size: drawScaledSprite divides the requested scale by it, so passing
     * 100.0 gives a factor of 1.0 and an unscaled draw, while 50.0 would draw at half size.
     */
    static final double fullScale = 100.0;
    /**
     * Map image drawn under every marker; while it is null drawMinimap skips the map and all
     * markers and only fills the component mask. The clearMapSprite methods set it to null.
     */
    static Sprite minimapSprite;
    public static int destinationTileX;
    /**
     * Queue of IntNode entries whose scaled values index the ids and values arrays of the world's
     * path buffer; drawMinimap walks it on every map draw to place location areas.
     */
    static EventDispatcher loadedLocs;
    /**
     * Picks WidgetAction.cache[1] rather than cache[0] as the destination-flag sprite.
     */
    static boolean useAltSprite;
    static boolean skipFlags;
    /**
     * Pixel offset added to both map-image coordinates in drawMinimap; a camera at scene x 1280
     * gives camX / 128 of 10 and samples image column 58.
     */
    static final int tileMargin = 48;
    /**
     * Display state tested by drawMinimap before drawing the map; every reset method sets it back
     * to zero.
     */
    static int minimapState;
    static boolean debugEnabled = false;
    static VertexSource overlayCache;

    static {
        // Four ints, one per clip edge, filled later by canvas.getClip.
        clipBounds = new int[4];
        // These starting values reappear in the reset and clear methods below; changing a default
        // here without changing them there makes a reset differ from a fresh start.
        currentPlane = 1923091919;
        pendingCount = 0;
        pendingX = new int[1001];
        pendingY = new int[1012];
        pendingIds = new int[1013];
        loadedLocs = new EventDispatcher();
        destinationTileX = -250470807;
        destinationTileZ = 56860345;
        useAltSprite = true;
        skipFlags = false;
        minimapState = 0;
    }

    /**
     * Restores minimapState, currentPlane and the marker counters to the values set by the static
     * initialiser.
     */
    static void resetPathState() {
        // Same four assignments, in the same order, as resetRouteState.
        minimapState = 0;
        currentPlane = 1923091919;
        destinationTileX = -250470807;
        destinationTileZ = 56860345;
    }

    /**
     * Identical to resetPathState; a change to the defaults has to be made in both, and in the
     * static initialiser.
     */
    static void resetRouteState() {
        minimapState = 0;
        currentPlane = 1923091919;
        destinationTileX = -250470807;
        destinationTileZ = 56860345;
    }

    /**
     * Scans every tile of the world grid and, per tile, the planes from startPlane up to level + 1
     * (never above 3). For each plane it offers the floor decoration, game object, wall object and
     * wall decoration in that order to ModelCache.queueSoundEffect and stops at the first for
     * which it returns true, so each tile and plane yields at most one accepted object.
     */
    static void collectVisibleTiles(int level) {
        // Empties the marker list read by drawMinimap before the new scan.
        pendingCount = 0;
        int viewWidth = client.world.getWidth(-184167061);
        int viewHeight = client.world.getHeight(-1105920266);
        CollisionData collision = client.world.getTextureCache((byte) 79);
        EngineContext engine = client.world.getScene((byte) 0);
        SettingsView settings = client.world.getDefinitions(-813982884);
        // Starts at the requested level; lowered to 0 below when the 8-tile block holding the
        // first path coordinate of ScriptOps4.sceneCache is flagged in regionFlags, so every plane
        // beneath is scanned as well.
        int startPlane = level;
        if (null != ScriptOps4.sceneCache) {
            // >> 3 turns the first path coordinate into the 8-tile block index used by
            // client.regionFlags; 37 >> 3 is 4. allocReachGrid sizes the grid with the same shift.
            int tx = ScriptOps4.sceneCache.pathXs[0] >> 3;
            int ty = ScriptOps4.sceneCache.pathYs[0] >> 3;
            // Both block indices are checked against regionFlags, whose size comes from
            // allocReachGrid, so a coordinate outside the grid leaves startPlane at level instead
            // of throwing.
            if (tx >= 0 && tx < client.regionFlags.length && ty >= 0 && ty < client.regionFlags[tx].length && client.regionFlags[tx][ty]) {
                startPlane = 0;
            }
        }
        for (int sx = 0; sx < viewWidth; sx++) {
            for (int sy = 0; sy < viewHeight; sy++) {
                // With level 1 and startPlane 0 this visits planes 0, 1 and 2; with level 3 it
                // visits only plane 3, because of the p <= 3 cap.
                for (int p = startPlane; p <= level + 1 && p <= 3; p++) {
                    // Planes at or above level are skipped unless collision.isActive accepts them;
                    // planes below level, reached only when startPlane was lowered, are always
                    // scanned.
                    if (p >= level && !collision.isActive(level, p, sx, sy, 628520704)) {
                        continue;
                    }
                    // A null square is passed through as it is; the next object kind is tried only
                    // when this call returns false.
                    if (ModelCache.queueSoundEffect((MapSquare) engine.getFloorDecoration(p, sx, sy, (byte) -63), settings, sx, sy, 1142396042)) {
                        continue;
                    }
                    if (ModelCache.queueSoundEffect((MapSquare) engine.getGameObject(p, sx, sy, client.gameObjectFilter, 1352486904), settings, sx, sy, 1371164271)) {
                        continue;
                    }
                    if (ModelCache.queueSoundEffect((MapSquare) engine.getWallObject(p, sx, sy, -1766857944), settings, sx, sy, 1016783800)) {
                        continue;
                    }
                    // Wall decorations come last, so their result is not needed to decide whether
                    // to stop.
                    ModelCache.queueSoundEffect((MapSquare) engine.getWallDecoration(p, sx, sy, 1634612826), settings, sx, sy, -581049167);
                }
            }
        }
    }

    /**
     * Appends the square's type id and tile to the pending arrays when its definition, or one of
     * its children, has a non-negative scaled brightness value, and returns whether an entry was
     * added. A null square, or a hidesOptions definition on a non-members world, adds nothing and
     * returns false.
     */
    static boolean addPendingObject(MapSquare square, SettingsView settings, int x, int y) {
        if (null == square) {
            return false;
        }
        ObjectDefinition5 def = (ObjectDefinition5) settings.getRecord(square.getId((byte) -6), 509211534);
        // Checked before the children, so a hidden parent is dropped even if a child would
        // qualify.
        if (def.hidesOptions && !client.membersWorld) {
            return false;
        }
        // slot starts from the parent's value; each child with an id other than -1 and a
        // non-negative value overwrites it, so the last such child wins and a negative parent
        // value can still be replaced.
        int slot = -1441001159 * def.brightness;
        if (def.childIds != null) {
            for (int k = 0; k < def.childIds.length; k++) {
                if (-1 != def.childIds[k]) {
                    ObjectDefinition5 sub = (ObjectDefinition5) settings.getRecord(def.childIds[k], -1605914474);
                    if (sub.brightness * -1441001159 >= 0) {
                        slot = -1441001159 * sub.brightness;
                    }
                }
            }
        }
        // The arrays have fixed sizes (pendingX, the shortest, has 1001 slots) and nothing here
        // checks the index, so callers must stop adding before that many entries.
        if (slot >= 0) {
            // Stores the parent's type id, not the child's; drawMinimap resolves the child again
            // when it draws.
            pendingIds[pendingCount * 757443645] = 772649609 * def.typeId;
            pendingX[pendingCount * 757443645] = x;
            pendingY[pendingCount * 757443645] = y;
            // Advances the scaled count so the next call writes the following slot.
            pendingCount += 611273493;
            return true;
        }
        return false;
    }

    /**
     * Unlike resetPathState this leaves currentPlane untouched, so updatePlane's comparison keeps
     * its last result.
     */
    static void resetSpawnState() {
        minimapState = 0;
        destinationTileX = -250470807;
        destinationTileZ = 56860345;
    }

    /**
     * Same three assignments as resetSpawnState and resetMarkerState.
     */
    static void resetAnimState() {
        minimapState = 0;
        destinationTileX = -250470807;
        destinationTileZ = 56860345;
    }

    /**
     * With the image gone drawMinimap only fills the component mask until minimapSprite is
     * assigned again; currentPlane returns to its initial value.
     */
    public static void clearMapSprite() {
        minimapSprite = null;
        currentPlane = 1923091919;
    }

    /**
     * Draws every other player on the local player's plane as dot sprite 2, the same way as the NPC
     * dots. x and y are the reference position taken off each player; ox and oy are the minimap's
     * screen origin.
     */
    static void drawMinimapOverlays(int x, int y, ObjectDefinition obj, Clip clip, int ox, int oy, byte unused) {
        // Walks the active player index list; the local player is skipped because drawMinimap
        // marks it separately with a small square at the component centre.
        int count = 399443027 * NpcSyncUtil.activeCount;
        int[] indices = NpcSyncUtil.activeIndices;
        for (int k = 0; k < count; k++) {
            if (indices[k] == -1270412753 * client.localPlayerIndex) {
                continue;
            }
            PlayerActor player = client.players[indices[k]];
            // Null slots and players on a plane other than sceneCache.plane are left off.
            if (null == player || player.plane != ScriptOps4.sceneCache.plane) {
                continue;
            }
            Vector3 pos = player.getLocalTransform().position;
            // Each position is divided by 128 before subtracting, so truncation applies to each
            // separately: x 1408 with a reference of 1280 gives dx 1, and 1407 with 1280 gives 0.
            int dx = (int) pos.x / 128 - x / 128;
            int dy = (int) pos.z / 128 - y / 128;
            drawMapIconAtTile(obj, clip, ox, oy, dx, dy, ModelSetLoader.legModels[2]);
        }
    }

    /**
     * Draws a marker for each listed NPC that has a definition and stands on the local plane: the
     * type's own map element through drawPolyLoc when its scaled mapIconId is not -1, otherwise
     * dot sprite legModels[1]. drawNpcMarkers, drawOverlayMarkersB and drawHintMarkers run the
     * same code with different constant arguments.
     */
    static void drawOverlayMarkers(CanvasRenderer canvas, int x, int y, ObjectDefinition obj, Clip clip, int ox, int oy) {
        for (int k = 0; k < 887495425 * client.npcCount; k++) {
            // npcIndices holds keys into npcTable; a key with no table entry is skipped rather
            // than treated as an error.
            Wrapper wrapper = (Wrapper) client.npcTable.get(client.npcIndices[k]);
            if (null == wrapper) {
                continue;
            }
            NpcActor npc = (NpcActor) wrapper.value;
            if (!npc.hasDefinition(217268808) || npc.plane != ScriptOps4.sceneCache.plane) {
                continue;
            }
            ActorType type = npc.definition;
            // Morphing types are resolved to their current variant first; that can yield null,
            // which the following check drops together with types that are not visible or not
            // shown on the map.
            if (type != null && null != type.morphIds) {
                type = type.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            }
            if (null == type || !type.visible || !type.minimapVisible) {
                continue;
            }
            Vector3 pos = npc.getLocalTransform().position;
            int dx = (int) pos.x / 128 - x / 128;
            int dy = (int) pos.z / 128 - y / 128;
            // The map element is drawn instead of the dot, never in addition to it.
            if (1937599527 * type.mapIconId != -1) {
                drawPolyLoc(canvas, clip, obj, ox, oy, dx, dy, type.mapIconId * 1937599527, (byte) -71);
                continue;
            }
            drawMapIconAtTile(obj, clip, ox, oy, dx, dy, ModelSetLoader.legModels[1]);
        }
    }

    /**
     * Same body as clearMapSprite and clearMapSpriteB.
     */
    public static void clearMapSpriteAlt() {
        minimapSprite = null;
        currentPlane = 1923091919;
    }

    /**
     * One flag per 8 by 8 tile block: a 104 by 104 world gives a 13 by 13 grid, and remainders are
     * dropped, so a width of 100 gives 12 columns. Assigning a new array discards every flag set
     * through setReachable.
     */
    public static void allocReachGrid() {
        client.regionFlags = new boolean[client.world.getWidth(-1546974019) >> 3][client.world.getHeight(-328366836) >> 3];
    }

    /**
     * Same body as clearMapSprite.
     */
    public static void clearMapSpriteB() {
        minimapSprite = null;
        currentPlane = 1923091919;
    }

    /**
     * Same sizing as allocReachGrid, so block indices from either are interchangeable.
     */
    public static void allocReachGridB() {
        client.regionFlags = new boolean[client.world.getWidth(-276795182) >> 3][client.world.getHeight(-1468235403) >> 3];
    }

    /**
     * Re-renders the map image when the local plane differs from the stored one and records the
     * new plane only after Pool.drawMinimapImage reports success, so a failed render is tried
     * again on the next call. Nothing happens while the world has no scene.
     */
    static void updatePlane(CanvasRenderer canvas) {
        if (ScriptOps4.sceneCache.plane == currentPlane * 473442001) {
            return;
        }
        if (client.world.getScene((byte) 0) == null) {
            return;
        }
        // Runs before the render attempt, whether or not the render then succeeds.
        ObjectDecoder.resetClientTimer(1838745892);
        if (Pool.drawMinimapImage(canvas, ScriptOps4.sceneCache.plane, (byte) 124)) {
            currentPlane = -1923091919 * ScriptOps4.sceneCache.plane;
        }
    }

    /**
     * Same logic as updatePlane; only the constant arguments differ.
     */
    static void updatePlaneAlt(CanvasRenderer canvas) {
        if (ScriptOps4.sceneCache.plane == currentPlane * 473442001) {
            return;
        }
        if (client.world.getScene((byte) 0) == null) {
            return;
        }
        ObjectDecoder.resetClientTimer(1912205837);
        if (Pool.drawMinimapImage(canvas, ScriptOps4.sceneCache.plane, (byte) 87)) {
            currentPlane = -1923091919 * ScriptOps4.sceneCache.plane;
        }
    }

    /**
     * x and y are block indices (tile >> 3) within the grid built by allocReachGrid; anything
     * outside it throws ArrayIndexOutOfBoundsException.
     */
    static void setReachable(int x, int y, boolean flag) {
        client.regionFlags[x][y] = flag;
    }

    /**
     * Paints the wall object, game object and floor decoration of one tile into the 4 by 4 pixel
     * cell at (sx, sy). Objects whose definition names a map scene (scaled shadowSize not -1) are
     * drawn as that sprite by WidgetDefinition.drawWidget. Other walls become edge lines or corner
     * dots in colorA, or colorB when the scaled mapIconId is positive, and game objects of kind
     * type9 become a diagonal line. Floor decorations appear only when they have a map scene.
     */
    static void drawTileDecor(CanvasRenderer canvas, int plane, int tx, int ty, int sx, int sy, int colorA, int colorB) {
        EngineContext engine = client.world.getScene((byte) 0);
        MapSquare square = (MapSquare) engine.getWallObject(plane, tx, ty, -1766857944);
        if (square != null) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square.getId((byte) 23), -211921614);
            // Masking with 3 keeps the rotation in 0 to 3, so the four-way branches below cover
            // every value.
            int rot = square.getRotation((byte) -16) & 3;
            int kind = square.getType((short) 255);
            if (-1 != -1006733743 * def.shadowSize) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, 274251581);
            } else {
                int color = colorA;
                if (def.mapIconId * -331428033 > 0) {
                    color = colorB;
                }
                // Kinds type0 and type2 draw one full edge: rotation 0 the left column, 1 the top
                // row, 2 the right column at sx + 3 and 3 the bottom row at sy + 3.
                if (kind == 234133761 * ItemSlotType.type0.id || ItemSlotType.type2.id * 234133761 == kind) {
                    if (0 == rot) {
                        canvas.drawVerticalLine(sx, sy, 4, color, (byte) 16);
                    } else if (rot == 1) {
                        canvas.drawHorizontalLine(sx, sy, 4, color, (byte) -79);
                    } else if (2 == rot) {
                        canvas.drawVerticalLine(3 + sx, sy, 4, color, (byte) 16);
                    } else if (3 == rot) {
                        canvas.drawHorizontalLine(sx, sy + 3, 4, color, (byte) -69);
                    }
                }
                // Kind type3 is a single pixel in one corner: rotation 0 top-left, 1 top-right, 2
                // bottom-right, 3 bottom-left.
                if (ItemSlotType.type3.id * 234133761 == kind) {
                    if (rot == 0) {
                        canvas.fillRect(sx, sy, 1, 1, color, 1422747153);
                    } else if (1 == rot) {
                        canvas.fillRect(sx + 3, sy, 1, 1, color, 1983127415);
                    } else if (2 == rot) {
                        canvas.fillRect(sx + 3, 3 + sy, 1, 1, color, -1831202814);
                    } else if (3 == rot) {
                        canvas.fillRect(sx, sy + 3, 1, 1, color, -1669474224);
                    }
                }
                // type2 already drew an edge above, so this second edge, one quarter-turn further
                // round, completes an L: rotation 0 gives left and top, 1 top and right, 2 right
                // and bottom, 3 bottom and left.
                if (kind == ItemSlotType.type2.id * 234133761) {
                    if (0 == rot) {
                        canvas.drawHorizontalLine(sx, sy, 4, color, (byte) -92);
                    } else if (1 == rot) {
                        canvas.drawVerticalLine(sx + 3, sy, 4, color, (byte) 16);
                    } else if (2 == rot) {
                        canvas.drawHorizontalLine(sx, sy + 3, 4, color, (byte) -89);
                    } else if (3 == rot) {
                        canvas.drawVerticalLine(sx, sy, 4, color, (byte) 16);
                    }
                }
            }
        }
        // Game objects use only the map-scene sprite or, for kind type9, the diagonal; other kinds
        // without a map scene draw nothing.
        MapSquare square2 = (MapSquare) engine.getGameObject(plane, tx, ty, client.gameObjectFilter, 1352486904);
        if (null != square2) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square2.getId((byte) 43), 77496995);
            int rot = square2.getRotation((byte) 19) & 3;
            int kind = square2.getType((short) 255);
            if (-1 != def.shadowSize * -1006733743) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, 358022922);
            } else if (kind == 234133761 * ItemSlotType.type9.id) {
                // Fixed colours replace colorA and colorB here, chosen by the same positive
                // mapIconId test.
                int color = -1118482;
                if (-331428033 * def.mapIconId > 0) {
                    color = -1179648;
                }
                // Rotations 1 and 3 run the diagonal from top-left to bottom-right; 0 and 2 from
                // bottom-left to top-right.
                if (0 != rot && rot != 2) {
                    canvas.drawLine(sx, sy, sx + 3, 3 + sy, color, 1155733453);
                } else {
                    canvas.drawLine(sx, sy + 3, 3 + sx, sy, color, 202650306);
                }
            }
        }
        // Floor decorations never get the line fallback; without a map scene they are not drawn.
        MapSquare square3 = (MapSquare) engine.getFloorDecoration(plane, tx, ty, (byte) 10);
        if (square3 != null) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square3.getId((byte) 49), -207018619);
            int rot = square3.getRotation((byte) 25) & 3;
            if (-1 != def.shadowSize * -1006733743) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, -1601645204);
            }
        }
    }

    /**
     * Returns true only if every object present on the tile (wall object, game object, floor
     * decoration) passes ModeType.canUseItem; a tile with none of them returns true.
     */
    static boolean isTileClear(int plane, int tx, int ty) {
        EngineContext engine = client.world.getScene((byte) 0);
        boolean clear = true;
        MapSquare square1 = (MapSquare) engine.getWallObject(plane, tx, ty, -1766857944);
        if (null != square1) {
            // The &= keeps a single false from any object, and all three lookups still run.
            clear &= ModeType.canUseItem(square1, (byte) 0);
        }
        MapSquare square2 = (MapSquare) engine.getGameObject(plane, tx, ty, client.gameObjectFilter, 1352486904);
        if (null != square2) {
            clear &= ModeType.canUseItem(square2, (byte) 0);
        }
        MapSquare square3 = (MapSquare) engine.getFloorDecoration(plane, tx, ty, (byte) 14);
        if (null != square3) {
            clear &= ModeType.canUseItem(square3, (byte) 0);
        }
        return clear;
    }

    /**
     * Same checks in the same order as isTileClear.
     */
    static boolean isTileClearB(int plane, int tx, int ty) {
        EngineContext engine = client.world.getScene((byte) 0);
        boolean clear = true;
        MapSquare square1 = (MapSquare) engine.getWallObject(plane, tx, ty, -1766857944);
        if (null != square1) {
            clear &= ModeType.canUseItem(square1, (byte) 0);
        }
        MapSquare square2 = (MapSquare) engine.getGameObject(plane, tx, ty, client.gameObjectFilter, 1352486904);
        if (null != square2) {
            clear &= ModeType.canUseItem(square2, (byte) 0);
        }
        MapSquare square3 = (MapSquare) engine.getFloorDecoration(plane, tx, ty, (byte) 14);
        if (null != square3) {
            clear &= ModeType.canUseItem(square3, (byte) 0);
        }
        return clear;
    }

    /**
     * Same drawing as drawTileDecor; only the constant arguments differ, so a change to the edge
     * or corner layout belongs in every copy.
     */
    static void drawTileDecorB(CanvasRenderer canvas, int plane, int tx, int ty, int sx, int sy, int colorA, int colorB) {
        EngineContext engine = client.world.getScene((byte) 0);
        MapSquare square = (MapSquare) engine.getWallObject(plane, tx, ty, -1766857944);
        if (square != null) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square.getId((byte) 63), -755341875);
            int rot = square.getRotation((byte) -10) & 3;
            int kind = square.getType((short) 255);
            if (-1 != -1006733743 * def.shadowSize) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, 226756654);
            } else {
                int color = colorA;
                if (def.mapIconId * -331428033 > 0) {
                    color = colorB;
                }
                if (kind == 234133761 * ItemSlotType.type0.id || ItemSlotType.type2.id * 234133761 == kind) {
                    if (0 == rot) {
                        canvas.drawVerticalLine(sx, sy, 4, color, (byte) 16);
                    } else if (rot == 1) {
                        canvas.drawHorizontalLine(sx, sy, 4, color, (byte) -105);
                    } else if (2 == rot) {
                        canvas.drawVerticalLine(3 + sx, sy, 4, color, (byte) 16);
                    } else if (3 == rot) {
                        canvas.drawHorizontalLine(sx, sy + 3, 4, color, (byte) -97);
                    }
                }
                if (ItemSlotType.type3.id * 234133761 == kind) {
                    if (rot == 0) {
                        canvas.fillRect(sx, sy, 1, 1, color, 916670614);
                    } else if (1 == rot) {
                        canvas.fillRect(sx + 3, sy, 1, 1, color, 225672990);
                    } else if (2 == rot) {
                        canvas.fillRect(sx + 3, 3 + sy, 1, 1, color, -1441899422);
                    } else if (3 == rot) {
                        canvas.fillRect(sx, sy + 3, 1, 1, color, -787108178);
                    }
                }
                if (kind == ItemSlotType.type2.id * 234133761) {
                    if (0 == rot) {
                        canvas.drawHorizontalLine(sx, sy, 4, color, (byte) -62);
                    } else if (1 == rot) {
                        canvas.drawVerticalLine(sx + 3, sy, 4, color, (byte) 16);
                    } else if (2 == rot) {
                        canvas.drawHorizontalLine(sx, sy + 3, 4, color, (byte) -97);
                    } else if (3 == rot) {
                        canvas.drawVerticalLine(sx, sy, 4, color, (byte) 16);
                    }
                }
            }
        }
        MapSquare square2 = (MapSquare) engine.getGameObject(plane, tx, ty, client.gameObjectFilter, 1352486904);
        if (null != square2) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square2.getId((byte) -70), 1714294117);
            int rot = square2.getRotation((byte) 11) & 3;
            int kind = square2.getType((short) 255);
            if (-1 != def.shadowSize * -1006733743) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, -85170454);
            } else if (kind == 234133761 * ItemSlotType.type9.id) {
                int color = -1118482;
                if (-331428033 * def.mapIconId > 0) {
                    color = -1179648;
                }
                if (0 != rot && rot != 2) {
                    canvas.drawLine(sx, sy, sx + 3, 3 + sy, color, 641514349);
                } else {
                    canvas.drawLine(sx, sy + 3, 3 + sx, sy, color, 1863291241);
                }
            }
        }
        MapSquare square3 = (MapSquare) engine.getFloorDecoration(plane, tx, ty, (byte) 38);
        if (square3 != null) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square3.getId((byte) -11), -1386351344);
            int rot = square3.getRotation((byte) -12) & 3;
            if (-1 != def.shadowSize * -1006733743) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, -1872617814);
            }
        }
    }

    /**
     * Construction always ends in a thrown Error; the handler catches only RuntimeException, so
     * the Error propagates and no instance is returned.
     */
    SceneRenderer() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ai.<init>(").append(')').toString());
        }
    }

    /**
     * Another copy of drawTileDecor that differs only in constant arguments.
     */
    static void drawTileDecorC(CanvasRenderer canvas, int plane, int tx, int ty, int sx, int sy, int colorA, int colorB) {
        EngineContext engine = client.world.getScene((byte) 0);
        MapSquare square = (MapSquare) engine.getWallObject(plane, tx, ty, -1766857944);
        if (square != null) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square.getId((byte) -52), 1566551934);
            int rot = square.getRotation((byte) -98) & 3;
            int kind = square.getType((short) 255);
            if (-1 != -1006733743 * def.shadowSize) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, -1403086329);
            } else {
                int color = colorA;
                if (def.mapIconId * -331428033 > 0) {
                    color = colorB;
                }
                if (kind == 234133761 * ItemSlotType.type0.id || ItemSlotType.type2.id * 234133761 == kind) {
                    if (0 == rot) {
                        canvas.drawVerticalLine(sx, sy, 4, color, (byte) 16);
                    } else if (rot == 1) {
                        canvas.drawHorizontalLine(sx, sy, 4, color, (byte) -102);
                    } else if (2 == rot) {
                        canvas.drawVerticalLine(3 + sx, sy, 4, color, (byte) 16);
                    } else if (3 == rot) {
                        canvas.drawHorizontalLine(sx, sy + 3, 4, color, (byte) -127);
                    }
                }
                if (ItemSlotType.type3.id * 234133761 == kind) {
                    if (rot == 0) {
                        canvas.fillRect(sx, sy, 1, 1, color, 2052076134);
                    } else if (1 == rot) {
                        canvas.fillRect(sx + 3, sy, 1, 1, color, 329930544);
                    } else if (2 == rot) {
                        canvas.fillRect(sx + 3, 3 + sy, 1, 1, color, 1057269050);
                    } else if (3 == rot) {
                        canvas.fillRect(sx, sy + 3, 1, 1, color, -715911758);
                    }
                }
                if (kind == ItemSlotType.type2.id * 234133761) {
                    if (0 == rot) {
                        canvas.drawHorizontalLine(sx, sy, 4, color, (byte) -34);
                    } else if (1 == rot) {
                        canvas.drawVerticalLine(sx + 3, sy, 4, color, (byte) 16);
                    } else if (2 == rot) {
                        canvas.drawHorizontalLine(sx, sy + 3, 4, color, (byte) -22);
                    } else if (3 == rot) {
                        canvas.drawVerticalLine(sx, sy, 4, color, (byte) 16);
                    }
                }
            }
        }
        MapSquare square2 = (MapSquare) engine.getGameObject(plane, tx, ty, client.gameObjectFilter, 1352486904);
        if (null != square2) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square2.getId((byte) -8), 1857425121);
            int rot = square2.getRotation((byte) 46) & 3;
            int kind = square2.getType((short) 255);
            if (-1 != def.shadowSize * -1006733743) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, 226690291);
            } else if (kind == 234133761 * ItemSlotType.type9.id) {
                int color = -1118482;
                if (-331428033 * def.mapIconId > 0) {
                    color = -1179648;
                }
                if (0 != rot && rot != 2) {
                    canvas.drawLine(sx, sy, sx + 3, 3 + sy, color, -394025778);
                } else {
                    canvas.drawLine(sx, sy + 3, 3 + sx, sy, color, 1468255367);
                }
            }
        }
        MapSquare square3 = (MapSquare) engine.getFloorDecoration(plane, tx, ty, (byte) 4);
        if (square3 != null) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square3.getId((byte) 60), 257549194);
            int rot = square3.getRotation((byte) -83) & 3;
            if (-1 != def.shadowSize * -1006733743) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, -1369653964);
            }
        }
    }

    /**
     * Draws a marker sprite at full size through drawScaledSprite with the ModeFlag.ONE and
     * ModeOption.wide alignment modes; drawMapIconAtPoint, drawMapIconB and drawMapIconC make the
     * identical call.
     */
    static void drawMapIconAtTile(ObjectDefinition obj, Clip clip, int x, int y, int dx, int dy, Sprite model) {
        drawScaledSprite(obj, clip, x, y, dx, dy, model, fullScale, ModeFlag.ONE, ModeOption.wide, -1262666058);
    }

    /**
     * Same call as drawMapIconAtTile.
     */
    static void drawMapIconAtPoint(ObjectDefinition obj, Clip clip, int x, int y, int dx, int dy, Sprite model) {
        drawScaledSprite(obj, clip, x, y, dx, dy, model, fullScale, ModeFlag.ONE, ModeOption.wide, -1262666058);
    }

    /**
     * Draws component obj at (x, y). In order it draws the map image rotated about the camera,
     * location areas from loadedLocs, queued object markers, location-bucket dots,
     * UiUtil.drawGroundItems, other players, hint arrows, the destination flag and the centre
     * square, so later layers cover earlier ones. Without a sceneCache nothing is drawn.
     */
    static void drawMinimap(CanvasRenderer canvas, ObjectDefinition obj, int x, int y) {
        if (ScriptOps4.sceneCache == null) {
            return;
        }
        canvas.beginDraw();
        SpanTable span = null;
        Clip clip = null;
        // Components of scaled kind 5 carry a shaped mask whose clip is then used for every masked
        // draw below; if getClippedSprite returns null the whole draw is abandoned.
        if (5 == obj.kind * -130185867) {
            span = obj.getClippedSprite(canvas, -1621644600);
            if (null == span) {
                return;
            }
            clip = span.source;
            // The mask's dimensions must equal the component's, otherwise IllegalStateException is
            // thrown before anything is drawn.
            if (span.id * 216076477 != obj.width * 1280928277 || 560325403 * obj.height != span.size * -1442185065) {
                throw new IllegalStateException("");
            }
        }
        canvas.setClipRect(x, y, x + 1280928277 * obj.width, y + 560325403 * obj.height);
        // minimapState 2 or 5, or a missing map sprite, leaves only the mask fill in the else
        // branch.
        if (2 != minimapState * -986309149 && 5 != minimapState * -986309149 && minimapSprite != null) {
            // Captures the component rectangle just set, so it can be put back after the marker
            // calls below.
            canvas.getClip(clipBounds);
            canvas.resetDrawState();
            SceneCoord action = client.world.getOrigin((byte) 31);
            int camX;
            int camY;
            int camZ;
            int camPitch;
            // Camera mode 4 centres on the free camera focus with the scale fixed at 4096; the
            // other modes centre on sceneCache's position and reduce 4096 by the scaled
            // minimapZoom.
            if (-532631733 * ConfigDecoder.cameraMode == 4) {
                camX = 93923947 * client.cameraFocusX;
                camY = client.cameraFocusY * 818759215;
                // Angles live on a 16384-step circle, so masking with 16383 wraps the negated yaw
                // into range: a yaw of 100 becomes 16284.
                camZ = (int) -client.yaw & 16383;
                camPitch = 4096;
            } else {
                Vector3 pos = ScriptOps4.sceneCache.getLocalTransform().position;
                camX = (int) pos.x;
                camY = (int) pos.z;
                if (-532631733 * ConfigDecoder.cameraMode == 1) {
                    // 2607.5945876176133 equals 16384 / 2π, the factor that turns an angle in
                    // radians onto the same 16384-step circle, and the offset is added before the
                    // wrap.
                    camZ = (int) -(ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133) + -1789782205 * client.minimapAngleOffset & 16383;
                } else {
                    camZ = (int) -client.yaw + client.minimapAngleOffset * -1789782205 & 16383;
                }
                camPitch = 4096 - client.minimapZoom * 452346192;
            }
            // In a 104-tile-high world with camY 1280, mapY is 48 + 416 - 10 = 454; subtracting
            // camY / 128 makes rows count down as camY grows.
            int mapX = camX / 128 + tileMargin;
            int mapY = tileMargin + client.world.getHeight(-222154901) * 4 - camY / 128;
            if (null != clip) {
                // Rotation is about the component centre; camZ << 2 multiplies the 16384-step
                // angle by 4, so 4096 is passed as 16384.
                minimapSprite.drawRotatedMasked(x + obj.width * 1280928277 / 2.0F, y + obj.height * 560325403 / 2.0F, mapX, mapY, camPitch, camZ << 2, clip, x, y);
            } else {
                minimapSprite.drawRotated(1280928277 * obj.width / 2.0F + x, y + obj.height * 560325403 / 2.0F, mapX, mapY, camPitch, camZ << 2, 1, -1, 1);
            }
            IdValueTable ids = client.world.getPathBuffer(641961890);
            // Each node's scaled value indexes the path buffer, where ids[id] packs x in bits 14
            // to 27 and z in bits 0 to 13; the world origin is subtracted to get local tiles.
            for (IntNode node = (IntNode) loadedLocs.takeNextNode((short) 17569); null != node; node = (IntNode) loadedLocs.pollCursor((byte) -47)) {
                int id = node.value * -1323364665;
                int lx = (ids.ids[id] >> 14 & 16383) - action.x * -494362861;
                int ly = (ids.ids[id] & 16383) - action.z * 1139830351;
                // Tiles become pixels at 4 per tile plus 2 for the tile centre, before camX / 128
                // is subtracted: local tile 10 maps to 42.
                drawPolyLoc(canvas, clip, obj, x, y, lx * 4 + 2 - camX / 128, 2 + ly * 4 - camY / 128, ids.values[id], (byte) -122);
            }
            // Replays entries queued by addPendingObject; a definition with children is swapped
            // for the child getChild returns, and the entry is skipped when that is null or its
            // scaled brightness is -1.
            for (int k = 0; k < pendingCount * 757443645; k++) {
                int px = 2 + pendingX[k] * 4 - camX / 128;
                int py = pendingY[k] * 4 + 2 - camY / 128;
                ObjectDefinition5 item = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(pendingIds[k], -2082339219);
                if (item.childIds != null) {
                    item = item.getChild(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
                    if (null == item || item.brightness * -1441001159 == -1) {
                        continue;
                    }
                }
                // The resolved definition's scaled brightness is the record id drawPolyLoc looks
                // up.
                drawPolyLoc(canvas, clip, obj, x, y, px, py, item.brightness * -1441001159, (byte) -11);
            }
            // Bucket keys are scaled before unpacking: bits 0 to 13 hold x, 14 to 27 z and 28 to
            // 29 the plane, and only buckets on currentPlane get dot legModels[0].
            for (LocationBucket bucket = (LocationBucket) client.locationBuckets.firstNode((byte) -120); bucket != null; bucket = (LocationBucket) client.locationBuckets.nextInBucket(292963226)) {
                int type = (int) (-2329590788501447949L * bucket.key >> 28 & 3L);
                if (473442001 * currentPlane == type) {
                    int bx = (int) (-2329590788501447949L * bucket.key & 16383L) - action.x * -494362861;
                    int by = (int) (-2329590788501447949L * bucket.key >> 14 & 16383L) - 1139830351 * action.z;
                    drawMapIconAtTile(obj, clip, x, y, bx * 4 + 2 - camX / 128, 4 * by + 2 - camY / 128, ModelSetLoader.legModels[0]);
                }
            }
            UiUtil.drawGroundItems(canvas, camX, camY, obj, clip, x, y, -294113882);
            drawMinimapOverlays(camX, camY, obj, clip, x, y, (byte) 0);
            drawActiveEffects(camX, camY, obj, span, x, y, 2134792308);
            // Mode 4 leaves out both the destination flag and the centre square.
            if (ConfigDecoder.cameraMode * -532631733 != 4) {
                if (1522708007 * destinationTileX != -1) {
                    // Uses the same 4-pixels-per-tile rule plus (getYawStep - 1) * 2 on each axis,
                    // which adds nothing when getYawStep returns 1 and 2 pixels when it returns 2.
                    int markerX = 2 + destinationTileX * 1795864732 - camX / 128 + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1) * 2;
                    int markerY = 2 + -310648356 * destinationTileZ - camY / 128 + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1) * 2;
                    // Drawn at full scale with ExperienceCounter's marker offsets subtracted from
                    // the component origin; useAltSprite chooses which cache entry is used.
                    drawScaledSprite(obj, clip, x - ExperienceCounter.markerOffsetX * -366200897, y - ExperienceCounter.markerOffsetY * -1717489841, markerX, markerY, WidgetAction.cache[useAltSprite ? 1 : 0], fullScale, ModeFlag.ZERO, ModeOption.standard, -1262666058);
                }
                if (!ScriptOps4.sceneCache.hidden) {
                    // A 3 by 3 square at the centre, shifted by one pixel each way so its middle
                    // pixel sits on the centre; skipped while sceneCache.hidden is set.
                    canvas.fillRect(1280928277 * obj.width / 2 + x - 1, 560325403 * obj.height / 2 + y - 1, 3, 3, -1, 1422092518);
                }
            }
            // Puts back the rectangle captured after the first setClipRect.
            canvas.setClipRect(clipBounds[0], clipBounds[1], clipBounds[2], clipBounds[3]);
        } else {
            // Without a map image or in a suppressed state, an unmasked component gets nothing
            // beyond beginDraw, and a masked one is filled through its mask with a fixed colour.
            if (null == clip) {
                return;
            }
            canvas.drawImage(-16777216, clip, x, y);
        }
    }

    /**
     * Same sequence as drawMinimap with different constant arguments; changes to layer order or
     * placement have to be made in both copies.
     */
    static void drawMinimapAlt(CanvasRenderer canvas, ObjectDefinition obj, int x, int y) {
        if (ScriptOps4.sceneCache == null) {
            return;
        }
        canvas.beginDraw();
        SpanTable span = null;
        Clip clip = null;
        if (5 == obj.kind * -130185867) {
            span = obj.getClippedSprite(canvas, -1621644600);
            if (null == span) {
                return;
            }
            clip = span.source;
            if (span.id * 216076477 != obj.width * 1280928277 || 560325403 * obj.height != span.size * -1442185065) {
                throw new IllegalStateException("");
            }
        }
        canvas.setClipRect(x, y, x + 1280928277 * obj.width, y + 560325403 * obj.height);
        // Same gate as drawMinimap: minimapState 2 or 5, or no map image, leaves only the mask
        // fill.
        if (2 != minimapState * -986309149 && 5 != minimapState * -986309149 && minimapSprite != null) {
            canvas.getClip(clipBounds);
            canvas.resetDrawState();
            SceneCoord action = client.world.getOrigin((byte) 82);
            int camX;
            int camY;
            int camZ;
            int camPitch;
            if (-532631733 * ConfigDecoder.cameraMode == 4) {
                camX = 93923947 * client.cameraFocusX;
                camY = client.cameraFocusY * 818759215;
                camZ = (int) -client.yaw & 16383;
                camPitch = 4096;
            } else {
                Vector3 pos = ScriptOps4.sceneCache.getLocalTransform().position;
                camX = (int) pos.x;
                camY = (int) pos.z;
                if (-532631733 * ConfigDecoder.cameraMode == 1) {
                    camZ = (int) -(ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133) + -1789782205 * client.minimapAngleOffset & 16383;
                } else {
                    camZ = (int) -client.yaw + client.minimapAngleOffset * -1789782205 & 16383;
                }
                camPitch = 4096 - client.minimapZoom * 452346192;
            }
            // Same margin and row flip as drawMinimap, so both copies sample the same image pixel.
            int mapX = camX / 128 + tileMargin;
            int mapY = tileMargin + client.world.getHeight(1491774563) * 4 - camY / 128;
            if (null != clip) {
                minimapSprite.drawRotatedMasked(x + obj.width * 1280928277 / 2.0F, y + obj.height * 560325403 / 2.0F, mapX, mapY, camPitch, camZ << 2, clip, x, y);
            } else {
                minimapSprite.drawRotated(1280928277 * obj.width / 2.0F + x, y + obj.height * 560325403 / 2.0F, mapX, mapY, camPitch, camZ << 2, 1, -1, 1);
            }
            IdValueTable ids = client.world.getPathBuffer(641961890);
            for (IntNode node = (IntNode) loadedLocs.takeNextNode((short) -12092); null != node; node = (IntNode) loadedLocs.pollCursor((byte) -79)) {
                int id = node.value * -1323364665;
                int lx = (ids.ids[id] >> 14 & 16383) - action.x * -494362861;
                int ly = (ids.ids[id] & 16383) - action.z * 1139830351;
                drawPolyLoc(canvas, clip, obj, x, y, lx * 4 + 2 - camX / 128, 2 + ly * 4 - camY / 128, ids.values[id], (byte) -63);
            }
            for (int k = 0; k < pendingCount * 757443645; k++) {
                int px = 2 + pendingX[k] * 4 - camX / 128;
                int py = pendingY[k] * 4 + 2 - camY / 128;
                ObjectDefinition5 item = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(pendingIds[k], 1797970264);
                if (item.childIds != null) {
                    item = item.getChild(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
                    if (null == item || item.brightness * -1441001159 == -1) {
                        continue;
                    }
                }
                drawPolyLoc(canvas, clip, obj, x, y, px, py, item.brightness * -1441001159, (byte) -6);
            }
            for (LocationBucket bucket = (LocationBucket) client.locationBuckets.firstNode((byte) -106); bucket != null; bucket = (LocationBucket) client.locationBuckets.nextInBucket(292963226)) {
                int type = (int) (-2329590788501447949L * bucket.key >> 28 & 3L);
                if (473442001 * currentPlane == type) {
                    int bx = (int) (-2329590788501447949L * bucket.key & 16383L) - action.x * -494362861;
                    int by = (int) (-2329590788501447949L * bucket.key >> 14 & 16383L) - 1139830351 * action.z;
                    drawMapIconAtTile(obj, clip, x, y, bx * 4 + 2 - camX / 128, 4 * by + 2 - camY / 128, ModelSetLoader.legModels[0]);
                }
            }
            UiUtil.drawGroundItems(canvas, camX, camY, obj, clip, x, y, -1079384259);
            drawMinimapOverlays(camX, camY, obj, clip, x, y, (byte) 0);
            drawActiveEffects(camX, camY, obj, span, x, y, 1754500083);
            if (ConfigDecoder.cameraMode * -532631733 != 4) {
                if (1522708007 * destinationTileX != -1) {
                    int markerX = 2 + destinationTileX * 1795864732 - camX / 128 + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1) * 2;
                    int markerY = 2 + -310648356 * destinationTileZ - camY / 128 + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1) * 2;
                    drawScaledSprite(obj, clip, x - ExperienceCounter.markerOffsetX * -366200897, y - ExperienceCounter.markerOffsetY * -1717489841, markerX, markerY, WidgetAction.cache[useAltSprite ? 1 : 0], fullScale, ModeFlag.ZERO, ModeOption.standard, -1262666058);
                }
                if (!ScriptOps4.sceneCache.hidden) {
                    canvas.fillRect(1280928277 * obj.width / 2 + x - 1, 560325403 * obj.height / 2 + y - 1, 3, 3, -1, -1120050727);
                }
            }
            canvas.setClipRect(clipBounds[0], clipBounds[1], clipBounds[2], clipBounds[3]);
        } else {
            if (null == clip) {
                return;
            }
            canvas.drawImage(-16777216, clip, x, y);
        }
    }

    /**
     * Restores minimapState and the marker counters but leaves currentPlane as it is.
     */
    static void resetMarkerState() {
        // Same three assignments as resetSpawnState and resetAnimState.
        minimapState = 0;
        destinationTileX = -250470807;
        destinationTileZ = 56860345;
    }

    /**
     * Another copy of drawOverlayMarkers: map element through drawPolyLoc when the type has one,
     * dot legModels[1] otherwise.
     */
    static void drawNpcMarkers(CanvasRenderer canvas, int x, int y, ObjectDefinition obj, Clip clip, int ox, int oy) {
        for (int k = 0; k < 887495425 * client.npcCount; k++) {
            Wrapper wrapper = (Wrapper) client.npcTable.get(client.npcIndices[k]);
            if (null == wrapper) {
                continue;
            }
            NpcActor npc = (NpcActor) wrapper.value;
            if (!npc.hasDefinition(-49163679) || npc.plane != ScriptOps4.sceneCache.plane) {
                continue;
            }
            ActorType type = npc.definition;
            if (type != null && null != type.morphIds) {
                type = type.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            }
            if (null == type || !type.visible || !type.minimapVisible) {
                continue;
            }
            Vector3 pos = npc.getLocalTransform().position;
            // x and y are the camera reference in scene units; only whole 128-unit steps reach the
            // marker offset.
            int dx = (int) pos.x / 128 - x / 128;
            int dy = (int) pos.z / 128 - y / 128;
            if (1937599527 * type.mapIconId != -1) {
                drawPolyLoc(canvas, clip, obj, ox, oy, dx, dy, type.mapIconId * 1937599527, (byte) -58);
                continue;
            }
            drawMapIconAtTile(obj, clip, ox, oy, dx, dy, ModelSetLoader.legModels[1]);
        }
    }

    /**
     * Copy of drawOverlayMarkers with different constant arguments.
     */
    static void drawOverlayMarkersB(CanvasRenderer canvas, int x, int y, ObjectDefinition obj, Clip clip, int ox, int oy) {
        for (int k = 0; k < 887495425 * client.npcCount; k++) {
            Wrapper wrapper = (Wrapper) client.npcTable.get(client.npcIndices[k]);
            if (null == wrapper) {
                continue;
            }
            NpcActor npc = (NpcActor) wrapper.value;
            if (!npc.hasDefinition(-1465889250) || npc.plane != ScriptOps4.sceneCache.plane) {
                continue;
            }
            ActorType type = npc.definition;
            if (type != null && null != type.morphIds) {
                type = type.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            }
            if (null == type || !type.visible || !type.minimapVisible) {
                continue;
            }
            Vector3 pos = npc.getLocalTransform().position;
            int dx = (int) pos.x / 128 - x / 128;
            int dy = (int) pos.z / 128 - y / 128;
            if (1937599527 * type.mapIconId != -1) {
                drawPolyLoc(canvas, clip, obj, ox, oy, dx, dy, type.mapIconId * 1937599527, (byte) -117);
                continue;
            }
            drawMapIconAtTile(obj, clip, ox, oy, dx, dy, ModelSetLoader.legModels[1]);
        }
    }

    /**
     * Copy of drawOverlayMarkers with different constant arguments.
     */
    static void drawHintMarkers(CanvasRenderer canvas, int x, int y, ObjectDefinition obj, Clip clip, int ox, int oy) {
        for (int k = 0; k < 887495425 * client.npcCount; k++) {
            Wrapper wrapper = (Wrapper) client.npcTable.get(client.npcIndices[k]);
            if (null == wrapper) {
                continue;
            }
            NpcActor npc = (NpcActor) wrapper.value;
            if (!npc.hasDefinition(281504036) || npc.plane != ScriptOps4.sceneCache.plane) {
                continue;
            }
            ActorType type = npc.definition;
            if (type != null && null != type.morphIds) {
                type = type.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            }
            if (null == type || !type.visible || !type.minimapVisible) {
                continue;
            }
            Vector3 pos = npc.getLocalTransform().position;
            int dx = (int) pos.x / 128 - x / 128;
            int dy = (int) pos.z / 128 - y / 128;
            if (1937599527 * type.mapIconId != -1) {
                drawPolyLoc(canvas, clip, obj, ox, oy, dx, dy, type.mapIconId * 1937599527, (byte) -75);
                continue;
            }
            drawMapIconAtTile(obj, clip, ox, oy, dx, dy, ModelSetLoader.legModels[1]);
        }
    }

    /**
     * Draws hint arrows from client.hintArrows during the first 10 of every 20 cycles, so they
     * blink; null entries and entries whose scaled index is 0 are skipped. Scaled index 1 targets
     * an NPC by table key, 2 a fixed position with its own range, and 10 a player by slot, and
     * each target is handed to drawCompassIcon with the entry's sprite index.
     */
    static void drawActiveEffects(int x, int y, ObjectDefinition obj, SpanTable span, int ox, int oy, int unused) {
        ModelCache[] effects = client.hintArrows;
        for (int k = 0; k < effects.length; k++) {
            ModelCache effect = effects[k];
            if (effect == null) {
                continue;
            }
            if (effect.index * -197413305 == 0) {
                continue;
            }
            // With cycle 25 the remainder is 5 and arrows draw; with cycle 35 it is 15 and nothing
            // does.
            if (client.cycle % 20 < 10) {
                if (1 == effect.index * -197413305) {
                    Wrapper wrapper = (Wrapper) client.npcTable.get(effect.sizeFactor * 577414233);
                    if (wrapper != null) {
                        Vector3 pos = ((NpcActor) wrapper.value).getLocalTransform().position;
                        // 360000 is a squared distance, so targets within 600 offset units of the
                        // camera are drawn.
                        drawCompassIcon(obj, span, ox, oy, (int) pos.x / 128 - x / 128, (int) pos.z / 128 - y / 128, effect.entrySize * 577943165, 360000L);
                    }
                }
                if (2 == -197413305 * effect.index) {
                    int dx = -136662465 * effect.offsetX / 128 - x / 128;
                    int dy = effect.offsetY * -95610875 / 128 - y / 128;
                    // The range is multiplied by 128 (<< 7) and squared to match drawCompassIcon's
                    // squared test: a scaled tileCount of 5 gives 640 and a limit of 409600.
                    long range = -21479889 * effect.tileCount << 7;
                    drawCompassIcon(obj, span, ox, oy, dx, dy, effect.entrySize * 577943165, range * range);
                }
                // The player slot is bounds-checked against client.players before indexing; the
                // NPC case depends on the table lookup returning null instead.
                if (effect.index * -197413305 == 10 && effect.sizeFactor * 577414233 >= 0 && 577414233 * effect.sizeFactor < client.players.length) {
                    PlayerActor actor = client.players[577414233 * effect.sizeFactor];
                    if (null != actor) {
                        Vector3 pos = actor.getLocalTransform().position;
                        drawCompassIcon(obj, span, ox, oy, (int) pos.x / 128 - x / 128, (int) pos.z / 128 - y / 128, effect.entrySize * 577943165, 360000L);
                    }
                }
            }
        }
    }

    /**
     * Same logic as drawActiveEffects without the trailing parameter.
     */
    static void drawActiveEffectsAlt(int x, int y, ObjectDefinition obj, SpanTable span, int ox, int oy) {
        ModelCache[] effects = client.hintArrows;
        for (int k = 0; k < effects.length; k++) {
            ModelCache effect = effects[k];
            if (effect == null) {
                continue;
            }
            if (effect.index * -197413305 == 0) {
                continue;
            }
            if (client.cycle % 20 < 10) {
                if (1 == effect.index * -197413305) {
                    Wrapper wrapper = (Wrapper) client.npcTable.get(effect.sizeFactor * 577414233);
                    if (wrapper != null) {
                        Vector3 pos = ((NpcActor) wrapper.value).getLocalTransform().position;
                        drawCompassIcon(obj, span, ox, oy, (int) pos.x / 128 - x / 128, (int) pos.z / 128 - y / 128, effect.entrySize * 577943165, 360000L);
                    }
                }
                if (2 == -197413305 * effect.index) {
                    int dx = -136662465 * effect.offsetX / 128 - x / 128;
                    int dy = effect.offsetY * -95610875 / 128 - y / 128;
                    long range = -21479889 * effect.tileCount << 7;
                    drawCompassIcon(obj, span, ox, oy, dx, dy, effect.entrySize * 577943165, range * range);
                }
                if (effect.index * -197413305 == 10 && effect.sizeFactor * 577414233 >= 0 && 577414233 * effect.sizeFactor < client.players.length) {
                    PlayerActor actor = client.players[577414233 * effect.sizeFactor];
                    if (null != actor) {
                        Vector3 pos = actor.getLocalTransform().position;
                        drawCompassIcon(obj, span, ox, oy, (int) pos.x / 128 - x / 128, (int) pos.z / 128 - y / 128, effect.entrySize * 577943165, 360000L);
                    }
                }
            }
        }
    }

    /**
     * Draws map element colorIndex at offset (sx, sy) from the component centre: its area polygon
     * filled and outlined, then its sprite, then its text label. Nothing is drawn when the record
     * is null, not visible, or fails isVisibleAt.
     */
    static void drawPolyLoc(CanvasRenderer canvas, Clip clip, ObjectDefinition obj, int x, int y, int sx, int sy, int colorIndex, byte unused) {
        WorldObjectDef def = (WorldObjectDef) CacheFlushTask.sharedTaskQueue.getRecord(colorIndex, 225071587);
        // Impostors are resolved only when the definition passes isVisibleAt; the result may be
        // null, which the next test rejects.
        if (null != def && null != def.impostorIds && def.isVisibleAt(MapScene.sharedBuffer, MapScene.sharedBuffer, 500280089)) {
            def = def.resolveChild(MapScene.sharedBuffer, MapScene.sharedBuffer, (byte) 4);
        }
        if (def != null && def.visible && def.isVisibleAt(MapScene.sharedBuffer, MapScene.sharedBuffer, -258973412)) {
            if (def.areaPoints != null) {
                int[] pts = new int[def.areaPoints.length];
                // areaPoints holds x,y pairs; each point is multiplied by 4 pixels per unit,
                // offset by (sx, sy), rotated by the minimap angle and zoom, and placed relative
                // to the component centre.
                for (int k = 0; k < pts.length / 2; k++) {
                    int angle;
                    if (1 == ConfigDecoder.cameraMode * -532631733) {
                        angle = (int) (ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133) + client.minimapAngleOffset * -1789782205 & 16383;
                    } else if (ConfigDecoder.cameraMode * -532631733 == 4) {
                        angle = (int) client.yaw & 16383;
                    } else {
                        angle = (int) client.yaw + client.minimapAngleOffset * -1789782205 & 16383;
                    }
                    int sinv = MathUtil.SINE[angle];
                    int cosv = MathUtil.COSINE[angle];
                    if (4 != -532631733 * ConfigDecoder.cameraMode) {
                        // Zoom shrinks both factors by 256 / (256 + zoom), so a scaled zoom of 256
                        // halves them and points land twice as close to the centre.
                        sinv = sinv * 256 / (256 + client.minimapZoom * 833578005);
                        cosv = 256 * cosv / (833578005 * client.minimapZoom + 256);
                    }
                    // The >> 14 undoes the fixed-point scale of the SINE and COSINE tables; the
                    // rotated y is subtracted because screen rows grow downward.
                    pts[k * 2] = ((sy + 4 * def.areaPoints[1 + 2 * k]) * sinv + cosv * (sx + def.areaPoints[2 * k] * 4) >> 14) + (x + 1280928277 * obj.width / 2);
                    pts[1 + k * 2] = 560325403 * obj.height / 2 + y - ((4 * def.areaPoints[1 + 2 * k] + sy) * cosv - (4 * def.areaPoints[2 * k] + sx) * sinv >> 14);
                }
                // The fill follows the component mask's spans; a null span skips only the fill,
                // and the outline is still drawn.
                SpanTable span = obj.getClippedSprite(canvas, -1621644600);
                if (null != span) {
                    DynamicDraw.fillPolygon(canvas, pts, def.sizeZ * -128113569, span.starts, span.lengths);
                }
                // A positive scaled offsetX selects dashed outlines, with offsetX, offsetY and
                // offsetZ passed as the dash parameters; otherwise solid lines are drawn.
                if (def.offsetX * 370930983 > 0) {
                    for (int k = 0; k < pts.length / 2 - 1; k++) {
                        int x0 = pts[2 * k];
                        int y0 = pts[k * 2 + 1];
                        int x1 = pts[(1 + k) * 2];
                        int y1 = pts[1 + 2 * (1 + k)];
                        // Endpoints are ordered left to right, and top to bottom for vertical
                        // edges, so an edge's dash pattern is laid out the same way whichever
                        // direction the polygon lists it.
                        if (x1 < x0) {
                            int tx = x0;
                            int ty = y0;
                            x0 = x1;
                            y0 = y1;
                            x1 = tx;
                            y1 = ty;
                        } else if (x0 == x1 && y1 < y0) {
                            int tmp = y0;
                            y0 = y1;
                            y1 = tmp;
                        }
                        if (null != clip) {
                            // Edge k takes its colour from ambientSoundIds indexed by the low byte
                            // of packedFlags[k].
                            canvas.drawDashedLineMasked(x0, y0, x1, y1, def.ambientSoundIds[def.packedFlags[k] & 255], 1, clip, x, y, def.offsetX * 370930983, def.offsetY * 185002903, def.offsetZ * 1852641039);
                        } else {
                            canvas.drawDashedLine(x0, y0, x1, y1, def.ambientSoundIds[def.packedFlags[k] & 255], 1, def.offsetX * 370930983, def.offsetY * 185002903, def.offsetZ * 1852641039);
                        }
                    }
                    // Closing edge from the last point back to the first; it takes its colour from
                    // the last packedFlags entry.
                    int x0 = pts[pts.length - 2];
                    int y0 = pts[pts.length - 1];
                    int x1 = pts[0];
                    int y1 = pts[1];
                    if (x1 < x0) {
                        int tx = x0;
                        int ty = y0;
                        x0 = x1;
                        y0 = y1;
                        x1 = tx;
                        y1 = ty;
                    } else if (x1 == x0 && y1 < y0) {
                        int tmp = y0;
                        y0 = y1;
                        y1 = tmp;
                    }
                    if (clip != null) {
                        canvas.drawDashedLineMasked(x0, y0, x1, y1, def.ambientSoundIds[def.packedFlags[def.packedFlags.length - 1] & 255], 1, clip, x, y, def.offsetX * 370930983, 185002903 * def.offsetY, def.offsetZ * 1852641039);
                    } else {
                        canvas.drawDashedLine(x0, y0, x1, y1, def.ambientSoundIds[def.packedFlags[def.packedFlags.length - 1] & 255], 1, def.offsetX * 370930983, def.offsetY * 185002903, 1852641039 * def.offsetZ);
                    }
                } else if (null != clip) {
                    for (int k = 0; k < pts.length / 2 - 1; k++) {
                        canvas.drawThickLineMasked(pts[k * 2], pts[2 * k + 1], pts[2 * (1 + k)], pts[(k + 1) * 2 + 1], def.ambientSoundIds[def.packedFlags[k] & 255], 1, clip, x, y);
                    }
                    canvas.drawThickLineMasked(pts[pts.length - 2], pts[pts.length - 1], pts[0], pts[1], def.ambientSoundIds[def.packedFlags[def.packedFlags.length - 1] & 255], 1, clip, x, y);
                } else {
                    for (int k = 0; k < pts.length / 2 - 1; k++) {
                        canvas.drawLine(pts[k * 2], pts[k * 2 + 1], pts[2 * (k + 1)], pts[1 + 2 * (k + 1)], def.ambientSoundIds[def.packedFlags[k] & 255], 1);
                    }
                    canvas.drawLine(pts[pts.length - 2], pts[pts.length - 1], pts[0], pts[1], def.ambientSoundIds[def.packedFlags[def.packedFlags.length - 1] & 255], 1);
                }
            }
            // Stays null when no sprite is drawn, so the label below is then given a height of 0.
            Sprite model = null;
            // The sprite uses def.wallScale when it is positive, otherwise the shared default icon
            // scale.
            if (-396779653 * def.modelIdDefault != -1) {
                model = def.loadModelVariant(canvas, false, (byte) 72);
                if (null != model) {
                    drawScaledSprite(obj, clip, x, y, sx, sy, model, def.wallScale * -1505758635 > 0 ? def.wallScale * -1505758635 : Config.settings.widthHint * -1309609999, def.category, def.renderMode, -1262666058);
                }
            }
            // The label font and entry default to the shared base pair; a scaled mapIconId of 1 or
            // 2 selects one of two alternatives, and any other value keeps the default.
            if (def.description != null) {
                int modelHeight = 0;
                if (model != null) {
                    modelHeight = model.getFullHeight();
                }
                TaggedTextRenderer font = LongHashTable.baseSprite;
                ArchiveEntry entry = RenderMode2.cacheHolder;
                if (1 == 1968628027 * def.mapIconId) {
                    font = UiUtil.renderer;
                    entry = HashStringImpl.sharedState;
                }
                if (2 == 1968628027 * def.mapIconId) {
                    font = OverlayType.fileStore;
                    entry = ModelSetLoader.loadedSettings;
                }
                ClassInstanceFactory.drawMinimapMarker(obj, clip, x, y, sx, sy, modelHeight, def.description, font, entry, 1668590395 * def.mapSceneId, -521668517);
            }
        }
    }

    /**
     * Draws hint sprite index at offset (dx, dy) when dx² + dy² does not exceed limit. If the
     * sprite fits inside the component it is drawn in place; otherwise a rotated arrow from
     * ComponentRegistry.cacheEntries is drawn at the component centre, pushed out to the edge in
     * the target's direction.
     */
    static void drawCompassIcon(ObjectDefinition obj, SpanTable span, int x, int y, int dx, int dy, int index, long limit) {
        if (dx * dx + dy * dy > limit) {
            return;
        }
        int angle;
        if (-532631733 * ConfigDecoder.cameraMode == 1) {
            angle = (int) (ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133) + -1789782205 * client.minimapAngleOffset & 16383;
        } else if (4 == ConfigDecoder.cameraMode * -532631733) {
            angle = (int) client.yaw & 16383;
        } else {
            angle = (-1789782205 * client.minimapAngleOffset + (int) client.yaw) & 16383;
        }
        int sinv = MathUtil.SINE[angle];
        int cosv = MathUtil.COSINE[angle];
        if (ConfigDecoder.cameraMode * -532631733 != 4) {
            sinv = 256 * sinv / (256 + 833578005 * client.minimapZoom);
            cosv = cosv * 256 / (833578005 * client.minimapZoom + 256);
        }
        // Same fixed-point rotation as drawScaledSprite; ry is negated below because screen rows
        // grow downward.
        int rx = cosv * dx + dy * sinv >> 14;
        int ry = cosv * dy - sinv * dx >> 14;
        Sprite model = client.extraModels[index];
        int mw = model.getOuterWidth();
        int mh = model.getFullHeight();
        // The sprite is centred horizontally on the target with its bottom edge on it: px = rx +
        // half width - mw / 2 and py = half height - ry - mh.
        int px = rx + 1280928277 * obj.width / 2 - mw / 2;
        int px2 = px + mw;
        int py = -ry + 560325403 * obj.height / 2 - mh;
        int py2 = mh + py;
        int inside;
        // With a mask, all four corners must lie inside its spans for the sprite to count as
        // inside.
        if (span != null) {
            inside = span.isInSpanChecked(px, py, (byte) 1) && span.isInSpanChecked(px2, py, (byte) 1) && span.isInSpanChecked(px, py2, (byte) 1) && span.isInSpanChecked(px2, py2, (byte) 1) ? 0 : 1;
        } else {
            int h = mh;
            int hw = mw / 2;
            // Without a mask the sprite may hang half its width past the left and right edges and
            // its full height above the top: for a 20-pixel-wide sprite px may go as low as -9.
            inside = py > -h && py2 < 560325403 * obj.height && px > -hw && px2 < 1280928277 * obj.width + hw ? 0 : 1;
        }
        // Off the visible area: draw a rotated arrow at the edge pointing towards the icon.
        if (inside != 0) {
            // atan2 takes rx as its first argument, so bearing is measured clockwise from straight
            // up: a target due right (rx > 0, ry 0) gives π/2.
            double bearing = Math.atan2(rx, ry);
            double absBearing = Math.atan2(Math.abs(rx), Math.abs(ry));
            double cornerBearing = Math.atan2(1280928277 * obj.width / 2, obj.height * 560325403 / 2);
            int h = 0;
            double d = 0.0;
            double edgeAngle;
            int halfExtent;
            // Compares against the corner direction to decide whether the ray leaves through the
            // top or bottom edge or through a side; for a 160 by 160 component the corner lies at
            // π/4.
            if (absBearing < cornerBearing) {
                edgeAngle = 1.5707963267948966 - bearing;
                halfExtent = 560325403 * obj.height / 2;
            } else {
                halfExtent = 1280928277 * obj.width / 2;
                edgeAngle = bearing;
            }
            // The distance to that edge is halfExtent / sin(edgeAngle), since sin(π/2) is 1: a
            // 160-wide component with a target due right gives 80 / 1 = 80.
            int edgeDistance = Math.abs((int) (-(halfExtent * Math.sin(1.5707963267948966) / Math.sin(edgeAngle))));
            // The bearing is converted from radians to a 65536-step turn and negated, so π/2
            // becomes -16383 after truncation.
            ComponentRegistry.cacheEntries[index].drawRotated(0.0f + (1280928277 * obj.width / 2.0f + x), y + 560325403 * obj.height / 2.0f - 0.0f, ComponentRegistry.cacheEntries[index].getWidth() / 2.0f, edgeDistance, 4096, (int) (65535.0 * (-bearing / 6.283185307179586)));
        } else if (null != span) {
            model.drawMaskedAt(px + x, y + py, span.source, x, y);
        } else {
            model.draw(px + x, py + y);
        }
    }

    /**
     * Same call as drawMapIconAtTile.
     */
    static void drawMapIconB(ObjectDefinition obj, Clip clip, int x, int y, int dx, int dy, Sprite model) {
        drawScaledSprite(obj, clip, x, y, dx, dy, model, fullScale, ModeFlag.ONE, ModeOption.wide, -1262666058);
    }

    /**
     * Copy of drawTileDecor with different constant arguments; the edge, corner and diagonal
     * layouts are the same.
     */
    static void drawTileDecorD(CanvasRenderer canvas, int plane, int tx, int ty, int sx, int sy, int colorA, int colorB) {
        EngineContext engine = client.world.getScene((byte) 0);
        MapSquare square = (MapSquare) engine.getWallObject(plane, tx, ty, -1766857944);
        if (square != null) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square.getId((byte) 69), -880290733);
            int rot = square.getRotation((byte) -63) & 3;
            int kind = square.getType((short) 255);
            if (-1 != -1006733743 * def.shadowSize) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, -519185589);
            } else {
                int color = colorA;
                if (def.mapIconId * -331428033 > 0) {
                    color = colorB;
                }
                if (kind == 234133761 * ItemSlotType.type0.id || ItemSlotType.type2.id * 234133761 == kind) {
                    if (0 == rot) {
                        canvas.drawVerticalLine(sx, sy, 4, color, (byte) 16);
                    } else if (rot == 1) {
                        canvas.drawHorizontalLine(sx, sy, 4, color, (byte) -24);
                    } else if (2 == rot) {
                        canvas.drawVerticalLine(3 + sx, sy, 4, color, (byte) 16);
                    } else if (3 == rot) {
                        canvas.drawHorizontalLine(sx, sy + 3, 4, color, (byte) -43);
                    }
                }
                if (ItemSlotType.type3.id * 234133761 == kind) {
                    if (rot == 0) {
                        canvas.fillRect(sx, sy, 1, 1, color, 1350617089);
                    } else if (1 == rot) {
                        canvas.fillRect(sx + 3, sy, 1, 1, color, 1297943153);
                    } else if (2 == rot) {
                        canvas.fillRect(sx + 3, 3 + sy, 1, 1, color, 728973500);
                    } else if (3 == rot) {
                        canvas.fillRect(sx, sy + 3, 1, 1, color, -1489059789);
                    }
                }
                if (kind == ItemSlotType.type2.id * 234133761) {
                    if (0 == rot) {
                        canvas.drawHorizontalLine(sx, sy, 4, color, (byte) -83);
                    } else if (1 == rot) {
                        canvas.drawVerticalLine(sx + 3, sy, 4, color, (byte) 16);
                    } else if (2 == rot) {
                        canvas.drawHorizontalLine(sx, sy + 3, 4, color, (byte) -78);
                    } else if (3 == rot) {
                        canvas.drawVerticalLine(sx, sy, 4, color, (byte) 16);
                    }
                }
            }
        }
        MapSquare square2 = (MapSquare) engine.getGameObject(plane, tx, ty, client.gameObjectFilter, 1352486904);
        if (null != square2) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square2.getId((byte) -74), 830386271);
            int rot = square2.getRotation((byte) 36) & 3;
            int kind = square2.getType((short) 255);
            if (-1 != def.shadowSize * -1006733743) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, -643213906);
            } else if (kind == 234133761 * ItemSlotType.type9.id) {
                int color = -1118482;
                if (-331428033 * def.mapIconId > 0) {
                    color = -1179648;
                }
                if (0 != rot && rot != 2) {
                    canvas.drawLine(sx, sy, sx + 3, 3 + sy, color, 962239791);
                } else {
                    canvas.drawLine(sx, sy + 3, 3 + sx, sy, color, 706015072);
                }
            }
        }
        MapSquare square3 = (MapSquare) engine.getFloorDecoration(plane, tx, ty, (byte) -9);
        if (square3 != null) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square3.getId((byte) -83), 79790160);
            int rot = square3.getRotation((byte) -79) & 3;
            if (-1 != def.shadowSize * -1006733743) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, -1736784870);
            }
        }
    }

    /**
     * Copy of drawTileDecor with different constant arguments.
     */
    static void drawTileDecorE(CanvasRenderer canvas, int plane, int tx, int ty, int sx, int sy, int colorA, int colorB) {
        EngineContext engine = client.world.getScene((byte) 0);
        MapSquare square = (MapSquare) engine.getWallObject(plane, tx, ty, -1766857944);
        if (square != null) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square.getId((byte) 22), -792186254);
            int rot = square.getRotation((byte) -6) & 3;
            int kind = square.getType((short) 255);
            if (-1 != -1006733743 * def.shadowSize) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, 126774352);
            } else {
                int color = colorA;
                if (def.mapIconId * -331428033 > 0) {
                    color = colorB;
                }
                if (kind == 234133761 * ItemSlotType.type0.id || ItemSlotType.type2.id * 234133761 == kind) {
                    if (0 == rot) {
                        canvas.drawVerticalLine(sx, sy, 4, color, (byte) 16);
                    } else if (rot == 1) {
                        canvas.drawHorizontalLine(sx, sy, 4, color, (byte) -39);
                    } else if (2 == rot) {
                        canvas.drawVerticalLine(3 + sx, sy, 4, color, (byte) 16);
                    } else if (3 == rot) {
                        canvas.drawHorizontalLine(sx, sy + 3, 4, color, (byte) -99);
                    }
                }
                if (ItemSlotType.type3.id * 234133761 == kind) {
                    if (rot == 0) {
                        canvas.fillRect(sx, sy, 1, 1, color, 651043309);
                    } else if (1 == rot) {
                        canvas.fillRect(sx + 3, sy, 1, 1, color, 545880176);
                    } else if (2 == rot) {
                        canvas.fillRect(sx + 3, 3 + sy, 1, 1, color, 2137638328);
                    } else if (3 == rot) {
                        canvas.fillRect(sx, sy + 3, 1, 1, color, 1604170193);
                    }
                }
                if (kind == ItemSlotType.type2.id * 234133761) {
                    if (0 == rot) {
                        canvas.drawHorizontalLine(sx, sy, 4, color, (byte) -24);
                    } else if (1 == rot) {
                        canvas.drawVerticalLine(sx + 3, sy, 4, color, (byte) 16);
                    } else if (2 == rot) {
                        canvas.drawHorizontalLine(sx, sy + 3, 4, color, (byte) -25);
                    } else if (3 == rot) {
                        canvas.drawVerticalLine(sx, sy, 4, color, (byte) 16);
                    }
                }
            }
        }
        MapSquare square2 = (MapSquare) engine.getGameObject(plane, tx, ty, client.gameObjectFilter, 1352486904);
        if (null != square2) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square2.getId((byte) 78), -1926794631);
            int rot = square2.getRotation((byte) 3) & 3;
            int kind = square2.getType((short) 255);
            if (-1 != def.shadowSize * -1006733743) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, 125690797);
            } else if (kind == 234133761 * ItemSlotType.type9.id) {
                int color = -1118482;
                if (-331428033 * def.mapIconId > 0) {
                    color = -1179648;
                }
                if (0 != rot && rot != 2) {
                    canvas.drawLine(sx, sy, sx + 3, 3 + sy, color, 18520753);
                } else {
                    canvas.drawLine(sx, sy + 3, 3 + sx, sy, color, -397260769);
                }
            }
        }
        MapSquare square3 = (MapSquare) engine.getFloorDecoration(plane, tx, ty, (byte) 15);
        if (square3 != null) {
            ObjectDefinition5 def = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square3.getId((byte) 4), 312925719);
            int rot = square3.getRotation((byte) 45) & 3;
            if (-1 != def.shadowSize * -1006733743) {
                WidgetDefinition.drawWidget(canvas, def, rot, sx, sy, -1020158849);
            }
        }
    }

    /**
     * Same single write as setReachable, with the same index bounds.
     */
    static void setReachableAlt(int x, int y, boolean flag) {
        client.regionFlags[x][y] = flag;
    }

    /**
     * Same call as drawMapIconAtTile.
     */
    static void drawMapIconC(ObjectDefinition obj, Clip clip, int x, int y, int dx, int dy, Sprite model) {
        drawScaledSprite(obj, clip, x, y, dx, dy, model, fullScale, ModeFlag.ONE, ModeOption.wide, -1262666058);
    }

    /**
     * Same grid sizing as allocReachGrid.
     */
    public static void allocReachGridC() {
        client.regionFlags = new boolean[client.world.getWidth(113101005) >> 3][client.world.getHeight(-942805585) >> 3];
    }

    /**
     * Places model at offset (dx, dy) from the centre of component obj, rotated by the minimap
     * angle, anchored horizontally by modeX and vertically by modeY, at scale / fullScale of its
     * size. A null model, or an offset farther than half the larger component side plus 10, draws
     * nothing.
     */
    static void drawScaledSprite(ObjectDefinition obj, Clip clip, int x, int y, int dx, int dy, Sprite model, double scale, ModeFlag modeX, ModeOption modeY, int unused) {
        if (null == model) {
            return;
        }
        int angle;
        if (1 == -532631733 * ConfigDecoder.cameraMode) {
            angle = (int) (ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133) + -1789782205 * client.minimapAngleOffset & 16383;
        } else if (4 == ConfigDecoder.cameraMode * -532631733) {
            angle = (int) client.yaw & 16383;
        } else {
            angle = (int) client.yaw + -1789782205 * client.minimapAngleOffset & 16383;
        }
        // For a 152 by 160 component half is 90, so any offset with dx² + dy² above 8100 is
        // dropped before rotating.
        int half = Math.max(1280928277 * obj.width / 2, 560325403 * obj.height / 2) + 10;
        if (dx * dx + dy * dy > half * half) {
            return;
        }
        int sinv = MathUtil.SINE[angle];
        int cosv = MathUtil.COSINE[angle];
        // Camera mode 4 leaves the factors unscaled, so zoom has no effect there.
        if (4 != ConfigDecoder.cameraMode * -532631733) {
            sinv = 256 * sinv / (256 + 833578005 * client.minimapZoom);
            cosv = 256 * cosv / (256 + 833578005 * client.minimapZoom);
        }
        int rx = cosv * dx + sinv * dy >> 14;
        int ry = dy * cosv - dx * sinv >> 14;
        // A scale of 100 gives 1.0, which selects the exact-size draws below.
        double scaleFrac = scale / fullScale;
        int originX = x;
        int originY = y;
        // Case 0 puts the sprite's left edge on the point, 1 centres it, 2 puts its right edge
        // there; any other value leaves x at the component origin.
        switch (modeX.primaryValue * 458150887) {
            case 0:
                x = x + 1280928277 * obj.width / 2 + rx;
                break;
            case 1:
                x = rx + (1280928277 * obj.width / 2 + x) - (int) ((double) (model.getWidth() / 2) * scaleFrac);
                break;
            case 2:
                x = rx + (x + obj.width * 1280928277 / 2) - (int) ((double) model.getWidth() * scaleFrac);
                break;
            default:
                break;
        }
        // Case 0 puts the sprite's bottom on the point, 1 its top, 2 its middle; any other value
        // leaves y at the component origin.
        switch (modeY.index * 152441143) {
            case 0:
                y = 560325403 * obj.height / 2 + y - ry - (int) ((double) model.getHeight() * scaleFrac);
                break;
            case 1:
                y = 560325403 * obj.height / 2 + y - ry;
                break;
            case 2:
                y = obj.height * 560325403 / 2 + y - ry - (int) ((double) (model.getHeight() / 2) * scaleFrac);
                break;
            default:
                break;
        }
        // Only an unscaled draw uses the mask; any other scale goes through drawScaled with both
        // sides multiplied, so scale 50 draws a 16-pixel sprite 8 pixels wide.
        if (clip != null) {
            if (scaleFrac == 1.0) {
                model.drawMaskedAt(x, y, clip, originX, originY);
            } else {
                model.drawScaled(x, y, (int) ((double) model.getWidth() * scaleFrac), (int) ((double) model.getHeight() * scaleFrac));
            }
        } else {
            if (scaleFrac == 1.0) {
                model.draw(x, y);
            } else {
                model.drawScaled(x, y, (int) ((double) model.getWidth() * scaleFrac), (int) ((double) model.getHeight() * scaleFrac));
            }
        }
    }

    /**
     * Same computation as drawScaledSprite without the trailing parameter.
     */
    static void drawScaledSpriteAlt(ObjectDefinition obj, Clip clip, int x, int y, int dx, int dy, Sprite model, double scale, ModeFlag modeX, ModeOption modeY) {
        if (null == model) {
            return;
        }
        int angle;
        if (1 == -532631733 * ConfigDecoder.cameraMode) {
            angle = (int) (ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133) + -1789782205 * client.minimapAngleOffset & 16383;
        } else if (4 == ConfigDecoder.cameraMode * -532631733) {
            angle = (int) client.yaw & 16383;
        } else {
            angle = (int) client.yaw + -1789782205 * client.minimapAngleOffset & 16383;
        }
        int half = Math.max(1280928277 * obj.width / 2, 560325403 * obj.height / 2) + 10;
        if (dx * dx + dy * dy > half * half) {
            return;
        }
        int sinv = MathUtil.SINE[angle];
        int cosv = MathUtil.COSINE[angle];
        if (4 != ConfigDecoder.cameraMode * -532631733) {
            sinv = 256 * sinv / (256 + 833578005 * client.minimapZoom);
            cosv = 256 * cosv / (256 + 833578005 * client.minimapZoom);
        }
        int rx = cosv * dx + sinv * dy >> 14;
        int ry = dy * cosv - dx * sinv >> 14;
        double scaleFrac = scale / fullScale;
        int originX = x;
        int originY = y;
        switch (modeX.primaryValue * 458150887) {
            case 0:
                x = x + 1280928277 * obj.width / 2 + rx;
                break;
            case 1:
                x = rx + (1280928277 * obj.width / 2 + x) - (int) ((double) (model.getWidth() / 2) * scaleFrac);
                break;
            case 2:
                x = rx + (x + obj.width * 1280928277 / 2) - (int) ((double) model.getWidth() * scaleFrac);
                break;
            default:
                break;
        }
        switch (modeY.index * 152441143) {
            case 0:
                y = 560325403 * obj.height / 2 + y - ry - (int) ((double) model.getHeight() * scaleFrac);
                break;
            case 1:
                y = 560325403 * obj.height / 2 + y - ry;
                break;
            case 2:
                y = obj.height * 560325403 / 2 + y - ry - (int) ((double) (model.getHeight() / 2) * scaleFrac);
                break;
            default:
                break;
        }
        if (clip != null) {
            if (scaleFrac == 1.0) {
                model.drawMaskedAt(x, y, clip, originX, originY);
            } else {
                model.drawScaled(x, y, (int) ((double) model.getWidth() * scaleFrac), (int) ((double) model.getHeight() * scaleFrac));
            }
        } else {
            if (scaleFrac == 1.0) {
                model.draw(x, y);
            } else {
                model.drawScaled(x, y, (int) ((double) model.getWidth() * scaleFrac), (int) ((double) model.getHeight() * scaleFrac));
            }
        }
    }

    /**
     * Same computation as drawCompassIcon.
     */
    static void drawCompassIconAlt(ObjectDefinition obj, SpanTable span, int x, int y, int dx, int dy, int index, long limit) {
        if (dx * dx + dy * dy > limit) {
            return;
        }
        int angle;
        if (-532631733 * ConfigDecoder.cameraMode == 1) {
            angle = (int) (ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133) + -1789782205 * client.minimapAngleOffset & 16383;
        } else if (4 == ConfigDecoder.cameraMode * -532631733) {
            angle = (int) client.yaw & 16383;
        } else {
            angle = (-1789782205 * client.minimapAngleOffset + (int) client.yaw) & 16383;
        }
        int sinv = MathUtil.SINE[angle];
        int cosv = MathUtil.COSINE[angle];
        if (ConfigDecoder.cameraMode * -532631733 != 4) {
            sinv = sinv * 256 / (256 + 833578005 * client.minimapZoom);
            cosv = cosv * 256 / (833578005 * client.minimapZoom + 256);
        }
        int rx = cosv * dx + dy * sinv >> 14;
        int ry = cosv * dy - sinv * dx >> 14;
        Sprite model = client.extraModels[index];
        int mw = model.getOuterWidth();
        int mh = model.getFullHeight();
        int px = rx + 1280928277 * obj.width / 2 - mw / 2;
        int px2 = px + mw;
        int py = -ry + 560325403 * obj.height / 2 - mh;
        int py2 = mh + py;
        int inside;
        if (span != null) {
            inside = span.isInSpanChecked(px, py, (byte) 1) && span.isInSpanChecked(px2, py, (byte) 1) && span.isInSpanChecked(px, py2, (byte) 1) && span.isInSpanChecked(px2, py2, (byte) 1) ? 0 : 1;
        } else {
            int h = mh;
            int hw = mw / 2;
            inside = py > -h && py2 < 560325403 * obj.height && px > -hw && px2 < 1280928277 * obj.width + hw ? 0 : 1;
        }
        if (inside != 0) {
            double bearing = Math.atan2(rx, ry);
            double absBearing = Math.atan2(Math.abs(rx), Math.abs(ry));
            double cornerBearing = Math.atan2(1280928277 * obj.width / 2, obj.height * 560325403 / 2);
            int h = 0;
            double d = 0.0;
            double edgeAngle;
            int halfExtent;
            if (absBearing < cornerBearing) {
                edgeAngle = 1.5707963267948966 - bearing;
                halfExtent = 560325403 * obj.height / 2;
            } else {
                halfExtent = 1280928277 * obj.width / 2;
                edgeAngle = bearing;
            }
            int edgeDistance = Math.abs((int) (-(halfExtent * Math.sin(1.5707963267948966) / Math.sin(edgeAngle))));
            ComponentRegistry.cacheEntries[index].drawRotated(0.0f + (1280928277 * obj.width / 2.0f + x), y + 560325403 * obj.height / 2.0f - 0.0f, ComponentRegistry.cacheEntries[index].getWidth() / 2.0f, edgeDistance, 4096, (int) (65535.0 * (-bearing / 6.283185307179586)));
        } else if (null != span) {
            model.drawMaskedAt(px + x, y + py, span.source, x, y);
        } else {
            model.draw(px + x, py + y);
        }
    }

    /**
     * Draws the map scene sprite of def with its left edge at x. Precondition: def.shadowSize
     * names an entry present in mapScenes, and a scene with spriteId -1 draws nothing.
     */
    static void drawLocModel(CanvasRenderer canvas, ObjectDefinition5 def, int baseRotation, int x, int y) {
        // Looks up the map scene by the definition's scaled shadowSize; the record is used without
        // a null check.
        TintedSprite anim = (TintedSprite) ObjectDefinition2.mapScenes.getRecord(def.shadowSize * -1006733743, 1270345366);
        if (-1 == anim.spriteId * 726805327) {
            return;
        }
        int rot;
        // Definitions that are not collidable always use frame rotation 0, whatever baseRotation
        // is.
        if (def.isCollidable) {
            // Rotated definitions add the rotation offset to baseRotation and keep two bits, so baseRotation 3 with
            // offset 2 gives 1.
            rot = baseRotation + def.wallType * 1574722309 & 3;
        } else {
            rot = 0;
        }
        // A missing frame draws nothing.
        Sprite model = anim.getFrame(canvas, rot, def.flipped, (byte) 20);
        if (model == null) {
            return;
        }
        // The footprint width and height come from the scaled ambientLight and contrast values;
        // odd rotations swap them, so 1 by 2 tiles turned a quarter becomes 2 by 1.
        int w = 1268289173 * def.ambientLight;
        int h = def.contrast * 526263451;
        if (1 == (rot & 1)) {
            w = 526263451 * def.contrast;
            h = def.ambientLight * 1268289173;
        }
        int mw = model.getWidth();
        int mh = model.getHeight();
        // A flipped scene is stretched to the footprint at 4 pixels per tile instead of keeping
        // its own size: 2 by 1 tiles draws 8 by 4 pixels.
        if (anim.flipped) {
            mw = 4 * w;
            mh = 4 * h;
        }
        if (17632781 * anim.tintColor != 0) {
            // The top moves up by h - 1 tiles, so a footprint 2 tall starts 4 pixels above y. The
            // tint is forced fully opaque.
            model.drawScaled(x, y - 4 * (h - 1), mw, mh, 0, 0xff000000 | 17632781 * anim.tintColor, 1);
        } else {
            model.drawScaled(x, y - 4 * (h - 1), mw, mh);
        }
    }

    /**
     * Same single write as setReachable.
     */
    static void setReachableFlag(int x, int y, boolean flag) {
        client.regionFlags[x][y] = flag;
    }

    // In-place quicksort of keys in [lo, hi], moving each value along with its key.
    static void sortByKey(long[] keys, int[] values, int lo, int hi, int unused) {
        try {
            if (lo < hi) {
                // The middle element is the pivot; it is swapped to hi so the partition loop can
                // run over lo to hi - 1.
                int mid = (hi + lo) / 2;
                int left = lo;
                long pivot = keys[mid];
                keys[mid] = keys[hi];
                keys[hi] = pivot;
                int tmpVal = values[mid];
                values[mid] = values[hi];
                values[hi] = tmpVal;
                // Ties alternate sides: for odd k the test becomes keys[k] <= pivot and for even k
                // keys[k] < pivot, so a run of equal keys splits roughly in half. When the pivot
                // is Long.MAX_VALUE the mask is 0, because pivot + 1 would wrap to Long.MIN_VALUE
                // and send nothing left.
                int mask = Long.MAX_VALUE == pivot ? 0 : 1;
                // Everything at indices lo to left - 1 has passed the test; left marks the next
                // free spot on the smaller side.
                for (int k = lo; k < hi; k++) {
                    if (keys[k] < pivot + (k & mask)) {
                        long tk = keys[k];
                        keys[k] = keys[left];
                        keys[left] = tk;
                        int tv = values[k];
                        values[k] = values[left];
                        values[left++] = tv;
                    }
                }
                // Puts the pivot into its final slot at left and moves the element that was there
                // to hi; its value travels with it.
                keys[hi] = keys[left];
                keys[left] = pivot;
                values[hi] = values[left];
                values[left] = tmpVal;
                // Recurses on both sides without the pivot; a range with lo >= hi, empty or
                // single, returns at once.
                SceneRenderer.sortByKey(keys, values, lo, left - 1, -2097790917);
                SceneRenderer.sortByKey(keys, values, left + 1, hi, -298656749);
            }
        } catch (RuntimeException e) {
            // Runtime exceptions are wrapped by ErrorReporter with a location label and rethrown;
            // each handler below wraps them the same way.
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ai.j(").append(')').toString());
        }
    }

    /**
     * Hands the chosen frame's definition and the state to CacheManager.queueEvent, using
     * secondaryFrame when useSecondary is set and primaryFrame otherwise.
     */
    static final void handleCallback(ClientScriptState state, byte dummy) {
        try {
            CacheManager.queueEvent((state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition, state, (byte) -84);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ai.kt(").append(')').toString());
        }
    }

    /**
     * Takes one int argument from the script and writes 1 to activeChannel if it equals 1, else 0,
     * then applies graphics flags, marks scene data for a reset and saves settings.
     */
    static final void handleDisconnect(ClientScriptState state, int unused) {
        try {
            // intStackSize shrinks first and its new scaled value indexes the argument, the
            // reverse of handlePushValue, which grows the size and writes one below; any argument
            // other than 1, such as 2, is stored as 0.
            ConfigRegistry.current.writeState(ConfigRegistry.current.activeChannel, state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1 ? 1 : 0, -1066467042);
            ObjectDecoder.applyGraphicsFlags((byte) -85);
            client.world.getSceneData((byte) 65).flagPendingReset(-1049515926);
            // If saving throws, preferencesDirty keeps its value because the clear comes
            // afterwards.
            ClientSettings.saveSettingsFile();
            client.preferencesDirty = false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ai.aov(").append(')').toString());
        }
    }

    /**
     * Takes one int argument and stores it as selectedChannel, saving settings only when it
     * differs from the current value, so repeating a value causes no file write.
     */
    static final void handleSetIndex(ClientScriptState state, byte dummy) {
        try {
            int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // The current value is read before writing, so an equal argument leaves
            // preferencesDirty as it was.
            if (ConfigRegistry.current.selectedChannel.getValue(15072908) != value) {
                ConfigRegistry.current.writeState(ConfigRegistry.current.selectedChannel, value, 1978708751);
                ClientSettings.saveSettingsFile();
                client.preferencesDirty = false;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ai.apo(").append(')').toString());
        }
    }

    /**
     * Decodes the whole array through CharTable2.decodeBytesToString; a null array throws
     * NullPointerException at bytes.length, which is wrapped like any other runtime exception.
     */
    public static String decodeBytesToText(byte[] bytes, byte dummy) {
        try {
            return CharTable2.decodeBytesToString(bytes, 0, bytes.length, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ai.j(").append(')').toString());
        }
    }

    /**
     * Takes one int argument and switches the toolkit to it through ToolkitSwitch.setToolkit.
     */
    static final void handleSetMode(ClientScriptState state, byte dummy) {
        try {
            int mode = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // Only 0, 1, 3, 4 and 5 pass unchanged; negative values, values above 5, and 2 become
            // 3, so 7 switches to toolkit 3.
            if (mode < 0 || mode > 5 || mode == 2) {
                mode = 3;
            }
            ToolkitSwitch.setToolkit(mode, false, 2079040578);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ai.aoo(").append(')').toString());
        }
    }

    /**
     * Turns TwitchState off, drops the current source and loading state, empties both queues and
     * clears the cached handler's buffers.
     */
    static void resetCaches(byte dummy) {
        try {
            TwitchState.enabled = false;
            SourceWrapper.current = null;
            LoadingState.current = null;
            TwitchState.pendingQueue.clear();
            TwitchState.deferredQueue.clear();
            ScriptOps3.cachedHandler.clearBuffers();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ai.q(").append(')').toString());
        }
    }

    /**
     * Grows the int stack by one and writes client.language's index into the slot just below the
     * new scaled size, the top slot a later read takes first.
     */
    static final void handlePushValue(ClientScriptState state, byte dummy) {
        try {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.language.getIndex();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ai.wt(").append(')').toString());
        }
    }
}
