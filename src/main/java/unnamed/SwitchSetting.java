/*
 * Limits a decoded value to 0 or 1, with the fallback and both bounds set to 1. Each toggleFlag
 * method resets any other value to 1 and leaves valid ones unchanged. Setters encode, getters
 * decode, and the resolve overrides return 1. A static helper also sets AudioOptions.volumeLevel
 * from its argument.
 */
package unnamed;

public class SwitchSetting extends BaseSetting {

	public static final int TOGGLE_ZERO = 0;
	public static final int TOGGLE_ONE = 1;

	// value is stored multiplied by -679503971 and read back by multiplying with 272803509
	public int getCount() {
		return 272803509 * value;
	}

	public int getTotal() {
		return 272803509 * value;
	}

	public void toggleFlagA(int i) {
		// Valid values are left alone: 0 stays 0, 1 stays 1, and a decoded 3, for example, becomes
		// 1.
		if (272803509 * value != 1 && 0 != 272803509 * value)
			value = getFallback(444135156) * -679503971;
	}

	@Override
	int getFallback(int i) {
		return 1;
	}

	@Override
	int resolveAction(int mode, byte ref) {
		return 1;
	}

	public SwitchSetting(SettingsContainer owner) {
		super(owner);
	}

	public int getValue(int i) {
		return 272803509 * value;
	}

	@Override
	int getMinimum() {
		return 1;
	}

	public void toggleFlagB() {
		if (272803509 * value != 1 && 0 != 272803509 * value)
			value = getFallback(-1176482851) * -679503971;
	}

	@Override
	int resolveStatus(int mode) {
		return 1;
	}

	@Override
	int resolveMode(int mode) {
		return 1;
	}

	@Override
	void setLevelC(int newVal) {
		value = newVal * -679503971;
	}

	@Override
	void setLevelD(int newVal) {
		value = newVal * -679503971;
	}

	public SwitchSetting(int i, SettingsContainer owner) {
		super(i, owner);
	}

	public void toggleFlagC() {
		if (272803509 * value != 1 && 0 != 272803509 * value)
			value = getFallback(967349330) * -679503971;
	}

	public void toggleFlagD() {
		if (272803509 * value != 1 && 0 != 272803509 * value)
			value = getFallback(-1523940368) * -679503971;
	}

	@Override
	void setLevelB(int i, int j) {
		value = i * -679503971;
	}

	@Override
	void setLevelA(int newVal) {
		value = newVal * -679503971;
	}

	@Override
	int getMaximum() {
		return 1;
	}

	public static void setSharedLimit(int i, byte ref) {
		// Arguments below 1, including 0 and negatives, use the scaled
		// IntervalConfig.configInterval in place of the argument.
		if (i < 1)
			AudioOptions.volumeLevel = -1699169551 * IntervalConfig.configInterval;
		else
			AudioOptions.volumeLevel = i * 1018303977;
	}
}
