package unnamed;

/**
 * State of the account-name requests that LoginController sends: IDLE until one is sent, then
 * PENDING.
 */
public class StateFlags {
   public static final StateFlags IDLE = new StateFlags();
   public static final StateFlags PENDING = new StateFlags();

   StateFlags() {
   }
}
