/*
 * Keeps one on/off integer for a CacheOpsGroup owner and gates its answers on whether
 * owner.getActorState returns ActorState.ACTIVE. When the owner is not active, the result, action
 * and priority codes are 3 and the boolean checks are false; otherwise they are 1 and true. The
 * clampState methods force TOGGLE_ON for an inactive owner, then send any read-back value other
 * than TOGGLE_OFF or TOGGLE_ON to the default, which is TOGGLE_ON. Writes store the argument times
 * -679503971.
 */
package unnamed;

public class ToggleCacheOps extends CacheOps {

    // === Constants ===

    public static final int TOGGLE_OFF = 0;
    public static final int TOGGLE_ON = 1;

    // === Constructors ===

    public ToggleCacheOps(CacheOpsGroup owner) {
        super(owner);
    }

    public ToggleCacheOps(int state, CacheOpsGroup owner) {
        super(state, owner);
    }

    // === Methods ===

    @Override
    int getMinimumState() {
        return TOGGLE_ON;
    }

    @Override
    int getMaximumState() {
        return TOGGLE_ON;
    }

    @Override
    int getDefaultState(int dummy) {
        return TOGGLE_ON;
    }

    @Override
    void setStateIndexed(int stateIndex, int dummy) {
        state = stateIndex * -679503971;
    }

    @Override
    void assignState(int newState) {
        state = newState * -679503971;
    }

    @Override
    public int getResultCode(int i, byte dummy) {
        if (owner.getActorState((byte) -9) != ActorState.ACTIVE) {
            return 3;
        }
        return 1;
    }

    @Override
    void setState(int newState) {
        state = newState * -679503971;
    }

    @Override
    public int getActionCode(int i) {
        if (owner.getActorState((byte) -82) != ActorState.ACTIVE) {
            return 3;
        }
        return 1;
    }

    public boolean isActiveState(int dummy) {
        if (owner.getActorState((byte) -43) != ActorState.ACTIVE) {
            return false;
        }
        return true;
    }

    // Switches on when the owner is not active, then falls back to the default unless the state is off or on.
    public void clampStateTwo(byte dummy) {
        if (owner.getActorState((byte) -118) != ActorState.ACTIVE) {
            // -679503971 is 1 times the write multiplier, so this stores the same value that
            // setValue(TOGGLE_ON) would write.
            state = -679503971;
        }

        // For example, a read-back of 2 matches neither constant and is replaced by the stored
        // form of TOGGLE_ON.
        if (TOGGLE_OFF != 272803509 * state && TOGGLE_ON != state * 272803509) {
            state = getDefaultState(1568346953) * -679503971;
        }
    }

    @Override
    public int getPriority(int i) {
        if (owner.getActorState((byte) -91) != ActorState.ACTIVE) {
            return 3;
        }
        return 1;
    }

    @Override
    void setValue(int value) {
        state = value * -679503971;
    }

    public void clampStateThree() {
        if (owner.getActorState((byte) -82) != ActorState.ACTIVE) {
            state = -679503971;
        }

        if (TOGGLE_OFF != 272803509 * state && TOGGLE_ON != state * 272803509) {
            state = getDefaultState(-1250167636) * -679503971;
        }
    }

    public boolean isActiveFlag() {
        if (owner.getActorState((byte) -67) != ActorState.ACTIVE) {
            return false;
        }
        return true;
    }

    public boolean isReadyFlag() {
        if (owner.getActorState((byte) -60) != ActorState.ACTIVE) {
            return false;
        }
        return true;
    }

    public int getStateIndex(int dummy) {
        return 272803509 * state;
    }

    public int getStateValue4() {
        return 272803509 * state;
    }

}
