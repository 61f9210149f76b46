package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The update download: the request queue talks to an update server on a local socket, the master
 * index is checked against its RSA-signed Whirlpool digest, the archive's index and its groups are
 * checked by CRC and digest, and the archive hands out the files of a group.
 */
public class CacheUpdateServerTest {

   static final BigInteger EXPONENT = BigInteger.valueOf(65537);
   static BigInteger modulus;
   static BigInteger privateExponent;

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   ServerSocket server;
   Thread serverThread;
   final Map<Long, byte[]> files = new HashMap<>();
   /** Every 6-byte message the client sent, as it arrived. */
   final List<byte[]> received = new CopyOnWriteArrayList<>();
   ResourceLoader queue;

   static byte[] bytes(int size, int seed) {
      byte[] data = new byte[size];
      for (int i = 0; i < size; i++) {
         data[i] = (byte) (i * 7 + seed);
      }
      return data;
   }

   static byte[] concat(byte[]... parts) {
      int length = 0;
      for (byte[] part : parts) {
         length += part.length;
      }
      byte[] out = new byte[length];
      int offset = 0;
      for (byte[] part : parts) {
         System.arraycopy(part, 0, out, offset, part.length);
         offset += part.length;
      }
      return out;
   }

   /** A container as it is sent, without the version trailer. */
   static byte[] sent(byte[] container) {
      byte[] out = new byte[container.length - 2];
      System.arraycopy(container, 0, out, 0, out.length);
      return out;
   }

   static int crc(byte[] data) {
      return PacketBuffer.checksumOf(data, data.length);
   }

   static byte[] digest(byte[] data) {
      return ByteArrays.digest(data, 0, data.length, 0);
   }

   /** Group 0: files 0, 1 and 2 in one chunk, stored plain; 1000 bytes in all, two blocks. */
   static final byte[][] GROUP_FILES = {bytes(600, 1), bytes(395, 2), bytes(5, 3)};

   static byte[] multiFileGroup() {
      PacketBuffer table = new PacketBuffer(13);
      table.writeIntBE(600, (byte) 0);
      table.writeIntBE(395 - 600, (byte) 0);
      table.writeIntBE(5 - 395, (byte) 0);
      table.writeByte(1, (byte) 0);
      byte[] decoded = concat(GROUP_FILES[0], GROUP_FILES[1], GROUP_FILES[2], table.data);
      return sent(CacheContainerTest.container(0, decoded, 0, 0));
   }

   /** Group 0's listed checksum is off by crcSkew, and the first byte of its digest by digestSkew. */
   static byte[] archiveIndex(byte[] group0, byte[] group5, int crcSkew, int digestSkew) {
      PacketBuffer buffer = new PacketBuffer(300);
      buffer.writeByte(6, (byte) 0);
      buffer.writeIntBE(77, (byte) 0);
      buffer.writeByte(1 | 2, (byte) 0);
      buffer.writeShort(2, 0);
      buffer.writeShort(0, 0);
      buffer.writeShort(5, 0);
      buffer.writeIntBE(CacheReferenceTableTest.hash("first"), (byte) 0);
      buffer.writeIntBE(CacheReferenceTableTest.hash("second"), (byte) 0);
      buffer.writeIntBE(crc(group0) + crcSkew, (byte) 0);
      buffer.writeIntBE(crc(group5), (byte) 0);
      byte[] digest0 = digest(group0);
      digest0[0] ^= digestSkew;
      buffer.writeByteArray(digest0, 0, 64, (byte) 0);
      buffer.writeByteArray(digest(group5), 0, 64, (byte) 0);
      buffer.writeIntBE(300, (byte) 0);
      buffer.writeIntBE(4, (byte) 0);
      buffer.writeShort(3, 0);
      buffer.writeShort(1, 0);
      buffer.writeShort(0, 0);
      buffer.writeShort(1, 0);
      buffer.writeShort(1, 0);
      buffer.writeShort(0, 0);
      for (String name : new String[] {"a", "b", "c", "text"}) {
         buffer.writeIntBE(CacheReferenceTableTest.hash(name), (byte) 0);
      }
      return sent(CacheContainerTest.container(0, CacheReferenceTableTest.bytes(buffer), 0, 0));
   }

