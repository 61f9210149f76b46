/*
 * Declares an abstract IndexedEntry whose single stored int is returned by each of its index-style
 * getters. It also holds static helpers for client scripts. These take operands from a
 * ClientScriptState's int and object stacks or from its current frame, and push results back.
 * scriptOpenInterface passes a popped id on to ClientVarManager.runOp, and applyConfig copies
 * three layout fields into static state.
 */
package unnamed;

public abstract class ScriptOps7 implements IndexedEntry {
    /**
     * getNodeIndex, getIndex, getLevel, getLayer and getSize all return the same value read
     * through one factor, so they give the same number for any entry.
     */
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
    /**
     * state and language are not stored; only value is kept, scaled by a constant.
     */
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

    static final void scriptSetState(ObjectDefinition scriptContext, ComponentTable def, ClientScriptState state, byte dummy) {
        // Resets the script's state and step counter and records the current client cycle as its
        // start.
        scriptContext.scriptState = 1800567335;
        scriptContext.startCycle = -1445613331 * client.cycle;
        scriptContext.stepCount = 0;

        // The event is sent only when mode reads -1 and the definition is not shared.
        if (-1 == 741091239 * scriptContext.mode && !def.shared) {
            SessionManager.handleEvent(-612115075 * scriptContext.targetId, -951824087);
        }
    }

    static final void scriptOpenInterface(ClientScriptState state, int unused) {
        // The id taken from the int stack goes whole to findBlock, while its upper 16 bits select
        // the NpcRegistry entry; e.g. 0x00050003 selects entry 5.
        int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        ObjectDefinition component = ComponentLoader.findBlock(id, (short) -20940);
        ComponentTable task = NpcRegistry.npcDefinitions[id >> 16];
        ClientVarManager.runOp(component, task, state, (byte) 6);
    }

    static final void scriptConcatStrings(ClientScriptState state, int unused) {
        // Lowers the size first, then reads the two adjacent slots at and just above it, so the
        // lower slot comes first in the joined string; the result is written just below the raised
        // size.
        state.objectStackSize -= -1262666058;
        String a = (String) state.objectStack[-1930397485 * state.objectStackSize];
        String b = (String) state.objectStack[1 + state.objectStackSize * -1930397485];
        state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = a + b;
    }

    static final void scriptPushByte(ClientScriptState state, int unused) {
        // Pushes the value of the state's current slot onto the int stack.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.slot.value;
    }

    static final void scriptPushField(ClientScriptState state, int unused) {
        // useSecondary chooses which frame's definition supplies sourceId.
        ObjectDefinition scriptContext = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition;
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1405041399 * scriptContext.sourceId;
    }
}
