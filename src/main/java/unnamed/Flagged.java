/*
 * Defines five fixed Flagged instances, each pairing a scaled int code with a boolean flag, plus
 * two identical lookups that map an int back to one of them or to null. The class also holds
 * static script handlers that work on a ClientScriptState. Each handler pops its operands from the
 * int or object stack and then either pushes results in a fixed order or writes a popped value
 * into shared static state. The constructor and the script handlers rethrow any RuntimeException
 * wrapped by ErrorReporter, with a tag naming the method.
 */
package unnamed;

public class Flagged {
    /**
     * NO and YES are public and carry a false flag; the three package-private constants below
     * carry true.
     */
    public static final Flagged NO = new Flagged(0, false);
    public static final Flagged YES = new Flagged(1, false);
    static final Flagged TWO = new Flagged(2, true);
    static final Flagged THREE = new Flagged(3, true);
    static final Flagged FOUR = new Flagged(4, true);

    public final int code;
    final boolean flag;

    /**
     * isEnabled, isEnabledChecked and isActive all report the same flag field; the byte argument
     * of isEnabledChecked is ignored.
     */
    public boolean isEnabled() {
        return this.flag;
    }

    public boolean isEnabledChecked(byte unused) {
        try {
            return this.flag;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ik.e(" + ')');
        }
    }

    /**
     * Checks NO, YES, TWO, THREE and FOUR in that order, comparing each stored code multiplied by
     * 1997780315 with the argument; an int that matches none of them yields null, so callers must
     * handle a null result. fromValue below performs the same comparisons.
     */
    public static Flagged fromCode(int code) {
        if (NO.code * 1997780315 == code) {
            return NO;
        } else if (1997780315 * YES.code == code) {
            return YES;
        } else if (1997780315 * TWO.code == code) {
            return TWO;
        } else if (code == THREE.code * 1997780315) {
            return THREE;
        } else {
            return FOUR.code * 1997780315 == code ? FOUR : null;
        }
    }

    public boolean isActive() {
        return this.flag;
    }

    Flagged(int code, boolean flag) {
        try {
            // The code field keeps the argument multiplied by 153973459, so it is never compared
            // raw; the lookups multiply it by 1997780315 before comparing.
            this.code = 153973459 * code;
            this.flag = flag;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ik.<init>(" + ')');
        }
    }

    public static Flagged fromValue(int value) {
        if (NO.code * 1997780315 == value) {
            return NO;
        } else if (1997780315 * YES.code == value) {
            return YES;
        } else if (1997780315 * TWO.code == value) {
            return TWO;
        } else if (value == THREE.code * 1997780315) {
            return THREE;
        } else {
            return FOUR.code * 1997780315 == value ? FOUR : null;
        }
    }

    static final void pushLookupResult(ClientScriptState state, int unused) {
        try {
            // Pops one string: the decrement-then-index form lowers the size and reads the slot
            // that was the top.
            String name = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            long time = TimeSource.monotonicMillisWith(-1772562736);
            // A zero time pushes the fixed value 5 instead of calling Scope.resolve, so exactly
            // one int is pushed on either branch.
            if(0L == time) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 5;
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = Scope.resolve(time, name, -729775086);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ik.ane(" + ')');
        }
    }

    static final void pushItemDetails(ClientScriptState state, int unused) {
        try {
            // Pops the id from the int stack; a missing entry leads to the else branch rather than
            // an exception.
            ActorFlagsEntry entry = ConfigDecoder.getObject(state.intStack[(state.intStackSize -= 201091009) * -40654783], (byte) -38);
            if(null != entry) {
                // Pushes four ints and three strings, interleaved in this exact order; scripts
                // read them back by position.
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = entry.flags * 437194001;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = entry.primaryText;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = entry.getDisplayValue((byte) -50);
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = entry.getDisplayName((byte) 0);
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = entry.level * 939832103;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -408216077 * entry.defaultId;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = entry.secondaryText;
            } else {
                // The placeholders keep the same count and order of pushes as the found branch,
                // with -1 in the first int slot, so the stack layout does not depend on whether
                // the entry exists.
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ik.aru(" + ')');
        }
    }

    static final void storeScrollPosition(ClientScriptState state, byte unused) {
        try {
            // Pops one int, scales it by -1244337209 and stores it in the shared
            // OptionMenu.scrollPosition.
            OptionMenu.scrollPosition = state.intStack[(state.intStackSize -= 201091009) * -40654783] * -1244337209;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ik.aja(" + ')');
        }
    }
}
