/*
 * A two-state counter (0 or 1) whose behaviour depends on whether this.session.getContext
 * returns GameType.STANDARD. Outside that context, the clamps force state 1 and the limit methods
 * report 3. Inside it, they report 2 for key 0 when tradeSettings (skybox) or bankSettings
 * (textures) is 1 or fontSettings (water detail) is above 0, and 1 otherwise. updateSlot is an
 * unrelated static step that pushes a script integer onto a ScriptState2 stack.
 */
package unnamed;

public class SelectWidget extends BaseCounter {
  public static final int STATE_OFF = 0;
  public static final int STATE_ON = 1;
  public static int sharedValue;

  public SelectWidget(final ClientSession session) {
    super(session);
  }

  public SelectWidget(final int value, final ClientSession session) {
    super(value, session);
  }

  /**
   * In the active context with key 0, skybox 1, textures 1 or a water detail above 0 each give
   * 2. With key 1 the result is 1 even if all are set. getFlag and getPriority repeat this logic.
   */
  @Override
  public int checkSupportLevel(final int key) {
    int result;
    if (this.session.getContext((byte) -112) == GameType.STANDARD) {
      if (0 == key && (
      this.session.tradeSettings.getState(-290266621) == 1
      || this.session.bankSettings.getLevel(1311355396) == 1
      || this.session.fontSettings.getLevelValue(-40654783) > 0)) {
         result = 2;
      } else {
        result = 1;
      }
      return result;
    } else {
      return 3;
    }
  }

  @Override
  int getDefaultValue(final int value) {
    try {
      return 1;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akz.p()");
    }
  }

  @Override
  void assignValue(final int value) {
    this.value = value * -679503971;
  }

  @Override
  void storeValue(final int value) {
    this.value = value * -679503971;
  }

  @Override
  void applyValue(final int value) {
    this.value = value * -679503971;
  }

  @Override
  void setValue(final int value1, final int value2) {
    try {
      this.value = value1 * -679503971;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akz.o()");
    }
  }

  @Override
  int defaultValue() {
    return 1;
  }

  @Override
  int fallbackValue() {
    return 1;
  }

  /**
   * The literal -679503971 is what assignValue(1) stores, so leaving the active context pins the
   * state to 1. After that, any read state other than 0 or 1 also becomes 1 through
   * getDefaultValue(). The variants below are identical apart from their arguments.
   */
  public void clampSelect(short unused) {
    try {
      if (this.session.getContext((byte) -88) != GameType.STANDARD) {
        this.value = -679503971;
      }

      if (0 != 272803509 * this.value && 1 !=  this.value * 272803509) {
        this.value = this.getDefaultValue(165769093) * -679503971;
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akz.z()");
    }
  }

  public void clampSelectAlt() {
    if (this.session.getContext((byte) -107) != GameType.STANDARD) {
      this.value = -679503971;
    }

    if (0 != 272803509 * this.value && 1 !=  this.value * 272803509) {
      this.value = this.getDefaultValue(1395989737) * -679503971;
    }

  }

  public void clampSelectReset() {
    if (this.session.getContext((byte) -27) != GameType.STANDARD) {
      this.value = -679503971;
    }

    if (0 != 272803509 * this.value && 1 !=  this.value * 272803509) {
      this.value = this.getDefaultValue(-855946086) * -679503971;
    }

  }

  public int getState(byte unused) {
    try {
      return this.value * 272803509;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akz.f()");
    }
  }

  public int getValue() {
    return this.value * 272803509;
  }

  public int getIndex() {
    return 272803509 * this.value;
  }

  public int getSelection() {
    return 272803509 * this.value;
  }

  public int getCurrent() {
    return 272803509 * this.value;
  }

  /**
   * isChosen, isPending, isDone and isSelected each report only whether the context is ACTIVE.
   */
  public boolean isChosen() {
    return this.session.getContext((byte) -101) == GameType.STANDARD;
  }

  public boolean isPending() {
    return this.session.getContext((byte) -83) == GameType.STANDARD;
  }

  public boolean isDone() {
    return this.session.getContext((byte) -43) == GameType.STANDARD;
  }

  public boolean isSelected(int unused) {
    try {
      return this.session.getContext((byte) -42) == GameType.STANDARD;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akz.q()");
    }
  }

  @Override
  public int querySupportLevel(int key) {
    if (this.session.getContext((byte) -124) != GameType.STANDARD) {
      return 3;
    }
    if (0 == key && (this.session.tradeSettings.getState(454221515) == 1
        || this.session.bankSettings.getLevel(253419569) == 1
        || this.session.fontSettings.getLevelValue(-40654783) > 0)) {
      return 2;
    }
    return 1;
  }

  @Override
  public int getSupportLevel(int v, byte b) {
    try {
      if (this.session.getContext((byte) -80) == GameType.STANDARD) {

          if (0 == v) {
            if (this.session.tradeSettings.getState(-253035707) == 1
                || this.session.bankSettings.getLevel(575916706) == 1
                || this.session.fontSettings.getLevelValue(-40654783) > 0) {
                return 2;
              }
          }

          return 1;
      }
      return 3;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akz.e()");
    }
  }

  /**
   * Picks primary when state.flag is set and secondary otherwise, then pushes its target's
   * intValue. stackSize is updated first, and the slot written is its new read form minus one,
   * which is the slot just reserved.
   */
  static final void updateSlot(final ClientScriptState state, final int unused) {
    try {
      final ObjectDefinition script = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition;
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = script.fontId * 1209506367;
    } catch (RuntimeException e) {
      throw ErrorReporter.wrapError(e, "akz.qx()");
    }
  }
}
