/*
 * Drives the client's loading sequence. updateLoading walks an ordered list of loading stages,
 * builds the status line and percentage, and feeds them to a FrameLoop running on its own thread,
 * while also switching that screen between FrameSource loaders. reset saves the login details and
 * clears the stage list so the next update starts over, and reaching opSeventeen hands those
 * details on. The loader sweeps, thread shutdowns, stage steps and opcode readers each come in
 * several copies with the same body.
 */
package unnamed;

public class LoaderState {

   static String statusText;
   /**
    * At class load, when SortUtils.skipAudioArchives is set, entries 14 and 40 are added into
    * entry 0 and zeroed, so the table's total is unchanged.
    */
   static final int[] levelTable = new int[]{6, 4, 1, 2, 0, 4, 0, 50, 2, 0, 2, 0, 2, 1, 5, 0, 2, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 2, 1, 0, 1, 1, 0, 0};
   /**
    * Holds, in scaled form, the position of the loader most recently switched in; the loop in
    * updateLoading accepts only the loader right after it.
    */
   static int progressIndex;
   static int cycleCount;
   /**
    * Set by reset and cleared at opSeventeen, so the saved login details are handed on only once
    * per reset.
    */
   static boolean active;
   static int sessionCounter;
   static long stageStartTime;
   static final String separator = " - ";
   /**
    * Null disables every loader sweep; updateLoading sets it to null when a loader's setLevel
    * throws.
    */
   static FrameSource[] loaders;
   static int buildStamp;


   public static void tickLoaders() {
      // A null array is skipped; otherwise every loader receives the same setLevel call through a
      // local copy of the reference.
      if(loaders != null) {
         FrameSource[] list = loaders;

         for(int index = 0; index < list.length; ++index) {
            FrameSource loader = list[index];
            loader.setLevel(2143528331);
         }
      }

   }


   public static int getCycleCount() {
      return -1110187621 * cycleCount;
   }

   static {
      if(SortUtils.skipAudioArchives) {
         levelTable[0] += levelTable[14];
         levelTable[14] = 0;
         levelTable[0] += levelTable[40];
         levelTable[40] = 0;
      }

      progressIndex = -1183315921;
      active = false;
      buildStamp = 363803177;
   }

   public static void reset() {
      // Saves the current login user and password before the client state is reset, so
      // updateLoading can pass them on at opSeventeen.
      active = true;
      WebcamScriptOps.cachedName = LoginSession.loginUser;
      ControlMode.label = LoginSession.loginPass;
      SessionControl.resetClientState(false, 1465393076);
      Config.clearState(-2021360591);
      // Clearing the stage list makes the next updateLoading rebuild it and restart from its first
      // entry.
      KeyTableReader.entries = null;
      LoadingCache.current = null;
      ConfigDefinition2.setGameState(11, -2114999430);
   }

   public static void shutdownWorker() {
      if(null != client.loadingScreen) {
         client.loadingScreen.stop(-1283899452);
      }

      if(null != client.loadingScreenThread) {
         // Retries the join until it completes, so this returns only after the loading thread has
         // ended; interrupts are swallowed, not restored.
         while(true) {
            try {
               client.loadingScreenThread.join();
               break;
            } catch (InterruptedException ignored) {
               ;
            }
         }
      }

   }

   public static boolean isActive() {
      return active;
   }

   public static boolean isLoading() {
      return active;
   }

