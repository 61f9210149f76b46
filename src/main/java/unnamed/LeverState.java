/*
 * Holds a lever state in the inherited value field, accepting 0, 1, 3, 4 and 5 and rejecting 2 and
 * anything outside 0 to 5. Reads multiply the field by 272803509 and writes multiply by
 * -679503971, a pairing every method here keeps. The four normalize methods share one test and
 * reset a rejected value to 0, the only default the overrides return. runIncrementOp serves the
 * script stack: it takes a key from the top and pushes the value MapScene.sharedBuffer reads for
 * it.
 */
package unnamed;

public class LeverState extends BaseCounter {

	public void normalizeState(int ignored) {
		try {
			// Example: a read-scaled value of 2 fails the equality test and becomes 0, as do -1
			// and 6; 3 passes all three tests and stays.
			if (272803509 * super.value < 0
					|| super.value * 272803509 > 5
					|| super.value * 272803509 == 2) {
				super.value = getDefaultValue(1179968394) * -679503971;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alm.z(" + ')');
		}
	}

	@Override
	int getDefaultValue(int ignored) {
		try {
			return 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alm.p(" + ')');
		}
	}

	@Override
	int getSupportLevel(int index, byte ignored) {
		try {
			return 1;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alm.e(" + ')');
		}
	}

	@Override
	int checkSupportLevel(int index) {
		return 1;
	}

	@Override
	void setValue(int value, int ignored) {
		try {
			super.value = value * -679503971;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alm.o(" + ')');
		}
	}

	public int getStateScaled(int ignored) {
		try {
			return super.value * 272803509;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alm.q(" + ')');
		}
	}

	@Override
	void assignValue(int value) {
		super.value = value * -679503971;
	}

	public int getStateIndex() {
		return 272803509 * super.value;
	}

	public void normalizeIndex() {
		if (272803509 * super.value < 0
				|| super.value * 272803509 > 5
				|| super.value * 272803509 == 2) {
			super.value = getDefaultValue(614561987) * -679503971;
		}
	}

	@Override
	void storeValue(int value) {
		super.value = value * -679503971;
	}

	public int getStateLimit() {
		return 272803509 * super.value;
	}

	@Override
	int defaultValue() {
		// defaultValue, getDefaultValue and fallbackValue all give 0, so every reset lands on an
		// accepted state.
		return 0;
	}

	public void normalizeCurrent() {
		if (272803509 * super.value < 0
				|| super.value * 272803509 > 5
				|| super.value * 272803509 == 2) {
			super.value = getDefaultValue(537050962) * -679503971;
		}
	}

	@Override
	int fallbackValue() {
		return 0;
	}

	public void normalizeFlip() {
		if (272803509 * super.value < 0
				|| super.value * 272803509 > 5
				|| super.value * 272803509 == 2) {
			super.value = getDefaultValue(932970254) * -679503971;
		}
	}

	public LeverState(int priority, ClientSession repository) {
		super(priority, repository);
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alm.<init>(" + ')');
		}
	}

	public int getStateCount() {
		return 272803509 * super.value;
	}

	@Override
	int querySupportLevel(int index) {
		return 1;
	}

	@Override
	void applyValue(int value) {
		super.value = value * -679503971;
	}

	static final int STATE_2 = 2;
	public static final int STATE_1 = 1;
	public static final int STATE_5 = 5;
	public static final int STATE_3 = 3;
	public static final int STATE_4 = 4;
	public static final int STATE_0 = 0;

	public LeverState(ClientSession repository) {
		super(repository);
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alm.<init>(" + ')');
		}
	}

	static final void runIncrementOp(ClientScriptState state,
			int ignored) {
		try {
			// The scaled size is lowered before the key is read and restored by the same step
			// before the write, and the result is written at the slot just below the restored top.
			int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			state.intStack[(state.intStackSize += 201091009)
					* -40654783
					- 1] = MapScene.sharedBuffer
					.readValue(key, -2145795820);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alm.ud(" + ')');
		}
	}
}
