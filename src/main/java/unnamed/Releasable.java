package unnamed;

/**
 * A resource with start, tick and stop callbacks; a device surface gives up its native handle in
 * them.
 */
public interface Releasable {

   void onTick();

   void onStart();

   void onStop();
}
