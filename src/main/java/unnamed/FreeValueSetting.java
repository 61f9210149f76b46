/*
 * Implements a setting with no constraints: every validate method returns 1, and the minimum,
 * maximum and default are all 0. It also holds three script helpers that read and write a
 * ClientScriptState's int and object stacks.
 */
package unnamed;

public class FreeValueSetting extends BaseSetting {
	@Override
	void setValueAlt(int i) {
		value = -679503971 * i;
	}

	public FreeValueSetting(int i, ClientSession preferences) {
		super(i, preferences);
	}

	@Override
	void setValue(int i) {
		value = -679503971 * i;
	}

	@Override
	int getMaxValue(int i) {
		return 0;
	}

	@Override
	int validateStatus(int i, byte dummy) {
		return 1;
	}

	@Override
	void setValueFromIndex(int i, int dummy) {
		value = -679503971 * i;
	}

	public int getIntValue(byte i) {
		return 272803509 * value;
	}

	public FreeValueSetting(ClientSession preferences) {
		super(preferences);
	}

	@Override
	int validateSecondaryStatus(int i) {
		return 1;
	}

	@Override
	int getDefaultState() {
		return 0;
	}

	@Override
	int validateTertiaryStatus(int i) {
		return 1;
	}

	@Override
	int getMinValue() {
		return 0;
	}

	public int getCurrentValue() {
		return 272803509 * value;
	}

	@Override
	void setLevel(int i) {
		value = -679503971 * i;
	}

	public void resetState() {
	}

	public void refreshState(byte i) {
	}

	static final void pushClientCycle(ClientScriptState state, byte i) {
		// Pushes the affiliate id, read through its 364453011 factor, onto the int stack.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 364453011 * client.affiliateId;
	}

	static final void executeStringCommand(ClientScriptState state, int i) {
		// The popped entry is cast to String, so any other object type throws ClassCastException.
		EventChain.addPendingRequest((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], 260332875);
	}

	// Pops base and exponent and pushes the exponent-th root of the base.
	static final void pushPowerResult(ClientScriptState state, int i) {
		state.intStackSize -= 402182018;
		// After the stack shrinks, base is read from the lower slot and exponent from the slot
		// above it.
		int base = state.intStack[state.intStackSize * -40654783];
		int exponent = state.intStack[1 + state.intStackSize * -40654783];
		// A zero base gives 0 before the exponent is checked, and a zero exponent gives
		// 2147483647. Otherwise the root is truncated toward zero, so base 16 with exponent 2
		// gives 4. A negative base with a fractional 1/exponent gives NaN, which the int cast
		// turns into 0.
		if (0 == base)
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
		else if (exponent == 0)
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 2147483647;
		else
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) Math.pow(base, 1.0 / exponent);
	}
}