   public static void updateLoading() {
      int index;
      // First call after a reset: builds the stage list, starts at its first entry and stamps the
      // start time.
      if(KeyTableReader.entries == null) {
         KeyTableReader.entries = LoadingStage.listAllIndexed(1704247863);
         client.loadingStage = KeyTableReader.entries[0];
         stageStartTime = TimeSource.monotonicMillisWith(1515920500) * 1076699308981565183L;
      }

      if(null == client.loadingScreen) {
         ComponentRegistry.startWorker((byte)6);
      }

      LoadingStage previous = client.loadingStage;
      // LoadingSteps.next may move client.loadingStage on, so previous is captured first to tell
      // whether the stage changed during this call.
      int nextStage = LoadingSteps.next((byte)42);
      if(client.loadingStage == previous) {
         EntityLocation.lastMessage = client.loadingStage.primaryType.getString(client.language, 1282256162);
         statusText = EntityLocation.lastMessage;
         if(client.loadingStage.persistent) {
            // Interpolates within the stage: the gap between the scaled limit and slot is
            // multiplied by nextStage, divided by 100, and the slot is added back. If those
            // products are 20 and 40 and nextStage is 50, the result is 30 before it is rescaled
            // for storage.
            AccountModeState.loadingPercent = (nextStage * (client.loadingStage.limit * -1078235911 - 88022431 * client.loadingStage.slot) / 100 + 88022431 * client.loadingStage.slot) * -171126723;
         }

         if(client.loadingStage.blocking) {
            statusText = statusText + " - " + AccountModeState.loadingPercent * 1331316501 + "%";
         }
      } else if(client.loadingStage == LoadingStage.opSeventeen) {
         client.loadingScreen = null;
         ConfigDefinition2.setGameState(14, -1982954502);
         if(active) {
            active = false;
            ScriptStateKey.setPendingLoginDetails(WebcamScriptOps.cachedName, ControlMode.label, "", false, -1016559344);
         }
      } else {
         // Any other stage change shows the finished stage's secondary text and pins the
         // percentage to that stage's limit.
         EntityLocation.lastMessage = previous.secondaryType.getString(client.language, 1116551863);
         statusText = EntityLocation.lastMessage;
         if(client.loadingStage.blocking) {
            statusText = statusText + " - " + previous.limit * -1078235911 + "%";
         }

         AccountModeState.loadingPercent = previous.limit * 463423317;
         // The timer restarts when either the old or the new stage is persistent.
         if(client.loadingStage.persistent || previous.persistent) {
            stageStartTime = TimeSource.monotonicMillisWith(1953743290) * 1076699308981565183L;
         }
      }

      if(client.loadingScreen != null) {
         client.loadingScreen.configure(2853333618651941119L * stageStartTime, EntityLocation.lastMessage, statusText, AccountModeState.loadingPercent * 1331316501, client.loadingStage, (byte) -92);
         if(loaders != null) {
            // A loader is switched in only when its getIndex is at least 100, it is exactly next
            // after progressIndex, the game state is not 11 and the screen reports a ready state.
            for(index = progressIndex * -1978285775 + 1; index < loaders.length; ++index) {
               if(loaders[index].getIndex(1805702612) >= 100 && progressIndex * -1978285775 == index - 1 && 487402729 * client.gameState != 11 && client.loadingScreen.isAnyStateReady((byte) 120)) {
                  try {
                     loaders[index].setLevel(-1344586463);
                  } catch (Exception e) {
                     // A loader that fails setLevel stops all further switching, because the whole
                     // array is discarded.
                     loaders = null;
                     return;
                  }

                  client.loadingScreen.replaceState(loaders[index], -1494205139);
                  progressIndex += 1183315921;
                  // After the last loader, with more than one present, the position wraps to a
                  // start value chosen by Flags2.options, so the loaders keep cycling.
                  if(progressIndex * -1978285775 >= loaders.length - 1 && loaders.length > 1) {
                     progressIndex = (Flags2.options.isEnabled(1891446294)?0:-1) * 1183315921;
                  }
               }
            }
         }
      }

   }

   static void readSettingsBlock(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(data);

      // Reads opcode bytes until a 0. Opcode 1 carries an unsigned short stored in
      // TileGrid2.seedKey, so a later 1 overwrites an earlier one; any other opcode is taken
      // alone, with no payload.
      while(true) {
         int opcode = buffer.readUnsignedByte(-1468247262);
         if(opcode == 0) {
            return;
         }

         if(opcode == 1) {
            TileGrid2.seedKey = buffer.readUnsignedShort((byte) -37) * 140242297;
         }
      }
   }

   static void startLoadThread() {
      // With no current stage nothing starts. Otherwise the primary text fills both the message
      // and the status line, and the stage's scaled slot goes where updateLoading passes the
      // percentage.
      if(null == client.loadingStage) {
         ;
      } else {
         client.loadingScreen = new FrameLoop();
         client.loadingScreen.configure(stageStartTime * 2853333618651941119L, client.loadingStage.primaryType.getString(client.language, 1935865701), client.loadingStage.primaryType.getString(client.language, 1932568157), client.loadingStage.slot * 88022431, client.loadingStage, (byte) -11);
         // FrameLoop serves as the thread's Runnable; the shutdown methods later stop and join
         // this thread.
         client.loadingScreenThread = new Thread(client.loadingScreen, "");
         client.loadingScreenThread.start();
      }
   }

   public static int getLoadProgress() {
      // Dereferences client.loadingScreen without a null check, so a screen must exist.
      return client.loadingScreen.getCounter(1739575308);
   }

   static void readCommandBlock(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(data);

      // Same opcode loop as readSettingsBlock, but each opcode 1 value is passed in order to
      // EntryCache.sharedBuffer.setSelectedId.
      while(true) {
         int opcode = buffer.readUnsignedByte(-1481443819);
         if(opcode == 0) {
            return;
         }

         if(opcode == 1) {
            int value = buffer.readUnsignedShort((byte) -80);
            EntryCache.sharedBuffer.setSelectedId(value, (byte) -83);
         }
      }
   }

   static int advanceStage() {
      // Moves to the entry after the current stage's scaled opcode and stays put at the last
      // entry. Needs the list built by updateLoading, and always returns 100.
      int nextOpcode = client.loadingStage.opcode * 835718707;
      if(nextOpcode < KeyTableReader.entries.length - 1) {
         client.loadingStage = KeyTableReader.entries[nextOpcode + 1];
      }

      return 100;
   }

   public static void pollLoaders() {
      if(loaders != null) {
         FrameSource[] list = loaders;

         for(int index = 0; index < list.length; ++index) {
            FrameSource loader = list[index];
            loader.setLevel(1740562882);
         }
      }

   }

