package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules of ConfigDefinition2.setGameState: which changes are refused and leave the state, which
 * reset the cycle counter, which start a login, and when the update server hears that the client
 * entered or left the game.
 */
public class StateMachineTest {

   private final Map<Field, Object> saved = new HashMap<>();

   @Before
   public void save() throws Exception {
      for (Class<?> type : new Class<?>[] {client.class, LoginSession.class, LoginController.class, SlotProgress.class,
            UpdateHandler.class, SessionHolder.class, PlatformInfo.class, ObjectSpawnEvent.class, ItemIterator.class}) {
         for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
               field.setAccessible(true);
               saved.put(field, field.get(null));
            }
         }
      }
      LoginSession.loginUser = "";
      LoginSession.loginPass = "";
      LoginSession.worldId = -1688789735;
      LoginSession.sessionId = -8385976692925892423L;
      LoginSession.step = 0;
      client.sessionData = null;
   }

   @After
   public void restore() throws Exception {
      for (Map.Entry<Field, Object> entry : saved.entrySet()) {
         entry.getKey().set(null, entry.getValue());
      }
   }

   static void enter(int state) {
      client.gameState = 1605790553 * state;
   }

   static int state() {
      return client.gameState * 487402729;
   }

   @Test
   public void aLoginThatCannotStartRefusesTheChangeButResetsTheCycle() {
      enter(14);
      client.stateCycle = 9;
      ConfigDefinition2.setGameState(14, 0);
      assertEquals(14, state());
      assertEquals("the current state changes nothing", 9, client.stateCycle);

      // Without a password the game login (2), without a name the lobby login (6) refuses to
      // start.
      LoginSession.loginUser = "user";
      ConfigDefinition2.setGameState(2, 0);
      assertEquals(14, state());
      assertEquals(0, client.stateCycle);
      assertEquals(3, LoginSession.gameLoginStatus * 1656204487);
      client.stateCycle = 9;
      LoginSession.loginUser = "";
      LoginSession.loginPass = "pass";
      ConfigDefinition2.setGameState(6, 0);
      assertEquals(14, state());
      assertEquals(0, client.stateCycle);
      assertEquals(3, LoginSession.lobbyLoginStatus * -1617440661);

      // State 9 needs the lobby login as well, which refuses a missing password too.
      LoginSession.loginUser = "user";
      LoginSession.loginPass = "";
      ConfigDefinition2.setGameState(9, 0);
      assertEquals(14, state());
      assertEquals(0, LoginSession.step * -826346875);

      // The world hop (4) and the reconnect (16) start the game login too, but are entered even
      // when it cannot start.
      UpdateHandler.cacheSlot = TestSlot.create(new javax.swing.JPanel());
      enter(15);
      ConfigDefinition2.setGameState(4, 0);
      assertEquals(4, state());
      enter(15);
      ConfigDefinition2.setGameState(16, 0);
      assertEquals(16, state());
      assertEquals(0, LoginSession.step * -826346875);
   }

   @Test
   public void loginStatesStartTheGameOrTheLobbyLogin() {
      LoginSession.loginUser = "user";
      LoginSession.loginPass = "pass";
      enter(14);
      ConfigDefinition2.setGameState(2, 0);
      assertEquals(2, state());
      assertEquals("state 2 logs in to the game", 273, LoginSession.loginTarget * 956873397);
      assertEquals(15, LoginSession.step * -826346875);

      enter(14);
      LoginSession.step = 0;
      ConfigDefinition2.setGameState(6, 0);
      assertEquals(6, state());
      assertEquals("state 6 logs in to the lobby", 174, LoginSession.loginTarget * 956873397);
      assertEquals(15, LoginSession.step * -826346875);

      // Back from the renderer's reload (10), state 7 needs no new login; entering it resets the
      // map origin.
      LoginSession.loginUser = "";
      LoginSession.step = 0;
      client.world = new MapScene(false);
      client.world.baseX = 12345;
      UpdateHandler.cacheSlot = TestSlot.create(new javax.swing.JPanel());
      enter(10);
      ConfigDefinition2.setGameState(7, 0);
      assertEquals(7, state());
      assertEquals(0, LoginSession.step * -826346875);
      assertEquals(0, client.world.baseX);

      // From the login screen, state 19 starts the session connect that LoginController runs.
      LoginController.loginState = null;
      enter(14);
      ConfigDefinition2.setGameState(19, 0);
      assertEquals(19, state());
      assertTrue(LoginController.hasLoginState());
   }

   @Test
   public void theUpdateServerHearsOnlyWhenTheClientEntersOrLeavesTheGame() throws Exception {
      try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
            Socket socket = new Socket("localhost", server.getLocalPort());
            Socket accepted = server.accept()) {
         ResourceLoader queue = new ResourceLoader();
         queue.conn = Connection.open(socket, 15000);
         SlotProgress.sharedStore = queue;
         accepted.setSoTimeout(3000);
         DataInputStream in = new DataInputStream(accepted.getInputStream());
         byte[] message = new byte[6];

         enter(2);
         ConfigDefinition2.setGameState(8, 0);
         assertEquals(8, state());
         in.readFully(message);
         assertArrayEquals("logged in", new byte[] {2, 0, 0, 0, 0, 0}, message);

         // The renderer's reload keeps the game: no message, and the login statuses are kept.
         LoginSession.gameLoginStatus = 2 * 1177638135;
         ConfigDefinition2.setGameState(15, 0);
         assertEquals(15, state());
         assertEquals(2, LoginSession.gameLoginStatus * 1656204487);
         ConfigDefinition2.setGameState(18, 0);
         assertEquals(18, state());
         in.readFully(message);
         assertArrayEquals("logged out", new byte[] {3, 0, 0, 0, 0, 0}, message);

         // Leaving the game for a menu state says so, and puts the login statuses back to idle (-2).
         enter(8);
         ConfigDefinition2.setGameState(13, 0);
         assertEquals(13, state());
         assertEquals(-2, LoginSession.gameLoginStatus * 1656204487);
         in.readFully(message);
         assertArrayEquals("logged out", new byte[] {3, 0, 0, 0, 0, 0}, message);

         // Within the menu states nothing is sent.
         LoginSession.loginUser = "user";
         LoginSession.loginPass = "pass";
         ConfigDefinition2.setGameState(6, 0);
         assertEquals(6, state());
         accepted.setSoTimeout(300);
         try {
            fail("unexpected byte " + in.read());
         } catch (SocketTimeoutException expected) {
         }
         queue.conn.closeConnection(0);
      }
   }
}
