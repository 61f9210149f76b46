/*
 * A cached node holding one short, plus two static script helpers. One pops typed arguments off
 * the script stacks and the other runs a stack-driven flag sync on whichever frame is active.
 */
package unnamed;

public class ShortNode extends CachedNode {
	public short value;

	public ShortNode(short newValue) {
		value = newValue;
	}

	// Pops one argument per signature character ('s' object, 'l' long, else int), then a leading int.
	static final Object[] popArguments(String signature, ClientScriptState scriptState, int i) {
		// Slot 0 is kept for the leading int, so the array is one longer than the signature.
		Object[] objects = new Object[signature.length() + 1];
		// Fills from the end backwards because the last argument sits on top of its stack. For the
		// signature "si", the int is popped into slot 2 first, then the object into slot 1.
		for (int index = objects.length - 1; index >= 1; index--) {
			if (signature.charAt(index - 1) == 's') {
				objects[index] = (scriptState.objectStack[((scriptState.objectStackSize -= 1516150619) * -1930397485)]);
			} else if (signature.charAt(index - 1) == 'l') {
				objects[index] = (new Long((scriptState.longStack[((scriptState.longStackSize -= -553619301) * -1188956781)])));
			} else {
				objects[index] = (new Integer(scriptState.intStack[((scriptState.intStackSize -= 201091009) * -40654783)]));
			}
		}
		int firstValue = (scriptState.intStack[((scriptState.intStackSize -= 201091009) * -40654783)]);
		// A leading value of -1 makes the whole result null, even though every argument has
		// already been popped off the stacks.
		if (-1 != firstValue) {
			objects[0] = new Integer(firstValue);
		} else {
			objects = null;
		}
		return objects;
	}

	static final void openActiveInterface(ClientScriptState scriptState, int i) {
		// useSecondary picks which frame's definition and table receive the sync.
		ScriptFrame target = (scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame);
		ScriptOps6.syncFlagFromStack((target.definition), target.table, scriptState, (byte) 0);
	}
}
