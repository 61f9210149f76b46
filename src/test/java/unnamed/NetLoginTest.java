package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

/**
 * The session login that the tick runs, against a local server that answers as the code reads.
 */
public class NetLoginTest {

   @After
   public void reset() {
      LoginSession.step = 0;
      LoginSession.retryTicks = 0;
      LoginSession.reconnectCount = 0;
      LoginSession.lobbyLoginStatus = 919291770;
      LoginSession.loginTarget = 0;
      LoginSession.loginUser = "";
      LoginSession.loginPass = "";
      LoginController.loginState = null;
      LoginController.retryCount = 0;
      LoginController.retryTicks = 0;
      client.connection.closeConnection(0);
      client.loginToken = null;
      client.settingsString = null;
      ProtocolType.sharedTable = null;
      LayoutState.lastEntry = null;
      // What LoginController.resetState set.
      SessionHolder.phase = null;
      PlatformInfo.sessionState = null;
      LoginController.menuState = null;
      LoginController.connectionState = null;
      ObjectSpawnEvent.cachedModel = null;
   }

   /** A world address whose two ports both lead to the local server. */
   static WorldAddress localAddress(int port) {
      WorldAddress address = new WorldAddress(false);
      address.host = "localhost";
      address.port = port * -787839615;
      address.securePort = port * -206933893;
      return address;
   }

   /** Opens a session login to a local server and returns the server's end of it. */
   static Socket startSessionLogin(ServerSocket server) throws Exception {
      LayoutState.lastEntry = localAddress(server.getLocalPort());
      client.loginToken = "token";
      client.settingsString = "";
      ProtocolType.sharedTable = new MachineInfo();
      LoginController.resetState();
      LoginController.processLoginTick();
      Socket socket = server.accept();
      socket.setSoTimeout(3000);
      return socket;
   }

   static void tickUntilDone() throws Exception {
      long deadline = System.currentTimeMillis() + 3000;
      while (LoginController.loginState == Launcher.secondary && System.currentTimeMillis() < deadline) {
         LoginController.processLoginTick();
         Thread.sleep(2);
      }
   }

   @Test
   public void sessionLoginPacketCarriesItsLengthAndEnciphersTheRest() throws Exception {
      try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
         server.setSoTimeout(3000);
         Socket socket = startSessionLogin(server);
         DataInputStream in = new DataInputStream(socket.getInputStream());
         assertEquals(OverlayType.NEUTRAL.id * -357820513, in.readUnsignedByte());
         int length = in.readUnsignedShort();
         byte[] body = new byte[length];
         in.readFully(body);
         PacketBuffer packet = new PacketBuffer(body);
         assertEquals(841, packet.readUnsignedShort((byte) 0));
         assertEquals(1, packet.readUnsignedShort((byte) 0));
         int rsaLength = packet.readUnsignedShort((byte) 0);
         int xteaStart = 6 + rsaLength;
         // The rest is enciphered with the session keys the RSA block carries, whole blocks
         // only; seven bytes of padding after it put its last bytes inside a whole block.
         packet.xteaDecryptRange(LoginController.xteaKeys, xteaStart, length, 0);
         packet.offset = xteaStart * 850991277;
         assertEquals("token", packet.readString2());
         assertEquals(0, packet.readUnsignedShort((byte) 0));
         assertEquals(0, packet.readInt((byte) 0));
         assertEquals(0, packet.readInt((byte) 0));
         assertEquals("", packet.readString2());
         assertEquals(client.language.getIndex(), packet.readUnsignedByte(0));
         assertEquals(client.clientLanguage.id * -550266565, packet.readUnsignedByte(0));
         packet.offset += 24 * 850991277;
         // No client name, then the machine information block, whole.
         assertEquals(0, packet.readUnsignedByte(0));
         PacketBuffer machine = new PacketBuffer(ProtocolType.sharedTable.getSize(0));
         ProtocolType.sharedTable.write(machine, (byte) 0);
         byte[] sentMachine = new byte[machine.data.length];
         packet.readBytesInto(sentMachine, 0, sentMachine.length, 0);
         assertArrayEquals(machine.data, sentMachine);
         // Only the seven bytes of padding follow.
         assertEquals(length - 7, packet.offset * -1980757211);
         socket.close();
      }
   }

   @Test
   public void aNewLoginAfterOneThatRanOutOfRetriesConnects() throws Exception {
      try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
         server.setSoTimeout(3000);
         // What a login that failed on its last retry leaves: two retries made, the ticks past
         // the limit.
         LoginController.retryCount = -1498101323 * 2;
         LoginController.retryTicks = 1262250581 * 2001;
         Socket socket = startSessionLogin(server);
         assertSame(Launcher.secondary, LoginController.loginState);
         assertEquals(0, LoginController.retryCount * 1092525213);
         socket.close();
      }
   }

   @Test
   public void sessionLoginRefusedClosesAndRetryTriesTheOtherPort() throws Exception {
      try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
         server.setSoTimeout(3000);
         Socket socket = startSessionLogin(server);
         assertSame(Launcher.secondary, LoginController.loginState);
         // Any reply but "accepted" ends the login with that phase and drops the socket.
         socket.getOutputStream().write(3);
         socket.getOutputStream().flush();
         tickUntilDone();
         assertEquals(null, LoginController.loginState);
         assertSame(ChannelState2.state3, SessionHolder.phase);
         assertEquals(null, client.connection.getOutput((byte) 0));
         socket.close();

         // A socket that ends without a reply is a failed attempt: the next one is made on the
         // other port, with a fresh tick count.
         socket = startSessionLogin(server);
         socket.close();
         tickUntilDone();
         assertSame(Launcher.primary, LoginController.loginState);
         assertEquals(1, LoginController.retryCount * 1092525213);
         assertEquals(0, LoginController.retryTicks * -1386396931);
         assertTrue(LayoutState.lastEntry.useSecurePort);
      }
   }
}
