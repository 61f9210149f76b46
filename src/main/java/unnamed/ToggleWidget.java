/*
 * A three-state counter (0, 1 or 2) whose fallback, minimum and count are all 2, gated by
 * this.session.bankSettings (textures). When the flag read there is 0, the clamps force state 0
 * and the limit methods report 3 instead of 1. Stored values use the same write and read multipliers as the
 * other counters. applyLoginState is a separate static helper.
 */
package unnamed;

public class ToggleWidget extends BaseCounter {
  public static final int STATE_NONE = 0;
  public static final int STATE_SINGLE = 1;
  public static final int MODE_TRIPLE = 2;

  static Cache[] cacheArray;

  public ToggleWidget(final ClientSession session) {
    super(session);
  }

  public ToggleWidget(final int value, final ClientSession session) {
    super(value, session);
  }

  /**
   * True when bankSettings (textures) is nonzero; isEnabled, isReady and isSet test it the
   * same way.
   */
  public boolean isOn() {
    return 0 != this.session.bankSettings.getLevel(1478062320);
  }

  @Override
  int getDefaultValue(final int unused) {
    try {
      return 2;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "aky.p()");
    }
  }

  @Override
  void assignValue(final int state) {
    value = state * -679503971;
  }

  @Override
  void storeValue(final int state) {
    value = state * -679503971;
  }

  @Override
  void applyValue(final int state) {
    value = state * -679503971;
  }

  @Override
  void setValue(final int state, final int index) {
    try {
      this.value = state * -679503971;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "aky.o()");
    }
  }

  @Override
  int defaultValue() {
    return 2;
  }

  @Override
  int fallbackValue() {
    return 2;
  }

  public boolean isEnabled(final short unused) {
    try {
      return 0 != this.session.bankSettings.getLevel(192631083);
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "aky.q()");
    }
  }

  public boolean isReady() {
    return 0 != this.session.bankSettings.getLevel(812748016);
  }

  public boolean isSet() {
    return 0 != this.session.bankSettings.getLevel(2090744711);
  }

  /**
   * Order matters: a zero flag first resets value to 0, which then passes the range check.
   * Otherwise a read state below 0 or above 2 becomes getDefaultValue(), which is 2. The variants
   * below repeat this.
   */
  public void clampMode() {
    if (0 == this.session.bankSettings.getLevel(1903312028)) {
      value = 0;
    }

    if (0 > 272803509 * value || 2 < value * 272803509) {
      value = this.getDefaultValue(-2058704478) * -679503971;
    }
  }

  public void clampModeAlt() {
    if (0 == this.session.bankSettings.getLevel(357441446)) {
      value = 0;
    }

    if (0 > 272803509 * value || 2 < value * 272803509) {
      value = this.getDefaultValue(1937455798) * -679503971;
    }
  }

  public void clampModeByte(final byte unused) {
    try {
      if (0 == this.session.bankSettings.getLevel(320349040)) {
        value = 0;
      }

      if (0 > 272803509 * value || 2 < value * 272803509) {
        value = this.getDefaultValue(-2102011637) * -679503971;
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "aky.z()");
    }
  }

  public int getState(int unused) {
    try {
      return this.value * 272803509;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "aky.f()");
    }
  }

  public int getValue() {
    return this.value * 272803509;
  }

  public int getCurrent() {
    return this.value * 272803509;
  }

  /**
   * Returns 3 while the flag is 0 and 1 otherwise; getMaxState and getFlag follow the same rule.
   */
  @Override
  public int getSupportLevel(int key, byte unused) {
    try {
      if (0 == this.session.bankSettings.getLevel(843651415)) {
        return 3;
      } else {
        return 1;
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "aky.e()");
    }
  }

  @Override
  public int checkSupportLevel(int key) {
    return 0 == this.session.bankSettings.getLevel(1576930743) ? 3 : 1;
  }

  @Override
  public int querySupportLevel(int key) {
    return 0 == this.session.bankSettings.getLevel(1389681231) ? 3 : 1;
  }

  /**
   * Writes only when the read login state is 174 (into lobbyLoginStatus) or 273 (into gameLoginStatus), each
   * with its own multiplier. Any other state leaves both fields untouched.
   */
  static void applyLoginState(final int value, final int unused) {
    try {
      if (956873397 * LoginSession.loginTarget == 174) {
        LoginSession.lobbyLoginStatus = -459645885 * value;
      } else if (273 == LoginSession.loginTarget * 956873397) {
        LoginSession.gameLoginStatus = value * 1177638135;
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "aky.ah()");
    }
  }
}
