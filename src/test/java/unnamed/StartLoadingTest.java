package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
 * archives arrive and are kept in the local cache, and the loading ends at the login screen.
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
   }

   /** A reference table of one-file groups (format 5), named when names is given, and the groups. */
   static void archive(File served, int archive, int[] groups, String[] names, byte[][] files) throws Exception {
      PacketBuffer table = new PacketBuffer(16 + 20 * groups.length);
      table.writeByte(5, (byte) 0);
      table.writeByte(names == null ? 0 : 1, (byte) 0);
      table.writeShort(groups.length, 0);
      for (int i = 0; i < groups.length; i++) {
         table.writeShort(groups[i] - (i == 0 ? 0 : groups[i - 1]), 0);
      }
      for (int i = 0; names != null && i < groups.length; i++) {
         table.writeIntBE(CacheReferenceTableTest.hash(names[i]), (byte) 0);
      }
      File dir = new File(served, String.valueOf(archive));
      dir.mkdirs();
      for (int i = 0; i < groups.length; i++) {
         byte[] group = SceneRegionLoadTest.MemoryArchive.container(files[i]);
         Files.write(new File(dir, String.valueOf(groups[i])).toPath(), group);
         table.writeIntBE(PacketBuffer.checksumOf(group, group.length), (byte) 0);
      }
      for (int i = 0; i < groups.length; i++) {
         table.writeIntBE(0, (byte) 0);
      }
      for (int i = 0; i < groups.length; i++) {
         table.writeShort(1, 0);
      }
      for (int i = 0; i < groups.length; i++) {
         table.writeShort(0, 0);
      }
      for (int i = 0; names != null && i < groups.length; i++) {
         table.writeIntBE(CacheReferenceTableTest.hash(""), (byte) 0);
      }
      new File(served, "255").mkdirs();
      byte[] bytes = new byte[table.offset * -1980757211];
      System.arraycopy(table.data, 0, bytes, 0, bytes.length);
      Files.write(new File(served, "255/" + archive).toPath(), SceneRegionLoadTest.MemoryArchive.container(bytes));
   }

   @Test
   public void theLoadingRunsFromTheUpdateServerToTheLoginScreen() throws Exception {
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
      client.setServerAddresses("localhost", WORLD);

      // The machine and the local cache, as the start finds and makes them.
      GameApplet.osNameLower = System.getProperty("os.name").toLowerCase();
      ConstantsUtil.statusText = System.getProperty("os.arch").toLowerCase();
      FileCache.setDataDirectory(folder.newFolder("cache"));
      GameApplet.dataFile = new SeekableFile(new ConnectionStream(FileCache.getDataFile("main_file_cache.dat2"), "rw", 3221225472L), 5200, 0);
      GameApplet.index255File = new SeekableFile(new ConnectionStream(FileCache.getDataFile("main_file_cache.idx255"), "rw", 1048576L), 6000, 0);
      GameApplet.indexFiles = new SeekableFile[ActionType.maxId()];
      for (int i = 0; i < GameApplet.indexFiles.length; i++) {
         GameApplet.indexFiles[i] = new SeekableFile(new ConnectionStream(FileCache.getDataFile("main_file_cache.idx" + i), "rw", 1048576L), 6000, 0);
      }
      IdentityWeakSet.pool = new ConnectionWorker();

      client game = new client();
      UserProfile.clientInstance = game;
      CanvasHolder.displayCanvas = new java.awt.Canvas();
      game.initRenderer(0);
      // The loading screen's loop is there already, so no drawing thread is started.
      client.loadingScreen = new FrameLoop();
      long deadline = System.currentTimeMillis() + 20000;
      while (14 != client.gameState * 487402729) {
         game.onTick(0);
         if (System.currentTimeMillis() > deadline) {
            System.err.println("DBG30 " + NodeTable.requirement.loadIndex(0) + " " + (NodeTable.requirement.index == null ? null : java.util.Arrays.toString(NodeTable.requirement.index.sparseIndex)) + " " + NodeTable.requirement.getLoadPercent((byte) 0)+ " " + NodeTable.requirement.isAllLoaded());
            for (ScriptState st : ScriptState.allValues()) System.err.println("DBG " + st.getActiveHandler() + " " + (st.getActiveHandler() == null ? -1 : st.getActiveHandler().getStateId((byte) 0)));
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
      assertEquals(4, Config.settings.arrayCount * -1145662403);
   }

   @Test
   public void withoutAnUpdateServerTheLoadingWaitsAtTheMasterIndexAndSaysSo() {
      client.setServerAddresses("localhost", WORLD);
      client.loadingScreen = new FrameLoop();
      for (int tick = 0; tick < 5; tick++) {
         ConfigDefinition.updateScreen(0);
         if (null != SlotProgress.sharedStore && !SlotProgress.sharedStore.onFlush((byte) 0)) {
            LoadingSteps.connectUpdateServer();
         }
      }

      assertEquals(LoadingStage.opOne, client.loadingStage);
      assertTrue(LoaderState.statusText, LoaderState.statusText.startsWith("Connecting to update server - "));
   }
}
