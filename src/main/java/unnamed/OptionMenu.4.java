package unnamed;
import java.util.List;

/**
 * Builds right-click menu entries for scene entities, ground items, objects and tiles.
 */
public class OptionMenu {
   public static boolean suppressText;

   static int counter;
   static int originX;
   static int originY;
   static int anchorX;
   static int anchorY;
   static EventState menu;
   static float[] matrixBuffer;
   static Transform listenerList;

   static void addMenuOptions(ArchiveDiskAction base, int sceneX, int sceneY) {
      if (client.targetModeActive) {
         // The profile is null when no target param is set (id -1). In that case the param test
         // below is skipped.
         UserProfile profile = (UserProfile)(-1 != Widget.targetParamId * -1205194385 ? Config.paramDefinitions.get(Widget.targetParamId * -1205194385, -2055254051) : null);
         // Targeting needs the entity to be targetable and flag bit 32 set. When a param is
         // configured, the entity's value for that param must also differ from the param's
         // default.
         if (client.getComponentSettings(base).canBeTargeted((byte) -31) && 0 != (CacheFlushTask.poolIndex * 146582973 & 32) && (null == profile || base.getParam(Widget.targetParamId * -1205194385, 213104173 * profile.defaultValue, -1271798507) != 213104173 * profile.defaultValue)) {
            ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + MenuText.separator + " " + base.name, -1601236087 * Utf8Codec.position, 58, base.slot * 1405041399, 0L, base.posX * 741091239, base.posY * -612115075, true, false, base.posX * 741091239 << 32 | base.posY * -612115075, false, -735709456);
         }
      }

      int index;
      String text;
      // Options 9 down to 5 are added first, then the special option, then options 4 down to 0.
      // The slot passed is index + 1, so it is one-based.
      for(index = 9; index >= 5; --index) {
         text = EntityLocation.getOptionText(base, index, -2121853594);
         if (null != text) {
            ScriptOps4.sendSystemMessage(text, base.name, SpawnTable.getParamIndex(base, index, (byte)1), 1007, base.slot * 1405041399, index + 1, base.posX * 741091239, base.posY * -612115075, true, false, base.posX * 741091239 << 32 | base.posY * -612115075, false, -1747041167);
         }
      }

      text = RenderState.getSpecialOption(base, (byte)8);
      if (text != null) {
         ScriptOps4.sendSystemMessage(text, base.name, -931871925 * base.nameColour, 25, 1405041399 * base.slot, 0L, base.posX * 741091239, -612115075 * base.posY, true, false, 741091239 * base.posX << 32 | base.posY * -612115075, false, -982635623);
      }

      for(index = 4; index >= 0; --index) {
         text = EntityLocation.getOptionText(base, index, -2129886642);
         if (null != text) {
            ScriptOps4.sendSystemMessage(text, base.name, SpawnTable.getParamIndex(base, index, (byte)1), 57, base.slot * 1405041399, 1 + index, base.posX * 741091239, -612115075 * base.posY, true, false, 741091239 * base.posX << 32 | -612115075 * base.posY, false, -1863989996);
         }
      }

