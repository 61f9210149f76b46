/*
 * Models interaction modes as fixed instances, each holding a stored index and a set of
 * InteractionFlag values that hasFlag and the is* methods query, and adds static routines that
 * read a ClientScriptState int stack or build cursor menu options. drawOptions is the largest of
 * these. It unprojects the cursor through the inverted view matrix and traces a line into the
 * scene to find a tile for tile options. It then walks the pick entries under the cursor and adds
 * options for players, npcs, ground item stacks and map squares through
 * ScriptOps4.sendSystemMessage, passing a verb, target text, cursor, opcode and coordinates.
 * Actors are stamped in moveCount with the current menu cycle so one already stamped is skipped,
 * and most methods rewrap a RuntimeException through ErrorReporter.wrapError with a short tag.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Both constructors are package-private, so outside this package the only instances are the
 * constants below; compare modes by reference or by getIndex.
 */
public class InteractionMode implements Indexed2 {

    /**
     * The second argument becomes the stored index; ids run 0 to 12 with 7 unused, so getIndex
     * values are not dense.
     */
    public static final InteractionMode NONE = new InteractionMode("", 0, new InteractionFlag[]{InteractionFlag.TARGETED});
    public static final InteractionMode SPEAK = new InteractionMode("", 1, new InteractionFlag[]{InteractionFlag.STANDARD, InteractionFlag.TARGETED});
    public static final InteractionMode ATTACK = new InteractionMode("", 2, new InteractionFlag[]{InteractionFlag.STANDARD, InteractionFlag.RESTRICTED});
    public static final InteractionMode WALK = new InteractionMode("", 3, new InteractionFlag[]{InteractionFlag.STANDARD});
    /**
     * CANCEL uses the two-argument constructor, so its allowed set stays empty and every flag
     * query on it returns false.
     */
    public static final InteractionMode CANCEL = new InteractionMode("", 4);
    public static final InteractionMode EXAMINE = new InteractionMode("", 5, new InteractionFlag[]{InteractionFlag.STANDARD, InteractionFlag.TARGETED});
    /**
     * CAST, USE, TALK, ITEM and WIELD have package access, while the other constants are public.
     */
    static final InteractionMode CAST = new InteractionMode("", 6, new InteractionFlag[]{InteractionFlag.TARGETED});
    static final InteractionMode USE = new InteractionMode("", 8, new InteractionFlag[]{InteractionFlag.STANDARD, InteractionFlag.TARGETED});
    static final InteractionMode TALK = new InteractionMode("", 9, new InteractionFlag[]{InteractionFlag.STANDARD, InteractionFlag.RESTRICTED});
    public static final InteractionMode TRADE = new InteractionMode("", 10, new InteractionFlag[]{InteractionFlag.STANDARD});
    static final InteractionMode ITEM = new InteractionMode("", 11, new InteractionFlag[]{InteractionFlag.STANDARD});
    static final InteractionMode WIELD = new InteractionMode("", 12, new InteractionFlag[]{InteractionFlag.STANDARD, InteractionFlag.TARGETED});

    static {
        // Static initializers run in text order, so this block must stay after the constants;
        // placed earlier, the array built by values would hold nulls.
        values(1927772793);
    }

    /**
     * Kept in multiplied form; read it only through getIndex or getPriority, which apply the same
     * multiplier and so always agree.
     */
    final int index;
    /**
     * Filled once by the three-argument constructor; duplicate flags in the array collapse into
     * one entry.
     */
    final Set allowed = new HashSet<>();

