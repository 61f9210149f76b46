/*
 * Holds four byte-sized values, an int offset, and palette and data arrays; the constructor
 * narrows its four int arguments to bytes, so 300 is kept as 44.
 */
package unnamed;

public class ImageData {

    byte seedX;
    byte seedY;
    int offset;
    byte seedZ;
    byte seedW;
    int[] palette;
    byte[] data;

    ImageData(int seedX, int seedY, int offset, int seedZ, int seedW, int[] palette, byte[] data) {
        this.seedX = (byte) seedX;
        this.seedY = (byte) seedY;
        this.offset = offset;
        this.seedZ = (byte) seedZ;
        this.seedW = (byte) seedW;
        this.palette = palette;
        this.data = data;
    }
}
