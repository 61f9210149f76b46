package unnamed;

/**
 * Builds right-click menu entries for players and dispatches the chosen menu entry as an action.
 */
public class OptionMenu {

   public static int entryCount;
   static NodeList2 entries;
   static int counter;

   /**
    * Adds a player's menu entries. When tooltipOnly is set, only one hover label is added and no
    * action entries are inserted.
    */
   static void addEntityLabel(PlayerActor player, boolean tooltipOnly) {
      // Stops adding entries once the menu holds 405, so a crowded tile cannot grow the menu
      // further.
      if(entryCount * 1319378955 >= 405) {
         return;
      }
      // The local player gets no name entry or options. The only entry is a spell-on-self entry
      // (opcode 16), and only when bit 16 of the target flags allows it.
      if(player == Game.localPlayer) {
         if(client.isSpellSelected && ((CacheFlushTask.poolIndex * 146582973 & 16) != 0)) {
            Game.insertMenuEntry(client.selectedSpellAction, client.selectedSpellName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(16777215, 254280331) + ConfigKeys.selfTargetText.getText(client.language, 2062332036), CameraState.position * -1601236087, 16, -1, 0L, 0, 0, true, false, -1633046203 * player.index, false, -1307292495);
         }
         return;
      }
      String label;
      // A skillLevel of 0 means a combat-level label, -1 means a bare name, and any other value is
      // shown as a skill level.
      if(0 == player.skillLevel * -563799389) {
         boolean inRange = true;
         // The level-range check runs only when both players have a range. A range of -1 on either
         // side leaves inRange true.
         if(Game.localPlayer.combatRange * -760211483 != -1 && -760211483 * player.combatRange != -1) {
            // The smaller of the two ranges is used. For example, ranges 15 and 10 with levels 60
            // and 70 give a difference of 10, which is not above 10, so the player is still in
            // range.
            int range = Game.localPlayer.combatRange * -760211483 < player.combatRange * -760211483?-760211483 * Game.localPlayer.combatRange:player.combatRange * -760211483;
            int levelDifference = -277137931 * Game.localPlayer.combatLevel - -277137931 * player.combatLevel;
            if(levelDifference < 0) {
               levelDifference = -levelDifference;
            }
            if(levelDifference > range) {
               inRange = false;
            }
         }
         String levelText = client.gameMode == CacheSource.alternate?ConfigKeys.alternateLevelText.getText(client.language, 1884721923):ConfigKeys.levelText.getText(client.language, 1974757215);
         // When combatLevel is below totalCombatLevel the label shows the gap. For example, combat
         // 90 and total 95 read as "90+5".
         if(player.combatLevel * -277137931 >= player.totalCombatLevel * -1716203719) {
            label = player.getDisplayName(true, 523539857) + (inRange?ComponentList.getDeltaColorTag(player.combatLevel * -277137931, Game.localPlayer.combatLevel * -277137931, 1073808330):ColourCode.toColourTag(16777215, 1903537916)) + ScriptUtil.labelOpen + levelText + -277137931 * player.combatLevel + ScriptUtil.labelClose;
         } else {
            label = player.getDisplayName(true, 510774893) + (inRange?ComponentList.getDeltaColorTag(player.combatLevel * -277137931, -277137931 * Game.localPlayer.combatLevel, -2126474342):ColourCode.toColourTag(16777215, 1451853011)) + ScriptUtil.labelOpen + levelText + player.combatLevel * -277137931 + "+" + (player.totalCombatLevel * -1716203719 - player.combatLevel * -277137931) + ScriptUtil.labelClose;
         }
      } else if(-563799389 * player.skillLevel == -1) {
         label = player.getDisplayName(true, 1843525359);
      } else {
         label = player.getDisplayName(true, 655558785) + ScriptUtil.labelOpen + ConfigKeys.skillText.getText(client.language, 711252272) + player.skillLevel * -563799389 + ScriptUtil.labelClose;
      }
      boolean hideLabel = false;
      // A transform to an NPC type marked as a disguise replaces the whole label with that NPC's
      // name and level. hideLabel then changes the option colour, suppresses the tooltip and
      // leaves the walk entry's target text unchanged.
      if(player.appearance != null && 439660771 * player.appearance.npcTransformId != -1) {
         ActorType npcType = (ActorType)ModelLoader2.npcTypes.get(player.appearance.npcTransformId * 439660771, -907475349);
         if(npcType.isDisguise) {
            hideLabel = true;
            label = ((ActorType)ModelLoader2.npcTypes.get(439660771 * player.appearance.npcTransformId, 1632999269)).name;
            // An NPC combat level of 0 means no level suffix is added.
            if(2118497893 * npcType.combatLevel != 0) {
               String npcLevelText = CacheSource.alternate == client.gameMode?ConfigKeys.alternateLevelText.getText(client.language, 1242631479):ConfigKeys.levelText.getText(client.language, 907949748);
               label = label + ComponentList.getDeltaColorTag(2118497893 * npcType.combatLevel, Game.localPlayer.combatLevel * -277137931, -62606397) + ScriptUtil.labelOpen + npcLevelText + 2118497893 * npcType.combatLevel + ScriptUtil.labelClose;
            }
         }
      }
      if(client.isSpellSelected && !tooltipOnly) {
         // Spell-on-player entries (opcode 15) need bit 8 of the target flags. Self-targeting uses
         // bit 16 instead.
         if(((CacheFlushTask.poolIndex * 146582973 & 8) != 0)) {
            Game.insertMenuEntry(client.selectedSpellAction, client.selectedSpellName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(16777215, 1933569437) + label, CameraState.position * -1601236087, 15, -1, player.index * -1633046203, 0, 0, true, false, player.index * -1633046203, false, -1341736276);
         }
      }
      if(!tooltipOnly) {
         // Only option slots 0 to 7 are read, so playerOptions and its parallel arrays must hold
         // at least 8 entries. Slots are inserted from the highest index down.
         for(int option = 7; option >= 0; --option) {
            if(client.playerOptions[option] != null) {
               // An offset of 2000 marks the option as deprioritised
               short priorityOffset = 0;
               // The attack-specific priority rules apply only in the standard game mode. In other
               // modes, attack falls through to the per-option deprioritised flag like any other
               // option.
               if(CacheSource.standard == client.gameMode && client.playerOptions[option].equalsIgnoreCase(ConfigKeys.attackText.getText(client.language, 708786324))) {
                  if(client.deprioritizeHigherLevels && -277137931 * player.combatLevel > -277137931 * Game.localPlayer.combatLevel) {
                     priorityOffset = 2000;
                  }
                  // Team membership overrides the level rule. The same team always deprioritises
                  // the attack option, and a different team always restores it, even against a
                  // higher-level player.
                  if(Game.localPlayer.team * 548889835 != 0 && 548889835 * player.team != 0) {
                     if(player.team * 548889835 == 548889835 * Game.localPlayer.team) {
                        priorityOffset = 2000;
                     } else {
                        priorityOffset = 0;
                     }
                  } else if(player.isFriend) {
                     priorityOffset = 2000;
                  }
               } else if(client.playerOptionsDeprioritized[option]) {
                  priorityOffset = 2000;
               }
               // The offset is folded into the entry type. processMenuAction subtracts 2000 again,
               // so 44 stored as 2044 still acts as player option 1.
               short entryType = (short)(client.playerOptionTypes[option] + priorityOffset);
               int cursor;
               // A cursor of -1 means the slot has no cursor of its own, and the client default is
               // used.
               if(client.playerOptionCursors[option] != -1) {
                  cursor = client.playerOptionCursors[option];
               } else {
                  cursor = 1976271529 * client.defaultCursor;
               }
               int colour = hideLabel ? 16776960 : 16777215;
               Game.insertMenuEntry(client.playerOptions[option], ColourCode.toColourTag(colour, 6269891) + label, cursor, entryType, -1, player.index * -1633046203, 0, 0, true, false, player.index * -1633046203, false, -58420704);
            }
         }
      } else if (!hideLabel) {
          // The tooltip-only entry has an empty action, a type and cursor of -1, and is flagged
          // differently from action entries. A disguised player gets no tooltip at all.
          Game.insertMenuEntry(ColourCode.toColourTag(13421772, 552315127) + label, "", -1, -1, 0, 0L, 0, 0, false, true, -1633046203 * player.index, false, -88293312);
      }
      if(!tooltipOnly && !hideLabel) {
         // Gives the first walk entry (opcode 23) already in the menu this player's label as its
         // target text. Later walk entries are left as they are.
         for(PackageEntry entry = (PackageEntry)entries.takeNextNode((short) 19774); null != entry; entry = (PackageEntry)entries.pollCursor((byte) -101)) {
            if(23 == -159648571 * entry.opcode) {
               entry.targetText = ColourCode.toColourTag(16777215, 1922928572) + label;
               break;
            }
         }
      }
   }

