/*
 * Keeps the inherited state field of a BaseCounter within the values 0 and 1. Every bound or
 * default method returns STATE_ACTIVE. The normalising methods (updateState, advanceState,
 * stepState, cycleState, refreshState) replace any other value with getDefaultValue(), which is 1.
 * Values go in through the store overrides and come back out through getState and getStateIndex,
 * each applying its own constant. The class also carries static helpers that operate on the int
 * stack of a ClientScriptState. Each push advances stackPointer, which is kept in scaled form, and
 * writes the slot just below the new pointer.
 */
package unnamed;

public class StateCounter extends BaseCounter {

    public static final int STATE_ACTIVE = 1;
    public static final int STATE_IDLE = 0;

    @Override
    void assignValue(int value) {
        // assignState, storeState and putState store value in exactly the same way, so callers may use
        // any of them.
        this.value = -679503971 * value;
    }

    public StateCounter(int value, ClientSession session) {
        super(value, session);
    }

    @Override
    void storeValue(int value) {
        this.value = -679503971 * value;
    }

    public StateCounter(ClientSession session) {
        super(session);
    }

    @Override
    int getDefaultValue(int dummy) {
        return STATE_ACTIVE;
    }

    public void updateState(int dummy) {
        try {
            // Any value other than 0 or 1 is replaced. For example, a state reading 5 or −2
            // becomes getDefaultValue(), which is 1, while 0 or 1 stays as it is. A RuntimeException
            // is rethrown wrapped.
            if (STATE_ACTIVE != this.value * 272803509 && 0 != 272803509 * this.value) {
                this.value = (getDefaultValue(-546608712) * -679503971);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajb.z()");
        }
    }

    @Override
    int defaultValue() {
        return STATE_ACTIVE;
    }

    @Override
    int fallbackValue() {
        return STATE_ACTIVE;
    }

    public int getState(byte dummy) {
        // Applies the same read-back constant as getStateIndex and the normalising checks, so all
        // three see the same number.
        return 272803509 * this.value;
    }

    @Override
    int checkSupportLevel(int value) {
        return STATE_ACTIVE;
    }

    @Override
    int querySupportLevel(int value) {
        return STATE_ACTIVE;
    }

    @Override
    void applyValue(int value) {
        this.value = -679503971 * value;
    }

    @Override
    int getSupportLevel(int value, byte dummy) {
        return STATE_ACTIVE;
    }

    @Override
    void setValue(int value, int dummy) {
        this.value = -679503971 * value;
    }

    public void advanceState() {
        // Same normalisation as updateState, but without wrapping exceptions. stepState,
        // cycleState and refreshState repeat it exactly.
        if (STATE_ACTIVE != this.value * 272803509 && 0 != 272803509 * this.value) {
            this.value = (getDefaultValue(-2021594363) * -679503971);
        }
    }

    public void stepState() {
        if (STATE_ACTIVE != this.value * 272803509 && 0 != 272803509 * this.value) {
            this.value = (getDefaultValue(632925407) * -679503971);
        }
    }

    public void cycleState() {
        if (STATE_ACTIVE != this.value * 272803509 && 0 != 272803509 * this.value) {
            this.value = (getDefaultValue(1050290346) * -679503971);
        }
    }

    public void refreshState() {
        if (STATE_ACTIVE != this.value * 272803509 && 0 != 272803509 * this.value) {
            this.value = (getDefaultValue(-136802713) * -679503971);
        }
    }

    public int getStateIndex() {
        return this.value * 272803509;
    }

    /**
     * Overwrites the value on top of the int stack with -1.
     */
    static final void pushNegativeOne(ClientScriptState scriptState, int dummy) {
        try {
            // The decrement and increment cancel out, so the depth does not change and only the
            // top slot is replaced. On an empty stack the index is −1 and the array access throws,
            // which is rethrown wrapped.
            scriptState.intStackSize -= 201091009;
            scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = -1;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajb.agr()");
        }
    }

    static final void pushFieldValue(ClientScriptState scriptState, int dummy) {
        try {
            // Pushes the active clan channel's member count. The pointer is advanced before the
            // store, so if the stack is already full the increment stays in place even though the
            // bounds check throws.
            scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = scriptState.activeEntry.count * 1754263655;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajb.abk()");
        }
    }

    static void unwrapStackValue(ClientScriptState scriptState, int dummy) {
        try {
            // Replaces the top value in place. It is looked up as an id in SwitchState.loader and
            // becomes the category of the result. The stack depth is unchanged, and a result that
            // is not a ConfigDefinition throws ClassCastException, rethrown wrapped.
            scriptState.intStack[-40654783 * scriptState.intStackSize - 1] = (((ConfigDefinition) SwitchState.loader.getRecord(scriptState.intStack[-40654783 * scriptState.intStackSize - 1], -2037964742)).category) * 905695769;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajb.o()");
        }
    }

    static final void pushFlagValue(ClientScriptState scriptState, byte dummy) {
        try {
            // Reads altState when useAlt is set and state otherwise, then pushes 1 if its
            // definition is enabled and 0 if it is not.
            ObjectDefinition definition = (scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame).definition;
            scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = definition.enabled ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajb.pa()");
        }
    }

    static final void pushItemValue(ClientScriptState scriptState, byte dummy) {
        try {
            // Pops an id, because the pointer is decremented before indexing, so this reads the
            // old top. The method then pushes one result, so the net depth is unchanged. For
            // example, [.., 42] becomes [.., secondaryValue of definition 42], or 0 when its
            // primaryIndex is −1.
            ObjectDefinition objectDef = (ComponentLoader.findBlock(scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783], (short) -23816));
            if (objectDef.itemId * 1405041399 != -1) {
                scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = (objectDef.itemAmount * -1832157265);
            } else {
                scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = 0;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ajb.ts()");
        }
    }
}
