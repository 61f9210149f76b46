/*
 * Culls and tests scene geometry against a software depth buffer for a tiled, multi-level scene.
 * Occluder quads come from three sources: decor boxes, diagonal walls, and long runs of per-tile x
 * and z walls that the ground rebuild merges. Each frame a render method keeps the occluders that
 * are near and in view, projects them, and rasterizes them into a buffer at one third of the view
 * size. Tile, box, wall and ground queries then rasterize test triangles against that buffer, and
 * per-tile answers are cached under the camera's cull-cycle stamp. A render call must come before
 * the queries, because it stores the static renderContext that every projection reads and it fills
 * the buffer.
 */
package unnamed;

/**
 * All state is per instance except renderContext, which is static and so shared by every
 * SceneCuller.
 */
public class SceneCuller {
    /**
     * Limits how far a merged wall run may grow. The merge loops test end - start <= MAX_SPAN
     * before each step, so a run can stop at end - start of MAX_SPAN + 1, which is twelve tiles.
     */
    static final int MAX_SPAN = 10;
    /**
     * Ratio between the view and the depth buffer: renderOccluders sizes depthBuffer at view size
     * / 3 and projectPoint divides projected x and y by the same value, so both work in one
     * coordinate space.
     */
    static final float PROJECTION_SCALE = 3.0F;
    /**
     * Visibility queries answer false while rasterizer.coverage is below this; renderOccluders
     * resets coverage to 0 each frame.
     */
    static final int MIN_RASTER_STATE = 102;

    /**
     * Set by cullPolygon and both render methods to the context they receive; projectPoint reads
     * whichever context was stored last.
     */
    static CanvasRenderer renderContext;

    /**
     * Supplies the tiles, height maps, camera position and tile, view radius, visibleTiles window
     * and cull cycle that every test reads.
     */
    EngineContext camera;

    /**
     * Checked together with ready by every render and query method: when false, renders leave no
     * visible occluders and queries answer false. The constructor builds the rasterizer only while
     * this is true.
     */
    public boolean occlusionEnabled = true;
    /**
     * Draws occluder triangles into the buffer and answers triangle tests; its coverage field
     * gates every query.
     */
    OcclusionRasterizer rasterizer;
    /**
     * Filled by renderContext.fillViewSize with the view width and height.
     */
    int[] screenSize;
    /**
     * Starts at -1 so the first render always allocates depthBuffer.
     */
    int bufferWidth;
    int bufferHeight;
    /**
     * Holds bufferWidth * bufferHeight ints, reset to Integer.MAX_VALUE before occluders are
     * drawn; it is reallocated only when the scaled view size changes.
     */
    int[] depthBuffer;
    /**
     * Gates the profiler marks at the start and end of each render.
     */
    boolean profilingEnabled;

    /**
     * False until the first ground rebuild. After that, markWall rebuilds at once on each x or z
     * wall change.
     */
    boolean dirty;
    /**
     * Checked together with occlusionEnabled; the constructor sets it to true.
     */
    boolean ready;
    /**
     * Scratch output of projectPoint that every projection overwrites, so callers copy its three
     * values before projecting again.
     */
    float[] projectedPoint;

    /**
     * Indexed [level][x][z]. A slot holds the positive cycle stamp when its tile tested visible
     * this cycle, the negated stamp when it tested hidden, and any other value when it is
     * untested.
     */
    int[][][] visibilityCache;

    /**
     * A type 4 occluder is dropped unless its first vertex lies more than this far from the camera
     * in y.
     */
    int cullRange;
    /**
     * Type 1 and type 2 occluders nearer than this to the camera along their plane axis are
     * dropped; types 8 and 16 are dropped only when they are this near on both axes.
     */
    int cullDistance;
    /**
     * Parallel clip-box arrays that share one index with clipHeightMax; an entry whose
     * clipHeightMax is -1000000 is skipped.
     */
    int[] clipZMax;
    int[] clipHeightMax;
    int[] clipZMin;
    int[] clipXMin;
    int[] clipXMax;

    /**
     * Fixed-capacity lists, each paired with a count of its leading entries in use. Decor entries
     * come from addDecorOccluder, ground entries from the ground rebuild, and wall entries from
     * markWall types 8 and 16.
     */
    Occluder[] decorOccluders;
    Occluder[] groundOccluders;
    Occluder[] wallOccluders;
    /**
     * Rebuilt by cullPolygon on each render; it holds the occluders that passed every check and
     * whose four screen vertices have been filled.
     */
    Occluder[] visibleOccluders;

    int decorCount;
    int groundCount;
    int wallCount;
    int visibleCount;

    /**
     * Starts ready and enabled with empty occluder lists. dirty stays false, so wall marks made
     * before the first rebuild are only recorded on tiles.
     */
    SceneCuller(EngineContext scene) {
        this.ready = true;
        this.dirty = false;
        this.visibleCount = 0;
        this.projectedPoint = new float[3];
        this.screenSize = new int[2];
        this.bufferWidth = -1;
        this.bufferHeight = -1;
        this.profilingEnabled = true;
        // Both thresholds start from the same tileSize expression.
        this.cullDistance = scene.tileSize * 290252919;
        this.cullRange = scene.tileSize * 290252919;

        this.camera = scene;
        this.decorOccluders = new Occluder[520];
        this.decorCount = 0;

        this.groundOccluders = new Occluder[2041];
        this.groundCount = 0;
        this.wallOccluders = new Occluder[1018];
        this.wallCount = 0;
        this.visibleOccluders = new Occluder[1037];
        this.visibleCount = 0;
        // Sized by the scene's level count, with one extra entry on each horizontal axis beyond
        // the x and z counts.
        this.visibilityCache = new int[this.camera.levelCount * -1786074807][this.camera.sizeX * 24531685 + 1][this.camera.sizeZ * 2034971837 + 1];
        this.dirty = false;
        this.occlusionEnabled = true;
        // occlusionEnabled was set just above, so this branch always runs and the rasterizer
        // receives this culler.
        if(this.occlusionEnabled) {
            this.rasterizer = new OcclusionRasterizer(this);
        }
    }

    /**
     * Types 8 and 16 remove the first wall occluder of that type and level whose min or max tile
     * equals (x, z). Any other type clears the tile's x wall (type 1) or z wall (type 2) height
     * and then rebuilds every ground occluder. The rebuild runs even when the tile is absent or
     * the type is neither 1 nor 2.
     */
    public void removeOccluder(int type, int level, int x, int z) {
        if(type == 8 || type == 16) {
            for(int i = 0; i < this.wallCount; ++i) {
                Occluder occluder = this.wallOccluders[i];
                // A match on either end tile counts, so the wall can be named by its min tile or
                // its max tile.
                if(occluder.type == type && occluder.level == level && (occluder.minTileX == x && occluder.minTileZ == z || occluder.maxTileX == x && occluder.maxTileZ == z)) {
                    if(i != this.wallCount) {
                        // Shifts every later slot down by one to close the gap; the last array
                        // slot keeps its old reference, which now lies past wallCount.
                        System.arraycopy(this.wallOccluders, i + 1, this.wallOccluders, i, this.wallOccluders.length - (i + 1));
                    }

                    // Only the first match is removed, so duplicates need further calls.
                    --this.wallCount;
                    return;
                }
            }
            return;
        } else {
            Tile2 tile = this.camera.tiles[level][x][z];
            if(tile != null) {
                if(type == 1) {
                    tile.xWallHeight = 0;
                } else if(type == 2) {
                    tile.zWallHeight = 0;
                }
            }

            // The rebuild rescans every tile, so clearing one height here can change how
            // neighbouring walls merge.
            this.rebuildGroundOccluders();
        }
    }

