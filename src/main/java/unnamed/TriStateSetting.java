package unnamed;

/**
 * Three-state setting whose base, max and fallback are 2. Picks are 3 while host.sensor reads 0,
 * otherwise 1. Setters neither sync nor range-check.
 */
public class TriStateSetting extends BaseSetting {
    static Sprite[] sprites;

    public TriStateSetting(SettingHost host) {
        super(host);
    }

    public TriStateSetting(int state, SettingHost host) {
        super(state, host);
    }

    @Override
    int getBaseTier() {
        return STATE_FULL;
    }

    // always 2
    @Override
    int getMaxTier() {
        return STATE_FULL;
    }

    // fallback state used when the stored value is out of range
    @Override
    int getLowTier(int unused) {
        return STATE_FULL;
    }

    // 3 while the host sensor reads 0, otherwise 1
    @Override
    public int pickTierHigh(int unused) {
        return host.sensor.read(1576930743) == 0 ? 3 : STATE_PARTIAL;
    }

    // 3 while the host sensor reads 0, otherwise 1
    @Override
    public int pickTierMid(int unused, byte unused1) {
        return host.sensor.read(843651415) == 0 ? 3 : STATE_PARTIAL;
    }

    // 3 while the host sensor reads 0, otherwise 1
    @Override
    public int pickTierLow(int unused) {
        return host.sensor.read(1389681231) == 0 ? 3 : STATE_PARTIAL;
    }

    // sets tristate value directly
    @Override
    void setTier(int index) {
        value = index * -679503971;
    }

    // sets tristate value through direct write
    @Override
    void setTierDirect(int index) {
        value = index * -679503971;
    }

    // sets tristate value from external index
    @Override
    void setTierFromIndex(int index, int unused) {
        value = index * -679503971;
    }

    // sets tristate index directly
    @Override
    void setTierIndex(int index) {
        value = index * -679503971;
    }

    // returns current tristate value
    public int getStateValueD(int unused) {
        return value * 272803509;
    }

    // returns alternate tristate value
    public int getStateValueE() {
        return value * 272803509;
    }

    // returns tertiary tristate value
    public int getStateValueF() {
        return value * 272803509;
    }

    // true unless the host sensor reads 0
    public boolean isStateOnC(short unused) {
        return host.sensor.read(192631083) != 0;
    }

    // true unless the host sensor reads 0
    public boolean isStateOnD() {
        return host.sensor.read(2090744711) != 0;
    }

    // true unless the host sensor reads 0
    public boolean isStateOnE() {
        return host.sensor.read(1478062320) != 0;
    }

    // true unless the host sensor reads 0
    public boolean isStateOnF() {
        return host.sensor.read(812748016) != 0;
    }

    // refreshes tristate value
    public void refreshStateC(byte unused) {
        // A zero sensor reading forces 0 before the range check. Values outside 0..2 then fall
        // back to 2, so after any refresh the value is in 0..2.
        if (host.sensor.read(320349040) == 0) {
            value = STATE_EMPTY * -679503971;
        }

        if (272803509 * value < 0 || value * 272803509 > STATE_FULL) {
            value = getLowTier(-2102011637) * -679503971;
        }
    }

    // refreshes tristate value alternate
    public void refreshStateAltD() {
        if (host.sensor.read(1903312028) == 0) {
            value = STATE_EMPTY * -679503971;
        }

        if (272803509 * value < 0 || value * 272803509 > STATE_FULL) {
            value = getLowTier(-2058704478) * -679503971;
        }
    }

    // refreshes tristate value secondary alternate
    public void refreshStateAltE() {
        if (host.sensor.read(357441446) == 0) {
            value = STATE_EMPTY * -679503971;
        }

        if (272803509 * value < 0 || value * 272803509 > STATE_FULL) {
            value = getLowTier(1937455798) * -679503971;
        }
    }

    // updates slot state value
    static void updateSlotValue(int slot, int unused) {
        // Only slots 174 and 273 record the argument, each into its own field with its own
        // multiplier. Any other slot leaves both fields unchanged.
        if (956873397 * LoginSession.loginTarget == 174) {
            LoginSession.lobbyLoginStatus = -459645885 * slot;
        } else if (273 == 956873397 * LoginSession.loginTarget) {
            LoginSession.gameLoginStatus = 1177638135 * slot;
        }
    }

    public static final int STATE_FULL = 2;

    public static final int STATE_EMPTY = 0;

    public static final int STATE_PARTIAL = 1;
}
