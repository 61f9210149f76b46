/*
 * Forwards actor frame and sequence callbacks from ControlBase to
 * EntryCache.sharedBuffer.spawnAttackEffect with this dispatcher's actor, unless a guard
 * suppresses them. The guard holds when enabled is true, the actor's control reports
 * isSequenceAvailable and hasDelay is false. Each of the six handlers applies that same test,
 * either as an early return or as its negated condition around the call. Two static script
 * handlers also work on the int stack of ClientScriptState: one maps a character code, the other
 * invokes a block chosen by a popped value.
 */
package unnamed;

public class GuardedDispatcher extends ControlBase {
	SceneActor actor;
	/**
	 * Starts false, so every callback forwards until a caller enables the guard.
	 */
	public boolean enabled = false;

	GuardedDispatcher(SceneActor actor, boolean active) {
		super(active);
		this.actor = actor;
	}

	@Override
	void onFrameChanged(LocDefinition definition, int index, byte flag) {
		try {
			// The early return here is the same guard the other handlers express as a negated
			// condition.
			if (this.enabled && this.actor.control.isSequenceAvailable(182267675) && !this.actor.control.hasDelay(255984540)) {
				return;
			}

			EntryCache.sharedBuffer.spawnAttackEffect(definition, index, this.actor, 1555961050);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aly.s(" + ')');
		}
	}

	@Override
	void onSequenceLoad(LocDefinition definition, int index) {
		if (!this.enabled || !this.actor.control.isSequenceAvailable(2028058026) || this.actor.control.hasDelay(255984540)) {
			EntryCache.sharedBuffer.spawnAttackEffect(definition, index, this.actor, 388853010);
		}

	}

	@Override
	void onCycleWrap(LocDefinition definition, int index) {
		if (!this.enabled || !this.actor.control.isSequenceAvailable(4384321) || this.actor.control.hasDelay(255984540)) {
			EntryCache.sharedBuffer.spawnAttackEffect(definition, index, this.actor, 2126618964);
		}

	}

	@Override
	void onSequenceSet(LocDefinition definition, int index) {
		if (!this.enabled || !this.actor.control.isSequenceAvailable(1610962716) || this.actor.control.hasDelay(255984540)) {
			EntryCache.sharedBuffer.spawnAttackEffect(definition, index, this.actor, 1677900309);
		}

	}

	@Override
	void onFrameExit(LocDefinition definition, int index) {
		if (!this.enabled || !this.actor.control.isSequenceAvailable(1485857752) || this.actor.control.hasDelay(255984540)) {
			EntryCache.sharedBuffer.spawnAttackEffect(definition, index, this.actor, 877481786);
		}
	}

	@Override
	void onFrameEnter(LocDefinition definition, int index) {
		if (!this.enabled || !this.actor.control.isSequenceAvailable(1269475470) || this.actor.control.hasDelay(255984540)) {
			EntryCache.sharedBuffer.spawnAttackEffect(definition, index, this.actor, 707196263);
		}

	}

	// pops two values and pushes the mapped value, or -1 when the second value is -1
	static final void mapCharacterCode(ClientScriptState state, byte asciiCode) {
		try {
			// The 402182018 step is twice the 201091009 single-slot step, so both operands leave
			// the stack at once and are read from the slot at the new size and the one above it.
			state.intStackSize -= 402182018;
			int stringIndex = state.intStack[-40654783 * state.intStackSize];
			int mappedCode = state.intStack[state.intStackSize * -40654783 + 1];
			// A -1 second operand short-circuits to pushing -1 without loading any definition.
			if (mappedCode == -1) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
			} else {
				// The first operand picks the definition, and the second, cast to char, is what
				// gets mapped.
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = MembershipType.handler.loadDefinitionChecked(stringIndex, -1773437226).mapChar((char)
						mappedCode, -988897809);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aly.agk(" + ')');
		}
	}

	static final void invokeScriptCall(ClientScriptState state, int opcodeArgument) {
		try {
			int stackValue = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// The same popped value is used whole to find the block and, shifted right by 16, as
			// the index into PendingMessage.sceneItems; an out-of-range index throws and is
			// wrapped.
			IntIndex.invoke(ComponentLoader.findBlock(stackValue, (short) -5549), PendingMessage.sceneItems[stackValue >> 16], state, -201782472);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aly.ie(" + ')');
		}
	}
}
