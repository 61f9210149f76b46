package unnamed;

/**
 * Receives what the ping service reports: each event with its three values, and each change of
 * the service's state to active or not. PingListenerService forwards every callback to the
 * listeners registered with it.
 */
public interface EventListener {

   void queueEvent(int packed, int first, int second, int extra);

   void setActive(boolean active, int dummy);
}
