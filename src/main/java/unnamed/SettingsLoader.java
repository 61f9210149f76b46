/*
 * Reads the settings file from a GroupCache and decodes it as an opcode stream that can carry one
 * matcher. The constructor fetches the file by the SETTINGS tag and, when it exists, parses it
 * with readEntries. readFields, readBody and readTrailer contain the same loop. The static helpers
 * work on script stacks, and sendPacketItem sends through the connection chosen by
 * ResourceEntry.getActiveView.
 */
package unnamed;

public class SettingsLoader
{

    /**
     * Null when the file is missing or has no opcode 1; a repeated opcode 1 overwrites the earlier
     * matcher.
     */
    public IdMatchPredicate settingsNode;

    public SettingsLoader(GroupCache requirement)
    {
        byte[] bs = requirement.readOnlyFile(ColourTag.SETTINGS.id * 1674334201, -343202637);
        if (bs != null) {
            readEntries(new PacketBuffer(bs), (byte) -66);
        }
    }

    void readEntries(PacketBuffer sub, byte b)
    {
        // Only opcode 0 ends the loop. Other unknown opcodes read nothing further, so the next
        // byte is taken as the next opcode. For example, the bytes 1, matcher, 0 set settingsNode
        // and return.
        while (true) {
            int opcode = sub.readUnsignedByte(-1423939288);
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                settingsNode = PacketSender.readMatcher(sub, 1817345153);
            }
        }
    }

    void readFields(PacketBuffer sub)
    {
        while (true) {
            int opcode = sub.readUnsignedByte(-1520190126);
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                settingsNode = PacketSender.readMatcher(sub, 613492471);
            }
        }
    }

    void readBody(PacketBuffer sub)
    {
        while (true) {
            int opcode = sub.readUnsignedByte(-1550931525);
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                settingsNode = PacketSender.readMatcher(sub, -1331739690);
            }
        }
    }

    void readTrailer(PacketBuffer sub)
    {
        while (true) {
            int opcode = sub.readUnsignedByte(-1585068026);
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                settingsNode = PacketSender.readMatcher(sub, -557375748);
            }
        }
    }

    static void testTypeMatch(ClientScriptState state, int unused)
    {
        // Replaces the top int, a config id, with 1 or 0 depending on whether that config meets
        // all requirements; the stack depth is unchanged.
        state.intStack[state.intStackSize * -40654783 - 1] = ((ConfigDefinition) SwitchState.loader.getRecord(state.intStack[state.intStackSize
                * -40654783 - 1], -708628785)).meetsAllRequirements(MapScene.sharedBuffer, (byte) 3) ? 1 : 0;
    }

    static final void executeWidgetOp(ClientScriptState state, byte b) {

        int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        ScaleCurve.apply(ComponentLoader.findBlock(id, (short) -9886), PendingMessage.sceneItems[id >> 16], state,
                671490872);
    }

    static final void pushPlayerName(ClientScriptState state, int unused) {
        // Pops an index and pushes the ignore entry's name. An empty string is pushed when the
        // friend list state is 0 or the index is at or past the ignore count.
        int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];

        if (0 != 1889737585 * client.friendListState && index < 1927772793 * client.ignoreCount) {
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = client.ignores[index].name;
        } else {
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
        }
    }

    // sends packet item id
    static final void sendPacketItem(ClientScriptState state, int unused) {

        // Pops an item id and queues a SEND_ITEM packet carrying it as a byte, built with the
        // chosen connection's outKeys.
        int itemId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        PacketSender writer = ResourceEntry.getActiveView((byte) 75);
        SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.SEND_ITEM, writer.outKeys, 852043838);
        packet.buffer.writeByte(itemId, (byte) 33);
        writer.queuePacket(packet, (byte) 80);
    }
}
