package unnamed;

/**
 * Holds the loaded input-settings record (one key matcher). The game tick tests its matcher
 * against this tick's input while a scene sequence runs; a match ends the sequence.
 */
public class FlagFactoryHolder {
   public static SettingsLoader current;
}
