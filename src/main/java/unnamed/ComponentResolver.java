package unnamed;

/**
 * Looks up a ScriptState2 by ComponentKey (the variable domain) and index. getKey returns a
 * ProtocolDecoder instead.
 */
public
interface ComponentResolver {

    ScriptState2 getComponent( ComponentKey key, int index);

    ProtocolDecoder getKey(int id,int index);

     ScriptState2 findComponent( ComponentKey key, int index);

     ScriptState2 findComponentAt( ComponentKey key, int index, int flags);

     ScriptState2 resolveComponent( ComponentKey key, int index);
}
