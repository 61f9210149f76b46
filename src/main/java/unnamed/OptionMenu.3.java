package unnamed;

public class OptionMenu {
   public static boolean blocked;
   public static int entryCount;
   static int hashSeed = -295637968;
   static int stateValue;
   public static int counter;
   static int anchorX;
   static int anchorY;
   static EventState menu;
   static NodeList2 requests;
   static ActionMenuModel listenerList;
   static CacheNode2 activeNode;
   static ActiveList activeList;
   static NodeHashTable hardCache;
   static LruCache softCache;
   static LruCache iconCache;
   public static boolean compactLayout;

   /**
    * Does nothing when entry is null or is the head node of requests. Runs each action check in
    * turn against the decoded action type, then the shared redraw and sprite steps.
    */
   static void handleMenuAction(PackageEntry entry, int screenX, int screenY, boolean ctrlDown) {
      if (null != entry && requests.head != entry) {
         int sceneY = entry.lineCount * -658759455;
         int sceneX = entry.columnCount * -609815401;
         int actionType = entry.index * -159648571;
         // id keeps only the low 32 bits of the same product that param holds in full; object
         // actions read the upper half of param instead.
         int id = (int)(entry.offset * 4300307488257781311L);
         long param = entry.offset * 4300307488257781311L;
         // Shifted action codes share the handling of their base code
         if(actionType >= 2000) {
            // A shifted code is treated as its base code, so 2023 takes the same path as 23.
            actionType -= 2000;
         }

         // Fetched once per call. Its offsets are added to sceneX and sceneY to turn them into the
         // absolute coordinates written to packets.
         MapRegion region = client.world.getRegion((byte)81);
         ObjectDefinition definition;
         RenderFlags renderFlags;
         PlayerActor player;
         SceneBuilder packet;
         // Action 25 returns at once, so none of the later checks run for it, including the redraw
         // reset and the sharedSprite step at the end. Every other action falls through all the
         // checks below.
         if(25 == actionType) {
            definition = FileCache.getChildComponent(sceneX, sceneY, (byte)2);
            if(definition != null) {
               SpawnGroup.resetPendingAction(2010973021);
               renderFlags = client.getComponentSettings(definition);
               ProtocolType.loadWorld(definition, renderFlags.getIndex(-1041990267), 29565599 * renderFlags.pairValue, 1009740233);
               client.hoverName = RenderState.formatName(definition, (byte)8);
               // formatName can return null; hoverName is never left null here.
               if(null == client.hoverName) {
                  client.hoverName = "Null";
               }

               client.hoverText = definition.examineText + ColourCode.toColourTag(16777215, 2013464486);
            }
            return;
         } else if(actionType == 15) {
            player = client.players[id];
            if(null != player) {
               client.clickX = 2120098947 * screenX;
               client.clickY = screenY * 1201029625;
               client.clickMode = 2063974722;
               client.clickCounter = 0;
               packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.SELECTED_ON_PLAYER, client.connection.session, 852043838);
               packet.buffer.writeIntB(client.selectedItemId * 398636665, -98438077);
               packet.buffer.writeByte(FeatureToggle.isActive(-74140631)?1:0,(byte) -92);
               packet.buffer.writeShortA(id, 754769659);
               packet.buffer.writeIntA(2046397249 * SelectionState.widgetId,(byte) -21);
               packet.buffer.writeShortA(client.selectedSlot * 905633763, 27251358);
               client.connection.sendPacket(packet, (byte)15);
               ChunkIndex.resetCameraState(player.waypointX[0], player.waypointY[0], -684426275);
            }
         }

         if(actionType == 1008 || 1009 == actionType || 1010 == actionType || actionType == 1011 || actionType == 1012) {
            ScreenMode.sendWidgetEvent(actionType, id, sceneY, (byte)0);
         }

         if(actionType == 17) {
            client.clickX = screenX * 2120098947;
            client.clickY = screenY * 1201029625;
            client.clickMode = 2063974722;
            client.clickCounter = 0;
            packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.SELECTED_ON_GROUND_ITEM, client.connection.session, 852043838);
            packet.buffer.writeIntB(sceneY + region.offsetX * -494362861, -1559354668);
            packet.buffer.writeIntA(2046397249 * SelectionState.widgetId,(byte) -116);
            packet.buffer.writeIntB(id, -1146065684);
            packet.buffer.writeShortA(905633763 * client.selectedSlot, -3821825);
            packet.buffer.writeIntB(398636665 * client.selectedItemId, -825944085);
            packet.buffer.writeShortA(sceneX + region.offsetY * 1139830351, 802347679);
            packet.buffer.writeBoolean(FeatureToggle.isActive(1683416077)?1:0, 1068885194);
            client.connection.sendPacket(packet, (byte)105);
            ChunkIndex.resetCameraState(sceneY, sceneX, -1283013372);
         }

