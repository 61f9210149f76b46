/*
 * Implements a two-state setting whose availability follows the renderer. Every validate and
 * enabled check passes the renderer setting's current value to CallbackPoller.isSupportedMode, and
 * reports 1 or true when that mode is supported, otherwise 3 or false. The setting's own value
 * plays no part in those checks. The clamp methods reset any reading outside 0..1 to getMaxValue,
 * which is 1.
 */
package unnamed;

public class ModeToggleSetting extends BaseSetting {
	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;

	@Override
	public int validateStatus(int i, byte dummy) {
		if (CallbackPoller.isSupportedMode(preferences.rendererSetting.getIntValue((byte) 1), (byte) 45))
			return 1;
		return 3;
	}

	public ModeToggleSetting(int i, ClientSession preferences) {
		super(i, preferences);
	}

	@Override
	int getMinValue() {
		return STATE_ON;
	}

	@Override
	int getMaxValue(int i) {
		return 1;
	}

	public int getCurrentValue() {
		return 272803509 * value;
	}

	public void clampValue(byte i) {
		// For example, a reading of 2 or -1 becomes 1, while 0 and 1 are kept.
		if ((272803509 * value < 0) || (272803509 * value > 1))
			value = getMaxValue(-172196435) * -679503971;
	}

	@Override
	void setValueFromIndex(int i, int dummy) {
		value = -679503971 * i;
	}

	public int getStoredValue(byte i) {
		return 272803509 * value;
	}

	public boolean isActive(int i) {
		if (CallbackPoller.isSupportedMode(preferences.rendererSetting.getIntValue((byte) 1), (byte) 19))
			return true;
		return false;
	}

	public ModeToggleSetting(ClientSession preferences) {
		super(preferences);
	}

	@Override
	public int validateSecondaryStatus(int i) {
		if (CallbackPoller.isSupportedMode(preferences.rendererSetting.getIntValue((byte) 1), (byte) 27))
			return 1;
		return 3;
	}

	@Override
	public int validateTertiaryStatus(int i) {
		if (CallbackPoller.isSupportedMode(preferences.rendererSetting.getIntValue((byte) 1), (byte) -23))
			return 1;
		return 3;
	}

	@Override
	void setValue(int i) {
		value = i * -679503971;
	}

	@Override
	void setValueAlt(int i) {
		value = i * -679503971;
	}

	@Override
	int getDefaultState() {
		return 1;
	}

	public void clampToRange() {
		if ((272803509 * value < 0) || (272803509 * value > 1))
			value = getMaxValue(212292093) * -679503971;

	}

	public boolean isEnabled() {
		if (CallbackPoller.isSupportedMode(preferences.rendererSetting.getIntValue((byte) 1), (byte) 50))
			return true;
		return false;
	}

	public int getIntValue() {
		return 272803509 * value;
	}

	public int getIndexValue() {
		return 272803509 * value;
	}

	@Override
	void setLevel(int i) {
		value = i * -679503971;
	}

	static final void updateComponentSlot(ClientScriptState state, int i) {
		// The secondary frame is used when useSecondary is set, otherwise the primary frame; only
		// that frame's component goes on with the state.
		ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		SplashScreen.pushScreenPosition(target.component, state, (short) -10967);
	}
}
