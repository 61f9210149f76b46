/*
 * Keeps one integer mode for a CacheOpsGroup owner and ties its answers to whether
 * CallbackPoller.isSupportedMode accepts the mode reported by the owner's stateSource. When that
 * mode is unsupported, the boolean checks return false and the result, action and priority codes
 * return 3; otherwise they return true and 1. The refreshState methods first force MODE_NONE when
 * the source has a mode that is unsupported, then replace any read-back value outside 0 to
 * MODE_ALT_TWO with the default. The field is written as the argument times -679503971 and read
 * back by multiplying by 272803509.
 */
package unnamed;

public class ModeCacheOps extends CacheOps {

    // === Constants ===

    static final int MODE_ALT_TWO = 2;

    public static final int MODE_NONE = 0;

    // === Constructors ===

    public ModeCacheOps(int state, CacheOpsGroup owner) {
        super(state, owner);
    }

    public ModeCacheOps(CacheOpsGroup owner) {
        super(owner);
    }

    // === Methods ===

    // Resets to MODE_NONE when the current mode is unsupported, then falls back to the default when out of range.
    public void refreshState(int dummy) {
        // hasMode is checked first, so getMode is only consulted when the source reports a mode.
        // With no mode, the field is left as it is for the range check below.
        if (owner.stateSource.hasMode(-570246010) && !CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) -11)) {
            // MODE_NONE is 0, and 0 times any multiplier is 0, so this unscaled write equals the
            // stored form of MODE_NONE.
            state = MODE_NONE;
        }

        // Read-back values 0, 1 and 2 are kept. Values such as 3 or -1 fall to getDefaultState,
        // which gives MODE_NONE.
        if (state * 272803509 < 0 || 272803509 * state > MODE_ALT_TWO) {
            state = getDefaultState(-1250968508) * -679503971;
        }
    }

    public boolean isReady() {
        if (!CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) -47)) {
            return false;
        }
        return true;
    }

    public int getState() {
        return state * 272803509;
    }

    @Override
    int getDefaultState(int dummy) {
        return MODE_NONE;
    }

    public boolean isActive(int i) {
        if (!CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) -48)) {
            return false;
        }
        return true;
    }

    @Override
    int getMinimumState() {
        return MODE_NONE;
    }

    @Override
    int getMaximumState() {
        return MODE_NONE;
    }

    @Override
    public int getResultCode(int i, byte dummy) {
        // 3 marks an unsupported mode and 1 a supported one, the same codes the action and
        // priority methods of this class return.
        if (!CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) -29)) {
            return 3;
        }
        return 1;
    }

    @Override
    public void setStateIndexed(int stateIndex, int dummy) {
        state = stateIndex * -679503971;
    }

    public int getCurrentValue(int i) {
        return state * 272803509;
    }

    @Override
    public int getActionCode(int i) {
        if (!CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) 37)) {
            return 3;
        }
        return 1;
    }

    @Override
    public void setState(int newState) {
        state = newState * -679503971;
    }

    @Override
    public void assignState(int newState) {
        state = newState * -679503971;
    }

    public boolean isEnabled() {
        if (!CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) 15)) {
            return false;
        }
        return true;
    }

    public boolean isVisible() {
        if (!CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) -17)) {
            return false;
        }
        return true;
    }

    public int getLevel() {
        return state * 272803509;
    }

    public int getIndex() {
        return state * 272803509;
    }

    public int getStoredValue() {
        return state * 272803509;
    }

    @Override
    public void setValue(int value) {
        state = value * -679503971;
    }

    @Override
    public int getPriority(int i) {
        if (!CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) -3)) {
            return 3;
        }
        return 1;
    }

    public void refreshStateB() {
        if (owner.stateSource.hasMode(1659164956) && !CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) -57)) {
            state = MODE_NONE;
        }

        if (state * 272803509 < 0 || 272803509 * state > MODE_ALT_TWO) {
            state = getDefaultState(1949995754) * -679503971;
        }
    }

    public void refreshStateC() {
        if (owner.stateSource.hasMode(575177977) && !CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) 28)) {
            state = MODE_NONE;
        }

        if (state * 272803509 < 0 || 272803509 * state > MODE_ALT_TWO) {
            state = getDefaultState(-1960458744) * -679503971;
        }
    }

}
