package unnamed;

/** The type of ModelLoader.context, which nothing reads; no file uses a member of an instance of it. */
public class ScriptContext {
}
