/*
 * Reads ConfigDefinition records by id from SwitchState.loader and turns them into script stack
 * values. Each record handler takes its id, and for some an index or argument, from the top of the
 * int stack. It then writes back a field, an array element, an array length or a test against
 * MapScene.sharedBuffer. Int results replace the id slot, and one extra slot is dropped when an
 * argument was taken. String results go onto objectStack after both ints are dropped. Three
 * further handlers clear a bit, allocate client.curve tables, and store a settings toggle before
 * saving it.
 */
package unnamed;

/**
 * Script opcode handlers working on the int and string stacks of a ClientScriptState. Int stack depth
 * is always read as intStackSize * -40654783, and string stack depth as stringStackSize *
 * -1930397485. A counter may only move by its own step constant: 201091009 for one int slot,
 * 402182018 (twice that) for two, and 1516150619 for one string slot. Any other change makes later
 * reads land on the wrong slot. Booleans are pushed as 1 or 0.
 */
public final class OpcodeInterpreter {
    public static SpriteDefinition currentScene;
    static boolean[] flags;

    /**
     * The id sits one below the top and the argument is on top. checkRange's result overwrites the
     * id slot before the counter drops one step, so a stack ending [7, 3] ends as [1] or [0].
     * Decrementing first would shift both reads and the write one slot lower.
     */
    static void opInvokeBoolPair(ClientScriptState vm) {
        boolean mask = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 2], 1671792921)).checkRange(MapScene.sharedBuffer, vm.intStack[-40654783 * vm.intStackSize - 1], 1073312556);
        vm.intStack[vm.intStackSize * -40654783 - 2] = mask ? 1 : 0;
        vm.intStackSize -= 201091009;
    }

    /**
     * The decrement runs inside the index, so the id is read from the old top slot. The record's
     * displayName is then pushed as the new string top. The int stack loses one entry and the
     * string stack gains one.
     */
    static void opLoadFieldE(ClientScriptState vm) {
        vm.objectStack[(vm.objectStackSize += 1516150619) * -1930397485 - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[(vm.intStackSize -= 201091009) * -40654783], -1254874269)).displayName;
    }

    /**
     * Has the same stack effect as opLoadFieldE: one int popped, one string pushed.
     */
    static void opLoadFieldF(ClientScriptState vm) {
        vm.objectStack[(vm.objectStackSize += 1516150619) * -1930397485 - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[(vm.intStackSize -= 201091009) * -40654783], 614732420)).displayName;
    }

    /**
     * Overwrites the id on top with the record's category times 905695769, so neither counter
     * moves. The product wraps on overflow as Java int multiplication does.
     */
    static void opLoadFieldJScaled(ClientScriptState vm) {
        vm.intStack[vm.intStackSize * -40654783 - 1] = 905695769 * ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 1], 1697346419)).category;
    }

    /**
     * Has the two-in, one-out shape of opInvokeBoolPair but tests checkVarbitRange. The boolean
     * ends in the id slot and one slot is dropped.
     */
    static void opInvokeBoolTriple(ClientScriptState vm) {
        boolean mask = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[-40654783 * vm.intStackSize - 2], -270076058)).checkVarbitRange(MapScene.sharedBuffer, vm.intStack[vm.intStackSize * -40654783 - 1], -1318603324);
        vm.intStack[vm.intStackSize * -40654783 - 2] = mask ? 1 : 0;
        vm.intStackSize -= 201091009;
    }

    /**
     * Pops an id and pushes that record's title onto the string stack.
     */
    static void opLoadFieldA(ClientScriptState vm) {
        vm.objectStack[(vm.objectStackSize += 1516150619) * -1930397485 - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[(vm.intStackSize -= 201091009) * -40654783], 1139512052)).title;
    }

    static void opLoadFieldAB(ClientScriptState vm) {
        vm.objectStack[(vm.objectStackSize += 1516150619) * -1930397485 - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[(vm.intStackSize -= 201091009) * -40654783], -2006521537)).title;
    }

    /**
     * Pops the id, then pushes the length of subGroupIds into the same slot, so depth is unchanged
     * overall. A null array reports 0, the same as an empty one.
     */
    static void opArrayLengthD(ClientScriptState vm) {
        int id = vm.intStack[(vm.intStackSize -= 201091009) * -40654783];
        ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(id, 747220474);
        int length = definition.subGroupIds == null ? 0 : definition.subGroupIds.length;
        vm.intStack[(vm.intStackSize += 201091009) * -40654783 - 1] = length;
    }

    /**
     * Tests anyVarpMatch on the record whose id is on top and writes 1 or 0 over that id. Depth
     * does not change.
     */
    static void opInvokeTestN(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[-40654783 * vm.intStackSize - 1], 1383751057)).anyVarpMatch(MapScene.sharedBuffer, 1968746805);
        vm.intStack[-40654783 * vm.intStackSize - 1] = result ? 1 : 0;
    }

    static void opArrayLengthG(ClientScriptState vm) {
        int id = vm.intStack[(vm.intStackSize -= 201091009) * -40654783];
        ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(id, 1859564891);
        int length = definition.subGroupIds == null ? 0 : definition.subGroupIds.length;
        vm.intStack[(vm.intStackSize += 201091009) * -40654783 - 1] = length;
    }

    /**
     * Reads rangeChecks[row][1], with the id one below the top and the row index on top. It stores
     * the value over the id and drops one slot. With rangeChecks {{5, 9}, {2, 4}} and row 1 the
     * result is 4. A null table or a row outside it throws straight out of the handler, since
     * there is no catch here.
     */
    static void opLoadTableEntry1(ClientScriptState vm) {
        int id = vm.intStack[-40654783 * vm.intStackSize - 2];
        ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(id, -291028299);
        int value = definition.rangeChecks[vm.intStack[-40654783 * vm.intStackSize - 1]][1];
        vm.intStack[-40654783 * vm.intStackSize - 2] = value;
        vm.intStackSize -= 201091009;
    }

    static void opLoadFieldJScaledM(ClientScriptState vm) {
        vm.intStack[vm.intStackSize * -40654783 - 1] = 905695769 * ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 1], -692381098)).category;
    }

    /**
     * Writes 1 over the id when the record's members flag is set, else 0.
     */
    static void opLoadFlagK(ClientScriptState vm) {
        vm.intStack[-40654783 * vm.intStackSize - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 1], -1063208369)).members ? 1 : 0;
    }

    static void opLoadTableEntryB(ClientScriptState vm) {
        int id = vm.intStack[-40654783 * vm.intStackSize - 2];
        ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(id, -1425363582);
        int value = definition.rangeChecks[vm.intStack[-40654783 * vm.intStackSize - 1]][1];
        vm.intStack[-40654783 * vm.intStackSize - 2] = value;
        vm.intStackSize -= 201091009;
    }

    /**
     * Replaces the id with weight times 1628440701, wrapping on overflow. Depth is unchanged.
     */
    static void opLoadFieldNScaled(ClientScriptState vm) {
        vm.intStack[-40654783 * vm.intStackSize - 1] = 1628440701 * ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[-40654783 * vm.intStackSize - 1], -1941041454)).weight;
    }

    static void opLoadFieldJScaledW(ClientScriptState vm) {
        vm.intStack[vm.intStackSize * -40654783 - 1] = 905695769 * ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 1], -645464680)).category;
    }

    static void opInvokeBoolB2(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 2], 822806032)).checkRange(MapScene.sharedBuffer, vm.intStack[-40654783 * vm.intStackSize - 1], -1344298029);
        vm.intStack[vm.intStackSize * -40654783 - 2] = result ? 1 : 0;
        vm.intStackSize -= 201091009;
    }

    /**
     * Indexes subGroupIds with the top value, using the record named one slot below it. The
     * element is left in the id slot and one slot is dropped. Unlike the length handlers there is
     * no null guard, so a record without subGroupIds throws NullPointerException.
     */
    static void opLoadArrayG(ClientScriptState vm) {
        int value = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 2], 1644905474)).subGroupIds[vm.intStack[-40654783 * vm.intStackSize - 1]];
        vm.intStack[-40654783 * vm.intStackSize - 2] = value;
        vm.intStackSize -= 201091009;
    }

    static void opLoadFieldNScaledC(ClientScriptState vm) {
        vm.intStack[-40654783 * vm.intStackSize - 1] = 1628440701 * ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[-40654783 * vm.intStackSize - 1], -395796849)).weight;
    }

    /**
     * Has the same two-in, one-out shape as the other boolean handlers. It calls checkSubGroup
     * with the top value as its argument.
     */
    static void opInvokeBoolD(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[-40654783 * vm.intStackSize - 2], -1664228089)).checkSubGroup(MapScene.sharedBuffer, vm.intStack[vm.intStackSize * -40654783 - 1], (short) 736);
        vm.intStack[-40654783 * vm.intStackSize - 2] = result ? 1 : 0;
        vm.intStackSize -= 201091009;
    }

    /**
     * Reads threshold from the record on top and overwrites the id with threshold times
     * -1453198685. No counter moves.
     */
    static void opLoadFieldBScaled(ClientScriptState vm) {
        int threshold = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 1], 598384051)).threshold;
        vm.intStack[vm.intStackSize * -40654783 - 1] = threshold * -1453198685;
    }

    /**
     * Replaces the id on top with 1 when meetsLevel holds for that record against sharedBuffer,
     * else 0.
     */
    static void opInvokeTestT1(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[-40654783 * vm.intStackSize - 1], 1228036931)).meetsLevel(MapScene.sharedBuffer, 577555984);
        vm.intStack[-40654783 * vm.intStackSize - 1] = result ? 1 : 0;
    }

    static void opInvokeTestT2(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[-40654783 * vm.intStackSize - 1], -2019894090)).meetsLevel(MapScene.sharedBuffer, 577555984);
        vm.intStack[-40654783 * vm.intStackSize - 1] = result ? 1 : 0;
    }

    static void opInvokeTestT3(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[-40654783 * vm.intStackSize - 1], -1388501522)).meetsLevel(MapScene.sharedBuffer, 577555984);
        vm.intStack[-40654783 * vm.intStackSize - 1] = result ? 1 : 0;
    }

    /**
     * Both ints are read at offsets -2 and -1 before any counter changes. textValues[index] is
     * then pushed as a string and the int stack drops both slots in one two-slot step. Popping
     * first would make those reads hit slots below the operands.
     */
    static void opLoadArrayR(ClientScriptState vm) {
        String object = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[-40654783 * vm.intStackSize - 2], -1033174140)).textValues[vm.intStack[-40654783 * vm.intStackSize - 1]];
        vm.objectStack[(vm.objectStackSize += 1516150619) * -1930397485 - 1] = object;
        vm.intStackSize -= 402182018;
    }

    /**
     * Pops the id and pushes the number of rangeChecks rows into the same slot, or 0 when the
     * table is null.
     */
    static void opArrayLengthT(ClientScriptState vm) {
        int id = vm.intStack[(vm.intStackSize -= 201091009) * -40654783];
        ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(id, -1216133711);
        int length = definition.rangeChecks == null ? 0 : definition.rangeChecks.length;
        vm.intStack[(vm.intStackSize += 201091009) * -40654783 - 1] = length;
    }

    /**
     * Works like opLoadTableEntry1 but returns column 0. With {{5, 9}, {2, 4}} and row 0 it yields
     * 5.
     */
    static void opLoadTableEntry0(ClientScriptState vm) {
        int id = vm.intStack[vm.intStackSize * -40654783 - 2];
        ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(id, 1256535473);
        int value = definition.rangeChecks[vm.intStack[-40654783 * vm.intStackSize - 1]][0];
        vm.intStack[-40654783 * vm.intStackSize - 2] = value;
        vm.intStackSize -= 201091009;
    }

    /**
     * Pops the id and pushes varpIds.length, reporting 0 for a null array.
     */
    static void opArrayLengthD2(ClientScriptState vm) {
        int id = vm.intStack[(vm.intStackSize -= 201091009) * -40654783];
        ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(id, -339923772);
        int length = null == definition.varpIds ? 0 : definition.varpIds.length;
        vm.intStack[(vm.intStackSize += 201091009) * -40654783 - 1] = length;
    }

    /**
     * Evaluates checkVarpRange with the top value as its argument. It leaves 1 or 0 where the id
     * was and drops one slot.
     */
    static void opInvokeBoolU(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 2], 1976473509)).checkVarpRange(MapScene.sharedBuffer, vm.intStack[vm.intStackSize * -40654783 - 1], -927977236);
        vm.intStack[vm.intStackSize * -40654783 - 2] = result ? 1 : 0;
        vm.intStackSize -= 201091009;
    }

    static void opInvokeBoolB3(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 2], 950436790)).checkRange(MapScene.sharedBuffer, vm.intStack[-40654783 * vm.intStackSize - 1], -868589915);
        vm.intStack[vm.intStackSize * -40654783 - 2] = result ? 1 : 0;
        vm.intStackSize -= 201091009;
    }

    static void opInvokeBoolB4(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 2], -1182185425)).checkRange(MapScene.sharedBuffer, vm.intStack[-40654783 * vm.intStackSize - 1], -402415478);
        vm.intStack[vm.intStackSize * -40654783 - 2] = result ? 1 : 0;
        vm.intStackSize -= 201091009;
    }

    static void opLoadFieldJScaledX(ClientScriptState vm) {
        vm.intStack[vm.intStackSize * -40654783 - 1] = 905695769 * ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 1], -1068384421)).category;
    }

    /**
     * Replaces the id on top with the result of meetsAllRequirements against sharedBuffer, as 1 or
     * 0.
     */
    static void opInvokeTestG(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[-40654783 * vm.intStackSize - 1], -2139469331)).meetsAllRequirements(MapScene.sharedBuffer, (byte) 3);
        vm.intStack[-40654783 * vm.intStackSize - 1] = result ? 1 : 0;
    }

    static void opArrayLengthD3(ClientScriptState vm) {
        int id = vm.intStack[(vm.intStackSize -= 201091009) * -40654783];
        ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(id, 1749452496);
        int length = null == definition.varpIds ? 0 : definition.varpIds.length;
        vm.intStack[(vm.intStackSize += 201091009) * -40654783 - 1] = length;
    }

    static void opArrayLengthD4(ClientScriptState vm) {
        int id = vm.intStack[(vm.intStackSize -= 201091009) * -40654783];
        ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(id, 1838054718);
        int length = null == definition.varpIds ? 0 : definition.varpIds.length;
        vm.intStack[(vm.intStackSize += 201091009) * -40654783 - 1] = length;
    }

    /**
     * Construction always ends in an Error, which the RuntimeException handler does not catch, so
     * no instance is ever returned.
     */
    OpcodeInterpreter() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wk.<init>(").append(')').toString());
        }
    }

    static void opLoadFieldA2(ClientScriptState vm) {
        vm.objectStack[(vm.objectStackSize += 1516150619) * -1930397485 - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[(vm.intStackSize -= 201091009) * -40654783], -1171776940)).title;
    }

    /**
     * Pushes stringValues[index] from the record one slot below the top. Both ints are read before
     * they are dropped together with the two-slot step.
     */
    static void opLoadArrayQ(ClientScriptState vm) {
        vm.objectStack[(vm.objectStackSize += 1516150619) * -1930397485 - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 2], -1352524864)).stringValues[vm.intStack[vm.intStackSize * -40654783 - 1]];
        vm.intStackSize -= 402182018;
    }

    static void opInvokeBoolU2(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 2], 1259151231)).checkVarpRange(MapScene.sharedBuffer, vm.intStack[vm.intStackSize * -40654783 - 1], -927977236);
        vm.intStack[vm.intStackSize * -40654783 - 2] = result ? 1 : 0;
        vm.intStackSize -= 201091009;
    }

    static void opLoadFieldE3(ClientScriptState vm) {
        vm.objectStack[(vm.objectStackSize += 1516150619) * -1930397485 - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[(vm.intStackSize -= 201091009) * -40654783], 1950337598)).displayName;
    }

    /**
     * Pops the id and pushes varbitIds.length, reporting 0 for a null array.
     */
    static void opArrayLengthF(ClientScriptState vm) {
        int id = vm.intStack[(vm.intStackSize -= 201091009) * -40654783];
        ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(id, -1499141728);
        int length = null == definition.varbitIds ? 0 : definition.varbitIds.length;
        vm.intStack[(vm.intStackSize += 201091009) * -40654783 - 1] = length;
    }

    static void opLoadFieldJScaledQ(ClientScriptState vm) {
        vm.intStack[vm.intStackSize * -40654783 - 1] = 905695769 * ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 1], 1026135710)).category;
    }

    static void opLoadArrayR2(ClientScriptState vm) {
        vm.objectStack[(vm.objectStackSize += 1516150619) * -1930397485 - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 2], 1211301157)).textValues[vm.intStack[vm.intStackSize * -40654783 - 1]];
        vm.intStackSize -= 402182018;
    }

    static void opLoadArrayR3(ClientScriptState vm) {
        vm.objectStack[(vm.objectStackSize += 1516150619) * -1930397485 - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 2], -28918376)).textValues[vm.intStack[vm.intStackSize * -40654783 - 1]];
        vm.intStackSize -= 402182018;
    }

    /**
     * Runs checkVarbitRange on the record one below the top, with the top value as argument. The
     * boolean stays in the id slot and one slot is dropped.
     */
    static void opInvokeBoolZ(ClientScriptState vm) {
        boolean mask = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[-40654783 * vm.intStackSize - 2], 500343666)).checkVarbitRange(MapScene.sharedBuffer, vm.intStack[vm.intStackSize * -40654783 - 1], -868582093);
        vm.intStack[vm.intStackSize * -40654783 - 2] = mask ? 1 : 0;
        vm.intStackSize -= 201091009;
    }

    static void opArrayLengthT2(ClientScriptState vm) {
        int id = vm.intStack[(vm.intStackSize -= 201091009) * -40654783];
        ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(id, 1354788707);
        int length = definition.rangeChecks == null ? 0 : definition.rangeChecks.length;
        vm.intStack[(vm.intStackSize += 201091009) * -40654783 - 1] = length;
    }

    static void opInvokeBoolD2(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[-40654783 * vm.intStackSize - 2], 534336444)).checkSubGroup(MapScene.sharedBuffer, vm.intStack[vm.intStackSize * -40654783 - 1], (short) 736);
        vm.intStack[-40654783 * vm.intStackSize - 2] = result ? 1 : 0;
        vm.intStackSize -= 201091009;
    }

    static void opInvokeBoolU3(ClientScriptState vm) {
        boolean result = ((ConfigDefinition) SwitchState.loader.getRecord(vm.intStack[vm.intStackSize * -40654783 - 2], -296303733)).checkVarpRange(MapScene.sharedBuffer, vm.intStack[vm.intStackSize * -40654783 - 1], -927977236);
        vm.intStack[-40654783 * vm.intStackSize - 2] = result ? 1 : 0;
        vm.intStackSize -= 201091009;
    }

    /**
     * Drops two slots first, so the value is read at the new depth and the bit number one slot
     * above it. One slot is pushed back, leaving one fewer entry overall.
     */
    final static void opBitClear(ClientScriptState vm, int dummy) {
        try {
            vm.intStackSize -= 402182018;
            int i = vm.intStack[-40654783 * vm.intStackSize];
            // -1 - (1 << bit) equals the complement of that single bit, so value 13 with bit 2
            // gives 13 & -5 = 9. Java uses only the low five bits of a shift count, so bit 34 acts
            // as bit 2.
            int bit = vm.intStack[vm.intStackSize * -40654783 + 1];
            // clears the given bit of the value
            vm.intStack[(vm.intStackSize += 201091009) * -40654783 - 1] = i & -1 - (1 << bit);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wk.acm(").append(')').toString());
        }
    }

    /**
     * Pops a table index and a count, with the index deeper. Only indexes 0 and 1 allocate,
     * replacing client.curve[index] with count * 2 rows of four ints; count 3 gives 6 rows. Any
     * other index still consumes both values but allocates nothing.
     */
    final static void opAllocClientArray(ClientScriptState vm, int dummy) {
        try {
            vm.intStackSize -= 402182018;
            int index = vm.intStack[-40654783 * vm.intStackSize];
            int count = vm.intStack[vm.intStackSize * -40654783 + 1];
            if (index >= 0 && index < 2) {
                // A negative count raises NegativeArraySizeException, a RuntimeException, so the
                // handler wraps it through ErrorReporter.
                client.curve[index] = new int[count << 1][4];
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wk.aiz(").append(')').toString());
        }
    }

    /**
     * Pops one int and stores 1 for any nonzero value, 0 for zero, under the registry's toggleKey.
     * Only after that write does it save the settings file and then refresh client.settingsView.
     */
    final static void opSetFlagRelease(ClientScriptState vm, byte dummy) {
        try {
            ConfigRegistry.current.writeState(ConfigRegistry.current.toggleKey, vm.intStack[(vm.intStackSize -= 201091009) * -40654783] != 0 ? 1 : 0, -287684112);
            ClientSettings.saveSettingsFile();
            client.settingsView.refresh();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wk.aok(").append(')').toString());
        }
    }
}
