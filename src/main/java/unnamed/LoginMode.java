/*
 * Defines two LoginMode instances with no state and a few static helpers: a script op that reports
 * a channel status, a check for modes 0 to 2, and a sender that builds and queues a chat packet.
 */
package unnamed;

public class LoginMode {
    public static LoginMode FIRST = new LoginMode();

    public static LoginMode SECOND = new LoginMode();

    LoginMode() {
    }

    static final void opCheckLoggedIn(ClientScriptState state, int dummy) {
        int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // When the cached handler is unavailable the op pushes 3 and does not consult the channel,
        // whatever index was read.
        if (!ScriptOps3.cachedHandler.isAvailable()) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 3;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.channel.getStatus(index, (byte) 55);
        }
    }

    public static boolean isBasicMode(int mode, int dummy) {
        // Only 0, 1 and 2 count as basic modes, and any other value, including negatives, returns
        // false.
        return 0 == mode || mode == 1 || mode == 2;
    }

    public static final void sendChatMessage(String message, int type, int dummy) {
        PacketSender writer = ResourceEntry.getActiveView((byte) 13);
        SceneBuilder request = StreamLoaderFactory.createStreamBuffer(OpcodeTable.CHAT_PACKET, writer.outKeys, 852043838);
        // The length byte is encodedLength plus 1, so a message that encodes to 5 bytes writes 6.
        request.buffer.writeByte(1 + ModelCache2.encodedLength(message, (byte) -28), (byte) -28);
        request.buffer.writeByteAdd128Alt(type, 111937139);
        request.buffer.writeCString(message, -1054474757);
        writer.queuePacket(request, (byte) 111);
    }
}
