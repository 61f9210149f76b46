/*
 * Builds an EventQueue over the given sources with BitMask.mask77, 64 and a factory that creates
 * ConfigDecoder instances.
 */
package unnamed;

public class ListPanel extends EventQueue {
   public ListPanel(GameType cacheSource, Language archiveSource, GroupCache groupCache) {
      super(cacheSource, archiveSource, groupCache, BitMask.mask77, 64, new ClassInstanceFactory(ConfigDecoder.class));
   }
}
