/*
 * Holds a three-valued setting (0 to 2) in a BaseCounter whose default depends on the session's
 * widgetSettings. It also hands out reusable PoolSlot objects from a shared static pool. Setters
 * store the value times -679503971 and readers multiply by 272803509. The clamp methods reset
 * anything outside 0..2 to getDefaultValue, while readiness and support level are fixed at true
 * and 1.
 */
package unnamed;

/**
 * State valid in 0..2. Its default, max and fallback are 1 only when the current toolkit
 * (widgetSettings) is enabled and a hardware one (1, 3 or 5), otherwise 0.
 */
public class PoolModeState extends BaseCounter {

    public static final int STATE_ON = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_OFF = 0;

    public PoolModeState(int value, ClientSession session) {
        super(value, session);
    }

    public PoolModeState(ClientSession session) {
        super(session);
    }

    public int getState() {
        return 272803509 * this.value;
    }

    public int getLevel(int unused) {
        try {
            return 272803509 * this.value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akq.f(" + ')');
        }
    }

    public boolean isReady(int unused) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akq.q(" + ')');
        }
    }

    @Override
    public int checkSupportLevel(int unused) {
        return 1;
    }

    @Override
    public int querySupportLevel(int unused) {
        return 1;
    }

    @Override
    public int getSupportLevel(int unused, byte unusedByte) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akq.e(" + ')');
        }
    }

    public void clampState(int ignored) {
        try {
            // Example: a decoded value of 3 exceeds 2, and so does nothing for -1 below 0; either
            // is replaced by STATE_ON or STATE_OFF according to widgetSettings at the moment of
            // the call.
            if (272803509 * this.value < 0 || this.value * 272803509 > 2) {
                this.value = this.getDefaultValue(152038984) * -679503971;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akq.z(" + ')');
        }
    }

    public void clampLevel() {
        if (272803509 * this.value < 0 || this.value * 272803509 > 2) {
            this.value = getDefaultValue(-2000105095) * -679503971;
        }
    }

    public void clampIndex() {
        if (272803509 * this.value < 0 || this.value * 272803509 > 2) {
            this.value = getDefaultValue(1484890110) * -679503971;
        }
    }

    public boolean isEnabled() {
        return true;
    }

    @Override
    int getDefaultValue(int unused) {
        try {
            // A disabled toolkit setting yields STATE_OFF before its mode is consulted.
            // defaultValue and fallbackValue use the same expression.
            return !this.session.widgetSettings.isEnabledCheck(-963213349) ? STATE_OFF : CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 54) ? STATE_ON : STATE_OFF;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akq.p(" + ')');
        }
    }

    @Override
    void setValue(int value, int unused) {
        try {
            this.value = -679503971 * value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akq.o(" + ')');
        }
    }

    @Override
    int defaultValue() {
        return !this.session.widgetSettings.isEnabledCheck(-1968379887) ? STATE_OFF : CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 54) ? STATE_ON : STATE_OFF;
    }

    @Override
    int fallbackValue() {
        return !this.session.widgetSettings.isEnabledCheck(184009519) ? STATE_OFF : CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 54) ? STATE_ON : STATE_OFF;
    }

    @Override
    void assignValue(int level) {
        this.value = -679503971 * level;
    }

    @Override
    void storeValue(int level) {
        this.value = -679503971 * level;
    }

    @Override
    void applyValue(int level) {
        this.value = -679503971 * level;
    }

    static PoolSlot obtainPooled(int hash, int index, int length, long timestamp, int width, int ignored) {
        try {
            // Locking on PoolSlot.pool makes the count decrement and the slot read a single step
            // for every thread that locks the same array.
            synchronized (PoolSlot.pool) {
                PoolSlot bp;
                // reuse a pooled instance when one is available
                if (-343461031 * PoolSlot.poolCount == 0) bp = new PoolSlot();
                else bp = PoolSlot.pool[(PoolSlot.poolCount -= 638575849) * -343461031];

                // All five fields are overwritten, so a reused slot keeps none of its earlier
                // values in them. Each field is stored scaled by its own multiplier.
                bp.hash = hash * -2025240339;
                bp.index = index * 2029759823;
                bp.length = length * -1567160943;
                bp.timestamp = timestamp * 5354789304767138341L;
                bp.width = width * -1171482039;

                return bp;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akq.al(" + ')');
        }
    }
}
