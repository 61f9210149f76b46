/*
 * Keeps a decoded value within 0..255; each clamp method resets any value outside that range to
 * the fallback 127. The bounds overrides also report 127. Setters encode, getters decode, and
 * every resolve override returns 1.
 */
package unnamed;

public class ByteSetting extends BaseSetting {

	/**
	 * Upper bound used by the clamp methods; MIN_BYTE is the lower one.
	 */
	static final int MAX_BYTE = 255;
	static final int MIN_BYTE = 0;

	@Override
	int getMinimum() {
		return 127;
	}

	public ByteSetting(SettingsContainer owner) {
		super(owner);
	}

	// value is stored multiplied by -679503971 and read back by multiplying with 272803509
	public void clampByteA(int i) {
		// Both bounds are inclusive: a decoded 255 is kept, while 256 or -1 becomes 127.
		if (272803509 * value < MIN_BYTE || 272803509 * value > MAX_BYTE)
			value = getFallback(508022513) * -679503971;
	}

	@Override
	int getFallback(int i) {
		return 127;
	}

	@Override
	int resolveMode(int mode) {
		return 1;
	}

	@Override
	void setLevelB(int i, int j) {
		value = i * -679503971;
	}

	public int getValue(int i) {
		return 272803509 * value;
	}

	@Override
	void setLevelD(int newVal) {
		value = newVal * -679503971;
	}

	@Override
	int getMaximum() {
		return 127;
	}

	@Override
	int resolveStatus(int mode) {
		return 1;
	}

	@Override
	void setLevelA(int newVal) {
		value = newVal * -679503971;
	}

	public int getCount() {
		return 272803509 * value;
	}

	@Override
	int resolveAction(int mode, byte ref) {
		return 1;
	}

	public ByteSetting(int i, SettingsContainer owner) {
		super(i, owner);
	}

	public void clampByteB() {
		if (272803509 * value < MIN_BYTE || 272803509 * value > MAX_BYTE)
			value = getFallback(52188549) * -679503971;
	}

	public void clampByteC() {
		if (272803509 * value < MIN_BYTE || 272803509 * value > MAX_BYTE)
			value = getFallback(-919274410) * -679503971;
	}

	@Override
	void setLevelC(int newVal) {
		value = newVal * -679503971;
	}
}
