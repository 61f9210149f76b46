package unnamed;

/**
 * Forwards both listener callbacks to the same track call, so either event turns prefill on.
 */
class CallbackForwarder implements Listener {

	final MusicTrack track;

	static int[] sharedIntBuffer;

	CallbackForwarder(MusicTrack track) {
		this.track = track;
	}

	@Override
	public void onPulse(byte unused) {
		try {
			this.track.setPrefillActive(true, -771400393);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qh.p(" + ')');
		}
	}

	@Override
	public void onReady() {
		this.track.setPrefillActive(true, -2031498024);
	}

	static final void pushActiveViewReady(ScriptState3 state, int unused) {
		try {
			state.intStack[(state.intSp += 201091009) * -40654783 - 1] = null != ScriptOps4.sceneCache.activeView && ScriptOps4.sceneCache.activeView.ready ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qh.wy(" + ')');
		}
	}

	/**
	 * Pops two ints and pushes one result, so the stack shrinks by one. first is the deeper entry.
	 */
	static final void pushEvalOperator(ScriptState3 state, byte unused) {
		try {
			state.intSp -= 402182018;
			int first = state.intStack[-40654783 * state.intSp];
			int second = state.intStack[state.intSp * -40654783 + 1];
			state.intStack[(state.intSp += 201091009) * -40654783 - 1] = ClientEvents.evaluate(first, second, false, false, 87417389);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qh.wb(" + ')');
		}
	}

	static final void discardStackTop(ScriptState3 state, int unused) {
		try {
			// Drops the top int without reading it.
			state.intSp -= 201091009;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qh.ape(" + ')');
		}
	}
}