   /**
    * True for the ten player option opcodes 44 to 53 and for spell-on-player (15). These are the
    * opcodes processMenuAction resolves through client.players.
    */
   static boolean isSecondaryMenuOpcode(int opcode) {
      return 44 == opcode || opcode == 45 || opcode == 46 || 47 == opcode || 48 == opcode || 49 == opcode || 50 == opcode || opcode == 51 || 52 == opcode || opcode == 53 || opcode == 15;
   }

   /**
    * Returns the action text at optionIndex when that option is enabled or the component has an op
    * listener. Otherwise it returns null.
    */
   static String getPlayerDisplayName(ObjectDefinition component, int optionIndex) {
      if(client.getComponentSettings(component).isActionEnabled(optionIndex, 1388064896) || component.opListener != null) {
         // A missing, short or blank actions entry yields "Hidden-" plus the index, for example
         // "Hidden-3", but only when hidden actions are shown. Otherwise it yields null.
         return null != component.actions && component.actions.length > optionIndex && null != component.actions[optionIndex] && component.actions[optionIndex].trim().length() != 0?component.actions[optionIndex]:(client.showHiddenActions?"Hidden-" + optionIndex:null);
      } else {
         return null;
      }
   }

   /**
    * Picks a colour tag from target minus local level. The bands are below -9, -9 to -7, -6 to -4,
    * -3 to -1, exactly 0, 1 to 3, 4 to 6, 7 to 9 and above 9. For example, local 50 and target 45
    * give -5, which falls in the third band.
    */
   static String getRelativeLevelColour(int localLevel, int targetLevel) {
      int levelDifference = targetLevel - localLevel;
      return levelDifference < -9?ColourCode.toColourTag(16711680, -255519939):(levelDifference < -6?ColourCode.toColourTag(16723968, 1965089080):(levelDifference < -3?ColourCode.toColourTag(16740352, -414370277):(levelDifference < 0?ColourCode.toColourTag(16756736, 1238024549):(levelDifference > 9?ColourCode.toColourTag(65280, 1632348120):(levelDifference > 6?ColourCode.toColourTag(4259584, -238293661):(levelDifference > 3?ColourCode.toColourTag(8453888, -353398955):(levelDifference > 0?ColourCode.toColourTag(12648192, 280629382):ColourCode.toColourTag(16776960, 501723076))))))));
   }

