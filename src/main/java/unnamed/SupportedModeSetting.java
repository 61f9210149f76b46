/*
 * A setting with a default, maximum and level count of 1. Its three state queries report 3 when
 * CallbackPoller does not support the owner's linked key and 1 when it does. Normalising keeps
 * decoded levels from 0 to 3 and resets others to 1.
 */
package unnamed;

public class SupportedModeSetting extends BaseSetting {
	final static int LIMIT_HIGH = 3;
	final static int LIMIT_MID = 1;
	final static int LIMIT_LOW = 0;

	public SupportedModeSetting(int i, SettingsStore store) {
		super(i, store);
	}

	// level is stored multiplied by -679503971; multiplying by its inverse 272803509 decodes it
	public int getLevel() {
		return 272803509 * this.level;
	}

	public void clampLevel(int i) {
		// Example: a decoded 2 or 3 is kept even though getMaxLevel returns 1, while 4 or -1
		// becomes 1.
		if (this.level * 272803509 < 0 || this.level * 272803509 > 3)
			this.level = -679503971 * this.getDefaultLevel(267596510);
	}

	@Override
	void setLevel(int i) {
		this.level = i * -679503971;
	}

	@Override
	int getDefaultLevel(int i) {
		return 1;
	}

	@Override
	void setLevelWithMode(int i, int mode) {
		this.level = i * -679503971;
	}

	public int getLevelValue(int i) {
		return 272803509 * this.level;
	}

	@Override
	int getMaxLevel() {
		return 1;
	}

	@Override
	int getLevelCount() {
		return 1;
	}

	@Override
	int getRequiredState(int i) {
		// The linked key is read afresh on each call, so the result follows changes to the owner's
		// linkSetting.
		if (!(CallbackPoller.isSupportedMode(this.owner.linkSetting.getLinkedKey((byte) 1), (byte) -90)))
			return 3;
		return 1;
	}

	@Override
	void setLevelDirect(int i) {
		this.level = i * -679503971;
	}

	@Override
	int getRequiredStateAlt(int i) {
		if (!(CallbackPoller.isSupportedMode(this.owner.linkSetting.getLinkedKey((byte) 1), (byte) 65)))
			return 3;
		return 1;
	}

	@Override
	void setLevelRaw(int i) {
		this.level = i * -679503971;
	}

	public int getCurrentLevel() {
		return 272803509 * this.level;
	}

	@Override
	int getTargetState(int i, byte dummy) {
		if (!(CallbackPoller.isSupportedMode(this.owner.linkSetting.getLinkedKey((byte) 1), (byte) -18)))
			return 3;
		return 1;
	}

	public SupportedModeSetting(SettingsStore store) {
		super(store);
	}

	public int getLevelIndex() {
		return 272803509 * this.level;
	}

	public int getLevelNumber() {
		return 272803509 * this.level;
	}
}
