/*
 * Runs the client side of a login handshake as a polled state machine over one PacketSender, with
 * every stage kept in static fields scaled by fixed multipliers. Each call checks the scaled
 * loginState against a chain of independent if blocks. A block that lacks enough buffered bytes
 * returns at once, so that stage is tried again on the next call, while a block that finishes can
 * fall straight into a later block in the same call. Outcomes go to
 * TriStateSetting.updateSlotValue, and the failure paths usually also call
 * ParticleEmitter.selectLoginMessage. Timeouts and IOExceptions lead either to a retry against a
 * cycled server or to giving up after three attempts.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.SecureRandom;

/**
 * Holds only static state and one entry point. Callers must set packetWriter, activeSlot, xteaKeys
 * and the related flags before they move loginState away from zero.
 */
public class LoginState
{

    /**
     * Supplies the random filler ints and the random byte that go into the RSA-encoded block of
     * the reconnect handshake.
     */
    private static final SecureRandom random = new SecureRandom();

    /**
     * Only gates the switch into reconnect mode when the server answers 35, and only while not
     * already reconnecting and while loginRequestId does not scale to -1.
     */
    static boolean canReconnect = false;

    /**
     * A scaled value of 273 selects the primary server and the first packet layout. Any other
     * value, including 174, selects the secondary server and the second layout.
     */
    static int activeSlot;

    /**
     * Four key words. Stages 53 and 74 decrypt inbound data with them, and stage 82 encrypts the
     * tail of the login packet with them. Stage 82 then sets the field to null, so those stages
     * must run before it.
     */
    static int[] xteaKeys;

    /**
     * Written into the reconnect handshake and copied into EntityList.lastEntityTime. A scaled
     * value of -1 stops response 35 from starting a reconnect.
     */
    static int loginRequestId;

    /**
     * Filled from the decrypted stage-74 reply. When it scales to -1, the login packet carries the
     * username in place of this key.
     */
    static long sessionKeyA;

    static PacketSender packetWriter;

    /**
     * Receives the scaled 16-bit big-endian length read in stage 214.
     */
    public static int packetLength;

    /**
     * Changes the handshake opcode and the login packet layout, and raises the timeout to 6000
     * once the scaled state is 63 or more.
     */
    static boolean reconnecting = false;

    /**
     * Scaled stage number. Zero and 101 make the method do nothing, and every terminal outcome
     * writes zero.
     */
    static int loginState;

    static long sessionKeyB;

    public static String username;

    /**
     * Scaled tick counter compared against the timeout at the top of each call. Every retry path
     * resets it to zero.
     */
    static int retryTicks;

    /**
     * Scaled attempt counter. Once it scales to 3 or more, a timeout or IOException ends the login
     * instead of retrying.
     */
    static int retryCount;

    /**
     * Read when deciding whether ticks advance on slot 174, and when deciding whether response 49
     * is reported.
     */
    public static int lobbyLoginStatus;

    /**
     * Set from a failure code when BitMask.isTargetType accepts the current game state. While it
     * scales to 42, ticks stop on slot 273.
     */
    public static int gameLoginStatus;

    /**
     * Scaled byte read in stage 121 just before the login is ended with status 21.
     */
    public static int accountStatus;

    /**
     * Scaled 16-bit value read from bytes 1 and 2 of the three-byte reply to response code 45.
     */
    public static int accountFlags;

    /**
     * Scaled first byte of the extra reply that follows response code 29 or 45.
     */
    public static int accountType;

    /**
     * Scaled 32-bit int read in stage 247 before the login ends with status 53.
     */
    public static int checksum;

    /**
     * Consumed once by response 2: the first success after it is set restarts the handshake
     * instead of continuing.
     */
    static boolean skipNextRetry;

