package unnamed;
import java.util.Iterator;
import java.util.List;

public class OptionMenu {
    public static boolean altLayout;
    static PackageEntry firstMenuEntry;
    static int cellSpacing = -295637968;
    public static int entryCount;
    static NodeList2 entries;
    static int auxCount;
    public static int counter;
    static ClientEvents softCache;
    static HashTable hardCache;
    static int originX;
    static int originY;
    static int anchorX;
    static int anchorY;
    static EventState menu;
    static float[] matrixBuffer;
    static ActiveList activeList;
    public static boolean compactLayout;
    static Transform listenerList;

    /**
     * Builds the pointer's menu options. First it adds a tile option by casting a pick ray into
     * the scene, then it adds options for every scene target under the pointer. Nothing happens
     * for a negative coordinate or when menu is null.
     */
    static void renderClickTargets(CanvasRenderer renderer, int mouseX, int mouseY) {
        if(mouseX >= 0 && mouseY >= 0 && menu != null) {
            SceneCoord base = client.world.getBase((byte) 82);
            EventState state = renderer.obtainState();
            MapSettings.applyBounds(renderer, -2139634093);
            state.bindTransform(listenerList);
            state.bindSource(menu);
            state.apply();
            // Pointer position relative to the view origin, which is what the NDC conversion below
            // expects.
            int localX = mouseX - originX * 1258826013;
            int localY = mouseY - originY * -1502084763;
            if(client.world.getScene((byte) 0) != null) {
                if(!client.targetMode || (CacheFlushTask.poolIndex * 146582973 & 0b1000000) != 0) {
                    int tileX = -1;
                    int tileY = -1;
                    // Unproject the pointer at the near and far planes to build a pick ray
                    float ndcX = localX * 2.0F / (anchorX * -252274547) - 1.0F;
                    // Maps the pointer to the -1..1 range. With a view 800 wide (anchorX *
                    // -252274547 == 800), localX 0 gives -1, 400 gives 0 and 800 gives 1.
                    float ndcY = localY * 2.0F / (anchorY * 546456957) - 1.0F;
                    // Depth -1 gives the near-plane point and depth 1 the far-plane point.
                    // Dividing by element 3 (w) turns the homogeneous result into scene
                    // coordinates.
                    state.project(ndcX, ndcY, -1.0F, matrixBuffer);
                    float nearX = matrixBuffer[0] / matrixBuffer[3];
                    float nearY = matrixBuffer[1] / matrixBuffer[3];
                    float nearZ = matrixBuffer[2] / matrixBuffer[3];
                    state.project(ndcX, ndcY, 1.0F, matrixBuffer);
                    float farX = matrixBuffer[0] / matrixBuffer[3];
                    float farY = matrixBuffer[1] / matrixBuffer[3];
                    float farZ = matrixBuffer[2] / matrixBuffer[3];
                    // The ray is only used when ratio is positive. Otherwise tileX and tileY stay
                    // -1 and no tile option is added.
                    float ratio = RayMath.clipRatio(nearX, nearY, nearZ, farX, farY, farZ, 4, (byte) -59);
                    if(ratio > 0.0F) {
                        float deltaX = farX - nearX;
                        float deltaZ = farZ - nearZ;
                        int hitX = (int)(nearX + deltaX * ratio);
                        int hitZ = (int)(nearZ + deltaZ * ratio);
                        // Scene units are 512 per tile. The (size - 1) << 8 term shifts by half a
                        // tile for each extra size step before the >> 9. For example, hitX 1300
                        // gives tile 2 at size 1 and (1300 + 256) >> 9 = 3 at size 2.
                        tileX = hitX + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1 << 8) >> 9;
                        tileY = hitZ + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1 << 8) >> 9;
                        int plane = ((PlayerActor)ScriptOps4.sceneCache).plane;
                        if(plane < 3 && (client.world.getTileData((byte) 4).tileFlags[1][hitX >> 9][hitZ >> 9] & 2) != 0) {
                            ++plane;
                        }
                    }

                    // In target mode with flag bit 0x40 set, only the target verb is offered for
                    // the tile, and only while the selected child component still exists.
                    // Otherwise the walk option is offered, preceded by the tile option when
                    // decodingActive is set.
                    if(-1 != tileX && -1 != tileY) {
                        if(client.targetMode && (CacheFlushTask.poolIndex * 146582973 & 0b1000000) != 0) {
                            if(null != FileCache.getChildComponent(SelectionState.parentId * 2046397249, client.selectedSlot * 905633763, (byte) 2)) {
                                ScriptOps4.sendSystemMessage(client.targetVerb, " " + ScriptUtil.separator + " ", -1601236087 * Utf8Codec.position, 59, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -1690704583);
                            } else {
                                SpawnGroup.resetPendingAction(1802282438);
                            }
                        } else {
                            if(Utf8Codec.decodingActive) {
                                ScriptOps4.sendSystemMessage(ConfigKeys.strings.lookup(LocaleRegistry.tileOptionKey, 1952382598), "", -1, 60, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -1186959886);
                            }

                            ScriptOps4.sendSystemMessage(ViewConfig.tileActionText, "", client.walkCursor * -734228533, 23, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -1293257678);
                        }
                    }
                }

                // Every hit-tested target adds its options in list order. The method returns only
                // when this iterator runs out.
                NodeQueue targets = client.world.getScene((byte) 0).targets;
                int testX = mouseX;
                int testY = mouseY;
                Iterator<EventDispatcher> iterator = ((List<EventDispatcher>) targets.items).iterator();

                while(true) {
                    EventDispatcher dispatcher;
                    do {
                        do {
                            if(!iterator.hasNext()) {
                                return;
                            }

                            dispatcher = iterator.next();
                        } while(!client.showAllPlanes && ((PlayerActor)ScriptOps4.sceneCache).plane != ((BaseWalker)dispatcher.target).plane);
                    } while(!dispatcher.hitTest(renderer, testX, testY, 1704504199));

                    int targetX = 0;
                    int targetY = 0;
                    // Bounded targets report their min corner directly. Other targets have their
                    // scene position converted to a tile with >> 9.
                    if(dispatcher.target instanceof BoundedTarget) {
                        targetX = ((BoundedTarget)dispatcher.target).minX;
                        targetY = ((BoundedTarget)dispatcher.target).minY;
                    } else {
                        Vector3 point = dispatcher.target.getLocation().point;
                        targetX = (int)point.x >> 9;
                        targetY = (int)point.z >> 9;
                    }

                    if(dispatcher.target instanceof PlayerActor) {
                        PlayerActor player = (PlayerActor)dispatcher.target;
                        int playerSize = player.getYawStep(1390178159);
                        Vector3 position = player.getLocation().point;
                        // Only an actor aligned to its tile grid can cover the actors standing under it
                        if(0 == (playerSize & 1) && ((int)position.x & 511) == 0 && ((int)position.z & 511) == 0 || 1 == (playerSize & 1) && 256 == ((int)position.x & 511) && ((int)position.z & 511) == 256) {
                            // Centre of the footprint's lowest tile. A size-3 player at x 1792
                            // (tile centre) gives 1792 - 512 = 1280, which is the centre of tile
                            // 2. A size-2 player at x 1024 (tile corner) gives 768, the centre of
                            // tile 1.
                            int minX = (int)position.x - (player.getYawStep(1390178159) - 1 << 8);
                            int minZ = (int)position.z - (player.getYawStep(1390178159) - 1 << 8);

                            for(int npcSlot = 0; npcSlot < 887495425 * client.npcCount; ++npcSlot) {
                                Wrapper wrapper = (Wrapper)client.npcTable.get(client.npcIndices[npcSlot]);
                                if(wrapper != null) {
                                    NpcActor npc = (NpcActor)wrapper.value;
                                    // lastMenuCycle equal to menuCycle marks an actor already
                                    // offered this cycle. This keeps a covered actor from being
                                    // listed twice when the hit test also reaches it directly.
                                    if(client.menuCycle != 160833203 * npc.lastMenuCycle && npc.visible) {
                                        Vector3 npcPosition = npc.getLocation().point;
                                        int npcX = (int)npcPosition.x - (396126073 * npc.definition.size - 1 << 8);
                                        int npcZ = (int)npcPosition.z - (396126073 * npc.definition.size - 1 << 8);
                                        // The other actor must fit inside the footprint on both
                                        // axes. Its size may not exceed the covering size minus
                                        // its tile offset from minX/minZ. A size-1 NPC two tiles
                                        // in from a size-3 player fits, since 1 <= 3 - 2.
                                        if(npcX >= minX && 396126073 * npc.definition.size <= player.getYawStep(1390178159) - (npcX - minX >> 9) && npcZ >= minZ && 396126073 * npc.definition.size <= player.getYawStep(1390178159) - (npcZ - minZ >> 9)) {
                                            // The boolean is true when the target stands on a
                                            // different plane from the local player.
                                            ChatLineEntry.addChatMessage(npc, ((BaseWalker)dispatcher.target).plane != ((PlayerActor)ScriptOps4.sceneCache).plane, 2072195444);
                                            npc.lastMenuCycle = -1488732037 * client.menuCycle;
                                        }
                                    }
                                }
                            }

                            int activeCount = 399443027 * NpcSyncUtil.activeCount;
                            int[] activeIndices = NpcSyncUtil.activeIndices;

                            for(int slot = 0; slot < activeCount; ++slot) {
                                PlayerActor other = client.players[activeIndices[slot]];
                                // The covering player is excluded so it is only added once, below,
                                // after the actors it covers.
                                if(other != null && client.menuCycle != 160833203 * other.lastMenuCycle && other != player && other.visible) {
                                    Vector3 otherPosition = other.getLocation().point;
                                    int otherX = (int)otherPosition.x - (other.getYawStep(1390178159) - 1 << 8);
                                    int otherZ = (int)otherPosition.z - (other.getYawStep(1390178159) - 1 << 8);
                                    if(otherX >= minX && other.getYawStep(1390178159) <= player.getYawStep(1390178159) - (otherX - minX >> 9) && otherZ >= minZ && other.getYawStep(1390178159) <= player.getYawStep(1390178159) - (otherZ - minZ >> 9)) {
                                        NodeTable.buildChatMessage(other, ((PlayerActor)ScriptOps4.sceneCache).plane != ((BaseWalker)dispatcher.target).plane, (byte) 54);
                                        other.lastMenuCycle = client.menuCycle * -1488732037;
                                    }
                                }
                            }
                        }

                        // Skips the player if a covering actor already listed it this cycle.
                        if(160833203 * player.lastMenuCycle == client.menuCycle) {
                            continue;
                        }

                        NodeTable.buildChatMessage(player, ((BaseWalker)dispatcher.target).plane != ((PlayerActor)ScriptOps4.sceneCache).plane, (byte) 116);
                        player.lastMenuCycle = -1488732037 * client.menuCycle;
                    }

                    if(dispatcher.target instanceof NpcActor) {
                        NpcActor npcTarget = (NpcActor)dispatcher.target;
                        if(null != npcTarget.definition) {
                            Vector3 position = npcTarget.getLocation().point;
                            // Same grid-alignment rule as for players: even sizes must sit on a
                            // tile corner, odd sizes on a tile centre.
                            if(0 == (396126073 * npcTarget.definition.size & 1) && ((int)position.x & 511) == 0 && 0 == ((int)position.z & 511) || 1 == (396126073 * npcTarget.definition.size & 1) && 256 == ((int)position.x & 511) && ((int)position.z & 511) == 256) {
                                int minX = (int)position.x - (396126073 * npcTarget.definition.size - 1 << 8);
                                int minZ = (int)position.z - (npcTarget.definition.size * 396126073 - 1 << 8);

                                for(int npcSlot = 0; npcSlot < client.npcCount * 887495425; ++npcSlot) {
                                    Wrapper wrapper = (Wrapper)client.npcTable.get(client.npcIndices[npcSlot]);
                                    if(null != wrapper) {
                                        NpcActor npc = (NpcActor)wrapper.value;
                                        // npcTarget is excluded here because it is added after the
                                        // loops.
                                        if(npc.lastMenuCycle * 160833203 != client.menuCycle && npc != npcTarget && npc.visible) {
                                            Vector3 npcPosition = npc.getLocation().point;
                                            int npcX = (int)npcPosition.x - (396126073 * npc.definition.size - 1 << 8);
                                            int npcZ = (int)npcPosition.z - (396126073 * npc.definition.size - 1 << 8);
                                            if(npcX >= minX && 396126073 * npc.definition.size <= 396126073 * npcTarget.definition.size - (npcX - minX >> 9) && npcZ >= minZ && 396126073 * npc.definition.size <= npcTarget.definition.size * 396126073 - (npcZ - minZ >> 9)) {
                                                ChatLineEntry.addChatMessage(npc, ((PlayerActor)ScriptOps4.sceneCache).plane != ((BaseWalker)dispatcher.target).plane, 1208062271);
                                                npc.lastMenuCycle = client.menuCycle * -1488732037;
                                            }
                                        }
                                    }
                                }

                                int activeCount = NpcSyncUtil.activeCount * 399443027;
                                int[] activeIndices = NpcSyncUtil.activeIndices;

                                for(int slot = 0; slot < activeCount; ++slot) {
                                    PlayerActor other = client.players[activeIndices[slot]];
                                    if(other != null && client.menuCycle != 160833203 * other.lastMenuCycle && other.visible) {
                                        Vector3 otherPosition = other.getLocation().point;
                                        int otherX = (int)otherPosition.x - (other.getYawStep(1390178159) - 1 << 8);
                                        int otherZ = (int)otherPosition.z - (other.getYawStep(1390178159) - 1 << 8);
                                        if(otherX >= minX && other.getYawStep(1390178159) <= npcTarget.definition.size * 396126073 - (otherX - minX >> 9) && otherZ >= minZ && other.getYawStep(1390178159) <= npcTarget.definition.size * 396126073 - (otherZ - minZ >> 9)) {
                                            NodeTable.buildChatMessage(other, ((BaseWalker)dispatcher.target).plane != ((PlayerActor)ScriptOps4.sceneCache).plane, (byte) 104);
                                            other.lastMenuCycle = -1488732037 * client.menuCycle;
                                        }
                                    }
                                }
                            }

                            if(client.menuCycle == 160833203 * npcTarget.lastMenuCycle) {
                                continue;
                            }

                            ChatLineEntry.addChatMessage(npcTarget, ((BaseWalker)dispatcher.target).plane != ((PlayerActor)ScriptOps4.sceneCache).plane, 998897543);
                            npcTarget.lastMenuCycle = -1488732037 * client.menuCycle;
                        }
                    }

                    if(dispatcher.target instanceof SceneObject) {
                        // Local tile plus region base gives the absolute tile.
                        int absoluteX = -494362861 * base.x + targetX;
                        int absoluteY = targetY + base.z * 1139830351;
                        // The key packs plane << 28 | y << 14 | x, so x and y each need to stay
                        // below 16384. For example, plane 1 at (3200, 3200) packs to 1 << 28 |
                        // 3200 << 14 | 3200.
                        LocationBucket bucket = (LocationBucket)client.groundItems.get(((BaseWalker)dispatcher.target).plane << 28 | absoluteY << 14 | absoluteX);
                        if(bucket != null) {
                            // Position of the entry within this tile's bucket. It is passed as the
                            // key so that several items on one tile stay distinct.
                            int index = 0;

                            for(LocationEntry entry = (LocationEntry)bucket.nodes.firstNode((byte) 113); entry != null; entry = (LocationEntry)bucket.nodes.next(-618926460)) {
                                ItemComposition definition = (ItemComposition)FileCache.definitionCache.get(-766496339 * entry.recordId, -221381111);
                                int colour;
                                // hasShadow takes precedence over hasTransforms. The palette
                                // default is used when neither is set.
                                if(definition.hasShadow) {
                                    colour = definition.resizeX * 1956924787;
                                } else if(definition.hasTransforms) {
                                    colour = Settings2.palette.highlightColour * 2027216905;
                                } else {
                                    colour = 1614242785 * Settings2.palette.defaultColour;
                                }

                                if(client.targetMode && ((PlayerActor)ScriptOps4.sceneCache).plane == ((BaseWalker)dispatcher.target).plane) {
                                    // A profile is only looked up when selectedIndex (scaled) is
                                    // not -1.
                                    UserProfile profile = (UserProfile)(-1 != -1205194385 * Widget.selectedIndex ? Config.profiles.get(-1205194385 * Widget.selectedIndex, 2042615276) : null);
                                    // Offered under flag bit 0x1 when there is no profile, or when
                                    // the item's parameter differs from the profile level.
                                    if((CacheFlushTask.poolIndex * 146582973 & 0b1) != 0 && (profile == null || definition.getIntParam(Widget.selectedIndex * -1205194385, profile.level * 213104173, 124648959) != profile.level * 213104173)) {
                                        ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(colour, 1590128033) + definition.name, -1601236087 * Utf8Codec.position, 17, -1, entry.recordId * -766496339, targetX, targetY, true, false, index, false, -853180054);
                                    }
                                }

                                if(((BaseWalker)dispatcher.target).plane == ((PlayerActor)ScriptOps4.sceneCache).plane) {
                                    String[] options = definition.groundActions;

                                    // Options are walked from last to first, so option 0 is added
                                    // last. Indices 0 to 4 map to opcodes 18 to 22 and index 5 to
                                    // 1004. Any higher index keeps opcode 0.
                                    for(int option = options.length - 1; option >= 0; --option) {
                                        if(options[option] != null) {
                                            int opcode = 0;
                                            int cursor = 1976271529 * client.defaultCursor;
                                            if(option == 0) {
                                                opcode = 18;
                                            }

                                            if(option == 1) {
                                                opcode = 19;
                                            }

                                            if(option == 2) {
                                                opcode = 20;
                                            }

                                            if(3 == option) {
                                                opcode = 21;
                                            }

                                            if(option == 4) {
                                                opcode = 22;
                                            }

                                            if(5 == option) {
                                                opcode = 1004;
                                            }

                                            // A clip index other than -1 replaces the default
                                            // option cursor.
                                            int clipIndex = definition.getClipIndex(option, (byte) -126);
                                            if(clipIndex != -1) {
                                                cursor = clipIndex;
                                            }

                                            ScriptOps4.sendSystemMessage(options[option], ColourCode.toColourTag(colour, -196756686) + definition.name, cursor, opcode, -1, -766496339 * entry.recordId, targetX, targetY, true, false, index, false, -776285931);
                                        }
                                    }
                                }

                                ++index;
                            }
                        }
                    }

                    if(dispatcher.target instanceof MapSquare) {
                        MapSquare square = (MapSquare)dispatcher.target;
                        ArchiveNode node = (ArchiveNode)client.world.getObjectDefinitions(-813982884).get(square.getKey((byte) -20), -2102413218);
                        if(node.linkedTemplate != null) {
                            // Template resolution can yield null, and a null result skips this
                            // target entirely.
                            node = node.resolveTemplate(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
                        }

                        if(null == node) {
                            continue;
                        }

                        if(client.targetMode && ((PlayerActor)ScriptOps4.sceneCache).plane == ((BaseWalker)dispatcher.target).plane) {
                            UserProfile profile = (UserProfile)(Widget.selectedIndex * -1205194385 != -1 ? Config.profiles.get(-1205194385 * Widget.selectedIndex, 1814681482) : null);
                            // Same rule as for ground items, but gated by flag bit 0x4.
                            if((CacheFlushTask.poolIndex * 146582973 & 0b100) != 0 && (profile == null || node.getOffsetIndex(Widget.selectedIndex * -1205194385, 213104173 * profile.level, (short) 24876) != 213104173 * profile.level)) {
                                ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(65535, 1529730069) + node.displayName, Utf8Codec.position * -1601236087, 2, -1, Coord.packLocationKey(square, targetX, targetY, 589084842), targetX, targetY, true, false, square.hashCode(), false, -1630133677);
                            }
                        }

                        if(((BaseWalker)dispatcher.target).plane == ((PlayerActor)ScriptOps4.sceneCache).plane) {
                            String[] actions = node.actions;
                            if(actions != null) {
                                // Also walked from last to first. Indices 0 to 3 map to opcodes 3
                                // to 6, and indices 4 and 5 map to 1001 and 1002.
                                for(int option = actions.length - 1; option >= 0; --option) {
                                    if(actions[option] != null) {
                                        int opcode = 0;
                                        int cursor = client.defaultCursor * 1976271529;
                                        if(0 == option) {
                                            opcode = 3;
                                        }

                                        if(1 == option) {
                                            opcode = 4;
                                        }

                                        if(option == 2) {
                                            opcode = 5;
                                        }

                                        if(3 == option) {
                                            opcode = 6;
                                        }

                                        if(4 == option) {
                                            opcode = 1001;
                                        }

                                        if(option == 5) {
                                            opcode = 1002;
                                        }

                                        // A slot index other than -1 replaces the default option
                                        // cursor.
                                        int slotIndex = node.getSlotIndex(option, -1347384246);
                                        if(-1 != slotIndex) {
                                            cursor = slotIndex;
                                        }

                                        ScriptOps4.sendSystemMessage(actions[option], ColourCode.toColourTag(65535, -566025593) + node.displayName, cursor, opcode, -1, Coord.packLocationKey(square, targetX, targetY, 1677523578), targetX, targetY, true, false, square.hashCode(), false, -1236006688);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * True only for opcodes 8 to 13 and 1003.
     */
    static boolean isInteractionOpcode(int opcode) {
        if(opcode != 9 && 10 != opcode && opcode != 11 && 12 != opcode && opcode != 13 && 1003 != opcode) {
            if(opcode == 8) {
                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Drops the entry when altLayout is set or when entryCount (scaled by 1319378955) has reached
     * 516. A cursor of -1 falls back to client.otherIndex.
     */
    static void queueMessage(String action, String target, int cursor, int opcode, int extra, long identifier, int x, int y, boolean enabled, boolean prioritised, long key, boolean grouped) {
        if(!altLayout && 1319378955 * entryCount < 516) {
            int resolvedCursor = -1 != cursor?cursor:343772343 * client.otherIndex;
            ResourceCache2.enqueueRequest(new PackageEntry(action, target, resolvedCursor, opcode, extra, identifier, x, y, enabled, prioritised, key, grouped), (byte) -91);
        }
    }

    /**
     * Unlinks a request. In altLayout nothing happens, not even the count change. The count step
     * is the opposite of the one in submitRequest, so the two constants must stay paired.
     */
    static void removeRequest(PackageEntry request) {
        if(altLayout) {
            ;
        } else {
            request.markDone((short) -14013);
            entryCount -= -701404253;
            if(!request.signed) {
                // Several names can share one size-derived key, so the chain is walked until the
                // name matches.
                long key = request.size * -9154569291359923285L;

                CacheNode2 node;
                for(node = (CacheNode2)hardCache.get(key); null != node && !node.name.equals(request.name); node = (CacheNode2)hardCache.nextEntry((short) -7194)) {
                    ;
                }

                // The group is refreshed only when addRequest reports true.
                if(null != node && node.addRequest(request, 1783761768)) {
                    SceneNode2.refresh(node, 1915266243);
                }
            } else {
                // A signed request is searched for by identity inside the active group with the
                // same name. The search stops at the first group that holds it.
                for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); group != null; group = (CacheNode2)activeList.next(-932277981)) {
                    if(group.name.equals(request.name)) {
                        boolean found = false;
                        for(PackageEntry queued = (PackageEntry)group.requests.first(-260013722); null != queued; queued = (PackageEntry)group.requests.next(-895569501)) {
                            if(queued == request) {
                                if(group.addRequest(request, 1783761768)) {
                                    SceneNode2.refresh(group, 296962445);
                                }

                                found = true;
                                break;
                            }
                        }

                        if(found) {
                            return;
                        }
                    }
                }
            }

        }
    }

    /**
     * The upper 16 bits of the decoded columnCount hold the group id. For example, 0x00050003
     * belongs to group 5.
     */
    static void expireByGroup(int groupId) {
        for(PackageEntry entry = (PackageEntry)entries.first((short) 14620); null != entry; entry = (PackageEntry)entries.next((byte) -122)) {
            if(ModeState.isComponentOp(entry.index * -159648571, 1421693229) && entry.columnCount * -609815401 >> 16 == groupId) {
                Random2.dispatch(entry, 1546441435);
            }
        }

    }

    public static void resetPlayback() {
        InterfaceUtil.clearCaches((byte) 106);
        AssetLoader.buffers = null;
    }

    /**
     * altStore is chosen only in compactLayout and only when both sourceData and altStore are
     * non-null. Every call also recomputes cellSpacing from the chosen theme.
     */
    static ArchiveEntry resolveTheme() {
        ArchiveEntry theme;
        if(compactLayout) {
            if(ArchiveSource2.sourceData != null && null != ConfigHolder.altStore) {
                theme = ConfigHolder.altStore;
            } else {
                theme = DefaultConfig.defaultStore;
            }
        } else {
            theme = DefaultConfig.defaultStore;
        }

        cellSpacing = -2059834923 * theme.offset + theme.length * 1596567479;
        return theme;
    }

    static boolean hasPendingWork() {
        return 1319378955 * entryCount > 0;
    }

    static boolean hasPendingRequests() {
        return 1319378955 * entryCount > 0;
    }

    static boolean hasQueuedRequests() {
        return 1319378955 * entryCount > 0;
    }

    static void renderScene(CanvasRenderer renderer) {
        if(altLayout) {
            DrawHelper.updateScene(renderer, -825982764);
        } else {
            ConstantPool.drawScene(renderer, 634426646);
        }
    }

    /**
     * A null request is ignored. An unsigned request with a non-empty name shares one CacheNode2
     * per size key and name. The node is looked for first in hardCache, then reused from
     * softCache, and otherwise created, and it ends up in hardCache.
     */
    static void submitRequest(PackageEntry request) {
        if(request != null) {
            entries.linkLast(request, (byte) 3);
            // entryCount must move by the same constants that hasPendingWork and queueMessage read
            // it with.
            entryCount -= 701404253;
            Object result = null;
            CacheNode2 node;
            if(!request.signed && !"".equals(request.name)) {
                long key = request.size * -9154569291359923285L;

                for(node = (CacheNode2)hardCache.get(key); node != null && !node.name.equals(request.name); node = (CacheNode2)hardCache.nextEntry((short) -4912)) {
                    ;
                }

                if(node == null) {
                    CacheNode2 cached = (CacheNode2)softCache.get(key);
                    // A soft entry under the same key but with another name is not reused.
                    if(null != cached && !cached.name.equals(request.name)) {
                        cached = null;
                    }

                    if(null == cached) {
                        cached = new CacheNode2(request.name);
                    }

                    hardCache.put(cached, key);
                    counter -= 1697745551;
                    node = cached;
                }
            } else {
                // Signed or unnamed requests always get a fresh group that is never cached.
                node = new CacheNode2(request.name);
                counter -= 1697745551;
            }

            if(node.add(request, (byte) 0)) {
                SceneNode2.refresh(node, -740720399);
            }

        }
    }

    static void renderOverlay(CanvasRenderer renderer) {
        if(altLayout) {
            DrawHelper.updateScene(renderer, -825982764);
        } else {
            ConstantPool.drawScene(renderer, 807275733);
        }
    }

    /**
     * Request data is checked in this order: special op definition, then priority definition, then
     * NPC type, then object definition. The result is null when none applies or a lookup fails.
     */
    static int[] getRequestData(PackageEntry request) {
        int[] data = null;
        if(SceneActor.isSpecialOp(-159648571 * request.index, -1302344888)) {
            data = ((ItemComposition)FileCache.definitionCache.get((int)(request.offset * 4300307488257781311L), 90191224)).requestData;
        } else if(request.priority * 2008174905 != -1) {
            data = ((ItemComposition)FileCache.definitionCache.get(2008174905 * request.priority, -545163892)).requestData;
        } else {
            Wrapper wrapper;
            ActorType type;
            if(ActionPacket.isNpcOp(-159648571 * request.index, 1879238222)) {
                wrapper = (Wrapper)client.npcTable.get((int)(request.offset * 4300307488257781311L));
                if(null != wrapper) {
                    type = ((NpcActor)wrapper.value).definition;
                    if(null != type.linkedTemplate) {
                        type = type.resolveTemplate(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
                    }

                    if(null != type) {
                        data = type.requestData;
                    }
                }
            } else if(ModelTypes.isObjectOp(-159648571 * request.index, -2143370321)) {
                // The object id is the high 32 bits of the decoded offset, masked to 31 bits. A
                // decoded offset of 0x0000002A00000005 gives id 42.
                ArchiveNode node = (ArchiveNode)client.world.getObjectDefinitions(-813982884).get((int)(request.offset * 4300307488257781311L >>> 32 & 2147483647L), -621473481);
                if(node.linkedTemplate != null) {
                    node = node.resolveTemplate(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
                }

                if(null != node) {
                    data = node.requestData;
                }
            }
        }

        return data;
    }

    /**
     * Groups with more than one pending request are parked in softCache so that submitRequest can
     * reuse them. Then all counts and tables are cleared and firstMenuEntry is queued again.
     */
    static void resetAll() {
        for(CacheNode2 node = (CacheNode2)activeList.first(-260013722); node != null; node = (CacheNode2)activeList.next(-1352584758)) {
            if(1904579651 * node.pending > 1) {
                node.pending = 0;
                // The key comes from the head request, so this must run before the requests are
                // cleared.
                softCache.put(node, -9154569291359923285L * ((PackageEntry)((EntryWrapper)node.requests.head).entry).size);
                node.requests.clearAll(35040);
            }
        }

        counter = 0;
        entryCount = 0;
        entries.removeAllNodes((byte) -64);
        hardCache.clear((byte) 1);
        activeList.clearAll(35040);
        ResourceCache2.enqueueRequest(firstMenuEntry, (byte) -128);
    }

    public static void resetFlags() {
        InterfaceUtil.clearCaches((byte) 110);
        AssetLoader.buffers = null;
    }

    /**
     * Same reset as resetAll, except that firstMenuEntry is not queued and altLayout is cleared.
     */
    public static void resetAndUnpause() {
        for(CacheNode2 node = (CacheNode2)activeList.first(-260013722); node != null; node = (CacheNode2)activeList.next(-2014700338)) {
            if(node.pending * 1904579651 > 1) {
                node.pending = 0;
                softCache.put(node, -9154569291359923285L * ((PackageEntry)((EntryWrapper)node.requests.head).entry).size);
                node.requests.clearAll(35040);
            }
        }

        counter = 0;
        entryCount = 0;
        entries.removeAllNodes((byte) -64);
        hardCache.clear((byte) 1);
        activeList.clearAll(35040);
        altLayout = false;
    }
}
