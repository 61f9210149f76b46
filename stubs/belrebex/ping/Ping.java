package belrebex.ping;

import java.net.InetAddress;

/**
 * Stand-in for belrebex's Ping, a native library that no registry serves. It does the same work
 * with the JDK: one echo to the address given, timed with System.nanoTime.
 */
public class Ping {

   /**
    * Nothing to set up: the JDK's reachability test needs no native part.
    */
   public static void init() {
   }

   /**
    * Sends one echo to the address a.b.c.d and returns the round trip in milliseconds, or the
    * timeout when no reply comes within it (the figure the callers record when a ping fails; -1
    * reads to them as not answered yet).
    */
   public static int p(byte a, byte b, byte c, byte d, long timeout) {
      try {
         InetAddress address = InetAddress.getByAddress(new byte[] { a, b, c, d });
         long start = System.nanoTime();
         if (!address.isReachable((int) Math.min(timeout, Integer.MAX_VALUE))) {
            return (int) timeout;
         }
         return (int) ((System.nanoTime() - start) / 1000000L);
      } catch (java.io.IOException e) {
         return (int) timeout;
      }
   }

   public static int method554(byte a, byte b, byte c, byte d, long timeout) {
      return p(a, b, c, d, timeout);
   }
}
