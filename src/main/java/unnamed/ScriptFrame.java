package unnamed;

/**
 * The component a script runs on and the interface table it belongs to. A script state keeps two
 * of these, and its ops read the one its flag selects.
 */
public class ScriptFrame {

   public ObjectDefinition definition;

   public ComponentTable table;

   /**
    * One of the cache archives; its load progress is loading step 7 (AssetLoader).
    */
   public static GroupCache frameSource;
}
