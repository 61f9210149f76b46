/*
 * Holds parallel start and length arrays and answers whether a value falls inside the span at a
 * given index, using several methods that repeat the same inclusive test. The remaining static
 * helpers act on a ClientScriptState. They either work its int stack, through the scaled
 * intStackSize, or pick the active script frame and pass its definition on. Most members that
 * catch RuntimeException rethrow it through ErrorReporter with a short tag string. The plain span
 * checks do not catch anything.
 */
package unnamed;

public class SpanTable {
    public final int[] lengths;
    public final int size;
    final int flags;
    public final int[] starts;
    public final int id;
    public final Clip source;
    public static String label;
    static int poolSlotCapacity;

    /**
     * Only starts is bounds-checked, so lengths must be at least as long or an
     * ArrayIndexOutOfBoundsException escapes. An index outside starts returns false rather than
     * throwing. Both ends are inclusive: with start 10 and length 5, values 10 through 15 pass and
     * 16 fails.
     */
    public boolean isInSpan(int value, int index) {
        if (index < 0 || index >= this.starts.length) {
            return false;
        }
        int start = this.starts[index];
        if (value < start || value > start + this.lengths[index]) {
            return false;
        }
        return true;
    }

    /**
     * Runs the same inclusive test as isInSpan and ignores the byte argument. A runtime failure,
     * such as lengths being shorter than starts, is rethrown through ErrorReporter instead of
     * escaping unchanged.
     */
    public boolean isInSpanChecked(int value, int index, byte unused) {
        try {
            if (index < 0 || index >= this.starts.length) {
                return false;
            }
            int start = this.starts[index];
            if (value < start || value > start + this.lengths[index]) {
                return false;
            }
            return true;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gg.p(" + ')');
        }
    }

    /**
     * Gives the same result as isInSpan for every input, so callers can use this and the following
     * variants interchangeably.
     */
    public boolean isInSpanAt(int value, int index) {
        if (index < 0 || index >= this.starts.length) {
            return false;
        }
        int start = this.starts[index];
        if (value < start || value > start + this.lengths[index]) {
            return false;
        }
        return true;
    }

    public boolean isInSpanFrom(int value, int index) {
        if (index < 0 || index >= this.starts.length) {
            return false;
        }
        int start = this.starts[index];
        if (value < start || value > start + this.lengths[index]) {
            return false;
        }
        return true;
    }

    public boolean isInSpanOf(int value, int index) {
        if (index < 0 || index >= this.starts.length) {
            return false;
        }
        int start = this.starts[index];
        if (value < start || value > start + this.lengths[index]) {
            return false;
        }
        return true;
    }

    public boolean isInSpanWithin(int value, int index) {
        if (index < 0 || index >= this.starts.length) {
            return false;
        }
        int start = this.starts[index];
        if (value < start || value > start + this.lengths[index]) {
            return false;
        }
        return true;
    }

    // integer fields are stored multiplied by fixed keys
    SpanTable(int id, int size, int[] lengths, int[] starts, Clip source, int flags) {
        try {
            this.id = id * 2031053461;
            this.size = -2044100825 * size;
            // The arrays are stored as passed, so any later change the caller makes to them shows
            // up in the span checks.
            this.lengths = lengths;
            this.starts = starts;
            this.source = source;
            this.flags = flags * 1599468951;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "gg.<init>(" + ')');
        }
    }

    static SkyFillMode[] getKinds(byte unused) {
        try {
            // A new array is built on each call, in the order HORIZONTAL then TILED, so a caller
            // may change it without affecting other callers.
            SkyFillMode[] kinds = new SkyFillMode[]{SkyFillMode.HORIZONTAL, SkyFillMode.TILED};
            return kinds;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "gg.p(" + ')');
        }
    }

    public static int getTableCount(int unused) {
        try {
            // Returns 0 when webcamDevices is null, otherwise its length.
            return TwitchState.webcamDevices == null ? 0 : TwitchState.webcamDevices.length;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "gg.aj(" + ')');
        }
    }

    // pops two ints and pushes 1 if the definition's range check passes, else 0
    static void compareStackTop(ClientScriptState state, int unused) {
        try {
            // The slot below the top holds the record id and the top holds the argument to
            // checkRange. Writing the result into the lower slot before shrinking by one slot
            // makes it the new top. For example, a stack ending 7, 3 becomes one ending 1 or 0.
            state.intStack[state.intStackSize * -40654783 - 2] = ((ConfigDefinition) SwitchState.loader.getRecord(state.intStack[state.intStackSize * -40654783 - 2], -1657082493)).checkRange(MapScene.sharedBuffer, state.intStack[-40654783 * state.intStackSize - 1], 1227280159) ? 1 : 0;
            state.intStackSize -= 201091009;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "gg.u(" + ')');
        }
    }

    static final void popAndClearSlot(ClientScriptState state, byte unused) {
        try {
            // Uses the secondary frame when useSecondary is set, otherwise the primary one.
            // runDispatch selects its frame the same way.
            ScriptFrame scriptFrame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            // A childIndex of -1 leaves no createdChildren slot to clear, so an exception is
            // thrown on either flag value.
            if (-1 == scriptFrame.definition.childIndex * 741091239) {
                if (state.useSecondary) {
                    throw new RuntimeException("");
                }
                throw new RuntimeException("");
            }
            ObjectDefinition objectDefinition = Connection.resolveDefinition(scriptFrame.table, scriptFrame.definition, (byte)37);
            // The slot is cleared before markSoundSlot runs on the parent definition.
            objectDefinition.createdChildren[scriptFrame.definition.childIndex * 741091239] = null;
            CachedArchive.markSoundSlot(objectDefinition, (short)492);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "gg.bl(" + ')');
        }
    }

    static final void runDispatch(ClientScriptState state, int unused) {
        try {
            ScriptFrame scriptFrame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            // Passes the active frame's definition and table, together with the state, to
            // dispatch.
            DeviceDirectory.dispatch(scriptFrame.definition, scriptFrame.table, state, 1663324214);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "gg.cm(" + ')');
        }
    }

    // pushes 0 onto the int stack
    static final void clearStackSlot(ClientScriptState state, int unused) {
        try {
            // The size grows first, then the new top slot, at size minus one, is set to 0.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "gg.aqy(" + ')');
        }
    }

    static final void invokeLoader(ClientScriptState state, int unused) {
        try {
            // The pre-decrement pops the top value and reads it from the slot just vacated. Its
            // upper 16 bits select the sceneItems entry: an id of 0x00050003 picks index 5.
            int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            ComponentWidget.applyScriptName(ComponentLoader.findBlock(componentId, (short)-3833), PendingMessage.sceneItems[componentId >> 16], state, -650345106);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "gg.ek(" + ')');
        }
    }
}
