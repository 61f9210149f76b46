package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The local cache: groups kept as chains of 520-byte sectors in main_file_cache.dat2, found
 * through 6-byte records in the .idxN files, opened the way GameApplet opens them.
 */
public class CacheFileStoreTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   File dataPath;
   File indexPath;

   SeekableFile open(File file, long limit) throws IOException {
      return new SeekableFile(new ConnectionStream(file, "rw", limit), 5200, 0);
   }

   FileStore openStore(int id, int maxSize) throws IOException {
      dataPath = new File(folder.getRoot(), "main_file_cache.dat2");
      indexPath = new File(folder.getRoot(), "main_file_cache.idx" + id);
      return new FileStore(id, open(dataPath, 3221225472L), open(indexPath, 1048576L), maxSize);
   }

   static byte[] bytes(int size, int seed) {
      byte[] data = new byte[size];
      for (int i = 0; i < size; i++) {
         data[i] = (byte) (i * 31 + seed);
      }
      return data;
   }

   @Test
   public void groupWrittenAcrossSectorsReadsBackAfterReopen() throws IOException {
      FileStore store = openStore(3, 2000000);
      byte[] group = bytes(1200, 7);
      assertTrue(store.put(10, group, group.length, 0));
      byte[] other = bytes(100, 9);
      assertTrue(store.put(2, other, other.length, 0));
      store.dataFile.close((byte) 0);
      store.indexFile.close((byte) 0);

      // 1200 bytes take three sectors (512 + 512 + 176) from sector 1; the next group starts at
      // sector 4.
      assertEquals(520 * 4 + 8 + 100, dataPath.length());
      try (RandomAccessFile index = new RandomAccessFile(indexPath, "r")) {
         byte[] record = new byte[6];
         index.seek(60);
         index.readFully(record);
         assertArrayEquals(new byte[] {0, 4, (byte) 0xB0, 0, 0, 1}, record);
         index.seek(12);
         index.readFully(record);
         assertArrayEquals(new byte[] {0, 0, 100, 0, 0, 4}, record);
      }
      try (RandomAccessFile data = new RandomAccessFile(dataPath, "r")) {
         // Sector header of part 1: id 10, part 1, next sector 3, store 3.
         byte[] header = new byte[8];
         data.seek(2 * 520);
         data.readFully(header);
         assertArrayEquals(new byte[] {0, 10, 0, 1, 0, 0, 3, 3}, header);
      }

      FileStore reopened = openStore(3, 2000000);
      assertArrayEquals(group, reopened.readEntry(10, 0));
      assertArrayEquals(other, reopened.readEntry(2, 0));
      // A record past the end of the index and a record that was never written (size 0,
      // sector 0) give no group.
      assertNull(reopened.readEntry(40, 0));
      assertNull(reopened.readEntry(5, 0));
   }

   @Test
   public void rewriteReusesTheChainAndAppendsWhenItGrows() throws IOException {
      FileStore store = openStore(0, 2000000);
      assertTrue(store.put(1, bytes(600, 1), 600, 0));
      assertTrue(store.put(2, bytes(50, 2), 50, 0));
      assertEquals(3 * 520 + 8 + 50, store.dataFile.length((byte) 0));

      // A longer group keeps sectors 1 and 2 of the old chain and goes on past the end of the
      // file, at sector 4.
      byte[] longer = bytes(1500, 4);
      assertTrue(store.put(1, longer, longer.length, 0));
      assertEquals(4 * 520 + 8 + 1500 - 1024, store.dataFile.length((byte) 0));
      assertArrayEquals(longer, store.readEntry(1, 0));
      assertArrayEquals(bytes(50, 2), store.readEntry(2, 0));

      // A shorter one goes into the first sector of the chain.
      byte[] shorter = bytes(300, 3);
      assertTrue(store.put(1, shorter, shorter.length, 0));
      assertEquals(4 * 520 + 8 + 1500 - 1024, store.dataFile.length((byte) 0));
      assertArrayEquals(shorter, store.readEntry(1, 0));
   }

   @Test
   public void idsAboveAShortUseTenByteHeaders() throws IOException {
      FileStore store = openStore(255, 2000000);
      byte[] group = bytes(1100, 5);
      assertTrue(store.put(70000, group, group.length, 0));
      assertArrayEquals(group, store.readEntry(70000, 0));
      // 510 payload bytes a sector: 510 + 510 + 80.
      assertEquals(3 * 520 + 10 + 80, store.dataFile.length((byte) 0));
      byte[] header = new byte[10];
      store.dataFile.seek(520);
      store.dataFile.read(header, 0, 10, 0);
      assertArrayEquals(new byte[] {0, 1, 0x11, 0x70, 0, 0, 0, 0, 2, (byte) 255}, header);
   }

   @Test
   public void damagedChainsAndForeignSectorsGiveNoGroup() throws IOException {
      FileStore store = openStore(1, 1000);
      assertTrue(store.put(4, bytes(700, 6), 700, 0));

      // The same files read as another archive's store: every sector names store 1.
      FileStore other = new FileStore(2, store.dataFile, store.indexFile, 1000);
      assertNull(other.readEntry(4, 0));

      // A size above the store's maximum is refused, on write and on read.
      try {
         store.put(4, bytes(1001, 0), 1001, 0);
         fail();
      } catch (RuntimeException expected) {
         assertTrue(expected.getCause() instanceof IllegalArgumentException);
      }
      FileStore smaller = new FileStore(1, store.dataFile, store.indexFile, 600);
      assertNull(smaller.readEntry(4, 0));

      // The second sector claims to be part 5: the chain is broken.
      store.dataFile.seek(2 * 520 + 2);
      store.dataFile.write(new byte[] {0, 5}, 0, 2, 0);
      assertNull(store.readEntry(4, 0));

      // Rewriting over a broken chain falls back to a new chain at the end of the file.
      byte[] fresh = bytes(700, 8);
      assertTrue(store.put(4, fresh, fresh.length, 0));
      assertArrayEquals(fresh, store.readEntry(4, 0));
   }
}
