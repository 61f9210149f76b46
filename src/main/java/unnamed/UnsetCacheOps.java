/*
 * Keeps one integer for a CacheOpsGroup owner: minimum, maximum and default all report
 * STATE_UNSET_LOW, and the result, action and priority codes are always 3. Writes store the
 * argument times -679503971, and reads multiply the field by 272803509. The clamp methods replace
 * only read-back values below STATE_UNSET_LOWEST, so there is no upper bound. A static handler
 * forwards a script command that refreshes the opened interface.
 */
package unnamed;

public class UnsetCacheOps extends CacheOps {

    // === Constants ===

    static final int STATE_UNSET_LOW = -2;
    static final int STATE_UNSET_LOWEST = -3;

    // === Constructors ===

    public UnsetCacheOps(int state, CacheOpsGroup owner) {
        super(state, owner);
    }

    public UnsetCacheOps(CacheOpsGroup owner) {
        super(owner);
    }

    // === Methods ===

    @Override
    int getMinimumState() {
        return STATE_UNSET_LOW;
    }

    @Override
    int getMaximumState() {
        return STATE_UNSET_LOW;
    }

    @Override
    int getDefaultState(int dummy) {
        return STATE_UNSET_LOW;
    }

    @Override
    void setStateIndexed(int stateIndex, int dummy) {
        state = stateIndex * -679503971;
    }

    @Override
    void assignState(int newState) {
        state = newState * -679503971;
    }

    @Override
    int getResultCode(int i, byte dummy) {
        return 3;
    }

    @Override
    void setState(int newState) {
        state = newState * -679503971;
    }

    @Override
    int getActionCode(int i) {
        return 3;
    }

    @Override
    void setValue(int value) {
        state = value * -679503971;
    }

    @Override
    int getPriority(int i) {
        return 3;
    }

    public int getValueScaled(byte dummy) {
        return state * 272803509;
    }

    public int getLevelValue() {
        return state * 272803509;
    }

    // Falls back to the default when the state is below the lowest allowed value.
    public void clampLow() {
        // Only values under -3 are caught: -4 becomes the stored form of STATE_UNSET_LOW (-2),
        // while -3 and any larger value are kept.
        if (272803509 * state < STATE_UNSET_LOWEST) {
            state = getDefaultState(271791636) * -679503971;
        }
    }

    public void clampFloor() {
        if (272803509 * state < STATE_UNSET_LOWEST) {
            state = getDefaultState(-1339757268) * -679503971;
        }
    }

    public void clampToMinimum(int dummy) {
        if (272803509 * state < STATE_UNSET_LOWEST) {
            state = getDefaultState(-828593488) * -679503971;
        }
    }

    static final void handleResetCommand(ClientScriptState script, short dummy) {
        ScriptHandlerGroup.refreshOpenedInterface(1389085414);
    }

}
