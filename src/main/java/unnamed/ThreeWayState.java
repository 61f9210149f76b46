/*
 * Holds a two-valued state, 0 or 1, and resets anything outside that range to the default 1. It
 * stores the value through the same pair of multipliers as the other BaseCounter subclasses here.
 * Its support level is 1 when CacheFlushTask.isSupportedMode accepts the session's widget status
 * value, and 3 otherwise. checkFlag and isPermitted return that same test as a boolean. A static
 * helper pushes a screen position for the active script frame.
 */
package unnamed;

public class ThreeWayState extends BaseCounter {
	public static final int STATE_IDLE = 0;
	public static final int STATE_ACTIVE = 1;

	@Override
	public int getSupportLevel(int option, byte dummy) {
		try {
			// The answer comes from the widget status alone, so for a given status every option
			// gets the same level, 1 or 3.
			return CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 45) ? 1 : 3;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aka.e(" + ')');
		}
	}

	public ThreeWayState(int index, ClientSession session) {
		super(index, session);
	}

	@Override
	int defaultValue() {
		return 1;
	}

	@Override
	int getDefaultValue(int dummy) {
		try {
			return 1;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aka.p(" + ')');
		}
	}

	public int getState() {
		return value * 272803509;
	}

	public void clampState(byte dummy) {
		try {
			// Any read-back value other than 0 or 1, such as 2 or -1, is reset to the default 1.
			if (value * 272803509 < 0 || value * 272803509 > 1) {
				value = getDefaultValue(-172196435) * -679503971;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aka.z(" + ')');
		}
	}

	@Override
	void setValue(int newValue, int dummy) {
		try {
			value = newValue * -679503971;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aka.o(" + ')');
		}
	}

	public int peekState(byte dummy) {
		try {
			return value * 272803509;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aka.f(" + ')');
		}
	}

	public boolean checkFlag(int dummy) {
		try {
			return CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 19);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aka.q(" + ')');
		}
	}

	public ThreeWayState(ClientSession session) {
		super(session);
	}

	@Override
	public int checkSupportLevel(int dummy) { return CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 27) ? 1 : 3; }

	@Override
	public int querySupportLevel(int dummy) { return CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) -23) ? 1 : 3; }

	@Override
	void assignValue(int newValue) { value = newValue * -679503971; }

	@Override
	void storeValue(int newValue) { value = newValue * -679503971; }

	@Override
	int fallbackValue() { return 1; }

	public void normalizeState() {
		if (value * 272803509 < 0 || value * 272803509 > 1) {
			value = getDefaultValue(212292093) * -679503971;
		}
	}

	public boolean isPermitted() { return CacheFlushTask.isSupportedMode(this.session.widgetSettings.getStatusValue((byte) 1), (byte) 50); }

	public int getStateValue() { return value * 272803509; }

	public int getStateCount() { return value * 272803509; }

	@Override
	void applyValue(int newValue) { value = newValue * -679503971; }

	static final void runRenderOp(ClientScriptState state, int dummy) {
		try {
			ScriptFrame context = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			// Only the selected frame's definition is passed along, together with the state
			// itself.
			SplashScreen.pushScreenPosition(context.definition, state, (short) -10967);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aka.rl(" + ')');
		}
	}
}
