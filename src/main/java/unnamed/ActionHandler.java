/*
 * Defines a fixed BankSet answer plus a group of client script ops that share one
 * ClientScriptState stack. Every bank getter returns MovementFlags.BRIDGE, and the constructor
 * only stores its arguments. The static ops each take their input from state.intStack, and most of
 * them write a result back. opSetState and opGetStateValue work on the spriteId of an
 * ObjectDefinition. opSetFlag and opSetState call CachedArchive.markSoundSlot after they change a
 * block.
 */
package unnamed;

/**
 * Supplies MovementFlags.BRIDGE for every bank lookup, so all instances report the same type
 * whatever their field values.
 */
public class ActionHandler implements BankSet {
    public static final int STATE_IDLE = 0;
    public static final int STATE_WALK = 1;
    public static final int STATE_RUN = 2;
    public LayoutAlign sceneNode;
    public int priority;
    public int startX;
    public int startY;
    public int endX;
    public Alignment entity;
    public int speed;

    @Override
    public MovementFlags getDefaultBank() {
        return MovementFlags.BRIDGE;
    }

    @Override
    public MovementFlags getBankAt(int index) {
        return MovementFlags.BRIDGE;
    }

    @Override
    public MovementFlags getFxBank() {
        return MovementFlags.BRIDGE;
    }

    @Override
    public MovementFlags getMuteBank() {
        return MovementFlags.BRIDGE;
    }

    @Override
    public MovementFlags getLoopBank() {
        return MovementFlags.BRIDGE;
    }

    @Override
    public MovementFlags getMusicBank() {
        return MovementFlags.BRIDGE;
    }

    /**
     * The int arguments are stored multiplied by fixed constants rather than as passed, while
     * sceneNode and entity are stored as given.
     */
    ActionHandler(LayoutAlign sceneNode, Alignment entity, int startX, int startY, int endX, int speed, int priority) {
        this.sceneNode = sceneNode;
        this.entity = entity;
        this.startX = startX * 558130995;
        this.startY = startY * 573915645;
        this.endX = 1814494769 * endX;
        this.speed = speed * -1603223121;
        this.priority = -318342573 * priority;
    }

    @Override
    public MovementFlags getBank() {
        return MovementFlags.BRIDGE;
    }

    public static void queueAction(ComponentKind valueType, int x, int y, int z) {
        // The z argument is never used; only valueType, x, y and a frame from
        // FrameKind.acquireFrame reach runScript.
        InterfaceBuilder.runScript(valueType, x, y, FrameKind.acquireFrame(-411494510), (byte) 42);
    }

    static final void opSetFlag(ObjectDefinition block, ComponentTable operand, ClientScriptState state, int dummy) {
        // Each op adjusts intStackSize and indexes intStack with the same constant pair, so keep
        // the pair unchanged or the ops stop agreeing on the stack position. flagged becomes true
        // only when the value read is exactly 1, and any other value, 0 or 2 included, clears it.
        block.flagged = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
        CachedArchive.markSoundSlot(block, (short) 492);
    }

    static final void opGetIdOfTarget(ClientScriptState state, short dummy) {
        AnimSequence entry = AudioOptions.findSceneById(state.intStack[(state.intStackSize -= 201091009) * -40654783]);
        // An id with no matching scene pushes 0 in place of a width.
        if (null == entry) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = entry.width * -64034633;
        }
    }

    static final void opPushZero(ClientScriptState state, int dummy) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
    }

    static final void opSetState(ObjectDefinition block, ComponentTable operand, ClientScriptState state, int dummy) {
        int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // The item id is cleared to -1 on every call, even when the value is unchanged.
        block.itemId = 1366579513;
        // markSoundSlot runs only when the new value differs from the stored spriteId, so setting
        // the same value twice marks the slot once.
        if (block.spriteId * -899572795 != value) {
            block.spriteId = 225258253 * value;
            CachedArchive.markSoundSlot(block, (short) 492);
        }

        // applyInterfaceState runs only when childIndex reads as -1 and the operand table is not
        // shared.
        if (741091239 * block.childIndex == -1 && !operand.shared) {
            RenderMode2.applyInterfaceState(-612115075 * block.id, (byte) 15);
        }

    }

    static final void opGetStateValue(ClientScriptState state, int dummy) {
        ObjectDefinition block = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -21891);
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = block.spriteId * -899572795;
    }

    public static void setDefaultSpeed(int speed, int dummy) {
        // Zero and negative speeds fall back to defaultLevelRaw, and a speed of 1 or more is used
        // directly, each times its constant.
        if (speed < 1) {
            AudioOptions.defaultScale = AudioOptions.defaultLevelRaw * -1654821175;
        } else {
            AudioOptions.defaultScale = -537253913 * speed;
        }

    }
}
