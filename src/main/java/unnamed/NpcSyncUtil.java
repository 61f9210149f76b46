/*
 * Decodes a bit-packed sync packet that places, moves, removes and re-adds actors in the 2048
 * slots of client.players, along with per-slot extra-info blocks. addLocalPlayer seeds the local
 * actor from a 30-bit position and records every other slot as an idle entry holding a packed
 * level and region. processUpdateFlags then walks active and idle slots in four skip-coded
 * sections and rebuilds both index lists. applyMovement and readNpcUpdate decode single slot
 * records and queue slots in deferredIndices, which processDeferredInfo drains by reading one
 * bitmask per queued slot. Collision mask tables and two script ops sit alongside.
 */
package unnamed;

public class NpcSyncUtil {

    /**
     * One entry per slot that has no actor. value packs level at bit 28, region x at bit 14 and
     * region y at bit 0. index, mark, state and flag keep the facing, mark, movementType and
     * forceMove that readNpcUpdate restores when it re-creates the actor, after which the entry is
     * set back to null.
     */
    static StateCell[] idleEntries;
    /**
     * Same value as the low bit of slotFlags that processUpdateFlags tests to pick the section a
     * slot is read in.
     */
    static final int flagOne = 1;
    /**
     * Per-slot section flags. Bit 0 decides which of the two sections reads a slot, and bit 1 is
     * set when the slot is skipped or re-added in this packet. The shift at the end of
     * processUpdateFlags moves bit 1 into bit 0. A slot skipped now goes from 0 to 2 and then to
     * 1, so it is read in the other section next packet.
     */
    static byte[] slotFlags = new byte[2048];
    /**
     * Holds duration minus one from a jump or a type 3 idle update. resetSlots restores
     * MoveSpeed.WALK.id.
     */
    static byte[] slotDirs = new byte[2048];
    /**
     * Same value as bit 1, which processUpdateFlags sets on skipped and re-added slots.
     */
    static final int flagTwo = 2;
    /**
     * Latest 0x1 info block per slot, as kept by readExtendedInfo, so that a fresh PlayerActor for
     * the slot can replay it through readInitInfo.
     */
    static PacketBuffer[] slotBuffers = new PacketBuffer[2048];
    /**
     * Latest 0x4000 info block per slot, replayed through readSlotsB whenever the slot gets a new
     * actor.
     */
    static PacketBuffer[] slotExtras = new PacketBuffer[2048];
    // counters are kept multiplied by an odd constant; multiplying by its inverse gives the real count
    public static int activeCount = 0;
    /**
     * Slot numbers that held an actor at the end of the last processUpdateFlags, in ascending
     * order, or only the local slot right after addLocalPlayer; only the first activeCount entries
     * are meaningful.
     */
    static int[] activeIndices = new int[2048];
    /**
     * Count of valid entries in idleIndices, kept in the same multiplied form as activeCount.
     */
    static int idleCount = 0;
    /**
     * Slot numbers with no actor, from slot 1 upward; the two idle sections of processUpdateFlags
     * visit them in this order.
     */
    static int[] idleIndices = new int[2048];
    /**
     * True when assertions are disabled for this class, so the slotDirs range checks in
     * readNpcUpdate only run with assertions on.
     */
    static final boolean assertionsOff;
    /**
     * Count of queued slots in deferredIndices, kept in multiplied form and zeroed at the start of
     * each verifyPacketEnd call.
     */
    static int deferredCount;
    /**
     * Slots whose record set the extra-info bit, in the order they were read; processDeferredInfo
     * reads one info block per entry in this same order.
     */
    static int[] deferredIndices;

    static {
        // Evaluated once at class initialisation, so later changes to assertion settings do not
        // affect the checks.
        assertionsOff = !NpcSyncUtil.class.desiredAssertionStatus();
        idleEntries = new StateCell[2048];
        deferredCount = 0;
        deferredIndices = new int[2048];
    }

    /**
     * Runs one packet through its stages in a fixed order: it clears the deferred queue, decodes
     * movement through ViewHandler, then reads the queued info blocks. Clearing first stops ids
     * from the previous packet from being read again. At the end the byte offset must equal
     * expectedLength. Any shortfall or overrun throws with the reached offset followed by the
     * expected length, for example "118 120" when two bytes were left unread.
     */
    final static void verifyPacketEnd(BitBuffer buffer, final int expectedLength) {
        deferredCount = 0;
        ViewHandler.decodePlayerMovement(buffer, -1182194738);
        processDeferredInfo(buffer);
        if (expectedLength != buffer.offset * -1980757211) {
            throw new RuntimeException(-1980757211 * buffer.offset + " " + expectedLength);
        }
    }

    /**
     * Reads the length of a skip run. A 2-bit selector picks the width of the count that follows:
     * 0 means no count, and 1, 2 and 3 read 5, 8 and 11 bits, so counts reach 31, 255 or 2047. For
     * example the bits 10 00000101 give selector 2 and a count of 5. processUpdateFlags then
     * passes over the next five slots of the current section.
     */
    static int readVarCount(BitBuffer buffer) {
        int selector = buffer.readBits(2, 1750300100);
        int count;
        if (0 == selector) {
            count = 0;
        } else if (selector == 1) {
            count = buffer.readBits(5, 1750300100);
        } else if (2 == selector) {
            count = buffer.readBits(8, 1750300100);
        } else {
            count = buffer.readBits(11, 1750300100);
        }
        return count;
    }

    /**
     * Handles the initial full sync. It builds the local actor from a 30-bit absolute position,
     * then reads an 18-bit level and region record for every other slot from 1 to 2047 and resets
     * both index lists. It opens and closes its own bit access. The local slot's previous actor is
     * replaced, and ScriptOps4.sceneCache is pointed at the new one, which readExtendedInfo
     * compares against.
     */
    final static void addLocalPlayer(BitBuffer buffer) {
        buffer.startBitAccess(988100916);
        int localIndex = client.localPlayerIndex * -1270412753;
        PlayerActor[] npcs = client.players;
        PlayerActor actor = new PlayerActor(client.world.getScene((byte) 0));
        npcs[localIndex] = actor;
        ScriptOps4.sceneCache = actor;
        actor.worldLevel = -1772275315 * localIndex;
        // packed as level << 28 | x << 14 | y
        int packed = buffer.readBits(30, 1750300100);
        // Shifting a 30-bit value right by 28 leaves only bits 28 and 29, so level is always 0 to
        // 3.
        byte level = (byte) (packed >> 28);
        int x = packed >> 14 & 0x3FFF;
        int y = packed & 0x3FFF;
        // Absolute tile coordinates become scene-local by subtracting the scene origin; absolute x
        // 3200 with origin x 3136 gives pathXs[0] = 64.
        SceneCoord action = client.world.getOrigin((byte) 85);
        actor.pathXs[0] = x - action.x * -494362861;
        actor.pathYs[0] = y - action.z * 1139830351;
        // Tile coordinates are scaled by 512 (shift 9) and offset by getYawStep shifted by 8, so
        // pathXs[0] 64 gives 32768 plus that offset. The transform's current y is kept.
        actor.translate((actor.pathXs[0] << 9) + (actor.getYawStep(1390178159) << 8),
                actor.getLocalTransform().position.y,
                (actor.pathYs[0] << 9) + (actor.getYawStep(1390178159) << 8));
        // plane is the logical level; drawPlane starts equal to it and is raised by one below when
        // the tile is a bridge.
        actor.drawPlane = level;
        actor.plane = level;
        // The local level is also stored in LocationEffect.playerPlane, multiplied like the other
        // stored counters.
        LocationEffect.playerPlane = level * -1669196037;
        if (client.world.getTextureCache((byte) 78).isBridge(actor.pathXs[0], actor.pathYs[0], 1159687807)) {
            ++actor.drawPlane;
        }
        // Replays the last 0x1 and 0x4000 blocks kept for this slot, if readExtendedInfo stored
        // any, so the new actor starts with them.
        if (slotBuffers[localIndex] != null) {
            actor.readInitInfo(slotBuffers[localIndex], -1532637052);
        }
        if (null != slotExtras[localIndex]) {
            actor.readSlotsB(slotExtras[localIndex], 2077962368);
        }
        // The active list restarts with the local slot as its only entry, written at position 0.
        activeCount = 0;
        activeIndices[(activeCount += 2045894619) * 399443027 - 1] = localIndex;
        slotFlags[localIndex] = 0;
        // idleCount is zeroed in the loop initialiser. Slot 0 is never read and the local slot is
        // skipped. The buffer must therefore hold one 18-bit record per remaining slot, which is
        // 2046 records when the local slot is 1 or above.
        for (int i = (idleCount = 0) + 1; i < 2048; ++i) {
            if (localIndex == i) {
                continue;
            }
            // Each record packs level in bits 16-17, region x in bits 8-15 and region y in bits
            // 0-7; for example 78389 gives level 1, region x 50 and region y 53.
            int packedIdle = buffer.readBits(18, 1750300100);
            int idleLevel = packedIdle >> 16 & 0x3;
            int regionX = packedIdle >> 8 & 0xFF;
            int regionY = packedIdle & 0xFF;
            StateCell cell = idleEntries[i] = new StateCell();
            // The record is repacked as level << 28 | region x << 14 | region y and stored
            // multiplied by a constant; readNpcUpdate multiplies by 1863889127 before unpacking.
            cell.value = -1128439081 * ((regionX << 14) + (idleLevel << 28) + regionY);
            // index, mark, state and flag start at defaults that readNpcUpdate copies into the
            // actor if this slot is added later.
            cell.index = 0;
            cell.mark = -1675081987;
            cell.state = Orientation.START;
            cell.flag = false;
            // Appends the slot to the idle list; the index written is the count after the
            // increment, minus one.
            idleIndices[(idleCount += 1273283621) * 1042134957 - 1] = i;
            // Every slot starts out in the sections that read slots whose bit 0 is clear.
            slotFlags[i] = 0;
        }
        // Leaves bit mode so that the reads after it start on a byte boundary.
        buffer.endBitAccess(345798484);
        // With the local actor placed, the renderer's scene layer model is rebound when its flag
        // is YES. Its leash renderer is reset when the toggle mode is modeOne. The two checks are
        // independent.
        Flagged flag = ScriptInfo.uiRenderer.getFlag(-1299650355);
        if (Flagged.YES == flag) {
            ((ModelEntity) ScriptInfo.uiRenderer.getSceneLayer((byte) 124)).rebindModel(-1004404777);
        }
        if (ScriptInfo.uiRenderer.getToggleMode(-285697632) == ToggleMode.modeOne) {
            ((LeashRenderer) ScriptInfo.uiRenderer.getRenderer(-1206699053)).reset((short) -16050);
        }
    }

    /**
     * Repeats addLocalPlayer step for step. It reads the same bit layout and rebuilds the same
     * shared state, so a layout change has to be made in both.
     */
    final static void addLocalPlayerB(BitBuffer buffer) {
        buffer.startBitAccess(-1269154657);
        int localIndex = client.localPlayerIndex * -1270412753;
        PlayerActor[] npcs = client.players;
        PlayerActor actor = new PlayerActor(client.world.getScene((byte) 0));
        npcs[localIndex] = actor;
        ScriptOps4.sceneCache = actor;
        actor.worldLevel = -1772275315 * localIndex;
        // Same 30-bit layout as in addLocalPlayer: two level bits above a 14-bit x and a 14-bit y.
        int packed = buffer.readBits(30, 1750300100);
        byte level = (byte) (packed >> 28);
        int x = packed >> 14 & 0x3FFF;
        int y = packed & 0x3FFF;
        SceneCoord action = client.world.getOrigin((byte) 4);
        // Subtracting the scene origin turns absolute tiles into scene-local ones used by pathXs
        // and pathYs.
        actor.pathXs[0] = x - action.x * -494362861;
        actor.pathYs[0] = y - action.z * 1139830351;
        actor.translate((actor.pathXs[0] << 9) + (actor.getYawStep(1390178159) << 8),
                actor.getLocalTransform().position.y,
                (actor.pathYs[0] << 9) + (actor.getYawStep(1390178159) << 8));
        actor.drawPlane = level;
        actor.plane = level;
        LocationEffect.playerPlane = level * -1669196037;
        // Bridge tiles draw one level above the logical plane.
        if (client.world.getTextureCache((byte) -32).isBridge(actor.pathXs[0], actor.pathYs[0], 1159687807)) {
            ++actor.drawPlane;
        }
        if (slotBuffers[localIndex] != null) {
            actor.readInitInfo(slotBuffers[localIndex], -2117375246);
        }
        if (null != slotExtras[localIndex]) {
            actor.readSlotsB(slotExtras[localIndex], 1996312646);
        }
        // The active list is reset to the local slot alone; processUpdateFlags rebuilds it from
        // client.players at its end.
        activeCount = 0;
        activeIndices[(activeCount += 2045894619) * 399443027 - 1] = localIndex;
        slotFlags[localIndex] = 0;
        // One 18-bit idle record is read per slot, except for slot 0 and the local slot.
        for (int i = (idleCount = 0) + 1; i < 2048; ++i) {
            if (localIndex == i) {
                continue;
            }
            int packedIdle = buffer.readBits(18, 1750300100);
            int idleLevel = packedIdle >> 16 & 0x3;
            int regionX = packedIdle >> 8 & 0xFF;
            int regionY = packedIdle & 0xFF;
            StateCell cell = idleEntries[i] = new StateCell();
            // Same packing as addLocalPlayer: level at bit 28, region x at bit 14 and region y at
            // bit 0, stored multiplied.
            cell.value = -1128439081 * ((regionX << 14) + (idleLevel << 28) + regionY);
            cell.index = 0;
            cell.mark = -1675081987;
            cell.state = Orientation.START;
            cell.flag = false;
            idleIndices[(idleCount += 1273283621) * 1042134957 - 1] = i;
            slotFlags[i] = 0;
        }
        buffer.endBitAccess(-1895821025);
        Flagged flag = ScriptInfo.uiRenderer.getFlag(-639928672);
        if (Flagged.YES == flag) {
            ((ModelEntity) ScriptInfo.uiRenderer.getSceneLayer((byte) 21)).rebindModel(-206025734);
        }
        if (ScriptInfo.uiRenderer.getToggleMode(-66477027) == ToggleMode.modeOne) {
            ((LeashRenderer) ScriptInfo.uiRenderer.getRenderer(-1206699053)).reset((short) -23714);
        }
    }

