/*
 * Adapts per-slot ExperienceCounter entries and two Archive record sources to the SceneLookup,
 * Resolver and ValueMapper interfaces. Slot getters delegate straight to counters, and component
 * measures and key resolution go through valueStore. The capped and clamped reads pick
 * LimitMode.MODE_UNCAPPED when client.altVariantEnabled is set and MODE_CHECK otherwise. The same
 * file holds static script handlers and a per-tick update that advances an actor's navigator,
 * attack slots, main control and scene nodes in that order.
 */
package unnamed;

/**
 * Per-slot counters plus an expiring value store. Lookups that take a ComponentKey only answer
 * for ComponentKey.DEFAULT, and slot getters index counters directly, so an index must lie in
 * 0..count-1 and its slot must be filled before it is read.
 */
public class SlotTable implements SceneLookup, Resolver, ValueMapper {
    ExperienceCounter[] counters;
    public DefaultedValueStore valueStore;
    Archive slotSource;
    Archive nodeSource;

    public int getSlotValueA(int index) {
        return this.counters[index].getTargetXp(-1253780131);
    }

    @Override
    public ScriptState2 lookupRange(ComponentKey type, int index, int unused) {
        if (ComponentKey.DEFAULT != type) {
            return null;
        }
        return (ScriptState2) this.nodeSource.getRecord(index, -930588043);
    }

    public int getSlotValueB(int index, byte unused) {
        return this.counters[index].getTargetXp(-365647381);
    }

    public SlotTable(Archive nodeSource, Archive slotSource, int count) {
        // The array is sized to count but every entry starts null, and both archives are kept by
        // reference, so slots must be filled elsewhere before any getter runs.
        this.counters = new ExperienceCounter[count];
        this.valueStore = new DefaultedValueStore();
        this.nodeSource = nodeSource;
        this.slotSource = slotSource;
    }

    public int getSlotCountA(int index, int unused) {
        return this.counters[index].getBaseLevel((short) -11053);
    }

    public int getSlotCountB(int index, int unused) {
        return this.counters[index].getLevelAt(43892175);
    }

    @Override
    public int measure(ScriptState2 component) {
        // Returns the component's int from valueStore; compareEntries below performs the same
        // read.
        return this.valueStore.getIntValue(component, -985918589);
    }

    public int getSlotPrimaryA(int index, byte unused) {
        return this.counters[index].getCappedXpAt(client.altVariantEnabled ? LimitMode.MODE_UNCAPPED : LimitMode.MODE_CHECK, -1756796963);
    }

    @Override
    public int compareEntries(ScriptState2 component, int unused) {
        return this.valueStore.getIntValue(component, 1930701026);
    }

    @Override
    public int resolveKey(ProtocolDecoder entry, byte unused) {
        // Decodes the entry through valueStore, the same read resolveIndex performs.
        return this.valueStore.readEncodedValue(entry, (byte) -4);
    }

    public int getSlotCountC(int index) {
        return this.counters[index].getBaseLevel((short) -24108);
    }

    public int getSlotValueC(int index) {
        return this.counters[index].getTargetXp(-1983159966);
    }

    public int getSlotValueD(int index) {
        return this.counters[index].getTargetXp(-312729629);
    }

    public int getSlotPrimaryB(int index) {
        return this.counters[index].getCappedXpAt(client.altVariantEnabled ? LimitMode.MODE_UNCAPPED : LimitMode.MODE_CHECK, -1665351217);
    }

    @Override
    public int mapValue(int index) {
        // The clamp mode follows the same client flag as the capped reads, so combine gives the
        // same result for a given index.
        return this.counters[index].getClampedLevel(client.altVariantEnabled ? LimitMode.MODE_UNCAPPED : LimitMode.MODE_CHECK, (byte) 98);
    }

    public int getSlotCountD(int index) {
        return this.counters[index].getBaseLevel((short) -25116);
    }

    @Override
    public ProtocolDecoder getLocation(int index, int unused) {
        // The record is fetched first, and the owner test is on its component rather than on an
        // argument, so a record owned by any other key yields null.
        ProtocolDecoder entry = (ProtocolDecoder) this.slotSource.getRecord(index, 577731189);
        if (entry.component.owner != ComponentKey.DEFAULT) {
            return null;
        }
        return entry;
    }

    public int getSlotCountE(int index) {
        return this.counters[index].getLevelAt(43892175);
    }

    public int getSlotCountF(int index) {
        return this.counters[index].getLevelAt(43892175);
    }

    @Override
    public ScriptState2 lookupPrimary(ComponentKey type, int index) {
        if (ComponentKey.DEFAULT != type) {
            return null;
        }
        return (ScriptState2) this.nodeSource.getRecord(index, 616455200);
    }

    @Override
    public int combine(int index, int unused) {
        return this.counters[index].getClampedLevel(client.altVariantEnabled ? LimitMode.MODE_UNCAPPED : LimitMode.MODE_CHECK, (byte) 29);
    }

    @Override
    public ScriptState2 lookupSecondary(ComponentKey type, int index) {
        if (ComponentKey.DEFAULT != type) {
            return null;
        }
        return (ScriptState2) this.nodeSource.getRecord(index, 1739854174);
    }

    @Override
    public ScriptState2 lookupAt(ComponentKey type, int index) {
        if (ComponentKey.DEFAULT != type) {
            return null;
        }
        return (ScriptState2) this.nodeSource.getRecord(index, -1782581917);
    }

