/*
 * Holds a 0-or-1 setting in a BaseCounter that is always ready, enabled and at support level 1,
 * and that defaults to STATE_ON whatever the session holds. Writes store the value times
 * -679503971 and reads multiply by 272803509. Every clamp method replaces anything other than 0 or
 * 1 with getDefaultValue. Two static script handlers sit alongside it: they pop arguments off a
 * ClientScriptState's integer stack and push a result onto the object or integer stack.
 */
package unnamed;

public class BinaryModeState extends BaseCounter {

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public BinaryModeState(ClientSession session) {
        super(session);
    }

    public BinaryModeState(int value, ClientSession session) {
        super(value, session);
    }

    public int getLevel(int unused) {
        try {
            return 272803509 * this.value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ako.f(" + ')');
        }
    }

    public boolean isReady(int unused) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ako.q(" + ')');
        }
    }

    @Override
    public int checkSupportLevel(int unused) {
        return 1;
    }

    @Override
    public int querySupportLevel(int unused) {
        return 1;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isComplete() {
        return true;
    }

    @Override
    public int getSupportLevel(int unused, byte unusedByte) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ako.e(" + ')');
        }
    }

    public void clampIndex() {
        // Example: a decoded value of 2 is neither 1 nor 0, so it becomes STATE_ON; 0 and 1 are
        // left as they are.
        if (272803509 * this.value != 1 && 0 != this.value * 272803509) this.value = this.getDefaultValue(105326399) * -679503971;
    }

    public void clampCount() {
        if (272803509 * this.value != 1 && 0 != this.value * 272803509) this.value = this.getDefaultValue(-416914878) * -679503971;
    }

    @Override
    int defaultValue() {
        return STATE_ON;
    }

    public void clampState(byte unused) {
        try {
            if (272803509 * this.value != 1 && 0 != this.value * 272803509) this.value = this.getDefaultValue(1081778624) * -679503971;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ako.z(" + ')');
        }
    }

    public void clampLevel() {
        if (272803509 * this.value != 1 && 0 != this.value * 272803509) this.value = this.getDefaultValue(145492746) * -679503971;
    }

    public boolean isActive() {
        return true;
    }

    @Override
    int getDefaultValue(int unused) {
        try {
            return STATE_ON;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ako.p(" + ')');
        }
    }

    @Override
    void setValue(int value, int unused) {
        try {
            this.value = value * -679503971;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ako.o(" + ')');
        }
    }

    @Override
    void assignValue(int value) {
        this.value = value * -679503971;
    }

    @Override
    void storeValue(int value) {
        this.value = value * -679503971;
    }

    @Override
    void applyValue(int value) {
        this.value = value * -679503971;
    }

    @Override
    int fallbackValue() {
        return STATE_ON;
    }

    static final void dispatchCall(ClientScriptState state, int ignored) {
        try {
            // The decrement is twice the 201091009 step used for a single pop elsewhere, so the
            // size drops by two entries. The reads below then take typeId from the lower of the
            // two former top slots and id from the one above it.
            state.intStackSize -= 402182018;
            int typeId = state.intStack[state.intStackSize * -40654783];
            int id = state.intStack[-40654783 * state.intStackSize + 1];
            // The profile record is looked up by id, and its isSpecial result decides whether a
            // string or an int is pushed.
            UserProfile profile = (UserProfile) Config.profiles.getRecord(id, 565931611);
            if (profile.isSpecial(-1624786139)) {
                // Special profiles push a string parameter, resolved with the profile's ownerName.
                // The object stack size grows before the slot index is computed, so the value
                // lands in the new top slot.
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ((LocDefinition) ViewWidget.sequenceSource.getRecord(typeId, -1456323236)).getStringParam(id, profile.ownerName, -571457868);
            } else {
                // Other profiles push an int parameter, resolved with the decoded profile level,
                // into the new top slot of the integer stack.
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ((LocDefinition) ViewWidget.sequenceSource.getRecord(typeId, 1651444534)).getIntParam(id, profile.level * 213104173, -1100727225);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ako.aeo(" + ')');
        }
    }

    static final void dispatchLobby(ClientScriptState state, int ignored) {
        try {
            // Pops one int. The whole value goes to ComponentLoader.findBlock, while its bits from
            // 16 up pick the sceneItems entry; for example, 0x30005 selects entry 3.
            int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            Alignment.setStringFromStack(ComponentLoader.findBlock(value, (short) -14499), PendingMessage.sceneItems[value >> 16], state, 2115212829);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ako.lp(" + ')');
        }
    }
}
