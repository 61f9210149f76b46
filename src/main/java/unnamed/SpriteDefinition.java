package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;

/**
 * Sprite definition decoded from the LEVEL6 file. The four readers share one opcode table, so a
 * format change has to be made to all four.
 */
public class SpriteDefinition {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    static final int TYPE_TWO = 2;

    public int[] flags;
    public int offsetX;
    public int offsetY;
    public int[] ids;
    public int[] extraIds;

    /**
     * Reads opcodes until 0. Opcode 1 must appear before the terminator, or a RuntimeException is
     * thrown there. Each list is a count byte followed by that many unsigned bytes, so lists hold
     * at most 255 entries with values 0 to 255. Opcode 2 and unknown opcodes consume no payload.
     */
    void readEntries(PacketBuffer buffer) {
        for (; ; ) {
            int var3 = buffer.readUnsignedByte(-846145778);
            if (var3 == 0) {
                if (this.flags == null) {
                    throw new RuntimeException("");
                }
                return;
            }
            if (1 == var3) {
                this.flags = new int[buffer.readUnsignedByte(-1414701275)];
                for (int var4 = 0; var4 < this.flags.length; var4++) {
                    this.flags[var4] = buffer.readUnsignedByte(-2101617353);
                    if (this.flags[var4] == TYPE_NONE || this.flags[var4] == TYPE_TWO) {
                        // do nothing
                    }
                }
            } else {
                if (3 == var3) {
                    this.offsetX = buffer.readUnsignedByte(-1104474911) * 972087581;
                    continue;
                }
                if (var3 == 4) {
                    this.offsetY = buffer.readUnsignedByte(-2130606722) * -1005373657;
                    continue;
                }
                if (var3 == 5) {
                    this.ids = new int[buffer.readUnsignedByte(-1415129537)];
                    for (int var5 = 0; var5 < this.ids.length; var5++) {
                        this.ids[var5] = buffer.readUnsignedByte(-984630138);
                    }
                    continue;
                }
                if (6 == var3) {
                    this.extraIds = new int[buffer.readUnsignedByte(-962924081)];
                    for (int var6 = 0; var6 < this.extraIds.length; var6++) {
                        this.extraIds[var6] = buffer.readUnsignedByte(-973640543);
                    }
                }
            }
        }
    }

    /**
     * Same format and rules as readEntries.
     */
    void readLegacy(PacketBuffer buffer) {
        for (; ; ) {
            int var3 = buffer.readUnsignedByte(-1824740608);
            if (var3 == 0) {
                if (this.flags == null) {
                    throw new RuntimeException("");
                }
                return;
            }
            if (1 == var3) {
                this.flags = new int[buffer.readUnsignedByte(-1873329927)];
                for (int var4 = 0; var4 < this.flags.length; var4++) {
                    this.flags[var4] = buffer.readUnsignedByte(-1875464339);
                    if (this.flags[var4] == TYPE_NONE || this.flags[var4] == TYPE_TWO) {
                        // do nothing
                    }
                }
            } else {
                if (3 == var3) {
                    this.offsetX = buffer.readUnsignedByte(-2037027321) * 972087581;
                    continue;
                }
                if (var3 == 4) {
                    this.offsetY = buffer.readUnsignedByte(-1961493541) * -1005373657;
                    continue;
                }
                if (var3 == 5) {
                    this.ids = new int[buffer.readUnsignedByte(-1595783120)];
                    for (int var5 = 0; var5 < this.ids.length; var5++) {
                        this.ids[var5] = buffer.readUnsignedByte(-872936147);
                    }
                    continue;
                }
                if (6 == var3) {
                    this.extraIds = new int[buffer.readUnsignedByte(-1749220606)];
                    for (int var6 = 0; var6 < this.extraIds.length; var6++) {
                        this.extraIds[var6] = buffer.readUnsignedByte(-715522276);
                    }
                }
            }
        }
    }

