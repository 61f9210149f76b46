/*
 * Extends OverlayConfig with an animation frame and speed, and every bank getter here returns
 * MovementFlags.ROOF. It also hosts a static routine that sizes the 3D viewport. The routine
 * derives a zoom from the viewport height and fits it within the client's aspect limits. When a
 * zoom clamp is hit, it shrinks the viewport instead and can paint the bars left over.
 */
package unnamed;

public class AnimatedOverlayConfig extends OverlayConfig
{
    public int animationFrame;
    public int animationSpeed;
    
    @Override
    public MovementFlags getMusicBank() {
        return MovementFlags.ROOF;
    }
    
    @Override
    public MovementFlags getBankAt(int id) {
        return MovementFlags.ROOF;
    }
    
    @Override
    public MovementFlags getDefaultBank() {
        return MovementFlags.ROOF;
    }
    
    @Override
    public MovementFlags getFxBank() {
        return MovementFlags.ROOF;
    }
    
    @Override
    public MovementFlags getMuteBank() {
        return MovementFlags.ROOF;
    }
    
    @Override
    public MovementFlags getLoopBank() {
        return MovementFlags.ROOF;
    }
    
    /**
     * Speed and frame are stored multiplied by their own constants, as the base class does for its
     * fields, so code that reads these fields directly sees the product and not the argument.
     */
    AnimatedOverlayConfig(LayoutAlign node, Alignment entity, int offsetX, int sizeX, int sizeY, int sizeZ, int offsetY, int orientation, int colourSeed, int unused, int animationSpeed, int animationFrame)
    {
        super(node, entity, offsetX, sizeX, sizeY, sizeZ, offsetY, orientation, colourSeed);
        this.animationSpeed = -1398549583 * animationSpeed;
        this.animationFrame = 1984660323 * animationFrame;
    }
    
    @Override
    public MovementFlags getBank() {
        return MovementFlags.ROOF;
    }
    
    public static final void setViewportBounds(int x, int y, int width, int height, boolean preserveAspect, int flags) {
        // Width and height are raised to at least 1 so that the divisions below cannot divide by
        // zero.
        if (width < 1) {
            width = 1;
        }
        if (height < 1) {
            height = 1;
        }
        // Height maps to a 0 to 100 percent position between the zoom bounds: a height of 334 or
        // less gives zoomLowerBound, 434 or more gives zoomUpperBound, and 384 gives the midpoint.
        int zoomPercent = height - 334;
        if (zoomPercent < 0) {
            zoomPercent = 0;
        } else if (zoomPercent > 100) {
            zoomPercent = 100;
        }
        int viewportZoom = (client.zoomUpperBound - client.zoomLowerBound) * zoomPercent / 100 + client.zoomLowerBound;
        // currentAspect is the zoom scaled by height over width, with 512 and 334 as reference
        // proportions. A result below minAspect or above maxAspect makes the zoom be recomputed so
        // that it sits exactly on that limit.
        int currentAspect = 512 * (height * viewportZoom) / (width * 334);
        if (currentAspect < client.minAspect) {
            short minAspect = client.minAspect;
            viewportZoom = 334 * (width * minAspect) / (height * 512);
            // If reaching minAspect would need a zoom above maxZoomClamp, the zoom is clamped and
            // the width shrinks instead, with equal padding taken from the left and right.
            // preserveAspect only decides whether those side bars are painted.
            if (viewportZoom > client.maxZoomClamp) {
                viewportZoom = client.maxZoomClamp;
                int xPadding = (width - 512 * (viewportZoom * height) / (minAspect * 334)) / 2;
                if (preserveAspect) {
                    ScriptOps3.cachedHandler.resetClip();
                    ScriptOps3.cachedHandler.fillRect(x, y, xPadding, height, -16777216, 1667742402);
                    ScriptOps3.cachedHandler.fillRect(x + width - xPadding, y, xPadding, height, -16777216, -239395596);
                }
                x += xPadding;
                width -= xPadding * 2;
            }
        } else if (currentAspect > client.maxAspect) {
            short maxAspect = client.maxAspect;
            viewportZoom = 334 * (width * maxAspect) / (512 * height);
            // In the mirror case, a zoom below minZoomClamp is clamped and the height is trimmed
            // by equal padding at the top and bottom.
            if (viewportZoom < client.minZoomClamp) {
                viewportZoom = client.minZoomClamp;
                int yPadding = (height - 334 * (width * maxAspect) / (viewportZoom * 512)) / 2;
                if (preserveAspect) {
                    ScriptOps3.cachedHandler.resetClip();
                    ScriptOps3.cachedHandler.fillRect(x, y, width, yPadding, -16777216, 459205020);
                    ScriptOps3.cachedHandler.fillRect(x, height + y - yPadding, width, yPadding, -16777216, 1566403733);
                }
                y += yPadding;
                height -= 2 * yPadding;
            }
        }
        // The results are stored multiplied by constants. Width and height are cast to short
        // first, so values over 32767 wrap before scaling.
        client.zoom = 1559658319 * (viewportZoom * height / 334);
        client.viewportX = x * -766490423;
        client.viewportY = 1633356253 * y;
        client.viewportWidth = 1186102023 * (short)width;
        client.viewportHeight = (short)height * 863315071;
    }
}