    /**
     * Behaves like removeOccluder, step for step.
     */
    public void removeOccluderAt(int occluderType, int level, int x, int z) {
        if(occluderType == 8 || occluderType == 16) {
            for(int i = 0; i < this.wallCount; ++i) {
                Occluder occluder = this.wallOccluders[i];
                if(occluder.type == occluderType && occluder.level == level && (occluder.minTileX == x && occluder.minTileZ == z || occluder.maxTileX == x && occluder.maxTileZ == z)) {
                    if(i != this.wallCount) {
                        System.arraycopy(this.wallOccluders, i + 1, this.wallOccluders, i, this.wallOccluders.length - (i + 1));
                    }

                    --this.wallCount;
                    return;
                }
            }
            return;
        } else {
            Tile2 tile = this.camera.tiles[level][x][z];
            if(tile != null) {
                if(occluderType == 1) {
                    tile.xWallHeight = 0;
                } else if(occluderType == 2) {
                    tile.zWallHeight = 0;
                }
            }

            this.rebuildGroundOccluders();
        }
    }

    /**
     * Records a wall on tile (x, z) at heightLevel. Types 8 and 16 become diagonal wall occluders
     * at once. Other types are stored as height and offset on the tile and reach the occluder
     * lists only through a ground rebuild.
     */
    public void markWall(int type, int heightLevel, int x, int z, int height, int offset) {
        // A missing tile is created first; types other than 1 and 2 only create it.
        if(type != 8 && type != 16) {
            Tile2 tile = this.camera.tiles[heightLevel][x][z];
            if(tile == null) {
                this.camera.tiles[heightLevel][x][z] = tile = new Tile2(heightLevel);
            }

            if(type == 1) {
                // The casts to short wrap values outside the short range. Heights must be positive
                // to be merged, because the rebuild marks only positive heights as pending.
                tile.xWallHeight = (short)height;
                tile.xWallOffset = (short)offset;
            } else if(type == 2) {
                tile.zWallHeight = (short)height;
                tile.zWallOffset = (short)offset;
            }

            // Before the first rebuild dirty is false, so marks accumulate without triggering a
            // rebuild each time.
            if(this.dirty) {
                this.rebuildGroundOccluders();
            }

        } else {
            // Type 8 spans the tile from corner (x0, z0) to the opposite corner (x1, z1). Type 16
            // spans the other diagonal, from (x0 + size, z0) to (x0, z1).
            if(type == 8) {
                int x0 = x << -2032639041 * this.camera.tileShift;
                int x1 = x0 + 290252919 * this.camera.tileSize;
                int z0 = z << -2032639041 * this.camera.tileShift;
                int z1 = z0 + 290252919 * this.camera.tileSize;
                // Ground heights are read at the two corners that the diagonal joins.
                int heightEdge0 = this.camera.heightMaps[heightLevel].getHeight(x, z, (byte)24);
                int heightEdge1 = this.camera.heightMaps[heightLevel].getHeight(x + 1, z + 1, (byte)24);
                // Vertices 0 and 1 lie at ground height, and vertices 2 and 3 at that height minus
                // the wall height, so the upper edge has the lower y values. Vertex 3 sits above
                // vertex 0 and vertex 2 above vertex 1.
                this.wallOccluders[this.wallCount++] = new Occluder(this.camera, type, heightLevel, x0, x1, x1, x0, heightEdge0, heightEdge1, heightEdge1 - height, heightEdge0 - height, z0, z1, z1, z0);
            } else {
                int x0 = (x << -2032639041 * this.camera.tileShift) + 290252919 * this.camera.tileSize;
                int x1 = x0 - 290252919 * this.camera.tileSize;
                int z0 = z << -2032639041 * this.camera.tileShift;
                int z1 = z0 + 290252919 * this.camera.tileSize;
                // For this diagonal the corners are (x + 1, z) and (x, z + 1).
                int heightEdge0 = this.camera.heightMaps[heightLevel].getHeight(x + 1, z, (byte)24);
                int heightEdge1 = this.camera.heightMaps[heightLevel].getHeight(x, z + 1, (byte)24);
                this.wallOccluders[this.wallCount++] = new Occluder(this.camera, type, heightLevel, x0, x1, x1, x0, heightEdge0, heightEdge1, heightEdge1 - height, heightEdge0 - height, z0, z1, z1, z0);
            }

        }
    }

    /**
     * The twelve coordinates are grouped as in markWall's calls, four x, then four y, then four z,
     * so vertex 0 is (minX, minY, minZ) and vertex 2 is (maxX, maxY, maxZ).
     */
    public void addDecorOccluder(int type, int level, int minX, int maxX, int minZ, int maxZ, int minY, int maxY) {
        this.decorOccluders[this.decorCount++] = new Occluder(this.camera, type, level, minX, maxX, maxX, minX, minY, maxY, maxY, minY, minZ, minZ, maxZ, maxZ);
    }

    /**
     * Like reset and flush, this only performs a full ground rebuild.
     */
    public void invalidate() {
        this.rebuildGroundOccluders();
    }

    /**
     * Behaves like removeOccluder; the last parameter is named y but is used as the tile's z
     * index.
     */
    public void removeWall(int type, int heightLevel, int x, int y) {
        if(type == 8 || type == 16) {
            for(int i = 0; i < this.wallCount; ++i) {
                Occluder occluder = this.wallOccluders[i];
                if(occluder.type == type && occluder.level == heightLevel && (occluder.minTileX == x && occluder.minTileZ == y || occluder.maxTileX == x && occluder.maxTileZ == y)) {
                    if(i != this.wallCount) {
                        System.arraycopy(this.wallOccluders, i + 1, this.wallOccluders, i, this.wallOccluders.length - (i + 1));
                    }

                    --this.wallCount;
                    return;
                }
            }
        } else {
            Tile2 tile = this.camera.tiles[heightLevel][x][y];
            if(tile != null) {
                if(type == 1) {
                    tile.xWallHeight = 0;
                } else if(type == 2) {
                    tile.zWallHeight = 0;
                }
            }

            this.rebuildGroundOccluders();
        }
    }

