package unnamed;

/**
 * How much of the heap the client may still use, and a way to ask for a collection when it runs
 * low.
 */
public class MemoryMonitor {

   /**
    * The share of the largest heap the VM will allow that is not in use, from 0 to 100. With a
    * 256 MB limit and 64 MB in use it gives 75.
    */
   static int freeMemoryPercent(short dummy) {
      Runtime runtime = Runtime.getRuntime();
      long max = runtime.maxMemory();
      long used = runtime.totalMemory() - runtime.freeMemory();
      return (int)((max - used) * 100L / max);
   }

   static void collect(int dummy) {
      System.gc();
   }
}
