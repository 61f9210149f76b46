package unnamed;

/**
 * Holds the client defaults read from the cache (hit slot layout, queue limits, text and chat
 * durations, the default actor shadow), which actors and menus read, and the param types.
 */
public class Config {
   public static ConfigDefinition2 settings;
   /**
    * The param types (UserProfile), read by param id.
    */
   public static EventQueue profiles;
   /**
    * One of the variable-definition lists (beside SessionState.sprites and
    * ScriptOpcodeHandler.resourceStore) that the cache trims and flushes go through.
    */
   public static RecordBase configCache;

   /**
    * Compares two strings in the client's language, as the script string compare pushes it.
    */
   static int compareStrings(String first, String second, int unused) {
      return TextUtils.compareFolded(first, second, client.language);
   }
}
