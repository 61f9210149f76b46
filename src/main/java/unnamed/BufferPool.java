/*
 * Pools byte arrays in three fixed size classes of 100, 5000 and 30000 bytes, plus optional extra
 * classes described by the parallel arrays extraBuffers, bufferCounts and bufferSizes. Every pool
 * method is synchronized on the class, so takes and releases never interleave. takeBuffer checks
 * the fixed classes in ascending order and then the extras in index order. It allocates a new
 * array when nothing fits. releaseBuffer keeps an array only when its length matches a class
 * exactly and that class has room. The same class also holds unrelated static helpers for clan and
 * social packets, NPC movement, script frames and page opening.
 */
package unnamed;

public class BufferPool {
    // Counters are stored multiplied by an odd constant and decoded on each use.
    static int count100 = 0;
    static int count5000 = 0;
    static int count30000 = 0;
    /**
     * The capacities 1000, 250 and 50 are the same limits releaseBuffer checks before storing into
     * these arrays.
     */
    static byte[][] buffers100 = new byte[1000][];
    static byte[][] buffers5000 = new byte[250][];
    static byte[][] buffers30000 = new byte[50][];
    /**
     * Entry i of these three arrays describes one extra class. extraBuffers[i] holds pooled arrays
     * of length bufferSizes[i], filled from slot 0 up to bufferCounts[i] - 1.
     */
    static byte[][][] extraBuffers;
    static int[] bufferCounts;
    static int[] bufferSizes;

    public static synchronized byte[] takeBuffer(int requestedSize, boolean allowSmaller, byte dummy) {
        // A class matches on an exact size, or on any smaller request when allowSmaller is set.
        // For example, a request for 80 with allowSmaller gets a 100-byte array, while 80 without
        // it skips every fixed class.
        if (100 == requestedSize || requestedSize < 100 && allowSmaller) {
            // A positive decoded count means the class holds at least one array. An empty class
            // falls through to the next larger class.
            if (count100 * -746334819 > 0) {
                // The counter is updated first and the new decoded value is used as the slot, so
                // the same value both picks the buffer and becomes the new fill level.
                byte[] buf = buffers100[(count100 -= -351512395) * -746334819];
                // Clearing the slot means the pool no longer holds the array it hands out.
                buffers100[-746334819 * count100] = null;
                return buf;
            }
        }

        if (5000 == requestedSize || requestedSize < 5000 && allowSmaller) {
            if (934839781 * count5000 > 0) {
                byte[] buf = buffers5000[(count5000 -= 432746477) * 934839781];
                buffers5000[count5000 * 934839781] = null;
                return buf;
            }
        }

        if (30000 == requestedSize || requestedSize < 30000 && allowSmaller) {
            if (count30000 * 979935807 > 0) {
                byte[] buf = buffers30000[(count30000 -= -1604432449) * 979935807];
                buffers30000[count30000 * 979935807] = null;
                return buf;
            }
        }

        if (extraBuffers != null) {
            for (int i = 0; i < bufferSizes.length; i++) {
                if (requestedSize == bufferSizes[i] || requestedSize < bufferSizes[i] && allowSmaller) {
                    if (bufferCounts[i] > 0) {
                        // bufferCounts[i] is a count, so the top pooled array sits at count - 1,
                        // which is why the index is pre-decremented.
                        byte[] buf = extraBuffers[i][--bufferCounts[i]];
                        extraBuffers[i][bufferCounts[i]] = null;
                        return buf;
                    }
                }
            }
        }

        // Nothing pooled: allocate at the smallest size class that could later be returned to the pool.
        if (allowSmaller && null != bufferSizes) {
            for (int i = 0; i < bufferSizes.length; i++) {
                // The fixed classes are not considered here. A request for 80 with no extra class
                // of at least 80 therefore drops through to a new 80-byte array.
                if (requestedSize <= bufferSizes[i] && bufferCounts[i] < extraBuffers[i].length) {
                    return new byte[bufferSizes[i]];
                }
            }
        }

        // The result is exactly requestedSize long. Zero gives an empty array, and a negative size
        // throws NegativeArraySizeException.
        return new byte[requestedSize];
    }

    public static synchronized byte[] takeBufferDefault(int size, byte dummy) {
        // allowSmaller is always false here, so only a class whose size equals the request can
        // supply the array.
        return takeBuffer(size, false, (byte) 61);
    }

    /**
     * An array of an unpooled length, or one for a full class, is simply not stored. A null buffer
     * throws NullPointerException at buffer.length.
     */
    public static synchronized void releaseBuffer(byte[] buffer, int dummy) {
        if (buffer.length == 100 && count100 * -746334819 < 1000) {
            // The slot is the updated decoded count minus one, which is the same slot takeBuffer
            // reads after its own counter update.
            buffers100[(count100 -= 351512395) * -746334819 - 1] = buffer;
            return;
        }

        if (buffer.length == 5000 && 934839781 * count5000 < 250) {
            buffers5000[(count5000 += 432746477) * 934839781 - 1] = buffer;
            return;
        }

        if (buffer.length == 30000 && 979935807 * count30000 < 50) {
            buffers30000[(count30000 -= 1604432449) * 979935807 - 1] = buffer;
            return;
        }

        if (null != extraBuffers) {
            for (int i = 0; i < bufferSizes.length; i++) {
                if (buffer.length == bufferSizes[i] && bufferCounts[i] < extraBuffers[i].length) {
                    // The post-increment stores into the first free slot and then raises the
                    // count.
                    extraBuffers[i][bufferCounts[i]++] = buffer;
                    return;
                }
            }
        }
    }