   /**
    * Uses the same bands and colours as getRelativeLevelColour.
    */
   static String getRelativeLevelTint(int localLevel, int targetLevel) {
      int levelDifference = targetLevel - localLevel;
      return levelDifference < -9?ColourCode.toColourTag(16711680, 467997796):(levelDifference < -6?ColourCode.toColourTag(16723968, -465729578):(levelDifference < -3?ColourCode.toColourTag(16740352, 752608304):(levelDifference < 0?ColourCode.toColourTag(16756736, 255948067):(levelDifference > 9?ColourCode.toColourTag(65280, -580139898):(levelDifference > 6?ColourCode.toColourTag(4259584, 568954727):(levelDifference > 3?ColourCode.toColourTag(8453888, 1354887665):(levelDifference > 0?ColourCode.toColourTag(12648192, 1039968182):ColourCode.toColourTag(16776960, 1830268467))))))));
   }

   /**
    * True for the opcodes that act with the selected widget, slot and item on a target: tile (59),
    * object (2), NPC (8), ground item (17), player (15), self (16) and component (58).
    */
   static boolean isUseOnOpcode(int opcode) {
      return opcode == 59 || 2 == opcode || 8 == opcode || 17 == opcode || 15 == opcode || opcode == 16 || opcode == 58;
   }

