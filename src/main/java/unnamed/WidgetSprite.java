/*
 * Describes a sprite as an origin, a height, a clip, a layer and per-row spans given by start and
 * length arrays; six identical methods test whether a coordinate falls within one row's span. The
 * static methods are script operations that read and write a ClientScriptState's int stack or its
 * active frame.
 */
package unnamed;

public class WidgetSprite {

    int layer;
    public int[] spanLengths;
    public int[] spanStarts;
    public int originX;
    public int height;
    public Clip clip;
    public static String name;
    static int recordPoolCapacity;

    /**
     * The span arrays are kept by reference, so later changes the caller makes to them are visible
     * here.
     */
    WidgetSprite(int originX, int height, int[] spanLengths, int[] spanStarts, Clip clip, int layer) {
        this.originX = originX * 2031053461;
        this.height = height * -2044100825;
        this.spanLengths = spanLengths;
        this.spanStarts = spanStarts;
        this.clip = clip;
        this.layer = layer * 1599468951;
    }

    /**
     * Both ends are inclusive: with start 10 and length 5, coordinates 10 to 15 are true and 16 is
     * false. Only spanStarts.length is checked, so spanLengths must be at least as long.
     */
    public boolean isInSpan(int coordinate, int index) {
        return index >= 0 && index < spanStarts.length ? coordinate >= spanStarts[index] && coordinate <= spanStarts[index] + spanLengths[index] : false;
    }

    /**
     * Same test as isInSpan; the flag argument is ignored.
     */
    public boolean spanContains(int coordinate, int index, byte flag) {
        return index >= 0 && index < spanStarts.length ? coordinate >= spanStarts[index] && coordinate <= spanStarts[index] + spanLengths[index] : false;
    }

    /**
     * Same inclusive span test as isInSpan.
     */
    public boolean isWithinSpan(int coordinate, int index) {
        return index >= 0 && index < spanStarts.length ? coordinate >= spanStarts[index] && coordinate <= spanStarts[index] + spanLengths[index] : false;
    }

    /**
     * Same inclusive span test as isInSpan.
     */
    public boolean coversCoordinate(int coordinate, int index) {
        return index >= 0 && index < spanStarts.length ? coordinate >= spanStarts[index] && coordinate <= spanStarts[index] + spanLengths[index] : false;
    }

    /**
     * Same inclusive span test as isInSpan.
     */
    public boolean containsCoordinate(int coordinate, int index) {
        return index >= 0 && index < spanStarts.length ? coordinate >= spanStarts[index] && coordinate <= spanStarts[index] + spanLengths[index] : false;
    }

    /**
     * Same inclusive span test as isInSpan.
     */
    public boolean hitsSpan(int coordinate, int index) {
        return index >= 0 && index < spanStarts.length ? coordinate >= spanStarts[index] && coordinate <= spanStarts[index] + spanLengths[index] : false;
    }

    static ChatStateKind[] defaultModes(byte flag) {
        // A new two-element array is built on every call.
        return new ChatStateKind[] {ChatStateKind.first, ChatStateKind.second};
    }

    public static int getWebcamCount(int flag) {
        // Reports zero when the device list has not been set.
        return TwitchState.webcamDevices == null ? 0 : TwitchState.webcamDevices.length;
    }

    /**
     * The node is looked up by the second-from-top value and range-checked against the top value;
     * the 1 or 0 result overwrites the second slot, then the stack shrinks by the same step that
     * pushZero adds.
     */
    static void runLookupOp(ClientScriptState state, int flag) {
        state.intStack[state.intStackSize * -40654783 - 2] = ((ConfigDefinition) DefinitionRegistry.nodeTable.getNode(state.intStack[state.intStackSize * -40654783 - 2], -1657082493)).checkRange(ClientSettings.defaultConfig, state.intStack[-40654783 * state.intStackSize - 1], 1227280159) ? 1 : 0;
        state.intStackSize -= 201091009;
    }

    static final void clearPendingSlot(ClientScriptState state, byte flag) {
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        // A frame whose vars index is -1 has no slot to clear, and either frame choice then
        // throws.
        if (-1 == target.vars.index * 741091239) {
            if (state.useSecondary) {
                throw new RuntimeException("");
            }

            throw new RuntimeException("");
        } else {
            ObjectDefinition block = target.getVarBlock((byte) 37);
            // The child slot is nulled before the block is passed on for marking.
            block.children[target.vars.index * 741091239] = null;
            CachedArchive.markSoundSlot(block, (short) 492);
        }
    }

    static final void applyPendingSlot(ClientScriptState scriptState, int flag) {
        ScriptFrame target = scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame;
        // Uses whichever frame useSecondary selects, the same choice clearPendingSlot makes.
        RenderTask.opSetTargetLevel(target.vars, target.levelInfo, scriptState, 1663324214);
    }

    static final void pushZero(ClientScriptState state, int flag) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
    }

    static final void popAndInvoke(ClientScriptState state, int flag) {
        int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // The high 16 bits of the id select the level array entry: id 196613 gives index 3.
        ScriptInvoker.invokeScript(ComponentLoader.findBlock(id, (short) -3833), LevelArrayTask.levelArray[id >> 16], state, -650345106);
    }
}