    /**
     * Rebuilds every ground occluder from the per-tile x and z wall heights. A first pass makes
     * each positive height negative to mark it pending. A second pass takes each pending tile,
     * grows a run along the wall's line through matching neighbours on level ground, and emits one
     * occluder for the run. It then flips the run's heights back to positive, so later tiles in
     * that run do not emit again.
     */
    void rebuildGroundOccluders() {
        // Old entries are set to null; the arrays themselves are reused.
        for(int i = 0; i < this.groundCount; ++i) {
            this.groundOccluders[i] = null;
        }

        this.groundCount = 0;

        // Mark every wall height as pending by making it negative
        for(int level = 0; level < this.camera.levelCount * -1786074807; ++level) {
            for(int z = 0; z < this.camera.sizeX * 24531685; ++z) {
                for(int x = 0; x < this.camera.sizeZ * 2034971837; ++x) {
                    Tile2 tile = this.camera.tiles[level][x][z];
                    if(tile != null) {
                        if(tile.xWallHeight > 0) {
                            tile.xWallHeight *= -1;
                        }

                        if(tile.zWallHeight > 0) {
                            tile.zWallHeight *= -1;
                        }
                    }
                }
            }
        }

        // Merge runs of matching pending walls into single occluders
        for(int level = 0; level < this.camera.levelCount * -1786074807; ++level) {
            for(int z = 0; z < this.camera.sizeX * 24531685; ++z) {
                for(int x = 0; x < this.camera.sizeZ * 2034971837; ++x) {
                    Tile2 tile = this.camera.tiles[level][x][z];
                    if(tile != null) {
                        // When level 0 at this position has a bridgeTile, the occluder's heights
                        // come from the height map one level up.
                        int onBridge = this.camera.tiles[0][x][z] != null && this.camera.tiles[0][x][z].bridgeTile != null ? 1 : 0;
                        // An x wall lies at a fixed x and runs along z, so its run grows through
                        // neighbouring z indexes.
                        if(tile.xWallHeight < 0) {
                            int start = z;
                            int end = z;
                            int startLevel = level;
                            int endLevel = level;
                            Tile2 prev = this.camera.tiles[level][x][start - 1];
                            int baseHeight = this.camera.heightMaps[level].getHeight(x, z, (byte)24);
                            // Grows backwards while the neighbour is non-null and still pending,
                            // has the same height and offset, and has ground at its index and the
                            // index before it equal to baseHeight. Example: a tile at z = 20 on
                            // flat ground, with matching walls at z 0..40, moves start down to 9,
                            // where end - start reaches 11 and the span test stops it.
                            for(; start > 0 && prev != null && prev.xWallHeight < 0 && prev.xWallHeight == tile.xWallHeight && prev.xWallOffset == tile.xWallOffset && baseHeight == this.camera.heightMaps[level].getHeight(x, start - 1, (byte)24) && (start - 1 <= 0 || baseHeight == this.camera.heightMaps[level].getHeight(x, start - 2, (byte)24)) && end - start <= MAX_SPAN; start--, prev = this.camera.tiles[level][x][start - 1]) {
                            }

                            Tile2 next = this.camera.tiles[level][x][end + 1];
                            // Forward growth uses the same tests. A run already stretched
                            // backwards to end - start = 11 does not grow forwards.
                            for(; end < this.camera.sizeZ * 2034971837 && next != null && next.xWallHeight < 0 && next.xWallHeight == tile.xWallHeight && next.xWallOffset == tile.xWallOffset && baseHeight == this.camera.heightMaps[level].getHeight(x, end + 1, (byte)24) && (end + 1 >= this.camera.sizeZ * 2034971837 || baseHeight == this.camera.heightMaps[level].getHeight(x, end + 2, (byte)24)) && end - start <= MAX_SPAN; end++, next = this.camera.tiles[level][x][end + 1]) {
                            }

                            // startLevel and endLevel both stay at level, so levelSpan is 1.
                            int levelSpan = endLevel - startLevel + 1;
                            int startHeight = this.camera.heightMaps[onBridge != 0 ? startLevel + 1 : startLevel].getHeight(x, start, (byte)24);
                            // xWallHeight is still negative here, so the top lies that many units
                            // below startHeight in y, the same convention markWall uses with
                            // heightEdge - height.
                            int startTop = startHeight + tile.xWallHeight * levelSpan;
                            // Read at end + 1, the far edge of the last tile in the run.
                            int endHeight = this.camera.heightMaps[onBridge != 0 ? startLevel + 1 : startLevel].getHeight(x, end + 1, (byte)24);
                            int endTop = endHeight + tile.xWallHeight * levelSpan;
                            // The shift turns tile indexes into world positions; endZ adds one
                            // tile width so the quad covers the whole last tile.
                            int wallX = x << this.camera.tileShift * -2032639041;
                            int startZ = start << this.camera.tileShift * -2032639041;
                            int endZ = (end << this.camera.tileShift * -2032639041) + this.camera.tileSize * 290252919;
                            // Builds a type 1 quad in the plane x = wallX + offset. Vertex 0 is at
                            // (startZ, startHeight), vertex 1 at (endZ, endHeight), vertex 2 at
                            // the end top and vertex 3 at the start top.
                            this.groundOccluders[this.groundCount++] = new Occluder(this.camera, 1, endLevel, wallX + tile.xWallOffset, wallX + tile.xWallOffset, wallX + tile.xWallOffset, wallX + tile.xWallOffset, startHeight, endHeight, endTop, startTop, startZ, endZ, endZ, startZ);

                            // Flipping the run back to positive stops its later tiles from
                            // starting another occluder; every tile touched here was checked as
                            // non-null by the growth loops.
                            for(int l = startLevel; l <= endLevel; ++l) {
                                for(int t = start; t <= end; ++t) {
                                    this.camera.tiles[l][x][t].xWallHeight *= -1;
                                }
                            }
                        }

                        // A z wall lies at a fixed z and runs along x; the same steps follow with
                        // the axes swapped and occluder type 2.
                        if(tile.zWallHeight < 0) {
                            int start = x;
                            int end = x;
                            int startLevel = level;
                            int endLevel = level;
                            Tile2 prev = this.camera.tiles[level][start - 1][z];
                            int baseHeight = this.camera.heightMaps[level].getHeight(x, z, (byte)24);
                            for(; start > 0 && prev != null && prev.zWallHeight < 0 && prev.zWallHeight == tile.zWallHeight && prev.zWallOffset == tile.zWallOffset && baseHeight == this.camera.heightMaps[level].getHeight(start - 1, z, (byte)24) && (start - 1 <= 0 || baseHeight == this.camera.heightMaps[level].getHeight(start - 2, z, (byte)24)) && end - start <= MAX_SPAN; start--, prev = this.camera.tiles[level][start - 1][z]) {
                            }

                            Tile2 next = this.camera.tiles[level][end + 1][z];
                            for(; end < this.camera.sizeX * 24531685 && next != null && next.zWallHeight < 0 && next.zWallHeight == tile.zWallHeight && next.zWallOffset == tile.zWallOffset && baseHeight == this.camera.heightMaps[level].getHeight(end + 1, z, (byte)24) && (end + 1 >= this.camera.sizeX * 24531685 || baseHeight == this.camera.heightMaps[level].getHeight(end + 2, z, (byte)24)) && end - start <= MAX_SPAN; end++, next = this.camera.tiles[level][end + 1][z]) {
                            }

                            int levelSpan = endLevel - startLevel + 1;
                            int startHeight = this.camera.heightMaps[onBridge != 0 ? startLevel + 1 : startLevel].getHeight(start, z, (byte)24);
                            int startTop = startHeight + tile.zWallHeight * levelSpan;
                            int endHeight = this.camera.heightMaps[onBridge != 0 ? startLevel + 1 : startLevel].getHeight(end + 1, z, (byte)24);
                            int endTop = endHeight + tile.zWallHeight * levelSpan;
                            int startX = start << this.camera.tileShift * -2032639041;
                            int endX = (end << this.camera.tileShift * -2032639041) + this.camera.tileSize * 290252919;
                            int wallZ = z << this.camera.tileShift * -2032639041;
                            // Builds a type 2 quad in the plane z = wallZ + offset, spanning
                            // startX to endX.
                            this.groundOccluders[this.groundCount++] = new Occluder(this.camera, 2, endLevel, startX, endX, endX, startX, startHeight, endHeight, endTop, startTop, wallZ + tile.zWallOffset, wallZ + tile.zWallOffset, wallZ + tile.zWallOffset, wallZ + tile.zWallOffset);

                            for(int l = startLevel; l <= endLevel; ++l) {
                                for(int t = start; t <= end; ++t) {
                                    this.camera.tiles[l][t][z].zWallHeight *= -1;
                                }
                            }
                        }
                    }
                }
            }
        }

        // From now on, markWall rebuilds on each x or z wall change.
        this.dirty = true;
    }

