package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * The start of the game login, as the login screen's details reach it: the checks on the
 * details and the state the step driver starts from.
 */
public class NetLoginTest {

   @After
   public void reset() {
      LoginSession.step = 0;
      LoginSession.retryCount = 0;
      LoginSession.reconnectCount = 0;
      LoginSession.pendingMode = 919291770;
      LoginSession.state = 0;
      LoginSession.loginUser = "";
      LoginSession.loginPass = "";
   }

   static int step() {
      return LoginSession.step * -826346875;
   }

   static int pendingMode() {
      return LoginSession.pendingMode * -1617440661;
   }

   @Test
   public void detailsStartTheGameLoginAtItsSocketStep() {
      LoginSession.retryCount = 1993655645 * 7;
      LoginSession.reconnectCount = -1909954633 * 2;
      assertTrue(TextOverlayRenderer.loginWithCredentials("player", "secret", 0));
      assertEquals(174, LoginSession.state * 956873397);
      assertSame(client.connection, LoginSession.connection);
      assertEquals(15, step());
      assertEquals(0, LoginSession.retryCount * -1571047691);
      assertEquals(0, LoginSession.reconnectCount * -830462457);
      assertEquals(-3, pendingMode());
      assertEquals("player", LoginSession.loginUser);
      assertEquals(-1, LoginSession.worldId * -2083712809);
   }

   @Test
   public void emptyDetailsNeverConnect() {
      assertFalse(TextOverlayRenderer.loginWithCredentials("player", "", 0));
      assertEquals(0, step());
      assertEquals(3, pendingMode());
      assertFalse(TextOverlayRenderer.loginWithCredentials("", "secret", 0));
      assertEquals(0, step());
   }
}
