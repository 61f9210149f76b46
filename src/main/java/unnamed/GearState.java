/*
 * Holds a mode number in the inherited value field and keeps it within 0 to 4. Every read
 * multiplies the stored field by 272803509 and every write multiplies the input by -679503971, so
 * new code touching super.value must use the same pair. The four range-check methods reset an
 * out-of-range mode to the default, which depends on the length of a session settings entry. The
 * support-level overrides report 1 for every index.
 */
package unnamed;

public class GearState extends BaseCounter {

	public void advanceMode() {
		// Both ends are checked: a read-scaled value of -1 or 5 is replaced, while 0 through 4 are
		// left alone; the replacement is scaled on write like any other store.
		if (272803509 * super.value < 0 || 272803509 * super.value > 4) {
			super.value = getDefaultValue(1056120257) * -679503971;
		}
	}

	public void updateMode() {
		if (272803509 * super.value < 0 || 272803509 * super.value > 4) {
			super.value = getDefaultValue(923103995) * -679503971;
		}
	}

	@Override
	void assignValue(int value) {
		super.value = -679503971 * value;
	}

	public void clampMode(int ignored) {
		try {
			if (272803509 * super.value < 0 || 272803509 * super.value > 4) {
				super.value = getDefaultValue(799244505) * -679503971;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alk.z(" + ')');
		}
	}

	@Override
	int checkSupportLevel(int index) {
		return 1;
	}

	@Override
	void storeValue(int value) {
		super.value = -679503971 * value;
	}

	@Override
	void setValue(int value, int ignored) {
		try {
			super.value = -679503971 * value;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alk.o(" + ')');
		}
	}

	@Override
	int querySupportLevel(int ignored) {
		return 1;
	}

	@Override
	int getSupportLevel(int index, byte phase) {
		try {
			return 1;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alk.e(" + ')');
		}
	}

	public static final int LEVEL_3 = 3;
	public static final int LEVEL_1 = 1;
	public static final int LEVEL_0 = 0;
	public static final int LEVEL_4 = 4;
	public static final int LEVEL_2 = 2;

	public void retreatMode() {
		if (272803509 * super.value < 0 || 272803509 * super.value > 4) {
			super.value = getDefaultValue(-328327733) * -679503971;
		}
	}

	@Override
	int defaultValue() {
		// Example: a settings entry of length 2 gives 4, while length 1 or 0 gives 2;
		// getDefaultValue and fallbackValue make the same choice.
		return this.session.getSettingsAt(1122060870).getLength(-671386785) > 1 ? 4
				: 2;
	}

	@Override
	int getDefaultValue(int ignored) {
		try {
			return this.session.getSettingsAt(1500826585).getLength(-971234408) > 1 ? 4
					: 2;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alk.p(" + ')');
		}
	}

	@Override
	int fallbackValue() {
		return this.session.getSettingsAt(-1772619506).getLength(-479102877) > 1 ? 4
				: 2;
	}

	public GearState(int priority, ClientSession repository) {
		super(priority, repository);
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alk.<init>(" + ')');
		}
	}

	@Override
	void applyValue(int value) {
		super.value = value * -679503971;
	}

	public int getModeIndex() {
		// All four getters return the same read-scaled value whatever their names.
		return 272803509 * super.value;
	}

	public int getModeScaled(int ignored) {
		try {
			return super.value * 272803509;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alk.q(" + ')');
		}
	}

	public int getModeCount() {
		return 272803509 * super.value;
	}

	public int getModeLevel() {
		return 272803509 * super.value;
	}

	public GearState(ClientSession repository) {
		super(repository);
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alk.<init>(" + ')');
		}
	}

	// pops three ints from the script stack and pushes the call's result
	static final void executeTripleCall(ClientScriptState state, int ignored) {
		try {
			// The stack size is scaled too: it is lowered first, then three operands are read at
			// consecutive slots starting from the lowered index, so the first operand is the one
			// pushed earliest.
			state.intStackSize -= 603273027;
			int first = state.intStack[state.intStackSize * -40654783];
			int second = state.intStack[state.intStackSize * -40654783 + 1];
			int third = state.intStack[state.intStackSize * -40654783 + 2];
			// The size is raised again before the write, and the result goes into the slot just
			// below the new top; callTriple receives the operands in stack order.
			state.intStack[(state.intStackSize += 201091009) * -40654783
					- 1] = state.host
					.callTriple(first, second, third, (byte) 3);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alk.aat(" + ')');
		}
	}
}
