package unnamed;

/**
 * Holds the loaded menu definition. Menus test its matchers for the look, examine, attack, use
 * and walk options, and ground-item entries take their text colours from it (height for a members
 * item, width for any other).
 */
public class Settings2 {
   public static LocationDefinition menuSettings;
}
