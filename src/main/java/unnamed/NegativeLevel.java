/*
 * Holds a level with only a lower limit: nothing caps it from above, and the support queries
 * return 3 for every value. Writes store the level times -679503971 and reads multiply by
 * 272803509, matching the other counter classes here.
 */
package unnamed;

public class NegativeLevel extends BaseCounter {

	public int getLevel(byte guard) {
		try {
			return this.value * 272803509;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akh.q(" + ')');
		}
	}

	@Override
	int getDefaultValue(int guard) {
		try {
			return DEFAULT_LEVEL;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akh.p(" + ')');
		}
	}

	@Override
	void assignValue(int value) {
		this.value = value * -679503971;
	}

	@Override
	void setValue(int value, int guard) {
		try {
			this.value = value * -679503971;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akh.o(" + ')');
		}
	}

	public int getIndex() {
		return this.value * 272803509;
	}

	@Override
	int defaultValue() {
		return DEFAULT_LEVEL;
	}

	public NegativeLevel(int value, ClientSession session) {
		super(value, session);
	}

	@Override
	int fallbackValue() {
		return DEFAULT_LEVEL;
	}

	@Override
	int checkSupportLevel(int value) {
		return 3;
	}

	@Override
	int querySupportLevel(int value) {
		return 3;
	}

	@Override
	void storeValue(int value) {
		this.value = value * -679503971;
	}

	/**
	 * DEFAULT_LEVEL is returned by getDefaultValue, defaultValue and fallbackValue alike, and lies
	 * above MIN_LEVEL, so a reset value passes the clamp.
	 */
	static final int DEFAULT_LEVEL = -2;
	static final int MIN_LEVEL = -3;

	// values below -3 fall back to the default
	public void clampLevel(int guard) {
		try {
			// Worked case: a read level of -3 stays, -4 becomes -2, and a second clamp on -2
			// changes nothing.
			if (272803509 * this.value < MIN_LEVEL) {
				this.value = this.getDefaultValue(-828593488) * -679503971;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akh.z(" + ')');
		}
	}

	public void clampLevelDefault() {
		// Same check as clampLevel, without the exception wrapping.
		if (272803509 * this.value < MIN_LEVEL) {
			this.value = this.getDefaultValue(271791636) * -679503971;
		}

	}

	@Override
	int getSupportLevel(int value, byte guard) {
		try {
			return 3;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akh.e(" + ')');
		}
	}

	@Override
	void applyValue(int value) {
		this.value = value * -679503971;
	}

	public void clampLevelNow() {
		if (272803509 * this.value < MIN_LEVEL) {
			this.value = this.getDefaultValue(-1339757268) * -679503971;
		}

	}

	public NegativeLevel(ClientSession session) {
		super(session);
	}

	static void resetFrame(ClientScriptState state, short guard) {
		try {
			// Takes no values from the script stack; it only calls SpawnGroup.resetPendingAction
			// and rethrows any RuntimeException through wrapError.
			SpawnGroup.resetPendingAction(1389085414);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akh.asx(" + ')');
		}
	}
}
