package unnamed;

/**
 * Value holder with states 0 to 2, stored times -679503971 and read times 272803509. Under
 * CacheSource.RESTRICTED it is forced to 2. Otherwise out-of-range values revert to STATE_ONE.
 */
public class ModeSwitchE extends BaseCounter {

    public static final int STATE_ONE = 1;
    static final int STATE_TWO = 2;
    public static final int STATE_ZERO = 0;

    @Override
    int defaultState() {
        return STATE_ONE;
    }

    @Override
    int resolveIdle(int index) {
        return STATE_ONE;
    }

    public ModeSwitchE(ClientSession session) {
        super(session);
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.<init>(").append(')').toString());
        }
    }

    @Override
    int resolveStart(int index) {
        try {
            return STATE_ONE;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.p(").append(')').toString());
        }
    }

    @Override
    int resolveBlend(int index, byte mode) {
        try {
            return STATE_ONE;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.e(").append(')').toString());
        }
    }

    @Override
    void setTarget(int value) {
        this.counter = value * -679503971;
    }

    public int getScaledValue(int value) {
        try {
            return 272803509 * this.counter;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.q(").append(')').toString());
        }
    }

    @Override
    void setCurrent(int value) {
        this.counter = value * -679503971;
    }

    @Override
    int maxState() {
        return STATE_ONE;
    }

    public void normalize(int value) {
        try {
            // Forces the encoded state 2 for this source.
            if (GameClient.getContext((byte) -42) == CacheSource.RESTRICTED) {
                this.counter = -1359007942;
            }
            // -1359007942 is 2 times -679503971, so the forced value decodes to 2 and passes this
            // check unchanged.
            if (272803509 * this.counter < 0 || this.counter * 272803509 > STATE_TWO) {
                this.counter = this.resolveStart(1270089875) * -679503971;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.z(").append(')').toString());
        }
    }

    @Override
    int resolveMove(int index) {
        return STATE_ONE;
    }

    public ModeSwitchE(int index, ClientSession session) {
        super(index, session);
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.<init>(").append(')').toString());
        }
    }

    @Override
    void setPending(int value) {
        this.counter = value * -679503971;
    }

    @Override
    void setRange(int low, int high) {
        try {
            this.counter = low * -679503971;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.o(").append(')').toString());
        }
    }

    public void clampValue() {
        if (GameClient.getContext((byte) -19) == CacheSource.RESTRICTED) {
            // This applies the same forcing and range rule as normalize.
            this.counter = -1359007942;
        }
        if (272803509 * this.counter < 0 || this.counter * 272803509 > STATE_TWO) {
            this.counter = this.resolveStart(-518689267) * -679503971;
        }
    }

    public void clampToDefault() {
        if (GameClient.getContext((byte) -6) == CacheSource.RESTRICTED) {
            // This is identical to clampValue: RESTRICTED forces 2, and anything outside 0 to 2
            // becomes 1.
            this.counter = -1359007942;
        }
        if (272803509 * this.counter < 0 || this.counter * 272803509 > STATE_TWO) {
            this.counter = this.resolveStart(-1318106081) * -679503971;
        }
    }

    public int getLevel() {
        return 272803509 * this.counter;
    }

    public int getCount() {
        return 272803509 * this.counter;
    }

    public static ScriptStateKind[] allOrientations(byte mode) {
        try {
            // A new array is built on every call, so callers may reorder or overwrite it without
            // affecting later calls. The six entries come in this fixed order, not in the order of
            // the constant names.
            return new ScriptStateKind[] {ScriptStateKind.THREE, ScriptStateKind.ONE, ScriptStateKind.TWO, ScriptStateKind.FIVE, ScriptStateKind.ZERO, ScriptStateKind.FOUR};
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.p(").append(')').toString());
        }
    }
}
