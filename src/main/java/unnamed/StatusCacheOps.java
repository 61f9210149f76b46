/*
 * Keeps one integer level for a CacheOpsGroup owner and checks it against a status number read
 * from the owner's status holder. The result, action and priority codes are 3 when the status is
 * below 245, or when the argument equals DEMANDING's scaled id and the status is below 500;
 * otherwise they are 1. The boolean checks are false only when the status is below 245. The
 * updateFromTable methods apply the same thresholds to the stored level, lowering it to LOWEST or
 * from DEMANDING to REDUCED, then replace anything outside LOWEST to HIGHEST with the default. Two
 * static script handlers sit alongside.
 */
package unnamed;

public class StatusCacheOps extends CacheOps {

    // === Constructors ===

    public StatusCacheOps(int state, CacheOpsGroup owner) {
        super(state, owner);
    }

    public StatusCacheOps(CacheOpsGroup owner) {
        super(owner);
    }

    // === Methods ===

    @Override
    int getMinimumState() {
        // GameConfig ids are multiplied by 1448025851 wherever they are compared or returned, so
        // all three bounds here are the same scaled LOWEST id.
        return GameConfig.LOWEST.id * 1448025851;
    }

    @Override
    int getMaximumState() {
        return GameConfig.LOWEST.id * 1448025851;
    }

    @Override
    int getDefaultState(int dummy) {
        return GameConfig.LOWEST.id * 1448025851;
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
    public int getResultCode(int mode, byte dummy) {
        int status = owner.getStatusHolder(797264081).getStatus((byte) -88);
        // This test runs before the DEMANDING rule. A status of 200 returns 3 for any mode, while
        // a status of 300 returns 3 only when mode matches DEMANDING.
        if (status < 245) {
            return 3;
        }

        if (mode == 1448025851 * GameConfig.DEMANDING.id && status < 500) {
            return 3;
        }

        return 1;
    }

    // Lowers the state according to the status, then falls back to the default when out of range.
    public void updateFromTable(int dummy) {
        int status = owner.getStatusHolder(1248299690).getStatus((byte) -75);
        if (status < 245) {
            // LOWEST's id is scaled here by -984544017, not by the -679503971 that setValue uses.
            state = GameConfig.LOWEST.id * -984544017;
        }

        // Runs after the first reset, so it sees the field as just rewritten. With status 300, a
        // level equal to DEMANDING becomes REDUCED.
        if (1448025851 * GameConfig.DEMANDING.id == state * 272803509 && status < 500) {
            state = GameConfig.REDUCED.id * -984544017;
        }

        if (state * 272803509 < 1448025851 * GameConfig.LOWEST.id || state * 272803509 > 1448025851 * GameConfig.HIGHEST.id) {
            state = getDefaultState(-2131109077) * -679503971;
        }
    }

    @Override
    void setValue(int value) {
        state = value * -679503971;
    }

    @Override
    public int getActionCode(int position) {
        int status = owner.getStatusHolder(-1230292208).getStatus((byte) -59);
        if (status < 245) {
            return 3;
        }

        if (position == 1448025851 * GameConfig.DEMANDING.id && status < 500) {
            return 3;
        }

        return 1;
    }

    @Override
    public int getPriority(int i) {
        int status = owner.getStatusHolder(-918502966).getStatus((byte) -22);
        if (status < 245) {
            return 3;
        }

        if (i == 1448025851 * GameConfig.DEMANDING.id && status < 500) {
            return 3;
        }

        return 1;
    }

    public boolean isStatusSufficient(byte dummy) {
        if (owner.getStatusHolder(-1995185785).getStatus((byte) -2) < 245) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when the status is at least 245 and false below it, the same test as
     * isStatusSufficient.
     */
    public boolean isLowStatus() {
        if (owner.getStatusHolder(-2018927428).getStatus((byte) -58) < 245) {
            return false;
        }
        return true;
    }

    public void updateFromTableB() {
        int status = owner.getStatusHolder(-253719212).getStatus((byte) -23);
        if (status < 245) {
            state = GameConfig.LOWEST.id * -984544017;
        }

        if (1448025851 * GameConfig.DEMANDING.id == state * 272803509 && status < 500) {
            state = GameConfig.REDUCED.id * -984544017;
        }

        if (state * 272803509 < 1448025851 * GameConfig.LOWEST.id || state * 272803509 > 1448025851 * GameConfig.HIGHEST.id) {
            state = getDefaultState(-1625965231) * -679503971;
        }
    }

    public void updateFromTableC() {
        int status = owner.getStatusHolder(14158363).getStatus((byte) -110);
        if (status < 245) {
            state = GameConfig.LOWEST.id * -984544017;
        }

        if (1448025851 * GameConfig.DEMANDING.id == state * 272803509 && status < 500) {
            state = GameConfig.REDUCED.id * -984544017;
        }

        if (state * 272803509 < 1448025851 * GameConfig.LOWEST.id || state * 272803509 > 1448025851 * GameConfig.HIGHEST.id) {
            state = getDefaultState(-234283602) * -679503971;
        }
    }

    public boolean isStatusOk() {
        if (owner.getStatusHolder(-1975145047).getStatus((byte) -27) < 245) {
            return false;
        }
        return true;
    }

    public int getStateRaw() {
        return 272803509 * state;
    }

    public int getStateValue2() {
        return 272803509 * state;
    }

    public int getStateValueIndexed(int index) {
        return 272803509 * state;
    }

    static final void selectTargetComponent(ClientScriptState script, int dummy) {
        // useSecondary picks which frame's key and type are passed on to MapOffset.resolveTarget.
        ScriptFrame target = script.useSecondary ? script.secondaryFrame : script.primaryFrame;
        MapOffset.resolveTarget(target.key, target.type, script, -1867220172);
    }

    static final void popAndResetClient(ClientScriptState script, byte dummy) {
        // Pops one int and writes it through ConfigRegistry.current into its own source, before
        // the render reset and before updatePending is cleared.
        ConfigRegistry.current.writeState(ConfigRegistry.current.source, script.intStack[(script.intStackSize -= 201091009) * -40654783], -328239447);
        RenderHelper.reset(1717053956);
        client.updatePending = false;
    }

}