    // Steps the login handshake state machine; the stored fields are scaled by fixed multipliers.
    static final void processLoginState2()
    {
        // Decodes the stage by multiplying, so states 0 and 101 skip the whole body, the timeout
        // check included.
        if (loginState * -826346875 != 0 && loginState * -826346875 != 101)
        {
            // Only IOException is caught here. The IllegalStateException and RuntimeException
            // thrown by later stages pass through to the caller without touching the retry logic.
            try
            {
                int timeout;
                // The timeout is 500 ticks on a first attempt before stage 95 and 2000 otherwise.
                // For example, no retries at stage 45 gives 500, while one retry or stage 95 gives
                // 2000.
                if (-830462457 * retryCount == 0 && loginState * -826346875 < 95)
                {
                    timeout = 500;
                } else
                {
                    timeout = 2000;
                }
                // Overrides either earlier choice, so a reconnect that is waiting at stage 63 or
                // beyond gets 6000 ticks.
                if (reconnecting && loginState * -826346875 >= 63)
                {
                    timeout = 6000;
                }
                // Ticks advance only while the slot's own status allows it. On slot 273 the stage
                // must not be 214 and gameLoginStatus must not be 42. On slot 174 lobbyLoginStatus
                // must be neither 49 nor 52.
                if (956873397 * activeSlot == 273 && 214 != -826346875 * loginState && gameLoginStatus * 1656204487 != 42
                        || 174 == activeSlot * 956873397 && 49 != -1617440661 * lobbyLoginStatus && lobbyLoginStatus * -1617440661 != 52)
                {
                    retryTicks += 1993655645;
                }
                // The scaled tick count is compared with the timeout chosen above. Exceeding it
                // drops the connection before deciding whether to retry.
                if (-1571047691 * retryTicks > timeout)
                {
                    packetWriter.disconnect(1851008017);
                    // After three attempts the login is abandoned with status -5 and no server
                    // cycling.
                    if (-830462457 * retryCount >= 3)
                    {
                        loginState = 0;
                        TriStateSetting.updateSlotValue(-5, -2094170142);
                        ParticleEmitter.selectLoginMessage(-286917967);
                        return;
                    }
                    // Cycles the mode of the server that belongs to the active slot, so the next
                    // attempt may open a different socket.
                    if (273 == 956873397 * activeSlot)
                    {
                        SessionState2.primaryServer.cycleMode((byte) -74);
                    } else
                    {
                        SessionState2.secondaryServer.cycleMode((byte) 43);
                    }
                    retryTicks = 0;
                    retryCount -= 1909954633;
                    // Restart value shared with the other retry paths in this method. It sends
                    // control back into the connect stage on a later check.
                    loginState = 784215683;
                }
                // Connect stage: opens a socket to the slot's server, builds the first handshake
                // packet, and sends it at once.
                if (15 == -826346875 * loginState)
                {
                    if (273 == 956873397 * activeSlot)
                    {
                        packetWriter.connect(TileDefinition.openConnection(SessionState2.primaryServer.openSocketAt(-1107644135),
                                15000, 1161731800), SessionState2.primaryServer.serverName, 311656273);
                    } else
                    {
                        packetWriter.connect(TileDefinition.openConnection(SessionState2.secondaryServer.openSocketAt(-1399579244),
                                15000, 1161731800), SessionState2.secondaryServer.serverName, 311656273);
                    }
                    // Clears queued packets before the handshake packet is queued, so nothing from
                    // an earlier attempt goes out first.
                    packetWriter.resetPending(-123121162);
                    PendingPacket pending = ClientStateManager.createPacketBuffer(90653941);
                    // A reconnect sends a length-prefixed body with a version pair and an RSA
                    // block. A fresh login sends only the opcode byte.
                    if (reconnecting)
                    {
                        pending.outBuffer.putByte(-357820513 * FontHolder.handshakeRsa.id,
                                (byte) 120);
                        // Reserves a zero short. Its value is written later from the distance
                        // between startPos and the final position.
                        pending.outBuffer.putShort(0, -45715601);
                        int startPos = pending.outBuffer.position * -1980757211;
                        pending.outBuffer.putIntBigEndian(841, (byte) -108);
                        pending.outBuffer.putIntBigEndian(1, (byte) -76);
                        if (273 == 956873397 * activeSlot)
                        {
                            // Only slot 273 adds this byte: 1 when the scaled game state is 16,
                            // otherwise 0.
                            pending.outBuffer.putByte(16 == client.gameState * 487402729 ? 1 : 0,
                                    (byte) 86);
                        }
                        // Builds the block that encodeRsa will encrypt in a separate buffer, so
                        // the outer header stays in the clear.
                        PacketBuffer buffer = BufferFactory.newBuffer((byte) -4);
                        WorldTypeWriter.writeWorldTypeRecord(buffer, loginRequestId * -2083712809);
                        EntityList.lastEntityTime = 1870197230717620331L * loginRequestId;
                        buffer.putByte(loginRequestId * -2083712809, (byte) 50);
                        buffer.putByte(ScreenInfo.heightRef.getHeight(), (byte) 26);
                        buffer.putIntBigEndian(364453011 * client.affiliateId, (byte) -33);
                        // Five random ints below 99999999 fill the block alongside the real
                        // fields.
                        for (int i2 = 0; i2 < 5; i2++)
                        {
                            buffer.putIntBigEndian(random.nextInt(99999999), (byte) -75);
                        }
                        buffer.putLong(-6090952833570235465L * client.clientUid);
                        buffer.putByte(-550266565 * client.clientLanguage.configValue, (byte) 5);
                        buffer.putByte(random.nextInt(99999999), (byte) 12);
                        // Encrypts with the RsaKeys modulus and exponent, and the result is copied
                        // up to the buffer's scaled position.
                        buffer.encodeRsa(RsaKeys.modulus, RsaKeys.exponent, (short) 5123);
                        pending.outBuffer.putBytes(buffer.data, 0,
                                buffer.position * -1980757211, (byte) 0);
                        // Outer position minus startPos counts every byte written after the
                        // reserved short, including the RSA block.
                        pending.outBuffer.putShortBackward(-1980757211
                                * pending.outBuffer.position - startPos, -1611651130);
                    } else
                    {
                        pending.outBuffer.putByte(FontHolder.handshake.id * -357820513,
                                (byte) 4);
                    }
                    packetWriter.enqueuePacket(pending, (byte) 76);
                    packetWriter.flushPackets(1859296236);
                    // Sets the stage that waits for the one-byte handshake reply.
                    loginState = -851705875;
                }
                // Reads the one-byte handshake reply. Any nonzero byte is passed on as the failure
                // status, and the connection is dropped.
                if (-826346875 * loginState == 33)
                {
                    if (!packetWriter.getStream((byte) -45).hasAvailable(1, (byte) 17))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) -101)
                            .readInto(packetWriter.inBuffer.data, 0, 1, (byte) -65);
                    packetWriter.inBuffer.position = 0;
                    int value = packetWriter.inBuffer.getUnsignedByte(-1129687117);
                    if (value != 0)
                    {
                        loginState = 0;
                        ResponseCallbacks.unusedStub(value, 514211028);
                        TriStateSetting.updateSlotValue(value, -2094170142);
                        packetWriter.disconnect(1851008017);
                        ParticleEmitter.selectLoginMessage(-1491005866);
                        return;
                    }
                    packetWriter.inBuffer.position = 0;
                    // A zero reply sends a reconnect and a fresh login to different next stages.
                    if (reconnecting)
                    {
                        loginState = -1942320247;
                    } else
                    {
                        loginState = 1137403050;
                    }
                }
                // Reads a two-byte length and stores it in inBuffer.position, which the next stage
                // uses as the byte count to wait for.
                if (45 == loginState * -826346875)
                {
                    if (!packetWriter.getStream((byte) 19).hasAvailable(2, (byte) 4))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) -82)
                            .readInto(packetWriter.inBuffer.data, 0, 2, (byte) -62);
                    packetWriter.inBuffer.position = 0;
                    packetWriter.inBuffer.position = packetWriter.inBuffer.getUnsignedShort((byte) -110)
                            * 850991277;
                    loginState = 1625570801;
                }
                // Waits for the length taken from the position field, decrypts that many bytes
                // with xteaKeys, and shows the text they carry.
                if (53 == loginState * -826346875)
                {
                    if (!packetWriter.getStream((byte) -16)
                            .hasAvailable(-1980757211 * packetWriter.inBuffer.position, (byte) 21))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) -11)
                            .readInto(packetWriter.inBuffer.data, 0, 
                            -1980757211 * packetWriter.inBuffer.position, (byte) -26);
                    // Runs before the position is reset to zero, so the decryption sees the
                    // position set by the length read.
                    packetWriter.inBuffer.decryptXtea(xteaKeys, (byte) -18);
                    packetWriter.inBuffer.position = 0;
                    String text = packetWriter.inBuffer.getStringTerminated(-1971522334);
                    packetWriter.inBuffer.position = 0;
                    ChannelGroup.showMessage(text, true, ItemDefinitions.messageEntry.getValue((byte) 8), client.useSecure,
                            -783273342);
                    loginState = 716725491;
                }
                // Reads single bytes until one equals 1. Any other byte leaves the stage
                // unchanged, so the next call reads again.
                if (63 == loginState * -826346875)
                {
                    if (!packetWriter.getStream((byte) -20).hasAvailable(1, (byte) -83))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) 58)
                            .readInto(packetWriter.inBuffer.data, 0, 1, (byte) -82);
                    if (1 == (packetWriter.inBuffer.data[0] & 0xff))
                    {
                        loginState = 1864479298;
                    }
                }
                // Reads 16 bytes, decrypts them, and takes the two little-endian longs as the
                // session keys.
                if (74 == -826346875 * loginState)
                {
                    if (!packetWriter.getStream((byte) -29).hasAvailable(16, (byte) -73))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) 36)
                            .readInto(packetWriter.inBuffer.data, 0, 16, (byte) -71);
                    packetWriter.inBuffer.position = 730958544;
                    packetWriter.inBuffer.decryptXtea(xteaKeys, (byte) -39);
                    packetWriter.inBuffer.position = 0;
                    sessionKeyA = packetWriter.inBuffer.getLongLE((byte) -107) * 8385976692925892423L;
                    sessionKeyB = packetWriter.inBuffer.getLongLE((byte) -5) * 8648713396167386755L;
                    loginState = 1137403050;
                }
                if (82 == loginState * -826346875)
                {
                    packetWriter.inBuffer.position = 0;
                    packetWriter.resetPending(1835637411);
                    PendingPacket pending = ClientStateManager.createPacketBuffer(90653941);
                    InputBuffer outBuffer = pending.outBuffer;
                    // Slot 273 uses one field order, and the other slots use a different order
                    // with language and height-reference bytes first.
                    if (956873397 * activeSlot == 273)
                    {
                        FontHolder flags;
                        if (reconnecting)
                        {
                            flags = FontHolder.reconnect;
                        } else
                        {
                            flags = FontHolder.loginPrimary;
                        }
                        outBuffer.putByte(-357820513 * flags.id, (byte) -29);
                        outBuffer.putShort(0, 173937548);
                        // startPos and endPos both begin just after the reserved length short. A
                        // reconnect leaves them equal, so the whole body is encrypted.
                        int startPos = outBuffer.position * -1980757211;
                        int endPos = outBuffer.position * -1980757211;
                        // A fresh login adds the version pair, the game-state flag, the login
                        // block, and either the username or the stored key. The login block comes
                        // before endPos and stays out of the XTEA pass.
                        if (!reconnecting)
                        {
                            outBuffer.putIntBigEndian(841, (byte) -51);
                            outBuffer.putIntBigEndian(1, (byte) -87);
                            outBuffer.putByte(16 == 487402729 * client.gameState ? 1 : 0,
                                    (byte) -44);
                            int markerPos = outBuffer.position * -1980757211;
                            PacketBuffer buffer = ProgressTracker.buildLoginPacket(446421294);
                            outBuffer.putBytes(buffer.data, 0,
                                    buffer.position * -1980757211, (byte) 0);
                            endPos = outBuffer.position * -1980757211;
                            // The flag byte tells the server which follows: 1 means a terminated
                            // username string and 0 means the eight-byte key.
                            outBuffer.putByte(-1L == sessionKeyA * -1453467413436435849L ? 1 : 0,
                                    (byte) -54);
                            if (-1453467413436435849L * sessionKeyA == -1L)
                            {
                                outBuffer.putStringTerminated(username, -1054474757);
                            } else
                            {
                                outBuffer.putLong(sessionKeyA * -1453467413436435849L);
                            }
                        }
                        outBuffer.putByte(ScreenSize.getHeight(-763497040), (byte) 94);
                        outBuffer.putShort(ScreenSize.width * 1881245841, -160573940);
                        outBuffer.putShort(-1922042493 * UiState.canvasHeight, 362698883);
                        outBuffer.putByte(ConfigRegistry.current.nameSetting.encodeName(-1963063754),
                                (byte) 28);
                        ConnectionType.writeLoginData(outBuffer, 1431048290);
                        outBuffer.putStringTerminated(client.playerName, -1054474757);
                        outBuffer.putIntBigEndian(client.affiliateId * 364453011, (byte) -51);
                        PacketBuffer buffer = ConfigRegistry.current.buildPacket(1224477411);
                        // The config block is prefixed with a single length byte, so its scaled
                        // position must fit in one byte.
                        outBuffer.putByte(buffer.position * -1980757211, (byte) -26);
                        outBuffer.putBytes(buffer.data, 0, buffer.position * -1980757211,
                                (byte) 0);
                        client.loggedIn = true;
                        // Sizes the buffer from getEncodedSize and then copies the full array, so
                        // the encoder is expected to fill it exactly.
                        PacketBuffer buffer2 = new PacketBuffer(Category.machineInfo.getEncodedSize(-1981343268));
                        Category.machineInfo.encode(buffer2, (byte) 91);
                        outBuffer.putBytes(buffer2.data, 0, buffer2.data.length,
                                (byte) 0);
                        outBuffer.putIntBigEndian(-732402389 * client.serverChangeCount, (byte) -73);
                        outBuffer.putIntBigEndian(-664881731 * client.sessionFlags, (byte) -42);
                        outBuffer.putIntBigEndian(-1984318427 * client.referrerId, (byte) -78);
                        outBuffer.putStringTerminated(ResourceLoader.clientToken, -1054474757);
                        // A presence byte precedes the optional session tag: 0 when absent,
                        // otherwise 1 followed by the string.
                        outBuffer.putByte(null == client.sessionTag ? 0 : 1, (byte) -93);
                        if (null != client.sessionTag)
                        {
                            outBuffer.putStringTerminated(client.sessionTag, -1054474757);
                        }
                        outBuffer.putByte(client.flagA ? 1 : 0, (byte) 53);
                        outBuffer.putByte(client.flagB ? 1 : 0, (byte) -19);
                        outBuffer.putByte(client.advertFlags * 1803952903 & 1, (byte) 20);
                        outBuffer.putIntBigEndian(-1979298953 * client.worldFlags, (byte) -126);
                        outBuffer.putStringTerminated(client.machineId, -1054474757);
                        // Writes 0 only when the active server exists and its id matches the
                        // primary server id, and 1 in all other cases.
                        outBuffer.putByte(ScreenSwitcher.activeServer != null
                                && ScreenSwitcher.activeServer.serverId * -12846323
                                == SessionState2.primaryServer.serverId * -12846323 ? 0 : 1, (byte) -111);
                        outBuffer.putShort(-12846323 * SessionState2.secondaryServer.serverId, 27951144);
                        outBuffer.putShort(-12846323 * FallbackSettings.fallbackServer.serverId,
                                -1715658127);
                        PacketEncoder.writeExtra(outBuffer, (byte) -69);
                        // Encrypts from endPos to the current end. For example, with a fresh
                        // login, startPos 3, and endPos 80, bytes 80 onward are encrypted, while
                        // bytes 3 to 79 stay as written.
                        outBuffer.encryptXteaRange(xteaKeys, endPos,
                                -1980757211 * outBuffer.position, (byte) 49);
                        // Writes the length last, after encryption, so the value covers the final
                        // body size.
                        outBuffer.putShortBackward(-1980757211 * outBuffer.position - startPos,
                                -1952530998);
                    } else
                    {
                        FontHolder flags;
                        if (reconnecting)
                        {
                            flags = FontHolder.reconnect;
                        } else
                        {
                            flags = FontHolder.loginSecondary;
                        }
                        // Same framing as the slot-273 branch, with the secondary-login opcode for
                        // a fresh login.
                        outBuffer.putByte(-357820513 * flags.id, (byte) -1);
                        outBuffer.putShort(0, 80429461);
                        int startPos = -1980757211 * outBuffer.position;
                        int endPos = outBuffer.position * -1980757211;
                        // This layout skips the game-state flag and otherwise writes the same
                        // fields as the slot-273 branch in the same order.
                        if (!reconnecting)
                        {
                            outBuffer.putIntBigEndian(841, (byte) -20);
                            outBuffer.putIntBigEndian(1, (byte) -2);
                            PacketBuffer buffer = ProgressTracker.buildLoginPacket(446421294);
                            outBuffer.putBytes(buffer.data, 0, 
                                    buffer.position * -1980757211, (byte) 0);
                            endPos = -1980757211 * outBuffer.position;
                            outBuffer.putByte(-1453467413436435849L * sessionKeyA == -1L ? 1 : 0,
                                    (byte) 62);
                            if (sessionKeyA * -1453467413436435849L == -1L)
                            {
                                outBuffer.putStringTerminated(username, -1054474757);
                            } else
                            {
                                outBuffer.putLong(sessionKeyA * -1453467413436435849L);
                            }
                        }
                        // Language and height-reference bytes come first here, ahead of the screen
                        // size fields.
                        outBuffer.putByte(client.clientLanguage.configValue * -550266565, (byte) 45);
                        outBuffer.putByte(ScreenInfo.heightRef.getHeight(), (byte) -59);
                        outBuffer.putByte(ScreenSize.getHeight(-763497040), (byte) 17);
                        outBuffer.putShort(1881245841 * ScreenSize.width, -1776054545);
                        outBuffer.putShort(-1922042493 * UiState.canvasHeight, 1511204485);
                        outBuffer.putByte(ConfigRegistry.current.nameSetting.encodeName(-1665934627),
                                (byte) 115);
                        ConnectionType.writeLoginData(outBuffer, 164745167);
                        outBuffer.putStringTerminated(client.playerName, -1054474757);
                        PacketBuffer buffer = ConfigRegistry.current.buildPacket(1224477411);
                        outBuffer.putByte(buffer.position * -1980757211, (byte) -14);
                        outBuffer.putBytes(buffer.data, 0, -1980757211 * buffer.position,
                                (byte) 0);
                        PacketBuffer buffer2 = new PacketBuffer(Category.machineInfo.getEncodedSize(-1981343268));
                        Category.machineInfo.encode(buffer2, (byte) 57);
                        outBuffer.putBytes(buffer2.data, 0, buffer2.data.length, 
                                (byte) 0);
                        outBuffer.putIntBigEndian(-732402389 * client.serverChangeCount, (byte) -116);
                        outBuffer.putStringTerminated(ResourceLoader.clientToken, -1054474757);
                        outBuffer.putIntBigEndian(client.affiliateId * 364453011, (byte) -85);
                        outBuffer.putIntBigEndian(-1979298953 * client.worldFlags, (byte) -9);
                        outBuffer.putStringTerminated(client.machineId, -1054474757);
                        outBuffer.putByte(client.advertFlags * 1803952903 & 1, (byte) 48);
                        PacketEncoder.writeExtra(outBuffer, (byte) -96);
                        // Same tail encryption as the slot-273 branch, from endPos to the current
                        // position.
                        outBuffer.encryptXteaRange(xteaKeys, endPos,
                                outBuffer.position * -1980757211, (byte) 10);
                        outBuffer.putShortBackward(outBuffer.position * -1980757211 - startPos,
                                -1024084953);
                    }
                    packetWriter.enqueuePacket(pending, (byte) 10);
                    packetWriter.flushPackets(1859296236);
                    // cipherA is built from the key words before they are raised, and cipherB
                    // after. Inbound reads switch to cipherB.
                    packetWriter.cipherA = new RandomAccessKeys(xteaKeys);
                    for (int i1 = 0; i1 < 4; i1++)
                    {
                        xteaKeys[i1] += 50;
                    }

                    packetWriter.cipherB = new RandomAccessKeys(xteaKeys);
                    new RandomAccessKeys(xteaKeys);
                    packetWriter.inBuffer.setCipher(packetWriter.cipherB, 547837075);
                    // From here on, stages that use xteaKeys would have no keys to work with.
                    xteaKeys = null;
                    loginState = 2103387795;
                }
                // Reads the one-byte login response code and routes it. Codes handled here either
                // change the stage, retry, or end the login.
                if (95 == loginState * -826346875)
                {
                    if (!packetWriter.getStream((byte) 48).hasAvailable(1, (byte) -17))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) -86)
                            .readInto(packetWriter.inBuffer.data, 0, 1, (byte) -25);
                    int value = packetWriter.inBuffer.getUnsignedByte(-963182697);
                    packetWriter.inBuffer.position = 0;
                    if (21 == value)
                    {
                        loginState = -259610011;
                    } else
                    {
                        // Response 1 moves to another stage and reports status 1 without
                        // disconnecting.
                        if (value == 1)
                        {
                            loginState = 1558080609;
                            TriStateSetting.updateSlotValue(value, -2094170142);
                            return;
                        }
                        // Response 52 is kept in ResponseState.responseCode for a later stage
                        // before switching.
                        if (52 == value)
                        {
                            ResponseState.responseCode = value * -1933089441;
                            loginState = -1303435705;
                        } else if (value == 2)
                        {
                            // The stored flag turns one success into a restart and is cleared
                            // first, so only the next response 2 is affected.
                            if (skipNextRetry)
                            {
                                skipNextRetry = false;
                                loginState = 784215683;
                                return;
                            }
                            // On slot 273, success clears the var store before moving on, and the
                            // other slots move to a different stage.
                            if (273 == activeSlot * 956873397)
                            {
                                AbstractConnection.varStore.clear(-208093655);
                                loginState = 810302847;
                            } else
                            {
                                loginState = -384239638;
                            }
                        } else if (value == 15)
                        {
                            // Response 15 seeds the packet writer's scaled counter before the
                            // stage change. The final stage tests this counter to decide whether
                            // to read a length first.
                            packetWriter.counter = -2028861886;
                            loginState = -1542344202;
                        } else
                        {
                            // Response 23 retries like a timeout, but only while fewer than three
                            // attempts have been used. After that it falls through to the checks
                            // below.
                            if (value == 23 && -830462457 * retryCount < 3)
                            {
                                retryTicks = 0;
                                retryCount -= 1909954633;
                                loginState = 784215683;
                                packetWriter.disconnect(1851008017);
                                return;
                            }
                            if (42 == value)
                            {
                                loginState = 2025546846;
                                TriStateSetting.updateSlotValue(value, -2094170142);
                                return;
                            }
                            // On slot 174, response 49 returns without changing the stage, so the
                            // same stage reads another code on the next call. It is reported
                            // unless the lobby status is 52.
                            if (174 == 956873397 * activeSlot && value == 49 && 9 != client.gameState * 487402729)
                            {
                                if (lobbyLoginStatus * -1617440661 != 52)
                                {
                                    TriStateSetting.updateSlotValue(value, -2094170142);
                                }
                                return;
                            }
                            // Switches the same attempt into reconnect mode and restarts the
                            // handshake. Because the reconnecting flag is now set, this path runs
                            // at most once.
                            if (canReconnect && !reconnecting && -1 != loginRequestId * -2083712809 && value == 35)
                            {
                                reconnecting = true;
                                retryTicks = 0;
                                loginState = 784215683;
                                packetWriter.disconnect(1851008017);
                                return;
                            }
                            // Any code not matched above, except 53, ends the login with that code
                            // as status. Code 53 moves to the checksum stage instead.
                            if (value != 53)
                            {
                                loginState = 0;
                                TriStateSetting.updateSlotValue(value, -2094170142);
                                packetWriter.disconnect(1851008017);
                                ParticleEmitter.selectLoginMessage(702318845);
                                return;
                            }
                            loginState = 1173840971;
                        }
                    }
                }
                // Reads one byte into accountStatus, then always ends the login with status 21.
                if (121 == -826346875 * loginState)
                {
                    if (!packetWriter.getStream((byte) 36).hasAvailable(1, (byte) -2))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) 76)
                            .readInto(packetWriter.inBuffer.data, 0, 1, (byte) -121);
                    accountStatus = -630130842 * (packetWriter.inBuffer.data[0] & 0xff);
                    loginState = 0;
                    TriStateSetting.updateSlotValue(21, -2094170142);
                    packetWriter.disconnect(1851008017);
                    ParticleEmitter.selectLoginMessage(-1155463930);
                    return;
                }
                // Reads a big-endian 16-bit length. For example, bytes 0x01 and 0x2C give 256 + 44
                // = 300 before scaling.
                if (214 == -826346875 * loginState)
                {
                    if (!packetWriter.getStream((byte) 68).hasAvailable(2, (byte) -95))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) 12)
                            .readInto(packetWriter.inBuffer.data, 0, 2, (byte) -54);
                    packetLength = 1800813003 * (((packetWriter.inBuffer.data[0] & 0xff) << 8)
                            + (packetWriter.inBuffer.data[1] & 0xff));
                    loginState = 2103387795;
                    return;
                }
                // Reads a four-byte int into checksum, then ends the login with status 53.
                if (-826346875 * loginState == 247)
                {
                    if (!packetWriter.getStream((byte) -106).hasAvailable(4, (byte) 29))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) 69)
                            .readInto(packetWriter.inBuffer.data, 0, 4, (byte) -12);
                    checksum = packetWriter.inBuffer.getInt((byte) -3) * 437586169;
                    packetWriter.inBuffer.position = 0;
                    loginState = 0;
                    TriStateSetting.updateSlotValue(53, -2094170142);
                    packetWriter.disconnect(1851008017);
                    ParticleEmitter.selectLoginMessage(1605916119);
                    return;
                }
                // Reads the extra reply for the stored response code: one byte for 29, or three
                // bytes for 45.
                if (loginState * -826346875 == 192)
                {
                    if (29 == ResponseState.responseCode * -1090898273)
                    {
                        if (!packetWriter.getStream((byte) -36).hasAvailable(1, (byte) -45))
                        {
                            return;
                        }
                        packetWriter.getStream((byte) 80)
                                .readInto(packetWriter.inBuffer.data, 0, 1, (byte) -123);
                        accountType = 6645881 * (packetWriter.inBuffer.data[0] & 0xff);
                    } else
                    {
                        // Any other stored code throws here. This exception is not caught by the
                        // IOException handler below.
                        if (ResponseState.responseCode * -1090898273 != 45)
                        {
                            throw new IllegalStateException();
                        }
                        if (!packetWriter.getStream((byte) -68).hasAvailable(3, (byte) -16))
                        {
                            return;
                        }
                        packetWriter.getStream((byte) -109)
                                .readInto(packetWriter.inBuffer.data, 0, 3, (byte) -16);
                        accountType = 6645881 * (packetWriter.inBuffer.data[0] & 0xff);
                        // Bytes 1 and 2 form a big-endian 16-bit value. For example, 0x00 and 0x05
                        // give 5.
                        accountFlags = -1787585335 * (((packetWriter.inBuffer.data[1] & 0xff)
                                << 8) + (packetWriter.inBuffer.data[2] & 0xff));
                    }
                    loginState = 0;
                    TriStateSetting.updateSlotValue(-1090898273 * ResponseState.responseCode, -2094170142);
                    packetWriter.disconnect(1851008017);
                    ParticleEmitter.selectLoginMessage(-213580189);
                    // Only game states accepted by BitMask.isTargetType activate Mover and record
                    // the code as gameLoginStatus.
                    if (BitMask.isTargetType(487402729 * client.gameState, 462683717))
                    {
                        Mover.setActive(true, 1485619058);
                        gameLoginStatus = ResponseState.responseCode * 1271258985;
                    }
                    return;
                }
                // Reads a two-byte message length into LoginSession.messageLength for the next
                // stage.
                if (loginState * -826346875 == 227)
                {
                    if (!packetWriter.getStream((byte) -29).hasAvailable(2, (byte) 7))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) -51)
                            .readInto(packetWriter.inBuffer.data, 0, 2, (byte) 7);
                    packetWriter.inBuffer.position = 0;
                    LoginSession.messageLength = packetWriter.inBuffer.getUnsignedShort((byte) -10) * 695841311;
                    packetWriter.inBuffer.position = 0;
                    loginState = 26087164;
                    return;
                }
                // Waits for the full message, decodes it, and shows it as a login notice.
                if (-826346875 * loginState == 236)
                {
                    if (!packetWriter.getStream((byte) 49).hasAvailable(LoginSession.messageLength * 745359839, (byte) -17))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) -3)
                            .readInto(packetWriter.inBuffer.data, 0, 
                            LoginSession.messageLength * 745359839, (byte) -97);
                    packetWriter.inBuffer.position = 0;
                    // The array is one byte longer than the message, so Java's zero fill leaves a
                    // zero byte after the decoded text.
                    byte[] data = new byte[LoginSession.messageLength * 745359839 + 1];
                    packetWriter.inBuffer.readDecodedBytes(data, 0, 745359839 * LoginSession.messageLength, 1121960591);
                    packetWriter.inBuffer.position = 0;
                    LoginNotice.show(new PacketBuffer(data).getCStringFast((byte) 66), true, client.useSecure,
                            (byte) -1);
                    TriStateSetting.updateSlotValue(ResponseState.responseCode * -1090898273, -2094170142);
                    // Slot 174 outside game state 9 keeps the connection and moves on. All other
                    // cases end the login and disconnect.
                    if (174 == activeSlot * 956873397 && client.gameState * 487402729 != 9)
                    {
                        loginState = 2103387795;
                    } else
                    {
                        loginState = 0;
                        packetWriter.disconnect(1851008017);
                        ParticleEmitter.selectLoginMessage(-318357287);
                    }
                    return;
                }
                // Reads a two-byte payload length into the writer's scaled counter.
                if (251 == -826346875 * loginState)
                {
                    if (!packetWriter.getStream((byte) 64).hasAvailable(2, (byte) -24))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) -38)
                            .readInto(packetWriter.inBuffer.data, 0, 2, (byte) -63);
                    packetWriter.inBuffer.position = 0;
                    packetWriter.counter = packetWriter.inBuffer.getUnsignedShort((byte) -53) * 1014430943;
                    loginState = -98542463;
                }
                // Reads the payload and decodes entries into the var store until the position
                // reaches the payload length.
                if (loginState * -826346875 == 261)
                {
                    if (!packetWriter.getStream((byte) -63).hasAvailable(packetWriter.counter * -910967009, (byte) -83))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) -31)
                            .readInto(packetWriter.inBuffer.data, 0, 
                            -910967009 * packetWriter.counter, (byte) -6);
                    packetWriter.inBuffer.position = 0;
                    // The first byte is a flag. When it equals 1, the client sends an acknowledge
                    // packet after the entries are decoded.
                    int flag = packetWriter.inBuffer.getUnsignedByte(-1128443139) == 1 ? 1 : 0;
                    while (packetWriter.inBuffer.position * -1980757211
                            < packetWriter.counter * -910967009)
                    {
                        HashKey hashKey = CodecRegistry.decoder.decode(packetWriter.inBuffer,
                                1030229817);
                        AbstractConnection.varStore.values.put(hashKey.tag * -377780785,
                                hashKey.value, (byte) -24);
                    }
                    if (flag != 0)
                    {
                        PendingPacket pending = ClientStateManager.createPacketBuffer(90653941);
                        pending.outBuffer.putByte(FontHolder.acknowledge.id * -357820513,
                                (byte) -27);
                        packetWriter.enqueuePacket(pending, (byte) 92);
                        packetWriter.flushPackets(1859296236);
                        loginState = -1713762507;
                    } else
                    {
                        // Without the flag, control goes to the same stage value that response 2
                        // uses on slot 273.
                        loginState = 810302847;
                    }
                }
                // Reads one status byte. A 2 continues the login, 29 and 45 are stored for the
                // extra-reply stage, and anything else ends the login.
                if (loginState * -826346875 == 137)
                {
                    if (!packetWriter.getStream((byte) 57).hasAvailable(1, (byte) -32))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) 73)
                            .readInto(packetWriter.inBuffer.data, 0, 1, (byte) -121);
                    int value = packetWriter.inBuffer.data[0] & 0xff;
                    if (2 != value)
                    {
                        // Fails with the byte as status and mirrors the response stage's
                        // game-state handling through Mover and gameLoginStatus.
                        if (29 != value && value != 45)
                        {
                            loginState = 0;
                            TriStateSetting.updateSlotValue(value, -2094170142);
                            packetWriter.disconnect(1851008017);
                            ParticleEmitter.selectLoginMessage(-1997609810);
                            if (BitMask.isTargetType(client.gameState * 487402729, -842615023))
                            {
                                Mover.setActive(true, 1869176808);
                                gameLoginStatus = 1177638135 * value;
                            }
                            return;
                        }
                        ResponseState.responseCode = -1933089441 * value;
                        loginState = -269960768;
                        return;
                    }
                    loginState = -384239638;
                }
                // Reads a one-byte size for the account payload that the next stage parses.
                if (146 == loginState * -826346875)
                {
                    if (!packetWriter.getStream((byte) -104).hasAvailable(1, (byte) 84))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) 30)
                            .readInto(packetWriter.inBuffer.data, 0, 1, (byte) -91);
                    StoreSize.payloadSize = (packetWriter.inBuffer.data[0] & 0xff) * 1428313927;
                    loginState = -1111315886;
                }
                // Parses the account payload whose size came from the previous stage. The two
                // slots read different field sequences from the same buffer.
                if (-826346875 * loginState == 154)
                {
                    InputBuffer inBuffer = packetWriter.inBuffer;
                    if (956873397 * activeSlot == 273)
                    {
                        if (!packetWriter.getStream((byte) 85).hasAvailable(StoreSize.payloadSize * 335422071, (byte) -12))
                        {
                            return;
                        }
                        packetWriter.getStream((byte) 19)
                                .readInto(inBuffer.data, 0, StoreSize.payloadSize * 335422071,
                                (byte) -6);
                        inBuffer.position = 0;
                        AnimationOpB.readSocketStatus(inBuffer, -959236368);
                        client.staffLevel = inBuffer.getUnsignedByte(-1006122338) * -1468280791;
                        client.moderatorLevel = inBuffer.getUnsignedByte(-1937464526) * -461000499;
                        client.isRestricted = inBuffer.getUnsignedByte(-673049396) == 1;
                        client.isMuted = inBuffer.getUnsignedByte(-1612430018) == 1;
                        client.isVerified = inBuffer.getUnsignedByte(-1236189494) == 1;
                        client.isTrusted = inBuffer.getUnsignedByte(-890064111) == 1;
                        client.localPlayerIndex = inBuffer.getUnsignedShort((byte) -128) * 6323407;
                        client.isFlagged = inBuffer.getUnsignedByte(-1868277525) == 1;
                        // Reads a signed 24-bit value into the scaled active count.
                        CountSetting.activeCount = inBuffer.getMediumSigned(247369566) * 818727607;
                        client.membersWorld = inBuffer.getUnsignedByte(-1064190338) == 1;
                        LoginDetails.loginText = inBuffer.getCStringFast((byte) 95);
                        // The offset is the server's long minus the local monotonic clock. For
                        // example, 5000 minus 4200 gives 800 before scaling.
                        TimeSync.serverTimeOffset = (inBuffer.getLongMixed(1265511702)
                                - TimeSource.monotonicMillisWith(1689598379)) * -9147674206071651895L;
                        // Every one of these settings receives the same membersWorld flag.
                        client.world.getDefinitions(-813982884).setLowDetail(client.membersWorld, -554762306);
                        Displacement.queueHolder.getQueue((short) 7828).getConfig(-813982884)
                                .setLowDetail(client.membersWorld, -996681174);
                        ScriptEngine.detailSetting.setLowDetail(client.membersWorld, 1849744021);
                        ModelGroup.renderSetting.setLowDetail(client.membersWorld, 1752085505);
                    } else
                    {
                        if (!packetWriter.getStream((byte) 84).hasAvailable(StoreSize.payloadSize * 335422071, (byte) 11))
                        {
                            return;
                        }
                        packetWriter.getStream((byte) -38)
                                .readInto(inBuffer.data, 0, 335422071 * StoreSize.payloadSize,
                                (byte) 11);
                        inBuffer.position = 0;
                        AnimationOpB.readSocketStatus(inBuffer, -959236368);
                        client.staffLevel = inBuffer.getUnsignedByte(-1573016676) * -1468280791;
                        client.moderatorLevel = inBuffer.getUnsignedByte(-1696394934) * -461000499;
                        client.isRestricted = inBuffer.getUnsignedByte(-1877730861) == 1;
                        CountSetting.activeCount = inBuffer.getMediumSigned(-27673642) * 818727607;
                        PlayerRef.playerEntity.playerType = (byte) inBuffer.getUnsignedByte(-1492515499);
                        client.isMuted = inBuffer.getUnsignedByte(-1978217091) == 1;
                        client.isVerified = inBuffer.getUnsignedByte(-1407228287) == 1;
                        HashKeyHolder.sessionLong = inBuffer.getLongLE((byte) -58) * -8383301152840435207L;
                        // Here the offset is the session long minus the local clock minus a second
                        // long from the payload.
                        TimeSync.serverTimeOffset = (966320954444527689L * HashKeyHolder.sessionLong - TimeSource.monotonicMillisWith(1656306377)
                                - inBuffer.getLong((byte) 79)) * -9147674206071651895L;
                        // One byte carries two flags: bit 0 sets isFlagged and bit 1 sets
                        // optionEnabled. For example, 3 sets both.
                        int value = inBuffer.getUnsignedByte(-760844769);
                        client.isFlagged = 0 != (value & 1);
                        ProgressTracker.optionEnabled = 0 != (value & 2);
                        ServerNumberStore.serverNumber = inBuffer.getInt((byte) -118) * -835251299;
                        ChunkStore.chunkValue = inBuffer.getInt((byte) -2) * 513242705;
                        ChannelState2.counter = inBuffer.getUnsignedShort((byte) -74) * 2050728935;
                        PacketWrapper.timerValue = inBuffer.getUnsignedShort((byte) -102) * 597043045;
                        ContentFactory.instanceCount = inBuffer.getUnsignedShort((byte) -96) * -1948212175;
                        Direction.taskArgument = inBuffer.getInt((byte) -98) * -2080428695;
                        // Starts the download task on a new thread as soon as its argument has
                        // been read, before the rest of the payload is parsed.
                        ClientSession.downloadTask = new DownloadTask(-1733020967 * Direction.taskArgument);
                        new Thread(ClientSession.downloadTask).start();
                        ScriptOpcodeHandler.pendingCount = inBuffer.getUnsignedByte(-1665091646) * 1604582829;
                        ClientLimits.limitValue = inBuffer.getUnsignedShort((byte) -120) * 587232383;
                        DownloadTask2.pendingCount = inBuffer.getUnsignedShort((byte) -119) * -1434563527;
                        ObjectDefinition4.enabled = inBuffer.getUnsignedByte(-1892785785) == 1;
                        PlayerActor playerEntity = PlayerRef.playerEntity;
                        PlayerActor playerEntityAlias = PlayerRef.playerEntity;
                        // The same string is stored as the last nickname and as the player
                        // entity's title and label.
                        String text = inBuffer.getStringTerminated(-1577164908);
                        RuntimeExceptionWrapper.lastNickname = text;
                        playerEntityAlias.playerTitle = text;
                        playerEntity.playerLabel = text;
                        Bounds2.pendingPauseSeconds = inBuffer.getUnsignedByte(-1295735730) * 577655815;
                        IntTableDecoder.counter = inBuffer.getInt((byte) -101) * -1192055913;
                        ScreenSwitcher.activeServer = new SocketConnection(false);
                        ScreenSwitcher.activeServer.serverId = inBuffer.getUnsignedShort((byte) -70) * 1186417605;
                        // An id of 65535 is replaced with a fixed scaled value rather than kept as
                        // read.
                        if (-12846323 * ScreenSwitcher.activeServer.serverId == 65535)
                        {
                            ScreenSwitcher.activeServer.serverId = -1186417605;
                        }
                        ScreenSwitcher.activeServer.serverName = inBuffer.getStringTerminated(-1741364836);
                        // Ports are derived from the server id in every mode except local.
                        if (ObjectKind.local != ConnectionState2.mode)
                        {
                            ScreenSwitcher.activeServer.alternatePort = ScreenSwitcher.activeServer.serverId * 841564813
                                    - 1409549248;
                            ScreenSwitcher.activeServer.primaryPort = -313962689 * ScreenSwitcher.activeServer.serverId
                                    - 118433936;
                        }
                        // Redirects only outside live mode when the primary server has the default
                        // endpoint. In release-candidate mode, it also requires a staff level
                        // below 2.
                        if (ConnectionState2.mode != ObjectKind.live && (ObjectKind.releaseCandidate
                                != ConnectionState2.mode || client.staffLevel * 1925762073 < 2)
                                && SessionState2.primaryServer.sameEndpoint(SessionStore.defaultServer, 1170465764))
                        {
                            ServerRedirect.redirect(-1671216301);
                        }
                    }
                    // Restricted players who are not muted, and all flagged players, get the "zap"
                    // script call. Everyone else gets "unzap".
                    if (client.isRestricted && !client.isMuted || client.isFlagged)
                    {
                        try
                        {
                            BrowserScriptBridge.callScriptNoArgs(Utilities.applet, "zap", 847872924);
                        } catch (Throwable e)
                        {
                            // If the script call fails, the fallback page is shown only while
                            // logging is enabled. Errors from that fallback are ignored.
                            if (client.logEnabled)
                            {
                                try
                                {
                                    Utilities.applet.getAppletContext()
                                            .showDocument(new URL(Utilities.applet.getCodeBase(), "blank.ws"),
                                            "tbi");
                                } catch (Exception e1)
                                {

                                }

                            }
                        }
                    } else
                    {
                        try
                        {
                            BrowserScriptBridge.callScriptNoArgs(Utilities.applet, "unzap", -788397846);
                        } catch (Throwable e)
                        {

                        }
                    }
                    if (ObjectKind.local == ConnectionState2.mode)
                    {
                        ItemDefinitions.localEntry.apply(-186167253);
                    }
                    // Slots other than 273 finish here: the login succeeds with status 2, game
                    // state 5 is set, and connectionType is cleared.
                    if (activeSlot * 956873397 != 273)
                    {
                        loginState = 0;
                        TriStateSetting.updateSlotValue(2, -2094170142);
                        LoginEvents.onLoggedIn(2005180732);
                        LayoutDefinition.setGameState(5, -2007407579);
                        packetWriter.connectionType = null;
                        return;
                    }
                    loginState = 1547729852;
                }
                // Reads a three-byte header for the slot-273 continuation.
                if (loginState * -826346875 == 172)
                {
                    if (!packetWriter.getStream((byte) 66).hasAvailable(3, (byte) -11))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) 12)
                            .readInto(packetWriter.inBuffer.data, 0, 3, (byte) -32);
                    loginState = -1963021761;
                }
                if (loginState * -826346875 == 187)
                {
                    InputBuffer inBuffer = packetWriter.inBuffer;
                    inBuffer.position = 0;
                    // When the sign bit is set, the header needs a fourth byte, which is read into
                    // offset 3 after the three already present.
                    if (inBuffer.hasSignBitSet((byte) -66))
                    {
                        if (!packetWriter.getStream((byte) 64).hasAvailable(1, (byte) -72))
                        {
                            return;
                        }
                        packetWriter.getStream((byte) 21)
                                .readInto(inBuffer.data, 3, 1, (byte) -99);
                    }
                    // The smart value indexes the state table to choose the connection type. The
                    // following short is the payload length.
                    packetWriter.connectionType = PacketSender.getStateValues(1415510636)[inBuffer.readSmartUnsignedShort(-1884137900)];
                    packetWriter.counter = inBuffer.getUnsignedShort((byte) -74) * 1014430943;
                    loginState = 399976045;
                }
                // Reads the payload, applies the initial state, and forwards the leftover bytes to
                // the UI as a login packet.
                if (-826346875 * loginState == 161)
                {
                    if (!packetWriter.getStream((byte) -32).hasAvailable(-910967009 * packetWriter.counter, (byte) -8))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) 48)
                            .readInto(packetWriter.inBuffer.data, 0, 
                            -910967009 * packetWriter.counter, (byte) -74);
                    packetWriter.inBuffer.position = 0;
                    // Holds the payload length, which is also the end position expected once
                    // parsing is done.
                    int startPos = packetWriter.counter * -910967009;
                    loginState = 0;
                    TriStateSetting.updateSlotValue(2, -2094170142);
                    SessionState.resetGameSession(1916500411);
                    ConnectionState.readInitialState(packetWriter.inBuffer, (byte) 103);
                    // Whatever readInitialState leaves unread goes into a new buffer. The position
                    // is then advanced past it so that the end check below holds.
                    int length = startPos - packetWriter.inBuffer.position * -1980757211;
                    InputBuffer sub = new InputBuffer(length);
                    System.arraycopy(packetWriter.inBuffer.data,
                            -1980757211 * packetWriter.inBuffer.position, sub.data, 0, length);
                    packetWriter.inBuffer.position += length * 850991277;
                    // The connection type chosen from the header decides which input mode receives
                    // the leftover bytes.
                    if (packetWriter.connectionType == ConnectionType.standard)
                    {
                        client.uiRoot.enqueue(new PacketWrapper(InputMode.standardLogin, sub), (byte) -71);
                    } else
                    {
                        client.uiRoot.enqueue(new PacketWrapper(InputMode.alternateLogin, sub), (byte) -46);
                    }
                    if (packetWriter.inBuffer.position * -1980757211 != startPos)
                    {
                        throw new RuntimeException(packetWriter.inBuffer.position * -1980757211 + " "
                                + startPos);
                    }
                    packetWriter.connectionType = null;
                    return;
                }
                // Any stage value not handled above returns here, so only stage 206 reaches the
                // code below.
                if (206 != -826346875 * loginState)
                {
                    return;
                }
                // A counter that scales to -2 means the length has not been read yet, so two more
                // bytes are read first.
                if (packetWriter.counter * -910967009 == -2)
                {
                    if (!packetWriter.getStream((byte) 30).hasAvailable(2, (byte) 47))
                    {
                        return;
                    }
                    packetWriter.getStream((byte) 65)
                            .readInto(packetWriter.inBuffer.data, 0, 2, (byte) -7);
                    packetWriter.inBuffer.position = 0;
                    packetWriter.counter = packetWriter.inBuffer.getUnsignedShort((byte) -84) * 1014430943;
                }
                if (!packetWriter.getStream((byte) -2).hasAvailable(packetWriter.counter * -910967009, (byte) -33))
                {
                    return;
                }
                packetWriter.getStream((byte) 20)
                        .readInto(packetWriter.inBuffer.data, 0, 
                        packetWriter.counter * -910967009, (byte) -102);
                packetWriter.inBuffer.position = 0;
                int startPos = packetWriter.counter * -910967009;
                loginState = 0;
                TriStateSetting.updateSlotValue(15, -2094170142);
                ChannelState.resetChannels(-1092238284);
                ConnectionState.readInitialState(packetWriter.inBuffer, (byte) 77);
                // readInitialState must consume exactly the payload. Any difference throws with
                // both positions.
                if (startPos != packetWriter.inBuffer.position * -1980757211)
                {
                    throw new RuntimeException(-1980757211 * packetWriter.inBuffer.position + " " + startPos);
                }
                packetWriter.connectionType = null;
                return;
            } catch (IOException e)
            {
                // An I/O failure in any stage drops the connection and retries on a cycled server
                // while fewer than three attempts have been used.
                packetWriter.disconnect(1851008017);
                if (-830462457 * retryCount < 3)
                {
                    if (956873397 * activeSlot == 273)
                    {
                        SessionState2.primaryServer.cycleMode((byte) -25);
                    } else
                    {
                        SessionState2.secondaryServer.cycleMode((byte) 10);
                    }
                    retryTicks = 0;
                    retryCount -= 1909954633;
                    loginState = 784215683;
                    return;
                } else
                {
                    // Once the attempts are used up, the login ends with status -4.
                    loginState = 0;
                    TriStateSetting.updateSlotValue(-4, -2094170142);
                    ParticleEmitter.selectLoginMessage(-970332905);
                    return;
                }
            }
        }
    }

}
