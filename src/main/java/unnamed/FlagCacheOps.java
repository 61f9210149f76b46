/*
 * Keeps one integer setting for a CacheOpsGroup owner and gives fixed answers about it: minimum,
 * maximum and default are all FLAG_SET, and the result, action and priority codes are always 1.
 * Every write through setState, assignState, setStateIndexed or setValue stores the argument
 * multiplied by -679503971, and every read multiplies the field by 272803509 before it is used.
 * The clampState methods repair the field in place. Two static helpers pop values from a
 * ClientScriptState integer stack and then either push a looked-up result or pass the popped value
 * on.
 */
package unnamed;

public class FlagCacheOps extends CacheOps {

    // === Constants ===

    public static final int FLAG_CLEAR = 0;
    public static final int FLAG_SET = 1;

    // === Constructors ===

    public FlagCacheOps(CacheOpsGroup owner) {
        super(owner);
    }

    public FlagCacheOps(int state, CacheOpsGroup owner) {
        super(state, owner);
    }

    // === Methods ===

    @Override
    int getMinimumState() {
        return FLAG_SET;
    }

    @Override
    int getMaximumState() {
        return FLAG_SET;
    }

    @Override
    int getDefaultState(int dummy) {
        return FLAG_SET;
    }

    @Override
    void setStateIndexed(int stateIndex, int dummy) {
        state = stateIndex * -679503971;
    }

    @Override
    void setState(int newState) {
        state = newState * -679503971;
    }

    @Override
    void assignState(int newState) {
        state = newState * -679503971;
    }

    @Override
    public int getResultCode(int i, byte dummy) {
        return 1;
    }

    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getActionCode(int i) {
        return 1;
    }

    // Falls back to the default unless the state is FLAG_SET or FLAG_CLEAR.
    public void clampStateF(byte dummy) {
        // Both comparisons use the read-back value, so anything other than 0 or 1 is replaced. For
        // example, a read-back of 2 matches neither constant, and the field is rewritten from
        // getDefaultState as the stored form of FLAG_SET.
        if (FLAG_SET != 272803509 * state && FLAG_CLEAR != state * 272803509) {
            state = getDefaultState(1081778624) * -679503971;
        }
    }

    public void clampStateG() {
        if (FLAG_SET != 272803509 * state && FLAG_CLEAR != state * 272803509) {
            state = getDefaultState(145492746) * -679503971;
        }
    }

    public void clampStateH() {
        if (FLAG_SET != 272803509 * state && FLAG_CLEAR != state * 272803509) {
            state = getDefaultState(105326399) * -679503971;
        }
    }

    public void clampStateI() {
        if (FLAG_SET != 272803509 * state && FLAG_CLEAR != state * 272803509) {
            state = getDefaultState(-416914878) * -679503971;
        }
    }

    public boolean isReadyB() {
        return true;
    }

    public boolean isReadyA(int dummy) {
        return true;
    }

    public boolean isReadyC() {
        return true;
    }

    @Override
    void setValue(int value) {
        state = value * -679503971;
    }

    @Override
    public int getPriority(int i) {
        return 1;
    }

    public int getStateValue13(int dummy) {
        return 272803509 * state;
    }

    static final void pushLookupValue(ClientScriptState script, int dummy) {
        // Pops two entries at once: the counter drops by 402182018, which is twice the 201091009
        // step used for single pops. The two reads below use the new read-back size as their base
        // index, so typeId comes from that slot and configId from the slot after it.
        script.intStackSize -= 402182018;
        int typeId = script.intStack[script.intStackSize * -40654783];
        int configId = script.intStack[-40654783 * script.intStackSize + 1];

        DecodableConfig config = (DecodableConfig) ConfigCache.registry.get(configId, 565931611);
        // The config decides which stack gets the result. A default-state config yields a string
        // from getStringValue, which is pushed on the object stack; otherwise the number from
        // getIntValue is pushed on the int stack.
        if (config.isDefaultState(-1624786139)) {
            script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1]
                = ((ConfigFlags) ObjectDefinitionList.registry.get(typeId, -1456323236)).getStringValue(configId, config.label, -571457868);
        } else {
            script.intStack[(script.intStackSize += 201091009) * -40654783 - 1]
                = ((ConfigFlags) ObjectDefinitionList.registry.get(typeId, 1651444534)).getIntValue(configId, config.count * 213104173, -1100727225);
        }
    }

    static final void pushAreaLookup(ClientScriptState script, int dummy) {
        // Pops one int. The bits from 16 upward select the entry in TargetTypeTable.targetArray,
        // while the full value goes to ComponentLoader.findBlock.
        int typeId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        Entity.teleport(ComponentLoader.findBlock(typeId, (short) -14499), TargetTypeTable.targetArray[typeId >> 16], script, 2115212829);
    }

}