      // The custom option replaces the localized default. Exactly one of them is added when the
      // flags allow.
      if (client.getComponentSettings(base).showsOption(-1748427162)) {
         if (null != base.customOption) {
            ScriptOps4.sendSystemMessage(base.customOption, "", -1, 30, base.slot * 1405041399, 0L, 741091239 * base.posX, -612115075 * base.posY, true, false, 741091239 * base.posX << 32 | -612115075 * base.posY, false, -933480356);
         } else {
            ScriptOps4.sendSystemMessage(ConfigKeys.defaultOption.forLocale(client.language, 673573290), "", -1, 30, 1405041399 * base.slot, 0L, 741091239 * base.posX, base.posY * -612115075, true, false, base.posX * 741091239 << 32 | -612115075 * base.posY, false, -1722634543);
         }
      }

   }

   public static String getOptionText(PackageEntry base) {
      // Returns an empty string when text is suppressed or the entry is null, and never returns
      // null.
      if (!suppressText && base != null) {
         return base.name;
      } else {
         return "";
      }
   }

   /**
    * The flag passed on marks an actor on a different level from the local player. NPCs without a
    * definition add nothing.
    */
   static void refreshEntityPlane(SceneActor base) {
      if (base instanceof NpcActor) {
         NpcActor subtype = (NpcActor)base;
         if (null != subtype.definition) {
            ChatLineEntry.addChatMessage(subtype, subtype.level != ((PlayerActor)ScriptOps4.sceneCache).level, 1219741298);
         }
      } else if (base instanceof PlayerActor) {
         PlayerActor subtype1 = (PlayerActor)base;
         NodeTable.buildChatMessage(subtype1, ((PlayerActor)ScriptOps4.sceneCache).level != subtype1.level, (byte)22);
      }

   }

   /**
    * Does the same as refreshEntityPlane.
    */
   static void refreshEntityLevel(SceneActor base) {
      if (base instanceof NpcActor) {
         NpcActor subtype = (NpcActor)base;
         if (null != subtype.definition) {
            ChatLineEntry.addChatMessage(subtype, subtype.level != ((PlayerActor)ScriptOps4.sceneCache).level, 895211439);
         }
      } else if (base instanceof PlayerActor) {
         PlayerActor subtype1 = (PlayerActor)base;
         NodeTable.buildChatMessage(subtype1, ((PlayerActor)ScriptOps4.sceneCache).level != subtype1.level, (byte)37);
      }

   }

   static void handleWorldClick(CanvasRenderer obj, int x, int y) {
      // Negative coordinates or a null menu produce no options at all.
      if (x >= 0 && y >= 0 && menu != null) {
         SceneCoord info = client.world.getBaseCoords((byte) 12);
         EventState state = obj.getProjection();
         // The projection is combined with listenerList and then menu, and then inverted. The
         // order of the multiply matters, and unproject needs the inverse.
         ModelCache3.applyBounds(obj, -1237981056);
         state.applyTransform(listenerList);
         state.multiply(menu);
         state.invert();
         int localX = x - 1258826013 * originX;
         int localY = y - originY * -1502084763;
         // Without a scene, neither tile nor entity options are built.
         if (client.world.getScene((byte) 0) != null) {
            // Tile options are built outside target mode, or in target mode only when flag bit 64
            // allows targeting tiles.
            if (!client.targetModeActive || 0 != (CacheFlushTask.poolIndex * 146582973 & 64)) {
               int tileX = -1;
               int tileZ = -1;
               // Unproject the click at the near and far planes and trace the ray into the scene
               float x0 = (float)localX * 2.0F / (float)(anchorX * -252274547) - 1.0F;
               float y1 = (float)localY * 2.0F / (float)(546456957 * anchorY) - 1.0F;
               // The point is unprojected at depth -1 and again at depth 1. Each result is divided
               // by its fourth component to give the two ends of the pick ray.
               state.unproject(x0, y1, -1.0F, matrixBuffer);
               float x1 = matrixBuffer[0] / matrixBuffer[3];
               float y0 = matrixBuffer[1] / matrixBuffer[3];
               float z0 = matrixBuffer[2] / matrixBuffer[3];
               state.unproject(x0, y1, 1.0F, matrixBuffer);
               float x2 = matrixBuffer[0] / matrixBuffer[3];
               float y2 = matrixBuffer[1] / matrixBuffer[3];
               float z1 = matrixBuffer[2] / matrixBuffer[3];
               // Only a positive t counts as a hit. Otherwise tileX and tileZ stay -1 and no tile
               // options are offered.
               float t = AudioOptions.traceRay(x1, y0, z0, x2, y2, z1, 4, (byte)-37);
               if (t > 0.0F) {
                  float dx = x2 - x1;
                  float dz = z1 - z0;
                  // This is the hit point along the ray in x and z. Height is not needed to pick a
                  // tile.
                  int x3 = (int)(x1 + dx * t);
                  int z3 = (int)(dz * t + z0);
                  // The addition binds tighter than the shift, so this is (x3 + (size - 1) * 256)
                  // >> 9, with 512 units per tile. For a size 2 local entity at x3 = 1000, that is
                  // 1256 >> 9 = tile 2. For size 1 it reduces to x3 >> 9.
                  tileX = x3 + (ScriptOps4.sceneCache.getSize(1390178159) - 1 << 8) >> 9;
                  tileZ = z3 + (ScriptOps4.sceneCache.getSize(1390178159) - 1 << 8) >> 9;
                  int level = ((PlayerActor)ScriptOps4.sceneCache).level;
                  if (level < 3 && (client.world.getTileData((byte) 40).flags[1][x3 >> 9][z3 >> 9] & 2) != 0) {
                     ++level;
                  }
               }

               if (-1 != tileX && -1 != tileZ) {
                  if (client.targetModeActive && (CacheFlushTask.poolIndex * 146582973 & 64) != 0) {
                     // If the selected interface child is gone, the pending action is reset
                     // instead of offering a target option.
                     if (null != FileCache.getChildComponent(AppearanceTable.selectedInterface * 2046397249, client.selectedSlot * 905633763, (byte) 2)) {
                        ScriptOps4.sendSystemMessage(client.targetVerb, " " + MenuText.separator + " ", -1601236087 * Utf8Codec.position, 59, -1, 0L, tileX, tileZ, true, false, tileX << 32 | tileZ, true, -1002745717);
                     } else {
                        SpawnGroup.resetPendingAction(-1060531202);
                     }
                  } else {
                     if (Utf8Codec.decodingActive) {
                        ScriptOps4.sendSystemMessage(ConfigKeys.extraTileOption.forLocale(client.language, 821041518), "", -1, 60, -1, 0L, tileX, tileZ, true, false, tileX << 32 | tileZ, true, -1900327189);
                     }

                     ScriptOps4.sendSystemMessage(ViewConfig.walkOption, "", client.walkCursor * -734228533, 23, -1, 0L, tileX, tileZ, true, false, tileX << 32 | tileZ, true, -140166848);
                  }
               }
            }

            PriorityQueue list = client.world.getScene((byte) 0).entityList;
            int sceneX = x;
            int sceneY = y;

            for (EventDispatcher event : (List<EventDispatcher>) list.elements) {
               // The expression is read as (not showAllLevels and on another level) or missed hit
               // test. Either case skips the entry.
               if (!client.showAllLevels && ((PlayerActor)ScriptOps4.sceneCache).level != ((BaseWalker)event.target).level || !event.hitTest(obj, sceneX, sceneY, 1704504199)) {
                  continue;
               }

               int worldX = 0;
               int worldZ = 0;
               if (event.target instanceof BoundedTarget) {
                  worldX = ((BoundedTarget)event.target).tileX;
                  worldZ = ((BoundedTarget)event.target).tileY;
               } else {
                  Vector3 target = event.target.getPlacement().position;
                  // This converts fine units to tiles at 512 per tile. For example, 1300 >> 9 = 2.
                  worldX = (int)target.x >> 9;
                  worldZ = (int)target.z >> 9;
               }

               if (event.target instanceof PlayerActor) {
                  PlayerActor player = (PlayerActor)event.target;
                  int size = player.getSize(1390178159);
                  Vector3 worldPos = player.getPlacement().position;
                  // Only entities aligned to the tile grid gather the actors standing under them
                  if (0 == (size & 1) && ((int)worldPos.x & 511) == 0 && ((int)worldPos.z & 511) == 0 || 1 == (size & 1) && 256 == ((int)worldPos.x & 511) && ((int)worldPos.z & 511) == 256) {
                     // Subtracting (size - 1) * 256 gives the centre of the footprint's south-west
                     // tile. For size 3 at 1280 that is 768, and for size 2 at 1024 it is also
                     // 768.
                     int width = (int)worldPos.x - (player.getSize(1390178159) - 1 << 8);
                     int height = (int)worldPos.z - (player.getSize(1390178159) - 1 << 8);

                     for(int slot = 0; slot < 887495425 * client.npcCount; ++slot) {
                        int index = client.npcIndices[slot];
                        // Empty NPC slots are skipped.
                        Wrapper ref = (Wrapper)client.npcTable.get(index);
                        if (ref != null) {
                           NpcActor other = (NpcActor)ref.value;
                           if (client.menuCycle != other.lastMenuCycle * 160833203 && other.visible) {
                              Vector3 otherWorldPos = other.getPlacement().position;
                              int wx = (int)otherWorldPos.x - (396126073 * other.definition.size - 1 << 8);
                              int wy = (int)otherWorldPos.z - (other.definition.size * 396126073 - 1 << 8);
                              // The other actor fits when its south-west tile centre is not before
                              // ours and its size does not exceed our size less the tile offset.
                              // With our size 3 at width 768 and another size 1 at 1280, the
                              // offset is 512 >> 9 = 1, and 1 <= 3 - 1, so it is added.
                              if (wx >= width && other.definition.size * 396126073 <= player.getSize(1390178159) - (wx - width >> 9) && wy >= height && other.definition.size * 396126073 <= player.getSize(1390178159) - (wy - height >> 9)) {
                                 ChatLineEntry.addChatMessage(other, ((BaseWalker)event.target).level != ((PlayerActor)ScriptOps4.sceneCache).level, 697023676);
                                 // Marking the actor with this menu cycle keeps it from being
                                 // added again. This covers being hit by its own entry later in
                                 // the list, or being inside two larger footprints.
                                 other.lastMenuCycle = -1488732037 * client.menuCycle;
                              }
                           }
                        }
                     }

                     int count = 399443027 * NpcSyncUtil.playerCount;
                     int[] localIndices = NpcSyncUtil.playerIndices;

                     for(int index = 0; index < count; ++index) {
                        PlayerActor subtype = client.players[localIndices[index]];
                        // The gathering actor itself is excluded here. It is added once below,
                        // after the gather.
                        if (subtype != null && client.menuCycle != subtype.lastMenuCycle * 160833203 && subtype != player && subtype.visible) {
                           Vector3 otherWorldPos = subtype.getPlacement().position;
                           int wx = (int)otherWorldPos.x - (subtype.getSize(1390178159) - 1 << 8);
                           int wy = (int)otherWorldPos.z - (subtype.getSize(1390178159) - 1 << 8);
                           if (wx >= width && subtype.getSize(1390178159) <= player.getSize(1390178159) - (wx - width >> 9) && wy >= height && subtype.getSize(1390178159) <= player.getSize(1390178159) - (wy - height >> 9)) {
                              NodeTable.buildChatMessage(subtype, ((PlayerActor)ScriptOps4.sceneCache).level != ((BaseWalker)event.target).level, (byte)120);
                              subtype.lastMenuCycle = -1488732037 * client.menuCycle;
                           }
                        }
                     }
                  }

                  // The player may already have been added this cycle, either gathered under a
                  // larger actor or by an earlier entry. In that case it is not listed twice.
                  if (160833203 * player.lastMenuCycle == client.menuCycle) {
                     continue;
                  }

                  NodeTable.buildChatMessage(player, ((BaseWalker)event.target).level != ((PlayerActor)ScriptOps4.sceneCache).level, (byte)7);
                  player.lastMenuCycle = -1488732037 * client.menuCycle;
               }

               if (event.target instanceof NpcActor) {
                  NpcActor npc = (NpcActor)event.target;
                  if (null != npc.definition) {
                     Vector3 worldPos = npc.getPlacement().position;
                     if (0 == (396126073 * npc.definition.size & 1) && ((int)worldPos.x & 511) == 0 && 0 == ((int)worldPos.z & 511) || 1 == (396126073 * npc.definition.size & 1) && 256 == ((int)worldPos.x & 511) && ((int)worldPos.z & 511) == 256) {
                        int width = (int)worldPos.x - (396126073 * npc.definition.size - 1 << 8);
                        int height = (int)worldPos.z - (npc.definition.size * 396126073 - 1 << 8);

                        for(int slot = 0; slot < client.npcCount * 887495425; ++slot) {
                           int index = client.npcIndices[slot];
                           Wrapper ref = (Wrapper)client.npcTable.get(index);
                           if (null != ref) {
                              NpcActor other = (NpcActor)ref.value;
                              // The same exclusion applies to the gathering NPC. The player loop
                              // below needs no such check because a player is never the NPC.
                              if (other.lastMenuCycle * 160833203 != client.menuCycle && other != npc && other.visible) {
                                 Vector3 otherWorldPos = other.getPlacement().position;
                                 int wx = (int)otherWorldPos.x - (396126073 * other.definition.size - 1 << 8);
                                 int wy = (int)otherWorldPos.z - (396126073 * other.definition.size - 1 << 8);
                                 if (wx >= width && other.definition.size * 396126073 <= 396126073 * npc.definition.size - (wx - width >> 9) && wy >= height && 396126073 * other.definition.size <= npc.definition.size * 396126073 - (wy - height >> 9)) {
                                    ChatLineEntry.addChatMessage(other, ((PlayerActor)ScriptOps4.sceneCache).level != ((BaseWalker)event.target).level, 419826914);
                                    other.lastMenuCycle = client.menuCycle * -1488732037;
                                 }
                              }
                           }
                        }

                        int count = NpcSyncUtil.playerCount * 399443027;
                        int[] localIndices = NpcSyncUtil.playerIndices;

                        for(int index = 0; index < count; ++index) {
                           PlayerActor subtype = client.players[localIndices[index]];
                           if (subtype != null && client.menuCycle != subtype.lastMenuCycle * 160833203 && subtype.visible) {
                              Vector3 otherWorldPos = subtype.getPlacement().position;
                              int wx = (int)otherWorldPos.x - (subtype.getSize(1390178159) - 1 << 8);
                              int wy = (int)otherWorldPos.z - (subtype.getSize(1390178159) - 1 << 8);
                              if (wx >= width && subtype.getSize(1390178159) <= npc.definition.size * 396126073 - (wx - width >> 9) && wy >= height && subtype.getSize(1390178159) <= npc.definition.size * 396126073 - (wy - height >> 9)) {
                                 NodeTable.buildChatMessage(subtype, ((BaseWalker)event.target).level != ((PlayerActor)ScriptOps4.sceneCache).level, (byte)6);
                                 subtype.lastMenuCycle = -1488732037 * client.menuCycle;
                              }
                           }
                        }
                     }

                     if (client.menuCycle == 160833203 * npc.lastMenuCycle) {
                        continue;
                     }

                     ChatLineEntry.addChatMessage(npc, ((BaseWalker)event.target).level != ((PlayerActor)ScriptOps4.sceneCache).level, 87819888);
                     npc.lastMenuCycle = -1488732037 * client.menuCycle;
                  }
               }

               if (event.target instanceof SceneObject) {
                  // The tile from the entity is local, and adding the base coordinates gives the
                  // absolute tile used in the ground item key.
                  int absX = -494362861 * info.x + worldX;
                  int absZ = worldZ + info.z * 1139830351;
                  // The key packs level into bits 28 and up, z into bits 14 to 27 and x into bits
                  // 0 to 13, so absX and absZ must stay below 16384. For example, level 1, z 3200,
                  // x 3200 gives 268435456 + 52428800 + 3200 = 320867456.
                  LocationBucket tile = (LocationBucket)client.groundItems.get(((BaseWalker)event.target).level << 28 | absZ << 14 | absX);
                  if (tile != null) {
                     int opN = 0;

                     // opN counts items in the stack and is passed as the identifier, so each item
                     // on the same tile gets a distinct entry.
                     for(GroundLinkExt node = (GroundLinkExt)tile.items.first((byte) 90); node != null; ++opN) {
                        ItemComposition entityLocation = (ItemComposition)FileCache.lookup.get(-766496339 * node.itemId, -111724225);
                        int colour;
                        // A custom colour wins over highlighting, and highlighting wins over the
                        // palette default.
                        if (entityLocation.hasCustomColour) {
                           colour = entityLocation.customColour * 1956924787;
                        } else if (entityLocation.highlighted) {
                           colour = Settings2.palette.highlightColour * 2027216905;
                        } else {
                           colour = Settings2.palette.defaultColour * 1614242785;
                        }

                        if (client.targetModeActive && ((PlayerActor)ScriptOps4.sceneCache).level == ((BaseWalker)event.target).level) {
                           UserProfile profile = (UserProfile)(-1 != Widget.targetParamId * -1205194385 ? Config.paramDefinitions.get(Widget.targetParamId * -1205194385, -797847260) : null);
                           if ((146582973 * CacheFlushTask.poolIndex & 1) != 0 && (profile == null || entityLocation.getParam(Widget.targetParamId * -1205194385, profile.defaultValue * 213104173, 837441066) != profile.defaultValue * 213104173)) {
                              ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + MenuText.separator + " " + ColourCode.tag(colour, 1459679312) + entityLocation.name, -1601236087 * Utf8Codec.position, 17, -1, node.itemId * -766496339, worldX, worldZ, true, false, opN, false, -73345962);
                           }
                        }

                        if (((BaseWalker)event.target).level == ((PlayerActor)ScriptOps4.sceneCache).level) {
                           String[] options = entityLocation.groundOptions;

                           // Option slots 0 to 4 map to 18 to 22, and slot 5 maps to 1004. Any
                           // later slot is sent with 0.
                           for(int actionBase = options.length - 1; actionBase >= 0; --actionBase) {
                              if (options[actionBase] != null) {
                                 int opBase = 0;
                                 int index = 1976271529 * client.defaultCursor;
                                 if (actionBase == 0) {
                                    opBase = 18;
                                 }

                                 if (actionBase == 1) {
                                    opBase = 19;
                                 }

                                 if (actionBase == 2) {
                                    opBase = 20;
                                 }

                                 if (3 == actionBase) {
                                    opBase = 21;
                                 }

                                 if (actionBase == 4) {
                                    opBase = 22;
                                 }

                                 if (5 == actionBase) {
                                    opBase = 1004;
                                 }

                                 // A colour of -1 means the option has none of its own, so the
                                 // client default is used.
                                 index = entityLocation.getOptionColour(actionBase, (byte) -18);
                                 if (index == -1) {
                                    index = 1976271529 * client.defaultCursor;
                                 }

                                 ScriptOps4.sendSystemMessage(options[actionBase], ColourCode.tag(colour, -308694476) + entityLocation.name, index, opBase, -1, -766496339 * node.itemId, worldX, worldZ, true, false, opN, false, -145927697);
                              }
                           }
                        }

                        node = (GroundLinkExt)tile.items.next(-432692691);
                     }
                  }
               }

               if (event.target instanceof MapSquare) {
                  MapSquare item = (MapSquare)event.target;
                  ItemComposite variant = (ItemComposite)client.world.getItemDefinitions(-813982884).get(item.getId((byte) -13), -1319329191);
                  if (variant.variants != null) {
                     // Resolving a variant can yield null. That object is then skipped entirely.
                     variant = variant.resolveVariant(VarProvider.instance, VarProvider.instance, -664789892);
                  }

                  if (null == variant) {
                     continue;
                  }

                  if (client.targetModeActive && ((PlayerActor)ScriptOps4.sceneCache).level == ((BaseWalker)event.target).level) {
                     UserProfile profile = (UserProfile)(-1 != Widget.targetParamId * -1205194385 ? Config.paramDefinitions.get(Widget.targetParamId * -1205194385, -288920495) : null);
                     if ((CacheFlushTask.poolIndex * 146582973 & 4) != 0 && (profile == null || variant.getParam(Widget.targetParamId * -1205194385, 213104173 * profile.defaultValue, (short)9683) != 213104173 * profile.defaultValue)) {
                        ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + MenuText.separator + " " + ColourCode.tag(65535, 2035842197) + variant.name, Utf8Codec.position * -1601236087, 2, -1, Coord.packLocationKey(item, worldX, worldZ, -1768668501), worldX, worldZ, true, false, item.hashCode(), false, -917275267);
                     }
                  }

                  if (((BaseWalker)event.target).level == ((PlayerActor)ScriptOps4.sceneCache).level) {
                     String[] options = variant.options;
                     if (options != null) {
                        // Option slots 0 to 3 map to 3 to 6, slot 4 maps to 1001 and slot 5 maps
                        // to 1002. Any later slot is sent with 0.
                        for(int actionBase = options.length - 1; actionBase >= 0; --actionBase) {
                           if (options[actionBase] != null) {
                              int opBase = 0;
                              int index = client.defaultCursor * 1976271529;
                              if (0 == actionBase) {
                                 opBase = 3;
                              }

                              if (1 == actionBase) {
                                 opBase = 4;
                              }

                              if (actionBase == 2) {
                                 opBase = 5;
                              }

                              if (3 == actionBase) {
                                 opBase = 6;
                              }

                              if (4 == actionBase) {
                                 opBase = 1001;
                              }

                              if (actionBase == 5) {
                                 opBase = 1002;
                              }

                              index = variant.getOptionColour(actionBase, -1446232266);
                              if (index == -1) {
                                 index = 1976271529 * client.defaultCursor;
                              }

                              ScriptOps4.sendSystemMessage(options[actionBase], ColourCode.tag(65535, -189254116) + variant.name, index, opBase, -1, Coord.packLocationKey(item, worldX, worldZ, -291589275), worldX, worldZ, true, false, item.hashCode(), false, -1882513714);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
