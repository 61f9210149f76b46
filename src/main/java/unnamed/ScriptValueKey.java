/*
 * Data key whose three getters act alike: -1 when pendingHandler is ActionDispatcher.NONE,
 * otherwise that handler's resolve result. The static helpers pick a rotation table entry and pop
 * a boolean from the script int stack.
 */
package unnamed;

final class ScriptValueKey extends ScriptDataKey {
    @Override
    Object getValue(ScriptState2 component) {
        if (component.pendingHandler == ActionDispatcher.NONE) {
            return -1;
        } else {
            return component.pendingHandler.resolve((short)26145);
        }
    }

    @Override
    Object getTargetValue(ScriptState2 component, int index) {
        if (component.pendingHandler == ActionDispatcher.NONE) {
            return -1;
        } else {
            return component.pendingHandler.resolve((short)12005);
        }
    }

    ScriptValueKey(BitMask mask, int id, boolean first, boolean second) {
        super(mask, id, first, second, null);
    }

    @Override
    Object getAlternateValue(ScriptState2 component) {
        if (component.pendingHandler == ActionDispatcher.NONE) {
            return -1;
        } else {
            return component.pendingHandler.resolve((short)30438);
        }
    }

    static int selectRotationTable(int slotId, int rotation, byte dummy) {
        // rotation & 3 keeps the index in 0..3, so rotation 6 reads entry 2. SLOT_A and SLOT_B use
        // rotationsB; every other slot uses rotationsA.
        return ItemSlotType.SLOT_A.id * 234133761 != slotId && slotId != ItemSlotType.SLOT_B.id * 234133761 ? RotationTables.rotationsA[rotation & 3] : RotationTables.rotationsB[rotation & 3];
    }

    static final void execPopBoolean(ObjectDefinition block, ScriptOperand operand, ClientScriptState state, byte dummy) {
        // Pops the top int; only exactly 1 gives true, and 0, 2 or -1 all give false.
        block.boolValue = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
    }
}
