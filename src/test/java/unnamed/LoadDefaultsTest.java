package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The loading stage after the archives are complete reads the defaults archive's records: the
 * actors' slot record (group 3), the per-actor table sizes (group 6) and the menu record (group 7).
 */
public class LoadDefaultsTest {
   LoadingStage[] savedEntries;
   LoadingStage savedStage;
   GroupCache savedArchive;
   ConfigDefinition2 savedSettings;
   SpriteDefinition savedScene;
   LocationDefinition savedMenu;

   @Before
   public void setUp() {
      savedEntries = KeyTableReader.entries;
      savedStage = client.loadingStage;
      savedArchive = UrlResource.cache;
      savedSettings = Config.settings;
      savedScene = OpcodeInterpreter.currentScene;
      savedMenu = Settings2.menuSettings;
   }

   @After
   public void tearDown() {
      KeyTableReader.entries = savedEntries;
      client.loadingStage = savedStage;
      UrlResource.cache = savedArchive;
      Config.settings = savedSettings;
      OpcodeInterpreter.currentScene = savedScene;
      Settings2.menuSettings = savedMenu;
   }

   /** Runs the loading sequence's step for stage 7 over a defaults archive of these groups. */
   static int runStageSeven(byte[] slots, byte[] tables, byte[] menu) {
      UrlResource.cache = SceneRegionLoadTest.MemoryArchive.open(new int[][] {{3, 0}, {6, 0}, {7, 0}}, new byte[][] {slots, tables, menu});
      KeyTableReader.entries = LoadingStage.listAllIndexed(0);
      client.loadingStage = LoadingStage.opSeven;
      return LoadingSteps.next((byte)0);
   }

   @Test
   public void stageSevenReadsTheDefaultsRecords() {
      byte[] slots = {3, 2, 1, 6, 8, 10, 0, 0};
      byte[] tables = {1, 3, 0, 2, 1, 0};
      byte[] menu = {11, 12, 0, 0, 1, 44, 13, 0, 0, 0, 9, 0};
      assertEquals(100, runStageSeven(slots, tables, menu));
      assertSame(LoadingStage.opEight, client.loadingStage);

      // Two slots, each an id and an offset (one byte each, less one).
      assertEquals(2, Config.settings.arrayCount * -1145662403);
      assertArrayEquals(new int[] {5, 9}, Config.settings.slotIds);
      assertArrayEquals(new int[] {7, -1}, Config.settings.slotOffsets);
      assertArrayEquals(new int[] {0, 2, 1}, OpcodeInterpreter.currentScene.flags);
      assertTrue(Settings2.menuSettings.interactive);
      assertEquals(300, Settings2.menuSettings.height * 2027216905);
      assertEquals(9, Settings2.menuSettings.width * 1614242785);
   }

   @Test
   public void recordsWithoutTheirOpcodesKeepTheirDefaults() {
      // An empty slot record gives four slots 20 apart; an empty menu record sets nothing.
      runStageSeven(new byte[] {0}, new byte[] {1, 0, 0}, new byte[] {0});
      assertEquals(4, Config.settings.arrayCount * -1145662403);
      assertArrayEquals(new int[] {0, 0, 0, 0}, Config.settings.slotIds);
      assertArrayEquals(new int[] {0, 20, 40, 60}, Config.settings.slotOffsets);
      assertEquals(0, OpcodeInterpreter.currentScene.flags.length);
      assertFalse(Settings2.menuSettings.interactive);
      assertEquals(0, Settings2.menuSettings.width);

      // The table record must list its tables.
      try {
         runStageSeven(new byte[] {0}, new byte[] {3, 4, 0}, new byte[] {0});
         fail();
      } catch (RuntimeException expected) {
         assertSame(LoadingStage.opSeven, client.loadingStage);
      }
   }
}
