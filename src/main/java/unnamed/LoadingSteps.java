package unnamed;

/**
 * The loading sequence the client runs before its login screen. Each call does the work of the
 * current LoadingStage and returns that stage's progress in percent. A stage whose work is done
 * moves client.loadingStage on to the next stage (LoaderState.advanceStage) and returns 100, so
 * the loading screen shows the finished stage's text once before the next one starts.
 */
public class LoadingSteps {

   /**
    * When set, the archives keep no copy on disk: they are read from the update server only.
    */
   static boolean storageDisabled;

   /**
    * The disk store of the master index (archive 255), beside the stores of the single archives.
    */
   static FileStore masterIndexStore;

   /**
    * One step of the loading sequence for the current stage.
    */
   static int next(byte dummy) {
      LoadingStage stage = client.loadingStage;
      if (stage == LoadingStage.opZero) {
         startUpdateQueue();
         return LoaderState.advanceStage();
      } else if (stage == LoadingStage.opOne) {
         // The master index lists every archive's checksum and version; it comes from the update
         // server and is polled until it has arrived and been checked.
         if (!TimedMessage.indexCache.loadIndex((byte) 0)) {
            return 0;
         }

         return LoaderState.advanceStage();
      } else if (stage == LoadingStage.opTwo) {
         openArchives();
         return LoaderState.advanceStage();
      } else if (stage == LoadingStage.opSix) {
         // The native libraries and the archives the client needs in full; the weighted percent
         // stays below 100 until every one of them is complete.
         int percent = AssetLoader.getLoadPercent();
         if (percent < 100) {
            return percent;
         }

         return LoaderState.advanceStage();
      } else if (stage == LoadingStage.opSeven) {
         openDefaults();
         return LoaderState.advanceStage();
      } else if (stage == LoadingStage.opEight) {
         openSoundManager();
         return LoaderState.advanceStage();
      } else {
         return LoaderState.advanceStage();
      }
   }

   /**
    * Reads the records of the defaults archive, which stage 6 has loaded in full: the actors'
    * defaults (group 3: hit slots, queue limits, shadow) and the record whose table every actor
    * sizes its own by (group 6), and the menu record (group 7) that the game tick reads.
    */
   static void openDefaults() {
      Config.settings = new ConfigDefinition2(UrlResource.cache);
      OpcodeInterpreter.currentScene = new SpriteDefinition(UrlResource.cache);
      Settings2.menuSettings = new LocationDefinition(UrlResource.cache);
      // The interfaces, which stage 6 has loaded in full (archive 3), with the models' archive.
      ObjectDefinition.init(Drawable.archive, InterfaceStore.modelArchive, InterfaceStore.spriteArchive, null);
      // The font ids and the sprite-group ids that the defaults name.
      ValueHolder.applyConfig(Config.settings, 0);
      ModelSetLoader.loadSettings(Config.settings);
      // The chat's compression table, the file that stage 6 waits for by its name.
      PacketHelper.setTextHandler(new HuffmanCodec(NodeTable.requirement.readNamedFile("huffman", "")));
   }

   /**
    * Makes the sound manager, which loads its sounds from the two audio archives opened at stage
    * 2. It stays idle until its init is given the pool and cache sizes.
    */
   static void openSoundManager() {
      EntryCache.sharedBuffer = new SpriteManager();
   }

   /**
    * Creates the request queue of the update server and the reader of the master index on it.
    * Requests wait in the queue until a connection is handed to it.
    */
   static void startUpdateQueue() {
      // The fetcher of the native libraries, whose progress the later stages read.
      if (null == ModelLoader2.sceneTable) {
         ModelLoader2.sceneTable = new SceneData();
      }

      if (null == SlotProgress.sharedStore) {
         SlotProgress.sharedStore = new ResourceLoader();
      }

      if (null == masterIndexStore && client.dataFile != null && !storageDisabled) {
         masterIndexStore = new FileStore(255, client.dataFile, GameApplet.index255File, 2000000);
      }

      // The HTTP source of the same groups, idle until a media-stream command names its host.
      if (null == Particle.sharedRenderer) {
         Particle.sharedRenderer = new ServerMessages();
      }

      // The master index is checked with the tree's key, or with the one the setting
      // "update.modulus" gives in hex.
      if (null == TimedMessage.indexCache) {
         String modulus = System.getProperty("update.modulus");
         TimedMessage.indexCache = new EntryCache(SlotProgress.sharedStore, Particle.sharedRenderer, IdentityWeakSet.pool, RsaKeys.publicExponent, null == modulus ? RsaKeys.secondModulus : new java.math.BigInteger(modulus, 16));
      }

   }

