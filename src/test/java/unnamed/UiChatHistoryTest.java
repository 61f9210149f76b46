package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The chat history: each line that is shown is kept per message type, newest first and at most
 * 100 a type, with an id that links it to the line after it; the history script
 * command reads a line back.
 */
public class UiChatHistoryTest {

   @Before
   @After
   public void clearHistory() {
      CacheRegistry.clearCache();
   }

   static void message(int type, String sender, String text) {
      CacheRegistry.cacheEntryRaw(type, 0, sender, sender, sender, text, null, -1, null);
   }

   /** The id of the line after this one, as the script command reads it. */
   static int next(int id) {
      return ModelHolder.lookupSize(id, (byte) 0);
   }

   @Test
   public void linesAreKeptByTypeAndLinkedInOrder() {
      message(2, "Bob", "hello");
      message(5, "", "A notice");
      message(2, "Ann", "hi Bob");

      assertEquals("hi Bob", CacheRegistry.find(2, 0, 0).tag);
      assertEquals("hello", CacheRegistry.find(2, 1, 0).tag);
      assertNull(CacheRegistry.find(2, 2, 0));
      assertEquals("A notice", CacheRegistry.find(5, 0, 0).tag);
      assertNull(CacheRegistry.find(9, 0, 0));

      // Ids count up from 0 over all types; the links run in the order the lines came.
      assertEquals(1, next(0));
      assertEquals(2, next(1));
      assertEquals(-1, next(2));
      assertEquals(-1, next(7));
   }

   @Test
   public void historyCommandReadsALineOfAType() {
      CacheRegistry.cacheEntryRaw(2, 4, "Bob", "Bob", "Bob", "hello", null, -1, null);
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
      assertEquals("line 100", CacheRegistry.find(7, 0, 0).tag);
      assertEquals("line 1", CacheRegistry.find(7, 99, 0).tag);
      assertNull(CacheRegistry.find(7, 100, 0));
      // The oldest line made way: its id is gone; the newest links on to the other type's line.
      assertEquals(-1, next(0));
      assertEquals(101, next(100));
      assertEquals("other", CacheRegistry.find(2, 0, 0).tag);
   }
}
