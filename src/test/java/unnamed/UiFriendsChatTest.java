package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

/**
 * The friends chat channel: the member list the server sends whole, then the change chains
 * (members joining, leaving and changing, a new channel name) applied to it in order; and the
 * ignore list check that drops chat from an ignored sender.
 */
public class UiFriendsChatTest {

   static final long CHANNEL = 0x1122334455667788L;

   final PacketBuffer out = new PacketBuffer(new byte[512]);

   PacketBuffer written() {
      return new PacketBuffer(Arrays.copyOf(out.data, out.offset * -1980757211));
   }

   void member(String name, int rank, int world) {
      out.writeCString(name, 0);
      out.writeByteAdd128(rank);
      out.writeShort(world, 0);
      // version 3 adds a byte per member
      out.writeByte(0, (byte) 0);
   }

   NameEntryList channel() {
      // names present, version byte follows
      out.writeByte(2 | 4, (byte) 0);
      out.writeByte(3, (byte) 0);
      out.writeLong64(CHANNEL);
      out.writeLong64(5L);
      out.writeCString("Clan", 0);
      out.writeByte(0, (byte) 0);
      out.writeByteAdd128(-1);
      out.writeByteAdd128(2);
      out.writeShort(3, 0);
      member("bob", 2, 10);
      member("Alice", 0, 301);
      member("carol", -1, 0);
      NameEntryList list = new NameEntryList(written());
      out.offset = 0;
      return list;
   }

   static String[] names(NameEntryList list) {
      String[] names = new String[list.count * 1754263655];
      for (int i = 0; i < names.length; i++) {
         names[i] = list.entries[i].name;
      }
      return names;
   }

   @Test
   public void memberListDecodesAndFindsNames() {
      NameEntryList list = channel();
      assertEquals("Clan", list.label);
      assertEquals(-1, list.kind);
      assertEquals(2, list.mode);
      assertArrayEquals(new String[] {"bob", "Alice", "carol"}, names(list));
      assertEquals(2, list.entries[0].type);
      assertEquals(301, list.entries[1].id * 1193300947);
      assertEquals(-1, list.entries[2].type);

      // Names are found whatever their case; the sorted order compares them as they are.
      assertEquals(1, list.indexOfIgnoreCase("ALICE", (byte) 0));
      assertEquals(-1, list.indexOfIgnoreCase("dave", (byte) 0));
      assertArrayEquals(new int[] {1, 0, 2}, list.buildSortedIndex(0));
   }

   @Test
   public void changeChainsApplyInOrderToTheirOwnState() {
      NameEntryList list = channel();
      list.buildSortedIndex(0);

      out.writeLong64(CHANNEL);
      out.writeLong64(5L);
      // join: no user hash (255), name, world, rank, then a long
      out.writeByte(1, (byte) 0);
      out.writeByte(255, (byte) 0);
      out.writeCString("dave", 0);
      out.writeShort(42, 0);
      out.writeByteAdd128(1);
      out.writeLong64(0L);
      // leave: bob
      out.writeByte(3, (byte) 0);
      out.writeShort(0, 0);
      out.writeByte(0, (byte) 0);
      out.writeByte(255, (byte) 0);
      // change: member 1 (carol now) gets rank 3, world 77 and a new name
      out.writeByte(4, (byte) 0);
      out.writeByte(0, (byte) 0);
      out.writeShort(1, 0);
      out.writeByteAdd128(3);
      out.writeShort(77, 0);
      out.writeLong64(0L);
      out.writeCString("Carol", 0);
      out.writeByte(0, (byte) 0);
      // new channel name, mode and kind
      out.writeByte(5, (byte) 0);
      out.writeCString("Clan 2", 0);
      out.writeByte(0, (byte) 0);
      out.writeByteAdd128(1);
      out.writeByteAdd128(4);
      out.writeByte(0, (byte) 0);
      EventChain chain = new EventChain(written());
      out.offset = 0;

      chain.runBlocksChecked(list, 0);
      assertArrayEquals(new String[] {"Alice", "Carol", "dave"}, names(list));
      assertEquals(3, list.entries[1].type);
      assertEquals(77, list.entries[1].id * 1193300947);
      assertEquals(1, list.entries[2].type);
      assertEquals(42, list.entries[2].id * 1193300947);
      assertEquals("Clan 2", list.label);
      assertEquals(1, list.mode);
      assertEquals(4, list.kind);
      // The membership changed, so the sorted order is built again.
      assertArrayEquals(new int[] {0, 1, 2}, list.buildSortedIndex(0));

      // The same chain again finds the list one step on, and is refused.
      try {
         chain.runBlocksChecked(list, 0);
         fail();
      } catch (RuntimeException expected) {
      }

      // A chain with no name leaves mode and kind; the last member leaving drops the array.
      out.writeLong64(CHANNEL);
      out.writeLong64(6L);
      out.writeByte(5, (byte) 0);
      out.writeByte(0, (byte) 0);
      for (int i = 0; i < 3; i++) {
         out.writeByte(3, (byte) 0);
         out.writeShort(0, 0);
         out.writeByte(0, (byte) 0);
         out.writeByte(255, (byte) 0);
      }
      out.writeByte(0, (byte) 0);
      new EventChain(written()).runBlocksChecked(list, 0);
      assertNull(list.label);
      assertEquals(1, list.mode);
      assertEquals(0, list.count * 1754263655);
      assertNull(list.entries);
   }

   @Test
   public void ignoredSendersMatchEitherNameWhateverTheirCase() {
      IgnoreEntry[] savedIgnores = client.ignores;
      int savedCount = client.ignoreCount;
      try {
         client.ignores = new IgnoreEntry[400];
         for (String[] names : new String[][] {{"Zezima", null}, {"New name", "Old Name"}, {"Hidden", null}}) {
            IgnoreEntry entry = new IgnoreEntry();
            entry.name = names[0];
            entry.formerName = names[1];
            client.ignores[client.ignoreCount * 1927772793] = entry;
            client.ignoreCount -= 1077817399;
         }
         // Only the entries below the count are in the list.
         client.ignoreCount = 2 * -1077817399;
         assertTrue(FriendListChecks.isInFriendList("zEZIMA", 0));
         assertTrue(FriendListChecks.isInFriendList("old name", 0));
         assertTrue(FriendListChecks.isInFriendList("NEW NAME", 0));
         assertFalse(FriendListChecks.isInFriendList("Hidden", 0));
         assertFalse(FriendListChecks.isInFriendList("Zezima2", 0));
         assertFalse(FriendListChecks.isInFriendList(null, 0));
      } finally {
         client.ignores = savedIgnores;
         client.ignoreCount = savedCount;
      }
   }
}