   static int nextStage() {
      int nextOpcode = client.loadingStage.opcode * 835718707;
      if(nextOpcode < KeyTableReader.entries.length - 1) {
         client.loadingStage = KeyTableReader.entries[nextOpcode + 1];
      }

      return 100;
   }

   public static boolean isBusy() {
      return active;
   }

   public static void stepLoaders() {
      if(loaders != null) {
         FrameSource[] list = loaders;

         for(int index = 0; index < list.length; ++index) {
            FrameSource loader = list[index];
            loader.setLevel(-625222649);
         }
      }

   }

   static void readVersionBlock(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(data);

      while(true) {
         int opcode = buffer.readUnsignedByte(-1680859230);
         if(opcode == 0) {
            return;
         }

         if(opcode == 1) {
            TileGrid2.seedKey = buffer.readUnsignedShort((byte) -86) * 140242297;
         }
      }
   }

   static void restartLoadThread() {
      if(null == client.loadingStage) {
         ;
      } else {
         client.loadingScreen = new FrameLoop();
         client.loadingScreen.configure(stageStartTime * 2853333618651941119L, client.loadingStage.primaryType.getString(client.language, 1838206313), client.loadingStage.primaryType.getString(client.language, 848967781), client.loadingStage.slot * 88022431, client.loadingStage, (byte) -23);
         client.loadingScreenThread = new Thread(client.loadingScreen, "");
         client.loadingScreenThread.start();
      }
   }

   public static int getLoadPercent() {
      return client.loadingScreen.getCounter(558588349);
   }

   static void readActionBlock(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(data);

      while(true) {
         int opcode = buffer.readUnsignedByte(-1166355240);
         if(opcode == 0) {
            return;
         }

         if(opcode == 1) {
            int value = buffer.readUnsignedShort((byte) -111);
            EntryCache.sharedBuffer.setSelectedId(value, (byte) -2);
         }
      }
   }

   static void sendRequest() {
      // Opens file "2" under the client mode's name and hands its stream to the shared cache's
      // readIncoming.
      ConnectionStream file = ClientSettings.openFile("2", client.clientMode.name, false, -1034798882);
      AbstractRequestQueue.sharedCache.readIncoming(file, (byte) 19);
   }

   public static int getCycleTotal() {
      return -1110187621 * cycleCount;
   }

   static void readDelayBlock(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(data);

      while(true) {
         int opcode = buffer.readUnsignedByte(-1954335023);
         if(opcode == 0) {
            return;
         }

         if(opcode == 1) {
            TileGrid2.seedKey = buffer.readUnsignedShort((byte) -29) * 140242297;
         }
      }
   }

   public static int getSessionId() {
      // getSessionKey and getSessionToken return this same scaled read of sessionCounter.
      return sessionCounter * -1037399783;
   }

   public static int getSessionKey() {
      return sessionCounter * -1037399783;
   }

   public static int getSessionToken() {
      return sessionCounter * -1037399783;
   }

   public static void shutdownWorkerSync() {
      if(null != client.loadingScreen) {
         client.loadingScreen.stop(-1803524845);
      }

      if(null != client.loadingScreenThread) {
         while(true) {
            try {
               client.loadingScreenThread.join();
               break;
            } catch (InterruptedException ignored) {
               ;
            }
         }
      }

   }

   public static void shutdownWorkerAsync() {
      if(null != client.loadingScreen) {
         client.loadingScreen.stop(-1466743411);
      }

      if(null != client.loadingScreenThread) {
         while(true) {
            try {
               client.loadingScreenThread.join();
               break;
            } catch (InterruptedException ignored) {
               ;
            }
         }
      }

   }

   public static void shutdownWorkerLater() {
      if(null != client.loadingScreen) {
         client.loadingScreen.stop(-1401636574);
      }

      if(null != client.loadingScreenThread) {
         while(true) {
            try {
               client.loadingScreenThread.join();
               break;
            } catch (InterruptedException ignored) {
               ;
            }
         }
      }

   }

   // Not meant to be instantiated.
   LoaderState() throws Throwable {
      try {
         // Error is not a RuntimeException, so the catch below never wraps it and construction
         // always fails.
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("in.<init>(").append(')').toString());
      }
   }

   static final void pushModeIsOne(ClientScriptState state, byte opaque) {
      try {
         // Writes 1 when the current primary mode value is 1, else 0, to the int-stack slot below
         // the adjusted size.
         state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = ConfigRegistry.current.primaryMode.getValue(283827320) == 1?1:0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("in.aqk(").append(')').toString());
      }
   }

   public static void shutdownWorkerNow() {
      if(null != client.loadingScreen) {
         client.loadingScreen.stop(-1650586113);
      }

      if(null != client.loadingScreenThread) {
         while(true) {
            try {
               client.loadingScreenThread.join();
               break;
            } catch (InterruptedException ignored) {
               ;
            }
         }
      }

   }
}
