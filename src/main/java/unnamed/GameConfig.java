package unnamed;

/**
 * The five map-area presets, ids LOWEST (0) to HIGHEST (4). The id is what the area setting holds
 * and what the region packets send; size is the side of the square scene in tiles, a multiple of
 * 16 so that half of it is a whole number of 8x8 chunks. LOWEST is the classic 104-tile area and
 * the default, also used for chunked scenes. DEMANDING is the area that needs the most memory
 * (ThresholdLevel gives REDUCED instead below 500 MB), so it is the largest: one chunk more on
 * every side per step from LOWEST. The other two keep the default area.
 */
public class GameConfig {
   public static final GameConfig LOWEST = new GameConfig(0, 104);
   public static final GameConfig REDUCED = new GameConfig(1, 120);
   public static final GameConfig DEMANDING = new GameConfig(2, 136);
   public static final GameConfig HIGH = new GameConfig(3, 104);
   public static final GameConfig HIGHEST = new GameConfig(4, 104);
   public static final GameConfig DEFAULT = LOWEST;
   int id;
   int size;

   GameConfig(int id, int size) {
      this.id = id * -271696845;
      this.size = size * 459243031;
   }
}
