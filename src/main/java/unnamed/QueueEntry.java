/*
 * Holds a queued value and its priority. It also carries two script ops: a jump taken when the top
 * two ints match, and one that pops an int into the current config's pending setting, saves
 * settings and clears awaitingUpdate.
 */
package unnamed;

public final class QueueEntry {
	int priority;
	Object value;
	QueueEntry(Object o, int i) {
		value = o;
		priority = i * -14416521;
	}
	// Pops two ints and, when they are equal, jumps by the current operand
	final static void execJumpIfEqual(ClientScriptState state, int i) {
		state.intStackSize -= 402182018;
		if (state.intStack[state.intStackSize * -40654783] == state.intStack[state.intStackSize * -40654783 + 1]) state.programCounter += state.intOperands[state.programCounter * 1776597551] * -1554985777;
	}
	final static void sendDisconnectAndReset(ClientScriptState state, int i) {
		ConfigRegistry.current.writeState(ConfigRegistry.current.pendingSetting, state.intStack[(state.intStackSize -= 201091009) * -40654783], -663310820);
		ClientSettings.saveSettingsFile();
		client.awaitingUpdate = false;
	}
}
