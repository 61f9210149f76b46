/*
 * Adapts two data sources to the FrameHeader, AnimationState and ValueMapper interfaces. Per-index
 * getters delegate to one of four ExperienceCounter queries, entry lookups go to sourceTable or
 * entryStore, and measuring and key resolution go to a per-instance DefaultedValueStore. Several
 * getters choose LimitMode.MODE_UNCAPPED or MODE_CHECK from client.lowMemory on each call. Three
 * static routines sit alongside: one reads a value from the script stack to lay out a block, one
 * advances an entity's navigator, attack slots, main sequence and animation slots by one tick, and
 * one writes a LoginSession value onto the script stack.
 */
package unnamed;

/**
 * Answers slot queries from an ExperienceCounter array, and answers entry lookups for
 * ComponentKey.DEFAULT only, from sourceTable and entryStore.
 */
public class writeVarUpdates implements FrameHeader, AnimationState, ValueMapper
{
    /**
     * Length is set by the constructor's size argument and elements start null, so an index must
     * be filled before a getter reads it; an index outside 0..size-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    final ExperienceCounter[] slots;
    /**
     * measure, compareEntries, resolveKey and resolveIndex all delegate to this store.
     */
    public final DefaultedValueStore lookup;
    final MapBackedWidget entryStore;
    final EntryCache sourceTable;
    
    /**
     * getSlotState, getSlotFlags, getSlotHeight and getSlotDepth all return the slot's
     * getTargetXp; only the wrapped variants route RuntimeExceptions through ErrorReporter.
     */
    public int getSlotState(final int index)
    {
        return this.slots[index].getTargetXp(-1253780131);
    }
    
