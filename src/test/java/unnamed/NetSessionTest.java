package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The game session's packets over a local socket: the outgoing queue with its ISAAC-masked
 * opcodes, and the incoming packet headers read through the session's own cipher.
 */
public class NetSessionTest {
   static final int[] SESSION_KEYS = {12345, 67890, 13579, 24680};

   ServerSocket server;
   Socket serverSide;
   PacketSender session;

   @Before
   public void connect() throws Exception {
      server = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
      server.setSoTimeout(3000);
      session = new PacketSender();
      session.attach(Connection.open(new Socket("localhost", server.getLocalPort()), 5000), null, 0);
      serverSide = server.accept();
      serverSide.setSoTimeout(3000);
   }

   @After
   public void close() throws Exception {
      session.closeConnection(0);
      // Every session starts its own ping loop; this one ends with the test.
      session.writerLoop.stop();
      serverSide.close();
      server.close();
   }

   static int[] keysPlus(int add) {
      int[] keys = SESSION_KEYS.clone();
      for (int i = 0; i < keys.length; i++) {
         keys[i] += add;
      }
      return keys;
   }

   @Test
   public void queuedPacketsGoOutInOrderWithMaskedOpcodes() throws Exception {
      session.outKeys = new RandomAccessKeys(SESSION_KEYS);
      OpcodeKind[] kinds = {OpcodeKind.Kind2, OpcodeKind.Kind105, OpcodeKind.Kind2};
      for (int i = 0; i < kinds.length; i++) {
         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(kinds[i], session.outKeys, 0);
         packet.buffer.writeShort(1000 + i, 0);
         session.queuePacket(packet, (byte) 0);
      }
      assertEquals(9, session.queuedBytes * 1104610365);
      session.flush(0);
      assertEquals(0, session.queuedBytes * 1104610365);

      // The server unmasks with its own stream from the same keys.
      RandomAccessKeys serverIn = new RandomAccessKeys(SESSION_KEYS);
      DataInputStream in = new DataInputStream(serverSide.getInputStream());
      for (int i = 0; i < kinds.length; i++) {
         int opcode = in.readUnsignedByte() - serverIn.p(0) & 0xFF;
         assertEquals(kinds[i].id * -2128607485, opcode);
         assertEquals(1000 + i, in.readUnsignedShort());
      }
   }

   @Test
   public void aFlushSendsWhatFitsItsBufferAndKeepsTheRest() throws Exception {
      session.outKeys = new RandomAccessKeys(SESSION_KEYS);
      for (int i = 0; i < 3; i++) {
         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind14, session.outKeys, 0);
         for (int b = 0; b < 800; b++) {
            packet.buffer.writeByte(i, (byte) 0);
         }
         session.queuePacket(packet, (byte) 0);
      }
      // Two packets of 801 bytes fit the 1700-byte output buffer; the third waits.
      session.flush(0);
      assertEquals(801, session.queuedBytes * 1104610365);
      DataInputStream in = new DataInputStream(serverSide.getInputStream());
      byte[] sent = new byte[1602];
      in.readFully(sent);
      assertEquals(0, sent[800]);
      assertEquals(1, sent[801 + 800]);
      session.flush(0);
      assertEquals(0, session.queuedBytes * 1104610365);
      in.readFully(sent, 0, 801);
      assertEquals(2, sent[800]);
      // Nothing is left to send, so nothing more arrives.
      session.flush(0);
      assertEquals(0, in.available());
   }

   @Test
   public void incomingOpcodesAreUnmaskedWithTheSessionsInKeys() throws Exception {
      // The server's outgoing stream starts from the session keys plus 50, as the client's
      // incoming one does. Opcodes from 128 on take two bytes, the first with its top bit set.
      int[] opcodes = {0, 127, 128, 300, 32767, 5};
      BitBuffer serverOut = new BitBuffer(32);
      serverOut.initCipher(new RandomAccessKeys(keysPlus(50)), 0);
      for (int opcode : opcodes) {
         if (opcode >= 128) {
            serverOut.putByte((opcode >> 8) + 128);
         }
         serverOut.putByte(opcode & 0xFF);
      }
      OutputStream out = serverSide.getOutputStream();
      out.write(serverOut.data, 0, serverOut.offset * -1980757211);
      out.flush();

      session.inKeys = new RandomAccessKeys(keysPlus(50));
      session.inBuffer.initCipher(session.inKeys, 0);
      Connection connection = session.getOutput((byte) 0);
      // processPacketState names types no file holds and throws at once, so its steps run here.
      for (int opcode : opcodes) {
         // One byte, a peek at it through the cipher, then the second byte when the peek says so.
         waitFor(connection, 1);
         connection.readBytes(session.inBuffer.data, 0, 1, (byte) 0);
         session.inBuffer.offset = 0;
         boolean twoBytes = session.inBuffer.hasAvailableByte((byte) 0);
         assertEquals("width of " + opcode, opcode >= 128, twoBytes);
         if (twoBytes) {
            waitFor(connection, 1);
            connection.readBytes(session.inBuffer.data, 1, 1, (byte) 0);
         }
         assertEquals(opcode, session.inBuffer.readSmartChecked(0));
      }
   }

   static void waitFor(Connection connection, int bytes) throws Exception {
      long deadline = System.currentTimeMillis() + 3000;
      while (!connection.readFlag(bytes, (byte) 0)) {
         assertTrue("no data arrived", System.currentTimeMillis() < deadline);
         Thread.sleep(2);
      }
   }
}
