package belrebex.nanotime;

/**
 * Stand-in for belrebex's QueryPerformanceCounter, the native high-resolution timer, which no
 * registry serves. The JDK's System.nanoTime is that timer, so there is nothing to open or close.
 */
public class QueryPerformanceCounter {

   public static void init() {
   }

   public static void quit() {
   }
}
