/*
 * Holds a flag and a coordinate array given at construction, alongside static script handlers that
 * pop operands from a ClientScriptState int stack and push results, plus helpers that run an open
 * interface's handler script and create pooled interface entries.
 */
package unnamed;

public class ScriptHandlerGroup {

    boolean ordered;

    Point3[] coordinates;

    ScriptHandlerGroup(boolean ordered, Point3[] coordinates) {
        this.ordered = ordered;
        this.coordinates = coordinates;
    }

    static final void divideStackTop(ClientScriptState state, int unused) {
        // Pops two ints and pushes their quotient: with 7 and then 2 on top, 7 / 2 pushes 3, and
        // -7 / 2 gives -3 because Java division truncates; a zero divisor throws
        // ArithmeticException.
        state.intStackSize -= 402182018;
        int dividend = state.intStack[-40654783 * state.intStackSize];
        int divisor = state.intStack[state.intStackSize * -40654783 + 1];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = dividend / divisor;
    }

    public static void refreshOpenedInterface(int unused) {
        if (!client.interfaceOpen) {
            return;
        }

        ObjectDefinition entityVar = FileCache.getChildComponent(2046397249 * client.selectedComponentId, 905633763 * client.selectedChildIndex, (byte) 2);
        if (entityVar != null && entityVar.handlerArgs != null) {
            ScriptEvent event = new ScriptEvent();
            event.scriptVars = entityVar;
            event.objectValues = entityVar.handlerArgs;
            ScriptRunner.run(event, 748117823);
        }

        // The interface is marked closed and its version and hash fields are reset even when no
        // handler ran.
        client.interfaceVersion = 2138107641;
        client.interfaceHash = 12463159;
        client.interfaceOpen = false;

        if (entityVar != null) {
            CachedArchive.markSoundSlot(entityVar, (short) 492);
        }
    }

    static final void pushDefinitionSize(ClientScriptState state, int unused) {
        int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        ItemComposition definition = (ItemComposition) FileCache.lookup.getRecord(id, 844092571);

        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.category * -341006279;
    }

    static final void runLocalScript(ClientScriptState state, int unused) {
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        CallbackPoller.executeSetOrToggle(target.definition, target.table, state, (byte) -3);
    }

    static void createInterfaceEntry(int interfaceHash, int packedId, int groupIndex, int slotIndex, byte unused) {
        // The key puts packedId in the upper 32 bits and interfaceHash in the lower, so packedId 3
        // with hash 5 gives 0x0000000300000005.
        PooledItem entry = ConfigException.getOrCreate(20, (long) packedId << 32 | interfaceHash);
        entry.markUsed(-1009292736);
        entry.primary = -1631067631 * groupIndex;
        entry.extraA = 787706703 * slotIndex;
    }

    public static GroupCache requirement;

}
