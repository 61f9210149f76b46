/*
 * Holds three script handlers: one pushes a component's widget id, one resets shared caches, and
 * one applies a script name to the active frame.
 */
package unnamed;

final class ScriptOpHandlers implements ScriptHandler {

	static int submenuWidth;

	static final void pushWidgetId(ClientScriptState state, short unused) {
		ObjectDefinition block = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -20321);
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1280928277 * block.widgetId;
	}

	static final void resetState(ClientScriptState state, byte unused) {
		AbstractConnection.resetShared(1650634059);
		CacheHolder.active = false;
	}

	static final void runCommandOnTarget(ClientScriptState state, byte unused) {
		// useSecondary chooses between the state's two frames.
		ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		ComponentWidget.applyScriptName(target.definition, target.table, state, 452019642);
	}
}
