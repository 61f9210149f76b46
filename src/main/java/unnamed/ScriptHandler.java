/*
 * Removes a text entry from a layout on request of a packet, and also holds several static client
 * routines that share nothing else with that class. A ScriptHandler takes an item index from a
 * packet buffer when it is built. Each of its three ScriptOperation methods looks up that item in
 * the layout, removes it and asks the removed entry for a copy of its text. The static methods
 * work on global client state: one pops a script value into an object definition's hidden flag,
 * one stores login details and restarts the connection, and one decodes update blocks for each
 * listed actor from the NPC update stream. Another picks the active menu settings and derives cell
 * spacing, and the last serves a script array load.
 */
package unnamed;

/**
 * Each instance fixes one item position when it is built. applyTo, apply and reapply run the same
 * fetch, remove and text-copy steps, differing only in the constant arguments they pass and in
 * apply wrapping its failures.
 */
public class ScriptHandler implements ScriptOperation {

    final ComponentList componentList;

    /**
     * Position of the target item in the layout's item list, read as an unsigned short (0 to
     * 65535). It is stored after multiplication by a constant and multiplied again at every use.
     */
    final int index;

    @Override
    public void applyTo(Layout layout) {
        // The entry is fetched before removeItem runs, so the reference is taken while the
        // position still refers to it. The cast throws ClassCastException if the item at that
        // position is not a TextEntry.
        TextEntry entry = (TextEntry) layout.getItems(1729616849).get(index * -1759874095);
        layout.removeItem(index * -1759874095, (byte) -56);
        entry.getTextCopy((byte) -127);
    }

