/*
 * Keeps static scene-view state: the last loaded plane, tile buffers, a grid of blocked 8x8 tile
 * blocks sized from the world, and helpers that put counters back to their start values.
 * refreshPlane reloads only when the plane changed and a scene exists. updateVisibility walks
 * every tile and nearby plane, passing each scene object to ModelCache.queueSoundEffect. Also
 * holds a quicksort over parallel key and value arrays, and script handlers for settings, scene
 * mode and the timer.
 */
package unnamed;

public class ViewportState {
    static int[] sceneBuffer;
    public static int destinationTileZ;
    static boolean dirty = false;
    static int[] planeCounts;
    static int lastPlane;
    static int visibleCount;
    static int[] visibleBuffer;
    static int[] pathBuffer;
    static final double PERCENT_SCALE = 100.0;
    static Sprite cachedSprite;
    public static int destinationTileX;
    static EventDispatcher nodeList;
    static boolean ready;
    static boolean pending;
    static final int BLOCK_SIZE = 48;
    static int pendingCount;
    static boolean flagged = false;
    static SceneListener listener;

    static {
        planeCounts = new int[4];
        lastPlane = 1923091919;
        visibleCount = 0;
        visibleBuffer = new int[1001];
        pathBuffer = new int[1012];
        sceneBuffer = new int[1013];
        nodeList = new EventDispatcher();
        stepCounter = -250470807;
        destinationTileZ = 56860345;
        ready = true;
        pending = false;
        pendingCount = 0;
    }

    static void resetSceneTimers() {
        pendingCount = 0;
        lastPlane = 1923091919;
        stepCounter = -250470807;
        destinationTileZ = 56860345;
    }

    static void resetSceneTimersAlt() {
        pendingCount = 0;
        lastPlane = 1923091919;
        stepCounter = -250470807;
        destinationTileZ = 56860345;
    }

