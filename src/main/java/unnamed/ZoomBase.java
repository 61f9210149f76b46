/*
 * Abstract CachedNode base with an empty constructor and a static applyZoomLevel. That method maps a
 * few fixed zoom percentages to AudioOptions.zoomTarget, where 100 gives 8.0. It also sets
 * AudioOptions.cameraMarkerB on every call.
 */
package unnamed;

public abstract class ZoomBase extends CachedNode {

    protected static final int MASK_12 = 4095;
    protected static final int FLAG_4096 = 4096;
    protected static final int FLAG_8192 = 8192;
    protected static final int FLAG_2048 = 2048;
    protected static final int SHIFT_BITS = 12;
    public static final float SCALE_4096 = 4096.0F;

    ZoomBase(int i, boolean b) {
    }

    public static void applyZoomLevel(int percent, int w) {
        // Only 25, 37, 50, 75, 100 and 200 change the scale. For example, 75 gives 6.0, while 60
        // keeps the previous scale but still sets cameraMarkerB.
        if (percent == 25) {
            AudioOptions.zoomTarget = 2.0F;
        } else if (percent == 37) {
            AudioOptions.zoomTarget = 3.0F;
        } else if (percent == 50) {
            AudioOptions.zoomTarget = 4.0F;
        } else if (75 == percent) {
            AudioOptions.zoomTarget = 6.0F;
        } else if (100 == percent) {
            AudioOptions.zoomTarget = 8.0F;
        } else if (percent == 200) {
            AudioOptions.zoomTarget = 16.0F;
        }

        AudioOptions.cameraMarkerB = -1120055591;
        AudioOptions.cameraMarkerB = -1120055591;
    }
}
