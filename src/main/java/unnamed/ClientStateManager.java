/*
 * Holds static client state for one loaded group: a node list, decoded model, entry, object, path
 * and widget arrays, and a load phase. loadStateGroup runs a phased load: on a new key it resets
 * scene state, reads the group's file from the archive, decodes each section in a fixed order,
 * then polls entries, widgets and objects until all of them report ready. backupClientState saves
 * four client short slots into other classes' fields and may override them from the source size,
 * and the reset methods copy those slots back once and clear everything else. The disconnect
 * senders signal the widgets, reselect the saved effect, queue an action for the loaded key, reset
 * scene state and queue a disconnect packet that carries the flag.
 */
package unnamed;

public class ClientStateManager {
   static VertexModel[] vertexModels;
   static boolean stateBackedUp;
   public static StateEntry[] stateEntries;
   static SceneObject[] sceneObjects;
   static ModelPath[] modelPaths;
   static int sourceWidth;
   static int stateVersion;
   static int sourceHeight;
   public static EventDispatcher nodeList;
   static int savedCursor;
   public static LongHashTable longHashTable;
   static int loadedKey;
   public static StateListener stateListener;
   static TaggedTextRenderer baseSprite;

   /**
    * Clears the hash table and node list, drops every decoded array, and puts the counters and
    * phase back to the values the static block gives them. The four client short slots are
    * restored only if backupClientState saved them.
    */
   public static void resetState() {
      longHashTable.clear((byte) 1);
      nodeList.removeAllNodes((byte) -64);
      vertexModels = null;
      stateEntries = null;
      sceneObjects = null;
      modelPaths = null;
      GameState2.widgets = null;
      stateVersion = -1775221725;
      sourceHeight = 0;
      sourceWidth = 0;
      LoadPhase.current = null;
      loadedKey = -1406813907;
      savedCursor = 2141487933;
      // The flag is cleared after restoring, so saved values are copied back at most once per
      // backup and a second reset leaves the slots alone.
      if(stateBackedUp) {
         client.shortSlot1 = ArrayIterator.shortSlot1;
         client.shortSlot2 = ShortSlotsA.shortSlot2;
         client.shortSlot3 = ShortSlotsB.shortSlot3;
         client.shortSlot4 = ErrorReporter.shortSlot4;
         stateBackedUp = false;
      }

   }

   /**
    * Any attempt to create an instance throws, so the class is used only through its static
    * members.
    */
   ClientStateManager() throws Throwable {
      throw new Error();
   }

   // Decodes the group in one call, then reports true once every loaded part is ready.
   public static boolean loadStateGroup(int key) {
      // A different key, or a null phase after a reset, starts the load over: scene state is reset
      // and the phase moves to REQUESTED.
      if(key != 454426971 * loadedKey || null == LoadPhase.current) {
         ScriptValueType.resetSceneState(1086493874);
         LoadPhase.current = LoadPhase.REQUESTED;
         loadedKey = 1406813907 * key;
      }

      if(LoadPhase.REQUESTED == LoadPhase.current) {
         // A null result returns false with the phase still REQUESTED, so the next call retries
         // the read.
         byte[] data = ResourceCache.archive.readFile(key, 1178489056);

         if( data == null) {
            return false;
         }

         // Sections are decoded in a fixed order: header, node entries (counted by an unsigned
         // byte), then models, state entries, scene objects, paths and widgets, each preceded by a
         // count read with getSmartShortSigned. Reordering any step would misread the rest of the
         // stream.
         PacketBuffer buffer = new PacketBuffer(data);
         ScriptState.readScriptHeader(buffer, -1893164864);
         int nodeCount = buffer.readUnsignedByte(-1880063894);

         for(int index = 0; index < nodeCount; ++index) {
            nodeList.linkLast(new NodeEntry(buffer), (byte) 3);
         }

         int modelCount = buffer.getSmartShortSigned((byte) -15);
         vertexModels = new VertexModel[modelCount];

         for(int index = 0; index < modelCount; ++index) {
            vertexModels[index] = new VertexModel(buffer);
         }

         int entryCount = buffer.getSmartShortSigned((byte) -38);
         stateEntries = new StateEntry[entryCount];

         for(int index = 0; index < entryCount; ++index) {
            // Each state entry is also given its position in the array.
            stateEntries[index] = new StateEntry(buffer, index);
         }

         int objectCount = buffer.getSmartShortSigned((byte) 47);
         sceneObjects = new SceneObject[objectCount];

         for(int index = 0; index < objectCount; ++index) {
            sceneObjects[index] = new SceneObject(buffer);
         }

         int pathCount = buffer.getSmartShortSigned((byte) 17);
         modelPaths = new ModelPath[pathCount];

         for(int index = 0; index < pathCount; ++index) {
            modelPaths[index] = new ModelPath(buffer);
         }

         int taskCount = buffer.getSmartShortSigned((byte) -106);
         GameState2.widgets = new BaseWidget[taskCount];

         for(int index = 0; index < taskCount; ++index) {
            GameState2.widgets[index] = ObjectEntry.readEntry(buffer, 56425859);
         }

         // Decoding runs once per key; later calls go straight to the readiness checks.
         LoadPhase.current = LoadPhase.DECODED;
      }

      if(LoadPhase.DECODED == LoadPhase.current) {
         // Every item is checked with no early exit, so each isReady, canAccept and
         // isDefinitionReady call runs on every poll, even after one has failed.
         int ready = 1;
         StateEntry[] entries = stateEntries;

         for(int index = 0; index < entries.length; ++index) {
            if(!entries[index].isReady((byte) 89)) {
               ready = 0;
            }
         }

         BaseWidget[] tasks = GameState2.widgets;

         for(int index = 0; index < tasks.length; ++index) {
            if(!tasks[index].canAccept(-1855548168)) {
               ready = 0;
            }
         }

         SceneObject[] objects = sceneObjects;

         for(int index = 0; index < objects.length; ++index) {
            if(!objects[index].isDefinitionReady(1197322009)) {
               ready = 0;
            }
         }

         if(ready == 0) {
            return false;
         }

         // Once READY, later calls with the same key return true without doing any work.
         LoadPhase.current = LoadPhase.READY;
      }

      return true;
   }

