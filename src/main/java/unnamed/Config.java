package unnamed;

/**
 * Holds the client defaults read from the cache (hit slot layout, queue limits, text and chat
 * durations, the default actor shadow), which actors and menus read.
 */
public class Config {
   public static ConfigDefinition2 settings;
}
