/*
 * Implements a two-state setting whose non-zero value is allowed only while the capability setting
 * reads 1 and the three-level setting does not read 2. For a non-zero candidate, the validate
 * methods return 3 when the three-level setting is at 2, then 2 when the capability is not 1, and
 * otherwise 1. The normalize methods apply the same two checks to the stored value, zeroing it on
 * failure, and then reset any reading outside 0..1.
 */
package unnamed;

public class DependentToggleSetting extends BaseSetting {
	public static final int FLAG_SET = 1;
	public static final int FLAG_CLEAR = 0;

	@Override
	void setValueFromIndex(int i, int dummy) {
		// Every setter stores the index times -679503971, and every getter and range check reads
		// it back through the 272803509 factor.
		value = -679503971 * i;
	}

	@Override
	public int validateSecondaryStatus(int i) {
		// The three-level check runs first, so a candidate of 1 that fails both checks gets 3, not
		// 2. A candidate of 0 gets 1 without either setting being read.
		if ((0 != i) && (preferences.threeLevelSetting
				.getStoredValue(2071591878)) == 2)
			return 3;
		if ((0 != i) && (preferences.capabilitySetting.
				getValue((byte) 98)) != 1)
			return 2;
		return 1;
	}

	public void normalizeState(int i) {
		// The capability check runs, then the three-level check, then the range check. For
		// example, a value of 1 with the capability reading 0 becomes 0 here, and the later checks
		// then keep it.
		if ((0 != 272803509 * value) && (preferences.capabilitySetting.
				getValue((byte) 83)) != 1)
			value = 0;
		if ((0 != 272803509 * value)
				&& (preferences.threeLevelSetting.getStoredValue(2106534121) == 2))
			value = 0;
		// Readings such as 5 or -1 are replaced by getMaxValue, which is 1.
		if ((272803509 * value < 0) || (272803509 * value > 1))
			value = getMaxValue(698227717) * -679503971;
	}

	@Override
	int getMaxValue(int i) {
		return 1;
	}

	public boolean isValid(byte i) {
		return true;
	}

	@Override
	public int validateStatus(int i, byte dummy) {
		if ((0 != i) && (preferences.threeLevelSetting.getStoredValue(2103849769)) == 2)
			return 3;
		if ((0 != i) && (preferences.capabilitySetting.
				getValue((byte) 24)) != 1)
			return 2;
		return 1;
	}

	@Override
	void setValueAlt(int i) {
		value = -679503971 * i;
	}

	@Override
	int getDefaultState() {
		return 1;
	}

	public DependentToggleSetting(int i, ClientSession preferences) {
		super(i, preferences);
	}

	@Override
	int getMinValue() {
		return 1;
	}

	@Override
	void setLevel(int i) {
		value = -679503971 * i;
	}

	@Override
	public int validateTertiaryStatus(int i) {
		if ((0 != i)
				&& (preferences.threeLevelSetting.getStoredValue(2096619551)) == 2)
			return 3;
		if ((0 != i) && (preferences.capabilitySetting.
				getValue((byte) 85)) != 1)
			return 2;
		return 1;
	}

	@Override
	void setValue(int i) {
		value = -679503971 * i;
	}

	public DependentToggleSetting(ClientSession preferences) {
		super(preferences);
	}

	public int getIntValue(int i) {
		return 272803509 * value;
	}

	public void normalizeStateAlt() {
		if ((0 != 272803509 * value) && (preferences.capabilitySetting.
				getValue((byte) 54)) != 1)
			value = 0;
		if ((0 != 272803509 * value) && (preferences.threeLevelSetting.
				getStoredValue(2086953666)) == 2)
			value = 0;
		if ((272803509 * value < 0) || (272803509 * value > 1))
			value = getMaxValue(1456075188) * -679503971;
	}

	public void normalizeStateSecondary() {
		if ((0 != 272803509 * value) && (preferences.capabilitySetting.
				getValue((byte) 26)) != 1)
			value = 0;
		if ((0 != 272803509 * value) && (preferences.threeLevelSetting.
				getStoredValue(2131106290)) == 2)
			value = 0;
		if ((272803509 * value < 0) || (272803509 * value > 1))
			value = getMaxValue(871516263) * -679503971;
	}
}
