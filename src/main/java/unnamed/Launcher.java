/*
 * Two shared Launcher instances and a static game frame, plus two script handlers that pop
 * operands from ClientScriptState. One handler passes a string to GameUtils.sendChatMessage; the
 * other forwards three strings and a flag to ScriptStateKey.setPendingLoginDetails.
 */
package unnamed;

import java.awt.Frame;

public class Launcher {

    static final Launcher primary = new Launcher();
    static final Launcher secondary = new Launcher();
    static int streamWidth;
    protected static Frame gameFrame;

    Launcher() {
        try {
            // empty
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "j.<init>(" + ')');
        }
    }

    static final void openLink(ClientScriptState script, int unused) {
        try {
            GameUtils.sendChatMessage((String)script.objectStack[(script.objectStackSize -= 1516150619) * -1930397485], 583511002);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "j.yo(" + ')');
        }
    }

    static final void invokeStringCommand(ClientScriptState script, int unused) {
        try {
            // 253484561 equals three string-pop steps in 32-bit arithmetic, so the three strings
            // are read upward from the new size in the order they were pushed.
            script.objectStackSize -= 253484561;

            // The int is popped separately from the strings, and only a value of 1 becomes true.
            ScriptStateKey.setPendingLoginDetails((String)script.objectStack[script.objectStackSize * -1930397485], (String)script.objectStack[1 + script.objectStackSize * -1930397485],
                    (String)script.objectStack[2 + -1930397485 * script.objectStackSize], script.intStack[(script.intStackSize -= 201091009) * -40654783] == 1, -1016559344);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "j.akd(" + ')');
        }
    }
}