    @Override
    public PacketInfo lookupRange(final ComponentKey context, final int id, final int check)
    {
        try
        {
            // Identity comparison: any context other than the DEFAULT constant, null included,
            // yields null without touching sourceTable; lookupSecondary, lookupAt and
            // lookupPrimary follow the same rule.
            if (ComponentKey.DEFAULT != context)
            {
                return null;
            }
            // The cast throws ClassCastException if the table holds another type; a null entry
            // passes through as null.
            return (PacketInfo)this.sourceTable.fetchEntry(id, -930588043);
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.v(" + ')');
        }
    }
    
    public int getSlotFlags(final int index, final byte check)
    {
        try
        {
            return this.slots[index].getTargetXp(-365647381);
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.e(" + ')');
        }
    }
    
    /**
     * Both sources are stored as given, with no null check.
     */
    public writeVarUpdates(final EntryCache sourceTable, final MapBackedWidget entryStore, final int size)
    {
        try
        {
            this.slots = new ExperienceCounter[size];
            this.lookup = new DefaultedValueStore();
            this.sourceTable = sourceTable;
            this.entryStore = entryStore;
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.<init>(" + ')');
        }
    }
    
    /**
     * getSlotCount, getSlotWidth, getSlotX and getSlotY return getBaseLevel, while getSlotLimit,
     * getSlotZ and getSlotMask return getLevelAt.
     */
    public int getSlotCount(final int index, final int check)
    {
        try
        {
            return this.slots[index].getBaseLevel((short)-11053);
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.o(" + ')');
        }
    }
    
    public int getSlotLimit(final int index, final int check)
    {
        try
        {
            return this.slots[index].getLevelAt(43892175);
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.l(" + ')');
        }
    }
    
    @Override
    public int measure(final PacketInfo info)
    {
        return this.lookup.measureEntry(info, -985918589);
    }
    
    public int getSlotIndex(final int index, final byte check)
    {
        try
        {
            // The clock source follows client.lowMemory at the time of each call, so the
            // result can change when that flag flips.
            return this.slots[index].getCappedXpAt(client.lowMemory ? LimitMode.MODE_UNCAPPED : LimitMode.MODE_CHECK, -1756796963);
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.p(" + ')');
        }
    }
    
    @Override
    public int compareEntries(final PacketInfo info, final int check)
    {
        try
        {
            return this.lookup.measureEntry(info, 1930701026);
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.k(" + ')');
        }
    }
    
    @Override
    public int resolveKey(final ProtocolDecoder decoder, final byte check)
    {
        try
        {
            return this.lookup.resolveEntryKey(decoder, (byte)(-4));
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.n(" + ')');
        }
    }
    
    public int getSlotWidth(final int index)
    {
        return this.slots[index].getBaseLevel((short)(-24108));
    }
    
    public int getSlotHeight(final int index)
    {
        return this.slots[index].getTargetXp(-1983159966);
    }
    
    public int getSlotDepth(final int index)
    {
        return this.slots[index].getTargetXp(-312729629);
    }
    
    public int getSlotOffset(final int index)
    {
        return this.slots[index].getCappedXpAt(client.lowMemory ? LimitMode.MODE_UNCAPPED : LimitMode.MODE_CHECK, -1665351217);
    }
    
    @Override
    public int mapValue(final int index)
    {
        // mapValue and combine read getClampedLevel, and getSlotIndex and getSlotOffset read
        // getCappedXpAt; all four pass MODE_UNCAPPED when lowMemory is true and MODE_CHECK
        // otherwise.
        return this.slots[index].getClampedLevel(client.lowMemory ? LimitMode.MODE_UNCAPPED : LimitMode.MODE_CHECK, (byte)98);
    }
    
    public int getSlotX(final int index)
    {
        return this.slots[index].getBaseLevel((short)(-25116));
    }
    
    public int getSlotY(final int index)
    {
        return this.slots[index].getBaseLevel((short)(-30449));
    }
    
    @Override
    public ProtocolDecoder getLocation(final int id, final int check)
    {
        try
        {
            // Unlike the lookup methods, the context is checked after fetching; a null element
            // throws NullPointerException at decoder.component, which the catch wraps.
            final ProtocolDecoder decoder = (ProtocolDecoder)this.entryStore.fetchElement(id, 577731189);
            if (decoder.component.context != ComponentKey.DEFAULT)
            {
                return null;
            }
            return decoder;
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.j(" + ')');
        }
    }
    
    public int getSlotZ(final int index)
    {
        return this.slots[index].getLevelAt(43892175);
    }
    
    public int getSlotMask(final int index)
    {
        return this.slots[index].getLevelAt(43892175);
    }
    
    @Override
    public PacketInfo lookupSecondary(final ComponentKey context, final int id)
    {
        if (ComponentKey.DEFAULT != context)
        {
            return null;
        }
        return (PacketInfo)this.sourceTable.fetchEntry(id, 616455200);
    }
    
    @Override
    public int combine(final int index, final int check)
    {
        try
        {
            return this.slots[index].getClampedLevel(client.lowMemory ? LimitMode.MODE_UNCAPPED : LimitMode.MODE_CHECK, (byte)29);
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.a(" + ')');
        }
    }
    
    @Override
    public PacketInfo lookupAt(final ComponentKey context, final int id)
    {
        if (ComponentKey.DEFAULT != context)
        {
            return null;
        }
        return (PacketInfo)this.sourceTable.fetchEntry(id, 1739854174);
    }
    
    @Override
    public PacketInfo lookupPrimary(final ComponentKey context, final int id)
    {
        if (ComponentKey.DEFAULT != context)
        {
            return null;
        }
        return (PacketInfo)this.sourceTable.fetchEntry(id, -1782581917);
    }
    
    @Override
    public int resolveIndex(final ProtocolDecoder decoder)
    {
        return this.lookup.resolveEntryKey(decoder, (byte)(-115));
    }
    
    static final void executeScript(final ClientScriptState state, final byte check)
    {
        try
        {
            // The subtraction updates the stored intStackSize, and its scaled result is the index
            // read.
            final int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // value picks the block through ComponentLoader.findBlock and, by its upper 16 bits,
            // the sceneItems entry; for value 0x00030005 that entry is sceneItems[3].
            RangeBounds.applyLayout(ComponentLoader.findBlock(value, (short)(-32094)), PendingMessage.sceneItems[value >> 16], state, (byte)(-31));
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.lh(" + ')');
        }
    }
    
    static final void updateTasks(final SceneActor entity, final int check)
    {
        try
        {
            final GuardedDispatcher dispatcher = entity.navigator;
            // The three checks run left to right and stop at the first failure; enabled then takes
            // a fresh isAvailable result, and dispatchPending runs whether or not enabled was set.
            if (dispatcher.isAvailable(728506944) && dispatcher.hasCapacity(1, -526363808) && dispatcher.isReadyToFire(850031821))
            {
                if (dispatcher.enabled)
                {
                    dispatcher.dispatchSequence(entity.getSequence(-1758978937).getIndex((byte)27), false, true, (byte)0);
                    dispatcher.enabled = dispatcher.isAvailable(1416583912);
                }
                dispatcher.dispatchPending(-1788407906);
            }
            for (int i = 0; i < entity.attackSlots.length; ++i)
            {
                // Slots whose scaled slotId equals -1 are skipped entirely.
                if (entity.attackSlots[i].slotId * 1275557173 != -1)
                {
                    final ControlBase control = entity.attackSlots[i].control;
                    if (control.hasDelay(255984540))
                    {
                        final CanvasHolder model = (CanvasHolder)ClientStateHolder.menuPanel.getRecord(1275557173 * entity.attackSlots[i].slotId, 106557962);
                        final LocDefinition definition = control.getSequenceAt(1571187703);
                        // Reached only for a model that casts shadow and a control with a delay;
                        // when pendingMoves is above zero, scaled posX is at most
                        // client.displayLimit and scaled posY is below it, ambientState 3 stops
                        // the sequence and clears the slot, and ambientState 1 leaves the slot
                        // untouched this tick.
                        if (model.castsShadow)
                        {
                            if (3 == -69637687 * definition.ambientState)
                            {
                                if (entity.pendingMoves * -1291273367 > 0 && 2119338805 * entity.posX <= client.displayLimit && 326817403 * entity.posY < client.displayLimit)
                                {
                                    control.startSequenceStill(-1, (byte)11);
                                    // Assigns the same fixed constant used after an ended sequence
                                    // below; continue skips the advance step.
                                    entity.attackSlots[i].slotId = -1804399901;
                                    continue;
                                }
                            }
                            else if (1 == -69637687 * definition.ambientState && entity.pendingMoves * -1291273367 > 0 && entity.posX * 2119338805 <= client.displayLimit && entity.posY * 326817403 < client.displayLimit)
                            {
                                continue;
                            }
                        }
                    }
                    // Advances one step; only when that reports true and the sequence has ended is
                    // the control stopped with -1 and the slot cleared.
                    if (control.advance(1, -1883893834))
                    {
                        if (!control.isEnded(777519886))
                        {
                            continue;
                        }
                        control.startSequenceStill(-1, (byte)12);
                        entity.attackSlots[i].slotId = -1804399901;
                    }
                }
            }
            final ControlBase mainControl = entity.mainControl;
            mainSequence:
            {
                // The main control follows the same ambientState rules: state 3 under the move
                // condition clears pendingTarget and stops, state 1 sets delay 1 and skips
                // advancing or sets delay 0 and falls through; break mainSequence leaves the block
                // without advancing.
                if (mainControl.isSequenceAvailable(1876567925))
                {
                    final LocDefinition definition = mainControl.getSequenceAt(1520455704);
                    if (definition.ambientState * -69637687 == 3)
                    {
                        if (entity.pendingMoves * -1291273367 > 0 && entity.posX * 2119338805 <= client.displayLimit && 326817403 * entity.posY < client.displayLimit)
                        {
                            entity.pendingTarget = null;
                            mainControl.startSequenceStill(-1, (byte)27);
                            break mainSequence;
                        }
                    }
                    else if (definition.ambientState * -69637687 == 1)
                    {
                        if (entity.pendingMoves * -1291273367 > 0 && 2119338805 * entity.posX <= client.displayLimit && entity.posY * 326817403 < client.displayLimit)
                        {
                            mainControl.setDelay(1, (byte)38);
                            break mainSequence;
                        }
                        mainControl.setDelay(0, (byte)38);
                    }
                    // Any other ambientState also ends up here, and an ended sequence clears
                    // pendingTarget just as the state 3 case does.
                    if (mainControl.advance(1, -1332346877) && mainControl.isEnded(1410511885))
                    {
                        entity.pendingTarget = null;
                        mainControl.startSequenceStill(-1, (byte)(-30));
                    }
                }
            }
            for (int i = 0; i < entity.animSlots.length; ++i)
            {
                final SceneNode node = entity.animSlots[i];
                if (node != null)
                {
                    // A node with a positive scaled count only has its count reduced this tick,
                    // through the alias sceneNode, which is the same object; otherwise the slot is
                    // nulled once checkReady and isDone both hold.
                    if (node.count * 1508236985 > 0)
                    {
                        final SceneNode sceneNode = node;
                        sceneNode.count -= 900384649;
                    }
                    else if (node.checkReady(1, -1823522682))
                    {
                        if (!node.isDone(1170994779))
                        {
                            continue;
                        }
                        entity.animSlots[i] = null;
                    }
                }
            }
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.hr(" + ')');
        }
    }
    
    static final void pushBuildNumber(final ClientScriptState state, final int check)
    {
        try
        {
            // Increases the stored intStackSize and writes the scaled LoginSession.receivedBytes
            // at the index one below the new scaled size.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1648965961 * LoginSession.receivedBytes;
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "ah.amp(" + ')');
        }
    }
}