    /**
     * Decides whether one occluder is drawn this frame; if so, it fills the occluder's screen
     * vertices and appends it to visibleOccluders. Each early return drops the occluder for this
     * frame only.
     */
    void cullPolygon(CanvasRenderer ctx, Occluder occluder, int occluderPlane) {
        renderContext = ctx;
        // While clip boxes are set, occluders at or above occluderPlane are dropped when they
        // overlap any active box.
        if(this.clipHeightMax != null && occluder.level >= occluderPlane) {
            for(int i = 0; i < this.clipHeightMax.length; ++i) {
                // The overlap test is loose on each axis: some vertex y is at or below the box's
                // max height, some vertex x is at or below xMax and some vertex, possibly another
                // one, is at or above xMin, and likewise for z.
                if(this.clipHeightMax[i] != -1000000 && (occluder.vertexY[0] <= this.clipHeightMax[i] || occluder.vertexY[1] <= this.clipHeightMax[i] || occluder.vertexY[2] <= this.clipHeightMax[i] || occluder.vertexY[3] <= this.clipHeightMax[i]) && (occluder.vertexX[0] <= this.clipXMax[i] || occluder.vertexX[1] <= this.clipXMax[i] || occluder.vertexX[2] <= this.clipXMax[i] || occluder.vertexX[3] <= this.clipXMax[i]) && (occluder.vertexX[0] >= this.clipXMin[i] || occluder.vertexX[1] >= this.clipXMin[i] || occluder.vertexX[2] >= this.clipXMin[i] || occluder.vertexX[3] >= this.clipXMin[i]) && (occluder.vertexZ[0] <= this.clipZMax[i] || occluder.vertexZ[1] <= this.clipZMax[i] || occluder.vertexZ[2] <= this.clipZMax[i] || occluder.vertexZ[3] <= this.clipZMax[i]) && (occluder.vertexZ[0] >= this.clipZMin[i] || occluder.vertexZ[1] >= this.clipZMin[i] || occluder.vertexZ[2] >= this.clipZMin[i] || occluder.vertexZ[3] >= this.clipZMin[i])) {
                    return;
                }
            }
        }

        if(occluder.type == 1) {
            // Converts the tile to an index into visibleTiles centred on the camera: tile minus
            // camera tile plus radius, valid from 0 to twice the radius. With a camera tile value
            // of 100 and a radius value of 25, tile 90 maps to 15 and tile 130 maps to 55, which
            // is outside.
            int tileX = occluder.minTileX - this.camera.cameraTileX * -1266371417 + this.camera.viewRadius * -358475209;
            // A type 1 quad lies at a single x, so only its z range is clamped; an x outside the
            // window drops the occluder.
            if(tileX >= 0 && tileX <= this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209) {
                int tileZ = occluder.minTileZ - this.camera.cameraTileZ * -1176504863 + this.camera.viewRadius * -358475209;
                // A start before the window is clamped to 0 and one past the window drops the
                // occluder; the end below is clamped the opposite way.
                if(tileZ < 0) {
                    tileZ = 0;
                } else if(tileZ > this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209) {
                    return;
                }

                int maxTileZ = occluder.maxTileZ - this.camera.cameraTileZ * -1176504863 + this.camera.viewRadius * -358475209;
                if(maxTileZ > this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209) {
                    maxTileZ = this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209;
                } else if(maxTileZ < 0) {
                    return;
                }

                int visible = 0;
                // The occluder is kept when any tile in the clamped z range is marked visible.
                while(tileZ <= maxTileZ) {
                    if(this.camera.visibleTiles[tileX][tileZ++]) {
                        visible = 1;
                        break;
                    }
                }

                if(visible == 0) {
                    return;
                }

                // Distance from the camera to the wall plane along x; walls nearer than
                // cullDistance are dropped.
                float dist = this.camera.cameraX * 698570323 - occluder.vertexX[0];
                if(dist < 0.0F) {
                    dist *= -1.0F;
                }

                if(dist < this.cullDistance) {
                    return;
                }

                // All four corners must project at or beyond the near limit. Any failure drops the
                // occluder, but corners projected before the failure keep their new screen values.
                if(!this.projectVertex(occluder, 0)) {
                    return;
                }

                if(!this.projectVertex(occluder, 1)) {
                    return;
                }

                if(!this.projectVertex(occluder, 2)) {
                    return;
                }

                if(!this.projectVertex(occluder, 3)) {
                    return;
                }

                // The count restarts at 0 at the start of each render.
                this.visibleOccluders[this.visibleCount++] = occluder;
                return;
            }
            return;
        }

        // Type 2 mirrors type 1 with x and z swapped: a fixed z, a clamped x range and a distance
        // measured along z.
        if(occluder.type == 2) {
            int tileZ = occluder.minTileZ - this.camera.cameraTileZ * -1176504863 + this.camera.viewRadius * -358475209;
            if(tileZ >= 0 && tileZ <= this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209) {
                int tileX = occluder.minTileX - this.camera.cameraTileX * -1266371417 + this.camera.viewRadius * -358475209;
                if(tileX < 0) {
                    tileX = 0;
                } else if(tileX > this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209) {
                    return;
                }

                int maxTileX = occluder.maxTileX - this.camera.cameraTileX * -1266371417 + this.camera.viewRadius * -358475209;
                if(maxTileX > this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209) {
                    maxTileX = this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209;
                } else if(maxTileX < 0) {
                    return;
                }

                int visible = 0;
                while(tileX <= maxTileX) {
                    if(this.camera.visibleTiles[tileX++][tileZ]) {
                        visible = 1;
                        break;
                    }
                }

                if(visible == 0) {
                    return;
                }

                float dist = this.camera.cameraZ * -459610483 - occluder.vertexZ[0];
                if(dist < 0.0F) {
                    dist *= -1.0F;
                }

                if(dist < this.cullDistance) {
                    return;
                }

                if(!this.projectVertex(occluder, 0)) {
                    return;
                }

                if(!this.projectVertex(occluder, 1)) {
                    return;
                }

                if(!this.projectVertex(occluder, 2)) {
                    return;
                }

                if(!this.projectVertex(occluder, 3)) {
                    return;
                }

                this.visibleOccluders[this.visibleCount++] = occluder;
                return;
            }
            return;
        }

        // Types other than 1, 2, 4, 8 and 16 return here without being used.
        if(occluder.type != 16 && occluder.type != 8) {
            if(occluder.type == 4) {
                // A type 4 occluder is kept only when its first vertex exceeds the camera y by
                // more than cullRange; the signed difference is compared, with no absolute value
                // taken.
                if((float)(occluder.vertexY[0] - this.camera.cameraY * -1264671171) <= this.cullRange) {
                    return;
                }

                // Both axis ranges are clamped into the window; an occluder lying wholly outside
                // on either axis is dropped.
                int minTileZ = occluder.minTileZ - this.camera.cameraTileZ * -1176504863 + this.camera.viewRadius * -358475209;
                if(minTileZ < 0) {
                    minTileZ = 0;
                } else if(minTileZ > this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209) {
                    return;
                }

                int maxTileZ = occluder.maxTileZ - this.camera.cameraTileZ * -1176504863 + this.camera.viewRadius * -358475209;
                if(maxTileZ > this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209) {
                    maxTileZ = this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209;
                } else if(maxTileZ < 0) {
                    return;
                }

                int minTileX = occluder.minTileX - this.camera.cameraTileX * -1266371417 + this.camera.viewRadius * -358475209;
                if(minTileX < 0) {
                    minTileX = 0;
                } else if(minTileX > this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209) {
                    return;
                }

                int maxTileX = occluder.maxTileX - this.camera.cameraTileX * -1266371417 + this.camera.viewRadius * -358475209;
                if(maxTileX > this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209) {
                    maxTileX = this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209;
                } else if(maxTileX < 0) {
                    return;
                }

                // The labelled break leaves both loops at the first visible tile.
                int visible = 0;

                search:
                for(int tileX = minTileX; tileX <= maxTileX; ++tileX) {
                    for(int tileZ = minTileZ; tileZ <= maxTileZ; ++tileZ) {
                        if(this.camera.visibleTiles[tileX][tileZ]) {
                            visible = 1;
                            break search;
                        }
                    }
                }

                if(visible == 0) {
                    return;
                }

                if(!this.projectVertex(occluder, 0)) {
                    return;
                }

                if(!this.projectVertex(occluder, 1)) {
                    return;
                }

                if(!this.projectVertex(occluder, 2)) {
                    return;
                }

                if(!this.projectVertex(occluder, 3)) {
                    return;
                }

                this.visibleOccluders[this.visibleCount++] = occluder;
                return;
            }
            return;
        }

        // Types 8 and 16 cover one tile, which must lie inside the window and be marked visible.
        int tileX = occluder.minTileX - this.camera.cameraTileX * -1266371417 + this.camera.viewRadius * -358475209;
        if(tileX >= 0 && tileX <= this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209) {
            int tileZ = occluder.minTileZ - this.camera.cameraTileZ * -1176504863 + this.camera.viewRadius * -358475209;
            if(tileZ >= 0 && tileZ <= this.camera.viewRadius * -358475209 + this.camera.viewRadius * -358475209) {
                if(!this.camera.visibleTiles[tileX][tileZ]) {
                    return;
                }

                float dist = this.camera.cameraX * 698570323 - occluder.vertexX[0];
                if(dist < 0.0F) {
                    dist *= -1.0F;
                }

                float distZ = this.camera.cameraZ * -459610483 - occluder.vertexZ[0];
                if(distZ < 0.0F) {
                    distZ *= -1.0F;
                }

                // A diagonal is dropped only when the camera is near it on both axes.
                if(dist < this.cullDistance && distZ < this.cullDistance) {
                    return;
                }

                if(!this.projectVertex(occluder, 0)) {
                    return;
                }

                if(!this.projectVertex(occluder, 1)) {
                    return;
                }

                if(!this.projectVertex(occluder, 2)) {
                    return;
                }

                if(!this.projectVertex(occluder, 3)) {
                    return;
                }

                this.visibleOccluders[this.visibleCount++] = occluder;
            }
        }
    }

