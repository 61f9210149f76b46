package unnamed;

/**
 * Level with only a lower bound: -3 is kept, -4 or lower resets to -2, and there is no upper
 * limit. getState, getCode and getStatus always return 3.
 */
public class NegativeLevel extends BaseCounter {

	public int getLevel(byte guard) {
		try {
			return this.level * 272803509;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akh.q(" + ')');
		}
	}

	@Override
	int getMinValue(int guard) {
		try {
			return -2;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akh.p(" + ')');
		}
	}

	@Override
	void setOffset(int value) {
		this.level = value * -679503971;
	}

	@Override
	void setLevel(int value, int guard) {
		try {
			this.level = value * -679503971;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akh.o(" + ')');
		}
	}

	public int getIndex() {
		return this.level * 272803509;
	}

	@Override
	int getMinLevel() {
		return -2;
	}

	public NegativeLevel(int value, ClientSession session) {
		super(value, session);
	}

	@Override
	int getMinBound() {
		return -2;
	}

	@Override
	int getState(int value) {
		return 3;
	}

	@Override
	int getCode(int value) {
		return 3;
	}

	@Override
	void setValue(int value) {
		this.level = value * -679503971;
	}

	static final int DEFAULT_LEVEL = -2;
	static final int MIN_LEVEL = -3;

	// values below -3 fall back to the default
	public void clampLevel(int guard) {
		try {
			// The test is strictly below -3, so MIN_LEVEL itself passes. The reset value is the -2
			// from getMinValue, matching DEFAULT_LEVEL.
			if (272803509 * this.level < -3) {
				this.level = this.getMinValue(-828593488) * -679503971;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akh.z(" + ')');
		}
	}

	public void clampLevelDefault() {
		if (272803509 * this.level < -3) {
			this.level = this.getMinValue(271791636) * -679503971;
		}

	}

	@Override
	int getStatus(int value, byte guard) {
		try {
			return 3;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akh.e(" + ')');
		}
	}

	@Override
	void setTarget(int value) {
		this.level = value * -679503971;
	}

	public void clampLevelNow() {
		if (272803509 * this.level < -3) {
			this.level = this.getMinValue(-1339757268) * -679503971;
		}

	}

	public NegativeLevel(ClientSession session) {
		super(session);
	}

	static void resetFrame(ScriptState3 state, short guard) {
		try {
			// The script state is not read; only the pending action is reset.
			PendingActions.resetPendingAction(1389085414);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akh.asx(" + ')');
		}
	}
}