   /**
    * Hands the request queue a new connection to the update server, which is found at the first
    * of the start's addresses, the game world's. The queue opens the session itself, telling the
    * server whether the player is in the game, as the game-state changes do. A failed connect
    * leaves the queue without one, and the next tick tries again.
    */
   static void connectUpdateServer() {
      int state = client.gameState * 487402729;
      try {
         SlotProgress.sharedStore.onAdd(Connection.open(SessionState2.primarySocket.getPort(0), 15000), 3 != state && !ConnectionStream.isSpecialType(state, 0) && !BitMask.isSpecialAction(state, 0));
      } catch (java.io.IOException e) {
      }
   }

   /**
    * Opens the archives by their ids. An archive read under two names gets the same cache in
    * both.
    */
   static void openArchives() {
      ObjectLinkFactory.sharedCache = openArchive(ActionType.ACTION_0);
      ArchivePair.archive = openArchive(ActionType.ACTION_1);
      ChatPanel.archive = openArchive(ActionType.ACTION_2);
      AbstractRenderer.archive = ChatPanel.archive;
      Drawable.archive = openArchive(ActionType.ACTION_3);
      ArchiveSlot.archive = openArchive(ActionType.ACTION_5);
      InterfaceStore.modelArchive = openArchive(ActionType.ACTION_7);
      ArchiveStore.archive = openArchive(ActionType.ACTION_8);
      SessionState.archive = openArchive(ActionType.ACTION_10);
      LongHashTable.requirement = openArchive(ActionType.ACTION_12);
      ArchiveIndex.archive = openArchive(ActionType.ACTION_13);
      ResourceRef297.requirement = ArchiveIndex.archive;
      // Archive 14 is left out of the load when skipAudioArchives is set, as its weight is.
      if (!SortUtils.skipAudioArchives) {
         ProtocolDecoder.soundArchive = openArchive(ActionType.ACTION_14);
      }

      ResourceRef76.requirement = openArchive(ActionType.ACTION_16);
      IntGrid.cacheHandle = ResourceRef76.requirement;
      ModelLoader2.sharedStore = openArchive(ActionType.ACTION_17);
      BlendMode.requirement = openArchive(ActionType.ACTION_18);
      Base64Tables.archive = openArchive(ActionType.ACTION_19);
      SpriteLoader.requirement = openArchive(ActionType.ACTION_20);
      Font2.archive = SpriteLoader.requirement;
      ResourceRef122.requirement = openArchive(ActionType.ACTION_21);
      ArchivePair.extraArchive = ResourceRef122.requirement;
      SettingsCopier.requirement = openArchive(ActionType.ACTION_22);
      ConfigApplier.configStore = SettingsCopier.requirement;
      ScriptStateKind.requirement = openArchive(ActionType.ACTION_23);
      Language.requirement = openArchive(ActionType.ACTION_24);
      ResourceRef487.requirement = openArchive(ActionType.ACTION_25);
      ReflectionEntry.archive = ResourceRef487.requirement;
      Context4.archive = openArchive(ActionType.ACTION_26);
      ModeFlag.requirement = Context4.archive;
      ScriptRunner2.cache = openArchive(ActionType.ACTION_27);
      UrlResource.cache = openArchive(ActionType.ACTION_28);
      LayerManager.mainTarget = openArchive(ActionType.ACTION_29);
      LoginSettings.settingsStore = openArchive(ActionType.ACTION_30);
      NodeTable.requirement = LoginSettings.settingsStore;
      TetherBase.archive = openArchive(ActionType.ACTION_31);
      ScriptFrame.frameSource = openArchive(ActionType.ACTION_33);
      SpawnGroup.archive = openArchive(ActionType.ACTION_35);
      // Archive 40, the second audio archive, goes with archive 14.
      if (!SortUtils.skipAudioArchives) {
         Flags.altSoundArchive = openArchive(ActionType.ACTION_40);
      }

      SceneTileOverlay.cacheLoader = openArchive(ActionType.ACTION_41);
      PeriodicUpdater.archive = openArchive(ActionType.ACTION_43);
      PlayState.archive = openArchive(ActionType.ACTION_44);
   }

   static GroupCache openArchive(ActionType type) {
      return Crc64Checksum.createSoundPlayer(type, false, GroupCache.MODE_COMPRESSED, true, false, 0);
   }
}
