package unnamed;

/**
 * The files each map square group holds in the map archive.
 */
public class MapFileType {
   public static final MapFileType LOCATIONS = new MapFileType(0);
   public static final MapFileType UNDERWATER_LOCATIONS = new MapFileType(-1779087797);
   public static final MapFileType NPC_SPAWNS = new MapFileType(736791702);
   public static final MapFileType MAP = new MapFileType(-1042296095);
   public static final MapFileType UNDERWATER_MAP = new MapFileType(1473583404);

   public int fileId;

   MapFileType(int fileId) {
      this.fileId = fileId;
   }
}
