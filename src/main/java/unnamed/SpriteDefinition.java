/*
 * Decodes a sprite definition from an opcode stream and hosts static client-script handlers plus
 * helpers that reset shared client state. The constructor presets both offsets, reads one file
 * from a GroupCache and passes it to decodeVersioned. readEntries, readLegacy and readRecord walk
 * the identical opcode table over any buffer, and decodeVersioned differs only in wrapping
 * failures. The script handlers pop operands from a ClientScriptState's int and object stacks and
 * push results, so every path through a handler leaves the same stack shape. loadModelBundle
 * gathers bytes in shared LayoutState until a call with its flag set rebuilds LayoutState.items.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;

public class SpriteDefinition {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    static final int TYPE_TWO = 2;

    /**
     * Every decoder throws when it reaches the 0 terminator with this still null, so opcode 1 is
     * required in each record.
     */
    public int[] flags;
    public int offsetX;
    public int offsetY;
    public int[] ids;
    public int[] extraIds;

    /**
     * Opcode 1 reads a flags list, 3 and 4 read one byte each for the offsets, and 5 and 6 read id
     * lists; any other opcode, 2 included, is skipped without reading payload. For bytes 1, 2, 5,
     * 7, 0 the result is flags = [5, 7], after which decoding ends.
     */
    void readEntries(PacketBuffer buffer) {
        for (; ; ) {
            int opcode = buffer.readUnsignedByte(-846145778);
            if (opcode == 0) {
                if (this.flags == null) {
                    throw new RuntimeException("");
                }
                return;
            }
            if (1 == opcode) {
                // The first byte is the count; a count of 0 gives an empty array, which still
                // passes the non-null check at the terminator.
                this.flags = new int[buffer.readUnsignedByte(-1414701275)];
                for (int i = 0; i < this.flags.length; i++) {
                    this.flags[i] = buffer.readUnsignedByte(-2101617353);
                    if (this.flags[i] == TYPE_NONE || this.flags[i] == TYPE_TWO) {
                        // do nothing
                    }
                }
            } else {
                if (3 == opcode) {
                    // The stored offset is the unsigned byte times 972087581, not the raw byte.
                    this.offsetX = buffer.readUnsignedByte(-1104474911) * 972087581;
                    continue;
                }
                if (opcode == 4) {
                    this.offsetY = buffer.readUnsignedByte(-2130606722) * -1005373657;
                    continue;
                }
                if (opcode == 5) {
                    // A repeated opcode 5 or 6 replaces the earlier array rather than appending to
                    // it.
                    this.ids = new int[buffer.readUnsignedByte(-1415129537)];
                    for (int i = 0; i < this.ids.length; i++) {
                        this.ids[i] = buffer.readUnsignedByte(-984630138);
                    }
                    continue;
                }
                if (6 == opcode) {
                    this.extraIds = new int[buffer.readUnsignedByte(-962924081)];
                    for (int i = 0; i < this.extraIds.length; i++) {
                        this.extraIds[i] = buffer.readUnsignedByte(-973640543);
                    }
                }
            }
        }
    }

    /**
     * Same opcode table and terminator rule as readEntries; failures reach the caller unwrapped.
     */
    void readLegacy(PacketBuffer buffer) {
        for (; ; ) {
            int opcode = buffer.readUnsignedByte(-1824740608);
            if (opcode == 0) {
                if (this.flags == null) {
                    throw new RuntimeException("");
                }
                return;
            }
            if (1 == opcode) {
                this.flags = new int[buffer.readUnsignedByte(-1873329927)];
                for (int i = 0; i < this.flags.length; i++) {
                    this.flags[i] = buffer.readUnsignedByte(-1875464339);
                    if (this.flags[i] == TYPE_NONE || this.flags[i] == TYPE_TWO) {
                        // do nothing
                    }
                }
            } else {
                if (3 == opcode) {
                    this.offsetX = buffer.readUnsignedByte(-2037027321) * 972087581;
                    continue;
                }
                if (opcode == 4) {
                    this.offsetY = buffer.readUnsignedByte(-1961493541) * -1005373657;
                    continue;
                }
                if (opcode == 5) {
                    this.ids = new int[buffer.readUnsignedByte(-1595783120)];
                    for (int i = 0; i < this.ids.length; i++) {
                        this.ids[i] = buffer.readUnsignedByte(-872936147);
                    }
                    continue;
                }
                if (6 == opcode) {
                    this.extraIds = new int[buffer.readUnsignedByte(-1749220606)];
                    for (int i = 0; i < this.extraIds.length; i++) {
                        this.extraIds[i] = buffer.readUnsignedByte(-715522276);
                    }
                }
            }
        }
    }

    public SpriteDefinition(GroupCache archive) {
        try {
            // Preset before decoding, so these values stand whenever the stream carries no opcode
            // 3 or 4.
            this.offsetX = -972087581;
            this.offsetY = 1005373657;
            // The file id is ColourCode.LEVEL6.code times 1674334201; a file without opcode 1
            // fails here with the vn.<init> tag.
            byte[] data = archive.readOnlyFile(1674334201 * ColourCode.LEVEL6.code, 571298358);
            this.decodeVersioned(new PacketBuffer(data), (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.<init>(").append(')').toString());
        }
    }

    /**
     * Same opcode table and terminator rule as readEntries, with no wrapping of failures.
     */
    void readRecord(PacketBuffer buffer) {
        for (; ; ) {
            int opcode = buffer.readUnsignedByte(-2017348597);
            if (opcode == 0) {
                if (this.flags == null) {
                    throw new RuntimeException("");
                }
                return;
            }
            if (1 == opcode) {
                this.flags = new int[buffer.readUnsignedByte(-917603918)];
                for (int i = 0; i < this.flags.length; i++) {
                    this.flags[i] = buffer.readUnsignedByte(-903635796);
                    if (this.flags[i] == TYPE_NONE || this.flags[i] == TYPE_TWO) {
                        // do nothing
                    }
                }
            } else {
                if (3 == opcode) {
                    this.offsetX = buffer.readUnsignedByte(-834916273) * 972087581;
                    continue;
                }
                if (opcode == 4) {
                    this.offsetY = buffer.readUnsignedByte(-1064604510) * -1005373657;
                    continue;
                }
                if (opcode == 5) {
                    this.ids = new int[buffer.readUnsignedByte(-1612545617)];
                    for (int i = 0; i < this.ids.length; i++) {
                        this.ids[i] = buffer.readUnsignedByte(-938496767);
                    }
                    continue;
                }
                if (6 == opcode) {
                    this.extraIds = new int[buffer.readUnsignedByte(-811189403)];
                    for (int i = 0; i < this.extraIds.length; i++) {
                        this.extraIds[i] = buffer.readUnsignedByte(-1067815455);
                    }
                }
            }
        }
    }

    /**
     * Same table as readEntries, but failures are wrapped with the "vn.p" tag. dummy is not read.
     */
    void decodeVersioned(PacketBuffer buffer, byte dummy) {
        try {
            for (; ; ) {
                int opcode = buffer.readUnsignedByte(-720591504);
                if (opcode == 0) {
                    if (this.flags == null) {
                        throw new RuntimeException("");
                    }
                    return;
                }
                if (1 == opcode) {
                    this.flags = new int[buffer.readUnsignedByte(-797149272)];
                    for (int i = 0; i < this.flags.length; i++) {
                        this.flags[i] = buffer.readUnsignedByte(-1636507976);
                        if (this.flags[i] == TYPE_NONE || this.flags[i] == TYPE_TWO) {
                            // do nothing
                        }
                    }
                } else {
                    if (3 == opcode) {
                        this.offsetX = buffer.readUnsignedByte(-1703398779) * 972087581;
                        continue;
                    }
                    if (opcode == 4) {
                        this.offsetY = buffer.readUnsignedByte(-1367290676) * -1005373657;
                        continue;
                    }
                    if (opcode == 5) {
                        this.ids = new int[buffer.readUnsignedByte(-1740080079)];
                        for (int i = 0; i < this.ids.length; i++) {
                            this.ids[i] = buffer.readUnsignedByte(-930515428);
                        }
                        continue;
                    }
                    if (6 == opcode) {
                        this.extraIds = new int[buffer.readUnsignedByte(-1565210958)];
                        for (int i = 0; i < this.extraIds.length; i++) {
                            this.extraIds[i] = buffer.readUnsignedByte(-944357408);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.p(").append(')').toString());
        }
    }

    static void pushWebcamInfo(ClientScriptState state, int dummy) {
        try {
            // Pops the device name from the object stack and looks it up.
            TwitchWebcamDevice device = MediaUpdateTask.findWebcamDevice((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], 1449839479);
            // Both branches push one int and two objects, so scripts can read the result the same
            // way whether or not the device was found; a miss gives -1 and two empty strings.
            if (null == device) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 224756373 * device.id;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = device.name;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = device.description;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.i(").append(')').toString());
        }
    }

    static final void openWidgetFromStack(ClientScriptState state, byte dummy) {
        try {
            int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // The high 16 bits of the id select the sceneItems slot, so id 0x00030005 uses slot 3,
            // while the whole id goes to findBlock.
            WidgetChecker.handleWidget(ComponentLoader.findBlock(id, (short) -12130), PendingMessage.sceneItems[id >> 16], state, 999608431);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.dp(").append(')').toString());
        }
    }

    /**
     * Pushes one int taken from client.localPlayerIndex.
     */
    static final void pushPlayerWorld(ClientScriptState state, byte dummy) {
        try {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1270412753 * client.localPlayerIndex;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.xj(").append(')').toString());
        }
    }

    /**
     * Incoming bytes are appended to a shared buffer; calls with the flag false only accumulate,
     * and the first call with it true processes everything gathered so far.
     */
    public static void loadModelBundle(boolean compressed, byte[] data, short dummy) {
        try {
            // Created lazily with a 20000-byte capacity, so the first call after a reset starts a
            // fresh buffer.
            if (LayoutState.buffer == null) {
                LayoutState.buffer = new PacketBuffer(20000);
            }
            LayoutState.buffer.writeByteArray(data, 0, data.length, (byte) 0);
            if (compressed) {
                // Runs on the whole accumulated byte array before the items are rebuilt.
                RsaKeys.decodeLoginBlock(LayoutState.buffer.data, 1246134948);
                // The new array replaces any previous one, so earlier items are dropped even if
                // fewer are found this time.
                LayoutState.items = new ActorFlagsEntry[RegionTable.entryTotal * 422550171];
                int itemIndex = 0;
                // Only non-null objects are stored, packed from index 0. Slots past itemIndex stay
                // null.
                for (int entryId = RegionTable.minIndex * -169517901; entryId <= 662237679 * RegionTable.maxEntry; entryId++) {
                    ActorFlagsEntry item = ConfigDecoder.getObject(entryId, (byte) 34);
                    if (null != item) {
                        LayoutState.items[itemIndex++] = item;
                    }
                }
                LayoutState.dirty = false;
                LayoutState.timestamp = TimeSource.monotonicMillisWith(2129426246) * 5954306534006513393L;
                // Clearing the buffer makes the next call start accumulating from empty.
                LayoutState.buffer = null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.v(").append(')').toString());
        }
    }

    /**
     * All five arrays are replaced with new zero-filled arrays of the same size, discarding their
     * previous contents; a negative size throws and is rethrown with the vn.he tag.
     */
    static final void allocateCharacterArrays(int size, int dummy) {
        try {
            client.characterData = new int[size];
            client.characterOffsets = new int[size];
            client.characterValues = new int[size];
            client.characterKeys = new int[size];
            client.characterCounts = new int[size];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.he(").append(')').toString());
        }
    }

    static final void updateTrackedEntity(ClientScriptState state, short dummy) {
        try {
            // 402182018 is twice the one-slot step of 201091009 used elsewhere, so this pops two
            // ints at once: the id below and the flag above it.
            state.intStackSize -= 402182018;
            int id = state.intStack[-40654783 * state.intStackSize];
            boolean tracked = state.intStack[state.intStackSize * -40654783 + 1] == 1;
            // With no table the two popped values are simply discarded.
            if (AudioOptions.cacheTableB != null) {
                CachedNode node = AudioOptions.cacheTableB.get(id);
                // Only two combinations change anything: an existing node with the flag off is
                // unlinked, and a missing node with the flag on is created and stored under the
                // id.
                if (null != node && tracked == false) {
                    node.unlink((short) -30801);
                } else if (null == node && tracked != false) {
                    node = new CachedNode();
                    AudioOptions.cacheTableB.put(node, id);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.ait(").append(')').toString());
        }
    }

    /**
     * Always pushes exactly one int: 1 after setting state.activeEntity to the player, otherwise
     * 0.
     */
    static final void pushSelectedPlayer(ClientScriptState state, int dummy) {
        try {
            PackageEntry entry = EntryLookup.findEntry((byte) -36);
            // Only entries in category 7 are treated as players; anything else falls through to
            // push 0.
            if (ActorCategoryInfo.categoryOf(entry, (byte) 32) == 7) {
                int playerIndex = (int) entry.getLengthAt(1610349832);
                // The index must be in range and the players slot filled, or the handler pushes 0
                // and leaves activeEntity unchanged.
                if (playerIndex >= 0 && playerIndex <= 399443027 * NpcSyncUtil.activeCount) {
                    PlayerActor player = client.players[playerIndex];
                    if (player != null) {
                        state.activeEntity = player;
                        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
                        return;
                    }
                }
            }
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.wg(").append(')').toString());
        }
    }

}
