package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The game login's handshake against a local server that answers as the login steps read:
 * the handshake opcode and its reply, and the reply codes after the login packet.
 */
public class NetGameLoginTest {
   ServerSocket server;
   Socket serverSide;
   WorldAddress savedAddress;
   int savedGameState;

   @Before
   public void startServer() throws Exception {
      server = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
      server.setSoTimeout(3000);
      savedAddress = SessionState2.secondarySocket;
      savedGameState = client.gameState;
      WorldAddress address = new WorldAddress(false);
      address.host = "localhost";
      address.port = server.getLocalPort() * -787839615;
      SessionState2.secondarySocket = address;
   }

   @After
   public void stopServer() throws Exception {
      LoginSession.step = 0;
      LoginSession.retryTicks = 0;
      LoginSession.reconnectCount = 0;
      LoginSession.lobbyLoginStatus = 919291770;
      LoginSession.retrySeconds = -6645881;
      LoginSession.seedD = 1787585335;
      LoginSession.loginTarget = 0;
      LoginSession.statusCode = 0;
      LoginSession.loginUser = "";
      LoginSession.loginPass = "";
      client.lobbyConnection.closeConnection(0);
      SessionState2.secondarySocket = savedAddress;
      client.gameState = savedGameState;
      if (serverSide != null) {
         serverSide.close();
      }
      server.close();
   }

   static int step() {
      return LoginSession.step * -826346875;
   }

   static int pendingMode() {
      return LoginSession.lobbyLoginStatus * -1617440661;
   }

   /** Runs the login step driver once a tick until the step leaves the given one. */
   static void runWhileAt(int step) throws Exception {
      long deadline = System.currentTimeMillis() + 3000;
      while (step() == step && System.currentTimeMillis() < deadline) {
         LoginProtocol.processLoginState(0);
         Thread.sleep(2);
      }
   }

   /**
    * The login as the login screen starts it, on the lobby connection with both counters at 0:
    * step 15 opens the socket and sends opcode 14.
    */
   int startHandshake() throws Exception {
      LoginSession.retryTicks = 1993655645 * 7;
      LoginSession.reconnectCount = -1909954633 * 2;
      LoginSession.retrySeconds = 6645881 * 17;
      assertTrue(TextOverlayRenderer.loginWithCredentials("player", "secret", 0));
      // The lobby login keeps the last retry delay; only the game login resets it.
      assertEquals(17, LoginSession.retrySeconds * 362578377);
      assertEquals(174, LoginSession.loginTarget * 956873397);
      assertSame(client.lobbyConnection, LoginSession.connection);
      assertEquals(15, step());
      assertEquals(0, LoginSession.retryTicks * -1571047691);
      assertEquals(0, LoginSession.reconnectCount * -830462457);
      assertEquals(-3, pendingMode());
      assertEquals("player", LoginSession.loginUser);
      assertEquals(-1, LoginSession.worldId * -2083712809);
      LoginProtocol.processLoginState(0);
      assertEquals(33, step());
      serverSide = server.accept();
      serverSide.setSoTimeout(3000);
      return serverSide.getInputStream().read();
   }

   @Test
   public void handshakeRefusedEndsTheLogin() throws Exception {
      assertEquals(OverlayType.PLAIN.id * -357820513, startHandshake());
      serverSide.getOutputStream().write(9);
      serverSide.getOutputStream().flush();
      runWhileAt(33);
      assertEquals(0, step());
      assertEquals(9, pendingMode());
      assertNull(client.lobbyConnection.getOutput((byte) 0));
   }

   /** Puts the login at the reply step with the handshake's socket, as the login packet left it. */
   OutputStream atReplyStep() throws Exception {
      startHandshake();
      // The login packet step leaves the reply buffer at its start.
      LoginSession.connection.inBuffer.offset = 0;
      LoginSession.step = 2103387795;
      assertEquals(95, step());
      return serverSide.getOutputStream();
   }

   @Test
   public void replyCodesAfterTheLoginPacket() throws Exception {
      // 21: one more byte follows, then the login ends with 21.
      OutputStream out = atReplyStep();
      out.write(new byte[] {21, 7});
      out.flush();
      runWhileAt(95);
      runWhileAt(121);
      assertEquals(0, step());
      assertEquals(21, pendingMode());
      // The byte after 21 is kept as the status (its field is only ever written, so read raw).
      assertEquals(-630130842 * 7, LoginSession.statusCode);
      stopServer();
      startServer();

      // 2 in the game login: the account block's length byte is read next.
      out = atReplyStep();
      out.write(new byte[] {2});
      out.flush();
      runWhileAt(95);
      assertEquals(146, step());
      stopServer();
      startServer();

      // 42: a message follows; the step waits for its 2-byte key.
      out = atReplyStep();
      out.write(42);
      out.flush();
      runWhileAt(95);
      assertEquals(214, step());
      assertEquals(42, pendingMode());
      stopServer();
      startServer();

      // 49 in the game login keeps waiting at the same step.
      out = atReplyStep();
      out.write(49);
      out.flush();
      long deadline = System.currentTimeMillis() + 3000;
      while (pendingMode() != 49 && System.currentTimeMillis() < deadline) {
         LoginProtocol.processLoginState(0);
         Thread.sleep(2);
      }
      assertEquals(49, pendingMode());
      assertEquals(95, step());
      stopServer();
      startServer();

      // Any unknown code ends the login with that code and drops the socket.
      out = atReplyStep();
      out.write(5);
      out.flush();
      runWhileAt(95);
      assertEquals(0, step());
      assertEquals(5, pendingMode());
      assertNull(client.lobbyConnection.getOutput((byte) 0));
   }

   @Test
   public void reply23RetriesUntilTheThirdAttempt() throws Exception {
      OutputStream out = atReplyStep();
      out.write(23);
      out.flush();
      runWhileAt(95);
      // Back to the socket step with one attempt counted.
      assertEquals(15, step());
      assertEquals(1, LoginSession.reconnectCount * -830462457);
      assertNull(client.lobbyConnection.getOutput((byte) 0));

      // At the limit the same code ends the login.
      serverSide.close();
      serverSide = null;
      LoginSession.step = 0;
      startHandshakeAgainAtReply(3);
      serverSide.getOutputStream().write(23);
      serverSide.getOutputStream().flush();
      runWhileAt(95);
      assertEquals(0, step());
      assertEquals(23, pendingMode());
   }

   void startHandshakeAgainAtReply(int attempts) throws Exception {
      startHandshake();
      LoginSession.connection.inBuffer.offset = 0;
      LoginSession.reconnectCount = -1909954633 * attempts;
      LoginSession.step = 2103387795;
   }

   @Test
   public void retryDelayAndSeedFollowReplies29And45() throws Exception {
      OutputStream out = atReplyStep();
      out.write(new byte[] {2});
      out.flush();
      runWhileAt(95);
      // The second reply, after the account block is skipped: 45 carries the delay and a short.
      LoginSession.step = -1713762507;
      assertEquals(137, step());
      out.write(new byte[] {45, 30, 0x01, 0x2C});
      out.flush();
      runWhileAt(137);
      runWhileAt(192);
      assertEquals(0, step());
      assertEquals(45, pendingMode());
      assertEquals(30, LoginSession.retrySeconds * 362578377);
      assertEquals(300, LoginSession.seedD * 310852985);
   }

}
