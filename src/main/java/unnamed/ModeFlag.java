/*
 * Defines three fixed instances, ZERO, ONE and TWO, built in the static block, each keeping its
 * two constructor arguments in scaled fields. getIndex and getPriority both return the second
 * argument, which lets the instances act as Indexed2 items. The static script helpers push fields
 * of client.customizations slots and set a definition's arguments from the object stack.
 */
package unnamed;

public class ModeFlag implements Indexed2 {

	public final int primaryValue;
	final int secondaryValue;
	public static final ModeFlag ZERO;
	public static final ModeFlag ONE;
	static final ModeFlag TWO;
	public static GroupCache requirement;

	ModeFlag(int i, int j) {
		try {
			primaryValue = -2040361001 * i;
			secondaryValue = j * -1243007763;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gb.<init>(" + ')');
		}
	}

	/**
	 * Returns a new array on each call, so callers can change it without affecting the constants.
	 */
	static ModeFlag[] values() {
		return (new ModeFlag[] { ZERO, ONE, TWO });
	}

	@Override
	public int getPriority() {
		return 1181042917 * secondaryValue;
	}

	@Override
	public int getIndex() {
		try {
			return 1181042917 * secondaryValue;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gb.e(" + ')');
		}
	}

	static ModeFlag[] valuesCopy() {
		return (new ModeFlag[] { ZERO, ONE, TWO });
	}

	static {
		ZERO = new ModeFlag(0, 0);
		ONE = new ModeFlag(1, 1);
		TWO = new ModeFlag(2, 2);
	}

	/**
	 * Pops a slot id and pushes one field of that slot; an id outside client.customizations throws.
	 */
	static final void pushClientSlotField(ClientScriptState state,
			byte unused) {
		try {
			int slotId = state.intStack[(state.intStackSize -= 201091009)
					* -40654783];
			SpecDecoder slot = client.customizations[slotId];
			state.intStack[(state.intStackSize += 201091009) * -40654783
					- 1] = slot.scaleY * -1577935747;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gb.abv(" + ')');
		}
	}

	/**
	 * Replaces the slot id on top of the int stack with that slot's scaled offset. An id outside
	 * client.customizations, or a null slot there, throws.
	 */
	static final void pushClientSlotValue(ClientScriptState state, int unused) {
		try {
			int slotId = (state.intStack[(state.intStackSize -= 201091009)
					* -40654783]);
			SpecDecoder slot = client.customizations[slotId];
			state.intStack[(state.intStackSize += 201091009) * -40654783
					- 1] = slot.offset * -2136778021;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gb.abn(" + ')');
		}
	}

	/**
	 * Takes a signature string from the object stack. When readIntArray returns non-null for it,
	 * the last character is dropped, so a signature of length n becomes its first n-1 characters
	 * before popArgs reads the arguments. The definition is then marked as having listeners.
	 */
	static final void applyStringOperand(ObjectDefinition def,
			ComponentTable table, ClientScriptState state, int unused) {
		try {
			String signature = ((String) state.objectStack[(state.objectStackSize -= 1516150619)
					* -1930397485]);
			if (ScriptStack.readIntArray(signature, state, 889576067) != null)
				signature = signature.substring(0, signature.length() - 1);
			def.args = ScriptArgs.popArgs
					(signature,
							state, 65280);
			def.hasListeners = true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gb.mk(" + ')');
		}
	}

}
