/*
 * Limits a decoded value to 0 or 1, with the fallback and both bounds set to 1. The six clampValue
 * methods share one check that keeps 0 and 1 and resets anything else to 1. Setters encode,
 * getters decode, and the resolve overrides return 1.
 */
package unnamed;

public class ToggleSetting extends BaseSetting {

	public static final int KIND_ZERO = 0;
	public static final int KIND_ONE = 1;

	// value is stored multiplied by -679503971 and read back by multiplying with 272803509
	public void clampValueA(int i) {
		// For example, a decoded 2 or -1 becomes 1, while 0 and 1 are kept.
		if (value * 272803509 != 1 && 0 != 272803509 * value)
			value = getFallback(1078556140) * -679503971;
	}

	public ToggleSetting(int i, SettingsContainer owner) {
		super(i, owner);
	}

	public int getValue(int i) {
		return 272803509 * value;
	}

	@Override
	int getFallback(int i) {
		return 1;
	}

	public ToggleSetting(SettingsContainer owner) {
		super(owner);
	}

	@Override
	int resolveMode(int mode) {
		return 1;
	}

	public void clampValueB() {
		if (value * 272803509 != 1 && 0 != 272803509 * value)
			value = getFallback(-2023373919) * -679503971;
	}

	public void clampValueC() {
		if (value * 272803509 != 1 && 0 != 272803509 * value)
			value = getFallback(-1140594832) * -679503971;
	}

	@Override
	int getMinimum() {
		return 1;
	}

	public void clampValueD() {
		if (value * 272803509 != 1 && 0 != 272803509 * value)
			value = getFallback(1596689185) * -679503971;
	}

	@Override
	int resolveAction(int mode, byte ref) {
		return 1;
	}

	public void clampValueE() {
		if (value * 272803509 != 1 && 0 != 272803509 * value)
			value = getFallback(1715965558) * -679503971;
	}

	public void clampValueF() {
		if (value * 272803509 != 1 && 0 != 272803509 * value)
			value = getFallback(85010778) * -679503971;
	}

	@Override
	int getMaximum() {
		return 1;
	}

	@Override
	int resolveStatus(int mode) {
		return 1;
	}

	@Override
	void setLevelB(int i, int j) {
		value = -679503971 * i;
	}

	@Override
	void setLevelC(int newVal) {
		value = -679503971 * newVal;
	}

	@Override
	void setLevelD(int newVal) {
		value = -679503971 * newVal;
	}

	@Override
	void setLevelA(int newVal) {
		value = -679503971 * newVal;
	}

	public int getCount() {
		return 272803509 * value;
	}

	public int getTotal() {
		return 272803509 * value;
	}
}
