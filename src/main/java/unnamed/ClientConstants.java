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
    * The map areas by id, in the order they were read; loadAreas fills it from the map archive on
    * first use.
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

   /**
    * Fills the area table once the map archive is there: group 0 of the map archive holds one
    * area record per file, its file id being the area id (PacketSource.openModel reads one the
    * same way). Empty slots are skipped.
    */
   static void loadAreas() {
      if(!areas.isEmpty() || null == AudioOptions.mapArchive) {
         return;
      }

      int count = AudioOptions.mapArchive.getFileCount(0, 0);
      for(int id = 0; id < count; ++id) {
         byte[] data = AudioOptions.mapArchive.readFileBytes(0, id, -2089173791);
         if(null != data) {
            areas.put(Integer.valueOf(id), Drawable.readLayout(new PacketBuffer(data), id, (byte) -57));
         }
      }

   }

   static AnimSequence findSceneById(int id) {
      loadAreas();
      return (AnimSequence)areas.get(Integer.valueOf(id));
   }

   /**
    * The first area, in read order, one of whose sections holds world tile (x, y), or null.
    */
   static AnimSequence findSceneAt(int x, int y) {
      loadAreas();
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
