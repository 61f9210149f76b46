/*
 * Holds four seed values fixed at construction, each stored as its argument times a constant, and
 * hosts static helpers used by the script interpreter and at startup. The script helpers take
 * values from or push them onto ClientScriptState's int stack and hand them to interface, config
 * or settings code. applyArgs feeds argument strings into DebugLog, either running them as
 * commands or scheduling a pause. Each method catches RuntimeException and rethrows it through
 * ErrorReporter.wrapError with a location tag.
 */
package unnamed;

public class LaunchOptions {

	public static int launchFlag;
	final int seedA;
	final int seedP;
	final int seedO;
	final int seedE;

	/**
	 * The parameters arrive in P, E, A, O order, not the field order, so callers must match the
	 * parameter list.
	 */
	LaunchOptions(int argP, int argE, int argA, int argO) {
		try {
			this.seedP = argP * -953270001;
			this.seedE = argE * 54209769;
			this.seedA = argA * -1803725089;
			this.seedO = argO * -2025099769;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ty.<init>(" + ')');
		}
	}

	static final void dispatchWidget(ClientScriptState scriptState, int i) {
		try {
			InterfacePacketHandler.openWidget((scriptState.useSecondary
					? scriptState.secondaryFrame : scriptState.primaryFrame).id, scriptState, (byte) -15);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ty.qg(" + ')');
		}
	}

	/**
	 * With more than one string, each is run as a DebugLog command in order until one starts with
	 * "pause"; that one stores the whole array and the next index so the remaining strings can
	 * resume after the delay. A single string is appended to DebugLog.input and advances its
	 * cursor instead.
	 */
	static void applyArgs(String[] strings, int i) {
		try {
			if (strings.length > 1) {
				for (int j = 0; j < strings.length; j++) {
					if (strings[j].startsWith("pause")) {
						int pauseSeconds = 5;

						try {
							// The number starts after the sixth character, so "pause10" waits 10
							// seconds, while a bare "pause" throws here and keeps the 5-second
							// default.
							pauseSeconds = Integer.parseInt(strings[j].substring(6));
						} catch (Exception exception) {
							// keep the default pause length
						}

						ComponentTable.logLine("Pausing for " + pauseSeconds + " seconds...",
								(byte) -66);
						WidgetAction.labels = strings;
						DebugLog.pendingIndex = (j + 1) * 768093709;
						DebugLog.resumeAt = ((TimeSource
								.monotonicMillisWith(1944942304)) + (pauseSeconds * 1000))
								* 3786625369396239683L;
						return;
					}

					DebugLog.input = strings[j];
					DebugLog.runCommand(false, -1543423563);
				}
			} else {
				DebugLog.input += strings[0];
				DebugLog.cursor += strings[0].length() * -734209547;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ty.j(" + ')');
		}
	}

	static final void closeInterface(ClientScriptState scriptState, int i) {
		try {
			int id = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];

			// The taken id becomes the current component state before the settings file is saved,
			// so the saved file includes it.
			ConfigRegistry.current.writeState(ConfigRegistry.current.componentState, id, -1481925612);

			ClientSettings.saveSettingsFile();
			client.preferencesDirty = false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ty.aot(" + ')');
		}
	}

	static final void evalOp(ClientScriptState scriptState, byte b) {
		try {
			int i = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];

			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.valueTable
					.get(i, (byte) 58);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ty.avg(" + ')');
		}
	}
}