    /**
     * Clears the per-slot data kept between packets. It empties the stored info blocks, sets
     * slotDirs back to MoveSpeed.WALK.id, drops idle entries and zeroes activeCount. idleCount,
     * slotFlags and client.players are left as they are; addLocalPlayer is what rebuilds the lists
     * and idle entries.
     */
    static void resetSlots() {
        for (int i = activeCount = 0; i < 2048; ++i) {
            slotBuffers[i] = null;
            slotExtras[i] = null;
            slotDirs[i] = MoveSpeed.WALK.id;
            idleEntries[i] = null;
        }
    }

    /**
     * Same sequence as verifyPacketEnd: reset the deferred queue, decode movement, read the queued
     * info blocks, then require the byte offset to equal expectedLength.
     */
    final static void verifyPacketEndB(BitBuffer buffer, final int expectedLength) {
        deferredCount = 0;
        ViewHandler.decodePlayerMovement(buffer, -282964284);
        processDeferredInfo(buffer);
        // A mismatch means the reader consumed more or fewer bytes than the packet holds; the
        // message gives the reached offset, then the expected length.
        if (expectedLength != buffer.offset * -1980757211) {
            throw new RuntimeException(-1980757211 * buffer.offset + " " + expectedLength);
        }
    }

    /**
     * Same sequence again: clear the queue, decode movement, drain the queued info, then check the
     * length.
     */
    final static void verifyPacketEndC(BitBuffer buffer, final int expectedLength) {
        deferredCount = 0;
        ViewHandler.decodePlayerMovement(buffer, -489899745);
        processDeferredInfo(buffer);
        if (expectedLength != buffer.offset * -1980757211) {
            throw new RuntimeException(-1980757211 * buffer.offset + " " + expectedLength);
        }
    }

    /**
     * Same sequence as verifyPacketEnd; only the tag passed to decodePlayerMovement differs.
     */
    final static void verifyPacketEndD(BitBuffer buffer, final int expectedLength) {
        deferredCount = 0;
        ViewHandler.decodePlayerMovement(buffer, 1725443657);
        processDeferredInfo(buffer);
        if (expectedLength != buffer.offset * -1980757211) {
            throw new RuntimeException(-1980757211 * buffer.offset + " " + expectedLength);
        }
    }

    /**
     * Third copy of addLocalPlayer, with the same 30-bit local position, the same 18-bit idle
     * records and the same list reset.
     */
    final static void addLocalPlayerC(BitBuffer buffer) {
        buffer.startBitAccess(378180068);
        int localIndex = client.localPlayerIndex * -1270412753;
        PlayerActor[] npcs = client.players;
        PlayerActor actor = new PlayerActor(client.world.getScene((byte) 0));
        npcs[localIndex] = actor;
        ScriptOps4.sceneCache = actor;
        actor.worldLevel = -1772275315 * localIndex;
        // Same position packing as the other two copies.
        int packed = buffer.readBits(30, 1750300100);
        byte level = (byte) (packed >> 28);
        int x = packed >> 14 & 0x3FFF;
        int y = packed & 0x3FFF;
        SceneCoord action = client.world.getOrigin((byte) 50);
        actor.pathXs[0] = x - action.x * -494362861;
        actor.pathYs[0] = y - action.z * 1139830351;
        actor.translate((actor.pathXs[0] << 9) + (actor.getYawStep(1390178159) << 8),
                actor.getLocalTransform().position.y,
                (actor.pathYs[0] << 9) + (actor.getYawStep(1390178159) << 8));
        actor.drawPlane = level;
        actor.plane = level;
        LocationEffect.playerPlane = level * -1669196037;
        // Same bridge check, raising drawPlane by one.
        if (client.world.getTextureCache((byte) 4).isBridge(actor.pathXs[0], actor.pathYs[0], 1159687807)) {
            ++actor.drawPlane;
        }
        if (slotBuffers[localIndex] != null) {
            actor.readInitInfo(slotBuffers[localIndex], -1433099811);
        }
        if (null != slotExtras[localIndex]) {
            actor.readSlotsB(slotExtras[localIndex], 2022926196);
        }
        // As in addLocalPlayer, the active list holds only the local slot until processUpdateFlags
        // rebuilds it.
        activeCount = 0;
        activeIndices[(activeCount += 2045894619) * 399443027 - 1] = localIndex;
        slotFlags[localIndex] = 0;
        for (int i = (idleCount = 0) + 1; i < 2048; ++i) {
            if (localIndex == i) {
                continue;
            }
            int packedIdle = buffer.readBits(18, 1750300100);
            int idleLevel = packedIdle >> 16 & 0x3;
            int regionX = packedIdle >> 8 & 0xFF;
            int regionY = packedIdle & 0xFF;
            // A fresh idle entry is made for each slot, replacing any entry left from before.
            StateCell cell = idleEntries[i] = new StateCell();
            cell.value = -1128439081 * ((regionX << 14) + (idleLevel << 28) + regionY);
            cell.index = 0;
            cell.mark = -1675081987;
            cell.state = Orientation.START;
            cell.flag = false;
            idleIndices[(idleCount += 1273283621) * 1042134957 - 1] = i;
            slotFlags[i] = 0;
        }
        buffer.endBitAccess(1894213480);
        Flagged flag = ScriptInfo.uiRenderer.getFlag(2089714017);
        if (Flagged.YES == flag) {
            ((ModelEntity) ScriptInfo.uiRenderer.getSceneLayer((byte) 72)).rebindModel(-532127808);
        }
        if (ScriptInfo.uiRenderer.getToggleMode(-455812062) == ToggleMode.modeOne) {
            ((LeashRenderer) ScriptInfo.uiRenderer.getRenderer(-1206699053)).reset((short) -776);
        }
    }

    /**
     * Same sequence as verifyPacketEnd.
     */
    final static void verifyPacketEndE(BitBuffer buffer, final int expectedLength) {
        deferredCount = 0;
        ViewHandler.decodePlayerMovement(buffer, 1929796840);
        processDeferredInfo(buffer);
        if (expectedLength != buffer.offset * -1980757211) {
            throw new RuntimeException(-1980757211 * buffer.offset + " " + expectedLength);
        }
    }

    /**
     * Reads one skip-coded update for every slot in four bit-access sections, in this order:
     * active slots with slotFlags bit 0 clear, active slots with it set, idle slots with it set,
     * then idle slots with it clear. Each visited slot either uses up one step of the running skip
     * count or reads a bit. A 0 bit starts a skip run covering this slot plus the count that
     * follows, and a 1 bit decodes an update. Finally the flags are shifted and both lists are
     * rebuilt from client.players.
     */
    final static void processUpdateFlags(BitBuffer buffer) {
        int skip = 0;
        buffer.startBitAccess(40336017);
        // Worked run: active slots 3, 7, 9 and 12 have bit 0 clear and the bits are 0, 01, 00010.
        // Slot 3 reads 0 and a 5-bit count of 2, slots 7 and 9 use up that count, and slot 12
        // reads its own bit. All three skipped slots get bit 1.
        for (int i = 0; i < activeCount * 399443027; ++i) {
            int id = activeIndices[i];
            if (0 == (slotFlags[id] & 1)) {
                if (skip > 0) {
                    --skip;
                    // Skipped slots get bit 1 so that, after the final shift, they are read in the
                    // other section next packet.
                    slotFlags[id] |= 2;
                } else if (0 == buffer.readBits(1, 1750300100)) {
                    skip = readVarCount(buffer);
                    slotFlags[id] |= 2;
                } else {
                    // A 1 bit means this active slot carries a record, which applyPlayerUpdate
                    // decodes.
                    PlayerMoveBase.applyPlayerUpdate(buffer, id, -1361721477);
                }
            }
        }
        buffer.endBitAccess(-958615196);
        // A skip run may not outlast its section; if it does, the counts and slots disagree and
        // decoding stops with an exception instead of misreading the next section.
        if (skip != 0) {
            throw new RuntimeException();
        }
        // Second active section: slots whose bit 0 is set, meaning they were skipped or re-added
        // in the previous packet.
        buffer.startBitAccess(-423901057);
        for (int i = 0; i < activeCount * 399443027; ++i) {
            int id = activeIndices[i];
            if ((slotFlags[id] & 1) != 0) {
                if (skip > 0) {
                    --skip;
                    slotFlags[id] |= 2;
                } else if (0 == buffer.readBits(1, 1750300100)) {
                    skip = readVarCount(buffer);
                    slotFlags[id] |= 2;
                } else {
                    PlayerMoveBase.applyPlayerUpdate(buffer, id, -1028487213);
                }
            }
        }
        buffer.endBitAccess(-1674465690);
        if (skip != 0) {
            throw new RuntimeException();
        }
        buffer.startBitAccess(-1066366114);
        // The idle sections walk idleIndices and decode through readNpcUpdate. It returns true
        // only when it creates an actor, and that slot then gets bit 1 too.
        for (int i = 0; i < idleCount * 1042134957; ++i) {
            int id = idleIndices[i];
            if ((slotFlags[id] & 1) != 0) {
                if (skip > 0) {
                    --skip;
                    slotFlags[id] |= 2;
                } else if (0 == buffer.readBits(1, 1750300100)) {
                    skip = readVarCount(buffer);
                    slotFlags[id] |= 2;
                } else if (readNpcUpdate(buffer, id)) {
                    slotFlags[id] |= 2;
                }
            }
        }
        buffer.endBitAccess(-1254609664);
        if (skip != 0) {
            throw new RuntimeException();
        }
        buffer.startBitAccess(1131755118);
        // Last section: idle slots whose bit 0 is clear.
        for (int i = 0; i < idleCount * 1042134957; ++i) {
            int id = idleIndices[i];
            if ((slotFlags[id] & 1) == 0) {
                if (skip > 0) {
                    --skip;
                    slotFlags[id] |= 2;
                } else if (0 == buffer.readBits(1, 1750300100)) {
                    skip = readVarCount(buffer);
                    slotFlags[id] |= 2;
                } else if (readNpcUpdate(buffer, id)) {
                    slotFlags[id] |= 2;
                }
            }
        }
        buffer.endBitAccess(-316237381);
        if (skip != 0) {
            throw new RuntimeException();
        }
        // Both lists are rebuilt from scratch, so slots emptied or filled in this packet are in
        // the right list before the next one.
        activeCount = 0;
        idleCount = 0;
        // Slot 0 is left out of both lists, as in addLocalPlayer.
        for (int i = 1; i < 2048; ++i) {
            // Drops bit 0 and moves bit 1 down: 3 becomes 1, 2 becomes 1 and 1 becomes 0.
            slotFlags[i] >>= 1;
            // A slot with an actor, including one just re-added by readNpcUpdate, is active; every
            // other slot is idle.
            if (null != client.players[i]) {
                activeIndices[(activeCount += 2045894619) * 399443027 - 1] = i;
            } else {
                idleIndices[(idleCount += 1273283621) * 1042134957 - 1] = i;
            }
        }
    }

    /**
     * Same skip-count decoding as readVarCount; selector 3 reads 11 bits, so the longest run is
     * 2047.
     */
    static int readVarCountB(BitBuffer buffer) {
        int selector = buffer.readBits(2, 1750300100);
        int count;
        if (0 == selector) {
            count = 0;
        } else if (selector == 1) {
            count = buffer.readBits(5, 1750300100);
        } else if (2 == selector) {
            count = buffer.readBits(8, 1750300100);
        } else {
            count = buffer.readBits(11, 1750300100);
        }
        return count;
    }

