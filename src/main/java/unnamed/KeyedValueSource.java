package unnamed;

/**
 * Integer reads keyed by either Component2 or SortUtil. getIntOr takes an explicit fallback.
 */
public interface KeyedValueSource {
    int getInt(Component2 key);
    int getIntOr(Component2 key, int fallback);
    int getIntForKey(SortUtil key, byte flag);
    int getIntForKeyDefault(SortUtil key);
}
