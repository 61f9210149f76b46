/*
 * Chooses and stores the client's graphics and audio settings, and decodes player update blocks.
 * The buildPlatformFlags family picks which rendering benchmarks to run from the OS name and three
 * disable switches. Before each benchmark it writes rankSettings and saves the preferences file,
 * then passes the scores to a configureWithLevel method. When no main benchmark produced a score,
 * it falls back to a configureTier method instead. Those methods apply one of the preset methods,
 * each a fixed run of writeState calls on ConfigRegistry.current, switch the toolkit when needed,
 * save the file and record the tier in the SettingsSender report. The read*Archive methods load
 * that file back into a ClientSession, and applyUpdateBlock reads a player's update blocks from a
 * BitBuffer, one block per set mask bit.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Every member is static, and the constructor below cannot complete, so callers use the class only
 * through its static methods and fields.
 */
public class ClientSettings {
   /**
    * HIGH_LIMIT, MID_LIMIT and LOW_LIMIT are the score bounds of the tier methods.
    */
   static final int TIER_ONE_LIMIT = 104;
   /**
    * configureWithLevel and its copies compare with a strict greater-than, so a score of exactly
    * 100000 gives tier 3, not 4, and exactly 10000 gives tier 1.
    */
   static final int HIGH_LIMIT = 100000;
   /**
    * When set, buildPlatformFlags skips the extra benchmark (mode 5) and adds flag 16384. On its
    * own it never forces the configureTier fallback, because that fallback depends only on the
    * default and Windows tests.
    */
   static boolean disableAudio = false;
   static final int TIER_THREE_LIMIT = 1003;
   static final int LOW_LIMIT = 10000;
   /**
    * When set, buildPlatformFlags skips the default benchmark (mode 1) and adds flag 16 to the
    * report.
    */
   public static boolean disableCache = false;
   /**
    * When set, buildPlatformFlags skips the Windows-only benchmark (mode 3) and adds flag 32. If
    * disableCache is also set, or the OS is not Windows and disableCache is set, no main test is
    * left and configureTier decides the tier.
    */
   public static boolean disableRendering = false;
   static final int TIER_TWO_LIMIT = 502;
   /**
    * Compared with the low 48 bits of the device's driver version when the vendor code is 4318. A
    * lower version cancels the default benchmark and adds flag 256.
    */
   static final long DRIVER_VERSION_LIMIT_B = 64425238954L;
   static final int MID_LIMIT = 50000;
   /**
    * Compared with the low 48 bits of the driver version when the vendor code is 4098. A lower
    * version cancels the default benchmark and adds flag 512.
    */
   static final long DRIVER_VERSION_LIMIT_A = 60129613779L;
   /**
    * The Windows benchmark score is multiplied by this before it is compared with the default
    * score, so 40000 becomes 52000. The cast to int truncates toward zero, so a score of -1
    * becomes -1.3 and then -1 again, and the "not measured" marker survives the scaling.
    */
   static final float SCALE_FACTOR = 1.3F;
   static short pendingCode;
   // client.zoomUpperBound saved by GameState2.backupAndScale, kept in the same encoding.
   static int savedDistanceMax;

