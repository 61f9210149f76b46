package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The records of the defaults archive: the actors' slot record (group 3), the per-actor table
 * sizes (group 6) and the menu record (group 7), each read from the archive by its own record.
 */
public class LoadDefaultsTest {

   static GroupCache archive(byte[] slots, byte[] tables, byte[] menu) {
      return SceneRegionLoadTest.MemoryArchive.open(new int[][] {{3, 0}, {6, 0}, {7, 0}}, new byte[][] {slots, tables, menu});
   }

   @Test
   public void defaultsRecordsDecode() {
      GroupCache archive = archive(new byte[] {3, 2, 1, 6, 8, 10, 0, 0}, new byte[] {1, 3, 0, 2, 1, 0}, new byte[] {11, 12, 0, 0, 1, 44, 13, 0, 0, 0, 9, 0});

      // Two slots, each an id and an offset (one byte each, less one).
      ConfigDefinition2 settings = new ConfigDefinition2(archive);
      assertEquals(2, settings.arrayCount * -1145662403);
      assertArrayEquals(new int[] {5, 9}, settings.slotIds);
      assertArrayEquals(new int[] {7, -1}, settings.slotOffsets);
      assertArrayEquals(new int[] {0, 2, 1}, new SpriteDefinition(archive).flags);
      LocationDefinition menu = new LocationDefinition(archive);
      assertTrue(menu.interactive);
      assertEquals(300, menu.height * 2027216905);
      assertEquals(9, menu.width * 1614242785);
   }

   @Test
   public void recordsWithoutTheirOpcodesKeepTheirDefaults() {
      // An empty slot record gives four slots 20 apart; an empty menu record sets nothing.
      GroupCache archive = archive(new byte[] {0}, new byte[] {1, 0, 0}, new byte[] {0});
      ConfigDefinition2 settings = new ConfigDefinition2(archive);
      assertEquals(4, settings.arrayCount * -1145662403);
      assertArrayEquals(new int[] {0, 0, 0, 0}, settings.slotIds);
      assertArrayEquals(new int[] {0, 20, 40, 60}, settings.slotOffsets);
      assertEquals(0, new SpriteDefinition(archive).flags.length);
      LocationDefinition menu = new LocationDefinition(archive);
      assertFalse(menu.interactive);
      assertEquals(0, menu.width);

      // The table record must list its tables.
      try {
         new SpriteDefinition(archive(new byte[] {0}, new byte[] {3, 4, 0}, new byte[] {0}));
         fail();
      } catch (RuntimeException expected) {
      }
   }
}
