/*
 * Three ScriptCommandSet constants whose constructor discards its code, plus a script op that
 * reads a phrase table cell and a getter that always returns 13.
 */
package unnamed;

public class ScriptCommandSet {
	static ScriptCommandSet SET_0 = new ScriptCommandSet(0);
	static ScriptCommandSet SET_1 = new ScriptCommandSet(1);

	ScriptCommandSet(int code) {
		/* empty */
	}

	public static ScriptCommandSet SET_2 = new ScriptCommandSet(2);
	public static Sprite cursorSprite;

	/**
	 * Replaces the second-from-top int, a definition id, with column 1 of the row chosen by the
	 * top int, then pops the top slot. The net effect is one fewer value on the int stack.
	 */
	static void pushArrayElement(ClientScriptState state, int i) {
		state.intStack[-40654783 * state.intStackSize - 2] = ((Array2) DefinitionLoader.phrases
				.loadDefinition(state.intStack[-40654783 * state.intStackSize - 2],
						-1102570166)).rowValues[state.intStack[-40654783
				* state.intStackSize - 1]][1];
		state.intStackSize -= 201091009;
	}

	static int getStackSize(int i) {
		return 13;
	}
}
