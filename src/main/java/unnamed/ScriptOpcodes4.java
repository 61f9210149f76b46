package unnamed;

public class ScriptOpcodes4 implements Angled {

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

	static final void pushComponentStat(ScriptState3 state, int unused) {
		try {
			ObjectDefinition definition = ComponentLookup.lookup(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short)-26804);
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.statValue * -1787185643;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ur.si(" + ')');
		}
	}

	static final void pushPlayerNames(ScriptState3 state, int unused) {
		try {
			int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			if (1889737585 * client.playerListStatus == 0 || index >= client.playerListSize * 1927772793) {
				state.stringStack[(state.stringStackSize += 1516150619) * -1930397485 - 1] = "";
				state.stringStack[(state.stringStackSize += 1516150619) * -1930397485 - 1] = "";
			} else {
				PlayerEntry entry = client.playerList[index];
				state.stringStack[(state.stringStackSize += 1516150619) * -1930397485 - 1] = entry.name;
				if (null != entry.secondaryName) {
					state.stringStack[(state.stringStackSize += 1516150619) * -1930397485 - 1] = entry.secondaryName;
				} else {
					state.stringStack[(state.stringStackSize += 1516150619) * -1930397485 - 1] = "";
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ur.yl(" + ')');
		}
	}

	static final void pushChatEnabled(ScriptState3 state, int unused) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ClientHelpers.isMenuType(client.currentMenuType * 487402729, 1619152690) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ur.ajk(" + ')');
		}
	}

	static final void sendInterfaceCommand(ScriptState3 state, int unused) {
		try {
			ConfigRegistry.preferences.setOption(ConfigRegistry.preferences.interfaceOption, state.intStack[(state.intStackSize -= 201091009) * -40654783], -324493023);
			ClientUtil.savePreferences(1913701057);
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
