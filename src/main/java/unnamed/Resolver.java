/*
 * Interface for measuring and comparing ScriptState2 values and deriving keys and indexes from a
 * ProtocolDecoder.
 */
package unnamed;

public interface Resolver {
    public int measure(ScriptState2 component);

    public int compareEntries(ScriptState2 entry, int index);

    public int resolveKey(ProtocolDecoder entry, byte dummy);

    public int resolveIndex(ProtocolDecoder entry);
}
