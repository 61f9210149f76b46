package unnamed;

public class ScriptOpcodes4 implements Indexed2 {

	static final ScriptOpcodes4 ZERO = new ScriptOpcodes4(0);

	static final ScriptOpcodes4 ONE = new ScriptOpcodes4(1);

	static final ScriptOpcodes4 TWO = new ScriptOpcodes4(2);

	final int value;

	ScriptOpcodes4(int index) {
		try {
			this.value = index * 861864091;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ur.<init>(" + ')');
		}
	}

	@Override
	public int getIndex() {
		try {
			return -650582637 * this.value;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ur.e(" + ')');
		}
	}

	@Override
	public int getPriority() {
		return -650582637 * this.value;
	}

	static final void pushComponentStat(ClientScriptState state, int unused) {
		try {
			ObjectDefinition definition = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short)-26804);
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.scrollX * -1787185643;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ur.si(" + ')');
		}
	}

	static final void pushPlayerNames(ClientScriptState state, int unused) {
		try {
			int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			if (1889737585 * client.friendListState == 0 || index >= client.ignoreCount * 1927772793) {
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
			} else {
				IgnoreEntry entry = client.ignores[index];
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = entry.name;
				if (null != entry.formerName) {
					state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = entry.formerName;
				} else {
					state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ur.yl(" + ')');
		}
	}

	static final void pushChatEnabled(ClientScriptState state, int unused) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = CachedArchive.isMenuType(client.gameState * 487402729, 1619152690) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ur.ajk(" + ')');
		}
	}

	static final void sendInterfaceCommand(ClientScriptState state, int unused) {
		try {
			ConfigRegistry.current.writeState(ConfigRegistry.current.interfaceOption, state.intStack[(state.intStackSize -= 201091009) * -40654783], -324493023);
			ClientSettings.saveSettingsFile();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ur.aor(" + ')');
		}
	}

	static char foldLigature(char c, int unused) {
		try {
			if (c == 198) {
				return 'E';
			} else if (c == 230) {
				return 'e';
			} else if (c == 223) {
				return 's';
			} else if ('\u0152' == c) {
				return 'E';
			} else {
				return c == 339 ? 'e' : '\u0000';
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ur.a(" + ')');
		}
	}
}
