/*
 * Holds a shuffle flag and an array of Point3 for SpawnTable, and carries static helpers: integer
 * division on the script int stack, leaving target mode, setting up a pooled item under a 64-bit
 * key, pushing an item's category and forwarding the current script frame.
 */
package unnamed;

public class SpawnGroup {

    final boolean shuffleEnabled;
    final Point3[] groups;

    SpawnGroup(boolean shuffleEnabled, Point3[] groups) {
        try {
            this.shuffleEnabled = shuffleEnabled;
            this.groups = groups;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abx.<init>(" + ')');
        }
    }

    /**
     * Drops two slots at once (402182018 is twice the push step), reads the deeper slot as
     * dividend and the top as divisor, then pushes the quotient. Java division truncates toward
     * zero: 7 and 2 give 3, -7 and 2 give -3; a zero divisor throws ArithmeticException, which is
     * wrapped.
     */
    static final void divide(ClientScriptState state, int dummy) {
        try {
            state.intStackSize -= 402182018;
            int dividend = state.intStack[-40654783 * state.intStackSize];
            int divisor = state.intStack[state.intStackSize * -40654783 + 1];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = dividend / divisor;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abx.abj(" + ')');
        }
    }

    public static void resetPendingAction(int dummy) {
        try {
            // When target mode is off nothing is looked up, run or reset.
            if (!client.targetModeActive) {
                return;
            }

            ObjectDefinition component = FileCache.getChildComponent(client.selectedComponentId * 2046397249, client.selectedChildIndex * 905633763, (byte) 2);
            // The leave script runs before targetModeActive is cleared, so it still sees target
            // mode on; a missing component or handler skips the script but the reset below still
            // happens.
            if (component != null && component.onTargetLeave != null) {
                ScriptEvent request = new ScriptEvent();
                request.scriptVarsA = component;
                request.objectValues = component.onTargetLeave;
                ScriptRunner.run(request, 748117823);
            }

            client.pendingActionSlot = 2138107641;
            client.pendingActionItem = 12463159;
            client.targetModeActive = false;
            if (component != null) {
                CachedArchive.markSoundSlot(component, (short) 492);
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abx.jh(" + ')');
        }
    }

    static void configureSound(int keyLow, int keyHigh, int primary, int extra, byte dummy) {
        try {
            // keyHigh fills the upper 32 bits and keyLow the lower: keyHigh 1 with keyLow 5 gives
            // key 0x100000005.
            PooledItem item = ConfigException.getOrCreate(20, (long) keyHigh << 32 | (long) keyLow);
            item.markUsed(-1009292736);
            item.primary = primary * -1631067631;
            item.extraA = extra * 787706703;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abx.aa(" + ')');
        }
    }

    static final void pushInventorySize(ClientScriptState state, int dummy) {
        try {
            // Pops an item id, looks up its ItemComposition and pushes that record's category
            // field.
            int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            ItemComposition item = (ItemComposition) FileCache.lookup.getRecord(id, 844092571);
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = item.category * -341006279;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abx.aeh(" + ')');
        }
    }

    static final void pushWidgetChild(ClientScriptState state, int dummy) {
        try {
            // Takes the secondary frame when useSecondary is set, otherwise the primary, and hands
            // its definition and table to CacheFlushTask.updateSlotState.
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            CacheFlushTask.updateSlotState(frame.definition, frame.table, state, (byte) -3);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abx.fr(" + ')');
        }
    }

    public static GroupCache archive;
}
