/*
 * A fixed set of seven ToggleMode values with ids 0 to 6, each with an enabled flag that is true
 * for ids 2, 4, 5 and 6. The id field holds the constructor argument multiplied by a constant, and
 * the three lookups multiply it again before comparing with the caller's id, returning null when
 * nothing matches. Two script handlers sit alongside: one pops a name and stores popped arguments
 * on an ObjectDefinition, and one pushes whether the OS name starts with "win".
 */
package unnamed;

public class ToggleMode {

    /**
     * modeZero is set here and the rest in the static block; both run in textual order at class
     * initialisation, so all seven exist before any lookup.
     */
    public static final ToggleMode modeZero = new ToggleMode(0, false);
    public static final ToggleMode modeOne;
    public final int id;
    public static final ToggleMode modeThree;
    final boolean enabled;
    static final ToggleMode modeSix;
    static final ToggleMode modeTwo;
    static final ToggleMode modeFour;
    static final ToggleMode modeFive;

    static {
        modeOne = new ToggleMode(1, false);
        modeTwo = new ToggleMode(2, true);
        modeThree = new ToggleMode(3, false);
        modeFour = new ToggleMode(4, true);
        modeFive = new ToggleMode(5, true);
        modeSix = new ToggleMode(6, true);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEnabledFor(int unused) {
        try {
            return enabled;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iy.e(" + ')');
        }
    }

    /**
     * Checks ids 0 through 6 in turn and returns the first match, or null for any other id.
     */
    public static ToggleMode findById(int id) {
        if (id == 1358959163 * modeZero.id) {
            return modeZero;
        } else if (id == modeOne.id * 1358959163) {
            return modeOne;
        } else if (id == 1358959163 * modeTwo.id) {
            return modeTwo;
        } else if (id == modeThree.id * 1358959163) {
            return modeThree;
        } else if (id == modeFour.id * 1358959163) {
            return modeFour;
        } else if (id == modeFive.id * 1358959163) {
            return modeFive;
        } else {
            return id == 1358959163 * modeSix.id ? modeSix : null;
        }
    }

    /**
     * Uses the same comparisons and gives the same result as findById.
     */
    public static ToggleMode findByKey(int id) {
        if (id == 1358959163 * modeZero.id) {
            return modeZero;
        } else if (id == modeOne.id * 1358959163) {
            return modeOne;
        } else if (id == 1358959163 * modeTwo.id) {
            return modeTwo;
        } else if (id == modeThree.id * 1358959163) {
            return modeThree;
        } else if (id == modeFour.id * 1358959163) {
            return modeFour;
        } else if (id == modeFive.id * 1358959163) {
            return modeFive;
        } else {
            return id == 1358959163 * modeSix.id ? modeSix : null;
        }
    }

    /**
     * Uses the same comparisons and gives the same result as findById.
     */
    public static ToggleMode findByCode(int id) {
        if (id == 1358959163 * modeZero.id) {
            return modeZero;
        } else if (id == modeOne.id * 1358959163) {
            return modeOne;
        } else if (id == 1358959163 * modeTwo.id) {
            return modeTwo;
        } else if (id == modeThree.id * 1358959163) {
            return modeThree;
        } else if (id == modeFour.id * 1358959163) {
            return modeFour;
        } else if (id == modeFive.id * 1358959163) {
            return modeFive;
        } else {
            return id == 1358959163 * modeSix.id ? modeSix : null;
        }
    }

    ToggleMode(int id, boolean enabled) {
        try {
            // Stores the argument multiplied by a constant; the lookups compare the caller's id
            // against this field multiplied by 1358959163.
            this.id = id * -1314982157;
            this.enabled = enabled;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iy.<init>(" + ')');
        }
    }

    static final void setPendingInput(ObjectDefinition definition, ComponentTable table, ClientScriptState script, int unused) {
        try {
            String name = (String)script.objectStack[(script.objectStackSize -= 1516150619) * -1930397485];

            // When readIntArray finds an entry for the name, the last character is dropped before
            // the arguments are popped, so "abcd" becomes "abc".
            if (ScriptStack.readIntArray(name, script, 889576067) != null) {
                name = name.substring(0, name.length() - 1);
            }

            definition.pendingArgs = ScriptArgs.popArgs(name, script, 65280);
            // The flag is set after the arguments are stored, whatever popArgs returned.
            definition.hasListeners = true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iy.mt(" + ')');
        }
    }

    static final void pushIsWindowsOs(ClientScriptState script, byte unused) {
        try {
            // startsWith is case-sensitive, so only a lowercase "win" prefix pushes 1; anything
            // else pushes 0.
            script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = PlatformInfo.osName.startsWith("win") ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iy.awr(" + ')');
        }
    }
}