   /**
    * Performs exactly the same steps as resetState.
    */
   public static void resetStateCopy() {
      longHashTable.clear((byte) 1);
      nodeList.removeAllNodes((byte) -64);
      vertexModels = null;
      stateEntries = null;
      sceneObjects = null;
      modelPaths = null;
      GameState2.widgets = null;
      stateVersion = -1775221725;
      sourceHeight = 0;
      sourceWidth = 0;
      LoadPhase.current = null;
      loadedKey = -1406813907;
      savedCursor = 2141487933;
      if(stateBackedUp) {
         client.shortSlot1 = ArrayIterator.shortSlot1;
         client.shortSlot2 = ShortSlotsA.shortSlot2;
         client.shortSlot3 = ShortSlotsB.shortSlot3;
         client.shortSlot4 = ErrorReporter.shortSlot4;
         stateBackedUp = false;
      }

   }

   /**
    * Performs exactly the same steps as resetState.
    */
   public static void resetStateBackup() {
      longHashTable.clear((byte) 1);
      nodeList.removeAllNodes((byte) -64);
      vertexModels = null;
      stateEntries = null;
      sceneObjects = null;
      modelPaths = null;
      GameState2.widgets = null;
      stateVersion = -1775221725;
      sourceHeight = 0;
      sourceWidth = 0;
      LoadPhase.current = null;
      loadedKey = -1406813907;
      savedCursor = 2141487933;
      if(stateBackedUp) {
         client.shortSlot1 = ArrayIterator.shortSlot1;
         client.shortSlot2 = ShortSlotsA.shortSlot2;
         client.shortSlot3 = ShortSlotsB.shortSlot3;
         client.shortSlot4 = ErrorReporter.shortSlot4;
         stateBackedUp = false;
      }

   }

   /**
    * Saves the four slots and sets the flag, then records the active effect id so it can be
    * reselected on disconnect. When both source width and height are nonzero, slots 3 and 4 become
    * 334 and slots 1 and 2 a value derived from width divided by height. A second call before a
    * reset would save these overridden values over the first backup.
    */
   public static void backupClientState() {
      ArrayIterator.shortSlot1 = client.shortSlot1;
      ShortSlotsA.shortSlot2 = client.shortSlot2;
      ShortSlotsB.shortSlot3 = client.shortSlot3;
      ErrorReporter.shortSlot4 = client.shortSlot4;
      stateBackedUp = true;
      savedCursor = IndexCache.effects.getActiveId(-600524253) * -2141487933;
      if(15361731 * sourceWidth != 0 && 0 != sourceHeight * 1809267781) {
         client.shortSlot3 = 334;
         client.shortSlot4 = 334;
         client.shortSlot2 = client.shortSlot1 = (short)(sourceWidth * -724728320 / (sourceHeight * 1809267781));
      }

   }