    BufferPool() throws Throwable {
        // The constructor always throws, so the class is used only through its static members.
        throw new Error();
    }

    static void sendClanMessage(String clanName, String message, String senderName, boolean priority, boolean includeSenderFame, int unused) {
        PacketSender packetWriter = ResourceEntry.getActiveView((byte) 37);
        // When the active view has no output the message is dropped without any error.
        if (packetWriter.getOutput((byte) -96) != null) {
            SceneBuilder packet = ModelCacheSub1.createStateNode(OpcodeTable.CLAN_MESSAGE, packetWriter.outKeys,
                    852043838);
            // The length byte covers the three encoded strings plus one for the flags byte. For
            // example, encoded lengths 5, 10 and 4 give 20.
            packet.buffer.writeByte(ModelCache2.encodedLength(clanName, (byte) -48) +
                    ModelCache2.encodedLength(message, (byte) -86) +
                    ModelCache2.encodedLength(senderName, (byte) -108) + 1, (byte) -1689752353);
            packet.buffer.writeCString(clanName, -1054474757);
            packet.buffer.writeCString(message, -1054474757);
            packet.buffer.writeCString(senderName, -1054474757);
            // Bit 0 carries priority and bit 1 carries includeSenderFame, so setting both sends 3.
            int flags = 0;
            if (priority) {
                flags |= 1;
            }

            if (includeSenderFame) {
                flags |= 2;
            }

            packet.buffer.writeByte(flags, (byte) 10);
            packetWriter.queuePacket(packet, (byte) 56);
        }
    }

    static final void updateNpcPosition(NpcActor npc, byte dummy) {
        // This is a divisor below and must be nonzero, or the integer division throws
        // ArithmeticException.
        int remainingTicks = 2119338805 * npc.turnRate - client.gameTick;
        int centerX = -1246483968 * npc.facingSpeed + npc.getSize(1390178159) * 256;
        int centerY = 150009344 * npc.walkSpeed + npc.getSize(1390178159) * 256;
        Location currentLocation = npc.getLocation();
        // Each call moves the NPC by 1/remainingTicks of the gap to the center, truncated toward
        // zero. For example, an x of 1000 with a center of 1600 and 3 ticks left gives 1200.
        int targetX = (int) currentLocation.position.x + (centerX - (int) currentLocation.position.x) / remainingTicks;
        int targetZ = (int) currentLocation.position.z + (centerY - (int) currentLocation.position.z) / remainingTicks;
        // Only x and z change. The current y is passed back unchanged.
        npc.setPosition(targetX, (int) currentLocation.position.y, targetZ);
        npc.idleTicks = 0;
        npc.turnTowardsTarget(npc.attackAnimation * -92791799, 2024610317);
    }

    public static void updateStream(boolean present, int dummy) {
        if (null == Stats.stream) {
            EntityLookup.startLoader((byte) 6);
        }

        if (present) {
            Stats.stream.flush(-462069969);
        }

    }

    public static void openPage(int pageId, int subPageId, String subPageUrl, String text, String backUrl, String backText, PageDescriptor descriptor, byte dummy) {
        StoreSize.open(pageId, subPageId, subPageUrl, text, backUrl, backText, null, -1, descriptor, (byte) -77);
    }

    static final void executeOpenMenu(ClientScriptState state, int dummy) {
        // useSecondary alone decides which frame's definition and table are applied.
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        Vibrato.applyDefinitionFromStack(target.definition, target.table, true, 1, state, -193670898);
    }

    public static void sendSocialPacket(String username, String senderId, int actionType, boolean reasonFlag, String message, byte dummy) {
        // The packet is built only when the decoded game state is zero.
        if (0 != 487402729 * client.gameState) {
            return;
        }

        SceneBuilder packet = ModelCacheSub1.createStateNode(OpcodeTable.SOCIAL_MESSAGE,
                client.connection.outKeys, 852043838);
        // Placeholder size; writeSmallByte rewrites it once the body length is known.
        packet.buffer.writeByte(0, (byte) -1307369305);
        // startPos is taken after the size placeholder, so the size byte lies outside the measured
        // body.
        int startPos = -1980757211 * packet.buffer.offset;
        packet.buffer.writeCString(username, -1054474757);
        packet.buffer.writeCString(senderId, -1054474757);
        packet.buffer.writeByte(actionType, (byte) -97);
        packet.buffer.writeByte(reasonFlag ? 1 : 0, (byte) 42);
        packet.buffer.writeCString(message, -1054474757);
        packet.buffer.offset += 1661971643;
        // Only the bytes from startPos to the current position pass through readBytesNegated. The size
        // field written before startPos is outside that range.
        packet.buffer.readBytesNegated(LoginManager.sharedInts, startPos, -1980757211 * packet.buffer.offset, (byte) 92);
        // The body length is the end offset minus startPos, and it overwrites the placeholder.
        packet.buffer.writeSmallByte(packet.buffer.offset * -1980757211 - startPos, -997784233);
        client.connection.queuePacket(packet, (byte) 107);
        // An action type below 13 also marks the connection for disconnect and calls
        // setUsageCookie after the packet is queued.
        if (actionType < 13) {
            client.disconnectPending = true;
            TintColorSource.setUsageCookie(-122912000);
        }

        // Every call that gets past the game-state check leaves the session state as PENDING.
        PlatformInfo.sessionState = LoginPhase.PENDING;
    }

    public static int getStreamState(int dummy) {
        return MapRegionPreloader.twitchTV.GetStreamState();
    }
}
