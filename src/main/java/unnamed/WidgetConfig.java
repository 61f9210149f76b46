/*
 * Holds an id and ten further values given to its constructor, and implements BankSet with getters
 * that never read those values. Static handlers pick a script frame, or read ints and strings off
 * ClientScriptState stacks and forward them to other classes. Other helpers animate a model from
 * two controls, pop a pending entry, and read a file into a byte array.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Every bank getter returns MovementFlags.WALL whatever its argument.
 */
public class WidgetConfig
implements BankSet {
    public int id;
    public LayoutAlign node;
    public Alignment entity;
    public int anchorX;
    public int anchorY;
    public int anchorZ;
    public int rotation;
    public int scale;
    public int depth;
    public int layer;
    public boolean visible;
    public static GroupCache archive;
    public static IconSet[] icons;

    @Override
    public MovementFlags getBank() {
        return MovementFlags.WALL;
    }

    @Override
    public MovementFlags getMuteBank() {
        return MovementFlags.WALL;
    }

    @Override
    public MovementFlags getFxBank() {
        return MovementFlags.WALL;
    }

    @Override
    public MovementFlags getDefaultBank() {
        return MovementFlags.WALL;
    }

    @Override
    public MovementFlags getBankAt(int index) {
        return MovementFlags.WALL;
    }

    @Override
    public MovementFlags getMusicBank() {
        return MovementFlags.WALL;
    }

    @Override
    public MovementFlags getLoopBank() {
        return MovementFlags.WALL;
    }

    WidgetConfig(int id, LayoutAlign node, Alignment entity, int anchorX, int anchorY, int anchorZ, int rotation, int scale, int depth, int layer, boolean visible) {
        // Each int argument is stored multiplied by its own constant rather than as given; an id
        // of 1 is stored as 321919839. node, entity and visible are kept unchanged.
        this.id = 321919839 * id;
        this.node = node;
        this.entity = entity;
        this.anchorX = -897842263 * anchorX;
        this.anchorY = 1177144703 * anchorY;
        this.anchorZ = 1360800047 * anchorZ;
        this.rotation = -657803029 * rotation;
        this.scale = scale * -473985937;
        this.depth = 1764485333 * depth;
        this.layer = layer * 1696852075;
        this.visible = visible;
    }

    static final void runTargetScript(ClientScriptState state, int dummy) {
        // useSecondary chooses which frame's definition and table go to TargetOps.execute.
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        TargetOps.execute(target.definition, target.table, state, (byte)13);
    }

    static final void runSetRoute(ClientScriptState state, int dummy) {
        ScriptOpcodeHandler.pushSceneStats(EntryLookup.findEntry((byte)18), state, 1660309982);
    }

    public static final void drawLinkedSegment(DrawableModel model, ControlBase a, ControlBase b, short c) {
        // Draws only when both controls are active. Each side passes its track slots and values,
        // its frame offset, and the model id picked from its sequence's modelIds by its frame
        // cursor. The flags come from the nested sequence of a's definition only, or null when
        // there is none, and the solid argument is true if either side is solid.
        if (a.isActive((byte)1) && b.isActive((byte)1)) {
            LocDefinition widget1 = a.sequence;
            LocDefinition widget2 = b.sequence;
            model.animateBlended(a.primaryTrack.primarySlot, a.primaryTrack.valueB * 1889282957, a.primaryTrack.secondarySlot, a.primaryTrack.valueA * -1229736497, a.frameOffset * 1990607483, widget1.modelIds[a.frameCursor * -1323970619], b.primaryTrack.primarySlot, b.primaryTrack.valueB * 1889282957, b.primaryTrack.secondarySlot, b.primaryTrack.valueA * -1229736497, b.frameOffset * 1990607483, widget2.modelIds[b.frameCursor * -1323970619], widget1.sequence != null ? widget1.sequence.enabledFlags : null, widget1.solid | widget2.solid);
        }
    }

    public static PendingEntry takeCachedResult(byte a) {
        // Zeroes SessionState2.pendingCount before the pop, so it is 0 when popPendingEntry runs.
        SessionState2.pendingCount = 0;
        PendingEntry result = RenderTask.popPendingEntry((byte)114);
        return result;
    }

    static final void pushFocusedItemId(ClientScriptState state, int dummy) {
        // Pushes -1 when getFlag returns null; otherwise it calls getFlag a second time and pushes
        // that flag's code times a constant.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptInfo.uiRenderer.getFlag(-569437542) == null ? -1 : ScriptInfo.uiRenderer.getFlag(2013718338).code * 1997780315;
    }

    static final void setToggle(ClientScriptState state, int dummy) {
        // Reads two adjacent ints at the new top: an index where 0, 1 or 2 selects flagValueA, B
        // or C, and a value that enables only when exactly 1, so 2 disables. Any other index
        // throws RuntimeException after the stack size has already been lowered.
        state.intStackSize -= 402182018;
        int index = state.intStack[state.intStackSize * -40654783];
        boolean enabled = state.intStack[-40654783 * state.intStackSize + 1] == 1;
        if (index == 0) {
            AudioOptions.flagValueA = enabled;
        } else if (1 == index) {
            AudioOptions.flagValueB = enabled;
        } else {
            if (index != 2) {
                throw new RuntimeException();
            }
            AudioOptions.flagValueC = enabled;
        }
    }

    static final void runDrawSprite(ClientScriptState state, int dummy) {
        state.intStackSize -= 603273027;
        // Passes the two ints at the new stack top to handleWidgetClick, with 4 and an empty
        // string.
        ArchiveLoader.handleWidgetClick(4, state.intStack[state.intStackSize * -40654783], state.intStack[-40654783 * state.intStackSize + 1], "", 2075071464);
    }

    static final void runBroadcastMessage(ClientScriptState state, int dummy) {
        // Java evaluates arguments left to right, so the string leaves the object stack before the
        // int is read, and the flag is true only for 1.
        BroadcastChannel.send((String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1, (byte)84);
    }

    static byte[] readFileBytes(File file, int length, short dummy) {
        byte[] data;
        try {
            // A negative length throws NegativeArraySizeException, which the IOException handler
            // does not catch; a length of 0 allocates an empty array before the read.
            data = new byte[length];
            ChunkIndex.readFileInto(file, data, length, (byte)-11);
        }
        catch (IOException exception) {
            return null;
        }
        return data;
    }
}
