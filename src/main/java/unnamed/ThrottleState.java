/*
 * Holds a two-state value, 0 or 1, in the inherited field and ties it to the session's widget
 * status and settings. Reads multiply the field by 272803509 and writes by -679503971; writing a
 * raw 0, as tickState and updateState do, stores the same thing because 0 times any multiplier is
 * 0. The value can stay at 1 only when the widget status is 3 or 5 and the settings entry has
 * length 2 or more; otherwise the tick methods force it to 0. Every default these overrides return
 * is 0.
 */
package unnamed;

public class ThrottleState extends BaseCounter {

	public int getCurrentState() {
		return 272803509 * super.value;
	}

	public int getStateScaled(int ignored) {
		try {
			return super.value * 272803509;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alj.q(" + ')');
		}
	}

	@Override
	void setValue(int value, int ignored) {
		try {
			super.value = value * -679503971;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alj.o(" + ')');
		}
	}

	@Override
	int defaultValue() {
		int phase = this.session.widgetSettings.getStatusValue((byte) 1);
		if (3 != phase && 5 != phase) {
			return 0;
		} else {
			return 0;
		}
	}

	@Override
	void assignValue(int value) {
		super.value = value * -679503971;
	}

	static final int IDLE = 0;
	public static final int ACTIVE = 1;

	@Override
	int fallbackValue() {
		int phase = this.session.widgetSettings.getStatusValue((byte) 1);
		if (3 != phase && 5 != phase) {
			return 0;
		} else {
			return 0;
		}
	}

	public ThrottleState(int priority, ClientSession repository) {
		super(priority, repository);
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alj.<init>(" + ')');
		}
	}

	@Override
	void storeValue(int value) {
		super.value = value * -679503971;
	}

	public int getCurrentStateCopy() {
		return 272803509 * super.value;
	}

	public void tickState(byte phase) {
		try {
			int state = this.session.widgetSettings.getStatusValue((byte) 1);
			if (3 != state && 5 != state) {
				super.value = 0;
			}
			// Both checks run in turn, so either one failing is enough to clear the value.
			if (this.session.getSettingsAt(876439287).getLength(-2100069000) < 2) {
				super.value = 0;
			}
			// Anything other than 0 or 1 left by an earlier store is reset to the default, 0.
			if (!(272803509 * super.value == 0 || 1 == 272803509
					* super.value)) {
				super.value = getDefaultValue(197712988) * -679503971;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alj.z(" + ')');
		}
	}

	@Override
	int checkSupportLevel(int currentState) {
		// Example: state 1 with a settings length of 2 and status 4 gives 3; the same with status
		// 5 gives 1; state 0 gives 1 without reading the session.
		if (currentState == 0) {
			return 1;
		} else if (this.session.getSettingsAt(-1487560915).getLength(-666571532) < 2) {
			return 3;
		} else {
			int phase = this.session.widgetSettings.getStatusValue((byte) 1);
			return phase != 3 && phase != 5 ? 3 : 1;
		}
	}

	@Override
	int querySupportLevel(int currentState) {
		// querySupportLevel and getSupportLevel apply the same three-way test as
		// checkSupportLevel.
		if (currentState == 0) {
			return 1;
		} else if (this.session.getSettingsAt(-2000937312).getLength(-2114680284) < 2) {
			return 3;
		} else {
			int phase = this.session.widgetSettings.getStatusValue((byte) 1);
			return phase != 3 && phase != 5 ? 3 : 1;
		}
	}

	@Override
	int getSupportLevel(int currentState, byte flag) {
		try {
			if (currentState == 0) {
				return 1;
			} else if (this.session.getSettingsAt(-982065135).getLength(-717964691) < 2) {
				return 3;
			} else {
				int phase = this.session.widgetSettings.getStatusValue((byte) 1);
				return phase != 3 && phase != 5 ? 3 : 1;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alj.e(" + ')');
		}
	}

	@Override
	int getDefaultValue(int ignored) {
		try {
			int phase = this.session.widgetSettings.getStatusValue((byte) 1);
			return phase != 3 && 5 != phase ? 0 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alj.p(" + ')');
		}
	}

	@Override
	void applyValue(int value) {
		super.value = value * -679503971;
	}

	public void updateState() {
		int phase = this.session.widgetSettings.getStatusValue((byte) 1);
		if (3 != phase && 5 != phase) {
			super.value = 0;
		}
		if (this.session.getSettingsAt(847059587).getLength(302624834) < 2) {
			super.value = 0;
		}
		if (!(272803509 * super.value == 0 || 1 == 272803509
				* super.value)) {
			super.value = getDefaultValue(-1422435264) * -679503971;
		}
	}

	public ThrottleState(ClientSession repository) {
		super(repository);
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "alj.<init>(" + ')');
		}
	}
}
