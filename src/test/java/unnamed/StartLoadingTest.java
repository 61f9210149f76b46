package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The start's loading sequence as the game loop runs it in state 0, a stage a tick: the request
 * queue connects to the update server (its stand-in, serving a folder), the master index and the
 * archives arrive and are kept in the local cache, and the loading makes what the game reads.
 */
public class StartLoadingTest {

   static final int WORLD = 7;

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   UpdateServer server;

   @After
   public void tearDown() throws Exception {
      if (server != null) {
         server.close();
      }
      System.clearProperty("update.modulus");
      if (client.requestFactory != null) {
         client.requestFactory.shutdown(0);
      }
      if (IdentityWeakSet.pool != null) {
         IdentityWeakSet.pool.shutdownWithFlag(0);
         IdentityWeakSet.pool = null;
      }
      client.loadingScreen = null;
      client.loadingStage = null;
      client.gameState = 0;
      KeyTableReader.entries = null;
      SlotProgress.sharedStore = null;
      TimedMessage.indexCache = null;
      Particle.sharedRenderer = null;
      ModelLoader2.sceneTable = null;
      LoadingSteps.masterIndexStore = null;
      client.providers = null;
      AssetLoader.resetLoadState();
      EntryCache.sharedBuffer = null;
      PacketHelper.handler = null;
   }

   /** The reference table of one-file groups (file 0 each), named when names is given, and the groups. */
   static void archive(File served, int archive, int[] groups, String[] names, byte[][] files) throws Exception {
      int[][] groupFiles = new int[groups.length][];
      File dir = new File(served, String.valueOf(archive));
      dir.mkdirs();
      for (int i = 0; i < groups.length; i++) {
         groupFiles[i] = new int[] {groups[i], 0};
         Files.write(new File(dir, String.valueOf(groups[i])).toPath(), SceneRegionLoadTest.MemoryArchive.container(files[i]));
      }
      new File(served, "255").mkdirs();
      byte[] table = SceneRegionLoadTest.MemoryArchive.index(groupFiles, files, names);
      Files.write(new File(served, "255/" + archive).toPath(), SceneRegionLoadTest.MemoryArchive.container(table));
   }

   /**
    * What the start does before the game loop: the servers' addresses, the machine, the local
    * cache and the client's own start-up on the game thread. The loading screen's loop is there
    * already, so no drawing thread is started.
    */
   client start() throws Exception {
      client.setServerAddresses("localhost", WORLD);
      GameApplet.osNameLower = System.getProperty("os.name").toLowerCase();
      ConstantsUtil.statusText = System.getProperty("os.arch").toLowerCase();
      File cache = folder.newFolder("cache");
      FileCache.setDataDirectory(cache);
      GameApplet.dataFile = new SeekableFile(new ConnectionStream(new File(cache, "main_file_cache.dat2"), "rw", 3221225472L), 5200, 0);
      GameApplet.index255File = new SeekableFile(new ConnectionStream(new File(cache, "main_file_cache.idx255"), "rw", 1048576L), 6000, 0);
      GameApplet.indexFiles = new SeekableFile[ActionType.maxId()];
      for (int i = 0; i < GameApplet.indexFiles.length; i++) {
         GameApplet.indexFiles[i] = new SeekableFile(new ConnectionStream(new File(cache, "main_file_cache.idx" + i), "rw", 1048576L), 6000, 0);
      }
      IdentityWeakSet.pool = new ConnectionWorker();
      client game = new client();
      UserProfile.clientInstance = game;
      CanvasHolder.displayCanvas = new java.awt.Canvas();
      CanvasHolder.displayCanvas.setSize(client.DEFAULT_WIDTH, client.DEFAULT_HEIGHT);
      game.initRenderer(0);
      client.loadingScreen = new FrameLoop();
      return game;
   }

   @Test
   public void theLoadingRunsFromTheUpdateServerUpToTheLoginScreen() throws Exception {
      // Stage 6 waits for these archives in full: the defaults, the group it tracks alone
      // (archive 23's group 0) and the huffman table; the others it waits for are empty.
      File served = folder.newFolder("served");
      archive(served, 28, new int[] {3, 6, 7}, null, new byte[][] {{0}, {1, 0, 0}, {0}});
      archive(served, 23, new int[] {0}, null, new byte[][] {{0}});
      archive(served, 30, new int[] {0}, new String[] {"huffman"}, new byte[][] {{0}});
      for (int id : new int[] {2, 3, 12, 13, 16, 17, 18, 19, 20, 21, 22, 24, 25, 26, 29, 33, 35, 44}) {
         archive(served, id, new int[0], null, new byte[0][]);
      }
      server = new UpdateServer(served, 40000 + WORLD);
      server.start();
      System.setProperty("update.modulus", server.modulus().toString(16));
      client game = start();
      // Entering the login screen (stage 17, game state 14) needs a first world, which no file
      // shows how to make; the loading runs up to it.
      long deadline = System.currentTimeMillis() + 20000;
      while (LoadingStage.opSixteen != client.loadingStage) {
         game.onTick(0);
         if (System.currentTimeMillis() > deadline) {
            fail("the loading stops at stage " + client.loadingStage.opcode * 835718707 + ": " + LoaderState.statusText);
         }
         Thread.sleep(2);
      }

      FileStore defaults = new FileStore(28, GameApplet.dataFile, GameApplet.indexFiles[28], 2000000);
      while (defaults.readEntry(7, 0) == null && System.currentTimeMillis() < deadline) {
         Thread.sleep(2);
      }
      assertNotNull("the downloaded groups are kept in the local cache", defaults.readEntry(7, 0));
      assertNotNull(LoadingSteps.masterIndexStore.readEntry(28, 0));
      // What the loading makes for the game: at stage 7 the defaults, the interfaces' archive,
      // the font and sprite-group ids the defaults name (none here) and the chat's compression;
      // at stage 8 the sound manager.
      assertEquals(4, Config.settings.arrayCount * -1145662403);
      assertSame(Drawable.archive, InterfaceStore.archive);
      assertEquals(-1, ModelSetLoader.getIndexes()[1]);
      assertEquals(-1, ModelSetLoader.firstSlot * -428952075);
      assertNotNull(PacketHelper.handler);
      assertNotNull(EntryCache.sharedBuffer);
   }

   @Test
   public void withoutAnUpdateServerTheLoadingWaitsAtTheMasterIndexAndSaysSo() throws Exception {
      client game = start();
      for (int tick = 0; tick < 5; tick++) {
         game.onTick(0);
      }

      assertTrue(LoaderState.statusText, client.loadingStage == LoadingStage.opOne && LoaderState.statusText.startsWith("Connecting to update server - "));
   }
}
