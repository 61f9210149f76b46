/*
 * Holds camera state in static fields set up by a static initializer; the constructor always
 * throws, so everything is reached through static methods. Three identical mode setters store a
 * new mode, put the transition bounds back to their initial values and call CameraHandler.update.
 * Two identical savers record the current yaw and pitch under a key in savedAngles.
 * lineGroundIntersection finds where a segment meets the terrain by sampling it in tenths.
 */
package unnamed;

import java.util.HashMap;

public class WorldCamera extends Camera {
    static int currentPitch;
    static int zoom;
    static boolean smoothing;
    static int maxZoom;
    public static int shakeIntensity;
    public static int defaultPitch;
    static int shakeTimer = 0;
    public static boolean shaking;
    static int transitionStart;
    static int transitionEnd;
    public static int mode;
    static boolean transitioning;
    static int rotationSpeed;
    static int zoomSpeed;
    public static int defaultYaw;
    static CameraPath[][] cameraPaths;
    static CameraTarget[][] cameraTargets;
    static HashMap savedStates;
    static HashMap savedAngles;
    static int currentYaw;
    public static RingBuffer angleHistory;
    public static boolean cinematic;
    static boolean hidden;
    public static RingBuffer positionHistory;
    static EventQueue eventQueue;
    static int lastUpdate;
    public static boolean orbiting;
    static int minZoom;
    public static boolean followTarget;
    static boolean collisionEnabled;
    static boolean inputLocked;
    static boolean freeMode;

    static {
        zoom = -1185242485;
        minZoom = 669096946;
        maxZoom = -532611768;
        defaultYaw = 1558141837;
        defaultPitch = 1060350882;
        shakeIntensity = 0;
        transitionStart = 468547289;
        transitionEnd = -1120055591;
        transitioning = false;
        rotationSpeed = -893511045;
        zoomSpeed = -764453327;
        smoothing = false;
        // 3 by 5 grids whose slots all start null.
        cameraPaths = new CameraPath[3][5];
        cameraTargets = new CameraTarget[3][5];
        savedStates = new HashMap<>();
        savedAngles = new HashMap<>();
        // Must follow the defaultYaw and defaultPitch assignments above; placed earlier, it would
        // read their default of 0.
        currentYaw = defaultYaw * -1654821175;
        currentPitch = -1699169551 * defaultPitch;
        freeMode = false;
        shaking = false;
        positionHistory = new RingBuffer(8);
        angleHistory = new RingBuffer(8);
        eventQueue = new EventQueue(new EventComparator());
        orbiting = false;
        cinematic = false;
        followTarget = false;
        collisionEnabled = false;
        inputLocked = false;
        hidden = false;
    }

    WorldCamera() throws Throwable {
        throw new Error();
    }

    static void setMode(int newMode) {
        // The transition bounds are reset to the same values as in the static initializer before
        // CameraHandler.update runs, so each mode change starts from them.
        mode = -79152527 * newMode;
        transitionStart = 468547289;
        transitionEnd = -1120055591;
        CameraHandler.update((byte) 51);
    }

    static void changeMode(int newMode) {
        // Same as setMode apart from the byte passed to update.
        mode = -79152527 * newMode;
        transitionStart = 468547289;
        transitionEnd = -1120055591;
        CameraHandler.update((byte) 45);
    }

    /**
     * Reuses the CameraAngles already stored under key, or makes a new one, then overwrites both
     * angles from the current values, so a key never holds more than one entry.
     */
    public static void saveAngles(int key) {
        CameraAngles angles = (CameraAngles) savedAngles.get(key);
        if (angles == null) {
            angles = new CameraAngles();
        }
        angles.yaw = 1023266043 * currentYaw;
        angles.pitch = 154939357 * currentPitch;
        savedAngles.put(key, angles);
    }

    public static void setFreeMode(boolean freeMode) {
        WorldCamera.freeMode = freeMode;
    }

    public static void updateFreeMode(boolean freeMode) {
        WorldCamera.freeMode = freeMode;
    }

    static void switchMode(int newMode) {
        mode = -79152527 * newMode;
        transitionStart = 468547289;
        transitionEnd = -1120055591;
        CameraHandler.update((byte) 22);
    }

    /**
     * Same as saveAngles.
     */
    public static void storeAngles(int key) {
        CameraAngles angles = (CameraAngles) savedAngles.get(key);
        if (angles == null) {
            angles = new CameraAngles();
        }
        angles.yaw = 1023266043 * currentYaw;
        angles.pitch = 154939357 * currentPitch;
        savedAngles.put(key, angles);
    }

    // Returns the fraction along the segment at which it first drops below the terrain, or -1 if it never does.
    // Each remaining depth level refines the hit between the last two sample points.
    static float lineGroundIntersection(float startX, float startY, float startZ, float endX, float endY, float endZ,
            int depth, byte unused) {
        float deltaX = endX - startX;
        float deltaY = endY - startY;
        float deltaZ = endZ - startZ;
        float prevX = 0.0F;
        float prevY = 0.0F;
        float prevZ = 0.0F;
        EngineContext terrain = client.world.getScene((byte) 0);
        // Samples at steps of 0.1 from 0; the bound of 1.1 rather than 1.0 lets the sample near
        // the end point run even when repeated float addition lands slightly above 1.0.
        for (float step = 0.0F; step < 1.1F; step += 0.1F) {
            float x = startX + step * deltaX;
            float y = deltaY * step + startY;
            float z = deltaZ * step + startZ;
            // The shift by 9 gives tiles 512 units wide; samples on tile row or column 0, or
            // beyond the map, are skipped and cannot count as hits.
            int tileX = (int) x >> 9;
            int tileZ = (int) z >> 9;
            if (tileX > 0 && tileZ > 0 && tileX < client.world.getWidth(-718634497)
                    && tileZ < client.world.getHeight(180233522)) {
                // Height is read on the local player's plane, not on one derived from the segment.
                int plane = PlayerContext.localPlayer.plane;
                // tiles flagged as bridges use the height of the plane above
                if (plane < 3
                        && (client.world.getTextureCache((byte) 66).flags[1][tileX][tileZ] & 2) != 0) {
                    plane++;
                }
                // A hit is the first sample whose y exceeds the ground height at that point.
                if (terrain.heightMaps[plane].getHeightAt((int) x, (int) z, 1526719963) < y) {
                    // The step > 0 test keeps refinement from using prev values that are still
                    // zero before the first sample. E.g. a hit at 0.5 with a refined fraction of
                    // 0.3 gives 0.4 + 0.03 = 0.43.
                    if (depth >= 2 && step > 0.0F) {
                        return step - 0.1F
                                + lineGroundIntersection(prevX, prevY, prevZ, x, y, z, depth - 1, (byte) -68) * 0.1F;
                    }
                    // With depth below 2, or a hit at the very first sample, the coarse step is
                    // returned.
                    return step;
                }
            }
            // The previous point advances even for skipped off-map samples, so refinement always
            // spans the last two sampled points.
            prevX = x;
            prevY = y;
            prevZ = z;
        }
        return -1.0F;
    }
}