    /**
     * Decodes one active slot's record. A leading bit queues the slot for an info block. A 2-bit
     * type then picks removal (0), a one-tile walk with an optional extra step (1), a two-tile run
     * (2) or a jump (3). Except for a queued removal, every branch reads client.players[id], so
     * the slot must hold an actor. Walk steps pass slotDirs[id] as the speed to walkToSafe.
     */
    static void applyMovement(BitBuffer buffer, int id) {
        SceneCoord action = client.world.getOrigin((byte) 55);
        boolean deferred = (buffer.readBits(1, 1750300100) == 1);
        // The slot is queued before the type is known, so a removal record with this bit set still
        // gets an info block read by processDeferredInfo.
        if (deferred) {
            deferredIndices[(deferredCount -= 91607005) * -122159221 - 1] = id;
        }
        int type = buffer.readBits(2, 1750300100);
        PlayerActor actor = client.players[id];
        if (0 == type) {
            // With the info bit set, type 0 removes nothing: the actor stays and only the queued
            // info block applies.
            if (deferred) {
                return;
            }
            // The local slot can never be removed this way; such a record throws.
            if (client.localPlayerIndex * -1270412753 == id) {
                throw new RuntimeException();
            }
            // The actor's state is saved into a fresh idle entry before the slot is emptied, so
            // that readNpcUpdate can restore it.
            StateCell cell = idleEntries[id] = new StateCell();
            MoveSpeed.valuesArray((byte) 66);
            // Region coordinates are absolute tiles divided by 64; pathXs[0] 64 with origin x 3136
            // gives 3200 >> 6 = 50. The entry uses the same level << 28 | x << 14 | y layout as
            // addLocalPlayer.
            cell.value = ((actor.pathYs[0] + action.z * 1139830351 >> 6)
                    + (((actor.pathXs[0] + -494362861 * action.x >> 6) << 14)
                    + (actor.plane << 28)))
                    * -1128439081;
            // A pending runAnim (any value but -1) is saved as the facing; otherwise the current
            // path value is saved.
            if (actor.runAnim * -1765318749 != -1) {
                cell.index = actor.runAnim * -368150391;
            } else {
                cell.index = (actor.path.current(-860342304
                )) * -382248477;
            }
            cell.mark = -1620744271 * actor.mark;
            cell.state = actor.movementType;
            cell.flag = actor.forceMove;
            // The player's area sound is stopped before the entity reference is dropped.
            if (actor.appearanceDirty * -383990425 > 0) {
                SceneEffect.removeNpcEffect(actor);
            }
            // From here the slot is idle; processUpdateFlags moves it into idleIndices at its end.
            client.players[id] = null;
            // An idle record for the same slot can follow at once; its boolean result is not
            // looked at here.
            if (buffer.readBits(1, 1750300100) != 0) {
                readNpcUpdate(buffer, id);
                return;
            }
            return;
        } else if (1 == type) {
            // walkdir picks one of eight neighbours as (x, z) changes: 0 (-1,-1), 1 (0,-1), 2
            // (+1,-1), 3 (-1,0), 4 (+1,0), 5 (-1,+1), 6 (0,+1), 7 (+1,+1).
            int walkdir = buffer.readBits(3, 1750300100);
            int extraStep = buffer.readBits(1, 1750300100);
            int x = actor.pathXs[0];
            int z = actor.pathYs[0];
            // The optional extra step goes to one of four neighbours of the starting tile (0 z+1,
            // 1 x-1, 2 x+1, 3 z-1) and is walked first.
            if (1 == extraStep) {
                switch (buffer.readBits(2, 1750300100)) {
                    case 0:
                        actor.walkToSafe(x, 1 + z, slotDirs[id], -2051316798);
                        break;
                    case 1:
                        actor.walkToSafe(x - 1, z, slotDirs[id], -962677642);
                        break;
                    case 2:
                        actor.walkToSafe(x + 1, z, slotDirs[id], -1247472245);
                        break;
                    case 3:
                        actor.walkToSafe(x, z - 1, slotDirs[id], -1667912539);
                        break;
                }
            }
            // The main step is taken from the starting tile held in x and z, not from the extra
            // step's target, because both locals were read before the extra step.
            if (walkdir == 0) {
                x--;
                z--;
            } else if (walkdir == 1) {
                --z;
            } else if (walkdir == 2) {
                x++;
                z--;
            } else if (walkdir == 3) {
                --x;
            } else if (walkdir == 4) {
                ++x;
            } else if (walkdir == 5) {
                x--;
                z++;
            } else if (walkdir == 6) {
                ++z;
            } else if (walkdir == 7) {
                x++;
                z++;
            }
            actor.walkToSafe(x, z, slotDirs[id], -1867051819);
        } else if (type == 2) {
            // runDirection indexes the 16 border tiles of the 5x5 square around the actor, row by
            // row. 0-4 are z-2 with x from -2 to +2, and 5-6 are z-1 at x-2 and x+2. 7-8 are the
            // same row at x-2 and x+2. 9-10 are z+1 at x-2 and x+2, and 11-15 are z+2 with x from
            // -2 to +2.
            int runDirection = buffer.readBits(4, 1750300100);
            int x = actor.pathXs[0];
            int z = actor.pathYs[0];
            if (runDirection == 0) {
                x -= 2;
                z -= 2;
            } else if (runDirection == 1) {
                x--;
                z -= 2;
            } else if (runDirection == 2) {
                // Both decrements move z by two while x stays.
                --z;
                z--;
            } else if (3 == runDirection) {
                x++;
                z -= 2;
            } else if (runDirection == 4) {
                x += 2;
                z -= 2;
            } else if (5 == runDirection) {
                x -= 2;
                --z;
            } else if (runDirection == 6) {
                x += 2;
                --z;
            } else if (7 == runDirection) {
                x -= 2;
            } else if (8 == runDirection) {
                x += 2;
            } else if (runDirection == 9) {
                x -= 2;
                ++z;
            } else if (10 == runDirection) {
                x += 2;
                ++z;
            } else if (11 == runDirection) {
                x -= 2;
                z += 2;
            } else if (runDirection == 12) {
                --x;
                z += 2;
            } else if (13 == runDirection) {
                z += 2;
            } else if (runDirection == 14) {
                x++;
                z += 2;
            } else if (runDirection == 15) {
                x += 2;
                z += 2;
            }
            actor.walkToSafe(x, z, slotDirs[id], -1101753587);
        } else {
            // A 0 bit selects the short form with small signed offsets; a 1 bit selects the long
            // form with wrapping 14-bit deltas.
            boolean directMove = (buffer.readBits(1, 1750300100) == 0);
            if (directMove) {
                // 15 bits: duration in bits 12-14, a plane change in bits 10-11, the x offset in
                // bits 5-9 and the z offset in bits 0-4.
                int combinedBits = buffer.readBits(15, 1750300100);
                int duration = combinedBits >> 12 & 0x7;
                byte stepRotation = (byte) (combinedBits >> 10);
                stepRotation &= 0x3;
                int xOffset = combinedBits >> 5 & 0x1f;
                // 5-bit two's complement: 16 to 31 stand for -16 to -1, so 30 becomes -2.
                if (xOffset > 15) {
                    xOffset -= 32;
                }
                int zOffset = combinedBits & 0x1f;
                if (zOffset > 15) {
                    zOffset -= 32;
                }
                int moveX = actor.pathXs[0] + xOffset;
                int moveZ = actor.pathYs[0] + zOffset;
                // A duration equal to the teleport id places the actor directly. Any other
                // duration is kept in slotDirs as duration minus one and used as the speed for
                // this and later walk steps.
                if (MovementType.teleport.id * 688108905 == duration) {
                    actor.resetPosition(moveX, moveZ, 2117214439);
                } else {
                    slotDirs[id] = (byte) (duration - 1);
                    actor.walkToSafe(moveX, moveZ, slotDirs[id], -1815840396);
                }
                // The plane change wraps modulo 4, so plane 3 with a change of 2 ends on plane 1.
                actor.drawPlane = actor.plane = (byte) (actor.plane + stepRotation & 3);
                if (client.world.getTextureCache((byte) 98).isBridge(moveX, moveZ, 1159687807)) {
                    ++actor.drawPlane;
                }
                // Only the local player's level is mirrored into LocationEffect.playerPlane.
                if (id == client.localPlayerIndex * -1270412753 && actor.plane != -705395661 * LocationEffect.playerPlane) {
                    LocationEffect.playerPlane = -1669196037 * actor.plane;
                }
                return;
            }
            // Long form: a 3-bit duration, then 30 bits holding a 2-bit plane change and 14-bit x
            // and z deltas.
            int duration = buffer.readBits(3, 1750300100);
            int chunkData = buffer.readBits(30, 1750300100);
            int stackPositionOffset = chunkData >> 28 & 0x3;
            int blockStartX = chunkData >> 14 & 0x3FFF;
            int blockStartZ = chunkData & 0x3FFF;
            // The delta is added to the absolute coordinate and wrapped to 14 bits, then made
            // scene-local again. Absolute x 3200 with delta 16380 gives 19580 & 0x3FFF = 3196,
            // which is a move of -4.
            blockStartX = (actor.pathXs[0] + -494362861 * action.x + blockStartX & 0x3FFF) - action.x * -494362861;
            blockStartZ = (blockStartZ + (actor.pathYs[0] + action.z * 1139830351) & 0x3FFF) - action.z * 1139830351;
            if (688108905 * MovementType.teleport.id == duration) {
                actor.resetPosition(blockStartX, blockStartZ, 2069834321);
            } else {
                slotDirs[id] = (byte) (duration - 1);
                actor.walkToSafe(blockStartX, blockStartZ, slotDirs[id], -1857955715);
            }
            actor.drawPlane = actor.plane = (byte) (actor.plane + stackPositionOffset & 3);
            if (client.world.getTextureCache((byte) 71).isBridge(blockStartX, blockStartZ, 1159687807)) {
                ++actor.drawPlane;
            }
            // Unlike the short form, the local level is copied every time, not only when it
            // changed.
            if (-1270412753 * client.localPlayerIndex == id) {
                LocationEffect.playerPlane = -1669196037 * actor.plane;
            }
        }
    }

    /**
     * Same record layout and branches as applyMovement, including the deferred queueing and the
     * move into an idle entry on removal, so a format change has to be made in both.
     */
    static void applyMovementB(BitBuffer buffer, int id) {
        SceneCoord action = client.world.getOrigin((byte) 37);
        boolean deferred = (buffer.readBits(1, 1750300100) == 1);
        if (deferred) {
            deferredIndices[(deferredCount -= 91607005) * -122159221 - 1] = id;
        }
        int type = buffer.readBits(2, 1750300100);
        PlayerActor actor = client.players[id];
        if (0 == type) {
            // A queued removal record leaves the actor in place.
            if (deferred) {
                return;
            }
            // Removing the local slot is rejected with an exception.
            if (client.localPlayerIndex * -1270412753 == id) {
                throw new RuntimeException();
            }
            StateCell cell = idleEntries[id] = new StateCell();
            MoveSpeed.valuesArray((byte) 96);
            // Region x and y are the absolute tile shifted right by 6, packed with the plane at
            // bit 28.
            cell.value = ((actor.pathYs[0] + action.z * 1139830351 >> 6)
                    + (((actor.pathXs[0] + -494362861 * action.x >> 6) << 14)
                    + (actor.plane << 28)))
                    * -1128439081;
            if (actor.runAnim * -1765318749 != -1) {
                cell.index = actor.runAnim * -368150391;
            } else {
                cell.index = (actor.path.current(-860342304
                )) * -382248477;
            }
            cell.mark = -1620744271 * actor.mark;
            cell.state = actor.movementType;
            cell.flag = actor.forceMove;
            if (actor.appearanceDirty * -383990425 > 0) {
                SceneEffect.removeNpcEffect(actor);
            }
            // Once the slot is null, processUpdateFlags files it as idle.
            client.players[id] = null;
            // An idle record for the same slot may follow immediately.
            if (buffer.readBits(1, 1750300100) != 0) {
                readNpcUpdate(buffer, id);
                return;
            }
            return;
        } else if (1 == type) {
            int walkdir = buffer.readBits(3, 1750300100);
            int extraStep = buffer.readBits(1, 1750300100);
            int x = actor.pathXs[0];
            int z = actor.pathYs[0];
            // The extra step is relative to the starting tile and is walked before the main step.
            if (1 == extraStep) {
                switch (buffer.readBits(2, 1750300100)) {
                    case 0:
                        actor.walkToSafe(x, 1 + z, slotDirs[id], -692627903);
                        break;
                    case 1:
                        actor.walkToSafe(x - 1, z, slotDirs[id], -1863988696);
                        break;
                    case 2:
                        actor.walkToSafe(x + 1, z, slotDirs[id], -2015554161);
                        break;
                    case 3:
                        actor.walkToSafe(x, z - 1, slotDirs[id], -1828240631);
                        break;
                }
            }
            if (walkdir == 0) {
                x--;
                z--;
            } else if (walkdir == 1) {
                --z;
            } else if (walkdir == 2) {
                x++;
                z--;
            } else if (walkdir == 3) {
                --x;
            } else if (walkdir == 4) {
                ++x;
            } else if (walkdir == 5) {
                x--;
                z++;
            } else if (walkdir == 6) {
                ++z;
            } else if (walkdir == 7) {
                x++;
                z++;
            }
            actor.walkToSafe(x, z, slotDirs[id], -848708331);
        } else if (type == 2) {
            // Same 16-entry border table as in applyMovement.
            int runDirection = buffer.readBits(4, 1750300100);
            int x = actor.pathXs[0];
            int z = actor.pathYs[0];
            if (runDirection == 0) {
                x -= 2;
                z -= 2;
            } else if (runDirection == 1) {
                x--;
                z -= 2;
            } else if (runDirection == 2) {
                --z;
                z--;
            } else if (3 == runDirection) {
                x++;
                z -= 2;
            } else if (runDirection == 4) {
                x += 2;
                z -= 2;
            } else if (5 == runDirection) {
                x -= 2;
                --z;
            } else if (runDirection == 6) {
                x += 2;
                --z;
            } else if (7 == runDirection) {
                x -= 2;
            } else if (8 == runDirection) {
                x += 2;
            } else if (runDirection == 9) {
                x -= 2;
                ++z;
            } else if (10 == runDirection) {
                x += 2;
                ++z;
            } else if (11 == runDirection) {
                x -= 2;
                z += 2;
            } else if (runDirection == 12) {
                --x;
                z += 2;
            } else if (13 == runDirection) {
                z += 2;
            } else if (runDirection == 14) {
                x++;
                z += 2;
            } else if (runDirection == 15) {
                x += 2;
                z += 2;
            }
            actor.walkToSafe(x, z, slotDirs[id], -1457216807);
        } else {
            // Short jump with 5-bit signed offsets when this bit is 0.
            boolean directMove = (buffer.readBits(1, 1750300100) == 0);
            if (directMove) {
                int combinedBits = buffer.readBits(15, 1750300100);
                int duration = combinedBits >> 12 & 0x7;
                byte stepRotation = (byte) (combinedBits >> 10);
                stepRotation &= 0x3;
                int xOffset = combinedBits >> 5 & 0x1f;
                if (xOffset > 15) {
                    xOffset -= 32;
                }
                int zOffset = combinedBits & 0x1f;
                if (zOffset > 15) {
                    zOffset -= 32;
                }
                int moveX = actor.pathXs[0] + xOffset;
                int moveZ = actor.pathYs[0] + zOffset;
                // A teleport duration places the actor directly; other durations set slotDirs to
                // duration minus one and walk.
                if (MovementType.teleport.id * 688108905 == duration) {
                    actor.resetPosition(moveX, moveZ, 2062995450);
                } else {
                    slotDirs[id] = (byte) (duration - 1);
                    actor.walkToSafe(moveX, moveZ, slotDirs[id], -1309456789);
                }
                actor.drawPlane = actor.plane = (byte) (actor.plane + stepRotation & 3);
                if (client.world.getTextureCache((byte) -50).isBridge(moveX, moveZ, 1159687807)) {
                    ++actor.drawPlane;
                }
                if (id == client.localPlayerIndex * -1270412753 && actor.plane != -705395661 * LocationEffect.playerPlane) {
                    LocationEffect.playerPlane = -1669196037 * actor.plane;
                }
                return;
            }
            // Long jump: the deltas wrap over 14-bit absolute coordinates before conversion back
            // to scene-local.
            int duration = buffer.readBits(3, 1750300100);
            int chunkData = buffer.readBits(30, 1750300100);
            int stackPositionOffset = chunkData >> 28 & 0x3;
            int blockStartX = chunkData >> 14 & 0x3FFF;
            int blockStartZ = chunkData & 0x3FFF;
            blockStartX = (actor.pathXs[0] + -494362861 * action.x + blockStartX & 0x3FFF) - action.x * -494362861;
            blockStartZ = (blockStartZ + (actor.pathYs[0] + action.z * 1139830351) & 0x3FFF) - action.z * 1139830351;
            if (688108905 * MovementType.teleport.id == duration) {
                actor.resetPosition(blockStartX, blockStartZ, 2059436322);
            } else {
                slotDirs[id] = (byte) (duration - 1);
                actor.walkToSafe(blockStartX, blockStartZ, slotDirs[id], -833670176);
            }
            actor.drawPlane = actor.plane = (byte) (actor.plane + stackPositionOffset & 3);
            if (client.world.getTextureCache((byte) 19).isBridge(blockStartX, blockStartZ, 1159687807)) {
                ++actor.drawPlane;
            }
            // The local level is mirrored into LocationEffect.playerPlane.
            if (-1270412753 * client.localPlayerIndex == id) {
                LocationEffect.playerPlane = -1669196037 * actor.plane;
            }
        }
    }

