/*
 * Holds a setting ranging from 0 to MAX_STATE in a BaseCounter, stored as the value times
 * -679503971 and read back by multiplying by 272803509. It is always ready with support level 1,
 * and clampLevel and clampState both repair out-of-range values. Two static helpers sit alongside:
 * one rewrites the top of a script integer stack, the other sets up a pooled item obtained with
 * first argument 5.
 */
package unnamed;

/**
 * Mode state kept in 0..MAX_STATE. Any value outside that range resets to getDefaultValue(), which
 * always returns STATE_ON.
 */
public class QuadModeState extends BaseCounter {

    final static int STATE_OFF = 0;
    final static int STATE_ON = 1;
    final static int MAX_STATE = 4;

    public QuadModeState(ClientSession session) {
        super(session);
    }

    public QuadModeState(int state, ClientSession session) {
        super(state, session);
    }

    public int getState() {
        return this.value * 272803509;
    }

    public int getLevel(int index) {
        try {
            return this.value * 272803509;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akl.f(" + ')');
        }
    }

    public int getCount() {
        return this.value * 272803509;
    }

    public int getIndex() {
        return this.value * 272803509;
    }

    public boolean isReady(int unused) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akl.q(" + ')');
        }
    }

    @Override
    public int checkSupportLevel(int idx) {
        return 1;
    }

    @Override
    public int querySupportLevel(int idx) {
        return 1;
    }

    @Override
    public int getSupportLevel(int unused, byte unusedByte) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akl.e(" + ')');
        }
    }

    public void clampLevel() {
        // Example: a decoded value of 5 is above MAX_STATE and becomes 1; a value of 4 is kept.
        if (this.value * 272803509 < 0 || 272803509 * this.value > MAX_STATE) {
            this.value = getDefaultValue(-2055382161) * -679503971;
        }
    }

    public void clampState(short unused) {
        try {
            if (this.value * 272803509 < 0 || 272803509 * this.value > MAX_STATE) {
                this.value = this.getDefaultValue(-525303709) * -679503971;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akl.z(" + ')');
        }
    }

    @Override
    void setValue(int value, int unused) {
        try {
            this.value = -679503971 * value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akl.o(" + ')');
        }
    }

    @Override
    int getDefaultValue(int unused) {
        try {
            return STATE_ON;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akl.p(" + ')');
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
        return 1;
    }

    @Override
    int fallbackValue() {
        return STATE_ON;
    }

    static final void shiftStack(ClientScriptState state, int unused) {
        try {
            // Pops the top int and pushes bits 14 to 27 back in its place, leaving the stack size
            // unchanged. Example: 0x4001 (16385) yields 1.
            int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = value >> 14 & 0x3FFF;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akl.vw(" + ')');
        }
    }

    static void initPanel(int type, int viewportId, int extra) {
        try {
            // Fetches or creates the pooled item for first argument 5 and this type, and marks it
            // used. It then stores viewportId, scaled by -1631067631, as the item's primary field;
            // extra is not read.
            PooledItem item = ConfigException.getOrCreate(5, type);
            item.markUsed(-1903510962);
            item.primary = viewportId * -1631067631;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "akl.ac(" + ')');
        }
    }
}
