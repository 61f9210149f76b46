package unnamed;

/**
 * A queued request to draw one item box: its rectangle, colour and whether the local player's
 * marker goes with it. SpriteState.renderAll draws each request once and unlinks it. Fields are
 * read as x * -581769687, y * -1451079253, width * -891233337, height * -1146991959 and
 * color * -813792465.
 */
public class DrawRequest extends CachedNode {
   int x;
   int y;
   int width;
   int height;
   int color;
   boolean showMarker;
}