   /**
    * The constructor always throws an Error. The catch block takes only RuntimeException, so the
    * Error passes out unwrapped and no instance is returned.
    */
   ClientSettings() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aj.<init>(" + ')');
      }
   }

   /**
    * Fallback tiering, used when neither main benchmark ran or both left a score of -1. It
    * measures with TimedEntry.benchmarkRendering when enough memory is reported and picks a preset
    * from the result. It then aligns the toolkit with mode 0, saves the preferences file and
    * stores the tier in the report.
    */
   static void configureTier(SettingsSender report) {
      // The report's mode is set to 0 before any preset is applied, so the report records mode 0
      // even in the low-memory path.
      report.setMode(0, (byte)-55);
      byte tier;
      // The stored maxMemoryMb is multiplied by a fixed constant to give the value compared here.
      // Below 96 no benchmark runs: the lowest preset is applied, the tier is 1 and flag 64 is
      // added instead of a score.
      if(-1814986017 * GameApplet.maxMemoryMb >= 96) {
         // Smaller results count as better here. A score of 90 is at or below TIER_ONE_LIMIT and
         // gets applyPresetModeA with tier 4, while 2000 passes every bound and gets
         // applyPresetMode with tier 1.
         int score = TimedEntry.benchmarkRendering(-1688165999);
         byte measuredTier;
         if(score <= TIER_ONE_LIMIT) {
            applyPresetModeA();
            measuredTier = 4;
         } else if(score <= TIER_TWO_LIMIT) {
            applyPresetModeC();
            measuredTier = 3;
         } else if(score <= TIER_THREE_LIMIT) {
            PermutationTables.applyDisplayDefaults(-2117530530);
            measuredTier = 2;
         } else {
            applyPresetMode(true);
            measuredTier = 1;
         }

         // Slot 0 keeps the raw benchmark score. The low-memory branch writes no slot, so the
         // report carries only flag 64 in that case.
         report.setSlot(0, score, -881684546);
         tier = measuredTier;
      } else {
         applyPresetMode(true);
         tier = 1;
         report.addFlags(64, -394212647);
      }

      // When widgetSettings already reports status 0, only applyToggle runs. Otherwise
      // cacheSettings is set to 0 and ToolkitSwitch moves to toolkit 0, so the switch happens only
      // when the current status differs from the mode recorded above.
      if(0 == ConfigRegistry.current.widgetSettings.getStatusValue((byte)1)) {
         ConfigRegistry.current.applyToggle(ConfigRegistry.current.widgetSettings, true, (byte)-103);
      } else {
         ConfigRegistry.current.writeState(ConfigRegistry.current.cacheSettings, 0, 951273002);
         ToolkitSwitch.setToolkit(0, false, 2146098685);
      }

      // The preferences file is saved after the preset and the toolkit change, so it holds the
      // final values. setAnchorX then stores the chosen tier in the report.
      saveSettingsFile();
      report.setAnchorX(tier, (byte)8);
   }

   /**
    * Opens one of a game's settings files in the cache folder. The suffix tells the files of one
    * game apart ("" holds the settings). A file that is not there yet is made empty when it is to
    * be written; for a read it gives null, and the caller keeps its defaults.
    */
   static ConnectionStream openFile(String suffix, String gameName, boolean write, int unused) throws IOException {
      String name = "preferences" + suffix + gameName + ".dat";
      if (!write && !new File(FileCache.getDataDirectoryPath(), name).exists()) {
         return null;
      }
      return new ConnectionStream(FileCache.getDataFile(name), "rw", 10000L);
   }

   /**
    * Loads the preferences file into a ClientSession. It starts from a default session built from
    * client.clientMode and returns that default whenever opening, reading or decoding fails.
    */
   static ClientSession readPrimaryArchive() {
      ConnectionStream file = null;
      ClientSession session = new ClientSession(client.clientMode, 0);

      try {
         // With write set to false, openFile returns null when the file is absent. The length call
         // on the next line then throws a NullPointerException, which the catch below absorbs, so
         // a missing file yields the default session.
         file = ClientSettings.openFile("", client.clientMode.name, false, -626379046);
         // The whole file is read into one array sized from its length, cast to int.
         byte[] data = new byte[(int)file.length(-2029185898)];

         int read;
         // readInto may return fewer bytes than asked for, so the loop advances offset by each
         // count until the array is full. A return of -1 before that point means the file ended
         // early; the IOException leaves the default session in place.
         for(int offset = 0; offset < data.length; offset += read) {
            read = file.readInto(data, offset, data.length - offset, -1607802170);
            if(-1 == read) {
               throw new IOException();
            }
         }

         // Decoding starts only after every byte has been read. An exception thrown while parsing
         // the PacketBuffer is caught as well, so corrupt data also falls back to the default
         // session.
         session = new ClientSession(new PacketBuffer(data), client.clientMode, 0);
      } catch (Exception e) {
         ;
      }

      // Closing sits in its own try so that a failure to close cannot discard a session that was
      // already decoded. The null test covers the case where openFile returned null or threw.
      try {
         if(file != null) {
            file.close(-1589607025);
         }
      } catch (Exception e) {
         ;
      }

      return session;
   }

   /**
    * Follows the same steps as readPrimaryArchive on the same file, name and mode. It returns the
    * decoded session, or the default session on any missing file, short read, decode error or I/O
    * error.
    */
   static ClientSession readBackupArchive() {
      ConnectionStream file = null;
      ClientSession session = new ClientSession(client.clientMode, 0);

      try {
         file = ClientSettings.openFile("", client.clientMode.name, false, -1874721326);
         byte[] data = new byte[(int)file.length(-1789442863)];

         int read;
         for(int offset = 0; offset < data.length; offset += read) {
            read = file.readInto(data, offset, data.length - offset, -1675090854);
            if(-1 == read) {
               throw new IOException();
            }
         }

         session = new ClientSession(new PacketBuffer(data), client.clientMode, 0);
      } catch (Exception e) {
         ;
      }

      try {
         if(file != null) {
            file.close(-1604677867);
         }
      } catch (Exception e) {
         ;
      }

      return session;
   }

   /**
    * Tiering from a measured benchmark score, where higher is better. mode is the benchmark mode
    * that won in buildPlatformFlags, either 1 or 3. The method records mode in the report, applies
    * the preset for the score, makes the toolkit match mode, saves the file and records the tier.
    */
   static void configureWithLevel(SettingsSender report, int mode, int score) {
      report.setMode(mode, (byte)-59);
      byte tier;
      // Worked case: a score of 60000 is not above 100000 but is above 50000, so applyPresetModeC
      // runs with tier 3. A score of 5000 passes no bound and gets applyPresetMode with tier 1.
      if(score > HIGH_LIMIT) {
         applyPresetModeA();
         tier = 4;
      } else if(score > MID_LIMIT) {
         applyPresetModeC();
         tier = 3;
      } else if(score > LOW_LIMIT) {
         PermutationTables.applyDisplayDefaults(-2048014083);
         tier = 2;
      } else {
         applyPresetMode(true);
         tier = 1;
      }

      // The toolkit is switched only when widgetSettings reports a status other than mode:
      // cacheSettings is set to mode and ToolkitSwitch moves to it. When the status already equals
      // mode, only applyToggle runs.
      if(ConfigRegistry.current.widgetSettings.getStatusValue((byte)1) != mode) {
         ConfigRegistry.current.writeState(ConfigRegistry.current.cacheSettings, mode, 29297239);
         ToolkitSwitch.setToolkit(mode, false, 2066673504);
      } else {
         ConfigRegistry.current.applyToggle(ConfigRegistry.current.widgetSettings, true, (byte)-127);
      }

      // The save comes after the preset and the toolkit step so the file holds the final state.
      // setAnchorX records the tier last.
      saveSettingsFile();
      report.setAnchorX(tier, (byte)8);
   }

   /**
    * Writes the same values to the same settings, in the same order, as applyPresetModeA. It ends
    * by marking the scene for reset and setting client.preferencesDirty.
    */
   public static void resetAllSettings() {
      ConfigRegistry.current.writeState(ConfigRegistry.current.hudSettings, 2, 1097069260);
      ConfigRegistry.current.writeState(ConfigRegistry.current.fontSettings, 2, -1033701128);
      ConfigRegistry.current.writeState(ConfigRegistry.current.bankSettings, 1, 1459604929);
      ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, 1, -422178465);
      ConfigRegistry.current.writeState(ConfigRegistry.current.modelSettings, 1, 1827764408);
      ConfigRegistry.current.writeState(ConfigRegistry.current.worldSettings, 1, 1528066093);
      ConfigRegistry.current.writeState(ConfigRegistry.current.npcSettings, 1, 528869933);
      ConfigRegistry.current.writeState(ConfigRegistry.current.cameraSettings, 1, 377952041);
      ConfigRegistry.current.writeState(ConfigRegistry.current.displaySettings, 2, 1008899709);
      ConfigRegistry.current.writeState(ConfigRegistry.current.inputSettings, 1, 660388844);
      ConfigRegistry.current.writeState(ConfigRegistry.current.ignoreSettings, 2, 330799007);
      ConfigRegistry.current.writeState(ConfigRegistry.current.questSettings, 1, 994030895);
      ConfigRegistry.current.writeState(ConfigRegistry.current.musicSettings, 0, -546094980);
      ConfigRegistry.current.writeState(ConfigRegistry.current.soundSettings, 0, 1976014735);
      ConfigRegistry.current.writeState(ConfigRegistry.current.audioSettings, 2, -1151562797);
      // spriteSettings receives GameConfig.DEFAULT's id multiplied by a fixed constant, not a
      // literal, so it follows whatever id DEFAULT carries.
      ConfigRegistry.current.writeState(ConfigRegistry.current.spriteSettings, GameConfig.DEFAULT.id * 1448025851, 963502937);
      ConfigRegistry.current.writeState(ConfigRegistry.current.chatSettings, 0, 599638295);
      // The null test runs first, so isInitialized and needsReset are never called on a missing
      // handler. The handler is reset only when all three conditions hold.
      if(null != ScriptOps3.cachedHandler && ScriptOps3.cachedHandler.isInitialized() && ScriptOps3.cachedHandler.needsReset()) {
         ScriptOps3.cachedHandler.reset();
      }

      ConfigRegistry.current.writeState(ConfigRegistry.current.emoteSettings, 1, 1113159732);
      ConfigRegistry.current.writeState(ConfigRegistry.current.tradeSettings, 1, -1395177933);
      // updateRenderQuality runs after the emote and trade values and before the texture and
      // friend values are written, so it sees the first group but not the last two.
      FaceCullingRules.updateRenderQuality(-1536836434);
      ConfigRegistry.current.writeState(ConfigRegistry.current.textureSettings, 0, 279175278);
      ConfigRegistry.current.writeState(ConfigRegistry.current.friendSettings, 4, -1414382103);
      // These last steps run after every writeState call. They apply the graphics flags, flag the
      // world's scene data for a pending reset, and mark the preferences as changed.
      ObjectDecoder.applyGraphicsFlags((byte)-121);
      client.world.getSceneData((byte) 81).flagPendingReset(150712607);
      client.preferencesDirty = true;
   }

   /**
    * The lowest preset, used for tier 1. Most settings are set to 0, hud and font are set to 1,
    * texture is set to 2 and friend is set to 1, and it ends with the same scene reset and dirty
    * flag as the other presets.
    */
   public static void applyPresetMode(boolean enabled) {
      ConfigRegistry.current.writeState(ConfigRegistry.current.hudSettings, 1, 451351757);
      ConfigRegistry.current.writeState(ConfigRegistry.current.fontSettings, 1, 1204580848);
      ConfigRegistry.current.writeState(ConfigRegistry.current.bankSettings, 0, -747245306);
      ConfigRegistry.current.writeState(ConfigRegistry.current.questSettings, 0, 1432171859);
      ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, 0, 1977960249);
      ConfigRegistry.current.writeState(ConfigRegistry.current.modelSettings, 0, -843652849);
      ConfigRegistry.current.writeState(ConfigRegistry.current.worldSettings, 0, 456272015);
      ConfigRegistry.current.writeState(ConfigRegistry.current.npcSettings, 0, -339978595);
      ConfigRegistry.current.writeState(ConfigRegistry.current.displaySettings, 0, -80865411);
      ConfigRegistry.current.writeState(ConfigRegistry.current.cameraSettings, 0, 363831451);
      ConfigRegistry.current.writeState(ConfigRegistry.current.inputSettings, 0, 1741848111);
      ConfigRegistry.current.writeState(ConfigRegistry.current.ignoreSettings, 0, 770580216);
      ConfigRegistry.current.writeState(ConfigRegistry.current.musicSettings, 0, 561052300);
      ConfigRegistry.current.writeState(ConfigRegistry.current.soundSettings, 0, -533029763);
      ConfigRegistry.current.writeState(ConfigRegistry.current.audioSettings, 0, -298796352);
      ConfigRegistry.current.writeState(ConfigRegistry.current.spriteSettings, GameConfig.DEFAULT.id * 1448025851, -572284035);
      ConfigRegistry.current.writeState(ConfigRegistry.current.chatSettings, 0, 268499896);
      if(null != ScriptOps3.cachedHandler && ScriptOps3.cachedHandler.isInitialized() && ScriptOps3.cachedHandler.needsReset()) {
         ScriptOps3.cachedHandler.reset();
      }

      ConfigRegistry.current.writeState(ConfigRegistry.current.emoteSettings, 0, -1510040901);
      ConfigRegistry.current.writeState(ConfigRegistry.current.tradeSettings, 0, -1470193576);
      FaceCullingRules.updateRenderQuality(-2071869537);
      ConfigRegistry.current.writeState(ConfigRegistry.current.textureSettings, 2, 1335657550);
      ConfigRegistry.current.writeState(ConfigRegistry.current.friendSettings, 1, -348584757);
      ObjectDecoder.applyGraphicsFlags((byte)-83);
      client.world.getSceneData((byte) 77).flagPendingReset(1382531837);
      client.preferencesDirty = true;
   }

   /**
    * Runs the full benchmark and tiering pass, which may apply presets, switch toolkit and save
    * the preferences file. It then passes the report to ScriptOpcodes3.runHandler and returns the
    * report's mode, read through getModeFor.
    */
   public static int readSettingValue() {
      SettingsSender report = buildPlatformFlags();
      ScriptOpcodes3.runHandler(report, (byte)0);
      return report.getModeFor(-1335371005);
   }

   /**
    * Same steps and result as readSettingValue: builds the report through buildPlatformFlags, runs
    * the handler on it and returns its mode.
    */
   public static int readAltSettingValue() {
      SettingsSender report = buildPlatformFlags();
      ScriptOpcodes3.runHandler(report, (byte)0);
      return report.getModeFor(-1335371005);
   }

   /**
    * Builds a SettingsSender report by benchmarking the render modes this machine allows. On
    * Windows it tries mode 3 first, then mode 5, then mode 1; elsewhere it tries only 5 and 1.
    * Each attempt adds a success or failure flag and stores a score. The scores then go to
    * configureWithLevel, or to configureTier when neither mode 3 nor mode 1 produced one, and the
    * filled report is returned.
    */
   static SettingsSender buildPlatformFlags() {
      SettingsSender report = new SettingsSender();
      boolean windowsTest = false;
      boolean spareFlag = false;
      boolean extraTest = false;
      boolean defaultTest = false;
      // Only an OS name starting with "win" enables the mode-3 test. The default and extra tests
      // start enabled on every OS, and the disable switches below may then turn any of them off.
      if(GameApplet.osNameLower.startsWith("win")) {
         windowsTest = true;
         defaultTest = true;
         extraTest = true;
      } else {
         defaultTest = true;
         extraTest = true;
      }

      if(disableCache) {
         report.addFlags(16, -1055736625);
         defaultTest = false;
      }

      if(disableRendering) {
         report.addFlags(32, -1677814527);
         windowsTest = false;
      }

      if(disableAudio) {
         report.addFlags(16384, -1380500153);
         extraTest = false;
      }

      // With both the default and the Windows test off, no benchmark runs at all. configureTier
      // chooses the tier from memory and its own measurement, and the report returns with only the
      // disable flags and what configureTier adds.
      if(!defaultTest && !windowsTest) {
         configureTier(report);
         return report;
      } else {
         // -1 marks a test that was skipped or failed before it returned a score. The decision
         // below relies on this marker.
         int defaultScore = -1;
         int windowsScore = -1;
         int extraScore = -1;
         if(windowsTest) {
            try {
               // Each test writes its own rankSettings value (3 here, 5 and 4 below), saves the
               // file, then benchmarks. It counts as successful only if widgetSettings reports the
               // matching status afterwards. An exception in any of these steps adds this test's
               // failure flag, 4096.
               ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 3, -989298335);
               saveSettingsFile();
               // If the benchmark returns but a later step throws, windowsScore keeps the measured
               // value even though flag 4096 is added. The score is still used in the decision
               // below.
               windowsScore = RenderBenchmark.benchmarkFps(3, 1000, 1869716222);
               if(3 == ConfigRegistry.current.widgetSettings.getStatusValue((byte)1)) {
                  report.addFlags(4, -1930607633);
                  ScriptInfo deviceInfo = ScriptOps3.cachedHandler.getDeviceInfo();
                  // delay is multiplied by a fixed constant, then masked with 2^48 - 1 to keep its
                  // low 48 bits as the driver version compared with the limits.
                  long driverVersion = deviceInfo.delay * -8392948771255560383L & 281474976710655L;
                  // 4098 and 4318 are the PCI vendor ids of AMD and NVIDIA
                  switch(deviceInfo.code * -1258796247) {
                  // For vendor 4098 a driver below DRIVER_VERSION_LIMIT_A turns off the default
                  // test. That test runs later in this method, so clearing the flag here prevents
                  // it; any other vendor code leaves it on.
                  case 4098:
                     if(driverVersion < DRIVER_VERSION_LIMIT_A) {
                        defaultTest = false;
                        report.addFlags(512, -2047906041);
                     }
                     break;
                  case 4318:
                     // The same check with DRIVER_VERSION_LIMIT_B and flag 256. Being the last
                     // case, it needs no break.
                     if(driverVersion < DRIVER_VERSION_LIMIT_B) {
                        defaultTest = false;
                        report.addFlags(256, -1526378660);
                     }
                  }
               }
            } catch (Exception e) {
               report.addFlags(4096, -452632065);
            }
         }

         // The extra test runs with rank 5 and benchmark mode 5. Its score is only stored in slot
         // 5 and never takes part in choosing the mode or the tier.
         if(extraTest) {
            try {
               ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 5, -1031295335);
               saveSettingsFile();
               extraScore = RenderBenchmark.benchmarkFps(5, 1000, 1821810644);
               if(5 == ConfigRegistry.current.widgetSettings.getStatusValue((byte)1)) {
                  report.addFlags(8192, -1227371387);
               }
            } catch (Exception e) {
               report.addFlags(32768, -1911011999);
            }
         }

         // The default test uses rank 4 but benchmark mode 1, and it succeeds when widgetSettings
         // reports 1, which adds flag 2. An exception adds flag 2048.
         if(defaultTest) {
            try {
               ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 4, 1447308190);
               saveSettingsFile();
               defaultScore = RenderBenchmark.benchmarkFps(1, 1000, 1585267463);
               if(ConfigRegistry.current.widgetSettings.getStatusValue((byte)1) == 1) {
                  report.addFlags(2, -1561638423);
               }
            } catch (Exception e) {
               report.addFlags(2048, -437278166);
            }
         }

         // rankSettings is returned to 0 after all tests, whether they succeeded, failed or were
         // skipped.
         ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 0, 2145772558);
         // Only the default and Windows scores decide the fallback. A machine where just the extra
         // test scored still goes to configureTier.
         if(-1 == defaultScore && -1 == windowsScore) {
            configureTier(report);
            return report;
         } else {
            // Slots 3, 1 and 5 hold the Windows, default and extra scores, with -1 for tests that
            // did not score.
            report.setSlot(3, windowsScore, -1360939089);
            report.setSlot(1, defaultScore, -498745293);
            report.setSlot(5, extraScore, -1752737026);
            int scaledWindowsScore = (int)((float)windowsScore * SCALE_FACTOR);
            // Mode 1 wins when the scaled Windows score is at most the default score and at least
            // one of the two is at most 100000; otherwise mode 3 wins. For example, Windows 40000
            // scales to 52000 and default is 60000, so mode 1 is chosen with score 52000, which
            // gives tier 3. With Windows 90000, scaled to 117000, and default 120000, both exceed
            // 100000, so mode 3 is chosen with 120000 and tier 4.
            if((scaledWindowsScore <= 100000 || defaultScore <= 100000) && scaledWindowsScore <= defaultScore) {
               // A Windows score of -1 always satisfies the test above, since -1 is at most any
               // default score. In that case the default score is passed instead of -1.
               configureWithLevel(report, 1, -1 == scaledWindowsScore?defaultScore:scaledWindowsScore);
            } else {
               // A default score of -1 sends any measured Windows score here, because 117000 is
               // not at most -1, for example. The scaled Windows score is then used in place of
               // -1.
               configureWithLevel(report, 3, -1 == defaultScore?scaledWindowsScore:defaultScore);
            }

            return report;
         }
      }
   }

   /**
    * Encodes the current ConfigRegistry state and writes it to the preferences file. Any failure
    * is silently ignored, so callers cannot tell whether the save succeeded.
    */
   public static void saveSettingsFile() {
      ConnectionStream file = null;

      try {
         // write is true, so openFile creates the file when it is absent instead of returning
         // null.
         file = ClientSettings.openFile("", client.clientMode.name, true, -6770330);
         PacketBuffer encoded = ConfigRegistry.current.buildPacket(1224477411);
         // The byte count is the PacketBuffer's offset multiplied by a fixed constant. Only the
         // bytes the encoder filled, from index 0 up to that count, are written.
         file.writeBounded(encoded.data, 0, encoded.offset * -1980757211, -1484138048);
      } catch (Exception e) {
         ;
      }

      try {
         // file is still null when openFile threw, and closing is then skipped.
         if(null != file) {
            file.close(-2110399474);
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Performs the same tests, flags, fallback and mode decision as buildPlatformFlags, and returns
    * the filled report.
    */
   static SettingsSender buildFlagSetB() {
      SettingsSender report = new SettingsSender();
      boolean windowsTest = false;
      boolean spareFlag = false;
      boolean extraTest = false;
      boolean defaultTest = false;
      if(GameApplet.osNameLower.startsWith("win")) {
         windowsTest = true;
         defaultTest = true;
         extraTest = true;
      } else {
         defaultTest = true;
         extraTest = true;
      }

      if(disableCache) {
         report.addFlags(16, -1063460507);
         defaultTest = false;
      }

      if(disableRendering) {
         report.addFlags(32, -1524653136);
         windowsTest = false;
      }

      if(disableAudio) {
         report.addFlags(16384, -685279272);
         extraTest = false;
      }

      if(!defaultTest && !windowsTest) {
         configureTier(report);
         return report;
      } else {
         int defaultScore = -1;
         int windowsScore = -1;
         int extraScore = -1;
         if(windowsTest) {
            try {
               ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 3, 652687188);
               saveSettingsFile();
               windowsScore = RenderBenchmark.benchmarkFps(3, 1000, 1618726557);
               if(3 == ConfigRegistry.current.widgetSettings.getStatusValue((byte)1)) {
                  report.addFlags(4, -293050586);
                  ScriptInfo deviceInfo = ScriptOps3.cachedHandler.getDeviceInfo();
                  long driverVersion = deviceInfo.delay * -8392948771255560383L & 281474976710655L;
                  // 4098 and 4318 are the PCI vendor ids of AMD and NVIDIA
                  switch(deviceInfo.code * -1258796247) {
                  case 4098:
                     if(driverVersion < DRIVER_VERSION_LIMIT_A) {
                        defaultTest = false;
                        report.addFlags(512, -1399348950);
                     }
                     break;
                  case 4318:
                     if(driverVersion < DRIVER_VERSION_LIMIT_B) {
                        defaultTest = false;
                        report.addFlags(256, -639333316);
                     }
                  }
               }
            } catch (Exception e) {
               report.addFlags(4096, -48710757);
            }
         }

         if(extraTest) {
            try {
               ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 5, -572728146);
               saveSettingsFile();
               extraScore = RenderBenchmark.benchmarkFps(5, 1000, 2018579951);
               if(5 == ConfigRegistry.current.widgetSettings.getStatusValue((byte)1)) {
                  report.addFlags(8192, -1808689054);
               }
            } catch (Exception e) {
               report.addFlags(32768, -1281299490);
            }
         }

         if(defaultTest) {
            try {
               ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 4, 841449494);
               saveSettingsFile();
               defaultScore = RenderBenchmark.benchmarkFps(1, 1000, 1631030817);
               if(ConfigRegistry.current.widgetSettings.getStatusValue((byte)1) == 1) {
                  report.addFlags(2, -1488422566);
               }
            } catch (Exception e) {
               report.addFlags(2048, -265032483);
            }
         }

         ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 0, -56079759);
         if(-1 == defaultScore && -1 == windowsScore) {
            configureTier(report);
            return report;
         } else {
            report.setSlot(3, windowsScore, 958089747);
            report.setSlot(1, defaultScore, 987846343);
            report.setSlot(5, extraScore, -287286063);
            int scaledWindowsScore = (int)((float)windowsScore * SCALE_FACTOR);
            if((scaledWindowsScore <= 100000 || defaultScore <= 100000) && scaledWindowsScore <= defaultScore) {
               configureWithLevel(report, 1, -1 == scaledWindowsScore?defaultScore:scaledWindowsScore);
            } else {
               configureWithLevel(report, 3, -1 == defaultScore?scaledWindowsScore:defaultScore);
            }

            return report;
         }
      }
   }

   /**
    * Performs the same tests, flags, fallback and mode decision as buildPlatformFlags, and returns
    * the filled report.
    */
   static SettingsSender buildFlagSetC() {
      SettingsSender report = new SettingsSender();
      boolean windowsTest = false;
      boolean spareFlag = false;
      boolean extraTest = false;
      boolean defaultTest = false;
      if(GameApplet.osNameLower.startsWith("win")) {
         windowsTest = true;
         defaultTest = true;
         extraTest = true;
      } else {
         defaultTest = true;
         extraTest = true;
      }

      if(disableCache) {
         report.addFlags(16, -1041708308);
         defaultTest = false;
      }

      if(disableRendering) {
         report.addFlags(32, -36941379);
         windowsTest = false;
      }

      if(disableAudio) {
         report.addFlags(16384, -289779926);
         extraTest = false;
      }

      if(!defaultTest && !windowsTest) {
         configureTier(report);
         return report;
      } else {
         int defaultScore = -1;
         int windowsScore = -1;
         int extraScore = -1;
         if(windowsTest) {
            try {
               ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 3, 1448803023);
               saveSettingsFile();
               windowsScore = RenderBenchmark.benchmarkFps(3, 1000, 2036552525);
               if(3 == ConfigRegistry.current.widgetSettings.getStatusValue((byte)1)) {
                  report.addFlags(4, -296577909);
                  ScriptInfo deviceInfo = ScriptOps3.cachedHandler.getDeviceInfo();
                  long driverVersion = deviceInfo.delay * -8392948771255560383L & 281474976710655L;
                  // 4098 and 4318 are the PCI vendor ids of AMD and NVIDIA
                  switch(deviceInfo.code * -1258796247) {
                  case 4098:
                     if(driverVersion < DRIVER_VERSION_LIMIT_A) {
                        defaultTest = false;
                        report.addFlags(512, -2051371582);
                     }
                     break;
                  case 4318:
                     if(driverVersion < DRIVER_VERSION_LIMIT_B) {
                        defaultTest = false;
                        report.addFlags(256, -329694016);
                     }
                  }
               }
            } catch (Exception e) {
               report.addFlags(4096, -966571341);
            }
         }

         if(extraTest) {
            try {
               ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 5, -1368108292);
               saveSettingsFile();
               extraScore = RenderBenchmark.benchmarkFps(5, 1000, 1852780811);
               if(5 == ConfigRegistry.current.widgetSettings.getStatusValue((byte)1)) {
                  report.addFlags(8192, -1200650551);
               }
            } catch (Exception e) {
               report.addFlags(32768, -1896442111);
            }
         }

         if(defaultTest) {
            try {
               ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 4, 1478927309);
               saveSettingsFile();
               defaultScore = RenderBenchmark.benchmarkFps(1, 1000, 2086730041);
               if(ConfigRegistry.current.widgetSettings.getStatusValue((byte)1) == 1) {
                  report.addFlags(2, -1747508854);
               }
            } catch (Exception e) {
               report.addFlags(2048, -2076858001);
            }
         }

         ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 0, 36614828);
         if(-1 == defaultScore && -1 == windowsScore) {
            configureTier(report);
            return report;
         } else {
            report.setSlot(3, windowsScore, 584784306);
            report.setSlot(1, defaultScore, 701567049);
            report.setSlot(5, extraScore, -1435261003);
            int scaledWindowsScore = (int)((float)windowsScore * SCALE_FACTOR);
            if((scaledWindowsScore <= 100000 || defaultScore <= 100000) && scaledWindowsScore <= defaultScore) {
               configureWithLevel(report, 1, -1 == scaledWindowsScore?defaultScore:scaledWindowsScore);
            } else {
               configureWithLevel(report, 3, -1 == defaultScore?scaledWindowsScore:defaultScore);
            }

            return report;
         }
      }
   }

   /**
    * Follows the same steps as readPrimaryArchive and returns the same default session on any
    * failure.
    */
   static ClientSession readFallbackArchive() {
      ConnectionStream file = null;
      ClientSession session = new ClientSession(client.clientMode, 0);

      try {
         file = ClientSettings.openFile("", client.clientMode.name, false, -490155777);
         byte[] data = new byte[(int)file.length(-1873113485)];

         int read;
         for(int offset = 0; offset < data.length; offset += read) {
            read = file.readInto(data, offset, data.length - offset, -1780117488);
            if(-1 == read) {
               throw new IOException();
            }
         }

         session = new ClientSession(new PacketBuffer(data), client.clientMode, 0);
      } catch (Exception e) {
         ;
      }

      try {
         if(file != null) {
            file.close(-2040430533);
         }
      } catch (Exception e) {
         ;
      }

      return session;
   }

   /**
    * Performs the same memory check, benchmark bounds, presets, toolkit step, save and tier record
    * as configureTier.
    */
   static void configureDefaultTier(SettingsSender report) {
      report.setMode(0, (byte)2);
      byte tier;
      if(-1814986017 * GameApplet.maxMemoryMb >= 96) {
         int score = TimedEntry.benchmarkRendering(-751230989);
         byte measuredTier;
         if(score <= TIER_ONE_LIMIT) {
            applyPresetModeA();
            measuredTier = 4;
         } else if(score <= TIER_TWO_LIMIT) {
            applyPresetModeC();
            measuredTier = 3;
         } else if(score <= TIER_THREE_LIMIT) {
            PermutationTables.applyDisplayDefaults(-2091165703);
            measuredTier = 2;
         } else {
            applyPresetMode(true);
            measuredTier = 1;
         }

         report.setSlot(0, score, -788329738);
         tier = measuredTier;
      } else {
         applyPresetMode(true);
         tier = 1;
         report.addFlags(64, 5682993);
      }

      if(0 == ConfigRegistry.current.widgetSettings.getStatusValue((byte)1)) {
         ConfigRegistry.current.applyToggle(ConfigRegistry.current.widgetSettings, true, (byte)-53);
      } else {
         ConfigRegistry.current.writeState(ConfigRegistry.current.cacheSettings, 0, 693837114);
         ToolkitSwitch.setToolkit(0, false, 2116033163);
      }

      saveSettingsFile();
      report.setAnchorX(tier, (byte)8);
   }

   /**
    * Performs the same tests, flags, fallback and mode decision as buildPlatformFlags, and returns
    * the filled report.
    */
   static SettingsSender buildFlagSetD() {
      SettingsSender report = new SettingsSender();
      boolean windowsTest = false;
      boolean spareFlag = false;
      boolean extraTest = false;
      boolean defaultTest = false;
      if(GameApplet.osNameLower.startsWith("win")) {
         windowsTest = true;
         defaultTest = true;
         extraTest = true;
      } else {
         defaultTest = true;
         extraTest = true;
      }

      if(disableCache) {
         report.addFlags(16, -1077860);
         defaultTest = false;
      }

      if(disableRendering) {
         report.addFlags(32, -826196693);
         windowsTest = false;
      }

      if(disableAudio) {
         report.addFlags(16384, -1191185517);
         extraTest = false;
      }

      if(!defaultTest && !windowsTest) {
         configureTier(report);
         return report;
      } else {
         int defaultScore = -1;
         int windowsScore = -1;
         int extraScore = -1;
         if(windowsTest) {
            try {
               ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 3, 138926594);
               saveSettingsFile();
               windowsScore = RenderBenchmark.benchmarkFps(3, 1000, 1957612270);
               if(3 == ConfigRegistry.current.widgetSettings.getStatusValue((byte)1)) {
                  report.addFlags(4, -365147708);
                  ScriptInfo deviceInfo = ScriptOps3.cachedHandler.getDeviceInfo();
                  long driverVersion = deviceInfo.delay * -8392948771255560383L & 281474976710655L;
                  // 4098 and 4318 are the PCI vendor ids of AMD and NVIDIA
                  switch(deviceInfo.code * -1258796247) {
                  case 4098:
                     if(driverVersion < DRIVER_VERSION_LIMIT_A) {
                        defaultTest = false;
                        report.addFlags(512, -1592585606);
                     }
                     break;
                  case 4318:
                     if(driverVersion < DRIVER_VERSION_LIMIT_B) {
                        defaultTest = false;
                        report.addFlags(256, -1835003044);
                     }
                  }
               }
            } catch (Exception e) {
               report.addFlags(4096, -784665499);
            }
         }

         if(extraTest) {
            try {
               ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 5, -232835369);
               saveSettingsFile();
               extraScore = RenderBenchmark.benchmarkFps(5, 1000, 2094248210);
               if(5 == ConfigRegistry.current.widgetSettings.getStatusValue((byte)1)) {
                  report.addFlags(8192, -1057846972);
               }
            } catch (Exception e) {
               report.addFlags(32768, -923057221);
            }
         }

         if(defaultTest) {
            try {
               ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 4, 1101747530);
               saveSettingsFile();
               defaultScore = RenderBenchmark.benchmarkFps(1, 1000, 2113951229);
               if(ConfigRegistry.current.widgetSettings.getStatusValue((byte)1) == 1) {
                  report.addFlags(2, -1498590445);
               }
            } catch (Exception e) {
               report.addFlags(2048, -656897428);
            }
         }

         ConfigRegistry.current.writeState(ConfigRegistry.current.rankSettings, 0, -765871018);
         if(-1 == defaultScore && -1 == windowsScore) {
            configureTier(report);
            return report;
         } else {
            report.setSlot(3, windowsScore, 670313579);
            report.setSlot(1, defaultScore, 377251418);
            report.setSlot(5, extraScore, -330425267);
            int scaledWindowsScore = (int)((float)windowsScore * SCALE_FACTOR);
            if((scaledWindowsScore <= 100000 || defaultScore <= 100000) && scaledWindowsScore <= defaultScore) {
               configureWithLevel(report, 1, -1 == scaledWindowsScore?defaultScore:scaledWindowsScore);
            } else {
               configureWithLevel(report, 3, -1 == defaultScore?scaledWindowsScore:defaultScore);
            }

            return report;
         }
      }
   }

   /**
    * Performs the same tier bounds, presets, toolkit step, save and tier record as
    * configureWithLevel.
    */
   static void configureWithLevelAlt(SettingsSender report, int mode, int score) {
      report.setMode(mode, (byte)-47);
      byte tier;
      if(score > HIGH_LIMIT) {
         applyPresetModeA();
         tier = 4;
      } else if(score > MID_LIMIT) {
         applyPresetModeC();
         tier = 3;
      } else if(score > LOW_LIMIT) {
         PermutationTables.applyDisplayDefaults(-2133707584);
         tier = 2;
      } else {
         applyPresetMode(true);
         tier = 1;
      }

      if(ConfigRegistry.current.widgetSettings.getStatusValue((byte)1) != mode) {
         ConfigRegistry.current.writeState(ConfigRegistry.current.cacheSettings, mode, -1380434154);
         ToolkitSwitch.setToolkit(mode, false, 2105583818);
      } else {
         ConfigRegistry.current.applyToggle(ConfigRegistry.current.widgetSettings, true, (byte)-56);
      }

      saveSettingsFile();
      report.setAnchorX(tier, (byte)8);
   }

   /**
    * Equivalent to configureTier. The toolkit test is written as status != 0 with its two branches
    * swapped, so each status leads to the same action.
    */
   static void configureTierSimple(SettingsSender report) {
      report.setMode(0, (byte)-41);
      byte tier;
      if(-1814986017 * GameApplet.maxMemoryMb >= 96) {
         int score = TimedEntry.benchmarkRendering(-685036356);
         byte measuredTier;
         if(score <= TIER_ONE_LIMIT) {
            applyPresetModeA();
            measuredTier = 4;
         } else if(score <= TIER_TWO_LIMIT) {
            applyPresetModeC();
            measuredTier = 3;
         } else if(score <= TIER_THREE_LIMIT) {
            PermutationTables.applyDisplayDefaults(-2139009756);
            measuredTier = 2;
         } else {
            applyPresetMode(true);
            measuredTier = 1;
         }

         report.setSlot(0, score, 958788893);
         tier = measuredTier;
      } else {
         applyPresetMode(true);
         tier = 1;
         report.addFlags(64, -1216060040);
      }

      if(0 != ConfigRegistry.current.widgetSettings.getStatusValue((byte)1)) {
         ConfigRegistry.current.writeState(ConfigRegistry.current.cacheSettings, 0, 41454421);
         ToolkitSwitch.setToolkit(0, false, 2072127660);
      } else {
         ConfigRegistry.current.applyToggle(ConfigRegistry.current.widgetSettings, true, (byte)-127);
      }

      saveSettingsFile();
      report.setAnchorX(tier, (byte)8);
   }

   /**
    * Performs the same tier bounds, presets, toolkit step, save and tier record as
    * configureWithLevel.
    */
   static void configureWithLevelB(SettingsSender report, int mode, int score) {
      report.setMode(mode, (byte)74);
      byte tier;
      if(score > HIGH_LIMIT) {
         applyPresetModeA();
         tier = 4;
      } else if(score > MID_LIMIT) {
         applyPresetModeC();
         tier = 3;
      } else if(score > LOW_LIMIT) {
         PermutationTables.applyDisplayDefaults(-2092418811);
         tier = 2;
      } else {
         applyPresetMode(true);
         tier = 1;
      }

      if(ConfigRegistry.current.widgetSettings.getStatusValue((byte)1) != mode) {
         ConfigRegistry.current.writeState(ConfigRegistry.current.cacheSettings, mode, 373997708);
         ToolkitSwitch.setToolkit(mode, false, 2125655815);
      } else {
         ConfigRegistry.current.applyToggle(ConfigRegistry.current.widgetSettings, true, (byte)-5);
      }

      saveSettingsFile();
      report.setAnchorX(tier, (byte)8);
   }

   /**
    * Performs the same tier bounds, presets, toolkit step, save and tier record as
    * configureWithLevel.
    */
   static void configureWithLevelC(SettingsSender report, int mode, int score) {
      report.setMode(mode, (byte)8);
      byte tier;
      if(score > HIGH_LIMIT) {
         applyPresetModeA();
         tier = 4;
      } else if(score > MID_LIMIT) {
         applyPresetModeC();
         tier = 3;
      } else if(score > LOW_LIMIT) {
         PermutationTables.applyDisplayDefaults(-2078123913);
         tier = 2;
      } else {
         applyPresetMode(true);
         tier = 1;
      }

      if(ConfigRegistry.current.widgetSettings.getStatusValue((byte)1) != mode) {
         ConfigRegistry.current.writeState(ConfigRegistry.current.cacheSettings, mode, -1258553824);
         ToolkitSwitch.setToolkit(mode, false, 2076275097);
      } else {
         ConfigRegistry.current.applyToggle(ConfigRegistry.current.widgetSettings, true, (byte)-111);
      }

      saveSettingsFile();
      report.setAnchorX(tier, (byte)8);
   }

   /**
    * The highest preset, used for tier 4. hud, font, display, ignore and audio are set to 2;
    * friend is set to 4; most other settings are set to 1; music, sound, chat and texture are set
    * to 0.
    */
   public static void applyPresetModeA() {
      ConfigRegistry.current.writeState(ConfigRegistry.current.hudSettings, 2, -553459555);
      ConfigRegistry.current.writeState(ConfigRegistry.current.fontSettings, 2, 1873760187);
      ConfigRegistry.current.writeState(ConfigRegistry.current.bankSettings, 1, 1242657143);
      ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, 1, 1666259522);
      ConfigRegistry.current.writeState(ConfigRegistry.current.modelSettings, 1, -140818296);
      ConfigRegistry.current.writeState(ConfigRegistry.current.worldSettings, 1, -846723780);
      ConfigRegistry.current.writeState(ConfigRegistry.current.npcSettings, 1, 626745405);
      ConfigRegistry.current.writeState(ConfigRegistry.current.cameraSettings, 1, -995905310);
      ConfigRegistry.current.writeState(ConfigRegistry.current.displaySettings, 2, 847023714);
      ConfigRegistry.current.writeState(ConfigRegistry.current.inputSettings, 1, -1212525175);
      ConfigRegistry.current.writeState(ConfigRegistry.current.ignoreSettings, 2, 1453736748);
      ConfigRegistry.current.writeState(ConfigRegistry.current.questSettings, 1, -739015876);
      ConfigRegistry.current.writeState(ConfigRegistry.current.musicSettings, 0, 1168373638);
      ConfigRegistry.current.writeState(ConfigRegistry.current.soundSettings, 0, 1247637612);
      ConfigRegistry.current.writeState(ConfigRegistry.current.audioSettings, 2, -956525190);
      ConfigRegistry.current.writeState(ConfigRegistry.current.spriteSettings, GameConfig.DEFAULT.id * 1448025851, -33072829);
      ConfigRegistry.current.writeState(ConfigRegistry.current.chatSettings, 0, -42549029);
      if(null != ScriptOps3.cachedHandler && ScriptOps3.cachedHandler.isInitialized() && ScriptOps3.cachedHandler.needsReset()) {
         ScriptOps3.cachedHandler.reset();
      }

      ConfigRegistry.current.writeState(ConfigRegistry.current.emoteSettings, 1, -35221552);
      ConfigRegistry.current.writeState(ConfigRegistry.current.tradeSettings, 1, -717976567);
      FaceCullingRules.updateRenderQuality(-2116745462);
      ConfigRegistry.current.writeState(ConfigRegistry.current.textureSettings, 0, 2048404407);
      ConfigRegistry.current.writeState(ConfigRegistry.current.friendSettings, 4, 2024160600);
      ObjectDecoder.applyGraphicsFlags((byte)-125);
      client.world.getSceneData((byte) 33).flagPendingReset(-1499972385);
      client.preferencesDirty = true;
   }

   /**
    * Writes exactly the same values as applyPresetModeA, in the same order.
    */
   public static void applyPresetModeB() {
      ConfigRegistry.current.writeState(ConfigRegistry.current.hudSettings, 2, 1279049237);
      ConfigRegistry.current.writeState(ConfigRegistry.current.fontSettings, 2, 1467058161);
      ConfigRegistry.current.writeState(ConfigRegistry.current.bankSettings, 1, 524115693);
      ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, 1, -1194016955);
      ConfigRegistry.current.writeState(ConfigRegistry.current.modelSettings, 1, -1063589938);
      ConfigRegistry.current.writeState(ConfigRegistry.current.worldSettings, 1, 1712705004);
      ConfigRegistry.current.writeState(ConfigRegistry.current.npcSettings, 1, -649046420);
      ConfigRegistry.current.writeState(ConfigRegistry.current.cameraSettings, 1, 1245615755);
      ConfigRegistry.current.writeState(ConfigRegistry.current.displaySettings, 2, 606662357);
      ConfigRegistry.current.writeState(ConfigRegistry.current.inputSettings, 1, 1159468891);
      ConfigRegistry.current.writeState(ConfigRegistry.current.ignoreSettings, 2, 1465540930);
      ConfigRegistry.current.writeState(ConfigRegistry.current.questSettings, 1, -54407505);
      ConfigRegistry.current.writeState(ConfigRegistry.current.musicSettings, 0, 673245598);
      ConfigRegistry.current.writeState(ConfigRegistry.current.soundSettings, 0, 2087891434);
      ConfigRegistry.current.writeState(ConfigRegistry.current.audioSettings, 2, 386615980);
      ConfigRegistry.current.writeState(ConfigRegistry.current.spriteSettings, GameConfig.DEFAULT.id * 1448025851, 2085167512);
      ConfigRegistry.current.writeState(ConfigRegistry.current.chatSettings, 0, -806007828);
      if(null != ScriptOps3.cachedHandler && ScriptOps3.cachedHandler.isInitialized() && ScriptOps3.cachedHandler.needsReset()) {
         ScriptOps3.cachedHandler.reset();
      }

      ConfigRegistry.current.writeState(ConfigRegistry.current.emoteSettings, 1, -361266331);
      ConfigRegistry.current.writeState(ConfigRegistry.current.tradeSettings, 1, 1072620296);
      FaceCullingRules.updateRenderQuality(-1867699586);
      ConfigRegistry.current.writeState(ConfigRegistry.current.textureSettings, 0, -253646813);
      ConfigRegistry.current.writeState(ConfigRegistry.current.friendSettings, 4, -1568381186);
      ObjectDecoder.applyGraphicsFlags((byte)-21);
      client.world.getSceneData((byte) 122).flagPendingReset(28763567);
      client.preferencesDirty = true;
   }

   /**
    * Used for tier 3. It matches applyPresetModeA except that display, audio and texture are set
    * to 1, ignore to 0 and friend to 3.
    */
   public static void applyPresetModeC() {
      ConfigRegistry.current.writeState(ConfigRegistry.current.hudSettings, 2, -254768859);
      ConfigRegistry.current.writeState(ConfigRegistry.current.fontSettings, 2, 1388549747);
      ConfigRegistry.current.writeState(ConfigRegistry.current.bankSettings, 1, 1757988535);
      ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, 1, 522255040);
      ConfigRegistry.current.writeState(ConfigRegistry.current.modelSettings, 1, -993043791);
      ConfigRegistry.current.writeState(ConfigRegistry.current.worldSettings, 1, -1490886089);
      ConfigRegistry.current.writeState(ConfigRegistry.current.npcSettings, 1, -1544577150);
      ConfigRegistry.current.writeState(ConfigRegistry.current.cameraSettings, 1, -1022083415);
      ConfigRegistry.current.writeState(ConfigRegistry.current.displaySettings, 1, -191784643);
      ConfigRegistry.current.writeState(ConfigRegistry.current.inputSettings, 1, 1536967689);
      ConfigRegistry.current.writeState(ConfigRegistry.current.ignoreSettings, 0, 949277778);
      ConfigRegistry.current.writeState(ConfigRegistry.current.questSettings, 1, -36901350);
      ConfigRegistry.current.writeState(ConfigRegistry.current.musicSettings, 0, 1335302715);
      ConfigRegistry.current.writeState(ConfigRegistry.current.soundSettings, 0, 324090358);
      ConfigRegistry.current.writeState(ConfigRegistry.current.audioSettings, 1, 1652613954);
      ConfigRegistry.current.writeState(ConfigRegistry.current.spriteSettings, GameConfig.DEFAULT.id * 1448025851, 1620679413);
      ConfigRegistry.current.writeState(ConfigRegistry.current.chatSettings, 0, -76868641);
      if(ScriptOps3.cachedHandler != null && ScriptOps3.cachedHandler.isInitialized() && ScriptOps3.cachedHandler.needsReset()) {
         ScriptOps3.cachedHandler.reset();
      }

      ConfigRegistry.current.writeState(ConfigRegistry.current.emoteSettings, 1, -203304533);
      ConfigRegistry.current.writeState(ConfigRegistry.current.tradeSettings, 1, -1576544158);
      FaceCullingRules.updateRenderQuality(-1819129729);
      ConfigRegistry.current.writeState(ConfigRegistry.current.textureSettings, 1, -76805051);
      ConfigRegistry.current.writeState(ConfigRegistry.current.friendSettings, 3, 1948305516);
      ObjectDecoder.applyGraphicsFlags((byte)-125);
      client.world.getSceneData((byte) 73).flagPendingReset(-641704495);
      client.preferencesDirty = true;
   }

   /**
    * Sets hud, font, bank and lighting to 1, texture and friend to 2, and the remaining listed
    * settings to 0, then finishes with the same handler reset, render update and scene reset as
    * the other presets.
    */
   public static void applyPresetModeD() {
      ConfigRegistry.current.writeState(ConfigRegistry.current.hudSettings, 1, 1378479010);
      ConfigRegistry.current.writeState(ConfigRegistry.current.fontSettings, 1, -1503980663);
      ConfigRegistry.current.writeState(ConfigRegistry.current.bankSettings, 1, -1230115446);
      ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, 1, 1868494941);
      ConfigRegistry.current.writeState(ConfigRegistry.current.modelSettings, 0, -759261649);
      ConfigRegistry.current.writeState(ConfigRegistry.current.worldSettings, 0, 884259103);
      ConfigRegistry.current.writeState(ConfigRegistry.current.npcSettings, 0, -435962525);
      ConfigRegistry.current.writeState(ConfigRegistry.current.displaySettings, 0, 1025403690);
      ConfigRegistry.current.writeState(ConfigRegistry.current.cameraSettings, 0, -1036184604);
      ConfigRegistry.current.writeState(ConfigRegistry.current.inputSettings, 0, 1423438169);
      ConfigRegistry.current.writeState(ConfigRegistry.current.ignoreSettings, 0, -1380483024);
      ConfigRegistry.current.writeState(ConfigRegistry.current.questSettings, 0, -561496093);
      ConfigRegistry.current.writeState(ConfigRegistry.current.musicSettings, 0, 1368538296);
      ConfigRegistry.current.writeState(ConfigRegistry.current.soundSettings, 0, 1217027209);
      ConfigRegistry.current.writeState(ConfigRegistry.current.audioSettings, 0, -909380489);
      ConfigRegistry.current.writeState(ConfigRegistry.current.spriteSettings, GameConfig.DEFAULT.id * 1448025851, -169598383);
      ConfigRegistry.current.writeState(ConfigRegistry.current.chatSettings, 0, -1244302178);
      if(null != ScriptOps3.cachedHandler && ScriptOps3.cachedHandler.isInitialized() && ScriptOps3.cachedHandler.needsReset()) {
         ScriptOps3.cachedHandler.reset();
      }

      ConfigRegistry.current.writeState(ConfigRegistry.current.emoteSettings, 0, 1692259365);
      ConfigRegistry.current.writeState(ConfigRegistry.current.tradeSettings, 0, -256898702);
      FaceCullingRules.updateRenderQuality(-2099334628);
      ConfigRegistry.current.writeState(ConfigRegistry.current.textureSettings, 2, -798041483);
      ConfigRegistry.current.writeState(ConfigRegistry.current.friendSettings, 2, -1175239203);
      ObjectDecoder.applyGraphicsFlags((byte)-84);
      client.world.getSceneData((byte) 21).flagPendingReset(-1030795381);
      client.preferencesDirty = true;
   }

   /**
    * processorCount is multiplied by a fixed constant before the test. More than one processor
    * sets clanSettings to 4, and one or fewer sets it to 2.
    */
   static void updateDisplayMode() {
      if(GameApplet.processorCount * 275588323 > 1) {
         ConfigRegistry.current.writeState(ConfigRegistry.current.clanSettings, 4, 153294581);
      } else {
         ConfigRegistry.current.writeState(ConfigRegistry.current.clanSettings, 2, 129598577);
      }

   }

   /**
    * Follows the same steps as readPrimaryArchive and returns the same default session on any
    * failure.
    */
   static ClientSession readDefaultArchive() {
      ConnectionStream file = null;
      ClientSession session = new ClientSession(client.clientMode, 0);

      try {
         file = ClientSettings.openFile("", client.clientMode.name, false, -560098733);
         byte[] data = new byte[(int)file.length(-2124162527)];

         int read;
         for(int offset = 0; offset < data.length; offset += read) {
            read = file.readInto(data, offset, data.length - offset, -2026940712);
            if(-1 == read) {
               throw new IOException();
            }
         }

         session = new ClientSession(new PacketBuffer(data), client.clientMode, 0);
      } catch (Exception e) {
         ;
      }

      try {
         if(file != null) {
            file.close(-2144934053);
         }
      } catch (Exception e) {
         ;
      }

      return session;
   }

   /**
    * Drops the two static references so they are no longer held. A RuntimeException is rethrown
    * wrapped with a tag naming this method.
    */
   public static final void clearCachedReferences(int dummy) {
      try {
         ClientStateHolder.overlayImage = null;
         SpriteRenderer.font = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aj.ag(" + ')');
      }
   }

   /**
    * Script operation that takes one int from the script's int stack, looks up an ObjectDefinition
    * block with it, and pushes two results: the clipped sprite's id and size, or -1 and -1 when
    * there is no sprite.
    */
   static final void pushWidgetStats(ClientScriptState state, int dummy) {
      try {
         // intStackSize is held scaled. The paired constants move it down by one entry and turn it
         // into the index of the value being taken.
         ObjectDefinition definition = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short)-12150);
         int id = -1;
         int size = -1;
         SpanTable bounds = definition.getClippedSprite(ScriptOps3.cachedHandler, -1621644600);
         // getClippedSprite may return null. id and size then keep their -1 defaults, so the
         // script always receives exactly two values.
         if(null != bounds) {
            id = bounds.id * 216076477;
            size = bounds.size * -1442185065;
         }

         // id is pushed before size, so size ends on top of the stack.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = id;
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = size;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aj.su(" + ')');
      }
   }

   // Each set bit of the mask selects one update block, read in this fixed order.
   static final void applyUpdateBlock(BitBuffer buffer, int index, PlayerActor player, int mask, byte dummy) {
      // Every block reads straight from the shared buffer with its own read variant. Moving a
      // block, or changing a read method, misaligns every block after it for this player and for
      // the rest of the stream. A RuntimeException is rethrown wrapped with this method's tag.
      try {
         if(0 != (mask & 262144)) {
            // Hue, saturation and lightness are read as signed bytes and the amount as an unsigned
            // byte. Start and end are stored as offsets added to client.cycle, each multiplied by
            // its field's constant.
            player.tintHue = buffer.readByte((byte)1);
            player.tintSaturation = buffer.readByte((byte)1);
            player.tintLightness = buffer.readByte((byte)1);
            player.tintAmount = (byte)buffer.readUnsignedByte(-70398576);
            player.tintStart = 904387761 * (client.cycle + buffer.readUnsignedShort((byte)-100));
            player.tintEnd = 620588669 * (client.cycle + buffer.readUnsignedShort((byte)-19));
         }

         if(0 != (mask & 1)) {
            // A length byte comes first and then exactly that many bytes, copied in reverse into a
            // new buffer. The copy is kept in NpcSyncUtil.slotBuffers at this index before
            // readInitInfo parses it.
            int length = buffer.readByteSubtract128c(-16777216);
            byte[] data = new byte[length];
            PacketBuffer block = new PacketBuffer(data);
            buffer.readBytesReverse(data, 0, length, (byte)-116);
            NpcSyncUtil.slotBuffers[index] = block;
            player.readInitInfo(block, 72755138);
         }

         if(0 != (mask & 2)) {
            // Four little-endian ints and one unsigned byte are passed to MoveRequest.assignPath
            // for this player.
            int[] values = new int[4];

            for(int i = 0; i < 4; ++i) {
               values[i] = buffer.readIntLE(680481865);
            }

            MoveRequest.assignPath(player, values, buffer.readUnsignedByte(-70398576), false, (short)-3500);
         }

         if(0 != (mask & 1048576)) {
            int count = buffer.readByteAddUnsigned2(-942243800);
            int[] ids = new int[count];
            int[] params = new int[count];

            for(int i = 0; i < count; ++i) {
               int high = buffer.readUnsignedShort((byte)-4);
               // An entry whose first short has both top bits set, matched by mask 49152, is
               // joined with a second short into one int. For example, 49153 with a low part of 2
               // gives 49153 << 16 | 2, which is negative because bit 31 is set. Any other first
               // short is the id on its own, and a parameter short follows either form.
               if((high & 49152) == 49152) {
                  ids[i] = high << 16 | buffer.readShortBEOffset(-2070878605);
               } else {
                  ids[i] = high;
               }

               params[i] = buffer.readUnsignedShort((byte)-104);
            }

            player.setSkillMask(ids, params, 923823317);
         }

         if(0 != (mask & 128)) {
            int target = buffer.readShortBE2(-993943762);
            // 65535 stands for no target and is stored as -1. The value is multiplied by a
            // constant before it goes into interactingIndex.
            if(target == 65535) {
               target = -1;
            }

            player.interactingIndex = target * -640021261;
         }

         if(0 != (mask & 2097152)) {
            buffer.offset += 1701982554;
            // The count is taken directly from the data array as one unsigned byte, after the two
            // offset additions move past it.
            int count = buffer.data[(buffer.offset += 850991277) * -1980757211 - 1] & 255;

            for(int i = 0; i < count; ++i) {
               int typeId = buffer.readByteNegated128(-51224912);
               RenderHelper type = (RenderHelper)IndexedLookup.findByIndex(RenderHelper.getValueTypes((short)-931), typeId, 1064500709);
               HashKey entry = SessionState.sprites.readMatchingEntry(buffer, type, (byte)-1);
               // This block adds entries to the player's attributes without clearing them first,
               // unlike the block for bit 524288.
               player.attributes.putEntry(entry.tag * -377780785, entry.key, (byte)-37);
            }
         }

         if((mask & 16) != 0) {
            // Each start and end coordinate is stored multiplied by its own constant. The lines
            // below add the player's first path tile, scaled by the same constant, so the values
            // read are offsets from that tile. Both ticks are offsets added to client.cycle.
            player.moveStartX = buffer.readByte((byte)1) * 1606493501;
            player.moveStartY = buffer.writeNegatedByteAlt(-1334408454) * -541022541;
            player.moveEndX = buffer.writeNegatedByteAlt(-1970836193) * 1863086425;
            player.moveEndY = buffer.readByteOffsetNeg((byte) 2120796274) * 2125451939;
            player.moveStartTick = (buffer.readShortBEOffset(188457577) + client.cycle) * 405384989;
            player.moveEndTick = (buffer.readShortBE2(-1297287581) + client.cycle) * 1398380723;
            player.moveDirection = buffer.readUnsignedShort((byte)-83) * 428356153;
            player.moveStartX += player.pathXs[0] * 1606493501;
            player.moveStartY += -541022541 * player.pathYs[0];
            player.moveEndX += 1863086425 * player.pathXs[0];
            player.moveEndY += player.pathYs[0] * 2125451939;
            // After a forced move, stepCount is set to a fixed stored value and pathTicks restarts
            // at 0.
            player.stepCount = 918614961;
            player.pathTicks = 0;
         }

         if(0 != (mask & 4194304)) {
            String text = buffer.readString((byte)91);
            int flags = buffer.readByteNegated128(372455506);
            // Only bit 0 of the flags byte triggers the launchUrlWithExtra call with the player's
            // names and the text. The speech bubble below is set in every case.
            if(0 != (flags & 1)) {
               ByteUtil.launchUrlWithExtra(2, flags, player.getDisplayName(true, 1872091198), player.getNameVariant(false, (byte)48), player.name, text, (String)null, (byte)77);
            }

            player.setSpeechBubbleText(text, 0, 0, (byte)2);
         }

         // Same layout as the block for bit 1, but copied with writeBytesReverseEnc and cached in
         // extraBlocks.
         if(0 != (mask & 16384)) {
            int length = buffer.readByteSubtract128c(-16777216);
            byte[] data = new byte[length];
            PacketBuffer block = new PacketBuffer(data);
            buffer.writeBytesReverseEnc(data, 0, length, (byte)110);
            // The copied block is kept in NpcSyncUtil.slotExtras at this index before readSlotsB
            // parses it.
            NpcSyncUtil.slotExtras[index] = block;
            player.readSlotsB(block, 1958104010);
         }

         if(0 != (mask & 131072)) {
            int animation = buffer.readShortBEOffset(664560657);
            int delay = buffer.readIntMixed((byte)-18);
            // 65535 stands for no animation and becomes -1. The delay is read before this test, so
            // it is consumed either way.
            if(65535 == animation) {
               animation = -1;
            }

            int settings = buffer.readUnsignedByte(-70398576);
            // The settings byte packs three parts: the low 3 bits are the slot, bits 3 to 6 are
            // the height, where 15 stands for -1, and bit 7 is the flag. For example, 154 gives
            // slot 2, height 3 and flag true, while 120 gives slot 0, height -1 and flag false.
            int slot = settings & 7;
            int height = settings >> 3 & 15;
            if(height == 15) {
               height = -1;
            }

            boolean flag = 1 == (settings >> 7 & 1);
            // The argument 3 marks this block's source. The other spot-animation blocks pass 2, 0,
            // 1 and 4, so each bit feeds its own source even though they share one layout.
            player.addSpotAnimation(animation, delay, slot, height, flag, 3, (byte)64);
         }

         if((mask & 4096) != 0) {
            // Each of count entries holds a little-endian int type, a value byte and an unsigned
            // short duration, read in that order. The three arrays go to
            // CameraAdapter.applySeqFrames together.
            int count = buffer.readByteNegated128(652302632);
            int[] types = new int[count];
            int[] values = new int[count];
            int[] durations = new int[count];

            for(int i = 0; i < count; ++i) {
               types[i] = buffer.readIntLE(-2105474770);
               values[i] = buffer.readByteSubtract128c(-16777216);
               durations[i] = buffer.readUnsignedShort((byte)-22);
            }

            CameraAdapter.applySeqFrames(player, types, values, durations, 19229643);
         }

         if((mask & 256) != 0) {
            // An index that matches no Orientation yields null, and the player then falls back to
            // Orientation.START.
            player.movementType = (Orientation)IndexedLookup.findByIndex(Orientation.valuesArray((byte)56), buffer.readUnsignedByte(-70398576), -389173638);
            if(null == player.movementType) {
               player.movementType = Orientation.START;
            }
         }

         if((mask & 8388608) != 0) {
            // Only a byte equal to 1 sets forceMove; any other value clears it.
            player.forceMove = buffer.readByteAddUnsigned2(-1098262562) == 1;
         }

         if(0 != (mask & 524288)) {
            // The attributes are cleared before this block's entries are read, so it replaces the
            // whole set, while bit 2097152 only adds to it.
            player.attributes.clear(-1931693495);
            buffer.offset += 1701982554;
            int count = buffer.data[(buffer.offset += 850991277) * -1980757211 - 1] & 255;

            for(int i = 0; i < count; ++i) {
               int typeId = buffer.readByteSubtract128c(-16777216);
               RenderHelper type = (RenderHelper)IndexedLookup.findByIndex(RenderHelper.getValueTypes((short)15485), typeId, -294681158);
               HashKey entry = SessionState.sprites.readMatchingEntry(buffer, type, (byte)-1);
               player.attributes.putEntry(entry.tag * -377780785, entry.key, (byte)-35);
            }
         }

         if(0 != (mask & 32768)) {
            int animation = buffer.readShortBEOffset(-2061442830);
            int delay = buffer.readIntMixed((byte)-22);
            if(65535 == animation) {
               animation = -1;
            }

            // Same layout as the block for bit 131072, but the settings byte is read with
            // readByteAddUnsigned2 and the source passed is 2.
            int settings = buffer.readByteAddUnsigned2(-1278283418);
            int slot = settings & 7;
            int height = settings >> 3 & 15;
            if(height == 15) {
               height = -1;
            }

            boolean flag = 1 == (settings >> 7 & 1);
            player.addSpotAnimation(animation, delay, slot, height, flag, 2, (byte)70);
         }

         if(0 != (mask & 64)) {
            // Here the animation is a plain unsigned short and the delay a big-endian int. The
            // source passed is 0.
            int animation = buffer.readUnsignedShort((byte)-24);
            int delay = buffer.readIntBE(-1492050845);
            if(animation == 65535) {
               animation = -1;
            }

            int settings = buffer.readUnsignedByte(-70398576);
            int slot = settings & 7;
            int height = settings >> 3 & 15;
            if(15 == height) {
               height = -1;
            }

            boolean flag = 1 == (settings >> 7 & 1);
            player.addSpotAnimation(animation, delay, slot, height, flag, 0, (byte)28);
         }

         if((mask & 512) != 0) {
            String text = buffer.readString((byte)90);
            // The launchUrlWithExtra call happens only when this player is the one held in
            // ScriptOps4.sceneCache, and it passes flags 0. The speech bubble is set for every
            // player.
            if(player == ScriptOps4.sceneCache) {
               ByteUtil.launchUrlWithExtra(2, 0, player.getDisplayName(true, 632843702), player.getNameVariant(false, (byte)70), player.name, text, (String)null, (byte)37);
            }

            player.setSpeechBubbleText(text, 0, 0, (byte)2);
         }

         if(0 != (mask & 8)) {
            player.runAnim = buffer.readShortBEOffset(949003706) * -2056008693;
            // When the stored step count works out to 0, the new value is applied at once as a yaw
            // target and runAnim is then reset to a fixed stored value. Otherwise the value stays
            // in runAnim.
            if(0 == player.stepCount * -360483503) {
               player.setYawTarget(player.runAnim * -1765318749, 1627249524);
               player.runAnim = 2056008693;
            }
         }

         if((mask & 2048) != 0) {
            int animation = buffer.readShortBE2(-1132934583);
            int delay = buffer.readIntMixed((byte)-67);
            if(animation == 65535) {
               animation = -1;
            }

            // Same layout as the other spot-animation blocks, with the source 1.
            int settings = buffer.readByteAddUnsigned2(-1084888838);
            int slot = settings & 7;
            int height = settings >> 3 & 15;
            if(15 == height) {
               height = -1;
            }

            boolean flag = 1 == (settings >> 7 & 1);
            player.addSpotAnimation(animation, delay, slot, height, flag, 1, (byte)30);
         }

         if((mask & 4) != 0) {
            int hitCount = buffer.readByteNegated128(949999945);
            if(hitCount > 0) {
               for(int i = 0; i < hitCount; ++i) {
                  int soakType = -1;
                  int spareValue = -1;
                  int soakDamage = -1;
                  int type = buffer.readSmartShortOffset((byte)60);
                  int damage;
                  // A type of 32767 introduces the long form: real type, damage, soak type and
                  // soak damage follow. 32766 means no type (-1) with a damage byte. Any other
                  // type is followed by its damage, and each form then ends with a delay. Each hit
                  // is queued at the current client.cycle.
                  if(32767 == type) {
                     type = buffer.readSmartShortOffset((byte)-106);
                     damage = buffer.readSmartShortOffset((byte)-14);
                     soakType = buffer.readSmartShortOffset((byte)-93);
                     soakDamage = buffer.readSmartShortOffset((byte)-9);
                  } else if(type != 32766) {
                     damage = buffer.readSmartShortOffset((byte)19);
                  } else {
                     type = -1;
                     damage = buffer.readByteSubtract128c(-16777216);
                  }

                  int delay = buffer.readSmartShortOffset((byte)60);
                  player.enqueueSlot(type, damage, soakType, soakDamage, client.cycle, delay, (byte)-26);
               }
            }

            int barCount = buffer.readByteNegated128(218156957);
            if(barCount > 0) {
               for(int i = 0; i < barCount; ++i) {
                  int barId = buffer.readSmartShortOffset((byte)2);
                  int duration = buffer.readSmartShortOffset((byte)38);
                  // A duration of 32767 removes the bar and reads nothing more for it. Otherwise
                  // delay and fill follow, and a target fill byte is read only when duration is
                  // above 0. At 0 the target equals fill and no extra byte is consumed.
                  if(32767 != duration) {
                     int delay = buffer.readSmartShortOffset((byte)32);
                     int fill = buffer.readByteAddUnsigned2(-1332921796);
                     int targetFill = duration > 0?buffer.readUnsignedByte(-70398576):fill;
                     player.scheduleHit(barId, client.cycle, duration, delay, fill, targetFill, (byte)-26);
                  } else {
                     player.removeFromQueue(barId, (byte)-23);
                  }
               }
            }
         }

         if(0 != (mask & 65536)) {
            int animation = buffer.readUnsignedShort((byte)-64);
            // This block reads its delay with readIntMixed2 and the settings with
            // readByteSubtract128c, and passes source 4. The rest of the layout matches the other
            // spot-animation blocks.
            int delay = buffer.readIntMixed2((byte)-55);
            if(animation == 65535) {
               animation = -1;
            }

            int settings = buffer.readByteSubtract128c(-16777216);
            int slot = settings & 7;
            int height = settings >> 3 & 15;
            if(height == 15) {
               height = -1;
            }

            boolean flag = (settings >> 7 & 1) == 1;
            player.addSpotAnimation(animation, delay, slot, height, flag, 4, (byte)104);
         }

      } catch (RuntimeException e) {
         // Any RuntimeException from a short buffer or a failed lookup is rethrown wrapped with
         // this method's tag.
         throw ErrorReporter.wrapError(e, "aj.k(" + ')');
      }
   }

}