   /** The master index: one record per archive, then the RSA-signed digest of the records. */
   static byte[] masterIndex(int archives, int archive, byte[] index, int revision) {
      PacketBuffer records = new PacketBuffer(1 + 80 * archives);
      records.writeByte(archives, (byte) 0);
      for (int i = 0; i < archives; i++) {
         boolean used = i == archive;
         records.writeIntBE(used ? crc(index) : 0, (byte) 0);
         records.writeIntBE(used ? revision : 0, (byte) 0);
         records.writeIntBE(0, (byte) 0);
         records.writeIntBE(0, (byte) 0);
         records.writeByteArray(used ? digest(index) : new byte[64], 0, 64, (byte) 0);
      }
      byte[] signed = concat(new byte[] {10}, digest(records.data));
      byte[] signature = new BigInteger(1, signed).modPow(privateExponent, modulus).toByteArray();
      return sent(CacheContainerTest.container(0, concat(records.data, signature), 0, 0));
   }

   static long key(int archive, int group) {
      return ((long) archive << 32) + group;
   }

   @Before
   public void startServer() throws IOException {
      if (modulus == null) {
         Random random = new Random(5);
         BigInteger p = BigInteger.probablePrime(512, random);
         BigInteger q = BigInteger.probablePrime(512, random);
         modulus = p.multiply(q);
         privateExponent = EXPONENT.modInverse(p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE)));
      }
      server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
      serverThread = new Thread(this::serve);
      serverThread.setDaemon(true);
      serverThread.start();
   }

   @After
   public void stopServer() throws IOException {
      if (queue != null && queue.conn != null) {
         queue.conn.closeConnection(0);
      }
      server.close();
   }

   /** Groups whose first answer has one byte of its payload flipped. */
   final java.util.Set<Long> corruptOnce = java.util.concurrent.ConcurrentHashMap.newKeySet();
   /** Groups of which only the first 512-byte block is sent. */
   final java.util.Set<Long> firstBlockOnly = java.util.concurrent.ConcurrentHashMap.newKeySet();
   /** Groups that are answered under the next group's id. */
   final java.util.Set<Long> misnamed = java.util.concurrent.ConcurrentHashMap.newKeySet();

   /**
    * Answers each request (opcode 0 or 1, archive byte, group int) with the container in blocks
    * of 512 bytes, each starting with the archive and group; the group's top bit marks an answer
    * to opcode 0. After opcode 4 every byte sent is XORed with the key it names. Serves one
    * connection after the other.
    */
   void serve() {
      while (true) {
         try (Socket socket = server.accept()) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[] message = new byte[6];
            int xor = 0;
            while (true) {
               in.readFully(message);
               received.add(message.clone());
               int opcode = message[0];
               if (opcode == 4) {
                  xor = message[1];
               }
               if (opcode != 0 && opcode != 1) {
                  continue;
               }
               int archive = message[1] & 255;
               int group = ((message[2] & 255) << 24) | ((message[3] & 255) << 16) | ((message[4] & 255) << 8) | (message[5] & 255);
               byte[] data = files.get(key(archive, group));
               if (data == null) {
                  continue;
               }
               data = data.clone();
               if (corruptOnce.remove(key(archive, group))) {
                  data[data.length - 1] ^= 1;
               }
               int marked = (opcode == 0 ? group | 0x80000000 : group) + (misnamed.contains(key(archive, group)) ? 1 : 0);
               byte[] stream = new byte[0];
               for (int offset = 0; offset < data.length; offset += 507) {
                  stream = concat(stream, new byte[] {(byte) archive, (byte) (marked >> 24), (byte) (marked >> 16), (byte) (marked >> 8), (byte) marked},
                     slice(data, offset, Math.min(data.length, offset + 507)));
               }
               if (firstBlockOnly.contains(key(archive, group))) {
                  stream = slice(stream, 0, 512);
               }
               for (int i = 0; i < stream.length; i++) {
                  stream[i] ^= xor;
               }
               out.write(stream);
               out.flush();
            }
         } catch (IOException closed) {
            if (server.isClosed()) {
               return;
            }
         }
      }
   }

   static byte[] slice(byte[] data, int from, int to) {
      byte[] out = new byte[to - from];
      System.arraycopy(data, from, out, 0, out.length);
      return out;
   }

   void connect() throws IOException {
      queue = new ResourceLoader();
      reconnect();
   }

   void reconnect() throws IOException {
      Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
      queue.onMessage(Connection.open(socket, 15000), true, 0);
   }

   interface Poll {
      boolean done();
   }

   /** The client's tick serves the queue, then lets the archives of this cache take their groups. */
   EntryCache ticking;

   void pump(Poll poll) throws InterruptedException {
      long deadline = System.currentTimeMillis() + 5000;
      while (true) {
         queue.onFlush((byte) 0);
         if (ticking != null) {
            ticking.applyPending(0);
         }
         if (poll.done()) {
            return;
         }
         if (System.currentTimeMillis() > deadline) {
            fail("no answer from the update server");
         }
         Thread.sleep(2);
      }
   }

   void serveArchive() {
      serveArchive(0, 0);
   }

   void serveArchive(int crcSkew, int digestSkew) {
      byte[] group0 = multiFileGroup();
      byte[] group5 = sent(CacheContainerTest.container(1, CacheContainerTest.bzip2Text(), CacheContainerTest.TEXT.length, 0));
      byte[] index = archiveIndex(group0, group5, crcSkew, digestSkew);
      files.put(key(255, 255), masterIndex(7, 5, index, 77));
      files.put(key(255, 5), index);
      files.put(key(5, 0), group0);
      files.put(key(5, 5), group5);
   }

   @Test
   public void archiveGroupsDownloadThroughTheUpdateServer() throws Exception {
      serveArchive();
      connect();

      EntryCache entries = new EntryCache(queue, null, null, EXPONENT, modulus);
      pump(() -> entries.loadIndex((byte) 0));
      // A master index whose records no longer match the signed digest is refused.
      byte[] tampered = files.get(key(255, 255)).clone();
      tampered[6] ^= 1;
      try {
         new KeyTableReader(new PacketBuffer(tampered), EXPONENT, modulus);
         fail();
      } catch (RuntimeException expected) {
      }
      ArchiveLoader loader = entries.getEntry(5, null, null, false, 0);
      GroupCache archive = new GroupCache(loader, false, GroupCache.MODE_COMPRESSED);
      assertEquals(0, archive.getLoadPercent((byte) 0));

      byte[][] read = new byte[1][];
      pump(() -> (read[0] = archive.getFile(0, 1)) != null);
      assertArrayEquals(GROUP_FILES[1], read[0]);
      assertArrayEquals(GROUP_FILES[0], archive.getFile(0, 0));
      assertArrayEquals(GROUP_FILES[2], archive.readFileByName("first", "c", (short) 0));
      // Group 0 is in, group 5 not yet asked for.
      assertEquals(50, archive.getLoadPercent((byte) 0));
      pump(() -> (read[0] = archive.readFileByName("second", "text", (short) 0)) != null);
      assertArrayEquals(CacheContainerTest.TEXT, read[0]);
      assertEquals(100, archive.getLoadPercent((byte) 0));
      assertNull(archive.getFile(0, 3));

      // The session opened with the header (6, 3, 0) and the state message; every request was
      // urgent: opcode 1, archive, group.
      assertArrayEquals(new byte[] {6, 0, 0, 3, 0, 0}, received.get(0));
      assertArrayEquals(new byte[] {2, 0, 0, 0, 0, 0}, received.get(1));
      assertArrayEquals(new byte[] {1, (byte) 255, 0, 0, 0, (byte) 255}, received.get(2));
      assertArrayEquals(new byte[] {1, (byte) 255, 0, 0, 0, 5}, received.get(3));
      assertArrayEquals(new byte[] {1, 5, 0, 0, 0, 0}, received.get(4));
   }

   @Test
   public void downloadedGroupsAreKeptInTheLocalCacheAndReadBackFromIt() throws Exception {
      serveArchive();
      connect();
      SeekableFile dataFile = new SeekableFile(new ConnectionStream(folder.newFile("main_file_cache.dat2"), "rw", 3221225472L), 5200, 0);
      SeekableFile masterFile = new SeekableFile(new ConnectionStream(folder.newFile("main_file_cache.idx255"), "rw", 1048576L), 6000, 0);
      SeekableFile indexFile = new SeekableFile(new ConnectionStream(folder.newFile("main_file_cache.idx5"), "rw", 1048576L), 6000, 0);
      FileStore masterStore = new FileStore(255, dataFile, masterFile, 2000000);
      FileStore store = new FileStore(5, dataFile, indexFile, 2000000);
      ConnectionWorker disk = new ConnectionWorker();
      try {
         EntryCache entries = new EntryCache(queue, null, disk, EXPONENT, modulus);
         ticking = entries;
         pump(() -> entries.loadIndex((byte) 0));
         GroupCache archive = new GroupCache(entries.getEntry(5, store, masterStore, false, 0), false, GroupCache.MODE_COMPRESSED);
         pump(() -> archive.getFile(0, 2) != null && archive.getFile(5, 0) != null);
         // The disk worker writes the index and both groups, each group with its version in the
         // trailer.
         pump(() -> masterStore.readEntry(5, 0) != null && store.readEntry(0, 0) != null && store.readEntry(5, 0) != null);
         byte[] kept = store.readEntry(0, 0);
         assertEquals(300, ((kept[kept.length - 2] & 255) << 8) | (kept[kept.length - 1] & 255));
         int sent = received.size();

         // A new start reads the master index from the server again, the rest from the disk.
         EntryCache again = new EntryCache(queue, null, disk, EXPONENT, modulus);
         ticking = again;
         pump(() -> again.loadIndex((byte) 0));
         ArchiveLoader localLoader = again.getEntry(5, store, masterStore, false, 0);
         GroupCache local = new GroupCache(localLoader, false, GroupCache.MODE_COMPRESSED);
         // The ticks check every kept group against the index: both are ready.
         pump(() -> localLoader.getPendingBlocks() == 2);
         assertEquals(100, localLoader.getLoadPercent());
         byte[][] read = new byte[1][];
         pump(() -> (read[0] = local.getFile(0, 0)) != null);
         assertArrayEquals(GROUP_FILES[0], read[0]);
         assertArrayEquals(CacheContainerTest.TEXT, local.getFile(5, 0));
         assertEquals(sent + 1, received.size());
      } finally {
         disk.shutdownWithFlag(0);
      }
   }

   @Test
   public void aBrokenGroupDropsTheSessionAndTheNextOneIsKeyed() throws Exception {
      // A group that fails the checksum the index lists, or the digest, drops the session.
      for (int skew = 0; skew < 2; skew++) {
         serveArchive(1 - skew, skew);
         connect();
         EntryCache entries = new EntryCache(queue, null, null, EXPONENT, modulus);
         pump(() -> entries.loadIndex((byte) 0));
         GroupCache archive = new GroupCache(entries.getEntry(5, null, null, false, 0), false, GroupCache.MODE_COMPRESSED);
         pump(() -> archive.getFile(0, 0) == null && queue.conn == null);
         assertTrue(queue.state != 0);
      }

      serveArchive();
      corruptOnce.add(key(5, 0));
      connect();
      EntryCache entries = new EntryCache(queue, null, null, EXPONENT, modulus);
      pump(() -> entries.loadIndex((byte) 0));
      GroupCache archive = new GroupCache(entries.getEntry(5, null, null, false, 0), false, GroupCache.MODE_COMPRESSED);

      // The group fails its checksum: the session is dropped, a stream key is chosen and the
      // group is asked for again.
      pump(() -> archive.getFile(0, 1) == null && queue.conn == null);
      assertTrue(queue.state != 0);
      assertEquals(1, queue.totalPending(0));

      int before = received.size();
      reconnect();
      byte[][] read = new byte[1][];
      pump(() -> (read[0] = archive.getFile(0, 1)) != null);
      assertArrayEquals(GROUP_FILES[1], read[0]);
      assertArrayEquals(new byte[] {4, queue.state, 0, 0, 0, 0}, received.get(before + 2));
      assertArrayEquals(new byte[] {1, 5, 0, 0, 0, 0}, received.get(before + 3));
   }

   @Test
   public void anAnswerToNoRequestDropsTheSession() throws Exception {
      serveArchive();
      misnamed.add(key(255, 255));
      connect();
      new EntryCache(queue, null, null, EXPONENT, modulus);
      pump(() -> queue.conn == null);
      // The request stays queued to be sent again on the next session; no stream key is chosen.
      assertEquals(1, queue.totalPending(0));
      assertEquals(0, queue.state);
   }

   @Test
   public void aGroupPartWayDownCountsByItsBytes() throws Exception {
      serveArchive();
      firstBlockOnly.add(key(5, 0));
      connect();
      EntryCache entries = new EntryCache(queue, null, null, EXPONENT, modulus);
      pump(() -> entries.loadIndex((byte) 0));
      GroupCache archive = new GroupCache(entries.getEntry(5, null, null, false, 0), false, GroupCache.MODE_COMPRESSED);
      // The first block holds 507 of group 0's 1018 bytes: 49 percent of one of two groups.
      pump(() -> archive.getFile(0, 0) == null && archive.getGroupPercent(0, 0) == 49);
      assertEquals(24, archive.getLoadPercent((byte) 0));
   }
}
