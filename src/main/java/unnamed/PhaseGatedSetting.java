/*
 * Holds a 0-or-1 value that is forced to 0 unless setting8's phase is 3 or 5 and the skill
 * tracker's rank is at least 2. The refresh methods apply those two gates, then reset anything
 * outside 0..1 to the fallback, which is 0 in both branches. The bounds overrides likewise return
 * 0. The resolve overrides return 1 for mode 0; otherwise they return 3 when either gate fails and
 * 1 when both pass.
 */
package unnamed;

public class PhaseGatedSetting extends BaseSetting {

	static final int LEVEL_ZERO = 0;
	public static final int LEVEL_ONE = 1;

	// value is stored multiplied by -679503971 and read back by multiplying with 272803509
	public void refreshLevel() {
		int stage = owner.setting8.getPhase((byte) 1);
		if (3 != stage && 5 != stage)
			value = 0;
		if (owner.getSkillTracker(847059587).getRank(302624834) < 2)
			value = 0;
		// Runs after the gates, so a value still outside 0..1 also falls back to 0; for example, a
		// decoded 4 with phase 3 and rank 2 becomes 0.
		if (272803509 * value != 0 && 1 != 272803509 * value)
			value = getFallback(-1422435264) * -679503971;
	}

	@Override
	int resolveAction(int mode, byte ref) {
		if (mode == 0)
			return 1;
		// The rank gate is checked before the phase gate, and either one failing gives 3.
		if (owner.getSkillTracker(-982065135).getRank(-717964691) < 2)
			return 3;
		int stage = owner.setting8.getPhase((byte) 1);
		if (stage != 3 && stage != 5)
			return 3;
		return 1;
	}

	public void refreshLevelAlt(byte i) {
		int stage = owner.setting8.getPhase((byte) 1);
		if (3 != stage && 5 != stage)
			value = 0;
		if (owner.getSkillTracker(876439287).getRank(-2100069000) < 2)
			value = 0;
		if (272803509 * value != 0 && 1 != 272803509 * value)
			value = getFallback(197712988) * -679503971;
	}

	@Override
	int getFallback(int flag) {
		int stage = owner.setting8.getPhase((byte) 1);
		if (stage != 3 && 5 != stage)
			return 0;
		return 0;
	}

	@Override
	void setLevelA(int newVal) {
		value = newVal * -679503971;
	}

	public PhaseGatedSetting(int i, SettingsContainer owner) {
		super(i, owner);
	}

	public int getScaledValue(int i) {
		return value * 272803509;
	}

	public PhaseGatedSetting(SettingsContainer owner) {
		super(owner);
	}

	@Override
	int getMaximum() {
		int stage = owner.setting8.getPhase((byte) 1);
		if (stage != 3 && 5 != stage)
			return 0;
		return 0;
	}

	@Override
	int resolveStatus(int mode) {
		if (mode == 0)
			return 1;
		if (owner.getSkillTracker(-1487560915).getRank(-666571532) < 2)
			return 3;
		int stage = owner.setting8.getPhase((byte) 1);
		if (stage != 3 && stage != 5)
			return 3;
		return 1;
	}

	@Override
	int resolveMode(int mode) {
		if (mode == 0)
			return 1;
		if (owner.getSkillTracker(-2000937312).getRank(-2114680284) < 2)
			return 3;
		int stage = owner.setting8.getPhase((byte) 1);
		if (stage != 3 && stage != 5)
			return 3;
		return 1;
	}

	@Override
	void setLevelC(int newVal) {
		value = newVal * -679503971;
	}

	@Override
	void setLevelD(int newVal) {
		value = newVal * -679503971;
	}

	@Override
	void setLevelB(int i, int j) {
		value = i * -679503971;
	}

	@Override
	int getMinimum() {
		int stage = owner.setting8.getPhase((byte) 1);
		if (stage != 3 && 5 != stage)
			return 0;
		return 0;
	}

	public int refreshLevelAltValue() {
		return value * 272803509;
	}

	public int getCurrentValue() {
		return value * 272803509;
	}
}