    /**
     * Decodes one idle slot's record, chosen by a 2-bit type. 0 re-creates the actor from the idle
     * entry, 1 changes only the level, 2 moves the region one step, and 3 shifts level and region
     * by wrapping deltas. It returns true only for type 0, where client.players[id] gains an
     * actor. Types 1 to 3 read and rewrite idleEntries[id], so the entry must exist.
     */
    static boolean readNpcUpdate(BitBuffer buffer, int id) {
        int type = buffer.readBits(2, 1750300100);
        if (0 == type) {
            // A set bit means another idle record for this slot comes first and is applied before
            // the re-add.
            if (buffer.readBits(1, 1750300100) != 0) {
                readNpcUpdate(buffer, id);
            }
            // 6-bit offsets inside the 64-tile region, 0 to 63.
            int npcOrigX = buffer.readBits(6, 1750300100);
            int npcOrigZ = buffer.readBits(6, 1750300100);
            // A set bit queues the slot for an info block in processDeferredInfo.
            boolean hasMultipleSteps = (buffer.readBits(1, 1750300100) == 1);
            if (hasMultipleSteps) {
                deferredIndices[(deferredCount -= 91607005) * -122159221 - 1] = id;
            }
            // Re-adding into a slot that already holds an actor is rejected.
            if (null != client.players[id]) {
                throw new RuntimeException();
            }
            StateCell cell = idleEntries[id];
            PlayerActor actor = client.players[id] = new PlayerActor(client.world.getScene((byte) 0));
            actor.worldLevel = -1772275315 * id;
            // The new actor replays the stored 0x1 and 0x4000 blocks before its saved state is
            // applied.
            if (null != slotBuffers[id]) {
                actor.readInitInfo(slotBuffers[id], -372553473);
            }
            if (NpcSyncUtil.slotExtras[id] != null) {
                actor.readSlotsB(NpcSyncUtil.slotExtras[id], 1994776080);
            }
            // Facing, mark, movement type and force-move flag come back from the idle entry filled
            // by applyMovement or addLocalPlayer.
            actor.setTargetYawChecked(425112523 * cell.index, true, -859418393);
            actor.mark = cell.mark * -2033548975;
            // Unpacks the entry: level from bit 28 up, region x from bits 14-21 and region y from
            // bits 0-7.
            int spawnCoords = 1863889127 * cell.value;
            int level = spawnCoords >> 28;
            int regionX = spawnCoords >> 14 & 0xFF;
            int regionY = spawnCoords & 0xFF;
            SceneCoord action = client.world.getOrigin((byte) 79);
            // The scene-local tile is offset + region * 64 - origin; region x 50, offset 10 and
            // origin x 3136 give 10 + 3200 - 3136 = 74.
            int localX = npcOrigX + (regionX << 6) - action.x * -494362861;
            int localZ = npcOrigZ + (regionY << 6) - action.z * 1139830351;
            actor.movementType = cell.state;
            actor.forceMove = cell.flag;
            // The slot's last slotDirs value becomes the first path flag.
            actor.pathFlags[0] = slotDirs[id];
            actor.drawPlane = actor.plane = (byte) level;
            if (client.world.getTextureCache((byte) -9).isBridge(localX, localZ, 1159687807)) {
                ++actor.drawPlane;
            }
            // Placed directly on the tile, with no walking.
            actor.resetPosition(localX, localZ, 2128987925);
            // The slot stops being idle.
            idleEntries[id] = null;
            return true;
        } else if (type == 1) {
            // Level change only: the low 28 bits holding the region are kept, and the level wraps
            // modulo 4, so level 3 plus 2 becomes 1.
            int levelDelta = buffer.readBits(2, 1750300100);
            int packed = 1863889127 * idleEntries[id].value;
            int level = packed >> 28;
            level += levelDelta;
            level &= 3;
            idleEntries[id].value = (((packed & 0xFFFFFFF) + (level << 28)) * -1128439081);
            return false;
        } else if (type == 2) {
            // 5 bits: bits 3-4 are a level change and bits 0-2 are a direction, in the same
            // eight-neighbour order as walk steps, applied to the region. For example 14 means
            // level +1 with direction 6, which is region y +1.
            int newSpawnCoords = buffer.readBits(5, 1750300100);
            int level = (newSpawnCoords >> 3) + ((idleEntries[id].value * 1863889127) >> 28);
            level &= 3;
            int packed = idleEntries[id].value * 1863889127;
            // With assertions on, slotDirs for this slot must already lie in 0 to 3.
            if (!assertionsOff && (slotDirs[id] < 0 || slotDirs[id] > 3)) {
                throw new AssertionError();
            }
            int direction = newSpawnCoords & 0x7;
            int regionX = packed >> 14 & 0xFF;
            int regionY = packed & 0xFF;
            if (0 == direction) {
                regionX--;
                regionY--;
            }
            if (direction == 1) {
                regionY--;
            }
            if (direction == 2) {
                regionX++;
                regionY--;
            }
            if (direction == 3) {
                regionX--;
            }
            if (4 == direction) {
                regionX++;
            }
            if (5 == direction) {
                regionX--;
                regionY++;
            }
            if (direction == 6) {
                regionY++;
            }
            if (direction == 7) {
                regionX++;
                regionY++;
            }
            IndexedLookup.findByIndex(MoveSpeed.valuesArray((byte) 127), slotDirs[id], 1821259996);
            // Repacks the new level and region into the entry, in multiplied form.
            idleEntries[id].value = ((level << 28) + (regionX << 14) + regionY) * -1128439081;
            return false;
        } else {
            // 20 bits: duration in bits 18-19, level change in bits 16-17, region x change in bits
            // 8-15 and region y change in bits 0-7.
            int newSpawnCoords = buffer.readBits(20, 1750300100);
            int duration = newSpawnCoords >> 18 & 0x3;
            int level = newSpawnCoords >> 16 & 0x3;
            int regionX = newSpawnCoords >> 8 & 0xFF;
            int regionY = newSpawnCoords & 0xFF;
            int packed = idleEntries[id].value * 1863889127;
            // Duration minus one becomes the slot's speed for later walks; with assertions on it
            // must fall in 0 to 3.
            slotDirs[id] = (byte) (duration - 1);
            if (!assertionsOff && (slotDirs[id] < 0 || slotDirs[id] > 3)) {
                throw new AssertionError();
            }
            // Each part wraps within its width: region x 250 plus 10 gives 260 & 0xFF = 4, and the
            // level wraps at 4.
            level = (packed >> 28) + level & 0x3;
            regionX = (packed >> 14) + regionX & 0xFF;
            regionY = (packed & 0xFF) + regionY & 0xFF;
            IndexedLookup.findByIndex(MoveSpeed.valuesArray((byte) 127), duration - 1, -1437529023);
            idleEntries[id].value = ((level << 28) + (regionX << 14) + regionY) * -1128439081;
            return false;
        }
    }

    /**
     * Same clearing as resetSlots: stored blocks, speeds, idle entries and activeCount.
     */
    static void resetSlotsB() {
        for (int i = activeCount = 0; i < 2048; ++i) {
            slotBuffers[i] = null;
            slotExtras[i] = null;
            slotDirs[i] = MoveSpeed.WALK.id;
            idleEntries[i] = null;
        }
    }

    /**
     * Same idle record layout and results as readNpcUpdate; its optional nested record is decoded
     * by readNpcUpdate.
     */
    static boolean readNpcUpdateB(BitBuffer buffer, int id) {
        int type = buffer.readBits(2, 1750300100);
        if (0 == type) {
            if (buffer.readBits(1, 1750300100) != 0) {
                readNpcUpdate(buffer, id);
            }
            int npcOrigX = buffer.readBits(6, 1750300100);
            int npcOrigZ = buffer.readBits(6, 1750300100);
            // A set bit queues this slot for a later info block.
            boolean hasMultipleSteps = (buffer.readBits(1, 1750300100) == 1);
            if (hasMultipleSteps) {
                deferredIndices[(deferredCount -= 91607005) * -122159221 - 1] = id;
            }
            if (null != client.players[id]) {
                throw new RuntimeException();
            }
            // The idle entry supplies facing, mark, movement type, force-move flag and packed
            // position for the new actor.
            StateCell cell = idleEntries[id];
            PlayerActor actor = client.players[id] = new PlayerActor(client.world.getScene((byte) 0));
            actor.worldLevel = -1772275315 * id;
            if (null != slotBuffers[id]) {
                actor.readInitInfo(slotBuffers[id], -502063105);
            }
            if (NpcSyncUtil.slotExtras[id] != null) {
                actor.readSlotsB(NpcSyncUtil.slotExtras[id], 1985846229);
            }
            actor.setTargetYawChecked(425112523 * cell.index, true, -1291072384);
            actor.mark = cell.mark * -2033548975;
            int spawnCoords = 1863889127 * cell.value;
            int level = spawnCoords >> 28;
            int regionX = spawnCoords >> 14 & 0xFF;
            int regionY = spawnCoords & 0xFF;
            SceneCoord action = client.world.getOrigin((byte) 5);
            // Offset inside the region plus the region times 64, minus the scene origin.
            int localX = npcOrigX + (regionX << 6) - action.x * -494362861;
            int localZ = npcOrigZ + (regionY << 6) - action.z * 1139830351;
            actor.movementType = cell.state;
            actor.forceMove = cell.flag;
            actor.pathFlags[0] = slotDirs[id];
            actor.drawPlane = actor.plane = (byte) level;
            if (client.world.getTextureCache((byte) 54).isBridge(localX, localZ, 1159687807)) {
                ++actor.drawPlane;
            }
            actor.resetPosition(localX, localZ, 2132591695);
            idleEntries[id] = null;
            return true;
        } else if (type == 1) {
            // Only the level changes, wrapping modulo 4; the region bits stay.
            int levelDelta = buffer.readBits(2, 1750300100);
            int packed = 1863889127 * idleEntries[id].value;
            int level = packed >> 28;
            level += levelDelta;
            level &= 3;
            idleEntries[id].value = (((packed & 0xFFFFFFF) + (level << 28)) * -1128439081);
            return false;
        } else if (type == 2) {
            int newSpawnCoords = buffer.readBits(5, 1750300100);
            int level = (newSpawnCoords >> 3) + ((idleEntries[id].value * 1863889127) >> 28);
            level &= 3;
            int packed = idleEntries[id].value * 1863889127;
            if (!assertionsOff && (slotDirs[id] < 0 || slotDirs[id] > 3)) {
                throw new AssertionError();
            }
            // The low three bits step the region to one of eight neighbours, as in walking.
            int direction = newSpawnCoords & 0x7;
            int regionX = packed >> 14 & 0xFF;
            int regionY = packed & 0xFF;
            if (0 == direction) {
                regionX--;
                regionY--;
            }
            if (direction == 1) {
                regionY--;
            }
            if (direction == 2) {
                regionX++;
                regionY--;
            }
            if (direction == 3) {
                regionX--;
            }
            if (4 == direction) {
                regionX++;
            }
            if (5 == direction) {
                regionX--;
                regionY++;
            }
            if (direction == 6) {
                regionY++;
            }
            if (direction == 7) {
                regionX++;
                regionY++;
            }
            IndexedLookup.findByIndex(MoveSpeed.valuesArray((byte) 35), slotDirs[id], -2020592869);
            idleEntries[id].value = ((level << 28) + (regionX << 14) + regionY) * -1128439081;
            return false;
        } else {
            int newSpawnCoords = buffer.readBits(20, 1750300100);
            // Top two of 20 bits are the duration; the level, x and y changes follow and each
            // wraps.
            int duration = newSpawnCoords >> 18 & 0x3;
            int level = newSpawnCoords >> 16 & 0x3;
            int regionX = newSpawnCoords >> 8 & 0xFF;
            int regionY = newSpawnCoords & 0xFF;
            int packed = idleEntries[id].value * 1863889127;
            // slotDirs takes duration minus one and keeps it for the slot's later walks.
            slotDirs[id] = (byte) (duration - 1);
            if (!assertionsOff && (slotDirs[id] < 0 || slotDirs[id] > 3)) {
                throw new AssertionError();
            }
            level = (packed >> 28) + level & 0x3;
            regionX = (packed >> 14) + regionX & 0xFF;
            regionY = (packed & 0xFF) + regionY & 0xFF;
            IndexedLookup.findByIndex(MoveSpeed.valuesArray((byte) 73), duration - 1, 1294678211);
            idleEntries[id].value = ((level << 28) + (regionX << 14) + regionY) * -1128439081;
            return false;
        }
    }