    /**
     * Projects one occluder corner and stores the result in the occluder's screen arrays. On
     * failure those arrays are left untouched and false is returned.
     */
    boolean projectVertex(Occluder occluder, int index) {
        if(!this.projectPoint(occluder.vertexX[index], occluder.vertexY[index], occluder.vertexZ[index])) {
            return false;
        } else {
            // The float-to-int cast truncates toward zero, and the cast to short then keeps only
            // the low 16 bits.
            occluder.screenX[index] = (short)((int)this.projectedPoint[0]);
            occluder.screenY[index] = (short)((int)this.projectedPoint[1]);
            occluder.screenZ[index] = (short)((int)this.projectedPoint[2]);
            return true;
        }
    }

    /**
     * Projects a world point into projectedPoint through the static renderContext and reports
     * whether the point lies at depth 50 or more.
     */
    final boolean projectPoint(int x, int y, int z) {
        renderContext.project((float)x, (float)y, (float)z, this.projectedPoint);
        // Points nearer than depth 50 are rejected, and their x and y are left unscaled.
        if(this.projectedPoint[2] < 50.0F) {
            return false;
        } else {
            // Scales to depthBuffer resolution: a projected x of 900 becomes 300.
            this.projectedPoint[0] /= PROJECTION_SCALE;
            this.projectedPoint[1] /= PROJECTION_SCALE;
            return true;
        }
    }

