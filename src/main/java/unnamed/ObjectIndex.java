/*
 * Pairs an arbitrary payload with an int index. Also holds two script opcodes that work on a
 * ClientScriptState int stack: a jump when two values are equal, and a write of a popped value
 * into the pending setting.
 */
package unnamed;

public final class ObjectIndex {

	int index;

	final Object payload;

	ObjectIndex(Object payload, int index) {
		try {
			this.payload = payload;
			this.index = index * -14416521;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mf.<init>(" + ')');
		}
	}

	static final void jumpIfEqual(ClientScriptState state, int unused) {
		try {
			state.intStackSize -= 402182018;
			// Compares the two entries just above the lowered stack size. When they are equal, the
			// operand at the current program counter is added to the counter; otherwise execution
			// falls through.
			if (state.intStack[-40654783 * state.intStackSize] == state.intStack[1 + state.intStackSize * -40654783]) {
				state.programCounter += state.intOperands[state.programCounter * 1776597551] * -1554985777;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mf.ak(" + ')');
		}
	}

	static final void resetLoginState(ClientScriptState state, int unused) {
		try {
			ConfigRegistry.current.writeState(ConfigRegistry.current.pendingSetting, state.intStack[(state.intStackSize -= 201091009) * -40654783], -663310820);
			// Settings are applied after the write so they pick up the new value, and
			// preferencesDirty is cleared only after that.
			ClientUtil.applySettings(-660032892);
			client.preferencesDirty = false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mf.aoy(" + ')');
		}
	}
}
