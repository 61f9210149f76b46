/*
 * Keeps a three-state BaseCounter value whose default, fallback and support answers are all
 * STATE_ONE. normalize, clampValue and clampToDefault apply the same two steps in the same order:
 * first the GameType check on session.getContext, then the range test. Setters store the argument
 * times -679503971 without any range check, which leaves clamping to those three methods.
 * allOrientations is a separate static factory returning ScriptStateKind values in a fixed order.
 */
package unnamed;

/**
 * Value holder with states 0 to 2, stored times -679503971 and read times 272803509. Under
 * GameType.ALTERNATE it is forced to 2. Otherwise out-of-range values revert to STATE_ONE.
 */
public class ModeSwitchE extends BaseCounter {

    public static final int STATE_ONE = 1;
    static final int STATE_TWO = 2;
    public static final int STATE_ZERO = 0;

    @Override
    int defaultValue() {
        return STATE_ONE;
    }

    @Override
    int checkSupportLevel(int index) {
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
    int getDefaultValue(int index) {
        try {
            return STATE_ONE;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.p(").append(')').toString());
        }
    }

    @Override
    int getSupportLevel(int index, byte mode) {
        try {
            return STATE_ONE;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.e(").append(')').toString());
        }
    }

    @Override
    void assignValue(int value) {
        this.value = value * -679503971;
    }

    public int getScaledValue(int value) {
        try {
            return 272803509 * this.value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.q(").append(')').toString());
        }
    }

    @Override
    void storeValue(int value) {
        this.value = value * -679503971;
    }

    @Override
    int fallbackValue() {
        return STATE_ONE;
    }

    public void normalize(int value) {
        try {
            // Forces the encoded state 2 for this source.
            if (this.session.getContext((byte) -42) == GameType.ALTERNATE) {
                this.value = -1359007942;
            }
            // This check runs after the context check. In any other context, an out-of-range
            // reading such as 3 is replaced by STATE_ONE via getDefaultValue.
            if (272803509 * this.value < 0 || this.value * 272803509 > STATE_TWO) {
                this.value = this.getDefaultValue(1270089875) * -679503971;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.z(").append(')').toString());
        }
    }

    @Override
    int querySupportLevel(int index) {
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
    void applyValue(int value) {
        this.value = value * -679503971;
    }

    @Override
    void setValue(int low, int high) {
        try {
            // No range check happens here, so a value above STATE_TWO remains stored until one of
            // the clamp methods runs.
            this.value = low * -679503971;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.o(").append(')').toString());
        }
    }

    public void clampValue() {
        // This follows the same sequence as normalize, without the exception wrapping: the context
        // check first, then the range clamp.
        if (this.session.getContext((byte) -19) == GameType.ALTERNATE) {
            this.value = -1359007942;
        }
        if (272803509 * this.value < 0 || this.value * 272803509 > STATE_TWO) {
            this.value = this.getDefaultValue(-518689267) * -679503971;
        }
    }

    public void clampToDefault() {
        // clampToDefault is identical to clampValue. A change to the forced value or the range
        // should be made in all three methods.
        if (this.session.getContext((byte) -6) == GameType.ALTERNATE) {
            this.value = -1359007942;
        }
        if (272803509 * this.value < 0 || this.value * 272803509 > STATE_TWO) {
            this.value = this.getDefaultValue(-1318106081) * -679503971;
        }
    }

    public int getLevel() {
        return 272803509 * this.value;
    }

    public int getCount() {
        return 272803509 * this.value;
    }

    public static ScriptStateKind[] allOrientations(byte mode) {
        try {
            // A new array is built on each call, so changes by one caller do not affect another.
            // The order is THREE, ONE, TWO, FIVE, ZERO, FOUR, not the order of the constant names.
            return new ScriptStateKind[] {ScriptStateKind.THREE, ScriptStateKind.ONE, ScriptStateKind.TWO, ScriptStateKind.FIVE, ScriptStateKind.ZERO, ScriptStateKind.FOUR};
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akv.p(").append(')').toString());
        }
    }
}
