/*
 * Reads flag bits out of an encoded int field and holds static client-script handlers that pop and
 * push values on a ClientScriptState's int stack. Each flag test decodes flags and masks one of
 * the bits 1, 2, 4 or 8, so differently named methods give the same answer for the same bit. The
 * stack size is kept encoded too: the slot index is the size times -40654783, and a push adds
 * 201091009 to the size before writing the slot just below the new index.
 */
package unnamed;

public abstract class ActorFlags {
	// Stored encoded; multiplying by 437194001 yields the flag bits.
	public int flags;

	public boolean isFlagTwoIndexed(int dummy) {
		return 0 != (flags * 437194001 & ActorFlags.FLAG_TWO);
	}

	ActorFlags() {
		/* empty */
	}

	public boolean isFlagOne() {
		return 0 != (flags * 437194001 & ActorFlags.FLAG_ONE);
	}

	public boolean isFlagOneIndexed(int dummy) {
		return 0 != (flags * 437194001 & ActorFlags.FLAG_ONE);
	}

	public boolean isFlagTwo() {
		return 0 != (flags * 437194001 & ActorFlags.FLAG_TWO);
	}

	public boolean isFlagOneChecked() {
		return 0 != (flags * 437194001 & ActorFlags.FLAG_ONE);
	}

	public boolean isFlagOneEnabled() {
		return 0 != (flags * 437194001 & ActorFlags.FLAG_ONE);
	}

	public boolean isFlagEightSet(int dummy) {
		return 0 != (437194001 * flags & 8);
	}

	public boolean isFlagOneActive() {
		return 0 != (flags * 437194001 & ActorFlags.FLAG_ONE);
	}

	public boolean isFlagFourSet(int dummy) {
		return 0 != (flags * 437194001 & 4);
	}

	public boolean isFlagTwoEnabled() {
		return 0 != (flags * 437194001 & ActorFlags.FLAG_TWO);
	}

	static final void applyStackTopFlag(ClientScriptState state, int dummy) {
		// Pops the top value before the null check, so the stack is consumed even when there is no
		// status handler; any nonzero value enables it.
		boolean setFlag = state.intStack[(state.intStackSize -= 201091009) * -40654783] != 0;
		if (ScriptOps4.sceneCache.statusHandler == null) {
			return;
		}

		ScriptOps4.sceneCache.statusHandler.setEnabled(setFlag, (byte) -122);
	}

	static final void subtractStackTop(ClientScriptState state, int dummy) {
		// Lowers the size by twice the push step, then reads the lower value and the one above it;
		// the difference, e.g. 7 and 3 giving 4, is pushed back into the lower slot.
		state.intStackSize -= 402182018;
		int value1 = state.intStack[state.intStackSize * -40654783];
		int value2 = state.intStack[1 + state.intStackSize * -40654783];
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = value1 - value2;
	}

	static final void pushIsMemberFlag(ClientScriptState state, byte dummy) {
		// Pushes 1 only when the preference option's value is exactly 1, and 0 for any other
		// value.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TaskPool.preferences.option.getValue((byte) -112) == 1 ? 1 : 0;
	}

	static final void pushCachedSpriteId(ClientScriptState state, byte dummy) {
		// Pushes -1 when there is no active entry, otherwise the active entry's decoded id.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = CacheEntry.current.getActive(-1929592259) == null ? -1 : CacheEntry.current.getActive(-374469397).id * 1358959163;
	}

	static final void dispatchTenArgs(ClientScriptState state, int dummy) {
		// After the size is lowered, eleven consecutive slots from the new index are read: the
		// first two pick entries of the default types and modes arrays, and the other nine are
		// passed through as ints.
		state.intStackSize -= -2082966197;
		LayoutAlign[] types = SampleQuality.getDefaultTypes((byte) -10);
		Alignment[] modes = RenderTechniqueFactory.defaultModes(-837321059);
		ResourceProgress.applyDisplayConfig(types[state.intStack[state.intStackSize * -40654783]], modes[state.intStack[state.intStackSize * -40654783 + 1]], state.intStack[state.intStackSize * -40654783 + 2], state.intStack[state.intStackSize * -40654783 + 3], state.intStack[state.intStackSize * -40654783 + 4], state.intStack[state.intStackSize * -40654783 + 5], state.intStack[state.intStackSize * -40654783 + 6], state.intStack[state.intStackSize * -40654783 + 7], state.intStack[state.intStackSize * -40654783 + 8], state.intStack[state.intStackSize * -40654783 + 9], state.intStack[state.intStackSize * -40654783 + 10], (byte) 41);
	}

	static final int FLAG_ONE = 1;

	static final int FLAG_TWO = 2;

	static final int FLAG_FOUR = 4;

	static final int FLAG_EIGHT = 8;

	public int reserved;

	int slotIndex;
}
