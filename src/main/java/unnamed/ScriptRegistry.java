package unnamed;

/** The type of ObjectDefinition.scriptRegistry, which nothing reads; no file uses a member of it. */
public class ScriptRegistry {
}
