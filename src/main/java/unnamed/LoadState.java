/*
 * Holds a fixed set of LoadState constants built at class load. Each stores its number encoded,
 * and getPriority and getIndex decode it the same way, so both methods return the same value.
 */
package unnamed;

public class LoadState implements Indexed2 {
    public static LoadState STATE_NEG3;
    public static LoadState STATE_NEG2 = new LoadState(-2);
    public static LoadState STATE_3;
    public static LoadState STATE_2;
    static LoadState STATE_4;

    static {
        STATE_NEG3 = new LoadState(-3);
        STATE_2 = new LoadState(2);
        STATE_3 = new LoadState(3);
        STATE_4 = new LoadState(4);
    }

    int code;

    @Override
    public int getPriority() {
        int value = -1497798243 * this.code;
        return value;
    }

    LoadState(int progress) {
        this.code = -686594891 * progress;
    }

    @Override
    public int getIndex() {
        int value = -1497798243 * this.code;
        return value;
    }

    static void executeTestFlag(ClientScriptState state, int dummy) {
        // The top int stack slot is replaced in place, with no change to the stack size. It
        // becomes 1 if the config it names meets all requirements and 0 otherwise.
        state.intStack[-40654783 * state.intStackSize - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(
                state.intStack[-40654783 * state.intStackSize - 1], -536248996)).meetsAllRequirements(MapScene.sharedBuffer,
                (byte) 3) ? 1 : 0;
    }
}