         // Codes 44 to 53 map in order to player options 1 to 10.
         OpcodeKind playerOpcode = null;
         if(actionType == 44) {
            playerOpcode = OpcodeKind.PLAYER_OPTION_1;
         } else if(45 == actionType) {
            playerOpcode = OpcodeKind.PLAYER_OPTION_2;
         } else if(actionType == 46) {
            playerOpcode = OpcodeKind.PLAYER_OPTION_3;
         } else if(actionType == 47) {
            playerOpcode = OpcodeKind.PLAYER_OPTION_4;
         } else if(actionType == 48) {
            playerOpcode = OpcodeKind.PLAYER_OPTION_5;
         } else if(49 == actionType) {
            playerOpcode = OpcodeKind.PLAYER_OPTION_6;
         } else if(50 == actionType) {
            playerOpcode = OpcodeKind.PLAYER_OPTION_7;
         } else if(actionType == 51) {
            playerOpcode = OpcodeKind.PLAYER_OPTION_8;
         } else if(52 == actionType) {
            playerOpcode = OpcodeKind.PLAYER_OPTION_9;
         } else if(53 == actionType) {
            playerOpcode = OpcodeKind.PLAYER_OPTION_10;
         }

         // The packet is sent only when the player slot for id holds an actor.
         if(playerOpcode != null) {
            player = client.players[id];
            if(player != null) {
               client.clickX = 2120098947 * screenX;
               client.clickY = screenY * 1201029625;
               client.clickMode = 2063974722;
               client.clickCounter = 0;
               packet = StreamLoaderFactory.createStreamBuffer(playerOpcode, client.connection.session, 852043838);
               packet.buffer.writeByte(FeatureToggle.isActive(852131767)?1:0,(byte) -9);
               packet.buffer.writeIntB(id, -989931855);
               client.connection.sendPacket(packet, (byte)14);
               ChunkIndex.resetCameraState(player.waypointX[0], player.waypointY[0], -1116485883);
            }
         }

         if(23 == actionType) {
            // With items selected and the flag set, the path is drawn on the minimap locally; no
            // packet is sent and the camera is not reset.
            if(client.staffLevel * 1925762073 > 0 && ClientFlags2.label(-1741983056)) {
               MinimapRenderer.renderMinimap(((PlayerActor)Game.sceneCache).plane, sceneY + region.offsetX * -494362861, sceneX + region.offsetY * 1139830351, 1802840453);
            } else {
               packet = DisplayMode.buildLoginPacket(sceneY, sceneX, id, -672299990);
               // Only id 1 appends the extra fields to the packet. Any other id records the click
               // instead, using a different clickMode from the entity actions.
               if(1 == id) {
                  packet.buffer.writeByte(-1,(byte) 28);
                  packet.buffer.writeByte(-1,(byte) 63);
                  packet.buffer.writeIntC((int)client.hoverKey,784651492);
                  packet.buffer.writeByte(57,(byte) 63);
                  packet.buffer.writeByte(client.minimapAngleOffset * -1789782205,(byte) -114);
                  packet.buffer.writeByte(client.minimapZoom * 833578005,(byte) 10);
                  packet.buffer.writeByte(89,(byte) 22);
                  Vector3 position = Game.sceneCache.currentScene().position;
                  packet.buffer.writeIntC((int)position.posX,222384844);
                  packet.buffer.writeIntC((int)position.posZ,2003386418);
                  packet.buffer.writeByte(63,(byte) 29);
               } else {
                  client.clickX = screenX * 2120098947;
                  client.clickY = 1201029625 * screenY;
                  client.clickMode = 1031987361;
                  client.clickCounter = 0;
               }

               client.connection.sendPacket(packet, (byte)116);
               ChunkIndex.resetCameraState(sceneY, sceneX, -1248641534);
            }
         }

