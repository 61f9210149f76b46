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
    * Orders two texts the way the client's lists do in the current language (sign only).
    */
   static int compareStrings(String first, String second, int dummy) {
      return CanvasRenderer.compareText(first, second, client.language, (byte) 0);
   }
}
