package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The index of an archive (its reference table): the groups, their checksums, digests, versions,
 * names and file ids, decoded by PackedIndex as ArchiveLoader does when the index arrives.
 */
public class CacheReferenceTableTest {

   static int hash(String name) {
      return (int) HashedString.hashString(name, (byte) 0);
   }

   static byte[] bytes(PacketBuffer buffer) {
      byte[] out = new byte[buffer.offset * -1980757211];
      System.arraycopy(buffer.data, 0, out, 0, out.length);
      return out;
   }

   /**
    * Two groups, 0 and 5. Group 0 holds files 0, 1 and 2; group 5 holds files 1 and 4. Version 6
    * writes counts and ids as shorts, version 7 as smart ints, with the groups moved to 5 and
    * 40005. Group ids are written as the step from the previous id.
    */
   static byte[] table(int format, int flags, boolean wide) {
      PacketBuffer buffer = new PacketBuffer(2000);
      int first = wide ? 5 : 0;
      int second = wide ? 40005 : 5;
      buffer.writeByte(format, (byte) 0);
      if (format >= 6) {
         buffer.writeIntBE(1234, (byte) 0);
      }
      buffer.writeByte(flags, (byte) 0);
      writeCount(buffer, format, 2);
      writeCount(buffer, format, first);
      writeCount(buffer, format, second - first);
      if ((flags & 1) != 0) {
         buffer.writeIntBE(hash("first"), (byte) 0);
         buffer.writeIntBE(hash("second"), (byte) 0);
      }
      buffer.writeIntBE(0x11111111, (byte) 0);
      buffer.writeIntBE(0x22222222, (byte) 0);
      if ((flags & 2) != 0) {
         for (int i = 0; i < 128; i++) {
            buffer.writeByte(i, (byte) 0);
         }
      }
      if ((flags & 4) != 0) {
         for (int i = 0; i < 4; i++) {
            buffer.writeIntBE(100 + i, (byte) 0);
         }
      }
      buffer.writeIntBE(7, (byte) 0);
      buffer.writeIntBE(9, (byte) 0);
      writeCount(buffer, format, 3);
      writeCount(buffer, format, 2);
      writeCount(buffer, format, 0);
      writeCount(buffer, format, 1);
      writeCount(buffer, format, 1);
      writeCount(buffer, format, 1);
      writeCount(buffer, format, 3);
      if ((flags & 1) != 0) {
         buffer.writeIntBE(hash("a"), (byte) 0);
         buffer.writeIntBE(hash("b"), (byte) 0);
         buffer.writeIntBE(hash("c"), (byte) 0);
         buffer.writeIntBE(hash("x"), (byte) 0);
         buffer.writeIntBE(hash("y"), (byte) 0);
      }
      byte[] body = bytes(buffer);
      return CacheContainerTest.container(0, body, 0, 0);
   }

   static void writeCount(PacketBuffer buffer, int format, int value) {
      if (format >= 7 && value >= 32768) {
         buffer.writeIntBE(value | 0x80000000, (byte) 0);
      } else {
         buffer.writeShort(value, 0);
      }
   }

   static byte[] stored(byte[] container) {
      // The index comes without the version trailer.
      byte[] out = new byte[container.length - 2];
      System.arraycopy(container, 0, out, 0, out.length);
      return out;
   }

   @Test
   public void namedTableWithDigestsDecodes() {
      byte[] data = stored(table(6, 1 | 2 | 4, false));
      byte[] digest = ByteArrays.digest(data, 0, data.length, 0);
      PackedIndex index = new PackedIndex(data, PacketBuffer.checksumOf(data, data.length), digest);

      assertEquals(1234, index.revision * -26293721);
      assertEquals(6, index.count * -1555714485);
      assertEquals(2, index.groupCount * 281040745);
      assertArrayEquals(new int[] {0, 5}, index.ids);
      assertEquals(0x11111111, index.values[0]);
      assertEquals(0x22222222, index.values[5]);
      assertEquals(7, index.flags[0]);
      assertEquals(9, index.flags[5]);
      assertEquals(64, index.blocks[5][0]);
      assertNull(index.blocks[1]);
      assertEquals(101, index.extraB[0]);
      assertEquals(102, index.extraA[5]);
      // Group 0's files are 0 to 2, so it needs no id map; group 5 has slots 0 to 4 for files 1
      // and 4.
      assertArrayEquals(new int[] {3, 0, 0, 0, 0, 2}, index.counts);
      assertArrayEquals(new int[] {3, 0, 0, 0, 0, 5}, index.lengths);
      assertNull(index.deltas[0]);
      assertArrayEquals(new int[] {1, 4}, index.deltas[5]);
      assertEquals(5, index.sparseLookup.lookup(hash("second"), 0));
      assertEquals(-1, index.sparseLookup.lookup(hash("third"), 0));
      assertEquals(4, index.entryIndexes[5].lookup(hash("y"), 0));
      assertEquals(-1, index.entries[5][0]);
      assertEquals(2, index.entryIndexes[0].lookup(hash("c"), 0));
   }

   @Test
   public void formatSevenReadsWideIdsAndOlderFormatsHaveNoRevision() {
      byte[] wide = stored(table(7, 0, true));
      PackedIndex index = new PackedIndex(wide, PacketBuffer.checksumOf(wide, wide.length), null);
      assertArrayEquals(new int[] {5, 40005}, index.ids);
      assertEquals(40006, index.count * -1555714485);
      assertArrayEquals(new int[] {1, 4}, index.deltas[40005]);
      assertNull(index.sparseLookup);
      assertNull(index.blocks);

      byte[] old = stored(table(5, 0, false));
      assertEquals(0, new PackedIndex(old, PacketBuffer.checksumOf(old, old.length), null).revision);
   }

   @Test
   public void badChecksumDigestOrFormatIsRefused() {
      byte[] data = stored(table(6, 0, false));
      int crc = PacketBuffer.checksumOf(data, data.length);
      expectRefused(data, crc + 1, null);
      byte[] digest = ByteArrays.digest(data, 0, data.length, 0);
      digest[63] ^= 1;
      expectRefused(data, crc, digest);
      expectRefused(data, crc, new byte[32]);
      byte[] tooOld = stored(table(4, 0, false));
      expectRefused(tooOld, PacketBuffer.checksumOf(tooOld, tooOld.length), null);
      byte[] tooNew = stored(table(8, 0, false));
      expectRefused(tooNew, PacketBuffer.checksumOf(tooNew, tooNew.length), null);
   }

   static void expectRefused(byte[] data, int crc, byte[] digest) {
      try {
         new PackedIndex(data, crc, digest);
         fail();
      } catch (RuntimeException expected) {
      }
   }
}
