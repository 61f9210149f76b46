/*
 * Defines six fixed kind instances that report an index and priority through Indexed2, plus static
 * script handlers that move values between a ClientScriptState's stacks, settings and component
 * fields.
 */
package unnamed;

public class ScriptStateKind implements Indexed2 {

	final int value;

	static final ScriptStateKind ONE = new ScriptStateKind(1);

	static final ScriptStateKind TWO = new ScriptStateKind(2);

	static final ScriptStateKind THREE = new ScriptStateKind(3);

	static final ScriptStateKind FOUR = new ScriptStateKind(4);

	static final ScriptStateKind FIVE = new ScriptStateKind(5);

	static final ScriptStateKind ZERO = new ScriptStateKind(0);

	public static GroupCache requirement;

	/**
	 * getIndex and getPriority compute from the same field with the same factor, so the two always
	 * agree.
	 */
	@Override
	public int getIndex() {
		try {
			return -2142417617 * this.value;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ut.e(" + ')');
		}
	}

	@Override
	public int getPriority() {
		return -2142417617 * this.value;
	}

	ScriptStateKind(int index) {
		try {
			this.value = index * 1058740687;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ut.<init>(" + ')');
		}
	}

	/**
	 * Each call builds a new array, and both methods list the constants in the same order, not
	 * constructor-argument order: THREE, ONE, TWO, FIVE, ZERO, FOUR.
	 */
	public static ScriptStateKind[] values() {
		return new ScriptStateKind[]{THREE, ONE, TWO, FIVE, ZERO, FOUR};
	}

	public static ScriptStateKind[] allValues() {
		return new ScriptStateKind[]{THREE, ONE, TWO, FIVE, ZERO, FOUR};
	}

	/**
	 * Drops the top object-stack entry without reading it.
	 */
	static final void discardString(ClientScriptState state, int unused) {
		try {
			state.objectStackSize -= 1516150619;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ut.ao(" + ')');
		}
	}

	static final void pushFormattedName(ClientScriptState state, int unused) {
		try {
			// Pops an int, turns it into milliseconds with daysToMillis, formats it for the
			// client's language and pushes the string onto the object stack.
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = DateStyle.formatDate(SyncState.daysToMillis(state.intStack[(state.intStackSize -= 201091009) * -40654783], -911794193), client.language.getIndex(), 565681345);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ut.acs(" + ')');
		}
	}

	static final void pushTextWidth(ClientScriptState state, int unused) {
		try {
			int value = ConfigRegistry.current.widgetSettings.getStatusValue((byte)1);
			// Passes the widget status value and 200 to benchmarkFps and pushes the result.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = RenderBenchmark.benchmarkFps(value, 200, 2135332909);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ut.aql(" + ')');
		}
	}

	static final void setPlayerPosition(ObjectDefinition definition, ComponentTable table, ClientScriptState state, byte unused) {
		try {
			// Pops three ints: the lowest goes to horizontalAlign, then verticalAlign, then
			// lineHeight.
			state.intStackSize -= 603273027;
			definition.horizontalAlign = state.intStack[-40654783 * state.intStackSize] * -1423301661;
			definition.verticalAlign = state.intStack[1 + state.intStackSize * -40654783] * 68226139;
			definition.lineHeight = state.intStack[state.intStackSize * -40654783 + 2] * 1421006031;
			CachedArchive.markSoundSlot(definition, (short) 492);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ut.eh(" + ')');
		}
	}

	static final void sendLogout(ClientScriptState state, byte unused) {
		try {
			ConfigRegistry.current.writeState(ConfigRegistry.current.logoutOption, 0, -843762783);
			ClientSettings.saveSettingsFile();
			// Cleared only after saveSettingsFile returns, so a RuntimeException from the write or
			// the save leaves preferencesDirty set.
			client.preferencesDirty = false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ut.atu(" + ')');
		}
	}
}