    /**
     * Offsets are preset before decoding, so a file without opcode 3 or 4 keeps these values.
     */
    public SpriteDefinition(GroupCache archive) {
        try {
            this.offsetX = -972087581;
            this.offsetY = 1005373657;
            byte[] var3 = archive.readOnlyFile(1674334201 * ColourCode.LEVEL6.code, 571298358);
            this.decodeVersioned(new PacketBuffer(var3), (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.<init>(").append(')').toString());
        }
    }

    /**
     * Same format and rules as readEntries.
     */
    void readRecord(PacketBuffer buffer) {
        for (; ; ) {
            int var3 = buffer.readUnsignedByte(-2017348597);
            if (var3 == 0) {
                if (this.flags == null) {
                    throw new RuntimeException("");
                }
                return;
            }
            if (1 == var3) {
                this.flags = new int[buffer.readUnsignedByte(-917603918)];
                for (int var4 = 0; var4 < this.flags.length; var4++) {
                    this.flags[var4] = buffer.readUnsignedByte(-903635796);
                    if (this.flags[var4] == TYPE_NONE || this.flags[var4] == TYPE_TWO) {
                        // do nothing
                    }
                }
            } else {
                if (3 == var3) {
                    this.offsetX = buffer.readUnsignedByte(-834916273) * 972087581;
                    continue;
                }
                if (var3 == 4) {
                    this.offsetY = buffer.readUnsignedByte(-1064604510) * -1005373657;
                    continue;
                }
                if (var3 == 5) {
                    this.ids = new int[buffer.readUnsignedByte(-1612545617)];
                    for (int var5 = 0; var5 < this.ids.length; var5++) {
                        this.ids[var5] = buffer.readUnsignedByte(-938496767);
                    }
                    continue;
                }
                if (6 == var3) {
                    this.extraIds = new int[buffer.readUnsignedByte(-811189403)];
                    for (int var6 = 0; var6 < this.extraIds.length; var6++) {
                        this.extraIds[var6] = buffer.readUnsignedByte(-1067815455);
                    }
                }
            }
        }
    }

    /**
     * Same table as readEntries, but failures are wrapped with the "vn.p" tag. param1 is not read.
     */
    void decodeVersioned(PacketBuffer buffer, byte param1) {
        try {
            for (; ; ) {
                int var4 = buffer.readUnsignedByte(-720591504);
                if (var4 == 0) {
                    if (this.flags == null) {
                        throw new RuntimeException("");
                    }
                    return;
                }
                if (1 == var4) {
                    this.flags = new int[buffer.readUnsignedByte(-797149272)];
                    for (int var5 = 0; var5 < this.flags.length; var5++) {
                        this.flags[var5] = buffer.readUnsignedByte(-1636507976);
                        if (this.flags[var5] == TYPE_NONE || this.flags[var5] == TYPE_TWO) {
                            // do nothing
                        }
                    }
                } else {
                    if (3 == var4) {
                        this.offsetX = buffer.readUnsignedByte(-1703398779) * 972087581;
                        continue;
                    }
                    if (var4 == 4) {
                        this.offsetY = buffer.readUnsignedByte(-1367290676) * -1005373657;
                        continue;
                    }
                    if (var4 == 5) {
                        this.ids = new int[buffer.readUnsignedByte(-1740080079)];
                        for (int var6 = 0; var6 < this.ids.length; var6++) {
                            this.ids[var6] = buffer.readUnsignedByte(-930515428);
                        }
                        continue;
                    }
                    if (6 == var4) {
                        this.extraIds = new int[buffer.readUnsignedByte(-1565210958)];
                        for (int var7 = 0; var7 < this.extraIds.length; var7++) {
                            this.extraIds[var7] = buffer.readUnsignedByte(-944357408);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.p(").append(')').toString());
        }
    }

    /**
     * Pops a device name and then always pushes one int and two strings, so the stack has the same
     * shape whether or not the device is found. A missing device pushes -1 and two empty strings.
     */
    static void pushWebcamInfo(ClientScriptState state, int param1) {
        try {
            TwitchWebcamDevice var2 = MediaUpdateTask.findWebcamDevice((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], 1449839479);
            if (null == var2) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 224756373 * var2.id;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = var2.name;
                state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = var2.description;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.i(").append(')').toString());
        }
    }

    static final void openWidgetFromStack(ClientScriptState state, byte param1) {
        try {
            int var2 = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // The high 16 bits of the popped id select the sceneItems entry. For example,
            // 0x00050003 uses index 5.
            WidgetChecker.handleWidget(ComponentLoader.findBlock(var2, (short) -12130), PendingMessage.sceneItems[var2 >> 16], state, 999608431);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.dp(").append(')').toString());
        }
    }

    static final void pushPlayerWorld(ClientScriptState state, byte param1) {
        try {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1270412753 * client.localPlayerIndex;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.xj(").append(')').toString());
        }
    }

    /**
     * The first call creates a shared 20000-byte buffer, and each call appends data to it. Only a
     * compressed call processes the accumulated bytes. It then drops the buffer, so the next call
     * starts empty.
     */
    public static void loadModelBundle(boolean compressed, byte[] data, short param2) {
        try {
            if (LayoutState.buffer == null) {
                LayoutState.buffer = new PacketBuffer(20000);
            }
            LayoutState.buffer.writeByteArray(data, 0, data.length, (byte) 0);
            if (compressed) {
                RsaKeys.decodeLoginBlock(LayoutState.buffer.data, 1246134948);
                LayoutState.items = new ActorFlagsEntry[RegionTable.entryTotal * 422550171];
                int var6 = 0;
                // Only non-null objects are stored, packed from index 0. Slots past var6 stay
                // null.
                for (int var7 = RegionTable.minIndex * -169517901; var7 <= 662237679 * RegionTable.maxEntry; var7++) {
                    ActorFlagsEntry var11 = ConfigDecoder.getObject(var7, (byte) 34);
                    if (null != var11) {
                        LayoutState.items[var6++] = var11;
                    }
                }
                // The cleared loaded flag and the new stamp are set only after the item array has
                // been rebuilt.
                LayoutState.dirty = false;
                LayoutState.timestamp = TimeSource.monotonicMillisWith(2129426246) * 5954306534006513393L;
                LayoutState.buffer = null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.v(").append(')').toString());
        }
    }

    /**
     * Replaces all five arrays with new zero-filled arrays of the same size, keeping them
     * parallel. A negative size throws and is rethrown wrapped.
     */
    static final void allocateCharacterArrays(int size, int param1) {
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

    static final void updateTrackedEntity(ClientScriptState state, short param1) {
        try {
            // This step is twice the single-pop step, so it pops two ints: an id, then a flag that
            // counts as true only when it equals 1.
            state.intStackSize -= 402182018;
            int var2 = state.intStack[-40654783 * state.intStackSize];
            boolean var3 = state.intStack[state.intStackSize * -40654783 + 1] == 1;
            if (AudioOptions.cacheTableB != null) {
                CachedNode var4 = AudioOptions.cacheTableB.get(var2);
                // Removes an existing node when the flag is false and adds one when it is true. In
                // every other case nothing changes, including when the queue is null.
                if (null != var4 && var3 == false) {
                    var4.unlink((short) -30801);
                } else if (null == var4 && var3 != false) {
                    var4 = new CachedNode();
                    AudioOptions.cacheTableB.put(var4, var2);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vn.ait(").append(')').toString());
        }
    }

    /**
     * Pushes exactly one int. It pushes 1 and sets activePlayer only for a type-7 selection whose
     * index lies in 0 to the active count inclusive and whose player slot is non-null. Otherwise
     * it pushes 0.
     */
    static final void pushSelectedPlayer(ClientScriptState state, int param1) {
        try {
            PackageEntry var2 = EntryLookup.findEntry((byte) -36);
            if (ActorCategoryInfo.categoryOf(var2, (byte) 32) == 7) {
                int var3 = (int) var2.getLengthAt(1610349832);
                if (var3 >= 0 && var3 <= 399443027 * NpcSyncUtil.activeCount) {
                    PlayerActor var4 = client.players[var3];
                    if (var4 != null) {
                        state.activeEntity = var4;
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
