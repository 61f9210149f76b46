package unnamed;

/**
 * Looks up a ScriptState2 by ScriptDataKey and index. getKey returns a ProtocolDecoder instead.
 */
public
interface ComponentResolver {

    ScriptState2 getComponent( ScriptDataKey key, int index);

    ProtocolDecoder getKey(int id,int index);

     ScriptState2 findComponent( ScriptDataKey key, int index);

     ScriptState2 findComponentAt( ScriptDataKey key, int index, int flags);

     ScriptState2 resolveComponent( ScriptDataKey key, int index);
}
