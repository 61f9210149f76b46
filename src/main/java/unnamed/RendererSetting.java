/*
 * Implements a renderer choice whose accepted readings are 0, 1, 3, 4 and 5. Its default, minimum
 * and maximum are 3 when the session's setting info is writable and 1 otherwise. Querying any of
 * those three sets defaultApplied, and every setter clears it. A candidate of 3 gets status 3
 * unless the "jagdx" library is loaded. The class also holds a script helper that strips tags from
 * a string.
 */
package unnamed;

public class RendererSetting extends BaseSetting {
	/**
	 * Starts true in both constructors and changes only through setFlagActive.
	 */
	boolean flagEnabled;
	public boolean defaultApplied;

	public boolean isVisible() {
		return true;
	}

	public RendererSetting(int i, ClientSession preferences) {
		super(i, preferences);
		flagEnabled = true;
		defaultApplied = false;
	}

	public void clampValue(byte i) {
		// For example, readings of 2, 6 or -1 are replaced, while 0, 1, 3, 4 and 5 are kept. The
		// replacement goes through getMaxValue, so it also sets defaultApplied.
		if ((272803509 * value < 0) || (272803509 * value > 5)
				|| (272803509 * value == 2))
			value = getMaxValue(1942090866) * -679503971;
	}

	@Override
	int getMaxValue(int i) {
		defaultApplied = true;
		if (preferences.getSettingInfo(1281461279).isWritable((byte) 18))
			return 3;
		return 1;
	}

	public boolean isSupported(int i) {
		return true;
	}

	@Override
	void setValueFromIndex(int newValue, int dummy) {
		defaultApplied = false;
		value = -679503971 * newValue;
	}

	public int getIntValue(byte i) {
		return 272803509 * value;
	}

	boolean isFlagSet(int i) {
		return flagEnabled;
	}

	public int getValueInt() {
		return 272803509 * value;
	}

	@Override
	int getDefaultState() {
		defaultApplied = true;
		if (preferences.getSettingInfo(797477180).isWritable((byte) 18))
			return 3;
		return 1;
	}

	@Override
	int getMinValue() {
		defaultApplied = true;
		if (preferences.getSettingInfo(-1849279759).isWritable((byte) 18))
			return 3;
		return 1;
	}

	@Override
	public int validateSecondaryStatus(int candidate) {
		// Only candidate 3 can get status 3; candidate 3 with "jagdx" loaded, and any other
		// candidate, get 2.
		if (3 == candidate
				&& !LoaderSetting.getSharedHandler((byte) 76).isLibraryLoaded("jagdx", 733357575))
			return 3;
		return 2;
	}

	@Override
	public int validateTertiaryStatus(int candidate) {
		if (3 == candidate
				&& !LoaderSetting.getSharedHandler((byte) 123).isLibraryLoaded("jagdx", 733357575))
			return 3;
		return 2;
	}

	@Override
	void setValue(int newValue) {
		defaultApplied = false;
		value = newValue * -679503971;
	}

	@Override
	void setValueAlt(int newValue) {
		defaultApplied = false;
		value = newValue * -679503971;
	}

	@Override
	void setLevel(int newValue) {
		defaultApplied = false;
		value = newValue * -679503971;
	}

	public void clampToRange() {
		if ((272803509 * value < 0) || (272803509 * value > 5)
				|| (272803509 * value == 2))
			value = getMaxValue(-1100841188) * -679503971;
	}

	public void clampValueRange() {
		if ((272803509 * value < 0) || (272803509 * value > 5)
				|| (272803509 * value == 2))
			value = getMaxValue(505533061) * -679503971;
	}

	public void setFlagActive(boolean active, byte i) {
		flagEnabled = active;
	}

	public int getCurrentValue() {
		return 272803509 * value;
	}

	boolean isFlagEnabled() {
		return flagEnabled;
	}

	public int getStoredValue() {
		return 272803509 * value;
	}

	public RendererSetting(ClientSession preferences) {
		super(preferences);
		flagEnabled = true;
		defaultApplied = false;
	}

	public int getValueSnapshot() {
		return 272803509 * value;
	}

	public int getPrevValue() {
		return 272803509 * value;
	}

	@Override
	public int validateStatus(int candidate, byte dummy) {
		if (3 == candidate
				&& !LoaderSetting.getSharedHandler((byte) 127).isLibraryLoaded("jagdx", 733357575))
			return 3;
		return 2;
	}

	// Removes everything between '<' and '>' (markup tags) from the popped string.
	static final void stripAngleBrackets(ClientScriptState state, int i) {
		String text = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		StringBuilder builder = new StringBuilder(text.length());
		// Nesting is not tracked: any '<' turns copying off and any '>' turns it on, and neither
		// bracket is ever copied. So "a<b<c>d" gives "ad", "a>b" gives "ab", and a '<' with no
		// closing '>' drops the rest of the text.
		int insideTag = 0;
		for (int pos = 0; pos < text.length(); pos++) {
			char ch = text.charAt(pos);
			if (ch == '<')
				insideTag = 1;
			else if (ch == '>')
				insideTag = 0;
			else if (insideTag == 0)
				builder.append(ch);
		}
		// The result is pushed into the object-stack slot the input was popped from.
		state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = builder.toString();
	}
}
