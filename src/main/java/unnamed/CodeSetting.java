/*
 * Holds a decoded code from 0 to 5, excluding 2; each clamp method resets any other value to the
 * fallback 0. Setters encode and getters decode with the same multipliers, the resolve overrides
 * return 1, and the bounds overrides report 0. A static helper pops a key from a script's int
 * stack, looks it up in ClientSettings.configTable and pushes the result.
 */
package unnamed;

public class CodeSetting extends BaseSetting {

	static final int CODE_TWO = 2;
	public static final int CODE_ONE = 1;
	public static final int CODE_FIVE = 5;
	public static final int CODE_THREE = 3;
	public static final int CODE_FOUR = 4;
	public static final int CODE_ZERO = 0;

	@Override
	int resolveStatus(int mode) {
		return 1;
	}

	public CodeSetting(int i, SettingsContainer owner) {
		super(i, owner);
	}

	// value is stored multiplied by -679503971 and read back by multiplying with 272803509
	public void clampCodeA(int i) {
		// Three rejections are tested in order: negative, above 5, or exactly 2. For example,
		// decoded 2 and 6 both become 0, while 3 is kept.
		if (272803509 * value < 0 || value * 272803509 > 5 || value * 272803509 == 2)
			value = getFallback(1179968394) * -679503971;
	}

	@Override
	int getFallback(int i) {
		return 0;
	}

	@Override
	int resolveAction(int mode, byte ref) {
		return 1;
	}

	@Override
	void setLevelB(int i, int j) {
		value = -679503971 * i;
	}

	public int getValue(int i) {
		return value * 272803509;
	}

	public void clampCodeB() {
		if (272803509 * value < 0 || value * 272803509 > 5 || value * 272803509 == 2)
			value = getFallback(537050962) * -679503971;
	}

	@Override
	int getMinimum() {
		return 0;
	}

	public int getCurrentValue() {
		return value * 272803509;
	}

	public void clampCodeC() {
		if (272803509 * value < 0 || value * 272803509 > 5 || value * 272803509 == 2)
			value = getFallback(614561987) * -679503971;
	}

	@Override
	void setLevelC(int newVal) {
		value = -679503971 * newVal;
	}

	@Override
	int getMaximum() {
		return 0;
	}

	@Override
	void setLevelD(int newVal) {
		value = -679503971 * newVal;
	}

	public void clampCodeD() {
		if (272803509 * value < 0 || value * 272803509 > 5 || value * 272803509 == 2)
			value = getFallback(932970254) * -679503971;
	}

	public CodeSetting(SettingsContainer owner) {
		super(owner);
	}

	@Override
	void setLevelA(int newVal) {
		value = -679503971 * newVal;
	}

	@Override
	int resolveMode(int mode) {
		return 1;
	}

	public int getCount() {
		return value * 272803509;
	}

	public int getTotal() {
		return value * 272803509;
	}

	static final void pushCodeValue(ClientScriptState script, int i) {
		// Shrinks the stored size first, so the decoded size indexes the top slot being popped.
		int key = script.intStack[-40654783 * (script.intStackSize -= 201091009)];
		// Growing the size back makes the result overwrite the slot the key came from.
		script.intStack[-40654783 * (script.intStackSize += 201091009) - 1] = ClientSettings.configTable.lookup(key,
				-2145795820);
	}
}
