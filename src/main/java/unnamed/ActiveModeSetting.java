/*
 * A two-valued setting whose availability follows the owner's mode. Its three state queries report
 * 3 when the owner is not ActorState.ACTIVE. When the owner is active, they report 2 or 1
 * depending on the argument and on the owner's sourceSetting. The four normalising methods force
 * the level to 1 for an inactive owner, and otherwise reset any decoded value outside 0..1 to the
 * default of 1. A static accessor also returns the image source held by BufferedImageHolder.
 */
package unnamed;

public class ActiveModeSetting extends BaseSetting {
	static int sharedValue;
	final public static int STATE_IDLE = 0;
	final public static int STATE_ACTIVE = 1;

	@Override
	public int getTargetState(int i, byte dummy) {
		// Example: owner active, i = 1 and a sourceSetting value of 0 give 2. The same case with
		// value 1, or with i = STATE_IDLE, gives 1.
		if (this.owner.getMode((byte) -84) == ActorState.ACTIVE) {
			if (i != STATE_IDLE
					&& this.owner.sourceSetting.getValue((byte) 50) != 1)
				return 2;
			return 1;
		}
		return 3;
	}

	public ActiveModeSetting(int i, SettingsStore store) {
		super(i, store);
	}

	// level is stored multiplied by -679503971; multiplying by its inverse 272803509 decodes it
	public int getLevel() {
		return this.level * 272803509;
	}

	public boolean isActive(int i) {
		if (this.owner.getMode((byte) -30) == ActorState.ACTIVE)
			return true;
		return false;
	}

	public int getLevelValue(int i) {
		return this.level * 272803509;
	}

	@Override
	void setLevelDirect(int i) {
		// The int product wraps modulo 2^32, so any int is accepted and multiplying by 272803509
		// gets it back exactly.
		this.level = i * -679503971;
	}

	@Override
	void setLevelWithMode(int i, int mode) {
		this.level = i * -679503971;
	}

	@Override
	int getDefaultLevel(int i) {
		return 1;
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
	public int getRequiredState(int i) {
		if (this.owner.getMode((byte) -102) == ActorState.ACTIVE) {
			if (i != STATE_IDLE
					&& this.owner.sourceSetting.getValue((byte) 126) != 1)
				return 2;
			return 1;
		}
		return 3;
	}

	@Override
	public int getRequiredStateAlt(int i) {
		if (this.owner.getMode((byte) -10) == ActorState.ACTIVE) {
			if (i != STATE_IDLE
					&& this.owner.sourceSetting.getValue((byte) 38) != 1)
				return 2;
			return 1;
		}
		return 3;
	}

	@Override
	void setLevel(int i) {
		this.level = i * -679503971;
	}

	@Override
	void setLevelRaw(int i) {
		this.level = i * -679503971;
	}

	public void resetLevelIfInactive(byte i) {
		if (this.owner.getMode((byte) -65) != ActorState.ACTIVE)
			this.level = -679503971;
		if (this.level * 272803509 != 0 && 1 != 272803509 * this.level)
			this.level = -679503971 * this.getDefaultLevel(1125357389);
	}

	public void refreshLevel() {
		if (this.owner.getMode((byte) -61) != ActorState.ACTIVE)
			this.level = -679503971;
		if (this.level * 272803509 != 0 && 1 != 272803509 * this.level)
			this.level = -679503971 * this.getDefaultLevel(1103647568);
	}

	public ActiveModeSetting(SettingsStore store) {
		super(store);
	}

	public void updateLevel() {
		if (this.owner.getMode((byte) -99) != ActorState.ACTIVE)
			this.level = -679503971;
		if (this.level * 272803509 != 0 && 1 != 272803509 * this.level)
			this.level = -679503971 * this.getDefaultLevel(988470759);
	}

	public void normalizeLevel() {
		if (this.owner.getMode((byte) -44) != ActorState.ACTIVE)
			this.level = -679503971;
		if (this.level * 272803509 != 0 && 1 != 272803509 * this.level)
			this.level = -679503971 * this.getDefaultLevel(-974682917);
	}

	public int getCurrentLevel() {
		return this.level * 272803509;
	}

	public int getLevelIndex() {
		return this.level * 272803509;
	}

	static public ImageSource getImageSource(byte dummy) {
		// Throws IllegalStateException instead of returning null when no image source has been
		// set.
		if (null == BufferedImageHolder.imageSource) {
			throw new IllegalStateException("");
		}
		return BufferedImageHolder.imageSource;
	}
}
