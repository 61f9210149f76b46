package unnamed;

/**
 * Receives what the ping service reports: each event with its three values, and each change of
 * the service's state to active or not. PingListenerService forwards every callback to the
 * listeners registered with it.
 */
public interface EventListener {

   void queueEvent(int packed, int first, int second, int extra);

   void setActive(boolean active, int dummy);

   /**
    * Same as queueEvent(packed, first, second, extra) without the extra value.
    */
   void queueTile(int packed, int first, int second);

   /**
    * Same as queueTile.
    */
   void queueLoc(int packed, int first, int second);

   /**
    * Same as queueTile.
    */
   void queueObj(int packed, int first, int second);

   /**
    * Receives a change of the muted state.
    */
   void setMuted(boolean muted);
}
