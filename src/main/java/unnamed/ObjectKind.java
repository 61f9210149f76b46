/*
 * Defines a fixed set of kind constants, each holding an id and a set of Mode flags, and hosts
 * static client routines. The routines build the option menu for the point under the mouse, set
 * the camera field of view from script values, queue mouse events and run widget callbacks taken
 * from a script stack. showMenuAt first unprojects the mouse through an inverted matrix to find a
 * terrain tile and add tile options. It then walks the scene's picked entities and adds player,
 * NPC, ground item and location options. It skips actors whose stamp matches client.menuCycle and
 * stamps each actor it adds.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance keeps an id and a set of Mode flags. All the constants are built once during class
 * initialization, and Indexed2 callers reach the id through getIndex or getPriority.
 */
public class ObjectKind implements Indexed2 {
    public static ObjectKind KIND_2;
    public static ObjectKind KIND_1;
    /**
     * Filled only by the three-argument constructor; the two-argument constructor leaves it empty,
     * so hasFlag is false for every mode on such kinds.
     */
    Set flags = new HashSet<>();
    static ObjectKind KIND_12;
    public static ObjectKind KIND_4;
    public static ObjectKind KIND_5;
    static ObjectKind KIND_6;
    static ObjectKind KIND_8;
    static ObjectKind KIND_9;
    /**
     * Kept in the scaled form written by the constructors, so read it through getIndex rather than
     * directly.
     */
    int id;
    static ObjectKind KIND_11;
    public static ObjectKind KIND_10;
    public static ObjectKind KIND_3;
    /**
     * Built in its field initializer, which runs before the static block below because static
     * initializers execute in textual order.
     */
    public static ObjectKind KIND_0 = new ObjectKind("", 0, new Mode[] { Mode.FIRST });

    static {
        KIND_1 = new ObjectKind("", 1, new Mode[] { Mode.SECOND, Mode.FIRST });
        KIND_2 = new ObjectKind("", 2, new Mode[] { Mode.SECOND, Mode.THIRD });
        KIND_3 = new ObjectKind("", 3, new Mode[] { Mode.SECOND });
        // Uses the two-argument constructor, so this kind carries no Mode flags at all.
        KIND_4 = new ObjectKind("", 4);
        KIND_5 = new ObjectKind("", 5, new Mode[] { Mode.SECOND, Mode.FIRST });
        KIND_6 = new ObjectKind("", 6, new Mode[] { Mode.FIRST });
        KIND_8 = new ObjectKind("", 8, new Mode[] { Mode.SECOND, Mode.FIRST });
        KIND_9 = new ObjectKind("", 9, new Mode[] { Mode.SECOND, Mode.THIRD });
        KIND_10 = new ObjectKind("", 10, new Mode[] { Mode.SECOND });
        KIND_11 = new ObjectKind("", 11, new Mode[] { Mode.SECOND });
        KIND_12 = new ObjectKind("", 12, new Mode[] { Mode.SECOND, Mode.FIRST });
        // Must stay after every assignment above, because getOrderedValues reads all twelve
        // constants and would otherwise place null entries in its array.
        getOrderedValues(1927772793);
    }

