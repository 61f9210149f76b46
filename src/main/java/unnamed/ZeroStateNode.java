/*
 * A BaseCounter subclass with no range check: its defaults are 0, and its support level is 1 for
 * every option. Its static helpers serve script operations: pushing a client value, queueing a
 * string request and computing an integer root.
 */
package unnamed;

public class ZeroStateNode extends BaseCounter {
	@Override
	void storeValue(int newValue) { value = -679503971 * newValue; }
	public ZeroStateNode(int index, ClientSession session) {
		super(index, session);
	}
	@Override
	void assignValue(int newValue) { value = -679503971 * newValue; }
	@Override
	int getDefaultValue(int dummy) {
		try {
			return 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akb.p(" + ')');
		}
	}
	@Override
	int getSupportLevel(int option, byte dummy) {
		try {
			return 1;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akb.e(" + ')');
		}
	}
	@Override
	void setValue(int newValue, int dummy) {
		try {
			// Any int is accepted and stored through the write multiplier, and getStateOther and
			// getStateValueI return it through the read multiplier.
			value = -679503971 * newValue;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akb.o(" + ')');
		}
	}
	public int getStateOther(byte dummy) {
		try {
			return value * 272803509;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akb.q(" + ')');
		}
	}
	public ZeroStateNode(ClientSession session) {
		super(session);
	}
	@Override
	int checkSupportLevel(int dummy) { return 1; }
	@Override
	int fallbackValue() { return 0; }
	@Override
	int querySupportLevel(int dummy) { return 1 ; }
	@Override
	int defaultValue() { return 0; }
	public int getStateValueI() { return value * 272803509; }
	@Override
	void applyValue(int newValue) { value = -679503971 * newValue; }
	public void reset() { }
	public void flush(byte dummy) {
		try {
			return;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akb.z(" + ')');
		}
	}

	static final void pushClientBuild(ClientScriptState state, byte dummy) {
		try {
			// Pushes one entry: the size grows by one step, and the scaled-back size minus one is
			// the new top slot.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.affiliateId * 364453011;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akb.wu(" + ')');
		}
	}

	static final void runStringCall(ClientScriptState state, int dummy) {
		try {
			// Pops the top string and hands it to EventChain.addPendingRequest. An entry that is
			// not a String fails the cast and is wrapped.
			EventChain.addPendingRequest((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], 260332875);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akb.xn(" + ')');
		}
	}

	// Pops a value and a degree and pushes the integer part of the degree-th root.
	static final void computeRoot(ClientScriptState state, int dummy) {
		try {
			// Pops two entries, since 402182018 is twice the 201091009 step, so the radicand sits
			// below the degree.
			state.intStackSize -= 402182018;
			int a = state.intStack[0 + state.intStackSize * -40654783]; // radicand
			int b = state.intStack[1 + state.intStackSize * -40654783]; // root degree

			// The zero-radicand check comes first, so a=0 with b=0 gives 0, not Integer.MAX_VALUE.
			if(0 == a) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
			} else if(0 == b) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = Integer.MAX_VALUE;
			} else {
				// The result is truncated toward zero: a=16, b=2 gives 4, and a=10, b=2 gives 3. A
				// negative radicand with b=2 makes pow return NaN, which the cast turns into 0.
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int)Math.pow(a, 1.0 / b);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akb.acl(" + ')');
		}
	}
}
