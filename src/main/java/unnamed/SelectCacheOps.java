/*
 * Keeps one integer selection for a CacheOpsGroup owner, with minimum, maximum and default all
 * reporting SELECT_FIRST. When CallbackPoller.isSupportedMode rejects the mode from the owner's
 * stateSource, the result, action and priority codes are 3 and isMatchingState is false; otherwise
 * they are 1 and true. The clampState methods reset the field to SELECT_FIRST when the source has
 * an unsupported mode, then send any read-back value outside SELECT_FIRST to SELECT_SECOND to the
 * default. Writes store the argument times -679503971, and the getStateValue methods return the
 * field times 272803509.
 */
package unnamed;

public class SelectCacheOps extends CacheOps {

    // === Constants ===

    public static final int SELECT_FIRST = 0;
    public static final int SELECT_SECOND = 1;

    // === Constructors ===

    public SelectCacheOps(CacheOpsGroup owner) {
        super(owner);
    }

    public SelectCacheOps(int state, CacheOpsGroup owner) {
        super(state, owner);
    }

    // === Methods ===

    @Override
    int getMinimumState() {
        return SELECT_FIRST;
    }

    @Override
    int getMaximumState() {
        return SELECT_FIRST;
    }

    @Override
    int getDefaultState(int dummy) {
        return SELECT_FIRST;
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
        if (!CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) 19)) {
            return 3;
        }
        return 1;
    }

    // Resets to SELECT_FIRST when the current mode is unsupported, then falls back to the default when out of range.
    public void clampStateA(int dummy) {
        // Because of the short-circuit, getMode is only read when hasMode reports a mode.
        // SELECT_FIRST is 0, so the raw write needs no scaling.
        if (owner.stateSource.hasMode(-680465250) && !CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) -35)) {
            state = SELECT_FIRST;
        }

        // Only read-back values 0 and 1 survive. A read-back of 2 is rewritten as the stored form
        // of SELECT_FIRST.
        if (state * 272803509 < SELECT_FIRST || state * 272803509 > SELECT_SECOND) {
            state = getDefaultState(-1850846782) * -679503971;
        }
    }

    @Override
    public int getActionCode(int i) {
        if (!CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) -78)) {
            return 3;
        }
        return 1;
    }

    /**
     * The answer depends only on the owner's current mode, not on the stored selection.
     */
    public boolean isMatchingState(byte dummy) {
        if (!CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) -59)) {
            return false;
        }
        return true;
    }

    public void clampStateB() {
        if (owner.stateSource.hasMode(-822892892) && !CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) 71)) {
            state = SELECT_FIRST;
        }

        if (state * 272803509 < SELECT_FIRST || state * 272803509 > SELECT_SECOND) {
            state = getDefaultState(-792295027) * -679503971;
        }
    }

    public void clampStateC() {
        if (owner.stateSource.hasMode(-316014448) && !CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) -15)) {
            state = SELECT_FIRST;
        }

        if (state * 272803509 < SELECT_FIRST || state * 272803509 > SELECT_SECOND) {
            state = getDefaultState(-919546353) * -679503971;
        }
    }

    @Override
    void setValue(int value) {
        state = value * -679503971;
    }

    @Override
    public int getPriority(int i) {
        if (!CallbackPoller.isSupportedMode(owner.stateSource.getMode((byte) 1), (byte) 81)) {
            return 3;
        }
        return 1;
    }

    public int getStateValue5(int dummy) {
        return 272803509 * state;
    }

    public int getStateValue6() {
        return 272803509 * state;
    }

    public int getStateValue7() {
        return 272803509 * state;
    }

    public int getStateValue8() {
        return 272803509 * state;
    }

}
