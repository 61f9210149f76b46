package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The right-click menu as the scene and interface passes fill it each frame: entries are queued
 * in order, up to a limit, and gathered into one row group per target for the grouped menu;
 * taking an entry out gives its group up when it empties.
 */
public class UiMenuTest {

   @Before
   @After
   public void emptyMenu() {
      OptionMenu.altLayout = false;
      OptionMenu.resetMenu();
      OptionMenu.softCache.clear();
   }

   static void add(String action, String target, int opcode, long key, boolean single) {
      OptionMenu.queueMessage(action, target, -1, opcode, 0, key, 0, 0, true, false, key, single, 0);
   }

   static List<String> entries() {
      List<String> actions = new ArrayList<>();
      for (Object e : OptionMenu.entries) {
         actions.add(((PackageEntry) e).hash);
      }
      return actions;
   }

   static List<String> groups() {
      List<String> rows = new ArrayList<>();
      for (CacheNode2 g = (CacheNode2) OptionMenu.activeList.first(0); g != null; g = (CacheNode2) OptionMenu.activeList.next(0)) {
         rows.add(g.key + ":" + g.pending * 1904579651 + ":" + ((PackageEntry) g.queue.first(0)).hash);
      }
      return rows;
   }

   static PackageEntry entry(int index) {
      return (PackageEntry) new ArrayList<Object>(OptionMenu.entries).get(index);
   }

   static int entryCount() {
      return OptionMenu.entryCount * 1319378955;
   }

   static int groupCount() {
      return OptionMenu.entryGroupCount * 535669649;
   }

   @Test
   public void entriesAreQueuedAndGroupedByTarget() {
      add("Attack", "Goblin", 10, 7L, false);
      add("Examine", "Tree", 1002, 7L, false);
      add("Talk-to", "Goblin", 11, 7L, false);
      add("Chop", "Tree", 20, 7L, false);
      // Another name under the same key, or the same name under another key, is a group of its
      // own; so is each nameless entry.
      add("Pick", "Goblin", 12, 8L, false);
      add("Walk here", "", 23, 0L, false);
      add("Walk here", "", 23, 0L, false);

      assertEquals(7, entryCount());
      assertEquals(List.of("Attack", "Examine", "Talk-to", "Chop", "Pick", "Walk here", "Walk here"), entries());
      assertEquals(5, groupCount());
      // In a group the newest entry leads, but an examine (opcode 1000 up) goes last; a new group
      // goes in after the first group it ranks with, else at the end.
      assertEquals(List.of("Goblin:2:Talk-to", ":1:Walk here", ":1:Walk here", "Goblin:1:Pick", "Tree:2:Chop"), groups());
      // No cursor given: the entry takes the default cursor.
      PackageEntry first = entry(0);
      assertEquals(client.targetDefaultCursor * 343772343, first.kind * 1952898787);
   }

   @Test
   public void removingEntriesReleasesEmptyGroupsForReuse() {
      add("Attack", "Goblin", 10, 7L, false);
      add("Talk-to", "Goblin", 11, 7L, false);
      PackageEntry attack = entry(0);
      PackageEntry talk = entry(1);
      CacheNode2 goblin = (CacheNode2) OptionMenu.activeList.first(0);

      OptionMenu.removeRequest(attack);
      assertEquals(1, entryCount());
      assertEquals(List.of("Talk-to"), entries());
      assertEquals(List.of("Goblin:1:Talk-to"), groups());

      OptionMenu.removeRequest(talk);
      assertEquals(0, entryCount());
      assertEquals(0, groupCount());
      assertNull(OptionMenu.activeList.first(0));

      // The emptied group comes back for the next entry with that key and name, not another name.
      add("Chop", "Tree", 20, 7L, false);
      add("Attack", "Goblin", 10, 7L, false);
      assertEquals(List.of("Tree:1:Chop", "Goblin:1:Attack"), groups());
      assertEquals("Attack", ((PackageEntry) goblin.queue.first(0)).hash);
      assertEquals(2, groupCount());

      // An entry queued on its own is found by identity in its group; a removal finds its own
      // group among those under the same key.
      add("Follow", "Goblin", 13, 7L, true);
      PackageEntry follow = entry(2);
      assertEquals(3, groupCount());
      OptionMenu.removeRequest(follow);
      OptionMenu.removeRequest(entry(1));
      assertEquals(List.of("Tree:1:Chop"), groups());
   }

   @Test
   public void queueStopsAtTheLimitAndWhileTheMenuIsOpen() {
      for (int i = 0; i < 520; i++) {
         add("Option " + i, "", 30, 0L, false);
      }
      assertEquals(516, entryCount());
      assertEquals("Option 515", entry(515).hash);

      OptionMenu.resetMenu();
      OptionMenu.altLayout = true;
      add("Attack", "Goblin", 10, 7L, false);
      assertEquals(0, entryCount());
   }
}
