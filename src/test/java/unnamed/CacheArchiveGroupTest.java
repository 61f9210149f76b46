package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An archive whose index and groups are already in the local cache: ArchiveLoader reads them
 * through the disk worker and checks them, GroupCache splits the groups into files.
 */
public class CacheArchiveGroupTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   static final int[] KEYS = {0x12345678, 0x0badcafe, 0x7f00ff00, 0x00000001};
   static final byte[] A = CacheUpdateServerTest.bytes(300, 1);
   static final byte[] B = CacheUpdateServerTest.bytes(41, 2);
   static final byte[] C = CacheUpdateServerTest.bytes(7, 3);
   static final byte[] SECRET = CacheUpdateServerTest.bytes(100, 4);

   FileStore masterStore;
   FileStore store;
   ConnectionWorker disk;
   ResourceLoader queue;
   ArchiveLoader loader;

   /** Files A, B, C in two chunks: the first 100, 20 and 7 bytes, then the rest. */
   static byte[] chunkedGroup() {
      PacketBuffer table = new PacketBuffer(25);
      table.writeIntBE(100, (byte) 0);
      table.writeIntBE(20 - 100, (byte) 0);
      table.writeIntBE(7 - 20, (byte) 0);
      table.writeIntBE(200, (byte) 0);
      table.writeIntBE(21 - 200, (byte) 0);
      table.writeIntBE(0 - 21, (byte) 0);
      table.writeByte(2, (byte) 0);
      byte[] decoded = CacheUpdateServerTest.concat(slice(A, 0, 100), slice(B, 0, 20), C, slice(A, 100, 300), slice(B, 20, 41), table.data);
      return CacheUpdateServerTest.sent(CacheContainerTest.container(0, decoded, 0, 0));
   }

   static byte[] slice(byte[] data, int from, int to) {
      byte[] out = new byte[to - from];
      System.arraycopy(data, from, out, 0, out.length);
      return out;
   }

   static byte[] encryptedGroup() {
      byte[] container = CacheUpdateServerTest.sent(CacheContainerTest.container(0, SECRET, 0, 0));
      PacketBuffer buffer = new PacketBuffer(container);
      buffer.xteaEncryptSpan(KEYS, 5, container.length);
      return container;
   }

   /**
    * Groups 0 (chunked), 3 (encrypted), 5 (files 1 and 4), 6, 7 and 8, with versions 10 to 15.
    * The index lists a checksum one off for group 7 and a digest one bit off for group 8.
    */
   static byte[] index(byte[][] groups) {
      int[] ids = {0, 3, 5, 6, 7, 8};
      PacketBuffer buffer = new PacketBuffer(1000);
      buffer.writeByte(6, (byte) 0);
      buffer.writeIntBE(4321, (byte) 0);
      buffer.writeByte(2, (byte) 0);
      buffer.writeShort(ids.length, 0);
      for (int i = 0; i < ids.length; i++) {
         buffer.writeShort(i == 0 ? ids[0] : ids[i] - ids[i - 1], 0);
      }
      for (int i = 0; i < ids.length; i++) {
         buffer.writeIntBE(CacheUpdateServerTest.crc(groups[i]) + (ids[i] == 7 ? 1 : 0), (byte) 0);
      }
      for (int i = 0; i < ids.length; i++) {
         byte[] digest = CacheUpdateServerTest.digest(groups[i]);
         digest[0] ^= ids[i] == 8 ? 1 : 0;
         buffer.writeByteArray(digest, 0, 64, (byte) 0);
      }
      for (int i = 0; i < ids.length; i++) {
         buffer.writeIntBE(10 + i, (byte) 0);
      }
      int[][] files = {{0, 1, 2}, {0}, {1, 4}, {0}, {0}, {0}};
      for (int[] list : files) {
         buffer.writeShort(list.length, 0);
      }
      for (int[] list : files) {
         for (int i = 0; i < list.length; i++) {
            buffer.writeShort(i == 0 ? list[0] : list[i] - list[i - 1], 0);
         }
      }
      return CacheUpdateServerTest.sent(CacheContainerTest.container(0, CacheReferenceTableTest.bytes(buffer), 0, 0));
   }

   void storeGroup(int id, byte[] group, int version) {
      byte[] kept = CacheUpdateServerTest.concat(group, new byte[] {(byte) (version >> 8), (byte) version});
      assertTrue(store.put(id, kept, kept.length, 0));
   }

   @Before
   public void setUp() throws IOException {
      SeekableFile dataFile = new SeekableFile(new ConnectionStream(folder.newFile("main_file_cache.dat2"), "rw", 3221225472L), 5200, 0);
      masterStore = new FileStore(255, dataFile, new SeekableFile(new ConnectionStream(folder.newFile("main_file_cache.idx255"), "rw", 1048576L), 6000, 0), 2000000);
      store = new FileStore(5, dataFile, new SeekableFile(new ConnectionStream(folder.newFile("main_file_cache.idx5"), "rw", 1048576L), 6000, 0), 2000000);
      byte[] single = CacheUpdateServerTest.sent(CacheContainerTest.container(0, C, 0, 0));
      byte[][] groups = {chunkedGroup(), encryptedGroup(), CacheUpdateServerTest.multiFileGroup(), CacheUpdateServerTest.multiFileGroup(), single, single};
      // Group 5 holds two files, so its group is the first two files of the three-file group.
      PacketBuffer table = new PacketBuffer(9);
      table.writeIntBE(600, (byte) 0);
      table.writeIntBE(395 - 600, (byte) 0);
      table.writeByte(1, (byte) 0);
      groups[2] = CacheUpdateServerTest.sent(CacheContainerTest.container(0, CacheUpdateServerTest.concat(CacheUpdateServerTest.GROUP_FILES[0], CacheUpdateServerTest.GROUP_FILES[1], table.data), 0, 0));
      byte[] index = index(groups);
      assertTrue(masterStore.put(5, index, index.length, 0));
      storeGroup(0, groups[0], 10);
      storeGroup(3, groups[1], 11);
      storeGroup(5, groups[2], 12);
      // Group 6 is kept with the version of an older index.
      storeGroup(6, groups[3], 9);
      storeGroup(7, single, 14);
      storeGroup(8, single, 15);
      disk = new ConnectionWorker();
      queue = new ResourceLoader();
      loader = new ArchiveLoader(5, store, masterStore, queue, null, disk, CacheUpdateServerTest.crc(index), CacheUpdateServerTest.digest(index), 4321, true, 0);
   }

   @After
   public void tearDown() {
      disk.shutdownWithFlag(0);
      GroupCache.strict = false;
   }

   @Test
   public void chunkedGroupsSplitIntoTheirFiles() {
      GroupCache archive = new GroupCache(loader, false, GroupCache.MODE_COMPRESSED);
      assertArrayEquals(B, archive.getFile(0, 1));
      assertArrayEquals(A, archive.getFile(0, 0));
      assertArrayEquals(C, archive.getFile(0, 2));
      assertArrayEquals(new int[] {0, 1, 2}, archive.getFileIds(0, 0));

      // The disk mode takes only the asked-for file out of the group, then decodes again.
      GroupCache single = new GroupCache(loader, false, 2);
      assertArrayEquals(B, single.getFile(0, 1));
      assertArrayEquals(A, single.getFile(0, 0));
      assertArrayEquals(C, single.getFile(0, 2));
   }

   @Test
   public void encryptedGroupReadsWithItsKeys() {
      GroupCache archive = new GroupCache(loader, false, GroupCache.MODE_COMPRESSED);
      byte[] plain = archive.readFileData(3, 0, KEYS, (byte) 0);
      assertArrayEquals(SECRET, plain);
   }

   @Test
   public void sparseFileIdsAndIdsOutOfRange() {
      GroupCache archive = new GroupCache(loader, false, GroupCache.MODE_COMPRESSED);
      assertArrayEquals(CacheUpdateServerTest.GROUP_FILES[1], archive.getFile(5, 4));
      assertArrayEquals(CacheUpdateServerTest.GROUP_FILES[0], archive.getFile(5, 1));
      assertNull(archive.getFile(5, 0));
      assertNull(archive.getFile(5, 5));
      assertNull(archive.getFile(4, 0));
      GroupCache.strict = true;
      try {
         archive.getFile(5, 5);
         fail();
      } catch (RuntimeException expected) {
         assertTrue(expected.getCause() instanceof IllegalArgumentException);
      }
   }

   @Test
   public void keptCopiesThatFailTheirChecksAreFetchedAgain() {
      GroupCache archive = new GroupCache(loader, false, GroupCache.MODE_COMPRESSED);
      assertEquals(0, queue.totalPending(0));
      assertNull(archive.getFile(6, 0));
      assertEquals(-1, loader.blockStates[6]);
      // No connection yet: the request for archive 5, group 6 waits in the queue.
      assertEquals(1, queue.totalPending(0));
      assertFalse(archive.isGroupLoaded(6, 0));
      assertEquals(1, queue.totalPending(0));
      // Group 7's copy fails the listed checksum, group 8's the listed digest.
      assertNull(archive.getFile(7, 0));
      assertNull(archive.getFile(8, 0));
      assertEquals(-1, loader.blockStates[7]);
      assertEquals(-1, loader.blockStates[8]);

      // An index kept under another revision is not used: it is asked for again.
      ArchiveLoader stale = new ArchiveLoader(5, store, masterStore, queue, null, disk, loader.archiveId * -124467831, loader.expectedHeader, 4322, true, 0);
      assertNull(stale.getByIndex(0));
      assertEquals(4, queue.totalPending(0));
   }
}
