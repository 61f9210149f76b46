/*
 * Boots a game client inside an applet or its own window and runs its main loop.
 * initCacheAndSystem records runtime and OS properties, picks a writable cache directory, opens
 * the data and index files, and starts a daemon thread on run. That thread calls runGame, which
 * builds the canvas and renderer and then loops. Each pass asks a Timer how many logic ticks are
 * due, calls recordTick that many times and then draws one frame through tickFrameWithTimingC. The
 * loop ends when the shared static deadlineNanos passes; the lifecycle hooks only move that
 * deadline, and shutdown runs once, guarded by shutdownStarted. The static helpers taking a
 * ClientScriptState read and write its int stack.
 */
package unnamed;

import belrebex.nanotime.QueryPerformanceCounter;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;

/**
 * Implements the AppletHost lifecycle hooks, Runnable for the game thread started in
 * initCacheAndSystem, and the focus and window listeners that attachCanvas and createGameFrame
 * register on the canvas and the frame.
 */
public abstract class GameApplet implements AppletHost, Runnable, FocusListener, WindowListener {
   /**
    * Clears the timing sink and both 32-slot rings so rate measurement starts over. A zero slot
    * means no sample yet, so cyclesPerSecond is not updated again until tickTimes has filled a
    * whole ring. timingSink is null until runGame creates it, so calling this earlier throws.
    */
   public static final void resetTimings() {
      timingSink.reset(-2073840946);
      for (int i = 0; i < TIMING_SAMPLE_COUNT; i++) {
         tickTimes[i] = 0L;
      }

      for (int i = 0; i < TIMING_SAMPLE_COUNT; i++) {
         frameTimes[i] = 0L;
      }

      elapsedCycles = 0;
   }

   public static final int getTargetFps() {
      // Returns one second in nanoseconds divided by the period held in targetPeriodNs: a period
      // of 20,000,000 ns gives 50. A zero period makes the long division throw
      // ArithmeticException.
      return (int) (1000000000L / (targetPeriodNs * 8599743404253538185L));
   }

   @Override
   public final void windowClosing(WindowEvent event) {
      // Sets the flag first and then runs destroy, which moves the loop deadline to now and shuts
      // the client down.
      closeRequested = true;
      destroy();
   }

   /**
    * Drops the current canvas, builds a new one for whichever container getContainer now picks
    * (full screen frame, game frame or applet), and attaches it. The method is synchronized on
    * this, as paint is, so a repaint cannot run against a half-replaced canvas.
    */
   synchronized void recreateCanvas(int unused) {
      this.removeCanvas(2114965138);
      Container container = getContainer(-1873951127);
      CanvasHolder.displayCanvas = new CanvasWrapper(container);
      this.attachCanvas(container, -1911049469);
   }

   /**
    * Runs on the game thread started by initCacheAndSystem. It rejects some older runtimes, sets
    * up the canvas and renderer, and then loops until the deadline passes. A return here, even an
    * early one, still reaches shutdown through the finally block in run.
    */
   void runGame(int unused) {
      if (javaVendor != null) {
         String vendor = javaVendor.toLowerCase();
         // Old Sun/Apple runtimes are rejected
         if (vendor.indexOf("sun") != -1 || vendor.indexOf("apple") != -1) {
            String version = javaVersion;
            // Any 1.1 to 1.5 version, including update releases such as "1.4.2_19", and the bare
            // "1.6.0" are refused. The error page is shown and the loop never starts.
            if (version.equals("1.1")
               || version.startsWith("1.1.")
               || version.equals("1.2")
               || version.startsWith("1.2.")
               || version.equals("1.3")
               || version.startsWith("1.3.")
               || version.equals("1.4")
               || version.startsWith("1.4.")
               || version.equals("1.5")
               || version.startsWith("1.5.")
               || version.equals("1.6.0")) {
               this.showErrorPage("wrongjava", 274434689);
               return;
            }

            if (version.startsWith("1.6.0_")) {
               // Scanning starts at index 6, just past "1.6.0_", and stops at the first character
               // that is not a digit. For "1.6.0_10-b33" it stops at index 8, which gives the
               // suffix "10".
               int i = 6;

               while (i < version.length() && ChunkIndex.isDigitChar(version.charAt(i), (byte)-111)) {
                  i++;
               }

               String verSuffix = version.substring(6, i);
               // The digit suffix goes to two helper checks, and the page is shown only when both
               // hold. A version such as "1.6.0_" followed by a letter yields an empty suffix, and
               // that empty suffix is passed on as well.
               if (TimeSource.isValidRadixNumber(verSuffix, 10, true, 1454335979) && CachedNode.indexOfCharSequence(verSuffix, 10, 5) < 10) {
                  this.showErrorPage("wrongjava", 1868501911);
                  return;
               }
            }
         }
      }

      // Makes the container the root of its own focus traversal cycle. attachCanvas also turns off
      // traversal keys on the canvas, so Tab reaches the canvas instead of moving focus away.
      getContainer(-877098665).setFocusCycleRoot(true);
      // Maximum heap in whole megabytes, rounded down and then increased by one: a 512 MiB heap
      // gives 513.
      maxMemoryMb = ((int)(Runtime.getRuntime().maxMemory() / MEGABYTE) + 1) * -1380796129;
      processorCount = Runtime.getRuntime().availableProcessors() * 2127118539;
      // The canvas must exist before initRenderer runs. timingSink is assigned only after both
      // steps, so the loop is the first code that can use it.
      this.recreateCanvas(1820600483);
      this.initRenderer(490902037);
      timingSink = ByteRecord.createHandler(1872701614);

      // A deadline of zero means run with no end. Otherwise the loop runs until
      // monotonicMillisWith reaches it. stop, validateLayout and onActivate set it 4000 ms ahead,
      // start, refresh, repaintAll and onDeactivate clear it to zero, and destroy and
      // flushGraphics set it to the current time.
      while (deadlineNanos * 3852638955516761881L == 0L || TimeSource.monotonicMillisWith(1725643841) < deadlineNanos * 3852638955516761881L) {
         // Asks the timing sink, given the target period, for a value that is then used as the
         // number of recordTick calls in this pass. The value can be zero, in which case only a
         // frame is drawn.
         elapsedCycles = timingSink.computeDelay(targetPeriodNs * 8599743404253538185L) * 1711264633;

         for (int i = 0; i < elapsedCycles * 1610032841; i++) {
            this.recordTick(529436513);
         }

         // After all the logic ticks that are due, one render tick draws a frame; then
         // PriorityLevel.wakeEventQueue is handed the canvas before the deadline is checked again.
         this.tickFrameWithTimingC((byte)-102);
         PriorityLevel.wakeEventQueue(CanvasHolder.displayCanvas, 548428558);
      }
   }

   abstract void phaseA();

   abstract void phaseB();

   /**
    * Only the first error in the client's lifetime is acted on, because errorShown is never reset.
    * It prints the key, asks the page script to run "loggedout", then sends the top browser frame
    * to codeBase plus "error_game_<key>.ws", for example error_game_crash.ws. Each step has its
    * own catch, so a failed script call still lets the page change happen.
    */
   void showErrorPage(String error, int unused) {
      if (!this.errorShown) {
         this.errorShown = true;
         System.out.println("error_game_" + error);

         try {
            BrowserScriptBridge.callScriptNoArgs(SharedState.applet, "loggedout", -160057052);
         } catch (Throwable e) {
         }

         try {
            SharedState.applet.getAppletContext().showDocument(new URL(SharedState.applet.getCodeBase(), "error_game_" + error + ".ws"), "_top");
         } catch (Exception e) {
         }
      }
   }

