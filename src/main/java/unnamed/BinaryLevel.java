/*
 * Keeps a 0/1 level whose allowed state depends on the session's context, checked as
 * getContext(...) == GameType.STANDARD. In STANDARD the support queries report 1 and the boolean
 * checks return true; in any other context they report 3 and false. The clamp methods first force
 * the level to ON_VALUE outside STANDARD, then replace anything other than 0 or 1 with the
 * default. Every write stores the level times -679503971 and every read multiplies value by
 * 272803509, so any new setter or getter must use the same pair.
 */
package unnamed;

public class BinaryLevel extends BaseCounter {

	@Override
	void setValue(int value, int guard) {
		try {
			// Stored in the scaled form; getLevel, getOffset and the clamps multiply by 272803509
			// to read it back.
			this.value = value * -679503971;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akj.o(" + ')');
		}
	}

	public static final int OFF_VALUE = 0;
	public static final int ON_VALUE = 1;

	@Override
	void assignValue(int value) {
		this.value = value * -679503971;
	}

	public BinaryLevel(ClientSession session) {
		super(session);
	}

	public BinaryLevel(int value, ClientSession session) {
		super(value, session);
	}

	// forced on unless the primary cache source is in use
	public void clampLevel(byte guard) {
		try {
			// Outside STANDARD this step overwrites any level with ON_VALUE, so the range check
			// below then reads 1 and leaves it alone.
			if (this.session.getContext((byte) -118) != GameType.STANDARD) {
				this.value = this.ON_VALUE * -679503971;
			}

			// Worked case: a read level of 0 or 1 passes, while 5 fails both tests and is replaced
			// by getDefaultValue, which is 1.
			if (0 != 272803509 * this.value && 1 != this.value * 272803509) {
				this.value = this.getDefaultValue(1568346953) * -679503971;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akj.z(" + ')');
		}
	}

	@Override
	public int getSupportLevel(int value, byte guard) {
		try {
			if (this.session.getContext((byte) -9) == GameType.STANDARD) {
				return 1;
			} else {
				return 3;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akj.e(" + ')');
		}
	}

	@Override
	int getDefaultValue(int guard) {
		try {
			// getDefaultValue, defaultValue and fallbackValue all give ON_VALUE, so every reset in
			// this class turns the level on.
			return this.ON_VALUE * 1;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akj.p(" + ')');
		}
	}

	public int getLevel(int guard) {
		try {
			return 272803509 * this.value;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akj.f(" + ')');
		}
	}

	@Override
	int defaultValue() {
		return this.ON_VALUE * 1;
	}

	@Override
	int fallbackValue() {
		return this.ON_VALUE * 1;
	}

	public boolean isOn(int guard) {
		try {
			if (this.session.getContext((byte) -43) == GameType.STANDARD) {
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akj.q(" + ')');
		}
	}

	@Override
	public int checkSupportLevel(int value) {
		if (this.session.getContext((byte) -82) == GameType.STANDARD) {
			return 1;
		} else {
			return 3;
		}
	}

	@Override
	public int querySupportLevel(int value) {
		if (this.session.getContext((byte) -91) == GameType.STANDARD) {
			return 1;
		} else {
			return 3;
		}
	}

	@Override
	void storeValue(int value) {
		this.value = value * -679503971;
	}

	public void clampLevelNow() {
		// Same two ordered steps as clampLevel, without the exception wrapping.
		if (this.session.getContext((byte) -82) != GameType.STANDARD) {
			this.value = this.ON_VALUE * -679503971;
		}

		if (0 != 272803509 * this.value && 1 != this.value * 272803509) {
			this.value = this.getDefaultValue(-1250167636) * -679503971;
		}

	}

	@Override
	void applyValue(int value) {
		this.value = value * -679503971;
	}

	public boolean isOff() {
		if (this.session.getContext((byte) -67) == GameType.STANDARD) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isActive() {
		if (this.session.getContext((byte) -60) == GameType.STANDARD) {
			return true;
		} else {
			return false;
		}
	}

	public int getOffset() {
		return this.value * 272803509;
	}
}
