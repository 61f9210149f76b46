/*
 * Keeps a level in 0..2 (MIN_LEVEL to MAX_LEVEL, default 0) tied to the session's widgetSettings.
 * CacheFlushTask.isSupportedMode, given widgetSettings.getStatusValue, decides support: an
 * unsupported mode gives 3 from the support queries and false from the boolean checks, and a
 * supported one gives 1 and true. The clamps zero the level only when isEnabledCheck also returns
 * true and the mode is unsupported, then reset anything outside 0..2 to the default. Because the
 * default is 0, both clamp steps end at the same value.
 */
package unnamed;

public class TriStateLevel extends BaseCounter {

    // drops to 0 when the current mode is unsupported, then keeps the range 0..2
    public void clampLevel(int guard) {
        try {
            // isEnabledCheck is evaluated first; when it is false the mode is not examined and the
            // level is only range-checked.
            if (this.session.widgetSettings.isEnabledCheck(-570246010) && !CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -11)) {
                this.value = 0;
            }

            // Worked case: a read level of 3 or -1 becomes getDefaultValue, which is 0, while 0, 1
            // and 2 stay.
            if (this.value * 272803509 < 0 || 272803509 * this.value > 2) {
                this.value = this.getDefaultValue(-1250968508) * -679503971;
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aki.z(" + ')');
        }
    }

    public TriStateLevel(int value, ClientSession session) {
        super(value, session);
    }

    public int getLevel() {
        // Returns the read form, value times 272803509, as do getLevel(int), getCurrent, getIndex
        // and getOffset.
        return this.value * 272803509;
    }

    public static final int MIN_LEVEL = 0;

    @Override
    int getDefaultValue(int guard) {
        try {
            // MIN_LEVEL times 0 is 0 whatever MIN_LEVEL holds, so the default is zero.
            return this.MIN_LEVEL * 0;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aki.p(" + ')');
        }
    }

    public boolean isAllowed(int guard) {
        try {
            // Unlike the clamps, the boolean checks and support queries skip isEnabledCheck, so
            // they can report an unsupported mode even when a clamp would leave the level alone.
            if (!CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -48)) {
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aki.q(" + ')');
        }
    }

    @Override
    public int getSupportLevel(int value, byte guard) {
        try {
            if (!CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -29)) {
                return 3;
            } else {
                return 1;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aki.e(" + ')');
        }
    }

    public TriStateLevel(ClientSession session) {
        super(session);
    }

    static final int MAX_LEVEL = 2;

    public int getLevel(int guard) {
        try {
            return this.value * 272803509;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aki.f(" + ')');
        }
    }

    @Override
    int defaultValue() {
        return 0 * this.MIN_LEVEL;
    }

    @Override
    public void setValue(int value, int guard) {
        try {
            // No range check on write; the stored level is corrected only when a clamp method
            // runs.
            this.value = value * -679503971;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aki.o(" + ')');
        }
    }

    public boolean isAllowedAlt() {
        if (!CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -47)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int checkSupportLevel(int value) {
        // The result depends only on the widget mode: 3 when it is unsupported, 1 otherwise.
        if (!CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 37)) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public void assignValue(int value) {
        this.value = value * -679503971;
    }

    public void clampLevelDefault() {
        // Same two ordered steps as clampLevel, without the exception wrapping.
        if (this.session.widgetSettings.isEnabledCheck(1659164956) && !CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -57)) {
            this.value = 0;
        }

        if (this.value * 272803509 < 0 || 272803509 * this.value > 2) {
            this.value = this.getDefaultValue(1949995754) * -679503971;
        }

    }

    @Override
    public void storeValue(int value) {
        this.value = value * -679503971;
    }

    @Override
    public void applyValue(int value) {
        this.value = value * -679503971;
    }

    public void clampLevelNow() {
        if (this.session.widgetSettings.isEnabledCheck(575177977) && !CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 28)) {
            this.value = 0;
        }

        if (this.value * 272803509 < 0 || 272803509 * this.value > 2) {
            this.value = this.getDefaultValue(-1960458744) * -679503971;
        }

    }

    @Override
    int fallbackValue() {
        return 0 * this.MIN_LEVEL;
    }

    @Override
    public int querySupportLevel(int value) {
        // Same mode test as checkSupportLevel and getSupportLevel, giving the same 3 or 1.
        if (!CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -3)) {
            return 3;
        } else {
            return 1;
        }
    }

    public boolean isReady() {
        if (!CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 15)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isActive() {
        if (!CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -17)) {
            return false;
        } else {
            return true;
        }
    }

    public int getCurrent() {
        return this.value * 272803509;
    }

    public int getIndex() {
        return this.value * 272803509;
    }

    public int getOffset() {
        return this.value * 272803509;
    }

}
