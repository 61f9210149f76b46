/*
 * Holds a position that is clamped to a range and derives currentValue from it through an
 * ExperienceTable. It uses levelForXpScaled when large is set and levelForXp otherwise. Each
 * position setter clamps first and then calls updateValue, so currentValue keeps pace with
 * position; increment is set and read on its own. The fields are read and written only through
 * fixed multipliers in the accessors, so the raw field values are not the plain numbers. The class
 * also carries static script helpers that clear an operand or push the selected item id.
 */
package unnamed;

public class BoundedCounter {
	/**
	 * The value is capped at getEndLevel only when mode is MODE_CHECK and the table reports both
	 * isVirtual and hasNextLevel. In every other case the uncapped current value is returned.
	 */
	public int getClampedValue(LimitMode mode, byte b) {
		if (mode == LimitMode.MODE_CHECK
				&& skillExperience.isVirtual(-832688401)
				&& skillExperience.hasNextLevel(-716310093)) {
			int limit = skillExperience
					.getEndLevel(1957991264);
			if (1792172873 * currentValue > limit)
				return limit;
		}
		return currentValue * 1792172873;
	}

	ExperienceTable skillExperience;

	/**
	 * This is the upper bound on position when large is true. When large is false the setters test
	 * against 200000000 instead, which is one tenth of this.
	 */
	static final int MAX_LARGE_POSITION = 2000000000;

	public int getPosition(short i) {
		return position * 289630699;
	}

	int position = 0;
	boolean large;
	int currentValue;
	int increment;

	/**
	 * Recomputes currentValue from the current position using the same table lookup as
	 * updateValue.
	 */
	void refreshValue() {
		if (large)
			currentValue = (skillExperience.levelForXpScaled(
					289630699 * position, 286708823) * -1459355911);
		else
			currentValue = (skillExperience.levelForXp(position * 289630699,
					371617174) * -1459355911);
	}

	public void setIncrement(int step, int dummy) {
		increment = 608202471 * step;
	}

	public int getCurrentValue(int i) {
		return currentValue * 1792172873;
	}

	public int getIncrement() {
		return increment * 1106691287;
	}

	public int getScaledIncrement(int i) {
		return increment * 1106691287;
	}

	/**
	 * A negative result resets position to 0. A result above the bound for the mode,
	 * MAX_LARGE_POSITION if large and 200000000 otherwise, is replaced by a fixed stored value.
	 * updateValue then rederives currentValue, so the two fields stay consistent.
	 */
	public void setPosition(int newPosition, int dummy) {
		position = newPosition * 729577155;
		if (position * 289630699 < 0)
			position = 0;
		else if (large && 289630699 * position > MAX_LARGE_POSITION)
			position = 805813248;
		else if (!large && position * 289630699 > 200000000)
			position = -1207908864;
		updateValue((byte) 37);
	}

	void updateValue(byte i) {
		if (large)
			currentValue = (skillExperience.levelForXpScaled(
					289630699 * position, -314522973) * -1459355911);
		else
			currentValue = ((skillExperience
					.levelForXp(position * 289630699, 490145041) * -1459355911));
	}

	public int getTargetPosition() {
		return position * 289630699;
	}

	public int getOffset() {
		return position * 289630699;
	}

	static int counter;

	/**
	 * position starts at 0, but currentValue is not derived from it until a setter or refresh
	 * method runs.
	 */
	public BoundedCounter(ExperienceTable experience, boolean isLarge) {
		currentValue = -1459355911;
		increment = 608202471;
		skillExperience = experience;
		large = isLarge;
	}

	void refreshValueFlagged() {
		if (large)
			currentValue = (skillExperience.levelForXpScaled(
					289630699 * position, -1702053450) * -1459355911);
		else
			currentValue = (skillExperience.levelForXp(position * 289630699,
					-118772935) * -1459355911);
	}

	public void setPositionClamped(int newPosition) {
		position = newPosition * 729577155;
		if (position * 289630699 < 0)
			position = 0;
		else if (large && 289630699 * position > MAX_LARGE_POSITION)
			position = 805813248;
		else if (!large && position * 289630699 > 200000000)
			position = -1207908864;
		updateValue((byte) 74);
	}

	public void setPositionRelative(int newPosition) {
		position = newPosition * 729577155;
		if (position * 289630699 < 0)
			position = 0;
		else if (large && 289630699 * position > MAX_LARGE_POSITION)
			position = 805813248;
		else if (!large && position * 289630699 > 200000000)
			position = -1207908864;
		updateValue((byte) 1);
	}

	public int getValue() {
		return currentValue * 1792172873;
	}

	public static boolean debugMode;

	public int getStepSize() {
		return increment * 1106691287;
	}

	public int getStepAmount() {
		return increment * 1106691287;
	}

	public int getStepCount() {
		return increment * 1106691287;
	}

	public void setStepSize(int step) {
		increment = 608202471 * step;
	}

	public void setStepAmount(int step) {
		increment = 608202471 * step;
	}

	/**
	 * Uses the same gate as getClampedValue, but the cap is getEndXp, divided by 10 when large is
	 * false. For example, an end of 1000 caps a small counter at 100 and a large counter at 1000.
	 */
	public int getLimitedPosition(LimitMode mode, int i) {
		if (LimitMode.MODE_CHECK == mode
				&& skillExperience.isVirtual(-304285715)
				&& skillExperience.hasNextLevel(-1403395065)) {
			int limit = skillExperience.getEndXp(-1637511104);
			if (!large)
				limit /= 10;
			if (289630699 * position > limit)
				return limit;
		}
		return 289630699 * position;
	}

	public int getRawStep() {
		return increment * 1106691287;
	}

	/**
	 * Sets the block's stringArguments to null and leaves its other argument fields untouched.
	 */
	static final void clearStringOperand(ObjectDefinition block,
			ComponentTable operand, ClientScriptState state, int i) {
		block.stringArguments = null;
	}

	static PlayerActor cachedPlayer;

	/**
	 * Bumps the int stack size first, then writes the new top slot: the selected item's id, or -1
	 * when MapState.selectedItem is null.
	 */
	static final void pushActiveItemId(ClientScriptState state, byte i) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (null != MapState.selectedItem ? (MapState.selectedItem.itemId * -2124429861)
				: -1);
	}

}