    /**
     * Builds option entries for the cursor at (mouseX, mouseY); nothing happens when either
     * coordinate is negative or OptionMenu.menu is null. Tile options are added first, then one
     * pass over the scene's pick entries adds options per entity under the cursor.
     */
    static void drawOptions(CanvasRenderer renderer, int mouseX, int mouseY, byte check) {
        try {
            if(mouseX >= 0 && mouseY >= 0 && OptionMenu.menu != null) {
                // base is the scene origin, added later to the tile of a scene object to form the
                // world coordinates of the location bucket key.
                SceneCoord base = client.world.getOrigin((byte) 79);
                Matrix view = renderer.getRenderState();
                ModelCache3.applyBounds(renderer, -1895493401);
                // Both matrices must be set before invert(), because the transformPoint calls below
                // depend on the computed state.
                view.setFromAffine(OptionMenu.listenerList);
                view.multiply(OptionMenu.menu);
                view.invert();
                // Converts the cursor into coordinates relative to the menu viewport origin held
                // in OptionMenu.
                int localX = mouseX - 1258826013 * OptionMenu.originX;
                int localY = mouseY - OptionMenu.originY * -1502084763;
                if(client.world.getScene((byte) 0) != null) {
                    // Tile options are skipped while target mode is on unless bit 64 of the target
                    // flags is set; the pick entry pass below runs either way.
                    if(!client.targetModeActive || 0 != (CacheFlushTask.targetFlags * 146582973 & 64)) {
                        // Both stay -1 when the trace misses, which suppresses every tile option
                        // below.
                        int tileX = -1;
                        int tileY = -1;
                        // Cast a ray from the near to the far plane under the cursor
                        float ndcX = (float) localX * 2.0F / (float) (OptionMenu.anchorX * -252274547) - 1.0F;
                        // Maps pixel offsets to normalized device coordinates in [-1, 1] using the
                        // viewport extent from OptionMenu; with an extent of 800 a localX of 400
                        // gives 400*2/800-1 = 0, the centre, and 0 gives -1.
                        float ndcY = (float) localY * 2.0F / (float) (546456957 * OptionMenu.anchorY) - 1.0F;
                        // Unprojects at depth -1 into the shared OptionMenu.matrixBuffer; the
                        // second call overwrites the buffer, so the near point must be read out
                        // before it.
                        view.transformPoint(ndcX, ndcY, -1.0F, OptionMenu.matrixBuffer);
                        // Dividing by the fourth component undoes the perspective, giving the
                        // point in scene units.
                        float nearX = OptionMenu.matrixBuffer[0] / OptionMenu.matrixBuffer[3];
                        float nearY = OptionMenu.matrixBuffer[1] / OptionMenu.matrixBuffer[3];
                        float nearZ = OptionMenu.matrixBuffer[2] / OptionMenu.matrixBuffer[3];
                        view.transformPoint(ndcX, ndcY, 1.0F, OptionMenu.matrixBuffer);
                        float farX = OptionMenu.matrixBuffer[0] / OptionMenu.matrixBuffer[3];
                        float farY = OptionMenu.matrixBuffer[1] / OptionMenu.matrixBuffer[3];
                        float farZ = OptionMenu.matrixBuffer[2] / OptionMenu.matrixBuffer[3];
                        // traceLine returns a fraction along the near-to-far segment; only a
                        // positive value counts as a hit, and the hit point is interpolated from
                        // it below.
                        float hit = AudioOptions.traceLine(nearX, nearY, nearZ, farX, farY, farZ, 4, (byte) -61);
                        if(hit > 0.0F) {
                            float deltaX = farX - nearX;
                            float deltaZ = farZ - nearZ;
                            int hitX = (int) (nearX + deltaX * hit);
                            int hitZ = (int) (nearZ + deltaZ * hit);
                            // Converts scene units to tiles of 512 units after adding half a tile
                            // for each step above 1 of getYawStep; + binds before >>, so hitX 1300
                            // with a step of 1 gives 1300 >> 9 = 2 and with a step of 2 gives
                            // (1300 + 256) >> 9 = 3.
                            tileX = hitX + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1 << 8) >> 9;
                            tileY = hitZ + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1 << 8) >> 9;
                            int plane = ScriptOps4.sceneCache.plane;
                            if(plane < 3 && (client.world.getTextureCache((byte) 14).flags[1][hitX >> 9][hitZ >> 9] & 2) != 0) {
                                ++plane;
                            }
                        }

                        if(-1 != tileX && -1 != tileY) {
                            // In target mode the tile becomes a target option with opcode 59 only
                            // while the selected child component resolves; otherwise the pending
                            // action is reset and no tile option is added.
                            if(client.targetModeActive && (CacheFlushTask.targetFlags * 146582973 & 64) != 0) {
                                if(null != FileCache.getChildComponent(client.selectedComponentId * 2046397249, client.selectedChildIndex * 905633763, (byte) 2)) {
                                    // The identifying value packs tileX into the high 32 bits and
                                    // tileY into the low 32 bits.
                                    ScriptOps4.sendSystemMessage(client.targetVerb, " " + ScriptUtil.separator + " ", -1601236087 * Utf8Codec.targetCursor, 59, -1, 0L, tileX, tileY, true, false, (long) tileX << 32 | tileY, true, -1123354401);
                                } else {
                                    SpawnGroup.resetPendingAction(-855311150);
                                }
                            } else {
                                // An extra tile option with opcode 60 is added before the walk
                                // option when Utf8Codec.decodingActive is set.
                                if(Utf8Codec.decodingActive) {
                                    ScriptOps4.sendSystemMessage(LanguageTable.extraTileOption.getString(client.language, 1926156443), "", -1, 60, -1, 0L, tileX, tileY, true, false, (long) tileX << 32 | tileY, true, -492275494);
                                }

                                // The walk option uses opcode 23 and the client's walk cursor,
                                // with no target text.
                                ScriptOps4.sendSystemMessage(ViewConfig.walkText, "", client.walkCursor * -734228533, 23, -1, 0L, tileX, tileY, true, false, (long) tileX << 32 | tileY, true, -1521250098);
                            }
                        }
                    }

                    ItemQueue entities = client.world.getScene((byte) 0).entities;

                    for (PickEntry openGLButton : (List<PickEntry>) entities.items) {
                        // Entries on another plane are only considered when client.allPlanes is
                        // set; hitTest then decides whether the cursor is over the entry.
                        if((client.allPlanes || ScriptOps4.sceneCache.plane == openGLButton.walker.plane) && openGLButton.hitTest(renderer, mouseX, mouseY, 1704504199)) {
                            int offsetX = 0;
                            int offsetY = 0;
                            int entityX;
                            int entityY;
                            // Bounded targets give their minimum tile directly; other walkers
                            // derive a tile by shifting their local position right by 9, one tile
                            // per 512 units.
                            if(openGLButton.walker instanceof BoundedTarget) {
                                entityX = ((BoundedTarget) openGLButton.walker).minX;
                                entityY = ((BoundedTarget) openGLButton.walker).minY;
                            } else {
                                Vector3 position = openGLButton.walker.getLocalTransform().position;
                                entityX = (int) position.x >> 9;
                                entityY = (int) position.z >> 9;
                            }

                            if(openGLButton.walker instanceof PlayerActor) {
                                PlayerActor player = (PlayerActor) openGLButton.walker;
                                // size, from getYawStep, serves as the player's footprint width in
                                // tiles for the area test below.
                                int size = player.getYawStep(1390178159);
                                Vector3 playerPosition = player.getLocalTransform().position;
                                // Only when the player stands exactly on a tile, add the actors it covers
                                if(0 == (size & 1) && ((int) playerPosition.x & 511) == 0 && ((int) playerPosition.z & 511) == 0 || 1 == (size & 1) && 256 == ((int) playerPosition.x & 511) && ((int) playerPosition.z & 511) == 256) {
                                    // Even sizes must sit on a multiple of 512 and odd sizes 256
                                    // past one; areaX and areaY are then the lower corner, the
                                    // centre minus (size-1)*256, so a size 3 player centred at
                                    // 1280 gives 1280 - 512 = 768.
                                    int areaX = (int) playerPosition.x - (player.getYawStep(1390178159) - 1 << 8);
                                    int areaY = (int) playerPosition.z - (player.getYawStep(1390178159) - 1 << 8);

                                    // Walks every tracked npc by index; indices with no entry in
                                    // npcTable are skipped.
                                    for (int i = 0; i < 887495425 * client.npcCount; ++i) {
                                        Wrapper node = (Wrapper) client.npcTable.get(client.npcIndices[i]);
                                        if(node != null) {
                                            NpcActor npc = (NpcActor) node.value;
                                            // Skips npcs already stamped with the current menu
                                            // cycle and invisible ones.
                                            if(client.menuCycle != npc.moveCount * 160833203 && npc.visible) {
                                                Vector3 npcPosition = npc.getLocalTransform().position;
                                                offsetX = (int) npcPosition.x - (396126073 * npc.definition.size - 1 << 8);
                                                offsetY = (int) npcPosition.z - (npc.definition.size * 396126073 - 1 << 8);
                                                // An npc is added when its lower corner lies inside
                                                // the player's area and its size still fits in the
                                                // tiles left from that corner; with a size 2 player
                                                // and a size 1 npc one tile in, (512 >> 9) = 1 and 1
                                                // <= 2 - 1 passes.
                                                if(offsetX >= areaX && npc.definition.size * 396126073 <= player.getYawStep(1390178159) - (offsetX - areaX >> 9) && offsetY >= areaY && (npc.definition.size * 396126073 <= player.getYawStep(1390178159) - (offsetY - areaY >> 9))) {
                                                    // The boolean tells the callee whether the clicked
                                                    // entry lies on a different plane than the scene's
                                                    // current one.
                                                    ChatLineEntry.addChatMessage(npc, openGLButton.walker.plane != ScriptOps4.sceneCache.plane, 31115455);
                                                    // Stamps the npc with the current menu cycle, so the
                                                    // test above skips it for the rest of this pass,
                                                    // including other pick entries whose area covers it.
                                                    npc.moveCount = client.menuCycle * -1488732037;
                                                }
                                            }
                                        }
                                    }

                                    // Players are walked through the active index list of
                                    // NpcSyncUtil rather than the whole players array.
                                    int playerCount = 399443027 * NpcSyncUtil.activeCount;
                                    int[] playerIndices = NpcSyncUtil.activeIndices;

                                    for (int i = 0; i < playerCount; ++i) {
                                        PlayerActor other = client.players[playerIndices[i]];
                                        // The clicked player is excluded here and handled after
                                        // the loop.
                                        if(other != null && client.menuCycle != 160833203 * other.moveCount && other != player && other.visible) {
                                            Vector3 otherPosition = other.getLocalTransform().position;
                                            offsetX = (int) otherPosition.x - (other.getYawStep(1390178159) - 1 << 8);
                                            offsetY = (int) otherPosition.z - (other.getYawStep(1390178159) - 1 << 8);
                                            if(offsetX >= areaX && other.getYawStep(1390178159) <= player.getYawStep(1390178159) - (offsetX - areaX >> 9) && offsetY >= areaY && other.getYawStep(1390178159) <= player.getYawStep(1390178159) - (offsetY - areaY >> 9)) {
                                                NodeTable.buildChatMessage(other, ScriptOps4.sceneCache.plane != openGLButton.walker.plane, (byte) 43);
                                                other.moveCount = client.menuCycle * -1488732037;
                                            }
                                        }
                                    }
                                }

                                // If the clicked player was already stamped this cycle, for
                                // example as covered by an earlier entry, no second set of options
                                // is added for it.
                                if(160833203 * player.moveCount == client.menuCycle) {
                                    continue;
                                }

                                NodeTable.buildChatMessage(player, openGLButton.walker.plane != ScriptOps4.sceneCache.plane, (byte) 101);
                                player.moveCount = client.menuCycle * -1488732037;
                            }

                            // A clicked npc gets the same covering logic with definition.size as
                            // its footprint; an npc without a definition gets no options.
                            if(openGLButton.walker instanceof NpcActor) {
                                NpcActor npc = (NpcActor) openGLButton.walker;
                                if(null != npc.definition) {
                                    Vector3 npcPosition = npc.getLocalTransform().position;
                                    if(0 == (396126073 * npc.definition.size & 1) && ((int) npcPosition.x & 511) == 0 && 0 == ((int) npcPosition.z & 511) || 1 == (396126073 * npc.definition.size & 1) && 256 == ((int) npcPosition.x & 511) && ((int) npcPosition.z & 511) == 256) {
                                        int areaX = (int) npcPosition.x - (396126073 * npc.definition.size - 1 << 8);
                                        int areaY = (int) npcPosition.z - (npc.definition.size * 396126073 - 1 << 8);

                                        for (int i = 0; i < client.npcCount * 887495425; ++i) {
                                            Wrapper node = (Wrapper) client.npcTable.get(client.npcIndices[i]);
                                            if(null != node) {
                                                NpcActor otherNpc = (NpcActor) node.value;
                                                // The clicked npc excludes itself from the covered
                                                // set; the player loop below needs no such check.
                                                if(otherNpc.moveCount * 160833203 != client.menuCycle && otherNpc != npc && otherNpc.visible) {
                                                    Vector3 otherPosition = otherNpc.getLocalTransform().position;
                                                    offsetX = (int) otherPosition.x - (396126073 * otherNpc.definition.size - 1 << 8);
                                                    offsetY = (int) otherPosition.z - (396126073 * otherNpc.definition.size - 1 << 8);
                                                    if(offsetX >= areaX && otherNpc.definition.size * 396126073 <= 396126073 * npc.definition.size - (offsetX - areaX >> 9) && offsetY >= areaY && (otherNpc.definition.size * 396126073 <= npc.definition.size * 396126073 - (offsetY - areaY >> 9))) {
                                                        ChatLineEntry.addChatMessage(otherNpc, ScriptOps4.sceneCache.plane != openGLButton.walker.plane, -160940154);
                                                        otherNpc.moveCount = client.menuCycle * -1488732037;
                                                    }
                                                }
                                            }
                                        }

                                        int playerCount = NpcSyncUtil.activeCount * 399443027;
                                        int[] playerIndices = NpcSyncUtil.activeIndices;

                                        for (int i = 0; i < playerCount; ++i) {
                                            PlayerActor otherPlayer = client.players[playerIndices[i]];
                                            if(otherPlayer != null && client.menuCycle != otherPlayer.moveCount * 160833203 && otherPlayer.visible) {
                                                Vector3 playerPosition = otherPlayer.getLocalTransform().position;
                                                offsetX = (int) playerPosition.x - (otherPlayer.getYawStep(1390178159) - 1 << 8);
                                                offsetY = (int) playerPosition.z - (otherPlayer.getYawStep(1390178159) - 1 << 8);
                                                if(offsetX >= areaX && otherPlayer.getYawStep(1390178159) <= npc.definition.size * 396126073 - (offsetX - areaX >> 9) && offsetY >= areaY && (otherPlayer.getYawStep(1390178159) <= npc.definition.size * 396126073 - (offsetY - areaY >> 9))) {
                                                    NodeTable.buildChatMessage(otherPlayer, openGLButton.walker.plane != ScriptOps4.sceneCache.plane, (byte) 11);
                                                    otherPlayer.moveCount = client.menuCycle * -1488732037;
                                                }
                                            }
                                        }
                                    }

                                    // Skips the clicked npc when an earlier entry already stamped
                                    // it this cycle.
                                    if(client.menuCycle == 160833203 * npc.moveCount) {
                                        continue;
                                    }

                                    ChatLineEntry.addChatMessage(npc, openGLButton.walker.plane != ScriptOps4.sceneCache.plane, 2011632803);
                                    npc.moveCount = client.menuCycle * -1488732037;
                                }
                            }

                            // Ground item stacks are looked up by world tile, the entry tile plus
                            // the scene origin.
                            if(openGLButton.walker instanceof SceneObject) {
                                int worldX = -494362861 * base.x + entityX;
                                int worldY = entityY + base.z * 1139830351;
                                // Key layout is plane from bit 28, worldY from bit 14 and worldX
                                // in the low 14 bits; plane 1, y 3, x 5 gives 268435456 + 49152 +
                                // 5 = 268484613, and coordinates must stay below 16384 for the
                                // fields not to overlap.
                                LocationBucket bucket = (LocationBucket) client.locationBuckets.get(openGLButton.walker.plane << 28 | worldY << 14 | worldX);
                                if(bucket != null) {
                                    // optionIndex numbers the stacks in bucket order and goes out
                                    // as each option's identifying value, so options of different
                                    // stacks on one tile stay apart.
                                    int optionIndex = 0;

                                    ValuePair entry;
                                    for (entry = (ValuePair) bucket.entries.takeNode((byte) 17); entry != null; entry = (ValuePair) bucket.entries.pollPrev(-720578883)) {
                                        ItemComposition definition = (ItemComposition) FileCache.lookup.getRecord(-766496339 * entry.firstValue, 39233161);
                                        int color;
                                        // The name colour is the item's own colour if set,
                                        // otherwise one of two menuSettings fields chosen by the
                                        // members flag.
                                        if(definition.hasCustomColor) {
                                            color = definition.customColor * 1956924787;
                                        } else if(definition.members) {
                                            color = Settings2.menuSettings.height * 2027216905;
                                        } else {
                                            color = 1614242785 * Settings2.menuSettings.width;
                                        }

                                        if(client.targetModeActive && ScriptOps4.sceneCache.plane == openGLButton.walker.plane) {
                                            UserProfile param = (UserProfile) (-1 != -1205194385 * Widget.targetParamId ? Config.profiles.getRecord(-1205194385 * Widget.targetParamId, -269266799) : null);
                                            // A target option with opcode 17 is offered when bit 1
                                            // of the target flags is set and either no parameter
                                            // profile is selected or the item's parameter, read
                                            // with the profile level as default, differs from that
                                            // level.
                                            if((146582973 * CacheFlushTask.targetFlags & 1) != 0 && (param == null || definition.getIntParam(Widget.targetParamId * -1205194385, 213104173 * param.level, -538265632) != 213104173 * param.level)) {
                                                ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + RegionTiles.colorTag(color, 1618738764) + definition.name, -1601236087 * Utf8Codec.targetCursor, 17, -1, -766496339 * entry.firstValue, entityX, entityY, true, false, optionIndex, false, -21487073);
                                            }
                                        }

                                        // Ground actions are only offered on the current plane,
                                        // and the array is walked from its last index down to 0.
                                        if(openGLButton.walker.plane == ScriptOps4.sceneCache.plane) {
                                            String[] actions = definition.groundOptions;

                                            for (int i = actions.length - 1; i >= 0; --i) {
                                                if(actions[i] != null) {
                                                    int opcode = 0;
                                                    int cursor = 1976271529 * client.defaultCursor;
                                                    // Action slots 0 to 4 map to opcodes 18 to 22 and
                                                    // slot 5 to 1004; any later slot keeps opcode 0.
                                                    if(i == 0) {
                                                        opcode = 18;
                                                    }

                                                    if(i == 1) {
                                                        opcode = 19;
                                                    }

                                                    if(i == 2) {
                                                        opcode = 20;
                                                    }

                                                    if(3 == i) {
                                                        opcode = 21;
                                                    }

                                                    if(i == 4) {
                                                        opcode = 22;
                                                    }

                                                    if(5 == i) {
                                                        opcode = 1004;
                                                    }

                                                    // A per-action cursor from the definition replaces
                                                    // the default cursor unless it is -1.
                                                    int actionCursor = definition.getClipIndex(i, (byte) -34);
                                                    if(-1 != actionCursor) {
                                                        cursor = actionCursor;
                                                    }

                                                    ScriptOps4.sendSystemMessage(actions[i], RegionTiles.colorTag(color, 1662157531) + definition.name, cursor, opcode, -1, -766496339 * entry.firstValue, entityX, entityY, true, false, optionIndex, false, -1153371113);
                                                }
                                            }
                                        }

                                        ++optionIndex;
                                    }
                                }
                            }

                            if(openGLButton.walker instanceof MapSquare) {
                                MapSquare square = (MapSquare) openGLButton.walker;
                                ObjectDefinition5 definition = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square.getId((byte) 42), 1784672216);
                                // Definitions with child ids are resolved to a child using
                                // MapScene.sharedBuffer; a null result means the square gets no
                                // options.
                                if(definition.childIds != null) {
                                    definition = definition.getChild(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
                                }

                                if(null == definition) {
                                    continue;
                                }

                                if(client.targetModeActive && ScriptOps4.sceneCache.plane == openGLButton.walker.plane) {
                                    UserProfile param = (UserProfile) (Widget.targetParamId * -1205194385 != -1 ? Config.profiles.getRecord(-1205194385 * Widget.targetParamId, 1301899435) : null);
                                    // Bit 4 of the target flags gates this target option, opcode
                                    // 2, with the same parameter test as for items; the name is
                                    // tagged with colour 65535.
                                    if((CacheFlushTask.targetFlags * 146582973 & 4) != 0 && (param == null || definition.getIntParam(Widget.targetParamId * -1205194385, 213104173 * param.level, (short) 21587) != 213104173 * param.level)) {
                                        // The identifying key comes from Coord.packLocationKey,
                                        // and the square's hashCode fills the slot that
                                        // optionIndex fills for items.
                                        ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + RegionTiles.colorTag(65535, 1674564941) + definition.name, Utf8Codec.targetCursor * -1601236087, 2, -1, Coord.packLocationKey(square, entityX, entityY, 1637840447), entityX, entityY, true, false, square.hashCode(), false, -154498724);
                                    }
                                }

                                if(openGLButton.walker.plane == ScriptOps4.sceneCache.plane) {
                                    String[] actions = definition.actions;
                                    // Unlike ground options, a null actions array is allowed here
                                    // and yields no entries.
                                    if(actions != null) {
                                        for (int i = actions.length - 1; i >= 0; --i) {
                                            if(actions[i] != null) {
                                                int opcode = 0;
                                                int cursor = client.defaultCursor * 1976271529;
                                                // Slots 0 to 3 map to opcodes 3 to 6, slot 4 to 1001
                                                // and slot 5 to 1002; any later slot keeps opcode 0.
                                                if(0 == i) {
                                                    opcode = 3;
                                                }

                                                if(1 == i) {
                                                    opcode = 4;
                                                }

                                                if(i == 2) {
                                                    opcode = 5;
                                                }

                                                if(3 == i) {
                                                    opcode = 6;
                                                }

                                                if(4 == i) {
                                                    opcode = 1001;
                                                }

                                                if(i == 5) {
                                                    opcode = 1002;
                                                }

                                                int actionCursor = definition.getConfigValue(i, 2113273845);
                                                if(-1 != actionCursor) {
                                                    cursor = actionCursor;
                                                }

                                                ScriptOps4.sendSystemMessage(actions[i], RegionTiles.colorTag(65535, 193221609) + definition.name, cursor, opcode, -1, Coord.packLocationKey(square, entityX, entityY, 1973623525), entityX, entityY, true, false, square.hashCode(), false, -1176210845);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        } catch (RuntimeException e) {
            // Any RuntimeException thrown above, such as an index or null failure, leaves
            // rewrapped with a tag naming this routine.
            throw ErrorReporter.wrapError(e, "xb.r(" + ')');
        }
    }

    /**
     * Builds a new array on each call, so callers may change it; the order is fixed and not sorted
     * by index.
     */
    public static InteractionMode[] values(int check) {
        try {
            return new InteractionMode[]{SPEAK, ITEM, WIELD, USE, TALK, NONE, WALK, TRADE, CANCEL, ATTACK, CAST, EXAMINE};
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xb.p(" + ')');
        }
    }

    /**
     * Copies every flag into the allowed set; a null flags array throws inside the try and is
     * rewrapped.
     */
    InteractionMode(String name, int id, InteractionFlag[] flags) {
        try {
            this.index = -1207753373 * id;
            for (InteractionFlag flag : flags) {
                this.allowed.add(flag);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xb.<init>(" + ')');
        }
    }

    @Override
    public int getIndex() {
        try {
            return -854621109 * this.index;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xb.e(" + ')');
        }
    }

    /**
     * A HashSet lookup, so a flag not passed at construction, or null, gives false.
     */
    public boolean hasFlag(InteractionFlag flag, int check) {
        try {
            return this.allowed.contains(flag);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xb.a(" + ')');
        }
    }

    /**
     * Reads width, height and distance from the three int stack entries at the new top, turns them
     * into horizontal and vertical view angles in radians and hands both to the UI renderer.
     */
    static final void applyViewAngles(ClientScriptState state, int check) throws LoginFailure {
        try {
            state.intStackSize -= 603273027;
            int width = state.intStack[-40654783 * state.intStackSize];
            int height = state.intStack[-40654783 * state.intStackSize + 1];
            int distance = state.intStack[-40654783 * state.intStackSize + 2];
            // Full view angles for the given extents at the given distance
            float horizontal = (float) (2.0 * Math.atan(width / 2.0F / distance));
            // Division is in float, so distance 0 yields infinity and an angle of pi instead of an
            // exception, and 0 over 0 gives NaN; width 2 at distance 1 gives 2*atan(1) = pi/2.
            float vertical = (float) (2.0 * Math.atan(height / 2.0F / distance));
            ScriptInfo.uiRenderer.setFieldOfView(horizontal, vertical, (byte) -24);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xb.alt(" + ')');
        }
    }

    /**
     * Same fixed order as values, also a new array on each call.
     */
    public static InteractionMode[] allTypes() {
        return new InteractionMode[]{SPEAK, ITEM, WIELD, USE, TALK, NONE, WALK, TRADE, CANCEL, ATTACK, CAST, EXAMINE};
    }

    /**
     * Like the three is* methods below, this tests membership of whatever flag is passed, exactly
     * as hasFlag does; the method name does not narrow which flag is checked.
     */
    public boolean isCancelable(InteractionFlag flag) {
        return this.allowed.contains(flag);
    }

    public boolean isExaminable(InteractionFlag flag) {
        return this.allowed.contains(flag);
    }

    public boolean isCastable(InteractionFlag flag) {
        return this.allowed.contains(flag);
    }

    public boolean isTalkable(InteractionFlag flag) {
        return this.allowed.contains(flag);
    }

    /**
     * Snapshots the coordinates with the frame counter and the pending counters of
     * SlotProgress.sharedStore and IdentityWeakSet.pool into an EventMessage, then hands it to
     * ThreadedAudioOutput.addRecent.
     */
    public static void sendLocation(int x, int y, int z, int check) {
        try {
            ThreadedAudioOutput.addRecent(new EventMessage(x, y, z, client.frameCounter * -967933301, 538822909 * SlotProgress.sharedStore.flags, SlotProgress.sharedStore.phase * -137229109, SlotProgress.sharedStore.totalPending(-596745145), SlotProgress.sharedStore.pendingCount(-665737537), IdentityWeakSet.pool.getPendingCount((short) 13678)), (byte) 107);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xb.o(" + ')');
        }
    }

    /**
     * Pops one component id; the block is found from the full id while the high 16 bits pick the
     * sceneItems entry, so 0x00050003 uses sceneItems[5], and a negative id gives a negative index
     * whose exception is rewrapped.
     */
    static final void dispatchLink(ClientScriptState state, int check) {
        try {
            int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            ComponentOps.handleLink(ComponentLoader.findBlock(componentId, (short) -904), PendingMessage.sceneItems[componentId >> 16], state, 1747909148);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xb.lk(" + ')');
        }
    }

    /**
     * Returns the same value as getIndex, so ordering by priority equals ordering by index.
     */
    @Override
    public int getPriority() {
        return -854621109 * this.index;
    }

    /**
     * Same id handling as dispatchLink, passing the block and its group to Stats.setSlotValue.
     */
    static final void dispatchEffect(ClientScriptState state, byte check) {
        try {
            int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            Stats.setSlotValue(ComponentLoader.findBlock(componentId, (short) -26892), PendingMessage.sceneItems[componentId >> 16], state, 1022149914);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xb.jy(" + ')');
        }
    }

    /**
     * Leaves allowed empty, so every flag query on the instance answers false.
     */
    InteractionMode(String name, int id) {
        try {
            this.index = id * -1207753373;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xb.<init>(" + ')');
        }
    }

    /**
     * Same id handling again, forwarding the block and group with true and 2 to
     * Vibrato.applyDefinitionFromStack.
     */
    static final void dispatchAnim(ClientScriptState state, byte check) {
        try {
            int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            Vibrato.applyDefinitionFromStack(ComponentLoader.findBlock(componentId, (short) -9629), PendingMessage.sceneItems[componentId >> 16], true, 2, state, -1483950833);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "xb.hj(" + ')');
        }
    }
}