   /**
    * Same as showErrorPage but appends "?" and the query to the page address. It shares the
    * errorShown flag with showErrorPage, so whichever of the two runs first is the only one that
    * shows a page.
    */
   void showErrorPageWithQuery(String error, String query, int unused) {
      if (!this.errorShown) {
         this.errorShown = true;
         System.out.println("error_game_" + error);

         try {
            BrowserScriptBridge.callScriptNoArgs(SharedState.applet, "loggedout", -673980960);
         } catch (Throwable e) {
         }

         try {
            SharedState.applet.getAppletContext().showDocument(new URL(SharedState.applet.getCodeBase(), "error_game_" + error + ".ws?" + query), "_top");
         } catch (Exception e) {
         }
      }
   }

   /**
    * Removes the focus listener, so the old canvas no longer writes hasFocus, and paints the
    * parent black before taking the canvas out of it.
    */
   void removeCanvas(int unused) {
      if (CanvasHolder.displayCanvas != null) {
         CanvasHolder.displayCanvas.removeFocusListener(this);
         CanvasHolder.displayCanvas.getParent().setBackground(Color.black);
         CanvasHolder.displayCanvas.getParent().remove(CanvasHolder.displayCanvas);
      }
   }

   @Override
   public void bindApplet(Applet applet) {
      // Stores the applet where getContainer, the host checks and the error pages read it.
      SharedState.applet = applet;
   }

   /**
    * Loads the native library through the shared loader and then starts the high-resolution
    * counter. Once a call has succeeded, later calls do nothing.
    */
   public void loadBelrebexDefault() throws LibraryLoadException {
      if (!this.belrebexLoaded) {
         LibraryLoader loader = LibraryLoader.getSharedHandler((byte)85);
         loader.loadLibrary("belrebex", -1987534265);

         // A failing timer init is fatal only on Windows. belrebexLoaded is set only after this
         // point, so a call that throws can be retried.
         try {
            QueryPerformanceCounter.init();
         } catch (Throwable e) {
            if (osNameLower.startsWith("win")) {
               throw new LibraryLoadException(128, "belrebex");
            }
         }

         this.belrebexLoaded = true;
      }
   }

