/*
 * Draws one loading-screen text line and reports when the data for its text renderer is loaded,
 * alongside static helpers for script stacks, bit-packed slot updates, placement scanning, text
 * encoding and record indexing. The readiness methods ask both GroupCaches whether the file
 * numbered by host.endX is loaded. The build methods then read metadata from loaderB and images
 * from loaderA into sprite. The render methods draw through sprite, so a build must run before any
 * render. The render methods pick a label from client.loadingScreen by host.priority and use
 * lastUpdateTick and lastHash to notice when progress has stalled.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ViewHandler implements Lifecycle {

    /**
     * Supplies the image array for sprite through SpriteDecoder.loadSpriteArray for the host.endX
     * file, and is one of the two caches checked for readiness.
     */
    final GroupCache loaderA;
    final ActionHandler host;
    /**
     * Assigned by reset, onPrefetch, prepare and onLoadProgress; the render methods dereference it
     * without a null check.
     */
    TaggedTextRenderer sprite;
    /**
     * Scaled time stamp of the last progress change (or of the last frame with progress 0); the
     * render methods compare the current time against it to decide whether to append the stall
     * suffix.
     */
    long lastUpdateTick;
    /**
     * Scaled copy of the last progress value seen; each frame compares the current progress with
     * it to detect a change.
     */
    int lastHash;
    /**
     * Supplies the metadata archive passed to createSprite, and must also report the file loaded
     * before the renderer can be built.
     */
    final GroupCache loaderB;
    static PackageEntry spriteCache;

    /**
     * Builds the label, updates the stall timer and draws the label centered at the host position,
     * as render does, but does not pass runtime failures through ErrorReporter.wrapError.
     */
    @Override
    public void renderFrame(boolean active) {
        // The position is the host's start point plus an offset that getOffsetChecked computes
        // from the current screen width and, on the next line, the screen height.
        int baseX = host.startX * 268561403 + host.sceneNode.getOffsetChecked(0, client.screenWidth * -1537057099, (byte) -40);
        int baseY = host.startY * 932291413 + host.entity.getOffsetChecked(0, client.screenHeight * -1041801451, (byte) 4);
        String label;
        // Priority 0 shows the subtitle, 1 the percentage (progress 37 gives "37%") and 2 the
        // name; any other value leaves the label empty, though the stall suffix can still make it
        // " (n)".
        switch (host.priority * 1418189275) {
            case 0:
                label = client.loadingScreen.getSubtitle((byte) -27);
                break;
            case 1:
                label = "" + client.loadingScreen.getProgress(1478549499) + "%";
                break;
            case 2:
                label = client.loadingScreen.getName(-2033201636);
                break;
            default:
                label = "";
        }
        int holderId = client.loadingScreen.getProgress(1356777897);
        // Restamps the time when the stored stamp is negative, when progress is 0 or when progress
        // differs from the last value. If progress stays 37 across frames, the stamp is kept; when
        // it moves to 38, the stamp and lastHash reset. Progress 0 restamps every frame, so the
        // suffix never appears at 0.
        if (lastUpdateTick * -4608484977931408197L < 0L || 0 == holderId || holderId != -1341474721 * lastHash) {
            lastUpdateTick = -3593595684326426509L * TimeSource.monotonicMillisWith(1571046310);
            lastHash = -1695702113 * holderId;
        }
        // The suffix is never added in percentage mode. In the other modes it appears once
        // progress has not changed for more than 10000 units of TimeSource.monotonicMillisWith,
        // and it goes away on the next change.
        if (host.priority * 1418189275 != 1 && TimeSource.monotonicMillisWith(2057423032) - lastUpdateTick * -4608484977931408197L > 10000L) {
            label += " (" + client.loadingScreen.getConfig(2063589697).opcode * 835718707 + ")";
        }
        sprite.drawCenteredText(label, baseX, baseY, host.speed * 173356367, -1, (short) 14587);
    }

    /**
     * Same steps as renderFrame and renderFull, but only this copy wraps runtime failures. All
     * three share lastUpdateTick and lastHash, so a call to any of them advances the stall timer
     * for every one.
     */
    @Override
    public void render(boolean debug, byte channel) {
        try {
            int baseX = host.startX * 268561403 + host.sceneNode.getOffsetChecked(0, client.screenWidth * -1537057099, (byte) -65);
            int baseY = host.startY * 932291413 + host.entity.getOffsetChecked(0, client.screenHeight * -1041801451, (byte) 4);
            String label;
            switch (host.priority * 1418189275) {
                case 0:
                    label = client.loadingScreen.getSubtitle((byte) 70);
                    break;
                case 1:
                    label = "" + client.loadingScreen.getProgress(2080822028) + "%";
                    break;
                case 2:
                    label = client.loadingScreen.getName(231200295);
                    break;
                default:
                    label = "";
            }
            int holderId = client.loadingScreen.getProgress(1748380426);
            if (lastUpdateTick * -4608484977931408197L < 0L || 0 == holderId || holderId != -1341474721 * lastHash) {
                lastUpdateTick = -3593595684326426509L * TimeSource.monotonicMillisWith(1549969230);
                lastHash = -1695702113 * holderId;
            }
            if (host.priority * 1418189275 != 1 && TimeSource.monotonicMillisWith(1961959507) - lastUpdateTick * -4608484977931408197L > 10000L) {
                label += " (" + client.loadingScreen.getConfig(764591899).opcode * 835718707 + ")";
            }
            sprite.drawCenteredText(label, baseX, baseY, host.speed * 173356367, -1, (short) 30957);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.e(" + ')');
        }
    }

    /**
     * Returns true only when the host.endX file is loaded in both loaderA and loaderB. Both checks
     * run even after the first one fails. isReady, hasLoaded and isComplete apply the same test.
     */
    @Override
    public boolean isLoaded(byte channel) {
        try {
            boolean ready = true;
            if (!this.loaderA.isOnlyFileLoaded(host.endX * -1106142511, -2048850769)) {
                ready = false;
            }
            if (!this.loaderB.isOnlyFileLoaded(host.endX * -1106142511, -2065941909)) {
                ready = false;
            }
            return ready;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.a(" + ')');
        }
    }

    /**
     * Builds sprite from loaderB's metadata and loaderA's image array for the host.endX file;
     * onPrefetch, prepare and onLoadProgress do the same without wrapping failures. The epoch
     * argument is not read.
     */
    @Override
    public void reset(int epoch) {
        try {
            final ArchiveEntry meta = ObjectListHandler.loadArchive(this.loaderB, host.endX * -1106142511, (byte) 101);
            sprite = ScriptOps3.cachedHandler.createSprite(meta, SpriteDecoder.loadSpriteArray(this.loaderA, host.endX * -1106142511), true);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.p(" + ')');
        }
    }

    @Override
    public void renderFull(boolean ignored) {
        int baseX = host.startX * 268561403 + host.sceneNode.getOffsetChecked(0, client.screenWidth * -1537057099, (byte) -50);
        int baseY = host.startY * 932291413 + host.entity.getOffsetChecked(0, client.screenHeight * -1041801451, (byte) 4);
        String label;
        switch (host.priority * 1418189275) {
            case 0:
                label = client.loadingScreen.getSubtitle((byte) -127);
                break;
            case 1:
                label = "" + client.loadingScreen.getProgress(1482743695) + "%";
                break;
            case 2:
                label = client.loadingScreen.getName(205508299);
                break;
            default:
                label = "";
        }
        int holderId = client.loadingScreen.getProgress(1312601342);
        if (lastUpdateTick * -4608484977931408197L < 0L || 0 == holderId || holderId != -1341474721 * lastHash) {
            lastUpdateTick = -3593595684326426509L * TimeSource.monotonicMillisWith(1546324793);
            lastHash = -1695702113 * holderId;
        }
        if (host.priority * 1418189275 != 1 && TimeSource.monotonicMillisWith(2099533109) - lastUpdateTick * -4608484977931408197L > 10000L) {
            label += " (" + client.loadingScreen.getConfig(1599896245).opcode * 835718707 + ")";
        }
        sprite.drawCenteredText(label, baseX, baseY, host.speed * 173356367, -1, (short) 29503);
    }

    /**
     * The preset lastUpdateTick is what the first render frame tests before any progress has been
     * recorded.
     */
    ViewHandler(GroupCache loaderA, GroupCache metaLoader, ActionHandler host) {
        try {
            lastUpdateTick = 3593595684326426509L;
            this.loaderA = loaderA;
            this.loaderB = metaLoader;
            this.host = host;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.<init>(" + ')');
        }
    }

    @Override
    public void onPrefetch() {
        final ArchiveEntry meta = ObjectListHandler.loadArchive(this.loaderB, host.endX * -1106142511, (byte) 11);
        sprite = ScriptOps3.cachedHandler.createSprite(meta, SpriteDecoder.loadSpriteArray(this.loaderA, host.endX * -1106142511), true);
    }

    @Override
    public boolean isReady() {
        boolean ready = true;
        if (!this.loaderA.isOnlyFileLoaded(host.endX * -1106142511, -1933391897)) {
            ready = false;
        }
        if (!this.loaderB.isOnlyFileLoaded(host.endX * -1106142511, -2068927541)) {
            ready = false;
        }
        return ready;
    }

    @Override
    public void prepare() {
        final ArchiveEntry meta = ObjectListHandler.loadArchive(this.loaderB, host.endX * -1106142511, (byte) 16);
        sprite = ScriptOps3.cachedHandler.createSprite(meta, SpriteDecoder.loadSpriteArray(this.loaderA, host.endX * -1106142511), true);
    }

    @Override
    public void onLoadProgress() {
        final ArchiveEntry meta = ObjectListHandler.loadArchive(this.loaderB, host.endX * -1106142511, (byte) 12);
        sprite = ScriptOps3.cachedHandler.createSprite(meta, SpriteDecoder.loadSpriteArray(this.loaderA, host.endX * -1106142511), true);
    }

    @Override
    public boolean hasLoaded() {
        boolean ready = true;
        if (!this.loaderA.isOnlyFileLoaded(host.endX * -1106142511, -1946260341)) {
            ready = false;
        }
        if (!this.loaderB.isOnlyFileLoaded(host.endX * -1106142511, -1953092100)) {
            ready = false;
        }
        return ready;
    }

    @Override
    public boolean isComplete() {
        boolean ready = true;
        if (!this.loaderA.isOnlyFileLoaded(host.endX * -1106142511, -1989176731)) {
            ready = false;
        }
        if (!this.loaderB.isOnlyFileLoaded(host.endX * -1106142511, -1899124351)) {
            ready = false;
        }
        return ready;
    }

    /**
     * Reads four bit-packed passes over the slot lists: active slots without flag value 1, active
     * slots with it, idle slots with it, and idle slots without it. In each pass a 1 bit reads an
     * update for that slot. A 0 bit is followed by a run count, and that slot plus the next
     * run-count slots of the same pass are marked with 2 and read no further bits. The lists are
     * rebuilt at the end; playerId is not read.
     */
    static final void decodePlayerMovement(BitBuffer data, int playerId) {
        try {
            int stillCount = 0;
            data.startBitAccess(-1082670071);
            int visibleVisited;
            for (visibleVisited = 0; visibleVisited < 399443027 * NpcSyncUtil.activeCount; visibleVisited++) {
                int idx = NpcSyncUtil.activeIndices[visibleVisited];
                if (0 == (NpcSyncUtil.slotFlags[idx] & 1)) {
                    // While a run is pending, slots consume no bits. For example, a run count of 3
                    // read at slot A marks A and the next three matching slots with 2.
                    if (stillCount > 0) {
                        --stillCount;
                        NpcSyncUtil.slotFlags[idx] |= 2;
                    } else {
                        if (0 == data.readBits(1, 1750300100)) {
                            stillCount = NpcSyncUtil.readVarCount(data);
                            NpcSyncUtil.slotFlags[idx] |= 2;
                        } else {
                            PlayerMoveBase.applyPlayerUpdate(data, idx, -1300882424);
                        }
                    }
                }
            }
            data.endBitAccess(-995196886);
            // A run count larger than the slots left in the pass leaves stillCount above zero here
            // and aborts the whole decode with a RuntimeException, which is wrapped below.
            if (0 != stillCount) {
                throw new RuntimeException();
            }
            data.startBitAccess(-727458398);
            for (visibleVisited = 0; visibleVisited < 399443027 * NpcSyncUtil.activeCount; visibleVisited++) {
                int idx = NpcSyncUtil.activeIndices[visibleVisited];
                if ((NpcSyncUtil.slotFlags[idx] & 1) != 0) {
                    if (stillCount > 0) {
                        --stillCount;
                        NpcSyncUtil.slotFlags[idx] |= 2;
                    } else {
                        if (0 == data.readBits(1, 1750300100)) {
                            stillCount = NpcSyncUtil.readVarCount(data);
                            NpcSyncUtil.slotFlags[idx] |= 2;
                        } else {
                            PlayerMoveBase.applyPlayerUpdate(data, idx, -1075632350);
                        }
                    }
                }
            }
            data.endBitAccess(1028342852);
            if (0 != stillCount) {
                throw new RuntimeException();
            }
            data.startBitAccess(-1826119461);
            for (visibleVisited = 0; visibleVisited < NpcSyncUtil.idleCount * 1042134957; visibleVisited++) {
                int idx = NpcSyncUtil.idleIndices[visibleVisited];
                if ((NpcSyncUtil.slotFlags[idx] & 1) != 0) {
                    if (stillCount > 0) {
                        --stillCount;
                        NpcSyncUtil.slotFlags[idx] |= 2;
                    } else if (0 == data.readBits(1, 1750300100)) {
                        stillCount = NpcSyncUtil.readVarCount(data);
                        NpcSyncUtil.slotFlags[idx] |= 2;
                    } else if (NpcSyncUtil.readNpcUpdate(data, idx)) {
                        NpcSyncUtil.slotFlags[idx] |= 2;
                    }
                }
            }
            data.endBitAccess(-1981450920);
            if (0 != stillCount) {
                throw new RuntimeException();
            }
            data.startBitAccess(-1270783118);
            for (visibleVisited = 0; visibleVisited < 1042134957 * NpcSyncUtil.idleCount; visibleVisited++) {
                int idx = NpcSyncUtil.idleIndices[visibleVisited];
                if ((NpcSyncUtil.slotFlags[idx] & 1) == 0) {
                    if (stillCount > 0) {
                        --stillCount;
                        NpcSyncUtil.slotFlags[idx] |= 2;
                    } else if (0 == data.readBits(1, 1750300100)) {
                        stillCount = NpcSyncUtil.readVarCount(data);
                        NpcSyncUtil.slotFlags[idx] |= 2;
                    } else if (NpcSyncUtil.readNpcUpdate(data, idx)) {
                        NpcSyncUtil.slotFlags[idx] |= 2;
                    }
                }
            }
            data.endBitAccess(571915423);
            if (0 != stillCount) {
                throw new RuntimeException();
            }
            // Both counts restart from zero and slots 1 to 2047 are repartitioned; slot 0 is never
            // listed.
            NpcSyncUtil.activeCount = 0;
            NpcSyncUtil.idleCount = 0;
            for (visibleVisited = 1; visibleVisited < 2048; ++visibleVisited) {
                // The shift turns this cycle's mark (2) into flag value 1, so a slot skipped now
                // is handled by the other pass of its list next cycle; for example, flags 2 become
                // 1, 1 becomes 0 and 3 becomes 1.
                NpcSyncUtil.slotFlags[visibleVisited] >>= 1;
                if (null != client.players[visibleVisited]) {
                    // A slot goes to activeIndices when client.players holds an entry for it at
                    // this moment and to idleIndices otherwise, so entries that appeared or
                    // vanished move between the lists.
                    NpcSyncUtil.activeIndices[399443027 * (NpcSyncUtil.activeCount += 2045894619) - 1] = visibleVisited;
                } else {
                    NpcSyncUtil.idleIndices[1042134957 * (NpcSyncUtil.idleCount += 1273283621) - 1] = visibleVisited;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.a(" + ')');
        }
    }

    /**
     * The stack size is lowered and then raised by the same step, so the result overwrites the
     * consumed record id in its slot. A record with null subGroupIds pushes 0, the same as an
     * empty array.
     */
    static void pushSubGroupCount(ClientScriptState state, byte channel) {
        try {
            final ConfigDefinition comp = (ConfigDefinition) SwitchState.loader.getRecord(state.intStack[(state.intStackSize -= 201091009) * -40654783], 279165862);
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = comp.subGroupIds == null ? 0 : comp.subGroupIds.length;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.j(" + ')');
        }
    }

    /**
     * Pushes the value returned by ConnectionWorker.selectLibraryNames without consuming anything.
     */
    static void pushLibrarySelection(ClientScriptState state, int epoch) {
        try {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConnectionWorker.selectLibraryNames(-932773023);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.p(" + ')');
        }
    }

    static void applyRandomFlags(ClientScriptState state, byte channel) {
        try {
            // The size drops by twice the single step the other helpers use, consuming two ints.
            // Each is compared with 0 to give a boolean, so 5 and 0 give true and false.
            state.intStackSize -= 402182018;
            SpawnTable.setRandomFlags(0 != state.intStack[state.intStackSize * -40654783], state.intStack[-40654783 * state.intStackSize + 1] != 0, 1109079210);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.h(" + ')');
        }
    }

    static final void pushMatchCount(ClientScriptState state, short level) {
        try {
            // Consumes two ints (x, then y in the next slot up) and pushes the count, leaving the
            // stack one entry shorter overall.
            state.intStackSize -= 402182018;
            int x = state.intStack[-40654783 * state.intStackSize];
            int y = state.intStack[1 + -40654783 * state.intStackSize];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ActorEntity.countMatching(x, y, false, -368215923);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.ua(" + ')');
        }
    }

    static final void pushContextHeight(ClientScriptState state, byte channel) {
        try {
            // Nothing is consumed; a null clanChannel fails here and is rethrown wrapped.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.clanChannel.extraCount * 336672941;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.aak(" + ')');
        }
    }

    static final void pushContextValue(ClientScriptState state, int epoch) {
        try {
            // The consumed value indexes context.values directly, and the result reuses its slot.
            // A value outside the array's range raises ArrayIndexOutOfBoundsException, which is
            // rethrown wrapped.
            int slot = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.context.values[slot];
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.aal(" + ')');
        }
    }

    /**
     * Walks a packed list of placements grouped by type id. It returns how many types have at
     * least one entry in the area whose models are not ready (modelsReady), and leaves the last
     * such type id in out.
     */
    public static final int countPlacementConflicts(SettingsView defs, byte[] buf, int baseX, int baseY, int maxW, int maxH, ValueHolder2 out, ValueHolder2 guard, int channel) {
        try {
            int total = 0;
            PacketBuffer data = new PacketBuffer(buf);
            int typeId = -1;
            while (true) {
                // Type ids are delta-coded from -1: a first delta of 1 gives id 0, and a following
                // delta of 3 gives id 3. A delta of 0 ends the list.
                int typeDelta = data.readSummedSmart(1662496696);
                if (0 == typeDelta) {
                    break;
                }
                typeId += typeDelta;
                int pos = 0;
                boolean seen = false;
                while (true) {
                    if (seen) {
                        // once this type has matched, the rest of its entries are only skipped
                        int shift = data.readSmartShortOffset((byte) -9);
                        if (0 == shift) {
                            break;
                        }
                        // The byte is still read so that the buffer stays aligned with the next
                        // entry.
                        data.readUnsignedByte(-1686930607);
                        continue;
                    }
                    // Position deltas are stored plus one so that 0 can end a type's entries.
                    // Packed 130 adds 129, giving localX 1 (129 & 63) and localY 2 (129 >> 6).
                    int packed = data.readSmartShortOffset((byte) -85);
                    if (0 == packed) {
                        break;
                    }
                    pos += packed - 1;
                    int localX = pos & 63;
                    int localY = pos >> 6 & 63;
                    // The low two bits of the byte are dropped; of the rest, the lowest two become
                    // rot and the remainder type. For example, byte 75 gives meta 18, rot 2 and
                    // type 4.
                    int meta = data.readUnsignedByte(-764730423) >> 2;
                    int rot = meta & 3;
                    int type = meta >> 2;
                    int absX = baseX + localY;
                    int absY = baseY + localX;
                    final ObjectDefinition5 entry = (ObjectDefinition5) defs.getRecord(typeId, 819477559);
                    int width;
                    int height;
                    // An odd rot swaps which definition field gives the width and which gives the
                    // height.
                    if ((rot & 1) == 0) {
                        width = 1268289173 * entry.ambientLight;
                        height = entry.contrast * 526263451;
                    } else {
                        width = 526263451 * entry.contrast;
                        height = entry.ambientLight * 1268289173;
                    }
                    // Keeps only footprints that overlap the area from 0 to maxW and 0 to maxH.
                    // With absX -2, a width of 3 still overlaps because -2 + 3 > 0, while a width
                    // of 2 does not.
                    if (absX < maxW && absY < maxH && absX + width > 0 && height + absY > 0) {
                        // Entries whose type equals type22's id go on only when the lighting value
                        // is nonzero or the entry has a map icon, animFlag 1 or needsRebuild;
                        // entries of other types always reach the models check.
                        if (type != 234133761 * ItemSlotType.type22.id || 0 != ConfigRegistry.current.lightingSettings.getScaledValue(-2043753921) || entry.mapIconId * -331428033 != 0 || entry.animFlag * 90698071 == 1 || entry.needsRebuild) {
                            // out is written only when modelsReady fails, so if nothing fails it
                            // keeps whatever value the caller gave it.
                            if (!entry.modelsReady(guard, (byte) 0)) {
                                out.value = 1582824555 * typeId;
                                ++total;
                            }
                            // After the first entry that passes these checks, whether it failed
                            // modelsReady or not, the rest of this type is only skipped. A type adds
                            // at most 1 to the total.
                            seen = true;
                        }
                    }
                }
            }
            return total;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.bi(" + ')');
        }
    }

    /**
     * Produces one byte per char. Chars 1 to 127 and 160 to 255 are copied as their own value, so
     * 233 becomes -23 as a signed byte. The chain below gives each listed code point a byte from
     * -128 to -97, for example 8364 becomes -128. Every other char, including 0 and each half of a
     * surrogate pair, becomes 63.
     */
    public static byte[] toCp1252Bytes(CharSequence input, byte channel) {
        try {
            int len = input.length();
            byte[] out = new byte[len];
            for (int i = 0; i < len; ++i) {
                char ch = input.charAt(i);
                if ((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
                    if (ch == 8364) {
                        out[i] = -128;
                    } else if (8218 == ch) {
                        out[i] = -126;
                    } else if (ch == 402) {
                        out[i] = -125;
                    } else if (ch == 8222) {
                        out[i] = -124;
                    } else if (8230 == ch) {
                        out[i] = -123;
                    } else if (8224 == ch) {
                        out[i] = -122;
                    } else if (8225 == ch) {
                        out[i] = -121;
                    } else if (710 == ch) {
                        out[i] = -120;
                    } else if (8240 == ch) {
                        out[i] = -119;
                    } else if (352 == ch) {
                        out[i] = -118;
                    } else if (8249 == ch) {
                        out[i] = -117;
                    } else if (ch == 338) {
                        out[i] = -116;
                    } else if (381 == ch) {
                        out[i] = -114;
                    } else if (8216 == ch) {
                        out[i] = -111;
                    } else if (8217 == ch) {
                        out[i] = -110;
                    } else if (8220 == ch) {
                        out[i] = -109;
                    } else if (8221 == ch) {
                        out[i] = -108;
                    } else if (ch == 8226) {
                        out[i] = -107;
                    } else if (8211 == ch) {
                        out[i] = -106;
                    } else if (8212 == ch) {
                        out[i] = -105;
                    } else if (ch == 732) {
                        out[i] = -104;
                    } else if (8482 == ch) {
                        out[i] = -103;
                    } else if (353 == ch) {
                        out[i] = -102;
                    } else if (ch == 8250) {
                        out[i] = -101;
                    } else if (ch == 339) {
                        out[i] = -100;
                    } else if (382 == ch) {
                        out[i] = -98;
                    } else if (ch == 376) {
                        out[i] = -97;
                    } else {
                        out[i] = 63;
                    }
                } else {
                    out[i] = (byte) ch;
                }
            }
            return out;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.l(" + ')');
        }
    }

    /**
     * Returns true when the java.net.URL constructor accepts the string, which requires a protocol
     * it knows; no connection is opened. Null gives false instead of an exception.
     */
    static boolean isValidUrl(String url, byte channel) {
        try {
            if (null == url) {
                return false;
            } else {
                try {
                    new URL(url);
                    return true;
                } catch (MalformedURLException invalid) {
                    return false;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.a(" + ')');
        }
    }

    /**
     * Null and empty arrays both return null rather than an empty map. When two records share a
     * key, the later one wins. A null element fails on record.key and is rethrown wrapped.
     */
    public static Map indexByKey(RecordBase[] records, int channel) {
        try {
            if (records != null && 0 != records.length) {
                Map index = new HashMap();
                RecordBase[] source = records;
                int count = records.length;

                for (int i = 0; i < count; ++i) {
                    RecordBase record = source[i];
                    index.put(record.key, record);
                }

                return index;
            } else {
                return null;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ja.h(" + ')');
        }
    }
}
