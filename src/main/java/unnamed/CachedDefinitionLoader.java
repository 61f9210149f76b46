package unnamed;

/**
 * Loads definitions by id from file 0 of the archive, keeping up to 64 of them in a node cache.
 */
public class CachedDefinitionLoader implements DefinitionSource {
	IndexedCache cache;
	GroupCache requirement;
	static int loadCount;
	@Override
	public Definition getDefinition(int i) {
		Definition definition = (Definition) cache.get(i);
		if (definition != null) return definition;
		byte[] data = requirement.readFileBytes(0, i, -2023253758);
		// A missing file still yields an empty default definition, and it is cached, so later
		// lookups of that id skip the archive.
		definition = new Definition();
		if (null != data) definition.decode(new PacketBuffer(data), i, (short) 32588);
		cache.put(definition, i);
		return definition;
	}
	@Override
	public Definition getDefinitionChecked(int i, byte b) {
		Definition definition = (Definition) cache.get(i);
		if (definition != null) return definition;
		byte[] data = requirement.readFileBytes(0, i, -1986341083);
		definition = new Definition();
		if (null != data) definition.decode(new PacketBuffer(data), i, (short) -9705);
		cache.put(definition, i);
		return definition;
	}
	@Override
	public Definition fetchDefinition(int i) {
		Definition definition = (Definition) cache.get(i);
		if (definition != null) return definition;
		byte[] data = requirement.readFileBytes(0, i, -2117576812);
		definition = new Definition();
		if (null != data) definition.decode(new PacketBuffer(data), i, (short) -23546);
		cache.put(definition, i);
		return definition;
	}
	public CachedDefinitionLoader(GroupCache archive) {
		cache = new IndexedCache(64);
		requirement = archive;
	}
	public static int getNullTerminatedLength(String string, byte b) {
		// One extra for the terminator: "abc" gives 4.
		return string.length() + 1;
	}
	final static void setTrimmedComponentString(ObjectDefinition block, ScriptOperand operand, ClientScriptState state, int i) {
		String string = ((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485]);
		// When the string resolves to an int array, its last character is dropped before parsing.
		if (ScriptStack.readIntArray(string, state, 889576067) != null) string = string.substring(0, string.length() - 1);
		block.arguments = ScriptArguments.parse(string, state, 65280);
		// The flag is set even when parsing gives no arguments.
		block.hasArguments = true;
	}
}
