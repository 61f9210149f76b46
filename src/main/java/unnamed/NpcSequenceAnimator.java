/*
 * Passes an NPC's sequence callbacks from ControlBase into the shared IndexCache.sequenceQueue,
 * enqueuing the config and id together with this NPC. All six callbacks use the same gate. With
 * checkEnabled false they always enqueue. With it true they enqueue only when the NPC's animator
 * reports no available sequence or reports a delay. The class also carries two script handlers
 * that work on the int stack.
 */
package unnamed;

public class NpcSequenceAnimator extends ControlBase {
    NpcEntity npc;
    // When set, sequences are only queued if the NPC's own animator is not ready or is locked.
    public boolean checkEnabled = false;

    @Override
    void onSequenceSet(LocDefinition config, int idleSequenceId) {
        // This is the positive form of the gate, which the later callbacks write as an early
        // return.
        if (!this.checkEnabled || !this.npc.animator.isSequenceAvailable(1485857752) || this.npc.animator.hasDelay(255984540)) {
            IndexCache.sequenceQueue.enqueue(config, idleSequenceId, this.npc, 877481786);
        }
    }

    @Override
    void onFrameChanged(LocDefinition flags, int seqId, byte


                   startMode) {
        if (!this.checkEnabled || !this.npc.animator.isSequenceAvailable(182267675) || this.npc.animator.hasDelay(255984540)) {
            IndexCache.sequenceQueue.enqueue(flags, seqId, this.npc, 1555961050);
        }
    }

    @Override
    void onFrameExit(LocDefinition config, int seqId) {
        // This is the same gate as onSequenceSet, written as an early return. While checking is on, a
        // ready, unlocked animator makes the request a no-op.
        if (this.checkEnabled && this.npc.animator.isSequenceAvailable(
                1269475470) && !this.npc.animator.hasDelay(255984540)) {
            return;
        }
        IndexCache.sequenceQueue.enqueue(config, seqId, this.npc, 1677900309);
    }

    /**
     * The flag goes to ControlBase unchanged. checkEnabled always starts false.
     */
    NpcSequenceAnimator(NpcEntity npc, boolean flag) {
        super(flag);
        this.npc = npc;
    }

    @Override
    void onCycleWrap(LocDefinition config, int id) {
        if (this.checkEnabled && this.npc.animator.isSequenceAvailable(1269475470) && !this.npc.animator.hasDelay(255984540)) {
            return;
        }
        IndexCache.sequenceQueue.enqueue(config, id, this.npc, 707196263);
    }

    @Override
    void onFrameEnter(LocDefinition flags, int mapping) {
        if (this.checkEnabled && this.npc.animator.isSequenceAvailable(4384321) && !this.npc.animator.hasDelay(255984540)) {
            return;
        }
        IndexCache.sequenceQueue.enqueue(flags, mapping, this.npc, 2126618964);
    }

    @Override
    void onSequenceLoad(LocDefinition config, int priority) {
        if (this.checkEnabled && this.npc.animator.isSequenceAvailable(2028058026) && !this.npc.animator.hasDelay(255984540)) {
            return;
        }
        IndexCache.sequenceQueue.enqueue(config, priority, this.npc, 388853010);
    }

    // Pops two ints from the script stack and pushes one result.
    static final void executeStringCharAt(ClientScriptState state, byte dummy) {
        state.intStackSize -= 402182018;
        // The font id sits in the lower popped slot and the character code in the slot above it.
        int fontId = state.intStack[state.intStackSize * -40654783];
        int asciiCode = state.intStack[state.intStackSize * -40654783 + 1];
        // A code of -1 is pushed back as -1 without any font lookup.
        if (asciiCode == -1) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigReader.fontTable.lookupFont(
                    fontId, -1773437226).charValue(
                    (char) asciiCode, -988897809);
        }
    }

    static final void executeInvokeHandler(ClientScriptState state, int id) {
        // One packed int is popped. The full value locates the block, and its upper 16 bits
        // (packed >> 16) pick the handler. For example, 0x00030005 selects handlerArray[3].
        int packed = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        IntLookup.invoke(ComponentLoader.findBlock(packed, (short) -5549), ClientTaskSub20.handlerArray[packed
                >> 16], state, -201782472);
    }
}