    static void updateVisibility(int plane) {
        visibleCount = 0;
        int width = client.world.getWidth(-184167061);
        int height = client.world.getHeight(-1105920266);
        CollisionData lightMap = client.world.getTextureCache((byte) 79);
        EngineContext collisionMap = client.world.getScene((byte) 0);
        SceneMarkerSource marker = client.world.getDefinitions(-813982884);
        int startPlane = plane;
        // When the first path point of the scene cache falls in a blocked block, scanning starts
        // from plane 0; for example, point (20, 9) maps to block (2, 1). The bounds checks keep
        // that lookup inside blockedTiles.
        if (null != ScriptOps4.sceneCache) {
            int tileX = ScriptOps4.sceneCache.pathXs[0] >> 3;
            int tileY = ScriptOps4.sceneCache.pathYs[0] >> 3;
            if (tileX >= 0 && tileX < AppletHolder.blockedTiles.length && tileY >= 0 && tileY < AppletHolder.blockedTiles[tileX].length && AppletHolder.blockedTiles[tileX][tileY]) {
                startPlane = 0;
            }
        }
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Planes run from startPlane up to one above plane, capped at 3.
                for (int plane2 = startPlane; plane2 <= plane + 1 && plane2 <= 3; plane2++) {
                    // the checks run only for their side effects and stop at the first hit
                    if (plane2 >= plane && !lightMap.isPlaneVisible(plane, plane2, x, y, 628520704) || ModelCache.queueSoundEffect((SceneObject) collisionMap.getFloorDecoration(plane2, x, y, (byte) -63), marker, x, y, 1142396042) || ModelCache.queueSoundEffect((SceneObject) collisionMap.getGameObject(plane2, x, y, client.entityFilter, 1352486904), marker, x, y, 1371164271) || ModelCache.queueSoundEffect((SceneObject) collisionMap.getWallObject(plane2, x, y, -1766857944), marker, x, y, 1016783800) || ModelCache.queueSoundEffect((SceneObject) collisionMap.getWallDecoration(plane2, x, y, 1634612826), marker, x, y, -581049167)) {
                        continue;
                    }
                }
            }
        }
    }

    static void resetCounters() {
        pendingCount = 0;
        stepCounter = -250470807;
        destinationTileZ = 56860345;
    }

    static void resetCountersAlt() {
        pendingCount = 0;
        stepCounter = -250470807;
        destinationTileZ = 56860345;
    }

    public static void clearRegionCache() {
        // Resetting lastPlane along with the sprite makes refreshPlane compare against the start
        // value again on its next call.
        cachedSprite = null;
        lastPlane = 1923091919;
    }

    public static void clearRegionCacheAlt() {
        cachedSprite = null;
        lastPlane = 1923091919;
    }

    public static void allocateBlockedGrid() {
        // Holds one flag per 8x8 tile block: a 104x104 world gives a 13x13 grid, and any remainder
        // below 8 tiles is dropped.
        AppletHolder.blockedTiles = new boolean[client.world.getWidth(-1546974019) >> 3][client.world.getHeight(-328366836) >> 3];
    }

    public static void clearRegionCacheThird() {
        cachedSprite = null;
        lastPlane = 1923091919;
    }

    public static void allocateBlockedGridAlt() {
        AppletHolder.blockedTiles = new boolean[client.world.getWidth(-276795182) >> 3][client.world.getHeight(-1468235403) >> 3];
    }

    static void refreshPlane(CanvasRenderer context) {
        // lastPlane is stored and read through constant multiplications, so this comparison is
        // true only when the decoded value equals the current plane.
        if (ScriptOps4.sceneCache.plane == lastPlane * 473442001) {
            return;
        }
        if (client.world.getScene((byte) 0) == null) {
            return;
        }
        // The region is reset before loading, even if the load then fails.
        Clock2.resetRegion(1838745892);
        // lastPlane is recorded only on a successful load, so a failed load is retried on the next
        // call.
        if (NodeOwner.loadPlane(context, ScriptOps4.sceneCache.plane, (byte) 124)) {
            lastPlane = -1923091919 * ScriptOps4.sceneCache.plane;
        }
    }

    ViewportState() throws Throwable {
        // Construction always throws, so the class is used only through its static members.
        throw new Error();
    }

    static void resetCountersThird() {
        pendingCount = 0;
        stepCounter = -250470807;
        destinationTileZ = 56860345;
    }

    public static void allocateBlockedGridThird() {
        AppletHolder.blockedTiles = new boolean[client.world.getWidth(113101005) >> 3][client.world.getHeight(-942805585) >> 3];
    }

    /**
     * Sorts keys[low..high] ascending in place, swapping values in step so each value stays paired
     * with its key. The middle element is the pivot and is parked at high during partitioning.
     */
    static void sortByKey(long[] keys, int[] values, int low, int high, int unused) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int midValue = values[mid];
            values[mid] = values[high];
            values[high] = midValue;
            // A mask of 0 for a Long.MAX_VALUE pivot stops pivot + 1 from overflowing to
            // Long.MIN_VALUE.
            int mask = (Long.MAX_VALUE == pivot ? 0 : 1);
            for (int scan = low; scan < high; scan++) {
                // keys equal to the pivot go left on odd positions only, spreading ties over both halves
                if (keys[scan] < pivot + (scan & mask)) {
                    long tmpKey = keys[scan];
                    keys[scan] = keys[store];
                    keys[store] = tmpKey;
                    int tmpValue = values[scan];
                    values[scan] = values[store];
                    values[store++] = tmpValue;
                }
            }
            // The pivot moves from high into store, which is its final position, and then each
            // side is sorted recursively.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = midValue;
            sortByKey(keys, values, low, store - 1, -2097790917);
            sortByKey(keys, values, store + 1, high, -298656749);
        }
    }

    static final void pushRegionLink(ClientScriptState state, byte unused) {
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        Locale2.linkVars(target.vars, state, (byte) -84);
    }

    static final void pushSceneReset(ClientScriptState state, int unused) {
        // A popped 1 writes 1 to the active channel, and any other value writes 0. Then graphics
        // flags are applied, a scene reset is flagged, and preferencesDirty is cleared only after
        // the settings file is saved.
        ConfigRegistry.current.writeState(ConfigRegistry.current.activeChannel, state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1 ? 1 : 0, -1066467042);
        ObjectDecoder.applyGraphicsFlags((byte) -85);
        client.world.getSceneData((byte) 65).flagPendingReset(-1049515926);
        ClientSettings.saveSettingsFile();
        client.preferencesDirty = false;
    }

    static final void setSceneSlot(ClientScriptState state, byte unused) {
        int i = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // The write and save happen only when the popped value differs from the current setting,
        // so repeating a value causes no file write.
        if (ConfigRegistry.current.selectedChannel.getSetting(15072908) != i) {
            ConfigRegistry.current.writeState(ConfigRegistry.current.selectedChannel, i, 1978708751);
            ClientSettings.saveSettingsFile();
            client.preferencesDirty = false;
        }
    }

    public static String bytesToString(byte[] bytes, byte unused) {
        // Decodes the whole array from offset 0, and a null array throws NullPointerException when
        // bytes.length is read.
        return ByteStrings.decode(bytes, 0, bytes.length, (byte) 0);
    }

    static final void setSceneMode(ClientScriptState state, byte unused) {
        int i = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // Values outside 0..5, and 2 itself, fall back to 3; for example 7 becomes 3, while 4
        // stays 4.
        if (i < 0 || i > 5 || i == 2) {
            i = 3;
        }
        ByteBuffer2.setMode(i, false, 2079040578);
    }

    static void clearSceneLists(byte unused) {
        // The flag is turned off before both value arrays are dropped and the pending queue,
        // deferred queue and handler buffers are emptied.
        TwitchState.enabled = false;
        IntValueHolder.intValues = null;
        ValueHolder.values = null;
        TwitchState.pendingQueue.clear();
        TwitchState.deferredQueue.clear();
        ScriptOps3.cachedHandler.clearBuffers();
    }

    static final void pushTimerValue(ClientScriptState state, byte unused) {
        // Pushes the clock's current time into the new top slot of the int stack.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TimerHolder.clock.currentTime();
    }
}
