package unnamed;

/**
 * Holds the settings of the running client: the ClientSession read from the settings file at
 * start-up, which every option, preset and script reads and writes.
 */
public class ConfigRegistry {
   public static ClientSession current;
}
