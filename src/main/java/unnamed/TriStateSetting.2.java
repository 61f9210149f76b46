/*
 * Implements a setting with readings 0 to 2 whose default, minimum and maximum are all 1. Each
 * validate method returns 1 when the candidate is 0 or the capability setting reads 1, and 2
 * otherwise. The clamp methods reset any reading outside 0..2 to 1. The class also carries a sleep
 * helper and two script helpers that choose a frame and pass on its component and container.
 */
package unnamed;

public class TriStateSetting extends BaseSetting {
	public static final int STATE_MAX = 2;
	static final int STATE_MID = 1;
	public static final int STATE_MIN = 0;

	@Override
	public int validateStatus(int i, byte dummy) {
		// The capability is read only for a non-zero candidate. For example, a candidate of 2 with
		// the capability reading 0 gets 2, while a candidate of 0 always gets 1.
		if (i == STATE_MIN
				|| preferences.capabilitySetting.getValue((byte) 69) == STATE_MID)
			return STATE_MID;
		return 2;
	}

	@Override
	int getDefaultState() {
		return STATE_MID;
	}

	public boolean isAlwaysValid() {
		return true;
	}

	@Override
	int getMaxValue(int i) {
		return STATE_MID;
	}

	public boolean isReady(byte i) {
		return true;
	}

	@Override
	public int validateSecondaryStatus(int i) {
		if (i == STATE_MIN
				|| preferences.capabilitySetting.getValue((byte) 74) == STATE_MID)
			return STATE_MID;
		return 2;
	}

	@Override
	void setValueFromIndex(int i, int dummy) {
		value = -679503971 * i;
	}

	public int getIntValue(int i) {
		return 272803509 * value;
	}

	@Override
	void setValue(int i) {
		value = i * -679503971;
	}

	@Override
	int getMinValue() {
		return STATE_MID;
	}

	public void clampValue(short i) {
		// For example, a reading of 3 or -1 becomes getMaxValue, which is 1.
		if ((272803509 * value < 0)
				|| (272803509 * value > 2))
			value = getMaxValue(-1996848119) * -679503971;
	}

	@Override
	public int validateTertiaryStatus(int i) {
		if (i == STATE_MIN
				|| preferences.capabilitySetting.getValue((byte) 60) == STATE_MID)
			return STATE_MID;
		return 2;
	}

	public TriStateSetting(int i, ClientSession preferences) {
		super(i, preferences);
	}

	@Override
	void setValueAlt(int i) {
		value = i * -679503971;
	}

	@Override
	void setLevel(int i) {
		value = i * -679503971;
	}

	public void clampLowerBound() {
		if ((272803509 * value < 0)
				|| (272803509 * value > 2))
			value = getMaxValue(20881883) * -679503971;
	}

	public void clampUpperBound() {
		if ((272803509 * value < 0)
				|| (272803509 * value > 2))
			value = getMaxValue(-1125805987) * -679503971;
	}

	public boolean isInitialized() {
		return true;
	}

	public TriStateSetting(ClientSession preferences) {
		super(preferences);
	}

	public int getCurrentValue() {
		return 272803509 * value;
	}

	public int getStoredValue() {
		return 272803509 * value;
	}

	// Interruptions are ignored; the sleep simply ends early.
	static final void sleepMillis(long millis) {
		try {
			// A negative millis makes Thread.sleep throw IllegalArgumentException, which this
			// catch does not handle.
			Thread.sleep(millis);
		} catch (InterruptedException error) {
		}
	}

	static final void processWidgetAction(ClientScriptState state, int i) {
		// The secondary frame is used when useSecondary is set, otherwise the primary; its
		// component and container go with the state to GameTimer2.applyTarget.
		ScriptTarget target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		GameTimer2.applyTarget(target.component, target.container, state, 263464052);
	}

	static final void processWidgetCheck(ClientScriptState state, int i) {
		// The frame choice is the same as above, but the pair goes to EntityLookup.applySlot
		// instead.
		ScriptTarget target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		EntityLookup.applySlot(target.component, target.container, state, 985252280);
	}
}
