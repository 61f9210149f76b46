package unnamed;

/**
 * Every index-style getter returns the same stored value, so they are interchangeable views of one
 * number.
 */
public abstract class ScriptOps7 implements IndexedEntry {
    @Override
    public int getNodeIndex(byte dummy) {
        return 1671788471 * value;
    }
    @Override
    public int getIndex() {
        return 1671788471 * value;
    }
    @Override
    public int getLevel() {
        return 1671788471 * value;
    }
    ScriptOps7(ActorState state, Language language, int value) {
        this.value = -2091903481 * value;
    }
    protected int value;
    @Override
    public int getLayer() {
        return 1671788471 * value;
    }
    @Override
    public int getSize() {
        return 1671788471 * value;
    }

    public static void applyConfig(LayoutDefinition layout, int dummy) {
        LayoutState.lightOffsetX = layout.lightOffsetX * 499546557;
        LayoutBounds.boundsMinY = 1479679601 * layout.boundsMinY;
        LayoutState.boundsMaxY = -729966151 * layout.boundsMaxY;
    }

    static final void scriptSetState(ScriptContext scriptContext, NpcDefinition def, ScriptState state, byte dummy) {
        scriptContext.scriptState = 1800567335;
        // Stamps the start cycle and resets stepCount so that progress counts from this call.
        scriptContext.startCycle = -1445613331 * client.clientCycle;
        scriptContext.stepCount = 0;

        // The event fires only for mode -1 on a definition that is not dynamic.
        if (-1 == 741091239 * scriptContext.mode && !def.dynamic) {
            SessionManager.handleEvent(-612115075 * scriptContext.targetId, -951824087);
        }
    }

    static final void scriptOpenInterface(ScriptState state, int unused) {
        int id = state.intStack[(state.intSp -= 201091009) * -40654783];
        Component component = ComponentLoader.loadComponent(id, (short) -20940);
        // The upper 16 bits of the id pick the definition, so id 0x00050003 uses entry 5.
        NpcDefinition task = NpcRegistry.npcDefinitions[id >> 16];
        ClientVarManager.runOp(component, task, state, (byte) 6);
    }

    static final void scriptConcatStrings(ScriptState state, int unused) {
        // Pops two strings, then pushes one result. a is the lower slot, so the result keeps push
        // order.
        state.objSp -= -1262666058;
        String a = (String) state.objStack[-1930397485 * state.objSp];
        String b = (String) state.objStack[1 + state.objSp * -1930397485];
        state.objStack[(state.objSp += 1516150619) * -1930397485 - 1] = a + b;
    }

    static final void scriptPushByte(ScriptState state, int unused) {
        state.intStack[(state.intSp += 201091009) * -40654783 - 1] = state.slot.value;
    }

    static final void scriptPushField(ScriptState state, int unused) {
        ScriptContext scriptContext = (state.useAlt ? state.altFrame : state.frame).context;
        state.intStack[(state.intSp += 201091009) * -40654783 - 1] = 1405041399 * scriptContext.sourceId;
    }
}
