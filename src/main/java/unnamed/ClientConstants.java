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
    * The map areas by id, in the order they were read (PacketSource.openModel reads one). No file
    * fills it yet: the routine that reads the area list at start-up is not in the tree.
    */
   static java.util.LinkedHashMap areas = new java.util.LinkedHashMap();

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

   static AnimSequence findSceneById(int id) {
      return (AnimSequence)areas.get(Integer.valueOf(id));
   }

   /**
    * The first area, in read order, one of whose sections holds world tile (x, y), or null.
    */
   static AnimSequence findSceneAt(int x, int y) {
      for(java.util.Iterator iterator = areas.values().iterator(); iterator.hasNext();) {
         AnimSequence area = (AnimSequence)iterator.next();
         if(area.containsKey(x, y)) {
            return area;
         }
      }

      return null;
   }

   /**
    * True when the area is the one the map shows.
    */
   static boolean isVisibleScene(AnimSequence area) {
      return area != null && area == AudioOptions.currentArea;
   }

   /**
    * Makes area id the one the map shows; an unknown id leaves no area shown.
    */
   static void setSceneId(int id) {
      AudioOptions.currentArea = findSceneById(id);
   }

   /**
    * True when the region-relative tile (x, y) lies in one of the shown area's own sections, not
    * only in its bounding box.
    */
   static boolean isInside(int x, int y) {
      return AudioOptions.currentArea != null && AudioOptions.currentArea.containsKey(x + AudioOptions.regionX, y + AudioOptions.regionY);
   }
}
