/*
 * Holds an on/off setting in a BaseCounter tied to the session's widgetSettings. Readiness and
 * support level depend on whether CacheFlushTask.isSupportedMode accepts the current
 * widgetSettings status value. Values are written times -679503971 and read times 272803509, and
 * the default, fallback and reset value is STATE_OFF. The clamp methods first force the raw field
 * to 0 when the setting is enabled but its mode is unsupported, and then reset anything outside
 * 0..1.
 */
package unnamed;

public class ToggleModeState extends BaseCounter {

    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;

    public ToggleModeState(ClientSession session) {
        super(session);

    }

    public ToggleModeState(int value, ClientSession session) {
        super(value, session);

    }

    public int getState() {
        return this.value * 272803509;
    }

    public int getLevel(int unused) {
        try {
            return 272803509 * this.value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akm.f(" + ')');
        }
    }

    @Override
    public int checkSupportLevel(int unused) {
        // Returns 3 when isSupportedMode rejects the current status value and 1 when it accepts
        // it; this class never reports 2.
        return !CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 81) ? 3 : 1;
    }

    @Override
    public int querySupportLevel(int unused) {
        return !CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -78) ? 3 : 1;
    }

    public int getCount() {
        return 272803509 * this.value;
    }

    public void clampState(int unused) {
        try {
            // Writes raw 0 rather than a scaled value; 0 times 272803509 is still 0, so it reads
            // back as STATE_OFF. When the setting is disabled, the value is kept and only the
            // range check applies.
            if (this.session.widgetSettings.isEnabledCheck(-680465250) && !CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -35)) this.value = 0;

            // Anything outside 0..1 falls back to getDefaultValue(), which is STATE_OFF.
            if (this.value * 272803509 < 0 || this.value * 272803509 > 1) this.value = this.getDefaultValue(-1850846782) * -679503971;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akm.z(" + ')');
        }
    }

    public int getIndex() {
        return this.value * 272803509;
    }

    public void clampLevel() {
        // Same two steps as clampState: the unsupported-mode reset first, then the 0..1 range
        // check.
        if (this.session.widgetSettings.isEnabledCheck(-822892892) && !CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 71)) this.value = 0;

        if (this.value * 272803509 < 0 || this.value * 272803509 > 1) this.value = this.getDefaultValue(-792295027) * -679503971;
    }

    public void clampIndex() {
        if (this.session.widgetSettings.isEnabledCheck(-316014448) && !CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -15)) this.value = 0;

        if (this.value * 272803509 < 0 || this.value * 272803509 > 1) this.value = this.getDefaultValue(-919546353) * -679503971;
    }

    public boolean isReady(byte unused) {
        try {
            // Ready exactly when the current status value is a supported mode, the same test that
            // yields support level 1.
            return CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -59);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akm.q(" + ')');
        }
    }

    @Override
    public int getSupportLevel(int unused, byte unusedByte) {
        try {
            return !CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 19) ? 3 : 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akm.e(" + ')');
        }
    }

    @Override
    void setValue(int value, int unused) {
        try {
            this.value = -679503971 * value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akm.o(" + ')');
        }
    }

    @Override
    int getDefaultValue(int unused) {
        try {
            return STATE_OFF;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akm.p(" + ')');
        }
    }

    @Override
    void assignValue(int value) {
        this.value = -679503971 * value;
    }

    @Override
    void storeValue(int value) {
        this.value = -679503971 * value;
    }

    @Override
    void applyValue(int value) {
        this.value = -679503971 * value;
    }

    @Override
    int defaultValue() {
        return STATE_OFF;
    }

    @Override
    int fallbackValue() {
        return STATE_OFF;
    }
}
