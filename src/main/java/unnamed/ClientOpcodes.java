/*
 * Holds a script opcode that pushes a flag taken from an optional callback, and a helper that
 * stores a scaled quality value in ModelCacheHolder and then empties the model cache.
 */
package unnamed;

public class ClientOpcodes {
	public static final int VALUE_841 = 841;
	public static final int VALUE_1 = 1;

	/**
	 * Construction always throws an Error, and the RuntimeException catch does not intercept it.
	 */
	ClientOpcodes() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("no.<init>(").append(')').toString());
		}
	}

	/**
	 * The argument is always popped and a result is always pushed, whether or not callbacks are
	 * enabled.
	 */
	static final void opcodeIsClient(ClientScriptState state, byte unused) {
		try {
			boolean result = false;
			if (client.callbacksEnabled) {
				try {
					// The argument is popped while the array is built, before invoke runs. A
					// non-Boolean return value throws a ClassCastException, which the catch below
					// swallows, so the result stays false.
					Object value = Dispatcher2.callbackHandler.invoke(new Object[] { -568577273 * LoginSession.subscriptionDays, 1 == ScriptOps4.sceneCache.flagByte, state.intStack[(state.intStackSize -= 201091009) * -40654783] }, (byte) 3);
					if (null != value) {
						result = (Boolean) value;
					}
				} catch (Throwable ignored) {
				}
			} else {
				state.intStackSize -= 201091009;
			}

			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = result ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("no.atr(").append(')').toString());
		}
	}

	static void setCycle(int cycle, int unused) {
		try {
			ModelCacheHolder.quality = cycle * 210159155;

			// Holding the cache's lock keeps the clear from interleaving with other code that
			// synchronizes on the same object.
			synchronized(ModelCacheHolder.modelCache) {
				ModelCacheHolder.modelCache.clearAll(1046455107);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("no.a(").append(')').toString());
		}
	}

}
