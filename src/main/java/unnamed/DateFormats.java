/*
 * Formats dates with SimpleDateFormat instances pooled per language, and caches TimeZone lookups
 * by id, with several entry points fixed to English and the Europe/London zone. All pooling paths
 * share one lazily built map of per-language queues, and all zone lookups share one cache guarded
 * by its own lock. The class also holds unrelated client helpers: a map-region refresh, a login
 * trigger, two script-stack operations and the developer console command handler. The console
 * handler runs public commands first, then privileged ones, and forwards anything left over to the
 * server when a connection state allows.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds only static members; its constructor always throws an Error, so instances are never
 * created.
 */
public final class DateFormats {
   static int focusHeight;
   /**
    * Built lazily on first use and never rebuilt. Each language returned by Language.values
    * gets its own formatter queue. Any other language maps to null.
    */
   static volatile Map formatPools;
   /**
    * 60 seconds times 1000 milliseconds.
    */
   public static final long MILLIS_PER_MINUTE = 60000L;
   /**
    * Maps zone id strings to TimeZone objects and never removes entries. Every lookup method
    * synchronizes on this map, because HashMap itself is not thread-safe. TimeZone.getTimeZone
    * returns GMT for an id it does not know, so such an id is cached as GMT.
    */
   static final HashMap timeZoneCache = new HashMap();
   public static final long MILLIS_PER_SECOND = 1000L;
   public static int menuTextHoverColor;
   /**
    * Month names by language index, then by zero-based month (Calendar.MONTH), as the date
    * formatters print them between day and year. Each row holds the short month names of that
    * language's locale.
    */
   public static final String[][] monthNames = buildMonthNames();

   /**
    * Runs during class initialization through the monthNames initializer. It builds one row per
    * language index from 0 to Language.COUNT - 1.
    */
   static String[][] buildMonthNames() {
      String[][] names = new String[Language.COUNT][];
      for (int index = 0; index < names.length; index++) {
         Language language = Language.byIndex(index, (byte) 0);
         // getShortMonths has a 13th, empty entry for calendars with 13 months; only 12 are kept.
         String[] months = DateFormatSymbols.getInstance(language.getLocale(0)).getShortMonths();
         // Copying into a fresh 12-slot array drops the extra trailing entry while keeping January
         // at index 0.
         names[index] = new String[12];
         System.arraycopy(months, 0, names[index], 0, 12);
      }
      return names;
   }

   static {
      // Creates a London calendar only for its side effect: the Europe/London zone is cached when
      // the class loads. Static initializers run in textual order, so timeZoneCache already exists
      // here; moving this block above that field would throw NullPointerException.
      Calendar.getInstance(getZoneWithFallback("Europe/London", -627637219));
   }

   /**
    * Formats a date with a pooled SimpleDateFormat. The language must be one of
    * Language.values; otherwise its pool is null and poll throws NullPointerException.
    */
   static String formatWithPool(Date date, String pattern, TimeZone zone, Language language) {
      // The map is filled completely before it is written to the volatile field, so a reader never
      // sees a partly filled map. Once set, the field is not replaced.
      if (null == formatPools) {
         Map pools = new HashMap(7);
         Language[] languages = Language.values(-214968742);

         for (int i = 0; i < languages.length; i++) {
            Language entry = languages[i];
            pools.put(entry, new ConcurrentLinkedQueue());
         }
         formatPools = pools;
      }

      // Formatters are reused from a pool kept per language.
      ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue)formatPools.get(language);
      // poll returns null when the queue is empty, and only then is a new formatter built.
      // Otherwise a formatter returned earlier is reused.
      SimpleDateFormat format = (SimpleDateFormat)pool.poll();
      if (null == format) {
         format = new SimpleDateFormat(pattern, language.getLocale(1008077901));
      } else {
         // A pooled formatter still holds the pattern of its previous caller, so the pattern is
         // applied again on every reuse.
         format.applyPattern(pattern);
      }

