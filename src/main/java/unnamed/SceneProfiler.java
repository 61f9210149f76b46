package unnamed;

/**
 * Times the occlusion pass of the scene. The culler marks the start and the end of each pass;
 * every second mark adds the time since the first to the total of the frame.
 */
public class SceneProfiler {
   long startNanos;
   long frameNanos;
   boolean running;

   public void mark(int dummy) {
      long now = System.nanoTime();
      if(this.running) {
         this.frameNanos += now - this.startNanos;
      } else {
         this.startNanos = now;
      }

      this.running = !this.running;
   }

   /** Starts a new frame: the total goes back to zero and an open mark is dropped. */
   public void reset() {
      this.frameNanos = 0L;
      this.running = false;
   }
}
