/*
 * Implements StringHasher by handing text to HashedString.hashString, with the three methods
 * differing only in the byte they pass. The class also holds unrelated static script-stack
 * handlers and a non-negative modulo helper.
 */
package unnamed;

final class HashStringImpl implements StringHasher {

    public static SharedInstance sharedInstance;
    public static ArchiveEntry sharedState;

    @Override
    public long hashString(String text) {
        return HashedString.hashString(text, (byte) -1);
    }

    @Override
    public long hashStringChecked(String text, short unused) {
        try {
            return HashedString.hashString(text, (byte) -107);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hj.p(" + ')');
        }
    }

    @Override
    public long hashKey(String text) {
        return HashedString.hashString(text, (byte) -61);
    }

    static final void opDispatch(ClientScriptState state, int unused) {
        try {
            // Pops a component id; the block lookup uses the full id, while its high 16 bits
            // select the sceneItems group.
            int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            SessionFlusher.resetInterfaceState(ComponentLoader.findBlock(componentId, (short) -8781), PendingMessage.sceneItems[componentId >> 16], state, (byte) 3);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hj.er(" + ')');
        }
    }

    static final void opSkip(ClientScriptState state, int unused) {
        try {
            // Drops the top int without reading it.
            state.intStackSize -= 201091009;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hj.vt(" + ')');
        }
    }

    // Modulo that stays non-negative for negative values.
    static int wrapIndex(int value, int modulus, int unused) {
        try {
            // For negative values, modulus - 1 is added to the truncated remainder of value + 1.
            // E.g. -3 with modulus 8 gives 7 + (-2) = 5, while 10 gives 0 + 2 = 2. A zero modulus
            // throws ArithmeticException, which is rewrapped.
            return (value >> 31 & modulus - 1) + (value + (value >>> 31)) % modulus;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hj.v(" + ')');
        }
    }

    static final void pushFieldValue(ClientScriptState state, byte unused) {
        try {
            // The useSecondary flag decides which frame's definition is read.
            ObjectDefinition object = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = object.transparency * 1646334863;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hj.qs(" + ')');
        }
    }

    static final void invokeScriptMethod(ClientScriptState state, byte unused) {
        try {
            // Any other toggle mode throws, and that exception is rewrapped by the catch like any
            // other failure. Under modeThree one int is popped as the rotation argument.
            if (ScriptInfo.uiRenderer.getToggleMode(-493094846) != ToggleMode.modeThree) {
                throw new RuntimeException();
            } else {
                ((CameraController) ScriptInfo.uiRenderer.getRenderer(-1206699053)).setRotationXMasked(state.intStack[(state.intStackSize -= 201091009) * -40654783], (byte) -84);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hj.amz(" + ')');
        }
    }
}
