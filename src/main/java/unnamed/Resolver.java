package unnamed;

/**
 * Maps script entries and decoder positions to int keys, indices or sizes.
 */
public interface Resolver {
    public int measure(ScriptState2 arg0);

    public int compareEntries(ScriptState2 entry, int index);

    public int resolveKey(ProtocolDecoder arg0, byte arg1);

    public int resolveIndex(ProtocolDecoder arg0);
}
