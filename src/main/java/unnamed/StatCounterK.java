package unnamed;

/**
 * Holds one of the shared record caches that the cache reset and prune passes walk, beside
 * Config.configCache and ScriptOpcodeHandler.resourceStore.
 */
public class StatCounterK {
   public static RecordBase counterCache;
}