    @Override
    public int resolveIndex(ProtocolDecoder entry) {
        return this.valueStore.readEncodedValue(entry, (byte) -115);
    }

    static final void pushSlotLookup(ClientScriptState state, byte unused) {
        // One popped id picks both the block and, through its upper sixteen bits, the sceneItems
        // entry; for example id 0x00030005 uses sceneItems[3].
        int i = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        SlotLookupHandler.handle(ComponentLoader.findBlock(i, (short) -32094), PendingMessage.sceneItems[i >> 16], state,
                (byte) -31);
    }

    /**
     * Advances one tick of every animation queue the actor holds, clearing those that have ended.
     */
    static final void updateSubQueues(SceneActor actor, int unused) {
        GuardedDispatcher mover = actor.navigator;
        // The navigator is touched only when it has a sequence, advances one step and reaches its
        // end; if enabled, it restarts from the actor's sequence pick and stays enabled only if a
        // sequence is then available, and it is stopped either way.
        if (mover.isSequenceAvailable(728506944) && mover.advance(1, -526363808) && mover.isEnded(850031821)) {
            if (mover.enabled) {
                mover.startSequenceFull(actor.getSequence(-1758978937).pickId((byte) 27), false, true,
                        (byte) 0);
                mover.enabled = mover.isSequenceAvailable(1416583912);
            }
            mover.stop(-1788407906);
        }
        // Only attack slots whose decoded sessionState is not -1 are processed.
        for (int i = 0; i < actor.attackSlots.length; i++) {
            if (((actor.attackSlots[i]).sessionState * 1275557173) != -1) {
                ControlBase queue = (actor.attackSlots[i]).player;
                if (queue.hasDelay(255984540)) {
                    CanvasHolder sprite = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(1275557173 * (actor.attackSlots[i]).sessionState, 106557962);
                    LocDefinition config = queue.getSequenceAt(1571187703);
                    // For a shadow-casting sprite on a delayed queue, the same check is made each
                    // time: the idle count is positive, the move has started by client.cycle, and
                    // its end tick has passed. When it holds, state 3 clears the queue and slot,
                    // while state 1 skips advancing, holding the frame.
                    if (sprite.castsShadow) {
                        if (3 == -69637687 * config.ambientState) {
                            if (actor.idleCountB * -1291273367 > 0 && 2119338805 * actor.moveStartTick <= client.cycle && 326817403 * actor.moveEndTick < client.cycle) {
                                queue.startSequenceStill(-1, (byte) 11);
                                (actor.attackSlots[i]).sessionState = -1804399901;
                                continue;
                            }
                        } else if (1 == -69637687 * config.ambientState && -1291273367 * actor.idleCountB > 0 && actor.moveStartTick * 2119338805 <= client.cycle && actor.moveEndTick * 326817403 < client.cycle) {
                            continue;
                        }
                    }
                }
                // Otherwise the queue advances one step and, once ended, is cleared along with the
                // slot's session.
                if (queue.advance(1, -1883893834) && queue.isEnded(777519886)) {
                    queue.startSequenceStill(-1, (byte) 12);
                    (actor.attackSlots[i]).sessionState = -1804399901;
                }
            }
        }
        ControlBase queue = actor.control;
        sequenceUpdate:
        {
            // Under the same idle test, state 3 drops sequenceIds and the sequence, and state 1
            // sets delay 1 and skips advancing. When the test fails, state 1 resets the delay to 0
            // and falls through to the advance.
            if (queue.isSequenceAvailable(1876567925)) {
                LocDefinition config = queue.getSequenceAt(1520455704);
                if (config.ambientState * -69637687 == 3) {
                    if (actor.idleCountB * -1291273367 > 0 && actor.moveStartTick * 2119338805 <= client.cycle && 326817403 * actor.moveEndTick < client.cycle) {
                        actor.sequenceIds = null;
                        queue.startSequenceStill(-1, (byte) 27);
                        break sequenceUpdate;
                    }
                } else if (config.ambientState * -69637687 == 1) {
                    if (actor.idleCountB * -1291273367 > 0 && 2119338805 * actor.moveStartTick <= client.cycle && actor.moveEndTick * 326817403 < client.cycle) {
                        queue.setDelay(1, (byte) 38);
                        break sequenceUpdate;
                    }
                    queue.setDelay(0, (byte) 38);
                }
                if (queue.advance(1, -1332346877) && queue.isEnded(1410511885)) {
                    actor.sequenceIds = null;
                    queue.startSequenceStill(-1, (byte) -30);
                }
            }
        }

        // A node with a positive count only counts down this tick, and it advances once the count
        // reaches zero or less; ended nodes are removed from the array.
        for (int i = 0; i < actor.nodes.length; i++) {
            SceneNode effect = actor.nodes[i];
            if (effect != null) {
                if (effect.count * 1508236985 > 0) {
                    effect.count -= 900384649;
                } else if (effect.advance(1, -1823522682) && effect.isEnded(1170994779)) {
                    actor.nodes[i] = null;
                }
            }
        }
    }

    static final void pushSceneTickCount(ClientScriptState state, int unused) {
        // The stack size grows first, so the value lands in the new top slot.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1648965961 * LoginSession.receivedBytes;
    }
}
