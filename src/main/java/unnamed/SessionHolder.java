/*
 * Holds per-actor session counters and a control widget built for that actor, along with a shared
 * phase, the pending ping, and three script operations. The constructor sets sessionState to its
 * fixed starting value and wraps the actor in a ComponentWidget.
 */
package unnamed;

public class SessionHolder {

	public int sessionCode;

	public int sessionFlags;

	public int sessionRetries;

	public final ControlBase player;

	public int sessionState;

	static ChannelState2 phase;

	/**
	 * The ping to the current world host that is still waiting for its result, or null.
	 */
	static HashedString pendingRequest;

	SessionHolder(SceneActor actor) {
		try {
			this.sessionState = -1804399901;
			this.player = new ComponentWidget(actor, false);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rz.<init>(" + ')');
		}
	}

	static final void pushDefinitionBg(ClientScriptState scriptState, byte b) {
		try {
			ObjectDefinition objectDef = ComponentLoader.findBlock(scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783], (short) -1144);
			// Replaces the popped component key with that component's spriteAngle, scaled by the
			// field's multiplier.
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = objectDef.spriteAngle * -2117699843;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rz.sq(" + ')');
		}
	}

	static final void pushMapFlag(ClientScriptState scriptState, int i) {
		try {
			int value = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
			// Replaces the top int with the shared buffer's progress percent for that value.
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = MapScene.sharedBuffer.getProgressPercent(value, 564000440);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rz.va(" + ')');
		}
	}

	static final void resetSessionState(ClientScriptState scriptState, int i) {
		try {
			// Resets the clock, flushes the colour cache, resets the session tracker and saves
			// settings, all before clearing sessionActive. If an earlier step throws, the flag
			// stays set.
			ClockSource.resetClock(1553765220);
			ColorCurve.flushCache((byte) 4);
			client.sessionTracker.reset(-96157093);
			ClientSettings.saveSettingsFile();
			client.sessionActive = false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rz.ati(" + ')');
		}
	}
}
