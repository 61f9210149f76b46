package unnamed;

/**
 * Integer reads keyed by either ScriptState2 or SortUtil. getIntOr takes an explicit fallback.
 */
public interface KeyedValueSource {
    int getInt(ScriptState2 key);
    int getIntOr(ScriptState2 key, int fallback);
    int getIntForKey(SortUtil key, byte flag);
    int getIntForKeyDefault(SortUtil key);
}
