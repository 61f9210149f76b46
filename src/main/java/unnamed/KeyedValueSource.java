package unnamed;

/**
 * Integer reads keyed by either ScriptState2 or SortUtil. getIntOr takes an explicit fallback.
 */
public interface KeyedValueSource {
    int getInt(ScriptState2 key);
    int getIntOr(ScriptState2 key, int fallback);
    int getIntForKey(ProtocolDecoder key, byte flag);
    int getIntForKeyDefault(ProtocolDecoder key);
}
