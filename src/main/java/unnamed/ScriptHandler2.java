/*
 * Runs two client-script handlers that take string arguments from a ClientScriptState's object
 * stack and forward them, one to GameUtils.sendChatMessage and the other, with an int flag, to
 * ScriptStateKey.setPendingLoginDetails.
 */
package unnamed;

import java.awt.Frame;

public class ScriptHandler2 {
	static ScriptHandler2 instanceA = new ScriptHandler2();
	static ScriptHandler2 instanceB = new ScriptHandler2();
	static int counter;
	protected static Frame frame;
	ScriptHandler2() {
	}

	static final void executeStringOp(ClientScriptState state, int dummy) {
		GameUtils.sendChatMessage((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], 583511002);
	}

	static final void executeStringBoolOp(ClientScriptState state, int dummy) {
		// The object stack is shrunk first, so the three strings are read upward from the new top
		// index; the popped int becomes true only when it equals 1.
		state.objectStackSize -= 253484561;
		ScriptStateKey.setPendingLoginDetails((String) state.objectStack[state.objectStackSize * -1930397485], (String) state.objectStack[1 + state.objectStackSize * -1930397485], (String) state.objectStack[-1930397485 * state.objectStackSize + 2], state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1, -1016559344);
	}
}
