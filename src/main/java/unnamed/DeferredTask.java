package unnamed;

/**
 * The main thread's half of the scene swap. A scene built offline sets client.deferredTaskPending
 * and waits on client.loadLock; the game tick then calls run, which wakes it and waits on the same
 * lock until the scene has made itself the world and notifies back. Holding the lock from notify
 * to wait means the scene's notify cannot come before this thread waits.
 */
public class DeferredTask {

   static void run(int dummy) {
      synchronized(client.loadLock) {
         client.loadLock.notify();

         try {
            client.loadLock.wait();
         } catch (InterruptedException ignored) {
         }
      }
   }
}
