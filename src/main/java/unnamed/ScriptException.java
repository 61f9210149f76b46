package unnamed;

/**
 * Thrown by a script op that cannot go on with the script.
 */
public class ScriptException extends RuntimeException {
}
