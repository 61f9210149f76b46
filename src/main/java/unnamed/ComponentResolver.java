package unnamed;

/**
 * Looks up a Component2 by ScriptDataKey and index. getKey returns a SortUtil instead.
 */
public
interface ComponentResolver {

    Component2 getComponent( ScriptDataKey key, int index);

    SortUtil getKey(int id,int index);

     Component2 findComponent( ScriptDataKey key, int index);

     Component2 findComponentAt( ScriptDataKey key, int index, int flags);

     Component2 resolveComponent( ScriptDataKey key, int index);
}
