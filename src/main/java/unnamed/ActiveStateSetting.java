/*
 * Holds a 0-or-1 value tied to whether the owning container's actor is ACTIVE. The setLevel
 * overrides encode the value and the getters decode it. The refresh methods force the value to 1
 * while the actor is not ACTIVE, then reset anything outside 0..1 to the fallback 1. The three
 * resolve overrides share one rule: an inactive actor gives 3, and an active one gives 1. The
 * exception is mode 0, which gives 2 when setting9's flag or setting18's charge is 1, or
 * setting5's tally is positive.
 */
package unnamed;

public class ActiveStateSetting extends BaseSetting {

	public static final int STATE_ONE = 1;
	public static final int STATE_ZERO = 0;
	public static int sharedValue;

	// value is stored multiplied by -679503971 and read back by multiplying with 272803509
	@Override
	void setLevelA(int newVal) {
		value = -679503971 * newVal;
	}

	public ActiveStateSetting(int i, SettingsContainer owner) {
		super(i, owner);
	}

	public void refreshStateA(short i) {
		// Storing -679503971 raw encodes 1, so an inactive actor leaves the decoded value at 1
		// before the range check runs.
		if (owner.getActorState((byte) -88) != ActorState.ACTIVE)
			value = -679503971;
		// Any decoded value other than 0 or 1 is replaced by the fallback; for example, a decoded
		// 7 becomes 1.
		if (272803509 * value != 0 && value * 272803509 != 1)
			value = -679503971 * getFallback(165769093);
	}

	public void refreshStateB() {
		if (owner.getActorState((byte) -107) != ActorState.ACTIVE)
			value = -679503971;
		if (272803509 * value != 0 && value * 272803509 != 1)
			value = -679503971 * getFallback(1395989737);
	}

	public boolean isActive(int i) {
		if (owner.getActorState((byte) -42) == ActorState.ACTIVE)
			return true;
		return false;
	}

	public int getValue() {
		return 272803509 * value;
	}

	@Override
	void setLevelB(int i, int j) {
		value = -679503971 * i;
	}

	public int getCurrentValue(byte i) {
		return 272803509 * value;
	}

	@Override
	int getMinimum() {
		return 1;
	}

	@Override
	int getMaximum() {
		return 1;
	}

	@Override
	public int resolveStatus(int mode) {
		if (owner.getActorState((byte) -124) == ActorState.ACTIVE) {
			// Only mode 0 consults the other settings; any other mode on an active actor returns 1
			// at once.
			if (0 == mode) {
				if (owner.setting9.getFlag(454221515) == 1)
					return 2;
				if (owner.setting18.getCharge(253419569) == 1)
					return 2;
				if (owner.setting5.getTally(-40654783) > 0)
					return 2;
			}
			return 1;
		}
		return 3;
	}

	@Override
	public int resolveMode(int mode) {
		if (owner.getActorState((byte) -112) == ActorState.ACTIVE) {
			if (0 == mode) {
				if (owner.setting9.getFlag(-290266621) == 1)
					return 2;
				if (owner.setting18.getCharge(1311355396) == 1)
					return 2;
				if (owner.setting5.getTally(-40654783) > 0)
					return 2;
			}
			return 1;
		}
		return 3;
	}

	public int getRawValue() {
		return 272803509 * value;
	}

	@Override
	void setLevelD(int newVal) {
		value = -679503971 * newVal;
	}

	@Override
	int getFallback(int i) {
		return 1;
	}

	public int getAmount() {
		return 272803509 * value;
	}

	public void refreshAmount() {
		if (owner.getActorState((byte) -27) != ActorState.ACTIVE)
			value = -679503971;
		if (272803509 * value != 0 && value * 272803509 != 1)
			value = -679503971 * getFallback(-855946086);
	}

	public boolean isReady() {
		if (owner.getActorState((byte) -101) == ActorState.ACTIVE)
			return true;
		return false;
	}

	public boolean isLocked() {
		if (owner.getActorState((byte) -83) == ActorState.ACTIVE)
			return true;
		return false;
	}

	public boolean isOpen() {
		if (owner.getActorState((byte) -43) == ActorState.ACTIVE)
			return true;
		return false;
	}

	@Override
	public int resolveAction(int mode, byte ref) {
		if (owner.getActorState((byte) -80) == ActorState.ACTIVE) {
			if (0 == mode) {
				if (owner.setting9.getFlag(-253035707) == 1)
					return 2;
				if (owner.setting18.getCharge(575916706) == 1)
					return 2;
				if (owner.setting5.getTally(-40654783) > 0)
					return 2;
			}
			return 1;
		}
		return 3;
	}

	public int getSize() {
		return 272803509 * value;
	}

	public ActiveStateSetting(SettingsContainer owner) {
		super(owner);
	}

	@Override
	void setLevelC(int newVal) {
		value = -679503971 * newVal;
	}

	static final void pushSkillLevel(ClientScriptState script, int i) {
		// Takes the secondary frame when useSecondary is set, otherwise the primary, and reads its
		// varBlock.
		ObjectDefinition varBlock = (script.useSecondary ? script.secondaryFrame : script.primaryFrame).varBlock;
		// Grows the stored stack size first, then writes into the slot just below the decoded
		// size, which is the new top; the font id is scaled by 1209506367 before it is stored.
		script.intStack[-40654783 * (script.intStackSize += 201091009) - 1] = varBlock.fontId * 1209506367;
	}
}