      // The zone is also set on every call, because a reused formatter keeps the zone of its last
      // use.
      format.setTimeZone(zone);
      String result = format.format(date);
      // The formatter goes back into the queue only after formatting is done. Between poll and
      // add, exactly one thread holds it, so no SimpleDateFormat is ever used by two threads at
      // once. If format throws, the formatter is not put back. Each queue grows to the largest
      // number of simultaneous callers for that language.
      pool.add(format);
      return result;
   }

   /**
    * Formats in English in the Europe/London zone. A RuntimeException is rethrown as whatever
    * ErrorReporter.wrapError returns for it.
    */
   public static String formatLondon(Date date, String pattern, int dummy) {
      try {
         return formatInZone(date, pattern, getLondonZoneFor(-1941417231), Language.ENGLISH, 383636055);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gj.p(" + ')');
      }
   }

   /**
    * Uses the same pooling steps as formatWithPool and the same shared formatPools, so formatters
    * are reused across all three pooled formatters. A language outside Language.values has no
    * queue; the resulting NullPointerException is a RuntimeException and is wrapped here.
    */
   static String formatInZone(Date date, String pattern, TimeZone zone, Language language, int dummy) {
      try {
         if (null == formatPools) {
            Map pools = new HashMap(7);
            Language[] languages = Language.values(-214968742);

            for (int i = 0; i < languages.length; i++) {
               Language entry = languages[i];
               pools.put(entry, new ConcurrentLinkedQueue());
            }
            formatPools = pools;
         }

         ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue)formatPools.get(language);
         SimpleDateFormat format = (SimpleDateFormat)pool.poll();
         if (null == format) {
            format = new SimpleDateFormat(pattern, language.getLocale(1047441528));
         } else {
            format.applyPattern(pattern);
         }

         format.setTimeZone(zone);
         String result = format.format(date);
         pool.add(format);
         return result;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gj.e(" + ')');
      }
   }

   /**
    * Looks up or creates a TimeZone under the cache lock. Several callers asking for a new id at
    * once still get the same cached object, because check and insert happen under one lock.
    */
   static TimeZone getZoneByName(String id) {
      synchronized (timeZoneCache) {
         TimeZone zone = (TimeZone)timeZoneCache.get(id);
         if (null == zone) {
            zone = TimeZone.getTimeZone(id);
            timeZoneCache.put(id, zone);
         }

         return zone;
      }
   }

   /**
    * Performs the same cached lookup as getZoneByName, but rethrows a RuntimeException through
    * ErrorReporter.wrapError.
    */
   static TimeZone getZoneWithFallback(String id, int dummy) {
      try {
         synchronized (timeZoneCache) {
            TimeZone zone = (TimeZone)timeZoneCache.get(id);
            if (null == zone) {
               zone = TimeZone.getTimeZone(id);
               timeZoneCache.put(id, zone);
            }

            return zone;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gj.o(" + ')');
      }
   }

   /**
    * This formatter and the next two give identical output: English text in the Europe/London
    * zone. formatInZone does its own error wrapping.
    */
   public static String formatRegionOne(Date date, String pattern) {
      return formatInZone(date, pattern, getLondonZoneFor(-1482194763), Language.ENGLISH, -1305413414);
   }

   public static String formatRegionTwo(Date date, String pattern) {
      return formatInZone(date, pattern, getLondonZoneFor(1272400979), Language.ENGLISH, -2138362539);
   }

   public static String formatRegionThree(Date date, String pattern) {
      return formatInZone(date, pattern, getLondonZoneFor(1691699240), Language.ENGLISH, -2020459239);
   }

   static TimeZone getZoneByIdentifier(String id) {
      synchronized (timeZoneCache) {
         TimeZone zone = (TimeZone)timeZoneCache.get(id);
         if (null == zone) {
            zone = TimeZone.getTimeZone(id);
            timeZoneCache.put(id, zone);
         }

         return zone;
      }
   }

   /**
    * Uses the same lazy map setup and poll, apply, format and return steps as formatWithPool, with
    * no error wrapping.
    */
   static String formatWithQueue(Date date, String pattern, TimeZone zone, Language language) {
      if (null == formatPools) {
         Map pools = new HashMap(7);
         Language[] languages = Language.values(-214968742);

         for (int i = 0; i < languages.length; i++) {
            Language entry = languages[i];
            pools.put(entry, new ConcurrentLinkedQueue());
         }
         formatPools = pools;
      }

      ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue)formatPools.get(language);
      SimpleDateFormat format = (SimpleDateFormat)pool.poll();
      if (null == format) {
         format = new SimpleDateFormat(pattern, language.getLocale(917646003));
      } else {
         format.applyPattern(pattern);
      }

      format.setTimeZone(zone);
      String result = format.format(date);
      pool.add(format);
      return result;
   }

   /**
    * Finds the scene at the cache's current base tile. If there is none, it falls back to a lookup
    * by an id taken from mapConfig. Work happens only when the found object differs by reference
    * from ColourCode.pendingSprite, or when force is true. Passing force re-runs the reset even
    * when the region has not changed.
    */
   static void updateMapRegion(boolean force, int dummy) {
      try {
         SceneCoord base = ScriptOps4.sceneCache.getTileAtOffset(-986229501);
         AnimSequence region = AudioOptions.findSceneAt(-494362861 * base.x, base.z * 1139830351);
         if (region == null) {
            region = AudioOptions.findSceneById(AudioOptions.mapConfig.maxStackSize * -822946439);
         }

         if (ColourCode.pendingSprite != region || force) {
            ColourCode.pendingSprite = region;
            if (AudioOptions.isVisibleScene(region)) {
               // For a visible scene, the flag for incremental building is raised before the
               // client state reset, so the reset sees it set.
               AudioOptions.buildIncrementally = true;
               SortedEntry.resetClientState(1790663249);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gj.dz(" + ')');
      }
   }

   /**
    * This method and the next both return the cached Europe/London zone.
    */
   static TimeZone getLondonTimeZone() {
      return getZoneWithFallback("Europe/London", -627637219);
   }

   static TimeZone getDefaultLondonZone() {
      return getZoneWithFallback("Europe/London", -627637219);
   }

   /**
    * Error is not a RuntimeException, so the catch never matches and the Error always propagates.
    */
   DateFormats() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gj.<init>(" + ')');
      }
   }

   static TimeZone getZoneForId(String id) {
      synchronized (timeZoneCache) {
         TimeZone zone = (TimeZone)timeZoneCache.get(id);
         if (null == zone) {
            zone = TimeZone.getTimeZone(id);
            timeZoneCache.put(id, zone);
         }

         return zone;
      }
   }

   static TimeZone getLondonZoneFor(int dummy) {
      try {
         return getZoneWithFallback("Europe/London", -627637219);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gj.a(" + ')');
      }
   }

   /**
    * Does nothing unless the game state expression equals 5. Inside that state, it acts only when
    * no login session is busy and no login state exists. The code and the remember flag are stored
    * before the switch to state 7, so they are in place when the switch happens.
    */
   public static void queueLogin(String code, boolean remember, byte dummy) {
      try {
         if (client.gameState * 487402729 != 5) {
            return;
         }

         if (!LoginSession.isBusy() && !LoginController.hasLoginState()) {
            LoginSession.loginCode = code;
            LoginSession.remember = remember;
            ConfigDefinition2.setGameState(7, -2031796992);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gj.t(" + ')');
      }
   }

   /**
    * The stack size is lowered first and the slot at the new size is read. The top value is
    * therefore consumed whether or not the jump is taken. The jump adds an operand to the program
    * counter, so it is relative to the current position.
    */
   static final void advanceStack(ClientScriptState state, byte dummy) {
      try {
         // Jumps by the current operand when the popped value is zero.
         if (state.intStack[(state.intStackSize -= 201091009) * -40654783] == 0) {
            state.programCounter += state.intOperands[state.programCounter * 1776597551] * -1554985777;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gj.bo(" + ')');
      }
   }

   /**
    * Raises the stack size first and then writes at the new size minus one, which is the slot just
    * above the old top. The pushed value comes from LoginSession.seedD.
    */
   static final void pushStackValue(ClientScriptState state, int dummy) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = LoginSession.seedD * 310852985;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gj.anz(" + ')');
      }
   }

   /**
    * Runs in three stages. First come public commands; any Exception there logs the localized
    * error and ends the call. Next come privileged commands, for WIP builds or staff level 2 and
    * up. Privileged callers in game state 8 or 5 have any command left unhandled sent to the
    * server. Otherwise, outside those states, "unknown command" plus the text is logged.
    * Comparisons for renderer, heap and closeoutput are case-sensitive, as are all prefix checks;
    * the others ignore case.
    */
   public static void handleConsoleCommand(final String command, final boolean scripted, final boolean silent, int dummy) {
      try {
         try {
            // The help text lists six commands; cam_shake_test and the privileged commands are not
            // among them.
            if (command.equalsIgnoreCase("commands") || command.equalsIgnoreCase("help")) {
               ComponentTable.logLine("commands - This command", (byte)-52);
               ComponentTable.logLine("cls - Clear console", (byte)-21);
               ComponentTable.logLine("displayfps - Toggle FPS and other information", (byte)11);
               ComponentTable.logLine("renderer - Print graphics renderer information", (byte)-10);
               ComponentTable.logLine("heap - Print java memory information", (byte)-60);
               ComponentTable.logLine("getcamerapos - Print location and direction of camera for use in bug reports", (byte)39);
               return;
            } else if (command.equalsIgnoreCase("cls")) {
               // Both the line count and the scroll offset are reset, so the console shows an
               // empty view from the top.
               DebugLog.lineCount = 0;
               DebugLog.scrollOffset = 0;
               return;
            } else if (command.equalsIgnoreCase("displayfps")) {
               client.displayFps = !client.displayFps;
               if (client.displayFps) {
                  ComponentTable.logLine("FPS on", (byte)-4);
               } else {
                  ComponentTable.logLine("FPS off", (byte)-36);
               }
               return;
            } else if (command.equals("renderer")) {
               // Vendor, name, version, device and driver fields come from the cached handler's
               // info. The extra text is logged only when it is non-empty.
               ScriptInfo info = ScriptOps3.cachedHandler.getInfo();
               ComponentTable.logLine("Toolkit ID: " + ConfigRegistry.current.widgetSettings.getStatusValue((byte)1), (byte)-76);
               ComponentTable.logLine("Vendor: " + info.code * -1258796247, (byte)-11);
               ComponentTable.logLine("Name: " + info.label, (byte)66);
               ComponentTable.logLine("Version: " + 717008391 * info.order, (byte)72);
               ComponentTable.logLine("Device: " + info.detail, (byte)26);
               ComponentTable.logLine("Driver Version: " + -8392948771255560383L * info.delay, (byte)51);
               String extra = ScriptOps3.cachedHandler.getExtraInfo();
               if (extra.length() > 0) {
                  ComponentTable.logLine(extra, (byte)-19);
               }
               return;
            } else if (command.equals("heap")) {
               ComponentTable.logLine("Heap: " + -1814986017 * GameApplet.maxMemoryMb + "MB", (byte)-92);
               return;
            } else if (command.equalsIgnoreCase("getcamerapos")) {
               // The base origin converts world positions to positions local to the loaded scene
               // when tile heights are looked up.
               SceneCoord base = client.world.getOrigin((byte)55);
               // In camera mode 1, positions come from the UI renderer. Shifting right by 9 turns
               // a fine coordinate into a tile, for example x 1536 >> 9 = 3. The height is the
               // tile height at the local position plus the vector's y.
               if (1 == ConfigDecoder.cameraMode * -532631733) {
                  Vector3 position = ScriptInfo.uiRenderer.getPosition((byte)-13);
                  Vector3 target = ScriptInfo.uiRenderer.getCameraTarget(560325403);
                  ComponentTable.logLine(
                     "Pos: "
                        + new SceneCoord(
                           ((SceneActor)ScriptOps4.sceneCache).plane, (int)position.x >> 9, (int)position.z >> 9
                        )
                        .toString()
                        + " Height: "
                        + (
                           AudioOutput.getTileHeight(
                                 (int)position.x - (-494362861 * base.x << 9),
                                 (int)position.z - (1139830351 * base.z << 9),
                                 ((SceneActor)ScriptOps4.sceneCache).plane,
                                 -302581023
                              )
                              + (int)position.y
                        ),
                     (byte)42
                  );
                  ComponentTable.logLine(
                     "Look: "
                        + new SceneCoord(
                           ((SceneActor)ScriptOps4.sceneCache).plane, (int)target.x >> 9, (int)target.z >> 9
                        )
                        .toString()
                        + " Height: "
                        + (
                           AudioOutput.getTileHeight(
                                 (int)target.x - (-494362861 * base.x << 9),
                                 (int)target.z - (base.z * 1139830351 << 9),
                                 ((SceneActor)ScriptOps4.sceneCache).plane,
                                 1047121566
                              )
                              + (int)target.y
                        ),
                     (byte)77
                  );
               } else {
                  // In other modes, each axis prints as block and offset: (base + camera >> 9) >>
                  // 6, then the same & 63. For example, tile 3205 gives 3205 >> 6 = 50 and 3205 &
                  // 63 = 5. The height here is the tile height minus the camera's height value.
                  ComponentTable.logLine(
                     "Pos: "
                        + ((SceneActor)ScriptOps4.sceneCache).plane
                        + ","
                        + (-494362861 * base.x + (674126929 * GameState.cameraX >> 9) >> 6)
                        + ","
                        + (1139830351 * base.z + (1856271875 * ArchiveLoader3.cameraZ >> 9) >> 6)
                        + ","
                        + (-494362861 * base.x + (674126929 * GameState.cameraX >> 9) & 63)
                        + ","
                        + (base.z * 1139830351 + (1856271875 * ArchiveLoader3.cameraZ >> 9) & 63)
                        + " Height: "
                        + (
                           AudioOutput.getTileHeight(
                                 674126929 * GameState.cameraX,
                                 1856271875 * ArchiveLoader3.cameraZ,
                                 ((SceneActor)ScriptOps4.sceneCache).plane,
                                 2138344707
                              )
                              - client.cameraPositionY * 1273924633
                        ),
                     (byte)55
                  );
                  // The look target is already in tile units, so it is added to the base without a
                  // shift and split into >> 6 and & 63 the same way.
                  ComponentTable.logLine(
                     "Look: "
                        + ((SceneActor)ScriptOps4.sceneCache).plane
                        + ","
                        + (-494362861 * base.x + 440211215 * LinkedNode.targetTileX >> 6)
                        + ","
                        + (61590831 * client.targetZ + base.z * 1139830351 >> 6)
                        + ","
                        + (-494362861 * base.x + 440211215 * LinkedNode.targetTileX & 63)
                        + ","
                        + (61590831 * client.targetZ + base.z * 1139830351 & 63)
                        + " Height: "
                        + (
                           AudioOutput.getTileHeight(
                                 LinkedNode.targetTileX * 440211215,
                                 61590831 * client.targetZ,
                                 ((SceneActor)ScriptOps4.sceneCache).plane,
                                 -1999041280
                              )
                              - ErrorTolerantCounter.cameraTargetHeight * -221305509
                        ),
                     (byte)36
                  );
               }
               return;
            } else if (command.equalsIgnoreCase("cam_shake_test")) {
               // Adds a rotation effect to the UI renderer; cam_shake_reset clears it through
               // resetShake.
               RotationAnimation shake = new RotationAnimation(0, DisplayMode.MAXIMIZED, MathUtil.angleToRadians(125), 2.0F);
               ScriptInfo.uiRenderer.addEffect(shake, 1830550959);
               return;
            } else if (command.equalsIgnoreCase("cam_shake_reset")) {
               ScriptInfo.uiRenderer.resetShake(505519314);
               return;
            }
         } catch (Exception e) {
            ComponentTable.logLine(LanguageTable.errorMessage.getString(client.language, 1260124887), (byte)-72);
            return;
         }

         // The rest needs a WIP build or staff level 2 or higher. Exceptions here
         // log the localized error and end the command.
         if (BuildChannel.WIP == Buffer.buildChannel || client.staffLevel * 1925762073 >= 2) {
            try {
               // Each window-mode command requests a mode and then reads the scene state back. It
               // reports Success only when the state equals the requested mode.
               if (command.equalsIgnoreCase("wm1")) {
                  NodeIterator.resetClientState(1, -1, -1, false, -1160720646);
                  if (ObjectEntry.getSceneState(-763497040) == 1) {
                     ComponentTable.logLine("Success", (byte)60);
                  } else {
                     ComponentTable.logLine("Failure", (byte)-3);
                  }

                  return;
               }

               if (command.equalsIgnoreCase("wm2")) {
                  NodeIterator.resetClientState(2, -1, -1, false, 572472593);
                  if (ObjectEntry.getSceneState(-763497040) == 2) {
                     ComponentTable.logLine("Success", (byte)60);
                  } else {
                     ComponentTable.logLine("Failure", (byte)-97);
                  }

                  return;
               }

               // wm3 is matched only when full screen is supported, and it requests 1024 by 768.
               // Otherwise the text falls through to later checks.
               if (GameApplet.fullScreenSupported && command.equalsIgnoreCase("wm3")) {
                  NodeIterator.resetClientState(3, 1024, 768, false, 1275468862);
                  if (ObjectEntry.getSceneState(-763497040) == 3) {
                     ComponentTable.logLine("Success", (byte)31);
                  } else {
                     ComponentTable.logLine("Failure", (byte)-41);
                  }

                  return;
               }

               // Expects the state 14 and the form "setlobby <world> <host>"; 9 is the length of
               // "setlobby ". For example, "setlobby 12 alpha" gives world 12 and host
               // "alpha.game.example". A non-numeric world leaves -1 and fails, and so does a
               // literal -1.
               if (command.startsWith("setlobby ")) {
                  if (487402729 * client.gameState != 14) {
                     ComponentTable.logLine("Failure", (byte)18);
                     return;
                  }

                  int world = -1;
                  String arguments = command.substring(9);
                  int space = arguments.indexOf(32);
                  if (-1 == space) {
                     ComponentTable.logLine("Failure", (byte)-19);
                     return;
                  }

                  try {
                     world = Integer.parseInt(arguments.substring(0, space));
                  } catch (NumberFormatException e) {
                     ;
                  }

                  if (world == -1) {
                     ComponentTable.logLine("Failure", (byte)28);
                     return;
                  }

                  Language.setPendingMessage(arguments.substring(1 + space).trim() + ".game.example", world, 847589207);
                  ComponentTable.logLine("Success", (byte)35);
                  return;
               }

               // Uses the same parsing as setlobby; 15 is the length of "setmediastream ".
               if (command.startsWith("setmediastream ")) {
                  if (client.gameState * 487402729 != 14) {
                     ComponentTable.logLine("Failure", (byte)89);
                     return;
                  }

                  int world = -1;
                  String arguments = command.substring(15);
                  int space = arguments.indexOf(32);
                  if (space == -1) {
                     ComponentTable.logLine("Failure", (byte)-81);
                     return;
                  }

                  try {
                     world = Integer.parseInt(arguments.substring(0, space));
                  } catch (NumberFormatException e) {
                     ;
                  }

                  if (world == -1) {
                     ComponentTable.logLine("Failure", (byte)-116);
                     return;
                  }

                  ErrorTolerantCounter.setDisplayText(arguments.substring(space + 1).trim() + ".game.example", world, 370284062);
                  // After the host changes, the renderer reconnects to the asset host and the
                  // index it had from the old host is dropped, to be fetched again.
                  Particle.sharedRenderer.connect(ConfigHolder2.instance.host, ConfigHolder2.instance.describeEndpoint(1466525461), 19007139);
                  TimedMessage.indexCache.discardAll(659408697);
                  ComponentTable.logLine("Success", (byte)95);
                  return;
               }

               // Each tk command switches toolkit, then checks the status value. Only on a match
               // does it persist. The state is written before the settings file is saved, so the
               // file holds the new toolkit, and the dirty flag is cleared because everything was
               // just saved. On failure, the settings are left unchanged.
               if (command.equalsIgnoreCase("tk0")) {
                  ToolkitSwitch.setToolkit(0, false, 2119623051);
                  if (ConfigRegistry.current.widgetSettings.getStatusValue((byte)1) == 0) {
                     ComponentTable.logLine("Success", (byte)-8);
                     ConfigRegistry.current.writeState(ConfigRegistry.current.cacheSettings, 0, 674453470);
                     ClientSettings.saveSettingsFile();
                     client.preferencesDirty = false;
                  } else {
                     ComponentTable.logLine("Failure", (byte)17);
                  }
                  return;
               } else if (command.equalsIgnoreCase("tk1")) {
                  ToolkitSwitch.setToolkit(1, false, 2096843686);
                  if (ConfigRegistry.current.widgetSettings.getStatusValue((byte)1) == 1) {
                     ComponentTable.logLine("Success", (byte)-18);
                     ConfigRegistry.current.writeState(ConfigRegistry.current.cacheSettings, 1, 605171146);
                     ClientSettings.saveSettingsFile();
                     client.preferencesDirty = false;
                  } else {
                     ComponentTable.logLine("Failure", (byte)-87);
                  }
                  return;
               } else if (command.equalsIgnoreCase("tk3")) {
                  ToolkitSwitch.setToolkit(3, false, 2128412755);
                  if (ConfigRegistry.current.widgetSettings.getStatusValue((byte)1) == 3) {
                     ComponentTable.logLine("Success", (byte)80);
                     ConfigRegistry.current.writeState(ConfigRegistry.current.cacheSettings, 3, 2112945939);
                     ClientSettings.saveSettingsFile();
                     client.preferencesDirty = false;
                  } else {
                     ComponentTable.logLine("Failure", (byte)18);
                  }
                  return;
               } else if (command.equalsIgnoreCase("tk5")) {
                  ToolkitSwitch.setToolkit(5, false, 2114032876);
                  if (ConfigRegistry.current.widgetSettings.getStatusValue((byte)1) == 5) {
                     ComponentTable.logLine("Success", (byte)1);
                     ConfigRegistry.current.writeState(ConfigRegistry.current.cacheSettings, 5, 116565344);
                     ClientSettings.saveSettingsFile();
                     client.preferencesDirty = false;
                  } else {
                     ComponentTable.logLine("Failure", (byte)113);
                  }
                  return;
               } else if (command.equalsIgnoreCase("clientdrop")) {
                  // State 8 runs the connection-lost handling, state 15 marks the lobby connection
                  // failed, and any other state does nothing.
                  if (8 == 487402729 * client.gameState) {
                     ConnectionHandler.onConnectionLost(812034835);
                  } else if (client.gameState * 487402729 == 15) {
                     client.lobbyConnection.failed = true;
                  }
                  return;
               } else if (command.equalsIgnoreCase("breakcon")) {
                  // Every connection that has an output is flushed and closed; then the shared
                  // store's onUpdate is called once.
                  PacketSender[] connections = client.connections;

                  for (int i = 0; i < connections.length; i++) {
                     PacketSender connection = connections[i];
                     if (connection.getOutput((byte)-119) != null) {
                        connection.getOutput((byte)97).flushAndClose((byte)41);
                     }
                  }

                  SlotProgress.sharedStore.onUpdate((byte)69);
                  return;
               } else if (command.startsWith("getclientvarpbit")) {
                  int id = Integer.parseInt(command.substring(17));
                  ComponentTable.logLine(
                     "varpbit="
                        + MapScene.sharedBuffer.resolveKey(MapScene.sharedBuffer.getLocation(id, 1209020815), (byte)-4),
                     (byte)-46
                  );
                  return;
               } else if (command.startsWith("getclientvarp")) {
                  int id = Integer.parseInt(command.substring(14));
                  ComponentTable.logLine(
                     "varp="
                        + MapScene.sharedBuffer.compareEntries(
                           MapScene.sharedBuffer.lookupRange(ComponentKey.DEFAULT, id, 1212908985), 1907742213
                        ),
                     (byte)-75
                  );
                  return;
               } else if (command.startsWith("directlogin")) {
                  String[] parts = StringSplitter.split(command.substring(12), ' ', (byte)-78);
                  if (parts.length == 2 || 3 == parts.length) {
                     if (LoginSession.isBusy()) {
                        LoginSession.abortStep();
                     }

                     ScriptStateKey.setPendingLoginDetails(parts[0], parts[1], parts.length > 2 ? parts[2] : "", true, -1016559344);
                  }
                  return;
               } else if (command.startsWith("snlogin ")) {
                  String[] parts = StringSplitter.split(command.substring(8), ' ', (byte)-27);
                  CameraController2.setSessionState(Integer.parseInt(parts[0]), parts.length > 1 ? parts[1] : "", true, (short)32766);
                  return;
               } else if (command.startsWith("setoutput ")) {
                  // If the named file exists, the name "<name>.<monotonic millis>.log" is tried
                  // instead. For example, an existing trace.txt becomes trace.txt.<millis>.log. If
                  // that file also exists, the command stops without touching the current stream.
                  File file = new File(command.substring(10));
                  if (file.exists()) {
                     file = new File(command.substring(10) + "." + TimeSource.monotonicMillisWith(1948227557) + ".log");
                     if (file.exists()) {
                        ComponentTable.logLine("file already exists!", (byte)9);
                        return;
                     }
                  }

                  // The old stream is closed before the new one is opened. If opening fails,
                  // outputStream stays null and output stops.
                  if (SceneHelper.outputStream != null) {
                     SceneHelper.outputStream.close();
                     SceneHelper.outputStream = null;
                  }

                  try {
                     SceneHelper.outputStream = new FileOutputStream(file);
                  } catch (FileNotFoundException e) {
                     ComponentTable.logLine("Could not create " + file.getName(), (byte)-8);
                  } catch (SecurityException e) {
                     ComponentTable.logLine("Cannot write to " + file.getName(), (byte)-23);
                  }

                  return;
               } else if (command.equals("closeoutput")) {
                  if (null != SceneHelper.outputStream) {
                     SceneHelper.outputStream.close();
                  }

                  // Nulled even when no stream was open, so closeoutput can be repeated
                  // harmlessly.
                  SceneHelper.outputStream = null;
                  return;
               } else if (command.startsWith("runscript ")) {
                  File file = new File(command.substring(10));
                  if (!file.exists()) {
                     ComponentTable.logLine("No such file", (byte)-27);
                     return;
                  }

                  byte[] data = FileUtils.readBytes(file);
                  if (null == data) {
                     ComponentTable.logLine("Failed to read file", (byte)-4);
                     return;
                  }

                  // Carriage returns are stripped before splitting on newlines, so CRLF files
                  // yield lines without a trailing '\r'. There is no return afterwards, so in game
                  // state 8 or 5 the runscript text itself is also sent on to the server.
                  String[] lines = StringSplitter.split(
                     Clip.replaceChar(SceneRenderer.decodeBytesToText(data, (byte)-112), '\r', "", 324661116), '\n', (byte)-66
                  );
                  LaunchOptions.applyArgs(lines, 160833203);
               }

               // Sends the command as a Kind48 packet on the active connection. The first byte is
               // command.length() + 3; for "hello" that is 8. It is followed by the scripted and
               // silent flags as 0 or 1, then the command string.
               if (487402729 * client.gameState == 8 || client.gameState * 487402729 == 5) {
                  PacketSender connection = ResourceEntry.getActiveView((byte)62);
                  SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind48, connection.outKeys, 852043838);
                  packet.buffer.writeByte(command.length() + 3, (byte)-41);
                  packet.buffer.writeByte(scripted ? 1 : 0, (byte)10);
                  packet.buffer.writeByte(silent ? 1 : 0, (byte)30);
                  packet.buffer.writeCString(command, -1054474757);
                  connection.queuePacket(packet, (byte)87);
               }
            } catch (Exception e) {
               ComponentTable.logLine(LanguageTable.errorMessage.getString(client.language, 1483611398), (byte)-61);
               return;
            }
         }

         // Callers without privileges, and privileged commands not matched, end here silently in
         // state 8 or 5. Outside those states, the unknown-command message is logged.
         if (487402729 * client.gameState == 8 || 5 == 487402729 * client.gameState) {
            return;
         }

         ComponentTable.logLine(LanguageTable.unknownCommandMessage.getString(client.language, 1642126759) + command, (byte)42);
      } catch (RuntimeException e) {
         // Only RuntimeExceptions escaping the inner catches reach this point, and they are
         // rethrown through ErrorReporter.wrapError.
         throw ErrorReporter.wrapError(e, "gj.z(" + ')');
      }
   }
}
