package unnamed;

/**
 * The writable form of KeyedValueSource. The SortUtil-keyed puts may throw StoreException, while
 * the Component2-keyed setters declare no checked exception. The overrides keep the inherited read
 * signatures unchanged.
 */
public interface KeyedValueStore extends KeyedValueSource {
    void putKeyed(SortUtil key, int value) throws StoreException;
    @Override
    int getIntForKey(SortUtil key, byte flag);
    long getLong(Component2 key, int index);
    void setLong(Component2 key, long value);
    @Override
    int getIntOr(Component2 key, int fallback);
    void setObject(Component2 key, Object value, int flags);
    Object getObject(Component2 key);
    void setInt(Component2 key, int value);
    void setIntPair(Component2 key, int first, int second);
    @Override
    int getIntForKeyDefault(SortUtil key);
    void putInt(SortUtil key, int value) throws StoreException;
    long getLongOr(Component2 key);
    long getLongAlt(Component2 key);
    Object getObjectOr(Component2 key, short flags);
    Object getObjectAlt(Component2 key);
    Object getObjectDefault(Component2 key);
    @Override
    int getInt(Component2 key);
    void putIntAlt(SortUtil key, int value) throws StoreException;
    void putIntPair(SortUtil key, int first, int second) throws StoreException;
    void setLongAlt(Component2 key, long value);
    void setLongDefault(Component2 key, long value);
    void setObjectAlt(Component2 key, Object value);
    void setObjectDefault(Component2 key, Object value);
}
