/*
 * Keeps a decoded value in 0..4; the clamp methods reset anything outside that range to a fallback
 * that depends on the skill tracker's rank. getFallback, getMinimum and getMaximum each return 4
 * when that rank is above 1 and 2 otherwise. Setters encode, getters decode, and the resolve
 * overrides return 1. A static helper pops three script arguments, evaluates them and pushes the
 * result.
 */
package unnamed;

public class RangeSetting extends BaseSetting {

	public static final int RANGE_THREE = 3;
	public static final int RANGE_ONE = 1;
	public static final int RANGE_ZERO = 0;
	public static final int RANGE_FOUR = 4;
	public static final int RANGE_TWO = 2;

	@Override
	int resolveAction(int mode, byte ref) {
		return 1;
	}

	// value is stored multiplied by -679503971 and read back by multiplying with 272803509
	@Override
	void setLevelA(int newVal) {
		value = -679503971 * newVal;
	}

	public void clampRangeA(int i) {
		// With rank 2, a decoded 5 becomes 4; with rank 1 it becomes 2. Values 0..4 are kept.
		if (value * 272803509 < 0 || 272803509 * value > 4)
			value = getFallback(799244505) * -679503971;
	}

	@Override
	int getFallback(int i) {
		if (owner.getSkillTracker(1500826585).getRank(-971234408) > 1)
			return 4;
		return 2;
	}

	@Override
	int resolveMode(int mode) {
		return 1;
	}

	@Override
	void setLevelB(int i, int j) {
		value = -679503971 * i;
	}

	public RangeSetting(int i, SettingsContainer owner) {
		super(i, owner);
	}

	@Override
	int getMinimum() {
		if (owner.getSkillTracker(1122060870).getRank(-671386785) > 1)
			return 4;
		return 2;
	}

	@Override
	int getMaximum() {
		if (owner.getSkillTracker(-1772619506).getRank(-479102877) > 1)
			return 4;
		return 2;
	}

	public void clampRangeB() {
		if (value * 272803509 < 0 || 272803509 * value > 4)
			value = getFallback(1056120257) * -679503971;
	}

	public void clampRangeC() {
		if (value * 272803509 < 0 || 272803509 * value > 4)
			value = getFallback(-328327733) * -679503971;
	}

	@Override
	void setLevelC(int newVal) {
		value = -679503971 * newVal;
	}

	@Override
	void setLevelD(int newVal) {
		value = -679503971 * newVal;
	}

	public int getValue(int i) {
		return 272803509 * value;
	}

	public void clampRangeD() {
		if (value * 272803509 < 0 || 272803509 * value > 4)
			value = getFallback(923103995) * -679503971;
	}

	public RangeSetting(SettingsContainer owner) {
		super(owner);
	}

	@Override
	int resolveStatus(int mode) {
		return 1;
	}

	public int getCount() {
		return 272803509 * value;
	}

	public int getTotal() {
		return 272803509 * value;
	}

	public int getSum() {
		return 272803509 * value;
	}

	static final void pushLookupResult(ClientScriptState script, int i) {
		// Lowers the stored size first, so the decoded size indexes the first of the three
		// arguments, which are read at offsets 0, 1 and 2.
		script.intStackSize -= 603273027;
		int key = script.intStack[script.intStackSize * -40654783];
		int param = script.intStack[script.intStackSize * -40654783 + 1];
		int actorId = script.intStack[script.intStackSize * -40654783 + 2];
		// The result is pushed back into the first argument's slot.
		script.intStack[-40654783 * (script.intStackSize += 201091009) - 1] = script.evaluator.evaluate(key, param,
				actorId, (byte) 3);
	}
}
