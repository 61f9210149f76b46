package unnamed;

/**
 * Two-state setting whose base, max, fallback and pick values are all 1. Setters store without
 * syncing and without a range check.
 */
public class BinarySetting extends BaseSetting {
    /**
     * Refreshes write this when the host mode is IDLE. It is also the upper bound of their range
     * check, so that check keeps it.
     */
    static final int STATE_UNUSED = 2;

    public BinarySetting(SettingHost host) {
        super(host);
    }

    public BinarySetting(int state, SettingHost host) {
        super(state, host);
    }

    @Override
    int getBaseTier() {
        return STATE_ON;
    }

    // always 1
    @Override
    int getMaxTier() {
        return STATE_ON;
    }

    // fallback state used when the stored value is out of range
    @Override
    int getLowTier(int unused) {
        return STATE_ON;
    }

    // always 1
    @Override
    int pickTierHigh(int unused) {
        return STATE_ON;
    }

    // always 1
    @Override
    int pickTierMid(int unused, byte unused1) {
        return STATE_ON;
    }

    // always 1
    @Override
    int pickTierLow(int unused) {
        return STATE_ON;
    }

    // sets binary state directly
    @Override
    void setTier(int state) {
        value = state * -679503971;
    }

    // sets binary state with direct assignment
    @Override
    void setTierDirect(int state) {
        value = state * -679503971;
    }

    // sets binary state from index value
    @Override
    void setTierFromIndex(int index, int unused) {
        value = index * -679503971;
    }

    // sets internal binary state index
    @Override
    void setTierIndex(int index) {
        value = index * -679503971;
    }

    // returns primary binary state value
    public int getStateB(int unused) {
        return 272803509 * value;
    }

    // returns alternate binary state value
    public int getStateValueB() {
        return 272803509 * value;
    }

    // returns tertiary binary state value
    public int getStateValueC() {
        return 272803509 * value;
    }

    // returns the six option values in a fixed order
    public static TypedEnum[] getDirections(byte unused) {
        // A new array is built on each call, so callers can change it without affecting later
        // calls.
        return new TypedEnum[]{TypedEnum.ENTRY_0, TypedEnum.ENTRY_1, TypedEnum.ENTRY_2, TypedEnum.ENTRY_3, TypedEnum.ENTRY_4, TypedEnum.ENTRY_5};
    }

    // refreshes binary state based on runtime conditions
    public void refreshStateB(int unused) {
        // IDLE forces 2 first. Any value outside 0..2 then falls back to 1.
        if (host.getMode((byte) -42) == ActorState.IDLE) {
            value = STATE_UNUSED * -679503971;
        }

        if (272803509 * value < 0 || value * 272803509 > STATE_UNUSED) {
            value = getLowTier(1270089875) * -679503971;
        }
    }

    // refreshes secondary binary state
    public void refreshStateAltB() {
        if (host.getMode((byte) -19) == ActorState.IDLE) {
            value = STATE_UNUSED * -679503971;
        }

        if (272803509 * value < 0 || value * 272803509 > STATE_UNUSED) {
            value = getLowTier(-518689267) * -679503971;
        }
    }

    // refreshes tertiary binary state
    public void refreshStateAltC() {
        if (host.getMode((byte) -6) == ActorState.IDLE) {
            value = STATE_UNUSED * -679503971;
        }

        if (272803509 * value < 0 || value * 272803509 > STATE_UNUSED) {
            value = getLowTier(-1318106081) * -679503971;
        }
    }

    public static final int STATE_ON = 1;

    public static final int STATE_OFF = 0;
}
