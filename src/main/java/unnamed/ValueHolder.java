/*
 * An abstract Archive in which getValue, getCount, getSize, getLength and getLimit all return the
 * single int stored by the constructor; the GameType and Language arguments are not used. The
 * static helpers do not touch that value. applyConfig copies bounds into ModelSetLoader,
 * resetNpcState resets model fields, and the remaining helpers are script operations on the int
 * and object stacks of ClientScriptState.
 */
package unnamed;

public abstract class ValueHolder implements Archive {

	protected int value;

	@Override
	public int getValue(byte ignored) {
		try {
			return this.value * 1671788471;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ae.e(" + ')');
		}
	}

	@Override
	public int getCount() {
		return this.value * 1671788471;
	}

	@Override
	public int getSize() {
		return this.value * 1671788471;
	}

	ValueHolder(final GameType cacheSource, final Language configFile, int initialValue) {
		this.value = -2091903481 * initialValue;
	}

	@Override
	public int getLength() {
		return this.value * 1671788471;
	}

	@Override
	public int getLimit() {
		return this.value * 1671788471;
	}

	public static void applyConfig(ConfigDefinition2 config, int ignored) {
		try {
			ModelSetLoader.baseIndex = config.boundsX0 * 499546557;
			ModelSetLoader.middleIndex = 1479679601 * config.boundsY0;
			ModelSetLoader.pageIndex = -729966151 * config.boundsZ0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ae.p(" + ')');
		}
	}

	static final void resetNpcState(ObjectDefinition definition, ComponentTable table, ClientScriptState state, byte ignored) {
		try {
			definition.modelType = 1800567335;
			definition.modelId = client.localPlayerIndex * -1445613331;
			definition.modelVariant = 0;
			// The release call runs only when childIndex is -1 and the table is not shared; in
			// every case the model fields are reset first.
			if (741091239 * definition.childIndex == -1 && !table.shared) {
				SampleQuality.runReleaseHandle(definition.id * -612115075, -951824087);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ae.gg(" + ')');
		}
	}

	static final void pushStringArg(ClientScriptState state, int ignored) {
		try {
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// The high 16 bits of the popped id select the sceneItems entry; for example, id
			// 0x00030005 uses sceneItems[3], while findBlock receives the whole id.
			DefinitionLoader2.popStringOperand(ComponentLoader.findBlock(id, (short) -20940), PendingMessage.sceneItems[id >> 16], state, (byte) 6);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ae.pv(" + ')');
		}
	}

	static final void concatStrings(ClientScriptState state, int delta) {
		try {
			// Two strings are popped and their concatenation is pushed, so the stack shrinks by
			// one. The deeper entry comes first, so "ab" under "cd" gives "abcd".
			state.objectStackSize -= -1262666058;
			String first = (String) state.objectStack[state.objectStackSize * -1930397485];
			String second = (String) state.objectStack[1 + state.objectStackSize * -1930397485];
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = first + second;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ae.acw(" + ')');
		}
	}

	static final void pushLocalCount(ClientScriptState state, int delta) {
		try {
			// Pushes maxLocals from the running script without popping anything.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.script.maxLocals * 1029100355;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ae.aao(" + ')');
		}
	}

	static final void pushPlayerGroup(ClientScriptState state, int delta) {
		try {
			// useSecondary picks which frame's definition is read, and that definition's itemId is
			// pushed.
			ObjectDefinition definition = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition;
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.itemId * 1405041399;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ae.qu(" + ')');
		}
	}
}