   /**
    * Does nothing when gameMode is 0 or 1. With flag false, each widget gets onSignal and any
    * saved effect is reselected with 255. The mode is then set to 0, the pending buffer and client
    * flag are cleared, an action is queued when the loaded key is positive, scene state is reset,
    * and a DISCONNECT packet is queued with one byte: 1 for true, 0 for false.
    */
   public static void sendDisconnectPacket(boolean flag) {
      if(0 != client.gameMode * 1947779665 && 1 != client.gameMode * 1947779665) {
         if(!flag) {
            if(null != GameState2.widgets) {
               BaseWidget[] tasks = GameState2.widgets;

               for(int index = 0; index < tasks.length; ++index) {
                  tasks[index].onSignal(-667637651);
               }
            }

            if(savedCursor * 588649451 != -1) {
               IndexCache.effects.selectEffectSimple(savedCursor * 588649451, 255, (byte) 104);
            }
         }

         client.gameMode = 0;
         BufferHolder.pendingBuffer = null;
         client.clientFlag = false;
         if(loadedKey * 454426971 > 0) {
            ActionHandler.queueAction(ScriptValueType.ACTION_TYPE, 454426971 * loadedKey, -1, 2031923934);
         }

         ScriptValueType.resetSceneState(-1065799398);
         ClientPacket packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.DISCONNECT, client.connection.outKeys, 852043838);
         packet.payload.putByte(flag?1:0, (byte) -17);
         client.connection.queuePacket(packet, (byte) 44);
      }

   }

   /**
    * Behaves the same as sendDisconnectPacket.
    */
   public static void sendDisconnectPacketAlt(boolean flag) {
      if(0 != client.gameMode * 1947779665 && 1 != client.gameMode * 1947779665) {
         if(!flag) {
            if(null != GameState2.widgets) {
               BaseWidget[] tasks = GameState2.widgets;

               for(int index = 0; index < tasks.length; ++index) {
                  tasks[index].onSignal(-346140843);
               }
            }

            if(savedCursor * 588649451 != -1) {
               IndexCache.effects.selectEffectSimple(savedCursor * 588649451, 255, (byte) 83);
            }
         }

         client.gameMode = 0;
         BufferHolder.pendingBuffer = null;
         client.clientFlag = false;
         if(loadedKey * 454426971 > 0) {
            ActionHandler.queueAction(ScriptValueType.ACTION_TYPE, 454426971 * loadedKey, -1, 2128358306);
         }

         ScriptValueType.resetSceneState(1479491373);
         ClientPacket packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.DISCONNECT, client.connection.outKeys, 852043838);
         packet.payload.putByte(flag?1:0, (byte) -31);
         client.connection.queuePacket(packet, (byte) 55);
      }

   }

   /**
    * Pops a block id, looks up its definition and pushes its secondaryValue into the same slot, so
    * the stack size ends unchanged.
    */
   static final void pushDefinitionSecondary(ClientScriptState state, byte unused) {
      ObjectDefinition block = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -2011);
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 560325403 * block.secondaryValue;
   }

   /**
    * Always returns true; replaces any existing socket. The ports are derived from the server id
    * only when the server mode is not LOCAL.
    */
   public static boolean setPendingRequest(int key, String host, int unused) {
      // A new socket replaces any existing one before the ports are set. In LOCAL mode the port
      // fields keep whatever the WorldAddress constructor gave them.
      SessionState2.socket = new WorldAddress(false);
      SessionState2.socket.worldId = key * 1186417605;
      SessionState2.socket.host = host;
      if(ServerMode.current != ServerMode.LOCAL) {
         SessionState2.socket.port = -1409549248 + SessionState2.socket.worldId * 841564813;
         SessionState2.socket.securePort = -118433936 + -313962689 * SessionState2.socket.worldId;
      }

      return true;
   }

   /**
    * Delegates to SearchQuery.runQuery with the state's current operand.
    */
   static final void runScriptHelper(ClientScriptState state, int unused) {
      SearchQuery.runQuery(state, state.operand, -965921220);
   }

   /**
    * The acquired packet is reset to no opcode, zero length and a fresh 5000-byte payload, so none
    * of its earlier fields carry over.
    */
   public static ClientPacket createPacketBuffer(int unused) {
      ClientPacket packet = GameCanvas.acquirePacket((byte) 8);
      packet.opcode = null;
      packet.length = 0;
      packet.payload = new ExtendedBuffer(5000);
      return packet;
   }

   static {
      // These initial values match what the reset methods write, so a freshly loaded class and a
      // reset one start alike. stateListener is not touched by any reset.
      stateVersion = -1775221725;
      sourceHeight = 0;
      sourceWidth = 0;
      stateBackedUp = false;
      nodeList = new EventDispatcher();
      savedCursor = 2141487933;
      longHashTable = new LongHashTable(32);
      loadedKey = -1406813907;
      stateListener = new ComponentLoader();
   }
}