    /**
     * Reads one info block for each slot queued during movement decoding, in queue order, so the
     * blocks must sit in the buffer in that order. Each block starts with a 2-byte value that is
     * read and dropped, then a flag byte. Bit 0x20 adds a second flag byte in bits 8-15. Bit
     * 0x2000, which only that second byte can set, adds a third byte in bits 16-23. For example
     * the bytes 0x21 and 0x40 give 0x4021 and stop there.
     */
    final static void processDeferredInfo(BitBuffer buffer) {
        for (int i = 0; i < deferredCount * -122159221; ++i) {
            buffer.readUnsignedShort((byte) -7);
            int id = deferredIndices[i];
            PlayerActor actor = client.players[id];
            int bitmask = buffer.readUnsignedByte(-1809929641);
            if (0 != (bitmask & 0x20)) {
                bitmask += buffer.readUnsignedByte(-1232340452) << 8;
            }
            if ((bitmask & 0x2000) != 0) {
                bitmask += buffer.readUnsignedByte(-1117206684) << 16;
            }
            // The assembled mask and the slot's actor are passed on to applyUpdateBlock.
            ClientSettings.applyUpdateBlock(buffer, id, actor, bitmask, (byte) -76);
        }
    }

    /**
     * Third copy of the idle record decoder, with the same types, packing and return values as
     * readNpcUpdate.
     */
    static boolean readNpcUpdateC(BitBuffer buffer, int id) {
        int type = buffer.readBits(2, 1750300100);
        if (0 == type) {
            if (buffer.readBits(1, 1750300100) != 0) {
                readNpcUpdate(buffer, id);
            }
            int npcOrigX = buffer.readBits(6, 1750300100);
            int npcOrigZ = buffer.readBits(6, 1750300100);
            boolean hasMultipleSteps = (buffer.readBits(1, 1750300100) == 1);
            if (hasMultipleSteps) {
                deferredIndices[(deferredCount -= 91607005) * -122159221 - 1] = id;
            }
            // Re-adding into an occupied slot throws.
            if (null != client.players[id]) {
                throw new RuntimeException();
            }
            StateCell cell = idleEntries[id];
            PlayerActor actor = client.players[id] = new PlayerActor(client.world.getScene((byte) 0));
            actor.worldLevel = -1772275315 * id;
            if (null != slotBuffers[id]) {
                actor.readInitInfo(slotBuffers[id], -252719765);
            }
            if (NpcSyncUtil.slotExtras[id] != null) {
                actor.readSlotsB(NpcSyncUtil.slotExtras[id], 2062888290);
            }
            actor.setTargetYawChecked(425112523 * cell.index, true, 1324868182);
            actor.mark = cell.mark * -2033548975;
            int spawnCoords = 1863889127 * cell.value;
            int level = spawnCoords >> 28;
            int regionX = spawnCoords >> 14 & 0xFF;
            int regionY = spawnCoords & 0xFF;
            SceneCoord action = client.world.getOrigin((byte) 85);
            // 6-bit offset plus region * 64 minus the scene origin gives the local tile.
            int localX = npcOrigX + (regionX << 6) - action.x * -494362861;
            int localZ = npcOrigZ + (regionY << 6) - action.z * 1139830351;
            actor.movementType = cell.state;
            actor.forceMove = cell.flag;
            actor.pathFlags[0] = slotDirs[id];
            actor.drawPlane = actor.plane = (byte) level;
            if (client.world.getTextureCache((byte) -35).isBridge(localX, localZ, 1159687807)) {
                ++actor.drawPlane;
            }
            actor.resetPosition(localX, localZ, 2081546066);
            idleEntries[id] = null;
            return true;
        } else if (type == 1) {
            // A 2-bit level change, wrapped modulo 4.
            int levelDelta = buffer.readBits(2, 1750300100);
            int packed = 1863889127 * idleEntries[id].value;
            int level = packed >> 28;
            level += levelDelta;
            level &= 3;
            idleEntries[id].value = (((packed & 0xFFFFFFF) + (level << 28)) * -1128439081);
            return false;
        } else if (type == 2) {
            int newSpawnCoords = buffer.readBits(5, 1750300100);
            int level = (newSpawnCoords >> 3) + ((idleEntries[id].value * 1863889127) >> 28);
            level &= 3;
            int packed = idleEntries[id].value * 1863889127;
            if (!assertionsOff && (slotDirs[id] < 0 || slotDirs[id] > 3)) {
                throw new AssertionError();
            }
            int direction = newSpawnCoords & 0x7;
            int regionX = packed >> 14 & 0xFF;
            int regionY = packed & 0xFF;
            if (0 == direction) {
                regionX--;
                regionY--;
            }
            if (direction == 1) {
                regionY--;
            }
            if (direction == 2) {
                regionX++;
                regionY--;
            }
            if (direction == 3) {
                regionX--;
            }
            if (4 == direction) {
                regionX++;
            }
            if (5 == direction) {
                regionX--;
                regionY++;
            }
            if (direction == 6) {
                regionY++;
            }
            if (direction == 7) {
                regionX++;
                regionY++;
            }
            IndexedLookup.findByIndex(MoveSpeed.valuesArray((byte) 127), slotDirs[id], -707752875);
            idleEntries[id].value = ((level << 28) + (regionX << 14) + regionY) * -1128439081;
            return false;
        } else {
            // 20-bit wrapping delta record, laid out as in readNpcUpdate type 3.
            int newSpawnCoords = buffer.readBits(20, 1750300100);
            int duration = newSpawnCoords >> 18 & 0x3;
            int level = newSpawnCoords >> 16 & 0x3;
            int regionX = newSpawnCoords >> 8 & 0xFF;
            int regionY = newSpawnCoords & 0xFF;
            int packed = idleEntries[id].value * 1863889127;
            slotDirs[id] = (byte) (duration - 1);
            if (!assertionsOff && (slotDirs[id] < 0 || slotDirs[id] > 3)) {
                throw new AssertionError();
            }
            level = (packed >> 28) + level & 0x3;
            regionX = (packed >> 14) + regionX & 0xFF;
            regionY = (packed & 0xFF) + regionY & 0xFF;
            IndexedLookup.findByIndex(MoveSpeed.valuesArray((byte) 25), duration - 1, -2052954844);
            idleEntries[id].value = ((level << 28) + (regionX << 14) + regionY) * -1128439081;
            return false;
        }
    }

