/*
 * Three static script operations on a ClientScriptState. One replaces a component id on the int
 * stack with a width value from its definition. One clears shared static state and the
 * compact-layout flag. One hands the active frame to ComponentWidget.applyScriptName.
 */
package unnamed;

final class ClientScriptOps implements Marker5 {

	static int submenuWidth;

	static final void pushItemAmount(ClientScriptState state, short dummy) {
		try {
			ObjectDefinition definition = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short)-20321);
			// The id is popped and the scaled width is pushed into the same slot, so the stack
			// size ends where it started.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1280928277 * definition.width;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pg.rw(" + ')');
		}
	}

	static final void clearPendingState(ClientScriptState state, byte dummy) {
		try {
			AbstractRequestQueue.clearStaticState(1650634059);
			OptionMenu.compactLayout = false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pg.ajs(" + ')');
		}
	}

	static final void runDispatch(ClientScriptState state, byte dummy) {
		try {
			// useSecondary selects which of the two frames the operation works on.
			ScriptFrame frame = state.useSecondary?state.secondaryFrame:state.primaryFrame;
			ComponentWidget.applyScriptName(frame.definition, frame.table, state, 452019642);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pg.ea(" + ')');
		}
	}

}
