/*
 * Declares three fixed ModeFlag3 instances built with 0, 1 and 2, whose constructor keeps nothing.
 * Also holds a script helper that reads one range-check entry and a method that always returns 13.
 */
package unnamed;

public class ModeFlag3 {
	public static final ModeFlag3 FULL = new ModeFlag3(2);

	static final ModeFlag3 NONE = new ModeFlag3(0);

	static final ModeFlag3 SINGLE = new ModeFlag3(1);

	public static Sprite defaultHandle;

	/**
	 * The ordinal is not stored, so the three instances can be told apart only by identity.
	 */
	ModeFlag3(int ordinal) {
		try {
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("va.<init>(").append(')').toString());
		}
	}

	static void loadTableEntry(ClientScriptState state, int ignored) {
		try {
			// Reads the record id from the second slot and the row from the top slot. It replaces
			// the record id slot with rangeChecks[row][1], then drops the top slot, so two inputs
			// become one result.
			state.intStack[-40654783 * state.intStackSize - 2] = ((ConfigDefinition) SwitchState.loader.getRecord(state.intStack[-40654783 * state.intStackSize - 2], -1102570166)).rangeChecks[state.intStack[-40654783 * state.intStackSize - 1]][1];
			state.intStackSize -= 201091009;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("va.d(").append(')').toString());
		}
	}

	static int getConstant(int ignored) {
		try {
			return 13;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("va.h(").append(')').toString());
		}
	}
}