         // Codes 9 to 13 map to NPC options 1 to 5, and 1003 maps to option 6.
         OpcodeKind npcOpcode = null;
         if(actionType == 9) {
            npcOpcode = OpcodeKind.NPC_OPTION_1;
         } else if(10 == actionType) {
            npcOpcode = OpcodeKind.NPC_OPTION_2;
         } else if(11 == actionType) {
            npcOpcode = OpcodeKind.NPC_OPTION_3;
         } else if(12 == actionType) {
            npcOpcode = OpcodeKind.NPC_OPTION_4;
         } else if(actionType == 13) {
            npcOpcode = OpcodeKind.NPC_OPTION_5;
         } else if(actionType == 1003) {
            npcOpcode = OpcodeKind.NPC_OPTION_6;
         }

         if(null != npcOpcode) {
            // The NPC is looked up in itemMap by id; no entry means no packet and no camera
            // change.
            Wrapper npcWrapper = (Wrapper)client.itemMap.getEntry(id);
            if(null != npcWrapper) {
               NpcActor npc = (NpcActor)npcWrapper.value;
               client.clickX = 2120098947 * screenX;
               client.clickY = 1201029625 * screenY;
               client.clickMode = 2063974722;
               client.clickCounter = 0;
               SceneBuilder npcPacket = StreamLoaderFactory.createStreamBuffer(npcOpcode, client.connection.session, 852043838);
               npcPacket.buffer.writeIntD(id, 1707089586);
               npcPacket.buffer.writeBoolean(FeatureToggle.isActive(886357805)?1:0, 1625379358);
               client.connection.sendPacket(npcPacket, (byte)41);
               ChunkIndex.resetCameraState(npc.waypointX[0], npc.waypointY[0], -1930833870);
            }
         }

         // Codes 18 to 22 map to ground item options 1 to 5, and 1004 maps to option 6.
         OpcodeKind opc = null;
         if(actionType == 18) {
            opc = OpcodeKind.GROUND_ITEM_OPTION_1;
         } else if(19 == actionType) {
            opc = OpcodeKind.GROUND_ITEM_OPTION_2;
         } else if(20 == actionType) {
            opc = OpcodeKind.GROUND_ITEM_OPTION_3;
         } else if(actionType == 21) {
            opc = OpcodeKind.GROUND_ITEM_OPTION_4;
         } else if(22 == actionType) {
            opc = OpcodeKind.GROUND_ITEM_OPTION_5;
         } else if(actionType == 1004) {
            opc = OpcodeKind.GROUND_ITEM_OPTION_6;
         }

         if(opc != null) {
            client.clickX = screenX * 2120098947;
            client.clickY = 1201029625 * screenY;
            client.clickMode = 2063974722;
            client.clickCounter = 0;
            SceneBuilder itemPacket = StreamLoaderFactory.createStreamBuffer(opc, client.connection.session, 852043838);
            // Bit 1 is set when ctrl is held and bit 0 by the feature toggle; with both, the value
            // written is 3.
            itemPacket.buffer.writeFlags((ctrlDown ? 2:0) | (FeatureToggle.isActive(-934305767)?1:0),2052847438);
            itemPacket.buffer.writeIntC(sceneX + region.offsetY * 1139830351, -1281914625);
            itemPacket.buffer.writeShortA(id, -603508151);
            itemPacket.buffer.writeIntC(region.offsetX * -494362861 + sceneY, -900154324);
            client.connection.sendPacket(itemPacket, (byte)15);
            ChunkIndex.resetCameraState(sceneY, sceneX, -1024765702);
         }

