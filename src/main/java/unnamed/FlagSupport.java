/*
 * Holds static helpers: a script handler that asks an external query whether an argument is
 * flagged and pushes 1 or 0, and a setter that stores a value and signals a monitor.
 */
package unnamed;

public class FlagSupport {

	FlagSupport() throws Throwable {
		throw new Error();
	}

	public static final int FLAG_ENABLED = 1;

	public static final int VERSION_CODE = 841;

	static final void pushIsFlagged(ClientScriptState state, byte unused) {
		boolean flagged = false;
		int arg = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		if (client.queryEnabled) {
			try {
				// A disabled query, a thrown error or a null result all leave the pushed answer at
				// 0.
				Object result = ExternalCall.flagQuery.invoke(new Object[] {
					-568577273 * WorldOption.value, (1 == LocalEntityHolder.localEntity.typeFlag),
					arg
				}, (byte) 3);
				if (null != result)
					flagged = (Boolean) result;
			} catch (Throwable ignored) {
			}
		}
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = flagged ? 1 : 0;
	}
	
	static void setFlagAndNotify(int value, int unused) {
		NotifyState.value = value * 210159155;
		// The signal is issued while holding the monitor's lock, after the value is stored.
		synchronized (NotifyState.monitor) {
			NotifyState.monitor.signal(1046455107);
		}
	}
}
