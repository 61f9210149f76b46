package unnamed;

public class ScriptPushOp extends EventQueue {
	public ScriptPushOp(GameType loader, Language buffer, GroupCache cache) {
		super(loader, buffer, cache, BitMask.mask30, 16, new ClassInstanceFactory(RecordDecoder.class));
	}

	// pops an index from the int stack and pushes the id of that table entry
	static final void pushFieldValue(ClientScriptState state, int flag) {
		try {
			// An index outside activeEntry.entries throws, and ErrorReporter wraps the exception.
			int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// The value goes into the slot just popped, so the stack depth is unchanged.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.activeEntry.entries[index].id * 1193300947;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "alx.abq(" + ')');
		}
	}
}
