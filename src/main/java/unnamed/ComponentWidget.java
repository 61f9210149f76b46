/*
 * Forwards animation callbacks to attack effects: each frame or sequence event hands the location,
 * the frame and the stored target walker to EntryCache.sharedBuffer.spawnAttackEffect, each with
 * its own constant. The target is set once in the constructor and read by every callback. Three
 * static helpers serve other callers: one pushes 100 onto a script int stack, one pops a string
 * into an object's text, and one fills a pooled slot.
 */
package unnamed;

public class ComponentWidget extends ControlBase {
    static ArchiveEntry sharedCache;
    /**
     * Walker passed to every effect spawn; in this class only the constructor assigns it.
     */
    BaseWalker target;

    @Override
    void onCycleWrap(LocDefinition loc, int frame) {
        EntryCache.sharedBuffer.spawnAttackEffect(loc, frame, target, 660458703);
    }

    @Override
    void onFrameChanged(LocDefinition loc, int frame, byte tag) {
        try {
            EntryCache.sharedBuffer.spawnAttackEffect(loc, frame, target, 487841535);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alf.s(" + ')');
        }
    }

    @Override
    void onSequenceSet(LocDefinition loc, int frame) {
        EntryCache.sharedBuffer.spawnAttackEffect(loc, frame, target, 289171989);
    }

    @Override
    void onFrameEnter(LocDefinition loc, int frame) {
        EntryCache.sharedBuffer.spawnAttackEffect(loc, frame, target, 755081008);
    }

    /**
     * The loop flag goes to ControlBase; a RuntimeException while storing target is rethrown
     * through ErrorReporter.wrapError with this constructor's tag.
     */
    ComponentWidget(BaseWalker target, boolean loop) {
        super(loop);
        try {
            this.target = target;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alf.<init>(" + ')');
        }
    }

    @Override
    void onSequenceLoad(LocDefinition loc, int frame) {
        EntryCache.sharedBuffer.spawnAttackEffect(loc, frame, target, 1722140514);
    }

    @Override
    void onFrameExit(LocDefinition loc, int frame) {
        EntryCache.sharedBuffer.spawnAttackEffect(loc, frame, target, 890412080);
    }

    static final void pushConstant100(ClientScriptState state, int dummy) {
        try {
            // Grows the scaled stack size first, then writes 100 into the slot that the derived
            // top index names.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 100;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alf.awx(" + ')');
        }
    }

    static final void applyScriptName(ObjectDefinition def, ComponentTable table, ClientScriptState state, int dummy) {
        try {
            // Pops by shrinking the scaled size and reading the slot it then names; a null value
            // makes the equals call throw, and that error is wrapped below.
            String script = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            if (!script.equals(def.text)) {
                def.text = script;
                // Only a changed text reaches markSoundSlot, so setting the same string twice does
                // nothing the second time.
                CachedArchive.markSoundSlot(def, (short) 492);
            }
            if (741091239 * def.childIndex == -1 && !table.shared) {
                PooledItem.scheduleType3(-612115075 * def.id);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alf.ef(" + ')');
        }
    }

    static void setupSlot(int index, int primary, int secondary, byte dummy) {
        try {
            // Reuses or creates the pooled item for 11 and index, marks it used, then stores both
            // values in scaled form.
            PooledItem allocator = ConfigException.getOrCreate(11, index);
            allocator.markUsed(-1771557268);
            allocator.primary = primary * -1631067631;
            allocator.extraA = secondary * 787706703;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alf.av(" + ')');
        }
    }
}
