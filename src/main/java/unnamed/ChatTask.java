/*
 * Decodes a slot index, a string and two coordinates from a packet. On apply, begin or end it sets
 * that text at those coordinates on a child of the indexed ClientStateManager.slots entry. Two
 * static helpers sit alongside: sendChatMessage builds and queues an outgoing packet carrying two
 * null-terminated strings, and pushFlagFromPool turns an item's hasShadow flag into an int on a
 * script stack.
 */
package unnamed;

public class ChatTask extends BaseWidget {

    String text;
    int slotIndex;
    int x;
    int y;
    static SpriteDecoder spriteDecoder;
    public static Sprite sprite;

    /**
     * x is read as a full int, but y only as an unsigned short, so y starts in 0–65535 before it
     * is scaled.
     */
    ChatTask(PacketBuffer buffer) {
        super(buffer);
        this.slotIndex = buffer.readUnsignedShort((byte) -29) * -694497953;
        this.text = buffer.readString((byte) 126);
        this.x = buffer.readInt((byte) -34) * 1528161891;
        this.y = buffer.readUnsignedShort((byte) -63) * 1009744845;
    }

    @Override
    public void apply(int ignored) {
        // The same setText call runs in all three hooks with a fixed 0 between the two
        // coordinates, so repeating a hook rewrites the same text instead of adding to it.
        ClientStateManager.slots[174640799 * slotIndex].getChild(1915894306).setText(text, x * -1072182453, 0, -168171259 * y, (byte) 43);

    }

    @Override
    public void begin() {
        ClientStateManager.slots[174640799 * slotIndex].getChild(-666737805).setText(text, x * -1072182453, 0, -168171259 * y, (byte) 43);

    }

    @Override
    public void end() {
        ClientStateManager.slots[174640799 * slotIndex].getChild(-97321434).setText(text, x * -1072182453, 0, -168171259 * y, (byte) 43);
    }

    /**
     * name is never shortened; only message is. The leading length byte is the sum of
     * getNullTerminatedLength for both strings, and it is computed after truncation so it matches
     * the strings written after it. The packet is created with writer.outKeys and queued on that
     * same writer.
     */
    public static final void sendChatMessage(String name, String message, int ignored) {
        PacketSender writer = ResourceEntry.getActiveView((byte) 8);
        SceneBuilder packet = ModelCacheImpl.createStateNode(OpcodeTable.opcode, writer.outKeys, 852043838);
        // the second string is cut to at most 30 characters
        if (message.length() > 30) {
            message = message.substring(0, 30);
        }
        packet.buffer.writeByte(CachedDefinitionLoader.getNullTerminatedLength(name, (byte) -105) + CachedDefinitionLoader.getNullTerminatedLength(message, (byte) -48), (byte) 39);
        packet.buffer.writeCString(name, -1054474757);
        packet.buffer.writeCString(message, -1054474757);
        writer.queuePacket(packet, (byte) 64);
    }
    /**
     * Pops an item id and pushes 1 or 0 for its hasShadow flag, so the stack depth ends unchanged.
     * The record is cast to ItemComposition.
     */
    static final void pushFlagFromPool(ClientScriptState state, int ignored) {
        // The pop and the push move the stack size by the same step, so the flag overwrites the
        // slot the id was read from.
        int handle = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        ItemComposition holder = (ItemComposition) FileCache.lookup.getRecord(handle, 144464061);
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = holder.hasShadow ? 1 : 0;
    }
}
