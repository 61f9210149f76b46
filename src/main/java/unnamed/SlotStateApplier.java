/*
 * Each instance is read from a Buffer: first an unsigned-short slot index, then a byte that gives
 * the enabled flag. The instance then pushes that flag into a Layout child from any of its three
 * callbacks. The static script ops pop their arguments from ClientScriptState: two look up a
 * definition and its argument group, one checks a slot range, and one pushes a slot value whose
 * stack depends on its type. sendStateUpdate queues one packet carrying the server change count.
 */
package unnamed;

/**
 * Applies one slot's enabled flag to a layout. onTick, onStart and onEnd run identical
 * steps, so a change to one should be made to all three.
 */
public class SlotStateApplier implements SearchIndexCallback {
    StoreSize owner;
    boolean enabled;
    int slotIndex;

    @Override
    public void onTick(Layout searchIndex, byte unused) {
        // The child's state is set first and the child is looked up afterwards, so getBaseKey runs
        // on the updated child.
        searchIndex.setChildState(this.slotIndex * -221431213, this.enabled, 1495845336);
        ObjectDef entry = searchIndex.getChild(-221431213 * this.slotIndex, -1847020485);
        entry.getBaseKey(-35354981);
    }

    @Override
    public void onStart(Layout searchIndex) {
        searchIndex.setChildState(this.slotIndex * -221431213, this.enabled, 1495845336);
        ObjectDef entry = searchIndex.getChild(-221431213 * this.slotIndex, -1844532993);
        entry.getBaseKey(-35354981);
    }

    @Override
    public void onEnd(Layout searchIndex) {
        searchIndex.setChildState(this.slotIndex * -221431213, this.enabled, 1495845336);
        ObjectDef entry = searchIndex.getChild(-221431213 * this.slotIndex, -1988974151);
        entry.getBaseKey(-35354981);
    }

    SlotStateApplier(StoreSize storeSize, Buffer buffer) {
        owner = storeSize;
        // The slot is read before the flag; the two reads must stay in this order to match the
        // buffer layout.
        int slot = buffer.getUnsignedShort((byte) -43);
        slotIndex = slot * -72410661;
        boolean isEnabled;
        // Only the byte value 1 enables the slot; every other value leaves it disabled.
        if (buffer.getUnsignedByte(-1270517008) == 1) {
            isEnabled = true;
        } else {
            isEnabled = false;
        }
        enabled = isEnabled;
    }

    static final void runCapabilityOp(ClientScriptState state, int unused) {
        state.intStackSize -= 201091009;
        int intStack = state.intStack[state.intStackSize * -40654783];
        ObjectDefinition scriptVar = ComponentLoader.findBlock(intStack, (short) -13423);
        // As in runFindOp, the upper 16 bits of the popped id choose the argument group.
        ScriptVarGroup group = ScriptVarRegistry.argTypes[intStack >> 16];
        WebcamPropertyKind.dispatchCapabilityEvent(scriptVar, group, state, -144713524);
    }

    static final void runVibrato(ClientScriptState state, byte unused) {
        state.intStackSize -= 201091009;
        int scriptVarId = state.intStack[state.intStackSize * -40654783];
        ObjectDefinition scriptVar = ComponentLoader.findBlock(scriptVarId, (short) -26270);
        ScriptVarGroup group = ScriptVarRegistry.argTypes[scriptVarId >> 16];
        Vibrato.applyDefinitionFromStack(scriptVar, group, false, 1, state, -1678048695);
    }

    static final void setSlotLengthOp(ObjectDefinition block, ClientScriptState state, int unused) {
        state.intStackSize -= 402182018;
        // Two ints are popped: a 1-based slot and a length. Script slots 1 to 10 map to 0 to 9, so
        // 10 is accepted and 11 or 0 throws.
        int slot = state.intStack[state.intStackSize * -40654783] - 1;
        int length = state.intStack[1 + state.intStackSize * -40654783];
        if (slot < 0 || slot > 9) {
            throw new RuntimeException();
        } else {
            BitMask.setSlotLength(block, slot, length, state, -274673463);
        }
    }

    static final void pushEntityValue(ClientScriptState state, short unused) {
        // Three ints are popped: the slot id, a flag where only 1 means a component, and the node
        // id.
        state.intStackSize -= 603273027;
        int slotId = state.intStack[state.intStackSize * -40654783];
        boolean isComponent;
        if (state.intStack[1 + state.intStackSize * -40654783] == 1) {
            isComponent = true;
        } else {
            isComponent = false;
        }
        int nodeId = state.intStack[2 + state.intStackSize * -40654783];
        EntityInfo entity = SearchIndex_holder.searchIndex11703.getSlotEntry(slotId, -1919571061);
        // The entry's slot storage is created on demand, so the reads below always find it
        // present.
        if (entity.getSlot((byte) 1) == null) {
            entity.initSlot(client.pollHandler10824, 214260577);
        }

        if (isComponent) {
            ScriptState2 component = (ScriptState2) NodeTable.nodeTable3995.getNode(nodeId, -1261606810);
            // Type id 1 pushes a long, type id 4 pushes an int, and every other type pushes onto
            // the object stack.
            switch (-1028303007 * component.descriptor.typeInfo.typeId) {
                case 1:
                    state.longStack[(state.longStackSize -= 553619301) * -1188956781 - 1] = entity.getSlot((byte) 1).getLongValue(component.slotIndex * 498910371, 1380432520);
                    break;
                case 4:
                    state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = entity.getSlot((byte) 1).getIntValue(component.slotIndex * 498910371, 1221441710);
                    break;
                default:
                    state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = entity.getSlot((byte) 1).getObjectValue(component.slotIndex * 498910371, 1416211200);
            }
        } else {
            SortUtil sort = (SortUtil) AnimationOpB.sortIndex.getNode(nodeId, 1934231683);
            // For a sort node, the raw int at the sort component's index is mapped through
            // lookupSort, and that result is pushed instead of the raw value.
            int rawValue = entity.getSlot((byte) 1).getIntValue(sort.component3269.index * 498910371, 1221441710);
            int sorted = sort.lookupSort(rawValue, (byte) 4);
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = sorted;
        }

    }

    static void sendStateUpdate(int unused) {
        PacketSender writer = ResourceEntry.getActiveView((byte) 15);
        // The packet is built with the writer's outKeys and carries the change count as one
        // big-endian int before it is queued.
        SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.stateOpcode3914, writer.outKeys, 852043838);
        packet.payloadBuffer2217.putIntBigEndian(client.serverChangeCount * -732402389, (byte) -85);
        writer.queuePacket(packet, (byte) 40);

    }
}
