/*
 * Holds a two-valued setting (0 or 1) in a BaseCounter. Setters store the value multiplied by
 * -679503971, and every getter multiplies the field by 272803509 to read it. The allowed value
 * depends on the session's game type: each clamp method forces the stored form of 1 whenever
 * getContext is not GameType.STANDARD, then resets anything other than 0 or 1 to getDefaultValue.
 * The support-level methods report 3 outside standard play, 1 when the index argument is 0 or the
 * particle settings state is 1, and 2 otherwise.
 */
package unnamed;

public class AccountModeState extends BaseCounter {

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public AccountModeState(int level, ClientSession session) {
        super(level, session);
    }

    public AccountModeState(ClientSession session) {
        super(session);
    }

    /**
     * getState, getLevel, getIndex and getCount all read the same field with the same multiplier;
     * only getLevel adds error wrapping.
     */
    public int getState() {
        return this.value * 272803509;
    }

    public int getLevel(int unused) {
        try {
            return this.value * 272803509;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown as whatever ErrorReporter.wrapError builds from it,
            // together with a label naming this method.
            throw ErrorReporter.wrapError(e, "akn.f(" + ')');
        }
    }

    public int getIndex() {
        return this.value * 272803509;
    }

    public int getCount() {
        return this.value * 272803509;
    }

    public boolean isReady(int unused) {
        try {
            // Ready only when the session's context is GameType.STANDARD, the same test that makes
            // the clamp methods force STATE_ON.
            return this.session.getContext((byte) -30) == GameType.STANDARD;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akn.q(" + ')');
        }
    }

    @Override
    int getDefaultValue(int unused) {
        try {
            return STATE_ON;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akn.p(" + ')');
        }
    }

    @Override
    void setValue(int value, int unused) {
        try {
            this.value = -679503971 * value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akn.o(" + ')');
        }
    }

    @Override
    int defaultValue() {
        return STATE_ON;
    }

    @Override
    int fallbackValue() {
        return STATE_ON;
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

    public void clampState(byte unused) {
        try {
            // -679503971 is the stored form of 1
            if (this.session.getContext((byte) -65) != GameType.STANDARD) this.value = -679503971;

            // The order matters: the non-standard reset runs first, so the range check below sees
            // 1, which passes. In standard play, a decoded value of 5 fails both comparisons and
            // becomes getDefaultValue, which is STATE_ON.
            if (this.value * 272803509 != 0 && 1 != 272803509 * this.value) this.value = this.getDefaultValue(1125357389) * -679503971;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akn.z(" + ')');
        }
    }

    public void clampLevel() {
        // Same two steps as clampState, with a different constant handed to getContext.
        if (this.session.getContext((byte) -61) != GameType.STANDARD) this.value = -679503971;

        if (this.value * 272803509 != 0 && 1 != 272803509 * this.value) this.value = this.getDefaultValue(1103647568) * -679503971;
    }

    @Override
    public int getSupportLevel(int index, byte unusedByte) {
        try {
            // Example: in standard play with index 2 and a particle state of 0, neither shortcut
            // applies and the result is 2. With index 0 the result is 1 whatever the particle
            // state is.
            if (this.session.getContext((byte) -84) != GameType.STANDARD) return 3;
            else if (index == 0 || this.session.particleSettings.getState((byte) 50) == 1) return 1;
            else return 2;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akn.e(" + ')');
        }
    }

    @Override
    public int checkSupportLevel(int unused) {
        if (this.session.getContext((byte) -102) != GameType.STANDARD) return 3;
        else if (unused == 0 || this.session.particleSettings.getState((byte) 126) == 1) return 1;
        else return 2;
    }

    @Override
    public int querySupportLevel(int unused) {
        if (this.session.getContext((byte) -10) != GameType.STANDARD) return 3;
        else if (unused == 0 || this.session.particleSettings.getState((byte) 38) == 1) return 1;
        else return 2;
    }

    public void clampCount() {
        if (this.session.getContext((byte) -44) != GameType.STANDARD) this.value = -679503971;

        if (this.value * 272803509 != 0 && 1 != 272803509 * this.value) this.value = this.getDefaultValue(-974682917) * -679503971;
    }

    public void clampIndex() {
        if (this.session.getContext((byte) -99) != GameType.STANDARD) this.value = -679503971;

        if (this.value * 272803509 != 0 && 1 != 272803509 * this.value) this.value = this.getDefaultValue(988470759) * -679503971;
    }

    public static StorageBackend getInstance(byte unused) {
        try {
            // Returns the engine held in ClientStateHolder.clientEngine. When that is null it
            // throws IllegalStateException, which the catch below then wraps.
            if (null != ClientStateHolder.clientEngine) return ClientStateHolder.clientEngine;
            else throw new IllegalStateException("");
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akn.e(" + ')');
        }
    }

    static int loadingPercent = 0;
}
