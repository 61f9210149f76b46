package unnamed;

/**
 * Mode constants plus script handlers. The constructor throws, so no instance is ever created.
 */
public class ButtonStates {

    // State/mode constants
    public static final int modeTwo = 2;
    public static final int modeFour = 4;
    public static final int modeThree = 3;
    public static final int modeOne = 1;
    public static final int modeZero = 0;


    ButtonStates() throws Throwable {
        throw new Error();
    }


    static void clearAndRedraw(ClientScriptState state, byte flag) {
        CounterHolder.resetCounter(1351944486);
        EffectMode.run(state, (byte) -108);
    }

    /**
     * Pops an integer from the script's int stack into the block's int value.
     * @param block the ObjectDefinition receiving the value.
     * @param operand unused.
     * @param state the ScriptState object to retrieve the value from.
     * @param flags unused.
     */
    static final void popWidgetIntField(ObjectDefinition block, ScriptOperand operand, ClientScriptState state, int flags) {
        // Pops the top int from the script stack.
        block.clickCycle = 363015779 * state.intStack[(state.intStackSize -= 201091009) * -40654783];
    }

    /**
     * Calls ChatCommandSender.updatePlayerPosition for every listed player that exists.
     * @param flag unused
     */
    static final void updateAllPlayers(byte flag) {
        int count = 399443027 * NpcSyncUtil.activeCount;
        int[] indices = NpcSyncUtil.activeIndices;

        // Empty player slots are skipped.
        for (int i = 0; i < count; ++i) {
            PlayerActor player = client.players[indices[i]];
            if (player != null) {
                ChatCommandSender.updatePlayerPosition(player, false, -865998471);
            }
        }

    }

    /**
     * Passes the event to RecentEvents.addRecent.
     * @param event the event.
     * @param delta unused.
     */
    public static void dispatchRemovedEvent(QueuedEvent event, byte delta) {
        RecentEvents.addRecent(event, (byte) 19);
    }

    /**
     * Resets the shared ItemDefinitions instance.
     * @param state The {@link ScriptState}
     * @param byte1 unused.
     */
    static final void flushCacheBuffer(ClientScriptState state, int byte1) {
        ItemDefinitions.instance.reset(-186167253);
    }

    static final void popWidgetString(ObjectDefinition block, ScriptOperand operand, ClientScriptState state, int flags) {
        // Pops the top object. Anything that is not a String throws a ClassCastException.
        block.stringValue = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
    }

}
