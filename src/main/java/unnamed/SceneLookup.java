package unnamed;

/**
 * Queries keyed by a ComponentKey and ints that answer with ScriptState2 values.
 */
public interface SceneLookup {
	public ScriptState2 lookupPrimary(ComponentKey arg0, int arg1);

	public ProtocolDecoder getLocation(int arg0, int arg1);

	public ScriptState2 lookupSecondary(ComponentKey arg0, int arg1);

	public ScriptState2 lookupRange(ComponentKey arg0, int arg1, int arg2);

	public ScriptState2 lookupAt(ComponentKey arg0, int arg1);
}
