package unnamed;

import java.util.Map;

public class MapBufferFrameUtil extends EventQueue {
   public static final int MAP_BUFFER_SIZE = 64;

   /**
    * The given map backs the store. The size 64 equals MAP_BUFFER_SIZE.
    */
   public MapBufferFrameUtil(GameType actorState, Language language, GroupCache requirement, Map map) {
      super(actorState, language, requirement, BitMask.mask69, 64, new MapStore(map));
   }
}