    @Override
    public void apply(Layout layout, byte mode) {
        // Same sequence as applyTo, but any RuntimeException from the lookup, cast or removal is
        // rethrown through ErrorReporter.wrapError with a fixed label, so the caller sees the
        // wrapped error instead of the raw one.
        try {
            TextEntry entry = (TextEntry) layout.getItems(-1694395011).get(index * -1759874095);
            layout.removeItem(index * -1759874095, (byte) -113);
            entry.getTextCopy((byte) -128);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fz.p(" + ')');
        }
    }

    @Override
    public void reapply(Layout layout) {
        // Repeats the fetch, remove and text-copy steps of applyTo at the same position, so it
        // acts on whatever item sits there when it is called.
        TextEntry entry = (TextEntry) layout.getItems(532389074).get(index * -1759874095);
        layout.removeItem(index * -1759874095, (byte) -43);
        entry.getTextCopy((byte) -83);
    }

    ScriptHandler(ComponentList widgetFlag, PacketBuffer packetBuffer) {
        try {
            componentList = widgetFlag;
            // Reads one unsigned short from the packet and advances its read position, so building
            // a handler consumes that field. A failed read raises a RuntimeException that is
            // rethrown wrapped.
            index = packetBuffer.readUnsignedShort((byte) -105) * 1875952945;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fz.<init>(" + ')');
        }
    }

    static final void setFlagFromStack(ObjectDefinition objectDefinition, ComponentTable componentTable,
                                        ClientScriptState scriptState, byte dummy) {
        try {
            // Pops one int from the script stack: the size is lowered first and the slot at the
            // new size is read. hidden becomes true only when that value is exactly 1; 0, 2 or any
            // other value clears it.
            objectDefinition.hidden = 1 == scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
            CachedArchive.markSoundSlot(objectDefinition, (short) 492);
            // markSoundSlot runs after hidden is set in every case. The release call runs only
            // when childIndex, read through its multiplier, is -1 and the component table is not
            // shared.
            if (-1 == 741091239 * objectDefinition.childIndex && !componentTable.shared) {
                SampleQuality.runReleaseHandle(-612115075 * objectDefinition.id, -2101177633);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fz.gv(" + ')');
        }
    }

    public static void setLoginState(int world, String code, boolean remember, byte mode) {
        try {
            // When isReady reports false the method returns before touching any state, so the
            // stored world, code and connection stay as they were.
            if (!SceneModelDef.isReady((byte) 6)) {
                return;
            }
            // The comparison uses the old worldId, so it must run before the assignment below.
            // Switching to a different world resets sessionId to a fixed value, while selecting
            // the same world again keeps the current session id.
            if (world != -2083712809 * LoginSession.worldId) {
                LoginSession.sessionId = -8385976692925892423L;
            }
            LoginSession.worldId = world * 1688789735;
            LoginSession.loginCode = code;
            LoginSession.remember = remember;
            // The connection is closed only after all login fields are stored, and the game state
            // change comes last.
            client.connection.closeConnection(1851008017);
            ConfigDefinition2.setGameState(6, -2041800699);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fz.g(" + ')');
        }
    }

    static final void updatePlayers(byte dummy) {
        try {
            // Reads update blocks for each actor listed in npcUpdateIndices, in list order, from
            // one shared buffer. The whole loop sits inside one try, so a RuntimeException on any
            // actor stops the remaining actors from being processed and is rethrown wrapped.
            BitBuffer updateBuffer = client.npcUpdateStream.buffer;
            for (int slot = 0; slot < -1476638055 * client.npcUpdateCount; slot++) {
                int npcIndex = client.npcUpdateIndices[slot];
                // Each index is looked up in npcTable and unwrapped. An index with no entry gives
                // a NullPointerException, and the value must be an NpcActor for the cast to
                // succeed.
                NpcActor player = (NpcActor) ((Wrapper) client.npcTable.get(npcIndex)).value;
                // This leading unsigned short is read but not stored. It still has to be consumed
                // so that the mask byte after it is read at the right position.
                updateBuffer.readUnsignedShort((byte) -123);
                int mask = updateBuffer.readUnsignedByte(-677387847);
                // Further mask bytes follow when their marker bits are set
                if ((mask & 32) != 0) {
                    // Example: a first byte of 33 sets bit 32, so a second byte is read. If that
                    // byte is 2, mask becomes 33 + (2 << 8) = 545, which includes bit 512 and so
                    // makes a third byte be read below. Each block below tests its own bit in this
                    // fixed order, so reordering or skipping a block misaligns every later read.
                    mask += updateBuffer.readUnsignedByte(-1742312861) << 8;
                }
                if (0 != (mask & 512)) {
                    mask += updateBuffer.readUnsignedByte(-796320528) << 16;
                }
                if ((mask & 1048576) != 0) {
                    mask += updateBuffer.readUnsignedByte(-1463573413) << 24;
                }
                if ((mask & 4096) != 0) {
                    // A graphic id of 65535 becomes -1. The settings byte holds rotation in bits 0
                    // to 2, the layer in bits 3 to 6 (15 becomes -1) and a boolean in bit 7.
                    // Example: 250 gives rotation 2, layer 31 & 15 = 15, so -1, and bit 7 = 1, so
                    // true. Four more blocks repeat this decoding with other read methods and pass
                    // 0, 3, 4 or 2 instead of 1 as the sixth argument.
                    int graphicId = updateBuffer.readShortBEOffset(-42690327);
                    int height = updateBuffer.readInt((byte) -61);
                    if (graphicId == 65535) {
                        graphicId = -1;
                    }
                    int settings = updateBuffer.readUnsignedByte(-1969367963);
                    int rotation = settings & 7;
                    int layer = settings >> 3 & 15;
                    if (layer == 15) {
                        layer = -1;
                    }
                    player.addSpotAnimation(graphicId, height, rotation, layer, 1 == (settings >> 7 & 1), 1, (byte) 108);
                }
                if (0 != (mask & 268435456)) {
                    // Tint start and end are stored relative to client.cycle. Each offset read is
                    // added to the current cycle, so cycle 1000 with offsets 10 and 40 gives a
                    // window from 1010 to 1040 before the field multipliers apply.
                    player.tintHue = updateBuffer.readByte((byte) 1);
                    player.tintSaturation = updateBuffer.writeNegatedByteAlt(2101598162);
                    player.tintLightness = updateBuffer.readByte((byte) 1);
                    player.tintAmount = (byte) updateBuffer.readUnsignedByte(-70398576);
                    player.tintStart = (client.cycle + updateBuffer.readShortBE2(-1512055052)) * 904387761;
                    player.tintEnd = (client.cycle + updateBuffer.readUnsignedShort((byte) -77)) * 620588669;
                }
                if ((mask & 1) != 0) {
                    player.say(updateBuffer.readString((byte) 47), 0, 0, -1772983493);
                }
                if ((mask & 65536) != 0) {
                    // The count is the byte just consumed: the offset is advanced first, and the
                    // byte before the new offset is read and masked to 0 to 255. That many path
                    // points follow, each built from three differently encoded values.
                    int count = updateBuffer.data[(updateBuffer.offset += 850991277) * -1980757211 - 1] & 255;
                    for (int n = 0; n < count; n++) {
                        player.setPathPoint(updateBuffer.readByteNegated128(-479094764), updateBuffer.readIntBE(-459026433), updateBuffer.readSummedSmart(967823876), (byte) 16);
                    }
                }
                if (0 != (mask & 33554432)) {
                    player.targetIndex = updateBuffer.readUnsignedByte(-1815500101) * -560488091;
                }
                if (0 != (mask & 256)) {
                    player.cachedTurnRate = updateBuffer.readShortBE2(1549495521) * 2059606979;
                    // A raw value of 65535 is replaced by a fixed stored value instead of being
                    // kept as read.
                    if (1600138475 * player.cachedTurnRate == 65535) {
                        player.cachedTurnRate = -2059606979;
                    }
                }
                if ((mask & 4194304) != 0) {
                    // Each of the 8 low bits of partMask tells whether that part carries an id and
                    // a colour; parts without data get -1 in both arrays. Example: partMask 5
                    // reads data for parts 0 and 2 only, leaving parts 1 and 3 to 7 at -1.
                    int partMask = updateBuffer.readByteSubtract128c(-16777216);
                    int part = 0;
                    int[] overlayIds = new int[8];
                    short[] overlayColours = new short[8];
                    for (; part < 8; part++) {
                        if (0 != (partMask & 1 << part)) {
                            overlayIds[part] = updateBuffer.readSummedSmart(-1473283605);
                            overlayColours[part] = (short) updateBuffer.readSignedShort(1288761395);
                        } else {
                            overlayIds[part] = -1;
                            overlayColours[part] = -1;
                        }
                    }
                    player.overlay = new PairArrays(overlayIds, overlayColours);
                }
                if (0 != (mask & 1024)) {
                    int n = 0;
                    // Array sizes come from the actor's current definition, not from the buffer,
                    // so the stream must carry exactly that many entries. Recolour and retexture
                    // counts drop to 0 when the definition lacks those arrays.
                    int modelCount = player.definition.models.length;
                    int recolourCount = 0;
                    if (null != player.definition.recolours) {
                        recolourCount = player.definition.recolours.length;
                    }
                    int retextureCount = 0;
                    if (null != player.definition.retextures) {
                        retextureCount = player.definition.retextures.length;
                    }
                    int flags = updateBuffer.readUnsignedByte(-1637112443);
                    // Bit 1 clears the animator and skips the rest of this block. Bits 2, 4 and 8
                    // each enable one optional section, and bit 16 adds scale, offset and rotation
                    // data, but only inside the bit 2 section.
                    if ((flags & 1) == 1) {
                        player.animator = null;
                    } else {
                        updateBuffer.offset += 1701982554;
                        int[] modelIds = null;
                        float[] modelScales = null;
                        int[][] modelOffsets = (int[][]) null;
                        int[][] modelRotations = (int[][]) null;
                        if ((flags & 2) == 2) {
                            modelIds = new int[modelCount];
                            if ((flags & 16) == 16) {
                                modelScales = new float[modelCount];
                                modelOffsets = new int[modelCount][3];
                                modelRotations = new int[modelCount][3];
                            }
                            for (n = 0; n < modelCount; n++) {
                                modelIds[n] = updateBuffer.readSummedSmart(20803874);
                                // Transform data is read only for models whose id is not -1, so a
                                // -1 model leaves its scale at 0 and its offsets and rotations at
                                // zero.
                                if (16 == (flags & 16) && -1 != modelIds[n]) {
                                    modelScales[n] = updateBuffer.readFloat(276638887);
                                    for (int axis = 0; axis < 3; axis++) {
                                        modelOffsets[n][axis] = updateBuffer.readShortSignedLE(-1334444960);
                                    }
                                    for (int axis = 0; axis < 3; axis++) {
                                        modelRotations[n][axis] = updateBuffer.readShortBE2(2053367988);
                                    }
                                }
                            }
                        }
                        short[] recolours = null;
                        if (4 == (flags & 4)) {
                            recolours = new short[recolourCount];
                            for (n = 0; n < recolourCount; n++) {
                                recolours[n] = (short) updateBuffer.readUnsignedShort((byte) -2);
                            }
                        }
                        short[] retextures = null;
                        if (8 == (flags & 8)) {
                            retextures = new short[retextureCount];
                            for (n = 0; n < retextureCount; n++) {
                                retextures[n] = (short) updateBuffer.readUnsignedShort((byte) -99);
                            }
                        }
                        // The seed comes from the shared static NpcActor.seedA, which changes on
                        // every use, so each new animator is given a different seed.
                        long seed = (NpcActor.seedA -= 977600907) * -1853333027 - 1;
                        player.animator = new ModelData2(seed, modelIds, modelScales, modelOffsets, modelRotations,
                                recolours, retextures);
                    }
                }
                if (0 != (mask & 2048)) {
                    // The start and end positions arrive as offsets and only become absolute once
                    // pathXs[0] and pathYs[0] are added below. The cycles are offsets from the
                    // current client cycle.
                    player.moveStartX = updateBuffer.readByte((byte) 1) * 1606493501;
                    player.moveStartY = updateBuffer.writeNegatedByteAlt(2000928203) * -541022541;
                    player.moveEndX = updateBuffer.readByteOffsetNeg((byte) -35) * 1863086425;
                    player.moveEndY = updateBuffer.readByteOffsetNeg((byte) -77) * 2125451939;
                    player.moveStartTick = (updateBuffer.readSmartShortOffset4(2085042531) + client.cycle) * 405384989;
                    player.moveEndTick = (updateBuffer.readShortBEOffset(-2116271464) + client.cycle) * 1398380723;
                    player.moveDirection = updateBuffer.readSmartShortOffset4(1921020691) * 428356153;
                    player.moveStartX += 1606493501 * player.pathXs[0];
                    player.moveStartY += player.pathYs[0] * -541022541;
                    player.moveEndX += player.pathXs[0] * 1863086425;
                    player.moveEndY += player.pathYs[0] * 2125451939;
                    player.stepCount = 918614961;
                    player.pathTicks = 0;
                }
                if ((mask & 16) != 0) {
                    player.lastAnimation = updateBuffer.readShortBE2(-730173920) * 1411510247;
                    player.lastTarget = updateBuffer.readShortBEOffset(-2136328366) * 1228421827;
                }
                if ((mask & 2) != 0) {
                    player.interactingIndex = updateBuffer.readSmartShortOffset4(1742713336) * -640021261;
                    if (65535 == player.interactingIndex * -1514804165) {
                        player.interactingIndex = 640021261;
                    }
                }
                if ((mask & 8) != 0) {
                    // The old definition is checked before setDefinition, so an actor with
                    // clipping is detached under its previous definition. The check after the swap
                    // uses the new definition to decide whether to spawn the effect at the actor's
                    // plane and first path tile.
                    if (player.definition.hasClipping((byte) -10)) {
                        OwnerMatcher.detachFor(player, -1691446886);
                    }
                    // The second and third arguments are true only when the name block (bit
                    // 262144) and the animation block (bit 2097152) are absent from this update.
                    // Both of those blocks are parsed later in this loop and set displayName and
                    // animationId themselves.
                    player.setDefinition((ActorType) ModelLoader2.fontLoader.getRecord(updateBuffer.readSummedSmart(1099009176), 2018291431),
                            (mask & 262144) == 0, (mask & 2097152) == 0, true, -900118146);
                    player.setYawStep(396126073 * player.definition.size, -925552414);
                    // rotationSpeed is shifted left by 3, that is multiplied by 8, before it is
                    // stored; a speed of 4 gives 32.
                    player.pendingSteps = (-1333497299 * player.definition.rotationSpeed << 3) * -1902057991;
                    if (player.definition.hasClipping((byte) -107)) {
                        ItemSlotType.spawnParticleEffect(player.plane, player.pathXs[0], player.pathYs[0], 0, null, player, null, (short) 8192);
                    }
                }
                if ((mask & 67108864) != 0) {
                    // flagged is true only when the byte decodes to exactly 1.
                    player.flagged = 1 == updateBuffer.readByteSubtract128c(-16777216);
                }
                if (0 != (mask & 4)) {
                    int graphicId = updateBuffer.readShortBE2(305883733);
                    int height = updateBuffer.readIntLE((byte) -9);
                    if (graphicId == 65535) {
                        graphicId = -1;
                    }
                    int settings = updateBuffer.readByteNegated128(-718170386);
                    int rotation = settings & 7;
                    int layer = settings >> 3 & 15;
                    if (15 == layer) {
                        layer = -1;
                    }
                    // Same settings layout as the bit 4096 block, but the graphic id, height and
                    // settings are read with other methods, and 0 is passed as the sixth argument.
                    player.addSpotAnimation(graphicId, height, rotation, layer, 1 == (settings >> 7 & 1), 0, (byte) 32);
                }
                if ((mask & 524288) != 0) {
                    // This block clears the actor's attributes before reading, so it replaces the
                    // whole set. The bit 131072 block reads the same layout without clearing and
                    // adds entries on top of the current set.
                    player.attributes.clear(523896783);
                    updateBuffer.offset += 1701982554;
                    // The entry count is the next raw byte, 0 to 255. Each entry starts with a
                    // type id that selects a RenderHelper from getValueTypes, and
                    // readMatchingEntry uses that type to read the value that follows.
                    for (int count = updateBuffer.data[(updateBuffer.offset += 850991277) * -1980757211 - 1] & 255;
                         count > 0; count--) {
                        int typeId = updateBuffer.readUnsignedByte(-2016388544);
                        RenderHelper statusType = (RenderHelper) IndexedLookup
                                .findByIndex(RenderHelper.getValueTypes((short) -3067), typeId, 877830582);
                        HashKey config = SessionState.sprites.readMatchingEntry(updateBuffer, statusType, (byte) -1);
                        player.attributes.putEntry(config.tag * -377780785, config.key, (byte) 63);
                    }
                }
                if (0 != (mask & 16777216)) {
                    int graphicId = updateBuffer.readUnsignedShort((byte) -77);
                    int height = updateBuffer.readInt((byte) -23);
                    if (graphicId == 65535) {
                        graphicId = -1;
                    }
                    int settings = updateBuffer.readUnsignedByte(-637662640);
                    int rotation = settings & 7;
                    int layer = settings >> 3 & 15;
                    if (15 == layer) {
                        layer = -1;
                    }
                    player.addSpotAnimation(graphicId, height, rotation, layer, 1 == (settings >> 7 & 1), 3, (byte) 106);
                }
                if ((mask & 262144) != 0) {
                    player.displayName = updateBuffer.readString((byte) 4);
                    // An empty name, or one equal to the definition's name, resolves to the
                    // definition's name, so displayName ends up holding the definition name in
                    // both cases.
                    if ("".equals(player.displayName) || player.displayName.equals(player.definition.name)) {
                        player.displayName = player.definition.name;
                    }
                }
                if ((mask & 131072) != 0) {
                    updateBuffer.offset += 1701982554;
                    for (int count = updateBuffer.data[(updateBuffer.offset += 850991277) * -1980757211 - 1] & 255;
                         count > 0; count--) {
                        int typeId = updateBuffer.readUnsignedByte(-963731221);
                        RenderHelper statusType2 = (RenderHelper) IndexedLookup
                                .findByIndex(RenderHelper.getValueTypes((short) 11272), typeId, 1250934760);
                        HashKey config2 = SessionState.sprites.readMatchingEntry(updateBuffer, statusType2, (byte) -1);
                        player.attributes.putEntry(config2.tag * -377780785, config2.key, (byte) -14);
                    }
                }
                if ((mask & 8388608) != 0) {
                    int headModelCount = player.definition.headModels.length;
                    int recolourCount = 0;
                    if (player.definition.recolours != null) {
                        recolourCount = player.definition.recolours.length;
                    }
                    int retextureCount = 0;
                    if (null != player.definition.retextures) {
                        retextureCount = player.definition.retextures.length;
                    }
                    // When bit 1 is set nothing more is read for this block. Otherwise sections
                    // follow as in the bit 1024 block, with counts taken from headModels and the
                    // definition's recolour and retexture arrays, and with no per-model
                    // transforms.
                    int flags = updateBuffer.readByteSubtract128c(-16777216);
                    if (1 != (flags & 1)) {
                        updateBuffer.offset += 1701982554;
                        int[] headModelIds = null;
                        if ((flags & 2) == 2) {
                            headModelIds = new int[headModelCount];
                            for (int n = 0; n < headModelCount; n++) {
                                headModelIds[n] = updateBuffer.readSummedSmart(-1722772812);
                            }
                        }
                        short[] recolours = null;
                        if (4 == (flags & 4)) {
                            recolours = new short[recolourCount];
                            for (int n = 0; n < recolourCount; n++) {
                                recolours[n] = (short) updateBuffer.readShortBE2(-333371073);
                            }
                        }
                        short[] retextures = null;
                        if (8 == (flags & 8)) {
                            retextures = new short[retextureCount];
                            for (int n = 0; n < retextureCount; n++) {
                                retextures[n] = (short) updateBuffer.readSmartShortOffset4(2080105872);
                            }
                        }
                        // Uses the separate static counter seedB, so head model seeds advance
                        // apart from seedA.
                        long seed = (NpcActor.seedB += 1734572447) * 857301599 - 1;
                        new ModelData2(seed, headModelIds, null, (int[][]) null,
                                (int[][]) null, recolours, retextures);
                    }
                }
                if ((mask & 134217728) != 0) {
                    int graphicId = updateBuffer.readSmartShortOffset4(2144230940);
                    int height = updateBuffer.readIntMixed((byte) -65);
                    if (graphicId == 65535) {
                        graphicId = -1;
                    }
                    int settings = updateBuffer.readByteSubtract128c(-16777216);
                    int rotation = settings & 7;
                    int layer = settings >> 3 & 15;
                    if (15 == layer) {
                        layer = -1;
                    }
                    player.addSpotAnimation(graphicId, height, rotation, layer, 1 == (settings >> 7 & 1), 4, (byte) 107);
                }
                if (0 != (mask & 536870912)) {
                    int graphicId = updateBuffer.readShortBE2(-1615083077);
                    int height = updateBuffer.readIntMixed((byte) -125);
                    if (65535 == graphicId) {
                        graphicId = -1;
                    }
                    int settings = updateBuffer.readByteSubtract128c(-16777216);
                    int rotation = settings & 7;
                    int layer = settings >> 3 & 15;
                    if (layer == 15) {
                        layer = -1;
                    }
                    player.addSpotAnimation(graphicId, height, rotation, layer, 1 == (settings >> 7 & 1), 2, (byte) 18);
                }
                if ((mask & 32768) != 0) {
                    // count sets the length of all three arrays. Each entry holds a sequence id, a
                    // one-byte frame offset and a short delay, and all three arrays go to
                    // applySeqFrames together.
                    int count = updateBuffer.readByteNegated128(849299665);
                    int[] sequenceIds = new int[count];
                    int[] frameOffsets = new int[count];
                    int[] frameDelays = new int[count];
                    for (int n = 0; n < count; n++) {
                        sequenceIds[n] = updateBuffer.readSummedSmart(1128767090);
                        frameOffsets[n] = updateBuffer.readUnsignedByte(-70398576);
                        frameDelays[n] = updateBuffer.readShortBE2(-461807713);
                    }
                    CameraAdapter.applySeqFrames(player, sequenceIds, frameOffsets, frameDelays, 837358741);
                }
                if ((mask & 128) != 0) {
                    // Hits are queued with client.cycle and a delay read from the buffer. For an
                    // ordinary type only the damage follows, leaving soak type and soak damage at
                    // -1, while for 32766 the damage is a single byte and the type becomes -1.
                    int hitCount = updateBuffer.readUnsignedByte(-999381677);
                    if (hitCount > 0) {
                        for (int n = 0; n < hitCount; n++) {
                            int soakType = -1;
                            int damage = -1;
                            int soakDamage = -1;
                            int hitType = updateBuffer.readSmartShortOffset((byte) 32);
                            // 32767 marks a hit with soak data, 32766 a hit without a type
                            if (hitType == 32767) {
                                hitType = updateBuffer.readSmartShortOffset((byte) -101);
                                damage = updateBuffer.readSmartShortOffset((byte) -104);
                                soakType = updateBuffer.readSmartShortOffset((byte) 6);
                                soakDamage = updateBuffer.readSmartShortOffset((byte) 49);
                            } else if (32766 != hitType) {
                                damage = updateBuffer.readSmartShortOffset((byte) -1);
                            } else {
                                hitType = -1;
                                damage = updateBuffer.readByteNegated128(-964876584);
                            }
                            int delay = updateBuffer.readSmartShortOffset((byte) 28);
                            player.enqueueSlot(hitType, damage, soakType, soakDamage, client.cycle, delay, (byte) -41);
                        }
                    }
                    // A bar count follows the hits within the same block, and it is read even when
                    // hitCount is 0.
                    int barCount = updateBuffer.readByteSubtract128c(-16777216);
                    if (barCount > 0) {
                        for (int n = 0; n < barCount; n++) {
                            int barType = updateBuffer.readSmartShortOffset((byte) -27);
                            int duration = updateBuffer.readSmartShortOffset((byte) -79);
                            // A duration of 32767 removes the bar of that type instead of
                            // scheduling one. Otherwise a duration of 0 or less reuses startFill
                            // as endFill and reads one byte fewer; duration 0 with startFill 200
                            // schedules 200 to 200.
                            if (32767 != duration) {
                                int startDelay = updateBuffer.readSmartShortOffset((byte) -28);
                                int startFill = updateBuffer.readUnsignedByte(-1870393893);
                                int endFill = (duration <= 0) ? startFill : updateBuffer.readUnsignedByte(-1929393601);
                                player.scheduleHit(barType, client.cycle, duration, startDelay, startFill, endFill, (byte) 64);
                            } else {
                                player.removeFromQueue(barType, (byte) -71);
                            }
                        }
                    }
                }
                if ((mask & 8192) != 0) {
                    int count = updateBuffer.readUnsignedByte(-1636057044);
                    int[] ids = new int[count];
                    int[] values = new int[count];
                    for (int n = 0; n < count; n++) {
                        int id = updateBuffer.readSmartShortOffset4(1746928881);
                        // Both top bits set: the id continues in a second short
                        if ((id & 49152) == 49152) {
                            // Example: a first value of 49153 supplies the high 16 bits, and the
                            // following short supplies the low bits; other ids are kept as read.
                            ids[n] = id << 16 | updateBuffer.readShortBE2(881927813);
                        } else {
                            ids[n] = id;
                        }
                        values[n] = updateBuffer.readShortBE2(-1138273108);
                    }
                    player.setSkillMask(ids, values, -1763371894);
                }
                if ((mask & 64) != 0) {
                    int[] ids = new int[4];
                    // Exactly four ids are read, followed by one byte that is passed to assignPath
                    // along with them.
                    for (int n = 0; n < 4; n++) {
                        ids[n] = updateBuffer.readSummedSmart(-1249278649);
                    }
                    MoveRequest.assignPath(player, ids, updateBuffer.readByteNegated128(684098451), true, (short) -16721);
                }
                if (0 != (mask & 2097152)) {
                    player.animationId = updateBuffer.readUnsignedShort((byte) -66) * -2010276733;
                    // A raw value of 65535 is replaced with a value derived from the definition's
                    // combatLevel field.
                    if (65535 == 1247580715 * player.animationId) {
                        player.animationId = player.definition.combatLevel * -795680337;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fz.jz(" + ')');
        }
    }

    static ArchiveEntry getCurrentConfig(int dummy) {
        try {
            ArchiveEntry config = null;
            // Menu font metrics are used only in compact layout and only when both menuFont and
            // menuFontMetrics are set; every other case falls back to loadedSettings.
            if (OptionMenu.compactLayout) {
                if (OptionMenu.menuFont == null || null == OptionMenu.menuFontMetrics) {
                    config = ModelSetLoader.loadedSettings;
                } else {
                    config = OptionMenu.menuFontMetrics;
                }
            } else {
                config = ModelSetLoader.loadedSettings;
            }
            // cellSpacing is recomputed from the chosen config's top and bottom padding on every
            // call, so callers get the settings and an updated spacing together. A null config
            // throws here, and the error is rethrown wrapped.
            OptionMenu.cellSpacing = -2059834923 * config.topPadding + config.bottomPadding * 1596567479;
            return config;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fz.t(" + ')');
        }
    }

    static final void opArrayLoad(ClientScriptState scriptState, int dummy) {
        try {
            // Pops two ints and pushes one. After the size shrinks, the array id sits in the new
            // top slot and the element index just above it, and the result is written back into
            // the first of those slots once the size grows again. Example: with 7 then 3 on top,
            // record 7's values[3] replaces them.
            scriptState.intStackSize -= 402182018;
            int arrayId = scriptState.intStack[scriptState.intStackSize * -40654783];
            int elementIndex = scriptState.intStack[-40654783 * scriptState.intStackSize + 1];
            // An element index outside values throws ArrayIndexOutOfBoundsException, which is
            // rethrown wrapped. The cast requires the record to be an IntTableDecoder.
            scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ((IntTableDecoder) CachedSpawnEntry.spawnList
                    .getRecord(arrayId, 737861441)).values[elementIndex];
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fz.afv(" + ')');
        }
    }
}
