/*
 * Holds a BaseCounter value that may only read as STATE_ZERO or STATE_ONE. Default, fallback and
 * all three support queries are STATE_ONE. Setters store the argument times -679503971, and
 * getters read the field times 272803509. normalize, clampValue and resetState apply the same
 * two-value check and differ only in exception wrapping.
 */
package unnamed;

public class ModeSwitchD extends BaseCounter {

    public static final int STATE_ZERO = 0;
    static final int STATE_ONE = 1;

    public ModeSwitchD(int index, ClientSession session) {
        super(index, session);
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aku.<init>(").append(')').toString());
        }
    }

    @Override
    int defaultValue() {
        return STATE_ONE;
    }

    public void normalize(int value) {
        try {
            // This tests each allowed state rather than a range. A reading of 2 or -1 matches
            // neither and is replaced by STATE_ONE, re-encoded for storage.
            if (STATE_ZERO != this.value * 272803509 && 272803509 * this.value != STATE_ONE) {
                this.value = this.getDefaultValue(-2112970530) * -679503971;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aku.z(").append(')').toString());
        }
    }

    @Override
    int getDefaultValue(int index) {
        try {
            return STATE_ONE;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aku.p(").append(')').toString());
        }
    }

    public void clampValue() {
        if (STATE_ZERO != this.value * 272803509 && 272803509 * this.value != STATE_ONE) {
            this.value = this.getDefaultValue(1215550213) * -679503971;
        }
    }

    @Override
    int checkSupportLevel(int index) {
        return STATE_ONE;
    }

    public int getScaledValue(int value) {
        try {
            return 272803509 * this.value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aku.q(").append(')').toString());
        }
    }

    public ModeSwitchD(ClientSession session) {
        super(session);
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aku.<init>(").append(')').toString());
        }
    }

    @Override
    int getSupportLevel(int index, byte mode) {
        try {
            return STATE_ONE;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aku.e(").append(')').toString());
        }
    }

    @Override
    int querySupportLevel(int index) {
        return STATE_ONE;
    }

    @Override
    void setValue(int low, int high) {
        try {
            // Only low is stored, with the same multiplier as the other setters, so a value set
            // here reads back as low through getLevel or getCount.
            this.value = -679503971 * low;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("aku.o(").append(')').toString());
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

    public void resetState() {
        // This is the same check as normalize and clampValue. Any change to the allowed states
        // must be made in all three methods.
        if (STATE_ZERO != this.value * 272803509 && 272803509 * this.value != STATE_ONE) {
            this.value = this.getDefaultValue(-1053276345) * -679503971;
        }
    }

    @Override
    int fallbackValue() {
        return STATE_ONE;
    }

    /**
     * getLevel, getCount and getScaledValue all return this same decoded reading.
     */
    public int getLevel() {
        return 272803509 * this.value;
    }

    public int getCount() {
        return 272803509 * this.value;
    }
}
