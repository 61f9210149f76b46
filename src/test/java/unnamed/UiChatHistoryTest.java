package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The chat history: each line that is shown is kept per message type, newest first and at most
 * 100 a type, with an id that links it to the lines before and after it; the history script
 * command reads a line back.
 */
public class UiChatHistoryTest {

   @Before
   @After
   public void clearHistory() {
      CacheRegistry.clearCache();
   }

   static void message(int type, String sender, String text) {
      CacheRegistry.cacheEntry(type, 0, sender, sender, sender, text, null, -1, null);
   }

   static int id(RequestRecord line) {
      return line.duration * -186167253;
   }

   @Test
   public void linesAreKeptByTypeAndLinkedInOrder() {
      message(2, "Bob", "hello");
      message(5, "", "A notice");
      message(2, "Ann", "hi Bob");

      assertEquals(2, CacheRegistry.getSizeOf(2));
      assertEquals(1, CacheRegistry.getSizeOf(5));
      assertEquals(0, CacheRegistry.getSizeOf(9));
      RequestRecord newest = CacheRegistry.find(2, 0, 0);
      RequestRecord oldest = CacheRegistry.find(2, 1, 0);
      assertEquals("hi Bob", newest.tag);
      assertEquals("hello", oldest.tag);
      assertNull(CacheRegistry.find(2, 2, 0));
      assertNull(CacheRegistry.find(9, 0, 0));

      // Ids count up from 0 over all types; the links run in the order the lines came.
      assertEquals(0, id(oldest));
      assertEquals(2, id(newest));
      assertEquals(1, CacheRegistry.getParentId(0));
      assertEquals(2, CacheRegistry.getParentId(1));
      assertEquals(-1, CacheRegistry.getParentId(2));
      assertEquals(1, CacheRegistry.getLinkId(2));
      assertEquals(-1, CacheRegistry.getLinkId(0));
      assertEquals(-1, CacheRegistry.getParentId(7));
      assertEquals("A notice", CacheRegistry.getEntryById(1).tag);
   }

   @Test
   public void historyCommandReadsALineOfAType() {
      CacheRegistry.cacheEntry(2, 4, "Bob", "Bob", "Bob", "hello", null, -1, null);
      message(2, "Ann", "hi Bob");

      ClientScriptState state = new ClientScriptState();
      state.intStack[0] = 2;
      state.intStack[1] = 1;
      state.intStackSize = 2 * 201091009;
      Drawable.pushWorldEntry(state, 0);
      assertEquals(4, state.intStackSize * -40654783);
      assertEquals(0, state.intStack[0]);
      assertEquals(4, state.intStack[1]);
      assertEquals(-1, state.intStack[2]);
      assertEquals(-1, state.intStack[3]);
      assertEquals(6, state.objectStackSize * -1930397485);
      assertEquals("Bob", state.objectStack[1]);
      assertEquals("", state.objectStack[4]);
      assertEquals("hello", state.objectStack[5]);

      // A line past the end pushes the empty values.
      state = new ClientScriptState();
      state.intStack[0] = 2;
      state.intStack[1] = 2;
      state.intStackSize = 2 * 201091009;
      Drawable.pushWorldEntry(state, 0);
      assertEquals(-1, state.intStack[0]);
      assertEquals("", state.objectStack[5]);
   }

   @Test
   public void aTypeKeepsItsLast100Lines() {
      for (int i = 0; i < 101; i++) {
         message(7, "Bob", "line " + i);
      }
      message(2, "Ann", "other");
      assertEquals(100, CacheRegistry.getSizeOf(7));
      assertEquals("line 100", CacheRegistry.find(7, 0, 0).tag);
      assertEquals("line 1", CacheRegistry.find(7, 99, 0).tag);
      // The oldest line made way: its id is gone and the next line is now first.
      assertNull(CacheRegistry.getEntryById(0));
      assertEquals(-1, CacheRegistry.getLinkId(1));
      assertEquals(100, CacheRegistry.getLinkId(101));
      assertEquals(1, CacheRegistry.getSizeOf(2));
   }
}
