/*
 * Creates ObjectDefinition2 instances: every creation method builds new ObjectDefinition2(id,
 * this, source) whatever the id, source or extra argument, and both type queries return
 * ObjectDefinition2.class. The constructor hands its GroupCache to BaseNode.
 */
package unnamed;

public class ObjectDefinition4Factory extends BaseNode
    implements DefinitionFactory {
    @Override
    public Definition createNodeAt(int id, DefinitionSource source, int extra) {
        return new ObjectDefinition2(id, this, source);
    }

    @Override
    public Class getDefaultType() {
        return ObjectDefinition2.class;
    }

    ObjectDefinition4Factory(GroupCache requirement) {
        super(requirement);
    }

    @Override
    public Definition createNode(int id, DefinitionSource source) {
        return new ObjectDefinition2(id, this, source);
    }

    @Override
    public Definition createChild(int id, DefinitionSource source) {
        return new ObjectDefinition2(id, this, source);
    }

    @Override
    public Definition createLeaf(int id, DefinitionSource source) {
        return new ObjectDefinition2(id, this, source);
    }

    @Override
    public Class getType(int id) {
        return ObjectDefinition2.class;
    }

    static final void pushStaticInt(ClientScriptState scriptState, byte dummy) {
        // Pushes one int, derived from LoginSession.subscriptionDays, onto intStack.
        scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = LoginSession.subscriptionDays * -568577273;
    }
}
