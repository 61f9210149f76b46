/*
 * Holds a BaseCounter value kept between STATE_ZERO and STATE_FOUR. Its default is STATE_ZERO, and
 * all three support-level queries answer STATE_ONE. Every setter stores its argument multiplied by
 * -679503971, and every getter multiplies the field by 272803509, so writes and reads must both go
 * through these multipliers for a state to come back unchanged. clampValue and normalize replace
 * an out-of-range reading with getDefaultValue. Two static helpers pass script-stack arguments on:
 * sendChatMessage hands them to MapScene, and runScript binds a scene object to a script frame
 * while InterfaceBuilder runs the script.
 */
package unnamed;

public class ModeSwitchA extends BaseCounter {

    public static final int STATE_ONE = 1;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;
    public static final int STATE_TWO = 2;
    public static final int STATE_ZERO = 0;

    public ModeSwitchA(int index, ClientSession session) {
        super(index, session);
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akr.<init>(").append(')').toString());
        }
    }

    @Override
    int checkSupportLevel(int index) {
        return STATE_ONE;
    }

    public int getValue() {
        return this.value * 272803509;
    }

    @Override
    int getDefaultValue(int index) {
        try {
            return STATE_ZERO;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akr.p(").append(')').toString());
        }
    }

    @Override
    int getSupportLevel(int index, byte mode) {
        try {
            return STATE_ONE;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akr.e(").append(')').toString());
        }
    }

    public ModeSwitchA(ClientSession session) {
        super(session);
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akr.<init>(").append(')').toString());
        }
    }

    public int getValueCopy(byte mode) {
        try {
            return this.value * 272803509;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akr.q(").append(')').toString());
        }
    }

    @Override
    int defaultValue() {
        return STATE_ZERO;
    }

    public void clampValue() {
        // The field is read through 272803509. A reading of 5 or -1 falls outside 0 to STATE_FOUR
        // and is replaced by getDefaultValue, which is STATE_ZERO here, re-encoded with
        // -679503971.
        if (this.value * 272803509 < 0 || this.value * 272803509 > STATE_FOUR) {
            this.value = this.getDefaultValue(-150971561) * -679503971;
        }
    }

    @Override
    void assignValue(int value) {
        this.value = -679503971 * value;
    }

    @Override
    int querySupportLevel(int index) {
        return STATE_ONE;
    }

    @Override
    void storeValue(int value) {
        this.value = -679503971 * value;
    }

    @Override
    void applyValue(int value) {
        this.value = -679503971 * value;
    }

    public void normalize(byte mode) {
        try {
            // This is the same range check as clampValue. Any RuntimeException, including one from
            // getDefaultValue, is rethrown through ErrorReporter.wrapError with the label akr.z().
            if (this.value * 272803509 < 0 || this.value * 272803509 > STATE_FOUR) {
                this.value = this.getDefaultValue(-1553515785) * -679503971;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akr.z(").append(')').toString());
        }
    }

    @Override
    void setValue(int low, int high) {
        try {
            this.value = low * -679503971;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akr.o(").append(')').toString());
        }
    }

    @Override
    int fallbackValue() {
        return STATE_ZERO;
    }

    final static void sendChatMessage(ClientScriptState state, int index) {
        try {
            // intStackSize is lowered by its step and the channel is read at the resulting scaled
            // index. objectStackSize is then lowered, so name is read at its scaled index and text
            // in the slot just above it.
            int channel = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            state.objectStackSize -= -1262666058;
            String name = (String) state.objectStack[-1930397485 * state.objectStackSize];
            String text = (String) state.objectStack[-1930397485 * state.objectStackSize + 1];
            // Both strings are capped at 500 characters.
            if (name.length() > 500) {
                // Nothing reaches MapScene when either string is over the cap, but both stack
                // sizes stay lowered even on this early return.
                return;
            }
            if (text.length() > 500) {
                return;
            }
            MapScene.sendChatMessage(channel, name, text, (byte) 103);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akr.awp(").append(')').toString());
        }
    }

    public static void runScript(ComponentKind kind, int first, int second, PositionMatcher scene, SceneObject object, byte mode) {
        try {
            // activeObject is set on the acquired frame before the script runs, so the script sees
            // object. It is cleared afterwards only when InterfaceBuilder.runScript returns
            // normally, because an exception skips the reset.
            ClientScriptState state = FrameKind.acquireFrame(-954855759);
            state.activeObject = object;
            InterfaceBuilder.runScript(kind, first, second, state, (byte) 81);
            state.activeObject = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akr.n(").append(')').toString());
        }
    }
}
