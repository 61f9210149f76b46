package unnamed;

/**
 * A caller's place on the script state's frame stack: the script it was running.
 */
public class ScriptCallFrame {
   public ModelLoader script;
}
