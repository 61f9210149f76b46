/*
 * Groups RequestRecord objects by type into CacheBucket lists created on first use. Each record
 * stored through these methods is also indexed in itemCache under its decoded duration value and
 * appended to linkedNodes in insertion order. The store methods share one path: find or create the
 * bucket, call pushEntry, register the returned record in both structures, then stamp
 * client.messageCycle from client.cycle. Lookups go either by type and position through a bucket
 * or by id through itemCache, and the neighbour methods step from that record along linkedNodes.
 * The class also holds static script-stack and player-sync handlers.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CacheRegistry {

    public static int pendingCount;

    /**
     * Raw map from boxed type to CacheBucket, hence the casts at each lookup.
     */
    static final Map bucketsById = new HashMap();

    /**
     * Keyed by each record's decoded duration, which is the id that getEntryById and the neighbour
     * methods look up.
     */
    static final LongHashTable itemCache = new LongHashTable(1024);

    /**
     * Records in the order they were stored; its sentinel marks both ends, which the neighbour
     * methods test against.
     */
    static final ActiveList linkedNodes = new ActiveList();

    static int counter = 0;

    /**
     * Find-or-create, push, index, append and stamp; cacheEntryRaw and cacheEntryTimed take the
     * same steps and differ only in the constant passed to addLast.
     */
    public static void cacheEntry(int type, int flags, String first, String second, String third, String text, String extra, int extraValue, Scope scope) {
        CacheBucket bucket = (CacheBucket)bucketsById.get(type);
        if (bucket == null) {
            bucket = new CacheBucket();
            bucketsById.put(type, bucket);
        }

        RequestRecord record = bucket.pushEntry(type, flags, first, second, third, text, extra, extraValue, scope, (short)255);
        // The key is read after pushEntry, so a recycled record is indexed under the duration
        // reinitialize left in it.
        itemCache.put(record, -186167253 * record.duration);
        linkedNodes.addLast(record, 1184961448);
        client.messageCycle = client.cycle * -608956849;
    }

    static int nextId() {
        // Advances counter by its encoded step and returns the decoded result minus one.
        return (counter += 1976550769) * 859986833 - 1;
    }

    public static void sendWarning(int type, String text) {
        // sendWarning, sendError, sendInfo and sendDebug all pass flags 0, three empty strings and
        // null extra to ByteUtil.launchUrl, differing only in the final byte.
        ByteUtil.launchUrl(type, 0, "", "", "", text, null, (byte)75);
    }

    public static void sendError(int type, String text) {
        ByteUtil.launchUrl(type, 0, "", "", "", text, null, (byte)118);
    }

    public static void sendInfo(int type, String text) {
        ByteUtil.launchUrl(type, 0, "", "", "", text, null, (byte)22);
    }

    public static void sendDebug(int type, String text) {
        ByteUtil.launchUrl(type, 0, "", "", "", text, null, (byte)89);
    }

    public static int getParentId(int id) {
        // A null result means the id is unknown, giving -1. Otherwise it returns the decoded
        // duration of the record after this one in linkedNodes, or -1 when this record is last.
        // getPrevId computes exactly the same.
        RequestRecord parent = (RequestRecord) itemCache.get(id);
        if (null == parent) {
            return -1;
        } else {
            return linkedNodes.sentinel == parent.next ? -1 : ((RequestRecord) parent.next).duration * -186167253;
        }
    }

    CacheRegistry() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch does not wrap it and every
            // construction attempt fails with the bare Error.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hk.<init>(" + ')');
        }
    }

    public static void queueMessage(int type, int flags, String first, String second, String third, String text, Scope scope) {
        // Stores with no extra text and extraValue -1; queueNotice and queueAlert do the same.
        CacheRegistry.cacheEntryRaw(type, flags, first, second, third, text, null, -1, scope);
    }

    public static void cacheEntryRaw(int type, int flags, String first, String second, String third, String text, String extra, int extraValue, Scope scope) {
        CacheBucket bucket = (CacheBucket)bucketsById.get(type);
        if (bucket == null) {
            bucket = new CacheBucket();
            bucketsById.put(type, bucket);
        }

        RequestRecord record = bucket.pushEntry(type, flags, first, second, third, text, extra, extraValue, scope, (short)255);
        itemCache.put(record, -186167253 * record.duration);
        linkedNodes.addLast(record, -261860012);
        client.messageCycle = client.cycle * -608956849;
    }

    public static void queueNotice(int type, int flags, String first, String second, String third, String text, Scope scope) {
        CacheRegistry.cacheEntryRaw(type, flags, first, second, third, text, null, -1, scope);
    }

    public static void cacheEntryTimed(int type, int flags, String first, String second, String third, String text, String extra, int extraValue, Scope scope) {
        RequestRecord record;
        CacheBucket bucket = (CacheBucket)bucketsById.get(type);
        if (bucket == null) {
            bucket = new CacheBucket();
            bucketsById.put(type, bucket);
        }

        record = bucket.pushEntry(type, flags, first, second, third, text, extra, extraValue, scope, (short)255);
        itemCache.put(record, -186167253 * record.duration);
        linkedNodes.addLast(record, 519435043);
        client.messageCycle = client.cycle * -608956849;
    }

    public static void queueAlert(int type, int flags, String first, String second, String third, String text, Scope scope) {
        CacheRegistry.cacheEntryRaw(type, flags, first, second, third, text, null, -1, scope);
    }

    public static RequestRecord getEntryById(int id) {
        // Null for an unknown id, as the null checks in the neighbour methods rely on;
        // findEntryById is identical.
        return (RequestRecord) itemCache.get(id);
    }

    public static RequestRecord findEntryById(int id) {
        return (RequestRecord) itemCache.get(id);
    }

    public static int getSizeOf(int type) {
        CacheBucket bucket = (CacheBucket)bucketsById.get(type);
        // A type never stored gives 0 without creating a bucket; getCountOf is identical.
        return null == bucket ? 0 : bucket.countEntries(466676945);
    }

    public static void clearCache() {
        // All four pieces of state are reset together, so no itemCache key or linkedNodes node
        // outlives the buckets that held it; resetCache does the same.
        bucketsById.clear();
        itemCache.clear((byte) 1);
        linkedNodes.clear(35040);
        counter = 0;
    }

    public static void resetCache() {
        bucketsById.clear();
        itemCache.clear((byte) 1);
        linkedNodes.clear(35040);
        counter = 0;
    }

    public static int getLinkId(int id) {
        // Mirror of getParentId, stepping to the previous record instead; -1 for an unknown id or
        // the first record.
        RequestRecord record = (RequestRecord) itemCache.get(id);
        if (record == null) {
            return -1;
        } else {
            return record.previous == linkedNodes.sentinel ? -1 : ((RequestRecord) record.previous).duration * -186167253;
        }
    }

    public static int getPrevId(int id) {
        RequestRecord record = (RequestRecord) itemCache.get(id);
        if (null == record) {
            return -1;
        } else {
            return linkedNodes.sentinel == record.next ? -1 : ((RequestRecord) record.next).duration * -186167253;
        }
    }

    /**
     * The line at index in the list of the given type (0 is the newest), or null when the type has
     * no list or the index is past its end.
     */
    public static RequestRecord find(int type, int index, int dummy) {
        // The third argument is ignored, and the byte passed to lookupEntry plays no part in its
        // bounds check.
        CacheBucket bucket = (CacheBucket)bucketsById.get(type);
        return null == bucket ? null : bucket.lookupEntry(index, (byte) 0);
    }

    public static int getCountOf(int type) {
        CacheBucket bucket = (CacheBucket)bucketsById.get(type);
        return null == bucket ? 0 : bucket.countEntries(466676945);
    }

    public static void reportThrowable(Mode mode, String message, int code, Throwable error, int unused) {
        try {
            // Bundles mode, message, code and throwable into one TaskMessage and hands it to
            // ThreadedAudioOutput.addRecent.
            ThreadedAudioOutput.addRecent(new TaskMessage(mode, message, code, error), (byte)37);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hk.l(" + ')');
        }
    }

    static final void drawSprite(ClientScriptState state, int unused) {
        try {
            // 603273027 is three times the one-slot step 201091009, so this pops three ints at
            // once; x, y and extra are then read upward from the new top, in the order they were
            // pushed.
            state.intStackSize -= 603273027;
            int x = state.intStack[-40654783 * state.intStackSize];
            int y = state.intStack[-40654783 * state.intStackSize + 1];
            int extra = state.intStack[-40654783 * state.intStackSize + 2];
            EntryCache.sharedBuffer.spawnSpriteB(RenderMode.modeN, x, y, 255, VolumeSettings.EFFECTS.getKey(-535960601),
                    ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, 256, extra, 1456915147);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hk.uk(" + ')');
        }
    }

    static final void pushLookup(ClientScriptState state, int unused) {
        try {
            // Pushes one int, growing the stack by one slot.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.index.getValue(-772464338);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hk.apc(" + ')');
        }
    }

    /**
     * Reads the initial player sync block inside one startBitAccess and endBitAccess pair. It
     * first takes the local player's 30-bit position, then an 18-bit packed position for each
     * other index, then resets renderer state according to the current modes.
     */
    static final void loadPlayerUpdate(BitBuffer buffer, byte unused) {
        try {
            buffer.startBitAccess(-1800784476);
            int localIndex = client.localPlayerIndex * -1270412753;
            PlayerActor[] slots = client.players;
            PlayerActor created = new PlayerActor(client.world.getScene((byte) 0));
            // The new local player replaces whatever was in its slot and is also kept in
            // ScriptOps4.sceneCache.
            slots[localIndex] = created;
            ScriptOps4.sceneCache = created;
            PlayerActor entity = created;
            entity.worldLevel = -1772275315 * localIndex;
            // Packed as plane (bits 28+), x (bits 14-27) and y (bits 0-13).
            int packed = buffer.readBits(30, 1750300100);
            // For example, (1 << 28) | (3200 << 14) | 3300 decodes to plane 1, x 3200, y 3300; the
            // 16383 masks keep 14 bits each.
            byte plane = (byte)(packed >> 28);
            int x = packed >> 14 & 16383;
            int y = packed & 16383;
            SceneCoord region = client.world.getOrigin((byte) 44);
            // The decoded coordinates are absolute, so the region origin is subtracted to give the
            // path's local start.
            entity.pathXs[0] = x - -494362861 * region.x;
            entity.pathYs[0] = y - 1139830351 * region.z;
            // Shifting by 9 scales the tile by 512 units and getYawStep shifted by 8 adds an
            // offset; height is kept from the current transform.
            entity.translate((entity.pathXs[0] << 9) + (entity.getYawStep(1390178159) << 8), entity.getLocalTransform().position.y,
                    (entity.pathYs[0] << 9) + (entity.getYawStep(1390178159) << 8));
            entity.drawPlane = plane;
            entity.plane = plane;
            LocationEffect.playerPlane = plane * -1669196037;
            // On a bridge tile only drawPlane moves up one; plane keeps the decoded value.
            if (client.world.getTextureCache((byte)-2).isBridge(entity.pathXs[0], entity.pathYs[0], 1159687807)) {
                entity.drawPlane++;
            }

            // Cached per-slot data for the local index is applied only when present.
            if (NpcSyncUtil.slotBuffers[localIndex] != null) {
                entity.readInitInfo(NpcSyncUtil.slotBuffers[localIndex], 1456518863);
            }

            if (null != NpcSyncUtil.slotExtras[localIndex]) {
                entity.readSlotsB(NpcSyncUtil.slotExtras[localIndex], 2032694052);
            }

            // The active list restarts with just the local index and the idle list restarts empty
            // before the loop fills it.
            NpcSyncUtil.activeCount = 0;
            NpcSyncUtil.activeIndices[(NpcSyncUtil.activeCount += 2045894619) * 399443027 - 1] = localIndex;
            NpcSyncUtil.slotFlags[localIndex] = 0;
            NpcSyncUtil.idleCount = 0;

            // Index 0 is never visited and the local index is skipped, so no bits are read for
            // either; every other index reads its 18 bits in ascending order.
            for(int index = 1; index < 2048; ++index) {
                if (localIndex != index) {
                    int packedIdle = buffer.readBits(18, 1750300100);
                    // The bits split as plane in 16-17, region x in 8-15 and region y in 0-7; e.g.
                    // (1 << 16) | (5 << 8) | 7 gives plane 1, x 5, y 7.
                    int idlePlane = packedIdle >> 16 & 3;
                    int regionX = packedIdle >> 8 & 255;
                    int regionY = packedIdle & 255;
                    StateCell cell = NpcSyncUtil.idleEntries[index] = new StateCell();
                    // Repacked with x at bit 14, plane at bit 28 and y at bit 0, the same layout
                    // as the local position field, then stored encoded.
                    cell.value = -1128439081 * ((regionX << 14) + (idlePlane << 28) + regionY);
                    cell.index = 0;
                    cell.mark = -1675081987;
                    cell.state = Orientation.START;
                    cell.flag = false;
                    NpcSyncUtil.idleIndices[(NpcSyncUtil.idleCount += 1273283621) * 1042134957 - 1] = index;
                    NpcSyncUtil.slotFlags[index] = 0;
                }
            }

            buffer.endBitAccess(1914284879);
            Flagged interactState = ScriptInfo.uiRenderer.getFlag(-160196897);
            // Only when the flag reads YES is the scene layer's model rebound; the toggle check
            // below is independent of it.
            if (Flagged.YES == interactState) {
                ((ModelEntity) ScriptInfo.uiRenderer.getSceneLayer((byte) 14)).rebindModel(583557309);
            }

            if (ScriptInfo.uiRenderer.getToggleMode(-1053953505) == ToggleMode.modeOne) {
                ((LeashRenderer) ScriptInfo.uiRenderer.getRenderer(-1206699053)).reset((short) -4145);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hk.p(" + ')');
        }
    }

    static final void pushFeatureFlag(ClientScriptState state, int unused) {
        try {
            // Pushes 1 when code 81 matches and 0 otherwise, one slot either way.
            if (UpdateHandler.cacheSlot.matchesCode(81, (short) 19976)) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "hk.agp(" + ')');
        }
    }
}
