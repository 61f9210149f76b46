/*
 * Static client-script handlers that pop integers from a ClientScriptState int stack and write
 * client or map-state fields, plus a keyed flag setter and a handler that picks a script frame.
 * Each handler reads its operands at offsets from the lowered stack size, so the value pushed
 * first sits at offset 0.
 */
package unnamed;

public class MapOps {

    /**
     * Always throws, so no instance can be created.
     */
    MapOps() throws Throwable {
        throw new Error();
    }

    static void reserved(byte unused) {

    }

    /**
     * Reads six operands. Each plane or level must be below 2, and each point index must leave
     * room in its curve; otherwise a RuntimeException is thrown. Fields set before a failing check
     * keep their new values. cameraPositionCurve and nextSlot are assigned before they index
     * client.curve, so each check measures the curve just chosen.
     */
    static final void setupMapRegion(ClientScriptState state, int unused) {
        state.intStackSize -= 1206546054;
        int plane = state.intStack[state.intStackSize * -40654783];
        if (plane >= 2) {
            throw new RuntimeException();
        } else {
            client.cameraPositionCurve = -1628752925 * plane;
            int start = state.intStack[1 + -40654783 * state.intStackSize];
            // With a curve length of 10 the limit is 5, so start may be at most 3.
            if (1 + start >= client.curve[-950031925 * client.cameraPositionCurve].length >> 1) {
                throw new RuntimeException();
            } else {
                client.camPoint = 2122038453 * start;
                client.smoothProgress = 0;
                client.smoothStart = state.intStack[2 + -40654783 * state.intStackSize] * 833504443;
                client.smoothTarget = state.intStack[3 + -40654783 * state.intStackSize] * -2098349789;
                int level = state.intStack[4 + -40654783 * state.intStackSize];
                if (level >= 2) {
                    throw new RuntimeException();
                } else {
                    client.nextSlot = 1790672059 * level;
                    int end = state.intStack[5 + -40654783 * state.intStackSize];
                    if (end + 1 >= client.curve[client.nextSlot * -48142221].length >> 1) {
                        throw new RuntimeException();
                    } else {
                        client.camPointNext = end * 266553335;
                        ConfigDecoder.cameraMode = 1933397586;
                        GameState.targetY = -407569933;
                        GameState.targetX = -745385441;
                    }
                }
            }
        }
    }

    static void unusedStub(int first, int second) {

    }

    /**
     * Pops a value and a bit number and pushes the value with that bit set, so 5 and 1 give 7.
     * Java uses only the low five bits of a shift count, so bit 33 acts as bit 1.
     */
    static final void pushSetBit(ClientScriptState state, byte unused) {
        state.intStackSize -= 402182018;
        int value = state.intStack[-40654783 * state.intStackSize];
        int bit = state.intStack[1 + state.intStackSize * -40654783];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = value | (1 << bit);
    }

    /**
     * Tests key against three MapStateSub1 fields in turn and stores variant in the flag of the
     * first match. Returns false and changes nothing when no field matches.
     */
    public static boolean setFlagByKey(int key, boolean variant, byte unused) {
        if (key == MapStateSub1.stepCounter * -1590351841) {
            MapStateSub1.primaryFlag = variant;
            return true;
        } else if (108999971 * MapStateSub1.baseInterval == key) {
            MapStateSub1.secondaryFlag = variant;
            return true;
        } else if (920675401 * MapStateSub1.fallbackLevel == key) {
            MapStateSub1.fallbackFlag = variant;
            return true;
        } else {
            return false;
        }
    }

    static final void dispatchWidgetAction(ClientScriptState state, int unused) {
        // Uses the secondary frame when useSecondary is set and the primary frame otherwise.
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        AnimState.copyStackVector(target.definition, target.table, state, 534142559);
    }

}
