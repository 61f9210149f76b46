package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the update server that the client's request queue (ResourceLoader) downloads its
 * cache from. It serves the groups kept in a folder, one file a group: FOLDER/archive/group, and
 * FOLDER/255/N for archive N's reference table, each a container as sent (compression byte,
 * length, the decoded length when compressed, the data; no version trailer).
 *
 * It reads the queue's 6-byte messages: opcode 0 or 1 asks for a group (archive byte, group int),
 * opcode 4 names the key every byte sent after it is XORed with; the others need no answer. A group
 * goes out in 512-byte blocks, each starting with the archive byte and the group int (top bit set
 * when answering opcode 0). A group the folder does not hold gets no answer: any answer the queue
 * does not expect, or a broken one, drops its session, while an unanswered request only waits.
 *
 * The master index (255/255) is computed from the reference tables in the folder, archives 0 up to
 * the highest one there: the reference table's CRC, its version, two ints the client does not
 * read (0), its Whirlpool digest. An archive without a table gets a record of zeros; the client
 * has no rule for it and waits on its table for good (no table has CRC 0 and a zero digest). The
 * records' digest is signed with an RSA key made at start, whose modulus main() prints in hex as
 * its first line. Each connection is served on a thread of its own.
 *
 * java -cp target/client-1.0.jar unnamed.UpdateServer FOLDER [PORT]   (port 40001 by default)
 */
public class UpdateServer implements Runnable {
   final File folder;
   final ServerSocket server;
   final BigInteger modulus;
   final BigInteger privateExponent;
   final Set<Socket> open = ConcurrentHashMap.newKeySet();

   /** Port 0 takes any free port. */
   public UpdateServer(File folder, int port) throws Exception {
      this.folder = folder;
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(new RSAKeyGenParameterSpec(1024, RsaKeys.publicExponent));
      RSAPrivateKey key = (RSAPrivateKey) generator.generateKeyPair().getPrivate();
      this.modulus = key.getModulus();
      this.privateExponent = key.getPrivateExponent();
      this.server = new ServerSocket(port);
   }

   public BigInteger modulus() {
      return modulus;
   }

   public int port() {
      return server.getLocalPort();
   }

   /** Accepts on a daemon thread. */
   public void start() {
      daemon(this);
   }

   public void close() throws IOException {
      server.close();
      for (Socket socket : open) {
         socket.close();
      }
   }

   static void daemon(Runnable task) {
      Thread thread = new Thread(task, "update server");
      thread.setDaemon(true);
      thread.start();
   }

   /** Serves each connection on a daemon thread of its own until the server is closed. */
   public void run() {
      try {
         while (true) {
            Socket socket = server.accept();
            open.add(socket);
            daemon(() -> serve(socket));
         }
      } catch (IOException closed) {
      }
   }

   void serve(Socket socket) {
      try (socket) {
         DataInputStream in = new DataInputStream(socket.getInputStream());
         OutputStream out = socket.getOutputStream();
         byte[] message = new byte[6];
         int key = 0;
         while (true) {
            in.readFully(message);
            if (message[0] == 4) {
               key = message[1];
            }
            if (message[0] != 0 && message[0] != 1) {
               continue;
            }
            int archive = message[1] & 255;
            int group = ByteBuffer.wrap(message, 2, 4).getInt();
            byte[] data = archive == 255 && group == 255 ? masterIndex() : read(archive + "/" + group);
            if (data == null) {
               continue;
            }
            int marked = message[0] == 0 ? group | 0x80000000 : group;
            ByteBuffer stream = ByteBuffer.allocate(data.length + 5 * ((data.length + 506) / 507));
            for (int offset = 0; offset < data.length; offset += 507) {
               stream.put((byte) archive).putInt(marked).put(data, offset, Math.min(507, data.length - offset));
            }
            byte[] bytes = stream.array();
            for (int i = 0; i < bytes.length; i++) {
               bytes[i] ^= key;
            }
            out.write(bytes);
            out.flush();
         }
      } catch (Exception ended) {
         // The client closed the connection, or the server was closed.
      } finally {
         open.remove(socket);
      }
   }

   byte[] read(String name) throws IOException {
      File file = new File(folder, name);
      return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
   }

   byte[] masterIndex() throws Exception {
      int count = 0;
      for (String name : new File(folder, "255").list()) {
         if (name.matches("\\d+") && Integer.parseInt(name) < 255) {
            count = Math.max(count, Integer.parseInt(name) + 1);
         }
      }
      ByteArrayOutputStream records = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(records);
      out.writeByte(count);
      for (int archive = 0; archive < count; archive++) {
         byte[] table = read("255/" + archive);
         out.writeInt(table == null ? 0 : PacketBuffer.checksumOf(table, table.length));
         out.writeInt(table == null ? 0 : version(table));
         out.writeInt(0);
         out.writeInt(0);
         out.write(table == null ? new byte[64] : ByteArrays.digest(table, 0, table.length, 0));
      }
      byte[] digest = ByteArrays.digest(records.toByteArray(), 0, records.size(), 0);
      ByteBuffer signed = ByteBuffer.allocate(65).put((byte) 10).put(digest);
      out.write(new BigInteger(1, signed.array()).modPow(privateExponent, modulus).toByteArray());
      return ByteBuffer.allocate(5 + records.size()).put((byte) 0).putInt(records.size()).put(records.toByteArray()).array();
   }

   /** The version a reference table holds after its format byte (formats 6 and up), else 0. */
   static int version(byte[] table) {
      byte[] data = LruCache.decodeBytes(table, 0);
      return (data[0] & 255) >= 6 ? ByteBuffer.wrap(data).getInt(1) : 0;
   }

   public static void main(String[] args) throws Exception {
      UpdateServer server = new UpdateServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 40001);
      System.out.println(server.modulus().toString(16));
      System.out.flush();
      server.run();
   }
}
