/*
 * Decides whether a 3D axis-aligned box, projected through a 4x4 matrix, overlaps a screen
 * rectangle. isVisibleIn writes the box's eight corners into static scratch arrays and transforms
 * each corner by the matrix. It drops corners that fail the clip-space test clipZ >= -clipW,
 * divides the rest by w, scales them to screen units and grows a 2D bounding rectangle from them.
 * The scratch arrays are shared by all instances and rewritten on every call.
 */
package unnamed;

public class BoundingBoxTest {

    /**
     * Corner z coordinates; with yValues and xValues these are indexed 0 to 7 by corner.
     */
    static float[] zValues;
    static {
        zValues = new float[8];
    }

    static float[] yValues = new float[8];

    static float[] xValues = new float[8];

    public float minZ;
    public float maxZ;
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;

    /**
     * The matrix is read column-major, with translation in elements 12 to 15.
     */
    public boolean isVisibleIn(int screenX, int screenY, int width, int height, Matrix clip, float offsetX, float offsetY, float scaleX, float scaleY) {
        boolean intersects = false;
        // These locals hide the box fields and hold the screen bounds; starting at opposite
        // extremes lets the first accepted corner set them.
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        // Corner i takes maxX when bit 0 is set, maxY for bit 1 and maxZ for bit 2, so corner 5
        // (binary 101) is (maxX, minY, maxZ).
        BoundingBoxTest.xValues[0] = this.minX;
        BoundingBoxTest.yValues[0] = this.minY;
        BoundingBoxTest.zValues[0] = this.minZ;
        BoundingBoxTest.xValues[1] = this.maxX;
        BoundingBoxTest.yValues[1] = this.minY;
        BoundingBoxTest.zValues[1] = this.minZ;
        BoundingBoxTest.xValues[2] = this.minX;
        BoundingBoxTest.yValues[2] = this.maxY;
        BoundingBoxTest.zValues[2] = this.minZ;
        BoundingBoxTest.xValues[3] = this.maxX;
        BoundingBoxTest.yValues[3] = this.maxY;
        BoundingBoxTest.zValues[3] = this.minZ;
        BoundingBoxTest.xValues[4] = this.minX;
        BoundingBoxTest.yValues[4] = this.minY;
        BoundingBoxTest.zValues[4] = this.maxZ;
        BoundingBoxTest.xValues[5] = this.maxX;
        BoundingBoxTest.yValues[5] = this.minY;
        BoundingBoxTest.zValues[5] = this.maxZ;
        BoundingBoxTest.xValues[6] = this.minX;
        BoundingBoxTest.yValues[6] = this.maxY;
        BoundingBoxTest.zValues[6] = this.maxZ;
        BoundingBoxTest.xValues[7] = this.maxX;
        BoundingBoxTest.yValues[7] = this.maxY;
        BoundingBoxTest.zValues[7] = this.maxZ;
        for (int i = 0; i < 8; i++) {
            float x = BoundingBoxTest.xValues[i];
            float y = BoundingBoxTest.yValues[i];
            float z = BoundingBoxTest.zValues[i];
            float clipZ = clip.elements[2] * x + clip.elements[6] * y + clip.elements[10] * z + clip.elements[14];
            float clipW = clip.elements[3] * x + clip.elements[7] * y + clip.elements[11] * z + clip.elements[15];
            // A corner failing this test neither widens the rectangle nor sets intersects; with an
            // identity matrix, z = 0 gives clipZ 0 and clipW 1 and passes.
            if (clipZ >= -clipW) {
                float clipX = clip.elements[0] * x + clip.elements[4] * y + clip.elements[8] * z + clip.elements[12];
                float clipY = clip.elements[1] * x + clip.elements[5] * y + clip.elements[9] * z + clip.elements[13];
                // With clipX 0.5, clipW 1, scaleX 320 and offsetX 320, sx is 480.
                float sx = offsetX + scaleX * clipX / clipW;
                float sy = offsetY + scaleY * clipY / clipW;
                if (sx < minX) {
                    minX = sx;
                }
                if (sx > maxX) {
                    maxX = sx;
                }
                if (sy < minY) {
                    minY = sy;
                }
                if (sy > maxY) {
                    maxY = sy;
                }
                intersects = true;
            }
        }
        // The comparisons are strict, so a box whose maxX equals screenX does not count as
        // overlapping.
        if (intersects && screenX + width > minX && screenX < maxX && screenY + height > minY && screenY < maxY) {
            return true;
        } else {
            return false;
        }
    }
}