   /**
    * Writes the cache record file named by the last resolveCacheDir call, so it must run after
    * that call. The format is a version byte of 3, a flag byte of 1 when an old directory follows,
    * the game directory path, and then the optional old path. resolveCacheDir reads version 3 with
    * readCStringChecked. An IOException is printed and ignored, so a failed record does not stop
    * startup.
    */
   void writeCacheRecord(File gameDir, File localDir, int unused) {
      try {
         ConnectionStream file = new ConnectionStream(cacheRecordFile, "rw", 10000L);
         PacketBuffer buffer = new PacketBuffer(500);
         buffer.writeByte(3, (byte)23);
         buffer.writeByte(localDir != null ? 1 : 0, (byte)-100);
         buffer.writeNullWrappedString(gameDir.getPath(), (byte)-70);
         if (localDir != null) {
            buffer.writeNullWrappedString(localDir.getPath(), (byte)-51);
         }

         // Only the first buffer.offset bytes are written, that is, the bytes filled in above, not
         // the whole 500-byte buffer.
         file.writeBounded(buffer.data, 0, -1980757211 * buffer.offset, -666264433);
         file.close(-1804034670);
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   @Override
   public void validateLayout() {
      if (!shutdownStarted) {
         deadlineNanos = (TimeSource.monotonicMillisWith(1803647688) + 4000L) * 8075226552386245929L;
      }
   }

   @Override
   public void run() {
      try {
         try {
            this.runGame(2047978104);
         } catch (ThreadDeath death) {
            throw death;
         } catch (Throwable e) {
            ErrorReporter.report(this.getCrashContext(2125041047), e, -1649892976);
            this.showErrorPage("crash", 1343258247);
         }
      } finally {
         this.shutdown(true, -1092725716);
      }
   }

   @Override
   public final void update(Graphics g) {
      this.paint(g);
   }

   /**
    * Argument roles: device becomes indexFileCount, the number of idx files opened below; cacheDir
    * becomes cacheId, which names the cache folders; world and extraCode are stored as launchWorld
    * and launchCode. Everything is set up before the game thread starts on the last lines.
    */
   final void initCacheAndSystem(String gameVersion, String cacheName, int cacheDir, int device, int world, int extraCode, int unused) throws Exception {
      indexFileCount = 1420701505 * device;
      cacheId = 514324905 * cacheDir;
      launchWorld = 539465257 * world;
      launchCode = extraCode * -2126741493;
      // Defaults used when reading a property throws, for example under a sandbox security
      // manager. If java.vendor reads but java.version throws, the version stays "1.1", which
      // runGame refuses for the vendors it checks.
      javaVendor = "Unknown";
      javaVersion = "1.1";

      try {
         javaVendor = System.getProperty("java.vendor");
         javaVersion = System.getProperty("java.version");
      } catch (Exception e) {
      }

      try {
         osName = System.getProperty("os.name");
      } catch (Exception e) {
         osName = "Unknown";
      }

      osNameLower = osName.toLowerCase();

      try {
         ConstantsUtil.statusText = System.getProperty("os.arch").toLowerCase();
      } catch (Exception e) {
         ConstantsUtil.statusText = "";
      }

      try {
         osVersion = System.getProperty("os.version").toLowerCase();
      } catch (Exception e) {
         osVersion = "";
      }

      try {
         userHome = System.getProperty("user.home");
         // The home directory is taken from user.home first. If that is not available, it comes
         // from USERPROFILE when the OS name starts with "win", otherwise from HOME, and finally
         // from "~/". cacheRoots, the cache record file and random.dat are all placed under it.
         if (userHome != null) {
            userHome = userHome + "/";
         }
      } catch (Exception e) {
      }

      try {
         if (osNameLower.startsWith("win")) {
            if (null == userHome) {
               userHome = System.getenv("USERPROFILE");
            }
         } else if (userHome == null) {
            userHome = System.getenv("HOME");
         }

         if (null != userHome) {
            userHome = userHome + "/";
         }
      } catch (Exception e) {
      }

      if (userHome == null) {
         userHome = "~/";
      }

      try {
         // Stays null if the toolkit refuses access to the system event queue.
         systemEventQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
      } catch (Throwable e) {
      }

      // Cache roots are searched in this order, with the home directory near the end. The empty
      // last entry makes a path relative to the working directory. The two folder names both carry
      // cacheId.
      cacheRoots = new String[]{"c:/rscache/", "/rscache/", "c:/windows/", "c:/winnt/", "c:/", userHome, "/tmp/", ""};
      cacheDirNames = new String[]{".studio_cache_" + -387990887 * cacheId, ".file_store_" + cacheId * -387990887};
      // Try further cache locations while the chosen one holds files that cannot be written
      attempts:
      for (int tries = 0; tries < 4; tries++) {
         // Tries are numbered 0 to 3, and the number picks the record file suffix and the fallback
         // folder in resolveCacheDir. If all four fail the writable test, the directory from the
         // last try is kept.
         cacheDirectory = this.resolveCacheDir(gameVersion, cacheName, tries, (byte)106);
         if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
         }

         File[] files = cacheDirectory.listFiles();
         // listFiles returns null when the path is not a readable directory. The search then stops
         // and keeps this path as it is.
         if (files == null) {
            break;
         }

         File[] fileList = files;

         for (int ix = 0; ix < fileList.length; ix++) {
            File file = fileList[ix];
            // Each existing file is opened for writing and its first byte is written back. One
            // failure moves on to the next try. An empty directory passes at once.
            if (!this.testFileWritable(file, false, -2075253198)) {
               continue attempts;
            }
         }
         break;
      }

      FileCache.setDataDirectory(cacheDirectory);
      Vibrato.openRandomDatCache((byte)67);
      // The data file may grow to 3 GiB (3 × 2^30 bytes). The idx255 file and each numbered index
      // file are capped at 1 MiB.
      dataFile = new SeekableFile(
         new ConnectionStream(FileCache.getDataFile("main_file_cache.dat2"), "rw", dataFileMaxBytes), 5200, 0
      );
      index255File = new SeekableFile(new ConnectionStream(FileCache.getDataFile("main_file_cache.idx255"), "rw", MEGABYTE), 6000, 0);
      // One index file is opened for each of the indexFileCount indexes, named
      // main_file_cache.idx0, idx1 and so on. shutdown closes the same count.
      indexFiles = new SeekableFile[indexFileCount * 1333158081];

      for (int i = 0; i < indexFileCount * 1333158081; i++) {
         indexFiles[i] = new SeekableFile(new ConnectionStream(FileCache.getDataFile("main_file_cache.idx" + i), "rw", MEGABYTE), 6000, 0);
      }

      try {
         // If the manager cannot be built, full screen is marked unsupported and fullScreenManager
         // stays null.
         fullScreenManager = new FullScreenManager();
      } catch (Exception e) {
         fullScreenSupported = false;
      }

      IdentityWeakSet.pool = new ConnectionWorker();
      ThreadGroup group = Thread.currentThread().getThreadGroup();

      // Climbs to the root thread group so that enumerate sees every thread in the JVM, not only
      // this group. Threads beyond the 1000-slot array are left out.
      for (ThreadGroup parent = group.getParent(); null != parent; parent = group.getParent()) {
         group = parent;
      }

      Thread[] threads = new Thread[1000];
      group.enumerate(threads);

      for (int i = 0; i < threads.length; i++) {
         // Every thread whose name starts with "AWT", such as the event dispatch thread, drops to
         // priority 1, the lowest Java priority.
         if (threads[i] != null && threads[i].getName().startsWith("AWT")) {
            threads[i].setPriority(1);
         }
      }

      // Daemon, so the game thread does not keep the JVM alive once the browser or launcher ends.
      // Its priority is lowered only after it has started.
      Thread thread = new Thread(this);
      thread.setDaemon(true);
      thread.start();
      thread.setPriority(1);
   }

   abstract void drawFrame();

   String getExtraInfo() {
      return null;
   }

   /**
    * Probes write access without changing the contents: the first byte is read and written back at
    * offset 0. On an empty or new file read returns -1, and write(-1) stores the low byte 0xFF, so
    * the probe leaves a one-byte file behind. With deleteAfter set the probe file is removed. Any
    * exception returns false.
    */
   boolean testFileWritable(File target, boolean deleteAfter, int unused) {
      try {
         RandomAccessFile file = new RandomAccessFile(target, "rw");
         int value = file.read();
         file.seek(0L);
         file.write(value);
         file.seek(0L);
         file.close();
         if (deleteAfter) {
            target.delete();
         }

         return true;
      } catch (Exception e) {
         return false;
      }
   }

   static final void applyIntOp(ClientScriptState state, int unused) {
      // The stack size is lowered and raised by the same amount, so it ends where it began. The
      // operand read at the lowered position is replaced by its value from
      // ClientSettings.intLookup.
      int operand = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ClientSettings.intLookup.lookup(operand, (byte)121);
   }

   public static int cyclesPerSecond = 0;
   static long targetPeriodNs = 8934793449676178688L;
   public static int processorCount = 2127118539;
   public static Timer timingSink;
   /**
    * Every ring index is masked with 31, so this count must stay 32.
    */
   static final int TIMING_SAMPLE_COUNT = 32;
   /**
    * Timestamps of render ticks, written by the tickFrameWithTiming methods; a zero slot has not
    * been filled yet.
    */
   static long[] tickTimes = new long[TIMING_SAMPLE_COUNT];
   static int tickIndex;
   static final int INITIAL_INDEX = 0;
   static int frameTimeIndex;
   /**
    * Timestamps of logic ticks, written by recordTick, tickFrameA and tickFrameB.
    */
   static long[] frameTimes = new long[TIMING_SAMPLE_COUNT];
   /**
    * The width the game frame asks for, its insets left out.
    */
   public static int frameWidth;
   public static int canvasX = 0;
   public static int canvasY = 0;
   protected static String cachedTitle = null;
   public static Frame fullscreenFrame;
   /**
    * Set by paint, focus gain and canvas layout so the next frame redraws everything.
    */
   protected static volatile boolean needsRepaint = true;
   static int frameCountdown = 1043921748;
   protected static volatile boolean fullRepaint = false;
   /**
    * Set when a canvas is attached. paint lets a full repaint happen only when more than 1000 ms
    * have passed since then.
    */
   static volatile long lastPaintTime = 0L;
   public static int maxMemoryMb = 1380796129;
   static int elapsedCycles;
   static final int MEGABYTE = 1048576;
   static final String MODE_READ_WRITE = "rw";
   static final String DATA_FILE_NAME = "main_file_cache.dat2";
   static final long dataFileMaxBytes = 3221225472L;
   protected static SeekableFile index255File;
   static final String INDEX255_FILE_NAME = "main_file_cache.idx255";
   static final String RANDOM_FILE_NAME = "random.dat";
   public static int lastFrameMillis = 0;
   protected static SeekableFile dataFile;
   static final String INDEX_FILE_PREFIX = "main_file_cache.idx";
   static volatile boolean hasFocus = true;
   static final int firstIndexNumber = 1;
   static LoginProtocol loginState = null;
   /**
    * Zero means the main loop has no end time. Otherwise it is compared against
    * monotonicMillisWith values.
    */
   static long deadlineNanos = 0L;
   /**
    * Set once in shutdown and never cleared. After that, every lifecycle hook and paint method
    * returns without doing anything.
    */
   static boolean shutdownStarted = false;
   protected static boolean closeRequested = false;
   /**
    * Stays null until openRandomDataFile opens random.dat. readRandomFileHeader falls back to 0xFF
    * bytes when it is null.
    */
   static SeekableFile randomFile = null;
   public static SeekableFile[] indexFiles;
   static int indexFileCount;
   static int cacheId;
   /**
    * How many of the item search results the script has taken so far.
    */
   public static int searchCursor;
   public static java.awt.EventQueue systemEventQueue;
   public static FullScreenManager fullScreenManager;
   public static boolean fullScreenSupported = true;
   static int launchWorld;
   static int launchCode;
   public static String javaVendor;
   public static String javaVersion;
   public static String osName;
   public static String osNameLower;
   public static String osVersion;
   public static String userHome;
   static String[] cacheRoots;
   static String[] cacheDirNames;
   public static File cacheDirectory;
   /**
    * Written by resolveCacheDir for each try and read by writeCacheRecord.
    */
   static File cacheRecordFile;
   /**
    * Set only after the native counter has started (or after a start failure that is not fatal),
    * and checked by shutdown before it calls quit.
    */
   boolean belrebexLoaded;
   boolean errorShown;

   /**
    * The container the canvas goes in: the full screen frame when there is one, else the game's
    * own frame, else the applet.
    */
   static Container getContainer(int unused) {
      if (null != fullscreenFrame) {
         return fullscreenFrame;
      }
      if (null != Launcher.gameFrame) {
         return Launcher.gameFrame;
      }
      return SharedState.applet;
   }

   GameApplet() {
      this.errorShown = this.belrebexLoaded = false;
   }

   /**
    * One logic tick: records the time in the frameTimes ring, copies hasFocus into client.hasFocus
    * under the same lock as the synchronized canvas methods, then runs the subclass tick.
    */
   void tickFrameB() {
      long now = TimeSource.monotonicMillisWith(1725284339);
      long oldest = frameTimes[frameTimeIndex * -351012339];
      frameTimes[-351012339 * frameTimeIndex] = now;
      // Moves to the next of the 32 slots, wrapping from 31 back to 0.
      frameTimeIndex = -798890811 * (1 + frameTimeIndex * -351012339 & 31);
      synchronized (this) {
         client.hasFocus = hasFocus;
      }

      this.onTick(1810526689);
   }

   /**
    * Accepts only firstInstance or secondInstance: null throws NullPointerException and any other
    * value throws IllegalStateException. secondInstance is kept as given. firstInstance is
    * replaced by LoginProtocol.instance when offlineIfNull is true, so setState(firstInstance,
    * true) leaves loginState as instance.
    */
   void setState(LoginProtocol base, boolean offlineIfNull, int unused) {
      if (null == base) {
         throw new NullPointerException();
      } else if (base != LoginProtocol.firstInstance && base != LoginProtocol.secondInstance) {
         throw new IllegalStateException();
      } else {
         loginState = base;
         if (LoginProtocol.secondInstance == loginState) {
            return;
         }

         if (offlineIfNull) {
            loginState = LoginProtocol.instance;
         }
      }
   }

   /**
    * One render tick. The previous slot, index minus one masked to 0–31 so that slot 31 comes
    * before slot 0, holds the last render time and gives lastFrameMillis. The slot about to be
    * overwritten holds the time from 32 ticks ago. The rate is 32000 divided by that span,
    * rounded: a 640 ms span gives (320 + 32000) / 640 = 50.
    */
   void tickFrameWithTimingC(byte unused) {
      long now = TimeSource.monotonicMillisWith(1705849434);
      long oldest = tickTimes[68140323 * tickIndex - 1 & 31];
      long oldest0 = tickTimes[68140323 * tickIndex];
      tickTimes[tickIndex * 68140323] = now;
      tickIndex = (tickIndex * 68140323 + 1 & 31) * -678274421;
      // Skipped until the ring has filled once and whenever the clock has not moved forward. This
      // also keeps delta above zero, so the division cannot fail.
      if (oldest0 != 0L && now > oldest0) {
         int delta = (int)(now - oldest0);
         lastFrameMillis = (int)(now - oldest) * 62012109;
         cyclesPerSecond = 640327433 * (((delta >> 1) + 32000) / delta);
      }

      // When the countdown condition holds, the canvas is resized to the current screen size,
      // shown, and placed at canvasX and canvasY. It is shifted by the frame insets only when it
      // sits in the game frame rather than a full screen frame.
      if ((frameCountdown -= 324329671) * -355197175 - 1 > 50) {
         frameCountdown -= 963385634;
         needsRepaint = true;
         CanvasHolder.displayCanvas.setSize(1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight);
         CanvasHolder.displayCanvas.setVisible(true);
         if (Launcher.gameFrame != null && null == fullscreenFrame) {
            Insets insets = Launcher.gameFrame.getInsets();
            CanvasHolder.displayCanvas.setLocation(insets.left + 1879860523 * canvasX, insets.top + -833984083 * canvasY);
         } else {
            CanvasHolder.displayCanvas.setLocation(1879860523 * canvasX, -833984083 * canvasY);
         }
      }

      this.drawSurface(884640212);
   }

   /**
    * The same render tick as tickFrameWithTimingC: ring update, rate, periodic canvas layout, then
    * drawSurface.
    */
   void tickFrameWithTimingA() {
      long now = TimeSource.monotonicMillisWith(1943334231);
      long oldest = tickTimes[68140323 * tickIndex - 1 & 31];
      long oldest0 = tickTimes[68140323 * tickIndex];
      tickTimes[tickIndex * 68140323] = now;
      tickIndex = (tickIndex * 68140323 + 1 & 31) * -678274421;
      if (oldest0 != 0L && now > oldest0) {
         int delta = (int)(now - oldest0);
         lastFrameMillis = (int)(now - oldest) * 62012109;
         cyclesPerSecond = 640327433 * (((delta >> 1) + 32000) / delta);
      }

      if ((frameCountdown -= 324329671) * -355197175 - 1 > 50) {
         frameCountdown -= 963385634;
         needsRepaint = true;
         CanvasHolder.displayCanvas.setSize(1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight);
         CanvasHolder.displayCanvas.setVisible(true);
         if (Launcher.gameFrame != null && null == fullscreenFrame) {
            Insets insets = Launcher.gameFrame.getInsets();
            CanvasHolder.displayCanvas.setLocation(insets.left + 1879860523 * canvasX, insets.top + -833984083 * canvasY);
         } else {
            CanvasHolder.displayCanvas.setLocation(1879860523 * canvasX, -833984083 * canvasY);
         }
      }

      this.drawSurface(172455925);
   }

   @Override
   public final void focusLost(FocusEvent event) {
      hasFocus = false;
   }

   /**
    * Replaces the top of the stack with the entry from clanChannel's sortedIndexWithSeed array
    * that the top value indexes. The top value must be a valid index into that array, or an
    * ArrayIndexOutOfBoundsException is thrown. The stack size does not change.
    */
   static final void lookupStackValue(ClientScriptState state, int unused) {
      state.intStack[state.intStackSize * -40654783 - 1] = state.clanChannel.sortedIndexWithSeed((byte)-39)[state.intStack[-40654783 * state.intStackSize - 1]];
   }

   @Override
   public void supplyApplet(Applet applet) {
      SharedState.applet = applet;
   }

   @Override
   public final void focusGained(FocusEvent event) {
      hasFocus = true;
      needsRepaint = true;
   }

   /**
    * Picks the cache directory for one try. The record file is
    * studio_cl_<game>_<cache><suffix>.dat in the home directory, where the suffix is empty on try
    * 0 and the try number otherwise: try 2 for game "g" and cache "c" gives studio_cl_g_c2.dat. A
    * directory named in the record wins if it still exists and is writable. Next comes, on try 0
    * only, a scan of the shared roots. Last comes a studiocache<suffix> folder under the home
    * directory.
    */
   File resolveCacheDir(String gameName, String cacheFileName, int attempt, byte unused) {
      String suffix = 0 == attempt ? "" : "" + attempt;
      cacheRecordFile = new File(userHome, "studio_cl_" + gameName + "_" + cacheFileName + suffix + ".dat");
      String gameDir = null;
      String altDir = null;
      int type = 0;
      if (cacheRecordFile.exists()) {
         ConnectionStream randomFile = null;
         try {
            randomFile = new ConnectionStream(cacheRecordFile, "rw", 10000L);
            PacketBuffer buffer = new PacketBuffer((int)randomFile.length(-1913730317));
            // The buffer is sized to the file length and filled by repeated reads. End of stream
            // before it is full means a truncated record and throws IOException.
            while (buffer.offset * -1980757211 < buffer.data.length) {
               int read = randomFile.readInto(
                  buffer.data,
                  buffer.offset * -1980757211,
                  buffer.data.length - buffer.offset * -1980757211,
                  -1650245867
               );
               if (read == -1) {
                  throw new IOException();
               }

               buffer.offset += 850991277 * read;
            }

            buffer.offset = 0;
            int ver = buffer.readUnsignedByte(-1669265047);
            // Versions 1 to 3 are understood. Version 1 has no mode byte, versions 1 and 2 hold
            // plain strings, and version 3 holds checked C strings. Any other version is thrown as
            // an IOException, printed, and treated as no record.
            if (ver < 1 || ver > 3) {
               throw new IOException("" + ver);
            }

            int mode = 0;
            if (ver > 1) {
               mode = buffer.readUnsignedByte(-1853824986);
            }

            if (ver <= 2) {
               gameDir = buffer.readString((byte)-1815706021);
               if (mode == 1) {
                  altDir = buffer.readString((byte)-1734584628);
               }
            } else {
               gameDir = buffer.readCStringChecked(2014968912);
               if (mode == 1) {
                  altDir = buffer.readCStringChecked(1764255264);
               }
            }

         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            if (randomFile != null) {
               try {
                  randomFile.close(-1795247044);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         // A recorded directory that has gone, or that fails the test.dat probe (created and then
         // deleted), is dropped, so the search below runs instead.
         if (gameDir != null && !new File(gameDir).exists()) {
            gameDir = null;
         }

         if (null != gameDir && !this.testFileWritable(new File(gameDir, "test.dat"), true, -2017732823)) {
            gameDir = null;
         }
      }

      // The scan over every folder name and root runs only on try 0. A later try goes straight to
      // its own studiocache folder; try 1, for example, uses studiocache1.
      if (null == gameDir && 0 == attempt) {
         search:
         for (int i = 0; i < cacheDirNames.length; i++) {
            for (int j = 0; j < cacheRoots.length; j++) {
               File dir = new File(cacheRoots[j] + cacheDirNames[i] + File.separatorChar + gameName + File.separatorChar);
               if (dir.exists() && this.testFileWritable(new File(dir, "test.dat"), true, -1928926121)) {
                  gameDir = dir.toString();
                  type = 1;
                  break search;
               }
            }
         }
      }

      // The final fallback always gives a path. type is set so the record is rewritten to point at
      // it.
      if (null == gameDir) {
         gameDir = userHome
            + File.separatorChar
            + "studiocache"
            + suffix
            + File.separatorChar
            + gameName
            + File.separatorChar
            + cacheFileName
            + File.separatorChar;
         type = 1;
      }

      // Files from the old directory named in the record are moved into the chosen one by rename.
      // The first rename that fails stops the move, and the error is printed. type is still set,
      // so the rewritten record no longer names the old directory.
      if (null != altDir) {
         File source = new File(altDir);
         File dest = new File(gameDir);

         try {
            File[] files = source.listFiles();

            for (int i = 0; i < files.length; i++) {
               File childSource = files[i];
               File childDest = new File(dest, childSource.getName());
               if (!childSource.renameTo(childDest)) {
                  throw new IOException();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         type = 1;
      }

      // The record is rewritten only when the directory was found by search or fallback, or when a
      // move took place. A valid recorded directory without an old one leaves the file untouched.
      if (type != 0) {
         this.writeCacheRecord(new File(gameDir), null, 1920485837);
      }

      return new File(gameDir);
   }

   @Override
   public void refresh() {
      if (!shutdownStarted) {
         deadlineNanos = 0L;
      }
   }

   @Override
   public final void windowDeactivated(WindowEvent event) {
   }

   /**
    * Argument roles for initCacheAndSystem: west becomes the game name, redoubtCom the cache name,
    * belrebexDirOption cacheId, group the index file count, bundleVersionLanguage the world, and
    * extraCode stays extraCode. languageTable is the offlineIfNull flag of setState. startupConfig
    * is not read. Any throwable is reported without context and shows the "crash" page.
    */
   final void startWithConfig(ItemDef config, String west, String redoubtCom, int belrebexDirOption, int group, int bundleVersionLanguage, int extraCode, boolean languageTable, int startupConfig) {
      try {
         this.setState(LoginProtocol.firstInstance, languageTable, 1353859152);
         // Frame and canvas sizes come from the config before createGameFrame runs, because that
         // method sizes the window from frameWidth and frameHeight.
         GameApplet.frameWidth = (ScreenSize.width = config.getWidth(943228316) * 1201879153) * 518297767;
         SoftwareFramebuffer.frameHeight = (UiState.canvasHeight = config.getHeight((byte)85) * -1872838357) * 1515663261;
         canvasX = 0;
         canvasY = 0;
         // Only when the login protocol is LoginProtocol.instance does the client open its own
         // frame, titled by the config label. Its size is enlarged by two further config values.
         if (Phase.getLoginProtocol((byte)115) == LoginProtocol.instance) {
            GameApplet.frameWidth += 1329714030 * config.getOwnerId(-449981663);
            SoftwareFramebuffer.frameHeight += 1717614782 * config.getDepth(-1974156077);
            this.createGameFrame(config.getLabel(-61926521), (byte)-8);
         }

         SharedState.applet = SharedState.applet;
         this.initCacheAndSystem(west, redoubtCom, belrebexDirOption, group, bundleVersionLanguage, extraCode, -243758533);
      } catch (Throwable e) {
         ErrorReporter.report(null, e, 398147767);
         this.showErrorPage("crash", 1360940111);
      }
   }

   @Override
   public void start() {
      if (!shutdownStarted) {
         deadlineNanos = 0L;
      }
   }

   @Override
   public void stop() {
      if (!shutdownStarted) {
         deadlineNanos = (TimeSource.monotonicMillisWith(1653098436) + 4000L) * 8075226552386245929L;
      }
   }

   @Override
   public final synchronized void drawFrame(Graphics graphics) {
      if (!shutdownStarted) {
         needsRepaint = true;
         if (TimeSource.monotonicMillisWith(1842627442) - lastPaintTime * -7279978314733525419L > 1000L) {
            Rectangle clip = graphics.getClipBounds();
            if (clip == null || clip.width >= GameApplet.frameWidth * -1952234489 && clip.height >= SoftwareFramebuffer.frameHeight * 462225311) {
               fullRepaint = true;
            }
         }
      }
   }

   final boolean isHostWhitelisted() {
      String host = SharedState.applet.getDocumentBase().getHost().toLowerCase();
      if (!host.equals("studio.example") && !host.endsWith(".studio.example")) {
         if (!host.equals("play.example") && !host.endsWith(".play.example")) {
            if (!host.equals("launch.example") && !host.endsWith(".launch.example")) {
               if (host.equals("127.0.0.1")) {
                  return true;
               } else {
                  // Strip trailing digits so any host in 192.168.1.x is accepted
                  while (host.length() > 0 && host.charAt(host.length() - 1) >= '0' && host.charAt(host.length() - 1) <= '9') {
                     host = host.substring(0, host.length() - 1);
                  }

                  if (host.equals("192.168.1.")) {
                     return true;
                  } else {
                     this.showErrorPage("invalidhost", 504765332);
                     return false;
                  }
               }
            } else {
               return true;
            }
         } else {
            return true;
         }
      } else {
         return true;
      }
   }

   /**
    * Applies the same host rules as isHostWhitelisted, including the "invalidhost" page on
    * refusal.
    */
   final boolean isHostAllowed(int unused) {
      String host = SharedState.applet.getDocumentBase().getHost().toLowerCase();
      if (!host.equals("studio.example") && !host.endsWith(".studio.example")) {
         if (!host.equals("play.example") && !host.endsWith(".play.example")) {
            if (!host.equals("launch.example") && !host.endsWith(".launch.example")) {
               if (host.equals("127.0.0.1")) {
                  return true;
               } else {
                  // Strip trailing digits so any host in 192.168.1.x is accepted
                  while (host.length() > 0 && host.charAt(host.length() - 1) >= '0' && host.charAt(host.length() - 1) <= '9') {
                     host = host.substring(0, host.length() - 1);
                  }

                  if (host.equals("192.168.1.")) {
                     return true;
                  } else {
                     this.showErrorPage("invalidhost", 1332854357);
                     return false;
                  }
               }
            } else {
               return true;
            }
         } else {
            return true;
         }
      } else {
         return true;
      }
   }

   /**
    * Same steps as loadBelrebexDefault: load the library, start the counter, and treat a counter
    * failure as fatal only when the OS name starts with "win".
    */
   public void loadBelrebex(int unused) throws LibraryLoadException {
      if (!this.belrebexLoaded) {
         LibraryLoader loader = LibraryLoader.getSharedHandler((byte)120);
         loader.loadLibrary("belrebex", -1853091017);

         try {
            QueryPerformanceCounter.init();
         } catch (Throwable e) {
            if (osNameLower.startsWith("win")) {
               throw new LibraryLoadException(128, "belrebex");
            }
         }

         this.belrebexLoaded = true;
      }
   }

   /**
    * Runs the game loop with the same crash reporting and final shutdown as run.
    */
   public void runGuardedAlt() {
      try {
         try {
            this.runGame(1586533258);
         } catch (ThreadDeath death) {
            throw death;
         } catch (Throwable e) {
            ErrorReporter.report(this.getCrashContext(2030673631), e, 115551516);
            this.showErrorPage("crash", 1971478995);
         }
      } finally {
         this.shutdown(true, 931181946);
      }
   }

   @Override
   public void destroy() {
      if (!shutdownStarted) {
         deadlineNanos = TimeSource.monotonicMillisWith(2125102072) * 8075226552386245929L;
         LevelState.sleepFor(5000L);
         this.shutdown(false, 84876591);
      }
   }

   @Override
   public final synchronized void paint(Graphics g) {
      if (!shutdownStarted) {
         needsRepaint = true;
         if (TimeSource.monotonicMillisWith(1561266131) - lastPaintTime * -7279978314733525419L > 1000L) {
            Rectangle clip = g.getClipBounds();
            if (clip == null || clip.width >= GameApplet.frameWidth * -1952234489 && clip.height >= SoftwareFramebuffer.frameHeight * 462225311) {
               fullRepaint = true;
            }
         }
      }
   }

   /**
    * Reads twelve ints starting at the lowered stack size. Offsets 0 to 2 are menu colours, 3 is
    * the highlight transparency, 4 goes to lastReply, 5 to 8 are sprite ids for edge, bottom, side
    * and corner, 9 and 10 are text colours, and 11 is the font id.
    */
   static final void loadConfigFromStack(ClientScriptState state, byte unused) {
      state.intStackSize -= -1881875188;
      FrameSequence.resetState((byte)56);
      InterfaceUtil.clearCaches((byte)113);
      client.menuBodyColor = state.intStack[state.intStackSize * -40654783] * -1560439943;
      client.menuSecondaryColor = state.intStack[state.intStackSize * -40654783 + 1] * -1277225167;
      client.menuHighlightColor = -1811945531 * state.intStack[2 + state.intStackSize * -40654783];
      EntryCache.menuHighlightTransparency = 1186450879 * state.intStack[state.intStackSize * -40654783 + 3];
      LoginProtocol.lastReply = state.intStack[4 + -40654783 * state.intStackSize] * -843101335;
      client.menuEdgeSpriteId = 427120047 * state.intStack[-40654783 * state.intStackSize + 5];
      client.menuBottomSpriteId = 1798688045 * state.intStack[state.intStackSize * -40654783 + 6];
      TileShape.menuSideSpriteId = 872181777 * state.intStack[-40654783 * state.intStackSize + 7];
      client.menuCornerSpriteId = 707098397 * state.intStack[-40654783 * state.intStackSize + 8];
      client.menuTextColor = 667676065 * state.intStack[9 + -40654783 * state.intStackSize];
      DateFormats.menuTextHoverColor = state.intStack[10 + -40654783 * state.intStackSize] * 41380923;
      ControlMode.menuFontId = 1884887985 * state.intStack[state.intStackSize * -40654783 + 11];
      // Requests every sprite group and the font, and the font's metrics too, so they are loaded
      // when the cleared sprites below are rebuilt.
      AssetLoader.activeLoader.prefetchGroup(-888015655 * LoginProtocol.lastReply);
      AssetLoader.activeLoader.prefetchGroup(client.menuEdgeSpriteId * 368124239);
      AssetLoader.activeLoader.prefetchGroup(client.menuBottomSpriteId * -991229275);
      AssetLoader.activeLoader.prefetchGroup(TileShape.menuSideSpriteId * -1271758607);
      AssetLoader.activeLoader.prefetchGroup(client.menuCornerSpriteId * -789773515);
      AssetLoader.activeLoader.prefetchGroup(1587170641 * ControlMode.menuFontId);
      FontLoader.instance.metricsArchive.prefetchGroup(1587170641 * ControlMode.menuFontId);
      TooltipSprites.middle = null;
      ModeFlag3.defaultHandle = null;
      UiUtil.loader = null;
      SceneUtil.mainCache = null;
      TextEvent.defaultFont = null;
      GameUtils.sharedCache = null;
      client.menuRightEdge = null;
      client.menuLeftEdge = null;
      // The cached sprites above are dropped so they are rebuilt from the new values, and the
      // menu takes the custom layout these values describe.
      OptionMenu.compactLayout = true;
   }

   @Override
   public final void windowActivated(WindowEvent event) {
   }

   @Override
   public final void windowOpened(WindowEvent event) {
   }

   @Override
   public final void windowClosed(WindowEvent event) {
   }

   /**
    * Returns null, so crash reports carry no extra context unless a subclass overrides this.
    */
   String getCrashContext(int unused) {
      return null;
   }

   @Override
   public void onDeactivate() {
      if (!shutdownStarted) {
         deadlineNanos = 0L;
      }
   }

   /**
    * Applies the same host rules as isHostWhitelisted.
    */
   final boolean isHostPermitted() {
      String host = SharedState.applet.getDocumentBase().getHost().toLowerCase();
      if (!host.equals("studio.example") && !host.endsWith(".studio.example")) {
         if (!host.equals("play.example") && !host.endsWith(".play.example")) {
            if (!host.equals("launch.example") && !host.endsWith(".launch.example")) {
               if (host.equals("127.0.0.1")) {
                  return true;
               } else {
                  // Strip trailing digits so any host in 192.168.1.x is accepted
                  while (host.length() > 0 && host.charAt(host.length() - 1) >= '0' && host.charAt(host.length() - 1) <= '9') {
                     host = host.substring(0, host.length() - 1);
                  }

                  if (host.equals("192.168.1.")) {
                     return true;
                  } else {
                     this.showErrorPage("invalidhost", 705322700);
                     return false;
                  }
               }
            } else {
               return true;
            }
         } else {
            return true;
         }
      } else {
         return true;
      }
   }

   @Override
   public void flushGraphics() {
      if (!shutdownStarted) {
         deadlineNanos = TimeSource.monotonicMillisWith(1682456047) * 8075226552386245929L;
         LevelState.sleepFor(5000L);
         this.shutdown(false, 1509201072);
      }
   }

   /**
    * The check and set under the lock make the cleanup run once, even when the game thread and a
    * destroy call arrive together. Each later stage has its own catch, so one failing stage does
    * not block the next.
    */
   final void shutdown(boolean unusedFlag, int unused) {
      synchronized (this) {
         if (shutdownStarted) {
            return;
         }

         shutdownStarted = true;
      }

      try {
         this.cleanupResources((byte)31);
      } catch (Exception e) {
      }

      try {
         // The closes share one try, so a throw ends closing at that file. random.dat is last,
         // which is the case when it was never opened and is still null.
         dataFile.close((byte)3);

         for (int i = 0; i < indexFileCount * 1333158081; i++) {
            indexFiles[i].close((byte)3);
         }

         index255File.close((byte)3);
         randomFile.close((byte)3);
      } catch (Exception e) {
      }

      // The native counter is stopped only if it was started.
      if (this.belrebexLoaded) {
         try {
            QueryPerformanceCounter.quit();
         } catch (Throwable e) {
         }
      }

      if (LibraryLoader.sharedHandler != null) {
         LibraryLoader loader = LibraryLoader.getSharedHandler((byte)25);
         loader.stop((short)18368);
      }

      if (CanvasHolder.displayCanvas != null) {
         try {
            CanvasHolder.displayCanvas.removeFocusListener(this);
            CanvasHolder.displayCanvas.getParent().remove(CanvasHolder.displayCanvas);
         } catch (Exception e) {
         }
      }

      // Hides and disposes the game frame, then clears the reference so getContainer falls back to
      // the applet.
      if (null != Launcher.gameFrame) {
         Launcher.gameFrame.setVisible(false);
         Launcher.gameFrame.dispose();
         Launcher.gameFrame = null;
      }
   }

   abstract void onInit();

   /**
    * Another entry with the same guard as run: crash reporting, and shutdown in finally.
    */
   public void runGuarded() {
      try {
         try {
            this.runGame(-578484155);
         } catch (ThreadDeath death) {
            throw death;
         } catch (Throwable e) {
            ErrorReporter.report(this.getCrashContext(2049713876), e, -1266643848);
            this.showErrorPage("crash", 439768933);
         }
      } finally {
         this.shutdown(true, -866027482);
      }
   }

   abstract void initRenderer(int unused);

   @Override
   public void detachApplet(Applet applet) {
      SharedState.applet = applet;
   }

   abstract void cleanupResources(byte unused);

   void tickFrameWithTimingB() {
      long now = TimeSource.monotonicMillisWith(1597469857);
      long oldest = tickTimes[68140323 * tickIndex - 1 & 31];
      long oldest0 = tickTimes[68140323 * tickIndex];
      tickTimes[tickIndex * 68140323] = now;
      tickIndex = (tickIndex * 68140323 + 1 & 31) * -678274421;
      if (oldest0 != 0L && now > oldest0) {
         int delta = (int)(now - oldest0);
         lastFrameMillis = (int)(now - oldest) * 62012109;
         cyclesPerSecond = 640327433 * (((delta >> 1) + 32000) / delta);
      }

      if ((frameCountdown -= 324329671) * -355197175 - 1 > 50) {
         frameCountdown -= 963385634;
         needsRepaint = true;
         CanvasHolder.displayCanvas.setSize(1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight);
         CanvasHolder.displayCanvas.setVisible(true);
         if (Launcher.gameFrame != null && null == fullscreenFrame) {
            Insets insets = Launcher.gameFrame.getInsets();
            CanvasHolder.displayCanvas.setLocation(insets.left + 1879860523 * canvasX, insets.top + -833984083 * canvasY);
         } else {
            CanvasHolder.displayCanvas.setLocation(1879860523 * canvasX, -833984083 * canvasY);
         }
      }

      this.drawSurface(950516856);
   }

   abstract void onTick(int unused);

   /**
    * A null layout lets the canvas sit at exact coordinates. In the game frame they are shifted by
    * the insets, so the canvas is not hidden under the title bar and borders. The canvas then
    * takes focus, both focus flags are set, and traversal keys are turned off so Tab arrives as a
    * key event. lastPaintTime restarts the 1000 ms wait before paint may flag a full repaint.
    */
   void attachCanvas(Container container, int unused) {
      container.setBackground(Color.black);
      container.setLayout(null);
      container.add(CanvasHolder.displayCanvas);
      CanvasHolder.displayCanvas.setSize(1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight);
      CanvasHolder.displayCanvas.setVisible(true);
      if (container == Launcher.gameFrame) {
         Insets insets = Launcher.gameFrame.getInsets();
         CanvasHolder.displayCanvas.setLocation(1879860523 * canvasX + insets.left, insets.top + -833984083 * canvasY);
      } else {
         CanvasHolder.displayCanvas.setLocation(1879860523 * canvasX, -833984083 * canvasY);
      }

      CanvasHolder.displayCanvas.addFocusListener(this);
      CanvasHolder.displayCanvas.requestFocus();
      client.hasFocus = true;
      hasFocus = true;
      CanvasHolder.displayCanvas.setFocusTraversalKeysEnabled(false);
      needsRepaint = true;
      fullRepaint = false;
      lastPaintTime = TimeSource.monotonicMillisWith(1789437096) * -1353555663192922371L;
   }

   /**
    * Prefers random.dat in the home directory. If it is not there, the first random.dat found
    * under the cache folder names and roots is used. If none exists, a new one is made in the home
    * directory by the same read-and-rewrite probe as testFileWritable, which leaves a single 0xFF
    * byte, and then opened. An IOException leaves randomFile null.
    */
   static void openRandomDataFile() {
      try {
         File file = new File(userHome, "random.dat");
         if (!file.exists()) {
            search:
            for (int dir = 0; dir < cacheDirNames.length; dir++) {
               for (int i = 0; i < cacheRoots.length; i++) {
                  File candidate = new File(cacheRoots[i] + cacheDirNames[dir] + File.separatorChar + "random.dat");
                  if (candidate.exists()) {
                     randomFile = new SeekableFile(new ConnectionStream(candidate, "rw", 25L), 24, 0);
                     break search;
                  }
               }
            }
         } else {
            randomFile = new SeekableFile(new ConnectionStream(file, "rw", 25L), 24, 0);
         }

         if (randomFile == null) {
            RandomAccessFile fileObj = new RandomAccessFile(file, "rw");
            int value = fileObj.read();
            fileObj.seek(0L);
            fileObj.write(value);
            fileObj.seek(0L);
            fileObj.close();
            randomFile = new SeekableFile(new ConnectionStream(file, "rw", 25L), 24, 0);
         }
      } catch (IOException e) {
      }
   }

   /**
    * Always writes exactly 24 bytes. If random.dat is unset, cannot be read, or holds only zero
    * bytes, 24 bytes of 0xFF are written instead.
    */
   public static void readRandomFileHeader(PacketBuffer buffer) {
      byte[] data = new byte[24];

      try {
         randomFile.seek(0L);
         randomFile.read(data, -1864916519);

         int i;
         for (i = 0; i < 24 && data[i] == 0; i++) {
         }

         if (i >= 24) {
            throw new IOException();
         }
      } catch (Exception e) {
         for (int i = 0; i < 24; i++) {
            data[i] = -1;
         }
      }

      buffer.writeByteArray(data, 0, 24, (byte)0);
   }

   @Override
   public final synchronized void drawBackground(Graphics graphics) {
      if (!shutdownStarted) {
         needsRepaint = true;
         if (TimeSource.monotonicMillisWith(1623666988) - lastPaintTime * -7279978314733525419L > 1000L) {
            Rectangle clip = graphics.getClipBounds();
            if (clip == null || clip.width >= GameApplet.frameWidth * -1952234489 && clip.height >= SoftwareFramebuffer.frameHeight * 462225311) {
               fullRepaint = true;
            }
         }
      }
   }

   @Override
   public void onActivate() {
      if (!shutdownStarted) {
         deadlineNanos = (TimeSource.monotonicMillisWith(1699906452) + 4000L) * 8075226552386245929L;
      }
   }

   @Override
   public abstract void handleFocus();

   @Override
   public abstract void initialize();

   @Override
   public void repaintAll() {
      if (!shutdownStarted) {
         deadlineNanos = 0L;
      }
   }

   /**
    * Focus loss handler with the same effect as focusLost.
    */
   public final void onFocusLostSecond(FocusEvent event) {
      hasFocus = false;
   }

   public final void onFocusLostAlt(FocusEvent event) {
      hasFocus = false;
   }

   public final void onFocusLostThird(FocusEvent event) {
      hasFocus = false;
   }

   public static final void clearImages() {
      ScriptOpcodeDispatcher.image = null;
      UiUtil.renderer = null;
   }

   /**
    * Like focusGained: marks focus and requests a repaint.
    */
   public final void onFocusGainedAlt(FocusEvent event) {
      hasFocus = true;
      needsRepaint = true;
   }

   /**
    * Same steps as recreateCanvas.
    */
   synchronized void recreateCanvasSync() {
      this.removeCanvas(2098448539);
      Container container = getContainer(-1242349137);
      CanvasHolder.displayCanvas = new CanvasWrapper(container);
      this.attachCanvas(container, -1837641476);
   }

   abstract void drawSurface(int unused);

   @Override
   public void unbindApplet(Applet applet) {
      SharedState.applet = applet;
   }

   /**
    * The frame is shown before it is sized because AWT reports real insets only after the frame is
    * displayable. The outer size is the frame size plus the insets: 800×600 with insets left 8,
    * right 8, top 31 and bottom 8 gives 816×639. The window listener sends a close to
    * windowClosing.
    */
   synchronized void createGameFrame(String title, byte unused) {
      Launcher.gameFrame = new Frame();
      Launcher.gameFrame.setTitle(title);
      Launcher.gameFrame.setResizable(true);
      Launcher.gameFrame.addWindowListener(this);
      Launcher.gameFrame.setBackground(Color.black);
      Launcher.gameFrame.setVisible(true);
      Launcher.gameFrame.toFront();
      Insets insets = Launcher.gameFrame.getInsets();
      Launcher.gameFrame
         .setSize(insets.right + (GameApplet.frameWidth * -1952234489 + insets.left), insets.bottom + (insets.top + SoftwareFramebuffer.frameHeight * 462225311));
   }

   static final void pushShortLookup(ClientScriptState state, int unused) {
      // Pushes -1 when there is no buffer or searchCursor has reached searchResultCount. Otherwise
      // it advances searchCursor and pushes the entry just before its new position as an unsigned
      // 16-bit value, so a stored short of -1 is pushed as 65535.
      if (null == FrameUpdater.shortBuffer || 748461635 * GameApplet.searchCursor >= ObjectSpawnEvent.searchResultCount * -1242794361) {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
      } else {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = FrameUpdater.shortBuffer[(GameApplet.searchCursor -= 1020649877)
            * 748461635 - 1] & 0xffff;
      }
   }

   @Override
   public final void drawOverlay(Graphics g) {
      this.paint(g);
   }

   String getExtraInfoAlt() {
      return null;
   }

   /**
    * Same steps as recreateCanvas.
    */
   synchronized void recreateCanvasSyncAlt() {
      this.removeCanvas(2110907683);
      Container container = getContainer(-2053288047);
      CanvasHolder.displayCanvas = new CanvasWrapper(container);
      this.attachCanvas(container, -787065186);
   }

   @Override
   public final void windowIconified(WindowEvent event) {
   }

   abstract void phaseD();

   /**
    * The logic tick the main loop calls once for each due cycle. It does the same as tickFrameB.
    */
   void recordTick(int unused) {
      long now = TimeSource.monotonicMillisWith(1877279974);
      long oldest = frameTimes[frameTimeIndex * -351012339];
      frameTimes[-351012339 * frameTimeIndex] = now;
      frameTimeIndex = -798890811 * (1 + frameTimeIndex * -351012339 & 31);
      synchronized (this) {
         client.hasFocus = hasFocus;
      }

      this.onTick(1381610952);
   }

   abstract void onStart();

   abstract void phaseC();

   abstract void phaseE();

   abstract void phaseF();

   @Override
   public final void windowDeiconified(WindowEvent event) {
   }

   void removeCanvasAndFocus() {
      // Same as removeCanvas.
      if (CanvasHolder.displayCanvas != null) {
         CanvasHolder.displayCanvas.removeFocusListener(this);
         CanvasHolder.displayCanvas.getParent().setBackground(Color.black);
         CanvasHolder.displayCanvas.getParent().remove(CanvasHolder.displayCanvas);
      }
   }

   @Override
   public abstract void init();

   @Override
   public final void renderFrame(Graphics graphics) {
      this.paint(graphics);
   }

   /**
    * Same as resetTimings. It also needs timingSink to have been created by runGame.
    */
   public static final void resetTimingsAlt() {
      timingSink.reset(-891428572);
      for (int i = 0; i < TIMING_SAMPLE_COUNT; i++) {
         tickTimes[i] = 0L;
      }

      for (int i = 0; i < TIMING_SAMPLE_COUNT; i++) {
         frameTimes[i] = 0L;
      }

      elapsedCycles = 0;
   }

   /**
    * Grows the stack and stores 0 in the new top slot.
    */
   static final void pushZero(ClientScriptState state, int unused) {
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
   }

   /**
    * Same logic tick as recordTick.
    */
   void tickFrameA() {
      long now = TimeSource.monotonicMillisWith(2022438794);
      long oldest = frameTimes[frameTimeIndex * -351012339];
      frameTimes[-351012339 * frameTimeIndex] = now;
      frameTimeIndex = -798890811 * (1 + frameTimeIndex * -351012339 & 31);
      synchronized (this) {
         client.hasFocus = hasFocus;
      }

      this.onTick(1324594830);
   }

   @Override
   public void attachApplet(Applet applet) {
      SharedState.applet = applet;
   }

   /**
    * Passes the message to ByteUtil.launchUrl as its sixth argument; every other argument is zero,
    * an empty string or null.
    */
   public static void showMessage(String message, int unused) {
      ByteUtil.launchUrl(0, 0, "", "", "", message, null, (byte)33);
   }
}
