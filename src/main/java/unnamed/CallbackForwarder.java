/*
 * Forwards mode callbacks to a MusicTrack and provides small client script operations on a
 * ClientScriptState int stack. setMode and reset both turn the track's prefill on, but only
 * setMode wraps failures through ErrorReporter.
 */
package unnamed;

class CallbackForwarder implements ModeHolder {

	final MusicTrack track;

	static int[] sharedIntBuffer;

	CallbackForwarder(MusicTrack track) {
		this.track = track;
	}

	@Override
	public void setMode(byte unused) {
		try {
			this.track.setPrefillActive(true, -771400393);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qh.p(" + ')');
		}
	}

	@Override
	public void reset() {
		this.track.setPrefillActive(true, -2031498024);
	}

	static final void pushActiveViewReady(ClientScriptState state, int unused) {
		try {
			// Pushes 1 only when the scene cache has a look object whose flag is set; a null look
			// gives 0.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = null != ScriptOps4.sceneCache.look && ScriptOps4.sceneCache.look.flag ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qh.wy(" + ')');
		}
	}

	static final void pushEvalOperator(ClientScriptState state, byte unused) {
		try {
			// Drops two entries in one step, reads the operands from the new top slot and the slot
			// above it, then pushes their sumWeighted result, for a net pop of one.
			state.intStackSize -= 402182018;
			int first = state.intStack[-40654783 * state.intStackSize];
			int second = state.intStack[state.intStackSize * -40654783 + 1];
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ClientEvents.sumWeighted(first, second, false, false, 87417389);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qh.wb(" + ')');
		}
	}

	static final void discardStackTop(ClientScriptState state, int unused) {
		try {
			// Pops one int without reading it.
			state.intStackSize -= 201091009;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qh.ape(" + ')');
		}
	}
}
