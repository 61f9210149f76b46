/*
 * Tests whether an axis-aligned box, projected to the screen through a 4x4 matrix, overlaps a
 * screen rectangle. Each call writes the box's eight corners into static scratch arrays shared by
 * all instances and transforms each corner. It drops corners that fail a clip test and takes the
 * screen bounding box of the rest. intersects and overlaps run the same steps. Because the scratch
 * arrays are shared, calls must not run at the same time on different threads.
 */
package unnamed;

public class FrustumBox {
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;
    public float minZ;
    public float maxZ;

    /**
     * Corner i uses maxX when bit 0 of i is set, maxY for bit 1 and maxZ for bit 2; for example,
     * corner 5 is (maxX, minY, maxZ).
     */
    static final float[] cornerX = new float[8];
    static final float[] cornerY = new float[8];
    static final float[] cornerZ = new float[8];

    public boolean intersects(int screenX, int screenY, int width, int height, Matrix transform, float offsetX, float offsetY, float depthNear, float depthFar) {
        boolean behindCamera = false;
        float minSx = Float.MAX_VALUE;
        float maxSx = -Float.MAX_VALUE;
        float minSy = Float.MAX_VALUE;
        float maxSy = -Float.MAX_VALUE;

        cornerX[0] = minX; cornerY[0] = minY; cornerZ[0] = minZ;
        cornerX[1] = maxX; cornerY[1] = minY; cornerZ[1] = minZ;
        cornerX[2] = minX; cornerY[2] = maxY; cornerZ[2] = minZ;
        cornerX[3] = maxX; cornerY[3] = maxY; cornerZ[3] = minZ;
        cornerX[4] = minX; cornerY[4] = minY; cornerZ[4] = maxZ;
        cornerX[5] = maxX; cornerY[5] = minY; cornerZ[5] = maxZ;
        cornerX[6] = minX; cornerY[6] = maxY; cornerZ[6] = maxZ;
        cornerX[7] = maxX; cornerY[7] = maxY; cornerZ[7] = maxZ;

        for (int i = 0; i < 8; i++) {
            float ex = cornerX[i];
            float ey = cornerY[i];
            float ez = cornerZ[i];

            // elements is read in column-major order, with the translation in elements 12 to 14.
            // clipW is the third transformed coordinate and clipD the fourth.
            float clipW = transform.elements[2] * ex + transform.elements[6] * ey + transform.elements[10] * ez + transform.elements[14];
            float clipD = transform.elements[3] * ex + transform.elements[7] * ey + transform.elements[11] * ez + transform.elements[15];

            // Corners where clipW is below -clipD are dropped, not clipped, so the screen box
            // covers only the corners that pass. With the identity matrix clipD is 1, so a corner
            // passes only when its z is at least -1.
            if (clipW >= -clipD) {
                float viewX = transform.elements[0] * ex + transform.elements[4] * ey + transform.elements[8] * ez + transform.elements[12];
                float viewY = transform.elements[1] * ex + transform.elements[5] * ey + transform.elements[9] * ez + transform.elements[13];

                // After division by clipD, depthNear scales x and depthFar scales y. With the
                // identity matrix, offsetX 0 and depthNear 10, a corner at x 3 lands at projX 30.
                float projX = offsetX + viewX * depthNear / clipD;
                float projY = offsetY + viewY * depthFar / clipD;

                if (projX < minSx) minSx = projX;
                if (projX > maxSx) maxSx = projX;
                if (projY < minSy) minSy = projY;
                if (projY > maxSy) maxSy = projY;

                // Set once at least one corner passes. If none pass, the bounds stay at their
                // extremes and the method returns false.
                behindCamera = true;
            }
        }

        // The comparisons are strict, so a shared edge does not count: a rectangle at screenX 0
        // with width 100 misses a projected x range that starts at 100.
        if (behindCamera && (screenX + width) > minSx && screenX < maxSx && (screenY + height) > minSy && screenY < maxSy) {
            return true;
        }
        return false;
    }

    /**
     * Same computation and result as intersects.
     */
    public boolean overlaps(int screenX, int screenY, int width, int height, Matrix transform, float offsetX, float offsetY, float depthNear, float depthFar) {
        boolean behindCamera = false;
        float minSx = Float.MAX_VALUE;
        float maxSx = -Float.MAX_VALUE;
        float minSy = Float.MAX_VALUE;
        float maxSy = -Float.MAX_VALUE;

        cornerX[0] = minX; cornerY[0] = minY; cornerZ[0] = minZ;
        cornerX[1] = maxX; cornerY[1] = minY; cornerZ[1] = minZ;
        cornerX[2] = minX; cornerY[2] = maxY; cornerZ[2] = minZ;
        cornerX[3] = maxX; cornerY[3] = maxY; cornerZ[3] = minZ;
        cornerX[4] = minX; cornerY[4] = minY; cornerZ[4] = maxZ;
        cornerX[5] = maxX; cornerY[5] = minY; cornerZ[5] = maxZ;
        cornerX[6] = minX; cornerY[6] = maxY; cornerZ[6] = maxZ;
        cornerX[7] = maxX; cornerY[7] = maxY; cornerZ[7] = maxZ;

        for (int i = 0; i < 8; i++) {
            float ex = cornerX[i];
            float ey = cornerY[i];
            float ez = cornerZ[i];

            float clipW = transform.elements[2] * ex + transform.elements[6] * ey + transform.elements[10] * ez + transform.elements[14];
            float clipD = transform.elements[3] * ex + transform.elements[7] * ey + transform.elements[11] * ez + transform.elements[15];

            if (clipW >= -clipD) {
                float viewX = transform.elements[0] * ex + transform.elements[4] * ey + transform.elements[8] * ez + transform.elements[12];
                float viewY = transform.elements[1] * ex + transform.elements[5] * ey + transform.elements[9] * ez + transform.elements[13];

                float projX = offsetX + viewX * depthNear / clipD;
                float projY = offsetY + viewY * depthFar / clipD;

                if (projX < minSx) minSx = projX;
                if (projX > maxSx) maxSx = projX;
                if (projY < minSy) minSy = projY;
                if (projY > maxSy) maxSy = projY;

                behindCamera = true;
            }
        }

        if (behindCamera && (screenX + width) > minSx && screenX < maxSx && (screenY + height) > minSy && screenY < maxSy) {
            return true;
        }
        return false;
    }
}