         // Codes 3 to 6 map to object options 1 to 4; 1001 and 1002 map to options 5 and 6.
         OpcodeKind objectOpcode = null;
         if(actionType == 3) {
            objectOpcode = OpcodeKind.OBJECT_OPTION_1;
         } else if(4 == actionType) {
            objectOpcode = OpcodeKind.OBJECT_OPTION_2;
         } else if(5 == actionType) {
            objectOpcode = OpcodeKind.OBJECT_OPTION_3;
         } else if(actionType == 6) {
            objectOpcode = OpcodeKind.OBJECT_OPTION_4;
         } else if(1001 == actionType) {
            objectOpcode = OpcodeKind.OBJECT_OPTION_5;
         } else if(1002 == actionType) {
            objectOpcode = OpcodeKind.OBJECT_OPTION_6;
         }

         if(null != objectOpcode) {
            client.clickX = 2120098947 * screenX;
            client.clickY = screenY * 1201029625;
            client.clickMode = 2063974722;
            client.clickCounter = 0;
            packet = StreamLoaderFactory.createStreamBuffer(objectOpcode, client.connection.session, 852043838);
            // Bits 32 to 62 of param: the upper word is shifted down and the sign bit masked off,
            // so the value sent is never negative.
            packet.buffer.writeIntA((int)(param >>> 32) & 2147483647,(byte) -74);
            packet.buffer.writeShortA(sceneY + region.offsetX * -494362861, -627899493);
            packet.buffer.writeIntC(sceneX + region.offsetY * 1139830351, -892201173);
            packet.buffer.writeFlags(FeatureToggle.isActive(788120914)?1:0,1855345283);
            client.connection.sendPacket(packet, (byte)43);
            ChunkIndex.resetCameraState(sceneY, sceneX, -1075274463);
         }

         // A new selection is made only while none is pending, so repeated clicks do not replace
         // the pending one.
         if(30 == actionType && null == client.pendingSelect) {
            PathRequest.request(sceneX, sceneY, -1648893101);
            client.pendingSelect = FileCache.getChildComponent(sceneX, sceneY, (byte)2);
            if(client.pendingSelect != null) {
               EntryCache.markSoundSlot(client.pendingSelect, (short) 492);
            }
         }

