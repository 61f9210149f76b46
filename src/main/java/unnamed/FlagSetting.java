/*
 * Limits a decoded value to 0 or 1; the refresh methods replace any other value with the fallback
 * 1, and the bounds overrides also report 1. Setters encode, getters decode, and every resolve
 * override returns 1.
 */
package unnamed;

public class FlagSetting extends BaseSetting {

	public static final int FLAG_ONE = 1;
	public static final int FLAG_ZERO = 0;

	// value is stored multiplied by -679503971 and read back by multiplying with 272803509
	@Override
	void setLevelA(int newVal) {
		value = newVal * -679503971;
	}

	public FlagSetting(int i, SettingsContainer owner) {
		super(owner);
	}

	public void refreshLevelA(int i) {
		// Keeps 0 and 1 as they are; for example, a decoded -1 or 2 becomes 1.
		if (1 != value * 272803509 && 272803509 * value != 0)
			value = getFallback(593282631) * -679503971;
	}

	@Override
	int resolveAction(int mode, byte ref) {
		return 1;
	}

	@Override
	int resolveMode(int mode) {
		return 1;
	}

	@Override
	void setLevelB(int i, int j) {
		value = i * -679503971;
	}

	public int getValue(byte i) {
		return value * 272803509;
	}

	@Override
	int getMinimum() {
		return 1;
	}

	@Override
	void setLevelD(int newVal) {
		value = newVal * -679503971;
	}

	public FlagSetting(SettingsContainer owner) {
		super(owner);
	}

	@Override
	int getMaximum() {
		return 1;
	}

	@Override
	void setLevelC(int newVal) {
		value = newVal * -679503971;
	}

	public void refreshLevelB() {
		if (1 != value * 272803509 && 272803509 * value != 0)
			value = getFallback(909643003) * -679503971;
	}

	@Override
	int getFallback(int i) {
		return 1;
	}

	public void refreshLevelC() {
		if (1 != value * 272803509 && 272803509 * value != 0)
			value = getFallback(1517427726) * -679503971;
	}

	@Override
	int resolveStatus(int mode) {
		return 1;
	}
}
