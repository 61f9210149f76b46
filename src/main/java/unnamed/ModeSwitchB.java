/*
 * Holds a BaseCounter value kept between STATE_ZERO and STATE_THREE, with default and fallback
 * STATE_ONE. Every setter stores its argument times -679503971, and every getter reads the field
 * times 272803509. The three support-level queries ask CacheFlushTask.isSupportedMode about the
 * status value from session.widgetSettings. They answer STATE_ONE when that status is supported
 * and STATE_THREE otherwise. normalize resets an out-of-range reading to getDefaultValue.
 */
package unnamed;

public class ModeSwitchB extends BaseCounter {

    static final int STATE_THREE = 3;
    static final int STATE_ONE = 1;
    static final int STATE_ZERO = 0;

    public ModeSwitchB(int index, ClientSession session) {
        super(index, session);
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aks.<init>(").append(')').toString());
        }
    }

    public int getValue() {
        return this.value * 272803509;
    }

    public void normalize(int value) {
        try {
            // A reading of 4, for example, exceeds STATE_THREE and becomes STATE_ONE, stored
            // re-encoded with -679503971 so that later reads return 1.
            if (this.value * 272803509 < 0 || this.value * 272803509 > STATE_THREE) {
                this.value = this.getDefaultValue(267596510) * -679503971;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aks.z(").append(')').toString());
        }
    }

    @Override
    void assignValue(int value) {
        this.value = -679503971 * value;
    }

    @Override
    int getDefaultValue(int index) {
        try {
            return STATE_ONE;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aks.p(").append(')').toString());
        }
    }

    @Override
    void setValue(int low, int high) {
        try {
            this.value = low * -679503971;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aks.o(").append(')').toString());
        }
    }

    public int getScaledValue(int value) {
        try {
            return this.value * 272803509;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aks.q(").append(')').toString());
        }
    }

    @Override
    int defaultValue() {
        return STATE_ONE;
    }

    @Override
    int fallbackValue() {
        return STATE_ONE;
    }

    @Override
    int checkSupportLevel(int index) {
        // getStatusValue is called on every query instead of being cached, so the answer follows
        // widgetSettings as it stands at call time.
        return CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -90) ? STATE_ONE : STATE_THREE;
    }

    @Override
    void storeValue(int value) {
        this.value = -679503971 * value;
    }

    @Override
    int querySupportLevel(int index) {
        return CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 65) ? STATE_ONE : STATE_THREE;
    }

    @Override
    void applyValue(int value) {
        this.value = -679503971 * value;
    }

    /**
     * getValue, getLevel, getCount, getScaledValue and this method all return the same reading,
     * the field times 272803509.
     */
    public int getRawValue() {
        return this.value * 272803509;
    }

    @Override
    int getSupportLevel(int index, byte mode) {
        try {
            return CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -18) ? STATE_ONE : STATE_THREE;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aks.e(").append(')').toString());
        }
    }

    public ModeSwitchB(ClientSession session) {
        super(session);
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aks.<init>(").append(')').toString());
        }
    }

    public int getLevel() {
        return this.value * 272803509;
    }

    public int getCount() {
        return this.value * 272803509;
    }
}
