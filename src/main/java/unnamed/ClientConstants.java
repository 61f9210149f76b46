package unnamed;

/**
 * The world map's base: the caches its views draw through and the mapping from map tiles to the
 * screen box they are drawn into.
 */
public class ClientConstants {
   /**
    * Rendered pieces of the main map view. Aged every frame and emptied when the map resets.
    */
   static ClientEvents overlayA;
   /**
    * Rendered pieces of the whole-region overview, kept apart from the main view's.
    */
   static ClientEvents overlayB;
   /**
    * The one of overlayA and overlayB that the next render fills.
    */
   static ClientEvents activeOverlay;
   /**
    * Grows to 256 entries while a map is shown and shrinks back to 64 on reset.
    */
   static SceneView auxCache;

   /**
    * Maps the world rectangle onto the screen box. The world Y arguments come top-first, max then
    * min, because map Y increases upward while screen Y grows downward. The world bounds are kept
    * relative to the region origin, as the map entries hold their positions.
    */
   static void setClip(int worldMinX, int worldMaxY, int worldMaxX, int worldMinY, int left, int top, int right, int bottom) {
      AudioOptions.mapMinX = worldMinX - AudioOptions.regionX;
      AudioOptions.mapMaxY = worldMaxY - AudioOptions.regionY;
      AudioOptions.mapMaxX = worldMaxX - AudioOptions.regionX;
      AudioOptions.mapMinY = worldMinY - AudioOptions.regionY;
      AudioOptions.viewLeft = left;
      AudioOptions.viewTop = top;
      AudioOptions.viewRight = right;
      AudioOptions.viewBottom = bottom;
   }
}
