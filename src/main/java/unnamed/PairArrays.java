/*
 * Holds two parallel arrays, int keys and short values, that are either taken as given or built as
 * eight fixed slots from an ActorType. Static helpers resolve an int to one of two
 * ScriptOpcodeHandler constants. Other helpers are script handlers that pop several ints from a
 * ClientScriptState at once.
 */
package unnamed;

public class PairArrays {
    public int[] keys;
    public short[] values;

    /**
     * Keeps the given arrays as references, with no copying or length checks.
     */
    public PairArrays(int[] keys, short[] values) {
        try {
            this.keys = keys;
            this.values = values;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ig.<init>(" + ')');
        }
    }

    public PairArrays(ActorType actorType) {
        int i;
        try {
            this.keys = new int[8];
            this.values = new short[8];
            int copied = 0;
            // Copies only when both source arrays exist. The count comes from keyIds, so a keyIds
            // longer than 8, or a valueOffsets shorter than keyIds, makes arraycopy throw.
            if(null != actorType.keyIds && null != actorType.valueOffsets) {
                copied = actorType.keyIds.length;
                System.arraycopy(actorType.keyIds, 0, this.keys, 0, copied);
                System.arraycopy(actorType.valueOffsets, 0, this.values, 0, copied);
            }

            // Unused slots are filled with -1; for three copied keys, slots 3 to 7 hold -1 in both
            // arrays.
            for(i = copied; i < 8; ++i) {
                this.keys[i] = -1;
                this.values[i] = -1;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ig.<init>(" + ')');
        }
    }

    static ScriptOpcodeHandler resolveItem(int value, int unused) {
        try {
            return ScriptOpcodeHandler.disabled.value * -308256631 == value?ScriptOpcodeHandler.disabled:(value == ScriptOpcodeHandler.enabled.value * -308256631?ScriptOpcodeHandler.enabled:null);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ig.p(" + ')');
        }
    }

    static final void invokeResetZoneState(ClientScriptState state, byte unused) {
        try {
            // Lowers the stack size by four push increments at once, then reads upward from the
            // new size: an int, a flag, an int and a flag, where a flag is true only for the value
            // 1.
            state.intStackSize -= 804364036;
            SpawnAction.resetZoneState(state.intStack[-40654783 * state.intStackSize], 1 == state.intStack[1 + state.intStackSize * -40654783], state.intStack[2 + state.intStackSize * -40654783], state.intStack[state.intStackSize * -40654783 + 3] == 1, -518702285);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ig.ari(" + ')');
        }
    }

    static final void dispatchSlot(ClientScriptState state, int unused) {
        try {
            ObjectDefinition definition = (state.useSecondary?state.secondaryFrame:state.primaryFrame).definition;
            // Pops two ints at once: key from the lower slot and value from the slot above it.
            state.intStackSize -= 402182018;
            int key = state.intStack[-40654783 * state.intStackSize];
            int value = state.intStack[-40654783 * state.intStackSize + 1];
            // When value equals the level term of the profile record for key, the property is
            // removed rather than set, so only values that differ are stored.
            if(value != 213104173 * ((UserProfile) Config.profiles.getRecord(key, 1864024361)).level) {
                definition.setIntProperty(key, value, (byte) 117);
            } else {
                definition.removeProperty(key, -83742115);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ig.gf(" + ')');
        }
    }
}
