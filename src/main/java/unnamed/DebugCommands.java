/*
 * Holds static helpers for a client script engine and debug tooling. Two script operations pop an
 * id from the ClientScriptState int stack, look it up in a definition cache and push a number
 * back. A dispatcher maps a command number to one debug action and reports its output through
 * ComponentTable.logLine. A writer appends a fixed sequence of archive capacities to a BitBuffer.
 * Each method catches RuntimeException and rethrows it through ErrorReporter.wrapError with a
 * short tag, while Errors pass through unchanged.
 */
package unnamed;

public class DebugCommands {

   static final int CMD_NO_OP = 0;
   static final int CMD_THROW_ERROR = 1;
   static final int CMD_SHOW_POSITION = 2;
   static final int CMD_RUN_GC_PRINT_MEMORY = 3;
   static final int CMD_SHOW_MEMORY = 4;
   static final int CMD_RESET_STATE = 6;
   static final int CMD_SET_DEBUG_FLAG_TRUE = 7;


    // Pops a definition id and pushes that definition's value.
    static final void pushItemField(ClientScriptState state, byte dummy) {
      try {
         // The popped id is used straight away as the cache key; it is not range-checked, so a
         // failed lookup or cast ends in the wrapped error below.
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // The result goes into the slot the id was taken from, so the stack depth ends where it
         // started; the stored value is the field scaled by a constant.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ((ItemDefinition) ItemDefinitions.cache.get(id, -390109999)).value * 1982446313;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("oc.aez(").append(')').toString());
      }
   }