         if(actionType == 60) {
            // Same local minimap shortcut as action 23. Otherwise the tile packet is sent without
            // a camera reset.
            if(client.staffLevel * 1925762073 > 0 && ClientFlags2.label(-1046301002)) {
               MinimapRenderer.renderMinimap(((PlayerActor)Game.sceneCache).plane, sceneY + region.offsetX * -494362861, region.offsetY * 1139830351 + sceneX, 1633219485);
            } else {
               client.clickX = 2120098947 * screenX;
               client.clickY = screenY * 1201029625;
               client.clickMode = 1031987361;
               client.clickCounter = 0;
               packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.TILE_ACTION, client.connection.session, 852043838);
               packet.buffer.writeIntC(sceneX + region.offsetY * 1139830351, -39389834);
               packet.buffer.writeShortA(sceneY + region.offsetX * -494362861, -575997353);
               client.connection.sendPacket(packet, (byte)64);
            }
         }

         // Unlike action 15, this uses Game.sceneCache.index as the target, checks no player entry
         // and leaves the camera state as it is.
         if(16 == actionType) {
            client.clickX = screenX * 2120098947;
            client.clickY = screenY * 1201029625;
            client.clickMode = 2063974722;
            client.clickCounter = 0;
            packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.SELECTED_ON_PLAYER, client.connection.session, 852043838);
            packet.buffer.writeIntB(client.selectedItemId * 398636665, -91398900);
            packet.buffer.writeByte(FeatureToggle.isActive(-344300516)?1:0,(byte) 49);
            packet.buffer.writeShortA(-1633046203 * Game.sceneCache.index, 1311370934);
            packet.buffer.writeIntA(2046397249 * SelectionState.widgetId,(byte) -118);
            packet.buffer.writeShortA(905633763 * client.selectedSlot, 1890418630);
            client.connection.sendPacket(packet, (byte)102);
         }

         if(actionType == 58) {
            definition = FileCache.getChildComponent(sceneX, sceneY, (byte)2);
            if(definition != null) {
               ComponentInfo.sendSpriteInfo(definition, 1960445673);
            }
         }

         if(actionType == 2) {
            client.clickX = 2120098947 * screenX;
            client.clickY = screenY * 1201029625;
            client.clickMode = 2063974722;
            client.clickCounter = 0;
            packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.SELECTED_ON_OBJECT, client.connection.session, 852043838);
            packet.buffer.writeIntA(2046397249 * SelectionState.widgetId,(byte) -7);
            packet.buffer.writeIntB(sceneY + -494362861 * region.offsetX, -933968834);
            packet.buffer.writeIntB(398636665 * client.selectedItemId, -813483105);
            packet.buffer.writeByteC(FeatureToggle.isActive(-514736809)?1:0,(byte) 1);
            packet.buffer.writeIntD(905633763 * client.selectedSlot, 1059931876);
            packet.buffer.writeIntF((int)(param >>> 32) & 2147483647, 540068163);
            packet.buffer.writeIntC(region.offsetY * 1139830351 + sceneX, -48275077);
            client.connection.sendPacket(packet, (byte)38);
            ChunkIndex.resetCameraState(sceneY, sceneX, -1516791940);
         }

         if(actionType == 8) {
            Wrapper targetWrapper = (Wrapper)client.itemMap.getEntry(id);
            if(null != targetWrapper) {
               NpcActor npc = (NpcActor)targetWrapper.value;
               client.clickX = 2120098947 * screenX;
               client.clickY = screenY * 1201029625;
               client.clickMode = 2063974722;
               client.clickCounter = 0;
               SceneBuilder selectedPacket = StreamLoaderFactory.createStreamBuffer(OpcodeKind.SELECTED_ON_NPC, client.connection.session, 852043838);
               selectedPacket.buffer.writeIntD(client.selectedItemId * 398636665, 805130909);
               selectedPacket.buffer.writeIntB(905633763 * client.selectedSlot, -1569117472);
               selectedPacket.buffer.writeIntC(id, -271410959);
               selectedPacket.buffer.writeByte(FeatureToggle.isActive(1356873983)?1:0,(byte) 58);
               selectedPacket.buffer.writeShortB(2046397249 * SelectionState.widgetId,(byte) 1);
               client.connection.sendPacket(selectedPacket, (byte)27);
               ChunkIndex.resetCameraState(npc.waypointX[0], npc.waypointY[0], -1583858592);
            }
         }

         // Codes 57 and 1007 share one handler.
         if(actionType == 57 || 1007 == actionType) {
            ArchiveLoader.handleWidgetClick(id, sceneX, sceneY, entry.name, 1078912574);
         }

         if(59 == actionType) {
            client.clickX = 2120098947 * screenX;
            client.clickY = screenY * 1201029625;
            client.clickMode = 1031987361;
            client.clickCounter = 0;
            packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.SELECTED_ON_TILE, client.connection.session, 852043838);
            packet.buffer.writeShortA(-494362861 * region.offsetX + sceneY, 2055809531);
            packet.buffer.writeIntD(398636665 * client.selectedItemId, 877456965);
            packet.buffer.writeIntC(region.offsetY * 1139830351 + sceneX, -294456365);
            packet.buffer.writeIntB(client.selectedSlot * 905633763, -1964740269);
            packet.buffer.writeIntE(2046397249 * SelectionState.widgetId, -1067222429);
            client.connection.sendPacket(packet, (byte)57);
            ChunkIndex.resetCameraState(sceneY, sceneX, -811151917);
         }

         // Runs after every action except 25, whatever branch was taken.
         if(client.needsRedraw) {
            SpawnGroup.resetPendingAction(2145655310);
         }

         if(null != SpriteLoader2.sharedSprite && client.dragState * -1323691943 == 0) {
            EntryCache.markSoundSlot(SpriteLoader2.sharedSprite, (short) 492);
         }
      }
   }

   /**
    * Returns cachedFont only when compactLayout is set and both Config.activeSet and cachedFont
    * are non-null; otherwise it returns the default font. It always overwrites hashSeed from the
    * chosen font's ascent and line height.
    */
   static GameFont resolveCurrentScene() {
      GameFont font;
      if(compactLayout) {
         if(Config.activeSet != null && null != ConfigHolder.cachedFont) {
            font = ConfigHolder.cachedFont;
         } else {
            font = DefaultConfig.defaultFont;
         }
      } else {
         font = DefaultConfig.defaultFont;
      }

      hashSeed = -2059834923 * font.ascent + font.lineHeight * 1596567479;
      return font;
   }


   public static void resetWorld() {
      MenuReset.reset((byte)7);
      blocked = false;
      ScriptHandlers.markOverlappingRects(ScriptOpcodes2.counter * -721971241, 2006302421 * MenuBounds.top, QuadCommand.instanceCounter * 1392218829, -524874939 * EntityLocation.sharedCounter, 781574187);
      ViewHandler.spriteCache = null;
      SelectedItem.pending = null;
   }

   /**
    * No-op when nothing is active, so markOverlappingRects runs only on the call that actually
    * clears activeNode.
    */
   static void releaseTarget() {
      if(null == activeNode) {
         return;
      }

      activeNode = null;
      ScriptHandlers.markOverlappingRects(-1732041205 * OptionMenu.submenuX, SettingsView.lastIndex * 597047719, ClientScriptOps.sceneCounter * -1417185013, TransformedEntity.instanceCount * 555924119, 1763722512);
   }

   /**
    * Same as releaseTarget except for the last argument passed to markOverlappingRects.
    */
   static void releaseTargetForce() {
      if(null == activeNode) {
         return;
      }

      activeNode = null;
      ScriptHandlers.markOverlappingRects(-1732041205 * OptionMenu.submenuX, SettingsView.lastIndex * 597047719, ClientScriptOps.sceneCounter * -1417185013, TransformedEntity.instanceCount * 555924119, -1929471557);
   }

   /**
    * Same as releaseTarget except for the last argument passed to markOverlappingRects.
    */
   static void releaseTargetReset() {
      if(null == activeNode) {
         return;
      }

      activeNode = null;
      ScriptHandlers.markOverlappingRects(-1732041205 * OptionMenu.submenuX, SettingsView.lastIndex * 597047719, ClientScriptOps.sceneCounter * -1417185013, TransformedEntity.instanceCount * 555924119, -1456830298);
   }

   /**
    * Messages are dropped without notice while blocked or once the entry count reaches 516. A
    * messageType of -1 means the client's otherIndex is used.
    */
   static void enqueueMessage(String message, String sender, int messageType, int someField, int colour, long periodStart, int prefix, int cycleDistance, boolean ignore, boolean leader, long senderExternalId, boolean isFriendsChat) {
      if(!blocked && 1319378955 * entryCount < 516) {
         int packageIndex = -1 != messageType?messageType:343772343 * client.otherIndex;
         PackageEntry packageEntry = new PackageEntry(message, sender, packageIndex, someField, colour, periodStart, prefix, cycleDistance, ignore, leader, senderExternalId, isFriendsChat);
         EventQueue.enqueueRequest(packageEntry, (byte)-113);
      }
   }

   static void dispatchEntityAction(SceneActor entity) {
      if (entity instanceof NpcActor) {
         NpcActor npc = (NpcActor) entity;
         if (null != npc.definition) {
            ChatLineEntry.addChatMessage(npc, npc.plane != ((PlayerActor) Game.sceneCache).plane, 587870553);
         }
      } else if (entity instanceof PlayerActor) {
         PlayerActor player = (PlayerActor) entity;
         NodeTable.buildChatMessage(player, ((PlayerActor) Game.sceneCache).plane != player.plane, (byte) 24);
      }

   }

   /**
    * Same filtering and defaulting as enqueueMessage; only the last argument to enqueueRequest
    * differs.
    */
   static void enqueueMessageAlt(String message, String sender, int messageType, int someField, int colour, long periodStart, int prefix, int cycleDistance, boolean ignore, boolean leader, long senderExternalId, boolean isFriendsChat) {
      if(!blocked && 1319378955 * entryCount < 516) {
         int packageIndex = -1 != messageType?messageType:343772343 * client.otherIndex;
         PackageEntry packageEntry = new PackageEntry(message, sender, packageIndex, someField, colour, periodStart, prefix, cycleDistance, ignore, leader, senderExternalId, isFriendsChat);
         EventQueue.enqueueRequest(packageEntry, (byte)-118);
      }
   }

   /**
    * Same filtering and defaulting as enqueueMessage; only the last argument to enqueueRequest
    * differs.
    */
   static void enqueueMessageRaw(String message, String sender, int messageType, int someField, int colour, long periodStart, int prefix, int cycleDistance, boolean ignore, boolean leader, long senderExternalId, boolean isFriendsChat) {
      if(!blocked && 1319378955 * entryCount < 516) {
         int packageIndex = -1 != messageType?messageType:343772343 * client.otherIndex;
         PackageEntry packageEntry = new PackageEntry(message, sender, packageIndex, someField, colour, periodStart, prefix, cycleDistance, ignore, leader, senderExternalId, isFriendsChat);
         EventQueue.enqueueRequest(packageEntry, (byte)10);
      }
   }

   /**
    * Each icon that loads takes the next slot in AssetLoader.buffers, starting at the boot-derived
    * index. Ids with level -1 or no sprite are skipped without using a slot. Starting at 5 with
    * three ids where the second has level -1 gives " <img=5> <img=6>".
    */
   static String buildIconTags(int[] iconIds) {
      StringBuilder tagBuilder = new StringBuilder();
      int attempts = ScriptState.bootId * -1828072879;

      for (int modelKey = 0; modelKey < iconIds.length; modelKey++) {
         ConfigDefinition modelId = (ConfigDefinition) SwitchState.loader.getEntry(iconIds[modelKey], 1840600588);
         if (-1 != -882344085 * modelId.level) {
            Sprite iconModel = (Sprite) iconCache.get(-882344085 * modelId.level);
            // Only successful loads are cached, so a missing sprite is tried again on the next
            // call.
            if (iconModel == null) {
               BaseImage sprite = SpriteDecoder.loadSpriteSpan(AssetLoader.activeLoader, -882344085 * modelId.level, 0);
               if (null != sprite) {
                  iconModel = ScriptOps3.cachedHandler.loadFromSprite(sprite, true);
                  iconCache.put(iconModel, -882344085 * modelId.level);
               }
            }

            if (iconModel != null) {
               AssetLoader.buffers[attempts] = iconModel;
               tagBuilder.append(" <img=").append(attempts).append(">");
               ++attempts;
            }
         }
      }

      return tagBuilder.toString();
   }

   /**
    * Only routes 0 and 1 create a packet; callers must pass one of them, since the writes below
    * need a builder.
    */
   static SceneBuilder buildMoveAction(int absX, int absY, int route) {
      SceneBuilder sceneBuilder = null;
      if (0 == route) {
         sceneBuilder = StreamLoaderFactory.createStreamBuffer(OpcodeKind.MOVE_PRIMARY, client.connection.session, 852043838);
      }

      if (route == 1) {
         sceneBuilder = StreamLoaderFactory.createStreamBuffer(OpcodeKind.MOVE_SECONDARY, client.connection.session, 852043838);
      }

      MapRegion mapRegion = client.world.getRegion((byte) 90);
      sceneBuilder.buffer.writeIntB(mapRegion.offsetY * 1139830351 + absY, -527555891);
      sceneBuilder.buffer.writeByte(FeatureToggle.isActive(2052485560) ? 1 : 0, (byte) -20);
      sceneBuilder.buffer.writeShortA(absX + mapRegion.offsetX * -494362861, -1458701915);
      // The destination is stored before the marker refresh so that the refresh sees the new tile.
      SceneRenderer.counterA = absX * 250470807;
      SceneRenderer.counterB = absY * -56860345;
      SceneRenderer.useAltSprite = false;
      DestinationMarker.refresh(-1107696559);
      return sceneBuilder;
   }

   /**
    * Adds the entry to requests and updates the counter. Unsigned entries with a non-empty name
    * reuse a node that matches both hash and name, looked up first in hardCache and then in
    * softCache. Signed or unnamed entries always get a new node that is not cached.
    */
   static void registerPlayer(PackageEntry entry) {
      if (entry == null) {
         return;
      }

      requests.accept(entry, (byte)3);
      entryCount -= 701404253;
      Object needsRemove = null;
      CacheNode2 cacheNode;
      if (!entry.signed && !"".equals(entry.name)) {
         long playerHash = entry.size * -9154569291359923285L;

         // Walk the hash bucket until a node with the same name turns up
         for(cacheNode = (CacheNode2)hardCache.get(playerHash); cacheNode != null && !cacheNode.name.equals(entry.name); cacheNode = (CacheNode2)hardCache.next((short) -12641)) {
            ;
         }

         if(cacheNode == null) {
            cacheNode = (CacheNode2)softCache.get(playerHash);
            // A softCache hit under the same hash but with another name is a collision and is
            // discarded.
            if(null != cacheNode && !cacheNode.name.equals(entry.name)) {
               cacheNode = null;
            }

            if(null == cacheNode) {
               cacheNode = new CacheNode2(entry.name);
            }

            // A node found only in softCache, or a newly built one, is put into hardCache so that
            // later entries with this name find it there.
            hardCache.put(cacheNode, playerHash);
            counter -= 1697745551;
         }
      } else {
         cacheNode = new CacheNode2(entry.name);
         counter -= 1697745551;
      }

      // The node is re-sorted only when accept reports a change.
      if(cacheNode.accept(entry, (byte)0)) {
         MenuSorter.sort(cacheNode, 2054166307);
      }

   }

   /**
    * The node is cleared before the scan so it is never linked in two places. It is placed next to
    * the first node that isPreferredOrder selects, or appended when there is none, which keeps an
    * ordered list ordered.
    */
   static void addPlayerToList(CacheNode2 node) {
      boolean inserted = false;
      node.clear(983193619);

      for (CacheNode2 currentNode = (CacheNode2) activeList.first(-260013722); null != currentNode; currentNode = (CacheNode2) activeList.next(-2100461600)) {
         if (LowIdPriorityWidget.isPreferredOrder(node.keyFor(46881650), currentNode.keyFor(2050274506), 1794526823)) {
            ErrorTolerantCounter.linkNodeAfter(node, currentNode, -1294474555);
            inserted = true;
            break;
         }
      }

      if (!inserted) {
         activeList.add(node, -2018155928);
      }

   }

   /**
    * The first call creates menu from pendingEvent; later calls merge into it. The mouse position
    * is stored as the anchor on every call.
    */
   static void setPendingRoute(ActionMenuModel targetEntity, EventState pendingEvent, int mouseX, int mouseY) {
      if(null == menu) {
         menu = new EventState(pendingEvent);
      } else {
         menu.merge(pendingEvent);
      }

      listenerList.add(targetEntity);
      anchorX = mouseX * -1267144123;
      anchorY = -833086507 * mouseY;
   }

}