    /**
     * Reads the info blocks named by bitmask for one actor. The blocks are read in this fixed
     * order whatever their bit values, so the order of the if statements is part of the format and
     * must match the sender. Five blocks add spot animations into slots 0 to 4, and two keep a
     * copy of their bytes per slot for replay. The rest set actor fields directly.
     */
    static final void readExtendedInfo(BitBuffer buffer, int id, PlayerActor actor, int bitmask) {
        // Tint: three signed bytes, an amount byte, and start and end cycles given as offsets from
        // client.cycle.
        if ((bitmask & 0x40000) != 0) {
            actor.tintHue = buffer.readByte((byte) 1);
            actor.tintSaturation = buffer.readByte((byte) 1);
            actor.tintLightness = buffer.readByte((byte) 1);
            actor.tintAmount = (byte) buffer.readUnsignedByte(-70398576);
            actor.tintStart = (client.cycle + buffer.readUnsignedShort((byte) -116)) * 904387761;
            actor.tintEnd = (client.cycle + buffer.readUnsignedShort((byte) -98)) * 620588669;
        }
        if ((bitmask & 0x1) != 0) {
            // A length byte, then the bytes in reverse order. The block is kept in slotBuffers so
            // a later re-add of this slot can replay it.
            int length = buffer.readByteSubtract128c(-16777216);
            byte[] bytes = new byte[length];
            PacketBuffer packet = new PacketBuffer(bytes);
            buffer.readBytesReverse(bytes, 0, length, (byte) -7);
            slotBuffers[id] = packet;
            // The new block is also applied to the live actor at once.
            actor.readInitInfo(packet, 404539565);
        }
        // Four little-endian ints and a mode byte, handed to assignPath.
        if (0 != (bitmask & 0x2)) {
            int[] pathValues = new int[4];
            for (int j = 0; j < 4; ++j) {
                pathValues[j] = buffer.readIntLE(-1468474531);
            }
            int mode = buffer.readUnsignedByte(-70398576);
            MoveRequest.assignPath(actor, pathValues, mode, false, (short) -10143);
        }
        if (0 != (bitmask & 0x100000)) {
            // A count byte, then for each entry a 2-byte id and a 2-byte value.
            int elements = buffer.readUnsignedByte(-2128236230);
            int[] itemIds = new int[elements];
            int[] itemValues = new int[elements];
            for (int n = 0; n < elements; ++n) {
                int raw = buffer.readUnsignedShort((byte) -23);
                // When the top two bits of the first short are both set, the id takes two more
                // bytes: raw 0xC001 becomes 0xC001 << 16 ORed with the next short.
                if ((raw & 0xC000) == 49152) {
                    itemIds[n] = (raw << 16) | buffer.readShortBEOffset(910284922);
                } else {
                    itemIds[n] = raw;
                }
                itemValues[n] = buffer.readUnsignedShort((byte) -86);
            }
            actor.setSkillMask(itemIds, itemValues, 1996652613);
        }
        if (0 != (bitmask & 0x80)) {
            int currentSpawnInfo = buffer.readShortBE2(-1222687341);
            // 65535 is the empty marker and is stored as -1.
            if (currentSpawnInfo == 65535) {
                currentSpawnInfo = -1;
            }
            actor.interactingIndex = -640021261 * currentSpawnInfo;
        }
        if (0 != (bitmask & 0x200000)) {
            // Moves the read position by a fixed step, then takes the following byte as an
            // unsigned entry count.
            buffer.offset += 1701982554;
            int elements = 0xFF & buffer.data[(buffer.offset += 850991277) * -1980757211 - 1];
            for (int n = 0; n < elements; ++n) {
                // Each entry's type id picks a RenderHelper kind that tells readMatchingEntry how
                // to read the value; the value is added under its tag without clearing existing
                // attributes.
                int typeId = buffer.readByteNegated128(-893087533);
                RenderHelper kind = (RenderHelper) IndexedLookup.findByIndex(RenderHelper.getValueTypes((short) -472),
                        typeId, -563421705);
                HashKey entry = SessionState.sprites.readMatchingEntry(buffer, kind, (byte) -1);
                actor.attributes.putEntry(entry.tag * -377780785, entry.key, (byte) 69);
            }
        }
        if ((bitmask & 0x10) != 0) {
            // Forced movement: start and end offsets, then start and end ticks relative to
            // client.cycle, then a direction.
            actor.moveStartX = buffer.readByte((byte) 1) * 1606493501;
            actor.moveStartY = buffer.readSmartSignedShort(-1819756252) * -541022541;
            actor.moveEndX = buffer.readSmartSignedShort(-2127017035) * 1863086425;
            actor.moveEndY = buffer.readByte(2117862272) * 2125451939;
            actor.moveStartTick = (buffer.readShortBEOffset(-519859259) + client.cycle) * 405384989;
            actor.moveEndTick = (buffer.readShortBE2(-2131314400) + client.cycle) * 1398380723;
            actor.moveDirection = buffer.readUnsignedShort((byte) -51) * 428356153;
            // Adding the current tile turns the offsets into tile coordinates, relative to where
            // the actor stands when the block is read.
            actor.moveStartX += actor.pathXs[0] * 1606493501;
            actor.moveStartY += -541022541 * actor.pathYs[0];
            actor.moveEndX += 1863086425 * actor.pathXs[0];
            actor.moveEndY += actor.pathYs[0] * 2125451939;
            actor.stepCount = 918614961;
            actor.pathTicks = (0);
        }
        if (0 != (bitmask & 0x400000)) {
            // Text with a rights byte. When bit 0 of rights is set, the text also goes to
            // launchUrl with the rights value, and in every case it becomes the speech bubble.
            String text = buffer.readString((byte) 104);
            int rights = buffer.readByteNegated128(324187291);
            if (0 != (rights & 1)) {
                ByteUtil.launchUrl(2, rights, actor.getDisplayName(true, 1649916364),
                        actor.getNameVariant(false, (byte) 125), actor.name, text, null, (byte) 44);
            }
            actor.setSpeechBubbleText(text, 0, 0, (byte) 2);
        }
        if (0 != (bitmask & 0x4000)) {
            // Same layout as the 0x1 block, read with 128 taken from each byte and kept in
            // slotExtras for replay.
            int length = buffer.readByteSubtract128c(-16777216);
            byte[] bytes = new byte[length];
            PacketBuffer packet = new PacketBuffer(bytes);
            buffer.writeBytesReverseEnc(bytes, 0, length, (byte) 63);
            slotExtras[id] = packet;
            // Applied to the live actor straight away as well.
            actor.readSlotsB(packet, 1954918120);
        }
        if (0 != (bitmask & 0x20000)) {
            // Spot animation for slot 3: a 2-byte id where 65535 means -1, a 4-byte value, and a
            // packed byte.
            int slot = buffer.readShortBEOffset(855390394);
            int group = buffer.readIntMixed((byte) -96);
            if (65535 == slot) {
                slot = -1;
            }
            int packed = buffer.readUnsignedByte(-70398576);
            // Packed byte: bits 0-2 are the type, bits 3-6 the data with 15 meaning -1, and bit 7
            // a flag. For example 250 gives type 2, data -1 and flag 1.
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (iconData == 15) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, group, iconType, iconData, flag == 1, 3, (byte) 63);
        }
        if ((bitmask & 0x1000) != 0) {
            // A smart count, then for each frame a smart int id, a byte value and a 2-byte
            // delay.
            int elements = buffer.readByteNegated128(1677951862);
            int[] frameIds = new int[elements];
            int[] frameValues = new int[elements];
            int[] frameDelays = new int[elements];
            for (int n = 0; n < elements; ++n) {
                frameIds[n] = buffer.readIntLE(-1165028288);
                frameValues[n] = buffer.readByteSubtract128c(-16777216);
                frameDelays[n] = buffer.readUnsignedShort((byte) -33);
            }
            // The three arrays were filled in step and share the count read above.
            CameraAdapter.applySeqFrames(actor, frameIds, frameValues, frameDelays, 884113555);
        }
        if ((bitmask & 0x100) != 0) {
            // An index outside the Orientation table gives null, which falls back to START.
            actor.movementType = (Orientation) IndexedLookup.findByIndex(
                    Orientation.valuesArray((byte) 40), buffer.readUnsignedByte(-70398576), -1810432452);
            if (null == actor.movementType) {
                actor.movementType = Orientation.START;
            }
        }
        if ((bitmask & 0x800000) != 0) {
            // Only a byte of exactly 1 sets forceMove; any other value clears it.
            actor.forceMove = buffer.readUnsignedByte(-1778737373) == 1;
        }
        if (0 != (bitmask & 0x80000)) {
            // Unlike the 0x200000 block, this one clears the attributes first, so the entries read
            // replace the whole set.
            actor.attributes.clear(-1984827283);
            buffer.offset += 1701982554;
            int elements = 0xFF & buffer.data[(buffer.offset += 850991277) * -1980757211 - 1];
            for (int l = 0; l < elements; ++l) {
                int typeId = buffer.readByteSubtract128c(-16777216);
                RenderHelper kind = (RenderHelper) IndexedLookup.findByIndex(RenderHelper.getValueTypes((short) 3989),
                        typeId, -1201564449);
                HashKey entry = SessionState.sprites.readMatchingEntry(buffer, kind, (byte) -1);
                actor.attributes.putEntry(entry.tag * -377780785, entry.key, (byte) 107);
            }
        }
        if (0 != (bitmask & 0x8000)) {
            // Slot 2 spot animation, with the same layout as the 0x20000 block.
            int slot = buffer.readShortBEOffset(-1094872282);
            int group = buffer.readIntMixed((byte) -89);
            if (65535 == slot) {
                slot = -1;
            }
            int packed = buffer.readUnsignedByte(-2020924438);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (iconData == 15) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, group, iconType, iconData, flag == 1, 2, (byte) 37);
        }
        if (0 != (bitmask & 0x40)) {
            // The slot 0 spot animation reads its id and second value with other encodings than
            // slots 2 and 3, then the same packed byte.
            int slot = buffer.readUnsignedShort((byte) -124);
            int cycle = buffer.readSmartShortOffset4(-1627397403);
            if (slot == 65535) {
                slot = -1;
            }
            int packed = buffer.readUnsignedByte(-70398576);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (15 == iconData) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, cycle, iconType, iconData, 1 == flag, 0, (byte) 66);
        }
        if ((bitmask & 0x200) != 0) {
            String text = buffer.readString((byte) 3);
            // Only the actor held in ScriptOps4.sceneCache, the local one set by addLocalPlayer,
            // has its text passed to launchUrl; every actor gets the speech bubble.
            if (actor == ScriptOps4.sceneCache) {
                ByteUtil.launchUrl(2, 0, actor.getDisplayName(true, 1859562454),
                        actor.getNameVariant(false, (byte) 35), actor.name, text, null, (byte) 92);
            }
            actor.setSpeechBubbleText(text, 0, 0, (byte) 2);
        }
        if (0 != (bitmask & 0X8)) {
            // If stepCount reads as zero, the value is applied at once as the yaw target and
            // runAnim goes back to -1. Otherwise it stays pending, and applyMovement saves a
            // pending value into the idle entry when it removes the actor.
            actor.runAnim = buffer.readShortBEOffset(1344335829) * -2056008693;
            if (actor.stepCount * -360483503 == 0) {
                actor.setYawTarget(actor.runAnim * -1765318749, 1659334667);
                actor.runAnim = -2056008693 * (-1);
            }
        }
        if ((bitmask & 0x800) != 0) {
            // Slot 1 spot animation, with the id read through readShortBE2.
            int slot = buffer.readShortBE2(-699537849);
            int group = buffer.readIntMixed((byte) -54);
            if (slot == 65535) {
                slot = -1;
            }
            int packed = buffer.readUnsignedByte(-1341637295);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (15 == iconData) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, group, iconType, iconData, 1 == flag, 1, (byte) 26);
        }
        if ((bitmask & 0x4) != 0) {
            // Hit entries come first, then bars; each list has its own count byte, and a count of
            // 0 reads nothing more for that list.
            int hitCount = buffer.readByteNegated128(1377986754);
            if (hitCount > 0) {
                for (int hit = 0; hit < hitCount; ++hit) {
                    int graphic = -1;
                    int applyType = -1;
                    int tostat = -1;
                    // 32767 marks the long form with four fields. 32766 sets fromstat to -1 and
                    // reads a byte value. Anything else is the short form. graphic and tostat
                    // stay -1 unless the long form sets them.
                    int fromstat = buffer.readSmartShortOffset((byte) 34);
                    int damage;
                    if (32767 == fromstat) {
                        fromstat = buffer.readSmartShortOffset((byte) 29);
                        damage = buffer.readSmartShortOffset((byte) -49);
                        graphic = buffer.readSmartShortOffset((byte) 62);
                        tostat = buffer.readSmartShortOffset((byte) 8);
                    } else if (fromstat != 32766) {
                        damage = buffer.readSmartShortOffset((byte) 40);
                    } else {
                        fromstat = -1;
                        damage = buffer.readByteSubtract128c(-16777216);
                    }
                    int delay = buffer.readSmartShortOffset((byte) 20);
                    // Each hit is queued with client.cycle and its own delay.
                    actor.enqueueSlot(fromstat, damage, graphic, tostat, client.cycle,
                            delay, (byte) -128);
                }
            }
            // Bars: a delay, then a range; range 32767 removes the queued entry for that delay
            // instead of adding one.
            int barCount = buffer.readByteNegated128(1033172696);
            if (barCount > 0) {
                for (int bar = 0; bar < barCount; ++bar) {
                    int delay = buffer.readSmartShortOffset((byte) 24);
                    int range = buffer.readSmartShortOffset((byte) -118);
                    if (32767 != range) {
                        int slot = buffer.readSmartShortOffset((byte) 53);
                        int group = buffer.readUnsignedByte(-1435504049);
                        // A further byte is read only when range is positive; with range 0 origin
                        // just equals group.
                        int origin = range > 0 ? buffer.readUnsignedByte(-70398576) : group;
                        actor.scheduleHit(delay, client.cycle, range, slot, group, origin,
                                (byte) -88);
                    } else {
                        actor.removeFromQueue(delay, (byte) -41);
                    }
                }
            }
        }
        if (0 != (bitmask & 0x10000)) {
            int slot = buffer.readUnsignedShort((byte) -25);
            int group = buffer.readUnsignedByte((byte) -59);
            if (slot == 65535) {
                slot = -1;
            }
            // One packed byte.
            int packed = buffer.readByteSubtract128c(-16777216);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (iconData == 15) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            // Slot 4 spot animation: the id is a plain unsigned short and the second value a
            // single byte.
            actor.addSpotAnimation(slot, group, iconType, iconData, 1 == flag, 4, (byte) 103);
        }
    }

    /**
     * Same block order and layouts as readExtendedInfo; both must change together or the two paths
     * will read the same bytes differently.
     */
    static final void readExtendedInfoB(BitBuffer buffer, int id, PlayerActor actor, int bitmask) {
        if ((bitmask & 0x40000) != 0) {
            actor.tintHue = buffer.readByte((byte) 1);
            actor.tintSaturation = buffer.readByte((byte) 1);
            actor.tintLightness = buffer.readByte((byte) 1);
            actor.tintAmount = (byte) buffer.readUnsignedByte(-70398576);
            actor.tintStart = (client.cycle + buffer.readUnsignedShort((byte) -72)) * 904387761;
            actor.tintEnd = (client.cycle + buffer.readUnsignedShort((byte) -69)) * 620588669;
        }
        // Kept in slotBuffers for replay on re-add, as in readExtendedInfo.
        if ((bitmask & 0x1) != 0) {
            int length = buffer.readByteSubtract128c(-16777216);
            byte[] bytes = new byte[length];
            PacketBuffer packet = new PacketBuffer(bytes);
            buffer.readBytesReverse(bytes, 0, length, (byte) -83);
            slotBuffers[id] = packet;
            actor.readInitInfo(packet, -1149831533);
        }
        if (0 != (bitmask & 0x2)) {
            int[] pathValues = new int[4];
            for (int j = 0; j < 4; ++j) {
                pathValues[j] = buffer.readIntLE(514834073);
            }
            int mode = buffer.readUnsignedByte(-70398576);
            MoveRequest.assignPath(actor, pathValues, mode, false, (short) 17958);
        }
        if (0 != (bitmask & 0x100000)) {
            int elements = buffer.readUnsignedByte(-900328902);
            int[] itemIds = new int[elements];
            int[] itemValues = new int[elements];
            for (int n = 0; n < elements; ++n) {
                int raw = buffer.readUnsignedShort((byte) -60);
                // A first short with both top bits set extends the id by another two bytes.
                if ((raw & 0xC000) == 49152) {
                    itemIds[n] = (raw << 16) | buffer.readShortBEOffset(1226543678);
                } else {
                    itemIds[n] = raw;
                }
                itemValues[n] = buffer.readUnsignedShort((byte) -25);
            }
            actor.setSkillMask(itemIds, itemValues, -83840745);
        }
        if (0 != (bitmask & 0x80)) {
            int currentSpawnInfo = buffer.readShortBE2(-1035379130);
            if (currentSpawnInfo == 65535) {
                currentSpawnInfo = -1;
            }
            actor.interactingIndex = -640021261 * currentSpawnInfo;
        }
        // Adds attributes without clearing existing ones.
        if (0 != (bitmask & 0x200000)) {
            buffer.offset += 1701982554;
            int elements = 0xFF & buffer.data[(buffer.offset += 850991277) * -1980757211 - 1];
            for (int n = 0; n < elements; ++n) {
                int typeId = buffer.readByteNegated128(1813243751);
                RenderHelper kind = (RenderHelper) IndexedLookup.findByIndex(RenderHelper.getValueTypes((short) -22793),
                        typeId, 1679263356);
                HashKey entry = SessionState.sprites.readMatchingEntry(buffer, kind, (byte) -1);
                actor.attributes.putEntry(entry.tag * -377780785, entry.key, (byte) 46);
            }
        }
        if ((bitmask & 0x10) != 0) {
            actor.moveStartX = buffer.readByte((byte) 1) * 1606493501;
            actor.moveStartY = buffer.readSmartSignedShort(-1961879692) * -541022541;
            actor.moveEndX = buffer.readSmartSignedShort(-1365356030) * 1863086425;
            actor.moveEndY = buffer.readByte(2048254453) * 2125451939;
            actor.moveStartTick = (buffer.readShortBEOffset(-1700033634) + client.cycle) * 405384989;
            actor.moveEndTick = (buffer.readShortBE2(-1474860470) + client.cycle) * 1398380723;
            actor.moveDirection = buffer.readUnsignedShort((byte) -99) * 428356153;
            // Offsets become tile coordinates by adding the actor's current tile.
            actor.moveStartX += actor.pathXs[0] * 1606493501;
            actor.moveStartY += -541022541 * actor.pathYs[0];
            actor.moveEndX += 1863086425 * actor.pathXs[0];
            actor.moveEndY += actor.pathYs[0] * 2125451939;
            actor.stepCount = 918614961;
            actor.pathTicks = (0);
        }
        if (0 != (bitmask & 0x400000)) {
            String text = buffer.readString((byte) 64);
            int rights = buffer.readByteNegated128(806626814);
            if (0 != (rights & 1)) {
                ByteUtil.launchUrl(2, rights, actor.getDisplayName(true, 2011471911),
                        actor.getNameVariant(false, (byte) 109), actor.name, text, null, (byte) 68);
            }
            actor.setSpeechBubbleText(text, 0, 0, (byte) 2);
        }
        // Kept in slotExtras for replay and applied right away.
        if (0 != (bitmask & 0x4000)) {
            int length = buffer.readByteSubtract128c(-16777216);
            byte[] bytes = new byte[length];
            PacketBuffer packet = new PacketBuffer(bytes);
            buffer.writeBytesReverseEnc(bytes, 0, length, (byte) 29);
            slotExtras[id] = packet;
            actor.readSlotsB(packet, 2090384952);
        }
        if (0 != (bitmask & 0x20000)) {
            int slot = buffer.readShortBEOffset(-753724758);
            int group = buffer.readIntMixed((byte) -70);
            if (65535 == slot) {
                slot = -1;
            }
            int packed = buffer.readUnsignedByte(-70398576);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (iconData == 15) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, group, iconType, iconData, flag == 1, 3, (byte) 75);
        }
        if ((bitmask & 0x1000) != 0) {
            int elements = buffer.readByteNegated128(1871449815);
            int[] frameIds = new int[elements];
            int[] frameValues = new int[elements];
            int[] frameDelays = new int[elements];
            for (int n = 0; n < elements; ++n) {
                frameIds[n] = buffer.readIntLE(72646207);
                frameValues[n] = buffer.readByteSubtract128c(-16777216);
                frameDelays[n] = buffer.readUnsignedShort((byte) -46);
            }
            CameraAdapter.applySeqFrames(actor, frameIds, frameValues, frameDelays, 1608268081);
        }
        if ((bitmask & 0x100) != 0) {
            actor.movementType = (Orientation) IndexedLookup.findByIndex(
                    Orientation.valuesArray((byte) 117), buffer.readUnsignedByte(-70398576), 1920098432);
            if (null == actor.movementType) {
                actor.movementType = Orientation.START;
            }
        }
        if ((bitmask & 0x800000) != 0) {
            actor.forceMove = buffer.readUnsignedByte(-1794288424) == 1;
        }
        // Clears the attributes before reading, so the entries read form the whole new set.
        if (0 != (bitmask & 0x80000)) {
            actor.attributes.clear(382285144);
            buffer.offset += 1701982554;
            int elements = 0xFF & buffer.data[(buffer.offset += 850991277) * -1980757211 - 1];
            for (int l = 0; l < elements; ++l) {
                int typeId = buffer.readByteSubtract128c(-16777216);
                RenderHelper kind = (RenderHelper) IndexedLookup.findByIndex(RenderHelper.getValueTypes((short) -12991),
                        typeId, 403384405);
                HashKey entry = SessionState.sprites.readMatchingEntry(buffer, kind, (byte) -1);
                actor.attributes.putEntry(entry.tag * -377780785, entry.key, (byte) -15);
            }
        }
        if (0 != (bitmask & 0x8000)) {
            int slot = buffer.readShortBEOffset(1103912945);
            int group = buffer.readIntMixed((byte) -67);
            if (65535 == slot) {
                slot = -1;
            }
            int packed = buffer.readUnsignedByte(-1675849046);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (iconData == 15) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, group, iconType, iconData, flag == 1, 2, (byte) 51);
        }
        if (0 != (bitmask & 0x40)) {
            int slot = buffer.readUnsignedShort((byte) -106);
            int cycle = buffer.readSmartShortOffset4(-21528077);
            if (slot == 65535) {
                slot = -1;
            }
            int packed = buffer.readUnsignedByte(-70398576);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (15 == iconData) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, cycle, iconType, iconData, 1 == flag, 0, (byte) 96);
        }
        if ((bitmask & 0x200) != 0) {
            String text = buffer.readString((byte) 121);
            if (actor == ScriptOps4.sceneCache) {
                ByteUtil.launchUrl(2, 0, actor.getDisplayName(true, 1368854726),
                        actor.getNameVariant(false, (byte) 120), actor.name, text, null, (byte) 52);
            }
            actor.setSpeechBubbleText(text, 0, 0, (byte) 2);
        }
        if (0 != (bitmask & 0X8)) {
            actor.runAnim = buffer.readShortBEOffset(-1931804651) * -2056008693;
            // Applied at once only when stepCount reads as zero; otherwise runAnim stays pending.
            if (actor.stepCount * -360483503 == 0) {
                actor.setYawTarget(actor.runAnim * -1765318749, 1689355869);
                actor.runAnim = -2056008693 * (-1);
            }
        }
        if ((bitmask & 0x800) != 0) {
            int slot = buffer.readShortBE2(-1515985603);
            int group = buffer.readIntMixed((byte) -74);
            if (slot == 65535) {
                slot = -1;
            }
            int packed = buffer.readUnsignedByte(-1963800548);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (15 == iconData) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, group, iconType, iconData, 1 == flag, 1, (byte) 55);
        }
        // Hits first, then bars, each with its own count.
        if ((bitmask & 0x4) != 0) {
            int hitCount = buffer.readByteNegated128(-410058610);
            if (hitCount > 0) {
                for (int hit = 0; hit < hitCount; ++hit) {
                    int graphic = -1;
                    int applyType = -1;
                    int tostat = -1;
                    int fromstat = buffer.readSmartShortOffset((byte) -68);
                    int damage;
                    if (32767 == fromstat) {
                        fromstat = buffer.readSmartShortOffset((byte) -62);
                        damage = buffer.readSmartShortOffset((byte) -84);
                        graphic = buffer.readSmartShortOffset((byte) 59);
                        tostat = buffer.readSmartShortOffset((byte) 58);
                    } else if (fromstat != 32766) {
                        damage = buffer.readSmartShortOffset((byte) 53);
                    } else {
                        fromstat = -1;
                        damage = buffer.readByteSubtract128c(-16777216);
                    }
                    int delay = buffer.readSmartShortOffset((byte) -56);
                    actor.enqueueSlot(fromstat, damage, graphic, tostat, client.cycle,
                            delay, (byte) -117);
                }
            }
            int barCount = buffer.readByteNegated128(1586310938);
            if (barCount > 0) {
                for (int bar = 0; bar < barCount; ++bar) {
                    int delay = buffer.readSmartShortOffset((byte) 58);
                    int range = buffer.readSmartShortOffset((byte) -122);
                    if (32767 != range) {
                        int slot = buffer.readSmartShortOffset((byte) -49);
                        int group = buffer.readUnsignedByte(-1268646910);
                        // origin takes an extra byte only for a positive range.
                        int origin = range > 0 ? buffer.readUnsignedByte(-70398576) : group;
                        actor.scheduleHit(delay, client.cycle, range, slot, group, origin,
                                (byte) -118);
                    } else {
                        actor.removeFromQueue(delay, (byte) -125);
                    }
                }
            }
        }
        // Slot 4 spot animation with a single-byte second value.
        if (0 != (bitmask & 0x10000)) {
            int slot = buffer.readUnsignedShort((byte) -49);
            int group = buffer.readUnsignedByte((byte) 44);
            if (slot == 65535) {
                slot = -1;
            }
            int packed = buffer.readByteSubtract128c(-16777216);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (iconData == 15) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, group, iconType, iconData, 1 == flag, 4, (byte) 40);
        }
    }

    /**
     * Third copy of the info block reader, with the same order and layouts as readExtendedInfo.
     */
    static final void readExtendedInfoC(BitBuffer buffer, int id, PlayerActor actor, int bitmask) {
        if ((bitmask & 0x40000) != 0) {
            actor.tintHue = buffer.readByte((byte) 1);
            actor.tintSaturation = buffer.readByte((byte) 1);
            actor.tintLightness = buffer.readByte((byte) 1);
            actor.tintAmount = (byte) buffer.readUnsignedByte(-70398576);
            actor.tintStart = (client.cycle + buffer.readUnsignedShort((byte) -73)) * 904387761;
            actor.tintEnd = (client.cycle + buffer.readUnsignedShort((byte) -10)) * 620588669;
        }
        // Stored per slot so that a later re-add can replay the block.
        if ((bitmask & 0x1) != 0) {
            int length = buffer.readByteSubtract128c(-16777216);
            byte[] bytes = new byte[length];
            PacketBuffer packet = new PacketBuffer(bytes);
            buffer.readBytesReverse(bytes, 0, length, (byte) 97);
            slotBuffers[id] = packet;
            actor.readInitInfo(packet, -994582994);
        }
        if (0 != (bitmask & 0x2)) {
            int[] pathValues = new int[4];
            for (int j = 0; j < 4; ++j) {
                pathValues[j] = buffer.readIntLE(-1093037927);
            }
            int mode = buffer.readUnsignedByte(-70398576);
            MoveRequest.assignPath(actor, pathValues, mode, false, (short) 21433);
        }
        if (0 != (bitmask & 0x100000)) {
            int elements = buffer.readUnsignedByte(-1839487853);
            int[] itemIds = new int[elements];
            int[] itemValues = new int[elements];
            for (int n = 0; n < elements; ++n) {
                int raw = buffer.readUnsignedShort((byte) -25);
                if ((raw & 0xC000) == 49152) {
                    itemIds[n] = (raw << 16) | buffer.readShortBEOffset(-1416838660);
                } else {
                    itemIds[n] = raw;
                }
                itemValues[n] = buffer.readUnsignedShort((byte) -81);
            }
            actor.setSkillMask(itemIds, itemValues, -169101463);
        }
        if (0 != (bitmask & 0x80)) {
            int currentSpawnInfo = buffer.readShortBE2(-1394746835);
            if (currentSpawnInfo == 65535) {
                currentSpawnInfo = -1;
            }
            actor.interactingIndex = -640021261 * currentSpawnInfo;
        }
        // Adds attributes; the 0x80000 block replaces them instead.
        if (0 != (bitmask & 0x200000)) {
            buffer.offset += 1701982554;
            int elements = 0xFF & buffer.data[(buffer.offset += 850991277) * -1980757211 - 1];
            for (int n = 0; n < elements; ++n) {
                int typeId = buffer.readByteNegated128(581252851);
                RenderHelper kind = (RenderHelper) IndexedLookup.findByIndex(RenderHelper.getValueTypes((short) 567),
                        typeId, -629605168);
                HashKey entry = SessionState.sprites.readMatchingEntry(buffer, kind, (byte) -1);
                actor.attributes.putEntry(entry.tag * -377780785, entry.key, (byte) -63);
            }
        }
        if ((bitmask & 0x10) != 0) {
            actor.moveStartX = buffer.readByte((byte) 1) * 1606493501;
            actor.moveStartY = buffer.readSmartSignedShort(-1380080795) * -541022541;
            actor.moveEndX = buffer.readSmartSignedShort(-1354474984) * 1863086425;
            actor.moveEndY = buffer.readByte(2107469395) * 2125451939;
            actor.moveStartTick = (buffer.readShortBEOffset(-476503032) + client.cycle) * 405384989;
            actor.moveEndTick = (buffer.readShortBE2(-1693205415) + client.cycle) * 1398380723;
            actor.moveDirection = buffer.readUnsignedShort((byte) -16) * 428356153;
            actor.moveStartX += actor.pathXs[0] * 1606493501;
            actor.moveStartY += -541022541 * actor.pathYs[0];
            actor.moveEndX += 1863086425 * actor.pathXs[0];
            actor.moveEndY += actor.pathYs[0] * 2125451939;
            actor.stepCount = 918614961;
            actor.pathTicks = 0;
        }
        if (0 != (bitmask & 0x400000)) {
            String text = buffer.readString((byte) 76);
            int rights = buffer.readByteNegated128(-834968034);
            if (0 != (rights & 1)) {
                ByteUtil.launchUrl(2, rights, actor.getDisplayName(true, 2039228982),
                        actor.getNameVariant(false, (byte) 84), actor.name, text, null, (byte) 93);
            }
            actor.setSpeechBubbleText(text, 0, 0, (byte) 2);
        }
        // Stored in slotExtras, then applied to the live actor.
        if (0 != (bitmask & 0x4000)) {
            int length = buffer.readByteSubtract128c(-16777216);
            byte[] bytes = new byte[length];
            PacketBuffer packet = new PacketBuffer(bytes);
            buffer.writeBytesReverseEnc(bytes, 0, length, (byte) 122);
            slotExtras[id] = packet;
            actor.readSlotsB(packet, 1842557106);
        }
        if (0 != (bitmask & 0x20000)) {
            int slot = buffer.readShortBEOffset(662284436);
            int group = buffer.readIntMixed((byte) -83);
            if (65535 == slot) {
                slot = -1;
            }
            int packed = buffer.readUnsignedByte(-70398576);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (iconData == 15) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, group, iconType, iconData, flag == 1, 3, (byte) 111);
        }
        if ((bitmask & 0x1000) != 0) {
            int elements = buffer.readByteNegated128(-980840966);
            int[] frameIds = new int[elements];
            int[] frameValues = new int[elements];
            int[] frameDelays = new int[elements];
            for (int n = 0; n < elements; ++n) {
                frameIds[n] = buffer.readIntLE(1003206258);
                frameValues[n] = buffer.readByteSubtract128c(-16777216);
                frameDelays[n] = buffer.readUnsignedShort((byte) -47);
            }
            CameraAdapter.applySeqFrames(actor, frameIds, frameValues, frameDelays, 523982853);
        }
        // An out-of-range index falls back to Orientation.START.
        if ((bitmask & 0x100) != 0) {
            actor.movementType = (Orientation) IndexedLookup.findByIndex(
                    Orientation.valuesArray((byte) 33), buffer.readUnsignedByte(-70398576), -1910530681);
            if (null == actor.movementType) {
                actor.movementType = Orientation.START;
            }
        }
        if ((bitmask & 0x800000) != 0) {
            actor.forceMove = buffer.readUnsignedByte(-1444381073) == 1;
        }
        if (0 != (bitmask & 0x80000)) {
            actor.attributes.clear(-1577629408);
            buffer.offset += 1701982554;
            int elements = 0xFF & buffer.data[(buffer.offset += 850991277) * -1980757211 - 1];
            for (int l = 0; l < elements; ++l) {
                int typeId = buffer.readByteSubtract128c(-16777216);
                RenderHelper kind = (RenderHelper) IndexedLookup.findByIndex(RenderHelper.getValueTypes((short) -6004),
                        typeId, 1109271712);
                HashKey entry = SessionState.sprites.readMatchingEntry(buffer, kind, (byte) -1);
                actor.attributes.putEntry(entry.tag * -377780785, entry.key, (byte) -69);
            }
        }
        if (0 != (bitmask & 0x8000)) {
            int slot = buffer.readShortBEOffset(-777976138);
            int group = buffer.readIntMixed((byte) -22);
            if (65535 == slot) {
                slot = -1;
            }
            int packed = buffer.readUnsignedByte(-1475913067);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (iconData == 15) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, group, iconType, iconData, flag == 1, 2, (byte) 95);
        }
        if (0 != (bitmask & 0x40)) {
            int slot = buffer.readUnsignedShort((byte) -38);
            int cycle = buffer.readSmartShortOffset4(-206229779);
            if (slot == 65535) {
                slot = -1;
            }
            int packed = buffer.readUnsignedByte(-70398576);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (15 == iconData) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, cycle, iconType, iconData, 1 == flag, 0, (byte) 40);
        }
        if ((bitmask & 0x200) != 0) {
            String text = buffer.readString((byte) 61);
            if (actor == ScriptOps4.sceneCache) {
                ByteUtil.launchUrl(2, 0, actor.getDisplayName(true, 1898344292),
                        actor.getNameVariant(false, (byte) 112), actor.name, text, null, (byte) 96);
            }
            actor.setSpeechBubbleText(text, 0, 0, (byte) 2);
        }
        if (0 != (bitmask & 0X8)) {
            actor.runAnim = buffer.readShortBEOffset(-617217662) * -2056008693;
            if (actor.stepCount * -360483503 == 0) {
                actor.setYawTarget(actor.runAnim * -1765318749, 1622750187);
                actor.runAnim = -2056008693 * (-1);
            }
        }
        if ((bitmask & 0x800) != 0) {
            int slot = buffer.readShortBE2(-1531422158);
            int group = buffer.readIntMixed((byte) -71);
            if (slot == 65535) {
                slot = -1;
            }
            int packed = buffer.readUnsignedByte(-1999061920);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (15 == iconData) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, group, iconType, iconData, 1 == flag, 1, (byte) 16);
        }
        // Hit list, then bar list, read exactly as in readExtendedInfo.
        if ((bitmask & 0x4) != 0) {
            int hitCount = buffer.readByteNegated128(878299912);
            if (hitCount > 0) {
                for (int hit = 0; hit < hitCount; ++hit) {
                    int graphic = -1;
                    int applyType = -1;
                    int tostat = -1;
                    int fromstat = buffer.readSmartShortOffset((byte) -56);
                    int damage;
                    if (32767 == fromstat) {
                        fromstat = buffer.readSmartShortOffset((byte) -62);
                        damage = buffer.readSmartShortOffset((byte) -40);
                        graphic = buffer.readSmartShortOffset((byte) 16);
                        tostat = buffer.readSmartShortOffset((byte) -74);
                    } else if (fromstat != 32766) {
                        damage = buffer.readSmartShortOffset((byte) -64);
                    } else {
                        fromstat = -1;
                        damage = buffer.readByteSubtract128c(-16777216);
                    }
                    int delay = buffer.readSmartShortOffset((byte) 24);
                    actor.enqueueSlot(fromstat, damage, graphic, tostat, client.cycle,
                            delay, (byte) -63);
                }
            }
            int barCount = buffer.readByteNegated128(267461097);
            if (barCount > 0) {
                for (int bar = 0; bar < barCount; ++bar) {
                    int delay = buffer.readSmartShortOffset((byte) -122);
                    int range = buffer.readSmartShortOffset((byte) -85);
                    if (32767 != range) {
                        int slot = buffer.readSmartShortOffset((byte) -79);
                        int group = buffer.readUnsignedByte(-887484007);
                        int origin = range > 0 ? buffer.readUnsignedByte(-70398576) : group;
                        actor.scheduleHit(delay, client.cycle, range, slot, group, origin,
                                (byte) 78);
                    } else {
                        actor.removeFromQueue(delay, (byte) -97);
                    }
                }
            }
        }
        // Slot 4 spot animation, read last.
        if (0 != (bitmask & 0x10000)) {
            int slot = buffer.readUnsignedShort((byte) -38);
            int group = buffer.readUnsignedByte((byte) -98);
            if (slot == 65535) {
                slot = -1;
            }
            int packed = buffer.readByteSubtract128c(-16777216);
            int iconType = packed & 0x7;
            int iconData = packed >> 3 & 0xF;
            if (iconData == 15) {
                iconData = -1;
            }
            int flag = packed >> 7 & 0x1;
            actor.addSpotAnimation(slot, group, iconType, iconData, 1 == flag, 4, (byte) 63);
        }
    }

    /**
     * Same clearing as resetSlots.
     */
    static void resetSlotsC() {
        for (int i = activeCount = 0; i < 2048; ++i) {
            slotBuffers[i] = null;
            slotExtras[i] = null;
            slotDirs[i] = MoveSpeed.WALK.id;
            idleEntries[i] = null;
        }
    }

    /**
     * Same deferred-info loop as processDeferredInfo: drop a 2-byte value, assemble a one- to
     * three-byte flag mask, hand it to applyUpdateBlock.
     */
    final static void processDeferredInfoB(BitBuffer buffer) {
        for (int i = 0; i < deferredCount * -122159221; ++i) {
            buffer.readUnsignedShort((byte) -5);
            int id = deferredIndices[i];
            PlayerActor actor = client.players[id];
            int bitmask = buffer.readUnsignedByte(-992247843);
            if (0 != (bitmask & 0x20)) {
                bitmask += buffer.readUnsignedByte(-1124662266) << 8;
            }
            if ((bitmask & 0x2000) != 0) {
                bitmask += buffer.readUnsignedByte(-623755581) << 16;
            }
            ClientSettings.applyUpdateBlock(buffer, id, actor, bitmask, (byte) -13);
        }
    }

    /**
     * Construction always throws an Error, which the RuntimeException handler does not catch.
     */
    NpcSyncUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException throwable) {
            throw ErrorReporter.wrapError(throwable, "al.<init>(" + ')');
        }
    }

    /**
     * Builds 8 shapes in 4 orientations of square byte masks, each size * size cells, indexed
     * masks[shape][orientation]. Covered cells are -1 and others 0. The second parameter is not
     * read, and size 0 gives empty arrays.
     */
    public static byte[][][] buildCollisionMasks(int size, int unused) {
        try {
            // Each mask is written row by row in loop order. Walking rows from the bottom mirrors
            // a shape vertically, and walking columns from the right mirrors it horizontally.
            byte[][][] masks = new byte[8][4][];
            int width = size;
            int height = size;
            byte[] mask00 = new byte[width * height];
            int pos00 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    // Lower triangle including the diagonal; size 4 covers 1 + 2 + 3 + 4 = 10
                    // cells.
                    if (col <= row) {
                        mask00[pos00] = -1;
                    }
                    pos00++;
                }
            }
            masks[0][0] = mask00;
            byte[] mask01 = new byte[height * width];
            int pos01 = 0;
            // Same test with rows written bottom first, which mirrors mask00 vertically.
            for (int row = height - 1; row >= 0; row--) {
                for (int col = 0; col < height; col++) {
                    if (col <= row) {
                        mask01[pos01] = -1;
                    }
                    pos01++;
                }
            }
            masks[0][1] = mask01;
            byte[] mask02 = new byte[width * height];
            int pos02 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    // Upper triangle including the diagonal.
                    if (col >= row) {
                        mask02[pos02] = -1;
                    }
                    pos02++;
                }
            }
            masks[0][2] = mask02;
            byte[] mask03 = new byte[width * height];
            int pos03 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = 0; col < width; col++) {
                    if (col >= row) {
                        mask03[pos03] = -1;
                    }
                    pos03++;
                }
            }
            masks[0][3] = mask03;
            byte[] mask10 = new byte[width * height];
            int pos10 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = 0; col < width; col++) {
                    // Half slope col <= row / 2 with rows written bottom first; for size 4 the
                    // logical rows 0 to 3 cover 1, 1, 2 and 2 cells.
                    if (col <= row >> 1) {
                        mask10[pos10] = -1;
                    }
                    pos10++;
                }
            }
            masks[1][0] = mask10;
            byte[] mask11 = new byte[height * width];
            int pos11 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    if (pos11 >= 0 && pos11 < mask11.length) {
                        // Steep slope col >= 2 * row: for size 4, row 0 is full, row 1 covers
                        // columns 2-3, and the later rows are empty.
                        if (col >= row << 1) {
                            mask11[pos11] = -1;
                        }
                        pos11++;
                    } else {
                        pos11++;
                    }
                }
            }
            masks[1][1] = mask11;
            byte[] mask12 = new byte[height * width];
            int pos12 = 0;
            for (int row = 0; row < height; row++) {
                // Columns written right to left mirror the shape horizontally.
                for (int col = width - 1; col >= 0; col--) {
                    if (col <= row >> 1) {
                        mask12[pos12] = -1;
                    }
                    pos12++;
                }
            }
            masks[1][2] = mask12;
            byte[] mask13 = new byte[height * width];
            int pos13 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = width - 1; col >= 0; col--) {
                    if (col >= row << 1) {
                        mask13[pos13] = -1;
                    }
                    pos13++;
                }
            }
            masks[1][3] = mask13;
            byte[] mask20 = new byte[height * width];
            int pos20 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = width - 1; col >= 0; col--) {
                    if (col <= row >> 1) {
                        mask20[pos20] = -1;
                    }
                    pos20++;
                }
            }
            masks[2][0] = mask20;
            byte[] mask21 = new byte[height * width];
            int pos21 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = 0; col < width; col++) {
                    if (col >= row << 1) {
                        mask21[pos21] = -1;
                    }
                    pos21++;
                }
            }
            masks[2][1] = mask21;
            byte[] mask22 = new byte[height * width];
            int pos22 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    if (col <= row >> 1) {
                        mask22[pos22] = -1;
                    }
                    pos22++;
                }
            }
            masks[2][2] = mask22;
            byte[] mask23 = new byte[width * height];
            int pos23 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = width - 1; col >= 0; col--) {
                    if (col >= row << 1) {
                        mask23[pos23] = -1;
                    }
                    pos23++;
                }
            }
            masks[2][3] = mask23;
            byte[] mask30 = new byte[height * width];
            int pos30 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = 0; col < width; col++) {
                    // Shape 3 takes the opposite side of shape 1's lines, col >= row / 2 or col <=
                    // 2 * row, and the line cells belong to both.
                    if (col >= row >> 1) {
                        mask30[pos30] = -1;
                    }
                    pos30++;
                }
            }
            masks[3][0] = mask30;
            byte[] mask31 = new byte[height * width];
            int pos31 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    if (col <= row << 1) {
                        mask31[pos31] = -1;
                    }
                    pos31++;
                }
            }
            masks[3][1] = mask31;
            byte[] mask32 = new byte[width * height];
            int pos32 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = width - 1; col >= 0; col--) {
                    if (col >= row >> 1) {
                        mask32[pos32] = -1;
                    }
                    pos32++;
                }
            }
            masks[3][2] = mask32;
            byte[] mask33 = new byte[height * width];
            int pos33 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = width - 1; col >= 0; col--) {
                    if (col <= row << 1) {
                        mask33[pos33] = -1;
                    }
                    pos33++;
                }
            }
            masks[3][3] = mask33;
            byte[] mask40 = new byte[height * width];
            int pos40 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = width - 1; col >= 0; col--) {
                    if (col >= row >> 1) {
                        mask40[pos40] = -1;
                    }
                    pos40++;
                }
            }
            masks[4][0] = mask40;
            byte[] mask41 = new byte[height * width];
            int pos41 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = 0; col < width; col++) {
                    if (col <= row << 1) {
                        mask41[pos41] = -1;
                    }
                    pos41++;
                }
            }
            masks[4][1] = mask41;
            byte[] mask42 = new byte[width * height];
            int pos42 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    if (col >= row >> 1) {
                        mask42[pos42] = -1;
                    }
                    pos42++;
                }
            }
            masks[4][2] = mask42;
            byte[] mask43 = new byte[width * height];
            int pos43 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = width - 1; col >= 0; col--) {
                    if (col <= row << 1) {
                        mask43[pos43] = -1;
                    }
                    pos43++;
                }
            }
            masks[4][3] = mask43;
            byte[] mask50 = new byte[height * width];
            int pos50 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    // Half masks split at width / 2 or height / 2 with the split column or row
                    // included. Size 4 gives columns 0-2 for mask50 and columns 2-3 for mask52.
                    if (col <= width / 2) {
                        mask50[pos50] = -1;
                    }
                    pos50++;
                }
            }
            masks[5][0] = mask50;
            byte[] mask51 = new byte[width * height];
            int pos51 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    if (row <= height / 2) {
                        mask51[pos51] = -1;
                    }
                    pos51++;
                }
            }
            masks[5][1] = mask51;
            byte[] mask52 = new byte[width * height];
            int pos52 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    if (col >= width / 2) {
                        mask52[pos52] = -1;
                    }
                    pos52++;
                }
            }
            masks[5][2] = mask52;
            byte[] mask53 = new byte[height * width];
            int pos53 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    if (row >= height / 2) {
                        mask53[pos53] = -1;
                    }
                    pos53++;
                }
            }
            masks[5][3] = mask53;
            byte[] mask60 = new byte[width * height];
            int pos60 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    // col <= row - height / 2 covers a small corner triangle; size 4 gives 1 cell
                    // in row 2 and 2 in row 3, so 3 in all.
                    if (col <= row - height / 2) {
                        mask60[pos60] = -1;
                    }
                    pos60++;
                }
            }
            masks[6][0] = mask60;
            byte[] mask61 = new byte[width * height];
            int pos61 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = 0; col < width; col++) {
                    if (col <= row - height / 2) {
                        mask61[pos61] = -1;
                    }
                    pos61++;
                }
            }
            masks[6][1] = mask61;
            byte[] mask62 = new byte[width * height];
            int pos62 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = width - 1; col >= 0; col--) {
                    if (col <= row - height / 2) {
                        mask62[pos62] = -1;
                    }
                    pos62++;
                }
            }
            masks[6][2] = mask62;
            byte[] mask63 = new byte[height * width];
            int pos63 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = width - 1; col >= 0; col--) {
                    if (col <= row - height / 2) {
                        mask63[pos63] = -1;
                    }
                    pos63++;
                }
            }
            masks[6][3] = mask63;
            byte[] mask70 = new byte[width * height];
            int pos70 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    // Shape 7 covers the rest of the square next to shape 6, sharing the line
                    // cells. For size 4 that is rows 0-2 in full and 3 cells of row 3, 15 in all.
                    if (col >= row - height / 2) {
                        mask70[pos70] = -1;
                    }
                    pos70++;
                }
            }
            masks[7][0] = mask70;
            byte[] mask71 = new byte[width * height];
            int pos71 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = 0; col < width; col++) {
                    if (col >= row - height / 2) {
                        mask71[pos71] = -1;
                    }
                    pos71++;
                }
            }
            masks[7][1] = mask71;
            byte[] mask72 = new byte[width * height];
            int pos72 = 0;
            for (int row = height - 1; row >= 0; row--) {
                for (int col = width - 1; col >= 0; col--) {
                    if (col >= row - height / 2) {
                        mask72[pos72] = -1;
                    }
                    pos72++;
                }
            }
            masks[7][2] = mask72;
            byte[] mask73 = new byte[width * height];
            int pos73 = 0;
            for (int row = 0; row < height; row++) {
                for (int col = width - 1; col >= 0; col--) {
                    if (col >= row - height / 2) {
                        mask73[pos73] = -1;
                    }
                    pos73++;
                }
            }
            masks[7][3] = mask73;
            return masks;
        } catch (RuntimeException error) {
            // Runtime failures are rethrown through ErrorReporter.wrapError with this method's
            // label.
            throw ErrorReporter.wrapError(error, "al.a(" + ')');
        }
    }

    /**
     * Stores the interface slot for the frame the state selects: the secondary frame when
     * useSecondary is set, else the primary frame.
     */
    static final void runRenderTask(ClientScriptState state, int unused) {
        try {
            ComponentKind.storeInterfaceSlot((state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition, state, 582068152);
        } catch (RuntimeException error) {
            throw ErrorReporter.wrapError(error, "al.rt(" + ')');
        }
    }

    /**
     * Pops one int, a component id, off the script int stack: the stored size drops first and the
     * value at the new size is read. The full id goes to findBlock, and its top 16 bits index
     * sceneItems, so id 0x00050003 selects sceneItems[5].
     */
    static final void runHitTask(ClientScriptState state, int unused) {
        try {
            state.intStackSize -= 201091009;
            int componentId = state.intStack[state.intStackSize * -40654783];
            ClientEvents.applyConfigOp(ComponentLoader.findBlock(componentId, (short) -2800),
                    PendingMessage.sceneItems[componentId >> 16], state, ConstantPool.entries, (byte) -59);
        } catch (RuntimeException error) {
            throw ErrorReporter.wrapError(error, "al.ht(" + ')');
        }
    }
}