    /**
     * Returns at once for negative mouse coordinates or when OptionMenu.menu is null. Tile options
     * are added before entity options, and the entity pass runs whenever a scene exists, even if
     * tile picking was skipped.
     */
    static void showMenuAt(final CanvasRenderer renderContext, int mouseX, int mouseY, final byte dummy) {
        if (mouseX < 0 || mouseY < 0 || null == OptionMenu.menu) {
            return;
        }
        // Fetched up front but used only by the ground item branch, to turn local tile coordinates
        // into world coordinates for the pile lookup.
        final RegionBase regionBase = client.world.getRegionBase((byte)79);
        final Matrix matrix = renderContext.getMatrix();
        OverlayRenderer.drawOverlay(renderContext, -1895493401);
        // The product of these two transforms is inverted, and transformPoint below uses that
        // inverse to map clip-space points back into scene coordinates.
        matrix.setFromAffine(OptionMenu.listenerList);
        matrix.multiply(OptionMenu.menu);
        matrix.invertSelf();
        // Mouse position made relative to the menu origin, which is the range the clip-space
        // mapping below expects.
        int viewX = mouseX - 1258826013 * OptionMenu.originX;
        int viewY = mouseY - OptionMenu.originY * -1502084763;
        if (client.world.getScene((byte)0) != null) {
            // Tile picking is skipped only when target mode is active and bit 0x40 of the scaled
            // activeCount is clear. In every other case the terrain is tested.
            if (!client.targetModeActive || 0 != (CallbackPoller.activeCount * 146582973 & 0x40)) {
                // -1 marks "no tile hit", and the check after the raycast relies on both values
                // staying -1 when nothing is hit.
                int tileX = -1;
                int tileY = -1;
                // Unproject the mouse position at the near and far planes to get a pick ray.
                float clipX = viewX * 2.0f / (OptionMenu.anchorX * -252274547) - 1.0f;
                // Maps the view position from 0..anchor onto -1..1. Example: with a scaled anchor
                // of 800 and viewX of 200, clipX = 400 / 800 - 1 = -0.5.
                float clipY = viewY * 2.0f / (OptionMenu.anchorY * 546456957) - 1.0f;
                matrix.transformPoint(clipX, clipY , -1.0f , OptionMenu.matrixBuffer);
                // Dividing by the fourth component turns the homogeneous result into a real point
                // on the near plane. The same buffer is then reused for the far plane, so these
                // reads must come first.
                float nearX = OptionMenu.matrixBuffer[0] / OptionMenu.matrixBuffer[3];
                float nearY = OptionMenu.matrixBuffer[1] / OptionMenu.matrixBuffer[3];
                float nearZ = OptionMenu.matrixBuffer[2] / OptionMenu.matrixBuffer[3];
                matrix.transformPoint(clipX, clipY , 1.0f , OptionMenu.matrixBuffer);
                float farX = OptionMenu.matrixBuffer[0] / OptionMenu.matrixBuffer[3];
                float farY = OptionMenu.matrixBuffer[1] / OptionMenu.matrixBuffer[3];
                float farZ = OptionMenu.matrixBuffer[2] / OptionMenu.matrixBuffer[3];
                // Returns how far along the near-to-far segment the ray meets the terrain, and
                // only a value above zero is treated as a hit.
                float hitFraction = CameraUtil.raycastTerrain(nearX, nearY, nearZ, farX, farY, farZ, 4, (byte)(-61));
                if (hitFraction > 0.0f) {
                    float deltaX = farX - nearX;
                    float deltaZ = farZ - nearZ;
                    // Only x and z are interpolated because tiles are indexed on that plane.
                    // Example: nearX 1000, farX 3000 and fraction 0.25 give hitX = 1000 + 2000 *
                    // 0.25 = 1500.
                    int hitX = (int)(nearX + deltaX * hitFraction);
                    int hitZ = (int)(deltaZ * hitFraction + nearZ);
                    // Shifts by half a tile for each extra size step, then divides by 512.
                    // Example: a size of 1 with hitX 1500 gives 1500 >> 9 = 2; a size of 2 gives
                    // (1500 + 256) >> 9 = 3.
                    tileX = hitX + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1 << 8) >> 9;
                    tileY = hitZ + (ScriptOps4.sceneCache.getYawStep(1390178159) - 1 << 8) >> 9;
                    int plane = ScriptOps4.sceneCache.plane;
                    if (plane < 3 && (client.world.getTileData((byte)14).tileFlags[1][hitX >> 9][hitZ >> 9] & 0x2) != 0x0) {
                        ++plane;
                    }
                }
                if (-1 != tileX && -1 != tileY) {
                    // In target mode with bit 0x40 set, a targeted tile option is added only while
                    // the selected child component can be found; otherwise the pending action is
                    // reset instead.
                    if (client.targetModeActive && (CallbackPoller.activeCount * 146582973 & 0x40) != 0x0) {
                        if (null != FileCache.getChildComponent(SequenceHolder.sequenceCounter * 2046397249, client.selectedChildIndex * 905633763, (byte)2)) {
                            ScriptOps4.sendSystemMessage(client.targetVerb, " " + LanguageTable.arrow + " ", -1601236087 * Utf8Codec.targetCursor,
                                    59, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true,
                                    -1123354401);
                        }
                        else {
                            SpawnGroup.resetPendingAction(-855311150);
                        }
                    }
                    else {
                        // The extra tile option is optional and is added before the walk option,
                        // which is always added when a tile was hit outside that target mode.
                        if (ChatMode2.tileOptionEnabled) {
                            ScriptOps4.sendSystemMessage(
                                    ResourceLookup.tileOption.forLanguage(client.language, 1926156443), "", -1, 60, -1, 0L, tileX,
                                    tileY, true, false, tileX << 32 | tileY, true, -492275494);
                        }
                        ScriptOps4.sendSystemMessage(MenuStrings.walkHere, "", client.walkCursor * -734228533, 23, -1, 0L, tileX, tileY,
                                true, false, tileX << 32 | tileY, true, -1521250098);
                    }
                }
            }
            // Walks every entity picked in the scene, and more than one entity under the point can
            // each contribute options.
            final ItemQueue pickedEntities = client.world.getScene((byte)0).entities;
            final int pointX = mouseX;
            final int pointY = mouseY;
            for (final EventDispatcher rasterizerInstance : (List<EventDispatcher>) pickedEntities.items) {
                // An entity qualifies when it shares the current plane, or anyPlaneInteraction is
                // set, and its containsPoint test passes for the mouse position.
                if ((client.anyPlaneInteraction || ScriptOps4.sceneCache.plane == rasterizerInstance.entity.plane) && rasterizerInstance.containsPoint(renderContext, pointX, pointY, 1704504199)) {
                    // Both offsets are zero, so the tile coordinates passed to options below are
                    // the entity's own.
                    final int offsetX = 0;
                    final int offsetY = 0;
                    int entityTileX;
                    int entityTileY;
                    // Grid entities carry tile coordinates directly. Others derive them from
                    // position x and z divided by 512, so a position.x of 1800 gives tile 3.
                    if (rasterizerInstance.entity instanceof GridEntity) {
                        entityTileX = ((GridEntity)rasterizerInstance.entity).tileX;
                        entityTileY = ((GridEntity)rasterizerInstance.entity).tileY;
                    }
                    else {
                        final Vector3 position = rasterizerInstance.entity.getTransform().position;
                        entityTileX = (int)position.x >> 9;
                        entityTileY = (int)position.z >> 9;
                    }
                    // For a clicked player, other actors standing wholly inside its footprint get
                    // options too, but only when it is aligned to the tile grid.
                    if (rasterizerInstance.entity instanceof PlayerActor) {
                        final PlayerActor player = (PlayerActor)rasterizerInstance.entity;
                        final int playerSize = player.getYawStep(1390178159);
                        final Vector3 playerPosition = player.getTransform().position;
                        // When the player stands exactly on its tile grid, also offer options for entities it covers.
                        if ((0 == (playerSize & 0x1) && ((int)playerPosition.x & 0x1FF) == 0x0 && ((int)playerPosition.z & 0x1FF) == 0x0) || (1 == (playerSize & 0x1) && 256 == ((int)playerPosition.x & 0x1FF) && ((int)playerPosition.z & 0x1FF) == 256)) {
                            // Corner of the player's footprint: position minus 256 per extra size
                            // step. Example: a size of 2 at x 1024 gives 1024 - 256 = 768.
                            final int areaX = (int)playerPosition.x - (player.getYawStep(1390178159) - 1 << 8);
                            final int areaZ = (int)playerPosition.z - (player.getYawStep(1390178159) - 1 << 8);
                            // NPCs already stamped with the current menuCycle, or not visible, are
                            // skipped so they are not offered again in this pass.
                            for (int npcSlot = 0; npcSlot < 887495425 * client.npcCount; ++npcSlot) {
                                final ObjectNode npcNode = (ObjectNode)client.npcTable.get(client.npcIndices[npcSlot]);
                                if (npcNode != null) {
                                    final Npc npc = (Npc)npcNode.value;
                                    if (client.menuCycle != npc.lastMenuStamp * 160833203 && npc.visible) {
                                        final Vector3 npcPosition = npc.getTransform().position;
                                        final int npcX = (int)npcPosition.x - (396126073 * npc.definition.size - 1 << 8);
                                        final int npcZ = (int)npcPosition.z - (396126073 * npc.definition.size - 1 << 8);
                                        // An NPC fits when its corner is not before the area
                                        // corner and its size fits in the tiles left. Example:
                                        // player size 3 at areaX 512 and an NPC of size 1 at 1024
                                        // gives offset 1, and 1 <= 3 - 1, so it fits.
                                        if (npcX >= areaX && 396126073 * npc.definition.size <= player.getYawStep(1390178159) - (npcX - areaX >> 9) && npcZ >= areaZ && 396126073 * npc.definition.size <= player.getYawStep(1390178159) - (npcZ - areaZ >> 9)) {
                                            // The boolean is true when the clicked entity is on a
                                            // different plane from the scene cache, and it is
                                            // passed on to the option builder.
                                            NpcMenuOptions.addNpcOptions(npc, rasterizerInstance.entity.plane != ScriptOps4.sceneCache.plane, 31115455);
                                            npc.lastMenuStamp = -1488732037 * client.menuCycle;
                                        }
                                    }
                                }
                            }
                            // Same containment test for other players, excluding the clicked
                            // player itself, using each player's getYawStep as its size.
                            for (int playerTotal = 399443027 * NpcSyncUtil.activeCount, playerSlot = 0; playerSlot < playerTotal; ++playerSlot) {
                                final int playerIndex = NpcSyncUtil.activeIndices[playerSlot];
                                final PlayerActor other = client.players[playerIndex];
                                if (other != null && client.menuCycle != other.moveCount * 160833203 && other != player && other.visible) {
                                    final Vector3 otherPosition = other.getTransform().position;
                                    final int otherX = (int)otherPosition.x - (other.getYawStep(1390178159) - 1 << 8);
                                    final int otherZ = (int)otherPosition.z - (other.getYawStep(1390178159) - 1 << 8);
                                    if (otherX >= areaX && other.getYawStep(1390178159) <= player.getYawStep(1390178159) - (otherX - areaX >> 9) && otherZ >= areaZ && other.getYawStep(1390178159) <= player.getYawStep(1390178159) - (otherZ - areaZ >> 9)) {
                                        ActorUtil.addPlayerOptions(other, ScriptOps4.sceneCache.plane != rasterizerInstance.entity.plane, (byte)43);
                                        other.moveCount = -1488732037 * client.menuCycle;
                                    }
                                }
                            }
                        }
                        // A player already stamped this cycle is not offered again, and continue
                        // ends all further checks for this entity.
                        if (160833203 * player.moveCount == client.menuCycle) {
                            continue;
                        }
                        ActorUtil.addPlayerOptions(player, rasterizerInstance.entity.plane != ScriptOps4.sceneCache.plane, (byte)101);
                        player.moveCount = -1488732037 * client.menuCycle;
                    }
                    // Mirrors the player branch for a clicked NPC, using its definition size as
                    // the footprint. The branch is skipped entirely when the NPC has no
                    // definition.
                    if (rasterizerInstance.entity instanceof Npc) {
                        final Npc targetNpc = (Npc)rasterizerInstance.entity;
                        if (null != targetNpc.definition) {
                            final Vector3 targetPosition = targetNpc.getTransform().position;
                            if ((0 == (396126073 * targetNpc.definition.size & 0x1) && ((int)targetPosition.x & 0x1FF) == 0x0 && 0 == ((int)targetPosition.z & 0x1FF)) || (1 == (396126073 * targetNpc.definition.size & 0x1) && 256 == ((int)targetPosition.x & 0x1FF) && ((int)targetPosition.z & 0x1FF) == 256)) {
                                final int areaX = (int)targetPosition.x - (396126073 * targetNpc.definition.size - 1 << 8);
                                final int areaZ = (int)targetPosition.z - (396126073 * targetNpc.definition.size - 1 << 8);
                                for (int npcSlot = 0; npcSlot < 887495425 * client.npcCount; ++npcSlot) {
                                    final ObjectNode npcNode = (ObjectNode)client.npcTable.get(client.npcIndices[npcSlot]);
                                    if (null != npcNode) {
                                        final Npc npc = (Npc)npcNode.value;
                                        // Excludes the clicked NPC here because it receives its
                                        // own options after both loops.
                                        if (npc.lastMenuStamp * 160833203 != client.menuCycle && npc != targetNpc && npc.visible) {
                                            final Vector3 npcPosition = npc.getTransform().position;
                                            final int npcX = (int)npcPosition.x - (396126073 * npc.definition.size - 1 << 8);
                                            final int npcZ = (int)npcPosition.z - (396126073 * npc.definition.size - 1 << 8);
                                            if (npcX >= areaX && 396126073 * npc.definition.size <= 396126073 * targetNpc.definition.size - (npcX - areaX >> 9) && npcZ >= areaZ && 396126073 * npc.definition.size <= 396126073 * targetNpc.definition.size - (npcZ - areaZ >> 9)) {
                                                NpcMenuOptions.addNpcOptions(npc, ScriptOps4.sceneCache.plane != rasterizerInstance.entity.plane, -160940154);
                                                npc.lastMenuStamp = -1488732037 * client.menuCycle;
                                            }
                                        }
                                    }
                                }
                                for (int playerTotal = 399443027 * NpcSyncUtil.activeCount, playerSlot = 0; playerSlot < playerTotal; ++playerSlot) {
                                    final int playerIndex = NpcSyncUtil.activeIndices[playerSlot];
                                    final PlayerActor otherPlayer = client.players[playerIndex];
                                    if (otherPlayer != null && client.menuCycle != otherPlayer.moveCount * 160833203 && otherPlayer.visible) {
                                        final Vector3 otherPosition = otherPlayer.getTransform().position;
                                        final int otherX = (int)otherPosition.x - (otherPlayer.getYawStep(1390178159) - 1 << 8);
                                        final int otherZ = (int)otherPosition.z - (otherPlayer.getYawStep(1390178159) - 1 << 8);
                                        if (otherX >= areaX && otherPlayer.getYawStep(1390178159) <= 396126073 * targetNpc.definition.size - (otherX - areaX >> 9) && otherZ >= areaZ && otherPlayer.getYawStep(1390178159) <= 396126073 * targetNpc.definition.size - (otherZ - areaZ >> 9)) {
                                            ActorUtil.addPlayerOptions(otherPlayer, rasterizerInstance.entity.plane != ScriptOps4.sceneCache.plane, (byte)11);
                                            otherPlayer.moveCount = -1488732037 * client.menuCycle;
                                        }
                                    }
                                }
                            }
                            // Skips the clicked NPC if an earlier entity in this pass already
                            // stamped it.
                            if (client.menuCycle == 160833203 * targetNpc.lastMenuStamp) {
                                continue;
                            }
                            NpcMenuOptions.addNpcOptions(targetNpc, rasterizerInstance.entity.plane != ScriptOps4.sceneCache.plane, 2011632803);
                            targetNpc.lastMenuStamp = -1488732037 * client.menuCycle;
                        }
                    }
                    // Ground items are looked up by world tile, so the local entity tile is offset
                    // by the region base first.
                    if (rasterizerInstance.entity instanceof GroundItemEntity) {
                        final int worldX = -494362861 * regionBase.baseX + entityTileX;
                        final int worldY = entityTileY + regionBase.baseY * 1139830351;
                        // Key packs plane, y and x into one int. Example: plane 1, worldY 3,
                        // worldX 5 gives 268435456 + 49152 + 5 = 268484613, and the fields stay
                        // separate only while x and y are below 16384.
                        final GroundItemPile pile = (GroundItemPile)client.locationBuckets.get(rasterizerInstance.entity.plane << 28 | worldY << 14 | worldX);
                        if (pile != null) {
                            int itemIndex = 0;
                            // itemIndex counts each item's position in the pile and is passed as
                            // the option's identifier, so items that share a definition stay
                            // distinguishable.
                            for (GroundItem groundItem = (GroundItem)pile.items.first((byte)17); groundItem != null; groundItem = (GroundItem)pile.items.next(-720578883), ++itemIndex) {
                                final ItemDefinition itemDefinition = (ItemDefinition)ScriptEngine.itemDefinitions.lookup(-766496339 * groundItem.firstValue, 39233161);
                                // A custom colour wins, then the alternate colour, then the
                                // default item colour.
                                int nameColour;
                                if (itemDefinition.hasCustomColour) {
                                    nameColour = itemDefinition.customColour * 1956924787;
                                }
                                else if (itemDefinition.useAlternateColour) {
                                    nameColour = WidgetConfig.colours.alternateItemColour * 2027216905;
                                }
                                else {
                                    nameColour = 1614242785 * WidgetConfig.colours.itemColour;
                                }
                                // A targeted item option needs the same plane and bit 0x1 of the
                                // scaled activeCount. When a target param is selected, items whose
                                // param value equals its level are left out.
                                if (client.targetModeActive && ScriptOps4.sceneCache.plane == rasterizerInstance.entity.plane) {
                                    final UserProfile selectedParam = (UserProfile)((-1205194385 * Widget.targetParamId != -1) ? ConfigCache.paramDefinitions.lookup(-1205194385 * Widget.targetParamId, -269266799) : null);
                                    if ((146582973 * CallbackPoller.activeCount & 0x1) != 0x0 && (null == selectedParam || itemDefinition.getParamValue(Widget.targetParamId * -1205194385, selectedParam.level * 213104173, -538265632) != selectedParam.level * 213104173)) {
                                        ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + LanguageTable.arrow + " " + ColourCode.toColourTag(nameColour, 1618738764) + itemDefinition.name, -1601236087 * Utf8Codec.targetCursor, 17, -1, -766496339 * groundItem.firstValue, offsetX + entityTileX, offsetY + entityTileY, true, false, itemIndex, false, -21487073);
                                    }
                                }
                                if (rasterizerInstance.entity.plane == ScriptOps4.sceneCache.plane) {
                                    final String[] groundActions = itemDefinition.groundActions;
                                    // Actions are walked from last to first. Indices 0 to 4 map to
                                    // types 18 to 22, 5 maps to 1004, and any other index keeps
                                    // type 0.
                                    for (int option = groundActions.length - 1; option >= 0; --option) {
                                        if (groundActions[option] != null) {
                                            int menuType = 0;
                                            int cursor = 1976271529 * client.defaultCursor;
                                            if (option == 0) {
                                                menuType = 18;
                                            }
                                            if (option == 1) {
                                                menuType = 19;
                                            }
                                            if (option == 2) {
                                                menuType = 20;
                                            }
                                            if (3 == option) {
                                                menuType = 21;
                                            }
                                            if (option == 4) {
                                                menuType = 22;
                                            }
                                            if (5 == option) {
                                                menuType = 1004;
                                            }
                                            // A per-action cursor from the item replaces the
                                            // default one unless it is -1.
                                            final int actionCursor = itemDefinition.getActionCursor(option, (byte)(-34));
                                            if (actionCursor != -1) {
                                                cursor = actionCursor;
                                            }
                                            ScriptOps4.sendSystemMessage(groundActions[option], ColourCode.toColourTag(nameColour, 1662157531) + itemDefinition.name, cursor, menuType, -1, -766496339 * groundItem.firstValue, offsetX + entityTileX, offsetY + entityTileY, true, false, itemIndex, false, -1153371113);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (rasterizerInstance.entity instanceof LocationEntity) {
                        final LocationEntity location = (LocationEntity)rasterizerInstance.entity;
                        // When the definition has transforms, getChild resolves it through the var
                        // provider and may yield null, in which case the location adds nothing.
                        ObjectDefinition5 definition = (ObjectDefinition5)client.world.getDefinitions(-813982884).lookup(location.indexOf((byte)42), 1784672216);
                        if (definition.transforms != null) {
                            definition = definition.getChild(ClientSettings.varProvider, ClientSettings.varProvider, -664789892);
                        }
                        if (null == definition) {
                            continue;
                        }
                        if (client.targetModeActive && ScriptOps4.sceneCache.plane == rasterizerInstance.entity.plane) {
                            final UserProfile selectedParam = (UserProfile)((Widget.targetParamId * -1205194385 != -1) ? ConfigCache.paramDefinitions.lookup(-1205194385 * Widget.targetParamId, 1301899435) : null);
                            // Locations use bit 0x4 rather than 0x1, and the same param-level
                            // exclusion as items.
                            if ((146582973 * CallbackPoller.activeCount & 0x4) != 0x0 && (null == selectedParam || definition.getIntParam(Widget.targetParamId * -1205194385, 213104173 * selectedParam.level, (short)21587) != 213104173 * selectedParam.level)) {
                                ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + LanguageTable.arrow + " " + ColourCode.toColourTag(65535, 1674564941) + definition.name, -1601236087 * Utf8Codec.targetCursor, 2, -1, Coord.packLocationKey(location, offsetX + entityTileX, offsetY + entityTileY, 1637840447), offsetX + entityTileX, offsetY + entityTileY, true, false, location.hashCode(), false, -154498724);
                            }
                        }
                        // A location on another plane can still get the targeted option above but
                        // no ordinary actions.
                        if (rasterizerInstance.entity.plane != ScriptOps4.sceneCache.plane) {
                            continue;
                        }
                        final String[] actions = definition.actions;
                        if (actions == null) {
                            continue;
                        }
                        // Indices 0 to 3 map to types 3 to 6, 4 maps to 1001, 5 maps to 1002, and
                        // any other index keeps type 0.
                        for (int option = actions.length - 1; option >= 0; --option) {
                            if (actions[option] != null) {
                                int menuType = 0;
                                int cursor = client.defaultCursor * 1976271529;
                                if (0 == option) {
                                    menuType = 3;
                                }
                                if (1 == option) {
                                    menuType = 4;
                                }
                                if (option == 2) {
                                    menuType = 5;
                                }
                                if (3 == option) {
                                    menuType = 6;
                                }
                                if (4 == option) {
                                    menuType = 1001;
                                }
                                if (option == 5) {
                                    menuType = 1002;
                                }
                                // A per-action cursor from the definition replaces the default one
                                // unless it is -1.
                                final int configCursor = definition.getConfigValue(option, 2113273845);
                                if (-1 != configCursor) {
                                    cursor = configCursor;
                                }
                                ScriptOps4.sendSystemMessage(actions[option], ColourCode.toColourTag(65535, 193221609) + definition.name, cursor, menuType, -1, Coord.packLocationKey(location, offsetX + entityTileX, offsetY + entityTileY, 1973623525), offsetX + entityTileX, offsetY + entityTileY, true, false, location.hashCode(), false, -1176210845);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new array on each call in a fixed order that does not follow the ids. Callers may
     * change the array without affecting the constants.
     */
    public static ObjectKind[] getOrderedValues(final int dummy) {
        return new ObjectKind[] { ObjectKind.KIND_1, ObjectKind.KIND_11, ObjectKind.KIND_12, ObjectKind.KIND_8, ObjectKind.KIND_9, ObjectKind.KIND_0, ObjectKind.KIND_3, ObjectKind.KIND_10, ObjectKind.KIND_4, ObjectKind.KIND_2, ObjectKind.KIND_6, ObjectKind.KIND_5 };
    }

    /**
     * Duplicate modes collapse because they are added to a Set.
     */
    ObjectKind(final String name, final int id, final Mode[] modes) {
        this.id = id * -1207753373;
        for (final Mode mode : modes) {
            this.flags.add(mode);
        }
    }

    /**
     * getIndex and getPriority both return the stored id.
     */
    @Override
    public int getIndex() {
        return -854621109 * this.id;
    }

    /**
     * Membership test on the flag set, which is always false for kinds built without modes.
     */
    public boolean hasFlag(final Mode mode, final int dummy) {
        return this.flags.contains(mode);
    }

    @Override
    public int getPriority() {
        return -854621109 * this.id;
    }

    ObjectKind(final String name, final int id) {
        this.id = id * -1207753373;
    }

    /**
     * Turns a view size and distance into angles as 2 * atan(size / 2 / distance) in radians.
     * Example: a width of 512 and distance of 256 give 2 * atan(1) ≈ 1.5708; a distance of 0 with
     * a positive size gives π.
     */
    static final void popCameraFov(final ClientScriptState script, final int dummy) throws ScriptException {
        // The stack size is adjusted first, and the three values are then read upward from the new
        // base as width, height and distance.
        script.intStackSize -= 603273027;
        final int viewWidth = script.intStack[script.intStackSize * -40654783];
        final int viewHeight = script.intStack[(-40654783 * script.intStackSize) + 1];
        final int distance = script.intStack[(-40654783 * script.intStackSize) + 2];
        final float fovX = (float)(2.0 * Math.atan(viewWidth / 2.0f / distance));
        final float fovY = (float)(2.0 * Math.atan(viewHeight / 2.0f / distance));
        CacheEntry.camera.setFieldOfView(fovX, fovY, (byte)(-24));
    }

    /**
     * Snapshots the frame counter, display size, display offsets and clock time at the moment of
     * enqueueing, so the event keeps the state seen when it occurred.
     */
    public static void queueMouseEvent(final int x, final int y, final int button, final int dummy) {
        EventQueue.enqueue(new QueuedMouseEvent(x, y, button, client.frameCounter * -967933301, 538822909 * Display.mode.width, Display.mode.height * -137229109, Display.mode.getOffsetX(-596745145), Display.mode.getOffsetY(-665737537), WeakIdentityMap.inputClock.now((short)13678)), (byte)107);
    }

    /**
     * Pops one widget id. Its high 16 bits select the sceneItems entry, so 0x00050003 uses entry
     * 5, and the resolved component plus that entry go to the callback.
     */
    static final void runCallbackA(final ClientScriptState script, final int dummy) {
        final int widgetId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        WidgetCallbacks.playCallback(ComponentLoader.findBlock(widgetId, (short)(-904)), PendingMessage.sceneItems[widgetId >> 16], script, 1747909148);
    }

    /**
     * Same popping and lookup as runCallbackA, but the pair is handed to Stats.setSlotValue.
     */
    static final void runCallbackB(final ClientScriptState script, final byte dummy) {
        final int widgetId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        Stats.setSlotValue(ComponentLoader.findBlock(widgetId, (short)(-26892)), PendingMessage.sceneItems[widgetId >> 16], script, 1022149914);
    }

    /**
     * Same popping and lookup again; here the call also passes true and 2 to
     * applyDefinitionFromStack, which receives the script so it can read further arguments.
     */
    static final void runCallbackC(final ClientScriptState script, final byte dummy) {
        final int widgetId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        Vibrato.applyDefinitionFromStack(ComponentLoader.findBlock(widgetId, (short)(-9629)), PendingMessage.sceneItems[widgetId >> 16], true, 2, script, -1483950833);
    }
}
