/*
 * Wraps a single int value and hosts static client-script handlers that read arguments from a
 * ClientScriptState and act on widgets, clan member names and a stored option. Each handler
 * rethrows any RuntimeException through ErrorReporter.wrapError, tagged with its name.
 */
package unnamed;

public class ValueHolder2 {
	public int value;

	public static WorldAddress sharedHandle;

	static final void handleWidget(ClientScriptState script, int guard) {
		try {
			// The secondary frame is used when useSecondary is set, else the primary; that frame's
			// definition and table drive applyObjectState.
			ScriptFrame frame = script.useSecondary ? script.secondaryFrame : script.primaryFrame;
			LocModel.applyObjectState(frame.definition, frame.table, script, 1846317761);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wa.hi(" + ')');
		}
	}

	static final void pushNameAt(ClientScriptState script, short guard) {
		try {
			int slot = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			// The cached name is pushed only when a clan name is present and the slot is below the
			// member count; otherwise an empty string is pushed, so one object is always added.
			if (client.clanName != null && slot < -1336745599 * DisplayMode.clanMemberCount) {
				script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = ArchiveLoader3.cachedWidgets[slot].name;
			} else {
				script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = "";
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wa.yf(" + ')');
		}
	}

	static final void raiseFault(ClientScriptState script, int guard) {
		try {
			// Always fails: the exception is wrapped at once, so callers receive the wrapped error
			// tagged with this handler.
			throw new RuntimeException("");
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wa.agv(" + ')');
		}
	}

	static final void updateSelection(ClientScriptState script, byte guard) {
		try {
			int selected = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			// Writes and saves only when the popped value differs from the current option, so
			// repeating the same value causes no file write. preferencesDirty is cleared after
			// saving.
			if (selected != ConfigRegistry.current.option.getValue(17305721)) {
				ConfigRegistry.current.writeState(ConfigRegistry.current.option, selected, 2116386709);
				ClientSettings.saveSettingsFile();
				client.preferencesDirty = false;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wa.aob(" + ')');
		}
	}

	public ValueHolder2(int initial) {
		try {
			// Stores the argument scaled by a constant, not as given.
			this.value = 1582824555 * initial;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wa.<init>(" + ')');
		}
	}
}
