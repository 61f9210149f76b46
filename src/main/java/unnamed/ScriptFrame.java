package unnamed;

/**
 * The component a script runs on and the interface table it belongs to. A script state keeps two
 * of these, and its ops read the one its flag selects.
 */
public class ScriptFrame {

   public ObjectDefinition definition;

   public ComponentTable table;

   /**
    * Frame values the script ops read directly. frameId is stored encoded and read as
    * frameId * 1754263655; slots and objectValues are indexed by a popped int, value is pushed
    * as is. Nothing in the tree fills these yet.
    */
   public int frameId;

   public int[] slots;

   public int value;

   public Object[] objectValues;

   /** The component id an open-widget op uses (read as is). */
   public int id;

   /** The target run by the call-target op (ScriptInfo.runScriptCallTarget, not yet written). */
   public ObjectDefinition callTarget;

   /**
    * One of the cache archives; its load progress is loading step 7 (AssetLoader).
    */
   public static GroupCache frameSource;
}
