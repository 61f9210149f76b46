/*
 * A ScriptOperation subtype that adds no members of its own.
 */
package unnamed;

public interface ComponentMarker extends ScriptOperation {
}
