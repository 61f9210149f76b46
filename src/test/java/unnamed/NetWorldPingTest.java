package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The world ping worker, as the world list and the performance report use it.
 */
public class NetWorldPingTest {

   static int latency(HashedString request) {
      return request.state * -1676947663;
   }

   @Test
   public void pingRequestsAreAnsweredBeforeTheWorkerStops() {
      PingThread worker = new PingThread();
      // This machine answers within the 1000 ms the worker waits at most; a name that cannot be
      // looked up (an unclosed IPv6 literal needs no name server) is answered with those 1000.
      HashedString first = worker.submitPing("127.0.0.1", 0);
      HashedString second = worker.submitPing("[world2", 0);
      // Requests queued before the stop are pinged before the worker returns.
      worker.shutdown(0);
      assertTrue("latency " + latency(first), latency(first) >= 0 && latency(first) < 1000);
      assertEquals(1000, latency(second));

      try {
         worker.submitPing("localhost", 0);
         fail("a stopped worker took a request");
      } catch (RuntimeException expected) {
         assertTrue(expected.getCause() instanceof IllegalStateException);
      }
      // Stopping twice does nothing.
      worker.shutdown(0);
   }

   @Test
   public void aMissingHostIsRefused() {
      PingThread worker = new PingThread();
      try {
         worker.submitPing(null, 0);
         fail("a null host was queued");
      } catch (RuntimeException expected) {
         assertTrue(expected.getCause() instanceof IllegalArgumentException);
      } finally {
         worker.shutdown(0);
      }
   }
}