    /**
     * Tests a ground tile's surface against the buffer, with the result cached per cycle. It
     * answers false when culling is off, when coverage is low, or when the tile is cached as
     * hidden. Otherwise it answers from the cache or from a fresh test of two triangles, and
     * stores the fresh result.
     */
    boolean isTileVisible(int level, int x, int y) {
        if(this.occlusionEnabled && this.ready) {
            if(this.rasterizer.coverage < MIN_RASTER_STATE) {
                return false;
            } else {
                // Cache entries are stamped with the current cycle, positive when visible
                int cachedState = this.visibilityCache[level][x][y];
                // A stamp left from an earlier cycle matches neither value and falls through to a
                // fresh test.
                if(cachedState == -(this.camera.cullCycle * 42793839)) {
                    return false;
                } else if(cachedState == this.camera.cullCycle * 42793839) {
                    return true;
                } else if(this.camera.activeHeightMaps != this.camera.heightMaps) {
                    // The triangle corners are inset one unit from each tile edge.
                    int worldX = x << -2032639041 * this.camera.tileShift;
                    int worldZ = y << -2032639041 * this.camera.tileShift;
                    // Triangles (x, z), (x+1, z+1), (x, z+1) and (x, z), (x+1, z), (x+1, z+1)
                    // split the tile along a diagonal. Both must pass for the tile to count as
                    // visible, and && skips the second test when the first fails.
                    if(this.isTriangleVisible(worldX + 1, this.camera.activeHeightMaps[level].getHeight(x, y, (byte)24), worldZ + 1, worldX + 290252919 * this.camera.tileSize - 1, this.camera.activeHeightMaps[level].getHeight(x + 1, y + 1, (byte)24), worldZ + 290252919 * this.camera.tileSize - 1, worldX + 1, this.camera.activeHeightMaps[level].getHeight(x, y + 1, (byte)24), worldZ + 290252919 * this.camera.tileSize - 1) && this.isTriangleVisible(worldX + 1, this.camera.activeHeightMaps[level].getHeight(x, y, (byte)24), worldZ + 1, worldX + 290252919 * this.camera.tileSize - 1, this.camera.activeHeightMaps[level].getHeight(x + 1, y, (byte)24), worldZ + 1, worldX + 290252919 * this.camera.tileSize - 1, this.camera.activeHeightMaps[level].getHeight(x + 1, y + 1, (byte)24), worldZ + 290252919 * this.camera.tileSize - 1)) {
                        // A positive stamp marks the tile visible, and it matches only while
                        // cullCycle stays unchanged.
                        this.visibilityCache[level][x][y] = this.camera.cullCycle * 42793839;
                        return true;
                    } else {
                        this.visibilityCache[level][x][y] = -(this.camera.cullCycle * 42793839);
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Tests an object that covers a rectangle of tiles. A single-tile object needs its tile to be
     * visible and then its box to pass. A larger object is rejected when any covered tile is
     * cached as hidden this cycle; otherwise its box is tested, and untested tiles are not
     * computed.
     */
    boolean isBoundsVisible(int level, int minX, int maxX, int minZ, int maxZ, Sprite2 bounds) {
        if(this.occlusionEnabled && this.ready) {
            if(this.rasterizer.coverage < MIN_RASTER_STATE) {
                return false;
            } else if(minX >= 0 && minZ >= 0 && maxX < this.visibilityCache[level].length && maxZ < this.visibilityCache[level][minX].length) {
                if(minX == maxX && minZ == maxZ) {
                    if(!this.isTileVisible(level, minX, minZ)) {
                        return false;
                    } else {
                        return this.isBoxVisible(bounds);
                    }
                } else {
                    for(int x1 = minX; x1 <= maxX; ++x1) {
                        for(int z1 = minZ; z1 <= maxZ; ++z1) {
                            // Only a hidden stamp rejects here; untested and visible tiles fall
                            // through to the box test.
                            if(this.visibilityCache[level][x1][z1] == -(this.camera.cullCycle * 42793839)) {
                                return false;
                            }
                        }
                    }

                    if(!this.isBoxVisible(bounds)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Null bounds answer false; otherwise the min corner and the extents go to isCuboidVisible.
     */
    final boolean isBoxVisible(Sprite2 bounds) {
        if(bounds == null) {
            return false;
        }
        return this.isCuboidVisible(bounds.minX, bounds.minY, bounds.minZ, bounds.maxX - bounds.minX, bounds.maxY - bounds.minY, bounds.maxZ - bounds.minZ);
    }

    /**
     * Tests three faces of an axis-aligned box, two triangles each: the face at maxY, then one x
     * face and one z face chosen by the camera position. All six triangles must pass, and testing
     * stops at the first one that fails.
     */
    final boolean isCuboidVisible(int x, int y, int z, int width, int height, int depth) {
        int maxX = x + width;
        int maxY = y + height;
        int maxZ = z + depth;
        // The maxY face is split along its diagonal from (x, z) to (maxX, maxZ).
        if(!this.isTriangleVisible(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
            return false;
        }
        if(!this.isTriangleVisible(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
            return false;
        }
        // Only the faces turned toward the camera are tested
        if(x < this.camera.cameraX * 698570323) {
            if(!this.isTriangleVisible(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
                return false;
            }
            if(!this.isTriangleVisible(x, y, maxZ, x, y, z, x, maxY, z)) {
                return false;
            }
        } else {
            if(!this.isTriangleVisible(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
                return false;
            }
            if(!this.isTriangleVisible(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
                return false;
            }
        }
        // The same choice on z: the face at z when the box starts before the camera's z, otherwise
        // the face at maxZ.
        if(z < this.camera.cameraZ * -459610483) {
            if(!this.isTriangleVisible(x, y, z, maxX, maxY, z, x, maxY, z)) {
                return false;
            }
            if(!this.isTriangleVisible(x, y, z, maxX, y, z, maxX, maxY, z)) {
                return false;
            }
        } else {
            if(!this.isTriangleVisible(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
                return false;
            }
            if(!this.isTriangleVisible(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only performs a full ground rebuild.
     */
    public void reset() {
        this.rebuildGroundOccluders();
    }

    /**
     * Tests a wall-like object on tile (x, z): the tile must be visible first, then a shape chosen
     * by wall.direction. Directions 1, 2, 4 and 8 are full tile-edge panels made of two triangles,
     * and 16 to 128 are corner cuboids. Any other direction answers true once the tile passes.
     */
    boolean isWallVisible(WalkingActor wall, int level, int x, int z) {
        if(this.occlusionEnabled && this.ready) {
            if(this.rasterizer.coverage < MIN_RASTER_STATE) {
                return false;
            }
            if(!this.isTileVisible(level, x, z)) {
                return false;
            }
            int worldX = x << this.camera.tileShift * -2032639041;
            int worldZ = z << this.camera.tileShift * -2032639041;
            // bottom is one unit below the active ground height, and top adds wall.getMoveCost to
            // it.
            int bottom = this.camera.activeHeightMaps[level].getHeight(x, z, (byte)24) - 1;
            int top = bottom + wall.getMoveCost((byte)6);
            // Direction 1 is a panel in the plane x = worldX across the tile's z extent.
            if(wall.direction == 1) {
                if(!this.isTriangleVisible(worldX, bottom, worldZ, worldX, top, worldZ, worldX, top, worldZ + this.camera.tileSize * 290252919)) {
                    return false;
                }
                if(!this.isTriangleVisible(worldX, bottom, worldZ, worldX, top, worldZ + this.camera.tileSize * 290252919, worldX, bottom, worldZ + this.camera.tileSize * 290252919)) {
                    return false;
                }
                return true;
            }
            // Direction 2 is a panel in the plane z = worldZ + tile size.
            if(wall.direction == 2) {
                if(!this.isTriangleVisible(worldX, bottom, worldZ + this.camera.tileSize * 290252919, worldX + this.camera.tileSize * 290252919, top, worldZ + this.camera.tileSize * 290252919, worldX, top, worldZ + this.camera.tileSize * 290252919)) {
                    return false;
                }
                if(!this.isTriangleVisible(worldX, bottom, worldZ + this.camera.tileSize * 290252919, worldX + this.camera.tileSize * 290252919, bottom, worldZ + this.camera.tileSize * 290252919, worldX + this.camera.tileSize * 290252919, top, worldZ + this.camera.tileSize * 290252919)) {
                    return false;
                }
                return true;
            }
            // Direction 4 is a panel in the plane x = worldX + tile size.
            if(wall.direction == 4) {
                if(!this.isTriangleVisible(worldX + this.camera.tileSize * 290252919, bottom, worldZ, worldX + this.camera.tileSize * 290252919, top, worldZ, worldX + this.camera.tileSize * 290252919, top, worldZ + this.camera.tileSize * 290252919)) {
                    return false;
                }
                if(!this.isTriangleVisible(worldX + this.camera.tileSize * 290252919, bottom, worldZ, worldX + this.camera.tileSize * 290252919, top, worldZ + this.camera.tileSize * 290252919, worldX + this.camera.tileSize * 290252919, bottom, worldZ + this.camera.tileSize * 290252919)) {
                    return false;
                }
                return true;
            }
            // Direction 8 is a panel in the plane z = worldZ.
            if(wall.direction == 8) {
                if(!this.isTriangleVisible(worldX, bottom, worldZ, worldX + this.camera.tileSize * 290252919, top, worldZ, worldX, top, worldZ)) {
                    return false;
                }
                if(!this.isTriangleVisible(worldX, bottom, worldZ, worldX + this.camera.tileSize * 290252919, bottom, worldZ, worldX + this.camera.tileSize * 290252919, top, worldZ)) {
                    return false;
                }
                return true;
            }
            // Orientations 16 to 128 test a corner cuboid of cornerSize width and depth. They pass
            // top - bottom as the cuboid height, so the cuboid reaches from bottom to top.
            if(wall.direction == 16) {
                if(!this.isCuboidVisible(worldX, bottom, worldZ + this.camera.cornerSize * 915158785, this.camera.cornerSize * 915158785, top - bottom, this.camera.cornerSize * 915158785)) {
                    return false;
                }
                return true;
            }
            // Cuboid offsets: 16 shifts z by the corner size, 32 shifts both x and z, 64 shifts x,
            // and 128 sits at the tile origin.
            if(wall.direction == 32) {
                if(!this.isCuboidVisible(worldX + this.camera.cornerSize * 915158785, bottom, worldZ + this.camera.cornerSize * 915158785, this.camera.cornerSize * 915158785, top - bottom, this.camera.cornerSize * 915158785)) {
                    return false;
                }
                return true;
            }
            if(wall.direction == 64) {
                if(!this.isCuboidVisible(worldX + this.camera.cornerSize * 915158785, bottom, worldZ, this.camera.cornerSize * 915158785, top - bottom, this.camera.cornerSize * 915158785)) {
                    return false;
                }
                return true;
            }
            if(wall.direction == 128) {
                if(!this.isCuboidVisible(worldX, bottom, worldZ, this.camera.cornerSize * 915158785, top - bottom, this.camera.cornerSize * 915158785)) {
                    return false;
                }
                return true;
            }
            // Unlisted directions pass without a shape test.
            return true;
        }
        return false;
    }

    /**
     * Only performs a full ground rebuild.
     */
    public void flush() {
        this.rebuildGroundOccluders();
    }

    /**
     * Prepares one frame for queries: it resizes the depth buffer if needed, culls every occluder
     * list into visibleOccluders, clears the buffer and rasterizes the survivors. It also stores
     * ctx for projectPoint, so it must run before the frame's visibility queries.
     */
    void renderOccluders(CanvasRenderer ctx, int occluderPlane) {
        renderContext = ctx;
        if(this.occlusionEnabled && this.ready) {
            if(this.profilingEnabled) {
                this.camera.profiler.mark(-1748375987);
            }

            renderContext.fillViewSize(this.screenSize);
            int idx;
            // The buffer is the view size divided by 3 and truncated: a 1920 x 1080 view gives 640
            // x 360, an array of 230400 ints. A new array starts at zero and is filled with
            // MAX_VALUE below only when some occluder is visible.
            if(this.bufferWidth != (int)((float)this.screenSize[0] / PROJECTION_SCALE) || this.bufferHeight != (int)((float)this.screenSize[1] / PROJECTION_SCALE)) {
                this.bufferWidth = (int)((float)this.screenSize[0] / PROJECTION_SCALE);
                this.bufferHeight = (int)((float)this.screenSize[1] / PROJECTION_SCALE);
                this.depthBuffer = new int[this.bufferWidth * this.bufferHeight];
            }

            // Reset before culling so the list holds only this frame's survivors.
            this.visibleCount = 0;

            int bufferLength;
            // The order of these three loops sets the order of visibleOccluders, and so the order
            // in which the quads are drawn.
            for(idx = 0; idx < this.decorCount; ++idx) {
                this.cullPolygon(renderContext, this.decorOccluders[idx], occluderPlane);
            }

            for(idx = 0; idx < this.groundCount; ++idx) {
                this.cullPolygon(renderContext, this.groundOccluders[idx], occluderPlane);
            }

            for(idx = 0; idx < this.wallCount; ++idx) {
                this.cullPolygon(renderContext, this.wallOccluders[idx], occluderPlane);
            }

            // Coverage is cleared here, so queries answer false until it reaches MIN_RASTER_STATE
            // again.
            this.rasterizer.coverage = 0;
            // With no visible occluders, the buffer is neither cleared nor drawn and mode keeps
            // its previous value.
            if(this.visibleCount > 0) {
                bufferLength = this.depthBuffer.length;
                // The largest multiple of 8 not above the length: 10 gives 8, and 230400 gives
                // itself.
                int unrolledEnd = bufferLength - (bufferLength & 7);

                // Each pass writes seven slots in the body and an eighth in the update, eight per
                // iteration. With length 10, slots 0 to 7 are set here and slots 8 and 9 by the
                // tail loop.
                for(idx = 0; idx < unrolledEnd; this.depthBuffer[idx++] = Integer.MAX_VALUE) {
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                }

                while(idx < bufferLength) {
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                }

                // Mode is 1 while occluder triangles are drawn and becomes 2 after them, before
                // the queries that also call rasterizeTriangle.
                this.rasterizer.mode = 1;

                for(idx = 0; idx < this.visibleCount; ++idx) {
                    Occluder occluder = this.visibleOccluders[idx];
                    // Each quad is drawn as triangles (0, 1, 3) and (1, 2, 3). The arguments go y
                    // values first, then x, then z, the same order isTriangleVisible uses.
                    this.rasterizer.rasterizeTriangle(occluder.screenY[0], occluder.screenY[1], occluder.screenY[3], occluder.screenX[0], occluder.screenX[1], occluder.screenX[3], occluder.screenZ[0], occluder.screenZ[1], occluder.screenZ[3]);
                    this.rasterizer.rasterizeTriangle(occluder.screenY[1], occluder.screenY[2], occluder.screenY[3], occluder.screenX[1], occluder.screenX[2], occluder.screenX[3], occluder.screenZ[1], occluder.screenZ[2], occluder.screenZ[3]);
                }

                this.rasterizer.mode = 2;
            }

            if(this.profilingEnabled) {
                this.camera.profiler.mark(2044270752);
            }

        } else {
            // With culling off, the list is emptied so that no occluders from an earlier frame
            // remain.
            this.visibleCount = 0;
        }
    }

    /**
     * Same steps as renderOccluders; only the profiler mark values differ.
     */
    void renderOccludersFast(CanvasRenderer ctx, int occluderPlane) {
        renderContext = ctx;
        if(this.occlusionEnabled && this.ready) {
            if(this.profilingEnabled) {
                this.camera.profiler.mark(-1195503516);
            }

            renderContext.fillViewSize(this.screenSize);
            int idx;
            if(this.bufferWidth != (int)((float)this.screenSize[0] / PROJECTION_SCALE) || this.bufferHeight != (int)((float)this.screenSize[1] / PROJECTION_SCALE)) {
                this.bufferWidth = (int)((float)this.screenSize[0] / PROJECTION_SCALE);
                this.bufferHeight = (int)((float)this.screenSize[1] / PROJECTION_SCALE);
                this.depthBuffer = new int[this.bufferWidth * this.bufferHeight];
            }

            this.visibleCount = 0;

            int bufferLength;
            for(idx = 0; idx < this.decorCount; ++idx) {
                this.cullPolygon(renderContext, this.decorOccluders[idx], occluderPlane);
            }

            for(idx = 0; idx < this.groundCount; ++idx) {
                this.cullPolygon(renderContext, this.groundOccluders[idx], occluderPlane);
            }

            for(idx = 0; idx < this.wallCount; ++idx) {
                this.cullPolygon(renderContext, this.wallOccluders[idx], occluderPlane);
            }

            this.rasterizer.coverage = 0;
            if(this.visibleCount > 0) {
                bufferLength = this.depthBuffer.length;
                int unrolledEnd = bufferLength - (bufferLength & 7);

                for(idx = 0; idx < unrolledEnd; this.depthBuffer[idx++] = Integer.MAX_VALUE) {
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                }

                while(idx < bufferLength) {
                    this.depthBuffer[idx++] = Integer.MAX_VALUE;
                }

                this.rasterizer.mode = 1;

                for(idx = 0; idx < this.visibleCount; ++idx) {
                    Occluder occluder = this.visibleOccluders[idx];
                    this.rasterizer.rasterizeTriangle(occluder.screenY[0], occluder.screenY[1], occluder.screenY[3], occluder.screenX[0], occluder.screenX[1], occluder.screenX[3], occluder.screenZ[0], occluder.screenZ[1], occluder.screenZ[3]);
                    this.rasterizer.rasterizeTriangle(occluder.screenY[1], occluder.screenY[2], occluder.screenY[3], occluder.screenX[1], occluder.screenX[2], occluder.screenX[3], occluder.screenZ[1], occluder.screenZ[2], occluder.screenZ[3]);
                }

                this.rasterizer.mode = 2;
            }

            if(this.profilingEnabled) {
                this.camera.profiler.mark(-918862307);
            }

        } else {
            this.visibleCount = 0;
        }
    }

    /**
     * Same steps as rebuildGroundOccluders; a change to the merge rules in one is not picked up by
     * the other.
     */
    void rebuildAllGroundOccluders() {
        for(int i = 0; i < this.groundCount; ++i) {
            this.groundOccluders[i] = null;
        }

        this.groundCount = 0;

        // Mark every wall height as pending by making it negative
        for(int level = 0; level < this.camera.levelCount * -1786074807; ++level) {
            for(int z = 0; z < this.camera.sizeX * 24531685; ++z) {
                for(int x = 0; x < this.camera.sizeZ * 2034971837; ++x) {
                    Tile2 tile = this.camera.tiles[level][x][z];
                    if(tile != null) {
                        if(tile.xWallHeight > 0) {
                            tile.xWallHeight *= -1;
                        }

                        if(tile.zWallHeight > 0) {
                            tile.zWallHeight *= -1;
                        }
                    }
                }
            }
        }

        // Merge runs of matching pending walls into single occluders
        for(int level = 0; level < this.camera.levelCount * -1786074807; ++level) {
            for(int z = 0; z < this.camera.sizeX * 24531685; ++z) {
                for(int x = 0; x < this.camera.sizeZ * 2034971837; ++x) {
                    Tile2 tile = this.camera.tiles[level][x][z];
                    if(tile != null) {
                        int onBridge = this.camera.tiles[0][x][z] != null && this.camera.tiles[0][x][z].bridgeTile != null ? 1 : 0;
                        if(tile.xWallHeight < 0) {
                            int start = z;
                            int end = z;
                            int startLevel = level;
                            int endLevel = level;
                            Tile2 prev = this.camera.tiles[level][x][start - 1];
                            int baseHeight = this.camera.heightMaps[level].getHeight(x, z, (byte)24);
                            for(; start > 0 && prev != null && prev.xWallHeight < 0 && prev.xWallHeight == tile.xWallHeight && prev.xWallOffset == tile.xWallOffset && baseHeight == this.camera.heightMaps[level].getHeight(x, start - 1, (byte)24) && (start - 1 <= 0 || baseHeight == this.camera.heightMaps[level].getHeight(x, start - 2, (byte)24)) && end - start <= MAX_SPAN; start--, prev = this.camera.tiles[level][x][start - 1]) {
                            }

                            Tile2 next = this.camera.tiles[level][x][end + 1];
                            for(; end < this.camera.sizeZ * 2034971837 && next != null && next.xWallHeight < 0 && next.xWallHeight == tile.xWallHeight && next.xWallOffset == tile.xWallOffset && baseHeight == this.camera.heightMaps[level].getHeight(x, end + 1, (byte)24) && (end + 1 >= this.camera.sizeZ * 2034971837 || baseHeight == this.camera.heightMaps[level].getHeight(x, end + 2, (byte)24)) && end - start <= MAX_SPAN; end++, next = this.camera.tiles[level][x][end + 1]) {
                            }

                            int levelSpan = endLevel - startLevel + 1;
                            int startHeight = this.camera.heightMaps[onBridge != 0 ? startLevel + 1 : startLevel].getHeight(x, start, (byte)24);
                            int startTop = startHeight + tile.xWallHeight * levelSpan;
                            int endHeight = this.camera.heightMaps[onBridge != 0 ? startLevel + 1 : startLevel].getHeight(x, end + 1, (byte)24);
                            int endTop = endHeight + tile.xWallHeight * levelSpan;
                            int wallX = x << this.camera.tileShift * -2032639041;
                            int startZ = start << this.camera.tileShift * -2032639041;
                            int endZ = (end << this.camera.tileShift * -2032639041) + this.camera.tileSize * 290252919;
                            this.groundOccluders[this.groundCount++] = new Occluder(this.camera, 1, endLevel, wallX + tile.xWallOffset, wallX + tile.xWallOffset, wallX + tile.xWallOffset, wallX + tile.xWallOffset, startHeight, endHeight, endTop, startTop, startZ, endZ, endZ, startZ);

                            for(int l = startLevel; l <= endLevel; ++l) {
                                for(int t = start; t <= end; ++t) {
                                    this.camera.tiles[l][x][t].xWallHeight *= -1;
                                }
                            }
                        }

                        if(tile.zWallHeight < 0) {
                            int start = x;
                            int end = x;
                            int startLevel = level;
                            int endLevel = level;
                            Tile2 prev = this.camera.tiles[level][start - 1][z];
                            int baseHeight = this.camera.heightMaps[level].getHeight(x, z, (byte)24);
                            for(; start > 0 && prev != null && prev.zWallHeight < 0 && prev.zWallHeight == tile.zWallHeight && prev.zWallOffset == tile.zWallOffset && baseHeight == this.camera.heightMaps[level].getHeight(start - 1, z, (byte)24) && (start - 1 <= 0 || baseHeight == this.camera.heightMaps[level].getHeight(start - 2, z, (byte)24)) && end - start <= MAX_SPAN; start--, prev = this.camera.tiles[level][start - 1][z]) {
                            }

                            Tile2 next = this.camera.tiles[level][end + 1][z];
                            for(; end < this.camera.sizeX * 24531685 && next != null && next.zWallHeight < 0 && next.zWallHeight == tile.zWallHeight && next.zWallOffset == tile.zWallOffset && baseHeight == this.camera.heightMaps[level].getHeight(end + 1, z, (byte)24) && (end + 1 >= this.camera.sizeX * 24531685 || baseHeight == this.camera.heightMaps[level].getHeight(end + 2, z, (byte)24)) && end - start <= MAX_SPAN; end++, next = this.camera.tiles[level][end + 1][z]) {
                            }

                            int levelSpan = endLevel - startLevel + 1;
                            int startHeight = this.camera.heightMaps[onBridge != 0 ? startLevel + 1 : startLevel].getHeight(start, z, (byte)24);
                            int startTop = startHeight + tile.zWallHeight * levelSpan;
                            int endHeight = this.camera.heightMaps[onBridge != 0 ? startLevel + 1 : startLevel].getHeight(end + 1, z, (byte)24);
                            int endTop = endHeight + tile.zWallHeight * levelSpan;
                            int startX = start << this.camera.tileShift * -2032639041;
                            int endX = (end << this.camera.tileShift * -2032639041) + this.camera.tileSize * 290252919;
                            int wallZ = z << this.camera.tileShift * -2032639041;
                            this.groundOccluders[this.groundCount++] = new Occluder(this.camera, 2, endLevel, startX, endX, endX, startX, startHeight, endHeight, endTop, startTop, wallZ + tile.zWallOffset, wallZ + tile.zWallOffset, wallZ + tile.zWallOffset, wallZ + tile.zWallOffset);

                            for(int l = startLevel; l <= endLevel; ++l) {
                                for(int t = start; t <= end; ++t) {
                                    this.camera.tiles[l][t][z].zWallHeight *= -1;
                                }
                            }
                        }
                    }
                }
            }
        }

        this.dirty = true;
    }

    /**
     * Tests a column standing on tile (x, z). The tile must be visible, and then a cuboid with one
     * tile's footprint, starting at the active ground height and extending height units in y, must
     * pass.
     */
    boolean isGroundVisible(int level, int x, int z, int height) {
        if(this.occlusionEnabled && this.ready) {
            if(this.rasterizer.coverage < MIN_RASTER_STATE) {
                return false;
            }
            if(!this.isTileVisible(level, x, z)) {
                return false;
            }
            int worldX = x << this.camera.tileShift * -2032639041;
            int worldZ = z << this.camera.tileShift * -2032639041;
            if(this.isCuboidVisible(worldX, this.camera.activeHeightMaps[level].getHeight(x, z, (byte)24), worldZ, this.camera.tileSize * 290252919, height, this.camera.tileSize * 290252919)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Projects three world points and asks the rasterizer whether the triangle between them
     * passes. Any point nearer than the depth limit answers false without rasterizing. Each
     * projected point is copied out of projectedPoint before the next projection overwrites it.
     */
    final boolean isTriangleVisible(int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
        if(!this.projectPoint(x1, y1, z1)) {
            return false;
        } else {
            int photoX1 = (int)this.projectedPoint[0];
            int photoY1 = (int)this.projectedPoint[1];
            int photoZ1 = (int)this.projectedPoint[2];
            if(!this.projectPoint(x2, y2, z2)) {
                return false;
            } else {
                int photoX2 = (int)this.projectedPoint[0];
                int photoY2 = (int)this.projectedPoint[1];
                int photoZ2 = (int)this.projectedPoint[2];
                if(!this.projectPoint(x3, y3, z3)) {
                    return false;
                } else {
                    int photoX3 = (int)this.projectedPoint[0];
                    int photoY3 = (int)this.projectedPoint[1];
                    int photoZ3 = (int)this.projectedPoint[2];
                    // Arguments follow the order renderOccluders uses: three y values, three x
                    // values, then three z values.
                    return this.rasterizer.rasterizeTriangle(photoY1, photoY2, photoY3, photoX1, photoX2, photoX3, photoZ1, photoZ2, photoZ3);
                }
            }
        }
    }

    /**
     * Same steps and cache stamps as isTileVisible.
     */
    boolean checkTileVisible(int level, int x, int y) {
        if(this.occlusionEnabled && this.ready) {
            if(this.rasterizer.coverage < MIN_RASTER_STATE) {
                return false;
            } else {
                int cachedState = this.visibilityCache[level][x][y];
                if(cachedState == -(this.camera.cullCycle * 42793839)) {
                    return false;
                } else if(cachedState == this.camera.cullCycle * 42793839) {
                    return true;
                } else if(this.camera.activeHeightMaps != this.camera.heightMaps) {
                    int worldX = x << -2032639041 * this.camera.tileShift;
                    int worldZ = y << -2032639041 * this.camera.tileShift;
                    if(this.isTriangleVisible(worldX + 1, this.camera.activeHeightMaps[level].getHeight(x, y, (byte)24), worldZ + 1, worldX + 290252919 * this.camera.tileSize - 1, this.camera.activeHeightMaps[level].getHeight(x + 1, y + 1, (byte)24), worldZ + 290252919 * this.camera.tileSize - 1, worldX + 1, this.camera.activeHeightMaps[level].getHeight(x, y + 1, (byte)24), worldZ + 290252919 * this.camera.tileSize - 1) && this.isTriangleVisible(worldX + 1, this.camera.activeHeightMaps[level].getHeight(x, y, (byte)24), worldZ + 1, worldX + 290252919 * this.camera.tileSize - 1, this.camera.activeHeightMaps[level].getHeight(x + 1, y, (byte)24), worldZ + 1, worldX + 290252919 * this.camera.tileSize - 1, this.camera.activeHeightMaps[level].getHeight(x + 1, y + 1, (byte)24), worldZ + 290252919 * this.camera.tileSize - 1)) {
                        this.visibilityCache[level][x][y] = this.camera.cullCycle * 42793839;
                        return true;
                    } else {
                        this.visibilityCache[level][x][y] = -(this.camera.cullCycle * 42793839);
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }
}
