/*
 * Holds one integer setting for a CacheOpsGroup owner: minimum, maximum and default all report
 * LEVEL_ONE, and the result, action and priority codes are always 1. The field is written as the
 * argument times -679503971 and read back by multiplying by 272803509. The clampState methods
 * accept read-back values from LEVEL_MIN to LEVEL_MAX inclusive. Two static helpers sit alongside:
 * one rewrites the top of a script integer stack, and one marks a cached entry used and records a
 * slot in it.
 */
package unnamed;

public class LevelCacheOps extends CacheOps {

    // === Constants ===

    static final int LEVEL_MAX = 4;
    static final int LEVEL_MIN = 0;
    static final int LEVEL_ONE = 1;

    // === Constructors ===

    public LevelCacheOps(CacheOpsGroup owner) {
        super(owner);
    }

    public LevelCacheOps(int state, CacheOpsGroup owner) {
        super(state, owner);
    }

    // === Methods ===

    @Override
    int getMinimumState() {
        return LEVEL_ONE;
    }

    @Override
    int getMaximumState() {
        return LEVEL_ONE;
    }

    @Override
    int getDefaultState(int dummy) {
        return LEVEL_ONE;
    }

    @Override
    void setStateIndexed(int stateIndex, int dummy) {
        state = stateIndex * -679503971;
    }

    @Override
    void setState(int newState) {
        state = newState * -679503971;
    }

    @Override
    void assignState(int newState) {
        state = newState * -679503971;
    }

    @Override
    public int getResultCode(int i, byte dummy) {
        return 1;
    }

    // Falls back to the default when the state is outside LEVEL_MIN..LEVEL_MAX.
    public void clampStateD(short dummy) {
        // Read-back values 0 through 4 are kept. A read-back of 5 fails the upper check and is
        // replaced with the stored form of LEVEL_ONE.
        if (state * 272803509 < LEVEL_MIN || 272803509 * state > LEVEL_MAX) {
            state = getDefaultState(-525303709) * -679503971;
        }
    }

    public boolean isAvailable(int dummy) {
        return true;
    }

    @Override
    public int getActionCode(int i) {
        return 1;
    }

    @Override
    void setValue(int value) {
        state = value * -679503971;
    }

    public void clampStateE() {
        if (state * 272803509 < LEVEL_MIN || 272803509 * state > LEVEL_MAX) {
            state = getDefaultState(-2055382161) * -679503971;
        }
    }

    @Override
    public int getPriority(int i) {
        return 1;
    }

    public int getStateValue9(int dummy) {
        return state * 272803509;
    }

    public int getStateValue10() {
        return state * 272803509;
    }

    public int getStateValue11() {
        return state * 272803509;
    }

    public int getStateValue12() {
        return state * 272803509;
    }

    static final void shiftAndMaskStack(ClientScriptState script, int dummy) {
        // Pops the top value and pushes back bits 14 to 27 of it. For 0x10000 the push is 4, since
        // 0x10000 >> 14 is 4 and 4 & 0x3fff is 4.
        int value = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = value >> 14 & 0x3fff;
    }

    static void spawnEntityAt(int id, int slot, int dummy) {
        PooledItem sub = EntryLookupException.lookupCachedEntry(5, id);
        sub.markUsed(-1903510962);
        sub.primary = slot * -1631067631;
    }

}
