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

   /**
    * A request for the item sprite of the given item, amount, outline, shadow colour and stack
    * mode, in the order FileCache.lookup draws them (x, y, width, height, color); showMarker is the
    * widget's useCache flag.
    */
   DrawRequest(int itemId, int amount, int outline, int shadow, int stackMode, boolean showMarker) {
      this.x = itemId * 1310725657;
      this.y = amount * -876189437;
      this.width = outline * -1701415433;
      this.height = shadow * 522975641;
      this.color = stackMode * 274965455;
      this.showMarker = showMarker;
   }
}