    // Pops a definition id and pushes the length of its values, or 0 when it has none.
    static final void pushArrayLength(ClientScriptState state, short dummy) {
        try {
            int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            ArrayDefinition definition = ArrayDefinitions.cache.get(id, -1970192409);
            // A definition whose values array is null pushes 0 instead of failing, so a script
            // cannot tell it apart from an empty array.
            if(null == definition.values) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.values.length;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("oc.afu(").append(')').toString());
        }
    }

    /**
     * Runs one debug action chosen by command; a number with no branch does nothing. Commands 1
     * and 20 throw before the inner try, and Error and OutOfMemoryError are not RuntimeExceptions,
     * so they escape both catches unwrapped and reach the caller as raw crashes.
     */
    static void runDebugCommand(int command, byte dummy) {
        try {
        if(command == 1) {
            throw new Error();
        } else if(20 == command) {
            throw new OutOfMemoryError();
        } else {
            try {
                if(6 == command) {
                    PacketType.resetState(730958544);
                } else if(command == 4) {
                    ComponentTable.logLine("" + GameApplet.cyclesPerSecond * 2094833465, (byte)69);
                } else if(15 == command) {
                    // Flips occlusion on the culler of scene 0; a second call restores the earlier
                    // setting.
                    SceneCuller options = client.world.getScene((byte) 0).culler;
                    options.occlusionEnabled = !options.occlusionEnabled;
                } else if(command == 7) {
                    client.debugFlag = true;
                } else if(13 == command) {
                    client.debugFlag = false;
                } else if(10 == command) {
                    client.effectQueue.clear(-279598121);
                } else if(command == 8) {
                    IndexedCache.registerHandlers(222578692);

                    // A single System.gc is only a request, so it is repeated ten times to give
                    // the collector several chances to reclaim memory before usage is read.
                    for(int i = 0; i < 10; ++i) {
                        System.gc();
                    }

                    Runtime runtime = Runtime.getRuntime();
                    // Used heap in KB is total minus free, divided by 1024 and truncated; for
                    // example 67108864 total and 16777216 free gives 49152.
                    int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
                    ComponentTable.logLine("" + usedKb, (byte)-12);
                } else if(5 == command) {
                    IndexedCache.registerHandlers(1167133413);

                    for(int i = 0; i < 10; ++i) {
                        System.gc();
                    }

                    Runtime runtime = Runtime.getRuntime();
                    int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
                    ComponentTable.logLine("" + usedKb, (byte)61);
                    // Command 5 takes two readings, one before and one after NodeTable.initOnce,
                    // each after a fresh handler registration and ten collections, so the two
                    // logged numbers can be compared; the same Runtime object serves both
                    // readings.
                    NodeTable.initOnce(914991680);
                    IndexedCache.registerHandlers(1360950834);

                    for(int i = 0; i < 10; ++i) {
                        System.gc();
                    }

                    int usedKbAfter = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
                    ComponentTable.logLine("" + usedKbAfter, (byte)-77);
                } else if(command == 24) {
                    // The boolean from tryLoad is logged as the word Success or Failure.
                    ComponentTable.logLine(ModelLoader2.sceneTable.tryLoad((short) 17121)?"Success":"Failure", (byte)-22);
                } else if(command == 26) {
                    LayoutState.instance.refresh((byte)-26);
                } else if(22 == command) {
                    SlotProgress.sharedStore.start(1625170928);
                } else if(21 == command) {
                    SlotProgress.sharedStore.stop(34336);
                } else if(command == 29) {
                    // Command 29 moves the frame to the fixed point 50, 50, while command 9 uses
                    // the stored canvas position.
                    Launcher.gameFrame.setLocation(50, 50);
                } else if(9 == command) {
                    Launcher.gameFrame.setLocation(GameApplet.canvasX * 1879860523, GameApplet.canvasY * -833984083);
                } else if(command == 19) {
                    ModelCache3.refreshSession(1210772781);
                } else if(23 == command) {
                    // Command 23 stamps a new start time and sets pendingLog before the session
                    // refresh, so the refresh runs with both already set; command 19 refreshes
                    // without touching them.
                    client.world.startTime = TimeSource.monotonicMillisWith(1743075367) * -1149764339581996051L;
                    client.world.pendingLog = true;
                    ModelCache3.refreshSession(2087293360);
                } else if(command == 2) {
                    Vector3 location = ScriptOps4.sceneCache.getLocalTransform().position;
                    // Each coordinate is truncated to int and shifted right by 9, which divides by
                    // 512 rounding down, so x 3200 and z 1000 are logged as 6 1.
                    ComponentTable.logLine(((int) location.x >> 9) + " " + ((int) location.z >> 9), (byte)31);
                } else if(command == 14) {
                    // Uses the same shifted x and z as command 2 to pick the cell whose height is
                    // logged.
                    Vector3 location = ScriptOps4.sceneCache.getLocalTransform().position;
                    // The local player's plane picks the height map; an error is reported by the
                    // inner catch as the command error line.
                    ComponentTable.logLine("" + client.world.getScene((byte) 0).heightMaps[ScriptOps4.sceneCache.plane].getHeight((int) location.x >> 9, (int) location.z >> 9, (byte)24), (byte)-102);
                } else if(command == 25) {
                    // Logs the label and then the size, one line for the primary source and one
                    // for the secondary.
                    ComponentTable.logLine(ObjectDefinition.primary.getLabel((short) 1090) + " " + ObjectDefinition.primary.getSize(570165416), (byte)48);
                    ComponentTable.logLine(ObjectDefinition.secondary.getLabel((short) 1090) + " " + ObjectDefinition.secondary.getSize(1148366936), (byte)-117);
                } else if(16 == command) {
                    ConfigTable.resetAllCaches(false, -1210867798);
                } else if(17 == command) {
                    // The field is flipped before being handed on, so the handler receives the new
                    // value and both stay in step.
                    client.optionEnabled = !client.optionEnabled;
                    ScriptOps3.cachedHandler.setOptionEnabled(client.optionEnabled);
                    SystemClock.doNothing(-222022915);
                } else if(3 == command) {
                    // Commands 3, 27 and 11 differ only in the value stored in selectedMode before
                    // applyMode is called.
                    client.selectedMode = 0;
                    client.world.applyMode(-2127545028);
                } else if(command == 27) {
                    client.selectedMode = -1058835851;
                    client.world.applyMode(-1154539563);
                } else if(11 == command) {
                    client.selectedMode = -2117671702;
                    client.world.applyMode(-897996054);
                }

            } catch (Exception ex) {
                // Any Exception from the branches above, checked or runtime, ends here and is
                // shown as the error message for client.language, so a failed debug command does
                // not stop the caller.
                ComponentTable.logLine(LanguageTable.errorMessage.getString(client.language, 1492420299), (byte)82);
            }
        }
        } catch (RuntimeException e) {
            // Only failures outside the inner try, such as in logging the error message itself,
            // reach this wrapper.
            throw ErrorReporter.wrapError(e, new StringBuilder().append("oc.q(").append(')').toString());
        }
    }

   /**
    * The reader must take these values in exactly this order. There are 33 ints, or 35 when
    * SortUtils.skipAudioArchives is false.
    */
   static void populateMenu(BitBuffer buffer, byte dummy) {
      try {
      // Each value is written as a big-endian int in a fixed slot, so adding, removing or
      // reordering a line shifts every later field for the reader.
      buffer.writeIntBE(ObjectLinkFactory.sharedCache.getCapacity(201091009), (byte) -37);
      buffer.writeIntBE(ArchivePair.archive.getCapacity(201091009), (byte) -83);
      buffer.writeIntBE(ChatPanel.archive.getCapacity(201091009), (byte) -27);
      buffer.writeIntBE(Drawable.archive.getCapacity(201091009), (byte) -67);
      buffer.writeIntBE(ArchiveSlot.archive.getCapacity(201091009), (byte) -106);
      buffer.writeIntBE(InterfaceStore.modelArchive.getCapacity(201091009), (byte) -27);
      buffer.writeIntBE(ArchiveStore.archive.getCapacity(201091009), (byte) -19);
      buffer.writeIntBE(SessionState.archive.getCapacity(201091009), (byte) -22);
      buffer.writeIntBE(LongHashTable.requirement.getCapacity(201091009), (byte) -67);
      buffer.writeIntBE(ArchiveIndex.archive.getCapacity(201091009), (byte) -119);
      // Both audio writes depend on the same flag, and skipping them together is what drops the
      // count from 35 to 33.
      if(!SortUtils.skipAudioArchives) {
         buffer.writeIntBE(ProtocolDecoder.soundArchive.getCapacity(201091009), (byte) -10);
      }

      buffer.writeIntBE(IntGrid.cacheHandle.getCapacity(201091009), (byte) -69);
      buffer.writeIntBE(ModelLoader2.sharedStore.getCapacity(201091009), (byte) -98);
      buffer.writeIntBE(BlendMode.requirement.getCapacity(201091009), (byte) -9);
      buffer.writeIntBE(Base64Tables.archive.getCapacity(201091009), (byte) -5);
      buffer.writeIntBE(Font2.archive.getCapacity(201091009), (byte) -32);
      buffer.writeIntBE(ArchivePair.extraArchive.getCapacity(201091009), (byte) -123);
      buffer.writeIntBE(ConfigApplier.configStore.getCapacity(201091009), (byte) -124);
      buffer.writeIntBE(ScriptStateKind.requirement.getCapacity(201091009), (byte) -10);
      buffer.writeIntBE(Language.requirement.getCapacity(201091009), (byte) -29);
      buffer.writeIntBE(ReflectionEntry.archive.getCapacity(201091009), (byte) -17);
      buffer.writeIntBE(Context4.archive.getCapacity(201091009), (byte) -55);
      buffer.writeIntBE(ScriptRunner2.cache.getCapacity(201091009), (byte) -125);
      buffer.writeIntBE(UrlResource.cache.getCapacity(201091009), (byte) -122);
      buffer.writeIntBE(LayerManager.mainTarget.getCapacity(201091009), (byte) -122);
      buffer.writeIntBE(LoginSettings.settingsStore.getCapacity(201091009), (byte) -81);
      buffer.writeIntBE(TetherBase.archive.getCapacity(201091009), (byte) -27);
      // These two slots carry counters rather than an archive capacity.
      buffer.writeIntBE(UrlResource.getCounter((byte)67), (byte) -2);
      buffer.writeIntBE(ComponentTable.getStoredCount(1297888961), (byte) -100);
      buffer.writeIntBE(ModelCache3.sharedStore.getCapacity(201091009), (byte) -111);
      if(!SortUtils.skipAudioArchives) {
         buffer.writeIntBE(Flags.altSoundArchive.getCapacity(201091009), (byte) -92);
      }

      buffer.writeIntBE(SceneTileOverlay.cacheLoader.getCapacity(201091009), (byte) -115);
      // A constant 0 keeps this slot filled so the two values after it stay at their expected
      // positions.
      buffer.writeIntBE(0, (byte) -91);
      buffer.writeIntBE(PeriodicUpdater.archive.getCapacity(201091009), (byte) -127);
      buffer.writeIntBE(PlayState.archive.getCapacity(201091009), (byte) -55);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("oc.al(").append(')').toString());
      }
   }

    // Not meant to be instantiated.
    DebugCommands() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch below never matches and construction
            // always fails with the bare Error.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("oc.<init>(").append(')').toString());
        }
    }
}
