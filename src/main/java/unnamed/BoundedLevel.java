/*
 * Keeps a level between the ModeType.MODE_DEFAULT and MODE_MINIMAL ids, each read as id times
 * 323820633, and falls back to the MODE_DEFAULT figure when it strays outside. The support queries
 * report 1 for any value. Two static script handlers work on ClientScriptState's int stack:
 * popAndApply pops two ints and pushes one result from ActorEntity.countMatching, and
 * setFlagFromStack pops one int into an ObjectDefinition flag. The stack size is scaled too: it
 * moves by 201091009 per slot and is multiplied by -40654783 to give an index.
 */
package unnamed;

public class BoundedLevel extends BaseCounter {

	@Override
	int checkSupportLevel(int value) {
		return 1;
	}

	@Override
	int querySupportLevel(int value) {
		return 1;
	}

	public int getLevel(int guard) {
		try {
			return this.value * 272803509;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akf.q(" + ')');
		}
	}

	public void clampLevelDefault() {
		// Both bounds are inclusive: a level equal to either scaled id stays, and only strictly
		// smaller or larger values are reset.
		if (272803509 * this.value < ModeType.MODE_DEFAULT.id * 323820633 || this.value * 272803509 > ModeType.MODE_MINIMAL.id * 323820633) {
			this.value = this.getDefaultValue(-341548388) * -679503971;
		}

	}

	@Override
	int getDefaultValue(int guard) {
		try {
			// The default equals the lower bound that the clamp methods test against.
			return 323820633 * ModeType.MODE_DEFAULT.id;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akf.p(" + ')');
		}
	}

	public BoundedLevel(int value, ClientSession session) {
		super(value, session);
	}

	@Override
	void assignValue(int value) {
		this.value = value * -679503971;
	}

	@Override
	int defaultValue() {
		return 323820633 * ModeType.MODE_DEFAULT.id;
	}

	public int getOffset() {
		return this.value * 272803509;
	}

	// pops two ints and pushes their combination
	static void popAndApply(ClientScriptState state, short guard) {
		try {
			// Subtracting 402182018, twice the single-slot step 201091009 used by
			// setFlagFromStack, pops two entries at once; left is the lower slot and right the one
			// above it.
			state.intStackSize -= 402182018;
			int left = state.intStack[state.intStackSize * -40654783];
			int right = state.intStack[1 + state.intStackSize * -40654783];
			// The compound assignment adds one slot back before the index is taken, so after the
			// minus one the result lands in the slot left came from and the stack ends one entry
			// shorter than on entry.
			state.intStack[-40654783 * (state.intStackSize += 201091009) - 1] = ActorEntity.countMatching(left, right, true, -1862538098);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akf.vy(" + ')');
		}
	}

	public int getCurrent() {
		return this.value * 272803509;
	}

	@Override
	void setValue(int value, int guard) {
		try {
			this.value = value * -679503971;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akf.o(" + ')');
		}
	}

	public void clampLevelNow() {
		// Same range check as clampLevel, without the exception wrapping.
		if (272803509 * this.value < ModeType.MODE_DEFAULT.id * 323820633 || this.value * 272803509 > ModeType.MODE_MINIMAL.id * 323820633) {
			this.value = this.getDefaultValue(1492504859) * -679503971;
		}

	}

	@Override
	int fallbackValue() {
		return 323820633 * ModeType.MODE_DEFAULT.id;
	}

	@Override
	void storeValue(int value) {
		this.value = value * -679503971;
	}

	static void setFlagFromStack(ObjectDefinition definition, ComponentTable table, ClientScriptState state, byte guard) {
		try {
			// The flag is set only when the popped int equals 1; any other value, such as 2 or -1,
			// clears it. It is assigned before markSoundSlot sees the definition.
			definition.flag = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
			CachedArchive.markSoundSlot(definition, (short)492);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akf.dg(" + ')');
		}
	}

	public BoundedLevel(ClientSession session) {
		super(session);
	}

	public int getIndex() {
		return this.value * 272803509;
	}

	@Override
	void applyValue(int value) {
		this.value = value * -679503971;
	}

	// resets to the default when outside the mode range
	public void clampLevel(byte guard) {
		try {
			if (272803509 * this.value < ModeType.MODE_DEFAULT.id * 323820633 || this.value * 272803509 > ModeType.MODE_MINIMAL.id * 323820633) {
				this.value = this.getDefaultValue(-943095127) * -679503971;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akf.z(" + ')');
		}
	}

	@Override
	int getSupportLevel(int value, byte guard) {
		try {
			return 1;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akf.e(" + ')');
		}
	}
}
