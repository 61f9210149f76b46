/*
 * Adds long and Object values beside the inherited int reads, most with plain, Alt, Or or Default
 * variants, and int pairs written in one call.
 */
package unnamed;

/**
 * The writable form of KeyedValueSource. The ProtocolDecoder-keyed puts may throw StoreException, while
 * the ScriptState2-keyed setters declare no checked exception. The overrides keep the inherited read
 * signatures unchanged.
 */
public interface KeyedValueStore extends KeyedValueSource {
    /**
     * The checked StoreException means every caller of a ProtocolDecoder-keyed put must catch or
     * declare it.
     */
    void putKeyed(ProtocolDecoder key, int value) throws StoreException;
    @Override
    int getIntForKey(ProtocolDecoder key, byte flag);
    long getLong(ScriptState2 key, int index);
    void setLong(ScriptState2 key, long value);
    @Override
    int getIntOr(ScriptState2 key, int fallback);
    void setObject(ScriptState2 key, Object value, int flags);
    Object getObject(ScriptState2 key);
    void setInt(ScriptState2 key, int value);
    /**
     * Writes two ints for one key at once; putIntPair is the ProtocolDecoder-keyed counterpart.
     */
    void setIntPair(ScriptState2 key, int first, int second);
    @Override
    int getIntForKeyDefault(ProtocolDecoder key);
    void putInt(ProtocolDecoder key, int value) throws StoreException;
    long getLongOr(ScriptState2 key);
    long getLongAlt(ScriptState2 key);
    /**
     * The only Object getter that takes a short flag; the others take the key alone.
     */
    Object getObjectOr(ScriptState2 key, short flags);
    Object getObjectAlt(ScriptState2 key);
    Object getObjectDefault(ScriptState2 key);
    @Override
    int getInt(ScriptState2 key);
    void putIntAlt(ProtocolDecoder key, int value) throws StoreException;
    void putIntPair(ProtocolDecoder key, int first, int second) throws StoreException;
    void setLongAlt(ScriptState2 key, long value);
    void setLongDefault(ScriptState2 key, long value);
    void setObjectAlt(ScriptState2 key, Object value);
    void setObjectDefault(ScriptState2 key, Object value);
}
