/*
 * Interface for finding a ScriptState2 by ComponentKey and index in four ways, and a
 * ProtocolDecoder by index.
 */
package unnamed;

public interface SceneLookup {
	public ScriptState2 lookupPrimary(ComponentKey key, int index);

	public ProtocolDecoder getLocation(int index, int dummy);

	public ScriptState2 lookupSecondary(ComponentKey key, int index);

	public ScriptState2 lookupRange(ComponentKey key, int index, int dummy);

	public ScriptState2 lookupAt(ComponentKey key, int index);
}
