/*
 * Holds a status setting whose accepted values are 0, 1, 3, 4 and 5. The value 2, or anything
 * outside 0 to 5, is replaced by a default of 3 or 1, chosen by whether a session settings entry
 * reports itself writable. Computing any default sets paused, and each setter override clears it
 * before storing. enabled is a separate flag, written by two setters and read by two checks. A
 * static helper strips markup tags from a script string.
 */
package unnamed;

public class StatusState extends BaseCounter {
	boolean enabled;
	public boolean paused;

	public boolean isAvailable() {
		return true;
	}

	public StatusState(int index, ClientSession session) {
		super(index, session);
		enabled = true;
		paused = false;
	}

	public void clampStatus(byte dummy) {
		try {
			// A read-back value of 2 is rejected even though it lies inside 0 to 5. So 2 and 6
			// both get the default, while 4 is kept.
			if (value * 272803509 < 0 || 272803509 * value > 5 || value * 272803509 == 2) {
				value = getDefaultValue(1942090866) * -679503971;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akd.z(" + ')');
		}
	}

	@Override
	int getDefaultValue(int dummy) {
		try {
			// Marks the value as defaulted before computing the default, which is 3 when the
			// session's settings entry reports writable and 1 otherwise.
			paused = true;
			return this.session.getSettingsAt(1281461279).isWritable((byte) 18) ? 3 : 1;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akd.p(" + ')');
		}
	}

	public boolean isConfigurable(int dummy) {
		try {
			return true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akd.q(" + ')');
		}
	}

	public void setEnabled(boolean newEnabled) {
		enabled = newEnabled;
	}

	@Override
	void setValue(int newValue, int dummy) {
		try {
			paused = false;
			value = newValue * -679503971;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akd.o(" + ')');
		}
	}

	public int getStatusValue(byte dummy) {
		try {
			return 272803509 * value;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akd.f(" + ')');
		}
	}

	boolean isEnabledCheck(int dummy) {
		try {
			return enabled;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akd.i(" + ')');
		}
	}

	public int getStatusA() { return 272803509 * value; }

	@Override
	int fallbackValue() {
		paused = true;
		return this.session.getSettingsAt(797477180).isWritable((byte) 18) ? 3 : 1;
	}

	@Override
	int defaultValue() {
		paused = true;
		return this.session.getSettingsAt(-1849279759).isWritable((byte) 18) ? 3 : 1;
	}

	@Override
	public int checkSupportLevel(int option) {
		// Returns 3 only for option 3 when the "jagdx" lookup reports not present. Option 3 with
		// it present, and every other option, gives 2.
		return 3 == option && !AccountModeState.getInstance((byte) 76).isPresent("jagdx", 733357575) ? 3 : 2;
	}

	@Override
	public int querySupportLevel(int option) { return 3 == option && !AccountModeState.getInstance((byte) 123).isPresent("jagdx", 733357575) ? 3 : 2; }

	@Override
	void assignValue(int newValue) {
		paused = false;
		value = newValue * -679503971;
	}

	@Override
	void storeValue(int newValue) {
		paused = false;
		value = newValue * -679503971;
	}

	@Override
	void applyValue(int newValue) {
		paused = false;
		value = newValue * -679503971;
	}

	public void normalizeStatus() {
		if (value * 272803509 < 0 || 272803509 * value > 5 || 272803509 * value == 2) {
			value = getDefaultValue(-1100841188) * -679503971;
		}
	}

	public void clampStatusAgain() { if (value * 272803509 < 0 || 272803509 * value > 5 || 272803509 * value == 2) value = getDefaultValue(505533061) * -679503971; }

	public void setEnabledFlag(boolean newEnabled, byte dummy) {
		try {
			enabled = newEnabled;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akd.m(" + ')');
		}
	}

	public int getStatusC() {
		return 272803509 * value;
	}

	boolean isEnabledAlt() {
		return enabled;
	}

	public int getStatusS() {
		return 272803509 * value;
	}

	public StatusState(ClientSession session) {
		super(session);
		enabled = true;
		paused = false;
	}

	public int getStatusK() {
		return 272803509 * value;
	}

	public int getStatusH() {
		return 272803509 * value;
	}

	@Override
	public int getSupportLevel(int option, byte dummy) {
		try {
			return 3 == option && !AccountModeState.getInstance((byte) 127).isPresent("jagdx", 733357575) ? 3 : 2;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akd.e(" + ')');
		}
	}

	static final void stripTags(ClientScriptState state, int dummy) {
		try {
			// Pops one string. A null entry makes raw.length() throw, and that failure is wrapped
			// like any other.
			String raw = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			StringBuilder result = new StringBuilder(raw.length());

			int mode = 0; // 0 = outside a tag, 1 = inside a tag

			for (int i = 0; i < raw.length(); i++) {
				char c = raw.charAt(i);

				// Characters from '<' through the next '>' are dropped, brackets included. So
				// "a<b>c" becomes "ac", an unclosed "x<y" becomes "x", and a stray '>' outside a
				// tag is dropped too.
				if (c == '<') {
					mode = 1;
				} else if (c == '>') {
					mode = 0;
				} else if (mode == 0) {
					result.append(c);
				}
			}

			// The stripped text goes back into the same slot the input was popped from.
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = result.toString();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "akd.add(" + ')');
		}
	}
}
