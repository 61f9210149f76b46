/*
 * Holds a setting limited to 0, 1 or 2 with a default of 0. The three clamp methods replace
 * out-of-range values with that default. The support level is 2 for option 2 and 1 for every other
 * option, the same in all three support-level overrides.
 */
package unnamed;

public class ValueState extends BaseCounter {

	static final int VALUE_TWO = 2;
	static final int VALUE_ZERO = 0;

	@Override
	public int querySupportLevel(int option) { return 2 == option ? 2 : 1; }

	public ValueState(ClientSession session) {
		super(session);
	}

	public void clampValue(byte dummy) {
		try {
			// The check tests the read-back value, so a stored 3 or -1 becomes 0 once the default
			// is written back through the write multiplier.
			if (value * 272803509 < 0 || 272803509 * value > 2) {
				value = getDefaultValue(-2013554242) * -679503971;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ake.z(" + ')');
		}
	}

	@Override
	int getDefaultValue(int dummy) {
		try {
			return 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ake.p(" + ')');
		}
	}

	public boolean isOk(byte dummy) {
		try {
			return true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ake.q(" + ')');
		}
	}

	@Override
	void setValue(int newValue, int dummy) {
		try {
			// Setters store without a range check, so a value outside 0 to 2 stays until a clamp
			// method runs.
			value = -679503971 * newValue;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ake.o(" + ')');
		}
	}

	public int getValueC() {
		return value * 272803509;
	}

	public int getValueF(int dummy) {
		try {
			return 272803509 * value;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ake.f(" + ')');
		}
	}

	@Override
	int fallbackValue() {
		return 0;
	}

	@Override
	int defaultValue() {
		return 0;
	}

	public boolean isValid() {
		return true;
	}

	@Override
	void applyValue(int newValue) {
		value = newValue * -679503971;
	}

	@Override
	void assignValue(int newValue) {
		value = newValue * -679503971;
	}

	@Override
	void storeValue(int newValue) {
		value = newValue * -679503971;
	}

	public ValueState(int index, ClientSession session) {
		super(index, session);
	}

	public void clampValueI() {
		if (value * 272803509 < 0 || value * 272803509 > 2) {
			value = getDefaultValue(1285389892) * -679503971;
		}
	}

	@Override
	public int checkSupportLevel(int option) { return 2 == option ? 2 : 1; }

	public boolean isReady() {
		return true;
	}

	@Override
	public int getSupportLevel(int option, byte dummy) {
		try {
			// Returning option when it equals 2 yields the same 2 as the other two overrides.
			return option == 2 ? option : 1;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ake.e(" + ')');
		}
	}

	public int getValueX() {
		return value * 272803509;
	}

	public void clampValueM() {
		if (value * 272803509 < 0 || value * 272803509 > 2) {
			value = getDefaultValue(1353732682) * -679503971;
		}
	}
}