   /**
    * Runs the action for one chosen menu entry. The opcode blocks below are independent ifs with
    * disjoint opcodes, so one block acts, and then the shared cleanup at the end runs for every
    * opcode except 25.
    */
   static void processMenuAction(PackageEntry entry, int mouseX, int mouseY, boolean modifierHeld) {
      // The list head is a sentinel node rather than a real entry, so clicking it does nothing.
      if(entry == null || entries.head == entry) {
         return ;
      }
      int param1 = -658759455 * entry.param1;
      int param2 = entry.param2 * -609815401;
      int opcode = entry.opcode * -159648571;
      // Most actions use only the low 32 bits of the identifier. Object actions also send the
      // upper half, with the top bit cleared by the 2147483647 mask.
      int identifier = (int)(4300307488257781311L * entry.identifier);
      long fullIdentifier = 4300307488257781311L * entry.identifier;
      // Deprioritised entries carry their opcode offset by 2000
      if(opcode >= 2000) {
         opcode -= 2000;
      }

      // param1 and param2 are scene-local coordinates. Packets add the base offsets, while
      // setDestination takes the local values.
      SceneCoord base = client.world.getBase((byte) 74);
      OpcodeKind packetType;
      // Selecting a spell returns at once. Without the return, the isSpellSelected cleanup at the
      // end would clear the selection that was just made.
      if(25 == opcode) {
         ObjectDefinition component = FileCache.getComponent(param2, param1, (byte) 2);
         if(component != null) {
            SpawnGroup.clearSelection(623076963);
            RenderFlags settings = client.getComponentSettings(component);
            ProtocolType.selectSpell(component, settings.getTargetMask(-2129064083), settings.targetParam * 29565599, 1009740233);
            client.selectedSpellAction = RenderState.getSpellActionName(component, (byte) 8);
            // A component with no spell action name still gets the text "Null", so the
            // selected-spell prefix is never built from null.
            if(null == client.selectedSpellAction) {
               client.selectedSpellAction = "Null";
            }
            client.selectedSpellName = component.name + ColourCode.toColourTag(16777215, 1192811504);
         }
         return ;
      }

      if(opcode == 15) {
         // Player targets that are no longer in client.players are ignored silently. No packet is
         // sent and no cross is drawn.
         PlayerActor target = client.players[identifier];
         if(null != target) {
            client.crossX = 2120098947 * mouseX;
            client.crossY = mouseY * 1201029625;
            client.crossColour = 2063974722;
            client.crossCycle = 0;
            SceneBuilder packet = StreamLoaderFactory.createPacket(OpcodeKind.spellOnPlayer, client.connection.cipher, 852043838);
            packet.buffer.writeShortA(398636665 * client.selectedItemId, -1570811030);
            packet.buffer.writeByte(UrlConnectCallable.isCtrlPressed(-507406786)?1:0, (byte) 38);
            packet.buffer.writeShortLE(identifier, 1934855730);
            packet.buffer.writeInt(2046397249 * WidgetSelection.selectedWidget, (byte) -70);
            packet.buffer.writeShortLE(client.selectedSlot * 905633763, -153325696);
            client.connection.send(packet, (byte) 123);
            // Player and NPC actions walk towards the target's current tile, which is path index
            // 0.
            ChunkIndex.setDestination(target.pathX[0], target.pathY[0], -122129226);
         }
      }

      if(opcode == 1008 || 1009 == opcode || 1010 == opcode || opcode == 1011 || opcode == 1012) {
         ScreenMode.handleSpecialOption(opcode, identifier, param1, (byte) 0);
      }

      if(opcode == 17) {
         client.crossX = 2120098947 * mouseX;
         client.crossY = mouseY * 1201029625;
         client.crossColour = 2063974722;
         client.crossCycle = 0;
         SceneBuilder packet = StreamLoaderFactory.createPacket(OpcodeKind.spellOnGroundItem, client.connection.cipher, 852043838);
         packet.buffer.writeShortA(param1 + -494362861 * base.x, -1284052465);
         packet.buffer.writeInt(2046397249 * WidgetSelection.selectedWidget, (byte) -106);
         packet.buffer.writeShortA(identifier, -184320638);
         packet.buffer.writeShortLE(905633763 * client.selectedSlot, -1517450816);
         packet.buffer.writeShortA(398636665 * client.selectedItemId, -1998256364);
         packet.buffer.writeShortLE(1139830351 * base.z + param2, 1417867229);
         packet.buffer.writeByteA(UrlConnectCallable.isCtrlPressed(-104045715)?1:0, 1787002868);
         client.connection.send(packet, (byte) 28);
         ChunkIndex.setDestination(param1, param2, -10506374);
      }

      // packetType is cleared again before the NPC block. Otherwise a player option would also be
      // sent as an NPC option.
      packetType = null;
      if(opcode == 44) {
         packetType = OpcodeKind.playerOption1;
      } else if(45 == opcode) {
         packetType = OpcodeKind.playerOption2;
      } else if(opcode == 46) {
         packetType = OpcodeKind.playerOption3;
      } else if(opcode == 47) {
         packetType = OpcodeKind.playerOption4;
      } else if(opcode == 48) {
         packetType = OpcodeKind.playerOption5;
      } else if(49 == opcode) {
         packetType = OpcodeKind.playerOption6;
      } else if(50 == opcode) {
         packetType = OpcodeKind.playerOption7;
      } else if(opcode == 51) {
         packetType = OpcodeKind.playerOption8;
      } else if(52 == opcode) {
         packetType = OpcodeKind.playerOption9;
      } else if(53 == opcode) {
         packetType = OpcodeKind.playerOption10;
      }

      if(packetType != null) {
         PlayerActor target = client.players[identifier];
         if(target != null) {
            client.crossX = 2120098947 * mouseX;
            client.crossY = mouseY * 1201029625;
            client.crossColour = 2063974722;
            client.crossCycle = 0;
            SceneBuilder packet = StreamLoaderFactory.createPacket(packetType, client.connection.cipher, 852043838);
            packet.buffer.writeByte(UrlConnectCallable.isCtrlPressed(-945504723)?1:0, (byte) -46);
            packet.buffer.writeShortA(identifier, -546448614);
            client.connection.send(packet, (byte) 124);
            ChunkIndex.setDestination(target.pathX[0], target.pathY[0], 142323966);
         }
      }

      if(23 == opcode) {
         // Staff with the modifier held teleport to the tile instead of sending a walk packet.
         if(client.staffLevel * 1925762073 > 0 && PlayerEntry.isModifierPressed(-2125918336)) {
            MinimapRenderer.teleport(((PlayerActor)Game.localPlayer).accountName, param1 + -494362861 * base.x, 1139830351 * base.z + param2, 1817883479);
         } else {
            SceneBuilder packet = HelperSwitch.createWalkPacket(param1, param2, identifier, -1198073554);
            // An identifier of 1 marks a minimap click. It appends camera yaw, minimap angle and
            // zoom offsets and the player position to the walk packet, and no cross is drawn.
            if(1 == identifier) {
               packet.buffer.writeByte(-1, (byte) 28);
               packet.buffer.writeByte(-1, (byte) 78);
               packet.buffer.writeShort((int)client.cameraYaw, -1243394290);
               packet.buffer.writeByte(57, (byte) 25);
               packet.buffer.writeByte(client.minimapAngleOffset * -1789782205, (byte) 31);
               packet.buffer.writeByte(client.minimapZoom * 833578005, (byte) -15);
               packet.buffer.writeByte(89, (byte) -85);
               Vector3 position = Game.localPlayer.getTransform().position;
               packet.buffer.writeShort((int)position.x, 1009846223);
               packet.buffer.writeShort((int)position.z, 1611247047);
               packet.buffer.writeByte(63, (byte) 100);
            } else {
               client.crossX = 2120098947 * mouseX;
               client.crossY = mouseY * 1201029625;
               // Walk, tile-action and spell-on-tile crosses use a different cross colour value
               // from the one used for entity targets.
               client.crossColour = 1031987361;
               client.crossCycle = 0;
            }

            client.connection.send(packet, (byte) 91);
            ChunkIndex.setDestination(param1, param2, -1346333774);
         }
      }

      packetType = null;
      if(opcode == 9) {
         packetType = OpcodeKind.npcOption1;
      } else if(opcode == 10) {
         packetType = OpcodeKind.npcOption2;
      } else if(11 == opcode) {
         packetType = OpcodeKind.npcOption3;
      } else if(12 == opcode) {
         packetType = OpcodeKind.npcOption4;
      } else if(opcode == 13) {
         packetType = OpcodeKind.npcOption5;
      } else if(opcode == 1003) {
         packetType = OpcodeKind.npcExamine;
      }

      if(null != packetType) {
         Wrapper npcNode = (Wrapper)client.npcs.get(identifier);
         if(null != npcNode) {
            NpcActor npc = (NpcActor)npcNode.value;
            client.crossX = 2120098947 * mouseX;
            client.crossY = mouseY * 1201029625;
            client.crossColour = 2063974722;
            client.crossCycle = 0;
            SceneBuilder packet = StreamLoaderFactory.createPacket(packetType, client.connection.cipher, 852043838);
            packet.buffer.writeShortLEA(identifier, -1862448697);
            packet.buffer.writeByteA(UrlConnectCallable.isCtrlPressed(837310705)?1:0, 1565926886);
            client.connection.send(packet, (byte) 32);
            ChunkIndex.setDestination(npc.pathX[0], npc.pathY[0], -225420770);
         }
      }

      OpcodeKind groundItemPacketType = null;
      if(opcode == 18) {
         groundItemPacketType = OpcodeKind.groundItemOption1;
      } else if(19 == opcode) {
         groundItemPacketType = OpcodeKind.groundItemOption2;
      } else if(20 == opcode) {
         groundItemPacketType = OpcodeKind.groundItemOption3;
      } else if(opcode == 21) {
         groundItemPacketType = OpcodeKind.groundItemOption4;
      } else if(22 == opcode) {
         groundItemPacketType = OpcodeKind.groundItemOption5;
      } else if(opcode == 1004) {
         groundItemPacketType = OpcodeKind.groundItemExamine;
      }

      if(groundItemPacketType != null) {
         client.crossX = mouseX * 2120098947;
         client.crossY = mouseY * 1201029625;
         client.crossColour = 2063974722;
         client.crossCycle = 0;
         SceneBuilder packet = StreamLoaderFactory.createPacket(groundItemPacketType, client.connection.cipher, 852043838);
         // Bit 2 carries modifierHeld and bit 1 carries ctrl, so both held together send 3.
         packet.buffer.writeByteC((modifierHeld?2:0) | (UrlConnectCallable.isCtrlPressed(2045981991)?1:0), 1195313978);
         packet.buffer.writeShort(param2 + base.z * 1139830351, 545358210);
         packet.buffer.writeShortLE(identifier, -1068085991);
         packet.buffer.writeShort(param1 + base.x * -494362861, -1283513285);
         client.connection.send(packet, (byte) 89);
         ChunkIndex.setDestination(param1, param2, -280786043);
      }

      OpcodeKind objectPacketType = null;
      if(opcode == 3) {
         objectPacketType = OpcodeKind.objectOption1;
      } else if(opcode == 4) {
         objectPacketType = OpcodeKind.objectOption2;
      } else if(opcode == 5) {
         objectPacketType = OpcodeKind.objectOption3;
      } else if(opcode == 6) {
         objectPacketType = OpcodeKind.objectOption4;
      } else if(1001 == opcode) {
         objectPacketType = OpcodeKind.objectOption5;
      } else if(1002 == opcode) {
         objectPacketType = OpcodeKind.objectExamine;
      }

      if(null != objectPacketType) {
         client.crossX = 2120098947 * mouseX;
         client.crossY = mouseY * 1201029625;
         client.crossColour = 2063974722;
         client.crossCycle = 0;
         SceneBuilder packet = StreamLoaderFactory.createPacket(objectPacketType, client.connection.cipher, 852043838);
         // Sends the upper half of the 64-bit identifier, masked to 31 bits.
         packet.buffer.writeInt((int)(fullIdentifier >>> 32) & 2147483647, (byte) -23);
         packet.buffer.writeShortLE(param1 + base.x * -494362861, 329662791);
         packet.buffer.writeShort(param2 + base.z * 1139830351, -1508386957);
         packet.buffer.writeByteC(UrlConnectCallable.isCtrlPressed(1213776389)?1:0, 1230237515);
         client.connection.send(packet, (byte) 21);
         ChunkIndex.setDestination(param1, param2, -1713545931);
      }

      // Continue is sent only while no continue component is pending, so repeat clicks do not
      // resend it.
      if(30 == opcode && null == client.continueComponent) {
         PathRequest.resumeDialogue(param2, param1, -664087782);
         client.continueComponent = FileCache.getComponent(param2, param1, (byte) 2);
         if(client.continueComponent != null) {
            ComponentRefresher.refresh(client.continueComponent, (short) 492);
         }
      }

      // The tile action sends the absolute tile and does not set a walk destination.
      if(opcode == 60) {
         if(client.staffLevel * 1925762073 > 0 && PlayerEntry.isModifierPressed(-1426265933)) {
            MinimapRenderer.teleport(((PlayerActor)Game.localPlayer).accountName, param1 + -494362861 * base.x, 1139830351 * base.z + param2, 1194405039);
         } else {
            client.crossX = 2120098947 * mouseX;
            client.crossY = mouseY * 1201029625;
            client.crossColour = 1031987361;
            client.crossCycle = 0;
            SceneBuilder packet = StreamLoaderFactory.createPacket(OpcodeKind.tileAction, client.connection.cipher, 852043838);
            packet.buffer.writeShort(param2 + base.z * 1139830351, 756102191);
            packet.buffer.writeShortLE(param1 + -494362861 * base.x, -605733043);
            client.connection.send(packet, (byte) 118);
         }
      }

      // Casting on self reuses the spell-on-player packet with the local player's index and sets
      // no destination.
      if(16 == opcode) {
         client.crossX = mouseX * 2120098947;
         client.crossY = mouseY * 1201029625;
         client.crossColour = 2063974722;
         client.crossCycle = 0;
         SceneBuilder packet = StreamLoaderFactory.createPacket(OpcodeKind.spellOnPlayer, client.connection.cipher, 852043838);
         packet.buffer.writeShortA(client.selectedItemId * 398636665, -8445921);
         packet.buffer.writeByte(UrlConnectCallable.isCtrlPressed(1876772601)?1:0, (byte) 49);
         packet.buffer.writeShortLE(Game.localPlayer.index * -1633046203, -200005598);
         packet.buffer.writeInt(WidgetSelection.selectedWidget * 2046397249, (byte) -108);
         packet.buffer.writeShortLE(905633763 * client.selectedSlot, -1106658973);
         client.connection.send(packet, (byte) 13);
      }

      if(opcode == 58) {
         ObjectDefinition component = FileCache.getComponent(param2, param1, (byte) 2);
         if(component != null) {
            FeatureToggle.selectTarget(component, -1305032957);
         }
      }

      if(opcode == 2) {
         client.crossX = 2120098947 * mouseX;
         client.crossY = mouseY * 1201029625;
         client.crossColour = 2063974722;
         client.crossCycle = 0;
         SceneBuilder packet = StreamLoaderFactory.createPacket(OpcodeKind.spellOnObject, client.connection.cipher, 852043838);
         packet.buffer.writeInt(WidgetSelection.selectedWidget * 2046397249, (byte) -85);
         packet.buffer.writeShortA(param1 + -494362861 * base.x, -1334667055);
         packet.buffer.writeShortA(398636665 * client.selectedItemId, -759798441);
         packet.buffer.writeByteS(UrlConnectCallable.isCtrlPressed(-38777081)?1:0, (byte) 1);
         packet.buffer.writeShortLEA(905633763 * client.selectedSlot, -1970092182);
         packet.buffer.writeIntME((int)(fullIdentifier >>> 32) & 2147483647, 99263325);
         packet.buffer.writeShort(base.z * 1139830351 + param2, 518914839);
         client.connection.send(packet, (byte) 69);
         ChunkIndex.setDestination(param1, param2, -110342036);
      }

      if(opcode == 8) {
         Wrapper npcNode = (Wrapper)client.npcs.get(identifier);
         if(null != npcNode) {
            NpcActor npc = (NpcActor)npcNode.value;
            client.crossX = 2120098947 * mouseX;
            client.crossY = mouseY * 1201029625;
            client.crossColour = 2063974722;
            client.crossCycle = 0;
            SceneBuilder packet = StreamLoaderFactory.createPacket(OpcodeKind.spellOnNpc, client.connection.cipher, 852043838);
            packet.buffer.writeShortLEA(client.selectedItemId * 398636665, 949453951);
            packet.buffer.writeShortA(905633763 * client.selectedSlot, -878175045);
            packet.buffer.writeShort(identifier, 1188287357);
            packet.buffer.writeByte(UrlConnectCallable.isCtrlPressed(349072509)?1:0, (byte) -25);
            packet.buffer.writeIntLE(WidgetSelection.selectedWidget * 2046397249, (byte) 1);
            client.connection.send(packet, (byte) 102);
            ChunkIndex.setDestination(npc.pathX[0], npc.pathY[0], -2138031638);
         }
      }

      // Opcodes 57 and 1007 both pass the entry's action text to the component option handler.
      if(opcode == 57 || 1007 == opcode) {
         ArchiveLoader.handleComponentOption(identifier, param2, param1, entry.actionText, 1504976145);
      }

      if(59 == opcode) {
         client.crossX = 2120098947 * mouseX;
         client.crossY = mouseY * 1201029625;
         client.crossColour = 1031987361;
         client.crossCycle = 0;
         SceneBuilder packet = StreamLoaderFactory.createPacket(OpcodeKind.spellOnTile, client.connection.cipher, 852043838);
         packet.buffer.writeShortLE(-494362861 * base.x + param1, 2067827603);
         packet.buffer.writeShortLEA(398636665 * client.selectedItemId, 1779875652);
         packet.buffer.writeShort(base.z * 1139830351 + param2, -884183934);
         packet.buffer.writeShortA(client.selectedSlot * 905633763, -734359553);
         packet.buffer.writeIntIME(2046397249 * WidgetSelection.selectedWidget, -1067222429);
         client.connection.send(packet, (byte) 38);
         ChunkIndex.setDestination(param1, param2, -186276803);
      }

      // Any action other than selecting a spell ends the current spell or item selection.
      if(client.isSpellSelected) {
         SpawnGroup.clearSelection(-1954239086);
      }

      // The focused component is redrawn only when no drag is in progress.
      if(null != SpriteLoader2.focusedComponent && client.dragState * -1323691943 == 0) {
         ComponentRefresher.refresh(SpriteLoader2.focusedComponent, (short) 492);
      }

   }
}
