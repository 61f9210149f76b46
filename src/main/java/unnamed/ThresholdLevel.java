/*
 * Chooses a GameConfig preset from a capacity figure read through
 * session.getSettingsAt(...).getFirstValue(...). The clamp methods run three ordered steps:
 * capacity below 245 forces LOWEST, a DEMANDING level with capacity below 500 is lowered to
 * REDUCED, and anything outside LOWEST..HIGHEST is reset to the LOWEST default. The support
 * queries report 3 when capacity is below 245, or when the value is DEMANDING and capacity is
 * below 500, and 1 otherwise, while isAllowed, isReady and isActive apply only the 245 test. Two
 * static script handlers run the active ScriptFrame through ActionPacket.execute and write a
 * popped int into ConfigRegistry's target option.
 */
package unnamed;

public class ThresholdLevel extends BaseCounter {

    // low capacity forces the lowest preset; below 500 the demanding one falls back
    public void clampLevel(int guard) {
        try {
            // Capacity is read once so all three steps see the same figure.
            int capacity = this.session.getSettingsAt(1248299690).getFirstValue((byte) -75);
            if (capacity < 245) {
                // Writes store a GameConfig id times -984544017, while the comparisons below read
                // ids times 1448025851 against value times 272803509; keep these pairings together
                // when adding presets.
                this.value = GameConfig.LOWEST.id * -984544017;
            }

            // Runs after the 245 step: with capacity 300 and a DEMANDING level the level drops to
            // REDUCED, while with capacity 600 it stays.
            if (1448025851 * GameConfig.DEMANDING.id == 272803509 * this.value && capacity < 500) {
                this.value = -984544017 * GameConfig.REDUCED.id;
            }

            // The final step catches levels outside LOWEST..HIGHEST, inclusive at both ends,
            // including any written unchecked by setValue, storeValue or applyValue.
            if (272803509 * this.value < 1448025851 * GameConfig.LOWEST.id || this.value * 272803509 > (1448025851 * GameConfig.HIGHEST.id)) {
                this.value = this.getDefaultValue(-2131109077) * -679503971;
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "akk.z(" + ')');
        }
    }

    public ThresholdLevel(int value, ClientSession session) {
        super(value, session);
    }

    @Override
    void assignValue(int value) {
        this.value = value * -679503971;
    }

    @Override
    int getDefaultValue(int guard) {
        try {
            return 1448025851 * GameConfig.LOWEST.id;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "akk.p(" + ')');
        }
    }

    public boolean isAllowed(byte guard) {
        try {
            // Applies only the 245 capacity limit, not the DEMANDING rule.
            int capacity = this.session.getSettingsAt(-1995185785).getFirstValue((byte) -2);
            if (capacity < 245) {
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "akk.q(" + ')');
        }
    }

    @Override
    public int getSupportLevel(int value, byte guard) {
        try {
            int capacity = this.session.getSettingsAt(797264081).getFirstValue((byte) -88);
            if (capacity < 245) {
                return 3;
            } else if (value == 1448025851 * GameConfig.DEMANDING.id && capacity < 500) {
                return 3;
            } else {
                return 1;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "akk.e(" + ')');
        }
    }

    public int getCurrent() {
        return 272803509 * this.value;
    }

    public int getLevel(int guard) {
        try {
            return 272803509 * this.value;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "akk.f(" + ')');
        }
    }

    @Override
    int defaultValue() {
        return 1448025851 * GameConfig.LOWEST.id;
    }

    @Override
    int fallbackValue() {
        return GameConfig.LOWEST.id * 1448025851;
    }

    @Override
    void storeValue(int value) {
        this.value = value * -679503971;
    }

    @Override
    void setValue(int value, int guard) {
        try {
            this.value = value * -679503971;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "akk.o(" + ')');
        }
    }

    @Override
    public int checkSupportLevel(int value) {
        // Same rules as getSupportLevel, without the exception wrapping.
        int capacity = this.session.getSettingsAt(-1230292208).getFirstValue((byte) -59);
        if (capacity < 245) {
            return 3;
        } else if (value == 1448025851 * GameConfig.DEMANDING.id && capacity < 500) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public int querySupportLevel(int value) {
        int capacity = this.session.getSettingsAt(-918502966).getFirstValue((byte) -22);
        if (capacity < 245) {
            return 3;
        } else if (value == 1448025851 * GameConfig.DEMANDING.id && capacity < 500) {
            return 3;
        } else {
            return 1;
        }
    }

    public ThresholdLevel(ClientSession session) {
        super(session);
    }

    @Override
    void applyValue(int value) {
        this.value = value * -679503971;
    }

    public void clampLevelDefault() {
        int capacity = this.session.getSettingsAt(-253719212).getFirstValue((byte) -23);
        if (capacity < 245) {
            this.value = GameConfig.LOWEST.id * -984544017;
        }

        if (1448025851 * GameConfig.DEMANDING.id == 272803509 * this.value && capacity < 500) {
            this.value = -984544017 * GameConfig.REDUCED.id;
        }

        if (272803509 * this.value < 1448025851 * GameConfig.LOWEST.id || this.value * 272803509 > (1448025851 * GameConfig.HIGHEST.id)) {
            this.value = this.getDefaultValue(-1625965231) * -679503971;
        }

    }

    public boolean isReady() {
        if (this.session.getSettingsAt(-2018927428).getFirstValue((byte) -58) < 245) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isActive() {
        if (this.session.getSettingsAt(-1975145047).getFirstValue((byte) -27) < 245) {
            return false;
        } else {
            return true;
        }
    }

    public int getOffset() {
        return 272803509 * this.value;
    }

    public void clampLevelNow() {
        // Same three ordered steps as clampLevel, without the exception wrapping.
        int capacity = this.session.getSettingsAt(14158363).getFirstValue((byte) -110);
        if (capacity < 245) {
            this.value = GameConfig.LOWEST.id * -984544017;
        }

        if (1448025851 * GameConfig.DEMANDING.id == 272803509 * this.value && capacity < 500) {
            this.value = -984544017 * GameConfig.REDUCED.id;
        }

        if (272803509 * this.value < 1448025851 * GameConfig.LOWEST.id || this.value * 272803509 > (1448025851 * GameConfig.HIGHEST.id)) {
            this.value = this.getDefaultValue(-234283602) * -679503971;
        }

    }

    static void dispatchCall(ClientScriptState state, int guard) {
        try {
            // Uses the secondary frame when useSecondary is set and the primary one otherwise;
            // that frame's definition and table go to ActionPacket.execute with the same state.
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            ActionPacket.execute(frame.definition, frame.table, state, -1867220172);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "akk.js(" + ')');
        }
    }

    static void setOptionFromStack(ClientScriptState state, byte guard) {
        try {
            // Pops one int from the stack and writes it into the option that
            // ConfigRegistry.current.targetOption names.
            ConfigRegistry.current.writeState(ConfigRegistry.current.targetOption, state.intStack[(state.intStackSize -= 201091009) * -40654783], -328239447);
            // The settings file is saved before preferencesDirty is cleared, so if saving throws,
            // the flag is left as it was.
            ClientSettings.saveSettingsFile();
            client.preferencesDirty = false;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "akk.aop(" + ')');
        }
    }
}
