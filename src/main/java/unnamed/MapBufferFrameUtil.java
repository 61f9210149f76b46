/*
 * EventQueue given MAP_BUFFER_SIZE as its size argument and a MapStore as its loader; it adds no
 * behaviour of its own.
 */
package unnamed;

import java.util.Map;

public class MapBufferFrameUtil extends EventQueue {
   public static final int MAP_BUFFER_SIZE = 64;

   /**
    * The given map backs the store.
    */
   public MapBufferFrameUtil(GameType actorState, Language language, GroupCache requirement, Map map) {
      super(actorState, language, requirement, BitMask.mask69, MAP_BUFFER_SIZE, new MapStore(map));
   }
}
