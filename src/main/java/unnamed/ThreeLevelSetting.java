/*
 * Implements a setting with readings 0 to 2 whose minimum, maximum and default are all 0. Each
 * validate method returns 2 for a candidate of 2 and 1 for any other candidate. The three clamp
 * methods reset any reading outside 0..2 to getMaxValue, which is 0.
 */
package unnamed;

public class ThreeLevelSetting extends BaseSetting {
	static final int STATE_SPECIAL = 2;
	static final int STATE_NONE = 0;

	@Override
	public int validateTertiaryStatus(int i) {
		if (i == STATE_SPECIAL)
			return STATE_SPECIAL;
		return 1;
	}

	public ThreeLevelSetting(ClientSession preferences) {
		super(preferences);
	}

	public void clampValue(byte i) {
		// For example, a reading of 3 or -1 becomes 0, while 0, 1 and 2 are kept.
		if ((272803509 * value < 0) || (272803509 * value > 2))
			value = getMaxValue(-2013554242) * -679503971;
	}

	@Override
	int getMaxValue(int i) {
		return 0;
	}

	public boolean isValid(byte i) {
		return true;
	}

	@Override
	void setValueFromIndex(int i, int dummy) {
		value = -679503971 * i;
	}

	public int getCurrentValue() {
		return 272803509 * value;
	}

	public int getStoredValue(int i) {
		return 272803509 * value;
	}

	@Override
	int getDefaultState() {
		return 0;
	}

	@Override
	int getMinValue() {
		return 0;
	}

	public boolean isAvailable() {
		return true;
	}

	@Override
	void setLevel(int i) {
		value = i * -679503971;
	}

	@Override
	void setValue(int i) {
		value = -679503971 * i;
	}

	@Override
	void setValueAlt(int i) {
		value = -679503971 * i;
	}

	public ThreeLevelSetting(int i, ClientSession preferences) {
		super(i, preferences);
	}

	public void clampUpperBound() {
		if ((272803509 * value < 0) || (272803509 * value > 2))
			value = getMaxValue(1285389892) * -679503971;
	}

	@Override
	public int validateSecondaryStatus(int i) {
		if (i == STATE_SPECIAL)
			return STATE_SPECIAL;
		return 1;
	}

	public boolean isReady() {
		return true;
	}

	@Override
	public int validateStatus(int i, byte dummy) {
		if (i == STATE_SPECIAL)
			return STATE_SPECIAL;
		return 1;
	}

	public int getIntValue() {
		return 272803509 * value;
	}

	public void clampToRange() {
		if ((272803509 * value < 0) || (272803509 * value > 2))
			value = getMaxValue(1353732682) * -679503971;
	}
}
