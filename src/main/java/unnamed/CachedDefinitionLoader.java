/*
 * Loads definitions by id through an IndexedCache created with size 64 that sits in front of a
 * GroupCache archive. On a miss it decodes the raw file bytes into a Definition and caches the
 * result. The three lookup methods share that cache and take the same path, so a definition loaded
 * by one is returned by the others. Two static helpers ride along: a terminated-length count and a
 * script op that sets a block's arguments.
 */
package unnamed;

public class CachedDefinitionLoader implements DefinitionSource {
	IndexedCache cache;
	GroupCache requirement;
	static int openMenuX;
	@Override
	public Definition getDefinition(int id) {
		Definition definition = (Definition) cache.get(id);
		if (definition != null) return definition;
		// On a miss the id's bytes come from the archive; when they are null an undecoded
		// Definition is still cached, so later calls for that id skip the read.
		byte[] data = requirement.readFileBytes(0, id, -2023253758);
		definition = new Definition();
		if (null != data) definition.decode(new PacketBuffer(data), id, (short) 32588);
		cache.put(definition, id);
		return definition;
	}
	@Override
	public Definition getDefinitionChecked(int id, byte b) {
		Definition definition = (Definition) cache.get(id);
		if (definition != null) return definition;
		byte[] data = requirement.readFileBytes(0, id, -1986341083);
		definition = new Definition();
		if (null != data) definition.decode(new PacketBuffer(data), id, (short) -9705);
		cache.put(definition, id);
		return definition;
	}
	@Override
	public Definition fetchDefinition(int id) {
		Definition definition = (Definition) cache.get(id);
		if (definition != null) return definition;
		byte[] data = requirement.readFileBytes(0, id, -2117576812);
		definition = new Definition();
		if (null != data) definition.decode(new PacketBuffer(data), id, (short) -23546);
		cache.put(definition, id);
		return definition;
	}
	public CachedDefinitionLoader(GroupCache archive) {
		cache = new IndexedCache(64);
		requirement = archive;
	}
	/**
	 * Adds one for a terminator, e.g. "abc" gives 4.
	 */
	public static int getNullTerminatedLength(String text, byte b) {
		return text.length() + 1;
	}
	final static void setTrimmedComponentString(ObjectDefinition block, ScriptOperand operand, ClientScriptState state, int i) {
		String signature = ((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485]);
		// When the popped signature yields an int array, its final character is dropped before
		// parsing; hasArguments is set either way.
		if (ScriptStack.readIntArray(signature, state, 889576067) != null) signature = signature.substring(0, signature.length() - 1);
		block.arguments = ScriptArguments.parse(signature, state, 65280);
		block.hasArguments = true;
	}
}
