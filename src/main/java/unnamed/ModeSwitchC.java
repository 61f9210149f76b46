/*
 * Holds a BaseCounter value in the range STATE_ZERO to STATE_TWO. Its behaviour depends on the
 * first value of a session settings entry. Below 245, the default is STATE_ZERO, the support level
 * is 3 and the four is- checks answer false. At 245 or more, the default is STATE_TWO, support is
 * STATE_ONE and those checks answer true. Every setter and both constructors pass the decoded
 * value to DefinitionLoader2.initTables. resetState, normalize and clampValue first force
 * STATE_ZERO when the setting is below 245, then clamp out-of-range readings to getDefaultValue.
 * Two static helpers read script-stack arguments for ScriptHandler.setLoginState and for choosing
 * a ModelDefinition id.
 */
package unnamed;

public class ModeSwitchC extends BaseCounter {

    public static final int STATE_TWO = 2;
    public static final int STATE_ONE = 1;
    public static final int STATE_ZERO = 0;

    @Override
    public int checkSupportLevel(int index) {
        return this.session.getSettingsAt(1237402253).getFirstValue((byte) -15) < 245 ? 3 : STATE_ONE;
    }

    public ModeSwitchC(int index, ClientSession session) {
        super(index, session);
        try {
            // initTables receives the value as it stands right after super, so the tables match
            // the starting state before any setter runs.
            DefinitionLoader2.initTables(this.value * 272803509, 487690298);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akt.<init>(").append(')').toString());
        }
    }

    public void resetState() {
        if (this.session.getSettingsAt(-43057053).getFirstValue((byte) -60) < 245) {
            // A raw 0 stays 0 under any multiplier, so STATE_ZERO needs no encoding here.
            this.value = STATE_ZERO;
        }
        // Example: with the setting at 245 or more and a reading of 3, the value exceeds STATE_TWO
        // and becomes getDefaultValue, which is STATE_TWO. Below 245, the reading was just forced
        // to 0 and passes.
        if (this.value * 272803509 < 0 || this.value * 272803509 > STATE_TWO) {
            this.value = this.getDefaultValue(-1215696331) * -679503971;
        }
    }

    @Override
    int getDefaultValue(int index) {
        try {
            if (this.session.getSettingsAt(-468550602).getFirstValue((byte) -66) < 245) {
                return STATE_ZERO;
            }
            return STATE_TWO;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akt.p(").append(')').toString());
        }
    }

    @Override
    void setValue(int low, int high) {
        try {
            this.value = low * -679503971;
            // initTables is called after the field is written, so it receives the new decoded
            // value instead of the previous one.
            DefinitionLoader2.initTables(this.value * 272803509, 772229628);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akt.o(").append(')').toString());
        }
    }

    @Override
    public int getSupportLevel(int index, byte mode) {
        try {
            if (this.session.getSettingsAt(-321931654).getFirstValue((byte) -28) < 245) {
                // The literal 3 here matches the 3 answered by checkSupportLevel and
                // querySupportLevel under the same test.
                return 3;
            }
            return STATE_ONE;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akt.e(").append(')').toString());
        }
    }

    public ModeSwitchC(ClientSession session) {
        super(session);
        try {
            DefinitionLoader2.initTables(this.value * 272803509, -715700377);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akt.<init>(").append(')').toString());
        }
    }

    public int getValue(int index) {
        try {
            return this.value * 272803509;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akt.f(").append(')').toString());
        }
    }

    @Override
    int defaultValue() {
        if (this.session.getSettingsAt(-1066765129).getFirstValue((byte) -60) < 245) {
            return STATE_ZERO;
        }
        return STATE_TWO;
    }

    @Override
    int fallbackValue() {
        if (this.session.getSettingsAt(-427038020).getFirstValue((byte) -44) < 245) {
            return STATE_ZERO;
        }
        return STATE_TWO;
    }

    @Override
    public int querySupportLevel(int index) {
        return this.session.getSettingsAt(940698757).getFirstValue((byte) -87) < 245 ? 3 : STATE_ONE;
    }

    public int getLevel() {
        return this.value * 272803509;
    }

    @Override
    void assignValue(int value) {
        this.value = value * -679503971;
        DefinitionLoader2.initTables(this.value * 272803509, 962222249);
    }

    @Override
    void storeValue(int value) {
        this.value = value * -679503971;
        DefinitionLoader2.initTables(this.value * 272803509, -1165487619);
    }

    public void normalize(int value) {
        try {
            // This follows the same two-step order as resetState and clampValue. The forced zero
            // happens first, so a low setting always ends at STATE_ZERO whatever was stored.
            if (this.session.getSettingsAt(122757328).getFirstValue((byte) -103) < 245) {
                this.value = STATE_ZERO;
            }
            if (this.value * 272803509 < 0 || this.value * 272803509 > STATE_TWO) {
                this.value = this.getDefaultValue(59615126) * -679503971;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akt.z(").append(')').toString());
        }
    }

    public void clampValue() {
        if (this.session.getSettingsAt(1556189850).getFirstValue((byte) -19) < 245) {
            this.value = STATE_ZERO;
        }
        if (this.value * 272803509 < 0 || this.value * 272803509 > STATE_TWO) {
            this.value = this.getDefaultValue(-1698624535) * -679503971;
        }
    }

    public int getCount() {
        return this.value * 272803509;
    }

    public boolean isEnabled() {
        // isEnabled, isReady, isOpen and isLocked share this test. Each returns true exactly when
        // the setting is at least 245.
        if (this.session.getSettingsAt(-240793518).getFirstValue((byte) -62) < 245) {
            return false;
        }
        return true;
    }

    public boolean isReady(int index) {
        try {
            if (this.session.getSettingsAt(734677006).getFirstValue((byte) -21) < 245) {
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akt.q(").append(')').toString());
        }
    }

    public boolean isOpen() {
        if (this.session.getSettingsAt(1363754222).getFirstValue((byte) -6) < 245) {
            return false;
        }
        return true;
    }

    public boolean isLocked() {
        if (this.session.getSettingsAt(-599221138).getFirstValue((byte) -35) < 245) {
            return false;
        }
        return true;
    }

    @Override
    void applyValue(int value) {
        this.value = value * -679503971;
        DefinitionLoader2.initTables(this.value * 272803509, -849296104);
    }

    final static void invokeScript(ClientScriptState state, byte mode) {
        try {
            // Both stack sizes are lowered by their steps. Two ints are then read, at the scaled
            // index and the slot above it, along with one string. The second int becomes a boolean
            // by comparison with 1, so 0, 2 or any other value means false.
            state.intStackSize -= 402182018;
            ScriptHandler.setLoginState(state.intStack[state.intStackSize * -40654783], (String) state.objectStack[-1930397485 * (state.objectStackSize -= 1516150619)], state.intStack[state.intStackSize * -40654783 + 1] == 1, (byte) 7);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akt.anf(").append(')').toString());
        }
    }

    final static void selectMaxEntry(ClientScriptState state, int arg) {
        try {
            int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            ModelDefinition definition = (ModelDefinition) ModeFlag2.sharedValue.getRecord(id, -1427722506);
            // When alternateIds is non-empty, weights is read at the same indexes, so it must be
            // at least as long as alternateIds.
            if (null != definition.alternateIds && definition.alternateIds.length > 0) {
                // Push the alternate id with the highest weight.
                int bestIndex = 0;
                int bestValue = definition.weights[0];
                // The strict greater-than keeps the earliest index on ties. For example, weights
                // {4, 9, 9} give bestIndex 1.
                for (int index = 1;index < definition.alternateIds.length;index++) {
                    if (definition.weights[index] > bestValue) {
                        bestIndex = index;
                        bestValue = definition.weights[index];
                    }
                }
                // intStackSize is raised by the same step it was lowered by, and the chosen id is
                // written into the slot just below the new scaled size.
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.alternateIds[bestIndex];
            } else {
                // Without alternates, the pushed value is primaryId read through its own
                // multiplier, 710999697.
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.primaryId * 710999697;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("akt.ael(").append(')').toString());
        }
    }
}
