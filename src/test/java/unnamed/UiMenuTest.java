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
         rows.add(g.key + ":" + g.pending * 1904579651);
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
      return OptionMenu.altEntryCount * 535669649;
   }

   @Test
   public void entriesAreQueuedAndGroupedByTarget() {
      add("Attack", "Goblin", 10, 7L, false);
      add("Examine", "Tree", 1002, 9L, false);
      add("Talk-to", "Goblin", 11, 7L, false);
      add("Chop", "Tree", 20, 9L, false);
      // The same name under another key is a group of its own; so is each nameless entry.
      add("Pick", "Goblin", 12, 8L, false);
      add("Walk here", "", 23, 0L, false);
      add("Walk here", "", 23, 0L, false);

      assertEquals(7, entryCount());
      assertEquals(List.of("Attack", "Examine", "Talk-to", "Chop", "Pick", "Walk here", "Walk here"), entries());
      assertEquals(5, groupCount());
      List<String> rows = groups();
      java.util.Collections.sort(rows);
      assertEquals(List.of(":1", ":1", "Goblin:1", "Goblin:2", "Tree:2"), rows);
      // No cursor given: the entry takes the default cursor.
      PackageEntry first = entry(0);
      assertEquals(client.otherIndex * 343772343, first.kind * 1952898787);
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
      assertEquals(List.of("Goblin:1"), groups());

      OptionMenu.removeRequest(talk);
      assertEquals(0, entryCount());
      assertEquals(0, groupCount());
      assertNull(OptionMenu.activeList.first(0));

      // The emptied group comes back for the next entry with that key and name.
      add("Attack", "Goblin", 10, 7L, false);
      assertSame(goblin, OptionMenu.activeList.first(0));
      assertEquals(1, groupCount());

      // An entry queued on its own is found by identity in its group.
      add("Follow", "Goblin", 13, 7L, true);
      PackageEntry follow = entry(1);
      assertEquals(2, groupCount());
      OptionMenu.removeRequest(follow);
      assertEquals(List.of("Goblin:1"), groups());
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
