/*
 * A setting whose default, maximum and level count are 1 when the owner's linkSetting is linked
 * and its linked key passes KeyValidator, and 0 otherwise. Its normalising methods keep decoded
 * levels from 0 to 2 and reset others to that default, so the reset value changes as the link
 * changes. A static helper takes a SampleBuffer from a shared pool, or creates one, and fills its
 * fields.
 */
package unnamed;

public class LinkedKeySetting extends BaseSetting {
	public static final int MODE_OFF = 0;
	public static final int MODE_ON = 1;
	public static final int MODE_AUTO = 2;

	@Override
	int getMaxLevel() {
		if (this.owner.linkSetting.isLinked(-1968379887) && KeyValidator.isValidKey(this.owner.linkSetting.getLinkedKey((byte) 1), 1154885808))
			return 1;
		return 0;
	}

	public LinkedKeySetting(int i, SettingsStore store) {
		super(i, store);
	}

	// level is stored multiplied by -679503971; multiplying by its inverse 272803509 decodes it
	public void clampLevel(int i) {
		// Example: with a linked valid key a decoded 3 resets to 1; without one, it resets to 0.
		if (272803509 * this.level < 0 || 272803509 * this.level > 2)
			this.level = -679503971 * this.getDefaultLevel(152038984);
	}

	@Override
	int getDefaultLevel(int i) {
		if (this.owner.linkSetting.isLinked(-963213349) && KeyValidator.isValidKey(this.owner.linkSetting.getLinkedKey((byte) 1), 1154885808))
			return 1;
		return 0;
	}

	@Override
	int getLevelCount() {
		if (this.owner.linkSetting.isLinked(184009519) && KeyValidator.isValidKey(this.owner.linkSetting.getLinkedKey((byte) 1), 1154885808))
			return 1;
		return 0;
	}

	@Override
	public int getTargetState(int i, byte dummy) {
		return MODE_ON;
	}

	public boolean isEnabled() {
		return true;
	}

	@Override
	void setLevel(int i) {
		this.level = i * -679503971;
	}

	@Override
	void setLevelWithMode(int i, int mode) {
		this.level = i * -679503971;
	}

	public LinkedKeySetting(SettingsStore store) {
		super(store);
	}

	@Override
	public int getRequiredState(int i) {
		return 1;
	}

	@Override
	public int getRequiredStateAlt(int i) {
		return 1;
	}

	public int getLevelValue(int i) {
		return 272803509 * this.level;
	}

	@Override
	void setLevelRaw(int i) {
		this.level = i * -679503971;
	}

	@Override
	void setLevelDirect(int i) {
		this.level = i * -679503971;
	}

	public void normalizeLevel() {
		if (272803509 * this.level < 0 || this.level * 272803509 > 2)
			this.level = -679503971 * this.getDefaultLevel(-2000105095);
	}

	public void resetLevel() {
		if (272803509 * this.level < 0 || this.level * 272803509 > 2)
			this.level = -679503971 * this.getDefaultLevel(1484890110);
	}

	public boolean isAvailable(int i) {
		return true;
	}

	public int getLevelIndex() {
		return 272803509 * this.level;
	}

	static SampleBuffer acquireFromPool(int rowCount, int position, int bitDepth, long timestamp, int sampleCount, int dummy) {
		// The check, the decrement and the fill all run under the pool's monitor, so two callers
		// of this method cannot take the same slot.
		synchronized (SampleBuffer.pool) {
			SampleBuffer buffer;
			// An empty pool yields a new buffer. Otherwise the count is lowered first and the slot
			// at the new count is reused.
			if (-343461031 * ScriptCallBridge.poolCount == 0)
				buffer = new SampleBuffer();
			else
				buffer = SampleBuffer.pool[(ScriptCallBridge.poolCount -= 638575849) * -343461031];
			// Each field set here is stored in encoded form with its own multiplier.
			buffer.rowCount = rowCount * -2025240339;
			buffer.position = position * 2029759823;
			buffer.bitDepth = bitDepth * -1567160943;
			buffer.timestamp = timestamp * 5354789304767138341L;
			buffer.sampleCount = sampleCount * -1171482039;
			return buffer;
		}
	}
}
