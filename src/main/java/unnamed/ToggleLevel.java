/*
 * Holds an on/off level (0 or 1, default ON_VALUE) that is switched off when other session
 * settings disallow it. The clamps zero a nonzero level if particleSettings.getState is not 1 or
 * if musicSettings.getValueF is 2, then reset anything outside 0..1 to 1. The support queries rank
 * the same conditions: 3 when the value is nonzero and the music setting is 2, otherwise 2 when it
 * is nonzero and the particle state is not 1, otherwise 1, so a zero value reports 1.
 */
package unnamed;

public class ToggleLevel extends BaseCounter {

	public int getLevel(int guard) {
		try {
			return this.value * 272803509;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akg.f(" + ')');
		}
	}

	public void clampToggleDefault() {
		if (this.value * 272803509 != 0 && this.session.particleSettings.getState((byte) 26) != 1) {
			// Zero needs no scaling, because 0 times 272803509 reads back as 0.
			this.value = 0;
		}

		if (this.value * 272803509 != 0 && this.session.musicSettings.getValueF(2131106290) == 2) {
			this.value = 0;
		}

		// Worked case: a stored 5 with particle state 1 and music not 2 survives both checks above
		// and becomes 1 here, while with particle state 0 it would already be 0.
		if (272803509 * this.value < 0 || this.value * 272803509 > 1) {
			this.value = this.getDefaultValue(871516263) * -679503971;
		}

	}

	public static final int ON_VALUE = 1;
	public static final int OFF_VALUE = 0;

	@Override
	public int checkSupportLevel(int value) {
		if (0 != value && this.session.musicSettings.getValueF(2096619551) == 2) {
			return 3;
		} else {
			// The music check comes first, so a nonzero value that both settings block reports 3,
			// not 2.
			return 0 != value && this.session.particleSettings.getState((byte) 85) != 1 ? 2 : 1;
		}
	}

	// switches off when either setting no longer allows it
	public void clampToggle(int guard) {
		try {
			if (this.value * 272803509 != 0 && this.session.particleSettings.getState((byte) 83) != 1) {
				this.value = 0;
			}

			if (this.value * 272803509 != 0 && this.session.musicSettings.getValueF(2106534121) == 2) {
				this.value = 0;
			}

			if (272803509 * this.value < 0 || this.value * 272803509 > 1) {
				this.value = this.getDefaultValue(698227717) * -679503971;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akg.z(" + ')');
		}
	}

	public boolean isEnabled(byte guard) {
		try {
			// Returns true whatever the session settings are.
			return true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akg.q(" + ')');
		}
	}

	@Override
	int getDefaultValue(int guard) {
		try {
			return this.ON_VALUE * 1;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akg.p(" + ')');
		}
	}

	@Override
	public int getSupportLevel(int value, byte guard) {
		try {
			if (0 != value && this.session.musicSettings.getValueF(2103849769) == 2) {
				return 3;
			}

			return 0 == value || this.session.particleSettings.getState((byte) 24) == 1 ? 1 : 2;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akg.e(" + ')');
		}
	}

	@Override
	int defaultValue() {
		return this.ON_VALUE * 1;
	}

	@Override
	void assignValue(int value) {
		this.value = value * -679503971;
	}

	@Override
	int fallbackValue() {
		return this.ON_VALUE * 1;
	}

	@Override
	void setValue(int value, int guard) {
		try {
			this.value = value * -679503971;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akg.o(" + ')');
		}
	}

	public ToggleLevel(int value, ClientSession session) {
		super(value, session);
	}

	@Override
	public int querySupportLevel(int value) {
		// Same ranking as checkSupportLevel, written as one expression.
		return 0 != value && this.session.musicSettings.getValueF(2071591878) == 2 ? 3 : (0 != value && this.session.particleSettings.getState((byte) 98) != 1 ? 2 : 1);
	}

	@Override
	void storeValue(int value) {
		this.value = value * -679503971;
	}

	public void clampToggleNow() {
		// Same three ordered steps as clampToggle, without the exception wrapping.
		if (this.value * 272803509 != 0 && this.session.particleSettings.getState((byte) 54) != 1) {
			this.value = 0;
		}

		if (this.value * 272803509 != 0 && this.session.musicSettings.getValueF(2086953666) == 2) {
			this.value = 0;
		}

		if (272803509 * this.value < 0 || this.value * 272803509 > 1) {
			this.value = this.getDefaultValue(1456075188) * -679503971;
		}

	}

	@Override
	void applyValue(int value) {
		this.value = value * -679503971;
	}

	public ToggleLevel(ClientSession session) {
		super(session);
	}
}
