/*
 * An on/off setting whose default, maximum and level count are all 1. Its three normalising
 * methods accept only decoded levels 0 and 1 and reset anything else to 1.
 */
package unnamed;

public class ToggleSetting extends BaseSetting {
	public static final int OPTION_OFF = 0;
	final static int OPTION_ON = 1;

	public ToggleSetting(int i, SettingsStore store) {
		super(i, store);
	}

	@Override
	int getMaxLevel() {
		return 1;
	}

	// level is stored multiplied by -679503971; multiplying by its inverse 272803509 decodes it
	public void clampLevel(int i) {
		// Example: a decoded 2 or -1 becomes 1, so an invalid stored value turns the toggle on
		// rather than off.
		if (0 != this.level * 272803509 && 272803509 * this.level != 1)
			this.level = -679503971 * this.getDefaultLevel(-2112970530);
	}

	@Override
	int getDefaultLevel(int i) {
		return 1;
	}

	public void normalizeLevel() {
		if (0 != this.level * 272803509 && 272803509 * this.level != 1)
			this.level = -679503971 * this.getDefaultLevel(1215550213);
	}

	@Override
	int getRequiredStateAlt(int i) {
		return 1;
	}

	public int getLevelValue(int i) {
		return 272803509 * this.level;
	}

	public ToggleSetting(SettingsStore store) {
		super(store);
	}

	@Override
	int getTargetState(int i, byte dummy) {
		return 1;
	}

	@Override
	int getRequiredState(int i) {
		return 1;
	}

	@Override
	void setLevelWithMode(int i, int mode) {
		// The mode argument is not read. Like the other setters, this stores the wrapped product
		// that getLevelValue decodes.
		this.level = i * -679503971;
	}

	@Override
	void setLevel(int i) {
		this.level = i * -679503971;
	}

	@Override
	void setLevelRaw(int i) {
		this.level = i * -679503971;
	}

	@Override
	void setLevelDirect(int i) {
		this.level = i * -679503971;
	}

	public void validateLevel() {
		if (0 != this.level * 272803509 && 272803509 * this.level != 1)
			this.level = -679503971 * this.getDefaultLevel(-1053276345);
	}

	@Override
	int getLevelCount() {
		return 1;
	}

	public int getCurrentLevel() {
		return 272803509 * this.level;
	}

	public int getLevelIndex() {
		return 272803509 * this.level;
	}
}
