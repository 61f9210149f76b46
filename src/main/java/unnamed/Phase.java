/*
 * Four shared Phase constants serve as markers compared by reference; they hold no state. Static
 * helpers clear the frame timing history, set a definition's text from the script stack, return
 * the login state, and push the result of a bit test.
 */
package unnamed;

public class Phase {
    public static final Phase PHASE_IDLE = new Phase();
    public static final Phase PHASE_START = new Phase();
    public static final Phase PHASE_MIDDLE = new Phase();
    public static final Phase PHASE_END = new Phase();

    Phase() {
        try {
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aaw.<init>(" + ')');
        }
    }

    public static final void resetRenderState(int dummy) {
        try {
            GameApplet.timingSink.reset(-1645614856);
            // Clears both 32-entry timing arrays and the cycle count after resetting the sink, so
            // the history starts empty.
            for (int i = 0; i < 32; i++) {
                GameApplet.tickTimes[i] = 0;
            }
            for (int i = 0; i < 32; i++) {
                GameApplet.frameTimes[i] = 0;
            }
            GameApplet.elapsedCycles = 0;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aaw.h(" + ')');
        }
    }

    static final void setFormattedText(ObjectDefinition def, ComponentTable sink, ClientScriptState state, int dummy) {
        try {
            String str = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            // When readIntArray returns non-null for the popped string, its last character is
            // dropped before the args are popped; for example, "abc" becomes "ab".
            if (ScriptStack.readIntArray(str, state, 889576067) != null) {
                str = str.substring(0, str.length() - 1);
            }
            def.fr = ScriptArgs.popArgs(str, state, 65280);
            def.hasListeners = true;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aaw.os(" + ')');
        }
    }

    public static LoginProtocol getLoginProtocol(byte dummy) {
        try {
            return GameApplet.loginState;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aaw.aj(" + ')');
        }
    }

    static final void pushBitTest(ClientScriptState state, int dummy) {
        try {
            state.intStackSize -= 402182018;
            int value = state.intStack[-40654783 * state.intStackSize];
            int bit = state.intStack[-40654783 * state.intStackSize + 1];
            // Pops a value and a bit number and pushes 1 if that bit is set; value 6 gives 1 for
            // bit 1 and 0 for bit 0. Java masks the shift count to its low 5 bits, so bit 33 tests
            // bit 1.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (value & (1 << bit)) != 0 ? 1 : 0;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aaw.aca(" + ')');
        }
    }
}
