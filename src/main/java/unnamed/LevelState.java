/*
 * Holds a level setting for a ClientSession in the inherited value field, kept within 0 to 2 with
 * 1 as the default. Each setter override writes the field through the -679503971 multiplier, and
 * the getters and clamp checks read it back through 272803509. The support-level overrides answer
 * 1 or 2 from the option and a state read from the session's particleSettings. Two static helpers
 * run script operations by choosing the active ScriptFrame and passing its definition and table to
 * another class.
 */
package unnamed;

public class LevelState extends BaseCounter {
	public static final int MODE_THREE = 2;
	static final int MODE_ONE = 1;
	public static final int MODE_ZERO = 0;

	@Override
	public int getSupportLevel(int option, byte dummy) {
		try {
			// Answers 2 only when option is nonzero and the particle state read here is not 1, and
			// 1 otherwise. For example, option 0 gives 1 whatever the state, and option 3 with a
			// state of 0 gives 2. checkSupportLevel and querySupportLevel apply the same rule with
			// a different byte key.
			return option != 0 && this.session.particleSettings.getState((byte) 69) != 1 ? 2 : 1;
		} catch (RuntimeException ex) {
			// A RuntimeException goes to ErrorReporter.wrapError with a method tag, and whatever
			// that returns is thrown in its place.
			throw ErrorReporter.wrapError(ex, "akc.e(" + ')');
		}
	}

	@Override
	int fallbackValue() {
		return 1;
	}

	public boolean isEnabled() {
		return true;
	}

	@Override
	int getDefaultValue(int dummy) {
		try {
			return 1; } catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akc.p(" + ')');
		}
	}

	public boolean isReady(byte dummy) {
		try {
			return true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akc.q(" + ')');
		}
	}

	@Override
	public int checkSupportLevel(int option) { return option != 0 && this.session.particleSettings.getState((byte) 74) != 1 ? 2 : 1; }

	@Override
	void setValue(int newValue, int dummy) {
		try {
			value = newValue * -679503971;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akc.o(" + ')');
		}
	}

	public int getLevelValue(int dummy) {
		try {
			return value * 272803509;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akc.f(" + ')');
		}
	}

	@Override
	void assignValue(int newValue) {
		value = newValue * -679503971;
	}

	@Override
	int defaultValue() {
		return 1;
	}

	public void clampLevel(short dummy) {
		try {
			// Both comparisons use the read-back form. A stored level of 3 or -1 fails the check
			// and is replaced by the default 1, written back through the write multiplier.
			if (value * 272803509 < 0 || 272803509 * value > 2) {
				value = getDefaultValue(-1996848119) * -679503971;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akc.z(" + ')');
		}
	}

	@Override
	public int querySupportLevel(int option) { return option != 0 && this.session.particleSettings.getState((byte) 60) != 1 ? 2 : 1; }

	public LevelState(int index, ClientSession session) {
		super(index, session);
	}

	@Override
	void storeValue(int newValue) {
		value = newValue * -679503971;
	}

	@Override
	void applyValue(int newValue) {
		value = newValue * -679503971;
	}

	public void clampLevelA() {
		if (value * 272803509 < 0 || 272803509 * value > 2) {
			value = getDefaultValue(20881883) * -679503971;
		}
	}

	public void clampLevelB() {
		if (value * 272803509 < 0 || 272803509 * value > 2) {
			value = getDefaultValue(-1125805987) * -679503971;
		}
	}

	public boolean isFlagged() {
		return true;
	}

	public LevelState(ClientSession session) {
		super(session);
	}

	public int getLevelX() {
		return value * 272803509;
	}

	public int getLevelC() {
		return value * 272803509;
	}

	/**
	 * An interrupt during the sleep is caught and ignored, so the method returns early instead of
	 * propagating InterruptedException.
	 */
	static final void sleepFor(long millis) { try { try { Thread.sleep(millis); } catch (InterruptedException interruptedException) { } } catch (RuntimeException ex) { throw ErrorReporter.wrapError(ex, "akc.e(" + ')'); } }

	static final void runElementOp(ClientScriptState state, int dummy) {
		try {
			// useSecondary decides which frame supplies the definition and table for the update.
			ScriptFrame context = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			CharTable2.update(context.definition, context.table, state, 263464052);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akc.el(" + ')');
		}
	}

	static final void runGateOp(ClientScriptState state, int dummy) {
		try {
			ScriptFrame context = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ComponentRegistry.setCameraSpeed(context.definition, context.table, state, 985252280);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akc.gt(" + ')');
		}
	}
}
