/*
 * Static script-opcode helpers working on a ClientScriptState and game state. Two take a value off
 * a script stack into a widget field, one an int into clickCycle and one a string into tooltip.
 * The others update each active player's position, flush the item definitions, record a
 * SettingsSender, or reset a counter and push stream info. Each rethrows a RuntimeException
 * through ErrorReporter.wrapError with a tag naming the method.
 */
package unnamed;

public class ScriptOpcodes3 {

	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	public static final int MODE_3 = 3;
	public static final int MODE_4 = 4;

	static final void popWidgetValue(ObjectDefinition widget, ComponentTable table, ClientScriptState state, int unused) {
		try {
			// Shrinks the scaled int stack size, reads the slot at the new size and stores the
			// value scaled.
			widget.clickCycle = state.intStack[(state.intStackSize -= 201091009) * -40654783] * 363015779;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "oj.jz(" + ')');
		}
	}

	static final void updateNearbyPlayers(byte unused) {
		try {
			int count = NpcSyncUtil.activeCount * 399443027;
			int[] indices = NpcSyncUtil.activeIndices;

			// Walks only the active player indices; an empty player slot is skipped.
			for (int i = 0; i < count; ++i) {
				PlayerActor entity = client.players[indices[i]];
				if (entity != null) {
					ChatCommandSender.updatePlayerPosition(entity, false, -865998471);
				}
			}

		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "oj.hn(" + ')');
		}
	}

	public static void runHandler(SettingsSender sender, byte unused) {
		try {
			ThreadedAudioOutput.addRecent(sender, (byte) 19);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "oj.p(" + ')');
		}
	}

	static final void fireScriptEvent(ClientScriptState state, int unused) {
		try {
			ItemDefinitions.instance.flush(-186167253);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "oj.ajq(" + ')');
		}
	}

	static final void popStringToField(ObjectDefinition widget, ComponentTable table, ClientScriptState state, int unused) {
		try {
			// A non-String object on the stack raises ClassCastException, which the handler below
			// wraps like any other RuntimeException.
			widget.tooltip = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "oj.iu(" + ')');
		}
	}

	static void resetScriptState(ClientScriptState state, byte unused) {
		try {
			// The counter is reset before the stream info is pushed onto the script state.
			TimedSoundEvent.resetCounter(1351944486);
			ScriptOpcodes.pushStreamInfo(state, (byte) -108);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "oj.ah(" + ')');
		}
	}

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch.
	 */
	ScriptOpcodes3() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "oj.<init>(" + ')');
		}
	}
}
